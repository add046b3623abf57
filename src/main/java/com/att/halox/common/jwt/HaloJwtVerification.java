package com.att.halox.common.jwt;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.att.halox.common.base.HaloXCommonCore;
import com.att.halox.common.utils.MyError;
import com.auth0.jwt.JWT;
import com.auth0.jwt.algorithms.Algorithm;
import com.auth0.jwt.exceptions.JWTVerificationException;
import com.auth0.jwt.interfaces.JWTVerifier;

import java.math.BigInteger;
import java.security.KeyFactory;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.RSAPublicKeySpec;
import java.util.Base64;

/**
 * Builds RSA keys from JWK modulus and exponent and checks RS256 ID tokens. Results go to
 * listeners as error codes 2002 to 2004.
 */
public class HaloJwtVerification implements HaloJwtVerifier {
    private static final String TAG = HaloJwtVerification.class.getName();
    /**
     * volatile makes the double-checked lock below publish a fully built instance. The first
     * context passed is the one retained.
     */
    private static volatile HaloJwtVerification haloJwtVerification = null;
    private Context context;


    public static final String ERROR_CODE_2002 = "2002";
    public static final String ERROR_CODE_2003 = "2003";
    public static final String ERROR_CODE_2004 = "2004";

    public static final String ERROR_MSG_2002 = "ID_TOKEN_SIGN_FAILED";
    public static final String ERROR_MSG_2003 = "ID_TOKEN_CLAIM_FAILED";
    public static final String ERROR_MSG_2004 = "ID_TOKEN_KEY_FAILED";

    private static final Long ISSUED_AT_LEEWAY = Long.valueOf(5); // 5 seconds

    private HaloJwtVerification(Context context) {
        this.context = context;
    }

    /**
     * App will receive an instance of HaloJwtVerification class with this api.
     *
     * @param mContext not null
     * @return HaloJwtVerification instance
     */
    public static HaloJwtVerification getInstance(Context mContext) {
        if (haloJwtVerification == null) {
            synchronized (HaloJwtVerification.class) {
                if (haloJwtVerification == null) {
                    haloJwtVerification = new HaloJwtVerification(mContext);
                }
            }
        }
        return haloJwtVerification;
    }

    /**
     * App would able to get PUBLIC key of decoded JWT.
     * @param mModulus  String
     * @param mExponent String
     */
    @SuppressLint("NewApi")
    @Override
    public void getPublicKey(@NonNull String mModulus, @NonNull String mExponent,
                                    HaloJwtPublicKeyListener haloJwtPublicKeyListener) {
        try {
            // Modulus and exponent are base64url, as in a JWK. Java's URL decoder also accepts
            // them without padding.
            byte decodedBytesModulus[] = Base64.getUrlDecoder().decode(mModulus);
            byte decodedBytesExponent[] = Base64.getUrlDecoder().decode(mExponent);
            // Signum 1 reads the bytes as unsigned. A lone 0x80 is 128, not -128, and 0x01 0x00
            // 0x01 is 65537.
            BigInteger dexpo = new BigInteger(1, decodedBytesExponent);
            BigInteger dmod = new BigInteger(1, decodedBytesModulus);
            RSAPublicKeySpec keySpec = new RSAPublicKeySpec(dmod, dexpo);
            KeyFactory kf = KeyFactory.getInstance("RSA");
            RSAPublicKey rsaPublicKey = (RSAPublicKey) kf.generatePublic(keySpec);
            haloJwtPublicKeyListener.onSuccess(rsaPublicKey);
        }  catch (Exception e) {
            HaloXCommonCore.yeslog.d(TAG + ": getPublicKey error - " + e.getMessage());
            haloJwtPublicKeyListener.onFailure(new MyError(ERROR_CODE_2004,ERROR_MSG_2004, null));
            return;
        }
    }


    /**
     * App would able to verify JWT signature by using this api.
     * @param rsaPublicKey RSAPublicKey
     * @param idToken String JWT token
     */
    @SuppressLint("NewApi")
    @Override
    public void verifySignature(@NonNull RSAPublicKey rsaPublicKey, @NonNull String idToken, HaloJwtVerificationListener haloJwtVerificationListener) {
        try {
            // Only RS256 is accepted; a token signed with another algorithm fails verification. A
            // null key throws outside the caught exception type.
            Algorithm algorithm = Algorithm.RSA256(rsaPublicKey);
            // ignoreIssuedAt skips the iat check, but expiry and not-before are still enforced
            // when present.
            JWTVerifier verifier = JWT.require(algorithm)
                    .ignoreIssuedAt()
                    .build();
            // Throws on a bad signature, malformed token or failed time claim. All of these are
            // reported as 2002.
            verifier.verify(idToken);
            haloJwtVerificationListener.onSuccess(true);
        } catch (JWTVerificationException e) {
            HaloXCommonCore.yeslog.d(TAG + ": verifySignature error - " + e.getMessage());
            haloJwtVerificationListener.onFailure(new MyError(ERROR_CODE_2002, ERROR_MSG_2002, null));
            return;
        }
    }

    /**
     * App would able to verify JWT claims by using this api.
     * @param rsaPublicKey RSAPublicKey
     * @param issuer String This is the base host URL of the issuer
     * @param audience String This is the client ID of the verifying App
     * @param nonce String  This is the self generated Nonce; the nonce claim is only checked if it is not empty
     * @param rUser String  This is the username of the current user's identity; the r_user claim is only checked if it is not empty
     * @param idToken String JWT token
     */
    @SuppressLint("NewApi")
    @Override
    public void verifyClaims(@NonNull RSAPublicKey rsaPublicKey,
                             @NonNull String issuer,
                             @NonNull String audience,
                             @Nullable String nonce,
                             @Nullable String rUser,
                             @NonNull String idToken,
                             HaloJwtVerificationListener haloJwtVerificationListener) {
        try {
            Algorithm algorithm = Algorithm.RSA256(rsaPublicKey);
            JWTVerifier verifier;

            // TextUtils.isEmpty treats null and "" alike, so a nonce or r_user is required only
            // when it has content. Four builders cover the four combinations.
            if(!TextUtils.isEmpty(rUser) && !TextUtils.isEmpty(nonce)) {
                verifier = JWT.require(algorithm)
                        .ignoreIssuedAt()
                        .withIssuer(issuer)
                        .withAudience(audience)
                        .withClaim("nonce", nonce)
                        .withClaim("r_user", rUser)
                        .build();
            } else if(!TextUtils.isEmpty(nonce)) {
                verifier = JWT.require(algorithm)
                        .ignoreIssuedAt()
                        .withIssuer(issuer)
                        .withAudience(audience)
                        .withClaim("nonce", nonce)
                        .build();
            } else if(!TextUtils.isEmpty(rUser)) {
                verifier = JWT.require(algorithm)
                        .ignoreIssuedAt()
                        .withIssuer(issuer)
                        .withAudience(audience)
                        .withClaim("r_user", rUser)
                        .build();
            } else {
                verifier = JWT.require(algorithm)
                        .ignoreIssuedAt()
                        .withIssuer(issuer)
                        .withAudience(audience)
                        .build();
            }

            // The signature is checked here too. A bad signature is reported as 2003, not 2002.
            verifier.verify(idToken);
            haloJwtVerificationListener.onSuccess(true);
        } catch (JWTVerificationException e) {
            HaloXCommonCore.yeslog.d(TAG + ": verifyClaims error - " + e.getMessage());
            haloJwtVerificationListener.onFailure(new MyError(ERROR_CODE_2003, ERROR_MSG_2003, null));
            return;
        }
    }
}
