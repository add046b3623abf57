/*
 * Receives Firebase Cloud Messaging tokens and data messages. A new token is saved in AppSingleton
 * and handed to sendRegistrationToServer once login data exists; it also goes to the
 * PushNotificationUtil push handler. An incoming message with a non-empty auth token entry is
 * forwarded to that push handler. Separately, if the message's "ban" matches a stored preference
 * entry, the service sends a local broadcast when the app is in the foreground and posts a system
 * notification that opens MainActivity. The notificationManager field is assigned in
 * onMessageReceived just before setupChannels reads it.
 */
package com.att.shm.services;

import android.app.ActivityManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.core.app.NotificationCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.att.astb.lib.comm.util.handler.ShapeSecurity;
import com.att.astb.lib.login.AuthnContext;
import com.att.astb.lib.push.PushNotificationUtil;
import com.att.newco.core.pojo.PushNotificationsRegistrationPojo;
import com.att.shm.R;
import com.att.shm.activities.MainActivity;
import com.att.shm.application.App;
import com.att.shm.asynctasks.PushNotificationRegistrationAsyncTask;
import com.att.shm.helpers.AppSingleton;
import com.att.shm.helpers.ExecutorTask;
import com.att.shm.helpers.Utility;
import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import org.apache.commons.lang.StringUtils;

import timber.log.Timber;

/**
 * Implementing FirebaseMessagingService to receive firebase token and push notifications.
 */
public class MessagingService extends FirebaseMessagingService {
    /**
     * Data key whose non-empty value routes a message to the PushNotificationUtil push handler in
     * onMessageReceived.
     */
    static final String HALO_AUTH_TOKEN_KEY = "haloAuthNToken";
    final String TAG = this.getClass().getSimpleName();
    /**
     * Assigned in onMessageReceived right before setupChannels, which only creates the channel
     * when this field is non-null.
     */
    private NotificationManager notificationManager;

