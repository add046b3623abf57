/*
 * Shows one network profile, picked by id from the cached device info, and lets the user pause or
 * resume it, edit its downtime schedules, open its content and website filters and manage its
 * devices. refreshUserInterface redraws the page from selectedProfile: one card per downtime, a
 * device pager with tabs, and finally updateAdvancedContentForIOTSecurity, which sets locks,
 * spinners and button states from the cached IoT security status. The shared profile config's
 * apiDowntime field works as a busy marker: each edit entry point sets it before doing work and
 * clears it when done, and the profile state button stays disabled while it is set. When advanced
 * security is active, checkIotState first fetches a fresh status once and then replays the user's
 * action. Results from the network come back through the async task callbacks, and each of them
 * redraws the page.
 */
package com.att.shm.fragments.network.profiles;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager2.widget.ViewPager2;

import com.telsavik.library.ui.StickyScrollView;
import com.att.newco.core.pojo.APILoadingScreenInfo;
import com.att.newco.core.pojo.AppRefreshProfilesPOJO;
import com.att.newco.core.pojo.AppRefreshProfilesSchedulePOJO;
import com.att.newco.core.pojo.AppRefreshProfilesStatusUpdateResponsePojo;
import com.att.newco.core.pojo.IoTSecurityStatus;
import com.att.newco.core.pojo.ProfileSettingOption;
import com.att.newco.core.pojo.SnackBarInfo;
import com.att.shm.R;
import com.att.shm.activities.BaseActivity;
import com.att.shm.adapters.ProfilePagerAdapter;
import com.att.shm.application.App;
import com.att.shm.asynctasks.GetProfileConfigAsyncTask;
import com.att.shm.asynctasks.PostIotActivateSecurityAsyncTask;
import com.att.shm.asynctasks.ProfileDeleteGetAsyncTask;
import com.att.shm.asynctasks.ProfileEditPostAsyncTask;
import com.att.shm.asynctasks.ProfileFetchAllGetAsyncTask;
import com.att.shm.bottomsheets.DownTimeEditBottomSheet;
import com.att.shm.bottomsheets.IOTAdvancedActivationBottomSheetFragment;
import com.att.shm.bottomsheets.PausePriorityDurationChangeBottomDialogFragment;
import com.att.shm.bottomsheets.ProfileDevicesBottomDialog;
import com.att.shm.bottomsheets.ProfileSettingsBottomDialogFragment;
import com.att.shm.fragments.BaseHeaderAnimateFragment;
import com.att.shm.fragments.ProfileDevicesListFragment;
import com.att.shm.helpers.AppSingleton;
import com.att.shm.helpers.AsynCallable;
import com.att.shm.helpers.BackendDataUtility;
import com.att.shm.helpers.BarSettings;
import com.att.shm.helpers.CustomSnackBarSingleton;
import com.att.shm.helpers.DialogSingleton;
import com.att.shm.helpers.ExecutorTask;
import com.att.shm.helpers.IOTSecurityStatusListener;
import com.att.shm.helpers.InterpolatorProvider;
import com.att.shm.helpers.OnDialogInteractionListener;
import com.att.shm.helpers.Utility;
import com.att.shm.interfaces.IRefreshScreen;
import com.att.shm.userInterfaceElements.CustomLoadingSuccessFailureView;
import com.att.shm.userInterfaceElements.HeaderComponent;
import com.att.shm.userInterfaceElements.LinkButton;
import com.att.shm.userInterfaceElements.ToggleComponent;
import com.att.shm.userInterfaceElements.Typography.BoldTypefaceTextView;
import com.att.shm.userInterfaceElements.base.ButtonComponent;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.net.HttpURLConnection;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;

import org.apache.commons.lang.StringUtils;

/**
 * A simple {@link BaseHeaderAnimateFragment} subclass which implements toolbar animation.
 */
