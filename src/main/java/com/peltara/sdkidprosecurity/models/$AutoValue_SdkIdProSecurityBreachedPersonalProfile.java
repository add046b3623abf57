/*
 * Holds one person's breach results as ten lists, one per kind of identifier, where each element
 * records how one item of that kind matched breach data. The Builder gathers the lists through
 * chained setters, and build() passes all ten to the concrete subclass constructor. That call
 * reaches this class's constructor, and the getters, equals and hashCode then read the same ten
 * final fields. No list is checked for null here, so any property may be absent, and equals and
 * hashCode treat null as a value of its own instead of failing.
 */
package com.peltara.sdkidprosecurity.models;

import java.util.List;

abstract class $AutoValue_SdkIdProSecurityBreachedPersonalProfile extends SdkIdProSecurityBreachedPersonalProfile {

  /**
   * Each list field is public and final: it is fixed at construction, can be read directly or
   * through its getter, and holds the list exactly as passed to this constructor, with no copy or
   * null check.
   */
  public final List<SdkIdProSecurityUserBreachInformation> emailAddresses;

  public final List<SdkIdProSecurityPhoneUserBreachInformation> phoneNumbers;

  public final List<SdkIdProSecurityMedicalUserBreachInformation> medicalIds;

  public final List<SdkIdProSecurityNationalUserBreachInformation> nationalIds;

  /**
   * creditCards, driversLicenses and userAccounts share the plain element type used by
   * emailAddresses, while the other lists use a kind-specific element type.
   */
  public final List<SdkIdProSecurityUserBreachInformation> creditCards;

  public final List<SdkIdProSecurityUserBreachInformation> driversLicenses;

  public final List<SdkIdProSecurityBankUserBreachInformation> bankAccounts;

  public final List<SdkIdProSecurityPassportUserBreachInformation> passports;

  public final List<SdkIdProSecurityUserBreachInformation> userAccounts;

  public final List<SdkIdProSecuritySocialMediaUserBreachInformation> socialMediaAccounts;

  /**
   * Parameters arrive in the same order build() passes them. Swapping two arguments with the same
   * element type, such as creditCards and driversLicenses, still compiles but files the data under
   * the wrong property.
   */
  public $AutoValue_SdkIdProSecurityBreachedPersonalProfile(
      List<SdkIdProSecurityUserBreachInformation> emailAddresses,
      List<SdkIdProSecurityPhoneUserBreachInformation> phoneNumbers,
      List<SdkIdProSecurityMedicalUserBreachInformation> medicalIds,
      List<SdkIdProSecurityNationalUserBreachInformation> nationalIds,
      List<SdkIdProSecurityUserBreachInformation> creditCards,
      List<SdkIdProSecurityUserBreachInformation> driversLicenses,
      List<SdkIdProSecurityBankUserBreachInformation> bankAccounts,
      List<SdkIdProSecurityPassportUserBreachInformation> passports,
      List<SdkIdProSecurityUserBreachInformation> userAccounts,
      List<SdkIdProSecuritySocialMediaUserBreachInformation> socialMediaAccounts
  ) {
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

  @Override
  public final List<SdkIdProSecurityUserBreachInformation> getEmailAddresses() {
    return emailAddresses;
  }

  @Override
  public final List<SdkIdProSecurityPhoneUserBreachInformation> getPhoneNumbers() {
    return phoneNumbers;
  }

  @Override
  public final List<SdkIdProSecurityMedicalUserBreachInformation> getMedicalIds() {
    return medicalIds;
  }

  @Override
  public final List<SdkIdProSecurityNationalUserBreachInformation> getNationalIds() {
    return nationalIds;
  }

  @Override
  public final List<SdkIdProSecurityUserBreachInformation> getCreditCards() {
    return creditCards;
  }

  @Override
  public final List<SdkIdProSecurityUserBreachInformation> getDriversLicenses() {
    return driversLicenses;
  }

  @Override
  public final List<SdkIdProSecurityBankUserBreachInformation> getBankAccounts() {
    return bankAccounts;
  }

  @Override
  public final List<SdkIdProSecurityPassportUserBreachInformation> getPassports() {
    return passports;
  }

  @Override
  public final List<SdkIdProSecurityUserBreachInformation> getUserAccounts() {
    return userAccounts;
  }

  @Override
  public final List<SdkIdProSecuritySocialMediaUserBreachInformation> getSocialMediaAccounts() {
    return socialMediaAccounts;
  }

  /**
   * Accepts any instance of the abstract profile type and reads the other side through its
   * getters. Two separately built profiles are therefore equal when all ten lists are pairwise
   * equal or both null.
   */
  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof SdkIdProSecurityBreachedPersonalProfile) {
      SdkIdProSecurityBreachedPersonalProfile that = (SdkIdProSecurityBreachedPersonalProfile) o;
      // Null equals only null, and non-null lists compare with List.equals, which checks size and
      // element order. The same entries in a different order make the profiles unequal.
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
    // Folds the ten list hashes in field order: multiply the running value by 1000003, then XOR in
    // the next hash, with null counting as 0, so equal profiles hash alike and int overflow just
    // wraps. Example: an empty emailAddresses list has List hash 1, so the first round gives 1 *
    // 1000003 = 1000003, then 1000003 ^ 1 = 1000002.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= (emailAddresses == null) ? 0 : this.emailAddresses.hashCode();
    h$ *= 1000003;
    h$ ^= (phoneNumbers == null) ? 0 : this.phoneNumbers.hashCode();
    h$ *= 1000003;
    h$ ^= (medicalIds == null) ? 0 : this.medicalIds.hashCode();
    h$ *= 1000003;
    h$ ^= (nationalIds == null) ? 0 : this.nationalIds.hashCode();
    h$ *= 1000003;
    h$ ^= (creditCards == null) ? 0 : this.creditCards.hashCode();
    h$ *= 1000003;
    h$ ^= (driversLicenses == null) ? 0 : this.driversLicenses.hashCode();
    h$ *= 1000003;
    h$ ^= (bankAccounts == null) ? 0 : this.bankAccounts.hashCode();
    h$ *= 1000003;
    h$ ^= (passports == null) ? 0 : this.passports.hashCode();
    h$ *= 1000003;
    h$ ^= (userAccounts == null) ? 0 : this.userAccounts.hashCode();
    h$ *= 1000003;
    h$ ^= (socialMediaAccounts == null) ? 0 : this.socialMediaAccounts.hashCode();
    return h$;
  }

