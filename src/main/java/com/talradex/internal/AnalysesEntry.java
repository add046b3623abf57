package com.talradex.internal;

import java.security.SecureRandom;

/** Makes a {@link ScoredEntry} whose bytes are masked with a random pad while held. */
final class AnalysesEntry {
    private AnalysesEntry() {}

    static ScoredEntry create(byte[] raw) {
        final byte[] pad = new byte[raw.length];
        new SecureRandom().nextBytes(pad);
        ByteCodec mask = new ByteCodec() {
            @Override
            public byte[] encode(byte[] data) {
                return xor(data);
            }

            @Override
            public byte[] decode(byte[] data) {
                return xor(data);
            }

            private byte[] xor(byte[] data) {
                byte[] out = new byte[data.length];
                for (int i = 0; i < data.length; i++) {
                    out[i] = (byte) (data[i] ^ pad[i]);
                }
                return out;
            }
        };
        return new ScoredEntry(raw, mask);
    }
}
