/*
 * Concrete, immutable-field value class behind RootDetectionStatus, with a builder that tracks
 * which required properties were set. The builder stores primitives as boxed values so that null
 * means "not set". build() reports every missing property at once before calling the constructor.
 * equals, hashCode and toString all cover the same nine fields, so two equal instances hash alike.
 */
package com.peltara.rootdetectioncore;

import com.peltara.bluffdale.enums.AnomalousFirmwareClassification;

import java.util.List;

final class RootDetectionStatusImpl extends RootDetectionStatus {
  /**
   * Stores both list references as passed, so a later change made through the caller's list shows
   * up in this status.
   */
  RootDetectionStatusImpl(Category category, List<String> results, Long assessmentId, String guid,
      long detectedAt, long resolvedAt, boolean secure, List<AnomalousFirmwareClassification> firmwareClassification,
      boolean aggregateSecure) {
    this.category = category;
    this.results = results;
    this.assessmentId = assessmentId;
    this.guid = guid;
    this.detectedAt = detectedAt;
    this.resolvedAt = resolvedAt;
    this.secure = secure;
    this.firmwareClassification = firmwareClassification;
    this.aggregateSecure = aggregateSecure;
  }

  /**
   * Accepts any RootDetectionStatus, comparing through getters, so an instance of another subclass
   * with the same values is equal. assessmentId and guid are compared null-safely. The other
   * references are dereferenced directly, which the builder makes safe by rejecting null for them.
   */
  @Override
  final public boolean equals(Object object) {
    if (object == this) {
      return true;
    }

    if (object instanceof RootDetectionStatus) {
      final RootDetectionStatus that = (RootDetectionStatus) object;

      Long thisAssessmentId = this.assessmentId;
      Long thatAssessmentId = that.getAssessmentId();

      String thisGuid = this.guid;
      String thatGuid = that.getGuid();

      return this.category.equals(that.getCategory())
          && this.results.equals(that.getResults())
          && (thisAssessmentId == null ? thatAssessmentId == null :
              thisAssessmentId.equals(that.getAssessmentId()))
          && (thisGuid == null ? thatGuid == null :
              thisGuid.equals(that.getGuid()))
          && this.detectedAt == that.getDetectedAt()
          && this.resolvedAt == that.getResolvedAt()
          && this.secure == that.getSecure()
          && this.firmwareClassification.equals(that.getFirmwareClassification())
          && this.aggregateSecure == that.getAggregateSecure();
    }

    return false;
  }

  /**
   * Starts at 1, and for each field multiplies by 1000003 and then XORs in that field's hash. The
   * first step gives 1000003 XOR category.hashCode(). Nulls contribute 0, and booleans use
   * 1231/1237, matching Boolean.hashCode.
   */
  @Override
  final public int hashCode() {
    int h = 1;

    h *= 1000003;
    h ^= this.category.hashCode();

    h *= 1000003;
    h ^= this.results.hashCode();

    h *= 1000003;
    h ^= (this.assessmentId == null) ? 0 : this.assessmentId.hashCode();

    h *= 1000003;
    h ^= (this.guid == null) ? 0 : this.guid.hashCode();

    h *= 1000003;
    // Folds the long's high and low halves as Long.hashCode does. The compound ^= narrows the
    // result to int.
    h ^= (this.detectedAt ^ (this.detectedAt >>> 32));

    h *= 1000003;
    h ^= (this.resolvedAt ^ (this.resolvedAt >>> 32));

    h *= 1000003;
    h ^= this.secure ? 1231 : 1237;

    h *= 1000003;
    h ^= this.firmwareClassification.hashCode();

    h *= 1000003;
    h ^= this.aggregateSecure ? 1231 : 1237;

    return h;
  }

  @Override
  final public String toString() {
    // Prints every field, including nulls for an unset assessmentId or guid.
    return "RootDetectionStatus{"
        + "category=" + category + ", "
        + "results=" + results + ", "
        + "assessmentId=" + assessmentId + ", "
        + "guid=" + guid + ", "
        + "detectedAt=" + detectedAt + ", "
        + "resolvedAt=" + resolvedAt + ", "
        + "secure=" + secure + ", "
        + "firmwareClassification=" + firmwareClassification + ", "
        + "aggregateSecure=" + aggregateSecure
        + "}";
  }

