package com.dalvarel.itool.listener.T;

import com.dalvarel.itool.logs.TheLogger;

import java.util.List;

/** What a lifecycle owner gives MyTListener: its initializers, cleaners, scanners and log. */
public interface MyLifeCycle<T> {
    void LoadInitializers(List<TInitializer<T>> initializers);

    void LoadCleaners(List<TCleaner<T>> cleaners);

    TheLogger loadLogger();

    void LoadScanner(List<TScanner<T>> scanners);

    /** Milliseconds between scans; 0 or less runs no scanner. */
    long getScannerPeriod();
}
