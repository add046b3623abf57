package com.att.halox.common.core;

public interface RegisterSFDeviceListener {
    void onComplete(String text);
}
