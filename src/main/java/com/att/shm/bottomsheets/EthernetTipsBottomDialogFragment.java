/*
 * Shows an ethernet tips bottom sheet whose layout id arrives in the arguments. The title carries
 * the subscriber's speed package name and the message carries a lettered bullet. setupDialog
 * builds the views and sizes the sheet when it is shown. Each onResume with a window runs an
 * accessibility focus step and sends a view audit tag. Both the view tag and the confirm tag are
 * named from guest mode, the gateway model or the install card id, with a swap-order label. When a
 * callback is set, the confirm button dismisses the sheet and then calls it.
 */
package com.att.shm.bottomsheets;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Layout;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityManager;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.att.newco.core.pojo.ForYouCardInfo;
import com.att.shm.R;
import com.att.shm.application.App;
import com.att.shm.helpers.AppSingleton;
import com.att.shm.helpers.Utility;
import com.att.shm.userInterfaceElements.base.ButtonComponent;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * A{@link BottomSheetDialogFragment} subclass
 * to show ethernet tips dialog
 * ICallBackCTAClick is implemented in caller class to receive CTA callback event from dialog
 */

public class EthernetTipsBottomDialogFragment extends BottomSheetDialogFragment implements View.OnClickListener {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private int mLayoutResId;
    BottomSheetBehavior<FrameLayout> bottomSheetBehavior;
    private BottomSheetDialog alertDialogView;
    private ButtonComponent btnGotIt;
    private TextView tvMessage, tvStep, tvTitle;
    /**
     * Set only through newInstance. A sheet rebuilt through the public constructor has no
     * callback, so its confirm button sends the tag but does not close the sheet.
     */
    private ICallBackCTAClick mCallback;

    /**
     * Used by the framework when it recreates the fragment.
     */
    public EthernetTipsBottomDialogFragment() {
    }

    /**
     * Private, so callers create instances through newInstance. The layout id goes into the arguments,
     * while the callback is held only in a field.
     */
    private EthernetTipsBottomDialogFragment(ICallBackCTAClick callback) {
        this.mCallback = callback;
    }

    /**
     * The layout id must name a layout containing the title, message, step and btnGotIt views that
     * setupDialog looks up.
     */
    public static EthernetTipsBottomDialogFragment newInstance(ICallBackCTAClick callback, int layoutResId) {
        EthernetTipsBottomDialogFragment fragment = new EthernetTipsBottomDialogFragment(callback);
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, layoutResId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The refresh is skipped until the dialog has a window, so the focus step and view tag
        // wait until the sheet can show.
        if (getDialog() == null || getDialog().getWindow() == null){
            return;
        }
        refreshUI();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A non-null saved state means the framework is recreating the sheet. It is dismissed,
        // since the callback field is not restored.
        if (null != savedInstanceState) {
            dismissAllowingStateLoss();
        }
        // Without arguments, mLayoutResId stays 0 and setupDialog has no layout to inflate.
        if (getArguments() != null) {
            mLayoutResId = getArguments().getInt(ARG_PARAM1);
        }
        setStyle(DialogFragment.STYLE_NORMAL, R.style.BottomSheetPauseDurationRoundDialogTheme);
    }

    @Override
    public void setupDialog(@NonNull final Dialog dialog, int style) {
        this.alertDialogView = (BottomSheetDialog) dialog;
        alertDialogView.setContentView(mLayoutResId);
        alertDialogView.setCanceledOnTouchOutside(false);

        tvTitle = alertDialogView.findViewById(R.id.tvGenericDialogTitle);
        tvMessage = alertDialogView.findViewById(R.id.tvMessage);
        tvStep = alertDialogView.findViewById(R.id.tvStep);
        // The title takes the display package name, or an empty string when none is cached. The
        // message takes the bullet character plus a space, and the posted block below searches for
        // that character.
        tvTitle.setText(String.format(getString(R.string.header_5637), getISPPackageName()));
        tvMessage.setText(String.format(getString(R.string.message_5638), getString(R.string.unicode_a) + " "));

        dialog.setOnShowListener(dialogInterface -> {
            FrameLayout bottomSheet = dialog.findViewById(R.id.design_bottom_sheet);
            if (bottomSheet != null) {
                bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);
                ViewGroup.LayoutParams layoutParams = bottomSheet.getLayoutParams();
                // Starts from 85 percent of the measured height when the model contains BGW210 and
                // the green lights layout is shown, otherwise 55 percent; 1600 px gives 1360 or
                // 880. This estimate stands only when no content root is found below.
                int windowHeight = Math.round(bottomSheet.getMeasuredHeight() * ((getRGModel().contains("BGW210") && mLayoutResId == R.layout.dialog_rg_green_lights_flash) ? 0.85f : 0.55f));
                // The layout's root inside the sheet must be a RelativeLayout. Its children's
                // measured heights are summed so the sheet fits its content: children of 200, 400
                // and 120 px give 720 px.
                RelativeLayout mainContentLayout = (RelativeLayout) ((ViewGroup) bottomSheet.getChildAt(0)).getChildAt(0);
                if (mainContentLayout != null) {
                    windowHeight = 0;
                    for (int i = 0; i < mainContentLayout.getChildCount(); i++) {
                        windowHeight += mainContentLayout.getChildAt(i).getMeasuredHeight();
                    }
                }
                layoutParams.height = windowHeight;
                bottomSheet.setLayoutParams(layoutParams);
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        });

        // onClick matches this button by the btnGotIt id, so the layout must use that id.
        btnGotIt = alertDialogView.findViewById(R.id.btnGotIt);
        btnGotIt.setOnClickListener(this);

        //Logic to adjust bullet point A visible in first position
        tvMessage.post(new Runnable() {
            @Override
            public void run() {
                // Posting delays this until the text is laid out and getLayout returns a layout.
                // It finds the first bullet character in the message, takes that character's
                // horizontal offset and its line's top, and moves tvStep there so the step view
                // lines up with the bullet.
                Layout layout = tvMessage.getLayout();
                int position = tvMessage.getText().toString().indexOf(getString(R.string.unicode_a));
                int foundAtLine = layout.getLineForOffset(position);
                int xPos = (int) layout.getPrimaryHorizontal(position);
                int yPos = layout.getLineTop(foundAtLine);
                tvStep.setTranslationY(yPos);
                tvStep.setTranslationX(xPos);
            }
        });
    }

