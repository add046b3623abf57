package com.att.halox.common.jwt;

import com.att.halox.common.utils.MyError;

public interface HaloJwtVerificationListener {

    void onSuccess(boolean p0);

    void onFailure(MyError p0);
}
