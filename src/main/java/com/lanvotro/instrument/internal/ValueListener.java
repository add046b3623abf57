package com.lanvotro.instrument.internal;

interface ValueListener<T> {
    void onValue(T value);
}
