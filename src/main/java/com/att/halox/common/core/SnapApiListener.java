package com.att.halox.common.core;

import com.att.halox.common.beans.SnapApiResponseBean;

public interface SnapApiListener {

    void onSuccess(SnapApiResponseBean p0);

    void onFailure(Object p0);
}
