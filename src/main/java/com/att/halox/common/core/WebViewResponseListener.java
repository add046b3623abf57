package com.att.halox.common.core;

public interface WebViewResponseListener {
    void onFailure(Object result);

    void onSuccess(String text);
}
