/*
 * Two alert states, NEW and READ, with NEW at ordinal 0.
 */
package com.peltara.sdkidprosecurity.models;

public enum SdkIdProSecurityAlertStatus {
    NEW,
    READ
}
