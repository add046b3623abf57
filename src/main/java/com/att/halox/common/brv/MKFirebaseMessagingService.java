/*
 * Receives Firebase push messages and token refreshes and forwards each one to the listeners from
 * HaloXUtils.getListeners() inside a HeavyTaskRunner task and to the single
 * HaloXCommonCore.fireBaseNotificationListener. Message data and the refreshed token are also kept
 * in static fields. Once a core listener has been set, processReceivedData and
 * processRefreshedToken hand the stored value to it and clear the field.
 */
package com.att.halox.common.brv;

import android.content.Context;
import android.content.SharedPreferences;

import com.att.halox.common.base.HaloXCommonCore;
import com.att.halox.common.core.FireBaseNotificationListener;
import com.att.halox.common.utils.HaloXUtils;
import com.dalvarel.MyConveyor.util.HeavyTaskRunner;
import com.att.halox.common.utils.LogUtils;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.dalvarel.MyConveyor.core.Tasker;

import java.util.Map;

/**
 * <p>
 * This class is used in listening notification from Firebase
 */
public class MKFirebaseMessagingService extends FirebaseMessagingService {

    /**
     * Key added to each message's data map, holding RemoteMessage.getSentTime, the send time in
     * milliseconds, as a decimal string.
     */
    public static final String TIME_SENT = "FIREBASE_SENT_TIME";
    /**
     * Only the latest message is kept; a newer message replaces one that was never delivered.
     */
    private static Map<String, String> cachedData;
    private static String cachedRefreshedToken;

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        // With no core listener set, the data is only cached, and the HaloXUtils listeners are not
        // notified for this message.
        if (HaloXCommonCore.fireBaseNotificationListener == null) {
            cachedData = remoteMessage.getData();
            cachedData.put(TIME_SENT, String.valueOf(remoteMessage.getSentTime()));
        } else {
            try {
                final Map<String, String> data = remoteMessage.getData();
                cachedData = data;
                cachedData.put(TIME_SENT, String.valueOf(remoteMessage.getSentTime()));
                // The HaloXUtils listeners run inside a HeavyTaskRunner task, so when they are
                // called relative to the core listener below depends on how that runner schedules
                // tasks.
                HeavyTaskRunner.runTask(new Tasker() {
                    @Override
                    public void onTask() {
                        // Null entries in the listener collection are skipped.
                        for (FireBaseNotificationListener listener : HaloXUtils.getListeners()) {
                            if (listener != null)
                                listener.onMessageReceived(data);
                        }
                    }
                });
                HaloXCommonCore.fireBaseNotificationListener.onMessageReceived(data);
            } catch (IllegalArgumentException exception) {
                LogUtils.e(getClass().getName(), exception.getMessage());
            }
        }
    }

    /**
     * Hands the cached message once to the core listener and then clears it. It does nothing when
     * either is null, so it can be called repeatedly.
     */
    public static void processReceivedData() {
        if (cachedData != null && HaloXCommonCore.fireBaseNotificationListener != null) {
            HaloXCommonCore.fireBaseNotificationListener.onMessageReceived(cachedData);
            cachedData = null;
        }
    }

    @Override
    public void onNewToken(final String refreshedToken) {
        // Cached before delivery so processRefreshedToken can pass it to a core listener set
        // later.
        cachedRefreshedToken = refreshedToken;
        // Persists the token under coreSdkDeviceToken in the private coreSdk preferences; apply
        // writes it asynchronously.
        SharedPreferences sharedPref = getApplicationContext().getSharedPreferences("coreSdk", Context.MODE_PRIVATE);
        sharedPref.edit().putString("coreSdkDeviceToken", refreshedToken).apply();
        // Unlike message handling, the HaloXUtils listeners receive the new token even when no
        // core listener is set.
        HeavyTaskRunner.runTask(new Tasker() {
            @Override
            public void onTask() {
                for (FireBaseNotificationListener listener : HaloXUtils.getListeners()) {
                    if (listener != null)
                        listener.onTokenRefresh(refreshedToken);
                }
            }
        });
        if (HaloXCommonCore.fireBaseNotificationListener == null) {
            return;
        }
        HaloXCommonCore.fireBaseNotificationListener.onTokenRefresh(refreshedToken);
    }

    public static void processRefreshedToken() {
        if (cachedRefreshedToken != null && HaloXCommonCore.fireBaseNotificationListener != null) {
            HaloXCommonCore.fireBaseNotificationListener.onTokenRefresh(cachedRefreshedToken);
            cachedRefreshedToken = null;
        }
    }
}
