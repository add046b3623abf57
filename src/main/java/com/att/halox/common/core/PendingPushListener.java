package com.att.halox.common.core;

public interface PendingPushListener {
    void onFailure(String p0);

    void onSuccess(String p0);
}
