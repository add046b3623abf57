/*
 * Views one 32-byte class definition record at a fixed offset, reading each value straight from
 * the shared buffer on every call instead of storing it.
 */
package com.peltara.android.dex.file;

import org.slf4j.LoggerFactory;

public final class ClassDefinition extends DexItem {
    static {
        LoggerFactory.getLogger(ClassDefinition.class);
    }

    @SuppressWarnings("unused")
    public ClassDefinition() {}

    public ClassDefinition(DexFile file, int offs) {
        super(file, offs);
    }

    /**
     * @return the index of the defined class
     */
    public final int getClassIndex() {
        // The class type index is the record's first int, read by absolute index so the buffer
        // position is untouched.
        return file.buffer.getInt(offset);
    }

    @Override
    public final String toString() {
        final StringBuilder builder = new StringBuilder();
        builder.append("ClassDefinitionItem").append(" classIndex=0x").append(Integer.toHexString(
            getClassIndex()));
        builder.append(" offset=0x").append(Integer.toHexString(offset));

        // The other seven ints follow at 4-byte steps up to offset 28 and print in decimal, while
        // the class index and record offset above print in hex.
        builder.append(" flags=").append(file.buffer.getInt(offset + 4));
        builder.append(" super=").append(file.buffer.getInt(offset + 8));
        builder.append(" interfaces=").append(file.buffer.getInt(offset + 12));
        builder.append(" source=").append(file.buffer.getInt(offset + 16));
        builder.append(" annotations=").append(file.buffer.getInt(offset + 20));
        builder.append(" data=").append(file.buffer.getInt(offset + 24));
        builder.append(" static=").append(file.buffer.getInt(offset + 28));

        return builder.toString();
    }
}
