/*
 * Reads dex header fields straight from a shared ByteBuffer at fixed byte offsets and keeps no
 * state beyond that buffer. Each section has a count followed four bytes later by its offset, such
 * as strings at 56 and 60 or classes at 96 and 100. getByteOrder works out the file's byte order
 * from the endian tag, and toString assembles a multi-line dump of every header field.
 */
package com.peltara.android.dex.file;

import com.peltara.utils.ByteUtils;
import com.peltara.utils.Hex;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class DexHeader {
    public final ByteBuffer buffer;

    public DexHeader(ByteBuffer aBuffer) {
        buffer = aBuffer;
    }

    public final int getMapOffset() {
        // All getters here use absolute getInt, so they follow the buffer's current byte order and
        // leave its position untouched; they give correct values only when that order matches what
        // getByteOrder reports.
        return buffer.getInt(52);
    }

    public final int getClassCount() {
        return buffer.getInt(96);
    }

    public final int getClassOffset() {
        return buffer.getInt(100);
    }

    public final int getStringCount() {
        return buffer.getInt(56);
    }

    public final int getStringOffset() {
        return buffer.getInt(60);
    }

    public final int getTypeCount() {
        return buffer.getInt(64);
    }

    public final int getTypeOffset() {
        return buffer.getInt(68);
    }

    public final int getFieldOffset() {
        return buffer.getInt(84);
    }

    public final int getMethodOffset() {
        return buffer.getInt(92);
    }

    public final int getProtoOffset() {
        return buffer.getInt(76);
    }

    public final int getDataOffset() {
        return buffer.getInt(108);
    }

    public final ByteOrder getByteOrder() throws DexFormatException {
        // The tag at 40 is always read little-endian, whatever order the buffer has. A tag stored
        // little-endian reads back as 0x12345678, while the same value stored big-endian comes
        // back byte-swapped as 0x78563412; any other value throws.
        final int endian = ByteUtils.readIntLE(buffer, 40);

        if (endian == 0x78563412) {
            return ByteOrder.BIG_ENDIAN;
        } else if (endian == 0x12345678) {
            return ByteOrder.LITTLE_ENDIAN;
        } else {
            throw new DexFormatException("Invalid endian value 0x"
                                         + Integer.toHexString(ByteUtils.readIntLE(buffer, 40)));
        }
    }

    @Override
    public final String toString() {
        final byte[] magic = new byte[8];
        // A duplicate shares content but has its own position, so reading the magic and signature
        // here does not move the caller's buffer position.
        final ByteBuffer magicView = buffer.duplicate();
        ((Buffer) magicView).position(0);
        magicView.get(magic);

        final StringBuilder builder = new StringBuilder();
        // new String with no charset decodes the magic bytes with the platform default charset.
        builder.append("Dalvik Executable\n").append("Magic: ").append(
            new String(magic)).append("\n");
        builder.append("Byte order ");

        String byteOrderString;
        try {
            // A bad endian tag is written into the dump as text instead of propagating, so
            // toString never throws DexFormatException.
            byteOrderString = this.getByteOrder().toString();
        } catch (DexFormatException e) {
            byteOrderString = "Exception while reading the byte order value: "
                              + e.getMessage();
        }
        builder.append(byteOrderString).append("\n");

        builder.append("Checksum: 0x").append(Integer.toHexString(buffer.getInt(8))).append(
            " [").append(buffer.getInt(8)).append("]\n");

        final byte[] signature = new byte[20];
        final ByteBuffer signatureView = buffer.duplicate();
        ((Buffer) signatureView).position(12);
        signatureView.get(signature);
        builder.append("Signature: ").append(new String(Hex.encode(signature))).append("\n");
        builder.append("File Size: ").append(buffer.getInt(32)).append("\n");
        builder.append("Header Size: ").append(buffer.getInt(36)).append("\n");
        builder.append("Endian: 0x").append(Integer
            .toHexString(ByteUtils.readIntLE(buffer, 40))).append(
            "\n");

        builder.append("Link: size=").append(buffer.getInt(44)).append(" offset=").append(
            buffer.getInt(48)).append("\n");
        builder.append("Map: offset=").append(getMapOffset()).append("\n");
        builder.append("Strings: size=").append(getStringCount()).append(" offset=").append(
            getStringOffset()).append("\n");
        builder.append("Types: size=").append(getTypeCount()).append(" offset=")
            .append(getTypeOffset()).append("\n");
        builder.append("Fields: size=").append(buffer.getInt(80)).append(" offset=").append(
            getFieldOffset()).append("\n");
        builder.append("Methods: size=").append(buffer.getInt(88)).append(" offset=").append(
            getMethodOffset()).append("\n");
        builder.append("Classes: size=").append(getClassCount()).append(" offset=").append(
            getClassOffset()).append("\n");
        builder.append("Data: size=").append(buffer.getInt(104)).append(" offset=").append(
            getDataOffset()).append("\n");

        return builder.toString();
    }
}
