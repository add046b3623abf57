/*
 * Shows a screen for a push authorization request when no saved user id is available, offering
 * sign in or cancel. startActivity stores the context, push data, listener, push type and
 * shapeSecurity in static fields, and onCreate closes the screen at once if the push data or
 * listener is missing. Sign in opens LoginActivity. A successful login saves the token, copies its
 * access and id tokens onto the push data and continues in PushAuthActivity with the same
 * listener. A failed login or a null token reports FAILURE with code 5003, while cancel and back
 * report FAILURE with action NONE and code 5004.
 */
package com.att.astb.lib.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.att.astb.lib.R;
import com.att.astb.lib.authentication.AuthenticationListener;
import com.att.astb.lib.comm.util.beans.PushDataBean;
import com.att.astb.lib.comm.util.beans.Token;
import com.att.astb.lib.comm.util.handler.PushProcessListener;
import com.att.astb.lib.comm.util.handler.ShapeSecurity;
import com.att.astb.lib.constants.AuthenticationMethod;
import com.att.astb.lib.constants.HaloCPushAction;
import com.att.astb.lib.constants.HaloCPushStatus;
import com.att.astb.lib.constants.HaloCPushType;
import com.att.astb.lib.exceptions.SDKError;
import com.att.astb.lib.sso.model.UserInfo;
import com.att.astb.lib.ssaf.SSAFMetricsProvider;
import com.att.astb.lib.util.ErrorInfoHelper;
import com.att.astb.lib.util.ErrorLogger;
import com.att.astb.lib.util.LogUtil;
import com.att.astb.lib.util.SystemUtil2;
import com.att.astb.lib.util.VariableKeeper;

import java.util.Locale;

public class PushAuthSavedIdActivity extends BaseActivity {
    private Button signInBtn;
    protected TextView cancelBtn;
    /**
     * Static, filled by startActivity and read by the instance the system later creates.
     */
    private static PushDataBean pushDataBean;
    private static PushProcessListener listener;
    private static Context pushContext;
    private static HaloCPushType haloCPushType = HaloCPushType.PUSH;

