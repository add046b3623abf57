/*
 * Defines a fixed set of event-type constants, each passing an integer flag to EventFlags; the
 * private constructor stops new instances.
 */
package com.lanvotro.instrument;

import com.lanvotro.instrument.internal.EventFlags;
import com.lanvotro.instrument.internal.FlagSource;

/**
 * The EventType class contains constants like EmailAddress.
 */
public final class EventType extends EventFlags {

    private EventType(int flag) {
        super(flag);
    }

    /**
     * The literal flags each set a different single bit (1, 2, 4, 8, 16, 64 and 128), so none of
     * them overlap.
     */
    public static final EventType ABNSegment = new EventType(128);
    public static final EventType CartValue = new EventType(0x0040);
    public static final EventType Conversion = new EventType(0x0001);
    public static final EventType Login = new EventType(0x0002);
    public static final EventType EmailAddress = new EventType(0x0004);
    public static final EventType FirstName = new EventType(0x0008);
    public static final EventType LastName = new EventType(0x0010);
    public static final EventType Encrypted = new EventType(FlagSource.ENCRYPTED.getFlag());

}
