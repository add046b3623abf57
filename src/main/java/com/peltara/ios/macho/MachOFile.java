/*
 * Reads a Mach-O header from the start of its parent buffer and turns its raw words into readable
 * text. fileTypeName decodes the file type at offset 12 and flagsString decodes the flag word at
 * offset 24. toString combines them with the CPU type at 4, the subtype at 8, and the command
 * count and size at 16 and 20. is64Bit reads the magic at offset 0 and picks the header length
 * used for the reported end offset. The view is sized for the 32-byte form, but no read here goes
 * past offset 24, so all of them fall inside a 28-byte 32-bit header too.
 */
package com.peltara.ios.macho;

import com.peltara.io.BufferSegment;

import java.nio.ByteBuffer;

/**
 * Mach-O header; 28 bytes for 32-bit images, 32 bytes for 64-bit images.
 */
public final class MachOFile extends BufferSegment {
    /**
     * File position of this header; toString adds the header length to it, and nothing in this
     * class sets it.
     */
    public long fileOffset;

    public MachOFile(ByteBuffer parent) {
        super(parent, 0, 0L, 32);
    }

    /**
     * Returns the symbolic name of the file type code at offset 12, or UNKNOWN with the code in
     * eight hex digits, so 0x0C gives UNKNOWN(0x0000000c).
     */
    public final String fileTypeName() {
        String ucFiletype;
        switch (this.readInt(12)) {
            case 11: ucFiletype = "MH_KEXT_BUNDLE"; break;
            case 10: ucFiletype = "MH_DSYM"; break;
            case 9:  ucFiletype = "MH_DYLIB_STUB"; break;
            case 8:  ucFiletype = "MH_BUNDLE"; break;
            case 7:  ucFiletype = "MH_DYLINKER"; break;
            case 6:  ucFiletype = "MH_DYLIB"; break;
            case 5:  ucFiletype = "MH_PRELOAD"; break;
            case 4:  ucFiletype = "MH_CORE"; break;
            case 3:  ucFiletype = "MH_FVMLIB"; break;
            case 2:  ucFiletype = "MH_EXECUTE"; break;
            case 1:  ucFiletype = "MH_OBJECT"; break;

            default:
                ucFiletype = String.format("UNKNOWN(0x%08x)", this.readInt(12));
        }
        return ucFiletype;
    }

    /**
     * Tests each known flag bit on its own and lists the names in ascending bit order inside
     * brackets, each followed by a space; bits above 0x1000000 are not shown. For example,
     * 0x00200085 gives "[ MH_NOUNDEFS MH_DYLDLINK MH_TWOLEVEL MH_PIE ]", and 0 gives "[ ]".
     */
    public final String flagsString() {
        final int flags = this.readInt(24);

        StringBuilder sb = new StringBuilder();

        sb.append("[ ");

        if ((flags & 0x1) == 0x1) {
            sb.append("MH_NOUNDEFS ");
        }

        if ((flags & 0x2) == 0x2) {
            sb.append("MH_INCRLINK ");
        }

        if ((flags & 0x4) == 0x4) {
            sb.append("MH_DYLDLINK ");
        }

        if ((flags & 0x8) == 0x8) {
            sb.append("MH_BINDATLOAD ");
        }

        if ((flags & 0x10) == 0x10) {
            sb.append("MH_PREBOUND ");
        }

        if ((flags & 0x20) == 0x20) {
            sb.append("MH_SPLIT_SEGS ");
        }

        if ((flags & 0x40) == 0x40) {
            sb.append("MH_LAZY_INIT ");
        }

        if ((flags & 0x80) == 0x80) {
            sb.append("MH_TWOLEVEL ");
        }

        if ((flags & 0x100) == 0x100) {
            sb.append("MH_FORCE_FLAT ");
        }

        if ((flags & 0x200) == 0x200) {
            sb.append("MH_NOMULTIDEFS ");
        }

        if ((flags & 0x400) == 0x400) {
            sb.append("MH_NOFIXPREBINDING ");
        }

        if ((flags & 0x800) == 0x800) {
            sb.append("MH_PREBINDABLE ");
        }

        if ((flags & 0x1000) == 0x1000) {
            sb.append("MH_ALLMODSBOUND ");
        }

        if ((flags & 0x2000) == 0x2000) {
            sb.append("MH_SUBSECTIONS_VIA_SYMBOLS ");
        }

        if ((flags & 0x4000) == 0x4000) {
            sb.append("MH_CANONICAL ");
        }

        if ((flags & 0x8000) == 0x8000) {
            sb.append("MH_WEAK_DEFINES ");
        }

        if ((flags & 0x10000) == 0x10000) {
            sb.append("MH_BINDS_TO_WEAK ");
        }

        if ((flags & 0x20000) == 0x20000) {
            sb.append("MH_ALLOW_STACK_EXECUTION ");
        }

        if ((flags & 0x40000) == 0x40000) {
            sb.append("MH_ROOT_SAFE ");
        }

        if ((flags & 0x80000) == 0x80000) {
            sb.append("MH_SETUID_SAFE ");
        }

        if ((flags & 0x100000) == 0x100000) {
            sb.append("MH_NO_REEXPORTED_DYLIBS ");
        }

        if ((flags & 0x200000) == 0x200000) {
            sb.append("MH_PIE ");
        }

        if ((flags & 0x400000) == 0x400000) {
            sb.append("MH_DEAD_STRIPPABLE_DYLIB ");
        }

        if ((flags & 0x800000) == 0x800000) {
            sb.append("MH_HAS_TLV_DESCRIPTORS ");
        }

        if ((flags & 0x1000000) == 0x1000000) {
            sb.append("MH_NO_HEAP_EXECUTION ");
        }

        sb.append("]");

        return sb.toString();
    }

