package com.dalvarel.itool.listener.T;

/** Runs once when its lifecycle is destroyed. */
public interface TCleaner<T> {
    void TClean(T t);
}
