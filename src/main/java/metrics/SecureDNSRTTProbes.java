/*
 * Wraps a batch of SafeBrowsingRTT records as one immutable Wire protobuf message with its own
 * begin and end timestamps. It follows the same pattern as SafeBrowsingRTT: a three-argument
 * constructor does the assignments, a Builder fills public fields and build routes through that
 * constructor, and a Builder seeded from a message carries its fields over for editing. Equality
 * covers all three fields, and the hash is computed once and cached.
 */
package metrics;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class SecureDNSRTTProbes extends Message {

  /**
   * Defaults for unset fields; the constructors store null rather than these values.
   */
  public static final String DEFAULT_TIMESTAMP_BEGIN = "";
  public static final String DEFAULT_TIMESTAMP_END = "";
  public static final List<SafeBrowsingRTT> DEFAULT_RTT_PROBES = Collections.emptyList();

  @ProtoField(tag = 1, type = Message.Datatype.STRING)
  public final String timestamp_begin;

  @ProtoField(tag = 2, type = Message.Datatype.STRING)
  public final String timestamp_end;

  /**
   * Tag 3 holds repeated nested SafeBrowsingRTT messages, so each entry carries its own
   * timestamps, domain resolutions and network context.
   */
  @ProtoField(tag = 3, label = Message.Label.REPEATED, messageType = SafeBrowsingRTT.class)
  public final List<SafeBrowsingRTT> rtt_probes;

  public SecureDNSRTTProbes(String timestamp_begin, String timestamp_end, final List<SafeBrowsingRTT> rtt_probes) {
    this.timestamp_begin = timestamp_begin;
    this.timestamp_end = timestamp_end;
    // Only the probe list goes through immutableCopyOf; the two timestamp strings are stored as
    // given.
    this.rtt_probes = immutableCopyOf(rtt_probes);
  }

  /**
   * Reads the three builder fields in one delegated call, then hands the builder to setBuilder.
   */
  public SecureDNSRTTProbes(Builder builder) {
    this(builder.timestamp_begin, builder.timestamp_end, builder.rtt_probes);
    setBuilder(builder);
  }

  public static List copyRttProbes(List list) {
    return copyOf(list);
  }

  @Override
  public boolean equals(Object obj) {
    if (obj == this) return true;
    if (!(obj instanceof SecureDNSRTTProbes)) return false;
    SecureDNSRTTProbes o = (SecureDNSRTTProbes) obj;
    return equals(timestamp_begin, o.timestamp_begin)
        && equals(timestamp_end, o.timestamp_end)
        && equals(rtt_probes, o.rtt_probes);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = timestamp_begin != null ? timestamp_begin.hashCode() : 0;
      result = result * 37 + (timestamp_end != null ? timestamp_end.hashCode() : 0);
      // A null list adds 1, so with both timestamps and the list null the steps give 0, then
      // 0*37+0 = 0, then 0*37+1 = 1, which differs from the uncomputed marker 0.
      result = result * 37 + (rtt_probes != null ? rtt_probes.hashCode() : 1);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<SecureDNSRTTProbes> {

    public String timestamp_begin;

    public String timestamp_end;

    public List<SafeBrowsingRTT> rtt_probes;

    public Builder() {
    }

    public Builder(SecureDNSRTTProbes message) {
      super(message);
      // A null message leaves all three fields null after super(message) has run.
      if (message == null) return;
      this.timestamp_begin = message.timestamp_begin;
      this.timestamp_end = message.timestamp_end;
      this.rtt_probes = copyRttProbes(message.rtt_probes);
    }

    public Builder timestamp_begin(String timestamp_begin) {
      this.timestamp_begin = timestamp_begin;
      return this;
    }

    public Builder timestamp_end(String timestamp_end) {
      this.timestamp_end = timestamp_end;
      return this;
    }

    /**
     * The list passes through checkForNulls before it is stored, unlike the timestamp setters.
     */
    public Builder rtt_probes(List<SafeBrowsingRTT> rtt_probes) {
      this.rtt_probes = checkForNulls(rtt_probes);
      return this;
    }

    @Override
    public SecureDNSRTTProbes build() {
      return new SecureDNSRTTProbes(this);
    }
  }
}
