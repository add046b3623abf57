package com.peltara.android.dex.file;

/**
 * DexItem is meant to be an abstraction over a single chunk
 * located at an offset in a .dex file.
 */
public abstract class DexItem {

    public DexFile file;

    public int offset;

    public DexItem() {}

    public DexItem(DexFile file, int offs) {
        load(file, offs);
    }

    public void load(DexFile file, int offs) {
        this.file = file;
        this.offset = offs;
    }

    public final DexFile getFile() {
        return this.file;
    }
}
