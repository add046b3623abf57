/*
 * Wraps the notification list response: the messageList entries and a flag telling whether new
 * messages arrived since the last access. messageList has no setter and stays null when the key is
 * missing.
 */
package com.att.newco.core.pojo;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class AppRefreshNotificationListWrapperPojo {

    @SerializedName("newMessagesSinceLastAccess")
    private boolean newMessagesSinceLastAccess;

    public boolean isNewMessagesSinceLastAccess() {
        return newMessagesSinceLastAccess;
    }

    public void setNewMessagesSinceLastAccess(boolean newMessagesSinceLastAccess) {
        this.newMessagesSinceLastAccess = newMessagesSinceLastAccess;
    }


    @SerializedName("messageList")
    private ArrayList<AppRefreshNotificationListPojo> messageList;

    public ArrayList<AppRefreshNotificationListPojo> getMessageList() {
        return messageList;
    }
}
