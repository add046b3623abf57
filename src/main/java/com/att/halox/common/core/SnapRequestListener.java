package com.att.halox.common.core;

import com.att.halox.common.beans.SnapApiResponseBean;
public interface SnapRequestListener {
    void onSuccess(SnapApiResponseBean snapApiResponseBean);
}
