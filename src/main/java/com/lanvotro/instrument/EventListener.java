/*
 * Callback interface that hands one event of type T to onEvent.
 */
package com.lanvotro.instrument;

public interface EventListener<T> {
    void onEvent(T event);
}
