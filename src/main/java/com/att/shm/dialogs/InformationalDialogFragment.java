/*
 * Shows a full-screen informational dialog whose layout resource and optional model string come
 * from its arguments, and fills that layout with help text chosen by which layout it is. onCreate
 * reads the arguments, onCreateDialog inflates the layout through the shared App.activity and
 * wires the click listeners, and each onResume sizes the window and calls refreshUI. A help-link
 * tap sends an audit tag built from shared AppSingleton state, dismisses the dialog, and then
 * navigates inside MainActivity or starts a support call from GuestModeActivity.
 */
package com.att.shm.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityManager;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.att.newco.core.pojo.ForYouCardInfo;
import com.att.shm.R;
import com.att.shm.activities.GuestModeActivity;
import com.att.shm.activities.MainActivity;
import com.att.shm.application.App;
import com.att.shm.helpers.AppSingleton;
import com.att.shm.helpers.Utility;

import org.apache.commons.lang.StringUtils;

public class InformationalDialogFragment extends DialogFragment implements View.OnClickListener {

    /**
     * Argument key for the layout resource id, which onCreate copies into mLayoutResId.
     */
    private static final String ARG_PARAM1 = "param1";
    /**
     * Argument key for the model string; only updateExtenderInfoMessages reads it, through mModel.
     */
    private static final String ARG_PARAM2 = "param2";
    /**
     * refreshUI and sendCSIAuditTag both branch on this id. A layout not listed in refreshUI gets
     * no extra text, and one not listed in sendCSIAuditTag sends no audit tag.
     */
    private int mLayoutResId;
    private String mModel;
    /**
     * Set in onCreateDialog and read by every updater. onResume calls refreshUI only when a dialog
     * exists.
     */
    private View alertDialogView;
    private String rgOfflineCurrentStep;
    /**
     * Stays null when the layout has no tvGenericDialogTitle, so the accessibility timer checks it
     * before each use.
     */
    private TextView tvTitle;

    public InformationalDialogFragment() {
    }

