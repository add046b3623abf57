package com.peltara.sdkidprosecurity.models;

import java.util.EnumSet;
import java.util.Map;

/**
 * A value class; the fields, equals and builder are in $AutoValue_SdkIdProSecurityBreachDetail.
 */
public abstract class SdkIdProSecurityBreachDetail {

    public static Builder builder() {
        return new $AutoValue_SdkIdProSecurityBreachDetail.Builder();
    }

    public abstract String getTitle();
    public abstract String getDescription();
    public abstract String getAcquisitionDate();
    public abstract SdkIdProSecurityBreachedPersonalProfile getBreachedProfileData();
    public abstract SdkIdProSecurityAlertStatus getStatus();
    public abstract String getSite();
    public abstract String getSiteDescription();
    public abstract SdkIdProSecurityBreachType getBreachType();
    public abstract Long getRecordCount();
    public abstract String getAlertDate();
    public abstract String getBreachDate();
    public abstract Integer getSeverity();
    public abstract EnumSet<SdkIdProSecurityBreachAsset> getBreachUserAssets();
    public abstract Map<SdkIdProSecurityBreachAsset, Long> getBreachCountsByAssetType();
    public abstract String getBreachGuid();

    public abstract static class Builder {
        public abstract Builder setTitle(String title);
        public abstract Builder setDescription(String description);
        public abstract Builder setAcquisitionDate(String acquisitionDate);
        public abstract Builder setBreachedProfileData(SdkIdProSecurityBreachedPersonalProfile breachedProfileData);
        public abstract Builder setStatus(SdkIdProSecurityAlertStatus status);
        public abstract Builder setSite(String site);
        public abstract Builder setSiteDescription(String siteDescription);
        public abstract Builder setBreachType(SdkIdProSecurityBreachType breachType);
        public abstract Builder setRecordCount(Long recordCount);
        public abstract Builder setAlertDate(String alertDate);
        public abstract Builder setBreachDate(String breachDate);
        public abstract Builder setSeverity(Integer severity);
        public abstract Builder setBreachUserAssets(EnumSet<SdkIdProSecurityBreachAsset> breachUserAssets);
        public abstract Builder setBreachCountsByAssetType(Map<SdkIdProSecurityBreachAsset, Long> breachCountsByAssetType);
        public abstract Builder setBreachGuid(String breachGuid);

        public abstract SdkIdProSecurityBreachDetail build();
    }
}
