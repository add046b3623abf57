/*
 * Base for objects stored in an ObjectHeap, holding the owning heap, the index registers use to
 * name the object, and its dex type.
 */
package com.peltara.android.dex.vm;

import com.peltara.android.dex.file.DexType;

public abstract class HeapReference {
    
    /**
     * The same value that ObjectHeap uses as the key in indexToRef for this object.
     */
    public final RegisterValue heapIndex;
    public final DexType dexType;
    public final ObjectHeap heap;

    public HeapReference(ObjectHeap heap, RegisterValue index, DexType dexType) {
        this.heapIndex = index;
        this.dexType = dexType;
        this.heap = heap;
    }
}
