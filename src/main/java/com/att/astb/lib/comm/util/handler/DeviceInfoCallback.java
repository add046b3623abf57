package com.att.astb.lib.comm.util.handler;

import java.util.Map;

public interface DeviceInfoCallback {

    void onResponse(Map p0);
}
