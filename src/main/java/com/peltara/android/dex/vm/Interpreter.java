/*
 * Base for an interpreter that keeps a stack of frames and a single result slot shared by all
 * frames. Subclasses supply invocation, reset, method resolution, the heap and the class registry.
 * Instructions read the current frame from the top of the stack and pass values back through
 * setResult.
 */
package com.peltara.android.dex.vm;

import com.peltara.android.dex.file.DexFile;
import com.peltara.android.dex.file.MethodIdItem;
import com.peltara.android.dex.model.MethodRef;

import java.util.Stack;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class Interpreter {
  private static final Logger logger = LoggerFactory.getLogger(Interpreter.class);
  // ** FIELDS ********************************************************************************************
  public RegisterValue result;
  /** Holds the stack frames for this interpreter. */
  public final Stack<Frame2> frames;
    
  // ** CONSTRUCTORS **************************************************************************************
  {
    frames = new Stack<Frame2>();
    // The result starts as the zero reference, so reading it before any setResult yields that
    // value.
    result = FrameRef.ZERO_VALUE;
  }
  
  // ** METHODS *********************************************************************************************
  public final void setResult(RegisterValue reference) {
    Stack<Frame2> callstack = frames;
    // A reference result is also added to the references of the frame just below the top, when one
    // exists. With only one frame on the stack, nothing is recorded.
    if (reference.type == RegisterKind.REFERENCE && callstack.size() > 1) {
      Frame2 caller = callstack.get(callstack.size() - 2);
      FrameRef openResponse = caller.interpreter.getHeap().getObject(reference); 
      if (!openResponse.isNull()) {
        caller.references.add(openResponse);
      }
    }
    result = reference;
  }
  
  /**
   * peek throws EmptyStackException when no frame is on the stack.
   */
  public final Frame2 currentFrame() { return frames.peek(); }
  
  /**
   * Invokes the given method with the given parameters.
   * @param method The method to invoke. 
   * @param parameters The parameters passed to the method.  
   */
  public abstract void invoke(MethodRef method, RegisterValue... parameters);
  public abstract void reset();
  public abstract MethodRef resolveMethod(DexFile file, InvokeType invokeType, MethodIdItem methodId);

  public abstract ObjectHeap getHeap();
  public abstract ClassScope getClassRegistry();
}
