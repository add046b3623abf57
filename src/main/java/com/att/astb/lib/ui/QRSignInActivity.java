/*
 * Shows a consent screen for a pending QR-code or push sign-in request and reports the user's
 * answer to a PushProcessListener. The static launcher stores the request bean, listener, push
 * type and security helper in static fields, and onCreate and every handler read them from there,
 * so startQRSignInActivity must run before the activity is created. Yes sends an authorize
 * request; for QR this happens only after device tokens are fetched. No sends a deny request, and
 * an expired request, an authorize failure or a deny result all end in QRSignInErrorActivity. "Use
 * a different user ID" opens a saved-ID or login screen whose token replaces the user on the
 * shared bean before the user answers.
 */
package com.att.astb.lib.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.att.astb.lib.R;
import com.att.astb.lib.authentication.AuthenticationListener;
import com.att.astb.lib.authentication.QrCodeAuth;
import com.att.astb.lib.comm.util.beans.ErrorInfo;
import com.att.astb.lib.comm.util.beans.PushDataBean;
import com.att.astb.lib.comm.util.beans.Token;
import com.att.astb.lib.comm.util.beans.userLogonInfo;
import com.att.astb.lib.comm.util.handler.AuthResultCallback;
import com.att.astb.lib.comm.util.handler.DeviceInfoCallback;
import com.att.astb.lib.comm.util.handler.PushProcessListener;
import com.att.astb.lib.comm.util.handler.ShapeSecurity;
import com.att.astb.lib.constants.AuthenticationMethod;
import com.att.astb.lib.constants.HaloCPushAction;
import com.att.astb.lib.constants.HaloCPushStatus;
import com.att.astb.lib.constants.HaloCPushType;
import com.att.astb.lib.exceptions.SDKError;
import com.att.astb.lib.ssaf.SSAFMetricsProvider;
import com.att.astb.lib.util.ErrorInfoHelper;
import com.att.astb.lib.util.ErrorLogger;
import com.att.astb.lib.util.HaloCHttpProvider;
import com.att.astb.lib.util.LogUtil;
import com.att.astb.lib.util.SystemUtil2;
import com.att.astb.lib.util.TokenFetcher;
import com.att.astb.lib.util.VariableKeeper;
import com.att.halox.common.beans.AccountTypes;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Part of the state is static and shared between the launcher and the instance, so a second launch
 * overwrites the request, listener and push type that an already open screen reads.
 */
public class QRSignInActivity extends BaseActivity {

    private static final String TAG = "HaloCQRCodeAuth: ";
    /**
     * The launcher's context, reused later as the context that starts QRSignInErrorActivity.
     */
    private static Context qrContext;
    /**
     * The request being answered; handlers write tokens and user fields into it before
     * authorizing, so it is mutable shared state rather than a read-only payload.
     */
    private static PushDataBean qrDataBean;
    /**
     * Receives the final status, push type, action and SDKError for the request.
     */
    private static PushProcessListener listener;
    /**
     * Chooses between QR and PUSH event names in every log call, and decides whether device tokens
     * are fetched before authorizing.
     */
    private static HaloCPushType haloCPushType;
    /**
     * Handed on unchanged to the login screens and to TokenFetcher.
     */
    private static ShapeSecurity shapeSecurity;

    private ImageView closeBtn;

    private LinearLayout btnLayout;
    private LinearLayout noBtn;
    private LinearLayout yesBtn;

    private ImageView yesImg;
    private TextView yesTxt;
    private ProgressBar progressBar;
    private ImageView noImg;
    private TextView noTxt;
    private ProgressBar progressBarNo;
    /**
     * Always this activity; the runOnUiThread lambdas use it to reach the window.
     */
    private Activity mActivity;
    private TextView useDiffId;
    private TextView headerTitleTxt;
    private TextView headerContentTxt;

