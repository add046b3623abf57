package com.peltara.sdkidprosecurity.models;

import java.util.List;

/**
 * A value class; the fields, equals and builder are in $AutoValue_SdkIdProSecurityBreachedPersonalProfile.
 */
public abstract class SdkIdProSecurityBreachedPersonalProfile {

    public static Builder builder() {
        return new $AutoValue_SdkIdProSecurityBreachedPersonalProfile.Builder();
    }

    public abstract List<SdkIdProSecurityUserBreachInformation> getEmailAddresses();
    public abstract List<SdkIdProSecurityPhoneUserBreachInformation> getPhoneNumbers();
    public abstract List<SdkIdProSecurityMedicalUserBreachInformation> getMedicalIds();
    public abstract List<SdkIdProSecurityNationalUserBreachInformation> getNationalIds();
    public abstract List<SdkIdProSecurityUserBreachInformation> getCreditCards();
    public abstract List<SdkIdProSecurityUserBreachInformation> getDriversLicenses();
    public abstract List<SdkIdProSecurityBankUserBreachInformation> getBankAccounts();
    public abstract List<SdkIdProSecurityPassportUserBreachInformation> getPassports();
    public abstract List<SdkIdProSecurityUserBreachInformation> getUserAccounts();
    public abstract List<SdkIdProSecuritySocialMediaUserBreachInformation> getSocialMediaAccounts();

    public abstract static class Builder {
        public abstract Builder setEmailAddresses(List<SdkIdProSecurityUserBreachInformation> emailAddresses);
        public abstract Builder setPhoneNumbers(List<SdkIdProSecurityPhoneUserBreachInformation> phoneNumbers);
        public abstract Builder setMedicalIds(List<SdkIdProSecurityMedicalUserBreachInformation> medicalIds);
        public abstract Builder setNationalIds(List<SdkIdProSecurityNationalUserBreachInformation> nationalIds);
        public abstract Builder setCreditCards(List<SdkIdProSecurityUserBreachInformation> creditCards);
        public abstract Builder setDriversLicenses(List<SdkIdProSecurityUserBreachInformation> driversLicenses);
        public abstract Builder setBankAccounts(List<SdkIdProSecurityBankUserBreachInformation> bankAccounts);
        public abstract Builder setPassports(List<SdkIdProSecurityPassportUserBreachInformation> passports);
        public abstract Builder setUserAccounts(List<SdkIdProSecurityUserBreachInformation> userAccounts);
        public abstract Builder setSocialMediaAccounts(List<SdkIdProSecuritySocialMediaUserBreachInformation> socialMediaAccounts);

        public abstract SdkIdProSecurityBreachedPersonalProfile build();
    }
}
