/*
 * Runs the sign-in screen. It checks that the EULA was accepted, records any push, deep-link or
 * shortcut navigation from the launching intent, and builds the shared network service from the
 * singleton credential. On every resume it fetches the domain configuration. If an encrypted long
 * token is stored and save-password or fingerprint is on, it prefills the form and then either
 * shows the fingerprint dialog or signs in on its own; otherwise it checks maintenance mode. Each
 * sign-in runs through UserLoginAsyncTask, which calls back into this activity, and the success
 * path saves the token and opens MainActivity with the recorded navigation. Most methods share
 * state through the preference keys save_password, finger_print_enable, tguard_long_token,
 * encryption_iv and user_id_encrypted.
 */
package com.att.shm.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;

import com.att.newco.core.networkLayer.AppNetworkServiceImpl;
import com.att.newco.core.pojo.AsyncTaskResult;
import com.att.newco.core.pojo.AuthErrorsBodyInfo;
import com.att.newco.core.pojo.AuthResponseInfo;
import com.att.newco.core.pojo.SessionErrorsBodyInfo;
import com.att.shm.R;
import com.att.shm.application.App;
import com.att.shm.asynctasks.GetDomainConfigAsyncTask;
import com.att.shm.asynctasks.UserLoginAsyncTask;
import com.att.shm.dialogs.FingerPrintAuthDialog;
import com.att.shm.helpers.ExecutorTask;
import com.att.shm.helpers.AppSingleton;
import com.att.shm.helpers.Credential;
import com.att.shm.helpers.DialogSingleton;
import com.att.shm.helpers.EncryptDecryptUtils;
import com.att.shm.helpers.FingerPrintAuthUtils;
import com.att.shm.helpers.Utility;
import com.att.shm.interfaces.IFingerPrintAuthenticateListener;
import com.att.shm.userInterfaceElements.CustomProgressBar;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

import timber.log.Timber;

/**
 * The activity is its own listener for clicks, text edits, the save-password switch, domain-config
 * completion, fingerprint results and login task callbacks, so all of these flows end in methods
 * of this class.
 */
