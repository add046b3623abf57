package com.att.astb.lib.authentication;

import com.att.halox.common.beans.AuthsvcResponse;
import org.json.JSONObject;

public interface DeviceAuthCallback {

    void onFailed(Object p0, Object p1, Object p2, DeviceAuthType p3);

    void onSuccess(AuthsvcResponse p0, JSONObject p1, DeviceAuthType p2);
}
