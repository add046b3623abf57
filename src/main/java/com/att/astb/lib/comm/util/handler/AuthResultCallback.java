package com.att.astb.lib.comm.util.handler;

public interface AuthResultCallback {

    void onSuccess(String p0);

    void onFailed(String p0);
}
