/*
 * Decodes one field entry of a class's data: two variable-length values read at the buffer's
 * current position, which each read advances. The field index is a difference from the previous
 * entry's, so ClassData passes the prior entry, and null for each list's first.
 */
package com.peltara.android.dex.file;

import java.nio.ByteBuffer;

import com.peltara.utils.ByteUtils;

public final class EncodedField extends DexItem {
    /** The field index, accumulated from the previous entry's index. */
    public int index;

    public int flags;

    public EncodedField() {}

    public EncodedField(DexFile file, int offs, ByteBuffer buffer, EncodedField prev) {
        read(file, offs, buffer, prev);
    }

    public final void read(DexFile file, int offs, ByteBuffer buffer, EncodedField prev) {
        this.file = file;
        this.offset = offs;

        int fieldIndexDiff = (int) ByteUtils.readVarLong(buffer);
        // Example: deltas 3, 2, 5 give indices 3, 5, 10.
        this.index = fieldIndexDiff + ((prev == null) ? 0 : prev.index);
        this.flags = (int) ByteUtils.readVarLong(buffer);
    }

    @Override
    public final String toString() {
        final StringBuilder builder = new StringBuilder();
        builder.append("index=").append(index);
        builder.append(" flags=0x").append(Integer.toHexString(flags));
        return builder.toString();
    }
}
