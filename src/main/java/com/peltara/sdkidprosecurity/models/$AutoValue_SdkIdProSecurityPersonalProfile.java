/*
 * Holds an immutable profile made of ten lists of records, one list per kind of personal data.
 * Unlike the sibling records, no field is required: the constructor, every setter and build()
 * accept null for each list, and build() never throws. toString, equals and hashCode each treat an
 * unset list as different from an empty one, so a profile with null phoneNumbers is not equal to
 * one with an empty phoneNumbers list. The Builder passes its ten fields to
 * AutoValue_SdkIdProSecurityPersonalProfile in declaration order.
 */
package com.peltara.sdkidprosecurity.models;

import java.util.List;

abstract class $AutoValue_SdkIdProSecurityPersonalProfile extends SdkIdProSecurityPersonalProfile {

  /**
   * Each field is final, but that only fixes which list is held. The list's contents are whatever
   * the caller supplied.
   */
  public final List<SdkIdProSecurityUserInformation> emailAddresses;

  public final List<SdkIdProSecurityPhoneInformation> phoneNumbers;

  public final List<SdkIdProSecurityMedicalInformation> medicalIds;

  public final List<SdkIdProSecurityNationalInformation> nationalIds;

  /**
   * emailAddresses, creditCards, driversLicenses and userAccounts share the element type
   * SdkIdProSecurityUserInformation. The compiler will not catch a list passed to the wrong one of
   * these four parameters or setters.
   */
  public final List<SdkIdProSecurityUserInformation> creditCards;

  public final List<SdkIdProSecurityUserInformation> driversLicenses;

  public final List<SdkIdProSecurityBankInformation> bankAccounts;

  public final List<SdkIdProSecurityPassportInformation> passports;

  public final List<SdkIdProSecurityUserInformation> userAccounts;

  public final List<SdkIdProSecuritySocialMediaInformation> socialMediaAccounts;

  /**
   * Stores each list reference exactly as given, with no null check and no copy. Later changes a
   * caller makes to a list it passed in show through the getters, toString, equals and hashCode.
   * Parameter order must match the build() call, because several parameters share a type.
   */
  public $AutoValue_SdkIdProSecurityPersonalProfile(
      List<SdkIdProSecurityUserInformation> emailAddresses,
      List<SdkIdProSecurityPhoneInformation> phoneNumbers,
      List<SdkIdProSecurityMedicalInformation> medicalIds,
      List<SdkIdProSecurityNationalInformation> nationalIds,
      List<SdkIdProSecurityUserInformation> creditCards,
      List<SdkIdProSecurityUserInformation> driversLicenses,
      List<SdkIdProSecurityBankInformation> bankAccounts,
      List<SdkIdProSecurityPassportInformation> passports,
      List<SdkIdProSecurityUserInformation> userAccounts,
      List<SdkIdProSecuritySocialMediaInformation> socialMediaAccounts) {
    this.emailAddresses = emailAddresses;
    this.phoneNumbers = phoneNumbers;
    this.medicalIds = medicalIds;
    this.nationalIds = nationalIds;
    this.creditCards = creditCards;
    this.driversLicenses = driversLicenses;
    this.bankAccounts = bankAccounts;
    this.passports = passports;
    this.userAccounts = userAccounts;
    this.socialMediaAccounts = socialMediaAccounts;
  }

  /**
   * Returns the stored list itself, which may be null, so callers must handle an unset list.
   */
  @Override
  public final List<SdkIdProSecurityUserInformation> getEmailAddresses() {
    return emailAddresses;
  }

  @Override
  public final List<SdkIdProSecurityPhoneInformation> getPhoneNumbers() {
    return phoneNumbers;
  }

  @Override
  public final List<SdkIdProSecurityMedicalInformation> getMedicalIds() {
    return medicalIds;
  }

  @Override
  public final List<SdkIdProSecurityNationalInformation> getNationalIds() {
    return nationalIds;
  }

  @Override
  public final List<SdkIdProSecurityUserInformation> getCreditCards() {
    return creditCards;
  }

  @Override
  public final List<SdkIdProSecurityUserInformation> getDriversLicenses() {
    return driversLicenses;
  }

