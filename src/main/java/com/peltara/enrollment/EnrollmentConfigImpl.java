/*
 * Holds one immutable set of enrollment settings and the builder that produces it. Callers set
 * properties on EnrollmentConfigBuilderImpl through chained setters, then call build(). build()
 * checks that enrollmentType, skipDiscoverySignatureVerification, appName and appVersion were all
 * given before it calls the private constructor. Because only build() reaches that constructor,
 * those four fields are non-null in every instance, so equals and hashCode use them directly and
 * guard only the optional fields against null. equals and hashCode read the same ten fields, so
 * equal configs hash alike.
 */
package com.peltara.enrollment;

import java.util.Map;

final class EnrollmentConfigImpl extends EnrollmentConfig {
  private final EnrollmentType enrollmentType;
  private final boolean skipDiscoverySignatureVerification;
  private final String apiKey;
  private final String appName;
  private final String appVersion;
  private final DeviceConflictPolicy deviceConflictPolicy;
  private final String sdkVersion;
  private final String externalIdentifier;
  /**
   * Holds the very map passed to the builder, with no copy, so later changes to that map show
   * through getAdditionalIdentifiers, equals and hashCode.
   */
  private final Map<String, String> additionalIdentifiers;
  private final EnrollmentListener enrollmentListener;

  /**
   * Only EnrollmentConfigBuilderImpl.build() calls this, after it has rejected a missing
   * enrollmentType, skip flag, appName or appVersion; the Boolean skip flag is unboxed to boolean
   * on the way in.
   */
  private EnrollmentConfigImpl(
      EnrollmentType enrollmentType,
      boolean skipDiscoverySignatureVerification,
      String apiKey,
      String appName,
      String appVersion,
      DeviceConflictPolicy deviceConflictPolicy,
      String sdkVersion,
      String externalIdentifier,
      Map<String, String> additionalIdentifiers,
      EnrollmentListener enrollmentListener) {
    this.enrollmentType = enrollmentType;
    this.skipDiscoverySignatureVerification = skipDiscoverySignatureVerification;
    this.apiKey = apiKey;
    this.appName = appName;
    this.appVersion = appVersion;
    this.deviceConflictPolicy = deviceConflictPolicy;
    this.sdkVersion = sdkVersion;
    this.externalIdentifier = externalIdentifier;
    this.additionalIdentifiers = additionalIdentifiers;
    this.enrollmentListener = enrollmentListener;
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Accepts any EnrollmentConfig, not only this class, and compares through the other object's
    // getters, so a different subclass holding the same ten values is equal to this one.
    if (o instanceof EnrollmentConfig) {
      EnrollmentConfig that = (EnrollmentConfig) o;
      // enrollmentType, appName and appVersion are compared without a null check because build()
      // guarantees them; each optional field matches only when both sides are null or equals()
      // holds.
      return this.enrollmentType.equals(that.getEnrollmentType())
          && this.skipDiscoverySignatureVerification == that.getSkipDiscoverySignatureVerification()
          && (this.apiKey == null ? that.getApiKey() == null : this.apiKey.equals(that.getApiKey()))
          && this.appName.equals(that.getAppName())
          && this.appVersion.equals(that.getAppVersion())
          && (this.deviceConflictPolicy == null
              ? that.getDeviceConflictPolicy() == null
              : this.deviceConflictPolicy.equals(that.getDeviceConflictPolicy()))
          && (this.sdkVersion == null
              ? that.getSdkVersion() == null
              : this.sdkVersion.equals(that.getSdkVersion()))
          && (this.externalIdentifier == null
              ? that.getExternalIdentifier() == null
              : this.externalIdentifier.equals(that.getExternalIdentifier()))
          && (this.additionalIdentifiers == null
              ? that.getAdditionalIdentifiers() == null
              : this.additionalIdentifiers.equals(that.getAdditionalIdentifiers()))
          && (this.enrollmentListener == null
              ? that.getEnrollmentListener() == null
              : this.enrollmentListener.equals(that.getEnrollmentListener()));
    }
    return false;
  }

  @Override
  public final Map<String, String> getAdditionalIdentifiers() {
    return additionalIdentifiers;
  }

  @Override
  public final String getApiKey() {
    return apiKey;
  }

  @Override
  public final String getAppName() {
    return appName;
  }

  @Override
  public final String getAppVersion() {
    return appVersion;
  }

  @Override
  public final DeviceConflictPolicy getDeviceConflictPolicy() {
    return deviceConflictPolicy;
  }

  @Override
  public final EnrollmentListener getEnrollmentListener() {
    return enrollmentListener;
  }

  @Override
  public final EnrollmentType getEnrollmentType() {
    return enrollmentType;
  }

  @Override
  public final String getExternalIdentifier() {
    return externalIdentifier;
  }

  @Override
  public final String getSdkVersion() {
    return sdkVersion;
  }

  @Override
  public final boolean getSkipDiscoverySignatureVerification() {
    return skipDiscoverySignatureVerification;
  }

