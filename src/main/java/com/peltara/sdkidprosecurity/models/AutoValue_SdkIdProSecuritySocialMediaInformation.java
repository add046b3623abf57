package com.peltara.sdkidprosecurity.models;

final class AutoValue_SdkIdProSecuritySocialMediaInformation extends $AutoValue_SdkIdProSecuritySocialMediaInformation {

    AutoValue_SdkIdProSecuritySocialMediaInformation(String socialMediaAccount, SdkIdProSecuritySocialMediaService mediaService, String userInformationGUID, String label) {
        super(socialMediaAccount, mediaService, userInformationGUID, label);
    }
}
