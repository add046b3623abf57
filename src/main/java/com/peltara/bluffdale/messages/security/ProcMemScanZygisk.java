/*
 * Single-field Wire protobuf message carrying one REQUIRED context string, built through its
 * nested Builder, whose build() rejects a builder with context unset.
 */
package com.peltara.bluffdale.messages.security;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class ProcMemScanZygisk extends Message {

  public static final String DEFAULT_CONTEXT = "";

  @ProtoField(tag = 1, type = Message.Datatype.STRING, label = Message.Label.REQUIRED)
  public final String context;

  public ProcMemScanZygisk(Builder builder) {
    this(builder.context);
    setBuilder(builder);
  }

  public ProcMemScanZygisk(String context) {
    this.context = context;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ProcMemScanZygisk)) return false;
    ProcMemScanZygisk o = (ProcMemScanZygisk) other;
    return equals(context, o.context);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    // Caches the string's hash in the inherited field; a null context, or one hashing to 0, yields
    // 0, which is never treated as cached and is recomputed on each call.
    return result != 0 ? result : (hashCode = context != null ? context.hashCode() : 0);
  }

  public static final class Builder extends Message.Builder<ProcMemScanZygisk> {

    public String context;

    public Builder() {
    }

    public Builder(ProcMemScanZygisk message) {
      super(message);
      if (message == null) return;
      this.context = message.context;
    }

    public Builder context(String context) {
      this.context = context;
      return this;
    }

    @Override
    public ProcMemScanZygisk build() {
      // Enforces the REQUIRED context field before construction.
      checkRequiredFields();
      return new ProcMemScanZygisk(this);
    }
  }
}
