package com.att.halox.common.oauth;

import com.att.halox.common.beans.AuthsvcResponse;
import com.att.halox.common.utils.MyError;

public interface AccessTokenResponse {

    void onTokenFailed(MyError p0);

    void onTokenSuccess(AuthsvcResponse p0);
}
