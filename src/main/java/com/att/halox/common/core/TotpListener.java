package com.att.halox.common.core;

public interface TotpListener {
    void onSuccess(String p0);

    void onFailure(Object p0);
}
