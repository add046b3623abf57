/*
 * Wire protobuf message pairing a TLS version string with a cipher suite string, both REQUIRED;
 * ProbingResult holds it as its negotiated_tls_parameters field. Instances come from the nested
 * Builder, whose build() checks both fields before constructing. equals and hashCode combine the
 * two strings in declaration order.
 */
package com.peltara.bluffdale.messages.security;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class TLSProtocolParameters extends Message {

  public static final String DEFAULT_VERSION = "";
  public static final String DEFAULT_CIPHER_SUITE = "";

  /**
   * Both fields are REQUIRED, so build() fails unless version and cipher_suite were both set.
   */
  @ProtoField(tag = 1, type = Message.Datatype.STRING, label = Message.Label.REQUIRED)
  public final String version;

  @ProtoField(tag = 2, type = Message.Datatype.STRING, label = Message.Label.REQUIRED)
  public final String cipher_suite;

  public TLSProtocolParameters(Builder builder) {
    this(builder.version, builder.cipher_suite);
    setBuilder(builder);
  }

  public TLSProtocolParameters(String version, String cipher_suite) {
    this.version = version;
    this.cipher_suite = cipher_suite;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof TLSProtocolParameters)) return false;
    TLSProtocolParameters o = (TLSProtocolParameters) other;
    return equals(version, o.version)
        && equals(cipher_suite, o.cipher_suite);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = version != null ? version.hashCode() : 0;
      // Order matters: version "A" (hash 65) with cipher_suite "B" (hash 66) gives 65*37+66 =
      // 2471, while the swapped pair gives 66*37+65 = 2507.
      result = result * 37 + (cipher_suite != null ? cipher_suite.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<TLSProtocolParameters> {

    public String version;
    public String cipher_suite;

    public Builder() {
    }

    public Builder(TLSProtocolParameters message) {
      super(message);
      if (message == null) return;
      this.version = message.version;
      this.cipher_suite = message.cipher_suite;
    }

    public Builder version(String version) {
      this.version = version;
      return this;
    }

    public Builder cipher_suite(String cipher_suite) {
      this.cipher_suite = cipher_suite;
      return this;
    }

    @Override
    public TLSProtocolParameters build() {
      // Enforces both REQUIRED labels before construction.
      checkRequiredFields();
      return new TLSProtocolParameters(this);
    }
  }
}
