/*
 * Holds one method call's state: its code, a decoder over that code, and a register file packed
 * into a little-endian byte buffer with four bytes per register. Narrow values occupy one slot and
 * wide values occupy two adjacent slots. Reference writes also append the non-null heap object to
 * references.
 */
package com.peltara.android.dex.vm;

import com.peltara.android.dex.file.CodeItem;
import com.peltara.android.dex.file.DexException;
import com.peltara.android.dex.model.MethodRef;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class Frame2 {
  static final boolean assertionsOff = true;
  private static final Logger logger = LoggerFactory.getLogger(Frame2.class);

  // ** FIELDS ********************************************************************************************
  public final Interpreter interpreter;
  public final MethodRef method;
  /**
   * The code of the method executed in this frame.
   */
  public final CodeItem code;
  
  public final InstructionReader decoder;
  
  public boolean dirty;
  
  /**
   * The frame's registers stored in a continuous byte buffer.
   */
  public final ByteBuffer registers;
  
  /**
   * Collects the non-null heap objects referenced from this frame's registers.
   */
  public final ArrayList<FrameRef> references;
  
  // ** CONSTRUCTORS **************************************************************************************
  public Frame2(Interpreter interpreter, MethodRef method) throws DexException {
    this.interpreter = interpreter;
    this.method = method;
    code = method.getDefinition();
    // code must be assigned first, because getRegisterCount reads its register count. For example,
    // 10 registers give a 40-byte buffer.
    registers = ByteBuffer.allocate(4 * getRegisterCount());
    registers.order(java.nio.ByteOrder.LITTLE_ENDIAN);
    decoder = new InstructionReader(code);
    references = new ArrayList<FrameRef>();
  }
  
  // ** METHODS *********************************************************************************************
  public final int getRegisterCount() { return code.getRegistersSize(); }

  public final RegisterValue getReference(int sourceRegister) {
    // Register n lives at byte n*4, so register 3 occupies bytes 12 to 15.
    return RegisterValue.ofReference(registers.getInt(sourceRegister*4));
  }

  public final RegisterValue readRegister(int source) {
    int data = registers.getInt(source * 4);
    RegisterValue value = new RegisterValue();
    value.setInt(data);
    return value;
  }

  public final RegisterValue readWideRegister(int target) {
    // A wide read takes 8 bytes from target*4, covering registers target and target+1. For
    // register 3 that means bytes 12 to 19.
    long data = registers.getLong(target * 4);
    RegisterValue value = new RegisterValue();
    value.setLong(data);
    return value;
  }

  public final void writeRegister(int target, RegisterValue value) {
    // Dispatches on the value's kind. BIT64 writes 8 bytes across two registers, the other kinds
    // write 4, and only REFERENCE goes through writeReference for tracking. A value with no kind
    // set makes the switch throw NullPointerException.
    switch (value.type) {
      case BIT32:
        if (!assertionsOff && !value.isNarrow()) throw new AssertionError();
        registers.putInt(target * 4, value.getInt());
        break;
      case BIT64:
        if (!assertionsOff && value.type != RegisterKind.BIT64) throw new AssertionError();
        registers.putLong(target * 4, value.getLong());
        break;
      case CLASS:
        if (!assertionsOff && value.type != RegisterKind.CLASS) throw new AssertionError();
        registers.putInt(target * 4, value.getInt());
        break;
      case STRING:
        if (!assertionsOff && value.type != RegisterKind.STRING) throw new AssertionError();
        registers.putInt(target * 4, value.getInt());
        break;
      case REFERENCE:
        writeReference(target, value);
        break;
    }
  }
  
  public final void writeReference(int target, RegisterValue value) {
    if (!assertionsOff && value.type != RegisterKind.REFERENCE) throw new AssertionError();
    registers.putInt(target * 4, value.getInt());
    
    // Keep track of the referenced heap object unless the value is the null reference.
    if (!value.equals(FrameRef.ZERO_VALUE)) {
      FrameRef openResponse = interpreter.getHeap().getObject(value); 
      if (!openResponse.isNull()) {
        references.add(openResponse);
      }
    }
  }

  @Override
  public final String toString() {
    String output = "";
    // Dumps every byte as hex, starting a new line every 8 bytes, which is every two registers.
    for (int i = 0; i < registers.capacity(); i++) {
      if ((i % 8) == 0) {
        output+="\n";
      }
      output+=String.format("%02x", registers.get(i)) + " ";
    }
    return output;
  }
}
