/*
 * Builds the two JSON requests of the EAP-AKA exchange and queues them on the
 * SDKHttpReuseConnection instance. Each call checks IMSI and device id, then fills a JsonObject
 * with message-id 1 or 2, the method name, the Base64 device id, the imsi-eap form, fixed type
 * fields and the manufacturer. It picks the stage or production endpoint from env and wraps
 * everything in an HttpRequestWrapper through m_buildRequest. The second call also adds the SIM
 * answer and marks the request as the second AKA call; replies come back through the INetResponse
 * passed in.
 */
package com.att.halox.plugin.rm;

import android.content.Context;
import android.os.Build;
import android.util.Base64;

import com.att.halox.plugin.core.EakAkaUtil;
import com.att.halox.plugin.core.Env;
import com.att.halox.plugin.rm.json.JsonObject;
import com.att.halox.plugin.utils.LogUtil;
import com.dalvarel.MyConveyor.core.AbsTask;
import com.dalvarel.MyConveyor.core.MyConveyor;
import com.dalvarel.MyConveyor.core.Tasker;

import java.io.UnsupportedEncodingException;

import org.apache.http.client.methods.HttpRequestBase;

@Deprecated
public class HttpRequestProvider {
    /**
     * Every request built here is an HttpRequestWrapper; encryptMode is stored as its type, which
     * the wrapper's serialize methods read.
     */
    private static INetRequest m_buildRequest(String url, JsonObject data, INetResponse response, int encryptMode, Context context) {
        INetRequest request = new HttpRequestWrapper();
        request.setType(encryptMode);
        request.setUrl(url);
        request.setData(data);
        request.setResponse(response);
        request.setContext(context);
        return request;
    }

    /**
     * Minimal body asking for a JSON reply; m_buildRequestWithAppid adds an appID to the same
     * body.
     */
    private static JsonObject m_buildRequestBundle() {
        JsonObject bundle = new JsonObject();
        bundle.put("respType", "json");
        return bundle;
    }

    private static JsonObject m_buildRequestWithAppid(String appID) {
        JsonObject bundle = new JsonObject();
        bundle.put("respType", "json");
        bundle.put("appID", appID);
        return bundle;
    }

    public static void EPAKAAuthNFirstCall(Env env, Context mContext, INetResponse iNetResponse, String imsi, String uuid_deviceid) {
        // Returns without calling iNetResponse, so the caller gets no reply at all when either
        // value is null.
        if (imsi == null || uuid_deviceid == null) {
            LogUtil.LogMe("imsi and deviceid are null in EPAKAAuthNFirstCall,give up .....");
            return;
        }

        LogUtil.LogMe("in EPAKAAuthNFirstCall .....");

        JsonObject jo = new JsonObject();

        // 1 marks the first round; EPAKAAuthNSecondCall sends 2.
        jo.put("message-id", 1L);
        jo.put("method", "3gppAuthentication");

        byte[] encodeData = null;

        try {
            encodeData = uuid_deviceid.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            LogUtil.LogMe(e.getMessage());
        }

        // Base64.DEFAULT ends the output with a newline, which trim removes; e.g. device id "ab"
        // encodes to "YWI=\n" and is sent as "YWI=".
        String encodeDataStr = Base64.encodeToString(encodeData, Base64.DEFAULT).trim();

        jo.put("device-id", encodeDataStr);
        jo.put("imsi-eap", EakAkaUtil.buildImsiEap(imsi));
        jo.put("device-type", 0L);
        jo.put("os-type", 0L);
        jo.put("device-name", Build.MANUFACTURER);

        String entitlementUrl;

        // Any env other than STAGE, null included, selects the production endpoint.
        if (Env.STAGE == env) {
            entitlementUrl = "https://stage.auth-service.example/WFC";
        } else {
            entitlementUrl = "https://prod.auth-service.example/WFC";
        }
        LogUtil.LogMe("connect to :" + entitlementUrl);

        INetRequest mRequest = m_buildRequest(entitlementUrl, jo,
                iNetResponse, 111, mContext);
        // setIsAkaFirstCall also clears the second-call flag.
        mRequest.setIsAkaFirstCall(true);
        mRequest.setUseGzip(true);
        // With brackets on, serializeByJson sends the body as a one-element JSON array.
        mRequest.usingBrackets(true);
        // Declares a gzip-compressed JSON body and accepts gzip replies; the hook does nothing for
        // a null request object.
        mRequest.setMyHeader(new HeaderSupporter() {
            @Override
            public void processHeader(HttpRequestBase method) {
                if (method != null) {
                    method.addHeader("Content-Type", "application/json");
                    method.addHeader("Content-Encoding", "gzip");
                    method.addHeader("Accept-Encoding", "gzip");
                }
            }
        });

        // Only queues the request; the reply arrives later through iNetResponse.
        SDKHttpReuseConnection.getInstance().addRequest(mRequest);

    }

    public static void EPAKAAuthNSecondCall(Env env, Context mContext, INetResponse iNetResponse, String imsi, String uuid_deviceid, String response_authentication) {
        if (imsi == null || uuid_deviceid == null) {
            LogUtil.LogMe("imsi and deviceid are null in EPAKAAuthNFirstCall,give up .....");
            return;
        }

        LogUtil.LogMe("in EPAKAAuthNSecondCall .....");

        JsonObject jo = new JsonObject();

        jo.put("message-id", 2L);
        jo.put("method", "3gppAuthentication");
        byte[] encodeData = null;

        try {
            encodeData = uuid_deviceid.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            LogUtil.LogMe(e.getMessage());
        }

        String encodeDataStr = Base64.encodeToString(encodeData, Base64.DEFAULT).trim();
        jo.put("device-id", encodeDataStr);
        jo.put("imsi-eap", EakAkaUtil.buildImsiEap(imsi));
        jo.put("device-type", 0L);
        jo.put("os-type", 0L);
        jo.put("device-name", Build.MANUFACTURER);

        // The SES answer from getIccAuthN, the only field this body adds to the first call's
        // fields.
        jo.put("aka-challenge-rsp", response_authentication);

        String entitlementUrl;

        if (Env.STAGE == env) {
            entitlementUrl = "https://stage.auth-service.example/WFC";
        } else {
            entitlementUrl = "https://prod.auth-service.example/WFC";
        }
        LogUtil.LogMe("connect to :" + entitlementUrl);

        INetRequest mRequest = m_buildRequest(entitlementUrl, jo,
                iNetResponse, 111, mContext);
        // setIsAkaSecondCall also clears the first-call flag.
        mRequest.setIsAkaSecondCall(true);
        mRequest.setUseGzip(true);
        mRequest.usingBrackets(true);

        mRequest.setMyHeader(new HeaderSupporter() {
            @Override
            public void processHeader(HttpRequestBase method) {
                if (method != null) {
                    method.addHeader("Content-Type", "application/json");
                    method.addHeader("Content-Encoding", "gzip");
                    method.addHeader("Accept-Encoding", "gzip");
                }
            }
        });

        SDKHttpReuseConnection.getInstance().addRequest(mRequest);


    }

    /**
     * Wraps the Tasker in an AbsTask and hands it to the MyConveyor singleton.
     */
    private static void executeTask(final Tasker task) {
        MyConveyor.getInstance().execute(new AbsTask() {
            @Override
            public Tasker getTask() {
                return task;
            }
        });
    }
}
