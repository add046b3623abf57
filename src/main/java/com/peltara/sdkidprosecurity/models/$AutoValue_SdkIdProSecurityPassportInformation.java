/*
 * Holds one immutable passport record. Passport number, country code and userInformationGUID are
 * required, and label is optional. Values arrive through the constructor or the nested Builder,
 * whose build() checks the required fields and then constructs
 * AutoValue_SdkIdProSecurityPassportInformation. toString, equals and hashCode all cover the same
 * four fields in declaration order.
 */
package com.peltara.sdkidprosecurity.models;

abstract class $AutoValue_SdkIdProSecurityPassportInformation extends SdkIdProSecurityPassportInformation {

  public final String passportNumber;

  public final String countryCode;

  public final String userInformationGUID;

  public final String label;

  /**
   * Null checks run in parameter order, so the NullPointerException names only the first missing
   * required value. label is stored even when null.
   */
  public $AutoValue_SdkIdProSecurityPassportInformation(
      String passportNumber,
      String countryCode,
      String userInformationGUID,
      String label) {
    if (passportNumber == null) {
      throw new NullPointerException("Null passportNumber");
    }
    this.passportNumber = passportNumber;
    if (countryCode == null) {
      throw new NullPointerException("Null countryCode");
    }
    this.countryCode = countryCode;
    if (userInformationGUID == null) {
      throw new NullPointerException("Null userInformationGUID");
    }
    this.userInformationGUID = userInformationGUID;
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
  public final String getUserInformationGUID() {
    return userInformationGUID;
  }

  @Override
  public final String getLabel() {
    return label;
  }

  /**
   * Lists all four fields in declaration order. String concatenation prints an unset label as
   * "null" rather than omitting it.
   */
  @Override
  public final String toString() {
    return "SdkIdProSecurityPassportInformation{"
         + "passportNumber=" + passportNumber + ", "
         + "countryCode=" + countryCode + ", "
         + "userInformationGUID=" + userInformationGUID + ", "
         + "label=" + label
        + "}";
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Compares against any instance of the base type through its getters, not only against this
    // class.
    if (o instanceof SdkIdProSecurityPassportInformation) {
      SdkIdProSecurityPassportInformation that = (SdkIdProSecurityPassportInformation) o;
      // The required fields are known to be non-null, so they are dereferenced directly. label
      // alone needs the null-aware test, which lets two null labels match.
      return (this.passportNumber.equals(that.getPassportNumber()))
           && (this.countryCode.equals(that.getCountryCode()))
           && (this.userInformationGUID.equals(that.getUserInformationGUID()))
           && ((this.label == null) ? (that.getLabel() == null) : this.label.equals(that.getLabel()));
    }
    return false;
  }

  @Override
  public final int hashCode() {
    // Starts at 1, then for each field multiplies by 1000003 and XORs in the field's hash,
    // wrapping on int overflow. For example, the first step gives 1000003 XOR
    // passportNumber.hashCode(). A null label adds 0, consistent with equals.
    int h = 1;
    h *= 1000003;
    h ^= this.passportNumber.hashCode();
    h *= 1000003;
    h ^= this.countryCode.hashCode();
    h *= 1000003;
    h ^= this.userInformationGUID.hashCode();
    h *= 1000003;
    h ^= (label == null) ? 0 : this.label.hashCode();
    return h;
  }

  /**
   * Chained setters fill public fields that start null. Nothing is validated as a whole until
   * build().
   */
  public static class Builder extends SdkIdProSecurityPassportInformation.Builder {
    public String passportNumber;
    public String countryCode;
    public String userInformationGUID;
    public String label;
    @Override
    public final SdkIdProSecurityPassportInformation.Builder setPassportNumber(String passportNumber) {
      // Fails immediately on null, so a later build() never sees a required field that was
      // explicitly cleared.
      if (passportNumber == null) {
        throw new NullPointerException("Null passportNumber");
      }
      this.passportNumber = passportNumber;
      return this;
    }
    @Override
    public final SdkIdProSecurityPassportInformation.Builder setCountryCode(String countryCode) {
      if (countryCode == null) {
        throw new NullPointerException("Null countryCode");
      }
      this.countryCode = countryCode;
      return this;
    }
    @Override
    public final SdkIdProSecurityPassportInformation.Builder setUserInformationGUID(String userInformationGUID) {
      if (userInformationGUID == null) {
        throw new NullPointerException("Null userInformationGUID");
      }
      this.userInformationGUID = userInformationGUID;
      return this;
    }
    @Override
    public final SdkIdProSecurityPassportInformation.Builder setLabel(String label) {
      // label is optional, so null is stored without complaint.
      this.label = label;
      return this;
    }
    @Override
    public final SdkIdProSecurityPassportInformation build() {
      // Gathers every unset required name into one message rather than stopping at the first. With
      // only userInformationGUID unset, it throws "Missing required properties:
      // userInformationGUID".
      String missing = "";
      if (passportNumber == null) {
        missing += " passportNumber";
      }
      if (countryCode == null) {
        missing += " countryCode";
      }
      if (userInformationGUID == null) {
        missing += " userInformationGUID";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_SdkIdProSecurityPassportInformation(
          this.passportNumber,
          this.countryCode,
          this.userInformationGUID,
          this.label);
    }
  }

}
