/*
 * Builds and sends the HTTP calls for push and user authorization, device registration updates,
 * trust-token and device-code state checks, SIM lookups, analytics posts, and a
 * token-authenticator redirect flow with a follow-up code-for-token exchange. Each public method
 * creates an anonymous YesHttp request subclass that supplies its own body, headers and timeouts,
 * then hands it to the shared YesHttpEngine. Most methods wrap that work in a HeavyTaskRunner task
 * and report back through a callback, usually judging success by the reply's "status" field.
 * tokenAuthenticate works differently: a ResponseCodeHandler reads the redirect Location, and a
 * responseHeaders map is shared between header processing and every result it reports. The class
 * keeps no fields of its own, and its only shared state is the SSAFMetricsProvider singleton and
 * the process-wide default CookieHandler.
 */
package com.att.astb.lib.util;

import android.content.Context;
import android.text.TextUtils;

import com.att.astb.lib.comm.util.beans.PushDataBean;
import com.att.astb.lib.comm.util.beans.UpdateDeviceInfoBean;
import com.att.astb.lib.comm.util.handler.AuthResultCallback;
import com.att.astb.lib.comm.util.handler.DeviceInfoCallback2;
import com.att.astb.lib.constants.Constants;
import com.att.astb.lib.constants.IntentConstants;
import com.att.astb.lib.login.LoginSdkSetup;
import com.att.astb.lib.ssaf.SSAFMetricsProvider;
import com.att.halox.HaloCHotUpdate.utils.EndpointsManager;
import com.att.halox.common.base.BaseResponseCodeHandler;
import com.att.halox.common.base.HaloXCommonCore;
import com.att.halox.common.beans.AaidPwdAuthsvcRequestBean;
import com.att.halox.common.beans.AuthsvcError;
import com.att.halox.common.beans.AuthsvcResponse;
import com.att.halox.common.beans.ClientAppInforBean;
import com.att.halox.common.beans.DefaultFailObject;
import com.att.halox.common.conf.ResponseType;
import com.att.halox.common.conf.ScopeItem;
import com.att.halox.common.core.AuthsvcRequestListener;
import com.att.halox.common.core.ObjectResponse;
import com.att.halox.common.core.UniversalCallBack;
import com.att.halox.common.oauth.AccessTokenResponse;
import com.att.halox.common.utils.MyError;
import com.hadoopz.MyDroidLib.util.json.DroidJsonHandler;
import com.dalvarel.MyConveyor.core.Tasker;
import com.dalvarel.MyConveyor.util.HeavyTaskRunner;
import com.dalvarel.YesHttp.core.HttpMethod;
import com.dalvarel.YesHttp.core.JsonRequest;
import com.dalvarel.YesHttp.core.Response;
import com.dalvarel.YesHttp.core.ResponseCodeHandler;
import com.dalvarel.YesHttp.core.StringRequest;
import com.dalvarel.YesHttp.core.TextBaseResponseListener;
import com.dalvarel.YesHttp.core.YesHttpEngine;
import com.dalvarel.YesHttp.core.YesHttpError;
import com.dalvarel.itool.SystemUtil;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.HttpCookie;
import java.net.URLConnection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Declares no fields, and every member is static, so each call builds its own request and
 * listeners.
 */
public abstract class HaloCHttpProvider {

    /**
     * Runs inside a HeavyTaskRunner task. It posts the push data as JSON to url with the bean's
     * access token as a bearer credential, and reports the raw reply to the callback: onSuccess
     * when the reply's status is "success", otherwise onFailed.
     */
    public static void pushAuthorize(String url, PushDataBean bean, AuthResultCallback callback) {
        HeavyTaskRunner.runTask(new Tasker() {
            @Override
            public void onTask() {

                // The anonymous subclass overrides the body, headers and connect timeout, and
                // passes the success listener, the error listener and the shared yeslog logger to
                // the JsonRequest constructor.
                JsonRequest pushAuthorizeRequest = new JsonRequest(url,
                        new TextBaseResponseListener() {
                            @Override
                            public void responseMe(String response) {

                                try {
                                    LogUtil.LogMe("HaloCHttpProviderpushAuthorizeRequest Response: " + response);

                                    // Worked cases: {"status":"SUCCESS"} gives onSuccess(response)
                                    // because the comparison ignores case. {"status":"failed"} or
                                    // a reply with no status key (status becomes "") gives
                                    // onFailed(response). A body that is not JSON throws and lands
                                    // in the catch below.
                                    JSONObject jo = new JSONObject(response);
                                    String status = jo.has("status") ? jo.getString("status") : "";

                                    if (status.equalsIgnoreCase("success")) {
                                        callback.onSuccess(response);
                                    } else {
                                        callback.onFailed(response);
                                    }

                                } catch (Exception e) {
                                    // A parse failure passes the exception message, not the body.
                                    // Callers can therefore get either the full reply or a short
                                    // error text in onFailed, depending on where it failed.
                                    callback.onFailed(e.getMessage());
                                }
                            }
                        },
                        new Response.ErrorListener() {
                            @Override

                            public void onErrorResponse(YesHttpError error) {

                                LogUtil.LogMe("HaloCHttpProviderpushAuthorizeRequest onErrorResponse: " + error.getMessage());
                                // Transport and HTTP errors from the engine reach here, and only
                                // the error's message string is passed on.
                                callback.onFailed(error.getMessage());

                            }

                        },
                        HaloXCommonCore.yeslog, (short) 2) {


                    @Override
                    public String JsonBodyBuilder() {
                        JSONObject json = new JSONObject();
                        try {

                            // TextUtils.isEmpty treats null and "" the same, so an empty id token
                            // leaves the key out instead of sending an empty value.
                            if (!TextUtils.isEmpty(bean.getIdToken())) {
                                json.put("id_token", bean.getIdToken());
                            }
                            // Both conditions must hold. A present EAP token with isEAPSuccess()
                            // false is dropped, and so is a true flag with an empty token.
                            if (bean.isEAPSuccess() && !TextUtils.isEmpty(bean.getEapIdToken())) {
                                json.put("eap_id_token", bean.getEapIdToken());
                            }
                            // The list object is passed to JSONObject.put as it is. Only null is
                            // filtered here, so an empty list is still sent.
                            if (bean.getRefreshTokenList() != null) {
                                json.put("refresh_token_list", bean.getRefreshTokenList());
                            }

                        } catch (JSONException ex) {
                            // The exception is only logged, so whatever keys were added before the
                            // failure are still returned as the body.
                            LogUtil.LogMe("pushAuthorizeRequest Error: " + ex.getLocalizedMessage());
                        }

                        // Only the key names are logged, not the token values.
                        LogUtil.LogMe("HaloCHttpProviderpushAuthorizeRequest request body: " + json.names());
                        return json.toString();
                    }

                    @Override
                    public void getHeaders(Map headers) {

                        headers.put("Content-Type", "application/json");
                        headers.put("accept", "application/json");
                        // The bearer scheme is written in lower case, followed by a space and the
                        // bean's access token.
                        headers.put("Authorization", "bearer " + bean.getAccessToken());
                        // The User-Agent header is set only when DeviceMetadata supplies a
                        // non-empty value. Otherwise this override adds none.
                        if (!TextUtils.isEmpty(DeviceMetadata.getUserAgent()))
                            headers.put("User-Agent",DeviceMetadata.getUserAgent());
                    }

                    @Override
                    public int getConnectTimeout() {
                        // 60000 ms is a 60-second connect timeout. The read timeout is not
                        // overridden here.
                        return 60000;
                    }


                };

                //put request to queue
                YesHttpEngine.getYesHttpEngine().send(pushAuthorizeRequest);
            }
        });
    }


