package com.peltara.android.dex.file;

import java.util.HashMap;

import org.slf4j.LoggerFactory;

import com.peltara.android.dex.analysis.Messages;

public final class TypeIdSection extends DexSection {
    static {
        LoggerFactory.getLogger(TypeIdSection.class);
    }

    /** The types by index, filled in the first time each one is requested. */
    public final DexType[] types;
    public final HashMap<String, DexType> typeCache;

    /**
     * Constructor.
     *
     * @param file the dex file this section is part of.
     */
    public TypeIdSection(DexFile file) {
        super(file, file.getHeader().getTypeOffset());
        types = new DexType[file.getHeader().getTypeCount()];
        typeCache = new HashMap<String, DexType>();
    }

    /**
     * Get the descriptor for the type at this index.
     *
     * @param typeIndex the index of the requested type.
     *
     * @return the descriptor string.
     */
    public final String getDescriptor(int typeIndex) {
        final int descriptorIndex = this.file.buffer.getInt(typeIndex * 4 + offset);
        return this.file.strings.getString(descriptorIndex);
    }

    public final DexType getType(final int typeIndex) {

        // Check that it's a valid typeIndex
        if (typeIndex >= types.length || typeIndex < 0) {
            throw new IllegalArgumentException(Messages.format("Illegal Type reference ", typeIndex));
        }

        DexType type = types[typeIndex];

        // Here we must allocate the type
        if (type == null) {

            final String descriptor = this.getDescriptor(typeIndex);

            type = typeCache.get(descriptor);
            // Create the type and add it to the cache
            if (type == null) {
                type = new DexType(descriptor);
                typeCache.put(descriptor, type);
            }

            types[typeIndex] = type;
        }

        return type;
    }
}
