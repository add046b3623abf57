package com.peltara.android.dex.file;

/**
 * Models the data section of a dex file.
 */
public final class DataSection extends DexSection {
    /**
     * Constructor.
     *
     * @param file the dex file this section is part of.
     */
    public DataSection(DexFile file) {
        super(file, file.getHeader().getDataOffset());
    }
}
