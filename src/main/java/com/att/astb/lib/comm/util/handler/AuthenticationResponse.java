package com.att.astb.lib.comm.util.handler;

import com.att.astb.lib.comm.util.beans.DeviceUserInfo;
import com.att.astb.lib.exceptions.SDKError;

public interface AuthenticationResponse {
    void onSuccess(DeviceUserInfo p0);

    void onFailure(SDKError p0);
}
