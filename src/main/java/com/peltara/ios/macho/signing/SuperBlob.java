package com.peltara.ios.macho.signing;

import java.nio.ByteBuffer;

/**
 * Implementation of the iOS super blob type
 */
public final class SuperBlob extends Blob
{
    public SuperBlob(ByteBuffer buffer, int address)
    {
        super(buffer,address,0);
    }

    /**
     * @param type
     *            the slot type of the subordinate to look up
     *
     * @return {@code Blob} or subclass thereof, corresponding to the specified type, or null if there is none
     */
    public final Blob findSubordinate(int type)
    {
        Blob candidate = null;

        int count = (int) readUnsignedInt(8);

        ByteBuffer buffer = this.buffer;
        for (int m = 0, address = 12; m < count; m++, address += 8) {
            if ((int) readUnsignedInt(address) == type) {
                int subordinateLoc = (int) readUnsignedInt(address + 4);

                // The subordinate's own magic decides the wrapper class. Unrecognized magics get a
                // plain Blob.
                int subordinateMagic = buffer.getInt(subordinateLoc);
                switch (subordinateMagic) {
                    case 0xfade0c02:
                        candidate = new CodeDirectory(buffer, subordinateLoc, 0);
                        break;

                    case 0xfade0b01:
                        candidate = new CodeSignatureBlob(buffer, subordinateLoc);
                        break;

                    case 0xfade7171:
                        candidate = new EntitlementsBlob(buffer, subordinateLoc);
                        break;

                    case 0xfade0cc0:
                        candidate = new SuperBlob(buffer, subordinateLoc);
                        break;

                    default:
                        candidate = new Blob(buffer, subordinateLoc, 0);
                }
                // The first entry with a matching type wins and later duplicates are ignored. With
                // no match or a zero count, null is returned.
                break;
            }
        }

        return candidate;
    }

    @Override
    public String toString()
    {
        return String.format("%s subordinates=%d", super.toString(), (int) readUnsignedInt(8));
    }
}
