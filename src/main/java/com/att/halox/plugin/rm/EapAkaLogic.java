/*
 * Runs a two-round EAP-AKA exchange with a remote authentication service and hands the resulting
 * token, or an error text, to the caller. process stores the parameter, IMSI and device id in
 * fields, then runLogic sends the first request. Its callback pulls an aka-challenge out of the
 * JSON reply, reshapes it with buildAkaChallenge, has the SIM answer it through getIccAuthN, and
 * sends that answer in the second request. The second callback extracts aka-token and delivers it
 * either to the listener from the parameter's plugin callback or, when there is no listener, as a
 * broadcast limited by EAP_AKA_BRC_PERMISSION. Both callbacks read the shared fields, so process
 * must run first, and a later process call overwrites what a pending callback will read.
 */
package com.att.halox.plugin.rm;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.att.halox.plugin.core.Action;
import com.att.halox.plugin.core.Base64;
import com.att.halox.plugin.core.EakAkaUtil;
import com.att.halox.plugin.core.EapAkaParameter;
import com.att.halox.plugin.core.EapProcessor;
import com.att.halox.plugin.rm.json.JsonArray;
import com.att.halox.plugin.rm.json.JsonObject;
import com.att.halox.plugin.rm.json.JsonValue;
import com.att.halox.plugin.utils.LogUtil;

@Deprecated
public class EapAkaLogic implements EapProcessor {
    /**
     * Set by process; supplies the environment, the requested action and the plugin callback used
     * for every delivery.
     */
    private EapAkaParameter parameter;

    /**
     * Sent in both requests and turned into the imsi-eap form that getIccAuthN passes to the SES
     * response builder.
     */
    private String subscriberId_IMSI;

    private String uuid_deviceid;

    /**
     * Filled in the first callback and sent as aka-challenge-rsp in the second request; null means
     * the SIM step failed.
     */
    private String response_authentication;

    final private Context mContext;

    /**
     * Obtained once from the context; getIccAuthN runs the challenge on the SIM through it.
     */
    private final TelephonyManager mTelephonyManager;

    public EapAkaLogic(Context context) {
        mContext = context;
        mTelephonyManager  = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
    }

