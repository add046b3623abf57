/*
 * Holds one phone entry as an immutable value: a phone number, a country code, a user-information
 * identifier and an optional label. The constructor rejects null for the first three and accepts
 * null only for the label, so equals and hashCode can call methods on those three fields without
 * further null checks. Builder collects values through chaining setters, and build turns them into
 * an AutoValue_SdkIdProSecurityPhoneInformation once the three required fields are set. equals
 * accepts any SdkIdProSecurityPhoneInformation and reads the other side through its getters, so
 * two implementations holding the same four values compare equal.
 */
package com.peltara.sdkidprosecurity.models;

abstract class $AutoValue_SdkIdProSecurityPhoneInformation extends SdkIdProSecurityPhoneInformation {

    public final String phoneNumber;
    public final String countryCode;
    public final String userInformationGUID;
    public final String label;

    public $AutoValue_SdkIdProSecurityPhoneInformation(
            String phoneNumber,
            String countryCode,
            String userInformationGUID,
            String label) {
        // Required fields are checked in declaration order, so with both phoneNumber and
        // countryCode null the exception names phoneNumber only.
        if (phoneNumber == null) {
            throw new NullPointerException("Null phoneNumber");
        }
        this.phoneNumber = phoneNumber;
        if (countryCode == null) {
            throw new NullPointerException("Null countryCode");
        }
        this.countryCode = countryCode;
        if (userInformationGUID == null) {
            throw new NullPointerException("Null userInformationGUID");
        }
        this.userInformationGUID = userInformationGUID;
        // label is the only unchecked field; a null label is stored as is.
        this.label = label;
    }

    @Override
    public final String getPhoneNumber() {
        return phoneNumber;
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
        // Prints all four fields in declaration order, with a null label shown as label=null, e.g.
        // SdkIdProSecurityPhoneInformation{phoneNumber=555, countryCode=1, userInformationGUID=g,
        // label=null}.
        return "SdkIdProSecurityPhoneInformation{"
                + "phoneNumber=" + phoneNumber + ", "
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
        if (o instanceof SdkIdProSecurityPhoneInformation) {
            SdkIdProSecurityPhoneInformation that = (SdkIdProSecurityPhoneInformation) o;
            // Only label needs the null-safe comparison; the other three fields are non-null by
            // the constructor's checks.
            return (this.phoneNumber.equals(that.getPhoneNumber()))
                    && (this.countryCode.equals(that.getCountryCode()))
                    && (this.userInformationGUID.equals(that.getUserInformationGUID()))
                    && ((this.label == null) ? (that.getLabel() == null) : this.label.equals(that.getLabel()));
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Each field is folded in by multiplying by 1000003 and XOR-ing its hash, with int
        // overflow wrapping silently, and a null label adds 0. For example, the first step with
        // phoneNumber "a" (hash 97) gives 1000003 ^ 97 = 999970. The same four fields feed equals,
        // so equal objects get equal hashes.
        int h = 1;
        h *= 1000003;
        h ^= this.phoneNumber.hashCode();
        h *= 1000003;
        h ^= this.countryCode.hashCode();
        h *= 1000003;
        h ^= this.userInformationGUID.hashCode();
        h *= 1000003;
        h ^= (this.label == null) ? 0 : this.label.hashCode();
        return h;
    }

    /**
     * Mutable and not reset by build, so one builder can produce several instances; each setter
     * returns the same builder for chaining.
     */
    public static class Builder extends SdkIdProSecurityPhoneInformation.Builder {
        public String phoneNumber;
        public String countryCode;
        public String userInformationGUID;
        public String label;
        @Override
        public final SdkIdProSecurityPhoneInformation.Builder setPhoneNumber(String phoneNumber) {
            // A null is rejected at the call rather than left for build to report.
            if (phoneNumber == null) {
                throw new NullPointerException("Null phoneNumber");
            }
            this.phoneNumber = phoneNumber;
            return this;
        }
        @Override
        public final SdkIdProSecurityPhoneInformation.Builder setCountryCode(String countryCode) {
            if (countryCode == null) {
                throw new NullPointerException("Null countryCode");
            }
            this.countryCode = countryCode;
            return this;
        }
        @Override
        public final SdkIdProSecurityPhoneInformation.Builder setUserInformationGUID(String userInformationGUID) {
            if (userInformationGUID == null) {
                throw new NullPointerException("Null userInformationGUID");
            }
            this.userInformationGUID = userInformationGUID;
            return this;
        }
        @Override
        public final SdkIdProSecurityPhoneInformation.Builder setLabel(String label) {
            // Accepts null, which clears a label set earlier.
            this.label = label;
            return this;
        }
        @Override
        public final SdkIdProSecurityPhoneInformation build() {
            // The builder fields are public and can be assigned directly, bypassing the setter
            // checks, so build checks the required ones again.
            if (this.phoneNumber == null
                    || this.countryCode == null
                    || this.userInformationGUID == null) {
                // All absent names are gathered before throwing, e.g. with only countryCode and
                // userInformationGUID unset the message is "Missing required properties:
                // countryCode userInformationGUID".
                StringBuilder missing = new StringBuilder();
                if (this.phoneNumber == null) {
                    missing.append(" phoneNumber");
                }
                if (this.countryCode == null) {
                    missing.append(" countryCode");
                }
                if (this.userInformationGUID == null) {
                    missing.append(" userInformationGUID");
                }
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            return new AutoValue_SdkIdProSecurityPhoneInformation(
                    this.phoneNumber,
                    this.countryCode,
                    this.userInformationGUID,
                    this.label);
        }
    }

}
