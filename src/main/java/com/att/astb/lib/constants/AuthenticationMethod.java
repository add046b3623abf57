package com.att.astb.lib.constants;

public enum AuthenticationMethod {
    ID_PWD, EAP_AUTH, NATIVE_SSO, SNAP


}
