package com.att.halox.common.core;

import com.att.halox.common.beans.ConsentCheckResponse;
public interface ConsentInfoResponseListener {
    void onFailed(String p0);

    void onSuccess(ConsentCheckResponse p0);
}
