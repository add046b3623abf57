package com.att.astb.lib.ssaf;

import android.content.Context;
import android.text.TextUtils;

import com.att.astb.lib.login.LoginSdkSetup;
import com.att.astb.lib.util.HaloCHttpProvider;
import com.att.astb.lib.util.LogUtil;
import com.att.astb.lib.util.VariableKeeper;
import com.att.halox.HaloCHotUpdate.utils.EndpointsManager;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class SsafTracker {

    private JSONObject extras;

    /**
     * <p>Merges the JSONObject with EventDetails provided by application programmers
     * @return JSONObject The merged JSONObject
     */
    public JSONObject mergeExtras(JSONObject jsonEvent) throws JSONException {

        if (extras == null || extras.length() <= 0) return jsonEvent;

        Iterator<String> extraKeys = extras.keys();
        while(extraKeys.hasNext()) {
            String extraEntryKey = extraKeys.next();
            jsonEvent.put(extraEntryKey, extras.getString(extraEntryKey));
        }

        return jsonEvent;
    }


    /**
     * <p>Sets extras provided by the SDK
     */
    public void setExtras(JSONObject extras) {
        this.extras=extras;
    }


    /**
     * <p>Builds the tracking event and sends request to ssaf to log events.
     *
     * @param evtDetails Details of event; Send null if no details available
     * @param evtIdSet Account details. This can be set to null if details are not available.
     * @param evtTimeoutIdSet Time details; set to null if this is not required
     */
    public void trackEvent(String evtAction, String evtCode, JSONObject evtDetails, JSONObject evtIdSet, JSONObject evtTimeoutIdSet) throws JSONException {
        //Create the Json event which will be sent
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("evtAction", evtAction);
        jsonObject.put("evtCode", evtCode);
        jsonObject.put("evtDetails", evtDetails);
        jsonObject.put("allids", evtIdSet);
        jsonObject.put("time", evtTimeoutIdSet);

        String payloadStr = jsonObject.toString();

        LogUtil.LogMe("SSAF - Final Tracking JSON data to SSAF: " + payloadStr);

        sendRequest(payloadStr);
    }

    private void sendRequest(String jsonEvt){

        LogUtil.LogMe("SSAF - sendSSAFAnalyticsRequest");


        try {
            HaloCHttpProvider.sendSsafAnalytics(getControllerUrl(LoginSdkSetup.getAppContext()), jsonEvt);
        }
        catch(Exception e){
            LogUtil.LogMe("SSAF - sendSSAFAnalyticsRequest Failed - "+e.getMessage());
        }
    }

    public static String getControllerUrl(Context context){

        String requestPath = EndpointsManager.getSSAFControllerDataPath(context);
        String  url = "";

        if(TextUtils.isEmpty(requestPath))
            requestPath="/ssaf/ssafc/v1/controllerdata";

        url = getBaseUrl() + requestPath;
        return url;
    }

    public static String getBaseUrl(){
        String baseUrl = "";
        if(VariableKeeper.environment.equals("CT")){
            baseUrl = "";
        }
        else{
            baseUrl = "https://www.acme.example";
        }

        return baseUrl;
    }


}
