/*
 * Implements the OAuthContext API as one process-wide instance built from an XConfig, and routes
 * each call by the inherited project id (mProjectId) to HttpProvider, to anonymous
 * BaseAuthsvcLogic request builders, or to helper singletons. Most flow methods first switch on
 * the project id and throw IllegalArgumentException for projects that flow does not serve. They
 * fill defaults such as policy id and response mode into the caller's own request bean, then hand
 * off, and asynchronous results come back through the listener passed in. getOAuthContextInstance
 * must run before anything else, and destroyOAuthContext clears the instance so the next call
 * builds a new one. The SNAP and MSP token methods first bind the process to a cellular network
 * for a bounded time, then call submitSnapRequest, which decides by project whether to return the
 * SNAP result or feed it into EapAkaDeviceAuthentication.
 */
package com.att.halox.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;

import com.att.halox.common.SdkConfiguration;
import com.att.halox.common.X509CertUtils.WebResponseCallBack;
import com.att.halox.common.base.HaloXCommonCore;
import com.att.halox.common.beans.APIVersion;
import com.att.halox.common.beans.AaidPwdAuthsvcRequestBean;
import com.att.halox.common.beans.AccessTokenByRTBean;
import com.att.halox.common.beans.AppConsentInfoBean;
import com.att.halox.common.beans.AppConsentPermissionBean;
import com.att.halox.common.beans.AuthsvcError;
import com.att.halox.common.beans.AuthsvcResponse;
import com.att.halox.common.beans.CertEapPasswordAuthBean;
import com.att.halox.common.beans.CertOAuthATforRTBean;
import com.att.halox.common.beans.CertOAuthInfoBean;
import com.att.halox.common.beans.CertPasswordAuthBean;
import com.att.halox.common.beans.ChangePwdBean;
import com.att.halox.common.beans.ChangePwdMKHaloE;
import com.att.halox.common.beans.ClientAppInforBean;
import com.att.halox.common.beans.DeviceAuthsvcRequestBean;
import com.att.halox.common.beans.DeviceType;
import com.att.halox.common.beans.ForgotPasswordBean;
import com.att.halox.common.beans.IDPsResponse;
import com.att.halox.common.beans.LogoutRequestBean;
import com.att.halox.common.beans.ProjectId;
import com.att.halox.common.beans.PushDataBean;
import com.att.halox.common.beans.RemoveAppConsentBean;
import com.att.halox.common.beans.SecretKeyBean;
import com.att.halox.common.beans.SelfApprovalPollingBean;
import com.att.halox.common.beans.SelfApprovalPushBean;
import com.att.halox.common.beans.SendOTPBean;
import com.att.halox.common.beans.SnapApiRequestBean;
import com.att.halox.common.beans.SnapApiResponseBean;
import com.att.halox.common.beans.TotpBean;
import com.att.halox.common.beans.UpdateInfoBean;
import com.att.halox.common.beans.UpdatePinRequestBean;
import com.att.halox.common.beans.UserRegistrationBean;
import com.att.halox.common.beans.UserRegistrationMKBean;
import com.att.halox.common.beans.VerifiIdentityRequestBean;
import com.att.halox.common.beans.XEnv;
import com.att.halox.common.beans.XID_PinAuthsvcRequestBean;
import com.att.halox.common.brv.MKFirebaseMessagingService;
import com.att.halox.common.conf.API4HaloE;
import com.att.halox.common.conf.CCLanguage;
import com.att.halox.common.conf.EapAkaSIM;
import com.att.halox.common.conf.GlobalSessionListener;
import com.att.halox.common.conf.ReleaseID;
import com.att.halox.common.conf.RemoteTimeProvider;
import com.att.halox.common.conf.ResponseType;
import com.att.halox.common.conf.XConfig;
import com.att.halox.common.core.AuthsvcRequestListener;
import com.att.halox.common.core.BiometricResponseListener;
import com.att.halox.common.core.ConsentInfoResponseListener;
import com.att.halox.common.core.ConsentPermissionResponseListener;
import com.att.halox.common.core.ConsentedAppResponseListener;
import com.att.halox.common.core.EapAkaTokenListener;
import com.att.halox.common.core.FNChangePasswordListener;
import com.att.halox.common.core.FNOTPListener;
import com.att.halox.common.core.FNUpdatePinListener;
import com.att.halox.common.core.FireBaseNotificationListener;
import com.att.halox.common.core.FirstNetRevoker;
import com.att.halox.common.core.ForgotPasswordListener;
import com.att.halox.common.core.JwksPublicKeyResponseListener;
import com.att.halox.common.core.MKeChangePasswordListener;
import com.att.halox.common.core.PendingPushListener;
import com.att.halox.common.core.RegisterSFDeviceListener;
import com.att.halox.common.core.RemoveConsentResponseListener;
import com.att.halox.common.core.ResponseListener;
import com.att.halox.common.core.SecretKeyListener;
import com.att.halox.common.core.SelfApprovalPollingListener;
import com.att.halox.common.core.SelfApprovalPushListener;
import com.att.halox.common.core.SnapApiListener;
import com.att.halox.common.core.SnapRequestListener;
import com.att.halox.common.core.TotpListener;
import com.att.halox.common.core.UpdateInfoApiListener;
import com.att.halox.common.core.UpdatePinMKListener;
import com.att.halox.common.core.UserRegistrationListener;
import com.att.halox.common.core.VerifiIdentityListener;
import com.att.halox.common.core.WebViewResponseListener;
import com.att.halox.common.core.XLogger;
import com.att.halox.common.datastore.HaloDataStore;
import com.att.halox.common.datastore.HaloEncryptedSharedPrefs;
import com.att.halox.common.jwt.HaloJwtVerification;
import com.att.halox.common.jwt.HaloJwtVerifier;
import com.att.halox.common.oauth.AccessTokenResponse;
import com.att.halox.common.oauth.AuthorizeResponse;
import com.att.halox.common.oauth.OAuthContext;
import com.att.halox.common.oauth.UserInforResponse;
import com.att.halox.common.pluginBoss.RemoteConfigurations.HaloXRemoteConfig;
import com.att.halox.common.pluginBoss.brv.BrvAction;
import com.att.halox.common.pluginBoss.brv.ReceiveDeviceSessions;
import com.att.halox.common.rsa.Base32;
import com.att.halox.common.rsa.HaloXRSA;
import com.att.halox.common.rsa.HaloXSecurityAgent;
import com.hadoopz.OpenCarrierDetector.CarrierIDDetecter;
import com.hadoopz.OpenCarrierDetector.MobileCarrierID;
import com.dalvarel.MyConveyor.core.Tasker;
import com.dalvarel.MyConveyor.util.HeavyTaskRunner;
import com.dalvarel.YesHttp.core.YesHttpError;
import com.dalvarel.itool.SystemUtil;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * HaloX Common API featured different projectId
 *
 */
public class HaloXCommonPlatform extends HaloXCommonCore implements OAuthContext {
    /**
     * The single shared instance. It is volatile so that the double-checked locking in
     * getOAuthContextInstance publishes a fully built object to every thread. destroyOAuthContext
     * sets it back to null.
     */
    private static volatile OAuthContext authContext;

    /**
     * One time provider per platform instance; getRemoteTimeProvider hands out this same object
     * whatever Context it is given.
     */
    private final RemoteTimeProvider remoteTimeProvider = new HaloXTimeProvider();

    /**
     * Revoker returned by loadFN_Revoker. Both methods forward their arguments unchanged to
     * HttpProvider with no project id check, so any project that obtains the revoker can use it.
     */
    private final FirstNetRevoker firstNetRevoker = new FirstNetRevoker() {
        @Override
        public void revokeAccessToken(String tokenString, String client_id, String client_secret) {
            HttpProvider.revokeAccessToken(tokenString, client_id, client_secret);
        }

        @Override
        public void revokeRefreshToken(String refreshToken, String client_id, String client_secret) {
            HttpProvider.revokeRefreshToken(refreshToken, client_id, client_secret);
        }
    };

    /**
     * Private, so instances come only from getOAuthContextInstance, where every argument is read
     * from the same XConfig. HaloXCommonCore keeps mProjectId and the other shared state that the
     * methods below read.
     */
    private HaloXCommonPlatform(Context context, ProjectId projectId, XEnv connectId, XLogger xlogger, CCLanguage language, XConfig xCfg) {
        super(context, projectId, connectId, xlogger, language, xCfg);
    }

    /**
     * Get a unique OAuthContext when you start, this is a singleton instance.
     *
     * @param xCfg
     * @return OAuthContext
     */
    public static OAuthContext getOAuthContextInstance(XConfig xCfg) {
        // These checks run on every call, even when the instance already exists, so a null config,
        // project id or app information always throws instead of returning the existing instance.
        if (xCfg == null) {
            throw new IllegalArgumentException("xConfig is null!");
        }
        xCfg.ConfigContext();
        if (xCfg.ConfigProjectId() == null) {
            throw new IllegalArgumentException("xConfig.ConfigProjectId() is null!");
        }
        if (xCfg.appInformation() == null) {
            throw new IllegalArgumentException("xConfig.appInformation() is null!");
        }
        // Double-checked locking: the outer test skips the lock once the instance is built, and
        // the inner test stops a thread that waited on the lock from building a second one. After
        // the first build, any later config is ignored and the first instance is returned.
        if (authContext == null) {
            synchronized (HaloXCommonPlatform.class) {
                if (authContext == null) {
                    // The static app information is set before the constructor runs, so core code
                    // that reads haloAppInfor during construction sees this config's value.
                    HaloXCommonCore.haloAppInfor=xCfg.appInformation();
                    authContext = new HaloXCommonPlatform(xCfg.ConfigContext(), xCfg.ConfigProjectId(),
                            xCfg.ConfigXEnv(), xCfg.ConfigXLogger(), xCfg.appInformation().getCurrentLanguage(), xCfg);
                    // The config receives the API version only when a new instance is created, not
                    // on later calls that return the existing one.
                    xCfg.RcvHaloXCommonAPIVersion(new APIVersion());
                }
            }
        }

        return authContext;
    }

