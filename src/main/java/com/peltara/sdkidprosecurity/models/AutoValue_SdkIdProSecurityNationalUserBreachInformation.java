package com.peltara.sdkidprosecurity.models;

final class AutoValue_SdkIdProSecurityNationalUserBreachInformation extends $AutoValue_SdkIdProSecurityNationalUserBreachInformation {

    AutoValue_SdkIdProSecurityNationalUserBreachInformation(String identityNumber, String countryCode, Integer matchConfidence, String label) {
        super(identityNumber, countryCode, matchConfidence, label);
    }
}
