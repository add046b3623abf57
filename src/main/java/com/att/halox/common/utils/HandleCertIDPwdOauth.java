package com.att.halox.common.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.security.KeyChain;
import android.security.KeyChainAliasCallback;
import android.security.KeyChainException;
import android.webkit.ClientCertRequest;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.att.halox.common.core.WebViewResponseListener;
import com.dalvarel.MyConveyor.core.Tasker;
import com.dalvarel.MyConveyor.util.HeavyTaskRunner;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.security.PrivateKey;
import java.security.cert.CertificateParsingException;
import java.security.cert.X509Certificate;
import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * certificates and privateKey outlive a single sign-in, so once they are filled, any later
 * client-certificate challenge on this instance proceeds with them and the user is not prompted.
 */
public class HandleCertIDPwdOauth {

    private static final String TAG="handleCertIDPwdOauth :";
    /**
     * Filled either by readCertificate's task or by the alias chooser; onReceivedClientCertRequest
     * prompts the user only while both this and privateKey are null.
     */
    private X509Certificate[] certificates = null;
    private PrivateKey privateKey = null;
    private final Activity mactivity;
    /**
     * Sent as the POST body; when postDataToPrint is non-null, the logs show that text in its
     * place.
     */
    private final String postData;
    private final String oauthService;
    private final String alias;
    /**
     * Used as a prefix: any redirect that starts with it is treated as a final response.
     */
    private final String redirect_url;
    /**
     * Set only by readCertificate, and every outcome of startWebView reports through it, so
     * readCertificate has to run before startWebView.
     */
    private WebViewResponseListener requestListener;
    private String postDataToPrint;
    /**
     * Held per instance. startWebView sets it, and any redirect, load error, KeyChain
     * failure or the 60-second timer clears it.
     */
    private volatile boolean timeout;

    /**
     * mURLToData becomes oauthService, the URL the form data is posted to.
     */
    public HandleCertIDPwdOauth(String alias, Activity mactivity, String mpostData, String mURLToData, String mRedirectURL, String mPostDataToPrint) {
        this.mactivity=mactivity;
        this.postData=mpostData;
        this.oauthService=mURLToData;
        this.alias=alias;
        this.redirect_url=mRedirectURL;
        this.postDataToPrint=mPostDataToPrint;
        LogUtils.i(TAG,"Cert ID Handle Pwd ======= Started");
    }

