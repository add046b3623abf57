package com.peltara.acron.scheduler.internal;

/**
 * Takes failures queued by TaskRunner and passes them to its event handler while holding the
 * runner's lock.
 */
public final class ExceptionDispatchLoop implements Runnable {

    public final TaskRunner owner;

    public ExceptionDispatchLoop(final TaskRunner owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        try {
            // Blocks the dispatching thread until an execution exception is queued
            while (true) {
                // shutdownNow on the runner's thread pool interrupts this take, which ends the
                // loop.
                final RuntimeException exception = owner.exceptionQueue.take();

                synchronized (owner) {
                    if (null == owner.eventHandler) {
                        owner.log.debug("No event handler registered for exceptions.  " +
                                "Letting the executor swallow it.");
                        // Rethrowing from a dispatch thread causes the
                        // framework to kill it.
                        throw exception;
                    }
                    owner.eventHandler.onTaskExecutionException(exception);
                }
            }
        } catch (InterruptedException ie) {
            // Thread interruption is for cancellation.
            Thread.currentThread().interrupt();
        }
    }
}
