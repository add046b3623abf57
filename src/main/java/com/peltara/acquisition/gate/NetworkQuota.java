package com.peltara.acquisition.gate;

import android.content.SharedPreferences;

import com.peltara.acquisition.AcquisitionGate;
import com.peltara.acquisition.gate.quota.RefillRate;
import com.peltara.androidcommons.util.NamedThreadFactory;
import com.peltara.javacommons.Clock;
import com.peltara.shaded.slf4j.Logger;
import com.peltara.shaded.slf4j.LoggerFactory;

import java.io.Closeable;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import net.jcip.annotations.GuardedBy;

/**
 * This class is constructed with a "max quota" which specifies the maximum number of bytes that
 * this class will allow and a "rate" which specifies the pace at which the associated quota
 * recovers. A fixed "min quota" specifies the minimum amount of data that must be available for
 * the gate to be allowed to be opened again.
 *
 * The gate is closed once the quota drops below the min quota and reopened after the quota has
 * recovered.
 */
public final class NetworkQuota implements AcquisitionGate, Closeable {

    public static final Logger logger = LoggerFactory.getLogger(NetworkQuota.class);

    public final ScheduledExecutorService executor;

    public final ConditionGate gate;
    public final long minQuota;
    public final long maxQuota;

    public final RefillRate rate;
    public final Clock clock;

    public final Object lock = new Object();

    /**
     * Once true, tryConsume() always succeeds and updateGate() keeps the gate open.
     */
    public boolean closed;

    @GuardedBy("mLock")
    public final SharedPreferences preferences;

    /**
     * True while a RecoveryTask is pending. This stops updateGate() from scheduling a second task
     * while the quota stays below the minimum.
     */
    @GuardedBy("mLock")
    public boolean throttled;

    public void addListener(ConditionGate.Listener listener) {
        gate.addListener(listener);
    }

    @Override
    public void close() {
        executor.shutdown();
        // After this, updateGate() opens the gate permanently, because closed overrides the quota
        // check.
        closed = true;
        updateGate();
    }

    public void updateGate() {
        synchronized (lock) {
            // A missing "quota" key counts as a full maxQuota, so a fresh preferences store starts
            // open.
            if (preferences.getLong("quota", maxQuota) >= minQuota ||
                    closed) {
                gate.open();
            } else if (!throttled) {
                gate.close();
                scheduleRecovery();
            }
        }
    }

    /**
     * Construct a quota which will automatically use a new
     * ScheduledExecutorService.
     *
     * @param maxQuota
     * @param gate
     * @param preferences
     * @param gateName
     * @param rate
     */
    public NetworkQuota(long maxQuota, ConditionGate gate,
                        SharedPreferences preferences, String gateName, RefillRate rate) {
        this(maxQuota, gate, Executors.newSingleThreadScheduledExecutor(new NamedThreadFactory("NetworkQuotaSensorThread")),
                preferences, gateName, rate);
    }

    /**
     * Construct a quota that will use the provided executor.
     *
     * @param maxQuota
     * @param gate
     * @param executor
     * @param preferences
     * @param gateName
     * @param rate
     */
    public NetworkQuota(long maxQuota, ConditionGate gate, ScheduledExecutorService executor,
                        SharedPreferences preferences, String gateName, RefillRate rate) {
        this(maxQuota, gate, executor, preferences, gateName, rate, new Clock());
    }

    /**
     * Constructs a quota that will use the provided executor and clock.
     * @param maxQuota
     * @param gate
     * @param executor
     * @param preferences
     * @param gateName
     * @param rate
     * @param clock
     */
    public NetworkQuota(long maxQuota, ConditionGate gate, ScheduledExecutorService executor,
                        SharedPreferences preferences, String gateName, RefillRate rate, Clock clock) {
        final long MIN_OPEN_BYTES = 32 * 1024;
        // maxQuota must be larger than the fixed 32768-byte minimum. For example, maxQuota 32768
        // throws.
        if (MIN_OPEN_BYTES >= maxQuota) {
            throw new IllegalArgumentException(
                    "minQuota >= maxQuota, min: " + MIN_OPEN_BYTES + ", max: " + maxQuota);
        }
        this.minQuota = MIN_OPEN_BYTES;
        this.maxQuota = maxQuota;
        this.preferences = preferences;
        this.gate = gate;
        this.rate = rate;
        this.executor = executor;
        this.clock = clock;
        // Applies the saved quota at once. A quota saved below the minimum starts closed, with
        // recovery already scheduled.
        updateGate();
    }

    /**
     * Immediately attempts to consume the requested amount- and updates the gate status appropriately.
     * Performs a refill() first, then subtracts the requested amount from the state.
     *
     * If this object has already been close()-d, then this method will always return true.
     *
     * @param amount the amount to subtract from the quota
     * @return true if the amount was subtracted.
     */
    @Override
    public boolean tryConsume(int amount) {
        // After close(), refill and all preference writes are skipped.
        if (this.closed) {
            return true;
        }

        // refill() takes the lock itself, so it runs before this block, not inside it.
        refill();
        boolean success;
        synchronized (lock) {
            long existingQuota = preferences.getLong("quota", maxQuota);
            // A request larger than the remainder is rejected whole, with no partial consumption.
            // A success can drop the quota below minQuota. For example, 40000 left minus 30000
            // gives 10000, which closes the gate.
            if (existingQuota >= amount) {
                SharedPreferences.Editor editor = preferences.edit();
                editor.putLong("quota", existingQuota - amount);
                // apply() updates the in-memory preferences at once and writes to disk later, so
                // the next read in this process sees the new value.
                editor.apply();
                success = true;
            } else {
                success = false;
            }
        }
        // Re-check after consuming. This may close the gate and schedule recovery.
        updateGate();
        return success;
    }

    /**
     * Incrementally updates the amount in the quota up to the maxQuota. MUST be called before any
     * updates to the quota are made (either additions or removals).
     */
    public void refill() {
        synchronized (lock) {
            long now = clock.currentTimeMillis();
            // With no "lastUpdated" stored, elapsed time is zero, so the first refill only records
            // the time. For example, at perMillis 0.5 with 2000 ms elapsed, 1000 bytes are
            // recovered.
            double recovery = rate.perMillis * (now - preferences.getLong("lastUpdated", clock.currentTimeMillis()));
            // Capped at maxQuota. The cast truncates fractional bytes.
            long quota = (long) Math.min(preferences.getLong("quota", maxQuota) + recovery, maxQuota);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putLong("quota", quota);
            editor.putLong("lastUpdated", now);
            editor.apply();
        }
    }

    // only the recovery task can reset the throttled state
    private final class RecoveryTask implements Runnable {
        public void run() {
            // Cleared before updateGate() so that, if the quota is still short, updateGate() can
            // schedule another task.
            throttled = false;
            refill();
            updateGate(); // either re-throttles or opens the gate
        }
    }

    // should only be called while lock is held
    public void scheduleRecovery() {
        // For example, minQuota 32768 and quota 12768 gives needed = 20000. At perMillis 0.5,
        // waitMs = 40000.
        double needed = minQuota - preferences.getLong("quota", maxQuota);
        long waitMs = (long) Math.ceil(needed / rate.perMillis);
        // The wait must cover the whole shortfall after rounding. Otherwise this throws.
        if (waitMs * rate.perMillis < needed) {
            throw new IllegalStateException("The recovery function is not properly implemented");
        }
        // Set before scheduling so that no second recovery can be queued.
        throttled = true;
        executor.schedule(new RecoveryTask(), waitMs, TimeUnit.MILLISECONDS);
    }
}
