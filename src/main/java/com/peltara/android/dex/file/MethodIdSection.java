package com.peltara.android.dex.file;

import com.peltara.android.dex.analysis.Messages;

public final class MethodIdSection extends DexSection {
    public MethodIdSection(DexFile file) {
        super(file, file.getHeader().getMethodOffset());
    }

    /**
     * Get an instance of a MethodId from it's index.
     *
     * @param methodIndex the index of the method.
     *
     * @return a MethodId instance for the method at this index.
     */
    public final MethodIdItem getMethodId(int methodIndex) {

        // quick sanity check against the method count from the header.
        if (methodIndex >= file.header.buffer.getInt(88) || methodIndex < 0) {
            throw new IllegalArgumentException(Messages.format("Illegal MethodItem reference ",
                methodIndex));
        }

        return new MethodIdItem(file, offset + (8 * methodIndex));
    }
}
