package com.peltara.android.dex.vm;

import java.lang.ref.WeakReference;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import com.peltara.android.dex.file.DexType;
import com.peltara.android.dex.file.TypeKind;

public final class NewArrayInstruction extends RegIndexInstruction {
    
    @SuppressWarnings("unused")
    private static final Logger LOG = LoggerFactory.getLogger(NewArrayInstruction.class);
    
    @Override
    public void execute(Interpreter i) {
        // 22c
        // #   size	bits	name
        // 1	1(b)	nibble	A: destination register (4 bits)
        // 2	1(b)	nibble	B: size register
        // 3	2(b)	up to ushort	CCCC: type index

        // get the destination reg
        int reg_a = getRegA() & 0x00ff;

        // get the size reg 
        int reg_b = getRegB();

        // get the array size from frame
        Frame2 frame = i.currentFrame();
        int array_length = frame.readRegister(reg_b).getInt();

        // a negative length yields no array; the destination holds the null reference
        if (array_length < 0) {
            frame.writeReference(reg_a, FrameRef.ZERO_VALUE);
            return;
        }

        // get the array type
        DexType arrayType = reader.typeIds.getType(getIndex());

        assert arrayType.kind == TypeKind.ARRAY;
        
        HeapReference ref;
        
        DexType componentType = arrayType.componentType();
        
        FrameRef frameRef = FrameRef.NULL_REF;
        switch(componentType.kind) {
        case OBJECT:
        case ARRAY: {
            ObjectHeap heap = i.getHeap();
            synchronized (heap) {
                RegisterValue index = RegisterValue.ofReference(++heap.nextIndex);
                ref = new RegisterFrame(heap, index, componentType, array_length);
                WeakReference<HeapReference> weakRef = new WeakReference<HeapReference>(ref, heap.refQueue);
                heap.indexToRef.put(index, weakRef);
                frameRef = new FrameRef(ref);
            }
            break;
        }
        default:
            frameRef = i.getHeap().allocateArray(componentType, array_length);
        }

        // put the ref index into the register
        frame.writeReference(reg_a, frameRef.reference == null ? FrameRef.ZERO_VALUE : frameRef.reference.heapIndex);

    }
    
    @Override
    public String toString() {
        return String.format("%s v%d, v%d, %d  ; type: %s",
                super.toString(), getRegA() & 0xff, getRegB(), getIndex(), reader.typeIds.getName(getIndex()));
    }
}
