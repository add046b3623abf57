/*
 * Holds one register's contents as an 8-byte little-endian buffer tagged with a kind: 32-bit,
 * 64-bit, string, class or reference. Setters clear all eight bytes before writing, and equality
 * compares the kind plus all eight bytes. Because of this, two equal ints compare equal even if
 * one value previously held a wide number.
 */
package com.peltara.android.dex.vm;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

import org.apache.commons.lang3.builder.HashCodeBuilder;

public final class RegisterValue {
  
  static final boolean assertionsOff = true;

  // ** FIELDS ********************************************************************************************
  public ByteBuffer buffer;
  public RegisterKind type;
  
  // ** CONSTRUCTORS **************************************************************************************
  public RegisterValue() {
    buffer = ByteBuffer.allocate(8);
    buffer.order(ByteOrder.LITTLE_ENDIAN);
  }
  
  public RegisterValue(byte[] data, int length) {
    this();
    for (int i = 0; i < length; i++) {
      buffer.put(i, data[i]);
    }
    // Length must be at most 8. A multiple of 8 gives BIT64 and anything else gives BIT32; for
    // example, 4 bytes give BIT32 and 8 bytes give BIT64.
    type = length % 8 == 0 ? RegisterKind.BIT64 : RegisterKind.BIT32;
  }

  /**
   * Gets a reference value for the provided object pointer.
   */
  public static RegisterValue ofReference(int pointer) {
    RegisterValue value = new RegisterValue();
    // This is a relative put: it writes bytes 0 to 3 and advances the buffer position. All getters
    // read at absolute index 0, so the position has no effect on them.
    value.buffer.putInt(pointer);
    value.type = RegisterKind.REFERENCE;
    return value;
  }
  
  // ** METHODS *********************************************************************************************
  public final void clear() {
    buffer.putLong(0, 0L);
  }
  
  public final void setByte(byte value) {
    clear();
    type = RegisterKind.BIT32;
    // putInt sign-extends, so byte -1 becomes 0xFFFFFFFF. setShort does the same.
    buffer.putInt(0, value);
  }
  
  public final void setChar(char value) {
    clear();
    type = RegisterKind.BIT32;
    // Only two bytes are written after clear, so char 0xFFFF reads back as int 65535.
    buffer.putChar(0, value);
  }
  
  public final void setDouble(double value) {
    clear();
    type = RegisterKind.BIT64;
    buffer.putDouble(0, value);
  }

  public final void setFloat(float value) {
    clear();
    type = RegisterKind.BIT32;
    buffer.putFloat(0, value);
  }

  public final void setLong(long value) {
    clear();
    type = RegisterKind.BIT64;
    buffer.putLong(0, value);
  }
  
  public final void setShort(short value) {
    clear();
    type = RegisterKind.BIT32;
    buffer.putInt(0, value);
  }
  
  public final void setInt(int value) {
    clear();
    type = RegisterKind.BIT32;
    buffer.putInt(0, value);
  }

  public final void setZero() {
    clear();
    type = RegisterKind.BIT32;
    buffer.putInt(0, 0);
  }
  
  // ** GETTERS & SETTERS *********************************************************************************
  @Override
  public final boolean equals(Object o) {
    if (!(o instanceof RegisterValue)) {
      return false;
    } else {
      RegisterValue that = (RegisterValue)o;
      // buffer.array() is the whole 8-byte backing array, independent of the buffer position.
      return (that.type == this.type && Arrays.equals(buffer.array(), that.buffer.array()));
    }
  }
  
  @Override
  public final int hashCode() {
    return new HashCodeBuilder(69, 53).append(type).append(buffer.getLong(0)).toHashCode();
  }
  
  @Override
  public final String toString() {
    Long value = buffer.getLong(0);
    
    String postpend = "";
    switch (type) {
      case BIT32: break;
      case BIT64: postpend="L"; break;
      case STRING: postpend="S"; break;
      case CLASS: postpend="C"; break;
      case REFERENCE: postpend="R"; break; 
      default: throw new IllegalStateException("Invalid type " + type);
    }
    
    // Prints all 16 hex digits plus a kind letter; for example, a reference to 5 prints
    // 0x0000000000000005R.
    return String.format("0x%016x%s", value, postpend);
  }

  public final boolean isNarrow() { return type == RegisterKind.BIT32; }

  public final int getInt() {
    // These checks fire only when assertionsOff is false.
    if (!assertionsOff && !(isNarrow() || type == RegisterKind.STRING || type == RegisterKind.CLASS || type == RegisterKind.REFERENCE))
      throw new AssertionError();
    return buffer.getInt(0);
  }

  public final float getFloat() {
    if (!assertionsOff && !isNarrow()) throw new AssertionError();
    return buffer.getFloat(0);
  }

  public final double getDouble() {
    if (!assertionsOff && type != RegisterKind.BIT64) throw new AssertionError();
    return buffer.getDouble(0);
  }

  public final long getLong() {
    if (!assertionsOff && type != RegisterKind.BIT64) throw new AssertionError();
    return buffer.getLong(0);
  }
}
