package metrics;

import com.squareup.wire.ProtoEnum;

/**
 * A list of different DNS error types that may be encountered.
 */
public enum SafeBrowsingErrorType implements ProtoEnum {
  /**
   * The number, not the declaration order, goes on the wire. Keep each value fixed and never reuse
   * one; 0 is the unset default.
   */
  SB_ERROR_NONE(0),
  SB_ERROR_VENDOR(1000), // Catch-all for vendor specific errors.
  SB_ERROR_CONFIG_INVALID(1004),
  SB_ERROR_VPN_UNREACHABLE(1005),
  SB_ERROR_UNKNOWN(1006),
  SB_ERROR_HMAC_KEY_RETREIVAL(1007),
  SB_ERROR_DNS_OVER_TLS(1008),
  SB_ERROR_DOH_UNREACHABLE(1009),
  SB_ERROR_SESSION_RETRIEVAL(1010),
  SB_ERROR_DOH_TXN_FAILURE(1011),
  ;

  public final int value;

  SafeBrowsingErrorType(int value) {
    this.value = value;
  }

  @Override public int getValue() {
    return value;
  }
}
