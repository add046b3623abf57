package com.peltara.sdkidprosecurity.models;

/**
 * An enum to represent the type of Personal Information.
 */
public enum SdkIdProSecurityUserInformationType {
    EMAIL,
    PHONE,
    MEDICAL_ID,
    NATIONAL_IDENTITY_NUMBER,
    CREDIT_OR_DEBIT_CARD,
    DRIVERS_LICENSE,
    BANK_ACCOUNT,
    PASSPORT,
    SOCIAL_MEDIA_ACCOUNT,
    USER_ACCOUNT,
    /**
     * Add new types before UNKNOWN. Inserting one higher up shifts the ordinals of all following
     * constants.
     */
    UNKNOWN
}
