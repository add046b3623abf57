/*
 * Immutable value describing a bank account matched in a breach: account number, optional routing
 * info, a match confidence and an optional label. accountNumber and matchConfidence are required;
 * both the constructor and the Builder setters reject null for them, while routingInfo and label
 * may be null. equals and hashCode use all four fields. The Builder collects values through
 * chained setters, and build() checks the required ones before constructing
 * AutoValue_SdkIdProSecurityBankUserBreachInformation.
 */
package com.peltara.sdkidprosecurity.models;

abstract class $AutoValue_SdkIdProSecurityBankUserBreachInformation extends SdkIdProSecurityBankUserBreachInformation {

  public final String accountNumber;

  public final String routingInfo;

  /**
   * No range is checked, so any int value is accepted as a confidence.
   */
  public final Integer matchConfidence;

  public final String label;

  public $AutoValue_SdkIdProSecurityBankUserBreachInformation(String accountNumber, String routingInfo, Integer matchConfidence, String label) {
    if (accountNumber == null) {
      throw new NullPointerException("Null accountNumber");
    }
    this.accountNumber = accountNumber;
    this.routingInfo = routingInfo;
    if (matchConfidence == null) {
      throw new NullPointerException("Null matchConfidence");
    }
    this.matchConfidence = matchConfidence;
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
    // Integer.equals compares values, so two separately boxed confidences of, say, 300 still
    // match, even though == on them could be false.
    if (o instanceof SdkIdProSecurityBankUserBreachInformation) {
      SdkIdProSecurityBankUserBreachInformation that = (SdkIdProSecurityBankUserBreachInformation) o;
      return (this.accountNumber.equals(that.getAccountNumber()))
           && ((this.routingInfo == null) ? (that.getRoutingInfo() == null) : this.routingInfo.equals(that.getRoutingInfo()))
           && (this.matchConfidence.equals(that.getMatchConfidence()))
           && ((this.label == null) ? (that.getLabel() == null) : this.label.equals(that.getLabel()));
    }
    return false;
  }

  @Override
  public final int hashCode() {
    // Multiply by 1000003, then XOR in a field hash, with null counting as 0. A matchConfidence of
    // 80 contributes 80, because Integer.hashCode is the int value itself.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= accountNumber.hashCode();
    h$ *= 1000003;
    h$ ^= (routingInfo == null) ? 0 : routingInfo.hashCode();
    h$ *= 1000003;
    h$ ^= matchConfidence.hashCode();
    h$ *= 1000003;
    h$ ^= (label == null) ? 0 : label.hashCode();
    return h$;
  }

  public static class Builder extends SdkIdProSecurityBankUserBreachInformation.Builder {
    public String accountNumber;
    public String routingInfo;
    /**
     * Stays null until setMatchConfidence is called; build() uses that null to detect the missing
     * field.
     */
    public Integer matchConfidence;
    public String label;
    public Builder() {
    }
    @Override
    public final SdkIdProSecurityBankUserBreachInformation.Builder setAccountNumber(String accountNumber) {
      if (accountNumber == null) {
        throw new NullPointerException("Null accountNumber");
      }
      this.accountNumber = accountNumber;
      return this;
    }
    @Override
    public final SdkIdProSecurityBankUserBreachInformation.Builder setRoutingInfo(String routingInfo) {
      this.routingInfo = routingInfo;
      return this;
    }
    @Override
    public final SdkIdProSecurityBankUserBreachInformation.Builder setMatchConfidence(Integer matchConfidence) {
      if (matchConfidence == null) {
        throw new NullPointerException("Null matchConfidence");
      }
      this.matchConfidence = matchConfidence;
      return this;
    }
    @Override
    public final SdkIdProSecurityBankUserBreachInformation.Builder setLabel(String label) {
      this.label = label;
      return this;
    }
    @Override
    public final SdkIdProSecurityBankUserBreachInformation build() {
      // Each unset required field's name is appended with a leading space; if only matchConfidence
      // is unset, the message is "Missing required properties: matchConfidence".
      String missing = "";
      if (accountNumber == null) {
        missing += " accountNumber";
      }
      if (matchConfidence == null) {
        missing += " matchConfidence";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_SdkIdProSecurityBankUserBreachInformation(
          this.accountNumber,
          this.routingInfo,
          this.matchConfidence,
          this.label);
    }
  }

}
