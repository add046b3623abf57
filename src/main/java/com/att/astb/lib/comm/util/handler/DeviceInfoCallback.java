package com.att.astb.lib.comm.util.handler;

import org.json.JSONArray;

import java.util.Map;

/** The device tokens fetched for the SIMs, by kind ("MSP_TOKEN", "EAPAKA_TOKEN"). */
public interface DeviceInfoCallback {
    void onResponse(Map<String, JSONArray> deviceInfo);
}
