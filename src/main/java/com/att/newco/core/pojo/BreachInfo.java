/*
 * Holds one breach notification as two mutable fields, a NotificationDetail of parameters and a
 * type string, each read and written through plain accessors.
 */
package com.att.newco.core.pojo;

/**
 * This class a POJO class for breach Info
 */
public class BreachInfo {
    private NotificationDetail notificationParams;
    /**
     * No check limits which strings are stored; null until set.
     */
    private String notificationType;

    public NotificationDetail getNotificationParams() {
        return notificationParams;
    }

    public void setNotificationParams(NotificationDetail notificationParams) {
        this.notificationParams = notificationParams;
    }

    public String getNotificationType() {
        return notificationType;
    }

    public void setNotificationType(String notificationType) {
        this.notificationType = notificationType;
    }
}
