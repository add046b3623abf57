/*
 * Collects what has been parsed from one Mach-O image: its header, segment records and sections
 * both in order and by name, linked libraries, UUID, symbol tables, code signature, and encryption
 * and SDK values. The constructor only creates empty collections. Every other field is public and
 * is set by outside code, so the lists and maps stay empty and the references stay null until
 * then. digest and containsAddress both walk segmentRecords in list order.
 */
package com.peltara.ios.macho;

import com.peltara.io.CompositeSegment;
import com.peltara.ios.macho.signing.SuperBlob;
import com.peltara.utils.Hex;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

final public class MachOImage extends CompositeSegment {
    public static final Logger logger = LoggerFactory.getLogger(MachOImage.class);

    public final MemoryReader input;
    public final MachOFile header;
    public final ArrayList<SegmentRecord> segmentRecords;
    public final HashMap<String, SegmentRecord> segmentsByName;
    public final ArrayList<Section> sections;
    public final HashMap<String, Section> sectionsByName;
    public final ArrayList<DylibInfo> dylibs;
    public byte[] uuid;
    public SymbolTable symtab;
    public DysymtabInfo dysymtab;
    public DyldInfo linkeditData;

    public SuperBlob codeSig;
    public SegmentRecord linkedit;

    public int encrypted;

    public long baseAddress;

    public int sdkMajor;
    public int sdkMinor;
    public int sdkPatch;

    public MachOImage(MemoryReader input, MachOFile header) {
        super();
        // Only input is checked for null; a null header is accepted here.
        this.input = Objects.requireNonNull(input);
        this.header = header;
        this.segmentRecords = new ArrayList();
        this.segmentsByName = new HashMap();
        this.sections = new ArrayList();
        this.sectionsByName = new HashMap();
        this.dylibs = new ArrayList();
    }

    /**
     * Digests each segment's file-backed bytes, addressed by vmAddress, in the order of segmentRecords.
     * Segments with fileSize 0 add nothing.
     */
    @Override
    public final void digest(MessageDigest md) {
        for (SegmentRecord seg: segmentRecords) {
            if (seg.fileSize > 0) {
                digestRange(md, seg.vmAddress, seg.vmAddress + seg.fileSize);
            }
        }
    }

    /**
     * encrypted prints as true for any nonzero value, and the subtype drops its top byte as in
     * MachOFile.
     */
    @Override
    public final String toString() {
        return String.format("cpu: 0x%08x subtype: 0x%08x uuid: %s file type: %s flags: %s commands: %d command sz: %d segments: %d enc: %s sdk:%d.%d.%d",
                this.header.readInt(4),
                this.header.readInt(8) & 0x00FFFFFF,
                Hex.toHexString(this.uuid),
                this.header.fileTypeName(),
                this.header.flagsString(),
                this.header.readUnsignedInt(16),
                this.header.readUnsignedInt(20),
                this.segmentRecords.size(),
                this.encrypted != 0,
                this.sdkMajor,
                this.sdkMinor,
                this.sdkPatch);
    }

    /**
     * Compares against each segment's file range, not its VM range, with an exclusive end. For
     * example, fileOffset 0x1000 with fileSize 0x200 covers 0x1000 to 0x11FF, so 0x1200 is outside
     * unless another segment holds it.
     */
    public final boolean containsAddress(long address) {
        for (SegmentRecord segmentRecord : this.segmentRecords) {
            if (segmentRecord.fileOffset <= address && (segmentRecord.fileOffset + segmentRecord.fileSize) > address) {
                return true;
            }
        }
        return false;
    }

    public final MachOFile getHeader() {
        return this.header;
    }
}
