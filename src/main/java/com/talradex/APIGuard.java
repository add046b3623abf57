package com.talradex;

import android.content.Context;
import android.content.res.Resources;

import com.talradex.domain.ErrorCodeException;
import com.talradex.internal.BuildConfig;
import com.talradex.internal.EventDispatcher;
import com.talradex.internal.EventHandlerProvider;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.cert.Certificate;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the request-signing guard's entry class. The guard is a bot-defence service: its
 * configuration ships encrypted (a raw resource) and its headers come from its vendor's service,
 * neither of which this build has or decodes. {@link #initialize} reads the configuration, cannot
 * open it and reports failure to the host; {@link #getRequestHeaders} then has no headers to add and
 * returns an empty map that callers may add to.
 */
public final class APIGuard {

    /** Asks for the headers of any URL. */
    public static final String ANY_URL = "*";

    private static final APIGuard SHARED = new APIGuard();

    /** Implemented by the host: initialisation result, certificate checks and log lines. */
    public interface InitializationCallback {
        void onInitializationSuccess();

        void onInitializationFailure(String message);

        void checkCertificates(List<Certificate> certificates, String host) throws IOException;

        void log(String message);
    }

    private APIGuard() {}

    public static APIGuard getSharedInstance() {
        return SHARED;
    }

    public void initialize(Context context, final InitializationCallback callback, int configResource,
                           String environment) {
        EventHandlerProvider.setListener(new EventHandlerProvider.Listener() {
            @Override
            public void onEvent(String text) {
                callback.log(text);
            }
        });
        ErrorCodeException failure;
        try {
            byte[] config = read(context.getResources(), configResource);
            failure = new ErrorCodeException("configuration for " + environment + " (" + config.length
                    + " bytes) cannot be decrypted in this build");
        } catch (IOException | Resources.NotFoundException e) {
            failure = new ErrorCodeException("configuration for " + environment + " not found: " + e.getMessage());
        }
        final String message = failure.getMessage();
        EventDispatcher.check(BuildConfig.Severity.ERROR, new BuildConfig.Callback() {
            @Override
            public String getMessage() {
                return message;
            }
        });
        callback.onInitializationFailure(message);
    }

    /** Headers to add to a request for url with the given body; a new map each call. */
    public Map<String, String> getRequestHeaders(String url, byte[] body) {
        return new HashMap<>();
    }

    private static byte[] read(Resources resources, int id) throws IOException {
        try (InputStream in = resources.openRawResource(id)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }
}
