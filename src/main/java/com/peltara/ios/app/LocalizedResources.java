/*
 * Holds the app container that localized resources belong to, plus a shared format for paths such
 * as "en" and "Main.strings" giving "en.lproj/Main.strings".
 */
package com.peltara.ios.app;

import java.text.MessageFormat;

public final class LocalizedResources {
  
  private final static MessageFormat pathFormat = 
      new MessageFormat("{0}.lproj/{1}");
  
  @SuppressWarnings("unused")
  public final AppContainer container;
  
  public LocalizedResources(AppContainer container) {
    this.container = container;
  }
}
