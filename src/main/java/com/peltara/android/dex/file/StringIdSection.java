package com.peltara.android.dex.file;

import java.nio.ByteBuffer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import com.peltara.android.dex.analysis.Messages;

public final class StringIdSection extends DexSection {

    public static final Logger logger = LoggerFactory.getLogger(StringIdSection.class);

    /** A cache of the strings in the dex, filled the first time each string is accessed. */
    public final String[] cache;

    /** A duplicate of the file buffer. */
    public final ByteBuffer buffer;

    /** Strings longer than this are truncated. */
    public static final int maxStringLength = 16384;

    /** The number of strings we have in the dex file (as taken from the header). */
    public final int stringCount;

    public StringIdSection(DexFile file) {
        super(file, file.getHeader().getStringOffset());
        stringCount = file.getHeader().getStringCount();
        buffer = file.getBuffer().duplicate();
        cache = new String[stringCount];
    }

    /**
     * Get a string from the dex, given it's index.
     * <p>
     * Note: entries longer than {@link #maxStringLength} characters are truncated.
     * </p>
     * <p>
     * @param strIdx
     * The index of the string in the string table.
     * </p>
     *
     * @return the requested string
     *
     * @throws IllegalArgumentException if the index is out of bounds
     */
    public final String getString(int strIdx) {
        // Check that the strIdx is within the cache
        if (strIdx >= cache.length || strIdx < 0) {
            throw new IllegalArgumentException(Messages.format("Illegal String reference ", strIdx));
        }

        final String value = cache[strIdx];
        // Access the StringDataItem and extract the string from it
        if (value == null) {
            if (strIdx > stringCount || strIdx < 0) {
                throw new IllegalArgumentException(Messages.format("Illegal String index ", strIdx));
            }

            final int offset = this.offset + strIdx * 4;
            final int entryOffset = this.file.buffer.getInt(offset);

            final StringDataItem stringItem =
                new StringDataItem(this.file, entryOffset);

            String derefedStr = stringItem.toString();

            // Truncate - if we go over the threshold
            if (derefedStr.length() > maxStringLength) {
                logger.warn(String.format(
                    "Truncated a string entry with length larger than set threshold (%d > %d)",
                    derefedStr.length(), maxStringLength));
                derefedStr = derefedStr.substring(0, maxStringLength);
            }

            cache[strIdx] = derefedStr;
            return derefedStr;
        } else {
            return value;
        }
    }
}
