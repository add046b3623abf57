package com.att.halox.common.utils;

import android.content.Context;

import com.att.halox.common.beans.BaseRequest;
import com.att.halox.common.core.AuthsvcRequestListener;
import com.att.halox.common.oauth.OAuthContext;

import org.json.JSONObject;

import java.util.Map;

/** One authsvc call: the subclass puts its pairs into the JSON body, HttpProvider sends it. */
abstract class BaseAuthsvcLogic {

    public abstract void LoadParameters(JSONObject rootJsonObject);

    void runSvcLogic(Context context, OAuthContext.LOGIC_PART logicPart, BaseRequest bean,
                     AuthsvcRequestListener listener, Map<String, String> requestHeaders) {
        JSONObject body = new JSONObject();
        LoadParameters(body);
        HttpProvider.startAuthNSvc(context, logicPart, body, bean, listener, requestHeaders);
    }
}
