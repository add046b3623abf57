package com.att.halox.common.core;

public interface WebViewResponseListener {
    void onFailure(Object p0);

    void onSuccess(String p0);
}
