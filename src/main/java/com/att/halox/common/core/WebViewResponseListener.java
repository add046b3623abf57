package com.att.halox.common.core;

public interface WebViewResponseListener {
    void onFailure(Exception p0);

    void onSuccess(String p0);
}
