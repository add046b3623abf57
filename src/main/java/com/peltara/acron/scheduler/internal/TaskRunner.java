/*
 * Runs scheduled tasks on a pausable pool and routes their outcome back to the scheduler. Each
 * execution wraps an ExecutorLauncher in a TaskCallable, which holds a wake lock and reports start
 * and completion to the dispatcher. A future is kept per task tag so the task can be cancelled.
 * Runtime exceptions from a task go into a one-slot queue, which a separate single-thread pool
 * drains through ExceptionDispatchLoop to the event handler. That pool is created on demand and
 * shut down after a task completes without failure when no tasks or pending exceptions remain,
 * which interrupts the blocked loop.
 */
package com.peltara.acron.scheduler.internal;

import android.content.Context;
import android.os.PowerManager;

import com.peltara.acron.scheduler.AcronComponent;
import com.peltara.acron.scheduler.AcronEventHandler;
import com.peltara.acron.scheduler.ExecutionParams;
import com.peltara.acron.scheduler.ExecutionResult;
import com.peltara.acron.scheduler.task.TaskInfo;
import com.peltara.acron.scheduler.utils.Dumpable;
import com.peltara.androidcommons.system.PausableScheduledThreadPoolExecutor;
import com.peltara.commonplatform.Components;
import com.peltara.shaded.slf4j.Logger;
import com.peltara.shaded.slf4j.LoggerFactory;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.apache.commons.lang3.concurrent.BasicThreadFactory;

public final class TaskRunner implements Dumpable {
    public final Logger log = LoggerFactory.getLogger(TaskRunner.class);
    public final Context context;
    public final PausableScheduledThreadPoolExecutor scheduledExecutor;
    /**
     * Keyed by task tag; an entry lives from submission until the task completes or is cancelled.
     */
    public final ConcurrentHashMap<String, Future<PostExecutionAction>> futures;
    /**
     * Capacity one: at most one failure waits for dispatch, and any later failures are logged and
     * dropped while it is pending.
     */
    public final ArrayBlockingQueue<RuntimeException> exceptionQueue;
    public final ExecutorLauncher.LaunchSupport launcherFactory;
    public final AcronEventHandler eventHandler;
    /**
     * Guarded by this runner's monitor; it is null while no dispatch loop is needed.
     */
    public ThreadPoolExecutor threadPool = null;

    public TaskRunner(final Context context) {
        // The task pool starts with no core threads, grows without bound through a hand-off queue,
        // and lets idle threads expire after 60 seconds.
        this(context, new PausableScheduledThreadPoolExecutor(0, Integer.MAX_VALUE, 60L,
                TimeUnit.SECONDS, new SynchronousQueue<>(),
                new BasicThreadFactory.Builder().namingPattern("task-runner-%d")
                        .daemon(false)
                        .build(),
                true),
                new ExecutorLauncher.LaunchSupport(), Components.from(AcronComponent.class).acronEventHandler());
    }

    public TaskRunner(final Context context, final PausableScheduledThreadPoolExecutor executor,
               final ExecutorLauncher.LaunchSupport launcherFactory, final AcronEventHandler eventHandler) {
        this.context = context;
        scheduledExecutor = executor;
        this.launcherFactory = launcherFactory;
        futures = new ConcurrentHashMap<>();
        exceptionQueue = new ArrayBlockingQueue<>(1);
        this.eventHandler = eventHandler;
    }

//
// Executor actions
//
    /**
     * Submits {@code task} for execution and starts the exception dispatch loop.
     */
    public void execute(final TaskInfo task, final TaskScheduler2 dispatcher) {
        log.info("executing {}", task.getTag());

        synchronized (this) {
            if (null == threadPool) {
                final LinkedBlockingQueue<Runnable> queue = new LinkedBlockingQueue<>();
                // At most one thread runs here, so only one dispatch loop blocks on the queue at a
                // time; loops submitted later wait in the pool's queue.
                threadPool = new ThreadPoolExecutor(0, 1, 1L, TimeUnit.MINUTES, queue);
            }

            ExceptionDispatchLoop dispatch_loop = new ExceptionDispatchLoop(this);
            threadPool.execute(dispatch_loop);
        }
        new ExecutionParams(task.getTag(), task.getExtras());

        final ExecutionParams params = new ExecutionParams(task.getTag(), task.getExtras());
        final ExecutorLauncher executor = new ExecutorLauncher(context, task, params);
        final TaskCallable callable = new TaskCallable(task, executor, dispatcher);
        // The put below replaces any earlier future stored under the same tag.
        final Future future = scheduledExecutor.submit(callable);

        futures.put(task.getTag(), future);
    }

