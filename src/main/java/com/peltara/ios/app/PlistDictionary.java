/*
 * Exposes an already parsed plist dictionary as a PropertyList, without reading any stream.
 */
package com.peltara.ios.app;

import com.dd.plist.NSDictionary;

public final class PlistDictionary extends PropertyList {
  
  public PlistDictionary(NSDictionary dictionary) {
    super(dictionary);
  }
}
