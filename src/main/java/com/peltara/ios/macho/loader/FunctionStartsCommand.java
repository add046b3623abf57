/*
 * Makes sure the image has a DyldInfo record, creating an empty one when none exists yet. The
 * function-starts offset and size words at 8 and 12 are read in load, but only toString reports
 * them.
 */
package com.peltara.ios.macho.loader;

import java.nio.ByteBuffer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import com.peltara.ios.macho.DyldInfo;
import com.peltara.ios.macho.MachOImage;

public final class FunctionStartsCommand extends LoadCommand {
    @SuppressWarnings("unused")
    private final static Logger logger = LoggerFactory.getLogger(FunctionStartsCommand.class);

    @Override
    public final void load(MachOImage image) {
        // The record is created lazily here and in DyldInfoCommand, so either command may appear
        // first in the list.
        if (image.linkeditData == null) {
            image.linkeditData = new DyldInfo();
        }

        readUnsignedInt(8);        
        readUnsignedInt(12);
    }
    
    @Override
    public final String toString() {
        return String.format(
                "%s fsoffset=0x%08x fssize=%d",
                getCommandName(),
                readUnsignedInt(8),
                readUnsignedInt(12));
    }

    public FunctionStartsCommand(ByteBuffer buffer, int offset) { super(buffer, offset); }

    @Override
    public final String getCommandName() {
        return "LC_FUNCTION_STARTS";
    }
}
