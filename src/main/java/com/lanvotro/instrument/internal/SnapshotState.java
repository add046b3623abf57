package com.lanvotro.instrument.internal;

/** A wrapped Compose state that reports its writes. */
interface SnapshotState {
    void setSnapshotListener(ValueListener<Object> listener);
}
