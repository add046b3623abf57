package com.att.halox.common.core;

public interface TotpListener {
    void onSuccess(String text);

    void onFailure(Object result);
}
