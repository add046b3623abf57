/*
 * An instruction format whose length is fixed at six units.
 */
package com.peltara.android.dex.vm;

public final class SixUnitInstructionD extends Instruction {
  @Override
  public final int getLength() { return 6; }
}
