package com.att.halox.common.core;

public interface FNOTPListener {
    void onSuccess();
}
