package com.att.astb.lib.comm.util.handler;

/** The outcome of a login-library request: the server's answer, or why it failed. */
public interface AuthResultCallback {
    void onSuccess(String response);

    void onFailed(Object reason);
}
