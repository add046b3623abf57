/*
 * Immutable Wire protobuf message holding the outcome of probing an endpoint: the endpoint string,
 * the IP address it resolved to, a repeated chain of HostCertificate messages and an optional
 * TLSProtocolParameters sub-message. It is assembled through the nested Builder. That Builder's
 * build() requires both strings to be set before the field-wise constructor stores all four
 * values. A Builder seeded from an existing result allows derived copies. equals and hashCode
 * cover all four fields.
 */
package com.peltara.bluffdale.messages.security;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class ProbingResult extends Message {

  public static final String DEFAULT_ENDPOINT = "";
  public static final String DEFAULT_RESOLVED_IP_ADDRESS = "";

  public static final List<HostCertificate> DEFAULT_CERTIFICATE_CHAIN =
      Collections.emptyList();

  /**
   * endpoint and resolved_ip_address are both REQUIRED, so build() fails if either was never set.
   */
  @ProtoField(tag = 1, type = Message.Datatype.STRING, label = Message.Label.REQUIRED)
  public final String endpoint;

  @ProtoField(tag = 2, type = Message.Datatype.STRING, label = Message.Label.REQUIRED)
  public final String resolved_ip_address;

  /**
   * messageType tells Wire which class to decode each tag-3 entry into; the chain keeps its list
   * order.
   */
  @ProtoField(tag = 3, messageType = HostCertificate.class, label = Message.Label.REPEATED)
  public final List<HostCertificate> certificate_chain;

  @ProtoField(tag = 4)
  public final TLSProtocolParameters negotiated_tls_parameters;

  public ProbingResult(Builder builder) {
    this(builder.endpoint, builder.resolved_ip_address, builder.certificate_chain, builder.negotiated_tls_parameters);
    setBuilder(builder);
  }

  public ProbingResult(String endpoint, String resolved_ip_address, List<HostCertificate> certificate_chain, TLSProtocolParameters negotiated_tls_parameters) {
    this.endpoint = endpoint;
    this.resolved_ip_address = resolved_ip_address;
    this.certificate_chain = immutableCopyOf(certificate_chain);
    this.negotiated_tls_parameters = negotiated_tls_parameters;
  }

  public static List copyList(List list) {
    return Message.copyOf(list);
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ProbingResult)) return false;
    ProbingResult o = (ProbingResult) other;
    // Field-by-field comparison, so two results with the same certificates in a different order
    // are not equal.
    return equals(endpoint, o.endpoint)
        && equals(resolved_ip_address, o.resolved_ip_address)
        && equals(certificate_chain, o.certificate_chain)
        && equals(negotiated_tls_parameters, o.negotiated_tls_parameters);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = endpoint != null ? endpoint.hashCode() : 0;
      result = result * 37 + (resolved_ip_address != null ? resolved_ip_address.hashCode() : 0);
      // A null chain adds 1. With only endpoint set (hash e), the result is e*37^3 + 37, where the
      // 37 is that 1 multiplied once more when the TLS field is added.
      result = result * 37 + (certificate_chain != null ? certificate_chain.hashCode() : 1);
      result = result * 37 + (negotiated_tls_parameters != null ? negotiated_tls_parameters.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<ProbingResult> {

    public String endpoint;
    public String resolved_ip_address;
    public List<HostCertificate> certificate_chain;
    public TLSProtocolParameters negotiated_tls_parameters;

    public Builder() {
    }

    public Builder(ProbingResult message) {
      super(message);
      if (message == null) return;
      this.endpoint = message.endpoint;
      this.resolved_ip_address = message.resolved_ip_address;
      // Only the certificate chain goes through copyList; the other fields are assigned directly.
      this.certificate_chain = copyList(message.certificate_chain);
      this.negotiated_tls_parameters = message.negotiated_tls_parameters;
    }

    public Builder endpoint(String endpoint) {
      this.endpoint = endpoint;
      return this;
    }

    public Builder resolved_ip_address(String resolved_ip_address) {
      this.resolved_ip_address = resolved_ip_address;
      return this;
    }

    public Builder certificate_chain(List<HostCertificate> certificate_chain) {
      // checkForNulls screens the certificate list for null elements when it is set.
      this.certificate_chain = checkForNulls(certificate_chain);
      return this;
    }

    public Builder negotiated_tls_parameters(TLSProtocolParameters negotiated_tls_parameters) {
      this.negotiated_tls_parameters = negotiated_tls_parameters;
      return this;
    }

    @Override
    public ProbingResult build() {
      // Enforces both REQUIRED string fields before constructing.
      checkRequiredFields();
      return new ProbingResult(this);
    }
  }
}
