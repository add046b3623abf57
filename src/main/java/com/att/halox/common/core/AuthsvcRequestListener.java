package com.att.halox.common.core;

import com.att.halox.common.beans.AuthsvcError;
import com.att.halox.common.beans.AuthsvcResponse;

/** The outcome of an authsvc call: the redirect's parameters, or its error. */
public interface AuthsvcRequestListener {
    void onSuccess(AuthsvcResponse authsvcResponse);

    void onFailed(AuthsvcError authsvcError);
}
