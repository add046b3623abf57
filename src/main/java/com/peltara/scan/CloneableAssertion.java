/*
 * Marks an assertion that can produce an independent copy of itself.
 */
package com.peltara.scan;

public interface CloneableAssertion extends IAssertion {
  IAssertion clone() ;
}
