/*
 * Shows a registration page in a WebView and, when the page redirects to a URL carrying an
 * authorization code, exchanges that code for tokens and hands them to the SDK. onCreate reads the
 * page URL and extra request headers from the launching intent, configures the WebView and loads
 * the page. On each page start, a code URL goes through fetchToken to getRefreshToken, and the
 * cancel URL finishes the activity and records a tracking event. A failed exchange keeps a
 * transaction id for later requests and ends the login flow; finish dismisses any open dialogs.
 */
package com.att.astb.lib.ui;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.att.astb.lib.R;
import com.att.astb.lib.comm.util.beans.AuthenticationType;
import com.att.astb.lib.comm.util.beans.ResponseItemBean;
import com.att.astb.lib.comm.util.beans.Token;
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

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class AccountRegistrationWebActivity extends BaseActivity {
    private static final String TAG = "haloc";
    /**
     * Intent extra keys for the page to load and for a serialized header map that is passed along
     * with the token request.
     */
    public static final String REGISTRATION_URL = "registration_url";
    public static final String SHAPE_HEADERS = "shape_headers";
    WebView mWebView;
    private String registrationUrl = "";
    private Dialog mProgressDialog;
    /**
     * Shown while a page loads, driven by MyWebChromeClient; mProgressDialog is a separate dialog
     * shown during the code exchange.
     */
    private Dialog loadingDialog;
    private HashMap<String,String> shapeHeaders;
    private String charset = "UTF-8";
    /**
     * Resolved from the system the first time the cancel path needs it.
     */
    private SDKLIB_LANGUAGE language = null;
    private BaseActivity mActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Setup runs only on a fresh start; when the activity is recreated with saved state, no
        // layout is set and nothing is loaded.
        if (savedInstanceState == null) {

            // Without an app context nothing below can run, so an event is posted asking the base
            // activity to finish and setup stops here.
            if (LoginSdkSetup.getAppContext() == null) {
                EventBus.getDefault().post(new FinishBaseActivityEvent());
                return;
            }
            setContentView(R.layout.halo_error_webview_layout);
            mWebView = findViewById(R.id.error_view);
            loadingDialog = new Dialog(AccountRegistrationWebActivity.this, android.R.style.Theme_DeviceDefault_NoActionBar);
            loadingDialog.setContentView(R.layout.halo_loading_view);
            loadingDialog.setCancelable(false);
            mActivity = this;
            registrationUrl = getIntent().getStringExtra(REGISTRATION_URL);
            // The cast is unchecked; a missing extra leaves shapeHeaders null, and it is passed on
            // to the token request as is.
            shapeHeaders = (HashMap<String, String>) getIntent().getSerializableExtra(SHAPE_HEADERS);
            WebSettings webSettings = mWebView.getSettings();
            webSettings.setLoadsImagesAutomatically(true);
            webSettings.setSaveFormData(false);
            webSettings.setSupportZoom(false);
            webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
            webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
            // Content and file access are off, while JavaScript, DOM storage and automatic window
            // opening are on for the page's scripts.
            webSettings.setAllowContentAccess(false);
            webSettings.setAllowFileAccess(false);
            webSettings.setAllowFileAccessFromFileURLs(false);
            webSettings.setAllowUniversalAccessFromFileURLs(false);
            webSettings.setBuiltInZoomControls(true);
            webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
            webSettings.setDefaultTextEncodingName(charset);
            webSettings.setDomStorageEnabled(true);
            webSettings.setJavaScriptEnabled(true);
            SystemUtil2.setAttCookies();
            mWebView.setWebChromeClient(new AccountRegistrationWebActivity.MyWebChromeClient());
            mWebView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);
                    String decodeUrl;
                    try {
                        // The decoded URL is only logged, and both checks below use the raw URL; a
                        // malformed escape makes decode throw, which skips both branches.
                        decodeUrl = URLDecoder.decode(url, "UTF-8");

                        LogUtil.LogMe(TAG + "Override Load 3 " + decodeUrl);

                        // The code check runs first, so a cancel URL that also contains code=
                        // takes this path.
                        if (url.contains("code=")) {

                            // Loading stops and the view is hidden so the redirect target is not
                            // shown while the code is exchanged.
                            view.stopLoading();
                            view.setVisibility(View.INVISIBLE);
                            mProgressDialog = new Dialog(AccountRegistrationWebActivity.this, android.R.style.Theme_DeviceDefault_NoActionBar);
                            mProgressDialog.setContentView(R.layout.halo_loading_view);
                            mProgressDialog.setCancelable(false);
                            try {
                                mProgressDialog.show();
                            } catch (Exception e) {
                                LogUtil.LogMe(TAG + e.getMessage());
                            }

                            // The return value is ignored; the outcome arrives later through the
                            // token callbacks in getRefreshToken.
                            fetchToken(url, "#");

                        } else if (url.contains("https://registration.cancel.example/")) {
                            mWebView.stopLoading();
                            view.setVisibility(View.INVISIBLE);
                            // finish only schedules the close, so the language lookup and tracking
                            // call below still run.
                            finish();
                            if (language == null) {
                                language = SystemUtil2.getSdkLibLanguageFromSystem();
                            }
                            LogUtil.LogMe(TAG + "Cancel pressed on the Create one now ");
                            // Tracking is sent only when the metrics provider's MCID value is not
                            // empty.
                            if(!"".equals(SSAFMetricsProvider.getInstance().getAdobe_MCID())) {
                                SSAFMetricsProvider.getInstance().pageTracking("/halocsdk/virtual/login", "Common Login Pg", "",
                                        language.toString());
                            }
                        }
                    } catch (Exception e) {
                        LogUtil.LogMe(TAG + e.getMessage());
                    }
                    LogUtil.LogMe(TAG + "override url : " + url);
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    LogUtil.LogMe(TAG + "Override Load 2 " + url);
                }

                @Override
                public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                    LogUtil.LogMe("Error: " + description + " \n errorCode: " + errorCode + "\n  failingUrl: " + failingUrl);
                }
            });
            mWebView.loadUrl(registrationUrl);
        }
    }

    /**
     * Shows loadingDialog while progress is under 100 and dismisses it at 100; the isShowing and
     * isFinishing checks stop repeated progress calls from showing it twice or over a closing
     * activity.
     */
    private class MyWebChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int progress) {
            super.onProgressChanged(view, progress);
            try{
                if (loadingDialog != null) {
                    if (progress < 100) {
                        // Posted to the UI thread because dialogs must be shown from it.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if(!mActivity.isFinishing() && !loadingDialog.isShowing())
                                {
                                    loadingDialog.show();
                                }

                            }
                        });
                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                SystemUtil2.dismissDialog(mActivity,loadingDialog);
                            }
                        });
                    }
                }
            } catch (Exception e) { LogUtil.LogMe(TAG + e.getMessage());
            }
        }
    }
    /**
     * Logs every response parameter with the code value hidden, starts one token exchange for each
     * code parameter found, and always returns false.
     */
    private boolean fetchToken(String responseURL, String string) {
        List<ResponseItemBean> response = SystemUtil2.parseResponseParams(responseURL, string);
        for (ResponseItemBean responseBean : response) {
            LogUtil.LogMe("halocResponse Key : " + responseBean.getResponseKey());
            LogUtil.LogMe("halocResponse Value : " + ("code".equals(responseBean.getResponseKey()) ? "<redacted>" : responseBean.getResponseValue()));
            if ("code".equals(responseBean.getResponseKey())) {
                getRefreshToken(responseBean.getResponseValue());
            }
        }
        return false;
    }
    private void getRefreshToken(String iamCode) {
        // The request asks for code, ID token and access token response types with the openid,
        // profile and email scopes, plus a random state.
        ResponseType[] responseTypes = new ResponseType[]{ResponseType.ResponseType_CODE,
                ResponseType.ResponseType_ID_TOKEN,
                ResponseType.ResponseType_TOKEN
        };
        ScopeItem[] scopeItems = new ScopeItem[] {ScopeItem.ScopeItem_openid,
                ScopeItem.ScopeItem_profile,
                ScopeItem.ScopeItem_email
        };
        final String clientID = VariableKeeper.currentClientID;
        String state = SystemUtil2.generateRandomString10();
        String nonce = "";
        ClientAppInforBean clieantBean = new ClientAppInforBean(clientID, "",
                IntentConstants.redirectUri, state, "", "", responseTypes, scopeItems, nonce);
        // A transaction id kept by an earlier failed exchange in onTokenFailed is attached to this
        // request.
        if(!TextUtils.isEmpty(VariableKeeper.trId)) {
            SystemUtil2.addTrIdToRequest(clieantBean);
        }
        clieantBean.setRequestUrl(EndpointsManager.getRequestUrlForToken(LoginSdkSetup.getAppContext()));
        LoginSdkSetup.getOAuthContext().loadAccessTokenByCode(AccountRegistrationWebActivity.this, iamCode, clieantBean, new AccessTokenResponse() {

            @Override
            public void onTokenSuccess(AuthsvcResponse response) {
                // A failed ID token verification ends the flow without saving anything.
                JwtVerificationResult verfier = JwtClaimsVerifier.verifyIdToken(response.getId_token(), "", "", "", "", clientID);
                if (!verfier.isSuccess()) {
                    SystemUtil2.finishBaseActivity();
                    return;
                }

                LogUtil.LogMe("halocToken success");

                String access_token = response.getAccess_token();
                String refresh_token = response.getRefresh_token();
                Token token = new Token();
                token.setTokenValue(access_token);
                token.setRefresh_token(refresh_token);
                token.setKms(true);
                token.setClientID(clientID);

                token.setId_token(response.getId_token());
                // userId and realUser both come from getRealUser on the decoded payload, while
                // accessId is read separately.
                JSONObject jsonBody = SystemUtil2.decodeIdTokenPayload(response.getId_token());
                token.setUserId(SystemUtil2.getRealUser(jsonBody));
                token.setCTN(SystemUtil2.getCtnId(jsonBody));
                token.setAccessId(SystemUtil2.getUserIdFromJson(jsonBody));
                token.setRealUser(SystemUtil2.getRealUser(jsonBody));
                token.setScope(response.getScope());
                token.setToken_type(response.getToken_type());
                token.setExpires_in(response.getExpires_in());
                // Account type is chosen from the domain of the user id just set.
                token.setAccountType(AccountTypes.getAccountTypeByUserIdDomain(token.getUserId()));
                token.setAuthNType(AuthenticationType.USER);
                token.setAuthNMethod(AuthenticationMethod.ID_PWD);

               // The token goes to TokenUpdateTask with the USER type before saveTokenAndRespond
               // passes it on.
               new TokenUpdateTask(token, UserInfo.AuthType.USER).execute();
               SystemUtil2.saveTokenAndRespond(token);

            }

            @Override
            public void onTokenFailed(MyError errorMsg) {
                LogUtil.LogMe("halocToken failure");
                if(errorMsg != null && !TextUtils.isEmpty(errorMsg.getErrorMsg())) {
                    String errorMessage = errorMsg.getErrorMsg();
                    try {
                        // A JSON error body sets trId from its trid field, or to empty when that
                        // field is missing; non-JSON text leaves trId unchanged.
                        JSONObject jsonObject = new JSONObject(errorMessage);
                        VariableKeeper.trId = jsonObject.optString("trid", "");
                    } catch (Exception e) {
                       // ignore
                    }
                }

                // An empty trId is replaced by generateRandomString32, so the next token request,
                // at the trId check above, carries one.
                if (TextUtils.isEmpty(VariableKeeper.trId)) {
                    VariableKeeper.trId = SystemUtil2.generateRandomString32();
                }

                SystemUtil2.finishBaseActivity();
            }
        }, shapeHeaders);

    }

    /**
     * Both dialogs are dismissed before the activity closes so no dialog window outlives it.
     */
    @Override
    public void finish() {
        if (mProgressDialog != null) {
            SystemUtil2.dismissDialog(this,mProgressDialog);
        }
        if (loadingDialog != null) {
            SystemUtil2.dismissDialog(this,loadingDialog);
        }
        super.finish();
    }

    /**
     * Back steps through WebView history first and only leaves the activity when there is none.
     */
    @Override
    public void onBackPressed() {
        if (mWebView != null) {
            if (mWebView.canGoBack()) {
                mWebView.goBack();
            } else {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }
}
