package com.att.halox.common.core;

import java.util.Map;

public interface FireBaseNotificationListener {
    void onMessageReceived(Map<String,String> data);

    void onTokenRefresh(String text);
}
