/*
 * Builds and shows a process-wide appointment calendar dialog and reports user actions to a
 * listener. showCalendarDialog inflates the layout and limits the selectable range, optionally
 * from today, up to the last day of next month. It wires date changes and the earliest-available
 * button to the listener. It then shows the dialog and, when accessibility is on, briefly moves
 * screen-reader focus. lastSelectedCalendar is the only shared state; it is reset on each show and
 * used to drop repeat callbacks for the same date.
 */
package com.att.shm.helpers;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.CalendarView;
import android.widget.TextView;

import com.att.shm.R;
import com.att.shm.userInterfaceElements.base.ButtonComponent;

import java.util.Calendar;

public class CalendarDialogSingleton {
    private static CalendarDialogSingleton instance;
    private Calendar lastSelectedCalendar;

    private CalendarDialogSingleton() {
        lastSelectedCalendar = Calendar.getInstance();
    }

    /**
     * Creates the single instance on first use; the second null check, made under the class lock,
     * keeps two threads from both constructing it.
     */
    public static CalendarDialogSingleton getInstance() {
        if (instance == null) {
            synchronized (CalendarDialogSingleton.class) {
                if (instance == null) {
                    instance = new CalendarDialogSingleton();
                }
            }
        }
        return instance;
    }

    public AlertDialog showCalendarDialog(Activity activity, String screenTitle, Boolean checkPreviousDate, OnCalendarDialogInteractionListener listener) {
        // Reset to the current moment, including the time of day, so it never equals a date built
        // below, and the first selection always reaches the listener.
        lastSelectedCalendar = Calendar.getInstance();

        View alertDialogView = getAlertDialogView(activity, R.layout.dialog_calendar);
        ButtonComponent btnEarliestAvailable = (ButtonComponent) alertDialogView.findViewById(R.id.btnShowEarliestAvailable);
        CalendarView calendarView = (CalendarView) alertDialogView.findViewById(R.id.cvAppointment);
        TextView tvTitle = (TextView) alertDialogView.findViewById(R.id.tvTitle);

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        AlertDialog finalAlertDialog = builder.create();
        finalAlertDialog.getWindow()
                .setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // A null flag counts as false, which leaves past dates selectable.
        if (checkPreviousDate != null && checkPreviousDate)
            calendarView.setMinDate(System.currentTimeMillis());

        Calendar calendar = Calendar.getInstance();
        // Worked example: on Jan 20 of a non-leap year this is 31 - 20 = 11, and next month has 28
        // days, so the max moves 39 days ahead to Feb 28.
        int daysLeftInCurrentMonth = calendar.getActualMaximum(Calendar.DAY_OF_MONTH) - calendar.get(Calendar.DAY_OF_MONTH);
        int daysInNextMonth = getNumberOfDaysInNextMonth();

        // Set the maximum date to the last day of next month.
        calendar.add(Calendar.MONTH, 0);
        calendar.add(Calendar.DAY_OF_MONTH, daysLeftInCurrentMonth + daysInNextMonth);
        calendarView.setMaxDate(calendar.getTimeInMillis());

        calendarView.setOnDateChangeListener((view, year, month, dayOfMonth) -> {
            Calendar selectedCalendar = Calendar.getInstance();
            // Clearing first zeroes the time fields, so two picks of the same day compare equal
            // and the repeat is ignored.
            selectedCalendar.clear();
            selectedCalendar.set(year, month, dayOfMonth);
            if (!selectedCalendar.equals(lastSelectedCalendar)) { // Only if selected date has changed
                lastSelectedCalendar = selectedCalendar;
                if (listener != null)
                    listener.onDateSelected(finalAlertDialog, year, month, dayOfMonth);
            }
        });

        tvTitle.setText(screenTitle);

        btnEarliestAvailable.setOnClickListener(v -> {
            if (listener != null)
                listener.onEarliestAvailableClicked(finalAlertDialog);
        });

        // The dialog can be cancelled by the back button or an outside touch, and the screen title
        // also serves as its accessibility description.
        showAlertDialog(alertDialogView, finalAlertDialog, screenTitle, true, true);

        return finalAlertDialog;
    }

    private int getNumberOfDaysInNextMonth() {
        Calendar calendar = Calendar.getInstance();
        // Adding a month clamps the day, so Jan 31 becomes Feb 28 and the month is still correct
        // at month end.
        calendar.add(Calendar.MONTH, 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    private View getAlertDialogView(Activity activity, int layoutId){
        LayoutInflater inflater =
                (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        return inflater.inflate(layoutId, null);
    }

    private void showAlertDialog(View view, AlertDialog dialog, String contentDescription, boolean isCancelable, boolean canceledOnTouchOutside) {
        dialog.setView(view, 0, 0, 0, 0);
        dialog.setCancelable(isCancelable);
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);

        dialog.show();
        // Runs after show() so the dialog's views exist when setAccessibility looks up tvContent.
        setAccessibility(dialog, contentDescription);
    }

    private void setAccessibility(AlertDialog dialog, String contentDescription) {
        if (AppSingleton.getInstance().isAccessibilityEnabled(dialog.getContext()))
            new CountDownTimer(600, 300) {
                private int counter = 0;
                TextView tvDescription = (TextView) dialog.findViewById(R.id.tvContent);

                @Override
                public void onTick(long millisUntilFinished) {
                    counter++;
                    if (counter == 1 && tvDescription != null) {
                        tvDescription.setFocusable(true);
                        tvDescription.setFocusableInTouchMode(true);
                        tvDescription.setContentDescription(dialog.getContext().getString(R.string.activity_label_blank_for_cato));
                        tvDescription.performAccessibilityAction(AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS, null);
                    }
                }

                @Override
                public void onFinish() {
                    tvDescription.setContentDescription(contentDescription);
                }
            }.start();
    }

    public interface OnCalendarDialogInteractionListener {
        void onDateSelected(AlertDialog dialog, int year, int month, int dayOfMonth);

        void onEarliestAvailableClicked(AlertDialog dialog);
    }
}
