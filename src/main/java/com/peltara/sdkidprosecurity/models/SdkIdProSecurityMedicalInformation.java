package com.peltara.sdkidprosecurity.models;

/**
 * A value class; the fields, equals and builder are in $AutoValue_SdkIdProSecurityMedicalInformation.
 */
public abstract class SdkIdProSecurityMedicalInformation {

    public static Builder builder() {
        return new $AutoValue_SdkIdProSecurityMedicalInformation.Builder();
    }

    public abstract String getMedicalId();
    public abstract String getHealthProvider();
    public abstract String getUserInformationGUID();
    public abstract String getLabel();

    public abstract static class Builder {
        public abstract Builder setMedicalId(String medicalId);
        public abstract Builder setHealthProvider(String healthProvider);
        public abstract Builder setUserInformationGUID(String userInformationGUID);
        public abstract Builder setLabel(String label);

        public abstract SdkIdProSecurityMedicalInformation build();
    }
}
