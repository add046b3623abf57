/*
 * Immutable record of one breach alert: title, descriptions, site, dates kept as strings, the
 * breached profile data, alert status, breach type, record count, severity, a GUID and two
 * optional asset collections. Thirteen of the fifteen fields are required; the constructor and the
 * matching Builder setter both check them for null, and only breachUserAssets and
 * breachCountsByAssetType may be absent. equals and hashCode cover all fields, comparing nested
 * objects through their own equals. Callers fill the Builder through chained setters and then call
 * build(), which lists every required field still unset before creating
 * AutoValue_SdkIdProSecurityBreachDetail.
 */
package com.peltara.sdkidprosecurity.models;

import java.util.EnumSet;
import java.util.Map;

abstract class $AutoValue_SdkIdProSecurityBreachDetail extends SdkIdProSecurityBreachDetail {

  /**
   * Required: the constructor and setTitle both refuse null, so getTitle never returns null.
   */
  public final String title;

  public final String description;

  /**
   * Dates are kept as plain strings with no parsing or format check, so equality is textual: the
   * same moment written in two formats counts as different.
   */
  public final String acquisitionDate;

  /**
   * Compared and hashed through its own equals and hashCode, so two details are equal only if this
   * nested object says so.
   */
  public final SdkIdProSecurityBreachedPersonalProfile breachedProfileData;

  public final SdkIdProSecurityAlertStatus status;

  public final String site;

  public final String siteDescription;

  public final SdkIdProSecurityBreachType breachType;

  /**
   * Held as a boxed Long so the Builder can detect an unset count; nothing here rejects negative
   * values.
   */
  public final Long recordCount;

  public final String alertDate;

  public final String breachDate;

  /**
   * Any int value is accepted; no range is enforced here.
   */
  public final Integer severity;

  /**
   * Optional, and kept as the same set reference the caller passed, not a copy, so later changes
   * to that set show up in getters, equals and hashCode.
   */
  public final EnumSet<SdkIdProSecurityBreachAsset> breachUserAssets;

  /**
   * Optional like breachUserAssets and also kept by reference; equality follows Map.equals, which
   * compares entries whatever the map's implementation class.
   */
  public final Map<SdkIdProSecurityBreachAsset, Long> breachCountsByAssetType;

  public final String breachGuid;

  public $AutoValue_SdkIdProSecurityBreachDetail(
      String title,
      String description,
      String acquisitionDate,
      SdkIdProSecurityBreachedPersonalProfile breachedProfileData,
      SdkIdProSecurityAlertStatus status,
      String site,
      String siteDescription,
      SdkIdProSecurityBreachType breachType,
      Long recordCount,
      String alertDate,
      String breachDate,
      Integer severity,
      EnumSet<SdkIdProSecurityBreachAsset> breachUserAssets,
      Map<SdkIdProSecurityBreachAsset, Long> breachCountsByAssetType,
      String breachGuid) {
    // The checks run in field order, so when several arguments are null the exception names the
    // first one; a null title is reported even if description is null too.
    if (title == null) {
      throw new NullPointerException("Null title");
    }
    this.title = title;
    if (description == null) {
      throw new NullPointerException("Null description");
    }
    this.description = description;
    if (acquisitionDate == null) {
      throw new NullPointerException("Null acquisitionDate");
    }
    this.acquisitionDate = acquisitionDate;
    if (breachedProfileData == null) {
      throw new NullPointerException("Null breachedProfileData");
    }
    this.breachedProfileData = breachedProfileData;
    if (status == null) {
      throw new NullPointerException("Null status");
    }
    this.status = status;
    if (site == null) {
      throw new NullPointerException("Null site");
    }
    this.site = site;
    if (siteDescription == null) {
      throw new NullPointerException("Null siteDescription");
    }
    this.siteDescription = siteDescription;
    if (breachType == null) {
      throw new NullPointerException("Null breachType");
    }
    this.breachType = breachType;
    if (recordCount == null) {
      throw new NullPointerException("Null recordCount");
    }
    this.recordCount = recordCount;
    if (alertDate == null) {
      throw new NullPointerException("Null alertDate");
    }
    this.alertDate = alertDate;
    if (breachDate == null) {
      throw new NullPointerException("Null breachDate");
    }
    this.breachDate = breachDate;
    if (severity == null) {
      throw new NullPointerException("Null severity");
    }
    this.severity = severity;
    // No null check here, because these two are the only fields allowed to be absent.
    this.breachUserAssets = breachUserAssets;
    this.breachCountsByAssetType = breachCountsByAssetType;
    // breachGuid is checked after the two optional fields, in line with its place as the last
    // parameter.
    if (breachGuid == null) {
      throw new NullPointerException("Null breachGuid");
    }
    this.breachGuid = breachGuid;
  }