    /**
     * True only for the 64-bit magic; the 32-bit magic and any other value, including a fat header
     * magic, return false.
     */
    public final boolean is64Bit() {
        final int magic = this.readInt(0);
        // 64-bit magic in either byte order
        return magic == 0xFEEDFACF || magic == 0xCFFAEDFE;
    }

    /**
     * Builds one line with the raw magic, CPU type, masked subtype, the CpuType guess, file type,
     * command count and total command size, decoded and raw flags, address width, and fileOffset
     * plus the header length.
     */
    @Override
    public final String toString() {
        final int cputype = this.readInt(4);
        // Masking off the top byte drops the subtype's capability bits, so 0x80000002 becomes 2.
        final int cpusubtype = this.readInt(8) & 0x00FFFFFF;

        CpuType cpuType;

        // 12 = CPU_TYPE_ARM, 0x0100000C = CPU_TYPE_ARM64
        if (cputype != 12 && cputype != 0x0100000C) {
            // Any CPU type other than 32-bit ARM or ARM64 is reported as cpuunknown, and the
            // subtype is not consulted.
            cpuType = CpuType.cpuunknown;
        } else {
            // The subtype alone picks the variant, except for 0, where the CPU type decides
            // between arm and arm64. So ARM64 with subtype 2 gives arm64e, and any unlisted
            // subtype gives armunknown.
            switch (cpusubtype) {
                case 0:
                    if (cputype != 0x0100000C) {
                        cpuType = CpuType.arm;
                    } else {
                        cpuType = CpuType.arm64;
                    }
                    break;
                case 1: cpuType = CpuType.arm64;
                    break;
                case 2: cpuType = CpuType.arm64e;
                    break;
                case 5: cpuType = CpuType.armv4t;
                    break;
                case 6: cpuType = CpuType.armv6;
                    break;
                case 7: cpuType = CpuType.armv5tej;
                    break;
                case 8: cpuType = CpuType.armxscale;
                    break;
                case 9: cpuType = CpuType.armv7;
                    break;
                case 10: cpuType = CpuType.armv7f;
                    break;
                case 11: cpuType = CpuType.armv7s;
                    break;
                case 12: cpuType = CpuType.armv7k;
                    break;
                case 13: cpuType = CpuType.armv8;
                    break;
                case 14: cpuType = CpuType.armv6m;
                    break;
                case 15: cpuType = CpuType.armv7m;
                    break;
                case 16: cpuType = CpuType.armv7em;
                    break;
                default: cpuType = CpuType.armunknown;
                    break;
            }
        }

        final String filetype = this.fileTypeName();
        final long commands = this.readUnsignedInt(16);
        final long commandsSize = this.readUnsignedInt(20);

        final String flags = this.flagsString();
        // Raw flag word, printed in hex beside its decoded names.
        final int realFlags = this.readInt(24);

        final String addressSize = is64Bit() ? "64" : "32";
        // The header length is 32 bytes for 64-bit images and 28 for 32-bit ones. A 64-bit header
        // at fileOffset 0x4000 therefore reports 0x4020, where its first load command starts.
        final long endOfCommands = (this.fileOffset + (is64Bit() ? 32 : 28));

        return String.format("[0x%08x] %d %d (%s) %s %d %d %s (0x%08x) %s %d",
                this.readInt(0),
                cputype,
                cpusubtype,
                cpuType,
                filetype,
                commands,
                commandsSize,
                flags,
                realFlags,
                addressSize,
                endOfCommands
        );
    }
}
