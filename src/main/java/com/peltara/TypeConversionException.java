package com.peltara;

import org.apache.commons.lang3.ClassUtils;

/** Thrown when a value cannot be converted to the requested Java type. */
public final class TypeConversionException extends RuntimeException {
    /**
     * The message names both classes, for example "Attempt to convert value of type
     * java.lang.String to java.lang.Integer".
     */
    public TypeConversionException(final Class from, final Class to) {
        this(
                "Attempt to convert value of type "
                        + ClassUtils.getName(from)
                        + " to "
                        + ClassUtils.getName(to));
    }

    public TypeConversionException(final String message) {
        super(message);
    }
}
