package com.peltara.sdkidprosecurity.models;

/**
 * A value class; the fields, equals and builder are in $AutoValue_SdkIdProSecurityPassportInformation.
 */
public abstract class SdkIdProSecurityPassportInformation {

    public static Builder builder() {
        return new $AutoValue_SdkIdProSecurityPassportInformation.Builder();
    }

    public abstract String getPassportNumber();
    public abstract String getCountryCode();
    public abstract String getUserInformationGUID();
    public abstract String getLabel();

    public abstract static class Builder {
        public abstract Builder setPassportNumber(String passportNumber);
        public abstract Builder setCountryCode(String countryCode);
        public abstract Builder setUserInformationGUID(String userInformationGUID);
        public abstract Builder setLabel(String label);

        public abstract SdkIdProSecurityPassportInformation build();
    }
}
