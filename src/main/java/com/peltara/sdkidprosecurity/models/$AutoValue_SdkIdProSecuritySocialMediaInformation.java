/*
 * Holds one social media entry as an immutable value: an account string, a
 * SdkIdProSecuritySocialMediaService, a user-information identifier and an optional label. The
 * constructor rejects null for everything but the label, which lets equals and hashCode call
 * methods on the other three fields directly. Builder accepts values through chaining setters, and
 * build produces an AutoValue_SdkIdProSecuritySocialMediaInformation only when the three required
 * values are all present. equals compares against any SdkIdProSecuritySocialMediaInformation by
 * way of its getters, and toString prints all four fields.
 */
package com.peltara.sdkidprosecurity.models;

abstract class $AutoValue_SdkIdProSecuritySocialMediaInformation extends SdkIdProSecuritySocialMediaInformation {

    public final String socialMediaAccount;
    public final SdkIdProSecuritySocialMediaService mediaService;
    public final String userInformationGUID;
    public final String label;

    public $AutoValue_SdkIdProSecuritySocialMediaInformation(
            String socialMediaAccount,
            SdkIdProSecuritySocialMediaService mediaService,
            String userInformationGUID,
            String label) {
        // Arguments are checked in order, so with socialMediaAccount and mediaService both null
        // the exception names socialMediaAccount only.
        if (socialMediaAccount == null) {
            throw new NullPointerException("Null socialMediaAccount");
        }
        this.socialMediaAccount = socialMediaAccount;
        if (mediaService == null) {
            throw new NullPointerException("Null mediaService");
        }
        this.mediaService = mediaService;
        if (userInformationGUID == null) {
            throw new NullPointerException("Null userInformationGUID");
        }
        this.userInformationGUID = userInformationGUID;
        // label is stored without a check and may be null.
        this.label = label;
    }

    @Override
    public final String getSocialMediaAccount() {
        return socialMediaAccount;
    }

    @Override
    public final SdkIdProSecuritySocialMediaService getMediaService() {
        return mediaService;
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
        // Fields print in declaration order; mediaService prints through its own toString, and a
        // null label prints as label=null.
        return "SdkIdProSecuritySocialMediaInformation{"
                + "socialMediaAccount=" + socialMediaAccount + ", "
                + "mediaService=" + mediaService + ", "
                + "userInformationGUID=" + userInformationGUID + ", "
                + "label=" + label
                + "}";
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof SdkIdProSecuritySocialMediaInformation) {
            SdkIdProSecuritySocialMediaInformation that = (SdkIdProSecuritySocialMediaInformation) o;
            // mediaService is compared with its equals method; only label needs the null-aware
            // branch.
            return (this.socialMediaAccount.equals(that.getSocialMediaAccount()))
                    && (this.mediaService.equals(that.getMediaService()))
                    && (this.userInformationGUID.equals(that.getUserInformationGUID()))
                    && ((this.label == null) ? (that.getLabel() == null) : this.label.equals(that.getLabel()));
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Starting at 1, each field is mixed in by multiplying by 1000003 and then XOR-ing its
        // hash, so reordering the fields changes the result. Overflow wraps silently, and a null
        // label adds 0. With socialMediaAccount "a" (hash 97), the first step gives 1000003 ^ 97 =
        // 999970.
        int h = 1;
        h *= 1000003;
        h ^= this.socialMediaAccount.hashCode();
        h *= 1000003;
        h ^= this.mediaService.hashCode();
        h *= 1000003;
        h ^= this.userInformationGUID.hashCode();
        h *= 1000003;
        h ^= (this.label == null) ? 0 : this.label.hashCode();
        return h;
    }

    /**
     * Mutable; build copies the current field values into a new instance and leaves the builder
     * usable for more builds, and the setters return this for chaining.
     */
    public static class Builder extends SdkIdProSecuritySocialMediaInformation.Builder {
        public String socialMediaAccount;
        public SdkIdProSecuritySocialMediaService mediaService;
        public String userInformationGUID;
        public String label;
        @Override
        public final SdkIdProSecuritySocialMediaInformation.Builder setSocialMediaAccount(String socialMediaAccount) {
            if (socialMediaAccount == null) {
                throw new NullPointerException("Null socialMediaAccount");
            }
            this.socialMediaAccount = socialMediaAccount;
            return this;
        }
        @Override
        public final SdkIdProSecuritySocialMediaInformation.Builder setMediaService(SdkIdProSecuritySocialMediaService mediaService) {
            // A null service fails here, at the call that supplies it.
            if (mediaService == null) {
                throw new NullPointerException("Null mediaService");
            }
            this.mediaService = mediaService;
            return this;
        }
        @Override
        public final SdkIdProSecuritySocialMediaInformation.Builder setUserInformationGUID(String userInformationGUID) {
            if (userInformationGUID == null) {
                throw new NullPointerException("Null userInformationGUID");
            }
            this.userInformationGUID = userInformationGUID;
            return this;
        }
        @Override
        public final SdkIdProSecuritySocialMediaInformation.Builder setLabel(String label) {
            // Accepts null, which clears any earlier label.
            this.label = label;
            return this;
        }
        @Override
        public final SdkIdProSecuritySocialMediaInformation build() {
            // The builder fields are public, so a value written straight into a field skips the
            // setter checks; this test catches required fields left null that way.
            if (this.socialMediaAccount == null
                    || this.mediaService == null
                    || this.userInformationGUID == null) {
                // Lists every absent required name, e.g. an empty builder gives "Missing required
                // properties: socialMediaAccount mediaService userInformationGUID".
                StringBuilder missing = new StringBuilder();
                if (this.socialMediaAccount == null) {
                    missing.append(" socialMediaAccount");
                }
                if (this.mediaService == null) {
                    missing.append(" mediaService");
                }
                if (this.userInformationGUID == null) {
                    missing.append(" userInformationGUID");
                }
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            return new AutoValue_SdkIdProSecuritySocialMediaInformation(
                    this.socialMediaAccount,
                    this.mediaService,
                    this.userInformationGUID,
                    this.label);
        }
    }

}
