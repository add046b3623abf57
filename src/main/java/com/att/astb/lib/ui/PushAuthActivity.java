/*
 * Shows a consent screen for a push or SMS sign-in request and sends the user's Allow or Don't
 * Allow answer to the server. startPushActivity stores the context, payload, listener, headers and
 * push type in static fields, then launches the screen in a new task. onCreate, initUI and both
 * click handlers read those statics, so startPushActivity must run before the activity is created.
 * Allow checks the network and the expiry time, then calls pushAuthorize and hands off to the
 * success, failure or expiry screen, passing the same statics along. Don't Allow calls pushDecline
 * and moves to the decline screen whether that call succeeds or fails.
 */
package com.att.astb.lib.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.att.astb.lib.R;
import com.att.astb.lib.comm.util.beans.ErrorInfo;
import com.att.astb.lib.comm.util.beans.PushDataBean;
import com.att.astb.lib.comm.util.handler.AuthResultCallback;
import com.att.astb.lib.comm.util.handler.PushProcessListener;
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
import com.att.astb.lib.util.VariableKeeper;

import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

public class PushAuthActivity extends BaseActivity {

    private Button acceptBtn;
    private LinearLayout loadingView;
    /**
     * Set by startPushActivity. Used to build the localized resources and to start every follow-up
     * screen.
     */
    private static Context pushContext;
    private static final String TAG = "HaloCPushAuth: ";
    protected TextView declineBtn;
    /**
     * Request payload. onCreate, initUI and every callback dereference it, so it must be set
     * before the activity is created.
     */
    private static PushDataBean pushDataBean;
    /**
     * Receives the final status when the user presses back or confirms a non-600 error dialog. It
     * is also handed to each follow-up screen.
     */
    private static PushProcessListener listener;
    private static Map<String, String> shapeHeaders;
    /**
     * Stays PUSH until startPushActivity overwrites it. The value is sent in page tracking and
     * passed to each follow-up screen.
     */
    private static HaloCPushType haloCPushType = HaloCPushType.PUSH;

    private void configureBtnActions() {
        setActionForAccept();
        declineBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabled at once so repeated taps cannot send a second decline.
                // invokeDeclineCall re-enables it only when the network is missing.
                declineBtn.setEnabled(false);
                // Analytics are sent only when the MCID is non-empty. The same guard appears
                // before every tracking call in these screens.
                if (!"".equals(SSAFMetricsProvider.getInstance().getAdobe_MCID()))
                    SSAFMetricsProvider.getInstance().linkTracking("/halocsdk/virtual/login/agent/donotallowaccess", "Don't Allow",
                            "Body");
                invokeDeclineCall();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LogUtil.LogMe(TAG + "PushAuthActivity launched");
        // The layout must be set before initUI, because initUI looks up views in it. initUI must
        // run before configureBtnActions, which attaches listeners to the fields initUI assigns.
        setContentView(R.layout.halo_push_accept_decline);
        initUI();
        configureBtnActions();
        if (!"".equals(SSAFMetricsProvider.getInstance().getAdobe_MCID()))
            SSAFMetricsProvider.getInstance().pageTrackingAuthenticated("/halocsdk/virtual/login/agent/signinpermission", "Common Login Agent Sign In Permission Pg",
                    haloCPushType.getValue(), pushDataBean.getUserId(), "Native", pushDataBean.getUserType(), pushDataBean.getLang(), null);
        // Records that the consent screen was shown, as SDK_SUCCESS, keyed by the payload's
        // transaction id and auth request id.
        new ErrorLogger().sendErrorLog(PushAuthActivity.pushDataBean.getTrId(), "",
                "CONSENT_SCREEN_SHOWN", PushAuthActivity.pushDataBean.getUserId(),
                "", "", "SDK_SUCCESS", pushDataBean.getAuthReqId());
    }

