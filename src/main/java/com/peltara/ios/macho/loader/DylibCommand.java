/*
 * Turns each dependent-library load command into a DylibInfo entry on image.dylibs, skipping the
 * identity type. getCommandName maps the six known type words to names and throws for any other
 * word, so toString throws for an unknown type. The library name is a string stored inside the
 * command at the offset given in the word at byte 8.
 */
package com.peltara.ios.macho.loader;

import java.nio.ByteBuffer;

import com.peltara.ios.macho.DylibInfo;
import com.peltara.ios.macho.MachOImage;

public final class DylibCommand extends LoadCommand {

    @Override
    public final void load(MachOImage image) {
        // LC_ID_DYLIB describes the image itself, not a dependency
        if (readInt(0) != 0xd) {
            // The name is read from the offset in byte 8, measured from the command start, with
            // Integer.MAX_VALUE as its length limit. The last argument is true only for type
            // 0x8000001f, which getCommandName labels LC_REEXPORT_DYLIB.
            final DylibInfo i = new DylibInfo(
                    readString(Integer.MAX_VALUE, (int) readUnsignedInt(8)), 
                    readUnsignedInt(4),
                    (int) readUnsignedInt(8),
                    (int) readUnsignedInt(12),
                    (readInt(0) == 0x8000001f)
            );

            // Entries are appended in call order, and ImageLoader runs lazy-load commands after
            // all others, so lazy libraries end up last in the list.
            image.dylibs.add(i);
        }
    }

    @Override
    public final String getCommandName() {
        switch (readInt(0)) {
        case 0xc:
            return "LC_LOAD_DYLIB";
        case 0xd:
            return "LC_ID_DYLIB";
        case 0x20:
            return "LC_LAZY_LOAD_DYLIB";
        case 0x8000001f:
            return "LC_REEXPORT_DYLIB";
        case 0x80000023:
            return "LC_LOAD_UPWARD_DYLIB";
        case 0x80000018:
            return "LC_LOAD_WEAK_DYLIB";
        default:
            throw new IllegalStateException(
                    String.format("Unknown command 0x%08x", readInt(0)));
        }
    }

    @Override
    public final String toString() {
        return String.format("[%s]: sz=%d lib=%s", 
                super.toString(),
                readInt(4), 
                readString(Integer.MAX_VALUE, (int) readUnsignedInt(8)));
    }

    public DylibCommand(ByteBuffer buffer, int offset) { super(buffer, offset); }
}
