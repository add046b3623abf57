/*
 * Marks a 12-byte proto record; ProtoIdSection reads its three ints.
 */
package com.peltara.android.dex.file;

public final class ProtoItem extends DexItem {

    public ProtoItem(DexFile file, int offset) {
        super(file, offset);
    }
}
