/*
 * Holds one Android package's profile as a Wire protobuf message: file checksum and size, nested
 * parsed-metadata and installation messages, a quarantine flag, app id and name, and a repeated
 * list of split profiles. Values are gathered in the mutable Builder, whose setters chain by
 * returning the builder. build() hands the builder to the Builder-taking constructor, which
 * delegates to the all-fields constructor and then calls setBuilder. equals compares all eight
 * fields and hashCode folds them into a cached value.
 */
package com.peltara.bluffdale.messages.presence;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

import okio.ByteString;

import static com.squareup.wire.Message.Datatype.BOOL;
import static com.squareup.wire.Message.Datatype.BYTES;
import static com.squareup.wire.Message.Datatype.STRING;
import static com.squareup.wire.Message.Datatype.UINT64;
import static com.squareup.wire.Message.Label.REPEATED;

/**
 * Android app profile containing APK metadata.
 */
public final class AndroidPackageProfile extends Message {

    /**
     * Defaults for absent fields; neither constructor applies them, so a field left unset on the
     * Builder stays null in the built message.
     */
    public static final ByteString DEFAULT_SHA1 = ByteString.EMPTY;
    public static final Long DEFAULT_SIZE = 0L;
    public static final Boolean DEFAULT_QUARANTINED = Boolean.FALSE;
    public static final String DEFAULT_APP_ID = "";
    public static final String DEFAULT_APP_NAME = "";
    public static final List<AndroidSplitProfile> DEFAULT_SPLITS = Collections.emptyList();

    /**
     * The SHA1 checksum of the package file.
     */
    @ProtoField(tag = 100, type = BYTES)
    public final ByteString sha1;

    /**
     * The size of the package file.
     */
    @ProtoField(tag = 101, type = UINT64)
    public final Long size;

    /**
     * Parsed metadata from the package.
     */
    @ProtoField(tag = 200)
    public final ParsedMetadata parsed_metadata;

    /**
     * Information about the installation of the package, if applicable.
     */
    @ProtoField(tag = 300)
    public final InstallationDetails installation_details;

    /**
     * Indicates whether the package has been quarantined, if applicable.
     */
    @ProtoField(tag = 400, type = BOOL)
    public final Boolean quarantined;

    @ProtoField(tag = 500, type = STRING)
    public final String app_id;

    @ProtoField(tag = 600, type = STRING)
    public final String app_name;

    /**
     * Split packages belonging to this package.
     */
    @ProtoField(tag = 700, label = REPEATED, messageType = AndroidSplitProfile.class)
    public final List<AndroidSplitProfile> splits;

    /**
     * setBuilder has to follow the field constructor because Java requires this(...) to come
     * first; it lets the base Message take the unknown fields the builder gathered.
     */
    public AndroidPackageProfile(Builder builder) {
        this(builder.sha1, builder.size, builder.parsed_metadata, builder.installation_details,
                builder.quarantined, builder.app_id, builder.app_name, builder.splits);
        setBuilder(builder);
    }

    public AndroidPackageProfile(ByteString sha1, Long size, ParsedMetadata parsed_metadata,
            InstallationDetails installation_details, Boolean quarantined, String app_id,
            String app_name, List<AndroidSplitProfile> splits) {
        this.sha1 = sha1;
        this.size = size;
        this.parsed_metadata = parsed_metadata;
        this.installation_details = installation_details;
        this.quarantined = quarantined;
        this.app_id = app_id;
        this.app_name = app_name;
        // Only the list goes through Wire's immutableCopyOf; the byte-string, scalar and
        // nested-message fields are stored exactly as passed.
        this.splits = immutableCopyOf(splits);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this)
            return true;
        if (!(other instanceof AndroidPackageProfile))
            return false;
        AndroidPackageProfile o = (AndroidPackageProfile) other;
        // Uses the inherited null-tolerant equals helper, so two profiles match when each of the
        // eight fields matches, both-null counting as a match.
        return equals(sha1, o.sha1) && equals(size, o.size)
                && equals(parsed_metadata, o.parsed_metadata)
                && equals(installation_details, o.installation_details)
                && equals(quarantined, o.quarantined) && equals(app_id, o.app_id)
                && equals(app_name, o.app_name) && equals(splits, o.splits);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        // Computes only while the cached value is 0; each step multiplies by 37 and adds the next
        // field's hash, wrapping on overflow as int arithmetic does.
        if (result == 0) {
            result = sha1 != null ? sha1.hashCode() : 0;
            result = result * 37 + (size != null ? size.hashCode() : 0);
            result = result * 37 + (parsed_metadata != null ? parsed_metadata.hashCode() : 0);
            result = result * 37
                    + (installation_details != null ? installation_details.hashCode() : 0);
            result = result * 37 + (quarantined != null ? quarantined.hashCode() : 0);
            result = result * 37 + (app_id != null ? app_id.hashCode() : 0);
            result = result * 37 + (app_name != null ? app_name.hashCode() : 0);
            // A null splits list adds 1 instead of 0, matching an empty list's hash of 1. With
            // every other field null and splits empty, the trace stays 0 at each step, then 0 * 37
            // + 1 = 1, which is nonzero and so is cached.
            result = result * 37 + (splits != null ? splits.hashCode() : 1);
            hashCode = result;
        }
        return result;
    }

    /**
     * Mutable staging area for one AndroidPackageProfile; its fields are public, so they can also
     * be assigned directly, which skips the setters and the null-element check on splits.
     */
    public static final class Builder extends Message.Builder<AndroidPackageProfile> {

        public ByteString sha1;
        public Long size;
        public ParsedMetadata parsed_metadata;
        public InstallationDetails installation_details;
        public Boolean quarantined;
        public String app_id;
        public String app_name;
        public List<AndroidSplitProfile> splits;

        public Builder() {
        }

        /**
         * Starts from an existing message, with super(message) for the base-class state; a null
         * message leaves every field null, the same as the no-argument constructor.
         */
        public Builder(AndroidPackageProfile message) {
            super(message);
            if (message == null)
                return;
            this.sha1 = message.sha1;
            this.size = message.size;
            this.parsed_metadata = message.parsed_metadata;
            this.installation_details = message.installation_details;
            this.quarantined = message.quarantined;
            this.app_id = message.app_id;
            this.app_name = message.app_name;
            // The list goes through copyOf while the other fields are assigned directly, sharing
            // their references with the source message.
            this.splits = copyOf(message.splits);
        }

        public Builder sha1(ByteString sha1) {
            this.sha1 = sha1;
            return this;
        }

        public Builder size(Long size) {
            this.size = size;
            return this;
        }

        public Builder parsed_metadata(ParsedMetadata parsed_metadata) {
            this.parsed_metadata = parsed_metadata;
            return this;
        }

        public Builder installation_details(InstallationDetails installation_details) {
            this.installation_details = installation_details;
            return this;
        }

        public Builder quarantined(Boolean quarantined) {
            this.quarantined = quarantined;
            return this;
        }

        public Builder app_id(String app_id) {
            this.app_id = app_id;
            return this;
        }

        public Builder app_name(String app_name) {
            this.app_name = app_name;
            return this;
        }

        /**
         * checkForNulls throws if the list holds a null element, so a bad split is rejected here
         * rather than at build time; the other setters store their argument unchecked, null
         * included.
         */
        public Builder splits(List<AndroidSplitProfile> splits) {
            this.splits = checkForNulls(splits);
            return this;
        }

        @Override
        public AndroidPackageProfile build() {
            return new AndroidPackageProfile(this);
        }
    }
}
