package com.att.halox.common.core;

import com.att.halox.common.beans.VerifiIdentityResponse;
import com.att.halox.common.beans.VerifiIdentityError;
public interface VerifiIdentityListener {
    void onResponse(VerifiIdentityResponse verifiIdentityResponse);

    void onError(VerifiIdentityError verifiIdentityError);
}
