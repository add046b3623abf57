/*
 * Each account VoIP action carries a string tag in value, which is reassignable.
 */
package com.att.shm.Enums

enum class AccountVOIPTag(var value: String) {
    NAVIGATE_PHONE_1("navigationVoipAttPhoneTN1"),
    NAVIGATE_PHONE_2("navigationVoipAttPhoneTN2"),
    VISIT_BILLING("voipVisitMyAttBilling"),
    NAVIGATE_ATT_PHONE("navigationATTPhone"),
    CANCEL("voipCancel");
}
