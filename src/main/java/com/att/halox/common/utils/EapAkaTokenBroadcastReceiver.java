/*
 * Receives the broadcasts that two app instances exchange to obtain an EAP-AKA token, and routes
 * them by action, compared case-insensitively. Requests go to EapSdkRequestManager, which produces
 * a token for the sender. Responses go to EapAkaTokenManager, which completes the pending request.
 * An empty action, or one matching neither constant, is ignored.
 */
package com.att.halox.common.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

public class EapAkaTokenBroadcastReceiver extends BroadcastReceiver {

    /**
     * Passed to sendBroadcast, so only receivers holding this permission get these intents.
     */
    public static final String BROADCAST_PERMISSION = "com.att.csoiam.mobilekey.permission.ICCA";
    /**
     * Fully qualified class name, used as the explicit target component inside the other package.
     */
    public static final String EAP_BROADCAST_RECEIVER = "com.att.halox.common.utils.EapAkaTokenBroadcastReceiver";
    public static final String SDK_EAP_REQUEST_ACTION = "com.att.csoiam.akatoken.request";
    public static final String SDK_EAP_RESPONSE_ACTION = "com.att.csoiam.akatoken.response";


    public EapAkaTokenBroadcastReceiver(){
        super();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        final String action = intent.getAction();
        final Bundle extras = intent.getExtras();

        if (!TextUtils.isEmpty(action)) {
            if (action.equalsIgnoreCase(SDK_EAP_REQUEST_ACTION)) {
                EapSdkRequestManager.receiveSdkEapRequest(context, extras);
            } else if (action.equalsIgnoreCase(SDK_EAP_RESPONSE_ACTION)) {
                EapAkaTokenManager.processSdkEapResponse(extras);
            }
        }
    }
}
