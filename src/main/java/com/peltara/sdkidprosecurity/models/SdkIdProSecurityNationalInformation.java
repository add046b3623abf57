package com.peltara.sdkidprosecurity.models;

/**
 * A value class; the fields, equals and builder are in $AutoValue_SdkIdProSecurityNationalInformation.
 */
public abstract class SdkIdProSecurityNationalInformation {

    public static Builder builder() {
        return new $AutoValue_SdkIdProSecurityNationalInformation.Builder();
    }

    public abstract String getIdentityNumber();
    public abstract String getCountryCode();
    public abstract String getUserInformationGUID();
    public abstract String getLabel();

    public abstract static class Builder {
        public abstract Builder setIdentityNumber(String identityNumber);
        public abstract Builder setCountryCode(String countryCode);
        public abstract Builder setUserInformationGUID(String userInformationGUID);
        public abstract Builder setLabel(String label);

        public abstract SdkIdProSecurityNationalInformation build();
    }
}
