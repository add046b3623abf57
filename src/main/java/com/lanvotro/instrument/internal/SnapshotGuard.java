package com.lanvotro.instrument.internal;

/** True on a thread while the SDK itself writes wrapped state, so those writes are not reported. */
final class SnapshotGuard {
    private static final ThreadLocal<Boolean> ACTIVE = new ThreadLocal<>();

    private SnapshotGuard() {}

    static boolean isActive() {
        return Boolean.TRUE.equals(ACTIVE.get());
    }
}
