package com.peltara.enrollment;

import com.peltara.enrollment.internal.EnrollmentResult;

/**
 * Carries the enrollment error type together with the retry hints the caller should act on.
 */
public class EnrollmentException extends Exception {

  public static final long serialVersionUID = 1L;

  private final EnrollmentResult.ErrorType errorType;
  private final long retryAfterValue;
  private final boolean retry;
  private final boolean retrySilent;

  /**
   * @param errorType :
   *     error type defined in the EnrollmentResult.ErrorType enum
   * @param retryAfterValue :
   *     value to wait before retrying.
   * @param retry :
   *     boolean for retry
   * @param retrySilent :
   *     boolean for retrying silent
   */
  public EnrollmentException(
      EnrollmentResult.ErrorType errorType, long retryAfterValue, boolean retry, boolean retrySilent) {
    // The message is the error type's name. A null errorType throws NullPointerException here, so
    // every instance has an error type.
    super(errorType.toString());
    this.errorType = errorType;
    this.retryAfterValue = retryAfterValue;
    this.retry = retry;
    this.retrySilent = retrySilent;
  }

  public EnrollmentResult.ErrorType getErrorType() {
    return errorType;
  }

  public long getRetryAfterValue() {
    return retryAfterValue;
  }

  public boolean shouldRetry() {
    return retry;
  }

  public boolean shouldRetrySilent() {
    return retrySilent;
  }
}
