/*
 * Holds a masked value, a user-information identifier and an optional label as an immutable value.
 * The constructor refuses null for the first two, which lets equals, hashCode and toString use
 * them without checks. Builder gathers values through chaining setters, and build returns an
 * AutoValue_SdkIdProSecurityUserInformation once both required fields are set. equals works with
 * any SdkIdProSecurityUserInformation by reading its getters.
 */
package com.peltara.sdkidprosecurity.models;

abstract class $AutoValue_SdkIdProSecurityUserInformation extends SdkIdProSecurityUserInformation {

    public final String maskedValue;
    public final String userInformationGUID;
    public final String label;

    public $AutoValue_SdkIdProSecurityUserInformation(
            String maskedValue,
            String userInformationGUID,
            String label) {
        // maskedValue is checked before userInformationGUID, so it is the one reported when both
        // are null.
        if (maskedValue == null) {
            throw new NullPointerException("Null maskedValue");
        }
        this.maskedValue = maskedValue;
        if (userInformationGUID == null) {
            throw new NullPointerException("Null userInformationGUID");
        }
        this.userInformationGUID = userInformationGUID;
        this.label = label;
    }

    @Override
    public final String getMaskedValue() {
        return maskedValue;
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
        // Prints the three fields in declaration order, e.g.
        // SdkIdProSecurityUserInformation{maskedValue=x, userInformationGUID=g, label=null}.
        return "SdkIdProSecurityUserInformation{"
                + "maskedValue=" + maskedValue + ", "
                + "userInformationGUID=" + userInformationGUID + ", "
                + "label=" + label
                + "}";
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof SdkIdProSecurityUserInformation) {
            SdkIdProSecurityUserInformation that = (SdkIdProSecurityUserInformation) o;
            // Only label may be null, so only it gets the null-aware comparison.
            return (this.maskedValue.equals(that.getMaskedValue()))
                    && (this.userInformationGUID.equals(that.getUserInformationGUID()))
                    && ((this.label == null) ? (that.getLabel() == null) : this.label.equals(that.getLabel()));
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Three rounds of multiplying by 1000003 and XOR-ing a field hash, with int overflow
        // wrapping; a null label adds 0. The fields match those compared in equals, so equal
        // instances share a hash.
        int h = 1;
        h *= 1000003;
        h ^= this.maskedValue.hashCode();
        h *= 1000003;
        h ^= this.userInformationGUID.hashCode();
        h *= 1000003;
        h ^= (this.label == null) ? 0 : this.label.hashCode();
        return h;
    }

    /**
     * Not reset by build, so the same builder can yield more instances; the setters return this
     * for chaining.
     */
    public static class Builder extends SdkIdProSecurityUserInformation.Builder {
        public String maskedValue;
        public String userInformationGUID;
        public String label;
        @Override
        public final SdkIdProSecurityUserInformation.Builder setMaskedValue(String maskedValue) {
            if (maskedValue == null) {
                throw new NullPointerException("Null maskedValue");
            }
            this.maskedValue = maskedValue;
            return this;
        }
        @Override
        public final SdkIdProSecurityUserInformation.Builder setUserInformationGUID(String userInformationGUID) {
            if (userInformationGUID == null) {
                throw new NullPointerException("Null userInformationGUID");
            }
            this.userInformationGUID = userInformationGUID;
            return this;
        }
        @Override
        public final SdkIdProSecurityUserInformation.Builder setLabel(String label) {
            // null is accepted and clears any label set before.
            this.label = label;
            return this;
        }
        @Override
        public final SdkIdProSecurityUserInformation build() {
            // The builder fields are public, so a null written directly into a field, bypassing
            // the setters, is caught here.
            if (this.maskedValue == null
                    || this.userInformationGUID == null) {
                // An unset userInformationGUID alone gives "Missing required properties:
                // userInformationGUID".
                StringBuilder missing = new StringBuilder();
                if (this.maskedValue == null) {
                    missing.append(" maskedValue");
                }
                if (this.userInformationGUID == null) {
                    missing.append(" userInformationGUID");
                }
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            return new AutoValue_SdkIdProSecurityUserInformation(
                    this.maskedValue,
                    this.userInformationGUID,
                    this.label);
        }
    }

}
