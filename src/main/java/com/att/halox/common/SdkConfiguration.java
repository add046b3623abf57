/*
 * Compile-time constants identifying this build: its release target, a version string and the
 * matching numeric version.
 */
package com.att.halox.common;

import com.att.halox.common.conf.ReleaseID;

public interface SdkConfiguration {
   public static final ReleaseID make_Release = ReleaseID.DROID_SMART_DEVICE;
   public static final String xVersion = "HaloXCommon-1.0.104";
   public static final int versionAsInt = 104;
}
