package com.att.astb.lib.comm.util.beans;

public class DeviceUserInfo {
    // TODO ctor(String, String)


}
