/*
 * Wraps one extra field held in a buffer that starts with a 4-byte header, with the header id at
 * index 0 and the data size at index 2, followed by the data; toString dumps the data bytes.
 */
package com.peltara.scan.file.zip;

import com.peltara.utils.ByteUtils;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public class ExtraField {
    public final ByteBuffer buffer;

    public ExtraField(ByteBuffer byteBuffer) {
        this.buffer = byteBuffer;
    }

    @Override
    public String toString() {
        ByteBuffer buffer = this.buffer;
        int length = buffer.limit() - 4;
        int position = buffer.position();
        // view of the field data after the 4-byte header
        ((Buffer) buffer).position(4);
        ByteBuffer data;
        // The finally block restores the caller's position, so toString leaves the buffer as it
        // found it.
        try {
            data = buffer.slice();
            ((Buffer) data).limit(length);
        } finally {
            ((Buffer) buffer).position(position);
        }
        return String.format("ExtraField(headerId=0x%04x, datasize=%d data=\n%s)", Integer.valueOf(ByteUtils.readShortLE(this.buffer, 0)), Integer.valueOf(getDataSize()), ByteUtils.hexDump(data, data.limit()));
    }

    public final int getDataSize() {
        // Reads the declared size from the header, which can differ from the bytes the buffer
        // actually holds.
        return ByteUtils.readShortLE(this.buffer, 2);
    }
}
