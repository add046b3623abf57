package com.att.halox.common.beans;

public interface VerifiIdentityResponse {

}