  @Override
  public final List<SdkIdProSecurityBankInformation> getBankAccounts() {
    return bankAccounts;
  }

  @Override
  public final List<SdkIdProSecurityPassportInformation> getPassports() {
    return passports;
  }

  @Override
  public final List<SdkIdProSecurityUserInformation> getUserAccounts() {
    return userAccounts;
  }

  @Override
  public final List<SdkIdProSecuritySocialMediaInformation> getSocialMediaAccounts() {
    return socialMediaAccounts;
  }

  /**
   * Concatenation prints an unset list as "null" and a set list through its own toString. For the
   * standard collection classes, an empty list shows as "[]", so the two cases stay
   * distinguishable in the output.
   */
  @Override
  public final String toString() {
    return "SdkIdProSecurityPersonalProfile{"
         + "emailAddresses=" + emailAddresses + ", "
         + "phoneNumbers=" + phoneNumbers + ", "
         + "medicalIds=" + medicalIds + ", "
         + "nationalIds=" + nationalIds + ", "
         + "creditCards=" + creditCards + ", "
         + "driversLicenses=" + driversLicenses + ", "
         + "bankAccounts=" + bankAccounts + ", "
         + "passports=" + passports + ", "
         + "userAccounts=" + userAccounts + ", "
         + "socialMediaAccounts=" + socialMediaAccounts
        + "}";
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Accepts any instance of the base type and reads it through its getters.
    if (o instanceof SdkIdProSecurityPersonalProfile) {
      SdkIdProSecurityPersonalProfile that = (SdkIdProSecurityPersonalProfile) o;
      // Each list is compared with a null-aware test: two unset lists match, but null never
      // matches an empty list. List.equals compares element by element in order, so the same
      // entries in a different order make two profiles unequal.
      return (this.emailAddresses == null ? that.getEmailAddresses() == null : this.emailAddresses.equals(that.getEmailAddresses()))
           && (this.phoneNumbers == null ? that.getPhoneNumbers() == null : this.phoneNumbers.equals(that.getPhoneNumbers()))
           && (this.medicalIds == null ? that.getMedicalIds() == null : this.medicalIds.equals(that.getMedicalIds()))
           && (this.nationalIds == null ? that.getNationalIds() == null : this.nationalIds.equals(that.getNationalIds()))
           && (this.creditCards == null ? that.getCreditCards() == null : this.creditCards.equals(that.getCreditCards()))
           && (this.driversLicenses == null ? that.getDriversLicenses() == null : this.driversLicenses.equals(that.getDriversLicenses()))
           && (this.bankAccounts == null ? that.getBankAccounts() == null : this.bankAccounts.equals(that.getBankAccounts()))
           && (this.passports == null ? that.getPassports() == null : this.passports.equals(that.getPassports()))
           && (this.userAccounts == null ? that.getUserAccounts() == null : this.userAccounts.equals(that.getUserAccounts()))
           && (this.socialMediaAccounts == null ? that.getSocialMediaAccounts() == null : this.socialMediaAccounts.equals(that.getSocialMediaAccounts()));
    }
    return false;
  }

  @Override
  public final int hashCode() {
    // Applies the same multiply-by-1000003-then-XOR folding over all ten lists in declaration
    // order, wrapping on int overflow. A null list adds 0, while an empty list adds its List hash
    // of 1, which keeps hashCode consistent with equals. For example, with emailAddresses null,
    // the running value after the first field is 1000003 XOR 0 = 1000003.
    int h = 1;
    h *= 1000003;
    h ^= (emailAddresses == null) ? 0 : this.emailAddresses.hashCode();
    h *= 1000003;
    h ^= (phoneNumbers == null) ? 0 : this.phoneNumbers.hashCode();
    h *= 1000003;
    h ^= (medicalIds == null) ? 0 : this.medicalIds.hashCode();
    h *= 1000003;
    h ^= (nationalIds == null) ? 0 : this.nationalIds.hashCode();
    h *= 1000003;
    h ^= (creditCards == null) ? 0 : this.creditCards.hashCode();
    h *= 1000003;
    h ^= (driversLicenses == null) ? 0 : this.driversLicenses.hashCode();
    h *= 1000003;
    h ^= (bankAccounts == null) ? 0 : this.bankAccounts.hashCode();
    h *= 1000003;
    h ^= (passports == null) ? 0 : this.passports.hashCode();
    h *= 1000003;
    h ^= (userAccounts == null) ? 0 : this.userAccounts.hashCode();
    h *= 1000003;
    h ^= (socialMediaAccounts == null) ? 0 : this.socialMediaAccounts.hashCode();
    return h;
  }

