package com.att.halox.plugin.core;

/** The entitlement server environment: the lab (STAGE) or production. */
public enum Env {
    STAGE, PROD
}
