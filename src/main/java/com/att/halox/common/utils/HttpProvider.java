/*
 * Wraps each remote call of the sign-in, token, password, registration, push-approval and consent
 * flows in a static method. Each method builds one YesHttp request and hands it to the shared
 * YesHttpEngine. Most methods do this inside a Tasker given to HeavyTaskRunner. They take the URL
 * from the caller's bean, or from EnvSelector.endPoint when the bean's URL is empty, and fill
 * headers, form params or a JSON body by overriding the request's hook methods. Results go back
 * through the listener passed in: response text lands in responseMe or ObjectResponse, failures in
 * onErrorResponse, and some flows read the raw status or Location header in a ResponseCodeHandler.
 * Many methods create a header map per call, which processResponseHeaders fills through
 * parseResponseHeaderValues and which is then attached to the result or error.
 */
package com.att.halox.common.utils;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.att.halox.common.X509CertUtils.WebResponseCallBack;
import com.att.halox.common.X509CertUtils.WebServiceTask;
import com.att.halox.common.base.BaseResponseCodeHandler;
import com.att.halox.common.base.HaloXCommonCore;
import com.att.halox.common.beans.AccessTokenByRTBean;
import com.att.halox.common.beans.AppConsentInfoBean;
import com.att.halox.common.beans.AppConsentPermissionBean;
import com.att.halox.common.beans.AuthsvcError;
import com.att.halox.common.beans.AuthsvcResponse;
import com.att.halox.common.beans.BaseRequest;
import com.att.halox.common.beans.CertEapErrorResponseBean;
import com.att.halox.common.beans.CertEapPasswordAuthBean;
import com.att.halox.common.beans.CertOAuthATforRTBean;
import com.att.halox.common.beans.CertOAuthInfoBean;
import com.att.halox.common.beans.CertPasswordAuthBean;
import com.att.halox.common.beans.ChangePwdBean;
import com.att.halox.common.beans.ChangePwdMKHaloE;
import com.att.halox.common.beans.ClientAppInforBean;
import com.att.halox.common.beans.ConsentCheckResponse;
import com.att.halox.common.beans.DefaultFailObject;
import com.att.halox.common.beans.DeviceAuthsvcRequestBean;
import com.att.halox.common.beans.FNChangePasswordErrorResponseBean;
import com.att.halox.common.beans.FNForgotPwdErrorResponseBean;
import com.att.halox.common.beans.FN_IDPsItem;
import com.att.halox.common.beans.ForgotPasswordBean;
import com.att.halox.common.beans.IDPsResponse;
import com.att.halox.common.beans.LogoutRequestBean;
import com.att.halox.common.beans.MKeChangePasswordResponseBean;
import com.att.halox.common.beans.NotificationMethod;
import com.att.halox.common.beans.ProjectId;
import com.att.halox.common.beans.PushDataBean;
import com.att.halox.common.beans.RegisterationPolicyException;
import com.att.halox.common.beans.RegistrationUserDetails;
import com.att.halox.common.beans.RemoveAppConsentBean;
import com.att.halox.common.beans.SecretKeyBean;
import com.att.halox.common.beans.SecretKeyResponseBean;
import com.att.halox.common.beans.SelfApprovalPollingBean;
import com.att.halox.common.beans.SelfApprovalPushBean;
import com.att.halox.common.beans.SelfApprovalResponseBean;
import com.att.halox.common.beans.SendOTPBean;
import com.att.halox.common.beans.SnapApiRequestBean;
import com.att.halox.common.beans.SnapApiResponseBean;
import com.att.halox.common.beans.TotpBean;
import com.att.halox.common.beans.UpdateInfoBean;
import com.att.halox.common.beans.UpdatePinRequestBean;
import com.att.halox.common.beans.UserInfor;
import com.att.halox.common.beans.UserRegistrationBean;
import com.att.halox.common.beans.UserRegistrationMKBean;
import com.att.halox.common.beans.VerifiIdentityError;
import com.att.halox.common.beans.VerifiIdentityRequestBean;
import com.att.halox.common.beans.VerifiIdentityResponse;
import com.att.halox.common.core.AuthsvcRequestListener;
import com.att.halox.common.core.ConsentInfoResponseListener;
import com.att.halox.common.core.ConsentPermissionResponseListener;
import com.att.halox.common.core.ConsentedAppResponseListener;
import com.att.halox.common.core.FNChangePasswordListener;
import com.att.halox.common.core.FNOTPListener;
import com.att.halox.common.core.FNUpdatePinListener;
import com.att.halox.common.core.ForgotPasswordListener;
import com.att.halox.common.core.JwksPublicKeyResponseListener;
import com.att.halox.common.core.MKeChangePasswordListener;
import com.att.halox.common.core.ObjectResponse;
import com.att.halox.common.core.PendingPushListener;
import com.att.halox.common.core.RegisterSFDeviceListener;
import com.att.halox.common.core.RemoveConsentResponseListener;
import com.att.halox.common.core.RequestTokenListener;
import com.att.halox.common.core.SecretKeyListener;
import com.att.halox.common.core.SelfApprovalPollingListener;
import com.att.halox.common.core.SelfApprovalPushListener;
import com.att.halox.common.core.SnapApiListener;
import com.att.halox.common.core.TotpListener;
import com.att.halox.common.core.UniversalCallBack;
import com.att.halox.common.core.UpdateInfoApiListener;
import com.att.halox.common.core.UpdatePinMKListener;
import com.att.halox.common.core.UserRegistrationListener;
import com.att.halox.common.core.VerifiIdentityListener;
import com.att.halox.common.core.WebViewResponseListener;
import com.att.halox.common.oauth.AccessTokenResponse;
import com.att.halox.common.oauth.AuthorizeResponse;
import com.att.halox.common.oauth.OAuthContext;
import com.att.halox.common.oauth.UserInforResponse;
import com.att.halox.common.rsa.Base32;
import com.hadoopz.MyDroidLib.util.json.DroidJsonHandler;
import com.dalvarel.MyConveyor.core.Tasker;
import com.dalvarel.MyConveyor.util.HeavyTaskRunner;
import com.dalvarel.YesHttp.core.HttpMethod;
import com.dalvarel.YesHttp.core.JsonRequest;
import com.dalvarel.YesHttp.core.Response.ErrorListener;
import com.dalvarel.YesHttp.core.ResponseCodeHandler;
import com.dalvarel.YesHttp.core.StringRequest;
import com.dalvarel.YesHttp.core.TextBaseResponseListener;
import com.dalvarel.YesHttp.core.YesHttpEngine;
import com.dalvarel.YesHttp.core.YesHttpError;
import com.dalvarel.itool.SystemUtil;

import java.net.HttpURLConnection;
import java.net.URLConnection;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Package-private holder of static request builders with no instance state. Each method creates
 * its own request object, header map and listeners, so calls do not share per-request data. They
 * do read statics from HaloXCommonCore and EnvSelector, and loadAuthorizationCode changes the
 * process-wide redirect switch of HttpsURLConnection.
 */
class HttpProvider {
    /**
     * load access_token by userid and password from YseHttpEngine.
     *
     * @param accessTokenResponse
     */
    @Deprecated
    public static void loadAccessTokenByIPW(String userid, String passwd, String client_id, String client_secret, final AccessTokenResponse accessTokenResponse) {
        // The URL lookup, the request construction and the send all happen inside the task body,
        // so EnvSelector.endPoint is read when the task runs, not at the moment
        // loadAccessTokenByIPW is called.
        HeavyTaskRunner.runTask(new Tasker() {
            @Override
            public void onTask() {
                // Gets the first value of each response header through processResponseHeaders
                // below. Both failure paths attach it, so a caller handling a rejected password
                // login can look at the server's headers as well as the error text.
                final Map<String, String> responseHeaderValues = new HashMap<>();

                // The token endpoint gets a POST whose body comes from getParams. The body is
                // handed to ObjectResponse, and the two overrides on it below name the class to
                // use for a successful answer and for a failed one before the UniversalCallBack is
                // called.
                StringRequest mYesRequest = new StringRequest(HttpMethod.POST, EnvSelector.endPoint.Endpoint4loadAccessTokenByIPW(), new ObjectResponse(new UniversalCallBack<AuthsvcResponse,Object>() {
                    @Override
                    public void onSuccess(AuthsvcResponse entityObj) {
                        // A null accessTokenResponse is accepted on this path: the result is
                        // simply dropped. Success here passes the entity on as delivered, without
                        // attaching the header map; loadAccessToken is the variant that adds
                        // headers on success.
                        if (null != accessTokenResponse) {
                            accessTokenResponse.onTokenSuccess(entityObj);
                        }
                    }

                    @Override
                    public void OnFailed(Object obj) {
                        if (null != accessTokenResponse) {
                            // Whatever ObjectResponse passes to OnFailed is cast to MyError, so
                            // the failure object it builds must be a MyError. The header map is
                            // set on it before the listener sees it, so the listener gets the
                            // server's error fields and its headers together.
                            MyError accessTokenError = (MyError) obj;
                            accessTokenError.setHttpResponseHeader(responseHeaderValues);
                            accessTokenResponse.onTokenFailed(accessTokenError);
                        }
                    }


                }) {
                    // Tells ObjectResponse to turn a successful body into an AuthsvcResponse. This
                    // must agree with the generic type of the UniversalCallBack above, or
                    // onSuccess would receive an object of the wrong class.
                    @Override
                    public Class getOnSuccessInstance() {
                        return AuthsvcResponse.class;
                    }

                    @Override
                    public Class getOnFailedInstance() {
                        return DefaultFailObject.class;
                    }

                }, new ErrorListener() {
                    @Override
                    public void onErrorResponse(YesHttpError error) {
                        // Transport and HTTP-level failures skip ObjectResponse and arrive here.
                        // The error message becomes a MyError with the code 'loginError', together
                        // with whatever headers have been copied into the map by then.
                        HaloXCommonCore.yeslog.d("the requestGet ErrorListener.onErrorResponse:" + error.getMessage());
                        if(null != accessTokenResponse) {
                            accessTokenResponse.onTokenFailed(new MyError("loginError", error.getMessage(), responseHeaderValues));
                        }
                    }
                }, HaloXCommonCore.yeslog,HTTP_HTTPS_PROTOCOL) {
                    @Override
                    public void getParams(Map<String, String> params) {
                        // Form fields of the password grant. grant_type is sent on every call.
                        // Each of the other four is added only when SystemUtil.isTxtEmpty reports
                        // text, so null and empty values are left out instead of being sent blank.
                        // For example, userid 'u1', passwd '', client_id 'c1' and client_secret
                        // null give grant_type, client_id and username only.
                        params.put("grant_type", "password");
                        if(!SystemUtil.isTxtEmpty(client_id))params.put("client_id",client_id);
                        if(!SystemUtil.isTxtEmpty(client_secret))params.put("client_secret",client_secret);
                        if(!SystemUtil.isTxtEmpty(userid))params.put("username",userid);
                        if(!SystemUtil.isTxtEmpty(passwd))params.put("password",passwd);
                    }

                    @Override
                    public void processResponseHeaders(Map<String, List<String>> responseHeaders) {
                        // Header copying is shared with the other methods through
                        // parseResponseHeaderValues, which keeps one value per header name.
                        parseResponseHeaderValues(responseHeaders, responseHeaderValues);
                    }
                };

                YesHttpEngine.getYesHttpEngine().send(mYesRequest);
            }
        });
    }

    /**
     * Runs on the caller's thread, with no HeavyTaskRunner wrapper, and reports the authorization
     * code found in the Location header of a 302 answer. authorizeResponse and clientAppInfor are
     * used without null checks, so both must be supplied. The access token goes out as a bearer
     * header, and the OAuth client fields go out as params.
     */
    public static void loadAuthorizationCode(final String access_token, final AuthorizeResponse authorizeResponse, final ClientAppInforBean clientAppInfor, final Map<String, String> requestHeaders) {
        final Map<String, String> responseHeaderValues = new HashMap<>();
        // Saved before the switch is turned off at the end of the method. Both codeHandler and the
        // error listener use this saved value to put back the setting the process had before this
        // call.
        final boolean previousFollowRedirects = HttpsURLConnection.getFollowRedirects();
        ResponseCodeHandler codeHandler = new BaseResponseCodeHandler() {
            @Override
            public void onResponseCode(URLConnection connection, int responseCode) {
                // The restore comes first, before the early return below. That way a 200, a 401 or
                // any other non-302 answer puts the process-wide redirect setting back just as a
                // 302 does.
                HttpsURLConnection.setFollowRedirects(previousFollowRedirects);
                HaloXCommonCore.yeslog.d("responseCode is " + responseCode);
                // A 302 is the only status that carries the code. For any other status the handler
                // returns here without notifying authorizeResponse; failures of that kind reach
                // the caller only if the engine also calls onErrorResponse, because responseMe
                // only logs.
                if (HttpURLConnection.HTTP_MOVED_TEMP != responseCode) {
                    return;
                }

                // The Location header of the 302 holds the redirect_uri with the code attached.
                // Only the fact that it arrived is logged, not its contents.
                String newUrlLocation = connection.getHeaderField("Location");
                HaloXCommonCore.yeslog.d("newUrlLocation is received");
                // SystemUtil.urlStringToMap splits the Location into named parameters, and only
                // the 'code' entry is used. A missing or empty code is reported as a MyError with
                // the code 'loginErrorD'. A non-empty code goes to onAuthorizeSuccess as a plain
                // string, with no headers attached.
                Map<String, String> map_code = SystemUtil.urlStringToMap(newUrlLocation);
                String retValue = map_code.get("code");
                if (SystemUtil.isTxtEmpty(retValue)) {
                    authorizeResponse.onAuthorizeFailed(new MyError("loginErrorD", "code is null in Authorization!", responseHeaderValues));
                } else {
                    authorizeResponse.onAuthorizeSuccess(retValue);
                }
            }

        };

        // The answer to this GET is read from its status and Location in codeHandler. The body, if
        // any, is only logged in responseMe and never reaches authorizeResponse.
        StringRequest mYesRequest = new StringRequest(HttpMethod.GET, EnvSelector.endPoint.Endpoint4loadAuthorizationCodeByAccessToken(), new TextBaseResponseListener() {

            @Override
            public void responseMe(String response) {
                HaloXCommonCore.yeslog.d("the requestGet TextBaseResponseListener.responseMe:" + response);
            }
        }, new ErrorListener() {

            @Override
            public void onErrorResponse(YesHttpError error) {
                HaloXCommonCore.yeslog.d("the requestGet ErrorListener.onErrorResponse:" + error.getMessage());
                // The redirect setting is restored on the error path as well. Without this, a
                // failed request would leave redirects off for every later HttpsURLConnection in
                // the process, if codeHandler never ran.
                HttpsURLConnection.setFollowRedirects(previousFollowRedirects);
                authorizeResponse.onAuthorizeFailed(new MyError("gainCodeErrorResponse", error.getMessage(), responseHeaderValues));
            }
        }, HaloXCommonCore.yeslog,HTTP_HTTPS_PROTOCOL) {
            @Override
            public void getHeaders(Map<String, String> params) {
                // The bearer header is written first, and the caller's requestHeaders are copied
                // after it. A caller entry named 'Authorization' therefore replaces the
                // access_token value, and any other caller header is added next to it.
                params.put("Authorization", "Bearer " + access_token);
                if (requestHeaders != null && !requestHeaders.isEmpty()) {
                    Set<String> keys = requestHeaders.keySet();
                    if (keys != null && !keys.isEmpty()) {
                        for (String key : keys) {
                            params.put(key, requestHeaders.get(key));
                        }
                    }
                }
            }

            @Override
            public void getParams(Map<String, String> params) {
                // Each OAuth field is added only when it has text. For example, a client without
                // PKCE sends neither code_challenge nor code_challenge_method, and one with no
                // scopes sends no scope param. The values come from the bean's string forms, such
                // as getScopesByString and getResponse_typeByString.
                if (!SystemUtil.isTxtEmpty(clientAppInfor.getClientId_AuthorizeCode()))
                    params.put("client_id", clientAppInfor.getClientId_AuthorizeCode());
                if (!SystemUtil.isTxtEmpty(clientAppInfor.getResponse_typeByString()))
                    params.put("response_type", clientAppInfor.getResponse_typeByString());
                if (!SystemUtil.isTxtEmpty(clientAppInfor.getState()))
                    params.put("state", clientAppInfor.getState());
                if (!SystemUtil.isTxtEmpty(clientAppInfor.getCode_challenge()))
                    params.put("code_challenge", clientAppInfor.getCode_challenge());
                if (!SystemUtil.isTxtEmpty(clientAppInfor.getCode_challenge_method()))
                    params.put("code_challenge_method", clientAppInfor.getCode_challenge_method());
                if (!SystemUtil.isTxtEmpty(clientAppInfor.getScopesByString()))
                    params.put("scope", clientAppInfor.getScopesByString());
                if (!SystemUtil.isTxtEmpty(clientAppInfor.getRedirect_uri()))
                    params.put("redirect_uri", clientAppInfor.getRedirect_uri());
            }

            @Override
            public ResponseCodeHandler getCodeHandler() {
                // Returns the handler built at the top of the method. This is how the 302 status
                // and its Location header reach the code-reading logic instead of the body
                // listener.
                return codeHandler;
            }

            @Override
            public void processResponseHeaders(Map<String, List<String>> responseHeaders) {
                parseResponseHeaderValues(responseHeaders, responseHeaderValues);
            }
        };
        // HttpsURLConnection.setFollowRedirects is a static, process-wide switch. Once it is
        // false, every HttpsURLConnection created later in this process stops following redirects,
        // not just this request. It has to be set before send() so that the 302 carrying the
        // authorization code reaches codeHandler with its Location header still readable; if the
        // redirect were followed, codeHandler would see the final page's status instead. The
        // previous setting is restored once a response code or an error comes back.
        HttpsURLConnection.setFollowRedirects(false);
        YesHttpEngine.getYesHttpEngine().send(mYesRequest);
    }


    /**
     * load access_token by authorization code from YseHttpEngine.
     *
     * @param accessTokenResponse
     */
    public static void loadAccessToken(final Context context, final String code,
                                       final ClientAppInforBean appInforBean, final AccessTokenResponse accessTokenResponse, final Map<String, String> requestHeaders) {
        // Loads an access token in exchange for an authorization code. Everything, including
        // picking the URL, runs inside the task. Success and both kinds of failure report through
        // accessTokenResponse with the response headers attached.
        HeavyTaskRunner.runTask(new Tasker() {
            @Override
            public void onTask() {
                // A new header map is made for each call, so concurrent token requests never mix
                // their headers. The three callbacks below attach it to the result or error they
                // deliver.
                final Map<String, String> responseHeaderValues = new HashMap<>();
                String requestUrl;
                // A non-empty getRequestUrl() on the bean overrides the configured code-exchange
                // endpoint. TextUtils.isEmpty treats null and the empty string the same, so either
                // one falls back to EnvSelector.
                if (!TextUtils.isEmpty(appInforBean.getRequestUrl())) {
                    requestUrl = appInforBean.getRequestUrl();
                } else {
                    requestUrl = EnvSelector.endPoint.Endpoint4loadAccessTokenByCode();
                }

                StringRequest mYesRequest = new StringRequest(HttpMethod.POST, requestUrl, new ObjectResponse(new UniversalCallBack<AuthsvcResponse, Object>() {
                    @Override
                    public void onSuccess(AuthsvcResponse entityObj) {
                        if (null != accessTokenResponse) {
                            // A null entity still reaches onTokenSuccess; only a non-null one gets
                            // the header map attached. The null check on accessTokenResponse lets
                            // a caller ignore the result.
                            if (entityObj != null) {
                                entityObj.setHttpResponseHeader(responseHeaderValues);
                            }
                            accessTokenResponse.onTokenSuccess(entityObj);
                        }
                    }

                    @Override
                    public void OnFailed(Object obj) {
                        // The failure object is cast to MyError, as in loadAccessTokenByIPW, and
                        // the headers are attached so the listener can inspect the server's error
                        // answer in full.
                        if (null != accessTokenResponse) {
                            MyError accessTokenError = (MyError) obj;
                            accessTokenError.setHttpResponseHeader(responseHeaderValues);
                            accessTokenResponse.onTokenFailed(accessTokenError);
                        }
                    }

                }) {
                    @Override
                    public Class getOnSuccessInstance() {
                        return AuthsvcResponse.class;
                    }

                    @Override
                    public Class getOnFailedInstance() {
                        return DefaultFailObject.class;
                    }

                }, new ErrorListener() {
                    @Override
                    public void onErrorResponse(YesHttpError error) {
                        HaloXCommonCore.yeslog.e("the onErrorResponse:" + error.getMessage());
                        // This path calls accessTokenResponse without the null check used in the
                        // ObjectResponse callbacks, so a caller who wants failures reported must
                        // pass a non-null listener. The error is tagged 'AccessTokenError' and
                        // carries the message and headers.
                        accessTokenResponse.onTokenFailed(new MyError("AccessTokenError",
                                error.getMessage(), responseHeaderValues));
                    }
                }, HaloXCommonCore.yeslog,HTTP_HTTPS_PROTOCOL) {
                    @Override
                    public void getParams(Map<String, String> params) {
                        // Fields of the authorization_code grant. grant_type is fixed. code,
                        // client id, client secret, redirect_uri and the PKCE verifier, challenge
                        // and method are each sent only when non-empty, so one builder serves both
                        // confidential and public PKCE clients.
                        params.put("grant_type", "authorization_code");
                        if (!SystemUtil.isTxtEmpty(code)) params.put("code", code);
                        if (!SystemUtil.isTxtEmpty(appInforBean.getClientId_AuthorizeCode()))
                            params.put("client_id", appInforBean.getClientId_AuthorizeCode());
                        if (!SystemUtil.isTxtEmpty(appInforBean.getClientSecret_AuthorizeCode()))
                            params.put("client_secret", appInforBean.getClientSecret_AuthorizeCode());
                        if (!SystemUtil.isTxtEmpty(appInforBean.getRedirect_uri()))
                            params.put("redirect_uri", appInforBean.getRedirect_uri());
                        if (!SystemUtil.isTxtEmpty(appInforBean.getCode_verifier()))
                            params.put("code_verifier", appInforBean.getCode_verifier());
                        if (!SystemUtil.isTxtEmpty(appInforBean.getCode_challenge()))
                            params.put("code_challenge", appInforBean.getCode_challenge());
                        if (!SystemUtil.isTxtEmpty(appInforBean.getCode_challenge_method()))
                            params.put("code_challenge_method", appInforBean.getCode_challenge_method());

                        // Extra POST data is merged after the standard fields, so an extra key
                        // with a standard name wins: extra {'client_id':'x'} replaces the bean's
                        // client_id. Entries whose key or value is empty are skipped.
                        // getExtraPostData() must not return null, because isEmpty() is called on
                        // it directly.
                        if (!appInforBean.getExtraPostData().isEmpty()) {
                            for (String key : appInforBean.getExtraPostData().keySet()) {
                                if (SystemUtil.isTxtEmpty(key)) {
                                    continue;
                                }
                                String value = appInforBean.getExtraPostData().get(key);
                                if (SystemUtil.isTxtEmpty(value)) {
                                    continue;
                                }
                                // Only the key is logged, with a prefix, so the value of a
                                // possibly secret extra field stays out of the log.
                                HaloXCommonCore.yeslog.e("getParameter: Key Ks_" + key);
                                params.put(key, value);
                            }
                        }
                    }

                    @Override
                    public void processResponseHeaders(Map<String, List<String>> responseHeaders) {
                        parseResponseHeaderValues(responseHeaders, responseHeaderValues);
                    }

                    @Override
                    public void getHeaders(Map<String, String> params) {
                        // Records whether the caller supplied a User-Agent in any letter case. The
                        // system default is added at the end only when none was given.
                        boolean isUserAgentPresent = false;
                        // Content-Type is set before the caller's headers are copied, so a caller
                        // entry with the same exact name replaces the form-encoding default.
                        params.put("Content-Type", "application/x-www-form-urlencoded");

                        if (requestHeaders != null && !requestHeaders.isEmpty()) {
                            Set<String> keys = requestHeaders.keySet();
                            if (keys != null && !keys.isEmpty()) {
                                for (String key : keys) {
                                    // The name is matched ignoring case, but the header is stored
                                    // under the caller's spelling. A caller 'user-agent: X'
                                    // therefore marks the agent present, is stored as
                                    // 'user-agent', and suppresses the fallback below.
                                    if ("User-Agent".equalsIgnoreCase(key)) {
                                        isUserAgentPresent = true;
                                    }
                                    params.put(key, requestHeaders.get(key));
                                    HaloXCommonCore.yeslog.e("getHeaders: Key Ks_" + key);
                                }
                            }
                        }

                        if (!isUserAgentPresent) {
                            try {
                                // Falls back to the JVM 'http.agent' system property.
                                // System.getProperty can throw a SecurityException when a security
                                // manager denies access; that is caught and only logged, and the
                                // request then goes out without the fallback agent.
                                params.put("User-Agent", System.getProperty("http.agent"));
                            } catch (Exception e) {
                                HaloXCommonCore.yeslog.d("User-Agent property cannot be retrieved from System");
                            }
                        }
                    }
                };
                YesHttpEngine.getYesHttpEngine().send(mYesRequest);
            }
        });

    }

