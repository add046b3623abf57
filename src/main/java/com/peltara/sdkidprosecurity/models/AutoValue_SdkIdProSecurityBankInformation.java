package com.peltara.sdkidprosecurity.models;

final class AutoValue_SdkIdProSecurityBankInformation extends $AutoValue_SdkIdProSecurityBankInformation {

    AutoValue_SdkIdProSecurityBankInformation(String accountNumber, String routingInfo, String userInformationGUID, String label) {
        super(accountNumber, routingInfo, userInformationGUID, label);
    }
}
