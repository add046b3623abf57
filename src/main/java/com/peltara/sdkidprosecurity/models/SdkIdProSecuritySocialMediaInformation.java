package com.peltara.sdkidprosecurity.models;

/**
 * A value class; the fields, equals and builder are in $AutoValue_SdkIdProSecuritySocialMediaInformation.
 */
public abstract class SdkIdProSecuritySocialMediaInformation {

    public static Builder builder() {
        return new $AutoValue_SdkIdProSecuritySocialMediaInformation.Builder();
    }

    public abstract String getSocialMediaAccount();
    public abstract SdkIdProSecuritySocialMediaService getMediaService();
    public abstract String getUserInformationGUID();
    public abstract String getLabel();

    public abstract static class Builder {
        public abstract Builder setSocialMediaAccount(String socialMediaAccount);
        public abstract Builder setMediaService(SdkIdProSecuritySocialMediaService mediaService);
        public abstract Builder setUserInformationGUID(String userInformationGUID);
        public abstract Builder setLabel(String label);

        public abstract SdkIdProSecuritySocialMediaInformation build();
    }
}
