/*
 * Screen shown after sign-in that asks the user to turn on biometric login. onCreate reads the
 * savePassword and userId extras, picks a metrics destination URL from the VariableKeeper flow
 * flags, and wires the enable and skip buttons. Enabling goes straight to the BiometricAuth prompt
 * when savePassword is true; otherwise a confirmation modal comes first, and its Got it button
 * sets both save flags before prompting. Success records ACCECPTED and skip records DECLINED, and
 * both end through dismissActivity, which returns isRefreshTokenNeeded to the caller. Metrics
 * calls run only when the MCID is non-empty.
 */
package com.att.astb.lib.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.biometric.BiometricPrompt;

import com.att.astb.lib.R;
import com.att.astb.lib.constants.SDKLIB_LANGUAGE;
import com.att.astb.lib.login.biometric.BiometricResult;
import com.att.astb.lib.login.biometric.BiometricAuth;
import com.att.astb.lib.login.LoginSdkSetup;
import com.att.astb.lib.ssaf.SSAFMetricsProvider;
import com.att.astb.lib.util.VariableKeeper;
import com.att.astb.lib.util.SystemUtil2;
import com.att.halox.common.beans.AccountTypes;

import org.greenrobot.eventbus.EventBus;

public class BiometricRegistrationActivity extends BaseActivity {
    private LinearLayout biometricRootView;
    /**
     * dialog holds the confirmation modal so finish can dismiss it; mActivity is set to this in
     * onCreate and serves as the modal's context.
     */
    Dialog dialog; Activity mActivity;
    /**
     * savePassword comes from the intent extra and is unboxed in the enable handler;
     * isSavePasswordEnabled turns true only through the modal's Got it button, and
     * isRefreshTokenNeeded follows it on success.
     */
    private Boolean isSavePasswordEnabled = false, isRefreshTokenNeeded = false, savePassword;
    private String linkDestinationUrl;
    private String userId, adobeAccountType;
    /**
     * Stays null until onCreate fills it from the system language; the page-tracking calls read it
     * through toString.
     */
    private SDKLIB_LANGUAGE language = null;

