/*
 * Two breach kinds, PUBLIC and PRIVATE, with PUBLIC at ordinal 0.
 */
package com.peltara.sdkidprosecurity.models;

public enum SdkIdProSecurityBreachType {
    PUBLIC,
    PRIVATE
}