  @Override
  public final int hashCode() {
    // Starts at 1 and, for each field in the order equals uses, multiplies by 1000003 and XORs in
    // that field's hash, with null adding 0; int overflow simply wraps. The first step gives 1 *
    // 1000003 = 1000003, which is then XORed with the enrollmentType hash.
    int h = 1;
    h *= 1000003;
    h ^= this.enrollmentType.hashCode();
    h *= 1000003;
    // Booleans add 1231 for true and 1237 for false, the same values Boolean.hashCode uses.
    h ^= this.skipDiscoverySignatureVerification ? 1231 : 1237;
    h *= 1000003;
    h ^= (apiKey == null) ? 0 : this.apiKey.hashCode();
    h *= 1000003;
    h ^= this.appName.hashCode();
    h *= 1000003;
    h ^= this.appVersion.hashCode();
    h *= 1000003;
    h ^= (deviceConflictPolicy == null) ? 0 : this.deviceConflictPolicy.hashCode();
    h *= 1000003;
    h ^= (sdkVersion == null) ? 0 : this.sdkVersion.hashCode();
    h *= 1000003;
    h ^= (externalIdentifier == null) ? 0 : this.externalIdentifier.hashCode();
    h *= 1000003;
    h ^= (additionalIdentifiers == null) ? 0 : this.additionalIdentifiers.hashCode();
    h *= 1000003;
    h ^= (enrollmentListener == null) ? 0 : this.enrollmentListener.hashCode();
    return h;
  }

  @Override
  public final String toString() {
    // Prints every field by name, apiKey and the listener included, with a null field shown as the
    // text null.
    return "EnrollmentConfig{"
        + "enrollmentType="
        + enrollmentType
        + ", "
        + "skipDiscoverySignatureVerification="
        + skipDiscoverySignatureVerification
        + ", "
        + "apiKey="
        + apiKey
        + ", "
        + "appName="
        + appName
        + ", "
        + "appVersion="
        + appVersion
        + ", "
        + "deviceConflictPolicy="
        + deviceConflictPolicy
        + ", "
        + "sdkVersion="
        + sdkVersion
        + ", "
        + "externalIdentifier="
        + externalIdentifier
        + ", "
        + "additionalIdentifiers="
        + additionalIdentifiers
        + ", "
        + "enrollmentListener="
        + enrollmentListener
        + "}";
  }

  /**
   * Collects properties one setter at a time; each setter returns this for chaining, and a later
   * call to the same setter overwrites the earlier value. build() may be called more than once and
   * builds a new config from the current values each time.
   */
  static final class EnrollmentConfigBuilderImpl extends EnrollmentConfig.Builder {
    private EnrollmentType enrollmentType;
    /**
     * Boxed so that null can mean never set, which build() reports as missing; the primitive
     * setter can never store null.
     */
    private Boolean skipDiscoverySignatureVerification;
    private String apiKey;
    private String appName;
    private String appVersion;
    private DeviceConflictPolicy deviceConflictPolicy;
    private String sdkVersion;
    private String externalIdentifier;
    private Map<String, String> additionalIdentifiers;
    private EnrollmentListener enrollmentListener;

    @Override
    public final Builder additionalIdentifiers(Map<String, String> additionalIdentifiers) {
      this.additionalIdentifiers = additionalIdentifiers;
      return this;
    }

    @Override
    public final Builder apiKey(String apiKey) {
      this.apiKey = apiKey;
      return this;
    }

    @Override
    public final Builder appName(String appName) {
      // Required properties reject null at the setter with a NullPointerException that names the
      // property, so a required field can stay unset only if its setter was never called.
      if (appName == null) {
        throw new NullPointerException("Null appName");
      }
      this.appName = appName;
      return this;
    }

    @Override
    public final Builder appVersion(String appVersion) {
      if (appVersion == null) {
        throw new NullPointerException("Null appVersion");
      }
      this.appVersion = appVersion;
      return this;
    }

    @Override
    public final EnrollmentConfig build() {
      // Appends a space and the name of each unset required property. With enrollmentType and
      // appVersion unset, the message reads Missing required properties: enrollmentType
      // appVersion; optional properties are never checked.
      String missing = "";
      if (this.enrollmentType == null) {
        missing += " enrollmentType";
      }
      if (this.skipDiscoverySignatureVerification == null) {
        missing += " skipDiscoverySignatureVerification";
      }
      if (this.appName == null) {
        missing += " appName";
      }
      if (this.appVersion == null) {
        missing += " appVersion";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // Optional properties that were never set are passed as null.
      return new EnrollmentConfigImpl(
          this.enrollmentType,
          this.skipDiscoverySignatureVerification,
          this.apiKey,
          this.appName,
          this.appVersion,
          this.deviceConflictPolicy,
          this.sdkVersion,
          this.externalIdentifier,
          this.additionalIdentifiers,
          this.enrollmentListener);
    }

    @Override
    public final Builder deviceConflictPolicy(DeviceConflictPolicy deviceConflictPolicy) {
      // Optional, so null is accepted and simply clears any earlier value.
      this.deviceConflictPolicy = deviceConflictPolicy;
      return this;
    }

    @Override
    public final Builder enrollmentListener(EnrollmentListener enrollmentListener) {
      this.enrollmentListener = enrollmentListener;
      return this;
    }

    @Override
    public final Builder enrollmentType(EnrollmentType enrollmentType) {
      if (enrollmentType == null) {
        throw new NullPointerException("Null enrollmentType");
      }
      this.enrollmentType = enrollmentType;
      return this;
    }

    @Override
    public final Builder externalIdentifier(String externalIdentifier) {
      this.externalIdentifier = externalIdentifier;
      return this;
    }

    @Override
    public final Builder sdkVersion(String sdkVersion) {
      this.sdkVersion = sdkVersion;
      return this;
    }

    @Override
    public final Builder skipDiscoverySignatureVerification(
        boolean skipDiscoverySignatureVerification) {
      // Autoboxes the primitive argument, which makes the field non-null and satisfies the check
      // in build().
      this.skipDiscoverySignatureVerification = skipDiscoverySignatureVerification;
      return this;
    }
  }
}