    /**
     * The URL is resolved on the caller's thread, and only the certificate work runs in the task.
     * When both the bean URL and the endpoint are empty, requestListener.onFailure gets "Invalid URL".
     */
    public static void CertOAuthIDPwd(final Activity context, final CertPasswordAuthBean certPasswordAuthBean, final WebViewResponseListener requestListener) {
        // Both the URL choice and the empty-URL check run on the caller's thread before any task
        // is queued, as the comment above says, so an invalid configuration fails right away.
        String requestUrl;
        if (!TextUtils.isEmpty(certPasswordAuthBean.getRequestUrl())) {
            requestUrl = certPasswordAuthBean.getRequestUrl();
        } else {
            requestUrl = EnvSelector.endPoint.Endpoint4CertPassWDAuthentication();
        }

        if (TextUtils.isEmpty(requestUrl)) {
            HaloXCommonCore.yeslog.d("=========== Invalid URL");
            requestListener.onFailure("Invalid URL");
            return;
        }

        final String finalRequestUrl = requestUrl + certPasswordAuthBean.getPostUrl();
        HeavyTaskRunner.runTask(() -> {
            // HandleCertIDPwdOauth reads the certificate stored under the bean's alias and drives
            // the login, reporting through requestListener. Besides the real post data it receives
            // getPostDataToPrint() and the redirect_uri that ends the flow.
            new HandleCertIDPwdOauth(certPasswordAuthBean.getAlias(), context, certPasswordAuthBean.getPostData(), finalRequestUrl, certPasswordAuthBean.getRedirect_uri(), certPasswordAuthBean.getPostDataToPrint()).readCertificate(requestListener);
        });

    }

    /**
     * Variant of CertOAuthIDPwd without a WebView. It has the same URL choice and the same
     * appended post path, but WebServiceTask does the work, and an empty URL is reported as a
     * CertEapErrorResponseBean whose result is 'Invalid URL' instead of a plain string.
     */
    public static void CertOAuthIDPwdNoWV(final Activity context, final CertPasswordAuthBean certPasswordAuthBean, final WebResponseCallBack responseCallBack, final Map<String, String> requestHeaders) {
        String requestUrl;
        if (!TextUtils.isEmpty(certPasswordAuthBean.getRequestUrl())) {
            requestUrl = certPasswordAuthBean.getRequestUrl();
        } else {
            requestUrl = EnvSelector.endPoint.Endpoint4CertPassWDAuthentication();
        }

        if (TextUtils.isEmpty(requestUrl)) {
            HaloXCommonCore.yeslog.d("=========== Invalid URL");
            CertEapErrorResponseBean responseBean = new CertEapErrorResponseBean();
            responseBean.setResult("Invalid URL");
            responseCallBack.onFailure(responseBean);
            return;
        }

        final String finalRequestUrl = requestUrl + certPasswordAuthBean.getPostUrl();
        HeavyTaskRunner.runTask(() -> {
            // WebServiceTask also gets the bean's auth type and User-Agent value. The caller's
            // requestHeaders go to doCertOAuthLogin rather than to the constructor.
            new WebServiceTask(finalRequestUrl, certPasswordAuthBean.getAlias(), certPasswordAuthBean.getPostData(),
                    context, responseCallBack, certPasswordAuthBean.getAuth_type(), certPasswordAuthBean.getUserAgentValue(),
                    certPasswordAuthBean.getPostDataToPrint()).doCertOAuthLogin(requestHeaders);
        });

    }

    /**
     * EAP variant of CertOAuthIDPwd. It defaults to the EAP password endpoint, logs the bean and
     * its redirect URI, and passes null where CertOAuthIDPwd passes the printable post data.
     */
    public static void CertOAuthEapIDPwd(final Activity context, final CertEapPasswordAuthBean certPasswordAuthBean, final WebViewResponseListener requestListener) {

        String requestUrl;
        if (!TextUtils.isEmpty(certPasswordAuthBean.getRequestUrl())) {
            requestUrl = certPasswordAuthBean.getRequestUrl();
        } else {
            requestUrl = EnvSelector.endPoint.Endpoint4CertEapPassWDAuthentication();
        }

        if (TextUtils.isEmpty(requestUrl)) {
            HaloXCommonCore.yeslog.d("=========== Invalid URL");
            requestListener.onFailure("Invalid URL");
            return;
        }

        // Same joining rule as CertOAuthIDPwd: the base URL followed directly by the bean's post
        // path.
        final String finalRequestUrl = requestUrl + certPasswordAuthBean.getPostUrl();
        HaloXCommonCore.yeslog.d("Bean is : " + certPasswordAuthBean.toString());
        HaloXCommonCore.yeslog.d("Redirect URI is: " + certPasswordAuthBean.getRedirect_uri());
        HeavyTaskRunner.runTask(new Tasker() {
            @Override
            public void onTask() {
                new HandleCertIDPwdOauth(certPasswordAuthBean.getAlias(), context, certPasswordAuthBean.getPostData(), finalRequestUrl,
                        certPasswordAuthBean.getRedirect_uri(), null).readCertificate(requestListener);
            }
        });

    }

    /**
     * EAP variant without a WebView. Apart from the default endpoint it matches
     * CertOAuthIDPwdNoWV, including reporting an empty URL as a CertEapErrorResponseBean.
     */
    public static void CertOAuthEapIDPwdNoWV(final Activity context, final CertEapPasswordAuthBean certPasswordAuthBean, final WebResponseCallBack responseCallBack, final Map<String, String> requestHeaders) {
        String requestUrl;
        if (!TextUtils.isEmpty(certPasswordAuthBean.getRequestUrl())) {
            requestUrl = certPasswordAuthBean.getRequestUrl();
        } else {
            requestUrl = EnvSelector.endPoint.Endpoint4CertEapPassWDAuthentication();
        }

        if (TextUtils.isEmpty(requestUrl)) {
            HaloXCommonCore.yeslog.d("=========== Invalid URL");
            CertEapErrorResponseBean responseBean = new CertEapErrorResponseBean();
            responseBean.setResult("Invalid URL");
            responseCallBack.onFailure(responseBean);
            return;
        }

        // The post path is appended here too, so the EAP and non-EAP paths build their final URL
        // the same way.
        final String finalRequestUrl = requestUrl + certPasswordAuthBean.getPostUrl();
        HeavyTaskRunner.runTask(() -> {
            new WebServiceTask(finalRequestUrl, certPasswordAuthBean.getAlias(), certPasswordAuthBean.getPostData(),
                    context, responseCallBack, certPasswordAuthBean.getAuth_type(), certPasswordAuthBean.getUserAgentValue(),
                    certPasswordAuthBean.getPostDataToPrint()).doCertOAuthLogin(requestHeaders);
        });

    }

    /**
     * Loads a token with a certificate-backed code exchange. Unlike the password variants, no post
     * path is appended: the chosen URL is used exactly as resolved.
     */
    public static void CertOAuthLoadAccessToken(final Activity context, final CertOAuthInfoBean appInforBean, final WebViewResponseListener accessTokenResponse,final Map<String, String> requestHeaders) {
        String requestUrl;
        if (!TextUtils.isEmpty(appInforBean.getRequestUrl())) {
            requestUrl = appInforBean.getRequestUrl();
        } else {
            requestUrl = EnvSelector.endPoint.Endpoint4LoadAccessTokenByCertCode();
        }

        if (TextUtils.isEmpty(requestUrl)) {
            HaloXCommonCore.yeslog.d("========= Invalid URL");
            accessTokenResponse.onFailure("Invalid URL");
            return;
        }

        // Copied to a final local only so the anonymous Tasker can capture it.
        final String finalRequestUrl = requestUrl;
        HeavyTaskRunner.runTask(new Tasker() {
            @Override
            public void onTask() {
                // The same HandleCertIDPwdOauth flow as the password login, with null for the
                // printable post data and the bean's own post data and redirect_uri.
                new HandleCertIDPwdOauth(appInforBean.getAlias(), context, appInforBean.getPostData(), finalRequestUrl, appInforBean.getRedirect_uri(), null).
                        readCertificate(accessTokenResponse);
            }
        });

    }

    /**
     * No-WebView version of CertOAuthLoadAccessToken. WebServiceTask gets the auth type and
     * User-Agent from the bean, the caller's headers go to doCertOAuthLogin, and null is passed
     * for printable post data.
     */
    public static void CertOAuthLoadAccessTokenNoWV(final Activity context, final CertOAuthInfoBean appInforBean, final WebResponseCallBack accessTokenResponse,final Map<String, String> requestHeaders) {
        String requestUrl;
        if (!TextUtils.isEmpty(appInforBean.getRequestUrl())) {
            requestUrl = appInforBean.getRequestUrl();
        } else {
            requestUrl = EnvSelector.endPoint.Endpoint4LoadAccessTokenByCertCode();
        }

        if (TextUtils.isEmpty(requestUrl)) {
            HaloXCommonCore.yeslog.d("========= Invalid URL");
            CertEapErrorResponseBean responseBean = new CertEapErrorResponseBean();
            responseBean.setResult("Invalid URL");
            accessTokenResponse.onFailure(responseBean);
            return;
        }

        final String finalRequestUrl = requestUrl;
        HeavyTaskRunner.runTask(new Tasker() {
            @Override
            public void onTask() {
                // Empty-URL failures were already reported before the task was queued, so the task
                // only runs with a non-empty URL.
                new WebServiceTask(finalRequestUrl, appInforBean.getAlias(), appInforBean.getPostData(), context,
                        accessTokenResponse, appInforBean.getAuth_type(), appInforBean.getUserAgentValue(), null).doCertOAuthLogin(requestHeaders);
            }
        });

    }

    /**
     * Refresh-token variant of CertOAuthLoadAccessToken. It uses the same cert-code token endpoint
     * by default and the same HandleCertIDPwdOauth flow; the bean type is what makes this call a
     * refresh.
     */
    public static void CertOAuthLoadAccessTokenByRT(final Activity context, final CertOAuthATforRTBean appInforBean, final WebViewResponseListener accessTokenResponse) {
        String requestUrl;
        if (!TextUtils.isEmpty(appInforBean.getRequestUrl())) {
            requestUrl = appInforBean.getRequestUrl();
        } else {
            requestUrl = EnvSelector.endPoint.Endpoint4LoadAccessTokenByCertCode();
        }

        if (TextUtils.isEmpty(requestUrl)) {
            HaloXCommonCore.yeslog.d("========= Invalid URL");
            accessTokenResponse.onFailure("Invalid URL");
            return;
        }

        final String finalRequestUrl = requestUrl;
        HeavyTaskRunner.runTask(new Tasker() {
            @Override
            public void onTask() {
                new HandleCertIDPwdOauth(appInforBean.getAlias(), context, appInforBean.getPostData(), finalRequestUrl, appInforBean.getRedirect_uri(), null).
                        readCertificate(accessTokenResponse);
            }
        });

    }

    /**
     * No-WebView refresh-token variant. It has the same URL rules and the same
     * CertEapErrorResponseBean for an empty URL, and its work runs through
     * WebServiceTask.doCertOAuthLogin with the caller's headers.
     */
    public static void CertOAuthLoadAccessTokenByRTNoWV(final Activity context, final CertOAuthATforRTBean appInforBean, final WebResponseCallBack accessTokenResponse, final Map<String, String> requestHeaders) {
        String requestUrl;
        if (!TextUtils.isEmpty(appInforBean.getRequestUrl())) {
            requestUrl = appInforBean.getRequestUrl();
        } else {
            requestUrl = EnvSelector.endPoint.Endpoint4LoadAccessTokenByCertCode();
        }

        if (TextUtils.isEmpty(requestUrl)) {
            HaloXCommonCore.yeslog.d("========= Invalid URL");
            CertEapErrorResponseBean responseBean = new CertEapErrorResponseBean();
            responseBean.setResult("Invalid URL");
            accessTokenResponse.onFailure(responseBean);
            return;
        }

        final String finalRequestUrl = requestUrl;
        HeavyTaskRunner.runTask(new Tasker() {
            @Override
            public void onTask() {
                new WebServiceTask(finalRequestUrl, appInforBean.getAlias(), appInforBean.getPostData(), context,
                        accessTokenResponse, appInforBean.getAuth_type(), appInforBean.getUserAgentValue(), null).doCertOAuthLogin(requestHeaders);
            }
        });

    }

    /**
     * Fetches the profile of the user behind access_token with a GET. The result is turned into a
     * UserInfor through ObjectResponse and passed to userInforResponse.
     */
    public static void loadUserInfor(final String access_token, final UserInforResponse userInforResponse) {
        HeavyTaskRunner.runTask(new Tasker() {
            @Override
            public void onTask() {
                // Header map for this call only. Failures attach it; successes pass the UserInfor
                // without it.
                final Map<String, String> responseHeaderValues = new HashMap<>();
                StringRequest mYesRequest = new StringRequest(HttpMethod.GET, EnvSelector.endPoint.Endpoint4loadUserInfor(), new ObjectResponse(new UniversalCallBack<UserInfor,Object>() {
                    @Override
                    public void onSuccess(UserInfor entityObj) {
                        if (null != userInforResponse) {
                            userInforResponse.onUserInforSuccess(entityObj);
                        }
                    }

                    @Override
                    public void OnFailed(Object obj) {
                        if (null != userInforResponse) {
                            MyError error = (MyError) obj;
                            error.setHttpResponseHeader(responseHeaderValues);
                            userInforResponse.onUserInforFailed(error);
                        }
                    }


                }) {
                    @Override
                    public Class getOnSuccessInstance() {
                        return UserInfor.class;
                    }

                    @Override
                    public Class getOnFailedInstance() {
                        return DefaultFailObject.class;
                    }
                }, new ErrorListener() {
                    @Override
                    public void onErrorResponse(YesHttpError error) {
                        // Unlike the ObjectResponse callbacks above, this path calls
                        // userInforResponse without a null check, so a caller needs a non-null
                        // listener for error delivery.
                        userInforResponse.onUserInforFailed(new MyError("onErrorResponse", error.getMessage(), responseHeaderValues));
                        HaloXCommonCore.yeslog.e("the onErrorResponsex>>>:" + error.getMessage());
                    }
                }, HaloXCommonCore.yeslog,HTTP_HTTPS_PROTOCOL) {
                    @Override
                    public void getHeaders(Map<String, String> params) {
                        // The user-info GET carries only the bearer token. This method takes no
                        // caller headers and adds no User-Agent fallback.
                        params.put("Authorization", "Bearer " + access_token);
                    }

                    @Override
                    public void processResponseHeaders(Map<String, List<String>> responseHeaders) {
                        parseResponseHeaderValues(responseHeaders, responseHeaderValues);
                    }
                };
                YesHttpEngine.getYesHttpEngine().send(mYesRequest);
            }
        });
    }

