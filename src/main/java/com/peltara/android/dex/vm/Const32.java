/*
 * Formats a 32-bit const instruction for display: its mnemonic, destination register vAA, and the
 * signed int read at byte offset 2.
 */
package com.peltara.android.dex.vm;

/**
 * const vAA, #+BBBBBBBB
 */
public final class Const32 extends Format3xWideBase {
    
    @Override
    public final String toString() {
        return String.format("%s v%d, %d",
                super.toString(),
                getHighByte(this.offset),
                (int)file.buffer.getInt(this.offset+2));
    }
}
