package com.peltara.sdkidprosecurity.models;

final class AutoValue_SdkIdProSecurityPassportUserBreachInformation extends $AutoValue_SdkIdProSecurityPassportUserBreachInformation {

    AutoValue_SdkIdProSecurityPassportUserBreachInformation(String passportNumber, String countryCode, Integer matchConfidence, String label) {
        super(passportNumber, countryCode, matchConfidence, label);
    }
}
