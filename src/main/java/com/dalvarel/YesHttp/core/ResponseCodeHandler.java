package com.dalvarel.YesHttp.core;

import java.net.URLConnection;

/** Sees each response's status and headers before the body is delivered. */
public interface ResponseCodeHandler {
    void onResponseCode(URLConnection connection, int responseCode);
}
