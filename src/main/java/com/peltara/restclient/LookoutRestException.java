package com.peltara.restclient;

public class LookoutRestException extends Exception {

    public LookoutRestException(String message) {
        super(message);
    }

    public LookoutRestException(String message, Throwable cause) {
        super(message, cause);
    }
}
