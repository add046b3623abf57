package com.att.shm.fragments.network;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.HapticFeedbackConstants;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.att.newco.core.pojo.APILoadingScreenInfo;
import com.att.newco.core.pojo.AppRefreshProfilesPOJO;
import com.att.newco.core.pojo.AuthResponseInfo;
import com.att.shm.R;
import com.att.shm.activities.BaseActivity;
import com.att.shm.adapters.DeviceListAdapter;
import com.att.shm.adapters.ProfilesListBubblesAdapter;
import com.att.shm.application.App;
import com.att.shm.asynctasks.GetAppRefreshDevicesCallAsyncTask;
import com.att.shm.asynctasks.GetProfileConfigAsyncTask;
import com.att.shm.asynctasks.ProfileFetchAllGetAsyncTask;
import com.att.shm.bottomsheets.SSIDQRBottomDialogFragment;
import com.att.shm.dialogs.InformationalDialogFragment;
import com.att.shm.fragments.AppDevicesListFragment;
import com.att.shm.fragments.BaseHeaderAnimateFragment;
import com.att.shm.helpers.AnimationUtility;
import com.att.shm.helpers.AppSingleton;
import com.att.shm.helpers.AsynCallable;
import com.att.shm.helpers.BackendDataUtility;
import com.att.shm.helpers.BarSettings;
import com.att.shm.helpers.DevicePriorityUtility;
import com.att.shm.helpers.ExecutorTask;
import com.att.shm.helpers.InterpolatorProvider;
import com.att.shm.helpers.Utility;
import com.att.shm.interfaces.IRefreshScreen;
import com.att.shm.interfaces.ISwitchAccount;
import com.att.shm.userInterfaceElements.CustomLoadingSuccessFailureView;
import com.att.shm.userInterfaceElements.LinkButton;
import com.att.shm.userInterfaceElements.SecondaryButton;
import com.att.shm.userInterfaceElements.Typography.BoldTypefaceTextView;
import com.att.shm.userInterfaceElements.expandableView.ExpandableView;
import com.att.shm.userInterfaceElements.pullDownToRefresh.PullDownToRefreshLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

import timber.log.Timber;

/**
 * The fragment is its own listener: view clicks go through onClick, profile strip expansion
 * through onExpand, the loading overlay's buttons through onLoadingScreenCTAClick and
 * onLoadingScreenBackBtnClick, and the ends of the device refresh and profile fetch tasks through
 * onAppRefreshDevicesAPIPostExecute and onPostExecuteGetAllProfileTask.
 */
