/*
 * Provides the screen for creating a new profile or editing a cached one, choosing between the two
 * from its single launch argument. The screen holds a name field, a device picker spread over
 * pager pages, and an optional downtime schedule made of weekday toggles and start/end times. User
 * edits update two working copies, targetProfile and targetSchedule, and after each change the
 * save label's text color is recomputed; that color also acts as the flag that lets a save begin.
 * Saving chains async tasks: a word check on the name, then the create or edit call, whose
 * callback switches to the shared loading/success/failure view. Deleting an existing profile goes
 * through a confirmation dialog and its own async task, while a page-change callback resizes the
 * pager and the delete section so pages of different heights fit the scroll view.
 */
package com.att.shm.fragments.network.profiles;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.viewpager2.widget.ViewPager2;

import com.telsavik.library.ui.StickyScrollView;
import com.att.newco.core.pojo.APILoadingScreenInfo;
import com.att.newco.core.pojo.AppRefreshProfilesPOJO;
import com.att.newco.core.pojo.AppRefreshProfilesSchedulePOJO;
import com.att.shm.R;
import com.att.shm.adapters.DevicesIncludedProfileAdapter;
import com.att.shm.adapters.ProfilePagerAdapter;
import com.att.shm.application.App;
import com.att.shm.asynctasks.DirtyWordCheckAsyncTask;
import com.att.shm.asynctasks.GetProfileConfigAsyncTask;
import com.att.shm.asynctasks.ProfileCreatePostAsyncTask;
import com.att.shm.asynctasks.ProfileDeleteGetAsyncTask;
import com.att.shm.asynctasks.ProfileEditPostAsyncTask;
import com.att.shm.fragments.BaseHeaderAnimateFragment;
import com.att.shm.fragments.ProfileDevicesListFragment;
import com.att.shm.helpers.AppSingleton;
import com.att.shm.helpers.BarSettings;
import com.att.shm.helpers.DialogSingleton;
import com.att.shm.helpers.ExecutorTask;
import com.att.shm.helpers.IOTSecurityStatusListener;
import com.att.shm.helpers.InterpolatorProvider;
import com.att.shm.helpers.OnDialogInteractionListener;
import com.att.shm.helpers.Utility;
import com.att.shm.interfaces.OnFragmentInteractionListener;
import com.att.shm.userInterfaceElements.CustomEditTextWithValidation;
import com.att.shm.userInterfaceElements.CustomLoadingSuccessFailureView;
import com.att.shm.userInterfaceElements.CustomOptionsMenuItemComponent;
import com.att.shm.userInterfaceElements.CustomTimePickerDialog;
import com.att.shm.userInterfaceElements.HeaderComponent;
import com.att.shm.userInterfaceElements.NonScrollListView;
import com.att.shm.userInterfaceElements.ToggleComponent;
import com.att.shm.userInterfaceElements.Typography.BoldTypefaceTextView;
import com.att.shm.userInterfaceElements.base.ButtonComponent;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.net.HttpURLConnection;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Iterator;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang.StringUtils;

import timber.log.Timber;

/**
 * The fragment registers itself as the listener for clicks, toggle changes, edit-text events, the
 * loading view, security status updates and every async task it starts, so each result comes back
 * to one of the callback methods below.
 */