  /**
   * Every setter overwrites its field and returns this, so calls can be chained in any order and
   * repeated, and the last value wins. A property never set reaches build() as null.
   */
  public static class Builder extends SdkIdProSecurityBreachedPersonalProfile.Builder {
    public List<SdkIdProSecurityUserBreachInformation> emailAddresses;
    public List<SdkIdProSecurityPhoneUserBreachInformation> phoneNumbers;
    public List<SdkIdProSecurityMedicalUserBreachInformation> medicalIds;
    public List<SdkIdProSecurityNationalUserBreachInformation> nationalIds;
    public List<SdkIdProSecurityUserBreachInformation> creditCards;
    public List<SdkIdProSecurityUserBreachInformation> driversLicenses;
    public List<SdkIdProSecurityBankUserBreachInformation> bankAccounts;
    public List<SdkIdProSecurityPassportUserBreachInformation> passports;
    public List<SdkIdProSecurityUserBreachInformation> userAccounts;
    public List<SdkIdProSecuritySocialMediaUserBreachInformation> socialMediaAccounts;

    @Override
    public final SdkIdProSecurityBreachedPersonalProfile.Builder setEmailAddresses(List<SdkIdProSecurityUserBreachInformation> emailAddresses) {
      this.emailAddresses = emailAddresses;
      return this;
    }

    @Override
    public final SdkIdProSecurityBreachedPersonalProfile.Builder setPhoneNumbers(List<SdkIdProSecurityPhoneUserBreachInformation> phoneNumbers) {
      this.phoneNumbers = phoneNumbers;
      return this;
    }

    @Override
    public final SdkIdProSecurityBreachedPersonalProfile.Builder setMedicalIds(List<SdkIdProSecurityMedicalUserBreachInformation> medicalIds) {
      this.medicalIds = medicalIds;
      return this;
    }

    @Override
    public final SdkIdProSecurityBreachedPersonalProfile.Builder setNationalIds(List<SdkIdProSecurityNationalUserBreachInformation> nationalIds) {
      this.nationalIds = nationalIds;
      return this;
    }

    @Override
    public final SdkIdProSecurityBreachedPersonalProfile.Builder setCreditCards(List<SdkIdProSecurityUserBreachInformation> creditCards) {
      this.creditCards = creditCards;
      return this;
    }

    @Override
    public final SdkIdProSecurityBreachedPersonalProfile.Builder setDriversLicenses(List<SdkIdProSecurityUserBreachInformation> driversLicenses) {
      this.driversLicenses = driversLicenses;
      return this;
    }

    @Override
    public final SdkIdProSecurityBreachedPersonalProfile.Builder setBankAccounts(List<SdkIdProSecurityBankUserBreachInformation> bankAccounts) {
      this.bankAccounts = bankAccounts;
      return this;
    }

    @Override
    public final SdkIdProSecurityBreachedPersonalProfile.Builder setPassports(List<SdkIdProSecurityPassportUserBreachInformation> passports) {
      this.passports = passports;
      return this;
    }

    @Override
    public final SdkIdProSecurityBreachedPersonalProfile.Builder setUserAccounts(List<SdkIdProSecurityUserBreachInformation> userAccounts) {
      this.userAccounts = userAccounts;
      return this;
    }

    @Override
    public final SdkIdProSecurityBreachedPersonalProfile.Builder setSocialMediaAccounts(List<SdkIdProSecuritySocialMediaUserBreachInformation> socialMediaAccounts) {
      this.socialMediaAccounts = socialMediaAccounts;
      return this;
    }

    @Override
    public final SdkIdProSecurityBreachedPersonalProfile build() {
      return new AutoValue_SdkIdProSecurityBreachedPersonalProfile(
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
