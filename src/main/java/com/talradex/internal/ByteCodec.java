package com.talradex.internal;

/**
 * Strategy for encoding score bytes at rest.
 */
public interface ByteCodec {
    byte[] encode(byte[] data);
    byte[] decode(byte[] data);
}
