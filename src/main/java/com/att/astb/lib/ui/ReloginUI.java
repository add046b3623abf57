/*
 * Builds and runs the password-only re-login screen for a user whose ID is already held in
 * VariableKeeper.userID. The constructor inflates a layout chosen by brand and wires listeners for
 * password typing, the show/hide toggle, the save-password consent dialog, forgot password and
 * login. It also registers with EventBus, so error and loading-bar events posted elsewhere can
 * update the screen until releaseView unregisters it. Login passes a throwaway EditText holding
 * the stored user ID, plus the live password field, to the AttLoginListener. That listener must
 * therefore be set through setAttLoginListner before the button is tapped. Static helpers decide
 * whether to open the screen through LoginActivity or to wait for a token refresh instead.
 */
package com.att.astb.lib.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.att.astb.lib.R;
import com.att.astb.lib.comm.util.beans.StepUpBean;
import com.att.astb.lib.comm.util.beans.userLogonInfo;
import com.att.astb.lib.comm.util.handler.AttLoginListener;
import com.att.astb.lib.comm.util.handler.ForgetListener;
import com.att.astb.lib.comm.util.handler.RegistrationListener;
import com.att.astb.lib.comm.util.handler.ShapeSecurityHandler;
import com.att.astb.lib.constants.AuthenticationMethod;
import com.att.astb.lib.constants.BrandUI;
import com.att.astb.lib.constants.SDKLIB_LANGUAGE;
import com.att.astb.lib.login.biometric.BiometricAuth;
import com.att.astb.lib.login.LoginConfig;
import com.att.astb.lib.ssaf.SSAFMetricsProvider;
import com.att.astb.lib.util.ErrorAnnouncer;
import com.att.astb.lib.util.LogUtil;
import com.att.astb.lib.util.VariableKeeper;
import com.att.astb.lib.util.ErrorMessages;
import com.att.astb.lib.util.SystemUtil2;
import com.att.halox.common.beans.AccountTypes;

import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Represents the UI for the login process
 */
public class ReloginUI implements LoginViewProcessor, View.OnKeyListener {

  private final String EMPTY_STRING = "";
  private View loginRootView;
  private EditText passwordEditText;
  private Button loginBtn;
  private CheckBox savePassword;
  private AttLoginListener attLoginListener;
  private TextView errorMessage;
  private LinearLayout errorContainer;
  private TextView passwordErrorMessage;
  private ImageView logoImageView;
  private TextView errorInfoMessage;
  private LinearLayout errorInfoContainer;
  private LinearLayout loadingView;
  private TextView togglePasswordView;
  private ForgetListener forgetListener;
  /**
   * Starts null and is filled in by the constructor. Every page-tracking call below calls toString
   * on it, so it must be non-null by then.
   */
  private SDKLIB_LANGUAGE language = null;
  private ImageView errorDotPassword;
  /**
   * Kept so the EventBus handlers and setDisplayMessage can post view changes through
   * runOnUiThread.
   */
  private BaseActivity mActivity;
  private RelativeLayout passwordContainer;

