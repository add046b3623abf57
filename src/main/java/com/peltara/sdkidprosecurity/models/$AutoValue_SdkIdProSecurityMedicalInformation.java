/*
 * Holds one medical identifier record: a required medical ID and a required user-information GUID,
 * plus an optional health provider and label. The Builder's setters reject a null required value
 * at once, build() reports any required value that was never set, and the constructor rejects null
 * from direct callers. toString, equals and hashCode use the same four fields.
 */
package com.peltara.sdkidprosecurity.models;

abstract class $AutoValue_SdkIdProSecurityMedicalInformation extends SdkIdProSecurityMedicalInformation {

  public final String medicalId;

  public final String healthProvider;

  public final String userInformationGUID;

  public final String label;

  public $AutoValue_SdkIdProSecurityMedicalInformation(
      String medicalId,
      String healthProvider,
      String userInformationGUID,
      String label
  ) {
    // Checks run in parameter order, so when both required values are null the exception names
    // medicalId.
    if (medicalId == null) {
      throw new NullPointerException("Null medicalId");
    }
    this.medicalId = medicalId;
    this.healthProvider = healthProvider;
    if (userInformationGUID == null) {
      throw new NullPointerException("Null userInformationGUID");
    }
    this.userInformationGUID = userInformationGUID;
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
  public final String getUserInformationGUID() {
    return userInformationGUID;
  }

  @Override
  public final String getLabel() {
    return label;
  }

  @Override
  public final String toString() {
    // String concatenation prints an absent optional field as null, e.g. medicalId=M1,
    // healthProvider=null, userInformationGUID=G1, label=null.
    return "SdkIdProSecurityMedicalInformation{"
        + "medicalId=" + medicalId + ", "
        + "healthProvider=" + healthProvider + ", "
        + "userInformationGUID=" + userInformationGUID + ", "
        + "label=" + label
        + "}";
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof SdkIdProSecurityMedicalInformation) {
      SdkIdProSecurityMedicalInformation that = (SdkIdProSecurityMedicalInformation) o;
      // The required fields are known to be non-null here, so they call equals directly; only the
      // two optional fields need the null-equals-null test.
      return (this.medicalId.equals(that.getMedicalId()))
           && (this.healthProvider == null ? that.getHealthProvider() == null : this.healthProvider.equals(that.getHealthProvider()))
           && (this.userInformationGUID.equals(that.getUserInformationGUID()))
           && (this.label == null ? that.getLabel() == null : this.label.equals(that.getLabel()));
    }
    return false;
  }

  @Override
  public final int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    // Uses the same multiply-by-1000003-then-XOR fold as the other records. A null optional field
    // adds 0, so a record with no label ends on the bare product of the last multiply.
    h$ ^= medicalId.hashCode();
    h$ *= 1000003;
    h$ ^= (healthProvider == null) ? 0 : this.healthProvider.hashCode();
    h$ *= 1000003;
    h$ ^= userInformationGUID.hashCode();
    h$ *= 1000003;
    h$ ^= (label == null) ? 0 : this.label.hashCode();
    return h$;
  }

  public static class Builder extends SdkIdProSecurityMedicalInformation.Builder {
    public String medicalId;
    public String healthProvider;
    public String userInformationGUID;
    public String label;

    @Override
    public final SdkIdProSecurityMedicalInformation.Builder setMedicalId(String medicalId) {
      // Because null is rejected here, build() can only find a required value missing if its
      // setter was never called.
      if (medicalId == null) {
        throw new NullPointerException("Null medicalId");
      }
      this.medicalId = medicalId;
      return this;
    }

    @Override
    public final SdkIdProSecurityMedicalInformation.Builder setHealthProvider(String healthProvider) {
      this.healthProvider = healthProvider;
      return this;
    }

    @Override
    public final SdkIdProSecurityMedicalInformation.Builder setUserInformationGUID(String userInformationGUID) {
      if (userInformationGUID == null) {
        throw new NullPointerException("Null userInformationGUID");
      }
      this.userInformationGUID = userInformationGUID;
      return this;
    }

    @Override
    public final SdkIdProSecurityMedicalInformation.Builder setLabel(String label) {
      this.label = label;
      return this;
    }

    @Override
    public final SdkIdProSecurityMedicalInformation build() {
      // Collects the names of all unset required fields before failing, so one exception lists
      // every gap. With neither field set the message is "Missing required properties: medicalId
      // userInformationGUID".
      String missing = "";
      if (this.medicalId == null) {
        missing += " medicalId";
      }
      if (this.userInformationGUID == null) {
        missing += " userInformationGUID";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_SdkIdProSecurityMedicalInformation(
          this.medicalId,
          this.healthProvider,
          this.userInformationGUID,
          this.label);
    }
  }

}
