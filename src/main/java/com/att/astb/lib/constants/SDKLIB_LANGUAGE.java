package com.att.astb.lib.constants;

public enum SDKLIB_LANGUAGE {
    SP, SP_US, EN


}