public class ProfilesManagementFragment extends BaseHeaderAnimateFragment
        implements View.OnClickListener, IOTSecurityStatusListener,
        CustomLoadingSuccessFailureView.ICallBackLoadingScreen,
        ProfileDeleteGetAsyncTask.IDeleteProfileCallBack,
        PausePriorityDurationChangeBottomDialogFragment.ICallBackDurationSelected,
        ProfileSettingsBottomDialogFragment.ICallBackProfileSettingsOptionSelected,
        ProfileFetchAllGetAsyncTask.IGetAllProfileCallBack,
        ProfileEditPostAsyncTask.IEditProfileCallBack, IRefreshScreen {

    /**
     * Argument key under which newInstance stores the profile id and onCreate reads it back.
     */
    private static final String ARG_PARAM1 = "param1";

    /**
     * Lower-case markers that getHoursFromString replaces with the dotted forms below, after the
     * formatted times have been lower-cased.
     */
    private static final String AM = "am";
    private static final String PM = "pm";
    private static final String AM_ = "a.m.";
    private static final String PM_ = "p.m.";
    /**
     * Grace period in milliseconds (420000 ms is seven minutes) after the install start date
     * before didBasicFailed reports that basic security failed to install.
     */
    private static final long BASIC_SECURITY_ACTIVATE_TIMOUT = 420000L;

    /**
     * Id of the profile on screen. It comes from the arguments, can be replaced in
     * onPostExecuteGetAllProfileTask when a matching profile is found, and is passed when
     * navigating to the create/edit screen.
     */
    private String mProfileId;
    private ListView nslvIncludedDevices;
    private TextView tvProfileName, tvProfileInitial;
    private ButtonComponent btnProfileManagementProfileState;
    private ImageView ivLockContent, ivLockWeb;
    private StickyScrollView svProfileManagementLayout;
    private TextView tvToolBarHeader;
    private CustomLoadingSuccessFailureView customViewLoadingScreen;
    private ImageView ivBackButton, ivEditButton, ivAdd, ivMore;
    private LinearLayout rlDowntimeContainer, llContentControlsHeaderContainer;
    private View sbAddDowntimeButton, vNewDowntime;
    /**
     * Actions stored in the loading screen's error info; onLoadingScreenCTAClick matches them to
     * retry the same request.
     */
    private final String CTA_ACTION_PAUSE_PROFILE = "CTA_ACTION_PAUSE_PROFILE";
    private final String CTA_ACTION_UNPAUSE_PROFILE = "CTA_ACTION_UNPAUSE_PROFILE";
    private final String CTA_ACTION_DELETE_PROFILE = "CTA_ACTION_DELETE_PROFILE";
    /**
     * The edit label is also the edit icon's content description, and onOptionSelected compares
     * option labels against both of these strings.
     */
    private final int EDIT_PROFILE_MENU_TEXT_ID = R.string.cta_3973;
    private final int DELETE_PROFILE_MENU_TEXT_ID = R.string.cta_2062;
    /**
     * Pause duration picked in the duration dialog. invokePauseProfileAPI sends it with a pause
     * request; resume requests send an empty string.
     */
    private String mSelectedDuration = "";
    private PausePriorityDurationChangeBottomDialogFragment pausePriorityDurationChangeBottomDialogFragment;
    private ProfileSettingsBottomDialogFragment profileSettingsBottomDialogFragment;
    private ProfileDevicesBottomDialog profileDevicesBottomDialog;
    private ProfilePagerAdapter listPagerAdapter;
    private RelativeLayout rlContentFiltersContainer, rlContentControlsContainer, rlWebsiteFiltersContainer;
    private TabLayout tLayout;
    private HeaderComponent headerComponent;
    private ViewPager2 vPager;
    private ProgressBar pbWebsite, pbContent;
    private TextView tvSubHeader;
    private LinkButton lbAddDevice;
    /**
     * Counts edit failures since the last successful edit, so the first failure shows a warning
     * toast and later ones show an error toast.
     */
    private int retries;
    private TabLayoutMediator tabLayoutMediator;
    /**
     * Status check started by checkIotState. It is non-null while the check runs and while the
     * action is being replayed, and every IoT gate in the click handlers requires it to be null,
     * which stops the replayed click from starting a second check.
     */
    private PostIotActivateSecurityAsyncTask getIotStatus;

    /**
     * Only profileId is stored in the arguments.
     */
    public static ProfilesManagementFragment newInstance(String profileId, String param2) {
        // The second parameter is not stored anywhere.
        ProfilesManagementFragment fragment = new ProfilesManagementFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, profileId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Currently user selected profile needs to be accessed from across the class.
     */
    private AppRefreshProfilesPOJO selectedProfile;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Without arguments mProfileId stays null, no cached profile matches it, and
            // selectedProfile stays null.
            mProfileId = getArguments().getString(ARG_PARAM1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views must be bound before listeners are set. The profile must be resolved before
        // refreshUserInterface, which reads selectedProfile without a null check, so the refresh
        // is skipped when no cached profile matches.
        View v = inflater.inflate(R.layout.fragment_view_profile,
                container, false);
        initViews(v);
        initListeners();
        setSelectedProfile();
        if(selectedProfile != null)
           refreshUserInterface();
        // Until the profile config is loaded, adding downtimes and the edit icon stay inert. The
        // callback turns them back on, and the click handlers also return early while the config
        // is null.
        if (AppSingleton.getInstance().getProfileConfigPojo() == null) {
            ivAdd.setEnabled(false);
            ivEditButton.setOnClickListener(null);
            sbAddDowntimeButton.setEnabled(false);
            new ExecutorTask().executeOnExecutor
                    (new GetProfileConfigAsyncTask(new GetProfileConfigAsyncTask.ICallBackOnPostExecute() {
                        @Override
                        public void onProfileConfigPostExecute() {
                            ivAdd.setEnabled(true);
                            sbAddDowntimeButton.setEnabled(true);
                            ivEditButton.setOnClickListener(ProfilesManagementFragment.this);
                        }
                    }));
        }
        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Warns on every resume while advanced security is still initializing. Each level of the
        // cached status is null-checked before the status string is read.
        if (AppSingleton.getInstance().getLastAppRefreshStatusCall() != null &&
                AppSingleton.getInstance().getLastAppRefreshStatusCall().getIotSecurityStatus() != null
                && AppSingleton.getInstance().getLastAppRefreshStatusCall().getIotSecurityStatus().getAdvancedSecurity() != null
                && "initializing".equalsIgnoreCase(AppSingleton.getInstance().getLastAppRefreshStatusCall().getIotSecurityStatus().getAdvancedSecurity().getStatus()))
            Utility.Companion.getInstance().showToastComponent(null, getString(R.string.header_5523), getString(R.string.message_5524), null, false);
        // Toolbar text starts fully transparent. onBackStackResume sends similar settings, but
        // clears the text instead of setting alpha.
        final BarSettings settings = new BarSettings.Builder()
                .setHasBack(false)
                .setTextAlpha(0f)
                .setStatusBarDark(false)
                .setTextColor(App.getAppContext().getColor(R.color.colorTextHighEmphasis))
                .setTag("FRAGMENT_TAG_PROFILES_MANAGEMENT")
                .build();
        if (onFragmentInteractionListener != null)
            onFragmentInteractionListener.onFragmentInteraction(settings);

    }

    @Override
    public void onStart() {
        super.onStart();
        // The callback is registered only while the fragment is started and removed in onStop, so
        // page changes are not handled while stopped.
        vPager.registerOnPageChangeCallback(pageChangeCallback);
    }

    @Override
    public void onStop() {
        super.onStop();
        vPager.unregisterOnPageChangeCallback(pageChangeCallback);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping these lets the next onCreateView build a new adapter and tab mediator, because
        // refreshUserInterface creates both only when they are null.
        vPager = null;
        tabLayoutMediator = null;
        listPagerAdapter = null;
    }

    private void initViews(View v) {

        // All minimal required views are initiated here.
        headerComponent = v.findViewById(R.id.rlTopNavSection);
        // Edit, back and title views come from the header component rather than the layout; the
        // edit icon is taken with its pencil drawable.
        tvToolBarHeader = headerComponent.getTitle();
        tvProfileName = v.findViewById(R.id.tvProfileName);
        tvProfileInitial = v.findViewById(R.id.tvProfileInitial);
        rlDowntimeContainer = v.findViewById(R.id.rlDowntimeContainer);
        sbAddDowntimeButton = v.findViewById(R.id.sbAddDowntimeButton);
        ivEditButton = headerComponent.getIvRightImage(R.drawable.vector_pencil_24);
        ivEditButton.setContentDescription(getString(EDIT_PROFILE_MENU_TEXT_ID));
        ivLockContent = v.findViewById(R.id.ivLockContent);
        ivLockWeb = v.findViewById(R.id.ivLockWeb);
        ivAdd = v.findViewById(R.id.ivAdd);
        ivMore = v.findViewById(R.id.ivMoreDevices);
        // Both lock icons start GONE. updateAdvancedContentForIOTSecurity leaves them like this
        // when there is no cached status call and no complete connectivity.
        ivLockContent.setVisibility(View.GONE);
        ivLockWeb.setVisibility(View.GONE);
        pbWebsite = v.findViewById(R.id.ivWebsiteSpinner);
        pbContent = v.findViewById(R.id.ivContentSpinner);
        ivBackButton = headerComponent.getLeftBackCarrot();
        btnProfileManagementProfileState = v.findViewById(R.id.btnProfileManagementProfileState);
        customViewLoadingScreen = v.findViewById(R.id.customLoadingScreen);
        svProfileManagementLayout = v.findViewById(R.id.svProfileManagementLayout);
        llContentControlsHeaderContainer = v.findViewById(R.id.llContentControlsHeaderContainer);
        rlContentControlsContainer = v.findViewById(R.id.rlContentControlsContainer);
        rlContentFiltersContainer = v.findViewById(R.id.rlContentFiltersContainer);
        rlWebsiteFiltersContainer = v.findViewById(R.id.rlWebsiteFiltersContainer);
        tvSubHeader = v.findViewById(R.id.tvSubHeader);
        tLayout = v.findViewById(R.id.tabLayout);
        vPager = v.findViewById((R.id.viewPager));
        lbAddDevice = v.findViewById(R.id.lbAddDevice);
        vNewDowntime = v.findViewById(R.id.vNewDowntime);
    }

    private void initListeners() {

        //Page Header and Page Header related components
        ivEditButton.setOnClickListener(this);
        ivMore.setOnClickListener(this);
        ivBackButton.setOnClickListener(this);
        ivAdd.setOnClickListener(this);

        btnProfileManagementProfileState.setOnClickListener(this);
        // The fragment itself is the scroll listener, so header animation follows scrolling of the
        // main layout.
        svProfileManagementLayout.setOnScrollChangeListener(this);
        rlContentFiltersContainer.setOnClickListener(this);
        rlWebsiteFiltersContainer.setOnClickListener(this);
        sbAddDowntimeButton.setOnClickListener(this);
        lbAddDevice.setOnClickListener(this);
    }

    /**
     * Visibility for the content controls computed by updateAdvancedContentForIOTSecurity. The
     * page change callback reuses it to show or hide the same rows per page.
     */
    private int vis;

    private void updateAdvancedContentForIOTSecurity() {
        // Content controls are shown only when advanced security applies to this account.
        vis = AppSingleton.getInstance().getLastAppRefreshStatusCall() != null
                && AppSingleton.getInstance().getLastAppRefreshStatusCall().getIotSecurityStatus() != null
                && (!"null".equalsIgnoreCase(AppSingleton.getInstance().getLastAppRefreshStatusCall().getIotSecurityStatus().toString())
                && AppSingleton.getInstance().getLastAppRefreshStatusCall().getIotSecurityStatus().isEligibleForAdvance()
                || AppSingleton.getInstance().getLastAppRefreshStatusCall().getIotSecurityStatus().isEligibleForCombo())
                || AppSingleton.getInstance().getLastAppRefreshStatusCall() != null
                && AppSingleton.getInstance().getLastAppRefreshStatusCall().getIotSecurityStatus() != null
                && AppSingleton.getInstance().getLastAppRefreshStatusCall().getIotSecurityStatus().getAdvancedSecurity() != null
                && (AppSingleton.getInstance().getLastAppRefreshStatusCall().getIotSecurityStatus().getAdvancedSecurity().isSubscribed()
                || "destroying".equalsIgnoreCase(AppSingleton.getInstance().getLastAppRefreshStatusCall().getIotSecurityStatus().getAdvancedSecurity().getStatus()))
                || BackendDataUtility.isCompleteConnectivity() ? View.VISIBLE : View.GONE;
        llContentControlsHeaderContainer.setVisibility(vis);
        // The controls row is shown only when the profile has at least one device, and then
        // follows vis.
        rlContentControlsContainer.setVisibility((selectedProfile.getDevices() != null &&
                selectedProfile.getDevices().size() > 0 ?  vis : View.GONE));
        tvSubHeader.setText(selectedProfile.getDevices() != null && selectedProfile.getDevices().size() != 0 ? R.string.message_5279 : R.string.message_6297);
        // The add-device link appears only when there are no devices, and then follows vis.
        lbAddDevice.setVisibility(selectedProfile.getDevices() != null && selectedProfile.getDevices().size() != 0 ? View.GONE : vis);
        // Lock icons and spinners are updated only when a status call is cached and either complete
        // connectivity holds or a security status is cached. Complete connectivity with no status
        // call shows both locks. Otherwise they keep their previous state, which initViews sets to
        // GONE.
        if (AppSingleton.getInstance().getLastAppRefreshStatusCall() != null && (BackendDataUtility.isCompleteConnectivity() || AppSingleton.getInstance().getLastAppRefreshStatusCall().getIotSecurityStatus() != null)) {
            // Locks show when complete connectivity has no enabled status, when advanced data is
            // missing, when the account is eligible for combo, when the status is neither
            // initializing nor both "up" and subscribed, or when it is destroying. Complete
            // connectivity with a null status stops at the first test, so the later reads of the
            // status never run in that case.
            if ((BackendDataUtility.isCompleteConnectivity() && (AppSingleton.getInstance().getLastAppRefreshStatusCall().getIotSecurityStatus() == null || !AppSingleton.getInstance().getLastAppRefreshStatusCall().getIotSecurityStatus().isEnabled()))
                    || AppSingleton.getInstance().getLastAppRefreshStatusCall().getIotSecurityStatus().getAdvancedSecurity() == null
                    || AppSingleton.getInstance().getLastAppRefreshStatusCall().getIotSecurityStatus().isEligibleForCombo()
                    || (!"initializing".equalsIgnoreCase(AppSingleton.getInstance().getLastAppRefreshStatusCall().getIotSecurityStatus().getAdvancedSecurity().getStatus())
                    && (!"up".equalsIgnoreCase(AppSingleton.getInstance().getLastAppRefreshStatusCall().getIotSecurityStatus().getAdvancedSecurity().getStatus())
                    || !AppSingleton.getInstance().getLastAppRefreshStatusCall().getIotSecurityStatus().getAdvancedSecurity().isSubscribed()))
                    || "destroying".equalsIgnoreCase(AppSingleton.getInstance().getLastAppRefreshStatusCall().getIotSecurityStatus().getAdvancedSecurity().getStatus())) {
                ivLockContent.setVisibility(View.VISIBLE);
                ivLockWeb.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE, unlike GONE, keeps the lock's space so the row layout does not shift.
                ivLockContent.setVisibility(View.INVISIBLE);
                ivLockWeb.setVisibility(View.INVISIBLE);
            }
            // While advanced security initializes, a spinner replaces the lock, but only if the
            // filter row is visible. The website row below follows the same rule.
            if(rlContentFiltersContainer.getVisibility() == View.VISIBLE && AppSingleton.getInstance().getLastAppRefreshStatusCall().getIotSecurityStatus() != null && AppSingleton.getInstance().getLastAppRefreshStatusCall().getIotSecurityStatus().getAdvancedSecurity() != null && "initializing".equalsIgnoreCase(AppSingleton.getInstance().getLastAppRefreshStatusCall().getIotSecurityStatus().getAdvancedSecurity().getStatus())) {
                ivLockContent.setVisibility(View.INVISIBLE);
                pbContent.setVisibility(View.VISIBLE);
            } else {
                pbContent.setVisibility(View.GONE);
            }
            if(rlWebsiteFiltersContainer.getVisibility() == View.VISIBLE && AppSingleton.getInstance().getLastAppRefreshStatusCall().getIotSecurityStatus() != null && AppSingleton.getInstance().getLastAppRefreshStatusCall().getIotSecurityStatus().getAdvancedSecurity() != null && "initializing".equalsIgnoreCase(AppSingleton.getInstance().getLastAppRefreshStatusCall().getIotSecurityStatus().getAdvancedSecurity().getStatus())) {
                pbWebsite.setVisibility(View.VISIBLE);
                ivLockWeb.setVisibility(View.INVISIBLE);
            } else {
                pbWebsite.setVisibility(View.GONE);
            }
            //Update initial IoT status for Profile enablement.
            btnProfileManagementProfileState.setTag(!(AppSingleton.getInstance().getLastAppRefreshStatusCall().getIotSecurityStatus()
                    != null && AppSingleton.getInstance().getLastAppRefreshStatusCall().getIotSecurityStatus().getAdvancedSecurity() != null &&
                    ("destroying".equalsIgnoreCase(AppSingleton.getInstance().getLastAppRefreshStatusCall().getIotSecurityStatus().getAdvancedSecurity().getStatus()) ||
                    "initializing".equalsIgnoreCase(AppSingleton.getInstance().getLastAppRefreshStatusCall().getIotSecurityStatus().getAdvancedSecurity().getStatus()))));
            // The edit icon is activated when advanced data is missing, or when the status is
            // neither destroying nor initializing. With no security status cached, both tests read
            // an empty string, so it is activated.
            ivEditButton.setActivated((AppSingleton.getInstance().getLastAppRefreshStatusCall().getIotSecurityStatus() != null
                    && AppSingleton.getInstance().getLastAppRefreshStatusCall().getIotSecurityStatus().getAdvancedSecurity() == null) ||
                    (!"destroying".equalsIgnoreCase(AppSingleton.getInstance().getLastAppRefreshStatusCall().getIotSecurityStatus() != null ?
                            AppSingleton.getInstance().getLastAppRefreshStatusCall().getIotSecurityStatus().getAdvancedSecurity().getStatus() : "") &&
                    !"initializing".equalsIgnoreCase(AppSingleton.getInstance().getLastAppRefreshStatusCall().getIotSecurityStatus() != null ?
                            AppSingleton.getInstance().getLastAppRefreshStatusCall().getIotSecurityStatus().getAdvancedSecurity().getStatus() : "")));
            ivMore.setEnabled((AppSingleton.getInstance().getLastAppRefreshStatusCall().getIotSecurityStatus() != null
                    && AppSingleton.getInstance().getLastAppRefreshStatusCall().getIotSecurityStatus().getAdvancedSecurity() == null) ||
                    (!"destroying".equalsIgnoreCase(AppSingleton.getInstance().getLastAppRefreshStatusCall().getIotSecurityStatus() != null ?
                            AppSingleton.getInstance().getLastAppRefreshStatusCall().getIotSecurityStatus().getAdvancedSecurity().getStatus() : "") &&
                    !"initializing".equalsIgnoreCase(AppSingleton.getInstance().getLastAppRefreshStatusCall().getIotSecurityStatus() != null ?
                            AppSingleton.getInstance().getLastAppRefreshStatusCall().getIotSecurityStatus().getAdvancedSecurity().getStatus() : "")));
            // Runs after refreshUserInterface has set the button from the busy marker, so a
            // transitional security state disables it regardless of that earlier value.
            if(btnProfileManagementProfileState.getTag() == Boolean.FALSE)
                btnProfileManagementProfileState.setEnabled(false);
            // A failed basic install hides both locks; taps on the filter rows then show the
            // failure dialog.
            if(didBasicFailed()) {
                ivLockWeb.setVisibility(View.GONE);
                ivLockContent.setVisibility(View.GONE);
            }
        } else if (BackendDataUtility.isCompleteConnectivity()) {
            // With no status call cached, advanced security is not usable, so both locks show.
            ivLockContent.setVisibility(View.VISIBLE);
            ivLockWeb.setVisibility(View.VISIBLE);
        }
    }

    private void setSelectedProfile() {

        // Set current profile information based on the Profile Id navigated to the current page.
        if (AppSingleton.getInstance().getAppRefreshDevicesInfo() != null && AppSingleton.getInstance().getAppRefreshDevicesInfo().getProfiles() != null) {
            // Matches ids ignoring case and takes the first match. When nothing matches,
            // selectedProfile keeps whatever it held before.
            for (AppRefreshProfilesPOJO item : AppSingleton.getInstance().getAppRefreshDevicesInfo().getProfiles()) {
                if (item.getId().equalsIgnoreCase(mProfileId)) {
                    selectedProfile = item;
                    break;
                }
            }
        }
    }

    /**
     * This function checks for current IoT state at the time of Profile enablement.
     */
    private void checkIotState(View v) {
        // Fetches the current security status once and then decides from it. A transitional status
        // starts background polling instead of the action; any other status replays the action on
        // the same view.
        getIotStatus = new PostIotActivateSecurityAsyncTask(new PostIotActivateSecurityAsyncTask.IIotActivateSecurityCallBack() {
            @Override
            public void onPostExecuteIotActivateSecurityTask(IoTSecurityStatus response) {
                // Clears the busy marker that the caller set before starting the check.
                if (AppSingleton.getInstance().getProfileConfigPojo() != null)
                    AppSingleton.getInstance().getProfileConfigPojo().apiDowntime = null;
                if (isVisible()) {
                    // Touches the button only while the fragment is visible; the tag and the busy
                    // marker both have to allow it.
                    btnProfileManagementProfileState.setEnabled(btnProfileManagementProfileState.getTag() != Boolean.FALSE && (AppSingleton.getInstance().getProfileConfigPojo() == null
                            || AppSingleton.getInstance().getProfileConfigPojo().apiDowntime == null));
                }
                // Initializing or destroying: the fresh advanced data is copied into the cached
                // status so later gates see it, and the action is dropped.
                if (response != null && response.getAdvancedSecurity() != null &&
                        ("initializing".equalsIgnoreCase(response.getAdvancedSecurity().getStatus()) ||
                                "destroying".equalsIgnoreCase(response.getAdvancedSecurity().getStatus()))) {
                    AppSingleton.getInstance().getLastAppRefreshStatusCall().getIotSecurityStatus().setAdvancedSecurity(response.getAdvancedSecurity());
                            if (App.activity instanceof PostIotActivateSecurityAsyncTask.IIotActivateSecurityCallBack) {
                                // The shared checker reports to the activity. Its Boolean argument
                                // is true for initializing and false for destroying.
                                AppSingleton.getInstance().installSecurityChecker = new PostIotActivateSecurityAsyncTask((PostIotActivateSecurityAsyncTask.IIotActivateSecurityCallBack) (App.activity));
                                new ExecutorTask().executeOnExecutor(AppSingleton.getInstance().installSecurityChecker,
                                        new Boolean[]{"initializing".equalsIgnoreCase(response.getAdvancedSecurity().getStatus())});
                                refreshUserInterface();
                            }
                } else if(v instanceof ToggleComponent)
                    enabledToggle((ToggleComponent) v);
                else
                    v.callOnClick();
                // Cleared only after the replay: during the replayed click getIotStatus is still
                // set, so the IoT gate is skipped and the click goes down its normal path instead
                // of starting another check.
                getIotStatus = null;
            }
        });
        // Asks the task for one fetch instead of polling.
        getIotStatus.noPoll();
        new ExecutorTask().executeOnExecutor(getIotStatus);
    }

    @Override
    public void onClick(View v) {
        // The add icon and the add-downtime button share one path that opens the downtime editor
        // for a new entry.
        if (v.getId() == R.id.ivAdd || v.getId() == R.id.sbAddDowntimeButton) {
            // Returns while the config is missing or another downtime action holds the busy
            // marker.
            if (AppSingleton.getInstance().getProfileConfigPojo() == null || AppSingleton.getInstance().getProfileConfigPojo().apiDowntime != null)
                return;
            // Returns while an earlier edit request is still running.
            if (task != null && task.getStatus() != AsynCallable.Status.FINISHED)
                return;
            // A placeholder schedule claims the busy marker for the duration of the checks below,
            // which also disables the profile state button.
            AppSingleton.getInstance().getProfileConfigPojo().apiDowntime = new AppRefreshProfilesSchedulePOJO();
            btnProfileManagementProfileState.setEnabled(btnProfileManagementProfileState.getTag() != Boolean.FALSE && AppSingleton.getInstance().getProfileConfigPojo().apiDowntime == null);
            // When security is enabled and eligible for advanced, or advanced is "up", and no
            // check is running, the status is verified first and this click is replayed
            // afterwards.
            if (getIotStatus == null && AppSingleton.getInstance().getLastAppRefreshStatusCall() != null &&
                    AppSingleton.getInstance().getLastAppRefreshStatusCall().getIotSecurityStatus() != null
                    && AppSingleton.getInstance().getLastAppRefreshStatusCall().getIotSecurityStatus().isEnabled() &&
                    (AppSingleton.getInstance().getLastAppRefreshStatusCall().getIotSecurityStatus().isEligibleForAdvance()
                            || (AppSingleton.getInstance().getLastAppRefreshStatusCall().getIotSecurityStatus().getAdvancedSecurity() != null &&
                            "up".equalsIgnoreCase(AppSingleton.getInstance().getLastAppRefreshStatusCall().getIotSecurityStatus().getAdvancedSecurity().getStatus())))) {
                checkIotState(v);
                return;
            }
            // No check is needed, so the marker is released before the editor opens.
            AppSingleton.getInstance().getProfileConfigPojo().apiDowntime = null;
            btnProfileManagementProfileState.setEnabled(btnProfileManagementProfileState.getTag() != Boolean.FALSE && AppSingleton.getInstance().getProfileConfigPojo().apiDowntime == null);
            if (AppSingleton.getInstance().getLastAppRefreshStatusCall() != null &&
                    AppSingleton.getInstance().getLastAppRefreshStatusCall().getIotSecurityStatus() != null && AppSingleton.getInstance().getLastAppRefreshStatusCall().getIotSecurityStatus().getAdvancedSecurity() != null &&
                    ("initializing".equalsIgnoreCase(AppSingleton.getInstance().getLastAppRefreshStatusCall().getIotSecurityStatus().getAdvancedSecurity().getStatus()) ||
                            "destroying".equalsIgnoreCase(AppSingleton.getInstance().getLastAppRefreshStatusCall().getIotSecurityStatus().getAdvancedSecurity().getStatus()))) {
                // Blocked while advanced security is initializing or destroying; the header text
                // depends on which of the two it is.
                Utility.Companion.getInstance().showToastComponent(null, "destroying".equalsIgnoreCase(AppSingleton.getInstance().getLastAppRefreshStatusCall().getIotSecurityStatus().getAdvancedSecurity().getStatus()) ? getString(R.string.header_5596) : getString(R.string.header_5523), getString(R.string.message_5524), null, false);
                return;
            }
            // Index -1 asks the editor for a new downtime rather than an existing one.
            DownTimeEditBottomSheet customDaySelectorBottomSheetFragment = DownTimeEditBottomSheet.newInstance(selectedProfile, -1);
            customDaySelectorBottomSheetFragment.setCancelable(true);
            customDaySelectorBottomSheetFragment.show(((BaseActivity) App.activity).getSupportFragmentManager(), "DOWNTIMEEDIT");
            return;
        }

        if (App.activity != null && v.getId() == ivBackButton.getId()) {
            App.activity.onBackPressed();
            return;
        } else if (v.getId() == ivEditButton.getId()) {
            // Uses the same busy marker, IoT check and transitional-state gates as the add path
            // above.
            if(AppSingleton.getInstance().getProfileConfigPojo() == null || AppSingleton.getInstance().getProfileConfigPojo().apiDowntime != null)
                return;
            AppSingleton.getInstance().getProfileConfigPojo().apiDowntime = new AppRefreshProfilesSchedulePOJO();
            btnProfileManagementProfileState.setEnabled(btnProfileManagementProfileState.getTag() != Boolean.FALSE && AppSingleton.getInstance().getProfileConfigPojo().apiDowntime == null);
            if (getIotStatus == null && AppSingleton.getInstance().getLastAppRefreshStatusCall() != null &&
                    AppSingleton.getInstance().getLastAppRefreshStatusCall().getIotSecurityStatus() != null
                    && AppSingleton.getInstance().getLastAppRefreshStatusCall().getIotSecurityStatus().isEnabled() &&
                    (AppSingleton.getInstance().getLastAppRefreshStatusCall().getIotSecurityStatus().isEligibleForAdvance()
                            || (AppSingleton.getInstance().getLastAppRefreshStatusCall().getIotSecurityStatus().getAdvancedSecurity() != null &&
                            "up".equalsIgnoreCase(AppSingleton.getInstance().getLastAppRefreshStatusCall().getIotSecurityStatus().getAdvancedSecurity().getStatus())))) {
                checkIotState(v);
                return;
            }
            AppSingleton.getInstance().getProfileConfigPojo().apiDowntime = null;
            btnProfileManagementProfileState.setEnabled(btnProfileManagementProfileState.getTag() != Boolean.FALSE && AppSingleton.getInstance().getProfileConfigPojo().apiDowntime == null);
            if (AppSingleton.getInstance().getLastAppRefreshStatusCall() != null &&
                    AppSingleton.getInstance().getLastAppRefreshStatusCall().getIotSecurityStatus() != null && AppSingleton.getInstance().getLastAppRefreshStatusCall().getIotSecurityStatus().getAdvancedSecurity() != null &&
                    ("initializing".equalsIgnoreCase(AppSingleton.getInstance().getLastAppRefreshStatusCall().getIotSecurityStatus().getAdvancedSecurity().getStatus()) ||
                            "destroying".equalsIgnoreCase(AppSingleton.getInstance().getLastAppRefreshStatusCall().getIotSecurityStatus().getAdvancedSecurity().getStatus()))) {
                Utility.Companion.getInstance().showToastComponent(null, "destroying".equalsIgnoreCase(AppSingleton.getInstance().getLastAppRefreshStatusCall().getIotSecurityStatus().getAdvancedSecurity().getStatus()) ? getString(R.string.header_5596) : getString(R.string.header_5523), getString(R.string.message_5524), null, false);
                return;
            }
            // Navigates only when no edit request is running; if one is, the click ends with
            // nothing shown.
            if (onFragmentInteractionListener != null && (task == null || task.getStatus() == AsynCallable.Status.FINISHED)) {
                Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "profileEdit", "", "", "");
                onFragmentInteractionListener.navigateTo(1,
                                "FRAGMENT_TAG_PROFILES_CREATE_EDIT",
                        mProfileId, null);
                return;
            }
        } else if (v.getId() == R.id.btnProfileManagementProfileState) {
            // The button is disabled while the check runs; checkIotState enables it again when the
            // result arrives.
            if (getIotStatus == null && AppSingleton.getInstance().getLastAppRefreshStatusCall() != null &&
                    AppSingleton.getInstance().getLastAppRefreshStatusCall().getIotSecurityStatus() != null
                    && AppSingleton.getInstance().getLastAppRefreshStatusCall().getIotSecurityStatus().isEnabled() &&
                    (AppSingleton.getInstance().getLastAppRefreshStatusCall().getIotSecurityStatus().isEligibleForAdvance()
                            || (AppSingleton.getInstance().getLastAppRefreshStatusCall().getIotSecurityStatus().getAdvancedSecurity() != null &&
                            "up".equalsIgnoreCase(AppSingleton.getInstance().getLastAppRefreshStatusCall().getIotSecurityStatus().getAdvancedSecurity().getStatus())))) {
                btnProfileManagementProfileState.setEnabled(false);
                checkIotState(v);
                return;
            }
            // Initializing returns without a message, unlike the other entry points, which show a
            // toast.
            if (AppSingleton.getInstance().getLastAppRefreshStatusCall() != null &&
                    AppSingleton.getInstance().getLastAppRefreshStatusCall().getIotSecurityStatus() != null && AppSingleton.getInstance().getLastAppRefreshStatusCall().getIotSecurityStatus().getAdvancedSecurity() != null &&
                    "initializing".equalsIgnoreCase(AppSingleton.getInstance().getLastAppRefreshStatusCall().getIotSecurityStatus().getAdvancedSecurity().getStatus())) {
                return;
            } else if (AppSingleton.getInstance().getLastAppRefreshStatusCall() != null &&
                    AppSingleton.getInstance().getLastAppRefreshStatusCall().getIotSecurityStatus() != null && AppSingleton.getInstance().getLastAppRefreshStatusCall().getIotSecurityStatus().getAdvancedSecurity() != null &&
                    "destroying".equalsIgnoreCase(AppSingleton.getInstance().getLastAppRefreshStatusCall().getIotSecurityStatus().getAdvancedSecurity().getStatus())) {
                // This branch is reached only when the status is "destroying", so the toast always
                // takes the destroying header.
                Utility.Companion.getInstance().showToastComponent(null, "destroying".equalsIgnoreCase(AppSingleton.getInstance().getLastAppRefreshStatusCall().getIotSecurityStatus().getAdvancedSecurity().getStatus()) ? getString(R.string.header_5596) : getString(R.string.header_5523), getString(R.string.message_5524), null, false);
                return;
            }
            if (selectedProfile != null) {
                if (selectedProfile.isActive()) {
                    Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "profilePause", "", "", "");
                    // Active profiles ask for a pause duration first. Type 47 is the value
                    // onDurationSelected checks before it pauses.
                    pausePriorityDurationChangeBottomDialogFragment =
                            PausePriorityDurationChangeBottomDialogFragment.newInstance(
                                    47, this);
                    pausePriorityDurationChangeBottomDialogFragment.show(
                            ((BaseActivity) (App.activity)).getSupportFragmentManager(),
                            "DIALOG_TAG_PROFILE_PAUSE_DURATION");
                } else {
                    // Invoke unpause profile API
                    invokePauseProfileAPI(false);
                }
            }
        } else if (v.getId() == R.id.rlContentFiltersContainer) {
            // Order matters: a destroying state or a failed basic install each block the row
            // before the lock and spinner checks.
            if (AppSingleton.getInstance().getLastAppRefreshStatusCall() != null &&
                    AppSingleton.getInstance().getLastAppRefreshStatusCall().getIotSecurityStatus() != null && AppSingleton.getInstance().getLastAppRefreshStatusCall().getIotSecurityStatus().getAdvancedSecurity() != null &&
                    "destroying".equalsIgnoreCase(AppSingleton.getInstance().getLastAppRefreshStatusCall().getIotSecurityStatus().getAdvancedSecurity().getStatus())) {
                Utility.Companion.getInstance().showToastComponent(null, "destroying".equalsIgnoreCase(AppSingleton.getInstance().getLastAppRefreshStatusCall().getIotSecurityStatus().getAdvancedSecurity().getStatus()) ? getString(R.string.header_5596) : getString(R.string.header_5523), getString(R.string.message_5524), null, false);
                return;
            } else if (AppSingleton.getInstance().getLastAppRefreshStatusCall() != null &&
                    AppSingleton.getInstance().getLastAppRefreshStatusCall().getIotSecurityStatus() != null && didBasicFailed()) {
                showBasicSecurityFailureMessage();
                return;
            }
            // A visible lock offers advanced security activation instead of opening the filter,
            // unless a downtime action is busy.
            if (ivLockContent.getVisibility() == View.VISIBLE) {
                if (AppSingleton.getInstance().getProfileConfigPojo() == null || AppSingleton.getInstance().getProfileConfigPojo().apiDowntime == null) {
                    IOTAdvancedActivationBottomSheetFragment.newInstance(true, "ContentFilter").show(requireActivity().getSupportFragmentManager(), "ADVANCE_SECURITY");
                }
                return;
            } else if (pbContent.getVisibility() != View.VISIBLE) {
                if (onFragmentInteractionListener != null && selectedProfile != null && (AppSingleton.getInstance().getProfileConfigPojo() == null || AppSingleton.getInstance().getProfileConfigPojo().apiDowntime == null)) {
                    Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "navigationAdvancedSecurityContentFilter", "", "", "");
                    onFragmentInteractionListener.navigateTo(1,
                            "FRAGMENT_TAG_PROFILES_FILTER",
                            selectedProfile.getId(), null);
                }
                return;
            }
        } else if (v.getId() == R.id.rlWebsiteFiltersContainer) {
            if(AppSingleton.getInstance().getLastAppRefreshStatusCall() != null &&
                    AppSingleton.getInstance().getLastAppRefreshStatusCall().getIotSecurityStatus() != null && AppSingleton.getInstance().getLastAppRefreshStatusCall().getIotSecurityStatus().getAdvancedSecurity() != null &&
                    "destroying".equalsIgnoreCase(AppSingleton.getInstance().getLastAppRefreshStatusCall().getIotSecurityStatus().getAdvancedSecurity().getStatus())) {
                Utility.Companion.getInstance().showToastComponent(null, "destroying".equalsIgnoreCase(AppSingleton.getInstance().getLastAppRefreshStatusCall().getIotSecurityStatus().getAdvancedSecurity().getStatus()) ? getString(R.string.header_5596) : getString(R.string.header_5523), getString(R.string.message_5524), null, false);
                return;
            } else if(AppSingleton.getInstance().getLastAppRefreshStatusCall() != null &&
                    AppSingleton.getInstance().getLastAppRefreshStatusCall().getIotSecurityStatus() != null && didBasicFailed()) {
                showBasicSecurityFailureMessage();
                return;
            }
            if (ivLockWeb.getVisibility() == View.VISIBLE) {
                if (AppSingleton.getInstance().getProfileConfigPojo() == null || AppSingleton.getInstance().getProfileConfigPojo().apiDowntime == null) {
                    IOTAdvancedActivationBottomSheetFragment.newInstance(true, "WebsiteFilter").show(requireActivity().getSupportFragmentManager(), "ADVANCE_SECURITY");
                }
                return;
            } else if (pbWebsite.getVisibility() != View.VISIBLE) {
                if (onFragmentInteractionListener != null && selectedProfile != null && (AppSingleton.getInstance().getProfileConfigPojo() == null || AppSingleton.getInstance().getProfileConfigPojo().apiDowntime == null)) {
                    Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "navigationAdvancedSecurityWebsiteFilter", "", "", "");
                    onFragmentInteractionListener.navigateTo(1,
                            "FRAGMENT_TAG_WEBSITE_FILTER"
                            , selectedProfile.getId(), null);
                }
                return;
            }
        } else if (v.getId() == R.id.ivMoreDevices) {
            // Opens the device sheet only when not busy and no sheet from this fragment is already
            // added, so repeated taps do not stack dialogs.
            if ((AppSingleton.getInstance().getProfileConfigPojo() == null || AppSingleton.getInstance().getProfileConfigPojo().apiDowntime == null) && (profileDevicesBottomDialog == null || !profileDevicesBottomDialog.isAdded())) {
                profileDevicesBottomDialog = ProfileDevicesBottomDialog.newInstance(selectedProfile);
                profileDevicesBottomDialog.setCancelable(false);
                profileDevicesBottomDialog.show(((BaseActivity) (App.activity)).getSupportFragmentManager(), "DOWNTIMEEDIT");
            }
        } else if (lbAddDevice.getId() == v.getId()) {
            // Same guard and sheet as the more-devices icon.
            if ((AppSingleton.getInstance().getProfileConfigPojo() == null || AppSingleton.getInstance().getProfileConfigPojo().apiDowntime == null) && (profileDevicesBottomDialog == null || !profileDevicesBottomDialog.isAdded())) {
                profileDevicesBottomDialog = ProfileDevicesBottomDialog.newInstance(selectedProfile);
                profileDevicesBottomDialog.setCancelable(false);
                profileDevicesBottomDialog.show(((BaseActivity) (App.activity)).getSupportFragmentManager(), "DOWNTIMEEDIT");
            }
        }
    }

    private boolean didBasicFailed() {
        // True only when a status is cached, the account is eligible for combo or advanced, basic
        // security is not installed, and more than 420000 ms have passed since a positive install
        // start date. For example, with a start date of 1,000,000 ms, it is true once the clock
        // passes 1,420,000 ms.
        IoTSecurityStatus basicSecurityState = null;
        if (AppSingleton.getInstance().getLastAppRefreshStatusCall() != null && AppSingleton.getInstance().getLastAppRefreshStatusCall().getIotSecurityStatus() != null)
            basicSecurityState = AppSingleton.getInstance().getLastAppRefreshStatusCall().getIotSecurityStatus();
        return basicSecurityState != null && (basicSecurityState.isEligibleForCombo() || basicSecurityState.isEligibleForAdvance()) &&
                !basicSecurityState.isInstalled() &&
                AppSingleton.getInstance().getLastAppRefreshStatusCall().getIotSecurityStatus().getInstallStartDate() > 0 &&
                System.currentTimeMillis() > AppSingleton.getInstance().getLastAppRefreshStatusCall().getIotSecurityStatus().getInstallStartDate() + BASIC_SECURITY_ACTIVATE_TIMOUT;
    }

    private void showBasicSecurityFailureMessage() {
        // The dialog's only button dials support before dismissing, and touching outside cancels
        // it.
        if (App.activity != null) {
            DialogSingleton.getInstance().showOneButtonDialog(App.activity,
                    App.activity.getString(R.string.header_3930),
                    App.activity.getString(R.string.message_5846),
                    App.activity.getString(R.string.cta_218), false,
                    new OnDialogInteractionListener() {
                        @Override
                        public void onPositiveButtonClicked(Dialog alertDialog) {
                            super.onPositiveButtonClicked(alertDialog);
                            callCustomerSupport();
                            alertDialog.dismiss();
                        }
                    }).setCanceledOnTouchOutside(true);
        }
    }

    private void callCustomerSupport() {

        //Open the dialer with the customer support number.
        final Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse(getString(R.string.support_cta_218)));
        startActivity(intent);

    }

    @Override
    public void onBackStackResume() {
        // Sent when the page returns to the top of the back stack. It clears the toolbar text
        // instead of setting it transparent as onResume does.
        if (onFragmentInteractionListener != null)
            onFragmentInteractionListener.onFragmentInteraction(new BarSettings.Builder()
                    .setHasBack(false)
                    .setText(null)
                    .setStatusBarDark(false)
                    .setTextColor(App.getAppContext().getColor(R.color.colorTextHighEmphasis))
                    .setTag("FRAGMENT_TAG_PROFILES_MANAGEMENT")
                    .build());
    }

    /**
     * Sends an edit that flips one downtime's enabled flag; the toggle's tag is the downtime
     * index.
     */
    private void enabledToggle(ToggleComponent view) {
        // In a transitional security state the edit is refused. Passing the unchanged profile to
        // the edit callback clears the busy marker and redraws the cards, which puts the toggle
        // back to the stored value.
        if (AppSingleton.getInstance().getLastAppRefreshStatusCall() != null &&
                AppSingleton.getInstance().getLastAppRefreshStatusCall().getIotSecurityStatus() != null && AppSingleton.getInstance().getLastAppRefreshStatusCall().getIotSecurityStatus().getAdvancedSecurity() != null &&
                ("initializing".equalsIgnoreCase(AppSingleton.getInstance().getLastAppRefreshStatusCall().getIotSecurityStatus().getAdvancedSecurity().getStatus()) ||
                        "destroying".equalsIgnoreCase(AppSingleton.getInstance().getLastAppRefreshStatusCall().getIotSecurityStatus().getAdvancedSecurity().getStatus()))) {
            Utility.Companion.getInstance().showToastComponent(null, getString("destroying".equalsIgnoreCase(AppSingleton.getInstance().getLastAppRefreshStatusCall().getIotSecurityStatus().getAdvancedSecurity().getStatus()) ? R.string.header_5596 : R.string.header_5523), getString(R.string.message_5524), null, false);
            onPostExecuteEditProfileTask(selectedProfile);
            return;
        }
        // Returns while an earlier edit request is still running.
        if (task != null && task.getStatus() != AsynCallable.Status.FINISHED)
            return;
        // Works on a copy so the shown profile stays as it was until the server's answer comes
        // back.
        AppRefreshProfilesPOJO localSelectedProfile = new AppRefreshProfilesPOJO(selectedProfile);
        localSelectedProfile.getDowntimes().get((Integer) (view.getTag())).setEnabled(view.isChecked());
        // The marker holds a copy of the changed downtime; addDownTime compares cards to it so
        // that card shows a spinner during any redraw before the result arrives.
        AppSingleton.getInstance().getProfileConfigPojo().apiDowntime =
                new AppRefreshProfilesSchedulePOJO(localSelectedProfile.getDowntimes().get((Integer) (view.getTag())));
        Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "profileDowntimeToggle", "",
                Utility.Companion.getInstance().determineDowntimeTag(AppSingleton.getInstance().getProfileConfigPojo().apiDowntime),
                AppSingleton.getInstance().getProfileConfigPojo().apiDowntime.isEnabled() ? "on" : "off");
        btnProfileManagementProfileState.setEnabled(btnProfileManagementProfileState.getTag() != Boolean.FALSE && AppSingleton.getInstance().getProfileConfigPojo().apiDowntime == null);
        // Kept in the task field so the other gates can see that a request is running.
        task = new ProfileEditPostAsyncTask(this, false);
        new ExecutorTask().executeOnExecutor(task, localSelectedProfile);
    }

    /**
     * Last edit request started; while its status is not FINISHED, new edits and editor openings
     * are refused.
     */
    private ProfileEditPostAsyncTask task;

    /**
     * Add downtime card component into this profile view dynamically.
     */
    private void addDownTime(AppRefreshProfilesSchedulePOJO appRefreshProfilesSchedulePOJO, int i) {

        // Builds one card for a downtime. Index i is its position in the downtime list, or
        // Integer.MAX_VALUE for the single schedule card, in which case the toggle stays hidden.
        final View rootView;
        //Inflate the downtime card without attaching it to a parent.
        rootView = LayoutInflater.from(App.activity).inflate(R.layout.layout_view_profile_downtime_item, null, false);
        TextView tvScheduleDays = rootView.findViewById(R.id.tvScheduleDays);
        TextView tvScheduledTime = rootView.findViewById(R.id.tvScheduledTime);
        final View spinner = rootView.findViewById(R.id.cpcSpinner);
        // The downtime's own description wins; otherwise the days list is summarised with short
        // day names.
        tvScheduleDays.setText(!StringUtils.isEmpty(appRefreshProfilesSchedulePOJO.getDescription()) ? appRefreshProfilesSchedulePOJO.getDescription() : getDaysDescription(appRefreshProfilesSchedulePOJO.getDays(), false));
        tvScheduleDays.setContentDescription(!StringUtils.isEmpty(appRefreshProfilesSchedulePOJO.getDescription()) ? appRefreshProfilesSchedulePOJO.getDescription() : getDaysDescription(appRefreshProfilesSchedulePOJO.getDays(), false));
        tvScheduledTime.setText(getHoursFromString(appRefreshProfilesSchedulePOJO.getStartTime(), appRefreshProfilesSchedulePOJO.getEndTime()));
        // Screen readers hear the localized word for "to" instead of the dash between the two
        // times.
        tvScheduledTime.setContentDescription(tvScheduledTime.getText().toString().replace("-", getString(R.string.generic_to)));
        final ToggleComponent tcCustomDaysToggle;
        tcCustomDaysToggle = rootView.findViewById(R.id.tcCustomDaysToggle);
        // Toggles are visible only for real list indexes; Integer.MIN_VALUE and Integer.MAX_VALUE
        // hide them.
        tcCustomDaysToggle.setVisibility(i != Integer.MIN_VALUE && i != Integer.MAX_VALUE ? View.VISIBLE : View.INVISIBLE);
        tcCustomDaysToggle.setChecked(appRefreshProfilesSchedulePOJO.isEnabled());
        tcCustomDaysToggle.setTag(i);
        // If this card is the downtime whose edit is pending, the spinner takes the toggle's
        // place.
        if (AppSingleton.getInstance().getProfileConfigPojo() != null && AppSingleton.getInstance().getProfileConfigPojo().apiDowntime != null && appRefreshProfilesSchedulePOJO.equals(AppSingleton.getInstance().getProfileConfigPojo().apiDowntime)) {
            spinner.setVisibility(View.VISIBLE);
            tcCustomDaysToggle.setVisibility(View.INVISIBLE);
        }
        // Every card has a toggle with the same id, so saved view state could restore one toggle's
        // state onto the others; turning saving off prevents that.
        tcCustomDaysToggle.setSaveEnabled(false);
        tcCustomDaysToggle.setOnClickListener(null);
        tcCustomDaysToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                // Busy or not configured: the flip is undone and nothing is sent.
                if (AppSingleton.getInstance().getProfileConfigPojo() == null || AppSingleton.getInstance().getProfileConfigPojo().apiDowntime != null) {
                    compoundButton.setChecked(!checked);
                    return;
                }
                spinner.setVisibility(View.VISIBLE);
                tcCustomDaysToggle.setVisibility(View.INVISIBLE);
                // A copy of this downtime claims the busy marker while the checks below run.
                AppSingleton.getInstance().getProfileConfigPojo().apiDowntime = new AppRefreshProfilesSchedulePOJO(appRefreshProfilesSchedulePOJO);
                btnProfileManagementProfileState.setEnabled(btnProfileManagementProfileState.getTag() != Boolean.FALSE && AppSingleton.getInstance().getProfileConfigPojo().apiDowntime == null);

                // The same IoT gate as in the click handler; checkIotState later passes the toggle
                // itself to enabledToggle.
                if (getIotStatus == null && AppSingleton.getInstance().getLastAppRefreshStatusCall() != null &&
                        AppSingleton.getInstance().getLastAppRefreshStatusCall().getIotSecurityStatus() != null
                        && AppSingleton.getInstance().getLastAppRefreshStatusCall().getIotSecurityStatus().isEnabled() &&
                        (AppSingleton.getInstance().getLastAppRefreshStatusCall().getIotSecurityStatus().isEligibleForAdvance()
                                || (AppSingleton.getInstance().getLastAppRefreshStatusCall().getIotSecurityStatus().getAdvancedSecurity() != null &&
                                "up".equalsIgnoreCase(AppSingleton.getInstance().getLastAppRefreshStatusCall().getIotSecurityStatus().getAdvancedSecurity().getStatus())))) {
                    checkIotState(tcCustomDaysToggle);
                    return;
                }
                AppSingleton.getInstance().getProfileConfigPojo().apiDowntime = null;
                btnProfileManagementProfileState.setEnabled(btnProfileManagementProfileState.getTag() != Boolean.FALSE && AppSingleton.getInstance().getProfileConfigPojo().apiDowntime == null);
                // The listener receives the inner switch, whose parent is a FrameLayout inside the
                // ToggleComponent; enabledToggle needs that component for its index tag.
                enabledToggle(((ToggleComponent) ((FrameLayout) compoundButton.getParent()).getParent()));
            }
        });

        // The card's tag is its index; the click below passes it to the editor.
        rootView.setTag(i);
        //Tapping the card opens the downtime editor for its index.
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same busy marker, IoT check, transitional-state and running-edit gates as the
                // add path, but it opens the editor on this card's index.
                if (AppSingleton.getInstance().getProfileConfigPojo() == null || AppSingleton.getInstance().getProfileConfigPojo().apiDowntime != null)
                    return;
                AppSingleton.getInstance().getProfileConfigPojo().apiDowntime = new AppRefreshProfilesSchedulePOJO();
                btnProfileManagementProfileState.setEnabled(btnProfileManagementProfileState.getTag() != Boolean.FALSE && AppSingleton.getInstance().getProfileConfigPojo().apiDowntime == null);
                if (getIotStatus == null && AppSingleton.getInstance().getLastAppRefreshStatusCall() != null &&
                        AppSingleton.getInstance().getLastAppRefreshStatusCall().getIotSecurityStatus() != null
                        && AppSingleton.getInstance().getLastAppRefreshStatusCall().getIotSecurityStatus().isEnabled() &&
                        (AppSingleton.getInstance().getLastAppRefreshStatusCall().getIotSecurityStatus().isEligibleForAdvance()
                                || (AppSingleton.getInstance().getLastAppRefreshStatusCall().getIotSecurityStatus().getAdvancedSecurity() != null &&
                                "up".equalsIgnoreCase(AppSingleton.getInstance().getLastAppRefreshStatusCall().getIotSecurityStatus().getAdvancedSecurity().getStatus())))) {
                    checkIotState(rootView);
                    return;
                }
                AppSingleton.getInstance().getProfileConfigPojo().apiDowntime = null;
                btnProfileManagementProfileState.setEnabled(btnProfileManagementProfileState.getTag() != Boolean.FALSE && AppSingleton.getInstance().getProfileConfigPojo().apiDowntime == null);
                if (AppSingleton.getInstance().getLastAppRefreshStatusCall() != null &&
                        AppSingleton.getInstance().getLastAppRefreshStatusCall().getIotSecurityStatus() != null && AppSingleton.getInstance().getLastAppRefreshStatusCall().getIotSecurityStatus().getAdvancedSecurity() != null &&
                        ("initializing".equalsIgnoreCase(AppSingleton.getInstance().getLastAppRefreshStatusCall().getIotSecurityStatus().getAdvancedSecurity().getStatus()) ||
                                "destroying".equalsIgnoreCase(AppSingleton.getInstance().getLastAppRefreshStatusCall().getIotSecurityStatus().getAdvancedSecurity().getStatus()))) {
                    Utility.Companion.getInstance().showToastComponent(null, "destroying".equalsIgnoreCase(AppSingleton.getInstance().getLastAppRefreshStatusCall().getIotSecurityStatus().getAdvancedSecurity().getStatus()) ? getString(R.string.header_5596) : getString(R.string.header_5523), getString(R.string.message_5524), null, false);
                    return;
                }
                if (task != null && task.getStatus() != AsynCallable.Status.FINISHED)
                    return;
                DownTimeEditBottomSheet customDaySelectorBottomSheetFragment = DownTimeEditBottomSheet.newInstance(selectedProfile, (Integer) (v.getTag()));
                customDaySelectorBottomSheetFragment.setCancelable(true);
                customDaySelectorBottomSheetFragment.show(((BaseActivity) (App.activity)).getSupportFragmentManager(), "DOWNTIMEEDIT");
            }
        });

        // The first time an enabled downtime is drawn for a profile with cellular devices, a
        // banner appears. A preference keyed by the account's default ban records "yes", so the
        // banner does not come back.
        if (appRefreshProfilesSchedulePOJO.isEnabled() &&
                selectedProfile.getCellularDevices() != null &&
                selectedProfile.getCellularDevices().size() > 0 &&
                !"yes".equalsIgnoreCase(Utility.Companion.getInstance().readPreferences("first_cellular_downtime" + AppSingleton.getInstance().getNetworkService().getAuthResponseInfo().getDefaultBan(), App.getAppContext()))) {
            vNewDowntime.setVisibility(View.VISIBLE);
            Utility.Companion.getInstance().writePreferences("first_cellular_downtime" + AppSingleton.getInstance().getNetworkService().getAuthResponseInfo().getDefaultBan(), "yes", App.getAppContext());
            vNewDowntime.findViewById(R.id.ivClose).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    vNewDowntime.setVisibility(View.GONE);
                }
            });
        }

        //Add this card container view into the LinearLayout object.
        rlDowntimeContainer.addView(rootView);
    }

    /**
     * Redraws the whole page from selectedProfile, which must be non-null. It also hides the
     * loading screen and shows the edit and back icons again, which ends any pause or delete
     * progress view.
     */
    public void refreshUserInterface() {
        customViewLoadingScreen.setVisibility(View.GONE);
        svProfileManagementLayout.setVisibility(View.VISIBLE);
        ivEditButton.setVisibility(View.VISIBLE);
        ivBackButton.setVisibility(View.VISIBLE);
        String profileName = selectedProfile.getName();
        tvProfileName.setText(profileName);
        tvToolBarHeader.setText(profileName);
        // The initial is the first character of the name; an empty name leaves the initial text
        // unchanged.
        if (!StringUtils.isEmpty(profileName))
            tvProfileInitial.setText(selectedProfile.getName().substring(0, 1));

        //How this profile looks, is determined based on the current pause status.
        if (selectedProfile.isActive()) {
            btnProfileManagementProfileState.setText(selectedProfile.getCellularDevices() == null ||
                    selectedProfile.getCellularDevices().size() <= 0 ?
                    R.string.cta_5449 : R.string.cta_6354);
            btnProfileManagementProfileState.setIcon(getResources().getDrawable(R.drawable.vector_pause_blue), true);
            // Enabled only while no downtime action holds the busy marker;
            // updateAdvancedContentForIOTSecurity may disable it again afterwards.
            btnProfileManagementProfileState.setEnabled(AppSingleton.getInstance().getProfileConfigPojo() == null || AppSingleton.getInstance().getProfileConfigPojo().apiDowntime == null);
        } else if ("Paused".equalsIgnoreCase(selectedProfile.getStatus())) {
            btnProfileManagementProfileState.setText(selectedProfile.getCellularDevices() != null &&
                    selectedProfile.getCellularDevices().size() > 0 ?
                    R.string.cta_6355 : R.string.cta_1971);
            btnProfileManagementProfileState.setIcon(getResources().getDrawable(R.drawable.vector_play_circle_blue), false);
            btnProfileManagementProfileState.setEnabled(AppSingleton.getInstance().getProfileConfigPojo() == null || AppSingleton.getInstance().getProfileConfigPojo().apiDowntime == null);
        } else if ("ScheduledPause".equalsIgnoreCase(selectedProfile.getStatus())) {
            btnProfileManagementProfileState.setText(selectedProfile.getCellularDevices() == null ||
                    selectedProfile.getCellularDevices().size() <= 0 ?
                    R.string.cta_5449 : R.string.cta_6354);
            btnProfileManagementProfileState.setIcon(getResources().getDrawable(R.drawable.vector_pause_blue), true);
            // A scheduled pause cannot be changed from this button.
            btnProfileManagementProfileState.setEnabled(false);
        }

        //If selected profile has down time(s).
        if (selectedProfile != null && selectedProfile.getDowntimes() != null &&
                selectedProfile.getDowntimes().size() > 0) {
            sbAddDowntimeButton.setVisibility(View.GONE);
            rlDowntimeContainer.setVisibility(View.VISIBLE);
            ivAdd.setVisibility(View.VISIBLE);
            // Old cards are removed first, so a redraw does not duplicate them.
            rlDowntimeContainer.removeAllViews();
            for (int index = 0; index < selectedProfile.getDowntimes().size(); index++) {
                //Add a card for each available downtime.
                addDownTime(selectedProfile.getDowntimes().get(index), index);
            }
        } else if (selectedProfile != null && selectedProfile.getSchedule() != null) {
            sbAddDowntimeButton.setVisibility(View.GONE);
            rlDowntimeContainer.setVisibility(View.VISIBLE);
            ivAdd.setVisibility(View.INVISIBLE);
            rlDowntimeContainer.removeAllViews();
            addDownTime(selectedProfile.getSchedule(), Integer.MAX_VALUE);
        } else {
            rlDowntimeContainer.setVisibility(View.GONE);
            sbAddDowntimeButton.setVisibility(View.VISIBLE);
            ivAdd.setVisibility(View.GONE);
        }

        // Regular devices come first, then cellular ones, in one list for the pager adapter.
        ArrayList<String> allDevices = new ArrayList<>();

        if (selectedProfile.getDevices() != null)
            allDevices.addAll(selectedProfile.getDevices());

        if (selectedProfile.getCellularDevices() != null)
            allDevices.addAll(selectedProfile.getCellularDevices());

        if (listPagerAdapter == null) {
            listPagerAdapter = new ProfilePagerAdapter(this, allDevices, true);
        } else {
            listPagerAdapter.update(allDevices);
        }

        vPager.setAdapter(listPagerAdapter);
        vPager.setUserInputEnabled(false);
        // All pages are kept alive, so the page change callback can measure the page that is not
        // shown.
        vPager.setOffscreenPageLimit(listPagerAdapter.getItemCount());
        vPager.setVisibility(View.VISIBLE);

        // Tabs are hidden when the adapter reports a single page.
        tLayout.setVisibility(listPagerAdapter.getItemCount() == 1 ? View.GONE : View.VISIBLE);
        if (tLayout.getVisibility() == View.VISIBLE && tabLayoutMediator == null) {
            // Built only once per view; onDestroyView clears it so a new view gets its own
            // mediator.
            tabLayoutMediator =
                    new TabLayoutMediator(tLayout, vPager, true, new TabLayoutMediator.TabConfigurationStrategy() {

                        @Override
                        public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                            // Each tab gets a centred, single-line, bold label whose colour
                            // switches to the high-emphasis colour when the tab is selected.
                            final TextView textView = new BoldTypefaceTextView(App.activity, null, R.style.text_subtitle_sm_font_bold);
                            textView.setTextColor(
                                    new ColorStateList(new int[][]{new int[]{android.R.attr.state_selected},
                                            new int[0]}, new int[]{App.activity.getColor(R.color.colorTextHighEmphasis),
                                            App.activity.getColor(R.color.toggleGreyEmphasis)}));
                            final RelativeLayout relativeLayout = new RelativeLayout(App.activity);
                            relativeLayout.addView(textView);
                            ((RelativeLayout.LayoutParams) textView.getLayoutParams()).addRule(RelativeLayout.CENTER_HORIZONTAL);
                            textView.setId(android.R.id.text1);
                            textView.setEllipsize(TextUtils.TruncateAt.MIDDLE);

                            textView.setSingleLine(true);

                            tab.setCustomView(relativeLayout);
                            // This value is read back in onTabSelected and passed to
                            // setCurrentItem.
                            tab.setTag(400);
                            // The first tab gets one title and every later tab gets the other.
                            tab.setText(position == 0 ? getString(R.string.message_6278) : getString(R.string.header_6221));
                        }
                    });
            // attach builds the tabs through the strategy above; detach then drops the mediator's
            // own syncing, so tab selection reaches the pager only through the listener added
            // next.
            tabLayoutMediator.attach();
            tabLayoutMediator.detach();

            tLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    // Stores the chosen tab under "pm"; the page change callback compares it with
                    // the pager's current item.
                    getArguments().putInt("pm", tab.getPosition());
                    Utility.Companion.getInstance().setCurrentItem(vPager, tab.getPosition(), (Integer) tab.getTag(), InterpolatorProvider.easeOutQuart01(), -1);
                    int top = tLayout.getTop();
                    // If the page is scrolled below the tabs, it jumps back so the tabs sit at the
                    // top.
                    if (svProfileManagementLayout.getScrollY() > top)
                        svProfileManagementLayout.scrollTo(0, tLayout.getTop());
                    // The audit value is the tab text before any "(", with " & " turned into "_",
                    // dashes removed, then lower-cased and trimmed. For example, "Abc & Def (2)"
                    // gives "abc_def".
                    Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "deviceViewProfile", "", "", tab.getText().toString().substring(0, tab.getText().toString().contains("(") ? tab.getText().toString().indexOf("(") : tab.getText().length()).replace(" & ", "_").replace("-", "").toLowerCase().trim());
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {
                }
            });
        }
        Utility.Companion.getInstance().setAccessibility(App.getAppContext(), Collections.singletonList(tvProfileName), null, 500);
        // Runs last, so its lock, spinner and button settings override those made above.
        updateAdvancedContentForIOTSecurity();
    }

    /**
     * Builds a readable description of the downtime days, with short day names unless forCato is set.
     * Falls back to the default label when no days are given.
     */
    private String getDaysDescription(ArrayList<String> days, boolean forCato) {
        // The list must not be null. Full weeks, weekdays only and weekends only get a single
        // word. Other sets list the days in fixed Monday-to-Sunday order, whatever the input
        // order. For example, ["Sunday","Monday"] gives "Mon, Sun", or "Monday, Sunday" when
        // forCato is set.
        StringBuilder tempDateString = new StringBuilder();
        if (days.contains("Monday") && days.contains("Tuesday") && days.contains("Wednesday") && days.contains("Thursday") && days.contains("Friday") && days.contains("Saturday") && days.contains("Sunday")) {
            tempDateString.append("Daily");
        } else if (days.contains("Monday") && days.contains("Tuesday") && days.contains("Wednesday") && days.contains("Thursday") && days.contains("Friday") && !days.contains("Saturday") && !days.contains("Sunday")) {
            tempDateString.append("Weekdays");
        } else if (!days.contains("Monday") && !days.contains("Tuesday") && !days.contains("Wednesday") && !days.contains("Thursday") && !days.contains("Friday") && days.contains("Saturday") && days.contains("Sunday")) {
            tempDateString.append("Weekends");
        } else if (days.size() > 0) {
            if (days.contains("Monday")) {
                if (forCato)
                    tempDateString.append("Monday");
                else
                    tempDateString.append("Mon");
            }
            if (days.contains("Tuesday")) {
                if (tempDateString.length() > 0) {
                    tempDateString.append(",");
                    tempDateString.append(" ");
                }
                if (forCato)
                    tempDateString.append("Tuesday");
                else
                    tempDateString.append("Tue");
            }
            if (days.contains("Wednesday")) {
                if (tempDateString.length() > 0) {
                    tempDateString.append(",");
                    tempDateString.append(" ");
                }
                if (forCato)
                    tempDateString.append("Wednesday");
                else
                    tempDateString.append("Wed");
            }
            if (days.contains("Thursday")) {
                if (tempDateString.length() > 0) {
                    tempDateString.append(",");
                    tempDateString.append(" ");
                }
                if (forCato)
                    tempDateString.append("Thursday");
                else
                    tempDateString.append("Thu");
            }
            if (days.contains("Friday")) {
                if (tempDateString.length() > 0) {
                    tempDateString.append(",");
                    tempDateString.append(" ");
                }
                if (forCato)
                    tempDateString.append("Friday");
                else
                    tempDateString.append("Fri");
            }
            if (days.contains("Saturday")) {
                if (tempDateString.length() > 0) {
                    tempDateString.append(",");
                    tempDateString.append(" ");
                }
                if (forCato)
                    tempDateString.append("Saturday");
                else
                    tempDateString.append("Sat");
            }
            if (days.contains("Sunday")) {
                if (tempDateString.length() > 0) {
                    tempDateString.append(",");
                    tempDateString.append(" ");
                }
                if (forCato)
                    tempDateString.append("Sunday");
                else
                    tempDateString.append("Sun");
            }

        } else {
            // An empty list falls back to the default label.
            tempDateString.append(getString(R.string.label_1804));
        }
        return tempDateString.toString();
    }

    /**
     * Turns two 24-hour "HH:mm" times into 12-hour text. For example, "21:30" and "07:00" format
     * to "9:30 PM" and "7:00 AM", fill the template, and are lower-cased, so "pm" and "am" then
     * become "p.m." and "a.m.".
     */
    private String getHoursFromString(String startTime, String endTime) {

        //Default in case of some error parsing data.
        String repeatitiveHoursData = getString(R.string.label_1804);
        SimpleDateFormat inputFormat = new SimpleDateFormat("HH:mm", Locale.US);
        SimpleDateFormat outputFormat = new SimpleDateFormat("h:mm a", Locale.US);

        Date fromDate = null, ToDate = null;
        try {
            // A missing or malformed time throws, is caught below, and the default label is
            // returned.
            fromDate = inputFormat.parse(startTime);
            ToDate = inputFormat.parse(endTime);
            repeatitiveHoursData =
                    String.format(getString(R.string.fragment_profiles_scheduled_time),
                            outputFormat.format(fromDate), outputFormat.format(ToDate)).toLowerCase(Locale.getDefault());
            // Runs after lower-casing, so the lower-case markers are the ones found.
            repeatitiveHoursData = repeatitiveHoursData.replace(AM, AM_).replace(PM, PM_);
        } catch (Exception e) {
            // Keep the default label when the times cannot be parsed.
        }
        return repeatitiveHoursData;
    }

    @Override
    protected View getPageHeaderView() {
        // Hands the profile name view to the base class as the page header it animates.
        return tvProfileName;
    }

    @Override
    protected View getCustomToolBarHeaderView() {
        return tvToolBarHeader;
    }

    @Override
    public void onIOTSecurityStatusReceived(boolean securitySuite) {

    }

    @Override
    public void onLoadingScreenCTAClick() {
        // Retries whichever request the current error screen was set up for; the action comes from
        // the info given to initData.
        switch (customViewLoadingScreen.getCta_action()) {
            case CTA_ACTION_PAUSE_PROFILE:
                invokePauseProfileAPI(true);
                break;
            case CTA_ACTION_UNPAUSE_PROFILE:
                invokePauseProfileAPI(false);
                break;
            case CTA_ACTION_DELETE_PROFILE:
                invokeDeleteProfileAPI();
                break;
        }
    }

    @Override
    public void onLoadingScreenBackBtnClick() {
        // callback triggered when back button provided by loading screen animation is clicked.
        svProfileManagementLayout.setVisibility(View.VISIBLE);
        customViewLoadingScreen.setVisibility(View.GONE);
        ivEditButton.setVisibility(View.VISIBLE);
        ivBackButton.setVisibility(View.VISIBLE);
    }

    @Override
    public CustomLoadingSuccessFailureView getCustomLoadingView() {
        return customViewLoadingScreen;
    }

    @Override
    public void onPostExecuteDeleteProfileTask(Integer httpResponseCode) {
        // Ignored unless the fragment is visible. HTTP 200 leaves the page; anything else, null
        // included, shows the error screen with its retry action.
        if (isVisible()) {
            if (httpResponseCode != null
                    && httpResponseCode == HttpURLConnection.HTTP_OK) {

                // Lifts the loading screen's back blocking so the following back press can leave
                // the page.
                customViewLoadingScreen.overrideBackButtonBlocking();

                //Go back to previous fragment in stack!
                App.activity.onBackPressed();
            } else {
                customViewLoadingScreen.showLoadingErrorUI(true);
            }
        }
    }

    /**
     * The second info object sets the error screen's text and its retry action. Edit and back
     * icons are hidden until the result arrives.
     */
    private void invokeDeleteProfileAPI() {

        //Setting loading screen information.
        customViewLoadingScreen.initData(this, new APILoadingScreenInfo(getString(R.string.header_2096), "", "", ""),
                null,
                new APILoadingScreenInfo(
                        getString(R.string.header_2097),
                        getString(R.string.message_220),
                        getString(R.string.cta_53), CTA_ACTION_DELETE_PROFILE));

        svProfileManagementLayout.setVisibility(View.GONE);
        customViewLoadingScreen.setVisibility(View.VISIBLE);
        customViewLoadingScreen.showLoadingProgressUI(true);
        ivEditButton.setVisibility(View.GONE);
        ivBackButton.setVisibility(View.GONE);
        // The profile id is the only argument sent to the delete task.
        new ExecutorTask().executeOnExecutor(new ProfileDeleteGetAsyncTask(this), selectedProfile.getId());


    }

    @Override
    public void onDurationCanceled() {
    }

    @Override
    public void onDurationSelected(int dialogType, String selectedDuration) {

        //Dismiss the duration picker once a choice arrives.
        if (pausePriorityDurationChangeBottomDialogFragment != null) {
            pausePriorityDurationChangeBottomDialogFragment.dismissAllowingStateLoss();
        }

        //Not operating any logic if it is not related to duration selection context.
        if (dialogType != 47) {
            return;
        }

        // An empty duration stops here without pausing.
        if (selectedDuration.length() == 0) {
            return;
        }

        //Storing duration locally in the current view for later use.
        mSelectedDuration = selectedDuration;

        //Invoking to pause the current profile based on the selected duration for pausing.
        Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "profilePause" + selectedDuration, "", "", "");
        invokePauseProfileAPI(true);
    }

    /**
     * Sends a pause or resume request for a profile. As an inner class it updates this fragment's
     * views before and after the call.
     */
    public class PauseProfileAsyncTask extends AsynCallable<String, AppRefreshProfilesStatusUpdateResponsePojo> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Edit and back are hidden while the request runs; refreshUserInterface shows them
            // again on success.
            btnProfileManagementProfileState.setFocusable(false);
            ivEditButton.setVisibility(View.GONE);
            ivBackButton.setVisibility(View.GONE);
        }

        @Override
        protected AppRefreshProfilesStatusUpdateResponsePojo doInBackground(String... strings) {

            try {
                //Requires to be an array with 3 strings. First one is filled with the profile ID.
                //Second one is filled with the boolean string.
                //Third one is filled with the duration string. Could be empty for this case.
                if (strings == null || strings.length != 3) {
                    return null;
                }
                return AppSingleton.getInstance().getNetworkService().postAppRefreshProfilePause(strings[0],
                        Boolean.valueOf(strings[1]),
                        strings[2]);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(AppRefreshProfilesStatusUpdateResponsePojo appRefreshProfilesStatusUpdateResponsePojo) {
            super.onPostExecute(appRefreshProfilesStatusUpdateResponsePojo);
            // Results that arrive after the fragment is no longer visible are dropped.
            if (isVisible()) {
                if (appRefreshProfilesStatusUpdateResponsePojo != null) {
                    // Only the new status is copied in; it is then written to the local data
                    // before the page is redrawn from it.
                    selectedProfile.setStatus(appRefreshProfilesStatusUpdateResponsePojo.getStatus());
                    Utility.Companion.getInstance().updateLocalDataSetAfterProfileUpdates(selectedProfile);
                    refreshUserInterface();

                    if ("Paused".equalsIgnoreCase(selectedProfile.getStatus())) {
                        // A successful pause sets the app's feedback flag.
                        AppSingleton.getInstance().feedBackEvent = true;
                    }

                } else {
                    customViewLoadingScreen.showLoadingErrorUI(true);
                }
            }
        }
    }

    /**
     * Sets up the loading screen for the right direction, then sends the profile id, "true" or
     * "false", and the duration. Pausing also sends its own audit tag.
     */
    private void invokePauseProfileAPI(boolean boolPauseProfile) {
        if (boolPauseProfile) {
            Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "profilePause", "", "", "");
            customViewLoadingScreen.initData(this, new APILoadingScreenInfo(getString(R.string.header_3105),
                            getString(R.string.message_3106), "", ""),
                    null,
                    new APILoadingScreenInfo(
                            getString(R.string.header_3109),
                            getString(R.string.message_220),
                            getString(R.string.cta_53), CTA_ACTION_PAUSE_PROFILE));
            svProfileManagementLayout.setVisibility(View.GONE);
            customViewLoadingScreen.showLoadingProgressUI(true);
            customViewLoadingScreen.setVisibility(View.VISIBLE);
            new ExecutorTask().executeOnExecutor(new PauseProfileAsyncTask(), selectedProfile.getId(), "true", mSelectedDuration);
        } else {
            Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "profileResume", "", "", "");
            customViewLoadingScreen.initData(this, new APILoadingScreenInfo(getString(R.string.header_3107),
                            getString(R.string.message_3108), "", ""),
                    null,
                    new APILoadingScreenInfo(
                            getString(R.string.header_3110),
                            getString(R.string.message_220),
                            getString(R.string.cta_53), CTA_ACTION_UNPAUSE_PROFILE));
            svProfileManagementLayout.setVisibility(View.GONE);
            customViewLoadingScreen.showLoadingProgressUI(true);
            customViewLoadingScreen.setVisibility(View.VISIBLE);
            // Resuming sends an empty duration.
            new ExecutorTask().executeOnExecutor(new PauseProfileAsyncTask(), selectedProfile.getId(), "false", "");
        }
    }

    @Override
    public void onOptionSelected(ProfileSettingOption profileSettingOption) {

        //First the setting menu option needs to be dismissed!
        profileSettingsBottomDialogFragment.dismiss();

        // Options are told apart by their visible labels; only the edit label leads anywhere.
        if (profileSettingOption.getOptionLabel().equals(getString(EDIT_PROFILE_MENU_TEXT_ID))) {
            Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "profileEdit", "", "", "");
            onFragmentInteractionListener.navigateTo(1,
                    "FRAGMENT_TAG_PROFILES_CREATE_EDIT",
                    mProfileId, null);
        } else if (profileSettingOption.getOptionLabel().equals(getString(DELETE_PROFILE_MENU_TEXT_ID))) {
            // Deleting a profile is not handled from this menu.
        }
    }

    @Override
    public void onPostExecuteGetAllProfileTask(ArrayList<AppRefreshProfilesPOJO> appProfileArrayList) {
        if (appProfileArrayList != null) {
            for (AppRefreshProfilesPOJO item : appProfileArrayList) {
                // The server's profile is matched by name, ignoring case, and by holding all of
                // the shown profile's devices; its id becomes the page's id.
                if (item.getName().equalsIgnoreCase(selectedProfile.getName()) && item.getDevices().containsAll(selectedProfile.getDevices())) {
                    // update scheduled and current profile information
                    selectedProfile = item;
                    mProfileId = item.getId();
                    break;
                }
            }
        }
        // The redraw happens only while the fragment is visible.
        if (isVisible())
            refreshUserInterface();
    }

    @Override
    public void onPostExecuteEditProfileTask(AppRefreshProfilesPOJO appRefreshProfilesPOJO) {
        // Every edit result, success or failure, releases the busy marker first.
        if (AppSingleton.getInstance().getProfileConfigPojo() != null)
            AppSingleton.getInstance().getProfileConfigPojo().apiDowntime = null;
        if (appRefreshProfilesPOJO != null) {
            // Success resets the failure count.
            retries = 0;
            if (AppSingleton.getInstance().getAppRefreshDevicesInfo() != null && AppSingleton.getInstance().getAppRefreshDevicesInfo().getProfiles() != null) {
                for (AppRefreshProfilesPOJO item : AppSingleton.getInstance().getAppRefreshDevicesInfo().getProfiles()) {
                    if (item.getId() != null && item.getId().equalsIgnoreCase(appRefreshProfilesPOJO.getId())) {
                        // If the returned profile's id is in the cache and it has downtimes, its
                        // schedule is cleared on the returned object.
                        if (appRefreshProfilesPOJO.getDowntimes().size() > 0)
                            appRefreshProfilesPOJO.setSchedule(null);
                        break;
                    }
                }
            }
        } else {
            // The first failure since a success shows the warning toast; later failures show the
            // error toast.
            if (retries == 0) {
                Utility.Companion.getInstance().showToastComponent(Utility.Companion.getInstance().getDrawableWrapper(App.activity, R.drawable.vector_alert_triangle_yellow),
                        App.activity.getString(R.string.message_5748), null, null, false);
                retries++;
            } else
                Utility.Companion.getInstance().showToastComponent(Utility.Companion.getInstance().getDrawableWrapper(App.activity, R.drawable.vector_alert_circle_filled_red),
                        App.activity.getString(R.string.message_230), null, null, false);
        }
        // Re-reads the profile from the cache and redraws, which removes any spinner left from the
        // pending edit.
        if (isVisible())
            refreshUserInterface(HttpURLConnection.HTTP_OK);
    }

    /**
     * Sizes the pager to the page being shown, because pages can differ in height.
     */
    private final ViewPager2.OnPageChangeCallback pageChangeCallback = new ViewPager2.OnPageChangeCallback() {

        @Override
        public void onPageScrollStateChanged(int state) {
            // When a drag starts and the stored tab index differs from the current page, the pager
            // is grown to fit the taller of the two pages.
            if (state == ViewPager2.SCROLL_STATE_DRAGGING && getArguments().containsKey("pm") && getArguments().getInt("pm") != vPager.getCurrentItem()) {
                // With two pages, (current + 1) % 2 is the other page; for example, from page 0 it
                // measures child 1.
                View view = ((ViewGroup) vPager.getChildAt(0)).getChildAt((vPager.getCurrentItem() + 1) % 2);
                if (view != null) {
                    view.measure(View.MeasureSpec.makeMeasureSpec(view.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                    if (vPager.getMeasuredHeight() != view.getMeasuredHeight()) {
                        // Grows only; the height is never reduced here.
                        vPager.getLayoutParams().height = Math.max(vPager.getMeasuredHeight(), view.getMeasuredHeight());
                        vPager.requestLayout();
                    }
                }
            }
        }

        @Override
        public void onPageSelected(int position) {
            super.onPageSelected(position);
            // Measures the selected page at its width with an unbounded height to get its natural
            // height.
            View view = ((ViewGroup) vPager.getChildAt(0)).getChildAt(vPager.getCurrentItem());
            if (view != null) {
                view.measure(View.MeasureSpec.makeMeasureSpec(view.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                // When the page is shorter than the pager, the button below is pushed down to
                // soften the jump. For example, with a pager of 800, a page of 500 and the tabs'
                // top at 1000, the margin is 800 - 500 = 300. With a pager of 1200, scroll 1400,
                // page 500 and button 100, it is max(0, 1000 - 500 - 100) = 400.
                if (view.getMeasuredHeight() < vPager.getMeasuredHeight()) {
                    if (vPager.getMeasuredHeight() > tLayout.getTop())
                        ((RelativeLayout.LayoutParams) btnProfileManagementProfileState.getLayoutParams()).topMargin = Math.max(0, Math.min(tLayout.getTop(), svProfileManagementLayout.getScrollY()) - view.getMeasuredHeight() - btnProfileManagementProfileState.getMeasuredHeight());
                    else
                        ((RelativeLayout.LayoutParams) btnProfileManagementProfileState.getLayoutParams()).topMargin = vPager.getMeasuredHeight() - view.getMeasuredHeight();
                } else {
                    ((RelativeLayout.LayoutParams) btnProfileManagementProfileState.getLayoutParams()).topMargin = 0;
                }
                // The pager then takes the page's height.
                vPager.getLayoutParams().height = view.getMeasuredHeight();
                vPager.requestLayout();
                // Asks the adapter for the fragment at the current position to read its type; type
                // 1 hides the content controls.
                int vType = ((ProfileDevicesListFragment) ((ProfilePagerAdapter) (vPager.getAdapter())).createFragment(vPager.getCurrentItem())).getType();
                if (vType == 1) {
                    // Hidden rows use INVISIBLE when they would otherwise show, so their space is
                    // kept; otherwise they stay GONE.
                    llContentControlsHeaderContainer.setVisibility(vis == View.VISIBLE ? View.INVISIBLE : View.GONE);
                    rlContentControlsContainer.setVisibility((selectedProfile.getDevices() != null &&
                            selectedProfile.getDevices().size() > 0 && vis == View.VISIBLE ? View.INVISIBLE : View.GONE));
                } else {
                    llContentControlsHeaderContainer.setVisibility(vis);
                    rlContentControlsContainer.setVisibility((selectedProfile.getDevices() != null &&
                            selectedProfile.getDevices().size() > 0 ? vis : View.GONE));
                }
            }
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 0 is handled; the boolean extra chooses the success or the error
        // snackbar.
        if (requestCode == 0) {
            if ((data.getBooleanExtra("Bundle boolean flag", false))) {
                showSuccessToast();
            } else {
                showErrorToast();
            }
        }
    }

    @Override
    public void refreshUserInterface(Integer responseCode) {
        // The response code is ignored; the profile is looked up again in the cache before the
        // redraw, so changes made elsewhere appear.
        setSelectedProfile();
        refreshUserInterface();
    }

    public void showErrorToast() {
        // Both snackbars attach to the activity's root view, not to this fragment's view.
        CustomSnackBarSingleton.getInstance().showSnackBar(new SnackBarInfo.Builder()
                .setIconResId(R.drawable.vector_alert_circle_filled_orange)
                .setMessage(getString(R.string.header_5393))
                .setView(requireActivity().findViewById(R.id.rlRootView))
                .build());
    }

    public void showSuccessToast() {
        CustomSnackBarSingleton.getInstance().showSnackBar(new SnackBarInfo.Builder()
                .setIconResId(R.drawable.vector_check_circle_filled_green)
                .setMessage(getString(R.string.header_5392))
                .setView(requireActivity().findViewById(R.id.rlRootView))
                .build());
    }
}
