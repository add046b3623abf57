/*
 * Records a labelled finding tied to an AssertionContext and gives it value equality, hashing and
 * cloning so that duplicate findings compare equal. The context arrives through
 * setAssertionContext after construction, and wants tells the caller which context type to supply.
 */
package com.peltara.scan;

import com.peltara.android.dex.scan.IAssertionContext;
import com.peltara.definition.v3.AssertionContext;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class AssetAssertion implements IAssertion, AssertionContextSetter, CloneableAssertion {
  public String label;
  public AssertionContext assertionContext;

  @Override
  public final IAssertion clone() {
    // The copy carries only the label, so its context is null until it is set again.
    return new AssetAssertion(this.label);
  }

  @Override
  public final int hashCode() {
    // The fixed seeds keep the hash stable across runs; from the context, only its name and type
    // feed the hash.
    HashCodeBuilder hcb = new HashCodeBuilder(27, 243);
    hcb.append(label);

    if (assertionContext != null) {
      hcb.append(assertionContext.name).append(assertionContext.type).hashCode();
    }

    return hcb.toHashCode();
  }

  @Override
  public final void setAssertionContext(Object assertionContext) {
    // A non-null argument that is not an AssertionContext fails here with ClassCastException.
    this.assertionContext = (AssertionContext) assertionContext;
  }

  @Override
  public final String toString() {
    StringBuilder sb = new StringBuilder("AssetAssertion: ").append(assertionContext == null ? null : assertionContext.name).append(" [")
      .append(assertionContext == null ? null : assertionContext.type).append(": ").append(label).append("]");

    if (assertionContext != null) {
      sb.append(" ").append(assertionContext.toString());
    }

    return sb.toString();
  }

  public AssetAssertion() {
    // Default ctor
  }

  public AssetAssertion(String label) {
    this.label = label;
  }

  @Override
  public final boolean equals(Object obj) {
    if (obj instanceof AssetAssertion) {
      if (obj == this) {
        return true;
      }

      AssetAssertion rhs = (AssetAssertion)obj;
      // Equality uses the whole context's own equals, not just the name and type that feed the
      // hash.
      return new EqualsBuilder().append(label, rhs.label)
                                .append(assertionContext, rhs.assertionContext)
                                .isEquals();
    }

    return false;
  }

  @Override
  public final boolean wants(Class<? extends IAssertionContext> assertionContext) {
    // Accepts only the exact AssertionContext class, so a subclass yields false.
    return (assertionContext.equals(AssertionContext.class));
  }
}
