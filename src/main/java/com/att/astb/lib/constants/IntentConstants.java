package com.att.astb.lib.constants;

/** Fixed values the login library sends with its requests. */
public class IntentConstants {
    /** The redirect URI the sign-in service sends codes and errors back to. */
    public static final String redirectUri = "https://com.att.cso.haloc.mkapp";
    /** The library's identifier, sent as mkUUID. */
    public static final String mkUUId = "HaloCSDK";
}
