/*
 * Holds one immutable passport breach record. Passport number, country code and match confidence
 * are required, and label is optional. The nested Builder collects values through chained setters,
 * and build() verifies the required ones before constructing
 * AutoValue_SdkIdProSecurityPassportUserBreachInformation. equals and hashCode cover all four
 * fields, so equal records hash alike.
 */
package com.peltara.sdkidprosecurity.models;

abstract class $AutoValue_SdkIdProSecurityPassportUserBreachInformation extends SdkIdProSecurityPassportUserBreachInformation {

  public final String passportNumber;

  public final String countryCode;

  public final Integer matchConfidence;

  public final String label;

  /**
   * Validates required arguments in order and throws on the first null, naming it in the message.
   * label is stored even when null.
   */
  public $AutoValue_SdkIdProSecurityPassportUserBreachInformation(
      String passportNumber,
      String countryCode,
      Integer matchConfidence,
      String label) {
    if (passportNumber == null) {
      throw new NullPointerException("Null passportNumber");
    }
    this.passportNumber = passportNumber;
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
  public final String getPassportNumber() {
    return passportNumber;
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
    // Any instance of the base type is accepted and read through its getters, so equality does not
    // depend on the concrete class.
    if (o instanceof SdkIdProSecurityPassportUserBreachInformation) {
      SdkIdProSecurityPassportUserBreachInformation that = (SdkIdProSecurityPassportUserBreachInformation) o;
      // Required fields are dereferenced without null checks because the constructor guarantees
      // them. matchConfidence is compared with Integer.equals, so equal boxed values match
      // regardless of identity. label uses the null-aware form.
      return (this.passportNumber.equals(that.getPassportNumber()))
           && (this.countryCode.equals(that.getCountryCode()))
           && (this.matchConfidence.equals(that.getMatchConfidence()))
           && ((this.label == null) ? (that.getLabel() == null) : this.label.equals(that.getLabel()));
    }
    return false;
  }

  @Override
  public final int hashCode() {
    // Multiply-by-1000003-then-XOR folding over the four fields in declaration order, with silent
    // int wraparound. A null label contributes 0, so records that equals treats as equal get equal
    // hashes.
    int h = 1;
    h *= 1000003;
    h ^= this.passportNumber.hashCode();
    h *= 1000003;
    h ^= this.countryCode.hashCode();
    h *= 1000003;
    h ^= this.matchConfidence.hashCode();
    h *= 1000003;
    h ^= (label == null) ? 0 : this.label.hashCode();
    return h;
  }

  /**
   * Builder state is plain public fields that start null. Setters return this, and only build()
   * checks completeness.
   */
  public static class Builder extends SdkIdProSecurityPassportUserBreachInformation.Builder {
    public String passportNumber;
    public String countryCode;
    public Integer matchConfidence;
    public String label;
    @Override
    public final SdkIdProSecurityPassportUserBreachInformation.Builder setPassportNumber(String passportNumber) {
      // Rejecting null here means a required field, once set, can only be replaced with another
      // non-null value.
      if (passportNumber == null) {
        throw new NullPointerException("Null passportNumber");
      }
      this.passportNumber = passportNumber;
      return this;
    }
    @Override
    public final SdkIdProSecurityPassportUserBreachInformation.Builder setCountryCode(String countryCode) {
      if (countryCode == null) {
        throw new NullPointerException("Null countryCode");
      }
      this.countryCode = countryCode;
      return this;
    }
    @Override
    public final SdkIdProSecurityPassportUserBreachInformation.Builder setMatchConfidence(Integer matchConfidence) {
      if (matchConfidence == null) {
        throw new NullPointerException("Null matchConfidence");
      }
      this.matchConfidence = matchConfidence;
      return this;
    }
    @Override
    public final SdkIdProSecurityPassportUserBreachInformation.Builder setLabel(String label) {
      // Accepts null, since label is optional.
      this.label = label;
      return this;
    }
    @Override
    public final SdkIdProSecurityPassportUserBreachInformation build() {
      // Each missing required name is appended with a leading space and all are thrown together.
      // If all three are unset, the message is "Missing required properties: passportNumber
      // countryCode matchConfidence".
      String missing = "";
      if (passportNumber == null) {
        missing += " passportNumber";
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
      return new AutoValue_SdkIdProSecurityPassportUserBreachInformation(
          this.passportNumber,
          this.countryCode,
          this.matchConfidence,
          this.label);
    }
  }

}
