/*
 * Records one URL detection reported by a device as a Wire protobuf message: the URL and browsing
 * client, when it happened, identifiers for the event and the device's policy, why the URL was
 * flagged and what the device and user did, the app that opened the connection, detection
 * counters, and an optional nested URLCategorizationContext holding a vendor authority and a
 * repeated list of category numbers. Both message classes follow one flow: a mutable Builder
 * collects fields, and build() passes it to the Builder-taking constructor, which delegates to the
 * all-fields constructor and then calls setBuilder. Equality covers every field, and hash codes
 * are cached in the inherited hashCode field.
 */
package com.peltara.bluffdale.messages.safe_browsing;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

import okio.ByteString;

import static com.squareup.wire.Message.Datatype.BYTES;
import static com.squareup.wire.Message.Datatype.ENUM;
import static com.squareup.wire.Message.Datatype.INT32;
import static com.squareup.wire.Message.Datatype.INT64;
import static com.squareup.wire.Message.Datatype.STRING;
import static com.squareup.wire.Message.Label.REPEATED;

public final class URLDetectionEvent extends Message {

    /**
     * Defaults for absent fields; the constructors don't substitute them, so unset builder fields
     * reach the message as null.
     */
    public static final String DEFAULT_URL = "";
    public static final String DEFAULT_USER_AGENT = "";
    public static final String DEFAULT_TIMESTAMP = "";
    public static final String DEFAULT_EVENT_GUID = "";
    public static final String DEFAULT_POLICY_GUID = "";
    public static final URLReportingReason DEFAULT_REASON = URLReportingReason.OBJECTIONABLE_CONTENT;
    public static final URLDeviceResponse DEFAULT_RESPONSE = URLDeviceResponse.NONE;
    public static final String DEFAULT_SOURCE_APP_BUNDLE = "";
    public static final ByteString DEFAULT_SOURCE_APP_SHASUM = ByteString.EMPTY;
    public static final Integer DEFAULT_COUNT = 0;
    /**
     * Aliases DEFAULT_COUNT, so both defaults are the same boxed Integer with value 0.
     */
    public static final Integer DEFAULT_DETECTION_COUNT = DEFAULT_COUNT;

    /**
     * The detected URL.
     */
    @ProtoField(tag = 1, type = STRING)
    public final String url;

    /**
     * The User-Agent string of the client application that accessed the page.
     */
    @ProtoField(tag = 2, type = STRING)
    public final String user_agent;

    /**
     * The time the detection occurred.
     */
    @ProtoField(tag = 3, type = STRING)
    public final String timestamp;

    @ProtoField(tag = 4, type = STRING)
    public final String event_guid;

    /**
     * The policy GUID associated to the device.
     */
    @ProtoField(tag = 5, type = STRING)
    public final String policy_guid;

    /**
     * The reason why the URL was detected.
     */
    @ProtoField(tag = 10, type = ENUM)
    public final URLReportingReason reason;

    /**
     * The action taken by the device.
     */
    @ProtoField(tag = 11, type = ENUM)
    public final URLDeviceResponse response;

    /**
     * Optional user context.
     */
    @ProtoField(tag = 12)
    public final URLUserResponse user_response;

    /**
     * The optional bundle name of the application that initiated the network connection.
     */
    @ProtoField(tag = 20, type = STRING)
    public final String source_app_bundle;

    /**
     * The optional SHA1 sum of the source application.
     */
    @ProtoField(tag = 21, type = BYTES)
    public final ByteString source_app_shasum;

    @ProtoField(tag = 22, type = INT32)
    public final Integer count;

    /**
     * How many times the URL has been detected on the device.
     */
    @ProtoField(tag = 23, type = INT32)
    public final Integer detection_count;

    /**
     * Additional contextual information captured at detection time.
     */
    @ProtoField(tag = 100)
    public final URLCategorizationContext context;

    /**
     * setBuilder runs after the delegating this(...) call, which Java requires to come first, so
     * the base Message picks up the builder's unknown fields once all thirteen fields are set.
     */
    public URLDetectionEvent(Builder builder) {
        this(builder.url, builder.user_agent, builder.timestamp, builder.event_guid,
                builder.policy_guid, builder.reason, builder.response, builder.user_response,
                builder.source_app_bundle, builder.source_app_shasum, builder.count,
                builder.detection_count, builder.context);
        setBuilder(builder);
    }

