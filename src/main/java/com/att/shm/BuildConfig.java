package com.att.shm;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final boolean isSSOFeatureEnabled = true;
  public static final boolean DEBUG_SETTINGS_ENABLED = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.att.shm";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "shmProd";
  public static final int VERSION_CODE = 471;
  public static final String VERSION_NAME = "2.2601.471";
  public static final String QUANTUM_METRICS_SUBSCRIPTION_UUID = "YOUR_QUANTUM_METRICS_SUBSCRIPTION_UUID";
}
