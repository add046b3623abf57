package com.peltara.android.dex.file;

import java.util.Vector;

import com.peltara.android.dex.analysis.Messages;
import com.peltara.android.dex.model.ProtoModel;

public final class ProtoIdSection extends DexSection {
    /**
     * Constructor.
     *
     * @param file the dex file this section is part of.
     */
    public ProtoIdSection(DexFile file) {
        super(file, file.getHeader().getProtoOffset());
    }

    /**
     * Get a ProtoId instance from the section, given an index.
     *
     * @param protoIndex the index of the requested proto.
     *
     * @return a ProtoId instance.
     */
    public final ProtoModel getProtoId(int protoIndex) {

        // quick sanity check against the proto count from the header.
        if (protoIndex >= file.header.buffer.getInt(72) || protoIndex < 0) {
            throw new IllegalArgumentException(Messages.format(
                "Illegal ProtoId reference ", protoIndex));
        }

        final ProtoItem protoItem = new ProtoItem(file, offset + (12 * protoIndex));

        final DexFile dex = file;
        final StringIdSection strings = dex.strings;
        final TypeIdSection types = dex.types;

        final ProtoModel proto = new ProtoModel();
        proto.shorty = strings.getString(protoItem.file.buffer
            .getInt(protoItem.offset));
        proto.returnType = types.getType(protoItem.file.buffer
            .getInt(protoItem.offset + 4));
        if (protoItem.file.buffer.getInt(protoItem.offset + 8) > 0) {

            // Create the TypeList for the prototype parameters
            final int typeListOffset = protoItem.file.buffer.getInt(protoItem.offset + 8);
            final TypeListItem typeList =
                new TypeListItem(dex, typeListOffset);

            // For each type in the type list, add it to the return value
            final int size = typeList.file.buffer.getInt(typeList.offset);
            final Vector<DexType> params = proto.parameters;
            params.ensureCapacity(size);
            for (int i = 0; i < size; ++i) {
                // the types follow the size and take one short each
                final int idx =
                    typeList.file.buffer.getShort((i * 2) + (typeList.offset + 4)) & 0xffff;
                final DexType pType = typeList.file.types
                    .getType(idx);

                params.add(pType);
            }
        }

        return proto;
    }
}
