package com.att.halox.common.jwt;

import com.att.halox.common.utils.MyError;
import java.security.interfaces.RSAPublicKey;

public interface HaloJwtPublicKeyListener {

    void onSuccess(RSAPublicKey rsaPublicKey);

    void onFailure(MyError myError);
}
