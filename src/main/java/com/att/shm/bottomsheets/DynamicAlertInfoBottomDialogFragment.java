/*
 * Shows an information bottom sheet that an outside touch does not close, with header and
 * description text from the arguments given to newInstance. onCreate reads both strings, and
 * setupDialog builds the content on the dialog and sets whichever text is non-empty. A show
 * listener then sizes the sheet to its content and expands it. With touch exploration on, the same
 * listener moves accessibility focus to the title under a temporary content description.
 */
package com.att.shm.bottomsheets;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityManager;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;

import com.att.shm.R;
import com.att.shm.application.App;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import org.apache.commons.lang.StringUtils;

public class DynamicAlertInfoBottomDialogFragment extends BottomSheetDialogFragment {

    private static final String ARG1 = "ARG1";
    private static final String ARG2 = "ARG2";
    private String mHeader;
    private String mDescribe;

    private BottomSheetDialog alertDialogView;
    private BottomSheetBehavior<FrameLayout> bottomSheetBehavior;

    public DynamicAlertInfoBottomDialogFragment() { }

    public static DynamicAlertInfoBottomDialogFragment newInstance(String header, String describe) {
        DynamicAlertInfoBottomDialogFragment fragment = new DynamicAlertInfoBottomDialogFragment();
        Bundle args = new Bundle();
        args.putString(ARG1, header);
        args.putString(ARG2, describe);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            boolean containsArg1 = getArguments().containsKey(ARG1);
            boolean containsArg2 = getArguments().containsKey(ARG2);
            // Values are read only when both keys are present. Otherwise mHeader and mDescribe
            // stay null and the layout's own texts remain.
            if (containsArg1 && containsArg2) {
                try {
                    mHeader = getArguments().getString(ARG1);
                    mDescribe = getArguments().getString(ARG2);
                } catch (Exception e) {
                    dismissAllowingStateLoss();
                }
            }
        }
        setStyle(DialogFragment.STYLE_NORMAL, R.style.BottomSheetPauseDurationRoundDialogTheme);
    }


    @Override
    public void setupDialog(Dialog dialog, int style) {
        alertDialogView = (BottomSheetDialog) dialog;
        alertDialogView.setContentView(R.layout.bottomsheet_extender_alert_info);
        alertDialogView.setCanceledOnTouchOutside(false);
        TextView tvTitle = alertDialogView.findViewById(R.id.tvHeader);
        TextView tvDescription = alertDialogView.findViewById(R.id.tvDescription);
        // StringUtils.isEmpty counts both null and "" as empty, so either one leaves the layout's
        // default text in place.
        if (!StringUtils.isEmpty(mHeader)) tvTitle.setText(mHeader);
        if (!StringUtils.isEmpty(mDescribe)) tvDescription.setText(mDescribe);
        dialog.setOnShowListener(dialog1 -> {
            FrameLayout bottomSheet =  dialog.findViewById(R.id.design_bottom_sheet);
            if (bottomSheet != null) {
                bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);
                ViewGroup.LayoutParams params = bottomSheet.getLayoutParams();
                // The height comes from the children of a ConstraintLayout two levels below the
                // sheet container, the first child of its first child, so the layout must keep
                // that nesting. Children measuring 200, 300 and 96 px give a 596 px sheet; margins
                // and padding are not added.
                ConstraintLayout constraintLayout = (ConstraintLayout) ((ViewGroup) bottomSheet.getChildAt(0)).getChildAt(0);
                int newHeight = 0;
                if (constraintLayout != null) {
                    for (int i = 0; i < constraintLayout.getChildCount(); i++) {
                        newHeight += constraintLayout.getChildAt(i).getMeasuredHeight();
                    }
                }
                params.height = newHeight;
                bottomSheet.setLayoutParams(params);
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            }

            // With touch exploration on, announce the title on the first tick and restore its content description when the timer finishes
            AccessibilityManager mAccessMgr = (AccessibilityManager)App.activity.getSystemService(Context.ACCESSIBILITY_SERVICE);
            if(mAccessMgr.isTouchExplorationEnabled())
            {
                // Over 600 ms with 300 ms ticks, the title's special description and focus are
                // applied only when tickCount reaches 1. onFinish then sets the description back
                // to the visible text, so the special wording is heard only on arrival.
                new CountDownTimer(600, 300) {
                    private int tickCount = 0;
                    public void onTick(long millisUntilFinished) {
                        tickCount++;
                        if(tickCount == 1 && tvTitle!=null)
                        {
                            tvTitle.setContentDescription(App.activity.getResources().getString(R.string.cd_infodialog_title_change));
                            tvTitle.performAccessibilityAction(AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS, null);
                        }
                    }
                    public void onFinish() {
                        if(tvTitle!=null)
                            tvTitle.setContentDescription(tvTitle.getText());
                    }
                }.start();
            }
        });
    }

    @Override
    public int getTheme() {
        return R.style.Theme_NoNavigationBar;
    }

}
