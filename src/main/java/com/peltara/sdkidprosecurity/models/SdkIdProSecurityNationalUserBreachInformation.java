package com.peltara.sdkidprosecurity.models;

/**
 * A value class; the fields, equals and builder are in $AutoValue_SdkIdProSecurityNationalUserBreachInformation.
 */
public abstract class SdkIdProSecurityNationalUserBreachInformation {

    public static Builder builder() {
        return new $AutoValue_SdkIdProSecurityNationalUserBreachInformation.Builder();
    }

    public abstract String getIdentityNumber();
    public abstract String getCountryCode();
    public abstract Integer getMatchConfidence();
    public abstract String getLabel();

    public abstract static class Builder {
        public abstract Builder setIdentityNumber(String identityNumber);
        public abstract Builder setCountryCode(String countryCode);
        public abstract Builder setMatchConfidence(Integer matchConfidence);
        public abstract Builder setLabel(String label);

        public abstract SdkIdProSecurityNationalUserBreachInformation build();
    }
}
