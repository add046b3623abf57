/*
 * Parses a zip data descriptor from a counting stream: an optional signature word, then the CRC,
 * compressed size and uncompressed size, each read as a little-endian 32-bit int. The constructor
 * stores the record's file offset and parses at once. It leaves the stream just past the record,
 * 16 bytes on when the signature is present and 12 when it is not.
 */
package com.peltara.scan.file.zip;

import com.google.common.io.ByteStreams;
import com.google.common.io.CountingInputStream;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class DataDescriptor extends ZipRecord {
    /**
     * True only when the first word matched the signature, so the record took 16 bytes rather than
     * 12.
     */
    public boolean hasSignature;
    public int crc;
    /**
     * Sizes are kept as signed ints, so a value above 2147483647 reads back negative.
     */
    public int compressedSize;
    public int uncompressedSize;

    public final void readFields(final CountingInputStream zipStream) throws IOException {
        byte[] word = new byte[4];
        // readFully throws EOFException if the stream ends before four bytes arrive, so a
        // truncated record never yields partly filled fields.
        ByteStreams.readFully(zipStream, word);
        int sigOrCrc = ByteBuffer.wrap(word).order(ByteOrder.LITTLE_ENDIAN).getInt();
        // the data descriptor signature is optional; without it the first word is the CRC
        if (sigOrCrc == 134695760) {
            hasSignature = true;
            byte[] crcWord = new byte[4];
            ByteStreams.readFully(zipStream, crcWord);
            crc = ByteBuffer.wrap(crcWord).order(ByteOrder.LITTLE_ENDIAN).getInt();
        } else {
            crc = sigOrCrc;
        }
        byte[] compressedWord = new byte[4];
        ByteStreams.readFully(zipStream, compressedWord);
        compressedSize = ByteBuffer.wrap(compressedWord).order(ByteOrder.LITTLE_ENDIAN).getInt();
        byte[] uncompressedWord = new byte[4];
        ByteStreams.readFully(zipStream, uncompressedWord);
        uncompressedSize = ByteBuffer.wrap(uncompressedWord).order(ByteOrder.LITTLE_ENDIAN).getInt();
    }

    public DataDescriptor(final CountingInputStream zipStream, final long fileOffset) throws IOException {
        this.offset = fileOffset;
        readFields(zipStream);
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("-- Data Descriptor -- ");
        sb.append("header: ").append(hasSignature);
        sb.append(" CRC: 0x").append(Integer.toHexString(crc));
        sb.append(" cs: ").append(compressedSize);
        sb.append(" ucs: ").append(uncompressedSize);
        sb.append("\n");
        return sb.toString();
    }
}
