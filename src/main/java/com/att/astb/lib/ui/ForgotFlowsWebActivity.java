/*
 * Shows a forgot-credential web flow in a full-screen WebView, then turns the authorization code
 * the page redirects with into a signed-in token. A caller first runs startMe, which stores the
 * URL parameters, extra headers, listener and calling activity in static fields and then launches
 * the activity; onCreate and the page callbacks read those statics, so they must be set before the
 * activity starts. The WebViewClient checks each page start: a URL carrying "code=" stops the page
 * and goes to fetchToken, which hands the code to getRefreshToken for the token exchange. A
 * verified ID token becomes a Token that goes either to the stored listener or to
 * SystemUtil2.saveTokenAndRespond, while a failure calls onFailed on the listener and closes the
 * activity. Cancel and return URLs from the parameters also close it when VariableKeeper holds no
 * override for them.
 */
package com.att.astb.lib.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.att.astb.lib.R;
import com.att.astb.lib.authentication.AuthenticationListener;
import com.att.astb.lib.comm.util.beans.AuthenticationType;
import com.att.astb.lib.comm.util.beans.ResponseItemBean;
import com.att.astb.lib.comm.util.beans.Token;
import com.att.astb.lib.comm.util.beans.userLogonInfo;
import com.att.astb.lib.constants.AuthenticationMethod;
import com.att.astb.lib.constants.IntentConstants;
import com.att.astb.lib.constants.SDKLIB_LANGUAGE;
import com.att.astb.lib.jwt.JwtClaimsVerifier;
import com.att.astb.lib.jwt.JwtVerificationResult;
import com.att.astb.lib.login.LoginSdkSetup;
import com.att.astb.lib.services.TokenUpdateTask;
import com.att.astb.lib.sso.model.UserInfo;
import com.att.astb.lib.ssaf.SSAFMetricsProvider;
import com.att.astb.lib.util.LogUtil;
import com.att.astb.lib.util.VariableKeeper;
import com.att.astb.lib.util.SystemUtil2;
import com.att.halox.HaloCHotUpdate.utils.EndpointsManager;
import com.att.halox.common.beans.AccountTypes;
import com.att.halox.common.beans.AuthsvcResponse;
import com.att.halox.common.beans.ClientAppInforBean;
import com.att.halox.common.conf.ResponseType;
import com.att.halox.common.conf.ScopeItem;
import com.att.halox.common.oauth.AccessTokenResponse;
import com.att.halox.common.utils.MyError;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class ForgotFlowsWebActivity extends BaseActivity {
    /**
     * Set by startMe. When it is non-null, it receives the built token or onFailed. When it is
     * null, a successful token goes to SystemUtil2.saveTokenAndRespond instead.
     */
    public static AuthenticationListener listenerForAlternateAuthenticationPaths;
    /**
     * Calling activity stored by startMe. It is finished just before a successful token is sent to
     * the listener.
     */
    private static Activity loginActivity;
    /**
     * Read in initAndAddView and also by onPageStarted and onPageFinished through its cancel and
     * return URL getters, so it must stay set while pages load.
     */
    private static LoginActivity.ForgotFlowUrlParams urlParams;
    /**
     * Extra headers passed with the code-for-token exchange request.
     */
    private static Map<String, String> shapeHeaders;
    RelativeLayout layout_root;
    private final static String TAG = ForgotFlowsWebActivity.class.getName();
    private WebView commWebView;
    /**
     * Parameter string, sent as the GET query or the POST body. It is copied from urlParams and
     * cleared in onDestroy.
     */
    private String httpRequestData;
    private String loadingUrl;
    /**
     * Shown while an ordinary page loads and hidden when it finishes or fails.
     */
    private Dialog loadingDialog;
    /**
     * Created only once a URL carrying an authorization code arrives, and dismissed on pause and
     * on finish.
     */
    private Dialog mProgressDialog;
    /**
     * Stays null until the first page finishes. The metrics calls in the token callbacks read it
     * through toString.
     */
    private SDKLIB_LANGUAGE language = null;
    /**
     * Dismisses both dialogs before the window closes. A dialog that was never created is skipped.
     */
    @Override
    public void finish() {

        if (mProgressDialog != null) {
            SystemUtil2.dismissDialog(this, mProgressDialog);
        }

        if (loadingDialog != null) {
            SystemUtil2.dismissDialog(this, loadingDialog);
        }

        super.finish();
    }

    /**
     * When the back key is pressed
     */
    @Override
    public void onBackPressed() {

        // Back first walks the WebView history. The activity only closes when there is no earlier
        // page or no WebView.
        if (commWebView != null) {

            if (commWebView.canGoBack()) {

                commWebView.goBack();
            } else {

                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        LoginInterstitialWebActivity.clearCookies();
        // A restored instance or a missing SDK app context posts FinishBaseActivityEvent and
        // returns without building any view, so a recreated activity never reloads the flow.
        if (savedInstanceState != null || LoginSdkSetup.getAppContext() == null) {
            EventBus.getDefault().post(new FinishBaseActivityEvent());
            return;
        }

        // Keeps the soft keyboard hidden when the page first appears.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        initAndAddView();
    }

    /**
     * Builds a root layout holding only the WebView, then checks the static parameters. A null
     * urlParams, a null or empty URL or parameter string, or an activity that is already finishing
     * ends it before anything loads. A parameter string of only spaces passes this check.
     */
    private void initAndAddView() {
        layout_root = new RelativeLayout(this);

        LinearLayout.LayoutParams commParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

        // The dialog is full-screen and not cancelable, so back cannot dismiss it during a load.
        loadingDialog = new Dialog(this, android.R.style.Theme_DeviceDefault_NoActionBar);
        loadingDialog.setContentView(R.layout.halo_loading_view);
        loadingDialog.setCancelable(false);
        RelativeLayout.LayoutParams progressBarParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        commWebView = new WebView(this);

        layout_root.addView(commWebView, progressBarParams);


        setContentView(layout_root, commParams);

        if (urlParams != null) {
            loadingUrl = urlParams.getUrl();
            httpRequestData = urlParams.getParameters();
            LogUtil.LogMe("detail for the request url:" + loadingUrl);
            // Logs the URL joined with its parameters, the same form a GET request loads.
            LogUtil.LogMe("Full request url: " + loadingUrl + "?" + httpRequestData);
            LogUtil.LogMe(TAG + "detail for the request url:" + loadingUrl);

            if ("".equals(loadingUrl) || (loadingUrl == null) ||
                            "".equals(httpRequestData) || (httpRequestData == null) || isFinishing()) {
                finish();
            } else {
                // The dialog is shown before the first load starts, and later page starts show it
                // again through onPageStarted.
                showDialog();

                setUpWebView();
            }
        } else {
            finish();

        }

    }

    /**
     * Splits the redirect URL on the delimiter with SystemUtil2.parseResponseParams. onPageStarted
     * passes "#", so the fragment's key/value pairs are read. Each pair whose key is "code" starts
     * its own exchange in getRefreshToken, and other pairs are only logged.
     */
    private void fetchToken(String url, String delimiter1) {
        List<ResponseItemBean> loginResponseQueryParams = SystemUtil2.parseResponseParams(url, delimiter1);
        for (ResponseItemBean itemBean : loginResponseQueryParams) {
            LogUtil.LogMe(TAG + "Response Key : " + itemBean.getResponseKey());
            // the authorization code is kept out of the log
            LogUtil.LogMe(TAG + "Response Value : "
                    + ("code".equals(itemBean.getResponseKey()) ? "<redacted>" : itemBean.getResponseValue()));
            String key = itemBean.getResponseKey();
            if ("code".equals(key)) {

                getRefreshToken(itemBean.getResponseValue());
            }
        }
    }

    /**
     * Describes the client for the code exchange: response types code, id_token and token, the
     * scopes openid, profile and email, the current client ID, the redirect URI, and a new
     * 32-character random string generated on every call.
     */
    private void getRefreshToken(String code) {
        final ResponseType[] mRespType = new ResponseType[]{
                ResponseType.ResponseType_CODE,
                ResponseType.ResponseType_ID_TOKEN,
                ResponseType.ResponseType_TOKEN
        };

        final ScopeItem[] mScopes = new ScopeItem[]{ScopeItem.ScopeItem_openid, ScopeItem.ScopeItem_profile, ScopeItem.ScopeItem_email};
        final String mNonce = "";
        final String mRedirect = IntentConstants.redirectUri;


        final String mClientID = VariableKeeper.currentClientID;
        final String nonce = SystemUtil2.generateRandomString32();
        final ClientAppInforBean appInforBean
                = new ClientAppInforBean(mClientID, mNonce, mRedirect, nonce, "", "", mRespType, mScopes, "");

        // A transaction ID is attached only when VariableKeeper.trId holds text.
        if (!TextUtils.isEmpty(VariableKeeper.trId)) {
            SystemUtil2.addTrIdToRequest(appInforBean);
        }

        // The endpoint is looked up from the app context on each exchange rather than fixed.
        appInforBean.setRequestUrl(EndpointsManager.getRequestUrlForToken(LoginSdkSetup.getAppContext()));



        // The exchange runs through the SDK OAuth context. Exactly one of the two callbacks below
        // decides whether the flow succeeds. shapeHeaders travel with the request.
        LoginSdkSetup.getOAuthContext().loadAccessTokenByCode(this, code, appInforBean, new AccessTokenResponse() {

            @Override
            public void onTokenSuccess(AuthsvcResponse token) {

                JwtVerificationResult jwtValidationResult;
                try {
                    // The ID token is checked against mClientID. A failed check takes the else
                    // branch, which records the verifier's error description.
                    jwtValidationResult = JwtClaimsVerifier.verifyIdToken(token.getId_token(), "", "", "", "", mClientID);
                    if (jwtValidationResult.isSuccess()) {

                        JSONObject respObject = SystemUtil2.decodeIdTokenPayload(token.getId_token());
                        // The user ID comes from the decoded ID token payload. An empty value is
                        // treated as failure below.
                        String userId = SystemUtil2.getRealUser(respObject);
                        if (!TextUtils.isEmpty(userId)) {
                            String accountType = AccountTypes.getAccountTypeByUserIdDomain(userId);
                            boolean kmsi = false;
                            // A keep-signed-in user whose ID matches ignoring case supplies the
                            // keep-me-signed-in flag. The first match wins.
                            List<userLogonInfo> userInfos = SystemUtil2.getKeepSignedInUsers();
                            boolean isDuplicatesFound = false;
                            for (userLogonInfo info : userInfos) {
                                if (info.getUserid().equalsIgnoreCase(userId)) {
                                    kmsi = info.isKeepMeSignedIn();
                                    isDuplicatesFound = true;
                                    break;
                                }
                            }
                            // Fallback when no exact match is found: a stored user whose ID
                            // contains userId and equals the payload's "userid" claim ignoring
                            // case replaces both the user ID and the account type. For example,
                            // userId "ab" with stored "ab.x" and claim "AB.X" becomes "ab.x".
                            if (!isDuplicatesFound) {
                                String accountId = respObject.optString("userid", "");
                                for (userLogonInfo info : userInfos) {
                                    if (info.getUserid().contains(userId) && !TextUtils.isEmpty(accountId) && (accountId.equalsIgnoreCase(info.getUserid()))) {
                                        userId = info.getUserid();
                                        accountType = AccountTypes.getAccountTypeByUserIdDomain(info.getUserid());
                                        kmsi = info.isKeepMeSignedIn();
                                        break;
                                    }
                                }
                            }
                            // The token combines identity fields from the decoded payload with the
                            // access token, ID token, scope, type and expiry from the response.
                            Token tokenInfo = new Token();
                            tokenInfo.setUserId(userId);
                            tokenInfo.setCTN(SystemUtil2.getCtnId(respObject));
                            tokenInfo.setAccessId(SystemUtil2.getUserIdFromJson(respObject));
                            tokenInfo.setRealUser(SystemUtil2.getRealUser(respObject));
                            tokenInfo.setKms(kmsi);
                            tokenInfo.setTokenValue(token.getAccess_token());
                            tokenInfo.setClientID(mClientID);
                            tokenInfo.setId_token(token.getId_token());
                            tokenInfo.setScope(token.getScope());
                            tokenInfo.setToken_type(token.getToken_type());
                            tokenInfo.setExpires_in(token.getExpires_in());
                            tokenInfo.setAccountType(accountType);
                            tokenInfo.setAuthNType(AuthenticationType.USER);
                            tokenInfo.setAuthNMethod(AuthenticationMethod.ID_PWD);
                            // The refresh token is kept, and stored through TokenUpdateTask, only
                            // for keep-signed-in users. Otherwise the token carries no refresh
                            // token.
                            if (kmsi) {
                                tokenInfo.setRefresh_token(token.getRefresh_token());
                                TokenUpdateTask updateRefreshToken = new TokenUpdateTask(tokenInfo, UserInfo.AuthType.USER);
                                updateRefreshToken.execute();
                            }
                            // With a listener, the caller's activity and this one are both closed
                            // around sending the response. Without one, the shared
                            // save-and-respond path is used and this activity stays open.
                            if (listenerForAlternateAuthenticationPaths != null) {

                                LogUtil.LogMe(TAG + " send response to listener");
                                if (loginActivity != null) {
                                    loginActivity.finish();
                                }
                                sendResponse(tokenInfo, listenerForAlternateAuthenticationPaths);
                                finish();

                            } else
                                SystemUtil2.saveTokenAndRespond(tokenInfo);
                            // Runs on both success paths and uses the user ID after any fallback
                            // replacement.
                            submitFormResponseEvent(userId);
                        } else {
                            // An empty user ID ends the flow with onFailed and records no metric.
                            if (listenerForAlternateAuthenticationPaths != null) {
                                listenerForAlternateAuthenticationPaths.onFailed("", null);
                            }
                            finish();
                        }


                    } else {

                        // A failed ID token check reports onFailed, closes the activity and
                        // records the failure with the verifier's description.
                        if (listenerForAlternateAuthenticationPaths != null) {
                            listenerForAlternateAuthenticationPaths.onFailed("", null);
                        }
                        finish();
                        SSAFMetricsProvider.getInstance().eventTrackingSeamless("/halocsdk/virtual/login", "Common Login Pg",
                                language.toString(), "IPW", "User_IPW", "formResponse",
                                "Common_Login_Submit", SSAFMetricsProvider.getInstance().getTokenEndPoint(), "Sign In", "Body",
                                false, jwtValidationResult.getErrorDescription(), 0,
                                0, "", "","Native","",0,0);
                    }

                } catch (Exception e) {
                    // Any exception from verifying, decoding or building the token ends the flow
                    // the same way as a failed check, but records no metric.
                    LogUtil.LogMe(TAG + e.getMessage());


                    if (listenerForAlternateAuthenticationPaths != null) {
                        listenerForAlternateAuthenticationPaths.onFailed("", null);
                    }
                    finish();
                }
            }

            @Override
            public void onTokenFailed(MyError error) {
                // A failed exchange reports onFailed, closes the activity and records the failure
                // with the error text "500".
                if (listenerForAlternateAuthenticationPaths != null) {
                    listenerForAlternateAuthenticationPaths.onFailed("", null);
                }
                finish();
                SSAFMetricsProvider.getInstance().eventTrackingSeamless("/halocsdk/virtual/login", "Common Login Pg",
                        language.toString(), "IPW", "User_IPW", "formResponse",
                        "Common_Login_Submit", SSAFMetricsProvider.getInstance().getTokenEndPoint(), "Sign In", "Body",
                        false, "500", 0,
                        0, "", "","Native","",0,0);
            }
        }, shapeHeaders);
    }


    /**
     * Dismissal goes through runOnUiThread, which runs the task at once when called on the UI
     * thread and posts it otherwise. Exceptions are only logged.
     */
    private void hideDialog() {

        try {

            if (loadingDialog != null) {
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        SystemUtil2.dismissDialog(ForgotFlowsWebActivity.this, loadingDialog);
                    }
                });
            }

        } catch (Exception e) {
            LogUtil.LogMe(TAG + e.getMessage());
        }
    }

    /**
     * Turns on JavaScript and DOM storage for the flow pages, turns off file and content access,
     * and stops the WebView from saving form data.
     */
    private void setUpWebView() {

        WebSettings settings = commWebView.getSettings();
        settings.setLoadsImagesAutomatically(true);
        settings.setSaveFormData(false);
        settings.setSupportZoom(false);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings.setAllowContentAccess(false);
        settings.setAllowFileAccess(false);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setBuiltInZoomControls(true);
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setDefaultTextEncodingName(StandardCharsets.UTF_8.toString());
        settings.setDomStorageEnabled(true);


        // Cookies are set before the first load below, so the first request can carry them.
        SystemUtil2.setAttCookies();

        commWebView.setWebViewClient(new WebViewClient() {

            // Delegates to the default implementation, which returns null, so every resource loads
            // normally.
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                return super.shouldInterceptRequest(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, final String url) {

                // A tel: link opens the dialer. If no dialer exists the error is only logged, and
                // the link is still reported as handled.
                if (url.startsWith("tel:")) {
                    final Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_DIAL, uri);
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        LogUtil.LogMe(TAG + e.getMessage());
                    }
                    return true;
                } else if (url.contains(".apk")) {
                    Uri uri = Uri.parse(url);
                    final Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                    return true;
                }
                LogUtil.LogMe(TAG + "shouldOverrideUrlLoading url: " + url);
                // about:blank and URLs without "http" go back to the WebView. Other URLs are
                // loaded here and reported as handled. tel: and .apk links fire their intent first
                // and are reported as handled before this check.
                if (url.contains("about:blank") || !url.contains("http")) {
                    return false;
                } else {
                    view.loadUrl(url);
                    return true;
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                LogUtil.LogMe(TAG + "onPageStarted url is: " + url);
                LogUtil.LogMe(TAG + "url length: " + url.length());
                // A URL carrying "code=" is the end of the flow. Loading stops, the page is hidden
                // behind the progress dialog, and the URL is parsed for the code. The dialog is
                // shown only while the activity is not finishing.
                if (url.contains("code=")) {
                    view.stopLoading();
                    view.setVisibility(View.INVISIBLE);
                    mProgressDialog = new Dialog(ForgotFlowsWebActivity.this,
                            android.R.style.Theme_DeviceDefault_NoActionBar);
                    mProgressDialog.setContentView(R.layout.halo_loading_view);
                    mProgressDialog.setCancelable(false);
                    try {
                        if (!isFinishing()) {
                            mProgressDialog.show();
                        }
                    } catch (Exception e) {
                        LogUtil.LogMe(TAG + e.getMessage());
                    }
                    fetchToken(url, "#");

                } else if (url.startsWith(urlParams.getCancelUrl()) && TextUtils.isEmpty(VariableKeeper.cancelURL)) {
                    view.stopLoading();
                    view.setVisibility(View.INVISIBLE);
                    if (!isFinishing() && !isDestroyed()) {
                        finish();
                    }
                } else {

                    // Any other page start shows the loading dialog. showDialog skips it when it
                    // is already showing.
                    showDialog();
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                LogUtil.LogMe(TAG + "onPageFinished: " + url);
                super.onPageFinished(view, url);

                // Each finished page hides the loading dialog, including pages that end the flow.
                hideDialog();

                // The return URL is handled the same way as the cancel URL, but it is checked when
                // the page finishes rather than when it starts.
                if (url.startsWith(urlParams.getReturnUrl()) && TextUtils.isEmpty(VariableKeeper.returnURL)) {

                    view.stopLoading();

                    if (!isFinishing() && !isDestroyed()) {
                        finish();
                    }
                }
                // The language is read once from the system and then reused for later metrics.
                if(language==null){
                    language = SystemUtil2.getSdkLibLanguageFromSystem();
                }

            }


            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);
                LogUtil.LogMe(TAG + "onLoadResource url is: " + url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                LogUtil.LogMe(TAG + "webview error,errorCode: " + errorCode + ",description: " + description + ",failingUrl: " + failingUrl);
                // Loading stops and the dialog is hidden, so a failed page does not leave the
                // spinner covering the screen.
                view.stopLoading();
                hideDialog();
                super.onReceivedError(view, errorCode, description, failingUrl);

            }
        });

        WebChromeClient webChromeClient = new WebChromeClient();
        commWebView.setWebChromeClient(webChromeClient);
        if (urlParams != null) {
            // Request method 0 is GET and 1 is POST. Any other value loads nothing and leaves the
            // loading dialog showing. For example, URL "u" with parameters "a=1" loads "u?a=1" by
            // GET.
            switch (urlParams.getRequestMethod()) {
                case 0:
                    // GET


                    String url;

                    // A parameter string of only spaces loads the bare URL with no "?".
                    if (httpRequestData.trim().length() < 1) {
                        url = loadingUrl;
                    } else {
                        url = loadingUrl + "?" + httpRequestData;
                    }
                    LogUtil.LogMe(TAG + "the request was send by get: " + url);
                    commWebView.loadUrl(url);
                    break;
                case 1:
                    // POST
                    LogUtil.LogMe(TAG + "the request was send by post , post data is: " + httpRequestData + ",url is: " + loadingUrl);
                    String postParam = "";
                    try {

                        // The parameters are the key=value pairs joined with "&" that GET sends as
                        // its query, so they are posted as the form body unchanged.
                        postParam = httpRequestData;
                    } catch (Exception e) {
                        LogUtil.LogMe(TAG + e.getMessage());
                    }
                    // The body is encoded with the platform default charset.
                    commWebView.postUrl(loadingUrl, postParam.getBytes());
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * The show is run on the UI thread and skipped while finishing or when already showing, so
     * repeated page starts never stack dialogs.
     */
    private void showDialog() {

        try {

            if (loadingDialog != null) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!isFinishing()) {
                            if (!loadingDialog.isShowing()) {

                                loadingDialog.show();
                            }
                        }

                    }
                });
            }
        } catch (Exception e) {
            LogUtil.LogMe(TAG + e.getMessage());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The WebView's cache and form data are cleared, then it is destroyed and set to null.
        // onBackPressed already handles a null WebView.
        if (commWebView != null) {
            commWebView.clearCache(true);
            commWebView.clearFormData();
            commWebView.removeAllViews();
            commWebView.destroy();
            commWebView = null;
        }
        loadingUrl = null;
        httpRequestData = null;
    }

    /**
     * Protocol method for low memory
     */
    @Override
    public void onLowMemory() {
        // Drops the WebView's cache before the default low-memory handling.
        commWebView.clearCache(true);
        super.onLowMemory();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The progress dialog from a code redirect is dismissed whenever the activity pauses.
        SystemUtil2.dismissDialog(this, mProgressDialog);
    }

    /**
     * Starts the forgot flow web page from the given activity
     *
     * @param flowUrlParams url, parameters and request method of the page to load
     */
    public static void startMe(Activity activity,
                               final AuthenticationListener loginUsingIDPasswordListener, LoginActivity.ForgotFlowUrlParams flowUrlParams,
                               final Map<String, String> sdata) {

        // The statics are set before the intent is sent so onCreate finds them. With a null
        // activity they are still replaced, but nothing starts.
        urlParams = flowUrlParams;
        shapeHeaders = sdata;
        listenerForAlternateAuthenticationPaths = loginUsingIDPasswordListener;
        loginActivity = activity;
        if (null != activity) {

            Intent intent = new Intent(activity, ForgotFlowsWebActivity.class);
            activity.startActivity(intent);
        }
    }

    /**
     * Records a successful submission metric. The metric's account type comes from the domain of
     * the final user ID, and it reads language, which the first finished page sets.
     */
    private void submitFormResponseEvent(String userId) {
        String adobeAccountType = AccountTypes.getAdobeAccountType(
                AccountTypes.getAccountTypeByUserIdDomain(userId));
        // formResponse Event
        SSAFMetricsProvider.getInstance().eventTrackingSeamless("/halocsdk/virtual/login", "Common Login Pg",
                language.toString(), "IPW", "User_IPW", "formResponse",
                "Common_Login_Submit", "/virtual/nativeoverview", "Sign In", "Body",
                true, "0", 1,
                1, userId, "","Native",adobeAccountType, 0,0);

    }

}
