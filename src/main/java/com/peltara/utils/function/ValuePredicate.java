package com.peltara.utils.function;

public interface ValuePredicate<T> {
    boolean test(T value);
}
