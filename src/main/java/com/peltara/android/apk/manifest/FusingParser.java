/*
 * Reads the title and instant attributes of the current element, then walks its children and reads
 * an include flag from every nested fusing start tag. Instant falls back to false and include to
 * true; both accept true or false in any letter case. Events are consumed from xmlParser up to the
 * end tag at which elements.size() is back to its value on entry.
 */
package com.peltara.android.apk.manifest;

import com.peltara.android.xml.XmlReader;
import com.peltara.utils.Optional;

public final class FusingParser {

  public static void parse(final XmlReader xmlParser) {
    final String title = xmlParser.getAttributeValue(null, "title");
    // values other than "true" or "false" are treated as absent
    final Optional<String> instantValue = Optional.ofNullable(xmlParser.getAttributeValue(null, "instant"));
    Optional<Boolean> instant;
    if (instantValue.isPresent()) {
      final String value = instantValue.value;
      if (value.equalsIgnoreCase("true")) {
        instant = Optional.of(Boolean.TRUE);
      } else if (value.equalsIgnoreCase("false")) {
        instant = Optional.of(Boolean.FALSE);
      } else {
        instant = new Optional<>();
      }
    } else {
      instant = new Optional<>();
    }
    boolean instantOrDefault = instant.orElse(false);
    // event type 3 is END_TAG, 2 is START_TAG
    final int startedAt = xmlParser.elements.size();
    // End tags of nested children do not stop the loop because elements.size() differs then, so
    // fusing tags at any depth below are visited.
    for (int type = xmlParser.next(); type != 3 || startedAt != xmlParser.elements.size(); type = xmlParser.next()) {
      if (type == 2 && "fusing".equals(xmlParser.getName())) {
        final Optional<String> includeValue = Optional.ofNullable(xmlParser.getAttributeValue(null, "include"));
        Optional<Boolean> include;
        if (includeValue.isPresent()) {
          final String value = includeValue.value;
          if (value.equalsIgnoreCase("true")) {
            include = Optional.of(Boolean.TRUE);
          } else if (value.equalsIgnoreCase("false")) {
            include = Optional.of(Boolean.FALSE);
          } else {
            include = new Optional<>();
          }
        } else {
          include = new Optional<>();
        }
        // Unlike instant, a missing or unrecognised include counts as true, e.g. include="yes"
        // gives an empty Optional and so true.
        boolean includeOrDefault = include.orElse(true);
      }
    }
  }
}
