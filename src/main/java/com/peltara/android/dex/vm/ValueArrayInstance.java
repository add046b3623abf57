/*
 * Stores a primitive array as a byte buffer of element size times count bytes, with the element
 * kind taken from the array type. setElement converts a register value to the element kind and
 * writes it at index times element size.
 */
package com.peltara.android.dex.vm;

import com.peltara.android.dex.file.DexType;
import com.peltara.android.dex.file.TypeKind;

import java.nio.ByteBuffer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class ValueArrayInstance extends HeapReference {
  private static final Logger logger = LoggerFactory.getLogger(ValueArrayInstance.class);
  
  // ** FIELDS ********************************************************************************************
  public final ByteBuffer elements;
  public final TypeKind elementType;
  
  // ** CONSTRUCTORS **************************************************************************************
  public ValueArrayInstance(ObjectHeap heap, RegisterValue index, DexType type, int size) {
    super(heap, index, type);
    elementType = type.getElementKind();
    // ByteBuffer.allocate gives big-endian order by default, unlike the little-endian register
    // buffers. For example, 3 LONG elements take 24 bytes.
    elements = ByteBuffer.allocate(elementType.size() * size);
  }
  
  public final void setElement(int index, RegisterValue value) {
    // No bounds check is done here. A position past the end makes the buffer throw
    // IndexOutOfBoundsException, so the array instructions check the index before calling.
    int rpos = index * elementType.size();
    switch (elementType) {
      case BYTE:
      case BOOLEAN:
        if (!RegisterValue.assertionsOff && !value.isNarrow()) throw new AssertionError();
        // Takes the low byte of the little-endian register; for example, int 0x1234 stores 0x34. A
        // boolean is stored as that raw byte.
        elements.put(rpos, value.buffer.get(0));
        break;
      case CHAR:
        if (!RegisterValue.assertionsOff && !value.isNarrow()) throw new AssertionError();
        elements.putChar(rpos, value.buffer.getChar(0));
        break;
      case DOUBLE:
        elements.putDouble(rpos, value.getDouble());
        break;
      case FLOAT:
        elements.putFloat(rpos, value.getFloat());
        break;
      case INT:
        elements.putInt(rpos, value.getInt());
        break;
      case LONG:
        elements.putLong(rpos, value.getLong());
        break;
      case SHORT:
        if (!RegisterValue.assertionsOff && !value.isNarrow()) throw new AssertionError();
        elements.putShort(rpos, value.buffer.getShort(0));
        break;
      default:
        throw new IllegalArgumentException("Invalid ValueArrayInstance type " + elementType);
    }
  }
}
