/*
 * Decodes the minimum-version commands for the four type codes listed in getCommandName, which
 * throws for any other code. load stores only the SDK word at 0x0c in the image, as major, minor
 * and patch. The version word at 0x08 is read, but only toString shows it.
 */
package com.peltara.ios.macho.loader;

import java.nio.ByteBuffer;

import com.peltara.ios.macho.MachOImage;

public final class VersionMinCommand extends LoadCommand {

    @Override
    public final void load(MachOImage image) {
        readUnsignedInt(0x08);      // version
        final long sdk = readUnsignedInt(0x0c);
        // Major takes the top 16 bits, and minor and patch take one byte each, so 0x000E0501 gives
        // 14.5.1.
        image.sdkMajor = (int) (sdk >> 16) & 0xffff;
        image.sdkMinor = (int) (sdk >> 8 ) & 0x00ff;
        image.sdkPatch = (int) (sdk      ) & 0x00ff;
    }

    @Override
    public final String getCommandName() {
        switch (readInt(0)) {
        case 0x24: return "LC_VERSION_MIN_MACOSX";
        case 0x25: return "LC_VERSION_MIN_IPHONEOS";
        case 0x2f: return "LC_VERSION_MIN_TVOS";
        case 0x30: return "LC_VERSION_MIN_WATCHOS";
        default: throw new IllegalStateException(
                String.format("Unknown command 0x%08x", readInt(0)));
        }
    }

    @Override
    public final String toString() {
        final long version = readUnsignedInt(0x08);
        final long sdk = readUnsignedInt(0x0c);
        
        return String.format(
                "%s version=%d.%d.%d sdk=%d.%d.%d",
                getCommandName(),
                (int) (version >> 16) & 0xffff, (int) (version >> 8) & 0x00ff, (int) (version & 0x00ff),
                (int) (sdk >> 16)     & 0xffff, (int) (sdk >> 8)     & 0x00ff, (int) (sdk     & 0x00ff));
    }

    public VersionMinCommand(ByteBuffer buffer, int offset) { super(buffer, offset); }
    


}
