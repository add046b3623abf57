package com.peltara.ios.macho.signing;

import java.nio.ByteBuffer;

/**
 * The code signature blob wrapper (magic 0xfade0b01).
 */
public final class CodeSignatureBlob extends Blob {
    public CodeSignatureBlob(ByteBuffer buffer, int address) {
        super(buffer, address, 0);
    }
}
