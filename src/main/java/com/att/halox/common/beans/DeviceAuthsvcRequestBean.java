package com.att.halox.common.beans;

public class DeviceAuthsvcRequestBean extends BaseRequest {


}
