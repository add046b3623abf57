/*
 * Callback interface notified with the interpreter and, on one of its two events, a frame.
 */
package com.peltara.android.dex.vm;

public interface InstructionListener {

  public abstract void onFrameCreated(Interpreter interpreter, Frame2 frame);
  
  public abstract void onCall(Interpreter interpreter);

}
