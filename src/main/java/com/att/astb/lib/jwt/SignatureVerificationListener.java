/*
 * Third step of the ID token check. It receives the signature outcome and, on success, asks the
 * verifier to check issuer, audience and nonce with the same public key, handing control on to
 * ClaimsVerificationListener.
 */
package com.att.astb.lib.jwt;

import com.att.astb.lib.login.LoginSdkSetup;
import com.att.astb.lib.util.ErrorInfoHelper;
import com.att.astb.lib.util.ErrorLogger;
import com.att.astb.lib.util.LogUtil;
import com.att.astb.lib.util.VariableKeeper;
import com.att.halox.HaloCHotUpdate.utils.EndpointsManager;
import com.att.halox.common.jwt.HaloJwtVerificationListener;
import com.att.halox.common.utils.MyError;

import java.security.interfaces.RSAPublicKey;

class SignatureVerificationListener implements HaloJwtVerificationListener {

    final PublicKeyListener publicKeyListener;
    /**
     * Kept so the claims check uses the very key that verified the signature.
     */
    final RSAPublicKey publicKey;

    SignatureVerificationListener(PublicKeyListener publicKeyListener, RSAPublicKey publicKey) {
        this.publicKeyListener = publicKeyListener;
        this.publicKey = publicKey;
    }

    @Override
    public void onFailure(MyError error) {

        LogUtil.LogMe(JwtClaimsVerifier.JWT_LOG_PREFIX + "signature verification failed!");

        // Writes the verifier's code and message into the shared result, which stays marked
        // failed.
        JwtClaimsVerifier.applyResult(publicKeyListener.result, false, error.getErrorCode(), error.getErrorMsg());
        if(error.getHttpResponseHeader()!=null) {
            // Saves the iam_on header for the error log below, or an empty string if the header is
            // absent.
            VariableKeeper.iam_on = error.getHttpResponseHeader().getOrDefault("iam_on", "");
        }
        new ErrorLogger().sendErrorLog("", VariableKeeper.iam_on, "ID_TOKEN_VALIDATION_FAILURE", publicKeyListener.userId, "2002", ErrorInfoHelper.getErrorText("2002"), "SDK_FAILURE", "");
    }

    @Override
    public void onSuccess(boolean sigVerOutcome) {

        LogUtil.LogMe(JwtClaimsVerifier.JWT_LOG_PREFIX + "signature verification success!");

        // The issuer must be the configured OIDC domain and the audience the client ID the token
        // was requested for. sigVerOutcome is not read, so reaching onSuccess alone moves the
        // check on.
        String expectedIssuer = EndpointsManager.getOidcDomain();
        String expectedAudience = publicKeyListener.clientId;
        LoginSdkSetup.getOAuthContext().getHaloJwtVerifier(LoginSdkSetup.getAppContext())
                .verifyClaims(publicKey, expectedIssuer, expectedAudience, publicKeyListener.nonce, "", publicKeyListener.idToken, new ClaimsVerificationListener(this));
    }
}