    private void refreshUI() {

        // The focus step runs only when touch exploration is on. On the first tick, the title gets
        // a temporary content description and takes accessibility focus. When the 600 ms timer
        // finishes, the description goes back to the title's own text.
        AccessibilityManager am = (AccessibilityManager) App.activity.getSystemService(Context.ACCESSIBILITY_SERVICE);
        if (am.isTouchExplorationEnabled()) {
            CountDownTimer nTimer = new CountDownTimer(600, 300) {
                private int tickCount = 0;

                public void onTick(long millisUntilFinished) {
                    tickCount++;
                    if (tickCount == 1) {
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

            };
            nTimer.start();
        }
        // Guest mode names the tag by the mapped gateway model, other users by the install card
        // id. Both send the swap label as the last field.
        if (AppSingleton.getInstance().isGuestModeOn) {
            Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "guestMode_" + Utility.Companion.getInstance().getMappingRGModelForAuditTags(getRGModel()) + "_MultiGigModal_View", "", "", (isThisRGSwap() ? "iONT Swap" : "iONT"));
        } else {
            Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "foryou_" + getRGInstallCardId() + "_MultiGigModal_View", "", "", (isThisRGSwap() ? "iONT Swap" : "iONT"));
        }
    }

    /**
     * Follows the auth response down to the speed tier's display package name. It returns an empty
     * string when the network service, auth response, speed tier or name is null.
     */
    private String getISPPackageName() {
        String ispPackageName = "";
        if (AppSingleton.getInstance().getNetworkService() != null
                && AppSingleton.getInstance().getNetworkService().getAuthResponseInfo() != null) {
            if (AppSingleton.getInstance().getNetworkService().getAuthResponseInfo().getRgInfoForLoggedInBan().getSpeedTier() != null
                    && AppSingleton.getInstance().getNetworkService().getAuthResponseInfo().getRgInfoForLoggedInBan().getSpeedTier().getDisplayPackageName() != null) {
                ispPackageName = AppSingleton.getInstance().getNetworkService().getAuthResponseInfo().getRgInfoForLoggedInBan().getSpeedTier().getDisplayPackageName();
            }
        }
        return ispPackageName;
    }

    @Override
    public void onClick(View v) {
        // The close panel dismisses the sheet without an audit tag.
        if (v.getId() == R.id.llDialogClosePanel) {
            if (getDialog() != null && getDialog().isShowing()) {
                getDialog().dismiss();
            }
        } else if (v.getId() == R.id.btnGotIt) {
            if (getDialog() != null && getDialog().isShowing()) {
                if (AppSingleton.getInstance().isGuestModeOn) {
                    Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "guestMode_" + Utility.Companion.getInstance().getMappingRGModelForAuditTags(getRGModel()) + "_MultiGigModal_CTA", "", "", (isThisRGSwap() ? "iONT Swap" : "iONT"));
                } else {
                    Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "foryou_" + getRGInstallCardId() + "_MultiGigModal_CTA", "", "", (isThisRGSwap() ? "iONT Swap" : "iONT"));
                }

                // The sheet is dismissed before the callback runs. Without a callback, the tag is
                // still sent but the sheet stays open.
                if (null != mCallback) {
                    getDialog().dismiss();
                    mCallback.onCTAClick();
                }
            }
        }
    }

    /**
     * Returns the cached shipment's gateway model, or an empty string, so the contains check and
     * the tag mapping never get null.
     */
    String getRGModel() {
        if (AppSingleton.getInstance().getShipmentDeliveryInfo() != null &&
                AppSingleton.getInstance().getShipmentDeliveryInfo().getRGModel() != null) {
            return AppSingleton.getInstance().getShipmentDeliveryInfo().getRGModel();
        }
        return "";
    }

    /**
     * Returns false when no shipment info is cached.
     */
    private boolean isThisRGSwap() {
        return (AppSingleton.getInstance().getShipmentDeliveryInfo() != null && AppSingleton.getInstance().getShipmentDeliveryInfo().isSwapOrder());
    }

    /**
     * Takes the card id of the first cached card whose category is INSTALL, ignoring case. With no
     * match or no cache it returns an empty string, and the tag becomes
     * foryou__MultiGigModal_View.
     */
    private String getRGInstallCardId() {
        String cardId = "";
        if (AppSingleton.getInstance().getForYouCardsAPIPojo() != null && AppSingleton.getInstance().getForYouCardsAPIPojo().getForYouCardInfoArrayList() != null) {
            for (ForYouCardInfo cardInfo : AppSingleton.getInstance().getForYouCardsAPIPojo().getForYouCardInfoArrayList()) {
                if ("INSTALL".equalsIgnoreCase(cardInfo.getCategory())) {
                    cardId = cardInfo.getCardId();
                    break;
                }
            }
        }
        return cardId;
    }

    @Override
    public int getTheme() {
        return R.style.Theme_NoNavigationBar;
    }



    /**
     * Invoked after the confirm button has dismissed the sheet.
     */
    public interface ICallBackCTAClick {
        void onCTAClick();
    }
}
