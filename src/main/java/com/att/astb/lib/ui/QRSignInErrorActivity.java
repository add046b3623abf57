package com.att.astb.lib.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import com.att.astb.lib.util.LogUtil;
import com.att.astb.lib.util.SystemUtil2;
import com.att.astb.lib.util.VariableKeeper;

/**
 * Tells the user that a QR sign-in request failed (expired, refused or declined). Leaving the
 * screen, by its button or by back, reports the failure with its code and message to the listener.
 */
public class QRSignInErrorActivity extends BaseActivity {

    private static final String TAG = "HaloCQRSignIn: ";
    private static PushDataBean qrDataBean;
    private static PushProcessListener listener;
    private static HaloCPushType haloCPushType = HaloCPushType.QR;
    private static HaloCPushAction haloCPushAction = HaloCPushAction.NONE;
    private static String errorCode, errorMessage;

    public static void startQRSignInErrorActivity(Context context, PushDataBean qrData, PushProcessListener processListener,
                                                  HaloCPushType pushType, HaloCPushAction pushAction, String code, String message) {
        qrDataBean = qrData;
        listener = processListener;
        haloCPushType = pushType;
        haloCPushAction = pushAction;
        errorCode = code;
        errorMessage = message;
        Intent intent = new Intent(context, QRSignInErrorActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private void report() {
        if (listener != null) {
            listener.onResponse(HaloCPushStatus.FAILURE, haloCPushType, haloCPushAction, new SDKError(errorCode, errorMessage));
        }
        SystemUtil2.finishBaseActivity();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        report();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtil.LogMe(TAG + "QRSignInErrorActivity launched for " + errorCode);
        setContentView(R.layout.halo_push_accept_failure);
        SystemUtil2.loadLogoFromAssets((ImageView) findViewById(R.id.main_logo), VariableKeeper.logoName, this);
        ((TextView) findViewById(R.id.push_header_title)).setText(R.string.push_accept_failure_title);
        ((TextView) findViewById(R.id.push_content_body_one)).setText(errorMessage);
        Button okBtn = (Button) findViewById(R.id.ok_btn);
        okBtn.setText(R.string.push_ok_btn);
        okBtn.setOnClickListener(v -> report());
    }
}
