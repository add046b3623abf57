package com.att.astb.lib.comm.util.beans;

public enum AuthenticationType {
    USER, DEVICE


}
