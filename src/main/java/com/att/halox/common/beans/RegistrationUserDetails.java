package com.att.halox.common.beans;

public class RegistrationUserDetails {
    // TODO ctor(String, String)


}
