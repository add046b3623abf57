/*
 * Defines an immutable Wire protocol-buffer message describing one service's communication health:
 * its name, a protocol enum, qualifier strings, a queued message count, per-status counts, recent
 * transmissions and storage used. Values are gathered in a mutable Builder. Its build() passes the
 * builder to the message constructor, which unpacks the fields and stores the repeated ones
 * through Message.immutableCopyOf. In the other direction, Builder(message) seeds a builder from
 * an existing message and takes fresh list copies, so editing the builder leaves the message
 * untouched. The nested MessageTransmission and MessageStatusCount messages follow the same
 * builder-to-constructor path and are the elements of two repeated fields.
 */
package common;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoEnum;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class ServerCommunicationHealthStatus extends Message {

    /**
     * The DEFAULT_ constants name each field's value when it is absent. Scalar fields are assigned
     * straight from the builder, so a scalar that was never set stays null in the message, and
     * equals and hashCode have null branches to handle that.
     */
    public static final String DEFAULT_SERVICE = "";
    public static final ServerCommunicationProtocol DEFAULT_PROTOCOL = ServerCommunicationProtocol.PROTOCOL_UNKNOWN;
    public static final List<String> DEFAULT_QUALIFIERS = Collections.emptyList();
    public static final Integer DEFAULT_QUEUED_MESSAGES = 0;
    public static final List<MessageStatusCount> DEFAULT_MESSAGE_STATUSES = Collections.emptyList();
    public static final List<MessageTransmission> DEFAULT_RECENT_TRANSMISSIONS = Collections.emptyList();
    public static final Long DEFAULT_STORAGE_USED = 0L;

    /**
     * Tag numbers identify each field in the encoded bytes. Renumbering a field breaks decoding of
     * data written under the old number.
     */
    @ProtoField(tag = 1, type = Datatype.STRING)
    public final String service;

    @ProtoField(tag = 2, type = Datatype.ENUM)
    public final ServerCommunicationProtocol protocol;

    @ProtoField(tag = 3, type = Datatype.STRING, label = Label.REPEATED)
    public final List<String> qualifiers;

    @ProtoField(tag = 4, type = Datatype.INT32)
    public final Integer queued_messages;

    @ProtoField(tag = 5, messageType = MessageStatusCount.class, label = Message.Label.REPEATED)
    public final List<MessageStatusCount> message_statuses;

    @ProtoField(tag = 6, messageType = MessageTransmission.class, label = Message.Label.REPEATED)
    public final List<MessageTransmission> recent_transmissions;

    @ProtoField(tag = 7, type = Datatype.INT64)
    public final Long storage_used;

    /**
     * A delegating this(...) call must come first in a Java constructor, so setBuilder runs only
     * after every field has been assigned from the builder.
     */
    public ServerCommunicationHealthStatus(Builder Builder) {
        this(Builder.service, Builder.protocol, Builder.qualifiers, Builder.queued_messages, Builder.message_statuses, Builder.recent_transmissions, Builder.storage_used);
        setBuilder(Builder);
    }

    /**
     * Scalars are stored as given, including null. The three lists go through
     * Message.immutableCopyOf, so callers cannot add to or remove from a built message's lists.
     */
    public ServerCommunicationHealthStatus(String service, ServerCommunicationProtocol protocol, List<String> qualifiers, Integer queued_messages, List<MessageStatusCount> message_statuses, List<MessageTransmission> recent_transmissions, Long storage_used) {
        this.service = service;
        this.protocol = protocol;
        this.qualifiers = Message.immutableCopyOf(qualifiers);
        this.queued_messages = queued_messages;
        this.message_statuses = Message.immutableCopyOf(message_statuses);
        this.recent_transmissions = Message.immutableCopyOf(recent_transmissions);
        this.storage_used = storage_used;
    }

    // Mutable copies of the repeated fields, used by the builder
    public static List copyQualifiers(List list) {
        return Message.copyOf(list);
    }

    public static List copyMessageStatuses(List list) {
        return Message.copyOf(list);
    }

    public static List copyRecentTransmissions(List list) {
        return Message.copyOf(list);
    }

    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }

        if (!(object instanceof ServerCommunicationHealthStatus)) {
            return false;
        }

        ServerCommunicationHealthStatus o = (ServerCommunicationHealthStatus) object;
        // Messages are equal only when all seven fields match pairwise under the inherited
        // Message.equals(a, b) helper.
        return equals(service, o.service)
                && equals(protocol, o.protocol)
                && equals(qualifiers, o.qualifiers)
                && equals(queued_messages, o.queued_messages)
                && equals(message_statuses, o.message_statuses)
                && equals(recent_transmissions, o.recent_transmissions)
                && equals(storage_used, o.storage_used);
    }

    @Override
    public int hashCode() {
        // hashCode is a cache field inherited from Message, and 0 means not yet computed. A
        // message whose real hash works out to 0 therefore recomputes it on every call.
        int result = hashCode;
        if (result == 0) {
            result = service != null ? service.hashCode() : 0;
            result = result * 37 + (protocol != null ? protocol.hashCode() : 0);
            // A null list contributes 1 here, unlike the 0 used for a null scalar. The same rule
            // applies to the other two repeated fields.
            result = result * 37 + (qualifiers != null ? qualifiers.hashCode() : 1);
            result = result * 37 + (queued_messages != null ? queued_messages.hashCode() : 0);
            result = result * 37 + (message_statuses != null ? message_statuses.hashCode() : 1);
            result = result * 37 + (recent_transmissions != null ? recent_transmissions.hashCode() : 1);
            result = result * 37 + (storage_used != null ? storage_used.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    /**
     * getValue supplies the number encoded for the protocol field. PROTOCOL_UNKNOWN at 0 is the
     * value DEFAULT_PROTOCOL points to, and existing numbers must stay fixed for stored data to
     * decode the same.
     */
    public static enum ServerCommunicationProtocol implements ProtoEnum {
        PROTOCOL_UNKNOWN(0),
        PROTOCOL_HTTP(1),
        PROTOCOL_HTTPS(2),
        PROTOCOL_DOT(3);

        public final int value;

        private ServerCommunicationProtocol(int value) {
            this.value = value;
        }

        @Override
        public int getValue() {
            return value;
        }
    }

    /**
     * Pairs an event GUID with a status code and a timestamp kept as a string. It is the element
     * type of recent_transmissions.
     */
    public static final class MessageTransmission extends Message {

        public static final String DEFAULT_EVENT_GUID = "";
        public static final String DEFAULT_TIMESTAMP = "";
        public static final Integer DEFAULT_STATUS_CODE = 0;

        @ProtoField(tag = 1, type = Datatype.STRING)
        public final String event_guid;

        @ProtoField(tag = 2, type = Datatype.INT32)
        public final Integer status_code;

        @ProtoField(tag = 3, type = Datatype.STRING)
        public final String timestamp;

        /**
         * setBuilder can only follow the delegating this(...) call, so all three fields are
         * already set when it runs.
         */
        public MessageTransmission(Builder builder) {
            this(builder.event_guid, builder.status_code, builder.timestamp);
            setBuilder(builder);
        }

        public MessageTransmission(String event_guid, Integer status_code, String timestamp) {
            this.event_guid = event_guid;
            this.status_code = status_code;
            this.timestamp = timestamp;
        }

        @Override
        public boolean equals(Object object) {
            if (object == this) {
                return true;
            }

            if (!(object instanceof MessageTransmission)) {
                return false;
            }

            MessageTransmission o = (MessageTransmission) object;
            return equals(event_guid, o.event_guid)
                    && equals(status_code, o.status_code)
                    && equals(timestamp, o.timestamp);
        }

        @Override
        public int hashCode() {
            // Uses the same lazily filled cache as the outer message: 0 triggers computation, and
            // each field is folded in with a multiplier of 37.
            int result = hashCode;
            if (result == 0) {
                result = event_guid != null ? event_guid.hashCode() : 0;
                result = result * 37 + (status_code != null ? status_code.hashCode() : 0);
                result = result * 37 + (timestamp != null ? timestamp.hashCode() : 0);
                hashCode = result;
            }
            return result;
        }

        /**
         * Setters return this so calls can be chained. The fields are public and may also be
         * assigned directly before build().
         */
        public static final class Builder extends com.squareup.wire.Message.Builder<MessageTransmission> {
            public String event_guid;
            public Integer status_code;
            public String timestamp;

            public Builder() {
            }

            /**
             * super(message) has to run first. With a null message the builder is left empty with
             * every field null, just like the no-argument constructor.
             */
            public Builder(MessageTransmission message) {
                super(message);
                if (message == null) {
                    return;
                }
                event_guid = message.event_guid;
                status_code = message.status_code;
                timestamp = message.timestamp;
            }

            public Builder event_guid(String event_guid) {
                this.event_guid = event_guid;
                return this;
            }

            public Builder status_code(Integer status_code) {
                this.status_code = status_code;
                return this;
            }

            public Builder timestamp(String timestamp) {
                this.timestamp = timestamp;
                return this;
            }

            @Override
            public MessageTransmission build() {
                return new MessageTransmission(this);
            }
        }
    }

    /**
     * Groups three integers: a status code, a count and a window in days. It is the element type
     * of message_statuses.
     */
    public static final class MessageStatusCount extends Message {
        public static final Integer DEFAULT_STATUS_CODE = 0;
        public static final Integer DEFAULT_COUNT = 0;
        public static final Integer DEFAULT_WINDOW_IN_DAYS = 0;

        @ProtoField(tag = 1, type = Datatype.INT32)
        public final Integer status_code;

        @ProtoField(tag = 2, type = Datatype.INT32)
        public final Integer count;

        @ProtoField(tag = 3, type = Datatype.INT32)
        public final Integer window_in_days;

        public MessageStatusCount(Builder builder) {
            this(builder.status_code, builder.count, builder.window_in_days);
            setBuilder(builder);
        }

        /**
         * Stores each value as given, and null stays null. Nothing here checks that count or
         * window_in_days is non-negative.
         */
        public MessageStatusCount(Integer status_code, Integer count, Integer window_in_days) {
            this.status_code = status_code;
            this.count = count;
            this.window_in_days = window_in_days;
        }

        @Override
        public boolean equals(Object object) {
            if (object == this) {
                return true;
            }

            if (!(object instanceof MessageStatusCount)) {
                return false;
            }

            MessageStatusCount o = (MessageStatusCount) object;
            return equals(status_code, o.status_code)
                    && equals(count, o.count)
                    && equals(window_in_days, o.window_in_days);
        }

        @Override
        public int hashCode() {
            int result = hashCode;
            if (result == 0) {
                // Integer.hashCode returns the value itself. For status_code 200, count 5 and
                // window_in_days 7, the result starts at 200, becomes 200*37+5 = 7405, and then
                // 7405*37+7 = 273992.
                result = status_code != null ? status_code.hashCode() : 0;
                result = result * 37 + (count != null ? count.hashCode() : 0);
                result = result * 37 + (window_in_days != null ? window_in_days.hashCode() : 0);
                hashCode = result;
            }
            return result;
        }

        public static final class Builder extends com.squareup.wire.Message.Builder<MessageStatusCount> {
            public Integer status_code;
            public Integer count;
            public Integer window_in_days;

            public Builder() {
            }

            /**
             * The values are copied field by field from the message. Integer fields are immutable,
             * so sharing them with the source is harmless.
             */
            public Builder(MessageStatusCount message) {
                super(message);
                if (message == null) {
                    return;
                }
                status_code = message.status_code;
                count = message.count;
                window_in_days = message.window_in_days;
            }

            public Builder count(Integer count) {
                this.count = count;
                return this;
            }

            public Builder status_code(Integer status_code) {
                this.status_code = status_code;
                return this;
            }

            public Builder window_in_days(Integer window_in_days) {
                this.window_in_days = window_in_days;
                return this;
            }

            @Override
            public MessageStatusCount build() {
                return new MessageStatusCount(this);
            }
        }
    }

    /**
     * The repeated-field setters pass the list through checkForNulls. Assigning the public list
     * fields directly skips that check.
     */
    public static final class Builder extends Message.Builder<ServerCommunicationHealthStatus> {

        public String service;
        public ServerCommunicationProtocol protocol;
        public List<String> qualifiers;
        public Integer queued_messages;
        public List<MessageStatusCount> message_statuses;
        public List<MessageTransmission> recent_transmissions;
        public Long storage_used;

        public Builder() {
        }

        /**
         * Lists come through the copy helpers, so adding to the builder's lists cannot touch the
         * source message's immutable lists. String, enum, Integer and Long values are immutable
         * and are shared as they are.
         */
        public Builder(ServerCommunicationHealthStatus message) {
            super(message);
            if (message == null) {
                return;
            }
            service = message.service;
            protocol = message.protocol;
            qualifiers = copyQualifiers(message.qualifiers);
            queued_messages = message.queued_messages;
            message_statuses = copyMessageStatuses(message.message_statuses);
            recent_transmissions = copyRecentTransmissions(message.recent_transmissions);
            storage_used = message.storage_used;
        }

        public Builder message_statuses(List<MessageStatusCount> message_statuses) {
            // checkForNulls screens the incoming list for null elements before it is kept. The
            // same applies to qualifiers and recent_transmissions below.
            this.message_statuses = Message.Builder.checkForNulls(message_statuses);
            return this;
        }

        public Builder protocol(ServerCommunicationProtocol protocol) {
            this.protocol = protocol;
            return this;
        }

        public Builder qualifiers(List<String> qualifiers) {
            this.qualifiers = Message.Builder.checkForNulls(qualifiers);
            return this;
        }

        public Builder queued_messages(Integer queued_messages) {
            this.queued_messages = queued_messages;
            return this;
        }

        public Builder recent_transmissions(List<MessageTransmission> recent_transmissions) {
            this.recent_transmissions = Message.Builder.checkForNulls(recent_transmissions);
            return this;
        }

        public Builder service(String service) {
            this.service = service;
            return this;
        }

        public Builder storage_used(Long storage_used) {
            this.storage_used = storage_used;
            return this;
        }

        @Override
        public ServerCommunicationHealthStatus build() {
            return new ServerCommunicationHealthStatus(this);
        }
    }
}
