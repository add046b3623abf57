/*
 * Reads optional description and icon values, then validates label before name. It throws
 * ManifestException2 keyed by the first missing attribute; on success a new NamedItemParser is
 * returned.
 */
package com.peltara.android.apk.manifest;

import static com.peltara.android.xml.AttributeName.*;

import com.peltara.android.xml.XmlReader;
import com.peltara.utils.Optional;

/** Parses an item that has {@code label} and {@code name} as required
 * attributes*/
final public class NamedItemParser {

  public static NamedItemParser parse(final XmlReader xmlParser) throws ManifestException2 {

    final NamedItemParser item = new NamedItemParser();

    xmlParser.getString(DESCRIPTION);
    xmlParser.getString(ICON);

    // required
    final Optional<String> label$ = xmlParser.getString(LABEL);
    if(label$.isPresent()) {
      final String label = label$.value;

    } else {
      // Throwing here means name is never read when label is absent, so an element lacking both
      // reports LABEL.
      throw new ManifestException2(LABEL);
    }

    // required
    final Optional<String> name$ = xmlParser.getString(NAME);
    if(name$.isPresent()) {
      final String name = name$.value;
    } else {
      throw new ManifestException2(NAME);
    }

    return item;
  }
}
