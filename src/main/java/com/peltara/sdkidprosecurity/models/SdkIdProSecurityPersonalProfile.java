package com.peltara.sdkidprosecurity.models;

import java.util.List;

/**
 * A value class; the fields, equals and builder are in $AutoValue_SdkIdProSecurityPersonalProfile.
 */
public abstract class SdkIdProSecurityPersonalProfile {

    public static Builder builder() {
        return new $AutoValue_SdkIdProSecurityPersonalProfile.Builder();
    }

    public abstract List<SdkIdProSecurityUserInformation> getEmailAddresses();
    public abstract List<SdkIdProSecurityPhoneInformation> getPhoneNumbers();
    public abstract List<SdkIdProSecurityMedicalInformation> getMedicalIds();
    public abstract List<SdkIdProSecurityNationalInformation> getNationalIds();
    public abstract List<SdkIdProSecurityUserInformation> getCreditCards();
    public abstract List<SdkIdProSecurityUserInformation> getDriversLicenses();
    public abstract List<SdkIdProSecurityBankInformation> getBankAccounts();
    public abstract List<SdkIdProSecurityPassportInformation> getPassports();
    public abstract List<SdkIdProSecurityUserInformation> getUserAccounts();
    public abstract List<SdkIdProSecuritySocialMediaInformation> getSocialMediaAccounts();

    public abstract static class Builder {
        public abstract Builder setEmailAddresses(List<SdkIdProSecurityUserInformation> emailAddresses);
        public abstract Builder setPhoneNumbers(List<SdkIdProSecurityPhoneInformation> phoneNumbers);
        public abstract Builder setMedicalIds(List<SdkIdProSecurityMedicalInformation> medicalIds);
        public abstract Builder setNationalIds(List<SdkIdProSecurityNationalInformation> nationalIds);
        public abstract Builder setCreditCards(List<SdkIdProSecurityUserInformation> creditCards);
        public abstract Builder setDriversLicenses(List<SdkIdProSecurityUserInformation> driversLicenses);
        public abstract Builder setBankAccounts(List<SdkIdProSecurityBankInformation> bankAccounts);
        public abstract Builder setPassports(List<SdkIdProSecurityPassportInformation> passports);
        public abstract Builder setUserAccounts(List<SdkIdProSecurityUserInformation> userAccounts);
        public abstract Builder setSocialMediaAccounts(List<SdkIdProSecuritySocialMediaInformation> socialMediaAccounts);

        public abstract SdkIdProSecurityPersonalProfile build();
    }
}
