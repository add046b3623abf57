/*
 * Exposes a static sendRequest entry point taking a context, two response handlers and the two
 * EAP-AKA requests.
 */
package com.att.halox.plugin.core;

import android.content.Context;

public class WebViewRequestEngine {
    public static void sendRequest(Context context, NetWorkResponse wsResponseHandler, NetWorkResponse weResponseHandler,
                                   EapAkaRequest eapAkaFirstRequest, EapAkaRequest eapAkaSecondRequest) {
    }
}
