/*
 * Describes a four-unit instruction whose text adds the signed 16-bit value read at offset+2.
 */
package com.peltara.android.dex.vm;

public final class FourUnitInstruction extends Instruction {
  @Override
  public final String toString() {
    return String.format("%s %d", super.toString(), dexFile.data.getShort(offset+2));
  }

  @Override
  public final int getLength() { return 4; }
}
