package com.att.halox.common.conf;

public enum ReleaseID {
    DROID_SMART_DEVICE, PC


}
