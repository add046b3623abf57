package com.att.halox.common.core;

import com.dalvarel.YesHttp.core.YesHttpError;

public interface FNUpdatePinListener {
    void onFailed(YesHttpError p0);

    void onSuccess();
}