    /**
     * Get an access_token by user id and user password.
     *
     * @param userid
     * @param password
     * @param accessTokenConfiguration
     * @param accessTokenResponse
     */
    @Override
    public void loadAccessTokenByIPW(String userid, String password,
                                     String accessTokenConfiguration, String imsi, AccessTokenResponse accessTokenResponse) {
        // Only userid, password and accessTokenResponse are checked; accessTokenConfiguration and
        // imsi are passed on as they are. Invalid input is only logged and the callback is never
        // invoked, so a caller waiting on it gets no answer.
        if (!SystemUtil.isTxtEmpty(userid) && !SystemUtil.isTxtEmpty(password) && accessTokenResponse != null) {
            HttpProvider.loadAccessTokenByIPW(userid, password, accessTokenConfiguration, imsi, accessTokenResponse);
        } else {
            LogUtils.e(getClass().getSimpleName(), "userid or passwd or accessTokenResponse or accessTokenConfiguration is null in loadAccessTokenByIPW!");
            return;
        }
    }

    @Override
    public void loadAccessTokenByRefreshToken(Context context, AccessTokenByRTBean accessTokenByRTBean, AccessTokenResponse accessTokenResponse) {
        // Short form that passes null transaction info to the full overload.
        loadAccessTokenByRefreshToken(context, accessTokenByRTBean, accessTokenResponse, null);
    }

    @Override
    public void loadAccessTokenByRefreshToken(Context context, AccessTokenByRTBean accessTokenByRTBean,
                                              AccessTokenResponse accessTokenResponse, Map<String, String> transactionInfo) {
        // Unlike the authorization code flow, missing input here throws instead of being logged.
        // Refresh token and client id must be non-empty for every project.
        if (accessTokenResponse == null || SystemUtil.isTxtEmpty(accessTokenByRTBean.getRefreshToken())
                || SystemUtil.isTxtEmpty(accessTokenByRTBean.getClient_id()))
            throw new IllegalArgumentException("refreshToken, client_id, client_secret,or accessTokenResponse may null!");
        // The three MK projects need only refresh token and client id. CCID also needs a non-empty
        // client secret, and any other project id throws before a request is sent.
        switch (mProjectId) {
            case MK_HALOFN:
            case MK_HALOE:
            case MK_HALOC:
                break;
            case CCID:
                if (SystemUtil.isTxtEmpty(accessTokenByRTBean.getClient_secret())) {
                    throw new IllegalArgumentException("refreshToken, client_id, client_secret,or accessTokenResponse may null !");
                }
                break;
            default:
                throw new IllegalArgumentException("invalid ProjectId in loadAccessToken by refreshToken");
        }

        HttpProvider.AccessTokenByRefreshToken(context, accessTokenByRTBean, accessTokenResponse, transactionInfo);
    }

    @Override
    public void loadAccessTokenByCode(Context context, String code, ClientAppInforBean appInforBean,
                                      AccessTokenResponse tokenResponse) {
        // Short form that passes null transaction info to the full overload.
        loadAccessTokenByCode(context, code, appInforBean, tokenResponse, null);
    }

    @Override
    public void loadAccessTokenByCode(Context context, String code, ClientAppInforBean appInforBean,
                                      AccessTokenResponse tokenResponse, Map<String, String> transactionInfo) {
        // All four known projects share one path; the switch only serves to reject any other id.
        switch (mProjectId) {
            case CCID:
            case MK_HALOFN:
            case MK_HALOE:
            case MK_HALOC:
                // A null appInforBean or tokenResponse is logged and returns with no callback,
                // while a null code throws. An empty but non-null code is passed on to
                // HttpProvider.
                if (appInforBean == null) {
                    LogUtils.e(getClass().getSimpleName(), "appInforBean is null in loadAccessToken!");
                    return;
                }
                if (tokenResponse == null) {
                    LogUtils.e(getClass().getSimpleName(), "tokenResponse is null in loadAccessToken!");
                    return;
                }
                if (code == null) {
                    throw new IllegalArgumentException("appInforBean.getCode() is null.");
                }
                HttpProvider.loadAccessToken(context, code, appInforBean, tokenResponse, transactionInfo);
                break;
            default:
                throw new IllegalArgumentException("invalid ProjectId in loadAccessTokenByCode");
        }

    }

    @Override
    public void loadAuthorizationCode(String accessToken, ClientAppInforBean clientConfiguration,
                                      AuthorizeResponse authorizeResponse) {
        loadAuthorizationCode(accessToken, clientConfiguration, authorizeResponse, null);
    }

    @Override
    public void loadAuthorizationCode(String accessToken, ClientAppInforBean clientConfiguration,
                                      AuthorizeResponse authorizeResponse, Map<String, String> transactionInfo) {
        // Only CCID and MK_HALOFN may exchange an access token for a code; every other project
        // throws.
        switch (mProjectId) {
            case CCID:
            case MK_HALOFN:
                // An empty token or a null listener or configuration is only logged, and no
                // callback fires.
                if (SystemUtil.isTxtEmpty(accessToken) || authorizeResponse == null || clientConfiguration == null) {
                    LogUtils.e(getClass().getSimpleName(), "access_token or authorizeResponse or clientConfiguration is null in loadAuthorizationCodeByAccessToken!");
                    return;
                }
                // Overwrites response_type on the caller's own bean with a single CODE entry. Any
                // types the caller set are replaced, and the change stays on that object after the
                // call.
                clientConfiguration.setResponse_type(new ResponseType[]{ResponseType.ResponseType_CODE});
                HttpProvider.loadAuthorizationCode(accessToken, authorizeResponse, clientConfiguration, transactionInfo);
                break;
            default:
                throw new IllegalArgumentException("invalid ProjectId in loadAuthorizationCodeByAccessToken");
        }
    }

    /**
     * Get some user information by an access token.
     *
     * @param access_token
     * @param userInforResponse
     */
    @Override
    public void loadUserInfor(String access_token, UserInforResponse userInforResponse) {
        // Only CCID and MK_HALOFN may load user info. Null inputs are logged and return without a
        // callback, and other projects throw.
        switch (mProjectId) {
            case CCID:
            case MK_HALOFN:
                if (access_token == null) {
                    LogUtils.e(getClass().getSimpleName(), "accessToken is null in loadUserInfor!");
                    return;
                }
                if (userInforResponse == null) {
                    LogUtils.e(getClass().getSimpleName(), "userInforResponse is null in loadUserInfor!");
                    return;
                }
                HttpProvider.loadUserInfor(access_token, userInforResponse);
                break;
            default:
                throw new IllegalArgumentException("invalid ProjectId in loadUserInfor");
        }
    }

    /**
     * Check whether the carrier of the given subscriber id is supported.
     *
     * @param context
     * @param an
     * @return
     */
    @Override
    public boolean isCarrierSupport(Context context, String an) {
        // An empty subscriber id, or one shorter than six characters, is reported unsupported
        // before the context is checked. A null context also gives false rather than an exception.
        // For example, a 15-character id is cut to its characters 0 to 5 before detection.
        if (!SystemUtil.isTxtEmpty(an) && an.length() >= 6) {
            if (context == null) return false;
            // the first six digits identify the carrier (MCC/MNC)
            if (ProjectId.CCID.equals(mProjectId)) {
                if (new CarrierIDDetecter().DetectMyCarrierID(an.substring(0, 6)) != null) {
                    return true;
                }
                return false;
            } else {
                MobileCarrierID mobileCarrierID = new CarrierIDDetecter()
                        .DetectMyCarrierID(an.substring(0, 6));
                if (MobileCarrierID.US_ATT.equals(mobileCarrierID)) {
                    return true;
                } else {
                    return false;
                }
            }
        }
        return false;
    }

    /**
     * Check if the device support SDK functionality.
     *
     * @param context
     * @param an
     * @return
     */
    @Override
    public boolean isDeviceSupport(Context context, String an) {
        // Unlike isCarrierSupport, a null context here throws instead of returning false.
        if (context == null) {
            throw new IllegalArgumentException("context is null in isDeviceSupport!");
        }
        DeviceType deviceType = DeviceType.getDeviceType(context);
        // MK_HALOFN accepts mobile or tablet and then defers to HaloXUtils.isFNDevice with the
        // subscriber id. CCID accepts mobile alone and ignores the id. Every other project returns
        // false.
        switch (mProjectId) {
            case MK_HALOFN:
                if (DeviceType.MOBILE.equals(deviceType) || DeviceType.TABLET.equals(deviceType)) {
                    return HaloXUtils.isFNDevice(context, an);
                } else {
                    return false;
                }
            case CCID:
                if (DeviceType.MOBILE.equals(deviceType)) {
                    return true;
                } else {
                    return false;
                }
            default:
                return false;
        }
    }

    @Override
    public void EapAkaDeviceAuthentication(Context context, DeviceAuthsvcRequestBean deviceAuthNAuthsvcRequestBean,
                                           AuthsvcRequestListener authsvcRequestListener) {
        // Short form that passes null transaction info to the full overload.
        EapAkaDeviceAuthentication(context, deviceAuthNAuthsvcRequestBean, authsvcRequestListener, null);
    }

