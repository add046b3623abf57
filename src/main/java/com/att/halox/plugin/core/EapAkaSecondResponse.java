package com.att.halox.plugin.core;

import com.att.halox.plugin.utils.LogUtil;
import com.dalvarel.itool.SystemUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The second call's answer: takes the AKA token out of it, keeps it for the SIM (AkaTokenStore) and
 * hands it on, or hands on the error.
 */
public class EapAkaSecondResponse implements NetWorkResponse {

    private final EapAkaParameter mParameter;
    private final EapAkaProcessor.TheResponse mResponse;

    public EapAkaSecondResponse(EapAkaParameter parameter, EapAkaProcessor.TheResponse response) {
        mParameter = parameter;
        mResponse = response;
    }

    @Override
    public String onResponse(String info, ResponseHandlerListener handlerListener) {
        if (SystemUtil.isTxtEmpty(info)) {
            mResponse.doResponse(mParameter, "aka_error_start:" + "The response of backend is null in the second call.");
            return null;
        }
        if (info.contains("aka_error_start")) {
            mResponse.doResponse(mParameter, info);
            return null;
        }
        try {
            JSONArray jsonArray = new JSONArray(info);
            JSONObject element = jsonArray.length() > 0 ? jsonArray.getJSONObject(0) : new JSONObject();
            String akaToken = element.optString("aka-token");
            if (SystemUtil.isTxtEmpty(akaToken)) {
                mResponse.doResponse(mParameter, "aka_error_start:" + "The aka-token is empty in the second call:" + info);
                return null;
            }
            AkaTokenStore.saveToken(mParameter.getContext(),
                    new AkaToken(mParameter.getDevice_imsi(), System.currentTimeMillis(), akaToken));
            mResponse.doResponse(mParameter, akaToken);
            return akaToken;
        } catch (JSONException e) {
            LogUtil.LogMe("error in EapAkaSecondResponse:" + e.getMessage());
            mResponse.doResponse(mParameter, "aka_error_start:" + "The exception in the second call of EapAka,Error is:" + e.getMessage());
            return null;
        }
    }
}
