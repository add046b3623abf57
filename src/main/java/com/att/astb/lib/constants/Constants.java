package com.att.astb.lib.constants;

public class Constants {
    public static final String UID_MIN_CHARS = "UID_MIN_CHARS";
    public static final String UID_MAX_CHARS = "UID_MAX_CHARS";
    public static final String PWD_MIN_CHARS = "PWD_MIN_CHARS";
    public static final String PWD_MAX_CHARS = "PWD_MAX_CHARS";
    public static final String MIGRATION_TIMEOUT = "MIGRATION_TIMEOUT";
    public String maxMigrationThreadCount;


}
