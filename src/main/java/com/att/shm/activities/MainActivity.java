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
import com.att.shm.asynctasks.ServiceRatesTask;
import com.att.shm.asynctasks.TokenAuthAsyncTask;
import com.att.shm.fragments.ChatAgentFragment;
import com.att.shm.fragments.settings.IoTExceptionListFragment;
import com.att.shm.fragments.virtualassistant.BaseVirtualAssistantFragment;
import com.att.shm.helpers.AppConstants;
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
import android.content.IntentFilter;
import android.content.res.ColorStateList;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.provider.Settings;
import androidx.fragment.app.FragmentManager;
import com.att.newco.core.networkLayer.AppNetworkServiceImpl;
import com.att.shm.R;
import com.att.shm.asynctasks.GetScanToolConfigAsyncTask;
import com.att.shm.fragments.BaseFragment;
import com.att.shm.fragments.WiFiTestFragment;
import com.att.shm.fragments.arwificoverage.ARWifiCoverageFragment;
import com.google.firebase.messaging.FirebaseMessaging;
import com.lanvotro.instrument.LanvoTro;
import okhttp3.Interceptor;
import org.apache.commons.lang.StringUtils;
import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.util.DisplayMetrics;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import com.att.newco.core.pojo.AppRefreshDevicesPojo;
import com.att.newco.core.pojo.PushNotificationsCategoriesPojo;
import com.att.newco.core.pojo.PushNotificationsRegistrationPojo;
import com.att.newco.core.pojo.SnackBarInfo;
import com.att.shm.asynctasks.GetVideoLibraryDataAsyncTask;
import com.att.shm.asynctasks.PushNotificationRegistrationAsyncTask;
import com.att.shm.fragments.foryou.IotActivationCardFragment;
import com.att.shm.helpers.CustomSnackBarSingleton;
import com.att.shm.helpers.DialogSingleton;
import com.att.shm.helpers.OnDialogInteractionListener;
import java.util.ArrayList;
import java.util.Set;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.att.shm.fragments.installextender.InstallExtenderBaseFragment;
import com.att.shm.fragments.network.DeviceStatusFragment;
import com.att.shm.fragments.network.NetworkHardwareDetailsFragment;
import com.google.android.material.bottomnavigation.BottomNavigationItemView;
import com.google.android.material.bottomnavigation.BottomNavigationMenuView;
import com.att.newco.core.pojo.AppRefreshNotificationListPojo;
import com.att.newco.core.pojo.IoTSecurityStatus;
import com.att.shm.bottomsheets.EditNetworkNameBottomDialogFragment;
import com.att.shm.bottomsheets.EditNetworkPasswordBottomDialogFragment;
import com.att.shm.bottomsheets.GuestCustomWifiPasswordDialogFragment;
import com.att.shm.fragments.EWCSOrderGetStartedFragment;
import com.att.shm.fragments.EWCSThankYouForOrderFragment;
import com.att.shm.fragments.InternetBackupReceiptFragment;
import com.att.shm.fragments.InternetSecuritySuccessful;
import com.att.shm.fragments.SSIDNetworkInformationFragment;
import com.att.shm.fragments.extenderinstall.ExtenderLocationFragment;
import com.att.shm.fragments.extenderinstall.ExtenderPairingFragment;
import com.att.shm.fragments.extenderinstall.ExtenderSetupCompleteFragment;
import com.att.shm.fragments.extendersetup.ExtenderPlacementStepLanding;
import com.att.shm.fragments.extendersetup.ExtenderPrePairingStepsFragment;
import com.att.shm.fragments.foryou.ForYouFragment;
import com.att.shm.fragments.foryou.InfoAndSingleCTACardFragment;
import com.att.shm.fragments.installextender.InstallExtenderPairingIssueFragment;
import com.att.shm.fragments.installextender.InstallExtenderPlacementStep1Fragment;
import com.att.shm.fragments.network.DeviceSettingsFragment;
import com.att.shm.fragments.network.NetworkFragment;
import com.att.shm.fragments.network.profiles.ProfilesManagementFragment;
import com.att.shm.fragments.notificationcenter.NotificationCenterFragment;
import com.att.shm.fragments.notificationcenter.NotificationDetailsFragment;
import com.att.shm.fragments.rgselfinstall.GuestModeWbbSuccessFragment;
import com.att.shm.fragments.rgselfinstall.RGSelfInstallActivationFragment;
import com.att.shm.fragments.rgselfinstall.RGSelfInstallDSLMigratorFragment;
import com.att.shm.fragments.rgselfinstall.RGSelfInstallErrorFragment;
import com.att.shm.fragments.rgselfinstall.RGSelfInstallNetworkCompleteFragment;
import com.att.shm.fragments.rgselfinstall.RGSelfInstallSignalCheckWBBFragment;
import com.att.shm.fragments.rgselfinstall.RGSelfInstallStep0Fragment;
import com.att.shm.fragments.rgselfinstall.RGSelfInstallSuccessFragment;
import com.att.shm.fragments.rgselfinstall.RGSelfInstallVoipCheckFragment;
import com.att.shm.fragments.settings.SettingsFragment;
import com.att.shm.fragments.shortcuts.HomeShortcutsFragment;
import com.att.shm.fragments.speedtest.SpeedTestProgressFragment;
import com.att.shm.fragments.speedtest.SpeedTestResultsFragment;
import com.att.shm.fragments.upgradeextender.ExtenderUpgradeOrderFragment;
import com.att.shm.fragments.videolibrary.VideoContentFragment;
import com.att.shm.userInterfaceElements.CustomLoadingSuccessFailureView;
import com.att.shm.userInterfaceElements.ExtenderPairingSuccessFailureView;
import android.animation.AnimatorListenerAdapter;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.Color;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import java.util.Collections;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.FragmentTransaction;
import com.att.shm.fragments.AdvanceReceiptFragment;
import com.att.shm.fragments.DataUsageFragment;
import com.att.shm.fragments.EditNetworkNameFragment;
import com.att.shm.fragments.EditNetworkPasswordFragment;
import com.att.shm.fragments.ExtendedWifiServiceDetailsFragment;
import com.att.shm.fragments.HardwareDetailsFragment;
import com.att.shm.fragments.HybridActivationFragment;
import com.att.shm.fragments.InternetSecurityFragment;
import com.att.shm.fragments.InternetSecurityRecieptFragment;
import com.att.shm.fragments.ReactivateReceiptFragment;
import com.att.shm.fragments.appointment.AppointmentRescheduleCardFragment;
import com.att.shm.fragments.extenderinstall.ExtenderInstallLandingFragment;
import com.att.shm.fragments.foryou.AppointmentCardFragment;
import com.att.shm.fragments.foryou.DynamicCustomCardFragment;
import com.att.shm.fragments.foryou.EWCSOrderFragment;
import com.att.shm.fragments.foryou.FiberGuaranteeCardFragment;
import com.att.shm.fragments.foryou.ReportCardFragment;
import com.att.shm.fragments.foryou.RestoreSettingFragment;
import com.att.shm.fragments.foryou.ReturnEquipmentsCardFragment;
import com.att.shm.fragments.foryou.TechTrackerFragment;
import com.att.shm.fragments.foryou.WelcomeOnBoardingCardFragment;
import com.att.shm.fragments.foryou.WifiCoverageCardFragment;
import com.att.shm.fragments.guestmode.GuestModeQrScanNewFragment;
import com.att.shm.fragments.installextender.InstallExtenderLandingFragment;
import com.att.shm.fragments.installextender.InstallExtenderPlacementStep3Fragment;
import com.att.shm.fragments.network.ChangeNameFragment;
import com.att.shm.fragments.network.DeviceLocationFragment;
import com.att.shm.fragments.network.DevicesPreviouslyConnectedFragment;
import com.att.shm.fragments.network.GenericDeviceDetailSpecsFragment;
import com.att.shm.fragments.network.GenericDeviceFragment;
import com.att.shm.fragments.network.NetworkHardwareDevicesFragment;
import com.att.shm.fragments.network.VoipFragment;
import com.att.shm.fragments.network.profiles.ProfilesCreateEditFragment;
import com.att.shm.fragments.network.profiles.ProfilesFilterFragment;
import com.att.shm.fragments.network.profiles.WebsiteFilterFragment;
import com.att.shm.fragments.rgselfinstall.RGC2FUnplugOldEquipmentFragment;
import com.att.shm.fragments.rgselfinstall.RGSelfInstallLandingFragment;
import com.att.shm.fragments.rgselfinstall.RGTechSeeFragment;
import com.att.shm.fragments.settings.ATTPhoneFragment;
import com.att.shm.fragments.settings.AccountSettingsFragment;
import com.att.shm.fragments.settings.ActivityDashboardFragment;
import com.att.shm.fragments.settings.AppPreferencesFragment;
import com.att.shm.fragments.settings.AppSecurityFragment;
import com.att.shm.fragments.settings.InternetBackupFragment;
import com.att.shm.fragments.settings.InternetPlanFragment;
import com.att.shm.fragments.settings.LegalInfoFragment;
import com.att.shm.fragments.speedtest.DeviceSpeedTestDetailsFragment;
import com.att.shm.fragments.speedtest.DeviceSpeedTestFactorsTipsFragment;
import com.att.shm.fragments.speedtest.RgSpeedTestDetailsFragment;
import com.att.shm.fragments.speedtest.SpeedTestHistoryFragment;
import com.att.shm.fragments.speedtest.SpeedTestLandingFragment;
import com.att.shm.fragments.speedtest.WBBSpeedTipsFragment;
import com.att.shm.fragments.upgradeextender.ExtenderCancelOrderFragment;
import com.att.shm.fragments.upgradeextender.ExtenderUpgradeRecommendationFragment;
import com.att.shm.fragments.videolibrary.VideoCategoryDetailsFragment;
import com.att.shm.fragments.wifiusage.WiFiUsageLandingFragment;
import com.google.gson.Gson;
import com.att.shm.fragments.virtualassistant.VirtualAssistant2Fragment;
import com.att.shm.helpers.AnimationUtility;
import com.att.shm.helpers.DataUsageUtility;
import com.att.shm.helpers.ExoVideoPlayerSingleton;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import java.util.Objects;
import android.location.LocationManager;
import com.att.shm.fragments.installextender.InstallExtenderQRScanFragment;
import com.att.shm.fragments.rgselfinstall.RGSelfInstallQRCodeScanFragment;
import com.att.shm.helpers.LocationPermissionHandler;
import java.util.Iterator;
import org.apache.commons.lang.ArrayUtils;
import android.graphics.drawable.Drawable;
import android.os.Vibrator;
import android.view.Gravity;
import android.view.accessibility.AccessibilityNodeInfo;
import com.att.astb.lib.comm.util.beans.AuthenticationRequest;
import com.att.astb.lib.comm.util.beans.DeviceUserInfo;
import com.att.astb.lib.comm.util.handler.AuthenticationResponse;
import com.att.astb.lib.exceptions.SDKError;
import com.att.newco.core.pojo.AppRefreshStatusInfo;
import com.att.newco.core.pojo.ForYouCardInfo;
import com.att.shm.asynctasks.GetLocationsAsyncTask;
import com.att.shm.asynctasks.GetWifiOptimizationStatusTask;
import com.att.shm.asynctasks.GetLookOutKey;
import com.att.shm.userInterfaceElements.base.ButtonComponent;
import androidx.core.app.NotificationManagerCompat;
import com.att.newco.core.pojo.ForYouCardConfigInfo;
import com.att.newco.core.pojo.ForYouCardsAPIPojo;
import com.att.shm.asynctasks.InternetDataUsageAsyncTask;
import com.att.shm.bottomsheets.InternetBackupFaqBottomSheet;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import java.util.Arrays;
import androidx.fragment.app.DialogFragment;
import com.att.newco.core.pojo.ActivityStatusAPIResponsePojo;
import com.att.newco.core.pojo.AppRefreshNotificationListWrapperPojo;
import com.att.shm.asynctasks.GetAppRefreshActivityStatusAsyncTask;
import com.att.shm.asynctasks.PostNotificationMarkVisitedAsyncTask;
import com.att.shm.dialogs.WelcomeCardDialog;
import com.att.shm.helpers.AsynCallable;
import com.att.shm.helpers.IOTSecurityStatusListener;
import android.content.ActivityNotFoundException;
import android.view.accessibility.AccessibilityEvent;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import com.att.newco.core.pojo.AppRefreshNetworkInfo;
import com.att.shm.asynctasks.ProfileFetchAllGetAsyncTask;
import com.att.shm.bottomsheets.IOTAdvancedActivationBottomSheetFragment;
import java.util.Calendar;
import java.util.Map;
import android.graphics.Point;
import android.view.MotionEvent;
import android.view.Window;
import android.widget.EditText;
import com.att.shm.fragments.NorlaLiaActivation;
import com.att.shm.helpers.JavaFlow;
import com.norlalia.hybridlink.gateway.Gateway;
import com.norlalia.hybridlink.service.ServiceInfo;
import com.peltara.sdkcoresecurity.SdkCoreException;
import com.peltara.sdkidprosecurity.SdkIdProSecurity;
import com.peltara.sdkidprosecurity.SdkIdProSecurityListener;
import com.peltara.sdkidprosecurity.models.SdkIdProException;
import android.graphics.Rect;
import com.att.newco.core.pojo.BreachDetailRequestBody;
import com.att.newco.core.pojo.NotificationDetail;
import com.att.newco.core.pojo.NotificationEntry;
import com.att.shm.asynctasks.FetchHashedBanAndEnrollTask;
import com.att.shm.helpers.OptimizelyHelper;
import com.peltara.sdkidprosecurity.callbacks.SdkIdProSecurityArchiveBreachListener;
import com.peltara.sdkidprosecurity.callbacks.SdkIdProSecurityFetchBreachDetailListener;
import com.peltara.sdkidprosecurity.callbacks.SdkIdProSecurityFetchBreachesListener;
import com.peltara.sdkidprosecurity.models.SdkIdProSecurityBreachDetail;
import com.peltara.sdkidprosecurity.models.SdkIdProSecurityMedicalUserBreachInformation;
import com.peltara.sdkidprosecurity.models.SdkIdProSecurityPassportUserBreachInformation;
import com.peltara.sdkidprosecurity.models.SdkIdProSecurityPhoneUserBreachInformation;
import com.peltara.sdkidprosecurity.models.SdkIdProSecurityUserBreachInformation;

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

	private RelativeLayout rlRootView, barExtension;

    //Tool Bar name extension
    private TextView tvBarExtension, tvBarExtension1;

    private TextView tvName;

    private TextView tvWidgetName;

    private ImageView ivBackButton;


    private FragmentContainerView fragmentContainerMain;

    private FragmentContainerView fragmentContainerAssistant, fragmentContainerLiveChat;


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
            // The service rates that the security and extender offers show, fetched once (the
            // Kotlin task takes its varargs as an array, never null).
            if (AppSingleton.getInstance().serviceRates == null) {
                new ExecutorTask().executeOnExecutor(new ServiceRatesTask(), new String[0]);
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


    private void setVideoContentTabVisibility() {
        try {
            if (AppSingleton.getInstance().getDomainConfigPojo() != null &&
                    AppSingleton.getInstance().getDomainConfigPojo().isEnableVideoContent()) {
                // Menu index 3 is the video content tab. Library data is fetched only when the tab
                // is enabled, and any exception leaves the tab as it was.
                nBottomNavigationView.getMenu().getItem(3).setVisible(true);
                ExecutorTask executorTask = new ExecutorTask();
                executorTask.executeOnExecutor(new GetVideoLibraryDataAsyncTask(null));
            } else
                nBottomNavigationView.getMenu().getItem(3).setVisible(false);
        } catch (Exception e) {

        }
    }

    private void showBottomNavTooltipsIfNotShown() {
        // Coaching tooltips wait until the push opt-in dialog has been answered and no popup is
        // flagged. At most one tooltip appears per call: profiles first, and the video library one
        // only on a later call once the profiles flag is stored.
        if (!isAnyPopupShown && ("yes").equalsIgnoreCase(Utility.Companion.getInstance().readPreferences("push_notifications_viewed", this))) {
            try {
                if (!("yes").equalsIgnoreCase(Utility.Companion.getInstance().readPreferences("profiles_coaching_tool_tip_shown", App.getAppContext()))) {
                    // The "shown" flag is written right after the tooltip is queued, not after it
                    // is seen, so each tip is offered at most once.
                    isProfilesTipShown = true;
                    showBottomNavProfilesCoachingToolTip();
                    Utility.Companion.getInstance().writePreferences("profiles_coaching_tool_tip_shown", "yes", App.getAppContext());
                } else if (!("yes").equalsIgnoreCase(Utility.Companion.getInstance().readPreferences("video_library_coaching_tool_tip_shown", App.getAppContext()))) {
                    showBottomNavHelpCenterCoachingToolTip();
                    Utility.Companion.getInstance().writePreferences("video_library_coaching_tool_tip_shown", "yes", App.getAppContext());
                }
            } catch (Exception e) {
            }
        }
    }

    private void showBottomNavHelpCenterCoachingToolTip() {
        View v = findViewById(R.id.navigation_video_content);

        // Posting defers the lookup until the view has been laid out. Before layout,
        // getLocationOnScreen reports 0,0.
        v.post(() -> {
            int[] location = new int[2];
            v.getLocationOnScreen(location);

            // Get x coordinate
            int coordinateX = location[0];
            displayBottomNavToolTips(Utility.Companion.getInstance().getPixelFromDp(App.getAppContext(), 56), coordinateX, false, true);
        });


    }

    /**
     * The network tab's coaching tip for the Wi-Fi optimization tile; shown once, like the
     * shortcuts tip: the preference reads "value" until the tip has been shown.
     */
    public void displayWifiOptimizationCoachingToolTip() {
        displayCoachingToolTip(Utility.Companion.getInstance().getDrawableWrapper(App.getAppContext(), R.drawable.vector_wrench),
                getString(R.string.header_wifi_optimization_coaching_tip), getString(R.string.message_wifi_optimization_coaching_tip),
                "", false, false, false, false, Gravity.CENTER, 0);
        Utility.Companion.getInstance().writePreferences("wifi_optimization_coaching_tool_tip_shown", "yes", App.getAppContext());
    }

    private void showBottomNavProfilesCoachingToolTip() {

        View v = findViewById(R.id.navigation_profiles);

        v.post(() -> {
            int[] location = new int[2];
            v.getLocationOnScreen(location);

            View workView = findViewById(R.id.navigation_video_content);
            int[] myWorkViewLocation = new int[2];
            workView.getLocationOnScreen(myWorkViewLocation);
            displayBottomNavToolTips(Utility.Companion.getInstance().getPixelFromDp(App.getAppContext(), 56), 0, true, false);

        });


    }


    private void disableDensityChanges() {
        try {
            Configuration configuration = App.getAppContext().getResources().getConfiguration();
            DisplayMetrics metrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(metrics);
            float scale = configuration.fontScale;
            // scaledDensity follows the system font scale times the display density. For example,
            // fontScale 1.3 at density 2.0 gives 2.6.
            metrics.scaledDensity = scale * metrics.density;
            DisplayMetrics dm = getResources().getDisplayMetrics();
            // densityDpi takes the horizontal dpi truncated to an int. Any failure is swallowed
            // and the remaining steps are skipped.
            configuration.densityDpi = (int) dm.xdpi;
            getBaseContext().getResources().updateConfiguration(configuration, metrics);
        } catch (Exception e) {

        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // State is saved only while an auth response exists. The save time is stored in epoch
        // milliseconds.
        if (AppSingleton.getInstance().getNetworkService() != null && AppSingleton.getInstance().getNetworkService().getAuthResponseInfo() != null) {
            outState.putParcelable("AuthInfo", AppSingleton.getInstance().getNetworkService().getAuthResponseInfo());
            outState.putParcelable("credentials", AppSingleton.getInstance().getCredential());
            outState.putString("ivGuid", AppSingleton.getInstance().getNetworkService().getIVGuid());
            outState.putLong("timeSavedInstanceCalled", System.currentTimeMillis());
            // Pending push navigation values move into the bundle and are then cleared, so a later
            // save does not carry them again.
            if (!StringUtils.isEmpty(push_intent_nav_string)) {
                outState.putString("pushNotificationAppNav", push_intent_nav_string);
                push_intent_nav_string = "";
            }

            if (!StringUtils.isEmpty(push_intent_msgid_string)) {
                outState.putString("pushNotificationAppMsid", push_intent_msgid_string);
                push_intent_msgid_string = "";
            }
        }
    }

    @Override
    public void initExtensionBarHeader(String currentTag) {

        // The header title is refreshed only for FOR_YOU_FRAGMENT, compared without case. The bar
        // is always shown fully opaque, undoing any fade.
        if ("FOR_YOU_FRAGMENT".equalsIgnoreCase(currentTag)) {
            updateHeaderTitle();
        }

        barExtension.setVisibility(View.VISIBLE);
        barExtension.setAlpha(1.0f);
    }

    @Override
    public void showPushNotificationsOptInDialog() {
        // Without RG info nothing happens: no dialog is shown and nothing is registered.
        if (rgInfo() != null) {
            PushNotificationRegistrationAsyncTask asyncTask = new PushNotificationRegistrationAsyncTask();
            PushNotificationsRegistrationPojo inputPojo = new PushNotificationsRegistrationPojo();
            // ANDROID_ID identifies this device to the registration call.
            inputPojo.setDeviceId(Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID));
            inputPojo.setDeviceToken(AppSingleton.getInstance().getFirebaseRegistrationToken());
            inputPojo.setBan(rgInfo().getBan());
            inputPojo.setRgSerial(rgInfo().getSerialNum());

            // On API 33 and above, posting notifications needs the runtime POST_NOTIFICATIONS
            // permission. A one-button dialog leads to the system prompt only if it is not already
            // granted.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
               DialogSingleton.getInstance().showOneButtonDialog(this, getString(R.string.header_3342),
                        getString(R.string.message_3344), getString(R.string.cta_64), false, new OnDialogInteractionListener() {
                            @Override
                            public void onPositiveButtonClicked(Dialog dialog) {
                                super.onPositiveButtonClicked(dialog);
                                if (ContextCompat.checkSelfPermission(MainActivity.this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED)
                                    ActivityCompat.requestPermissions(MainActivity.this, new String[]{Manifest.permission.POST_NOTIFICATIONS}, REQUEST_CODE_NOTIFICATIONS);
                                // The dismiss listener is set before dismiss() so it fires for
                                // this dismissal.
                                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                    @Override
                                    public void onDismiss(DialogInterface dialog) {
                                        if(getCurrentFragment() instanceof IotActivationCardFragment)
                                             ((IotActivationCardFragment) getCurrentFragment()).setDialogAction();
                                    }
                                });
                                dialog.dismiss();
                            }
               });
            }else {
                // Below API 33 no runtime permission exists, so the user chooses allow or don't
                // allow and the registration is sent either way.
                DialogSingleton.getInstance().showTwoButtonDialog(this, getString(R.string.header_3342),
                        getString(R.string.message_3344), getString(R.string.cta_213), getString(R.string.cta_214), false, new OnDialogInteractionListener() {
                            @Override
                            public void onPositiveButtonClicked(Dialog dialog) {

                                // The "viewed" flag unlocks the bottom nav tooltips. The per-BAN
                                // flag records that this BAN opted in.
                                Utility.Companion.getInstance().writePreferences("push_notifications_viewed", "yes", App.getAppContext());
                                Utility.Companion.getInstance().writePreferences("push_notifications_added:" + rgInfo().getBan(), "yes", App.getAppContext());
                                Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "pushNotificationOptInAllow", "", "", "");
                                Set<String> banList = Utility.Companion.getInstance().readPreferencesArray("push_notifications_ban_list", App.getAppContext());
                                // The list may hold a "value" entry; it is dropped before this
                                // BAN's entry is rebuilt.
                                banList.remove("value");
                                ArrayList<String> list = new ArrayList<>();
                                // Entries are stored as "<ban>_<categories>", so this removes only
                                // the first entry whose part before "_" equals this BAN. The loop
                                // breaks right after the remove so the iterator never advances
                                // over a set changed under it.
                                for (String ban : banList) {
                                    String[] banArr = ban.split("_");
                                    if (banArr[0].equals(rgInfo().getBan())) {
                                        banList.remove(ban);
                                        break;
                                    }
                                }
                                // Category ids are set only when the domain config lists
                                // categories; otherwise the request keeps its default categories.
                                if (AppSingleton.getInstance().getDomainConfigPojo() != null &&
                                        AppSingleton.getInstance().getDomainConfigPojo().getPushNotificationCategories() != null) {
                                    for (PushNotificationsCategoriesPojo categoriesPojo : AppSingleton.getInstance().getDomainConfigPojo().getPushNotificationCategories()) {
                                        list.add(categoriesPojo.getId());
                                    }
                                    inputPojo.setCategoryIds(list);
                                }
                                inputPojo.setEnable(true);
                                ExecutorTask optInExecutorTask = new ExecutorTask();
                                optInExecutorTask.executeOnExecutor(asyncTask, inputPojo);
                                // The entry is re-added with all four categories. For example, BAN
                                // 123 is stored as "123_PNC1&PNC2&PNC3&PNC4", so the list ends
                                // with one entry per opted-in BAN.
                                banList.add(rgInfo().getBan() + "_PNC1&PNC2&PNC3&PNC4");
                                Utility.Companion.getInstance().writePreferencesArray("push_notifications_ban_list", banList, App.getAppContext());
                                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                    @Override
                                    public void onDismiss(DialogInterface dialog) {
                                        if(getCurrentFragment() instanceof IotActivationCardFragment)
                                             ((IotActivationCardFragment) getCurrentFragment()).setDialogAction();
                                    }
                                });
                                dialog.dismiss();
                                // The popup flag must be cleared before the tooltip check, or the
                                // gate above would block it.
                                isAnyPopupShown = false;
                                showBottomNavTooltipsIfNotShown();

                                // Navigate to user to app settings
                                Intent i = new Intent();
                                i.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);

                                // From Android O the settings screen reads EXTRA_APP_PACKAGE.
                                // Older versions read the "app_package" and "app_uid" extras
                                // instead.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                    i.putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName());
                                } else {
                                    i.putExtra("app_package", getPackageName());
                                    i.putExtra("app_uid", getApplicationInfo().uid);
                                }
                                MainActivity.this.startActivity(i);
                            }


                            @Override
                            public void onNegativeButtonClicked(Dialog dialog) {
                                Utility.Companion.getInstance().writePreferences("push_notifications_viewed", "yes", App.getAppContext());
                                Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "pushNotificationOptInDontAllow", "", "", "");
                                inputPojo.setEnable(false);
                                ExecutorTask optInExecutorTask = new ExecutorTask();
                                optInExecutorTask.executeOnExecutor(asyncTask, inputPojo);
                                Set<String> banList = Utility.Companion.getInstance().readPreferencesArray("push_notifications_ban_list", App.getAppContext());
                                for (String ban : banList) {
                                    String[] banArr = ban.split("_");
                                    // Unlike the allow path, this matches any entry whose BAN part
                                    // contains the current BAN, not only an equal one. Again only
                                    // the first match is removed, then the loop stops before the
                                    // iterator advances.
                                    if (banArr[0].contains(rgInfo().getBan())) {
                                        banList.remove(ban);
                                        break;
                                    }
                                }
                                Utility.Companion.getInstance().writePreferencesArray("push_notifications_ban_list", banList, App.getAppContext());
                                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                    @Override
                                    public void onDismiss(DialogInterface dialog) {
                                        if(getCurrentFragment() instanceof IotActivationCardFragment) {
                                            ((IotActivationCardFragment) getCurrentFragment()).setDialogAction();
                                            // Only the don't-allow path also calls onResume on the
                                            // fragment so it redraws after the choice.
                                            getCurrentFragment().onResume();
                                        }
                                    }
                                });
                                dialog.dismiss();
                                isAnyPopupShown = false;
                                showBottomNavTooltipsIfNotShown();
                            }
                        });
            }

        }

    }

    @Override
    public void showSnackBar(int iconId, String deviceName, String status, String ctaText, View.OnClickListener clickListener) {
        // Anchor the snack bar above the bottom navigation when it is visible
        View barView = null;

        // The snack bar anchors above the bottom navigation only while it is visible; otherwise
        // the anchor is null.
        if (llContainerBottomNavigation.getVisibility() == View.VISIBLE)
            barView = findViewById(R.id.llContainerBottomNavigation);

        CustomSnackBarSingleton.getInstance().showSnackBar(new SnackBarInfo.Builder().setIconResId(iconId)
                .setDeviceName(deviceName)
                .setMessage(status)
                .setView(findViewById(R.id.rlRootView))
                .setAnchorView(barView)
                .setOnCtaClickListener(clickListener)
                .setCtaText(ctaText)
                .build());
    }


    @Override
    public void startDeviceSecurityScan(AppRefreshDevicesPojo appRefreshDevicesPojo, String ban, String rgSerial) {
        // A null device means no scan is started and nothing is reported.
        if (appRefreshDevicesPojo != null) {
            // The singleton is fetched with this activity and listener on every call rather than
            // kept in a field.
            DeviceSecurityScanSingleton securityScanSingleton = DeviceSecurityScanSingleton.getInstance(this, deviceSecurityScanListener);
            securityScanSingleton.startDeviceSecurityScan(new DeviceSecurityScanSingleton.DeviceInfo(
                    appRefreshDevicesPojo.getDisplayName(),
                    appRefreshDevicesPojo.getMacId(),
                    ban,
                    rgSerial,
                    System.currentTimeMillis()));
        }
    }

    @Override
    public void cancelDeviceSecurityScan(String macId) {
        DeviceSecurityScanSingleton securityScanSingleton = DeviceSecurityScanSingleton.getInstance(this, deviceSecurityScanListener);
        securityScanSingleton.cancelDeviceSecurityScan(macId);
    }

    @Override
    public void startPollingForDevice(String macId, String referenceId,
                                      String ban, String rgSerial) {
        DeviceSecurityScanSingleton securityScanSingleton = DeviceSecurityScanSingleton.getInstance(this, deviceSecurityScanListener);
        securityScanSingleton.startPollingForDevice(macId, referenceId, ban, rgSerial);
    }

    @Override
    public boolean isDeviceSecurityScanRunning(String macId) {
        DeviceSecurityScanSingleton securityScanSingleton = DeviceSecurityScanSingleton.getInstance(this, deviceSecurityScanListener);
        return securityScanSingleton.isDeviceSecurityScanRunning(macId);
    }

    private void sendAuditTagForPreInstallAccount() {
        if (authInfo() != null && authInfo().isItPreInstallAccount()) {
            Utility.Companion.getInstance().sendAuditTags(getApplicationContext(), "preInstall", "", "signin", "");
        }
    }


    /**
     * Helper method to apply a fade-in animation to MyWifi and Message Center during app loading.
     */
    private void applyAnimationToMyWifiAndMessageCenter() {
        try {
            // The animator field is final but may still be null, so the fade runs only when it
            // exists.
            if (opacityAnimationWifiAndMsgCenter != null) {
                // Both views start hidden so the 400 ms fade runs from 0 to the animated value.
                rlNetworkHeaderContainer.setAlpha(0f);
                ivNotificationCenter.setAlpha(0f);
                opacityAnimationWifiAndMsgCenter.setDuration(400);
                opacityAnimationWifiAndMsgCenter.setInterpolator(InterpolatorProvider.easeOutQuart02());
                // Old update listeners are removed so repeated calls do not stack listeners on the
                // shared animator.
                opacityAnimationWifiAndMsgCenter.removeAllUpdateListeners();
                opacityAnimationWifiAndMsgCenter.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator valueAnimator) {
                        rlNetworkHeaderContainer.setAlpha((float) valueAnimator.getAnimatedValue());
                        ivNotificationCenter.setAlpha((float) valueAnimator.getAnimatedValue());
                    }
                });
                opacityAnimationWifiAndMsgCenter.start();
            }
        } catch (Exception e) {
            // If the fade fails, both views are forced to full opacity so they do not stay
            // invisible.
            Timber.tag(TAG).e("Exception during app loading progress animation : applyAnimationToMyWifiAndMessageCenter: " + e.getMessage());
            if (rlNetworkHeaderContainer != null)
                rlNetworkHeaderContainer.setAlpha(1f);
            if (ivNotificationCenter != null)
                ivNotificationCenter.setAlpha(1f);

        }
    }

    // true collapses the splash view completely, false shrinks it to 20% of the screen height
    private void collapseSplashScreen(final View splashView, final boolean isCollapseSplashScreen) {

        try {
            // Audit failures are ignored so analytics can never stop the collapse.
            Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "collapseSplashScreen", "", "", isCollapseSplashScreen + "");
        } catch (Exception ignored) {
        }
        // Posting defers the work until after layout, so the splash view's measured height is
        // available.
        barExtension.post(new Runnable() {
            @Override
            public void run() {
                int resultHeight;
                if (isCollapseSplashScreen) {
                    resultHeight = 0;
                } else {
                    // Example: a 2000 px tall screen gives 400 px.
                    resultHeight = (int) (App.getAppContext().getResources().getDisplayMetrics().heightPixels * 0.20);
                }

                final int initialHeight = splashView.getMeasuredHeight();
                final int desiredHeight = resultHeight;
                // The animation runs only when the view is taller than the target. Otherwise
                // nothing happens: no delayed push, deep link, shortcut or default routing, and
                // the bottom navigation keeps its current visibility.
                if (initialHeight > resultHeight) {
                    // The bottom navigation is hidden while the splash shrinks and is not made
                    // visible again here.
                    llContainerBottomNavigation.setVisibility(View.GONE);
                    Animation a = new Animation() {
                        @Override
                        protected void applyTransformation(float interpolatedTime, Transformation t) {

                            splashView.setVisibility(View.VISIBLE);
                            ViewGroup.LayoutParams lp = splashView.getLayoutParams();
                            // Only the final frame does the routing below, then returns so the
                            // linear height formula is skipped for that frame.
                            if (interpolatedTime == 1) {
                                splashView.clearAnimation();
                                splashView.setVisibility(View.VISIBLE);
                                splashView.getLayoutParams().height = desiredHeight;
                                splashView.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
                                splashView.setTag(desiredHeight);
                                toolDetails.setVisibility(View.VISIBLE);
                                // The eligibility flags are copied from the refresh task's IoT
                                // status only when all four objects are non-null.
                                if (AppSingleton.getInstance().appRefreshFlopAsyncTask != null && AppSingleton.getInstance().appRefreshFlopAsyncTask.getIotStatus() != null && AppSingleton.getInstance().getLastAppRefreshStatusCall() != null && AppSingleton.getInstance().getLastAppRefreshStatusCall().getIotSecurityStatus() != null) {
                                    AppSingleton.getInstance().getLastAppRefreshStatusCall().getIotSecurityStatus().setEligibleForAdvance(AppSingleton.getInstance().appRefreshFlopAsyncTask.getIotStatus().isEligibleForAdvance());
                                    AppSingleton.getInstance().getLastAppRefreshStatusCall().getIotSecurityStatus().setEligibleForCombo(AppSingleton.getInstance().appRefreshFlopAsyncTask.getIotStatus().isEligibleForCombo());

                                }
                                // Only the first matching extra is handled, in this order: push,
                                // deep link, app shortcut, guest mode, then the default For You
                                // screen.
                                if (getIntent().hasExtra("delay_push")) {
                                    handlePushNotificationIntents(getIntent());
                                    try {
                                        Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "delay_push", "", "", "");
                                    } catch (Exception ignored) { }
                                } else if (getIntent().hasExtra("delay_deep_link")) {
                                    handleDeepLinkNavigate(getIntent());
                                    try {
                                        Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "delay_deep_link", "", "", "");
                                    } catch (Exception ignored) { }
                                } else if (getIntent().hasExtra("delay_app_shortcut")) {
                                    handleAppShortcutNavigate(getIntent());
                                    try {
                                        Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "delay_app_shortcut", "", "", "");
                                    } catch (Exception ignored) { }
                                } else if (getIntent().hasExtra("guest_mode_continue")) {
                                    handleGuestModeInstallation(getIntent());
                                    try {
                                        Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "guest_mode_continue", "", "", "");
                                    } catch (Exception ignored) { }
                                } else {
                                    navigateTo(0, "FOR_YOU_FRAGMENT", null, null);
                                    try {
                                        Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "navigate_to_foryou", "", "", "");
                                    } catch (Exception ignored) { }
                                    // At most one launch prompt is chosen, in this order: welcome
                                    // card, small-business welcome, push opt-in, shortcuts, then
                                    // new push categories.
                                    if (isWelcomeCardPresent && !"yes".equalsIgnoreCase(Utility.Companion.getInstance().readPreferences("welcome_card_viewed", MainActivity.this))) {
                                        isAnyPopupShown = true;
                                        showWelcomePopup(welcomeCardIndex);
                                    } else if (rgInfo() != null && rgInfo().isSmallBusinessAccount() && !"yes".equalsIgnoreCase(Utility.Companion.getInstance().readPreferences("push_notifications_viewed", MainActivity.this))) {
                                        showWelcomePopup(welcomeCardIndex);
                                    } else if (!"yes".equalsIgnoreCase(Utility.Companion.getInstance().readPreferences("push_notifications_viewed", MainActivity.this))) {
                                        showPushNotificationsOptInDialog();
                                    } else if (Utility.Companion.getInstance().isShortcutsDataReady()) {
                                        // The "value" match is case-sensitive and needs at least 4
                                        // recorded logins. Writing "yes" below makes this branch
                                        // fail on later launches and routes them through the
                                        // show_shortcuts_on_app_launch branch instead.
                                        if ("value".equals(Utility.Companion.getInstance().readPreferences("hide_shortcuts_preview_card", App.getAppContext()))
                                                && Utility.Companion.getInstance().readLogins("shortcuts_login_number", App.getAppContext()) >= 4) {
                                            Utility.Companion.getInstance().writePreferences("hide_shortcuts_preview_card", "yes", App.getAppContext());
                                            Utility.Companion.getInstance().writePreferences("show_shortcuts_on_app_launch", "yes", App.getAppContext());
                                            if (!doesPriorityCardExists()) {
                                                isAnyPopupShown = Boolean.TRUE;
                                                // Posting puts the shortcuts navigation after the
                                                // For You navigation already issued on this pass.
                                                new Handler().post(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        navigateTo(0, "FRAGMENT_TAG_SHORTCUTS", "-1", null);
                                                    }
                                                });
                                            }
                                        } else if ("yes".equalsIgnoreCase(Utility.Companion.getInstance().readPreferences("show_shortcuts_on_app_launch", App.getAppContext()))) {
                                            if (!doesPriorityCardExists()) {
                                                isAnyPopupShown = Boolean.TRUE;
                                                new Handler().post(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        navigateTo(0, "FRAGMENT_TAG_SHORTCUTS", "-1", null);
                                                    }
                                                });
                                            }
                                        }
                                    } else {
                                        checkNewPushCategories();
                                    }
                                }
                                return;
                            }
                            // Height falls linearly from desired + initial toward desired and is
                            // set exactly on the final frame. For example, with initial 1000 and
                            // desired 400 it is 1400 at time 0 and 900 at time 0.5.
                            lp.height = (desiredHeight + initialHeight) - (int) (initialHeight * (interpolatedTime));
                            splashView.requestLayout();
                        }

                        @Override
                        public boolean willChangeBounds() {
                            return true;
                        }
                    };
                    // The collapse takes 400 ms.
                    a.setDuration(400);
                    splashView.startAnimation(a);
                    a.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            // Tooltips wait until the splash animation has ended.
                            showBottomNavTooltipsIfNotShown();
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                }
            }
        });
    }

    /**
     * Only a position above zero counts as a priority card, so zero or negative means none.
     */
    public boolean doesPriorityCardExists() {
        int cardPosition = Utility.Companion.getInstance().getShortcutsCardPosition();
        return cardPosition > 0;
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "main_activity_on_resume", "", "", "");
        } catch (Exception ignored) { }
        // One hybrid-state task is started per activity instance and is not restarted on later
        // resumes.
        if (hybridStateTask == null) {
            hybridStateTask = new HybridUIStateTask();
            new ExecutorTask().executeOnExecutor(hybridStateTask);
        }
        // The flag is cleared before popping, so each delayed request pops exactly one fragment on
        // the next resume.
        if (fragmentPopDelayed) {
            fragmentPopDelayed = false;
            try {
                Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "main_activity_pop_current_fragment", "", "", "");
            } catch (Exception ignored) { }
            popCurrentFragment();
        }
        // The receiver is registered here and unregistered in onPause, so push broadcasts arrive
        // only while the activity is resumed.
        LocalBroadcastManager.getInstance(this).registerReceiver(broadcastReceiverPushMessagingService, new IntentFilter("com.att.shm.FCM.Message"));
    }

    @Override
    protected void onPause() {
        super.onPause();
        LocalBroadcastManager.getInstance(MainActivity.this).unregisterReceiver(broadcastReceiverPushMessagingService);
        // All pending notification callbacks are dropped, and the flag is reset so they can be
        // started again.
        notificationHandler.removeCallbacksAndMessages(null);
        notificationHandlerRunning = false;
    }

    private void addDotOnDefaultFirstTab() {
        // The first child of BottomNavigationView is the menu view. The post waits until its item
        // views exist.
        if (nBottomNavigationView != null && nBottomNavigationView.getChildCount() > 0) {
            BottomNavigationMenuView t_mnuView = (BottomNavigationMenuView) nBottomNavigationView.getChildAt(0);
            t_mnuView.post(() -> {
                if (App.activity != null && t_mnuView != null && t_mnuView.getChildCount() > 0) {
                    BottomNavigationItemView t_itemView = (BottomNavigationItemView) t_mnuView.getChildAt(0);
                    View bottomNavView = LayoutInflater.from(App.activity).inflate(R.layout.bottom_indicator_view, t_mnuView, false);
                    // The tag marks this child as a dot. blueDot removes every item child with a
                    // non-null tag, so other tagged children of an item view would be removed too.
                    bottomNavView.setTag(t_itemView.getId());
                    // Raises the selected item by 5 px. blueDot resets the translation to 0 on the
                    // other items.
                    t_itemView.addView(bottomNavView);
                    ((BottomNavigationItemView) (t_itemView)).setTranslationY(-5);
                }
            });
        }
    }

    // Shows the indicator dot on the given menu item and removes it from the others
    private void blueDot(MenuItem item) {
        BottomNavigationMenuView t_mnuView = (BottomNavigationMenuView) nBottomNavigationView.getChildAt(0);
        for (int i = 0; i < t_mnuView.getChildCount(); i++) {
            View t_BottomNavigationItemView = t_mnuView.getChildAt(i);
            if (t_BottomNavigationItemView != null) {
                BottomNavigationItemView t_itemView = (BottomNavigationItemView) t_BottomNavigationItemView;
                if (t_itemView != null) {
                    if (t_itemView.getId() == item.getItemId()) {
                        // The dot is added only while the item is still unchecked, so a selected
                        // tab does not get a second dot.
                        if (!nBottomNavigationView.getMenu().findItem(item.getItemId()).isChecked()) {
                            View bottomNavView = LayoutInflater.from(this).inflate(R.layout.bottom_indicator_view, t_mnuView, false);
                            bottomNavView.setTag(t_itemView.getId());
                            t_itemView.addView(bottomNavView);
                            ((BottomNavigationItemView) (t_itemView)).setTranslationY(-5);
                        }
                    } else {
                        int t_childCount = t_itemView.getChildCount();
                        for (int j = 0; j < t_childCount; j++) {
                            View t_childView = t_itemView.getChildAt(j);
                            if (t_childView != null && t_childView.getTag() != null) {
                                t_itemView.removeView(t_childView);
                            }
                        }
                        ((BottomNavigationItemView) (t_itemView)).setTranslationY(0);
                    }
                }
            }
        }
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // Tapping the tab that is already checked does nothing. Returning true still shows the
        // item as selected.
        if (!nBottomNavigationView.getMenu().findItem(item.getItemId()).isChecked()) {
            selectFragment(item, true);
        }
        return true;
    }

    /**
     * Opens the Network tab as a tap on it would.
     */
    public void navigateToNetworkFragment() {
        nBottomNavigationView.setSelectedItemId(R.id.navigation_network);
    }

    /**
     * sendForYouAuditTag only controls the For You audit tag; the other tabs are always audited.
     * Tab indexes follow this mapping, not menu order: video 3, settings 4.
     */
    private void selectFragment(MenuItem item, boolean sendForYouAuditTag) {
        Utility.Companion.getInstance().resetCustomSLideTransitionFlag();
        int itemId = item.getItemId();
        if (itemId == R.id.navigation_for_you) {
            navigateTo(0, "FOR_YOU_FRAGMENT", null, null);
            if (sendForYouAuditTag) {
                Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "navigationForYou", "", "", "");
            }
        } else if (itemId == R.id.navigation_network) {
            navigateTo(1, "NETWORK_FRAGMENT", null, null);
            Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "navigationNetwork", "", "", "");
        } else if (itemId == R.id.navigation_profiles) {
            navigateTo(2, "FRAGMENT_TAG_DEVICE_STATUS", null, null);
            Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "navigationConnectedDevices", "", "", "");
        } else if (itemId == R.id.navigation_settings) {
            navigateTo(4, "SETTINGS_FRAGMENT", null, null);
            Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "navigationSettings", "", "", "");
        } else if (itemId == R.id.navigation_video_content) {
            navigateTo(3, "VIDEO_CONTENT_FRAGMENT", null, null);
            Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "navigationVideoContent", "", "", "");
        } else {
            navigateTo(0, "FOR_YOU_FRAGMENT", null, null);
        }
    }

    /**
     * Stops at the first match. It does nothing if the id is not in the menu or that item is
     * already checked.
     */
    private void updateBottomNavigationBarState(int actionId) {
        Menu menu = nBottomNavigationView.getMenu();
        for (int i = 0, size = menu.size(); i < size; i++) {
            MenuItem item = menu.getItem(i);
            if (item.getItemId() == actionId && !item.isChecked()) {
                // The dot is added before setChecked, because blueDot skips items that are already
                // checked.
                blueDot(item);
                item.setChecked(true);
                break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.customToolbarBackButton) {
            if (getCurrentFragment() instanceof InstallExtenderBaseFragment) {
                ((InstallExtenderBaseFragment) getCurrentFragment()).handleClose();
            } else {
                onBackPressed();
            }
        } else if (v.getId() == R.id.tvHelpMenu) {
            maximizeHelpVA(AppSingleton.getInstance().getAssistantFlowResult());
            Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "navigationHelp", "", "", "");
        } else if (v.getId() == R.id.ivNotificationCenter) {
            navigateTo(1, "FRAGMENT_TAG_NOTIFICATION_CENTER", "", null);
            Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "navigationMessageCenter", "", "", "");
        } else if (v.getId() == R.id.llAddWidget) {
            // The add button acts only on the hardware details screen.
            if (getCurrentFragment() instanceof NetworkHardwareDetailsFragment) {
                // 4971/4981 extender setups and AIA users go through the extender setup landing flow
                if (Utility.Companion.getInstance().is4971_4981ExtenderSetup() || BackendDataUtility.isAIAUser()) {
                    AppSingleton.getInstance().setAddExtenderInstallFlow(true);
                    navigateTo(1, "FRAGMENT_TAG_EXTENDER_SETUP_LANDING", null, null);
                } else {
                    navigateTo(1, "EXTENDER_SETUP_FRAGMENT", null, null);
                }
            }
        } else if (v.getId() == R.id.rlNetworkHeaderContainer) {
            navigateTo(0, "FRAGMENT_TAG_SSID_NETWORK_INFORMATION", "", null);
            Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "navigationMyWiFi", "", "", "");
        } else if (v.getId() == R.id.ivChatAvailability) {
            // A non-null tag on the chat icon sends the user to the help assistant. Otherwise the
            // other live chat opens, and the audit label records which one.
            if (flChatIcon.getTag() != null) {
                maximizeHelpVA(null);
                Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "liveChatMaximized", "", "genesys", "");
            } else {
                Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "liveChatMaximized", "", "nuance", "");
                showLiveChat();
            }
        } else if (v.getId() == R.id.fabShortcutsFloatingIcon) {
            Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "shortcutLaunch", "", currentActiveSection, "");
            // Clears any pending app-shortcut value so the shortcuts screen opens from the
            // floating button without it.
            appShortcutExtraValue = null;
            navigateTo(0, "FRAGMENT_TAG_SHORTCUTS", "-1", null);
        } else if (getCurrentFragment() instanceof DeviceStatusFragment) {
            navigateTo(null, "WIFI_USAGE", null, null);
            tvName.setVisibility(View.GONE);
            Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "viewDeviceUsage", "", "", "");
        }
    }

    public BaseFragment getCurrentFragment() {
        FragmentManager fragmentManager = this.getSupportFragmentManager();
        int stackCount = fragmentManager.getBackStackEntryCount();
        // Returns null on an empty back stack. Back stack entry names must equal fragment tags,
        // and the top fragment must be a BaseFragment or the cast fails.
        return stackCount > 0 ? (BaseFragment) fragmentManager.findFragmentByTag(fragmentManager.getBackStackEntryAt(stackCount - 1).getName()) : null;
    }

    /**
     * All three handlers run for every new intent, in this order, unlike the single choice made
     * after the splash animation. getIntent() is not replaced here, so the splash checks still
     * read the launch intent.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handlePushNotificationIntents(intent);
        handleDeepLinkNavigate(intent);
        handleAppShortcutNavigate(intent);
    }

    private void handleAppShortcutNavigate(Intent intent) {
        try {
            Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "app_shortcut_navigate", "", "", "");
        } catch (Exception ignored) {
        }
        if (intent.getExtras() != null) {
            if (intent.hasExtra("shortcutAppNav")) {
                if (!(AppSingleton.getInstance().getNetworkService() == null || AppSingleton.getInstance().getNetworkService() != null && AppSingleton.getInstance().getNetworkService().getAuthResponseInfo() == null)
                        && (appStatusCall != null && appStatusCall.isFinished)) {
                    String extra = intent.getExtras().getString("shortcutAppNav");
                    String appShortcutExtraVal = null;
                    if (extra != null) {
                        appShortcutExtraValue = appShortcutExtraVal = intent.getExtras().getString("shortcutAppNav");
                        navigateTo(0, "FOR_YOU_FRAGMENT", "" , null);
                    }

                    if (!StringUtils.isEmpty(appShortcutExtraVal) && isForYouShortCardExist) {
                        String finalAppShortcutExtraVal = appShortcutExtraVal;
                        new Handler().post(new Runnable() {
                            @Override
                            public void run() {
                                if (finalAppShortcutExtraVal.equalsIgnoreCase("VPN") || finalAppShortcutExtraVal.equalsIgnoreCase("Manage devices") || finalAppShortcutExtraVal.equalsIgnoreCase("Profiles")) {
                                    selectFragment(nBottomNavigationView.getMenu().getItem(2), true);
                                    appShortcutExtraValue = "FRAGMENT_TAG_DEVICE_STATUS";
                                } else {
                                    navigateTo(0, "FRAGMENT_TAG_SHORTCUTS", "-1", null);
                                }
                            }
                        });
                    }
                    getIntent().removeExtra("delay_app_shortcut");
                    getIntent().removeExtra("shortcutAppNav");
                } else {
                    getIntent().putExtra("delay_app_shortcut", true);
                }
            }
        }
    }
    private void handleGuestModeInstallation(Intent intent) {
        if (intent.getExtras() != null) {
            if (intent.hasExtra("guest_mode_continue")) {
                if (!(AppSingleton.getInstance().getNetworkService() == null || AppSingleton.getInstance().getNetworkService() != null && AppSingleton.getInstance().getNetworkService().getAuthResponseInfo() == null)
                        && (appStatusCall != null && appStatusCall.isFinished)) {
                    navigateTo(0, "FOR_YOU_FRAGMENT", "" , null);
                    if(AppSingleton.getInstance().getShipmentDeliveryInfo()!= null && !AppSingleton.getInstance().getShipmentDeliveryInfo().getFlowType().contains("NEW_BOX") &&AppSingleton.getInstance().getShipmentDeliveryInfo().getCsiKit() != null && !AppSingleton.getInstance().getShipmentDeliveryInfo().getCsiKit().contains("NO_VOIP")
                    ){
                        navigateTo(0, "FRAGMENT_TAG_RG_SELF_INSTALL_VOIP_CHECK_FRAGMENT", null , null);
                    }else if(AppSingleton.getInstance().getShipmentDeliveryInfo()!= null &&!AppSingleton.getInstance().getShipmentDeliveryInfo().isSwapOrder()){
                        navigateTo(0, "FRAGMENT_TAG_RG_SELF_INSTALL_WBB_SUCCESS", null , null);
                    }
                    getIntent().removeExtra("guest_mode_continue");
                } else {
                    getIntent().putExtra("guest_mode_continue", true);
                }
            }
        }
    }

    private void handleDeepLinkNavigate(Intent intent) {
        Uri uri = intent.getData();
        try {
            Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "deep_link_navigate", "", "", "");
        } catch (Exception ignored) {
        }
        if (uri != null && !StringUtils.isEmpty(uri.toString())) {
            uri = Uri.parse(uri.toString().replace("/#", ""));
            intent.setData(uri);
        }
        if (uri != null) {
            if (!"smarthomemanager".equalsIgnoreCase(uri.getScheme()) && uri.getQueryParameter("id") == null) {
                if (!(AppSingleton.getInstance().getNetworkService() == null || AppSingleton.getInstance().getNetworkService() != null && AppSingleton.getInstance().getNetworkService().getAuthResponseInfo() == null)
                        && (appStatusCall != null && appStatusCall.isFinished)) {
                    Utility.Companion.getInstance().sendContactEngineAuditTags(uri.toString(),
                            (AppSingleton.getInstance().getDomainConfigPojo() != null &&
                                    AppSingleton.getInstance().getDomainConfigPojo().getLaunchTags() != null
                                    && !AppSingleton.getInstance().getDomainConfigPojo().getLaunchTags().isEmpty())
                                    ? AppSingleton.getInstance().getDomainConfigPojo().getLaunchTags() : null,
                            (AppSingleton.getInstance().getDomainConfigPojo() != null &&
                                    AppSingleton.getInstance().getDomainConfigPojo().getRegisterTags() != null
                                    && !AppSingleton.getInstance().getDomainConfigPojo().getRegisterTags().isEmpty())
                                    ? AppSingleton.getInstance().getDomainConfigPojo().getRegisterTags() : null);

                    if (uri.getPath().contains("launch")) {
                        if (uri.getQueryParameter("readOnlyToken") != null) {
                            final String readOnlyToken = uri.getQueryParameter("readOnlyToken");
                            TokenAuthAsyncTask tokenAuthAsyncTask = new TokenAuthAsyncTask(this, Utility.Companion.getInstance().getUserAgent(App.getAppContext()), getApplicationContext(), readOnlyToken.replaceAll(" ", "+"));
                            new ExecutorTask().executeOnExecutor(tokenAuthAsyncTask);
                        }
                    }
                    getIntent().removeExtra("delay_deep_link");
                } else {
                    getIntent().putExtra("delay_deep_link", true);
                }
            } else {
                String appRefreshFlow = uri.getQueryParameter("id") != null ? uri.getQueryParameter("id") : uri.getLastPathSegment();
                if (!(AppSingleton.getInstance().getNetworkService() == null || AppSingleton.getInstance().getNetworkService() != null && AppSingleton.getInstance().getNetworkService().getAuthResponseInfo() == null)
                        && (appStatusCall != null && appStatusCall.isFinished)) {
                    if ("internetBackup".equalsIgnoreCase(appRefreshFlow)
                            && ("hybrid_on".equalsIgnoreCase(Utility.Companion.getInstance().readPreferences("hybrid" + mSerial, this))
                            || "seen".equalsIgnoreCase(Utility.Companion.getInstance().readPreferences("hybrid" + mSerial, this)))) {
                        Fragment forYouFragment = getSupportFragmentManager().findFragmentByTag("FOR_YOU_FRAGMENT");
                        if (forYouFragment == null) {
                            navigateTo(0, "FOR_YOU_FRAGMENT", null, null);
                        }
                        navigateTo(4, "FRAGMENT_TAG_INTERNET_BACKUP", appRefreshFlow, null);
                    } else {
                        navigateTo(0, "FOR_YOU_FRAGMENT", appRefreshFlow, null);
                    }
                    getIntent().removeExtra("delay_deep_link");
                } else {
                    getIntent().putExtra("delay_deep_link", true);
                }
            }
        }
    }

    private void handlePushNotificationIntents(Intent intent) {
        try {
            Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "handle_push_notification", "", "", "");
        } catch (Exception ignored) {
        }
        if (!(rgInfo() == null) && (appStatusCall != null && appStatusCall.isFinished)) {
            String ban = "";
            if (intent.getExtras() != null && intent.getExtras().getString("ban") != null && AppSingleton.getInstance().getNetworkService().getAuthResponseInfo().isMultiBanAccount()) {
                String pushBan = intent.getExtras().getString("ban");
                if (!pushBan.equalsIgnoreCase(rgInfo().getBan())) {
                    try {
                        getIntent().removeExtra("ban");
                    } catch (Exception ignored) {
                    }
                    if (intent.getExtras() != null && intent.getExtras().getString("appNav") != null) {
                        push_intent_nav_string = intent.getExtras().getString("appNav");
                        try {
                            Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "push_notification_app_nav", "", "", "" + push_intent_nav_string);
                        } catch (Exception ignored) {
                        }
                    }
                    if (intent.getExtras() != null && intent.getExtras().getString("msgId") != null) {
                        push_intent_msgid_string = intent.getExtras().getString("msgId");
                        try {
                            Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "push_notification_msg_id", "", "", "" + push_intent_msgid_string);
                        } catch (Exception ignored) {
                        }
                    }
                    if (intent.getExtras() != null && intent.getExtras().getString("vaFlowKey") != null) {
                        push_intent_va_flow_key_string = intent.getExtras().getString("vaFlowKey");
                        try {
                            Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "push_notification_va_flow_key", "", "", "" + push_intent_va_flow_key_string);
                        } catch (Exception ignored) {
                        }
                    }
                    authInfo().setSelectedBan(pushBan);
                    switchAccountForDifferentBan();
                    ban = pushBan;
                }
            }
            if (intent.getExtras() != null && intent.getExtras().getString("appNav") != null && StringUtils.isEmpty(ban)) {
                pushNavigate(intent);
            }
            if (intent.getExtras() != null && intent.getExtras().getString("msgId") != null && StringUtils.isEmpty(ban)) {
                pushMsgAuditTracking(intent.getExtras().getString("msgId"));
            }
        } else {
            if (intent.getExtras() != null && intent.getExtras().getString("appNav") != null) {
                getIntent().putExtra("delay_push", true);
                try {
                    Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "app_nav_load_app_before_push", "", "", "");
                } catch (Exception ignored) {
                }
            }
        }
    }

    private void pushMsgAuditTracking(String msgId) {
        switch (msgId) {
            case "SHM_EXTENDER_OFFLINE":
                Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "pushNotificationClickExtenderOffline", "", "", msgId);
                break;
            case "SHM_5_DISABLE":
                Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "pushNotificationClick5BandDisabled", "", "", msgId);
                break;
            case "SHM_SPLIT_MAIN_SSID":
                Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "pushNotificationClickSplitSSID", "", "", msgId);
                break;
            case "SHM_24_DISABLE":
                Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "pushNotificationClick2BandDisabled", "", "", msgId);
                break;
            case "RADIO_DISABLED":
                if (!isNetworkEnabled("2.4")) {
                    Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "pushNotificationClick2BandDisabled", "", "", msgId);
                } else if (!isNetworkEnabled("5")) {
                    Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "pushNotificationClick5BandDisabled", "", "", msgId);
                }
                break;
            case "WIFI_INTERFERENCE":
                Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "pushNotificationClickWiFiInterference", "", "", msgId);
                break;
            case "appointmentDetails":
                Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "pushNotificationClickWheresMyTech", "", "", msgId);
                break;
            case "OUTAGE_NOTIFICATION":
                Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "pushNotificationClickServiceRestored", "", "", msgId);
                break;
            case "NIGHTLY_RG_SPEEDTEST":
                Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "pushNotificationClickAutomatedSpeedTestResult", "", "", "");
                break;
            default:
                Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), msgId, "", "", "");
                break;
        }
        try {
            getIntent().removeExtra("msgId");
        } catch (Exception ignored) {
        }
    }
    private void initializeLoadingBar() {
        llContainerBottomNavigation.setVisibility(View.GONE);
        Utility.Companion.getInstance().setStatusBarGradient(this, toolbar);
        ivBackButton.setVisibility(View.GONE);
        rlNetworkHeaderContainer.setVisibility(View.VISIBLE);
        tvHeader.setVisibility(View.GONE);
        tvHelpMenu.setVisibility(View.INVISIBLE);
    }

    private void pushNavigate(Intent intent) {
        try {
            Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "push_navigate", "", "", "");
        } catch (Exception ignored) {
        }
        Fragment existingForYouFragment = getSupportFragmentManager().findFragmentByTag("FOR_YOU_FRAGMENT");
        if (existingForYouFragment == null && pushNavigateFromForYou()) {
            try {
                Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "push_navigate_to_foryou", "", "", "");
            } catch (Exception ignored) {
            }
            navigateTo(0, "FOR_YOU_FRAGMENT", null, null);
        }
        if ("notifications".equals(intent.getExtras().getString("appNav"))
                || "assistantAppNavNetworkNotifications".equals(intent.getExtras().getString("appNav"))
                || "foryou".equalsIgnoreCase(intent.getExtras().getString("appNav"))
                || "home".equals(intent.getExtras().getString("appNav"))
        ) {
            // navigate to for you fragment
            navigateTo(0, "FOR_YOU_FRAGMENT", intent.getExtras().getString("msgId"), null);
            if(intent.getExtras().getString("msgId") != null) {
                Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "pushNotificationClickWiFiSettingsRestore", "", "", intent.getExtras().getString("msgId"));
            }
        } else if ("ispstatus".equalsIgnoreCase(intent.getExtras().getString("appNav"))
                || "speedTest".equals(intent.getExtras().getString("appNav"))
                || "assistantAppNavSpeedTest".equalsIgnoreCase(intent.getExtras().getString("appNav"))) {
            // navigate to ISP details screen
            navigateTo(1, "FRAGMENT_TAG_ISP_DETAILS", "", null);
        } else if ("restartRouter".equalsIgnoreCase(intent.getExtras().getString("appNav"))
                || "restartExtender".equalsIgnoreCase(intent.getExtras().getString("appNav"))
                || "networkhardware".equalsIgnoreCase(intent.getExtras().getString("appNav"))) {
            // to navigate to network tab
            navigateTo(1, "NETWORK_FRAGMENT", intent.getExtras().getString("msgId"), null);
        } else if ("updateLocation".equalsIgnoreCase(intent.getExtras().getString("appNav"))) {
            // to navigate to network tab
            navigateTo(1, "NETWORK_FRAGMENT", intent.getExtras().getString("msgId"), null);
        } else if ("va".equalsIgnoreCase(intent.getExtras().getString("appNav"))
                || "assistant".equalsIgnoreCase(intent.getExtras().getString("appNav"))) {
            // to navigate to VA screen
            navigateTo(1, "FRAGMENT_TAG_ASSISTANT", intent.getExtras().getString("vaFlowKey"), null);
        } else if ("deviceDetails".equalsIgnoreCase(intent.getExtras().getString("appNav"))) {

            if (AppSingleton.getInstance().appRefreshDevicesCallAsyncTask != null && AppSingleton.getInstance().appRefreshDevicesCallAsyncTask.isFinished()) {
                AppSingleton.getInstance().appRefreshDevicesCallAsyncTask = new GetAppRefreshDevicesCallAsyncTask(null, false);
                new ExecutorTask().executeOnExecutor(AppSingleton.getInstance().appRefreshDevicesCallAsyncTask);
            }
            // to navigate to device settings screen
            navigateTo(1, "FRAGMENT_TAG_DEVICE_SETTINGS", intent.getExtras().getString("mac"), null);

        } else if ("messageCenter".equalsIgnoreCase(intent.getExtras().getString("appNav"))) {

            String msgCenterMsgId = intent.getExtras().getString("messageCenterMsgId");
            boolean isMsgIdAvailable = false;
            // to navigate to the notification details screen
            // If the message isn't in the cached list, remember its id and fetch notifications.
            if (!StringUtils.isEmpty(msgCenterMsgId) && AppSingleton.getInstance().getAppRefreshNotificationList() != null) {
                for (AppRefreshNotificationListPojo item : AppSingleton.getInstance().getAppRefreshNotificationList().getMessageList()) {
                    if (msgCenterMsgId.equalsIgnoreCase(item.getMsgId())) {
                        navigateTo(1, "FRAGMENT_TAG_NOTIFICATION_DETAILS", msgCenterMsgId, null);
                        // Mark the message center as visited
                        markMessageCenterVisited();
                        isMsgIdAvailable = true;
                        Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "pushNotificationClickSecurity", "", "", msgCenterMsgId);
                        break;
                    }
                }
            }
            if (!isMsgIdAvailable) {
                pendingNotificationNavigationMsgId = msgCenterMsgId;
                fetchNotifications();
            }
        } else {
            // navigate to for you screen
            navigateTo(0, "FOR_YOU_FRAGMENT", null, null);
        }
        if (getIntent().hasExtra("appNav")) {
            getIntent().removeExtra("appNav");
        }
        if (getIntent().hasExtra("delay_push")) {
            getIntent().removeExtra("delay_push");
        }
    }

    private boolean isSecurityMsgDisabled(String id) {
        if (!StringUtils.isEmpty(id) && AppSingleton.getInstance().getAppRefreshNotificationList() != null) {
            for (AppRefreshNotificationListPojo item : AppSingleton.getInstance().getAppRefreshNotificationList().getMessageList()) {
                if (id.equalsIgnoreCase(item.getMsgId())) {
                    return (Utility.Companion.getInstance().isSecurityMsg(item) && (!Utility.Companion.getInstance().isIotSecurityEnabled() || !Utility.Companion.getInstance().isIotSecurityStatusUp()));
                }
            }
        }
        return false;
    }

    @Override
    public void onBackPressed(){

        // Both navigation flags are cleared on every back press, even when the press is consumed
        // or blocked further down.
        AppSingleton.getInstance().setNavigateFromControlCenter(false);
        AppSingleton.getInstance().setNavigateFromWifiCoverageCard(false);

        // This is read before anything is popped, so the toolbar styling below follows the screen
        // being left, not the one shown afterwards.
        BaseFragment currentFrag = getCurrentFragment();

        if(currentFrag instanceof NotificationCenterFragment && isOnBackRequestFromVA){
            isOnBackRequestFromVA = false;
            toolbar.setBackground(App.getAppContext().getDrawable(R.drawable.shape_rectangle_flat_dark_blue));
        } else if(currentFrag instanceof NotificationDetailsFragment ||
                currentFrag instanceof InternetSecuritySuccessful){
            toolbar.setBackground(App.getAppContext().getDrawable(R.drawable.shape_rectangle_flat_dark_blue));
        } else if ("forYou".equalsIgnoreCase(currentActiveSection)) {
            toolbar.setBackground(App.getAppContext().getDrawable(R.drawable.shape_rectangle_flat_cobalt_blue));
            barExtension.setBackground(App.getAppContext().getDrawable(R.drawable.shape_rectangle_flat_cobalt_blue));
            Utility.Companion.getInstance().setStatusBarGradient(this, toolbar);
        } else {
            toolbar.setBackground(App.getAppContext().getDrawable(R.drawable.shape_rectangle_top_toolbar_white_color));
            Utility.Companion.getInstance().setStatusBarGradientCobaltBlueForOther(this, ContextCompat.getDrawable(this, R.drawable.shape_rectangle_flat_cobalt_blue));
        }

        Utility.Companion.getInstance().hideSoftKeyboard(this);

        // Priority order: an open chat is minimized or removed, then a full-screen video is
        // minimized, then an open assistant is minimized. Only when all are already minimized does
        // back navigate between fragments. Each of the first three consumes the whole press.
        if (!AppSingleton.getInstance().isChatMinimized())
        {
            if(AppSingleton.getInstance().isChatInitiated())
            {
                //call minimize chat
                minimizeLiveChat();
            }else{
                // live chat before initiation
                removeLiveChat();
            }

            // The fragment underneath regains focus once the chat is out of the way, so it is
            // resumed as if returned to from the back stack.
            Fragment mCurrentFragment = getCurrentFragment();

            if (mCurrentFragment != null) {
                ((BaseFragment) mCurrentFragment).onBackStackResume();
            }

        }
        else if(AppSingleton.getInstance().isAssistantPlayingFullScreenYT() && assistantBotFragment != null)
        {
            assistantBotFragment.minimizeYoutubePlayer();
        }
        else if(!AppSingleton.getInstance().isAssistantMinimized())
        {
            minimizeHelpVA();

            Fragment mCurrentFragment = getCurrentFragment();

            if (mCurrentFragment != null) {
                ((BaseFragment) mCurrentFragment).onBackStackResume();
            }

            // Minimizing the assistant while it hosts a live chat also minimizes that chat.
            if(assistantBotFragment != null && assistantBotFragment.isOnGenesysChat){
                minimizeLiveChat();
            }

        }
        else {
            Fragment mCurrentFragment = getCurrentFragment();
            // if the quick actions fragment is the current one allow navigation to the home
            if (mCurrentFragment instanceof HomeShortcutsFragment &&
                    mCurrentFragment instanceof HomeShortcutsFragment) {
                // The shortcuts screen is left by swapping container visibility and popping,
                // whatever the back-stack count.
                Utility.Companion.getInstance().resetCustomSLideTransitionFlag();
                fragmentContainerShortcut.setVisibility(View.GONE);
                fragmentContainerMain.setVisibility(View.VISIBLE);
                popCurrentFragment();
            } else if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
                // A bottom sheet over the SSID screen is only dismissed, and the back stack is
                // left as is. For the name and password sheets, onResume is run again on the
                // screen underneath.
                if(bottomSheetDialogFragment != null &&
                        bottomSheetDialogFragment.isVisible()
                        && mCurrentFragment.isAdded()
                        && (mCurrentFragment instanceof SSIDNetworkInformationFragment)){
                    bottomSheetDialogFragment.dismissAllowingStateLoss();
                    if(bottomSheetDialogFragment instanceof EditNetworkNameBottomDialogFragment){
                        mCurrentFragment.onResume();
                    } else if(bottomSheetDialogFragment instanceof EditNetworkPasswordBottomDialogFragment){
                        mCurrentFragment.onResume();
                    }
                    return;
                }else if ((mCurrentFragment instanceof EWCSThankYouForOrderFragment) ||
                        ((mCurrentFragment instanceof EWCSOrderGetStartedFragment) && ((EWCSOrderGetStartedFragment) mCurrentFragment).getShouldDisabledBackNavigation())) {
                    // if the thank you page or the getStarted fragment from the ewcs upgrade is visible dont allow the back navigation
                    return;
                } else if(mCurrentFragment instanceof ExtenderPairingFragment ||
                        mCurrentFragment instanceof ExtenderLocationFragment ||
                        mCurrentFragment instanceof ExtenderSetupCompleteFragment ||
                        mCurrentFragment instanceof com.att.shm.fragments.extendersetup.ExtenderSetupCompleteFragment ||
                        mCurrentFragment instanceof ExtenderPrePairingStepsFragment ||
                        mCurrentFragment instanceof com.att.shm.fragments.extendersetup.ExtenderPairingFragment) {
                    // if its the extender fragments and the back button was clicked do not navigate back
                    return;
                } else if(mCurrentFragment instanceof ExtenderPlacementStepLanding) {
                    // A true result means the fragment consumed the press. On false, the press
                    // falls through to the normal pop below.
                    if (((ExtenderPlacementStepLanding) mCurrentFragment).handleBack()){
                        return;
                    }
                } else if(mCurrentFragment instanceof RGSelfInstallStep0Fragment && !((RGSelfInstallStep0Fragment) mCurrentFragment).canExit) {
                        // call the close fragment from RGSelfInstallStep0Fragment
                        ((RGSelfInstallStep0Fragment) mCurrentFragment).handleBackButton();
                        return;
                } else if(mCurrentFragment instanceof NetworkHardwareDetailsFragment && ((NetworkHardwareDetailsFragment) mCurrentFragment).canExit) {
                    // do nothing
                    return;
                } else if(mCurrentFragment instanceof RGSelfInstallActivationFragment || mCurrentFragment instanceof RGSelfInstallSuccessFragment || mCurrentFragment instanceof RGSelfInstallVoipCheckFragment || mCurrentFragment instanceof GuestModeWbbSuccessFragment || mCurrentFragment instanceof GuestCustomWifiPasswordDialogFragment || mCurrentFragment instanceof RGSelfInstallErrorFragment) {
                    //do nothing if on activation,success,voipcheck, GuestNetwork error screen, Custom GuestNetwork dialog  screen
                    return;
                }else if(mCurrentFragment instanceof InstallExtenderPairingIssueFragment){
                    // navigate back without further checks
                }else if(mCurrentFragment instanceof InstallExtenderPlacementStep1Fragment) {
                    ((InstallExtenderBaseFragment) mCurrentFragment).handleClose();
                    return;
                } else if(mCurrentFragment instanceof ARWifiCoverageFragment && !((ARWifiCoverageFragment)mCurrentFragment).canExit) {
                    ((ARWifiCoverageFragment)mCurrentFragment).handleClose();
                    return;
                } else if(mCurrentFragment instanceof RGSelfInstallNetworkCompleteFragment){
                   // do nothing
                   return;
                } else if(mCurrentFragment instanceof RGSelfInstallSignalCheckWBBFragment){
                    //do nothing
                    return;
                } else if(mCurrentFragment instanceof RGSelfInstallDSLMigratorFragment){
                    //do nothing
                    return;
                } else if (mCurrentFragment instanceof SpeedTestResultsFragment || mCurrentFragment instanceof SpeedTestProgressFragment) {
                    // do not allow back during a speed test or when viewing results
                    return;
                } else if(mCurrentFragment instanceof IotActivationCardFragment && ((IotActivationCardFragment)mCurrentFragment).isActivating()){
                    // do not allow back during iot activation request
                    return;
                } else if(mCurrentFragment instanceof CustomLoadingSuccessFailureView.ICallBackLoadingScreen && ((CustomLoadingSuccessFailureView.ICallBackLoadingScreen) mCurrentFragment).getCustomLoadingView() != null && ((CustomLoadingSuccessFailureView.ICallBackLoadingScreen) mCurrentFragment).getCustomLoadingView().shouldBlockBackButton()){
                    // do not allow back button during loading screen activity
                    return;
                } else if(mCurrentFragment instanceof ExtenderPairingSuccessFailureView.ICallBackLoadingScreen && ((ExtenderPairingSuccessFailureView.ICallBackLoadingScreen) mCurrentFragment).getCustomLoadingView() != null && ((ExtenderPairingSuccessFailureView.ICallBackLoadingScreen) mCurrentFragment).getCustomLoadingView().shouldBlockBackButton()){
                    // do not allow back button during loading screen activity
                    return;
                } else if((mCurrentFragment instanceof DeviceSettingsFragment) && ((DeviceSettingsFragment)mCurrentFragment).isLoading()) {
                    ((DeviceSettingsFragment)mCurrentFragment).onLoadingScreenBackBtnClick();
                    return;
                } else if (!(mCurrentFragment instanceof DeviceSettingsFragment)
                        && !(mCurrentFragment instanceof ProfilesManagementFragment)
                        && !(mCurrentFragment instanceof VideoContentFragment)) {
                    if (mCurrentFragment instanceof NotificationDetailsFragment) {
                        CustomSnackBarSingleton.getInstance().dismiss();
                    } else if (mCurrentFragment instanceof ExtenderUpgradeOrderFragment && ((ExtenderUpgradeOrderFragment)mCurrentFragment).canExit()) {
                        ((ExtenderUpgradeOrderFragment) mCurrentFragment).onLoadingScreenBackBtnClick();
                        return;
                    } else if ((mCurrentFragment instanceof InfoAndSingleCTACardFragment) && ((InfoAndSingleCTACardFragment) mCurrentFragment).isCombinedListVisible()) {
                        // Handling backClick on SSID list click
                        View v = new View(this);
                        v.setId(R.id.ivSSIDOptionsBackButton);
                        ((InfoAndSingleCTACardFragment) mCurrentFragment).onClick(v);
                        return;
                    } else if (mCurrentFragment instanceof InternetBackupReceiptFragment) {
                        //do nothing on backbtn click
                        return;
                    }
                } else {
                    // return to the assistant if requested
                    if(AppSingleton.getInstance().shouldReturnToAssistant()){
                        AppSingleton.getInstance().setShouldReturnToAssistant(false);
                        maximizeHelpVA(null);
                    }
                }

                // The status bar is restored before the pop, so the screen that comes back is not
                // left without it.
                if (!isStatusBarVisible) {
                    showStatusBar();
                }

                // The tag is read before the pop because the fragment leaves the back stack with
                // it. It is compared with appShortcutExtraValue below.
                String fragTag = mCurrentFragment.getTag();
                popCurrentFragment();

                // After the pop, getCurrentFragment() is the destination. Feedback is not offered
                // when landing on the SSID screen.
                if (!(getCurrentFragment() instanceof SSIDNetworkInformationFragment)) {
                    if (AppSingleton.getInstance().feedBackEvent)
                        canTriggerFeedback();
                }

                // mCurrentFragment still refers to the fragment that was just popped.
                if (mCurrentFragment instanceof InfoAndSingleCTACardFragment) {
                    Utility.Companion.getInstance().checkIfReturnToAssistant(this, "noop", "FRAGMENT_TAG_FOR_YOU_INFO_AND_SINGLE_CTA");
                }

                // go to the shortcuts screen when no app shortcut is pending or the pending one was just left
                if (appShortcutExtraValue != null && (appShortcutExtraValue.isEmpty() || appShortcutExtraValue.equalsIgnoreCase(fragTag))) {
                    appShortcutExtraValue = "";
                    navigateTo(0, "FRAGMENT_TAG_SHORTCUTS", "-1", null);
                }
            } else {
                //finish current activity
                App.activity = null;
                getSupportFragmentManager().popBackStack();
                super.onBackPressed();

            }
        }
    }

    /**
     * Shows the security failure dialog at most once per stored preference. It appears only when
     * IoT security is not installed, an install start time exists (> 0), and more than 240000 ms
     * have passed since it. For example, a start at 1000000 shows nothing until the clock passes
     * 1240000.
     */
    private void checkAndShowBasicSecurityFailureMessage() {

        String isBasicSecurityFailureModalShown = Utility.Companion.getInstance().readPreferences("basic_security_failure_modal_shown", MainActivity.this);

        if (!isBasicSecurityFailureModalShown.equals("yes")) {

            IoTSecurityStatus iotSecurityStatus = null;

            // Both the last refresh result and its security status may be null. With either
            // missing, no dialog is shown.
            if (AppSingleton.getInstance().getLastAppRefreshStatusCall() != null && AppSingleton.getInstance().getLastAppRefreshStatusCall().getIotSecurityStatus() != null) {
                iotSecurityStatus = AppSingleton.getInstance().getLastAppRefreshStatusCall().getIotSecurityStatus();
            }

            if (iotSecurityStatus != null) {
                if (!iotSecurityStatus.isInstalled()) {

                    long installStartDate = AppSingleton.getInstance().getLastAppRefreshStatusCall().getIotSecurityStatus().getInstallStartDate();

                    // The dialog is built on App.activity rather than this. It is null once the
                    // activity has finished through back.
                    if (App.activity != null && installStartDate > 0 && System.currentTimeMillis() > (installStartDate + BASIC_SECURITY_ACTIVATE_TIMOUT)) {

                        // The flag is written before the dialog appears, so dismissing it without
                        // tapping the button still prevents it from showing again.
                        Utility.Companion.getInstance().writePreferences("basic_security_failure_modal_shown", "yes", this);

                        DialogSingleton.getInstance()
                                .showOneButtonDialog(App.activity, App.activity.getString(R.string.header_3930),
                                        App.activity.getString(R.string.message_5846),
                                        App.activity.getString(R.string.cta_218),
                                        false,
                                        new OnDialogInteractionListener() {
                                            @Override
                                            public void onPositiveButtonClicked(Dialog dialog) {
                                                super.onPositiveButtonClicked(dialog);
                                                callCustomerSupport();
                                                dialog.dismiss();
                                            }
                                        }).setCanceledOnTouchOutside(true);
                    }

                }
            }

        }
    }

    /**
     * ACTION_DIAL only opens the dialer with the number filled in from the resource. It places no
     * call, so no call permission is needed.
     */
    private void callCustomerSupport() {
        Intent call = new Intent(Intent.ACTION_DIAL);
        call.setData(Uri.parse(getString(R.string.support_cta_218)));
        startActivity(call);
    }

    /**
     * Pops back to and including the back-stack entry named with the current fragment's tag. It
     * then sets the shortcuts icon and resumes whatever is now on top.
     */
    public void popCurrentFragment() {
        // Popping immediately after the state is saved throws IllegalStateException. While
        // finishing or paused, the pop is skipped and recorded in fragmentPopDelayed.
        if (!this.isFinishing() && !isActivityPaused) {
            BaseFragment currentFragment = getCurrentFragment();
            getSupportFragmentManager().popBackStackImmediate(currentFragment.getTag(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
            // Re-read after the pop. It may be null when the stack is now empty.
            currentFragment = getCurrentFragment();

            // The shortcuts icon is shown only on the four top-level screens, and even there it is
            // hidden while hide_shortcuts_preview_card equals "value".
            if (currentFragment instanceof ForYouFragment || currentFragment instanceof NetworkFragment || currentFragment instanceof SettingsFragment || currentFragment instanceof DeviceStatusFragment) {
                if ("value".equalsIgnoreCase(Utility.Companion.getInstance().readPreferences("hide_shortcuts_preview_card", App.getAppContext()))) {
                    setShortcutsIconVisibility(View.GONE);
                } else {
                    setShortcutsIconVisibility(View.VISIBLE);
                }
            } else {
                setShortcutsIconVisibility(View.GONE);
            }
            // The instanceof check also skips the resume call when no fragment is left.
            if (currentFragment instanceof BaseFragment) {
                // Audit failures are swallowed so they cannot stop onBackStackResume from running.
                try {
                    Utility.Companion.getInstance().sendAuditTags(App.getAppContext(),"main_activity_backstack_resume","","","");
                }catch(Exception e){}
                ((BaseFragment) currentFragment).onBackStackResume();
            }
        } else {
            fragmentPopDelayed = true;
            try {
                Utility.Companion.getInstance().sendAuditTags(App.getAppContext(),"main_activity_fragmentPopDelayed","","","");
            }catch(Exception e){}
        }
    }


    /**
     * Expand & collapse the Bottom Navigation bar
     *
     * @param bottomBarHeightAnimation expand/collapse animation
     * @param heightFactor             to manage the height of bottom bar in visible/hidden mode
     */
    public void updateBottomNavigationLayout(boolean bottomBarHeightAnimation, boolean heightFactor) {
        llContainerBottomNavigation.setVisibility(View.VISIBLE);
        llContainerBottomNavigation.setAlpha(1);
        if (bottomBarHeightAnimation) {
            // The start and end values are never read; only the animated fraction drives the
            // height, so this animator is a plain timer. Collapsing runs for 400 ms and expanding
            // for 200 ms.
            ValueAnimator animatorMenu = ValueAnimator.ofInt(0, 0);
            animatorMenu.setInterpolator(new LinearInterpolator());
            animatorMenu.setDuration(heightFactor ? 400 : 200);
            animatorMenu.addUpdateListener(animation -> {
                ViewGroup.MarginLayoutParams lpMenu = (ViewGroup.MarginLayoutParams) llContainerBottomNavigation.getLayoutParams();
                if (heightFactor)
                    lpMenu.height = Utility.Companion.getInstance().getPixelFromDpY(App.getAppContext(), (int) (65 - (65 * animation.getAnimatedFraction())));
                else
                    lpMenu.height = Utility.Companion.getInstance().getPixelFromDpY(App.getAppContext(), (int) (65 * animation.getAnimatedFraction()));
                llContainerBottomNavigation.setLayoutParams(lpMenu);

            });
            animatorMenu.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // After an animated expand, the fixed 65 dp height is replaced by WRAP_CONTENT
                    // so the content sets the final size. A collapse keeps its 0 height.
                    if (!heightFactor) {
                        ViewGroup.LayoutParams lpMenu = llContainerBottomNavigation.getLayoutParams();
                        lpMenu.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                        llContainerBottomNavigation.setLayoutParams(lpMenu);
                    }
                }
            });
            animatorMenu.start();
        } else {
            ViewGroup.MarginLayoutParams lpMenu = (ViewGroup.MarginLayoutParams) llContainerBottomNavigation.getLayoutParams();
            if (heightFactor) {
                lpMenu.height = Utility.Companion.getInstance().getPixelFromDp(App.getAppContext(), 0);
            } else {
                // Unlike the animated path, an immediate expand leaves a fixed 65 dp height rather
                // than WRAP_CONTENT.
                lpMenu.height = Utility.Companion.getInstance().getPixelFromDpY(App.getAppContext(), 65);
            }
            llContainerBottomNavigation.setLayoutParams(lpMenu);
        }

    }

    /**
     * Expand and Collapse the Toolbar along with FragmentContainer
     *
     * @param factor             basically compute the height required for tool-bar
     * @param shouldBeExpandFrag determines whether the container Fragment should be expanded or collapsed
     */
    public void updateMainFragmentContainerLayout(Float factor, boolean shouldBeExpandFrag) {
        toolbar.setVisibility(View.VISIBLE); //Reset the visibility of toolbar
        barExtension.setVisibility(View.VISIBLE);
        toolbar.setAlpha(1f);
        barExtension.setAlpha(1f);
        // The status bar colour is applied through App.activity, which need not be this activity.
        // The checks skip the call while that activity, its window or the context is absent.
        if (App.activity != null && App.activity.getWindow() != null && (App.getAppContext() != null)) {
            App.activity.getWindow().setStatusBarColor(App.getAppContext().getColor(R.color.colorAlwaysAttBlue));
        }
        ViewGroup.MarginLayoutParams lpFrag = (ViewGroup.MarginLayoutParams) fragmentContainerMain.getLayoutParams();
        if (shouldBeExpandFrag) {// Frag Expand
            toolDetails.setAlpha(0.0f);
            tvBarExtension.setAlpha(0.0f);
            tvBarExtension1.setAlpha(0.0f);
            // The expanded height is 20% of the screen height plus 40 dp. For example, with a 2000
            // px screen and 40 dp = 110 px, this is 510 px. A factor of 0.5 then gives a 255 px
            // toolbar and a top margin of -27 dp. The factor is unboxed here, so it must not be
            // null.
            int expandedHeight = (int) ((App.getAppContext().getResources().getDisplayMetrics().heightPixels * 0.2) + Utility.Companion.getInstance().getPixelFromDp(App.getAppContext(), 40));
            ViewGroup.LayoutParams lpToolbar = toolbar.getLayoutParams();
            lpToolbar.height = (int) (expandedHeight - (expandedHeight * factor));
            toolbar.requestLayout();
            barExtension.getLayoutParams().height = (int) (expandedHeight - (expandedHeight * factor));
            // The tag holds the last pixel height applied to the bar extension, boxed as an
            // Integer.
            barExtension.setTag(barExtension.getLayoutParams().height);
            lpFrag.topMargin = -Utility.Companion.getInstance().getPixelFromDp(App.getAppContext(), (int) (54 - (54 * factor)));
        } else {
            toolDetails.setAlpha(1.0f);
            tvBarExtension.setAlpha(1.0f);
            tvBarExtension1.setAlpha(1.0f);
            // The collapsed branch adds 65 dp instead of 40 dp and grows with the factor rather
            // than shrinking. A factor of 0 gives height 0 and margin 0.
            int expandedHeight = (int) ((App.getAppContext().getResources().getDisplayMetrics().heightPixels * 0.2) + Utility.Companion.getInstance().getPixelFromDp(App.getAppContext(), 65));
            ViewGroup.LayoutParams lpToolbar = toolbar.getLayoutParams();
            // WRAP_CONTENT is -2, so Math.max only replaces the product when it is below -2. A
            // factor of 0 still yields a height of 0.
            lpToolbar.height = Math.max((int) (expandedHeight * factor), ViewGroup.LayoutParams.WRAP_CONTENT);
            toolbar.requestLayout();
            barExtension.getLayoutParams().height = Math.max((int) (expandedHeight * factor), ViewGroup.LayoutParams.WRAP_CONTENT);
            barExtension.setTag(barExtension.getLayoutParams().height);
            lpFrag.topMargin = -Utility.Companion.getInstance().getPixelFromDp(App.getAppContext(), (int) (54 * factor));
        }
        fragmentContainerMain.setLayoutParams(lpFrag);
    }


    /**
     * Hide toolbar
     */
    public void hideToolbar() {
        toolbar.setVisibility(View.GONE);
    }

    /**
     * Show toolbar
     */
    public void showToolbar() {
        toolbar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFragmentInteraction(BarSettings frg) {
        // A null tag compares false here and takes the else branch. The For You screen gets a bar
        // extension of 20% of the screen height, with the fragment pulled up by 54 dp to overlap
        // it.
        if ("FOR_YOU_FRAGMENT".equalsIgnoreCase(frg.getTag())) {
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) fragmentContainerMain.getLayoutParams();
            barExtension.getLayoutParams().height = (int) (App.getAppContext().getResources().getDisplayMetrics().heightPixels * 0.2);
            llGreetingMessageContainer.setVisibility(View.VISIBLE);
            barExtension.setTag(barExtension.getLayoutParams().height);
            lp.setMargins(0, -Utility.Companion.getInstance().getPixelFromDp(App.getAppContext(), 54), 0, 0);
            fragmentContainerMain.setLayoutParams(lp);
            fragmentContainerMain.setBackgroundColor(Color.TRANSPARENT);
            initExtensionBarHeader("FOR_YOU_FRAGMENT");
            tvNetworkNameHeader.setTextColor(getColor(R.color.colorBlue));
            rlNetworkHeaderContainer.setBackground(App.getAppContext().getDrawable(R.drawable.rounded_corner_foreground_white_10_opacity));
        } else {
            barExtension.setVisibility(View.GONE);
            llGreetingMessageContainer.setVisibility(View.GONE);
            barExtension.setTag(barExtension.getLayoutParams().height);
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) fragmentContainerMain.getLayoutParams();
            lp.setMargins(0, 0, 0, 0);
            fragmentContainerMain.setLayoutParams(lp);
            tvNetworkNameHeader.setTextColor(getColor(R.color.colorWhite));
            rlNetworkHeaderContainer.setBackground(App.getAppContext().getDrawable(R.drawable.rounded_corner_foreground_blue_10_opacity));
        }
        // Resets the bottom bar to WRAP_CONTENT, undoing any fixed height left by
        // updateBottomNavigationLayout.
        ViewGroup.LayoutParams lpMenu1 = llContainerBottomNavigation.getLayoutParams();
        lpMenu1.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        llContainerBottomNavigation.setLayoutParams(lpMenu1);
        if (frg.hasBarExtensionTitle()) {
            tvBarExtension.setVisibility(View.VISIBLE);
            tvBarExtension.setAlpha(1f);
            tvBarExtension1.setVisibility(View.VISIBLE);
            tvBarExtension1.setAlpha(1f);
        }
        // The toolbar is hidden only when there is no title, back button, help or network header.
        // Visibility is checked first, so an already hidden toolbar is not animated again.
        if (StringUtils.isEmpty(frg.getTitle()) && !frg.getBackButton() && !frg.getHelp() && !frg.showNetwork()) {
            if (toolbar.getVisibility() != View.GONE) {
                ivBackButton.setVisibility(View.GONE);
                // This field is a Boolean and is unboxed here, so it must be set before the first
                // fragment interaction.
                if (animateToolBarAndBottomBar) {
                    Animation animation = AnimationUtils.loadAnimation(this, R.anim.slide_up_off_screen_and_fade);
                    toolbar.startAnimation(animation);
                    animation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            toolbar.setVisibility(View.GONE);


                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {
                        }
                    });
                } else {
                    toolbar.setVisibility(View.GONE);

                }

            }
        } else {
            toolbar.setVisibility(View.VISIBLE);
            if (frg.showNetwork()) {
                ivBackButton.setVisibility(View.GONE);
                rlNetworkHeaderContainer.setVisibility(View.VISIBLE);
                if (AppSingleton.getInstance().getLastAppRefreshStatusCall() != null && AppSingleton.getInstance().getLastAppRefreshStatusCall().getNetworks() != null) {
                    tvNetworkNameHeader.setText(R.string.cta_2013);
                } else {
                    tvNetworkNameHeader.setText(R.string.cta_243);
                }
                tvHeader.setVisibility(View.GONE);
                if (AppSingleton.getInstance().isAccessibilityEnabled(App.getAppContext()) && "FOR_YOU_FRAGMENT".equalsIgnoreCase(frg.getTag())) {
                    Utility.Companion.getInstance().setAccessibility(App.getAppContext(), Collections.singletonList(rlNetworkHeaderContainer), null, 200, false, true);
                }
            } else {
                ivBackButton.setVisibility(frg.getBackButton() ? View.VISIBLE : View.INVISIBLE);
                rlNetworkHeaderContainer.setVisibility(View.GONE);
                tvHeader.setVisibility(!StringUtils.isEmpty(frg.getTitle()) ? View.VISIBLE : View.INVISIBLE);
                // Accessibility focus moves to the header except on EXTENDER screens, which show a
                // close button instead. A null tag still gets the focus.
                if (AppSingleton.getInstance().isAccessibilityEnabled(App.getAppContext()) && (frg.getTag() == null || !frg.getTag().contains("EXTENDER"))) {
                    Utility.Companion.getInstance().setAccessibility(App.getAppContext(), Collections.singletonList(tvHeader), null, 200, false, true);
                }
            }

            // The notification centre icon replaces the help text only when the feature is
            // supported and the account is not a pre-install account. Otherwise the help text is
            // used.
            if (Utility.Companion.getInstance().isFeatureSupportedOnThisBan("notificationCenter") && authInfo() != null && !authInfo().isItPreInstallAccount()) {
                ivNotificationCenter.setVisibility(frg.getHelp() ? View.VISIBLE : View.GONE);
                if (AppSingleton.getInstance().getLastAppRefreshStatusCall() != null && AppSingleton.getInstance().getLastAppRefreshStatusCall().getIotSecurityStatus() != null && AppSingleton.getInstance().getLastAppRefreshStatusCall().getIotSecurityStatus().isInstalled()) {
                    ivNotificationCenter.setContentDescription(getString(R.string.cd_message_center));
                } else {
                    ivNotificationCenter.setContentDescription(getString(R.string.header_234));
                }
            } else {
                tvHelpMenu.setVisibility(frg.getHelp() ? View.VISIBLE : View.GONE);
            }
            tvHeader.setText(frg.getTitle());
            vAddWidget.setVisibility(View.GONE);
            tvName.setVisibility(View.GONE);
            if ("FRAGMENT_TAG_WIFI_DETAILS".equalsIgnoreCase(frg.getTag()) && Utility.Companion.getInstance().canLoadHardware() && Utility.Companion.getInstance().isFeatureSupportedOnThisBan("installExtenders")) {
                ivInfoIcon.setImageDrawable(Utility.Companion.getInstance().getDrawableWrapper(App.getAppContext(), R.drawable.vector_plus_circle_filled));
                vAddWidget.setVisibility(View.VISIBLE);
                tvName.setVisibility(View.GONE);
                tvWidgetName.setText(R.string.cta_247);
            } else if ("FRAGMENT_TAG_DEVICE_STATUS".equalsIgnoreCase(frg.getTag()) && Utility.Companion.getInstance().canLoadHardware()  && Utility.Companion.getInstance().isFeatureSupportedOnThisBan("wifiUsage")) {
                tvName.setVisibility(View.VISIBLE);
                tvName.setText(R.string.cta_3562);
                tvName.setOnClickListener(this);
                tvName.setTextColor(getResources().getColor(R.color.colorAlwaysCobalt600));
            }
            tvHeader.setTextColor(frg.getTextColor() != null ? frg.getTextColor() : getColor(R.color.colorWhite));
            toolDetails.setAlpha(1.0f);
            toolbar.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            toolbar.requestLayout();
        }
        if (frg.getIndex() != null) {
            // The bar is (re)shown when it is not visible, or when an earlier animation, such as
            // the slide-down below, is still running.
            if (llContainerBottomNavigation.getVisibility() != View.VISIBLE || (llContainerBottomNavigation.getAnimation() != null && !llContainerBottomNavigation.getAnimation().hasEnded())) {
                if (animateToolBarAndBottomBar) {
                    // The running animation is cancelled before the new one starts, so its end
                    // listener runs first and cannot hide the bar after it is shown again.
                    if (llContainerBottomNavigation.getAnimation() != null && !llContainerBottomNavigation.getAnimation().hasEnded())
                        llContainerBottomNavigation.getAnimation().cancel();
                    applyAnimationToBottomNav();
                } else
                    llContainerBottomNavigation.setVisibility(View.VISIBLE);
            }
            // getIndex is a position in the bottom navigation menu. An index outside the menu
            // makes getItem throw.
            int selectedItemId = nBottomNavigationView.getMenu().getItem(frg.getIndex()).getItemId();
            updateBottomNavigationBarState(selectedItemId);
        } else if (llContainerBottomNavigation.getVisibility() != View.GONE) {
            if (animateToolBarAndBottomBar) {
                Animation animation = AnimationUtils.loadAnimation(this, R.anim.slide_down_bottom_menu);
                // The bar must be visible for the slide-down to be seen. It becomes GONE only when
                // the animation ends.
                llContainerBottomNavigation.setVisibility(View.VISIBLE);
                llContainerBottomNavigation.startAnimation(animation);
                animation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        llContainerBottomNavigation.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
            } else {
                llContainerBottomNavigation.setVisibility(View.GONE);

            }
        }
        // EXTENDER screens always show a close icon, whatever getBackButton returns.
        if (frg.getTag() != null && frg.getTag().contains("EXTENDER")) {
            ivBackButton.setVisibility(View.VISIBLE);
            ivBackButton.setImageResource(R.drawable.vector_close_2p);
            ivBackButton.setContentDescription(getString(R.string.generic_close_caps));
        } else {
            // White chevron when the status bar of the screen is in dark mode
            if (frg.getBackButton() && frg.isStatusBarDark()) {
                ivBackButton.setVisibility(View.VISIBLE);
                ivBackButton.setImageResource(R.drawable.vector_custom_chevron_left_white_2p);
                ivBackButton.setContentDescription(getString(R.string.cd_goback));
            } else if (frg.getBackButton()) {
                ivBackButton.setImageResource(R.drawable.vector_chevron_left_circle_white_filled_32);
                ivBackButton.setContentDescription(getString(R.string.cd_goback));
            }
        }
        // Re-enabled so the next interaction animates, whatever was set before this call.
        enableToolBarAndBottomBarAnimation(true);
        barSettings = null;
    }

    /**
     * Replaces the dynamic shortcuts with one shortcut per entry of the list.
     */
    public void updateDynamicShortcut(ArrayList<String> shortCutList) {
        // ShortcutManager exists from API 25; older devices get no shortcuts. An empty list just
        // clears all dynamic shortcuts.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            ShortcutManager shortcutManager = getSystemService(ShortcutManager.class);
            shortcutManager.removeAllDynamicShortcuts();
            Intent intent = new Intent(this, MainActivity.class);
            // Shortcut intents must carry an action, or the shortcut build throws.
            intent.setAction(Intent.ACTION_VIEW);
            List<ShortcutInfo> listDyShortCutInfo = new ArrayList<>();
            // Each entry serves as the shortcut id and both labels, and is passed as the
            // shortcutAppNav extra.
            shortCutList.forEach(shortCut -> {
                intent.putExtra("shortcutAppNav", shortCut);
                // setFlags replaces all flags with CLEAR_TASK, so any earlier flags on the intent
                // are dropped.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                listDyShortCutInfo.add(new ShortcutInfo.Builder(this, shortCut)
                        .setShortLabel(shortCut)
                        .setLongLabel(shortCut)
                        .setIcon(Utility.Companion.getInstance().getShortIcon(shortCut, this))
                        .setIntent(intent)
                        .build());

            });
            shortcutManager.setDynamicShortcuts(listDyShortCutInfo);
        }
    }

    @Override
    public void hideStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // Lets content extend into the display cutout area. This mode exists from API 28.
            getWindow().getAttributes().layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The current flags are saved so showStatusBar can restore them. Calling this twice
        // without showStatusBar in between saves the hidden flags instead.
        uiVisOptions = getWindow().getDecorView().getSystemUiVisibility();
        View decorView = getWindow().getDecorView();
        // Sticky immersive mode lets the user swipe the system bars in briefly without leaving the
        // hidden state.
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);

        isStatusBarVisible = false;
        if (statusBarOverlay != null) statusBarOverlay.setVisibility(View.GONE);
    }

    @Override
    public void showStatusBar() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        View decorView = getWindow().getDecorView();
        // Restores the flags saved by hideStatusBar. If that never ran, uiVisOptions is still 0.
        decorView.setSystemUiVisibility(uiVisOptions);
        isStatusBarVisible = true;
        if (statusBarOverlay != null) statusBarOverlay.setVisibility(View.VISIBLE);
    }

    /**
     * Request code for the reboot dialog started in navigateTo; the activity result for that
     * dialog comes back under this code.
     */
    private static final int REQUEST_REBOOT_DIALOG = 45;


    /**
     * Central router. extra is the tag of the destination and also the fragment tag and back stack
     * name. payload is destination-specific: an index, a JSON string, a comma
     * list or a flag word. extra must not be null, because a switch on a null String throws
     * NullPointerException. The switch matches tags exactly, while the toolbar checks above it
     * ignore case.
     */
    @Override
    public void navigateTo(Integer animationStyle, String extra, String payload, View sharedView) {
        Fragment fragment = null;
        boolean isAssistant = false;

        try {
            // Audit failures are swallowed so they never block navigation. A null payload is sent
            // as an empty suffix.
            Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "navigate_to", "destination_" + extra, "", "extra_param_" + (payload != null ? payload : ""));
        } catch (Exception ignore) {
            // Ignore
        }

        // An existing fragment with this tag is reused by every case that builds only when null,
        // and those cases ignore the new payload. Cases that assign unconditionally always create
        // a fresh instance, and the transaction then replaces or adds that instance under the same
        // tag.
        fragment = getSupportFragmentManager().findFragmentByTag(extra);
        // The five root tabs style the toolbar themselves and decide whether the shortcuts icon
        // shows.
        if ("FOR_YOU_FRAGMENT".equalsIgnoreCase(extra) || "NETWORK_FRAGMENT".equalsIgnoreCase(extra) ||
                "FRAGMENT_TAG_DEVICE_STATUS".equalsIgnoreCase(extra) || "SETTINGS_FRAGMENT".equalsIgnoreCase(extra) ||
                "VIDEO_CONTENT_FRAGMENT".equalsIgnoreCase(extra)) {

            // For You is the only root tab with the blue toolbar and the white message-center
            // icon. The other tabs use the white toolbar and the black icon.
            if ("FOR_YOU_FRAGMENT".equalsIgnoreCase(extra)) {
                currentActiveSection = "forYou";
                ivNotificationCenter.setImageResource(R.drawable.vector_message_center_white);
                toolbar.setBackground(App.getAppContext().getDrawable(R.drawable.shape_rectangle_flat_cobalt_blue));
                Utility.Companion.getInstance().setStatusBarGradient(this, toolbar);

            } else if ("NETWORK_FRAGMENT".equalsIgnoreCase(extra)) {
                currentActiveSection = "network";
                ivNotificationCenter.setImageResource(R.drawable.vector_message_center_black);
                toolbar.setBackground(App.getAppContext().getDrawable(R.drawable.shape_rectangle_top_toolbar_white_color));

                showStatusBar();
            } else if ("FRAGMENT_TAG_DEVICE_STATUS".equalsIgnoreCase(extra)) {
                currentActiveSection = "profiles";
                ivNotificationCenter.setImageResource(R.drawable.vector_message_center_black);
                toolbar.setBackground(App.getAppContext().getDrawable(R.drawable.shape_rectangle_top_toolbar_white_color));
                showStatusBar();
            } else if ("SETTINGS_FRAGMENT".equalsIgnoreCase(extra)) {
                currentActiveSection = "settings";
                ivNotificationCenter.setImageResource(R.drawable.vector_message_center_black);
                toolbar.setBackground(App.getAppContext().getDrawable(R.drawable.shape_rectangle_top_toolbar_white_color));
                showStatusBar();
            } else if ("VIDEO_CONTENT_FRAGMENT".equalsIgnoreCase(extra)) {
                currentActiveSection = "videoContent";
                ivNotificationCenter.setImageResource(R.drawable.vector_message_center_black);
                toolbar.setBackground(App.getAppContext().getDrawable(R.drawable.shape_rectangle_top_toolbar_white_color));
                showStatusBar();
            }

            // The shortcuts icon is hidden only when the stored preference equals "value",
            // ignoring case. Any other stored value, or none at all, leaves it visible.
            if ("value".equalsIgnoreCase(Utility.Companion.getInstance().readPreferences("hide_shortcuts_preview_card", App.getAppContext()))) {
                setShortcutsIconVisibility(View.GONE);
            } else {
                setShortcutsIconVisibility(View.VISIBLE);
            }
        } else if ("FRAGMENT_TAG_NOTIFICATION_DETAILS".equalsIgnoreCase(extra) || "InternetSecurityActivationSuccessful".equalsIgnoreCase(extra)) {
            // These screens keep the current toolbar and shortcuts icon
        } else {
            // Non-root screens hide the shortcuts icon. animationStyle 0 selects the blue toolbar;
            // null or any other value selects the white one.
            toolbar.setBackground(animationStyle != null && animationStyle == 0 ? App.getAppContext().getDrawable(R.drawable.shape_rectangle_flat_cobalt_blue) : App.getAppContext().getDrawable(R.drawable.shape_rectangle_top_toolbar_white_color));
            setShortcutsIconVisibility(View.GONE);
        }
        // The bottom navigation container is disabled while the destination is being set up and is
        // enabled again after the transaction is committed.
        llContainerBottomNavigation.setEnabled(false);
        switch (extra) {
            case "SETTINGS_FRAGMENT":
                if (fragment == null) {
                    fragment = SettingsFragment.newInstance();
                }
                barSettings = new BarSettings.Builder().setHasBack(false).setHasHelp(true).setShowNetworks(true).setStatusBarDark(true)
                        .setTag("SETTINGS_FRAGMENT").setIndex(4).build();
                // When the navigation starts from the shortcuts screen, the bar is not applied
                // here; the bottom-navigation selection further down handles it. The same guard
                // appears in every case below.
                if (!AppSingleton.getInstance().shouldNavigateFromShortcut()) {
                    onFragmentInteraction(barSettings);
                }
                break;
            case "APP_PREFERENCES":
                if (fragment == null) {
                    fragment = AppPreferencesFragment.newInstance();
                }
                barSettings = new BarSettings.Builder().setHasBack(true).setShouldAnimate(true).setTag("APP_PREFERENCES")
                        .setTextAlpha(0f)
                        .setTextColor(App.getAppContext().getColor(R.color.colorTextHighEmphasis))
                        .setStatusBarDark(false).build();
                // Tool bar for app preferences - Fragment
                toolbar.setBackground(App.getAppContext().getDrawable(R.drawable.shape_rectangle_top_toolbar_white_color));
                if (!AppSingleton.getInstance().shouldNavigateFromShortcut()) {
                    onFragmentInteraction(barSettings);
                }
                break;
            case "APP_INFO":
                if (fragment == null) {
                    fragment = LegalInfoFragment.newInstance();
                }
                barSettings = new BarSettings.Builder().setHasBack(true).setTag("APP_INFO")
                        .setTextColor(App.getAppContext().getColor(R.color.colorTextHighEmphasis))
                        .setTextAlpha(0f).setShouldAnimate(true).setStatusBarDark(false).build();

                if (!AppSingleton.getInstance().shouldNavigateFromShortcut()) {
                    onFragmentInteraction(barSettings);
                }
                break;
            case "NETWORK_FRAGMENT":
                if (fragment == null) {
                    fragment = NetworkFragment.newInstance();
                }
                barSettings = new BarSettings.Builder().setHasBack(false).setHasHelp(true).setShowNetworks(true).setStatusBarDark
                        (true).setTag("NETWORK_FRAGMENT").setIndex(1).build();
                if (!AppSingleton.getInstance().shouldNavigateFromShortcut()) {
                    onFragmentInteraction(barSettings);
                }
                break;
            // Always a new instance, because the payload identifies the device to show.
            case "NETWORK_FRAGMENT_DEVICE":
                fragment = GenericDeviceFragment.newInstance(payload);
                barSettings = new BarSettings.Builder().setHasBack(false).setStatusBarDark(false)

                        .setTextAlpha(0f)
                        .setTextColor(App.getAppContext()
                                .getColor(R.color.colorTextHighEmphasis))
                        .setShouldAnimate(true).setTag("NETWORK_FRAGMENT_DEVICE").build();
                if (!AppSingleton.getInstance().shouldNavigateFromShortcut()) {
                    onFragmentInteraction(barSettings);
                }
                break;
            case "NETWORK_FRAGMENT_DEVICE_NAME_SAVE":
                fragment = ChangeNameFragment.newInstance(payload);
                // The bar tag here is NETWORK_FRAGMENT_DEVICE, not this case's tag, so this screen
                // gets the device screen's bar.
                barSettings = new BarSettings.Builder().setHasBack(false).setText(null).setStatusBarDark(false).setTextAlpha(0f)
                        .setTextColor(App.getAppContext().getColor(R.color.colorTextHighEmphasis))
                        .setShouldAnimate(true).setTag("NETWORK_FRAGMENT_DEVICE").build();
                if (!AppSingleton.getInstance().shouldNavigateFromShortcut()) {
                    onFragmentInteraction(barSettings);
                }
                break;
            // Always rebuilt so that the payload reaches the new instance.
            case "FOR_YOU_FRAGMENT":
                fragment = ForYouFragment.newInstance(payload);
                barSettings = new BarSettings.Builder().setHasBack(false).setHasHelp(true).setHasBarExtensionTitle(true).setShowNetworks(true)
                        .setStatusBarDark(true)
                        .setTag("FOR_YOU_FRAGMENT").setIndex(0).build();
                if (!AppSingleton.getInstance().shouldNavigateFromShortcut()) {
                    onFragmentInteraction(barSettings);
                }
                break;
            case "FRAGMENT_TAG_ISP_DETAILS":
                if (fragment == null) {
                    fragment = SpeedTestLandingFragment.newInstance();
                }

                barSettings = new BarSettings.Builder().setHasBack(true).setStatusBarDark(false).setTextAlpha(0f).setShouldAnimate(true)
                        .setTextColor(App.getAppContext().getColor(R.color.colorTextHighEmphasis))
                        .setTag("FRAGMENT_TAG_ISP_DETAILS").build();
                if (!AppSingleton.getInstance().shouldNavigateFromShortcut()) {
                    onFragmentInteraction(barSettings);
                }
                break;
            case "DATA_USAGE_FRAGMENT":
                if (fragment == null) {
                    fragment = DataUsageFragment.newInstance();
                }
                barSettings = new BarSettings.Builder().setHasBack(true).setStatusBarDark(false)
                        .setTextColor(getColor(R.color.colorTextHighEmphasis)).setShouldAnimate(true).setTag("DATA_USAGE_FRAGMENT").build();
                if (!AppSingleton.getInstance().shouldNavigateFromShortcut()) {
                    onFragmentInteraction(barSettings);
                }
                break;
            case "FRAGMENT_TAG_SPEED_TEST_PROGRESS":
                if (fragment == null) {
                    fragment = SpeedTestProgressFragment.newInstance(payload);
                }
                barSettings = new BarSettings.Builder().setHasBack(false).setHasHelp(false).setStatusBarDark(true)
                        .setTag("FRAGMENT_TAG_SPEED_TEST_PROGRESS").build();
                if (!AppSingleton.getInstance().shouldNavigateFromShortcut()) {
                    onFragmentInteraction(barSettings);
                }
                break;
            case "FRAGMENT_TAG_DEVICE_SPEED_TEST_DETAILS":
                if (fragment == null) {
                    fragment = DeviceSpeedTestDetailsFragment.newInstance(payload);
                }
                barSettings = new BarSettings.Builder().setText(null).setHasBack(true).setStatusBarDark(false)
                        .setTextColor(App.getAppContext().getColor(R.color.colorTextHighEmphasis))
                        .setTag("FRAGMENT_TAG_DEVICE_SPEED_TEST_DETAILS").build();
                if (!AppSingleton.getInstance().shouldNavigateFromShortcut()) {
                    onFragmentInteraction(barSettings);
                }
                break;
            case "FRAGMENT_TAG_SPEED_TEST_HISTORY":
                if (fragment == null) {
                    fragment = SpeedTestHistoryFragment.newInstance();
                }
                barSettings = new BarSettings.Builder().setText(getString(R.string.header_252))
                        .setHasBack(true).setStatusBarDark(false)
                        .setTextColor(App.getAppContext().getColor(R.color.colorTextHighEmphasis))
                        .setTag("FRAGMENT_TAG_SPEED_TEST_HISTORY")
                        .build();
                if (!AppSingleton.getInstance().shouldNavigateFromShortcut()) {
                    onFragmentInteraction(barSettings);
                }
                break;
            case "FRAGMENT_TAG_SPEED_TEST_RESULTS":
                if (fragment == null) {
                    fragment = SpeedTestResultsFragment.newInstance();
                }
                barSettings = new BarSettings.Builder().setHasBack(false).setStatusBarDark(true)
                        .setToolBarColor(App.getAppContext().getColor(R.color.colorBlue))
                        .setTag("FRAGMENT_TAG_SPEED_TEST_RESULTS").build();
                if (!AppSingleton.getInstance().shouldNavigateFromShortcut()) {
                    onFragmentInteraction(barSettings);
                }
                break;
            case "FRAGMENT_TAG_RG_SPEED_TEST_DETAILS":
                fragment = RgSpeedTestDetailsFragment.newInstance(payload);
                barSettings = new BarSettings.Builder().setText(null).setHasBack(true).setStatusBarDark(false)
                        .setTextColor(App.getAppContext().getColor(R.color.colorTextHighEmphasis)).setTag("FRAGMENT_TAG_RG_SPEED_TEST_DETAILS").build();
                if (!AppSingleton.getInstance().shouldNavigateFromShortcut()) {
                    onFragmentInteraction(barSettings);
                }
                break;
            case "FRAGMENT_TAG_DEVICE_SPEED_TEST_FACTORS_TIPS":
                if (fragment == null) {
                    fragment = DeviceSpeedTestFactorsTipsFragment.newInstance(payload);
                }
                barSettings = new BarSettings.Builder().setHasBack(false).setHasHelp(false).setStatusBarDark(true).setShouldAnimate(true)
                        .setTag("FRAGMENT_TAG_DEVICE_SPEED_TEST_FACTORS_TIPS").build();
                if (!AppSingleton.getInstance().shouldNavigateFromShortcut()) {
                    onFragmentInteraction(barSettings);
                }
                break;
            case "FRAGMENT_TAG_CG_SPEED_TEST_DETAILS":
                if (fragment == null) {
                    fragment = WBBSpeedTipsFragment.newInstance();
                }
                barSettings = new BarSettings.Builder().setText(null).setStatusBarDark(false).setTag("FRAGMENT_TAG_CG_SPEED_TEST_DETAILS").build();
                if (!AppSingleton.getInstance().shouldNavigateFromShortcut()) {
                    onFragmentInteraction(barSettings);
                }
                break;
            case "FRAGMENT_TAG_INTERNET_BACKUP":
                fragment = InternetBackupFragment.newInstance();
                barSettings = new BarSettings.Builder().setHasBack(true).setStatusBarDark(false).setTextAlpha(0f)
                        .setTextColor(App.getAppContext().getColor(R.color.colorTextHighEmphasis)).setTag("FRAGMENT_TAG_INTERNET_BACKUP").build();
                if (!AppSingleton.getInstance().shouldNavigateFromShortcut()) {
                    onFragmentInteraction(barSettings);
                }
                break;
            case "FRAGMENT_TAG_SSID_NETWORK_INFORMATION":
                // No bar settings are built here. The earlier barSettings value stays in effect
                // and decides the animation below.
                animateToolBarAndBottomBar = false;
                if (fragment == null) {
                    fragment = SSIDNetworkInformationFragment.newInstance();
                }
                break;
            case "FRAGMENT_TAG_DEVICE_STATUS":
                if (fragment == null) {
                    fragment = DeviceStatusFragment.newInstance(payload);
                } else {
                    // The pager index is updated only for the payloads "0" and "1". Any other
                    // value, an empty string or null leaves the reused fragment's arguments as
                    // they were.
                    if (!StringUtils.isEmpty(payload) && payload.matches("^[0-1]$")) {
                        if (fragment.getArguments() == null) {
                            Bundle arg = new Bundle();
                            arg.putInt("pager", Integer.parseInt(payload));
                            fragment.setArguments(arg);
                        } else {
                            // Existing arguments are cleared first, so only "pager" remains. Any
                            // other keys from the fragment's creation are dropped.
                            fragment.getArguments().clear();
                            fragment.getArguments().putInt("pager", Integer.parseInt(payload));
                        }
                    }
                }
                barSettings = new BarSettings.Builder().setHasBack(false).setHasHelp(true).setShowNetworks(true).setStatusBarDark(true)
                        .setTag("FRAGMENT_TAG_DEVICE_STATUS").setIndex(2).build();
                if (!AppSingleton.getInstance().shouldNavigateFromShortcut()) {
                    onFragmentInteraction(barSettings);
                }
                break;
            case "FRAGMENT_TAG_WIFI_DETAILS":
                fragment = NetworkHardwareDetailsFragment.newInstance(payload);
                barSettings = new BarSettings.Builder().setHasBack(true).setHasHelp(false).setTextAlpha(0f).setText(null).setStatusBarDark(false)
                        .setTextColor(getColor(R.color.colorTextHighEmphasis))
                        .setShouldAnimate(true).setTag("FRAGMENT_TAG_WIFI_DETAILS").build();
                if (!AppSingleton.getInstance().shouldNavigateFromShortcut()) {
                    onFragmentInteraction(barSettings);
                }
                break;

            case "FRAGMENT_TAG_NETWORK_HARDWARE_DEVICES":
                fragment = NetworkHardwareDevicesFragment.newInstance(payload);
                barSettings = new BarSettings.Builder().setHasBack(true).setText(getString(R.string.header_249)).setStatusBarDark(false)
                        .setTextAlpha(0f)
                        .setTextColor(App.getAppContext().getColor(R.color.colorTextHighEmphasis))
                        .setShouldAnimate(true).setTag("FRAGMENT_TAG_NETWORK_HARDWARE_DEVICES").build();
                if (!AppSingleton.getInstance().shouldNavigateFromShortcut()) {
                    onFragmentInteraction(barSettings);
                }
                break;
            case "FRAGMENT_TAG_HARDWARE_DETAILS":
                if (fragment == null) {
                    fragment = HardwareDetailsFragment.newInstance(payload);
                }
                // These settings are never passed to onFragmentInteraction. They only turn on the
                // slide animation at the end.
                barSettings = new BarSettings.Builder().setShouldAnimate(true).setTag("FRAGMENT_TAG_HARDWARE_DETAILS").build();
                break;
            case "FRAGMENT_TAG_ATT_PHONE":
                fragment = ATTPhoneFragment.newInstance();
                barSettings = new BarSettings.Builder().setHasBack(true).setStatusBarDark(false).setTextAlpha(0f).setTextColor(App.getAppContext().getColor(R.color.colorTextHighEmphasis))
                        .setShouldAnimate(true).setTag("FRAGMENT_TAG_ATT_PHONE").build();
                if (!AppSingleton.getInstance().shouldNavigateFromShortcut()) {
                    onFragmentInteraction(barSettings);
                }
                break;
            case "FRAGMENT_TAG_EXTENDED_WIFI_SERVICE_DETAILS":
                if (fragment == null) {
                    fragment = ExtendedWifiServiceDetailsFragment.newInstance(payload);
                }
                barSettings = new BarSettings.Builder().setHasBack(false).setStatusBarDark(false).setTag("FRAGMENT_TAG_EXTENDED_WIFI_SERVICE_DETAILS").build();
                if (!AppSingleton.getInstance().shouldNavigateFromShortcut()) {
                    onFragmentInteraction(barSettings);
                }
                break;
            case "FRAGMENT_TAG_FOR_YOU_IOT_ACTIVATION":
                if (fragment == null) {
                    // payload must be a decimal integer here. Null or non-numeric text makes
                    // parseInt throw NumberFormatException.
                    fragment = IotActivationCardFragment.newInstance(false, Integer.parseInt(payload));
                }
                Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "foryou_RG_SECURITY_OFFER_Expand", "", "", "");
                animateToolBarAndBottomBar = false;
                break;
            case "RG_HYBRID_OFFER":
                fragment = HybridActivationFragment.newInstance(true, payload);
                barSettings = new BarSettings.Builder().setHasBack(false).setStatusBarDark(false).setTag("RG_HYBRID_OFFER").build();
                if (!AppSingleton.getInstance().shouldNavigateFromShortcut()) {
                    onFragmentInteraction(barSettings);
                }
                break;
            case "FRAGMENT_TAG_RG_SELF_INSTALL_WBB_SUCCESS":
                if (fragment == null) {
                    fragment = GuestModeWbbSuccessFragment.newInstance();
                }
                barSettings = new BarSettings.Builder().setHasBack(false).setHasHelp(false).setStatusBarDark(true).setTag("FRAGMENT_TAG_RG_SELF_INSTALL_WBB_SUCCESS").build();
                if (!AppSingleton.getInstance().shouldNavigateFromShortcut()) {
                    onFragmentInteraction(barSettings);
                }
                break;

            case "FRAGMENT_TAG_INTERNET_SECURITY":
                if (fragment == null) {
                    fragment = InternetSecurityFragment.newInstance();
                }
                barSettings = new BarSettings.Builder().setText("").setHasBack(true).setShouldAnimate(true)
                        .setTag("FRAGMENT_TAG_INTERNET_SECURITY").setTextAlpha(1f).setTextColor(App.getAppContext().getColor(R.color.colorTextHighEmphasis))
                        .setStatusBarDark(false).build();
                if (!AppSingleton.getInstance().shouldNavigateFromShortcut()) {
                    onFragmentInteraction(barSettings);
                }
                break;
            case "FRAGMENT_TAG_EXCLUSIONS":
                if (fragment == null) {
                    fragment = IoTExceptionListFragment.newInstance();
                }
                barSettings = new BarSettings.Builder().setText(getString(R.string.header_3903))
                        .setTextAlpha(0f)
                        .setTag("FRAGMENT_TAG_EXCLUSIONS").setHasBack(true).setHasHelp(false).setTextColor(App.getAppContext().getColor(R.color.colorTextHighEmphasis))
                        .setShouldAnimate(true).setStatusBarDark(false).build();
                if (!AppSingleton.getInstance().shouldNavigateFromShortcut()) {
                    onFragmentInteraction(barSettings);
                }
                break;
            case "FRAGMENT_TAG_DEVICE_DETAIL_SPECS":
                fragment = GenericDeviceDetailSpecsFragment.newInstance(payload);
                barSettings = new BarSettings.Builder().setHasBack(true).setText(getString(R.string.header_253)).setStatusBarDark(false).setTextAlpha(0f).setTextColor(App.getAppContext().getColor(R.color.colorTextHighEmphasis))
                        .setShouldAnimate(true).setTag("FRAGMENT_TAG_DEVICE_DETAIL_SPECS").build();
                if (!AppSingleton.getInstance().shouldNavigateFromShortcut()) {
                    onFragmentInteraction(barSettings);
                }
                break;
            case "FRAGMENT_TAG_DEVICE_LOCATION":
                fragment = DeviceLocationFragment.newInstance(payload);
                barSettings = new BarSettings.Builder().setHasBack(true).setText(getString(R.string.header_281)).setStatusBarDark(false).setTextAlpha(0f)
                        .setTextColor(App.getAppContext().getColor(R.color.colorTextHighEmphasis))
                        .setShouldAnimate(true).setTag("FRAGMENT_TAG_DEVICE_LOCATION").build();
                if (!AppSingleton.getInstance().shouldNavigateFromShortcut()) {
                    onFragmentInteraction(barSettings);
                }
                break;
            case "FRAGMENT_TAG_DEVICE_SETTINGS":
                fragment = DeviceSettingsFragment.newInstance(payload);
                barSettings = new BarSettings.Builder().setHasBack(false).setText(null).setTextAlpha(0f).setShouldAnimate(true).setStatusBarDark(false)
                        .setTextColor(getColor(R.color.colorTextHighEmphasis)).setTag("FRAGMENT_TAG_DEVICE_SETTINGS").build();
                if (!AppSingleton.getInstance().shouldNavigateFromShortcut()) {
                    onFragmentInteraction(barSettings);
                }
                break;
            case "FRAGMENT_TAG_PROFILES_MANAGEMENT":
                // Always rebuilt with an empty second argument. The bar settings only enable the
                // slide animation; the toolbar is not changed here.
                fragment = ProfilesManagementFragment.newInstance(payload, "");
                barSettings = new BarSettings.Builder().setShouldAnimate(true).setTag("FRAGMENT_TAG_PROFILES_MANAGEMENT").build();
                break;
            case "FRAGMENT_TAG_EDIT_SSID":
                if (fragment == null) {
                    fragment = EditNetworkNameFragment.newInstance(payload);
                }
                barSettings = new BarSettings.Builder().setHasBack(false).setHasHelp(false)
                        .setStatusBarDark(false).setTag("FRAGMENT_TAG_EDIT_SSID").build();
                if (!AppSingleton.getInstance().shouldNavigateFromShortcut()) {
                    onFragmentInteraction(barSettings);
                }
                break;
            case "FRAGMENT_TAG_EDIT_PASSWORD":
                if (fragment == null) {
                    fragment = EditNetworkPasswordFragment.newInstance(payload);
                }
                barSettings = new BarSettings.Builder().setHasBack(false).setHasHelp(false)
                        .setStatusBarDark(false).setTag("FRAGMENT_TAG_EDIT_PASSWORD").build();
                if (!AppSingleton.getInstance().shouldNavigateFromShortcut()) {
                    onFragmentInteraction(barSettings);
                }
                break;
            case "FRAGMENT_TAG_EDIT_SSID_BOTTOM_SHEET":
                // Only one bottom sheet is shown at a time
                if (bottomSheetDialogFragment != null && bottomSheetDialogFragment.isVisible()) {
                    bottomSheetDialogFragment.dismissAllowingStateLoss();
                }
                // Shown with a null tag, so this field is the only way to dismiss it later.
                bottomSheetDialogFragment = EditNetworkNameBottomDialogFragment.newInstance(payload);
                bottomSheetDialogFragment.show(getSupportFragmentManager(), null);
                break;
            case "FRAGMENT_TAG_EDIT_PASSWORD_BOTTOM_SHEET":
                // Only one bottom sheet is shown at a time
                if (bottomSheetDialogFragment != null && bottomSheetDialogFragment.isVisible()) {
                    bottomSheetDialogFragment.dismissAllowingStateLoss();
                }
                bottomSheetDialogFragment = EditNetworkPasswordBottomDialogFragment.newInstance(payload);
                bottomSheetDialogFragment.show(getSupportFragmentManager(), null);
                break;
            case "FRAGMENT_TAG_WIFI_TEST":
                if (fragment == null) {
                    fragment = WiFiTestFragment.newInstance();
                }

                barSettings = new BarSettings.Builder().setHasBack(false).setHasHelp(false)
                        .setStatusBarDark(true).setTag("FRAGMENT_TAG_WIFI_TEST").build();

                if (!AppSingleton.getInstance().shouldNavigateFromShortcut()) {
                    onFragmentInteraction(barSettings);
                }

                // The payload "customTransition", in any letter case, routes this screen through
                // the overlay path that adds it onto cardView instead of replacing the main
                // container.
                if (StringUtils.isNotEmpty(payload)) {
                    isAssistant = payload.equalsIgnoreCase("customTransition");
                }
                break;
            case "FRAGMENT_TAG_GUEST_MODE_QR_SCAN":
                // The QR scanner opens as a dialog under its own tag. The method returns before
                // any fragment transaction, so nothing is pushed onto the back stack.
                GuestModeQrScanNewFragment.newInstance(payload)
                        .show(getSupportFragmentManager(), "FRAGMENT_TAG_GUEST_MODE_QR_SCAN");
                return;
            case "FRAGMENT_TAG_WEBSITE_FILTER":
                fragment = WebsiteFilterFragment.newInstance(payload);
                barSettings = new BarSettings.Builder().setHasBack(false).setTextAlpha(0f).setShouldAnimate(true)
                        .setStatusBarDark(false).setTextColor(App.getAppContext().getColor(R.color.colorTextHighEmphasis)).setTag("FRAGMENT_TAG_WEBSITE_FILTER").build();
                if (!AppSingleton.getInstance().shouldNavigateFromShortcut()) {
                    onFragmentInteraction(barSettings);
                }
                break;
            case "FRAGMENT_TAG_PROFILES_CREATE_EDIT":
                fragment = ProfilesCreateEditFragment.newInstance(payload);
                barSettings = new BarSettings.Builder().setShouldAnimate(true).setTag("FRAGMENT_TAG_PROFILES_CREATE_EDIT").build();
                break;
            case "FRAGMENT_TAG_PROFILES_FILTER":
                fragment = ProfilesFilterFragment.newInstance(payload);
                // setShouldAnimate is called twice with the same value; the second call has no
                // further effect.
                barSettings = new BarSettings.Builder().setHasBack(false).setShouldAnimate(true).setShouldAnimate(true).
                        setStatusBarDark(false).setTextAlpha(0f).
                        setTag("FRAGMENT_TAG_PROFILES_FILTER").build();
                if (!AppSingleton.getInstance().shouldNavigateFromShortcut()) {
                    onFragmentInteraction(barSettings);
                }
                break;
            case "FRAGMENT_TAG_VOIP":
                if (fragment == null) {
                    fragment = VoipFragment.newInstance(payload);
                }
                barSettings = new BarSettings.Builder().setShouldAnimate(true).setTag("FRAGMENT_TAG_VOIP").build();
                break;
            case "FRAGMENT_TAG_DEVICES_PREVIOUSLY_CONNECTED":
                if (fragment == null) {
                    fragment = DevicesPreviouslyConnectedFragment.newInstance();
                }
                barSettings = new BarSettings.Builder().setHasBack(true).setText(getString(R.string.header_1743)).setShouldAnimate(true)
                        .setTextAlpha(0f).setStatusBarDark(false).setTextColor(getColor(R.color.colorTextHighEmphasis)).
                        setTag("FRAGMENT_TAG_DEVICES_PREVIOUSLY_CONNECTED").build();
                if (!AppSingleton.getInstance().shouldNavigateFromShortcut()) {
                    onFragmentInteraction(barSettings);
                }
                break;
            case "ACCOUNT_SETTINGS":
                if (fragment == null) {
                    fragment = AccountSettingsFragment.newInstance();
                }
                barSettings = new BarSettings.Builder().setHasBack(true).setShouldAnimate(true).setTag("ACCOUNT_SETTINGS")
                        .setTextAlpha(0f).setStatusBarDark(false).build();
                if (!AppSingleton.getInstance().shouldNavigateFromShortcut()) {
                    onFragmentInteraction(barSettings);
                }
                break;
            case "APP_SECURITY":
                if (fragment == null) {
                    fragment = AppSecurityFragment.newInstance();
                }
                barSettings = new BarSettings.Builder().setText(getString(R.string.header_4195)).setHasBack(true).setTag("APP_SECURITY")
                        .setTextAlpha(0f).setTextColor(App.getAppContext().getColor(R.color.colorTextHighEmphasis)).setShouldAnimate(true).setStatusBarDark(false).build();
                if (!AppSingleton.getInstance().shouldNavigateFromShortcut()) {
                    onFragmentInteraction(barSettings);
                }
                break;
            case "FRAGMENT_TAG_FOR_YOU_IOT_ACTIVATION_FROM_BOTTOM_SHEET":
                if (fragment == null) {
                    fragment = IotActivationCardFragment.newInstance(false, Integer.parseInt(payload), true);
                }
                Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "foryou_RG_SECURITY_OFFER_Expand", "", "", "");
                // The bar uses the plain IoT activation tag, not the bottom-sheet variant's tag.
                barSettings = new BarSettings.Builder().setHasBack(false).setTag("FRAGMENT_TAG_FOR_YOU_IOT_ACTIVATION").build();
                if (!AppSingleton.getInstance().shouldNavigateFromShortcut()) {
                    onFragmentInteraction(barSettings);
                }
                break;
            case "FRAGMENT_TAG_ASSISTANT":
                // The assistant opens only once the network service has auth info. Otherwise this
                // tag does nothing beyond the transaction below, which runs only if a fragment
                // with this tag already exists.
                if (AppSingleton.getInstance().getNetworkService() != null && AppSingleton.getInstance().getNetworkService().getAuthResponseInfo() != null) {
                    maximizeHelpVA(payload);
                }
                break;
            case "EXTENDER_SETUP_FRAGMENT":
                if (fragment == null) {
                    fragment = InstallExtenderLandingFragment.newInstance();
                }
                barSettings = new BarSettings.Builder().setText(getString(R.string.fragment_tools_install_extender))
                        .setStatusBarDark(false).setTextColor(getColor(R.color.colorTextHighEmphasis))
                        .setTag("EXTENDER_SETUP_FRAGMENT").build();
                if (!AppSingleton.getInstance().shouldNavigateFromShortcut()) {
                    onFragmentInteraction(barSettings);
                }
                // Minimize the VA if it's in full mode when navigating to the Extender Setup screen
                if (!AppSingleton.getInstance().isAssistantMinimized()) {
                    minimizeHelpVA();
                }
                break;
            case "FRAGMENT_TAG_EXTENDER_SETUP_LANDING":
                if (fragment == null) {
                    fragment = ExtenderPrePairingStepsFragment.newInstance(payload);
                }
                animateToolBarAndBottomBar = false;
                break;
            case "FRAGMENT_TAG_EXTENDER_PLACE_LANDING":
                fragment = ExtenderPlacementStepLanding.newInstance(payload);
                barSettings = new BarSettings.Builder().setStatusBarDark(false).setTextColor(getColor(R.color.colorTextHighEmphasis))
                        .setTag("FRAGMENT_TAG_EXTENDER_PLACE_LANDING").build();
                if (!AppSingleton.getInstance().shouldNavigateFromShortcut()) {
                    onFragmentInteraction(barSettings);
                }
                break;
            case "FRAGMENT_TAG_ACTIVITY_DASHBOARD":
                // With no payload, the cached dashboard response is serialized instead. If that
                // field is null, Gson produces the text "null".
                if (StringUtils.isEmpty(payload)) {
                    payload = new Gson().toJson(advanceSecurityDashboardResponse);
                }
                fragment = ActivityDashboardFragment.newInstance(payload);
                barSettings = new BarSettings.Builder().setHasBack(true).setStatusBarDark(false).setTextAlpha(0f).setShouldAnimate(true).
                        setTag("FRAGMENT_TAG_ACTIVITY_DASHBOARD").build();
                if (!AppSingleton.getInstance().shouldNavigateFromShortcut()) {
                    onFragmentInteraction(barSettings);
                }
                break;
            case "FRAGMENT_TAG_EXTENDER_INSTALL_LANDING":
                if (fragment == null) {
                    // Integer.valueOf throws NumberFormatException on null or non-numeric text.
                    // The same precondition applies to every valueOf and parseInt call on
                    // payload below.
                    fragment = ExtenderInstallLandingFragment.newInstance(Integer.valueOf(payload));
                }
                break;
            case "FRAGMENT_TAG_EXTENDER_PLACE_STEP_3":
                if (fragment == null) {
                    fragment = InstallExtenderPlacementStep3Fragment.newInstance();
                }
                barSettings = new BarSettings.Builder().setText(getString(R.string.fragment_tools_install_extender_place))
                        .setStatusBarDark(false).setTextColor(getColor(R.color.colorTextHighEmphasis))
                        .setTag("FRAGMENT_TAG_EXTENDER_PLACE_STEP_3").build();
                if (!AppSingleton.getInstance().shouldNavigateFromShortcut()) {
                    onFragmentInteraction(barSettings);
                }
                break;
            case "FRAGMENT_TAG_NOTIFICATION_CENTER":
                // Opening the center marks it visited and clears the request flag that came from
                // the assistant.
                markMessageCenterVisited(); // Mark message center visited
                isOnBackRequestFromVA = false;
                if (fragment == null) {
                    fragment = NotificationCenterFragment.newInstance();
                }
                break;
            case "FRAGMENT_TAG_NOTIFICATION_DETAILS":
                // When the message's security content is disabled, the router goes to the
                // notification center instead and stops here. The redirect uses a different tag,
                // so the method calls itself only once.
                if (isSecurityMsgDisabled(payload)) {
                    navigateTo(1, "FRAGMENT_TAG_NOTIFICATION_CENTER", "", null);
                    return;
                }

                fragment = NotificationDetailsFragment.newInstance(payload);
                barSettings = new BarSettings.Builder().setHasBack(false).setTag("FRAGMENT_TAG_NOTIFICATION_DETAILS").build();
                if (!AppSingleton.getInstance().shouldNavigateFromShortcut()) {
                    onFragmentInteraction(barSettings);
                }
                break;
            case "FRAGMENT_TAG_CANCEL_4971":
                if (fragment == null) {
                    fragment = ExtenderCancelOrderFragment.newInstance(payload);
                }
                barSettings = new BarSettings.Builder().setHasBack(true).setStatusBarDark(false)
                        .setTextColor(App.getAppContext().getColor(R.color.colorTextHighEmphasis))
                        .setTag("FRAGMENT_TAG_CANCEL_4971").build();
                if (!AppSingleton.getInstance().shouldNavigateFromShortcut()) {
                    onFragmentInteraction(barSettings);
                }
                break;
            case "FRAGMENT_TAG_UPGRADE_EXTENDER1":
                if (fragment == null) {
                    fragment = ExtenderUpgradeOrderFragment.newInstance(payload);
                }
                barSettings = new BarSettings.Builder().setText(null).setHasBack(false)
                        .setStatusBarDark(false).setTextColor(App.getAppContext().getColor(R.color.colorTextHighEmphasis))
                        .setTag("FRAGMENT_TAG_UPGRADE_EXTENDER1").build();
                if (!AppSingleton.getInstance().shouldNavigateFromShortcut()) {
                    onFragmentInteraction(barSettings);
                }
                break;
            case "FRAGMENT_TAG_UPGRADE_EXTENDER":
                fragment = ExtenderUpgradeRecommendationFragment.newInstance(payload);
                barSettings = new BarSettings.Builder().setText(null).setHasBack(false)
                        .setStatusBarDark(false).setTextColor(App.getAppContext().getColor(R.color.colorTextHighEmphasis))
                        .setTag("FRAGMENT_TAG_UPGRADE_EXTENDER").build();
                if (!AppSingleton.getInstance().shouldNavigateFromShortcut()) {
                    onFragmentInteraction(barSettings);
                }
                break;
            case "FRAGMENT_TAG_SHORTCUTS":
                animateToolBarAndBottomBar = false;
                if (fragment == null) {
                    // appShortcutExtraValue is read before it is cleared below. The root tab left
                    // from the last shortcut trip therefore reaches this instance once.
                    fragment = HomeShortcutsFragment.newInstance(Integer.valueOf(payload), appShortcutExtraValue);
                }
                appShortcutExtraValue = null;
                break;
            case "FRAGMENT_TAG_INTERNET_PLAN":
                fragment = InternetPlanFragment.newInstance();

                barSettings = new BarSettings.Builder().setHasBack(true).setStatusBarDark(false).setTextAlpha(0f)
                        .setTextColor(App.getAppContext().getColor(R.color.colorTextHighEmphasis)).setShouldAnimate(true)
                        .setTag("FRAGMENT_TAG_INTERNET_PLAN").build();
                if (!AppSingleton.getInstance().shouldNavigateFromShortcut()) {
                    onFragmentInteraction(barSettings);
                }
                break;
            case "WIFI_USAGE":
                if (fragment == null) {
                    fragment = WiFiUsageLandingFragment.newInstance();
                }
                barSettings = new BarSettings.Builder().setHasBack(true).setStatusBarDark(false).setTextAlpha(0f).setTextColor(getColor(R.color.colorTextHighEmphasis))
                        .setShouldAnimate(true).setTag("WIFI_USAGE").build();
                if (!AppSingleton.getInstance().shouldNavigateFromShortcut()) {
                    onFragmentInteraction(barSettings);
                }
                break;
            case "FRAGMENT_TAG_RG_SELF_INSTALL_VOIP_CHECK_FRAGMENT":
                if (fragment == null) {
                    fragment = RGSelfInstallVoipCheckFragment.newInstance();
                }
                barSettings = new BarSettings.Builder().setHasBack(false).setHasHelp(false).setStatusBarDark(true).setTag("FRAGMENT_TAG_RG_SELF_INSTALL_VOIP_CHECK_FRAGMENT").build();
                if (!AppSingleton.getInstance().shouldNavigateFromShortcut()) {
                    onFragmentInteraction(barSettings);
                }
                break;
            case "FRAGMENT_TAG_RG_SELF_INSTALL_LANDING":
                if (fragment == null) {
                    fragment = RGSelfInstallLandingFragment.newInstance(Integer.valueOf(payload));
                }
                animateToolBarAndBottomBar = false;
                break;
            case "FRAGMENT_TAG_RG_SELF_INSTALL_STEP_0":
                if (fragment == null) {
                    fragment = RGSelfInstallStep0Fragment.newInstance(Integer.valueOf(payload));
                }
                animateToolBarAndBottomBar = false;
                break;
            case "FRAGMENT_TAG_C2F_UNPLUG_OLD_EQUIPMENT":
                if (fragment == null) {
                    fragment = RGC2FUnplugOldEquipmentFragment.newInstance();
                }
                animateToolBarAndBottomBar = false;
                break;
            case "FRAGMENT_TAG_RG_INSTALL_TECH_SEE_FLOW":
                if (fragment == null) {
                    fragment = RGTechSeeFragment.newInstance(payload);
                }
                break;
            case "BACKUP_RECEIPT":
                // shouldReturnToAssistant is read before it is reset, so the receipt still
                // receives true. Clearing it afterwards makes the return apply once, and the
                // assistant is minimized under the receipt. The same order is used for the advance
                // receipt and the security success screen.
                fragment = InternetBackupReceiptFragment.newInstance(AppSingleton.getInstance().shouldReturnToAssistant(), payload);
                if (AppSingleton.getInstance().shouldReturnToAssistant()) {
                    AppSingleton.getInstance().setShouldReturnToAssistant(false);
                    minimizeHelpVA();
                }
                barSettings = new BarSettings.Builder().setHasBack(false).setHasHelp(false).setTag("BACKUP_RECEIPT").build();
                if (!AppSingleton.getInstance().shouldNavigateFromShortcut()) {
                    onFragmentInteraction(barSettings);
                }
                break;
            case "FRAGMENT_TAG_INTERNET_SECURITY_RECIEPT":
                if (fragment == null) {
                    fragment = InternetSecurityRecieptFragment.newInstance(payload);
                }
                barSettings = new BarSettings.Builder()
                        .setText(getString(R.string.header_203))
                        .setShouldAnimate(true)
                        .setHasBack(true)
                        .setTag("FRAGMENT_TAG_INTERNET_SECURITY_RECIEPT")
                        .setTextColor(App.getAppContext().getColor(R.color.colorTextHighEmphasis))
                        .setTextAlpha(0f)
                        .setStatusBarDark(false).build();
                if (!AppSingleton.getInstance().shouldNavigateFromShortcut()) {
                    onFragmentInteraction(barSettings);
                }
                break;
            case "FRAGMENT_TAG_INTERNET_SECURITY_REACTIVATE_RECIEPT":
                if (fragment == null) {
                    fragment = ReactivateReceiptFragment.newInstance(false, payload);
                }
                barSettings = new BarSettings.Builder().setShouldAnimate(true)
                        .setTag("FRAGMENT_TAG_INTERNET_SECURITY_REACTIVATE_RECIEPT")
                        .build();
                if (!AppSingleton.getInstance().shouldNavigateFromShortcut()) {
                    onFragmentInteraction(barSettings);
                }
                break;

            case "ADVANCE_RECEIPT":
                fragment = AdvanceReceiptFragment.newInstance(AppSingleton.getInstance().shouldReturnToAssistant(), payload);
                if (AppSingleton.getInstance().shouldReturnToAssistant()) {
                    AppSingleton.getInstance().setShouldReturnToAssistant(false);
                    minimizeHelpVA();
                }
                barSettings = new BarSettings.Builder().setHasBack(false).setHasHelp(false).setStatusBarDark(true).setTag("ADVANCE_RECEIPT").build();
                if (!AppSingleton.getInstance().shouldNavigateFromShortcut()) {
                    onFragmentInteraction(barSettings);
                }
                break;
            case "InternetSecurityActivationSuccessful":
                fragment = InternetSecuritySuccessful.newInstance(AppSingleton.getInstance().shouldReturnToAssistant(), payload);
                if (AppSingleton.getInstance().shouldReturnToAssistant()) {
                    AppSingleton.getInstance().setShouldReturnToAssistant(false);
                    minimizeHelpVA();
                }
                barSettings = new BarSettings.Builder().setHasBack(false).setHasHelp(false).setHasBarExtensionTitle(false)
                        .setShowNetworks(false).setStatusBarDark(false).setTag("InternetSecurityActivationSuccessful").build();
                if (!AppSingleton.getInstance().shouldNavigateFromShortcut()) {
                    onFragmentInteraction(barSettings);
                }
                break;
            case "FRAGMENT_TAG_TECH_TRACKER":
                if (fragment == null) {
                    fragment = TechTrackerFragment.newInstance(Integer.valueOf(payload));
                }
                barSettings = new BarSettings.Builder().setHasBack(false).setTag("FRAGMENT_TAG_TECH_TRACKER").build();
                if (!AppSingleton.getInstance().shouldNavigateFromShortcut()) {
                    onFragmentInteraction(barSettings);
                }
                break;
            case "FRAGMENT_TAG_FOR_YOU_DYNAMIC_CUSTOM_CARD":
                fragment = DynamicCustomCardFragment.newInstance(false, Integer.valueOf(payload));
                animateToolBarAndBottomBar = false;
                break;
            case "FRAGMENT_TAG_FOR_YOU_INFO_AND_SINGLE_CTA":
                // The payload is either a bare index, as in "2", or at least four comma-separated
                // parts: index, animate flag, guided flag and CTA label. For example,
                // "2,customTransition,slideTransition,Book" gives index 2, animate true, guided
                // true and label "Book". Two or three parts leave the index at -1 and every flag
                // false. A label that itself contains a comma keeps only the text before that
                // comma. Null payload throws on split.
                int slideShowIndex = -1;
                String ctaLabel = "";
                Boolean isGuided = false;
                boolean isAnimate = false;
                String[] args = payload.split(",");
                if (args.length > 3) {
                    slideShowIndex = Integer.parseInt(args[0]);
                    isAnimate = args[1].equalsIgnoreCase("customTransition");
                    isGuided = args[2].equalsIgnoreCase("slideTransition");
                    ctaLabel = args[3];
                } else if (args.length == 1) {
                    slideShowIndex = Integer.parseInt(payload);
                }
                // Bar settings are replaced only when the animate flag is set. Otherwise the
                // previous barSettings stays and may still animate.
                if (isAnimate) {
                    barSettings = new BarSettings.Builder().setShouldAnimate(true)
                            .setTag("FRAGMENT_TAG_FOR_YOU_INFO_AND_SINGLE_CTA")
                            .build();
                }

                // A reused card is refreshed through updateValues, so the new index and label take
                // effect without a new instance.
                if (fragment == null) {
                    fragment = InfoAndSingleCTACardFragment.newInstance(false, slideShowIndex, isGuided, ctaLabel);
                } else if (fragment instanceof InfoAndSingleCTACardFragment) {
                    ((InfoAndSingleCTACardFragment) fragment).updateValues(false, slideShowIndex, isGuided, ctaLabel);
                }
                animateToolBarAndBottomBar = false;
                break;
            case "FRAGMENT_TAG_FOR_YOU_WIFI_COVERAGE":
                if (fragment == null) {
                    fragment = WifiCoverageCardFragment.newInstance(false, Integer.valueOf(payload));
                }
                animateToolBarAndBottomBar = false;
                break;
            case "FIBERFAST_GUARANTEE":
                fragment = FiberGuaranteeCardFragment.newInstance(Integer.valueOf(payload));
                barSettings = new BarSettings.Builder().setHasBack(true).setStatusBarDark(false).setTextAlpha(0f)
                        .setTextColor(App.getAppContext().getColor(R.color.colorTextHighEmphasis))
                        .setTag("FIBERFAST_GUARANTEE").build();
                if (!AppSingleton.getInstance().shouldNavigateFromShortcut()) {
                    onFragmentInteraction(barSettings);
                }
                break;
            case "FRAGMENT_TAG_FOR_YOU_APPOINTMENT":
                int appointmentSlideShowIndex = -1;
                String appointmentCTALabel = "";
                Boolean isAppointmentGuided = false;
                boolean isAppointmentAnimate = false;
                // Same payload format as the info card: a bare index, or index, animate flag,
                // guided flag and label.
                String[] appointmentArgs = payload.split(",");
                if (appointmentArgs.length > 3) {
                    appointmentSlideShowIndex = Integer.parseInt(appointmentArgs[0]);
                    isAppointmentAnimate = appointmentArgs[1].equalsIgnoreCase("customTransition");
                    isAppointmentGuided = appointmentArgs[2].equalsIgnoreCase("slideTransition");
                    appointmentCTALabel = appointmentArgs[3];
                } else if (appointmentArgs.length == 1) {
                    appointmentSlideShowIndex = Integer.parseInt(payload);
                }

                if (isAppointmentAnimate) {
                    barSettings = new BarSettings.Builder().setShouldAnimate(true)
                            .setTag("FRAGMENT_TAG_FOR_YOU_APPOINTMENT")
                            .build();
                }
                // A fragment found under this tag is cast to AppointmentCardFragment without a
                // type check. Any other type stored under this tag throws ClassCastException.
                if (fragment == null) {
                    fragment = AppointmentCardFragment.newInstance(false, appointmentSlideShowIndex, isAppointmentGuided, appointmentCTALabel);
                } else {
                    ((AppointmentCardFragment) fragment).updateValues(false, appointmentSlideShowIndex, isAppointmentGuided, appointmentCTALabel);
                }
                animateToolBarAndBottomBar = false;
                break;
            case "FRAGMENT_TAG_FOR_YOU_APPOINTMENT_RESCHEDULE":
                if (fragment == null) {
                    fragment = AppointmentRescheduleCardFragment.newInstance(Integer.valueOf(payload));
                }
                barSettings = new BarSettings.Builder().setHasBack(false).setTag("FRAGMENT_TAG_FOR_YOU_APPOINTMENT_RESCHEDULE").build();
                if (!AppSingleton.getInstance().shouldNavigateFromShortcut()) {
                    onFragmentInteraction(barSettings);
                }
                break;
            case "FRAGMENT_TAG_EWCS_CARD":
                if (fragment == null) {
                    // A null payload passes a null index. An empty string still throws
                    // NumberFormatException.
                    fragment = EWCSOrderFragment.newInstance(payload != null ? Integer.valueOf(payload) : null);
                }
                animateToolBarAndBottomBar = false;
                break;
            case "FRAGMENT_TAG_FOR_YOU_WELCOME_ON_BOARDING":
                if (fragment == null) {
                    fragment = WelcomeOnBoardingCardFragment.newInstance(false, Integer.valueOf(payload));
                }
                animateToolBarAndBottomBar = false;
                break;
            case "FRAGMENT_TAG_FOR_YOU_RESTORE_SETTING_CARD":
                fragment = RestoreSettingFragment.newInstance(Integer.valueOf(payload));
                animateToolBarAndBottomBar = false;
                break;
            case "REPORT_CARD":
                if (fragment == null) {
                    fragment = ReportCardFragment.newInstance(Integer.valueOf(payload));
                }
                animateToolBarAndBottomBar = false;
                break;
            case "RETURN_EQUIPMENT_SELECTION":
            case "FRAGMENT_TAG_FOR_YOU_RETURN_EQUIPMENTS_CARD":
                if (fragment == null) {
                    fragment = ReturnEquipmentsCardFragment.newInstance(false, Integer.valueOf(payload));
                }
                animateToolBarAndBottomBar = false;
                break;
            case "EWCSOrderGetStartedFragment":
                if (fragment == null) {
                    fragment = EWCSOrderGetStartedFragment.newInstance(payload);
                }
                barSettings = new BarSettings.Builder().setShouldAnimate(true).setTag("EWCSOrderGetStartedFragment").build();
                break;
            case "EWCSThankYouForOrderFragment":
                if (fragment == null) {
                    fragment = EWCSThankYouForOrderFragment.newInstance(payload);
                }
                barSettings = new BarSettings.Builder().setShouldAnimate(true).setTag("EWCSThankYouForOrderFragment").build();
                break;
            case "VIDEO_CONTENT_FRAGMENT":
                if (fragment == null) {
                    fragment = VideoContentFragment.newInstance();
                }
                barSettings = new BarSettings.Builder().setHasBack(false).setHasHelp(true).setShowNetworks(true).setStatusBarDark(true)
                        .setTag("VIDEO_CONTENT_FRAGMENT").setIndex(3).build();
                if (!AppSingleton.getInstance().shouldNavigateFromShortcut()) {
                    onFragmentInteraction(barSettings);
                }
                break;
            case "VIDEO_CATEGORY_FRAGMENT":
                if (fragment == null) {
                    fragment = VideoCategoryDetailsFragment.newInstance(payload);
                }
                barSettings = new BarSettings.Builder().setHasBack(true).setTag("VIDEO_CATEGORY_FRAGMENT")
                        .setTextColor(App.getAppContext().getColor(R.color.colorTextHighEmphasis)).setShouldAnimate(true)
                        .setTextAlpha(0f).setStatusBarDark(false)
                        .build();
                if (!AppSingleton.getInstance().shouldNavigateFromShortcut()) {
                    onFragmentInteraction(barSettings);
                }
                break;
            case "restart_hardware":
                // Rebooting runs in a separate activity. A non-empty payload is forwarded as the
                // dialog extra.
                Intent rebootIntent = new Intent(this, RebootDialogActivity.class);
                if (!StringUtils.isEmpty(payload)) {
                    rebootIntent.putExtra("DIALOG_TAG_REBOOT", payload);
                }
                startActivityForResult(rebootIntent, REQUEST_REBOOT_DIALOG);
                break;
            default:
                break;
        }


        // Only destinations that produced a fragment reach the transaction. Bottom sheets, the
        // assistant, the reboot dialog and unknown tags skip it unless a fragment with the same
        // tag was already found.
        if (fragment != null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            FragmentContainerView containerView = findViewById(R.id.fragmentContainerMain);
            //handle the transition
            if (sharedView != null && !StringUtils.isEmpty(ViewCompat.getTransitionName(sharedView))) {
                transaction.addSharedElement(sharedView, ViewCompat.getTransitionName(sharedView));// Share the view under its transition name
                containerView.setBackgroundColor(Color.TRANSPARENT);

            } else {
                if (barSettings != null && barSettings.getShouldAnimate()) {
                    // Argument order is enter, exit, pop-enter, pop-exit. Going back slides the
                    // screens the opposite way.
                    transaction.setCustomAnimations(R.anim.enter_from_right,
                            R.anim.exit_to_left, R.anim.enter_from_left,
                            R.anim.exit_to_right);
                    containerView.setBackgroundColor(ContextCompat.getColor(this, R.color.colorBackground));// Opaque background while the slide animation runs

                } else {
                    // Without a slide animation, the container has no background of its own.
                    containerView.setBackgroundColor(Color.TRANSPARENT);
                }
            }
            // The shortcuts screen lives in its own container and is added only once. A second
            // request just shows that container again, but the transaction is still named and
            // committed below.
            if (extra.equalsIgnoreCase("FRAGMENT_TAG_SHORTCUTS")) {
                if (getSupportFragmentManager().findFragmentByTag("FRAGMENT_TAG_SHORTCUTS") == null) {
                    transaction.add(R.id.fragmentContainerShortCut, fragment, extra);
                }

                // Hide the toolbar and Home entry point on shortcuts entry
                toolbar.setVisibility(View.GONE);
                fragmentContainerShortcut.setVisibility(View.VISIBLE);
                llContainerBottomNavigation.setVisibility(View.GONE);
                fragmentContainerMain.setVisibility(View.GONE);
            } else {
                // Screens opened from the wifi coverage card, from the assistant or from shortcuts
                // are added on top in cardView. The screen underneath stays in place instead of
                // being replaced.
                if (AppSingleton.getInstance().shouldNavigateFromWifiCoverageCard() || isAssistant || AppSingleton.getInstance().shouldNavigateFromShortcut()) {
                    if (getSupportFragmentManager().findFragmentByTag(extra) == null) {
                        // The five root tabs are not added here. The shortcuts entry is popped,
                        // the matching bottom-navigation item is selected, and the method returns.
                        // The transaction built so far is then never committed.
                        if (AppSingleton.getInstance().shouldNavigateFromShortcut()) {
                            switch (extra) {
                                case "NETWORK_FRAGMENT":
                                    // Popping inclusively by name removes the shortcuts
                                    // transaction and every entry above it. This works only
                                    // because each transaction is named with its own tag.
                                    getSupportFragmentManager().popBackStackImmediate("FRAGMENT_TAG_SHORTCUTS", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                                    appShortcutExtraValue = "NETWORK_FRAGMENT";
                                    // The shortcut flag is cleared before selectFragment, so the
                                    // tab switch takes the normal path instead of coming back
                                    // here.
                                    AppSingleton.getInstance().setNavigateFromShortcut(false);
                                    // Menu indices are 0 For You, 1 Network, 2 device status, 3
                                    // video content and 4 Settings. They match the setIndex values
                                    // in the bar settings and must follow the menu order.
                                    selectFragment(nBottomNavigationView.getMenu().getItem(1), true);

                                    fragmentContainerShortcut.setVisibility(View.GONE);
                                    fragmentContainerMain.setVisibility(View.VISIBLE);
                                    return;
                                case "VIDEO_CONTENT_FRAGMENT":
                                    getSupportFragmentManager().popBackStackImmediate("FRAGMENT_TAG_SHORTCUTS", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                                    appShortcutExtraValue = "VIDEO_CONTENT_FRAGMENT";
                                    AppSingleton.getInstance().setNavigateFromShortcut(false);
                                    selectFragment(nBottomNavigationView.getMenu().getItem(3), true);

                                    fragmentContainerShortcut.setVisibility(View.GONE);
                                    fragmentContainerMain.setVisibility(View.VISIBLE);
                                    return;
                                case "FOR_YOU_FRAGMENT":
                                    getSupportFragmentManager().popBackStackImmediate("FRAGMENT_TAG_SHORTCUTS", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                                    appShortcutExtraValue = "FOR_YOU_FRAGMENT";
                                    AppSingleton.getInstance().setNavigateFromShortcut(false);
                                    selectFragment(nBottomNavigationView.getMenu().getItem(0), true);

                                    fragmentContainerShortcut.setVisibility(View.GONE);
                                    fragmentContainerMain.setVisibility(View.VISIBLE);
                                    return;
                                case "FRAGMENT_TAG_DEVICE_STATUS":
                                    getSupportFragmentManager().popBackStackImmediate("FRAGMENT_TAG_SHORTCUTS", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                                    appShortcutExtraValue = "FRAGMENT_TAG_DEVICE_STATUS";
                                    AppSingleton.getInstance().setNavigateFromShortcut(false);
                                    selectFragment(nBottomNavigationView.getMenu().getItem(2), true);

                                    fragmentContainerShortcut.setVisibility(View.GONE);
                                    fragmentContainerMain.setVisibility(View.VISIBLE);
                                    return;
                                case "SETTINGS_FRAGMENT":
                                    getSupportFragmentManager().popBackStackImmediate("FRAGMENT_TAG_SHORTCUTS", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                                    appShortcutExtraValue = "SETTINGS_FRAGMENT";
                                    AppSingleton.getInstance().setNavigateFromShortcut(false);
                                    selectFragment(nBottomNavigationView.getMenu().getItem(4), true);
                                    fragmentContainerShortcut.setVisibility(View.GONE);
                                    fragmentContainerMain.setVisibility(View.VISIBLE);
                                    return;
                            }
                            // Only new screens opened from shortcuts get the slide animation on
                            // this path.
                            transaction.setCustomAnimations(R.anim.enter_from_right,
                                    R.anim.exit_to_left, R.anim.enter_from_left,
                                    R.anim.exit_to_right);
                        }
                        transaction.add(R.id.cardView, fragment, extra);
                    } else if (AppSingleton.getInstance().shouldNavigateFromShortcut()) {
                        getSupportFragmentManager().popBackStackImmediate("FRAGMENT_TAG_SHORTCUTS", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                        appShortcutExtraValue = extra;
                        fragmentContainerShortcut.setVisibility(View.GONE);
                        fragmentContainerMain.setVisibility(View.VISIBLE);
                        AppSingleton.getInstance().setNavigateFromShortcut(false);
                        switch (extra) {
                            case "NETWORK_FRAGMENT":
                                selectFragment(nBottomNavigationView.getMenu().getItem(1), true);
                                break;
                            case "FOR_YOU_FRAGMENT":
                                selectFragment(nBottomNavigationView.getMenu().getItem(0), true);
                                break;
                            case "FRAGMENT_TAG_DEVICE_STATUS":
                                selectFragment(nBottomNavigationView.getMenu().getItem(2), true);
                                break;
                            case "SETTINGS_FRAGMENT":
                                selectFragment(nBottomNavigationView.getMenu().getItem(4), true);
                                break;
                            case "VIDEO_CONTENT_FRAGMENT":
                                selectFragment(nBottomNavigationView.getMenu().getItem(3), true);
                                break;
                            default:
                                // The recursive call runs with the shortcut flag off and a null
                                // animation style, so it takes the normal replace path and the
                                // white toolbar.
                                navigateTo(null, extra, payload, null);
                        }
                    }
                } else {
                    // From the control center, the screen is added over the current one only if it
                    // is absent. When it is already present, nothing is added, but the named entry
                    // is still pushed.
                    if (AppSingleton.getInstance().shouldNavigateFromControlCenter()) {
                        if (getSupportFragmentManager().findFragmentByTag(extra) == null) {
                            transaction.add(R.id.fragmentContainerMain, fragment, extra);
                        }
                    } else {
                        // The normal path replaces the main container's current fragment.
                        transaction.replace(R.id.fragmentContainerMain, fragment, extra);
                    }
                }
            }
            // Each entry is named with its tag so that popBackStackImmediate can pop it by name,
            // as it does with the shortcuts entry.
            transaction.addToBackStack(extra);
            // The commit is allowed even after the activity's state is saved. In that case the
            // change is not restored if the activity is recreated.
            transaction.commitAllowingStateLoss();
        }
        llContainerBottomNavigation.setEnabled(true);

    }

    /**
     * This returns to the first bottom-navigation item and restores the status bar if it was
     * hidden.
     */
    public void navigateHome() {
        llContainerBottomNavigation.setVisibility(View.VISIBLE);
        selectFragment(nBottomNavigationView.getMenu().getItem(0), false);
        if (!isStatusBarVisible) showStatusBar();
    }

    @Override
    public void maximizeHelpVA(String errorTypeOrTimeout) {
        FirebaseCrashlytics.getInstance().log("maximizeHelpVA method call on : " + TAG);
        // The screen behind is hidden from accessibility while the overlay is open.
        // minimizeLiveChat and removeLiveChat set it back to YES.
        if (getCurrentFragment() != null && getCurrentFragment().getView() != null) {
            getCurrentFragment().getView().setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
        }
        // A null fragment means a new session is started. Otherwise the existing assistant is
        // reused and only its UI is refreshed.
        if (assistantBotFragment == null) {
            //in order to start fresh session every time user comes to assistant screen. We need to clear assistant's chat session id.
            AppSingleton.getInstance().setAssistantChatID("");
            //reinitialize assistant fragment to create a new chat session as soon as we come to assistant screen
            AppSingleton.getInstance().setAssistantInitialized(false);
            assistantBotFragment = VirtualAssistant2Fragment.newInstance(errorTypeOrTimeout);
        } else {
            assistantBotFragment.refreshUI(errorTypeOrTimeout);
        }
        // commitAllowingStateLoss does not throw after the state has been saved, but this replace
        // can then be lost if the activity is restored.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fragmentContainerAssistant, assistantBotFragment, "FRAGMENT_TAG_HELP_VA");
        //commit this transaction
        transaction.commitAllowingStateLoss();
        AppSingleton.getInstance().setAssistantMinimized(false);
        fragmentContainerAssistant.setVisibility(View.VISIBLE);
        if (enableVATransition) {
            fragmentContainerAssistant.setAlpha(1f);
            updateStatusBarAndToolBar();
            // The bar fades out over 250 ms and becomes GONE only when the animation ends.
            // minimizeHelpVA relies on resetting this listener before it fades the bar back in.
            llContainerBottomNavigation
                    .animate()
                    .alpha(0f)
                    .setDuration(250)
                    .setListener(
                            new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    llContainerBottomNavigation.setVisibility(View.GONE);
                                }
                            });

        } else {
            fragmentContainerAssistant.setAlpha(1f);
            llContainerBottomNavigation.setAlpha(0f);
            llContainerBottomNavigation.setVisibility(View.GONE);
            enableVATransition(true);
        }
        // A tag here means the icon was shown for an assistant-hosted chat, so opening the
        // assistant hides it and the new-message strip.
        if (flChatIcon.getTag() != null) {
            setChatIconVisibility(View.GONE);
            flChatIcon.setTag(null);
            hideResumeChatNewMessageReceived();
        }
    }

    private void updateStatusBarAndToolBar() {
        toolbar.setVisibility(View.GONE);
        getWindow().setStatusBarColor(App.getAppContext().getColor(R.color.colorAlwaysBlack));
        // This call replaces all system UI flags with only the light-status-bar flag.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        showStatusBar();
        // fitsSystemWindows keeps the overlay below the status bar. minimizeHelpVA and the chat
        // methods set it back to false.
        rlRootView.setFitsSystemWindows(true);
        statusBarOverlay.setVisibility(View.GONE);
    }

    @Override
    public void minimizeHelpVA() {
        FirebaseCrashlytics.getInstance().log("minimizeHelpVA method call on : " + TAG);
        if (assistantBotFragment != null) {
            assistantBotFragment.stopMediaPlayer();
            ExoVideoPlayerSingleton.getInstance().stopVideoPlayer();
            AppSingleton.getInstance().setAssistantMinimized(true);
            toolbar.setVisibility(View.VISIBLE);

            // These screens keep the toolbar hidden even after it was made visible above.
            if (getCurrentFragment() instanceof VoipFragment) {
                ((VoipFragment) getCurrentFragment()).hideToolBar();
            } else if (getCurrentFragment() instanceof HardwareDetailsFragment)
                ((HardwareDetailsFragment) getCurrentFragment()).hideToolBar();
            // Visibility and fitsSystemWindows are reset only after the 250 ms fade ends, so the
            // assistant stays laid out under the status bar while it fades.
            fragmentContainerAssistant
                    .animate()
                    .alpha(0f)
                    .setDuration(250)
                    .setListener(
                            new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    fragmentContainerAssistant.setVisibility(View.GONE);
                                    rlRootView.setFitsSystemWindows(false);
                                }
                            });
            // The alpha is reset to 0 before VISIBLE so the bar fades in from transparent instead
            // of flashing fully opaque.
            llContainerBottomNavigation.setAlpha(0f);
            llContainerBottomNavigation.setVisibility(View.VISIBLE);
            llContainerBottomNavigation
                    .animate()
                    .alpha(1f)
                    .setDuration(250)
                    .setListener(null);
        }
    }

    @Override
    public void postResultsToVA(String errorTypeOrTimeout) {
        if (assistantBotFragment != null) {
            assistantBotFragment.refreshUI(errorTypeOrTimeout);
        }
    }

    @Override
    public void showLiveChat() {
        // The assistant is minimized first so only one overlay is showing. This is a no-op if the
        // assistant was never opened.
        minimizeHelpVA();
        if (getCurrentFragment() != null && getCurrentFragment().getView() != null) {
            getCurrentFragment().getView().setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
        }
        // If a chat was already initiated, the existing chat is shown again. chatAgentFragment may
        // be null here, so its refresh is guarded.
        if (AppSingleton.getInstance().isChatInitiated()) {
            maximizeLiveChat();
            if (chatAgentFragment != null)
                chatAgentFragment.refreshUI();
        } else {
            AppSingleton.getInstance().setChatMinimized(false);
            chatAgentFragment = ChatAgentFragment.newInstance();
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.fragmentContainerLiveChat, chatAgentFragment, "CHAT_AGENT_FRAGMENT");
            //commit this transaction
            transaction.commitAllowingStateLoss();
            maximizeLiveChat();
        }
    }

    @Override
    public void minimizeLiveChat() {
        setShortcutsIconVisibility(View.GONE);
        // While the assistant hosts a Genesys chat, the chat container is left as it is and only
        // the chat icon is shown. The "yes" tag marks that state so maximizeHelpVA can hide the
        // icon again.
        if (assistantBotFragment == null || !assistantBotFragment.isOnGenesysChat) {
            AppSingleton.getInstance().setChatMinimized(true);
            fragmentContainerLiveChat.setVisibility(View.GONE);
            // This line assumes showLiveChat has already created chatAgentFragment.
            chatAgentFragment.showResumeChatStrip();
            toolbar.setVisibility(View.VISIBLE);
            llContainerBottomNavigation.setVisibility(View.VISIBLE);
            setChatIconVisibility(View.VISIBLE);
            Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "liveChatMinimized", "", "nuance", "");
            rlRootView.setFitsSystemWindows(false);
            // The bottom bar is shown above and then hidden again for install-extender screens.
            if (getCurrentFragment() instanceof InstallExtenderBaseFragment) {
                llContainerBottomNavigation.setVisibility(View.GONE);
            }
            if (getCurrentFragment() != null) {
                getCurrentFragment().onBackStackResume();
            }
            if (getCurrentFragment() != null && getCurrentFragment().getView() != null) {
                getCurrentFragment().getView().setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
            }
        } else {
            // This guard ensures the icon is tagged and the audit tag is sent only once while the
            // icon stays visible.
            if (flChatIcon.getVisibility() != View.VISIBLE) {
                setChatIconVisibility(View.VISIBLE);
                flChatIcon.setTag("yes");
                Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "liveChatMinimized", "", "genesys", "");
            }
        }
    }

    @Override
    public void maximizeLiveChat() {
        AppSingleton.getInstance().setChatMinimized(false);
        fragmentContainerLiveChat.setVisibility(View.VISIBLE);
        hideResumeChatNewMessageReceived();
        llContainerBottomNavigation.setVisibility(View.GONE);
        toolbar.setVisibility(View.GONE);
        setChatIconVisibility(View.GONE);
        Utility.Companion.getInstance().setStatusBarGradient(this, toolbar);
        showStatusBar();
        rlRootView.setFitsSystemWindows(true);
        statusBarOverlay.setVisibility(View.GONE);
    }

    /**
     * Unlike minimizeLiveChat, this does not show the chat icon or the resume strip.
     */
    @Override
    public void removeLiveChat() {
        hideResumeChatNewMessageReceived();
        fragmentContainerLiveChat.setVisibility(View.GONE);
        AppSingleton.getInstance().setChatMinimized(true);
        llContainerBottomNavigation.setVisibility(View.VISIBLE);
        toolbar.setVisibility(View.VISIBLE);
        rlRootView.setFitsSystemWindows(false);
        if (getCurrentFragment() != null) {
            getCurrentFragment().onBackStackResume();
        }
        if (getCurrentFragment() != null && getCurrentFragment().getView() != null) {
            getCurrentFragment().getView().setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        }
    }

    @Override
    public void onAppRefreshDevicesAPIPreExecute() {
        if (getCurrentFragment() instanceof NetworkFragment) {
            ((NetworkFragment) getCurrentFragment()).refreshUserInterface(AppSingleton.getInstance().getLastStateApiStatus());
        }
    }

    @Override
    public void onAppRefreshDevicesAPIPostExecute(Integer globalStatus) {
        // Notifications are fetched only when this BAN supports the notification center.
        if (Utility.Companion.getInstance().isFeatureSupportedOnThisBan("notificationCenter")) {
            fetchNotifications();
            if (isSecurityNotificationDisabled()) {
                scheduleNotificationsRefresh();
            }
        }
        // Scan polling is registered whatever the refresh status was.
        registerDeviceForDeviceSecurityScanPolling();

        // The outage check runs only when the status is 200, the hybrid service is on, a device
        // matching the CTN exists, and the per-serial "hybrid" preference is "hybrid_on" or
        // "seen".
        if (globalStatus == 200 && App.getHybrid().isServiceEnabled() && (AppSingleton.getInstance().getAppRefreshDevicesInfo() != null && AppSingleton.getInstance().getAppRefreshDevicesInfo().getMobile() != null && AppSingleton.getInstance().getNetworkService() != null && AppSingleton.getInstance().getNetworkService().getCTN() != null && Utility.Companion.getInstance().getDeviceWithCTN(AppSingleton.getInstance().getAppRefreshDevicesInfo().getMobile(), AppSingleton.getInstance().getNetworkService().getCTN()) != null) && getResources() != null && ("hybrid_on".equalsIgnoreCase(Utility.Companion.getInstance().readPreferences("hybrid"+mSerial, MainActivity.this)) || "seen".equalsIgnoreCase(Utility.Companion.getInstance().readPreferences("hybrid"+mSerial, MainActivity.this)))) {
            // Only a suspended account on that device gets the snackbar with the customer support
            // call-to-action.
            if ("Suspended".equalsIgnoreCase(Utility.Companion.getInstance().getDeviceWithCTN(AppSingleton.getInstance().getAppRefreshDevicesInfo().getMobile(), AppSingleton.getInstance().getNetworkService().getCTN()).getStatus())) {
                Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "rgHybrid_outage_toast_accSuspended_view", "", "", "");
                SnackBarInfo info = new SnackBarInfo.Builder()
                        .setIconResId(R.drawable.vector_circle_exclamation_lghtred)
                        .setDeviceName(getString(R.string.header_6604))
                        .setAnimation(null)
                        .setView(findViewById(R.id.rlRootView))
                        .setDelayTime(-2)
                        .setOnCtaClickListener(view -> {
                            callCustomerSupport();
                            try {
                                // requireNonNull turns a missing current snackbar into a
                                // NullPointerException, which is swallowed. The support call has
                                // already started at that point.
                                Objects.requireNonNull(CustomSnackBarSingleton.getInstance().getCurrent()).dismiss();
                            } catch (NullPointerException ignored) {
                            }
                        })
                        .setCtaText(getString(R.string.cta_218))
                        .build();

                CustomSnackBarSingleton.getInstance().showSnackBar(info);
            }
        }
    }

    /**
     * Starts scan status polling for every refreshed device whose security status
     * matches the pending-scan status string.
     */
    private void registerDeviceForDeviceSecurityScanPolling() {
        if (AppSingleton.getInstance().getAppRefreshDevicesInfo() != null &&
                AppSingleton.getInstance().getAppRefreshDevicesInfo().getDevices() != null &&
                !AppSingleton.getInstance().getAppRefreshDevicesInfo().getDevices().isEmpty()) {
            for (int index = 0; index < AppSingleton.getInstance().getAppRefreshDevicesInfo().getDevices().size(); index++) {
                if (AppSingleton.getInstance().getAppRefreshDevicesInfo().getDevices().get(index) != null && AppSingleton.getInstance().getAppRefreshDevicesInfo().getDevices().get(index).getSecurityStatus() != null
                        && AppSingleton.getInstance().getAppRefreshDevicesInfo().getDevices().get(index).getSecurityStatus().equalsIgnoreCase(getString(R.string.message_4110))) {
                    startPollingForDevice(AppSingleton.getInstance().getAppRefreshDevicesInfo().getDevices().get(index).getDisplayName(),
                            AppSingleton.getInstance().getAppRefreshDevicesInfo().getDevices().get(index).getMacId(), getString(R.string.message_3719), getString(R.string.message_3719));
                }
            }
        }
    }

    @Override
    public void switchAccountForDifferentBan() {
        // recreate() rebuilds the activity, but these singleton flags survive it, so they are
        // cleared first.
        AnimationUtility.INSTANCE.setSwipeDownLoadingInProgress(false);
        AnimationUtility.INSTANCE.setNetworkTabSwipeDownLoadingInProgress(false);
        // below variable has to be reset when user switch the BAN
        AppSingleton.getInstance().setOutageModalShownOnSameSession(false);
        DataUsageUtility.Companion.getInstance().resetDataUsageRangeSelection();
        recreate();
    }

    @Override
    public void refreshUserInterface(Integer globalRefresh_apiStatus) {
        BaseFragment currentFragment = getCurrentFragment();
        if (currentFragment instanceof IRefreshScreen) {
            // An IllegalStateException from the fragment's refresh is ignored, so a refresh never
            // takes down the activity.
            try {
                ((IRefreshScreen) currentFragment).refreshUserInterface(globalRefresh_apiStatus);
            } catch (IllegalStateException ignored) {
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // result code 43 reports a completed reboot, 44 a failed one
        if (resultCode == AppConstants.REBOOT_RESULT_SUCCESS) {
            // When the assistant is open, the reboot result goes to it as "good" or "failed".
            // Otherwise the current screen handles it.
            if (!AppSingleton.getInstance().isAssistantMinimized()) {
                maximizeHelpVA("good");
            } else if (getCurrentFragment() instanceof InfoAndSingleCTACardFragment) {
                ((InfoAndSingleCTACardFragment) getCurrentFragment()).onRebootActivityComplete(true);
            } else if (getCurrentFragment() instanceof NetworkFragment) {
                ((NetworkFragment) getCurrentFragment()).refreshUserInterface(resultCode);
            }
            // Extender polling follows a completed reboot only when the flop task reports
            // extenders still restarting.
            if (AppSingleton.getInstance().appRefreshFlopAsyncTask != null &&
                    AppSingleton.getInstance().appRefreshFlopAsyncTask.getmWifiHardware() != null &&
                    AppSingleton.getInstance().appRefreshFlopAsyncTask.getmWifiHardware().getRestartingExtenders()) {
                pollExtenders();
            }
        } else if (resultCode == AppConstants.REBOOT_RESULT_FAILURE) {
            // On a failed reboot, NetworkFragment is not notified.
            if (!AppSingleton.getInstance().isAssistantMinimized()) {
                maximizeHelpVA("failed");
            } else if (getCurrentFragment() instanceof InfoAndSingleCTACardFragment) {
                ((InfoAndSingleCTACardFragment) getCurrentFragment()).onRebootActivityComplete(false);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case REQUEST_CODE_NOTIFICATIONS:
                Timber.tag(TAG).d("REQUEST_CODE_LOCATION_PERMISSIONS for NOTIFICATIONS");

                PushNotificationsRegistrationPojo getDomainConfigPojo = new PushNotificationsRegistrationPojo();
                PushNotificationRegistrationAsyncTask pushNotificationRegistrationAsyncTask = new PushNotificationRegistrationAsyncTask();

                getDomainConfigPojo.setDeviceId(Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID));
                getDomainConfigPojo.setDeviceToken(AppSingleton.getInstance().getFirebaseRegistrationToken());
                if(rgInfo() != null){
                    getDomainConfigPojo.setBan(rgInfo().getBan());
                    getDomainConfigPojo.setRgSerial(rgInfo().getSerialNum());

                    // Registration is sent only when there is rgInfo. With no rgInfo the grant
                    // result is ignored and only the popup flag and tooltips below are handled.
                    if (ArrayUtils.isNotEmpty(grantResults) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {

                        Utility.Companion.getInstance()
                                .writePreferences("push_notifications_viewed", "yes", App.getAppContext());
                        Utility.Companion.getInstance()
                                .writePreferences("push_notifications_added:" + rgInfo().getBan(), "yes", App.getAppContext());

                        Utility.Companion.getInstance()
                                .sendAuditTags(App.getAppContext(), "pushNotificationOptInAllow", "", "", "");

                        Set<String> pushNotificationsBanConfigs;
                        pushNotificationsBanConfigs = Utility.Companion.getInstance()
                                .readPreferencesArray("push_notifications_ban_list", App.getAppContext());
                        // The "value" entry is dropped before matching, so it is never treated as
                        // a ban entry or written back.
                        pushNotificationsBanConfigs.remove("value");
                        ArrayList<String> pushNotificationsBanConfigsStrings = new ArrayList<>();
                        boolean categoriesFound = false;
                        // Entries have the form "<ban>_<categories>" (see the add below), so the
                        // part before the first "_" is compared with the current ban. For example,
                        // "123_PNC1&PNC2&PNC3&PNC4" matches ban "123".
                        for(String banConfigString:pushNotificationsBanConfigs){
                            if(banConfigString.split("_")[0].equals(rgInfo().getBan())){
                                // Removing from the set inside a for-each is only tolerated
                                // because the loop breaks right after. Iterating further would
                                // fail on the modified set.
                                pushNotificationsBanConfigs.remove(banConfigString);
                                // Whether or not an entry was found, the request carries every
                                // category id from the domain config. If the domain config or its
                                // category list is null, categoryIds is never set.
                                if (AppSingleton.getInstance().getDomainConfigPojo() != null
                                        && null != AppSingleton.getInstance().getDomainConfigPojo().getPushNotificationCategories()) {
                                    for(PushNotificationsCategoriesPojo p: AppSingleton.getInstance().getDomainConfigPojo().getPushNotificationCategories()){
                                        pushNotificationsBanConfigsStrings.add(p.getId());
                                    }
                                    getDomainConfigPojo.setCategoryIds(pushNotificationsBanConfigsStrings);
                                }
                                categoriesFound = true;
                                break;
                            }
                        }
                        // Same category fill as above, for a ban with no stored entry yet.
                        if(!categoriesFound){
                            if (AppSingleton.getInstance().getDomainConfigPojo() != null
                                    && null != AppSingleton.getInstance().getDomainConfigPojo().getPushNotificationCategories()) {
                                for(PushNotificationsCategoriesPojo p: AppSingleton.getInstance().getDomainConfigPojo().getPushNotificationCategories()){
                                    pushNotificationsBanConfigsStrings.add(p.getId());
                                }
                                getDomainConfigPojo.setCategoryIds(pushNotificationsBanConfigsStrings);
                            }
                        }

                        getDomainConfigPojo.setEnable(true);
                        // The registration task starts before the ban list is written back. Its
                        // outcome does not affect the stored entry.
                        new ExecutorTask().executeOnExecutor(pushNotificationRegistrationAsyncTask,getDomainConfigPojo);

                        // Any earlier entry for this ban was removed above, so the set keeps one
                        // entry per ban with the fixed category string.
                        pushNotificationsBanConfigs.add(rgInfo().getBan()+"_PNC1&PNC2&PNC3&PNC4");
                        Utility.Companion.getInstance()
                                .writePreferencesArray("push_notifications_ban_list", pushNotificationsBanConfigs, App.getAppContext());

                    } else {

                        // Denial still counts as viewed, so the prompt is marked as handled either
                        // way. No per-ban "added" flag is written here.
                        Utility.Companion.getInstance()
                                .writePreferences("push_notifications_viewed", "yes", App.getAppContext());
                        Utility.Companion.getInstance()
                                .sendAuditTags(App.getAppContext(), "pushNotificationOptInDontAllow", "", "", "");

                        // Sends an explicit disable for this device and ban rather than skipping
                        // registration.
                        getDomainConfigPojo.setEnable(false);
                        new ExecutorTask().executeOnExecutor(pushNotificationRegistrationAsyncTask, getDomainConfigPojo);

                        Set<String> pushNotificationsBanConfigs;
                        pushNotificationsBanConfigs = Utility.Companion.getInstance()
                                .readPreferencesArray("push_notifications_ban_list", App.getAppContext());
                        // An explicit Iterator allows removal while looping. Only the first
                        // matching entry is removed.
                        for(Iterator<String> iter = pushNotificationsBanConfigs.iterator();iter.hasNext();){
                            String banConfigString = iter.next();
                            // Matches when the ban is contained in the entry's prefix, not when it
                            // is equal. Ban "12" would also match "123_PNC1&PNC2&PNC3&PNC4".
                            if(banConfigString.split("_")[0].contains(rgInfo().getBan())){
                                iter.remove();
                                break;
                            }
                        }
                        Utility.Companion.getInstance()
                                .writePreferencesArray("push_notifications_ban_list", pushNotificationsBanConfigs, App.getAppContext());
                    }
                }
                // Runs whatever the result and whether rgInfo exists, so the bottom navigation
                // tooltips are not held back by the notification prompt.
                isAnyPopupShown = false;
                showBottomNavTooltipsIfNotShown();
                break;
            // Storage result for the AR screenshot. On grant, the screenshot is retried only if
            // the standalone AR fragment is attached under its tag.
            case 997:
                Timber.tag(TAG).d("REQUEST_CODE_WRITE_STORAGE_PERMISSIONS for AR");
                if (ArrayUtils.isNotEmpty(grantResults) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                    Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "arStoragePermissionAcceptNative", "", "", "");
                    ARWifiCoverageFragment mARWifiCoverageFragment = (ARWifiCoverageFragment) getSupportFragmentManager()
                            .findFragmentByTag("FRAGMENT_TAG_WIFI_COVERAGE_AR_STANDALONE");
                    if (mARWifiCoverageFragment != null)
                        mARWifiCoverageFragment.takeScreenshot();
                } else {
                    Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "arStoragePermissionDenyNative", "", "", "");
                    // On denial the custom dialog is shown. It decides between asking again and
                    // sending the user to Settings.
                    storagePermissionJustificationDialog();
                }
                break;
            // Location result for AR. The handler is told the outcome first, then a denial also
            // shows the justification dialog.
            case REQUEST_CODE_LOCATION_PERMISSIONS:
                Timber.tag(TAG).d("REQUEST_CODE_LOCATION_PERMISSIONS for AR");
                getCurrentFragment();
                if (ArrayUtils.isNotEmpty(grantResults) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                    AppSingleton.getInstance().getLocationPermissionHandler().permissionStatusUpdate(
                            LocationPermissionHandler.PermissionStatus.PERMISSION_GRANTED);
                } else {
                    AppSingleton.getInstance().getLocationPermissionHandler().permissionStatusUpdate(
                            LocationPermissionHandler.PermissionStatus.PERMISSION_DENIED);
                    locationPermissionJustificationDialog();
                }
                break;
            // Camera result. The current fragment decides which feature continues: the two QR scan
            // screens relaunch their scanner, and anything else is treated as the AR flow started
            // from the wifi coverage card.
            case AppConstants.REQUEST_CODE_CAMERA_PERMISSIONS:
                Timber.tag(TAG).d("REQUEST_CODE_CAMERA_PERMISSIONS_NATIVE");
                BaseFragment cameraPermissionsFragment = getCurrentFragment();
                if (ArrayUtils.isNotEmpty(grantResults) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                    if (cameraPermissionsFragment instanceof RGSelfInstallQRCodeScanFragment) {
                        ((RGSelfInstallQRCodeScanFragment) cameraPermissionsFragment).launchQRCodeScanner();
                    } else if (cameraPermissionsFragment instanceof InstallExtenderQRScanFragment) {
                        ((InstallExtenderQRScanFragment) cameraPermissionsFragment).launchQRCodeScanner();
                    } else {
                        Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "arCameraPermissionAcceptNative", "", "", "");
                        WifiCoverageCardFragment mWifiCoverageCardFragment = (WifiCoverageCardFragment) getSupportFragmentManager()
                                .findFragmentByTag("FRAGMENT_TAG_FOR_YOU_WIFI_COVERAGE");
                        if (mWifiCoverageCardFragment != null)
                            mWifiCoverageCardFragment.redirectToARFragment();
                    }
                } else {
                    // The feature passed in chooses the dialog text. Only the AR path sends the AR
                    // audit tag.
                    if (cameraPermissionsFragment instanceof RGSelfInstallQRCodeScanFragment) {
                        cameraPermissionJustificationDialog(FeatureRequestingPermissionEnum.RG_INSTALL);
                    } else if (cameraPermissionsFragment instanceof InstallExtenderQRScanFragment) {
                        cameraPermissionJustificationDialog(FeatureRequestingPermissionEnum.INSTALL_EXTENDER);
                    } else {
                        Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "arCameraPermissionDenyNative", "", "", "");
                        cameraPermissionJustificationDialog(FeatureRequestingPermissionEnum.AUGMENTED_REALITY);
                    }
                }
                break;
        }
    }

    /**
     * Helper method redirect users to device's Settings.
     */
    private void navigateToOSSettings() {
        // Opens this app's own details page in system Settings, the only place the user can still
        // grant a permission once the system prompt no longer appears.
        Intent mIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        mIntent.setData(uri);
        startActivity(mIntent);
    }
    /**
     * Shows the dialog that justifies the camera permission.
     * Displays the appropriate text for below scenarios
     * 1. The permission can still be requested, so the system permission screen follows.
     * 2. User has permanently denied the permission and is being asked to navigate to system
     * settings for the same.
     */
    public void cameraPermissionJustificationDialog(final FeatureRequestingPermissionEnum requestedBy) {
        // Nothing is shown without App.activity or while permissionsDialog is showing, so two
        // permission dialogs never stack.
        if (App.activity != null) {
            if ((permissionsDialog == null) || !permissionsDialog.isShowing()) {
                // False after the user chose "don't ask again" (and also before any request). In
                // that case the system prompt will not appear, so the dialog offers Settings
                // instead.
                final boolean canRequestPermission = ActivityCompat.shouldShowRequestPermissionRationale(MainActivity.this,
                        Manifest.permission.CAMERA);
                // AR gets its own message. The RG_INSTALL and INSTALL_EXTENDER features share one
                // text.
                String dialogMessage = FeatureRequestingPermissionEnum.AUGMENTED_REALITY == requestedBy
                        ? getString(R.string.message_3213) : getString(R.string.message_223);
                String negativeBtnText = getString(R.string.cta_214);
                String positiveBtnText = getString(R.string.cta_213);
                //Permission screen will not appear, so need to display the app settings screen
                if (!canRequestPermission) {
                    dialogMessage = getString(R.string.dialog_permission_denied_camera_message);
                    negativeBtnText = getString(R.string.dialog_permission_denied_btn_cancel);
                    positiveBtnText = getString(R.string.dialog_permission_denied_btn_settings);
                }
                DialogSingleton.getInstance()
                        .showTwoButtonDialog(MainActivity.this,
                                getString(R.string.header_228),
                                dialogMessage, positiveBtnText, negativeBtnText, false,
                                new OnDialogInteractionListener() {
                                    @Override
                                    public void onPositiveButtonClicked(Dialog dialog) {
                                        dialog.dismiss();
                                        if (FeatureRequestingPermissionEnum.AUGMENTED_REALITY == requestedBy) {
                                            Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "arCameraPermissionAcceptCustom", "", "", "");
                                        }
                                        if (canRequestPermission) {
                                            // Uses the same request code 999 as the first request,
                                            // so the result goes back through
                                            // onRequestPermissionsResult and the same fragment
                                            // dispatch.
                                            requestPermissions(new String[]{Manifest.permission.CAMERA},
                                                    AppConstants.REQUEST_CODE_CAMERA_PERMISSIONS);
                                        } else {
                                            //Navigate the user to Settings screen to enable the permission
                                            navigateToOSSettings();
                                        }
                                    }

                                    @Override
                                    public void onNegativeButtonClicked(Dialog dialog) {
                                        dialog.dismiss();
                                        if (FeatureRequestingPermissionEnum.AUGMENTED_REALITY == requestedBy) {
                                            Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "arCameraPermissionDenyCustom", "", "", "");
                                        }
                                    }
                                });
            }
        }
    }

    public void locationPermissionJustificationDialog() {
        if (App.activity != null) {
            if ((permissionsDialog == null) || !permissionsDialog.isShowing()) {
                // Same two-mode dialog as the camera one, for fine location.
                final boolean canRequestPermission = ActivityCompat.shouldShowRequestPermissionRationale(MainActivity.this,
                        Manifest.permission.ACCESS_FINE_LOCATION);
                String dialogMessage = getString(R.string.ar_location_permission_description);
                String negativeBtnText = getString(R.string.generic_nothanks_caps);
                String positiveBtnText = getString(R.string.generic_allow_caps);
                //Permission screen will not appear, so need to display the app settings screen
                if (!canRequestPermission) {
                    dialogMessage = getString(R.string.dialog_permission_denied_location_message);
                    negativeBtnText = getString(R.string.dialog_permission_denied_btn_cancel);
                    positiveBtnText = getString(R.string.dialog_permission_denied_btn_settings);
                }

                getCurrentFragment();
                DialogSingleton.getInstance()
                        .showTwoButtonDialog(MainActivity.this, getString(R.string.ar_location_permission_header),
                                dialogMessage, positiveBtnText, negativeBtnText, false,
                                new OnDialogInteractionListener() {
                                    @Override
                                    public void onPositiveButtonClicked(Dialog dialog) {
                                        dialog.dismiss();
                                        // The handler is told about the custom choice before any
                                        // system request. A later system result in case 998 then
                                        // sends a second update.
                                        AppSingleton.getInstance().getLocationPermissionHandler().permissionStatusUpdate(
                                                LocationPermissionHandler.PermissionStatus.PERMISSION_GRANTED_CUSTOM);
                                        if (canRequestPermission) {
                                            // Request code 998 routes the result to the AR
                                            // location case.
                                            requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                                                    REQUEST_CODE_LOCATION_PERMISSIONS);
                                        } else {
                                            //Navigate the user to Settings screen to enable the permission
                                            navigateToOSSettings();
                                        }
                                    }

                                    @Override
                                    public void onNegativeButtonClicked(Dialog dialog) {
                                        dialog.dismiss();
                                        AppSingleton.getInstance().getLocationPermissionHandler().permissionStatusUpdate(
                                                LocationPermissionHandler.PermissionStatus.PERMISSION_DENIED_CUSTOM);
                                    }
                                });

            }
        }
    }

    public void storagePermissionJustificationDialog() {
        // Unlike the camera and location dialogs, this one does not check App.activity first.
        if ((permissionsDialog == null) || !permissionsDialog.isShowing()) {
            final boolean canRequestPermission = ActivityCompat.shouldShowRequestPermissionRationale(MainActivity.this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE);
            String dialogMessage = getString(R.string.ar_storage_permission_description);
            String negativeBtnText = getString(R.string.generic_nothanks_caps);
            String positiveBtnText = getString(R.string.generic_allow_caps);
            //Permission screen will not appear, so need to display the app settings screen
            if (!canRequestPermission) {
                dialogMessage = getString(R.string.dialog_permission_denied_storage_message);
                negativeBtnText = getString(R.string.dialog_permission_denied_btn_cancel);
                positiveBtnText = getString(R.string.dialog_permission_denied_btn_settings);
            }
            DialogSingleton.getInstance()
                    .showTwoButtonDialog(MainActivity.this, getString(R.string.ar_storage_permission_header),
                            dialogMessage, positiveBtnText, negativeBtnText, false,
                            new OnDialogInteractionListener() {
                                @Override
                                public void onPositiveButtonClicked(Dialog dialog) {
                                    dialog.dismiss();
                                    Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "arStoragePermissionAcceptCustom", "", "", "");
                                    if (canRequestPermission) {
                                        // Request code 997 routes the result to the AR storage
                                        // case, which retries the screenshot on grant.
                                        requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                                997);
                                    } else {
                                        //Navigate the user to Settings screen to enable the permission
                                        navigateToOSSettings();
                                    }
                                }

                                @Override
                                public void onNegativeButtonClicked(Dialog dialog) {
                                    dialog.dismiss();
                                    Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "arStoragePermissionDenyCustom", "", "", "");
                                }
                            });
        }
    }

    /**
     * Requests location permission if it is not already granted and checks
     * that a location provider is enabled.
     *
     * @return True if permission is granted and a provider is enabled, or on API levels below 23.
     */
    @Override
    public boolean requestLocationPermissions() {

        // Below API 23 (M) no permission or provider check is made and true is returned.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ActivityCompat.checkSelfPermission(MainActivity.this,
                    Manifest.permission.ACCESS_FINE_LOCATION)
                    !=
                    PackageManager
                            .PERMISSION_GRANTED) {
                // Returns false while the request is pending. The caller learns the outcome
                // through case 998 and the location handler, not from this return value.
                ActivityCompat.requestPermissions(MainActivity.this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                        REQUEST_CODE_LOCATION_PERMISSIONS);
                return false;
            } else {

                LocationManager lm = (LocationManager)getSystemService(Context.LOCATION_SERVICE);

                boolean gps_enabled;
                boolean network_enabled;

                // Any failure reading provider state counts as location unavailable.
                try {
                    gps_enabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
                    network_enabled = lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
                } catch(Exception ex) {
                    return false;
                }

                // One enabled provider, GPS or network, is enough. With neither, the user is asked
                // to turn location on and false is returned.
                if(!gps_enabled && !network_enabled) {
                    Utility.Companion.getInstance().showEnableLocationAlertDialog(MainActivity.this);
                    return false;
                }

                return true;
            }
        } else {
            return true;
        }
    }

    /**
     * Requests camera permission if it is not already granted.
     *
     * @return True if permission is granted.
     */
    @Override
    public boolean requestCameraPermissions(final FeatureRequestingPermissionEnum requestedBy) {
        // Returns true only when the camera is already granted. Every other path returns false,
        // and the feature resumes from case 999 or from the dialog's buttons.
        if (ActivityCompat.checkSelfPermission(MainActivity.this,
                Manifest.permission.CAMERA)
                !=
                PackageManager.PERMISSION_GRANTED) {

            // A true rationale means the user denied before. The custom dialog is shown before the
            // system prompt, and this is recorded as a native AR denial for every feature.
            if (ActivityCompat.shouldShowRequestPermissionRationale(MainActivity.this, Manifest.permission.CAMERA))
            {
                Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "arCameraPermissionDenyNative", "", "", "");
                cameraPermissionJustificationDialog(requestedBy);
            } else {
                // Goes straight to the system prompt on a first request. It also does so after
                // "don't ask again", where the system answers with a denial that leads to the
                // Settings variant of the dialog.
                ActivityCompat.requestPermissions(MainActivity.this, new String[]{Manifest.permission.CAMERA},
                        AppConstants.REQUEST_CODE_CAMERA_PERMISSIONS);
            }
            return false;
        } else {
            return true;
        }
    }

    /**
     * Requests Storage permission if it is not already granted.
     *
     * @return True if permission is granted.
     */
    @Override
    public boolean requestStoragePermissions() {
        // Same flow as the camera request, with request code 997 and no audit tag before the
        // dialog.
        if (ActivityCompat.checkSelfPermission(MainActivity.this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(MainActivity.this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                storagePermissionJustificationDialog();
            } else {
                ActivityCompat.requestPermissions(MainActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        997);
            }
            return false;
        } else {
            return true;
        }
    }


    /**
     * Either blocks setup with the extender limit dialog or pops any old setup screen and opens
     * extender setup.
     */
    @Override
    public void checkRRorContinueExtenderSetup(boolean callMinimize, boolean isMesh, String additionalInfoMessage, String setupMode) {
        // Five or more online extenders show the limit dialog instead of setup. With 4 online,
        // setup continues.
        if (Utility.Companion.getInstance().getOnlineExtendersCount() >= 5) {
            LayoutInflater layoutInflater = getLayoutInflater();
            View extenderLimitView = layoutInflater.inflate(com.att.shm.R.layout.dialog_extender_limit, null);
            AlertDialog alertDialog = new AlertDialog.Builder(MainActivity.this).create();
            TextView millisTextView = extenderLimitView.findViewById(com.att.shm.R.id.tvContent);
            millisTextView.setText(com.att.shm.R.string.fragment_install_extender_max_limit_desc);
            ButtonComponent extenderPositiveCTA = extenderLimitView.findViewById(com.att.shm.R.id.btnDialogPositive);
            extenderPositiveCTA.setText(com.att.shm.R.string.generic_gotit);

            extenderPositiveCTA.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    alertDialog.dismiss();
                }
            });
            alertDialog.setView(extenderLimitView, 0, 0, 0, 0);
            // Neither back nor an outside touch closes the dialog; only the Got it button does.
            alertDialog.setCancelable(false);
            alertDialog.setCanceledOnTouchOutside(false);
            alertDialog.show();

            if (AppSingleton.getInstance().isAccessibilityEnabled(MainActivity.this)) {
                // Moves accessibility focus to the dialog text on the first tick
                new CountDownTimer(600L, 300L) {

                    TextView dialog = extenderLimitView.findViewById(com.att.shm.R.id.tvContent);
                    private int tickCount = 0;


                    @Override
                    public void onTick(long millisUntilFinished) {
                        // With a 600 ms span and a 300 ms interval, only the first tick acts.
                        // Later ticks just count.
                        ++tickCount;
                        if (tickCount == 1) {
                            if (dialog != null) {
                                dialog.setFocusable(true);
                                dialog.setFocusableInTouchMode(true);
                                dialog.setContentDescription(getString(com.att.shm.R.string.activity_label_blank_for_cato));
                                dialog.performAccessibilityAction(AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS, null);
                            }
                        }
                    }

                    @Override
                    public void onFinish() {
                        // When the timer ends, the real limit text replaces the blank description
                        // set on the first tick.
                        dialog.setContentDescription(getString(com.att.shm.R.string.fragment_install_extender_max_limit_desc));
                    }
                }.start();
            }
        } else {

            ArrayList<String> notificationsToavoid = new ArrayList<>();
            notificationsToavoid.add("SHM_24_DISABLE");
            notificationsToavoid.add("SHM_5_DISABLE");
            notificationsToavoid.add("SHM_SPLIT_MAIN_SSID");
            notificationsToavoid.add("SHM_SPLIT_GUEST_SSID");

            // The redirect flag is set only when a network-notification dialog was shown.
            // Otherwise setup proceeds directly.
            if (showNetworkNotificationsDialog(AppSingleton.getInstance().getForYouCardsAPIPojo().getForYouCardInfoArrayList(), notificationsToavoid))
                AppSingleton.getInstance().setInstallFlowRedirectFlag(true);
            else {
                if (callMinimize) {
                    minimizeHelpVA();
                }
                FragmentManager fm = getSupportFragmentManager();
                if (fm != null) {
                    // Popping inclusively removes any earlier extender setup entry before
                    // navigating, so no older copy is left underneath.
                    fm.popBackStackImmediate("EXTENDER_SETUP_FRAGMENT", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                }
                navigateTo(1, "EXTENDER_SETUP_FRAGMENT", null, null);
            }
        }
    }

    @Override
    public boolean showNetworkNotificationsDialog(ArrayList<ForYouCardInfo> forYouCardsArrayList, ArrayList<String> ssidKeys) {
        // This always clears the redirect flag and returns false, so
        // checkRRorContinueExtenderSetup always proceeds to extender setup when below the limit.
        AppSingleton.getInstance().setInstallFlowRedirectFlag(false);

        return false;
    }


    public void setChatIconAndDescription(Drawable chatIcon, String contentDescription) {
        ivChatAvailability.setImageDrawable(chatIcon);
        ivChatAvailability.setContentDescription(contentDescription);
        // This becomes the base description that is restored whenever the unread bubble is hidden.
        resumeChatButtonContentDescription = contentDescription;
        hideResumeChatNewMessageReceived();
    }


    @Override
    public void setChatIconEnable(boolean isEnable) {
        ivChatAvailability.setEnabled(isEnable);
    }


    public void setChatIconVisibility(int visibility) {
        if (visibility == View.VISIBLE) {
            // Showing the chat icon always hides the shortcuts container and button, so this call
            // never leaves both visible.
            rlFloatingIconContainer.setVisibility(View.GONE);
            fabShortcutsFloatingIcon.setVisibility(View.GONE);
        }
        flChatIcon.setVisibility(visibility);

        if (visibility == View.VISIBLE) {
            // A null tag on the chat frame plays the build-in animation once, with a repeat count
            // of 0. A set tag leaves the current animation alone.
            if (flChatIcon.getTag() == null) {
                ivChatAvailability.cancelAnimation();
                ivChatAvailability.setRepeatCount(0);
                ivChatAvailability.setMinAndMaxFrame("build_in", "build_out", true);
                ivChatAvailability.playAnimation();
            }
        }
    }

    public void setShortcutsIconVisibility(int visibility) {

        if (Utility.Companion.getInstance().isShortcutsDataReady()) {
            // Shortcuts show only when their data is ready, no chat has started, and the assistant
            // fragment is absent or not on a Genesys chat. Every other case hides both views.
            if (visibility == View.VISIBLE && !AppSingleton.getInstance().isChatInitiated() && (assistantBotFragment == null || (assistantBotFragment != null && !assistantBotFragment.isOnGenesysChat))) {
                rlFloatingIconContainer.setVisibility(visibility);
                fabShortcutsFloatingIcon.setVisibility(visibility);
                // The tooltip appears only while the preference reads "value", in any case.
                // Writing "yes" afterwards makes later calls skip it.
                if (StringUtils.equalsIgnoreCase("value", Utility.Companion.getInstance().readPreferences("coaching_tool_tip3_shown", App.getAppContext()))) {
                    displayCoachingToolTip(Utility.Companion.getInstance().getDrawableWrapper(App.getAppContext(), com.att.shm.R.drawable.vector_shortcuts_touch_24), getString(com.att.shm.R.string.header_5996), getString(com.att.shm.R.string.message_5993), "", false, false, true, false, Gravity.BOTTOM, 350);
                    Utility.Companion.getInstance().writePreferences("coaching_tool_tip3_shown", "yes", App.getAppContext());
                }
            } else {
                rlFloatingIconContainer.setVisibility(View.GONE);
                fabShortcutsFloatingIcon.setVisibility(View.GONE);
            }
        } else {
            rlFloatingIconContainer.setVisibility(View.GONE);
            fabShortcutsFloatingIcon.setVisibility(View.GONE);
        }
    }

    @Override
    public void hideResumeChatNewMessageReceived() {
        // Clearing the text resets the unread count to 0 for showResumeChatNewMessageReceived.
        tvResumeChatBubbleText.setText("");
        tvResumeChatBubbleText.setVisibility(View.INVISIBLE);
        lavNumber.setVisibility(View.INVISIBLE);
        ivChatAvailability.setContentDescription(resumeChatButtonContentDescription);
    }

    @Override
    public void showResumeChatNewMessageReceived() {
        int count;
        try {
            // The bubble text doubles as the unread counter. Empty or non-numeric text parses as
            // 0, so the next message after hideResumeChatNewMessageReceived plays the
            // first-message animation and shows "1".
            count = Integer.valueOf(tvResumeChatBubbleText.getText().toString());
        } catch (NumberFormatException nfe) {
            count = 0;

        }
        if (count == 0) {
            ivChatAvailability.cancelAnimation();
            ivChatAvailability.setRepeatCount(ValueAnimator.INFINITE);
            ivChatAvailability.setMinAndMaxFrame("loop_in", "loop_out", true);
            ivChatAvailability.playAnimation();
            lavNumber.setVisibility(View.VISIBLE);
            lavNumber.setMinAndMaxFrame("first_message_in", "first_message_out", true);
            lavNumber.playAnimation();
        } else {
            lavNumber.setVisibility(View.VISIBLE);
            lavNumber.setMinAndMaxFrame("message_in", "message_out", true);
            lavNumber.playAnimation();
        }

        Vibrator v = (Vibrator) App.activity.getSystemService(VIBRATOR_SERVICE);
        // Vibration is skipped when the system returns no vibrator service.
        if (v != null) v.vibrate(100);
        // For example, text "2" gives a count of 2. The bubble then shows "3", and the description
        // ends with "3" followed by the new-message string.
        count++;
        tvResumeChatBubbleText.setText(String.valueOf(count));
        tvResumeChatBubbleText.setVisibility(View.VISIBLE);
        String newMessageReceived = tvResumeChatBubbleText.getText().toString() + getString(com.att.shm.R.string.description_help_chat_new_message);
        ivChatAvailability.setContentDescription(resumeChatButtonContentDescription + " " + newMessageReceived);
    }


    /**
     * Handles the app refresh status result and starts the follow-up calls.
     */
    private void postAppRefreshStatusCall(AppRefreshStatusInfo appRefreshStatusResponsePojo) {
        Timber.tag(TAG).d("postAppRefreshStatusCall()");

        try {
            // Audit tag failures are caught and ignored throughout, so reporting never stops the
            // refresh flow.
            Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "post_on_turn_completion", "", "", "");
        } catch (Exception e) {
        }
        AppSingleton.getInstance().setLastAppRefreshStatusCall(appRefreshStatusResponsePojo);
        if (BackendDataUtility.isAIAUser() && authInfo() != null &&
                !authInfo().isAIARgActivated() &&
                AppSingleton.getInstance().getLastAppRefreshStatusCall() != null &&
                AppSingleton.getInstance().getLastAppRefreshStatusCall().getStatusInfo() != null) {
            // AIA users whose RG is not activated have the saved status type forced to "OFFLINE"
            // right after it is stored.
            AppSingleton.getInstance().getLastAppRefreshStatusCall().getStatusInfo().setType("OFFLINE");
        }
        if (rgInfo() != null) {

            // A push for a different ban switches the account first
            if (getIntent().getExtras() != null && getIntent().hasExtra("delay_push") && getIntent().getExtras() != null && getIntent().getExtras().getString("ban") != null
                    && AppSingleton.getInstance().getNetworkService().getAuthResponseInfo() != null
                    && AppSingleton.getInstance().getNetworkService().getAuthResponseInfo().isMultiBanAccount()
                    && !getIntent().getExtras().getString("ban").equalsIgnoreCase(rgInfo().getBan())) {
                authInfo().setSelectedBan(getIntent().getExtras().getString("ban"));
                try {
                    // Removing the "ban" extra makes the ban check fail on any later run with this
                    // intent, so the switch happens once per push. A failure here is swallowed so
                    // the switch still runs.
                    getIntent().removeExtra("ban");
                } catch (Exception e) {
                }

                // The push navigation, message id and VA flow key are copied into fields before
                // switchAccountForDifferentBan runs. Each field keeps its previous value when its
                // extra is absent.
                if (getIntent().getExtras().getString("appNav") != null) {
                    push_intent_nav_string = getIntent().getExtras().getString("appNav");
                }
                if (getIntent().getExtras().getString("msgId") != null) {
                    push_intent_msgid_string = getIntent().getExtras().getString("msgId");
                }
                if (getIntent().getExtras() != null && getIntent().getExtras().getString("vaFlowKey") != null) {
                    push_intent_va_flow_key_string = getIntent().getExtras().getString("vaFlowKey");
                }
                switchAccountForDifferentBan();

                try {
                    Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "post_on_turn_completion_switch_ban", "", "", "");
                } catch (Exception e) {

                }

            } else {
                // The suspended-account snackbar requires the hybrid service to be enabled and the
                // per-serial preference "hybrid" + mSerial to read "hybrid_on" or "seen".
                if (authInfo() != null && authInfo().isItSuspendedAccount() && App.getHybrid().isServiceEnabled() && ("hybrid_on".equalsIgnoreCase(Utility.Companion.getInstance().readPreferences("hybrid" + mSerial, this)) || "seen".equalsIgnoreCase(Utility.Companion.getInstance().readPreferences("hybrid" + mSerial, this)))) {
                    if (getResources() != null) {
                        Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "rgHybrid_outage_toast_accSuspended_view", "", "", "");

                        SnackBarInfo snackBar = new SnackBarInfo.Builder()
                                .setIconResId(com.att.shm.R.drawable.vector_circle_exclamation_lghtred)
                                .setDeviceName(getString(com.att.shm.R.string.header_6604)).setAnimation(null)
                                .setView(findViewById(com.att.shm.R.id.rlRootView)).setDelayTime(-2)
                                .setOnCtaClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        callCustomerSupport();
                                        try {
                                            // requireNonNull throws NullPointerException when no
                                            // snackbar is current. It is caught so the click
                                            // handler ends quietly after the support call.
                                            Objects.requireNonNull(CustomSnackBarSingleton.getInstance().getCurrent()).dismiss();
                                        } catch (NullPointerException npe) {
                                        }
                                    }
                                }).setCtaText(getString(com.att.shm.R.string.cta_218))
                                .build();
                        CustomSnackBarSingleton.getInstance().showSnackBar(snackBar);
                    }

                }

                if (App.appServiceInfo != null && App.appServiceInfo.getValue() != null) {
                    showToastForHatCondition(App.appServiceInfo.getValue());
                }

                // A null status without a pre-install account only refreshes notifications and the
                // FLOP. The devices call and the location fetch run only in the other branch.
                if (appRefreshStatusResponsePojo == null &&
                        (authInfo() == null ||
                                !authInfo().isItPreInstallAccount())) {
                    if (Utility.Companion.getInstance().isFeatureSupportedOnThisBan("notificationCenter")) {
                        fetchNotifications();

                        if (isSecurityNotificationDisabled()) {
                            scheduleNotificationsRefresh();
                        }
                    }
                    // Bottom navigation group 0 is enabled once the status is handled; the other
                    // branch does the same.
                    nBottomNavigationView.getMenu().setGroupEnabled(0, true);
                    AppSingleton.getInstance().appRefreshFlopAsyncTask = new GetAppRefreshFlopAsyncTask(this);
                    // The task is kept in the singleton so that haloCThirdPartyEAP can check
                    // isFinished on it.
                    new ExecutorTask().executeOnExecutor(AppSingleton.getInstance().appRefreshFlopAsyncTask);
                    try {
                        Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "calling_flop", "", "", "");
                    } catch (Exception e) {
                    }
                } else {

                    try {
                        Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "preinstall_account", "", "", "");
                    } catch (Exception e) {

                    }
                    if (appRefreshStatusResponsePojo != null &&
                            appRefreshStatusResponsePojo.getIotSecurityStatus() != null &&
                            appRefreshStatusResponsePojo.getIotSecurityStatus().getAdvancedSecurity() != null &&
                            appRefreshStatusResponsePojo.getIotSecurityStatus().getAdvancedSecurity().isSubscribed()) {
                        // The Lookout key is fetched only with an advanced security subscription.
                        GetLookOutKey getLookOutKeyAsyncTask = new GetLookOutKey();
                        new ExecutorTask().executeOnExecutor(getLookOutKeyAsyncTask);
                    }

                    nBottomNavigationView.getMenu().setGroupEnabled(0, true);
                    // The devices task is stored even when the account state below prevents it
                    // from running.
                    AppSingleton.getInstance().appRefreshDevicesCallAsyncTask = new GetAppRefreshDevicesCallAsyncTask(this, false);
                    // Inside this check the status object is never null. The outer else branch
                    // receives a null status only for a pre-install account, and this condition
                    // excludes that case.
                    if ((authInfo() != null &&
                            !authInfo().isItPreInstallAccount() &&
                            !authInfo().isItSuspendedAccount())) {

                        // The devices call runs only while the gateway is not "OFFLINE". An
                        // offline gateway gets a notifications fetch instead, when the BAN
                        // supports the notification center.
                        if (!"OFFLINE".equals(appRefreshStatusResponsePojo.getStatus()))
                            new ExecutorTask().executeOnExecutor(AppSingleton.getInstance().appRefreshDevicesCallAsyncTask);

                        // RG Gateway is Offline:
                        if ("OFFLINE".equals(appRefreshStatusResponsePojo.getStatus()) && Utility.Companion.getInstance().isFeatureSupportedOnThisBan("notificationCenter")) {
                            fetchNotifications();

                            if (isSecurityNotificationDisabled()) {
                                scheduleNotificationsRefresh();
                            }
                        }
                    }

                    // FLOP call
                    AppSingleton.getInstance().appRefreshFlopAsyncTask = new GetAppRefreshFlopAsyncTask(this);
                    new ExecutorTask().executeOnExecutor(AppSingleton.getInstance().appRefreshFlopAsyncTask);
                    new ExecutorTask().executeOnExecutor(new GetLocationsAsyncTask(null));
                    new ExecutorTask().executeOnExecutor(new GetWifiOptimizationStatusTask());
                    // Check the object advancedSecurity.status & iotSecurityStatus.bdServiceStatus.
                    if (appRefreshStatusResponsePojo != null &&
                            ((appRefreshStatusResponsePojo.getIotSecurityStatus() != null
                                    && appRefreshStatusResponsePojo.getIotSecurityStatus().getAdvancedSecurity() != null
                                    && (("destroying".equalsIgnoreCase(appRefreshStatusResponsePojo.getIotSecurityStatus().getAdvancedSecurity().getStatus()) || "initializing".equalsIgnoreCase(appRefreshStatusResponsePojo.getIotSecurityStatus().getAdvancedSecurity().getStatus())))
                                    || "initializing".equalsIgnoreCase(appRefreshStatusResponsePojo.getIotSecurityStatus().getBdServiceStatus()))) && AppSingleton.getInstance().installSecurityChecker == null) {
                        // Only one security checker is started. While installSecurityChecker is
                        // set, later refreshes skip this block.
                        AppSingleton.getInstance().installSecurityChecker = new PostIotActivateSecurityAsyncTask(this);
                        Boolean isAdvancedSecurityFlag = null;
                        // The flag passed to the checker is true when advanced security is
                        // "initializing" and false when it is "destroying". It stays null when
                        // only bdServiceStatus is "initializing".
                        if (appRefreshStatusResponsePojo.getIotSecurityStatus().getAdvancedSecurity() != null && (("destroying".equalsIgnoreCase(appRefreshStatusResponsePojo.getIotSecurityStatus().getAdvancedSecurity().getStatus()) || "initializing".equalsIgnoreCase(appRefreshStatusResponsePojo.getIotSecurityStatus().getAdvancedSecurity().getStatus()))))
                            isAdvancedSecurityFlag = "initializing".equalsIgnoreCase(appRefreshStatusResponsePojo.getIotSecurityStatus().getAdvancedSecurity().getStatus());
                        new ExecutorTask().executeOnExecutor(AppSingleton.getInstance().installSecurityChecker, isAdvancedSecurityFlag);

                    }
                }
            }
        }
    }

    /**
     * Fetches the device CTN through third-party device authentication. Nothing happens when no
     * authn context exists.
     */
    private void haloCThirdPartyEAP() {

        if (AppSingleton.getInstance().authnContext != null) {
            try {
                Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "ctn_fetch", "", "", "");
            } catch (Exception e) {
            }
            // A "DEV" server environment picks the test app id; any other value picks the
            // production id.
            AppSingleton.getInstance().authnContext.thirdPartyDeviceAuthentication(new AuthenticationRequest("DEV".equalsIgnoreCase(Utility.Companion.getInstance().readPreferences("server_env", this)) ? "YOUR_TEST_APP_ID" : "YOUR_PROD_APP_ID", ""), new AuthenticationResponse() {
                @Override
                public void onSuccess(DeviceUserInfo deviceUserInfo) {

                    try {
                        Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "ctn_fetch_success", "", "", "");
                    } catch (Exception e) {
                    }
                    if (AppSingleton.getInstance().getNetworkService() != null && AppSingleton.getInstance().getNetworkService().getCTN() != null) {

                        // Writes an empty value under the key named by the current CTN, before a
                        // new CTN replaces it.
                        Utility.Companion.getInstance().writePreferences(AppSingleton.getInstance().getNetworkService().getCTN(), "", App.getAppContext());

                    }

                    // Drops every pending callback and message on the thirdPartyCTN handler once
                    // the CTN arrives.
                    thirdPartyCTN.removeCallbacksAndMessages(null);
                    String CTN = deviceUserInfo.getCtn();
                    // A success resets the failure counter. The failure path leaves it as it is.
                    AppSingleton.getInstance().thirdPartyEapFailed = 0;
                    Timber.tag(TAG).d("Customer Device CTN : " + CTN);
                    // An empty CTN keeps the one the network service already holds.
                    if (!StringUtils.isEmpty(CTN)) {
                        AppSingleton.getInstance().getNetworkService().setCTN(CTN);
                    }

                    // A light FLOP runs while the full FLOP is still running, or when exactly one
                    // For You card exists.
                    if (!AppSingleton.getInstance().appRefreshFlopAsyncTask.isFinished() || (BackendDataUtility.forYouCardList() != null && BackendDataUtility.forYouCardList().size() == 1)) {
                        AppSingleton.getInstance().lightFlop = new GetLightFlop(MainActivity.this);
                        new ExecutorTask().executeOnExecutor(AppSingleton.getInstance().lightFlop);
                    }

                }

                @Override
                public void onFailure(SDKError sdkError) {
                    try {
                        Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "ctn_fetch_failed", "", "", "");
                    } catch (Exception e) {

                    }
                }


            }, App::getShapeHeaders);


        }
    }

	/**
	 * Entries look like "<ban>_<codes joined by &>", and the first entry whose ban matches the
	 * current one decides: it returns false only when that entry lists PNC3 and system
	 * notifications are on. No match, or no rgInfo, returns true.
	 */
	private boolean isSecurityNotificationDisabled() {
		final Set<String> disabledList = Utility.Companion.getInstance()
				.readPreferencesArray("push_notifications_ban_list", App.getAppContext());
		// The "value" entry is not a ban entry and is dropped before parsing.
		disabledList.remove("value");

		if ( rgInfo() != null )
			for(String pref : disabledList){
				String[] strParts = pref.split("_");
				if (strParts[0].equals(rgInfo().getBan()) &&
						NotificationManagerCompat.from(App.getAppContext()).areNotificationsEnabled() &&
						strParts.length >= 2){
					return !Arrays.asList(strParts[1].split("&")).contains("PNC3");
				}
			}

		return true;
	}

	private void scheduleNotificationsRefresh() {

		// The flag blocks a second schedule only while the first 30-second wait is pending,
		// because every run clears it again.
		if ( notificationHandlerRunning ) return;
		else notificationHandlerRunning = true;

		notificationHandler.postDelayed(new Runnable() {
			@Override
			public void run() {

				boolean securityNotificationDisabled = isSecurityNotificationDisabled();

				// While the previous notifications task is still running, nothing is reposted, so
				// polling stops until the next schedule call.
				if (securityNotificationDisabled && (AppSingleton.getInstance().notificationsListAsyncTask == null || AppSingleton.getInstance().notificationsListAsyncTask.isFinished())) {
					fetchNotifications();
					notificationHandler.postDelayed(this, 30_000);
				} else if (!securityNotificationDisabled) {
					// Once security notifications count as enabled, every pending post on this
					// handler is dropped, not only this poller.
					notificationHandler.removeCallbacksAndMessages(null);
				}

				notificationHandlerRunning = false;
			}
		}, 30_000);
	}

	private void fetchNotifications() {
		// The task is kept in AppSingleton so the poller can skip a fetch while this one is
		// unfinished.
		AppSingleton.getInstance().notificationsListAsyncTask = new GetNotificationsListAsyncTask(this);
		new ExecutorTask().executeOnExecutor(AppSingleton.getInstance().notificationsListAsyncTask);
	}

	@Override
	public void onAppRefreshFlopAPIPreExecute() {
		try {
			// Audit calls are wrapped so a failure in telemetry never stops the refresh.
			Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "flop_preExecute", "", "", "");
		} catch (Exception ignored) {

		}


		if (barExtension != null) {
			// -1 marks the bar height as not yet known; the image callbacks replace it with the
			// measured height once all prefetches are done.
			barExtension.setTag(-1);
		}
	}

	@Override
	public void onAppRefreshFlopAPIPostExecute(final ForYouCardsAPIPojo forYouCardsAPIPojo) {
		Timber.tag(this.getClass().getSimpleName()).d("GetForYouCardsAsyncTask() on onPostExecute.");


		if ((forYouCardsAPIPojo != null) && (forYouCardsAPIPojo.getForYouCardInfoArrayList() != null) && (forYouCardsAPIPojo.getForYouCardInfoArrayList().size() > 0)) {

			for (int i = 0; i < forYouCardsAPIPojo.getForYouCardInfoArrayList().size(); i++) {
				// Install and swap cards carry the shipment delivery info.

				if ("320_INSTALL".equalsIgnoreCase(forYouCardsAPIPojo.getForYouCardInfoArrayList().get(i).getCardId()) ||
						"320_1_ETHERNET_INSTALL".equalsIgnoreCase(forYouCardsAPIPojo.getForYouCardInfoArrayList().get(i).getCardId()) ||
						"320_4_ETHERNET_INSTALL".equalsIgnoreCase(forYouCardsAPIPojo.getForYouCardInfoArrayList().get(i).getCardId()) ||
						"320_2_ETHERNET_INSTALL".equalsIgnoreCase(forYouCardsAPIPojo.getForYouCardInfoArrayList().get(i).getCardId()) ||
						"320_5_ETHERNET_SWAP".equalsIgnoreCase(forYouCardsAPIPojo.getForYouCardInfoArrayList().get(i).getCardId()) ||
						"320_6_ETHERNET_SWAP".equalsIgnoreCase(forYouCardsAPIPojo.getForYouCardInfoArrayList().get(i).getCardId()) ||
						"320_8_ETHERNET_SWAP".equalsIgnoreCase(forYouCardsAPIPojo.getForYouCardInfoArrayList().get(i).getCardId()) ||
						"210_INSTALL".equalsIgnoreCase(forYouCardsAPIPojo.getForYouCardInfoArrayList().get(i).getCardId()) ||
						"CGW450_WBB_INSTALL".equalsIgnoreCase(forYouCardsAPIPojo.getForYouCardInfoArrayList().get(i).getCardId()) ||
						"530_INSTALL".equalsIgnoreCase(forYouCardsAPIPojo.getForYouCardInfoArrayList().get(i).getCardId()) ||
						"210_NEW_BOX_INSTALL".equalsIgnoreCase(forYouCardsAPIPojo.getForYouCardInfoArrayList().get(i).getCardId()) ||
						"320_NEW_BOX_INSTALL".equalsIgnoreCase(forYouCardsAPIPojo.getForYouCardInfoArrayList().get(i).getCardId()) ||
						"320_NEW_BOX_INSTALL_TECHSEE".equalsIgnoreCase(forYouCardsAPIPojo.getForYouCardInfoArrayList().get(i).getCardId()) ||
						"320_1_ETHERNET_INSTALL_TECHSEE".equalsIgnoreCase(forYouCardsAPIPojo.getForYouCardInfoArrayList().get(i).getCardId()) ||
						"320_2_ETHERNET_INSTALL_TECHSEE".equalsIgnoreCase(forYouCardsAPIPojo.getForYouCardInfoArrayList().get(i).getCardId()) ||
						"5268AC_INSTALL".equalsIgnoreCase(forYouCardsAPIPojo.getForYouCardInfoArrayList().get(i).getCardId())) {
					ForYouCardConfigInfo config = forYouCardsAPIPojo.getForYouCardInfoArrayList().get(i).getConfig();
					if (config != null && config.getExtras() != null) {
						AppSingleton.getInstance().setShipmentDeliveryInfo(config.getExtras());
					}
				}

				if ("WELCOME".equalsIgnoreCase(forYouCardsAPIPojo.getForYouCardInfoArrayList().get(i).getCardId())) {
					isWelcomeCardPresent = true;
					welcomeCardIndex = i;
				}


				// This reads AppSingleton's card list, not the parameter, at the same index, so
				// both lists must hold at least i + 1 cards.
				if ("SHORTCUT".equalsIgnoreCase(AppSingleton.getInstance().getForYouCardsAPIPojo().getForYouCardInfoArrayList().get(i).getCardId())) {
					isForYouShortCardExist = true;
					ArrayList<String> shortcutArrayList = AppSingleton.getInstance().getForYouCardsAPIPojo().getForYouCardInfoArrayList().get(i).getConfig().getExtras().getCustomList();
					ArrayList<String> defaultShortcutArrayList = AppSingleton.getInstance().getForYouCardsAPIPojo().getForYouCardInfoArrayList().get(i).getConfig().getExtras().getDefaultList();
					if (shortcutArrayList != null && !shortcutArrayList.isEmpty()) {
						updateDynamicShortcut(shortcutArrayList);
					}else if(defaultShortcutArrayList != null && !defaultShortcutArrayList.isEmpty()) {
						updateDynamicShortcut(defaultShortcutArrayList);
					}
				}
				if (!StringUtils.isEmpty(forYouCardsAPIPojo.getForYouCardInfoArrayList().get(i).getImageUrl())) {
					// Every card with an image adds one here and its callback takes one away, so
					// the count reaches zero only after the last fetch finishes.
					numberOfPreFetchImages++;

					try {
						Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "picasso_fetch_image", "", "picasso_image_count" + numberOfPreFetchImages, "picasso_card_id_" + forYouCardsAPIPojo.getForYouCardInfoArrayList().get(i).getCardId());
					} catch (Exception ignored) {
					}

					// The version is added as a query so a changed card image gets a new cache
					// key, e.g. card.png with version 3 becomes card.png?version=3.
					String imageUrlWithVersion = forYouCardsAPIPojo.getForYouCardInfoArrayList().get(i).getImageUrl() + "?version=" + forYouCardsAPIPojo.getForYouCardInfoArrayList().get(i).getVersion();

					Picasso.get().load(imageUrlWithVersion).fetch(new Callback() {
						@Override
						public void onSuccess() {

							try {
								Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "picasso_fetch_image_success", "", "picasso_image_count" + numberOfPreFetchImages, "");
							} catch (Exception ignored) {
							}

							numberOfPreFetchImages--;
							Timber.tag("Picasso").d("success");
							if (numberOfPreFetchImages == 0) {
								if(getCurrentFragment() != null && getCurrentFragment() instanceof ForYouFragment) {
									getCurrentFragment().onResume();
									barExtension.setTag(barExtension.getHeight());
								}else if(getCurrentFragment() == null){
									// On success the splash collapses only when no fragment is
									// shown; the error path below collapses for any fragment that
									// is not ForYouFragment.
									collapseSplashScreen(barExtension, pushNavigateFromForYou());
								}
								Timber.tag("Picasso").d("success - collapseSplashScreen");
							}
						}

						@Override
						public void onError(Exception e) {

							try {
								Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "picasso_fetch_image_failed", "", "picasso_image_count" + numberOfPreFetchImages, "");
							} catch (Exception ignored) {
							}

							numberOfPreFetchImages--;
							Timber.tag("Picasso").d("error");
							if (numberOfPreFetchImages == 0) {
								if (getCurrentFragment() instanceof ForYouFragment) {
									getCurrentFragment().onResume();
									barExtension.setTag(barExtension.getHeight());
								} else {
									collapseSplashScreen(barExtension, pushNavigateFromForYou());
								}
								Timber.tag("Picasso").d("error - collapseSplashScreen");
							}
						}
					});

				}
			}
			if(!Utility.Companion.getInstance().checkOutage() &&
					(
							AppSingleton.getInstance().getLastAppRefreshStatusCall() == null ||
							!"OFFLINE".equals(AppSingleton.getInstance().getLastAppRefreshStatusCall().getStatus())))
			{
				if((AppSingleton.getInstance().getNetworkService() != null &&
						AppSingleton.getInstance().getNetworkService().getCTN() != null) &&
						"hybrid_last".equalsIgnoreCase(
								Utility.Companion.getInstance().readPreferences(
										AppSingleton.getInstance().getNetworkService().getCTN(),
										MainActivity.this))){
					// A CTN already marked hybrid_last starts the counter at 1, which leaves room
					// for two more EAP attempts in the other branch.
					AppSingleton.getInstance().thirdPartyEapFailed = 1;
					try {
						Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "ctn_fetch_eap_failed", "", "", "");
					} catch (Exception ignored) {
					}
				}

			}
			else{
				if((AppSingleton.getInstance().getNetworkService() != null &&
						AppSingleton.getInstance().getNetworkService().getCTN() != null) )
					Utility.Companion.getInstance().
							writePreferences(
									AppSingleton.getInstance().getNetworkService().getCTN(),
									"hybrid_last",
									App.getAppContext());

				thirdPartyCTN.post(new Runnable() {
					@Override
					public void run() {

						// Pending posts are cleared first so a repeated post runs as one chain.
						thirdPartyCTN.removeCallbacksAndMessages(null);
						// The counter lives in AppSingleton and is not reset here. From 0 this
						// makes up to three attempts, waiting 10 s, 20 s, then 30 s, after which
						// the chain stops.
						if(AppSingleton.getInstance().thirdPartyEapFailed < 3) {
							AppSingleton.getInstance().thirdPartyEapFailed++;
							try {
								haloCThirdPartyEAP();
							} catch (Exception ignored) {
							}
							thirdPartyCTN.postDelayed(this, 10_000L * AppSingleton.getInstance().thirdPartyEapFailed);
						}

					}
				});
			}
		} else {
			// With no cards no image callback will ever collapse the splash, so it is collapsed
			// here.
			collapseSplashScreen(barExtension, pushNavigateFromForYou());
		}
		// Fetch the internet data usage in the background.
		new ExecutorTask().executeOnExecutor(new InternetDataUsageAsyncTask());
		if ((forYouCardsAPIPojo != null)
				&& (forYouCardsAPIPojo.getWifiHardwareInfo() != null)
				&& (forYouCardsAPIPojo.getWifiHardwareInfo().getRestartingExtenders())) {
			pollExtenders();
		}

		// The security failure check runs one second after the cards are handled.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				checkAndShowBasicSecurityFailureMessage();

			}
		}, 1000);
		//if the rg hybrid mode is on in the app then display toast if we don't have permissions
		if (App.getHybrid().isServiceEnabled() &&
				"hybrid_on".equalsIgnoreCase(Utility.Companion.getInstance()
						.readPreferences("hybrid" + mSerial, this)) &&
				(!Utility.Companion.getInstance().hasHybridPermission(this))) {
			Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "rgHybrid_toast_error_permissions" + "_View".toLowerCase(), "", "", "");

			SnackBarInfo snackBarInfo = new SnackBarInfo.Builder()
					.setIconResId(R.drawable.vector_circle_exclamation_lghtred)
					.setDeviceName(getString(R.string.header_6590))
					.setAnimation(null)
					.setView(findViewById(R.id.rlRootView))
					.setDelayTime(-2)
					.setOnCtaClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "rgHybrid_toast_error_FAQ_tap", "", "", "");
							InternetBackupFaqBottomSheet.newInstance(MainActivity.this).show(getSupportFragmentManager(), "");
							// requireNonNull throws when no snackbar is current, and the catch
							// keeps the FAQ tap from crashing.
							try{
								Objects.requireNonNull(CustomSnackBarSingleton.getInstance().getCurrent()).dismiss();
							}catch (NullPointerException ex){

							}
						}
					}).setCtaText(getString(R.string.cta_900)).build();
			CustomSnackBarSingleton.getInstance().showSnackBar(snackBarInfo);
		}
	}

	private void callCloseInAndCloseOutAnimation() {
		try {
			Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "close_in_close_out_animation", "", "", "");
		} catch (Exception ignored) {
		}
		try {
			Handler handlerLoadingProgressAnimation = new Handler();
			// The marker segment starts 100 ms later. Without an animation view the UI animates
			// and the splash collapses right away.
			handlerLoadingProgressAnimation.postDelayed(new Runnable() {
				@Override
				public void run() {
					// Play from the "close_in" marker to the "close_out" marker.
					if (lavLoginAnimation != null) {
						lavLoginAnimation.pauseAnimation();
						lavLoginAnimation.setAnimation("progress_bar_with_markers.json");
						// The segment runs from the close_in marker to the close_out marker, with
						// the end frame included.
						lavLoginAnimation.setMinAndMaxFrame("close_in", "close_out", true);
						lavLoginAnimation.playAnimation();
						startCloseInCloseOutListener();
					} else {
						animateForYouUIAndCollapseSplashScreen();
					}
				}
			}, 100);
		} catch (Exception e) {
			try {
				Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "close_in_close_out_animation_exception", "", "", "");
			} catch (Exception ignored) {
			}
			Timber.tag(TAG).e("Exception during app loading progress animation : " + e.getMessage());
			animateForYouUIAndCollapseSplashScreen();
		}
	}

	private void startCloseInCloseOutListener() {
		try {
			Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "close_out_animation_listener", "", "", "");
		} catch (Exception ignored) {
		}
		try {
			if (lavLoginAnimation != null) {
				lavLoginAnimation.addAnimatorListener(new Animator.AnimatorListener() {
					@Override
					public void onAnimationStart(Animator animation) {

					}

					@Override
					public void onAnimationEnd(Animator animation) {

						try {
							Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "close_out_animation_listener_ended", "", "", "");
						} catch (Exception ignored) {
						}

						if (lavLoginAnimation != null) {
							lavLoginAnimation.setVisibility(View.GONE);
						}
						if (toolDetails != null) {
							toolDetails.setVisibility(View.VISIBLE);
						}

						animateForYouUIAndCollapseSplashScreen();
					}

					@Override
					public void onAnimationCancel(Animator animation) {
						try {
							Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "close_out_animation_listener_cancelled", "", "", "");
						} catch (Exception ignored) {
						}
						animateForYouUIAndCollapseSplashScreen();
					}

					@Override
					public void onAnimationRepeat(Animator animation) {
					}
				});
			}
		} catch (Exception e) {
			Timber.tag(TAG).e("Exception during app loading progress animation : " + e.getMessage());
			try {
				Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "close_out_animation_listener_exception", "", "", "");
			} catch (Exception ignored) {
			}
			animateForYouUIAndCollapseSplashScreen();
		}
	}

	/**
	 * The animations start before the splash collapses so both run together.
	 */
	private void animateForYouUIAndCollapseSplashScreen() {
		try {
			Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "foryou_animation_collapse_screen", "", "", "");
		} catch (Exception ignored) {
		}
		applyAnimationToMyWifiAndMessageCenter();
		applyAnimationToGreeting();
		collapseSplashScreen(barExtension, pushNavigateFromForYou());
	}

    /**
     * Polls the extender reconnect status once a minute for up to 100 minutes. When the status
     * becomes terminal, or when the timer runs out, it starts fresh hardware and device refresh
     * tasks.
     */
    private void pollExtenders() {
        try {
            // When rgInfo() is null, the serial segment is empty and the path reads
            // "/pokerFace//activityStatus/...".
            final String pollingUrl = "/api/24192/pokerFace/" + (rgInfo() != null ? rgInfo().getSerialNum() : "")
                    + "/activityStatus/EXTENDER_RECONNECT";
            // A total of 100 minutes with a 60-second interval allows at most about 100 ticks.
            // CountDownTimer calls onTick once right after start().
            pollExtenderTimer = new CountDownTimer(100 * 60 * 1000, 60 * 1000) {
                public void onTick(long millisUntilFinished) {
                    Timber.tag(TAG).d("skip first milli " + millisUntilFinished);
                    // The first tick arrives with roughly 100 * 60 * 1000 ms remaining and fails
                    // this test. The first status request therefore goes out about one minute
                    // after start, and later ones follow once a minute.
                    if (millisUntilFinished < (99 * 60 * 1000)) {
                        Timber.tag(TAG).d("acted at milli " + millisUntilFinished);
                        GetAppRefreshActivityStatusAsyncTask getAppRefreshActivityStatusAsyncTask = new GetAppRefreshActivityStatusAsyncTask
                                (new GetAppRefreshActivityStatusAsyncTask.IAppRefreshActivityStatusCallBack() {
                                    @Override
                                    public void onAppRefreshActivityStatusPostExecute(ActivityStatusAPIResponsePojo activityStatusAPIResponsePojo) {
                                        // Both COMPLETE and FAILED end the polling and trigger one
                                        // full refresh. Any other status, or a null response,
                                        // keeps the timer running.
                                        if (activityStatusAPIResponsePojo != null
                                                && ("COMPLETE".equalsIgnoreCase(activityStatusAPIResponsePojo.getStatus())
                                                || "FAILED".equalsIgnoreCase(activityStatusAPIResponsePojo.getStatus()))) {

                                            //cancel the tick
                                            cancel();

                                            // An unfinished task is cancelled before it is
                                            // replaced, so the singleton only ever holds the
                                            // newest refresh task.
                                            if (AppSingleton.getInstance().appRefreshFlopAsyncTask != null
                                                    && AppSingleton.getInstance().appRefreshFlopAsyncTask.getStatus() != AsynCallable.Status.FINISHED) {
                                                AppSingleton.getInstance().appRefreshFlopAsyncTask.cancel(true);
                                            }
                                            AppSingleton.getInstance().appRefreshFlopAsyncTask = null;
                                            AppSingleton.getInstance().appRefreshFlopAsyncTask = new GetAppRefreshFlopAsyncTask((GetAppRefreshFlopAsyncTask.IAppRefreshFlopCallBack) App.activity);
                                            new ExecutorTask().executeOnExecutor(AppSingleton.getInstance().appRefreshFlopAsyncTask);
                                            // This stays null when the response carries no extras.
                                            AppSingleton.getInstance().appRefreshFlopAsyncTask.onlineExtendermacs = activityStatusAPIResponsePojo.getExtras() != null ? activityStatusAPIResponsePojo.getExtras().onlineExtenders : null;

                                            if (AppSingleton.getInstance().appRefreshDevicesCallAsyncTask != null
                                                    && AppSingleton.getInstance().appRefreshDevicesCallAsyncTask.getStatus() != AsynCallable.Status.FINISHED) {
                                                AppSingleton.getInstance().appRefreshDevicesCallAsyncTask.cancel(true);
                                            }
                                            AppSingleton.getInstance().appRefreshDevicesCallAsyncTask = null;
                                            AppSingleton.getInstance().appRefreshDevicesCallAsyncTask = new GetAppRefreshDevicesCallAsyncTask((GetAppRefreshDevicesCallAsyncTask.IAppRefreshDevicesAPICallTaskCallBack) App.activity, false);
                                            new ExecutorTask().executeOnExecutor(AppSingleton.getInstance().appRefreshDevicesCallAsyncTask);
                                        } else if (activityStatusAPIResponsePojo != null
                                                && "IN_PROGRESS".equalsIgnoreCase(activityStatusAPIResponsePojo.getStatus())
                                                && activityStatusAPIResponsePojo.getExtras() != null
                                                && activityStatusAPIResponsePojo.getExtras().onlineExtenders != null
                                                && activityStatusAPIResponsePojo.getExtras().onlineExtenders.size() > 0) {
                                            // The task keeps its own copy of the list rather than
                                            // a reference to the response's list.
                                            AppSingleton.getInstance().appRefreshFlopAsyncTask.onlineExtendermacs = (ArrayList<String>) activityStatusAPIResponsePojo.getExtras().onlineExtenders.clone();
                                            if (AppSingleton.getInstance().appRefreshFlopAsyncTask.getmWifiHardware() != null) {
                                                // The online count is one more than the number of
                                                // online extenders reported. For example, two
                                                // extenders give a count of 3.
                                                AppSingleton.getInstance().appRefreshFlopAsyncTask.getmWifiHardware().setOnlineCount(activityStatusAPIResponsePojo.getExtras().onlineExtenders.size() + 1);
                                            }
                                            BaseFragment currentFragment = getCurrentFragment();
                                            // The UI refresh runs only while the network screen is
                                            // showing. Other screens pick up the data when they
                                            // load.
                                            if (currentFragment instanceof NetworkFragment) {
                                                refreshUserInterface(200);
                                            }
                                        }
                                    }
                                }, 3, false);
                        new ExecutorTask().executeOnExecutor(getAppRefreshActivityStatusAsyncTask, pollingUrl);
                    }
                }

                // This runs only when no terminal status arrived within the 100 minutes, because
                // cancel() prevents onFinish.
                public void onFinish() {
                    if (AppSingleton.getInstance().appRefreshFlopAsyncTask != null
                            && AppSingleton.getInstance().appRefreshFlopAsyncTask.getStatus() != AsynCallable.Status.FINISHED) {
                        AppSingleton.getInstance().appRefreshFlopAsyncTask.cancel(true);
                    }
                    AppSingleton.getInstance().appRefreshFlopAsyncTask = null;
                    AppSingleton.getInstance().appRefreshFlopAsyncTask = new GetAppRefreshFlopAsyncTask((GetAppRefreshFlopAsyncTask.IAppRefreshFlopCallBack) App.activity);
                    new ExecutorTask().executeOnExecutor(AppSingleton.getInstance().appRefreshFlopAsyncTask);

                    if (AppSingleton.getInstance().appRefreshDevicesCallAsyncTask != null
                            && AppSingleton.getInstance().appRefreshDevicesCallAsyncTask.getStatus() != AsynCallable.Status.FINISHED) {
                        AppSingleton.getInstance().appRefreshDevicesCallAsyncTask.cancel(true);
                    }
                    AppSingleton.getInstance().appRefreshDevicesCallAsyncTask = null;
                    // The device refresh is skipped when there is no current activity or the
                    // current one is the login screen. In that case the singleton slot stays null.
                    if (App.activity != null && !(App.activity instanceof HaloCLoginActivity)) {
                        AppSingleton.getInstance().appRefreshDevicesCallAsyncTask = new GetAppRefreshDevicesCallAsyncTask((GetAppRefreshDevicesCallAsyncTask.IAppRefreshDevicesAPICallTaskCallBack) App.activity, false);
                        new ExecutorTask().executeOnExecutor(AppSingleton.getInstance().appRefreshDevicesCallAsyncTask);
                    }
                }
            };
            pollExtenderTimer.start();
        } catch (Exception e) {
            Timber.tag(TAG).e("Extender Poll Exception: " + e.getMessage());
        }
    }

    /**
     * The preference is written as soon as the dialog is shown, not when it is dismissed.
     */
    private void showWelcomePopup(int welcomeImageId) {
        // Create an instance of the dialog fragment and show it
        DialogFragment dialog = WelcomeCardDialog.newInstance(welcomeImageId);
        dialog.show(getSupportFragmentManager(), "FRAGMENT_DIALOG_WELCOME_CARD");
        Utility.Companion.getInstance().writePreferences("welcome_card_viewed", "yes", this);
    }

    @Override
    public void toggleKeepScreenOnOff(boolean keepScreenOn) {
        if (keepScreenOn) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    /**
     * The result goes to the visible fragment first. The activity then updates its own header,
     * badge and any pending navigation.
     */
    @Override
    public void onNotificationsListPostExecute(AppRefreshNotificationListWrapperPojo appRefreshNotificationListWrapperPojo, boolean skipDrawer) {
        BaseFragment currentFragment = getCurrentFragment();
        if (currentFragment instanceof GetNotificationsListAsyncTask.ICallBackOnPostExecute) {
            ((GetNotificationsListAsyncTask.ICallBackOnPostExecute) currentFragment).onNotificationsListPostExecute
                    (appRefreshNotificationListWrapperPojo, skipDrawer);
        }

        // The header and IoT security status are refreshed only when skipDrawer is set.
        if (skipDrawer) {
            updateHeaderTitle();

            if (currentFragment instanceof IOTSecurityStatusListener) {
                ((IOTSecurityStatusListener)currentFragment).onIOTSecurityStatusReceived(Utility.Companion.getInstance().isIotSecurityStatusUp());
            }
        }

        // Having a notification screen open counts as visiting the message center, so the
        // new-message badge is cleared.
        if (currentFragment instanceof NotificationDetailsFragment || currentFragment instanceof NotificationCenterFragment) {
            markMessageCenterVisited();
        }

        // With a null list the icon keeps its current state.
        if (appRefreshNotificationListWrapperPojo != null) {
            updateNotificationCenterIcon(appRefreshNotificationListWrapperPojo.isNewMessagesSinceLastAccess());
        }

        // The pending message id is consumed once. It is cleared after navigating so a later list
        // load does not reopen the same details screen.
        if (pendingNotificationNavigationMsgId != null) {
            navigateTo(1, "FRAGMENT_TAG_NOTIFICATION_DETAILS", pendingNotificationNavigationMsgId, null);
            pendingNotificationNavigationMsgId = null;
        }
    }

    /**
     * The visited request is sent only while the cached list still reports new messages. Clearing
     * the flag first means repeated calls do not post again. The toolbar background is reset on
     * every call.
     */
    private void markMessageCenterVisited() {
        if (AppSingleton.getInstance().getAppRefreshNotificationList() != null
                && AppSingleton.getInstance().getAppRefreshNotificationList().isNewMessagesSinceLastAccess()) {
            updateNotificationCenterIcon(false);
            AppSingleton.getInstance().getAppRefreshNotificationList().setNewMessagesSinceLastAccess(false);
            PostNotificationMarkVisitedAsyncTask postNotificationMarkVisitedAsyncTask = new PostNotificationMarkVisitedAsyncTask();
            new ExecutorTask().executeOnExecutor(postNotificationMarkVisitedAsyncTask);
        }
        toolbar.setBackground(App.getAppContext().getDrawable(R.drawable.shape_rectangle_flat_dark_blue));
    }

    /**
     * The icon is white in the "forYou" section and black elsewhere. The red-dot variant is used
     * when there are new messages. Nothing happens while the icon view is null.
     */
    private void updateNotificationCenterIcon(boolean newMessagesSinceLastAccess) {
        if (ivNotificationCenter != null) {
            if ("forYou".equalsIgnoreCase(currentActiveSection)) {
                ivNotificationCenter.setImageResource(newMessagesSinceLastAccess ? R.drawable.vector_message_center_white_red_dot : R.drawable.vector_message_center_white);
            } else {
                ivNotificationCenter.setImageResource(newMessagesSinceLastAccess ? R.drawable.vector_message_center_black_with_red_dot : R.drawable.vector_message_center_black);
            }
        }
    }

    /**
     * Returns true only for the listed "appNav" values, compared case-insensitively. It returns
     * false when the extra is absent.
     */
    private boolean pushNavigateFromForYou() {
        return getIntent().hasExtra("appNav")
                && ("networkhardware".equalsIgnoreCase(getIntent().getExtras().getString("appNav"))
                || "ispstatus".equalsIgnoreCase(getIntent().getExtras().getString("appNav"))
                || "deviceDetails".equalsIgnoreCase(getIntent().getExtras().getString("appNav"))
                || "updateLocation".equalsIgnoreCase(getIntent().getExtras().getString("appNav"))
                || "messageCenter".equalsIgnoreCase(getIntent().getExtras().getString("appNav"))
                || "assistant".equalsIgnoreCase(getIntent().getExtras().getString("appNav"))
                || "va".equalsIgnoreCase(getIntent().getExtras().getString("appNav"))
                || "restartRouter".equalsIgnoreCase(getIntent().getExtras().getString("appNav"))
                || "restartExtender".equalsIgnoreCase(getIntent().getExtras().getString("appNav")));
    }

    @Override
    public void onDomainConfigPostExecute() {
        String pushNotificationsViewed = Utility.Companion.getInstance().readPreferences("push_notifications_viewed", this);
        // New push categories are checked only after the user has seen the push notification
        // settings.
        if ("yes".equalsIgnoreCase(pushNotificationsViewed)) {
            checkNewPushCategories();
        }
        setVideoContentTabVisibility();
    }

    /**
     * Adds categories to an existing push subscription for the current account and re-registers
     * it. This runs at most once per account, guarded by the "push_notifications_added:<ban>"
     * preference.
     */
    private void checkNewPushCategories() {
        // Indexes 0 to 2 are read below, so at least three categories are required. Index 3 is
        // used only when a fourth exists.
        if (AppSingleton.getInstance().getDomainConfigPojo() != null
                && AppSingleton.getInstance().getDomainConfigPojo().getPushNotificationCategories() != null
                && AppSingleton.getInstance().getDomainConfigPojo().getPushNotificationCategories().size() > 2) {
            String currentAccount = rgInfo() != null ? rgInfo().getBan() : null;
            if (currentAccount != null
                    && !"yes".equalsIgnoreCase(Utility.Companion.getInstance().readPreferences("push_notifications_added:" + currentAccount, App.getAppContext()))) {
                Set<String> banSubscriptionsMap = Utility.Companion.getInstance().readPreferencesArray("push_notifications_ban_list", App.getAppContext());
                // The "value" element is dropped so it is never parsed as an account entry.
                banSubscriptionsMap.remove("value");

                StringBuilder newCategoriesToCom = new StringBuilder();
                for (String banSubs : banSubscriptionsMap) {
                    // Entries have the form "<ban>_<codes joined by &>", for example
                    // "123_PNC1&PNC2". The entry is used only when the part before the first "_"
                    // equals the current account.
                    String[] subs = banSubs.split("_");
                    if (currentAccount.equals(subs[0])) {
                        List<String> previousCatIds = new ArrayList<>();
                        StringBuilder pushRegdId = new StringBuilder();
                        pushRegdId.append(subs[0]).append("_");

                        // Codes are read only when the entry splits into exactly two parts.
                        // Otherwise only PNC3 and PNC4 are added.
                        if (subs.length == 2) {
                            String[] userSubs = subs[1].split("&");
                            if (userSubs != null && userSubs.length > 0) {
                                for (String sub : userSubs) {
                                    // PNC1 maps to category 0 and PNC2 to category 1. Any other
                                    // stored code is left out of the rebuilt entry and of the
                                    // registration.
                                    switch (sub) {
                                        case "PNC1": {
                                            previousCatIds.add(AppSingleton.getInstance().getDomainConfigPojo().getPushNotificationCategories().get(0).getId());
                                            pushRegdId.append(sub).append("&");
                                            break;
                                        }
                                        case "PNC2": {
                                            previousCatIds.add(AppSingleton.getInstance().getDomainConfigPojo().getPushNotificationCategories().get(1).getId());
                                            pushRegdId.append(sub).append("&");
                                            break;
                                        }
                                        default: {
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                        // PNC3 is added only when category 2 has the id "SECURITY". For example,
                        // "123_PNC1" becomes "123_PNC1&PNC3&PNC4".
                        if ("SECURITY".equalsIgnoreCase(AppSingleton.getInstance().getDomainConfigPojo().getPushNotificationCategories().get(2).getId())) {
                            pushRegdId.append("PNC3&");
                            previousCatIds.add(AppSingleton.getInstance().getDomainConfigPojo().getPushNotificationCategories().get(2).getId());
                        }
                        pushRegdId.append("PNC4");
                        // PNC4 maps to category 3 when there are more than three categories, and
                        // to category 2 otherwise.
                        previousCatIds.add(AppSingleton.getInstance().getDomainConfigPojo().getPushNotificationCategories().get(AppSingleton.getInstance().getDomainConfigPojo().getPushNotificationCategories().size() > 3 ? 3 : 2).getId());

                        // The set is changed while the for-each loop is running. The break at the
                        // end of this block stops the iteration before the next element is read,
                        // so only one entry is rewritten. It also means newCategoriesToCom only
                        // ever holds that one entry.
                        banSubscriptionsMap.remove(banSubs);
                        newCategoriesToCom.append(pushRegdId);
                        banSubscriptionsMap.add(newCategoriesToCom.toString());
                        Utility.Companion.getInstance().writePreferencesArray("push_notifications_ban_list", banSubscriptionsMap, App.getAppContext());
                        PushNotificationRegistrationAsyncTask pushNotificationRegistrationAsyncTask = new PushNotificationRegistrationAsyncTask();
                        PushNotificationsRegistrationPojo pushNotificationsRegistrationPojo = new PushNotificationsRegistrationPojo();
                        pushNotificationsRegistrationPojo.setDeviceId(Settings.Secure.getString(App.getAppContext().getContentResolver(), Settings.Secure.ANDROID_ID));
                        pushNotificationsRegistrationPojo.setDeviceToken(AppSingleton.getInstance().getFirebaseRegistrationToken());
                        pushNotificationsRegistrationPojo.setBan(currentAccount);
                        if (rgInfo() != null) {
                            pushNotificationsRegistrationPojo.setRgSerial(rgInfo().getSerialNum());
                        }
                        pushNotificationsRegistrationPojo.setCategoryIds(previousCatIds);
                        pushNotificationsRegistrationPojo.setEnable(true);
                        new ExecutorTask().executeOnExecutor(pushNotificationRegistrationAsyncTask, pushNotificationsRegistrationPojo);
                        // The flag is set when the request is queued, not when it succeeds. It is
                        // written only when a matching entry was found, so accounts with no stored
                        // entry are checked again on later domain config loads.
                        Utility.Companion.getInstance().writePreferences("push_notifications_added:" + currentAccount, "yes", App.getAppContext());
                        break;
                    }
                }
            }
        }
    }
	public boolean canTriggerFeedback() {
		// This is reset before the count check, so the flag is false whether or not the dialog
		// appears.
		AppSingleton.getInstance().feedBackEvent = false;
		int numberOfLogins = Utility.Companion.getInstance().readLogins("login_number",
				MainActivity.this);
		// The survey is offered only from the fourth counted login. The return value tells the
		// caller whether the dialog was shown.
		if (numberOfLogins >= 4) {
			DialogSingleton.getInstance()
					.showTwoButtonDialog(
							this,
							getString(R.string.survey_thanksSHM),
							getString(R.string.survey_appSatisfied),
							getString(R.string.generic_yes_lower),
							getString(R.string.generic_no_lower),
							false,
							new OnDialogInteractionListener() {
								@Override
								public void onPositiveButtonClicked(Dialog dialog) {
									// feedbackTagSent belongs to this activity instance, so only
									// the first answer given here sends an audit tag.
									if (!feedbackTagSent) {
										Utility.Companion.getInstance()
												.sendAuditTags(App.getAppContext(),
														"feedbackAreYouSatisfiedYes",
														"",
														"", "");
										feedbackTagSent=true;
									}
									ButtonComponent btnCancel = null;
									TextView tvTitle = dialog.findViewById(R.id.tvTitle);
									TextView tvContent = dialog.findViewById(R.id.tvContent);
									btnCancel = dialog.findViewById(R.id.btnDialogNegative);
									tvTitle.sendAccessibilityEvent(
											AccessibilityEvent.TYPE_VIEW_FOCUSED);
									// The dialog keeps its state only in the title text. Each
									// branch is picked by comparing the title with
									// survey_thanksSHM, survey_exclaimGreat and survey_sorrySucka,
									// so these three strings must stay distinct and must match
									// what the dialog shows.
									if (getString(R.string.survey_thanksSHM)
											.equals(tvTitle.getText().toString())) {
										tvTitle.setText(getString(R.string.survey_exclaimGreat));
										tvContent.setText(getString(R.string.survey_rateUs));
										btnCancel.setText(
												getString(R.string.survey_noRateForYou));
									} else if (tvTitle.getText().toString().equals(
											getString(R.string.survey_exclaimGreat))) {
										// After the rating step the stored count becomes -1, which
										// is below the threshold of 4.
										Utility.Companion.getInstance()
												.writeLogins("login_number", -1,
														MainActivity.this);
										Intent intent = new Intent(Intent.ACTION_VIEW);
										intent.setData(Uri.parse(
												"market://details?id=" + getPackageName()));
										// A market: link needs a store app. Without one,
										// ActivityNotFoundException is caught and the web page of
										// the same listing is opened instead.
										try {
											startActivity(intent);
										} catch (ActivityNotFoundException e) {
											intent = new Intent(Intent.ACTION_VIEW);
											intent
													.setData(Uri.parse(
															"https://play.google.com/store/apps/details?id="
																	+ getPackageName()));
											startActivity(intent);
										}
										dialog.dismiss();
									} else if (tvTitle.getText().toString().equals(
											getString(R.string.survey_sorrySucka))) {
										Utility.Companion.getInstance()
												.writeLogins("login_number", -1,
														MainActivity.this);
										if (authInfo() != null
												&& authInfo().getAssistant() != null) {
											if (authInfo().getAssistant().isEnabled()) {
												navigateTo(1, "FRAGMENT_TAG_ASSISTANT",
														"submitfeedback", null);
											}
										}

										dialog.dismiss();
									}
								}

								@Override
								public void onNegativeButtonClicked(Dialog dialog) {
									TextView tvTitle = dialog.findViewById(R.id.tvTitle);
									TextView tvContent = dialog.findViewById(R.id.tvContent);
									final CheckBox cbAsk = dialog.findViewById(R.id.cbAsk);
									final ButtonComponent btnCancel = dialog
											.findViewById(R.id.btnDialogNegative);
									tvTitle.sendAccessibilityEvent(
											AccessibilityEvent.TYPE_VIEW_FOCUSED);
									if (!feedbackTagSent) {
										Utility.Companion.getInstance()
												.sendAuditTags(App.getAppContext(),
														"feedbackAreYouSatisfiedNo",
														"",
														"", "");
										feedbackTagSent=true;
									}
									if (tvTitle.getText().toString().equals(
											getString(R.string.survey_thanksSHM))) {
										tvTitle.setText(getString(R.string.survey_sorrySucka));
										tvContent.setText(getString(R.string.survey_surveyMule));
										btnCancel.setText(getString(R.string.generic_no_caps));
										cbAsk.setVisibility(View.VISIBLE);
										cbAsk.setText(R.string.survey_leaveMeAlone);
										// This second setText wins, so the negative button reads
										// survey_Later until the box is checked.
										btnCancel.setText(R.string.survey_Later);
										cbAsk.setOnCheckedChangeListener(
												new CompoundButton.OnCheckedChangeListener() {
													@Override
													public void onCheckedChanged(
															CompoundButton buttonView,
															boolean isChecked) {
														// The label follows the checkbox: checked shows
														// generic_no_lower, unchecked shows survey_Later.
														btnCancel.setText(isChecked
																? R.string.generic_no_lower
																: R.string.survey_Later);
													}
												});
									} else if (tvTitle.getText().toString().equals(
											getString(R.string.survey_exclaimGreat))) {
										Utility.Companion.getInstance()
												.writeLogins("login_number", -1,
														MainActivity.this);
										dialog.dismiss();
									} else if (tvTitle.getText().toString().equals(
											getString(R.string.survey_sorrySucka))) {
										// Checking the box stores -1, otherwise 0 is stored. Both
										// values are below the threshold of 4.
										Utility.Companion.getInstance()
												.writeLogins("login_number",
														cbAsk.isChecked() ? -1 : 0,
														MainActivity.this);
										dialog.dismiss();
									}
								}
							});
			return true;
		} else {
			return false;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		if (appStatusCall != null) {
			appStatusCall.cancel(true);
		}

		if (wifiStateChangeReceiver != null) {
			// The field is nulled after unregistering so a second pass cannot unregister twice,
			// which Android rejects with IllegalArgumentException.
			unregisterReceiver(wifiStateChangeReceiver);
			wifiStateChangeReceiver = null;
		}

		// Cancel the poll extender timer
		if (pollExtenderTimer != null) {
			pollExtenderTimer.cancel();
			pollExtenderTimer = null;
		}

        if(null != AppSingleton.getInstance().installSecurityChecker){
            AppSingleton.getInstance().installSecurityChecker.cancel(true);
			AppSingleton.getInstance().installSecurityChecker = null;
        }

		if( null != banLookUpTask){
			banLookUpTask.cancel();
			banLookUpTask = null;
		}

		if (null != thirdPartyCTN) {
			// The failure counter is reset together with dropping every pending callback and
			// message on this handler.
			AppSingleton.getInstance().thirdPartyEapFailed = 0;
			thirdPartyCTN.removeCallbacksAndMessages(null);
		}

		App.activity = null;
		if  (hybridStateTask != null) {
			// the job is only set once the task has finished
			if (hybridStateTask.job != null) {
				hybridStateTask.job.cancel(null);
			}
			hybridStateTask = null;
		}
		if (dialogToolTip != null) {
			if (dialogToolTip.isShowing()) {
				dialogToolTip.dismiss();
			}

		}
		// cleanup runs last, after every task, timer and dialog above has been stopped.
		cleanup();
	}

	/*
     * Callback over Activate Security screen
     */
	@Override
	public void showIOTActivateSecuritySheet(
			boolean _isVisibleFromGetCall,
			boolean _isCellularAvailable,
			String warningText) {
		final IOTAdvancedActivationBottomSheetFragment iotActivationBottomDialogFragment =
				IOTAdvancedActivationBottomSheetFragment
						.newInstance(true, warningText);
		iotActivationBottomDialogFragment.setShowsDialog(true);
		iotActivationBottomDialogFragment.show(
				((BaseActivity) App.activity).getSupportFragmentManager(),
				"ADVANCE_SECURITY");
		//attach the dismiss listener once the sheet's dialog exists
		new Handler()
				.postDelayed(new Runnable() {
					public void run() {
						// If the dialog still does not exist after the 1000 ms delay, no dismiss
						// listener is attached. Then isAnyPopupShown is not reset and the tooltips
						// are not shown from here.
						if (iotActivationBottomDialogFragment != null) {
							if (iotActivationBottomDialogFragment.getDialog() != null) {
								iotActivationBottomDialogFragment
										.getDialog()
										.setOnDismissListener(new DialogInterface.OnDismissListener() {
											@Override
											public void onDismiss(DialogInterface dialog) {
												iotActivationBottomDialogFragment.dismiss();
												isAnyPopupShown = false;
												showBottomNavTooltipsIfNotShown();
											}
										});
							}
						}
					}
				}, 1000);
	}

	@Override
	public void navigateToIOTActivationCard(boolean isClickFromBottomSheet) {
		int iotActivationCardPosition = Utility.Companion.getInstance().getIOTActivationCardPosition();
		// A negative position means there is no activation card, and nothing happens.
		if (iotActivationCardPosition >= 0) {
			if (isClickFromBottomSheet) {
				navigateTo(
						0,
						"FRAGMENT_TAG_FOR_YOU_IOT_ACTIVATION_FROM_BOTTOM_SHEET",
						String.valueOf(iotActivationCardPosition),
						null);
			} else {
				navigateTo(
						0,
						"FRAGMENT_TAG_FOR_YOU_IOT_ACTIVATION",
						String.valueOf(iotActivationCardPosition),
						null);
			}
		}
	}

	private String getGreetingMessage(){
		String message="";
		Calendar c = Calendar.getInstance();
		// Hours 0–11 use header_6175, 12–16 use header_6174 and 17–23 use header_6176. For
		// example, 16:59 gives header_6174 and 17:00 gives header_6176.
		int timeOfDay = c.get(Calendar.HOUR_OF_DAY);
		if(timeOfDay < 12){
			// Commas and the %1$s placeholder are stripped because the first name is shown
			// separately in tvBarExtension1, not inside the greeting.
			message = getString(R.string.header_6175).replace(",","").replace("%1$s","");
		}else if(timeOfDay < 17){
			message=getString(R.string.header_6174).replace(",","").replace("%1$s","");
		}else{
			message = getString(R.string.header_6176).replace(",","").replace("%1$s","");
		}
		return message;
	}

	private String updateHeaderTitle() {
		String greetingMessage=getGreetingMessage();
		String subText="";
		String firstName="";
		// The literal text "null" counts as no name.
		if (AppSingleton.getInstance().getNetworkService()!=null
				&& AppSingleton.getInstance().getNetworkService().getAuthResponseInfo()!=null
				&& AppSingleton.getInstance().getNetworkService().getAuthResponseInfo().getFirstName()!=null
				&& !("null".equalsIgnoreCase(AppSingleton.getInstance().getNetworkService().getAuthResponseInfo().getFirstName()))){
			firstName=AppSingleton.getInstance().getNetworkService().getAuthResponseInfo().getFirstName();
			subText=firstName;
		}

		// Without a first name the header views are left untouched. The greeting is returned
		// either way.
		if(!StringUtils.isEmpty(firstName)){
			tvBarExtension.setVisibility(View.VISIBLE);
			tvBarExtension.setText(greetingMessage);
			tvBarExtension.setAlpha(1.0F);
			tvBarExtension1.setVisibility(View.VISIBLE);
			tvBarExtension1.setText(subText);
			tvBarExtension1.setAlpha(1.0F);
		}
		return greetingMessage;
	}

	@Override
	public void onTokenModeAuthPostExecute(AuthResponseInfo authResponseInfo) {
		if(authResponseInfo!=null && authResponseInfo.getNavigationTokenResponse().getNav()!=null){
			// The token's navigation is followed only when its default BAN matches the one in the
			// signed-in session.
			if(authResponseInfo.getDefaultBan().equalsIgnoreCase(AppSingleton.getInstance()
					.getNetworkService().getAuthResponseInfo().getDefaultBan())) {
				LanvoTro.setUserEmailAddress(authResponseInfo.getEmail());

				// "assistant" is matched case-sensitively, while "foryou" below ignores case.
				if("assistant".equals(authResponseInfo.getNavigationTokenResponse().getNav())){
					AppSingleton.getInstance().setAssistantInitialized(true);
					if(authResponseInfo.getNavigationTokenResponse().getFlowKey()!=null) {
						navigateTo(1, "FRAGMENT_TAG_ASSISTANT", authResponseInfo.getNavigationTokenResponse().getFlowKey(), null);
					}else{
						navigateTo(1, "FRAGMENT_TAG_ASSISTANT", null, null);
					}
				}else if("foryou".equalsIgnoreCase(authResponseInfo.getNavigationTokenResponse().getNav())
						&& authResponseInfo.getNavigationTokenResponse().getCardId() != null) {
					navigateTo(0,"FOR_YOU_FRAGMENT",authResponseInfo.getNavigationTokenResponse().getCardId(),null);
				}
			}
		}
	}

	@Override
	public void onLightFlopPostExecute(ForYouCardsAPIPojo forYouCardsAPIPojo) {
		// The refresh happens only when the For You screen is in front. Otherwise the result is
		// dropped.
		if(forYouCardsAPIPojo != null && getCurrentFragment() instanceof ForYouFragment){
			((ForYouFragment) getCurrentFragment()).refreshUserInterface(200);
		}
	}

	private boolean isNetworkEnabled(String key) {
		AppRefreshStatusInfo  info = AppSingleton.getInstance().getLastAppRefreshStatusCall();
		if (info != null) {
			Map<String, AppRefreshNetworkInfo> networks = info.getNetworks();
			// Returns the enabled flag of the first network, in the map's iteration order, whose
			// frequency equals key. It returns false when no status is cached or no network
			// matches.
			for (Map.Entry<String, AppRefreshNetworkInfo> entry : networks.entrySet()) {
				if (entry.getValue() != null) {
					if (entry.getValue().getFrequency().equals(key)) {
						return entry.getValue().getEnabled();
					}
				}
			}
		}
		return false;
	}

	private void sendNotificationScheduleBroadcast(boolean bypassBan) {
		Intent intent = new Intent("com.att.shm.FCM.Message");
		// With bypassBan, or when rgInfo is null, the broadcast carries no ban extra.
		if (!bypassBan && rgInfo() != null) {
			intent.putExtra("ban", rgInfo().getBan());
		}
		// This is a local broadcast, so only receivers inside this app get it.
		LocalBroadcastManager.getInstance(App.getAppContext()).sendBroadcast(intent);
	}

	/**
	 * Post executive Advance Security status update
	 */
	@Override
	public void onPostExecuteIotActivateSecurityTask(IoTSecurityStatus ioTSecurityInfo) {
		if (ioTSecurityInfo != null && rgInfo() != null) {
			sendNotificationScheduleBroadcast(false);
		}
		// On a successful install this sends an audit tag, updates the cache and notifies the
		// listener. It then starts the flop and the profile/device refreshes, in that order.
		if (ioTSecurityInfo != null && ioTSecurityInfo.isInstalled()) {
			Utility.Companion.getInstance()
					.sendAuditTags(
							App.getAppContext(),
							"install_IoT_Security_Success",
							"",
							"",
							"IoT Security");
			if(AppSingleton.getInstance().getLastAppRefreshStatusCall()!=null) {
				if (AppSingleton.getInstance().getLastAppRefreshStatusCall().getIotSecurityStatus() != null &&
						AppSingleton.getInstance().getLastAppRefreshStatusCall().getIotSecurityStatus().getAdvancedSecurity() != null
				&& !AppSingleton.getInstance().getLastAppRefreshStatusCall().getIotSecurityStatus().getAdvancedSecurity().loading){
					// When the cached advanced-security status is already not loading, the new
					// status is also forced to not loading before it replaces the cache. This
					// keeps a finished state from turning back into a loading one.
					ioTSecurityInfo.getAdvancedSecurity().loading = false;
				}
				AppSingleton.getInstance().getLastAppRefreshStatusCall().setIoTStatus(ioTSecurityInfo);
			}
			if(getCurrentFragment() instanceof  IOTSecurityStatusListener) {
				IOTSecurityStatusListener iotSecurityStatusListener = (IOTSecurityStatusListener) getCurrentFragment();
				iotSecurityStatusListener.onIOTSecurityStatusReceived(ioTSecurityInfo.isEnabled());
			}

			// initiating flop call here
			if (AppSingleton.getInstance().appRefreshFlopAsyncTask != null &&
					AppSingleton.getInstance().appRefreshFlopAsyncTask
							.getStatus() != AsynCallable.Status.FINISHED) {
				// Any unfinished flop task is cancelled before a new one replaces it, so only one
				// flop refresh is started from here at a time.
				AppSingleton.getInstance().appRefreshFlopAsyncTask.cancel(true);
			}
			AppSingleton.getInstance().appRefreshFlopAsyncTask = null;
			AppSingleton.getInstance().appRefreshFlopAsyncTask = new GetAppRefreshFlopAsyncTask(this);
			new ExecutorTask().executeOnExecutor(AppSingleton.getInstance().appRefreshFlopAsyncTask);

			if(ioTSecurityInfo.getAdvancedSecurity() != null && ("up".equalsIgnoreCase(ioTSecurityInfo.getAdvancedSecurity().getStatus())
			|| "destroyed".equalsIgnoreCase(ioTSecurityInfo.getAdvancedSecurity().getStatus()))){
				// The current fragment receives the profile result only if it implements
				// IGetAllProfileCallBack. Otherwise the task runs with a null callback.
				ProfileFetchAllGetAsyncTask task = new ProfileFetchAllGetAsyncTask(getCurrentFragment() instanceof ProfileFetchAllGetAsyncTask.IGetAllProfileCallBack
						? (ProfileFetchAllGetAsyncTask.IGetAllProfileCallBack) getCurrentFragment()
						: null);
				new ExecutorTask().executeOnExecutor(task);
				// For status "up" or "destroyed", devices are refreshed only with complete
				// connectivity. Every other status refreshes them unconditionally.
				if (BackendDataUtility.isCompleteConnectivity()) {
					if (AppSingleton.getInstance().appRefreshDevicesCallAsyncTask!= null &&
							AppSingleton.getInstance().appRefreshDevicesCallAsyncTask.getStatus() != AsynCallable.Status.FINISHED){
						AppSingleton.getInstance().appRefreshDevicesCallAsyncTask.cancel(true);
					}
					AppSingleton.getInstance().appRefreshDevicesCallAsyncTask = new GetAppRefreshDevicesCallAsyncTask(this, false);
					new ExecutorTask().executeOnExecutor(AppSingleton.getInstance().appRefreshDevicesCallAsyncTask);
				}
			}else{
				if (AppSingleton.getInstance().appRefreshDevicesCallAsyncTask!= null &&
						AppSingleton.getInstance().appRefreshDevicesCallAsyncTask.getStatus() != AsynCallable.Status.FINISHED){
					AppSingleton.getInstance().appRefreshDevicesCallAsyncTask.cancel(true);
				}
				AppSingleton.getInstance().appRefreshDevicesCallAsyncTask = new GetAppRefreshDevicesCallAsyncTask(this, false);
				new ExecutorTask().executeOnExecutor(AppSingleton.getInstance().appRefreshDevicesCallAsyncTask);
			}
		} else {
			// Reached when the result is null or reports not installed.
			Utility.Companion.getInstance()
					.sendAuditTags(
							App.getAppContext(),
							"install_IoT_Security_Failure",
							"",
							"",
							"IoT Security");
		}
	}


    /**
     * Every touch passes through here before any child view sees it; both checks only observe the
     * event and never consume it.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {

        View view = getCurrentFocus();
        // Precondition: whenever the assistant is not minimized and the keyboard is open,
        // assistantBotFragment must be a VirtualAssistant2Fragment, because it is cast without a
        // check.
        if (!AppSingleton.getInstance().isAssistantMinimized() && view instanceof EditText && Utility.Companion.getInstance().isKeyboardOpen(MainActivity.this)) {
            ((VirtualAssistant2Fragment) assistantBotFragment)
                    .checkSendClick(event);
        }

        // For Snackbar
        if (CustomSnackBarSingleton.getInstance().getCurrent() != null && CustomSnackBarSingleton.getInstance().getCurrent().isShown()) {
            // -2 is the indefinite duration
            if (CustomSnackBarSingleton.getInstance().getCurrent().getDuration() == -2) {
                // dismiss snackbar
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // Raw coordinates are screen-absolute and rounded to whole pixels, e.g. 120.6
                    // becomes 121, so the hit test can be made against on-screen bounds.
                    Point touchPoint = new Point(Math.round(event.getRawX()), Math.round(event.getRawY()));
                    checkDismissIndefinteSnackBar(touchPoint);
                }
            }
        }

        // Always delegated, so the snackbar dismissal check never swallows the tap that triggered
        // it.
        return super.dispatchTouchEvent(event);
    }

    /**
     * An empty device GUID while a retry is still allowed fetches a new key once; an empty GUID
     * after the retry is used goes on to ID Pro initialization anyway.
     */
    @Override
    public void onInitializationSuccess(String deviceGuid) {
        Timber.tag("LOOKOUT").e("Device Guid  " + deviceGuid);
        // Clearing retryLookout before starting the fetch limits this path to a single key refetch
        // each time the flag is set.
        if (StringUtils.isEmpty(deviceGuid) && retryLookout) {
            retryLookout = false;
            GetLookOutKey getLookOutKey = new GetLookOutKey();
            new ExecutorTask().executeOnExecutor(getLookOutKey);
        } else {
            initializeIdPro();
        }
    }

    @Override
    public void onInitializationFailure(SdkCoreException exception) {
        Timber.tag("LOOKOUT").e(exception.getMessage());
        // Only one retry is made; once retryLookout is false a failure ends here and ID Pro is
        // never initialized.
        if (retryLookout) {
            // Fetch a new Lookout key and try again
            retryLookout = false;
            GetLookOutKey getLookOutKey = new GetLookOutKey();
            new ExecutorTask().executeOnExecutor(getLookOutKey);
        }
    }

    private void initializeIdPro() {
        Timber.tag("LOOKOUT").d("initialize");
        SdkIdProSecurity.initialize(new SdkIdProSecurityListener() {
            @Override
            public void onInitializationSuccess() {
                Timber.tag("LOOKOUT").d("on initialize success");
                // A task that is still pending or running is left alone, so repeated success
                // callbacks start at most one enrollment at a time.
                if (banLookUpTask == null || banLookUpTask.getStatus() == AsynCallable.Status.FINISHED) {
                    banLookUpTask = new EnrollLookoutByBan();
                    new ExecutorTask().executeOnExecutor(banLookUpTask);
                }
            }

            @Override
            public void onInitializationFailure(SdkIdProException exception) {
                // Failure is only logged; no retry is attempted.
                Timber.tag("LOOKOUT").d(exception.getErrorType().toString());
            }
        });
    }

    /**
     * Hit api to get advance security dashboard status and data
     */

    private class AdvanceSecurityDashboardAsyncTask extends AsynCallable<Void, AdvanceSecurityDashboardResponse> {
        @Override
        protected AdvanceSecurityDashboardResponse doInBackground(Void... voids) {
            // Any exception is swallowed and yields a null response.
            try {
                return AppSingleton.getInstance().getNetworkService()
                        .getSecurityDashboard(rgInfo().getSerialNum());
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(AdvanceSecurityDashboardResponse result) {
            super.onPostExecute(result);
            // Navigation happens even when the call failed; Gson serializes a null result as the
            // string "null", so the dashboard must handle that payload.
            advanceSecurityDashboardResponse = result;
            navigateTo(null, "FRAGMENT_TAG_ACTIVITY_DASHBOARD", new Gson().toJson(advanceSecurityDashboardResponse), null);
        }
    }

    public void navigateToDashboard(boolean isRequestByShortcuts) {
        // Recorded before the request starts, so the flag is already set when the dashboard opens.
        this.isRequestByShortcuts = isRequestByShortcuts;
        AdvanceSecurityDashboardAsyncTask advanceSecurityDashboardAsyncTask =
                new AdvanceSecurityDashboardAsyncTask();
        new ExecutorTask().executeOnExecutor(advanceSecurityDashboardAsyncTask);
    }

    /**
     * Show coaching tooltip in center of the BottomNav
     */
    public void displayCoachingToolTip(final Drawable iconResId, String header, String description,
                                       String counter, boolean isToolTip1Shown, boolean isBeakUpRightVisible,
                                       boolean isBeakDownRightVisible, boolean isBeakDownCenterVisible,
                                       int gravity, int yPos) {
        // Without a current activity nothing is shown and isFirstTip keeps its old value.
        if (App.activity == null) {
            return;
        }
        // Decides whether closing or cancelling chains on to tip 2; tip 2 is shown with false, so
        // the chain stops after one step.
        this.isFirstTip = isToolTip1Shown;
        LayoutInflater li = App.activity.getLayoutInflater();
        View convertView = li.inflate(R.layout.component_coaching_tooltips_dialog, null);
        // The field is replaced on every call, so the close and cancel handlers act on the most
        // recently created dialog.
        dialogToolTip = new AlertDialog.Builder(this).create();
        ImageView ivToolTipIcon = convertView.findViewById(R.id.ivToolTipIcon);
        ivToolTipIcon.setImageDrawable(iconResId);
        final TextView tvHeader = convertView.findViewById(R.id.tvHeader);
        tvHeader.setText(header);
        ((TextView) convertView.findViewById(R.id.tvMessage)).setText(description);
        if (!StringUtils.isEmpty(counter)) {
            convertView.findViewById(R.id.tvToolTipsCounter).setVisibility(View.VISIBLE);
            ((TextView) convertView.findViewById(R.id.tvToolTipsCounter)).setText(counter);
        } else {
            convertView.findViewById(R.id.tvToolTipsCounter).setVisibility(View.GONE);
        }
        // Set visibility of up beak aligned right
        convertView.findViewById(R.id.ivBeakUpRightAligned).setVisibility(isBeakUpRightVisible ? View.VISIBLE : View.GONE);
        // Set visibility of down beak aligned center
        convertView.findViewById(R.id.ivBeakDownCenterAligned).setVisibility(isBeakDownCenterVisible ?
                View.VISIBLE : View.GONE);
        // Set visibility of down beak aligned right
        convertView.findViewById(R.id.ivBeakDownRightAligned).setVisibility(isBeakDownRightVisible ? View.VISIBLE : View.GONE);

        convertView.findViewById(R.id.ivCloseIcon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isFirstTip) {
                    dismissToolTip1AndShowCoachingToolTip2();
                } else {
                    dialogToolTip.dismiss();
                }
            }
        });
        dialogToolTip.setView(convertView, 0, 0, 0, 0);
        dialogToolTip.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogToolTip.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialogToolTip.getWindow().setDimAmount(0);
        // Touching outside cancels the dialog, which runs the cancel listener below and so
        // advances the chain just like the close icon.
        dialogToolTip.setCanceledOnTouchOutside(true);
        dialogToolTip.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                if (isFirstTip) {
                    dismissToolTip1AndShowCoachingToolTip2();
                } else {
                    dialogToolTip.dismiss();
                }
            }
        });

        WindowManager.LayoutParams wmlp = dialogToolTip.getWindow().getAttributes();
        // Callers pass a vertical gravity; OR-ing with CENTER centres it horizontally, e.g. BOTTOM
        // gives bottom-centre with yPos as the offset from that edge.
        wmlp.gravity = gravity | Gravity.CENTER;
        wmlp.y = yPos;

        dialogToolTip.show();
    }

    /**
     * Show coaching tooltip for help center related information
     *
     * @param yPos                        height from bottom nav
     * @param xPos                        x position where beak need to move
     * @param isShowVideoLibraryCoachMark is to show video library coach marks
     */
    private void displayBottomNavToolTips(int yPos, int xPos, boolean isProfilesTip, boolean isShowVideoLibraryCoachMark) {
        // Without a current activity the tooltip is silently skipped.
        if (App.activity == null) {
            return;
        }
        LayoutInflater li = App.activity.getLayoutInflater();
        View convertView = li.inflate(isProfilesTip ? R.layout.coaching_tooltips_dialog_profiles :
                R.layout.coaching_tooltips_dialog_help_center, null);
        dialogToolTip = new AlertDialog.Builder(this).create();
        convertView.findViewById(R.id.tvNext).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The chain is driven by the isProfilesTipShown field, not by the isProfilesTip
                // parameter; this method never changes the field.
                if (isProfilesTipShown) {
                    dismissProfilesAndShowVideoLibraryTip();
                } else {
                    dialogToolTip.dismiss();
                }
            }
        });
        convertView.findViewById(R.id.ivCloseIcon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isProfilesTipShown) {
                    dismissProfilesAndShowVideoLibraryTip();
                } else {
                    dialogToolTip.dismiss();
                }
            }
        });

        dialogToolTip.setView(convertView, 0, 0, 0, 0);
        dialogToolTip.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogToolTip.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialogToolTip.getWindow().setDimAmount(0);
        dialogToolTip.setCanceledOnTouchOutside(true);
        dialogToolTip.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                if (isProfilesTipShown) {
                    dismissProfilesAndShowVideoLibraryTip();
                } else {
                    dialogToolTip.dismiss();
                }
            }
        });

        // The beak's left margin is xPos minus 10 pixels, e.g. xPos 200 gives 190; otherwise the
        // layout's own margin stays.
        if (isShowVideoLibraryCoachMark) {
            ((ViewGroup.MarginLayoutParams) convertView.findViewById(R.id.ivBeakDownForVideoLibrary).getLayoutParams()).leftMargin
                    = xPos - 10;
        }
        WindowManager.LayoutParams wmlp = dialogToolTip.getWindow().getAttributes();
        // Anchored to the bottom centre; yPos lifts it above the bottom navigation.
        wmlp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        wmlp.y = yPos;
        dialogToolTip.show();
        // Runs after show() so the width is applied to the window that is now displayed.
        changeToolTipWidth(dialogToolTip);
    }

    private void changeToolTipWidth(AlertDialog dialog) {
        // Get existing layout params for the window
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        // Copying keeps the gravity and y offset set before show(); only the width is overridden.
        layoutParams.copyFrom(dialog.getWindow().getAttributes());
        // Width is the screen width minus ten offsets
        DisplayMetrics dm = new DisplayMetrics();
        App.activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int offsetValue = Utility.Companion.getInstance().getDpFromPixel(App.activity, 24);
        // For example, if the converted offset is 24 on a 1080-pixel-wide screen, the width is
        // 1080 − 240 = 840; no lower bound is applied.
        layoutParams.width = dm.widthPixels - (offsetValue * 10);
        dialog.getWindow().setAttributes(layoutParams);
    }

    private void dismissToolTip1AndShowCoachingToolTip2() {
        if (dialogToolTip != null)
            dialogToolTip.dismiss();
        // Tip 2 is shown with isToolTip1Shown false, so closing it just dismisses it.
        displayCoachingToolTip(Utility.Companion.getInstance().getDrawableWrapper(App.getAppContext(),
                R.drawable.vector_shortcuts_preferences),
                getString(R.string.header_6001), getString(R.string.message_5997),
                getString(R.string.message_6002), false, false,
                false, true,
                Gravity.BOTTOM, 250);
        // Written after tip 2 is shown, marking it as seen in preferences.
        Utility.Companion.getInstance().writePreferences("coaching_tool_tip2_shown", "yes", App.getAppContext());
    }

    private void dismissProfilesAndShowVideoLibraryTip() {
        if (dialogToolTip != null)
            dialogToolTip.dismiss();
        try {
            // The video library tip is shown at most once, guarded by this preference; any
            // exception is swallowed after the current tooltip has already been dismissed.
            if (!"yes".equalsIgnoreCase(Utility.Companion.getInstance().readPreferences("video_library_coaching_tool_tip_shown", App.getAppContext()))) {
                showBottomNavHelpCenterCoachingToolTip();
                Utility.Companion.getInstance().writePreferences("video_library_coaching_tool_tip_shown", "yes", App.getAppContext());
            }
        } catch (Exception e) {
        }
    }

    public boolean isFLoatingButtonVisible() {
        // True if any of the three holds; a null assistant fragment counts as no Genesys chat.
        return rlFloatingIconContainer.getVisibility() == View.VISIBLE || AppSingleton.getInstance().isChatInitiated()
                || ((assistantBotFragment != null) && assistantBotFragment.isOnGenesysChat);
    }

    public void serviceInfoUpdate(final ServiceInfo info) {
        // previousState is only updated when the status differs from the last one seen.
        if (previousState == null || info.getStatus() != previousState) {
            try {
                previousState = info.getStatus();
            }catch (NullPointerException exception){
            }
        }
        // The snackbar logic runs on every update, even when the state is unchanged; it does its
        // own repeat filtering through status.
        showToastForHatCondition(info);
        // Any service update removes the hybrid activation screen if it is on top.
        if (getCurrentFragment() instanceof NorlaLiaActivation) {
            popCurrentFragment();
        }
    }

    public void onAuthorisationRequired(Gateway gateway) {
        Timber.tag("Hybrid Gateway Detail").d("serial:" + gateway.getName());
        if (BackendDataUtility.getLoggedInRGInfo() != null) {

            // Approval needs all three: not yet approved, a known serial, and a gateway name equal
            // to that serial ignoring case.
            if (!gateway.isApproved() && BackendDataUtility.getLoggedInRGInfo().getSerialNum() != null && BackendDataUtility.getLoggedInRGInfo().getSerialNum().equalsIgnoreCase(gateway.getName())) {
                gateway.approve();

                Timber.tag("Hybrid Approve").d(gateway.getName());
            } else if (gateway.isApproved()) {
                Timber.tag("Hybrid Already Approved").d(gateway.getName());
            } else {
                // The RG info is non-null inside this branch, so this always logs "Not matched".
                Timber.tag("Hybrid Non Approval").d(BackendDataUtility.getLoggedInRGInfo() == null ? "Network Service  Null" : "Not matched");
            }
        } else {
            // The RG info is null here, so this always logs "Network Service  Null".
            Timber.tag("Hybrid Non Approval").d(BackendDataUtility.getLoggedInRGInfo() == null ? "Network Service  Null" : "Not matched");
        }
    }

    private void showToastForHatCondition(final ServiceInfo info) {
        // While pending and on the expected Wi-Fi, every listed gateway is offered for approval;
        // any failure is swallowed.
        if(info.getStatus() == HybridLinkState.GATEWAY_PENDING
                && Utility.Companion.getInstance().checkConnectedToDesiredWifiBasicForSpeedTest(MainActivity.this)){
            try{
                new JavaFlow<List<Gateway>>().collect(App.getHybrid().getGateways(), new JavaFlow.OperatorCallback<List<Gateway>>() {
                    @Override
                    public void onResult(List<Gateway> value) {
                        for (int i = 0; i < value.size(); i++) {
                            onAuthorisationRequired(value.get(i));
                        }
                    }
                });
            }catch (Exception e) {
            }
        }
        Timber.tag("Hybrid State").d(info.getStatus().toString() + " before act");
        // Snackbars are shown only while the activity is alive, the backup screen is not in front,
        // and the per-serial preference is "hybrid_on"; a null mSerial makes the key "hybridnull".
        if (!(isFinishing() || isDestroyed()) && !(getCurrentFragment() instanceof InternetBackupFragment) && "hybrid_on".equalsIgnoreCase(Utility.Companion.getInstance().readPreferences("hybrid" + mSerial, MainActivity.this))) {
                Timber.tag("Hybrid State").d(info.getStatus().toString());
                // The pending snackbar is the counterpart of the approval above: it shows only
                // when not on the expected Wi-Fi.
                if (info.getStatus() == HybridLinkState.GATEWAY_PENDING && !Utility.Companion.getInstance().checkConnectedToDesiredWifiBasicForSpeedTest(MainActivity.this)) {

                    status = info.getStatus();
                    CustomSnackBarSingleton.getInstance().showSnackBar(new SnackBarInfo.Builder().
                            setIconResId(R.drawable.vector_information_filled_att_blue)
                            .setDeviceName(getString(R.string.header_6588))
                            .setAnimation(null)
                            .setView(findViewById(R.id.rlRootView))
                            .build());

                } else if (info.getStatus() == HybridLinkState.NO_GATEWAY) {
                    // Since && binds tighter than ||, this shows the snackbar only on the first
                    // update or on a change into NO_GATEWAY; repeated NO_GATEWAY updates stay
                    // silent.
                    if (status == null || status != HybridLinkState.NO_GATEWAY && info.getStatus() == HybridLinkState.NO_GATEWAY) {

                        CustomSnackBarSingleton.getInstance().showSnackBar(new SnackBarInfo.Builder().
                                setIconResId(R.drawable.vector_information_filled_att_blue)
                                .setDeviceName(getString(R.string.header_6588))
                                .setAnimation(null)
                                .setView(findViewById(R.id.rlRootView))
                                .setDelayTime(0)
                                .build());
                    }
                    status = info.getStatus();
                } else if (info.getStatus() == HybridLinkState.NO_WIFI || info.getStatus() == HybridLinkState.NO_MOBILE) {
                    // Shown on the first update or on a change into NO_WIFI or NO_MOBILE; status
                    // is updated only here, as a repeat of the same state needs no update.
                    if (status == null || (status != HybridLinkState.NO_WIFI && info.getStatus() == HybridLinkState.NO_WIFI) || (status != HybridLinkState.NO_MOBILE && info.getStatus() == HybridLinkState.NO_MOBILE)) {
                        status = info.getStatus();
                        Timber.tag("Hybrid State").d(status.toString() + " show");
                        Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "rgHybrid_outage_toast_info_makeSure_view",
                                "", "", "");
                        CustomSnackBarSingleton.getInstance().showSnackBar(new SnackBarInfo.Builder().
                                setIconResId(R.drawable.vector_information_filled_att_blue)
                                .setDeviceName(getString(R.string.message_6589))
                                .setAnimation(null)
                                .setView(findViewById(R.id.rlRootView))
                                .setDelayTime(0)
                                .build());
                    }
                } else if (info.getStatus() == HybridLinkState.OUT_OF_DATA) {
                    // Out-of-data and no-server snackbars carry no repeat check and appear on
                    // every such update.
                    status = info.getStatus();
                    Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "rgHybrid_toast_error_mobileData" + "_View".toLowerCase(),
                            "", info.getStatus().toString(), "");
                    CustomSnackBarSingleton.getInstance().showSnackBar(new SnackBarInfo.Builder().
                            setIconResId(R.drawable.vector_circle_exclamation_lghtred)
                            .setDeviceName(getString(R.string.header_6612))
                            .setAnimation(null)
                            .setView(findViewById(R.id.rlRootView))
                            .setDelayTime(5000)
                            .build());
                } else if (info.getStatus() == HybridLinkState.NO_SERVER) {
                    status = info.getStatus();
                    Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "rgHybrid_toast_warn_connecting" + "_View".toLowerCase(),
                            "", info.getStatus().toString(), "");

                    CustomSnackBarSingleton.getInstance().showSnackBar(new SnackBarInfo.Builder().
                            setIconResId(R.drawable.vector_circle_exclamation_lghtred)
                            .setDeviceName(getString(R.string.message_6629))
                            .setAnimation(null)
                            .setView(findViewById(R.id.rlRootView))
                            .setDelayTime(5000)
                            .build());
                } else {
                    // Other states are only recorded, which resets the repeat filters so a later
                    // NO_GATEWAY or NO_WIFI shows again.
                    status = info.getStatus();
                }
        } else {
            // While the backup screen is in front, it is refreshed instead of showing a snackbar,
            // and status still tracks the latest state.
            if(!(isFinishing() || isDestroyed()) && getCurrentFragment() instanceof InternetBackupFragment) {
                if(getCurrentFragment() instanceof IRefreshScreen) {
                    status = info.getStatus();
                    Timber.tag("Hybrid State").d(info.getStatus().toString());
                    ((InternetBackupFragment)getCurrentFragment()).refreshUserInterface(200);
                }
            }
        }
    }

    public boolean isSecurityDashboardRequestedByShortcuts() {
        return isRequestByShortcuts;
    }

    public void setSecurityDashboardFlag(boolean isRequestByShortcuts) {
        this.isRequestByShortcuts = isRequestByShortcuts;
    }

    public class SendBreachesAsyncTask extends AuthAsync<List<String>, Void, Void> {

        private ArrayList<BreachDetailRequestBody> breachList;

        @Override
        protected Void doInBackground(List<String>... args) {
            // Exactly one GUID list is expected. With no arguments, several arguments or an empty
            // list, breachList stays null and nothing is fetched.
            if (args != null && args.length == 1) {
                if (args[0].size() > 0) {
                    breachList = new ArrayList<>();
                    createGuidList(args[0]);
                }
            }
            return null;
        }

        /**
         * Breach GUIDs are processed one at a time: the next fetch starts only from inside the
         * previous callback, so the requests never overlap. Index 0 is always the GUID being
         * fetched, and it is removed from the caller's list before recursing, so the list passed
         * in must be mutable and is empty afterwards. A failed fetch skips that GUID and the run
         * goes on.
         */
        private void createGuidList(List<String> stringList) {
            if (stringList.size() > 0) {

                final BreachDetailRequestBody breachDetailRequestBody = new BreachDetailRequestBody();
                SdkIdProSecurity.fetchBreachDetail(stringList.get(0), new SdkIdProSecurityFetchBreachDetailListener() {
                    @Override
                    public void onFetchBreachDetailSuccess(SdkIdProSecurityBreachDetail sdkIdProSecurityBreachDetail) {
                        breachDetailRequestBody.setId(sdkIdProSecurityBreachDetail.getBreachGuid());
                        breachDetailRequestBody.setSource(sdkIdProSecurityBreachDetail.getSite());
                        breachDetailRequestBody.setBreachDate(sdkIdProSecurityBreachDetail.getBreachDate());
                        breachDetailRequestBody.setAlertDate(sdkIdProSecurityBreachDetail.getAlertDate());

                        ArrayList<NotificationDetail> notificationDetailsList = new ArrayList<>();
                        NotificationDetail notificationDetail = new NotificationDetail();
                        NotificationEntry entry = new NotificationEntry();
                        ArrayList<NotificationEntry> entryList = new ArrayList<>();

                        if (sdkIdProSecurityBreachDetail.getBreachedProfileData().getEmailAddresses() != null) {
                            notificationDetail.setType("email");
                            List<SdkIdProSecurityUserBreachInformation> tempList = sdkIdProSecurityBreachDetail.getBreachedProfileData().getEmailAddresses();
                            for (int i = 0; i < tempList.size(); i++) {
                                entry.setLabel(tempList.get(i).getLabel());
                                entry.setValue(tempList.get(i).getMaskedValue());
                                entryList.add(entry);
                                notificationDetail.setData(entryList);
                            }
                            notificationDetailsList.add(notificationDetail);
                            breachDetailRequestBody.setBreachInfo(notificationDetailsList);
                            breachList.add(breachDetailRequestBody);
                        }
                        if (sdkIdProSecurityBreachDetail.getBreachedProfileData().getPhoneNumbers() != null) {
                            notificationDetail.setType("phone");
                            List<SdkIdProSecurityPhoneUserBreachInformation> tempList = sdkIdProSecurityBreachDetail.getBreachedProfileData().getPhoneNumbers();
                            for (int i = 0; i < tempList.size(); i++) {
                                entry.setLabel(tempList.get(i).getLabel());
                                entry.setValue(tempList.get(i).getPhoneNumber());
                                entryList.add(entry);
                                notificationDetail.setData(entryList);
                            }
                            notificationDetailsList.add(notificationDetail);
                            breachDetailRequestBody.setBreachInfo(notificationDetailsList);
                            breachList.add(breachDetailRequestBody);
                        }
                        if (sdkIdProSecurityBreachDetail.getBreachedProfileData().getPassports() != null) {
                            notificationDetail.setType("passport");
                            List<SdkIdProSecurityPassportUserBreachInformation> tempList = sdkIdProSecurityBreachDetail.getBreachedProfileData().getPassports();
                            for (int i = 0; i < tempList.size(); i++) {
                                entry.setLabel(tempList.get(i).getLabel());
                                entry.setValue(tempList.get(i).getPassportNumber());
                                entryList.add(entry);
                                notificationDetail.setData(entryList);
                            }
                            notificationDetailsList.add(notificationDetail);
                            breachDetailRequestBody.setBreachInfo(notificationDetailsList);
                            breachList.add(breachDetailRequestBody);
                        }
                        if (sdkIdProSecurityBreachDetail.getBreachedProfileData().getMedicalIds() != null) {
                            notificationDetail.setType("medicalId");
                            List<SdkIdProSecurityMedicalUserBreachInformation> tempList = sdkIdProSecurityBreachDetail.getBreachedProfileData().getMedicalIds();
                            for (int i = 0; i < tempList.size(); i++) {
                                entry.setLabel(tempList.get(i).getLabel());
                                entry.setValue(tempList.get(i).getMedicalId());
                                entryList.add(entry);
                                notificationDetail.setData(entryList);
                            }
                            notificationDetailsList.add(notificationDetail);
                            breachDetailRequestBody.setBreachInfo(notificationDetailsList);
                            breachList.add(breachDetailRequestBody);
                        }
                        if (sdkIdProSecurityBreachDetail.getBreachedProfileData().getDriversLicenses() != null) {
                            notificationDetail.setType("driverLicense");
                            List<SdkIdProSecurityUserBreachInformation> tempList = sdkIdProSecurityBreachDetail.getBreachedProfileData().getDriversLicenses();
                            for (int i = 0; i < tempList.size(); i++) {
                                entry.setLabel(tempList.get(i).getLabel());
                                entry.setValue(tempList.get(i).getMaskedValue());
                                entryList.add(entry);
                                notificationDetail.setData(entryList);
                            }
                            notificationDetailsList.add(notificationDetail);
                            breachDetailRequestBody.setBreachInfo(notificationDetailsList);
                            breachList.add(breachDetailRequestBody);
                        }
                        // Removing index 0 before the recursive call is what moves the run
                        // forward. Reversing the two steps would fetch the same GUID again without
                        // end.
                        stringList.remove(0);
                        createGuidList(stringList);
                    }

                    @Override
                    public void onFetchBreachDetailFailure(SdkIdProException e) {

                        stringList.remove(0);
                        createGuidList(stringList);
                    }
                });
            } else {
                // The collected breaches are posted only once the GUID list is empty, and only if
                // at least one fetch succeeded with at least one non-null category. Otherwise
                // nothing is sent.
                if (breachList.size() > 0) {
                    new ExecutorTask().executeOnExecutor(new ApiBreach(), breachList);
                }
            }
        }

        /**
         * Archives the entries one by one through index 0 and drains the given list. A failed
         * archive is logged and skipped, so every entry gets exactly one attempt.
         */
        private void removeGuid(ArrayList<BreachDetailRequestBody> bDR) {
            if (bDR.size() > 0) {
                SdkIdProSecurity.archiveBreach(bDR.get(0).getId(), new SdkIdProSecurityArchiveBreachListener() {
                    @Override
                    public void onArchiveBreachSuccess(String s) {
                        Timber.tag("Archived").d(s);
                        bDR.remove(0);
                        removeGuid(bDR);
                    }

                    @Override
                    public void onArchiveBreachFailure(SdkIdProException e) {
                        Timber.tag("Fail Archive").d(e.getErrorType().toString());
                        bDR.remove(0);
                        removeGuid(bDR);
                    }
                });
            }

        }

        /**
         * Posts the collected breach details and archives every breach that the server returns.
         */
        private class ApiBreach extends AsynCallable<ArrayList<BreachDetailRequestBody>, Void> {

            @Override
            protected Void doInBackground(ArrayList<BreachDetailRequestBody>... arrayLists) {
                ArrayList<BreachDetailRequestBody> list = null;
                try {

                    list = AppSingleton.getInstance().getNetworkService().postBreachDetail(arrayLists[0]);

                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (list != null) {
                    // A clone is passed on because removeGuid empties the list it receives. The
                    // original list keeps its entries for the size logged below.
                    ArrayList<BreachDetailRequestBody> bDR = (ArrayList<BreachDetailRequestBody>) list.clone();
                    removeGuid(bDR);
                    Timber.tag("Done Archive").d(Integer.toString(list.size()));
                } else {
                    // A null list means the post failed or threw. In that case the "LOOKOUT"
                    // preference is written and nothing is archived.
                    Utility.Companion.getInstance().writePreferences("LOOKOUT", "LOOKOUT", App.getAppContext());
                }

                return null;
            }
        }
    }

    /**
     * An empty or null enrollment result marks advanced security as loading. A non-empty result
     * clears that flag and fetches the unviewed breaches, which SendBreachesAsyncTask then
     * handles. Each step through the last refresh status is null-checked, so a missing level only
     * skips the flag.
     */
    private class EnrollLookoutByBan extends FetchHashedBanAndEnrollTask {
        @Override
        protected void onPostExecute(String enrolled) {
            super.onPostExecute(enrolled);
            Timber.tag("LOOKOUT").d("Return from emroll " + enrolled);
            if (StringUtils.isEmpty(enrolled)) {
                if (null != AppSingleton.getInstance().getLastAppRefreshStatusCall()
                        && null != AppSingleton.getInstance().getLastAppRefreshStatusCall().getIotSecurityStatus()
                        && null != AppSingleton.getInstance().getLastAppRefreshStatusCall().getIotSecurityStatus().getAdvancedSecurity()) {
                    AppSingleton.getInstance().getLastAppRefreshStatusCall().getIotSecurityStatus().getAdvancedSecurity().loading = true;
                }
            } else {
                if (null != AppSingleton.getInstance().getLastAppRefreshStatusCall()
                        && null != AppSingleton.getInstance().getLastAppRefreshStatusCall().getIotSecurityStatus()
                        && null != AppSingleton.getInstance().getLastAppRefreshStatusCall().getIotSecurityStatus().getAdvancedSecurity()) {
                    AppSingleton.getInstance().getLastAppRefreshStatusCall().getIotSecurityStatus().getAdvancedSecurity().loading = false;
                }
                // A failure to fetch breaches is only logged, and no breaches are sent.
                SdkIdProSecurity.fetchUnviewedBreaches(new SdkIdProSecurityFetchBreachesListener() {
                    @Override
                    public void onFetchBreachesSuccess(List<String> list) {
                        new ExecutorTask().executeOnExecutor(new SendBreachesAsyncTask(), list);
                    }

                    @Override
                    public void onFetchBreachesFailure(SdkIdProException e) {
                        Timber.tag("LOOKOUT").d(e.getErrorType().toString());
                    }
                });
            }
            // This refresh runs whichever way enrollment went, but only while AppSecurityFragment
            // is the current fragment.
            if (getCurrentFragment() instanceof AppSecurityFragment) {
                ((IRefreshScreen) getCurrentFragment()).refreshUserInterface(AppSingleton.getInstance().getLastStateApiStatus());
            }
        }
    }

    private class GetAppRefreshStatusCallAsyncTask extends AsynCallable<Void, AppRefreshStatusInfo> {
        /**
         * Becomes true only when onPostExecute runs.
         */
        public boolean isFinished;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // An empty serial (no logged-in RG info) skips the whole hybrid block below.
            mSerial = BackendDataUtility.Companion.getLoggedInRGInfo() != null ? BackendDataUtility.Companion.getLoggedInRGInfo().getSerialNum() : "";
            initializeLoadingBar();

            if (!StringUtils.isEmpty(mSerial)) {
                // The preference key is "hybrid" plus the serial. "hybrid_on" makes sure the
                // hybrid service is enabled, and "seen" makes sure it is disabled. Both record the
                // serial under "hybrid_last". Any other value leaves the service untouched.
                if ("hybrid_on".equalsIgnoreCase(Utility.Companion.getInstance().readPreferences("hybrid" + mSerial, App.getAppContext()))) {
                    Utility.Companion.getInstance().writePreferences("hybrid_last", mSerial, App.getAppContext());
                    // When the CTN's stored preference reads "hybrid_last", the handset name is
                    // the CTN plus the device model with "/" dropped, "+" turned into "_" and "."
                    // turned into "-". For example, the model "AB.1+" becomes "AB-1_". If that
                    // name is rejected, the plain CTN is used instead.
                    if (AppSingleton.getInstance().getNetworkService() != null && AppSingleton.getInstance().getNetworkService().getCTN() != null
                            && "hybrid_last".equalsIgnoreCase(Utility.Companion.getInstance().readPreferences(AppSingleton.getInstance().getNetworkService().getCTN(),
                                MainActivity.this))) {
                        if (!App.getHybrid().updateHandsetName(AppSingleton.getInstance().getNetworkService().getCTN() + " " + Build.MODEL.replace("/", "")
                                .replace("+", "_").replace(".", "-"))) {
                            App.getHybrid().updateHandsetName(AppSingleton.getInstance().getNetworkService().getCTN());
                        }
                    } else if (AppSingleton.getInstance().getNetworkService().getCTN() != null) {
                        App.getHybrid().updateHandsetName(AppSingleton.getInstance().getNetworkService().getCTN());
                    }
                    if (!App.getHybrid().isServiceEnabled()) {
                        App.getHybrid().enable();
                    }
                } else if ("seen".equalsIgnoreCase(Utility.Companion.getInstance().readPreferences("hybrid" + mSerial, App.getAppContext()))) {
                    Utility.Companion.getInstance().writePreferences("hybrid_last", mSerial, App.getAppContext());
                    if (App.getHybrid().isServiceEnabled()) {
                        App.getHybrid().disable();
                    }
                }
            }
            // Group 0 of the bottom navigation is disabled while the refresh runs. Nothing in this
            // task enables it again.
            nBottomNavigationView.getMenu().setGroupEnabled(0, false);
        }

        @Override
        protected AppRefreshStatusInfo doInBackground(Void... params) {

            Timber.tag(getClass().getSimpleName()).d("GetAppRefreshStatusCallAsyncTask() on doInBackground.");

            /** Diagnostic Code*/
            try {
                // A failure to send audit tags is swallowed so diagnostics can never stop the
                // refresh.
                Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "turn_is_running", "", "", "");
            } catch (Exception ignore) {

            }

            // The cancellation check comes before the network call, so a cancelled task makes no
            // request.
            if (isCancelled()) return null;


            AppRefreshStatusInfo statusInfo = null;
            try {
                // Any exception leaves statusInfo null, and that null is what
                // postAppRefreshStatusCall receives.
                statusInfo = AppSingleton.getInstance().getNetworkService().getAppRefreshStatusCall();

            } catch (Exception e) {
                e.printStackTrace();
            }

            return statusInfo;
        }

        @Override
        protected void onPostExecute(AppRefreshStatusInfo appRefreshStatusInfo) {
            super.onPostExecute(appRefreshStatusInfo);
            this.isFinished = true;

            AppNetworkServiceImpl networkService = AppSingleton.getInstance().getNetworkService();
            // Optimizely is initialized with the current RG's BAN, or else with the first RG's BAN
            // from the auth response. If neither exists, it is not initialized. This runs before
            // the cancellation check, so it also happens when the task is cancelled or the
            // activity is finishing.
            if (rgInfo() != null) {
                if (StringUtils.isNotEmpty(rgInfo().getBan())) {
                    OptimizelyHelper.Companion.getInstance().initialize(App.getAppContext(), rgInfo().getBan());
                } else {
                    if (networkService.getAuthResponseInfo().getRgInfo() != null && networkService.getAuthResponseInfo().getRgInfo().size() > 0) {
                        OptimizelyHelper.Companion.getInstance().initialize(App.getAppContext(),
                                networkService.getAuthResponseInfo().getRgInfo().get(0).getBan());
                    }
                }
            }

            Timber.tag(getClass().getSimpleName()).d("GetAppRefreshStatusCallAsyncTask() on onPostExecute.");

            /** Diagnostic Code*/
            try {
                Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "turn_on_post_execute", "", "", "");
            } catch (Exception ignore) {

            }
            // Skip delivery once cancelled or the activity is finishing.
            if (isCancelled() || isFinishing()) return;


            postAppRefreshStatusCall(appRefreshStatusInfo);
        }

    }


    public void setOnBackRequestFromVA(boolean onBackRequestFromVA) {
        isOnBackRequestFromVA = onBackRequestFromVA;
    }


    public void enableToolBarAndBottomBarAnimation(Boolean animateToolBarAndBottomBar) {
        this.animateToolBarAndBottomBar = animateToolBarAndBottomBar;
    }

    public void enableVATransition(Boolean enableVATransition) {
        this.enableVATransition = enableVATransition;
    }

    @Override
    public RelativeLayout getBarExtension() {
        return barExtension;
    }

    @Override
    public ValueAnimator getPageAnimation() {
        return pageAnimation;
    }

    public RelativeLayout getRlRootView() {
        return rlRootView;
    }

    @Override
    public void onTokenModeAuthExecute() {

    }



    /**
     * getDrawingRect gives view-local coordinates, and the offset by the on-screen location turns
     * them into screen coordinates, so the point must also be in screen coordinates. Example: a
     * 300x100 snackbar at screen (50, 800) becomes the rect (50, 800)-(350, 900), so a touch at
     * (10, 10) dismisses it. A current snackbar must exist.
     */
    private void checkDismissIndefinteSnackBar(Point point) {
        Rect outRect = new Rect();
        CustomSnackBarSingleton.getInstance().getCurrent().getView().getDrawingRect(outRect);
        int[] location = new int[2];
        CustomSnackBarSingleton.getInstance().getCurrent().getView().getLocationOnScreen(location);
        outRect.offset(location[0], location[1]);
        if (!outRect.contains(point.x, point.y)) {
            CustomSnackBarSingleton.getInstance().getCurrent().dismiss();
        }
    }
}
