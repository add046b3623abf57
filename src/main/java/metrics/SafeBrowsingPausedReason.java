/*
 * Carries one protobuf message summarizing VPN pauses for a single reason: the reason type, a
 * count and a repeated list of pause durations in seconds, plus the nested enum of reason codes.
 * The Builder gathers values and build passes them to the field constructor, which stores the list
 * through immutableCopyOf; the Builder's copy constructor takes the list back through
 * copyPauseDurations. equals and hashCode cover type, count and the list.
 */
package metrics;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoEnum;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

/**
 * Aggregated details of why the VPN was paused for a particular reason.
 */
public final class SafeBrowsingPausedReason extends Message {

  public static final SafeBrowsingPausedReasonType DEFAULT_TYPE = SafeBrowsingPausedReasonType.SB_PAUSED_UNKNOWN_REASON;
  public static final Integer DEFAULT_COUNT = 0;
  /**
   * The repeated field's default is an empty list rather than null; the constructors do not
   * substitute it.
   */
  public static final List<Long> DEFAULT_PAUSE_DURATIONS_SECONDS = Collections.emptyList();

  @ProtoField(tag = 1, type = Message.Datatype.ENUM)
  public final SafeBrowsingPausedReasonType type;

  /**
   * Stored independently of the duration list; nothing here keeps count equal to the list's size.
   */
  @ProtoField(tag = 2, type = Message.Datatype.INT32)
  public final Integer count;

  /**
   * The pause durations in seconds of the times the paused reason occurred.
   */
  @ProtoField(tag = 3, label = Message.Label.REPEATED, type = Message.Datatype.UINT64)
  public final List<Long> pause_durations_seconds;

  public SafeBrowsingPausedReason(SafeBrowsingPausedReason.Builder builder) {
    this(builder.type, builder.count, builder.pause_durations_seconds);
    this.setBuilder(builder);
  }

  public SafeBrowsingPausedReason(SafeBrowsingPausedReasonType type, Integer count,
      List<Long> pause_durations_seconds) {
    this.type = type;
    this.count = count;
    this.pause_durations_seconds = immutableCopyOf(pause_durations_seconds);
  }

  /**
   * Raw-typed wrapper around the base class copyOf, used by the Builder copy constructor before it
   * holds a message's list.
   */
  public static List copyPauseDurations(List source) {
    return copyOf(source);
  }

  @Override public boolean equals(Object other) {
    if (other == this) {
      return true;
    }
    if (!(other instanceof SafeBrowsingPausedReason)) {
      return false;
    }
    SafeBrowsingPausedReason o = (SafeBrowsingPausedReason) other;
    // The lists compare element by element in order, so the same durations recorded in a different
    // order make two messages unequal.
    return equals(type, o.type) && equals(count, o.count) && equals(pause_durations_seconds,
        o.pause_durations_seconds);
  }

  @Override public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = type != null ? type.hashCode() : 0;
      result = result * 37 + (count != null ? count.hashCode() : 0);
      // A null list adds 1 instead of 0; with type null, count 0 and the list null, the result is
      // 0 times 37 plus 1, which is 1.
      result = result * 37 + (pause_durations_seconds != null ? pause_durations_seconds.hashCode()
          : 1);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<SafeBrowsingPausedReason> {

    public SafeBrowsingPausedReasonType type;
    public Integer count;
    public List<Long> pause_durations_seconds;

    public Builder() {
    }

    public Builder(SafeBrowsingPausedReason message) {
      super(message);
      if (message == null) return;
      type = message.type;
      count = message.count;
      pause_durations_seconds = copyPauseDurations(message.pause_durations_seconds);
    }

    @Override public SafeBrowsingPausedReason build() {
      return new SafeBrowsingPausedReason(this);
    }

    public Builder count(Integer value) {
      this.count = value;
      return this;
    }

    /**
     * Unlike the other setters, this one passes the list through the base class checkForNulls
     * before storing it.
     */
    public Builder pause_durations_seconds(List<Long> value) {
      this.pause_durations_seconds = checkForNulls(value);
      return this;
    }

    public Builder type(SafeBrowsingPausedReasonType value) {
      this.type = value;
      return this;
    }
  }

  /**
   * Each constant's value is its protobuf wire number, returned by getValue; reason codes use 1100
   * to 1108, so a new reason needs an unused number.
   */
  public static enum SafeBrowsingPausedReasonType implements ProtoEnum {
    /**
     * Value 0 is the type assumed for an unset reason, as named by DEFAULT_TYPE.
     */
    SB_PAUSED_UNKNOWN_REASON(0),
    // No private IP address could be found.
    SB_PAUSED_CANNOT_FIND_PRIVATE_IP_ADDRESS(1100),
    // An existing HTTP proxy was detected.
    SB_PAUSED_HTTP_PROXY(1101),
    // Private DNS is set to strict mode.
    SB_PAUSED_PRIVATE_DNS_STRICT_MODE(1102),
    // Another VPN is currently running on the device.
    SB_PAUSED_ANOTHER_VPN_RUNNING(1103),
    SB_PAUSED_ANOTHER_LOOKOUT_VPN_RUNNING(1104),
    // The link properties were invalid.
    SB_PAUSED_INVALID_LINK_PROPERTIES(1105),
    // The user disabled the feature.
    SB_PAUSED_DOH_USER_DISABLED(1106),
    SB_PAUSED_DOH_UNREACHABLE(1107),
    SB_PAUSED_DOH_SESSION_EXPIRED(1108),
    ;

    public final int value;

    SafeBrowsingPausedReasonType(int value) {
      this.value = value;
    }

    @Override public int getValue() {
      return value;
    }
  }
}
