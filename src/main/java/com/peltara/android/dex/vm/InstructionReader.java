/*
 * Tracks a byte position over one method's instructions. offset starts at the code item's
 * instruction start, and end lies insns_size code units (times 2 bytes) past it. Construction
 * throws DexException when end would pass the buffer's capacity.
 */
package com.peltara.android.dex.vm;

import com.peltara.android.dex.file.CodeItem;
import com.peltara.android.dex.file.DexException;
import com.peltara.android.dex.file.DexFile;

public final class InstructionReader {

    public final DexFile dexFile;

    public final int end;
    public int offset;

    public InstructionReader(CodeItem code_item) throws DexException {
        this.dexFile = code_item.getFile();
        this.offset = code_item.getInsnsOffset();
        this.end = this.offset + code_item.getInsnsSize() * 2;
        if (this.end > dexFile.getBuffer().capacity()) {
            throw new DexException("Instruction data size exceeds size of dex file.");
        }
    }
}
