package com.att.halox.common.core;

import com.att.halox.common.beans.MKeChangePasswordResponseBean;
public interface MKeChangePasswordListener {
    void onSuccess(String text);

    void onFailure(MKeChangePasswordResponseBean mKeChangePasswordResponseBean);
}