public class ProfilesCreateEditFragment extends BaseHeaderAnimateFragment implements View.OnClickListener, CompoundButton.OnCheckedChangeListener
        , ProfileCreatePostAsyncTask.ICreateProfileCallBack,ProfileEditPostAsyncTask.IEditProfileCallBack, DevicesIncludedProfileAdapter.IDeviceAddedToProfileCallBack
        , CustomLoadingSuccessFailureView.ICallBackLoadingScreen, CustomEditTextWithValidation.ICallBackEditText
        , DirtyWordCheckAsyncTask.IDirtyWordCheckCallBack, IOTSecurityStatusListener, ProfileDeleteGetAsyncTask.IDeleteProfileCallBack {

    // the fragment initialization parameter
    private static final String ARG_PARAM1 = "param1";
    /**
     * Matches six pairs of hex digits, where each of the first five pairs is followed by ':' or
     * '-'; the separator is checked per group, so "aa:bb-cc:dd:ee:ff" matches as well as
     * "AA:BB:CC:DD:EE:FF".
     */
    private static final String REG_EX_MAC_PATTERN = "^([0-9A-Fa-f]{2}[:-]){5}([0-9A-Fa-f]{2})$";
    /**
     * Matches digits with an optional fractional part; onCreate pairs it with a length of exactly
     * 10 to accept a cellular identifier in place of a MAC.
     */
    private static final String REG_EX_DIGITS_PATTERN =  "\\d+(?:\\.\\d+)?";
    /**
     * Fallback times for the picker when a time label cannot be parsed; they use the same "h:mm a"
     * shape that formateTime writes.
     */
    private static final String START = "9:00 pm";
    private static final String END = "6:00 am";
    /**
     * Used only as the arguments Bundle key that stores the last selected tab position, which
     * pageChangeCallback compares with the pager's current item.
     */
    private static final String PM = "pm";
    /**
     * CTA action for the delete failure screen; because it is not "ACTION_RETRY", tapping that CTA
     * goes to navigateToCreatedProfile instead of retrying the save.
     */
    private static final String CTA_ACTION_DELETE_PROFILE = "CTA_ACTION_DELETE_PROFILE";
    /**
     * Held true while onViewCreated fills the edit form, so the listener-driven calls to
     * enableDisabledSaveButton keep save disabled until the user changes something.
     */
    private boolean ignoreEnableSave = false;

    private OnFragmentInteractionListener mListener;

    /**
     * Working schedule that the form edits, with times stored as "HH:mm" and days as English day
     * names; invokeProfileSaveEditAPI attaches it to targetProfile only when saving with downtime
     * enabled.
     */
    private AppRefreshProfilesSchedulePOJO targetSchedule;


    /**
     * Working profile that gets sent to the create or edit call; after a successful create it is
     * replaced by the server response, so navigation can use the new id.
     */
    private AppRefreshProfilesPOJO targetProfile;
    /**
     * Cached profile whose id matches mProfileID; when non-null the screen is in edit mode, which
     * selects the edit API, the edit texts and the delete section.
     */
    private AppRefreshProfilesPOJO currentProfile;
    /**
     * onCreate sets at most one of mProfileID and mDeviceMAC from the launch argument.
     */
    private String mProfileID;
    private String mDeviceMAC;


    private TabLayout tLayout;
    private ProfilePagerAdapter listPagerAdapter;
    private TabLayoutMediator tabLayoutMediator;
    private ViewPager2 vPager;
    private TextView tvPageHeader;
    private TextView tvToolBarHeader;
    private HeaderComponent rlCustomBar;
    private ImageView backButton;
    private ToggleComponent swEnableSchedule;
    private ToggleButton btnScheduleMon;
    private ToggleButton btnScheduleTues;
    private ToggleButton btnScheduleWed;
    private ToggleButton btnScheduleThur;
    private ToggleButton btnScheduleFri;
    private ToggleButton btnScheduleSat;
    private ToggleButton btnScheduleSun;
    private TextView tvStartTime;
    private TextView tvEndTime;
    private LinearLayout llDowntime;
    private TextView tvSave;
    private TextView tvCancel;
    private StickyScrollView svMainContainer;
    private ButtonComponent btnDelete;
    private LinearLayout llProfileDelete;
    private CustomEditTextWithValidation customEditTextWithValidation;
    private CustomLoadingSuccessFailureView customViewLoadingScreen;
    private NonScrollListView nslvIncludedDevices;
    private View llDaysChoice;

    public ProfilesCreateEditFragment() {
        // Required empty public constructor
    }


    /**
     * @param param1 Parameter 1.
     * @return A new instance of fragment ProfilesCreateEditFragment.
     */
    public static ProfilesCreateEditFragment newInstance(String param1) {
        // The single argument may be a profile id, a MAC address or a 10-character numeric
        // cellular identifier; onCreate decides which one it is.
        ProfilesCreateEditFragment fragment = new ProfilesCreateEditFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Routes the argument: "aa:bb:cc:dd:ee:ff" passes validateMac and becomes mDeviceMAC,
     * "5551234567" fails the MAC test but is 10 characters of digits and also becomes mDeviceMAC,
     * and any other value such as "p42" is stored as mProfileID.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
           if(validateMac(getArguments().getString(ARG_PARAM1))){
               mDeviceMAC = getArguments().getString(ARG_PARAM1);
           }
           else {
               String parameter = getArguments().getString(ARG_PARAM1);
               if(!StringUtils.isEmpty(parameter) && parameter.length() == 10 && parameter.matches(REG_EX_DIGITS_PATTERN))
                   mDeviceMAC = getArguments().getString(ARG_PARAM1);
               else mProfileID = getArguments().getString(ARG_PARAM1);
           }
        }

        // Starts loading the profile configuration once if it is not cached yet, with a null
        // callback; onPostExecuteDirtyWordCheckTask later reads its apiDowntime field.
        if(AppSingleton.getInstance().getProfileConfigPojo() == null ) {
            GetProfileConfigAsyncTask mProfileConfigAsyncTAsk = new GetProfileConfigAsyncTask(null);
            new ExecutorTask().executeOnExecutor(mProfileConfigAsyncTAsk);
        }
    }

    /**
     * Returns the working profile, which stays null until onViewCreated builds it.
     */
    @Override
    public AppRefreshProfilesPOJO getTarget() {
        return targetProfile;
    }

    /**
     * The page callback is registered for each start and removed in onStop. The adapter is null
     * only after onStop has detached it, so only later starts rebuild the device list from the
     * current working profile and restore the page that onStop saved in the pager's tag.
     */
    @Override
    public void onStart() {
        super.onStart();
        vPager.registerOnPageChangeCallback(pageChangeCallback);
        if(vPager.getAdapter() == null){
            ArrayList<String> devices = new ArrayList<>();
            if(targetProfile.getDevices() != null) devices.addAll(targetProfile.getDevices());
            if(targetProfile.getCellularDevices()!= null) devices.addAll(targetProfile.getCellularDevices());
            listPagerAdapter.update(devices);
            vPager.setAdapter(listPagerAdapter);
            vPager.setCurrentItem((Integer) vPager.getTag());
        }
    }

    /**
     * Saves the current page in the pager's tag before detaching the adapter, because onStart
     * reads that tag as an Integer when it reattaches.
     */
    @Override
    public void onStop() {
        super.onStop();
        if(vPager != null) {
            vPager.setTag(vPager.getCurrentItem());
            vPager.unregisterOnPageChangeCallback(pageChangeCallback);
            vPager.setAdapter(null);
        }
    }

    /**
     * Only binds views and registers listeners here; all content, mode-specific text and the pager
     * setup happen in onViewCreated.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_profiles_create_edit, container, false);

        svMainContainer = view.findViewById(R.id.svMainContainer);
        tvPageHeader = view.findViewById(R.id.tvPageHeader);
        rlCustomBar =  view.findViewById(R.id.customBar);
        tvCancel = rlCustomBar.getLeftActionText(R.string.cta_54);
        backButton =  rlCustomBar.getLeftBackCarrot();
        backButton.setVisibility(View.GONE);
        swEnableSchedule = view.findViewById(R.id.swEnableSchedule);
        btnScheduleMon = view.findViewById(R.id.btnScheduleMon);
        btnScheduleTues = view.findViewById(R.id.btnScheduleTues);
        btnScheduleWed = view.findViewById(R.id.btnScheduleWed);
        btnScheduleThur = view.findViewById(R.id.btnScheduleThur);
        btnScheduleFri = view.findViewById(R.id.btnScheduleFri);
        btnScheduleSat = view.findViewById(R.id.btnScheduleSat);
        btnScheduleSun = view.findViewById(R.id.btnScheduleSun);
        tvStartTime = view.findViewById(R.id.tvStartTime);
        tvEndTime = view.findViewById(R.id.tvEndTime);
        llDowntime = view.findViewById(R.id.llDownTime);
        btnDelete = view.findViewById(R.id.btnProfileDelete);
        llProfileDelete = view.findViewById(R.id.llProfileDelete);
        customViewLoadingScreen = view.findViewById(R.id.customLoadingScreen);
        customEditTextWithValidation = view.findViewById(R.id.customEditTextWithValidation);
        llDaysChoice = view.findViewById(R.id.llDayChoice);
        tLayout = view.findViewById(R.id.tabLayout);
        vPager =  view.findViewById(R.id.viewPager);
        customEditTextWithValidation.setCharLimitErrorMsg(1,50,R.string.message_3650);

        svMainContainer.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Fades in the toolbar title as the page header scrolls away. With paddingBottom
                // 10, paddingTop 10 and height 110 the divisor is 80, so scrollY 50 gives (50 -
                // 10) / 80 = 0.5, and any scrollY at or below 10 gives 0.
                tvToolBarHeader.setAlpha((float) Math.max(v.getScrollY() - tvPageHeader.getPaddingBottom(), 0)/(tvPageHeader.getHeight() - (tvPageHeader.getPaddingBottom() * 2) - tvPageHeader.getPaddingTop()) * 1.0f);

            }
        });


        customEditTextWithValidation.setEditTextListener(ProfilesCreateEditFragment.this);

        swEnableSchedule.setOnCheckedChangeListener(this);
        btnScheduleMon.setOnCheckedChangeListener(this);
        btnScheduleTues.setOnCheckedChangeListener(this);
        btnScheduleWed.setOnCheckedChangeListener(this);
        btnScheduleThur.setOnCheckedChangeListener(this);
        btnScheduleFri.setOnCheckedChangeListener(this);
        btnScheduleSat.setOnCheckedChangeListener(this);
        btnScheduleSun.setOnCheckedChangeListener(this);
        btnDelete.setOnClickListener(this);

        // The toolbar title is fetched after the scroll listener is registered; the listener reads
        // the field only when a scroll happens.
        tvToolBarHeader  = rlCustomBar.getTitle();
        tvSave =  rlCustomBar.getRightActionText(R.string.cta_77);
        tvSave.setContentDescription(getString(R.string.cd_generic_save_button));
        // Save starts in the disabled color; enableDisabledSaveButton updates the color from then
        // on, and onClick reads it back to decide whether to start saving.
        tvSave.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorTextBlueDisabled));

        return view;
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Each time the fragment resumes it pushes bar settings with no back arrow and a transparent
     * title to the host, which uses the tag to recognize this screen.
     */
    @Override
    public void onResume() {
        super.onResume();

        Utility.Companion.getInstance().setAccessibility(App.getAppContext(), Collections.singletonList(tvPageHeader),
                null, 2000);

        BarSettings barSettings = new BarSettings.Builder()
                .setHasBack(false)
                .setTextAlpha(0.0f)
                .setStatusBarDark(false)
                .setTextColor(App.getAppContext().getColor(R.color.colorTextHighEmphasis))
                .setTag("FRAGMENT_TAG_PROFILES_CREATE_EDIT")
                .build();
        if (mListener != null) {
            mListener.onFragmentInteraction(barSettings);
        }
    }

    /**
     * Save looks enabled only when the name is 1 to 50 characters, ignoreEnableSave is false, the
     * name is not a duplicate, the cached advanced-security status is neither "destroying" nor
     * "initializing", and the working profile holds at least one device or cellular entry. A
     * duplicate name also shows its error on the field; every other failed rule just sets the
     * disabled color.
     */
    private void enableDisabledSaveButton() {
       if (customEditTextWithValidation.getEditText().length() > 0 && !ignoreEnableSave && customEditTextWithValidation.getEditText().length() <= 50){
           if(isDuplicateProfileName(customEditTextWithValidation.getEditText())){
               customEditTextWithValidation.showSpecifiedError(R.string.message_5447);
               tvSave.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorTextBlueDisabled));
           }
           else if(AppSingleton.getInstance().getLastAppRefreshStatusCall() != null && AppSingleton.getInstance().getLastAppRefreshStatusCall().getIotSecurityStatus() != null && AppSingleton.getInstance().getLastAppRefreshStatusCall().getIotSecurityStatus().getAdvancedSecurity() != null &&
                   ( "destroying".equalsIgnoreCase(AppSingleton.getInstance().getLastAppRefreshStatusCall().getIotSecurityStatus().getAdvancedSecurity().getStatus()) || "initializing".equalsIgnoreCase(AppSingleton.getInstance().getLastAppRefreshStatusCall().getIotSecurityStatus().getAdvancedSecurity().getStatus())) ){
               tvSave.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorTextBlueDisabled));
           }
           else
               tvSave.setTextColor(targetProfile != null && ( (targetProfile.getDevices() != null && targetProfile.getDevices().size() > 0) || (targetProfile.getCellularDevices() != null && targetProfile.getCellularDevices().size() > 0)) ? ContextCompat.getColor(requireContext(), R.color.colorTextBlue) : ContextCompat.getColor(requireContext(), R.color.colorTextBlueDisabled));
       }else
           tvSave.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorTextBlueDisabled));
    }

    /**
     * Compares names case-insensitively against every cached profile and skips the one being
     * edited, so renaming "Kids" to "kids" on that same profile is not a duplicate. Returns false
     * when nothing is cached.
     */
    private boolean isDuplicateProfileName(String newProfileName) {
        if(AppSingleton.getInstance().getAppRefreshDevicesInfo() != null && AppSingleton.getInstance().getAppRefreshDevicesInfo().getProfiles() != null ){
            for (AppRefreshProfilesPOJO profile:AppSingleton.getInstance().getAppRefreshDevicesInfo().getProfiles()){
                if(mProfileID != null && mProfileID.equalsIgnoreCase(profile.getId())) continue;
                if(profile.getName().equalsIgnoreCase(newProfileName))
                    return  true;
            }
        }
        return  false;
    }

    /**
     * Only checks day toggles and never clears them, and ignores names outside the seven English
     * days. Each setChecked fires onCheckedChanged, which calls addRemoveDay again; that call adds
     * nothing because the day is already present.
     */
    private void initUsersScheduleUI(AppRefreshProfilesSchedulePOJO targetSchedule) {
        if(targetSchedule.getDays() != null)
            for(String day : targetSchedule.getDays()) {
                switch (day) {
                    case "Monday":
                        btnScheduleMon.setChecked(true);
                        break;
                    case "Tuesday":
                        btnScheduleTues.setChecked(true);
                        break;
                    case "Wednesday":
                        btnScheduleWed.setChecked(true);
                        break;
                    case "Thursday":
                        btnScheduleThur.setChecked(true);
                        break;
                    case "Friday":
                        btnScheduleFri.setChecked(true);
                        break;
                    case "Saturday":
                        btnScheduleSat.setChecked(true);
                        break;
                    case "Sunday":
                        btnScheduleSun.setChecked(true);
                        break;
                }
            }
        if(targetSchedule.getStartTime() != null ) {
            if(targetSchedule.getStartTime().contains(":")) {
                // Splits at the first colon, so "21:30" becomes hours 21 and minutes 30, and
                // formateTime then sets both the label and the API value.
                String hrs = targetSchedule.getStartTime().substring(0, targetSchedule.getStartTime().indexOf(":"));
                String mn = targetSchedule.getStartTime().substring(targetSchedule.getStartTime().indexOf(":") + 1);
                formateTime(true, Integer.parseInt(hrs), Integer.parseInt(mn));
            }
        }
        if(targetSchedule.getEndTime() != null ) {
            if(targetSchedule.getEndTime().contains(":")) {
                String hrs = targetSchedule.getEndTime().substring(0, targetSchedule.getEndTime().indexOf(":"));
                String mn = targetSchedule.getEndTime().substring(targetSchedule.getEndTime().indexOf(":") + 1);
                formateTime(false, Integer.parseInt(hrs), Integer.parseInt(mn));
            }
        }
    }

    /**
     * Unchecking the switch fires onCheckedChanged, which disables the downtime controls; the
     * final toggleDowntimeView(true) turns them back on so a new schedule can be chosen while the
     * switch is still off.
     */
    private void initDefaultScheduleUI() {
        swEnableSchedule.setChecked(false);
        btnScheduleMon.setChecked(false);
        btnScheduleTues.setChecked(false);
        btnScheduleWed.setChecked(false);
        btnScheduleThur.setChecked(false);
        btnScheduleFri.setChecked(false);
        btnScheduleSat.setChecked(false);
        btnScheduleSun.setChecked(false);
        toggleDowntimeView(true);
    }

    /**
     * Hides both the form and the loading view and then shows the requested one, so exactly one of
     * the two is visible afterwards.
     */
    private void resetLayout(View viewToShow){
        svMainContainer.setVisibility(View.GONE);
        customViewLoadingScreen.setVisibility(View.GONE);
        viewToShow.setVisibility(View.VISIBLE);
        // Save and cancel in the header appear only with the form, not over the loading or result
        // screens.
        tvSave.setVisibility(svMainContainer.getVisibility() == View.VISIBLE ? View.VISIBLE : View.GONE);
        tvCancel.setVisibility(svMainContainer.getVisibility() == View.VISIBLE ? View.VISIBLE : View.GONE);
    }

    /**
     * The host activity must implement OnFragmentInteractionListener; any other host fails
     * immediately with a RuntimeException.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    /**
     * Clearing the listener makes onResume skip the bar update if it runs without a host.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    /**
     * Shows the progress screen and sends the typed name to the word check; saving continues in
     * onPostExecuteDirtyWordCheckTask.
     */
    private void validateName() {
        resetLayout(customViewLoadingScreen);
        customViewLoadingScreen.showLoadingProgressUI(true);
        new ExecutorTask().executeOnExecutor(new DirtyWordCheckAsyncTask(this), customEditTextWithValidation.getEditText());
    }

    /**
     * The loading screen is shown here only on a retry; the word-check path calls this with false
     * because validateName already shows it.
     */
    private void invokeProfileSaveEditAPI(boolean shouldShowLoading) {
        if(shouldShowLoading) {
            resetLayout(customViewLoadingScreen);
            customViewLoadingScreen.showLoadingProgressUI(true);
        }

        targetProfile.setName(customEditTextWithValidation.getEditText());

        if(swEnableSchedule.isChecked()) {
            // When the switch is on but the schedule has no days, the days are rebuilt from the
            // checked toggles in Monday-to-Sunday order; addRemoveDay prevents duplicates.
            if(targetSchedule != null && (targetSchedule.getDays() == null || targetSchedule.getDays().size() == 0)) {
                if( targetSchedule.getDays() == null ) targetSchedule.setDays(new ArrayList<>());
                if (btnScheduleMon.isChecked()) {
                    addRemoveDay(true, "Monday");
                }
                if(btnScheduleTues.isChecked()) {
                    addRemoveDay(true, "Tuesday");
                }
                if(btnScheduleWed.isChecked()) {
                    addRemoveDay(true, "Wednesday");
                }
                if(btnScheduleThur.isChecked()) {
                    addRemoveDay(true, "Thursday");
                }
                if(btnScheduleFri.isChecked()) {
                    addRemoveDay(true, "Friday");
                }
                if(btnScheduleSat.isChecked()) {
                    addRemoveDay(true, "Saturday");
                }
                if(btnScheduleSun.isChecked()) {
                    addRemoveDay(true, "Sunday");
                }
            }

           // Empty times default to 21:00 start and 06:00 end. formateTime also updates the labels
           // and may flip the switch, which fires onCheckedChanged.
           if(targetSchedule != null && StringUtils.isEmpty(targetSchedule.getStartTime())) {
               formateTime(true, 21, 0);
           }
           if(targetSchedule != null && StringUtils.isEmpty(targetSchedule.getEndTime())) {
               formateTime(false, 6, 0);
           }
           ArrayList<AppRefreshProfilesSchedulePOJO> downTimes = new ArrayList<>();
           downTimes.add(targetSchedule);
           // Downtimes become a one-element list holding the schedule when it has at least one
           // day; when no day is chosen they are set to null.
           targetProfile.setDownTimes (targetSchedule == null || targetSchedule.getDays().size() != 0 ? downTimes: null);
           if(targetSchedule != null && targetSchedule.getDays().size() > 0)
               Utility.Companion.getInstance().sendAuditTags(App.getAppContext(),"profileAddDowntime","",Utility.Companion.getInstance().determineDowntimeTag(targetSchedule),"");
        }
        else {
            // With downtime off the active schedule is cleared, and the downtimes already on the
            // working copy are kept.
            targetProfile.setSchedule(null);
            targetProfile.setDownTimes  (targetProfile != null? targetProfile.getDowntimes():null );
        }


    // The edit call runs when a cached profile was found, and the create call runs otherwise; each
    // reports back through its onPostExecute callback.
    if(currentProfile != null){
            Utility.Companion.getInstance().sendAuditTags(App.getAppContext(),"profileSave","",targetProfile.getName(),Utility.Companion.getInstance().determineTagProfileDevices(targetProfile));
            ProfileEditPostAsyncTask mProfileEditPostAsyncTask = new ProfileEditPostAsyncTask(ProfilesCreateEditFragment.this);
            new ExecutorTask().executeOnExecutor(mProfileEditPostAsyncTask, targetProfile);
        }
        else {
            Utility.Companion.getInstance().sendAuditTags(App.getAppContext(),"profileCreateSave","",targetProfile.getName(),Utility.Companion.getInstance().determineTagProfileDevices(targetProfile));
            ProfileCreatePostAsyncTask mProfileCreatePostAsyncTask = new ProfileCreatePostAsyncTask(ProfilesCreateEditFragment.this);
            new ExecutorTask().executeOnExecutor(mProfileCreatePostAsyncTask, targetProfile);
        }
    }

    /**
     * Hides the soft keyboard first, so it never covers a warning, dialog or picker opened by the
     * click.
     */
    @Override
    public void onClick(View v) {
        customEditTextWithValidation.hideSoftKeyboard();
               if (v.getId() == tvSave.getId()) {
                   // Save goes straight to the name check only when the label's current color
                   // equals R.color.colorBlue; otherwise the checks below choose a warning, and
                   // when none applies the click does nothing more.
                   if( tvSave.getCurrentTextColor()  == getContext().getColor(R.color.colorBlue)){
                       validateName();
                       return ;
                   }
                   // While advanced security is being set up or torn down, save shows a warning
                   // toast instead of proceeding.
                   if(AppSingleton.getInstance().getLastAppRefreshStatusCall() != null && AppSingleton.getInstance().getLastAppRefreshStatusCall().getIotSecurityStatus() != null && AppSingleton.getInstance().getLastAppRefreshStatusCall().getIotSecurityStatus().getAdvancedSecurity() != null &&
                           ( "destroying".equalsIgnoreCase(AppSingleton.getInstance().getLastAppRefreshStatusCall().getIotSecurityStatus().getAdvancedSecurity().getStatus()) || "initializing".equalsIgnoreCase(AppSingleton.getInstance().getLastAppRefreshStatusCall().getIotSecurityStatus().getAdvancedSecurity().getStatus())) ) {
                       Utility.Companion.getInstance().showToastComponent(Utility.Companion.getInstance().getDrawableWrapper(App.getAppContext(),R.drawable.vector_alert_triangle_yellow),getString(R.string.description_progress_bar), getString(R.string.header_5517), null, false);

                       return;
                   }
                   String toastText = null;
                   // Handles a missing name and an empty device selection together; when both are
                   // missing the toast shows the name message, because the device branch fills
                   // toastText only if it is still null.
                   if(StringUtils.isEmpty(customEditTextWithValidation.getEditText()) || (( targetProfile.getDevices() == null || targetProfile.getDevices().size() == 0 ) && (targetProfile.getCellularDevices() == null || targetProfile.getCellularDevices().size() == 0 )) ) {
                       if(StringUtils.isEmpty(customEditTextWithValidation.getEditText())) {
                           toastText = getString(R.string.header_6092);
                           customEditTextWithValidation.showSpecifiedError(R.string.header_6092);
                           customEditTextWithValidation.requestFocus(true);
                           // The label is made focusable just long enough to take focus and is
                           // then made unfocusable again, keeping its normal non-focusable state.
                           tvSave.setFocusable(true);
                           tvSave.setFocusableInTouchMode(true);
                           tvSave.requestFocus();
                           tvSave.setFocusable(false);
                           tvSave.setFocusableInTouchMode(false);
                       }
                       if(( targetProfile.getDevices() == null || targetProfile.getDevices().size() == 0 ) && (targetProfile.getCellularDevices() == null || targetProfile.getCellularDevices().size() == 0 )){
                           if (toastText == null) toastText = getString(R.string.header_6169);
                           // Marks the device rows on every page: rows whose checkbox tag is empty
                           // hide their checkbox, and the others are set activated;
                           // addRemoveMacFromProfile clears that activated state once a device is
                           // picked.
                           for (int i = 0; i < listPagerAdapter.getItemCount(); i++)
                               for (int j = 0; j < ((ProfileDevicesListFragment) listPagerAdapter.createFragment(i)).getSize(); j++) {
                                   CustomOptionsMenuItemComponent optionsMenuItemComponent = (CustomOptionsMenuItemComponent) ((ProfileDevicesListFragment) listPagerAdapter.createFragment(i)).getListView().getChildAt(j);
                                   if (StringUtils.isEmpty((String) optionsMenuItemComponent.getCheckBox().getTag()))
                                       optionsMenuItemComponent.getCheckBox().setVisibility(View.GONE);
                                   else
                                       optionsMenuItemComponent.getCheckBox().setActivated(true);
                               }
                       }
                       Utility.Companion.getInstance().showToastComponent(Utility.Companion.getInstance().getDrawableWrapper(App.getAppContext(),R.drawable.vector_alert_triangle_yellow),toastText, null,null, false);

                       return;
                   }

               } else if (v.getId() == tvCancel.getId()) {
                // Cancel leaves through the activity's back handling, so none of the edits are
                // sent.
                App.activity.onBackPressed();
            }else if(v.getId() == R.id.tvStartTime) {
                showTimePicker(true);
            } else if (v.getId() == R.id.tvEndTime) {
                showTimePicker(false);
            } else if (v.getId() == R.id.btnProfileDelete) {
                // Delete is blocked by the same advanced-security status check as save.
                if (AppSingleton.getInstance().getLastAppRefreshStatusCall() != null && AppSingleton.getInstance().getLastAppRefreshStatusCall().getIotSecurityStatus() != null && AppSingleton.getInstance().getLastAppRefreshStatusCall().getIotSecurityStatus().getAdvancedSecurity() != null &&
                        ("destroying".equalsIgnoreCase(AppSingleton.getInstance().getLastAppRefreshStatusCall().getIotSecurityStatus().getAdvancedSecurity().getStatus()) || "initializing".equalsIgnoreCase(AppSingleton.getInstance().getLastAppRefreshStatusCall().getIotSecurityStatus().getAdvancedSecurity().getStatus()))) {
                    Utility.Companion.getInstance().showToastComponent(Utility.Companion.getInstance().getDrawableWrapper(App.getAppContext(),R.drawable.vector_alert_triangle_yellow), getString(R.string.description_progress_bar), getString(R.string.header_5517), null ,false);

                    return;
                }
                if (App.activity != null) {
                    // The positive button logs the confirmation, starts the delete call and
                    // dismisses the dialog; the negative button only dismisses it.
                    DialogSingleton.getInstance().showTwoButtonDialog(requireActivity(),
                            getString(R.string.header_2094), getString(R.string.message_2095)
                            , getString(R.string.cta_880), getString(R.string.cta_54)
                            , false, new OnDialogInteractionListener() {
                                @Override
                                public void onPositiveButtonClicked(Dialog alertDialog) {
                                    Utility.Companion.getInstance().sendAuditTags(App.getAppContext(),"profileDeleteProfileConfirm","",targetProfile.getName(),"");
                                    invokeDeleteProfileAPI();
                                    alertDialog.dismiss();
                                }

                                @Override
                                public void onNegativeButtonClicked(Dialog alertDialog) {
                                    alertDialog.dismiss();
                                }
                            });
                }
            }

    }

    /**
     * Opens a 12-hour picker preset from the current label. Dots are removed so a label like "9:00
     * p.m." parses as "9:00 pm".
     */
    private void showTimePicker(final boolean isItStartTime){
        Calendar myCalendar = Calendar.getInstance();
        try {
            SimpleDateFormat df =
                    new SimpleDateFormat("h:mm a", Locale.getDefault());
            if (isItStartTime)
                myCalendar.setTime(df.parse(tvStartTime.getText().toString().replace(".", "")));
            else
                myCalendar.setTime(df.parse(tvEndTime.getText().toString().replace(".", "")));
        } catch (ParseException e) {
            e.printStackTrace();
            SimpleDateFormat df =
                    new SimpleDateFormat("h:mm a", Locale.getDefault());
            try {
                myCalendar.setTime(df.parse(isItStartTime ? START : END));
            } catch (ParseException ex) {
                ex.printStackTrace();
            }
        }

        // HOUR_OF_DAY gives 0 to 23 as the picker expects, so a parsed "9:00 pm" opens at hour 21.
        int hour = myCalendar.get(Calendar.HOUR_OF_DAY);
        int minute = myCalendar.get(Calendar.MINUTE);
        TimePickerDialog mTimePicker = new CustomTimePickerDialog(
                App.activity, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker tp, int hourOfDay, int minute) {
                formateTime(isItStartTime, hourOfDay, minute);
                enableDisabledSaveButton();
            }
        }, hour, minute, false);

        mTimePicker.setTitle(R.string.activity_label_blank_for_cato);
        mTimePicker.show();
    }
    /**
     * Formats for display and for the API together; for example 21 hours and 0 minutes shows "9:00
     * pm" in an English locale and stores "21:00" in targetSchedule.
     */
    private void formateTime(boolean isItStartTime, int hrs, int mns){
        SimpleDateFormat formatter = new SimpleDateFormat(
                "h:mm a", Locale.getDefault());
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, hrs);
        calendar.set(Calendar.MINUTE, mns);
        calendar.clear(Calendar.SECOND);
        String startTime = formatter.format(calendar.getTimeInMillis());
        if (isItStartTime)
            tvStartTime.setText(startTime.toLowerCase());
        else
            tvEndTime.setText(startTime.toLowerCase());
        formateTimeForAPI(isItStartTime, hrs, mns);
        // The switch turns on only when at least one day is checked and the other time label is no
        // longer the unset placeholder; setChecked fires onCheckedChanged, which enables or
        // disables the downtime controls.
        swEnableSchedule.setChecked((btnScheduleMon.isChecked() || btnScheduleTues.isChecked() ||btnScheduleWed.isChecked() ||btnScheduleThur.isChecked() ||btnScheduleFri.isChecked() || btnScheduleSat.isChecked() || btnScheduleSun.isChecked()) && (isItStartTime ? !tvEndTime.getText().toString().equalsIgnoreCase(getString(R.string.cta_6098)) : !tvStartTime.getText().toString().equalsIgnoreCase(getString(R.string.cta_6098))));
    }

    /**
     * True once both time labels differ from the unset placeholder text; the day toggles are not
     * considered.
     */
    private boolean enableDownTimeCheck(){
        return !tvStartTime.getText().toString().equalsIgnoreCase(getString(R.string.cta_6098)) && !tvEndTime.getText().toString().equalsIgnoreCase(getString(R.string.cta_6098));
    }
    /**
     * Writes the time in 24-hour "HH:mm" form, so 6 hours and 5 minutes becomes "06:05";
     * targetSchedule must already exist.
     */
    private void formateTimeForAPI(boolean isItStartTime, int hrs, int mns){
        SimpleDateFormat formatter = new SimpleDateFormat(
                "HH:mm", Locale.getDefault());
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, hrs);
        calendar.set(Calendar.MINUTE, mns);
        calendar.clear(Calendar.SECOND);
        String startTime = formatter.format(calendar.getTimeInMillis());
        if (isItStartTime)
            targetSchedule.setStartTime(startTime.toLowerCase());
        else
            targetSchedule.setEndTime(startTime.toLowerCase());
    }
    /**
     * Picks the mode and builds the working copies, loading screens and pager. The profile lookup
     * matches ids case-insensitively, and when no cached profile matches, the screen falls back to
     * create mode even if an id was passed.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (!StringUtils.isEmpty(mProfileID) && AppSingleton.getInstance().getAppRefreshDevicesInfo() != null && AppSingleton.getInstance().getAppRefreshDevicesInfo().getProfiles() != null) {
            for (AppRefreshProfilesPOJO profile : AppSingleton.getInstance().getAppRefreshDevicesInfo().getProfiles()) {
                if (profile.getId().equalsIgnoreCase(mProfileID)) {
                    currentProfile = profile;
                    break;
                }
            }
        }
        // The initial device list comes from the cached profile's devices followed by its cellular
        // entries, or from the one launch device, or is empty.
        ArrayList<String> bodyProperties = null;
        if(currentProfile != null) {
            if( currentProfile.getDevices() != null ) bodyProperties = new ArrayList<>(currentProfile.getDevices());
            if( currentProfile.getCellularDevices() != null ) {
                if( bodyProperties == null )  bodyProperties = new ArrayList<>(currentProfile.getCellularDevices());
                else bodyProperties.addAll( currentProfile.getCellularDevices());
            }
        }
        else if(!StringUtils.isEmpty(mDeviceMAC)){
            bodyProperties = new ArrayList<>(1);
            bodyProperties.add(mDeviceMAC);
        }
        else {
            bodyProperties = new ArrayList<>();
        }

        tvSave.setOnClickListener(ProfilesCreateEditFragment.this);
        tvCancel.setOnClickListener(ProfilesCreateEditFragment.this);
        tvStartTime.setOnClickListener(ProfilesCreateEditFragment.this);
        tvEndTime.setOnClickListener(ProfilesCreateEditFragment.this);

        APILoadingScreenInfo progressScreen = null;
        APILoadingScreenInfo successScreen = null;
        APILoadingScreenInfo failureScreen = null;

        // Create and edit use different progress, success and failure texts; the "CLOSE" and
        // "ACTION_RETRY" actions are what onLoadingScreenCTAClick checks later.
        if(currentProfile == null){
            progressScreen = new APILoadingScreenInfo(getString(R.string.header_2006), getString(R.string.message_1981), StringUtils.EMPTY, StringUtils.EMPTY);
            successScreen = new APILoadingScreenInfo(getString(R.string.header_1983), getString(R.string.message_1984), getString(R.string.cta_64), "CLOSE");
            failureScreen = new APILoadingScreenInfo(getString(R.string.header_2011), getString(R.string.message_220), getString(R.string.cta_53), "ACTION_RETRY");
            tvSave.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorTextBlueDisabled));
            tvToolBarHeader.setText(R.string.header_3617);
            tvPageHeader.setText(R.string.header_3617);
        } else {
            progressScreen = new APILoadingScreenInfo(getString(R.string.header_2007), getString(R.string.message_1981), StringUtils.EMPTY, StringUtils.EMPTY);
            successScreen = new APILoadingScreenInfo(getString(R.string.header_1988), getString(R.string.message_1989), getString(R.string.cta_64), "CLOSE");
            failureScreen = new APILoadingScreenInfo(getString(R.string.header_2012), getString(R.string.message_220), getString(R.string.cta_53), "ACTION_RETRY");
            tvToolBarHeader.setText(R.string.cta_3973);
            tvPageHeader.setText(R.string.cta_3973);
        }
        tvToolBarHeader.setAlpha(0f);
        customViewLoadingScreen.initData(ProfilesCreateEditFragment.this, progressScreen, successScreen, failureScreen);
        resetLayout(svMainContainer);

        if(currentProfile != null){
            llProfileDelete.setVisibility(View.VISIBLE);
            // After layout, pushes the delete section down so its bottom reaches the screen
            // bottom. With screen height 2000, top 1500 and height 200 the bottom is at 1700, so
            // the top margin becomes 300.
            llProfileDelete.post(new Runnable() {
                @Override
                public void run() {
                    int screenHeight = Utility.Companion.getInstance().getScreenHeight(requireContext());
                    int[] locationOnScreen=new int[2];
                    llProfileDelete.getLocationOnScreen(locationOnScreen);
                    if(locationOnScreen[1]+llProfileDelete.getHeight()< screenHeight) {
                        ((LinearLayout.LayoutParams) llProfileDelete.getLayoutParams()).topMargin =  screenHeight - (locationOnScreen[1] + llProfileDelete.getHeight());
                        llProfileDelete.requestLayout();
                    }
                }
            });
            // The working profile is a copy made through the copy constructor, so edits are
            // applied to it and not to the cached profile. ignoreEnableSave stays true while the
            // name and schedule are filled in.
            ignoreEnableSave = true;
           targetProfile = new AppRefreshProfilesPOJO(currentProfile);
            customEditTextWithValidation.setEditText(targetProfile.getName());


            // An active schedule is copied into targetSchedule and removed from the working
            // profile; invokeProfileSaveEditAPI decides what is sent back.
            if(currentProfile.getSchedule() != null) {
                targetSchedule = new AppRefreshProfilesSchedulePOJO(currentProfile.getSchedule());
                targetProfile.setSchedule(null);
                swEnableSchedule.setChecked(true);
                initUsersScheduleUI(targetSchedule);
            }
            else if (currentProfile.getPreviousSchedule() != null) {
                // A previous schedule refills the day and time controls with the switch off, and
                // the controls are then disabled explicitly, because filling them runs
                // toggleButtonLogic and formateTime, which can set the switch again.
                targetSchedule = new AppRefreshProfilesSchedulePOJO(currentProfile.getPreviousSchedule());
                targetProfile.setPreviousSchedule(null);
                swEnableSchedule.setChecked(false);
                initUsersScheduleUI(targetSchedule);
                toggleDowntimeView(false);
            }
            else {
                // With no stored schedule the edit form starts from an empty schedule and the
                // default, unchecked controls.
                targetSchedule = new AppRefreshProfilesSchedulePOJO();
                initDefaultScheduleUI();
            }
            // The downtime block is hidden in edit mode, while the schedule fields still take part
            // in saving.
            llDowntime.setVisibility(View.GONE);
            ignoreEnableSave = false;
        }
        else {
            // In create mode each launch entry goes to devices when it matches the MAC pattern and
            // to cellular otherwise, so "5551234567" lands in the cellular list.
            targetProfile = new AppRefreshProfilesPOJO();
            targetProfile.setDevices(new ArrayList<>());
            targetProfile.setCellulars(new ArrayList<>());
            targetSchedule = new AppRefreshProfilesSchedulePOJO();
            for(String mac : bodyProperties ){
                if(validateMac(mac)) targetProfile.getDevices().add(mac);
                else targetProfile.getCellularDevices().add(mac);
            }
            initDefaultScheduleUI();
        }

       // The adapter is kept across view recreation and refreshed instead of being rebuilt.
       if(listPagerAdapter == null)
           listPagerAdapter = new ProfilePagerAdapter(ProfilesCreateEditFragment.this, bodyProperties,false);
       else
           listPagerAdapter.update();
        // Tabs appear only when the adapter reports a page count other than one.
        tLayout.setVisibility(listPagerAdapter.getItemCount() != 1 ? View.VISIBLE : View.GONE);
		vPager.setAdapter(listPagerAdapter);
        // Swiping is disabled, so pages change only through tab selection.
        vPager.setUserInputEnabled(false);
        vPager.setOffscreenPageLimit(1);
		vPager.setVisibility(View.VISIBLE);
        if(tLayout.getVisibility() == View.VISIBLE) {
            // Each tab gets a centered bold label whose color depends on the selected state. The
            // label uses android.R.id.text1 so that tab.setText writes into it, and position 0
            // gets the first title while any other position gets the second.
            tabLayoutMediator = new TabLayoutMediator(tLayout, vPager, true,
                    new TabLayoutMediator.TabConfigurationStrategy() {
                        @Override
                        public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                            TextView customView = new BoldTypefaceTextView(App.activity, null, R.style.text_subtitle_sm_font_bold);
                            customView.setTextColor(new ColorStateList(
                                    new int[][]{
                                            new int[]{
                                                    android.R.attr.state_selected
                                            },
                                            new int[]{}
                                    },
                                    new int[]{
                                                App.activity.getColor(R.color.colorTextHighEmphasis),
                                                App.activity.getColor(R.color.toggleGreyEmphasis)
                                    }
                            ));
                            RelativeLayout relativeLayout = new RelativeLayout(App.activity);
                            relativeLayout.addView(customView);
                            ((RelativeLayout.LayoutParams) customView.getLayoutParams()).addRule(RelativeLayout.CENTER_HORIZONTAL);
                            customView.setId(android.R.id.text1);
                            customView.setEllipsize(TextUtils.TruncateAt.MIDDLE);
                            customView.setSingleLine(true);
                            tab.setCustomView(relativeLayout);
                            // The tag is read as the page-change animation duration in
                            // onTabSelected, which resets it after each use.
                            tab.setTag(400);
                            tab.setText(position == 0 ? getString(R.string.message_6278) : getString(R.string.header_6221));
                        }
                    });
            // Attaching creates and configures the tabs once; detaching right away stops the
            // mediator from driving selection, which the listener below handles itself.
            tabLayoutMediator.attach();
            tabLayoutMediator.detach();
            tLayout.addOnTabSelectedListener(

                    new TabLayout.OnTabSelectedListener() {
                        @Override
                        public void onTabSelected(TabLayout.Tab tab) {
                            // Stores the chosen tab in the arguments under the PM key before
                            // moving the pager; pageChangeCallback compares that value with the
                            // current item.
                            getArguments().putInt(PM, tab.getPosition());
                            Utility.Companion.getInstance().setCurrentItem(vPager, tab.getPosition(), (int) tab.getTag(), InterpolatorProvider.easeOutQuart01(),-1);
                                // If the user has scrolled below the tab strip, the view scrolls
                                // back so the strip stays at the top when the page changes.
                                int topStick = tLayout.getTop();
                                if (svMainContainer.getScrollY() > topStick) {
                                    svMainContainer.scrollTo(0, tLayout.getTop());
                                }
                            tab.setTag(400);
                        }

                        @Override
                        public void onTabUnselected(TabLayout.Tab tab) {


                        }

                        @Override
                        public void onTabReselected(TabLayout.Tab tab) {


                        }

                    }
            );
        }

    }

    /**
     * The switch enables or disables the downtime controls and re-evaluates save; each day toggle
     * runs toggleButtonLogic with its English day name.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        if (buttonView.getId() == R.id.swEnableSchedule) {
            if (isChecked) {
                toggleDowntimeView(true);
            } else {
                toggleDowntimeView(false);
            }
            enableDisabledSaveButton();
        } else if (buttonView.getId() == R.id.btnScheduleMon) {
            toggleButtonLogic(isChecked, "Monday", btnScheduleMon);
        } else if (buttonView.getId() == R.id.btnScheduleTues) {
            toggleButtonLogic(isChecked, "Tuesday", btnScheduleTues);
        } else if (buttonView.getId() == R.id.btnScheduleWed) {
            toggleButtonLogic(isChecked, "Wednesday", btnScheduleWed);
        } else if (buttonView.getId() == R.id.btnScheduleThur) {
            toggleButtonLogic(isChecked, "Thursday", btnScheduleThur);
        } else if (buttonView.getId() == R.id.btnScheduleFri) {
            toggleButtonLogic(isChecked, "Friday", btnScheduleFri);
        } else if (buttonView.getId() == R.id.btnScheduleSat) {
            toggleButtonLogic(isChecked, "Saturday", btnScheduleSat);
        } else if (buttonView.getId() == R.id.btnScheduleSun) {
            toggleButtonLogic(isChecked, "Sunday", btnScheduleSun);
        }







    }

    /**
     * Updates the spoken description on the toggle's parent only when accessibility is on, then
     * adds or removes the day and re-evaluates save.
     */
    private void toggleButtonLogic(boolean isChecked, String strDay, ToggleButton toggleButtonDay) {
        if (AppSingleton.getInstance().isAccessibilityEnabled(App.getAppContext())) {
            ((View) toggleButtonDay.getParent()).setContentDescription(strDay + "," + (isChecked ? getString(R.string.cd_selected_day)
                    : getString(R.string.cd_select_day)));
        }
        if (isChecked) {
            addRemoveDay(true, strDay);
        } else {
            addRemoveDay(false, strDay);
        }
        enableDisabledSaveButton();
        // The switch follows enableDownTimeCheck, which depends only on both times being set, so
        // unchecking every day leaves the switch on.
        swEnableSchedule.setChecked(enableDownTimeCheck());
    }

    /**
     * Creates the schedule on first use. Adding skips a day that is already present, and removing
     * a day that is absent changes nothing.
     */
    private void addRemoveDay(boolean isAdd, String day) {
        if(targetSchedule == null ) targetSchedule = new AppRefreshProfilesSchedulePOJO();

        if(isAdd) {
            if(!targetSchedule.getDays().contains(day))
                targetSchedule.getDays().add(day);
        }
        else {
            targetSchedule.getDays().remove(day);
        }
    }

    /**
     * A value containing ':' is treated as a Wi-Fi device and any other value as cellular. Lists
     * are created on first add and never hold duplicates.
     */
    private void addRemoveMacFromProfile(boolean isAdd, String deviceMac){
        if(isAdd) {
            if(deviceMac.contains(":")) {
                if (targetProfile.getDevices() == null) targetProfile.setDevices(new ArrayList<>());
                if(!targetProfile.getDevices().contains(deviceMac))
                    targetProfile.getDevices().add(deviceMac);
            }else{
                if (targetProfile.getCellularDevices() == null) targetProfile.setCellulars(new ArrayList<>());
                if(!targetProfile.getCellularDevices().contains(deviceMac))
                    targetProfile.getCellularDevices().add(deviceMac);
            }
            // After any addition, the error marking on every page's rows is cleared: rows with an
            // empty checkbox tag are hidden and the rest are deactivated.
            for (int i = 0; i < listPagerAdapter.getItemCount(); i++)
                for (int j = 0; j < ((ProfileDevicesListFragment)listPagerAdapter.createFragment(i)).getSize(); j++){
                    CustomOptionsMenuItemComponent optionsMenuItemComponent = (CustomOptionsMenuItemComponent)((ProfileDevicesListFragment) listPagerAdapter.createFragment(i)).getListView().getChildAt(j);
                    if(StringUtils.isEmpty((String) optionsMenuItemComponent.getCheckBox().getTag())) optionsMenuItemComponent.getCheckBox().setVisibility(View.GONE);
                    else optionsMenuItemComponent.getCheckBox().setActivated(false);
                }
        }
        else {
            // Removal uses the same ':' test to pick the list.
            if(deviceMac.contains(":"))
                targetProfile.getDevices().remove(deviceMac);
            else
                targetProfile.getCellularDevices().remove(deviceMac);
        }
    }

    /**
     * Besides enabling the controls, this hides the day group and its children and the time labels
     * from accessibility services while downtime is off.
     */
    private void toggleDowntimeView(boolean enable) {
        tvStartTime.setEnabled(enable);
        tvEndTime.setEnabled(enable);
        btnScheduleMon.setEnabled(enable);
        btnScheduleTues.setEnabled(enable);
        btnScheduleWed.setEnabled(enable);
        btnScheduleThur.setEnabled(enable);
        btnScheduleFri.setEnabled(enable);
        btnScheduleSat.setEnabled(enable);
        btnScheduleSun.setEnabled(enable);

        if(enable) {
            llDaysChoice.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
            tvStartTime.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
            tvEndTime.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        }else {
            llDaysChoice.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);

            tvStartTime.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
            tvEndTime.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        }
    }

    /**
     * The base class animates these two views as the page header and the toolbar title.
     */
    @Override
    protected View getPageHeaderView() {
        return tvPageHeader;
    }

    @Override
    protected View getCustomToolBarHeaderView() {
        return tvToolBarHeader;
    }



    /**
     * UI changes happen only while the fragment is visible. Keeping the response lets
     * navigateToCreatedProfile use the id the server returned.
     */
    @Override
    public void onPostExecuteCreateProfileTask(AppRefreshProfilesPOJO responce) {
        if(isVisible()){
            if(responce != null){
                targetProfile = responce;
                resetLayout(customViewLoadingScreen);
                customViewLoadingScreen.showLoadingSuccessUI( false);
            }
           else {
                resetLayout(customViewLoadingScreen);
                customViewLoadingScreen.showLoadingErrorUI( false);
            }
        }
        // When no profile was cached, a device audit tag is sent for any non-null response.
        // Otherwise the tag is sent when the Wi-Fi lists differ in size or contents, or, when they
        // match, when the cellular lists differ.
        if(responce != null) {
            if (currentProfile == null)
                Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "profileModifyDevice", "", "", Utility.Companion.getInstance().determineTagProfileDevices(responce));
            else if ((currentProfile.getDevices() == null || responce.getDevices() == null || currentProfile.getDevices().size() == responce.getDevices().size()) && responce.getDevices().containsAll(currentProfile.getDevices())) {
                if ((currentProfile.getCellularDevices() != null && responce.getCellularDevices() != null && currentProfile.getCellularDevices().size() != responce.getCellularDevices().size()) || !responce.getCellularDevices().containsAll(currentProfile.getCellularDevices()))
                    Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "profileModifyDevice", "", "", Utility.Companion.getInstance().determineTagProfileDevices(responce));
            } else
                Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "profileModifyDevice", "", "", Utility.Companion.getInstance().determineTagProfileDevices(responce));

        }
    }

    /**
     * Shows the success or failure screen only while visible; a null response counts as failure.
     */
    @Override
    public void onPostExecuteEditProfileTask(AppRefreshProfilesPOJO responce) {
        if(isVisible()){
            if(responce != null) {
                resetLayout(customViewLoadingScreen);
                customViewLoadingScreen.showLoadingSuccessUI(true);
            }
            else {
                resetLayout(customViewLoadingScreen);
                customViewLoadingScreen.showLoadingErrorUI(true);
            }
        }
    }

    /**
     * Called from the devices list adapter when a device is picked or unpicked; the save state is
     * recomputed afterwards.
     */
    @Override
    public void deviceAddedToProfile(String deviceMac, boolean isAdded) {
        addRemoveMacFromProfile(isAdded, deviceMac);
        enableDisabledSaveButton();
    }

    /**
     * Returns false for null or empty input without running the regex.
     */
    private boolean validateMac(String deviceMac){
        if(StringUtils.isEmpty(deviceMac))
            return false;
        Pattern mPattern = Pattern.compile(REG_EX_MAC_PATTERN);
        Matcher matcher = mPattern.matcher(deviceMac);
        return matcher.matches();

    }

    /**
     * With an id, pops back through this screen and opens profile management for that profile, and
     * sets the feedback flag only after a successful create that was not started from a device.
     * Without an id, create mode goes back and edit mode shows the form again.
     */
    private void navigateToCreatedProfile(){
        if(targetProfile.getId() != null) {
            removeALLFragmentsIncludingFragmentTaggedAndNavigateTo("FRAGMENT_TAG_PROFILES_CREATE_EDIT" , 1, "FRAGMENT_TAG_PROFILES_MANAGEMENT", targetProfile.getId());
            if (StringUtils.isEmpty(mDeviceMAC) && (customViewLoadingScreen.getSuccessScreen() != null && App.activity.getString(R.string.header_1983).equalsIgnoreCase(customViewLoadingScreen.getSuccessScreen().getHeader()))) {
                AppSingleton.getInstance().feedBackEvent = true;
            }
        } else {
            if (currentProfile == null) {
                App.activity.onBackPressed();
            } else {
                resetLayout(svMainContainer);
            }
        }
    }

    /**
     * The retry action resends with the loading screen shown; every other action, including the
     * delete failure action, goes to navigateToCreatedProfile.
     */
    @Override
    public void onLoadingScreenCTAClick() {
        if("ACTION_RETRY".equalsIgnoreCase(customViewLoadingScreen.getCta_action()))
            invokeProfileSaveEditAPI(true);
        else
            navigateToCreatedProfile();
    }

    @Override
    public void onLoadingScreenBackBtnClick() {
        navigateToCreatedProfile();
    }

    @Override
    public CustomLoadingSuccessFailureView getCustomLoadingView() {
        return customViewLoadingScreen;
    }

    @Override
    public void onEditError(CustomEditTextWithValidation.ValidationError validationError) {

    }

    /**
     * Re-evaluates save for each text change, which also re-runs the duplicate-name check.
     */
    @Override
    public void onEditTextChange(boolean isTextPresent) {
        enableDisabledSaveButton();
    }

    @Override
    public void onFocusChange(boolean isFocused) {

    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        return false;
    }

    /**
     * The result "false" means the name passed the check. The save then runs without reshowing
     * loading, unless the cached config reports apiDowntime, in which case the method returns with
     * no further change.
     */
    @Override
    public void onPostExecuteDirtyWordCheckTask(String originalPhrase, String filteredText) {
        if("false".equalsIgnoreCase(filteredText)){
            if(AppSingleton.getInstance().getProfileConfigPojo() != null && AppSingleton.getInstance().getProfileConfigPojo().apiDowntime != null)
                return;
            invokeProfileSaveEditAPI(false);
        }
        else if(isVisible()) {
            // Each rejection returns to the form and shows a matching field error: "dirty" for a
            // blocked word, "char" for blocked characters, and any other result for a generic
            // error.
            if("dirty".equalsIgnoreCase(filteredText)) {
                resetLayout(svMainContainer);
                customViewLoadingScreen.showLoadingErrorUI(true);
                customEditTextWithValidation.showBadWordError();
            }
            else if("char".equalsIgnoreCase(filteredText)) {
                resetLayout(svMainContainer);
                customViewLoadingScreen.showLoadingErrorUI(true);
                customEditTextWithValidation.showBadCharError();
                }
            else {
                resetLayout(svMainContainer);
                customViewLoadingScreen.showLoadingErrorUI(true);
                customEditTextWithValidation.showGenericError();
            }

            }

    }

	 /**
	  * A new security status can change whether save is allowed, so it is re-evaluated while
	  * visible.
	  */
	 @Override
        public void onIOTSecurityStatusReceived(boolean isSuccess) {
            if(isVisible()) {
                enableDisabledSaveButton();
            }
        }
    /**
     * Reinitializes the loading view for deletion, with no success screen and the delete failure
     * action, then sends the working profile's id.
     */
    private void invokeDeleteProfileAPI() {
        customViewLoadingScreen.initData(ProfilesCreateEditFragment.this, new APILoadingScreenInfo(getString(R.string.header_2096), StringUtils.EMPTY, StringUtils.EMPTY, StringUtils.EMPTY), null, new APILoadingScreenInfo(getString(R.string.header_2097), getString(R.string.message_220), getString(R.string.cta_53), CTA_ACTION_DELETE_PROFILE));
        customViewLoadingScreen.setVisibility(View.VISIBLE);
        customViewLoadingScreen.showLoadingProgressUI(true);
        String[] args = {targetProfile.getId()};
        new ExecutorTask().executeOnExecutor(new ProfileDeleteGetAsyncTask(ProfilesCreateEditFragment.this), args);
    }

    /**
     * Only HTTP 200 counts as success, and null or any other code shows the failure screen. Back
     * blocking is lifted first so the back presses are not swallowed by the loading view.
     */
    @Override
    public void onPostExecuteDeleteProfileTask(Integer responseCode) {
        if(isVisible()) {
            if (responseCode != null && responseCode == HttpURLConnection.HTTP_OK) {
                customViewLoadingScreen.overrideBackButtonBlocking();
                App.activity.onBackPressed();
                // The second back press leaves the screen before this one as well.
                App.activity.onBackPressed();
            } else
                customViewLoadingScreen.showLoadingErrorUI(true);
        }
    }

    @Override
    public void onBackStackResume() {}

    /**
     * Keeps the pager height matched to its pages, since ViewPager2 keeps one height while the
     * device lists on the two tabs can differ in length.
     */
    private ViewPager2.OnPageChangeCallback pageChangeCallback = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageScrollStateChanged(int state) {
            // Runs only when the pager reports dragging toward a tab other than the current item;
            // the pager's height before the change is saved in the tab strip's tag.
            if( state == ViewPager2.SCROLL_STATE_DRAGGING && getArguments().containsKey(PM) && getArguments().getInt(PM) != vPager.getCurrentItem()) {
                tLayout.setTag(vPager.getMeasuredHeight());
                Timber.tag(TAG).d(" heig 5" + vPager.getMeasuredHeight());
                // (currentItem + 1) % 2 picks the other page, which fits the two-page layout of
                // the tab titles. Each page is measured at its own width with unbounded height.
                View viewFr = ((ViewGroup) vPager.getChildAt(0)).getChildAt((vPager.getCurrentItem() + 1) % 2);
                if (viewFr != null) {
                    viewFr.measure(View.MeasureSpec.makeMeasureSpec(viewFr.getWidth(), View.MeasureSpec.EXACTLY),
                            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                    if (vPager.getMeasuredHeight() != viewFr.getMeasuredHeight()) {
                        // The pager grows to the taller page before the move, so a pager of 800
                        // and a page of 1200 becomes 1200, and the content does not jump
                        // mid-transition.
                        vPager.getLayoutParams().height = Math.max(vPager.getMeasuredHeight(), viewFr.getMeasuredHeight());
                        vPager.requestLayout();
                        Timber.tag(TAG).d(" heig gfhjf" + vPager.getMeasuredHeight());
                    }
                }
            }
        }

        // After a page is selected, the pager is resized to that page, and the saved height
        // decides where any leftover space goes.
        @Override
        public void onPageSelected(int position) {
            super.onPageSelected(position);
            View viewFr = ((ViewGroup) vPager.getChildAt(0)).getChildAt((vPager.getCurrentItem()));
           if (viewFr != null) {
               viewFr.measure(View.MeasureSpec.makeMeasureSpec(viewFr.getWidth(), View.MeasureSpec.EXACTLY),
                       View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                // Applies when the new page is shorter than the saved height; otherwise the delete
                // margin resets to 0 and the pager takes the page's height.
                if(tLayout.getTag() != null && viewFr.getMeasuredHeight() < (int)tLayout.getTag()) {
                    if (llProfileDelete.getVisibility() == View.VISIBLE) {
                        // With the delete section shown, the leftover space moves into its top
                        // margin. For example, saved height 1200, tab top 1500, pager 1200 and
                        // page 700 give a margin of 500 and a pager height of 700.
                        if ((int) tLayout.getTag() <= tLayout.getTop()  ) {
                            ((LinearLayout.LayoutParams) llProfileDelete.getLayoutParams()).topMargin = vPager.getMeasuredHeight() - viewFr.getMeasuredHeight();
                        }
                        else {
                            ((LinearLayout.LayoutParams) llProfileDelete.getLayoutParams()).topMargin = Math.max(0,
                                    Math.min(tLayout.getTop(), svMainContainer.getScrollY()) - viewFr.getMeasuredHeight()
                            );
                          }
                        vPager.getLayoutParams().height = viewFr.getMeasuredHeight();
                    } else {
                        // Without the delete section the pager keeps extra height. When the saved
                        // height is at or below the tab top, the height becomes exactly the saved
                        // height; otherwise it is padded by the scrolled distance plus the tab
                        // strip and 40dp.
                        if ((int) tLayout.getTag() <= tLayout.getTop()) {
                            vPager.getLayoutParams().height = viewFr.getMeasuredHeight() + ((int) tLayout.getTag() - viewFr.getMeasuredHeight());
                        }
                        else
                            vPager.getLayoutParams().height = viewFr.getMeasuredHeight() + Math.max(0,
                                    Math.min(tLayout.getTop(), svMainContainer.getScrollY()) - viewFr.getMeasuredHeight()
                            + tLayout.getMeasuredHeight() + Utility.Companion.getInstance().getPixelFromDp(getContext(),40)
                            );
                    }
                }
                else {
                    ((LinearLayout.LayoutParams) llProfileDelete.getLayoutParams()).topMargin = 0;
                    vPager.getLayoutParams().height = viewFr.getMeasuredHeight();
                }
                Timber.tag(TAG).d(" heig "+ Math.min(svMainContainer.getScrollY(), tLayout.getTop()));
                vPager.requestLayout();
            }
        }
    };

    /**
     * Defers to the base class's scroll handling, which animates the header views.
     */
    @Override
    public void onScrollChange(View view, int l, int t, int oldl, int oldt) {
       super.onScrollChange(view, l, t, oldl, oldt);
    }
}
