package com.att.halox.common.oauth;

import com.att.halox.common.beans.UserInfor;
import com.att.halox.common.utils.MyError;

public interface UserInforResponse {
    void onUserInforSuccess(UserInfor userInfor);

    void onUserInforFailed(MyError myError);
}
