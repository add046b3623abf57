package com.peltara.sdkidprosecurity.models;

/**
 * A value class; the fields, equals and builder are in $AutoValue_SdkIdProSecurityUserBreachInformation.
 */
public abstract class SdkIdProSecurityUserBreachInformation {

    public static Builder builder() {
        return new $AutoValue_SdkIdProSecurityUserBreachInformation.Builder();
    }

    public abstract String getMaskedValue();
    public abstract Integer getMatchConfidence();
    public abstract String getLabel();

    public abstract static class Builder {
        public abstract Builder setMaskedValue(String maskedValue);
        public abstract Builder setMatchConfidence(Integer matchConfidence);
        public abstract Builder setLabel(String label);

        public abstract SdkIdProSecurityUserBreachInformation build();
    }
}
