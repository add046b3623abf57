/*
 * Routes each launch of a login-type activity. Users who have not accepted the EULA go to
 * EulaActivity. First-time starts and "launch?sn=" links go to GuestModeActivity. All other starts
 * have their push-notification extras, deep-link data and shortcut extras recorded in protected
 * fields, and onNewIntent refreshes those fields for a running instance. Subclasses supply the
 * token check and the domain-config fetch, then call the upgrade, maintenance and
 * navigateToMainActivity helpers, which read the recorded fields and shared AppSingleton state.
 * Links outside the app scheme may trigger a background token call, so setNetworkService runs
 * first when AppSingleton has no service.
 */
package com.att.shm.activities;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;

import androidx.appcompat.app.AppCompatActivity;

import com.att.newco.core.networkLayer.AppNetworkServiceImpl;
import com.att.newco.core.pojo.AuthResponseInfo;
import com.att.shm.R;
import com.att.shm.application.App;
import com.att.shm.asynctasks.TokenAuthAsyncTask;
import com.att.shm.helpers.AppSingleton;
import com.att.shm.helpers.DialogSingleton;
import com.att.shm.helpers.ExecutorTask;
import com.att.shm.helpers.OnDialogInteractionListener;
import com.att.shm.helpers.Utility;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.lanvotro.instrument.LanvoTro;

import java.util.Map;

import okhttp3.Interceptor;

import org.apache.commons.lang.StringUtils;

import timber.log.Timber;

/**
 * Base class for the login activities.
 */
public abstract class BaseLoginActivity extends AppCompatActivity {

    /**
     * Taken from the runtime class, so log and crash-report lines name the concrete subclass
     * rather than this base class.
     */
    private final String TAG = BaseLoginActivity.this.getClass().getSimpleName();
    /**
     * These values start as empty strings rather than null so navigateToMainActivity can compare
     * them with equals("") without null checks; an empty value means nothing was recorded for that
     * key.
     */
    protected String pushNotificationRedirect = "";
    protected String pushNotificationBan = "";
    protected String pushNotificationMsgId = "";
    protected String pushNotificationVaFlowKey = "";
    protected String pushNotificationMessageCenterMsgId = "";

    protected String pushNotificationMac = "";
    protected String deepLinkAction = "";
    /**
     * Stays null unless a link is accepted as an in-app deep link, either directly or after a
     * successful token authentication.
     */
    protected Uri deepLinkData;

    protected String appShortcutExtraValue = "";
    /**
     * Holds the full text of any link that neither uses the app scheme nor has an id query
     * parameter.
     */
    protected String contactEngineURL = "";
    /**
     * Set from the "haloc_from_guest_mode" extra; when true, onCreate does not send the user to
     * GuestModeActivity again unless the link contains "launch?sn=".
     */
    private boolean fromGuestModeActivity = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // App-wide initialisation runs before any branching, so it happens even when this activity
        // finishes at once to show the EULA or the welcome screen.
        App.initAPIGuard();

        App.getHybrid();

        // Pin the display configuration used by this activity.
        disableDensityChanges();

        Bundle bundle = getIntent().getExtras();
        if (null != bundle) {
            fromGuestModeActivity = bundle.getBoolean("haloc_from_guest_mode", false);
        }

