/*
 * Shows a bottom-sheet dialog for creating, editing or deleting one time window of a profile. The
 * window is either the profile's single schedule or one entry in its downtime list, chosen by the
 * index given to newInstance. onCreate copies the profile and the target entry so edits stay
 * local, and setupDialog binds the views and fills them from the target or from blank defaults.
 * Day toggles and time pickers write into targetSchedule as the user acts. Save or delete applies
 * the change to the copied profile and posts it through ProfileEditPostAsyncTask, whose callback
 * either forwards the result to the profiles management fragment or rolls the copy back.
 */
package com.att.shm.bottomsheets;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityManager;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.ToggleButton;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.att.newco.core.pojo.AppRefreshProfilesPOJO;
import com.att.newco.core.pojo.AppRefreshProfilesSchedulePOJO;
import com.att.shm.R;
import com.att.shm.application.App;
import com.att.shm.asynctasks.ProfileEditPostAsyncTask;
import com.att.shm.fragments.network.profiles.ProfilesManagementFragment;
import com.att.shm.helpers.AppSingleton;
import com.att.shm.helpers.ExecutorTask;
import com.att.shm.helpers.Utility;
import com.att.shm.userInterfaceElements.CustomTimePickerDialog;
import com.att.shm.userInterfaceElements.LinkButton;
import com.att.shm.userInterfaceElements.ToggleComponent;
import com.att.shm.userInterfaceElements.TreyHeader;
import com.att.shm.userInterfaceElements.base.ButtonComponent;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.apache.commons.lang.StringUtils;

/**
 * The instance is the click listener, the checked-change listener and the request callback, so
 * every control and every post reports back here.
 */
