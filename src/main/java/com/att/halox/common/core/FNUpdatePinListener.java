package com.att.halox.common.core;


public interface FNUpdatePinListener {
    void onFailed(Object result);

    void onSuccess();
}
