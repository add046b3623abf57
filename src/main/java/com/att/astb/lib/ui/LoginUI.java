/*
 * Builds and runs a two-step sign-in screen. It inflates a layout, wires the user ID and password
 * fields with inline checks, passes entered credentials to an AttLoginListener, and listens on
 * EventBus for loading and error events. The constructor registers on the bus, looks up the views
 * and attaches listeners, applies feature flags from VariableKeeper, and then switches to the
 * re-login layout if asked. Continue checks the user ID and reveals the password step; login
 * checks both fields, shows a spinner and calls the listener, and a LoadingBarEvent restores the
 * button. Static helpers start LoginActivity with preset flags, and releaseView must be called to
 * leave the bus.
 */
package com.att.astb.lib.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.att.astb.lib.R;
import com.att.astb.lib.authentication.AuthenticationListener;
import com.att.astb.lib.comm.util.beans.StepUpBean;
import com.att.astb.lib.comm.util.beans.userLogonInfo;
import com.att.astb.lib.comm.util.handler.AttLoginListener;
import com.att.astb.lib.comm.util.handler.ForgetListener;
import com.att.astb.lib.comm.util.handler.RegistrationListener2;
import com.att.astb.lib.comm.util.handler.ShapeSecurity;
import com.att.astb.lib.constants.AuthenticationMethod;
import com.att.astb.lib.constants.Constants;
import com.att.astb.lib.constants.SDKLIB_LANGUAGE;
import com.att.astb.lib.login.biometric.BiometricAuth;
import com.att.astb.lib.login.LoginSdkSetup;
import com.att.astb.lib.ssaf.SSAFMetricsProvider;
import com.att.astb.lib.util.LogUtil;
import com.att.astb.lib.util.VariableKeeper;
import com.att.astb.lib.util.AccessibilityHelper;
import com.att.astb.lib.util.ErrorInfoHelper;
import com.att.astb.lib.util.SystemUtil2;
import com.att.halox.common.beans.AccountTypes;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * The host reaches the root view, login button and spinner through the LoginViewProcessor methods
 * and installs listeners with the setters. The click handlers call attlistner, forgetListener and
 * registrationListener directly, so each setter must run before its button can be tapped.
 */
public class LoginUI implements LoginViewProcessor {
    /**
     * userName and password are the plain layout fields; the login click replaces both with
     * detached copies that hold the submitted values. State save and restore and userIdPrePopulate
     * work on these fields, not on the Material ones.
     */
    private EditText userName;
    private EditText password;
    private Button continueBtn;
    private Button loginBtn;
    private ImageView backBtn;
    /**
     * The end icon of each Material layout does two jobs: it is a clear or eye button, or it is an
     * error marker, depending on the matching ErrorIconVisible flag.
     */
    private TextInputLayout uidInputLayout;
    private TextInputEditText uidEditText;
    private TextInputLayout pwdInputLayout;
    private TextInputEditText pwdEditText;
    private LinearLayout pwdSigninLayout;
    private CheckBox savePassword;
    private LinearLayout loadingView;
    /**
     * A text toggle for the plain password field; its current label decides which way the next tap
     * switches.
     */
    private TextView pwdToggleButton;
    private LinearLayout errorContainer;
    private TextView errorMessage;
    private ImageView errorDot;
    private ImageView errorDotPassword;
    private RelativeLayout usernameContainer;
    private RelativeLayout passwordContainer;
    private AttLoginListener attlistner;
    private RegistrationListener2 registrationListener;
    private ForgetListener forgetListener;
    private BaseActivity mActivity;
    private TextView headerSubTitle;
    private TextView signInTxt;
    private TextView uidErrorMessage;
    private TextView pwdErrorMessage;
    private View loginRootView;
    private TextView forgotUserId;
    private TextView forgotPassword;
    private ImageView logoImage;
    /**
     * These are unboxed in conditions and click handlers, so the constructor must receive non-null
     * values.
     */
    private Boolean isDefaultReLogin;
    private Boolean isNetworkReLogin;
    /**
     * Filled from the system locale in the constructor and passed as the language to every
     * page-tracking call here.
     */
    private SDKLIB_LANGUAGE language = null;
    static final int BIOMETRIC_UI = 100;
    /**
     * Static, so the counts are shared by every instance; both the eye icon and the text toggle
     * increment them, and this class never resets them.
     */
    public static int showPasswordCount;
    public static int hidePasswordCount;
    /**
     * True while the user ID end icon shows the error drawable; while set, the clear action is
     * blocked and gaining focus shows the error background.
     */
    private Boolean uidErrorIconVisible = false;
    private Boolean pwdErrorIconVisible = false;
    /**
     * Result of the latest keystroke check on the user ID; on focus loss it turns the end icon
     * into the error icon.
     */
    private Boolean isUidInlineError = false;
    private Boolean isPwdInlineError = false;

    /**
     * The order matters: views must be inflated before configureUIElements looks them up, the
     * flags applied next override layout defaults, and the re-login setup runs last so it can hide
     * links the flags turned on.
     */
    LoginUI(BaseActivity mAct, Boolean defaultLogin, Boolean networkReLogin) {

        mActivity = mAct;
        isDefaultReLogin = defaultLogin;
        isNetworkReLogin = networkReLogin;

        // Without this registration the two @Subscribe getMessage handlers get no events;
        // releaseView reverses it, and until then the bus holds a reference to this instance.
        EventBus.getDefault().register(this);
        mActivity.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        loginRootView = View.inflate(mActivity, R.layout.halo_activity_login, null);

        // The field is still null in a new instance, so this always reads the system language.
        if (language == null) {
            language = SystemUtil2.getSdkLibLanguageFromSystem();
        }
        configureUIElements();
        setUIAttributesFromBuildInXml();

        // In re-login mode the page view is tracked inside configureUIElementsForReLogin, so each
        // construction tracks the login page once, and only when the metrics provider reports a
        // non-empty ID.
        if( isDefaultReLogin ) {
            configureUIElementsForReLogin();
        } else {
            // ADOBE INTEGRATION
            if (!"".equals(SSAFMetricsProvider.getInstance().getAdobe_MCID())) {
                SSAFMetricsProvider.getInstance().pageTracking("/halocsdk/virtual/login",
                        "Common Login Pg", "",
                        language.toString());
            }
        }
    }