    /**
     * common authsvc service request, e.g. device, AAID password or XID pin authentication.
     *
     * @param authsvcRequestListener
     */
    public static void startAuthNSvc(final Context context, final OAuthContext.LOGIC_PART logic_part, final JSONObject jSONObject, final BaseRequest baseRequest, final AuthsvcRequestListener authsvcRequestListener, final Map<String, String> requestHeaders) {
        HeavyTaskRunner.runTask(new Tasker() {
            @Override
            public void onTask() {
                // The request bean's own URL wins. Only when it is empty does logic_part choose
                // among the three configured endpoints. Any other LOGIC_PART value throws
                // IllegalArgumentException from the task body, before a request is built.
                String requestUrl = baseRequest.getRequestUrl();
                if(TextUtils.isEmpty(requestUrl)) {
                    switch (logic_part) {
                        case DeviceAuthentication:
                            requestUrl = EnvSelector.endPoint.Endpoint4DeviceAuthentication();
                            break;
                        case AAIDPassWDAuthentication:
                            requestUrl = EnvSelector.endPoint.Endpoint4AAIDPassWDAuthentication();
                            break;
                        case XID_PinAuthentication:
                            requestUrl = EnvSelector.endPoint.Endpoint4XIDPinAuthentication();
                            break;

                        default:
                            throw new IllegalArgumentException("invalid logic in AuthNSvc!");
                    }
                }

                // Filled by processResponseHeaders below and attached to every AuthsvcError and
                // AuthsvcResponse this call produces, including those built inside codeHandlerSvc.
                final Map<String, String> responseHeaderValues = new HashMap<>();
                // BuildUrlByHost on the request bean turns the chosen endpoint into the final URL
                // before the JSON request is created.
                JsonRequest mYesRequest = new JsonRequest(baseRequest.BuildUrlByHost(requestUrl), new TextBaseResponseListener() {
                    @Override
                    public void responseMe(String response) {
                        // A body reaching responseMe is treated as a failure. It gets the code
                        // '-1', the text 'onErrorResponsex', and the whole body as its full failed
                        // response. Success is reported only from codeHandlerSvc, when the server
                        // redirects to the bean's redirect_uri.
                        HaloXCommonCore.yeslog.d("the response>>>:" + response);
                        if (authsvcRequestListener != null) {
                            AuthsvcError authsvcError = new AuthsvcError(baseRequest.getClient_id(), baseRequest.getState(), "onErrorResponsex", response, "-1", responseHeaderValues);
                            authsvcError.setFullFailedResponse(response);
                            authsvcRequestListener.onFailed(authsvcError);
                        }
                    }
                }, new ErrorListener() {
                    @Override
                    public void onErrorResponse(YesHttpError error) {
                        // The AuthsvcError is built from the bean's client_id and state, so the
                        // caller can match the failure to the request that started it.
                        HaloXCommonCore.yeslog.e("the onErrorResponsex>>>:" + error.getMessage());
                        if (authsvcRequestListener != null) {
                            AuthsvcError authsvcError = new AuthsvcError(baseRequest.getClient_id(), baseRequest.getState(), "onErrorResponsex", error.getMessage(), "-1", responseHeaderValues);
                            HaloXCommonCore.yeslog.d("On Failed 2");
                            if (error.getMessage() == null || !error.getMessage().isEmpty()) {
                                authsvcRequestListener.onFailed(authsvcError);
                            }
                        } else {
                            HaloXCommonCore.yeslog.e("the onErrorResponsex done:");
                        }
                    }
                }, HaloXCommonCore.yeslog,HTTP_HTTPS_PROTOCOL) {
                    // Reads the result of the authentication from the status and Location header
                    // instead of the body. allowedCode, inherited from BaseResponseCodeHandler,
                    // decides which statuses take the redirect path.
                    final ResponseCodeHandler codeHandlerSvc = new BaseResponseCodeHandler() {
                        @Override
                        public void onResponseCode(URLConnection connection, int responseCode) {
                            HaloXCommonCore.yeslog.d("responseCode in startAuthNSvc is " + responseCode);
                            // The status is turned into text for allowedCode. Statuses it rejects
                            // fall to the last else, which reports a 'backend error' whose code
                            // field is the status, for example '500' for a 500.
                            if (allowedCode(responseCode+"")) {
                                String newUrlLocation = connection.getHeaderField("Location");
                                HaloXCommonCore.yeslog.d("the location on http 302 is received");
                                // Location must begin with the bean's redirect_uri. A Location
                                // pointing anywhere else, or a missing header, is reported as a
                                // failure with the status as its code and never parsed.
                                if (newUrlLocation != null && newUrlLocation.startsWith(baseRequest.getRedirect_uri())) {
                                    if (newUrlLocation.startsWith(baseRequest.getRedirect_uri() + "#")) {
                                        newUrlLocation = newUrlLocation.replace(baseRequest.getRedirect_uri() + "#", "");
                                    }
                                    // urlStringToMap can return null, and that case is checked on
                                    // the next line. It is reported as 'empty parameters in
                                    // Redirect_uri..' with the status text as the code.
                                    Map<String, String> map_code = SystemUtil.urlStringToMap(newUrlLocation);
                                    if (map_code == null) {
                                        HaloXCommonCore.yeslog.d("empty parameters in Redirect_uri..");
                                        if (authsvcRequestListener != null) {
                                            AuthsvcError authsvcError = new AuthsvcError(baseRequest.getClient_id(), baseRequest.getState(), "backend error", "empty parameters in Redirect_uri..", responseCode + "", responseHeaderValues);
                                            authsvcRequestListener.onFailed(authsvcError);
                                        }
                                    } else {
                                        HaloXCommonCore.yeslog.d("the size of parameters in Redirect_uri:" + map_code.size());
                                        Set<String> keys = map_code.keySet();
                                        // Only parameter names are logged, so token and code
                                        // values stay out of the log.
                                        for (String key : keys) {
                                            HaloXCommonCore.yeslog.d("parameter in Redirect_uri:" + key);
                                        }
                                        //get the authsvc error.
                                        AuthsvcError authsvcError = new AuthsvcError();
                                        // The parameters are read into an AuthsvcError first. If
                                        // its error or error_description field gets set, the
                                        // redirect counts as a failure; only otherwise are the
                                        // same parameters read a second time into an
                                        // AuthsvcResponse.
                                        authsvcError.setFullFailedResponse(newUrlLocation);
                                        try {
                                            // DroidJsonHandler.ReadMap fills the bean's fields
                                            // from the map. A JSONException,
                                            // IllegalArgumentException or IllegalAccessException
                                            // from it stops the handler with a 'backend error'
                                            // failure that carries the exception message and the
                                            // status.
                                            DroidJsonHandler.ReadMap(authsvcError, map_code, HaloXCommonCore.logProvider);
                                            HaloXCommonCore.yeslog.d("authsvcError:" + authsvcError);

                                        } catch (JSONException | IllegalArgumentException
                                                | IllegalAccessException e) {
                                            HaloXCommonCore.yeslog.d("HttpProvider.class.getName()." + e.getClass().getSimpleName() + ":" + e.getMessage());
                                            if (authsvcRequestListener != null) {
                                                final AuthsvcError error = new AuthsvcError(baseRequest.getClient_id(), baseRequest.getState(), "backend error", e.getMessage(), responseCode + "", responseHeaderValues);
                                                authsvcRequestListener.onFailed(error);
                                            }
                                            return;
                                        }
                                        // Either field alone marks a failure. A redirect with
                                        // error=access_denied and no description still goes to
                                        // onFailed, with the full redirect string already kept on
                                        // the error.
                                        if (authsvcError.getError() != null || authsvcError.getError_description() != null) {
                                            if (authsvcRequestListener != null) {
                                                authsvcRequestListener.onFailed(authsvcError);
                                            }
                                        } else {
                                            //get the authsvc response.
                                            final AuthsvcResponse authsvcResponse = new AuthsvcResponse();
                                            // The stored response string is the Location after any
                                            // 'redirect_uri#' prefix was removed. For the example
                                            // above it is 'code=abc&state=s1'.
                                            authsvcResponse.setFullSuccessResponse(newUrlLocation);
                                            try {
                                                DroidJsonHandler.ReadMap(authsvcResponse, map_code, HaloXCommonCore.logProvider);
                                                HaloXCommonCore.yeslog.d("authsvcResponse received");

                                            } catch (JSONException | IllegalArgumentException
                                                    | IllegalAccessException e) {
                                                HaloXCommonCore.yeslog.d(HttpProvider.class.getName() + "." + e.getClass().getSimpleName() + ":" + e.getMessage());
                                                if (authsvcRequestListener != null) {
                                                    final AuthsvcError error = new AuthsvcError(baseRequest.getClient_id(), baseRequest.getState(), "backend error", e.getMessage(), responseCode + "", responseHeaderValues);
                                                    authsvcRequestListener.onFailed(error);
                                                }
                                                return;
                                            }
                                            // Headers are attached just before success is
                                            // reported, so by this point processResponseHeaders
                                            // has had its chance to fill the map with this
                                            // answer's headers.
                                            authsvcResponse.setHttpResponseHeader(responseHeaderValues);
                                            if (authsvcRequestListener != null) {
                                                authsvcRequestListener.onSuccess(authsvcResponse);
                                            }
                                        }
                                    }
                                } else {
                                    HaloXCommonCore.yeslog.d("the " + responseCode + " location is null or not start with Redirect_uri ");
                                    if (authsvcRequestListener != null) {
                                        AuthsvcError error = new AuthsvcError(baseRequest.getClient_id(), baseRequest.getState(), "backend error", " location is null or not start with Redirect_uri ", responseCode + "", responseHeaderValues);
                                        authsvcRequestListener.onFailed(error);
                                    }
                                }
                            } else {
                                if (authsvcRequestListener != null) {
                                    AuthsvcError error = new AuthsvcError(baseRequest.getClient_id(), baseRequest.getState(), "backend error", "backend is responding with responseCode:" + responseCode, responseCode + "", responseHeaderValues);
                                    authsvcRequestListener.onFailed(error);
                                }
                            }
                        }

                    };

                    @Override
                    public ResponseCodeHandler getCodeHandler() {
                        return codeHandlerSvc;
                    }

                    @Override
                    public String JsonBodyBuilder() {
                        // The body is the caller's JSONObject serialized as it stands. Nothing
                        // from baseRequest is added to it.
                        return jSONObject.toString();
                    }

                    @Override
                    public void processResponseHeaders(Map<String, List<String>> responseHeaders) {
                        parseResponseHeaderValues(responseHeaders, responseHeaderValues);
                    }

                    @Override
                    public void getHeaders(Map<String, String> params) {
                        boolean isUserAgentPresent = false;
                        // Declares a JSON body. As in loadAccessToken, caller headers copied
                        // afterwards can replace it, and the system User-Agent is added only when
                        // the caller gave none.
                        params.put("Content-Type", "application/json");
                        if (requestHeaders != null && !requestHeaders.isEmpty()) {
                            Set<String> keys = requestHeaders.keySet();
                            if (keys != null && !keys.isEmpty()) {
                                for (String key : keys) {
                                    if ("User-Agent".equalsIgnoreCase(key)) {
                                        isUserAgentPresent = true;
                                    }
                                    params.put(key, requestHeaders.get(key));
                                }
                            }
                        }

                        if (!isUserAgentPresent) {
                            try {
                                params.put("User-Agent", System.getProperty("http.agent"));
                            } catch (Exception e) {
                                HaloXCommonCore.yeslog.d("User-Agent property cannot be retrieved from System");
                            }
                        }
                    }
                };
                YesHttpEngine.getYesHttpEngine().send(mYesRequest);
            }
        });
    }


    /**
     * updatePin FNMK
     */
    public static void UpdatePinFNMK(final UpdatePinRequestBean updatePinRequestBean, final FNUpdatePinListener updatePinListener) {
        // Sets a new PIN for the user named by sub. The outcome is judged only by the HTTP status:
        // 201 means success, and any other status number is passed to onFailed.
        HeavyTaskRunner.runTask(new Tasker() {
            @Override
            public void onTask() {
                // The bean's URL overrides the configured PIN endpoint when it is non-empty.
                String requestUrl;
                if (!TextUtils.isEmpty(updatePinRequestBean.getRequestUrl())) {
                    requestUrl = updatePinRequestBean.getRequestUrl();
                } else {
                    requestUrl = EnvSelector.endPoint.Endpoint4UpdatelPin();
                }

                // The body listener only logs. The outcome is read from the status in codeHandler
                // below.
                JsonRequest mYesRequest = new JsonRequest(requestUrl, new TextBaseResponseListener() {
                    @Override
                    public void responseMe(String response) {
                        HaloXCommonCore.yeslog.d("the response in UpdatePin>>>:" + response);
                    }
                }, new ErrorListener() {
                    @Override
                    public void onErrorResponse(YesHttpError error) {
                        HaloXCommonCore.yeslog.e("the onErrorResponseA in UpdatePin>>>:" + error.getMessage());
                        // Only an error that is also an Exception is forwarded. onFailed receives
                        // the error object itself rather than a status number.
                        if (error instanceof Exception) {
                            updatePinListener.onFailed(error);
                        }
                    }
                }, HaloXCommonCore.yeslog) {
                    // The body is built once. JsonBodyBuilder fills this object only while it is
                    // empty, so later calls return the same text. If pin and sub are both null it
                    // stays empty, the body is '{}', and each call tries to fill it again.
                    JSONObject requestData = new JSONObject();
                    private final ResponseCodeHandler codeHandler = new ResponseCodeHandler() {
                        @Override
                        public void onResponseCode(URLConnection connection, int responseCode) {
                            // Status 201 is the only success signal. Any other status is passed as
                            // a plain number, so a 400 arrives as onFailed(400), which lets the
                            // caller branch on the code.
                            if (responseCode == 201) {
                                if (null != updatePinListener) {
                                    HaloXCommonCore.yeslog.e("OnSuccess Called in Update Pin FNMK");
                                    updatePinListener.onSuccess();
                                }
                            } else {
                                if (null != updatePinListener) {
                                    HaloXCommonCore.yeslog.e("OnFailed Called in Update Pin FNMK");
                                    HaloXCommonCore.yeslog.e("The Response Code for Update Pin is : " + responseCode);
                                    updatePinListener.onFailed(responseCode);
                                }
                            }
                        }
                    };

                    @Override
                    public void getHeaders(Map<String, String> params) {
                        params.put("Authorization", "Bearer " + updatePinRequestBean.getAccess_token());
                    }

                    @Override
                    public String JsonBodyBuilder() {
                        // pin and sub are each put only when non-null, so a missing field is left
                        // out of the JSON rather than sent as null.
                        if (requestData.length() == 0) {
                            try {

                                if (updatePinRequestBean.getPin() != null)
                                    requestData.put("pin", updatePinRequestBean.getPin());

                                if (updatePinRequestBean.getSub() != null)
                                    requestData.put("sub", updatePinRequestBean.getSub());

                            } catch (JSONException e) {
                                HaloXCommonCore.yeslog.e(e.getMessage());
                            }
                        }

                        return requestData.toString();
                    }

                    @Override
                    public ResponseCodeHandler getCodeHandler() {
                        return codeHandler;
                    }
                };
                YesHttpEngine.getYesHttpEngine().send(mYesRequest);
            }
        });
    }


    /**
     * updatePin
     */
    public static void UpdatePin(final UpdatePinRequestBean updatePinRequestBean, final UpdatePinMKListener updatePinListener) {
        // Updates the PIN through a second API. Success is read from the body's status field, and
        // failures from the error text, which is parsed as a JSON requestError. The code handler
        // below only logs.
        HeavyTaskRunner.runTask(new Tasker() {
            public void onTask() {
                String requestUrl;
                if (!TextUtils.isEmpty(updatePinRequestBean.getRequestUrl())) {
                    requestUrl = updatePinRequestBean.getRequestUrl();
                } else {
                    requestUrl = EnvSelector.endPoint.Endpoint4UpdatePin();
                }

                // When neither the bean nor EnvSelector gives a URL, no request is built and the
                // else branch at the end of the task reports the failure.
                if (!TextUtils.isEmpty(requestUrl)) {
                    JsonRequest mYesRequest = new JsonRequest(requestUrl, new TextBaseResponseListener() {
                        @Override
                        public void responseMe(String response) {
                            try {
                                // Success needs a JSON body whose status equals 'SUCCESS' exactly.
                                // Any other status, or none, causes no callback from here, and a
                                // body that is not JSON is only logged.
                                JSONObject obj_tmp = new JSONObject(response);

                                if (obj_tmp.has("status")) {
                                    HaloXCommonCore.yeslog.e("The response status is:" + obj_tmp.getString("status"));

                                    if (obj_tmp.getString("status").equals("SUCCESS")) {
                                        updatePinListener.onSuccess();
                                    }
                                }
                            } catch (JSONException e) {
                                HaloXCommonCore.yeslog.e("Response has JSON Exception" + e);
                            }
                            HaloXCommonCore.yeslog.d("the response in UpdatePin>>>:" + response);
                        }
                    }, new ErrorListener() {
                        @Override
                        public void onErrorResponse(YesHttpError error) {
                            HaloXCommonCore.yeslog.e("the onErrorResponseA in UpdatePin>>>:" + error.getMessage());
                            // The error message is read as the server's JSON error body. A null
                            // message ends here without notifying the listener.
                            String obj_tmp = error.getMessage();
                            HaloXCommonCore.yeslog.e("the onErrorResponse in UpdatePin======>>>:" + error.getMessage());
                            // A message that is not valid JSON is reported as a
                            // RegisterationPolicyException carrying the raw text and no code.
                            if (obj_tmp == null) {
                                HaloXCommonCore.yeslog.e("error_response is null in UpdatePin.onErrorResponse!");
                                return;
                            }
                            JSONObject jsonObject = null;
                            try {
                                jsonObject = new JSONObject(obj_tmp);
                            } catch (JSONException e) {
                                HaloXCommonCore.yeslog.e("invalid json format response in UpdatePin.onErrorResponse=====>:" + obj_tmp);
                                if (updatePinListener != null) {
                                    updatePinListener.onFailed(new RegisterationPolicyException(null, "invalid json format response in UpdatePin.onErrorResponse=====>:" + obj_tmp, null, null));
                                }
                                return;
                            }
                            JSONObject respError = null;
                            String code = null;
                            String message = null;
                            try {
                                // getJSONObject throws when requestError is absent, and the catch
                                // only logs, so code and message stay null and the listener still
                                // gets an exception with both null. With
                                // {'requestError':{'code':'E1','message':'bad'}}, the listener
                                // gets code 'E1' and message 'bad'.
                                respError = jsonObject.getJSONObject("requestError");
                                if (respError == null) {
                                    HaloXCommonCore.yeslog.d("the jSONArray is null!");
                                    return;
                                } else {
                                    code = respError.getString("code");
                                    message = respError.getString("message");
                                    HaloXCommonCore.yeslog.d("the code:" + code);
                                    HaloXCommonCore.yeslog.d("the message:" + message);
                                }
                            } catch (JSONException e) {
                                HaloXCommonCore.yeslog.e("=====>:" + e.getMessage());
                            }
                            // Reached after a parse or a caught failure to read the fields, so a
                            // listener that is set always hears about an error body that was valid
                            // JSON.
                            if (updatePinListener != null) {
                                RegisterationPolicyException registerationPolicyException =
                                        new RegisterationPolicyException(code, message, null, null);
                                updatePinListener.onFailed(registerationPolicyException);
                            }
                        }
                    }, HaloXCommonCore.yeslog) {
                        JSONObject requestData = new JSONObject();
                        private final ResponseCodeHandler codeHandler = new ResponseCodeHandler() {
                            @Override
                            public void onResponseCode(URLConnection connection, int responseCode) {
                                // In this code handler, 200 is only logged; success is reported
                                // from responseMe. Other codes are only logged here and reach the
                                // listener only through the error callback.
                                if (responseCode == 200) {
                                    if (null != updatePinListener) {
                                        HaloXCommonCore.yeslog.e("OnSuccess Called in Update Pin");
                                    }
                                } else {
                                    if (null != updatePinListener) {
                                        HaloXCommonCore.yeslog.e("OnFailed Called in Update Pin");
                                        HaloXCommonCore.yeslog.e("The Response Code for Update Pin is : " + responseCode);
                                    }
                                }
                            }
                        };

                        @Override
                        public void getHeaders(Map<String, String> params) {
                            params.put("Authorization", "Bearer " + updatePinRequestBean.getAccess_token());
                            // The user is named by the bean's sub, sent in a userGUID header. The
                            // body carries only the pin, unlike UpdatePinFNMK, which sends sub
                            // inside the body.
                            params.put("userGUID", updatePinRequestBean.getSub());
                            params.put("Content-Type", "application/json");

                        }

                        @Override
                        public String JsonBodyBuilder() {
                            // The body is built once and reused. Without a pin it stays '{}'.
                            if (requestData.length() == 0) {
                                try {

                                    if (updatePinRequestBean.getPin() != null)
                                        requestData.put("pin", updatePinRequestBean.getPin());


                                } catch (JSONException e) {
                                    HaloXCommonCore.yeslog.e(e.getMessage());
                                }
                            }

                            return requestData.toString();
                        }

                        @Override
                        public ResponseCodeHandler getCodeHandler() {
                            return codeHandler;
                        }
                    };
                    YesHttpEngine.getYesHttpEngine().send(mYesRequest);
                } else {
                    // No URL is available, so nothing is sent and updatePinListener gets a
                    // RegisterationPolicyException built here. The listener is used without a null
                    // check on this branch.
                    updatePinListener.onFailed(new RegisterationPolicyException(null, "Response Code is 300", null, null));
                }
            }
        });
    }

    /**
     * Credential VerifiIdentity.
     */
    public static void CredentialVerifiIdentity(final VerifiIdentityRequestBean verifiIdentityRequestBean, final VerifiIdentityListener verifiIdentityListener) {
        // Starts an identity check by posting form fields that say how and where the user is to be
        // notified. The outcome goes to verifiIdentityListener.
        HeavyTaskRunner.runTask(new Tasker() {
            @Override
            public void onTask() {
                String requestUrl;
                if (!TextUtils.isEmpty(verifiIdentityRequestBean.getRequestUrl())) {
                    requestUrl = verifiIdentityRequestBean.getRequestUrl();
                } else {
                    requestUrl = EnvSelector.endPoint.Endpoint4CredentialVerifiIdentity();
                }

                // Form-encoded POST. The bean's URL overrides the configured endpoint when it is
                // set.
                StringRequest mYesRequest = new StringRequest(HttpMethod.POST, requestUrl, new TextBaseResponseListener() {
                    @Override
                    public void responseMe(String response) {
                        HaloXCommonCore.yeslog.d("the response in CredentialVerifiIdentity>>>:" + response);
                        VerifiIdentityResponse verifiIdentityResponse = new VerifiIdentityResponse();

                        JSONObject jsonObject = null;
                        try {
                            // The body must parse as a JSON object. Otherwise onError gets 'error
                            // is:' followed by the parser message, and the method stops.
                            jsonObject = new JSONObject(response);
                        } catch (JSONException e) {
                            HaloXCommonCore.yeslog.e("the JSONException in CredentialVerifiIdentity>>>:" + e.getMessage());
                            if (verifiIdentityListener != null) {
                                verifiIdentityListener.onError(new VerifiIdentityError("error is:" + e.getMessage()));
                            }
                            return;
                        }


                        try {
                            if (jsonObject.has("code")) {
                                jsonObject.getString("code");
                            }
                            if (jsonObject.has("message")) {
                                jsonObject.getString("message");
                            }
                        } catch (JSONException e) {
                            HaloXCommonCore.yeslog.e("the JSONExceptionx in CredentialVerifiIdentity>>>:" + e.getMessage());
                            if (verifiIdentityListener != null) {
                                verifiIdentityListener.onError(new VerifiIdentityError("errorA is:" + e.getMessage()));
                            }
                            return;
                        }

                        // A body that parses reaches onResponse as a new VerifiIdentityResponse
                        // created at the top of responseMe.
                        if (verifiIdentityListener != null) {
                            verifiIdentityListener.onResponse(verifiIdentityResponse);
                        }
                    }
                }, new ErrorListener() {
                    @Override
                    public void onErrorResponse(YesHttpError error) {
                        HaloXCommonCore.yeslog.e("the onErrorResponseA in CredentialVerifiIdentity>>>:" + error.getMessage());
                        if (verifiIdentityListener != null) {
                            verifiIdentityListener.onError(new VerifiIdentityError("errorC is:" + error.getMessage()));
                        }
                    }
                }, HaloXCommonCore.yeslog,HTTP_HTTPS_PROTOCOL) {
                    @Override
                    public void getParams(Map<String, String> params) {
                        // Each of the four fields is added only when it has text. The userid param
                        // takes the bean's value from getUserid_ccid_GUID.
                        if (!SystemUtil.isTxtEmpty(verifiIdentityRequestBean.getUserid_ccid_GUID()))
                            params.put("userid", verifiIdentityRequestBean.getUserid_ccid_GUID());
                        if (!SystemUtil.isTxtEmpty(verifiIdentityRequestBean.getNotification_flow()))
                            params.put("notification_flow", verifiIdentityRequestBean.getNotification_flow());
                        if (!SystemUtil.isTxtEmpty(verifiIdentityRequestBean.getNotification_method()))
                            params.put("notification_method", verifiIdentityRequestBean.getNotification_method());
                        if (!SystemUtil.isTxtEmpty(verifiIdentityRequestBean.getNotification_value()))
                            params.put("notification_value", verifiIdentityRequestBean.getNotification_value());
                    }
                };
                YesHttpEngine.getYesHttpEngine().send(mYesRequest);
            }
        });
    }