public class TGuardLoginActivity extends AppCompatActivity
        implements View.OnClickListener, TextWatcher, CompoundButton.OnCheckedChangeListener,
        GetDomainConfigAsyncTask.ICallBackOnPostExecute, IFingerPrintAuthenticateListener, UserLoginAsyncTask.ILoginAsyncTaskCallback {

    /**
     * Used for the request to NewUserLoginActivity, both from the new-user button and from the
     * 403.547 dialog, and matched in onActivityResult before loginUsingToken runs.
     */
    public static final int REQUEST_CODE = 12345;
    /**
     * These navigation fields start as "" rather than null, so onCallbackPostExecute can call
     * equals or isEmpty on them directly. checkPushDetails, checkDeepLinkNavigate and
     * checkAppShortcutNavigate fill them in.
     */
    private String pushNotificationRedirect = "";
    private String pushNotificationBan = "";
    private String pushNotificationMsgId = "";
    private String pushNotificationMac = "";
    private String deepLinkAction = "";
    private String appShortcutExtraValue = "";
    private Uri deepLinkData;
    /**
     * Set by validateLogin only when validation is not skipped. When the form was prefilled from a
     * saved session, attemptLogin falls back to the user ID field instead.
     */
    protected String userName;
    protected EditText mUserIDEditText;
    protected EditText mPasswordEditText;
    protected String password;
    protected TextView mValidationErrorsTextView;
    protected Button mEmailSignInButton;
    protected Button pickerButton;
    protected SwitchCompat savePasswordSwitch;
    private TextView tvFingerprintStatus;
    /**
     * Decided in attemptLogin and read later in onCallbackPostExecute to choose whether the
     * returned ATS token is encrypted and stored.
     */
    private boolean saveToken = false;
    private ScrollView mLoginFormView;
    private TextView tvAppVersion;
    /**
     * Non-null while a login task is pending. validateLogin refuses to start a second task in that
     * state, and both task callbacks set it back to null.
     */
    protected UserLoginAsyncTask mUserLoginAsyncTask = null;
    private CustomProgressBar customProgressBar;
    /**
     * Taken from the credential picked in showPicker and passed into the password-based login
     * task.
     */
    protected boolean isByPassTGuard = false;
    protected boolean isSavePassword = false;
    /**
     * Rebuilt by populateCredentials each time the picker opens. Its order matches the labels
     * shown in the picker, so a picked item position indexes this list directly.
     */
    protected List<Credential> credentialsArrayList = new ArrayList<Credential>();
    private String TAG = getClass().getSimpleName();
    private Credential selectedCredential = null;
    private Button btnNewUserRegistration;
    /**
     * True when the password field holds the asterisk placeholder of a saved session. It makes
     * validateLogin pass without reading the fields, and every path that drops the saved session
     * sets it back to false.
     */
    private boolean isSkipValidation = false;
    /**
     * Only dismissed in onDestroy when non-null.
     */
    private AlertDialog alertDialogAppUpgrade = null;
    /**
     * Kept so that showMaintenanceModeDialog can skip building a second dialog while one is still
     * showing.
     */
    private AlertDialog alertDialogMaintenance = null;
    private View toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Adjusts the resource configuration before the layout is inflated, so the views are
        // measured with the changed density values.
        disableDensityChanges();
        String isEULAAccepted = Utility.Companion.getInstance()
                .readPreferences(
                        "eula_accepted",
                        this);

        // Any stored value other than "yes" sends the user to EulaActivity, with an extra telling
        // it that it was opened from login, and finishes this activity.
        if (!isEULAAccepted.equals("yes")) {
            Intent intent = new Intent(this, EulaActivity.class);
            intent.putExtra("eula_from_login", true);
            startActivity(intent);
            finish();
        }

        super.onCreate(savedInstanceState);
        // The launch intent's navigation data is recorded before the task-root check. It is only
        // forwarded to MainActivity after a successful login.
        checkPushDetails(getIntent());
        checkDeepLinkNavigate(getIntent());
        checkAppShortcutNavigate(getIntent());
        // A launcher MAIN intent that reaches an activity which is not the task root means the
        // app's task already exists. Finishing here brings that task back instead of stacking a
        // second login screen on it.
        if (!this.isTaskRoot()) {
            final Intent intent = getIntent();
            final String intentAction = intent.getAction();
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && intentAction != null) {
                if (intentAction.equals(Intent.ACTION_MAIN)) {
                    finish();
                    return;
                }
            }
        }

        setContentView(R.layout.activity_login_tguard);
        toolbar = findViewById(R.id.activity_toolbar);
        // Must run after toolbar is assigned on the line above, because setStatusBarGradiant sets
        // the toolbar's background.
        setStatusBarGradiant(this);
        pickerButton = (Button) findViewById(R.id.pickerButton);
        pickerButton.setOnClickListener(this);
        mUserIDEditText = (EditText) findViewById(R.id.userIDEditText);
        mUserIDEditText.addTextChangedListener(this);
        mValidationErrorsTextView = (TextView) findViewById(R.id.loginErrorsTextView);

        mEmailSignInButton = (Button) findViewById(R.id.userid_sign_in_button);
        mEmailSignInButton.setOnClickListener(this);

        savePasswordSwitch = (SwitchCompat) findViewById(R.id.savePasswordSwitch);
        savePasswordSwitch.setOnCheckedChangeListener(this);

        btnNewUserRegistration = (Button) findViewById(R.id.btnNewUserRegistration);
        btnNewUserRegistration.setOnClickListener(this);

        tvFingerprintStatus = (TextView) findViewById(R.id.tvFingerprintStatus);
        // The fingerprint label replaces the save-password switch only when four things hold: the
        // sensor check passes, fingerprint is enabled, and a long token is stored that is neither
        // "" nor "value". INVISIBLE keeps the switch's layout space, so the form does not shift.
        if (FingerPrintAuthUtils.checkSensorState(TGuardLoginActivity.this) && "yes".equals(Utility.Companion.getInstance()
                .readPreferences("finger_print_enable", getApplicationContext())) && !"".equals(Utility.Companion
                .getInstance().readPreferences("tguard_long_token", TGuardLoginActivity.this)) && !"value".equals(Utility.Companion.getInstance().readPreferences("tguard_long_token", TGuardLoginActivity.this))) {
            tvFingerprintStatus.setVisibility(View.VISIBLE);
            tvFingerprintStatus.setOnClickListener(this);
            savePasswordSwitch.setVisibility(View.INVISIBLE);
        }
        tvAppVersion = (TextView) findViewById(R.id.tvAppVersion);
        tvAppVersion.setText(getString(R.string.app_version) + " 2.2009.130");

        mPasswordEditText = (EditText) findViewById(R.id.password);
        mPasswordEditText.addTextChangedListener(this);
        // The keyboard's Go action on the password field starts a login. Returning true consumes
        // the event; any other action is left to the default handling.
        mPasswordEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int id, KeyEvent keyEvent) {
                if (id == EditorInfo.IME_ACTION_GO) {
                    attemptLogin();
                    return true;
                }
                return false;
            }
        });

        mLoginFormView = (ScrollView) findViewById(R.id.email_login_form);
        // The global layout listener fires on every layout pass, including when the soft keyboard
        // opens or closes. Only when the keyboard is open does it post a scroll 100 ms later.
        mLoginFormView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (Utility.Companion.getInstance().isKeyboardOpen(TGuardLoginActivity.this)) {

                    // Scroll the form until the version label is visible above the keyboard
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            Rect rect = new Rect();
                            if (mLoginFormView != null) {
                                mLoginFormView.getHitRect(rect);
                                // Scrolls 10 px per step until the version label has a visible
                                // rect. canScrollVertically(1) ends the loop at the bottom, so it
                                // cannot spin when the label stays hidden; for example, a label 95
                                // px below the fold takes 10 steps.
                                while (!tvAppVersion.getLocalVisibleRect(rect) && mLoginFormView.canScrollVertically(1)) {
                                    mLoginFormView.scrollBy(0, 10);
                                }
                            }
                        }
                    }, 100L);

                }
            }
        });

        customProgressBar = (CustomProgressBar) findViewById(R.id.customProgressBar);

        View forgotIDBtn = findViewById(R.id.forgotIDButton);
        forgotIDBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utility.Companion.getInstance().sendAuditTags(getApplicationContext(), "signInForgotIdLink",
                        "", "", "");
                // If URL encoding fails, the raw PROD_WEB_URL string is kept. The format string
                // receives the same encoded value for both of its placeholders.
                String webUrl = getString(R.string.PROD_WEB_URL);
                try {
                    webUrl = URLEncoder.encode(getString(R.string.PROD_WEB_URL), "UTF-8");
                    webUrl = webUrl.trim();
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                Utility.Companion.getInstance().openInWebBrowser(String.format(getString(R.string.logout_forgot_userid_url), webUrl, webUrl), App.getAppContext());
            }
        });

        View forgotPasswordBtn = findViewById(R.id.ForgotPasswordButton);
        // Same flow as the forgot-ID link, but with the password audit tag and the forgot-password
        // URL template.
        forgotPasswordBtn.setOnClickListener(v -> {
            Utility.Companion.getInstance().sendAuditTags(getApplicationContext(), "signInForgotPasswordLink", "", "", "");
            String webUrl = getString(R.string.PROD_WEB_URL);
            try {
                webUrl = URLEncoder.encode(getString(R.string.PROD_WEB_URL), "UTF-8");
                webUrl = webUrl.trim();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            Utility.Companion.getInstance().openInWebBrowser(String.format(getString(R.string.logout_forgot_password_url), webUrl, webUrl), App.getAppContext());
        });

        // The debug panel and the environment picker button are hidden, so on this screen
        // showPicker can only run if the picker button is made visible again.
        findViewById(R.id.flDebugValues).setVisibility(View.GONE);
        pickerButton.setVisibility(View.GONE);

        // Resets the singleton before the stored environment is read, so the credential used below
        // is either the default one or the restored environment.
        AppSingleton.getInstance().normalizeInstance(true);

        // Restore a previously selected non-production environment
        String serverEnv = Utility.Companion.getInstance().readPreferences("server_env", TGuardLoginActivity.this);

        // A stored environment is restored only when it is DEV, QA0 or QA1, compared without case.
        // Any other value, including empty, keeps the credential from normalizeInstance.
        if (!StringUtils.isEmpty(serverEnv) && ("DEV".equalsIgnoreCase(serverEnv) || "QA0".equalsIgnoreCase(serverEnv) || "QA1".equalsIgnoreCase(serverEnv))) {
            Credential cred = new Credential(serverEnv, "", "", false);
            AppSingleton.getInstance().setCredential(cred);
        }

        // Arguments are positional and taken from the current credential. The sixth one, which
        // showPicker fills with the typed user ID, is empty at this point.
        AppNetworkServiceImpl backEndSvcs = new AppNetworkServiceImpl(
                AppSingleton.getInstance().getCredential().getBaseAPIURL(),
                AppSingleton.getInstance().getCredential().getBaseTguardURL(),
                AppSingleton.getInstance().getCredential().getSessionGenSTYLE(),
                AppSingleton.getInstance().getCredential().getTguardTargetURL(),
                AppSingleton.getInstance().getCredential().getTguardErrorURL(), "",
                getString(R.string.APP_KEY),
                AppSingleton.getInstance().getCredential().getEnvironment(),
                Utility.Companion.getInstance().getUserAgent(this),
                getApplicationContext()
        );

        AppSingleton.getInstance().setNetworkService(backEndSvcs);
    }

    // Overrides the system density setting for this activity's resources
    private void disableDensityChanges() {

        try {
            // Reads the application context's configuration, changes it in place, and then applies
            // it to this activity's base context resources.
            Configuration config = App.getAppContext().getResources().getConfiguration();
            DisplayMetrics metrics = new DisplayMetrics();
            Display display = getWindowManager().getDefaultDisplay();

            display.getMetrics(metrics);

            // Font scaling is recomputed as fontScale × density. For example, density 2.75 with
            // fontScale 1.3 gives 3.575, and with fontScale 1.0 gives 2.75.
            metrics.scaledDensity = config.fontScale * metrics.density;

            // densityDpi is taken from the horizontal physical dpi and truncated, so 409.43
            // becomes 409.
            config.densityDpi = (int) getResources().getDisplayMetrics().xdpi;

            getBaseContext().getResources().updateConfiguration(config, metrics);

        } catch (Exception e) {

        }
    }

    /* This handles all the tasks related to setting the status bar colors */
    private void setStatusBarGradiant(Activity activity) {
        Window window = activity.getWindow();
        Drawable background = activity.getDrawable(R.drawable.shape_rectangle_three_color_blue_gradient);
        // Without FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS, setStatusBarColor has no effect. The
        // transparent status bar lets the window's gradient background show through behind it.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(activity.getColor(android.R.color.transparent));
        window.setBackgroundDrawable(background);
        toolbar.setBackground(getDrawable(R.drawable.shape_rectangle_three_color_blue_gradient));
        // Clearing all system UI flags puts the status bar back to its default appearance over the
        // gradient.
        window.getDecorView().setSystemUiVisibility(0);
    }

    /**
     * Each extra overwrites its field only when present. A later intent that lacks an extra keeps
     * the earlier value instead of clearing it.
     */
    private void checkPushDetails(Intent intent) {
        if (intent.getExtras() != null && intent.getExtras().getString("appNav") != null) {
            pushNotificationRedirect = intent.getExtras().getString("appNav");
        }
        if (intent.getExtras() != null) {
            if (intent.getExtras().getString("ban") != null) {
                pushNotificationBan = intent.getExtras().getString("ban");
            }
            if (intent.getExtras().getString("msgId") != null) {
                pushNotificationMsgId = intent.getExtras().getString("msgId");
            }
            if (intent.getExtras().getString("mac") != null) {
                pushNotificationMac = intent.getExtras().getString("mac");
            }
        }
    }

    private void checkDeepLinkNavigate(Intent intent) {
        if (intent.getData() != null) {
            // The deep link is accepted when the URI scheme matches, ignoring case, or when the
            // URI carries an "id" query parameter. In either case both the action and the URI are
            // kept for MainActivity.
            if ("smarthomemanager".equalsIgnoreCase(intent.getData().getScheme()) || intent.getData().getQueryParameter("id") != null) {
                deepLinkAction = intent.getAction();
                deepLinkData = intent.getData();
            }
        }
    }

    private void checkAppShortcutNavigate(Intent intent) {
        // Only a non-null string value replaces the stored shortcut target.
        if (intent.getExtras() != null && intent.hasExtra("shortcutAppNav")) {
            if (intent.getExtras().getString("shortcutAppNav") != null) {
                appShortcutExtraValue = intent.getExtras().getString("shortcutAppNav");
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent delivered to the running activity refreshes the navigation fields, so the
        // next successful login forwards the latest push, link or shortcut.
        checkPushDetails(intent);
        checkDeepLinkNavigate(intent);
        checkAppShortcutNavigate(intent);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Forces a fresh domain-config fetch on every resume. The progress bar stays up until
        // onDomainConfigPostExecute hides it.
        fetchDomainConfig(true);
        // Enters the saved-session path only when a long token is stored that is neither "" nor
        // "value", and save-password or fingerprint is enabled.
        if (!"".equals(Utility.Companion.getInstance().readPreferences("tguard_long_token", TGuardLoginActivity.this)) &&
                !Utility.Companion.getInstance().readPreferences("tguard_long_token", TGuardLoginActivity.this).equals("value")
                && ("yes".equals(Utility.Companion.getInstance().readPreferences("save_password", TGuardLoginActivity.this)) ||
                        "yes".equals(Utility.Companion.getInstance().readPreferences("finger_print_enable", getApplicationContext())))) {
            // The text watcher is removed while the fields are filled in code. Otherwise
            // afterTextChanged would fire and discard the saved session that is being restored.
            mUserIDEditText.removeTextChangedListener(this);
            String userId = Utility.Companion.getInstance().readPreferences("user_id", TGuardLoginActivity.this);
            // A stored plain user_id equal to "value", ignoring case, means the ID is read from
            // user_id_encrypted instead. It is decrypted with the stored IV, the same IV that
            // attemptLogin uses for the token.
            if ("value".equalsIgnoreCase(userId)) {
                EncryptDecryptUtils encryptDecryptUtils = new EncryptDecryptUtils();
                String encryption_iv = Utility.Companion.getInstance().readPreferences("encryption_iv", TGuardLoginActivity.this);
                userId = encryptDecryptUtils.decryptData(Utility.Companion.getInstance().readPreferences("user_id_encrypted", TGuardLoginActivity.this), encryption_iv);
            }
            mUserIDEditText.setText(userId);
            mUserIDEditText.addTextChangedListener(this);
            mPasswordEditText.removeTextChangedListener(this);
            // The password field shows the asterisk placeholder, not a real password.
            // isSkipValidation stops validateLogin from sending it, and attemptLogin takes the
            // stored-token branch instead.
            mPasswordEditText.setText(R.string.login_password_astrix);
            mPasswordEditText.addTextChangedListener(this);
            isSkipValidation = true;
            if (FingerPrintAuthUtils.checkSensorState(TGuardLoginActivity.this) && "yes".equals(Utility.Companion.getInstance()
                    .readPreferences("finger_print_enable", getApplicationContext()))) {
                // An intent carrying REMEMBER_ME_AND_LOGOUT_BOOLEAN=true leaves the form prefilled
                // but shows no automatic prompt.
                if (getIntent() != null && !getIntent().getBooleanExtra("REMEMBER_ME_AND_LOGOUT_BOOLEAN", false)) {
                    showFingerPrintDialog();
                }
            } else {
                // When the fingerprint route is not used, a failing sensor check turns the
                // fingerprint preference off. The switch is then checked with its listener
                // detached, so onCheckedChanged does not open the save-password dialog.
                checkFingerPrintSensorState();
                savePasswordSwitch.setOnCheckedChangeListener(null);
                savePasswordSwitch.setChecked(true);
                isSavePassword = true;
                savePasswordSwitch.setOnCheckedChangeListener(this);
                if (getIntent() != null && !getIntent().getBooleanExtra("REMEMBER_ME_AND_LOGOUT_BOOLEAN", false)) {
                    attemptLogin();
                }
            }
        } else {
            // With no saved session, only maintenance mode is checked. If the domain config is not
            // loaded yet, that check triggers another fetch.
            checkMaintenanceModeStatus();
        }
    }

    private void checkFingerPrintSensorState() {
        if (!FingerPrintAuthUtils.checkSensorState(TGuardLoginActivity.this)) {
            Utility.Companion.getInstance().writePreferences("finger_print_enable", "no", App.getAppContext());
            tvFingerprintStatus.setVisibility(View.GONE);
            savePasswordSwitch.setVisibility(View.VISIBLE);
        }
    }

    protected void populateCredentials() {
        // Leaves the picker with exactly one PRD entry after every call.
        AppSingleton.getInstance().normalizeInstance(true);

        credentialsArrayList.clear();

        credentialsArrayList.add(new Credential("PRD", "", "", false));
    }

    protected boolean attemptLogin() {
        // validateLogin also returns false while a login task is pending, so repeated taps start
        // no second task.
        if (validateLogin()) {
            // The switch state is read before the branch below. The password branch may still turn
            // saveToken on for fingerprint-capable devices.
            saveToken = savePasswordSwitch.isChecked();
            // Stored-token branch: it needs a usable stored token and either the switch or the
            // fingerprint preference. The token is decrypted with the stored IV and sent without a
            // password.
            if (!Utility.Companion.getInstance().readPreferences("tguard_long_token", TGuardLoginActivity.this).equals("") &&
                    !Utility.Companion.getInstance().readPreferences("tguard_long_token", TGuardLoginActivity.this).equals("value") &&
                    (saveToken || Utility.Companion.getInstance().readPreferences("finger_print_enable", getApplicationContext()).equals("yes"))) {
                EncryptDecryptUtils encryptDecryptUtils = new EncryptDecryptUtils();
                String encryption_iv = Utility.Companion.getInstance().readPreferences("encryption_iv", TGuardLoginActivity.this);
                String encryptedLongToken = Utility.Companion.getInstance().readPreferences("tguard_long_token", TGuardLoginActivity.this);
                String decryptedLongToken = encryptDecryptUtils.decryptData(encryptedLongToken, encryption_iv);
                // In this branch validation is often skipped, which leaves userName unset, so the
                // user ID is read from the field.
                if (StringUtils.isEmpty(userName)) {
                    userName = mUserIDEditText.getText().toString().trim();
                }
                mUserLoginAsyncTask = new UserLoginAsyncTask(userName, decryptedLongToken, this, Utility.Companion.getInstance().getUserAgent(this), false, this);
            } else {
                // On a fingerprint-capable device, and when not bypassing, the returned token is
                // always saved, even with the switch off. A later fingerprint login then has a
                // token to use.
                if (FingerPrintAuthUtils.checkSensorState(TGuardLoginActivity.this) && !isByPassTGuard) {
                    saveToken = true;
                }

                mUserLoginAsyncTask = new UserLoginAsyncTask(userName, password, isByPassTGuard, saveToken, this,
                        Utility.Companion.getInstance().getUserAgent(this), getApplicationContext());
            }
            mUserLoginAsyncTask.execute((Void) null);
        }
        // Returns true whether or not a task was started.
        return true;
    }

    protected void loginUsingToken(String uidn, String token) {
        // The token string is compared with "12" and "11" as sentinels. Neither of these starts a
        // login; they only reset the form in different ways.
        if (String.valueOf(12).equals(token)) {
            mUserIDEditText.setText(uidn);
            mPasswordEditText.setText("");
            mValidationErrorsTextView.setVisibility(View.GONE);
        } else if (String.valueOf(11).equals(token)) {
            mValidationErrorsTextView.setText(R.string.tguard_responce_code_generic);
            mValidationErrorsTextView.setVisibility(View.VISIBLE);
            mUserIDEditText.setText("");
            mPasswordEditText.setText("");
        } else {
            // Any other token starts a token login with the true flag and marks the singleton as a
            // new-user registration before the task runs.
            mUserLoginAsyncTask = new UserLoginAsyncTask(uidn, token, this,
                    Utility.Companion.getInstance().getUserAgent(this), true, this);
            AppSingleton.getInstance().setNewUserRegistration(true);
            mUserLoginAsyncTask.execute((Void) null);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The fingerprint dialog is not left up while the activity is in the background. onResume
        // can show it again.
        dismissFingerPrintDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        dismissAppUpgradeDialog();
    }

    private void dismissAppUpgradeDialog() {
        if (alertDialogAppUpgrade != null) {
            alertDialogAppUpgrade.dismiss();
        }
    }

    private void showFingerPrintDialog() {
        // Looks the dialog up by tag and shows a new one only when none exists or the existing one
        // is not showing, so repeated triggers do not stack dialogs. setCancelable(false) leaves
        // the listener callbacks as the only way to close it.
        FingerPrintAuthDialog fingerPrintAuthDialog = (FingerPrintAuthDialog) getFragmentManager().findFragmentByTag("FRAGMENT_DIALOG_FINGER_PRINT");
        if (fingerPrintAuthDialog == null || (fingerPrintAuthDialog != null && !fingerPrintAuthDialog.getDialog().isShowing())) {
            fingerPrintAuthDialog = new FingerPrintAuthDialog();
            fingerPrintAuthDialog.setCancelable(false);
            fingerPrintAuthDialog.setListener(this);
            fingerPrintAuthDialog.show(getFragmentManager(), "FRAGMENT_DIALOG_FINGER_PRINT");
        }
    }

    private void dismissFingerPrintDialog() {
        Fragment fingerPrintAuthDialog = getFragmentManager().findFragmentByTag("FRAGMENT_DIALOG_FINGER_PRINT");
        if (fingerPrintAuthDialog != null) {
            ((FingerPrintAuthDialog) fingerPrintAuthDialog).dismiss();
        }
    }

    /**
     * On a failed fingerprint match the dialog stays open and shows its error, so the user can try
     * again.
     */
    private void setErrorFingerPrintDialog() {
        Fragment fingerPrintAuthDialog = getFragmentManager().findFragmentByTag("FRAGMENT_DIALOG_FINGER_PRINT");
        if (fingerPrintAuthDialog != null) {
            ((FingerPrintAuthDialog) fingerPrintAuthDialog).setErrorMessage();
        }
    }

    protected void checkMaintenanceModeStatus() {
        // When the activity is finishing or destroyed, or the config or its maintenance map is
        // missing, the config is fetched again. onDomainConfigPostExecute then calls back here
        // once a maintenance map exists.
        if (isFinishing() || isDestroyed()
                || AppSingleton.getInstance().getDomainConfigPojo() == null
                || AppSingleton.getInstance().getDomainConfigPojo().getMaintenanceMode() == null) {
            fetchDomainConfig(true);
        } else {
            // The dialog is shown only for an "enabled" key whose value is "true", both compared
            // without case. For example, {"enabled":"TRUE"} shows it, and {"enabled":"false"} does
            // nothing.
            for (Map.Entry<String, String> entry : AppSingleton.getInstance().getDomainConfigPojo().getMaintenanceMode().entrySet()) {
                if ("enabled".equalsIgnoreCase(entry.getKey()) && "true".equalsIgnoreCase(entry.getValue())) {
                    showMaintenanceModeDialog();
                    break;
                }
            }
        }
    }

    private void showMaintenanceModeDialog() {
        // Keeps a second maintenance dialog from being built on top of one that is already
        // showing, for example when both the resume and the config callbacks check.
        if (alertDialogMaintenance != null && alertDialogMaintenance.isShowing()) {
            return;
        }
        View view = getLayoutInflater().inflate(R.layout.dialog_maintenance_mode, null);
        // The title, message and button text from the config replace the layout's defaults only
        // when they are non-null and non-empty.
        if (AppSingleton.getInstance().getDomainConfigPojo().getMaintenanceMode().get("title") != null && !"".equalsIgnoreCase(AppSingleton.getInstance().getDomainConfigPojo().getMaintenanceMode().get("title"))) {
            ((TextView) view.findViewById(R.id.tvTitle)).setText(AppSingleton.getInstance().getDomainConfigPojo().getMaintenanceMode().get("title"));
        }
        if (AppSingleton.getInstance().getDomainConfigPojo().getMaintenanceMode().get("msg") != null && !"".equalsIgnoreCase(AppSingleton.getInstance().getDomainConfigPojo().getMaintenanceMode().get("msg"))) {
            ((TextView) view.findViewById(R.id.tvMessage)).setText(AppSingleton.getInstance().getDomainConfigPojo().getMaintenanceMode().get("msg"));
        }
        if (AppSingleton.getInstance().getDomainConfigPojo().getMaintenanceMode().get("action") != null && !"".equalsIgnoreCase(AppSingleton.getInstance().getDomainConfigPojo().getMaintenanceMode().get("action"))) {
            ((TextView) view.findViewById(R.id.btnDialogPositive)).setText(AppSingleton.getInstance().getDomainConfigPojo().getMaintenanceMode().get("action"));
        }
        // The dialog cannot be cancelled by the back key or an outside touch, so its button, which
        // only dismisses it, is the only way to close it.
        AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        alertDialogMaintenance = alertDialog;
        view.findViewById(R.id.btnDialogPositive).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });
        alertDialog.setView(view, 0, 0, 0, 0);
        alertDialog.setCancelable(false);
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
    }

    private void initNewUserButton() {
        // Called only after the domain config was checked as non-null. The button is shown only
        // when a pre-install section exists and enables new users.
        if (AppSingleton.getInstance().getDomainConfigPojo().getPreInstall() != null && AppSingleton.getInstance().getDomainConfigPojo().getPreInstall().isEnableNewUser()) {
            btnNewUserRegistration.setVisibility(View.VISIBLE);
        } else {
            btnNewUserRegistration.setVisibility(View.GONE);
        }
    }

    private void fetchDomainConfig(boolean force) {
        // Every caller here passes force=true, so each call starts a fetch.
        // GetDomainConfigAsyncTask reports back through onDomainConfigPostExecute.
        if (AppSingleton.getInstance().getDomainConfigPojo() == null || force) {
            customProgressBar.setVisibility(View.VISIBLE);
            new ExecutorTask().executeOnExecutor(new GetDomainConfigAsyncTask(this));
        }
    }

    protected boolean validateLogin() {
        // The FAKE environment, compared without case, skips the connectivity check, so it can be
        // used without a network.
        if (!Utility.Companion.getInstance().isNetworkAvailable(getApplicationContext()) &&
                !"FAKE".equalsIgnoreCase(AppSingleton.getInstance().getCredential().getEnvironment())) {
            mValidationErrorsTextView.setText(getString(R.string.login_no_internet_connection));
            mValidationErrorsTextView.setVisibility(View.VISIBLE);
            return false;
        }

        mValidationErrorsTextView.setText("");
        mValidationErrorsTextView.setVisibility(View.GONE);
        // These preference writes run before the pending-login guard below, so they happen even
        // when the attempt is then rejected.
        Utility.Companion.getInstance().writePreferences("server_env", AppSingleton.getInstance().getCredential().getEnvironment(), this);
        Utility.Companion.getInstance().writePreferences("maintenance_mode_shown", "no", this);

        if (mUserLoginAsyncTask != null) {
            return false;
        }

        // Field checks run only when the form was typed by hand. A prefilled saved session passes
        // straight through.
        if (!isSkipValidation) {

            mValidationErrorsTextView.setText("");
            mValidationErrorsTextView.setVisibility(View.GONE);

            boolean cancel = false;

            // The user ID is trimmed and the password is not. An ID of only spaces counts as
            // blank, while a password of spaces does not.
            userName = mUserIDEditText.getText().toString().trim();
            password = mPasswordEditText.getText().toString();

            // The checks are ordered so one message covers both blanks. Only after that is a blank
            // user ID reported before a blank password.
            if (TextUtils.isEmpty(userName) && TextUtils.isEmpty(password)) {
                mValidationErrorsTextView.setText(getString(R.string.login_validation_blank_userid_and_password));
                cancel = true;
            } else if (TextUtils.isEmpty(userName)) {
                mValidationErrorsTextView.setText(getString(R.string.login_validation_blank_userid));
                cancel = true;
            } else if (TextUtils.isEmpty(password)) {
                mValidationErrorsTextView.setText(getString(R.string.login_validation_blank_password));
                cancel = true;
            }
            if (cancel) {
                mValidationErrorsTextView.setVisibility(View.VISIBLE);
                // With accessibility on, focus moves to the error text after 300 ms, giving the
                // layout time to show it first.
                if (AppSingleton.getInstance().isAccessibilityEnabled(getApplicationContext())) {
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            try {
                                if (mValidationErrorsTextView != null) {
                                    mValidationErrorsTextView.setFocusable(true);
                                    mValidationErrorsTextView.performAccessibilityAction(AccessibilityNodeInfo.ACTION_FOCUS, null);
                                }
                            } catch (Exception e) {

                            }
                        }
                    }, 300L);
                }
            }

            return !cancel;

        } else {
            return true;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnNewUserRegistration:
                Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "signInNewUserLink", "", "", "");
                Intent intent = new Intent(this, NewUserLoginActivity.class);
                startActivityForResult(intent, REQUEST_CODE);
                break;
            case R.id.pickerButton:
                mValidationErrorsTextView.setVisibility(View.GONE);
                showPicker();
                break;
            case R.id.userid_sign_in_button:
                // When fingerprint is enabled and the sensor passes, the sign-in button asks for a
                // fingerprint first. attemptLogin then runs from
                // onFingerPrintAuthenticateSucceeded.
                if (FingerPrintAuthUtils.checkSensorState(TGuardLoginActivity.this) && "yes".equals(Utility.Companion.getInstance()
                        .readPreferences("finger_print_enable", getApplicationContext()))) {
                    showFingerPrintDialog();
                } else {
                    attemptLogin();
                }
                break;
            case R.id.tvFingerprintStatus:
                if (FingerPrintAuthUtils.checkSensorState(TGuardLoginActivity.this) && "yes".equals(Utility.Companion.getInstance()
                        .readPreferences("finger_print_enable", getApplicationContext()))) {
                    showFingerPrintDialog();
                }
                break;
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Any edit to the user ID or password, while the watchers are attached, discards a saved
        // session. The placeholder password is cleared and resetLoginPageToEnterUserName erases
        // the stored token and turns fingerprint off.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if ("yes".equals(Utility.Companion.getInstance()
                        .readPreferences("save_password", getApplicationContext())) || "yes".equals(Utility.Companion.getInstance()
                        .readPreferences("finger_print_enable", getApplicationContext()))) {
                    mPasswordEditText.getText().clear();
                }
                resetLoginPageToEnterUserName(false);
            }
        });
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE) {
            // Only a RESULT_OK reply to this activity's own request code is used. The uid and
            // token extras go to loginUsingToken.
            if (resultCode == Activity.RESULT_OK) {
                loginUsingToken(data.getStringExtra("uid"), data.getStringExtra("token"));
            }
        }
    }

    private void resetLoginPageToEnterUserName(boolean isClearErrors) {
        savePasswordSwitch.setVisibility(View.VISIBLE);
        tvFingerprintStatus.setVisibility(View.GONE);
        if (isClearErrors) {
            mValidationErrorsTextView.setText("");
            mValidationErrorsTextView.setVisibility(View.GONE);
        }
        // The listener is detached so that unchecking does not run onCheckedChanged. The stored
        // token and encrypted user ID are wiped directly by changeSavePasswordPreferences(false).
        savePasswordSwitch.setOnCheckedChangeListener(null);
        savePasswordSwitch.setChecked(false);
        isSavePassword = false;
        savePasswordSwitch.setOnCheckedChangeListener(this);
        changeSavePasswordPreferences(false);
        Utility.Companion.getInstance().writePreferences("finger_print_enable", "no", getApplicationContext());
    }

    private void clearUserNameAndPassword() {
        // Clearing the fields fires afterTextChanged while the watchers are attached, which resets
        // the switch and preferences as well.
        mUserIDEditText.getText().clear();
        mPasswordEditText.getText().clear();
        tvFingerprintStatus.setVisibility(View.GONE);
        savePasswordSwitch.setVisibility(View.VISIBLE);
    }

    private void showPicker() {
        populateCredentials();

        // The labels are built in list order, so the itemPos handed to the click listener indexes
        // credentialsArrayList directly.
        CharSequence[] userNames = new CharSequence[credentialsArrayList.size()];
        for (int i = 0; i < credentialsArrayList.size(); i++) {
            userNames[i] = credentialsArrayList.get(i).getUserName();
        }

        android.app.AlertDialog.Builder alertBuilder = new android.app.AlertDialog.Builder(this);
        alertBuilder.setTitle("Select Account: ");
        alertBuilder.setCancelable(true);

        alertBuilder.setItems(userNames, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int itemPos) {
                Credential selectedCredential = TGuardLoginActivity.this.credentialsArrayList.get(itemPos);
                // The label is split on ":": the part after the first colon is used as the user
                // ID, and the part before it, up to the first "-", is logged as the environment.
                // For example, "QA1-a:jdoe" gives "jdoe" and "QA1".
                Timber.tag(TAG).d(selectedCredential.getUserName().split(":")[1]);

                Timber.tag(TAG).d("User environment selected:" + selectedCredential.getUserName().split(":")[0]
                        .split("-")[0]);

                // Setting the field text fires afterTextChanged as well. That, together with the
                // reset below, discards any saved session before the environment changes.
                mUserIDEditText.setText(selectedCredential.getUserName().split(":")[1]);
                mPasswordEditText.setText(selectedCredential.getPassword());
                AppSingleton.getInstance().setCredential(selectedCredential);
                resetLoginPageToEnterUserName(true);

                // reset network service instance to reflect the
                // new urls, this is necessary for changing environment
                AppSingleton.getInstance().setNetworkService(null);

                TGuardLoginActivity.this.selectedCredential = TGuardLoginActivity.this.credentialsArrayList.get(itemPos);
                isByPassTGuard = TGuardLoginActivity.this.selectedCredential.isBypassTGuard();
                // The service is rebuilt from the newly selected credential with the typed user
                // ID, and the domain config is then fetched again for that environment.
                AppNetworkServiceImpl backEndSvcs = new AppNetworkServiceImpl(
                        AppSingleton.getInstance().getCredential().getBaseAPIURL(),
                        AppSingleton.getInstance().getCredential().getBaseTguardURL(),
                        AppSingleton.getInstance().getCredential().getSessionGenSTYLE(),
                        AppSingleton.getInstance().getCredential().getTguardTargetURL(),
                        AppSingleton.getInstance().getCredential().getTguardErrorURL(),
                        mUserIDEditText.getText().toString().trim(),
                        getString(R.string.APP_KEY),
                        AppSingleton.getInstance().getCredential().getEnvironment(),
                        Utility.Companion.getInstance().getUserAgent(App.getAppContext()),
                        getApplicationContext()
                );
                AppSingleton.getInstance().setNetworkService(backEndSvcs);
                fetchDomainConfig(true);
            }
        });
        // create/show dialog
        alertBuilder.create().show();
    }

    @Override
    public void onCheckedChanged(final CompoundButton buttonView, boolean isChecked) {
        // Checking the switch stores save_password=yes at once and asks for confirmation. The
        // dialog's negative button reverses the choice.
        if (isChecked) {
            changeSavePasswordPreferences(true);
            isSavePassword = true;
            showSavePasswordDialog();
        } else {
            // Unchecking clears the password only when a real stored token exists, because the
            // field then holds the placeholder. It also wipes the token, so the next login needs
            // typed credentials.
            if (!Utility.Companion.getInstance().readPreferences("tguard_long_token", TGuardLoginActivity.this).equals("") &&
                    !Utility.Companion.getInstance().readPreferences("tguard_long_token", TGuardLoginActivity.this).equals("value")) {
                mPasswordEditText.getText().clear();
            }
            changeSavePasswordPreferences(false);
            isSavePassword = false;
            Utility.Companion.getInstance().writePreferences("tguard_long_token", "", this);
            isSkipValidation = false;
        }
    }

    private void showSavePasswordDialog() {
        final View view = getLayoutInflater().inflate(R.layout.dialog_save_password, null);

        final android.app.AlertDialog alertDialog = new android.app.AlertDialog.Builder(this).create();
        // setChecked(false) is called with the listener attached, so onCheckedChanged(false) also
        // runs and wipes the stored token.
        view.findViewById(R.id.btnDialogNegative).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
                changeSavePasswordPreferences(false);
                isSavePassword = false;
                savePasswordSwitch.setChecked(false);
                if (AppSingleton.getInstance().isAccessibilityEnabled(getApplicationContext())) {
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            try {
                                if (savePasswordSwitch != null) {
                                    savePasswordSwitch.setFocusable(true);
                                    savePasswordSwitch.performAccessibilityAction(AccessibilityNodeInfo.ACTION_FOCUS, null);
                                }
                            } catch (Exception e) {

                            }
                        }
                    }, 300L);
                }
            }
        });
        view.findViewById(R.id.btnDialogPositive).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Confirming keeps save_password=yes. The token itself is only stored after a
                // successful login, in onCallbackPostExecute.
                alertDialog.dismiss();
                changeSavePasswordPreferences(true);
                if (AppSingleton.getInstance().isAccessibilityEnabled(getApplicationContext())) {
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            try {
                                if (savePasswordSwitch != null) {
                                    savePasswordSwitch.setFocusable(true);
                                    savePasswordSwitch.performAccessibilityAction(AccessibilityNodeInfo.ACTION_FOCUS, null);
                                }
                            } catch (Exception e) {

                            }
                        }
                    }, 300L);
                }
            }
        });
        alertDialog.setView(view, 0, 0, 0, 0);
        alertDialog.setCancelable(false);
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
        if (AppSingleton.getInstance().isAccessibilityEnabled(getApplicationContext())) {
            // Move accessibility focus to the dialog title, then restore its description
            new CountDownTimer(1800 / 3, 1800 / 6) {

                TextView titleView = (TextView) view.findViewById(R.id.tvTitle);
                private int tickCount = 0;

                @Override
                public void onTick(long millisUntilFinished) {
                    tickCount++;
                    if (tickCount == 1) {
                        if (titleView != null) {
                            titleView.setFocusable(true);
                            titleView.setFocusableInTouchMode(true);
                            titleView.setContentDescription(getString(R.string.activity_label_blank_for_cato));
                            titleView.performAccessibilityAction(AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS, null);
                        }
                    }
                }

                @Override
                public void onFinish() {
                    titleView.setContentDescription(getString(R.string.login_save_password_dialog_header));
                }
            }.start();
        }
    }

    /**
     * Enabling writes only the flag. Disabling also clears the stored token and encrypted user ID
     * and makes validateLogin read the fields again.
     */
    private void changeSavePasswordPreferences(boolean add) {
        if (add) {
            Utility.Companion.getInstance().writePreferences("save_password", "yes", this);
        } else {
            isSkipValidation = false;
            Utility.Companion.getInstance().writePreferences("save_password", "no", this);
            Utility.Companion.getInstance().writePreferences("tguard_long_token", "", this);
            Utility.Companion.getInstance().writePreferences("user_id_encrypted", "", this);
        }
    }

    @Override
    public void onDomainConfigPostExecute() {
        if (!isFinishing()) {
            // The progress bar is hidden only if no login task is pending, so a login started
            // during the fetch keeps its spinner.
            if (mUserLoginAsyncTask == null || mUserLoginAsyncTask.isFinished()) {
                customProgressBar.setVisibility(View.GONE);
                mEmailSignInButton.setEnabled(true);
            }
            // A null config after the fetch shows a toast, and the new-user button keeps its
            // current visibility.
            if (AppSingleton.getInstance().getDomainConfigPojo() != null) {
                if (AppSingleton.getInstance().getDomainConfigPojo().getMaintenanceMode() != null) {
                    checkMaintenanceModeStatus();
                }
                initNewUserButton();
            } else {
                Toast.makeText(this, "Error occurred", Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public void onFingerPrintAuthenticateSucceeded() {
        dismissFingerPrintDialog();
        // After the fingerprint succeeds, attemptLogin takes the stored-token branch when a token
        // exists and the fingerprint preference is yes.
        attemptLogin();
    }

    @Override
    public void onFingerPrintAuthenticateFailed() {
        setErrorFingerPrintDialog();
    }

    @Override
    public void onFingerPrintAuthenticateError(String message) {
        // A fingerprint error closes the dialog and shows its message. It then drops the saved
        // session and clears both fields, so the user must sign in by typing.
        dismissFingerPrintDialog();
        mValidationErrorsTextView.setText(message);
        mValidationErrorsTextView.setVisibility(View.VISIBLE);
        resetLoginPageToEnterUserName(false);
        clearUserNameAndPassword();

        if (AppSingleton.getInstance().isAccessibilityEnabled(getApplicationContext())) {
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    try {
                        if (mValidationErrorsTextView != null) {
                            mValidationErrorsTextView.setFocusable(true);
                            mValidationErrorsTextView.performAccessibilityAction(AccessibilityNodeInfo.ACTION_FOCUS, null);
                        }
                    } catch (Exception e) {

                    }
                }
            }, 300L);
        }
    }

    @Override
    public void onCallbackPreExecute() {
        // The sign-in button stays disabled from here until a post-execute or cancel callback
        // turns it back on.
        customProgressBar.setVisibility(View.VISIBLE);
        mEmailSignInButton.setEnabled(false);
    }

    @Override
    public void onCallbackPostExecute(AsyncTaskResult result) {
        // The pending-task marker is cleared first, so that a new login can start after any
        // outcome.
        mUserLoginAsyncTask = null;

        // Success means the result's payload is an AuthResponseInfo or one of its subclasses.
        if (result != null && AuthResponseInfo.class.isAssignableFrom(result.getResult().getClass())) {
            // The login counter increases only while the stored count is not negative. For
            // example, 3 becomes 4, and a negative count stays as it is.
            if (Utility.Companion.getInstance().readLogins("login_number", TGuardLoginActivity.this) >= 0) {
                Utility.Companion.getInstance().writeLogins("login_number",
                        Utility.Companion.getInstance().readLogins("login_number", TGuardLoginActivity.this) + 1, this);
            }
            // The token is encrypted with a freshly generated IV, which is then stored. The user
            // ID is encrypted with that same IV, so onResume and attemptLogin can decrypt both
            // with encryption_iv. The plain tguard_token and user_id entries are removed.
            if (saveToken) {
                EncryptDecryptUtils encryptDecryptUtils = new EncryptDecryptUtils();
                String encryptedLongToken = encryptDecryptUtils.encryptText(((AuthResponseInfo) result.getResult()).getAtsToken());
                String encryption_iv = encryptDecryptUtils.getIv();
                Utility.Companion.getInstance().writePreferences("encryption_iv", encryption_iv, this);
                Utility.Companion.getInstance().deletePreferences("tguard_token", this);
                Utility.Companion.getInstance().deletePreferences("user_id", this);
                Utility.Companion.getInstance().writePreferences("tguard_long_token", encryptedLongToken, this);
                String encryptedUserId = encryptDecryptUtils.encryptTextWithIV(mUserIDEditText.getText().toString().trim(), encryption_iv);
                Utility.Companion.getInstance().writePreferences("user_id_encrypted", encryptedUserId, this);
                Utility.Companion.getInstance().sendAuditTags(getApplicationContext(), "authRememberMe", "", "", "");
            }
            // The auth info must be on the shared network service before MainActivity starts,
            // because MainActivity works with that service.
            AppSingleton.getInstance().getNetworkService().setAuthResponseInfo(((AuthResponseInfo) result.getResult()));
            Intent intentObj = new Intent(this, MainActivity.class);
            // Only one navigation source is forwarded, in this order: push, then deep link, then
            // shortcut. The push ban is added only for multi-ban accounts.
            if (!pushNotificationRedirect.equals("")) {
                intentObj.putExtra("appNav", pushNotificationRedirect);

                if (AppSingleton.getInstance().getNetworkService().getAuthResponseInfo().isMultiBanAccount() && !pushNotificationBan.equals("")) {
                    intentObj.putExtra("ban", pushNotificationBan);
                }
                if (!pushNotificationMsgId.equals("")) {
                    intentObj.putExtra("msgId", pushNotificationMsgId);
                }
                if (!pushNotificationMac.equals("")) {
                    intentObj.putExtra("mac", pushNotificationMac);
                }
            } else if (!StringUtils.isEmpty(deepLinkAction)) {
                intentObj.setData(deepLinkData);
                intentObj.setAction(deepLinkAction);
            } else if (!StringUtils.isEmpty(appShortcutExtraValue)) {
                intentObj.putExtra("shortcutAppNav", appShortcutExtraValue);
            }
            startActivity(intentObj);
            if (saveToken) {
                Utility.Companion.getInstance().sendAuditTags(getApplicationContext(), "signInSuccess", "",
                        "savePassword", "");
            } else {
                Utility.Companion.getInstance().sendAuditTags(getApplicationContext(), "signInSuccess", "", "", "");
            }
            // Finishing removes the login screen, so back from MainActivity does not return here.
            finish();
        } else if (result != null && AuthErrorsBodyInfo.class.isAssignableFrom(result.getResult().getClass())) {
            mValidationErrorsTextView.setVisibility(View.VISIBLE);
            // Clears any link listener left by an earlier 403.400 error, so that only that code
            // makes the message clickable.
            mValidationErrorsTextView.setOnClickListener(null);
            String authUserId = "";
            try {
                authUserId = mUserIDEditText.getText().toString().trim();
            } catch (Exception e) {
            }

            // A null code becomes "" and maps to the generic message. Codes with no case of their
            // own are inserted into the generic format, so a code such as "777" appears in the
            // message.
            switch (StringUtils.defaultString(((AuthErrorsBodyInfo) result.getResult()).getCode())) {
                case "":
                    mValidationErrorsTextView.setText(getString(R.string.tguard_responce_code_generic));
                    break;
                case "201":
                    mValidationErrorsTextView.setText(getString(R.string.tguard_responce_code_201_000));
                    // For 201, 201.1 and 202 the form is also reset, which wipes any stored token,
                    // and the password is cleared, so a saved session is not tried again.
                    resetLoginPageToEnterUserName(false);
                    mPasswordEditText.getText().clear();
                    break;
                case "201.1":
                    mValidationErrorsTextView.setText(getString(R.string.tguard_responce_code_201_100));
                    resetLoginPageToEnterUserName(false);
                    mPasswordEditText.getText().clear();
                    break;
                case "202":
                    mValidationErrorsTextView.setText(getString(R.string.tguard_responce_code_202_000));
                    resetLoginPageToEnterUserName(false);
                    mPasswordEditText.getText().clear();
                    break;
                case "203.2":
                    mValidationErrorsTextView.setText(getString(R.string.tguard_responce_code_203_200));
                    break;
                case "203.3":
                    mValidationErrorsTextView.setText(getString(R.string.tguard_responce_code_203_300));
                    break;
                case "205.1":
                    mValidationErrorsTextView.setText(getString(R.string.tguard_responce_code_205_100));
                    break;
                case "205.2":
                    mValidationErrorsTextView.setText(getString(R.string.tguard_responce_code_205_200));
                    break;
                case "205.4":
                    mValidationErrorsTextView.setText(getString(R.string.tguard_responce_code_205_400));
                    break;
                case "300":
                    mValidationErrorsTextView.setText(getString(R.string.tguard_responce_code_300_000));
                    break;
                case "403.25":
                    mValidationErrorsTextView.setText(getString(R.string.tguard_responce_code_403_250));
                    break;
                case "403.303":
                    mValidationErrorsTextView.setText(getString(R.string.auth_response_code_403_303));
                    break;
                case "403.304":
                    mValidationErrorsTextView.setText(getString(R.string.auth_response_code_403_304));
                    break;
                case "403.305":
                    mValidationErrorsTextView.setText(getString(R.string.auth_response_code_403_305));
                    break;
                case "403.400":
                    mValidationErrorsTextView.setText(getText(R.string.auth_response_code_403_400));
                    // The message is made clickable and opens the 403.400 site in the browser.
                    mValidationErrorsTextView.setOnClickListener(view -> Utility.Companion.getInstance().openInWebBrowser(getString(R.string.auth_response_code_403_400_site), App.getAppContext()));
                    break;
                case "403.547":

                    // This code shows a dialog instead of setting a message. Its positive button
                    // opens the new-user flow with the same request code as the new-user button.
                    if (!isFinishing()) {
                        DialogSingleton.getInstance().showTwoButtonDialog(this,
                                getString(R.string.header_3418),
                                getString(R.string.message_3423),
                                getString(R.string.cta_3424),
                                getString(R.string.cta_203),
                                false,
                                new com.att.shm.helpers.OnDialogInteractionListener() {
                                    @Override
                                    public void onPositiveButtonClicked(android.app.Dialog dialog) {
                                        Intent intent = new Intent(TGuardLoginActivity.this, NewUserLoginActivity.class);
                                        startActivityForResult(intent, REQUEST_CODE);
                                        dialog.dismiss();
                                    }

                                    @Override
                                    public void onNegativeButtonClicked(android.app.Dialog dialog) {
                                        dialog.dismiss();
                                    }
                                }
                        );
                    }
                    break;

                case "403.401":
                    mValidationErrorsTextView.setText(getString(R.string.auth_response_code_403_401));
                    break;
                case "403.402":
                    mValidationErrorsTextView.setText(getString(R.string.auth_response_code_403_402));
                    break;
                case "403.100":
                    mValidationErrorsTextView.setText(getString(R.string.auth_response_code_403_100));
                    break;
                case "403.101":
                    mValidationErrorsTextView.setText(getString(R.string.auth_response_code_403_101));
                    break;
                case "500":
                    mValidationErrorsTextView.setText(getString(R.string.tguard_responce_code_500_000));
                    break;
                case "900":
                    mValidationErrorsTextView.setText(getString(R.string.tguard_responce_code_900_000));
                    break;
                case "905":
                    mValidationErrorsTextView.setText(getString(R.string.tguard_responce_code_905_000));
                    break;
                default:
                    mValidationErrorsTextView.setText(String.format(getString(R.string.tguard_responce_code_generic_with_error_code),
                            ((AuthErrorsBodyInfo) result.getResult()).getCode()));
                    break;
            }
            // Session errors send an extra sessionGenFailure audit tag on top of the code-based
            // tag below. When the code is empty, the fallback tag is "generic" for session errors
            // and "tokenGenFailure" otherwise.
            if (SessionErrorsBodyInfo.class.isAssignableFrom(result.getResult().getClass())) {
                Utility.Companion.getInstance().sendAuditTagsWithUserID(getApplicationContext(), "signInFailure", "", "sessionGenFailure", "", authUserId);
            }
            if (!StringUtils.isEmpty(((AuthErrorsBodyInfo) result.getResult()).getCode())) {
                Utility.Companion.getInstance().sendAuditTagsWithUserID(getApplicationContext(), "signInFailure", "", ((AuthErrorsBodyInfo) result.getResult()).getCode(), "", authUserId);
            } else {
                Utility.Companion.getInstance().sendAuditTagsWithUserID(getApplicationContext(), "signInFailure",
                        "", SessionErrorsBodyInfo.class.isAssignableFrom(result.getResult().getClass()) ?
                                "generic" : "tokenGenFailure", "", authUserId);
            }
            if (AppSingleton.getInstance().isAccessibilityEnabled(getApplicationContext())) {
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        try {
                            if (mValidationErrorsTextView != null) {
                                mValidationErrorsTextView.setFocusable(true);
                                mValidationErrorsTextView.performAccessibilityAction(AccessibilityNodeInfo.ACTION_FOCUS, null);
                            }
                        } catch (Exception e) {

                        }
                    }
                }, 300L);
            }
            // After a failure, maintenance mode is checked only when a stored token exists. The
            // resume path skipped that check when it found a saved session.
            if (!Utility.Companion.getInstance().readPreferences("tguard_long_token", TGuardLoginActivity.this).equals("") &&
                    !Utility.Companion.getInstance().readPreferences("tguard_long_token", TGuardLoginActivity.this).equals("value")) {
                checkMaintenanceModeStatus();
            }
        } else {
            // Reached when the result is null or its payload is neither an auth response nor an
            // auth error. A generic message is shown.
            mValidationErrorsTextView.setVisibility(View.VISIBLE);
            mValidationErrorsTextView.setText(getString(R.string.tguard_responce_code_generic));
            if (AppSingleton.getInstance().isAccessibilityEnabled(getApplicationContext())) {
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        try {
                            if (mValidationErrorsTextView != null) {
                                mValidationErrorsTextView.setFocusable(true);
                                mValidationErrorsTextView.performAccessibilityAction(AccessibilityNodeInfo.ACTION_FOCUS, null);
                            }
                        } catch (Exception e) {

                        }
                    }
                }, 300L);
            }
            if (!Utility.Companion.getInstance().readPreferences("tguard_long_token", TGuardLoginActivity.this).equals("") &&
                    !Utility.Companion.getInstance().readPreferences("tguard_long_token", TGuardLoginActivity.this).equals("value")) {
                checkMaintenanceModeStatus();
            }
        }
        // Runs on every outcome, including the success path after finish(), so the spinner never
        // stays up with the button disabled.
        customProgressBar.setVisibility(View.GONE);
        mEmailSignInButton.setEnabled(true);
    }

    @Override
    public void onCallbackCancelledExecute() {
        // A cancelled login clears the pending-task marker and restores the button, with no
        // message shown.
        mUserLoginAsyncTask = null;
        customProgressBar.setVisibility(View.GONE);
        mEmailSignInButton.setEnabled(true);
    }
}