  @Override
  public final String getTitle() {
    return title;
  }

  @Override
  public final String getDescription() {
    return description;
  }

  @Override
  public final String getAcquisitionDate() {
    return acquisitionDate;
  }

  @Override
  public final SdkIdProSecurityBreachedPersonalProfile getBreachedProfileData() {
    return breachedProfileData;
  }

  @Override
  public final SdkIdProSecurityAlertStatus getStatus() {
    return status;
  }

  @Override
  public final String getSite() {
    return site;
  }

  @Override
  public final String getSiteDescription() {
    return siteDescription;
  }

  @Override
  public final SdkIdProSecurityBreachType getBreachType() {
    return breachType;
  }

  @Override
  public final Long getRecordCount() {
    return recordCount;
  }

  @Override
  public final String getAlertDate() {
    return alertDate;
  }

  @Override
  public final String getBreachDate() {
    return breachDate;
  }

  @Override
  public final Integer getSeverity() {
    return severity;
  }

  @Override
  public final EnumSet<SdkIdProSecurityBreachAsset> getBreachUserAssets() {
    // Returns the stored set itself, so a caller who modifies it also modifies this object.
    return breachUserAssets;
  }

  @Override
  public final Map<SdkIdProSecurityBreachAsset, Long> getBreachCountsByAssetType() {
    // May return null when no count map was supplied, so callers must check before iterating.
    return breachCountsByAssetType;
  }

  @Override
  public final String getBreachGuid() {
    return breachGuid;
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Accepts any SdkIdProSecurityBreachDetail and reads it only through getters, so another
    // implementation with identical values is equal to this one.
    if (o instanceof SdkIdProSecurityBreachDetail) {
      SdkIdProSecurityBreachDetail that = (SdkIdProSecurityBreachDetail) o;
      // Fields are compared in declaration order, and && stops at the first mismatch. Required
      // fields call equals directly because the constructor guarantees they are non-null; the two
      // optional collections are compared null-safely.
      return (this.title.equals(that.getTitle()))
           && (this.description.equals(that.getDescription()))
           && (this.acquisitionDate.equals(that.getAcquisitionDate()))
           && (this.breachedProfileData.equals(that.getBreachedProfileData()))
           && (this.status.equals(that.getStatus()))
           && (this.site.equals(that.getSite()))
           && (this.siteDescription.equals(that.getSiteDescription()))
           && (this.breachType.equals(that.getBreachType()))
           && (this.recordCount.equals(that.getRecordCount()))
           && (this.alertDate.equals(that.getAlertDate()))
           && (this.breachDate.equals(that.getBreachDate()))
           && (this.severity.equals(that.getSeverity()))
           && ((this.breachUserAssets == null) ? (that.getBreachUserAssets() == null) : this.breachUserAssets.equals(that.getBreachUserAssets()))
           && ((this.breachCountsByAssetType == null) ? (that.getBreachCountsByAssetType() == null) : this.breachCountsByAssetType.equals(that.getBreachCountsByAssetType()))
           && (this.breachGuid.equals(that.getBreachGuid()));
    }
    return false;
  }

