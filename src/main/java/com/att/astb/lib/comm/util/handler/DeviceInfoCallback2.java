package com.att.astb.lib.comm.util.handler;

/** The outcome of a device-info update: the server's answer, or why it failed. */
public interface DeviceInfoCallback2 {
    void onSuccess(String response);

    void onFailed(Object reason);
}