    private void initUI() {
        SystemUtil2.loadLogoFromAssets((ImageView) findViewById(R.id.main_logo), VariableKeeper.logoName, this);
        acceptBtn = (Button) findViewById(R.id.accept_btn);
        loadingView = (LinearLayout) findViewById(R.id.spin_kit);
        declineBtn = (TextView) findViewById(R.id.decline_txt);
        // The locale comes from the payload language. If this returns null, none of the texts
        // below are set and the layout's own text stays.
        Resources resources = SystemUtil2.createLocalizedResources(pushContext, new Locale(pushDataBean.getLang()));
        ErrorInfo errorInfo = ErrorInfoHelper.getErrorInfo("5001");
        if (resources != null) {
            ((TextView) findViewById(R.id.push_content_body_one)).setText(resources.getText(R.string.push_accept_content_one));
            ((TextView) findViewById(R.id.push_content_body_two)).setText(resources.getText(R.string.push_accept_content_two));
            acceptBtn.setText(resources.getString(R.string.accept_btn));
            declineBtn.setText(resources.getString(R.string.decline_btn));

            //Check if context is present in the Push/SMS payload
            if (!TextUtils.isEmpty(pushDataBean.getContext()) && !pushDataBean.getContext().equals("context tbd")) {
                ((TextView) findViewById(R.id.push_header_title)).setText(pushDataBean.getContext());
                LogUtil.LogMe(TAG + "From Push/SMS payload" + " : " + pushDataBean.getContext());
            } else {
                //Look for JSON value
                if (!TextUtils.isEmpty(errorInfo.getErrorMessage())) {
                    ((TextView)
                            findViewById(R.id.push_header_title)).setText(errorInfo.getErrorMessage());
                    LogUtil.LogMe(TAG + "Push/SMS, From JSON" + " : " + errorInfo.getErrorMessage());
                }
            }
        }
    }

    public static void startPushActivity(Context context, PushDataBean pushData, PushProcessListener listener, HaloCPushType pushType,
                                         Map<String, String> headers) {
        PushAuthActivity.pushContext = context;
        PushAuthActivity.pushDataBean = pushData;
        PushAuthActivity.listener = listener;
        PushAuthActivity.shapeHeaders = headers;
        PushAuthActivity.haloCPushType = pushType;
        Intent intent = new Intent(pushContext, PushAuthActivity.class);
        // A new-task flag lets the launch work when the stored context is not an Activity, such as
        // an application or service context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        pushContext.startActivity(intent);
    }