    @Override
    public void EapAkaDeviceAuthentication(Context context, DeviceAuthsvcRequestBean deviceAuthNAuthsvcRequestBean,
                                           AuthsvcRequestListener authsvcRequestListener, Map<String, String> transactionInfo) {
        // A policy id the caller set is kept; only a null one is replaced with the project's
        // default. The MK_HALOC default differs from the others in the case of its last segment.
        // The bean is changed in place and stays changed after the call.
        switch (mProjectId) {
            case CCID:
                if (deviceAuthNAuthsvcRequestBean.getPolicyId() == null) {
                    deviceAuthNAuthsvcRequestBean.setPolicyId("urn:ibm:security:authentication:asf:EAPAuth");
                }
                break;
            case MK_HALOFN:
            case MK_HALOE:
                if (deviceAuthNAuthsvcRequestBean.getPolicyId() == null) {
                    deviceAuthNAuthsvcRequestBean.setPolicyId("urn:ibm:security:authentication:asf:EAPAuth");
                }
                break;
            case MK_HALOC:
                if (deviceAuthNAuthsvcRequestBean.getPolicyId() == null) {
                    deviceAuthNAuthsvcRequestBean.setPolicyId("urn:ibm:security:authentication:asf:eapAuth");
                }
                break;
            default:
                throw new IllegalArgumentException("invalid ProjectId in DeviceAuthentication");
        }
        // The anonymous BaseAuthsvcLogic supplies the request body through LoadParameters, and
        // runSvcLogic with LOGIC_PART.DeviceAuthentication drives the exchange and reports to the
        // listener. For this flow the body gets only a fixed testParameter entry. A JSONException
        // is logged here and not passed to the listener.
        new BaseAuthsvcLogic() {
            @Override
            public void LoadParameters(JSONObject rootJsonObject) {
                try {
                    rootJsonObject.put("testParameter", "testParameter");
                } catch (JSONException e) {
                    LogUtils.e("HaloXcommonPlatform", "JSONException in DeviceAuthentication :" + e.getMessage());
                }
            }
        }.runSvcLogic(context, LOGIC_PART.DeviceAuthentication, deviceAuthNAuthsvcRequestBean,
                authsvcRequestListener, transactionInfo);
    }

    @Override
    public void XID_PassWordAuthentication(Context context, AaidPwdAuthsvcRequestBean aaidPwAuthNAuthsvcRequestBean,
                                           AuthsvcRequestListener authsvcRequestListener) {
        XID_PassWordAuthentication(context, aaidPwAuthNAuthsvcRequestBean, authsvcRequestListener, null);
    }

    @Override
    public void XID_PassWordAuthentication(Context context, AaidPwdAuthsvcRequestBean aaidPwAuthNAuthsvcRequestBean,
                                           AuthsvcRequestListener authsvcRequestListener, Map<String, String> transactionInfo) {
        // Each listed project gets its own default policy id when the bean has none, and unlisted
        // projects throw. A caller-supplied policy id is left untouched.
        switch (mProjectId) {
            case CCID:
                if (aaidPwAuthNAuthsvcRequestBean.getPolicyId() == null)
                    aaidPwAuthNAuthsvcRequestBean.setPolicyId("urn:ibm:security:authentication:asf:eapPassAuth");
                break;
            case MK_HALOFN:
                if (aaidPwAuthNAuthsvcRequestBean.getPolicyId() == null)
                    aaidPwAuthNAuthsvcRequestBean.setPolicyId("urn:ibm:security:authentication:asf:eapPassAuth");
                break;
            case MK_HALOE:
                if (aaidPwAuthNAuthsvcRequestBean.getPolicyId() == null)
                    aaidPwAuthNAuthsvcRequestBean.setPolicyId("urn:ibm:security:authentication:asf:eapPassAuth");
            case MK_HALOC:
                if (aaidPwAuthNAuthsvcRequestBean.getPolicyId() == null)
                    aaidPwAuthNAuthsvcRequestBean.setPolicyId("urn:ibm:security:authentication:asf:passAuth");
                break;
            default:
                throw new IllegalArgumentException("invalid ProjectId in AAIDPassWDAuthentication");
        }
        // The response mode is always set to fragment, replacing whatever the caller put on the
        // bean.
        aaidPwAuthNAuthsvcRequestBean.setResponse_mode("fragment");
        new BaseAuthsvcLogic() {

            @Override
            public void LoadParameters(JSONObject rootJsonObject) {
                // The user id and password are read from the bean when runSvcLogic calls
                // LoadParameters. A JSONException is logged only and does not reach the listener.
                try {
                    rootJsonObject.put("userID", aaidPwAuthNAuthsvcRequestBean.getUserID());
                    rootJsonObject.put("password", aaidPwAuthNAuthsvcRequestBean.getPassword());

                } catch (JSONException e) {
                    LogUtils.e("JSONException", e.getMessage());
                }

            }
        }.runSvcLogic(context, LOGIC_PART.AAIDPassWDAuthentication, aaidPwAuthNAuthsvcRequestBean,
                authsvcRequestListener, transactionInfo);
    }

    @Override
    public void XID_PinAuthentication(Context context, XID_PinAuthsvcRequestBean xidPinAuthsvcRequestBean,
                                      AuthsvcRequestListener authsvcRequestListener) {
        XID_PinAuthentication(context, xidPinAuthsvcRequestBean, authsvcRequestListener, null);
    }

    @Override
    public void XID_PinAuthentication(Context context, XID_PinAuthsvcRequestBean xidPinAuthsvcRequestBean,
                                      AuthsvcRequestListener authsvcRequestListener, Map<String, String> transactionInfo) {
        // The PIN flow is limited to CCID, MK_HALOFN and MK_HALOE, and all three share one default
        // policy id. MK_HALOC throws here even though the password flow accepts it.
        switch (mProjectId) {
            case CCID:
                if (xidPinAuthsvcRequestBean.getPolicyId() == null)
                    xidPinAuthsvcRequestBean.setPolicyId("urn:ibm:security:authentication:asf:eapPassAuth");
                break;
            case MK_HALOFN:
                if (xidPinAuthsvcRequestBean.getPolicyId() == null)
                    xidPinAuthsvcRequestBean.setPolicyId("urn:ibm:security:authentication:asf:eapPassAuth");
                break;
            case MK_HALOE:
                if (xidPinAuthsvcRequestBean.getPolicyId() == null)
                    xidPinAuthsvcRequestBean.setPolicyId("urn:ibm:security:authentication:asf:eapPassAuth");
                break;
            default:
                throw new IllegalArgumentException("invalid ProjectId in xIDPinAuthentication");
        }
        // As in the password flow, the response mode is always forced to fragment.
        xidPinAuthsvcRequestBean.setResponse_mode("fragment");
        new BaseAuthsvcLogic() {
            @Override
            public void LoadParameters(JSONObject rootJsonObject) {
                // The body carries userID and mkPIN from the bean; the password field is not sent
                // in this flow.
                try {
                    rootJsonObject.put("userID", xidPinAuthsvcRequestBean.getUserID());
                    rootJsonObject.put("mkPIN", xidPinAuthsvcRequestBean.getMkPIN());
                } catch (JSONException e) {
                    LogUtils.e("JSONException in XIDPinAuthentication", e.getMessage());
                }
            }
        }.runSvcLogic(context, LOGIC_PART.XID_PinAuthentication, xidPinAuthsvcRequestBean,
                authsvcRequestListener, transactionInfo);
    }

    @Override
    public void UserRegistration(UserRegistrationBean userRegistrationBean,
                                 UserRegistrationListener userRegistrationListener) {
        // A Java switch on a null enum reference throws NullPointerException. This explicit check
        // turns that case into the same IllegalArgumentException an unsupported project gets.
        if (mProjectId == null) {
            throw new IllegalArgumentException("invalid ProjectId in UserRegistration");
        }
        switch (mProjectId) {
            case MK_HALOFN:
            case MK_HALOE:
                // Neither the bean nor the listener is checked here; both go to HttpProvider as
                // they are.
                HttpProvider.userRegistration(userRegistrationBean, userRegistrationListener);
                break;
            default:
                throw new IllegalArgumentException("invalid ProjectId in UserRegistration");
        }
    }

    @Override
    public void UserRegistrationMKE(UserRegistrationMKBean userRegistrationBean,
                                    UserRegistrationListener userRegistrationListener) {
        // Same null guard as UserRegistration, so a missing project id fails with
        // IllegalArgumentException rather than from the switch.
        if (mProjectId == null) {
            throw new IllegalArgumentException("invalid ProjectId in UserRegistrationMKE");
        }
        switch (mProjectId) {
            case MK_HALOFN:
            case MK_HALOE:
                HttpProvider.userRegistrationMKE(userRegistrationBean, userRegistrationListener);
                break;
            default:
                throw new IllegalArgumentException("invalid ProjectId in UserRegistrationMKE");
        }
    }

    @Override
    public void UpdatePinFirstNetMK(UpdatePinRequestBean updatePinRequestBean,
                                    FNUpdatePinListener updatePinMKListener) {
        // Only MK_HALOFN is accepted. The project check runs before the bean check, so a wrong
        // project throws even with a valid bean. The listener is not checked.
        if (!ProjectId.MK_HALOFN.equals(mProjectId)) {
            throw new IllegalArgumentException("invalid ProjectId in UpdatePinFirstNetMK");
        }
        if (updatePinRequestBean == null) {
            throw new IllegalArgumentException("UpdatePinRequestBean is null in UpdatePinFirstNetMK");
        }
        HttpProvider.UpdatePinFNMK(updatePinRequestBean, updatePinMKListener);
    }

