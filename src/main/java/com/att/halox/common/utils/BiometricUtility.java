package com.att.halox.common.utils;

public class BiometricUtility {
    // TODO ctor(Activity, BiometricResponseListener)


}
