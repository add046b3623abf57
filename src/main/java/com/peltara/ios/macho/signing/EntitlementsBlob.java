package com.peltara.ios.macho.signing;

import java.nio.ByteBuffer;

/**
 * The embedded entitlements blob (magic 0xfade7171).
 */
public final class EntitlementsBlob extends Blob {
    public EntitlementsBlob(ByteBuffer buffer, int address) {
        super(buffer, address, 0);
    }
}
