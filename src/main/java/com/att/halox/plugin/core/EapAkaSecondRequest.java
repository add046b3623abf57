/*
 * Builds the second request of the exchange. It chooses its endpoint the same way as the first,
 * with production only for PROD. Its JSON body carries message-id 2 and the computed challenge
 * response under aka-challenge-rsp.
 */
package com.att.halox.plugin.core;

import com.att.halox.plugin.utils.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * EapAkaSecondRequest.java
 */

public class EapAkaSecondRequest extends BaseEapAkaRequest {
    private Env env;

    public EapAkaSecondRequest(Env env, String device_imsi,String api_id) {
        super(device_imsi,api_id);
        this.env = env;
    }

    @Override
    public EndPointUrl loadUrl(){
        return Env.PROD.equals(env)? EndPointUrl.URL_PROD: EndPointUrl.URL_LAB;
    }

     public Env getEnv() {
        return env;
    }

    @Override

    public void addLastParameter(JSONObject json, String akaChallengeRsp){
        // Here the second argument is the challenge response, not an IMSI. A JSON error is only
        // logged, which leaves whatever keys were already put.
        try {
            json.put("message-id",2);
            json.put("aka-challenge-rsp",akaChallengeRsp);

        }catch (JSONException exception){
            LogUtil.LogMe("error in EapAkaSecondRequest:"+exception.getMessage());
        }
    }


}
