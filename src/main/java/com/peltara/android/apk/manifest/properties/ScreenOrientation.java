/*
 * Pairs each screen-orientation label with an integer code. Two lookup maps, filled once when the
 * enum initialises, find a constant from either one; toString yields the label, so PORTRAIT prints
 * as portrait.
 */
package com.peltara.android.apk.manifest.properties;

import java.util.HashMap;

public enum ScreenOrientation {
  BEHIND(3, "behind"),
  FULL_SENSOR(10, "fullSensor"),
  FULL_USER(13, "fullUser"),
  LANDSCAPE(0, "landscape"),
  LOCKED(14, "locked"),
  NO_SENSOR(5, "nosensor"),
  PORTRAIT(1, "portrait"),
  REVERSE_LANDSCAPE(8, "reverseLandscape"),
  REVERSE_PORTRAIT(9, "reversePortrait"),
  SENSOR(4, "sensor"),
  SENSOR_LANDSCAPE(6, "sensorLandscape"),
  SENSOR_PORTRAIT(7, "sensorPortrait"),
  UNSPECIFIED(-1, "unspecified"),
  USER(2, "user"),
  USER_LANDSCAPE(11, "userLandscape"),
  USER_PORTRAIT(12, "userPortrait");

  /**
   * Codes run from -1 to 14 with no repeats, so no entry overwrites another; a code outside that
   * range finds nothing, e.g. BY_CODE.get(15) is null.
   */
  public static final HashMap<Integer, ScreenOrientation> BY_CODE = new HashMap<Integer, ScreenOrientation>();
  public static final HashMap<String,   ScreenOrientation> BY_NAME = new HashMap<String, ScreenOrientation>();
  static {
    for (ScreenOrientation item : values()) {
      BY_CODE.put(item.code, item);
      // Labels are case-sensitive keys: BY_NAME.get("nosensor") finds NO_SENSOR, but "noSensor"
      // gives null.
      BY_NAME.put(item.label, item);
    }
  }
  public final int code;
  public final String label;

  ScreenOrientation(final int code, final String label) {
    this.code = code;
    this.label = label;
  }

  @Override
  public final String toString() {
    return label;
  }
}
