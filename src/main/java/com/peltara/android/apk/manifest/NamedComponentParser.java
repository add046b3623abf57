/*
 * Reads the optional icon, then checks that the current element carries label and name attributes.
 * It throws ManifestException2 keyed by the first one missing and returns a new
 * NamedComponentParser when both exist.
 */
package com.peltara.android.apk.manifest;

import static com.peltara.android.xml.AttributeName.*;

import com.peltara.android.xml.XmlReader;
import com.peltara.utils.Optional;

@SuppressWarnings("unused")
public final class NamedComponentParser {

  public static NamedComponentParser parse(final XmlReader xmlParser) throws ManifestException2 {
    final NamedComponentParser item = new NamedComponentParser();

    xmlParser.getString(ICON);

    // required
    final Optional<String> label = xmlParser.getString(LABEL);
    // Label is checked before name, so an element lacking both reports LABEL.
    if(label.isPresent()) {
      final String labelValue = label.value;
    } else {
      throw new ManifestException2(LABEL);
    }

    // required
    final Optional<String> name = xmlParser.getString(NAME);
    if(name.isPresent()) {
      final String nameValue = name.value;
    } else {
      throw new ManifestException2(NAME);
    }
    return item;

  }
}
