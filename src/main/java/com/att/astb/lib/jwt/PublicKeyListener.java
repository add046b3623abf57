/*
 * Second step of the ID token check. It receives the RSA public key built from the stored modulus
 * and exponent and, on success, asks the verifier to check the token's signature with it. It also
 * carries the token, client ID, nonce, user ID and shared result, which later listeners read
 * through their back references.
 */
package com.att.astb.lib.jwt;

import com.att.astb.lib.login.LoginSdkSetup;
import com.att.astb.lib.util.ErrorLogger;
import com.att.astb.lib.util.LogUtil;
import com.att.halox.common.jwt.HaloJwtPublicKeyListener;
import com.att.halox.common.utils.MyError;

import java.security.interfaces.RSAPublicKey;

class PublicKeyListener implements HaloJwtPublicKeyListener {

    final String idToken;
    final String clientId;
    final String nonce;
    final JwtVerificationResult result;
    final String userId;

    PublicKeyListener(String idToken, String clientId, String nonce, JwtVerificationResult result, String userId) {
        this.idToken = idToken;
        this.clientId = clientId;
        this.nonce = nonce;
        this.result = result;
        this.userId = userId;
    }

    @Override
    public void onFailure(MyError error) {

        // Only logs. The result keeps the failure that verifyIdToken set before requesting the
        // key.
        LogUtil.LogMe(JwtClaimsVerifier.JWT_LOG_PREFIX + "RSAPublicKey error - " + error.getErrorCode());

        new ErrorLogger().sendErrorLog("", "", "ID_TOKEN_VALIDATION_FAILURE", userId, "2004", "RSAPublicKey generation failure", "SDK_FAILURE", "");
    }

    @Override
    public void onSuccess(RSAPublicKey rsaPublicKey) {

        LogUtil.LogMe(JwtClaimsVerifier.JWT_LOG_PREFIX + "RSAPublicKey success - " + rsaPublicKey.toString());

        // Passes itself and the key along so the token, nonce, client ID and result reach the
        // later steps.
        LoginSdkSetup.getOAuthContext().getHaloJwtVerifier(LoginSdkSetup.getAppContext())
                .verifySignature(rsaPublicKey, idToken, new SignatureVerificationListener(this, rsaPublicKey));
    }
}
