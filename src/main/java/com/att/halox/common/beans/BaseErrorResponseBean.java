/*
 * Parses an error body of the form {"status":..., "requestError":{"code":..., "message":...,
 * "variables":[...]}} into four fields, or takes them directly through the other constructor.
 * Every key is optional: a missing one leaves its field null, and a JSON type mismatch is logged
 * while keeping the fields read before it.
 */
package com.att.halox.common.beans;

import com.att.halox.common.base.HaloXCommonCore;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// ****************************************************************************
//
//	Responsible for analysing Error response.
//
// ****************************************************************************
public abstract class BaseErrorResponseBean {
    private String status;
    private String code;
    private String message;
    private JSONArray variables;

    public BaseErrorResponseBean(String status
            , String code
            , String message
            , JSONArray JSONArray) {
        this.status = status;
        this.code = code;
        this.message = message;
        this.variables = JSONArray;
    }

    public BaseErrorResponseBean(JSONObject jsonObject) {
        // Only a null object is rejected; an empty one yields all-null fields.
        if (jsonObject == null) throw new IllegalArgumentException("JSONObject is null in BaseErrorResponseBean...");
        // Logs the whole incoming body at debug level before parsing.
        HaloXCommonCore.yeslog.d("ChangePasswordFirstNet error:" + jsonObject.toString());
        try {

            if (jsonObject.has("status"))
                this.status = jsonObject.getString("status");
            HaloXCommonCore.logProvider.d(this.getClass().getSimpleName(), "status:" + this.status);
            {
                if (jsonObject.has("requestError")) {
                    // getJSONObject throws JSONException when requestError is not an object, so
                    // code, message and variables then stay null while status keeps its value.
                    JSONObject requestError = jsonObject.getJSONObject("requestError");
                    if (requestError.has("code")) {
                        this.code = requestError.getString("code");
                    }
                    if (requestError.has("message")) {
                        this.message = requestError.getString("message");
                    }
                    HaloXCommonCore.logProvider.d(this.getClass().getSimpleName(), "code:" + this.code + ",message:" + this.message);
                    // A variables value that is not an array throws JSONException after code and
                    // message are already set.
                    if (requestError.has("variables")) {
                        this.variables = requestError.getJSONArray("variables");
                    }
                    HaloXCommonCore.logProvider.d(this.getClass().getSimpleName(), "variables jSONArray:" + this.variables);
                }
            }
        } catch (JSONException e) {
            // The exception is logged at error level and not rethrown, so a malformed body still
            // produces an instance.
            HaloXCommonCore.logProvider.e(this.getClass().getSimpleName(), "JSONException:" + e.getMessage());
        }
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public JSONArray getVariables() {
        return variables;
    }

    public void setVariables(JSONArray variables) {
        this.variables = variables;
    }

    @Override
    public String toString() {
        return "BaseErrorResponseBean{" +
                "status=" + status +
                ", code=" + code +
                ", message=" + message +
                ", variables=" + variables +
                '}';
    }
}