    @Override
    public void loadEapAkaToken(Context context, EapAkaTokenListener eapAkaTokenListener, EapAkaSIM eapAkaSIM, String pin, String imsi) {
        // The short overload passes null options and subscription id 0. Neither overload checks
        // the project id; both hand off to EapAkaTokenManager.
        EapAkaTokenManager.LaunchEapAkaTokenLogic(context, eapAkaTokenListener, eapAkaSIM, pin, imsi, null, 0);
    }

    @Override
    public void loadEapAkaToken(Context context, EapAkaTokenListener eapAkaTokenListener, EapAkaSIM eapAkaSIM, String pin, String imsi, String[] options, int selectedSubId) {
        EapAkaTokenManager.LaunchEapAkaTokenLogic(context, eapAkaTokenListener, eapAkaSIM, pin, imsi, options, selectedSubId);
    }

    @Override
    public void CredentialVerifiIdentity(VerifiIdentityRequestBean verifiIdentityRequestBean, VerifiIdentityListener verifiIdentityListener) {
        // Identity verification is served for CCID only.
        switch (mProjectId) {
            case CCID:
                HttpProvider.CredentialVerifiIdentity(verifiIdentityRequestBean, verifiIdentityListener);
                break;
            default:
                throw new IllegalArgumentException("invalid ProjectId in CredentialVerifiIdentity");
        }
    }

    @Override
    public void loadFirstNet_IDPs(String mcc_mnc, IDPsResponse idPsResponse) {
        // The project check comes before the listener check. mcc_mnc is passed on unchecked.
        if (!ProjectId.MK_HALOFN.equals(mProjectId)) {
            throw new IllegalArgumentException("invalid ProjectId in loadFirstNet_IDPs");
        }
        if (idPsResponse == null) {
            throw new IllegalArgumentException("iDPsResponse is null in loadFN_IDPs");
        }
        HttpProvider.loadIDPs(mcc_mnc, idPsResponse);
    }

    @Override
    public void LogOut(String access_token) {
        // Short form that passes null transaction info to the full overload.
        LogOut(access_token, null);
    }

    @Override
    public void LogOut(String access_token, Map<String, String> transactionInfo) {
        // For MK_HALOFN and MK_HALOC an empty token throws before any request is made. Every other
        // project throws regardless of the token.
        switch (mProjectId) {
            case MK_HALOFN:
            case MK_HALOC:
                if (SystemUtil.isTxtEmpty(access_token)) {
                    throw new IllegalArgumentException("access_token is null in LogOut");
                } else
                    HttpProvider.Logout(access_token, transactionInfo);
                break;
            default:
                throw new IllegalArgumentException("invalid ProjectId in LogOut");
        }

    }

    @Override
    public void LogOut4HaloC(Context context, LogoutRequestBean logoutRequestBean) {
        LogOut4HaloC(context, logoutRequestBean, null);
    }

    @Override
    public void LogOut4HaloC(Context context, LogoutRequestBean logoutRequestBean, Map<String, String> transactionInfo) {
        // Only MK_HALOC is accepted. The token that is checked is the one read from inside the
        // bean.
        switch (mProjectId) {
            case MK_HALOC:
                if (SystemUtil.isTxtEmpty(logoutRequestBean.getAccess_token())) {
                    throw new IllegalArgumentException("access_token is null in LogOut");
                } else
                    HttpProvider.LogOut4HaloC(context, logoutRequestBean, transactionInfo);
                break;
            default:
                throw new IllegalArgumentException("invalid ProjectId in LogOut");
        }
    }

    @Override
    public void ChangePasswordFN(ChangePwdBean changePwdBean, FNChangePasswordListener changePasswordListener) {
        // The null bean check runs before the project check, so a null bean throws even for an
        // unsupported project. MK_HALOFN and MK_HALOE share the same HttpProvider call.
        if (changePwdBean == null) {
            throw new IllegalArgumentException("changePwdBean is null in ChangePassword flow");
        }
        switch (mProjectId) {
            case MK_HALOFN:
            case MK_HALOE:
                HttpProvider.ChangePasswordFirstNet(changePwdBean, changePasswordListener);
                break;
            default:
                throw new IllegalArgumentException("invalid ProjectId in ChangePasswordFN");
        }
    }

    @Override
    public void ChangePasswordMKHaloE(ChangePwdMKHaloE changePwdMKHaloE, MKeChangePasswordListener changePasswordListener) {
        // Only MK_HALOE reaches HttpProvider; the bean must be non-null before the project is even
        // looked at.
        if (changePwdMKHaloE == null) {
            throw new IllegalArgumentException("changePwdMKHaloE is null in ChangePasswordMKHaloE flow");
        }
        switch (mProjectId) {
            case MK_HALOE:
                HttpProvider.ChangePasswordMKHaloE(changePwdMKHaloE, changePasswordListener);
                break;
            default:
                throw new IllegalArgumentException("invalid ProjectId in ChangePasswordMKHaloE");
        }
    }

    @Override
    public void ForgetPwdFNSendOTP(SendOTPBean sendOTPBean, FNOTPListener fnOTPListener) {
        // Only the bean is checked. There is no project id check, so every project can call both
        // forgot-password methods.
        if (sendOTPBean == null) {
            throw new IllegalArgumentException("sendOTPBean is null in ForgetPwdFNOTP flow");
        }
        HttpProvider.sendFNOTP(sendOTPBean, fnOTPListener);
    }

    @Override
    public void ForgetPwdFNApplyChange(ForgotPasswordBean forgotPasswordBean,
                                       ForgotPasswordListener forgotPasswordListener) {
        // Same rule as ForgetPwdFNSendOTP: a null bean throws, and the project and listener are
        // not checked.
        if (forgotPasswordBean == null) {
            throw new IllegalArgumentException("forgotPasswordBean is null in ForgetPwdFNApplyChange flow");
        }
        HttpProvider.ForgetPwdFNApplyChange(forgotPasswordBean, forgotPasswordListener);
    }

    @Override
    public void loadHaloELogic(Activity activity, API4HaloE api4haloE) {
        switch (mProjectId) {
            case MK_HALOE:
                // MK_HALOE only; a null activity or API4HaloE throws before HaloXUtils runs.
                if (activity == null || api4haloE == null) {
                    throw new IllegalArgumentException("activity or API4HaloE instance is null!");
                }
                HaloXUtils.processHaloELogic(activity, api4haloE);
                break;
            default:
                throw new IllegalArgumentException("invalid ProjectId in loadHaloELogic");
        }
    }

    /**
     * Retrieve the FirstNet revoke interface.
     *
     * @return
     */
    @Override
    public FirstNetRevoker loadFN_Revoker() {
        // Returns the same revoker object on every call, for every project.
        return firstNetRevoker;
    }

    @Override
    public void runPlugin(Context context, String pluginID, String plugin_startType, Object param) {
        // The arguments are copied into final locals used by the anonymous Tasker. The plugin call
        // is handed to HeavyTaskRunner.runTask instead of running inline, and no project id check
        // is made.
        final Context mContext=context;
        final Object mparam=param;
        final String mpluginID=pluginID;
        final String mplugin_startType=plugin_startType;
        HeavyTaskRunner.runTask(new Tasker(){
            @Override
            public void onTask() {
                DefaultPluginManager.getHaloXPluginManager(mContext).invokePlugin(mContext, mpluginID,mplugin_startType, mparam);
            }
        });
    }

    @Override
    public void destroyOAuthContext() {
        // The static instance is cleared first, so a later getOAuthContextInstance builds a fresh
        // one. Plugin teardown runs only when the SDK release is DROID_SMART_DEVICE, and
        // onCleanApp always runs last.
        authContext=null;
        if(ReleaseID.DROID_SMART_DEVICE.equals(SdkConfiguration.make_Release)){
            DefaultPluginManager.getHaloXPluginManager(mContext).destroyPlugin(mContext);
        }
        onCleanApp();
    }

    @Override
    public void registerPushNotificationListener(Context mContext, FireBaseNotificationListener listener) {
        // A null listener returns at once, which leaves any earlier listener in place and skips
        // both processing calls. Otherwise the inherited field is set before the two
        // MKFirebaseMessagingService calls run, in this order.
        if (listener == null) {
            return;
        }
        fireBaseNotificationListener = listener;
        MKFirebaseMessagingService.processRefreshedToken();
        MKFirebaseMessagingService.processReceivedData();
    }

    @Override
    public void certIDPwdAuthenticationHaloE(Activity context, CertPasswordAuthBean certPasswordAuthBean,
                                             WebViewResponseListener certOAuthInfoListener) {
        // The certificate ID and password flows accept MK_HALOE and MK_HALOC only.
        switch (mProjectId) {
            case MK_HALOE:
            case MK_HALOC:
                HttpProvider.CertOAuthIDPwd(context,
                        certPasswordAuthBean, certOAuthInfoListener);
                break;
            default:
                throw new IllegalArgumentException("invalid ProjectId in certIDPwdAuthenticationHaloE");
        }
    }

    @Override
    public void certIDPwdAuthenticationHaloENoWV(Activity the_activity,
                                                 CertPasswordAuthBean certPasswordAuthBean, WebResponseCallBack certOAuthInfoListener) {
        // Short no-WebView form that passes null transient info; it accepts the same two projects
        // as the full overload.
        switch (mProjectId) {
            case MK_HALOE:
            case MK_HALOC:
                HttpProvider.CertOAuthIDPwdNoWV(the_activity,
                        certPasswordAuthBean, certOAuthInfoListener, null);
                break;
            default:
                throw new IllegalArgumentException("invalid ProjectId in certIDPwdAuthenticationHaloE");
        }
    }

