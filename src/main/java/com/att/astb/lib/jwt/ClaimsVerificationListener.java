/*
 * Last step of the ID token check. After the signature passes, the verifier reports the claims
 * outcome here. Both callbacks write into the JwtVerificationResult held by the PublicKeyListener
 * that the SignatureVerificationListener points to.
 */
package com.att.astb.lib.jwt;

import com.att.astb.lib.util.ErrorInfoHelper;
import com.att.astb.lib.util.ErrorLogger;
import com.att.astb.lib.util.LogUtil;
import com.att.astb.lib.util.VariableKeeper;
import com.att.halox.common.jwt.HaloJwtVerificationListener;
import com.att.halox.common.utils.MyError;

class ClaimsVerificationListener implements HaloJwtVerificationListener {

    /**
     * Used only to reach publicKeyListener, which carries the shared result and the user ID.
     */
    final SignatureVerificationListener signatureListener;

    ClaimsVerificationListener(SignatureVerificationListener signatureListener) {
        this.signatureListener = signatureListener;
    }

    @Override
    public void onFailure(MyError error) {

        LogUtil.LogMe(JwtClaimsVerifier.JWT_LOG_PREFIX + "claims verification failed!");

        // Copies the verifier's code and message into the shared result and marks it failed.
        JwtClaimsVerifier.applyResult(signatureListener.publicKeyListener.result, false, error.getErrorCode(), error.getErrorMsg());
        if(error.getHttpResponseHeader()!=null) {
            // Saves the iam_on response header, or an empty string if it is absent, into the
            // shared VariableKeeper field so the error log below carries it. Without headers, the
            // earlier value is reused.
            VariableKeeper.iam_on = error.getHttpResponseHeader().getOrDefault("iam_on", "");
        }
        new ErrorLogger().sendErrorLog("", VariableKeeper.iam_on, "ID_TOKEN_VALIDATION_FAILURE", signatureListener.publicKeyListener.userId, "2003", ErrorInfoHelper.getErrorText("2003"), "SDK_FAILURE", "");
    }

    @Override
    public void onSuccess(boolean claimsVerOutcome) {

        LogUtil.LogMe(JwtClaimsVerifier.JWT_LOG_PREFIX + "claims verification success!");
        // Stores the reported outcome in the static claimsVerified flag, which verifyIdToken reads
        // before it compares state values.
        JwtClaimsVerifier.claimsVerified = claimsVerOutcome;
        // Sets success to true and clears both error fields to empty strings.
        JwtClaimsVerifier.applyResult(signatureListener.publicKeyListener.result, true, "", "");
    }
}
