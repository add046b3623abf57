/*
 * Base view over one section header in a parent buffer, tied to the SegmentRecord it belongs to.
 * Subclasses supply the header length and read each field at its offset for the 32-bit or 64-bit
 * layout. toString calls only those getters, so it prints the same way for both layouts. It names
 * the section type from the low flag byte, lists the attribute bits, and derives the VM end and
 * the slide.
 */
package com.peltara.ios.macho;

import com.peltara.io.BufferSegment;

import java.nio.ByteBuffer;

/**
 * A section header inside a Mach-O segment.
 *
 * <pre>
 *     struct section_64 {
 *         char sectname[16];
 *         char segname[16];
 *         uint64_t addr;
 *         uint64_t size;
 *         uint32_t offset;
 *         uint32_t align;
 *         uint32_t reloff;
 *         uint32_t nreloc;
 *         uint32_t flags;
 *         uint32_t reserved1;
 *         uint32_t reserved2;
 *         uint32_t reserved3;
 *     };
 *
 *     struct section {
 *         char sectname[16];
 *         char segname[16];
 *         uint32_t addr;
 *         uint32_t size;
 *         uint32_t offset;
 *         uint32_t align;
 *         uint32_t reloff;
 *         uint32_t nreloc;
 *         uint32_t flags;
 *         uint32_t reserved1;
 *         uint32_t reserved2;
 *     };
 * </pre>
 */
public abstract class Section extends BufferSegment {
    /**
     * Segment this section was read from; it is set once at construction.
     */
    public final SegmentRecord segment;

    /**
     * Subclasses pass the same length they return from getStructSize: 68 for Segment32 and 80 for
     * Segment64.
     */
    public Section(SegmentRecord segment, ByteBuffer parent, int structOffset, int size) {
        super(parent, structOffset, 0L, size);
        this.segment = segment;
    }

    public abstract int getStructSize();
    public abstract String getSectionName();
    public abstract String getSegmentName();
    public abstract long getAddress();
    public abstract long getSize();
    public abstract long getFileOffset();
    public abstract long getAlign();
    public abstract long getRelocOffset();
    public abstract long getRelocCount();
    public abstract int getFlags();

    @Override
    public final String toString() {
        final String sectionName = getSectionName();
        final String segmentName = getSegmentName();

        final long addr = getAddress();
        final long size = getSize();
        // vmextent is the first address past the section, so address 0x4000 with size 0x100 gives
        // 0x4100.
        final long vmextent = getAddress() + getSize();
        final long fileOffset1 = getFileOffset();
        final long align = getAlign();
        final long relocOffset = getRelocOffset();
        final long relocCount = getRelocCount();

        // Type codes 0 through 21 each have a name. Any other low byte prints as UNKOWN with the
        // byte in eight hex digits, so 0x16 gives UNKOWN(0x00000016).
        String ucFlags;

        // The low byte of the flags holds the section type
        switch (this.getFlags() & 0xff) {
            case 12:
                ucFlags = "S_GB_ZEROFILL";
                break;
            case 20:
                ucFlags = "S_THREAD_LOCAL_VARIABLE_POINTERS";
                break;
            case 18:
                ucFlags = "S_THREAD_LOCAL_ZEROFILL";
                break;
            case 11:
                ucFlags = "S_COALESCED";
                break;
            case 21:
                ucFlags = "S_THREAD_LOCAL_INIT_FUNCTION_POINTERS";
                break;
            case 19:
                ucFlags = "S_THREAD_LOCAL_VARIABLES";
                break;
            case 5:
                ucFlags = "S_LITERAL_POINTERS";
                break;
            case 10:
                ucFlags = "S_MOD_TERM_FUNC_POINTERS";
                break;
            case 3:
                ucFlags = "S_4BYTE_LITERALS";
                break;
            case 15:
                ucFlags = "S_DTRACE_DOF";
                break;
            case 9:
                ucFlags = "S_MOD_INIT_FUNC_POINTERS";
                break;
            case 4:
                ucFlags = "S_8BYTE_LITERALS";
                break;
            case 0:
                ucFlags = "S_REGULAR";
                break;
            case 13:
                ucFlags = "S_INTERPOSING";
                break;
            case 2:
                ucFlags = "S_CSTRING_LITERALS";
                break;
            case 1:
                ucFlags = "S_ZEROFILL";
                break;
            case 14:
                ucFlags = "S_16BYTE_LITERALS";
                break;
            case 17:
                ucFlags = "S_THREAD_LOCAL_REGULAR";
                break;
            case 16:
                ucFlags = "S_LAZY_DYLIB_SYMBOL_POINTERS";
                break;
            case 6:
                ucFlags = "S_NON_LAZY_SYMBOL_POINTERS";
                break;
            case 7:
                ucFlags = "S_LAZY_SYMBOL_POINTERS";
                break;
            case 8:
                ucFlags = "S_SYMBOL_STUBS";
                break;
            default:
                ucFlags = String.format("UNKOWN(0x%08x)", this.getFlags() & 0xff);
        }

        // Attribute bits are tested one by one from high to low, and bits outside these ten are
        // not named. For example, 0x80000400 lists S_ATTR_PURE_INSTRUCTIONS and then
        // S_ATTR_SOME_INSTRUCTIONS, with type S_REGULAR.
        StringBuilder sb = new StringBuilder();

        sb.append("[ ");

        // 0x80000000 is a negative int literal, but getFlags also returns an int, so the mask and
        // compare test exactly the top bit.
        if ((this.getFlags() & 0x80000000) == 0x80000000) {
            sb.append("S_ATTR_PURE_INSTRUCTIONS ");
        }

        if ((this.getFlags() & 0x40000000) == 0x40000000) {
            sb.append("S_ATTR_NO_TOC ");
        }

        if ((this.getFlags() & 0x20000000) == 0x20000000) {
            sb.append("S_ATTR_STRIP_STATIC_SYMS ");
        }

        if ((this.getFlags() & 0x10000000) == 0x10000000) {
            sb.append("S_ATTR_NO_DEAD_STRIP ");
        }

        if ((this.getFlags() & 0x08000000) == 0x08000000) {
            sb.append("S_ATTR_LIVE_SUPPORT ");
        }

        if ((this.getFlags() & 0x04000000) == 0x04000000) {
            sb.append("S_ATTR_SELF_MODIFYING_CODE ");
        }

        if ((this.getFlags() & 0x02000000) == 0x02000000) {
            sb.append("S_ATTR_DEBUG ");
        }

        if ((this.getFlags() & 0x400) == 0x400) {
            sb.append("S_ATTR_SOME_INSTRUCTIONS ");
        }

        if ((this.getFlags() & 0x200) == 0x200) {
            sb.append("S_ATTR_EXT_RELOC ");
        }

        if ((this.getFlags() & 0x100) == 0x100) {
            sb.append("S_ATTR_LOC_RELOC ");
        }

        sb.append("]");

        // The slide is address minus file offset, printed in decimal and hex; address 0x100004000
        // at file offset 0x4000 gives 0x100000000. Flags print both decoded and as the raw word.
        return String.format("section name=%s segment=%s addr=0x%016x sz=%d vmextent=0x%016x offs=%d (0x%016x) align=%d resloffs=%d numrel=%d type=%s flags=%s (0x%016x) slide=%d (0x%016x)",
                sectionName,
                segmentName,
                addr,
                size,
                vmextent,
                fileOffset1,
                fileOffset1,
                align,
                relocOffset,
                relocCount,
                ucFlags,
                sb.toString(),
                this.getFlags(),
                getAddress() - getFileOffset(),
                getAddress() - getFileOffset()
        );
    }

}
