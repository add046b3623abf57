package com.att.astb.lib.login;

import android.content.Context;

import com.att.astb.lib.constants.BrandUI;

/** The look the login screens take, and the context they run in. */
public class LoginConfig {

    private static final LoginConfig CONFIG = new LoginConfig();
    private final BrandUI brandUI = BrandUI.DEFAULT;

    public static LoginConfig getConfig() {
        return CONFIG;
    }

    public static Context getContext() {
        return LoginSdkSetup.getAppContext();
    }

    public BrandUI getBrandUI() {
        return brandUI;
    }
}