    /**
     * The second request is started inside the first callback, so it only goes out after a usable
     * challenge and SIM answer exist; each failure branch shown here delivers an error text
     * instead of continuing.
     */
    private void runLogic() {
        LogUtil.LogMe("start to send EPAKAAuthNFirstCall....");

        HttpRequestProvider.EPAKAAuthNFirstCall(parameter.getEnv(), mContext, new INetResponse() {

            @Override
            public void response(INetRequest req, JsonValue data) {
                LogUtil.LogMe("here is the response from EPAKAAuthNFirstCall:" + data.toJsonString());
                if (data instanceof JsonArray) {
                    JsonArray ja = (JsonArray)data;
                    String response_code = "";
                    String message_id = "";
                    String aka_challenge = "";

                    // Every element is scanned and later objects overwrite earlier ones, so with
                    // several objects the last one wins; an array with no objects leaves
                    // aka_challenge empty, which the check below turns into an error.
                    for (int i = 0; i < ja.size(); i++) {
                        JsonValue jv = ja.get(i);
                        if (jv instanceof JsonObject) {
                            JsonObject jo = (JsonObject)jv;
                            // Prefixing with "" only turns the number into text for the log lines;
                            // neither response-code nor message-id is checked.
                            response_code = "" + jo.getNum("response-code");
                            message_id = "" + jo.getNum("message-id");
                            aka_challenge = jo.getString("aka-challenge");
                        }
                    }

                    LogUtil.LogMe("here is the response_code:" + response_code);
                    LogUtil.LogMe("here is the message_id:" + message_id);
                    LogUtil.LogMe("here is the aka_challenge:" + aka_challenge);

                    if (aka_challenge == null || "".equals(aka_challenge)) {
                        LogUtil.LogMe("invalid aka_challenge value!give up");
                        deliverError("invalid aka_challenge.aka_challenge is null,"+data.toJsonString());
                        return;
                    }

                    // A challenge shorter than 48 bytes after decoding yields null here, which
                    // getIccAuthN rejects, so it ends as the null-response error below.
                    String new_aka_challenge = buildAkaChallenge(aka_challenge);

                    // getIccAuthN takes authType 129 before appType 2, but passes them to the
                    // framework in the order appType, authType.
                    response_authentication = getIccAuthN(EakAkaUtil.buildImsiEap(subscriberId_IMSI),
                            new_aka_challenge, 129, 2);

                    if (response_authentication == null) {
                        LogUtil.LogMe("invalid response_authentication value or the mobile OS does not support EAP-AKA !give up");
                        deliverError("invalid response_authentication value or the mobile OS does not support EAP-AKA");
                        return ;
                    }

                    LogUtil.LogMe("the final ses response_authentication value is:"+ response_authentication);

                    // The SIM answer goes out with the same IMSI and device id used in the first
                    // request.
                    HttpRequestProvider.EPAKAAuthNSecondCall(parameter.getEnv(),
                            mContext, new INetResponse()  {
                        @Override
                        public void response(INetRequest req, JsonValue data) {
                            LogUtil.LogMe("here is the response from EPAKAAuthNSecondCall received");

                            if (data instanceof JsonArray) {
                                JsonArray ja = (JsonArray)data;
                                String response_code = "";
                                String message_id = "";
                                String mykey_aka_token = "";

                                // Same last-object-wins scan as in the first callback, this time
                                // for aka-token.
                                for (int i = 0; i < ja.size(); i++) {
                                    JsonValue jv = ja.get(i);
                                    if (jv instanceof JsonObject) {
                                        JsonObject jo = (JsonObject)jv;
                                        response_code = "" + jo.getNum("response-code");
                                        message_id = "" + jo.getNum("message-id");
                                        mykey_aka_token = jo.getString("aka-token");
                                    }
                                }

                                LogUtil.LogMe("here is the response_code:" + response_code);
                                LogUtil.LogMe("here is the message_id:" + message_id);
                                LogUtil.LogMe("here is the aka-token present:"
                                        + (mykey_aka_token != null && !"".equals(mykey_aka_token)));

                                // A missing or empty token ends the run with the raw reply in the
                                // error text: the listener gets it after aka_error_start:, the
                                // broadcast carries it under error_msg.
                                if ("".equals(mykey_aka_token) || mykey_aka_token == null) {
                                    LogUtil.LogMe("aka-token is null give up!");
                                    if (null != parameter.getPluginCallBack() && null != parameter.getPluginCallBack().loadListener()) {

                                        LogUtil.LogMe("PluginCallBack is available, delivery aka-response PluginCallBack!");
                                        parameter.getPluginCallBack().loadListener().onResponse(
                                                "aka_error_start:" + data.toString() + ",testFlagA, aka_token is empty,"
                                                        + "invalid response-code and invalid message-id,please try later!");
                                    } else {
                                        LogUtil.LogMe("PluginCallBack is null, delivery aka-response by sendBroadcast!");
                                        Intent intent_fail = new Intent("com.att.csoiam.mobilekey.ATS_TOKEN_EAP_AKA_TOKEN");
                                        intent_fail.putExtra("error_msg",
                                                data.toString() + ",testFlagA, aka_token is empty,"
                                                        + "invalid response-code and invalid message-id,please try later!");
                                        mContext.sendBroadcast(intent_fail, EAP_AKA_BRC_PERMISSION);
                                    }
                                    return ;
                                }

                                // Only this action delivers the token; for any other action a
                                // valid token arrives but nothing is sent.
                                if (parameter.getAction() == Action.DELIVERY_EAP_AKA_TOKEN) {
                                    LogUtil.LogMe("delivery aka-token");
                                    if (null != parameter.getPluginCallBack() && null != parameter.getPluginCallBack().loadListener()) {

                                        LogUtil.LogMe("PluginCallBack is available, delivery aka-response PluginCallBack A!");
                                        parameter.getPluginCallBack().loadListener().onResponse(mykey_aka_token);
                                    } else {
                                        LogUtil.LogMe("PluginCallBack is unavailable, delivery aka-response PluginCallBack A!");
                                        // Without a listener the token is broadcast, and only
                                        // receivers holding EAP_AKA_BRC_PERMISSION get it.
                                        Intent intent_succ = new Intent("com.att.csoiam.mobilekey.ATS_TOKEN_EAP_AKA_TOKEN");
                                        intent_succ.putExtra("aka_token", mykey_aka_token);
                                        mContext.sendBroadcast(intent_succ, EAP_AKA_BRC_PERMISSION);
                                    }
                                }

                            } else {
                                // The second reply was not a JSON array; the error text carries
                                // the reply and the testFlagB marker.
                                if (null != parameter.getPluginCallBack() && null != parameter.getPluginCallBack().loadListener()) {
                                    LogUtil.LogMe("PluginCallBack is available, delivery aka-response PluginCallBack B!");
                                    parameter.getPluginCallBack().loadListener().onResponse(
                                            "aka_error_start:" + data.toString() + " testFlagB,response is not a JsonArray");
                                } else {
                                    LogUtil.LogMe("PluginCallBack is unavailable, delivery aka-response PluginCallBack B!");
                                    Intent intent_fail = new Intent("com.att.csoiam.mobilekey.ATS_TOKEN_EAP_AKA_TOKEN");
                                    intent_fail.putExtra("error_msg",data.toString() + " testFlagB,response is not a JsonArray");
                                    mContext.sendBroadcast(intent_fail, EAP_AKA_BRC_PERMISSION);
                                }

                            }
                        }

                    }, subscriberId_IMSI, uuid_deviceid, response_authentication);
                } else {
                    // The first reply was not a JSON array, so no challenge can be read and the
                    // run stops with a testFlagC error.
                    LogUtil.LogMe("delivery error_msg:" + data.toJsonString());

                    if (null != parameter.getPluginCallBack() && null != parameter.getPluginCallBack().loadListener()) {
                        LogUtil.LogMe("PluginCallBack is available, delivery aka-response PluginCallBack C!");

                        parameter.getPluginCallBack().loadListener().onResponse(
                                "aka_error_start:" + data.toJsonString() + " testFlagC,response is not a JsonArray in First Call!");
                    } else {
                        LogUtil.LogMe("PluginCallBack is unavailable, delivery aka-response PluginCallBack C!");
                        Intent intent_fail = new Intent("com.att.csoiam.mobilekey.ATS_TOKEN_EAP_AKA_TOKEN");
                        intent_fail.putExtra("error_msg",data.toJsonString() + " testFlagC,response is not a JsonArray in First Call!");
                        mContext.sendBroadcast(intent_fail, EAP_AKA_BRC_PERMISSION);
                    }
                }
            }

        }, subscriberId_IMSI, uuid_deviceid);
    }

