package com.att.halox.common.core;

import com.dalvarel.YesHttp.core.YesHttpError;

public interface SnapApiListener {

    void onSuccess(SnapApiResponseBean p0);

    void onFailure(YesHttpError p0);
}
