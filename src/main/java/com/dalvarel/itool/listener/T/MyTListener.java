package com.dalvarel.itool.listener.T;

import com.dalvarel.itool.logs.TheLogger;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Drives a MyLifeCycle: on TCreated it runs the initializers in order and starts the scanners,
 * on TDestroyed it stops the scanners and runs the cleaners. A failing step is logged and the
 * others still run.
 */
public class MyTListener<T> {

    private final MyLifeCycle<T> lifeCycle;
    private ScheduledExecutorService scanning;

    public MyTListener(MyLifeCycle<T> lifeCycle) {
        this.lifeCycle = lifeCycle;
    }

    public void TCreated(final T t) {
        List<TInitializer<T>> initializers = new ArrayList<>();
        lifeCycle.LoadInitializers(initializers);
        for (TInitializer<T> initializer : initializers) {
            try {
                initializer.TInit(t);
            } catch (RuntimeException e) {
                log("initializer " + initializer.getClass().getName() + " failed: " + e);
            }
        }
        final List<TScanner<T>> scanners = new ArrayList<>();
        lifeCycle.LoadScanner(scanners);
        long period = lifeCycle.getScannerPeriod();
        if (period > 0 && !scanners.isEmpty()) {
            scanning = Executors.newSingleThreadScheduledExecutor();
            scanning.scheduleAtFixedRate(() -> {
                for (TScanner<T> scanner : scanners) {
                    try {
                        scanner.TScan(t);
                    } catch (RuntimeException e) {
                        log("scanner failed: " + e);
                    }
                }
            }, period, period, TimeUnit.MILLISECONDS);
        }
    }

    public void TDestroyed(T t) {
        if (scanning != null) {
            scanning.shutdownNow();
            scanning = null;
        }
        List<TCleaner<T>> cleaners = new ArrayList<>();
        lifeCycle.LoadCleaners(cleaners);
        for (TCleaner<T> cleaner : cleaners) {
            try {
                cleaner.TClean(t);
            } catch (RuntimeException e) {
                log("cleaner failed: " + e);
            }
        }
    }

    private void log(String text) {
        TheLogger logger = lifeCycle.loadLogger();
        if (logger != null) {
            logger.error(text);
        }
    }
}
