package com.peltara.android.dex.vm;

import java.lang.ref.Reference;

import com.peltara.android.dex.file.DexType;
import com.peltara.android.dex.model.ClassModel;

public final class NewInstanceInstruction extends IndexInstruction {

    @Override
    public void execute(Interpreter i) {
        // get the destination reg
        int reg_a = getHighByte(offset);

        int type_idx = getIndex();
        ObjectHeap heap = i.getHeap();
        DexType type = reader.typeIds.getType(type_idx);

        FrameRef objRef;
        synchronized (heap) {
            // Clear any entries in the index maps that are no longer referenced
            Reference<? extends HeapReference> objectRef;
            while ((objectRef = heap.refQueue.poll()) != null) {
                heap.refToIndex.remove(objectRef);
            }

            // create an Object instance on the heap, or a null reference if the class is unknown
            ClassModel entry = heap.runtime.getClassScope().findClass2(type.getDescriptor());
            if (entry != null) {
                objRef = heap.allocateObject(entry);
            } else {
                objRef = new FrameRef();
            }
        }

        // put the ref index into the register
        Frame2 frame = i.currentFrame();
        frame.writeReference(reg_a, objRef.reference == null ? FrameRef.ZERO_VALUE : objRef.reference.heapIndex);
    }
    
    @Override
    public String toString() {
        return String.format("%s v%d, v%d  ; type: %s",
                super.toString(), getHighByte(offset), getIndex(), reader.typeIds.getType(getIndex()).getDescriptor());
    }
}
