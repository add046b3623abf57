package com.att.halox.common.core;

public interface UpdateInfoApiListener {
    void onSuccess();

    void onFailure(String text);
}
