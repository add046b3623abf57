/*
 * Builds the JSON request for one error report from an ErrorLogTask's fields plus device facts
 * from DeviceMetadata, and sends it with JSON content and accept headers.
 */
package com.att.astb.lib.util;

import android.text.TextUtils;

import com.dalvarel.YesHttp.core.JsonRequest;
import com.dalvarel.YesHttp.core.Request;
import com.dalvarel.YesHttp.core.Response;

import java.util.Map;

import org.json.JSONObject;

class ErrorLogRequest extends JsonRequest {

    JSONObject body;
    final ErrorLogTask task;
    final String clientId;

    ErrorLogRequest(ErrorLogTask task, String URL, Response.Listener listener, Response.ErrorListener errorListener, Request.YesLog log, short i, String clientId) {
        super(URL, listener, errorListener, log, i);
        // The body object is made once per request, so building it again overwrites the same keys.
        this.body = new JSONObject();
        this.task = task;
        this.clientId = clientId;
    }

    /**
     * Any exception while filling the body is swallowed and the request still goes out with the
     * fields put so far; a null errorDescription, for instance, throws in replaceAll and leaves
     * out errDesc and every field after it.
     */
    @Override
    public String JsonBodyBuilder() {

        try {
            // A missing transaction ID is replaced by a random 32-character string, so each report
            // carries a trid.
            if (!TextUtils.isEmpty(task.trId)) {
                body.put("trid", task.trId);
            } else {
                body.put("trid", SystemUtil2.generateRandomString32());
            }
            if (!TextUtils.isEmpty(task.iamOn)) {
                body.put("iamOn", task.iamOn);
            }
            body.put("appName", clientId);
            body.put("cat", task.category);
            body.put("eventID", task.eventId);
            body.put("usrName", task.userName);
            body.put("errCode", task.errorCode);
            // Braces, double quotes and newlines are stripped and commas become dashes, so
            // {"a":"b,c"} turns into a:b-c.
            String errorDesc = task.errorDescription.replaceAll("\\{", "").replaceAll("\\}", "").replaceAll("\"", "").replaceAll(",", "-").replaceAll("\n", "");
            body.put("errDesc", errorDesc);
            body.put("device", DeviceMetadata.getManufacturer() + " - " + DeviceMetadata.getModel());
            body.put("deviceType", DeviceMetadata.getDeviceType());
            body.put("deviceIdentifier", DeviceMetadata.getDeviceIdentifier());
            body.put("deviceOS", DeviceMetadata.getOsName() + " - " + DeviceMetadata.getOsVersion());
            body.put("mkSDKVersion", DeviceMetadata.getSdkVersion());
            body.put("authReqID", task.authReqId);
        } catch (Exception e) {
        }

        LogUtil.LogMe("CommonSaveClientLog: request body: " + body.toString());
        return body.toString();
    }

    @Override
    public void getHeaders(Map<String, String> header) {
        header.put("Content-Type", "application/json");
        header.put("accept", "application/json");
    }

    @Override
    public int getConnectTimeout() {
        return 3000; // 3 seconds
    }

    @Override
    public int getReadTimeout() {
        return 3000; // 3 seconds
    }

}
