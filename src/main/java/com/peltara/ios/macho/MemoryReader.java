package com.peltara.ios.macho;

import com.peltara.utils.IOUtils;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * An executable read whole into memory, with the Mach-O header of each slice: one for a thin
 * image, one per architecture for a fat (universal) one. Each header's fileOffset is the
 * position of its slice in the file, and its buffer has the slice's byte order.
 */
public final class MemoryReader {
    public final String name;
    public final ByteBuffer data;
    public final MachOFile[] headers;

    public MemoryReader(InputStream in, String name) throws IOException {
        this.name = name;
        this.data = ByteBuffer.wrap(IOUtils.bufferFully(in));
        if (data.limit() >= 8 && data.getInt(0) == 0xcafebabe) {
            // fat_header and fat_arch entries are big-endian: cputype, cpusubtype, offset, size, align
            final int count = data.getInt(4);
            if (count < 0 || 8L + 20L * count > data.limit()) {
                throw new IOException(String.format("Invalid fat header in %s: nfat_arch=%d", name, count));
            }
            headers = new MachOFile[count];
            for (int i = 0; i < count; i++) {
                headers[i] = header(data.getInt(8 + 20 * i + 8) & 0xFFFFFFFFL);
            }
        } else {
            headers = new MachOFile[] { header(0) };
        }
    }

    private MachOFile header(long offset) throws IOException {
        if (offset < 0 || offset + 32 > data.limit()) {
            throw new IOException(String.format("Mach-O header at %d lies outside %s", offset, name));
        }
        final ByteBuffer slice = ((ByteBuffer) data.duplicate().position((int) offset)).slice();
        final int magic = slice.getInt(0);
        // A little-endian image's magic reads byte-swapped in the default big-endian order.
        slice.order(magic == 0xcefaedfe || magic == 0xcffaedfe ? ByteOrder.LITTLE_ENDIAN : ByteOrder.BIG_ENDIAN);
        final MachOFile file = new MachOFile(slice);
        file.fileOffset = offset;
        return file;
    }

    /** The loaders read through this: it is the reader itself. */
    public MemoryReader getReader() {
        return this;
    }

    /**
     * Copies bytes from the given file position into dst, up to dst's remaining space or the end
     * of the file, and returns how many were copied.
     */
    public int read(ByteBuffer dst, long position) {
        if (position < 0 || position >= data.limit()) {
            return 0;
        }
        final int n = (int) Math.min(dst.remaining(), data.limit() - position);
        final ByteBuffer src = data.duplicate();
        src.position((int) position).limit((int) position + n);
        dst.put(src);
        return n;
    }
}