    /**
     * Packs the layout id and the model into the arguments bundle, and onCreate reads them back
     * into fields.
     */
    public static InformationalDialogFragment newInstance(int layout, String model) {
        InformationalDialogFragment informationalDialogFragment = new InformationalDialogFragment();
        Bundle args = new Bundle();

        args.putInt(ARG_PARAM1, layout);
        args.putString(ARG_PARAM2, model);
        informationalDialogFragment.setArguments(args);
        return informationalDialogFragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume, so the texts are set again and the accessibility timer
        // restarts each time the dialog returns. Nothing happens while there is no dialog or
        // window.
        if (getDialog() != null && getDialog().getWindow() != null) {
            // Stretches the window to fill the screen, then sets a white status bar with the
            // light-status-bar flag so its icons draw dark against it.
            getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            getDialog().getWindow().setStatusBarColor(App.getAppContext().getColor(R.color.colorWhite));
            getDialog().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            refreshUI();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A non-null saved state means the fragment is being recreated, and the recreated dialog
        // is dismissed instead of shown again.
        if (savedInstanceState != null) {
            dismissAllowingStateLoss();
        }
        if (getArguments() != null) {
            mLayoutResId = getArguments().getInt(ARG_PARAM1);
            mModel = getArguments().getString(ARG_PARAM2);
        }
        // With no current activity the fragment is set not to show a dialog. onCreateDialog
        // matches this by returning the default dialog.
        if (App.activity == null) {
            setShowsDialog(false);
        }

    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (App.activity == null) {
            return super.onCreateDialog(savedInstanceState);
        }

        // The layout is inflated with no parent and given to the AlertDialog as its whole content.
        alertDialogView = App.activity.getLayoutInflater().inflate(mLayoutResId, null);
        AlertDialog.Builder tempBuilder = new AlertDialog.Builder(App.activity, R.style.CustomAlertDialogTheme);
        AlertDialog dialog = tempBuilder.create();
        dialog.setView(alertDialogView);

        // A transparent window background leaves only the layout's own drawing visible.
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // Every layout passed to newInstance must contain llDialogClosePanel. tvHelpLink is
        // optional and gets the listener only when it is present.
        alertDialogView.findViewById(R.id.llDialogClosePanel).setOnClickListener(this);
        tvTitle = alertDialogView.findViewById(R.id.tvGenericDialogTitle);
        if (alertDialogView.findViewById(R.id.tvHelpLink) != null) {
            alertDialogView.findViewById(R.id.tvHelpLink).setOnClickListener(this);
        }

        return dialog;
    }

    /**
     * Compares the layout id against each known layout in turn and runs at most one matching
     * updater. When touch exploration is on, it then starts a short timer that moves accessibility
     * focus to the title.
     */
    private void refreshUI() {

        if (mLayoutResId == R.layout.dialog_rg_back_light_green) {
            backLightNotGreen();
        } else if (mLayoutResId == R.layout.dialog_rg_ftp_connect) {
            connectingSFPPort();
        } else if (mLayoutResId == R.layout.dialog_isp_package_info) {
            updateISPPackageInfo();
        } else if (mLayoutResId == R.layout.dialog_service_outage_info) {
            updateServiceOutageMessages();
        } else if (mLayoutResId == R.layout.dialog_generic_info_dialog_rg) {
            update320RGRestartInfoMessages();
        } else if (mLayoutResId == R.layout.dialog_rg_fiber_jack_info) {
            updateRGFiberJackInfoMessages();
        } else if (mLayoutResId == R.layout.dialog_rg_phone_service_check_info) {
            update320RGVOIPCheckInfoMessages();
        } else if (mLayoutResId == R.layout.dialog_generic_info_dialog) {
            updateExtenderInfoMessages();
            // Setting the scroll view's minimum height to the screen height in pixels makes short
            // content still fill the full-screen window.
            alertDialogView.findViewById(R.id.scrScrollView).setMinimumHeight(App.activity.getResources().getDisplayMetrics().heightPixels);
        } else if (mLayoutResId == R.layout.dialog_device_speed_info) {
            alertDialogView.findViewById(R.id.svDeviceSpeedInfoContainer).setMinimumHeight(App.activity.getResources().getDisplayMetrics().heightPixels);
            // This layout hides the close icon of its close panel, although the panel itself keeps
            // the click listener set in onCreateDialog.
            alertDialogView.findViewById(R.id.iv_dialog_close_panel_close).setVisibility(View.GONE);
        } else if (mLayoutResId == R.layout.dialog_rg_fiber_service_box_info) {
            // The help link text is message_3199, a space and cta_3496. The range given to
            // colorizedAndBoldText runs from the length of message_3199 to the end, so it covers
            // the space and the CTA. For example, a 10-character message and a 5-character CTA
            // give 16 characters, styled from index 10 to 16.
            String temp = getString(R.string.message_3199) + " " + getString(R.string.cta_3496);
            ((TextView) alertDialogView.findViewById(R.id.tvHelpLink)).setText(Utility.Companion.getInstance().colorizedAndBoldText(temp, getString(R.string.message_3199).length(), temp.length(), App.getAppContext().getColor(R.color.colorTextBlue)));
        }

        AccessibilityManager managerParent = (AccessibilityManager) App.activity.getSystemService(Context.ACCESSIBILITY_SERVICE);
        if (managerParent.isTouchExplorationEnabled()) {
            // The timer runs for 600 ms in 300 ms steps, and only its first tick acts: it sets a
            // temporary description on the title and moves accessibility focus there. onFinish
            // then resets the description to the title's visible text.
            new CountDownTimer(600, 300) {
                private int tickCount = 0;

                public void onTick(long millisUntilFinished) {
                    tickCount++;
                    if (tickCount == 1 && InformationalDialogFragment.this.tvTitle != null) {
                        InformationalDialogFragment.this.tvTitle.setContentDescription(App.activity.getResources().getString(R.string.cd_infodialog_title_change));
                        InformationalDialogFragment.this.tvTitle.performAccessibilityAction(AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS, null);
                    }
                }
                public void onFinish() {
                    if (InformationalDialogFragment.this.tvTitle != null) {
                        InformationalDialogFragment.this.tvTitle.setContentDescription(InformationalDialogFragment.this.tvTitle.getText());
                    }
                }
            }.start();
        }
    }

    @Override
    public void onClick(View v) {
        // Both branches act only while the dialog is showing, so a tap arriving after dismissal
        // does nothing.
        if (v.getId() == R.id.llDialogClosePanel) {
            if (getDialog() != null && getDialog().isShowing()) {
                getDialog().dismiss();
            }
        } else if (v.getId() == R.id.tvHelpLink) {
            if (getDialog() != null && getDialog().isShowing()) {
                // The order is: send the tag, dismiss the dialog, then leave through the current
                // activity.
                sendCSIAuditTag();
                getDialog().dismiss();
                // Only the fiber service box layout passes an extra string to navigateTo; every
                // other layout passes null. An activity of neither type gets nothing after the
                // dismiss.
                if (App.activity instanceof MainActivity) {
                    ((MainActivity) (App.activity)).navigateTo(1, "FRAGMENT_TAG_ASSISTANT", mLayoutResId == R.layout.dialog_rg_fiber_service_box_info ? "ordermaterials_CSIInstall_ONTPower" : null, null);
                } else if (App.activity instanceof GuestModeActivity) {
                    Utility.Companion.getInstance().callTechnicalSupport(App.getAppContext());
                }
            }
        }
    }

    /**
     * The tag name starts with guestMode_ plus the model mapped by getMappingRGModelForAuditTags
     * when guest mode is on, and with foryou_ plus the install card id otherwise. In every call
     * the argument after the tag name is empty, and the last argument is a flow label.
     */
    private void sendCSIAuditTag() {
        if (mLayoutResId == R.layout.dialog_rg_fiber_jack_info) {
            // FTTP is tested before FTTN, so a flow type containing both takes the FTTP branch. An
            // empty flow type from getFlowType falls through to the last branch.
            if (getFlowType().contains("FTTP")) {
                if (AppSingleton.getInstance().isGuestModeOn) {
                    Utility.Companion.getInstance().sendAuditTags(App.getAppContext(),  "guestMode_" + Utility.Companion.getInstance().getMappingRGModelForAuditTags(getRGModel()) + "_iCantFindMyATTServiceBoxWeCanHelp", "", "", "FTTP");
                } else {
                    Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "foryou_" + getRGInstallCardId() + "_iCantFindMyATTServiceBoxWeCanHelp", "", "", "FTTP");
                }
            } else if (getFlowType().contains("FTTN")) {
                if (AppSingleton.getInstance().isGuestModeOn) {
                    Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "guestMode_" + Utility.Companion.getInstance().getMappingRGModelForAuditTags(getRGModel()) + "_iCantFindTheWallJackWeCanHelp", "", "", "FTTN");
                } else {
                    Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "foryou_" + getRGInstallCardId() + "_iCantFindTheWallJackWeCanHelp", "", "", "FTTN");
                }
            } else {
                // Here and in the green-lights case, the order action type is passed only when
                // shipment info exists and the value is non-empty; otherwise an empty string is
                // passed.
                Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "foryou_320_INSTALL_Step1_ICantFindMyFiberJackWeCanHelp", "", AppSingleton.getInstance().getShipmentDeliveryInfo() != null && !StringUtils.isEmpty(AppSingleton.getInstance().getShipmentDeliveryInfo().getUvOrderActionType()) ? AppSingleton.getInstance().getShipmentDeliveryInfo().getUvOrderActionType() : "", "iONT");
            }
        } else if (mLayoutResId == R.layout.dialog_rg_fiber_service_box_info) {
            if (AppSingleton.getInstance().isGuestModeOn) {
                Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "guestMode_" + Utility.Companion.getInstance().getMappingRGModelForAuditTags(getRGModel()) + "_theServiceBoxLightsArentGreenWeCanHelp", "", "", "FTTP");
            } else {
                Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "foryou_" + getRGInstallCardId() + "_theServiceBoxLightsArentGreenWeCanHelp", "", "", "FTTP");
            }
        } else if (mLayoutResId == R.layout.dialog_rg_green_lights_flash_info) {
            if (AppSingleton.getInstance().isGuestModeOn) {
                // A swap order changes the label from iONT to iONT Swap.
                Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "guestMode_320_INSTALL_GreenLightDidntBlinkWeCanHelp", "", AppSingleton.getInstance().getShipmentDeliveryInfo() != null && !StringUtils.isEmpty(AppSingleton.getInstance().getShipmentDeliveryInfo().getUvOrderActionType()) ? AppSingleton.getInstance().getShipmentDeliveryInfo().getUvOrderActionType() : "", isThisRGSwap() ? "iONT Swap" : "iONT");
            } else {
                Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "foryou_320_INSTALL_GreenLightDidntBlinkWeCanHelp", "", AppSingleton.getInstance().getShipmentDeliveryInfo() != null && !StringUtils.isEmpty(AppSingleton.getInstance().getShipmentDeliveryInfo().getUvOrderActionType()) ? AppSingleton.getInstance().getShipmentDeliveryInfo().getUvOrderActionType() : "", isThisRGSwap() ? "iONT Swap" : "iONT");
            }
        }
    }

    /**
     * Returns an empty string when there is no shipment info or no model, so it can be passed to
     * the mapper without a null check.
     */
    String getRGModel() {
        if (AppSingleton.getInstance().getShipmentDeliveryInfo() != null && AppSingleton.getInstance().getShipmentDeliveryInfo().getRGModel() != null) {
            return AppSingleton.getInstance().getShipmentDeliveryInfo().getRGModel();
        }
        return "";
    }
    /**
     * Returns false when there is no shipment info.
     */
    private boolean isThisRGSwap() {
        return AppSingleton.getInstance().getShipmentDeliveryInfo() != null && AppSingleton.getInstance().getShipmentDeliveryInfo().isSwapOrder();
    }

    /**
     * Never returns null: missing shipment info or a missing flow type gives an empty string, so
     * callers can call contains on the result directly.
     */
    private String getFlowType() {
        if (AppSingleton.getInstance().getShipmentDeliveryInfo() != null && AppSingleton.getInstance().getShipmentDeliveryInfo().getFlowType() != null) {
            return AppSingleton.getInstance().getShipmentDeliveryInfo().getFlowType();
        }
        return "";
    }

    /**
     * Returns the card id of the first card whose category equals INSTALL, ignoring case. Returns
     * an empty string when the list is absent or no card matches.
     */
    private String getRGInstallCardId() {
        if (AppSingleton.getInstance().getForYouCardsAPIPojo() != null && AppSingleton.getInstance().getForYouCardsAPIPojo().getForYouCardInfoArrayList() != null) {
            for (ForYouCardInfo forYouCardInfo : AppSingleton.getInstance().getForYouCardsAPIPojo().getForYouCardInfoArrayList()) {
                if ("INSTALL".equalsIgnoreCase(forYouCardInfo.getCategory())) {
                    return forYouCardInfo.getCardId();
                }
            }
        }
        return "";
    }

    /**
     * Runs only when the whole chain down to the download speed range is present. The title shows
     * the package's display name, and the message joins the formatted maximum speed, a units label
     * and the package info.
     */
    private void updateISPPackageInfo() {
        if (AppSingleton.getInstance().getNetworkService() != null && AppSingleton.getInstance().getNetworkService().getAuthResponseInfo() != null && AppSingleton.getInstance().getNetworkService().getAuthResponseInfo().getRgInfoForLoggedInBan().getSpeedTier() != null && AppSingleton.getInstance().getNetworkService().getAuthResponseInfo().getRgInfoForLoggedInBan().getSpeedTier().getDownloadSpeedRange() != null) {
            String maximumSpeedTier = "";
            try {
                // The division and multiplication by 1000 happen in double and cancel out.
                // Rounding then gives a long, and whole values are shown without a fraction. For
                // example, "5000" gives 5, "1500" gives 1.5 and "1999.6" rounds to 2000, giving 2.
                long speedVal = Math.round(Double.parseDouble(AppSingleton.getInstance().getNetworkService().getAuthResponseInfo().getRgInfoForLoggedInBan().getSpeedTier().getDownloadSpeedRange().getMax()) / 1000 * 1000);
                maximumSpeedTier = speedVal % 1000 == 0 ? String.valueOf(speedVal / 1000) : String.valueOf(speedVal / 1000.0);
            } catch (Exception e) {
                // A maximum that does not parse as a number leaves maximumSpeedTier empty, so the
                // message shows only the units.
                e.printStackTrace();
            }
            ((TextView)(alertDialogView.findViewById(R.id.tvGenericDialogTitle))).setText(AppSingleton.getInstance().getNetworkService().getAuthResponseInfo().getRgInfoForLoggedInBan().getSpeedTier().getDisplayPackageName());
            ((TextView)(alertDialogView.findViewById(R.id.tvISPPackageOfferingMessage))).setText(String.format(getString(R.string.message_356), maximumSpeedTier + " " + getString(R.string.isp_display_speed_test_result_units) , AppSingleton.getInstance().getNetworkService().getAuthResponseInfo().getRgInfoForLoggedInBan().getSpeedTier().getPackageInfo()));
            // The content description repeats the message but uses a separate units string for
            // screen readers.
            alertDialogView.findViewById(R.id.tvISPPackageOfferingMessage).setContentDescription(String.format(getString(R.string.message_356), maximumSpeedTier + " " + getString(R.string.cd_internet_speed_units) , AppSingleton.getInstance().getNetworkService().getAuthResponseInfo().getRgInfoForLoggedInBan().getSpeedTier().getPackageInfo()));
        }


    }

    /**
     * Fills three lines, each passed through showSquareBullet.
     */
    private void updateServiceOutageMessages() {

        ((TextView) (alertDialogView.findViewById(R.id.tvMessage1))).setText(Utility.Companion.getInstance().showSquareBullet(getString(R.string.message_376)));
        ((TextView) (alertDialogView.findViewById(R.id.tvMessage2))).setText(Utility.Companion.getInstance().showSquareBullet(getString(R.string.message_377)));
        ((TextView) (alertDialogView.findViewById(R.id.tvMessage3))).setText(Utility.Companion.getInstance().showSquareBullet(getString(R.string.message_378)));
    }

    /**
     * A model containing 4971 switches all three steps to message_4978, message_4980 and
     * message_4979. Otherwise, including a null model, message_371 to message_373 are used. Each
     * row's content description is its bullet string followed by the same step text.
     */
    private void updateExtenderInfoMessages() {
        View llGenericDialogBody = alertDialogView.findViewById(R.id.llGenericDialogBody);
        llGenericDialogBody.setContentDescription(getString(R.string.bullet_1) + ((mModel != null && mModel.contains("4971")) ? getString(R.string.message_4978) : getString(R.string.message_371)));
        ((TextView) (alertDialogView.findViewById(R.id.step1))).setText((mModel != null && mModel.contains("4971")) ? getString(R.string.message_4978) : getString(R.string.message_371));
        View llGenericDialogBody2 = alertDialogView.findViewById(R.id.llGenericDialogBody2);
        llGenericDialogBody2.setContentDescription(getString(R.string.bullet_2) + ((mModel != null && mModel.contains("4971")) ? getString(R.string.message_4980) : getString(R.string.message_372)));
        ((TextView) (alertDialogView.findViewById(R.id.step2))).setText((mModel != null && mModel.contains("4971")) ? getString(R.string.message_4980) : getString(R.string.message_372));
        View llGenericDialogBody3 = alertDialogView.findViewById(R.id.llGenericDialogBody3);
        llGenericDialogBody3.setContentDescription(getString(R.string.bullet_3) + ((mModel != null && mModel.contains("4971")) ? getString(R.string.message_4979) : getString(R.string.message_373)));
        ((TextView) (alertDialogView.findViewById(R.id.step3))).setText((mModel != null && mModel.contains("4971")) ? getString(R.string.message_4979) : getString(R.string.message_373));
    }

    /**
     * Fills five bulleted lines, tvMessage1 to tvMessage5.
     */
    private void update320RGRestartInfoMessages() {

        ((TextView) (alertDialogView.findViewById(R.id.tvMessage1))).setText(Utility.Companion.getInstance().showSquareBullet(getString(R.string.message_279)));
        ((TextView) (alertDialogView.findViewById(R.id.tvMessage2))).setText(Utility.Companion.getInstance().showSquareBullet(getString(R.string.message_280)));
        ((TextView) (alertDialogView.findViewById(R.id.tvMessage3))).setText(Utility.Companion.getInstance().showSquareBullet(getString(R.string.message_281)));
        ((TextView) (alertDialogView.findViewById(R.id.tvMessage4))).setText(Utility.Companion.getInstance().showSquareBullet(getString(R.string.message_282)));
        ((TextView) (alertDialogView.findViewById(R.id.tvMessage5))).setText(Utility.Companion.getInstance().showSquareBullet(getString(R.string.message_283)));

    }

    /**
     * Only tvMessage1 depends on the flow type, and it is set without a bullet. tvMessage2 keeps
     * whatever the layout defines, and the third to fifth lines are bulleted.
     */
    private void updateRGFiberJackInfoMessages() {

        String flowType = getFlowType();

        if (flowType.contains("FTTP")){
            ((TextView) (this.alertDialogView.findViewById(R.id.tvMessage1))).setText(this.getString(R.string.message_3187));
        }else if (flowType.contains("FTTN")){
            ((TextView) (this.alertDialogView.findViewById(R.id.tvMessage1))).setText(this.getString(R.string.message_3179));
        }else{
            ((TextView) (this.alertDialogView.findViewById(R.id.tvMessage1))).setText(this.getString(R.string.message_265));
        }
        ((TextView) (alertDialogView.findViewById(R.id.tvMessage3))).setText(Utility.Companion.getInstance().showSquareBullet(getString(R.string.message_267)));
        ((TextView) (alertDialogView.findViewById(R.id.tvMessage4))).setText(Utility.Companion.getInstance().showSquareBullet(getString(R.string.message_268)));
        ((TextView) (alertDialogView.findViewById(R.id.tvMessage5))).setText(Utility.Companion.getInstance().showSquareBullet(getString(R.string.message_269)));

    }


    /**
     * Fills three bulleted lines for the phone service check dialog.
     */
    private void update320RGVOIPCheckInfoMessages() {
        ((TextView) (alertDialogView.findViewById(R.id.tvMessage1))).setText(Utility.Companion.getInstance().showSquareBullet(getString(R.string.message_274)));
        ((TextView) (alertDialogView.findViewById(R.id.tvMessage2))).setText(Utility.Companion.getInstance().showSquareBullet(getString(R.string.message_275)));
        ((TextView) (alertDialogView.findViewById(R.id.tvMessage3))).setText(Utility.Companion.getInstance().showSquareBullet(getString(R.string.message_276)));
    }


    private void updateWifiGatewayPowerInfoMessages() {
        ((TextView) (alertDialogView.findViewById(R.id.tvMessage1))).setText(Utility.Companion.getInstance().showSquareBullet(getString(R.string.message_3492)));
        ((TextView) (alertDialogView.findViewById(R.id.tvMessage2))).setText(Utility.Companion.getInstance().showSquareBullet(getString(R.string.message_3493)));
        ((TextView) (alertDialogView.findViewById(R.id.tvMessage3))).setText(Utility.Companion.getInstance().showSquareBullet(getString(R.string.message_3494)));
    }


    /**
     * Sets a single bulleted line; the other views keep their layout text.
     */
    private void connectingSFPPort() {
        ((TextView) (alertDialogView.findViewById(R.id.tvMessage1))).setText(Utility.Companion.getInstance().showSquareBullet(getString(R.string.message_335)));

    }

    private void backLightNotGreen() {
        ((TextView) (alertDialogView.findViewById(R.id.tvMessage1))).setText(Utility.Companion.getInstance().showSquareBullet(getString(R.string.message_5169)));
    }

}
