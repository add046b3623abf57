package com.att.halox.common.core;

import com.att.halox.common.beans.SecretKeyResponseBean;
public interface SecretKeyListener {
    void onSuccess(SecretKeyResponseBean secretKeyResponseBean);

    void onFailure(Object result);
}
