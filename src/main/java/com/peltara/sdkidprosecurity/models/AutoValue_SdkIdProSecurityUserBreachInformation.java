package com.peltara.sdkidprosecurity.models;

final class AutoValue_SdkIdProSecurityUserBreachInformation extends $AutoValue_SdkIdProSecurityUserBreachInformation {

    AutoValue_SdkIdProSecurityUserBreachInformation(String maskedValue, Integer matchConfidence, String label) {
        super(maskedValue, matchConfidence, label);
    }
}
