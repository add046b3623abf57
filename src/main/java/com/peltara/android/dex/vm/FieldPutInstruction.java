/*
 * Executes an instance-field write. Register B holds the heap index of the target object. The
 * source value is read from register A, with the read chosen by opcode, and
 * ObjectInstance.setField stores it under the instruction's field index. A null or unknown target
 * is skipped, and so is any IllegalArgumentException raised during the write.
 */
package com.peltara.android.dex.vm;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class FieldPutInstruction extends Format22cInstruction {
    private static final Logger LOG =
            LoggerFactory.getLogger(FieldPutInstruction.class);

    @Override
    public void execute(Interpreter i) {
        Frame2 frame = i.currentFrame();

        RegisterValue heapIndex = frame.getReference(getRegB());
        
        try {
            FrameRef ref = i.getHeap().getObject(heapIndex);

            // A zero or unregistered index gives the null reference, so the write is dropped.
            if (ref.isNull()) {
                return;
            }
            
            ObjectInstance instance = (ObjectInstance) ref.reference;
            if (instance == null) {
                LOG.warn(String.format("Could not get field reference for heapIndex=%s", heapIndex.toString()));
                return;
            }

            // get the value from the source register
            int src_reg = getRegA();
            FrameRef src_value = FrameRef.NULL_REF;

            RegisterValue value;
            // 0x5B reads a reference, 0x5A reads a wide register pair, and any other opcode reads
            // a single narrow register.
            switch(getOpcode()) {
            case 0x5B:  // IPUT_OBJECT
                value = frame.getReference(src_reg);
                break;
            case 0x5A:  // IPUT_WIDE
                value = frame.readWideRegister(src_reg);
                break;
            default:
                value = frame.readRegister(src_reg);
            }

            // setField resolves the index through the object's own class loader rather than
            // through this instruction's reader.
            instance.setField(getIndex(), value);

        } catch (IllegalArgumentException iae) {
            // the heap index could not be resolved; the write is skipped
        }
    }

    @Override
    public String toString() {
        // Prints A, B and the field index, each with a v prefix, followed by the resolved field's
        // text form.
        return String.format("%s v%d, v%d, v%d  ; field: %s",
                super.toString(), getRegA(), getRegB(), getIndex(),
                reader.fieldIds.getField(getIndex()).toString());
    }
}
