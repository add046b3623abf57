/*
 * Executes an array read: it resolves the array register to a heap object, rejects null or
 * non-array objects and out-of-range indexes with a warning, and writes the element to the
 * destination register. Object arrays are held as a RegisterFrame of FrameRef entries and are read
 * as references. Value arrays are held as a ValueArrayInstance byte buffer and are decoded by
 * element kind.
 */
package com.peltara.android.dex.vm;

import com.peltara.android.dex.file.TypeKind;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class ArrayGetInstruction extends Format22Offset {
  public static final Logger logger = LoggerFactory.getLogger(ArrayGetInstruction.class);

  @Override
  public final void execute(Interpreter interpreter) {
    Frame2 frame = interpreter.currentFrame();
    FrameRef openResponse = interpreter.getHeap().getObject(frame.getReference(getUnsignedOperand()));
    if (openResponse.isNull()) { 
      logger.warn("Cannot execute " + toString() + " for null reference in r" + getUnsignedOperand());
      return;
    }
    if (openResponse.owner.dexType.kind != TypeKind.ARRAY) { 
      logger.warn("Cannot execute " + toString() + " on a non-array reference in r" + getUnsignedOperand());
      return;
    }
    // The index register comes from the byte at offset+2 and the destination from the byte at
    // offset, both via getHighByte. The array register comes from getUnsignedOperand.
    RegisterValue indexRegister = frame.readRegister(getHighByte(offset+2));
    int writeTarget = getHighByte(offset);
    
    // Checks index against bounds of the array (register count for frame, or arraysize * typesize for ValueArrayInstance)
    if (getOpcode() == 0x46) { 
      RegisterFrame arrayFrame = (RegisterFrame) openResponse.owner;
      int index = indexRegister.getInt();
      if (index < 0 || index >= arrayFrame.registers.length) {
        logger.warn("Cannot execute " + toString() + " for out of bounds index " + index);
        return;
      }
      FrameRef element = arrayFrame.registers[index];
      if (element.isNull()) {
        // A null element becomes the zero reference. Otherwise the element's heap index is
        // written, which also adds the element to the frame's references.
        frame.writeReference(writeTarget, FrameRef.ZERO_VALUE);
      } else {
        frame.writeReference(writeTarget, element.owner.heapIndex);
      }
    }
    else {
      ValueArrayInstance array = (ValueArrayInstance) openResponse.owner;
      int index = indexRegister.getInt();
      // Element count is the buffer size divided by the element size. For example, a 24-byte LONG
      // array has 3 elements, so valid indexes are 0 to 2.
      if (index < 0 || index >= array.elements.capacity() / array.elementType.size()) {
        logger.warn("Cannot execute " + toString() + " for out of bounds index " + index);
        return;
      }
      
      RegisterValue result = null;
      
      // Each case reads at index times element size. Byte and short values are sign-extended into
      // 32 bits and char values are zero-extended by the RegisterValue setters.
      switch (array.elementType) {
        case BOOLEAN:
          // The element is read and stored as 0 or 1.
          byte z = array.elements.get(index * array.elementType.size());
          result = new RegisterValue();
          result.setInt(z != 0 ? 1 : 0);
          break;
        case BYTE:
          byte b = array.elements.get(index * array.elementType.size());
          result = new RegisterValue();
          result.setByte(b);
          break;
        case CHAR:
          char c = array.elements.getChar(index * array.elementType.size());
          result = new RegisterValue();
          result.setChar(c);
          break;
        case SHORT:
          short s = array.elements.getShort(index * array.elementType.size());
          result = new RegisterValue();
          result.setShort(s);
          break;
        case INT:
          int i = array.elements.getInt(index * array.elementType.size());
          result = new RegisterValue();
          result.setInt(i);
          break;
        case LONG:
          long l = array.elements.getLong(index * array.elementType.size());
          result = new RegisterValue();
          result.setLong(l);
          break;
        case FLOAT:
          float f = array.elements.getFloat(index * array.elementType.size());
          result = new RegisterValue();
          result.setFloat(f);
          break;
        case DOUBLE:
          double d = array.elements.getDouble(index * array.elementType.size());
          result = new RegisterValue();
          result.setDouble(d);
          break;
        default:
          throw new IllegalArgumentException("Invalid ValueArrayInstance type " + array.elementType);
      }
      frame.writeRegister(writeTarget, result);
    }
  }
}
