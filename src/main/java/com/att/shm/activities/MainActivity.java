package com.att.shm.activities;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentContainerView;

import com.airbnb.lottie.LottieAnimationView;
import com.att.newco.core.pojo.AdvanceSecurityDashboardResponse;
import com.att.newco.core.pojo.AuthResponseInfo;
import com.att.newco.core.pojo.Exclusion;
import com.att.newco.core.pojo.RGInfo;
import com.att.shm.application.App;
import com.att.shm.asynctasks.AuthAsync;
import com.att.shm.asynctasks.GetAppRefreshDevicesCallAsyncTask;
import com.att.shm.asynctasks.GetAppRefreshFlopAsyncTask;
import com.att.shm.asynctasks.GetDomainConfigAsyncTask;
import com.att.shm.asynctasks.GetIotSecurityExclusionListTask;
import com.att.shm.asynctasks.GetLightFlop;
import com.att.shm.asynctasks.GetNotificationsListAsyncTask;
import com.att.shm.asynctasks.PostIotActivateSecurityAsyncTask;
import com.att.shm.asynctasks.TokenAuthAsyncTask;
import com.att.shm.fragments.ChatAgentFragment;
import com.att.shm.fragments.settings.IoTExceptionListFragment;
import com.att.shm.fragments.virtualassistant.BaseVirtualAssistantFragment;
import com.att.shm.helpers.AppSingleton;
import com.att.shm.helpers.BackendDataUtility;
import com.att.shm.helpers.BarSettings;
import com.att.shm.helpers.BaseStatusBar;
import com.att.shm.helpers.DeviceSecurityScanSingleton;
import com.att.shm.helpers.ExecutorTask;
import com.att.shm.helpers.InterpolatorProvider;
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
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationBarView;
import com.norlalia.hybridlink.service.HybridLinkState;
import com.peltara.sdkcoresecurity.SdkCoreSecurityListener;
import java.util.List;

import kotlinx.coroutines.Job;

import timber.log.Timber;

