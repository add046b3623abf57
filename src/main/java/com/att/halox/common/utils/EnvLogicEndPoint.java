package com.att.halox.common.utils;

/** The endpoint of each call for the current product and environment. */
public interface EnvLogicEndPoint {

    String Endpoint4AAIDPassWDAuthentication();

    String Endpoint4DeviceAuthentication();

    String Endpoint4XIDPinAuthentication();

    String Endpoint4loadAccessTokenByIPW();

    String Endpoint4loadAccessTokenByRefreshToken();

    String Endpoint4loadAuthorizationCodeByAccessToken();

    String Endpoint4loadAccessTokenByCode();

    String Endpoint4loadUserInfor();

    String Endpoint4UserRegistration();

    String Endpoint4UpdatelPin();

    String Endpoint4CredentialVerifiIdentity();

    String Endpoint4loadFirstNet_IDPs();

    String Endpoint4LogOut();

    String Endpoint4ChangePasswordMKHaloE();

    String Endpoint4ChangePassword();

    String Endpoint4FirstNetRevoke();

    String Endpoint4FNForgotPwdSendVerifyOTP();

    String Endpoint4FNForgotPwdApplyChange();

    String Endpoint4CertPassWDAuthentication();

    String Endpoint4LoadAccessTokenByCertCode();

    String Endpoint4CertEapPassWDAuthentication();

    String Endpoint4UpdatePin();

    String Endpoint4FirstNetRevokeAccessToken();

    String EndPoint4SecretKey();

    String EndPoint4UpdateDeviceInfo();

    String EndPoint4CommonLogging();

    String EndPoint4SelfApprovalPush();

    String EndPoint4SelfPushPolling();

    String EndPoint4SnapApi();

    String Endpoint4Consent();

    String EndPoint4ConsentedAppList();

    String EndPoint4PendingPush();

    String EndPoint4RegisterSFDevice();

    String Endpoint4RequestToken();
}
