/*
 * Immutable breach alert record, built through a nested builder that collects values in any order
 * and validates them only at build time. Thirteen fields are required: their setters reject null
 * and build() refuses to finish until each has been set, while the asset set and the per-asset
 * count map may stay null. The built values go to the concrete subclass, whose base constructor
 * here checks the same thirteen again. equals and hashCode cover all fifteen fields in the same
 * order and treat the two optional collections null-aware.
 */
package com.peltara.sdkidprosecurity.models;

import java.util.EnumSet;
import java.util.Map;
import java.util.Objects;

abstract class BreachDetailBase extends SdkIdProSecurityBreachDetail
{
    /**
     * Every field starts null, and requiredness is checked only in build(), so setters may be
     * called in any order and repeated; the last value set wins.
     */
    static final class BreachDetailBuilder extends Builder
    {
        private String title;
        private String description;
        /**
         * Dates are kept as strings; nothing in this class parses them or checks their format.
         */
        private String acquisitionDate;
        private SdkIdProSecurityBreachedPersonalProfile breachedProfileData;
        /**
         * Enum-typed required fields; equals compares them with equals, which for enum constants
         * is identity.
         */
        private SdkIdProSecurityAlertStatus status;
        private String site;
        private String siteDescription;
        private SdkIdProSecurityBreachType breachType;
        /**
         * Boxed so that null can mean "not set yet" for the count; build() reports it as missing
         * if still null.
         */
        private Long recordCount;
        private String alertDate;
        private String breachDate;
        /**
         * Boxed for the same reason as the record count; build() rejects a null severity.
         */
        private Integer severity;
        /**
         * The two collection fields are optional: neither their setters nor build() check them for
         * null.
         */
        private EnumSet<SdkIdProSecurityBreachAsset> breachUserAssets;
        private Map<SdkIdProSecurityBreachAsset, Long> breachCountsByAssetType;
        private String breachGuid;

        @Override
        public final Builder setAcquisitionDate(String acquisitionDate)
        {
            this.acquisitionDate = Objects.requireNonNull(acquisitionDate, "Null acquisitionDate");
            return this;
        }

        @Override
        public final Builder setAlertDate(String alertDate)
        {
            this.alertDate = Objects.requireNonNull(alertDate, "Null alertDate");
            return this;
        }

        @Override
        public final Builder setBreachCountsByAssetType(Map<SdkIdProSecurityBreachAsset, Long> breachCountsByAssetType)
        {
            // Stores the map reference as passed, with no copy and no null check; whatever that
            // map holds when build() runs is what the record gets.
            this.breachCountsByAssetType = breachCountsByAssetType;
            return this;
        }

        @Override
        public final Builder setBreachDate(String breachDate)
        {
            this.breachDate = Objects.requireNonNull(breachDate, "Null breachDate");
            return this;
        }

        @Override
        public final Builder setBreachGuid(String breachGuid)
        {
            // Required like the other identifying strings; build() lists it last when it is
            // missing.
            this.breachGuid = Objects.requireNonNull(breachGuid, "Null breachGuid");
            return this;
        }

        @Override
        public final Builder setBreachType(SdkIdProSecurityBreachType breachType)
        {
            this.breachType = Objects.requireNonNull(breachType, "Null breachType");
            return this;
        }

        @Override
        public final Builder setBreachUserAssets(EnumSet<SdkIdProSecurityBreachAsset> breachUserAssets)
        {
            // Stores the set reference as passed, with no copy; null is allowed and kept as null
            // rather than an empty set.
            this.breachUserAssets = breachUserAssets;
            return this;
        }

        @Override
        public final Builder setBreachedProfileData(SdkIdProSecurityBreachedPersonalProfile breachedProfileData)
        {
            this.breachedProfileData = Objects.requireNonNull(breachedProfileData, "Null breachedProfileData");
            return this;
        }

        @Override
        public final Builder setDescription(String description)
        {
            this.description = Objects.requireNonNull(description, "Null description");
            return this;
        }

        @Override
        public final Builder setRecordCount(Long recordCount)
        {
            this.recordCount = Objects.requireNonNull(recordCount, "Null recordCount");
            return this;
        }

        @Override
        public final Builder setSeverity(Integer severity)
        {
            this.severity = Objects.requireNonNull(severity, "Null severity");
            return this;
        }

        @Override
        public final Builder setSite(String site)
        {
            this.site = Objects.requireNonNull(site, "Null site");
            return this;
        }

        @Override
        public final Builder setSiteDescription(String siteDescription)
        {
            this.siteDescription = Objects.requireNonNull(siteDescription, "Null siteDescription");
            return this;
        }

