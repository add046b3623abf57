package com.att.halox.common.core;

public interface RemoveConsentResponseListener {
    void onSuccess(String p0);

    void onFailed(String p0);
}
