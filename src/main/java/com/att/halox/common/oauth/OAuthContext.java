package com.att.halox.common.oauth;

import com.att.halox.common.utils.CorePINHelper;
import com.att.halox.common.utils.BiometricUtility;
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

/** The OAuth client that HaloXCommonPlatform is: what the login library calls on it. */
public interface OAuthContext {

    /** The authsvc logic a request runs. */
    enum LOGIC_PART {
        DeviceAuthentication, AAIDPassWDAuthentication, XID_PinAuthentication
    }

    void loadAccessTokenByIPW(String userid, String password, String accessTokenConfiguration, String imsi, AccessTokenResponse accessTokenResponse);

    void loadAccessTokenByRefreshToken(Context context, AccessTokenByRTBean accessTokenByRTBean, AccessTokenResponse accessTokenResponse);

    void loadAccessTokenByRefreshToken(Context context, AccessTokenByRTBean accessTokenByRTBean, AccessTokenResponse accessTokenResponse, Map<String, String> transactionInfo);

    void loadAccessTokenByCode(Context context, String code, ClientAppInforBean appInforBean, AccessTokenResponse tokenResponse);

    void loadAccessTokenByCode(Context context, String code, ClientAppInforBean appInforBean, AccessTokenResponse tokenResponse, Map<String, String> transactionInfo);

    void loadAuthorizationCode(String accessToken, ClientAppInforBean clientConfiguration, AuthorizeResponse authorizeResponse);

    void loadAuthorizationCode(String accessToken, ClientAppInforBean clientConfiguration, AuthorizeResponse authorizeResponse, Map<String, String> transactionInfo);

    void loadUserInfor(String access_token, UserInforResponse userInforResponse);

    boolean isCarrierSupport(Context context, String an);

    boolean isDeviceSupport(Context context, String an);

    void EapAkaDeviceAuthentication(Context context, DeviceAuthsvcRequestBean deviceAuthNAuthsvcRequestBean, AuthsvcRequestListener authsvcRequestListener);

    void EapAkaDeviceAuthentication(Context context, DeviceAuthsvcRequestBean deviceAuthNAuthsvcRequestBean, AuthsvcRequestListener authsvcRequestListener, Map<String, String> transactionInfo);

    void XID_PassWordAuthentication(Context context, AaidPwdAuthsvcRequestBean aaidPwAuthNAuthsvcRequestBean, AuthsvcRequestListener authsvcRequestListener);

    void XID_PassWordAuthentication(Context context, AaidPwdAuthsvcRequestBean aaidPwAuthNAuthsvcRequestBean, AuthsvcRequestListener authsvcRequestListener, Map<String, String> transactionInfo);

    void XID_PinAuthentication(Context context, XID_PinAuthsvcRequestBean xidPinAuthsvcRequestBean, AuthsvcRequestListener authsvcRequestListener);

    void XID_PinAuthentication(Context context, XID_PinAuthsvcRequestBean xidPinAuthsvcRequestBean, AuthsvcRequestListener authsvcRequestListener, Map<String, String> transactionInfo);

    void UserRegistration(UserRegistrationBean userRegistrationBean, UserRegistrationListener userRegistrationListener);

    void UserRegistrationMKE(UserRegistrationMKBean userRegistrationBean, UserRegistrationListener userRegistrationListener);

    void UpdatePinFirstNetMK(UpdatePinRequestBean updatePinRequestBean, FNUpdatePinListener updatePinMKListener);

    void loadEapAkaToken(Context context, EapAkaTokenListener eapAkaTokenListener, EapAkaSIM eapAkaSIM, String pin, String imsi);

    void loadEapAkaToken(Context context, EapAkaTokenListener eapAkaTokenListener, EapAkaSIM eapAkaSIM, String pin, String imsi, String[] options, int selectedSubId);

    void CredentialVerifiIdentity(VerifiIdentityRequestBean verifiIdentityRequestBean, VerifiIdentityListener verifiIdentityListener);

    void loadFirstNet_IDPs(String mcc_mnc, IDPsResponse idPsResponse);

    void LogOut(String access_token);

    void LogOut(String access_token, Map<String, String> transactionInfo);

    void LogOut4HaloC(Context context, LogoutRequestBean logoutRequestBean);

    void LogOut4HaloC(Context context, LogoutRequestBean logoutRequestBean, Map<String, String> transactionInfo);

    void ChangePasswordFN(ChangePwdBean changePwdBean, FNChangePasswordListener changePasswordListener);

    void ChangePasswordMKHaloE(ChangePwdMKHaloE changePwdMKHaloE, MKeChangePasswordListener changePasswordListener);

    void ForgetPwdFNSendOTP(SendOTPBean sendOTPBean, FNOTPListener fnOTPListener);

    void ForgetPwdFNApplyChange(ForgotPasswordBean forgotPasswordBean, ForgotPasswordListener forgotPasswordListener);

    void loadHaloELogic(Activity activity, API4HaloE api4haloE);

    FirstNetRevoker loadFN_Revoker();

    void runPlugin(Context context, String pluginID, String plugin_startType, Object param);

    void destroyOAuthContext();

    void registerPushNotificationListener(Context mContext, FireBaseNotificationListener listener);

    void certIDPwdAuthenticationHaloE(Activity context, CertPasswordAuthBean certPasswordAuthBean, WebViewResponseListener certOAuthInfoListener);

    void certIDPwdAuthenticationHaloENoWV(Activity the_activity, CertPasswordAuthBean certPasswordAuthBean, WebResponseCallBack certOAuthInfoListener);

    void certIDPwdAuthenticationHaloENoWV(Activity the_activity, CertPasswordAuthBean certPasswordAuthBean, WebResponseCallBack certOAuthInfoListener, Map<String, String> transientInfo);

