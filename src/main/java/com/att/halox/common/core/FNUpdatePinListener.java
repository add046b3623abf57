package com.att.halox.common.core;


public interface FNUpdatePinListener {
    void onFailed(Object p0);

    void onSuccess();
}
