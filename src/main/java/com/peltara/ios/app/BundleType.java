/*
 * Maps the numeric bundle type codes 1, 2 and 3 to four-letter type names.
 */
package com.peltara.ios.app;

public final class BundleType {
  
  public static String typeName(int type) {
    String name;
    
    switch (type) {
      case 1: name = "APPL"; break;
      case 2: name = "FMWK"; break;
      case 3: name = "BNDL"; break;
      default:
        // Any other code throws NullPointerException rather than returning a name.
        throw new NullPointerException();
    }
    
    return name;
  }
}
