package com.att.halox.common.core;

import com.att.halox.common.beans.AuthsvcResponse;

public interface AuthsvcRequestListener {

    void onFailed(Object p0);

    void onSuccess(AuthsvcResponse p0);
}
