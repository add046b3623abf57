package com.dalvarel.YesHttp.core;

import java.io.InputStream;

/** The callbacks through which a request's outcome comes back. */
public final class Response {

    private Response() {
    }

    /** Receives a successful response's body. */
    public interface Listener {
        void onResponse(InputStream in, long contentLength, Request request);
    }

    /** Receives a failure: no connection, or an HTTP error status. */
    public interface ErrorListener {
        void onErrorResponse(YesHttpError error);
    }

    /** Receives the progress of an upload or download, from 0 to 1. */
    public interface DownLoadUpLoadListener {
        void onProgressing(float progress);
    }
}
