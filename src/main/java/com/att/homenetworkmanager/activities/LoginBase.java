/*
 * Builds the shared login screen: toolbar, user ID and password fields, help links, settings
 * button and save-password switch. Loading credentials and running the actual login task are left
 * to a subclass, through populateCredentials and an overridable attemptLogin. The attemptLogin
 * here only validates the form and reports whether a login may go ahead; the subclass calls it
 * first and starts its task on true. onResume drives the remembered login: when a tguard_token
 * preference exists it fills the fields, turns the switch on and calls attemptLogin with
 * validation skipped. Editing either field or turning the switch off clears the save_password,
 * tguard_token and user_id preferences, which drops the remembered login.
 */
package com.att.homenetworkmanager.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.att.homenetworkmanager.AsyncTasks.AuditTagsAsyncTask;
import com.att.homenetworkmanager.AsyncTasks.UserLoginAsyncTask;
import com.att.homenetworkmanager.UserInterfaceElements.CustomProgressBar;
import com.att.homenetworkmanager.helpers.AppSingleton;
import com.att.homenetworkmanager.helpers.Credential;
import com.att.homenetworkmanager.helpers.Utility;
import com.att.shm.R;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public abstract class LoginBase extends AppCompatActivity implements View.OnClickListener, TextWatcher, CompoundButton.OnCheckedChangeListener {
    /**
     * The subclass sets this when it starts a login task and clears it in its callbacks. While it
     * is set, attemptLogin here returns true without touching the form.
     */
    protected UserLoginAsyncTask mUserLoginAsyncTask = null;

    // UI references.
    protected EditText mUserIDEditText;
    protected TextView mValidationErrorsTextView;
    protected EditText mPasswordEditText;
    private View mLoginFormView;
    protected CustomProgressBar progressBar;
    protected SwitchCompat savePasswordSwitch;
    protected Button pickerButton;

    private TextView titleTextView; // used for accessibility
    protected boolean isByPassTGuard = false; //this value will be used to bypass t-guard if user selects to do so
    protected boolean isSavePassword = false; //tracks the state of the save password switch

    /**
     * Refilled by populateCredentials each time the picker opens; the picker's item index is used
     * directly as an index into this list.
     */
    protected List<Credential> credentialsArrayList = new ArrayList<>();
    private String TAG = this.getClass().getSimpleName();
    /**
     * These two are captured from the fields only when attemptLogin validates; a
     * skipped-validation attempt leaves the previous values in place.
     */
    protected String userName;
    protected String password;
    /**
     * The credential last chosen in the picker; it is read only for its bypass flag.
     */
    private Credential selectedCredential = null;

    //Set when logging in with the saved token, so the form is not validated
    private boolean isSkipValidation = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // If the launcher opens this activity while the app's task already has another activity at
        // its root, it finishes at once and returns before any layout is built. The existing task
        // is then shown instead of a second login screen.
        if (!isTaskRoot()
                && getIntent().hasCategory(Intent.CATEGORY_LAUNCHER)
                && getIntent().getAction() != null
                && getIntent().getAction().equals(Intent.ACTION_MAIN)) {

            finish();
            return;
        }

        setContentView(R.layout.activity_login);
        final Toolbar mCustomToolbar = (Toolbar) findViewById(R.id.activity_toolbar);
        setSupportActionBar(mCustomToolbar);
        //noinspection ConstantConditions
        titleTextView = (TextView) findViewById(R.id.activity_toolbar_title);
        titleTextView.setText(R.string.label_login);
        final ImageView app_icon = (ImageView) findViewById(R.id.activity_toolbar_icon);
        app_icon.setContentDescription(getString(R.string.att_globe_description_login_activity));

        pickerButton = (Button)findViewById(R.id.pickerButton);
        pickerButton.setOnClickListener(this);

        // Set up the user ID form.
        mUserIDEditText = (EditText) findViewById(R.id.userIDEditText);
        // This activity is the TextWatcher for both fields, so typing in either one resets the
        // save-password state through afterTextChanged.
        mUserIDEditText.addTextChangedListener(this);
        mValidationErrorsTextView = (TextView) findViewById(R.id.loginErrorsTextView);

        // Set up the password form
        mPasswordEditText = (EditText) findViewById(R.id.password);
        mPasswordEditText.addTextChangedListener(this);


        // A keyboard action on the password field whose id is the login action, or an enter key
        // reported as IME_NULL, starts a login the same way the sign-in button does; other actions
        // are not consumed.
        mPasswordEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int id, KeyEvent keyEvent) {
                if (id == R.id.login || id == EditorInfo.IME_NULL) {
                    attemptLogin();
                    return true;
                }
                return false;
            }
        });

        Button mSignInButton = (Button) findViewById(R.id.userid_sign_in_button);
        mSignInButton.setOnClickListener(this);

        mLoginFormView = findViewById(R.id.login_form);
        progressBar = (CustomProgressBar) findViewById(R.id.customProgressBar);

        //Set UP Intent,Switch Click Listeners
        savePasswordSwitch = (SwitchCompat) findViewById(R.id.savePasswordSwitch);
        savePasswordSwitch.setOnCheckedChangeListener(this);

        //Forgot UserId Button Click Listener
        findViewById(R.id.forgotIDButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Send audit tags
                Utility.getInstance().sendAuditTags(getApplicationContext(), AuditTagsAsyncTask.TAG_NAME_FORGOT_ID, "", "", "");

                // Builds the forgot-ID link by URL-encoding PROD_WEB_URL as UTF-8 and inserting it
                // twice into the forgot_userid_url format. If encoding throws, the raw URL is used
                // instead.
                Intent intent = new Intent(Intent.ACTION_VIEW);
                String encodedWebUrl = getString(R.string.PROD_WEB_URL);
                try {
                    encodedWebUrl = URLEncoder.encode(getString(R.string.PROD_WEB_URL), "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }

                intent.setData(Uri.parse(String.format(getString(R.string.forgot_userid_url), encodedWebUrl, encodedWebUrl)));
                startActivity(intent);
            }
        });

        //Forgot Password Button Click Listener
        findViewById(R.id.ForgotPasswordButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Send audit tags
                Utility.getInstance().sendAuditTags(getApplicationContext(), AuditTagsAsyncTask.TAG_NAME_FORGOT_PASSWORD, "", "", "");

                // Builds the forgot-password link the same way as the forgot-ID handler, but with
                // the forgot_password_url format.
                Intent intent = new Intent(Intent.ACTION_VIEW);
                String encodedWebUrl = getString(R.string.PROD_WEB_URL);
                try {
                    encodedWebUrl = URLEncoder.encode(getString(R.string.PROD_WEB_URL), "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }

                intent.setData(Uri.parse(String.format(getString(R.string.forgot_password_url), encodedWebUrl, encodedWebUrl)));
                startActivity(intent);
            }
        });


        //setup button click for setting settings menu options on the login page , so when the user can change prefs when not logged in
        findViewById(R.id.app_settings).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent settingsIntent = new Intent(LoginBase.this, SettingsHolderActivity.class);
                startActivity(settingsIntent);
            }
        });

        // Hides the debug values panel and the picker button. showPicker can only be reached
        // through a click on that button, so the picker is unavailable while it stays hidden.
        findViewById(R.id.flDebugValues).setVisibility(View.GONE);

        //Hide Picker Button
        pickerButton.setVisibility(View.GONE);
        //Init instance
        AppSingleton.getInstance().normalizeInstance();

        //Clear 'No of extenders'value of preference
        Utility.getInstance().writePreferences("no_of_extenders_selected", "value", getApplicationContext());
    }

    //Used later on to remove user preference based on logout from homescreen//
    @Override
    protected void onStart() {
        super.onStart();
        // An intent carrying REMEMBER_ME_AND_LOGOUT_BOOLEAN set to true clears the token, user ID
        // and save_password choice. This happens in onStart, before onResume checks for a token,
        // so no remembered login is attempted.
        if(getIntent()!=null && getIntent().getBooleanExtra("REMEMBER_ME_AND_LOGOUT_BOOLEAN", false)==true){
            changeSavePasswordPreferences(false);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        //start the delay
        if (AppSingleton.getInstance().isAccessibilityEnabled(this.getApplicationContext())) {
            // With accessibility on, focus moves to the toolbar title 600 ms after resume so a
            // screen reader starts at the screen name. Exceptions from the focus calls are
            // ignored.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    if (titleTextView != null) {
                        try {
                            titleTextView.setFocusable(true);
                            titleTextView.setFocusableInTouchMode(true);
                            titleTextView.performAccessibilityAction(AccessibilityNodeInfo.ACTION_FOCUS, null);
                            titleTextView.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
                        } catch (Exception e) {

                        }
                    }
                }
            }, 600);
        }
        // A stored token other than "" or "value" triggers a remembered login. Each field's
        // watcher is removed while its text is set. Otherwise afterTextChanged would run
        // resetLoginPageToEnterUserName and clear the very token about to be used.
        if (!Utility.getInstance().readPreferences("tguard_token", this).equals("") && !Utility.getInstance().readPreferences("tguard_token", this).equals("value")) {
            mUserIDEditText.removeTextChangedListener(this);
            mUserIDEditText.setText(Utility.getInstance().readPreferences("user_id", this));
            mUserIDEditText.addTextChangedListener(this);

            mPasswordEditText.removeTextChangedListener(this);
            // The password field shows a fixed masked string from resources; the login that
            // follows uses the stored token, not this text.
            mPasswordEditText.setText(R.string.login_password_astrix);
            mPasswordEditText.addTextChangedListener(this);

            // The switch listener is detached while the switch is turned on, so onCheckedChanged
            // neither shows the save-password dialog nor rewrites preferences.
            savePasswordSwitch.setOnCheckedChangeListener(null);
            savePasswordSwitch.setChecked(true);
            isSavePassword = true;
            savePasswordSwitch.setOnCheckedChangeListener(this);

            // Makes the next attemptLogin call skip form validation, so the subclass goes straight
            // to its token-based login.
            isSkipValidation = true;
            attemptLogin();
        }
    }

    /**
     * Validation step shared with the subclass. It returns false only when validation runs and the
     * user ID or password is empty. It returns true otherwise, including when a task is already
     * held or validation was skipped.
     */
    protected boolean attemptLogin() {
        // The skip applies to this attempt only.
        boolean skipValidation = isSkipValidation;
        isSkipValidation = false;
        if (mUserLoginAsyncTask != null) {
            return true;
        }
        if(!skipValidation){
            // Reset errors.
            mValidationErrorsTextView.setText("");
            mValidationErrorsTextView.setVisibility(View.GONE);

            // Store values at the time of the login attempt.
            userName = mUserIDEditText.getText().toString();
            password = mPasswordEditText.getText().toString();

            boolean cancel = false;


            // Check for empty values of userid and password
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
                // There was an error; don't attempt login and show the error
                mValidationErrorsTextView.setVisibility(View.VISIBLE);
                //set the accessibility manager on the textview
                if (AppSingleton.getInstance().isAccessibilityEnabled(this.getApplicationContext())) {
                    // With accessibility on, focus moves to the validation message 300 ms later;
                    // exceptions are ignored.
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
                    }, 300);
                }
            }
            // True tells the subclass it may start the login task.
            return !cancel;
        }
        return true;
    }

    @Override
    public void onClick(View v) {
        // Clicks are told apart by view id; only the sign-in and picker buttons do anything here.
        if(v.getId() == R.id.userid_sign_in_button) {
            this.attemptLogin();
        }
        if(v.getId()==R.id.pickerButton){
            mValidationErrorsTextView.setVisibility(View.GONE);
            showPicker();
        }
    }

    /**
     * The subclass fills credentialsArrayList here; showPicker calls it each time before building
     * the dialog.
     */
    protected abstract void populateCredentials();
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }
    @Override
    public void afterTextChanged(Editable s) {
        // Any edit to either field, including text set from code while the watcher is attached,
        // clears the save-password state and the stored token.
        runOnUiThread(new Runnable() {
            public void run() {
                resetLoginPageToEnterUserName();
            }
        });
    }

    //Reset the save password state when the user edits the login fields
    private void resetLoginPageToEnterUserName() {
        // The switch listener is detached while the switch is unchecked, so onCheckedChanged does
        // not run. The preferences are then cleared directly by the call below.
        savePasswordSwitch.setOnCheckedChangeListener(null);
        savePasswordSwitch.setChecked(false);
        isSavePassword = false;
        savePasswordSwitch.setOnCheckedChangeListener(this);
        changeSavePasswordPreferences(false);
    }

    /**
     * Builds a list dialog from the user names returned by populateCredentials. Each chosen name
     * is split on ':'. The second part becomes the user ID, and the first part, cut at any '-', is
     * logged as the environment. For example, "QA-2:user1" fills user1 into the field and logs QA.
     */
    private void showPicker() {
        populateCredentials();
        final CharSequence[] usernames =  new CharSequence[credentialsArrayList.size()];
        for(int i=0; i < credentialsArrayList.size(); i++){
            usernames[i] = credentialsArrayList.get(i).getUserName();
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Select Account: ");
        builder.setCancelable(true);
        builder.setItems(usernames, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                Credential selectedAccount = credentialsArrayList.get(which);
                Log.d(TAG, selectedAccount.getUserName().split(":")[1]);
                Log.d(TAG, "User environment selected:" + selectedAccount.getUserName().split(":")[0].split("-")[0]);
                // Setting these fields fires afterTextChanged, and resetLoginPageToEnterUserName
                // is also called directly, so choosing an account always clears the save-password
                // state.
                mUserIDEditText.setText(selectedAccount.getUserName().split(":")[1]);
                mPasswordEditText.setText(selectedAccount.getPassword());
                AppSingleton.getInstance().setCredential(selectedAccount);
                resetLoginPageToEnterUserName();
                AppSingleton.getInstance().setNetworkService(null); //make the instance null to reload settings of a different environment

                // Bypass follows the bypass flag of the credential chosen last.
                selectedCredential = credentialsArrayList.get(which);
                isByPassTGuard = selectedCredential.isBypassTGuard();
            }
        });

        AlertDialog dialogBox = builder.create();
        dialogBox.show();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Turning the switch on writes save_password as yes and asks for confirmation; turning it
        // off clears save_password, tguard_token and user_id.
        if(isChecked){
            changeSavePasswordPreferences(true);
            isSavePassword = true;

            showSavePasswordDialog();

        }else{
            changeSavePasswordPreferences(false);
            isSavePassword = false;
            Utility.getInstance().writePreferences("tguard_token","", this);
        }
    }

    //Show Save Password Dialog
    private void showSavePasswordDialog(){
        final View alertDialogView = getLayoutInflater().inflate(R.layout.dialog_save_password, null);
        final android.app.AlertDialog alertDialog = new android.app.AlertDialog.Builder(this).create();
        alertDialogView.findViewById(R.id.btnDialogNegative).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Declining undoes the yes written by onCheckedChanged. The setChecked(false)
                // below runs with the listener attached, so onCheckedChanged runs again and clears
                // the token and user ID as well.
                alertDialog.dismiss();
                changeSavePasswordPreferences(false);
                isSavePassword = false;
                //Switch to off position on negative dialog button click
                savePasswordSwitch.setChecked(false);

                if (AppSingleton.getInstance().isAccessibilityEnabled(getApplicationContext())) {
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            if (savePasswordSwitch != null) {
                                try {
                                    savePasswordSwitch.setFocusable(true);
                                    savePasswordSwitch.performAccessibilityAction(AccessibilityNodeInfo.ACTION_FOCUS, null);
                                } catch (Exception e) {

                                }
                            }
                        }
                    }, 300);
                }
            }
        });
        alertDialogView.findViewById(R.id.btnDialogPositive).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                // Confirming writes save_password as yes again; isSavePassword was already set to
                // true when the switch turned on.
                changeSavePasswordPreferences(true);

                if (AppSingleton.getInstance().isAccessibilityEnabled(getApplicationContext())) {
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            if (savePasswordSwitch != null) {
                                try {
                                    savePasswordSwitch.setFocusable(true);
                                    savePasswordSwitch.performAccessibilityAction(AccessibilityNodeInfo.ACTION_FOCUS, null);
                                } catch (Exception e) {

                                }
                            }
                        }
                    }, 300);
                }
            }
        });

        alertDialog.setView(alertDialogView, 0, 0, 0, 0);
        // The dialog cannot be dismissed by back or by an outside touch, so only its two buttons
        // close it.
        alertDialog.setCancelable(false);
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();

        //set the accessibility focus on the dialog title
        if (AppSingleton.getInstance().isAccessibilityEnabled(getApplicationContext())) {
            // With accessibility on, a 600 ms timer ticking every 300 ms sets up focus on the
            // dialog title. On its first tick it gives the title a blank content description and
            // requests accessibility focus. When the timer ends, onFinish restores the header
            // description.
            new CountDownTimer(600, 300) {
                private TextView dialog;
                private int tickCount=0;
                {
                    dialog = (TextView) alertDialogView.findViewById(R.id.tvTitle);
                }
                @Override
                public void onTick(long millisUntilFinished) {
                    tickCount++;
                    if (tickCount == 1 && dialog !=null) {
                        dialog.setFocusable(true);
                        dialog.setFocusableInTouchMode(true);
                        dialog.setContentDescription(getString(R.string.activity_label_blank_for_cato));
                        dialog.performAccessibilityAction(AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS, null);
                    }
                }
                @Override
                public void onFinish() {
                    //restore content description to get correct text on interval expiry
                    dialog.setContentDescription(getString(R.string.save_password_dialog_header));
                }
            }.start();
        }
    }


    //Change User Preference for Save Password
    private void changeSavePasswordPreferences(boolean toSave){
        // Saving only writes save_password as yes. Not saving also clears tguard_token and
        // user_id, and after that onResume finds no token and does not start a remembered login.
        if(toSave) {
            // Write UserPreference to "Yes"
            Utility.getInstance().writePreferences("save_password", "yes", this);
        }else{
            // Write UserPreference to "No"
            Utility.getInstance().writePreferences("save_password", "no", this);

            // Clear saved token
            Utility.getInstance().writePreferences("tguard_token", "", this);

            // Clear username
            Utility.getInstance().writePreferences("user_id", "", this);
        }
    }
}
