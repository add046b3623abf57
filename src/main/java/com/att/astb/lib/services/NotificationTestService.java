package com.att.astb.lib.services;

import android.util.Log;

import androidx.annotation.NonNull;

import com.att.astb.lib.authentication.DeviceAuthenticator;
import com.att.astb.lib.util.SystemUtil2;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

/**
 * Receives FCM messages and push-token refreshes. Only the "haloAuthNToken" data key triggers any
 * work; other payload keys are only logged by name.
 */
public class NotificationTestService  extends FirebaseMessagingService {

    // onMessageReceived() is called every time a new message arrives from FCM while the app is running
    @Override
    public void onMessageReceived(@NonNull RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        Log.d("Firebase", "Got Message from FCM with keys: " + remoteMessage.getData().keySet());
        String haloaAuthNToken = remoteMessage.getData().get("haloAuthNToken");
        // Null and empty tokens both take the else branch, so no SNAP auth request is sent for
        // them.
        if( haloaAuthNToken != null && !haloaAuthNToken.isEmpty()){
            Log.d("Firebase", "haloAuthNToken received");
            DeviceAuthenticator.sendAuthRequest(haloaAuthNToken, DeviceAuthenticator.DeviceAuthType.SNAP, null);
        }else{
            Log.d("Firebase", "haloAuthNToken is empty");
        }
    }

    // onNewToken() is called when FCM server issues a new token to your app. The token is stored locally.
    @Override
    public void onNewToken(@NonNull String token) {
        super.onNewToken(token);
        Log.d("Firebase", "Got push token from FCM");
        // Each new FCM token is handed to local storage as soon as it is issued.
        SystemUtil2.savePushTokenLocally(token);
    }

}