public class DownTimeEditBottomSheet extends BottomSheetDialogFragment implements View.OnClickListener,
        CompoundButton.OnCheckedChangeListener,
        ProfileEditPostAsyncTask.IEditProfileCallBack {

    /**
     * Bundle keys: the first holds the profile parcelable and the second holds the index.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Fallback times that seed the time picker when the displayed start or end text cannot be
     * parsed.
     */
    private static final String START = "9:00 pm";
    private static final String END = "6:00 am";
    /**
     * Local copy of the profile. Every save or delete mutates this copy and posts it, so the
     * caller's list entry is never touched directly.
     */
    private AppRefreshProfilesPOJO mProfile;
    /**
     * The entry being edited. Day toggles and time picks write into it, and save copies it into
     * mProfile.
     */
    private AppRefreshProfilesSchedulePOJO targetSchedule;
    private BottomSheetBehavior<FrameLayout> bottomSheetBehavior;
    private View llDaysChoice;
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
    private TextView tvTitle;
    private TextView tvCancel;
    private ButtonComponent btnSave;
    private ButtonComponent btnDelete;
    /**
     * Set on save: it holds the downtime removed for replacement, or an empty object for a new
     * entry or the schedule. A failed request uses it to undo the save.
     */
    private AppRefreshProfilesSchedulePOJO originalSchedule;
    /**
     * The downtime removed by delete, kept so a failed request can put it back.
     */
    private AppRefreshProfilesSchedulePOJO deletedSchedule;
    /**
     * Integer.MAX_VALUE targets the profile's schedule, 0 or more targets that downtime position,
     * and -1 creates a new downtime.
     */
    private int mIndex = -1;
    private View ivStartTimeError;
    private View ivEndTimeError;
    /**
     * Only markers spelled AM or PM are rewritten to the dotted form for display. Markers
     * formatted differently by other locales are left as they are.
     */
    private static final String AM = "AM";
    private static final String AM_ = "a.m.";
    private static final String PM = "PM";
    private static final String PM_ = "p.m.";

    public DownTimeEditBottomSheet() {
        // Required empty public constructor
    }

    /**
     * Creates a new instance of this fragment using the provided parameters.
     *
     * @param profile2Edit if any, else new
     * @param index        the downtime index. If Int.MAX then schedule. if -1 then new downtime object
     * @return A new instance of this fragment.
     */
    public static DownTimeEditBottomSheet newInstance(AppRefreshProfilesPOJO profile2Edit, int index) {
        // The profile travels as a parcelable in the arguments and is copied again in onCreate.
        DownTimeEditBottomSheet fragment = new DownTimeEditBottomSheet();
        Bundle args = new Bundle();
        args.putParcelable(ARG_PARAM1, profile2Edit);
        args.putInt(ARG_PARAM2, index);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skips the accessibility refresh when the dialog has no window yet.
        if (getDialog() == null || getDialog().getWindow() == null) {
            return;
        }
        this.refreshUI();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The arguments below are still read, so the fields are filled even while the dismissal is
        // pending.
        if (savedInstanceState != null) {
            // dismiss when the instance is restored by the system
            dismissAllowingStateLoss();
        }

        if (getArguments() != null) {
            // copy the profile, so we are not messing with the profile in the list
            mProfile = new AppRefreshProfilesPOJO((AppRefreshProfilesPOJO) getArguments().getParcelable(ARG_PARAM1));
            // The index decides whether targetSchedule copies the schedule, copies a downtime, or
            // stays null for a new entry.
            mIndex = getArguments().getInt(ARG_PARAM2);
            // Editing a schedule
            if (mIndex == Integer.MAX_VALUE) {
                // A copy is taken so that edits to the target do not change the schedule inside
                // mProfile until save puts it back.
                this.targetSchedule = new AppRefreshProfilesSchedulePOJO(mProfile.getSchedule());
            } else if ((mIndex = getArguments().getInt(ARG_PARAM2)) >= 0) {
                // Editing
                this.targetSchedule = new AppRefreshProfilesSchedulePOJO(mProfile.getDowntimes().get(mIndex));
            }
        }
        // Applies the rounded bottom-sheet style. getTheme below also supplies a theme.
        this.setStyle(STYLE_NORMAL, R.style.BottomSheetPauseDurationRoundDialogTheme);
    }

    @Override
    public void setupDialog(Dialog dialog, int style) {
        // The cast relies on BottomSheetDialogFragment creating a BottomSheetDialog for this
        // fragment.
        BottomSheetDialog bottomSheet = (BottomSheetDialog) dialog;
        bottomSheet.setContentView(R.layout.dialog_downtime_schedule);
        // Only the cancel text or a completed request closes the sheet; a tap outside does not.
        bottomSheet.setCanceledOnTouchOutside(false);
        TreyHeader trey = bottomSheet.findViewById(R.id.trey);
        View tvLeftMenuHeader = bottomSheet.findViewById(R.id.tvLeftMenuHeader);
        tvLeftMenuHeader.setVisibility(View.GONE);
        // The title view is kept so refreshUI can move accessibility focus to it.
        this.tvTitle = trey.getTitle(R.string.header_6095);


        tvCancel = trey.getLeftActionText();
        tvCancel.setOnClickListener(this);

        // The save action lives in the shared header, not in this layout.
        btnSave = trey.getLinkButton(); // the header's link button is a ButtonComponent
        btnSave.setOnClickListener(this);
        ((LinkButton) btnSave).disableTransitions();

        swEnableSchedule = bottomSheet.findViewById(R.id.swEnableSchedule);
        btnScheduleMon = bottomSheet.findViewById(R.id.btnScheduleMon);
        btnScheduleTues = bottomSheet.findViewById(R.id.btnScheduleTues);
        btnScheduleWed = bottomSheet.findViewById(R.id.btnScheduleWed);
        btnScheduleThur = bottomSheet.findViewById(R.id.btnScheduleThur);
        btnScheduleFri = bottomSheet.findViewById(R.id.btnScheduleFri);
        btnScheduleSat = bottomSheet.findViewById(R.id.btnScheduleSat);
        btnScheduleSun = bottomSheet.findViewById(R.id.btnScheduleSun);
        tvStartTime = bottomSheet.findViewById(R.id.tvStartTime);
        tvEndTime = bottomSheet.findViewById(R.id.tvEndTime);
        llDaysChoice = bottomSheet.findViewById(R.id.llDayChoice);
        btnDelete = bottomSheet.findViewById(R.id.btnProfileDelete);
        ivStartTimeError = bottomSheet.findViewById(R.id.ivStartTimeError);
        ivEndTimeError = bottomSheet.findViewById(R.id.ivEndTimeError);

        // Listeners are attached before the initial setChecked calls. Checking days from an
        // existing entry therefore runs toggleButtonLogic, which finds those days already present
        // and only refreshes the save color and the switch.
        swEnableSchedule.setOnCheckedChangeListener(this);
        btnScheduleMon.setOnCheckedChangeListener(this);
        btnScheduleTues.setOnCheckedChangeListener(this);
        btnScheduleWed.setOnCheckedChangeListener(this);
        btnScheduleThur.setOnCheckedChangeListener(this);
        btnScheduleFri.setOnCheckedChangeListener(this);
        btnScheduleSat.setOnCheckedChangeListener(this);
        btnScheduleSun.setOnCheckedChangeListener(this);
        tvStartTime.setOnClickListener(this);
        tvEndTime.setOnClickListener(this);
        btnDelete.setOnClickListener(this);

        // An existing entry fills the form from its days and times; a new one gets a blank
        // schedule and no delete button.
        if (targetSchedule != null) {
            // Setting UI as per the users existing schedule.
            swEnableSchedule.setChecked(true);
            initUsersScheduleUI(targetSchedule);
            // Save stays enabled in every state. enableDisabledSaveButton only changes its color
            // to show whether the form is complete.
            btnSave.setEnabled(true);
        } else {
            // Initial defaults to the UI
            targetSchedule = new AppRefreshProfilesSchedulePOJO();
            initDefaultScheduleUI();
            // A hidden delete button also marks the entry as new, which the unchanged-entry check
            // in onClick relies on.
            btnDelete.setVisibility(View.GONE);
        }


        // Heights are only known after the sheet is laid out, so the sizing waits for the show
        // event.
        dialog.setOnShowListener(dialogInterface -> {
            BottomSheetDialog localDialog = (BottomSheetDialog) dialog;
            FrameLayout layout = localDialog.findViewById(com.att.shm.R.id.design_bottom_sheet);
            if (layout != null) {
                bottomSheetBehavior = BottomSheetBehavior.from(layout);
                ViewGroup.LayoutParams layoutParams = layout.getLayoutParams();
                // size the sheet to the content's root layout
                layoutParams.height = ((RelativeLayout) ((ViewGroup) layout.getChildAt(0)).getChildAt(0)).getHeight();
                layout.setLayoutParams(layoutParams);
                // Expanding after resizing shows the whole form without a half-open peek state.
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        });
    }

    /**
     * Resets every toggle for a new entry. CompoundButton only notifies listeners on a real state
     * change, so unchecking boxes that are already unchecked fires nothing.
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
        llDaysChoice.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        tvStartTime.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        tvEndTime.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
    }


    /**
     * The button is always left enabled. Its color turns blue only when at least one day and both
     * times are set. For example, days [Monday] with start 21:00 and no end time gives the
     * disabled color.
     */
    private void enableDisabledSaveButton() {
        if (!btnSave.isEnabled()) {
            btnSave.setEnabled(true);
        }

        if (targetSchedule.getDays() == null || targetSchedule.getDays().size() <= 0 || StringUtils.isEmpty(targetSchedule.getEndTime()) || StringUtils.isEmpty(targetSchedule.getStartTime())) {
            btnSave.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorTextBlueDisabled));
            return;
        }
        btnSave.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorBlue));
    }

    /**
     * Days are matched as full English names; any other string is ignored.
     */
    private void initUsersScheduleUI(AppRefreshProfilesSchedulePOJO schedule2Init) {
        if (schedule2Init.getDays() != null) {
            for (String day : schedule2Init.getDays()) {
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
                    default:
                        break;
                }
            }
        }

        // Stored times are split at the first colon, so "21:30" becomes hour 21 and minute 30, and
        // formateTime then fills both the label and the target.
        if (schedule2Init.getStartTime() != null && schedule2Init.getStartTime().contains(":")) {
            formateTime(true, Integer.parseInt(schedule2Init.getStartTime().substring(0, schedule2Init.getStartTime().indexOf(":"))), Integer.parseInt(schedule2Init.getStartTime().substring(schedule2Init.getStartTime().indexOf(":") + 1)));
        }

        if (schedule2Init.getEndTime() != null && schedule2Init.getEndTime().contains(":")) {
            formateTime(false, Integer.parseInt(schedule2Init.getEndTime().substring(0, schedule2Init.getEndTime().indexOf(":"))), Integer.parseInt(schedule2Init.getEndTime().substring(schedule2Init.getEndTime().indexOf(":") + 1)));
        }
    }

    /**
     * Builds the label with the device locale's "h:mm a" format, switches AM or PM to the dotted
     * form and lowercases it. Hour 21, minute 30 gives "9:30 PM", then "9:30 p.m.".
     */
    private void formateTime(boolean isItStartTime, int selectedHour, int selectedMinute) {

        SimpleDateFormat fmt = new SimpleDateFormat("h:mm a", Locale.getDefault());
        Calendar tempDate3 = Calendar.getInstance();
        tempDate3.set(Calendar.HOUR_OF_DAY, selectedHour);
        tempDate3.set(Calendar.MINUTE, selectedMinute);
        // Seconds are cleared so both formats see exactly the chosen hour and minute.
        tempDate3.clear(Calendar.SECOND);

        String formattedTime;
        formattedTime = fmt.format(tempDate3.getTimeInMillis());
        formattedTime = formattedTime.replace(AM, AM_);
        formattedTime = formattedTime.replace(PM, PM_);
        if (isItStartTime) {
            tvStartTime.setText(formattedTime.toLowerCase());
        } else {
            tvEndTime.setText(formattedTime.toLowerCase());
        }
        // The same hour and minute are also stored in 24-hour form on targetSchedule.
        formateTimeForAPI(isItStartTime, selectedHour, selectedMinute);

        // The time just chosen is known to be set, so only the other time's label is checked
        // against cta_6098. The switch turns on when at least one day is checked and that other
        // time is set.
        swEnableSchedule.setChecked(
            (btnScheduleMon.isChecked()
                || btnScheduleTues.isChecked()
                || btnScheduleWed.isChecked()
                || btnScheduleThur.isChecked()
                || btnScheduleFri.isChecked()
                || btnScheduleSat.isChecked()
                || btnScheduleSun.isChecked())
                && (isItStartTime ? !tvEndTime.getText().toString().equalsIgnoreCase(getString(R.string.cta_6098))
                : !tvStartTime.getText().toString().equalsIgnoreCase(getString(R.string.cta_6098))));
    }

    /**
     * Stores the 24-hour "HH:mm" value sent with the profile: hour 6, minute 0 gives "06:00" and
     * hour 21 gives "21:00". Setting a time also clears that time's error icon.
     */
    private void formateTimeForAPI(boolean isItStartTime, int selectedHour, int selectedMinute) {
        SimpleDateFormat fmtHH = new SimpleDateFormat("HH:mm", Locale.getDefault());

        Calendar tempDate2 = Calendar.getInstance();
        tempDate2.set(Calendar.HOUR_OF_DAY, selectedHour);
        tempDate2.set(Calendar.MINUTE, selectedMinute);
        tempDate2.clear(Calendar.SECOND);

        String formattedTimeHH = fmtHH.format(tempDate2.getTimeInMillis());
        if (isItStartTime) {
            targetSchedule.setStartTime(formattedTimeHH.toLowerCase());
            ivStartTimeError.setVisibility(View.GONE);
        } else {
            targetSchedule.setEndTime(formattedTimeHH.toLowerCase());
            ivEndTimeError.setVisibility(View.GONE);
        }
    }

    /**
     * Runs only when touch exploration is on; it moves screen-reader focus to the title once the
     * sheet is visible.
     */
    private void refreshUI() {
        AccessibilityManager am = (AccessibilityManager) App.activity.getSystemService(Context.ACCESSIBILITY_SERVICE);
        boolean isTouchExplorationEnabled = am.isTouchExplorationEnabled();
        if (isTouchExplorationEnabled) {
            // A 600 ms timer with 300 ms ticks: the first tick sets the title's description and
            // requests accessibility focus, and the finish restores the description to the title
            // text.
            new CountDownTimer(600, 300) {
                private int count = 0;

                public void onTick(long millisUntilFinished) {
                    count++;
                    if (count == 1) {
                        if (tvTitle != null) {
                            tvTitle.setContentDescription(App.activity.getResources().getString(R.string.cd_infodialog_title_change));
                            tvTitle.performAccessibilityAction(AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS, null);
                        }
                    }
                }

                public void onFinish() {
                    if (tvTitle != null) {
                        tvTitle.setContentDescription(tvTitle.getText());
                    }
                }
            }.start();
        }

    }

    /**
     * Return the theme for this DialogFragment.
     *
     * @return the dialog theme.
     */
    @Override
    public int getTheme() {
        return R.style.Theme_NoNavigationBar;
    }

    @Override
    public void onClick(View v) {
        // Every branch also requires that neither button is waiting, so clicks are ignored while a
        // request runs.
        int id = v.getId();

        // For an existing entry, the target is compared with the stored schedule or with the
        // downtime at mIndex; when they are equal the sheet closes without posting anything.
        if (!btnDelete.isWaiting() && !btnSave.isWaiting() && id == btnSave.getId()) {
            // Nothing changed: just close
            if ((btnDelete.getVisibility() == View.VISIBLE
                    && ((mIndex == Integer.MAX_VALUE
                    && mProfile.getSchedule() != null
                    && targetSchedule.equals(mProfile.getSchedule())) ||
                    (mIndex != Integer.MAX_VALUE && mProfile.getDowntimes().size() > 0
                            && mProfile.getDowntimes().get(mIndex).
                            equals(targetSchedule)))))
            {
                this.dismiss();
                return;
            } else if (!tvEndTime.getText().toString().equalsIgnoreCase(getString(R.string.cta_6098)) &&
                    !tvStartTime.getText().toString().equalsIgnoreCase(getString(R.string.cta_6098))) {
                // At least one day must be selected before posting.
                if (targetSchedule.getDays() != null && targetSchedule.getDays().size() != 0) {

                    // If the profile already contains an equal downtime, a warning is shown and
                    // nothing is changed or sent.
                    if (mProfile.containsDownTime(targetSchedule)) {
                        Utility.Companion.getInstance().showToastComponent(Utility.Companion.getInstance().getDrawableWrapper(App.getAppContext(), R.drawable.vector_alert_triangle_yellow), getString(R.string.header_6189), null, null, false);
                        return;
                    }

                    //set the screen to waiting.
                    btnSave.setWait(true);
                    // Dragging and cancelling are blocked until the callback unlocks or dismisses
                    // the sheet.
                    bottomSheetBehavior.setDraggable(false);
                    setCancelable(false);
                    Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "profileAddDowntime", "", Utility.Companion.getInstance().determineDowntimeTag(targetSchedule), "");
                    // An edited downtime is taken out of the list and remembered. The other cases
                    // get an empty placeholder, so the failure path knows a save was attempted.
                    if (mIndex >= 0 && mIndex < Integer.MAX_VALUE) {
                        originalSchedule = mProfile.getDowntimes().remove(mIndex);
                    } else {
                        originalSchedule = new AppRefreshProfilesSchedulePOJO();
                    }
                    targetSchedule.setEnabled(true);
                    // Put the target back into the profile as schedule or downtime
                    if (mIndex == Integer.MIN_VALUE || mIndex == Integer.MAX_VALUE) {
                        mProfile.setSchedule(new AppRefreshProfilesSchedulePOJO(targetSchedule));
                    } else if (mIndex == -1) {
                        mProfile.getDowntimes().add(new AppRefreshProfilesSchedulePOJO(targetSchedule));
                    } else {
                        mProfile.getDowntimes().add(mIndex, new AppRefreshProfilesSchedulePOJO(targetSchedule));
                    }

                    // Save it
                    ProfileEditPostAsyncTask asyncTask = new ProfileEditPostAsyncTask(this, false);
                    // The outcome arrives in onPostExecuteEditProfileTask.
                    new ExecutorTask().executeOnExecutor(asyncTask, mProfile);
                } else {
                    // With no day selected, the day buttons are activated as an error highlight
                    // and a warning is shown.
                    daysError(true);
                    Utility.Companion.getInstance().showToastComponent(Utility.Companion.getInstance().getDrawableWrapper(App.getAppContext(), R.drawable.vector_alert_triangle_yellow), getString(R.string.header_6092), null, null, false);
                    enableDisabledSaveButton();
                }


            } else {

                // Each time still showing the cta_6098 text gets its error icon, and the days are
                // highlighted too if none is selected.
                if (tvEndTime.getText().toString().equalsIgnoreCase(getString(R.string.cta_6098))) {
                    ivEndTimeError.setVisibility(View.VISIBLE);
                }
                if (tvStartTime.getText().toString().equalsIgnoreCase(getString(R.string.cta_6098))) {
                    ivStartTimeError.setVisibility(View.VISIBLE);
                }
                Utility.Companion.getInstance().showToastComponent(Utility.Companion.getInstance().getDrawableWrapper(App.getAppContext(), R.drawable.vector_alert_triangle_yellow), getString(R.string.header_6092), null, null, false);
                enableDisabledSaveButton();
                daysError(!(targetSchedule.getDays() != null && targetSchedule.getDays().size() != 0));
            }
        } else if (!btnDelete.isWaiting() && !btnSave.isWaiting() && id == tvCancel.getId()) {
            // Closing discards the copied profile; nothing is posted.
            this.dismiss();
        } else if (!btnDelete.isWaiting() && !btnSave.isWaiting() && id == R.id.tvStartTime) {
            showTimePicker(true);
        } else if (!btnDelete.isWaiting() && !btnSave.isWaiting() && id == R.id.tvEndTime) {
            showTimePicker(false);
        } else if (!btnDelete.isWaiting() && !btnSave.isWaiting() && id == btnDelete.getId()) {
            // A downtime is removed and remembered for rollback. For the schedule index or -1, the
            // profile's schedule is cleared instead.
            if (mIndex >= 0 && mIndex < Integer.MAX_VALUE) {
                deletedSchedule = mProfile.getDowntimes().remove(mIndex);
            } else {
                mProfile.setSchedule(null);
            }
            // Locks the sheet the same way save does while the request runs.
            btnDelete.setWait(true);
            setCancelable(false);
            bottomSheetBehavior.setDraggable(false);
            ProfileEditPostAsyncTask asyncTask = new ProfileEditPostAsyncTask(this, false);
            new ExecutorTask().executeOnExecutor(asyncTask, mProfile);
        }
    }

    /**
     * Seeds the picker from the current label; dots are stripped so "9:30 p.m." is parsed as "9:30
     * pm" with the "h:mm a" format.
     */
    private void showTimePicker(boolean isItStartTime) {

        //defaults
        Calendar mcurrentTime = Calendar.getInstance();
        try {
            SimpleDateFormat htmlTimeFormat;
            htmlTimeFormat = new SimpleDateFormat("h:mm a", Locale.getDefault());
            if(isItStartTime)
                mcurrentTime.setTime(htmlTimeFormat.parse(tvStartTime.getText().toString().replace(".", "")));
            else
                mcurrentTime.setTime(htmlTimeFormat.parse(tvEndTime.getText().toString().replace(".", "")));
        } catch (ParseException e) {
                // Parsing fails when the label does not hold a time in that format, so the picker
                // falls back to the START or END default.
                e.printStackTrace();
            SimpleDateFormat htmlTimeFormat;
            htmlTimeFormat = new SimpleDateFormat("h:mm a", Locale.getDefault());
            try{
                if(isItStartTime) {
                    mcurrentTime.setTime(htmlTimeFormat.parse(START));
                }
                else {
                    mcurrentTime.setTime(htmlTimeFormat.parse(END));
                }
            }catch (ParseException e1) {
                    e1.printStackTrace();
                }
        }

        // Only the hour and minute of the parsed date seed the picker.
        int hour = mcurrentTime.get(Calendar.HOUR_OF_DAY);
        int minute = mcurrentTime.get(Calendar.MINUTE);
        CustomTimePickerDialog mTimePicker = new CustomTimePickerDialog(App.activity,
                new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker timePicker,
                                          int selectedHour, int selectedMinute) {
                        // A pick updates the label, the stored time and the switch, then the save
                        // color.
                        formateTime(isItStartTime, selectedHour, selectedMinute);
                        enableDisabledSaveButton();
                    }
                }, hour, minute, false);
        mTimePicker.setTitle(R.string.activity_label_blank_for_cato);
        mTimePicker.show();
    }

    /**
     * The activated state is used as the error highlight on the day buttons; any day toggle clears
     * it.
     */
    private void daysError(boolean activated) {
        btnScheduleMon.setActivated(activated);
        btnScheduleTues.setActivated(activated);
        btnScheduleWed.setActivated(activated);
        btnScheduleThur.setActivated(activated);
        btnScheduleFri.setActivated(activated);
        btnScheduleSat.setActivated(activated);
        btnScheduleSun.setActivated(activated);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        int id = buttonView.getId();
        // While a request runs, the toggle is flipped back, so the form cannot drift from the
        // posted profile.
        if (!btnDelete.isWaiting() && !btnSave.isWaiting()) {
            // The switch only refreshes the save color; it does not change targetSchedule.
            if (id == R.id.swEnableSchedule) {
                enableDisabledSaveButton();
            } else if (id == R.id.btnScheduleMon) {
                toggleButtonLogic(isChecked, "Monday", btnScheduleMon);
            } else if (id == R.id.btnScheduleTues) {
                toggleButtonLogic(isChecked, "Tuesday", btnScheduleTues);
            } else if (id == R.id.btnScheduleWed) {
                toggleButtonLogic(isChecked, "Wednesday", btnScheduleWed);
            } else if (id == R.id.btnScheduleThur) {
                toggleButtonLogic(isChecked, "Thursday", btnScheduleThur);
            } else if (id == R.id.btnScheduleFri) {
                toggleButtonLogic(isChecked, "Friday", btnScheduleFri);
            } else if (id == R.id.btnScheduleSat) {
                toggleButtonLogic(isChecked, "Saturday", btnScheduleSat);
            } else if (id == R.id.btnScheduleSun) {
                toggleButtonLogic(isChecked, "Sunday", btnScheduleSun);
            }
        } else {
            // a request is running: undo the change
            buttonView.setChecked(!isChecked);
        }
    }

    /**
     * Under accessibility, the parent's description becomes the day name plus a selected or
     * select-day phrase. The day is then added or removed, the save color and switch are
     * refreshed, and the day error is cleared.
     */
    private void toggleButtonLogic(boolean isChecked, String strDay, ToggleButton toggleButtonDay) {
        if (AppSingleton.getInstance().isAccessibilityEnabled(App.getAppContext())) {
            ((View) toggleButtonDay.getParent()).setContentDescription(strDay + ","
                    + getString(isChecked ? R.string.cd_selected_day : R.string.cd_select_day));
        }
        addRemoveDay(isChecked, strDay);
        enableDisabledSaveButton();
        swEnableSchedule.setChecked(enableDownTimeCheck());
        daysError(false);
    }

    /**
     * True when neither time label shows the cta_6098 text, meaning both times are set.
     */
    private boolean enableDownTimeCheck() {
        return !tvStartTime.getText().toString().equalsIgnoreCase(getString(R.string.cta_6098))
                && !tvEndTime.getText().toString().equalsIgnoreCase(getString(R.string.cta_6098));
    }

    /**
     * Adding a day already present does nothing, so the list never holds duplicates; removing a
     * day that is absent leaves the list unchanged.
     */
    private void addRemoveDay(boolean isAdd, String day) {
        if (targetSchedule == null) {
            targetSchedule = new AppRefreshProfilesSchedulePOJO();
        }
        if (isAdd) {
            if (!targetSchedule.getDays().contains(day)) {
                targetSchedule.getDays().add(day);
            }
        } else {
            targetSchedule.getDays().remove(day);
        }
    }

    @Override
    public void onPostExecuteEditProfileTask(AppRefreshProfilesPOJO editedProfile) {
        // A non-null profile means the post succeeded; null means it failed.
        if (editedProfile != null) {
            // When a cached profile with the same id exists and the edited profile has downtimes,
            // its schedule is cleared before it is passed on.
            if (AppSingleton.getInstance().getAppRefreshDevicesInfo() != null
                    && AppSingleton.getInstance().getAppRefreshDevicesInfo().getProfiles() != null) {
                for (AppRefreshProfilesPOJO profile : AppSingleton.getInstance().getAppRefreshDevicesInfo().getProfiles()) {
                    if (profile.getId().equalsIgnoreCase(editedProfile.getId())) {
                        // downtimes replace the schedule
                        if (editedProfile.getDowntimes().size() > 0) {
                            editedProfile.setSchedule(null);
                        }
                        break;
                    }
                }
            }
            // Success is forwarded to the profiles management fragment found by tag, then the
            // sheet closes. Any exception is swallowed, and an exception thrown before dismiss
            // leaves the sheet open.
            try {
                Fragment fragment = getActivity().getSupportFragmentManager()
                        .findFragmentByTag("FRAGMENT_TAG_PROFILES_MANAGEMENT");
                if (fragment instanceof ProfilesManagementFragment) {
                    ((ProfilesManagementFragment) fragment).onPostExecuteEditProfileTask(editedProfile);
                }
                dismiss();
            } catch (Exception ignored) {
                // failures here are ignored
            }
        } else {
            // The save button's tag counts failures: null on the first failure and "" afterwards.
            Object tag = btnSave.getTag();
            try {
                if (tag == null) {
                    // first failure: show the error and restore the profile
                    Utility.Companion.getInstance().showToastComponent(Utility.Companion.getInstance().getDrawableWrapper(App.getAppContext(), R.drawable.vector_alert_triangle_yellow), getString(R.string.message_5748), null, 0, false);
                    // The first failure unlocks both buttons, dragging and cancelling, so the user
                    // can try again.
                    btnSave.setWait(false);
                    btnDelete.setWait(false);
                    bottomSheetBehavior.setDraggable(true);
                    setCancelable(true);
                    btnSave.setTag("");
                    if (deletedSchedule != null) {
                        // A deleted downtime goes back at mIndex, or at 0 when mIndex is negative.
                        mProfile.getDowntimes().add(Math.max(mIndex, 0), new AppRefreshProfilesSchedulePOJO(deletedSchedule));
                        deletedSchedule = null;
                        return;
                    }
                    // A failed save restores the replaced downtime at its position, or the
                    // schedule from a fresh copy of the original arguments. The copy of the target
                    // added on save is then removed from the list, matched by equals.
                    if (originalSchedule != null) {
                        if (mIndex >= 0 && mIndex < Integer.MAX_VALUE) {
                            mProfile.getDowntimes().add(mIndex, new AppRefreshProfilesSchedulePOJO(originalSchedule));
                        } else if (mIndex == Integer.MAX_VALUE) {
                            mProfile.setSchedule(new AppRefreshProfilesPOJO((AppRefreshProfilesPOJO) getArguments().getParcelable(ARG_PARAM1)).getSchedule());
                        }
                        mProfile.getDowntimes().remove(targetSchedule);
                        originalSchedule = null;
                    }
                } else {
                    // A second failure shows a red alert and closes the sheet without rolling
                    // back.
                    Utility.Companion.getInstance().showToastComponent(Utility.Companion.getInstance().getDrawableWrapper(App.getAppContext(), R.drawable.vector_alert_circle_filled_red), getString(R.string.message_230), null, 0, false);
                    dismiss();
                }
            } catch (Exception ignored) {
                // failures here are ignored
            }
        }
    }
}