    /**
     * Looks up every view from loginRootView, sets length limits, shares some fields with
     * LoginActivity through its static fields, and attaches all click, focus, editor and text
     * listeners.
     */
    private void configureUIElements() {

        continueBtn = loginRootView.findViewById(R.id.continue_btn);
        continueBtn.setEnabled(true);
        loginBtn = loginRootView.findViewById(R.id.login_btn);
        loginBtn.setEnabled(true);
        backBtn = loginRootView.findViewById(R.id.back_btn);
        userName = loginRootView.findViewById(R.id.username_et);
        usernameContainer = loginRootView.findViewById(R.id.username_container);
        password = loginRootView.findViewById(R.id.password_et);
        passwordContainer = loginRootView.findViewById(R.id.password_container);

        uidInputLayout = loginRootView.findViewById(R.id.uid_input_layout);
        uidEditText = loginRootView.findViewById(R.id.uid_edit_text);

        pwdInputLayout = loginRootView.findViewById(R.id.pwd_input_layout);
        pwdEditText = loginRootView.findViewById(R.id.pwd_edit_text);
        pwdSigninLayout = loginRootView.findViewById(R.id.pwd_signin_layout);
        // End icons start hidden; the text watchers show them once the field has text.
        uidInputLayout.setEndIconVisible(false);
        pwdInputLayout.setEndIconVisible(false);

        // Set the input limit for user name
        InputFilter[] uidFilters = new InputFilter[1];
        // The filter accepts ten characters beyond UID_MAX_CHARS. Input therefore does not stop
        // silently at the limit: for a limit N, characters N+1 to N+10 are accepted and the
        // watcher flags them with code 100, and character N+11 is dropped.
        uidFilters[0] = new InputFilter.LengthFilter(Constants.UID_MAX_CHARS + 10);
        uidEditText.setFilters(uidFilters);

        // Set the input limit for password
        InputFilter[] pwdFilters = new InputFilter[1];
        // The same ten-character margin applies to the password, so the watcher can report code
        // 110 for an entry that is too long.
        pwdFilters[0] = new InputFilter.LengthFilter(Constants.PWD_MAX_CHARS + 10);
        pwdEditText.setFilters(pwdFilters);

        // LoginActivity reads the Material fields and the checkbox through these static
        // references.
        LoginActivity.userID_EditText = uidEditText;
        LoginActivity.password_EditText = pwdEditText;
        savePassword = loginRootView.findViewById(R.id.save_password);
        LoginActivity.savePassword_CheckBox = savePassword;
        headerSubTitle = loginRootView.findViewById(R.id.header_subtitle);
        // "Sign in" label of the login UI
        signInTxt = loginRootView.findViewById(R.id.text_sign_in);
        loginBtn = loginRootView.findViewById(R.id.login_btn);
        loginBtn.setEnabled(true);
        loadingView = loginRootView.findViewById(R.id.spin_kit);
        pwdToggleButton = loginRootView.findViewById(R.id.password_toggle);
        errorContainer = loginRootView.findViewById(R.id.error_container);
        errorMessage = loginRootView.findViewById(R.id.error_message);
        errorDot = loginRootView.findViewById(R.id.error_dot);
        errorDotPassword = loginRootView.findViewById(R.id.error_dot_password);
        uidErrorMessage = loginRootView.findViewById(R.id.userid_error_message);
        pwdErrorMessage = loginRootView.findViewById(R.id.password_error_message);
        logoImage = loginRootView.findViewById(R.id.main_logo);
        forgotUserId = loginRootView.findViewById(R.id.forgot_userid_txt);
        forgotPassword = loginRootView.findViewById(R.id.forgot_password_txt);
        Button registerBtn = loginRootView.findViewById(R.id.register_txt);
        // The same spannable text serves as the label and as the accessibility description.
        registerBtn.setText(getRegisterTextForButton(), TextView.BufferType.SPANNABLE);
        registerBtn.setContentDescription(getRegisterTextForButton());

        // The logo area appears only when the flag is set; a named asset replaces the layout's
        // default image only when a non-empty logo name is given.
        if (VariableKeeper.showLoginLogo) {
            loginRootView.findViewById(R.id.logo_layout).setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(VariableKeeper.logoName)) {
                SystemUtil2.loadLogoFromAssets(logoImage, VariableKeeper.logoName, mActivity);
            }
        }

        // Navigates back first, then tracks the link against the stored previous page URL and
        // clears that URL.
        backBtn.setOnClickListener(v -> {
            mActivity.onBackPressed();
            SSAFMetricsProvider.getInstance().linkTracking(SSAFMetricsProvider.getInstance().getPreviousPageUrl(),
                    "Back", "Body");
            SSAFMetricsProvider.getInstance().setPreviousPageUrl("");
        });

