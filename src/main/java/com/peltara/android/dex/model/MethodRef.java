/*
 * Describes a method by its declaring class, prototype, name, access flags and code. It renders
 * the method either as a full signature or through the prototype's own formatter. Equality looks
 * only at the declaring class's type, the prototype and the name, so flags and code do not affect
 * it. hasBody reports whether the flags and the code allow a body.
 */
package com.peltara.android.dex.model;

import com.peltara.android.dex.file.CodeItem;
import com.peltara.android.dex.file.DexType;

import java.util.Iterator;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public final class MethodRef {
  // ** FIELDS ********************************************************************************************
  public ClassModel declaringClass;
  public CodeItem definition;
  public int accessFlags;
  public ProtoModel prototype;
  public String name;
  
  // ** METHODS *********************************************************************************************
  /**
   * Gets the full method signature in the "{@code type_name}{@code ->}{@code method_name}{@code (}{@code param1},...{@code )}{@code return_type}"
   * format.  
   * 
   * @return The formatted method signature.
   */
  public final String toSignature() {
    StringBuilder builder = new StringBuilder();
    builder.
      append(declaringClass.type).
      append("->").
      append(name).
      append("(");
    
    // Joins parameter names with a comma and a space. For parameters A and B and return type R
    // this yields "...->name(A, B) R", with a space before the return type.
    for (Iterator<DexType> iter = prototype.parameters.iterator(); iter.hasNext();) {
      DexType parameterType = iter.next();
      builder.append(parameterType.getName());
      if (iter.hasNext())
        builder.append(", ");
    }
    
    builder.append(") ").append(prototype.returnType);
    
    return builder.toString();
  }
  
  @Override
  public final boolean equals(Object obj) {
    if (obj == this) {
      return true;
    } else if (obj instanceof MethodRef) {
      MethodRef that = (MethodRef) obj;
      return
        new EqualsBuilder().
        append(this.declaringClass.type, that.declaringClass.type).
        append(this.prototype, that.prototype).
        append(this.name, that.name).
        isEquals();
    } else {
      return false;
    }
  }
  
  @Override
  public final String toString() {
    return prototype.formatName(name);
  }
  
  // ** GETTERS & SETTERS *********************************************************************************
  public final CodeItem getDefinition() { return definition; }
  
  /**
   * True only when neither native nor abstract is set and code exists. For example, flags 0x101
   * mask to 0x100, so the result is false even when code is present.
   */
  public final boolean hasBody() {
    // 0x500 covers the native (0x100) and abstract (0x400) access flags.
    return ((accessFlags & 0x500) == 0)
      && definition != null;
  }
  
  @Override
  public final int hashCode() {
    HashCodeBuilder b = new HashCodeBuilder(39, 99);
    
    b.
    append(declaringClass).
    append(prototype).
    append(name);
    
    return b.toHashCode();
  }
}
