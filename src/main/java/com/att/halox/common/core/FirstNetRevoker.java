package com.att.halox.common.core;

/** Revokes FirstNet tokens. */
public interface FirstNetRevoker {
    void revokeAccessToken(String tokenString, String client_id, String client_secret);

    void revokeRefreshToken(String refreshToken, String client_id, String client_secret);
}
