/*
 * Marks a resource as whitelisted with a stateless assertion whose instances all compare equal,
 * and which declines every context type.
 */
package com.peltara.scan;

import com.peltara.android.dex.scan.IAssertionContext;

public final class WhitelistedAssertion implements IAssertion {
  /**
   * Shared instance, usable because the class holds no state.
   */
  public static final WhitelistedAssertion INSTANCE = new WhitelistedAssertion();

  @Override
  public final boolean equals(Object obj) {
    return obj instanceof WhitelistedAssertion;
  }

  @Override
  public final int hashCode() {
    // Every instance has the same hash code, matching equals.
    return WhitelistedAssertion.class.hashCode();
  }

  @Override
  public final String toString() {
    // Fixed text, since the assertion carries no data.
    return "is whitelisted";
  }

  @Override
  public final boolean wants(Class<? extends IAssertionContext> assertionContext) {
    return false;
  }
}
