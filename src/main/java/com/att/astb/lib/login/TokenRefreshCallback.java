package com.att.astb.lib.login;

public class TokenRefreshCallback {
    // TODO ctor(SessionRefreshHandler, String, String, ShapeSecurity, boolean)


}
