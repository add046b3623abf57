/*
 * Runs a two-step EAP-AKA exchange over one Apache HttpClient. The first request's URL and headers
 * are kept in fields, its gzip body is POSTed, and a 200 gzip reply is decoded and handed to
 * wsResponseHandler with a listener. When that handler calls onResult, a HeavyTaskRunner task
 * POSTs the second request to the same URL with the same headers and gives its decoded reply to
 * weResponseHandler. Handled failures go to wsResponseHandler as text starting with
 * "aka_error_start:" with a null listener, and the client is shut down on those paths and when the
 * second call ends.
 */
package com.att.halox.plugin.core;

import android.content.Context;
import android.util.Log;

import com.att.halox.plugin.utils.LogUtil;
import com.dalvarel.MyConveyor.core.Tasker;
import com.dalvarel.MyConveyor.util.HeavyTaskRunner;
import com.dalvarel.itool.SystemUtil;

import java.io.IOException;
import java.net.MalformedURLException;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.GZIPInputStream;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * This class is for two request
 */
class AkaHttpRequester {

    //keep this info for second request
    private String requestUrl = null;
    /**
     * Filled by firstRequest.applyHeader and reused for the second POST, so both requests carry
     * the same headers. The listener reads this field and requestUrl only when it runs, so a later
     * performAuthentication call on the same instance would replace them.
     */
    private Map<String, String> headers = null;
    private final HttpGzipWriter gzipWriter;

    AkaHttpRequester() {
        // MyHttpClientGzipWriter sets the compressed body directly on the HttpPost and writes
        // nothing to a stream, so the calls below pass null as the stream.
        this.gzipWriter = new MyHttpClientGzipWriter();
    }

    /**
     * Copies every header entry onto a new POST and logs each pair. headers must be non-null, and
     * an empty map gives a POST with no added headers.
     */
    private static HttpRequestBase buildPost(String urlStr, Map<String, String> headers) {
        HttpRequestBase postMethod = new HttpPost(urlStr);
        if (!headers.isEmpty()) {
            for (String key : headers.keySet()) {
                String value = headers.get(key);
                LogUtil.LogMe("the header :" + key + ",value:" + value);
                postMethod.addHeader(key, value);
            }
        }
        return postMethod;
    }

