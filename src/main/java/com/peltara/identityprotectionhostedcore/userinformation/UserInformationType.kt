package com.peltara.identityprotectionhostedcore.userinformation

/**
 * The kinds of personal data the ID Pro service monitors. The constant name is the "type" the
 * service stores with each item.
 */
enum class UserInformationType {
    EMAIL,
    PHONE,
    MEDICAL_ID,
    NATIONAL_ID,
    DRIVERS_LICENSE,
    BANK_ACCOUNT,
    CREDIT_CARD,
    USER_ACCOUNT,
    PASSPORT,
    SOCIAL_MEDIA
}
