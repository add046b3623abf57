/*
 * Reads the code signature data that this load command points to, and attaches it to the image
 * when it is a super blob. load takes the data size and offset from the command and reads that
 * many bytes from the image input. It wraps them in a blob class chosen by the leading magic and
 * stores only the SuperBlob case in image.codeSig; any other kind is logged as a warning.
 * Exceptions during reading or parsing are logged and not thrown, so a damaged signature does not
 * stop the remaining commands from loading.
 */
package com.peltara.ios.macho.loader;

import java.nio.ByteBuffer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import com.peltara.io.BufferSegment;
import com.peltara.ios.macho.MachOImage;
import com.peltara.ios.macho.signing.Blob;
import com.peltara.ios.macho.signing.CodeDirectory;
import com.peltara.ios.macho.signing.CodeSignatureBlob;
import com.peltara.ios.macho.signing.EntitlementsBlob;
import com.peltara.ios.macho.signing.SuperBlob;

public final class CodeSignatureCommand extends LoadCommand {
    
    public final static Logger logger = LoggerFactory.getLogger(CodeSignatureCommand.class);
    
    @Override
    public final void load(MachOImage image) {
        try {
            // Narrowing the size to int turns a word of 0x80000000 or more negative, so allocate
            // throws and the catch below logs it.
            final long size = readUnsignedInt(12);
            // The data offset is relative to the image header, so the header's file offset is
            // added: a header at 0x4000 with a data offset of 0x1000 gives a read at 0x5000.
            final long offs = image.header.fileOffset + readUnsignedInt(8);
            final ByteBuffer b = ByteBuffer.allocate((int) size);
            // The buffer keeps ByteBuffer's default big-endian order for the magic test below, and
            // data shorter than four bytes makes getInt throw into the catch.
            image.input.getReader().read(b, offs);
            final BufferSegment s;
            
            // Pick the blob type from its magic
            switch (b.getInt(0)) {
            case 0xfade0b01:
                s = new CodeSignatureBlob(b, 0);
                break;
            case 0xfade0cc0:
                s = new SuperBlob(b, 0);
                break;
            case 0xfade0c02:
                s = new CodeDirectory(b, 0, 0L);
                break;
            case 0xfade7171:
                s = new EntitlementsBlob(b, 0);
                break;   
            default:
                s = new Blob(b, 0, 0L);
            }
            
            // Tests the same leading magic that selected SuperBlob above, so the cast matches the
            // branch taken.
            if (s.readInt(0) == 0xfade0cc0) {
                image.codeSig = (SuperBlob) s;
            } else {
                logger.warn(String.format(
                        "Invalid code signature type 0x%08x", 
                        s.readInt(0)));
            }            
        } catch (Exception e) {
            logger.error("Exception processing signature", e);
        }

    }

    @Override
    public final String toString() {
        return String.format("%s dataoffset=0x%08x datasize=%d ", 
                getCommandName(),
                readUnsignedInt(8),
                readUnsignedInt(12));
    }


    public CodeSignatureCommand(ByteBuffer buffer, int offset) { super(buffer, offset); }

    @Override
    public final String getCommandName() { return "LC_CODE_SIGNATURE"; }
}
