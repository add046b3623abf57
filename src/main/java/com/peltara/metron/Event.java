/*
 * Defines a Wire protobuf message describing one telemetry event: a channel, an event type and
 * opaque payload bytes, plus an optional id, timestamps, entity GUID, metadata, affinities and
 * identity metadata. Instances are built through the nested Builder. Its build checks the required
 * fields and passes itself to the Event(Builder) constructor, which feeds every field through the
 * field-by-field constructor. equals and hashCode compare and hash all ten fields, and the hash is
 * cached after the first non-zero result.
 */
package com.peltara.metron;

import com.peltara.aaa.events.IdentityMetadata;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

import okio.ByteString;

public final class Event extends Message {

    /**
     * Default values for each field: the strings default to empty, the bytes to ByteString.EMPTY
     * and the repeated fields to immutable empty lists.
     */
    public static final String DEFAULT_CHANNEL = "";
    public static final String DEFAULT_EVENT_TYPE = "";
    public static final ByteString DEFAULT_EVENT_DATA = ByteString.EMPTY;
    public static final String DEFAULT_EVENT_ID = "";
    public static final String DEFAULT_TIMESTAMP = "";
    public static final String DEFAULT_TELEMETRY_ENTITY_GUID = "";
    public static final List<Metadata> DEFAULT_METADATA = Collections.emptyList();
    public static final List<String> DEFAULT_AFFINITIES = Collections.emptyList();
    public static final String DEFAULT_SERVER_TS = "";
    public static final List<IdentityMetadata> DEFAULT_IDENTITY_METADATA = Collections.emptyList();
    /**
     * Tags 1 to 3 are REQUIRED and checked at build time. The tag numbers identify each field in
     * the encoded bytes, so changing one breaks compatibility with data and peers that use the old
     * number. Tag 6 is not used here.
     */
    @ProtoField(label = Message.Label.REQUIRED, tag = 1, type = Message.Datatype.STRING)
    public final String channel;

    @ProtoField(label = Message.Label.REQUIRED, tag = 2, type = Message.Datatype.STRING)
    public final String event_type;

    @ProtoField(label = Message.Label.REQUIRED, tag = 3, type = Message.Datatype.BYTES)
    public final ByteString event_data;

    @ProtoField(tag = 4, type = Message.Datatype.STRING)
    public final String event_id;

    @ProtoField(tag = 5, type = Message.Datatype.STRING)
    public final String timestamp;

    @ProtoField(tag = 7, type = Message.Datatype.STRING)
    public final String telemetry_entity_guid;

    /**
     * Repeated fields map to lists; hashCode below treats a null list as 1, but a null string as
     * 0.
     */
    @ProtoField(label = Message.Label.REPEATED, messageType = Metadata.class, tag = 8)
    public final List<Metadata> metadata;

    @ProtoField(label = Message.Label.REPEATED, tag = 9, type = Message.Datatype.STRING)
    public final List<String> affinities;

    @ProtoField(tag = 10, type = Message.Datatype.STRING)
    public final String server_ts;

    @ProtoField(label = Message.Label.REPEATED, messageType = IdentityMetadata.class, tag = 11)
    public final List<IdentityMetadata> identity_metadata;

    /**
     * Used by Builder.build after the required-field check. The builder's values go through the
     * ten-argument constructor, and the builder is then handed to the Message base through
     * setBuilder.
     */
    public Event(Builder builder) {
        this(   builder.channel,
                builder.event_type,
                builder.event_data,
                builder.event_id,
                builder.timestamp,
                builder.telemetry_entity_guid,
                builder.metadata,
                builder.affinities,
                builder.server_ts,
                builder.identity_metadata);
        setBuilder(builder);
    }

    /**
     * Scalar fields are stored as given, while the three list fields go through the base class's
     * immutableCopyOf before being assigned.
     */
    public Event(String channel, String event_type, ByteString event_data, String event_id, String timestamp, String telemetry_entity_guid, List<Metadata> metadata, List<String> affinities, String server_ts, List<IdentityMetadata> identity_metadata) {
        this.channel = channel;
        this.event_type = event_type;
        this.event_data = event_data;
        this.event_id = event_id;
        this.timestamp = timestamp;
        this.telemetry_entity_guid = telemetry_entity_guid;
        this.metadata = immutableCopyOf(metadata);
        this.affinities = immutableCopyOf(affinities);
        this.server_ts = server_ts;
        this.identity_metadata = immutableCopyOf(identity_metadata);
    }

    /**
     * The three copy helpers are static wrappers over the base class copyOf, used by
     * Builder(Event) when seeding a builder from an existing message's lists.
     */
    public static List copyMetadata(List list) {
        return copyOf(list);
    }

    public static List copyAffinities(List list) {
        return copyOf(list);
    }

