package com.att.shm.userInterfaceElements;

import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.TimePicker;

import com.att.shm.R;
import com.att.shm.application.App;
import com.att.shm.helpers.AppSingleton;
import com.att.shm.helpers.Utility;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Custom time picker dialog whose minutes are picked in 15 minute intervals.
 */
public class CustomTimePickerDialog extends TimePickerDialog {

    private final TimePickerDialog.OnTimeSetListener mTimeSetListener;

    private TimePicker mTimePicker;

    private static final String TIMEPICKER = "timePicker";
    private static final String HOUR = "hour";
    private static final String MINUTE = "minute";
    private static final String AMPM = "amPm";
    private static final String ID = "id";

    private static final int TIME_PICKER_INTERVAL = 15;

    private final boolean mIgnoreEvent = false;

    private boolean mMinuteIsIndex = true;

    private TextView tvTitle = null;

    /**
     * Constructor.
     *
     * @param context context.
     * @param callBack how parent is notified.
     * @param hourOfDay the initial hour.
     * @param minuteOfHour the initial minute.
     * @param is24HourView whether this is a 24 hour view, or AM/PM.
     */
    public CustomTimePickerDialog(final Context context, final OnTimeSetListener callBack, final int hourOfDay, final int minuteOfHour, final boolean is24HourView) {
        // The listener is not passed to the superclass, so onClick below is the only place the
        // time is reported. The minute becomes an interval index, so 47 / 15 = 3, which the
        // spinner shows as "45". Minutes always round down to the step.
        super(context, THEME_HOLO_LIGHT, null, hourOfDay, minuteOfHour / TIME_PICKER_INTERVAL, is24HourView);
        this.mTimeSetListener = callBack;
    }

    /**
     * update time
     *
     * @param hour hour
     * @param minute minute
     */
    @Override
    public void updateTime(final int hour, final int minute) {
        // mTimePicker is assigned only in onAttachedToWindow, so this must not run before the
        // dialog is attached. The minute is stored as an index, so 30 becomes 2.
        this.mTimePicker.setHour(hour);
        this.mTimePicker.setMinute(mMinuteIsIndex ? minute / TIME_PICKER_INTERVAL : minute);
    }

    private int getRoundedMinute(int minute) {
        int remainder = minute % TIME_PICKER_INTERVAL;
        if (remainder != 0) {
            int lower = minute - remainder;
            minute = (minute == lower + 1 ? TIME_PICKER_INTERVAL : 0) + lower;
            if (minute == 60) {
                minute = 0;
            }
        }
        return minute;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        // This replaces the base click handling. The positive button multiplies the index back by
        // the interval, so index 3 is reported as 45.
        switch (which) {
            case DialogInterface.BUTTON_NEGATIVE:
                cancel();
                break;

            case DialogInterface.BUTTON_POSITIVE:
                // Are we listening for the event?
                if (this.mTimeSetListener != null && this.mTimePicker != null) {
                    // the picker holds the interval index, so convert it back to minutes
                    int minute = this.mTimePicker.getMinute();
                    this.mTimeSetListener.onTimeSet(this.mTimePicker, this.mTimePicker.getHour(), mMinuteIsIndex ? minute * TIME_PICKER_INTERVAL : minute);
                }
                break;
            default:
                break;
        }
    }

    @Override public void onAttachedToWindow() {
        super.onAttachedToWindow();

        boolean minuteRangeSet = false;
        try {
            // The platform's internal view ids are looked up by name. If a name is not found, the
            // views below come back null, and the resulting exception is caught at the end,
            // leaving the stock pickers. If that happens before the minute range is narrowed,
            // the catch turns the minute index back into real minutes.
            int timePickerId = Resources.getSystem().getIdentifier(TIMEPICKER, ID, "android");
            int hourId = Resources.getSystem().getIdentifier(HOUR, ID, "android");
            int minuteId = Resources.getSystem().getIdentifier(MINUTE, ID, "android");
            int amPmId = Resources.getSystem().getIdentifier(AMPM, ID, "android");

            this.mTimePicker = this.findViewById(timePickerId);

            NumberPicker mMinutePicker = findViewById(minuteId);
            NumberPicker mHourPicker = findViewById(hourId);
            NumberPicker mAmPmPicker = findViewById(amPmId);

            // The picker holds four values, 0 to 3, one for each 15 minute step. The label array
            // below must have at least as many entries as this range.
            mMinutePicker.setMinValue(0);
            mMinutePicker.setMaxValue(3);
            minuteRangeSet = true;

            List<String> displayedValues = new ArrayList<>();
            // This builds "00", "15", "30" and "45". The step here is a literal 15, so it must be
            // kept equal to TIME_PICKER_INTERVAL.
            for (int i = 0; i < 60; i += 15) {
                displayedValues.add(String.format("%02d", i));
            }
            mMinutePicker.setDisplayedValues(displayedValues.toArray(new String[displayedValues.size()]));


            // Get the native title of TimePickerDialog by ID
            tvTitle = findViewById(Resources.getSystem().getIdentifier("alertTitle", "id", "android"));
            // Check if the title exists
            if (tvTitle != null) {
                // Change the text color
                tvTitle.setTextColor(getContext().getColor(R.color.colorBlue));
            }
            // Find the divider view by its ID
            View divider = findViewById(Resources.getSystem().getIdentifier("titleDivider", "id", "android"));

            // Check if the divider exists
            if (divider != null) {
                // Change the background color to blue
                divider.setBackgroundColor(getContext().getColor(R.color.colorBlue));
            }

            // When accessibility is on, the title text is not replaced here. The title is handed
            // to the accessibility helper as it is, with a 400 ms value.
            if (AppSingleton.getInstance().isAccessibilityEnabled(App.getAppContext())){
                Utility.Companion.getInstance().setAccessibility(App.getAppContext(), Collections.singletonList(tvTitle), null, 400L, false, false, true, true);
            }else{
                // Set the dialog title
                if (tvTitle != null)
                    tvTitle.setText(getContext().getString(R.string.header_1979));
            }

        }catch(Exception e){
            e.printStackTrace();
            if (!minuteRangeSet && mMinuteIsIndex && this.mTimePicker != null && this.mTimePicker.getMinute() <= 3) {
                this.mTimePicker.setMinute(this.mTimePicker.getMinute() * TIME_PICKER_INTERVAL);
                mMinuteIsIndex = false;
            }
        }
    }
}
