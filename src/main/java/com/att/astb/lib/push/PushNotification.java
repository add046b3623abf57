package com.att.astb.lib.push;

import android.content.Context;
import android.net.Uri;

import com.att.astb.lib.comm.util.handler.PageState;
import com.att.astb.lib.comm.util.handler.PushProcessListener;

import java.util.Map;

/**
 * Push notification interface
 */

public interface PushNotification {

    /**
     * The handler throws IllegalArgumentException for a null context, data or listener; pageState
     * may be null and is passed through.
     */
    void handlePushPayload(Context context, Map<String, String> data, PushProcessListener listener, PageState pageState);

    void handleSMSPayload(Context context, Uri uri, PushProcessListener listener, PageState pageState);

    void handlePushMessage(Map<String, String> data, PageState pageState);

    /**
     * The token is stored for the SDK; a failure while saving is only logged.
     */
    void handlePushToken(String token);

}