    /**
     * Arguments go into static fields instead of intent extras, so onCreate finds them only if
     * this method ran first. FLAG_ACTIVITY_NEW_TASK lets the start succeed from a non-activity
     * context such as an application context.
     */
    public static void startQRSignInActivity(Context context, PushDataBean dataBean, PushProcessListener processListener, HaloCPushType pushType, ShapeSecurity shapeSecurity1) {
        qrContext = context;
        qrDataBean = dataBean;
        listener = processListener;
        shapeSecurity = shapeSecurity1;
        haloCPushType = pushType;
        Intent intent = new Intent(qrContext, QRSignInActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        qrContext.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        setContentView(R.layout.halo_qr_signin_request);
        initUI();
        // With no request there is nothing to answer, so the client gets a 5003 failure and the
        // base activity is finished instead of wiring the buttons.
        if (qrDataBean != null) {
            // The consent-shown event is logged before any button can be pressed, so it precedes
            // the authorize or deny events for the same request.
            submitToLogManager();
            configureBtnActions();
        } else {
            LogUtil.LogMe(TAG + "QR Data is null");
            returnFailureToClientApp("5003", "QR Data is null");
        }
    }

    /**
     * Static because it reads only static fields; QR gets QR_CONSENT_SCREEN_SHOWN and any other
     * push type gets PUSH_CONSENT_SCREEN_SHOWN, both with the bean's trId and auth request ID.
     */
    private static void submitToLogManager() {
        if(haloCPushType == HaloCPushType.QR) {
            new ErrorLogger().sendErrorLog(qrDataBean.getTrId(), "", "QR_CONSENT_SCREEN_SHOWN", qrDataBean.getUserId(), "", "", "SDK_SUCCESS", qrDataBean.getAuthReqId());
        } else {
            new ErrorLogger().sendErrorLog(qrDataBean.getTrId(), "", "PUSH_CONSENT_SCREEN_SHOWN", qrDataBean.getUserId(), "", "", "SDK_SUCCESS", qrDataBean.getAuthReqId());
        }
    }

    private void initUI() {
        closeBtn = findViewById(R.id.close_btn);

        btnLayout = findViewById(R.id.button_layout);

        noBtn = findViewById(R.id.no_btn);
        yesBtn = findViewById(R.id.yes_btn);

        yesImg = findViewById(R.id.yes_img);
        yesTxt = findViewById(R.id.yes_txt);
        progressBar = findViewById(R.id.progress_bar);
        noImg = findViewById(R.id.no_img);
        noTxt = findViewById(R.id.no_txt);
        progressBarNo = findViewById(R.id.progress_bar_no);

        useDiffId = findViewById(R.id.different_user_txt);
        headerTitleTxt = findViewById(R.id.qr_header_title);
        headerContentTxt = findViewById(R.id.qr_header_content);
        try {
            // The header title and the default body text come from error-info entry 5001; an empty
            // title or message leaves the layout's own text in place.
            ErrorInfo errorInfo = ErrorInfoHelper.getErrorInfo("5001");
            if (!TextUtils.isEmpty(errorInfo.getErrorTitle())) {
                headerTitleTxt.setText(errorInfo.getErrorTitle());
                headerTitleTxt.setContentDescription(errorInfo.getErrorTitle());
            }
            // The payload's context text is shown unless it is empty or the literal "context tbd",
            // in which case entry 5001's message is used instead.
            if (TextUtils.isEmpty(qrDataBean.getContext()) || qrDataBean.getContext().equals("context tbd")) {
                if (!TextUtils.isEmpty(errorInfo.getErrorMessage())) {
                    headerContentTxt.setText(errorInfo.getErrorMessage());
                    headerContentTxt.setContentDescription(errorInfo.getErrorMessage());
                    LogUtil.LogMe(TAG + " From JSON : " + errorInfo.getErrorMessage());
                }
            } else {
                headerContentTxt.setText(qrDataBean.getContext());
                headerContentTxt.setContentDescription(qrDataBean.getContext());
                LogUtil.LogMe(TAG + "From QR payload : " + qrDataBean.getContext());
            }
            // The displayed user ID has the dummy domain removed by the account-type helper, and
            // the same form is used again after a login in processTokenResponse.
            String userId = AccountTypes.removeDummyUserIdDomain(qrDataBean.getUserId());
            if (qrDataBean != null) {
                ((TextView) findViewById(R.id.user_sub_title)).setText(userId);
                ((TextView) findViewById(R.id.device_sub_title)).setText(qrDataBean.getDeviceOS());
            }
            // Only at a font scale of exactly 2.0 are the buttons restacked vertically with Yes
            // above No; every other scale keeps the layout's arrangement. Child 0 is taken as the
            // No layout and child 1 as the Yes layout.
            if (getResources().getConfiguration().fontScale == 2) {//Adjust button layout in case of 200% font
                View noLayout = btnLayout.getChildAt(0);
                View yesLayout = btnLayout.getChildAt(1);
                // Both children must be detached before they are re-added, because a view can have
                // only one parent.
                btnLayout.removeAllViews();

                // Each button gets full width plus a min_padding top margin so the stacked buttons
                // are spaced apart.
                LinearLayout.LayoutParams buttonLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                buttonLayoutParams.topMargin = (int) getResources().getDimension(R.dimen.min_padding);

                btnLayout.setOrientation(LinearLayout.VERTICAL);
                btnLayout.addView(yesLayout);
                btnLayout.addView(noLayout);

                noBtn.setLayoutParams(buttonLayoutParams);
                yesBtn.setLayoutParams(buttonLayoutParams);
            }
        } catch (Exception ex) {
        }
    }

    /**
     * Opens LoginActivity with the three link flags, the request bean and the security helper.
     * Success goes to processTokenResponse. A failure whose text equals CANCEL_LOGIN_FLOW,
     * ignoring case, ends the flow with 5003; any other failure leaves this screen open for the
     * user to answer.
     */
    private void invokeLoginUI(boolean showRegisterLink, boolean showForgotLink, boolean showStayLogggedin) {
        LoginActivity.startMe(this,new AuthenticationListener() {
            @Override
            public void onSuccess(Token token, Context context) {
                processTokenResponse(token, context);
            }

            @Override
            public void onFailed(Object error, AuthenticationMethod authMethod) {
                if(error.toString().equalsIgnoreCase("CANCEL_LOGIN_FLOW")){
                    returnFailureToClientApp("5003", "User dismissed the flow.");
                }
            }
        }, showRegisterLink, showForgotLink, showStayLogggedin, false, false, false, false, null, true, qrDataBean, shapeSecurity);
    }

    /**
     * Handles results the same way as invokeLoginUI, but goes through the saved-ID picker, which
     * is started from the application context.
     */
    private void invokeSavedIdUI() {
        LoginSavedSelectionActivity.startFromAppContext(new AuthenticationListener() {
            @Override
            public void onSuccess(Token token, Context context) {
                processTokenResponse(token, context);
            }

            @Override
            public void onFailed(Object error, AuthenticationMethod authMethod) {
                if(error.toString().equalsIgnoreCase("CANCEL_LOGIN_FLOW")){
                    returnFailureToClientApp("5003", "User dismissed the flow.");
                }
            }
        }, true, shapeSecurity);
    }

    /**
     * Adopts the newly signed-in user for this request. It saves the token in the background when
     * both the user ID and the token value are present, copies the user ID, access token and ID
     * token into the bean, marks a saved-ID success and updates the label. It then finishes the
     * context handed back by the login screen when that context is an Activity.
     */
    private void processTokenResponse(Token token, Context context) {
        try {
            if (token != null) {
                LogUtil.LogMe(TAG + "Login success. Display Logged in user!");
                if (!TextUtils.isEmpty(token.getUserId()) && token.getTokenValue() != null) {
                    new QrCodeAuth.TokenSaveTask(token).execute();
                }
                if (qrDataBean != null) {
                    qrDataBean.setUserId(token.getUserId());
                    qrDataBean.setSavedIdATSuccess(true);
                    qrDataBean.setAccessToken(token.getTokenValue());
                    qrDataBean.setIdToken(token.getId_token());
                    String userId = AccountTypes.removeDummyUserIdDomain(qrDataBean.getUserId());
                    // The label update is posted to the UI thread because the callback's thread is
                    // not fixed by this code.
                    runOnUiThread(() -> ((TextView) findViewById(R.id.user_sub_title)).setText(userId));
                    new ErrorLogger().sendErrorLog(qrDataBean.getTrId(), "", "CUST_LOGIN_RESP_SUCCESS", qrDataBean.getUserId(), "", "", "SDK_SUCCESS", qrDataBean.getAuthReqId());
                }
            }
            LogUtil.LogMe(TAG + "Finish Activity!");
            // Only an Activity context can be finished; a non-activity context is left alone
            // without error.
            if (context instanceof Activity) {
                LogUtil.LogMe(TAG + "Activity finished.");
                Activity activity = (Activity) context;
                activity.finish();
            }
        } catch (Exception e) {
            LogUtil.LogMe(TAG + "Error while finishing activity - " + e.getMessage());
        }
    }

    private void configureBtnActions() {
        closeBtn.setOnClickListener(v -> {
            // Metrics are sent only when the metrics visitor ID is non-empty; the same guard is
            // used throughout this class.
            if(!"".equals(SSAFMetricsProvider.getInstance().getAdobe_MCID())) {
                SSAFMetricsProvider.getInstance().linkTracking("/virtual/nativeoverview", "Close_x", "Body");
            }
            returnFailureToClientApp("5003", "User dismissed the flow.");
        });
        noBtn.setOnClickListener(v -> {
            LogUtil.LogMe(TAG + "QR - Clicked No");
            // The loading state is set before the request so the window ignores further touches
            // while the deny call runs.
            setLoadingBtnVisibleForDeny();
            // Passing true means the decline screen opens after the call whether the deny request
            // succeeds or fails.
            invokeDeclineCall(true);
            if(!"".equals(SSAFMetricsProvider.getInstance().getAdobe_MCID())) {
                SSAFMetricsProvider.getInstance().linkTracking("/halocsdk/virtual/login/signinrequestresponse", "No, don't allow", "Body");
            }
        });
        yesBtn.setOnClickListener(v -> {
            LogUtil.LogMe(TAG + "QR - Clicked Yes");
            setLoadingBtnVisible();
            // Expiry is checked on the device before any network call. An expired request logs
            // QR_EXPIRATION or PUSH_EXPIRATION with code 5002, opens the error screen with ACCEPT
            // and 5002, and closes this screen without authorizing.
            if (SystemUtil2.isExpired(qrDataBean.getPushExp())) {
                if(!"".equals(SSAFMetricsProvider.getInstance().getAdobe_MCID())) {
                    SSAFMetricsProvider.getInstance().eventTrackingNonLogin("formResponse", "Common_Login_SignInRequest_Authorize_Submit", "/halocsdk/virtual/login/signinrequestresponse", "Yes, it's me", "Body", "5002", 0);
                }
                if(haloCPushType == HaloCPushType.QR) {
                    new ErrorLogger().sendErrorLog(qrDataBean.getTrId(), "", "QR_EXPIRATION", qrDataBean.getUserId(), "5002", "QR code expired", "SDK_FAILURE", qrDataBean.getAuthReqId());
                } else {
                    new ErrorLogger().sendErrorLog(qrDataBean.getTrId(), "", "PUSH_EXPIRATION", qrDataBean.getUserId(), "5002", "QR code expired", "SDK_FAILURE", qrDataBean.getAuthReqId());
                }
                QRSignInErrorActivity.startQRSignInErrorActivity(qrContext, qrDataBean, listener, haloCPushType, HaloCPushAction.ACCEPT, "5002", "QR code expired");
                finish();
            } else {
                invokeAuthorizeCall();
            }
        });
        // The saved users for the current client ID decide which screen opens: more than one opens
        // the saved-ID picker, and zero or one opens the login form.
        useDiffId.setOnClickListener(v -> showSaveIdOrLogin(SystemUtil2.getUsersForClient(VariableKeeper.currentClientID), shapeSecurity));
    }

    /**
     * For QR, device tokens are fetched asynchronously and the request is sent from the callback.
     * Each token is set only when its key is in the map, and the ID token is cleared, so an ID
     * token stored by processTokenResponse is not sent. For push, both device tokens are cleared
     * and the request goes out at once.
     */
    private void invokeAuthorizeCall() {
        if(haloCPushType == HaloCPushType.QR) {
            TokenFetcher tokenFetcher = new TokenFetcher(VariableKeeper.currentClientID, "", true, new DeviceInfoCallback() {
                @Override
                public void onResponse(Map<String, JSONArray> deviceInfoMap) {
                    if (deviceInfoMap.containsKey("MSP_TOKEN")) {
                        qrDataBean.setMspToken(deviceInfoMap.get("MSP_TOKEN"));
                    }
                    if (deviceInfoMap.containsKey("EAPAKA_TOKEN")) {
                        qrDataBean.setEapToken(deviceInfoMap.get("EAPAKA_TOKEN"));
                    }
                    qrDataBean.setIdToken(null);
                    invokeAuthorizeRequest();
                }
            }, shapeSecurity);
            tokenFetcher.start();
        } else {
            qrDataBean.setMspToken(null);
            qrDataBean.setEapToken(null);
            invokeAuthorizeRequest();
        }
    }

    /**
     * Posts the bean to its complete verification URI. Success restores the Yes button, logs the
     * authorize event, reports SUCCESS with ACCEPT and an empty SDKError to the listener if one is
     * set, and finishes the base activity. Failure always opens the error screen with ACCEPT and
     * 5003 and finishes this screen.
     */
    private void invokeAuthorizeRequest() {
        HaloCHttpProvider.userAuthorize(qrDataBean.getVerificationUriComplete(), qrDataBean, new AuthResultCallback() {
            @Override
            public void onSuccess(String authorizeResponse) {
                LogUtil.LogMe(TAG + "(in activity) Authorize success - " + authorizeResponse);
                if(!"".equals(SSAFMetricsProvider.getInstance().getAdobe_MCID())) {
                    SSAFMetricsProvider.getInstance().eventTrackingNonLogin("formResponse", "Common_Login_SignInRequest_Authorize_Submit", "/virtual/nativeoverview", "Yes, it's me", "Body", "0", 1);
                }
                setAuthorizeBtnVisible();
                if(haloCPushType == HaloCPushType.QR) {
                    new ErrorLogger().sendErrorLog(qrDataBean.getTrId(), "", "QR_AUTHORIZE", qrDataBean.getUserId(), "", "", "SDK_SUCCESS", qrDataBean.getAuthReqId());
                } else {
                    new ErrorLogger().sendErrorLog(qrDataBean.getTrId(), "", "PUSH_AUTHORIZE", qrDataBean.getUserId(), "", "", "SDK_SUCCESS", qrDataBean.getAuthReqId());
                }
                if (listener != null) {
                    listener.onResponse(HaloCPushStatus.SUCCESS, haloCPushType, HaloCPushAction.ACCEPT, new SDKError("", ""));
                }
                SystemUtil2.finishBaseActivity();
            }

            @Override
            public void onFailed(Object error) {
                LogUtil.LogMe(TAG + "(in activity) Authorize failure - " + error.toString());
                String errorCode = "";
                String errorMsg = "";
                JSONObject result;
                try {
                    // errorCode is set to the text for 500 before parsing, so a non-JSON error
                    // such as plain "timeout" reaches the error screen with that text as its
                    // message. Note that errorCode is passed in the message position there.
                    errorCode = ErrorInfoHelper.getErrorText("500");
                    result = new JSONObject(error.toString());
                    errorMsg = result.optString("error_description");
                    // After a successful parse, the server's "error" field replaces the default,
                    // and optString yields an empty string when the field is missing.
                    errorCode = result.optString("error");
                } catch (Exception e) {
                    setAuthorizeBtnVisible();
                    QRSignInErrorActivity.startQRSignInErrorActivity(qrContext, qrDataBean, listener, haloCPushType, HaloCPushAction.ACCEPT, "5003", errorCode);
                    finish();
                    return;
                }
                try {
                    // The failure log uses the trid from the server response rather than the
                    // bean's trId, with an empty string when the field is absent.
                    String trId = result.optString("trid", "");
                    if(haloCPushType == HaloCPushType.QR) {
                        new ErrorLogger().sendErrorLog(trId, "", "QR_AUTHORIZE", qrDataBean.getUserId(), errorMsg, errorCode, "SDK_FAILURE", qrDataBean.getAuthReqId());
                    } else {
                        new ErrorLogger().sendErrorLog(trId, "", "PUSH_AUTHORIZE", qrDataBean.getUserId(), errorMsg, errorCode, "SDK_FAILURE", qrDataBean.getAuthReqId());
                    }
                    if(!"".equals(SSAFMetricsProvider.getInstance().getAdobe_MCID())) {
                        SSAFMetricsProvider.getInstance().eventTrackingNonLogin("formResponse", "Common_Login_SignInRequest_Authorize_Submit", "/halocsdk/virtual/login/signinrequestresponse", "Yes, it's me", "Body", errorMsg, 0);
                    }
                } catch (Exception e) {

                }
                // The Yes button is restored before the error screen opens, and this screen then
                // finishes.
                setAuthorizeBtnVisible();
                QRSignInErrorActivity.startQRSignInErrorActivity(qrContext, qrDataBean, listener, haloCPushType, HaloCPushAction.ACCEPT, "5003", errorCode);
                finish();
            }
        });
    }

    /**
     * Sends the deny request to the bean's deny URI. Success and failure each log a deny event,
     * and when shouldInvokeErrorUI is true each opens the decline screen.
     */
    private void invokeDeclineCall(boolean shouldInvokeErrorUI) {
        HaloCHttpProvider.userDeny(qrDataBean.getDenyUri(), qrDataBean, new AuthResultCallback() {
            @Override
            public void onSuccess(String result) {
                LogUtil.LogMe(TAG + "(in activity) Decline Success!");
                if(haloCPushType == HaloCPushType.QR) {
                    new ErrorLogger().sendErrorLog(qrDataBean.getTrId(), "", "QR_DENY", qrDataBean.getUserId(), "", "", "SDK_SUCCESS", qrDataBean.getAuthReqId());
                } else {
                    new ErrorLogger().sendErrorLog(qrDataBean.getTrId(), "", "PUSH_DENY", qrDataBean.getUserId(), "", "", "SDK_SUCCESS", qrDataBean.getAuthReqId());
                }
                if (shouldInvokeErrorUI) {
                    invokeDeclineUI();
                    finish();
                }
            }

            @Override
            public void onFailed(Object errorResponse) {
                LogUtil.LogMe(TAG + "(in activity) Decline failure - " + errorResponse.toString());
                String errCode = "", trId = "", errMsg = null;
                try {
                    // Defaults used when the response is not JSON: the message stays "500", the
                    // code is the error text for 500, and trId stays empty. A parsed response
                    // overwrites all three from error_description, error and trid.
                    errMsg = "500";
                    errCode = ErrorInfoHelper.getErrorText("500");
                    JSONObject result = new JSONObject(errorResponse.toString());
                    errMsg = result.optString("error_description");
                    errCode = result.optString("error");
                    trId = result.optString("trid", "");
                } catch (Exception e) {

                }
                if(haloCPushType == HaloCPushType.QR) {
                    new ErrorLogger().sendErrorLog(trId, "", "QR_DENY", qrDataBean.getUserId(), errMsg, errCode, "SDK_FAILURE", qrDataBean.getAuthReqId());
                } else {
                    new ErrorLogger().sendErrorLog(trId, "", "PUSH_DENY", qrDataBean.getUserId(), errMsg, errCode, "SDK_FAILURE", qrDataBean.getAuthReqId());
                }
                if (shouldInvokeErrorUI) {
                    invokeDeclineUI();
                    finish();
                }
            }
        });
    }

    /**
     * The decline is reported through QRSignInErrorActivity with DECLINE and code 5004, not
     * directly to the listener. The No button is restored before this screen finishes.
     */
    private void invokeDeclineUI() {
        QRSignInErrorActivity.startQRSignInErrorActivity(qrContext, qrDataBean, listener, haloCPushType, HaloCPushAction.DECLINE, "5004", "User declined SignIn request");
        setDenyBtnVisible();
        finish();
    }

    /**
     * Blocks all touches on the window and swaps the Yes icon and text for a spinner, so neither a
     * second tap nor No can start another request while this one runs.
     */
    private void setLoadingBtnVisible() {
        try {
            runOnUiThread(() -> {
                mActivity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                yesBtn.setEnabled(false);
                yesImg.setVisibility(View.GONE);
                yesTxt.setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);
            });
        } catch (Exception e) {
        }
    }

