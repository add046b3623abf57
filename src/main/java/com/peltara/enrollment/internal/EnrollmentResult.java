package com.peltara.enrollment.internal;

import com.peltara.enrollment.EnrollmentConfig;

import org.apache.commons.lang3.StringUtils;

/**
 * Contains the results of an enrollment attempt.
 *
 * <p>On a failed enrollment, the error type is set; on success it is null.
 */
public abstract class EnrollmentResult {
  public static EnrollmentResult.Builder builder() {
    // errorType is preset to null, so a result built without an error type counts as a success.
    return new EnrollmentResultImpl.EnrollmentResultBuilderImpl().errorType(null);
  }

  public abstract String getAccessToken();

  public abstract String getDeviceGuid();

  public abstract String getDualEnrollmentCode();

  public abstract EnrollmentConfig.EnrollmentType getEnrollmentType();

  public abstract ErrorType getErrorType();

  public abstract String getKeymasterToken();

  public abstract String getRefreshToken();

  public abstract String getRetryAfterValue();

  public abstract String getTenantGuid();

  public abstract String getTenantName();

  /**
   * True if this enrollment succeeded.
   *
   * @return true if no error type is set
   */
  public boolean isSuccess() {
    // Success depends only on the error type. Tokens and GUIDs are not checked and may be null
    // even on success.
    return getErrorType() == null;
  }

  @Override
  public String toString() {
    // Tokens and the device GUID are always masked. The dual enrollment code shows the mask only
    // when it is non-empty and shows nothing otherwise. The output reveals whether a code exists
    // but never its value.
    return "EnrollmentResult{"
        + "success="
        + isSuccess()
        + ", "
        + "errorType="
        + getErrorType()
        + ", "
        + "keymasterToken=** removed **, "
        + "deviceGuid=** removed **, "
        + "tenantName="
        + getTenantName()
        + ", "
        + "tenantGuid="
        + getTenantGuid()
        + ", "
        + "accessToken=** removed **, "
        + "refreshToken=** removed **, "
        + "enrollmentType="
        + getEnrollmentType()
        + ", "
        + "dualEnrollmentCode="
        + (StringUtils.isNotEmpty(getDualEnrollmentCode()) ? "** removed **" : "")
        + ", }";
  }

  /**
   * A null error type, which isSuccess() reads as success, yields "unknown-error" here.
   */
  final String errorTypeName() {
    if (getErrorType() == null) {
      return "unknown-error";
    } else {
      return getErrorType().toString();
    }
  }

  /**
   * Constant names surface as text through toString(), in EnrollmentException messages and in
   * errorTypeName(). Renaming a constant changes that text.
   */
  public enum ErrorType {
    /** Error in provided authentication information. */
    AUTH_ERROR,

    BAD_REQUEST,

    CONFLICT,

    /** Email is invalid */
    EMAIL_INVALID,

    /** Token is expired */
    TOKEN_EXPIRED,

    FAILED,

    INVALID_APP_KEY,

    MALFORMED_CODE,

    MISSING_APP_KEY,

    MISSING_MDM_ID,

    MISSING_CLAIMS,

    MISSING_CODE,

    NOT_ACCEPTABLE,

    /** The device has no connectivity */
    NO_CONNECTIVITY,

    /** The device has connectivity but request timed out */
    CONNECTION_TIMEOUT,

    /** Outdated client */
    OUTDATED_CLIENT,

    /** Rate limited error */
    RATE_LIMITED,

    RESPONSE_ERROR,

    UNKNOWN_RESPONSE_CODE,

    USED_UP,

    /** Used to indicate that the certificate has expired. */
    CERTIFICATE_EXPIRED,

    /** Used to indicate that the certificate was invalid. */
    CERTIFICATE_INVALID,

    /** Used to indicate that the package name is invalid. */
    PACKAGE_NAME_INVALID,

    /** Used to indicate that the signing certification fingerprint is invalid */
    SIGNING_CERTIFICATE_FINGERPRINT_INVALID,

    /** Used to indicate that the platform is invalid */
    PLATFORM_INVALID,

    /** Used to indicate that the payload was invalid. */
    PAYLOAD_INVALID,

    /** Used to indicate that the OS version is not supported. */
    UNSUPPORTED_OS_VERSION,

    /** Used to indicate that the device is already activated. */
    DEVICE_ALREADY_ACTIVATED
  }

  public abstract static class Builder {
    public abstract Builder accessToken(String accessToken);

    public abstract EnrollmentResult build();

    public abstract Builder deviceGuid(String deviceGuid);

    public abstract Builder dualEnrollmentCode(String dualEnrollmentCode);

    public abstract Builder enrollmentType(EnrollmentConfig.EnrollmentType enrollmentType);

    public abstract Builder errorType(ErrorType errorType);

    public abstract Builder keymasterToken(String keymasterToken);

    public abstract Builder refreshToken(String refreshToken);

    public abstract Builder retryAfterValue(String retryAfterValue);

    public abstract Builder tenantGuid(String tenantGuid);

    public abstract Builder tenantName(String tenantName);
  }
}
