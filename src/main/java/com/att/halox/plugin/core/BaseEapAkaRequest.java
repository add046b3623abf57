package com.att.halox.plugin.core;

import android.os.Build;

import com.att.halox.plugin.utils.LogUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * The body both EAP-AKA requests share: the 3GPP authentication method with the device id and the
 * SIM's EAP identity, sent as a one-element JSON array; each request adds its own last fields.
 */
public abstract class BaseEapAkaRequest implements EapAkaRequest {

    private final String deviceImsi;
    private final String deviceId;

    public BaseEapAkaRequest(String deviceImsi, String deviceId) {
        this.deviceImsi = deviceImsi;
        this.deviceId = deviceId;
    }

    public abstract void addLastParameter(JSONObject json, String lastParameter);

    @Override
    public void applyHeader(Map<String, String> headers) {
        headers.put("Content-Type", "application/json");
        headers.put("Content-Encoding", "gzip");
        headers.put("Accept-Encoding", "gzip");
    }

    @Override
    public String buildRequestData(String lastParameter) {
        JSONObject json = new JSONObject();
        try {
            json.put("method", "3gppAuthentication");
            json.put("device-id", new String(Base64.encode(deviceId.getBytes(StandardCharsets.UTF_8))));
            json.put("imsi-eap", EakAkaUtil.buildImsiEap(deviceImsi));
            json.put("device-type", 0);
            json.put("os-type", 0);
            json.put("device-name", Build.MANUFACTURER);
        } catch (JSONException exception) {
            LogUtil.LogMe("error in BaseEapAkaRequest:" + exception.getMessage());
        }
        addLastParameter(json, lastParameter);
        return new JSONArray().put(json).toString();
    }
}
