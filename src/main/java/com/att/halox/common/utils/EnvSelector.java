package com.att.halox.common.utils;

/** The endpoint logic that HttpProvider asks for the URL of a call. */
public class EnvSelector {

    public static EnvLogicEndPoint endPoint = new DefaultEnvLogicEndPoint();
}
