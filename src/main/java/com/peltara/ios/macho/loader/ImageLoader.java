/*
 * Builds a MachOImage from a Mach-O file in one pass over its load commands, then maps its
 * segments into memory buffers. load checks the header magic and reads the whole command area
 * after the header into one buffer. It wraps each command in a class chosen by its type word and
 * lets it write into the shared image, holding lazy-load library commands back until all others
 * have run. It then sizes the image from the resulting segment records and gives each non-empty
 * segment except __PAGEZERO its own buffer. Finally it sets the base address and reads the symbol
 * and indirect symbol tables, which need the segment, symtab and dysymtab records to exist first.
 */
package com.peltara.ios.macho.loader;

import java.nio.ByteBuffer;
import java.util.LinkedList;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import com.peltara.io.BufferSegment;
import com.peltara.ios.macho.DysymtabInfo;
import com.peltara.ios.macho.MachOFile;
import com.peltara.ios.macho.MachOImage;
import com.peltara.ios.macho.MemoryReader;
import com.peltara.ios.macho.SegmentRecord;
import com.peltara.ios.macho.SymbolTable;
import com.peltara.loader.LoaderException;

public final class ImageLoader {
    
    @SuppressWarnings("unused")
    private final static Logger logger = LoggerFactory.getLogger(ImageLoader.class);
    
    /**
     * Used here to read the load command area; later segment and table reads go through
     * image.input and the tables' file.input.
     */
    public final MemoryReader source;
    public final LoadCommandRegistry registry;
    