        // The preference must equal "yes" exactly. The EULA branch takes priority over every other
        // route, and this activity finishes, so the login flow resumes only when EulaActivity's
        // accept button starts the login activity again.
        if (!Utility.Companion.getInstance().readPreferences("eula_accepted", this).equals("yes")) {
            // If the value is "no" or "" then popup the EULA.
            Intent intent = new Intent(BaseLoginActivity.this, EulaActivity.class);
            intent.putExtra("eula_from_login", true);
            if (getIntent() != null) {
                // Launch details are forwarded only when the intent has extras, has data, or has
                // an action other than MAIN. A plain launcher start sends EulaActivity nothing but
                // the eula_from_login flag.
                if (getIntent().getExtras() != null
                        || (getIntent().getData() != null
                        || getIntent().getAction() != null && !getIntent().getAction().contains("android.intent.action.MAIN"))) {
                    // deep link or push notification.
                    if (getIntent().getExtras() != null) {
                        intent.putExtras(getIntent().getExtras());
                    }
                    if (getIntent().getData() != null) {
                        intent.setData(getIntent().getData());
                    }
                    if (getIntent().getAction() != null) {
                        intent.setAction(getIntent().getAction());
                    }
                    intent.addFlags(getIntent().getFlags());
                }
            }
            startActivity(intent);
            finish();
        } else if (getIntent() != null && getIntent().getData() != null && getIntent().getData().toString().contains("launch?sn=")
                || !fromGuestModeActivity && !Utility.Companion.getInstance().readPreferences("skip_welcome_screen", this).equals("yes") && !checkIfAuthTokenExist()) {
            // Show Welcome screen.

            Intent guestModeIntent = new Intent(BaseLoginActivity.this, GuestModeActivity.class);
            if (getIntent() != null && getIntent().getData() != null) {
                // Passing the intent data to GuestMode screen.
                guestModeIntent.setData(getIntent().getData());
                guestModeIntent.addFlags(getIntent().getFlags());
                // Clearing the data leaves the link only with GuestModeActivity and removes it
                // from this activity's intent.
                getIntent().setData(null);
            }

            startActivity(guestModeIntent);
            finish();
        } else {
            // Process the deeplink / push notification & also App shortcut navigation.
            checkPushDetails(getIntent());
            checkDeepLinkNavigate(getIntent());
            checkAppShortcutNavigate(getIntent());
        }

