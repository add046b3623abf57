package com.peltara.sdkidprosecurity.models;

import java.util.EnumSet;
import java.util.Map;

final class AutoValue_SdkIdProSecurityBreachDetail extends $AutoValue_SdkIdProSecurityBreachDetail {

    AutoValue_SdkIdProSecurityBreachDetail(String title, String description, String acquisitionDate, SdkIdProSecurityBreachedPersonalProfile breachedProfileData, SdkIdProSecurityAlertStatus status, String site, String siteDescription, SdkIdProSecurityBreachType breachType, Long recordCount, String alertDate, String breachDate, Integer severity, EnumSet<SdkIdProSecurityBreachAsset> breachUserAssets, Map<SdkIdProSecurityBreachAsset, Long> breachCountsByAssetType, String breachGuid) {
        super(title, description, acquisitionDate, breachedProfileData, status, site, siteDescription, breachType, recordCount, alertDate, breachDate, severity, breachUserAssets, breachCountsByAssetType, breachGuid);
    }
}
