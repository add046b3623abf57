/*
 * Routes log calls at five levels to HaloXCommonCore.xLogger, adding a fixed prefix that names the
 * library to each message. When no logger has been set, every call is silently dropped, so nothing
 * here throws because logging is missing.
 */
package com.att.halox.common.utils;

import com.att.halox.common.base.HaloXCommonCore;

public class LogUtils {

    public static void w(String tag, String msg) {
        if(HaloXCommonCore.xLogger != null)
            HaloXCommonCore.xLogger.w(tag,"in HaloXCommon-1.0.108,"+msg);
    }

    public static void e(String tag, String msg) {
        if(HaloXCommonCore.xLogger != null)
            HaloXCommonCore.xLogger.e(tag,"in HaloXCommon-1.0.108,"+msg);
    }

    public static void d(String tag, String msg) {
        if(HaloXCommonCore.xLogger != null)
            HaloXCommonCore.xLogger.d(tag,"in HaloXCommon-1.0.108,"+msg);
    }

    public static void i(String tag, String msg) {
        if(HaloXCommonCore.xLogger != null)
            HaloXCommonCore.xLogger.i(tag,"in HaloXCommon-1.0.108,"+msg);

    }

    public static void v(String tag, String msg) {
        if(HaloXCommonCore.xLogger != null)
            HaloXCommonCore.xLogger.v(tag,"in HaloXCommon-1.0.108,"+msg);
    }
}
