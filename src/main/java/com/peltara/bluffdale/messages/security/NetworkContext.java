/*
 * Immutable Wire protobuf message with eight fields for a network connection: a connection type
 * enum, network name, Wi-Fi BSSID, proxy and VPN sub-messages, a list of DNS server addresses, an
 * access point hostname and a connected flag. Values are collected in the nested Builder through
 * chained setters. Its build() checks the single REQUIRED field, network_type, before the
 * Builder-taking constructor stores every field in a final field. A Builder can also be seeded
 * from an existing message to derive a changed copy. equals and hashCode cover all eight fields,
 * and the hash is cached in the inherited hashCode field.
 */
package com.peltara.bluffdale.messages.security;

import com.peltara.bluffdale.enums.NetworkConnectionType;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class NetworkContext extends Message {

  /**
   * The constructors store builder values as given, so an unset optional string or Boolean stays
   * null in the message instead of taking one of these constants.
   */
  public static final String DEFAULT_NETWORK_NAME        = "";
  public static final String DEFAULT_WIFI_BSSID          = "";
  public static final String DEFAULT_ACCESS_POINT_HOSTNAME = "";

  public static final NetworkConnectionType DEFAULT_NETWORK_TYPE =
      NetworkConnectionType.NETWORK_CONNECTION_TYPE_UNKNOWN;

  public static final List<String> DEFAULT_DNS_IP_ADDRESS = Collections.emptyList();

  /**
   * TRUE here is only a constant; a message built without connected() holds null in connected, not
   * this value.
   */
  public static final Boolean DEFAULT_CONNECTED = Boolean.TRUE;

  /**
   * Tag numbers identify fields on the wire, so changing or reusing one breaks decoding of already
   * encoded data; network_type is the only REQUIRED field, so build() fails without it.
   */
  @ProtoField(tag = 1, type = Message.Datatype.ENUM, label = Message.Label.REQUIRED)
  public final NetworkConnectionType network_type;

  @ProtoField(tag = 2, type = Message.Datatype.STRING)
  public final String network_name;

  @ProtoField(tag = 3, type = Message.Datatype.STRING)
  public final String wifi_bssid;

  @ProtoField(tag = 4)
  public final ProxyConfiguration proxy_config;

  /**
   * REPEATED STRING: each DNS address is encoded as its own tag-5 entry, in list order.
   */
  @ProtoField(tag = 5, type = Message.Datatype.STRING, label = Message.Label.REPEATED)
  public final List<String> dns_ip_address;

  @ProtoField(tag = 6)
  public final VpnConfiguration vpn_configuration;

  @ProtoField(tag = 7, type = Message.Datatype.STRING)
  public final String access_point_hostname;

  @ProtoField(tag = 8, type = Message.Datatype.BOOL)
  public final Boolean connected;

  public NetworkContext(Builder builder) {
    // Delegates all field assignment to the field-wise constructor and only afterwards hands the
    // builder to the base class.
    this(builder.network_type, builder.network_name, builder.wifi_bssid, builder.proxy_config, builder.dns_ip_address, builder.vpn_configuration, builder.access_point_hostname, builder.connected);
    setBuilder(builder);
  }

  public NetworkContext(NetworkConnectionType network_type, String network_name, String wifi_bssid, ProxyConfiguration proxy_config, List<String> dns_ip_address, VpnConfiguration vpn_configuration, String access_point_hostname, Boolean connected) {
    this.network_type = network_type;
    this.network_name = network_name;
    this.wifi_bssid = wifi_bssid;
    this.proxy_config = proxy_config;
    // The DNS list is the only field not stored as given; it goes through the base
    // immutableCopyOf.
    this.dns_ip_address = immutableCopyOf(dns_ip_address);
    this.vpn_configuration = vpn_configuration;
    this.access_point_hostname = access_point_hostname;
    this.connected = connected;
  }

  /**
   * Static wrapper over Message.copyOf; the Builder copy constructor uses it to take the DNS list
   * from an existing message.
   */
  public static List copyList(List list) {
    return Message.copyOf(list);
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof NetworkContext)) return false;
    NetworkContext o = (NetworkContext) other;
    // Field-by-field comparison with the base equals helper; the class is final, so the instanceof
    // check cannot match a subclass.
    return equals(network_type, o.network_type)
        && equals(network_name, o.network_name)
        && equals(wifi_bssid, o.wifi_bssid)
        && equals(proxy_config, o.proxy_config)
        && equals(dns_ip_address, o.dns_ip_address)
        && equals(vpn_configuration, o.vpn_configuration)
        && equals(access_point_hostname, o.access_point_hostname)
        && equals(connected, o.connected);
  }

  @Override
  public int hashCode() {
    // A 0 in the inherited hashCode field means not yet computed, so a combination whose hash is
    // really 0 is recomputed on every call.
    int result = hashCode;
    if (result == 0) {
      result = network_type != null ? network_type.hashCode() : 0;
      result = result * 37 + (network_name != null ? network_name.hashCode() : 0);
      result = result * 37 + (wifi_bssid != null ? wifi_bssid.hashCode() : 0);
      result = result * 37 + (proxy_config != null ? proxy_config.hashCode() : 0);
      // A null list adds 1 rather than 0. With only network_type set (hash h), the result is
      // h*37^7 plus 37^3 = 50653 from the list's 1, which is carried through the three later
      // multiplications by 37.
      result = result * 37 + (dns_ip_address != null ? dns_ip_address.hashCode() : 1);
      result = result * 37 + (vpn_configuration != null ? vpn_configuration.hashCode() : 0);
      result = result * 37 + (access_point_hostname != null ? access_point_hostname.hashCode() : 0);
      result = result * 37 + (connected != null ? connected.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<NetworkContext> {

    public NetworkConnectionType network_type;
    public String network_name;
    public String wifi_bssid;
    public ProxyConfiguration proxy_config;
    public List<String> dns_ip_address;
    public VpnConfiguration vpn_configuration;
    public String access_point_hostname;
    public Boolean connected;

    public Builder() {
    }

    /**
     * A null message leaves every builder field unset; otherwise fields are assigned directly and
     * only the DNS list is taken through copyList.
     */
    public Builder(NetworkContext message) {
      super(message);
      if (message == null) return;
      this.network_type = message.network_type;
      this.network_name = message.network_name;
      this.wifi_bssid = message.wifi_bssid;
      this.proxy_config = message.proxy_config;
      this.dns_ip_address = copyList(message.dns_ip_address);
      this.vpn_configuration = message.vpn_configuration;
      this.access_point_hostname = message.access_point_hostname;
      this.connected = message.connected;
    }

    public Builder network_type(NetworkConnectionType network_type) {
      this.network_type = network_type;
      return this;
    }

    public Builder network_name(String network_name) {
      this.network_name = network_name;
      return this;
    }

    public Builder wifi_bssid(String wifi_bssid) {
      this.wifi_bssid = wifi_bssid;
      return this;
    }

    public Builder proxy_config(ProxyConfiguration proxy_config) {
      this.proxy_config = proxy_config;
      return this;
    }

    public Builder dns_ip_address(List<String> dns_ip_address) {
      // checkForNulls screens the list for null elements as it is stored, before build() is
      // reached.
      this.dns_ip_address = checkForNulls(dns_ip_address);
      return this;
    }

    public Builder vpn_configuration(VpnConfiguration vpn_configuration) {
      this.vpn_configuration = vpn_configuration;
      return this;
    }

    public Builder access_point_hostname(String access_point_hostname) {
      this.access_point_hostname = access_point_hostname;
      return this;
    }

    public Builder connected(Boolean connected) {
      this.connected = connected;
      return this;
    }

    @Override
    public NetworkContext build() {
      // Enforces the REQUIRED label on network_type before the message is constructed.
      checkRequiredFields();
      return new NetworkContext(this);
    }
  }
}