        // A launcher MAIN intent on an activity that is not the root of its task means other
        // activities sit beneath it. Finishing returns the user to that task instead of starting a
        // second login flow. This check runs after the branches above, which may already have
        // called finish().
        if (!isTaskRoot()
                && getIntent().hasCategory(Intent.CATEGORY_LAUNCHER)
                && getIntent().getAction() != null
                && getIntent().getAction().equals(Intent.ACTION_MAIN)) {
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        FirebaseCrashlytics.getInstance().log("App onResume method call on " + ": " + TAG);
        App.activityResumed(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Same recording sequence as onCreate, but without the EULA and welcome-screen checks, so
        // a new intent to a running instance skips those gates.
        checkPushDetails(intent);
        checkDeepLinkNavigate(intent);
        checkAppShortcutNavigate(intent);
    }


    /**
     * Recomputes scaledDensity as the app configuration's font scale times the display density,
     * sets densityDpi from the display's horizontal dpi, and applies both to the base context's
     * resources. For example, density 2.0 and fontScale 1.3 give a scaledDensity of 2.6. Any
     * exception is ignored, so activity creation continues either way.
     */
    private void disableDensityChanges() {
        try {
            Configuration configuration = App.getAppContext().getResources()
                    .getConfiguration();
            DisplayMetrics metrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(metrics);
            metrics.scaledDensity = configuration.fontScale * metrics.density;
            configuration.densityDpi = (int) getResources().getDisplayMetrics().xdpi;
            getBaseContext().getResources().updateConfiguration(configuration, metrics);
        } catch (Exception ignored) {
        }
    }

    /**
     * Subclasses report whether a stored auth token exists; onCreate uses the result to decide
     * whether the welcome screen is shown.
     */
    protected abstract boolean checkIfAuthTokenExist();

    /**
     * Check the push notification redirection details.
     *
     * @param intent Intent
     */
    private void checkPushDetails(Intent intent) {
        // Each key is copied only when present, so a later intent without a key keeps the value
        // recorded from an earlier one.
        if (null != intent.getExtras() && null != intent.getExtras().getString("appNav")) {
            pushNotificationRedirect = intent.getExtras().getString("appNav");
        }

        if (null != intent.getExtras()) {
            if (null != intent.getExtras().getString("ban")) {
                pushNotificationBan = intent.getExtras().getString("ban");
            }

            if (null != intent.getExtras().getString("msgId")) {
                pushNotificationMsgId = intent.getExtras().getString("msgId");
            }

            if (null != intent.getExtras().getString("vaFlowKey")) {
                pushNotificationVaFlowKey = intent.getExtras().getString("vaFlowKey");
            }

            if (null != intent.getExtras().getString("messageCenterMsgId")) {
                pushNotificationMessageCenterMsgId = intent.getExtras().getString("messageCenterMsgId");
            }
            if (null != intent.getExtras().getString("mac")) {
                pushNotificationMac = intent.getExtras().getString("mac");
            }
        }
    }

    /**
     * Check the deep link navigation request and process.
     *
     * @param intent Intent
     */
    private void checkDeepLinkNavigate(final Intent intent) {

        // The scheme match ignores case. Links in the app scheme, or with an id query parameter,
        // are kept for navigateToMainActivity; every other link is treated as external.
        if (null != intent.getData()) {
            if ("smarthomemanager".equalsIgnoreCase(intent.getData().getScheme())
                    || null != intent.getData().getQueryParameter("id")) {
                deepLinkAction = intent.getAction();
                deepLinkData = intent.getData();
            } else {
                contactEngineURL = intent.getData().toString();
                // The token call below needs a network service, so one is built with an empty user
                // id when none exists.
                if (AppSingleton.getInstance().getNetworkService() == null) {
                    setNetworkService("");
                }
                // Links carrying readOnlyToken go through token authentication before any decision
                // is made; all other external links open in a browser after a delay.
                if (intent.getData() != null && intent.getData().toString().contains("readOnlyToken=")) {

                    // Everything after the first "=" following readOnlyToken is taken, up to the
                    // next "&". For "...?readOnlyToken=a b&x=1" the role is "a b",
                    // which is sent as "a+b" once spaces are replaced.
                    int tokenPosition = intent.getData().toString().indexOf("readOnlyToken=");
                    String role = intent.getData().toString().substring(tokenPosition);
                    // The role string begins with "readOnlyToken=", so this indexOf always finds
                    // that "=". When no "&" follows, the role runs to the end of the link text.
                    int startPosition = role.indexOf("=") + 1;
                    role = role.substring(startPosition);
                    int endPosition = role.indexOf("&");
                    if (endPosition >= 0) {
                        role = role.substring(0, endPosition);
                    }

                    // The callback runs after the background call finishes. A null response, or a
                    // user who is neither registered nor in guest mode, leads to a browser;
                    // otherwise the link is kept as a deep link.
                    TokenAuthAsyncTask taskTokenAuth = new TokenAuthAsyncTask(new TokenAuthAsyncTask.ITokenAuthTaskCallback() {
                        @Override
                        public void onTokenModeAuthPostExecute(AuthResponseInfo authDetails) {
                            // Check for invalid details and navigate to web.
                            if (authDetails == null || (!authDetails.isUserRegistered() && !authDetails.isGuestMode())) {
                                // The new-user URL is opened only when the last API code was 403
                                // and every config level down to that URL is non-null; otherwise
                                // the link itself opens in a browser.
                                if (AppSingleton.getInstance().getNetworkService() != null
                                        && AppSingleton.getInstance().getNetworkService().getApiCode() != null
                                        && AppSingleton.getInstance().getNetworkService().getApiCode() == 403
                                        && AppSingleton.getInstance().getDomainConfigPojo() != null
                                        && AppSingleton.getInstance().getDomainConfigPojo().getPreInstall() != null
                                        && AppSingleton.getInstance().getDomainConfigPojo().getPreInstall().getNewUserURL() != null) {
                                    // On 403, open the new user url instead.
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            Utility.Companion.getInstance().openInWebBrowser(AppSingleton.getInstance().getDomainConfigPojo().getPreInstall().getNewUserURL(), App.getAppContext());
                                        }
                                    }, 2000L);
                                } else {
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (intent.getData() != null) {
                                                Utility.Companion.getInstance().openInWebBrowser(intent.getData().toString(), App.getAppContext());
                                            }
                                        }
                                    }, 2000L);
                                }
                            } else {
                                // Continue with deep link.
                                deepLinkAction = intent.getAction();
                                deepLinkData = intent.getData();
                            }
                        }

                        // The pre-execute hook does nothing.
                        @Override
                        public void onTokenModeAuthExecute() {
                        }
                    }, Utility.Companion.getInstance().getUserAgent(App.getAppContext()), getApplicationContext(), role.replaceAll(" ", "+"));

                    // The authentication request runs on ExecutorTask's executor, and this method
                    // returns without waiting for it.
                    new ExecutorTask().executeOnExecutor(taskTokenAuth);
                } else {
                    // A Handler created here posts to the current thread's looper, so the browser
                    // opens about 2000 ms later.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Utility.Companion.getInstance().openInWebBrowser(intent.getData().toString(), App.getAppContext());
                        }
                    }, 2000L);
                }
            }
        }
    }

    /**
     * Store the App shortcut navigation details and will process it when navigate to next.
     *
     * @param intent intent
     */
    private void checkAppShortcutNavigate(final Intent intent) {
        // A key that is present but whose value is not a string, or is null, leaves the earlier
        // recorded value unchanged.
        if (null != intent.getExtras() && intent.hasExtra("shortcutAppNav")) {
            if (null != intent.getExtras().getString("shortcutAppNav")) {
                appShortcutExtraValue = intent.getExtras().getString("shortcutAppNav");
            }
        }
    }

    /**
     * Check for minimum API version available.
     *
     * @return boolean
     */
    protected boolean isAppUpgradeAvailable() {

        // Check for min api version
        if (AppSingleton.getInstance().getDomainConfigPojo() != null
                && AppSingleton.getInstance().getDomainConfigPojo().getMinApiVersion() != null) {

            try {
                // Only an entry whose key equals "android" (ignoring case) is checked, and the
                // result is true only when its value is greater than the fixed number 26273. A
                // config value of 26300 gives true, and 26273 gives false. Any exception is logged
                // and the method returns false.
                for (Map.Entry<String, Integer> entry : AppSingleton.getInstance().getDomainConfigPojo().getMinApiVersion().entrySet()) {
                    if ("android".equalsIgnoreCase(entry.getKey())) {

                        if (entry.getValue() != null
                                && Integer.parseInt("26273") < entry.getValue()) {
                            return true;
                        }
                    }
                }
            } catch (Exception e) {
                Timber.tag(TAG).d("checkMinApiVersion: Exception %s", e.getMessage());
            }
        }
        return false;
    }

    /**
     * Show the App upgrade dialog.
     */
    protected void showAppUpgradeDialog() {
        DialogSingleton.getInstance()
                .showOneButtonDialog(BaseLoginActivity.this,
                        getString(R.string.message_4691),
                        getString(R.string.message_4632),
                        getString(R.string.cta_57),
                        false,
                        new OnDialogInteractionListener() {
                            @Override
                            public void onPositiveButtonClicked(Dialog alertDialog) {
                                super.onPositiveButtonClicked(alertDialog);
                                try {
                                    // The store app's URI is tried first; if no app can handle it,
                                    // the web page is opened instead. After that, the dialog is
                                    // dismissed and the activity finishes.
                                    Intent i = new Intent(Intent.ACTION_VIEW);
                                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    i.setData(Uri.parse("market://details?id=com.att.shm"));
                                    startActivity(i);
                                } catch (ActivityNotFoundException e) {
                                    Timber.tag(TAG).d("showAppUpgradeDialog: Exception %s", e.getMessage());
                                    Intent i = new Intent(Intent.ACTION_VIEW);
                                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    i.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.att.shm"));
                                    startActivity(i);
                                }
                                alertDialog.dismiss();
                                BaseLoginActivity.this.finish();
                            }
                        });
    }

    /**
     * Check for Maintenance mode status.
     *
     * @return boolean
     */
    protected boolean checkMaintenanceModeStatus() {

        if (AppSingleton.getInstance().getDomainConfigPojo() != null
                && AppSingleton.getInstance().getDomainConfigPojo().getMaintenanceMode() != null) {
            // Returns true only when an "enabled" key has the value "true", both compared ignoring
            // case. A null config, a null map or any other value gives false.
            for (Map.Entry<String, String> entry : AppSingleton.getInstance().getDomainConfigPojo().getMaintenanceMode().entrySet()) {
                if ("enabled".equalsIgnoreCase(entry.getKey()) && "true".equalsIgnoreCase(entry.getValue())) {
                    return true;
                }
            }
        }
        return false;
    }

    protected abstract void fetchDomainConfig(boolean fromSetting);

    /**
     * Navigate to Main Screen
     */
    protected void navigateToMainActivity() {
        // Only one kind of launch detail is forwarded, in this order: push appNav and its extras,
        // then the deep-link action with its data, then deep-link data when no shortcut is set,
        // then the shortcut. For example, when both a push appNav and a deep link were recorded,
        // only the push extras are sent.
        Intent intent = new Intent(BaseLoginActivity.this, MainActivity.class);
        if (!pushNotificationRedirect.equals("")) {
            // If the push notification is there please pass the same, even deeplink same value will be passed.
            intent.putExtra("appNav", pushNotificationRedirect);
            // This reads AppSingleton's network service and its auth response, so both must be set
            // before this method runs whenever an appNav was recorded. The ban is forwarded only
            // for multi-BAN accounts.
            if (AppSingleton.getInstance().getNetworkService().getAuthResponseInfo().isMultiBanAccount() && !pushNotificationBan.equals("")) {
                intent.putExtra("ban", pushNotificationBan);
            }
            if (!pushNotificationMsgId.equals("")) {
                intent.putExtra("msgId", pushNotificationMsgId);
            }
            if (!pushNotificationVaFlowKey.equals("")) {
                intent.putExtra("vaFlowKey", pushNotificationVaFlowKey);
            }
            if (!pushNotificationMessageCenterMsgId.equals("")) {
                intent.putExtra("messageCenterMsgId", pushNotificationMessageCenterMsgId);
            }
            if (!pushNotificationMac.equals("")) {
                intent.putExtra("mac", pushNotificationMac);
            }
        } else if (!StringUtils.isEmpty(deepLinkAction)) {
            intent.setData(deepLinkData);
            intent.setAction(deepLinkAction);
        } else if (deepLinkData != null && StringUtils.isEmpty(appShortcutExtraValue)) {
            intent.setData(deepLinkData);
        } else if (!StringUtils.isEmpty(appShortcutExtraValue)) {
            intent.putExtra("shortcutAppNav", appShortcutExtraValue);
        }


        startActivity(intent);
    }

    /**
     * This method initializes the network service and stores it in AppSingleton. This service is used to make rest call to app server.
     *
     * @param mdn user id
     */
    protected void setNetworkService(String mdn) {
        // The old service is cleared first, so if building the new one throws, AppSingleton is
        // left with no service rather than the previous one.
        AppSingleton.getInstance().setNetworkService(null);
        // HTTP Client creation

        Interceptor lanvoTroInterceptor = LanvoTro.getOkHttp3Interceptor();
        // Built from the stored credential's base URLs and environment, the user id, the app key
        // resource, the user agent and an instrumentation interceptor, so AppSingleton's
        // credential must already be set.
        AppNetworkServiceImpl newtworkService = new AppNetworkServiceImpl(AppSingleton.getInstance().getCredential().getBaseAPIURL()
                , AppSingleton.getInstance().getCredential().getBaseAPIURLForNAPI()
                , mdn, getString(R.string.APP_KEY)
                , AppSingleton.getInstance().getCredential().getEnvironment()
                , Utility.Companion.getInstance().getUserAgent(App.getAppContext()), App.getAppContext(), lanvoTroInterceptor);
        // checkDeepLinkNavigate calls this with an empty user id, which is then passed to both the
        // service and the crash reporter.
        AppSingleton.getInstance().setNetworkService(newtworkService);
        //Adding Logged in user's MDN/UserID to crashlytics.
        FirebaseCrashlytics.getInstance().setUserId(mdn);
    }
}