    private static final String TAG = "HaloCPushAuth: ";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtil.LogMe(TAG + "PushSavedIdActivity launched");
        // Returning before setContentView keeps initUI and the button handlers from reading a null
        // pushDataBean or listener.
        if (pushDataBean == null || listener == null) {
            finish();
            return;
        }
        setContentView(R.layout.halo_push_saved_id);
        initUI();
        configureBtnActions();
        // Uses unauthenticated page tracking with an empty third argument, unlike the other push
        // screens.
        if (!"".equals(SSAFMetricsProvider.getInstance().getAdobe_MCID())) {
            SSAFMetricsProvider.getInstance().pageTracking("/halocsdk/virtual/login/agent/savedidnotfound", "Common Login Agent Sign In Saved Id Not Found Pg","",pushDataBean.getLang());
        }

    }

    private void initUI() {
        SystemUtil2.loadLogoFromAssets((ImageView) findViewById(R.id.main_logo), VariableKeeper.logoName, this);

        signInBtn = (Button) findViewById(R.id.sign_in_btn);
        cancelBtn = (TextView) findViewById(R.id.cancel_txt);

        // Texts follow the push data's language; if no localized resources can be built, the
        // layout's own texts remain.
        Resources localizedResources = SystemUtil2.createLocalizedResources(pushContext, new Locale(pushDataBean.getLang()));
        if (localizedResources != null) {
            ((TextView) findViewById(R.id.push_header_title)).setText(localizedResources.getString(R.string.push_saved_id_title));
            ((TextView) findViewById(R.id.push_content_body_one)).setText(localizedResources.getText(R.string.push_saved_id_content));
            signInBtn.setText(localizedResources.getString(R.string.sign_in_btn));
            cancelBtn.setText(localizedResources.getString(R.string.cancel));
        }
    }

    private void configureBtnActions() {

        signInBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtil.LogMe(TAG + "No Saved Id. Invoke Login UI");
                invokeLoginUI();




                if (!"".equals(SSAFMetricsProvider.getInstance().getAdobe_MCID())) {
                    SSAFMetricsProvider.getInstance().linkTracking("/halocsdk/virtual/login", "Sign In", "Body");
                    // Records this screen as the previous page for the tracking done on the login
                    // screen.
                    SSAFMetricsProvider.getInstance().setPreviousPageUrl("/halocsdk/virtual/login/agent/savedidnotfound");


                }

            }
        });

        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!"".equals(SSAFMetricsProvider.getInstance().getAdobe_MCID())) {
                    SSAFMetricsProvider.getInstance().linkTracking("/virtual/nativeunauthenticatedoverviewsignin", "Cancel", "Body");

                }


                // Logs the cancel with an empty user id, then reports the same FAILURE, NONE and
                // 5004 result that onBackPressed gives.
                new ErrorLogger().sendErrorLog(pushDataBean.getTrId(), "","CUST_LOGIN_RESP_CANCEL", "", "", "",
                        "SDK_SUCCESS", pushDataBean.getAuthReqId());
                listener.onResponse(HaloCPushStatus.FAILURE, haloCPushType, HaloCPushAction.NONE, new SDKError("5004", ErrorInfoHelper.getErrorMessage("5004")));
                SystemUtil2.finishBaseActivity();
            }
        });

    }

    private void invokeLoginUI() {
        // The push data and shapeSecurity are passed to the login screen along with the flag
        // arguments, and the callbacks below decide how the push flow goes on.
        LoginActivity.startMe(PushAuthSavedIdActivity.this, new AuthenticationListener() {
            @Override
            public void onSuccess(Token token, Context context) {
                // Dismissing the login page


                if (context instanceof Activity && context != null) {
                    ((Activity) context).finish();
                }
                finish();
                if (token != null) {
                    LogUtil.LogMe(TAG + "Login success. Invoke Push activity.");
                    // The token is saved as the last login user id, in storage and in SSO as a
                    // USER token only when it has a non-empty user id and a non-null value;
                    // otherwise nothing is saved, but the flow still continues below.
                    if (!TextUtils.isEmpty(token.getUserId()) && token.getTokenValue() != null) {
                        SystemUtil2.saveLastLoginUserId(token.getUserId());
                        SystemUtil2.saveTokenToStorage(token, false);
                        SystemUtil2.saveTokenToSso(token, UserInfo.AuthType.USER);
                    }

                    // The push data carries the new access and id tokens into PushAuthActivity,
                    // which gets the same listener and push type so that the final result reaches
                    // the original caller.
                    pushDataBean.setAccessToken(token.getTokenValue());
                    pushDataBean.setIdToken(token.getId_token());

                    new ErrorLogger().sendErrorLog(pushDataBean.getTrId(), "","CUST_LOGIN_RESP_SUCCESS", pushDataBean.getUserId(), "", "", "SDK_SUCCESS", pushDataBean.getAuthReqId());

                    // Shape headers are built from the shapeSecurity supplied to startActivity.
                    PushAuthActivity.startPushActivity(pushContext, pushDataBean, listener, haloCPushType, SystemUtil2.getShapeHeaders(shapeSecurity));
                } else {
                    // This branch does not call finishBaseActivity; this screen was already closed
                    // by the finish call above.
                    LogUtil.LogMe(TAG + "Login token null. Push authorization cannot continue. Return failure.");
                    listener.onResponse(HaloCPushStatus.FAILURE, haloCPushType, HaloCPushAction.NONE, new SDKError("5003", ErrorInfoHelper.getErrorMessage("5003")));
                }

            }

            @Override
            public void onFailed(Object error, AuthenticationMethod authenticationMethod) {
                LogUtil.LogMe(TAG + "Login failed. Push authorization cannot continue. Return failure.");
                // Reports the same 5003 failure as a null token, then closes through
                // finishBaseActivity.
                listener.onResponse(HaloCPushStatus.FAILURE, haloCPushType, HaloCPushAction.NONE, new SDKError("5003", ErrorInfoHelper.getErrorMessage("5003")));
                SystemUtil2.finishBaseActivity();
            }
        }, true, false, false, false, false, false, false, null, true,pushDataBean,shapeSecurity);
    }

    /**
     * Must run before the activity is created, because onCreate finishes immediately when
     * pushDataBean or listener is null.
     */
    public static void startActivity(Context context, PushDataBean inPushDataBean, PushProcessListener listenerIn,
                                     HaloCPushType pushType, ShapeSecurity shapeSecurityIn) {
        pushContext = context;
        pushDataBean = inPushDataBean;
        listener = listenerIn;
        // Stored for both the login screen and the PushAuthActivity step that follows a successful
        // login.
        shapeSecurity = shapeSecurityIn;
        haloCPushType = pushType;
        Intent intent = new Intent(context, PushAuthSavedIdActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Gives the same result as the cancel button, but without the ErrorLogger cancel event.
        listener.onResponse(HaloCPushStatus.FAILURE, haloCPushType, HaloCPushAction.NONE, new SDKError("5004", ErrorInfoHelper.getErrorMessage("5004")));
        SystemUtil2.finishBaseActivity();
    }
}
