/*
 * Shows a failure screen after the authorize call for a push or SMS sign-in request fails.
 * startActivity stores the context, payload, listener, push type, error code and error description
 * in static fields, then launches the screen in a new task. onCreate fills localized title, body
 * and button text from the payload language and records a page view. OK reports FAILURE with
 * action ACCEPT and error 5003, while back reports action NONE with the same error; each then
 * closes the base activity.
 */
package com.att.astb.lib.ui;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.att.astb.lib.R;
import com.att.astb.lib.comm.util.beans.PushDataBean;
import com.att.astb.lib.comm.util.handler.PushProcessListener;
import com.att.astb.lib.constants.HaloCPushAction;
import com.att.astb.lib.constants.HaloCPushStatus;
import com.att.astb.lib.constants.HaloCPushType;
import com.att.astb.lib.exceptions.SDKError;
import com.att.astb.lib.ssaf.SSAFMetricsProvider;
import com.att.astb.lib.util.ErrorInfoHelper;
import com.att.astb.lib.util.LogUtil;
import com.att.astb.lib.util.SystemUtil2;
import com.att.astb.lib.util.VariableKeeper;

import java.util.Locale;

public class PushAuthFailureActivity extends BaseActivity {

    private Button okBtn;
    private static Context pushContext;
    private static final String TAG = "HaloCPushAuth: ";
    private static PushDataBean pushDataBean;
    private static PushProcessListener listener;
    private static HaloCPushType haloCPushType = HaloCPushType.PUSH;
    /**
     * Set by startActivity from the authorize failure callback.
     */
    private static String errorCode, errorDesc;

    private void configureBtnActions() {
        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!"".equals(SSAFMetricsProvider.getInstance().getAdobe_MCID()))
                    SSAFMetricsProvider.getInstance().linkTracking("/virtual/nativeoverview", "OK", "Body");
                // The action is ACCEPT because this screen follows a failed Allow attempt, and the
                // error code is 5003.
                listener.onResponse(HaloCPushStatus.FAILURE, haloCPushType, HaloCPushAction.ACCEPT, new SDKError("5003", ErrorInfoHelper.getErrorMessage("5003")));
                SystemUtil2.finishBaseActivity();
            }
        });
    }

    private void initUI() {
        SystemUtil2.loadLogoFromAssets((ImageView) findViewById(R.id.main_logo), VariableKeeper.logoName, this);
        okBtn = (Button) findViewById(R.id.ok_btn);

        // The locale comes from the payload language. If this returns null, the layout's own texts
        // stay.
        Resources resources = SystemUtil2.createLocalizedResources(pushContext, new Locale(pushDataBean.getLang()));
        if (resources != null) {
            ((TextView) findViewById(R.id.push_header_title)).setText(resources.getString(R.string.push_accept_failure_title));
            ((TextView) findViewById(R.id.push_content_body_one)).setText(resources.getText(R.string.push_accept_failure_content));
            okBtn.setText(resources.getString(R.string.push_ok_btn));
        }
    }

    public static void startActivity(Context context, PushDataBean pushData, PushProcessListener listener, HaloCPushType pushType
            , String errorCode, String errorDesc) {
        PushAuthFailureActivity.pushContext = context;
        PushAuthFailureActivity.pushDataBean = pushData;
        PushAuthFailureActivity.listener = listener;
        PushAuthFailureActivity.haloCPushType = pushType;
        PushAuthFailureActivity.errorCode = errorCode;
        PushAuthFailureActivity.errorDesc = errorDesc;
        Intent intent = new Intent(pushContext, PushAuthFailureActivity.class);
        // A new-task flag lets the launch work when the stored context is not an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        pushContext.startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Unlike OK, back reports action NONE, though it sends the same 5003 error.
        listener.onResponse(HaloCPushStatus.FAILURE, haloCPushType, HaloCPushAction.NONE, new SDKError("5003", ErrorInfoHelper.getErrorMessage("5003")));
        SystemUtil2.finishBaseActivity();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LogUtil.LogMe(TAG + "PushAuthFailureActivity launched");
        // The layout must be set before initUI looks up its views, and initUI must assign okBtn
        // before configureBtnActions uses it.
        setContentView(R.layout.halo_push_accept_failure);
        initUI();
        configureBtnActions();
        if (!"".equals(SSAFMetricsProvider.getInstance().getAdobe_MCID()))
            SSAFMetricsProvider.getInstance().pageTrackingAuthenticated("/halocsdk/virtual/login/agent/signinfailure", "Common Login Agent Sign In Failure Pg", haloCPushType.getValue(), pushDataBean.getUserId(),
                    "Native", pushDataBean.getUserType(), pushDataBean.getLang(), null);
    }
}
