package com.peltara.ios.app;

import com.dd.plist.NSDictionary;
import com.dd.plist.NSObject;
import com.dd.plist.PropertyListParser;

import java.io.IOException;
import java.io.InputStream;

/**
 * A property list of an app bundle (Info.plist, CodeResources): its top dictionary, parsed by
 * dd-plist from any of the plist formats.
 */
public abstract class PropertyList {

  private NSDictionary dictionary;

  protected PropertyList() {
  }

  protected PropertyList(NSDictionary dictionary) {
    this.dictionary = dictionary;
  }

  protected PropertyList(InputStream input) throws AppBundleException, IOException {
    parse(input);
  }

  public void parse(InputStream input) throws AppBundleException, IOException {
    try {
      dictionary = (NSDictionary) PropertyListParser.parse(input);
    } catch (IOException e) {
      throw e;
    } catch (Exception e) {
      // not a property list, or its top object is no dictionary
      throw new AppBundleException(e);
    }
  }

  /** The top dictionary's entry under this key, or null. */
  public final NSObject get(String key) {
    return dictionary == null ? null : dictionary.get(key);
  }

  /** The entry under this key as text, or null. */
  public final String getValue(String key) {
    NSObject value = get(key);
    return value == null ? null : value.toJavaObject().toString();
  }
}