    @Override
    public void certIDPwdAuthenticationHaloENoWV(Activity the_activity,
                                                 CertPasswordAuthBean certPasswordAuthBean, WebResponseCallBack certOAuthInfoListener, Map<String, String> transientInfo) {
        switch (mProjectId) {
            case MK_HALOE:
            case MK_HALOC:
                HttpProvider.CertOAuthIDPwdNoWV(the_activity,
                        certPasswordAuthBean, certOAuthInfoListener, transientInfo);
                break;
            default:
                throw new IllegalArgumentException("invalid ProjectId in certIDPwdAuthenticationHaloE");
        }
    }

    @Override
    public HaloXRemoteConfig getHaloXRemoteConfig(Context context) {
        // Delegates to HaloXRemoteConfigImpl.getInstance with no project id check.
        return HaloXRemoteConfigImpl.getInstance(context);
    }

    @Override
    public void loadAccessTokenByCodeCertOAuth(Activity context,
                                               CertOAuthInfoBean certOAuthInfoBean, WebViewResponseListener certOAuthInfoListener) {
        // Short form that passes null transient info to the full overload.
        loadAccessTokenByCodeCertOAuth(context,certOAuthInfoBean, certOAuthInfoListener, null);
    }

    @Override
    public void loadAccessTokenByCodeCertOAuth(Activity context,
                                               CertOAuthInfoBean certOAuthInfoBean, WebViewResponseListener certOAuthInfoListener, Map<String, String> transientInfo) {
        // Certificate code-to-token exchange is MK_HALOE only, for both the WebView and the
        // no-WebView variant.
        switch (mProjectId) {
            case MK_HALOE:
                HttpProvider.CertOAuthLoadAccessToken(context,
                        certOAuthInfoBean, certOAuthInfoListener, transientInfo);
                break;
            default:
                throw new IllegalArgumentException("invalid ProjectId in loadAccessTokenByCodeCertOAuth");
        }
    }

    @Override
    public void loadAccessTokenByCodeCertOAuthNoWV(Activity the_activity,
                                                   CertOAuthInfoBean certOAuthInfoBean, WebResponseCallBack certOAuthInfoListener
            , Map<String, String> transientInfo) {
        // Same MK_HALOE-only rule as the WebView variant; the listener here is a
        // WebResponseCallBack.
        switch (mProjectId) {
            case MK_HALOE:
                HttpProvider.CertOAuthLoadAccessTokenNoWV(the_activity,
                        certOAuthInfoBean, certOAuthInfoListener, transientInfo);
                break;
            default:
                throw new IllegalArgumentException("invalid ProjectId in loadAccessTokenByCodeCertOAuth");
        }
    }

    @Override
    public void loadAccessTokenByRTCertOAuth(Activity context,
                                             CertOAuthATforRTBean certOAuthATforRTBean, WebViewResponseListener certOAuthInfoListener) {
        // Refresh-token exchange through the certificate flow is MK_HALOE only. This WebView
        // variant takes no transient info.
        switch (mProjectId) {
            case MK_HALOE:
                HttpProvider.CertOAuthLoadAccessTokenByRT(context,
                        certOAuthATforRTBean, certOAuthInfoListener);
                break;
            default:
                throw new IllegalArgumentException("invalid ProjectId in loadAccessTokenByRTCertOAuth");
        }
    }

    @Override
    public void loadAccessTokenByRTCertOAuthNoWV(Activity context,
                                                 CertOAuthATforRTBean certOAuthATforRTBean, WebResponseCallBack certOAuthInfoListener) {
        // Short no-WebView form that passes null transient info to HttpProvider.
        switch (mProjectId) {
            case MK_HALOE:
                HttpProvider.CertOAuthLoadAccessTokenByRTNoWV(context,
                        certOAuthATforRTBean, certOAuthInfoListener, null);
                break;
            default:
                throw new IllegalArgumentException("invalid ProjectId in loadAccessTokenByRTCertOAuth");
        }
    }

    @Override
    public void loadAccessTokenByRTCertOAuthNoWV(Activity the_activity,
                                                 CertOAuthATforRTBean certOAuthATforRTBean, WebResponseCallBack certOAuthInfoListener, Map<String, String> transientInfo) {
        // Full no-WebView form; MK_HALOE only, with the transient info passed through.
        switch (mProjectId) {
            case MK_HALOE:
                HttpProvider.CertOAuthLoadAccessTokenByRTNoWV(the_activity,
                        certOAuthATforRTBean, certOAuthInfoListener, transientInfo);
                break;
            default:
                throw new IllegalArgumentException("invalid ProjectId in loadAccessTokenByRTCertOAuth");
        }
    }

    @Override
    public CorePINHelper getPINHelper(Context context, String timeBasedPINKey) {
        // Returns whatever CorePINHelper.getInstance gives for this context and key, with no
        // project id check.
        return CorePINHelper.getInstance(context, timeBasedPINKey);
    }

    @Override
    public void certEapIdPwdAuthHaloE(Activity context, CertEapPasswordAuthBean certEapPasswordBean,
                                      WebViewResponseListener certOAuthInfoListener) {
        // The certificate EAP ID and password flows accept MK_HALOE only, unlike
        // certIDPwdAuthenticationHaloE, which also takes MK_HALOC.
        switch (mProjectId) {
            case MK_HALOE:
                HttpProvider.CertOAuthEapIDPwd(context,
                        certEapPasswordBean, certOAuthInfoListener);
                break;
            default:
                throw new IllegalArgumentException("invalid ProjectId in certEapIdPwdAuthHaloE");
        }
    }

    @Override
    public void certEapIdPwdAuthHaloENoWV(Activity context,
                                          CertEapPasswordAuthBean certEapPasswordBean, WebResponseCallBack certOAuthInfoListener) {
        // Short no-WebView form that passes null transient info.
        switch (mProjectId) {
            case MK_HALOE:
                HttpProvider.CertOAuthEapIDPwdNoWV(context,
                        certEapPasswordBean, certOAuthInfoListener, null);
                break;
            default:
                throw new IllegalArgumentException("invalid ProjectId in certEapIdPwdAuthHaloE");
        }
    }

    @Override
    public void certEapIdPwdAuthHaloENoWV(Activity context,
                                          CertEapPasswordAuthBean certEapPasswordBean, WebResponseCallBack certOAuthInfoListener, Map<String, String> transientInfo) {
        // Full no-WebView form with transient info; MK_HALOE only.
        switch (mProjectId) {
            case MK_HALOE:
                HttpProvider.CertOAuthEapIDPwdNoWV(context,
                        certEapPasswordBean, certOAuthInfoListener, transientInfo);
                break;
            default:
                throw new IllegalArgumentException("invalid ProjectId in certEapIdPwdAuthHaloE");
        }
    }

    @Override
    public void UpdatePin(UpdatePinRequestBean updatePinRequestBean,
                          UpdatePinMKListener updatePinMKListener) {
        // MK_HALOFN and CCID are listed only to fall into default, so only MK_HALOE reaches
        // HttpProvider.UpdatePin. MK_HALOFN's PIN change goes through UpdatePinFirstNetMK.
        switch (mProjectId) {
            case MK_HALOE:
                HttpProvider.UpdatePin(updatePinRequestBean, updatePinMKListener);
                break;
            case MK_HALOFN:
            case CCID:
            default:
                throw new IllegalArgumentException("invalid ProjectId in UpdatePin");
        }
    }

    @Override
    public HaloXRSA getSecurityProvider(Context con) {
        // Returns the RSA helper from HaloXSecurityAgent for the given context, with no project id
        // check.
        return HaloXSecurityAgent.getHaloXRSAInstance(con);
    }

    @Override
    public RemoteTimeProvider getRemoteTimeProvider(Context con) {
        // The Context argument is ignored; the provider created with this instance is returned.
        return remoteTimeProvider;
    }

    @Override
    public void HaloXUniversalEventLogging(Context con, String eventCategory,
                                           String eventAction, Map<String, String> eventInformations) {
        // Universal event logging has no project id check; all arguments go to HttpProvider as
        // they are.
        HttpProvider.doUniversalEventLogging(con, eventCategory, eventAction, eventInformations);
    }

    @Override
    public void HaloXResponseTimeLogging(Context con, String eventCategory,
                                         String eventAction, String userIdentifier, long runtimeByMillisecond) {
        // Wraps the timing in the general event map and reuses HaloXUniversalEventLogging. For
        // example, 250 ms for user u1 gives respTime "250" and usrName "u1".
        Map<String, String> eventInformations = new HashMap<>();
        eventInformations.put("respTime", "" + runtimeByMillisecond);
        eventInformations.put("usrName", userIdentifier);
        HaloXUniversalEventLogging(con, eventCategory, eventAction, eventInformations);
    }

