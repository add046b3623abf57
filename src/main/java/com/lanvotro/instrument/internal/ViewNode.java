package com.lanvotro.instrument.internal;

import java.lang.ref.WeakReference;

/** A captured view: a weak reference to it, its vertical scroll offset and whether it is tracked. */
class ViewNode {
    final WeakReference<Object> viewRef;
    int scrollOffset;
    boolean scrollTracked;

    ViewNode(Object view) {
        viewRef = new WeakReference<>(view);
    }
}