    /**
     * Blocks the caller for the first POST. The second POST runs later, and only if the first
     * succeeds and wsResponseHandler calls onResult.
     */
    public void performAuthentication(final Context context, final NetWorkResponse wsResponseHandler,
                                      final NetWorkResponse weResponseHandler,
                                      final EapAkaRequest firstRequest,
                                      final EapAkaRequest secondRequest) {

        // One client serves both requests. It is shut down after the second call, or when the
        // first call fails.
        final HttpClient httpClient = new DefaultHttpClient();
        // Declared outside the first try so that the second try can execute the request prepared
        // here.
        HttpRequestBase postMethod = null;
        // Get the url and build the first request
        try {
            this.requestUrl = firstRequest.loadUrl().getValue();
            LogUtil.LogMe("the url in first request is:" + requestUrl);
            headers = new HashMap<String, String>();
            Log.d(Class.class.getSimpleName(), "log tag 1");
            //setup headers,which will be used for the second request;
            firstRequest.applyHeader(headers);
            Log.d(Class.class.getSimpleName(), "log tag 2");

            postMethod = buildPost(requestUrl, headers);
            Log.d(Class.class.getSimpleName(), "log tag 3");
            Log.d(Class.class.getSimpleName(), "log tag 4");
            //write the gzip format of the content to the post;
            gzipWriter.writeByGzipFormat(null, firstRequest.buildRequestData(null), wsResponseHandler, (HttpPost) postMethod);
            Log.d(Class.class.getSimpleName(), "log tag 5");
        } catch (Exception e) {
            // Any exception while building the first request ends the flow before any network
            // call. The error goes to wsResponseHandler and the client is released.
            Log.e(Class.class.getSimpleName(), "the exceptions on debug:" + e.getMessage());
            wsResponseHandler.onResponse("aka_error_start:" + e.getMessage(), null);
            httpClient.getConnectionManager().shutdown();
            return;
        }

        try {
            // send the FIRST request;
            LogUtil.LogMe("before request!");
            HttpResponse firstResponse = httpClient.execute(postMethod);
            LogUtil.LogMe("after request!");

            // Any status other than 200, such as 204 or 302, counts as failure, so the body is not
            // read and the client is shut down.
            int firstResponseStatus = firstResponse.getStatusLine().getStatusCode();
            LogUtil.LogMe("http response status code for first call:" + firstResponseStatus);
            // Only the "200" means success, other means failed!
            if (firstResponseStatus != 200) {
                wsResponseHandler.onResponse("aka_error_start:" + "Invalid responseCode in firstRequest,responseCode is:" + firstResponseStatus, null);
                httpClient.getConnectionManager().shutdown();
                return;
            }
            //wsResponseHandler will handle the response content at the first time;
            final String firstResponseTxt = EakAkaUtil.streamReader(
                    new GZIPInputStream(firstResponse.getEntity().getContent()),
                    wsResponseHandler);
            // The body was read through GZIPInputStream, so a reply that is not gzip raises an
            // IOException before this check and ends in the IOException handler below.
            if (SystemUtil.isTxtEmpty(firstResponseTxt)) {
                LogUtil.LogMe("firstResponseTxt is null ,give up!");
                wsResponseHandler.onResponse("aka_error_start:" + "firstResponseTxt is null ,give up!", null);
                httpClient.getConnectionManager().shutdown();
                return;
            }
            LogUtil.LogMe("firstResponseTxt is :" + firstResponseTxt);

            //pass this response content to the "wsResponseHandler"; its listener launches the second call
            wsResponseHandler.onResponse(firstResponseTxt, new ResponseHandlerListener() {

                // The second call starts only here. If wsResponseHandler never invokes onResult,
                // the client stays open, and the String returned by onResponse is not used.
                @Override
                public void onResult(final String response_authentication) {

                    //the second call runs as a HeavyTaskRunner task
                    HeavyTaskRunner.runTask(new Tasker() {
                        @Override
                        public void onTask() {
                            try {
                                // Returning here still runs the finally block, so the client is
                                // shut down even when no second request is sent.
                                if (SystemUtil.isTxtEmpty(response_authentication)) {
                                    LogUtil.LogMe("response_authentication is null ,give up!");
                                    wsResponseHandler.onResponse("aka_error_start:" + "response_authentication is null ,give up!", null);
                                    return;
                                }

                                LogUtil.LogMe("build the second call...");
                                // A new HttpPost is needed because the first one has already been
                                // executed. The URL and headers come from the fields set in the
                                // first step.
                                HttpRequestBase postMethod = buildPost(requestUrl, headers);

                                // The second body is built from the authentication text the
                                // listener received and compressed the same way as the first.
                                gzipWriter.writeByGzipFormat(null, secondRequest.buildRequestData(response_authentication), weResponseHandler, (HttpPost) postMethod);
                                HttpResponse secondResponse = httpClient.execute(postMethod);
                                int secondResponseStatus = secondResponse.getStatusLine().getStatusCode();
                                LogUtil.LogMe("http response status code for second call:" + secondResponseStatus);

                                // Only the "200" means success, other means failed!
                                if (secondResponseStatus != 200) {
                                    // Errors from the second step still go to wsResponseHandler.
                                    // weResponseHandler receives only a successful reply.
                                    wsResponseHandler.onResponse("aka_error_start:" + "Invalid responseCode in secondRequest,responseCode is:" + secondResponseStatus, null);
                                    return;
                                }
                                String secondResponseTxt = EakAkaUtil.streamReader(
                                        new GZIPInputStream(secondResponse.getEntity().getContent()),
                                        weResponseHandler);
                                if (SystemUtil.isTxtEmpty(secondResponseTxt)) {
                                    LogUtil.LogMe("secondResponseTxt is null ,give up!");
                                    wsResponseHandler.onResponse("aka_error_start:" + "secondResponseTxt is null ,give up!", null);
                                    return;
                                }

                                LogUtil.LogMe("secondResponseTxt is :" + secondResponseTxt);

                                weResponseHandler.onResponse(secondResponseTxt, null);
                            } catch (IOException e) {
                                // Covers execute failures and non-gzip replies of the second call.
                                // The finally block then releases the client.
                                Log.e(getClass().getSimpleName(), "IOException ..>>>> is :" + e.getMessage());
                                LogUtil.LogMe("IOException ..>>>> is :" + e.getMessage());
                                wsResponseHandler.onResponse("aka_error_start:" + e.getMessage(), null);
                            } finally {
                                // release the resources in client
                                if (httpClient != null) {
                                    // Runs on every exit from the try, including the early
                                    // returns, so the shared client is shut down once the second
                                    // step finishes.
                                    httpClient.getConnectionManager().shutdown();
                                }
                            }

                        }
                    });
                }
            });

        } catch (MalformedURLException e) {
            // MalformedURLException is a subclass of IOException, so it must be caught first. Both
            // handlers report the message and release the client the same way.
            LogUtil.e("d", "the MalformedURLException in the request:" + e.getMessage());
            wsResponseHandler.onResponse("aka_error_start:" + e.getMessage(), null);
            // the client is released on failure; on success the second call still needs it
            httpClient.getConnectionManager().shutdown();
        } catch (IOException e) {
            LogUtil.e("d", "the IOException in the request:" + e.getMessage());
            wsResponseHandler.onResponse("aka_error_start:" + e.getMessage(), null);
            httpClient.getConnectionManager().shutdown();
        }
    }
}
