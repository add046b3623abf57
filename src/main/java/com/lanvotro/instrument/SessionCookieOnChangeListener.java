package com.lanvotro.instrument;

/**
 * Session cookie listener, receiving the session cookie's name and value.
 */

public abstract class SessionCookieOnChangeListener {

    /**
     * @param cookieName  - the name of the session cookie
     * @param cookieValue - the value of the session cookie
     */
    protected abstract void onChange(String cookieName, String cookieValue);

    // Untyped entry point; both values are expected to be strings.
    public void onComplete(Object cookieName, Object cookieValue) {
        // The casts select the String overload; non-String values throw ClassCastException, while
        // nulls pass through.
        onComplete((String) cookieName, (String) cookieValue);
    }

    /**
     * Final, so subclasses change behaviour only through onChange.
     */
    public final void onComplete(String cookieName, String cookieValue) {
        onChange(cookieName, cookieValue);
    }
}
