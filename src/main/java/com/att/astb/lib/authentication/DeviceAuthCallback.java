package com.att.astb.lib.authentication;

import com.att.halox.common.beans.AuthsvcError;
import com.att.halox.common.beans.AuthsvcResponse;

import org.json.JSONObject;

/** The outcome of device (SIM) authentication, with the JSON the server sent. */
public interface DeviceAuthCallback {
    void onSuccess(AuthsvcResponse authsvcResponse, JSONObject json, DeviceAuthenticator.DeviceAuthType deviceAuthType);

    /** detail is the error code, CTN, retry indicator or session id the failure carries. */
    void onFailed(AuthsvcError authsvcError, JSONObject json, String detail, DeviceAuthenticator.DeviceAuthType deviceAuthType);
}
