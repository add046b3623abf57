package com.att.halox.common.core;

public interface SnapRequestListener {
    void onSuccess(SnapApiResponseBean p0);
}
