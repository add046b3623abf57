package com.peltara.utils.function;

public interface ValueSupplier<T> {
    T get();
}
