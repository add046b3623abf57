/*
 * Creates a new AkaHttpRequester for each start call and gives it first and second EAP-AKA
 * requests, both built from the env, IMSI and device id in the parameter, along with both response
 * handlers.
 */
package com.att.halox.plugin.core;

import android.content.Context;

/**
 * Starts the two-step EAP-AKA request sequence.
 */

class AkaRequestLauncher {

    public static void start(Context context, EapAkaParameter parameter,
                             final NetWorkResponse wsResponseHandler, final NetWorkResponse weResponseHandler) {


        new AkaHttpRequester().performAuthentication(context, wsResponseHandler, weResponseHandler,
                new EapAkaFirstRequest(parameter.getEnv(),
                        parameter.getDevice_imsi(),
                        parameter.getDevice_id()),
                new EapAkaSecondRequest(parameter.getEnv(),
                        parameter.getDevice_imsi(),
                        parameter.getDevice_id()));
    }
}
