/*
 * Holds one immutable national-ID breach record. Identity number, country code and match
 * confidence are required, and label is optional. Callers reach the constructor directly or
 * through the nested Builder: its setters collect values, and build() checks the required ones
 * before constructing AutoValue_SdkIdProSecurityNationalUserBreachInformation. equals and hashCode
 * both cover all four fields, so two records with equal values act as the same key in hash-based
 * collections.
 */
package com.peltara.sdkidprosecurity.models;

abstract class $AutoValue_SdkIdProSecurityNationalUserBreachInformation extends SdkIdProSecurityNationalUserBreachInformation {

  public final String identityNumber;

  public final String countryCode;

  public final Integer matchConfidence;

  public final String label;

  /**
   * Checks the required values in parameter order and throws NullPointerException naming the first
   * null one. If identityNumber and countryCode are both null, only identityNumber is reported.
   * label may be null.
   */
  public $AutoValue_SdkIdProSecurityNationalUserBreachInformation(
      String identityNumber,
      String countryCode,
      Integer matchConfidence,
      String label) {
    if (identityNumber == null) {
      throw new NullPointerException("Null identityNumber");
    }
    this.identityNumber = identityNumber;
    if (countryCode == null) {
      throw new NullPointerException("Null countryCode");
    }
    this.countryCode = countryCode;
    if (matchConfidence == null) {
      throw new NullPointerException("Null matchConfidence");
    }
    this.matchConfidence = matchConfidence;
    this.label = label;
  }

  @Override
  public final String getIdentityNumber() {
    return identityNumber;
  }

  @Override
  public final String getCountryCode() {
    return countryCode;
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
    // Accepts any instance of the base type and reads its values through the getters, so a record
    // can equal another implementation of the base type that holds the same values.
    if (o instanceof SdkIdProSecurityNationalUserBreachInformation) {
      SdkIdProSecurityNationalUserBreachInformation that = (SdkIdProSecurityNationalUserBreachInformation) o;
      // The three required fields are never null after the constructor, so they are dereferenced
      // directly. matchConfidence uses Integer.equals, so two boxed 80 values match even when they
      // are distinct objects. Only label needs the null-aware branch.
      return (this.identityNumber.equals(that.getIdentityNumber()))
           && (this.countryCode.equals(that.getCountryCode()))
           && (this.matchConfidence.equals(that.getMatchConfidence()))
           && ((this.label == null) ? (that.getLabel() == null) : this.label.equals(that.getLabel()));
    }
    return false;
  }

  @Override
  public final int hashCode() {
    // Folds each field in declaration order by multiplying the running value by 1000003 and XORing
    // in that field's hash; int overflow just wraps. A null label contributes 0, which agrees with
    // equals treating two null labels as equal.
    int h = 1;
    h *= 1000003;
    h ^= this.identityNumber.hashCode();
    h *= 1000003;
    h ^= this.countryCode.hashCode();
    h *= 1000003;
    h ^= this.matchConfidence.hashCode();
    h *= 1000003;
    h ^= (label == null) ? 0 : this.label.hashCode();
    return h;
  }

  /**
   * Mutable holder whose setters each return this for chaining. Every field starts null, and
   * build() is the one place that checks all required fields together.
   */
  public static class Builder extends SdkIdProSecurityNationalUserBreachInformation.Builder {
    public String identityNumber;
    public String countryCode;
    public Integer matchConfidence;
    public String label;
    @Override
    public final SdkIdProSecurityNationalUserBreachInformation.Builder setIdentityNumber(String identityNumber) {
      // Null is rejected at once, so a required value cannot be reset to unset after it was given.
      if (identityNumber == null) {
        throw new NullPointerException("Null identityNumber");
      }
      this.identityNumber = identityNumber;
      return this;
    }
    @Override
    public final SdkIdProSecurityNationalUserBreachInformation.Builder setCountryCode(String countryCode) {
      if (countryCode == null) {
        throw new NullPointerException("Null countryCode");
      }
      this.countryCode = countryCode;
      return this;
    }
    @Override
    public final SdkIdProSecurityNationalUserBreachInformation.Builder setMatchConfidence(Integer matchConfidence) {
      if (matchConfidence == null) {
        throw new NullPointerException("Null matchConfidence");
      }
      this.matchConfidence = matchConfidence;
      return this;
    }
    @Override
    public final SdkIdProSecurityNationalUserBreachInformation.Builder setLabel(String label) {
      // Optional field: null is accepted and leaves label unset.
      this.label = label;
      return this;
    }
    @Override
    public final SdkIdProSecurityNationalUserBreachInformation build() {
      // Appends each unset required name after a space, so all gaps are reported in one exception.
      // With countryCode and matchConfidence unset, the message reads "Missing required
      // properties: countryCode matchConfidence".
      String missing = "";
      if (identityNumber == null) {
        missing += " identityNumber";
      }
      if (countryCode == null) {
        missing += " countryCode";
      }
      if (matchConfidence == null) {
        missing += " matchConfidence";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_SdkIdProSecurityNationalUserBreachInformation(
          this.identityNumber,
          this.countryCode,
          this.matchConfidence,
          this.label);
    }
  }

}
