/*
 * Immutable value holding a bank account number, optional routing info, a user information GUID
 * and an optional label, with equals, hashCode and toString based on those values. accountNumber
 * and userInformationGUID must be non-null; both the constructor and their Builder setters enforce
 * this, while routingInfo and label may be null. The Builder gathers values through chained
 * setters. build() then reports every missing required field at once before passing the values to
 * the AutoValue_SdkIdProSecurityBankInformation constructor.
 */
package com.peltara.sdkidprosecurity.models;

abstract class $AutoValue_SdkIdProSecurityBankInformation extends SdkIdProSecurityBankInformation {

  public final String accountNumber;

  public final String routingInfo;

  public final String userInformationGUID;

  public final String label;

  public $AutoValue_SdkIdProSecurityBankInformation(String accountNumber, String routingInfo, String userInformationGUID, String label) {
    if (accountNumber == null) {
      throw new NullPointerException("Null accountNumber");
    }
    this.accountNumber = accountNumber;
    this.routingInfo = routingInfo;
    if (userInformationGUID == null) {
      throw new NullPointerException("Null userInformationGUID");
    }
    this.userInformationGUID = userInformationGUID;
    this.label = label;
  }

  @Override
  public final String getAccountNumber() {
    return accountNumber;
  }

  @Override
  public final String getRoutingInfo() {
    return routingInfo;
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
    // A null optional field prints as the text "null", for example "routingInfo=null".
    return "SdkIdProSecurityBankInformation{"
        + "accountNumber=" + accountNumber + ", "
        + "routingInfo=" + routingInfo + ", "
        + "userInformationGUID=" + userInformationGUID + ", "
        + "label=" + label
        + "}";
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any SdkIdProSecurityBankInformation can match because the other object is read only through
    // its getters, so another implementation holding the same four values is equal; the two
    // optional fields are compared null-safely.
    if (o instanceof SdkIdProSecurityBankInformation) {
      SdkIdProSecurityBankInformation that = (SdkIdProSecurityBankInformation) o;
      return (this.accountNumber.equals(that.getAccountNumber()))
           && ((this.routingInfo == null) ? (that.getRoutingInfo() == null) : this.routingInfo.equals(that.getRoutingInfo()))
           && (this.userInformationGUID.equals(that.getUserInformationGUID()))
           && ((this.label == null) ? (that.getLabel() == null) : this.label.equals(that.getLabel()));
    }
    return false;
  }

  @Override
  public final int hashCode() {
    // Each step multiplies by 1000003 and XORs in one field's hash, with null counting as 0, so
    // field order matters and int overflow simply wraps. For example, the first two steps with
    // accountNumber "a" (hash 97) give 1000003 ^ 97 = 999970.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= accountNumber.hashCode();
    h$ *= 1000003;
    h$ ^= (routingInfo == null) ? 0 : routingInfo.hashCode();
    h$ *= 1000003;
    h$ ^= userInformationGUID.hashCode();
    h$ *= 1000003;
    h$ ^= (label == null) ? 0 : label.hashCode();
    return h$;
  }

  public static class Builder extends SdkIdProSecurityBankInformation.Builder {
    public String accountNumber;
    public String routingInfo;
    public String userInformationGUID;
    public String label;
    public Builder() {
    }
    @Override
    public final SdkIdProSecurityBankInformation.Builder setAccountNumber(String accountNumber) {
      if (accountNumber == null) {
        throw new NullPointerException("Null accountNumber");
      }
      this.accountNumber = accountNumber;
      return this;
    }
    @Override
    public final SdkIdProSecurityBankInformation.Builder setRoutingInfo(String routingInfo) {
      this.routingInfo = routingInfo;
      return this;
    }
    @Override
    public final SdkIdProSecurityBankInformation.Builder setUserInformationGUID(String userInformationGUID) {
      if (userInformationGUID == null) {
        throw new NullPointerException("Null userInformationGUID");
      }
      this.userInformationGUID = userInformationGUID;
      return this;
    }
    @Override
    public final SdkIdProSecurityBankInformation.Builder setLabel(String label) {
      this.label = label;
      return this;
    }
    @Override
    public final SdkIdProSecurityBankInformation build() {
      // The setters already reject null for the required fields, so a null here only means that
      // setter was never called. If neither was set, the message reads "Missing required
      // properties: accountNumber userInformationGUID".
      String missing = "";
      if (accountNumber == null) {
        missing += " accountNumber";
      }
      if (userInformationGUID == null) {
        missing += " userInformationGUID";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_SdkIdProSecurityBankInformation(
          this.accountNumber,
          this.routingInfo,
          this.userInformationGUID,
          this.label);
    }
  }

}
