package com.att.halox.common.beans;

/** The server accepted the identity check. */
public class VerifiIdentityResponse {
}