  /**
   * Initialize the Relogin screen, designs, listeners, variables, etc.
   */
  public ReloginUI(final BaseActivity activity, boolean usermasking) {
    mActivity = activity;
    // Registering here means events can reach this object as soon as it is built. The bus keeps a
    // reference to it until releaseView unregisters it.
    EventBus.getDefault().register(this);
    // The DTV brand gets its own layout. All findViewById calls below assume both layouts define
    // the same view IDs.
    loginRootView = View.inflate(activity, LoginConfig.getConfig().getBrandUI().equals(BrandUI.DTV) ? R.layout.halo_relogin_dtv_layout : R.layout.halo_relogin_layout, null);
    togglePasswordView = loginRootView.findViewById(R.id.password_toggle);
    passwordEditText = loginRootView.findViewById(R.id.password_et);
    // Publishes the password field through a static on LoginActivity so that class can reach this
    // screen's input. The save-password checkbox is published the same way further down.
    LoginActivity.password_EditText = passwordEditText;
    TextView forgetPasswordButton = loginRootView.findViewById(R.id.forgot_password_txt);
    loadingView = loginRootView.findViewById(R.id.spin_kit);
    errorContainer = loginRootView.findViewById(R.id.error_container);
    errorMessage = loginRootView.findViewById(R.id.error_message);
    errorInfoContainer = loginRootView.findViewById(R.id.error_info_container);
    errorInfoMessage = loginRootView.findViewById(R.id.error_info_message);
    errorDotPassword = loginRootView.findViewById(R.id.error_dot_password);
    passwordErrorMessage = loginRootView.findViewById(R.id.password_error_message);
    passwordContainer = loginRootView.findViewById(R.id.password_container);
    loginBtn = loginRootView.findViewById(R.id.login_btn);
    savePassword = loginRootView.findViewById(R.id.save_password);
    logoImageView = loginRootView.findViewById(R.id.main_logo);
    SystemUtil2.loadLogoFromAssets(logoImageView, VariableKeeper.logoName, activity);
    LoginActivity.savePassword_CheckBox = savePassword;
    // The box is set here before its change listener is attached further down, so checking it for
    // a remembered user does not open the consent dialog.
    savePassword.setChecked(false);
    if (VariableKeeper.isShowSavePasswordEnabled)
      savePassword.setVisibility(View.VISIBLE);
    else
      savePassword.setVisibility(View.INVISIBLE);

    if (!TextUtils.isEmpty(VariableKeeper.userID)) {
      userLogonInfo userInfo = SystemUtil2.findUserInfoById(VariableKeeper.userID);
      // The box is pre-checked only when a stored record exists with a token, a refresh token and
      // keep-me-signed-in all set. Any missing piece leaves it unchecked.
      if (userInfo != null && userInfo.getToken() != null && userInfo.getToken().getRefresh_token() != null && userInfo.isKeepMeSignedIn()) {
        savePassword.setChecked(true);
      }
    }
    // The field is always null at this point, so this reads the system language every time.
    if (language == null) {//ensure language is set
      language = SystemUtil2.getSdkLibLanguageFromSystem();
    }

    // Metrics are sent only when the provider's MCID is non-empty. Every tracking call in this
    // class uses the same guard, except the back button's link tracking.
    if (!"".equals(SSAFMetricsProvider.getInstance().getAdobe_MCID()))
      SSAFMetricsProvider.getInstance().pageTracking("/halocsdk/virtual/stepuplogin", "Common Login Step Up Pg", "", language.toString());
    loginRootView.findViewById(R.id.back_btn).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The click is reported against the previous page URL, and that URL is cleared before the
        // activity handles back.
        SSAFMetricsProvider.getInstance().linkTracking(SSAFMetricsProvider.getInstance().getPreviousPageUrl(), "Back", "Body");
        SSAFMetricsProvider.getInstance().setPreviousPageUrl("");
        activity.onBackPressed();
      }
    });

    passwordEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView v, int actionid, KeyEvent event) {
        if (actionid == 6) { //6 is the done action on the keyboard
          loginBtn.performClick();
        }
        // Returning false leaves the editor action unconsumed, so the default handling still runs
        // after the simulated click.
        return false;
      }
    });

    //focus change listener on the password field to change the background of the password container
    passwordEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        // The brand is read again on every focus change rather than cached, and it picks one of
        // four container backgrounds.
        BrandUI brand = LoginConfig.getConfig().getBrandUI();

        if (hasFocus) {
          if (brand.equals(BrandUI.DTV))
            passwordContainer.setBackground(ContextCompat.getDrawable(activity, R.drawable.edittext_editing_background_dtv));
          else
            passwordContainer.setBackground(ContextCompat.getDrawable(activity, R.drawable.edittext_editing_background));
        } else {
          if (brand.equals(BrandUI.DTV))
            passwordContainer.setBackground(ContextCompat.getDrawable(activity, R.drawable.edittext_background_dtv));
          else
            passwordContainer.setBackground(ContextCompat.getDrawable(activity, R.drawable.edittext_background));
        }
      }
    });

    //TextChange listener for the password to cover any error states for an invalid password
    passwordEditText.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        return;
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Each keystroke first resets the container to the normal background for the brand and
        // focus state. The caps check below may then switch it to the error style.
        passwordContainer.setBackground(ContextCompat.getDrawable(activity, getPasswordBackgroundRes()));
        String password = s.toString();

        //Check if password is not empty and toggle password visibility image
        if (s.length() > 0) {
          // The login button and the show/hide toggle are available only while the field holds at
          // least one character.
          loginBtn.setEnabled(true);
          togglePasswordView.setVisibility(View.VISIBLE);
        } else {
          loginBtn.setEnabled(false);
          togglePasswordView.setVisibility(View.GONE);
        }
        //check if the last typed character is upper case and change the password container to an error state
        if (password.length() > 0 && Pattern.matches("[A-Z]", "" + password.charAt(s.length() - 1))) {
          String allCapsErrorMsg = ErrorMessages.getErrorMessage("120");                            //returns all caps error message
          passwordErrorMessage.setVisibility(View.VISIBLE);
          passwordErrorMessage.setText(allCapsErrorMsg);
          errorDotPassword.setVisibility(View.VISIBLE);
          if (LoginConfig.getConfig().getBrandUI().equals(BrandUI.DTV))
            passwordContainer.setBackground(ContextCompat.getDrawable(activity, R.drawable.edittext_error_background_dtv));
          else
            passwordContainer.setBackground(ContextCompat.getDrawable(activity, R.drawable.edittext_error_background));
        }
        else {
          passwordErrorMessage.setVisibility(View.GONE);
          errorDotPassword.setVisibility(View.GONE);
          // Restores the normal background for the current brand and focus, the same choice made
          // at the top of this method.
          passwordContainer.setBackgroundResource(getPasswordBackgroundRes());
          passwordContainer.refreshDrawableState();
        }
      }

      @Override
      public void afterTextChanged(Editable s) {
        return;
      }
    });

    String userID = VariableKeeper.userID;
    // When no user ID is set, the user ID text view keeps its layout default.
    if (userID != null) {
      //remove dummy tokens from UI display of userID
      userID = AccountTypes.removeDummyUserIdDomain(userID);
      LogUtil.LogMe("ReAuth userid after removal of dummyTokens: " + userID);
      String maskedUserID = SystemUtil2.maskEmail(userID);
      LogUtil.LogMe("ReAuth userid after masking: " + maskedUserID);
      // The usermasking constructor argument picks between the masked and the unmasked form of the
      // ID. Both forms have the dummy domain already stripped.
      if (usermasking) {
        ((TextView) loginRootView.findViewById(R.id.user_id_txt)).setText(maskedUserID);
      } else {
        ((TextView) loginRootView.findViewById(R.id.user_id_txt)).setText(userID);
      }
    }

    togglePasswordView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        String show_string = activity.getResources().getString(R.string.show_password);
        String hide_string = activity.getResources().getString(R.string.hide_password);

        // The mode is inferred from the toggle's current label, compared case-insensitively. If
        // the label matches neither string, the click changes nothing and the cursor is not moved.
        if (togglePasswordView.getText().toString().equalsIgnoreCase(show_string)) {
          //show password here..
          togglePasswordView.setText(hide_string);
          passwordEditText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else if (togglePasswordView.getText().toString().equalsIgnoreCase(hide_string)) {
          //hide pasword here..
          togglePasswordView.setText(show_string);
          passwordEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        } else {
          return;
        }
        // Puts the cursor back at the end of the text after the transformation switch.
        passwordEditText.setSelection(passwordEditText.getText().length());
      }
    });

    forgetPasswordButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The ID is stripped of its dummy domain in the same way as the displayed ID.
        // forgetListener has to be set through setForgetListener before this click.
        forgetListener.onForget(2, AccountTypes.removeDummyUserIdDomain(VariableKeeper.userID));
      }
    });

    savePassword.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only checking the box opens the dialog. "Not now" unchecks it, which re-enters this
        // listener with false, so no second dialog appears.
        if (isChecked) {
          Dialog myDialog = new Dialog(activity, R.style.DialogTheme);
          myDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
          Window window = myDialog.getWindow();
          myDialog.setContentView((LoginConfig.getConfig().getBrandUI().equals(BrandUI.DTV)) ? R.layout.halo_save_password_modal_dtv : R.layout.halo_save_password_modal);
          if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM | Gravity.END | Gravity.START);
          }
          // Dims the screen behind the dialog. Every close path below restores alpha to 1.
          loginRootView.setAlpha(0.4f);
          TextView notNowButton = myDialog.findViewById(R.id.not_now_btn);
          Button gotItButton = myDialog.findViewById(R.id.got_it_btn);

          gotItButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              if (!"".equals(SSAFMetricsProvider.getInstance().getAdobe_MCID()))
                SSAFMetricsProvider.getInstance().linkTracking("/halocsdk/virtual/stepuplogin", "Got it", "Body");
              loginRootView.setAlpha(1.0f);
              // "Got it" leaves the box checked and only dismisses the dialog and records metrics.
              myDialog.dismiss();

              if (!"".equals(SSAFMetricsProvider.getInstance().getAdobe_MCID()))
                SSAFMetricsProvider.getInstance().pageTracking("/halocsdk/virtual/stepuplogin", "Common Login Step Up Pg", "", language.toString());
            }
          });
          notNowButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              if (!"".equals(SSAFMetricsProvider.getInstance().getAdobe_MCID()))
                SSAFMetricsProvider.getInstance().linkTracking("/halocsdk/virtual/stepuplogin", "Not now", "Body");
              savePassword.setChecked(false);
              loginRootView.setAlpha(1.0f);
              myDialog.dismiss();

              if (!"".equals(SSAFMetricsProvider.getInstance().getAdobe_MCID()))
                SSAFMetricsProvider.getInstance().pageTracking("/halocsdk/virtual/stepuplogin", "Common Login Step Up Pg", "", language.toString());
            }
          });
          // Cancelling the dialog restores the screen but does not uncheck the box, so it ends the
          // same way as "Got it" apart from metrics.
          myDialog.setOnCancelListener(new Dialog.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
              loginRootView.setAlpha(1.0f);
              dialog.dismiss();
            }
          });
          myDialog.show();
          if (!"".equals(SSAFMetricsProvider.getInstance().getAdobe_MCID()))
            SSAFMetricsProvider.getInstance().pageTracking("/halocsdk/virtual/login/savepassword/modal", "Common Login Save Password Modal Pg", "", language.toString());
        }
      }
    });

    // The button stays disabled until the text watcher sees a non-empty password.
    loginBtn.setEnabled(false);
    loginBtn.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // API expects userId in EditText therefore creating one for sending.
        String passwordTxt = passwordEditText.getText().toString();
        // Passwords under six characters are rejected locally and the listener is never called.
        // For example, "abc12" shows the error, while "abc123" goes on to login.
        if (passwordTxt == null || "".equals(passwordTxt) || passwordTxt.length() < 6) {//error case
          String emptyErrorMessage = activity.getResources().getString(R.string.haloc_error_title_110);
          passwordErrorMessage.setVisibility(View.VISIBLE);
          passwordErrorMessage.setText(emptyErrorMessage);
          if (LoginConfig.getConfig().getBrandUI().equals(BrandUI.DTV))
            passwordContainer.setBackground(ContextCompat.getDrawable(activity, R.drawable.edittext_error_background_dtv));
          else
            passwordContainer.setBackground(ContextCompat.getDrawable(activity, R.drawable.edittext_error_background));
          ErrorAnnouncer.announce(activity, passwordErrorMessage, emptyErrorMessage);
        } else {//ok behavior
          // With no stored user ID the tap does nothing and shows no error.
          if (VariableKeeper.userID != null) {
            EditText dummyUserIdEditText = new EditText(activity);
            dummyUserIdEditText.setText(VariableKeeper.userID);

            // The button is swapped for the spinner. The LoadingBarEvent handler reverses this
            // swap.
            loginBtn.setVisibility(View.GONE);
            loadingView.setVisibility(View.VISIBLE);
            attLoginListener.attlogin(dummyUserIdEditText, passwordEditText, savePassword.isChecked());
          }
        }
      }
    });
  }

  /**
   * Picks among four drawables by brand and by whether the password field currently has focus. For
   * example, DTV with focus gives edittext_editing_background_dtv.
   */
  private int getPasswordBackgroundRes() {
    boolean isDtv = LoginConfig.getConfig().getBrandUI().equals(BrandUI.DTV);
    if (passwordEditText.hasFocus())
      return isDtv ? R.drawable.edittext_editing_background_dtv : R.drawable.edittext_editing_background;
    return isDtv ? R.drawable.edittext_background_dtv : R.drawable.edittext_background;
  }

  /**
   * Shows the re-authentication screen or waits for a token refresh of a user who stays signed in.
   *
   * @param doReAuthFirst      Flag to determine if it is necessary to call Re-Authentication or if a refresh token is enough
   * @param shapeSecurityHandler handler passed on to the login screen
   */
  public static void showReAuthOrDoUpdate(boolean doReAuthFirst, ShapeSecurityHandler shapeSecurityHandler) {
    // Looks up the stored record for the current user ID. Re-login is skipped only when a token
    // exists, doReAuthFirst is false and keep-me-signed-in is set. In that case an enabled
    // biometric opens the login screen with the splash flag set; otherwise
    // RefreshTokenWaitActivity is started. Every other case, including no record or no token,
    // falls through to the plain re-login screen.
    try {
      userLogonInfo userInfo = SystemUtil2.findUserInfoById(VariableKeeper.userID);
      if (userInfo != null && userInfo.getToken() != null) {
        //ensure userID is set before checking keep me signed in
        VariableKeeper.userID = userInfo.getUserid();
        if (!doReAuthFirst && userInfo.isKeepMeSignedIn()) {
          if (BiometricAuth.isBiometricEnabled(LoginConfig.getContext())) {
            //biometric enabled, go to login screen
            showReLoginScreen(LoginConfig.getContext(), false, true, false, null, true, shapeSecurityHandler);
            return;
          }
          //otherwise wait for the token refresh
          Intent intent = new Intent(LoginConfig.getContext(), RefreshTokenWaitActivity.class);
          Bundle bundle = new Bundle();
          // The user record travels to the wait activity as a Serializable extra under the key
          // "userInfo".
          bundle.putSerializable("userInfo", userInfo);
          intent.putExtras(bundle);
          // LoginConfig.getContext() is not necessarily an Activity, and starting an activity from
          // a non-Activity context requires this flag.
          intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
          LoginConfig.getContext().startActivity(intent);
          return;
        }
      }

      //show relogin here..
      showReLoginScreen(LoginConfig.getContext(), false, false, false, null, true, shapeSecurityHandler);
    } catch (Exception e) {
    }
  }

  /**
   * init Relogin screen UI
   */
  public static void showReLoginScreen(Context activityContext, boolean isRememberMe, boolean isFromSplash, boolean isManualBack, StepUpBean sendTo3PStepUp, boolean hasReAuthLogin, ShapeSecurityHandler shapeSecurityHandler) {
    try {
      // Opens LoginActivity with a null second argument and a fixed true in the fifth position.
      // The remaining arguments are passed through unchanged.
      LoginActivity.startMe(activityContext, null, isRememberMe, isFromSplash, true, hasReAuthLogin, isManualBack, false, sendTo3PStepUp, shapeSecurityHandler);
    } catch (Exception e) {
    }
  }

  /**
   * @param returnedUserID   selected user id to show on the login screen.
   * @param activityContext  current activity context.
   * @param isManualLoginBck Flag to determine if the login screen was opened because of manual back press.
   * @param shapeSecurityHandler handler passed on to the login screen
   */
  public static void showReLoginScreenAfterIdSelection(String returnedUserID, Context activityContext, boolean isManualLoginBck, ShapeSecurityHandler shapeSecurityHandler) {
    //set userID before showing loginScreen.
    VariableKeeper.userID = returnedUserID;
    // The eighth argument is true only when the client enabled two-factor, no auth progress token
    // is held yet, and the configured methods include EAP_AUTH or SNAP. The other call sites in
    // this class pass false there.
    LoginActivity.startMe(activityContext, null, true, false,
        true, true, isManualLoginBck,
        VariableKeeper.hasClientSetTwoFactorToEnabled && TextUtils.isEmpty(VariableKeeper.authProgressToken) && (LoginSdkSetup.authenticationMethods.contains(AuthenticationMethod.EAP_AUTH) || LoginSdkSetup.authenticationMethods.contains(AuthenticationMethod.SNAP)), null, shapeSecurityHandler);
  }

  /**
   * for saveing the instancestate of view.
   */
  @Override
  public void onSaveSomeState(Bundle bundle) {

  }

  /**
   * for restoring the instance state of view.
   */
  @Override
  public void onRestoreSomeState(Bundle bundle) {

  }

  /**
   * {@inheritDoc}
   */
  @Override
  public View getLoadingView() {
    // This view and the login button are the pair that a login tap and a LoadingBarEvent swap in
    // and out of view.
    return loadingView;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public View getLoginButton() {
    return loginBtn;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public View getLoginView() {
    return loginRootView;
  }

  /**
   * to cleanup the view
   */
  @Override
  public void releaseView() {
    // Only the EventBus registration is undone here. After this call, error and loading-bar events
    // no longer reach this object.
    EventBus.getDefault().unregister(this);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void setRegistrationListener(RegistrationListener registerListener) {

  }

  @Override
  public void userIdPrePopulate(String userID) {

  }

  /**
   * @param attLoginListener listener of type {@link AttLoginListener}.
   */
  @Override
  public void setAttLoginListner(AttLoginListener attLoginListener) {
    // The login click calls this listener without a null check, so it must be set before the user
    // can tap login.
    this.attLoginListener = attLoginListener;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void setForgetListener(ForgetListener forgetListener) {
    this.forgetListener = forgetListener;
  }

  /**
   * @param eventObject object of {@link ErrorEventObject} event.
   */
  @Subscribe
  public void getMessage(final ErrorEventObject eventObject) {
    // Events are ignored unless the screen is attached to a window. A detached instance that is
    // still registered therefore does not react.
    if (loginRootView != null && loginRootView.isAttachedToWindow()) {
      mActivity.runOnUiThread(new Runnable() {
        @Override
        public void run() {
          // Restores touch input on the window in case it was blocked while a request was running.
          mActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
          errorInfoContainer.setVisibility(View.GONE);
          errorInfoMessage.setVisibility(View.GONE);
          // The event text is compared with the message stored under key "203.3". On a match, the
          // inline errors are hidden and LoginActivity.showAccountLockedDialog takes over; any
          // other text is shown inline with the error background.
          boolean isAccountLocked = ErrorMessages.getErrorMessage("203.3").equals(eventObject.getEventMessage());
          if (isAccountLocked) {
            errorContainer.setVisibility(View.GONE);
            errorMessage.setVisibility(View.GONE);
            errorDotPassword.setVisibility(View.GONE);
            LoginActivity.showAccountLockedDialog(loginRootView, mActivity, savePassword);
          } else {
            errorContainer.setVisibility(View.VISIBLE);
            errorMessage.setVisibility(View.VISIBLE);
            errorMessage.setText(eventObject.getEventMessage());
            errorDotPassword.setVisibility(View.VISIBLE);
            if (LoginConfig.getConfig().getBrandUI().equals(BrandUI.DTV))
              passwordContainer.setBackground(ContextCompat.getDrawable(mActivity, R.drawable.edittext_error_background_dtv));
            else
              passwordContainer.setBackground(ContextCompat.getDrawable(mActivity, R.drawable.edittext_error_background));
            // The message is also passed to ErrorAnnouncer along with the view that displays it.
            ErrorAnnouncer.announce(mActivity, errorMessage, eventObject.getEventMessage());
            if (!"".equals(SSAFMetricsProvider.getInstance().getAdobe_MCID()))
              SSAFMetricsProvider.getInstance().pageTracking("/halocsdk/virtual/login", "Common Login Pg", "", SystemUtil2.getSdkLibLanguage().toString());
          }
        }
      });
    }
  }

  /**
   * receives the loading bar event, hides the loading view and shows the login button again
   *
   * @param loadingBarEvent the received event
   */
  @Subscribe
  public void getMessage(LoadingBarEvent loadingBarEvent) {
    // Unlike the error handler, this one does not check attachment, so it updates the views
    // whenever the event arrives.
    mActivity.runOnUiThread(new Runnable() {
      @Override
      public void run() {
        loginBtn.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.GONE);
        mActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
      }
    });
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public boolean onKey(View v, int keyCode, KeyEvent event) {
    // Returning false lets every key event continue to other handlers.
    return false;
  }

  /**
   * Set Error message to the specified Error.
   */
  @Override
  public void setDisplayMessage() {
    try {
      final String message = ErrorMessages.getErrorMessage("201.2");
      // The message and its style are looked up on the calling thread, and only the view changes
      // are posted to the UI thread.
      final String style = ErrorMessages.getErrorStyle(mActivity, "201.2");
      mActivity.runOnUiThread(new Runnable() {
        @Override
        public void run() {
          LinearLayout showContainer;
          TextView showMessage;
          // An "informational" style, in any letter case, uses the info container. Any other style
          // uses the error container.
          if (style.equalsIgnoreCase("informational")) {
            showContainer = errorInfoContainer;
            showMessage = errorInfoMessage;
          } else {
            showContainer = errorContainer;
            showMessage = errorMessage;
          }
          showContainer.setVisibility(View.VISIBLE);
          showMessage.setVisibility(View.VISIBLE);
          showMessage.setText(message);
        }
      });
    } catch (Exception e) {

    }
  }
}