  @Override
  public final int hashCode() {
    // Fifteen rounds of multiplying by 1000003 and then XOR-ing, with int overflow wrapping as
    // usual. A null asset set adds 0, and so does an empty set, whose Set.hashCode is 0; a null
    // map and an empty map behave the same way. Such objects therefore hash alike even though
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
   * Mutable; each setter stores its value and returns this for chaining, and calling a setter
   * twice keeps the last value.
   */
  public static class Builder extends SdkIdProSecurityBreachDetail.Builder {
    public String title;
    public String description;
    public String acquisitionDate;
    public SdkIdProSecurityBreachedPersonalProfile breachedProfileData;
    public SdkIdProSecurityAlertStatus status;
    public String site;
    public String siteDescription;
    public SdkIdProSecurityBreachType breachType;
    public Long recordCount;
    public String alertDate;
    public String breachDate;
    public Integer severity;
    /**
     * Left null unless setBreachUserAssets is called; build() accepts null for this field and for
     * breachCountsByAssetType.
     */
    public EnumSet<SdkIdProSecurityBreachAsset> breachUserAssets;
    public Map<SdkIdProSecurityBreachAsset, Long> breachCountsByAssetType;
    public String breachGuid;
    @Override
    public final SdkIdProSecurityBreachDetail.Builder setTitle(String title) {
      // Rejecting null in the setter makes the failure point at the offending call rather than
      // surfacing later in build().
      if (title == null) {
        throw new NullPointerException("Null title");
      }
      this.title = title;
      return this;
    }
    @Override
    public final SdkIdProSecurityBreachDetail.Builder setDescription(String description) {
      if (description == null) {
        throw new NullPointerException("Null description");
      }
      this.description = description;
      return this;
    }
    @Override
    public final SdkIdProSecurityBreachDetail.Builder setAcquisitionDate(String acquisitionDate) {
      if (acquisitionDate == null) {
        throw new NullPointerException("Null acquisitionDate");
      }
      this.acquisitionDate = acquisitionDate;
      return this;
    }
    @Override
    public final SdkIdProSecurityBreachDetail.Builder setBreachedProfileData(SdkIdProSecurityBreachedPersonalProfile breachedProfileData) {
      if (breachedProfileData == null) {
        throw new NullPointerException("Null breachedProfileData");
      }
      this.breachedProfileData = breachedProfileData;
      return this;
    }
    @Override
    public final SdkIdProSecurityBreachDetail.Builder setStatus(SdkIdProSecurityAlertStatus status) {
      if (status == null) {
        throw new NullPointerException("Null status");
      }
      this.status = status;
      return this;
    }
    @Override
    public final SdkIdProSecurityBreachDetail.Builder setSite(String site) {
      if (site == null) {
        throw new NullPointerException("Null site");
      }
      this.site = site;
      return this;
    }
    @Override
    public final SdkIdProSecurityBreachDetail.Builder setSiteDescription(String siteDescription) {
      if (siteDescription == null) {
        throw new NullPointerException("Null siteDescription");
      }
      this.siteDescription = siteDescription;
      return this;
    }
    @Override
    public final SdkIdProSecurityBreachDetail.Builder setBreachType(SdkIdProSecurityBreachType breachType) {
      if (breachType == null) {
        throw new NullPointerException("Null breachType");
      }
      this.breachType = breachType;
      return this;
    }
    /**
     * A count of 0 passes; only null is rejected.
     */
    @Override
    public final SdkIdProSecurityBreachDetail.Builder setRecordCount(Long recordCount) {
      if (recordCount == null) {
        throw new NullPointerException("Null recordCount");
      }
      this.recordCount = recordCount;
      return this;
    }
    @Override
    public final SdkIdProSecurityBreachDetail.Builder setAlertDate(String alertDate) {
      if (alertDate == null) {
        throw new NullPointerException("Null alertDate");
      }
      this.alertDate = alertDate;
      return this;
    }
    @Override
    public final SdkIdProSecurityBreachDetail.Builder setBreachDate(String breachDate) {
      if (breachDate == null) {
        throw new NullPointerException("Null breachDate");
      }
      this.breachDate = breachDate;
      return this;
    }
    @Override
    public final SdkIdProSecurityBreachDetail.Builder setSeverity(Integer severity) {
      if (severity == null) {
        throw new NullPointerException("Null severity");
      }
      this.severity = severity;
      return this;
    }
    @Override
    public final SdkIdProSecurityBreachDetail.Builder setBreachUserAssets(EnumSet<SdkIdProSecurityBreachAsset> breachUserAssets) {
      // Null is accepted here and replaces any set stored by an earlier call.
      this.breachUserAssets = breachUserAssets;
      return this;
    }
    @Override
    public final SdkIdProSecurityBreachDetail.Builder setBreachCountsByAssetType(Map<SdkIdProSecurityBreachAsset, Long> breachCountsByAssetType) {
      this.breachCountsByAssetType = breachCountsByAssetType;
      return this;
    }
    @Override
    public final SdkIdProSecurityBreachDetail.Builder setBreachGuid(String breachGuid) {
      if (breachGuid == null) {
        throw new NullPointerException("Null breachGuid");
      }
      this.breachGuid = breachGuid;
      return this;
    }
    @Override
    public final SdkIdProSecurityBreachDetail build() {
      // Collects the names of every unset required field before failing, so one exception reports
      // them all. A Builder with only title and site set yields "Missing required properties:
      // description acquisitionDate breachedProfileData status siteDescription breachType
      // recordCount alertDate breachDate severity breachGuid".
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
      // Arguments follow the constructor's parameter order. The two optional collections are
      // passed as held, possibly null, and the constructor repeats the null checks on the other
      // fields.
      return new AutoValue_SdkIdProSecurityBreachDetail(
          this.title,
          this.description,
          this.acquisitionDate,
          this.breachedProfileData,
          this.status,
          this.site,
          this.siteDescription,
          this.breachType,
          this.recordCount,
          this.alertDate,
          this.breachDate,
          this.severity,
          this.breachUserAssets,
          this.breachCountsByAssetType,
          this.breachGuid);
    }
  }

}