        // Both close buttons behave the same; hideLoginScreenBackKey decides which one is visible.
        View closeBtn = loginRootView.findViewById(R.id.close_btn);
        closeBtn.setOnClickListener(v -> {
            LoginActivity.cancelLoginFlow();
            // ADOBE INTEGRATION
            SSAFMetricsProvider.getInstance().linkTracking("/virtual/nativeunauthenticatedoverviewsignin",
                    "Close_x", "Body");
            SSAFMetricsProvider.getInstance().setPreviousPageUrl("");
        });

        View closeBtn1 = loginRootView.findViewById(R.id.close_btn1);
        closeBtn1.setOnClickListener(v -> {
            LoginActivity.cancelLoginFlow();
            // ADOBE INTEGRATION
            SSAFMetricsProvider.getInstance().linkTracking("/virtual/nativeunauthenticatedoverviewsignin",
                    "Close_x", "Body");
            SSAFMetricsProvider.getInstance().setPreviousPageUrl("");
        });

        // The keyboard's Done action takes the same validation path as tapping Continue. Returning
        // false leaves the default editor handling in place as well.
        uidEditText.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                continueBtn.performClick();
            }
            return false;
        });

        // On focus, the background reflects whether an error icon is showing. On blur, a failed
        // keystroke check sets the error icon and flag. Otherwise the icon is hidden, unless an
        // error icon set by setUserIdErrorState is still showing. The background always returns to
        // normal on blur.
        uidEditText.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                if (uidErrorIconVisible) {
                    uidInputLayout.setBackground(mActivity.getDrawable(R.drawable.textinput_error_background));
                } else {
                    uidInputLayout.setBackground(mActivity.getDrawable(R.drawable.textinput_editing_background));
                }
                uidInputLayout.setHintTextAppearance(R.style.text_in_layout_hint_Style_OnFocus);
            }else{
                if (isUidInlineError) {
                    uidInputLayout.setEndIconDrawable(mActivity.getDrawable(R.drawable.ic_error_icon));
                    uidInputLayout.setEndIconVisible(true);
                    uidErrorIconVisible = true;
                } else {
                    if (!uidErrorIconVisible) {
                        uidInputLayout.setEndIconVisible(false);
                    }
                }
                uidInputLayout.setBackground(mActivity.getDrawable(R.drawable.textinput_background));
            }
        });

        uidEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // If UserName field is not empty, show the close icon.
                String entrStr = s.toString();
                // Any text brings back the clear icon and drops the error-icon flag, so the next
                // tap on the end icon clears the field. An empty field hides the icon.
                if (entrStr.length() > 0) {
                    uidInputLayout.setEndIconDrawable(mActivity.getDrawable(R.drawable.ic_close_clear));
                    uidInputLayout.setEndIconVisible(true);
                    uidErrorIconVisible = false;
                } else {
                    uidInputLayout.setEndIconVisible(false);
                }

                // Check the User Name input.
                String errCode = "";
                // The character check runs before the length check, so an entry that is too long
                // and also contains a disallowed character, such as "ab#c…", reports 130. Empty
                // text passes because the pattern allows zero characters.
                if( !entrStr.matches("[a-zA-Z0-9-._+@? ]*") ) {
                    isUidInlineError = true;
                    errCode = "130";
                } else if( entrStr.length() > Constants.UID_MAX_CHARS) {
                    isUidInlineError = true;
                    errCode = "100";
                } else {
                    isUidInlineError = false;
                    uidErrorMessage.setVisibility(View.GONE);
                }

                // An invalid entry re-announces its message to accessibility services on every
                // keystroke.
                if (isUidInlineError) {
                    uidInputLayout.setBackground(mActivity.getDrawable(R.drawable.textinput_error_background));
                    uidErrorMessage.setVisibility(View.VISIBLE);
                    String errStr = ErrorInfoHelper.getErrorMessage(errCode);
                    uidErrorMessage.setText(errStr);
                    AccessibilityHelper.announce(mActivity, uidErrorMessage, errStr);
                } else {
                    uidInputLayout.setBackground(mActivity.getDrawable(R.drawable.textinput_editing_background));
                    uidErrorMessage.setVisibility(View.GONE);
                }
            }
            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Clears the field only while the icon acts as a clear button; a tap on the error icon
        // does nothing.
        uidInputLayout.setEndIconOnClickListener(v -> {
            if (!uidErrorIconVisible) {
                uidEditText.setText("");
            }
        });

        // Done on the password keyboard submits through the login button's handler, with the same
        // checks.
        pwdEditText.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                loginBtn.performClick();
            }
            return false;
        });

        // Unlike the user ID field, the end icon (the eye) is always shown on focus and is not
        // hidden on blur when there is no error.
        pwdEditText.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                if (pwdErrorIconVisible) {
                    pwdInputLayout.setBackground(mActivity.getDrawable(R.drawable.textinput_error_background));
                } else {
                    pwdInputLayout.setBackground(mActivity.getDrawable(R.drawable.textinput_editing_background));
                }
                pwdInputLayout.setHintTextAppearance(R.style.text_in_layout_hint_Style_OnFocus);
                pwdInputLayout.setEndIconVisible(true);
            } else {
                if (isPwdInlineError) {
                    pwdInputLayout.setEndIconDrawable(mActivity.getDrawable(R.drawable.ic_error_icon));
                    pwdInputLayout.setEndIconVisible(true);
                    pwdErrorIconVisible = true;
                }
                pwdInputLayout.setBackground(mActivity.getDrawable(R.drawable.textinput_background));
            }
        });

        pwdEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // If Password field is not empty, show the closed or open icon.
                if (s.length() > 0) {
                    String eyeBtnDesc = pwdInputLayout.getEndIconContentDescription().toString();
                    String changeToShowPwd = mActivity.getResources().getString(R.string.show_password);
                    if (eyeBtnDesc.equalsIgnoreCase(changeToShowPwd)) {
                        pwdInputLayout.setEndIconDrawable(mActivity.getDrawable(R.drawable.ic_pwd_show));
                    } else {
                        pwdInputLayout.setEndIconDrawable(mActivity.getDrawable(R.drawable.ic_pwd_hide));
                    }
                    pwdInputLayout.setEndIconVisible(true);
                    pwdErrorIconVisible = false;
                }
                // Check the Password Input.
                String errCode = "";
                String pwd = s.toString();
                // Only the length is checked, so an empty password passes here and is caught later
                // by isValidPasswordLength on login.
                if( pwd.length() > Constants.PWD_MAX_CHARS) {
                    isPwdInlineError = true;
                    errCode = "110";
                } else {
                    isPwdInlineError = false;
                    pwdErrorMessage.setVisibility(View.GONE);
                }

                if (isPwdInlineError) {
                    String errStr = ErrorInfoHelper.getErrorMessage(errCode);

                    pwdErrorMessage.setVisibility(View.VISIBLE);
                    pwdErrorMessage.setText(errStr);
                    AccessibilityHelper.announce(mActivity, pwdErrorMessage, errStr);
                    pwdInputLayout.setBackground(mActivity.getDrawable(R.drawable.textinput_error_background));
                } else {
                    pwdInputLayout.setBackground(mActivity.getDrawable(R.drawable.textinput_editing_background));
                    pwdErrorMessage.setVisibility(View.GONE);
                }
            }
            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // The content description records the current state: the show branch reveals the text with
        // HideReturnsTransformationMethod and changes the description to the hide text, and the
        // other branch reverses this. Either way the caret is put back at the end of the text.
        pwdInputLayout.setEndIconOnClickListener(v -> {
            if (!pwdErrorIconVisible) {
                String changeToShowPwd = mActivity.getResources().getString(R.string.show_password);
                String changeToHidePwd = mActivity.getResources().getString(R.string.hide_password);
                if (pwdInputLayout.getEndIconContentDescription().toString().equalsIgnoreCase(changeToShowPwd)) {
                    pwdInputLayout.setEndIconDrawable(mActivity.getDrawable(R.drawable.ic_pwd_hide));
                    pwdInputLayout.setEndIconContentDescription(changeToHidePwd);
                    pwdEditText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    pwdEditText.setSelection(pwdEditText.getText().length());
                    showPasswordCount++;
                } else {
                    pwdInputLayout.setEndIconDrawable(mActivity.getDrawable(R.drawable.ic_pwd_show));
                    pwdInputLayout.setEndIconContentDescription(changeToShowPwd);
                    pwdEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    pwdEditText.setSelection(pwdEditText.getText().length());
                    hidePasswordCount++;
                }
            }
        });

        // The plain fields only switch the background of their container to show focus.
        userName.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                usernameContainer
                        .setBackground(mActivity.getDrawable(R.drawable.edittext_editing_background));
            } else {
                usernameContainer.setBackground(mActivity.getDrawable(R.drawable.edittext_background));
            }
        });

        password.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                passwordContainer
                        .setBackground(mActivity.getDrawable(R.drawable.edittext_editing_background));
            } else {
                passwordContainer.setBackground(mActivity.getDrawable(R.drawable.edittext_background));
            }
        });

        // The label decides the direction; if it matches neither string, the tap does nothing.
        pwdToggleButton.setOnClickListener(v -> {
            String changeToShowPwd = mActivity.getResources().getString(R.string.show_password);
            String changeToHidePwd = mActivity.getResources().getString(R.string.hide_password);

            if (pwdToggleButton.getText().toString().equalsIgnoreCase(changeToShowPwd)) {
                pwdToggleButton.setText(changeToHidePwd);
                password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                password.setSelection(password.getText().length());
                showPasswordCount++;
            } else if (pwdToggleButton.getText().toString().equalsIgnoreCase(changeToHidePwd)) {
                pwdToggleButton.setText(changeToShowPwd);
                password.setTransformationMethod(PasswordTransformationMethod.getInstance());
                password.setSelection(password.getText().length());
                hidePasswordCount++;
            }
        });

        // Step one: an invalid ID shows code 100 and stays on this step. A valid one clears the
        // error state, hides Continue, reveals the password section and login button, and moves
        // focus to the password field.
        continueBtn.setOnClickListener(v -> {
            String uidStr = uidEditText.getText().toString();
            // Check uid
            if ( !SystemUtil2.isValidUserId(uidStr)) {
                setUserIdErrorState("100");
                return;
            }

            if (!"".equals(SSAFMetricsProvider.getInstance().getAdobe_MCID())) {
                SSAFMetricsProvider.getInstance().linkTracking("/halocsdk/virtual/login",
                        "Continue", "Body");
            }

            uidInputLayout.setBackground(mActivity.getDrawable(R.drawable.textinput_background));
            uidInputLayout.setEndIconVisible(false);
            uidErrorIconVisible = false;
            uidErrorMessage.setVisibility(View.GONE);

            continueBtn.setVisibility(View.GONE);
            pwdSigninLayout.setVisibility(View.VISIBLE);
            loginBtn.setVisibility(View.VISIBLE);
            loadingView.setVisibility(View.GONE);
            pwdEditText.requestFocus();
        });

        // Both fields are checked independently, so both inline errors can show at once. The
        // spinner and listener call happen only when neither check fails, and the button stays
        // hidden until a LoadingBarEvent brings it back.
        loginBtn.setOnClickListener(v -> {
            Boolean isInlineError = false;
            String uidStr = uidEditText.getText().toString();
            String pwdStr = pwdEditText.getText().toString();

            // Check uid
            if ( !SystemUtil2.isValidUserId(uidStr) ) {
                setUserIdErrorState("100");
                isInlineError = true;
            } else{
                resetUserIdErrorState();
            }

            // Check Pwd. Only check the length.
            if (!SystemUtil2.isValidPasswordLength(pwdStr)) {
                setPwdErrorState("110");
                isInlineError = true;
            } else {
                resetPwdErrorState();
            }

            if( !isInlineError ) {
                loginBtn.setVisibility(View.GONE);
                loadingView.setVisibility(View.VISIBLE);
                // Fresh, detached EditText objects carry the values to the listener. They replace
                // the userName and password fields, so later state saves read these copies.
                userName = new EditText(mActivity);
                userName.setText(uidStr);
                password = new EditText(mActivity);
                password.setText(pwdStr);
                attlistner.attlogin(userName,password, savePassword.isChecked());
            }
        });

        // In either re-login mode the user ID stays, since it is prefilled; the password is always
        // cleared before the listener runs with mode 0.
        forgotUserId.setOnClickListener(v -> {
            if (uidEditText.getText() != null
                    && !isDefaultReLogin && !isNetworkReLogin ) {
                uidEditText.getText().clear();
            }

            if (pwdEditText.getText() != null ) {
                pwdEditText.getText().clear();
            }
            forgetListener.onForget(0, null);
        });

        forgotPassword.setOnClickListener(v -> {
            if (pwdEditText.getText() != null ) {
                pwdEditText.getText().clear();
            }

            // When a stored user ID exists in either re-login mode, mode 2 receives that ID
            // without its dummy domain. Every other case uses mode 1 with no ID.
            if (!TextUtils.isEmpty(VariableKeeper.userID) && (isDefaultReLogin || isNetworkReLogin)) {
                LogUtil.LogMe("FPW ReAuth - " + VariableKeeper.userID);
                forgetListener.onForget(2, AccountTypes.removeDummyUserIdDomain(VariableKeeper.userID));
            } else {
                forgetListener.onForget(1, null);
            }
        });

        // Clears both fields before handing off to the registration listener.
        registerBtn.setOnClickListener(v -> {
            if (uidEditText.getText() != null) {
                uidEditText.getText().clear();
            }

            if (pwdEditText.getText() != null ) {
                pwdEditText.getText().clear();
            }
            registrationListener.onRegister();
        });
    }

    /**
     * Skips the user ID step and shows the password step at once. With a stored user ID, the field
     * is filled, locked and given the normal background, and the forgot-ID and register links are
     * hidden; with none, the field stays editable.
     */
    private void configureUIElementsForReLogin() {
        continueBtn.setVisibility(View.GONE);
        pwdSigninLayout.setVisibility(View.VISIBLE);
        loginBtn.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.GONE);
        if( !TextUtils.isEmpty(VariableKeeper.userID) ) {
            uidEditText.setText(AccountTypes.removeDummyUserIdDomain(VariableKeeper.userID));
            uidInputLayout.setBackground(mActivity.getDrawable(R.drawable.textinput_background));
            uidInputLayout.setEndIconVisible(false);
            uidInputLayout.setEnabled(false);
            forgotUserId.setVisibility(View.GONE);
            loginRootView.findViewById(R.id.register_txt).setVisibility(View.GONE);
        }

        // ADOBE INTEGRATION
        if (!"".equals(SSAFMetricsProvider.getInstance().getAdobe_MCID())) {
            SSAFMetricsProvider.getInstance().pageTracking("/halocsdk/virtual/login",
                    "Common Login Pg", "",
                    language.toString());
        }
    }

    /**
     * Installs a checkbox listener that opens a full-screen confirmation dialog each time the box
     * is checked. "Got it" keeps the box checked. "Not now" unchecks it, which calls this listener
     * again with false, so no second dialog opens. Cancelling leaves the box checked.
     */
    private void displayModal() {
        savePassword.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                Dialog dialog = new Dialog(mActivity, R.style.DialogTheme);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                Window window = dialog.getWindow();
                dialog.setContentView(R.layout.halo_save_password_modal);

                if (window != null) {
                    window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT);
                    window.setGravity(8388631);
                }

                Button gotItBtn = dialog.findViewById(R.id.got_it_btn);
                TextView notNowBtn = dialog.findViewById(R.id.not_now_btn);

                gotItBtn.setOnClickListener(v -> {

                    // ADOBE INTEGRATION
                    if (!"".equals(SSAFMetricsProvider.getInstance().getAdobe_MCID())) {
                        SSAFMetricsProvider.getInstance().linkTracking("/halocsdk/virtual/login",
                                "Got it", "Body");
                    }

                    loginRootView.setAlpha(1);
                    dialog.dismiss();

                    // ADOBE Integration
                    if (!"".equals(SSAFMetricsProvider.getInstance().getAdobe_MCID())) {
                        SSAFMetricsProvider.getInstance().pageTracking("/halocsdk/virtual/login",
                                "Common Login Pg", "",
                                language.toString());
                    }
                });

                notNowBtn.setOnClickListener(v -> {

                    if (!"".equals(SSAFMetricsProvider.getInstance().getAdobe_MCID())) {
                        SSAFMetricsProvider.getInstance().linkTracking("/halocsdk/virtual/login",
                                "Cancel", "Body");
                    }

                    savePassword.setChecked(false);
                    loginRootView.setAlpha(1);
                    dialog.dismiss();

                    if (!"".equals(SSAFMetricsProvider.getInstance().getAdobe_MCID())) {
                        SSAFMetricsProvider.getInstance().pageTracking("/halocsdk/virtual/login",
                                "Common Login Pg", "",
                                language.toString());
                    }
                });

                dialog.setOnCancelListener(dialogInterface -> {
                    loginRootView.setAlpha(1);
                    dialogInterface.dismiss();
                });
                dialog.show();

                // ADOBE INTEGRATION
                if (!"".equals(SSAFMetricsProvider.getInstance().getAdobe_MCID())) {
                    SSAFMetricsProvider.getInstance().pageTracking(
                            "/halocsdk/virtual/login/kmsi/confirm/modal",
                            "Common Login Keep Me Signed In Confirm Modal Pg", "",
                            language.toString());
                }
            }
        });
    }

    /**
     * Both strings are resolved by name against the host app's package, so a missing name gives
     * identifier 0 and getString throws. The two spans cover [0, len1) and [len1, len1+len2); for
     * parts of 10 and 8 characters they span 0–10 and 10–18, both in the same blue.
     */
    private SpannableString getRegisterTextForButton() {
        String pkgName = mActivity.getPackageName();
        String dontHaveTxt = mActivity.getResources().getString(mActivity.getResources().getIdentifier(
                "dont_have_label", "string", pkgName));
        String createTxt = mActivity.getResources().getString(mActivity.getResources().getIdentifier(
                "create_one_now_label", "string", pkgName));

        SpannableString registerText = new SpannableString(dontHaveTxt + createTxt);

        ForegroundColorSpan firstTextColor = new ForegroundColorSpan(mActivity.getResources().getColor(R.color.text_blue));
        registerText.setSpan(firstTextColor, 0, dontHaveTxt.length(), 0);

        ForegroundColorSpan secondTextColor = new ForegroundColorSpan(mActivity.getResources().getColor(R.color.text_blue));
        registerText.setSpan(secondTextColor, dontHaveTxt.length(),
                dontHaveTxt.length() + createTxt.length(), 0);

        return registerText;
    }

    /**
     * Case-insensitive comparison; throws if s1 is null.
     */
    private boolean isEqual(String s1,String s2)
      {
        return s1.equalsIgnoreCase(s2);
      }

    /**
     * Clears the password error look and flag but leaves the end icon visible, unlike
     * resetUserIdErrorState.
     */
    private void resetPwdErrorState() {
        pwdInputLayout.setBackground(mActivity.getDrawable(R.drawable.textinput_background));
        pwdEditText.clearFocus();
        pwdErrorIconVisible = false;
        pwdErrorMessage.setVisibility(View.GONE);
    }

    private void resetUserIdErrorState() {
        uidInputLayout.setBackground(mActivity.getDrawable(R.drawable.textinput_background));
        uidInputLayout.setEndIconVisible(false);
        uidEditText.clearFocus();
        uidErrorIconVisible = false;
        uidErrorMessage.setVisibility(View.GONE);
    }

    /**
     * Shows the error icon and message for the given code and announces it. clearFocus then runs
     * the blur branch of the focus listener if the field had focus.
     */
    private void setPwdErrorState(String errCode) {
        pwdInputLayout.setEndIconDrawable(mActivity.getDrawable(R.drawable.ic_error_icon));
        pwdInputLayout.setEndIconVisible(true);
        pwdErrorIconVisible = true;
        pwdErrorMessage.setVisibility(View.VISIBLE);

        String errStr = ErrorInfoHelper.getErrorMessage(errCode);
        pwdErrorMessage.setText(errStr);
        AccessibilityHelper.announce(mActivity, pwdErrorMessage, errStr);
        pwdEditText.clearFocus();
    }

    /**
     * Applies the VariableKeeper flags to the label, links and checkbox. The default checked state
     * is set before displayModal installs its listener, so a box that starts checked opens no
     * dialog.
     */
    private void setUIAttributesFromBuildInXml() {

        if(!TextUtils.isEmpty(VariableKeeper.loginLabel)) {
            signInTxt.setText(VariableKeeper.loginLabel);
            signInTxt.setContentDescription(VariableKeeper.loginLabel);
        }

        if(VariableKeeper.isRegistrationLinkEnabled) {
            loginRootView.findViewById(R.id.register_txt).setVisibility(View.VISIBLE);
        } else {
            loginRootView.findViewById(R.id.register_txt).setVisibility(View.GONE);
        }

        if(VariableKeeper.isForgotPasswordLinkEnabled) {
            forgotPassword.setVisibility(View.VISIBLE);
        } else {
            forgotPassword.setVisibility(View.GONE);
        }

        if(VariableKeeper.isForgotUserIdLinkEnabled) {
            forgotUserId.setVisibility(View.VISIBLE);
        } else {
            forgotUserId.setVisibility(View.GONE);
        }

        if(VariableKeeper.isShowSavePasswordEnabled) {
            savePassword.setVisibility(View.VISIBLE);
        } else {
            savePassword.setVisibility(View.GONE);
        }

        if(VariableKeeper.isSavePasswordCheckedAsDefault) {
            savePassword.setChecked(true);
        } else {
            savePassword.setChecked(false);
        }

        if(VariableKeeper.isSavePasswordModalEnabled) {
            displayModal();
        }

    }

    /**
     * The user ID counterpart of setPwdErrorState: error icon, flag, message for errCode,
     * announcement, then loss of focus.
     */
    private void setUserIdErrorState(String errCode) {

        uidInputLayout.setEndIconDrawable(mActivity.getDrawable(R.drawable.ic_error_icon));
        uidInputLayout.setEndIconVisible(true);
        uidErrorIconVisible = true;
        uidErrorMessage.setVisibility(View.VISIBLE);

        String errStr = ErrorInfoHelper.getErrorMessage(errCode);
        uidErrorMessage.setText(errStr);
        AccessibilityHelper.announce(mActivity, uidErrorMessage, errStr);
        uidEditText.clearFocus();
    }

    /**
     * Forwards to LoginActivity.startMe with fixed flags in place of the omitted ones; any
     * exception from starting is caught and discarded, so this returns normally.
     */
    public static void showNetworkReLoginScreen(Context mAct, AuthenticationListener authenticationListener,
                                                boolean doNext, boolean isNetworkReLogin, boolean twoFactorRequired,
                                                StepUpBean stepObj, boolean isStepUpEnabled, ShapeSecurity shapeSecurity) {
        try {
            LoginActivity.startMe(mAct, authenticationListener, doNext, isNetworkReLogin, true,
                    true, isStepUpEnabled, twoFactorRequired, false, stepObj, false,
                    null, shapeSecurity);
        } catch(Exception e){
        }
    }

    /**
     * Chooses the re-auth path for the current VariableKeeper user ID. With a stored token, the
     * stored ID is adopted. Keep-me-signed-in without a forced login goes to the replay screen if
     * biometrics are accepted, or else to the token refresh activity. Every other case opens the
     * plain re-login screen, and any exception reports error 500.
     */
    public static void showReAuthOrDoUpdate(boolean doLogin, ShapeSecurity shapeSecurity) {
        try {
            userLogonInfo userInfo = SystemUtil2.findUserInfoById(VariableKeeper.userID);
            if( userInfo != null && userInfo.getToken() != null ) {
                VariableKeeper.userID = userInfo.getUserid();
                if( !doLogin && userInfo.isKeepMeSignedIn() ) {
                    if (BiometricAuth.isAuthenticationAccepted(LoginSdkSetup.getAppContext())) {
                        showReLoginScreen(LoginSdkSetup.getAppContext(),
                                false, true, false, null, true, shapeSecurity);
                        return;
                    } else {
                        Intent dialogAttachedIntent = new Intent(LoginSdkSetup.getAppContext(), RefreshTokenWaitActivity.class);
                        Bundle userInfoBundle = new Bundle();
                        userInfoBundle.putSerializable("userInfo", userInfo);
                        dialogAttachedIntent.putExtras(userInfoBundle);
                        // The start comes from the application context, not from an Activity, so
                        // Android requires a new task.
                        dialogAttachedIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        LoginSdkSetup.getAppContext().startActivity(dialogAttachedIntent);
                    }
                } else {
                    showReLoginScreen(LoginSdkSetup.getAppContext(),
                            false, false, false, null, true, shapeSecurity);
                }
            } else {
                showReLoginScreen(LoginSdkSetup.getAppContext(), false,
                        false, false, null, true, shapeSecurity);
            }
        } catch(Exception e){
            LogUtil.LogMe("showReAuthOrDoUpdate failed: " + e);
            SystemUtil2.sendErrorResponse("500", ErrorInfoHelper.getErrorMessage("500"));
        }
    }

    /**
     * Starts LoginActivity with no authentication listener; exceptions are discarded as in
     * showNetworkReLoginScreen.
     */
    public static void showReLoginScreen(Context mAct, boolean doNext, boolean isForReplay,
                                boolean twoFactorRequired, StepUpBean stepObj, boolean isStepUpEnabled,
                                         ShapeSecurity shapeSecurity) {
        try {
            LoginActivity.startMe(mAct, null, doNext, isForReplay, true, false,
                    isStepUpEnabled, twoFactorRequired, false, stepObj, false,
                    null, shapeSecurity);
        } catch(Exception e){
        }
    }

    /**
     * Sets the global user ID first, since the login screen reads it. Two-factor in re-login is
     * enabled only when the client turned it on, no auth progress token exists, and EAP_AUTH or
     * SNAP is among the methods. Unlike its neighbours, this call is not wrapped in a try.
     */
    public static void showReLoginScreenAfterIdSelection(String userID, Context mAct,
                                boolean twoFactorRequired, ShapeSecurity shapeSecurity,
                                                         AuthenticationListener authenticationListener) {
        VariableKeeper.userID = userID;
        boolean isHaloCSEnabledFor2FAInReLogin = VariableKeeper.hasClientSetTwoFactorToEnabled
                && TextUtils.isEmpty(VariableKeeper.authProgressToken)
                && (LoginSdkSetup.authenticationMethods.contains(AuthenticationMethod.EAP_AUTH) ||
                LoginSdkSetup.authenticationMethods.contains(AuthenticationMethod.SNAP));
        LoginActivity.startMe(mAct, authenticationListener, true,
                false, true, false, false, twoFactorRequired,
                isHaloCSEnabledFor2FAInReLogin,  null, false, null, shapeSecurity);
    }

    /**
     * During re-login the user ID text is kept; the password is always cleared, and both fields
     * lose focus and their error look. Exceptions are caught and ignored.
     */
    @Override
    public void clearFields(Boolean userReLogin) {
        try {
            if (uidEditText != null) {
                if( !userReLogin ) {
                    uidEditText.getText().clear();
                }
                uidEditText.clearFocus();
                uidInputLayout.setBackground(mActivity.getDrawable(R.drawable.textinput_background));
            }

            if (pwdEditText != null) {
                pwdEditText.getText().clear();
                pwdEditText.clearFocus();
                pwdInputLayout.setBackground(mActivity.getDrawable(R.drawable.textinput_background));
            }
        } catch (Exception ex) {
        }
    }

    @Override
    public View getLoadingView() {
        return loadingView;
    }

    @Override
    public View getLoginButton() {
        return loginBtn;
    }

    @Override
    public View getLoginView() {
        return loginRootView;
    }

    /**
     * The bus may deliver on a background thread, so view changes are posted to the UI thread.
     * This also clears FLAG_NOT_TOUCHABLE so the window accepts touches again.
     */
    @Subscribe
    public void getMessage(LoadingBarEvent LoadingBar) {
        mActivity.runOnUiThread(() -> {
            loginBtn.setVisibility(View.VISIBLE);
            loadingView.setVisibility(View.GONE);
            mActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        });
    }

    /**
     * forAuth hides only the secondary close button. Otherwise back and the primary close button
     * are hidden and the secondary close button is shown.
     */
    @Override
    public void hideLoginScreenBackKey(Boolean forAuth) {
        if (forAuth) {
            loginRootView.findViewById(R.id.close_btn1).setVisibility(View.GONE);
        } else {
            loginRootView.findViewById(R.id.back_btn).setVisibility(View.GONE);
            loginRootView.findViewById(R.id.close_btn1).setVisibility(View.VISIBLE);
            loginRootView.findViewById(R.id.close_btn).setVisibility(View.GONE);
        }
    }

    /**
     * Restores into the plain fields; a key that was never saved yields null.
     */
    @Override
    public void onRestoreSomeState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            userName.setText(savedInstanceState.getString("uidMemeryValue"));
            password.setText(savedInstanceState.getString("pwdMemeryValue"));
        }
    }

    /**
     * Only non-empty values are stored, so an empty field adds no key to outState.
     */
    @Override
    public void onSaveSomeState(Bundle outState) {
        String usernameValue = userName.getText().toString();
        String passwordvalue = password.getText().toString();

        if (!"".equals(usernameValue)) {
            outState.putString("uidMemeryValue", usernameValue);
        }
        if (!"".equals(passwordvalue)) {
            outState.putString("pwdMemeryValue", passwordvalue);
        }
    }

    @Override
    public void setAttLoginListner(AttLoginListener attLoginListner) {
        this.attlistner = attLoginListner;

    }

    @Override
    public void setDisplayMessage() {
        mActivity.showErrorDialog("201.2");
    }

    @Override
    public void setForgetListener(ForgetListener forgetListener) {
        this.forgetListener = forgetListener;

    }

    @Override
    public void setRegistrationListener(RegistrationListener2 registerListner) {
        this.registrationListener = registerListner;
    }

    /**
     * Posted to the UI thread so callers on any thread can use it; it fills the plain userName
     * field.
     */
    @Override
    public void userIdPrePopulate(String uid) {
        mActivity.runOnUiThread(() -> userName.setText(uid));
    }

    /**
     * Ignored unless the root view is attached. The event text is compared with the messages for
     * codes 203.3 and 201: 203.3 shows a dialog, and 201 during near hard lock shows the 201.X
     * dialog, both after clearing the inline error banner. Any other text shows the banner and
     * announces it.
     */
    @Subscribe
    public void getMessage(ErrorEventObject domainEvent) {
        if (loginRootView != null && loginRootView.isAttachedToWindow()) {
            mActivity.runOnUiThread(() -> {
                if (ErrorInfoHelper.getErrorMessage("203.3").equals(domainEvent.getEventMessage())) {
                    errorContainer.setVisibility(View.GONE);
                    errorMessage.setVisibility(View.GONE);
                    errorDot.setVisibility(View.GONE);
                    errorDotPassword.setVisibility(View.GONE);
                    usernameContainer
                            .setBackground(mActivity.getDrawable(R.drawable.edittext_background));
                    passwordContainer
                            .setBackground(mActivity.getDrawable(R.drawable.edittext_background));
                    mActivity.showErrorDialog("203.3");
                } else if (ErrorInfoHelper.getErrorMessage("201").equals(domainEvent.getEventMessage()) && LoginActivity.isNearHardLock) {
                    errorContainer.setVisibility(View.GONE);
                    errorMessage.setVisibility(View.GONE);
                    errorDot.setVisibility(View.GONE);
                    errorDotPassword.setVisibility(View.GONE);
                    usernameContainer
                            .setBackground(mActivity.getDrawable(R.drawable.edittext_background));
                    passwordContainer
                            .setBackground(mActivity.getDrawable(R.drawable.edittext_background));
                    mActivity.showErrorDialog("201.X");
                } else {

                    errorContainer.setVisibility(View.VISIBLE);
                    errorMessage.setVisibility(View.VISIBLE);
                    errorMessage.setText(domainEvent.getEventMessage());
                    errorDot.setVisibility(View.VISIBLE);
                    errorDotPassword.setVisibility(View.VISIBLE);
                    usernameContainer.setBackground(mActivity.getDrawable(R.drawable.edittext_error_background));
                    passwordContainer.setBackground(mActivity.getDrawable(R.drawable.edittext_error_background));
                    AccessibilityHelper.announce(mActivity, errorMessage, domainEvent.getEventMessage());

                    //ADOBE INTEGRATION
                    if (!"".equals(SSAFMetricsProvider.getInstance().getAdobe_MCID())) {
                        SSAFMetricsProvider.getInstance().pageTracking("/halocsdk/virtual/login",
                                "Common Login Pg", "",
                                SystemUtil2.getSdkLibLanguage().toString());
                    }
                }
            });
        }
    }

    /**
     * The isRegistered guard makes repeated calls harmless.
     */
    @Override
    public void releaseView() {
        // Stop receiving events once the screen is released.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
