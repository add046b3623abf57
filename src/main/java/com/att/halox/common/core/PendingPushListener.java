package com.att.halox.common.core;

public interface PendingPushListener {
    void onFailure(String text);

    void onSuccess(String text);
}
