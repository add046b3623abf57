/*
 * Builds ClassModel objects on demand from the class definitions of one dex file. findClass first
 * checks classesByName. Array descriptors get a fresh model. Otherwise it parses the class_def
 * entry for access flags, superclass, interfaces, static and instance fields, and direct and
 * virtual methods, then passes the model to registerClass. Superclass and interface names are
 * looked up through parent2 when it is set, and otherwise through findClass2 on this loader.
 * findClass2 asks the parent scope before this file. A DexFormatException during parsing is logged
 * and the lookup yields null.
 */
package com.peltara.android.dex.vm;

import com.peltara.android.dex.file.ClassData;
import com.peltara.android.dex.file.ClassDefinition;
import com.peltara.android.dex.file.CodeItem;
import com.peltara.android.dex.file.DexFile;
import com.peltara.android.dex.file.DexFormatException;
import com.peltara.android.dex.file.DexItem;
import com.peltara.android.dex.file.DexType;
import com.peltara.android.dex.file.EncodedField;
import com.peltara.android.dex.file.EncodedMethod;
import com.peltara.android.dex.file.TypeIdSection;
import com.peltara.android.dex.file.TypeListItem;
import com.peltara.android.dex.model.ClassModel;
import com.peltara.android.dex.model.MethodRef;
import com.peltara.android.dex.model.ObjectClassModel;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class DexClassLoader extends ClassScope implements ClassResolver {
    public final static Logger LOGGER =
            LoggerFactory.getLogger(ClassScope.class);

    /**
     * Scope used to resolve superclass and interface names while a class is parsed; when null,
     * this loader's own findClass2 is used instead.
     */
    public ClassScope parent2;

    public final DexFile dexFile;

    /**
     * throw null raises a NullPointerException, so this constructor never yields a loader; every
     * usable loader must be built from a DexFile.
     */
    public DexClassLoader(){
        super(null);
        throw null;
    }

    /**
     * The scope is named after the dex file's URI, which is also what toString returns.
     */
    public DexClassLoader(DexFile dexFile) {
        super(dexFile.getUri());
        this.dexFile = dexFile;
    }

    public final void setParent2(ClassScope parent) {
        this.parent2 = parent;
    }

    @Override
    public final ClassModel findClass(String id) {
        ClassModel cls = this.classesByName.get(id);

        if (cls == null) {
            // Non-primitive array types.
            if (id.startsWith("[")) {
                // Array descriptors such as [Ljava/lang/String; get a new ObjectClassModel on
                // every call and are not passed to registerClass here.
                return new ObjectClassModel(new DexType(id), this);
            }

            // A non-array descriptor that this file does not define yields null, so callers can
            // fall through to other scopes.
            ClassDefinition def = dexFile.classDefs.byDescriptor.get(id);

            if (def != null) {

                TypeIdSection typeIds = def.file.typeIds;

                DexType dt = typeIds.getType(def.getClassIndex());
                try {

                    cls = new ClassModel(this);

                    cls.type = dt;
                    cls.name = dt.getDescriptor();
                    // class_def_item layout: class_idx at 0, access_flags at 4, superclass_idx at
                    // 8, interfaces_off at 12, class_data_off at 24, all as 32-bit values.
                    cls.accessFlags = def.file.buffer.getInt(def.offset+4); // access flags

                    int superIndex = def.file.buffer.getInt(def.offset+8);
                    // The dex format uses NO_INDEX (0xffffffff, read here as -1) for a class with
                    // no superclass, such as java.lang.Object.
                    if (superIndex != -1) {
                        String parent = typeIds.getDescriptor(superIndex);
                        ClassModel superType;
                        if (this.parent2 != null) superType =
                                parent2.findClass2(parent);
                        else superType = findClass2(parent);

                        // If the superclass cannot be found, cls.superclass is left unset and
                        // loading continues.
                        if (superType != null) cls.superclass = superType;
                    }
                    int interfaceListOffset = def.file.buffer.getInt(def.offset+12);
                    // An interfaces_off of 0 means the class implements no interfaces.
                    if (interfaceListOffset >0) {
                        // type_list: a uint count followed by ushort type indices
                        DexItem iFace = new TypeListItem(def.file,interfaceListOffset);
                        int iFaceCount = iFace.file.buffer.getInt(iFace.offset);
                        // This is the largest entry count that fits between the 4-byte count and
                        // the end of the buffer. For example, capacity 100 and offset 80 allow
                        // (100-80-4)/2 = 8 entries.
                        int maxIFaceCount =
                                (iFace.file.buffer.capacity() - iFace.offset - 4) / 2;
                        // A negative or oversized count is logged and treated as zero, so the loop
                        // never indexes past the buffer.
                        if (iFaceCount < 0 || iFaceCount > maxIFaceCount) {
                            LOGGER.warn(String.format(
                                    "Interface count %d at offset %d exceeds dex file bounds",
                                    iFaceCount, iFace.offset));
                            iFaceCount = 0;
                        }
                        for (int i = 0;i<iFaceCount;i++) {
                            // Masking with 0xFFFF reads the type index as unsigned, so a stored
                            // 0x8001 gives 32769 instead of a negative number.
                            int idx = iFace.file.buffer.getShort(
                                    iFace.offset + 4 + 2 *i) & 0xFFFF;
                            String interfaceName = iFace.file.typeIds.getType(idx).getDescriptor();
                            ClassModel iFaceModel = (this.parent2 != null ?
                                    parent2.findClass2(interfaceName) :
                                    findClass2(interfaceName));
                            // Interfaces that cannot be resolved are dropped, and the class still
                            // loads.
                            if (iFaceModel == null) {
                                continue;
                            }

                            cls.interfaces.add(iFaceModel);
                        }
                    }

                    // A class_data_off of 0 means the class declares no fields or methods, for
                    // example a marker interface.
                    int classDataOffset = def.file.buffer.getInt(def.offset+24);
                    ClassData classData = null;
                    if (classDataOffset > 0) {
                        classData = new ClassData(def.file,classDataOffset);
                    }
                    if (classData != null) {
                        for (EncodedField field:classData.staticFields)
                            cls.staticFields.add(field.file.fieldIds.get(field.index));

                        for (EncodedField field:classData.instanceFields)
                            cls.instanceFields.add(field.file.fieldIds.get(field.index));

                        for (EncodedMethod method:classData.directMethods) {
                            DexItem methodId = method.file.methodIds.get(method.index);
                            MethodRef ref = new MethodRef();
                            ref.owner = cls;
                            // method_id_item layout: proto_idx is the unsigned short at byte 2,
                            // and name_idx is the int at byte 4.
                            ref.prototype = method.file.protoIds.get(
                                    methodId.file.buffer.getShort(methodId.offset + 2) & 0xFFFF);
                            ref.name = method.file.strings.get(
                                    methodId.file.buffer.getInt(methodId.offset + 4));
                            ref.accessFlags = method.accessFlags;
                            // A code offset of 0 means the method has no bytecode (abstract or
                            // native), and ref.code stays unset.
                            if (method.codeOffset != 0) {
                                ref.code = new CodeItem(method.file, method.index, method.codeOffset);
                            }
                            cls.directMethods.add(ref);
                        }

                        for (EncodedMethod method:classData.virtualMethods) {
                            DexItem methodId = method.file.methodIds.get(method.index);
                            MethodRef ref = new MethodRef();
                            ref.owner = cls;
                            ref.prototype = method.file.protoIds.get(
                                    methodId.file.buffer.getShort(methodId.offset + 2) & 0xFFFF);
                            ref.name = method.file.strings.get(
                                    methodId.file.buffer.getInt(methodId.offset + 4));
                            ref.accessFlags = method.accessFlags;
                            if (method.codeOffset != 0) {
                                ref.code = new CodeItem(method.file, method.index, method.codeOffset);
                            }
                            cls.virtualMethods.add(ref);
                        }
                    }
                    // Register the class once its details have been parsed
                    registerClass(cls);
                } catch (DexFormatException dfe) {
                    // On this path the method returns null for the requested descriptor.
                    LOGGER.warn(String.format(
                            "Failed to load class definition"),dfe);
                    cls = null;
                }
            }
        }
        return cls;
    }


    @Override
    public final ClassModel findClass2(String id) {
        ClassModel cls = null;
        // The lookup is parent-first: the parent scope is asked before this dex, so its class
        // models take precedence for the same descriptor.
        if (this.parent != null) cls = this.parent.findClass2(id);

        if (cls == null) cls = this.findClass(id);

        return cls;
    }

    @Override
    public final String toString() {
        return this.dexFile.uri;
    }


}
