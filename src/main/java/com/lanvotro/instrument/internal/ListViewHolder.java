package com.lanvotro.instrument.internal;

/** A captured list: its item count and the first and last visible positions. */
final class ListViewHolder extends ViewNode {
    int firstVisible;
    int lastVisible;
    int itemCount;

    ListViewHolder(Object list) {
        super(list);
    }
}
