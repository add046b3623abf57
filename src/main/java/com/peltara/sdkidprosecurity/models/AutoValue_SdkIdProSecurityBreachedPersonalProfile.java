package com.peltara.sdkidprosecurity.models;

import java.util.List;

final class AutoValue_SdkIdProSecurityBreachedPersonalProfile extends $AutoValue_SdkIdProSecurityBreachedPersonalProfile {

    AutoValue_SdkIdProSecurityBreachedPersonalProfile(List<SdkIdProSecurityUserBreachInformation> emailAddresses, List<SdkIdProSecurityPhoneUserBreachInformation> phoneNumbers, List<SdkIdProSecurityMedicalUserBreachInformation> medicalIds, List<SdkIdProSecurityNationalUserBreachInformation> nationalIds, List<SdkIdProSecurityUserBreachInformation> creditCards, List<SdkIdProSecurityUserBreachInformation> driversLicenses, List<SdkIdProSecurityBankUserBreachInformation> bankAccounts, List<SdkIdProSecurityPassportUserBreachInformation> passports, List<SdkIdProSecurityUserBreachInformation> userAccounts, List<SdkIdProSecuritySocialMediaUserBreachInformation> socialMediaAccounts) {
        super(emailAddresses, phoneNumbers, medicalIds, nationalIds, creditCards, driversLicenses, bankAccounts, passports, userAccounts, socialMediaAccounts);
    }
}
