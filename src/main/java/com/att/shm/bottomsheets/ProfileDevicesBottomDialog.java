/*
 * Shows a non-draggable bottom sheet where the user chooses which devices belong to a profile,
 * then posts the changed profile. The profile passed in is held twice: mTarget as the baseline,
 * and mProfile as a second instance built from it. Checkbox callbacks edit mProfile, and getTarget
 * hands mProfile to the post task. setupDialog builds the pager of device lists, the optional tabs
 * and the sheet height. onClick chooses between a warning, a post through
 * ProfileEditPostAsyncTask, or dismissal, and onPostExecuteEditProfileTask passes the result on or
 * handles the failure.
 */
package com.att.shm.bottomsheets;

import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityManager;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.att.newco.core.pojo.AppRefreshProfilesPOJO;
import com.att.shm.R;
import com.att.shm.adapters.DevicesIncludedProfileAdapter;
import com.att.shm.adapters.ProfilePagerAdapter;
import com.att.shm.application.App;
import com.att.shm.asynctasks.ProfileEditPostAsyncTask;
import com.att.shm.fragments.ProfileDevicesListFragment;
import com.att.shm.fragments.network.profiles.ProfilesManagementFragment;
import com.att.shm.helpers.AppSingleton;
import com.att.shm.helpers.ExecutorTask;
import com.att.shm.helpers.InterpolatorProvider;
import com.att.shm.helpers.Utility;
import com.att.shm.interfaces.OnFragmentInteractionListener;
import com.att.shm.userInterfaceElements.CustomOptionsMenuItemComponent;
import com.att.shm.userInterfaceElements.LinkButton;
import com.att.shm.userInterfaceElements.TreyHeader;
import com.att.shm.userInterfaceElements.Typography.BoldTypefaceTextView;
import com.att.shm.userInterfaceElements.base.ButtonComponent;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

public class ProfileDevicesBottomDialog extends BottomSheetDialogFragment implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, ProfileEditPostAsyncTask.IEditProfileCallBack, DevicesIncludedProfileAdapter.IDeviceAddedToProfileCallBack {

    private static final String ARG_PARAM1 = "param1";
    /**
     * Working selection that deviceAddedToProfile edits; onClick compares it with mTarget to
     * decide whether a post is needed.
     */
    private AppRefreshProfilesPOJO mProfile;
    private BottomSheetDialog alertDialogView;
    private BottomSheetBehavior<FrameLayout> bottomSheetBehavior;
    /**
     * Page shown at the moment; its tag holds its full measured height, which the scroll listener
     * in setupDialog reads as an Integer, so a page must be selected before the first scroll.
     */
    private View currentView;
    private TabLayout tLayout;
    private ViewPager2 vPager;
    private TabLayoutMediator tabLayoutMediator;
    private TreyHeader treyHeader;
    private OnFragmentInteractionListener mListener;
    // UI elements
    private TextView tvTitle;
    private TextView tvCancel;
    private TextView tvWarning;
    private ButtonComponent btnSave;
    private ProfilePagerAdapter listPagerAdapter;
    /**
     * Baseline profile from the arguments; it is never edited here and is only compared against.
     */
    private AppRefreshProfilesPOJO mTarget;
    private CustomOptionsMenuItemComponent cpc;
    private ScrollView svScrollContents;
    /**
     * Caches the selected page's full content height and shows tvWarning only when that page's
     * ubShare view is not visible.
     */
    private ViewPager2.OnPageChangeCallback pageChangeCallback = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageSelected(int position) {
            super.onPageSelected(position);
            // The pager's first child holds the pages; the page is picked by child index equal to
            // the current item, and the offscreen limit set in setupDialog keeps every page
            // attached.
            currentView = ((ViewGroup) vPager.getChildAt(0))
                    .getChildAt(vPager.getCurrentItem());
            if (currentView != null) {
                int wMeasureSpec = View.MeasureSpec.makeMeasureSpec(currentView.getWidth(), View.MeasureSpec.EXACTLY);
                // An UNSPECIFIED height lets the page report its whole content height rather than
                // the height of the viewport.
                int hMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                currentView.measure(wMeasureSpec, hMeasureSpec);
                currentView.setTag(currentView.getMeasuredHeight());
                tvWarning.setVisibility(currentView.findViewById(R.id.ubShare).getVisibility() == View.VISIBLE ? View.INVISIBLE : View.VISIBLE);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            super.onPageScrollStateChanged(state);
        }
    };

