/*
 * Reads a feature group's optional name, a required flag that falls back to true, and a GL ES
 * version read as an integer that falls back to 0x10000, then returns a new FeatureGroupParser.
 */
package com.peltara.android.apk.manifest;

import static com.peltara.android.xml.AttributeName.*;

import com.peltara.android.xml.XmlReader;
import com.peltara.utils.Optional;

final public class FeatureGroupParser {

  public static FeatureGroupParser parse(final XmlReader xmlParser) {

    final FeatureGroupParser item = new FeatureGroupParser();
    final Optional<String> name = xmlParser.getString(NAME);

    final boolean required = xmlParser.getBoolean(REQUIRED).orElse(true);
    // 0x10000 encodes OpenGL ES version 1.0
    final int glEsVersion = xmlParser.getInteger(GL_ES_VERSION, true).orElse(0x10000);

    return item;
  }
}
