package com.peltara.sdkidprosecurity.models;

final class AutoValue_SdkIdProSecurityMedicalInformation extends $AutoValue_SdkIdProSecurityMedicalInformation {

    AutoValue_SdkIdProSecurityMedicalInformation(String medicalId, String healthProvider, String userInformationGUID, String label) {
        super(medicalId, healthProvider, userInformationGUID, label);
    }
}
