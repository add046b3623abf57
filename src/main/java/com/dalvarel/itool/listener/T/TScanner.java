package com.dalvarel.itool.listener.T;

/** Runs every scanner period while its lifecycle lives. */
public interface TScanner<T> {
    void TScan(T t);
}
