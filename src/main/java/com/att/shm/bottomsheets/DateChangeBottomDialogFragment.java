/*
 * Shows a bottom sheet with a paged month calendar and forwards date picks and the
 * earliest-available button to the CalendarDialogSingleton listener set through setListender.
 * setupDialog builds the content directly on the dialog. It hides the plain CalendarView and fills
 * the ViewPager2 from a freshly built CalendarData through CalendarFragmentAdapter. The adapter's
 * left and right button state follows the selected page. The adapter receives this fragment as its
 * CalendarInterface, which is how updatePage and selectedDate are reached. The page callback
 * registered in setupDialog is removed in onDestroy.
 */
package com.att.shm.bottomsheets;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CalendarView;
import android.widget.FrameLayout;

import androidx.fragment.app.DialogFragment;
import androidx.viewpager2.widget.ViewPager2;

import com.att.shm.R;
import com.att.shm.adapters.CalendarData;
import com.att.shm.adapters.CalendarFragmentAdapter;
import com.att.shm.adapters.CalendarInterface;
import com.att.shm.helpers.CalendarDialogSingleton;
import com.att.shm.userInterfaceElements.TreyHeader;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class DateChangeBottomDialogFragment extends BottomSheetDialogFragment implements CalendarInterface {

    private BottomSheetDialog alertDialogView;
    private ViewPager2 calendarContainer;
    private ViewPager2.OnPageChangeCallback onPageChangeCallback;

    public static DateChangeBottomDialogFragment newInstance() {
        DateChangeBottomDialogFragment fragment = new DateChangeBottomDialogFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * A null listener is ignored and any earlier one is kept. The listener lives only in this
     * field, so it is not restored if the fragment is recreated.
     */
    public void setListender(CalendarDialogSingleton.OnCalendarDialogInteractionListener list) {
        if (list != null)
            callBack = list;
    }

    BottomSheetBehavior<FrameLayout> bottomSheetBehavior;
    private CalendarDialogSingleton.OnCalendarDialogInteractionListener callBack;

    @Override
    public void onResume() {
        super.onResume();
        if (getDialog() != null && getDialog().getWindow() != null) {
            refreshUI();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A sheet rebuilt from saved state has no listener, so it closes at once.
        if (savedInstanceState != null) {
            dismissAllowingStateLoss();
        }
        setStyle(DialogFragment.STYLE_NORMAL, R.style.BottomSheetPauseDurationRoundDialogTheme);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (calendarContainer != null) {
            calendarContainer.unregisterOnPageChangeCallback(onPageChangeCallback);
        }
    }

    @Override
    public void setupDialog(Dialog dialog, int style) {
        alertDialogView = (BottomSheetDialog) dialog;
        alertDialogView.setContentView(R.layout.dialog_calendar);
        alertDialogView.setCanceledOnTouchOutside(true);
        calendarContainer = alertDialogView.findViewById(R.id.vpCalendarContainer);
        calendarContainer.setVisibility(View.VISIBLE);
        TreyHeader treyHeader = alertDialogView.findViewById(R.id.trey);
        treyHeader.getTitle(R.string.header_3596);
        View btnShowEarliestAvailable = alertDialogView.findViewById(R.id.btnShowEarliestAvailable);
        CalendarView cvAppointment = alertDialogView.findViewById(R.id.cvAppointment);
        cvAppointment.setVisibility(View.GONE);
        CalendarData calendarData = new CalendarData();
        calendarData.buildCalendar();
        CalendarFragmentAdapter adapter = new CalendarFragmentAdapter(getContext(), calendarData, this);
        calendarContainer.setAdapter(adapter);
        // Stored in a field so onDestroy can unregister this exact instance.
        onPageChangeCallback = new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                adapter.updateLeftAndRightButtonState(position);
            }
        };
        calendarContainer.registerOnPageChangeCallback(onPageChangeCallback);

        // Both listener calls send null as their first argument; selectedDate passes on only the
        // year, month and day it received.
        btnShowEarliestAvailable.setOnClickListener(v -> {
            if (callBack != null) {
                callBack.onEarliestAvailableClicked(null);
            }

        });
        // Once shown, the sheet container's height is set to the sum of its direct children's
        // measured heights, and the sheet is expanded so it opens fully at that size. For example,
        // a single child measuring 1200 px gives a 1200 px sheet.
        dialog.setOnShowListener(dialog1 -> {
            FrameLayout bottomSheet =  dialog.findViewById(R.id.design_bottom_sheet);
            if (bottomSheet != null) {
                bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);
                ViewGroup.LayoutParams params = bottomSheet.getLayoutParams();
                int newHeight = Math.round(bottomSheet.getMeasuredHeight() * 0.85f);
                if(bottomSheet != null){
                	newHeight = 0;
    	            for (int i = 0; i < bottomSheet.getChildCount(); i++) {
    		        newHeight += bottomSheet.getChildAt(i).getMeasuredHeight();
    	            }
                }                
                params.height = newHeight;
                bottomSheet.setLayoutParams(params);
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        });
    }

    private void refreshUI() {

    }

    @Override
    public int getTheme() {
        return R.style.Theme_NoNavigationBar;
    }

    @Override
    public void updatePage(int index) {
        // Animates the pager to the given page index of the adapter.
        calendarContainer.setCurrentItem(index, true);
    }

    @Override
    public void selectedDate(int year, int month, int dayOfMonth) {
        if(callBack != null){
            callBack.onDateSelected(null,year,month,dayOfMonth);
        }
    }

}
