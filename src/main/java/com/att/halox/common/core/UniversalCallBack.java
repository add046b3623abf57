package com.att.halox.common.core;

/** The outcome of a call: a success object, or a failure object of the caller's type. */
public interface UniversalCallBack<S, F> {
    void onSuccess(S success);

    void OnFailed(F failed);
}
