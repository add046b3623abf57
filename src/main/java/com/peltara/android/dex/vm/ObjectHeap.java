/*
 * Maps integer heap indexes, boxed as reference RegisterValues, to weakly held heap objects, so
 * registers can name objects by number. Each allocation takes the next index by pre-increment, so
 * the first object gets 1 and index 0 stays free to mean null. Each allocation also registers a
 * weak reference tied to refQueue and returns a FrameRef to the new object. Before allocating,
 * queued references to collected objects are dropped through the inverse view. Map access in this
 * class happens under the heap's monitor.
 */
package com.peltara.android.dex.vm;

import com.google.common.collect.BiMap;
import com.google.common.collect.HashBiMap;

import java.lang.ref.Reference;
import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import com.peltara.android.dex.file.DexType;
import com.peltara.android.dex.model.ClassModel;

public final class ObjectHeap {
    public static final Logger LOG = LoggerFactory.getLogger(ObjectHeap.class);
    /**
     * Last index handed out; because it is never reused, it overflows to negative values after
     * Integer.MAX_VALUE allocations.
     */
    public int nextIndex = 0;

    public final Interpreter runtime;
    /**
     * Keyed by RegisterValue, so a lookup finds an entry only if RegisterValue equals and hashCode
     * agree for equal indexes.
     */
    public final HashBiMap<RegisterValue, WeakReference<HeapReference>> indexToRef;
    /**
     * Guava inverse view of indexToRef, so removing a pair here removes it from both directions.
     */
    public final BiMap<WeakReference<HeapReference>, RegisterValue> refToIndex;
    public final ReferenceQueue<HeapReference> refQueue;

    public ObjectHeap(Interpreter runtime) {
        this.runtime = runtime;
        // Sized for 0x40000, that is 262144, expected entries.
        indexToRef = HashBiMap.create(0x40000);
        refToIndex = indexToRef.inverse();
        refQueue = new ReferenceQueue<HeapReference>();
    }

    
    /**
     * 
     * Dereference an object into it's internally managed Object entity
     * 
     * @param ref
     *          dereference entity
     * @return reference to the object stored in the heap, or the null reference
     *          for a zero or unknown index
     */
    public FrameRef getObject(RegisterValue ref) {
        FrameRef frameRef = FrameRef.NULL_REF;
        
        assert ref.type == RegisterKind.REFERENCE;
        // The index is read as an int at buffer offset 0; zero short-circuits to the null
        // reference with no map lookup.
        int index = ref.buffer.getInt(0);

        if (index != 0) {
            WeakReference<HeapReference> o;
            synchronized (this) {
                // The lookup uses the RegisterValue itself as the key, not the int just read.
                o = indexToRef.get(ref);
            }
            
            if (o != null) {
                // After the object is collected, get returns null and the FrameRef is built around
                // null.
                frameRef = new FrameRef(o.get());
            }
        }
        
        return frameRef;
    }
    
    public synchronized FrameRef allocateObject(ClassModel entry) {
        HeapReference ref;
       
        // Clear any entries in the index maps that are no longer referenced
        Reference<? extends HeapReference> objRef;
        // The queue hands back the same WeakReference objects used as keys, so removal by identity
        // finds them.
        while ((objRef=refQueue.poll()) != null) {
            refToIndex.remove(objRef);
        }
        
        RegisterValue index = RegisterValue.ofReference(++nextIndex);
        ref = new ObjectInstance(this, index, entry);
        // Enqueueing on refQueue lets a later allocation find and drop this entry once the object
        // is collected.
        WeakReference<HeapReference> weakRef = new WeakReference<HeapReference>(ref, refQueue);
        indexToRef.put(index, weakRef);

        return new FrameRef(ref);
    }
    
    /**
     * Same steps as allocateObject, but creates a ValueArrayInstance of size elements of dexType.
     */
    public synchronized FrameRef allocateArray(final DexType dexType, final int size) {
        HeapReference ref;
        
        // Clear any entries in the index maps that are no longer referenced
        Reference<? extends HeapReference> objRef;
        while ((objRef=refQueue.poll()) != null) {
            refToIndex.remove(objRef);
        }

        RegisterValue index = RegisterValue.ofReference(++nextIndex);
        ref = new ValueArrayInstance(this, index, dexType, size);
        WeakReference<HeapReference> weakRef = new WeakReference<HeapReference>(ref, refQueue);
        indexToRef.put(index, weakRef);

        return new FrameRef(ref);
    }
}
