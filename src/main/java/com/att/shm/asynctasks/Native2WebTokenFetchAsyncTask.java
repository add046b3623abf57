/*
 * Builds the URL a caller should open for a web page, wrapping it in a token-carrying redirect
 * when a stored access token exists. doInBackground records the target URL in a field and returns
 * the stored token. It returns null instead for a Play store listing, when no token is stored, or
 * on any exception. onPostExecute then either formats the redirect URL or passes the target URL
 * through unchanged, and hands the result to the callback.
 */
package com.att.shm.asynctasks;

import com.att.shm.helpers.AppSingleton;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.URLEncoder;
import java.text.MessageFormat;

import org.apache.commons.lang.StringUtils;

public class Native2WebTokenFetchAsyncTask extends AuthAsync<String, Void, String> {

    /**
     * Held weakly so a pending task does not keep the callback alive; once the callback is
     * collected, no result is delivered.
     */
    final WeakReference<INative2WebFetchTaskCallBack> mCallbackRef;
    private String targetUrl;
    /**
     * MessageFormat pattern: {0} is the host chosen by environment, {1} the token, {2} the
     * URL-encoded target.
     */
    private static final String N2W_URL_HAlOC = "{0}/oauthredir.html?access_token={1}&redirect_url={2}";
    private static final String HALOC_FQDN_STAGE = "";
    /**
     * Read from app resources when the task is constructed, so the application context must
     * already exist at that point.
     */
    private final String HALOC_FQDN_PROD = com.att.shm.application.App.getAppContext().getString(com.att.shm.R.string.N2W_HALOC_URL);

    public interface INative2WebFetchTaskCallBack{
        void onN2WUrlFetchedCompleted(String n2WUrl);
    }

    public Native2WebTokenFetchAsyncTask(INative2WebFetchTaskCallBack callBack) {
        mCallbackRef = new WeakReference<>(callBack);
    }

    @Override
    protected String doInBackground(String... strings) {
        try {
            // An empty argument array throws here and is caught, so targetUrl stays null and
            // onPostExecute delivers nothing.
            if (strings[0] != null)
                targetUrl = strings[0];

            if(targetUrl != null && targetUrl.contains("https://play.google.com/store/apps/details?id=")){
                //don't use exchange token for Google play store listing Page, so we return null here.
                return null;
            }else if(AppSingleton.getInstance().getNetworkService() != null
                    && AppSingleton.getInstance().getNetworkService().getAuthResponseInfo() != null
                    && !StringUtils.isEmpty(AppSingleton.getInstance().getNetworkService().getAuthResponseInfo().getHaloCToken())
            ){
                return AppSingleton.getInstance().getNetworkService().getAuthResponseInfo().getHaloCToken();
            } else {
                return null;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    @Override
    protected void onPostExecute(String xAuthHalocToken) {
        if(xAuthHalocToken != null && targetUrl != null){//we have an XAuthHaloC token, use it to form redirect url to n2w.
            String oAuthRedirectURL = targetUrl;
            try {
                oAuthRedirectURL = MessageFormat.format(N2W_URL_HAlOC, AppSingleton.getInstance().getCredential() != null && "PRD".equalsIgnoreCase(AppSingleton.getInstance().getCredential().getEnvironment()) ? HALOC_FQDN_PROD : HALOC_FQDN_STAGE, xAuthHalocToken, URLEncoder.encode(targetUrl, "UTF-8"));
            }catch(UnsupportedEncodingException e){
                //fall back to the plain target url
            }
            if(mCallbackRef.get() != null){
                mCallbackRef.get().onN2WUrlFetchedCompleted(oAuthRedirectURL);
            }
        }else{//no token available, pass the target url through unchanged
            // When targetUrl is null the callback is not called at all.
            if(null != targetUrl && mCallbackRef.get() != null) mCallbackRef.get().onN2WUrlFetchedCompleted(targetUrl);
        }
        super.onPostExecute(xAuthHalocToken);
    }
}
