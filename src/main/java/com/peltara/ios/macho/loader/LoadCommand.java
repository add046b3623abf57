/*
 * Base type for every load command: a BufferSegment over one command in the shared command buffer,
 * with a length equal to the size word at offset + 4. Subclasses override load to write into the
 * image and getCommandName for display, while the base load leaves the image unchanged.
 */
package com.peltara.ios.macho.loader;

import java.nio.ByteBuffer;

import com.peltara.io.BufferSegment;
import com.peltara.ios.macho.MachOImage;

public class LoadCommand extends BufferSegment {
   
    public LoadCommand(ByteBuffer buffer, int offset) { 
        super(buffer,
              offset,
              0, 
              buffer.getInt(offset + 4)); 
    }
    
    public String getCommandName() {
        return String.format("unknown command:0x%08x", readInt(0));
    }
    
    public void load(MachOImage image) {
        // Does Nothing
    }

    @Override
    public String toString() {
        return String.format(
                "[%s] sz=%d offs=0x%08x",
                getCommandName(), 
                readInt(4),
                start);
    }
}
