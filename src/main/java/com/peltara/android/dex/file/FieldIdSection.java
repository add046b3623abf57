package com.peltara.android.dex.file;

import com.peltara.android.dex.analysis.Messages;
import com.peltara.android.dex.model.FieldRef;

public final class FieldIdSection extends DexSection {

    public FieldIdSection(DexFile file) {
        super(file, file.getHeader().getFieldOffset());
    }

    /**
     * Resolve the field at the given index.
     *
     * @param fieldIndex the index of the requested field.
     *
     * @return a FieldRef for the field at this index.
     */
    public final FieldRef getFieldId(int fieldIndex) {

        // quick sanity check against the field count from the header.
        if (fieldIndex >= file.header.buffer.getInt(80) || fieldIndex < 0) {
            throw new IllegalArgumentException(Messages.format("Illegal FieldItem reference ",
                fieldIndex));
        }

        final DexItem fieldId = new FieldIdItem(file, offset + (8 * fieldIndex));

        final DexFile dex = file;
        final StringIdSection strings = dex.strings;
        final TypeIdSection types = dex.types;

        final FieldRef field = new FieldRef();
        field.declaringClass = types.getType(fieldId.file.buffer.getShort(fieldId.offset) & 0xffff);
        field.type = types.getType(fieldId.file.buffer.getShort(fieldId.offset + 2) & 0xffff);
        field.name = strings.getString(fieldId.file.buffer.getInt(fieldId.offset + 4));
        return field;
    }
}