    public final MachOImage load(MachOFile file) throws LoaderException {

        // Validate identity (32-bit and 64-bit Mach-O magic)
        
        final int ident = file.readInt(0);
        // Only these two values are accepted; any other word at offset 0 aborts before an image is
        // created.
        if (ident != 0xfeedface && ident != 0xfeedfacf) {
            throw new LoaderException(String.format("0x%08x is not a valid image magic identity", ident));
        }
        
        // Initialize image
        
        final MachOImage image = new MachOImage(source, file);

        // Create command buffer and buffer offset
        
        final int headerSize = (file.is64Bit() ? 32 : 28);
        // The command area starts right after the header (28 bytes for 32-bit, 32 for 64-bit), and
        // header words 0x10 and 0x14 give its command count and total size.
        final int cmdCount  = (int) file.readUnsignedInt(0x10);
        int cmdBufferSize   = (int) file.readUnsignedInt(0x14);

        // The unsigned words are cast to int, so values of 2^31 or more turn negative and are
        // rejected here before they reach allocate. For example, a size word of 0x80000000 casts
        // to -2147483648.
        if (cmdCount < 0 || cmdBufferSize < 0) {
            throw new LoaderException(String.format(
                    "Invalid load command area: ncmds=%d sizeofcmds=%d",
                    file.readUnsignedInt(0x10),
                    file.readUnsignedInt(0x14)));
        }

        final ByteBuffer buffer = ByteBuffer.allocate(cmdBufferSize);
        // The read starts at file.fileOffset, so an image that does not begin at file offset 0
        // still has its commands found. The buffer then takes the header's byte order so command
        // words decode the same way.
        source.getReader().read(buffer, file.fileOffset + headerSize);
        buffer.order(file.buffer.order());

        // Load commands
    
        int cmdOffset = 0;
        final LinkedList<LoadCommand> libraries = new LinkedList<LoadCommand>();

        for (int i = 0; i < cmdCount; i++) {
            // Each command needs its 8-byte type and size prefix inside the area; with a 100-byte
            // area, the last valid start is 92.
            if (cmdOffset < 0 || cmdOffset > buffer.limit() - 8) {
                throw new LoaderException(String.format(
                        "Load command %d at offset %d exceeds command area of %d bytes",
                        i, cmdOffset, buffer.limit()));
            }
            final int cmdSize = buffer.getInt(cmdOffset + 4);
            // The size must cover at least the prefix and stay inside the area, which also
            // guarantees progress: a size of 0 would otherwise revisit the same command forever.
            if (cmdSize < 8 || cmdSize > buffer.limit() - cmdOffset) {
                throw new LoaderException(String.format(
                        "Invalid size %d for load command %d at offset %d",
                        cmdSize, i, cmdOffset));
            }

            final LoadCommand command;
            // Unlisted types become a plain LoadCommand whose load does nothing, so unknown
            // commands are skipped but still advance the offset.
            switch (buffer.getInt(cmdOffset)) {
            case 0x1:  // LC_SEGMENT
                command = new SegmentCommand(buffer, cmdOffset);
                break;                
            case 0x19: // LC_SEGMENT_64
                command = new Segment64Command(buffer, cmdOffset);
                break;
            case 0x2:  // LC_SYMTAB
                command = new SymtabCommand(buffer, cmdOffset);
                break;
            case 0xb:  // LC_DYSYMTAB
                command = new DysymtabCommand(buffer, cmdOffset);
                break;                
            case 0xc:
            case 0xd:
            case 0x20:
            case 0x8000001f:
            case 0x80000023:    
            case 0x80000018:                
                command = new DylibCommand(buffer, cmdOffset);
                break;
            case 0x1d: // LC_CODE_SIGNATURE
                command = new CodeSignatureCommand(buffer, cmdOffset);
                break;  
            case 0x1b: // LC_UUID
                command = new UuidCommand(buffer, cmdOffset);
                break;
            case 0x24:
            case 0x25: 
            case 0x30:
            case 0x2f:
                command = new VersionMinCommand(buffer, cmdOffset);
                break;
            case 0x22:
            case 0x80000022:
                command = new DyldInfoCommand(buffer, cmdOffset);
                break;
            case 0x21:
            case 0x2c:
                command = new EncryptionInfoCommand(buffer, cmdOffset);
                break;
            case 0x26: // LC_FUNCTION_STARTS
                command = new FunctionStartsCommand(buffer, cmdOffset);
                break;                
            default:
                command = new LoadCommand(buffer, cmdOffset);
                break;
            }
            
            // Lazy-loaded libraries are remembered and loaded
            // after the whole command list has been processed

            if (command.readInt(0) == 0x20) {
                libraries.offer(command);
            } else {
                // Other commands write into the image immediately, in file order, so a later
                // symtab or dysymtab command replaces the earlier record.
                command.load(image);
            }
            
            // Advance buffer offset
            
            cmdOffset += command.readInt(4);
        }
        
        // Now load the remembered libraries
        
        for (LoadCommand lc : libraries) {
            // Lazy libraries run in their own file order after all eager commands.
            lc.load(image);
        }
        
        // Map segment memory to buffers
        
        long min = Long.MAX_VALUE;
        // Both bounds start at the extremes so the first counted segment sets them. If no segment
        // is counted, max - min wraps to 1 and baseAddress becomes Long.MAX_VALUE.
        long max = Long.MIN_VALUE;
        
        for (SegmentRecord segment : image.segmentRecords) {    
            // __PAGEZERO neither widens the image bounds nor gets a buffer below.
            if (segment.name.equals("__PAGEZERO")) continue;
            
            final long delta = segment.vmSize;

            // Empty segments (like __LINKEDIT) don't interest us
            
            if (delta == 0) {
                continue;
            
            // Warn on zero fills greater than 64KB
            
            } else if (delta > 0x10000 && segment.fileSize == 0) {
                // The segment is only logged here; it still counts toward the bounds and still
                // gets a full vmSize buffer below, so 1 MB of zero fill allocates 1 MB.
                MachOImage.logger.warn(
                        String.format(
                                "Found %dKB Zero-fill segment larger than 64KB: %s",
                                delta / 1024,
                                segment));
             
            }                
            
            // Update load boundaries
            
            final long baseAddr = segment.vmAddress;
            // The top is exclusive: a segment at 0x4000 of size 0x1000 ends at 0x5000.
            final long topAddr  = segment.vmAddress + segment.vmSize;
         
            if (baseAddr < min) {
                min = baseAddr;
            }
            
            if (topAddr > max) {
                max = topAddr;
            }
        }

        // Memory map image segments

        final long imageSize = max - min;

        // The limit applies to the span from the lowest start to the highest end, gaps included.
        // Segments at 0x1000 and 0x90000000 exceed it even if both are small.
        if (imageSize > Integer.MAX_VALUE) {
            throw new IllegalArgumentException(
                    String.format("Total mapped image size exceeds maximum allocatable: %d - %d = %d", 
                            max, 
                            min,
                            imageSize));

        } else {
            for (SegmentRecord segment : image.segmentRecords) {
                if (segment.name.equals("__PAGEZERO")) continue;
                
                final long vmsize = segment.vmSize;
                
                if (vmsize == 0) continue;

                // Sizes must fit an int allocation, and the file part cannot be larger than the
                // memory part because file bytes are read into the front of the vmSize buffer.
                if (vmsize < 0 || vmsize > Integer.MAX_VALUE
                        || segment.fileSize < 0 || segment.fileSize > vmsize) {
                    throw new IllegalArgumentException(
                            String.format("Invalid segment sizes: vmsize=%d filesize=%d %s",
                                    vmsize,
                                    segment.fileSize,
                                    segment));
                }
                
                // Segment file offsets are relative to the image header, so the header's file
                // offset is added; the sum is narrowed to int for the read.
                final int offset = (int) (segment.fileOffset + image.header.fileOffset);

                final ByteBuffer b = ByteBuffer.allocate((int) vmsize);
                // Only the file-backed part is read, the rest stays zero-filled
                final ByteBuffer fileData = (ByteBuffer) b.slice().limit((int) segment.fileSize);
                image.input.getReader().read(fileData, offset);
                // Byte order and position are set after the read, so the segment decodes in the
                // header's order starting from the buffer start.
                b.order(image.header.buffer.order());
                b.position(0);

                // Each segment is keyed by its virtual address and covers its full virtual size,
                // file bytes first and zero fill after.
                image.addSegment(
                    new BufferSegment(
                            b, 
                            0, 
                            segment.vmAddress, 
                            (int)segment.vmSize));
            }
        }
        
        // Handle segment and section base address
        
        image.baseAddress = min;

        // buffer symbol tables

        final SymbolTable s = image.symtab;
        
        if (s != null) {
           // Entries are 16 bytes in a 64-bit table and 12 in a 32-bit one. The product is taken
           // in long, so 200,000,000 entries of 16 bytes (3.2 GB) fail this check instead of
           // wrapping.
           final long symbolBytes = (long) s.symbolCount * (s.is64Bit ? 16 : 12);
           if (s.symbolCount < 0 || s.stringSize < 0 || symbolBytes > Integer.MAX_VALUE) {
               throw new LoaderException(String.format(
                       "Invalid symbol table sizes: nsyms=%d strsize=%d",
                       s.symbolCount, s.stringSize));
           }
           final ByteBuffer b = ByteBuffer.allocate((int) symbolBytes);
           // Symbol and string offsets are relative to the image header, so the header's file
           // offset is added in both reads.
           s.file.input.getReader().read(b, s.file.header.fileOffset + s.symbolTableOffset);
           b.order(s.file.header.buffer.order());
           
           final BufferSegment symbols = new BufferSegment(b, 0, s.symbolTableOffset, b.limit());  
           
           final ByteBuffer stringData = ByteBuffer.allocate(s.stringSize);
           s.file.input.getReader().read(stringData, s.file.header.fileOffset + s.stringOffset);
           stringData.order(s.file.header.buffer.order());
           
           final BufferSegment strings = new BufferSegment(stringData, 0, 0, stringData.limit());
        }
        
        // buffer indirect symbol tables
        
        final DysymtabInfo d = image.dysymtab;
        
        if (d != null) {
            // Indirect entries are 4 bytes each; the count is multiplied in long and checked
            // before the int allocation.
            final long indirectBytes = (long) d.indirectSymbolCount * 4;
            if (d.indirectSymbolCount < 0 || indirectBytes > Integer.MAX_VALUE) {
                throw new LoaderException(String.format(
                        "Invalid indirect symbol count: %d", d.indirectSymbolCount));
            }
            final ByteBuffer b = ByteBuffer.allocate((int) indirectBytes);
            d.file.input.getReader().read(b, d.file.header.fileOffset + d.indirectSymbolOffset);
            b.order(d.file.header.buffer.order());

            final BufferSegment indirects = new BufferSegment(b, 0, 0, b.limit());  
        }
        
        return image;
    }
    
    public ImageLoader(MemoryReader source, LoadCommandRegistry registry) {
        this.source = source;
        this.registry = registry;
    }
}
