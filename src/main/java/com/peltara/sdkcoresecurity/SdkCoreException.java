package com.peltara.sdkcoresecurity;

public class SdkCoreException extends Exception {

    public SdkCoreException(String message) {
        super(message);
    }

    public SdkCoreException(String message, Throwable cause) {
        super(message, cause);
    }
}