    /**
     * Same response handling as pushAuthorize (status "success" ignoring case, parse errors send
     * the exception message), but with a body made of the MSP and EAP tokens, the id token and a
     * fixed device OS.
     */
    public static void userAuthorize(String url, PushDataBean bean, AuthResultCallback callback) {
        LogUtil.LogMe("HaloCHttpProvideruserAuthorizeRequest URL: " + url);
        HeavyTaskRunner.runTask(new Tasker() {
            @Override
            public void onTask() {

                JsonRequest userAuthorizeRequest = new JsonRequest(url,
                        new TextBaseResponseListener() {
                            @Override
                            public void responseMe(String response) {

                                try {
                                    LogUtil.LogMe("HaloCHttpProvideruserAuthorizeRequest Response: " + response);

                                    JSONObject jo = new JSONObject(response);
                                    String status = jo.has("status") ? jo.getString("status") : "";

                                    if (status.equalsIgnoreCase("success")) {
                                        callback.onSuccess(response);
                                    } else {
                                        callback.onFailed(response);
                                    }

                                } catch (Exception e) {
                                    callback.onFailed(e.getMessage());
                                }
                            }
                        },
                        new Response.ErrorListener() {
                            @Override

                            public void onErrorResponse(YesHttpError error) {

                                LogUtil.LogMe("HaloCHttpProvideruserAuthorizeRequest onErrorResponse: " + error.getMessage());
                                callback.onFailed(error.getMessage());

                            }

                        },
                        HaloXCommonCore.yeslog, (short) 2) {


                    @Override
                    public String JsonBodyBuilder() {
                        JSONObject json = new JSONObject();
                        try {

                            // mspToken and eapToken are checked only for null, so empty values are
                            // still sent. id_token below uses isEmpty, which drops both null and
                            // "".
                            if (bean.getMspToken() != null) {
                                json.put("mspToken", bean.getMspToken());
                            }
                            if (bean.getEapToken() != null) {
                                json.put("eapToken", bean.getEapToken());
                            }
                            if (!TextUtils.isEmpty(bean.getIdToken())) {
                                json.put("id_token", bean.getIdToken());
                            }
                            // deviceOS is added unconditionally, so this body always has at least
                            // one key even when every token is missing.
                            json.put("deviceOS", "Android");

                        } catch (JSONException ex) {
                            LogUtil.LogMe("userAuthorizeRequest Error: " + ex.getLocalizedMessage());
                        }

                        return json.toString();
                    }

                    @Override
                    public void getHeaders(Map headers) {
                        headers.put("Content-Type", "application/json");
                        headers.put("accept", "application/json");
                        headers.put("Authorization", "bearer " + bean.getAccessToken());
                        if (!TextUtils.isEmpty(DeviceMetadata.getUserAgent()))
                            headers.put("User-Agent",DeviceMetadata.getUserAgent());
                    }

                    @Override
                    public int getConnectTimeout() {
                        return 60000;
                    }


                };

                //put request to queue
                YesHttpEngine.getYesHttpEngine().send(userAuthorizeRequest);
            }
        });
    }


    /**
     * Sends a GET to url with no body. The outcome is taken only from the reply's status field,
     * using the same success and failure rules as the POST helpers.
     */
    public static void userDeny(String url, PushDataBean bean, AuthResultCallback callback) {
        LogUtil.LogMe("HaloCHttpProvideruserDenyRequest URL: " + url);
        HeavyTaskRunner.runTask(new Tasker() {
            @Override
            public void onTask() {
                // StringRequest is given HttpMethod.GET explicitly, unlike the JsonRequest
                // helpers, which set no method here.
                StringRequest userDenyRequest = new StringRequest(HttpMethod.GET, url,
                        new TextBaseResponseListener() {
                            @Override
                            public void responseMe(String response) {

                                try {
                                    LogUtil.LogMe("HaloCHttpProvideruserDenyRequest Response: " + response);

                                    JSONObject jo = new JSONObject(response);
                                    String status = jo.has("status") ? jo.getString("status") : "";

                                    if (status.equalsIgnoreCase("success")) {
                                        callback.onSuccess(response);
                                    } else {
                                        callback.onFailed(response);
                                    }

                                } catch (Exception e) {
                                    callback.onFailed(e.getMessage());
                                }
                            }
                        },
                        new Response.ErrorListener() {
                            @Override

                            public void onErrorResponse(YesHttpError error) {

                                LogUtil.LogMe("HaloCHttpProvideruserDenyRequest onErrorResponse: " + error.getMessage());
                                callback.onFailed(error.getMessage());

                            }

                        },
                        HaloXCommonCore.yeslog, (short) 2) {

                    @Override
                    public void getHeaders(Map headers) {
                        // Delegates to the base request, so this call adds no headers of its own
                        // (no Authorization, no User-Agent).
                        super.getHeaders(headers);
                    }

                };

                //put request to queue
                YesHttpEngine.getYesHttpEngine().send(userDenyRequest);
            }
        });
    }

    /**
     * Same GET-and-status-check flow as userDeny, except that the URL is not logged before the
     * task runs.
     */
    public static void pushDecline(String url, PushDataBean bean, AuthResultCallback callback) {
        HeavyTaskRunner.runTask(new Tasker() {
            @Override
            public void onTask() {
                StringRequest pushDeclineRequest = new StringRequest(HttpMethod.GET, url,
                        new TextBaseResponseListener() {
                            @Override
                            public void responseMe(String response) {

                                try {
                                    LogUtil.LogMe("HaloCHttpProviderpushDeclineRequest Response: " + response);

                                    JSONObject jo = new JSONObject(response);
                                    String status = jo.has("status") ? jo.getString("status") : "";

                                    if (status.equalsIgnoreCase("success")) {
                                        callback.onSuccess(response);
                                    } else {
                                        callback.onFailed(response);
                                    }

                                } catch (Exception e) {
                                    callback.onFailed(e.getMessage());
                                }
                            }
                        },
                        new Response.ErrorListener() {
                            @Override

                            public void onErrorResponse(YesHttpError error) {

                                LogUtil.LogMe("HaloCHttpProviderpushDeclineRequest onErrorResponse: " + error.getMessage());
                                callback.onFailed(error.getMessage());

                            }

                        },
                        HaloXCommonCore.yeslog, (short) 2) {

                    @Override
                    public void getHeaders(Map headers) {
                        super.getHeaders(headers);
                    }

                };

                //put request to queue
                YesHttpEngine.getYesHttpEngine().send(pushDeclineRequest);
            }
        });
    }

