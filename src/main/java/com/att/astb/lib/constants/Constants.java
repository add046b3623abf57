package com.att.astb.lib.constants;

/** Limits of the login library's input checks and background work. */
public class Constants {
    public static final Integer UID_MIN_CHARS = 1;
    public static final Integer UID_MAX_CHARS = 64;
    public static final Integer PWD_MIN_CHARS = 1;
    public static final Integer PWD_MAX_CHARS = 64;
    /** Seconds a token-migration request may take. */
    public static final int MIGRATION_TIMEOUT = 10;
    public static final int maxMigrationThreadCount = 4;
}
