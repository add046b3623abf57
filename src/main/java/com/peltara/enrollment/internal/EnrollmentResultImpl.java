/*
 * Holds one immutable enrollment outcome and the builder that fills it in. All ten fields are
 * optional: build() passes whatever was set, and null for anything left alone, to the private
 * constructor with no checks. A null errorType marks success through EnrollmentResult.isSuccess(),
 * and EnrollmentResult.builder() starts the builder with errorType(null), so a result with no
 * error set counts as successful. toString comes from EnrollmentResult, which masks the tokens,
 * device id and dual enrollment code, while equals and hashCode here compare and hash all ten
 * fields, nulls included.
 */
package com.peltara.enrollment.internal;

import com.peltara.enrollment.EnrollmentConfig;

final class EnrollmentResultImpl extends EnrollmentResult {
  private final ErrorType errorType;
  private final String keymasterToken;
  private final String deviceGuid;
  private final String tenantName;
  private final String tenantGuid;
  private final String accessToken;
  private final String refreshToken;
  private final String retryAfterValue;
  private final EnrollmentConfig.EnrollmentType enrollmentType;
  private final String dualEnrollmentCode;

  /**
   * Only EnrollmentResultBuilderImpl.build() calls this; any argument may be null.
   */
  private EnrollmentResultImpl(
      ErrorType errorType,
      String keymasterToken,
      String deviceGuid,
      String tenantName,
      String tenantGuid,
      String accessToken,
      String refreshToken,
      String retryAfterValue,
      EnrollmentConfig.EnrollmentType enrollmentType,
      String dualEnrollmentCode) {
    this.errorType = errorType;
    this.keymasterToken = keymasterToken;
    this.deviceGuid = deviceGuid;
    this.tenantName = tenantName;
    this.tenantGuid = tenantGuid;
    this.accessToken = accessToken;
    this.refreshToken = refreshToken;
    this.retryAfterValue = retryAfterValue;
    this.enrollmentType = enrollmentType;
    this.dualEnrollmentCode = dualEnrollmentCode;
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Compares through the other object's getters, so any EnrollmentResult subclass with the same
    // ten values is equal, including the token fields that toString hides.
    if (o instanceof EnrollmentResult) {
      EnrollmentResult that = (EnrollmentResult) o;
      // Each field matches when both sides are null or equals() holds, so two successes with every
      // other field unset are equal.
      return (this.errorType == null
              ? that.getErrorType() == null
              : this.errorType.equals(that.getErrorType()))
          && (this.keymasterToken == null
              ? that.getKeymasterToken() == null
              : this.keymasterToken.equals(that.getKeymasterToken()))
          && (this.deviceGuid == null
              ? that.getDeviceGuid() == null
              : this.deviceGuid.equals(that.getDeviceGuid()))
          && (this.tenantName == null
              ? that.getTenantName() == null
              : this.tenantName.equals(that.getTenantName()))
          && (this.tenantGuid == null
              ? that.getTenantGuid() == null
              : this.tenantGuid.equals(that.getTenantGuid()))
          && (this.accessToken == null
              ? that.getAccessToken() == null
              : this.accessToken.equals(that.getAccessToken()))
          && (this.refreshToken == null
              ? that.getRefreshToken() == null
              : this.refreshToken.equals(that.getRefreshToken()))
          && (this.retryAfterValue == null
              ? that.getRetryAfterValue() == null
              : this.retryAfterValue.equals(that.getRetryAfterValue()))
          && (this.enrollmentType == null
              ? that.getEnrollmentType() == null
              : this.enrollmentType.equals(that.getEnrollmentType()))
          && (this.dualEnrollmentCode == null
              ? that.getDualEnrollmentCode() == null
              : this.dualEnrollmentCode.equals(that.getDualEnrollmentCode()));
    }
    return false;
  }

  @Override
  public final String getAccessToken() {
    return accessToken;
  }

  @Override
  public final String getDeviceGuid() {
    return deviceGuid;
  }

  @Override
  public final String getDualEnrollmentCode() {
    return dualEnrollmentCode;
  }

  @Override
  public final EnrollmentConfig.EnrollmentType getEnrollmentType() {
    return enrollmentType;
  }

  /**
   * Null here is the success signal read by isSuccess(), and errorTypeName() turns it into
   * unknown-error.
   */
  @Override
  public final ErrorType getErrorType() {
    return errorType;
  }

