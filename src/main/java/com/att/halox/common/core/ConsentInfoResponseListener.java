package com.att.halox.common.core;

import com.att.halox.common.beans.ConsentCheckResponse;
public interface ConsentInfoResponseListener {
    void onFailed(String text);

    void onSuccess(ConsentCheckResponse consentCheckResponse);
}
