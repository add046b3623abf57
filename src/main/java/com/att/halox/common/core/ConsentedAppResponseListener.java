package com.att.halox.common.core;

public interface ConsentedAppResponseListener {
    void onSuccess(String text);

    void onFailed(String text);
}
