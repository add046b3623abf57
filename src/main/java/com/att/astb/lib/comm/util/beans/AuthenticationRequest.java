package com.att.astb.lib.comm.util.beans;

public class AuthenticationRequest {
    public String clientID;
    public String redirectURI;


}