  @Override
  public final String getKeymasterToken() {
    return keymasterToken;
  }

  @Override
  public final String getRefreshToken() {
    return refreshToken;
  }

  /**
   * Kept as the raw string given to the builder; nothing here parses it into a number.
   */
  @Override
  public final String getRetryAfterValue() {
    return retryAfterValue;
  }

  @Override
  public final String getTenantGuid() {
    return tenantGuid;
  }

  @Override
  public final String getTenantName() {
    return tenantName;
  }

  @Override
  public final int hashCode() {
    // Same scheme as the config hash: start at 1, then for each field multiply by 1000003 and XOR
    // its hash, using 0 for null. A result with every field null therefore hashes to 1000003 to
    // the tenth power, wrapped to int.
    int h = 1;
    h *= 1000003;
    h ^= (errorType == null) ? 0 : this.errorType.hashCode();
    h *= 1000003;
    h ^= (keymasterToken == null) ? 0 : this.keymasterToken.hashCode();
    h *= 1000003;
    h ^= (deviceGuid == null) ? 0 : this.deviceGuid.hashCode();
    h *= 1000003;
    h ^= (tenantName == null) ? 0 : this.tenantName.hashCode();
    h *= 1000003;
    h ^= (tenantGuid == null) ? 0 : this.tenantGuid.hashCode();
    h *= 1000003;
    h ^= (accessToken == null) ? 0 : this.accessToken.hashCode();
    h *= 1000003;
    h ^= (refreshToken == null) ? 0 : this.refreshToken.hashCode();
    h *= 1000003;
    h ^= (retryAfterValue == null) ? 0 : this.retryAfterValue.hashCode();
    h *= 1000003;
    h ^= (enrollmentType == null) ? 0 : this.enrollmentType.hashCode();
    h *= 1000003;
    h ^= (dualEnrollmentCode == null) ? 0 : this.dualEnrollmentCode.hashCode();
    return h;
  }

  /**
   * Holds pending values with no required properties and no validation; setters return this for
   * chaining, and a repeated setter call overwrites the earlier value.
   */
  static final class EnrollmentResultBuilderImpl extends Builder {
    private ErrorType errorType;
    private String keymasterToken;
    private String deviceGuid;
    private String tenantName;
    private String tenantGuid;
    private String accessToken;
    private String refreshToken;
    private String retryAfterValue;
    private EnrollmentConfig.EnrollmentType enrollmentType;
    private String dualEnrollmentCode;

    @Override
    public final Builder accessToken(String accessToken) {
      this.accessToken = accessToken;
      return this;
    }

    @Override
    public final EnrollmentResult build() {
      // Each call builds a new result from the current values, so the builder can be reused after
      // changing a field.
      return new EnrollmentResultImpl(
          this.errorType,
          this.keymasterToken,
          this.deviceGuid,
          this.tenantName,
          this.tenantGuid,
          this.accessToken,
          this.refreshToken,
          this.retryAfterValue,
          this.enrollmentType,
          this.dualEnrollmentCode);
    }

    @Override
    public final Builder deviceGuid(String deviceGuid) {
      this.deviceGuid = deviceGuid;
      return this;
    }

    @Override
    public final Builder dualEnrollmentCode(String dualEnrollmentCode) {
      this.dualEnrollmentCode = dualEnrollmentCode;
      return this;
    }

    @Override
    public final Builder enrollmentType(EnrollmentConfig.EnrollmentType enrollmentType) {
      this.enrollmentType = enrollmentType;
      return this;
    }

    @Override
    public final Builder errorType(ErrorType errorType) {
      // A non-null type makes the built result a failure; passing null, as
      // EnrollmentResult.builder() does, keeps it a success.
      this.errorType = errorType;
      return this;
    }

    @Override
    public final Builder keymasterToken(String keymasterToken) {
      this.keymasterToken = keymasterToken;
      return this;
    }

    @Override
    public final Builder refreshToken(String refreshToken) {
      this.refreshToken = refreshToken;
      return this;
    }

    @Override
    public final Builder retryAfterValue(String retryAfterValue) {
      this.retryAfterValue = retryAfterValue;
      return this;
    }

    @Override
    public final Builder tenantGuid(String tenantGuid) {
      this.tenantGuid = tenantGuid;
      return this;
    }

    @Override
    public final Builder tenantName(String tenantName) {
      this.tenantName = tenantName;
      return this;
    }
  }
}
