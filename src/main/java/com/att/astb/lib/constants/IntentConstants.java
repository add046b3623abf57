package com.att.astb.lib.constants;

public class IntentConstants {
    public String mkUUId;
    public String redirectUri;


}
