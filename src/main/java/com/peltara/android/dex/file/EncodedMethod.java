/*
 * Decodes one method entry: three variable-length values read in order from the buffer's current
 * position, leaving it just past the entry. The method index accumulates from the previous entry,
 * with null restarting at zero, and codeOffset keeps the third value as read.
 */
package com.peltara.android.dex.file;

import java.nio.ByteBuffer;

import org.slf4j.LoggerFactory;

import com.peltara.utils.ByteUtils;

public final class EncodedMethod extends DexItem {
    static {
        LoggerFactory.getLogger(EncodedMethod.class);
    }

    public int index;
    public int flags;
    public int codeOffset;

    public EncodedMethod() {}

    public EncodedMethod(DexFile file, int offs, ByteBuffer buffer, EncodedMethod prev) {
        read(file, offs, buffer, prev);
    }

    public final void read(DexFile file, int offs, ByteBuffer buffer, EncodedMethod prev) {
        this.file = file;
        this.offset = offs;

        final int methodIndexDiff = (int) ByteUtils.readVarLong(buffer);
        // Example: deltas 4, 0, 7 give indices 4, 4, 11; a zero delta repeats the previous index.
        index = methodIndexDiff + ((prev == null) ? 0 : prev.index);
        flags = (int) ByteUtils.readVarLong(buffer);
        codeOffset = (int) ByteUtils.readVarLong(buffer);
    }

    @Override
    public final String toString() {
        final StringBuilder builder = new StringBuilder();
        builder.append("index=").append(index);
        builder.append(" flags=").append(Integer.toHexString(flags));
        builder.append(" code=").append(codeOffset);
        return builder.toString();
    }
}