    @Override
    public void loadGlobalHaloXSessions(Context context, String MyCredential, GlobalSessionListener globalSessionListener) {
        // The listener is handed to ReceiveDeviceSessions before the broadcast goes out, so it is
        // in place before any reply to this request can arrive.
        ReceiveDeviceSessions.setGlobalSessionListener(globalSessionListener);
        Intent returnIntent = new Intent("com.att.halox.common.DefaultBroadCastReceiver");
        // FLAG_INCLUDE_STOPPED_PACKAGES lets the broadcast reach receivers in apps in the stopped
        // state, which Android otherwise leaves out.
        returnIntent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
        returnIntent.putExtra("MY_CREDENTIAL", MyCredential);
        // The receiver is given the action code for loading sessions and the requester's package
        // name alongside the credential.
        returnIntent.putExtra("LOGIC_ACTION", BrvAction.LOAD_SESSIONS.getValue());
        returnIntent.putExtra("REQUESTER_PKGNAME", context.getPackageName());

        // Passing a permission limits delivery to receivers whose app holds that permission.
        context.sendBroadcast(returnIntent, "com.att.csoiam.mobilekey.permission.ICCA");
    }

    @Override
    public void getTOTP(final Context context, final TotpBean totpBean, final TotpListener listener) {
        // MK_HALOE only. The OTP is generated inside a HeavyTaskRunner task, and the listener is
        // called from within that task rather than before getTOTP returns.
        switch (mProjectId) {
            case MK_HALOE:
                HeavyTaskRunner.runTask(new Tasker() {
                    @Override
                    public void onTask() {
                        try {
                            // Each of the three caught checked exceptions is logged and passed to
                            // onFailure. Unchecked exceptions are not caught here.
                            String otpGenerated = TOTPHelper.generateOTP(totpBean);
                            listener.onSuccess(otpGenerated);
                        } catch (Base32.DecodingException e) {
                            yeslog.e(Base32.DecodingException.class.getName() + e.getMessage());
                            listener.onFailure(e);
                        } catch (NoSuchAlgorithmException e) {
                            yeslog.e("NoSuchAlgorithmException:===<" + e.getMessage());
                            listener.onFailure(e);
                        } catch (InvalidKeyException e) {
                            yeslog.e("InvalidKeyException:===<" + e.getMessage());
                            listener.onFailure(e);
                        }
                    }

                });
                break;
            default:
                throw new IllegalArgumentException("invalid ProjectId in getTOTP");
        }
    }

    @Override
    public void getSecret(Context context, SecretKeyBean secretKeyBean, SecretKeyListener listener) {
        // Client secret retrieval is MK_HALOE only; the exception text for other projects is
        // shared with getTOTP.
        switch (mProjectId) {
            case MK_HALOE:
                HttpProvider.getClientSecret(context, secretKeyBean, listener);
                break;
            default:
                throw new IllegalArgumentException("invalid ProjectId in getTOTP");
        }
    }

    @Override
    public void updateDeviceInfo(Context context, UpdateInfoBean updateInfoBean, UpdateInfoApiListener listener) {
        // Device info updates are allowed for MK_HALOE and MK_HALOFN.
        switch (mProjectId) {
            case MK_HALOE:
            case MK_HALOFN:
                HttpProvider.updateDeviceInfo(context, updateInfoBean, listener);
                break;
            default:
                throw new IllegalArgumentException("invalid ProjectId in getTOTP");
        }
    }

    @Override
    public void registerSFDeviceAPI(String foundationId, final RegisterSFDeviceListener listener) {
        // Device registration is MK_HALOFN only; foundationId and the listener are not checked.
        switch (mProjectId) {
            case MK_HALOFN:
                HttpProvider.registerSFDeviceAPI(foundationId, listener);
                break;
            default:
                throw new IllegalArgumentException("invalid ProjectId in registerSFDevice");
        }
    }

    @Override
    public void loadCodebyTokenauthenticator(Context context, String atsToken, String refreshtoken,
                                             AaidPwdAuthsvcRequestBean aaidPwAuthNAuthsvcRequestBean, AuthsvcRequestListener authsvcRequestListener) {
        // Short form that passes null transaction info to the full overload.
        loadCodebyTokenauthenticator(context, atsToken, refreshtoken, aaidPwAuthNAuthsvcRequestBean, authsvcRequestListener, null);
    }

    @Override
    public void loadCodebyTokenauthenticator(Context context, final String atsToken, final String refreshtoken,
                                             AaidPwdAuthsvcRequestBean aaidPwAuthNAuthsvcRequestBean, AuthsvcRequestListener authsvcRequestListener, Map<String, String> transactionInfo) {
        switch (mProjectId) {
            case CCID:
            case MK_HALOFN:
            case MK_HALOE:
            case MK_HALOC:
                // All four projects share this path. The token-authenticator policy id is used
                // only when none is set, and the response mode is always forced to fragment on the
                // caller's bean.
                if (aaidPwAuthNAuthsvcRequestBean.getPolicyId() == null)
                    aaidPwAuthNAuthsvcRequestBean.setPolicyId("urn:ibm:security:authentication:asf:tokenAuthenticator");
                aaidPwAuthNAuthsvcRequestBean.setResponse_mode("fragment");
                new BaseAuthsvcLogic() {
                    @Override
                    public void LoadParameters(JSONObject rootJsonObject) {
                        try {
                            // Each of clientID, refreshToken and atsToken goes into the body only
                            // when non-empty, so any mix can be sent. For example, with only a
                            // refresh token the body holds just refreshToken. The request runs
                            // under the same logic part as the password flow.
                            if (!SystemUtil.isTxtEmpty(aaidPwAuthNAuthsvcRequestBean.getClient_id()))
                                rootJsonObject.put("clientID", aaidPwAuthNAuthsvcRequestBean.getClient_id());
                            if (!SystemUtil.isTxtEmpty(refreshtoken))
                                rootJsonObject.put("refreshToken", refreshtoken);
                            if (!SystemUtil.isTxtEmpty(atsToken))
                                rootJsonObject.put("atsToken", atsToken);
                        } catch (JSONException e) {
                            LogUtils.e("JSONException in loadCodebyTokenauthenticator", e.getMessage());
                        }
                    }
                }.runSvcLogic(context, LOGIC_PART.AAIDPassWDAuthentication, aaidPwAuthNAuthsvcRequestBean,
                        authsvcRequestListener, transactionInfo);
                break;
            default:
                throw new IllegalArgumentException("invalid ProjectId in loadCodebyTokenauthenticator");
        }
    }

    @Override
    public void sendPushResponse(final Context context, PushDataBean pushDataBean, final WebViewResponseListener listener) {
        // Push acknowledgement is allowed for MK_HALOFN and MK_HALOE only.
        switch (mProjectId) {
            case MK_HALOFN:
            case MK_HALOE:
                HttpProvider.sendPushAcknowledgement(context, pushDataBean, listener);
                break;
            default:
                throw new IllegalArgumentException("invalid ProjectId in sendPushResponse");
        }
    }

    @Override
    public void selfPushApproval(final Context context, SelfApprovalPushBean xSelfApprovalPushBean, final SelfApprovalPushListener listener) {
        // Self approval follows the same MK_HALOFN and MK_HALOE rule as the other push calls.
        switch (mProjectId) {
            case MK_HALOFN:
            case MK_HALOE:
                HttpProvider.sendPushApproval(context, xSelfApprovalPushBean, listener);
                break;
            default:
                throw new IllegalArgumentException("invalid ProjectId in selfPushApproval");
        }
    }

    @Override
    public void sendPushPolling(final Context context, SelfApprovalPollingBean bean, final SelfApprovalPollingListener listener) {
        // Polling has the same two-project rule; the exception text is shared with
        // selfPushApproval.
        switch (mProjectId) {
            case MK_HALOFN:
            case MK_HALOE:
                HttpProvider.sendPushPolling(context, bean, listener);
                break;
            default:
                throw new IllegalArgumentException("invalid ProjectId in selfPushApproval");
        }
    }

    @Override
    public void getMCC_MNC(final Context context, String subscriberId, final ResponseListener responseListener) {
        // A null context throws before the project is looked at.
        if (context == null) {
            throw new IllegalArgumentException("context is null in isDeviceSupport!");
        }
        DeviceType deviceType = DeviceType.getDeviceType(context);
        // Only MK_HALOE on a mobile or tablet device returns normally. Any other project, and
        // MK_HALOE on any other device type, falls through to the exception at the end.
        switch (mProjectId) {
            case MK_HALOE:
                if (DeviceType.MOBILE.equals(deviceType) || DeviceType.TABLET.equals(deviceType)) {
                    String mccmnc = HaloXUtils.getMCC_MNC(subscriberId);
                    // An empty result goes to onFailure with an empty string. Otherwise the first
                    // six characters are split three and three, so "123456" gives "123" and "456";
                    // a shorter result would throw from substring.
                    if (SystemUtil.isTxtEmpty(mccmnc)) {
                        responseListener.onFailure("");
                    } else {
                        responseListener.onSuccess(mccmnc.substring(0, 3), mccmnc.substring(3, 6));
                    }
                    return;
                }
                break;
            default:
                break;
        }
        throw new IllegalArgumentException("invalid ProjectId in getMCC_MNC");
    }

    /**
     * this will do snap api call first and response will pass as jwt token to authorization service to do device
     * authentication.
     *
     * @param context
     * @param snapApiRequestBean
     * @param authsvcRequestListener
     */
    @Override
    public void getSnapToken(final Context context, final DeviceAuthsvcRequestBean deviceAuthsvcRequestBean, final SnapApiRequestBean snapApiRequestBean,
                             final AuthsvcRequestListener authsvcRequestListener) {
        // Short form that passes null transaction info to the full overload.
        getSnapToken(context, deviceAuthsvcRequestBean, snapApiRequestBean, authsvcRequestListener, null);
    }