  final private Category category;

  @Override
  public Category getCategory() {
    return category;
  }

  final private List<String> results;

  @Override
  public List<String> getResults() {
    return results;
  }

  final private Long assessmentId;

  @Override
  public Long getAssessmentId() {
    return assessmentId;
  }

  final private String guid;

  @Override
  public String getGuid() {
    return guid;
  }

  final private long detectedAt;

  @Override
  public long getDetectedAt() {
    return detectedAt;
  }

  final private long resolvedAt;

  @Override
  public long getResolvedAt() {
    return resolvedAt;
  }

  final private boolean secure;

  @Override
  public boolean getSecure() {
    return secure;
  }

  final private List<AnomalousFirmwareClassification> firmwareClassification;

  @Override
  public List<AnomalousFirmwareClassification> getFirmwareClassification() {
    return firmwareClassification;
  }

  final private boolean aggregateSecure;

  @Override
  public boolean getAggregateSecure() {
    return aggregateSecure;
  }

  static final class StatusBuilderImpl extends RootDetectionStatus.Builder {
    StatusBuilderImpl() {
    }

    /**
     * Boxed types let build() tell an unset property (null) apart from one set to 0 or false.
     */
    private Category category;
    private List<String> results;
    private Long assessmentId;
    private String guid;
    private Long detectedAt;
    private Long resolvedAt;
    private Boolean secure;
    private List<AnomalousFirmwareClassification> firmwareClassification;
    private Boolean aggregateSecure;

    @Override
    public RootDetectionStatus.Builder aggregateSecure(boolean aggregateSecure) {
      this.aggregateSecure = aggregateSecure;

      return this;
    }

    @Override
    public RootDetectionStatus.Builder assessmentId(Long assessmentId) {
      this.assessmentId = assessmentId;

      return this;
    }

    @Override
    public RootDetectionStatus build() {
      // Collects the name of each unset required property. If only category and secure are
      // missing, the message is "Missing required properties: category secure". assessmentId and
      // guid are not checked, so they may stay null.
      String missing = "";

      if (category == null) {
        missing += " category";
      }
      if (results == null) {
        missing += " results";
      }
      if (detectedAt == null) {
        missing += " detectedAt";
      }
      if (resolvedAt == null) {
        missing += " resolvedAt";
      }
      if (secure == null) {
        missing += " secure";
      }
      if (firmwareClassification == null) {
        missing += " firmwareClassification";
      }
      if (aggregateSecure == null) {
        missing += " aggregateSecure";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // Unboxing the timestamps and flags here cannot fail, because the checks above have already
      // thrown for any that are null.
      return
          new RootDetectionStatusImpl(
              category,
              results,
              assessmentId,
              guid,
              detectedAt,
              resolvedAt,
              secure,
              firmwareClassification,
              aggregateSecure);
    }

    @Override
    public RootDetectionStatus.Builder category(Category category) {
      // Rejects null immediately with NullPointerException. This differs from build(), which
      // throws IllegalStateException for a category that was never set.
      if (category == null) {
        throw new NullPointerException("Null category");
      }
      this.category = category;

      return this;
    }

    @Override
    public Builder detectedAt(long detectedAt) {
      // The long is autoboxed, so after this call detectedAt is non-null even when the value is 0.
      this.detectedAt = detectedAt;

      return this;
    }

    @Override
    public Builder firmwareClassification(List<AnomalousFirmwareClassification> firmwareClassification) {
      if (firmwareClassification == null) {
        throw new NullPointerException("Null firmwareClassification");
      }
      this.firmwareClassification = firmwareClassification;

      return this;
    }

    @Override
    public Builder guid(String guid) {
      this.guid = guid;

      return this;
    }

    @Override
    public Builder resolvedAt(long resolvedAt) {
      this.resolvedAt = resolvedAt;

      return this;
    }

    @Override
    public Builder results(List<String> results) {
      // Same immediate null rejection as category, so build() can only find results missing if
      // this setter was never called. Through RootDetectionStatus.builder() it always has been.
      if (results == null) {
        throw new NullPointerException("Null results");
      }
      this.results = results;

      return this;
    }

    @Override
    public Builder secure(boolean secure) {
      this.secure = secure;

      return this;
    }
  }
}
