/*
 * Executes an array store: the array, index and source registers are taken from the instruction,
 * and the source value is written into an object array or a value array on the heap. Null arrays
 * and register numbers outside the frame are logged and skipped.
 */
package com.peltara.android.dex.vm;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class ArrayPutInstruction extends Format22Offset {
  public static final Logger logger = LoggerFactory.getLogger(ArrayPutInstruction.class);

  @Override
  public final void execute(Interpreter interpreter) {
    Frame2 frame = interpreter.currentFrame();
    int arrayRegister = getUnsignedOperand();
    frame.getReference(arrayRegister);
    FrameRef openResponse = interpreter.getHeap().getObject(frame.getReference(arrayRegister));
    if (openResponse.isNull()) { 
      logger.warn("Cannot execute " + toString() + " for null reference in r" + arrayRegister);
      return;
    }
    int index = frame.readRegister(getHighByte(offset+2)).getInt();
    int sourceRegister = getHighByte(offset);
    short registersSize = interpreter.currentFrame().code.getRegistersSize();
    // Register numbers must lie in 0 to registersSize-1, for example 0 to 15 for a 16-register
    // frame.
    if (sourceRegister < 0 || sourceRegister > (registersSize - 1) || arrayRegister < 0 || arrayRegister > (registersSize - 1)) {
      logger.warn("Cannot execute " + toString() + " due to invalid register reference frame size " + registersSize);
      return; 
    }
    
    // 0x4d is aput-object and 0x4c is aput-wide in Dalvik bytecode. An index out of range leaves
    // the array unchanged and logs no warning.
    if (getOpcode() == 0x4d) {
      RegisterFrame arrayFrame = (RegisterFrame) openResponse.owner;
      RegisterValue reference = frame.getReference(sourceRegister);
      FrameRef rOpen = interpreter.getHeap().getObject(reference);
      
      if (index >= 0 && index < arrayFrame.registers.length) {
        arrayFrame.registers[index] = rOpen;
      }
    }
    else {
      ValueArrayInstance array = (ValueArrayInstance) openResponse.owner;
      if (index >= 0 && index < array.elements.capacity() / array.elementType.size()) { 
        if (getOpcode() == 0x4c) {
          array.setElement(index, frame.readWideRegister(sourceRegister));
        }
        else {    
          array.setElement(index, frame.readRegister(sourceRegister));
        }
      }
    }
  }
  
  @Override
  public final String toString() {
    // Prints the source, array and index registers, in that order.
    return String.format("%s v%d, v%d, v%d", super.toString(), getHighByte(offset), getUnsignedOperand(), getHighByte(offset+2));
  }
}
