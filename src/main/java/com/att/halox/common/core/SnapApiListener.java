package com.att.halox.common.core;

import com.att.halox.common.beans.SnapApiResponseBean;

public interface SnapApiListener {

    void onSuccess(SnapApiResponseBean snapApiResponseBean);

    void onFailure(Object result);
}
