package com.dalvarel.YesHttp.core;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Sends requests over HttpURLConnection on its own worker threads. A 2xx body goes to the
 * request's Listener; a status of 400 or more goes to its ErrorListener with the body as the
 * message. A request with a ResponseCodeHandler sees every status first and is not redirected,
 * so the handler can read a 3xx's Location itself.
 */
public final class YesHttpEngine {

    private static final YesHttpEngine ENGINE = new YesHttpEngine();
    private final ExecutorService workers = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "YesHttp");
        t.setDaemon(true);
        return t;
    });

    private YesHttpEngine() {
    }

    public static YesHttpEngine getYesHttpEngine() {
        return ENGINE;
    }

    /** Queues the request; its callbacks run on a worker thread. */
    public void send(final Request request) {
        if (request == null) {
            return;
        }
        workers.execute(() -> perform(request));
    }

    void perform(Request request) {
        int attempts = Math.max(1, request.getRetry());
        for (int attempt = 1; ; attempt++) {
            try {
                execute(request);
                return;
            } catch (ConnectException e) {
                if (attempt >= attempts) {
                    fail(request, new YesHttpError("connection failed: " + e.getMessage()));
                    return;
                }
            } catch (IOException | RuntimeException e) {
                fail(request, new YesHttpError(String.valueOf(e.getMessage())));
                return;
            }
        }
    }

    private void execute(Request request) throws IOException {
        HttpMethod method = request.getmMethod();
        boolean hasBody = method == HttpMethod.POST || method == HttpMethod.PUT;
        String url = request.getmUrl();
        if (!hasBody) {
            Map<String, String> query = new LinkedHashMap<>();
            request.getParams(query);
            url = appendQuery(url, query);
        }
        log(request, "YesHttp " + method + " " + url);
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            conn.setRequestMethod(method.name());
            conn.setConnectTimeout(request.getConnectTimeout());
            conn.setReadTimeout(request.getReadTimeout());
            ResponseCodeHandler codeHandler = request.getCodeHandler();
            if (codeHandler != null) {
                conn.setInstanceFollowRedirects(false);
            }
            Map<String, String> headers = new LinkedHashMap<>();
            request.getHeaders(headers);
            for (Map.Entry<String, String> h : headers.entrySet()) {
                if (h.getKey() != null && h.getValue() != null) {
                    conn.setRequestProperty(h.getKey(), h.getValue());
                }
            }
            if (hasBody) {
                conn.setDoOutput(true);
                if (request.useGzip()) {
                    conn.setRequestProperty("Content-Encoding", "gzip");
                }
            }
            observe(request, conn);
            if (hasBody) {
                // The body is buffered so that its length is known before the connection sends it.
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                request.write(body);
                conn.setFixedLengthStreamingMode(body.size());
                try (OutputStream out = conn.getOutputStream()) {
                    body.writeTo(out);
                }
            }
            int code = conn.getResponseCode();
            log(request, "YesHttp response " + code + " for " + url);
            request.processResponseHeaders(conn.getHeaderFields());
            if (codeHandler != null) {
                codeHandler.onResponseCode(conn, code);
            }
            if (code >= 400) {
                byte[] error = readAll(conn.getErrorStream());
                String message = error.length > 0 ? new String(error, "UTF-8") : "HTTP " + code;
                fail(request, new YesHttpError(message, code));
            } else if (code >= 300 && codeHandler != null) {
                // the handler has taken the redirect
            } else if (request.getListener() != null) {
                byte[] body = readAll(conn.getInputStream());
                request.getListener().onResponse(new ByteArrayInputStream(body), body.length, request);
            }
        } finally {
            conn.disconnect();
        }
    }

    private static void observe(Request request, HttpURLConnection conn) {
        Request.HttpObserver own = request.getHttpObserver();
        if (own != null) {
            own.Observe(conn);
        }
        Request.HttpObserver caller = request.getCallerObserver();
        if (caller != null && caller != own) {
            caller.Observe(conn);
        }
    }

    static String appendQuery(String url, Map<String, String> query) throws UnsupportedEncodingException {
        if (query.isEmpty()) {
            return url;
        }
        StringBuilder sb = new StringBuilder(url);
        char sep = url.indexOf('?') >= 0 ? '&' : '?';
        for (Map.Entry<String, String> e : query.entrySet()) {
            if (e.getValue() == null) {
                continue;
            }
            sb.append(sep).append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=').append(URLEncoder.encode(e.getValue(), "UTF-8"));
            sep = '&';
        }
        return sb.toString();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        if (in == null) {
            return out.toByteArray();
        }
        try (InputStream input = in) {
            byte[] buf = new byte[4096];
            int n;
            while ((n = input.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
        }
        return out.toByteArray();
    }

    private static void fail(Request request, YesHttpError error) {
        log(request, "YesHttp error: " + error.getMessage());
        if (request.getErrorListener() != null) {
            request.getErrorListener().onErrorResponse(error);
        }
    }

    private static void log(Request request, String text) {
        if (request.getLog() != null) {
            request.getLog().d(text);
        }
    }
}
