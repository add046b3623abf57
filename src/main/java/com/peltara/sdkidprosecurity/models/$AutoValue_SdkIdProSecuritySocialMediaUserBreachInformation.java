/*
 * Holds one social media match as an immutable value: a user account, a
 * SdkIdProSecuritySocialMediaService, a match confidence and an optional label. The constructor
 * refuses null for the first three, so equals and hashCode treat only the label as possibly null.
 * Builder takes values through chaining setters, and build returns an
 * AutoValue_SdkIdProSecuritySocialMediaUserBreachInformation once the required three are set.
 * equals accepts any SdkIdProSecuritySocialMediaUserBreachInformation and reads its values through
 * the getters.
 */
package com.peltara.sdkidprosecurity.models;

abstract class $AutoValue_SdkIdProSecuritySocialMediaUserBreachInformation extends SdkIdProSecuritySocialMediaUserBreachInformation {

    public final String userAccount;
    public final SdkIdProSecuritySocialMediaService mediaService;
    public final Integer matchConfidence;
    public final String label;

    public $AutoValue_SdkIdProSecuritySocialMediaUserBreachInformation(
            String userAccount,
            SdkIdProSecuritySocialMediaService mediaService,
            Integer matchConfidence,
            String label) {
        // The first null among userAccount, mediaService and matchConfidence, in that order, is
        // the one reported.
        if (userAccount == null) {
            throw new NullPointerException("Null userAccount");
        }
        this.userAccount = userAccount;
        if (mediaService == null) {
            throw new NullPointerException("Null mediaService");
        }
        this.mediaService = mediaService;
        if (matchConfidence == null) {
            throw new NullPointerException("Null matchConfidence");
        }
        this.matchConfidence = matchConfidence;
        // label is stored unchecked; null is a valid value.
        this.label = label;
    }

    @Override
    public final String getUserAccount() {
        return userAccount;
    }

    @Override
    public final SdkIdProSecuritySocialMediaService getMediaService() {
        return mediaService;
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
        if (o instanceof SdkIdProSecuritySocialMediaUserBreachInformation) {
            SdkIdProSecuritySocialMediaUserBreachInformation that = (SdkIdProSecuritySocialMediaUserBreachInformation) o;
            // matchConfidence goes through Integer.equals, a value comparison that does not depend
            // on boxing identity; label is the only field that needs a null-safe test.
            return (this.userAccount.equals(that.getUserAccount()))
                    && (this.mediaService.equals(that.getMediaService()))
                    && (this.matchConfidence.equals(that.getMatchConfidence()))
                    && ((this.label == null) ? (that.getLabel() == null) : this.label.equals(that.getLabel()));
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Multiply by 1000003, then XOR in a field hash, repeated over the four fields in order;
        // int overflow wraps. A confidence of 0 and a null label both XOR in 0, but the
        // multiplications still run, so the field positions stay distinct.
        int h = 1;
        h *= 1000003;
        h ^= this.userAccount.hashCode();
        h *= 1000003;
        h ^= this.mediaService.hashCode();
        h *= 1000003;
        h ^= this.matchConfidence.hashCode();
        h *= 1000003;
        h ^= (this.label == null) ? 0 : this.label.hashCode();
        return h;
    }

    /**
     * build does not clear the fields, so one builder can be changed and built again; the setters
     * return this.
     */
    public static class Builder extends SdkIdProSecuritySocialMediaUserBreachInformation.Builder {
        public String userAccount;
        public SdkIdProSecuritySocialMediaService mediaService;
        public Integer matchConfidence;
        public String label;
        @Override
        public final SdkIdProSecuritySocialMediaUserBreachInformation.Builder setUserAccount(String userAccount) {
            if (userAccount == null) {
                throw new NullPointerException("Null userAccount");
            }
            this.userAccount = userAccount;
            return this;
        }
        @Override
        public final SdkIdProSecuritySocialMediaUserBreachInformation.Builder setMediaService(SdkIdProSecuritySocialMediaService mediaService) {
            if (mediaService == null) {
                throw new NullPointerException("Null mediaService");
            }
            this.mediaService = mediaService;
            return this;
        }
        @Override
        public final SdkIdProSecuritySocialMediaUserBreachInformation.Builder setMatchConfidence(Integer matchConfidence) {
            // Rejects a null confidence at the setter instead of leaving it for build.
            if (matchConfidence == null) {
                throw new NullPointerException("Null matchConfidence");
            }
            this.matchConfidence = matchConfidence;
            return this;
        }
        @Override
        public final SdkIdProSecuritySocialMediaUserBreachInformation.Builder setLabel(String label) {
            // null is accepted and overwrites any prior label.
            this.label = label;
            return this;
        }
        @Override
        public final SdkIdProSecuritySocialMediaUserBreachInformation build() {
            // The public builder fields can be set without the setters, so the required values are
            // checked again before construction.
            if (this.userAccount == null
                    || this.mediaService == null
                    || this.matchConfidence == null) {
                // Names are added in field order with a leading space, e.g. only mediaService
                // unset gives "Missing required properties: mediaService".
                StringBuilder missing = new StringBuilder();
                if (this.userAccount == null) {
                    missing.append(" userAccount");
                }
                if (this.mediaService == null) {
                    missing.append(" mediaService");
                }
                if (this.matchConfidence == null) {
                    missing.append(" matchConfidence");
                }
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            return new AutoValue_SdkIdProSecuritySocialMediaUserBreachInformation(
                    this.userAccount,
                    this.mediaService,
                    this.matchConfidence,
                    this.label);
        }
    }

}
