package com.att.halox.common.core;

public interface MKeChangePasswordListener {
    void onSuccess(String p0);
}
