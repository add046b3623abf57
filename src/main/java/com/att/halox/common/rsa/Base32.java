package com.att.halox.common.rsa;

import java.io.ByteArrayOutputStream;
import java.util.Locale;

/** RFC 4648 Base32, as shared TOTP secrets are written. */
public class Base32 {

    private static final String ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZ234567";

    /** Text that is not Base32. */
    public static class DecodingException extends Exception {
        public DecodingException(String message) {
            super(message);
        }
    }

    /** Decodes Base32 text; blanks, dashes and padding are ignored and case doesn't matter. */
    public static byte[] decode(String text) throws DecodingException {
        String clean = text.replaceAll("[\\s=-]", "").toUpperCase(Locale.US);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int buffer = 0;
        int bits = 0;
        for (char c : clean.toCharArray()) {
            int v = ALPHABET.indexOf(c);
            if (v < 0) {
                throw new DecodingException("illegal character: " + c);
            }
            buffer = (buffer << 5) | v;
            bits += 5;
            if (bits >= 8) {
                out.write((buffer >> (bits - 8)) & 0xff);
                bits -= 8;
            }
        }
        return out.toByteArray();
    }
}
