package com.peltara.sdkidprosecurity.models;

/**
 * A value class; the fields, equals and builder are in $AutoValue_SdkIdProSecurityMedicalUserBreachInformation.
 */
public abstract class SdkIdProSecurityMedicalUserBreachInformation {

    public static Builder builder() {
        return new $AutoValue_SdkIdProSecurityMedicalUserBreachInformation.Builder();
    }

    public abstract String getMedicalId();
    public abstract String getHealthProvider();
    public abstract Integer getMatchConfidence();
    public abstract String getLabel();

    public abstract static class Builder {
        public abstract Builder setMedicalId(String medicalId);
        public abstract Builder setHealthProvider(String healthProvider);
        public abstract Builder setMatchConfidence(Integer matchConfidence);
        public abstract Builder setLabel(String label);

        public abstract SdkIdProSecurityMedicalUserBreachInformation build();
    }
}