        @Override
        public final Builder setStatus(SdkIdProSecurityAlertStatus status)
        {
            this.status = Objects.requireNonNull(status, "Null status");
            return this;
        }

        @Override
        public final Builder setTitle(String title)
        {
            this.title = Objects.requireNonNull(title, "Null title");
            return this;
        }

        @Override
        public final SdkIdProSecurityBreachDetail build()
        {
            // Checks run in declaration order and append each missing name, so a builder missing
            // only status and severity fails with "Missing required properties: status severity".
            // The optional set and map are not checked.
            String missing = "";
            if (title == null) {
                missing += " title";
            }
            if (description == null) {
                missing += " description";
            }
            if (acquisitionDate == null) {
                missing += " acquisitionDate";
            }
            if (breachedProfileData == null) {
                missing += " breachedProfileData";
            }
            if (status == null) {
                missing += " status";
            }
            if (site == null) {
                missing += " site";
            }
            if (siteDescription == null) {
                missing += " siteDescription";
            }
            if (breachType == null) {
                missing += " breachType";
            }
            if (recordCount == null) {
                missing += " recordCount";
            }
            if (alertDate == null) {
                missing += " alertDate";
            }
            if (breachDate == null) {
                missing += " breachDate";
            }
            if (severity == null) {
                missing += " severity";
            }
            if (breachGuid == null) {
                missing += " breachGuid";
            }
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            // Arguments follow this class's constructor parameter order exactly; most are strings,
            // so a swapped pair here would still compile.
            return new AutoValue_SdkIdProSecurityBreachDetail(title, description, acquisitionDate, breachedProfileData, status, site, siteDescription, breachType, recordCount, alertDate, breachDate, severity, breachUserAssets, breachCountsByAssetType, breachGuid);
        }
    }

    /**
     * Re-checks the thirteen required values, so any instance keeps the non-null guarantee that
     * equals and hashCode depend on; the optional set and map are stored as given, null included.
     */
    BreachDetailBase(String title, String description, String acquisitionDate, SdkIdProSecurityBreachedPersonalProfile breachedProfileData, SdkIdProSecurityAlertStatus status, String site, String siteDescription, SdkIdProSecurityBreachType breachType, Long recordCount, String alertDate, String breachDate, Integer severity, EnumSet<SdkIdProSecurityBreachAsset> breachUserAssets, Map<SdkIdProSecurityBreachAsset, Long> breachCountsByAssetType, String breachGuid)
    {
        this.title = Objects.requireNonNull(title, "Null title");
        this.description = Objects.requireNonNull(description, "Null description");
        this.acquisitionDate = Objects.requireNonNull(acquisitionDate, "Null acquisitionDate");
        this.breachedProfileData = Objects.requireNonNull(breachedProfileData, "Null breachedProfileData");
        this.status = Objects.requireNonNull(status, "Null status");
        this.site = Objects.requireNonNull(site, "Null site");
        this.siteDescription = Objects.requireNonNull(siteDescription, "Null siteDescription");
        this.breachType = Objects.requireNonNull(breachType, "Null breachType");
        this.recordCount = Objects.requireNonNull(recordCount, "Null recordCount");
        this.alertDate = Objects.requireNonNull(alertDate, "Null alertDate");
        this.breachDate = Objects.requireNonNull(breachDate, "Null breachDate");
        this.severity = Objects.requireNonNull(severity, "Null severity");
        this.breachUserAssets = breachUserAssets;
        this.breachCountsByAssetType = breachCountsByAssetType;
        this.breachGuid = Objects.requireNonNull(breachGuid, "Null breachGuid");
    }

    @Override
    public boolean equals(Object o)
    {
        if (o == this) {
            return true;
        }
        // Accepts any SdkIdProSecurityBreachDetail and reads the other side through its getters; a
        // null argument fails instanceof and returns false.
        if (o instanceof SdkIdProSecurityBreachDetail) {
            SdkIdProSecurityBreachDetail that = (SdkIdProSecurityBreachDetail) o;
            // Required fields are compared directly because they cannot be null here. For the
            // asset set and count map, null matches only null; otherwise the collection's own
            // equals decides, which compares contents, so a set and a different set class holding
            // the same assets still match.
            return (this.title.equals(that.getTitle())) &&
                    (this.description.equals(that.getDescription())) &&
                    (this.acquisitionDate.equals(that.getAcquisitionDate())) &&
                    (this.breachedProfileData.equals(that.getBreachedProfileData())) &&
                    (this.status.equals(that.getStatus())) &&
                    (this.site.equals(that.getSite())) &&
                    (this.siteDescription.equals(that.getSiteDescription())) &&
                    (this.breachType.equals(that.getBreachType())) &&
                    (this.recordCount.equals(that.getRecordCount())) &&
                    (this.alertDate.equals(that.getAlertDate())) &&
                    (this.breachDate.equals(that.getBreachDate())) &&
                    (this.severity.equals(that.getSeverity())) &&
                    ((this.breachUserAssets == null) ? (that.getBreachUserAssets() == null) :
                            this.breachUserAssets.equals(that.getBreachUserAssets())) &&
                    ((this.breachCountsByAssetType == null) ? (that.getBreachCountsByAssetType() == null) :
                            this.breachCountsByAssetType.equals(that.getBreachCountsByAssetType())) &&
                    (this.breachGuid.equals(that.getBreachGuid()));
        }
        return false;
    }

