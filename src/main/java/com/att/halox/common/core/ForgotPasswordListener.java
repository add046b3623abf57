package com.att.halox.common.core;

import com.att.halox.common.beans.FNForgotPwdErrorResponseBean;
public interface ForgotPasswordListener {
    void onSuccess();

    void onFailed(FNForgotPwdErrorResponseBean fNForgotPwdErrorResponseBean);
}
