package com.att.halox.common.beans;

public enum XEnv {
    NONE, PROD, ST, CT, IT, DEV, PREPROD


}
