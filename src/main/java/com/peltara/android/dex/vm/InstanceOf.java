/*
 * Adds no code, so execute keeps Instruction's empty default and no register changes.
 */
package com.peltara.android.dex.vm;

public final class InstanceOf extends RegIndexInstruction {
}
