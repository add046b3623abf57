package com.peltara.sdkidprosecurity.models;

final class AutoValue_SdkIdProSecurityBankUserBreachInformation extends $AutoValue_SdkIdProSecurityBankUserBreachInformation {

    AutoValue_SdkIdProSecurityBankUserBreachInformation(String accountNumber, String routingInfo, Integer matchConfidence, String label) {
        super(accountNumber, routingInfo, matchConfidence, label);
    }
}
