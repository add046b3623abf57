/*
 * Shows a full-width bottom-sheet help dialog. Its layout resource and an optional model string
 * come in through the fragment arguments, and it rewrites its texts to match the current
 * shipment's flow type, gateway model and SFP state, read from the AppSingleton shipment info.
 * setupDialog sets the layout, caches the views and sizes the sheet once it is shown. onResume
 * then calls refreshUI, which runs at most one text-update routine, turns the support message
 * placeholder into a tappable link, and adjusts padding and accessibility focus. Tapping a help
 * link sends an audit tag, dismisses the dialog and starts the support call; the close control
 * only dismisses it.
 */
package com.att.shm.bottomsheets;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityManager;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.att.newco.core.pojo.ForYouCardInfo;
import com.att.shm.R;
import com.att.shm.application.App;
import com.att.shm.helpers.AppSingleton;
import com.att.shm.helpers.Utility;
import com.att.shm.userInterfaceElements.TreyHeader;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The fragment listens to its own close control and help link, so onClick has to tell them apart
 * by view id.
 */
public class GatewayInfoBottomDialogFragment  extends BottomSheetDialogFragment implements View.OnClickListener {

    /**
     * Bundle keys for the layout resource id and the model string; newInstance writes them and
     * onCreate reads them back.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * The layout set on the dialog; it also decides which refresh routine, audit tag and sheet
     * height apply. It stays 0 when the fragment has no arguments.
     */
    private int mLayoutResId;
    /**
     * Only ever compared with null: a null model lets the SFP-inside-gateway tips apply in
     * refreshUI.
     */
    private String mModel;

    /**
     * The dialog received in setupDialog; refreshUI and the helper routines look up their views
     * through it, so they depend on setupDialog having run.
     */
    private BottomSheetDialog alertDialogView;
    /**
     * The header's close control, set in setupDialog and compared by id in onClick.
     */
    private View close;

    public GatewayInfoBottomDialogFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param layoutResId Alert dialog layout ID
     * @return A new instance of fragment GatewayInfoBottomDialogFragment.
     */
    public static GatewayInfoBottomDialogFragment newInstance(int layoutResId, String model) {
        GatewayInfoBottomDialogFragment fragment = new GatewayInfoBottomDialogFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, layoutResId);
        args.putString(ARG_PARAM2, model);
        // Arguments are kept in the fragment's saved state, so they survive recreation where
        // constructor parameters would not.
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Looked up in setupDialog; a field is null when the layout has no view with that id, which
     * the post runnable and the accessibility timer check for.
     */
    private TextView tvAlertMessage, tvTitle;
    private View vBottom;

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes only once the dialog and its window exist, because every refresh routine looks
        // views up inside the dialog content.
        if(getDialog() != null && getDialog().getWindow() != null) {
            refreshUI();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A saved state means the fragment is being recreated, and it dismisses itself instead of
        // restoring, so the dialog does not come back after recreation.
        if(savedInstanceState != null) {
            dismissAllowingStateLoss();
        }
        if (getArguments() != null) {
            mLayoutResId = getArguments().getInt(ARG_PARAM1);
            mModel = getArguments().getString(ARG_PARAM2);
        }
        setStyle(STYLE_NORMAL, R.style.BottomSheetPauseDurationRoundDialogTheme);
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void setupDialog(final Dialog dialog, int style) {
        // The cast holds because BottomSheetDialogFragment builds its dialog as a
        // BottomSheetDialog.
        alertDialogView = (BottomSheetDialog) dialog;
        alertDialogView.setContentView(mLayoutResId);
        // Taps outside the sheet leave it open.
        alertDialogView.setCanceledOnTouchOutside(false);
        // Not every layout has the help link, so the listener is attached only where that view is
        // found.
        if(alertDialogView.findViewById(R.id.tvHelpLink) != null) {
            alertDialogView.findViewById(R.id.tvHelpLink).setOnClickListener(this);
        }
        tvAlertMessage = alertDialogView.findViewById(R.id.tvCustomerSupportMessage);
        vBottom = alertDialogView.findViewById(R.id.llBott);

        tvTitle = alertDialogView.findViewById(R.id.tvGenericDialogTitle);
        TreyHeader treyHeader = alertDialogView.findViewById(R.id.trey);
        // close has to be set here, because onClick reads close.getId() for every click that
        // matches neither earlier id.
        close = treyHeader.getLeftCloseX();
        close.setOnClickListener(this);

        // Sizing waits for the show event because measured heights are still zero before the sheet
        // has been laid out.
        dialog.setOnShowListener(di -> {
            FrameLayout bottomSheet = (FrameLayout) dialog.findViewById(R.id.design_bottom_sheet);
            if (bottomSheet != null) {
                bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);
                ViewGroup.LayoutParams layoutParams = bottomSheet.getLayoutParams();

                float percentage;
                // Example: for a sheet measured at 1600 px, 0.55 gives 880 px; for a BGW210 model
                // on the green-lights layout, 0.85 gives 1360 px.
                if(getRGModel().contains("BGW210") && mLayoutResId == R.layout.dialog_rg_green_lights_flash)
                    percentage = 0.85f;
                else
                percentage = 0.55f;

                int height = Math.round(bottomSheet.getMeasuredHeight() * percentage);

                // When the first child of the sheet's first child exists, the sum of its
                // children's measured heights replaces the percentage height, so the sheet fits
                // its content. For example, children of 120, 600 and 200 px give 920 px.
                RelativeLayout linearLayout = (RelativeLayout) ((ViewGroup) (bottomSheet.getChildAt(0))).getChildAt(0);

                if(linearLayout != null) {
                    int linearHeight = 0;
                    for(int index = 0; index < linearLayout.getChildCount(); index++) {
                        linearHeight += linearLayout.getChildAt(index).getMeasuredHeight();
                    }
                    height = linearHeight;
                }

                layoutParams.height = height;
                bottomSheet.setLayoutParams(layoutParams);
                // Forces the expanded state so the sheet shows at the height just set instead of a
                // peeking part.
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        });
    }

    /**
     * Assigned in the show listener, so it is null until the sheet first appears.
     */
    BottomSheetBehavior<FrameLayout> bottomSheetBehavior;

    @Override
    public int getTheme() {
        // The theme the bottom-sheet dialog is created with.
        return R.style.Theme_NoNavigationBar;
    }

    private void refreshUI() {
        // The branches are tried in order and at most one runs. The SFP tips apply only when no
        // earlier branch matched, the SFP is installed and no model was passed.
        if ((getFlowType().equalsIgnoreCase("BGW320_WITH_FIBER_JACK_LOCATION_NEW_BOX_1") ||
                getFlowType().equalsIgnoreCase("BGW320_WITH_FIBER_JACK_LOCATION_NEW_BOX_2") ||
                getRGModel().contains("BGW210")) && mLayoutResId == R.layout.dialog_rg_green_lights_flash) {
            waitStep();
        } else if (mLayoutResId == R.layout.dialog_rg_ftp_connect) {
            connectingSFPPort();
        } else if (mLayoutResId == R.layout.dialog_rg_bulleted_help) {
            updateRGBulletedMessages();
        } else if (isSfpInstalledInsideGateway() && mModel == null) {
            updateTipsWhenSfpIsInsideGateway();
        }

        // Runs after the branch so the link is built from the message text that the branch just
        // set.
        buildLinks(tvAlertMessage, alertDialogView.findViewById(R.id.tvHelpLink));

        if(tvAlertMessage != null) {
            // Posted so it runs after layout; before the TextView has been laid out, getLineCount
            // returns 0.
            tvAlertMessage.post(new Runnable() {
                @Override
                public void run() {
                    // When the support message wraps, the top paddings of rows 4 and 5 are removed
                    // and added to vBottom's bottom padding. For example, row paddings of 16 and
                    // 16 with vBottom top 8 and bottom 24 give vBottom a bottom padding of 64 and
                    // 0 on its other sides.
                    if(tvAlertMessage.getLineCount() > 1) {
                        int llMessage4 = 0;
                        View view = alertDialogView.findViewById(R.id.llMessage4);
                        if(view != null) {
                            llMessage4 = view.getPaddingTop();
                            view.setPadding(0, 0, 0, 0);
                        }

                        int llMessage5 = 0;
                        view = alertDialogView.findViewById(R.id.llMessage5);
                        if(view != null) {
                            llMessage5 = view.getPaddingTop();
                            view.setPadding(0, 0, 0, 0);
                        }

                        if(vBottom != null)
                            vBottom.setPadding(0,0,0, vBottom.getPaddingTop() + vBottom.getPaddingBottom() + llMessage4 + llMessage5);
                    }
                }
            });
        }

        // The system service is fetched through the activity held in App, not through this
        // fragment's context.
        AccessibilityManager accessibilityManager = (AccessibilityManager) App.activity.getSystemService(Context.ACCESSIBILITY_SERVICE);
        // Only with touch exploration on, the title gets a temporary spoken description and
        // accessibility focus so that reading starts at the title.
        if(accessibilityManager.isTouchExplorationEnabled()) {
            // Runs for 600 ms in 300 ms steps; the tick counter makes the focus request happen
            // once, and onFinish then sets the title's own text back as its description.
            CountDownTimer timer = new CountDownTimer(600, 300) {
                int tickCount = 0;
                @Override
                public void onTick(long millisUntilFinished) {
                    tickCount = (tickCount + 1);
                    if(tickCount == 1) {
                        if (tvTitle != null) {
                            tvTitle.setContentDescription(App.activity.getResources().getString(R.string.cd_infodialog_title_change));
                            tvTitle.performAccessibilityAction(AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS, null);
                        }
                    }
                }

                @Override
                public void onFinish() {
                    if (tvTitle != null) {
                        tvTitle.setContentDescription(tvTitle.getText());
                    }
                }
            };
            timer.start();
        }
    }

    @Override
    public void onClick(View view) {
        // Three controls share this listener: the close panel, the help link and the header's
        // close control, compared last. Only the help link sends an audit tag and starts a support
        // call. Every action needs the dialog to be showing, so a second tap after dismissal does
        // nothing.
        if (view.getId() == R.id.llDialogClosePanel) {
            if (getDialog() != null && getDialog().isShowing())
                getDialog().dismiss();
        } else if (view.getId() == R.id.tvHelpLink) {
            if (getDialog() != null && getDialog().isShowing()) {
                // The tag is sent before dismissal, reading the layout id and the shipment state
                // as they are now.
                sendCSIAuditTag();
                getDialog().dismiss();
                Utility.Companion.getInstance().callTechnicalSupport(App.getAppContext());
            }
        } else if(view.getId() == close.getId()) {
            if (getDialog() != null && getDialog().isShowing())
                getDialog().dismiss();
        }
    }

    /**
     * Sends one audit tag, chosen by layout and flow type. In guest mode the tag is built from the
     * mapped gateway model, otherwise from the install card id. The last argument names the flow
     * family, with " Swap" appended for swap orders. Other layouts send a tag only for the five
     * listed BOX flow types; any other case sends nothing.
     */
    private void sendCSIAuditTag() {
        if(mLayoutResId == R.layout.dialog_rg_bulleted_help) {
            // Containing FTTP is checked before the exact BOX matches, so within this layout a
            // flow type containing FTTP is handled here.
            if(getFlowType().contains("FTTP")) {
                  if(AppSingleton.getInstance().isGuestModeOn) {
                    Utility.Companion.getInstance().sendAuditTags(App.getAppContext(),"guestMode_" + Utility.Companion.getInstance().getMappingRGModelForAuditTags(getRGModel()) + "_iCantFindMyATTServiceBoxWeCanHelp", "", "", isThisRGSwap()?"FTTP Swap":"FTTP");
                }else {
                    Utility.Companion.getInstance().sendAuditTags(App.getAppContext(),"foryou_" + getRGInstallCardId() + "_iCantFindMyATTServiceBoxWeCanHelp", "", "", isThisRGSwap()?"FTTP Swap":"FTTP");
                }
            } else if (getFlowType().equalsIgnoreCase("BGW320_WITH_FIBER_JACK_LOCATION_NEW_BOX_1") ||
                    getFlowType().equalsIgnoreCase("BGW320_WITH_FIBER_JACK_LOCATION_NEW_BOX_2")) {
                if(AppSingleton.getInstance().isGuestModeOn) {
                    Utility.Companion.getInstance().sendAuditTags(App.getAppContext(),"guestMode_" + Utility.Companion.getInstance().getMappingRGModelForAuditTags(getRGModel()) + "_iCantFindMyATTServiceBoxWeCanHelp", "", "", isThisRGSwap()?"iONT Swap":"iONT");
                }else {
                    Utility.Companion.getInstance().sendAuditTags(App.getAppContext(),"foryou_" + getRGInstallCardId() + "_iCantFindMyATTServiceBoxWeCanHelp", "", "", isThisRGSwap()?"iONT Swap":"iONT");
                }
            } else {
                if (AppSingleton.getInstance().isGuestModeOn) {
                    Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "guestMode_" + Utility.Companion.getInstance().getMappingRGModelForAuditTags(getRGModel()) + "_Step1_ICantFindMyFiberJackWeCanHelp", "", "", isThisRGSwap() ? "iONT Swap" : "iONT");
                } else {
                    Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "foryou_" + getRGInstallCardId() + "_Step1_ICantFindMyFiberJackWeCanHelp", "", "", isThisRGSwap() ? "iONT Swap" : "iONT");
                }
            }
        } else if(mLayoutResId == R.layout.dialog_rg_green_lights_flash) {
            if(getFlowType().contains("FTTP")) {
                if (AppSingleton.getInstance().isGuestModeOn) {
                    Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "guestMode_" + Utility.Companion.getInstance().getMappingRGModelForAuditTags(getRGModel()) + "_theServiceBoxLightsArentGreenWeCanHelp", "", "", isThisRGSwap() ? "FTTP Swap" : "FTTP");
                } else {
                    Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "foryou_" + getRGInstallCardId() + "_theServiceBoxLightsArentGreenWeCanHelp", "", "", isThisRGSwap() ? "FTTP Swap" : "FTTP");
                }
            } else if(getFlowType().equalsIgnoreCase("BGW320_WITH_FIBER_JACK_LOCATION_NEW_BOX_2") ||
                    getFlowType().equalsIgnoreCase("BGW320_WITH_FIBER_JACK_LOCATION_NEW_BOX_1")) {
                if (AppSingleton.getInstance().isGuestModeOn) {
                    Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "guestMode_" + Utility.Companion.getInstance().getMappingRGModelForAuditTags(getRGModel()) + "_theServiceBoxLightsArentGreenWeCanHelp", "", "", isThisRGSwap() ? "iONT Swap" : "iONT");
                } else {
                    Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "foryou_" + getRGInstallCardId() + "_theServiceBoxLightsArentGreenWeCanHelp", "", "", isThisRGSwap() ? "iONT Swap" : "iONT");
                }
            } else {
                if (AppSingleton.getInstance().isGuestModeOn) {
                    Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "guestMode_" + Utility.Companion.getInstance().getMappingRGModelForAuditTags(getRGModel()) + "_GreenLightDidntBlinkWeCanHelp", "", "", isThisRGSwap() ? "iONT Swap" : "iONT");
                } else {
                    Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "foryou_" + getRGInstallCardId() + "_GreenLightDidntBlinkWeCanHelp", "", "", isThisRGSwap() ? "iONT Swap" : "iONT");
                }
            }
        } else if(getFlowType().equalsIgnoreCase("BGW320_WITH_FIBER_JACK_LOCATION_NEW_BOX_1") ||
                getFlowType().equalsIgnoreCase("BGW320_WITH_FIBER_JACK_LOCATION_NEW_BOX_2") ||
                getFlowType().equalsIgnoreCase("BGW320_WITH_FIBER_JACK_LOCATION_NEW_BOX_5") ||
                getFlowType().equalsIgnoreCase("BGW320_WITH_FIBER_JACK_LOCATION_NEW_BOX_6") ||
                getFlowType().equalsIgnoreCase("BGW320_WITH_FIBER_JACK_LOCATION_NEW_BOX_8")) {
            if (AppSingleton.getInstance().isGuestModeOn) {
                Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "guestMode_" + Utility.Companion.getInstance().getMappingRGModelForAuditTags(getRGModel()) + "_TroubleshootingTipsWeCanHelp", "", "", isThisRGSwap() ? "iONT Swap" : "iONT");
            } else {
                Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "foryou_" + getRGInstallCardId() + "_TroubleshootingTipsWeCanHelp", "", "", isThisRGSwap() ? "iONT Swap" : "iONT");
            }
        }
    }

    /**
     * Fetches RG model number from shipmentDeliveryInfo
     */
    String getRGModel() {
        // Returns an empty string rather than null when there is no shipment info or no model, so
        // callers can call contains directly.
        String rgModel = "";
        if (AppSingleton.getInstance().getShipmentDeliveryInfo() != null
                && AppSingleton.getInstance().getShipmentDeliveryInfo().getRGModel() != null) {
            rgModel =  AppSingleton.getInstance().getShipmentDeliveryInfo().getRGModel();
        }
        return rgModel;
    }

    private boolean isThisRGSwap() {
        // False when there is no shipment info.
        return AppSingleton.getInstance().getShipmentDeliveryInfo() != null && AppSingleton.getInstance().getShipmentDeliveryInfo().isSwapOrder();
    }

    private String getFlowType() {
        // Uses the same empty-string fallback as getRGModel, so the equalsIgnoreCase and contains
        // calls never see null.
        String flowType = "";
        if (AppSingleton.getInstance().getShipmentDeliveryInfo() != null
                && AppSingleton.getInstance().getShipmentDeliveryInfo().getFlowType() != null) {
            flowType =  AppSingleton.getInstance().getShipmentDeliveryInfo().getFlowType();
        }
        return  flowType;
    }

    /**
     * Returns the card id of the install card, or the flow type if there is none.
     *
     * @return install card id
     */
    private String getRGInstallCardId(){
        // The flow type is the fallback when there is no card list or no INSTALL card in it.
        String installCardId = getFlowType();
        if (AppSingleton.getInstance().getForYouCardsAPIPojo()!=null && AppSingleton.getInstance().getForYouCardsAPIPojo().getForYouCardInfoArrayList()!=null){
            List<ForYouCardInfo> forYouCardInfoArrayList = AppSingleton.getInstance().getForYouCardsAPIPojo().getForYouCardInfoArrayList();
            for (ForYouCardInfo forYouCardInfo : forYouCardInfoArrayList){
                // The literal comes first, so a null category simply fails to match; the first
                // INSTALL card wins.
                if("INSTALL".equalsIgnoreCase(forYouCardInfo.getCategory())){
                    installCardId = forYouCardInfo.getCardId();
                    break;
                }
            }
        }
        return installCardId;
    }

    /**
     * Turns the green-lights layout into its wait-step variant, with footer and images shown and
     * rows 6 and 7 hidden. The casts and calls assume every id below exists in the layout; a
     * missing one throws. Message 3 fills the message_5248 format with the step 2 string.
     */
    private void waitStep() {
        tvTitle.setText(R.string.header_5247);
        ((TextView) alertDialogView.findViewById(R.id.tvMessage1)).setVisibility(View.GONE);
        ((TextView) alertDialogView.findViewById(R.id.tvMessage2)).setVisibility(View.GONE);
        alertDialogView.findViewById(R.id.ivImage2).setVisibility(View.VISIBLE);
        alertDialogView.findViewById(R.id.ivImage1).setVisibility(View.VISIBLE);
        ((TextView) alertDialogView.findViewById(R.id.tvMessage3)).setText(String.format(getString(R.string.message_5248), getString(R.string.rg_self_install_step_2)));
        ((TextView) alertDialogView.findViewById(R.id.tvMessage4)).setText(R.string.message_5249);
        alertDialogView.findViewById(R.id.tvFooter).setVisibility(View.VISIBLE);
        ((TextView) alertDialogView.findViewById(R.id.tvMessage5)).setText(R.string.message_5250);
        alertDialogView.findViewById(R.id.llMessage6).setVisibility(View.GONE);
        alertDialogView.findViewById(R.id.llMessage7).setVisibility(View.GONE);
        ((TextView) alertDialogView.findViewById(R.id.tvCustomerSupportMessage)).setText(R.string.message_5252);

        // For BOX_1, message 3 is refilled with the step 3 string and rows 8 and 9 are hidden. A
        // BGW210 gateway on another flow keeps the step 2 text and those rows.
        if (getFlowType().equalsIgnoreCase("BGW320_WITH_FIBER_JACK_LOCATION_NEW_BOX_1") ||
                (getFlowType().equalsIgnoreCase("BGW320_WITH_FIBER_JACK_LOCATION_NEW_BOX_2") && mLayoutResId == R.layout.dialog_rg_green_lights_flash) ) {
            ((TextView) alertDialogView.findViewById(R.id.tvMessage3)).setText(String.format(getString(R.string.message_5248), getString(R.string.rg_self_install_step_3)));
            alertDialogView.findViewById(R.id.llMessage8).setVisibility(View.GONE);
            alertDialogView.findViewById(R.id.llMessage9).setVisibility(View.GONE);
        }
    }

    /**
     * Builds and sets string for CSI link for call support and contact Support Dialog screens.
     *
     * @param tvMessage TextView of BattomDialog where To make Link
     * @param tvLink    TextView of Link with title
     */
    private void buildLinks(TextView tvMessage, final TextView tvLink) {
        // Does nothing when there is no message view. Exceptions below are swallowed, so a failed
        // link build does not stop refreshUI.
        if (tvMessage != null) {
            try {
                String message = tvMessage.getText().toString();
                // Appends a placeholder only when the message has none and does not already end
                // with the link text.
                if(tvLink != null && !message.contains(" %1$s") && !message.endsWith(tvLink.getText().toString()))
                    message += " %1$s";
                // Greedy match: the group runs from the first % up to the last digit after it, so
                // for "Need help? %1$s" the group is "1".
                Pattern p = Pattern.compile("%(.*[0-9])");
                Matcher m = p.matcher(message);
                if (m.find()) {
                    final SpannableStringBuilder builder = new SpannableStringBuilder();

                    // The link is shown inline in the message, so the separate link view is
                    // hidden.
                    tvLink.setVisibility(View.GONE);
                    String span = m.group(1);

                    ClickableSpan clickSpan = new ClickableSpan() {
                        @Override
                        public void onClick(View view) {
                            if (getDialog() != null && getDialog().isShowing()) {
                                // Integration for CSI Tag
                                sendCSIAuditTag();
                                getDialog().dismiss();
                                Utility.Companion.getInstance().callTechnicalSupport(App.getAppContext());
                            }
                        }

                        // The link is drawn in the link view's typeface, in blue and without
                        // underline.
                        public void updateDrawState(TextPaint ds) {// override updateDrawState
                            super.updateDrawState(ds);
                            ds.setTypeface(tvLink.getTypeface());
                            ds.setColor(getResources().getColor(R.color.colorBlue));
                            ds.setUnderlineText(false);
                        }
                    };
                    // Example: in "Need help? %1$s" the % is at index 11, so spanStart is 12.
                    // Everything from the % to the end is replaced by the link text, say 14
                    // characters, and the span covers 11 to 25, exactly that text. Any text after
                    // the placeholder is dropped.
                    int spanStart = message.indexOf("%" + span) + 1;
                    String phoneNumber = (String) tvLink.getText();
                    message = message.replace(message.substring(message.indexOf("%" + span)),phoneNumber);
                    builder.append(message);

                    builder.setSpan(
                            clickSpan, ((spanStart > 1) ? spanStart - 1 : spanStart), spanStart + phoneNumber.length() - 1,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    //Show it in our text view.
                    tvMessage.setText(builder);
                    // Without LinkMovementMethod the clickable span would not receive taps.
                    tvMessage.setMovementMethod(LinkMovementMethod.getInstance());
                }
            } catch (Exception ignore) {
            }
        }
    }

    /**
     * Flow-specific texts for the bulleted help layout. The FTTP settings are applied first and
     * the BOX checks after them; the two sets of flow types do not overlap.
     */
    private void updateRGBulletedMessages() {
        String flowType = "";
        if (AppSingleton.getInstance().getShipmentDeliveryInfo() != null &&
                AppSingleton.getInstance().getShipmentDeliveryInfo().getFlowType() != null) {
            flowType = AppSingleton.getInstance().getShipmentDeliveryInfo().getFlowType();
        }

        if(flowType.contains("FTTP")) {
            ((TextView) alertDialogView.findViewById(R.id.tvMessage1)).setText(getString(R.string.message_3187));
        }
        // FTTP flows get the FTTP title and messages 1, 3, 4 and 5, and the fourth row is hidden.
        if(flowType.contains("FTTP")) {
            ((TextView) alertDialogView.findViewById(R.id.tvGenericDialogTitle)).setText(getString(R.string.message_3940));
            ((TextView) alertDialogView.findViewById(R.id.tvMessage1)).setText(getString(R.string.message_3187));
            ((TextView) alertDialogView.findViewById(R.id.tvMessage3)).setText(getString(R.string.message_267));
            ((TextView) alertDialogView.findViewById(R.id.tvMessage4)).setText(getString(R.string.message_268));
            ((TextView) alertDialogView.findViewById(R.id.tvMessage5)).setText(getString(R.string.message_269));
            alertDialogView.findViewById(R.id.llfourth).setVisibility(View.GONE);
        } 
        
        // BOX_1, BOX_2 and BOX_4 set the title and messages 1 to 5.
        if(getFlowType().equalsIgnoreCase("BGW320_WITH_FIBER_JACK_LOCATION_NEW_BOX_1") ||
                getFlowType().equalsIgnoreCase("BGW320_WITH_FIBER_JACK_LOCATION_NEW_BOX_2") ||
                getFlowType().equalsIgnoreCase("BGW320_WITH_FIBER_JACK_LOCATION_NEW_BOX_4")) {
            ((TextView) alertDialogView.findViewById(R.id.tvGenericDialogTitle)).setText(getString(R.string.message_3940));

            // BOX_4 gets a different first message from BOX_1 and BOX_2.
            if(getFlowType().equalsIgnoreCase("BGW320_WITH_FIBER_JACK_LOCATION_NEW_BOX_2") ||
                    getFlowType().equalsIgnoreCase("BGW320_WITH_FIBER_JACK_LOCATION_NEW_BOX_1")) {
                ((TextView) alertDialogView.findViewById(R.id.tvMessage1)).setText(getString(R.string.message_3187));
            } else {
                ((TextView) alertDialogView.findViewById(R.id.tvMessage1)).setText(getString(R.string.message_5936));
            }
            ((TextView) alertDialogView.findViewById(R.id.tvMessage2)).setText(getString(R.string.message_2098));
            ((TextView) alertDialogView.findViewById(R.id.tvMessage3)).setText(getString(R.string.message_267));
            ((TextView) alertDialogView.findViewById(R.id.tvMessage4)).setText(getString(R.string.message_268));
            ((TextView) alertDialogView.findViewById(R.id.tvMessage5)).setText(getString(R.string.message_269));
            // BOX_1 and BOX_2 fill message 6 and show the fourth row; BOX_4 hides it.
            if(getFlowType().equalsIgnoreCase("BGW320_WITH_FIBER_JACK_LOCATION_NEW_BOX_1") ||
                    getFlowType().equalsIgnoreCase("BGW320_WITH_FIBER_JACK_LOCATION_NEW_BOX_2")) {
                ((TextView) alertDialogView.findViewById(R.id.tvMessage6)).setText(getString(R.string.message_5961));
                alertDialogView.findViewById(R.id.llfourth).setVisibility(View.VISIBLE);
            } else {
                alertDialogView.findViewById(R.id.llfourth).setVisibility(View.GONE);
            }
        }
    }

    /**
     * Message 1 gets the square-bullet formatting from the Utility helper.
     */
    private void connectingSFPPort() {
        ((TextView) alertDialogView.findViewById(R.id.tvMessage1)).setText(Utility.Companion.getInstance().showSquareBullet(getString(R.string.message_335)));
    }

    /**
     * Replaces message 1 with the tip for an SFP already installed inside the gateway.
     */
    private void updateTipsWhenSfpIsInsideGateway() {
        ((TextView) alertDialogView.findViewById(R.id.tvMessage1)).setText(getString(R.string.message_6260));
    }

    /**
     * False without shipment info, so the SFP tips never apply in that case.
     */
    private boolean isSfpInstalledInsideGateway() {
        if (AppSingleton.getInstance().getShipmentDeliveryInfo() != null) {
            return AppSingleton.getInstance().getShipmentDeliveryInfo().isSfpInstalled();
        }
        return false;
    }
}
