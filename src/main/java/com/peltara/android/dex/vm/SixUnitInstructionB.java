package com.peltara.android.dex.vm;

public class SixUnitInstructionB extends Instruction {  
  @Override
  public final int getLength() { return 6; }
  
  // Used by the variable instructions. Filled new array.
  public final int getOperandD() { return getUnsignedShort(offset+4); }
}
