/*
 * An instruction whose execute does nothing, leaving registers, result and frame stack unchanged.
 */
package com.peltara.android.dex.vm;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class NopInstruction extends TwoRegisterInstruction {
  static final Logger logger = LoggerFactory.getLogger(UnaryOperationInstruction.class);
  
  @Override
  public final void execute(Interpreter interpreter) {
    // NOOP
  }
}
