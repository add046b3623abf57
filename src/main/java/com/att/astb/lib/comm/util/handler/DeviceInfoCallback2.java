package com.att.astb.lib.comm.util.handler;

public interface DeviceInfoCallback2 {

    void onSuccess(String p0);

    void onFailed(String p0);
}