public class MainActivity extends BaseActivity implements OnFragmentInteractionListener, NavigationBarView.OnItemSelectedListener, View.OnClickListener, ISwitchAccount,
        IRefreshScreen, OnChatFragmentInteractions
        , GetAppRefreshDevicesCallAsyncTask.IAppRefreshDevicesAPICallTaskCallBack, IRRValidation, IPermissionsListener, GetAppRefreshFlopAsyncTask.IAppRefreshFlopCallBack,
        IARFragmentInteractionListener, GetDomainConfigAsyncTask.ICallBackOnPostExecute, GetNotificationsListAsyncTask.ICallBackOnPostExecute, OnDeviceSecurityScanListener, OnActivateSecurityListener, PostIotActivateSecurityAsyncTask.IIotActivateSecurityCallBack, TokenAuthAsyncTask.ITokenAuthTaskCallback, SdkCoreSecurityListener, GetLightFlop.ILightFlopCallBack {
    public BarSettings barSettings;
    /**
     * This is 240000 ms, which is 4 minutes.
     */
    public static final long BASIC_SECURITY_ACTIVATE_TIMOUT = 240000;
    private static final String SAVED_INSTANCE_KEY_AUTH_INFO = "AuthInfo";
    private static final String SAVED_INSTANCE_KEY_CREDENTIALS = "credentials";
    private static final String SAVED_INSTANCE_KEY_IV_GUID = "ivGuid";
    private static final String SAVED_INSTANCE_KEY_PUSH_NOTIFICATION_APP_MSID = "pushNotificationAppMsid";
    private static final String SAVED_INSTANCE_KEY_PUSH_NOTIFICATION_APP_NAV = "pushNotificationAppNav";
    private static final String SAVED_INSTANCE_KEY_PUSH_NOTIFICATION_APP_VA_FLOW_KEY = "pushNotificationAppVaFlowKey";
    private static final String FOR_YOU_CARD = "foryou";
    private static final String LAUNCH = "launch";
    private static final String READ_ONLY_TOKEN = "readOnlyToken";
    private static final String CLIENT_ID_CTN_DEV = "CLIENT_ID_DEV_PLACEHOLDER";
    private static final String CLIENT_ID_CTN_PROD = "CLIENT_ID_PROD_PLACEHOLDER";
    private static final String CHAT_IN = "message_in";
    private static final String CHAT_FIRST_MESSAGE_IN = "first_message_in";
    private static final String CHAT_OUT = "message_out";
    private static final String CHAT_FIRST_NESSAGE_OUT = "first_message_out";
    private static final String GUEST_MODE_AUTO_AUTHENTICATE_CONTINUATION = "guest_mode_continue";
    private static final String SAVED_INSTANCE_KEY_LAST_TIME_SAVED_INSTANCE = "timeSavedInstanceCalled";
    /**
     * This fetches the hybrid state off the main thread and keeps the returned Job. job stays null
     * until onPostExecute has run.
     */
    class HybridUIStateTask extends AuthAsync<Integer, Void, Job> {
        public Job job;
        @Override
        protected Job doInBackground(Integer... integers) {
            return Utility.Companion.getInstance().getHybridState();
        }

        @Override
        protected void onPostExecute(Job job) {
            super.onPostExecute(job);
            this.job = job;
        }
    }


    private String resumeChatButtonContentDescription;
    /**
     * This is read from BackendDataUtility on every call and never cached here, so it can return
     * null. Callers check for null before use.
     */
    private AuthResponseInfo authInfo() {
        return BackendDataUtility.getAuthResponseInfo();
    }

    /**
     * Like authInfo(), this reads the logged-in RG info fresh on each call.
     */
    private RGInfo rgInfo() {
        return BackendDataUtility.getLoggedInRGInfo();
    }

    private AdvanceSecurityDashboardResponse advanceSecurityDashboardResponse;

    private GetAppRefreshStatusCallAsyncTask appStatusCall;

    private EnrollLookoutByBan banLookUpTask;

    private CountDownTimer countDownTimer;

    private Toolbar toolbar;

    private TextView tvHeader;

    private TextView tvHelpMenu;

    private View rlNetworkHeaderContainer;

    private TextView tvNetworkNameHeader;

    private ImageView ivNetworkStatusIcon;

    private ImageView ivInfoIcon;

    private ImageView ivNotificationCenter;

    private LottieAnimationView ivChatAvailability;

    private BottomNavigationView nBottomNavigationView;

    private View lavSongBird;

    private View vAddWidget;
    private FrameLayout flChatIcon;
    private FloatingActionButton fabShortcutsFloatingIcon;


    private RelativeLayout barExtension;

    private TextView tvBarExtension,tvBarExtension1;

    private TextView tvName;

    private TextView tvWidgetName;

    private ImageView ivBackButton;


    private FragmentContainerView fragmentContainerMain;

    private FragmentContainerView fragmentContainerAssistant;

    private FragmentContainerView fragmentContainerLiveChat;

    private RelativeLayout rlRootView;

    private LinearLayout llContainerBottomNavigation;

    private LinearLayout llGreetingMessageContainer;

    private RelativeLayout rlFloatingIconContainer;




    private TextView tvResumeChatBubbleText;

    private View toolDetails;

    private ChatAgentFragment chatAgentFragment;

    /**
     * Tooltip dialog view
     */
    private AlertDialog dialogToolTip;

    private AlertDialog permissionsDialog;

    private BroadcastReceiver wifiStateChangeReceiver;

    private FragmentContainerView fragmentContainerShortcut;

    /**
     * This is 30000 ms, which is 30 seconds.
     */
    private final int NOTIFICATION_REFRESH_DELAY = 30000;

    boolean feedbackTagSent = false;


    /**
     * These start as empty strings, not null, so string methods can be called on them before any
     * push data arrives.
     */
    private String push_intent_nav_string = "", push_intent_msgid_string = "", push_intent_va_flow_key_string = "";


    private boolean fragmentPopDelayed = false;

    private BaseVirtualAssistantFragment assistantBotFragment = null;

    private boolean isWelcomeCardPresent = false;

    /**
     * This starts at -1, which is outside any valid list index.
     */
    private int welcomeCardIndex = -1;



    /**
     * It is volatile so a write made on one thread is seen by reads on other threads.
     */
    private volatile int numberOfPreFetchImages = 0;



    /**
     * This Handler is created at field initialisation, so it binds to the looper of the thread
     * that builds the activity.
     */
    private Handler notificationHandler = new Handler();
    private boolean notificationHandlerRunning = false;

    private String pendingNotificationNavigationMsgId = null;

    private boolean retryLookout = true;




    /**
     * getClass() is resolved at runtime, so a subclass logs under its own simple name.
     */
    private String TAG = this.getClass().getSimpleName();

    private BottomSheetDialogFragment bottomSheetDialogFragment = null;
    private String currentActiveSection = "forYou";
    private Boolean isForYouShortCardExist = false;
    private String appShortcutExtraValue = null;
    private Boolean animateToolBarAndBottomBar = true;
    private Boolean enableVATransition = true;


    private CountDownTimer pollExtenderTimer;
    /**
     * This animator runs from 1 to 0.
     */
    private final ValueAnimator pageAnimation = ValueAnimator.ofFloat(1f, 0f);



    private boolean isFirstTip = false;

    private boolean isStatusBarVisible = true;

    private int uiVisOptions;

    private boolean isProfilesTipShown = false;

    private boolean isAnyPopupShown = false;


    private HybridLinkState status;

    private BaseStatusBar statusBarOverlay;

    //progress
    private LottieAnimationView lavNumber, lavLoginAnimation;

    private boolean isProgressAnimation = false;
    private static final String LOTTIE_LOADING_PROGRESS_WITH_MARKERS = "progress_bar_with_markers.json";
    private static final String LOTTIE_LOADING_PROGRESS_START_IN_MARKER = "start_in";
    private static final String LOTTIE_LOADING_PROGRESS_START_OUT_MARKER = "start_out";
    private static final String LOTTIE_LOADING_PROGRESS_CLOSE_IN_MARKER = "close_in";
    private static final String LOTTIE_LOADING_PROGRESS_CLOSE_OUT_MARKER = "close_out";
    private static final String LOAD_APP_BEFORE_PUSH = "delay_push";
    private static final String LOAD_APP_BEFORE_DEEP_LINK_NAVIGATE = "delay_deep_link";
    private static final String LOAD_APP_BEFORE_APP_SHORTCUT_NAVIGATE = "delay_app_shortcut";

    /**
     * This is the only one of these animators that runs upward, from 0 to 1.
     */
    private final ValueAnimator opacityAnimationWifiAndMsgCenter = ValueAnimator.ofFloat(0f, 1f);
    /**
     * The greeting and bottom-bar animators run from 1 to 0, so the view's offset shrinks to 0 as
     * alpha grows.
     */
    private final ValueAnimator greetingAnimation = ValueAnimator.ofFloat(1f, 0f);
    private final ValueAnimator bottomNavSlidingAnimation = ValueAnimator.ofFloat(1f, 0f);
    /**
     * This is 5000 ms, which is 5 seconds.
     */
    private static final int LOGIN_ANIMATION_TIMEOUT_MILLIS = 5000;
    /**
     * These are dp values, converted to pixels with getPixelFromDp before use. 50 is for the
     * greeting and 90 is for the bottom bar.
     */
    private static final int Y_MOTION_OFFSET = 50;
    private static final int Y_MOTION_OFFSET_1 = 90;

    private boolean isOnBackRequestFromVA = false;

    private Handler thirdPartyCTN = new Handler();
    private String mSerial = "";
    private HybridLinkState previousState = null;
    private HybridUIStateTask hybridStateTask = null;
    private boolean isRequestByShortcuts = false;

    /**
     * This relays scan results and navigation requests from DeviceSecurityScanSingleton into this
     * activity.
     */
    private DeviceSecurityScanSingleton.DeviceSecurityScanListener deviceSecurityScanListener = new DeviceSecurityScanSingleton.DeviceSecurityScanListener() {
        @Override
        public void onResponseReceived(int type, String fbhMessage, String fbhFeedbackTrackId, String fbhScanId, View.OnClickListener moreDetailsOnClickListener) {
            showSnackBar(type, fbhMessage, fbhFeedbackTrackId, fbhScanId, moreDetailsOnClickListener);
        }

        @Override
        public void executeFetchNotifications() {
            fetchNotifications();
        }

        @Override
        public Fragment getCurrentTopFragment() {
            return getCurrentFragment();
        }

        @Override
        public void navigateToDeviceSecurityScanResult(String MsgId) {
            // Opening the result also marks the message center as visited and records a click
            // audit tag with the message id.
            navigateTo(1,"FRAGMENT_TAG_NOTIFICATION_DETAILS",MsgId,null);
            markMessageCenterVisited();
            Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "pushNotificationClickSecurity", "", "", MsgId);

        }
    };

    // Refreshes notifications and the IoT exclusion list when a push for the logged-in BAN arrives
    private BroadcastReceiver broadcastReceiverPushMessagingService = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // This runs before and apart from the ban check below, so a push for any account
            // schedules a refresh when security notifications are disabled.
            if (isSecurityNotificationDisabled()) {
                scheduleNotificationsRefresh();
            }
            // The notification list is fetched only when the feature is on for this BAN, the
            // account is neither pre-install nor suspended, and the push's "ban" extra matches the
            // logged-in BAN, ignoring case.
            if (Utility.Companion.getInstance().isFeatureSupportedOnThisBan("notificationCenter")
                    && authInfo() != null && !authInfo().isItPreInstallAccount()
                    && !authInfo().isItSuspendedAccount() && intent.getExtras() != null
                    && intent.getExtras().getString("ban") != null
                    && intent.getExtras().getString("ban").equalsIgnoreCase(rgInfo().getBan())) {
                fetchNotifications();
            }
            // The exclusion list is reloaded only for a push on the logged-in BAN, and only while
            // the last app refresh status reports IoT security as enabled.
            if (intent.getExtras() != null && intent.getExtras().getString("ban") != null
                    && rgInfo() != null
                    && intent.getExtras().getString("ban").equalsIgnoreCase(rgInfo().getBan())
                    && AppSingleton.getInstance().getLastAppRefreshStatusCall() != null
                    && AppSingleton.getInstance().getLastAppRefreshStatusCall().getIotSecurityStatus() != null
                    && AppSingleton.getInstance().getLastAppRefreshStatusCall().getIotSecurityStatus().isEnabled()) {
                new ExecutorTask().executeOnExecutor(new GetIotSecurityExclusionListTask(new GetIotSecurityExclusionListTask.IGetIotSecurityExclusions() {
                    @Override
                    public void onGetIotSecurityExclusionList(List<Exclusion> exclusions) {
                        // The screen is redrawn only if the exception list is still on top when
                        // the task returns. The returned list is not read here; the fragment
                        // rebuilds from AppSingleton's last state API status.
                        if (getCurrentFragment() instanceof IoTExceptionListFragment) {
                            ((IoTExceptionListFragment) getCurrentFragment()).refreshUserInterface(AppSingleton.getInstance().getLastStateApiStatus());
                        }
                    }
                }));
            }
        }
    };

    /**
     * When the globe animation ends, it is hidden and replaced by the marker-based progress
     * animation after a 100 ms delay.
     */
    private void startAndListenToGlobeAnimation() {
        try {
            // Audit tag failures are swallowed so analytics can never stop the loading animation.
            Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "start_globe_animation", "", "", "");
        } catch (Exception e) { }
        lavLoginAnimation.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                try {
                    Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "globe_animation_ended", "", "", "isProgressAnimation" + isProgressAnimation);
                } catch (Exception e) { }
                // isProgressAnimation becomes true only when the delayed runnable runs, about 100
                // ms after the globe ends, not when it is posted.
                if (!isProgressAnimation) {
                    try {
                        if (lavLoginAnimation != null) {
                            lavLoginAnimation.setVisibility(View.GONE);
                        }
                        // A Handler built with no Looper argument binds to the calling thread's
                        // looper, which must exist on the thread delivering onAnimationEnd.
                        new Handler().postDelayed(() -> {
                            startProgressAnimation(LOTTIE_LOADING_PROGRESS_WITH_MARKERS);
                            isProgressAnimation = true;
                        }, 100);
                    } catch (Exception e) {
                        try {
                            Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "init_progress_animation_exception", "", "", "");
                        } catch (Exception e1) { }
                        // Any failure here falls through to the closing animation, so the loading
                        // screen never stays on a hidden globe.
                        callCloseInAndCloseOutAnimation();
                        Timber.tag(TAG).e("Exception during app loading progress animation : " + e.getMessage());
                    }
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
    }

    /**
     * The header title is updated first, then the two greeting lines slide in and fade in over 400
     * ms.
     */
    private void applyAnimationToGreeting () {
        try {
            updateHeaderTitle();
            if(greetingAnimation != null) {
                int Y_MOTION_OFFSET_DP = Utility.Companion.getInstance().getPixelFromDp(App.getAppContext(), Y_MOTION_OFFSET);
                // Both lines start fully transparent so they do not flash at full opacity before
                // the first animation frame.
                tvBarExtension.setAlpha(0f);
                tvBarExtension1.setAlpha(0f);
                greetingAnimation.setDuration(400);
                greetingAnimation.setupStartValues();
                greetingAnimation.setInterpolator(InterpolatorProvider.easeOutQuart());
                greetingAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        // The value runs from 1 to 0, so each line slides up from the offset to 0
                        // while alpha = |v - 1| rises from 0 to 1. At v = 0.5 the line sits half
                        // the offset down at alpha 0.5.
                        tvBarExtension.setTranslationY(Y_MOTION_OFFSET_DP * (Float) animation.getAnimatedValue());
                        tvBarExtension.setAlpha(Math.abs((Float) animation.getAnimatedValue() - 1));
                        tvBarExtension1.setTranslationY(Y_MOTION_OFFSET_DP * (Float) animation.getAnimatedValue());
                        tvBarExtension1.setAlpha(Math.abs((Float) animation.getAnimatedValue() - 1));
                    }
                });
                greetingAnimation.start();
            }
        }
        catch (Exception e) {
            Timber.tag(TAG).e("Exception during app loading progress animation : applyAnimationToGreeting:  " + e.getMessage());
            // The greeting is forced back to full opacity so a failed animation never leaves it
            // invisible.
            if(tvBarExtension != null){
                tvBarExtension.setAlpha(1f);
            }
            if(tvBarExtension1 != null){
                tvBarExtension1.setAlpha(1f);
            }
        }
    }

    /**
     * Unlike the greeting, this has no try/catch, so any exception reaches the caller.
     */
    private void applyAnimationToBottomNav () {
        updateHeaderTitle();
        if(bottomNavSlidingAnimation != null) {
            int Y_MOTION_OFFSET_1_DP = Utility.Companion.getInstance().getPixelFromDp(App.getAppContext(), Y_MOTION_OFFSET_1);
            // The bar is made visible at alpha 0 so it takes its layout space but is not seen
            // until the slide-in starts.
            llContainerBottomNavigation.setVisibility(View.VISIBLE);
            llContainerBottomNavigation.setAlpha(0f);
            bottomNavSlidingAnimation.setDuration(400);
            // A 400 ms start delay plus a 400 ms duration means the bar finishes 800 ms after
            // start(). It begins just as a 400 ms greeting started at the same moment ends.
            bottomNavSlidingAnimation.setStartDelay(400);
            bottomNavSlidingAnimation.setupStartValues();
            bottomNavSlidingAnimation.setInterpolator(InterpolatorProvider.easeOutQuart());
            bottomNavSlidingAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    llContainerBottomNavigation.setTranslationY(Y_MOTION_OFFSET_1_DP * (Float) animation.getAnimatedValue());
                    llContainerBottomNavigation.setAlpha(Math.abs((Float) animation.getAnimatedValue() - 1));
                }
            });
            bottomNavSlidingAnimation.start();
        }
    }

    /**
     * This plays the opening segment of the named Lottie file. Every path that cannot play it
     * falls back to callCloseInAndCloseOutAnimation.
     */
    private void startProgressAnimation(String name) {
        try {
            Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "start_progress_animation", "", "", "");
        } catch (Exception e) { }
        try {
            if (App.activity != null) {
                // The Lottie view is changed inside runOnUiThread, because views may only be
                // touched on the main thread.
                App.activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (lavLoginAnimation != null) {
                            lavLoginAnimation.setVisibility(View.VISIBLE);
                            // The running animation is paused before setAnimation swaps in the new
                            // composition.
                            lavLoginAnimation.pauseAnimation();
                            lavLoginAnimation.setAnimation(name);
                            // Only the segment between the start_in and start_out markers plays,
                            // and with a repeat count of 0 it plays once.
                            lavLoginAnimation.setMinAndMaxFrame(LOTTIE_LOADING_PROGRESS_START_IN_MARKER, LOTTIE_LOADING_PROGRESS_START_OUT_MARKER, false);
                            lavLoginAnimation.playAnimation();
                            lavLoginAnimation.setRepeatCount(0);

                            try {
                                Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "progress_animation_is_running", "", "", "");
                            } catch (Exception ignored) { }
                        } else {
                            // With no view to animate, the closing animation runs instead, so
                            // loading still finishes.
                            callCloseInAndCloseOutAnimation();
                        }
                    }
                });
            } else {
                // With no current activity there is no UI thread to post to, so loading is closed
                // out at once.
                callCloseInAndCloseOutAnimation();
            }

        } catch (Exception e) {
            try {
                Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "start_progress_animation_exception", "", "", "");
            } catch (Exception exception) { }
            // The closing animation runs even when starting progress throws, so loading can always
            // finish.
            callCloseInAndCloseOutAnimation();
            Timber.tag(TAG).e("Exception during app loading progress animation : " + e.getMessage());
        }
    }
}