    private void ConfigureUI() {
        biometricRootView = findViewById(R.id.biometric_root_view);
        Button enableTouchId = findViewById(R.id.enable_touch_id);
        TextView skipTouchId = findViewById(R.id.skip);
        TextView bio_reg_subtitle1 = findViewById(R.id.bio_reg_text);
        if (bio_reg_subtitle1 != null) {
            // The subtitle wraps the app name from VariableKeeper between two string resources,
            // giving "<text1> MyApp <text2>".
            bio_reg_subtitle1.setText(getString(R.string.subtitle_biometric_text1) + " " + VariableKeeper.appName + " " + getString(R.string.subtitle_biometric_text2));
        }

        enableTouchId.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // True means saving was already chosen, so the prompt shows at once; false routes
                // through the explanatory modal first.
                if(savePassword){
                    if(!("").equals(SSAFMetricsProvider.getInstance().getAdobe_MCID()))
                        SSAFMetricsProvider.getInstance().eventTrackingNonLogin("formResponse", "Common_Login_EnableBiometric_Submit", linkDestinationUrl, "Enable biometrics", "Body", "0", 1);
                showBiometricForRegistration();
                }else {
                    if (!("").equals(SSAFMetricsProvider.getInstance().getAdobe_MCID())) {
                        SSAFMetricsProvider.getInstance().linkTracking("/halocsdk/virtual/login/enablebiometric/confirm/modal", "Enable Biometrics", "Body");
                    }
                    showTouchIdDialog();
                }
            }
        });
        skipTouchId.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!("").equals(SSAFMetricsProvider.getInstance().getAdobe_MCID())){
                    SSAFMetricsProvider.getInstance().linkTracking(linkDestinationUrl, "Skip", "Body");
                }
                doSkip();
            }
        });
    }


    /**
     * The caller reads the isRefreshTokenNeeded extra from the result; the finish override also
     * closes the modal if it is open.
     */
    private void dismissActivity(int result) {
        Intent resultIntent = new Intent();
        resultIntent.putExtra("isRefreshTokenNeeded", isRefreshTokenNeeded);
        setResult(result, resultIntent);
        finish();
    }

    private void doSkip() {
        // The declined status is stored before the screen closes with RESULT_CANCELED.
        BiometricAuth.setStatus(BiometricResult.DECLINED, this);
        dismissActivity(Activity.RESULT_CANCELED);
    }
    private void showBiometricForRegistration() {

        // Only success acts here; an error leaves the screen open with both buttons still usable.
        BiometricAuth.authenticate(this, new BiometricAuth.AuthCallback() {
            @Override
            public void onAuthenticationError(int errorCode, CharSequence errString) {
            }

            @Override
            public void onAuthenticationSuccessful(BiometricPrompt.AuthenticationResult result) {
                BiometricAuth.setStatus(BiometricResult.ACCECPTED, BiometricRegistrationActivity.this);
                // With the savePassword extra true and no modal, isSavePasswordEnabled stays
                // false, so the result carries isRefreshTokenNeeded false.
                if (isSavePasswordEnabled) {
                    isRefreshTokenNeeded = true;
                }
                dismissActivity(Activity.RESULT_OK);
            }
        });
    }
    private void showTouchIdDialog() {
        if(!("").equals(SSAFMetricsProvider.getInstance().getAdobe_MCID())){
            SSAFMetricsProvider.getInstance().pageTrackingAuthenticated("/halocsdk/virtual/login/enablebiometric/confirm/modal", "Common Login Enable Biometric Confirm Modal Pg", "", userId, "", adobeAccountType, language.toString(),"");
        }
        // The modal uses DialogTheme and is sized to fill the screen below.
        dialog = new Dialog(mActivity, R.style.DialogTheme);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = dialog.getWindow();
        dialog.setContentView(R.layout.halo_save_password_modal);

        // getWindow can return null, so the layout and gravity are applied only when a window
        // exists.
        if (window != null) {
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            window.setGravity(Gravity.START | Gravity.END | Gravity.CENTER_VERTICAL);
        }

        TextView login_modal_info = dialog.findViewById(R.id.password_details);
        login_modal_info.setText(R.string.biometric_modal_text);
        // Copies the text into the content description so screen readers announce the message.
        login_modal_info.setContentDescription(login_modal_info.getText());
        TextView nowBtn = dialog.findViewById(R.id.not_now_btn);
        Button gotItBtn = dialog.findViewById(R.id.got_it_btn);
        gotItBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!("").equals(SSAFMetricsProvider.getInstance().getAdobe_MCID())){
                    SSAFMetricsProvider.getInstance().eventTrackingNonLogin("formResponse", "Common_Login_EnableBiometric_Submit", linkDestinationUrl, "Got it", "Body", "0", 1);
                }
                // Setting both flags means a later tap on enable skips the modal, and a successful
                // prompt requests a token refresh.
                savePassword = isSavePasswordEnabled = true;
                // The root view is restored to full opacity on every way out of the modal: Got it,
                // Not now and cancel.
                biometricRootView.setAlpha(1);
                SystemUtil2.dismissDialog(BiometricRegistrationActivity.this, dialog);
                showBiometricForRegistration();
            }
        });
        // Not now only closes the modal; the user stays on the screen with the flags unchanged.
        nowBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!("").equals(SSAFMetricsProvider.getInstance().getAdobe_MCID())){
                    SSAFMetricsProvider.getInstance().linkTracking("/halocsdk/virtual/login/enablebiometric", "Cancel", "Body");
                    SSAFMetricsProvider.getInstance().pageTrackingAuthenticated("/halocsdk/virtual/login/enablebiometric", "Common Login Enable Biometric Pg", "", userId, "", adobeAccountType, language.toString(),"");
                }
                biometricRootView.setAlpha(1);
                dialog.dismiss();
            }
        });

        // Back or outside-tap cancel is treated the same as Not now.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                biometricRootView.setAlpha(1);
                dialogInterface.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Dismisses the modal first so its window does not outlive the activity.
     */
    @Override
    public void finish(){
        if(dialog != null) {
            SystemUtil2.dismissDialog(BiometricRegistrationActivity.this, dialog);
        }
        super.finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the activity is recreated from saved state, or the SDK app context is gone, it
        // posts the finish event instead of rebuilding. That closes this screen and every other
        // registered BaseActivity.
        if(savedInstanceState == null && LoginSdkSetup.getAppContext() != null) {
            mActivity = this;
            setContentView(R.layout.halo_biometric_layout);
            savePassword = getIntent().getBooleanExtra("savePassword", false);
            userId = getIntent().getStringExtra("userId");
            adobeAccountType = AccountTypes.getAdobeAccountType(AccountTypes.getAccountTypeByUserIdDomain(userId));
            // qrPushFlow is checked first, so when both flags are set the sign-in request URL is
            // used.
            if (VariableKeeper.qrPushFlow) {
                linkDestinationUrl = "/halocsdk/virtual/login/signinrequest";
            } else if (VariableKeeper.pushSMSFlow) {
                linkDestinationUrl = "/halocsdk/virtual/login/agent/signinpermission";
            } else {
                linkDestinationUrl = "/virtual/nativeoverview";
            }
            ConfigureUI();
            // Set after ConfigureUI but before the first metrics call that reads it.
            if (language == null) {
                language = SystemUtil2.getSdkLibLanguageFromSystem();
            }
            if(!("").equals(SSAFMetricsProvider.getInstance().getAdobe_MCID())) {
                SSAFMetricsProvider.getInstance().pageTrackingAuthenticated("/halocsdk/virtual/login/enablebiometric", "Common Login Enable Biometric Pg", "", userId, "", adobeAccountType, language.toString(),"");
            }
        }else{
            EventBus.getDefault().post(new FinishBaseActivityEvent());
        }
    }


}
