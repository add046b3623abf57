package com.att.halox.common.core;

import com.dalvarel.YesHttp.core.YesHttpError;

public interface JwksPublicKeyResponseListener {
    void onSuccess(String text);

    void onFailed(YesHttpError yesHttpError);
}
