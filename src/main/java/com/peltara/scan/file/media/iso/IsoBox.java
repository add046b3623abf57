package com.peltara.scan.file.media.iso;

import com.google.common.base.Charsets;
import com.google.common.primitives.UnsignedInts;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * A box of an ISO base media file: its fourcc, type, sizes, offset and parent box.
 */
public final class IsoBox {
    final public  IsoMediaResource resource;
    final public  InputStream      stream;
    final public  String           fourcc;
    final public  BoxType          type;
    final public  IsoBox           parent;
    final public  int              headerSize;
    final public  long             offset;
    public        long             boxSize;
    final public  int              depth;

    public IsoBox(IsoMediaResource resource) throws IOException {
        // The root box spans the whole resource, with header size 0, offset 0, no parent and depth
        // 0.
        this(resource, resource.getInputStream(), BoxType.file.getFourcc(), BoxType.file, null, resource.getLength(), 0, 0);
    }

    public IsoBox(IsoMediaResource resource, InputStream stream, String fourcc, BoxType type, IsoBox parent, long boxSize, int headerSize, long offset) {
        this.resource = resource;
        this.stream = stream;
        this.fourcc = fourcc;
        this.type = type;
        this.parent = parent;
        this.boxSize = boxSize;
        this.headerSize = headerSize;
        this.offset = offset;
        // The root has depth 0 and top-level boxes depth 1.
        this.depth = (null == parent) ? 0 : 1 + parent.getDepth();
    }

    final public long payloadSize() {
        // For kind 3 boxes this also leaves out the 28 bytes of container data.
        return boxSize - headerSize;
    }

    final public int getDepth() { return depth; }
    final public int getHeaderSize() { return headerSize; }
    final public long getOffset() { return offset; }

    final public boolean isContainer() {
        // Box kinds 2 and 3 hold child boxes; kind 3 has container data in front of them.
        int kind = type.kind;
        return kind == 2 || kind == 3;
    }

    @Override
    final public String toString() {
        StringBuffer buffer = new StringBuffer();
        for (int indent = 0; indent < depth; indent++) {
            buffer.append("  ");
        }

        return buffer
                .append("[")
                .append(fourcc+", "+type.name())
                .append(", "+boxSize)
                .append(", offset = "+offset)
                .append(", parent = "+(parent == null ? "null" : parent.type.name()))
                .append("]")
                .toString();
    }

    /**
     * Reads one header at the stream's current position, which must match offset; on return the
     * stream is past the header, at the payload or first child.
     */
    final public static IsoBox read(IsoMediaResource resource, BufferedInputStream stream, IsoBox parent, long offset) throws IOException {
        DataInputStream dataInputStream = new DataInputStream(stream);

        int BoxFourCCSize = 4;
        byte[] byteArray = new byte[BoxFourCCSize];

        long boxSize;
        // pos moves past zero words skipped inside containers, so the box offset is where its size
        // word lies.
        long pos = offset;
        int headerSize = 8;

        // Read the box size and the fourcc.
        do {
            // The size is unsigned 32-bit, 0 to 0xFFFFFFFF.
            boxSize = UnsignedInts.toLong(dataInputStream.readInt());

            if (boxSize == 1) {
                // Read the box fourcc.
                dataInputStream.readFully(byteArray);

                // A size of 1 means that a 64-bit box size follows the fourcc.
                boxSize = dataInputStream.readLong();
                // The header is now 16 bytes: size, fourcc and the 64-bit size.
                headerSize += 8;

                // The box size minimum is 16 bytes: length/size[4] + boxType[4] + boxSize[8].
                if (boxSize < 16) {
                    // Throw a truncated box size exception.
                    throw new BoxException("Large format size is smaller than minimum required");
                }
            } else if (boxSize == 0) {
                // Needs a parent; only top-level boxes may use size 0 to mean the rest of the
                // file.
                if (parent.type == BoxType.file) {
                    // All 0's means the box extends to EOF if the first box.
                    dataInputStream.readFully(byteArray);

                    // Example: a 1000-byte file with the box at 200 gives a size of 800. A length
                    // of 0 leaves the size unbounded.
                    if (resource.getLength() > 0)
                        boxSize = resource.getLength() - pos;
                    else {
                        boxSize = Long.MAX_VALUE;
                    }
                }
                else {
                    // ignore this word and read next 4-Bytes for the box size.
                    pos += 4;
                }
            } else {
                dataInputStream.readFully(byteArray);
            }
        } while (boxSize == 0);

        // Keeps payloadSize from going negative.
        if (boxSize < headerSize) {
            // Throw a truncated box size exception
            throw new BoxException("Unexpected truncated box size: " + boxSize);
        }

        String fourcc = new String(byteArray, Charsets.US_ASCII);

        if (fourcc.length() != 4)
            throw new IllegalArgumentException("FourCC is not four characters in length");

        // Extract the FourCC and map the box to the BoxType table.
        BoxType type;
        try {
            type = BoxType.valueOf(fourcc);
        } catch (IllegalArgumentException e) {
            // Unknown fourccs map to unkn, with the raw fourcc still kept.
            type = BoxType.unkn;
        }

        // Boxes of kind 3 carry 28 bytes of container data in front of their child boxes;
        // they are counted as part of the header.
        if (type.kind == 3) {
            long remainingHeader = 28;
            dataInputStream.readFully(new byte[(int) remainingHeader]);
            headerSize += remainingHeader;
        }

        return new IsoBox(resource, stream, fourcc, type, parent, boxSize, headerSize, pos);
    }

    final public static class BoxException extends IOException {
        public BoxException(String s) {
            super(s);
        }
    }
}
