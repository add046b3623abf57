/*
 * Runs the sign-in screen: it builds a shared authentication SDK context in AppSingleton, loads
 * the domain config and then starts the SDK sign-in. The SDK hands back a user ID and token, which
 * UserLoginHaloCAsyncTask exchanges for the app's auth response. onCallbackPostExecute then either
 * opens the main screen or shows an error dialog, and most dialog buttons log out, destroy the
 * context and restart loginSDK. The fields userID, haloCToken and retryAuthCall carry a finished
 * SDK login across a trip to the browser, so onResume can rerun the auth call. Any method that
 * destroys authnContext must null it, because createAuthNObject only builds a new context when the
 * field is null.
 */
package com.att.shm.activities;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.biometric.BiometricManager;
import androidx.biometric.BiometricPrompt;
import androidx.core.content.ContextCompat;

import com.att.astb.lib.comm.util.beans.userLogonInfo;
import com.att.astb.lib.comm.util.handler.SDKTokenResponser;
import com.att.newco.core.pojo.AsyncTaskResult;
import com.att.newco.core.pojo.AuthErrorsBodyInfo;
import com.att.newco.core.pojo.AuthResponseInfo;
import com.att.shm.R;
import com.att.shm.application.App;
import com.att.shm.asynctasks.GetDomainConfigAsyncTask;
import com.att.shm.asynctasks.UserLoginHaloCAsyncTask;
import com.att.shm.helpers.AppConstants;
import com.att.shm.helpers.AppSingleton;
import com.att.shm.helpers.Credential;
import com.att.shm.helpers.DialogSingleton;
import com.att.shm.helpers.ExecutorTask;
import com.att.shm.helpers.HaloCAuthUtils;
import com.att.shm.helpers.OnDialogInteractionListener;
import com.att.shm.helpers.Utility;
import com.att.shm.userInterfaceElements.CustomProgressBar;
import com.att.shm.userInterfaceElements.base.ButtonComponent;
import com.lanvotro.instrument.LanvoTro;

import java.util.ArrayList;
import java.util.concurrent.Executor;

import org.apache.commons.lang.StringUtils;

import timber.log.Timber;

/**
 * Acts as the listener for its buttons, for the domain-config task and for the auth task, so the
 * results of both tasks come back to this activity on the callbacks below.
 */
public class HaloCLoginActivity extends BaseLoginActivity implements View.OnClickListener, GetDomainConfigAsyncTask.ICallBackOnPostExecute, UserLoginHaloCAsyncTask.ILoginAsyncTaskCallback {

    private static final String CLIENT_ID_CTN_DEV = "DEV_CLIENT_ID_PLACEHOLDER";
    private static final String CLIENT_ID_CTN_PROD = "PROD_CLIENT_ID_PLACEHOLDER";
    private ButtonComponent btnSHM, btnSDK;
    private CustomProgressBar customProgressBar;
    private EditText etUserID;
    /**
     * Environment key passed to HaloCAuthUtils.getHaloCAuthNContext. spHaloCSelected changes it,
     * but a new value only takes effect the next time authnContext is rebuilt from null.
     */
    private String haloEnv = "PRD";
    private ArrayList<String> halocEnvItems = new ArrayList<>();
    private ArrayList<String> byPassItems = new ArrayList<>();
    private Spinner spHaloCEnv, spBypassUserID;
    /**
     * Credential last chosen here; onClick and onResume read its user name and password for the
     * direct auth call.
     */
    private Credential selectedCredential = null;
    /**
     * Toggles on each SDK error that has a retryable code, so one such error retries once and a
     * second one in a row shows the error dialog.
     */
    private boolean retryHaloC = false;
    private String userID = "";
    /**
     * Token from the last successful SDK delivery; onResume resends it together with userID after
     * the terms page.
     */
    private String haloCToken = "";
    /**
     * Set when the user opens the terms page; onResume clears it and reruns the auth call once.
     */
    private boolean retryAuthCall = false;
    /**
     * Copies the SDK delivery's kms flag so the success audit tag can record that the password was
     * saved.
     */
    private boolean saveToken = false;
    /**
     * Tag for the Timber log lines in loginSDK.
     */
    private String TAG = getClass().getSimpleName();

