package com.att.halox.common.core;

import com.att.halox.common.beans.SecretKeyResponseBean;
public interface SecretKeyListener {
    void onSuccess(SecretKeyResponseBean p0);

    void onFailure(Object p0);
}
