/*
 * Shows a confirmation that a push authorization was accepted and passes the success back to the
 * caller's listener. startActivity stores the context, push data, listener and push type in static
 * fields and launches the activity, and onCreate and initUI read them, so it must be called first.
 * On creation the screen sends an authenticated success page-tracking event when the metrics MCID
 * is not empty, and always logs a CONSENT_RESP_ALLOW event. Tapping Continue and pressing back
 * both report SUCCESS with action ACCEPT and a null error, then close through
 * SystemUtil2.finishBaseActivity.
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
import com.att.astb.lib.ssaf.SSAFMetricsProvider;
import com.att.astb.lib.util.ErrorLogger;
import com.att.astb.lib.util.LogUtil;
import com.att.astb.lib.util.SystemUtil2;
import com.att.astb.lib.util.VariableKeeper;

import java.util.Locale;

public class PushAuthSuccessActivity extends BaseActivity {
    /**
     * Static handoff from startActivity; a later call overwrites these values for any instance
     * still open.
     */
    private static PushDataBean pushDataBean;
    private static PushProcessListener listener;
    private static Context pushContext;
    /**
     * Stays PUSH until startActivity supplies a type.
     */
    private static HaloCPushType haloCPushType = HaloCPushType.PUSH;
    private Button continueBtn;

    private static final String TAG = "HaloCPushAuth: ";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtil.LogMe(TAG + "PushAuthSuccessActivity launched");
        setContentView(R.layout.halo_push_accept_success);
        initUI();
        configureBtnActions();
        if (!"".equals(SSAFMetricsProvider.getInstance().getAdobe_MCID())) {
            SSAFMetricsProvider.getInstance().pageTrackingAuthenticated("/halocsdk/virtual/login/agent/signinsuccess", "Common Login Agent Sign In Success Pg", haloCPushType.getValue(), pushDataBean.getUserId(),
                    "Native", pushDataBean.getUserType(),pushDataBean.getLang(),null);
        }

        // Sent on every creation, whether or not metrics tracking is enabled.
        new ErrorLogger().sendErrorLog(pushDataBean.getTrId(), "","CONSENT_RESP_ALLOW", pushDataBean.getUserId(), "", "",
                "SDK_SUCCESS", pushDataBean.getAuthReqId());
    }

    private void initUI() {
        SystemUtil2.loadLogoFromAssets((ImageView) findViewById(R.id.main_logo), VariableKeeper.logoName, this);

        continueBtn = (Button) findViewById(R.id.continue_btn);

        // Texts use resources built for the push data's language; if none are returned, the
        // layout's default texts stay.
        Resources localizedResources = SystemUtil2.createLocalizedResources(pushContext, new Locale(pushDataBean.getLang()));
        if (localizedResources != null) {
            ((TextView) findViewById(R.id.push_header_title)).setText(localizedResources.getString(R.string.push_accept_success_title));
            ((TextView) findViewById(R.id.push_content_body_one)).setText(localizedResources.getText(R.string.push_accept_success_content));
            continueBtn.setText(localizedResources.getString(R.string.continue_btn));
        }
    }

    private void configureBtnActions() {
        continueBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!"".equals(SSAFMetricsProvider.getInstance().getAdobe_MCID())) {
                    SSAFMetricsProvider.getInstance().linkTracking("/virtual/nativeoverview", "Continue", "Body");

                }

                // The null error argument goes with SUCCESS; the failure screens pass an SDKError
                // here instead.
                listener.onResponse(HaloCPushStatus.SUCCESS, haloCPushType, HaloCPushAction.ACCEPT, null);
                SystemUtil2.finishBaseActivity();
            }
        });


    }

    /**
     * FLAG_ACTIVITY_NEW_TASK allows launching from a Context that is not an Activity, such as the
     * one stored here for localized resources.
     */
    public static void startActivity(Context context, PushDataBean inPushDataBean, PushProcessListener listenerIn, HaloCPushType pushTypeIn) {
        pushContext = context;
        pushDataBean = inPushDataBean;
        listener = listenerIn;
        haloCPushType = pushTypeIn;
        Intent intent = new Intent(context, PushAuthSuccessActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Same result as Continue, so leaving with back still counts as an accepted authorization.
        listener.onResponse(HaloCPushStatus.SUCCESS, haloCPushType, HaloCPushAction.ACCEPT, null);
        SystemUtil2.finishBaseActivity();
    }
}
