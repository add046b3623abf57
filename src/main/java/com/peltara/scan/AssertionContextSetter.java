/*
 * Lets an assertion receive the context object it reports against.
 */
package com.peltara.scan;

public interface AssertionContextSetter<C> {
  void setAssertionContext(C assertionContext);
}
