/*
 * Holds one immutable protobuf record, mapped to the wire by Wire annotations, describing a
 * measurement window: begin and end timestamps as strings, a repeated list of DomainResolutionTime
 * entries, and network and client context such as network type, country, resolver region and VPN
 * status. A record is made either through the ten-argument constructor or by filling a Builder and
 * calling build, which routes through that same constructor. A Builder can also be seeded from an
 * existing record to produce an edited one. Equality covers all ten fields, and the hash is
 * computed once and cached in the inherited hashCode field.
 */
package metrics;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoEnum;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class SafeBrowsingRTT extends Message {

  /**
   * Defaults matching the proto field defaults; neither constructor applies them, so a field
   * passed or built as null stays null.
   */
  public static final String DEFAULT_TIMESTAMP_BEGIN = "";
  public static final String DEFAULT_TIMESTAMP_END = "";
  public static final List<DomainResolutionTime> DEFAULT_DOMAIN_RESOLUTIONS = Collections.emptyList();
  public static final String DEFAULT_ENT_GUID = "";
  public static final SafeBrowsingNetworkType DEFAULT_NETWORK_TYPE = SafeBrowsingNetworkType.SB_RTT_NETWORK_TYPE_UNKNOWN;
  public static final String DEFAULT_NETWORK_NAME = "";
  public static final String DEFAULT_CLIENT_COUNTRY = "";
  public static final String DEFAULT_DNS_RESOLVER_REGION = "";
  public static final String DEFAULT_CLIENT_IP_DESCRIPTION = "";
  public static final Boolean DEFAULT_CONNECTED_TO_VPN = false;

  /**
   * Tags 1 to 10 identify each field in the encoded bytes, so renumbering or reusing one makes
   * previously encoded records decode into the wrong fields.
   */
  @ProtoField(tag = 1, type = Message.Datatype.STRING)
  public final String timestamp_begin;

  @ProtoField(tag = 2, type = Message.Datatype.STRING)
  public final String timestamp_end;

  /**
   * The REPEATED label makes this a list of nested DomainResolutionTime messages rather than a
   * single one.
   */
  @ProtoField(tag = 3, label = Message.Label.REPEATED, messageType = DomainResolutionTime.class)
  public final List<DomainResolutionTime> domain_resolutions;

  @ProtoField(tag = 4, type = Message.Datatype.STRING)
  public final String ent_guid;

  /**
   * Encoded through the enum's getValue, so the wire carries a number from 0 to 3 rather than the
   * constant name.
   */
  @ProtoField(tag = 5, type = Message.Datatype.ENUM)
  public final SafeBrowsingNetworkType network_type;

  @ProtoField(tag = 6, type = Message.Datatype.STRING)
  public final String network_name;

  @ProtoField(tag = 7, type = Message.Datatype.STRING)
  public final String client_country;

  @ProtoField(tag = 8, type = Message.Datatype.STRING)
  public final String dns_resolver_region;

  @ProtoField(tag = 9, type = Message.Datatype.STRING)
  public final String client_ip_description;

  /**
   * Boxed so it can hold null when the builder never set it; equals and hashCode both allow for
   * that.
   */
  @ProtoField(tag = 10, type = Message.Datatype.BOOL)
  public final Boolean connected_to_vpn;

  public SafeBrowsingRTT(String timestamp_begin, String timestamp_end, final List<DomainResolutionTime> domain_resolutions, String ent_guid, SafeBrowsingNetworkType network_type, String network_name, String client_country, String dns_resolver_region, String client_ip_description, Boolean connected_to_vpn) {
    this.timestamp_begin = timestamp_begin;
    this.timestamp_end = timestamp_end;
    // The list is the only field passed through immutableCopyOf; every other field is stored
    // exactly as given.
    this.domain_resolutions = immutableCopyOf(domain_resolutions);
    this.ent_guid = ent_guid;
    this.network_type = network_type;
    this.network_name = network_name;
    this.client_country = client_country;
    this.dns_resolver_region = dns_resolver_region;
    this.client_ip_description = client_ip_description;
    this.connected_to_vpn = connected_to_vpn;
  }

  /**
   * All ten fields are read off the builder in one delegated call, and setBuilder runs only after
   * they are assigned.
   */
  public SafeBrowsingRTT(Builder builder) {
    this(builder.timestamp_begin, builder.timestamp_end, builder.domain_resolutions, builder.ent_guid, builder.network_type, builder.network_name, builder.client_country, builder.dns_resolver_region, builder.client_ip_description, builder.connected_to_vpn);
    setBuilder(builder);
  }

  /**
   * Raw-typed delegate to Message.copyOf, used by Builder(SafeBrowsingRTT) when carrying over the
   * domain_resolutions list.
   */
  public static List copyDomainResolutions(List list) {
    return copyOf(list);
  }

  @Override
  public boolean equals(Object obj) {
    if (obj == this) return true;
    if (!(obj instanceof SafeBrowsingRTT)) return false;
    SafeBrowsingRTT o = (SafeBrowsingRTT) obj;
    // Compares all ten fields in declaration order through the inherited two-argument equals
    // helper, and && stops at the first mismatch.
    return equals(timestamp_begin, o.timestamp_begin)
        && equals(timestamp_end, o.timestamp_end)
        && equals(domain_resolutions, o.domain_resolutions)
        && equals(ent_guid, o.ent_guid)
        && equals(network_type, o.network_type)
        && equals(network_name, o.network_name)
        && equals(client_country, o.client_country)
        && equals(dns_resolver_region, o.dns_resolver_region)
        && equals(client_ip_description, o.client_ip_description)
        && equals(connected_to_vpn, o.connected_to_vpn);
  }

  @Override
  public int hashCode() {
    // A cached value of 0 means not yet computed; a record whose hash really is 0 is recomputed on
    // every call, which costs time but yields the same value.
    int result = hashCode;
    if (result == 0) {
      result = timestamp_begin != null ? timestamp_begin.hashCode() : 0;
      // Each step multiplies by 37 before adding the next field, so field order changes the
      // result; int overflow simply wraps, which is acceptable for a hash.
      result = result * 37 + (timestamp_end != null ? timestamp_end.hashCode() : 0);
      // A null list contributes 1 instead of the 0 used for every other null field.
      result = result * 37 + (domain_resolutions != null ? domain_resolutions.hashCode() : 1);
      result = result * 37 + (ent_guid != null ? ent_guid.hashCode() : 0);
      result = result * 37 + (network_type != null ? network_type.hashCode() : 0);
      result = result * 37 + (network_name != null ? network_name.hashCode() : 0);
      result = result * 37 + (client_country != null ? client_country.hashCode() : 0);
      result = result * 37 + (dns_resolver_region != null ? dns_resolver_region.hashCode() : 0);
      result = result * 37 + (client_ip_description != null ? client_ip_description.hashCode() : 0);
      result = result * 37 + (connected_to_vpn != null ? connected_to_vpn.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  /**
   * Mutable counterpart whose public fields start null; each setter returns this so calls can be
   * chained before build.
   */
  public static final class Builder extends Message.Builder<SafeBrowsingRTT> {

    public String timestamp_begin;

    public String timestamp_end;

    public List<DomainResolutionTime> domain_resolutions;

    public String ent_guid;

    public SafeBrowsingNetworkType network_type;

    public String network_name;

    public String client_country;

    public String dns_resolver_region;

    public String client_ip_description;

    public Boolean connected_to_vpn;

    public Builder() {
    }

    /**
     * super(message) must run first; a null message then returns early, leaving every field null
     * and giving an empty builder.
     */
    public Builder(SafeBrowsingRTT message) {
      super(message);
      if (message == null) return;
      this.timestamp_begin = message.timestamp_begin;
      this.timestamp_end = message.timestamp_end;
      this.domain_resolutions = copyDomainResolutions(message.domain_resolutions);
      this.ent_guid = message.ent_guid;
      this.network_type = message.network_type;
      this.network_name = message.network_name;
      this.client_country = message.client_country;
      this.dns_resolver_region = message.dns_resolver_region;
      this.client_ip_description = message.client_ip_description;
      this.connected_to_vpn = message.connected_to_vpn;
    }

    public Builder timestamp_begin(String timestamp_begin) {
      this.timestamp_begin = timestamp_begin;
      return this;
    }

    public Builder timestamp_end(String timestamp_end) {
      this.timestamp_end = timestamp_end;
      return this;
    }

    public Builder domain_resolutions(List<DomainResolutionTime> domain_resolutions) {
      // Unlike the other setters, the list is passed through checkForNulls before it is stored.
      this.domain_resolutions = checkForNulls(domain_resolutions);
      return this;
    }

    public Builder ent_guid(String ent_guid) {
      this.ent_guid = ent_guid;
      return this;
    }

    public Builder network_type(SafeBrowsingNetworkType network_type) {
      this.network_type = network_type;
      return this;
    }

    public Builder network_name(String network_name) {
      this.network_name = network_name;
      return this;
    }

    public Builder client_country(String client_country) {
      this.client_country = client_country;
      return this;
    }

    public Builder dns_resolver_region(String dns_resolver_region) {
      this.dns_resolver_region = dns_resolver_region;
      return this;
    }

    public Builder client_ip_description(String client_ip_description) {
      this.client_ip_description = client_ip_description;
      return this;
    }

    public Builder connected_to_vpn(Boolean connected_to_vpn) {
      this.connected_to_vpn = connected_to_vpn;
      return this;
    }

    @Override
    public SafeBrowsingRTT build() {
      // Each call constructs a new SafeBrowsingRTT from the builder's current field values.
      return new SafeBrowsingRTT(this);
    }
  }

  /**
   * Network kinds with fixed wire numbers exposed through getValue; UNKNOWN is 0 and is the
   * declared default for network_type.
   */
  public static enum SafeBrowsingNetworkType implements ProtoEnum {
    SB_RTT_NETWORK_TYPE_UNKNOWN(0),
    SB_RTT_NETWORK_TYPE_WIFI(1),
    SB_RTT_NETWORK_TYPE_CELLULAR(2),
    SB_RTT_NETWORK_TYPE_VPN(3);

    public final int value;

    private SafeBrowsingNetworkType(int value) {
      this.value = value;
    }

    @Override
    public int getValue() {
      return value;
    }
  }
}