    // The result comes back as a redirect whose Location carries the token or error parameters.
    public static void tokenAuthenticate(final Context context,final String refreshToken,
                                          final AaidPwdAuthsvcRequestBean bean, final AuthsvcRequestListener listener, final Map headers) {

        // The policy id is set on the caller's bean before buildAuthUrl runs below. Because of
        // this the query string starts with PolicyId=, and the change remains visible on the bean
        // after the call.
        bean.setPolicyId("urn:ibm:security:authentication:asf:tokenAuthenticator");
        // Filled by processResponseHeaders with the first value of each response header. Every
        // AuthsvcError built in this method and the success response carry this same map, holding
        // whatever has been stored by the time each one is built.
        final Map responseHeaders = new HashMap();

        // The result of this flow is decided here, from the status code and Location header,
        // rather than from a response body. Every branch ends with at most one listener call.
        final ResponseCodeHandler responseCodeHandler = new BaseResponseCodeHandler() {
            @Override
            public void onResponseCode(URLConnection connection, int responseCode) {

                LogUtil.LogMe("HaloCHttpProviderIn tokenAuthenticatorRequest responseCode: " + responseCode);

                // Codes that allowedCode rejects end the flow at once. The failure reports the
                // code as a string, for example "500", along with the client id and state from the
                // request bean.
                if (!allowedCode(responseCode + "")) {

                    if (listener != null) {
                        AuthsvcError authsvcError = new AuthsvcError(bean.getClient_id(), bean.getState(), "backend error",
                                "backend is responding with responseCode:" + responseCode,
                                responseCode + "", responseHeaders);
                        listener.onFailed(authsvcError);
                    }

                    return;
                }

                // The Location header holds the redirect target, whose parameters carry the token
                // fields or the error fields.
                String locationStr = connection.getHeaderField("Location");

                LogUtil.LogMe("HaloCHttpProviderIn tokenAuthenticatorRequest the location on http " +
                        "302 is :" + locationStr);

                // The redirect must start with the bean's redirect URI. A missing header, or one
                // pointing anywhere else, is a failure, so parameters are never parsed from an
                // unexpected target.
                if (locationStr == null || !locationStr.startsWith(bean.getRedirect_uri())) {

                    LogUtil.LogMe("HaloCHttpProviderIn tokenAuthenticatorRequest the " + responseCode + " location is " +
                            "null or not start with Redirect_uri ");

                    if (listener != null) {
                        AuthsvcError authsvcError = new AuthsvcError(bean.getClient_id(), bean.getState(),
                                "backend error", " location is null or not start with Redirect_uri ",
                                responseCode + "", responseHeaders);
                        listener.onFailed(authsvcError);
                    }
                    return;
                }
                // Strips the redirect URI and '#' so that only the fragment parameters remain. For
                // example, with redirect URI R, the Location "R#code=abc&state=s1" becomes
                // "code=abc&state=s1" before it is turned into a map.
                if (locationStr.startsWith(bean.getRedirect_uri() + "#")) {
                    locationStr = locationStr.replace(bean.getRedirect_uri() + "#", "");
                }
                // A null map from urlStringToMap is reported as empty parameters. Only null is
                // caught here; an empty but non-null map goes on to the error check.
                Map jobParas = SystemUtil.urlStringToMap(locationStr);

                if(jobParas == null)
                {
                    LogUtil.LogMe("HaloCHttpProviderIn tokenAuthenticatorRequest empty parameters in Redirect_uri..");

                    if (listener != null)
                    {
                        AuthsvcError authsvcError = new AuthsvcError(bean.getClient_id(), bean.getState(),
                                "backend error", "empty parameters in Redirect_uri..",
                                responseCode + "", responseHeaders);
                        listener.onFailed(authsvcError);
                    }
                    return;
                }

                LogUtil.LogMe("HaloCHttpProviderIn tokenAuthenticatorRequest the size of parameters in Redirect_uri:"+jobParas.size());

                // Only the parameter names are logged, not their values.
                for(Object key:jobParas.keySet())
                {
                    LogUtil.LogMe("HaloCHttpProviderIn tokenAuthenticatorRequest: "+(String)key);
                }

                // Built with the no-argument constructor, so it holds only what the redirect
                // supplies. The full Location string is kept so listeners can inspect the raw
                // reply.
                AuthsvcError authsvcError = new AuthsvcError();
                authsvcError.setFullFailedResponse(locationStr);

                try {

                    // ReadMap is given this bean and the parameter map. JSONException,
                    // IllegalArgumentException and IllegalAccessException each become a "backend
                    // error" carrying the exception message, and each returns so that no success
                    // is reported afterwards.
                    DroidJsonHandler.ReadMap(authsvcError, jobParas, HaloXCommonCore.logProvider);

                    LogUtil.LogMe("HaloCHttpProviderIn tokenAuthenticatorRequest authsvcError:"+authsvcError);

                } catch (JSONException e) {
                    LogUtil.LogMe("HaloCHttpProviderIn tokenAuthenticatorRequest JSONException:"+e.getMessage());

                    if (listener != null) {
                        AuthsvcError authsvcErrorWorse = new AuthsvcError(bean.getClient_id(),
                                bean.getState(), "backend error", e.getMessage(),
                                responseCode + "", responseHeaders);
                        listener.onFailed(authsvcErrorWorse);
                    }
                    return;
                } catch (IllegalArgumentException e) {
                    LogUtil.LogMe("HaloCHttpProviderIn tokenAuthenticatorRequest .IllegalArgumentException:"+e.getMessage());

                    if (listener != null) {
                        AuthsvcError authsvcErrorWorse = new AuthsvcError(bean.getClient_id(),
                                bean.getState(), "backend error", e.getMessage(),
                                responseCode + "", responseHeaders);
                        listener.onFailed(authsvcErrorWorse);
                    }
                    return;
                } catch (IllegalAccessException e) {
                    LogUtil.LogMe("HaloCHttpProviderIn tokenAuthenticatorRequest .IllegalAccessException:"+e.getMessage());


                    if (listener != null) {
                        AuthsvcError authsvcErrorWorse = new AuthsvcError(bean.getClient_id(),
                                bean.getState(), "backend error", e.getMessage(),
                                responseCode + "", responseHeaders);
                        listener.onFailed(authsvcErrorWorse);
                    }
                    return;
                }

                // The presence of either error or error_description after the map is read decides
                // failure. In that case the parsed error object itself goes to the listener, not a
                // rebuilt one.
                if (authsvcError.getError() != null
                        || authsvcError.getError_description() != null) {
                    if (listener != null) {
                        listener.onFailed(authsvcError);
                    }
                } else
                {
                    // no error parameters, so the redirect carries a successful response
                    AuthsvcResponse authsvcResponse = new AuthsvcResponse();
                    // The success object also keeps the full Location string alongside the fields
                    // read from the parameters.
                    authsvcResponse.setFullSuccessResponse(locationStr);
                    try {

                        // The same three failure types are handled as above, but here they end a
                        // path that would otherwise have succeeded.
                        DroidJsonHandler.ReadMap(authsvcResponse, jobParas,
                                HaloXCommonCore.logProvider);

                        LogUtil.LogMe("HaloCHttpProviderIn tokenAuthenticatorRequest authsvcResponse:"+authsvcResponse);
                    } catch (JSONException e) {
                        LogUtil.LogMe("HaloCHttpProviderIn tokenAuthenticatorRequest authsvcResponse .JSONException:"+e.getMessage());

                        if (listener != null) {
                            AuthsvcError authsvcErrorWorse = new AuthsvcError(bean.getClient_id(),
                                    bean.getState(), "backend error", e.getMessage(),
                                    responseCode + "", responseHeaders);
                            listener.onFailed(authsvcErrorWorse);
                        }
                        return;
                    } catch (IllegalArgumentException e) {
                        LogUtil.LogMe("HaloCHttpProviderIn tokenAuthenticatorRequest authsvcResponse .IllegalArgumentException:"+e.getMessage());


                        if (listener != null) {
                            AuthsvcError authsvcErrorWorse = new AuthsvcError(bean.getClient_id(),
                                    bean.getState(), "backend error", e.getMessage(),
                                    responseCode + "", responseHeaders);
                            listener.onFailed(authsvcErrorWorse);
                        }
                        return;
                    } catch (IllegalAccessException e) {
                        LogUtil.LogMe("HaloCHttpProviderIn tokenAuthenticatorRequest authsvcResponse .IllegalAccessException:"+e.getMessage());

                        if (listener != null) {
                            AuthsvcError authsvcErrorWorse = new AuthsvcError(bean.getClient_id(),
                                    bean.getState(), "backend error", e.getMessage(),
                                    responseCode + "", responseHeaders);
                            listener.onFailed(authsvcErrorWorse);
                        }
                        return;
                    }

                    // The shared header map is attached just before onSuccess, so the listener
                    // sees the response headers stored so far.
                    authsvcResponse.setHttpResponseHeader(responseHeaders);
                    if (listener != null) {
                        listener.onSuccess(authsvcResponse);
                    }
                }


            }
        };
        // Built from the bean after its policy id is set. The caller's headers map is applied
        // later, in getHeaders.
        String urlx = buildAuthUrl(bean);

        // Unlike most helpers here, this request is sent straight from the calling thread rather
        // than inside a HeavyTaskRunner task.
        JsonRequest homesRequest = new JsonRequest(urlx,
           new TextBaseResponseListener() {
                @Override
                public void responseMe(String response) {

                    // A reply that arrives here as body text is reported as a failure with code
                    // "-1". A success is only produced by the redirect path in the code handler.
                    LogUtil.LogMe("HaloCHttpProviderIn tokenAuthenticatorRequest response msg " + response);

                    if (listener != null) {
                        AuthsvcError authsvcError = new AuthsvcError(bean.getClient_id(), bean.getState(),
                                "onErrorResponsex", response,
                                "-1", responseHeaders);
                        // The raw body is also stored as the full failed response, so the listener
                        // has it in both the description and this field.
                        authsvcError.setFullFailedResponse(response);
                        listener.onFailed(authsvcError);
                    }
                }
            },new Response.ErrorListener() {
                @Override
                public void onErrorResponse(YesHttpError error) {

                    LogUtil.LogMe("HaloCHttpProviderIn tokenAuthenticatorRequest ErrorListener.onErrorResponse:" + error.getMessage());

                    if (listener != null) {
                        AuthsvcError authsvcError = new AuthsvcError(bean.getClient_id(), bean.getState(),
                                "onErrorResponsex", error.getMessage(),
                                "-1", responseHeaders);
                        // onFailed is called even when the message is empty or null.
                        listener.onFailed(authsvcError);
                    }
                }
            },
            HaloXCommonCore.yeslog, (short) 2) {
                @Override
                public String JsonBodyBuilder() {

                    JSONObject json = new JSONObject();

                    try {
                        LogUtil.LogMe("HaloCHttpProvidertokenAuthenticator - API params");
                        // Each device field is added only when non-null, so a bean with no device
                        // data sends only clientID and refreshToken.
                        if (bean.getClient_id() != null)
                        {
                            json.put("clientID", bean.getClient_id());
                        }
                        // refreshToken is written without any check, unlike every other field in
                        // this body.
                        json.put("refreshToken", refreshToken);
                        if(bean.getDeviceMake() != null)
                        {
                            json.put("deviceMake", bean.getDeviceMake());
                        }
                        if(bean.getDeviceModel() != null)
                        {
                            json.put("deviceModel", bean.getDeviceModel());
                        }
                        if(bean.getDeviceType() != null)
                        {
                            json.put("deviceType", bean.getDeviceType());
                        }
                        if(bean.getDeviceIdentifier() != null)
                        {
                            json.put("deviceIdentifier", bean.getDeviceIdentifier());
                        }
                        if (bean.getDeviceOS() != null)
                        {
                            json.put("deviceOS", bean.getDeviceOS());
                        }
                        if (bean.getDeviceOSVersion() != null)
                        {
                            json.put("deviceOSVersion", bean.getDeviceOSVersion());
                        }
                        if (bean.getPushToken() != null)
                        {
                            json.put("pushToken", bean.getPushToken());
                        }
                        if (bean.getMkUUID() != null)
                        {
                            json.put("mkUUID", bean.getMkUUID());
                        }
                        if (bean.getMkVersion() != null)
                        {
                            json.put("mkVersion", bean.getMkVersion());
                        }
                        if (bean.getMkSDKVersion() != null)
                        {
                            json.put("mkSDKVersion", bean.getMkSDKVersion());
                        }
                        if (bean.getMkLanguage() != null)
                        {
                            json.put("mkLanguage", bean.getMkLanguage());
                        }
                    } catch (JSONException ex) {
                        // A JSON failure is only logged, and the partly built body is still sent.
                        LogUtil.LogMe("HaloCHttpProviderError: " + ex.getLocalizedMessage());
                    }

                    // Logs key names only, keeping the refresh token out of the log.
                    LogUtil.LogMe("HaloCHttpProviderjson body : " + json.names());
                    return json.toString();
                }

                @Override
                public ResponseCodeHandler getCodeHandler() {
                    // Supplies the handler defined above. This override is the only link between
                    // the request and the redirect handling.
                    return responseCodeHandler;
                }

                @Override
                public int getConnectTimeout() {
                    // MIGRATION_TIMEOUT is multiplied by 1000, so it is read as seconds. For
                    // example, a value of 30 would give a 30000 ms connect timeout.
                    return Constants.MIGRATION_TIMEOUT * 1000;
                }

                @Override
                public void getHeaders(Map requestHeaders) {
                    // The defaults are written first, so a caller header with the same name, such
                    // as Content-Type, replaces them in the loop below.
                    requestHeaders.put("accept", "application/json");
                    requestHeaders.put("Content-Type", "application/json");

                    boolean _userAgent = false;

                    if (headers != null && !headers.isEmpty()) {
                        Set<String> headerNames = headers.keySet();
                        if (headerNames != null && !headerNames.isEmpty()) {

                            for (String key : headerNames) {
                                // The match ignores case. A caller entry "user-agent" therefore
                                // counts as a User-Agent and stops the system value from being
                                // added, while the caller's own key is copied as written.
                                if ("User-Agent".equalsIgnoreCase(key)) {
                                    _userAgent = true;
                                }
                                requestHeaders.put(key, headers.get(key));
                            }
                        }
                    }
                    if (!_userAgent) {
                        try {
                            // http.agent is the platform's default agent string. A failure to read
                            // it is logged and the request goes out without this header.
                            requestHeaders.put("User-Agent", System.getProperty("http.agent"));
                        } catch (Exception e) {
                            LogUtil.LogMe("HaloCHttpProviderUser-Agent property cannot be retrieved from System");
                        }
                    }
                }

                @Override
                public int getReadTimeout() {
                    // Uses the same seconds-to-milliseconds conversion as the connect timeout.
                    return Constants.MIGRATION_TIMEOUT * 1000;
                }

                @Override
                public void processResponseHeaders(Map headerFields) {

                    // keep only the first value of each response header
                    if (headerFields != null && !headerFields.isEmpty()) {

                        Set<String> headerNames = headerFields.keySet();
                        if (headerNames != null && !headerNames.isEmpty()) {

                            for (String key : headerNames) {

                                // Each header value list is reduced to its first element and
                                // turned into a string. Later values for a repeated header such as
                                // Set-Cookie are not kept.
                                responseHeaders.put(key, (String.valueOf(((List<String>)headerFields.get(key)).get(0))));
                                LogUtil.LogMe("HaloCHttpProviderResponse Header : " + key + ", value: " + ((List<String>)headerFields.get(key)).get(0));

                            }
                        }
                    }
                }
            };
        YesHttpEngine.getYesHttpEngine().send(homesRequest);

    }

