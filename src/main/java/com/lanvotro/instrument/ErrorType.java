package com.lanvotro.instrument;

import com.lanvotro.instrument.internal.EventFlags;
import com.lanvotro.instrument.internal.FlagSource;

/**
 * The {@link ErrorType} class contains constants like Encrypted.
 */
public class ErrorType extends EventFlags {

    /**
     * Private, so the constant below is the only instance.
     */
    private ErrorType(int flag) {
        super(flag);
    }
    /**
     * Shares its flag source, FlagSource.ENCRYPTED, with EventType.Encrypted.
     */
    public static final ErrorType Encrypted = new ErrorType(FlagSource.ENCRYPTED.getFlag());
}
