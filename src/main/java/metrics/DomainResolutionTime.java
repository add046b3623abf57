/*
 * Holds one immutable protobuf message about a connection attempt to a domain: the error seen, the
 * endpoint name, connection time, DNS round-trip time, protocol and TLS version. Callers fill the
 * nested Builder's public fields, through chained setters or by copying an existing message, then
 * call build, which hands every field to the field constructor. equals and hashCode cover the same
 * seven fields, and the hash is cached in the base class after it is first computed.
 */
package metrics;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * Details about a domain resolution attempt, reported together with a
 * {@link SafeBrowsingErrorType}.
 */
public final class DomainResolutionTime extends Message {

    /**
     * These constants are only declared here; neither constructor substitutes them, so a field
     * left unset in the Builder is null on the message, not its default.
     */
    public static final SafeBrowsingErrorType DEFAULT_ERROR_CODE = SafeBrowsingErrorType.SB_ERROR_NONE;
    public static final String DEFAULT_ERROR_DESCRIPTION = "";
    public static final String DEFAULT_DOMAIN_NAME = "";
    public static final Integer DEFAULT_CONNECTION_TIME = 0;
    /**
     * Reuses the connection-time default, so both defaults are 0 and changing one changes the
     * other.
     */
    public static final Integer DEFAULT_DNS_RTT = DomainResolutionTime.DEFAULT_CONNECTION_TIME;
    public static final String DEFAULT_PROTOCOL_NAME = "";
    public static final String DEFAULT_TLS_VERSION = "";

    /**
     * Tags 1 to 7 are the protobuf wire identifiers, so renumbering a field makes previously
     * encoded data decode into the wrong field.
     */
    @ProtoField(tag = 1, type = Message.Datatype.ENUM)
    public final SafeBrowsingErrorType error_code;

    /**
     * Human-readable description of the error.
     */
    @ProtoField(tag = 2, type = Message.Datatype.STRING)
    public final String error_description;

    /**
     * Domain or IP that was used to connect.
     */
    @ProtoField(tag = 3, type = Message.Datatype.STRING)
    public final String domain_name;

    /** Time taken to connect to domain_name. */
    @ProtoField(tag = 4, type = Message.Datatype.INT32)
    public final Integer connection_time;

    /**
     * Round trip time of the DNS request resolving domain_name.
     */
    @ProtoField(tag = 5, type = Message.Datatype.INT32)
    public final Integer dns_rtt;

    /**
     * The protocol used to communicate with the endpoint.
     */
    @ProtoField(tag = 6, type = Message.Datatype.STRING)
    public final String protocol_name;

    /**
     * The TLS version used for the handshake.
     */
    @ProtoField(tag = 7, type = Message.Datatype.STRING)
    public final String tls_version;

    /**
     * The main constructor for instances of DomainResolutionTime built from a
     * Builder.
     */
    public DomainResolutionTime(DomainResolutionTime.Builder builder) {
        // Arguments are passed by position, and several neighbours share a type (three Strings in
        // a row, two Integers), so reordering this list or the constructor's parameters still
        // compiles but swaps values.
        this(builder.error_code, builder.error_description, builder.domain_name, builder.connection_time, builder.dns_rtt, 
                builder.protocol_name, builder.tls_version);
        // Runs after the fields are assigned so the base Message can take over state the builder
        // holds beyond the declared fields, such as Wire's unknown fields.
        this.setBuilder(builder);
    }

    public DomainResolutionTime(SafeBrowsingErrorType error_code, String error_description, String domain_name,
            Integer connection_time, Integer dns_rtt, String protocol_name, String tls_version) {
        this.error_code = error_code;
        this.error_description = error_description;
        this.domain_name = domain_name;
        this.connection_time = connection_time;
        this.dns_rtt = dns_rtt;
        this.protocol_name = protocol_name;
        this.tls_version = tls_version;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof DomainResolutionTime)) {
            return false;
        }
        DomainResolutionTime o = (DomainResolutionTime) other;
        // Uses Message's null-safe two-argument equals, so two messages that leave the same field
        // null still match; a new field must be added here and in hashCode together.
        return equals(error_code, o.error_code)
                && equals(error_description, o.error_description)
                && equals(domain_name, o.domain_name)
                && equals(connection_time, o.connection_time)
                && equals(dns_rtt, o.dns_rtt)
                && equals(protocol_name, o.protocol_name)
                && equals(tls_version, o.tls_version);
    }

    @Override
    public int hashCode() {
        // The base-class field stays 0 until computed, and 0 also means not cached, so a message
        // whose fields all hash to 0, such as one with every field null, recomputes on every call.
        int result = hashCode;
        if (result == 0) {
            result = error_code != null ? error_code.hashCode() : 0;
            // Each step multiplies by 37 and adds the next field's hash, with null counting as 0;
            // with only connection_time set to 5, the result is 5 times 37 cubed, 253,265.
            result = result * 37 + (error_description != null ? error_description.hashCode() : 0);
            result = result * 37 + (domain_name != null ? domain_name.hashCode() : 0);
            result = result * 37 + (connection_time != null ? connection_time.hashCode() : 0);
            result = result * 37 + (dns_rtt != null ? dns_rtt.hashCode() : 0);
            result = result * 37 + (protocol_name != null ? protocol_name.hashCode() : 0);
            result = result * 37 + (tls_version != null ? tls_version.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    /**
     * Mutable accumulator for the seven fields; each setter only assigns and returns this, with no
     * checks, so null clears a field and build can be called repeatedly for new messages.
     */
    public static final class Builder extends Message.Builder<DomainResolutionTime> {

        public SafeBrowsingErrorType error_code;
        public String error_description;
        public String domain_name;
        public Integer connection_time;
        public Integer dns_rtt;
        public String protocol_name;
        public String tls_version;
        public Builder() {
        }
        /**
         * Copies every field of an existing message so it can be changed and rebuilt; a null
         * message leaves all fields null, as with the no-argument constructor.
         */
        public Builder(DomainResolutionTime message) {
            super(message);
            if (message == null) return;
            error_code = message.error_code;
            error_description = message.error_description;
            domain_name = message.domain_name;
            connection_time = message.connection_time;
            dns_rtt = message.dns_rtt;
            protocol_name = message.protocol_name;
            tls_version = message.tls_version;
        }

        @Override
        public DomainResolutionTime build() {
            return new DomainResolutionTime(this);
        }

        public Builder connection_time(Integer value) {
            this.connection_time = value;
            return this;
        }

        public Builder dns_rtt(Integer value) {
            this.dns_rtt = value;
            return this;
        }

        public Builder domain_name(String value) {
            this.domain_name = value;
            return this;
        }

        public Builder error_code(SafeBrowsingErrorType value) {
            this.error_code = value;
            return this;
        }

        public Builder error_description(String value) {
            this.error_description = value;
            return this;
        }

        public Builder protocol_name(String value) {
            this.protocol_name = value;
            return this;
        }

        public Builder tls_version(String value) {
            this.tls_version = value;
            return this;
        }
    }
}