    // Exchanges an authorization code for an access token.
    public static void requestAccessToken(final Context context,
                                           final String authCode, final ClientAppInforBean clientInfo,
                                           final AccessTokenResponse accessTokenResponse, final Map headers) {

        // POSTs form parameters to the client's request URL. ObjectResponse wraps a
        // UniversalCallBack whose two paths forward to accessTokenResponse. The request is sent
        // from the calling thread, with no background task.
        StringRequest myReq = new StringRequest(HttpMethod.POST,
                clientInfo.getRequestUrl(), new ObjectResponse(new UniversalCallBack() {

            @Override
            public void OnFailed(Object result) {
                // A null accessTokenResponse makes this path a no-op. The result is cast to
                // MyError before it is forwarded.
                if (accessTokenResponse != null) {
                    accessTokenResponse.onTokenFailed((MyError) result);
                }
            }

            @Override
            public void onSuccess(Object result) {
                // The result is cast to AuthsvcResponse, which matches the class named by
                // getOnSuccessInstance below.
                notifySuccess((AuthsvcResponse) result);
            }

            private void notifySuccess(AuthsvcResponse result) {
                if (accessTokenResponse != null) {
                    accessTokenResponse.onTokenSuccess(result);
                }
            }

        }) {
            @Override
            public Class getOnFailedInstance() {
                return DefaultFailObject.class;
            }


            @Override
            public Class getOnSuccessInstance() {
                // Names the class for a successful reply, which is the same type the onSuccess
                // cast expects.
                return AuthsvcResponse.class;
            }

        },

                new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(YesHttpError error) {

                        // Logged through yeslog rather than LogUtil, unlike the rest of this
                        // class.
                        HaloXCommonCore.yeslog.e("the onErrorResponse:" + error.getMessage());

                        // Engine errors are wrapped in a MyError with the code "tokenError" and
                        // the engine's message.
                        accessTokenResponse.onTokenFailed(new MyError("tokenError", error.getMessage(), null));
                    }
                }, HaloXCommonCore.yeslog, (short) 2) {
            @Override
            public void getParams(Map params) {
                // grant_type is always authorization_code. code, client_id and redirect_uri are
                // each added only when non-empty, so an empty authCode sends a grant without a
                // code.
                params.put("grant_type", "authorization_code");
                if (!TextUtils.isEmpty(authCode)) {
                    params.put("code", authCode);
                }

                if (!TextUtils.isEmpty(clientInfo.getClientId_AuthorizeCode())) {
                    params.put("client_id", clientInfo.getClientId_AuthorizeCode());
                }

                if (!TextUtils.isEmpty(clientInfo.getRedirect_uri())) {
                    params.put("redirect_uri", clientInfo.getRedirect_uri());
                }

            }

            public void getHeaders(Map requestHeaders) {
                // Form encoding matches getParams above. No accept header is set here, unlike
                // tokenAuthenticate.
                requestHeaders.put("Content-Type", "application/x-www-form-urlencoded");

                boolean _userAgent = false;

                // Merges the caller's headers using the same rule as tokenAuthenticate: caller
                // entries override the defaults, and a caller User-Agent in any letter case stops
                // the system fallback.
                if (headers != null && !headers.isEmpty()) {
                    Set<String> headerNames = headers.keySet();
                    if (headerNames != null && !headerNames.isEmpty()) {

                        for (String key : headerNames) {
                            if ("User-Agent".equalsIgnoreCase(key)) {
                                _userAgent = true;
                            }
                            requestHeaders.put(key, headers.get(key));
                        }
                    }
                }

                if (!_userAgent) {
                    try {
                        requestHeaders.put("User-Agent", System.getProperty("http.agent"));
                    } catch (Exception e) {
                        LogUtil.LogMe("HaloCHttpProviderUser-Agent property cannot be retrieved from System");
                    }
                }
            }

            @Override
            public int getConnectTimeout() {
                // Uses the same seconds-based MIGRATION_TIMEOUT as tokenAuthenticate, for both the
                // connect and read timeouts.
                return Constants.MIGRATION_TIMEOUT * 1000;
            }

            @Override
            public int getReadTimeout() {
                return Constants.MIGRATION_TIMEOUT * 1000;
            }

        };
        YesHttpEngine.getYesHttpEngine().send(myReq);

    }

    /**
     * Inside a HeavyTaskRunner task, sends the device registration fields as JSON with the bean's
     * bearer token. Its success and failure rules differ from the other helpers in both the status
     * test and what is passed to onFailed.
     */
    public static void updateDeviceInfo(final String url, final UpdateDeviceInfoBean bean, DeviceInfoCallback2 callback) {
        HeavyTaskRunner.runTask(new Tasker() {
            @Override
            public void onTask() {

                JsonRequest mRequest = new JsonRequest(url,
                        new TextBaseResponseListener() {
                            @Override
                            public void responseMe(String response) {
                                try {
                                    LogUtil.LogMe("HaloCHttpProviderupdateDeviceInfoRequest Response: " + response);

                                    JSONObject jo = new JSONObject(response);
                                    // A missing status becomes "", which contains no "SUCCESS" and
                                    // so fails.
                                    String status = jo.has("status") ? jo.getString("status") : "";

                                    // This success rule is looser than the others: any status
                                    // containing "SUCCESS" in any case passes, unless it contains
                                    // "UNSUCCESS", so "partial_success" counts as success.
                                    if (status.toUpperCase().contains("SUCCESS") && !status.toUpperCase().contains("UNSUCCESS")) {
                                        callback.onSuccess(response);
                                    } else {
                                        callback.onFailed(response);
                                    }

                                } catch (Exception e) {
                                    // Unlike the other helpers, a parse failure here passes the
                                    // raw reply body to onFailed, not the exception message.
                                    callback.onFailed(response);
                                }
                            }
                        },
                        new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(YesHttpError error) {
                                LogUtil.LogMe("HaloCHttpProviderupdateDeviceInfoRequest onErrorResponse: " + error.getMessage());
                                // The YesHttpError object itself is passed, not its message, so
                                // DeviceInfoCallback2 receives either a String or an error object
                                // in onFailed.
                                callback.onFailed(error);
                            }

                        }, HaloXCommonCore.yeslog, (short) 2) {

                    @Override
                    public String JsonBodyBuilder() {
                        JSONObject json = new JSONObject();

                        try {
                            // Every field is added only when non-null. A bean with nothing set
                            // produces the body "{}".
                            if (bean.getDeviceIdentifier() != null) {
                                json.put("deviceIdentifier", bean.getDeviceIdentifier());
                            }
                            if (bean.getDeviceOS() != null) {
                                json.put("deviceOS", bean.getDeviceOS());
                            }
                            if (bean.getPushToken() != null) {
                                json.put("pushToken", bean.getPushToken());
                            }
                            if (bean.getDeviceMake() != null) {
                                json.put("deviceMake", bean.getDeviceMake());
                            }
                            if (bean.getDeviceModel() != null) {
                                json.put("deviceModel", bean.getDeviceModel());
                            }
                            if (bean.getDeviceType() != null) {
                                json.put("deviceType", bean.getDeviceType());
                            }
                            if (bean.getDeviceOSVersion() != null) {
                                json.put("deviceOSVersion", bean.getDeviceOSVersion());
                            }
                            if (bean.getMkUUID() != null) {
                                json.put("mkUUID", bean.getMkUUID());
                            }
                            if (bean.getMkVersion() != null) {
                                json.put("mkVersion", bean.getMkVersion());
                            }
                            if (bean.getMkSDKVersion() != null) {
                                json.put("mkSDKVersion", bean.getMkSDKVersion());
                            }
                            if (bean.getMkLanguage() != null) {
                                json.put("mkLanguage", bean.getMkLanguage());
                            }
                            // The token arrays are sent under the same key names ("eapToken",
                            // "mspToken") that userAuthorize uses for single tokens.
                            if (bean.getEapTokenArray() != null) {
                                json.put("eapToken", bean.getEapTokenArray());
                            }
                            if (bean.getMspTokenArray() != null) {
                                json.put("mspToken", bean.getMspTokenArray());
                            }

                        } catch (JSONException ex) {
                            LogUtil.LogMe("updateDeviceInfoRequest Error: " + ex.getLocalizedMessage());
                        }

                        LogUtil.LogMe("HaloCHttpProviderupdateDeviceInfoRequest request body: " + json.names());
                        return json.toString();
                    }

                    @Override
                    public void getHeaders(Map headers) {
                        headers.put("Content-Type", "application/json");
                        headers.put("accept", "application/json");
                        headers.put("Authorization", "bearer " + bean.getAccessToken());
                        if (!TextUtils.isEmpty(DeviceMetadata.getUserAgent()))
                            headers.put("User-Agent",DeviceMetadata.getUserAgent());
                    }

                    @Override
                    public int getConnectTimeout() {
                        // 3 seconds to connect is much shorter than the 60 seconds used by the
                        // push calls. The read timeout is left at the base request's value.
                        return 3 * 1000;
                    }
                };

                //put request to queue
                YesHttpEngine.getYesHttpEngine().send(mRequest);
            }
        });
    }

    /**
     * The URL is resolved from the context on the caller's thread, and the request is then sent
     * inside a HeavyTaskRunner task. There is no Authorization header, and device identity is
     * taken from DeviceMetadata.
     */
    public static void trustTokenState(Context context, String trustToken, AuthResultCallback callback) {
        String url = EndpointsManager.getRequestUrlForTrustTokenStatePath(context);
        LogUtil.LogMe("HaloCHttpProvidertrustTokenStateRequest Url: " + url);
        HeavyTaskRunner.runTask(new Tasker() {
            @Override
            public void onTask() {
                JsonRequest trustTokenStateRequest = new JsonRequest(url,
                        new TextBaseResponseListener() {
                            @Override
                            public void responseMe(String response) {

                                try {
                                    LogUtil.LogMe("HaloCHttpProvidertrustTokenStateRequest Response: " + response);
                                    // Any reply delivered here counts as success, with no status
                                    // check. The catch only runs if logging or the callback's
                                    // onSuccess throws, and in that case onFailed is called after
                                    // onSuccess has been entered.
                                    callback.onSuccess(response);
                                } catch (Exception e) {
                                    callback.onFailed(e.getMessage());
                                }
                            }
                        },
                        new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(YesHttpError error) {
                                LogUtil.LogMe("HaloCHttpProvidertrustTokenStateRequest onErrorResponse: " + error.getMessage());
                                callback.onFailed(error.getMessage());
                            }

                        },
                        HaloXCommonCore.yeslog, (short) 2) {


                    @Override
                    public String JsonBodyBuilder() {
                        JSONObject json = new JSONObject();

                        try {
                            // The trust token is added only when non-empty. Every other field
                            // below is written unconditionally from DeviceMetadata,
                            // IntentConstants and SystemUtil2.
                            if (!TextUtils.isEmpty(trustToken)) {
                                json.put("halo_trust_token", trustToken);
                            }
                            json.put("deviceOS", "Android");
                            json.put("deviceIdentifier", DeviceMetadata.getDeviceIdentifier());
                            json.put("deviceMake", DeviceMetadata.getManufacturer());
                            json.put("deviceModel", DeviceMetadata.getModel());
                            json.put("deviceType", DeviceMetadata.getDeviceType());
                            json.put("deviceOSVersion", DeviceMetadata.getOsVersion());
                            json.put("mkUUID", IntentConstants.mkUUId);
                            json.put("mkVersion", DeviceMetadata.getLibraryVersion());
                            json.put("mkSDKVersion", DeviceMetadata.getSdkVersion());
                            json.put("mkLanguage", SystemUtil2.getCCLanguage());
                        } catch (JSONException ex) {
                            LogUtil.LogMe("trustTokenStateRequest Error: " + ex.getLocalizedMessage());
                        }

                        LogUtil.LogMe("HaloCHttpProvidertrustTokenStateRequest request body: " + json.names());
                        return json.toString();
                    }

                    @Override
                    public void getHeaders(Map headers) {
                        headers.put("Content-Type", "application/json");
                        headers.put("accept", "application/json");
                        // Only Content-Type, accept and an optional User-Agent are set, so this
                        // request carries no bearer token.
                        if (!TextUtils.isEmpty(DeviceMetadata.getUserAgent()))
                            headers.put("User-Agent",DeviceMetadata.getUserAgent());
                    }

                    @Override
                    public int getConnectTimeout() {
                        return 60000;
                    }


                };

                //put request to queue
                YesHttpEngine.getYesHttpEngine().send(trustTokenStateRequest);
            }
        });
    }

    /**
     * Resolves the state URL from the context, then inside a HeavyTaskRunner task posts the device
     * code with the bean's bearer token. Success depends on the reply's keys, not on a status
     * field.
     */
    public static void hcasState(Context context, String deviceCode, PushDataBean bean, AuthResultCallback callback) {
        String url = EndpointsManager.getRequestUrlForHcasState(context);
        LogUtil.LogMe("HaloCHttpProviderhcasStateRequest Url: " + url);
        HeavyTaskRunner.runTask(new Tasker() {
            @Override
            public void onTask() {
                JsonRequest hcasStateRequest = new JsonRequest(url,
                        new TextBaseResponseListener() {
                            @Override
                            public void responseMe(String response) {
                                try {
                                    LogUtil.LogMe("HaloCHttpProviderhcasStateRequest Response: " + response);

                                    JSONObject jo = new JSONObject(response);
                                    // Worked cases: {"verification_uri_complete":"v"} gives
                                    // onSuccess. {"verification_uri_complete":"v","error":"e"}
                                    // gives onFailed, because any error key wins. A reply without
                                    // verification_uri_complete fails too.
                                    if (jo.has("verification_uri_complete") && !jo.has("error")) {
                                        callback.onSuccess(response);
                                    } else {
                                        callback.onFailed(response);
                                    }

                                } catch (Exception e) {
                                    callback.onFailed(e.getMessage());
                                }
                            }
                        },
                        new Response.ErrorListener() {
                            @Override

                            public void onErrorResponse(YesHttpError error) {

                                LogUtil.LogMe("HaloCHttpProviderhcasStateRequest onErrorResponse: " + error.getMessage());
                                callback.onFailed(error.getMessage());

                            }

                        },
                        HaloXCommonCore.yeslog, (short) 2) {

                    @Override
                    public String JsonBodyBuilder() {
                        JSONObject json = new JSONObject();

                        try {
                            // An empty device code is left out, and deviceOS is still sent, so the
                            // body is never empty.
                            if (!TextUtils.isEmpty(deviceCode)) {
                                json.put("device_code", deviceCode);
                            }
                            json.put("deviceOS", "Android");
                        } catch (JSONException ex) {
                            LogUtil.LogMe("hcasStateRequest Error: " + ex.getLocalizedMessage());
                        }

                        LogUtil.LogMe("HaloCHttpProviderhcasStateRequest request body: " + json.names());
                        return json.toString();
                    }

                    @Override
                    public void getHeaders(Map headers) {
                        headers.put("Content-Type", "application/json");
                        headers.put("accept", "application/json");
                        // The bearer token comes from the bean, and the rest of the bean is not
                        // read in this method.
                        headers.put("Authorization", "bearer " + bean.getAccessToken());
                        if (!TextUtils.isEmpty(DeviceMetadata.getUserAgent()))
                            headers.put("User-Agent",DeviceMetadata.getUserAgent());
                    }

                    @Override
                    public int getConnectTimeout() {
                        return 60000;
                    }


                };

                //put request to queue
                YesHttpEngine.getYesHttpEngine().send(hcasStateRequest);
            }
        });
    }

    /**
     * The URL comes from the application context held by LoginSdkSetup rather than from a
     * parameter. It is resolved before the task starts, so that context must already be set when
     * this is called.
     */
    public static void getSimInfo(final String clientId, final JSONArray eapToken, AuthResultCallback callback) {
        final String url = EndpointsManager.getRequestUrlForSimInfo(LoginSdkSetup.getAppContext());

        HeavyTaskRunner.runTask(new Tasker() {
            @Override
            public void onTask() {
                JsonRequest getSimInfoRequest = new JsonRequest(url,
                        new TextBaseResponseListener() {
                            @Override
                            public void responseMe(String response) {

                                try {
                                    LogUtil.LogMe("HaloCHttpProvidergetSIMInfoRequest Response: " + response);

                                    JSONObject jo = new JSONObject(response);
                                    String status = jo.has("status") ? jo.getString("status") : "";

                                    // Uses the same case-insensitive "success" status rule as
                                    // pushAuthorize, and parse errors pass the exception message.
                                    if (status.equalsIgnoreCase("success")) {
                                        callback.onSuccess(response);
                                    } else {
                                        callback.onFailed(response);
                                    }

                                } catch (Exception e) {
                                    callback.onFailed(e.getMessage());
                                }
                            }
                        },
                        new Response.ErrorListener() {
                            @Override

                            public void onErrorResponse(YesHttpError error) {

                                LogUtil.LogMe("HaloCHttpProvidergetSIMInfoRequest onErrorResponse: " + error.getMessage());
                                callback.onFailed(error.getMessage());

                            }

                        },
                        HaloXCommonCore.yeslog, (short) 2) {


                    @Override
                    public String JsonBodyBuilder() {
                        JSONObject json = new JSONObject();

                        try {

                            // The EAP token array is optional. deviceOS and clientID are written
                            // every time.
                            if (eapToken != null) {
                                json.put("eapToken", eapToken);
                            }
                            json.put("deviceOS", "Android");
                            json.put("clientID", clientId);

                        } catch (JSONException ex) {
                            LogUtil.LogMe("getSIMInfoRequest Error: " + ex.getLocalizedMessage());
                        }

                        LogUtil.LogMe("HaloCHttpProvidergetSIMInfoRequest request body: " + json.names());
                        return json.toString();
                    }

                    @Override
                    public void getHeaders(Map headers) {
                        // Sets only Content-Type and an optional User-Agent: no accept header and
                        // no Authorization.
                        headers.put("Content-Type", "application/json");
                        if (!TextUtils.isEmpty(DeviceMetadata.getUserAgent()))
                            headers.put("User-Agent",DeviceMetadata.getUserAgent());
                    }

                    @Override
                    public int getConnectTimeout() {
                        return 60000;
                    }


                };

                //put request to queue
                YesHttpEngine.getYesHttpEngine().send(getSimInfoRequest);
            }
        });
    }

    /**
     * Fire-and-forget analytics post. body is sent as it is, and the only lasting effect of a
     * reply is storing the stack cookie in SSAFMetricsProvider for later requests.
     */
    public static void sendSsafAnalytics(String url, String body) {

        try {
            // A new single-thread executor is created on every call, and the request is built and
            // sent on that thread.
            ExecutorService executor = Executors.newSingleThreadExecutor();
            executor.execute(new Runnable() {
                @Override
                public void run() {

                    final CookieManager cookieManager = new CookieManager();
                    // Installs a fresh CookieManager as the process-wide default handler,
                    // replacing any earlier one. Its store is the one scanned for cookies when the
                    // reply arrives.
                    CookieHandler.setDefault(cookieManager);

                    JsonRequest request = new JsonRequest(url,
                            new TextBaseResponseListener() {
                                @Override
                                public void responseMe(String response) {

                                    // Walks every cookie in the store and keeps the value of the
                                    // one named azure_ssaf_stack. Other cookies are ignored.
                                    List<HttpCookie> httpCookies = cookieManager.getCookieStore().getCookies();
                                    for (HttpCookie httpCookie : httpCookies){
                                        if(httpCookie.getName().equals("azure_ssaf_stack")){
                                            // keep the SSAF stack cookie value
                                            SSAFMetricsProvider.getInstance().setSSAFStack(httpCookie.getValue());
                                        }
                                    }
                                    LogUtil.LogMe("SSAF - sendSSAFAnalyticsRequest Success.");
                                }
                            },
                            new Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(YesHttpError error) {
                                    // Failures are only logged, and nothing is reported to the
                                    // caller.
                                    LogUtil.LogMe("SSAF - sendSSAFAnalyticsRequest Failed - " + error.getMessage());
                                }
                            }, HaloXCommonCore.yeslog, (short) 2) {

                        @Override
                        public String JsonBodyBuilder() {
                            // The caller's string is returned unchanged as the JSON body, with no
                            // validation.
                            return body;
                        }

                        @Override
                        public void getHeaders(Map headers) {
                            headers.put("Content-Type", "application/json");

                            if (!TextUtils.isEmpty(DeviceMetadata.getUserAgent())) {
                                // The agent string is the device User-Agent, a space, then the app
                                // version followed directly by appendUserAgentValue() with no
                                // separator. It is only built when the base User-Agent is
                                // non-empty.
                                String appendedUserAgent = DeviceMetadata.getUserAgent()+" "+ SSAFMetricsProvider.getInstance().getAppVersion() + SSAFMetricsProvider.getInstance().appendUserAgentValue();
                                headers.put("User-Agent", appendedUserAgent);
                            }

                            // Adding Cookie Header with Azure-SSAF-STACK
                            if(!TextUtils.isEmpty(SSAFMetricsProvider.getInstance().getSSAFStack())){
                                // A stored stack value is sent twice: as its own header and inside
                                // the Cookie header built by SSAFMetricsProvider.
                                headers.put("azure_ssaf_stack", SSAFMetricsProvider.getInstance().getSSAFStack());
                                headers.put("Cookie", SSAFMetricsProvider.getInstance().addAzureSSAFStackCookie());
                            }
                        }

                        @Override
                        public int getConnectTimeout() {
                            // 3-second connect and read limits keep analytics from holding the
                            // worker thread long.
                            return 3000;
                        }

                        @Override
                        public int getReadTimeout() {
                            return 3000;
                        }

                    };

                    //put request to queue
                    YesHttpEngine.getYesHttpEngine().send(request);
                }
            });
            // shutdown stops new tasks but lets the submitted one finish, after which the
            // executor's thread can end.
            executor.shutdown();
        } catch (Exception ex) {

        }
    }

    /**
     * Joins the response types and scopes with '+' and appends every non-null parameter to the
     * request URL's query string. Only client id, redirect URI, state, response mode and nonce are
     * URL-encoded as UTF-8.
     */
    private static String buildAuthUrl(final AaidPwdAuthsvcRequestBean param) {
        // builds the authorize url with the request parameters as query string

        StringBuilder responseTypeStrBuilder = new StringBuilder();

        // Worked case: types with values "code" and "id_token" give "code+id_token" once the
        // trailing '+' is removed. An empty array leaves the builder empty, so nothing is deleted.
        ResponseType types[] = param.getResponse_types();
        if (types != null) {
            for (ResponseType responseType : param.getResponse_types()) {
                // The '+' is appended unencoded, which form-style query decoders read as a space,
                // so "code+id_token" arrives as "code id_token".
                responseTypeStrBuilder.append(responseType.getValue()).append("+");
            }
            if (responseTypeStrBuilder.length() > 0) {
                responseTypeStrBuilder.deleteCharAt(responseTypeStrBuilder.length() - 1);
            }
        }


        StringBuilder scopeStrBuilder = new StringBuilder();
        if (param.getScopes() != null) {
            for (ScopeItem scopeItem : param.getScopes()) {
                scopeStrBuilder.append(scopeItem.getValue()).append("+");
            }
            if (scopeStrBuilder.length() > 0) {
                scopeStrBuilder.deleteCharAt(scopeStrBuilder.length() - 1);
            }
        }

        StringBuilder paraBuilder = new StringBuilder();
        // tokenAuthenticate sets the policy id before calling this, so in that flow the query
        // starts with PolicyId= and each later parameter is joined with '&'.
        if (param.getPolicyId() != null) {
            paraBuilder.append("PolicyId=").append(param.getPolicyId());
        }
        if (param.getResponse_types() != null) {
            // Response types and scopes are appended raw, because their '+' separators must not be
            // percent-encoded.
            paraBuilder.append("&response_type=").append(responseTypeStrBuilder);
        }
        if (param.getClient_id() != null) {
            paraBuilder.append("&client_id=").append(SystemUtil2.urlEncode(param.getClient_id(), "UTF-8"));
        }
        if (param.getRedirect_uri() != null) {
            paraBuilder.append("&redirect_uri=").append(SystemUtil2.urlEncode(param.getRedirect_uri(), "UTF-8"));
        }
        if (param.getScopes() != null) {
            paraBuilder.append("&scope=").append(scopeStrBuilder);
        }
        if (param.getState() != null) {
            paraBuilder.append("&state=").append(SystemUtil2.urlEncode(param.getState(), "UTF-8"));
        }
        if (param.getResponse_mode() != null) {
            paraBuilder.append("&response_mode=").append(SystemUtil2.urlEncode(param.getResponse_mode(), "UTF-8"));
        }
        if (param.getNonce() != null) {
            paraBuilder.append("&nonce=").append(SystemUtil2.urlEncode(param.getNonce(), "UTF-8"));
        }

        String url = null;
        // Worked cases: a request URL ending in '?' gets the parameters appended directly. One
        // with a '?' elsewhere gets '&' before them. One without '?' gets '?' before them.
        if (param.getRequestUrl().contains("?")) {
            url = param.getRequestUrl() + (param.getRequestUrl().endsWith("?") ? "" : "&") + paraBuilder;
        } else {
            url = param.getRequestUrl() + "?" + paraBuilder;
        }

        LogUtil.LogMe("HaloCHttpProviderurl : " + url);
        return url;
    }



}
