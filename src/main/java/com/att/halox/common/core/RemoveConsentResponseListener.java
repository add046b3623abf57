package com.att.halox.common.core;

public interface RemoveConsentResponseListener {
    void onSuccess(String text);

    void onFailed(String text);
}
