/*
 * Decodes an extra field whose flags byte, the first data byte, selects which of the modified,
 * access and creation times follow as 4-byte values. The constructor parses the times once into
 * Date fields and leaves any time that is absent or does not fit null. toString prints the times
 * along with a hex dump of the field data.
 */
package com.peltara.scan.file.zip;

import com.peltara.utils.ByteUtils;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.Date;

public final class ExtendedTimestampField extends ExtraField {
    public Date modifiedTime = null;
    public Date accessTime = null;
    public Date createTime = null;

    @Override
    public String toString() {
        ByteBuffer buffer = this.buffer;
        // The slice limit is the buffer limit minus the header, so the dump shows the bytes
        // actually present rather than the declared data size.
        int length = buffer.limit() - 4;
        int position = buffer.position();
        // view of the field data after the 4-byte header
        ((Buffer) buffer).position(4);
        ByteBuffer data;
        try {
            data = buffer.slice();
            ((Buffer) data).limit(length);
        } finally {
            ((Buffer) buffer).position(position);
        }
        return String.format("ExtendedTimestampField(headerId=0x%04x, datasize=%d, modified: %s, access: %s, creation: %s, data: \n%s)", new Object[]{Integer.valueOf(ByteUtils.readShortLE(this.buffer, 0)), Integer.valueOf(getDataSize()), this.modifiedTime, this.accessTime, this.createTime, ByteUtils.hexDump(data, data.limit())});
    }

    public ExtendedTimestampField(final ByteBuffer buffer) {
        super(buffer);
        int flags = getFlags();
        // timeEnd is both the buffer index of the time and the data length it needs. With flags 3,
        // the modified time is at 5 and the access time at 9, which needs a data size of at least
        // 9.
        int offset = 1;
        // Times are packed in flag order; a time that does not fit in the declared data size is
        // skipped and offset does not advance, so later times cannot fit either.
        if ((flags & 1) != 0) {
            int timeEnd = offset + 4;
            if (timeEnd <= getDataSize()) {
                this.modifiedTime = ZipRecord.toDate(ByteUtils.readIntLE(buffer, timeEnd));
                offset = timeEnd;
            }
        }
        if ((flags & 2) != 0) {
            int timeEnd = offset + 4;
            if (timeEnd <= getDataSize()) {
                this.accessTime = ZipRecord.toDate(ByteUtils.readIntLE(buffer, timeEnd));
                offset = timeEnd;
            }
        }
        if ((flags & 4) != 0) {
            // The creation time comes last, so offset is not advanced after it.
            int timeEnd = offset + 4;
            if (timeEnd <= getDataSize()) {
                this.createTime = ZipRecord.toDate(ByteUtils.readIntLE(buffer, timeEnd));
            }
        }
    }

    public final int getFlags() {
        // The flags are the unsigned byte right after the 4-byte header.
        return this.buffer.get(4) & 255;
    }

    public final Date getModifiedTime() {
        return this.modifiedTime;
    }

    public final boolean hasModifiedTime() {
        return this.modifiedTime != null;
    }
}
