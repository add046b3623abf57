package com.att.halox.common.core;

public interface BiometricResponseListener {

}
