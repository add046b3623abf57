/*
 * Reads the 16 identifier bytes at offset 8 of the command, caches them in uuid and hands the same
 * array to the image. toString fills the cache the same way if load has not run yet.
 */
package com.peltara.ios.macho.loader;

import java.nio.ByteBuffer;

import com.peltara.ios.macho.MachOImage;

public final class UuidCommand extends LoadCommand {

    public byte [] uuid;

    @Override
    public final void load(MachOImage image) {
        if (uuid == null) {
            uuid = readBytes(16, 0x08);
        }
        
        image.uuid = uuid;
    }

    @Override
    public final String toString() {
        if (uuid == null) {
            uuid = readBytes(16, 0x08);
        }
        // Space separated hex bytes
        final StringBuilder hex = new StringBuilder();
        for (byte b : uuid) {
            if (hex.length() != 0) {
                hex.append(" ");
            }
            // Bytes print as lowercase hex without padding, so 0x0a prints as "a" and the text has
            // no fixed width.
            hex.append(Integer.toHexString(b & 0xff));
        }
        return String.format(
                "[%s]: %s",
                super.toString(),
                hex.toString());
    }

    @Override
    public final String getCommandName() {
        return "LC_UUID";
    }

    public UuidCommand(ByteBuffer buffer, int offset) { super(buffer, offset); }
}
