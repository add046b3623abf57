package com.att.halox.common.core;

public interface VerifiIdentityListener {
    void onResponse(VerifiIdentityResponse p0);
}
