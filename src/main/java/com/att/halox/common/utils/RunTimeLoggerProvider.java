/*
 * Forwards log text to the "SDLogWriter" plugin through DefaultPluginManager. Every level calls d,
 * so the plugin never receives the level. Text is sent only when the context is non-null, tag and
 * message pass SystemUtil.isTxtEmpty, and the environment is not PROD; a null environment counts
 * as not PROD.
 */
package com.att.halox.common.utils;

import android.content.Context;

import com.att.halox.common.base.HaloXCommonCore;
import com.att.halox.common.beans.XEnv;
import com.dalvarel.itool.SystemUtil;

public class RunTimeLoggerProvider {

    private static final String pluginID = "SDLogWriter";

    public static void d(Context con, String tag, String msg){
        if (con != null && !SystemUtil.isTxtEmpty(tag) && !SystemUtil.isTxtEmpty(msg)
                && !XEnv.PROD.equals(HaloXCommonCore.xEnv)) {
                DefaultPluginManager.getHaloXPluginManager(con).invokePlugin(con,pluginID, tag, msg);
        }
     }

    public static void i(Context con, String tag, String msg) {
        d(con, tag, msg);
    }

    public static void w(Context con, String tag, String msg) {
        d(con, tag, msg);
    }

    public static void e(Context con, String tag, String msg) {
        d(con, tag, msg);
    }

    public static void v(Context con, String tag, String msg) {
        d(con, tag, msg);
    }
}
