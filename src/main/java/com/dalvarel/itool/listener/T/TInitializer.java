package com.dalvarel.itool.listener.T;

/** Runs once when its lifecycle is created. */
public interface TInitializer<T> {
    void TInit(T t);
}
