package com.peltara.acquisition.gate;

import java.util.ArrayList;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import net.jcip.annotations.GuardedBy;

/***
 * A TimerGate is used to close a passed gate and reopen it after a designated amount of time,
 * passed with every call to scheduleReopen(). If multiple delays are set, the gate is only
 * reopened once the latest deadline has passed, which prevents several components each
 * waiting at different times from re-opening the gate.
 */
public final class TimerGate {

    public final ConditionGate gate;
    public final Object lock = new Object();

    public final ScheduledExecutorService executor;
    @GuardedBy("mLock")
    public final ArrayList<ScheduledFuture<?>> futures = new ArrayList<ScheduledFuture<?>>();

    // deadline must always be updated if a timer task will succeed
    @GuardedBy("mLock")
    public long deadline = 0L;

    public final class ExpiryTask implements Runnable {
        @Override
        public void run() {
            synchronized (lock) {
                // Timers that fire before the latest deadline do nothing. For example,
                // scheduleReopen(5000) then scheduleReopen(1000) sets the deadline to now+5000, so
                // the 1000 ms task leaves the gate closed.
                if (System.nanoTime() - deadline >= 0) {
                    gate.open();
                }
            }
        }
    }

    /***
     * Closes the gate an re-enters the wait time.
     * @param waitMs
     */
    public void scheduleReopen(long waitMs) {
        synchronized (lock) {
            // set the timeout to be the greater of the currently set timeout or the sum of the
            // current monotonic time and this new timeout.
            gate.close();
            // Takes the max, so a shorter wait never pulls an existing deadline earlier.
            long newDeadline = System.nanoTime() + TimeUnit.MILLISECONDS.toNanos(waitMs);
            if (deadline == 0L || newDeadline - deadline > 0) {
                this.deadline = newDeadline;
            }
            for (int i = futures.size() - 1; i >= 0; i--) {
                if (futures.get(i).isDone()) {
                    futures.remove(i);
                }
            }
            futures.add(executor.schedule(new ExpiryTask(), waitMs, TimeUnit.MILLISECONDS));
        }
    }

    /***
     * Cancels all pending future gate open operations and clears the timer futures list. Calls
     * gate.open before returning to indicate the gate should be opened immediately.
     */
    public void cancelAll() {
        synchronized (lock) {
            for (ScheduledFuture<?> future : futures) {
                // Don't interrupt running tasks
                future.cancel(false);
            }
            futures.clear();
            // Both steps happen under the lock, so an ExpiryTask cannot run between opening and
            // resetting the deadline.
            gate.open();
            this.deadline = 0L;
        }
    }

    /***
     * Constructs a new TimerGate which will close and open the specified gate as requested by any
     * calls to this class's scheduleReopen() method.
     * @param gate the ConditionGate object to close and reopen.
     * @param executor a single-threaded ScheduledExecutorService which is used to schedule delayed tasks.
     */
    public TimerGate(ConditionGate gate, ScheduledExecutorService executor) {
        this.gate = gate;
        this.executor = executor;
    }
}
