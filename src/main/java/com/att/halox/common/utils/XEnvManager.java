package com.att.halox.common.utils;

import android.content.Context;

import com.att.halox.common.beans.XEnv;

/** Keeps the server environment that the client chose, across starts. */
public class XEnvManager {

    private static final String PREFS = "XEnvManager";
    private static final String KEY = "current_xenv";

    public static void SaveUpdateCurrentXEnv(Context context, XEnv env) {
        if (context == null || env == null) {
            return;
        }
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(KEY, env.name()).apply();
    }

    /** The saved environment; PROD when none was saved. */
    public static XEnv getCurrentXEnv(Context context) {
        if (context == null) {
            return XEnv.PROD;
        }
        String name = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY, XEnv.PROD.name());
        try {
            return XEnv.valueOf(name);
        } catch (IllegalArgumentException e) {
            return XEnv.PROD;
        }
    }
}
