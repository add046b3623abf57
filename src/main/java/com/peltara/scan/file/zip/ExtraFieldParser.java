/*
 * Splits a raw extra-field block into ExtraField views, one per header-plus-data record, and
 * creates an ExtendedTimestampField for header id 21589. Iteration is lazy and stops at the first
 * record whose header or declared data would run past the buffer limit.
 */
package com.peltara.scan.file.zip;

import com.peltara.utils.ByteUtils;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.Iterator;
import java.util.NoSuchElementException;

public final class ExtraFieldParser {
    public static Iterator<ExtraField> parse(ByteBuffer byteBuffer) {
        // Blocks larger than 65535 bytes yield no fields at all.
        if (byteBuffer.remaining() > 65535) {
            return Collections.emptyIterator();
        }
        return new ExtraFieldIterator(byteBuffer);
    }

    public static final class ExtraFieldIterator implements Iterator<ExtraField> {
        /**
         * The offset is counted from index 0, not from the buffer's position.
         */
        public int offset = 0;
        public ByteBuffer buffer;

        public ExtraFieldIterator(ByteBuffer byteBuffer) {
            this.buffer = byteBuffer;
        }

        @Override // java.util.Iterator
        public boolean hasNext() {
            int i = this.offset + 4;
            Buffer buffer = this.buffer;
            // Both the 4-byte header and the declared data must fit; for data sizes 5 and 0,
            // records sit at offsets 0 and 9, and the next check is at 13.
            return buffer != null && i <= buffer.limit() && i + ByteUtils.readShortLE(this.buffer, this.offset + 2) <= this.buffer.limit();
        }

        @Override // java.util.Iterator
        public ExtraField next() {
            if (!hasNext()) {
                // Clearing the buffer makes every later hasNext call return false.
                this.buffer = null;
                throw new NoSuchElementException();
            }
            int headerId = ByteUtils.readShortLE(this.buffer, this.offset);
            int dataSize = ByteUtils.readShortLE(this.buffer, this.offset + 2);
            // Each field is a slice, so it shares content with the whole block.
            ByteBuffer source = this.buffer;
            int length = dataSize + 4;
            int position = source.position();
            ((Buffer) source).position(this.offset);
            ByteBuffer field;
            try {
                field = source.slice();
                ((Buffer) field).limit(length);
            } finally {
                ((Buffer) source).position(position);
            }
            this.offset += length;
            return 21589 != headerId ? new ExtraField(field) : new ExtendedTimestampField(field);
        }

        @Override // java.util.Iterator
        public void remove() {
            throw new UnsupportedOperationException("Remove not supported on ExtraFieldIterator.");
        }
    }
}
