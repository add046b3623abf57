/*
 * IOException subtype carrying only a message, with no cause attached.
 */
package com.peltara.utils;

import java.io.IOException;

public final class ReadException extends IOException {
    public ReadException(String reason) {
        super(reason);
    }
}
