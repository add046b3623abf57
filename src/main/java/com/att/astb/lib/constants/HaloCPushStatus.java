package com.att.astb.lib.constants;

public enum HaloCPushStatus {
    FAILURE, SUCCESS


}
