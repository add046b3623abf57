package com.att.halox.common.core;

import com.att.halox.common.beans.FNChangePasswordErrorResponseBean;
public interface FNChangePasswordListener {
    void onSuccess();

    void onFailed(FNChangePasswordErrorResponseBean fnChangePasswordErrorResponseBean);
}