    public URLDetectionEvent(String url, String user_agent, String timestamp, String event_guid,
            String policy_guid, URLReportingReason reason, URLDeviceResponse response,
            URLUserResponse user_response, String source_app_bundle, ByteString source_app_shasum,
            Integer count, Integer detection_count, URLCategorizationContext context) {
        // Every field is stored as passed, with no defaulting or validation; a null reason, for
        // example, stays null rather than becoming DEFAULT_REASON.
        this.url = url;
        this.user_agent = user_agent;
        this.timestamp = timestamp;
        this.event_guid = event_guid;
        this.policy_guid = policy_guid;
        this.reason = reason;
        this.response = response;
        this.user_response = user_response;
        this.source_app_bundle = source_app_bundle;
        this.source_app_shasum = source_app_shasum;
        this.count = count;
        this.detection_count = detection_count;
        this.context = context;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this)
            return true;
        if (!(other instanceof URLDetectionEvent))
            return false;
        URLDetectionEvent o = (URLDetectionEvent) other;
        // Compares all thirteen fields with the inherited null-tolerant helper; the nested context
        // is compared through URLCategorizationContext.equals, so two events holding separately
        // built but identical contexts are equal.
        return equals(url, o.url) && equals(user_agent, o.user_agent) && equals(timestamp, o.timestamp)
                && equals(event_guid, o.event_guid) && equals(policy_guid, o.policy_guid)
                && equals(reason, o.reason) && equals(response, o.response)
                && equals(user_response, o.user_response) && equals(source_app_bundle, o.source_app_bundle)
                && equals(source_app_shasum, o.source_app_shasum) && equals(count, o.count)
                && equals(detection_count, o.detection_count) && equals(context, o.context);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        // Computes only while the cached value is 0, multiplying by 37 before adding each field's
        // hash. Unlike the nested class, every null field here adds 0, so an event with all fields
        // null hashes to 0 and is recomputed on each call instead of being cached.
        if (result == 0) {
            result = url != null ? url.hashCode() : 0;
            result = result * 37 + (user_agent != null ? user_agent.hashCode() : 0);
            result = result * 37 + (timestamp != null ? timestamp.hashCode() : 0);
            result = result * 37 + (event_guid != null ? event_guid.hashCode() : 0);
            result = result * 37 + (policy_guid != null ? policy_guid.hashCode() : 0);
            result = result * 37 + (reason != null ? reason.hashCode() : 0);
            result = result * 37 + (response != null ? response.hashCode() : 0);
            result = result * 37 + (user_response != null ? user_response.hashCode() : 0);
            result = result * 37 + (source_app_bundle != null ? source_app_bundle.hashCode() : 0);
            result = result * 37 + (source_app_shasum != null ? source_app_shasum.hashCode() : 0);
            result = result * 37 + (count != null ? count.hashCode() : 0);
            result = result * 37 + (detection_count != null ? detection_count.hashCode() : 0);
            // context.hashCode is the nested class's own cached hash; a context with both fields
            // null contributes 1, from 0 * 37 + 1.
            result = result * 37 + (context != null ? context.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    /**
     * Nested message with the optional classification details, the authority string and a repeated
     * int64 category list. It has its own Builder and cached hash, and attaches to the event
     * through the context field (tag 100).
     */
    public static final class URLCategorizationContext extends Message {

        public static final String DEFAULT_VENDOR_AUTHORITY = "";
        public static final List<Long> DEFAULT_CATEGORIES = Collections.emptyList();

        /**
         * The vendor authority used to classify URLs (optional).
         */
        @ProtoField(tag = 1, type = STRING)
        public final String vendor_authority;

        /**
         * The categories that were found when attempting to classify the URL (optional).
         */
        @ProtoField(tag = 10, type = INT64, label = REPEATED)
        public final List<Long> categories;

        public URLCategorizationContext(Builder builder) {
            this(builder.vendor_authority, builder.categories);
            setBuilder(builder);
        }

        public URLCategorizationContext(String vendor_authority, List<Long> categories) {
            this.vendor_authority = vendor_authority;
            // Only the list passes through immutableCopyOf; the authority string is stored as
            // given.
            this.categories = immutableCopyOf(categories);
        }

        @Override
        public boolean equals(Object other) {
            if (other == this)
                return true;
            if (!(other instanceof URLCategorizationContext))
                return false;
            URLCategorizationContext o = (URLCategorizationContext) other;
            return equals(vendor_authority, o.vendor_authority) && equals(categories, o.categories);
        }

        @Override
        public int hashCode() {
            int result = hashCode;
            if (result == 0) {
                result = vendor_authority != null ? vendor_authority.hashCode() : 0;
                // Null categories adds 1, the same as an empty list's hash; for example,
                // vendor_authority null and categories empty gives 0 * 37 + 1 = 1, a nonzero value
                // that gets cached.
                result = result * 37 + (categories != null ? categories.hashCode() : 1);
                hashCode = result;
            }
            return result;
        }

        public static final class Builder extends Message.Builder<URLCategorizationContext> {

            public String vendor_authority;
            public List<Long> categories;

            public Builder() {
            }

            /**
             * A null message leaves both fields null; otherwise the category list goes through
             * copyOf and the authority is assigned directly.
             */
            public Builder(URLCategorizationContext message) {
                super(message);
                if (message == null)
                    return;
                this.vendor_authority = message.vendor_authority;
                this.categories = copyOf(message.categories);
            }

            public Builder vendor_authority(String vendor_authority) {
                this.vendor_authority = vendor_authority;
                return this;
            }

            /**
             * Throws if any element is null, so the repeated int64 field holds no null entry when
             * set through this method; assigning the public field directly skips that check.
             */
            public Builder categories(List<Long> categories) {
                this.categories = checkForNulls(categories);
                return this;
            }

            @Override
            public URLCategorizationContext build() {
                return new URLCategorizationContext(this);
            }
        }
    }

    /**
     * Mutable staging area for a URLDetectionEvent. Setters return the builder for chaining and
     * store values unchecked. build() may be called more than once, each call producing a new
     * message from the current fields.
     */
    public static final class Builder extends Message.Builder<URLDetectionEvent> {

        public String url;
        public String user_agent;
        public String timestamp;
        public String event_guid;
        public String policy_guid;
        public URLReportingReason reason;
        public URLDeviceResponse response;
        public URLUserResponse user_response;
        public String source_app_bundle;
        public ByteString source_app_shasum;
        public Integer count;
        public Integer detection_count;
        public URLCategorizationContext context;

        public Builder() {
        }

        /**
         * Copies all thirteen fields by reference after super(message) handles base-class state; a
         * null message yields an empty builder, like the no-argument constructor.
         */
        public Builder(URLDetectionEvent message) {
            super(message);
            if (message == null)
                return;
            this.url = message.url;
            this.user_agent = message.user_agent;
            this.timestamp = message.timestamp;
            this.event_guid = message.event_guid;
            this.policy_guid = message.policy_guid;
            this.reason = message.reason;
            this.response = message.response;
            this.user_response = message.user_response;
            this.source_app_bundle = message.source_app_bundle;
            this.source_app_shasum = message.source_app_shasum;
            this.count = message.count;
            this.detection_count = message.detection_count;
            this.context = message.context;
        }

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Builder user_agent(String user_agent) {
            this.user_agent = user_agent;
            return this;
        }

        public Builder timestamp(String timestamp) {
            this.timestamp = timestamp;
            return this;
        }

        public Builder event_guid(String event_guid) {
            this.event_guid = event_guid;
            return this;
        }

        public Builder policy_guid(String policy_guid) {
            this.policy_guid = policy_guid;
            return this;
        }

        public Builder reason(URLReportingReason reason) {
            this.reason = reason;
            return this;
        }

        public Builder response(URLDeviceResponse response) {
            this.response = response;
            return this;
        }

        public Builder user_response(URLUserResponse user_response) {
            this.user_response = user_response;
            return this;
        }

        public Builder source_app_bundle(String source_app_bundle) {
            this.source_app_bundle = source_app_bundle;
            return this;
        }

        public Builder source_app_shasum(ByteString source_app_shasum) {
            this.source_app_shasum = source_app_shasum;
            return this;
        }

        public Builder count(Integer count) {
            this.count = count;
            return this;
        }

        public Builder detection_count(Integer detection_count) {
            this.detection_count = detection_count;
            return this;
        }

        /**
         * Takes an already built URLCategorizationContext, so build that through its own Builder
         * first; this class only stores the reference.
         */
        public Builder context(URLCategorizationContext context) {
            this.context = context;
            return this;
        }

        @Override
        public URLDetectionEvent build() {
            return new URLDetectionEvent(this);
        }
    }
}
