package com.peltara.sdkidprosecurity.models;

final class AutoValue_SdkIdProSecurityMedicalUserBreachInformation extends $AutoValue_SdkIdProSecurityMedicalUserBreachInformation {

    AutoValue_SdkIdProSecurityMedicalUserBreachInformation(String medicalId, String healthProvider, Integer matchConfidence, String label) {
        super(medicalId, healthProvider, matchConfidence, label);
    }
}
