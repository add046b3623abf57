package com.dalvarel.YesHttp.core;

import java.io.OutputStream;
import java.net.URLConnection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One HTTP request for YesHttpEngine: its method, URL, callbacks and the hooks that subclasses
 * override to give headers, parameters and a body.
 */
public abstract class Request {

    /** Called on the open connection before the request is sent. */
    public interface HttpObserver {
        void Observe(URLConnection conn);
    }

    /** The log a request writes to. */
    public interface YesLog {
        void w(String loginfo);

        void e(String loginfo);

        void d(String loginfo);

        void i(String loginfo);

        void v(String loginfo);
    }

    private final HttpMethod mMethod;
    private final String mUrl;
    private final Response.Listener listener;
    private final Response.ErrorListener errorListener;
    private final HttpObserver httpObserver;
    private final YesLog log;
    private final short retry;
    protected final Map<String, String> params = new HashMap<>();

    public Request(HttpMethod method, String url, Response.Listener listener, HttpObserver httpObserver,
                   Response.ErrorListener errorListener, YesLog yesLog, short retry) {
        this.mMethod = method == null ? HttpMethod.GET : method;
        this.mUrl = url;
        this.listener = listener;
        this.httpObserver = httpObserver;
        this.errorListener = errorListener;
        this.log = yesLog;
        this.retry = retry;
    }

    public HttpMethod getmMethod() {
        return mMethod;
    }

    public String getmUrl() {
        return mUrl;
    }

    public YesLog getLog() {
        return log;
    }

    public Response.Listener getListener() {
        return listener;
    }

    public Response.ErrorListener getErrorListener() {
        return errorListener;
    }

    /** The observer the caller handed in; subclasses return their own. */
    public HttpObserver getHttpObserver() {
        return httpObserver;
    }

    /** The caller's own observer, run after the subclass's one. */
    public HttpObserver getCallerObserver() {
        return httpObserver;
    }

    /** How many times a request that could not connect is tried. */
    public short getRetry() {
        return retry;
    }

    public void getHeaders(Map<String, String> headers) {
    }

    public void getParams(Map<String, String> params) {
    }

    public ResponseCodeHandler getCodeHandler() {
        return null;
    }

    public void processResponseHeaders(Map<String, List<String>> responseHeaders) {
    }

    public int getConnectTimeout() {
        return 15000;
    }

    public int getReadTimeout() {
        return 15000;
    }

    public boolean urlEncode() {
        return false;
    }

    public boolean useGzip() {
        return false;
    }

    /** Writes the body of a POST or PUT. */
    public abstract void write(OutputStream out);
}
