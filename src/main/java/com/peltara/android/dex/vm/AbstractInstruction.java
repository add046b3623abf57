/*
 * Gives instruction handlers a run method that does nothing unless a subclass overrides it.
 */
package com.peltara.android.dex.vm;

public abstract class AbstractInstruction implements InsnHandler {
  // ** METHODS *********************************************************************************************
  @Override
  public void run(Interpreter interpreter) {
  }
}
