/*
 * Shows the confirmation screen after the user chose Don't Allow on the consent screen.
 * startActivity stores the caller's context, payload, listener and push type in static fields
 * before launching, and onCreate, initUI and the Done handler read them. Both Done and back report
 * FAILURE with action DECLINE and error 5004 to the listener, then close the base activity.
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

public class PushAuthDeclineActivity extends BaseActivity {

    private Button doneBtn;
    private static Context pushContext;
    private static final String TAG = "HaloCPushAuth: ";
    private static PushDataBean pushDataBean;
    private static PushProcessListener listener;
    /**
     * Stays PUSH until startActivity overwrites it. It is reported in page tracking and to the
     * listener.
     */
    private static HaloCPushType haloCPushType = HaloCPushType.PUSH;

    private void configureBtnActions() {
        doneBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!"".equals(SSAFMetricsProvider.getInstance().getAdobe_MCID()))
                    SSAFMetricsProvider.getInstance().linkTracking("/virtual/nativeoverview", "Done", "Body");
                // Declining still counts as a failed sign-in, so the listener gets FAILURE with
                // DECLINE and 5004.
                listener.onResponse(HaloCPushStatus.FAILURE, haloCPushType, HaloCPushAction.DECLINE, new SDKError("5004", ErrorInfoHelper.getErrorMessage("5004")));
                SystemUtil2.finishBaseActivity();
            }
        });
    }

    private void initUI() {
        SystemUtil2.loadLogoFromAssets((ImageView) findViewById(R.id.main_logo), VariableKeeper.logoName, this);
        doneBtn = (Button) findViewById(R.id.done_btn);

        // The locale comes from the payload language. If this returns null, the title, body and
        // button keep their layout text.
        Resources resources = SystemUtil2.createLocalizedResources(pushContext, new Locale(pushDataBean.getLang()));
        if (resources != null) {
            ((TextView) findViewById(R.id.push_header_title)).setText(resources.getString(R.string.push_decline_title));
            ((TextView) findViewById(R.id.push_content_body_one)).setText(resources.getText(R.string.push_decline_content));
            doneBtn.setText(resources.getString(R.string.done));
        }
    }

    public static void startActivity(Context context, PushDataBean pushData, PushProcessListener listener, HaloCPushType pushType) {
        PushAuthDeclineActivity.pushContext = context;
        PushAuthDeclineActivity.pushDataBean = pushData;
        PushAuthDeclineActivity.listener = listener;
        PushAuthDeclineActivity.haloCPushType = pushType;
        Intent intent = new Intent(pushContext, PushAuthDeclineActivity.class);
        // A new-task flag lets the launch work when the stored context is not an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        pushContext.startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Pressing back reports exactly what Done reports, so both exits give the listener the
        // same result.
        listener.onResponse(HaloCPushStatus.FAILURE, haloCPushType, HaloCPushAction.DECLINE, new SDKError("5004", ErrorInfoHelper.getErrorMessage("5004")));
        SystemUtil2.finishBaseActivity();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LogUtil.LogMe(TAG + "PushAuthDeclineActivity launched");
        // The layout must be set before initUI looks up its views, and initUI must assign doneBtn
        // before configureBtnActions attaches its listener.
        setContentView(R.layout.halo_push_decline);
        initUI();
        configureBtnActions();
        if (!"".equals(SSAFMetricsProvider.getInstance().getAdobe_MCID()))
            SSAFMetricsProvider.getInstance().pageTrackingAuthenticated("/halocsdk/virtual/login/agent/donotallowaccess", "Common Login Agent Do Not Allow Access Pg", haloCPushType.getValue(), pushDataBean.getUserId(),
                    "Native", pushDataBean.getUserType(), pushDataBean.getLang(), null);
    }
}
