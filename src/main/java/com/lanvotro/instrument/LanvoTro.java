package com.lanvotro.instrument;

import android.app.Application;
import android.util.Log;

import com.lanvotro.instrument.internal.EventReporter;
import com.lanvotro.instrument.internal.RootDetector;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.Interceptor;

/**
 * Stand-in for the session-analytics SDK's entry class. The analytics service (its collector and
 * session replay) is not rebuilt: {@link #start()} opens a local session with a new id and hands it
 * to the session cookie listeners, events go to the stand-in collector {@link EventReporter}, and
 * the OkHttp interceptor passes each request on unchanged.
 */
public final class LanvoTro {
    private static final String TAG = "LanvoTro";
    private static final List<SessionCookieOnChangeListener> cookieListeners = new CopyOnWriteArrayList<>();
    private static volatile String sessionId;

    private final String subscription;
    private final String uid;
    private final Application application;

    private LanvoTro(String subscription, String uid, Application application) {
        this.subscription = subscription;
        this.uid = uid;
        this.application = application;
    }

    public static LanvoTro initialize(String subscription, String uid, Application application) {
        return new LanvoTro(subscription, uid, application);
    }

    /** Opens a new session and tells the listeners its id. */
    public void start() {
        String id = UUID.randomUUID().toString().replace("-", "");
        sessionId = id;
        Log.d(TAG, "session " + id + " started for " + subscription + " in " + application.getPackageName());
        RootDetector.checkRootAsync();
        for (SessionCookieOnChangeListener listener : cookieListeners) {
            notify(listener, id);
        }
    }

    /** Adds a listener; if a session is open it hears the session id at once. */
    public static void addSessionCookieOnChangeListener(SessionCookieOnChangeListener listener) {
        cookieListeners.add(listener);
        String id = sessionId;
        if (id != null) {
            notify(listener, id);
        }
    }

    // The app reads the first value as the session id.
    private static void notify(SessionCookieOnChangeListener listener, String id) {
        listener.onComplete(id, id);
    }

    public static Interceptor getOkHttp3Interceptor() {
        return chain -> chain.proceed(chain.request());
    }

    public static void setUserEmailAddress(String email) {
        EventReporter.report(0, email, EventType.EmailAddress);
    }

    public static void sendOutOfBandData(String key, long value) {
        Log.d(TAG, "data " + key + "=" + value);
    }
}
