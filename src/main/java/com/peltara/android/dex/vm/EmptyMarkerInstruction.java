package com.peltara.android.dex.vm;

/**
 * Index-format instruction with no behaviour of its own.
 */
public final class EmptyMarkerInstruction extends IndexInstruction {
}
