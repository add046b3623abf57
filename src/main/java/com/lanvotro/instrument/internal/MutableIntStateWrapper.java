package com.lanvotro.instrument.internal;

import androidx.compose.runtime.MutableIntState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * MutableIntStateWrapper specifically wraps a MutableIntState
 * with additional snapshot listener support.
 *
 * This is useful when we need to monitor state changes
 * through a ValueListener.
 */
final class MutableIntStateWrapper implements MutableIntState, SnapshotState {
    // The wrapped state instance.
    private MutableIntState state;
    // Listener for observing value changes.
    private ValueListener<Object> listener;

    /**
     * Constructor that takes a MutableIntState instance to delegate to.
     *
     * @param state The MutableIntState instance to wrap.
     */
    MutableIntStateWrapper(MutableIntState state) {
        // Every read and write is delegated to this instance; the wrapper holds no value of its
        // own.
        this.state = state;
    }

    /**
     * Sets a listener to observe changes in this state.
     *
     * @param listener The ValueListener to observe value changes.
     */
    @Override
    public final void setSnapshotListener(ValueListener<Object> listener) {
        // Only one listener is kept: a new one replaces the old, and null stops notifications.
        this.listener = listener;
    }

    /**
     * Delegates the first component of the state.
     * 
     * @return The first component of the state.
     */
    @Override
    public final Integer component1() {
        return state.component1();
    }

    /**
     * Delegates the second component of the state.
     * 
     * @return The second component of the state.
     */
    @Override
    public final Function1<Integer, Unit> component2() {
        return state.component2();
    }

    /**
     * Retrieves the current integer value from the delegated state.
     * 
     * @return The integer value of the state.
     */
    @Override
    public final int getIntValue() {
        return state.getIntValue();
    }

    /**
     * Retrieves the current value from the delegated state.
     * 
     * @return The value of the state.
     */
    @Override
    public final Integer getValue() {
        return state.getValue();
    }

    /**
     * Sets the integer value for the delegated state and notifies any listeners.
     * 
     * @param value The new integer value to set.
     */
    @Override
    public final void setIntValue(int value) {
        state.setIntValue(value);
        // The listener runs after the write, so it sees the stored value. Its exceptions are
        // swallowed and the write stays in place. While SnapshotGuard is active, no notification
        // is sent.
        try {
            // Only notify listeners if not in a snapshot guard.
            if (!SnapshotGuard.isActive() && listener != null) {
                listener.onValue(value);
            }
        } catch (Throwable t) {
            // Swallow exceptions to prevent crashes during state propagation.
        }
    }

    /**
     * Sets the value for the delegated state via an integer and notifies listeners.
     * 
     * @param value The new value to set.
     */
    @Override
    public final void setValue(int value) {
        // Notifies the same way as setIntValue, with the value boxed.
        state.setValue(value);
        try {
            // Notify listeners if not in a snapshot guard.
            if (!SnapshotGuard.isActive() && listener != null) {
                listener.onValue(value);
            }
        } catch (Throwable t) {
            // Swallow exceptions during state propagation.
        }
    }

    /**
     * Sets the value for the delegated state and notifies listeners.
     * 
     * @param value The new value to set (wrapped as Integer).
     */
    @Override
    public final void setValue(Integer value) {
        state.setValue(value);
        try {
            // Notify listeners if not in a snapshot guard.
            if (!SnapshotGuard.isActive() && listener != null) {
                listener.onValue(value);
            }
        } catch (Throwable t) {
            // Swallow exceptions during state propagation.
        }
    }
}
