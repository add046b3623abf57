/*
 * Builds the first request of the two-step exchange. It uses the production endpoint only when env
 * is PROD; any other value, null included, gets the lab endpoint. Its JSON body carries message-id
 * 1.
 */
package com.att.halox.plugin.core;

import com.att.halox.plugin.utils.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * EapAkaFirstRequest.java
 */

public class EapAkaFirstRequest extends BaseEapAkaRequest {

    private Env env;


    public EapAkaFirstRequest(Env env, String deviceImsi,String api_id) {
        super(deviceImsi,api_id);
        this.env= env;
    }

    @Override
    public EndPointUrl loadUrl(){
        return Env.PROD.equals(env)?EndPointUrl.URL_PROD:EndPointUrl.URL_LAB;
    }

    public Env getEnv() {
        return env;
    }

    @Override
    public void addLastParameter(JSONObject json, String deviceImsi){
        try {
            json.put("message-id",1);

        }catch (JSONException exception){
            LogUtil.LogMe("error in EapAkaFirstRequest:"+exception.getMessage());
        }
    }



}
