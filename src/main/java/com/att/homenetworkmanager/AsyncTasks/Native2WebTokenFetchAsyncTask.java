/*
 * Fetches a session token in the background, builds a web URL that carries it, and hands that URL
 * to a weakly held callback on the main thread. The target URL must be passed to execute as
 * params[0]; doInBackground saves it in targetUrl for onPostExecute. With a token, the result is
 * the credential's base web URL plus N2WURL, with the token as {0} and the URL-encoded target as
 * {1}; without a token, the caller gets the plain target URL.
 */
package com.att.homenetworkmanager.AsyncTasks;

import android.os.AsyncTask;

import com.att.homenetworkmanager.helpers.AppSingleton;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.URLEncoder;
import java.text.MessageFormat;

public class Native2WebTokenFetchAsyncTask extends AsyncTask<String, Void, String> {


    public Native2WebTokenFetchAsyncTask(INative2WebFetchTaskCallBack callback) {
        this.mCallbackRef = new WeakReference<>(callback);
    }

    /**
     * MessageFormat pattern: {0} takes the token unchanged, and {1} takes the target URL after it
     * has been percent-encoded.
     */
    private String N2WURL = "/n2w.html?atsWebToken={0}&src={1}";

    final WeakReference<INative2WebFetchTaskCallBack> mCallbackRef;

    String targetUrl;


    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected String doInBackground(String... params) {

        String sessionToken = null;

        try {

            // An empty params array throws here and the catch absorbs it, leaving targetUrl null,
            // so no callback runs.
            if (params[0] != null) {
                targetUrl = params[0];
            }

            sessionToken = AppSingleton.getInstance().getNetworkService().postTGuardTokenToFetchN2WToken();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return sessionToken;
    }

    @Override
    protected void onPostExecute(String result) {

        if (result != null && targetUrl != null) {

            String aBaseShmWebToken = AppSingleton.getInstance().getCredential().getBaseSHMWebURL() + N2WURL;

            String completeUrl = null;
            try {
                completeUrl = MessageFormat.format(aBaseShmWebToken, result, URLEncoder.encode(targetUrl, "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                // UTF-8 is always supported by the platform; this fallback would return the raw
                // target with no token.
                completeUrl=targetUrl;
            }

            if (mCallbackRef.get() != null)
                mCallbackRef.get().onN2WUrlFetchedCompleted(completeUrl);

        } else {
            // If the target is null, the callback is never called.
            if (targetUrl != null && mCallbackRef.get() != null)
                mCallbackRef.get().onN2WUrlFetchedCompleted(targetUrl);

        }


    }

    public interface INative2WebFetchTaskCallBack {
        void onN2WUrlFetchedCompleted(String completedN2WUrl);
    }
}
