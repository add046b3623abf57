package com.peltara.sdkidprosecurity.models;

/**
 * A value class; the fields, equals and builder are in $AutoValue_SdkIdProSecurityBankInformation.
 */
public abstract class SdkIdProSecurityBankInformation {

    public static Builder builder() {
        return new $AutoValue_SdkIdProSecurityBankInformation.Builder();
    }

    public abstract String getAccountNumber();
    public abstract String getRoutingInfo();
    public abstract String getUserInformationGUID();
    public abstract String getLabel();

    public abstract static class Builder {
        public abstract Builder setAccountNumber(String accountNumber);
        public abstract Builder setRoutingInfo(String routingInfo);
        public abstract Builder setUserInformationGUID(String userInformationGUID);
        public abstract Builder setLabel(String label);

        public abstract SdkIdProSecurityBankInformation build();
    }
}
