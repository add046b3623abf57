package com.att.astb.lib.util;

import android.content.Context;

import com.att.halox.HaloCHotUpdate.utils.RemoteConfigLoader;
import com.att.halox.HaloCHotUpdate.utils.RemoteJsonErrorConfig;

/** Error texts as the re-login screen shows them. */
public class ErrorMessages {

    /** The error's message in capitals, as the re-login screen shows it. */
    public static String getErrorMessage(String code) {
        String message = ErrorInfoHelper.getErrorMessage(code);
        return message == null ? null : message.toUpperCase();
    }

    /** The display style the remote config gives the error ("informational" or an error style); "error" without one. */
    public static String getErrorStyle(Context context, String code) {
        RemoteJsonErrorConfig config = new RemoteConfigLoader().LoadValueFromNumber(code, context);
        if (config == null || config.getErrorStyle() == null) {
            return "error";
        }
        return config.getErrorStyle();
    }
}
