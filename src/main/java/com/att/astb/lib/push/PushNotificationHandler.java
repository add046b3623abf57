/*
 * Receives push messages, push payloads, push tokens, QR links and SMS links from the host app and
 * hands each to the matching SDK step. Raw push messages that carry a token go to device
 * authentication. Payloads, QR links and SMS links are checked and passed to PushPayloadHandler
 * with a type tag, and results come back through the caller's PushProcessListener. QR and SMS
 * links outside the expected domain are reported to the listener as failures with code 5003, while
 * null arguments throw.
 */
package com.att.astb.lib.push;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.att.astb.lib.authentication.DeviceAuthenticator;
import com.att.astb.lib.comm.util.handler.PushProcessListener;
import com.att.astb.lib.comm.util.handler.ShapeSecurity;
import com.att.astb.lib.constants.HaloCPushAction;
import com.att.astb.lib.constants.HaloCPushStatus;
import com.att.astb.lib.constants.HaloCPushType;
import com.att.astb.lib.exceptions.SDKError;
import com.att.astb.lib.util.LogUtil;
import com.att.astb.lib.util.SystemUtil2;
import com.att.halox.HaloCHotUpdate.utils.EndpointsManager;

import java.util.Map;

public class PushNotificationHandler implements PushNotification {
    private String TAG = "HaloCPushAuth: ";

    @Override
    public void handlePushMessage(Map<String, String> data, ShapeSecurity security) {
        // A null map, or a missing or empty haloAuthNToken, is ignored silently, and no error
        // reaches the caller.
        if (data != null) {
            LogUtil.LogMe(TAG + "SDK received push message: " + data.toString());
            String token = data.get("haloAuthNToken");
            if (!TextUtils.isEmpty(token)) {
                LogUtil.LogMe(TAG + "invoke device auth with SNAP token");
                DeviceAuthenticator.sendAuthRequest(token, DeviceAuthenticator.DeviceAuthType.SNAP, security);
            }
        }
    }

    @Override
    public void handlePushPayload(Context context, Map<String, String> data, PushProcessListener listener, ShapeSecurity security) {
        // security is not checked and is passed on as given. A null context, data or listener
        // throws instead of notifying the listener, since the listener itself may be the null one.
        if (context != null && data != null && listener != null) {
            LogUtil.LogMe(TAG + "SDK received PUSH message: " + data.toString());
            PushPayloadHandler.processPushPayload(context, data, listener, HaloCPushType.PUSH, security);
        } else {
            throw new IllegalArgumentException("Invalid data");
        }
    }

    @Override
    public void handlePushToken(String token) {
        LogUtil.LogMe(TAG + "Received push token in SDK from client app");
        // Saving failures are logged and swallowed, so the caller cannot tell whether the token
        // was stored.
        try {
            SystemUtil2.savePushTokenLocally(token);
            LogUtil.LogMe(TAG + "Push token saved in SDK");
        } catch (Exception e) {
            LogUtil.LogMe(TAG + "Error while saving Push token in SDK: " + e.getMessage());
        }
    }

    @Override
    public void handleQRPayload(Context context, Uri uri, PushProcessListener listener, ShapeSecurity security) {
        if (context != null && uri != null && listener != null) {
            // A plain prefix test on the whole URI string. A link beginning with the QR domain
            // goes on, and anything else gets a failure with action NONE.
            if (uri.toString().startsWith(EndpointsManager.getQRDomain())) {
                LogUtil.LogMe(TAG + "SDK received QR code: " + uri.toString());
                PushPayloadHandler.processQRPayload(context, uri, listener, HaloCPushType.QR, security);
            } else {
                listener.onResponse(HaloCPushStatus.FAILURE, HaloCPushType.QR, HaloCPushAction.NONE, new SDKError("5003", "Not a valid QR code"));
            }
        } else {
            throw new IllegalArgumentException("Invalid data");
        }
    }

    @Override
    public void handleSMSPayload(Context context, Uri uri, PushProcessListener listener, ShapeSecurity security) {
        if (context != null && uri != null && listener != null) {
            if (uri.toString().startsWith(EndpointsManager.getSMSDomain())) {
                LogUtil.LogMe(TAG + "SDK received SMS message: " + uri.toString());
                PushPayloadHandler.processSMSPayload(context, uri, listener, HaloCPushType.SMS, security);
            } else {
                listener.onResponse(HaloCPushStatus.FAILURE, HaloCPushType.SMS, HaloCPushAction.NONE, new SDKError("5003", "Not a valid SDK SMS message"));
            }
        } else {
            throw new IllegalArgumentException("Invalid data");
        }
    }

}
