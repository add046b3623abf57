package com.att.halox.common.beans;

public class VerifiIdentityError {
    // TODO ctor(String)


}
