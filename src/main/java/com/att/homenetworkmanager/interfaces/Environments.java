package com.att.homenetworkmanager.interfaces;

// Defines the supported environments
public enum Environments {
    /**
     * Add new constants at the end so existing ordinal values stay unchanged.
     */
    DEV,
    QA0,
    QA1,
    PROD
}
