/*
 * Keeps one lazily created, process-wide instance, built under a class lock with double-checked
 * locking, whose PushNotificationHandler is handed to callers as a PushNotification.
 */
package com.att.astb.lib.push;

/**
 * This is a Push Notification class to get the push handler
 */

public class PushNotificationUtil {

    private PushNotification pushHandler;

    /**
     * Volatile lets the unsynchronized first null check see an instance published by another
     * thread.
     */
    private static volatile PushNotificationUtil pushUtil = null;

    private PushNotificationUtil(){ }

    public static PushNotificationUtil getInstance(){
        if(pushUtil==null){
            synchronized (PushNotificationUtil.class) {
                if (pushUtil==null) {
                    pushUtil = new PushNotificationUtil();
                    pushUtil.pushHandler = new PushNotificationHandler();
                }

            }
        }
        return pushUtil;
    }

    public PushNotification getPushHandler() {
        return pushHandler;
    }
}