public class DeviceStatusFragment extends BaseHeaderAnimateFragment implements IRefreshScreen,
        View.OnClickListener, ExpandableView.OnExpandListener
        , CustomLoadingSuccessFailureView.ICallBackLoadingScreen, GetAppRefreshDevicesCallAsyncTask.IAppRefreshDevicesAPICallTaskCallBack,
        ProfileFetchAllGetAsyncTask.IGetAllProfileCallBack {


    // argument key for the selected devices tab
    public final static String PAGER = "pager";

    private TextView tvDeviceStatusProfilesHeader;
    private TextView tvDeviceStatusProfilesDescription;
    private RecyclerView rvDeviceStatusProfiles;
    private TextView tvConnectedDevicesHeader;
    private TextView tvConnectedDevicesSubHeader;
    private ViewGroup llNoConnectedDeviceContainer;
    private CustomLoadingSuccessFailureView customLoadingScreen;
    private LinkButton lbTryAgain;
    private RelativeLayout rlNoLoad;
    private TextView tvTitle;
    private TextView tvMessage;
    private LinkButton tvLink;
    private TextView tvPrevConnectedDevice;
    /**
     * Profile count seen at the previous evaluation; -1 means none yet, which keeps the first
     * evaluation from treating the count as changed.
     */
    private int lastProfileCount = -1;

    /**
     * Built lazily in refreshUserInterface or startSkeletonLoading and set back to null when the
     * skeleton mediator is released, so the next evaluation creates a fresh adapter.
     */
    private ListPagerAdapter listPagerAdapter;
    /**
     * Set when the profiles container goes from GONE to VISIBLE, and consumed later in the same
     * evaluation to ask the expandable view to measure its horizontal list again.
     */
    private boolean needExpandableViewReMeasure = false;


    //Pull to refresh variable
    private PullDownToRefreshLayout pdRefreshLayout;
    private SecondaryButton sbRefresh;
    private RelativeLayout rlShareWifiContainer;
    private ExpandableView elProfilesContainer;
    private RelativeLayout rlProfilesHeaderContainer;

    //For Swip Down Loading
    private ScrollView svScrollContents;

    //skeleton loading
    private ImageView ivEmptyOrFailure;
    private TextView tvEmptyOrFailureHeader;
    private TextView tvEmptyOrFailureSubHeader;
    private RelativeLayout irvProfilesSkeletonLoading;
    private LinearLayout llDevicesSkeletonLoadingContainer;
    private LottieAnimationView lavDevicesSubHeaderSkeletonLoading;
    private RelativeLayout ilDevicesSkeletonTile1;
    private RelativeLayout ilDevicesSkeletonTile2;
    private RelativeLayout ilDevicesSkeletonTile3;
    /**
     * Skeleton pulse animators come in pairs per tile: the first raises alpha from 0.65 to 1, the
     * second lowers it back, and configureValueAnimatorListener chains each pair end to start so
     * the tile keeps pulsing until stopSkeletonLoading clears them.
     */
    private ValueAnimator profileAnimator1 = ValueAnimator.ofFloat(0.65f, 1.0f);
    private ValueAnimator profileAnimator2 = ValueAnimator.ofFloat(1.0f, 0.65f);
    private ValueAnimator devicesTile1Animator1 = ValueAnimator.ofFloat(0.65f, 1.0f);
    private ValueAnimator devicesTile1Animator2 = ValueAnimator.ofFloat(1.0f, 0.65f);
    private ValueAnimator devicesTile2Animator1 = ValueAnimator.ofFloat(0.65f, 1.0f);
    private ValueAnimator devicesTile2Animator2 = ValueAnimator.ofFloat(1.0f, 0.65f);
    private ValueAnimator devicesTile3Animator1 = ValueAnimator.ofFloat(0.65f, 1.0f);
    private ValueAnimator devicesTile3Animator2 = ValueAnimator.ofFloat(1.0f, 0.65f);
    private RelativeLayout rlProfilesSkeletonLoading;
    /**
     * Host activity cast in onAttach; the generic error panel's link uses it to switch to another
     * account.
     */
    private ISwitchAccount iSwitchAccount;

    // For tabLayout
    private TabLayout tLayout;
    /**
     * Index 0 holds the selected tab, or the window x written by getLocationInWindow, and index 1
     * the content offset used as the sticky-tab threshold; a negative index 1 tells onPageSelected
     * to measure again, and null means it was never measured.
     */
    private int[] mTabPositionMetrics;
    private ViewPager2 vPager;
    /**
     * Rebuilt on each evaluation; in this fragment it is read only through getCount, for the
     * sub-header, the first tab label and the page height checks.
     */
    private DeviceListAdapter rgDevices;
    private ProfilesListBubblesAdapter profilesListBubblesAdapter;
    /**
     * Builds the tab views; refreshUserInterface detaches its mediator right after attaching,
     * while the skeleton's mediator stays attached until refreshUserInterface releases it.
     */
    private TabLayoutMediator tabLayoutMediator;

    private ValueAnimator pullDownAnimator = ValueAnimator.ofFloat(0, 16 * 4);

    /**
     * Tab views made unclickable by startSwipeDownLoading, captured at that moment so
     * stopSwipeDownLoading re-enables exactly those views; it starts empty, so re-enabling before
     * any capture changes nothing.
     */
    private ArrayList<View> touchableList = new ArrayList<>();
    /**
     * Original top margin of the tab layout in pixels, kept as part of the sticky threshold even
     * after an evaluation sets the live margin to 0.
     */
    private int topDPint;
    private RelativeLayout llConnectedView;

    // For tooltips coaching
    private AlertDialog dialogToolTip;
    private boolean isProfilesTipShown = false;

    private LinearLayout llProfilesDisabledOverlay;
    private FrameLayout flMainContainer;

    /**
     * Read once when the fragment object is built and final, so it holds for the instance's
     * lifetime; when true the pager has one page and the tab layout stays hidden.
     */
    private final boolean isWirelessAccountNumberEmpty = BackendDataUtility.isWirelessAccountNumberEmptyFromBackend();
    /**
     * Captured at construction; refreshUserInterface reads its wireless account number and status,
     * and the error panel's link checks its assistant setting.
     */
    private final AuthResponseInfo authInfo = BackendDataUtility.getAuthResponseInfo();


    /**
     * Tells configureValueAnimatorListener which view an animator drives and which partner to
     * start: the profile types move the profiles list alpha, each tile type its own skeleton tile.
     */
    private enum LoadingTileType {
        profileTileAnimator1,
        profileTileAnimator2,
        tile1Animator1,
        tile1Animator2,
        tile2Animator1,
        tile2Animator2,
        tile3Animator1,
        tile3Animator2
    }

    /**
     * Only a tab index of exactly "0" or "1" is stored under PAGER; for example "1" stores 1,
     * while null, "2" or "01" leave the fragment without arguments, and onStart then creates them
     * from the pager's current item.
     */
    public static DeviceStatusFragment newInstance(String tabIndex) {
        DeviceStatusFragment fragment = new DeviceStatusFragment();
        if (!StringUtils.isEmpty(tabIndex) && tabIndex.matches("^[0-1]$")) {
            Bundle args = new Bundle();
            args.putInt(PAGER, Integer.parseInt(tabIndex));
            fragment.setArguments(args);
        }
        return fragment;
    }

    public DeviceStatusFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Jumps to the saved tab only when PAGER is present and differs from the current page;
        // posting waits until the pager has been laid out.
        if (getArguments() != null && getArguments().containsKey(PAGER) && vPager.getCurrentItem() != getArguments().getInt(PAGER)) {
            vPager.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Tagging the tab 0 before selecting makes onTabSelected pass 0 instead of
                        // 400 as setCurrentItem's third argument for this one jump; onTabSelected
                        // then puts 400 back.
                        TabLayout.Tab tab = tLayout.getTabAt(getArguments().getInt(PAGER));
                        tab.setTag(0);
                        tLayout.selectTab(tab);
                        // A null tag lets the next refreshUserInterface add the tab-selected
                        // listener, and clearing the arguments drops the saved index until onStop
                        // stores the current one again; any failure, such as a missing tab, is
                        // swallowed.
                        tLayout.setTag(null);
                        getArguments().clear();
                    } catch (Exception ignored) {
                    }
                }
            });
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stopping the skeleton while paused also clears the shared flag that makes the scroll
        // view swallow touches.
        stopSkeletonLoading();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement ISwitchAccount; any other context fails at attach time with a
        // RuntimeException.
        if (context instanceof ISwitchAccount) {
            iSwitchAccount = (ISwitchAccount) context;
        } else {
            throw new RuntimeException(context + " must implement Switch account");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View rootView = inflater.inflate(R.layout.fragment_device_status, container, false);
        tvDeviceStatusProfilesHeader = rootView.findViewById(R.id.tvDeviceStatusProfilesHeader);
        tvDeviceStatusProfilesDescription = rootView.findViewById(R.id.tvDeviceStatusProfilesDescription);
        rvDeviceStatusProfiles = rootView.findViewById(R.id.rvDeviceStatusProfiles);
        tvConnectedDevicesHeader = rootView.findViewById(R.id.tvConnectedDevicesHeader);
        tvConnectedDevicesSubHeader = rootView.findViewById(R.id.tvConnectedDevicesSubHeader);
        elProfilesContainer = rootView.findViewById(R.id.elProfilesContainer);
        llProfilesDisabledOverlay = rootView.findViewById(R.id.llProfilesDisabledOverlay);
        flMainContainer = rootView.findViewById(R.id.flMainContainer);

        llNoConnectedDeviceContainer = rootView.findViewById(R.id.llNoConnectedDeviceContainer);
        rlShareWifiContainer = rootView.findViewById(R.id.rlShareWifiContainer);
        sbRefresh = rootView.findViewById(R.id.sbRefresh);
        ivEmptyOrFailure = rootView.findViewById(R.id.ivEmptyOrFailure);
        tvEmptyOrFailureHeader = rootView.findViewById(R.id.tvEmptyOrFailureHeader);
        tvEmptyOrFailureSubHeader = rootView.findViewById(R.id.tvEmptyOrFailureSubHeader);
        lbTryAgain = rootView.findViewById(R.id.lbTryAgain);
        rlNoLoad = rootView.findViewById(R.id.rlNoLoad);
        rlProfilesHeaderContainer = rootView.findViewById(R.id.rlProfilesHeaderContainer);
        customLoadingScreen = rootView.findViewById(R.id.customLoadingScreen);
        rlProfilesSkeletonLoading = rootView.findViewById(R.id.rlProfilesSkeletonLoading);
        irvProfilesSkeletonLoading = rootView.findViewById(R.id.irvProfilesSkeletonLoading);
        llDevicesSkeletonLoadingContainer = rootView.findViewById(R.id.llDevicesSkeletonLoadingContainer);
        lavDevicesSubHeaderSkeletonLoading = rootView.findViewById(R.id.lavDevicesSubHeaderSkeletonLoading);
        ilDevicesSkeletonTile1 = rootView.findViewById(R.id.ilDevicesSkeletonTile1);
        ilDevicesSkeletonTile2 = rootView.findViewById(R.id.ilDevicesSkeletonTile2);
        ilDevicesSkeletonTile3 = rootView.findViewById(R.id.ilDevicesSkeletonTile3);
        // Looked up inside the error panel, so these fields point at that panel's title, message
        // and link.
        tvTitle = rlNoLoad.findViewById(R.id.tvTitle);
        tvMessage = rlNoLoad.findViewById(R.id.tvMessage);
        tvLink = rlNoLoad.findViewById(R.id.tvLink);
        tvPrevConnectedDevice = rootView.findViewById(R.id.lbPrevConnectedDevice);
        rootView.findViewById(R.id.btnEnableProfiles).setOnClickListener(this);
        tvPrevConnectedDevice.setOnClickListener(this);
        rlProfilesHeaderContainer.setOnClickListener(this);
        sbRefresh.setOnClickListener(this);
        rlShareWifiContainer.setOnClickListener(this);

        svScrollContents = rootView.findViewById(R.id.svScrollContents);
        // The fragment's onScrollChange keeps the tab layout pinned at the top while the content
        // scrolls.
        svScrollContents.setOnScrollChangeListener(this);
        pdRefreshLayout = rootView.findViewById(R.id.pdRefreshLayout);
        pdRefreshLayout.setOnRefreshListener(
                () -> {
                    // A pull starts a refresh only when no pull refresh is running and the content
                    // sits at the top; otherwise the gesture does nothing here, and the haptic
                    // tick fires only when a refresh really starts.
                    if (!AnimationUtility.INSTANCE.isSwipeDownLoadingInProgress())
                        if (svScrollContents.getScrollY() == 0) {
                            startSwipeDownLoading();
                            invokeRiverAPI();
                            pdRefreshLayout.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_PRESS, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);
                        }
                });

        tLayout = rootView.findViewById(R.id.tabLayout);
        vPager = rootView.findViewById(R.id.viewPager);

        // Read before any evaluation can set the margin to 0, so the sticky threshold keeps the
        // layout's original offset.
        topDPint = ((RelativeLayout.LayoutParams) tLayout.getLayoutParams()).topMargin;

        // Reporting that the child can scroll up whenever the scroll view is not at 0 keeps the
        // pull gesture from firing in the middle of the list.
        pdRefreshLayout.setOnChildScrollUpCallback((parent, child) -> svScrollContents.getScrollY() != 0);
        // Returning true consumes every touch, so the contents cannot be scrolled while a skeleton
        // or pull refresh is running.
        svScrollContents.setOnTouchListener((v, event) -> AnimationUtility.INSTANCE.isSkeletonLoadingInProgress() || AnimationUtility.INSTANCE.isSwipeDownLoadingInProgress());

        // The height of this view's first child is subtracted when the pager is sized to fill the
        // empty-device page.
        llConnectedView = (RelativeLayout) rootView.findViewById(R.id.llConnectedView);

        return rootView;
    }

    @Override
    public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        super.onScrollChange(v, scrollX, scrollY, oldScrollX, oldScrollY);
        // Check if tab layout is now visible
        if (tLayout.getVisibility() == View.VISIBLE && mTabPositionMetrics != null) {
            // Check if the device category container is currently scrolled off
            if (scrollY > mTabPositionMetrics[1] + topDPint) {
                // Past the threshold the tabs are translated down by the overshoot so they stay at
                // the top; for example with mTabPositionMetrics[1] = 300, topDPint = 16 and
                // scrollY = 400 the translation is 84 px, and below the threshold they return to
                // their laid-out place.
                tLayout.setTranslationY(scrollY - mTabPositionMetrics[1] - topDPint);
            } else {
                tLayout.setTranslationY(0);
            }
        }
    }

    @Override
    public void onBackStackResume() {
        // Header bar for this screen when it comes back from the back stack; only this builder
        // passes index 2, unlike getPageHeaderBarSettings.
        BarSettings barSettings =
                new BarSettings.Builder()
                        .setHasBack(false)
                        .setHasHelp(true)
                        .setShowNetworks(true)
                        .setStatusBarDark(true)
                        .setTag("FRAGMENT_TAG_DEVICE_STATUS")
                        .setIndex(2)
                        .build();

        // The navigation audit tag is sent only when a listener received the bar settings.
        if (onFragmentInteractionListener != null) {
            onFragmentInteractionListener.onFragmentInteraction(barSettings);
            Utility.Companion.getInstance()
                    .sendAuditTags(
                            App.getAppContext(),
                            "navigationConnectedDevices", "", "", "");
        }
    }

    @Override
    public void onDetach() {
        // The priority utility's listener is cleared before detaching, and the skeleton is stopped
        // so the shared loading flag is not left set.
        DevicePriorityUtility.Companion.getInstance().clearListener();
        super.onDetach();
        stopSkeletonLoading();
    }

    private void invokeRiverAPI() {
        // The task is kept in AppSingleton so refreshUserInterface and EnableProfilesAsyncTask can
        // see whether a device refresh is still running; it is given this fragment, which
        // implements the task's callback interface.
        AppSingleton.getInstance().appRefreshDevicesCallAsyncTask = new GetAppRefreshDevicesCallAsyncTask(this, false);
        new ExecutorTask().executeOnExecutor(AppSingleton.getInstance().appRefreshDevicesCallAsyncTask);
    }

    @Override
    protected BarSettings getPageHeaderBarSettings(boolean inScrolledState) {
        // Returns the same settings whether or not the header is in its scrolled state.
        BarSettings barSettings =
                new BarSettings.Builder()
                        .setHasBack(false)
                        .setHasHelp(true)
                        .setShowNetworks(true)
                        .setStatusBarDark(true)
                        .setTag("FRAGMENT_TAG_DEVICE_STATUS")
                        .build();

        return barSettings;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // AlphaPageTransformer fades pages by their offset from the centre.
        vPager.setPageTransformer(new AlphaPageTransformer());

        // The profile configuration is fetched in the background only while AppSingleton holds
        // none; onStart repeats the same check.
        if (AppSingleton.getInstance().getProfileConfigPojo() == null) {

            //fetch profile config by using Async task
            GetProfileConfigAsyncTask getProfileConfigAsyncTask = new GetProfileConfigAsyncTask(null);
            new ExecutorTask().executeOnExecutor(getProfileConfigAsyncTask);
        }
    }


    /**
     * This method will refresh the user interface component using status code.
     *
     * @param statusCode - status code of a River API call.
     */
    @Override
    public void refreshUserInterface(Integer statusCode) {
        // Any exception during the evaluation is swallowed, leaving whatever visibility had been
        // set up to that point.
        try {
            // A hidden fragment is not touched and keeps its previous state until it is evaluated
            // again.
            if (isVisible()) {
                // Each evaluation starts from the baseline visibility so a panel shown by an
                // earlier pass does not linger.
                resetToDefaultUIVisibility();
                // check if swipe down api is not loading
                if (!(AnimationUtility.INSTANCE.isSwipeDownLoadingInProgress())) {
                    //checks if App refresh Devices call has finished, hardware can be loaded and the last state API status is usable
                    if ((AppSingleton.getInstance().appRefreshDevicesCallAsyncTask != null
                            && AppSingleton.getInstance().appRefreshDevicesCallAsyncTask.getStatus() == AsynCallable.Status.FINISHED
                            && Utility.Companion.getInstance().canLoadHardware()
                            && (AppSingleton.getInstance().getLastStateApiStatus() == 200 || AppSingleton.getInstance().getLastStateApiStatus() == 429))) {
                        // Data is ready: the refresh task finished, hardware can be loaded and the
                        // last state call returned 200 or 429, so the real contents replace any
                        // loading overlay.
                        svScrollContents.setVisibility(View.VISIBLE);
                        customLoadingScreen.setVisibility(View.GONE);
                        // The skeleton's placeholder mediator and its adapter are released here,
                        // so the real adapter and tab views built below start fresh rather than
                        // from the placeholder ones.
                        if (AnimationUtility.INSTANCE.isSkeletonLoadingInProgress() && tLayout.getVisibility() == View.VISIBLE) {
                            //release Tab layout mediator
                            tabLayoutMediator.detach();
                            tabLayoutMediator = null;
                            listPagerAdapter = null;
                        }

                        // stopSkeletonLoading also makes the profiles container visible, which the
                        // checks below may hide again.
                        stopSkeletonLoading();
                        rlNoLoad.setVisibility(View.GONE);
                        if (AnimationUtility.INSTANCE.isSwipeDownLoadingInProgress()) {
                            startSwipeDownLoading();
                        } else {
                            // Only the pull indicator is turned off here; stopSwipeDownLoading
                            // restores the other controls.
                            pdRefreshLayout.setRefreshing(false);
                        }

                        // check for parental control
                        if (Utility.Companion.getInstance().isRiverReturningAlert("PARENTAL_CONTROLS_DISABLED")) {
                            // The overlay covers the profiles when the last refresh reports a
                            // PARENTAL_CONTROLS_DISABLED alert, and an audit tag is sent on every
                            // evaluation that shows it.
                            llProfilesDisabledOverlay.setVisibility(View.VISIBLE);
                            Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "parentalControlsDisabledView", "", "", "");
                        } else {
                            llProfilesDisabledOverlay.setVisibility(View.GONE);
                        }

                        // The profiles container is hidden when the feature is unsupported for
                        // this account, parental controls are reported disabled, or there are no
                        // devices and the wireless account number is empty or its status is
                        // suspended; the device count comes from a throwaway DeviceListAdapter.
                        if (App.activity != null && !App.activity.isFinishing() && !App.activity.isDestroyed() &&
                                (!Utility.Companion.getInstance().isFeatureSupportedOnThisBan("deviceProfiles")
                                        || Utility.Companion.getInstance().isRiverReturningAlert("PARENTAL_CONTROLS_DISABLED")
                                        || ((new DeviceListAdapter(App.activity, null, null, null, 0)).getCount() == 0
                                        && (StringUtils.isEmpty(authInfo.getWirelessAccountNumber())
                                        || ("suspended".equalsIgnoreCase(authInfo.getWirelessAccountStatus())))))) {
                            elProfilesContainer.setVisibility(View.GONE);
                        } else {
                            // Only a GONE to VISIBLE change requests the re-measure, so a
                            // container that stayed visible is not measured again.
                            if (elProfilesContainer.getVisibility() == View.GONE) {
                                elProfilesContainer.setVisibility(View.VISIBLE);
                                needExpandableViewReMeasure = true;
                            }
                        }

                        // With neither the overlay nor the profiles above them, the tabs lose
                        // their top margin; topDPint still holds the original value.
                        if ((llProfilesDisabledOverlay.getVisibility() == View.GONE && elProfilesContainer.getVisibility() == View.GONE)) {
                            ((RelativeLayout.LayoutParams) tLayout.getLayoutParams()).topMargin = 0;
                        }

                        profilesListBubblesAdapter = new ProfilesListBubblesAdapter(getContext(), onFragmentInteractionListener);
                        // Detects the profile list appearing or vanishing: the old count was 0 and
                        // grew, or was 1 and fell. For example 0 to 2 tags the scroll view with
                        // FRAGMENT_TAG_PROFILES_MANAGEMENT, 1 to 0 clears the tag, and either one
                        // resets mTabPositionMetrics[1] so onPageSelected measures again; a first
                        // evaluation at -1 or a change such as 3 to 2 does neither.
                        if (lastProfileCount != -1 && (profilesListBubblesAdapter.getCount() < lastProfileCount && lastProfileCount == 1 ||
                                lastProfileCount == 0 && profilesListBubblesAdapter.getCount() > lastProfileCount) && mTabPositionMetrics != null)
                        {
                            svScrollContents.setTag(profilesListBubblesAdapter.getCount() > lastProfileCount ? "FRAGMENT_TAG_PROFILES_MANAGEMENT" : null);
                            mTabPositionMetrics[1] = -1;
                        }
                        // Stored after the check so the next evaluation compares against this one.
                        lastProfileCount = profilesListBubblesAdapter.getCount();

                        // The description shows only when there are no profiles to list.
                        tvDeviceStatusProfilesDescription.setVisibility((AppSingleton.getInstance().getAppRefreshDevicesInfo() != null
                                && AppSingleton.getInstance().getAppRefreshDevicesInfo().getProfiles() != null
                                && AppSingleton.getInstance().getAppRefreshDevicesInfo().getProfiles().size() > 0) ? View.GONE : View.VISIBLE);
                        // A new horizontal layout manager, item animator and adapter are set on
                        // every evaluation, so the bubble list is rebuilt each time.
                        rvDeviceStatusProfiles.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
                        rvDeviceStatusProfiles.setItemAnimator(new DefaultItemAnimator());
                        rvDeviceStatusProfiles.setAdapter(profilesListBubblesAdapter);
                        // Device lists appear only while the activity is alive and backend devices
                        // exist; otherwise the empty-device panel with the share Wi-Fi tile is
                        // shown instead.
                        if (App.activity != null && !App.activity.isFinishing() && !App.activity.isDestroyed() && BackendDataUtility.getDevices() != null) {

                            rgDevices = new DeviceListAdapter(App.activity, onFragmentInteractionListener, false, null, 0);
                            // An existing pager adapter is reused, but update swaps in new page
                            // fragment instances.
                            if (listPagerAdapter == null) {
                                listPagerAdapter = new ListPagerAdapter(DeviceStatusFragment.this);
                            } else {
                                listPagerAdapter.update();
                            }
                            vPager.setAdapter(listPagerAdapter);
                            // Swiping is off, so pages change only through tab selection, and the
                            // offscreen limit equal to the page count keeps every page attached.
                            vPager.setUserInputEnabled(false);//disable scroll
                            vPager.setOffscreenPageLimit(listPagerAdapter.getItemCount());//keep all pages
                            sbRefresh.setVisibility(View.GONE);
                            vPager.setVisibility(View.VISIBLE);
                            tvPrevConnectedDevice.setVisibility(View.GONE);
                            ((View) tvConnectedDevicesHeader.getParent()).setVisibility(isWirelessAccountNumberEmpty ? View.VISIBLE : View.GONE);
                            // The sub-header formats the current device count into its string
                            // resource.
                            tvConnectedDevicesSubHeader.setText(String.format(getString(R.string.message_294), rgDevices.getCount()));
                            // Tabs and the connected-devices header are mutually exclusive: an
                            // empty wireless account number shows the header and hides the tabs.
                            tLayout.setVisibility(isWirelessAccountNumberEmpty ? View.GONE : View.VISIBLE);

                            if (tLayout.getVisibility() == View.VISIBLE) {
                                // Each tab gets a custom view: a centred bold text whose colour
                                // follows the selected state, given the id android.R.id.text1 so
                                // TabLayout puts the tab text into it. Tab 0 shows the device
                                // count, tab 1 a fixed label, and each tab is tagged 400.
                                tabLayoutMediator = new TabLayoutMediator(tLayout, vPager, true, new TabLayoutMediator.TabConfigurationStrategy() {
                                    @Override
                                    public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                                        BoldTypefaceTextView text = new BoldTypefaceTextView(App.activity, null, R.style.text_subtitle_sm_font_bold);
                                        ColorStateList colorStateList = new ColorStateList(
                                                new int[][]{
                                                        new int[]{android.R.attr.state_selected},  // Selected state
                                                        new int[]{}  // Non-selected state
                                                },
                                                new int[]{
                                                        App.activity.getColor(R.color.colorTextHighEmphasis),  // Selected color
                                                        App.activity.getColor(R.color.toggleGreyEmphasis)  // Non-selected color
                                                }
                                        );
                                        text.setTextColor(colorStateList);

                                        RelativeLayout rl = new RelativeLayout(App.activity);
                                        rl.addView(text);
                                        ((RelativeLayout.LayoutParams) text.getLayoutParams()).addRule(RelativeLayout.CENTER_HORIZONTAL);
                                        text.setId(android.R.id.text1);

                                        text.setEllipsize(TextUtils.TruncateAt.MIDDLE);
                                        text.setSingleLine(true);

                                        tab.setCustomView(rl);
                                        tab.setTag(400);
                                        tab.setText(position == 0 ? String.format(getString(R.string.header_6223), rgDevices.getCount())
                                                : getString(R.string.header_6221));
                                    }
                                });

                                // attach builds the tabs through the strategy above; detaching at
                                // once leaves those tabs in place but drops the mediator's own
                                // syncing, so tab selection reaches the pager only through the
                                // listener added below.
                                tabLayoutMediator.attach();

                                tabLayoutMediator.detach();
                                // The listener is added only while the tab layout's tag is null;
                                // onStart, onStop and onAppRefreshDevicesAPIPostExecute store a
                                // page index there, which skips adding another listener on later
                                // evaluations.
                                if (tLayout.getTag() == null) {
                                    tLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                                        @Override
                                        public void onTabSelected(TabLayout.Tab tab) {
                                            // The tab's tag goes in as setCurrentItem's third
                                            // argument, together with an ease-out interpolator.
                                            Utility.Companion.getInstance().setCurrentItem(vPager, tab.getPosition(), (int) tab.getTag(), InterpolatorProvider.easeOutQuart01(), -1);
                                            // If the content is scrolled past the tab anchor, it
                                            // is pulled back to the anchor so the new page starts
                                            // right under the tabs.
                                            if (svScrollContents.getScrollY() > mTabPositionMetrics[1] + topDPint) {
                                                svScrollContents.setScrollY(mTabPositionMetrics[1] + topDPint);
                                            }
                                            // Records the chosen tab and puts back the usual tag
                                            // of 400 after a one-off value such as the 0 set in
                                            // onResume.
                                            mTabPositionMetrics[0] = tab.getPosition();
                                            // The audit label below is the tab text cut before its
                                            // first "(", with " & " turned into "_", dashes
                                            // removed, lowercased and trimmed; for example "Wi-Fi
                                            // & More (5)" becomes "wifi_more".
                                            tab.setTag(400);

                                            // Send audit tags
                                            Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "navigationConnectedDevices"
                                                    , "", "", tab.getText().toString().substring(0, tab.getText().toString().contains("(") ? tab.getText().toString().indexOf("(") : tab.getText().length()).replace(" & ", "_").replace("-", "").toLowerCase().trim());
                                        }

                                        @Override
                                        public void onTabUnselected(TabLayout.Tab tab) {
                                        }

                                        @Override
                                        public void onTabReselected(TabLayout.Tab tab) {
                                        }
                                    });
                                }


                            }
                        } else {
                            // No device data: the main container is hidden and the empty-device
                            // panel with the share Wi-Fi tile takes its place.
                            flMainContainer.setVisibility(View.GONE);
                            llNoConnectedDeviceContainer.setVisibility(View.VISIBLE);
                            rlShareWifiContainer.setVisibility(View.VISIBLE);
                        }
                        if (needExpandableViewReMeasure) {
                            // The expandable view measures its horizontal list again now that it
                            // became visible, and the request is cleared so it happens once.
                            elProfilesContainer.requestOnMeasureAgainHorizontalList();
                            needExpandableViewReMeasure = false;
                        }

                        // Set again on every evaluation; onExpand updates the header description
                        // and refreshes the bubbles.
                        elProfilesContainer.setOnExpandListener(this);

                        // Gives the profiles header a click action whose spoken label depends on
                        // the expansion state when the node is built.
                        ViewCompat.setAccessibilityDelegate(rlProfilesHeaderContainer, new AccessibilityDelegateCompat() {
                            @Override
                            public void onInitializeAccessibilityNodeInfo(View v, AccessibilityNodeInfoCompat info) {
                                super.onInitializeAccessibilityNodeInfo(v, info);

                                // Create a custom label for the click action
                                int button_general_actions = R.string.cd_action_hint_toggle_expand;
                                if (elProfilesContainer.isExpanded())
                                    button_general_actions = R.string.cd_close_button;

                                CharSequence actionText = v.getResources().getText(button_general_actions);
                                // The action registered is ACTION_CLICK, carrying the label chosen
                                // above.
                                AccessibilityNodeInfoCompat.AccessibilityActionCompat longPressAction = new AccessibilityNodeInfoCompat.AccessibilityActionCompat(
                                        AccessibilityNodeInfoCompat.ACTION_CLICK,
                                        actionText
                                );

                                // Add the custom action to the node info
                                info.addAction(longPressAction);
                            }
                        });

                        // Expand the profiles container without animation
                        new Handler().post(new Runnable() {
                            @Override
                            public void run() {
                                // Posted so the expansion runs after the current pass; a container
                                // already expanded is left as it is.
                                if (!elProfilesContainer.isExpanded())
                                    elProfilesContainer.expandNoAnimate();
                            }
                        });

                    } else {
                        // Not ready: a refresh task that is still running gets the skeleton,
                        // anything else gets the error panel.
                        if ((
                                AppSingleton.getInstance().appRefreshDevicesCallAsyncTask != null
                                        && !AppSingleton.getInstance().appRefreshDevicesCallAsyncTask.isFinished())) {
                            svScrollContents.setVisibility(View.GONE);
                            rlNoLoad.setVisibility(View.GONE);
                            startSkeletonLoading();
                        } else {
                            // The error panel replaces the contents and pull-to-refresh stays off
                            // until stopSwipeDownLoading or stopSkeletonLoading turns it back on.
                            svScrollContents.setVisibility(View.GONE);
                            rlNoLoad.setVisibility(View.VISIBLE);
                            pdRefreshLayout.setEnabled(false);
                            tvLink.setVisibility(View.VISIBLE);

                            // handling for in case of outage API call failure
                            if (Utility.Companion.getInstance().checkOutage()) {
                                // An outage takes priority; its link opens an outage information
                                // dialog and records an audit tag.
                                tvTitle.setText(R.string.header_287);
                                tvMessage.setText(R.string.message_354);
                                tvLink.setText(R.string.cta_3625);
                                tvLink.setVisibility(View.VISIBLE);

                                tvLink.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        InformationalDialogFragment outageInfoDialog = InformationalDialogFragment.newInstance(R.layout.dialog_service_outage_info, null);
                                        outageInfoDialog.setShowsDialog(true);
                                        // The cast requires App.activity to be a BaseActivity to
                                        // reach its fragment manager.
                                        outageInfoDialog.show(((BaseActivity) App.activity).getSupportFragmentManager(), "");
                                        //Audit Tag For Learn More CTA click
                                        Utility.Companion.getInstance().sendAuditTags(App.getAppContext(),
                                                "internetOutageLearnMore", "", "", "");
                                    }
                                });
                            } else if (AppSingleton.getInstance().getLastAppRefreshStatusCall() != null && ("ECO".equalsIgnoreCase(AppSingleton.getInstance().getLastAppRefreshStatusCall().getStatus())
                                    || (AppSingleton.getInstance().getAppRefreshDevicesInfo() != null && AppSingleton.getInstance().getAppRefreshDevicesInfo().getAlerts() != null
                                    && AppSingleton.getInstance().getAppRefreshDevicesInfo().getAlerts().contains("GATEWAY_COMMUNICATION_ERROR"))
                                    || "OFFLINE".equalsIgnoreCase(AppSingleton.getInstance().getLastAppRefreshStatusCall().getStatus()))) {
                                // Second case: the last status call reported ECO or OFFLINE, or
                                // the device data carries a GATEWAY_COMMUNICATION_ERROR alert.
                                tvTitle.setText(R.string.header_3511);
                                tvMessage.setText(R.string.message_2093);
                                tvLink.setText(R.string.cta_3513);

                                tvLink.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Check if the assistant is enabled
                                        if (authInfo != null && authInfo.getAssistant() != null && authInfo.getAssistant().isEnabled()) {
                                            // With the assistant enabled the link navigates to it,
                                            // passing RGOfflineLaunch for an OFFLINE status and
                                            // ECOCommFailure otherwise; without it the link opens
                                            // the dialer with the support number resource.
                                            onFragmentInteractionListener.navigateTo(1, "FRAGMENT_TAG_ASSISTANT",
                                                    ("OFFLINE".equalsIgnoreCase(AppSingleton.getInstance().getLastAppRefreshStatusCall().getStatus())) ?
                                                            "RGOfflineLaunch" : "ECOCommFailure", null);
                                        } else {
                                            Intent intent = new Intent(Intent.ACTION_DIAL);
                                            intent.setData(Uri.parse(getString(R.string.support_cta_218)));
                                            startActivity(intent);
                                        }
                                    }
                                });
                            } else {
                                // Any other failure offers switching to another account through
                                // the host's ISwitchAccount.
                                tvTitle.setText(R.string.header_3511);
                                tvMessage.setText(R.string.message_220);
                                tvLink.setText(R.string.cta_53);
                                tvLink.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        iSwitchAccount.switchAccountForDifferentBan();
                                    }
                                });
                            }
                        }
                    }
                } else {
                    // swipe down refresh in progress, show the contents
                    svScrollContents.setVisibility(View.VISIBLE);
                    // Pull refresh in progress: the loaded contents stay on screen and are rebuilt
                    // as in the ready case, without checking the refresh task's status or the last
                    // state code.
                    customLoadingScreen.setVisibility(View.GONE);
                    if (AnimationUtility.INSTANCE.isSkeletonLoadingInProgress() && tLayout.getVisibility() == View.VISIBLE) {
                        //release Tab layout mediator
                        tabLayoutMediator.detach();
                        tabLayoutMediator = null;
                        listPagerAdapter = null;
                    }
                    // Any skeleton still running is stopped so the contents are not hidden behind
                    // it.
                    stopSkeletonLoading();
                    rlNoLoad.setVisibility(View.GONE);
                    if (AnimationUtility.INSTANCE.isSwipeDownLoadingInProgress()) {
                        // The flag is set in this branch, so the indicator is shown again and the
                        // tab touchables are captured and disabled anew.
                        startSwipeDownLoading();
                    } else {
                        pdRefreshLayout.setRefreshing(false);
                    }

                    // check for parental control
                    if (Utility.Companion.getInstance().isRiverReturningAlert("PARENTAL_CONTROLS_DISABLED")) {
                        llProfilesDisabledOverlay.setVisibility(View.VISIBLE);
                        Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "parentalControlsDisabledView", "", "", "");
                    } else {
                        llProfilesDisabledOverlay.setVisibility(View.GONE);
                    }
                    // The same rules as in the ready case decide whether the profiles container
                    // shows.
                    if (App.activity != null && !App.activity.isFinishing() && !App.activity.isDestroyed() &&
                            (!Utility.Companion.getInstance().isFeatureSupportedOnThisBan("deviceProfiles")
                                    || Utility.Companion.getInstance().isRiverReturningAlert("PARENTAL_CONTROLS_DISABLED")
                                    || ((new DeviceListAdapter(App.activity, null, null, null, 0)).getCount() == 0
                                    && (StringUtils.isEmpty(authInfo.getWirelessAccountNumber())
                                    || ("suspended".equalsIgnoreCase(authInfo.getWirelessAccountStatus())))))) {
                        elProfilesContainer.setVisibility(View.GONE);
                    } else {
                        if (elProfilesContainer.getVisibility() == View.GONE) {
                            elProfilesContainer.setVisibility(View.VISIBLE);
                            needExpandableViewReMeasure = true;
                        }
                    }

                    if ((llProfilesDisabledOverlay.getVisibility() == View.GONE && elProfilesContainer.getVisibility() == View.GONE)) {
                        ((RelativeLayout.LayoutParams) tLayout.getLayoutParams()).topMargin = 0;
                    }
                    profilesListBubblesAdapter = new ProfilesListBubblesAdapter(getContext(), onFragmentInteractionListener);
                    // Profile appearance or disappearance is tracked here too, so a pull refresh
                    // that adds the first profile also forces the tab anchor to be measured again.
                    if (lastProfileCount != -1 && (profilesListBubblesAdapter.getCount() < lastProfileCount && lastProfileCount == 1 ||
                            lastProfileCount == 0 && profilesListBubblesAdapter.getCount() > lastProfileCount) && mTabPositionMetrics != null)
                    {
                        svScrollContents.setTag(profilesListBubblesAdapter.getCount() > lastProfileCount ? "FRAGMENT_TAG_PROFILES_MANAGEMENT" : null);
                        mTabPositionMetrics[1] = -1;
                    }
                    lastProfileCount = profilesListBubblesAdapter.getCount();

                    tvDeviceStatusProfilesDescription.setVisibility((AppSingleton.getInstance().getAppRefreshDevicesInfo() != null
                            && AppSingleton.getInstance().getAppRefreshDevicesInfo().getProfiles() != null
                            && AppSingleton.getInstance().getAppRefreshDevicesInfo().getProfiles().size() > 0) ? View.GONE : View.VISIBLE);
                    rvDeviceStatusProfiles.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
                    rvDeviceStatusProfiles.setItemAnimator(new DefaultItemAnimator());
                    rvDeviceStatusProfiles.setAdapter(profilesListBubblesAdapter);
                    // Pages and tabs are rebuilt from the refreshed data even while the pull
                    // indicator is still up.
                    if (App.activity != null && !App.activity.isFinishing() && !App.activity.isDestroyed() && BackendDataUtility.getDevices() != null) {

                        rgDevices = new DeviceListAdapter(App.activity, onFragmentInteractionListener, false, null, 0);
                        if (listPagerAdapter == null) {
                            listPagerAdapter = new ListPagerAdapter(DeviceStatusFragment.this);
                        } else {
                            listPagerAdapter.update();
                        }
                        vPager.setAdapter(listPagerAdapter);
                        vPager.setUserInputEnabled(false);//disable scroll
                        vPager.setOffscreenPageLimit(listPagerAdapter.getItemCount());//keep all pages
                        sbRefresh.setVisibility(View.GONE);
                        vPager.setVisibility(View.VISIBLE);
                        tvPrevConnectedDevice.setVisibility(View.GONE);
                        ((View) tvConnectedDevicesHeader.getParent()).setVisibility(isWirelessAccountNumberEmpty ? View.VISIBLE : View.GONE);
                        tvConnectedDevicesSubHeader.setText(String.format(getString(R.string.message_294), rgDevices.getCount()));
                        tLayout.setVisibility(isWirelessAccountNumberEmpty ? View.GONE : View.VISIBLE);

                        if (tLayout.getVisibility() == View.VISIBLE) {
                            // The same tab custom view and labels as in the ready case, with tab 0
                            // counting the current devices.
                            tabLayoutMediator = new TabLayoutMediator(tLayout, vPager, true, new TabLayoutMediator.TabConfigurationStrategy() {
                                @Override
                                public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                                    BoldTypefaceTextView text = new BoldTypefaceTextView(App.activity, null, R.style.text_subtitle_sm_font_bold);

                                    ColorStateList colorStateList = new ColorStateList(
                                            new int[][]{
                                                    new int[]{android.R.attr.state_selected},  // Selected state
                                                    new int[]{}  // Non-selected state
                                            },
                                            new int[]{
                                                    App.activity.getColor(R.color.colorTextHighEmphasis),  // Selected color
                                                    App.activity.getColor(R.color.toggleGreyEmphasis)  // Non-selected color
                                            }
                                    );
                                    text.setTextColor(colorStateList);

                                    RelativeLayout rl = new RelativeLayout(App.activity);
                                    rl.addView(text);
                                    ((RelativeLayout.LayoutParams) text.getLayoutParams()).addRule(RelativeLayout.CENTER_HORIZONTAL);
                                    text.setId(android.R.id.text1);

                                    text.setEllipsize(TextUtils.TruncateAt.MIDDLE);
                                    text.setSingleLine(true);

                                    tab.setCustomView(rl);
                                    tab.setTag(400);
                                    tab.setText(position == 0 ? String.format(getString(R.string.header_6223), rgDevices.getCount())
                                            : getString(R.string.header_6221));
                                }
                            });

                            // Attached only to create the tab views, then detached at once.
                            tabLayoutMediator.attach();

                            tabLayoutMediator.detach();
                            if (tLayout.getTag() == null) {
                                tLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                                    @Override
                                    public void onTabSelected(TabLayout.Tab tab) {
                                        Utility.Companion.getInstance().setCurrentItem(vPager, tab.getPosition(), (int) tab.getTag(), InterpolatorProvider.easeOutQuart01(), -1);
                                        if (svScrollContents.getScrollY() > mTabPositionMetrics[1] + topDPint) {
                                            svScrollContents.setScrollY(mTabPositionMetrics[1] + topDPint);
                                        }
                                        mTabPositionMetrics[0] = tab.getPosition();
                                        tab.setTag(400);

                                        // Send audit tags
                                        Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "navigationConnectedDevices"
                                                , "", "", tab.getText().toString().substring(0, tab.getText().toString().contains("(") ? tab.getText().toString().indexOf("(") : tab.getText().length()).replace(" & ", "_").replace("-", "").toLowerCase().trim());
                                    }

                                    @Override
                                    public void onTabUnselected(TabLayout.Tab tab) {
                                    }

                                    @Override
                                    public void onTabReselected(TabLayout.Tab tab) {
                                    }
                                });
                            }
                        }
                    } else {
                        // Without device data the empty-device panel and share tile take the main
                        // container's place.
                        flMainContainer.setVisibility(View.GONE);
                        llNoConnectedDeviceContainer.setVisibility(View.VISIBLE);
                        rlShareWifiContainer.setVisibility(View.VISIBLE);
                    }
                    if (needExpandableViewReMeasure) {
                        elProfilesContainer.requestOnMeasureAgainHorizontalList();
                        needExpandableViewReMeasure = false;
                    }

                    // Set again so expansion keeps updating the header description and bubbles.
                    elProfilesContainer.setOnExpandListener(this);

                    ViewCompat.setAccessibilityDelegate(rlProfilesHeaderContainer, new AccessibilityDelegateCompat() {
                        @Override
                        public void onInitializeAccessibilityNodeInfo(View v, AccessibilityNodeInfoCompat info) {
                            super.onInitializeAccessibilityNodeInfo(v, info);

                            // Create a custom label for the click action
                            int button_general_actions = R.string.cd_action_hint_toggle_expand;
                            if (elProfilesContainer.isExpanded())
                                button_general_actions = R.string.cd_close_button;

                            CharSequence actionText = v.getResources().getText(button_general_actions);
                            AccessibilityNodeInfoCompat.AccessibilityActionCompat longPressAction = new AccessibilityNodeInfoCompat.AccessibilityActionCompat(
                                    AccessibilityNodeInfoCompat.ACTION_CLICK,
                                    actionText
                            );

                            // Add the custom action to the node info
                            info.addAction(longPressAction);
                        }
                    });

                    // Expand the profiles container without animation
                    new Handler().post(new Runnable() {
                        @Override
                        public void run() {
                            if (!elProfilesContainer.isExpanded())
                                elProfilesContainer.expandNoAnimate();
                        }
                    });
                }
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Builds and shows one of two coaching tooltips as a borderless dialog: the first uses the
     * wireless icon and its beak near the top-right corner, the second the person-plus icon and
     * the profiles beak centred at the top. yPosition is the content offset the dialog is placed
     * against once its height is known.
     */
    private void showTooltipsForCellular(int yPosition, boolean isFirstToolTip) {
        View alertDialogView = App.activity.getLayoutInflater().inflate(R.layout.coaching_tooltips_dialog_profiles, null);

        // Kept in a field so the buttons, the cancel listener and dismissFirstTipAndShowSecondTip
        // can dismiss it.
        dialogToolTip = new AlertDialog.Builder(getActivity()).create();

        // Set icon
        ((ImageView) alertDialogView.findViewById(R.id.ivToolTipIcon)).setImageDrawable(isFirstToolTip ? Utility.Companion.getInstance().getDrawableWrapper(App.getAppContext(), com.att.shm.R.drawable.vector_wireless_network_24) : Utility.Companion.getInstance().getDrawableWrapper(App.getAppContext(), com.att.shm.R.drawable.vector_person_plus_24));

        // Set texts
        ((TextView) alertDialogView.findViewById(R.id.tvHeader)).setText(getString(isFirstToolTip ? R.string.header_6217 : R.string.header_6215));
        ((TextView) alertDialogView.findViewById(R.id.tvMessage)).setText(getString(isFirstToolTip ? R.string.message_6216 : R.string.message_6214));
        ((TextView) alertDialogView.findViewById(R.id.tvToolTipsCounter)).setText(getString(isFirstToolTip ? R.string.message_5998 : R.string.message_6002));

        // Set the beak position & visibility
        View vBeakCell = alertDialogView.findViewById(R.id.ivBeakDownForCellular);
        // Only the beak for the current tip starts INVISIBLE, keeping its space in layout, while
        // the other is GONE; the delayed runnable below reveals the one left INVISIBLE.
        vBeakCell.setVisibility(isFirstToolTip ? View.INVISIBLE : View.GONE);
        ((RelativeLayout.LayoutParams) vBeakCell.getLayoutParams()).addRule(RelativeLayout.ALIGN_PARENT_END);

        alertDialogView.findViewById(R.id.ivBeakDownForProfiles).setVisibility(!isFirstToolTip ? View.INVISIBLE : View.GONE);

        // Set the next button text & click action
        TextView nextButton = (TextView) alertDialogView.findViewById(R.id.tvNext);
        nextButton.setText(getString(isFirstToolTip ? R.string.cta_60 : R.string.cta_62));
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Next on the first tip hands over to the second; on the second it just closes.
                if (isFirstToolTip) {
                    dismissFirstTipAndShowSecondTip();
                } else {
                    dialogToolTip.dismiss();
                }
            }
        });

        // Set close button click action
        alertDialogView.findViewById(R.id.ivCloseIcon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogToolTip.dismiss();
            }
        });

        // Set the custom view
        dialogToolTip.setView(alertDialogView, 0, 0, 0, 0);

        // Remove title bar
        dialogToolTip.requestWindowFeature(Window.FEATURE_NO_TITLE);

        // Set a transparent background behind the tooltip
        dialogToolTip.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        // No background dimming
        dialogToolTip.getWindow().setDimAmount(0.0f);

        // Cancel the dialog when clicking outside
        dialogToolTip.setCanceledOnTouchOutside(true);

        // Dismiss the dialog when it is cancelled
        dialogToolTip.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                dialogToolTip.dismiss();
            }
        });

        // Position the dialog based on the anchor view's position
        WindowManager.LayoutParams layoutParams = dialogToolTip.getWindow().getAttributes();

        // Window gravity anchors the first tip at the top right and the second at the top centre;
        // the y offset is filled in once shown.
        if(isFirstToolTip) {
            layoutParams.gravity = Gravity.TOP | Gravity.RIGHT;
        } else {
            layoutParams.gravity = Gravity.TOP|Gravity.CENTER_HORIZONTAL;
        }

        // Set the dialog's vertical position once it is shown
        dialogToolTip.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                // Get the dialog's window
                Window dialogWindow = dialogToolTip.getWindow();
                // Place the dialog relative to the given y position
                WindowManager.LayoutParams params = dialogWindow.getAttributes();
                // Once shown the view's height is known: y is yPosition minus the tooltip height
                // plus the toolbar height, for example 700 − 400 + 150 = 450.
                params.y = yPosition - alertDialogView.getHeight() + App.activity.findViewById(R.id.activity_toolbar).getHeight();

                dialogToolTip.getWindow().setAttributes(params);

                // After 250 ms the bubble is revealed with its beak; the cellular beak's right
                // margin becomes a quarter of the tooltip width, for example 200 px for an 800 px
                // view. Failures, such as a view that is gone, are swallowed.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            alertDialogView.findViewById(R.id.rlToolTip).setVisibility(View.VISIBLE);

                            if (vBeakCell.getVisibility() == View.INVISIBLE) {
                                // Set the beak position
                                ViewGroup.MarginLayoutParams lpBeakCell = (ViewGroup.MarginLayoutParams) vBeakCell.getLayoutParams();
                                lpBeakCell.rightMargin = alertDialogView.getWidth() / 4;
                                vBeakCell.setLayoutParams(lpBeakCell);
                                vBeakCell.setVisibility(View.VISIBLE);
                            } else {
                                alertDialogView.findViewById(R.id.ivBeakDownForProfiles).setVisibility(View.VISIBLE);
                            }
                        } catch (Exception ignored) {
                        }
                    }
                }, 250);

            }
        });

        // Hidden before showing so the bubble is not seen at its first position.
        alertDialogView.findViewById(R.id.rlToolTip).setVisibility(View.INVISIBLE);

        // Show the dialog
        dialogToolTip.show();

        // Adjust the dialog's width
        changeToolTipWidth(dialogToolTip);
    }

    /**
     * Widens the shown dialog to the screen width less ten times the value from
     * getDpFromPixel(24); if that value were 30 on a 1080 px screen the width would be 1080 − 300
     * = 780. Copying the current attributes first keeps the gravity set earlier.
     */
    private void changeToolTipWidth(AlertDialog showDialog) {
        WindowManager.LayoutParams wmlp = new WindowManager.LayoutParams();
        wmlp.copyFrom(showDialog.getWindow().getAttributes());
        DisplayMetrics displayMetrics = new DisplayMetrics();
        App.activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int padding = Utility.Companion.getInstance().getDpFromPixel(App.activity, 24);
        int width = displayMetrics.widthPixels - (padding * 10);
        wmlp.width = width;
        showDialog.getWindow().setAttributes(wmlp);
    }

    /**
     * Closes the first tip and, unless the second is recorded as shown, selects the second tab and
     * shows the second tip below the tabs at mTabPositionMetrics[1] plus the tab height plus twice
     * the top margin, then records it; any failure, such as an unmeasured anchor, ends the flow
     * silently.
     */
    private void dismissFirstTipAndShowSecondTip() {
        if (dialogToolTip != null) {
            dialogToolTip.dismiss();
        }

        try {
            if (!"yes".equalsIgnoreCase(Utility.Companion.getInstance().readPreferences("adding_cellular_devices_to_profile_tool_tip_shown", App.getAppContext()))) {
                TabLayout.Tab cellTab = tLayout.getTabAt(1);
                tLayout.selectTab(cellTab);
                showTooltipsForCellular(mTabPositionMetrics[1] + tLayout.getHeight() + ((RelativeLayout.LayoutParams) tLayout.getLayoutParams()).topMargin*2, false);
                Utility.Companion.getInstance().writePreferences("adding_cellular_devices_to_profile_tool_tip_shown", "yes", App.getAppContext());
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Puts the screen back to its baseline before each evaluation: main container shown,
     * empty-device panel, share tile and retry link hidden, arrow hidden, and the empty-or-failure
     * texts and image reset while the activity is alive.
     */
    private void resetToDefaultUIVisibility() {
        elProfilesContainer.arrowVisibility(false);
        flMainContainer.setVisibility(View.VISIBLE);
        llNoConnectedDeviceContainer.setVisibility(View.GONE);
        rlShareWifiContainer.setVisibility(View.GONE);
        lbTryAgain.setVisibility(View.GONE);
        tvEmptyOrFailureHeader.setVisibility(View.VISIBLE);
        tvEmptyOrFailureSubHeader.setVisibility(View.VISIBLE);
        if (App.activity != null && !App.activity.isFinishing() && !App.activity.isDestroyed()) {
            tvEmptyOrFailureHeader.setText(App.activity.getString(R.string.header_3606));
            tvEmptyOrFailureSubHeader.setText(App.activity.getString(R.string.message_6182));
            ivEmptyOrFailure.setBackground(Utility.Companion.getInstance().getBackgroundWrapper(App.activity, R.drawable.wifi_interference));
        }
    }

    /**
     * This method will start swipe down loading and disable clicks on the profiles header, refresh button and tabs
     */
    private void startSwipeDownLoading() {
        // api in progress
        AnimationUtility.INSTANCE.setSwipeDownLoadingInProgress(true);
        // While loading, the profiles header and refresh button stop taking clicks.
        rlProfilesHeaderContainer.setClickable(false);
        pdRefreshLayout.setRefreshing(true);
        sbRefresh.setClickable(false);
        if (tLayout.getVisibility() == View.VISIBLE) {
            // The current tab touchables are captured so stopSwipeDownLoading re-enables the same
            // views.
            touchableList = tLayout.getTouchables();
            enableDisableTabLayoutTouch(false);
        }
        // The parental controls overlay is hidden during the refresh; the next evaluation decides
        // whether it comes back.
        llProfilesDisabledOverlay.setVisibility(View.GONE);
    }

    /**
     * This method will stop swipe down loading and enable clicks on the profiles header, refresh button and tabs
     */
    private void stopSwipeDownLoading() {
        // Also turns pull-to-refresh back on, which the error panel and startSkeletonLoading turn
        // off.
        AnimationUtility.INSTANCE.setSwipeDownLoadingInProgress(false);
        rlProfilesHeaderContainer.setClickable(true);
        sbRefresh.setClickable(true);
        pdRefreshLayout.setEnabled(true);
        if (tLayout.getVisibility() == View.VISIBLE) {
            // Tabs are re-enabled only when visible, using the list captured at the last start.
            enableDisableTabLayoutTouch(true);
        }
    }

    /**
     * This will either enable or disable clicks of items of tab layouts while api is in progress
     *
     * @param isEnabled - Boolean denotes whether to enable/disable the click.
     */
    private void enableDisableTabLayoutTouch(Boolean isEnabled) {
        for (View touchableView : touchableList) {
            touchableView.setClickable(isEnabled);
        }
    }

    /**
     * This method will start skeleton loading for the profiles and devices sections
     */
    private void startSkeletonLoading() {
        // This flag makes the scroll view swallow touches and tells refreshUserInterface to
        // release the placeholder mediator when data arrives.
        AnimationUtility.INSTANCE.setSkeletonLoadingInProgress(true);
        // hide the profiles section while loading
        elProfilesContainer.setVisibility(View.GONE);
        llProfilesDisabledOverlay.setVisibility(View.GONE);
        tvDeviceStatusProfilesDescription.setVisibility(View.GONE);
        rvDeviceStatusProfiles.setVisibility(View.GONE);

        tvDeviceStatusProfilesDescription.setVisibility(View.GONE);
        tvConnectedDevicesSubHeader.setVisibility(View.GONE);

        // Tabs stay visible during skeleton loading whenever the account has a wireless number, so
        // their placeholder labels show.
        tLayout.setVisibility(isWirelessAccountNumberEmpty ? View.GONE : View.VISIBLE);
        vPager.setVisibility(View.GONE);

        // Pull-to-refresh stays off until stopSkeletonLoading or stopSwipeDownLoading.
        pdRefreshLayout.setEnabled(false);
        // The profiles skeleton shows only when the feature is supported for this account.
        rlProfilesSkeletonLoading.setVisibility(Utility.Companion.getInstance().isFeatureSupportedOnThisBan("deviceProfiles") ? View.VISIBLE : View.GONE);
        svScrollContents.setVisibility(View.VISIBLE);
        llDevicesSkeletonLoadingContainer.setVisibility(View.VISIBLE);
        irvProfilesSkeletonLoading.setVisibility(View.VISIBLE);
        lavDevicesSubHeaderSkeletonLoading.setVisibility(isWirelessAccountNumberEmpty ? View.VISIBLE : View.GONE);
        ((View) tvConnectedDevicesHeader.getParent()).setVisibility(isWirelessAccountNumberEmpty ? View.VISIBLE : View.GONE);

        //init value animator value

        configureValueAnimatorListener(profileAnimator1, LoadingTileType.profileTileAnimator1, true);
        // Listeners are added on each start and removed in stopSkeletonLoading; true marks the
        // rising animator of each pair.
        configureValueAnimatorListener(profileAnimator2, LoadingTileType.profileTileAnimator2, false);
        configureValueAnimatorListener(devicesTile1Animator1, LoadingTileType.tile1Animator1, true);
        configureValueAnimatorListener(devicesTile1Animator2, LoadingTileType.tile1Animator2, false);
        configureValueAnimatorListener(devicesTile2Animator1, LoadingTileType.tile2Animator1, true);
        configureValueAnimatorListener(devicesTile2Animator2, LoadingTileType.tile2Animator2, false);
        configureValueAnimatorListener(devicesTile3Animator1, LoadingTileType.tile3Animator1, true);
        configureValueAnimatorListener(devicesTile3Animator2, LoadingTileType.tile3Animator2, false);

        // Only the rising animator of each pair is started; its end listener starts the falling
        // one and back again, giving a 2 s pulse cycle per tile.
        profileAnimator1.start();
        devicesTile1Animator1.start();
        devicesTile2Animator1.start();
        devicesTile3Animator1.start();

        if(tLayout.getVisibility() == View.VISIBLE) {
            // A fresh pager adapter and placeholder mediator are built for the skeleton tabs, with
            // "-" in place of the device count on tab 0.
            listPagerAdapter = new ListPagerAdapter(DeviceStatusFragment.this);
            vPager.setAdapter(listPagerAdapter);

            tabLayoutMediator = new TabLayoutMediator(tLayout, vPager, true, new TabLayoutMediator.TabConfigurationStrategy() {
                @Override
                public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                    // Tab views are styled only while the activity is alive; otherwise the tab is
                    // left unconfigured.
                    if (App.activity != null && !App.activity.isFinishing() && !App.activity.isDestroyed()) {
                        BoldTypefaceTextView text = new BoldTypefaceTextView(App.activity, null, R.style.text_subtitle_sm_font_bold);

                        ColorStateList colorStateList = new ColorStateList(
                                new int[][]{
                                        new int[]{android.R.attr.state_selected},  // Selected state
                                        new int[]{}  // Non-selected state
                                },
                                new int[]{
                                        App.activity.getColor(R.color.colorTextHighEmphasis),  // Selected color
                                        App.activity.getColor(R.color.toggleGreyEmphasis)  // Non-selected color
                                }
                        );
                        text.setTextColor(colorStateList);

                        RelativeLayout rl = new RelativeLayout(App.activity);
                        rl.addView(text);
                        ((RelativeLayout.LayoutParams) text.getLayoutParams()).addRule(RelativeLayout.CENTER_HORIZONTAL);
                        text.setId(android.R.id.text1);

                        text.setEllipsize(TextUtils.TruncateAt.MIDDLE);
                        text.setSingleLine(true);

                        tab.setCustomView(rl);
                        // The tab tag is 400, as on the real tabs. refreshUserInterface detaches
                        // this mediator and builds the real one once loading stops.
                        tab.setTag(400);
                        tab.setText(position == 0 ? String.format(getString(R.string.header_6223), "-")
                                : getString(R.string.header_6221));
                    }
                }
            });

            // This mediator stays attached for as long as the skeleton runs.
            tabLayoutMediator.attach();
        }
    }


    /**
     * This method will hide the ui for skeleton loading.
     */
    private void stopSkeletonLoading() {
        // Cleared before the try so the shared flag is reset even if a view step fails.
        AnimationUtility.INSTANCE.setSkeletonLoadingInProgress(false);
        try {
            irvProfilesSkeletonLoading.setVisibility(View.GONE);
            llDevicesSkeletonLoadingContainer.setVisibility(View.GONE);
            lavDevicesSubHeaderSkeletonLoading.setVisibility(View.GONE);
            rlProfilesSkeletonLoading.setVisibility(View.GONE);
            // Brings back the real profile and device views hidden by startSkeletonLoading.
            tvDeviceStatusProfilesDescription.setVisibility(View.VISIBLE);
            rvDeviceStatusProfiles.setVisibility(View.VISIBLE);
            tvConnectedDevicesSubHeader.setVisibility(View.VISIBLE);
            tvDeviceStatusProfilesDescription.setVisibility(View.VISIBLE);
            elProfilesContainer.setVisibility(View.VISIBLE);
            pdRefreshLayout.setEnabled(true);
            rlProfilesHeaderContainer.setEnabled(true);
            // Each animator is ended and stripped of its listeners, so the pulse chain stops and
            // the listeners added by the next startSkeletonLoading do not pile onto old ones.
            clearAnimatorListener(profileAnimator1);
            clearAnimatorListener(profileAnimator2);
            clearAnimatorListener(devicesTile1Animator1);
            clearAnimatorListener(devicesTile1Animator2);
            clearAnimatorListener(devicesTile2Animator1);
            clearAnimatorListener(devicesTile2Animator2);
            clearAnimatorListener(devicesTile3Animator1);
            clearAnimatorListener(devicesTile3Animator2);

            // Change the alpha of the profile & devices list
            vPager.setAlpha(0.0f);
            // Both lists start transparent and fade in over 500 ms as they replace the skeleton.
            rvDeviceStatusProfiles.setAlpha(0.0f);

            ObjectAnimator fadeInAnimation = ObjectAnimator.ofFloat(vPager, "alpha", 0.0f, 1.0f);
            fadeInAnimation.setDuration(500); // Set the duration of the animation (in milliseconds)
            fadeInAnimation.start();

            fadeInAnimation = ObjectAnimator.ofFloat(rvDeviceStatusProfiles, "alpha", 0.0f, 1.0f);
            fadeInAnimation.setDuration(500); // Set the duration of the animation (in milliseconds)
            fadeInAnimation.start();
        } catch (Exception ignored) {
        }
    }

    /**
     * end finishes the animator on its final value and can still run its end listener at that
     * moment, after which all listeners are removed.
     */
    private void clearAnimatorListener(ValueAnimator animator) {
        animator.end();
        animator.removeAllUpdateListeners();
        animator.removeAllListeners();
    }

    @Override
    public void onStart() {
        super.onStart();

        // The same configuration fetch as in onViewCreated, done only while AppSingleton holds
        // none.
        if (AppSingleton.getInstance().getProfileConfigPojo() == null) {
            //fetch profile config by using Async task
            GetProfileConfigAsyncTask getProfileConfigAsyncTask = new GetProfileConfigAsyncTask(null);
            new ExecutorTask().executeOnExecutor(getProfileConfigAsyncTask);
        }

        // evaluate state
        refreshUserInterface(AppSingleton.getInstance().getLastStateApiStatus());

        // Registered after the evaluation and removed in onStop, so page selection is tracked only
        // while started.
        vPager.registerOnPageChangeCallback(pageChangeCallback);
        // Without arguments a bundle records the current page under PAGER; with them, the saved
        // index goes into the tab layout's tag, which also keeps refreshUserInterface from adding
        // another tab listener.
        if (getArguments() == null) {
            // create bundle and fill with data
            Bundle bundle = new Bundle();
            bundle.putInt(PAGER, this.vPager.getCurrentItem());
            setArguments(bundle);
        } else {
            tLayout.setTag(getArguments().getInt(PAGER));
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Saves the current page into the arguments and the tab tag, unregisters the page callback
        // and detaches the adapter so the pages are released; onStart creates the arguments when
        // missing, so they exist here.
        if (vPager != null) {
            getArguments().putInt(PAGER, this.vPager.getCurrentItem());
            tLayout.setTag(vPager.getCurrentItem());
            vPager.unregisterOnPageChangeCallback(pageChangeCallback);
            vPager.setAdapter(null);
        }
    }

    /**
     * Background request that enables profiles for the account; a 200 response starts a device
     * refresh, while anything else, including an exception, switches the loading overlay to its
     * error state.
     */
    public class EnableProfilesAsyncTask extends AsynCallable<String, Integer> {

        /**
         * AsyncTask pre execute callback
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        /**
         * AsyncTask background process doing all the work here this method is called from a
         * worker thread(separate thread) so no need to worry network operations to be performed here
         * all though it needs to be returned it can't be directly manipulated the UI Components
         *
         * @param strings<String ...> Vararg(multiple arguement) with generic object Typed(String in this case)
         * @return returns the result from doInBackground() to onPostExecute() callback
         */
        @Override
        protected Integer doInBackground(String... strings) {
            try {
                // Any exception is printed and becomes a null response code.
                return AppSingleton.getInstance().getNetworkService().getAppRefreshEnableProfiles();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Integer responseCode) {
            super.onPostExecute(responseCode);
            // Results arriving while the fragment is hidden are dropped.
            if (isVisible()) {
                if (responseCode != null && responseCode == 200) {
                    // A refresh still running is not replaced; a new one starts only when none
                    // exists or the last has finished.
                    if (AppSingleton.getInstance().appRefreshDevicesCallAsyncTask == null || AppSingleton.getInstance().appRefreshDevicesCallAsyncTask.isFinished()) {
                        AppSingleton.getInstance().appRefreshDevicesCallAsyncTask = new GetAppRefreshDevicesCallAsyncTask(DeviceStatusFragment.this, false);
                        new ExecutorTask().executeOnExecutor(AppSingleton.getInstance().appRefreshDevicesCallAsyncTask);
                    }
                } else {
                    // Fail
                    customLoadingScreen.showLoadingErrorUI(true);
                }
            }
        }
    }

    /**
     * This method updates the profiles header description and refreshes the profiles when expanded
     */
    @Override
    public void onExpand(boolean isExpand) {
        // With accessibility on, the header's description names the header and the action the next
        // tap would take.
        if (AppSingleton.getInstance().isAccessibilityEnabled(App.getAppContext())) {
            tvDeviceStatusProfilesHeader.setContentDescription(getString(R.string.header_1977) + ", " + (isExpand ? getString(R.string.description_controls_collapse_button) : getString(R.string.description_controls_expand_button)));
        }
        // Refresh the profileBubble adapter
        if (isExpand) {
            // Expanding refreshes the bubbles.
            profilesListBubblesAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {
        int buttonId = v.getId();
        // Refresh and try-again act only while the loading overlay is hidden: they show the main
        // container, start the skeleton and launch a device refresh.
        if (sbRefresh.getId() == buttonId || lbTryAgain.getId() == buttonId) {
            if (customLoadingScreen.getVisibility() == View.GONE) {
                sbRefresh.setVisibility(View.GONE);
                rlNoLoad.setVisibility(View.GONE);
                llNoConnectedDeviceContainer.setVisibility(View.GONE);
                flMainContainer.setVisibility(View.VISIBLE);
                startSkeletonLoading();
                invokeRiverAPI();
            }
        } else if (rlShareWifiContainer.getId() == buttonId) {
            // Opens the QR sheet for the first network in the last status call's main network
            // list; with no networks the tap does nothing.
            if (AppSingleton.getInstance().getLastAppRefreshStatusCall() != null
                    && AppSingleton.getInstance().getLastAppRefreshStatusCall().getMainNetworkList() != null
                    && AppSingleton.getInstance().getLastAppRefreshStatusCall().getMainNetworkList().size() > 0) {
                SSIDQRBottomDialogFragment.Companion.newInstance(AppSingleton.getInstance().getLastAppRefreshStatusCall().getMainNetworkList().get(0))
                        .show(((BaseActivity) App.activity).getSupportFragmentManager(), "DIALOG_TAG_SSID_QR_CODE");
            }

        } else if (rlProfilesHeaderContainer.getId() == buttonId) {
            // nothing to do for the profiles header
        } else if (tvPrevConnectedDevice.getId() == buttonId) {
            // Opens the previously connected devices screen and records the navigation with an
            // audit tag.
            onFragmentInteractionListener.navigateTo(1, "FRAGMENT_TAG_DEVICES_PREVIOUSLY_CONNECTED", null, null);
            Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "navigationPreviouslyConnected", "", "", "");
        } else if (R.id.btnEnableProfiles == buttonId) {
            invokeEnableProfilesAPI();
        }
    }

    /**
     * Shows the loading overlay with a progress message and a failure message whose CTA action is
     * CTA_ACTION_ENABLEPROFILES, which onLoadingScreenCTAClick maps back here as a retry, then
     * runs EnableProfilesAsyncTask.
     */
    private void invokeEnableProfilesAPI() {
        // show loading View
        customLoadingScreen.initData(this, new APILoadingScreenInfo(getString(R.string.header_3144), "", "", ""), null,
                new APILoadingScreenInfo(getString(R.string.header_3145), getString(R.string.message_220), getString(R.string.cta_53), "CTA_ACTION_ENABLEPROFILES"));
        customLoadingScreen.showLoadingProgressUI(true);
        customLoadingScreen.setVisibility(View.VISIBLE);
        new ExecutorTask().executeOnExecutor(new EnableProfilesAsyncTask());
    }

    @Override
    public void onLoadingScreenCTAClick() {
        // Dispatches on the overlay's current CTA action; values other than the two listed are
        // ignored.
        switch (customLoadingScreen.getCta_action()) {
            case "CTA_ACTION_ENABLEPROFILES":
                invokeEnableProfilesAPI();
                break;
            case "ACTION_RETRY":
                // api in progress
                startSkeletonLoading();
                // The retry path restarts loading with the skeleton and a new device refresh.
                invokeRiverAPI();
                break;
        }
    }

    @Override
    public void onLoadingScreenBackBtnClick() {
        // Leaving the overlay re-evaluates the screen from the last state status.
        refreshUserInterface(AppSingleton.getInstance().getLastStateApiStatus());
    }

    @Override
    public CustomLoadingSuccessFailureView getCustomLoadingView() {
        return customLoadingScreen;
    }

    @Override
    public void onAppRefreshDevicesAPIPreExecute() {
        Timber.tag(TAG).d("onAppRefreshDevicesAPIPreExecute");
    }

    @Override
    public void onAppRefreshDevicesAPIPostExecute(Integer statusCode) {
        Timber.tag(TAG).d("onAppRefreshDevicesAPIPostExecute");
        // The refresh is done: both loading modes end, mTabPositionMetrics[1] becomes -1 so the
        // next onPageSelected measures the anchor again, and the current page index goes into the
        // tab tag.
        stopSkeletonLoading();
        stopSwipeDownLoading();
        if (mTabPositionMetrics != null) {
            mTabPositionMetrics[1] = -1;
            tLayout.setTag(vPager.getCurrentItem());
        }
    }

    /**
     * Serves one or two AppDevicesListFragment pages and caches the instances it hands out:
     * position 0 uses one field and every other position the second.
     */
    public class ListPagerAdapter extends FragmentStateAdapter {
        public AppDevicesListFragment rgDevicesListFragment;
        public AppDevicesListFragment cellularDevicesListFragment;
        public ListPagerAdapter(Fragment fragment) {
            super(fragment);
        }

        @Override
        public Fragment createFragment(int position) {
            if (position == 0) {
                if (rgDevicesListFragment == null)
                    return (rgDevicesListFragment = AppDevicesListFragment.newInstance(position));
                else
                    return rgDevicesListFragment;
            } else {
                if (cellularDevicesListFragment == null)
                    return (cellularDevicesListFragment = AppDevicesListFragment.newInstance(position));
                else
                    return cellularDevicesListFragment;
            }
        }

        /**
         * Replaces the cached pages with new instances so the next createFragment returns fresh
         * lists; with one page only the first is replaced.
         */
        public void update(){
            if(getItemCount() > 1) {
                rgDevicesListFragment = AppDevicesListFragment.newInstance(0);
                cellularDevicesListFragment = AppDevicesListFragment.newInstance(1);
            }
            else{
                rgDevicesListFragment = AppDevicesListFragment.newInstance(0);
            }
        }

        @Override
        public int getItemCount() {
            // One page when the wireless account number is empty, otherwise two; the flag is
            // final, so the count never changes for an instance.
            if(isWirelessAccountNumberEmpty)
                return 1;
            return 2;
        }
    }

    /**
     * Runs on each page selection: measures the tab anchor when needed and may show the first
     * coaching tip, then fits the pager's height to the selected page.
     */
    private ViewPager2.OnPageChangeCallback pageChangeCallback = new ViewPager2.OnPageChangeCallback() {

        @Override
        public void onPageSelected(int position) {
            super.onPageSelected(position);

            if (tLayout.getVisibility() == View.VISIBLE) {
                // Measurement is posted so it runs after layout, and only when the metrics are
                // missing or invalidated by a negative index 1.
                if (mTabPositionMetrics == null || mTabPositionMetrics[1] < 0) {
                    tLayout.post(new Runnable() {
                        @Override
                        public void run() {
                            if (mTabPositionMetrics == null)
                                mTabPositionMetrics = new int[2];
                            // && binds tighter than ||, so the anchor is 0 either when the
                            // activity is alive and profiles are unsupported, or when there are no
                            // devices and the wireless number is empty or the status suspended.
                            if (App.activity != null && !App.activity.isFinishing() && !App.activity.isDestroyed() &&
                                    !Utility.Companion.getInstance().isFeatureSupportedOnThisBan("deviceProfiles")
                                    || ((new DeviceListAdapter(App.activity, null, null, null, 0)).getCount() == 0
                                    && (isWirelessAccountNumberEmpty
                                    || ("suspended".equalsIgnoreCase(authInfo != null ? authInfo.getWirelessAccountStatus() : null))))) {
                                mTabPositionMetrics[1] = 0;
                            } else {
                                // getLocationInWindow writes the window x into index 0 and y into
                                // index 1.
                                tLayout.getLocationInWindow(mTabPositionMetrics);

                                // Adjust the position to account for the top margin
                                mTabPositionMetrics[1] -= ((ViewGroup.MarginLayoutParams) tLayout.getLayoutParams()).topMargin + tLayout.getTabAt(0).getCustomView().getHeight() + App.activity.findViewById(R.id.activity_toolbar).getMeasuredHeight();
                                // Subtracting the margin, first tab view height and toolbar height
                                // and adding the current scroll turns the window y into a content
                                // offset; for example 900 − 16 − 48 − 56 + 100 = 880.
                                mTabPositionMetrics[1] += svScrollContents.getScrollY();
                            }

                            // A scroll view tag left by refreshUserInterface consumes itself here
                            // and invalidates the anchor again, which also skips the first tip on
                            // this pass.
                            if (svScrollContents.getTag() != null) {
                                svScrollContents.setTag(null);
                                mTabPositionMetrics[1] = -1;
                            }

                            try {
                                // The first tip shows once, when the anchor is valid and the
                                // preference is not yet yes; failures are swallowed.
                                if (mTabPositionMetrics[1] >= 0 && !"yes".equalsIgnoreCase(Utility.Companion.getInstance().readPreferences("pausing_cellular_lines_coaching_tool_tip_shown", App.getAppContext()))) {
                                    showTooltipsForCellular(mTabPositionMetrics[1] + ((ViewGroup.MarginLayoutParams) tLayout.getLayoutParams()).topMargin, true);
                                    Utility.Companion.getInstance().writePreferences("pausing_cellular_lines_coaching_tool_tip_shown", "yes", App.getAppContext());
                                }
                            } catch (Exception ignored) {
                            }
                        }
                    });
                }
            }

            // Adjust the pager height to the current page
            View child = ((ViewGroup) vPager.getChildAt(0)).getChildAt(vPager.getCurrentItem());
            // child is the view at the current item index inside the pager's internal
            // RecyclerView; nothing is resized when it is missing.
            if (child != null) {

                if (vPager.getCurrentItem() == 0) {
                    View finalNoDevices = child.findViewById(R.id.llNoConnectedDeviceContainer);

                    // On page 0 with the empty-device panel visible, the page is sized to fill the
                    // space and the callback returns early.
                    if (finalNoDevices != null && finalNoDevices.getVisibility() == View.VISIBLE) {
                        vPager.post(new Runnable() {
                            @Override
                            public void run() {

                                // Size the page to fill the remaining space
                                if (getView() != null && vPager != null && vPager.getCurrentItem() == 0 && child.getLayoutParams().height == ViewGroup.LayoutParams.MATCH_PARENT) {
                                    ViewGroup.LayoutParams vpLp = vPager.getLayoutParams();
                                    ViewGroup.LayoutParams lp = finalNoDevices.getLayoutParams();
                                    ViewGroup.LayoutParams lp2 = child.getLayoutParams();
                                    // The fill height is the fragment's height minus the first
                                    // child of llConnectedView and the tab layout, for example
                                    // 2000 − 600 − 120 = 1280 px, applied to the pager, the page
                                    // and the empty panel.
                                    int newHeight = getView().getMeasuredHeight() - llConnectedView.getChildAt(0).getHeight() - tLayout.getMeasuredHeight();
                                    vpLp.height = newHeight;
                                    lp2.height = newHeight;
                                    lp.height = newHeight;
                                    vPager.requestLayout();
                                } else if (vPager != null && vPager.getCurrentItem() == 0){
                                    // If the page no longer matches the parent, the pager takes
                                    // the page height plus the current scroll.
                                    vPager.getLayoutParams().height = child.getLayoutParams().height + svScrollContents.getScrollY();
                                    vPager.requestLayout();
                                }
                            }
                        });

                        return;
                    }
                }

                if (vPager.getCurrentItem() == 0) {
                    View finalPrevConnectedDevices = child.findViewById(R.id.lbPrevConnectedDevice);

                    // Page 0 showing only the previously-connected link with zero devices is sized
                    // to the screen below the pager, then the callback returns early.
                    if (finalPrevConnectedDevices != null && finalPrevConnectedDevices.getVisibility() == View.VISIBLE && rgDevices != null && rgDevices.getCount() == 0) {
                        vPager.post(new Runnable() {
                            @Override
                            public void run() {

                                // Size the page to fill the remaining screen height
                                if (App.activity != null && !App.activity.isFinishing() && !App.activity.isDestroyed() && vPager.getCurrentItem() == 0 && child.getLayoutParams().height == ViewGroup.LayoutParams.MATCH_PARENT) {

                                    int[] devicesListContainerLocation = new int[2];
                                    vPager.getLocationInWindow(devicesListContainerLocation);
                                    // Screen height minus toolbar and the pager's window y, for
                                    // example 2340 − 168 − 900 = 1272 px.
                                    int newHeight = App.getAppContext().getResources().getDisplayMetrics().heightPixels  - App.activity.findViewById(R.id.activity_toolbar).getHeight() - devicesListContainerLocation[1];
                                    vPager.getLayoutParams().height = child.getLayoutParams().height = newHeight;
                                    vPager.requestLayout();
                                } else if (vPager.getCurrentItem() == 0){
                                    vPager.getLayoutParams().height = child.getLayoutParams().height + svScrollContents.getScrollY();
                                    vPager.requestLayout();
                                }
                            }
                        });

                        return;
                    }
                }

                // Show tool tips for the profiles
                if (vPager.getCurrentItem() == 1 && !"yes".equalsIgnoreCase(Utility.Companion.getInstance().readPreferences("adding_cellular_devices_to_profile_tool_tip_shown", App.getAppContext()))) {
                    // The second tip shows on page 1 once the anchor exists, placed as in
                    // dismissFirstTipAndShowSecondTip, then is recorded.
                    if (mTabPositionMetrics != null) {
                        showTooltipsForCellular(mTabPositionMetrics[1] + tLayout.getHeight() + ((ViewGroup.MarginLayoutParams) tLayout.getLayoutParams()).topMargin *2, false);
                        Utility.Companion.getInstance().writePreferences("adding_cellular_devices_to_profile_tool_tip_shown", "yes", App.getAppContext());
                    }
                }

                // Set the device Cards height to wrap content
                child.measure(View.MeasureSpec.makeMeasureSpec(child.getWidth(), View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                // The page is measured at its exact width with unspecified height to get its
                // natural height.
                try {
                    // Adjust the container height if needed
                    if (vPager.getMeasuredHeight() < child.getMeasuredHeight()) {
                        // A short pager grows to the page height plus the scroll, capped at the
                        // anchor.
                        vPager.getLayoutParams().height = child.getMeasuredHeight() + Math.min(svScrollContents.getScrollY(), mTabPositionMetrics[1]);
                    } else if (vPager.getMeasuredHeight() != child.getMeasuredHeight()) {

                        int[] devicesListContainerLocation = new int[2];
                        vPager.getLocationOnScreen(devicesListContainerLocation);
                        // A taller pager takes the larger of the page height plus capped scroll
                        // and the screen space from the pager down; for example page 800, scroll
                        // 50, anchor 300, screen 2340, toolbar 168 and pager y 1000 give max(50 +
                        // 2340 − 168 − 1000, 850) = 1222.
                        int minDesiredHeight = Math.min(svScrollContents.getScrollY(), mTabPositionMetrics[1]) + App.getAppContext().getResources().getDisplayMetrics().heightPixels  - App.activity.findViewById(R.id.activity_toolbar).getHeight() - devicesListContainerLocation[1];
                        vPager.getLayoutParams().height = Math.max(minDesiredHeight, child.getMeasuredHeight() + Math.min(svScrollContents.getScrollY(), mTabPositionMetrics[1]));
                    }
                }
                catch(Exception ex) {

                }
                // Layout is requested even when the adjustment threw, for example with no measured
                // anchor.
                vPager.requestLayout();
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };

    /**
     * Fades pages by distance from the centre: a page at −0.25 has alpha 0.75, one at 0.5 alpha
     * 0.5, and pages more than one width away are transparent.
     */
    public class AlphaPageTransformer implements ViewPager2.PageTransformer {
        @Override
        public void transformPage(View page, float position) {
            if (position < -1) {
                page.setAlpha(0); // Hide the views out of view completely
            } else if (position <= 0) {
                // Fade the page in
                page.setAlpha(1 + position);
            } else if (position <= 1) {
                // Fade the page out
                page.setAlpha(1 - position);
            } else {
                page.setAlpha(0); // Hide the views out of view
            }
        }
    }

    @Override
    public void onPostExecuteGetAllProfileTask(ArrayList<AppRefreshProfilesPOJO> appRefreshProfilesPOJOArrayList) {
        // While visible, the profile strip gets a freshly built bubble adapter once the fetch-all
        // task completes.
        if (isVisible()) {
            profilesListBubblesAdapter = new ProfilesListBubblesAdapter(getContext(), onFragmentInteractionListener);
            rvDeviceStatusProfiles.setAdapter(profilesListBubblesAdapter);
        }
    }

    /**
     * Public refresh entry that behaves like a pull without the top-of-list check; ignored while a
     * pull refresh is running.
     */
    public void startBtnRefresh() {
        if (!AnimationUtility.INSTANCE.isSwipeDownLoadingInProgress()) {
            startSwipeDownLoading();
            invokeRiverAPI();
        }
    }

    /**
     * Gives the animator a 1 s duration, an update listener that copies its value into the alpha
     * of the view chosen by tileType, and an end listener that starts the other animator of the
     * same pair: true starts the falling one, false the rising one.
     */
    private void configureValueAnimatorListener(ValueAnimator animator, LoadingTileType tileType, boolean isDefaultAnimator) {
        animator.setDuration(1000);

        animator.addUpdateListener(animation -> {
            if (tileType == LoadingTileType.profileTileAnimator1 || tileType == LoadingTileType.profileTileAnimator2) {
                rvDeviceStatusProfiles.setAlpha((float) animation.getAnimatedValue());
            } else {
                switch (tileType) {
                    case tile1Animator1:
                    case tile1Animator2:
                        ilDevicesSkeletonTile1.setAlpha((float) animation.getAnimatedValue());
                        break;

                    case tile2Animator1:
                    case tile2Animator2:
                        ilDevicesSkeletonTile2.setAlpha((float) animation.getAnimatedValue());
                        break;

                    case tile3Animator1:
                    case tile3Animator2:
                        ilDevicesSkeletonTile3.setAlpha((float) animation.getAnimatedValue());
                        break;
                }
            }
        });

        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // The chain never ends on its own; stopSkeletonLoading removes these listeners to
                // break it.
                if (tileType == LoadingTileType.profileTileAnimator1 || tileType == LoadingTileType.profileTileAnimator2) {
                    if (isDefaultAnimator) {
                        profileAnimator2.start();
                    } else {
                        profileAnimator1.start();
                    }

                } else {
                    switch (tileType) {
                        case tile1Animator1:
                        case tile1Animator2:
                            if (isDefaultAnimator) {
                                devicesTile1Animator2.start();
                            } else {
                                devicesTile1Animator1.start();
                            }
                            break;
                        case tile2Animator1:
                        case tile2Animator2:
                            if (isDefaultAnimator) {
                                devicesTile2Animator2.start();
                            } else {
                                devicesTile2Animator1.start();
                            }
                            break;
                        case tile3Animator1:
                        case tile3Animator2:
                            if (isDefaultAnimator) {
                                devicesTile3Animator2.start();
                            } else {
                                devicesTile3Animator1.start();
                            }
                            break;
                    }
                }
            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }
        });
    }
}
