package com.att.astb.lib.comm.util.handler;

import com.att.astb.lib.comm.util.beans.DeviceUserInfo;
import com.att.astb.lib.exceptions.SDKError;

public interface AuthenticationResponse {
    void onSuccess(DeviceUserInfo deviceUserInfo);

    void onFailure(SDKError sdkError);
}
