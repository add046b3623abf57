/*
 * Holds one national identity record: a required identity number, country code and
 * user-information GUID, plus an optional label. Each required value is guarded in three places:
 * the constructor, its Builder setter, and build(), which lists any required value never set
 * before constructing the concrete record. toString, equals and hashCode use all four fields in
 * the same order.
 */
package com.peltara.sdkidprosecurity.models;

abstract class $AutoValue_SdkIdProSecurityNationalInformation extends SdkIdProSecurityNationalInformation {

  public final String identityNumber;

  public final String countryCode;

  public final String userInformationGUID;

  public final String label;

  public $AutoValue_SdkIdProSecurityNationalInformation(
      String identityNumber,
      String countryCode,
      String userInformationGUID,
      String label
  ) {
    // Checks run identityNumber, then countryCode, then userInformationGUID, so with several nulls
    // only the first in that order is reported.
    if (identityNumber == null) {
      throw new NullPointerException("Null identityNumber");
    }
    this.identityNumber = identityNumber;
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
  public final String getIdentityNumber() {
    return identityNumber;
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

  @Override
  public final String toString() {
    // An unset label prints as label=null; the three required fields never print null because
    // construction rejects them.
    return "SdkIdProSecurityNationalInformation{"
        + "identityNumber=" + identityNumber + ", "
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
    if (o instanceof SdkIdProSecurityNationalInformation) {
      SdkIdProSecurityNationalInformation that = (SdkIdProSecurityNationalInformation) o;
      // The three required fields compare directly and only label is compared null-safely, so a
      // labelled record never equals an unlabelled one with the same identifiers.
      return (this.identityNumber.equals(that.getIdentityNumber()))
           && (this.countryCode.equals(that.getCountryCode()))
           && (this.userInformationGUID.equals(that.getUserInformationGUID()))
           && (this.label == null ? that.getLabel() == null : this.label.equals(that.getLabel()));
    }
    return false;
  }

  @Override
  public final int hashCode() {
    // Follows the same field order as equals: each of the four hashes is mixed in after
    // multiplying by 1000003, with an absent label counting as 0, so records equal under equals
    // hash alike.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= identityNumber.hashCode();
    h$ *= 1000003;
    h$ ^= countryCode.hashCode();
    h$ *= 1000003;
    h$ ^= userInformationGUID.hashCode();
    h$ *= 1000003;
    h$ ^= (label == null) ? 0 : this.label.hashCode();
    return h$;
  }

  /**
   * Setters can be called in any order and repeated, and the last non-null value wins. A required
   * setter given null throws before assigning, so its earlier value stays in place.
   */
  public static class Builder extends SdkIdProSecurityNationalInformation.Builder {
    public String identityNumber;
    public String countryCode;
    public String userInformationGUID;
    public String label;

    @Override
    public final SdkIdProSecurityNationalInformation.Builder setIdentityNumber(String identityNumber) {
      if (identityNumber == null) {
        throw new NullPointerException("Null identityNumber");
      }
      this.identityNumber = identityNumber;
      return this;
    }

    @Override
    public final SdkIdProSecurityNationalInformation.Builder setCountryCode(String countryCode) {
      if (countryCode == null) {
        throw new NullPointerException("Null countryCode");
      }
      this.countryCode = countryCode;
      return this;
    }

    @Override
    public final SdkIdProSecurityNationalInformation.Builder setUserInformationGUID(String userInformationGUID) {
      if (userInformationGUID == null) {
        throw new NullPointerException("Null userInformationGUID");
      }
      this.userInformationGUID = userInformationGUID;
      return this;
    }

    @Override
    public final SdkIdProSecurityNationalInformation.Builder setLabel(String label) {
      this.label = label;
      return this;
    }

    @Override
    public final SdkIdProSecurityNationalInformation build() {
      // Unlike the setters, this check catches required values that were never set. With only
      // countryCode set the message is "Missing required properties: identityNumber
      // userInformationGUID".
      String missing = "";
      if (this.identityNumber == null) {
        missing += " identityNumber";
      }
      if (this.countryCode == null) {
        missing += " countryCode";
      }
      if (this.userInformationGUID == null) {
        missing += " userInformationGUID";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_SdkIdProSecurityNationalInformation(
          this.identityNumber,
          this.countryCode,
          this.userInformationGUID,
          this.label);
    }
  }

}
