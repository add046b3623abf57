/*
 * Runs the login screen on top of LoginBase. Before the base class sets up the form, it refreshes
 * the platform security provider and sends the user to the EULA screen if the EULA is not
 * accepted. Its attemptLogin override lets the base class validate the form first. It then starts
 * a UserLoginAsyncTask from either the stored encrypted tguard_token or the typed user name and
 * password. The task reports back through three callbacks, each of which clears
 * mUserLoginAsyncTask. On success the callback may store the token and user ID and opens
 * MainActivity; on failure it maps the error code to a message in mValidationErrorsTextView.
 */
package com.att.homenetworkmanager.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

import com.att.homenetworkmanager.AsyncTasks.AuditTagsAsyncTask;
import com.att.homenetworkmanager.AsyncTasks.UserLoginAsyncTask;
import com.att.homenetworkmanager.helpers.AppSingleton;
import com.att.homenetworkmanager.helpers.Credential;
import com.att.homenetworkmanager.helpers.Utility;
import com.att.newco.core.pojo.AsyncTaskResult;
import com.att.newco.core.pojo.AuthErrorsBodyInfo;
import com.att.newco.core.pojo.AuthResponseInfo;
import com.att.shm.R;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.security.ProviderInstaller;

public class LoginActivity extends LoginBase implements UserLoginAsyncTask.ILoginAsyncTaskCallback {
    private final String TAG = this.getClass().getSimpleName();

    /**
     * Runs the provider update and the EULA check before super.onCreate, so the base layout, its
     * listeners and the saved-token login in LoginBase.onResume come after them. If the EULA
     * preference is anything but "yes", this starts the EULA screen with eula_from_login set and
     * finishes this activity, but super.onCreate still runs afterwards.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //Update android security provider
        updateAndroidSecurityProvider(this);

        //Is EULA accepted
        if (!Utility.getInstance().readPreferences("eula_accepted", this).equals("yes")) {
            Intent eulaScreenIntent = new Intent(LoginActivity.this, EulaActivity.class);
            eulaScreenIntent.putExtra("eula_from_login", true);
            startActivity(eulaScreenIntent);
            finish();
        }
        super.onCreate(savedInstanceState);
    }

    //Update Security Provider
    private void updateAndroidSecurityProvider(Activity callingActivity) {
        try {
            ProviderInstaller.installIfNeeded(this);
        } catch (GooglePlayServicesRepairableException e) {
            // Thrown when Google Play Services is not installed, up-to-date, or enabled
            // Show dialog to allow users to install, update, or otherwise enable Google Play services.
            GooglePlayServicesUtil.getErrorDialog(e.getConnectionStatusCode(), callingActivity, 0);
        } catch (GooglePlayServicesNotAvailableException e) {
            Log.e("SecurityException", "Google Play Services not available.");
        }
    }

    /**
     * Resets the shared AppSingleton state, then replaces the list that LoginBase.showPicker reads
     * with one Credential built from "PRD", two empty strings and false.
     */
    @Override
    protected void populateCredentials() {
        AppSingleton.getInstance().normalizeInstance();
        credentialsArrayList.clear();
        credentialsArrayList.add(new Credential("PRD", "", "", false));
    }

