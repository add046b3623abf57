/*
 * Builds a PermissionInfo from a permission element. The name attribute is mandatory and is the
 * only value stored on the result. Description, group, icon, label and protection levels are read
 * and resolved locally.
 */
package com.peltara.android.apk.manifest;

import static com.peltara.android.xml.AttributeName.*;

import com.peltara.android.apk.manifest.properties.ProtectionLevel;
import com.peltara.android.xml.XmlReader;
import com.peltara.utils.Optional;

import java.util.Arrays;
import java.util.List;

public final class PermissionInfo {

  public String name;

  public static PermissionInfo parse(final XmlReader xmlParser) throws ManifestException2 {
    final PermissionInfo permInfo = new PermissionInfo();

    final Optional<String> name$ = xmlParser.getString(NAME);
    if (name$.isPresent()) {
      permInfo.name = name$.value;
    } else {
      // Name is checked before any other attribute, since the label fallback depends on it.
      throw new ManifestException2(NAME);
    }

    xmlParser.getString(DESCRIPTION);
    xmlParser.getString(PERMISSION_GROUP);
    xmlParser.getString(ICON);

    // the label falls back to the permission name
    final String label = xmlParser.getString(LABEL).orElse(permInfo.name);

    // protection levels are '|'-separated; none given means normal
    List<String> protectionLevels = xmlParser.getStringList(PROTECTION_LEVEL, "\\|");
    if (protectionLevels.isEmpty()) {
      // Arrays.asList gives a fixed-size list holding just the normal label, so this list cannot
      // be grown afterwards.
      protectionLevels = Arrays.asList(ProtectionLevel.NORMAL.label);
    }

    return permInfo;
  }
}
