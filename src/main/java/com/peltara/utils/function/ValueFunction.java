package com.peltara.utils.function;

public interface ValueFunction<T, R> {
    R apply(T value);
}
