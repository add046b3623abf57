/*
 * Wraps one code signing blob in a buffer as a segment. The 32-bit field at offset 4 gives the
 * blob's length and the segment's size. The magic at offset 0 is decoded only for the string form.
 */
package com.peltara.ios.macho.signing;

import com.peltara.io.BufferSegment;

import java.nio.ByteBuffer;

/**
 * A generic code signing blob: a magic value followed by its length
 */
public class Blob extends BufferSegment
{
    /**
     * @return the length of this blob. the length is 32 bits, hence unsigned
     */
    public final long getLength()
    {
        // Read as unsigned so that large lengths stay positive; for example 0x80000000 gives
        // 2147483648 rather than a negative number.
        return readUnsignedInt(4);
    }

    public String toString()
    {
        Integer magic = readInt(0);

        String type = "UNKNOWN";
        // A magic that matches no case leaves type as "UNKNOWN", so any blob still prints.
        switch(readInt(0))
        {
            case 0xfade0c00:
                type = "CSMAGIC_REQUIREMENT";
                break;
            case 0xfade0c01:
                type = "CSMAGIC_REQUIREMENTS";
                break;
            case 0xfade0c02:
                type = "CSMAGIC_CODEDIRECTORY";
                break;
            case 0xfade0cc0:
                type = "CSMAGIC_EMBEDDED_SIGNATURE";
                break;
            case 0xfade0cc1:
                type = "CSMAGIC_DETACHED_SIGNATURE";
                break;
            case 0xfade0b02:
                type = "CSMAGIC_EMBEDDED_SIGNATURE_OLD";
                break;
            case 0xfade0b01:
                type = "CSMAGIC_BLOBWRAPPER";
                break;
            case 0xfade7171:
                type = "CSMAGIC_EMBEDDED_ENTITLEMENTS";
                break;
        }

        // %08x pads the magic to eight hex digits; for example magic 0xfade0c02 with length 100
        // prints "magic=0xfade0c02 type=CSMAGIC_CODEDIRECTORY length=100".
        return String.format("magic=0x%08x type=%s length=%d", magic, type, readUnsignedInt(4));
    }

    public Blob(ByteBuffer buffer, int start, long maxAddress)
    {
        // The size is read straight from the buffer at start + 4, because the segment's own
        // readers cannot be called before super() runs.
        super(buffer, start, maxAddress, buffer.getInt(start + 4));
    }
}
