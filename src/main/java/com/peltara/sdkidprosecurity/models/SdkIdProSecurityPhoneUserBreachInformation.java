package com.peltara.sdkidprosecurity.models;

/**
 * A value class; the fields, equals and builder are in $AutoValue_SdkIdProSecurityPhoneUserBreachInformation.
 */
public abstract class SdkIdProSecurityPhoneUserBreachInformation {

    public static Builder builder() {
        return new $AutoValue_SdkIdProSecurityPhoneUserBreachInformation.Builder();
    }

    public abstract String getPhoneNumber();
    public abstract String getCountryCode();
    public abstract Integer getMatchConfidence();
    public abstract String getLabel();

    public abstract static class Builder {
        public abstract Builder setPhoneNumber(String phoneNumber);
        public abstract Builder setCountryCode(String countryCode);
        public abstract Builder setMatchConfidence(Integer matchConfidence);
        public abstract Builder setLabel(String label);

        public abstract SdkIdProSecurityPhoneUserBreachInformation build();
    }
}
