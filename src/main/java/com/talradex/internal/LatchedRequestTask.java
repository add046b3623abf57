/*
 * Runs one request through ApiRequestor and counts a CountDownLatch down once when it ends,
 * whether the request succeeded or threw. A failure is turned into a message by a reflectively
 * found static method taking the Throwable, then passed to ErrorReporter at ERROR severity with
 * the REQUEST_TASK origin. Anything thrown outside that handling is rethrown unchanged through
 * sneakyThrow.
 */
package com.talradex.internal;

import android.graphics.Color;
import android.telephony.PhoneNumberUtils;
import android.view.ViewConfiguration;

import java.util.concurrent.CountDownLatch;

final class LatchedRequestTask implements Runnable {
    private ApiRequestor apiRequestor;
    private CountDownLatch latch;

    private static int sequence = 1;
    private static int sequenceB = 0;

    LatchedRequestTask(ApiRequestor apiRequestor, CountDownLatch latch) {
        this.apiRequestor = apiRequestor;
        this.latch = latch;
    }

    @Override
    public final void run() {
        try {
            int next = sequenceB + 101;
            sequence = next % 128;
            boolean odd = next % 2 != 0;
            try {
                if (odd) {
                    ApiRequestor.performRequest(apiRequestor);
                } else {
                    ApiRequestor.performRequest(apiRequestor);
                }
            } catch (Throwable e) {
                try {
                    BuildConfig.Severity severity = BuildConfig.Severity.ERROR;
                    Reporting.Origin origin = Reporting.Origin.REQUEST_TASK;
                    String message;
                    try {
                        // Turns the throwable into a message through a reflectively resolved helper
                        Object[] args = {e};
                        message = (String) ((Class) ClassResolver.resolveClass(5820
                                - (ViewConfiguration.getScrollBarSize() >> 8),
                                169 - PhoneNumberUtils.toaFromString(""), (char) (Color.alpha(0) + 37167)))
                                .getMethod("getUrl", Throwable.class).invoke(null, args);
                    } catch (Throwable invocationError) {
                        // A reflective invoke wraps the target's exception in
                        // InvocationTargetException; rethrowing its cause surfaces the original
                        // error.
                        Throwable cause = invocationError.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw invocationError;
                    }
                    ErrorReporter.report(severity, origin, message);
                } finally {
                    // Sits in finally so a waiter is released even when message lookup or
                    // reporting throws.
                    latch.countDown();
                }
                return;
            }
            // The success path releases the latch here, before the sequence updates below.
            latch.countDown();
            if (!odd) {
                // always throws NullPointerException
                ((LatchedRequestTask) null).superHashCode();
            }

            int after = sequence + 97;
            sequenceB = after % 128;
            if (after % 2 != 0) {
                // always throws ArithmeticException
                int unused = 71 / 0;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Erasure makes the cast unchecked, so a checked Throwable leaves run, which cannot declare
     * it, without being wrapped; the declared return only lets callers write throw.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
