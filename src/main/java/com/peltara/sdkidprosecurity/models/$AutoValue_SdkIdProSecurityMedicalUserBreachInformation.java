/*
 * Records how one medical identifier matched breach data: a required medical ID and a required
 * integer match confidence, plus an optional health provider and label. The constructor and the
 * Builder setters both reject null for the two required values. build() names any required value
 * never set before it constructs the concrete record, and equals and hashCode cover all four
 * fields.
 */
package com.peltara.sdkidprosecurity.models;

abstract class $AutoValue_SdkIdProSecurityMedicalUserBreachInformation extends SdkIdProSecurityMedicalUserBreachInformation {

  public final String medicalId;

  public final String healthProvider;

  /**
   * This is a boxed Integer but is never null once the record is built. No range is checked, so
   * any int value is accepted.
   */
  public final Integer matchConfidence;

  public final String label;

  public $AutoValue_SdkIdProSecurityMedicalUserBreachInformation(
      String medicalId,
      String healthProvider,
      Integer matchConfidence,
      String label
  ) {
    if (medicalId == null) {
      throw new NullPointerException("Null medicalId");
    }
    this.medicalId = medicalId;
    this.healthProvider = healthProvider;
    // This check comes after the one for medicalId, so when both are null the message names
    // medicalId.
    if (matchConfidence == null) {
      throw new NullPointerException("Null matchConfidence");
    }
    this.matchConfidence = matchConfidence;
    this.label = label;
  }

  @Override
  public final String getMedicalId() {
    return medicalId;
  }

  @Override
  public final String getHealthProvider() {
    return healthProvider;
  }

  @Override
  public final Integer getMatchConfidence() {
    return matchConfidence;
  }

  @Override
  public final String getLabel() {
    return label;
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof SdkIdProSecurityMedicalUserBreachInformation) {
      SdkIdProSecurityMedicalUserBreachInformation that = (SdkIdProSecurityMedicalUserBreachInformation) o;
      return (this.medicalId.equals(that.getMedicalId()))
           && (this.healthProvider == null ? that.getHealthProvider() == null : this.healthProvider.equals(that.getHealthProvider()))
           && (this.matchConfidence.equals(that.getMatchConfidence()))
           && (this.label == null ? that.getLabel() == null : this.label.equals(that.getLabel()));
    }
    return false;
  }

  @Override
  public final int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= medicalId.hashCode();
    h$ *= 1000003;
    h$ ^= (healthProvider == null) ? 0 : this.healthProvider.hashCode();
    h$ *= 1000003;
    // An Integer's hash is its int value, so a confidence of 80 XORs in exactly 80 at this step.
    h$ ^= matchConfidence.hashCode();
    h$ *= 1000003;
    h$ ^= (label == null) ? 0 : this.label.hashCode();
    return h$;
  }

  public static class Builder extends SdkIdProSecurityMedicalUserBreachInformation.Builder {
    public String medicalId;
    public String healthProvider;
    public Integer matchConfidence;
    public String label;

    @Override
    public final SdkIdProSecurityMedicalUserBreachInformation.Builder setMedicalId(String medicalId) {
      if (medicalId == null) {
        throw new NullPointerException("Null medicalId");
      }
      this.medicalId = medicalId;
      return this;
    }

    @Override
    public final SdkIdProSecurityMedicalUserBreachInformation.Builder setHealthProvider(String healthProvider) {
      this.healthProvider = healthProvider;
      return this;
    }

    @Override
    public final SdkIdProSecurityMedicalUserBreachInformation.Builder setMatchConfidence(Integer matchConfidence) {
      // Failing here reports the error at the call that passed null rather than later at build().
      if (matchConfidence == null) {
        throw new NullPointerException("Null matchConfidence");
      }
      this.matchConfidence = matchConfidence;
      return this;
    }

    @Override
    public final SdkIdProSecurityMedicalUserBreachInformation.Builder setLabel(String label) {
      this.label = label;
      return this;
    }

    @Override
    public final SdkIdProSecurityMedicalUserBreachInformation build() {
      // Lists every unset required property in one message; with only medicalId set it reads
      // "Missing required properties: matchConfidence".
      String missing = "";
      if (this.medicalId == null) {
        missing += " medicalId";
      }
      if (this.matchConfidence == null) {
        missing += " matchConfidence";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_SdkIdProSecurityMedicalUserBreachInformation(
          this.medicalId,
          this.healthProvider,
          this.matchConfidence,
          this.label);
    }
  }

}
