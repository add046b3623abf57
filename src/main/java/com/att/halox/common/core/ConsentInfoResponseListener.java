package com.att.halox.common.core;

public interface ConsentInfoResponseListener {
    void onFailed(String p0);
}
