/*
 * Checks an ID token and returns a JwtVerificationResult. The check runs only when remote config
 * enables it and the device is on Android 8.0 (API 26) or later. In that case it first marks the
 * result failed, looks up the signing key in the stored JWKS by the token header's kid, and starts
 * the PublicKeyListener, SignatureVerificationListener and ClaimsVerificationListener callback
 * chain, which carries the same result object. If the check is disabled or the device is older,
 * the result stays successful with empty error fields.
 */
package com.att.astb.lib.jwt;

import android.os.Build;
import android.text.TextUtils;

import com.att.astb.lib.login.LoginSdkSetup;
import com.att.astb.lib.room.JsonWebKeySet;
import com.att.astb.lib.util.ErrorInfoHelper;
import com.att.astb.lib.util.ErrorLogger;
import com.att.astb.lib.util.LogUtil;
import com.att.astb.lib.util.SystemUtil2;
import com.att.halox.HaloCHotUpdate.utils.RemoteConfigLoader;
import com.att.halox.common.beans.AccountTypes;

import org.json.JSONObject;

public abstract class JwtClaimsVerifier {

    static final String JWT_LOG_PREFIX = JwtClaimsVerifier.class.getCanonicalName() + ": ";

    /**
     * One static flag for all calls. It is reset to false at the start of verifyIdToken and set
     * only by ClaimsVerificationListener.onSuccess.
     */
    static boolean claimsVerified;

    public static JwtVerificationResult verifyIdToken(String idTokenJwt, String nonce, String userId,
                                                      String reqState, String respState, String clientId) {

        LogUtil.LogMe(JWT_LOG_PREFIX + "params to verify - nonce: " + nonce + ", rUser: " + userId + ", reqState: " + reqState + ", respState: " + respState + ", clientId: " + clientId);

        // Starts as success so that a disabled check or an older Android version returns a pass.
        JwtVerificationResult jwtVerificationResult = new JwtVerificationResult(true, "", "");
        claimsVerified = false;

        try {

            if (RemoteConfigLoader.isJwtVerificationEnabled(LoginSdkSetup.getAppContext())) {

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                    // Starts pessimistic, so only the callback chain can turn the result back to
                    // success. A missing key or context leaves it failed.
                    applyResult(jwtVerificationResult, false, "2004", ErrorInfoHelper.getErrorText("2004"));

                    JSONObject headerJson = SystemUtil2.decodeJwtHeader(idTokenJwt);
                    // A header without a kid yields an empty lookup key.
                    String jwtKeyId = headerJson.optString("kid", "");
                    String rUserId = AccountTypes.removeDummyUserIdDomain(userId);
                    JsonWebKeySet keySet = JwksManager.getKeySetByKid(LoginSdkSetup.getAppContext(), jwtKeyId);

                    // Needs a stored key with both modulus and exponent, plus an OAuth context.
                    // Without them an error is logged and the result keeps the failure set above.
                    if (LoginSdkSetup.getOAuthContext() != null && keySet != null && !TextUtils.isEmpty(keySet.modulus) && !TextUtils.isEmpty(keySet.exponent)) {

                        LoginSdkSetup.getOAuthContext().getHaloJwtVerifier(LoginSdkSetup.getAppContext())
                                .getPublicKey(keySet.modulus, keySet.exponent, new PublicKeyListener(idTokenJwt, clientId, nonce, jwtVerificationResult, rUserId));

                    } else {
                        new ErrorLogger().sendErrorLog("", "", "ID_TOKEN_VALIDATION_FAILURE", rUserId, "2004", ErrorInfoHelper.getErrorText("2004"), "SDK_FAILURE", "");
                    }

                    // Runs only if claimsVerified is already true at this point and both states
                    // are non-empty. Differing states then turn the result into a failure.
                    if (claimsVerified && !TextUtils.isEmpty(reqState) && !TextUtils.isEmpty(respState) && !reqState.equals(respState)) {
                        applyResult(jwtVerificationResult, false, "2003", ErrorInfoHelper.getErrorText("2003"));
                        new ErrorLogger().sendErrorLog("", "", "ID_TOKEN_VALIDATION_FAILURE", rUserId, "2003", ErrorInfoHelper.getErrorText("2003"), "SDK_FAILURE", "");
                    }
                }
            }
        } catch (Exception exception) {
            // Any exception in the steps above ends as a failure with the same 2004 text.
            LogUtil.LogMe(JWT_LOG_PREFIX + "JWT error - " + exception.getMessage());
            applyResult(jwtVerificationResult, false, "2004", ErrorInfoHelper.getErrorText("2004"));
        }

        return jwtVerificationResult;
    }

    /**
     * Overwrites all three fields of the shared result. The last call wins, so the order in which
     * callbacks run decides the final value.
     */
    static void applyResult(JwtVerificationResult result, boolean status, String errorDescription, String errorCode) {

        result.setSuccess(status);
        result.setErrorDescription(errorDescription);
        result.setError(errorCode);
    }
}