    public static ProfileDevicesBottomDialog newInstance(AppRefreshProfilesPOJO devicePOJO) {
        ProfileDevicesBottomDialog fragment = new ProfileDevicesBottomDialog();
        Bundle args = new Bundle();
        args.putParcelable(ARG_PARAM1, devicePOJO);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getDialog() == null || getDialog().getWindow() == null) {
            return;
        }
        refreshUI();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A recreated instance is dismissed at once instead of restoring its state.
        if (savedInstanceState != null) {
            this.dismissAllowingStateLoss();
        }
        if (getArguments() != null) {
            // Both fields are built with the copy constructor from the same parcelable, so edits
            // go to mProfile while mTarget keeps the state the dialog opened with.
            mTarget = new AppRefreshProfilesPOJO((AppRefreshProfilesPOJO) getArguments().getParcelable(ARG_PARAM1));
            mProfile = new AppRefreshProfilesPOJO(mTarget);
        }
        setStyle(STYLE_NORMAL, R.style.BottomSheetPauseDurationRoundDialogTheme);
    }

    @Override
    public AppRefreshProfilesPOJO getTarget() {
        return mProfile;
    }

    @Override
    public void setupDialog(@NonNull Dialog dialog, int style) {
        alertDialogView = (BottomSheetDialog) dialog;
        alertDialogView.setContentView(R.layout.dialog_profile_devices);
        alertDialogView.setCanceledOnTouchOutside(false);

        treyHeader = alertDialogView.findViewById(R.id.trey);
        cpc = alertDialogView.findViewById(R.id.cpc);

        tvTitle = treyHeader.getTitle(R.string.header_3146);
        tvCancel = treyHeader.getLeftActionText();
        tvCancel.setOnClickListener(this);

        btnSave = treyHeader.getLinkButton();
        btnSave.setOnClickListener(this);
        ((LinkButton) btnSave).disableTransitions();

        tLayout = alertDialogView.findViewById(R.id.tabLayout);
        vPager = alertDialogView.findViewById(R.id.viewPager);
        tvWarning = alertDialogView.findViewById(R.id.tvWarning);

        // Regular and cellular entries are merged into one list for the pager; a null profile or
        // null lists leave it empty.
        ArrayList<String> macs = new ArrayList<>();

        if (mProfile != null && mProfile.getDevices() != null)
            macs = new ArrayList<>(mProfile.getDevices());
        if (mProfile != null && mProfile.getCellularDevices() != null)
            macs.addAll(mProfile.getCellularDevices());
        svScrollContents = alertDialogView.findViewById(R.id.svScrollContents);
        if (listPagerAdapter == null) {
            listPagerAdapter = new ProfilePagerAdapter(this, macs, false);
        }
        // With a single page the tabs are hidden, and the scroll clamp and tab wiring below are
        // skipped.
        tLayout.setVisibility(listPagerAdapter.getItemCount() == 1 ? View.GONE : View.VISIBLE);
        vPager.setAdapter(listPagerAdapter);
        // Swipe paging is off, so pages change only through tab selection.
        vPager.setUserInputEnabled(false);
        vPager.setOffscreenPageLimit(listPagerAdapter.getItemCount());
        vPager.setVisibility(View.VISIBLE);

        if (tLayout.getVisibility() == View.VISIBLE) {
            svScrollContents.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View ns, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    // Stops scrolling past the end of the current page. For example, a page tagged
                    // 1200 inside a scroll view measured at 800 can scroll to at most 400.
                    if (scrollY > ((int) currentView.getTag()) - svScrollContents.getMeasuredHeight()) {
                        svScrollContents.setScrollY(Math.max(0, (int) currentView.getTag() - svScrollContents.getMeasuredHeight()));
                    }
                }
            });
            tabLayoutMediator = new TabLayoutMediator(tLayout, vPager, true, (tab, position) -> {
                TextView txtView = new BoldTypefaceTextView(App.activity, null, R.style.text_subtitle_sm_font_bold);
                ColorStateList csl = new ColorStateList(
                        new int[][]{
                                new int[]{android.R.attr.state_selected},
                                new int[]{},
                        },
                        new int[]{
                                App.activity.getColor(R.color.colorTextHighEmphasis),
                                App.activity.getColor(R.color.toggleGreyEmphasis),
                        }
                );

                RelativeLayout rl = new RelativeLayout(App.activity);
                rl.addView(txtView);
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) txtView.getLayoutParams();
                lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
                txtView.setId(android.R.id.text1);
                txtView.setEllipsize(TextUtils.TruncateAt.MIDDLE);
                txtView.setSingleLine(true);
                txtView.setTextColor(csl);
                tab.setCustomView(rl);
                // The value 400 is read back in onTabSelected and passed as the third argument to
                // setCurrentItem.
                tab.setTag(400);
                tab.setText(position == 0 ? getString(R.string.message_6278) : getString(R.string.header_6221));
            });
            // Attaching builds the tabs with the styling above, and detaching right after stops
            // the mediator's own syncing. Page changes then go only through the animated listener
            // below.
            tabLayoutMediator.attach();
            tabLayoutMediator.detach();

            tLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    Utility.Companion.getInstance().setCurrentItem(vPager, tab.getPosition(), (int) tab.getTag(), InterpolatorProvider.easeOutQuart01(), -1);
                    // Scrolls back to the top, because the new page may be shorter than the old
                    // scroll offset.
                    svScrollContents.smoothScrollBy(0, -svScrollContents.getScrollY());
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {
                }
            });
        }
        cpc.setLeftImageBackground(App.activity.getResources().getDimensionPixelSize(R.dimen.margin_5XL),
                Utility.Companion.getInstance().getBackgroundWrapper(App.activity, R.drawable.rounded_corner_grey2_xds));
        int paddingDeviceProfileName = Utility.Companion.getInstance().getPixelFromDpY(App.getAppContext(), 16);
        cpc.setPadding(paddingDeviceProfileName, paddingDeviceProfileName);

        dialog.setOnShowListener(dialogInterface -> {
            // Sizing runs on show because the measured heights of the pager, tabs, warning, header
            // and cpc are only read here.
            FrameLayout bottomSheet = dialog.findViewById(com.att.shm.R.id.design_bottom_sheet);
            if (bottomSheet != null) {
                bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);
                ViewGroup.LayoutParams layoutParams = bottomSheet.getLayoutParams();
                // get the "contentView" height
                int contentHeight = this.vPager.getMeasuredHeight() + this.tLayout.getMeasuredHeight() + this.tvWarning.getMeasuredHeight() + this.treyHeader.getMeasuredHeight();
                // Each of the four rows counts as cpc's height plus a 0.5 dp divider. A 100 px row
                // and a 1 px divider give 404 px before the tabs, warning and header are added.
                int rowDividerHeight = Utility.Companion.getInstance().getPixelFromDpY(App.getAppContext(), 0.5f);
                int cpcHeight = cpc.getHeight() + rowDividerHeight;
                // 4 items on the ui
                int minHeight = 4 * cpcHeight + this.tLayout.getMeasuredHeight() + this.tvWarning.getMeasuredHeight() + this.treyHeader.getMeasuredHeight();

                // restrict the dialog height to 0.9x of the screen's height
                if (contentHeight > Utility.Companion.getInstance().getScreenHeight(requireContext()) * 0.9)
                    layoutParams.height = (int) (Utility.Companion.getInstance().getScreenHeight(requireContext()) * 0.9);
                else if (contentHeight < minHeight)
                    layoutParams.height = minHeight;
                else layoutParams.height = contentHeight;

                bottomSheet.setLayoutParams(layoutParams);
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                bottomSheetBehavior.setDraggable(false);
            }
        });

        vPager.registerOnPageChangeCallback(pageChangeCallback);
    }

    /**
     * The button is always enabled here. Only its colour shows whether anything is selected; an
     * empty selection is caught in onClick.
     */
    private void enableDisabledSaveButton() {
        if (!btnSave.isEnabled())
            btnSave.setEnabled(true);

        if ((mProfile.getDevices() != null && mProfile.getDevices().size() > 0) ||
                (mProfile.getCellularDevices() != null && mProfile.getCellularDevices().size() > 0))
            btnSave.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorBlue));
        else
            btnSave.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorTextBlueDisabled));
    }

    /**
     * When touch exploration is on, a 600 ms timer with 300 ms ticks sets a temporary description
     * on the title and moves accessibility focus to it on the first tick. onFinish puts the
     * title's own text back as its description.
     */
    private void refreshUI() {
        AccessibilityManager accessibilityManager = (AccessibilityManager) App.activity.getSystemService(Context.ACCESSIBILITY_SERVICE);
        if (accessibilityManager.isTouchExplorationEnabled()) {
            CountDownTimer countDownTimer = new CountDownTimer(600, 300) {
                int count = 0;

                public void onTick(long millisUntilFinished) {
                    count++;
                    if (count == 1 && tvTitle != null) {
                        tvTitle.setContentDescription(App.activity.getResources().getString(R.string.cd_infodialog_title_change));
                        tvTitle.performAccessibilityAction(AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS, null);
                    }
                }

                public void onFinish() {
                    if (tvTitle != null) {
                        tvTitle.setContentDescription(tvTitle.getText());
                    }
                }
            };
            countDownTimer.start();
        }
    }

    @Override
    public void onClick(View v) {
        final int id = v.getId();
        // Checks run in order: security status busy, then nothing selected, then selection
        // changed; otherwise the dialog just closes.
        if (id == btnSave.getId()) {
            // While advanced security status is "destroying" or "initializing", saving is blocked
            // and only a toast is shown.
            if (AppSingleton.getInstance().getLastAppRefreshStatusCall() != null && AppSingleton.getInstance().getLastAppRefreshStatusCall().getIotSecurityStatus() != null && AppSingleton.getInstance().getLastAppRefreshStatusCall().getIotSecurityStatus().getAdvancedSecurity() != null && ("destroying".equalsIgnoreCase(AppSingleton.getInstance().getLastAppRefreshStatusCall().getIotSecurityStatus().getAdvancedSecurity().getStatus()) || "initializing".equalsIgnoreCase(AppSingleton.getInstance().getLastAppRefreshStatusCall().getIotSecurityStatus().getAdvancedSecurity().getStatus()))) {
                Utility.Companion.getInstance().showToastComponent(Utility.Companion.getInstance().getDrawableWrapper(App.getAppContext(), R.drawable.vector_alert_triangle_yellow), getString(R.string.description_progress_bar), getString(R.string.header_5517), null, false);
            } else if ((mProfile.getDevices() == null || mProfile.getDevices().size() == 0) && (mProfile.getCellularDevices() == null || mProfile.getCellularDevices().size() == 0)) {
                Utility.Companion.getInstance().showToastComponent(Utility.Companion.getInstance().getDrawableWrapper(App.getAppContext(), R.drawable.vector_alert_triangle_yellow), getString(R.string.header_6169), null, null, false);
                // Marks each page's rows: checkboxes whose tag is empty are hidden, and the rest
                // are activated, highlighting them until addRemoveMacFromProfile clears the
                // highlight on the next add.
                for (int i = 0; i < listPagerAdapter.getItemCount(); i++) {
                    for (int j = 0; j < ((ProfileDevicesListFragment) listPagerAdapter.createFragment(i)).getSize(); j++) {
                        CustomOptionsMenuItemComponent cp = (CustomOptionsMenuItemComponent) ((ProfileDevicesListFragment) listPagerAdapter.createFragment(i)).getListView().getChildAt(j);
                        if (StringUtils.isEmpty((String) cp.getCheckBox().getTag())) {
                            cp.getCheckBox().setVisibility(View.GONE);
                        } else {
                            cp.getCheckBox().setActivated(true);
                        }
                    }
                }
            } else if (!((mProfile.getDevices() != null && mTarget.getDevices() != null) && mProfile.getDevices().equals(mTarget.getDevices()) && (mProfile.getCellularDevices() != null && mTarget.getCellularDevices() != null) && (mProfile.getCellularDevices().equals(mTarget.getCellularDevices())))) {
                // The waiting state blocks Cancel and reverts toggles in onCheckedChanged until
                // the task calls back.
                btnSave.setWait(true);
                this.bottomSheetBehavior.setDraggable(false);
                ProfileEditPostAsyncTask task = new ProfileEditPostAsyncTask(this, false);
                new ExecutorTask().executeOnExecutor(task, mProfile);
            } else {
                dismiss();
            }
        } else if ((!btnSave.isWaiting()) && (id == tvCancel.getId())) {
            dismiss();
        }
    }

    /**
     * Compares sizes and membership but not order or counts. For example, [a,a,b] and [a,b,b] both
     * have three items and every item of the second is in the first, so the result is true.
     */
    public static boolean isEqual(ArrayList<String> one, ArrayList<String> two) {
        boolean toRet = true;
        if (one.size() != two.size())
            toRet = false;
        else {
            for (int i = 0; i < two.size(); i++) {
                if (!one.contains(two.get(i))) {
                    toRet = false;
                    break;
                }
            }
        }
        return toRet;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        final int id = buttonView.getId();

        // While a post is waiting, any toggle is undone at once; otherwise only swEnableSchedule
        // refreshes the save button.
        if (!btnSave.isWaiting()) {
            if (id == R.id.swEnableSchedule) {
                enableDisabledSaveButton();
            }
        } else {
            buttonView.setChecked(!isChecked);
        }
    }

    @Override
    public void onPostExecuteEditProfileTask(AppRefreshProfilesPOJO objectFromPostExecute) {
        if (objectFromPostExecute != null) {
            if (AppSingleton.getInstance().getAppRefreshDevicesInfo() != null && AppSingleton.getInstance().getAppRefreshDevicesInfo().getProfiles() != null) {
                for (AppRefreshProfilesPOJO prof : AppSingleton.getInstance().getAppRefreshDevicesInfo().getProfiles()) {
                    if (prof.getId() != null && prof.getId().equalsIgnoreCase(objectFromPostExecute.getId())) {
                        // When the returned profile has downtimes, its schedule is cleared before
                        // being forwarded. This only happens when a profile with the same id
                        // exists in the cached device info.
                        if (objectFromPostExecute.getDowntimes().size() > 0) {
                            objectFromPostExecute.setSchedule(null);
                        }
                        break;
                    }
                }
            }
            // The profiles screen found by tag gets the result, then the sheet closes; any
            // exception here, such as no attached activity, is swallowed.
            try {
                Fragment target = getActivity().getSupportFragmentManager().findFragmentByTag("FRAGMENT_TAG_PROFILES_MANAGEMENT");
                if (target instanceof ProfilesManagementFragment) {
                    ((ProfilesManagementFragment) target).onPostExecuteEditProfileTask(objectFromPostExecute);
                }
                this.dismissAllowingStateLoss();
            } catch (Exception ignored) {
            }
            // Device lists are checked by size and containsAll, and cellular lists only when the
            // device lists show no change. At most one audit tag is sent per save.
            if ((mProfile.getDevices() != null && mTarget.getDevices() != null) && (mProfile.getDevices().size() != mTarget.getDevices().size() || !mProfile.getDevices().containsAll(mTarget.getDevices()))) {
                Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "profileModifyDevice", "", "", Utility.Companion.getInstance().determineTagProfileDevices(mProfile));
            } else if ((mProfile.getCellularDevices() != null && mTarget.getCellularDevices() != null) && (mProfile.getCellularDevices().size() != mTarget.getCellularDevices().size() || !mProfile.getCellularDevices().containsAll(mTarget.getCellularDevices()))) {
                Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "profileModifyDevice", "", "", Utility.Companion.getInstance().determineTagProfileDevices(mProfile));
            }

        } else {
            // The button tag counts failures. The first failure (tag null) shows a retry toast,
            // ends the wait and sets the tag to "". A later failure shows an error toast and
            // closes the dialog.
            Object tag = btnSave.getTag();
            try {
                if (tag == null) {
                    Utility.Companion.getInstance().showToastComponent(Utility.Companion.getInstance().getDrawableWrapper(App.getAppContext(), R.drawable.vector_alert_triangle_yellow), getString(R.string.message_5748), null, null, false);
                    btnSave.setWait(false);
                    btnSave.setTag("");
                } else {
                    Utility.Companion.getInstance().showToastComponent(Utility.Companion.getInstance().getDrawableWrapper(App.getAppContext(), R.drawable.vector_alert_circle_filled_red), getString(R.string.message_230), null, null, false);
                    this.dismiss();
                }
            } catch (Exception ex) {
            }
        }
    }

    @Override
    public void deviceAddedToProfile(String macAddress, boolean isAdded) {
        addRemoveMacFromProfile(isAdded, macAddress);
        enableDisabledSaveButton();
    }

    private void addRemoveMacFromProfile(boolean isAdded, String macAddress) {
        // Entries containing ':' go to the devices list and the rest to the cellular list. Lists
        // are created when null and duplicates are skipped.
        if (isAdded) {
            // MAC addresses with ':' are regular devices, anything else is cellular
            if (macAddress.contains(":")) {
                if (mProfile.getDevices() == null) {
                    mProfile.setDevices(new ArrayList<>());
                }
                if (!mProfile.getDevices().contains(macAddress)) {
                    mProfile.getDevices().add(macAddress);
                }
            } else {
                if (mProfile.getCellularDevices() == null) {
                    mProfile.setCellulars(new ArrayList<>());
                }
                if (!mProfile.getCellularDevices().contains(macAddress)) {
                    mProfile.getCellularDevices().add(macAddress);
                }
            }

            // After an add, the highlight set by the empty-selection warning in onClick is
            // cleared, and checkboxes with empty tags stay hidden.
            for (int i = 0; i < listPagerAdapter.getItemCount(); i++) {
                for (int j = 0; j < ((ProfileDevicesListFragment) listPagerAdapter.createFragment(i)).getSize(); j++) {
                    CustomOptionsMenuItemComponent cp = (CustomOptionsMenuItemComponent) ((ProfileDevicesListFragment) listPagerAdapter.createFragment(i)).getListView().getChildAt(j);
                    if (StringUtils.isEmpty((String) cp.getCheckBox().getTag())) {
                        cp.getCheckBox().setVisibility(View.GONE);
                    } else {
                        cp.getCheckBox().setActivated(false);
                    }
                }
            }
        } else {
            if (macAddress.contains(":")) {
                mProfile.getDevices().remove(macAddress);
            } else {
                mProfile.getCellularDevices().remove(macAddress);
            }
        }
    }

    @Override
    public int getTheme() {
        // Overrides the theme passed to setStyle in onCreate for the dialog's window.
        return R.style.Theme_NoNavigationBar;
    }
}
