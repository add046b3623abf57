package com.peltara.sdkidprosecurity.models;

import java.util.List;

final class AutoValue_SdkIdProSecurityPersonalProfile extends $AutoValue_SdkIdProSecurityPersonalProfile {

    AutoValue_SdkIdProSecurityPersonalProfile(List<SdkIdProSecurityUserInformation> emailAddresses, List<SdkIdProSecurityPhoneInformation> phoneNumbers, List<SdkIdProSecurityMedicalInformation> medicalIds, List<SdkIdProSecurityNationalInformation> nationalIds, List<SdkIdProSecurityUserInformation> creditCards, List<SdkIdProSecurityUserInformation> driversLicenses, List<SdkIdProSecurityBankInformation> bankAccounts, List<SdkIdProSecurityPassportInformation> passports, List<SdkIdProSecurityUserInformation> userAccounts, List<SdkIdProSecuritySocialMediaInformation> socialMediaAccounts) {
        super(emailAddresses, phoneNumbers, medicalIds, nationalIds, creditCards, driversLicenses, bankAccounts, passports, userAccounts, socialMediaAccounts);
    }
}
