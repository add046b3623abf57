package com.peltara.sdkidprosecurity.models;

/**
 * A value class; the fields, equals and builder are in $AutoValue_SdkIdProSecurityPassportUserBreachInformation.
 */
public abstract class SdkIdProSecurityPassportUserBreachInformation {

    public static Builder builder() {
        return new $AutoValue_SdkIdProSecurityPassportUserBreachInformation.Builder();
    }

    public abstract String getPassportNumber();
    public abstract String getCountryCode();
    public abstract Integer getMatchConfidence();
    public abstract String getLabel();

    public abstract static class Builder {
        public abstract Builder setPassportNumber(String passportNumber);
        public abstract Builder setCountryCode(String countryCode);
        public abstract Builder setMatchConfidence(Integer matchConfidence);
        public abstract Builder setLabel(String label);

        public abstract SdkIdProSecurityPassportUserBreachInformation build();
    }
}
