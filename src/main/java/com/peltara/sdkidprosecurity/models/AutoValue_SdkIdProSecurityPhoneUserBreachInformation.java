package com.peltara.sdkidprosecurity.models;

final class AutoValue_SdkIdProSecurityPhoneUserBreachInformation extends $AutoValue_SdkIdProSecurityPhoneUserBreachInformation {

    AutoValue_SdkIdProSecurityPhoneUserBreachInformation(String phoneNumber, String countryCode, Integer matchConfidence, String label) {
        super(phoneNumber, countryCode, matchConfidence, label);
    }
}