    /**
     * Puts the Yes icon and text back and hides the spinner; it is posted to the UI thread because
     * the authorize callbacks may call it from elsewhere.
     */
    private void setAuthorizeBtnVisible() {
        try {
            runOnUiThread(() -> {
                yesBtn.setEnabled(true);
                yesImg.setVisibility(View.VISIBLE);
                yesTxt.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
            });
        } catch (Exception e) {
        }
    }

    /**
     * Same as setLoadingBtnVisible, but for the No button and its own spinner.
     */
    private void setLoadingBtnVisibleForDeny() {
        try {
            runOnUiThread(() -> {
                mActivity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                noBtn.setEnabled(false);
                noImg.setVisibility(View.GONE);
                noTxt.setVisibility(View.GONE);
                progressBarNo.setVisibility(View.VISIBLE);
            });
        } catch (Exception e) {
        }
    }

    /**
     * Reverses setLoadingBtnVisibleForDeny's changes to the No button's content.
     */
    private void setDenyBtnVisible() {
        try {
            runOnUiThread(() -> {
                noBtn.setEnabled(true);
                noImg.setVisibility(View.VISIBLE);
                noTxt.setVisibility(View.VISIBLE);
                progressBarNo.setVisibility(View.GONE);
            });
        } catch (Exception e) {
        }
    }

