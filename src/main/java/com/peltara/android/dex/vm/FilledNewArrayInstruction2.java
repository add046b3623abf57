/*
 * Creates a primitive array from up to five registers and stores its reference as the
 * interpreter's result. The element count is register A, the array type index comes from
 * getIndex2, and getRegisterIndex maps each element position to a register nibble. Elements whose
 * type kind needs a register pair are read as wide values; any kind outside the listed ordinals
 * throws IllegalArgumentException.
 */
package com.peltara.android.dex.vm;

import com.peltara.android.dex.analysis.Messages;
import com.peltara.android.dex.file.DexType;
import com.peltara.android.dex.file.TypeKind;
import com.peltara.utils.ByteUtils;

public final class FilledNewArrayInstruction2 extends DualRegisterInstruction {
    @Override
    public final void execute(Interpreter interpreter) {
        final int registerCount = getRegisterA();
        final int index2 = getIndex2();
        final Frame2 frame = interpreter.currentFrame();
        final DexType arrayType = this.file.types.getType(index2);
        assert (arrayType.kind == TypeKind.ARRAY);
        final DexType elementType = arrayType.elementType();
        assert (elementType.kind != TypeKind.ARRAY);
        assert (elementType.kind != TypeKind.OBJECT);
        final HeapReference arrayHandle = interpreter
                .getHeap().allocateArray(elementType, registerCount);
        final ValueArrayInstance array = (ValueArrayInstance) arrayHandle.owner;
        
        // A count of zero skips the loop, so an empty array is still allocated and returned.
        for (int index = 0; index < getRegisterA(); index++) {
            final RegisterValue value;
            
            switch (elementType.kind.ordinal()) {
            /* element kinds held in a single register */
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 9:
                value = frame.readRegister(this.getRegisterIndex(index));
                break;
            /* element kinds held in a register pair */
            case 8:
            case 10:
                value = frame.readWideRegister(this.getRegisterIndex(index));
                break;
            default:
                throw new IllegalArgumentException("Invalid ValueArrayInstance type " + elementType);
            }
            
            array.setElement(index, value);
        }
        
        interpreter.setResult(array.reference);
    }

    /**
     * Positions 0 and 1 are the low and high nibbles of the low byte of the 16-bit word at offset
     * + 4, 2 and 3 the nibbles of getByte(offset + 4), 4 the low nibble of getByte(offset); larger
     * positions throw, so a count above five fails in execute.
     */
    public final int getRegisterIndex(int offset) {
        switch (offset) {
        case 0:
        	return ByteUtils.lowNibble((byte) (this.file.buffer.getShort(this.offset + 4) & 0xFF));
        case 1:
        	return ByteUtils.highNibble((byte) (this.file.buffer.getShort(this.offset + 4) & 0xFF));
        case 2:
        	return ByteUtils.lowNibble((byte) getByte(this.offset + 4));
        case 3:
        	return ByteUtils.highNibble((byte) getByte(this.offset + 4));
        case 4:
        	return ByteUtils.lowNibble((byte) getByte(this.offset));
        }

        throw new IllegalArgumentException(Messages.concat("Invalid register index ", offset));
    }
    
    @Override
    public final String toString() {
        final StringBuffer stringBuffer = new StringBuffer();
        // Example output: a count of 2 with registers v1 and v3 prints [2] = { v1 v3  }.
        stringBuffer.append(super.toString()).append(" [").append(getRegisterA())
                .append("] = { ");

        for (int i = 0; i < getRegisterA(); i++) {
            stringBuffer.append("v").append(getRegisterIndex(i)).append(" ");
        }
        
        stringBuffer.append(" }");

        return stringBuffer.toString();
    }
}
