/*
 * Wire protobuf message with two optional strings, path and security_context. It is assembled
 * through the nested Builder, and equality and hashing use both fields in declaration order.
 */
package com.peltara.bluffdale.messages.security;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class SuPtyScan extends Message {

  public static final String DEFAULT_PATH = "";
  public static final String DEFAULT_SECURITY_CONTEXT = "";

  /**
   * Neither field is REQUIRED, so either may be null in a built message.
   */
  @ProtoField(tag = 1, type = Message.Datatype.STRING)
  public final String path;

  @ProtoField(tag = 2, type = Message.Datatype.STRING)
  public final String security_context;

  public SuPtyScan(Builder builder) {
    this(builder.path, builder.security_context);
    setBuilder(builder);
  }

  public SuPtyScan(String path, String security_context) {
    this.path = path;
    this.security_context = security_context;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof SuPtyScan)) return false;
    SuPtyScan o = (SuPtyScan) other;
    return equals(path, o.path)
        && equals(security_context, o.security_context);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = path != null ? path.hashCode() : 0;
      // Example: path "a" (hash 97) with a null security_context gives 97*37 = 3589; with both
      // null the result is 0, so nothing is cached and each call recomputes.
      result = result * 37 + (security_context != null ? security_context.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<SuPtyScan> {

    public String path;
    public String security_context;

    public Builder() {
    }

    /**
     * A null message leaves both builder fields unset.
     */
    public Builder(SuPtyScan message) {
      super(message);
      if (message == null) return;
      this.path = message.path;
      this.security_context = message.security_context;
    }

    public Builder path(String path) {
      this.path = path;
      return this;
    }

    public Builder security_context(String security_context) {
      this.security_context = security_context;
      return this;
    }

    @Override
    public SuPtyScan build() {
      // No checkRequiredFields step here because the message has no REQUIRED fields.
      return new SuPtyScan(this);
    }
  }
}
