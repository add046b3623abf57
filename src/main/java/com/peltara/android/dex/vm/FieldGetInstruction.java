/*
 * Executes an instance-field read. The object's heap index comes from register B and is
 * dereferenced through the interpreter's heap; the field named by the instruction's index is then
 * copied into register A. The three object opcodes in the first case store either a heap index or
 * the zero reference, and every other opcode copies the stored RegisterValue. A null or unknown
 * object leaves register A untouched.
 */
package com.peltara.android.dex.vm;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import com.peltara.android.dex.model.FieldRef;

public final class FieldGetInstruction extends Format22cInstruction {
    private static final Logger LOG =
            LoggerFactory.getLogger(FieldGetInstruction.class);

    @Override
    public void execute(Interpreter i) {
        Frame2 frame = i.currentFrame();

        RegisterValue heapIndex = frame.getReference(getRegB());
        FrameRef ref = i.getHeap().getObject(heapIndex);
        
        // A zero or unregistered index yields the null reference; the read is skipped without an
        // exception and the destination keeps its old value.
        if (ref.isNull()) {
            return;
        }
        
        ObjectInstance instance = (ObjectInstance) ref.reference;
        // Reached when the FrameRef is not null by isNull but carries no object; the read is
        // logged and skipped.
        if (instance == null) {
            LOG.warn(String.format("Could not get field reference for heapIndex=%s", heapIndex.toString()));
            return;
        }

        // get the value from the field
        switch(getOpcode()) {
        case 0x54: // IGET_OBJECT
        case 0xE7: // IGET_OBJECT_VOLATILE
        case 0xF4: // IGET_OBJECT_QUICK
        {
            int dst_reg = getRegA();
            int field_idx = getIndex();
            // look up the field by index into the field_ids block
            FieldRef fr = ((DexClassLoader)instance.dexClass.classLoader).dexFile.fieldIds.getField(field_idx);
            
            // Fields are keyed by bare name, so a subclass field and a superclass field with the
            // same name share one entry.
            Object value = instance.fieldValues.get(fr.name);
            // With assertions off, a value that is not a FrameRef fails at the cast below with
            // ClassCastException.
            assert value instanceof FrameRef;
            
            FrameRef objectRef = (FrameRef)value;
            // A null field is written as ZERO_VALUE, the same value the heap treats as null.
            if (objectRef.isNull()) {
                frame.writeReference(dst_reg, FrameRef.ZERO_VALUE);
            }
            else {                
                // get the ObjectHeap refIndex of the actual allocated object
                frame.writeReference(dst_reg, objectRef.reference.heapIndex);
            }
            break;
        }
        default: {
            int dst_reg = getRegA();
            int field_idx = getIndex();
            
            FieldRef fieldRef = ((DexClassLoader)instance.dexClass.classLoader).dexFile.fieldIds.getField(field_idx);
            Object value = instance.fieldValues.get(fieldRef.name);
            // An object field read through a non-object opcode holds a FrameRef, so with
            // assertions off the cast on the next line throws.
            assert ((Object)value) instanceof RegisterValue;
            
            frame.writeRegister(dst_reg, (RegisterValue) value);
        }
        }
    }

    @Override
    public String toString() {
        // Renders as the base text, then B[index] -> rA; for example, B=2, index 7 and A=1 give
        // 2[7] -> r1.
        StringBuilder sb = new StringBuilder();
        sb.append(super.toString())
            .append(" ")
            .append(getRegB())
            .append("[")
            .append(getIndex())
            .append("] -> r")
            .append(getRegA());

        return sb.toString();
    }
}
