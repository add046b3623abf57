package com.att.newco.core.pojo;

/**
 * Result of a network call handed back to an async task: the parsed answer, or in its place the
 * parsed error body (AuthErrorsBodyInfo, SessionErrorsBodyInfo) or exception. Callers tell them
 * apart by the result's class.
 */
public class AsyncTaskResult<T> {

    private final Object result;

    public AsyncTaskResult(Object result) {
        this.result = result;
    }

    @SuppressWarnings("unchecked")
    public T getResult() {
        return (T) result;
    }
}
