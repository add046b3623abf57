/*
 * Checked exception for bundle loading failures that only wraps another exception as its cause.
 */
package com.peltara.ios.app;

public final class AppBundleException extends Exception {
  public AppBundleException(Exception source) {
    initCause(source);
  }
}