    private void setActionForAccept() {
        acceptBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no network, code 600 is shown. The 600 dialog only dismisses itself, so the
                // buttons stay as they are and the user can tap again.
                if (!SystemUtil2.isNetworkAvailable2()) {
                    showErrorDialog(ErrorInfoHelper.getErrorText("600"), "600", null);
                    return;
                }
                LogUtil.LogMe(TAG + "Push Allow API call");
                // The spinner replaces the Accept button before the expiry check. On the expired
                // path the activity finishes instead of restoring the button.
                setLoadingBtnVisible();

                if (tokenExpired()) {
                    // An expired request goes to the expiry screen without any server call.
                    PushAuthNotificationExpireActivity.startActivity(pushContext, pushDataBean, listener, haloCPushType);
                    finish();
                } else invokeAuthorizeCall();
            }
        });
    }

    /**
     * True only when the expiry is strictly before now, both in epoch millis. Expiry 1000 with now
     * 1001 is expired, but equal values are not. getPushExp must hold a number, because parsing
     * anything else throws NumberFormatException.
     */
    private boolean tokenExpired() {
        Long pushExp = Long.valueOf(pushDataBean.getPushExp());
        long currentTime = System.currentTimeMillis();
        LogUtil.LogMe(TAG + "Push Expiry epoch timestamp in millis: " + pushExp);
        LogUtil.LogMe(TAG + "Push Current epoch timestamp in millis: " + currentTime);
        LogUtil.LogMe(TAG + "Push tokenExpired: " + (pushExp < currentTime));
        return (pushExp < currentTime) ? true : false;
    }

    private void invokeAuthorizeCall() {
        // Sends the authorize request to the payload's complete verification URI. The callback
        // decides which follow-up screen replaces this one.
        HaloCHttpProvider.pushAuthorize(pushDataBean.getVerificationUriComplete(), pushDataBean, new AuthResultCallback() {
            @Override
            public void onSuccess(String response) {
                LogUtil.LogMe(TAG + "(in activity)Allow success - " + response);
                if (!"".equals(SSAFMetricsProvider.getInstance().getAdobe_MCID()))
                    SSAFMetricsProvider.getInstance().eventTrackingNonLogin("formResponse", "Common_Login_Agent_AllowAccess_Submit",
                            "/halocsdk/virtual/login/agent/signinsuccess", "Allow", "Body", "0", 1);
                // Runs through runOnUiThread, so it works from whatever thread delivers the
                // callback.
                setAcceptBtnVisible();
                PushAuthSuccessActivity.startActivity(pushContext, pushDataBean, listener, haloCPushType);
                finish();
            }

            @Override
            public void onFailed(Object result) {
                String errorCode = "", errorDesc = "";
                try {
                    LogUtil.LogMe(TAG + "(in activity)Allow failure - " + result.toString());
                    // The failure result is parsed as JSON for "error_description" and "error". A
                    // non-JSON result throws here and leaves both strings empty.
                    JSONObject errorObj = new JSONObject(result.toString());
                    errorDesc = errorObj.optString("error_description");
                    errorCode = errorObj.optString("error");
                } catch (Exception ignored) {
                }
                // When no description was found, errorDesc becomes the string "500" and errorCode
                // becomes the message looked up for 500. Any "error" value parsed earlier is
                // overwritten. Example: a plain-text body ends with errorDesc "500".
                if (TextUtils.isEmpty(errorDesc)) {
                    errorDesc = "500";
                    errorCode = ErrorInfoHelper.getErrorMessage("500");
                }
                // Logs the failed Allow as SDK_FAILURE together with the parsed or fallback
                // description and code.
                new ErrorLogger().sendErrorLog(PushAuthActivity.pushDataBean.getTrId(), "",
                        "CONSENT_RESP_ALLOW", PushAuthActivity.pushDataBean.getUserId(),
                        errorDesc, errorCode, "SDK_FAILURE", pushDataBean.getAuthReqId());
                if (!"".equals(SSAFMetricsProvider.getInstance().getAdobe_MCID()))
                    SSAFMetricsProvider.getInstance().eventTrackingNonLogin("formResponse", "Common_Login_Agent_AllowAccess_Submit",
                            "/halocsdk/virtual/login/agent/signinfailure", "Allow", "Body", errorDesc, 0);
                setAcceptBtnVisible();
                // The failure screen and finish() replace this screen, so the restored buttons are
                // not reused.
                PushAuthFailureActivity.startActivity(pushContext, pushDataBean, listener, haloCPushType, errorDesc, errorCode);
                finish();
            }
        });
    }

    private void invokeDeclineCall() {
        LogUtil.LogMe(TAG + "Push Don't allow API call");

        //Need to verify the network state
        if (!SystemUtil2.isNetworkAvailable2()) {
            // The decline button must be re-enabled here, because its click handler disabled it
            // before calling this method.
            declineBtn.setEnabled(true);
            showErrorDialog(ErrorInfoHelper.getErrorText("600"), "600", null);
            return;
        }

        // Both outcomes lead to the decline screen. Only the logged status differs: SDK_SUCCESS on
        // success, SDK_FAILURE with the error on failure.
        HaloCHttpProvider.pushDecline(pushDataBean.getDenyUri(), pushDataBean, new AuthResultCallback() {
            @Override
            public void onSuccess(String response) {
                //Log the decline response as a success
                new ErrorLogger().sendErrorLog(PushAuthActivity.pushDataBean.getTrId(), "",
                        "CONSENT_RESP_DONT_ALLOW", PushAuthActivity.pushDataBean.getUserId(),
                        "", "", "SDK_SUCCESS", pushDataBean.getAuthReqId());
                invokeDeclineUI();
            }

            @Override
            public void onFailed(Object result) {
                String errorCode = "";
                String errorMessage = "";
                try {
                    LogUtil.LogMe(TAG + "(in activity)Decline failure - " + result.toString());
                    JSONObject errorObj = new JSONObject(result.toString());
                    errorMessage = errorObj.optString("error_description");
                    errorCode = errorObj.optString("error");
                } catch (Exception ignored) {
                }
                // Uses the same fallback as the Allow failure path: an empty description becomes
                // "500", and the code becomes the 500 message.
                if (TextUtils.isEmpty(errorMessage)) {
                    errorMessage = "500";
                    errorCode = ErrorInfoHelper.getErrorMessage("500");
                }
                new ErrorLogger().sendErrorLog(PushAuthActivity.pushDataBean.getTrId(), "",
                        "CONSENT_RESP_DONT_ALLOW", PushAuthActivity.pushDataBean.getUserId(),
                        errorMessage, errorCode, "SDK_FAILURE", pushDataBean.getAuthReqId());
                invokeDeclineUI();
            }
        });
    }

    private void invokeDeclineUI() {
        PushAuthDeclineActivity.startActivity(pushContext, pushDataBean, listener, haloCPushType);
        finish();
    }

    /**
     * While an authorize request is in flight, the spinner shows, Accept is hidden and Decline is
     * disabled, so the user cannot start a second request.
     */
    private void setLoadingBtnVisible() {
        try {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    declineBtn.setEnabled(false);
                    if (loadingView != null) loadingView.setVisibility(View.VISIBLE);
                    if (acceptBtn != null) acceptBtn.setVisibility(View.GONE);
                }
            });
        } catch (Exception ignored) {
        }
    }

    /**
     * Undoes setLoadingBtnVisible: Decline is enabled again, Accept is shown and the spinner is
     * hidden.
     */
    private void setAcceptBtnVisible() {
        try {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    declineBtn.setEnabled(true);
                    if (acceptBtn != null) acceptBtn.setVisibility(View.VISIBLE);
                    if (loadingView != null) loadingView.setVisibility(View.GONE);
                }
            });
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Pressing back reports FAILURE with action NONE and error 5003, then closes the base
        // activity.
        listener.onResponse(HaloCPushStatus.FAILURE, haloCPushType, HaloCPushAction.NONE, new SDKError("5003", ErrorInfoHelper.getErrorMessage("5003")));
        SystemUtil2.finishBaseActivity();
    }

    public void showErrorDialog(String errorDescription, final String errorCode, final HaloCPushAction halocPushAction) {
        // No dialog is shown once the activity is finishing.
        if (!isFinishing()) {
            final String msg = errorDescription;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    AlertDialog.Builder builder = new AlertDialog.Builder(PushAuthActivity.this, R.style.DialogStyle_Basic);
                    builder.setMessage(msg)
                            .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.dismiss();
                                    // Code 600 only dismisses the dialog, which leaves the screen
                                    // open for a retry. Any other code reports FAILURE with the
                                    // given action and closes the base activity.
                                    onWindowFocusChanged(true);
                                    if (!errorCode.equals("600")) {
                                        //callback
                                        listener.onResponse(HaloCPushStatus.FAILURE, haloCPushType,
                                                halocPushAction, new SDKError(errorCode, msg));
                                        SystemUtil2.finishBaseActivity();
                                    }
                                }
                            });
                    // errorDialog is not declared in this class, so it comes from BaseActivity.
                    errorDialog = builder.create();
                    // The dialog cannot be cancelled, so tapping OK is the only way to close it.
                    errorDialog.setCancelable(false);
                    errorDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    errorDialog.show();
                    // AlertDialog returns its buttons only after show(), so the button is colored
                    // after the dialog is shown.
                    Button button = errorDialog.getButton(AlertDialog.BUTTON_POSITIVE);
                    button.setTextColor(getColor(R.color.text_blue));
                }
            });
        }
    }
}
