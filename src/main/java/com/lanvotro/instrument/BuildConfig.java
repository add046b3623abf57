package com.lanvotro.instrument;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.lanvotro.instrument";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "2.3.3";
  public static final int VERSION_CODE = 133;
  public static final String GIT_HASH = "335e1baf";
  public static final String GIT_TIME = "1729179706";
}
