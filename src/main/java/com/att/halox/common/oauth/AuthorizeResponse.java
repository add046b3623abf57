package com.att.halox.common.oauth;

import com.att.halox.common.utils.MyError;

public interface AuthorizeResponse {
    void onAuthorizeFailed(MyError myError);

    void onAuthorizeSuccess(String text);
}
