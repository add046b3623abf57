package com.att.halox.common.core;

public interface UpdatePinMKListener {
    void onSuccess();

    void onFailed(Object result);
}
