/*
 * Gives a code directory view over a signing blob by reading header fields at fixed offsets. Byte
 * 36 holds the per-slot hash size and byte 37 the hash type. setHashAt writes slot hashes into the
 * table at the offset held in field 16. computeHash digests the whole blob with the algorithm
 * chosen by getHashAlgorithm. toString reports the header and that digest.
 */
package com.peltara.ios.macho.signing;

import com.peltara.utils.Hex;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

/**
 * Implementation of the iOS Code Directory blob
 */
@SuppressWarnings("unused")
public final class CodeDirectory extends Blob
{

    public final void setHashAt(byte[] hash, int index)
    {
        int hashSize = readUnsignedByte(36); // size of each hash element in bytes

        // Special slots use negative indices down to minus the count at offset 24, and code slots
        // run from 0 below the count at offset 28; with 5 special and 10 code slots, indices -5 to
        // 9 are accepted.
        if(index < -readUnsignedInt(24) || index >= readUnsignedInt(28))
        {
            throw new IndexOutOfBoundsException();
        }

        // only truncated hash types (3) accept a hash longer than the slot size
        if((hash.length < hashSize) || (hash.length > hashSize && (readUnsignedByte(37) != 3)))
        {
            throw new IllegalArgumentException(String.format("Cannot insert hash with size=%d into CodeDirectory with hash size=%d", hash.length, hashSize));
        }

        // A negative index steps back from the hash table into the special slots; with hash offset
        // 100, size 20 and index -2, the slot begins 60 bytes past the blob start.
        long offset = this.offset + start + readUnsignedInt(16) + index * hashSize;
        int oldpos = buffer.position();
        ((Buffer)buffer).position((int)offset);

        // Only hashSize bytes are written, so a longer hash accepted for type 3 is cut to the slot
        // size.
        buffer.put(hash, 0, hashSize);

        ((Buffer)buffer).position(oldpos);
    }

    /**
     * @return the digest of this blob using its hash algorithm, truncated to the hash size for truncated hash types
     */
    public final byte[] computeHash()
    {
        byte[] hash;
        String algorithm = getHashAlgorithm();
        // The slice runs from the blob start for its full length, so the magic and length fields
        // are part of the digest.
        ByteBuffer codeAndData = slice(start, (int)readUnsignedInt(4), false);

        try
        {
            MessageDigest md = MessageDigest.getInstance(algorithm);

            md.update(codeAndData);

            hash = md.digest();
        }
        catch(NoSuchAlgorithmException e)
        {
            // The checked exception becomes unchecked, so callers need no handler for a missing
            // algorithm.
            throw new IllegalStateException(String.format("There is no %s. JCE is catastrophically mis-configured.", algorithm));
        }

        // Type 3 shares SHA-256 but is cut to the slot size; with byte 36 set to 20, the 32-byte
        // digest keeps its first 20 bytes.
        if(readUnsignedByte(37) == 3)
        {
            hash = Arrays.copyOfRange(hash, 0, readUnsignedByte(36));
        }

        return hash;
    }

    public final String getHashAlgorithm()
    {
        String algorithm = "UNKNOWN";

        switch(readUnsignedByte(37))
        {
            case 1:
                algorithm = "SHA-1";
                break;

            case 2:
            case 3:
                algorithm = "SHA-256";
                break;

            case 4:
                algorithm = "SHA-384";
                break;

            case 5:
                algorithm = "SHA-512";
                break;

            default:
                // Any other type throws here, so computeHash and toString also throw on an unknown
                // type.
                throw new IllegalArgumentException(String.format("Unknown hash type 0x%08x (%d)",
                                                                 readUnsignedByte(37),
                                                                 readUnsignedByte(37)));
        }
        return algorithm;
    }

    @Override
    public String toString()
    {
        // directory versions from which the scatter offset and team id fields are present
        boolean hasScatter = readInt(8) >= 0x20100;
        // Older versions show scatterOffset as -1 and teamId as "NONE" instead of reading fields
        // they lack.
        boolean hasTeamID = readInt(8) >= 0x20200;

        return String.format("%s version=0x%08x identity=%s flags=0x%08x hashoff=%d idoff=%d " +
                             "specialSlots=%d codeSlots=%d\n\tcodeLimit=%d hashSz=%d hashType=0x%02x " +
                             "s1=%d pageSz=%d s2=0x%08x scatterOffset=%d teamId=%s hash=%s",
                             super.toString(), readInt(8), readString(Integer.MAX_VALUE, readUnsignedInt(20)), readInt(12),
                             readUnsignedInt(16), readUnsignedInt(20), readUnsignedInt(24), readUnsignedInt(28),
                             readUnsignedInt(32), readUnsignedByte(36), readUnsignedByte(37), readUnsignedByte(38),
                             readUnsignedByte(39), readUnsignedInt(40), (hasScatter) ? readUnsignedInt(44) : -1,
                             (hasTeamID) ? (readInt(8) >= 0x20200 ? readString(Integer.MAX_VALUE,
                                                                               readUnsignedInt(48)) : "")
                                         : "NONE",
                             Hex.toHexString(computeHash()));
    }

    public CodeDirectory(ByteBuffer buffer, int address, long maxAddress)
    {
        super(buffer,address, maxAddress);
    }
}
