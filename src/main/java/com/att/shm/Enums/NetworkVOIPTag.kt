/*
 * Each network VoIP action carries a string tag in value: navigation targets, troubleshooting
 * entry points and the location save. value is a var and can be reassigned.
 */
package com.att.shm.Enums

enum class NetworkVOIPTag(var value: String) {
    NAVIGATE_PHONE_1("navigationVoipNtwAttPhoneTN1"),
    NAVIGATE_PHONE_2("navigationVoipNtwAttPhoneTN2"),
    NAVIGATE_STATUS_LIGHTS("navigationVoipNtwAttPhoneStatusLights"),
    NAVIGATE_CALL_FEATURES("navigationVoipNtwAttPhoneCallFeatures"),
    NAVIGATE_VOIP_LOCATION("navigationVoipNtwAttPhoneLocation"),
    TROUBLESHOOT_DEVICE("voipNtwAttPhoneTroubleshootButton"),
    TROUBLESHOOT_LINK("voipNtwAttPhoneTroubleshootLink"),
    SAVE_VOIP_LOCATION("voipNtwAttPhoneDeviceTypeLocationSave");
}
