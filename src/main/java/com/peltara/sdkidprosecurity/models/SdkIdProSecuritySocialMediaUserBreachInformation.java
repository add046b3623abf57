package com.peltara.sdkidprosecurity.models;

/**
 * A value class; the fields, equals and builder are in $AutoValue_SdkIdProSecuritySocialMediaUserBreachInformation.
 */
public abstract class SdkIdProSecuritySocialMediaUserBreachInformation {

    public static Builder builder() {
        return new $AutoValue_SdkIdProSecuritySocialMediaUserBreachInformation.Builder();
    }

    public abstract String getUserAccount();
    public abstract SdkIdProSecuritySocialMediaService getMediaService();
    public abstract Integer getMatchConfidence();
    public abstract String getLabel();

    public abstract static class Builder {
        public abstract Builder setUserAccount(String userAccount);
        public abstract Builder setMediaService(SdkIdProSecuritySocialMediaService mediaService);
        public abstract Builder setMatchConfidence(Integer matchConfidence);
        public abstract Builder setLabel(String label);

        public abstract SdkIdProSecuritySocialMediaUserBreachInformation build();
    }
}
