package com.dalvarel.YesHttp.core;

/** A request whose GET parameters go into the URL's query and whose body the subclass writes. */
public abstract class BaseRequest extends Request {

    public BaseRequest(String url, Response.Listener listener) {
        this(HttpMethod.GET, url, listener, null, null, null, (short) 1);
    }

    public BaseRequest(String url, Response.Listener listener, Response.ErrorListener errorListener) {
        this(HttpMethod.GET, url, listener, null, errorListener, null, (short) 1);
    }

    public BaseRequest(HttpMethod method, String url, Response.Listener listener, Response.ErrorListener errorListener, Request.YesLog yesLog, short retry) {
        this(method, url, listener, null, errorListener, yesLog, retry);
    }

    public BaseRequest(HttpMethod method, String url, Response.Listener listener, Request.HttpObserver httpObserver, Response.ErrorListener errorListener, Request.YesLog yesLog, short retry) {
        super(method, url, listener, httpObserver, errorListener, yesLog, retry);
    }
}
