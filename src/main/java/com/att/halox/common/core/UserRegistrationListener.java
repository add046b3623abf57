package com.att.halox.common.core;

public interface UserRegistrationListener {
    void onFailed(Exception p0);
}
