/*
 * An IndexInstruction subclass that declares nothing of its own.
 */
package com.peltara.android.dex.vm;

public final class Nop extends IndexInstruction {
}
