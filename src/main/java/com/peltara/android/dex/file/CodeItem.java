/*
 * Wraps a code record in the dex buffer: a 16-byte header followed by the instruction array. The
 * constructor checks that the header and the whole instruction array lie inside the buffer, and
 * stores where instructions start and how many 16-bit units there are. Other header values are
 * read from the buffer on demand. Equality and hashing compare header values and instruction
 * bytes, not positions, so identical bodies at different offsets compare equal.
 */
package com.peltara.android.dex.file;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.slf4j.LoggerFactory;

public final class CodeItem extends DexItem {
    static {
        LoggerFactory.getLogger(CodeItem.class);
    }

    /**
     * Stays 0 unless the three-argument constructor sets it; only toString reads it.
     */
    public int methodIndex;
    public final int insnsOffset;
    public final int insnsSize;

    public CodeItem(DexFile file, int methodIndex, int offs) throws DexFormatException {
        this(file, offs);
        this.methodIndex = methodIndex;
    }

    public CodeItem(DexFile file, int offs) throws DexFormatException {
        super(file, offs);

        // The header needs 16 bytes, so the last valid start is capacity - 16; a zero or negative
        // offset is rejected too.
        if (offs <= 0 || this.offset > file.getBuffer().capacity() - 16) {
            throw new DexFormatException(String.format("Invalid code_item offset=%d - fileSize=%d",
                offs, file.getBuffer().capacity()));
        }

        insnsOffset = offs + 16;
        insnsSize = file.getBuffer().getInt(this.offset + 12);

        // Each instruction unit is two bytes. Example: insnsSize 10 at offs 0x200 gives
        // insnsOffset 0x210 and end 0x224.
        int insnsEnd = insnsSize * 2 + insnsOffset;

        // A huge or negative insnsSize makes the int sum wrap or drop below insnsOffset, which the
        // first test catches; for example 0x7fffffff * 2 wraps to -2.
        if (insnsEnd < insnsOffset || insnsEnd > file.getBuffer().capacity()) {
            throw new DexFormatException(
                String
                    .format(
                        "Invalid insns_size=%d for code_item - insns_offset=%d fileSize=%d",
                        insnsSize, insnsOffset, file.getBuffer().capacity()));
        }
    }

    public final short getRegistersSize() {
        return file.buffer.getShort(offset);
    }

    public final int getInsnsOffset() {
        return insnsOffset;
    }

    public final int getInsnsSize() {
        return insnsSize;
    }

    @Override
    public final boolean equals(Object in) {
        if (this == in) {
            return true;
        }
        if (in instanceof CodeItem) {
            final CodeItem item = (CodeItem) in;
            final EqualsBuilder builder = new EqualsBuilder();

            builder.append(this.getRegistersSize(), item.getRegistersSize());
            // The shorts at 2 and 4 are masked to unsigned values, the one at 6 is compared
            // signed, and the int at 8 is not compared at all.
            builder.append((file.buffer.getShort(offset + 2) & 0xffff), (
                item.file.buffer.getShort(item.offset + 2) & 0xffff));
            builder.append((file.buffer.getShort(offset + 4) & 0xffff), (
                item.file.buffer.getShort(item.offset + 4) & 0xffff));
            builder.append(file.buffer.getShort(offset + 6), item.file.buffer
                .getShort(item.offset + 6));
            builder.append(this.insnsSize, item.insnsSize);

            if (builder.isEquals()) {
                int insnLen = this.insnsSize * 2;
                for (int i = 0; i < insnLen; i++) {
                    if (file.buffer.get(insnsOffset + i) != item.file.buffer.get(item.insnsOffset + i)) {
                        return false;
                    }
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Uses the same header values as equals but not the instruction bytes, so items that
        // equals accepts always hash alike.
        return new HashCodeBuilder(129, 107).append(getRegistersSize())
            .append((file.buffer.getShort(offset + 2) & 0xffff)).append(
                (file.buffer.getShort(offset + 4) & 0xffff)).append(
                file.buffer.getShort(offset + 6)).append(insnsSize).toHashCode();
    }

    @Override
    public final String toString() {
        return (String.format(
            "m=%d r=%d i=%d o=%d t=%d dioffs=%d insz=%d ioffs=%d",
            methodIndex, getRegistersSize(), (file.buffer.getShort(offset + 2) & 0xffff),
            (file.buffer.getShort(offset + 4) & 0xffff),
            file.buffer.getShort(offset + 6), file.buffer
                .getInt(offset + 8), insnsSize, insnsOffset));
    }
}
