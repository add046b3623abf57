/*
 * Stands in as an assertion context that carries no data, so every instance is interchangeable.
 */
package com.peltara.scan;

import com.peltara.android.dex.scan.IAssertionContext;

import org.apache.commons.lang3.builder.HashCodeBuilder;

public final class NullAssertionContext implements IAssertionContext {
  @Override
  public final boolean equals(Object obj) {
    if (this == obj) return true;

    if (obj == null) {
      return false;
    }

    if (obj instanceof NullAssertionContext) {
      // No state to compare: all instances are equal
      return true;
    }

    return false;
  }

  @Override
  public final int hashCode() {
    // Built only from two nulls, so every instance yields the same value, matching equals.
    HashCodeBuilder hcb = new HashCodeBuilder(401, 599).append((Object) null).append((Object) null);
    return hcb.hashCode();
  }

  @Override
  public String toString() {
    // Formats both nulls, giving "null:null".
    return String.format("%s:%s", null, null);
  }
}
