/*
 * Holds a masked value, a match confidence and an optional label as an immutable value. The
 * constructor rejects null for the first two, so equals and hashCode call methods on them directly
 * and only the label is null-checked. Builder collects values through chaining setters, and build
 * creates an AutoValue_SdkIdProSecurityUserBreachInformation after checking that maskedValue and
 * matchConfidence are set. equals compares with any SdkIdProSecurityUserBreachInformation through
 * its getters.
 */
package com.peltara.sdkidprosecurity.models;

abstract class $AutoValue_SdkIdProSecurityUserBreachInformation extends SdkIdProSecurityUserBreachInformation {

    public final String maskedValue;
    public final Integer matchConfidence;
    public final String label;

    public $AutoValue_SdkIdProSecurityUserBreachInformation(
            String maskedValue,
            Integer matchConfidence,
            String label) {
        // If both required arguments are null, only maskedValue is named, because it is checked
        // first.
        if (maskedValue == null) {
            throw new NullPointerException("Null maskedValue");
        }
        this.maskedValue = maskedValue;
        if (matchConfidence == null) {
            throw new NullPointerException("Null matchConfidence");
        }
        this.matchConfidence = matchConfidence;
        this.label = label;
    }

    @Override
    public final String getMaskedValue() {
        return maskedValue;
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
        if (o instanceof SdkIdProSecurityUserBreachInformation) {
            SdkIdProSecurityUserBreachInformation that = (SdkIdProSecurityUserBreachInformation) o;
            // The comparison is value-based for all three fields, and label is null-safe.
            return (this.maskedValue.equals(that.getMaskedValue()))
                    && (this.matchConfidence.equals(that.getMatchConfidence()))
                    && ((this.label == null) ? (that.getLabel() == null) : this.label.equals(that.getLabel()));
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // With maskedValue "a" (hash 97) the first step gives 1000003 ^ 97 = 999970. That is
        // multiplied by 1000003 again, wrapping on overflow, and then the confidence, whose
        // Integer hash is its own value, is XOR-ed in, followed by the label's hash or 0 if it is
        // null.
        int h = 1;
        h *= 1000003;
        h ^= this.maskedValue.hashCode();
        h *= 1000003;
        h ^= this.matchConfidence.hashCode();
        h *= 1000003;
        h ^= (this.label == null) ? 0 : this.label.hashCode();
        return h;
    }

    /**
     * Reusable after build, since nothing is reset; the setters return this for chaining.
     */
    public static class Builder extends SdkIdProSecurityUserBreachInformation.Builder {
        public String maskedValue;
        public Integer matchConfidence;
        public String label;
        @Override
        public final SdkIdProSecurityUserBreachInformation.Builder setMaskedValue(String maskedValue) {
            if (maskedValue == null) {
                throw new NullPointerException("Null maskedValue");
            }
            this.maskedValue = maskedValue;
            return this;
        }
        @Override
        public final SdkIdProSecurityUserBreachInformation.Builder setMatchConfidence(Integer matchConfidence) {
            if (matchConfidence == null) {
                throw new NullPointerException("Null matchConfidence");
            }
            this.matchConfidence = matchConfidence;
            return this;
        }
        @Override
        public final SdkIdProSecurityUserBreachInformation.Builder setLabel(String label) {
            // Allows null, clearing an earlier label.
            this.label = label;
            return this;
        }
        @Override
        public final SdkIdProSecurityUserBreachInformation build() {
            // The builder fields are public and can be set directly, skipping the setter checks,
            // so both required fields are checked again here.
            if (this.maskedValue == null
                    || this.matchConfidence == null) {
                // With neither required field set, the message reads "Missing required properties:
                // maskedValue matchConfidence".
                StringBuilder missing = new StringBuilder();
                if (this.maskedValue == null) {
                    missing.append(" maskedValue");
                }
                if (this.matchConfidence == null) {
                    missing.append(" matchConfidence");
                }
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            return new AutoValue_SdkIdProSecurityUserBreachInformation(
                    this.maskedValue,
                    this.matchConfidence,
                    this.label);
        }
    }

}
