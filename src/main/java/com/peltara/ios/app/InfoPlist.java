/*
 * Wraps an Info.plist stream as a PropertyList, parsing it through the parent constructor, which
 * may throw AppBundleException or IOException.
 */
package com.peltara.ios.app;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class InfoPlist extends PropertyList {

  private static final Logger logger = LoggerFactory
      .getLogger(InfoPlist.class);

  private final Map<File, String> validatePool = 
      Collections.synchronizedMap(new HashMap<File, String>());
  
  public InfoPlist(InputStream properties) throws AppBundleException, IOException {
    super(properties);
  }
}