    /**
     * Starts a task only when LoginBase.attemptLogin returns true; the base method returns false
     * only when validation runs and the user ID or password is empty. This override returns true
     * whether or not a task was started.
     */
    @Override
    protected boolean attemptLogin() {
        if (super.attemptLogin()) {
            //use the saved token if there is one, otherwise log in with the entered credentials
            if (!Utility.getInstance().readPreferences("tguard_token", this).equals("") && !Utility.getInstance().readPreferences("tguard_token", this).equals("value")) {
                // Reached when tguard_token holds something other than "" or "value", both of
                // which count as no saved token here and in LoginBase.onResume. The stored string
                // is decrypted with the helper that pairs with the encryption done after a
                // successful login, and the task is built from the token alone.
                String tgaurd_token = Utility.getInstance().decryptionAES(Utility.getInstance().readPreferences("tguard_token", this), this);
                mUserLoginAsyncTask = new UserLoginAsyncTask(tgaurd_token, this, Utility.getInstance().getUserAgent(this));
            } else {
                // Fresh login using the name and password captured during base validation, the
                // bypass flag from the picker and the current state of the save-password switch.
                mUserLoginAsyncTask = new UserLoginAsyncTask(userName, password, isByPassTGuard, savePasswordSwitch.isChecked(), this, Utility.getInstance().getUserAgent(this), this.getApplicationContext());
            }
            // This activity is passed to the task as its ILoginAsyncTaskCallback, so the pre, post
            // and cancel callbacks below receive the outcome.
            mUserLoginAsyncTask.execute((Void) null);
        }
        return true;
    }
    @Override
    public void onCallbackPreExecute() {
        // The spinner stays visible until onCallbackPostExecute or onCallbackCancelledExecute
        // hides it.
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCallbackPostExecute(AsyncTaskResult asyncTaskResult) {
        // Cleared first, whatever the outcome, so a later attemptLogin can start a new task.
        mUserLoginAsyncTask = null;

        //Success
        if (asyncTaskResult != null && AuthResponseInfo.class.isAssignableFrom(asyncTaskResult.getResult().getClass())) {
            // Login successful
            if (savePasswordSwitch.isChecked()) {
                // With the switch on, the response token is encrypted and stored together with the
                // trimmed user ID. On the next visit, LoginBase.onResume finds the token and logs
                // in without validating the form.
                String tgaurd_token = Utility.getInstance().encryptionAES(((AuthResponseInfo) asyncTaskResult.getResult()).getAtsToken(), this);
                Utility.getInstance().writePreferences("tguard_token", tgaurd_token, this);
                Utility.getInstance().writePreferences("user_id", mUserIDEditText.getText().toString().trim(), this);
                // Send audit tags
                Utility.getInstance().sendAuditTags(this.getApplicationContext(), AuditTagsAsyncTask.TAG_NAME_REMEMBER_ME_AUTHENTICATE, "", "", "");
            }

            // The full auth response goes into the shared singleton before MainActivity is
            // started.
            AppSingleton.getInstance().setAuthResponseInfo((AuthResponseInfo) asyncTaskResult.getResult());
            Intent mainActivityIntent = new Intent(LoginActivity.this, MainActivity.class);
            startActivity(mainActivityIntent);

            //Number of Logins
            if (Utility.getInstance().readLogins("login_number", this) >= 0) {
                // A stored count of zero or more is increased by one, but a negative count is
                // never changed. For example, 3 becomes 4 and -1 stays -1.
                Utility.getInstance().writeLogins("login_number", Utility.getInstance().readLogins("login_number", this) + 1, this);
            }
            // Finishing removes the login screen from the back stack once MainActivity is on its
            // way.
            finish();
            //Fail
        } else if (asyncTaskResult != null && AuthErrorsBodyInfo.class.isAssignableFrom(asyncTaskResult.getResult().getClass())){
            //set the error title view visible
            mValidationErrorsTextView.setVisibility(View.VISIBLE);

            // Maps the error code string to a message. "500", "" and any unlisted code all get the
            // generic message. For example, code "201.1" shows tguard_responce_code_201_100 and
            // "999" shows tguard_responce_code_generic.
            switch (((AuthErrorsBodyInfo) asyncTaskResult.getResult()).getCode()){
                case "201":
                    mValidationErrorsTextView.setText(getResources().getString(R.string.tguard_responce_code_201_000));
                    break;
                case "201.1":
                    mValidationErrorsTextView.setText(getResources().getString(R.string.tguard_responce_code_201_100));
                    break;
                case "202":
                    mValidationErrorsTextView.setText(getResources().getString(R.string.tguard_responce_code_202_000));
                    break;
                case "205.1":
                    mValidationErrorsTextView.setText(getResources().getString(R.string.tguard_responce_code_205_100));
                    break;
                case "205.2":
                    mValidationErrorsTextView.setText(getResources().getString(R.string.tguard_responce_code_205_200));
                    break;
                case "205.4":
                    mValidationErrorsTextView.setText(getResources().getString(R.string.tguard_responce_code_205_400));
                    break;
                case "403.25":
                    mValidationErrorsTextView.setText(getResources().getString(R.string.tguard_responce_code_403_250));
                    break;
                case "900":
                    mValidationErrorsTextView.setText(getResources().getString(R.string.tguard_responce_code_900_000));
                    break;
                case "905":
                    mValidationErrorsTextView.setText(getResources().getString(R.string.tguard_responce_code_905_000));
                    break;
                case "":
                    mValidationErrorsTextView.setText(getResources().getString(R.string.tguard_responce_code_generic));             //generic error
                    break;
                case "300":
                    mValidationErrorsTextView.setText(getResources().getString(R.string.tguard_responce_code_300_000));
                    break;
                case "403.303":
                    mValidationErrorsTextView.setText(getResources().getString(R.string.auth_response_code_403_303));
                    break;
                case "403.304":
                    mValidationErrorsTextView.setText(getResources().getString(R.string.auth_response_code_403_304));
                    break;
                case "403.305":
                    mValidationErrorsTextView.setText(getResources().getString(R.string.auth_response_code_403_305));
                    break;
                case "403.400":
                    mValidationErrorsTextView.setText(getResources().getString(R.string.auth_response_code_403_400));
                    break;
                case "403.401":
                    mValidationErrorsTextView.setText(getResources().getString(R.string.auth_response_code_403_401));
                    break;
                case "403.100":
                    mValidationErrorsTextView.setText(getResources().getString(R.string.auth_response_code_403_100));
                    break;
                case "403.101":
                    mValidationErrorsTextView.setText(getResources().getString(R.string.auth_response_code_403_101));
                    break;
                case "500":
                    mValidationErrorsTextView.setText(getResources().getString(R.string.tguard_responce_code_generic));  //500
                    break;
                default:
                    mValidationErrorsTextView.setText(getResources().getString(R.string.tguard_responce_code_generic));             //default generic error
                    break;
            }

            // With accessibility on, a focus action on the error text is posted 300 ms later so a
            // screen reader lands on the message. Any exception from that action is swallowed.
            if (AppSingleton.getInstance().isAccessibilityEnabled(this.getApplicationContext())) {
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        try{
                            if(mValidationErrorsTextView !=null){
                                mValidationErrorsTextView.setFocusable(true);
                                mValidationErrorsTextView.performAccessibilityAction(AccessibilityNodeInfo.ACTION_FOCUS,null);
                            }
                        }catch (Exception e) {

                        }
                    }
                }, 300);
            }


        } else{
            // Any other outcome, including a null result or a result of another type, shows the
            // generic error with the same delayed accessibility focus.
            mValidationErrorsTextView.setVisibility(View.VISIBLE);
            mValidationErrorsTextView.setText(this.getString(R.string.tguard_responce_code_generic));

            if (AppSingleton.getInstance().isAccessibilityEnabled(this.getApplicationContext())) {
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
        // The spinner is hidden after all three branches; on success the activity is already
        // finishing.
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onCallbackCancelledExecute() {
        // Cancellation clears the task reference just as completion does, so a new attempt is
        // allowed, and it leaves any error text as it was.
        mUserLoginAsyncTask = null;
        progressBar.setVisibility(View.GONE);
    }
}
