/*
 * Holds a field reference as owner type, field type and name. Equality and hash cover all three,
 * so equal references can serve as the same map key, and toString prints them as owner->name:type.
 */
package com.peltara.android.dex.model;

import com.peltara.android.dex.file.DexType;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public final class FieldRef {
  // ** FIELDS ********************************************************************************************
  public DexType owner;
  public DexType type;
  public String name;
  
  // ** METHODS *********************************************************************************************
  @Override
  public final String toString() {
    StringBuilder builder = new StringBuilder();
    // Uses the owner's getName() but the field type's own toString, so a null owner throws here
    // while a null type prints as null.
    builder.append(owner.getName()).append("->").append(name).append(":").append(type);
    return builder.toString();
  }

  @Override
  public final boolean equals(Object obj) {
    if (obj == this) {
      return true;
    } else if (obj instanceof FieldRef) {
      FieldRef that = (FieldRef) obj;
      return
        new EqualsBuilder().
          append(this.owner, that.owner).
          append(this.type, that.type).
          append(this.name, that.name).
          isEquals();
    } else {
      return false;
    }
  }

  @Override
  public final int hashCode() {
    return new HashCodeBuilder(131, 109).
      append(owner).
      append(type).
      append(name).
      toHashCode();
  }
}
