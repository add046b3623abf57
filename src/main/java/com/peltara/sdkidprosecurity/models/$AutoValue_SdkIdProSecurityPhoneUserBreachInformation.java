/*
 * Holds one phone match as an immutable value: a phone number, a country code, a match confidence
 * and an optional label. The constructor rejects null for the first three, so equals and hashCode
 * use them directly and treat only the label as possibly null. Builder gathers values through
 * chaining setters, and build creates an AutoValue_SdkIdProSecurityPhoneUserBreachInformation
 * after confirming the required three are present. equals works against any
 * SdkIdProSecurityPhoneUserBreachInformation through its getters, not just this class.
 */
package com.peltara.sdkidprosecurity.models;

abstract class $AutoValue_SdkIdProSecurityPhoneUserBreachInformation extends SdkIdProSecurityPhoneUserBreachInformation {

    public final String phoneNumber;
    public final String countryCode;
    public final Integer matchConfidence;
    public final String label;

    public $AutoValue_SdkIdProSecurityPhoneUserBreachInformation(
            String phoneNumber,
            String countryCode,
            Integer matchConfidence,
            String label) {
        // Checks run in field order, so the first null argument decides which name the
        // NullPointerException carries.
        if (phoneNumber == null) {
            throw new NullPointerException("Null phoneNumber");
        }
        this.phoneNumber = phoneNumber;
        if (countryCode == null) {
            throw new NullPointerException("Null countryCode");
        }
        this.countryCode = countryCode;
        if (matchConfidence == null) {
            throw new NullPointerException("Null matchConfidence");
        }
        this.matchConfidence = matchConfidence;
        // label alone may be null.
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
        if (o instanceof SdkIdProSecurityPhoneUserBreachInformation) {
            SdkIdProSecurityPhoneUserBreachInformation that = (SdkIdProSecurityPhoneUserBreachInformation) o;
            // matchConfidence is an Integer, so it is compared by value with equals rather than by
            // reference, and two boxed 80s match even when they are different objects.
            return (this.phoneNumber.equals(that.getPhoneNumber()))
                    && (this.countryCode.equals(that.getCountryCode()))
                    && (this.matchConfidence.equals(that.getMatchConfidence()))
                    && ((this.label == null) ? (that.getLabel() == null) : this.label.equals(that.getLabel()));
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Each step multiplies by 1000003 and XORs in the next field's hash; overflow wraps
        // without error. An Integer hashes to its own value, so a confidence of 80 XORs in 80, and
        // a null label XORs in 0.
        int h = 1;
        h *= 1000003;
        h ^= this.phoneNumber.hashCode();
        h *= 1000003;
        h ^= this.countryCode.hashCode();
        h *= 1000003;
        h ^= this.matchConfidence.hashCode();
        h *= 1000003;
        h ^= (this.label == null) ? 0 : this.label.hashCode();
        return h;
    }

    /**
     * Mutable and reusable: build leaves the fields as they are, and every setter returns this for
     * chaining.
     */
    public static class Builder extends SdkIdProSecurityPhoneUserBreachInformation.Builder {
        public String phoneNumber;
        public String countryCode;
        public Integer matchConfidence;
        public String label;
        @Override
        public final SdkIdProSecurityPhoneUserBreachInformation.Builder setPhoneNumber(String phoneNumber) {
            if (phoneNumber == null) {
                throw new NullPointerException("Null phoneNumber");
            }
            this.phoneNumber = phoneNumber;
            return this;
        }
        @Override
        public final SdkIdProSecurityPhoneUserBreachInformation.Builder setCountryCode(String countryCode) {
            if (countryCode == null) {
                throw new NullPointerException("Null countryCode");
            }
            this.countryCode = countryCode;
            return this;
        }
        @Override
        public final SdkIdProSecurityPhoneUserBreachInformation.Builder setMatchConfidence(Integer matchConfidence) {
            // Rejecting null here means a null confidence fails at the setter, before build runs.
            if (matchConfidence == null) {
                throw new NullPointerException("Null matchConfidence");
            }
            this.matchConfidence = matchConfidence;
            return this;
        }
        @Override
        public final SdkIdProSecurityPhoneUserBreachInformation.Builder setLabel(String label) {
            // null is allowed and replaces any earlier label.
            this.label = label;
            return this;
        }
        @Override
        public final SdkIdProSecurityPhoneUserBreachInformation build() {
            // The public fields can be written directly, skipping the setters, so the required
            // three are checked again here.
            if (this.phoneNumber == null
                    || this.countryCode == null
                    || this.matchConfidence == null) {
                // Every unset name is appended with a leading space, e.g. a builder with only
                // phoneNumber set throws "Missing required properties: countryCode
                // matchConfidence".
                StringBuilder missing = new StringBuilder();
                if (this.phoneNumber == null) {
                    missing.append(" phoneNumber");
                }
                if (this.countryCode == null) {
                    missing.append(" countryCode");
                }
                if (this.matchConfidence == null) {
                    missing.append(" matchConfidence");
                }
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            return new AutoValue_SdkIdProSecurityPhoneUserBreachInformation(
                    this.phoneNumber,
                    this.countryCode,
                    this.matchConfidence,
                    this.label);
        }
    }

}
