package com.peltara.sdkidprosecurity.models;

final class AutoValue_SdkIdProSecurityNationalInformation extends $AutoValue_SdkIdProSecurityNationalInformation {

    AutoValue_SdkIdProSecurityNationalInformation(String identityNumber, String countryCode, String userInformationGUID, String label) {
        super(identityNumber, countryCode, userInformationGUID, label);
    }
}
