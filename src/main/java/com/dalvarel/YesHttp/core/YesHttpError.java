package com.dalvarel.YesHttp.core;

/** A failed request: no connection, a read failure or an HTTP error status with its body. */
public class YesHttpError extends Exception {

    private int httpCode = -1;

    public YesHttpError(String message) {
        super(message);
    }

    public YesHttpError(String message, int httpCode) {
        super(message);
        this.httpCode = httpCode;
    }

    /** The HTTP status, or -1 when no response came. */
    public int getHttpCode() {
        return httpCode;
    }
}
