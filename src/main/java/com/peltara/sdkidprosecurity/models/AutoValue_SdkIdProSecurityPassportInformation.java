package com.peltara.sdkidprosecurity.models;

final class AutoValue_SdkIdProSecurityPassportInformation extends $AutoValue_SdkIdProSecurityPassportInformation {

    AutoValue_SdkIdProSecurityPassportInformation(String passportNumber, String countryCode, String userInformationGUID, String label) {
        super(passportNumber, countryCode, userInformationGUID, label);
    }
}