    /**
     * this will do snap api call first and response will pass as jwt token to authorization service to do device
     * authentication.
     *
     * @param context
     * @param snapApiRequestBean
     * @param authsvcRequestListener
     */
    @Override
    public void getSnapToken(final Context context, final DeviceAuthsvcRequestBean deviceAuthsvcRequestBean, final SnapApiRequestBean snapApiRequestBean,
                             final AuthsvcRequestListener authsvcRequestListener, final Map<String, String> transactionInfo) {
        // A null context throws, while a SIM that is not ready is reported to the listener as
        // error code 101. If the active network already uses cellular transport, SNAP is sent at
        // once. Otherwise a cellular network is requested and the process is bound to it when one
        // becomes available. This method passes true as makeDeviceAuthCall, so outside MK_HALOE
        // and MK_HALOFN the SNAP result is fed into device authentication.
        if (context != null) {
            try {
                if (HaloXUtils.isSIMReady(context) == true) {

                    final ConnectivityManager con_manager = (ConnectivityManager)
                            context.getSystemService(Context.CONNECTIVITY_SERVICE);

                    // bind to cellular connection
                    NetworkRequest.Builder builder = new NetworkRequest.Builder();
                    // The request asks for an internet-capable network over cellular transport. It
                    // is used only when the active network is not already cellular.
                    builder.addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
                    builder.addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR);


                    final Network networkObj = con_manager.getActiveNetwork();

                    // The active network must both exist and carry TRANSPORT_CELLULAR for the
                    // direct path; Wi-Fi or no network takes the request path below.
                    if (networkObj != null
                            && con_manager.getNetworkCapabilities(networkObj).hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                        // Active cellular network connection

                        submitSnapRequest(context, deviceAuthsvcRequestBean, snapApiRequestBean,
                                authsvcRequestListener, transactionInfo, true);
                    } else {

                        final ConnectivityManager.NetworkCallback networkCallback = new ConnectivityManager.NetworkCallback() {
                            @Override
                            public void onAvailable(Network network) {
                                // Binding the whole process routes the app's later connections,
                                // including the SNAP call that follows, over this cellular network
                                // until the scheduled tasks clear the binding.
                                con_manager.bindProcessToNetwork(network);

                                // invoke SNAP now
                                submitSnapRequest(context, deviceAuthsvcRequestBean,
                                        snapApiRequestBean, authsvcRequestListener, transactionInfo, true);
                            }
                            @Override
                            public void onUnavailable() {
                                // If the system cannot provide a cellular network, failure is
                                // reported with code 101 and the description used by the other
                                // no-cellular paths.
                                LogUtils.e(getClass().getSimpleName(), "could not bind to cellular for SNAP calls");

                                AuthsvcError authsvcError = new AuthsvcError();
                                authsvcError.setError_code("101");
                                authsvcError.setError_description("No Cellular Network available");
                                authsvcRequestListener.onFailed(authsvcError);
                            }
                        };


                        // attempt to bind
                        con_manager.requestNetwork(builder.build(), networkCallback);
                        // Schedule checker for verification if successfully bound to cellular network
                        final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
                        // After 7 seconds the checker looks at the network the process is bound
                        // to. If that network is cellular, a second task 60 seconds later clears
                        // the binding, unregisters the callback and shuts the executor down, so
                        // the binding lasts about 67 seconds from the request. If not, it clears
                        // everything at once and reports code 101.
                        executor.schedule(new Runnable() {
                            @Override
                            public void run() {
                                Network boundToNwk = con_manager.getBoundNetworkForProcess();
                                if (boundToNwk != null
                                        && con_manager.getNetworkCapabilities(boundToNwk).hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                                    // successfully bound to cellular network for calls
                                    // add additional 60s delay to free up binded network

                                    executor.schedule(new Runnable() {
                                        @Override
                                        public void run() {
                                            // Passing null to bindProcessToNetwork removes the
                                            // binding. Unregistering stops further onAvailable
                                            // calls, and shutdown lets the single executor thread
                                            // end once this task finishes.
                                            con_manager.bindProcessToNetwork(null); // revert
                                            con_manager.unregisterNetworkCallback(networkCallback);
                                            executor.shutdown();
                                        }
                                    }, 60, TimeUnit.SECONDS);
                                    // Returning here skips the failure reporting below for the
                                    // success case.
                                    return;
                                } // not able to bind to cellular network, as requested
                                // On failure the binding, the callback and the executor are all
                                // released before the listener is told.
                                con_manager.bindProcessToNetwork(null); // revert
                                con_manager.unregisterNetworkCallback(networkCallback);
                                executor.shutdown();

                                LogUtils.e(getClass().getSimpleName(), "could not bind to cellular for SNAP calls");

                                AuthsvcError authsvcError = new AuthsvcError();
                                authsvcError.setError_code("101");
                                authsvcError.setError_description("No Cellular Network available");
                                authsvcRequestListener.onFailed(authsvcError);
                            }
                        }, 7, TimeUnit.SECONDS);
                    }
                } else { // no SIM ready for cellular network
                    // No ready SIM means no cellular path at all, so failure is reported at once
                    // without touching ConnectivityManager.
                    LogUtils.e(getClass().getSimpleName(), "cellular network not available for SNAP calls");

                    AuthsvcError authsvcError = new AuthsvcError();
                    authsvcError.setError_code("101");
                    authsvcError.setError_description("No Cellular Network available");
                    authsvcRequestListener.onFailed(authsvcError);
                }
            } catch (Exception se) {
                // Any exception in this block, including ones from the system calls, is logged and
                // reported as onFailed(null), so listeners must handle a null error object.
                LogUtils.e(getClass().getSimpleName(), "exception invoking SNAP: " + se.getMessage());
                authsvcRequestListener.onFailed(null);
            }
        } else {
            // The message names another method, but this is the null-context case of getSnapToken.
            throw new IllegalArgumentException("context is null in sampleSnapApi!");
        }
    }

    @Override
    public void getMSPToken(final Context context, final DeviceAuthsvcRequestBean deviceAuthsvcRequestBean, final SnapApiRequestBean snapApiRequestBean,
                            final AuthsvcRequestListener authsvcRequestListener, final Map<String, String> transactionInfo) {
        // Same cellular binding, timings and error codes as getSnapToken, but false is passed as
        // makeDeviceAuthCall, so submitSnapRequest never runs device authentication from here. For
        // CCID and MK_HALOC the SNAP result comes back as JSON.
        if (context != null) {
            try {
                if (HaloXUtils.isSIMReady(context) == true) {

                    // The system service is used for the active-network check, the network
                    // request, and the binding and unbinding in the scheduled tasks.
                    final ConnectivityManager con_manager = (ConnectivityManager)
                            context.getSystemService(Context.CONNECTIVITY_SERVICE);

                    // bind to cellular connection
                    NetworkRequest.Builder builder = new NetworkRequest.Builder();
                    builder.addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
                    builder.addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR);


                    final Network networkObj = con_manager.getActiveNetwork();

                    // As in getSnapToken, an existing cellular active network skips the request
                    // and the binding.
                    if (networkObj != null
                            && con_manager.getNetworkCapabilities(networkObj).hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                        // Active cellular network connection

                        submitSnapRequest(context, deviceAuthsvcRequestBean, snapApiRequestBean,
                                authsvcRequestListener, transactionInfo, false);
                    } else {
                        final ConnectivityManager.NetworkCallback networkCallback = new ConnectivityManager.NetworkCallback() {
                            @Override
                            public void onAvailable(Network network) {
                                // The process is bound before submitSnapRequest, so the SNAP call
                                // goes over the cellular network just delivered.
                                con_manager.bindProcessToNetwork(network);

                                // invoke SNAP now
                                submitSnapRequest(context, deviceAuthsvcRequestBean,
                                        snapApiRequestBean, authsvcRequestListener, transactionInfo, false);
                            }
                            @Override
                            public void onUnavailable() {
                                // Failure code 101 matches the no-SIM and timeout paths, so
                                // listeners cannot tell these three cases apart by code.
                                LogUtils.e(getClass().getSimpleName(), "could not bind to cellular for SNAP calls");

                                AuthsvcError authsvcError = new AuthsvcError();
                                authsvcError.setError_code("101");
                                authsvcError.setError_description("No Cellular Network available");
                                authsvcRequestListener.onFailed(authsvcError);
                            }
                        };

                        // attempt to bind
                        con_manager.requestNetwork(builder.build(), networkCallback);
                        // Schedule checker for verification if successfully bound to cellular network
                        final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
                        // The same 7-second check and 60-second release as getSnapToken; the
                        // executor is created per call and shut down in each path that ends the
                        // binding.
                        executor.schedule(new Runnable() {
                            @Override
                            public void run() {
                                Network boundToNwk = con_manager.getBoundNetworkForProcess();
                                if (boundToNwk != null
                                        && con_manager.getNetworkCapabilities(boundToNwk).hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                                    // successfully bound to cellular network for calls
                                    // add additional 60s delay to free up binded network

                                    executor.schedule(new Runnable() {
                                        @Override
                                        public void run() {
                                            // Clears the process binding, stops the callback and
                                            // ends this call's executor after the 60-second hold.
                                            con_manager.bindProcessToNetwork(null); // revert
                                            con_manager.unregisterNetworkCallback(networkCallback);
                                            executor.shutdown();
                                        }
                                    }, 60, TimeUnit.SECONDS);
                                    return;
                                } // not able to bind to cellular network, as requested
                                // The failure path releases everything before reporting code 101
                                // to the listener.
                                con_manager.bindProcessToNetwork(null); // revert
                                con_manager.unregisterNetworkCallback(networkCallback);
                                executor.shutdown();

                                LogUtils.e(getClass().getSimpleName(), "could not bind to cellular for SNAP calls");

                                AuthsvcError authsvcError = new AuthsvcError();
                                authsvcError.setError_code("101");
                                authsvcError.setError_description("No Cellular Network available");
                                authsvcRequestListener.onFailed(authsvcError);
                            }
                        }, 7, TimeUnit.SECONDS);
                    }
                } else { // no SIM ready for cellular network
                    // No ready SIM: failure is reported at once with code 101.
                    LogUtils.e(getClass().getSimpleName(), "cellular network not available for SNAP calls");

                    AuthsvcError authsvcError = new AuthsvcError();
                    authsvcError.setError_code("101");
                    authsvcError.setError_description("No Cellular Network available");
                    authsvcRequestListener.onFailed(authsvcError);
                }
            } catch (Exception se) {
                // Any exception is logged and reported as onFailed(null).
                LogUtils.e(getClass().getSimpleName(), "exception invoking SNAP: " + se.getMessage());
                authsvcRequestListener.onFailed(null);
            }
        } else {
            // A null context throws instead of reporting through the listener.
            throw new IllegalArgumentException("context is null in sampleSnapApi!");
        }
    }

    /**
     * Sends the SNAP request and turns its outcome into listener calls, choosing the path by
     * project id and, outside MK_HALOE and MK_HALOFN, by makeDeviceAuthCall.
     */
    private void submitSnapRequest(final Context context, final DeviceAuthsvcRequestBean deviceAuthsvcRequestBean, final SnapApiRequestBean snapApiRequestBean,
                                   final AuthsvcRequestListener authsvcRequestListener,
                                   final Map<String, String> transactionInfo, final Boolean makeDeviceAuthCall) {
        HttpProvider.sendSnapApi(context, deviceAuthsvcRequestBean, snapApiRequestBean, new SnapApiListener() {
            @Override
            public void onSuccess(SnapApiResponseBean snapApiResponseBean) {
                LogUtils.i(getClass().getSimpleName(), "Snap call success with token : " + snapApiResponseBean.getData());
                // For MK_HALOE the listener must also implement SnapRequestListener; otherwise the
                // cast throws ClassCastException inside this callback. It receives the raw
                // response bean.
                if (ProjectId.MK_HALOE.equals(mProjectId)) {
                    ((SnapRequestListener) authsvcRequestListener).onSuccess(snapApiResponseBean);
                    return;
                } else if (ProjectId.MK_HALOFN.equals(mProjectId)) {
                    // MK_HALOFN ignores makeDeviceAuthCall and always returns status, nonce and
                    // data as one JSON string in fullSuccessResponse.
                    yeslog.d(">>SnapAPI Success");
                    JSONObject rootObject = new JSONObject();
                    try {
                        rootObject.put("status", snapApiResponseBean.getStatus());
                        rootObject.put("nonce", snapApiResponseBean.getNonce());
                        rootObject.put("data", snapApiResponseBean.getData());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // The listener is called only if the object holds at least one entry; a
                    // JSONException is printed and not reported.
                    if (rootObject.length() != 0) {
                        AuthsvcResponse authsvcResponse = new AuthsvcResponse();
                        authsvcResponse.setFullSuccessResponse(rootObject.toString());
                        authsvcRequestListener.onSuccess(authsvcResponse);
                    }
                    return;
                } else {
                    // With makeDeviceAuthCall, the SNAP data becomes the bean's MSP token and the
                    // EAP token is cleared. Then EapAkaDeviceAuthentication runs with the same
                    // listener, which receives the final device authentication result instead of
                    // the SNAP output.
                    if (makeDeviceAuthCall) {
                        deviceAuthsvcRequestBean.setMspToken(snapApiResponseBean.getData());
                        deviceAuthsvcRequestBean.setEapToken(null);

                        EapAkaDeviceAuthentication(context, deviceAuthsvcRequestBean,
                                authsvcRequestListener, transactionInfo);
                        return;
                    } else {
                        // Without device authentication, these projects get the same JSON wrapping
                        // and empty-object rule as MK_HALOFN.
                        yeslog.d(">>SnapAPI Success");
                        JSONObject rootObject = new JSONObject();
                        try {
                            rootObject.put("status", snapApiResponseBean.getStatus());
                            rootObject.put("nonce", snapApiResponseBean.getNonce());
                            rootObject.put("data", snapApiResponseBean.getData());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        if (rootObject.length() != 0) {
                            AuthsvcResponse authsvcResponse = new AuthsvcResponse();
                            authsvcResponse.setFullSuccessResponse(rootObject.toString());
                            authsvcRequestListener.onSuccess(authsvcResponse);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Object errMessage) {
                // The error object must be a YesHttpError, or the cast throws. Its message fills
                // both the description and the full failed response, and no error code is set.
                YesHttpError yesHttpError = (YesHttpError) errMessage;
                yeslog.d(">>SnapAPI Failure: " + yesHttpError.getMessage());
                AuthsvcError authsvcError = new AuthsvcError();
                authsvcError.setError_description(yesHttpError.getMessage());
                authsvcError.setFullFailedResponse(yesHttpError.getMessage());
                authsvcRequestListener.onFailed(authsvcError);
            }
        });
    }

    @Override
    public void checkConsent(Context context, AppConsentInfoBean appConsentListBean,
                             ConsentInfoResponseListener listener) {

        // The consent methods are MK_HALOFN only. The project check comes before the bean check,
        // so a wrong project throws even with a valid bean.
        if (!ProjectId.MK_HALOFN.equals(mProjectId)) {
            throw new IllegalArgumentException("invalid ProjectId in CheckConsentFirstNetMK");
        }
        if (appConsentListBean == null) {
            throw new IllegalArgumentException("appConsentListBean is null in checkConsent");
        }
        HttpProvider.checkConsentAppSecond(context, appConsentListBean, listener);

    }

    @Override
    public void consentRequestPermissionResponse(Context context, AppConsentPermissionBean appConsentBean, ConsentPermissionResponseListener
            consentResponseListener) {

        // Same MK_HALOFN-only rule; the exception texts are shared with checkConsent.
        if (!ProjectId.MK_HALOFN.equals(mProjectId)) {
            throw new IllegalArgumentException("invalid ProjectId in CheckConsentFirstNetMK");
        }
        if (appConsentBean == null) {
            throw new IllegalArgumentException("appConsentListBean is null in checkConsent");
        }
        HttpProvider.consentRequestPermissionResponse(context, appConsentBean, consentResponseListener);

    }

    @Override
    public void consentedAppPermissionList(Context context, String accesstoken,
                                           ConsentedAppResponseListener consentedListResponseListener) {

        // Only a null access token is rejected; an empty string is passed on to HttpProvider.
        if (!ProjectId.MK_HALOFN.equals(mProjectId)) {
            throw new IllegalArgumentException("invalid ProjectId in CheckConsentFirstNetMK");
        }
        if (accesstoken == null) {
            throw new IllegalArgumentException("accessToken is null in checkConsent");
        }
        HttpProvider.consentedAppPermissionList(context, accesstoken, consentedListResponseListener);

    }

    @Override
    public void removeConsentedApp(Context context, RemoveAppConsentBean appConsentBean,
                                   RemoveConsentResponseListener removeConsentResponseListener) {

        // Removal follows the same MK_HALOFN-only rule and rejects a null bean.
        if (!ProjectId.MK_HALOFN.equals(mProjectId)) {
            throw new IllegalArgumentException("invalid ProjectId in removeConsentedApp");
        }
        if (appConsentBean == null) {
            throw new IllegalArgumentException("appConsentBean is null in removeConsentedApp");
        }
        HttpProvider.removeConsentedApp(context, appConsentBean, removeConsentResponseListener);

    }

    @Override
    public BiometricUtility getBiometricUtility(final Activity activity, final BiometricResponseListener listener) {
        // A new BiometricUtility is created on every call; no project id check is made.
        return new BiometricUtility(activity, listener);
    }

    @Override
    public void getPendingPushData(Context context, String username, String userpwd,
                                   PendingPushListener mListener, Map<String, String> transactionInfo) {
        // Pending push retrieval is MK_HALOE only; username and password are passed on unchecked.
        if (!ProjectId.MK_HALOE.equals(mProjectId)) {
            throw new IllegalArgumentException("invalid ProjectId in getPendingPushData");
        }
        HttpProvider.getPendingPush(context, username, userpwd, mListener, transactionInfo);
    }

    @Override
    public HaloEncryptedSharedPrefs getHaloDataStore(Context context, String storeName) {
        // Returns the store from HaloDataStore.getInstance for the given name, with no project id
        // check.
        return HaloDataStore.getInstance(context, storeName);
    }

    @Override
    public void getJsonWebKeySetProperties(Context context, String jwksUrl, JwksPublicKeyResponseListener jwksPublicKeyResponseListener) {
        // Short form that passes null transaction info to the full overload.
        getJsonWebKeySetProperties(context, jwksUrl, jwksPublicKeyResponseListener, null);
    }

    @Override
    public void getJsonWebKeySetProperties(Context context, String jwksUrl, JwksPublicKeyResponseListener jwksPublicKeyResponseListener, Map<String, String> transactionInfo) {
        // The key set fetch has no project id check and no argument checks; everything goes to
        // HttpProvider.
        HttpProvider.getJsonWebKeySet(context, jwksUrl, jwksPublicKeyResponseListener, transactionInfo);
    }

    @Override
    public HaloJwtVerifier getHaloJwtVerifier(Context context) {
        // Returns the verifier from HaloJwtVerification.getInstance for the context, with no
        // project id check.
        return HaloJwtVerification.getInstance(context);
    }
}
