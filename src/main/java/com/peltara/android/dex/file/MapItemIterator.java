package com.peltara.android.dex.file;

import java.util.Iterator;

import org.apache.commons.lang3.NotImplementedException;

public final class MapItemIterator extends DexItem implements Iterator<MapItem> {

    public int index;

    public int cursor;

    /**
     * Constructor.
     *
     * @param file the dex file this section is part of.
     */
    public MapItemIterator(DexFile file) {
        super(file, file.getHeader().getMapOffset());
        reset();
    }

    public final MapItem find(TypeCode typeCode) {
        reset();
        while (this.hasNext()) {
            MapItem item = this.next();
            if (item.getTypeCode().equals(typeCode)) {
                return item;
            }
        }
        throw new IllegalArgumentException("Type " + typeCode + " not present.");
    }

    public final void reset() {
        cursor = offset + 4;
        index = 0;
    }

    /**
     * @return {@code true} if the iteration has more elements
     */
    @Override
    public final boolean hasNext() {
        return index < file.buffer.getInt(offset);
    }

    /**
     * @return the next element in the iteration, or {@code null} if the map is empty
     */
    @Override
    public final MapItem next() {
        if (file.buffer.getInt(offset) > 0) {
            MapItem mapItem = new MapItem(file, cursor);
            ++index;
            cursor += 12;
            return mapItem;
        }
        return null;
    }

    /**
     * @throws org.apache.commons.lang3.NotImplementedException always, as removal is not supported.
     */
    @Override
    public final void remove() {
        throw new NotImplementedException("remove is not implemented at this time");
    }
}
