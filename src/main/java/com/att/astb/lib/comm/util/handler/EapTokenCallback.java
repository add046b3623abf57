package com.att.astb.lib.comm.util.handler;

import org.json.JSONArray;

public interface EapTokenCallback {

    void onResponse(JSONArray jSONArray);
}