    /**
     * Stores the listener and logs the inputs, then hands the KeyChain lookups to a
     * HeavyTaskRunner task. KeyChain.getCertificateChain and getPrivateKey may block and must not
     * be called on Android's main thread.
     */
    public void readCertificate(WebViewResponseListener requestListener){
        this.requestListener=requestListener;

        // && binds tighter than ||, so this reads as (alias non-empty) or chain already held. For
        // example, alias "" with no chain logs "Alias: Not found", but the lookup below still
        // runs.
        if(alias != null && !alias.equals("") || certificates != null) {
            LogUtils.i(TAG,"Alias: "+alias);
            if(postDataToPrint!=null)
                LogUtils.i(TAG,"Post Data: "+postDataToPrint);
            else
                LogUtils.i(TAG,"Post Data: "+postData);

            LogUtils.i(TAG,"URL : "+oauthService);
        }else {
            LogUtils.i(TAG,"Alias: Not found");
        }

        HeavyTaskRunner.runTask(new Tasker() {

                // Values parsed from the certificate; they are only written to the log and never
                // reach the listener or the WebView.
                String mFirstName = null;
                String mLastName = null;
                String mUserId = null;
                String mServer = null;


                @Override
                public void onTask() {
                    try {
                        // If the chain comes back null, the listener is told and the WebView is
                        // not started.
                        certificates= KeyChain.getCertificateChain(mactivity, alias);
                        LogUtils.i(TAG,"Certificate in HandleCert : " + Arrays.toString(certificates));

                        // The log records only whether a key came back, never the key itself.
                        privateKey =KeyChain.getPrivateKey(mactivity, alias);
                        LogUtils.i(TAG,"Private Key : " + (privateKey != null ? "obtained" : "null"));
                        LogUtils.i(TAG,"Certificates extracted.");
                        if (certificates != null)
                        {
                            // Only the first certificate of the chain is read for names.
                            X509Certificate certificate = certificates[0];
                            LogUtils.i("Cert User Name:",certificate.getSubjectX500Principal().getName());

                            // subject alternative names by position: 1 = server, 2 = first name, 3 = last name
                            int i=0;
                            // getSubjectAlternativeNames returns null when the certificate has no
                            // such extension; the iterator is then null, the loop never runs and
                            // every name stays null. Each entry is a list of a type number and a
                            // value.
                            for (Iterator<?> iterarer = certificate.getSubjectAlternativeNames() != null ? certificate.getSubjectAlternativeNames().iterator() : null; iterarer != null && iterarer.hasNext();) {
                                List<?> anItem = (List<?>) iterarer.next();
                                LogUtils.i( "AppUtility", "iterarer value: " + anItem);

                                // The switch runs once per element of the entry but always reads
                                // get(1); for a two-element [type, value] entry it assigns the
                                // same value twice, which leaves the same result as one pass.
                                for (Object value : anItem) {
                                    LogUtils.i( "AppUtility","value= " + anItem.get(1));
                                    switch(i) {
                                        case 0:
                                            value = (String) anItem.get(1);
                                            break;
                                        case 1:
                                            mServer = (String) anItem.get(1);
                                            break;
                                        case 2:
                                            mFirstName = (String) anItem.get(1);
                                            break;
                                        case 3:
                                            mLastName = (String) anItem.get(1);
                                            break;
                                        default:
                                            value = (String) anItem.get(1);
                                            break;

                                    }
                                }
                                i++;
                            }
                            LogUtils.i(TAG,"Certificate Results ==== Firstname: " + mFirstName + ", Lastname: " + mLastName + ", userid : " + mUserId + ", server name: " + mServer);


                            // The WebView has to be created and driven on the UI thread, so
                            // startWebView is posted there rather than called from this task.
                            mactivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    startWebView();
                                }
                            });
                            // Returning here keeps the failure report below for the null-chain
                            // case only.
                            return;
                        }
                        requestListener.onFailure("Certificate chain not found");
                        timeout=false;
                    } catch (KeyChainException e) {
                        LogUtils.i(TAG,"Exception getting KeyChain " + e.getMessage());
                        requestListener.onFailure("KeyChainException : " + e.getMessage());
                        // Clears the flag so a timer that is already running does not
                        // report a second failure.
                        timeout=false;
                    } catch(InterruptedException e) {
                        // Clearing both fields means a later certificate challenge falls back to
                        // the alias chooser instead of using a partial pair.
                        certificates = null;
                        privateKey = null;
                        requestListener.onFailure("InterruptedException : " + e.getMessage());
                        timeout=false;
                    } catch (CertificateParsingException e) {
                        // Thrown by getSubjectAlternativeNames when the extension cannot be
                        // decoded.
                        Logger.getLogger(HandleCertIDPwdOauth.class.getName()).log(Level.SEVERE, null, e);
                        requestListener.onFailure("CertificateParsingException : " + e.getMessage());
                        timeout=false;
                    }

                }
            });
    }

    /**
     * Must run on the UI thread. Each call builds a new WebView and starts its own 60-second
     * timer, and all of them share the one timeout flag.
     */
    public void startWebView(){

        LogUtils.i(TAG,"Web View Started");
        byte[] d = null;
        try {
            // "UTF8" is an alias Java accepts for UTF-8. If the encoding were rejected, d would
            // stay null when it is passed to postUrl.
            d = postData.getBytes("UTF8");
            LogUtils.i(TAG,"Post Data : "+(postDataToPrint != null ? postDataToPrint : postData));
        } catch (UnsupportedEncodingException e) {
            LogUtils.i(TAG,"Error: Unsupported Encoding Exception for UTF8");
        }
        final WebView mWebView = new WebView(mactivity);
        // JavaScript is needed for the page scraping in onPageFinished and for the HtmlViewer
        // bridge.
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.addJavascriptInterface(new LoggerJavaScriptInterface(), "HtmlViewer");
        mWebView.getSettings().setDomStorageEnabled(true);
        // File and content access are turned off, so loaded pages cannot read local files or
        // content providers.
        mWebView.getSettings().setAllowContentAccess(false);
        mWebView.getSettings().setAllowFileAccess(false);
        mWebView.getSettings().setAllowFileAccessFromFileURLs(false);
        mWebView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        // Drops any stored "proceed despite SSL error" choices and cached pages, so each sign-in
        // starts fresh.
        mWebView.clearSslPreferences();
        mWebView.clearCache(true);
        mWebView.setWebViewClient(new WebViewClient(){
            @Override
            public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {

                LogUtils.i(TAG,"Webview SSL error received - " + error.toString());

                AlertDialog.Builder builder = new AlertDialog.Builder(mactivity);
                builder.setMessage("cert error");
                builder.setPositiveButton("continue", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        handler.cancel();
                    }
                });
                builder.setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        handler.cancel();
                    }
                });
                final AlertDialog dialog = builder.create();
                dialog.show();
            }

            @Override
            public void onPageFinished(WebView view, String url) {

                LogUtils.i(TAG,"Webview has finished loading");
                view.loadUrl("javascript:document.location.href = 'source://' + encodeURI(document.getElementsByTagName('pre')[0].innerHTML);");
                LogUtils.i(TAG,"Webview has been scraped");
                // Sends the whole page markup to LoggerJavaScriptInterface.showHTML, which only
                // logs it.
                mWebView.loadUrl("javascript:window.HtmlViewer.showHTML" + "('<html>'+document.getElementsByTagName('html')[0].innerHTML+'</html>');");

            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {

                LogUtils.i(TAG,"onPageStarted");
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onReceivedError(final WebView view, WebResourceRequest request, final WebResourceError error) {

                LogUtils.e(TAG,"onReceivedError");
                if (!request.isForMainFrame()) {
                    return;
                }
                requestListener.onFailure("Error Description : " + error.getDescription().toString() + "\n Error Code : " + error.getErrorCode());
                destroyWebView(view);
                timeout=false;
            }

            @Override
            public void onReceivedClientCertRequest(final WebView webView, final ClientCertRequest request) {

                LogUtils.i(TAG,"Webview has received a certificate challenge");

                // Both fields stay null when readCertificate found no usable chain or was
                // interrupted; otherwise the pair it loaded is used directly.
                if(privateKey==null && certificates==null) {
                    // The arguments are an empty key-type list, no issuer filter, no host, port -1
                    // and no preselected alias, so the chooser offers every installed key.
                    KeyChain.choosePrivateKeyAlias(mactivity, new KeyChainAliasCallback() {
                        String mFirstName = null;
                        String mLastName = null;
                        String mUserId = null;
                        String mServer = null;
                        @Override
                        public void alias(String alias) {
                            LogUtils.i(TAG,"===>Key alias is: " + String.valueOf(alias));

                            try {
                                // Storing into the fields means later challenges on this instance
                                // proceed without prompting again.
                                privateKey = KeyChain.getPrivateKey(mactivity, alias);
                                certificates = KeyChain.getCertificateChain(mactivity, alias);
                                LogUtils.i(TAG,"===>Getting Private Key Success!");

                                try {
                                    X509Certificate[] certificates = KeyChain.getCertificateChain(mactivity, alias);
                                    if (certificates != null && certificates.length > 0) {
                                        Date expiry = certificates[0].getNotAfter();
                                        long expiry_in_ms = expiry.getTime();
                                    }
                                } catch (KeyChainException | InterruptedException e) {
                                    LogUtils.i(TAG,"Exception when saving alias and expiry in Loginauth webview");
                                }

                                // This refers to the field assigned just above, because the local
                                // copy of the chain is scoped to the inner try block.
                                if (certificates != null)
                                {
                                    int i=0;
                                    X509Certificate certificate = certificates[0];
                                    LogUtils.i("Cert User Name:",certificate.getSubjectX500Principal().getName());

                                    for (Iterator<?> iterarer = certificate.getSubjectAlternativeNames() != null ? certificate.getSubjectAlternativeNames().iterator() : null; iterarer != null && iterarer.hasNext();) {
                                        List<?> anItem = (List<?>) iterarer.next();
                                        LogUtils.i( TAG, "iterarer value: " + anItem);
                                        for (Object value : anItem) {
                                            LogUtils.i( TAG,"value= " + anItem.get(1));
                                            switch(i) {
                                                case 0:
                                                    value = (String) anItem.get(1);
                                                    break;
                                                case 1:
                                                    mServer = (String) anItem.get(1);
                                                    break;
                                                case 2:
                                                    mFirstName = (String) anItem.get(1);
                                                    break;
                                                case 3:
                                                    mLastName = (String) anItem.get(1);
                                                    break;
                                                default:
                                                    value = (String) anItem.get(1);
                                                    break;

                                            }
                                        }
                                        i++;
                                    }

                                    LogUtils.i(TAG,"Certificate Results ==== Firstname: " + mFirstName + ", Lastname: " + mLastName + ", userid : " + mUserId + ", server name: " + mServer);
                                    // Answers the pending challenge with the chosen key and chain,
                                    // so the TLS handshake can continue.
                                    request.proceed(privateKey,certificates);
                                }
                            } catch (KeyChainException e) {
                                LogUtils.i(TAG,"KeyChain Exception Occurred" + e.getMessage());
                                // Cancelling ends the pending challenge, so the load fails instead
                                // of hanging; the flag is cleared so the timer stays silent.
                                request.cancel();
                                requestListener.onFailure("KeyChainException : " + e.getMessage());
                                timeout=false;
                            } catch (InterruptedException e) {
                                LogUtils.i(TAG,"Interrupted Exception Occurred" + e.getMessage());
                                request.cancel();
                                requestListener.onFailure("InterruptedException : " + e.getMessage());
                                timeout=false;
                            } catch (CertificateParsingException e) {
                                LogUtils.i(TAG,"Certificate Parsing Exception Occurred" + e.getMessage());
                                request.cancel();
                                requestListener.onFailure("CertificateParsingException : " + e.getMessage());
                                timeout=false;
                            }
                        }
                    }, new String[0], null,null,-1,null);

                }
                else {
                    LogUtils.i(TAG,"certificate is not null, so request proceed");
                    // Reuses the pair loaded by readCertificate or by an earlier chooser pick.
                    request.proceed(privateKey, certificates);
                }

            }

            @Override
            public boolean shouldOverrideUrlLoading(final WebView view, String url) {

                timeout=false;
                LogUtils.i(TAG,"Url is being over-ridden");
                LogUtils.i(TAG,"===== URL Response : "+url);
                if(url.startsWith("com.att.cso.haloe.mkapp://code") || url.startsWith("source://") || url.startsWith(redirect_url)) {
                    try {
                        url = URLDecoder.decode(url, "UTF-8");
                        if (url.startsWith("source://")) {
                            url = url.substring(9);
                        }
                        LogUtils.i(TAG,"Response captured: " + url);

                        // Reached when the scraped pre element was empty.
                        if(url.trim().isEmpty()){
                            requestListener.onFailure("Something went wrong on server");
                            destroyWebView(mWebView);
                            return true;
                        }

                        if(requestListener!=null){
                            // With code=ab&state=x, the parts are code=ab and state=x. Neither
                            // contains "error", so onSuccess gets the whole decoded string. Any
                            // part containing "error" anywhere, in a name or a value, sends the
                            // whole string to onFailure.
                            String[] mresponse=url.split("&");
                            if(mresponse.length>0){
                                for(int i=0;i<mresponse.length;i++){
                                    if(mresponse[i].contains("error")){
                                        LogUtils.i(TAG,"===== Error: "+mresponse[i]);
                                        LogUtils.i(TAG,"===== on Failure Called ");
                                        requestListener.onFailure(url);
                                        destroyWebView(mWebView);
                                        return true;
                                    }
                                }
                            }
                            LogUtils.i(TAG,"===== on Success Called ");
                            LogUtils.i(TAG,"===== Response : "+mresponse[0]);
                            // The listener receives the full decoded URL, not just one parameter,
                            // and has to parse it itself.
                            requestListener.onSuccess(url);
                            destroyWebView(mWebView);
                            return true;
                        }else{
                            LogUtils.i(TAG,"No response callback found");
                        }
                    } catch (UnsupportedEncodingException e) {
                        LogUtils.i(TAG,"failed to decode source" + e);
                    }

                    // Reached when decoding throws or no listener is set.
                    requestListener.onFailure("Something went wrong on server");
                    destroyWebView(mWebView);
                    return true;


                }else{
                    // Any navigation outside the three accepted prefixes ends the sign-in as a
                    // failure rather than being followed.
                    if(requestListener!=null){
                        LogUtils.i(TAG,"===== on Failure Called ");
                        requestListener.onFailure("Something went wrong on server");
                        destroyWebView(mWebView);
                        view.stopLoading();
                        return true;
                    }else {
                        LogUtils.i(TAG,"No response callback found");
                    }
                        // With no listener, returning false hands the URL back to the WebView to load.
                        return false;

                    }
            }

        });

        LogUtils.i(TAG,"Webview Posting URL");
        // postUrl sends d as the body of a POST to the service URL, which starts the certificate
        // challenge and the redirects handled above.
        mWebView.postUrl(oauthService, d);


        // reports SERVER_TIME_OUT if no redirect arrived within 60 seconds
        Thread mThread = new Thread() {
            @Override
            public void run() {
                try {
                    LogUtils.d(TAG,"Inside run of thread");
                    // 60000 ms is the 60-second window for the whole sign-in, counted from this
                    // thread's start.
                    Thread.sleep(60000);
                    // A redirect, error or failure during the wait clears the flag, which
                    // suppresses this report.
                    if (timeout){
                        // The WebView may only be touched on the UI thread, so stopping and
                        // destroying it is posted there, while the failure is reported from this
                        // timer thread.
                        mactivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                LogUtils.d(TAG,"stopping webview loading");
                                mWebView.stopLoading();
                                destroyWebView(mWebView);

                            }
                        });
                        requestListener.onFailure("SERVER_TIME_OUT");
                        timeout = false;
                        return;
                    }
                } catch (InterruptedException ex) {
                    Logger.getLogger(HandleCertIDPwdOauth.class.getName()).log(Level.SEVERE, null, ex);
                }

            }
        };
        mThread.start();
        // Whatever its prior value, the flag is true after this. The timer reads it only after its
        // 60-second sleep, so setting it after start() still arms it.
        if(!timeout){
            timeout=true;
        }

    }

    class LoggerJavaScriptInterface {
        @JavascriptInterface
        public void showHTML(String html) {
            LogUtils.i(TAG,"Webview response : "+html);
        }
    }


    /**
     * Empties the view and its history and cache, then destroys it; destroy has to come last
     * because the WebView cannot be used after it.
     */
    public void destroyWebView(WebView mWebView){
        mWebView.removeAllViews();
        mWebView.clearHistory();
        mWebView.clearCache(true);
        // Loading a blank page first stops the scripts and network activity of the sign-in page
        // before destroy.
        mWebView.loadUrl("about:blank");
        mWebView.destroy();
    }
}