    /**
     * Decodes the Base64 challenge, copies two 16-byte slices of it into a 34-byte array and
     * re-encodes that. For a 48-byte input: new_challenge[0]=16, [1..16]=decoded[12..27], [17]=16,
     * [18..33]=decoded[32..47]; input bytes 0–11 and 28–31 are dropped. Returns null for null or
     * empty input or a short decode.
     */
    private String buildAkaChallenge(String orig_aka_challenge) {
        if ("".equals(orig_aka_challenge) || null == orig_aka_challenge) {
            return null;
        }

        byte[] decoded = Base64.decode(orig_aka_challenge);

        // the decoded challenge must hold bytes up to index 47
        if (decoded.length < 48) {
            return null;
        }

        LogUtil.LogMe("the length of decoded is:" + decoded.length);

        // two 16-byte fields, each prefixed with its length
        byte[] new_challenge = new byte[34];

        // 0x10 is 16, the length of the slice that follows.
        new_challenge[0] = 0x10;

        int j = 1;
        for (int i = 12; i < 28; i++) {
            new_challenge[j++] = decoded[i];
        }

        new_challenge[17] = 0x10;
        j =18;

        for (int i = 32; i < 48; i++) {
            new_challenge[j++] = decoded[i];
        }

        printme(new_challenge);

        String new_aka_challenge = new String(Base64.encode(new_challenge));
        LogUtil.LogMe("the decoded value is:" + new_aka_challenge);

        return new_aka_challenge;
    }

