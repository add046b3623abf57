package com.att.shm.activities;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.ColorStateList;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.provider.Settings;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentContainerView;
import androidx.fragment.app.FragmentManager;

import com.airbnb.lottie.LottieAnimationView;
import com.att.newco.core.networkLayer.AppNetworkServiceImpl;
import com.att.newco.core.pojo.AuthResponseInfo;
import com.att.shm.R;
import com.att.shm.application.App;
import com.att.shm.asynctasks.GetAppRefreshDevicesCallAsyncTask;
import com.att.shm.asynctasks.GetAppRefreshFlopAsyncTask;
import com.att.shm.asynctasks.GetDomainConfigAsyncTask;
import com.att.shm.asynctasks.GetLightFlop;
import com.att.shm.asynctasks.GetNotificationsListAsyncTask;
import com.att.shm.asynctasks.GetScanToolConfigAsyncTask;
import com.att.shm.asynctasks.PostIotActivateSecurityAsyncTask;
import com.att.shm.asynctasks.TokenAuthAsyncTask;
import com.att.shm.fragments.BaseFragment;
import com.att.shm.fragments.WiFiTestFragment;
import com.att.shm.fragments.arwificoverage.ARWifiCoverageFragment;
import com.att.shm.helpers.AppSingleton;
import com.att.shm.helpers.BaseStatusBar;
import com.att.shm.helpers.ExecutorTask;
import com.att.shm.helpers.Utility;
import com.att.shm.interfaces.IARFragmentInteractionListener;
import com.att.shm.interfaces.IPermissionsListener;
import com.att.shm.interfaces.IRRValidation;
import com.att.shm.interfaces.IRefreshScreen;
import com.att.shm.interfaces.ISwitchAccount;
import com.att.shm.interfaces.OnActivateSecurityListener;
import com.att.shm.interfaces.OnChatFragmentInteractions;
import com.att.shm.interfaces.OnDeviceSecurityScanListener;
import com.att.shm.interfaces.OnFragmentInteractionListener;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationBarView;
import com.google.firebase.messaging.FirebaseMessaging;
import com.peltara.sdkcoresecurity.SdkCoreSecurityListener;
import com.lanvotro.instrument.LanvoTro;

import okhttp3.Interceptor;
import org.apache.commons.lang.StringUtils;

import timber.log.Timber;

/**
 * MainActivity is the main Activity of the app. Contains a
 * {@link androidx.appcompat.widget.Toolbar}, the main
 * {@link androidx.fragment.app.FragmentContainerView}, a floating assistant
 * {@link androidx.fragment.app.FragmentContainerView} and the
 * {@link com.google.android.material.bottomnavigation.BottomNavigationView}.
 */