    @Override
    public void onCreate() {
        super.onCreate();
        // Initializes the default FirebaseApp only when none exists, because initializing the
        // default app a second time throws.
        if(FirebaseApp.getApps(App.getAppContext()).isEmpty()) {
            FirebaseApp.initializeApp(App.getAppContext());
        }
    }

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        AuthnContext.getAuthnContext(this.getApplicationContext());
        Timber.tag(TAG).d("New Token");
        // The token is stored before any check, so it is kept even when no login data exists yet;
        // a null token is stored but sent nowhere.
        AppSingleton.getInstance().setFirebaseRegistrationToken(token);
        // Both must be non-null, because sendRegistrationToServer reads the ban and serial through
        // them without further checks.
        if (AppSingleton.getInstance().getNetworkService() != null && AppSingleton.getInstance().getNetworkService().getAuthResponseInfo() != null) {
            if (token != null) {
                sendRegistrationToServer(token);
            }
        }
        if (PushNotificationUtil.getInstance().getPushHandler() != null){
            if (token != null) {
                Timber.tag(TAG).d("TOKEN for HaloC SDK : New Token");
                PushNotificationUtil.getInstance().getPushHandler().handlePushToken(token);
            }
        }
    }

    /**
     * Two independent paths run for each message: forwarding to the push handler, then the
     * ban-matched notification, so one message can take both.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        Timber.tag(TAG).d( "onMessageReceived.");

        if(remoteMessage != null && remoteMessage.getData() != null) {
            // getOrDefault with an empty string means a missing key and an empty value both skip
            // the handler.
            if(!StringUtils.isEmpty((String) remoteMessage.getData().getOrDefault(HALO_AUTH_TOKEN_KEY, ""))) {
                if (PushNotificationUtil.getInstance().getPushHandler() != null) {
                    // The handler receives the whole data map plus a ShapeSecurity whose headers
                    // come from App.getShapeHeaders() each time it asks.
                    PushNotificationUtil.getInstance().getPushHandler().handlePushMessage(remoteMessage.getData(), new ShapeSecurity() {
                        @Override
                        public Map<String, String> getHeaders() {
                            return App.getShapeHeaders();
                        }
                    });
                }
            }
        }

        // The preference list is read and copied on every message; each entry is an
        // underscore-joined string whose first part is checked against the message ban.
        List<String> pushNotificationsBanList = new ArrayList<>(Utility.Companion.getInstance().readPreferencesArray("push_notifications_ban_list", getApplicationContext()));

        for (String banNotificationMap : pushNotificationsBanList) {
            String[] banNotificationMapAttributes = banNotificationMap.split("_");

            // Example: entry "12345_x" splits into ["12345", "x"], and a message with ban "12345"
            // matches. The test is a substring contains, not equality, and a message without a
            // "ban" key never matches.
            if (remoteMessage.getData().containsKey("ban") && (banNotificationMapAttributes[0].contains(remoteMessage.getData().get("ban")))) {
                // The local broadcast carries only the ban; the notification below is posted
                // whether or not the app is in the foreground.
                if(isAppInForeground(getApplicationContext(), this.getPackageName())){
                    Intent intent = new Intent("com.att.shm.FCM.Message");
                    intent.putExtra("ban", remoteMessage.getData().get("ban"));
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
                }

                Timber.tag(TAG).d(  "onMessageReceived: " + remoteMessage.getData());

                // Routing extras are copied straight from the data payload, so absent keys become
                // null extras.
                Intent intent = new Intent(this, MainActivity.class);
                intent.putExtra("appNav", remoteMessage.getData().get("appNav"));
                intent.putExtra("ban", remoteMessage.getData().get("ban"));
                intent.putExtra("msgId", remoteMessage.getData().get("msgId"));
                intent.putExtra("vaFlowKey", remoteMessage.getData().get("vaFlowKey"));
                intent.putExtra("messageCenterMsgId", remoteMessage.getData().get("messageCenterMsgId"));
                intent.putExtra("mac", remoteMessage.getData().get("mac"));

                intent.setAction(Intent.ACTION_MAIN);
                // SINGLE_TOP lets a MainActivity already at the top of its task receive this
                // intent instead of a new instance starting; setFlags replaces any earlier flags.
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                // One random value in 13000 to 89999 serves as both the PendingIntent request code
                // and the notification ID, so each notification normally gets its own
                // PendingIntent and does not replace an earlier one.
                int requestID = new Random().ints(1, 13000, 90000).findFirst().getAsInt();

                PendingIntent resultPendingIntent = null;

                // Tries immutable with FLAG_UPDATE_CURRENT first, then immutable alone, then, on
                // API 31 and above, mutable. Below API 31 a second failure leaves the intent null,
                // and the notification then has no tap action.
                try{
                    resultPendingIntent = PendingIntent.getActivity(this, requestID, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
                }catch (Exception Ex){
                    try {
                        resultPendingIntent = PendingIntent.getActivity(this, requestID, intent, PendingIntent.FLAG_IMMUTABLE);
                    } catch (Exception currExx) {
                        resultPendingIntent = null;
                        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                            resultPendingIntent = PendingIntent.getActivity(this, requestID, intent, PendingIntent.FLAG_MUTABLE);
                        }
                    }
                }

                // Must be assigned before setupChannels, which reads this field.
                notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

                // Notification channels exist only from API 26; below that the builder ignores the
                // channel ID.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    setupChannels();
                }

                Uri notificationSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

                // The channel ID must match the one created in setupChannels; the body is used
                // both as collapsed text and as the expanded BigTextStyle text.
                NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, "com.att.shm.android")
                        .setSmallIcon(R.drawable.ic_push_notification)
                        .setColor(getColor(R.color.colorTextBlue))
                        .setContentText(remoteMessage.getData().get("body"))
                        .setAutoCancel(true)
                        .setSound(notificationSound)
                        .setStyle(new NotificationCompat.BigTextStyle()
                                .bigText(remoteMessage.getData().get("body")));

                if (resultPendingIntent != null) {
                    notificationBuilder.setContentIntent(resultPendingIntent);
                } else {
                    Timber.tag(TAG).d( "onMessageReceived: " + remoteMessage.getData() + " no pending intent");
                }

                // The title is set only when it is non-empty; otherwise the notification shows
                // only the body.
                if (!StringUtils.isEmpty((remoteMessage.getData().get("title")))) {
                    notificationBuilder.setContentTitle(remoteMessage.getData().get("title"));
                }

                // Looks the service up again into a local variable rather than using the field,
                // and posts under the random requestID.
                NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                notificationManager.notify(requestID, notificationBuilder.build());

                // Stops after the first matching entry, so one message produces at most one
                // broadcast and one notification.
                break;
            }
        }
    }

    /**
     * Creates the default-importance notification channel used for push notifications.
     */
    private void setupChannels() {
        CharSequence adminChannelName = "com.att.shm.android.name";
        String adminChannelDesc = "com.att.shm.android.desc";
        NotificationChannel adminChannel;
        // Uses the same ID as the builder in onMessageReceived; creating a channel that already
        // exists does not add a second one, so repeating this on every message leaves a single
        // channel.
        adminChannel = new NotificationChannel("com.att.shm.android", adminChannelName, NotificationManager.IMPORTANCE_DEFAULT);
        adminChannel.setDescription(adminChannelDesc);
        adminChannel.enableLights(true);
        adminChannel.setLightColor(Color.RED);
        adminChannel.enableVibration(true);
        if (notificationManager != null) {
            notificationManager.createNotificationChannel(adminChannel);
        }
    }

    /**
     * Returns true only when the first collected foreground package equals packageName; an empty
     * collection gives false.
     */
    private boolean isAppInForeground(Context context, String packageName) {
        ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        String[] foregroundApp = getActivePackages(mActivityManager);
        if (foregroundApp.length == 0) {
            return false;
        } else {
            // With several foreground packages, which one comes first follows HashSet iteration
            // order, which is not defined.
            return foregroundApp[0].equals(packageName);
        }
    }

    /**
     * Collects package names from processes at IMPORTANCE_FOREGROUND without duplicates, and
     * returns an empty array when getRunningAppProcesses gives null or no process qualifies.
     */
    private String[] getActivePackages(ActivityManager mActivityManager) {
        final Set<String> activePackages = new HashSet<String>();
        final List<ActivityManager.RunningAppProcessInfo> processInfos = mActivityManager.getRunningAppProcesses();
        if(processInfos != null) {
            for(ActivityManager.RunningAppProcessInfo processInfo : processInfos) {
                if(processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    activePackages.addAll(Arrays.asList(processInfo.pkgList));
                }
            }
        }
        return activePackages.toArray(new String[activePackages.size()]);
    }

    /**
     * Builds the registration from ANDROID_ID, the token, and the ban and serial of
     * getRgInfoForLoggedInBan(), then hands it to ExecutorTask with a new
     * PushNotificationRegistrationAsyncTask. The caller must have checked that the network service
     * and auth info are non-null.
     */
    private void sendRegistrationToServer(String token) {
        PushNotificationsRegistrationPojo pojo = new PushNotificationsRegistrationPojo();
        pojo.setDeviceId(Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID));
        pojo.setDeviceToken(token);
        pojo.setBan(AppSingleton.getInstance().getNetworkService().getAuthResponseInfo().getRgInfoForLoggedInBan().getBan());
        pojo.setRgSerial(AppSingleton.getInstance().getNetworkService().getAuthResponseInfo().getRgInfoForLoggedInBan().getSerialNum());
        PushNotificationRegistrationAsyncTask pushNotificationRegistrationAsyncTask = new PushNotificationRegistrationAsyncTask();
        ExecutorTask executorTask = new ExecutorTask();
        executorTask.executeOnExecutor(pushNotificationRegistrationAsyncTask, pojo);
    }
}