  /**
   * Collects lists through chained setters that each return this. None of them rejects null, so
   * calling a setter with null clears a value set earlier.
   */
  public static class Builder extends SdkIdProSecurityPersonalProfile.Builder {
    public List<SdkIdProSecurityUserInformation> emailAddresses;
    public List<SdkIdProSecurityPhoneInformation> phoneNumbers;
    public List<SdkIdProSecurityMedicalInformation> medicalIds;
    public List<SdkIdProSecurityNationalInformation> nationalIds;
    public List<SdkIdProSecurityUserInformation> creditCards;
    public List<SdkIdProSecurityUserInformation> driversLicenses;
    public List<SdkIdProSecurityBankInformation> bankAccounts;
    public List<SdkIdProSecurityPassportInformation> passports;
    public List<SdkIdProSecurityUserInformation> userAccounts;
    public List<SdkIdProSecuritySocialMediaInformation> socialMediaAccounts;
    @Override
    public final SdkIdProSecurityPersonalProfile.Builder setEmailAddresses(List<SdkIdProSecurityUserInformation> emailAddresses) {
      // Keeps the caller's list reference, so the built profile shares that list rather than a
      // snapshot of it.
      this.emailAddresses = emailAddresses;
      return this;
    }
    @Override
    public final SdkIdProSecurityPersonalProfile.Builder setPhoneNumbers(List<SdkIdProSecurityPhoneInformation> phoneNumbers) {
      this.phoneNumbers = phoneNumbers;
      return this;
    }
    @Override
    public final SdkIdProSecurityPersonalProfile.Builder setMedicalIds(List<SdkIdProSecurityMedicalInformation> medicalIds) {
      this.medicalIds = medicalIds;
      return this;
    }
    @Override
    public final SdkIdProSecurityPersonalProfile.Builder setNationalIds(List<SdkIdProSecurityNationalInformation> nationalIds) {
      this.nationalIds = nationalIds;
      return this;
    }
    @Override
    public final SdkIdProSecurityPersonalProfile.Builder setCreditCards(List<SdkIdProSecurityUserInformation> creditCards) {
      this.creditCards = creditCards;
      return this;
    }
    @Override
    public final SdkIdProSecurityPersonalProfile.Builder setDriversLicenses(List<SdkIdProSecurityUserInformation> driversLicenses) {
      this.driversLicenses = driversLicenses;
      return this;
    }
    @Override
    public final SdkIdProSecurityPersonalProfile.Builder setBankAccounts(List<SdkIdProSecurityBankInformation> bankAccounts) {
      this.bankAccounts = bankAccounts;
      return this;
    }
    @Override
    public final SdkIdProSecurityPersonalProfile.Builder setPassports(List<SdkIdProSecurityPassportInformation> passports) {
      this.passports = passports;
      return this;
    }
    @Override
    public final SdkIdProSecurityPersonalProfile.Builder setUserAccounts(List<SdkIdProSecurityUserInformation> userAccounts) {
      this.userAccounts = userAccounts;
      return this;
    }
    @Override
    public final SdkIdProSecurityPersonalProfile.Builder setSocialMediaAccounts(List<SdkIdProSecuritySocialMediaInformation> socialMediaAccounts) {
      this.socialMediaAccounts = socialMediaAccounts;
      return this;
    }
    @Override
    public final SdkIdProSecurityPersonalProfile build() {
      // There is no required-field check here: any list never set is passed as null. A fresh
      // Builder therefore builds a profile whose ten lists are all null.
      return new AutoValue_SdkIdProSecurityPersonalProfile(
          this.emailAddresses,
          this.phoneNumbers,
          this.medicalIds,
          this.nationalIds,
          this.creditCards,
          this.driversLicenses,
          this.bankAccounts,
          this.passports,
          this.userAccounts,
          this.socialMediaAccounts);
    }
  }

}
