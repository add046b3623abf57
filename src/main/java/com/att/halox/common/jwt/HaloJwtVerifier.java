package com.att.halox.common.jwt;

public interface HaloJwtVerifier {
}
