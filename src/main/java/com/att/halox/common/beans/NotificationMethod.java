package com.att.halox.common.beans;

public enum NotificationMethod {
    list


}