public class MainActivity extends BaseActivity implements OnFragmentInteractionListener, NavigationBarView.OnItemSelectedListener,
        View.OnClickListener, ISwitchAccount, IRefreshScreen, OnChatFragmentInteractions, GetAppRefreshDevicesCallAsyncTask.IAppRefreshDevicesAPICallTaskCallBack, IRRValidation, IPermissionsListener, GetAppRefreshFlopAsyncTask.IAppRefreshFlopCallBack,
        IARFragmentInteractionListener, GetDomainConfigAsyncTask.ICallBackOnPostExecute, GetNotificationsListAsyncTask.ICallBackOnPostExecute, OnDeviceSecurityScanListener,
        OnActivateSecurityListener, PostIotActivateSecurityAsyncTask.IIotActivateSecurityCallBack, TokenAuthAsyncTask.ITokenAuthTaskCallback, SdkCoreSecurityListener, GetLightFlop.ILightFlopCallBack {

    //App refresh status task
    private GetAppRefreshStatusCallAsyncTask appStatusCall;

    //The root layout
    private RelativeLayout rlRootView;

    //The bottom navigation view
    private BottomNavigationView nBottomNavigationView;

    //custom toolbar header
    private Toolbar toolbar;

    //The main fragment container view
    private FragmentContainerView fragmentContainerMain;

    //The floating assistant fragment container view
    private FragmentContainerView fragmentContainerAssistant;

    //The status bar overlay
    private BaseStatusBar statusBarOverlay;

    // Enter and Exit Tool header
    private View toolDetails;

    //Tool Bar extension container
    private RelativeLayout barExtension;

    //Tool Bar name extension
    private TextView tvBarExtension, tvBarExtension1;

    //User Name
    private TextView tvName;

    //Main login screen animation
    private LottieAnimationView lavLoginAnimation;

    //Greeting message container
    private LinearLayout llGreetingMessageContainer;

    //The custom toolbar back button
    private ImageView ivBackButton;

    //Container of the chat icon
    private FrameLayout flChatIcon;

    //The chat availability icon
    private LottieAnimationView ivChatAvailability;

    //The number bubble
    private LottieAnimationView lavNumber;

    // Add widget button
    private View vAddWidget;

    // Add widget button Title
    private TextView tvWidgetName;

    //Help menu button
    private TextView tvHelpMenu;

    //The custom app toolbar header text
    private TextView tvHeader;

    //network name header container
    private View rlNetworkHeaderContainer;

    //network name
    private TextView tvNetworkNameHeader;

    //The live chat fragment container view
    private FragmentContainerView fragmentContainerLiveChat;

    //A container layout for all bottom navigation fragments
    private LinearLayout llContainerBottomNavigation;

    //container of Resume chat
    private RelativeLayout rlFloatingIconContainer;

    //Resume chat bubble text
    private TextView tvResumeChatBubbleText;

    //fragment container of the shortcuts menu
    private FragmentContainerView fragmentContainerShortcut;

    //fab button to show shortcuts menu
    private FloatingActionButton fabShortcutsFloatingIcon;

    //group notifications ivNotificationCenter
    private ImageView ivNotificationCenter;

    //Skeletal loader
    private View lavSongBird;

    //info icon
    private ImageView ivInfoIcon;

    /**
     * These fields are set to "" during restore when the matching saved key is absent.
     */
    private String push_intent_nav_string;
    private String push_intent_msgid_string;
    private String push_intent_va_flow_key_string;

    private BroadcastReceiver wifiStateChangeReceiver;
    private String TAG;

    /**
     * At most one live timer is kept here. startCountDownTimer replaces it through cleanup().
     */
    private CountDownTimer countDownTimer;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Audit tagging is wrapped so a failure there never interrupts onCreate.
        try {
            Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "main_activity_on_create", "", "", "");
        } catch (Exception e) {
        }
        // observeForever is not tied to this activity's lifecycle. These observers stay registered
        // until they are removed explicitly.
        App.appServiceInfo.observeForever(this::serviceInfoUpdate);
        App._onAuthRequired.observeForever(this::onAuthorisationRequired);
        disableDensityChanges();
        if (savedInstanceState != null) {
            AuthResponseInfo info = savedInstanceState.getParcelable("AuthInfo");
            Long createdTimeStamp = savedInstanceState.getLong("timeSavedInstanceCalled");

            try {
                Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "restore_instance", "", "", "restore_instance_timestamp" + createdTimeStamp);
            } catch (Exception e) {

            }
            if (info != null && info.getTimeToLive() != null) {
                // A restored session is reused only if it was saved less than 570000 ms (9.5
                // minutes) ago, which keeps it inside the 10 minute window checked below. If
                // "timeSavedInstanceCalled" is missing, getLong gives 0, so this test is always
                // true and the full clear runs.
                if (System.currentTimeMillis() > createdTimeStamp + 570000L) {
                    AppSingleton.getInstance().normalizeInstance(true);
                    try {
                        Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "normalizeInstance_clear_cookies", "", "", "");
                    } catch (Exception e) {

                    }
                } else {
                    try {
                        Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "normalizeInstance", "", "", "");
                    } catch (Exception e) {

                    }
                    AppSingleton.getInstance().normalizeInstance(false);
                    // Credentials must be restored before the getCredential() calls below read the
                    // base URLs and environment.
                    AppSingleton.getInstance().setCredential(savedInstanceState.getParcelable("credentials"));
                    String baseUrl = AppSingleton.getInstance().getCredential().getBaseAPIURL();
                    // An ATS token longer than 3 characters switches the primary base URL to the
                    // NAPI one. The NAPI URL is passed as the second argument either way.
                    if (!StringUtils.isEmpty(info.getAtsToken()) && info.getAtsToken().length() > 3)
                        baseUrl = AppSingleton.getInstance().getCredential().getBaseAPIURLForNAPI();

                    String ivGuid = savedInstanceState.getString("ivGuid");
                    Interceptor interceptor = LanvoTro.getOkHttp3Interceptor();
                    AppNetworkServiceImpl appNetworkService = new AppNetworkServiceImpl(baseUrl, AppSingleton.getInstance().getCredential().getBaseAPIURLForNAPI(), ivGuid, getString(R.string.APP_KEY), AppSingleton.getInstance().getCredential().getEnvironment(), Utility.Companion.getInstance().getUserAgent(this), this, interceptor);
                    // The restored auth info is attached before the service is published to
                    // AppSingleton, so no code sees the service without it.
                    appNetworkService.setAuthResponseInfo(info);

                    AppSingleton.getInstance().setNetworkService(appNetworkService);
                    //Re-auth and ping keep-alive
                    try {
                        Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "do_reuth_n_ping", "", "", "");
                    } catch (Exception e) {

                    }
                    // Re-auth is requested before the keep-alive ping on the rebuilt network
                    // service.
                    reAuthBackendKeepAlive(false);
                    pingBackendKeepAlive(true);
                    // A restored session starts the assistant from scratch, with no chat ID.
                    AppSingleton.getInstance().setAssistantInitialized(false);
                    AppSingleton.getInstance().setAssistantChatID("");

                }

                Timber.tag("savedInstanceState").d("ACTIVITY BEING RESTORED");
                FragmentManager fm = getSupportFragmentManager();

                Timber.tag("savedInstanceState").d("Remove All Fragments fragments" + fm.getBackStackEntryCount());
                // popBackStack is asynchronous, so the entry count does not change while this loop
                // runs. One pop is queued for each entry, which empties the back stack restored by
                // the framework.
                for (int i = 0; i < fm.getBackStackEntryCount(); ++i) {
                    fm.popBackStack();
                }
                // Copies saved push-notification values back into the launch intent so
                // handlePushNotificationIntents(getIntent()) below sees them after a restore. When
                // a key is absent, only the matching field is reset to "" and the intent is left
                // unchanged.
                if (savedInstanceState.containsKey("pushNotificationAppNav")) {
                    getIntent().putExtra("appNav", savedInstanceState.getString("pushNotificationAppNav"));
                } else {
                    push_intent_nav_string = "";
                }
                if (savedInstanceState.containsKey("pushNotificationAppMsid")) {
                    getIntent().putExtra("msgId", savedInstanceState.getString("pushNotificationAppMsid"));
                } else {
                    push_intent_msgid_string = "";
                }
                if (savedInstanceState.containsKey("pushNotificationAppVaFlowKey")) {
                    getIntent().putExtra("vaFlowKey", savedInstanceState.getString("pushNotificationAppVaFlowKey"));
                } else {
                    push_intent_va_flow_key_string = "";
                }
            }

        }
        // Main UI is built only when a network service with auth info exists, the last re-auth
        // time is unset (<= 0) or no more than 600000 ms (10 minutes) ago, and the session is not
        // guest mode. Otherwise the session is cleared and the login screen is launched.
        if ((AppSingleton.getInstance().getNetworkService() != null && AppSingleton.getInstance().getNetworkService().getAuthResponseInfo() != null) && (getTimeWhenLastReAuthCalled() <= 0 || (System.currentTimeMillis() <= getTimeWhenLastReAuthCalled() + 600000L)) && (AppSingleton.getInstance().getNetworkService() == null || AppSingleton.getInstance().getNetworkService().getAuthResponseInfo() == null || (!AppSingleton.getInstance().getNetworkService().getAuthResponseInfo().isGuestMode()))) {
            setContentView(R.layout.activity_main);

            rlRootView = findViewById(R.id.rlRootView);

            llContainerBottomNavigation = findViewById(R.id.llContainerBottomNavigation);

            //Assign the bottom navigation id
            nBottomNavigationView = findViewById(R.id.navigation);

            //Show the icons in their own colors
            nBottomNavigationView.setItemIconTintList(null);

            //Add background tint
            nBottomNavigationView.setBackgroundTintList(ColorStateList.valueOf(getColor(R.color.colorWhite)));

            //Disable ripple effect
            nBottomNavigationView.setItemRippleColor(ColorStateList.valueOf(getColor(R.color.colorWhite)));

            //handle click event of the items
            nBottomNavigationView.setOnItemSelectedListener(this);

            //Hidden at first
            llContainerBottomNavigation.setVisibility(View.GONE);

            //Assign status bar overlay instance
            statusBarOverlay = findViewById(R.id.statusBarOverlay);

            //The custom toolbar reference
            toolbar = findViewById(R.id.activity_toolbar);

            // These lookups search the toolbar, not the whole layout, so the views must be nested
            // inside activity_toolbar.
            toolDetails = toolbar.findViewById(R.id.toolBarButtons);

            barExtension = toolbar.findViewById(R.id.barExtension);
            tvBarExtension = toolbar.findViewById(R.id.tvBarExtension);
            tvBarExtension1 = toolbar.findViewById(R.id.tvBarExtension1);
            tvName = toolbar.findViewById(R.id.tvName);

            lavLoginAnimation = findViewById(R.id.lavLoginAnimation);

            llGreetingMessageContainer = findViewById(R.id.llGreetingMessageContainer);

            //Assign the main container
            fragmentContainerAssistant = findViewById(R.id.fragmentContainerAssistant);
            fragmentContainerMain = findViewById(R.id.fragmentContainerMain);
            fragmentContainerShortcut = findViewById(R.id.fragmentContainerShortCut);

            //assign the button
            ivBackButton = toolbar.findViewById(R.id.customToolbarBackButton);
            ivBackButton.setOnClickListener(this);

            //info Button
            ivInfoIcon = toolbar.findViewById(R.id.ivInfoIcon);


            tvHelpMenu = toolbar.findViewById(R.id.tvHelpMenu);
            tvHelpMenu.setOnClickListener(this);

            ivNotificationCenter = toolbar.findViewById(R.id.ivNotificationCenter);
            ivNotificationCenter.setOnClickListener(this);

            //Add widget button click event
            vAddWidget = toolbar.findViewById(R.id.llAddWidget);
            vAddWidget.setOnClickListener(this);

            tvWidgetName = toolbar.findViewById(R.id.tvWidgetName);

            //The custom toolbar header text
            tvHeader = toolbar.findViewById(R.id.tvToolHeader);

            rlNetworkHeaderContainer = toolbar.findViewById(R.id.rlNetworkHeaderContainer);
            rlNetworkHeaderContainer.setOnClickListener(this);
            //The custom toolbar network title header text
            tvNetworkNameHeader = toolbar.findViewById(R.id.tvNetworkNameHeader);

            //Hide the tool buttons at first
            toolDetails.setVisibility(View.INVISIBLE);

            //get reference of the chat icon container
            flChatIcon = findViewById(R.id.flChatIcon);

            //the chat availability icon
            ivChatAvailability = findViewById(R.id.ivChatAvailability);

            // The number bubble is looked up inside flChatIcon, so the layout must nest it there.
            lavNumber = flChatIcon.findViewById(R.id.lavNumberBubble);
            lavSongBird = toolbar.findViewById(R.id.lavHybrid);

            // get reference resume chat text
            tvResumeChatBubbleText = findViewById(R.id.tvResumeChatBubbleText);

            //Add click event to the floating assistant
            ivChatAvailability.setOnClickListener(this);

            //Assign the live chat container
            fragmentContainerLiveChat = findViewById(R.id.fragmentContainerLiveChat);

            appStatusCall = new GetAppRefreshStatusCallAsyncTask();
            new ExecutorTask().executeOnExecutor(appStatusCall);

            // Only ARWifiCoverageFragment and WiFiTestFragment are told about network state
            // changes. Any other current fragment ignores the broadcast.
            wifiStateChangeReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    String action = intent.getAction();
                    if (WifiManager.NETWORK_STATE_CHANGED_ACTION.equals(action)) {
                        {
                            BaseFragment fragment = getCurrentFragment();
                            if (fragment instanceof ARWifiCoverageFragment)
                                ((ARWifiCoverageFragment) fragment).networkStateChanged();
                            else if (fragment instanceof WiFiTestFragment)
                                ((WiFiTestFragment) fragment).networkStateChanged();
                        }
                    }
                }
            };
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
            // Registered only in the signed-in branch. In the login branch wifiStateChangeReceiver
            // stays null.
            registerReceiver(wifiStateChangeReceiver, intentFilter);

            //Notifications - Generating FCM registration token for notifications
            FirebaseMessaging.getInstance().getToken().addOnCompleteListener(task -> {
                if (!task.isSuccessful()) {
                    Timber.tag(TAG).d("Fetching FCM registration token failed: " + task.getException());
                    return;
                }

                String token = task.getResult();

                Timber.tag(TAG).d("firebase registration token: " + token);
                Timber.tag(TAG).d("device id: " + Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID));

                AppSingleton.getInstance().setFirebaseRegistrationToken(token);
            });
            // Domain config is fetched only when it is missing or has no push notification
            // categories. This activity receives the result through ICallBackOnPostExecute.
            if ((AppSingleton.getInstance().getDomainConfigPojo() == null || AppSingleton.getInstance().getDomainConfigPojo().getPushNotificationCategories() == null)) {
                try {
                    Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "domain_config_from_main", "", "", "");
                } catch (Exception e) {

                }
                GetDomainConfigAsyncTask appConfigCallAsyncTask = new GetDomainConfigAsyncTask(this);
                new ExecutorTask().executeOnExecutor(appConfigCallAsyncTask);
            }
            // Scan tool config is fetched only when none is cached.
            if (AppSingleton.getInstance().getScantoolConfigStepsInfo() == null) {
                try {
                    Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "scan_tool_config_from_main", "", "", "");
                } catch (Exception e) {

                }
                GetScanToolConfigAsyncTask scanToolConfigAsyncTask = new GetScanToolConfigAsyncTask();
                new ExecutorTask().executeOnExecutor(scanToolConfigAsyncTask);
            }
            // The chat icon stays hidden until a chat has been initiated.
            if (!AppSingleton.getInstance().isChatInitiated()) {
                setChatIconVisibility(View.GONE);
            }

            // tagging for pre install account
            sendAuditTagForPreInstallAccount();
            // Push, deep link and shortcut intents are handled in this order, after the views they
            // drive are bound.
            handlePushNotificationIntents(getIntent());
            handleDeepLinkNavigate(getIntent());
            handleAppShortcutNavigate(getIntent());

            rlFloatingIconContainer = findViewById(R.id.rlFloatingIconContainer);
            fabShortcutsFloatingIcon = findViewById(R.id.fabShortcutsFloatingIcon);
            //Add click event to the floating shortcuts
            fabShortcutsFloatingIcon.setOnClickListener(this);
            // hide the floating shortcuts on first time entering this activity
            setShortcutsIconVisibility(View.GONE);
            // The shortcuts icon is hidden above before the tab setup runs.
            setVideoContentTabVisibility();
            addDotOnDefaultFirstTab();
            AppSingleton.getInstance().thirdPartyEapFailed = 0;
        } else {
            try {
                Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "short_lived_token_expired", "", "", "last_auth_call_timestamp" + getTimeWhenLastReAuthCalled());
            } catch (Exception e) {

            }
            // The true flag is the path tagged "normalizeInstance_clear_cookies" above. In this
            // branch it discards the whole session before sending the user to login.
            AppSingleton.getInstance().normalizeInstance(true);
            Intent loginActivityIntent = new Intent(this, HaloCLoginActivity.class);
            // if deep link call have data in intent
            if (getIntent().getData() != null && !StringUtils.isEmpty(getIntent().getData().toString())) {
                // remove "/#" from the deep link
                Uri uri = Uri.parse(getIntent().getData().toString().replace("/#", ""));
                // Writes the stripped URI back so the checks and forwarding below use it.
                getIntent().setData(uri);
            }

            // Any intent with appNav, shortcutAppNav or any data has its extras, data, action and
            // flags copied to the login intent, so navigation can resume after sign-in.
            if (getIntent().hasExtra("appNav") || getIntent().hasExtra("shortcutAppNav") || (getIntent().getData() != null && ("smarthomemanager".equalsIgnoreCase(getIntent().getData().getScheme()) || getIntent().getData().getQueryParameter("id") != null)) || getIntent().getData() != null) {
                // add the messageID
                if (getIntent().getExtras() != null) {
                    loginActivityIntent.putExtras(getIntent().getExtras());
                }
                // add deep link data (if any)
                if (getIntent().getData() != null) {
                    loginActivityIntent.setData(getIntent().getData());
                }
                // add deep link action (if any)
                if (getIntent().getAction() != null) {
                    loginActivityIntent.setAction(getIntent().getAction());
                }
                // add intent flag (if any)
                loginActivityIntent.addFlags(getIntent().getFlags());
            }
            try {
                Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "launch_login_from_main", "", "", "last_auth_call_timestamp" + getTimeWhenLastReAuthCalled());
            } catch (Exception e) {

            }
            startActivity(loginActivityIntent);
            // No content view was set in this branch, so the activity finishes instead of
            // remaining on the back stack.
            finish();
        }
    }

    private void checkAndExitAnimation() {
        try {
            Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "start_animation_monitor_thread", "", "", "");
        } catch (Exception e) {

        }
        try {
            // The no-argument Handler posts to the calling thread's looper. The countdown starts
            // 5000 ms after this call.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        startCountDownTimer();
                    } catch (Exception ex) {
                    }
                }
            }, 5000);
        } catch (Exception ex) {
        }
    }

    private void startCountDownTimer() {
        try {
            // Cancels any earlier timer so only one countdown drives the splash exit.
            cleanup();
            // Runs 15000 ms with 1000 ms ticks, so there are up to 15 checks. onFinish does
            // nothing, so if no tick collapses the splash, the timer simply ends.
            countDownTimer = new CountDownTimer(15000L, 1000) {

                @Override
                public void onTick(long millisUntilFinished) {
                    try {

                        // Paused or finishing ticks are skipped, but the countdown keeps running,
                        // so paused time still uses up the 15 seconds.
                        if (isFinishing() || isActivityPaused) {
                            return;
                        }
                        // The splash is collapsed only after the refresh flop task has finished
                        // and before the For You fragment exists. The timer is then cancelled so
                        // the collapse happens once.
                        if (AppSingleton.getInstance().appRefreshFlopAsyncTask != null && AppSingleton.getInstance().appRefreshFlopAsyncTask.isFinished() && (getSupportFragmentManager() != null) && (getSupportFragmentManager().findFragmentByTag("FOR_YOU_FRAGMENT") == null)) {
                            animateForYouUIAndCollapseSplashScreen();
                            Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "skip_animation_launch_foryou", "", "", "");
                            if (countDownTimer != null)
                                countDownTimer.cancel();
                            return;
                        }
                        if (getSupportFragmentManager() == null) {
                            return;
                        }
                        // The For You fragment was added some other way, so there is nothing left
                        // to wait for.
                        if (getSupportFragmentManager().findFragmentByTag("FOR_YOU_FRAGMENT") != null) {
                            if (countDownTimer != null)
                                countDownTimer.cancel(); // cancel timer after SPLASH screen remove form UI.
                        }
                    } catch (Exception ex) {
                        // An exception in a tick still collapses the splash. The timer is not
                        // cancelled here, so later ticks run again.
                        Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "exception_skip_animation_launch_foryou", "", "", "");
                        animateForYouUIAndCollapseSplashScreen();
                    }
                }

                @Override
                public void onFinish() {
                }
            };
            countDownTimer.start();

        } catch (Exception ex) {
        }

    }

    private void cleanup() {
        // Setting the field to null lets the null checks in onTick see that no timer is active.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

}