    public static List copyIdentityMetadata(List list) {
        return copyOf(list);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this)
            return true;
        if (!(obj instanceof Event))
            return false;
        Event other = (Event) obj;
        // Each comparison uses the base class equals helper on the field pair, and evaluation
        // stops at the first mismatch.
        return equals(channel, other.channel) &&
               equals(event_type, other.event_type) &&
               equals(event_data, other.event_data) &&
               equals(event_id, other.event_id) &&
               equals(timestamp, other.timestamp) &&
               equals(telemetry_entity_guid, other.telemetry_entity_guid) &&
               equals(metadata, other.metadata) &&
               equals(affinities, other.affinities) &&
               equals(server_ts, other.server_ts) &&
               equals(identity_metadata, other.identity_metadata);
    }

    @Override
    public int hashCode() {
        // hashCode is the cached value inherited from Message, where 0 means not yet computed, so
        // a hash that truly comes out as 0 is recomputed on every call.
        int result = hashCode;
        if (result == 0) {
            result = channel != null ? channel.hashCode() : 0;
            result = result * 37 + (event_type != null ? event_type.hashCode() : 0);
            result = result * 37 + (event_data != null ? event_data.hashCode() : 0);
            result = result * 37 + (event_id != null ? event_id.hashCode() : 0);
            result = result * 37 + (timestamp != null ? timestamp.hashCode() : 0);
            result = result * 37 + (telemetry_entity_guid != null ? telemetry_entity_guid.hashCode() : 0);
            // Worked example: with every field null, the strings add 0 and the lists add 1, giving
            // six zeros, then 1, 38 and 1406, and finally 1406*37+1 = 52023.
            result = result * 37 + (metadata != null ? metadata.hashCode() : 1);
            result = result * 37 + (affinities != null ? affinities.hashCode() : 1);
            result = result * 37 + (server_ts != null ? server_ts.hashCode() : 0);
            result = result * 37 + (identity_metadata != null ? identity_metadata.hashCode() : 1);
            hashCode = result;
        }
        return result;
    }

    /**
     * Mutable collector for Event fields; each setter returns the builder for chaining, and
     * required fields are not checked until build.
     */
    public static final class Builder extends Message.Builder<Event> {

        public String channel;

        public String event_type;

        public ByteString event_data;

        public String event_id;

        public String timestamp;

        public String telemetry_entity_guid;

        public List<Metadata> metadata;

        public List<String> affinities;

        public String server_ts;

        public List<IdentityMetadata> identity_metadata;

        public Builder() {
        }

        /**
         * Seeds a builder from an existing Event so that a modified message can be built; a null
         * message leaves every field unset after super(message).
         */
        public Builder(Event message) {
            super(message);
            if (message == null) {
                return;
            } else {
                channel = message.channel;
                event_type = message.event_type;
                event_data = message.event_data;
                event_id = message.event_id;
                timestamp = message.timestamp;
                telemetry_entity_guid = message.telemetry_entity_guid;
                // List fields are taken through the static copy helpers, which delegate to copyOf,
                // while scalars are assigned directly.
                metadata = com.peltara.metron.Event.copyMetadata(message.metadata);
                affinities = com.peltara.metron.Event.copyAffinities(message.affinities);
                server_ts = message.server_ts;
                identity_metadata = com.peltara.metron.Event.copyIdentityMetadata(message.identity_metadata);
                return;
            }
        }

        /**
         * List setters pass the argument through checkForNulls before storing it, while the scalar
         * setters below store whatever they receive, including null.
         */
        public Builder affinities(List<String> affinities) {
            this.affinities = checkForNulls(affinities);
            return this;
        }

        public Builder channel(String channel) {
            this.channel = channel;
            return this;
        }

        public Builder event_data(ByteString event_data) {
            this.event_data = event_data;
            return this;
        }

        public Builder event_id(String event_id) {
            this.event_id = event_id;
            return this;
        }

        public Builder event_type(String event_type) {
            this.event_type = event_type;
            return this;
        }

        public Builder identity_metadata(List<IdentityMetadata> identity_metadata) {
            this.identity_metadata = checkForNulls(identity_metadata);
            return this;
        }

        public Builder metadata(List<Metadata> metadata) {
            this.metadata = checkForNulls(metadata);
            return this;
        }

        public Builder server_ts(String server_ts) {
            this.server_ts = server_ts;
            return this;
        }

        public Builder telemetry_entity_guid(String telemetry_entity_guid) {
            this.telemetry_entity_guid = telemetry_entity_guid;
            return this;
        }

        public Builder timestamp(String timestamp) {
            this.timestamp = timestamp;
            return this;
        }

        @Override
        public Event build() {
            // checkRequiredFields inspects the REQUIRED fields channel, event_type and event_data
            // before the Event is constructed.
            checkRequiredFields();
            return new Event(this);
        }
    }

}
