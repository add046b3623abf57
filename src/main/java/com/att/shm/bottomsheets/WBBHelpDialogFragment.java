/*
 * Shows a help bottom sheet whose layout is chosen by the caller. Its call button opens the phone
 * dialer with the support number and sends an audit tag named by the tag argument. newInstance
 * puts the layout id and tag into the arguments, onCreate reads them back, and setupDialog uses
 * them to build the content. When the sheet is shown, it is sized to fit its content and expanded.
 * With touch exploration on, onResume moves accessibility focus to the header shortly after
 * resume, and onDismiss tells the optional listener.
 */
package com.att.shm.bottomsheets;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityManager;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.att.shm.R;
import com.att.shm.application.App;
import com.att.shm.helpers.Utility;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class WBBHelpDialogFragment extends BottomSheetDialogFragment implements View.OnClickListener {
    /**
     * Assigned in the show listener, once the sheet container can be found.
     */
    private BottomSheetBehavior<FrameLayout> bottomSheetBehavior;
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * The dialog handed to setupDialog, cast to BottomSheetDialog, which is the kind of dialog
     * BottomSheetDialogFragment creates.
     */
    private BottomSheetDialog alertDialogView;
    private int mLayoutResId;
    private String mTag;
    /**
     * Optional and public; set by the caller and called from onDismiss.
     */
    public iOnDismiss listener;
    private TextView tvHeader;

    /**
     * The layout must contain btnCallUs and tvGenericDialogTitle, because setupDialog looks up
     * both and sets listeners on them.
     */
    public static WBBHelpDialogFragment newInstance(int layoutResId, String tag) {
        WBBHelpDialogFragment fragment = new WBBHelpDialogFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, layoutResId);
        args.putString(ARG_PARAM2, tag);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (App.activity != null && ((AccessibilityManager) App.activity.getSystemService(Context.ACCESSIBILITY_SERVICE)).isTouchExplorationEnabled()) {
            // Ticks every 100 ms for 600 ms. On the fourth tick the header gets its title-change
            // description and then accessibility focus, provided setupDialog has already set the
            // header.
            new CountDownTimer(600, 100) {
                private int tickCount = 0;
                @Override
                public void onTick(long millisUntilFinished) {
                    tickCount++;
                    if (tickCount == 4 && tvHeader != null) {
                            tvHeader.setContentDescription(getString(R.string.cd_infodialog_title_change));
                            tvHeader.performAccessibilityAction(AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS, null);
                    }
                }
                @Override
                public void onFinish() {
                }
            }.start();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (listener != null) {
            listener.dismissed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A restored instance closes itself at once instead of showing again.
        if (savedInstanceState != null) {
            dismissAllowingStateLoss();
        }
        // Without arguments, the layout id stays 0 and the tag stays null.
        if (getArguments() != null) {
            mLayoutResId = getArguments().getInt(ARG_PARAM1);
            mTag = getArguments().getString(ARG_PARAM2);
        }
        setStyle(BottomSheetDialogFragment.STYLE_NORMAL, R.style.BottomSheetPauseDurationRoundDialogTheme);
    }

    @Override
    public void setupDialog(Dialog dialog, int style) {
        alertDialogView = (BottomSheetDialog) dialog;
        alertDialogView.setContentView(mLayoutResId);
        alertDialogView.setCanceledOnTouchOutside(true);
        alertDialogView.findViewById(R.id.btnCallUs).setOnClickListener(this);

        tvHeader = alertDialogView.findViewById(R.id.tvGenericDialogTitle);
        // While the header does not hold accessibility focus, its description is reset to its
        // visible text every time node info is built. This limits the description set in onResume
        // to the period while the header is focused.
        tvHeader.setAccessibilityDelegate(new View.AccessibilityDelegate() {
            @Override
            public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) {
                super.onInitializeAccessibilityNodeInfo(host, info);
                if (!host.isAccessibilityFocused()) {
                    host.setContentDescription(((TextView) host).getText());
                }
            }
        });

        // Sizing happens on show, where the content's measured heights are read.
        dialog.setOnShowListener(di -> {
            FrameLayout bottomSheet = (FrameLayout) dialog.findViewById(R.id.design_bottom_sheet);
            if (bottomSheet != null) {
                bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);

                ViewGroup.LayoutParams layoutParams = bottomSheet.getLayoutParams();
                // Starts at 55% of the sheet's measured height; for example, 1000 px gives 550.
                // This value is used only when the inner RelativeLayout is missing.
                int topMargin = Math.round(bottomSheet.getMeasuredHeight() * 0.55f);
                ViewGroup childRelativeLayout = (ViewGroup) bottomSheet.getChildAt(0);
                RelativeLayout onlyChildRelativeLayout = (RelativeLayout) childRelativeLayout.getChildAt(0);
                if (onlyChildRelativeLayout != null) {
                    topMargin = 0;
                    // The height becomes the sum of the children's measured heights; for example,
                    // 200 + 300 + 150 gives 650. Margins and padding are not added.
                    for (int i = 0; i < onlyChildRelativeLayout.getChildCount(); i++) {
                        topMargin += onlyChildRelativeLayout.getChildAt(i).getMeasuredHeight();
                    }
                }
                layoutParams.height = topMargin;
                bottomSheet.setLayoutParams(layoutParams);
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        });
    }

    @Override
    public int getTheme() {
        return R.style.Theme_NoNavigationBar;
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.btnCallUs) {
            callCustomerSupport();
            String rgVal = "";
            // The fourth audit value is "Swap" only for an RG swap and empty otherwise.
            if (Utility.Companion.getInstance().isThisRGSwap()) {
                rgVal = "Swap";
            }
            Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), mTag, "", "", rgVal);
        }
    }

    private void callCustomerSupport() {
        Intent dialerIntent = new Intent(Intent.ACTION_DIAL);
        // ACTION_DIAL opens the dialer with the number filled in; it does not place the call.
        dialerIntent.setData(Uri.parse(getString(R.string.support_cta_218)));
        startActivity(dialerIntent);
    }

    public interface iOnDismiss {
        void dismissed();
    }
}
