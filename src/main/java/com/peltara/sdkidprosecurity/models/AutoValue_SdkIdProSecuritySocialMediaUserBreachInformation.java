package com.peltara.sdkidprosecurity.models;

final class AutoValue_SdkIdProSecuritySocialMediaUserBreachInformation extends $AutoValue_SdkIdProSecuritySocialMediaUserBreachInformation {

    AutoValue_SdkIdProSecuritySocialMediaUserBreachInformation(String userAccount, SdkIdProSecuritySocialMediaService mediaService, Integer matchConfidence, String label) {
        super(userAccount, mediaService, matchConfidence, label);
    }
}
