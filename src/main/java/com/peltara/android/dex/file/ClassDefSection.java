/*
 * Indexes the dex class definitions, stored back to back as 32-byte records from the header's
 * class offset. The constructor visits each record once through getClassDef, filing it under its
 * class descriptor and under its type index; getClassDef builds each ClassDefinition on first
 * request and caches it.
 */
package com.peltara.android.dex.file;

import java.util.HashMap;

import org.slf4j.LoggerFactory;

public final class ClassDefSection extends DexSection {
    static {
        LoggerFactory.getLogger(ClassDefSection.class);
    }


    /** The class definitions of the dex, keyed by name. */
    public final HashMap<String, ClassDefinition> classDefsByName;
    public ClassDefinition[] classDefsByIndex;
    public final ClassDefinition[] classDefCache;

    /**
     * Constructor.
     *
     * @param file the dex file this section is part of.
     */
    public ClassDefSection(DexFile file) {
        super(file, file.getHeader().getClassOffset());
        classDefsByName = new HashMap<String, ClassDefinition>();
        classDefCache = new ClassDefinition[file.getHeader().getClassCount()];
        ClassData[] classDatas = new ClassData[file.getHeader().getClassCount()];
        classDefsByIndex = null;
        classDefsByIndex = new ClassDefinition[file.getHeader().getTypeCount()];

        for (int idx = 0; idx < file.getHeader().getClassCount(); idx++) {
            final ClassDefinition classDef = getClassDef(idx);
            // A later record with the same descriptor replaces the earlier map entry.
            classDefsByName.put(file.types.getDescriptor(classDef.getClassIndex()), classDef);
            classDefsByIndex[classDef.getClassIndex()] = classDef;
        }
    }

    public final ClassDefinition getClassDef(final int classDefIndex) {
        if (classDefCache[classDefIndex] == null) {
            // Example: index 3 with section offset 0x1000 gives 0x1060. An index beyond the class
            // count throws ArrayIndexOutOfBoundsException on the cache access.
            final int classOffset = classDefIndex * 32 + offset;
            classDefCache[classDefIndex] = new ClassDefinition(file, classOffset);
        }
        return classDefCache[classDefIndex];
    }
}