    public synchronized void resumeExecutor() {
        scheduledExecutor.resume();
    }

    public void cancel(TaskInfo task) {
        String tag = task.getTag();
        Future<PostExecutionAction> future = futures.get(tag);
        if (null == future) {
            // May have finished but subsuquently been removed if
            // the executor threads are being allowed to expire.
            log.warn("No future found for task " + tag);
            return;
        }

        log.debug("Cancelling " + tag);
        // Passing true interrupts the task thread if it is already running.
        future.cancel(true);
        futures.remove(tag);
    }

// Dumpable

    @Override
    public void dump(final String prefix) {
        log.info("{}{} pending executions", prefix, futures.size());
        log.info("{}{}", prefix, scheduledExecutor);
    }

    /**
     * A callable that wraps an {@link ExecutorLauncher} for the task executor and a {@link TaskScheduler2} for the
     * bookkeeping.
     */
    public final class TaskCallable implements Callable {

        public final TaskInfo taskInfo;
        public final ExecutorLauncher launcher;
        public final TaskScheduler2 dispatcher;

        public TaskCallable(final TaskInfo taskInfo, final ExecutorLauncher launcher,
                            final TaskScheduler2 dispatcher) {
            this.taskInfo = taskInfo;
            this.launcher = launcher;
            this.dispatcher = dispatcher;
        }

        @Override
        public Object call() {
            // Stays a failure result if the launcher throws, so completeTask still receives an
            // outcome.
            ExecutionResult result = new ExecutionResult.Builder().createFailureResult();
            RuntimeException failure = null;

            // A partial wake lock keeps the CPU running for the task; the lock is tagged with the
            // task tag.
            final PowerManager.WakeLock wakeLock = ((PowerManager) context.getApplicationContext().getSystemService(Context.POWER_SERVICE))
                    .newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "Acron/" + taskInfo.getTag());
            wakeLock.acquire();
            log.debug(wakeLock.toString());

            dispatcher.registerTaskStart(taskInfo);
            PostExecutionAction postExecutionAction;
            try {
                result = launcher.execute();
            } catch (RuntimeException e) {
                log.warn("TaskExecutionDispatcher caught exception during execution ", e);
                failure = e;
            } finally {
                // Checked so the release is skipped if the lock is no longer held.
                if (wakeLock.isHeld()) {
                    wakeLock.release();
                    log.debug(wakeLock.toString());
                }
                // Execution is complete, post execution actions next
                postExecutionAction = dispatcher.completeTask(taskInfo, result);

                // When tasks complete, remove their futures and
                // shutdown the thread pool early if they are all gone
                // and no failure is waiting to be dispatched.
                futures.remove(taskInfo.getTag());
                // A failure keeps the dispatch pool alive so the loop can deliver it; otherwise
                // the pool is shut down only when this was the last outstanding task.
                if (null != failure) {
                    if (!exceptionQueue.offer(failure)) {
                        log.warn("Failure of " + taskInfo.getTag() + " not queued, a failure is already pending", failure);
                    }
                } else if (futures.isEmpty() && exceptionQueue.isEmpty()) {
                    // A new instance will be created when a remaining task is to be scheduled.
                    shutdownThreadPool(TaskRunner.this);
                }
            }

            return postExecutionAction;
        }
    }

    /**
     * shutdownNow interrupts the dispatch loop blocked in take, which ends that loop; the next
     * call to execute creates a new pool.
     */
    public static void shutdownThreadPool(TaskRunner owner) {
        synchronized (owner) {
            final ThreadPoolExecutor pool = owner.threadPool;
            if (null != pool) {
                pool.shutdownNow();
                owner.threadPool = null;
            }
        }
    }
}
