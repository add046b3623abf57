package com.att.halox.common.core;

public interface ForgotPasswordListener {
    void onSuccess();
}