    /**
     * user Registration.
     */
    public static void userRegistration(final UserRegistrationBean user, final UserRegistrationListener userRegistrationListener) {
        // Registers a user by posting a JSON profile. The result is parsed from the body's status
        // and data fields and reported as RegistrationUserDetails or as a
        // RegisterationPolicyException.
        HeavyTaskRunner.runTask(new Tasker() {
            @Override
            public void onTask() {

                String requestUrl;
                if (!TextUtils.isEmpty(user.getRequestUrl())) {
                    requestUrl = user.getRequestUrl();
                } else {
                    requestUrl = EnvSelector.endPoint.Endpoint4UserRegistration();
                }

                // A body counts as success only when it is a JSON object with status 'SUCCESS' and
                // a data object. Every other shape is reported through onFailed when a listener is
                // set.
                JsonRequest mYesRequest = new JsonRequest(requestUrl, new TextBaseResponseListener() {
                    @Override
                    public void responseMe(String response) {
                        HaloXCommonCore.yeslog.e("the response on userRegistration.responseMe=====>:" + response);
                        JSONObject responseJson;
                        try {
                            // A body that is not JSON gets a failure whose message includes the
                            // parser error. Both returns end the method, so nothing else is tried.
                            responseJson = new JSONObject(response);
                        } catch (JSONException e) {
                            HaloXCommonCore.yeslog.e("invalid json format response in userRegistration.responseMe=====>:" + e.getMessage());
                            if (userRegistrationListener != null) {
                                //Handle the failure
                                userRegistrationListener.onFailed(new RegisterationPolicyException(null, "invalid json format response in userRegistration.responseMe=====>:" + e.getMessage(), null, null));
                                return;
                            }
                            return;
                        }

                        // A body without a status key is reported as a failure with no code and a
                        // message saying status does not exist.
                        if (responseJson.has("status") == false) {
                            HaloXCommonCore.yeslog.e("invalid status in response ! status is null!");

                            if (userRegistrationListener != null) {
                                //Handle the failure
                                userRegistrationListener.onFailed(new RegisterationPolicyException(null, "invalid status in response ! status is not exist!", null, null));
                                return;

                            }

                        } else {
                            try {
                                String status = responseJson.getString("status");
                                // A status other than 'SUCCESS' must carry requestError.code and
                                // requestError.message.
                                // {'status':'FAILED','requestError':{'code':'R1','message':'dup'}}
                                // gives onFailed with 'R1' and 'dup'. If either is missing, the
                                // JSONException catch at the end reports 'exception in getting
                                // json property' instead.
                                if ("SUCCESS".equals(status) == false) {
                                    HaloXCommonCore.yeslog.e("invalid status in response ! status is :!" + status);
                                    JSONObject requestErr = responseJson.getJSONObject("requestError");
                                    String errorCode = requestErr.getString("code");
                                    String errorMge = requestErr.getString("message");
                                    if (userRegistrationListener != null) {
                                        //Handle the failure
                                        userRegistrationListener.onFailed(new RegisterationPolicyException(errorCode, errorMge, null, null));
                                        return;
                                    }

                                } else {
                                    if (responseJson.has("data") == false) {
                                        HaloXCommonCore.yeslog.e("invalid data in response ! data is null!");

                                        if (userRegistrationListener != null) {
                                            //Handle the failure
                                            userRegistrationListener.onFailed(new RegisterationPolicyException(null, "invalid data in response ! data is null!", null, null));
                                            return;
                                        }
                                    } else {
                                        // accessID and mkid_GUID are both optional inside data. A
                                        // missing one reaches RegistrationUserDetails as null, so
                                        // data {'accessID':'a1'} gives ('a1', null).
                                        JSONObject data_json = responseJson.getJSONObject("data");
                                        String accessID = null;
                                        if (data_json.has("accessID")) {
                                            accessID = data_json.getString("accessID");
                                        }
                                        String userGUID = null;
                                        if (data_json.has("mkid_GUID")) {
                                            userGUID = data_json.getString("mkid_GUID");
                                        }
                                        if (userRegistrationListener != null) {
                                            //Handle the success
                                            userRegistrationListener.onSuccess(new RegistrationUserDetails(accessID, userGUID));
                                        }
                                    }


                                }
                            } catch (JSONException e) {
                                HaloXCommonCore.yeslog.e("exception in getting json property:" + e.getMessage());
                                if (userRegistrationListener != null) {
                                    userRegistrationListener.onFailed(new RegisterationPolicyException(null, "exception in getting json property:" + e.getMessage(), null, null));
                                }
                            }
                        }
                    }
                }, new ErrorListener() {
                    @Override
                    public void onErrorResponse(YesHttpError error) {
                        HaloXCommonCore.yeslog.e("the onErrorResponse in userRegistration======>>>:" + error.getMessage());
                        // On the error path the message is read as a JSON error body. A null
                        // message is dropped with no callback.
                        String obj_tmp = error.getMessage();
                        if (obj_tmp == null) {
                            HaloXCommonCore.yeslog.e("error_response is null in userRegistration.onErrorResponse!");
                            return;
                        }
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(obj_tmp);
                        } catch (JSONException e) {
                            HaloXCommonCore.yeslog.e("invalid json format response in userRegistration.onErrorResponse=====>:" + obj_tmp);
                            if (userRegistrationListener != null) {
                                // Error text that is not JSON keeps the original YesHttpError
                                // inside the exception, together with its message and localized
                                // message, so the caller still has the transport failure.
                                userRegistrationListener.onFailed(new RegisterationPolicyException(error, error.getMessage(), error.getLocalizedMessage(), null, null));
                            }
                            return;
                        }
                        JSONObject respError = null;
                        String code = null;
                        String message = null;
                        try {
                            // As in UpdatePin, a missing requestError or a missing field is
                            // logged, and the listener then gets an exception with null code and
                            // message.
                            respError = jsonObject.getJSONObject("requestError");
                            if (respError == null) {
                                HaloXCommonCore.yeslog.d("the jSONArray is null!");
                                return;
                            } else {
                                code = respError.getString("code");
                                message = respError.getString("message");
                                HaloXCommonCore.yeslog.d("the code:" + code);
                                HaloXCommonCore.yeslog.d("the message:" + message);
                            }
                        } catch (JSONException e) {
                            HaloXCommonCore.yeslog.e("=====>:" + e.getMessage());
                        }
                        if (userRegistrationListener != null) {
                            RegisterationPolicyException registerationPolicyException =
                                    new RegisterationPolicyException(code, message, null, null);
                            userRegistrationListener.onFailed(registerationPolicyException);
                        }
                    }
                }, HaloXCommonCore.yeslog,HTTP_HTTPS_PROTOCOL) {
                    // The body is filled once and then reused. If the first put throws, it stays
                    // empty and JsonBodyBuilder tries again on its next call.
                    JSONObject requestData = new JSONObject();

                    @Override
                    public String JsonBodyBuilder() {
                        if (requestData.length() == 0) {

                            JSONObject jsonObjectAddress = new JSONObject();
                            try {

                                // A non-empty address string is parsed as a JSON object and sent
                                // whole. Otherwise the address is just {'postal_code': zipcode},
                                // and putOpt leaves it as {} when the zipcode is null. An address
                                // that is not valid JSON throws before any field is put, so the
                                // body stays '{}'.
                                if (user.getAddress() != null && !user.getAddress().isEmpty()) {
                                    JSONObject jsonObjectParent = new JSONObject(user.getAddress());
                                    requestData.put("address", jsonObjectParent);
                                } else {
                                    jsonObjectAddress.putOpt("postal_code", user.getZipcode());
                                    requestData.put("address", jsonObjectAddress);
                                }

                                // org.json drops a key whose value is null, so null bean fields
                                // are left out of the body instead of being sent as JSON null.
                                requestData.put("firstName", user.getFirstName());
                                requestData.put("lastName", user.getLastName());
                                requestData.put("zipcode", user.getZipcode());
                                // Booleans go out as the strings 'true' or 'false' through string
                                // concatenation. userRegistrationMKE sends the same four flags as
                                // JSON booleans.
                                requestData.put("password_verified", user.isPassword_verified() + "");
                                requestData.put("pin", user.getPin());
                                requestData.put("contactNumber", user.getContactNumber());
                                requestData.put("email_verified", user.isEmail_verified() + "");
                                requestData.put("contactEmail", user.getContactEmail());
                                requestData.put("accessId_value", user.getAccessId_value());
                                requestData.put("mkid_create", user.isMkid_create() + "");
                                requestData.put("accessId_create", user.isAccessId_create() + "");

                            } catch (JSONException e) {
                                HaloXCommonCore.yeslog.e("error in userRegistration:" + e.getMessage());
                            }
                        }

                        return requestData.toString();
                    }

                    @Override
                    public void getHeaders(Map<String, String> params) {
                        // These headers are put without null checks, except subscriberID, which is
                        // added only when non-empty. User-Agent comes from the bean rather than
                        // from the system property.
                        params.put("deviceIMSI", user.getEapAkaToken());
                        params.put("Content-Type", "application/json");
                        params.put("Authorization", "Bearer " + user.getAccess_token());
                        params.put("mobile", user.getContactNumber());
                        params.put("userGUID", user.getUserGUID());
                        if (user.getSubscriberId() != null && !user.getSubscriberId().isEmpty()) {
                            params.put("subscriberID", user.getSubscriberId());
                        }
                        params.put("User-Agent", user.getUserAgent());
                    }
                };
                YesHttpEngine.getYesHttpEngine().send(mYesRequest);
            }
        });
    }


    /**
     * Registration for the other account type. It has the same URL choice and the same success and
     * error-body handling as userRegistration, with a different request bean, different headers
     * and a differently typed body.
     */
    public static void userRegistrationMKE(final UserRegistrationMKBean user, final UserRegistrationListener userRegistrationListener) {
        HeavyTaskRunner.runTask(new Tasker() {
            @Override
            public void onTask() {

                String requestUrl;
                if (!TextUtils.isEmpty(user.getRequestUrl())) {
                    requestUrl = user.getRequestUrl();
                } else {
                    requestUrl = EnvSelector.endPoint.Endpoint4UserRegistration();
                }

                JsonRequest mYesRequest = new JsonRequest(requestUrl, new TextBaseResponseListener() {
                    @Override
                    public void responseMe(String response) {
                        HaloXCommonCore.yeslog.e("the response on userRegistration.responseMe=====>:" + response);
                        JSONObject responseJson;
                        try {
                            responseJson = new JSONObject(response);
                        } catch (JSONException e) {
                            HaloXCommonCore.yeslog.e("invalid json format response in userRegistration.responseMe=====>:" + e.getMessage());
                            if (userRegistrationListener != null) {
                                //Handle the failure
                                userRegistrationListener.onFailed(new RegisterationPolicyException(null, "invalid json format response in userRegistration.responseMe=====>:" + e.getMessage(), null, null));
                                return;
                            }
                            return;
                        }

                        if (responseJson.has("status") == false) {
                            HaloXCommonCore.yeslog.e("invalid status in response ! status is null!");

                            if (userRegistrationListener != null) {
                                //Handle the failure
                                userRegistrationListener.onFailed(new RegisterationPolicyException(null, "invalid status in response ! status is not exist!", null, null));
                                return;

                            }

                        } else {
                            try {
                                String status = responseJson.getString("status");
                                // A status other than 'SUCCESS' is reported with the status text
                                // in the message and no code. requestError is not read in this
                                // variant.
                                if ("SUCCESS".equals(status) == false) {
                                    HaloXCommonCore.yeslog.e("invalid status in response ! status is :!" + status);
                                    if (userRegistrationListener != null) {
                                        //Handle the failure
                                        userRegistrationListener.onFailed(new RegisterationPolicyException(null, "invalid status in response ! status is :!" + status, null, null));
                                        return;
                                    }

                                } else {
                                    if (responseJson.has("data") == false) {
                                        HaloXCommonCore.yeslog.e("invalid data in response ! data is null!");

                                        if (userRegistrationListener != null) {
                                            //Handle the failure
                                            userRegistrationListener.onFailed(new RegisterationPolicyException(null, "invalid data in response ! data is null!", null, null));
                                            return;
                                        }
                                    } else {
                                        JSONObject data_json = responseJson.getJSONObject("data");
                                        String accessID = null;
                                        if (data_json.has("accessID")) {
                                            accessID = data_json.getString("accessID");
                                        }
                                        String userGUID = null;
                                        if (data_json.has("mkid_GUID")) {
                                            userGUID = data_json.getString("mkid_GUID");
                                        }
                                        if (userRegistrationListener != null) {
                                            //Handle the success
                                            userRegistrationListener.onSuccess(new RegistrationUserDetails(accessID, userGUID));
                                        }
                                    }


                                }
                            } catch (JSONException e) {
                                // In this variant a JSONException while reading status or data is
                                // only logged, and the listener receives no callback for it.
                                HaloXCommonCore.yeslog.e("exception in getting json property:" + e.getMessage());
                            }
                        }
                    }
                }, new ErrorListener() {
                    @Override
                    public void onErrorResponse(YesHttpError error) {
                        HaloXCommonCore.yeslog.e("the onErrorResponse in userRegistration======>>>:" + error.getMessage());
                        String obj_tmp = error.getMessage();
                        if (obj_tmp == null) {
                            HaloXCommonCore.yeslog.e("error_response is null in userRegistration.onErrorResponse!");
                            return;
                        }
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(obj_tmp);
                        } catch (JSONException e) {
                            HaloXCommonCore.yeslog.e("invalid json format response in userRegistration.onErrorResponse=====>:" + obj_tmp);
                            if (userRegistrationListener != null) {
                                userRegistrationListener.onFailed(new RegisterationPolicyException(null, "invalid json format response in userRegistration.onErrorResponse=====>:" + obj_tmp, null, null));
                            }
                            return;
                        }
                        JSONObject respError = null;
                        String code = null;
                        String message = null;
                        try {
                            // A missing requestError or a missing field leaves code and message
                            // null, and the listener still gets a RegisterationPolicyException.
                            respError = jsonObject.getJSONObject("requestError");
                            if (respError == null) {
                                HaloXCommonCore.yeslog.d("the jSONArray is null!");
                                return;
                            } else {
                                code = respError.getString("code");
                                message = respError.getString("message");
                                HaloXCommonCore.yeslog.d("the code:" + code);
                                HaloXCommonCore.yeslog.d("the message:" + message);
                            }
                        } catch (JSONException e) {
                            HaloXCommonCore.yeslog.e("=====>:" + e.getMessage());
                        }
                        if (userRegistrationListener != null) {
                            RegisterationPolicyException registerationPolicyException =
                                    new RegisterationPolicyException(code, message, null, null);
                            userRegistrationListener.onFailed(registerationPolicyException);
                        }
                    }
                }, HaloXCommonCore.yeslog,HTTP_HTTPS_PROTOCOL) {
                    JSONObject requestData = new JSONObject();

                    @Override
                    public String JsonBodyBuilder() {
                        if (requestData.length() == 0) {

                            try {

                                // firstName and lastName are put before the address is parsed. An
                                // address that is not valid JSON leaves a body with just those two
                                // names, and because the object is then non-empty it is not
                                // rebuilt on a later call.
                                requestData.put("firstName", user.getFirstName());
                                requestData.put("lastName", user.getLastName());
                                JSONObject jsonObjectParent = new JSONObject(user.getAddress());
                                requestData.put("address", jsonObjectParent);
                                requestData.put("zipcode", user.getZipcode());
                                // The flags are put as real JSON booleans here, not as the 'true'
                                // or 'false' strings userRegistration sends.
                                requestData.put("password_verified", user.isPassword_verified());
                                requestData.put("pin", user.getPin());
                                requestData.put("contactNumber", user.getContactNumber());
                                requestData.put("email_verified", user.isEmail_verified());
                                requestData.put("contactEmail", user.getContactEmail());
                                requestData.put("accessId_value", user.getAccessId_value());
                                requestData.put("mkid_create", user.isMkid_create());
                                requestData.put("accessId_create", user.isAccessId_create());

                            } catch (JSONException e) {
                                HaloXCommonCore.yeslog.e("error in userRegistration:" + e.getMessage());
                            }
                        }

                        return requestData.toString();
                    }

                    @Override
                    public void getHeaders(Map<String, String> params) {
                        params.put("Content-Type", "application/json");
                        // deviceIMSI and subscriberID come straight from the bean and are put on
                        // every call, unlike userRegistration, where subscriberID is conditional.
                        params.put("deviceIMSI", user.getdeviceIMSI());
                        params.put("subscriberID", user.getsubscriberID());
                        params.put("Authorization", "Bearer " + user.getAccess_token());
                        params.put("mobile", user.getContactNumber());
                        params.put("userGUID", user.getUserGUID());
                    }
                };
                YesHttpEngine.getYesHttpEngine().send(mYesRequest);
            }
        });
    }

    /**
     * load IDPs by post clientID;
     */
    public static void loadIDPs(final String clientID,
                                final IDPsResponse iDPsResponse) {
        // Fetches the identity providers offered to clientID. The answer is delivered either as a
        // list of FN_IDPsItem or as a list of MyError, each error carrying the response headers.
        HeavyTaskRunner.runTask(new Tasker() {
            @Override
            public void onTask() {
                final Map<String, String> responseHeaderValues = new HashMap<>();
                // The POST body is {'clientID': clientID}, built in JsonBodyBuilder below.
                JsonRequest mYesRequest = new JsonRequest(EnvSelector.endPoint.Endpoint4loadFirstNet_IDPs(), new TextBaseResponseListener() {
                    @Override
                    public void responseMe(String response) {
                        try {
                            HaloXCommonCore.yeslog.d("the response in loadIDPs>>>:" + response);
                            JSONObject jsonObject = null;
                            try {
                                // A body that is not JSON becomes a single MyError with no code
                                // and the parser message.
                                jsonObject = new JSONObject(response);
                            } catch (JSONException e) {
                                if (iDPsResponse != null) {
                                    List<MyError> errors = new ArrayList<>();
                                    errors.add(new MyError(null, e.getMessage(), responseHeaderValues));
                                    iDPsResponse.onIDPsError(errors);
                                }
                                return;
                            }
                            JSONArray jSONArray = null;
                            // An errorMessageConfig array turns the whole answer into an error
                            // report. Entries lacking errorCode or errorMessage are dropped, so
                            // the listener may receive an empty list.
                            // [{'errorCode':'E2','errorMessage':'x'},{'errorCode':'E3'}] gives one
                            // MyError('E2','x').
                            if (jsonObject.has("errorMessageConfig")) {
                                jSONArray = jsonObject.getJSONArray("errorMessageConfig");
                                if (jSONArray != null) {
                                    JSONObject errorItem = null;
                                    List<MyError> errors = new ArrayList<>();
                                    HaloXCommonCore.yeslog.e("the IDPerrors is not null!");
                                    int size_configs = jSONArray.length();
                                    for (int i = 0; i < size_configs; i++) {
                                        errorItem = jSONArray.getJSONObject(i);
                                        HaloXCommonCore.yeslog.e(" the errorItem-->" + errorItem);
                                        if (errorItem != null) {
                                            String errorCode = null;
                                            String errorMessage = null;
                                            if (errorItem.has("errorCode")) {
                                                errorCode = errorItem.getString("errorCode");
                                            }
                                            if (errorItem.has("errorMessage")) {
                                                errorMessage = errorItem.getString("errorMessage");
                                            }
                                            if (errorCode != null && errorMessage != null)
                                                errors.add(new MyError(errorCode, errorMessage, responseHeaderValues));
                                        }
                                    }
                                    if (iDPsResponse != null) {
                                        iDPsResponse.onIDPsError(errors);
                                    }
                                    return;
                                }
                            }
                            jsonObject = null;
                            jSONArray = null;
                            // The body is parsed again from the text, then fnIDPConfig is read.
                            // getJSONArray throws when fnIDPConfig is missing, and the outer catch
                            // reports the parser message as a single MyError.
                            jsonObject = new JSONObject(response);
                            jSONArray = jsonObject.getJSONArray("fnIDPConfig");
                            if (jSONArray == null) {
                                HaloXCommonCore.yeslog.e("the IDPconfigs is null,return!");
                                if (iDPsResponse != null) {
                                    iDPsResponse.onIDPsResponse(null);
                                }
                                return;
                            } else {
                                String idpDisplayName = null;
                                String idpLoginURL = null;

                                int size_configs = jSONArray.length();
                                JSONObject idpConf = null;

                                List<FN_IDPsItem> fn_IDPsItemList = new ArrayList<>();
                                for (int i = 0; i < size_configs; i++) {
                                    idpConf = jSONArray.getJSONObject(i);
                                    HaloXCommonCore.yeslog.e(" the idpConf-->" + idpConf);
                                    if (idpConf != null) {
                                        try {
                                            // The two fields are reset for each entry, so a field
                                            // missing from one entry does not carry over the
                                            // previous entry's value. An entry with only
                                            // idpDisplayName yields an item whose login URL is
                                            // null.
                                            idpDisplayName = null;
                                            idpLoginURL = null;
                                            if (idpConf.has("idpDisplayName")) {
                                                idpDisplayName = idpConf.getString("idpDisplayName");
                                            }

                                            if (idpConf.has("idpLoginUrl")) {
                                                idpLoginURL = idpConf.getString("idpLoginUrl");
                                            }
                                            HaloXCommonCore.yeslog.d("idpDisplayName>>:" + idpDisplayName + ",idpLoginURL:" + idpLoginURL + "<<<");
                                        } catch (JSONException e) {
                                            HaloXCommonCore.yeslog.e("the JSONExceptionx in loadIDPs>>>:" + e.getMessage());

                                            if (iDPsResponse != null) {
                                                List<MyError> errors = new ArrayList<>();
                                                errors.add(new MyError(null, e.getMessage(), responseHeaderValues));
                                                iDPsResponse.onIDPsError(errors);
                                            }
                                            return;
                                        }
                                        // Null array slots are skipped, so the list can be shorter
                                        // than the array.
                                        fn_IDPsItemList.add(new FN_IDPsItem(idpDisplayName, idpLoginURL));
                                    }
                                }
                                if (iDPsResponse != null) {
                                    iDPsResponse.onIDPsResponse(fn_IDPsItemList);
                                }

                            }
                        } catch (JSONException e) {
                            if (iDPsResponse != null) {
                                List<MyError> errors = new ArrayList<>();
                                errors.add(new MyError(null, e.getMessage(), responseHeaderValues));
                                iDPsResponse.onIDPsError(errors);
                            }
                        }

                    }
                }, new ErrorListener() {
                    @Override
                    public void onErrorResponse(YesHttpError error) {
                        HaloXCommonCore.yeslog.e("the onErrorResponseA in loadIDPs>>>:" + error.getMessage());
                        if (iDPsResponse != null) {
                            List<MyError> errors = new ArrayList<>();
                            errors.add(new MyError(null, error.getMessage(), responseHeaderValues));
                            iDPsResponse.onIDPsError(errors);
                        }
                    }
                }, HaloXCommonCore.yeslog,HTTP_HTTPS_PROTOCOL) {
                    JSONObject obj_tmp = new JSONObject();

                    @Override
                    public String JsonBodyBuilder() {
                        if (obj_tmp.length() == 0) {
                            try {
                                // The body is built once. If the put fails, the error goes to
                                // onIDPsError before the request is sent, and the empty object is
                                // serialized anyway.
                                obj_tmp.put("clientID", clientID);
                            } catch (JSONException e) {
                                if (iDPsResponse != null) {
                                    List<MyError> errors = new ArrayList<>();
                                    errors.add(new MyError(null, e.getMessage(), responseHeaderValues));
                                    iDPsResponse.onIDPsError(errors);
                                }

                            }
                        }
                        return obj_tmp.toString();
                    }

                    @Override
                    public void processResponseHeaders(Map<String, List<String>> responseHeaders) {
                        parseResponseHeaderValues(responseHeaders, responseHeaderValues);
                    }

                };
                YesHttpEngine.getYesHttpEngine().send(mYesRequest);
            }
        });
    }


    /**
     * Ends the session behind access_token. It takes no listener, so the caller learns nothing of
     * the outcome.
     */
    public static void Logout(final String access_token, final Map<String, String> requestHeaders) {
        HeavyTaskRunner.runTask(new Tasker() {
            @Override
            public void onTask() {
                // Fire-and-forget POST to the configured logout endpoint. The body and any error
                // are only logged.
                StringRequest mYesRequest = new StringRequest(HttpMethod.POST, EnvSelector.endPoint.Endpoint4LogOut(), new TextBaseResponseListener() {
                    @Override
                    public void responseMe(String response) {
                        HaloXCommonCore.yeslog.d("the response in Logout>>>:" + response);
                    }
                }, new ErrorListener() {
                    @Override
                    public void onErrorResponse(YesHttpError error) {
                        HaloXCommonCore.yeslog.e("the onErrorResponseA in Logout>>>:" + error.getMessage());
                    }
                }, HaloXCommonCore.yeslog,HTTP_HTTPS_PROTOCOL) {
                    @Override
                    public void getHeaders(Map<String, String> params) {
                        // The bearer header is set first and the caller's headers are copied over
                        // it, so a caller can replace Authorization as well as add headers.
                        params.put("Authorization", "Bearer " + access_token);
                        if (requestHeaders != null && !requestHeaders.isEmpty()) {
                            Set<String> keys = requestHeaders.keySet();
                            if (keys != null && !keys.isEmpty()) {
                                for (String key : keys) {
                                    params.put(key, requestHeaders.get(key));
                                }
                            }
                        }
                    }

                };
                YesHttpEngine.getYesHttpEngine().send(mYesRequest);
            }
        });
    }

    /**
     * Logout for the other flow. It posts the token as form fields to the bean's URL, or to the
     * configured logout endpoint, and reports nothing back.
     */
    public static void LogOut4HaloC(final Context context, final LogoutRequestBean logoutRequestBean, final Map<String, String> requestHeaders) {
        HeavyTaskRunner.runTask(new Tasker() {
            @Override
            public void onTask() {
                String requestUrl;
                // The bean's URL overrides the configured logout endpoint when it is non-empty.
                if (!TextUtils.isEmpty(logoutRequestBean.getRequestUrl())) {
                    requestUrl = logoutRequestBean.getRequestUrl();
                } else {
                    requestUrl = EnvSelector.endPoint.Endpoint4LogOut();
                }
                StringRequest mYesRequest = new StringRequest(HttpMethod.POST, requestUrl, new TextBaseResponseListener() {
                    @Override
                    public void responseMe(String response) {
                        HaloXCommonCore.yeslog.d("the response in Logout>>>:" + response);
                    }
                }, new ErrorListener() {
                    @Override
                    public void onErrorResponse(YesHttpError error) {
                        HaloXCommonCore.yeslog.e("the onErrorResponseA in Logout>>>:" + error.getMessage());
                    }
                }, HaloXCommonCore.yeslog,HTTP_HTTPS_PROTOCOL) {
                    @Override
                    public void getParams(Map<String, String> params) {
                        // Each field is sent only when it has text. The access token goes out
                        // under the name 'token', next to token_type_hint and the client
                        // credentials.
                        if (!SystemUtil.isTxtEmpty(logoutRequestBean.getToken_type_hint()))
                            params.put("token_type_hint", logoutRequestBean.getToken_type_hint());
                        if (!SystemUtil.isTxtEmpty(logoutRequestBean.getAccess_token()))
                            params.put("token", logoutRequestBean.getAccess_token());
                        if (!SystemUtil.isTxtEmpty(logoutRequestBean.getClient_id()))
                            params.put("client_id", logoutRequestBean.getClient_id());
                        if (!SystemUtil.isTxtEmpty(logoutRequestBean.getClient_secret()))
                            params.put("client_secret", logoutRequestBean.getClient_secret());
                    }

                    @Override
                    public void getHeaders(Map<String, String> params) {
                        boolean isUserAgentPresent = false;
                        // Same header rules as loadAccessToken: a form-encoded default, caller
                        // headers copied after it, and a system User-Agent when the caller
                        // supplied none.
                        params.put("Content-Type", "application/x-www-form-urlencoded");

                        if (requestHeaders != null && !requestHeaders.isEmpty()) {
                            Set<String> keys = requestHeaders.keySet();
                            if (keys != null && !keys.isEmpty()) {
                                for (String key : keys) {
                                    if ("User-Agent".equalsIgnoreCase(key)) {
                                        isUserAgentPresent = true;
                                    }
                                    params.put(key, requestHeaders.get(key));
                                }
                            }
                        }

                        if (!isUserAgentPresent) {
                            try {
                                params.put("User-Agent", System.getProperty("http.agent"));
                            } catch (Exception e) {
                                HaloXCommonCore.yeslog.d("User-Agent property cannot be retrieved from System");
                            }
                        }
                    }
                };
                YesHttpEngine.getYesHttpEngine().send(mYesRequest);
            }
        });
    }

    /**
     * Exchanges a refresh token for a new access token. The flow mirrors loadAccessToken: the
     * bean's URL or the configured endpoint, ObjectResponse for the body, and the header map
     * attached to each result.
     */
    public static void AccessTokenByRefreshToken(final Context context, final AccessTokenByRTBean accessTokenByRTBean, final AccessTokenResponse accessTokenResponse, final Map<String, String> requestHeaders) {
        HeavyTaskRunner.runTask(new Tasker() {
            @Override
            public void onTask() {

                final Map<String, String> responseHeaderValues = new HashMap<>();
                String requestUrl;
                if (!TextUtils.isEmpty(accessTokenByRTBean.getRequestUrl())) {
                    requestUrl = accessTokenByRTBean.getRequestUrl();
                } else {
                    requestUrl = EnvSelector.endPoint.Endpoint4loadAccessTokenByRefreshToken();
                }

                // The body becomes an AuthsvcResponse on success or a MyError on failure, as in
                // loadAccessToken.
                StringRequest mYesRequest = new StringRequest(HttpMethod.POST, requestUrl, new ObjectResponse(new UniversalCallBack<AuthsvcResponse, Object>() {

                    @Override
                    public void onSuccess(AuthsvcResponse entityObj) {
                        if (null != accessTokenResponse) {
                            // A null entity still reaches onTokenSuccess; headers are attached
                            // only when it is non-null.
                            if (entityObj != null) {
                                entityObj.setHttpResponseHeader(responseHeaderValues);
                            }
                            accessTokenResponse.onTokenSuccess(entityObj);
                        }
                    }

                    @Override
                    public void OnFailed(Object obj) {
                        if (null != accessTokenResponse) {
                            MyError accessTokenError = (MyError) obj;
                            accessTokenError.setHttpResponseHeader(responseHeaderValues);
                            accessTokenResponse.onTokenFailed(accessTokenError);
                        }
                    }

                }) {
                    @Override
                    public Class getOnSuccessInstance() {
                        return AuthsvcResponse.class;
                    }

                    @Override
                    public Class getOnFailedInstance() {
                        return DefaultFailObject.class;
                    }

                }, new ErrorListener() {
                    @Override
                    public void onErrorResponse(YesHttpError error) {
                        HaloXCommonCore.yeslog.d("AccessTokenByRefreshToken:" + error.getMessage());
                        if (null != accessTokenResponse) {
                            accessTokenResponse.onTokenFailed(new MyError("AccessTokenByRefreshTokenError", error.getMessage(), responseHeaderValues));
                        }
                    }
                }, HaloXCommonCore.yeslog,HTTP_HTTPS_PROTOCOL) {

                    @Override
                    public void processResponseHeaders(Map<String, List<String>> responseHeaders) {
                        parseResponseHeaderValues(responseHeaders, responseHeaderValues);
                    }

                    @Override
                    public void getHeaders(Map<String, String> params) {
                        // No Content-Type is set here. Only the caller's headers and the
                        // User-Agent fallback are added.
                        boolean isUserAgentPresent = false;

                        if (requestHeaders != null && !requestHeaders.isEmpty()) {
                            Set<String> keys = requestHeaders.keySet();
                            if (keys != null && !keys.isEmpty()) {
                                for (String key : keys) {
                                    if ("User-Agent".equalsIgnoreCase(key)) {
                                        isUserAgentPresent = true;
                                    }
                                    params.put(key, requestHeaders.get(key));
                                }
                            }
                        }

                        if (!isUserAgentPresent) {
                            try {
                                params.put("User-Agent", System.getProperty("http.agent"));
                            } catch (Exception e) {
                                HaloXCommonCore.yeslog.d("User-Agent property cannot be retrieved from System");
                            }
                        }
                    }

                    @Override
                    public void getParams(Map<String, String> params) {

                        // refresh_token grant. The token, the client credentials, the PKCE fields
                        // and bioInfo are each optional and sent only when set.
                        params.put("grant_type", "refresh_token");
                        if (!SystemUtil.isTxtEmpty(accessTokenByRTBean.getRefreshToken()))
                            params.put("refresh_token", accessTokenByRTBean.getRefreshToken());
                        if (!SystemUtil.isTxtEmpty(accessTokenByRTBean.getClient_id()))
                            params.put("client_id", accessTokenByRTBean.getClient_id());
                        if (!SystemUtil.isTxtEmpty(accessTokenByRTBean.getClient_secret()))
                            params.put("client_secret", accessTokenByRTBean.getClient_secret());
                        if (!SystemUtil.isTxtEmpty(accessTokenByRTBean.getCode_verifier()))
                            params.put("code_verifier", accessTokenByRTBean.getCode_verifier());
                        if (!SystemUtil.isTxtEmpty(accessTokenByRTBean.getCode_challenge()))
                            params.put("code_challenge", accessTokenByRTBean.getCode_challenge());
                        if (!SystemUtil.isTxtEmpty(accessTokenByRTBean.getCode_challenge_method()))
                            params.put("code_challenge_method", accessTokenByRTBean.getCode_challenge_method());
                        if (!SystemUtil.isTxtEmpty(accessTokenByRTBean.getBioInfo()))
                            params.put("bioInfo", accessTokenByRTBean.getBioInfo());

                        // Extra POST data follows the same rules as in loadAccessToken: it is
                        // added after the standard fields so a repeated key wins, entries with an
                        // empty key or value are skipped, and only keys are logged.
                        if (!accessTokenByRTBean.getExtraPostData().isEmpty()) {
                            for (String key : accessTokenByRTBean.getExtraPostData().keySet()) {
                                if (SystemUtil.isTxtEmpty(key)) {
                                    continue;
                                }
                                String value = accessTokenByRTBean.getExtraPostData().get(key);
                                if (SystemUtil.isTxtEmpty(value)) {
                                    continue;
                                }
                                HaloXCommonCore.yeslog.e("getParameter: Key Ks_" + key);
                                params.put(key, value);
                            }
                        }
                    }
                };
                YesHttpEngine.getYesHttpEngine().send(mYesRequest);
            }
        });

    }

    /**
     * Changes a password with a PUT of form params. Success can be reported from the body or from
     * a 201 status; failures come from the code handler or from the parsed error text.
     */
    public static void ChangePasswordMKHaloE(final ChangePwdMKHaloE changePwdMKHaloE, final MKeChangePasswordListener responseListener) {
        HeavyTaskRunner.runTask(new Tasker() {
            @Override
            public void onTask() {

                String requestUrl;

                if (!TextUtils.isEmpty(changePwdMKHaloE.getRequestUrl())) {
                    requestUrl = changePwdMKHaloE.getRequestUrl();
                } else {
                    requestUrl = EnvSelector.endPoint.Endpoint4ChangePasswordMKHaloE();
                }
                // The bean's URL overrides the configured endpoint. The request is a PUT, and
                // getParams below supplies the two passwords.
                StringRequest mYesRequest = new StringRequest(HttpMethod.PUT, requestUrl, new TextBaseResponseListener() {

                    @Override
                    public void responseMe(String response) {
                        HaloXCommonCore.yeslog.d("ChangePasswordMKHaloE.responseMe:" + response);
                        try {
                            JSONObject responseType = new JSONObject(response);
                            String status = responseType.getString("status");

                            // toLowerCase makes 'SUCCESS' and 'Success' both count. A body without
                            // status throws inside getString and is only logged.
                            if (status.toLowerCase().equals("success")) {
                                responseListener.onSuccess(status);
                            }
                        } catch (JSONException e) {
                            HaloXCommonCore.yeslog.d("ChangePasswordMKHaloE caught JSONException : " + e.getMessage());
                        }
                    }
                }, new ErrorListener() {

                    @Override
                    public void onErrorResponse(YesHttpError error) {
                        HaloXCommonCore.yeslog.d("ChangePasswordMKHaloE.onErrorResponse:" + error.getMessage());

                        JSONObject json = null;

                        try {
                            // The error text is parsed as JSON. A status of exactly 'FAILED' with
                            // a requestError object gives a failure bean holding its code and
                            // message, for example ('FAILED','P1','weak').
                            json = new JSONObject(error.getMessage());
                            String status = json.getString("status");
                            if (status.equals("FAILED")) {
                                JSONObject requestErr = json.getJSONObject("requestError");
                                String errorCode = requestErr.getString("code");
                                String errorMge = requestErr.getString("message");
                                responseListener.onFailure(new MKeChangePasswordResponseBean(status, errorCode, errorMge));
                                return;
                            }
                        } catch (JSONException e) {
                            // Reached for error text that is not JSON, a missing status, or a
                            // FAILED body without the requestError fields. It is reported as
                            // FAILED with the parser message.
                            HaloXCommonCore.logProvider.e(this.getClass().getSimpleName(), "JSONException:" + e.getMessage());
                            if (responseListener != null) {
                                responseListener.onFailure(new MKeChangePasswordResponseBean("FAILED", null, e.getMessage()));
                                return;
                            }

                        }
                        // Reached when the error text parsed and its status was something other
                        // than 'FAILED'. The whole JSON text is passed on as the message.
                        if (responseListener != null) {
                            responseListener.onFailure(new MKeChangePasswordResponseBean("FAILED", null, json.toString()));
                            return;
                        }
                    }
                }, HaloXCommonCore.yeslog,HTTP_HTTPS_PROTOCOL) {

                    // Reports on the HTTP status independently of the body listener, so a 201
                    // calls onSuccess('success') whatever the body holds.
                    private final ResponseCodeHandler codeHandler = new ResponseCodeHandler() {

                        @Override
                        public void onResponseCode(
                                URLConnection urlConnection, int responseCode) {

                            HaloXCommonCore.yeslog.d(
                                    "the http status code of ChangePassword for Halo E :" + responseCode);

                            // Any status other than 201 is reported as 'failure', with the status
                            // number as the code text. A 403 gives code '403' and a null message.
                            if (responseCode == 201) {
                                if (responseListener != null) {
                                    responseListener.onSuccess("success");
                                }

                            } else {
                                if (responseListener != null) {
                                    responseListener.onFailure(new MKeChangePasswordResponseBean("failure", String.valueOf(responseCode), null));
                                }

                            }
                        }
                    };

                    final JSONObject jObject = new JSONObject();

                    @Override
                    public ResponseCodeHandler getCodeHandler() {
                        return codeHandler;
                    }

                    @Override
                    public void getHeaders(Map<String, String> params) {
                        // Uses the lower-case scheme 'bearer'. The user is named by the bean's uid
                        // in a userGUID header.
                        params.put("Authorization", "bearer " + changePwdMKHaloE.getAccessToken());
                        params.put("userGUID", changePwdMKHaloE.getUid());
                    }

                    @Override
                    public void getParams(Map<String, String> params) {
                        // Old and new password go out as form params named oldPassword and
                        // newPassword.
                        if (jObject.length() == 0) {
                            params.put("oldPassword", changePwdMKHaloE.getCurrentPassword());
                            params.put("newPassword", changePwdMKHaloE.getNewPassword());
                        }

                    }
                };
                YesHttpEngine.getYesHttpEngine().send(mYesRequest);

            }
        });
    }

    /**
     * Asks the server to send a one-time code for the forgot-password flow. The user is identified
     * by userid and lastName in a JSON body.
     */
    public static void sendFNOTP(final SendOTPBean sendOTPBean, final FNOTPListener fNOTPListener) {
        HeavyTaskRunner.runTask(new Tasker() {
            @Override
            public void onTask() {

                String requestUrl;
                if (!TextUtils.isEmpty(sendOTPBean.getRequestUrl())) {
                    requestUrl = sendOTPBean.getRequestUrl();
                } else {
                    requestUrl = EnvSelector.endPoint.Endpoint4FNForgotPwdSendVerifyOTP();
                }

                // The bean's URL overrides the configured OTP endpoint when it is set.
                JsonRequest mYesRequest = new JsonRequest(requestUrl,
                        new TextBaseResponseListener() {

                            @Override
                            public void responseMe(String response) {
                                HaloXCommonCore.yeslog.d("responseMe in sendFNOTP :" + response);
                                // Any body reaching responseMe counts as success, whatever its
                                // contents.
                                if (fNOTPListener != null) {
                                    fNOTPListener.onSuccess();
                                }
                            }
                        }, new ErrorListener() {
                    @Override
                    public void onErrorResponse(YesHttpError error) {
                        HaloXCommonCore.yeslog.d("sendFNOTP:" + error.getMessage());
                        JSONObject jSONObject = null;
                        try {
                            // The error text is parsed as JSON and handed whole to
                            // FNForgotPwdErrorResponseBean. Text that is not JSON becomes a
                            // 'FAILED' bean carrying the parser message.
                            jSONObject = new JSONObject(error.getMessage());
                        } catch (JSONException e) {
                            HaloXCommonCore.logProvider.e(this.getClass().getSimpleName(), "JSONException:" + e.getMessage());

                            if (fNOTPListener != null) {
                                fNOTPListener.onFailed(new FNForgotPwdErrorResponseBean("FAILED", null, e.getMessage(), null));
                                return;
                            }
                            return;
                        }
                        if (fNOTPListener != null) {
                            fNOTPListener.onFailed(new FNForgotPwdErrorResponseBean(jSONObject));
                            return;
                        }

                    }
                }, HaloXCommonCore.yeslog,HTTP_HTTPS_PROTOCOL) {

                    private final ResponseCodeHandler codeHandler = new ResponseCodeHandler() {
                        @Override
                        public void onResponseCode(URLConnection urlConnection, int responseCode) {
                            HaloXCommonCore.yeslog.d("the http status code of FNsendFNOTP :" + responseCode);
                            // A 201 also calls onSuccess, separately from responseMe, so a
                            // listener may be told of success both from the status and from the
                            // body.
                            if (responseCode == 201) {
                                if (fNOTPListener != null) {
                                    fNOTPListener.onSuccess();
                                }
                            }
                        }
                    };

                    JSONObject requestData = new JSONObject();

                    @Override
                    public ResponseCodeHandler getCodeHandler() {
                        return codeHandler;
                    }

                    @Override
                    public void getHeaders(Map<String, String> params) {
                        params.put("Content-Type", "application/json");
                    }

                    @Override
                    public String JsonBodyBuilder() {
                        // The body is built once and reused. Its text is
                        // {'userid':…,'lastName':…}, and a null value leaves its key out.
                        if (requestData.length() == 0) {

                            try {

                                requestData.put("userid", sendOTPBean.getUserid());
                                requestData.put("lastName", sendOTPBean.getLastName());

                            } catch (JSONException e) {

                                HaloXCommonCore.yeslog.d("sendFNOTP error:" + e.getMessage());
                            }

                        }
                        return requestData.toString();
                    }
                };

                YesHttpEngine.getYesHttpEngine().send(mYesRequest);
            }
        });
    }

    /**
     * Finishes the forgot-password flow by posting userid, the token obtained earlier and the new
     * password. The callbacks follow the same rules as sendFNOTP.
     */
    public static void ForgetPwdFNApplyChange(final ForgotPasswordBean forgotPasswordBean, final ForgotPasswordListener forgotPasswordListener) {
        HeavyTaskRunner.runTask(new Tasker() {
            @Override
            public void onTask() {

                String requestUrl;
                if (!TextUtils.isEmpty(forgotPasswordBean.getRequestUrl())) {
                    requestUrl = forgotPasswordBean.getRequestUrl();
                } else {
                    requestUrl = EnvSelector.endPoint.Endpoint4FNForgotPwdApplyChange();
                }

                // The bean's URL overrides the configured apply-change endpoint when it is set.
                JsonRequest mYesRequest = new JsonRequest(requestUrl,
                        new TextBaseResponseListener() {

                            @Override
                            public void responseMe(String response) {
                                HaloXCommonCore.yeslog.d("responseMe in ForgetPwdFNApplyChange :" + response);
                                if (forgotPasswordListener != null) {
                                    forgotPasswordListener.onSuccess();
                                }
                            }
                        }, new ErrorListener() {
                    @Override
                    public void onErrorResponse(YesHttpError error) {
                        HaloXCommonCore.yeslog.d("onErrorResponse in ForgetPwdFNApplyChange:" + error.getMessage());
                        JSONObject jSONObject = null;
                        try {
                            // Error text is parsed as JSON for FNForgotPwdErrorResponseBean. When
                            // it is not JSON, a 'FAILED' bean carries the parser message.
                            jSONObject = new JSONObject(error.getMessage());
                        } catch (JSONException e) {
                            HaloXCommonCore.logProvider.e(this.getClass().getSimpleName(), "JSONException:" + e.getMessage());

                            if (forgotPasswordListener != null) {

                                forgotPasswordListener.onFailed(new FNForgotPwdErrorResponseBean("FAILED", null, e.getMessage(), null));
                                return;
                            }
                            return;
                        }
                        if (forgotPasswordListener != null) {
                            forgotPasswordListener.onFailed(new FNForgotPwdErrorResponseBean(jSONObject));
                            return;
                        }

                    }
                }, HaloXCommonCore.yeslog,HTTP_HTTPS_PROTOCOL) {

                    private final ResponseCodeHandler codeHandler = new ResponseCodeHandler() {
                        @Override
                        public void onResponseCode(URLConnection urlConnection, int responseCode) {
                            HaloXCommonCore.yeslog.d("the http status code of ForgetPwdFNApplyChange :" + responseCode);
                            // A 201 triggers onSuccess from the status as well as from responseMe.
                            if (responseCode == 201) {
                                if (forgotPasswordListener != null) {
                                    forgotPasswordListener.onSuccess();
                                }
                            }
                        }
                    };

                    JSONObject requestData = new JSONObject();

                    @Override
                    public ResponseCodeHandler getCodeHandler() {
                        return codeHandler;
                    }

                    @Override
                    public void getHeaders(Map<String, String> params) {
                        params.put("Content-Type", "application/json");
                    }

                    @Override
                    public String JsonBodyBuilder() {
                        if (requestData.length() == 0) {

                            try {

                                // userid, token and password are put on the first build. Null
                                // values are left out of the JSON.
                                requestData.put("userid", forgotPasswordBean.getUserid());
                                requestData.put("token", forgotPasswordBean.getToken());
                                requestData.put("password", forgotPasswordBean.getPassword());

                            } catch (JSONException e) {

                                HaloXCommonCore.yeslog.d("ForgetPwdFNApplyChange error:" + e.getMessage());
                            }

                        }
                        return requestData.toString();
                    }
                };

                YesHttpEngine.getYesHttpEngine().send(mYesRequest);
            }
        });
    }

    /**
     * Changes the password of a signed-in user, with a bearer token and the user GUID in headers
     * and both passwords in a JSON body.
     */
    public static void ChangePasswordFirstNet(final ChangePwdBean bean, final FNChangePasswordListener fNChangePasswordListener) {
        HeavyTaskRunner.runTask(new Tasker() {
            @Override
            public void onTask() {

                String requestUrl;
                if (!TextUtils.isEmpty(bean.getRequestUrl())) {
                    requestUrl = bean.getRequestUrl();
                } else {
                    requestUrl = EnvSelector.endPoint.Endpoint4ChangePassword();
                }

                // Built with the shorter JsonRequest constructor, without the protocol argument
                // that most other requests here pass.
                JsonRequest mYesRequest = new JsonRequest(requestUrl,
                        new TextBaseResponseListener() {

                            @Override
                            public void responseMe(String response) {
                                HaloXCommonCore.yeslog.d("responseMe in ChangePasswordFirstNet :" + response);
                                if (fNChangePasswordListener != null) {
                                    fNChangePasswordListener.onSuccess();
                                }
                            }
                        }, new ErrorListener() {
                    @Override
                    public void onErrorResponse(YesHttpError error) {
                        HaloXCommonCore.yeslog.d("ChangePasswordFirstNet error:" + error.getMessage());
                        JSONObject jSONObject = null;
                        try {
                            // Error text is parsed as JSON and handed whole to
                            // FNChangePasswordErrorResponseBean. Text that is not JSON becomes a
                            // 'FAILED' bean with the parser message.
                            jSONObject = new JSONObject(error.getMessage());
                        } catch (JSONException e) {
                            HaloXCommonCore.logProvider.e(this.getClass().getSimpleName(), "JSONException:" + e.getMessage());

                            if (fNChangePasswordListener != null) {
                                fNChangePasswordListener.onFailed(new FNChangePasswordErrorResponseBean("FAILED", null, e.getMessage(), null));
                                return;
                            }
                            return;

                        }
                        if (fNChangePasswordListener != null) {
                            fNChangePasswordListener.onFailed(new FNChangePasswordErrorResponseBean(jSONObject));
                            return;
                        }


                    }
                }, HaloXCommonCore.yeslog) {

                    private final ResponseCodeHandler codeHandler = new ResponseCodeHandler() {
                        @Override
                        public void onResponseCode(URLConnection urlConnection, int responseCode) {
                            HaloXCommonCore.yeslog.d("the http status code of ChangePasswordFirstNet :" + responseCode);
                            // As in the forgot-password methods, a 201 calls onSuccess in addition
                            // to the call from responseMe.
                            if (responseCode == 201) {
                                if (fNChangePasswordListener != null) {
                                    fNChangePasswordListener.onSuccess();
                                }
                            }
                        }
                    };

                    JSONObject requestData = new JSONObject();

                    @Override
                    public ResponseCodeHandler getCodeHandler() {
                        return codeHandler;
                    }

                    @Override
                    public void getHeaders(Map<String, String> params) {
                        // The user is sent as userGuid, spelled differently from the userGUID
                        // header used elsewhere in this class.
                        params.put("Authorization", "Bearer " + bean.getAccessToken());
                        params.put("userGuid", bean.getUserGuid());
                        if (bean.getUserGroup() != null && !bean.getUserGroup().isEmpty()) {
                            params.put("userGroup", bean.getUserGroup());
                        }

                        // The group is sent twice, as userGroup and as userGroups, each only when
                        // the bean's group is non-empty. Both headers carry the same value.
                        if (bean.getUserGroup() != null && !bean.getUserGroup().isEmpty()) {
                            params.put("userGroups", bean.getUserGroup());
                        }
                    }

                    @Override
                    public String JsonBodyBuilder() {
                        if (requestData.length() == 0) {

                            try {

                                // Both passwords go into a body that is built once.
                                requestData.put("newPassword", bean.getNewPassword());
                                requestData.put("oldPassword", bean.getOldPassword());

                            } catch (JSONException e) {

                                HaloXCommonCore.yeslog.d("ForgetPwdFNApplyChange error:" + e.getMessage());
                            }

                        }
                        return requestData.toString();
                    }
                };

                YesHttpEngine.getYesHttpEngine().send(mYesRequest);
            }
        });
    }

    /**
     * Revokes an access token at the configured revoke endpoint. It takes no listener; the outcome
     * is only logged.
     */
    public static void revokeAccessToken(final String theToken, final String client_id, final String client_secret) {
        HeavyTaskRunner.runTask(new Tasker() {
            @Override
            public void onTask() {
                // Empty success listener, with errors only logged, so a caller cannot tell whether
                // revocation worked.
                StringRequest mYesRequest = new StringRequest(HttpMethod.POST, EnvSelector.endPoint.Endpoint4FirstNetRevokeAccessToken(), new TextBaseResponseListener() {
                    @Override
                    public void responseMe(String response) {
                    }
                }, new ErrorListener() {
                    @Override
                    public void onErrorResponse(YesHttpError error) {
                        HaloXCommonCore.yeslog.d("error in revokeAccessToken:" + error.getMessage());
                    }
                }, HaloXCommonCore.yeslog,HTTP_HTTPS_PROTOCOL) {
                    @Override
                    public void getHeaders(Map<String, String> params) {
                        // The token is sent as a bearer Authorization header and as the 'token'
                        // form field, each only when non-empty.
                        params.put("Content-Type", "application/x-www-form-urlencoded");
                        if (!SystemUtil.isTxtEmpty(theToken))
                            params.put("Authorization", "Bearer " + theToken);
                    }

                    @Override
                    public void getParams(Map<String, String> params) {
                        if (!SystemUtil.isTxtEmpty(theToken))
                            params.put("token", theToken);
                        if (!SystemUtil.isTxtEmpty(client_id))
                            params.put("client_id", client_id);
                        // token_type_hint is fixed to access_token; the client credentials are
                        // added only when they have text.
                        params.put("token_type_hint", "access_token");
                        if (!SystemUtil.isTxtEmpty(client_secret))
                            params.put("client_secret", client_secret);
                    }
                };
                YesHttpEngine.getYesHttpEngine().send(mYesRequest);
            }
        });
    }

    /**
     * Revokes a refresh token. It matches revokeAccessToken except for the endpoint, the missing
     * Authorization header, and the hint refresh_token.
     */
    public static void revokeRefreshToken(final String theToken, final String client_id, final String client_secret) {
        HeavyTaskRunner.runTask(new Tasker() {
            @Override
            public void onTask() {
                // Posts to the general revoke endpoint. The body and errors are only logged.
                StringRequest mYesRequest = new StringRequest(HttpMethod.POST, EnvSelector.endPoint.Endpoint4FirstNetRevoke(), new TextBaseResponseListener() {
                    @Override
                    public void responseMe(String response) {
                    }
                }, new ErrorListener() {
                    @Override
                    public void onErrorResponse(YesHttpError error) {
                        HaloXCommonCore.yeslog.d("error in revokeRefreshToken:" + error.getMessage());
                    }
                }, HaloXCommonCore.yeslog,HTTP_HTTPS_PROTOCOL) {
                    @Override
                    public void getHeaders(Map<String, String> params) {
                        params.put("Content-Type", "application/x-www-form-urlencoded");
                    }

                    @Override
                    public void getParams(Map<String, String> params) {
                        if (!SystemUtil.isTxtEmpty(theToken))
                            params.put("token", theToken);
                        if (!SystemUtil.isTxtEmpty(client_id))
                            params.put("client_id", client_id);
                        // The hint tells the server which kind of token the 'token' field holds.
                        params.put("token_type_hint", "refresh_token");
                        if (!SystemUtil.isTxtEmpty(client_secret))
                            params.put("client_secret", client_secret);
                    }
                };
                YesHttpEngine.getYesHttpEngine().send(mYesRequest);
            }
        });
    }

    /**
     * Posts a request-token call for the forgot-password flow. The reply and any error are only
     * logged.
     */
    public static void loadRequestToken(final Context context, final String userid, final String company_id, final String verification_attributes, final RequestTokenListener requestListener) {
        HeavyTaskRunner.runTask(new Tasker() {
            @Override
            public void onTask() {
                // Uses the configured endpoint directly; this method has no URL override.
                JsonRequest mYesRequest = new JsonRequest(EnvSelector.endPoint.Endpoint4RequestToken(), new TextBaseResponseListener() {
                    @Override
                    public void responseMe(String response) {
                        HaloXCommonCore.yeslog.d("msg in loadRequestToken:" + response);
                    }
                }, new ErrorListener() {
                    @Override
                    public void onErrorResponse(YesHttpError error) {
                        HaloXCommonCore.yeslog.d("error in loadRequestToken:" + error.getMessage());
                    }
                }, HaloXCommonCore.yeslog,HTTP_HTTPS_PROTOCOL) {
                    private final JSONObject obj_tmp = new JSONObject();

                    @Override
                    public String JsonBodyBuilder() {
                        // The body is built once and reused on later calls.
                        if (obj_tmp.length() == 0) {
                            try {
                                obj_tmp.put("userid", userid);
                                obj_tmp.put("company_id", company_id);
                                // verification_attributes is sent as a string that looks like a
                                // JSON array, not as an array: 'email' becomes the string value
                                // [\"email\"]. notification_method is put from
                                // NotificationMethod.list.
                                obj_tmp.put("verification_attributes", "[\"" + verification_attributes + "\"]");
                                obj_tmp.put("notification_method", NotificationMethod.list);
                                obj_tmp.put("notification_flow", "mkfpwd");
                            } catch (JSONException e) {
                                HaloXCommonCore.yeslog.e("loadRequestToken===<:" + e.getMessage());
                            }
                        }
                        return obj_tmp.toString();
                    }
                };
                YesHttpEngine.getYesHttpEngine().send(mYesRequest);
            }
        });
    }

    /**
     * Computes a time-based one-time code locally, inside the task, with no network call. The code
     * goes to onSuccess.
     */
    public static void generateTotp(final Context context, final TotpBean otpbean, final TotpListener requestListener){
        HeavyTaskRunner.runTask(new Tasker() {
            @Override
            public void onTask() {
                try {
                    // TOTPHelper computes the code from the bean. Each of the three checked
                    // failures is logged and passed to onFailure as the exception itself; any
                    // other exception is not caught here.
                    String totp = TOTPHelper.generateOTP(otpbean);
                    requestListener.onSuccess(totp);
                }catch(Base32.DecodingException d)
                {
                    HaloXCommonCore.yeslog.e(Base32.DecodingException.class.getName()+d
                            .getMessage());
                    requestListener.onFailure(d);
                }
                catch(NoSuchAlgorithmException noSuchAlgoE)
                {
                    HaloXCommonCore.yeslog.e("NoSuchAlgorithmException:===<"+noSuchAlgoE
                            .getMessage());
                    requestListener.onFailure(noSuchAlgoE);
                }catch(InvalidKeyException invalidKeye)
                {
                    HaloXCommonCore.yeslog.e("InvalidKeyException:===<"+invalidKeye.getMessage());
                    requestListener.onFailure(invalidKeye);
                }
            }
        });
    }

    /**
     * Posts an analytics event as JSON to requestUrl with a bearer token. The reply is only
     * logged.
     */
    public static void doUniversalEventLogging(final Context context, final String requestUrl, final String accessToken, final Map<String, String> datas) {
        // Null or empty data means nothing is sent and no task is queued.
        if (datas == null || datas.isEmpty()) {
            HaloXCommonCore.yeslog.d("datas is null in doUniversalEventLogging");
            return;
        } else {
            HeavyTaskRunner.runTask(new Tasker() {
                @Override
                public void onTask() {
                    // requestUrl is used exactly as given, with no EnvSelector fallback.
                    JsonRequest mYesRequest = new JsonRequest(requestUrl, new TextBaseResponseListener() {
                        @Override
                        public void responseMe(String response) {
                            HaloXCommonCore.yeslog.d(">>> response of doUniversalEventLogging: " + response);
                            JSONObject jsonObject = null;
                            try {
                                jsonObject = new JSONObject(response);
                            } catch (JSONException e) {
                                HaloXCommonCore.yeslog.d(">>> response JSONException of doUniversalEventLogging: " + response);
                                return;
                            }
                        }
                    }, new ErrorListener() {
                        @Override
                        public void onErrorResponse(YesHttpError error) {
                            HaloXCommonCore.yeslog.d(">>> error in doUniversalEventLogging: " + error.getMessage());
                        }
                    }, HaloXCommonCore.yeslog,HTTP_HTTPS_PROTOCOL) {
                        private final JSONObject obj_tmp = new JSONObject();

                        @Override
                        public void getHeaders(Map<String, String> params) {
                            params.put("Content-Type", "application/json");
                            params.put("Authorization", "Bearer " + accessToken);
                        }

                        @Override
                        public String JsonBodyBuilder() {
                            if (obj_tmp.length() == 0) {
                                try {
                                    // appName comes from the registered app's client id when there
                                    // is one. It is put before the caller's data, so a caller
                                    // entry named 'appName' replaces it.
                                    if (HaloXCommonCore.haloAppInfor != null && !SystemUtil.isTxtEmpty(HaloXCommonCore.haloAppInfor.getClient_id())) {
                                        obj_tmp.put("appName", HaloXCommonCore.haloAppInfor.getClient_id());
                                    }
                                    // Entries with an empty key or value are skipped. A client id
                                    // 'c1' with datas {'event':'login','x':''} gives the body
                                    // {'appName':'c1','event':'login'}.
                                    for (String key : datas.keySet()) {
                                        if (!SystemUtil.isTxtEmpty(key) && !SystemUtil.isTxtEmpty(datas.get(key))) {
                                            obj_tmp.put(key, datas.get(key));
                                        }
                                    }
                                } catch (JSONException e) {
                                    HaloXCommonCore.yeslog.e("doUniversalEventLogging error===<:" + e.getMessage());
                                }
                            }
                            return obj_tmp.toString();
                        }
                    };
                    YesHttpEngine.getYesHttpEngine().send(mYesRequest);
                }
            });
        }

    }

    /**
     * Requests a client secret for OTP use. The secret and its resource URL are returned in a
     * SecretKeyResponseBean.
     */
    public static void getClientSecret(final Context context, final SecretKeyBean secretKeyBean, final SecretKeyListener responseListener) {
        HeavyTaskRunner.runTask(new Tasker() {
            @Override
            public void onTask() {
                String requestUrl;
                if (!TextUtils.isEmpty(secretKeyBean.getRequestUrl())) {
                    requestUrl = secretKeyBean.getRequestUrl();
                } else {
                    requestUrl = EnvSelector.endPoint.EndPoint4SecretKey();
                }

                JsonRequest mYesRequest = new JsonRequest(requestUrl, new TextBaseResponseListener() {
                    @Override
                    public void responseMe(String response) {
                        HaloXCommonCore.yeslog.d(">>> response of getClientSecret received");
                        JSONObject jSONObject = null;
                        try {
                            jSONObject = new JSONObject(response);
                            // A body with secretKey is the success case. A body with requestError
                            // is a failure. Any other body produces no callback.
                            if (jSONObject.has("secretKey")) {

                                String clientSecret = jSONObject.getString("secretKey");
                                // secretKeyUrl is required next to secretKey. If it is missing,
                                // getString throws and onFailure gets the exception text.
                                String clientRessourceUrl = jSONObject.getString("secretKeyUrl");
                                SecretKeyResponseBean secretKeyResponse = new SecretKeyResponseBean(clientRessourceUrl, clientSecret);
                                responseListener.onSuccess(secretKeyResponse);
                            } else if (jSONObject.has("requestError")) {
                                // The raw body text is passed on, so the caller parses
                                // requestError itself.
                                responseListener.onFailure(response);
                            }

                        } catch (JSONException e) {
                            responseListener.onFailure(e.toString());
                        }
                    }
                }, new ErrorListener() {
                    @Override
                    public void onErrorResponse(YesHttpError error) {
                        HaloXCommonCore.yeslog.d(">>> error in getClientSecret: " + error.getMessage());
                        // Errors that are also Exceptions go to the Exception overload of
                        // onFailure; any other error goes to the String overload through toString.
                        if (error instanceof Exception) {
                            responseListener.onFailure((Exception) error);
                            return;
                        }
                        responseListener.onFailure(error.toString());
                    }
                }, HaloXCommonCore.yeslog,HTTP_HTTPS_PROTOCOL) {
                    private final JSONObject obj_tmp = new JSONObject();

                    @Override
                    public void getHeaders(Map<String, String> params) {
                        params.put("Content-Type", "application/json");
                        // Uses the lower-case scheme 'bearer'. The user id is sent both as the
                        // userGUID header and as username in the body.
                        params.put("Authorization", "bearer " + secretKeyBean.getAccess_token());
                        params.put("userGUID", secretKeyBean.getUserID());
                        params.put("User-Agent", secretKeyBean.getUserAgent());
                    }

                    @Override
                    public String JsonBodyBuilder() {
                        if (obj_tmp.length() == 0) {
                            try {
                                // username and otpDevice are added only when they have text.
                                // actionType is fixed to 'create'.
                                if (!SystemUtil.isTxtEmpty(secretKeyBean.getUserID())) {
                                    obj_tmp.put("username", secretKeyBean.getUserID());
                                }
                                if (!SystemUtil.isTxtEmpty(secretKeyBean.getDevice_id())) {
                                    obj_tmp.put("otpDevice", secretKeyBean.getDevice_id());
                                }
                                obj_tmp.put("actionType", "create");

                            } catch (JSONException e) {
                                HaloXCommonCore.yeslog.e("loadRequestToken===<:" + e.getMessage());
                            }
                        }
                        return obj_tmp.toString();
                    }
                };
                YesHttpEngine.getYesHttpEngine().send(mYesRequest);
            }
        });

    }

    /**
     * Sends the device's details to the configured device-info endpoint, or to the bean's URL, and
     * reports plain success or a failure text.
     */
    public static void updateDeviceInfo(final Context context, final UpdateInfoBean updateInfoBean, final UpdateInfoApiListener responseListener) {
        HeavyTaskRunner.runTask(new Tasker() {
            @Override
            public void onTask() {
                String requestUrl;
                if (!TextUtils.isEmpty(updateInfoBean.getRequestUrl())) {
                    requestUrl = updateInfoBean.getRequestUrl();
                } else {
                    requestUrl = EnvSelector.endPoint.EndPoint4UpdateDeviceInfo();
                }
                JsonRequest mYesRequest = new JsonRequest(requestUrl, new TextBaseResponseListener() {
                    @Override
                    public void responseMe(String response) {
                        HaloXCommonCore.yeslog.d(">>> response of updateDeviceInfo: " + response);
                        JSONObject authResponse = null;
                        try {
                            authResponse = new JSONObject(response);
                            // Only the lower-case status 'success' counts. Another status value
                            // produces no callback. An 'error' key with no status sends the raw
                            // body to onFailure.
                            if (authResponse.has("status")) {
                                if (authResponse.getString("status").equals("success")) {
                                    responseListener.onSuccess();
                                }
                            } else if (authResponse.has("error")) {
                                responseListener.onFailure(response.toString());
                                return;
                            }
                        } catch (JSONException e) {
                            responseListener.onFailure(e.toString());
                        }
                    }
                }, new ErrorListener() {
                    @Override
                    public void onErrorResponse(YesHttpError error) {
                        HaloXCommonCore.yeslog.d(">>> error in updateDeviceInfo: " + error.getMessage());
                        if (error instanceof Exception) {
                            // Both branches give onFailure a string: the localized message for an
                            // Exception, toString otherwise.
                            responseListener.onFailure(((Exception) error).getLocalizedMessage());
                            return;
                        }
                        responseListener.onFailure(error.toString());
                    }
                }, HaloXCommonCore.yeslog,HTTP_HTTPS_PROTOCOL) {
                    private final JSONObject jSONObject = new JSONObject();

                    @Override
                    public void getHeaders(Map<String, String> params) {
                        params.put("Content-Type", "application/json");
                        params.put("Authorization", "bearer " + updateInfoBean.getAccessToken());
                        params.put("User-Agent", updateInfoBean.getUserAgent());
                    }

                    @Override
                    public String JsonBodyBuilder() {
                        // The body is built once and reused on later calls.
                        if (jSONObject.length() == 0) {
                            try {
                                // Each device field is put only when non-null, so the body lists
                                // just the fields the bean holds.
                                if (updateInfoBean.getDeviceIMSI() != null) {
                                    jSONObject.put("deviceIMSI", updateInfoBean.getDeviceIMSI());
                                }
                                if (updateInfoBean.getDeviceMake() != null) {
                                    jSONObject.put("deviceMake", updateInfoBean.getDeviceMake());
                                }
                                if (updateInfoBean.getDeviceModel() != null) {
                                    jSONObject.put("deviceModel", updateInfoBean.getDeviceModel());
                                }
                                if (updateInfoBean.getDeviceType() != null) {
                                    jSONObject.put("deviceType", updateInfoBean.getDeviceType());
                                }
                                if (updateInfoBean.getDeviceIdentifier() != null) {
                                    jSONObject.put("deviceIdentifier", updateInfoBean.getDeviceIdentifier());
                                }
                                if (updateInfoBean.getDeviceOS() != null) {
                                    jSONObject.put("deviceOS", updateInfoBean.getDeviceOS());
                                }
                                if (updateInfoBean.getDeviceOSVersion() != null) {
                                    jSONObject.put("deviceOSVersion", updateInfoBean.getDeviceOSVersion());
                                }
                                if (updateInfoBean.getPushToken() != null) {
                                    jSONObject.put("pushToken", updateInfoBean.getPushToken());
                                }
                                if (updateInfoBean.getMkUUID() != null) {
                                    jSONObject.put("mkUUID", updateInfoBean.getMkUUID());
                                }
                                if (updateInfoBean.getMkVersion() != null) {
                                    jSONObject.put("mkVersion", updateInfoBean.getMkVersion());
                                }
                                if (updateInfoBean.getMkSDKVersion() != null) {
                                    jSONObject.put("mkSDKVersion", updateInfoBean.getMkSDKVersion());
                                }
                                if (updateInfoBean.getMkLanguage() != null) {
                                    jSONObject.put("mkLanguage", updateInfoBean.getMkLanguage());
                                }
                            } catch (JSONException e) {
                                LogUtils.e("JSONException in runSvcLogic", e.getMessage());
                            }

                            if (jSONObject == null) {
                                throw new IllegalArgumentException("parameter is null in AuthsvcLogic!");
                            }
                        }
                        return jSONObject.toString();
                    }
                };
                YesHttpEngine.getYesHttpEngine().send(mYesRequest);
            }
        });
    }

    /**
     * Acknowledges a push by posting to the redirect_uri carried in the push data itself, with no
     * EnvSelector fallback.
     */
    public static void sendPushAcknowledgement(final Context context, final PushDataBean pushData, final WebViewResponseListener responseListener) {
        HeavyTaskRunner.runTask(new Tasker() {
            @Override
            public void onTask() {
                // Sends headers only: the getParams override at the end adds no form fields.
                StringRequest mYesRequest = new StringRequest(HttpMethod.POST, pushData.getRedirect_uri(), new TextBaseResponseListener() {
                    @Override
                    public void responseMe(String response) {
                        HaloXCommonCore.yeslog.d(">>> response of sendPushAcknowledgement: " + response);
                        // Any body counts as success and is passed on as raw text.
                        // responseListener is used without a null check here and in the error
                        // lambda.
                        responseListener.onSuccess(response);
                    }
                }, (error) -> {
                    HaloXCommonCore.yeslog.d(">>> error in sendPushAcknowledgement: " + error.getMessage());
                    if (error instanceof Exception) {
                        responseListener.onFailure((Exception) error);
                        return;
                    }
                    responseListener.onFailure(error.toString());
                }, HaloXCommonCore.yeslog,HTTP_HTTPS_PROTOCOL) {

                    @Override
                    public void getHeaders(Map<String, String> params) {
                        params.put("Content-Type", "application/x-www-form-urlencoded");
                        params.put("Authorization", "bearer " + pushData.getAccess_token());
                        params.put("User-Agent", pushData.getUserAgent());
                    }

                    // Deliberately empty, so the POST goes out with no form fields.
                    @Override
                    public void getParams(Map<String, String> params) {

                    }
                };
                YesHttpEngine.getYesHttpEngine().send(mYesRequest);
            }
        });
    }

    /**
     * Sends a self-approval push for the approver GUID and user ID. The result is reported as a
     * SelfApprovalResponseBean holding status and auth_req_id.
     */
    public static void sendPushApproval(final Context context, final SelfApprovalPushBean selfApprovalPushBean, final SelfApprovalPushListener responseListener) {
        HeavyTaskRunner.runTask(new Tasker() {
            @Override
            public void onTask() {

                String requestUrl;
                if (!TextUtils.isEmpty(selfApprovalPushBean.getRequestUrl())) {
                    requestUrl = selfApprovalPushBean.getRequestUrl();
                } else {
                    requestUrl = EnvSelector.endPoint.EndPoint4SelfApprovalPush();
                }
                JsonRequest mYesRequest = new JsonRequest(requestUrl, new TextBaseResponseListener() {
                    @Override
                    public void responseMe(String response) {
                        HaloXCommonCore.yeslog.d(">>> response of sendPushApproval: " + response);
                        JSONObject authResponse = null;
                        try {
                            authResponse = new JSONObject(response);
                            // Bodies with status are the success case, bodies with error the
                            // failure case. A body with neither produces no callback.
                            if (authResponse.has("status")) {
                                String status = authResponse.getString("status");
                                // auth_req_id is required whenever status is present. If it is
                                // missing, getString throws and onFailure gets the exception text.
                                String auth_req_id = authResponse.getString("auth_req_id");
                                // An empty status gives no callback at all.
                                if (!TextUtils.isEmpty(status)) {
                                    responseListener.onSuccess(new SelfApprovalResponseBean(status, auth_req_id));
                                }
                            } else if (authResponse.has("error")) {
                                responseListener.onFailure(response.toString());
                                return;
                            }
                        } catch (JSONException e) {
                            responseListener.onFailure(e.toString());
                        }
                    }
                }, new ErrorListener() {
                    @Override
                    public void onErrorResponse(YesHttpError error) {
                        HaloXCommonCore.yeslog.d(">>> error in sendPushApproval: " + error.getMessage());
                        responseListener.onFailure(error.toString());
                    }
                }, HaloXCommonCore.yeslog,HTTP_HTTPS_PROTOCOL) {
                    private final JSONObject jSONObject = new JSONObject();

                    @Override
                    public void getHeaders(Map<String, String> params) {
                        params.put("Content-Type", "application/json");
                        params.put("Authorization", "bearer " + selfApprovalPushBean.getAccess_token());
                    }

                    @Override
                    public String JsonBodyBuilder() {
                        // The body is built once and reused. mkapprvGuid and userID are each
                        // included only when non-null.
                        if (jSONObject.length() == 0) {
                            try {
                                if (selfApprovalPushBean.getMkapprvGuid() != null) {
                                    jSONObject.put("mkapprvGuid", selfApprovalPushBean.getMkapprvGuid());
                                }
                                if (selfApprovalPushBean.getUserID() != null) {
                                    jSONObject.put("userID", selfApprovalPushBean.getUserID());
                                }
                            } catch (JSONException e) {
                                LogUtils.e("JSONException in sendPushApproval", e.getMessage());
                            }

                            if (jSONObject == null) {
                                throw new IllegalArgumentException("parameter is null in sendPushApproval!");
                            }
                        }
                        return jSONObject.toString();
                    }
                };
                YesHttpEngine.getYesHttpEngine().send(mYesRequest);
            }
        });
    }

    /**
     * Polls the outcome of a self-approval push by posting its auth_req_id. The status text goes
     * to onSuccess.
     */
    public static void sendPushPolling(final Context context, final SelfApprovalPollingBean selfApprovalPushBean, final SelfApprovalPollingListener responseListener) {
        HeavyTaskRunner.runTask(new Tasker() {
            @Override
            public void onTask() {
                String requestUrl;
                if (!TextUtils.isEmpty(selfApprovalPushBean.getRequestUrl())) {
                    requestUrl = selfApprovalPushBean.getRequestUrl();
                } else {
                    requestUrl = EnvSelector.endPoint.EndPoint4SelfPushPolling();
                }

                JsonRequest mYesRequest = new JsonRequest(requestUrl, new TextBaseResponseListener() {
                    @Override
                    public void responseMe(String response) {
                        HaloXCommonCore.yeslog.d(">>> response of sendPushPolling: " + response);
                        JSONObject authResponse = null;
                        try {
                            authResponse = new JSONObject(response);
                            // A non-empty status is passed on as is, for the caller to interpret.
                            // An 'error' key without status sends the raw body to onFailure.
                            if (authResponse.has("status")) {
                                String status = authResponse.getString("status");
                                if (!TextUtils.isEmpty(status)) {
                                    responseListener.onSuccess(status);
                                }
                            } else if (authResponse.has("error")) {
                                responseListener.onFailure(response.toString());
                                return;
                            }
                        } catch (JSONException e) {
                            responseListener.onFailure(e.toString());
                        }
                    }
                }, new ErrorListener() {
                    @Override
                    public void onErrorResponse(YesHttpError error) {
                        HaloXCommonCore.yeslog.d(">>> error in sendPushPolling: " + error.getMessage());
                        responseListener.onFailure(error.toString());
                    }
                }, HaloXCommonCore.yeslog,HTTP_HTTPS_PROTOCOL) {
                    private final JSONObject jSONObject = new JSONObject();

                    @Override
                    public void getHeaders(Map<String, String> params) {
                        params.put("Content-Type", "application/json");
                        params.put("Authorization", "bearer " + selfApprovalPushBean.getAccess_token());
                    }

                    @Override
                    public String JsonBodyBuilder() {
                        if (jSONObject.length() == 0) {
                            try {
                                // auth_req_id should be the value returned by sendPushApproval;
                                // without it the body is '{}'.
                                if (selfApprovalPushBean.getAuth_req_id() != null) {
                                    jSONObject.put("auth_req_id", selfApprovalPushBean.getAuth_req_id());
                                }
                            } catch (JSONException e) {
                                LogUtils.e("JSONException in sendPushPolling", e.getMessage());
                            }

                            if (jSONObject == null) {
                                throw new IllegalArgumentException("parameter is null in sendPushPolling!");
                            }
                        }
                        return jSONObject.toString();
                    }
                };
                YesHttpEngine.getYesHttpEngine().send(mYesRequest);
            }
        });
    }

    /**
     * Calls the configured snap endpoint, or the bean's URL, to get a token for device
     * authentication. The token is stored on deviceAuthsvcRequestBean and also returned in a
     * SnapApiResponseBean.
     */
    public static void sendSnapApi(final Context context, final DeviceAuthsvcRequestBean deviceAuthsvcRequestBean, final SnapApiRequestBean snapApiRequestBean, final SnapApiListener snapApiListener) {
        HeavyTaskRunner.runTask(new Tasker() {
            @Override
            public void onTask() {
                String requestUrl;
                if (!TextUtils.isEmpty(snapApiRequestBean.getRequestUrl())) {
                    requestUrl = snapApiRequestBean.getRequestUrl();
                } else {
                    requestUrl = EnvSelector.endPoint.EndPoint4SnapApi();
                }
                JsonRequest mYesRequest = new JsonRequest(requestUrl, new TextBaseResponseListener() {

                    @Override
                    public void responseMe(String response) {
                        HaloXCommonCore.yeslog.d(">>> response of sendSnapApiNew: " + response);
                        JSONObject authResponse = null;
                        try {
                            // For the MK_HALOFN project the reply is a JSON array and only its
                            // first element is read. This matches the array-wrapped request built
                            // in JsonBodyBuilder.
                            if (ProjectId.MK_HALOFN.equals(HaloXCommonCore.mProjectId)) {
                                JSONArray jsonArray = new JSONArray(response);
                                authResponse = jsonArray.getJSONObject(0);
                            } else {
                                authResponse = new JSONObject(response);
                                HaloXCommonCore.yeslog.d("Device Push Token : " + deviceAuthsvcRequestBean.getPushToken());
                            }
                            // The status is compared as text with '1000', ignoring case. optString
                            // gives '' when the key is absent, which fails the test.
                            if (authResponse.optString("status").equalsIgnoreCase("1000")) {
                                String snapToken = authResponse.getString("data");
                                HaloXCommonCore.yeslog.d("SNAP Token received");
                                // The token is stored on the device bean before the listener is
                                // called, so a listener that reads that bean already sees it.
                                deviceAuthsvcRequestBean.buildMspToken(snapToken);
                                // status, nonce and the token are copied into the result. A
                                // missing nonce throws and ends up in the catch below.
                                SnapApiResponseBean responseBean = new SnapApiResponseBean(authResponse.getString("status"), authResponse.getString("nonce"), snapToken);
                                snapApiListener.onSuccess(responseBean);
                            } else {
                                HaloXCommonCore.yeslog.d(">>> error in sendSnapApi: status is not 1000");
                                // Any other status becomes a YesHttpError whose message is JSON
                                // text holding error_description equal to the status and error
                                // 'SNAP_AUTHN_FAILURE'.
                                JSONObject responseError = new JSONObject();
                                responseError.put("error_description", authResponse.optString("status"));
                                responseError.put("error", "SNAP_AUTHN_FAILURE");
                                snapApiListener.onFailure(new YesHttpError(responseError.toString()));
                            }

                        } catch (Exception e) {
                            // Any exception becomes a YesHttpError carrying its message, including
                            // bad JSON, an empty reply array, or a missing data or nonce field.
                            HaloXCommonCore.yeslog.d(">>> error in sendSnapApi: " + e.getMessage());
                            snapApiListener.onFailure(new YesHttpError(e.getMessage()));
                        }
                    }
                }, new ErrorListener() {

                    @Override
                    public void onErrorResponse(YesHttpError error) {
                        HaloXCommonCore.yeslog.d(">>> error in sendSnapApiNew: " + error.getMessage());
                        snapApiListener.onFailure(error);
                    }
                }, HaloXCommonCore.yeslog,HTTP_HTTPS_PROTOCOL) {
                    private final JSONObject jSONObject = new JSONObject();

                    @Override
                    public void getHeaders(Map<String, String> params) {
                        // Declares a gzip-encoded JSON body and accepts gzip replies. useGzip()
                        // below is overridden to true to go with these headers.
                        params.put("Content-Type", "application/json");
                        params.put("Accept", "*/*");
                        params.put("content-encoding", "gzip");
                        params.put("accept-encoding", "gzip");

                    }

                    @Override
                    public String JsonBodyBuilder() {
                        // The fields are filled once. The device identifier comes from the device
                        // bean and the other four from the snap bean.
                        if (jSONObject.length() == 0) {
                            try {
                                jSONObject.put("request-id", snapApiRequestBean.getRequestId());
                                jSONObject.put("action", snapApiRequestBean.getAction());
                                jSONObject.put("nonce", snapApiRequestBean.getNonce());
                                jSONObject.put("device-id", deviceAuthsvcRequestBean.getDeviceIdentifier());
                                jSONObject.put("application-id", snapApiRequestBean.getApplicationId());
                            } catch (JSONException e) {
                                LogUtils.e("JSONException in sendSnapApiNew", e.getMessage());
                            }

                            if (jSONObject == null) {
                                throw new IllegalArgumentException("parameter is null in sendSnapApiNew!");
                            }
                        }
                        // The array wrapping happens on every call, outside the build-once block,
                        // so the cached object itself stays a plain object.
                        if (ProjectId.MK_HALOFN.equals(HaloXCommonCore.mProjectId)) {
                            JSONArray jsonArray = new JSONArray();
                            jsonArray.put(jSONObject);
                            return jsonArray.toString();
                        }
                        return jSONObject.toString();
                    }

                    @Override
                    public boolean useGzip() {
                        return true;
                    }
                };
                YesHttpEngine.getYesHttpEngine().send(mYesRequest);
            }
        });
    }

    /**
     * Checks whether an app needs consent by sending an authorized JSON request to the consent
     * endpoint joined with the redirect URI. Its outcome is written to the log.
     */
    static void checkConsentApp(final Context context, final AppConsentInfoBean appConsentInfoBean,
                                final ConsentInfoResponseListener consentInfoResponseListener) {
        HeavyTaskRunner.runTask(new Tasker() {
            @Override
            public void onTask() {
                // The redirect URI string is appended directly to the consent endpoint, with no
                // separator or encoding added.
                final String endUrl = EnvSelector.endPoint.Endpoint4Consent() + appConsentInfoBean.getRediect_uri();

                HaloXCommonCore.yeslog.d(">>> consent end url " + endUrl);
                JsonRequest mYesRequest = new JsonRequest(endUrl, new TextBaseResponseListener() {
                    @Override
                    public void responseMe(String response) {
                        HaloXCommonCore.yeslog.d(">>> response of ConsentCheck: " + response);
                        JSONObject authResponse = null;
                        try {
                            authResponse = new JSONObject(response);
                            HaloXCommonCore.yeslog.d(">>> JSON Response " + authResponse.toString());

                        } catch (Exception e) {
                            HaloXCommonCore.yeslog.d(">>> consent JSON exception " + e.getMessage());
                        }
                    }
                }, new ErrorListener() {
                    @Override
                    public void onErrorResponse(YesHttpError error) {
                        if (error != null && error.getMessage() != null && error.getMessage() != "") {
                            HaloXCommonCore.yeslog.d(">>> error in checkConsentApp: " + error.getMessage());
                        }
                    }
                }, HaloXCommonCore.yeslog) {
                    // An empty anonymous JSONObject, so the request body is '{}'.
                    private final JSONObject jSONObject = new JSONObject() {

                    };

                    @Override
                    public void getHeaders(Map<String, String> params) {
                        params.put("Accept", "application/json");
                        params.put("Authorization", "bearer " + appConsentInfoBean.getAccess_token());

                    }

                    @Override
                    public String JsonBodyBuilder() {
                        return jSONObject.toString();
                    }

                    private final ResponseCodeHandler codeHandler = new ResponseCodeHandler() {

                        @Override
                        public void onResponseCode(
                                URLConnection urlConnection, int i) {

                            // 200 and 302 are only logged, with the Location header and connection
                            // for a 302. consentInfoResponseListener is only checked for null
                            // here.
                            if (i == 200) {
                                if (consentInfoResponseListener != null) {
                                    HaloXCommonCore.yeslog.e(">>>responseCode consent required: " + i);
                                }
                            } else {
                                if (i == 302) {
                                    if (consentInfoResponseListener != null) {
                                        HaloXCommonCore.yeslog.e(">>>responseCode consent not required: " + i);
                                        HaloXCommonCore.yeslog.e(">>>responseCode consent falied response code: " + i);
                                        HaloXCommonCore.yeslog.e(">>>responseCode 302 Location parameter " + urlConnection.getHeaderField("Location"));
                                        HaloXCommonCore.yeslog.e(">>>responseCode entire Connection URL" + urlConnection.toString());
                                    }
                                }
                            }
                        }
                    };

                    @Override
                    public ResponseCodeHandler getCodeHandler() {
                        return codeHandler;
                    }
                };

                YesHttpEngine.getYesHttpEngine().send(mYesRequest);
            }
        });
    }

    /**
     * Consent check whose results reach the listener through several callbacks: the body, the 200
     * or 302 status, the redirect parameters, and the Set-Cookie and location headers.
     */
    static void checkConsentAppSecond(final Context context, final AppConsentInfoBean appConsentInfoBean,
                                final ConsentInfoResponseListener consentInfoResponseListener) {
        HeavyTaskRunner.runTask(new Tasker() {
            @Override
            public void onTask() {
                // The base is the bean's URL when it is set, otherwise the consent endpoint. The
                // redirect URI string is appended to either one as plain text.
                final String endUrl = (!TextUtils.isEmpty(appConsentInfoBean.getRequestUrl())) ? appConsentInfoBean.getRequestUrl() + appConsentInfoBean.getRediect_uri() :
                        EnvSelector.endPoint.Endpoint4Consent() +
                                appConsentInfoBean.getRediect_uri();

                HaloXCommonCore.yeslog.d(">>> consent end url: " + endUrl);

                // Holds the first value of each header, filled by processResponseHeaders at the
                // end of this request.
                final Map<String, String> responseHeaderValues = new HashMap<>();
                StringRequest mYesRequest = new StringRequest(HttpMethod.GET, endUrl, new TextBaseResponseListener() {
                    @Override
                    public void responseMe(String response) {
                        HaloXCommonCore.yeslog.d(">>> response of ConsentCheck: " + response);
                        try {
                            // The body reaches the listener tagged 'JSON', without being parsed.
                            // An exception thrown by the listener is caught and logged here.
                            consentInfoResponseListener.onSuccess(new ConsentCheckResponse("JSON", response));

                        } catch (Exception e) {
                            HaloXCommonCore.yeslog.d(">>> consent JSON exception " + e.getMessage());

                        }

                    }
                }, new ErrorListener() {
                    @Override
                    public void onErrorResponse(YesHttpError error) {
                        if (error != null && error.getMessage() != null && error.getMessage() != "") {
                            HaloXCommonCore.yeslog.d(">>> error in checkConsentApp: " + error.getMessage());
                            // Only a non-null message is forwarded, as text.
                            consentInfoResponseListener.onFailed(error.getMessage());
                        }
                    }
                }, HaloXCommonCore.yeslog,HTTP_HTTPS_PROTOCOL) {
                    @Override
                    public void getHeaders(Map<String, String> params) {
                        params.put("Content-Type", "application/json");
                        params.put("Authorization", "bearer " + appConsentInfoBean.getAccess_token());
                        params.put("Accept", "application/json");

                    }

                    @Override
                    public boolean urlEncode() {
                        return super.urlEncode();
                    }

                    // Parses the redirect in the same way as startAuthNSvc. Here the client_id,
                    // state and redirect_uri come from the query of endUrl itself.
                    private final ResponseCodeHandler codeHandler = new BaseResponseCodeHandler() {

                        @Override
                        public void onResponseCode(
                                URLConnection urlConnection, int i) {

                            // endUrl is parsed as a URI so its query parameters can stand in for
                            // the request bean that startAuthNSvc uses.
                            Uri responseUri = Uri.parse(endUrl);
                            HaloXCommonCore.yeslog.d(">>> consent response: " + i);
                            // 200 and 302 are each reported as a ConsentCheckResponse tagged
                            // 'responseCode', for example ('responseCode','302'). This check and
                            // the allowedCode check below are independent, so a 302 is reported
                            // here and then parsed below.
                            if (i == 200 || i == 302) {
                                HaloXCommonCore.yeslog.d(">>> consent response: " + i);
                                if (consentInfoResponseListener != null) {
                                    List<String> responseCodeList = new ArrayList<>();
                                    responseCodeList.add(String.valueOf(i));
                                    Map<String, List<String>> responseCodeMap = new HashMap<>();
                                    responseCodeMap.put("responseCode", responseCodeList);
                                    consentInfoResponseListener.onSuccess(new ConsentCheckResponse("responseCode", String.valueOf(i)));
                                }
                            }
                            if (!allowedCode(i + "")) {
                                if (consentInfoResponseListener != null) {
                                    AuthsvcError authsvcError = new AuthsvcError(responseUri.getQueryParameter("client_id"), responseUri.getQueryParameter("state"), "backend error", "backend is responding with responseCode:" + i, i + "", responseHeaderValues);
                                    HaloXCommonCore.yeslog.d(">>> error backend error checkConsentApp: " + authsvcError.toString());
                                }
                            } else {
                                String newUrlLocation = urlConnection.getHeaderField("Location");
                                if (newUrlLocation != null && newUrlLocation.startsWith(responseUri.getQueryParameter("redirect_uri"))) {
                                    if (newUrlLocation.startsWith(responseUri.getQueryParameter("redirect_uri") + "#")) {
                                        newUrlLocation = newUrlLocation.replace(responseUri.getQueryParameter("redirect_uri") + "#", "");
                                    }
                                    Map<String, String> map_code = SystemUtil.urlStringToMap(newUrlLocation);
                                    if (map_code == null) {
                                        HaloXCommonCore.yeslog.d("empty parameters in Redirect_uri..");
                                        if (consentInfoResponseListener != null) {
                                            AuthsvcError authsvcError = new AuthsvcError(responseUri.getQueryParameter("client_id"), responseUri.getQueryParameter("state"), "backend error", "empty parameters in Redirect_uri..", i + "", responseHeaderValues);
                                            HaloXCommonCore.yeslog.d(">>> error backend error checkConsentApp: " + authsvcError.toString());
                                        }
                                    } else {
                                        HaloXCommonCore.yeslog.d("the size of parameters in Redirect_uri:" + map_code.size());
                                        Set<String> keys = map_code.keySet();
                                        for (String key : keys) {
                                            HaloXCommonCore.yeslog.d("parameter in Redirect_uri:" + key);
                                        }
                                        //get the authsvc error.
                                        AuthsvcError authsvcError = new AuthsvcError();

                                        // As in startAuthNSvc, the parameters are read into an
                                        // AuthsvcError first, and only into an AuthsvcResponse
                                        // when neither error field is set.
                                        try {
                                            DroidJsonHandler.ReadMap(authsvcError, map_code, HaloXCommonCore.logProvider);
                                            HaloXCommonCore.yeslog.d(">>>> authsvcError:" + authsvcError);

                                        } catch (JSONException e) {
                                            HaloXCommonCore.yeslog.d(">>>> HttpProvider.class.getName().JSONException:" + e.getMessage());
                                            if (consentInfoResponseListener != null) {
                                                new AuthsvcError(responseUri.getQueryParameter("client_id"), responseUri.getQueryParameter("state"), "backend error", e.getMessage(), i + "", responseHeaderValues);
                                            }
                                            return;
                                        } catch (IllegalArgumentException e) {
                                            HaloXCommonCore.yeslog.d(">>>> HttpProvider.class.getName().IllegalArgumentException:" + e.getMessage());
                                            if (consentInfoResponseListener != null) {
                                                new AuthsvcError(responseUri.getQueryParameter("client_id"), responseUri.getQueryParameter("state"), "backend error", e.getMessage(), i + "", responseHeaderValues);
                                            }
                                            return;
                                        } catch (IllegalAccessException e) {
                                            HaloXCommonCore.yeslog.d(">>>> HttpProvider.clx ass.getName().IllegalAccessException:" + e.getMessage());
                                            if (consentInfoResponseListener != null) {
                                                new AuthsvcError(responseUri.getQueryParameter("client_id"), responseUri.getQueryParameter("state"), "backend error", e.getMessage(), i + "", responseHeaderValues);
                                            }
                                            return;
                                        }
                                        // An error or error_description in the redirect parameters
                                        // is passed to onFailed as the AuthsvcError's text.
                                        if (authsvcError.getError() != null || authsvcError.getError_description() != null) {
                                            if (consentInfoResponseListener != null) {
                                                consentInfoResponseListener.onFailed(authsvcError.toString());
                                            }
                                        } else {
                                            //get the authsvc response.
                                            AuthsvcResponse authsvcResponse = new AuthsvcResponse();
                                            try {
                                                DroidJsonHandler.ReadMap(authsvcResponse, map_code, HaloXCommonCore.logProvider);
                                                HaloXCommonCore.yeslog.d("authsvcResponse received");

                                            } catch (JSONException e) {
                                                HaloXCommonCore.yeslog.d(HttpProvider.class.getName() + ".JSONException:" + e.getMessage());
                                                if (consentInfoResponseListener != null) {
                                                    new AuthsvcError(responseUri.getQueryParameter("client_id"), responseUri.getQueryParameter("state"), "backend error", e.getMessage(), i + "", responseHeaderValues);
                                                }
                                                return;
                                            } catch (IllegalArgumentException e) {
                                                HaloXCommonCore.yeslog.d(HttpProvider.class.getName() + ".IllegalArgumentException:" + e.getMessage());
                                                if (consentInfoResponseListener != null) {
                                                    new AuthsvcError(responseUri.getQueryParameter("client_id"), responseUri.getQueryParameter("state"), "backend error", e.getMessage(), i + "", responseHeaderValues);
                                                }
                                                return;
                                            } catch (IllegalAccessException e) {
                                                HaloXCommonCore.yeslog.d(HttpProvider.class.getName() + ".IllegalAccessException:" + e.getMessage());
                                                if (consentInfoResponseListener != null) {
                                                    new AuthsvcError(responseUri.getQueryParameter("client_id"), responseUri.getQueryParameter("state"), "backend error", e.getMessage(), i + "", responseHeaderValues);
                                                }
                                                return;
                                            }
                                            authsvcResponse.setHttpResponseHeader(responseHeaderValues);
                                        }
                                    }
                                } else {
                                    HaloXCommonCore.yeslog.d(">>> the " + i + " location is null or not start with Redirect_uri ");
                                    if (consentInfoResponseListener != null) {
                                        AuthsvcError authsvcError = new AuthsvcError(responseUri.getQueryParameter("client_id"), responseUri.getQueryParameter("state"), "backend error", " location is null or not start with Redirect_uri ", i + "", responseHeaderValues);
                                        HaloXCommonCore.yeslog.d(">>> error checkConsentApp: " + authsvcError.toString());
                                    }
                                }
                            }
                        }
                    };

                    @Override
                    public ResponseCodeHandler getCodeHandler() {
                        return codeHandler;
                    }

                    @Override
                    public void processResponseHeaders(Map<String, List<String>> responseHeaders) {
                        // Each key and its value list is logged, and the first value of each is
                        // stored in responseHeaderValues as text.
                        if (responseHeaders != null && !responseHeaders.isEmpty()) {
                            Set<String> keys = responseHeaders.keySet();
                            if (keys != null && !keys.isEmpty()) {
                                for (String key : keys) {
                                    HaloXCommonCore.yeslog.d(">>> Consent Map Value " + key + "--->" + responseHeaders.get(key));
                                    // The key match is exact and case-sensitive. A Set-Cookie
                                    // header is passed to onSuccess as its whole value list in
                                    // text form, for example ('Set-Cookie','[a=1, b=2]').
                                    if (key != null && key.equals("Set-Cookie")) {
                                        consentInfoResponseListener.onSuccess(new ConsentCheckResponse(key, responseHeaders.get("Set-Cookie").toString()));
                                    }
                                    // Only a header key spelled exactly 'location' in lower case
                                    // matches here; 'Location' does not.
                                    if (key != null && key.equals("location")) {
                                        consentInfoResponseListener.onSuccess(new ConsentCheckResponse(key, responseHeaders.get("location").toString()));
                                    }
                                    responseHeaderValues.put(key, responseHeaders.get(key).get(0) + "");
                                }
                            }
                        }

                    }
                };

                YesHttpEngine.getYesHttpEngine().send(mYesRequest);
            }
        });
    }

    /**
     * Posts the user's consent decision as form fields, with the cookie from the earlier check.
     * Both the response headers and the body are passed to the listener.
     */
    static void consentRequestPermissionResponse(final Context context, final AppConsentPermissionBean appConsentPermissionBean,
                                                 final ConsentPermissionResponseListener consentPermissionResponseListener) {
        HeavyTaskRunner.runTask(new Tasker() {
            @Override
            public void onTask() {
                // The bean's URL overrides the consent endpoint when it is set. Unlike the check
                // methods, no redirect URI is appended.
                final String requestUrlNew = (!TextUtils.isEmpty(appConsentPermissionBean.getRequestUrl())) ? appConsentPermissionBean.getRequestUrl() : EnvSelector.endPoint.Endpoint4Consent();
                // Read once, before the request is built, and sent as the Cookie header below.
                final String newCookie = appConsentPermissionBean.getSet_new_cookie();

                StringRequest mYesRequest = new StringRequest(HttpMethod.POST, requestUrlNew, new TextBaseResponseListener() {
                    @Override
                    public void responseMe(String response) {
                        HaloXCommonCore.yeslog.d(">>> checkConsentAppRespose responseMe(): " + response);
                        consentPermissionResponseListener.onSuccess(response);
                    }
                }, new ErrorListener() {

                    @Override
                    public void onErrorResponse(YesHttpError error) {

                        if (error != null && error.getMessage() != null && error.getMessage() != "") {
                            HaloXCommonCore.yeslog.d(">>> checkConsentAppRespose error(): " + error.getMessage());
                            HaloXCommonCore.yeslog.d(">>> checkConsentAppRespose error(): " + error.getLocalizedMessage());
                            HaloXCommonCore.yeslog.d(">>> checkConsentAppRespose error(): " + error.toString());
                            consentPermissionResponseListener.onFailed(error.getMessage());
                        }
                    }
                }, HaloXCommonCore.yeslog,HTTP_HTTPS_PROTOCOL) {
                    final Map<String, String> responseHeaderValues = new HashMap<>();

                    @Override
                    public void getHeaders(Map<String, String> params) {
                        params.put("Content-Type", "application/x-www-form-urlencoded");
                        params.put("Accept", "application/json");
                        params.put("Cookie", newCookie);
                        HaloXCommonCore.yeslog.d(">>> checkConsentAppRespose new Cookie set");
                    }

                    @Override
                    public void getParams(Map<String, String> params) {
                        // consent_form_verifier and the PKCE fields are each sent only when they
                        // have text.
                        if (!SystemUtil.isTxtEmpty(appConsentPermissionBean.getConsent_verifier()))
                            params.put("consent_form_verifier", appConsentPermissionBean.getConsent_verifier());
                        if (!SystemUtil.isTxtEmpty(appConsentPermissionBean.getCode_challenge()))
                            params.put("code_challenge", appConsentPermissionBean.getCode_challenge());
                        if (!SystemUtil.isTxtEmpty(appConsentPermissionBean.getCode_challenge_method()))
                            params.put("code_challenge_method", appConsentPermissionBean.getCode_challenge_method());

                        // trust_level is always 'permit'. scope is written with literal '+'
                        // separators, which form decoding reads as spaces, so 'openid profile
                        // email' reaches the server when the value goes out unencoded, as the
                        // urlEncode() override below asks.
                        params.put("trust_level", "permit");
                        params.put("scope", "openid+profile+email");

                    }

                    @Override
                    public void processResponseHeaders(Map<String, List<String>> responseHeaders) {
                        parseResponseHeaderValues(responseHeaders, responseHeaderValues);
                        // The raw header map is passed to onSuccess once headers are processed,
                        // separately from the body passed to onSuccess in responseMe. The listener
                        // can therefore get two onSuccess calls with argument types that differ.
                        consentPermissionResponseListener.onSuccess(responseHeaders);
                    }

                    @Override
                    public boolean urlEncode() {
                        // Turns off encoding of the params, which the literal '+' in scope relies
                        // on.
                        return false;
                    }
                };

                YesHttpEngine.getYesHttpEngine().send(mYesRequest);
            }
        });
    }

    /**
     * Lists the apps the user has consented to, with a GET to the configured endpoint. The raw
     * body goes to onSuccess.
     */
    public static void consentedAppPermissionList(final Context context,  final String accessToken,
                                                  final ConsentedAppResponseListener consentedAppResponseListener) {
        HeavyTaskRunner.runTask(new Tasker() {
            @Override
            public void onTask() {
                // Always uses the configured consented-app endpoint; this method has no bean URL
                // override.
                String requestUrlNew = EnvSelector.endPoint.EndPoint4ConsentedAppList();

                StringRequest mYesRequest = new StringRequest(HttpMethod.GET, requestUrlNew, new TextBaseResponseListener() {
                    @Override
                    public void responseMe(String response) {
                        HaloXCommonCore.yeslog.d(">>> Consented Permission responseMe(): " + response);
                        consentedAppResponseListener.onSuccess(response);
                    }
                }, new ErrorListener() {

                    @Override
                    public void onErrorResponse(YesHttpError error) {
                        HaloXCommonCore.yeslog.d(">>> Consented app Permission responseMe(): " + error);
                        // Only the message text is passed on, not the error object.
                        consentedAppResponseListener.onFailed(error.getMessage());
                    }
                }, HaloXCommonCore.yeslog,HTTP_HTTPS_PROTOCOL) {
                    @Override
                    public void getHeaders(Map<String, String> params) {
                        params.put("Authorization", "bearer " + accessToken);
                        params.put("Accept", "application/json");
                    }
                };

                YesHttpEngine.getYesHttpEngine().send(mYesRequest);
            }
        });
    }

    /**
     * Removes consent for one trusted client, with a GET carrying action=remove and the client id
     * as params. The bean's URL overrides the consented-app endpoint.
     */
    static void removeConsentedApp(final Context context, final RemoveAppConsentBean appConsentBean,
                                   final RemoveConsentResponseListener consentResponseListener) {
        HeavyTaskRunner.runTask(new Tasker() {
            @Override
            public void onTask() {
                // The bean's URL wins when it is set. Otherwise the listing endpoint is used, with
                // the action param selecting removal.
                String requestUrlNew = (!TextUtils.isEmpty(appConsentBean.getRequestUrl())) ? appConsentBean.getRequestUrl() : EnvSelector.endPoint.EndPoint4ConsentedAppList();

                StringRequest mYesRequest = new StringRequest(HttpMethod.GET, requestUrlNew, new TextBaseResponseListener() {
                    @Override
                    public void responseMe(String response) {
                        HaloXCommonCore.yeslog.d(">>> Remove Consented App response Me: " + response);
                        consentResponseListener.onSuccess(response);
                    }
                }, new ErrorListener() {

                    @Override
                    public void onErrorResponse(YesHttpError error) {
                        if (error != null && error.getMessage() != null && error.getMessage() != "") {
                            HaloXCommonCore.yeslog.d(">>> Remove Consented App OnErrorResponse : " + error);
                            consentResponseListener.onFailed(error.getMessage());
                        }
                    }
                }, HaloXCommonCore.yeslog,HTTP_HTTPS_PROTOCOL) {
                    @Override
                    public void getHeaders(Map<String, String> params) {
                        // Authorization is added only when the bean and its token are non-null.
                        // Accept is set on every call.
                        if (appConsentBean != null) {
                            if (appConsentBean.getAccessToken() != null) {
                                params.put("Authorization", "bearer " + appConsentBean.getAccessToken());
                            }
                        }
                        params.put("Accept", "application/json");
                    }

                    @Override
                    public boolean urlEncode() {
                        return false;
                    }

                    @Override
                    public void getParams(Map<String, String> params) {
                        // action is always 'remove'. id is the bean's trusted client id, sent when
                        // the bean is non-null.
                        params.put("action", "remove");
                        if (appConsentBean != null)
                            params.put("id", appConsentBean.getTrustedClientId());
                    }

                };

                YesHttpEngine.getYesHttpEngine().send(mYesRequest);
            }
        });
    }

    /**
     * Fetches pending push requests with a JSON-typed POST that has no body. The raw reply goes to
     * onSuccess and the error message to onFailure.
     */
    public static void getPendingPush(final Context context, final String accessToken, final String requestUrl,
                                      final PendingPushListener pushListener,
                                      final Map<String, String> requestHeaders) {
        HeavyTaskRunner.runTask(() -> {
            // A non-empty caller URL wins, otherwise the configured pending-push endpoint is used.
            // If both are empty the listener gets onFailure('Empty URL') and nothing is sent.
            String requestUrlNew = (TextUtils.isEmpty(requestUrl)) ? EnvSelector.endPoint.EndPoint4PendingPush() : requestUrl;
            if (requestUrlNew == null || TextUtils.isEmpty(requestUrlNew)) {
                pushListener.onFailure("Empty URL");
                return;
            }
            StringRequest mYesRequest = new StringRequest(HttpMethod.POST, requestUrlNew, new TextBaseResponseListener() {

                @Override
                public void responseMe(String response) {
                    HaloXCommonCore.yeslog.d(">>> response of getPendingPush: " + response);
                    pushListener.onSuccess(response);
                }
            }, (error) -> {
                HaloXCommonCore.yeslog.d(">>> error in getPendingPush: " + error.getMessage());
                pushListener.onFailure(error.getMessage());
            }, HaloXCommonCore.yeslog,HTTP_HTTPS_PROTOCOL) {
                @Override
                public void getHeaders(Map<String, String> params) {
                    // The defaults are put first and caller headers after them, so a caller can
                    // replace Content-Type, Accept or Authorization.
                    params.put("Content-Type", "application/json");
                    params.put("Accept", "application/json");
                    params.put("Authorization", "bearer " + accessToken);

                    if (requestHeaders != null && !requestHeaders.isEmpty()) {
                        Set<String> keys = requestHeaders.keySet();
                        if (keys != null && !keys.isEmpty()) {
                            for (String key : keys) {
                                params.put(key, requestHeaders.get(key));
                            }
                        }
                    }
                }

            };

            YesHttpEngine.getYesHttpEngine().send(mYesRequest);
        });
    }

    /**
     * Sends a fixed opType command for the signed-in user to the configured device-registration
     * endpoint. The outcome goes to onComplete.
     */
    public static void registerSFDeviceAPI(final String accessToken, final RegisterSFDeviceListener resultListener) {
        HeavyTaskRunner.runTask(new Tasker() {
            @Override
            public void onTask() {
                String pushURL = EnvSelector.endPoint.EndPoint4RegisterSFDevice();

                JsonRequest mYesRequest = new JsonRequest(pushURL, new TextBaseResponseListener() {
                    @Override
                    public void responseMe(String response) {
                        HaloXCommonCore.yeslog.d(">>> response of registerSFDevice: " + response);
                        // The body on success and the error message on failure both go through
                        // onComplete, so the listener cannot tell them apart by which method was
                        // called.
                        resultListener.onComplete(response);
                    }
                }, new ErrorListener() {
                    @Override
                    public void onErrorResponse(YesHttpError error) {
                        HaloXCommonCore.yeslog.d(">>> error in registerSFDevice: " + error.getMessage());
                        resultListener.onComplete(error.getMessage());
                    }
                }, HaloXCommonCore.yeslog,HTTP_HTTPS_PROTOCOL) {
                    private final JSONObject jSONObject = new JSONObject();

                    @Override
                    public void getHeaders(Map<String, String> params) {
                        params.put("Content-Type", "application/json");
                        params.put("Authorization", "bearer " + accessToken);
                    }

                    @Override
                    public String JsonBodyBuilder() {
                        if (jSONObject.length() == 0) {
                            try {
                                // The body is always {'opType':'SFD_OFF'}; no field comes from the
                                // caller.
                                jSONObject.put("opType", "SFD_OFF");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            if (jSONObject == null) {
                                throw new IllegalArgumentException("parameter is null in AuthsvcLogic!");
                            }
                        }
                        return jSONObject.toString();
                    }
                };
                YesHttpEngine.getYesHttpEngine().send(mYesRequest);
            }
        });
    }

    /**
     * Downloads a JSON Web Key Set from the given URL with a GET. The raw text goes to onSuccess.
     */
    public static void getJsonWebKeySet(final Context context, final String url,
                                        final JwksPublicKeyResponseListener jwksPublicKeyResponseListener,
                                        final Map<String, String> requestHeaders) {

        HeavyTaskRunner.runTask(new Tasker() {
            @Override
            public void onTask() {
                // The URL is used exactly as given; there is no EnvSelector fallback and no
                // emptiness check.
                StringRequest mYesRequest = new StringRequest(HttpMethod.GET, url, new TextBaseResponseListener() {
                    @Override
                    public void responseMe(String response) {
                        HaloXCommonCore.yeslog.d("getJsonWebKeySet response: " + response);
                        jwksPublicKeyResponseListener.onSuccess(response);
                    }
                }, new ErrorListener() {
                    @Override
                    public void onErrorResponse(YesHttpError error) {
                        HaloXCommonCore.yeslog.d("getJsonWebKeySet error: " + error);
                        // The YesHttpError object itself is passed on, not just its message.
                        jwksPublicKeyResponseListener.onFailed(error);
                    }
                }, HaloXCommonCore.yeslog,HTTP_HTTPS_PROTOCOL) {

                    @Override
                    public void getHeaders(Map<String, String> params) {
                        params.put("Accept", "application/json");
                        if (requestHeaders != null && !requestHeaders.isEmpty()) {
                            Set<String> keys = requestHeaders.keySet();
                            if (keys != null && !keys.isEmpty()) {
                                for (String key : keys) {
                                    params.put(key, requestHeaders.get(key));
                                }
                            }
                        }
                    }
                };

                YesHttpEngine.getYesHttpEngine().send(mYesRequest);
            }
        });

    }

    /**
     * Passed as the last constructor argument to most requests in this class. The requests built
     * without it use the shorter constructor.
     */
    private static final short HTTP_HTTPS_PROTOCOL = 2;
    private static final String USER_AGENT = "User-Agent";
    /**
     * Copies the first value of each response header into headerValues, so a header sent more than
     * once keeps only its first value. For example, {'Set-Cookie':['a=1','b=2']} stores 'a=1'.
     * Null value lists and null first values are skipped.
     */
    private static void parseResponseHeaderValues(Map<String, List<String>> responseHeaders, Map<String, String> headerValues) {
        if (responseHeaders != null && !responseHeaders.isEmpty()) {
            Set<String> keys = responseHeaders.keySet();
            if (!keys.isEmpty()) {
                for (String key : keys) {
                    // Any exception for one header is swallowed and the loop moves on to the next.
                    // An empty value list, for example, throws on get(0) and is skipped this way.
                    try {
                        List<String> respHeaderValue = responseHeaders.get(key);
                        if (respHeaderValue != null && respHeaderValue.get(0) != null) {
                            headerValues.put(key, respHeaderValue.get(0));
                        }
                    } catch (Exception e) {}
                }
            }
        }
    }
}
