/*
 * Shows a screen telling the user a push authorization request has expired, then hands a failure
 * result back to the caller's listener. startActivity stores the context, push data, listener and
 * push type in static fields and launches the activity, and onCreate and initUI read those fields,
 * so startActivity has to run first. On creation the screen sends a page-tracking event when the
 * metrics MCID is not empty, and always logs a timeout-screen event through ErrorLogger. Tapping
 * OK and pressing back both report FAILURE with action ACCEPT and error code 5002, then close
 * through SystemUtil2.finishBaseActivity.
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
import com.att.astb.lib.util.ErrorLogger;
import com.att.astb.lib.util.LogUtil;
import com.att.astb.lib.util.SystemUtil2;
import com.att.astb.lib.util.VariableKeeper;

import java.util.Locale;

public class PushAuthNotificationExpireActivity extends BaseActivity {
    /**
     * Static so that startActivity can pass data to the instance the system creates; each
     * startActivity call overwrites these values for every instance.
     */
    private static PushDataBean pushDataBean;
    private static PushProcessListener listener;
    private static Context pushContext;
    /**
     * Stays PUSH until startActivity supplies a type.
     */
    private static HaloCPushType haloCPushType = HaloCPushType.PUSH;
    private Button okBtn;

    private static final String TAG = "HaloCPushAuth: ";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtil.LogMe(TAG + "PushAuthNotificationExpireActivity launched");
        setContentView(R.layout.halo_push_notification_expire);
        initUI();
        configureBtnActions();

        if (!"".equals(SSAFMetricsProvider.getInstance().getAdobe_MCID())) {
            SSAFMetricsProvider.getInstance().pageTrackingAuthenticated("/halocsdk/virtual/login/agent/signinfailure", "Common Login Agent Sign In Failure Pg", haloCPushType.getValue(), pushDataBean.getUserId(),
                    "Native", pushDataBean.getUserType(),pushDataBean.getLang(),null);
        }

        // Sent on every creation, whether or not metrics tracking is enabled.
        new ErrorLogger().sendErrorLog(pushDataBean.getTrId(), "","HALO_TIMEOUT_SCREEN_SHOWN", pushDataBean.getUserId(), "", "", "SDK_SUCCESS", pushDataBean.getAuthReqId());


    }

    private void initUI() {

        SystemUtil2.loadLogoFromAssets((ImageView) findViewById(R.id.main_logo), VariableKeeper.logoName, this);

        okBtn = (Button) findViewById(R.id.ok_btn);

        // Texts come from resources built for the push data's language through pushContext, not
        // from this activity's own locale; when none can be built, the layout's default texts stay
        // in place.
        Resources localizedResources = SystemUtil2.createLocalizedResources(pushContext, new Locale(pushDataBean.getLang()));
        if (localizedResources != null) {
            ((TextView) findViewById(R.id.push_expire_content_body)).setText(localizedResources.getText(R.string.push_notification_expire));
            okBtn.setText(localizedResources.getString(R.string.push_ok_btn));
        }
    }

    private void configureBtnActions() {
        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                if (!"".equals(SSAFMetricsProvider.getInstance().getAdobe_MCID())) {
                    SSAFMetricsProvider.getInstance().linkTracking("/virtual/nativeoverview", "OK", "Body");
                }


                // Gives the same result as onBackPressed, so the caller sees one outcome however
                // the user leaves the screen.
                listener.onResponse(HaloCPushStatus.FAILURE, haloCPushType, HaloCPushAction.ACCEPT, new SDKError("5002", ErrorInfoHelper.getErrorMessage("5002")));
                SystemUtil2.finishBaseActivity();
            }
        });

    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets the caller start this screen from a Context that is not an
     * Activity.
     */
    public static void startActivity(Context context, PushDataBean inPushDataBean, PushProcessListener listenerIn, HaloCPushType pushTypeIn) {
        pushContext = context;
        pushDataBean = inPushDataBean;
        listener = listenerIn;
        haloCPushType = pushTypeIn;
        Intent intent = new Intent(context, PushAuthNotificationExpireActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // The listener is told only after the base back handling has run.
        super.onBackPressed();
        listener.onResponse(HaloCPushStatus.FAILURE, haloCPushType, HaloCPushAction.ACCEPT, new SDKError("5002", ErrorInfoHelper.getErrorMessage("5002")));
        SystemUtil2.finishBaseActivity();
    }
}
