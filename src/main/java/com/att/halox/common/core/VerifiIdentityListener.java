package com.att.halox.common.core;

import com.att.halox.common.beans.VerifiIdentityResponse;
import com.att.halox.common.beans.VerifiIdentityError;
public interface VerifiIdentityListener {
    void onResponse(VerifiIdentityResponse p0);

    void onError(VerifiIdentityError p0);
}
