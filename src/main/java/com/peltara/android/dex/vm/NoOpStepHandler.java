/*
 * Format22Offset instruction whose execute does nothing, so running it leaves interpreter state
 * unchanged.
 */
package com.peltara.android.dex.vm;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class NoOpStepHandler extends Format22Offset {
    private static final Logger LOG = LoggerFactory.getLogger(UnaryOperationInstruction.class);

    @Override
    public void execute(Interpreter i) {
    }
}
