/*
 * Represents one protobuf message recording a kind of DNS error with its description, the serving
 * tier host and IP that answered, the DNS-over-HTTPS resolver in use, and how many times it was
 * seen. It follows the same pattern as DomainResolutionTime: the nested Builder collects values,
 * build passes them to the field constructor, and equals and hashCode cover all six fields in the
 * same order.
 */
package metrics;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * An individual DNS error entry, encapsulating the error and how often it was seen.
 */
public final class SafeBrowsingError extends Message {

    /**
     * Declared for readers of unset fields only; the constructors never apply them, so a count
     * left unset in the Builder stays null rather than 0.
     */
    public static final SafeBrowsingErrorType DEFAULT_TYPE = SafeBrowsingErrorType.SB_ERROR_NONE;
    public static final String DEFAULT_DETAILS = "";
    public static final String DEFAULT_SERVING_TIER_HOSTNAME = "";
    public static final String DEFAULT_SERVING_TIER_IP = "";
    public static final Integer DEFAULT_COUNT = 0;
    public static final String DEFAULT_ENCRYPTED_DNS_URL = "";

    /**
     * Tags jump from 1 to 10; only the numbers matter on the wire, so the gap must stay as it is
     * and any new field needs a number not used here.
     */
    @ProtoField(tag = 1, type = Message.Datatype.ENUM)
    public final SafeBrowsingErrorType type;

    /**
     * Human-readable description of the error.
     */
    @ProtoField(tag = 10, type = Message.Datatype.STRING)
    public final String details;

    /**
     * The hostname of the serving tier that provided this DNS response.
     */
    @ProtoField(tag = 11, type = Message.Datatype.STRING)
    public final String serving_tier_hostname;

    /**
     * The IP address of the serving tier that provided this DNS response.
     */
    @ProtoField(tag = 12, type = Message.Datatype.STRING)
    public final String serving_tier_ip;

    /** The number of times that error has been observed. */
    @ProtoField(tag = 13, type = Message.Datatype.INT32)
    public final Integer count;

    /**
     * The DNS-Over-HTTPS resolver in use when encountering the error.
     */
    @ProtoField(tag = 14, type = Message.Datatype.STRING)
    public final String encrypted_dns_url;

    public SafeBrowsingError(SafeBrowsingError.Builder builder) {
        // Fields are passed by position and four of the six are Strings, so a reordering here or
        // in the constructor's parameters compiles but swaps values.
        this(builder.type, builder.details, builder.serving_tier_hostname, builder.serving_tier_ip, builder.count, builder.encrypted_dns_url);
        // Called after the fields are set so the base Message can pick up builder-held state
        // beyond the declared fields, such as Wire's unknown fields.
        this.setBuilder(builder);
    }

    public SafeBrowsingError(SafeBrowsingErrorType type, String details, String serving_tier_hostname,
            String serving_tier_ip, Integer count, String encrypted_dns_url) {
        this.type = type;
        this.details = details;
        this.serving_tier_hostname = serving_tier_hostname;
        this.serving_tier_ip = serving_tier_ip;
        this.count = count;
        this.encrypted_dns_url = encrypted_dns_url;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof SafeBrowsingError)) {
            return false;
        }
        SafeBrowsingError o = (SafeBrowsingError) other;
        // Null-safe comparison of every field; two errors differing only in count are unequal, so
        // these messages cannot be grouped by error alone through equals.
        return equals(type, o.type)
                && equals(details, o.details)
                && equals(serving_tier_hostname, o.serving_tier_hostname)
                && equals(serving_tier_ip, o.serving_tier_ip)
                && equals(count, o.count)
                && equals(encrypted_dns_url, o.encrypted_dns_url);
    }

    @Override
    public int hashCode() {
        // Cached in the base-class field, where 0 means not yet computed; a message whose fields
        // all hash to 0 recomputes each time.
        int result = hashCode;
        if (result == 0) {
            // Starts from the type's hash and folds in each later field by multiplying by 37, null
            // counting as 0; with only count set to 2, the result is 2 times 37, 74.
            result = type != null ? type.hashCode() : 0;
            result = result * 37 + (details != null ? details.hashCode() : 0);
            result = result * 37 + (serving_tier_hostname != null ? serving_tier_hostname.hashCode() : 0);
            result = result * 37 + (serving_tier_ip != null ? serving_tier_ip.hashCode() : 0);
            result = result * 37 + (count != null ? count.hashCode() : 0);
            result = result * 37 + (encrypted_dns_url != null ? encrypted_dns_url.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    /**
     * Setters assign without checks and return this for chaining, so a negative count or null
     * details is kept as given.
     */
    public static final class Builder extends Message.Builder<SafeBrowsingError> {

        public SafeBrowsingErrorType type;
        public String details;
        public String serving_tier_hostname;
        public String serving_tier_ip;
        public Integer count;
        public String encrypted_dns_url;

        public Builder() {
        }

        /**
         * Starts a builder from an existing message's six fields so it can be edited and rebuilt;
         * a null message leaves every field null.
         */
        public Builder(SafeBrowsingError message) {
            super(message);
            if (message == null) return;
            type = message.type;
            details = message.details;
            serving_tier_hostname = message.serving_tier_hostname;
            serving_tier_ip = message.serving_tier_ip;
            count = message.count;
            encrypted_dns_url = message.encrypted_dns_url;
        }

        @Override
        public SafeBrowsingError build() {
            return new SafeBrowsingError(this);
        }

        public Builder count(Integer value) {
            this.count = value;
            return this;
        }

        public Builder details(String value) {
            this.details = value;
            return this;
        }

        public Builder encrypted_dns_url(String value) {
            this.encrypted_dns_url = value;
            return this;
        }

        public Builder serving_tier_hostname(String value) {
            this.serving_tier_hostname = value;
            return this;
        }

        public Builder serving_tier_ip(String value) {
            this.serving_tier_ip = value;
            return this;
        }

        public Builder type(SafeBrowsingErrorType value) {
            this.type = value;
            return this;
        }
    }
}