    HaloXRemoteConfig getHaloXRemoteConfig(Context context);

    void loadAccessTokenByCodeCertOAuth(Activity context, CertOAuthInfoBean certOAuthInfoBean, WebViewResponseListener certOAuthInfoListener);

    void loadAccessTokenByCodeCertOAuth(Activity context, CertOAuthInfoBean certOAuthInfoBean, WebViewResponseListener certOAuthInfoListener, Map<String, String> transientInfo);

    void loadAccessTokenByCodeCertOAuthNoWV(Activity the_activity, CertOAuthInfoBean certOAuthInfoBean, WebResponseCallBack certOAuthInfoListener , Map<String, String> transientInfo);

    void loadAccessTokenByRTCertOAuth(Activity context, CertOAuthATforRTBean certOAuthATforRTBean, WebViewResponseListener certOAuthInfoListener);

    void loadAccessTokenByRTCertOAuthNoWV(Activity context, CertOAuthATforRTBean certOAuthATforRTBean, WebResponseCallBack certOAuthInfoListener);

    void loadAccessTokenByRTCertOAuthNoWV(Activity the_activity, CertOAuthATforRTBean certOAuthATforRTBean, WebResponseCallBack certOAuthInfoListener, Map<String, String> transientInfo);

    CorePINHelper getPINHelper(Context context, String timeBasedPINKey);

    void certEapIdPwdAuthHaloE(Activity context, CertEapPasswordAuthBean certEapPasswordBean, WebViewResponseListener certOAuthInfoListener);

    void certEapIdPwdAuthHaloENoWV(Activity context, CertEapPasswordAuthBean certEapPasswordBean, WebResponseCallBack certOAuthInfoListener);

    void certEapIdPwdAuthHaloENoWV(Activity context, CertEapPasswordAuthBean certEapPasswordBean, WebResponseCallBack certOAuthInfoListener, Map<String, String> transientInfo);

    void UpdatePin(UpdatePinRequestBean updatePinRequestBean, UpdatePinMKListener updatePinMKListener);

    HaloXRSA getSecurityProvider(Context con);

    RemoteTimeProvider getRemoteTimeProvider(Context con);

    void HaloXUniversalEventLogging(Context con, String eventCategory, String eventAction, Map<String, String> eventInformations);

    void HaloXResponseTimeLogging(Context con, String eventCategory, String eventAction, String userIdentifier, long runtimeByMillisecond);

    void loadGlobalHaloXSessions(Context context, String MyCredential, GlobalSessionListener globalSessionListener);

    void getTOTP(Context context, TotpBean totpBean, TotpListener listener);

    void getSecret(Context context, SecretKeyBean secretKeyBean, SecretKeyListener listener);

    void updateDeviceInfo(Context context, UpdateInfoBean updateInfoBean, UpdateInfoApiListener listener);

    void registerSFDeviceAPI(String foundationId, RegisterSFDeviceListener listener);

    void loadCodebyTokenauthenticator(Context context, String atsToken, String refreshtoken, AaidPwdAuthsvcRequestBean aaidPwAuthNAuthsvcRequestBean, AuthsvcRequestListener authsvcRequestListener);

    void loadCodebyTokenauthenticator(Context context, String atsToken, String refreshtoken, AaidPwdAuthsvcRequestBean aaidPwAuthNAuthsvcRequestBean, AuthsvcRequestListener authsvcRequestListener, Map<String, String> transactionInfo);

    void sendPushResponse(Context context, PushDataBean pushDataBean, WebViewResponseListener listener);

    void selfPushApproval(Context context, SelfApprovalPushBean xSelfApprovalPushBean, SelfApprovalPushListener listener);

    void sendPushPolling(Context context, SelfApprovalPollingBean bean, SelfApprovalPollingListener listener);

    void getMCC_MNC(Context context, String subscriberId, ResponseListener responseListener);

    void getSnapToken(Context context, DeviceAuthsvcRequestBean deviceAuthsvcRequestBean, SnapApiRequestBean snapApiRequestBean, AuthsvcRequestListener authsvcRequestListener);

    void getSnapToken(Context context, DeviceAuthsvcRequestBean deviceAuthsvcRequestBean, SnapApiRequestBean snapApiRequestBean, AuthsvcRequestListener authsvcRequestListener, Map<String, String> transactionInfo);

    void getMSPToken(Context context, DeviceAuthsvcRequestBean deviceAuthsvcRequestBean, SnapApiRequestBean snapApiRequestBean, AuthsvcRequestListener authsvcRequestListener, Map<String, String> transactionInfo);

    void checkConsent(Context context, AppConsentInfoBean appConsentListBean, ConsentInfoResponseListener listener);

    void consentRequestPermissionResponse(Context context, AppConsentPermissionBean appConsentBean, ConsentPermissionResponseListener consentResponseListener);

    void consentedAppPermissionList(Context context, String accesstoken, ConsentedAppResponseListener consentedListResponseListener);

    void removeConsentedApp(Context context, RemoveAppConsentBean appConsentBean, RemoveConsentResponseListener removeConsentResponseListener);

    BiometricUtility getBiometricUtility(Activity activity, BiometricResponseListener listener);

    void getPendingPushData(Context context, String username, String userpwd, PendingPushListener mListener, Map<String, String> transactionInfo);

    HaloEncryptedSharedPrefs getHaloDataStore(Context context, String storeName);

    void getJsonWebKeySetProperties(Context context, String jwksUrl, JwksPublicKeyResponseListener jwksPublicKeyResponseListener);

    void getJsonWebKeySetProperties(Context context, String jwksUrl, JwksPublicKeyResponseListener jwksPublicKeyResponseListener, Map<String, String> transactionInfo);

    HaloJwtVerifier getHaloJwtVerifier(Context context);
}