    /**
     * Back is treated like the close button: the client receives 5003 "User dismissed the flow."
     * after the default back handling.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        returnFailureToClientApp("5003", "User dismissed the flow.");
    }

    /**
     * Reports FAILURE with DECLINE and then finishes the base activity; listener has to be
     * non-null here because it is called without a check.
     */
    private void returnDeclineToClientApp() {
        listener.onResponse(HaloCPushStatus.FAILURE, haloCPushType, HaloCPushAction.DECLINE, new SDKError("", "User declined SignIn request!"));
        SystemUtil2.finishBaseActivity();
    }

    /**
     * Public so the flow can be ended from outside. It reports FAILURE with action NONE and the
     * given code and message only when a listener is set, but always finishes the base activity.
     */
    public void returnFailureToClientApp(String errCode, String errMsg) {
        if (listener != null) {
            listener.onResponse(HaloCPushStatus.FAILURE, haloCPushType, HaloCPushAction.NONE, new SDKError(errCode, errMsg));
        }
        SystemUtil2.finishBaseActivity();
    }

    /**
     * Each branch tracks a link event for its own page and sets the sign-in request page as the
     * previous page before opening its screen.
     */
    private void showSaveIdOrLogin(ArrayList<userLogonInfo> userLogonInfoArrayList, ShapeSecurity shapeSecurity) {
        if (userLogonInfoArrayList.size() > 1) {
            if(!"".equals(SSAFMetricsProvider.getInstance().getAdobe_MCID())) {
                SSAFMetricsProvider.getInstance().linkTracking("/halocsdk/virtual/login/multipleids", "Use a different user ID", "Body");
                SSAFMetricsProvider.getInstance().setPreviousPageUrl("/halocsdk/virtual/login/signinrequest");
            }
            invokeSavedIdUI();
        } else {
            if(!"".equals(SSAFMetricsProvider.getInstance().getAdobe_MCID())) {
                SSAFMetricsProvider.getInstance().linkTracking("/halocsdk/virtual/login", "Use a different user ID", "Body");
                SSAFMetricsProvider.getInstance().setPreviousPageUrl("/halocsdk/virtual/login/signinrequest");
            }
            // The login form opens with the register link shown and the forgot and stay-logged-in
            // options hidden.
            invokeLoginUI(true, false, false);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A page view is tracked on every resume, including the return from a login screen, when a
        // metrics ID is set and a request exists.
        if (!"".equals(SSAFMetricsProvider.getInstance().getAdobe_MCID()) && qrDataBean != null) {
            SSAFMetricsProvider.getInstance().pageTrackingAuthenticated("/halocsdk/virtual/login/signinrequest", "Common Login Sign In Request Pg", haloCPushType.getValue(), qrDataBean.getUserId(), "Native", qrDataBean.getUserType(), qrDataBean.getLang(), null);
        }
    }
}
