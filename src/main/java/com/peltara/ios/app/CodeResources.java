/*
 * Parses a code resources property list into sorted resource rules and a map of file entries.
 * parse reads the plist through the parent class and takes rules from "rules2", or from "rules" if
 * that key is absent. It builds one rule per dictionary or number value and sorts the rules with
 * RuleComparator. Files come from "files2", or from "files" if that key is absent. findRule
 * returns the first rule in sorted order whose pattern matches the whole name, so the sort decides
 * which rule wins when several match.
 */
package com.peltara.ios.app;

import com.dd.plist.NSData;
import com.dd.plist.NSDictionary;
import com.dd.plist.NSNumber;
import com.dd.plist.NSObject;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.regex.Pattern;

public final class CodeResources extends PropertyList {
  /**
   * Copies the rule's dictionary entries, compiles the key as a regular expression, and treats the
   * file as included unless "omit" is true.
   */
  public static final class ResourceRule extends NSDictionary {
    public ResourceRule(String name, NSDictionary dict) {
          
      this.putAll(dict);
      
      if (dict.containsKey("omit")) {
        // E.g. omit set to true gives included false; omit set to false gives included true.
        this.included = !((NSNumber) dict.get("omit")).boolValue();
      } else {
        this.included = true;
      }
      
      this.pattern = Pattern.compile(name);
    }
    
    /**
     * Number form: the number's boolean value is used directly as the included flag.
     */
    public ResourceRule(String name, NSNumber dict) {
        
      this.pattern = Pattern.compile(name);
      this.included = dict.boolValue();
    }
    
    public final Pattern pattern;
    public final boolean included;
  }
  
  /**
   * Records the key from the files dictionary as name; the value may be a dictionary or raw data.
   */
  public static final class FileEntry extends NSDictionary {
    public FileEntry(String name, NSDictionary dict) {
      this.name = name;

      if (dict.containsKey("optional")) {

        ((NSNumber) dict.get("optional")).boolValue();
      }

      if (dict.containsKey("hash")) {

        NSObject hash = dict.get("hash");

        if (hash instanceof NSData) {
          
          ((NSData) hash).bytes();
        }
      }
    }

    public FileEntry(String name, NSData dict) {
      this.name = name;
      
      dict.bytes();
    }

    public final String name;
  }
  
  public final LinkedList<ResourceRule> rules = 
      new LinkedList<ResourceRule>();
  
  public final HashMap<String, FileEntry> files = 
      new HashMap<String, FileEntry>();
  
  @Override
  public final void parse(InputStream input) throws AppBundleException, IOException {
    
    super.parse(input);
    
    // "rules2" takes priority, and "rules" is read only when it is missing; a value that is not a
    // dictionary throws ClassCastException.
    NSDictionary dict = (NSDictionary) this.get("rules2");
    
    if (dict == null) {
      dict = (NSDictionary) this.get("rules");
    }
    
    if (dict != null) {

      for (Map.Entry<String, NSObject> entry : dict.entrySet()) {
        
        final NSObject value = entry.getValue();

        // Values of any other plist type are skipped and produce no rule.
        if (value instanceof NSDictionary) {

          rules.add(new ResourceRule(entry.getKey(), (NSDictionary) entry.getValue()));
        
        } else if (value instanceof NSNumber) {
          
          rules.add(new ResourceRule(entry.getKey(), (NSNumber) entry.getValue()));
        }
      }
    }
    
    // Sorts even when no rules were found, leaving the list empty.
    Collections.sort(rules, new RuleComparator());
    
    dict = (NSDictionary) this.get("files2");

    if (dict == null) {
      dict = (NSDictionary) this.get("files");
    }

    if (dict != null) {

      for (Map.Entry<String, NSObject> entry : dict.entrySet()) {

        final NSObject value = entry.getValue();

        // Values that are neither a dictionary nor data are skipped and get no entry.
        if (value instanceof NSDictionary) {

          files.put(entry.getKey(), 
              new FileEntry(entry.getKey(), (NSDictionary) value));

        } else if (value instanceof NSData) {

          files.put(entry.getKey(), 
              new FileEntry(entry.getKey(), (NSData) value));
        }
      }
    }
    
  }

  /**
   * Returns a ResourceRule for a file name.
   * 
   * @param filename The file name.
   * @return A ResourceRule instace matching the file name.
   */
  public final ResourceRule findRule(String filename) {
    // matches() requires the pattern to cover the entire file name; if no rule matches, null is
    // returned.
    for (ResourceRule r : rules) {
      if (r.pattern.matcher(filename).matches()) {
        return r;
      }
    }
    
    return null;
  }
}
