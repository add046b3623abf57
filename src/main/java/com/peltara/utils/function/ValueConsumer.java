package com.peltara.utils.function;

public interface ValueConsumer<T> {
    void accept(T value);
}
