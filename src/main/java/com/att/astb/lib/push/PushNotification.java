package com.att.astb.lib.push;

import android.content.Context;
import android.net.Uri;

import com.att.astb.lib.comm.util.handler.ShapeSecurity;
import com.att.astb.lib.comm.util.handler.PushProcessListener;

import java.util.Map;

/**
 * Push notification interface
 */

public interface PushNotification {

    /**
     * The handler throws IllegalArgumentException for a null context, data or listener; security
     * may be null and is passed through.
     */
    void handlePushPayload(Context context, Map<String, String> data, PushProcessListener listener, ShapeSecurity security);

    void handleSMSPayload(Context context, Uri uri, PushProcessListener listener, ShapeSecurity security);

    void handleQRPayload(Context context, Uri uri, PushProcessListener listener, ShapeSecurity security);

    void handlePushMessage(Map<String, String> data, ShapeSecurity security);

    /**
     * The token is stored for the SDK; a failure while saving is only logged.
     */
    void handlePushToken(String token);

}
