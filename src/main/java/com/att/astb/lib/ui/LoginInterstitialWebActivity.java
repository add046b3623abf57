/*
 * Runs a sign-in step inside a WebView. onCreate posts the user ID, password and device details to
 * an authorize endpoint, and onPageStarted watches each page for the redirect that carries a code
 * or access token. fetchToken then turns those parameters into a result. A code is exchanged in
 * getRefreshToken, and the ID token from that exchange is verified and decoded into a Token. The
 * Token goes either to LoginActivity's alternate-path listener or to SystemUtil2 to be saved and
 * delivered. onCreate sets userID, errorCode and shapeHeaders, which the token callbacks read
 * later, and the overridden finish dismisses the dialogs shown while pages load.
 */
package com.att.astb.lib.ui;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.att.astb.lib.R;
import com.att.astb.lib.comm.util.beans.AuthenticationType;
import com.att.astb.lib.comm.util.beans.ResponseItemBean;
import com.att.astb.lib.comm.util.beans.SDKDeliveryBean;
import com.att.astb.lib.comm.util.beans.Token;
import com.att.astb.lib.constants.AuthenticationMethod;
import com.att.astb.lib.constants.IntentConstants;
import com.att.astb.lib.exceptions.SDKError;
import com.att.astb.lib.jwt.JwtClaimsVerifier;
import com.att.astb.lib.jwt.JwtVerificationResult;
import com.att.astb.lib.login.LoginSdkSetup;
import com.att.astb.lib.services.TokenUpdateTask;
import com.att.astb.lib.ssaf.SSAFMetricsProvider;
import com.att.astb.lib.sso.model.UserInfo;
import com.att.astb.lib.util.DeviceMetadata;
import com.att.astb.lib.util.ErrorInfoHelper;
import com.att.astb.lib.util.ErrorLogger;
import com.att.astb.lib.util.LogUtil;
import com.att.astb.lib.util.SystemUtil2;
import com.att.astb.lib.util.VariableKeeper;
import com.att.halox.HaloCHotUpdate.utils.EndpointsManager;
import com.att.halox.common.beans.AccountTypes;
import com.att.halox.common.beans.AuthsvcResponse;
import com.att.halox.common.beans.ClientAppInforBean;
import com.att.halox.common.conf.ResponseType;
import com.att.halox.common.conf.ScopeItem;
import com.att.halox.common.oauth.AccessTokenResponse;
import com.att.halox.common.utils.MyError;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class LoginInterstitialWebActivity extends BaseActivity {

    private static final String TAG = "SDKWebview - ";

    /**
     * Intent extra keys. The caller must supply the user ID, password, client ID and error code
     * under these names, plus an auth progress token if it has one.
     */
    public static final String USER_ID = "userID";
    public static final String CLIENT_ID = "client_id";
    public static final String PASSWORD = "password";
    public static final String ERROR_CODE = "errorCode";
    public static final String AUTH_PROGRESS_TOKEN = "auth_progress_token";
    public static final String SHAPE_HEADERS = "shape_headers";

    /**
     * Taken from the launching intent. The value 205.5 (case-insensitive) makes the success path
     * read the user ID from the tagvalue_userid claim instead of from getRealUser.
     */
    private String errorCode;
    /**
     * Replaced in onCreate by the USER_ID extra, which is null when the extra is absent. It is
     * sent in the post body and in the failure error log.
     */
    private String userID = "";
    /**
     * Holds null when the extra is missing or empty, so an empty string never reaches the post
     * body.
     */
    private String authProgressToken = "";
    WebView mWebView;
    private Dialog mProgressDialog;
    private Dialog loadingDialog;
    /**
     * A copy of the map from SystemUtil2.getShapeHeaders for the inherited shapeSecurity, or null
     * when that returns null. Each entry becomes an extra form field and is also passed to the
     * code exchange.
     */
    private HashMap<String, String> shapeHeaders;


    /**
     * Removes every cookie in the WebView store and flushes the store to persistent storage.
     * onCreate calls it before SystemUtil2.setAttCookies.
     */
    public static void clearCookies() {
        CookieManager.getInstance().removeAllCookies(null);
        CookieManager.getInstance().flush();
    }

    /**
     * Splits url on separator c through SystemUtil2.parseResponseParams and handles the items in
     * list order. An access_token item sets result code 1 with a WEB_TOKEN extra, a code item
     * starts the exchange, and an error_uri item opens a browser and finishes. Any other key is
     * ignored, and an empty list does nothing.
     */
    private void fetchToken(String url, String c) {
        List<ResponseItemBean> paramsList = SystemUtil2.parseResponseParams(url, c);
        for (ResponseItemBean responseModel : paramsList) {
            if ("access_token".equals(responseModel.getResponseKey())) {
                Intent returnIntent = new Intent();
                returnIntent.putExtra("WEB_TOKEN", responseModel.getResponseValue());
                // setResult only records the result; the activity stays open until something calls
                // finish.
                setResult(1, returnIntent);
            } else if ("code".equals(responseModel.getResponseKey())) {
                getRefreshToken(responseModel.getResponseValue());
            }else if ("error_uri".equals(responseModel.getResponseKey())) {
                String errorUrl = responseModel.getResponseValue();
                // If decoding throws, decodedErrorUrl stays null, so the branch below logs instead
                // of launching anything. UTF-8 is a charset every Java platform must support.
                String decodedErrorUrl = null; try { decodedErrorUrl = URLDecoder.decode(errorUrl, "utf-8"); } catch (UnsupportedEncodingException e) { LogUtil.LogMe(TAG +e.getMessage()); } LogUtil.LogMe(TAG +"here is the finale url:" + decodedErrorUrl);


                Uri errorUri = (decodedErrorUrl != null) ? Uri.parse(decodedErrorUrl) : null;
                // Only an http or https address is opened, as a browsable ACTION_VIEW intent. Any
                // other scheme, or an unparsed value, is just logged.
                if (errorUri != null && isWebScheme(errorUri.getScheme())) {
                    Intent myIntent = new Intent();
                    myIntent.setData(errorUri);
                    myIntent.setAction(Intent.ACTION_VIEW);
                    myIntent.addCategory(Intent.CATEGORY_BROWSABLE);
                    startActivity(myIntent);
                } else {
                    LogUtil.LogMe(TAG + "error_uri not opened: " + decodedErrorUrl);
                }
                // Runs whether or not a browser was opened, so an error_uri always ends this
                // activity.
                finish();
            }
        }
    }

    /**
     * The comparison ignores case, so HTTPS matches. A null scheme gives false because
     * equalsIgnoreCase(null) is false.
     */
    private static boolean isWebScheme(String scheme) {
        return "https".equalsIgnoreCase(scheme) || "http".equalsIgnoreCase(scheme);
    }

    /**
     * Builds the code-exchange request: response types code, id_token and token; scopes openid,
     * profile and email; a fresh 10-character state; the shared redirect URI; and the token
     * endpoint URL. It then hands the request to loadAccessTokenByCode, and the outcome arrives in
     * one of the two AccessTokenResponse callbacks.
     */
    private void getRefreshToken(String authCode) {
        ResponseType[] responseTypeArray = {ResponseType.ResponseType_CODE, ResponseType.ResponseType_ID_TOKEN, ResponseType.ResponseType_TOKEN};
        ScopeItem[] scopeItemArray = {ScopeItem.ScopeItem_openid, ScopeItem.ScopeItem_profile, ScopeItem.ScopeItem_email};
        // Final so both callbacks can use it for ID-token verification and for the Token's client
        // ID.
        final String clientID = VariableKeeper.currentClientID;

        String state = SystemUtil2.generateRandomString10();

        ClientAppInforBean halocAuthCodeRequest = new ClientAppInforBean(clientID, "", IntentConstants.redirectUri, state, "", "", responseTypeArray, scopeItemArray, "");
        // The trId is attached only when it is non-empty.
        if(!TextUtils.isEmpty(VariableKeeper.trId))
            SystemUtil2.addTrIdToRequest(halocAuthCodeRequest);
        halocAuthCodeRequest.setRequestUrl(EndpointsManager.getRequestUrlForToken(LoginSdkSetup.getAppContext()));

        // Recomputed just before the exchange, replacing the onCreate copy, so the token request
        // carries the headers current at this point.
        shapeHeaders = (SystemUtil2.getShapeHeaders(shapeSecurity) != null) ?
                new HashMap<>(SystemUtil2.getShapeHeaders(shapeSecurity)) : null;

       LoginSdkSetup.getOAuthContext().loadAccessTokenByCode(LoginInterstitialWebActivity.this, authCode, halocAuthCodeRequest, new AccessTokenResponse() {
            @Override
            public void onTokenFailed(MyError error) {
                LogUtil.LogMe(TAG +"Token failure");

                // With an alternate-path listener registered, a failure goes only to that
                // listener, with an empty message, and the activity finishes. SDK error delivery
                // and error logging are skipped.
                if (LoginActivity.listenerForAlternateAuthenticationPaths != null){
                    LoginActivity.listenerForAlternateAuthenticationPaths.onFailed("", null);
                    finish();
                    return;
                }

                // Without a listener, the MyError is converted and delivered as a failed
                // SDKDeliveryBean, and this callback does not finish the activity.
                SDKError sdkError = SystemUtil2.buildSdkError(error);
                SDKDeliveryBean deliveryBean = new SDKDeliveryBean(true, null, sdkError);
                SystemUtil2.deliverResponse(deliveryBean);


                // Stores the iam_on response header, or "" when it is absent, before logging so
                // the error log carries it.
                if(error !=null && error.getHttpResponseHeader() != null)
                    VariableKeeper.iam_on = error.getHttpResponseHeader().getOrDefault("iam_on", "");

                ErrorLogger errorLogger = new ErrorLogger();
                errorLogger.sendErrorLog(VariableKeeper.trId, VariableKeeper.iam_on, "ID_PASS_AUTH_FAILURE", userID, sdkError.getError_code(), sdkError.getError_description(), "SDK_FAILURE", "");

            }

            @Override
            public void onTokenSuccess(AuthsvcResponse token) {
                // The ID token is checked against clientID with the other four arguments empty.
                // Only a successful check builds and hands out a Token.
                JwtVerificationResult verificationResult = JwtClaimsVerifier.verifyIdToken(token.getId_token(), "", "", "", "", clientID);
                if(verificationResult.isSuccess()){
                    LogUtil.LogMe(TAG +"Token success");

                    String access_token = token.getAccess_token();
                    String refresh_token = token.getRefresh_token();

                    Token mToken = new Token();
                    mToken.setTokenValue(access_token);
                    // setKms receives the savePassword flag.
                    mToken.setKms(VariableKeeper.savePassword);
                    mToken.setClientID(clientID);
                    mToken.setId_token(token.getId_token());

                    JSONObject idTokenJsonObject = SystemUtil2.decodeIdTokenPayload(token.getId_token());

                    // The user ID source depends on the intent's error code. For example,
                    // errorCode 205.5 takes tagvalue_userid, while null or any other code falls
                    // back to getRealUser.
                    if(!TextUtils.isEmpty(errorCode) && errorCode.equalsIgnoreCase("205.5"))
                        mToken.setUserId(idTokenJsonObject.optString("tagvalue_userid"));
                    else
                        mToken.setUserId(SystemUtil2.getRealUser(idTokenJsonObject));

                    mToken.setCTN(SystemUtil2.getCtnId(idTokenJsonObject));

                    mToken.setAccessId(SystemUtil2.getUserIdFromJson(idTokenJsonObject));
                    mToken.setRealUser(SystemUtil2.getRealUser(idTokenJsonObject));
                    mToken.setScope(token.getScope());
                    mToken.setToken_type(token.getToken_type());
                    mToken.setExpires_in(token.getExpires_in());
                    // Must follow setUserId, because the account type is derived from the domain
                    // of that user ID.
                    mToken.setAccountType(AccountTypes.getAccountTypeByUserIdDomain(mToken.getUserId()));
                    mToken.setAuthNType(AuthenticationType.USER);
                    mToken.setAuthNMethod(AuthenticationMethod.ID_PWD);

					String adobeVisitorId = SSAFMetricsProvider.getInstance().getAdobe_MCID();
                    // The sign-in metrics event is sent only when the visitor ID from
                    // getAdobe_MCID is not the empty string. The user type passed to it is mapped
                    // from the account type.
                    if(!"".equals(adobeVisitorId)){
                        String accountType = AccountTypes.getAccountTypeByUserIdDomain(mToken.getUserId());
                        String userType = AccountTypes.getAdobeAccountType(accountType);

                        SSAFMetricsProvider.getInstance().eventTracking("IPW",
                                "User_IPW",
                                "formResponse",
                                "Common_Login_Submit",
                                "/virtual/nativeoverview",
                                "Sign In",
                                "Body",
                                VariableKeeper.savePassword,
                                "0",
                                1,
                                1,
                                mToken.getUserId(),
                                "",
                                "Native",
                                userType, 0, 0);
                    }

                    // The refresh token is stored on the Token only when savePassword is set, and
                    // TokenUpdateTask then runs with the USER auth type.
                    if (VariableKeeper.savePassword) {
                        mToken.setRefresh_token(refresh_token);
                        TokenUpdateTask tokenTask = new TokenUpdateTask(mToken, UserInfo.AuthType.USER);
                        tokenTask.execute();
                    }

                    // Listener path: sets result code 2, passes the Token and this activity to
                    // onSuccess, finishes, and returns before saveTokenAndRespond.
                    if (LoginActivity.listenerForAlternateAuthenticationPaths != null) {
                        LogUtil.LogMe(TAG + "Token success. Finish login activity.");
                        setResult(2);
                        LoginActivity.listenerForAlternateAuthenticationPaths.onSuccess(mToken, LoginInterstitialWebActivity.this);
                        finish();
                        return;
                    }

                    // Without a listener, SystemUtil2 saves the Token and responds. This callback
                    // does not finish the activity.
                    SystemUtil2.saveTokenAndRespond(mToken);


                }else{

                    // When verification fails, a registered listener again gets onFailed with an
                    // empty message and the activity finishes.
                    if (LoginActivity.listenerForAlternateAuthenticationPaths != null) {
                        LoginActivity.listenerForAlternateAuthenticationPaths.onFailed("", null);
                        finish();
                        return;
                    }

                    // The SDKError is built from the verification result: its description, the
                    // message ErrorInfoHelper finds for that description, and its error value.
                    SDKError sdkError = new SDKError(verificationResult.getErrorDescription(),
                            ErrorInfoHelper.getErrorMessage(verificationResult.getErrorDescription()),
                            verificationResult.getError());
                    SDKDeliveryBean deliveryBean = new SDKDeliveryBean(true, null, sdkError);
                    SystemUtil2.deliverResponse(deliveryBean);
                }
            }
        }, shapeHeaders);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Returning here skips setContentView and every field assignment below, so nothing else in
        // onCreate runs.
        if(savedInstanceState != null || LoginSdkSetup.getAppContext() == null){
            //If the activity is reloaded from killed state safely destroy it by removing LoginInterstitialWebActivity from back stack.
            EventBus.getDefault().post(new FinishBaseActivityEvent());
            return;
        }
        setContentView(R.layout.halo_error_webview_layout);

        Intent intent = getIntent();
        userID = intent.getStringExtra(USER_ID);
        String password = intent.getStringExtra(PASSWORD);
        errorCode = intent.getStringExtra(ERROR_CODE);
        String clientID = intent.getStringExtra(CLIENT_ID);
        // A missing extra and an empty extra both become null.
        authProgressToken = (!TextUtils.isEmpty(intent.getStringExtra(AUTH_PROGRESS_TOKEN)))?intent.getStringExtra(AUTH_PROGRESS_TOKEN):null;

        shapeHeaders = (SystemUtil2.getShapeHeaders(shapeSecurity) != null) ?
                new HashMap<>(SystemUtil2.getShapeHeaders(shapeSecurity)) : null;

        mWebView = (WebView) findViewById(R.id.error_view);

        loadingDialog=new Dialog(LoginInterstitialWebActivity.this,android.R.style.Theme_DeviceDefault_NoActionBar);
        loadingDialog.setContentView(R.layout.halo_loading_view);
        loadingDialog.setCancelable(false);
        // JavaScript and DOM storage are on for the sign-in pages, while content and file access,
        // including access from file URLs, is off.
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setAllowContentAccess(false);
        webSettings.setAllowFileAccess(false);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setSupportZoom(true);
        clearCookies();
        SystemUtil2.setAttCookies();

        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
            }
        });
        thread.start();

        mWebView.setWebChromeClient(new MyWebChromeClient());
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                LogUtil.LogMe(TAG +"Override Load 2 " + url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Detects the redirect_uri built further down, whether it appears bare or behind
                // http or https. Loading is stopped and the WebView hidden, and a non-cancelable
                // loading dialog is shown while the code exchange runs.
                if (url.startsWith("com.att.cso.haloc.mkapp") || url.startsWith("http://com.att.cso.haloc.mkapp")
                        || url.startsWith("https://com.att.cso.haloc.mkapp")) {
                    view.stopLoading();
                    view.setVisibility(View.INVISIBLE);
                    mProgressDialog = new Dialog(LoginInterstitialWebActivity.this, android.R.style.Theme_DeviceDefault_NoActionBar);
                    mProgressDialog.setContentView(R.layout.halo_loading_view);
                    mProgressDialog.setCancelable(false);
                    // show can throw when the window is no longer valid; the exception is logged
                    // and token handling still proceeds.
                    try {
                        mProgressDialog.show();
                    }catch (Exception ex){
                        LogUtil.LogMe(TAG + ex.getMessage());
                    }

                    // The "#" separator matches response_mode=fragment: the redirect's parameters
                    // follow the hash, as in ...://code#code=abc&state=xyz.
                    fetchToken(url, "#");

                } else if (url.contains("access_token%3D") || url.contains("access_token=")) {
                    url = url.replace("%23access_token%3D", "&access_token=");
                    url = url.replace("access_token%3D", "access_token=");
                    String finalUrl = url;

                    view.stopLoading();
                    view.setVisibility(View.INVISIBLE);

                    fetchToken(finalUrl, "?");
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                LogUtil.LogMe(TAG +"Error: " + description +" \n errorCode: " + errorCode +"\n "+  " failingUrl: " + failingUrl);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                LogUtil.LogMe(TAG +"Override Load 1 " + url);
                // Any URL containing cancel anywhere finishes the activity and clears the WebView
                // cache. Returning true keeps that URL from loading.
                if (url.contains("cancel")) {
                    LogUtil.LogMe(TAG +"Cancel webview " + url);
                    finish();
                    mWebView.clearCache(true);
                    return true;
                }
                // Every other URL is loaded in this same WebView, so its onPageStarted checks
                // still run.
                view.loadUrl(url);
                return true;
            }
        });

        // getAuthServiceUrl is the fallback. If the endpoint lookup throws, the fallback is used
        // exactly as returned, without an added "?".
        String url = SystemUtil2.getAuthServiceUrl();
        try {
            url = EndpointsManager.getRequestUrlForAuthorize(LoginSdkSetup.getAppContext()) + "?";
        }catch (Exception e){
            LogUtil.LogMe(TAG +e.getMessage());
        }
        String policyId = "PolicyId=urn:ibm:security:authentication:asf:passAuth";
        String responseType = "response_type=code";
        String scope = "scope=openid";
        String redirectUri = "redirect_uri=com.att.cso.haloc.mkapp://code";
        String state = "state=" + SystemUtil2.generateRandomString10();
        String responseMode = "response_mode=fragment";
        String nonce = "nonce=" + SystemUtil2.generateRandomString10();
        // Produces, for example,
        // <authorize>?PolicyId=...&response_type=code&client_id=<id>&redirect_uri=...://code&scope=openid&state=<10
        // chars>&response_mode=fragment&nonce=<10 chars>. The client ID is inserted without
        // encoding, and this state is generated independently of the one in getRefreshToken.
        String urlConverted = url + policyId + "&" + responseType + "&" + "client_id=" + clientID + "&" + redirectUri + "&" + scope + "&" + state + "&" + responseMode + "&" + nonce;
        LogUtil.LogMe(TAG +urlConverted);

        // The body is a series of key=value pairs joined by "&" and starting with "&". Only make
        // and model are URL-encoded among the device fields.
        StringBuilder postBodyStringBuilder = new StringBuilder();
        String deviceMake = "deviceMake=" + SystemUtil2.urlEncode(DeviceMetadata.getManufacturer(), "UTF-8");
        String deviceModel = "deviceModel=" + SystemUtil2.urlEncode(DeviceMetadata.getModel(), "UTF-8");
        String deviceType = "deviceType=phone";
        String deviceIdentifier = "deviceIdentifier=" + DeviceMetadata.getDeviceIdentifier();
        String deviceOS = "deviceOS=Android";
        String deviceOSVersion = "deviceOSVersion=" + DeviceMetadata.getOsVersion();
        String pushToken = "pushToken=" + DeviceMetadata.getDeviceIdOrEmpty();
        String mkUUID = "mkUUID=" + IntentConstants.mkUUId;
        String mkVersion = "mkVersion=" + DeviceMetadata.getLibraryVersion();
        String mkSDKVersion = "mkSDKVersion=" + DeviceMetadata.getSdkVersion();
        String mkLanguage = "mkLanguage=" + SystemUtil2.getCCLanguage();
        String authProgressToken = "auth_progress_token=" + this.authProgressToken;

        postBodyStringBuilder.append("&" + deviceMake + "&" + deviceModel + "&");
        postBodyStringBuilder.append(deviceType + "&");
        postBodyStringBuilder.append(deviceIdentifier + "&");
        postBodyStringBuilder.append(deviceOS + "&");
        postBodyStringBuilder.append(deviceOSVersion + "&");
        postBodyStringBuilder.append(pushToken + "&");
        postBodyStringBuilder.append(mkUUID + "&");
        postBodyStringBuilder.append(mkVersion + "&");
        postBodyStringBuilder.append(mkSDKVersion + "&");
        postBodyStringBuilder.append(mkLanguage + "&");
        postBodyStringBuilder.append(authProgressToken);


        // Each shape header becomes an extra form field with a URL-encoded value, and entries with
        // a null key or value are skipped. HashMap iteration gives no fixed field order.
        if(shapeHeaders != null){
            for(Map.Entry<String, String> entry : shapeHeaders.entrySet()){
                String key = entry.getKey();
                String value = entry.getValue();

                if(key != null && value != null) {
                    LogUtil.LogMe(TAG +key +" = " + SystemUtil2.urlEncode(value, "UTF-8"));
                    postBodyStringBuilder.append("&").append(key).append("=").append(SystemUtil2.urlEncode(value, "UTF-8"));
                }
            }
        }

        // The trID field is appended only when trId is non-empty.
        if (!TextUtils.isEmpty(VariableKeeper.trId)){
            postBodyStringBuilder.append("&trID=").append(SystemUtil2.urlEncode(VariableKeeper.trId, "UTF-8"));
        }

        LogUtil.LogMe(TAG + postBodyStringBuilder);
        // The builder already starts with "&", so the body reads
        // &userID=u&password=p&deviceMake=...&auth_progress_token=....
        String postParams = "&userID=" + SystemUtil2.urlEncode(userID, "UTF-8") + "&password=" + SystemUtil2.urlEncode(password, "UTF-8") + postBodyStringBuilder;
        // getBytes uses the platform default charset, which is UTF-8 on Android.
        final byte[] postData = postParams.getBytes();

        // postUrl sends the bytes as a form POST body to the authorize URL.
        mWebView.postUrl(urlConverted, postData);
    }

    /**
     * Shows loadingDialog while progress is below 100 and dismisses it at 100. Both actions are
     * posted to the UI thread, and the dialog is not shown once the activity is finishing or is
     * already showing.
     */
    private class MyWebChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            try {
                if (loadingDialog != null) {
                    if (newProgress < 100) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (!isFinishing() && !loadingDialog.isShowing()) {
                                    loadingDialog.show();
                                }
                            }
                        });
                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                SystemUtil2.dismissDialog(LoginInterstitialWebActivity.this, loadingDialog);
                                LogUtil.LogMe(TAG + "onProgressChanged pb1 dismissed");
                            }
                        });

                    }
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Back first walks the WebView's history and only leaves the activity when there is no earlier
     * page.
     */
    @Override
    public void onBackPressed() {
        if(mWebView!=null){
            if(mWebView.canGoBack())
                mWebView.goBack();
            else
                super.onBackPressed();
        }else
            super.onBackPressed();
    }

    /**
     * Dismisses both dialogs before finishing. super.finish sits inside the same try, so it runs
     * only when both dismissals complete without throwing.
     */
    @Override
    public void finish() {

        try {
            if(mProgressDialog != null){
                SystemUtil2.dismissDialog(LoginInterstitialWebActivity.this, mProgressDialog);
                LogUtil.LogMe(TAG +"finish mProgressDialog dismissed");
            }

            if(loadingDialog != null){
                SystemUtil2.dismissDialog(LoginInterstitialWebActivity.this, loadingDialog);
                LogUtil.LogMe(TAG +"finish pb1 dismissed");
            }
            super.finish();
        }catch (Exception e){
            LogUtil.LogMe(TAG +"Error while finishing activity - " + e.getMessage());
        }
    }
}