    private boolean isDidGoBack = false;
    /**
     * Set once a token or saved user is being used; onStart hides the environment picker and
     * clears the flag.
     */
    private boolean isSigningIn = false;
    private boolean firstTimeLogin = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_haloc);

        customProgressBar = findViewById(R.id.customProgressBar);
        // Any SDK context left by an earlier session is destroyed first, so createAuthNObject
        // builds a new one. Nothing is set up when the activity is already finishing. Started by
        // Sign out (logout=true), the signed-in user is logged out of the SDK before that.
        if (!isFinishing()) {
            if ("true".equals(getIntent().getStringExtra(AppConstants.APP_LOGOUT_EXTRA_NAME))) {
                createAuthNObject();
                logout();
            }
            if (AppSingleton.getInstance().authnContext != null)
                AppSingleton.getInstance().authnContext.DestroySDK();

            AppSingleton.getInstance().authnContext = null;

            setUpDebugUI();
        }

    }

    /**
     * Builds the context when it is missing, then returns true only if the SDK reports exactly one
     * saved user (a non-null single user).
     */
    @Override
    protected boolean checkIfAuthTokenExist() {
        createAuthNObject();
        if (AppSingleton.getInstance().authnContext.checkIfSingleSavedUser() != null) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Fixes the environment at PRD and clears per-session singleton state, then forces a fresh
     * domain config fetch; the SDK sign-in starts from onDomainConfigPostExecute once that fetch
     * returns.
     */
    private void setUpDebugUI() {
        findViewById(R.id.llEnvPickerContainer).setVisibility(View.GONE);

        AppSingleton.getInstance().normalizeInstance(true);
        Utility.Companion.getInstance().readPreferences("server_env", this);

        AppSingleton.getInstance().setCredential(new Credential("PRD", "", "", false));
        setNetworkService("");
        findViewById(R.id.llEnvPickerContainer).setVisibility(View.GONE);

        spHaloCSelected("PRD");

        fetchDomainConfig(true);

        // An audit failure is swallowed so it can never stop the login setup.
        try {
            Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "fetch_domain_config_during_env_setup", "", "", "");
        } catch (Exception e) {

        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        if (isSigningIn) {
            findViewById(R.id.llEnvPickerContainer).setVisibility(View.GONE);
            isSigningIn=false;
        }

    }

    /**
     * An intent that carries a data URI is handled as a press of the SDK button, which destroys
     * the current context and force-fetches the config so that sign-in restarts.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent.getData() != null) {
            View view = new View(getApplicationContext());
            view.setId(R.id.btnSDK);
            onClick(view);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The network service can be null when the activity comes back; it is rebuilt with an
        // empty user, and the config is fetched only if none is cached.
        if (AppSingleton.getInstance().getNetworkService() == null) {
            setNetworkService("");
            fetchDomainConfig(false);
            try {
                Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "login_activity_fetch_domain", "", "", "");
            } catch (Exception e) {

            }
        }

        try {
            Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "login_activity_on_resume", "", "", "login_retry_auth" + retryAuthCall);
        } catch (Exception e) {

        }

        // The saved SDK token is tried before the selected credential, and retryAuthCall is
        // cleared before the task starts, so each visit to the terms page produces at most one
        // retry.
        if (retryAuthCall && StringUtils.isNotEmpty(userID) && StringUtils.isNotEmpty(haloCToken)) {

            retryAuthCall = false;
            new ExecutorTask().executeOnExecutor(new UserLoginHaloCAsyncTask(userID, haloCToken, this, Utility.Companion.getInstance().getUserAgent(App.getAppContext()), false));

        } else if (retryAuthCall && StringUtils.isNotEmpty(selectedCredential.getUserName())) {
            retryAuthCall = false;
            AppSingleton.getInstance().setCredential(selectedCredential);
            setNetworkService(selectedCredential.getUserName());
            // Uses the four-argument constructor, the same form btnSHM uses for a user name and
            // password, unlike the token calls that pass false.
            new ExecutorTask().executeOnExecutor(new UserLoginHaloCAsyncTask(selectedCredential.getUserName(), selectedCredential.getPassword(), this, Utility.Companion.getInstance().getUserAgent(App.getAppContext())));

        }

    }

    /**
     * Signs in with the stored token when the user is not logged out and the SDK holds exactly one
     * user; a biometric prompt comes first only when all of the biometric conditions below hold.
     */
    private void doAutoLoginForSingleID() {
        //check if are single saved user, if yes move to home page

        AppSingleton.getInstance().authnContext = HaloCAuthUtils.getHaloCAuthNContext(App.getAppContext(), haloEnv);

        // The size() > 0 and size() == 1 tests together amount to exactly one saved user.
        if (!AppSingleton.getInstance().isLogOut() && AppSingleton.getInstance().authnContext != null && AppSingleton.getInstance().authnContext.acquireAllUsers() != null && AppSingleton.getInstance().authnContext.acquireAllUsers().size() > 0 && AppSingleton.getInstance().authnContext.acquireAllUsers().size() == 1) {

            //User exist skipping welcome screen
            Utility.Companion.getInstance().writePreferences("skip_welcome_screen", "yes", this);


            //User exist, moving to login page, hide env
            isSigningIn=true;

            SharedPreferences preferences = App.getAppContext().getSharedPreferences("BiometricTagHaloC",
                    MODE_PRIVATE);

            // The stored tag defaults to "DECLINE" and is compared without regard to case against
            // both accepted spellings.
            if ("ACCECPTED".equalsIgnoreCase(preferences.getString("BiometricItemTag", "DECLINE")) || "ACCEPTED".equalsIgnoreCase(preferences.getString("BiometricItemTag", "DECLINE"))) {
                if (AppSingleton.getInstance().authnContext.isBiometricEnabled() && "yes".equalsIgnoreCase(Utility.Companion.getInstance().readPreferences("haloc_biometric_enabled", App.getAppContext()))) {
                    if (canAuthenticateBiometrics()) {

                        showBioMetricPrompt();
                    } else {
                        // The device can't do biometrics, so the user is signed in at once with
                        // the first saved user's ID and stored token.
                        new ExecutorTask().executeOnExecutor(new UserLoginHaloCAsyncTask(((userLogonInfo) AppSingleton.getInstance().authnContext.acquireAllUsers().get(0)).getUserid(), ((userLogonInfo) AppSingleton.getInstance().authnContext.acquireAllUsers().get(0)).getToken().getTokenValue(), this, Utility.Companion.getInstance().getUserAgent(App.getAppContext()), false));
                    }

                } else {
                    new ExecutorTask().executeOnExecutor(new UserLoginHaloCAsyncTask(((userLogonInfo) AppSingleton.getInstance().authnContext.acquireAllUsers().get(0)).getUserid(), ((userLogonInfo) AppSingleton.getInstance().authnContext.acquireAllUsers().get(0)).getToken().getTokenValue(), this, Utility.Companion.getInstance().getUserAgent(App.getAppContext()), false));
                }
            } else {
                new ExecutorTask().executeOnExecutor(new UserLoginHaloCAsyncTask(((userLogonInfo) AppSingleton.getInstance().authnContext.acquireAllUsers().get(0)).getUserid(), ((userLogonInfo) AppSingleton.getInstance().authnContext.acquireAllUsers().get(0)).getToken().getTokenValue(), this, Utility.Companion.getInstance().getUserAgent(App.getAppContext()), false));
            }


        }
    }

    /**
     * Verifies the user biometrically before reusing the stored token. The callbacks run on the
     * main executor, so they can start tasks and activities directly.
     */
    public void showBioMetricPrompt() {
        try {
            Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "login_biometrics_prompt", "", "", "");
        } catch (Exception e) {

        }

        Executor executor = ContextCompat.getMainExecutor(App.getAppContext());

        final BiometricPrompt biometricPrompt = new BiometricPrompt(HaloCLoginActivity.this, executor, new BiometricPrompt.AuthenticationCallback() {
            @Override
            public void onAuthenticationError(int errorCode, @NonNull CharSequence errString) {
                super.onAuthenticationError(errorCode, errString);
                // In androidx.biometric, 13 is the negative-button error and 10 is user
                // cancellation. Either one logs the user out and restarts this screen, and other
                // errors leave the user where they are.
                if (errorCode == 13 || errorCode == 10) {
                    logoutCode();

                }
            }

            @Override
            public void onAuthenticationSucceeded(@NonNull BiometricPrompt.AuthenticationResult result) {
                super.onAuthenticationSucceeded(result);
                // After the user is verified, the first saved user's ID and token go to the auth
                // task, the same as in the non-biometric path.
                new ExecutorTask().executeOnExecutor(new UserLoginHaloCAsyncTask(((userLogonInfo) AppSingleton.getInstance().authnContext.acquireAllUsers().get(0)).getUserid(), ((userLogonInfo) AppSingleton.getInstance().authnContext.acquireAllUsers().get(0)).getToken().getTokenValue(), HaloCLoginActivity.this, Utility.Companion.getInstance().getUserAgent(App.getAppContext()), false));
            }

            @Override
            public void onAuthenticationFailed() {
                // A failed match only notifies; the prompt stays open so the user can try again.
                super.onAuthenticationFailed();
            }
        });


        BiometricPrompt.PromptInfo promptInfo = null;
        // The prompt info is built only on API 28 and above.
        if (Build.VERSION.SDK_INT >= 28)
            promptInfo = new BiometricPrompt.PromptInfo.Builder()
                    .setTitle("Verify your  identity")
                    .setSubtitle("Use your biometric to verify your identity")
                    .setNegativeButtonText("Cancel")
                    .build();

        biometricPrompt.authenticate(promptInfo);

    }

    /**
     * Returns true only when fingerprints are enrolled, hardware is present and strong biometrics
     * or the device credential can authenticate. Any exception thrown during these checks counts
     * as unavailable.
     */
    private boolean canAuthenticateBiometrics() {
        try {
            FingerprintManager fingerprintManager = (FingerprintManager) App.getAppContext().getSystemService(Context.FINGERPRINT_SERVICE);

            if (!fingerprintManager.hasEnrolledFingerprints()) {
                return false;

            }

            if (!fingerprintManager.isHardwareDetected()) {
                return false;
            }

            BiometricManager biometricManager = BiometricManager.from(App.getAppContext());
            if (biometricManager.canAuthenticate(androidx.biometric.BiometricManager.Authenticators.BIOMETRIC_STRONG | androidx.biometric.BiometricManager.Authenticators.DEVICE_CREDENTIAL) != BiometricManager.BIOMETRIC_SUCCESS) {
                return false;
            }
        } catch (Exception e) {
            return false;
        }

        return true;
    }

    /**
     * Unlike doAutoLoginForSingleID, a logged-out state or anything other than exactly one saved
     * user falls through to a full SDK sign-in. The user count is checked on the current context
     * before a new one is fetched for haloEnv.
     */
    private void doAutoLoginForSingleIDForDomain() {
        //check if are single saved user, if yes move to home page

        if (AppSingleton.getInstance().isLogOut()) {
            loginSDK();
        } else if (AppSingleton.getInstance().authnContext != null && AppSingleton.getInstance().authnContext.acquireAllUsers() != null && AppSingleton.getInstance().authnContext.acquireAllUsers().size() > 0 && AppSingleton.getInstance().authnContext.acquireAllUsers().size() == 1) {

            AppSingleton.getInstance().authnContext = HaloCAuthUtils.getHaloCAuthNContext(App.getAppContext(), haloEnv);

            SharedPreferences preferences = App.getAppContext().getSharedPreferences("BiometricTagHaloC",
                    MODE_PRIVATE);

            if ("ACCECPTED".equalsIgnoreCase(preferences.getString("BiometricItemTag", "DECLINE")) || "ACCEPTED".equalsIgnoreCase(preferences.getString("BiometricItemTag", "DECLINE"))) {
                if (AppSingleton.getInstance().authnContext.isBiometricEnabled() && "yes".equalsIgnoreCase(Utility.Companion.getInstance().readPreferences("haloc_biometric_enabled", App.getAppContext()))) {
                    if (canAuthenticateBiometrics()) {
                        showBioMetricPrompt();
                    } else {
                        new ExecutorTask().executeOnExecutor(new UserLoginHaloCAsyncTask(((userLogonInfo) AppSingleton.getInstance().authnContext.acquireAllUsers().get(0)).getUserid(), ((userLogonInfo) AppSingleton.getInstance().authnContext.acquireAllUsers().get(0)).getToken().getTokenValue(), this, Utility.Companion.getInstance().getUserAgent(App.getAppContext()), false));
                    }

                } else {
                    new ExecutorTask().executeOnExecutor(new UserLoginHaloCAsyncTask(((userLogonInfo) AppSingleton.getInstance().authnContext.acquireAllUsers().get(0)).getUserid(), ((userLogonInfo) AppSingleton.getInstance().authnContext.acquireAllUsers().get(0)).getToken().getTokenValue(), this, Utility.Companion.getInstance().getUserAgent(App.getAppContext()), false));

                }
            } else {
                new ExecutorTask().executeOnExecutor(new UserLoginHaloCAsyncTask(((userLogonInfo) AppSingleton.getInstance().authnContext.acquireAllUsers().get(0)).getUserid(), ((userLogonInfo) AppSingleton.getInstance().authnContext.acquireAllUsers().get(0)).getToken().getTokenValue(), this, Utility.Companion.getInstance().getUserAgent(App.getAppContext()), false));

            }


        } else {
            loginSDK();
        }

    }

    /**
     * Selecting an environment gives a credential with an empty user and password, so the network
     * service is reset without a user.
     */
    private void spHaloCSelected(String selectedEnv) {
        selectedCredential = new Credential(selectedEnv, "", "", false);
        AppSingleton.getInstance().setCredential(selectedCredential);
        setNetworkService(selectedCredential.getUserName());
        haloEnv = selectedCredential.getEnvironment();
    }

    /**
     * Splits a row of the form env-suffix:user. For example, "QA-2:user7" gives the user ID
     * "user7" and the environment "QA". A row without ':' throws ArrayIndexOutOfBoundsException.
     */
    private void spByPassHaloCSelected(int position) {
        String item = byPassItems.get(position);
        String userId = item.split(":")[1];
        String env = item.split(":")[0].split("-")[0];

        etUserID.setText(userId);

        // The last argument marks this credential as bypassing the SDK, and
        // onDomainConfigPostExecute checks that flag before it starts loginSDK.
        selectedCredential = new Credential(env, userId, "PASSWORD_PLACEHOLDER", true);
        AppSingleton.getInstance().setCredential(selectedCredential);
        setNetworkService(userId);

    }

    /**
     * Lazily creates the shared context and sets its registration links only on creation, so the
     * links come from whatever domain config is cached at that moment.
     */
    private void createAuthNObject() {
        if (AppSingleton.getInstance().authnContext == null) {
            AppSingleton.getInstance().authnContext = HaloCAuthUtils.getHaloCAuthNContext(App.getAppContext(), haloEnv);
            setupLinks();
        }
    }

    /**
     * Starts the interactive SDK sign-in. The result comes back asynchronously in
     * sdkTokenResponser, which is marshalled onto the UI thread because it touches views and
     * starts tasks.
     */
    private void loginSDK() {
        try {
            Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "login_haloc_sdk", "", "", "");
        } catch (Exception e) {

        }

        // Any exception while starting the SDK is only printed, so the screen stays as it is with
        // no dialog.
        try {
            createAuthNObject();

            SDKTokenResponser sdkTokenResponser = sdkDeliveryBean -> runOnUiThread(() -> {
                firstTimeLogin = true;
                if (sdkDeliveryBean != null) {
                    if (sdkDeliveryBean != null && !StringUtils.isEmpty(sdkDeliveryBean.getCtn_id())) {
                        Timber.tag(TAG).d("CTN ID***** : " + sdkDeliveryBean.getCtn_id());
                        // Sends the CTN plus a cleaned device model. For example, CTN "123" and
                        // model "A/B.5+" give "123 AB-5_", since "/" is removed, "+" becomes "_"
                        // and "." becomes "-".
                        AppSingleton.getInstance().getNetworkService().setCTN(sdkDeliveryBean.getCtn_id() + " " + Build.MODEL.replace("/", "").replace("+", "_").replace(".", "-"));
                    }

                    // Counts as a failure if the SDK flagged an error, or if no token came back
                    // and the user did not press back.
                    if (sdkDeliveryBean.isOnerror() || (StringUtils.isEmpty(sdkDeliveryBean.getTokenValue()) && !sdkDeliveryBean.isDidGoBack())) {

                        // Only these three codes flip retryHaloC. Example: false, then code
                        // "1001", gives true and the SDK is retried; if the retry fails with
                        // "1001" again the flag goes back to false and the dialog shows. Other
                        // codes with the flag false go straight to the dialog.
                        if ("FBTOAU204E".equalsIgnoreCase(sdkDeliveryBean.getError_code()) || "1001".equalsIgnoreCase(sdkDeliveryBean.getError_code()) || "205.7".equalsIgnoreCase(sdkDeliveryBean.getError_code()))
                            retryHaloC = !retryHaloC;

                        // Code "205.7" also logs the signed-in user out before the retry or the
                        // dialog.
                        if ("205.7".equalsIgnoreCase(sdkDeliveryBean.getError_code())) {
                            logout();
                        }
                        if (retryHaloC) {

                            // The old context is destroyed and nulled so the recursive loginSDK
                            // builds a new one.
                            AppSingleton.getInstance().authnContext.DestroySDK();
                            AppSingleton.getInstance().authnContext = null;
                            loginSDK();

                        } else {
                            showErrorMessageDialog(getString(R.string.auth_response_code_generic_haloc) + "error code:" + sdkDeliveryBean.getError_code() + ",error value:: " + sdkDeliveryBean.getError_msg(), null, true);
                        }

                    } else {
                        customProgressBar.setVisibility(View.VISIBLE);

                        // The user backed out of the SDK screen, so the sign-in is started again
                        // instead of continuing.
                        if (sdkDeliveryBean.isDidGoBack()) {
                            isDidGoBack = false;
                            loginSDK();
                        } else {
                            //User exist skipping welcome screen
                            Utility.Companion.getInstance().writePreferences("skip_welcome_screen", "yes", this);

                            Timber.tag("SKG").d("Token received");
                            isSigningIn=true;

                            SharedPreferences preferences = App.getAppContext().getSharedPreferences("BiometricTagHaloC",
                                    MODE_PRIVATE);

                            // Records that biometric registration was not skipped, but only if the
                            // user had accepted the biometric tag.
                            if ("ACCECPTED".equalsIgnoreCase(preferences.getString("BiometricItemTag", "DECLINE")) || "ACCEPTED".equalsIgnoreCase(preferences.getString("BiometricItemTag", "DECLINE"))) {
                                Utility.Companion.getInstance().writePreferences("haloc_biometric_registration_not_skipped", "yes", App.getAppContext());
                            }

                            // Saves whether the SDK stored the password (kms) as "yes" or "no" for
                            // later biometric registration.
                            if (sdkDeliveryBean.isKms()) {
                                Utility.Companion.getInstance().writePreferences("haloc_biometric_registration_saved_password", "yes", App.getAppContext());
                            } else {
                                Utility.Companion.getInstance().writePreferences("haloc_biometric_registration_saved_password", "no", App.getAppContext());
                            }

                            // These values are kept so that onResume can rerun the auth call after
                            // the terms page, and so the success audit can report that the
                            // password was saved.
                            userID = sdkDeliveryBean.getUserID();
                            saveToken = sdkDeliveryBean.isKms();
                            haloCToken = sdkDeliveryBean.getTokenValue();

                            new ExecutorTask().executeOnExecutor(new UserLoginHaloCAsyncTask(sdkDeliveryBean.getUserID(), sdkDeliveryBean.getTokenValue(), this, Utility.Companion.getInstance().getUserAgent(App.getAppContext()), false));

                        }

                    }
                } else {
                    showErrorMessageDialog(getString(R.string.auth_response_code_generic_haloc), null, true);
                }


            });

            // Starts the SDK flow. Headers are supplied lazily through the lambda, and the result
            // arrives in sdkTokenResponser.
            AppSingleton.getInstance().authnContext.acquireUserAuthnContext(sdkTokenResponser, false, () -> App.getShapeHeaders());

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Configures SDK registration only when the domain config, its pre-install block and the
     * new-user URL all exist; otherwise the context keeps its defaults.
     */
    private void setupLinks() {
        if (AppSingleton.getInstance().getDomainConfigPojo() != null && AppSingleton.getInstance().getDomainConfigPojo().getPreInstall() != null && AppSingleton.getInstance().getDomainConfigPojo().getPreInstall().getIdpNewUserURL() != null) {

            AppSingleton.getInstance().authnContext.setRegistrationDomain(AppSingleton.getInstance().getDomainConfigPojo().getPreInstall().getIdpNewUserURL());
            AppSingleton.getInstance().authnContext.setOriginationPoint("SHM");
        }


    }

    /**
     * Does nothing when there is no context, so callers can call it before a context exists.
     */
    private void logout() {
        if (AppSingleton.getInstance().authnContext != null) {
            AppSingleton.getInstance().authnContext.initiateUserLogout(() -> App.getShapeHeaders());
        }
    }


    @Override
    public void onClick(View view) {
        int id = view.getId();

        // Bypass button: takes the spinner's row as the credential and calls the auth API directly
        // with it. The forced config fetch runs alongside, and it won't start the SDK because the
        // credential is marked as bypass.
        if (id == R.id.btnSHM) {
            findViewById(R.id.llEnvPickerContainer).setVisibility(View.GONE);
            spByPassHaloCSelected(spBypassUserID.getSelectedItemPosition());
            fetchDomainConfig(true);
            new ExecutorTask().executeOnExecutor(new UserLoginHaloCAsyncTask(selectedCredential.getUserName(), selectedCredential.getPassword(), this, Utility.Companion.getInstance().getUserAgent(App.getAppContext())));
        } else if (id == R.id.btnSDK) {
            findViewById(R.id.llEnvPickerContainer).setVisibility(View.GONE);
            spHaloCSelected("PRD");

            // Destroys any existing context so that loginSDK, started when the forced fetch
            // finishes, builds a new PRD context.
            if (AppSingleton.getInstance().authnContext != null) {

                AppSingleton.getInstance().authnContext.DestroySDK();
                AppSingleton.getInstance().authnContext = null;
            }
            fetchDomainConfig(true);
        }
    }


    @Override
    protected void fetchDomainConfig(boolean forcePull) {
        // Fetches only when nothing is cached or the caller forces it; the progress bar is hidden
        // in onDomainConfigPostExecute.
        if (AppSingleton.getInstance().getDomainConfigPojo() == null || forcePull) {
            customProgressBar.setVisibility(View.VISIBLE);

            GetDomainConfigAsyncTask getDomainConfigAsyncTask = new GetDomainConfigAsyncTask(this);
            new ExecutorTask().executeOnExecutor(getDomainConfigAsyncTask);

        }
    }

    @Override
    public void onDomainConfigPostExecute() {
        // The fetch can finish after the activity has closed, and touching views then would fail.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        customProgressBar.setVisibility(View.GONE);
        // With no config at all, sign-in still goes ahead. With a config, an upgrade prompt comes
        // before maintenance mode, and both come before sign-in.
        if (AppSingleton.getInstance().getDomainConfigPojo() == null) {
            loginSDK();
        } else {
            if (isAppUpgradeAvailable()) {
                showAppUpgradeDialog();
            } else if (checkMaintenanceModeStatus()) {
                showMaintenanceModeDialog();
            } else {
                if (!AppSingleton.getInstance().getCredential().isBypassTGuard()) {
                    loginSDK();
                }
            }
        }

        // The contact-engine audit is sent only when a URL is pending and the long-token
        // preference is "" or "value". The URL is then cleared so the audit goes out once.
        if (!StringUtils.isEmpty(contactEngineURL) && ("".equals(Utility.Companion.getInstance().readPreferences("tguard_long_token", this)) || "value".equals(Utility.Companion.getInstance().readPreferences("tguard_long_token", this)))) {
            Utility.Companion.getInstance().sendContactEngineAuditTags(contactEngineURL, AppSingleton.getInstance().getDomainConfigPojo() != null && AppSingleton.getInstance().getDomainConfigPojo().getLaunchTags() != null && !AppSingleton.getInstance().getDomainConfigPojo().getLaunchTags().isEmpty() ? AppSingleton.getInstance().getDomainConfigPojo().getLaunchTags() : null, AppSingleton.getInstance().getDomainConfigPojo() != null && AppSingleton.getInstance().getDomainConfigPojo().getRegisterTags() != null && !AppSingleton.getInstance().getDomainConfigPojo().getRegisterTags().isEmpty() ? AppSingleton.getInstance().getDomainConfigPojo().getRegisterTags() : null);
            contactEngineURL = "";
        }

    }

    /**
     * Each default string is replaced by its entry in the maintenance map when that entry is
     * non-empty. The map is read without a null check, so it must exist here; the button continues
     * to sign-in.
     */
    private void showMaintenanceModeDialog() {
        String title = getString(R.string.header_2025);
        String msg = getString(R.string.message_2024);
        String ctaTitle = getString(R.string.cta_64);

        if (AppSingleton.getInstance().getDomainConfigPojo().getMaintenanceMode().get("title") != null && !AppSingleton.getInstance().getDomainConfigPojo().getMaintenanceMode().get("title").isEmpty()) {
            title = AppSingleton.getInstance().getDomainConfigPojo().getMaintenanceMode().get("title");
        }

        if (AppSingleton.getInstance().getDomainConfigPojo().getMaintenanceMode().get("msg") != null && !AppSingleton.getInstance().getDomainConfigPojo().getMaintenanceMode().get("msg").isEmpty()) {
            msg = AppSingleton.getInstance().getDomainConfigPojo().getMaintenanceMode().get("msg");
        }

        if (AppSingleton.getInstance().getDomainConfigPojo().getMaintenanceMode().get("action") != null && !AppSingleton.getInstance().getDomainConfigPojo().getMaintenanceMode().get("action").isEmpty()) {
            ctaTitle = AppSingleton.getInstance().getDomainConfigPojo().getMaintenanceMode().get("action");
        }

        DialogSingleton.getInstance().showOneButtonDialog(this, title, msg, ctaTitle, false, new OnDialogInteractionListener() {
            @Override
            public void onPositiveButtonClicked(Dialog alertDialog) {
                super.onPositiveButtonClicked(alertDialog);
                loginSDK();
                alertDialog.dismiss();
            }
        });
    }


    @Override
    public void onCallbackCancelledExecute() {
    }

    /**
     * Runs before each auth task: it stores the current environment and resets the
     * maintenance-shown flag.
     */
    @Override
    public void onCallbackPreExecute() {
        customProgressBar.setVisibility(View.VISIBLE);
        Utility.Companion.getInstance().writePreferences("server_env", AppSingleton.getInstance().getCredential().getEnvironment(), this);
        Utility.Companion.getInstance().writePreferences("maintenance_mode_shown", "no", this);
    }

    @Override
    public void onCallbackPostExecute(AsyncTaskResult asyncTaskResult) {
        if (!isFinishing()) customProgressBar.setVisibility(View.GONE);
        // The result type chooses the outcome: an auth response means success, an error body with
        // code "403.548" leads to the terms page, any other error body gets a mapped message, and
        // anything else gets the generic message.
        if (asyncTaskResult != null && asyncTaskResult.getResult() != null && AuthResponseInfo.class.isAssignableFrom(asyncTaskResult.getResult().getClass())) {

            // login_number goes up only when its stored value is not negative, while
            // shortcuts_login_number goes up on every success.
            if (Utility.Companion.getInstance().readLogins("login_number", this) >= 0)
                Utility.Companion.getInstance().writeLogins("login_number", (Utility.Companion.getInstance().readLogins("login_number", this) + 1), this);

            Utility.Companion.getInstance().writeLogins("shortcuts_login_number", (Utility.Companion.getInstance().readLogins("shortcuts_login_number", this) + 1), HaloCLoginActivity.this);


            AppSingleton.getInstance().getNetworkService().setAuthResponseInfo((AuthResponseInfo) asyncTaskResult.getResult());

            if (AppSingleton.getInstance().getNetworkService() != null && AppSingleton.getInstance().getNetworkService().getAuthResponseInfo() != null) {
                LanvoTro.setUserEmailAddress(AppSingleton.getInstance().getNetworkService().getAuthResponseInfo().getEmail());
            }

            // Falls back to an empty BAN when the auth response or its BAN info is missing.
            String ban;
            if (AppSingleton.getInstance().getNetworkService() != null && AppSingleton.getInstance().getNetworkService().getAuthResponseInfo() != null && AppSingleton.getInstance().getNetworkService().getAuthResponseInfo().getRgInfoForLoggedInBan() != null)
                ban = AppSingleton.getInstance().getNetworkService().getAuthResponseInfo().getRgInfoForLoggedInBan().getBan();
            else ban = "";

            App.setFirebaseCustomParameters(ban, userID, Utility.Companion.getInstance().getIpAddress(App.getAppContext()), Utility.Companion.getInstance().getMacAddress(App.getAppContext(), AppSingleton.getInstance().getAppRefreshDevicesInfo() != null ? AppSingleton.getInstance().getAppRefreshDevicesInfo().getDevices() : null));

            if (saveToken) {
                Utility.Companion.getInstance().sendAuditTags(getApplicationContext(), "signInSuccess", "", "savePassword", "");
            } else {
                Utility.Companion.getInstance().sendAuditTags(getApplicationContext(), "signInSuccess", "", "", "");
            }
            // Opens the main screen, then finishes this activity so that Back does not return to
            // sign-in.
            navigateToMainActivity();
            firstTimeLogin = false;
            finish();
        } else if (asyncTaskResult != null && asyncTaskResult.getResult() != null && AuthErrorsBodyInfo.class.isAssignableFrom(asyncTaskResult.getResult().getClass()) && "403.548".equalsIgnoreCase(((AuthErrorsBodyInfo) asyncTaskResult.getResult()).getCode())) {

            if (isFinishing() || isDestroyed()) {
                return;
            }

            // The error message here is used as the terms URL to open.
            showTermsAndConditionsForWBB(((AuthErrorsBodyInfo) asyncTaskResult.getResult()).getMessage());

        } else if (asyncTaskResult != null && asyncTaskResult.getResult() != null && AuthErrorsBodyInfo.class.isAssignableFrom(asyncTaskResult.getResult().getClass())) {
            String message;
            boolean isSingleCta = false;
            // A null code becomes "" and so takes the default branch. Only "403.400" and "403.547"
            // keep isSingleCta false and get the two-button dialog. For example, "403.400" shows
            // message_6192 formatted with userID.
            switch (StringUtils.defaultString(((AuthErrorsBodyInfo) asyncTaskResult.getResult()).getCode())) {
                case "403.101":
                    message = getString(R.string.auth_response_code_403_101_haloc);
                    isSingleCta = true;
                    break;
                case "403.250":
                    message = getString(R.string.auth_response_code_403_250_haloc);
                    isSingleCta = true;
                    break;
                case "500":
                    message = getString(R.string.auth_response_code_500_haloc);
                    isSingleCta = true;
                    break;
                case "403.400":
                    message = String.format(getString(R.string.message_6192), userID);
                    break;
                case "403.303":
                    message = getString(R.string.auth_response_code_403_303_haloc);
                    isSingleCta = true;
                    break;
                case "403.402":
                    message = getString(R.string.auth_response_code_403_402_haloc);
                    isSingleCta = true;
                    break;
                case "403.547":
                    message = getString(R.string.auth_response_code_403_547_haloc);
                    break;
                default:
                    message = getString(R.string.auth_response_code_generic_haloc);
                    isSingleCta = true;
                    break;
            }

            if (isFinishing() || isDestroyed()) {
                return;
            }

            showErrorMessageDialog(message, ((AuthErrorsBodyInfo) asyncTaskResult.getResult()).getCode(), isSingleCta);

            // The failure audit records the server code, or "generic" when the code is empty.
            if (!StringUtils.isEmpty(((AuthErrorsBodyInfo) asyncTaskResult.getResult()).getCode())) {
                Utility.Companion.getInstance().sendAuditTagsWithUserID(getApplicationContext(), "signInFailure", "", ((AuthErrorsBodyInfo) asyncTaskResult.getResult()).getCode(), "", userID);
            } else {
                Utility.Companion.getInstance().sendAuditTagsWithUserID(getApplicationContext(), "signInFailure", "", "generic", "", userID);
            }


        } else {
            if (isFinishing() || isDestroyed()) {
                return;
            }

            showErrorMessageDialog(getString(R.string.auth_response_code_generic_haloc), null, true);

        }
    }


    /**
     * Opens the terms page in the browser and sets retryAuthCall, so that onResume reruns the auth
     * call when the user comes back.
     */
    private void showTermsAndConditionsForWBB(String message) {
        String title = getString(R.string.header_5784), msg = getString(R.string.message_5785), yesBtnText = getString(R.string.cta_5786);
        DialogSingleton.getInstance().showOneButtonDialog(HaloCLoginActivity.this, title, msg, yesBtnText, false, new OnDialogInteractionListener() {
            @Override
            public void onPositiveButtonClicked(Dialog alertDialog) {
                super.onPositiveButtonClicked(alertDialog);
                Utility.Companion.getInstance().openInWebBrowser(message, App.getAppContext());
                retryAuthCall = true;
                alertDialog.dismiss();
            }


        });
    }

    /**
     * Single-button dialogs restart the whole sign-in. Two-button dialogs give their buttons
     * specific jobs only for "403.400" and "403.547", and their title and labels change to match.
     */
    private void showErrorMessageDialog(String message, String code, boolean isSingleCta) {
        Boolean isCancelable = false;

        if (isSingleCta) {
            DialogSingleton.getInstance().showOneButtonDialog(HaloCLoginActivity.this, getString(R.string.auth_response_dialog_header_haloc), message, getString(R.string.generic_ok_caps), isCancelable, new OnDialogInteractionListener() {
                @Override
                public void onPositiveButtonClicked(Dialog alertDialog) {
                    super.onPositiveButtonClicked(alertDialog);
                    // Logs out before the context is destroyed, because logout needs a live
                    // context; nulling it lets loginSDK build a new one.
                    logout();
                    if (AppSingleton.getInstance().authnContext != null) {
                        AppSingleton.getInstance().authnContext.DestroySDK();
                        AppSingleton.getInstance().authnContext = null;
                    }
                    loginSDK();
                    alertDialog.dismiss();
                }
            });
        } else {

            String title = getString(R.string.auth_response_dialog_header_haloc), ctaText = getString(R.string.generic_ok_caps), ctaText2 = getString(R.string.generic_ok_caps);

            if ("403.400".equalsIgnoreCase(code)) {
                title = getString(R.string.header_6191);
                ctaText = getString(R.string.cta_80);
                ctaText2 = getString(R.string.cta_71);
            } else if ("403.547".equalsIgnoreCase(code)) {
                ctaText = getString(R.string.auth_response_dialog_403_547_cta);
            }
            DialogSingleton.getInstance().showTwoButtonDialog(HaloCLoginActivity.this, title, message, ctaText, ctaText2, isCancelable, new OnDialogInteractionListener() {
                @Override
                public void onPositiveButtonClicked(Dialog alertDialog) {
                    super.onPositiveButtonClicked(alertDialog);
                    if ("403.400".equalsIgnoreCase(code)) {

                        clearSessionAndLogout(alertDialog);

                    } else if ("403.547".equalsIgnoreCase(code)) {
                        // Opens the new-user page only if the config supplies one. The dialog
                        // closes without restarting sign-in.
                        if (AppSingleton.getInstance().getDomainConfigPojo() != null && AppSingleton.getInstance().getDomainConfigPojo().getPreInstall() != null && AppSingleton.getInstance().getDomainConfigPojo().getPreInstall().getNewUserURL() != null) {
                            String url = AppSingleton.getInstance().getDomainConfigPojo().getPreInstall().getNewUserURL();
                            Utility.Companion.getInstance().openInWebBrowser(url, HaloCLoginActivity.this);
                        }
                        alertDialog.dismiss();
                    }

                }

                @Override
                public void onNegativeButtonClicked(Dialog alertDialog) {
                    super.onNegativeButtonClicked(alertDialog);
                    if ("403.400".equalsIgnoreCase(code)) {

                        Utility.Companion.getInstance().openInWebBrowser("https://www.support.example/esupport/article.html#!/wireless/KM1008925?gsi=YtFfBJK4", App.getAppContext());

                        // Waits 500 ms after the support page opens, then clears the session,
                        // unless by then the activity is finishing or destroyed.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (HaloCLoginActivity.this == null || isFinishing() || isDestroyed()) {
                                    return;
                                }
                                clearSessionAndLogout(alertDialog);
                            }
                        }, 500);

                    } else {
                        clearSessionAndLogout(alertDialog);
                    }

                }
            });
        }


    }

    /**
     * The order matters: log out while the context is alive, destroy and null it, then start a new
     * SDK sign-in and close the dialog.
     */
    private void clearSessionAndLogout(Dialog alertDialog) {
        logout();
        if (AppSingleton.getInstance().authnContext != null) {
            AppSingleton.getInstance().authnContext.DestroySDK();
            AppSingleton.getInstance().authnContext = null;
        }
        loginSDK();
        alertDialog.dismiss();
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        firstTimeLogin = false;
    }

    /**
     * Used when the biometric prompt is cancelled. It builds a context for the current
     * credential's environment, resets the singleton and restarts this activity as a new task with
     * the extra "logout" set to "true".
     */
    private void logoutCode() {
        AppSingleton.getInstance().authnContext = HaloCAuthUtils.getHaloCAuthNContext(App.getAppContext(), AppSingleton.getInstance().getCredential().getEnvironment());

        if (AppSingleton.getInstance().authnContext != null) {

            AppSingleton.getInstance().getCredential().getEnvironment();
        }
        AppSingleton.getInstance().normalizeInstance(true);

        Intent intent = new Intent(App.getAppContext(), HaloCLoginActivity.class);
        // NEW_TASK with CLEAR_TASK removes the existing back stack, so the restarted screen is the
        // only activity in its task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("logout", "true");
        startActivity(intent);
    }


}
