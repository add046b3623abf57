package com.att.halox.common.jwt;

import java.security.interfaces.RSAPublicKey;

/** Checks an ID token: builds the signing key, verifies the signature, then the claims. */
public interface HaloJwtVerifier {
    void getPublicKey(String modulus, String exponent, HaloJwtPublicKeyListener listener);

    void verifySignature(RSAPublicKey rsaPublicKey, String idToken, HaloJwtVerificationListener listener);

    void verifyClaims(RSAPublicKey rsaPublicKey, String issuer, String audience, String nonce, String azp, String idToken,
                      HaloJwtVerificationListener listener);
}
