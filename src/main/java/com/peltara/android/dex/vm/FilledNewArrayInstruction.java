/*
 * Executes a filled-new-array over a register range. It allocates a primitive array of the given
 * type and count on the heap and copies consecutive registers, starting at the first register,
 * into it. It then hands the new array's heap index to setResult.
 */
package com.peltara.android.dex.vm;

import com.peltara.android.dex.file.DexType;
import com.peltara.android.dex.file.TypeKind;

public final class FilledNewArrayInstruction extends SixUnitInstructionB {

  private static final boolean assertionsOff = true;

  @Override
  public final void execute(Interpreter interpreter) {
    // The count is the byte getHighByte returns at offset, the type index is the unsigned short at
    // offset+2, and the first register comes from getOperandD.
    int size = getHighByte(offset); // uimm
    int typeIndex = getUnsignedShort(offset+2);
    
    Frame2 frame = interpreter.currentFrame();
    DexType type = dexFile.types.getType(typeIndex);
    // These checks run only when assertionsOff is false.
    if (!assertionsOff && type.kind != TypeKind.ARRAY) throw new AssertionError();
    DexType componentType = type.getComponentType();
    if (!assertionsOff && (componentType.kind == TypeKind.ARRAY || componentType.kind == TypeKind.OBJECT)) throw new AssertionError();

    FrameRef ref = interpreter.getHeap().allocateArray(componentType, size);
    ValueArrayInstance array = (ValueArrayInstance) ref.owner;
    
    for (int i = 0; i < getHighByte(offset); i++) {
      switch (componentType.kind) {
        case BYTE:
        case SHORT:
        case INT:
        case CHAR:
        case FLOAT:
        case BOOLEAN:
          array.setElement(i, frame.readRegister(getOperandD()+i));
          break;
        case LONG:
        case DOUBLE:
          // LONG and DOUBLE read 64 bits starting at register first+i, through readWideRegister.
          array.setElement(i, frame.readWideRegister(getOperandD()+i));
          break;
        default:
          throw new IllegalArgumentException("Invalid ValueArrayInstance type " + componentType);
      }
    }
    interpreter.setResult(ref.owner.heapIndex);
  }

  @Override
  public final String toString() {
    StringBuffer sb = new StringBuffer();
    sb.append(super.toString());

    sb.append(" [").append(getHighByte(offset)).append("] = { ");
    for (int i = 0; i < getHighByte(offset); i++) {
      sb.append('v').append(getOperandD()+i).append(" ");
    }
    sb.append(" }");

    return sb.toString();
  }
}
