package com.peltara.sdkidprosecurity.models;

final class AutoValue_SdkIdProSecurityUserInformation extends $AutoValue_SdkIdProSecurityUserInformation {

    AutoValue_SdkIdProSecurityUserInformation(String maskedValue, String userInformationGUID, String label) {
        super(maskedValue, userInformationGUID, label);
    }
}
