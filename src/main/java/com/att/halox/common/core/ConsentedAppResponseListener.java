package com.att.halox.common.core;

public interface ConsentedAppResponseListener {
    void onSuccess(String p0);

    void onFailed(String p0);
}
