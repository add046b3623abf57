package com.talradex.internal;

/** Error codes carried by {@code ErrorCodeException}. */
public final class ErrorCodes {
    private ErrorCodes() {}

    public enum Code {
        GENERIC_ERROR("generic error");

        private final String message;

        Code(String message) {
            this.message = message;
        }

        public String getMessage() {
            return message;
        }
    }
}
