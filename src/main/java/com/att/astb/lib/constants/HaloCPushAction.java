package com.att.astb.lib.constants;

public enum HaloCPushAction {
    DECLINE, ACCEPT, NONE


}
