/*
 * Reads screen-support attributes of the current element and returns nothing. Resizeable, small
 * and normal screens fall back to true when absent. Large, extra-large and any-density stay
 * optional with no fallback. The three width-dp limits are read as raw strings and are not
 * converted to numbers.
 */
package com.peltara.android.apk.manifest;

import static com.peltara.android.xml.AttributeName.*;

import com.peltara.android.xml.XmlReader;
import com.peltara.utils.Optional;

final public class SupportsScreensParser {

  public static void parse(final XmlReader xmlParser) {
    final Optional<Boolean> resizeableOpt = xmlParser.getBoolean(RESIZEABLE);
    boolean resizeableOrDefault = resizeableOpt.orElse(true);

    final Optional<Boolean> smallScreensOpt = xmlParser.getBoolean(SMALL_SCREENS);
    boolean smallScreenOrDefault = smallScreensOpt.orElse(true);

    final Optional<Boolean> normalScreensOpt = xmlParser.getBoolean(NORMAL_SCREENS);
    boolean normalScreensOrDefault = normalScreensOpt.orElse(true);

    // No fallback is applied to this flag or the next two, so an absent attribute stays
    // distinguishable from false.
    final Optional<Boolean> largeScreenOpt = xmlParser.getBoolean(LARGE_SCREENS);

    final Optional<Boolean> xLargeScreenOpt = xmlParser.getBoolean(XLARGE_SCREENS);

    final Optional<Boolean> anyDensityOpt = xmlParser.getBoolean(ANY_DENSITY);

    // Requirements on allowable ranges
    final Optional<String> requiresSmallestWidthDpOpt = xmlParser.getString(REQUIRES_SMALLEST_WIDTH_DP);
    final Optional<String> compatibleWidthLimitDpOpt = xmlParser.getString(COMPATIBLE_WIDTH_LIMIT_DP);
    final Optional<String> largestWidthLimitDpOpt = xmlParser.getString(LARGEST_WIDTH_LIMIT_DP);
  }
}