    private void deliverError(String msg) {
        if (null != parameter.getPluginCallBack() && null != parameter.getPluginCallBack().loadListener()) {
            parameter.getPluginCallBack().loadListener().onResponse("aka_error_start:" + msg);
        } else {
            Intent intent_fail = new Intent("com.att.csoiam.mobilekey.ATS_TOKEN_EAP_AKA_TOKEN");
            intent_fail.putExtra("error_msg", msg);
            mContext.sendBroadcast(intent_fail, EAP_AKA_BRC_PERMISSION);
        }
    }

    /**
     * Logs each byte with its index; Java prints bytes as signed decimals, so 0x10 logs as 16 and
     * 0xFF as -1.
     */
    private void printme(byte[] new_challenge) {
        if (new_challenge == null || new_challenge.length == 0 ) {
            return ;
        }

        int j= 0;
        for (byte temp : new_challenge) {
            LogUtil.LogMe("new_challenge[" + j++ + "]:" + temp);
        }
    }

    /**
     * Returns null when either string is null or empty or when a type is not positive; otherwise
     * gets the SIM's answer through TelephonyManager.getIccAuthentication and hands it with
     * imsi_eap to EakAkaUtil.getSESResponse, whose result is returned.
     */
    private String getIccAuthN(String imsi_eap, String data, int authType, int appType) {
        LogUtil.LogMe("in MyMobileKeyBinder getIccAuthN...authType is:" + authType
                + ",appType is:" + appType + ",data:" + data);

        if ("".equals(data) || null == data
                || "".equals(imsi_eap) || null == imsi_eap) {
            LogUtil.LogMe("in MyMobileKeyBinder getIccAuthN...Build.VERSION.SDK_INT  is:"
                    + Build.VERSION.SDK_INT + ",it is less than 24 or data is null.give up...");
            return null;
        }

        if (authType <= 0 || appType <= 0) {
            LogUtil.LogMe("in MyMobileKeyBinder getIccAuthN.."
                    + "invalid appType and authType");
            return null;
        }

        LogUtil.LogMe("in MyMobileKeyBinder getIccAuthN. Build.VERSION.SDK_INT  is:"
                + Build.VERSION.SDK_INT);

        LogUtil.LogMe("going to run getIccAuthentication with aka-challenge"
                + ":" + data);

        // The framework call takes appType first, then authType, then the Base64 challenge text.
        String response_authentication_tmp = mTelephonyManager
                .getIccAuthentication(appType, authType, data);

        LogUtil.LogMe("getIccAuthentication running is done,"
                + "response_authentication is:" + response_authentication_tmp
                + ",let`s build final SES response .......");

        String finalres = EakAkaUtil.getSESResponse(response_authentication_tmp, imsi_eap);

        LogUtil.LogMe("in MyMobileKeyBinder getIccAuthN,"
                + "final SES response :" + finalres);
        return finalres;
    }

    /**
     * The parameter must carry both IMSI and device id: if either is null, HttpRequestProvider
     * drops the first request without calling back, and nothing is ever delivered.
     */
    @Override
    public void process(EapAkaParameter param) {
        parameter = param;
        subscriberId_IMSI = param.getDevice_imsi();
        uuid_deviceid = param.getDevice_id();
        runLogic();
    }

    /**
     * Receivers of every result broadcast in this class must hold this permission.
     */
    private final String EAP_AKA_BRC_PERMISSION = "com.att.csoiam.mobilekey.permission.ICCA";
}
