package com.att.halox.common.jwt;

import com.att.halox.common.utils.MyError;

public interface HaloJwtVerificationListener {

    void onSuccess(boolean flag);

    void onFailure(MyError myError);
}
