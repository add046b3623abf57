package com.att.halox.common.core;

public interface SecretKeyListener {
    void onSuccess(SecretKeyResponseBean p0);

    void onFailure(Exception p0);
}