    @Override
    public String getAcquisitionDate()
    {
        return acquisitionDate;
    }

    @Override
    public String getAlertDate()
    {
        return alertDate;
    }

    @Override
    public Map<SdkIdProSecurityBreachAsset, Long> getBreachCountsByAssetType()
    {
        // Returns the held map, which may be null when none was set.
        return breachCountsByAssetType;
    }

    @Override
    public String getBreachDate()
    {
        return breachDate;
    }

    @Override
    public String getBreachGuid()
    {
        return breachGuid;
    }

    @Override
    public SdkIdProSecurityBreachType getBreachType()
    {
        return breachType;
    }

    @Override
    public EnumSet<SdkIdProSecurityBreachAsset> getBreachUserAssets()
    {
        // Returns the held set, which may be null when none was set; callers should not assume an
        // empty set.
        return breachUserAssets;
    }

    @Override
    public SdkIdProSecurityBreachedPersonalProfile getBreachedProfileData()
    {
        return breachedProfileData;
    }

    @Override
    public String getDescription()
    {
        return description;
    }

    @Override
    public Long getRecordCount()
    {
        // Never null on a constructed record, since the constructor rejects a null count.
        return recordCount;
    }

    @Override
    public Integer getSeverity()
    {
        return severity;
    }

    @Override
    public String getSite()
    {
        return site;
    }

    @Override
    public String getSiteDescription()
    {
        return siteDescription;
    }

    @Override
    public SdkIdProSecurityAlertStatus getStatus()
    {
        return status;
    }

    @Override
    public String getTitle()
    {
        return title;
    }

    @Override
    public int hashCode()
    {
        // Same scheme as the other records: start at 1, then for each field in equals' order
        // multiply by 1000003 and XOR in its hash, with int overflow wrapping. A null set or map
        // adds 0, the same as an empty one's hash, so those two cases collide here even though
        // equals tells them apart.
        int h$ = 1;
        h$ *= 1000003;
        h$ ^= title.hashCode();
        h$ *= 1000003;
        h$ ^= description.hashCode();
        h$ *= 1000003;
        h$ ^= acquisitionDate.hashCode();
        h$ *= 1000003;
        h$ ^= breachedProfileData.hashCode();
        h$ *= 1000003;
        h$ ^= status.hashCode();
        h$ *= 1000003;
        h$ ^= site.hashCode();
        h$ *= 1000003;
        h$ ^= siteDescription.hashCode();
        h$ *= 1000003;
        h$ ^= breachType.hashCode();
        h$ *= 1000003;
        // Uses Long.hashCode, which folds the 64-bit count into an int, so counts differing only
        // in their upper bits can still collide.
        h$ ^= recordCount.hashCode();
        h$ *= 1000003;
        h$ ^= alertDate.hashCode();
        h$ *= 1000003;
        h$ ^= breachDate.hashCode();
        h$ *= 1000003;
        h$ ^= severity.hashCode();
        h$ *= 1000003;
        h$ ^= (breachUserAssets == null) ? 0 : breachUserAssets.hashCode();
        h$ *= 1000003;
        h$ ^= (breachCountsByAssetType == null) ? 0 : breachCountsByAssetType.hashCode();
        h$ *= 1000003;
        h$ ^= breachGuid.hashCode();
        return h$;
    }

    /**
     * Assigned once in the constructor; the thirteen required fields are never null, and only
     * breachUserAssets and breachCountsByAssetType may be.
     */
    private final String title;
    private final String description;
    private final String acquisitionDate;
    private final SdkIdProSecurityBreachedPersonalProfile breachedProfileData;
    private final SdkIdProSecurityAlertStatus status;
    private final String site;
    private final String siteDescription;
    private final SdkIdProSecurityBreachType breachType;
    private final Long recordCount;
    private final String alertDate;
    private final String breachDate;
    private final Integer severity;
    private final EnumSet<SdkIdProSecurityBreachAsset> breachUserAssets;
    private final Map<SdkIdProSecurityBreachAsset, Long> breachCountsByAssetType;
    private final String breachGuid;
}
