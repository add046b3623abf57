package com.peltara.sdkidprosecurity.models;

/**
 * A value class; the fields, equals and builder are in $AutoValue_SdkIdProSecurityUserInformation.
 */
public abstract class SdkIdProSecurityUserInformation {

    public static Builder builder() {
        return new $AutoValue_SdkIdProSecurityUserInformation.Builder();
    }

    public abstract String getMaskedValue();
    public abstract String getUserInformationGUID();
    public abstract String getLabel();

    public abstract static class Builder {
        public abstract Builder setMaskedValue(String maskedValue);
        public abstract Builder setUserInformationGUID(String userInformationGUID);
        public abstract Builder setLabel(String label);

        public abstract SdkIdProSecurityUserInformation build();
    }
}
