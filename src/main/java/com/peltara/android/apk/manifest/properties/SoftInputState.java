/*
 * Pairs each soft-input state label with an integer code. Static maps, built when the enum class
 * initialises, look a constant up either way; toString yields the label, so STATE_HIDDEN prints as
 * stateHidden.
 */
package com.peltara.android.apk.manifest.properties;

import java.util.HashMap;

public enum SoftInputState {
  STATE_ALWAYS_HIDDEN(3, "stateAlwaysHidden"),
  STATE_ALWAYS_VISIBLE(5, "stateAlwaysVisible"),
  STATE_HIDDEN(2, "stateHidden"),
  STATE_UNCHANGED(1, "stateUnchanged"),
  STATE_VISIBLE(4, "stateVisible"),
  STATE_UNSPECIFIED(0, "stateUnspecified");

  /**
   * Codes 0 to 5 each appear once, so BY_CODE ends up holding all six constants.
   */
  public static final HashMap<Integer, SoftInputState> BY_CODE = new HashMap<Integer, SoftInputState>();

  public static final HashMap<String,   SoftInputState> BY_LABEL = new HashMap<String, SoftInputState>();
  static {
    for (SoftInputState item : values()) {
      BY_CODE.put(item.code, item);
      BY_LABEL.put(item.label, item);
    }
  }

  public final int code;

  public final String label;

  private SoftInputState(final int code, final String label) {
    this.code = code;
    this.label = label;
  }

  @Override
  public final String toString() {
    return label;
  }
}
