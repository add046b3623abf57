/*
 * Unchecked exception holding a code string; getMessage builds its text from that string on each
 * call.
 */
package com.peltara.android.dex.file;

public final class InvalidCodeException extends RuntimeException {
        public final String code;

        public InvalidCodeException(String code) {
            this.code = code;
        }

        @Override
        public final String getMessage() {
            return String.format("Code '%s' is invalid", code);
        }
}
