package com.att.astb.lib.constants;

public enum HaloCSDKInvokerID {
    MULTIPLE_ID_CLIENT


}
