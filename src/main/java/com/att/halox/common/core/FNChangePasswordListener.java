package com.att.halox.common.core;

public interface FNChangePasswordListener {
    void onSuccess();
}
