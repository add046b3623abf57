package com.peltara.sdkidprosecurity.models;

/**
 * A value class; the fields, equals and builder are in $AutoValue_SdkIdProSecurityBankUserBreachInformation.
 */
public abstract class SdkIdProSecurityBankUserBreachInformation {

    public static Builder builder() {
        return new $AutoValue_SdkIdProSecurityBankUserBreachInformation.Builder();
    }

    public abstract String getAccountNumber();
    public abstract String getRoutingInfo();
    public abstract Integer getMatchConfidence();
    public abstract String getLabel();

    public abstract static class Builder {
        public abstract Builder setAccountNumber(String accountNumber);
        public abstract Builder setRoutingInfo(String routingInfo);
        public abstract Builder setMatchConfidence(Integer matchConfidence);
        public abstract Builder setLabel(String label);

        public abstract SdkIdProSecurityBankUserBreachInformation build();
    }
}
