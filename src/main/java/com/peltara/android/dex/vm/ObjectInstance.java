/*
 * Heap object for a class instance, holding field values in a map keyed by field name. The
 * constructor walks from the class up through each superclass and gives every declared field a
 * zero value. Object and array fields get FrameRef.NULL_REF, and every other field gets a typed
 * zero RegisterValue. setField resolves a field index through the class loader's dex file. It
 * stores reference values as the FrameRef the heap returns, and overwrites primitive values in
 * place in the RegisterValue already held for that field.
 */
package com.peltara.android.dex.vm;

import java.nio.Buffer;
import java.util.HashMap;

import org.slf4j.LoggerFactory;

import com.peltara.android.dex.model.ClassModel;
import com.peltara.android.dex.model.FieldRef;
import com.peltara.android.dex.file.DexType;
import com.peltara.android.dex.file.TypeKind;

public final class ObjectInstance extends HeapReference {

    public final ClassModel dexClass;
    /**
     * Values are FrameRef for object and array fields and RegisterValue for primitives. When a
     * subclass and a superclass both declare a name, the superclass value stays, because it is put
     * last.
     */
    public final HashMap<String, Object> fieldValues;

    static {
        LoggerFactory.getLogger(ObjectInstance.class);
    }
    
    public ObjectInstance(ObjectHeap heap, RegisterValue index, ClassModel dexClass) {
        super(heap, index, dexClass.getType());
        this.dexClass = dexClass;
        fieldValues = new HashMap<String, Object>();

        // initialize all the fields in the dex
        ClassModel cur = dexClass;
        // The walk stops when getSuperclass returns null, after the root class's fields have been
        // added.
        while (cur != null) {
            // initialize the fields of this class
            initFields(cur);
            cur = cur.getSuperclass();
        }
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(dexClass.name).append(" {\n");
        // Fields are listed in HashMap order, not in declaration order.
        for (String fname : fieldValues.keySet()) {
            sb.append("\t").append(fname).append(": ").append(fieldValues.get(fname).toString()).append("\n");
        }
        sb.append("}\n");
        return sb.toString();
    }

    public final void initFields(final ClassModel dexClass) {
        // get all fields for this class model
        for (FieldRef fr : dexClass.fields) {

            DexType dexType = fr.type;
            TypeKind kind = dexType.kind;
            // Object and array fields share the NULL_REF constant rather than getting their own
            // RegisterValue.
            if (kind == TypeKind.ARRAY || kind == TypeKind.OBJECT) {
                fieldValues.put(fr.name, FrameRef.NULL_REF);
                continue;
            }

            // create a zero value of the field's type and put it in the fieldValues map
            RegisterValue rnum;
            // Cases match on kind.ordinal(), so they depend on the declaration order of TypeKind
            // constants; any ordinal outside 1 to 10 reaches the default.
            switch (kind.ordinal()) {
                case 1:
                case 2:
                    rnum = RegisterValue.ofReference(0);
                    break;
                case 3:
                    rnum = new RegisterValue();
                    rnum.setZero();
                    break;
                case 4:
                    rnum = new RegisterValue();
                    rnum.setByte((byte) 0);
                    break;
                case 5:
                    rnum = new RegisterValue();
                    rnum.setChar((char) 0);
                    break;
                case 6:
                    rnum = new RegisterValue();
                    rnum.setShort((short) 0);
                    break;
                case 7:
                    rnum = new RegisterValue();
                    rnum.setInt(0);
                    break;
                case 8:
                    rnum = new RegisterValue();
                    rnum.setLong(0L);
                    break;
                case 9:
                    rnum = new RegisterValue();
                    rnum.setFloat(0.0f);
                    break;
                case 10:
                    rnum = new RegisterValue();
                    rnum.setDouble(0.0);
                    break;

                default:
                    // Thrown from the constructor through initFields, so a class with a field of
                    // such a kind cannot be instantiated.
                    throw new IllegalArgumentException("Request for instantiation of unknown type " + dexType.getDescriptor());
            }
            fieldValues.put(fr.name, rnum);
        }
    }

    /**
     * set the value of a field (by index in the field Id block) 
     * 
     * @param field_idx index of the field in the field Id block
     * @param srcValue value to store in the field
     */
    public final void setField(int field_idx, RegisterValue srcValue) {
        // The class loader must be a DexClassLoader, or the cast throws before any field is
        // touched.
        FieldRef fr = ((DexClassLoader)dexClass.classLoader).dexFile.fieldIds.getField(field_idx);

        // get the actual value from the frame and store it into the fieldValues map
        if (srcValue.type == RegisterKind.REFERENCE) {
            FrameRef objectRef = heap.getObject(srcValue);
            fieldValues.put(fr.name, objectRef);
        } else {
            // A field whose entry is a FrameRef makes this cast throw ClassCastException.
            RegisterValue myFieldValueRegister = (RegisterValue) fieldValues.get(fr.name);
            assert myFieldValueRegister != null;
            
            // With assertions disabled, a field name with no entry turns the write into a silent
            // no-op.
            if (myFieldValueRegister != null) {
                // The kind is copied too, so the slot takes on the source's type, such as a wide
                // value from IPUT_WIDE.
                myFieldValueRegister.type = srcValue.type;
                ((Buffer) myFieldValueRegister.buffer).position(0);
                // Copies the source bytes from the source's current position into this buffer
                // starting at 0; the bulk put also advances the source's position.
                myFieldValueRegister.buffer.put(srcValue.buffer);
            }
        }
    }
}
