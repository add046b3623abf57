/*
 * Builds the landing screen of a gateway self-install flow. It inflates one of three layouts (WBB,
 * new box, or default) and then shows, hides, relabels and renumbers the equipment rows to match
 * the gateway model and the install card id. onCreate turns the optional card index into a
 * ForYouCardInfo taken from the shared AppSingleton list. onCreateView builds the views and
 * records the card id and the CSI-flow flag on shared state. onResume enables or disables Next by
 * comparing the shipment service date with today, broadcasts that result, fills the card preview
 * and shows the no-record error. onAttach must run first because it sets the listener and
 * broadcast manager that later callbacks use, and onDetach clears them.
 */
package com.att.shm.fragments.rgselfinstall;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.att.newco.core.pojo.ForYouCardInfo;
import com.att.shm.R;
import com.att.shm.application.App;
import com.att.shm.asynctasks.WbbInstallDataAsyncTask;
import com.att.shm.helpers.AppSingleton;
import com.att.shm.helpers.BarSettings;
import com.att.shm.helpers.ExecutorTask;
import com.att.shm.helpers.Utility;
import com.att.shm.interfaces.OnFragmentInteractionListener;
import com.att.shm.userInterfaceElements.base.ButtonComponent;
import com.squareup.picasso.Picasso;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.time.DateUtils;

/**
 * The fragment is its own click listener for the close icons, Next and back. View fields are
 * filled in onCreateView and reused in onResume and onClick, so those callbacks depend on
 * onCreateView having run.
 */
public class RGSelfInstallLandingFragment extends RGSelfInstallBaseFragment implements View.OnClickListener {

    /**
     * Set only in the WBB layout branch, where it is hidden at once; it stays null in the other
     * flows.
     */
    private ProgressBar pbStep4;
    /**
     * Close icon on the unknown-serial error panel. It is looked up only in the new-box layout, so
     * it stays null in the other flows.
     */
    private ImageView iviONTCloseIcon;

    private ImageView ivCardClose;
    private ButtonComponent btnNext;
    private View rootView;
    private View rlBack;
    private CardView mCardView;
    /**
     * Separator used by getSRNOFromShipment; only the text after its first occurrence is shown.
     */
    private final String HYPHEN = "-";
    /**
     * -1 means no card index was passed. The value is also appended to the card view's transition
     * name, so a fragment without an index gets a name ending in -1.
     */
    private int cardIndexId = -1;
    /**
     * These preview views are passed to the expand animation in onResume, together with
     * ivCardClose, btnNext and mCardView.
     */
    private View cvExpandedCardContainer;
    private View rlContainer;
    private ImageView ivExpandedCardImage;
    private TextView tvExpandedCardHeader, tvExpandedCardSubHeader;
    /**
     * Resolved in onCreate. It stays null in guest mode, when the shared list is missing or when
     * the index is out of range, and onResume then clears the preview image.
     */
    private ForYouCardInfo selectedCardInfo;
    private TextView tvHeader;
    /**
     * Looked up only in the new-box layout; onResume shows it when the shipment info has no
     * record.
     */
    private RelativeLayout rlUnknowniONTSrnoError;
    /**
     * Host activity, set in onAttach and cleared in onDetach; onBackStackResume and onDetach call
     * it without a null check.
     */
    private OnFragmentInteractionListener mListener;

    /**
     * A null cardIndex adds no arguments, so cardIndexId stays -1 and no card is looked up.
     */
    public static RGSelfInstallLandingFragment newInstance(Integer cardIndex) {
        RGSelfInstallLandingFragment fragment = new RGSelfInstallLandingFragment();
        if (cardIndex != null) {
            Bundle args = new Bundle();
            // Stored under "param1", the key onCreate reads back.
            args.putInt("param1", cardIndex);
            fragment.setArguments(args);
        }

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // getInt returns 0 when the key is absent, but newInstance always puts the key
            // whenever it sets arguments.
            cardIndexId = getArguments().getInt("param1");
        }

        if (cardIndexId != -1) {
            // The card is looked up only for a signed-in, non-guest session; a null network
            // service or auth info also skips the lookup.
            if (AppSingleton.getInstance().getNetworkService() != null
                    && AppSingleton.getInstance().getNetworkService().getAuthResponseInfo() != null
                    && !AppSingleton.getInstance().getNetworkService().getAuthResponseInfo().isGuestMode()) {
                if (AppSingleton.getInstance().getForYouCardsAPIPojo() != null
                        && AppSingleton.getInstance().getForYouCardsAPIPojo().getForYouCardInfoArrayList() != null) {
                    final ArrayList<ForYouCardInfo> baseForYouCardInfoArrayList = AppSingleton.getInstance().getForYouCardsAPIPojo().getForYouCardInfoArrayList();
                    // Bounds check against the list size. For example, index 3 with a list of 3
                    // cards leaves selectedCardInfo null instead of throwing.
                    if (baseForYouCardInfoArrayList.size() > cardIndexId) {
                        selectedCardInfo = baseForYouCardInfoArrayList.get(cardIndexId);
                    }
                }
            }
        }
    }

    /**
     * Returns the RG serial with everything up to and including its first hyphen removed, so
     * "AB-12345" gives "12345". A string with no hyphen, or with a hyphen at index 0, is returned
     * unchanged. A null or empty serial gives an empty string.
     */
    private String getSRNOFromShipment() {
        String srno = getRGSrno();
        if (!org.apache.commons.lang.StringUtils.isEmpty(srno)) {
            int i = srno.indexOf(HYPHEN);
            if (i > 0) {
                srno = srno.substring(i + 1);
            }
            return srno;
        }
        return "";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // The card id is settled before the layout is chosen, because many checks below test
        // getRGInstallCardId. The 320_9 ethernet card skips this step and keeps whatever id is
        // already stored.
        if (!Utility.Companion.getInstance().is320_9_ETHERNET_Card()) {
            // A valid card index overrides any stored id with that card's id. Otherwise an id is
            // derived from the flow type, but only when none is stored yet.
            if (cardIndexId >= 0 && AppSingleton.getInstance().getForYouCardsAPIPojo() != null && AppSingleton.getInstance().getForYouCardsAPIPojo().getForYouCardInfoArrayList() != null
                    && AppSingleton.getInstance().getForYouCardsAPIPojo().getForYouCardInfoArrayList().size() > cardIndexId) {
                setRGInstallCardId(AppSingleton.getInstance().getForYouCardsAPIPojo().getForYouCardInfoArrayList().get(cardIndexId).getCardId());
            } else if (getRGInstallCardId() == null) {
                flowTypeToCardID();
            }
        }

        // Exactly one of three layouts is inflated. Every later findViewById call looks for ids in
        // whichever layout was chosen.
        if (isWBBFlow()) {
            rootView = inflater.inflate(R.layout.fragment_rg_self_install_landing_wbb, container, false);
            rlBack = rootView.findViewById(R.id.ivBack);
            rlBack.setOnClickListener(this);
            pbStep4 = rootView.findViewById(R.id.pbStep4);
            // The WBB layout replaces the general progress bar with the stepped install indicator
            // and hides the fourth step.
            rootView.findViewById(R.id.progressBar).setVisibility(View.GONE);
            rootView.findViewById(R.id.pbRgInstallSteps).setVisibility(View.VISIBLE);
            pbStep4.setVisibility(View.GONE);
            ExecutorTask executor = new ExecutorTask();
            // Starts a background load with the "NEXT_PLACEMENT" argument as soon as the WBB view
            // is built; nothing in this class reads its result.
            executor.executeOnExecutor(new WbbInstallDataAsyncTask(null, true, "NEXT_PLACEMENT", ""));
        } else if (isNewBox()) {
            rootView = inflater.inflate(R.layout.fragment_rg_self_install_landing_oobe, container, false);
            rlUnknowniONTSrnoError = rootView.findViewById(R.id.rlUnknowniONTSrnoError);
            iviONTCloseIcon = rootView.findViewById(R.id.iviONTCloseIcon);
            iviONTCloseIcon.setOnClickListener(this);
            // The error panel starts hidden; onResume reveals it when the shipment has no record.
            rlUnknowniONTSrnoError.setVisibility(View.GONE);
            TextView tvSerialNumber = rootView.findViewById(R.id.tvSerialNumber);
            // Shows a label, a space and the trimmed serial; for example "AB-12345" shows the
            // label followed by "12345".
            tvSerialNumber.setText(getString(R.string.label_248) + " " + getSRNOFromShipment());
        } else {
            rootView = inflater.inflate(R.layout.fragment_rg_self_install_landing, container, false);
        }

        ivExpandedCardImage = rootView.findViewById(R.id.ivPreviewCardImage);
        tvExpandedCardHeader = rootView.findViewById(R.id.tvPreviewCardHeader);
        tvExpandedCardSubHeader = rootView.findViewById(R.id.tvPreviewCardSubHeader);
        rlContainer = rootView.findViewById(R.id.rlContainer);
        // The WBB layout uses a different id for its header, so the field points at whichever
        // header exists.
        tvHeader = isWBBFlow() ? rootView.findViewById(R.id.tvRgSetupHeader) : rootView.findViewById(R.id.tvHeader);
        cvExpandedCardContainer = rootView.findViewById(R.id.cvExpandedCardContainer);

        // Header and setup-time text are set only when shipment info is loaded; without it the
        // layout's own text remains.
        if (AppSingleton.getInstance().getShipmentDeliveryInfo() != null) {
            if (isWBBFlow()) {
                ((ImageView) rootView.findViewById(R.id.ivRGIcon)).setImageDrawable(getRgImageDrawable());
            } else if (Utility.Companion.getInstance().is620SwapCard(getRGInstallCardId()) || Utility.Companion.getInstance().is320_9_ETHERNET_Card()) {
                tvHeader.setText(getString(R.string.message_266));
            } else if (!isNewBox()) {
                // In the default layout the header differs for swaps and installs. The setup-time
                // line uses a swap message for swaps and otherwise a message formatted with
                // getRGSetupTime().
                tvHeader.setText(isThisRGSwap() ? getString(R.string.header_3657) : getString(isNewBox() ? (getRGModel().contains("BGW320") ? R.string.header_274 : R.string.header_5242) : R.string.header_213));
                ((TextView) rootView.findViewById(R.id.tvRgSetupTimeMessage)).setText(isThisRGSwap() ? getString(R.string.message_3658) : String.format(getString((isNewBox() ? R.string.message_5216 : R.string.message_285)
                ), getRGSetupTime()));
            } else {
                // New-box header, with the setup-time message formatted with getRGSetupTime().
                tvHeader.setText(Utility.Companion.getInstance().is620SwapCard(getRGInstallCardId()) || Utility.Companion.getInstance().is320_9_ETHERNET_Card() ? getString(R.string.message_266) : getString(R.string.header_5301));
                ((TextView) rootView.findViewById(R.id.tvRgSetupTimeMessage)).setText(String.format(getString((isNewBox() ? R.string.message_5216 : R.string.message_285)
                ), getRGSetupTime()));
            }
        }

        mCardView = rootView.findViewById(R.id.cardView);
        // The transition name joins a shared prefix with the card index (index 2 gives prefix +
        // "2"), so each card index gets a distinct name.
        mCardView.setTransitionName(getString(R.string.for_you_cards_transition_prefix) + cardIndexId);

        ivCardClose = rootView.findViewById(R.id.ivCardClose);
        ivCardClose.setOnClickListener(this);
        btnNext = rootView.findViewById(R.id.btnNext);
        btnNext.setOnClickListener(this);

        // Equipment rows are set up only for the non-WBB layouts; the WBB layout only receives its
        // gateway icon above.
        if (!isWBBFlow()) {

            ((ImageView) rootView.findViewById(R.id.ivRGIcon)).setImageDrawable(getRgImageDrawable());
            // Swaps hide the fiber and ethernet rows and relabel the gateway row; installs show
            // the data cable row instead.
            if (isThisRGSwap()) {
                rootView.findViewById(R.id.llFiberContainer).setVisibility(View.GONE);
                rootView.findViewById(R.id.llEthernetCableContainer).setVisibility(View.GONE);
                ((TextView) rootView.findViewById(R.id.tvWifiGateway)).setText(getString(isNewBox() ? R.string.label_4742 : R.string.label_3661));

                if (isNewBox() && getRGModel().contains("BGW320")) {
                    ((TextView) rootView.findViewById(R.id.tvFiberCable)).setText(R.string.label_205);
                }

                // For 620 swap cards this label replaces the gateway label set just above.
                if (Utility.Companion.getInstance().is620SwapCard(getRGInstallCardId())) {
                    ((TextView) rootView.findViewById(R.id.tvWifiGateway)).setText(getString(R.string.label_5702));
                    // Only the 620_3 ethernet swap shows the module row with the ont_cable image
                    // and renumbers its third badge to step 2 in cyan.
                    if ("620_3_ETHERNET_SWAP".equalsIgnoreCase(getRGInstallCardId())) {
                        TextView step3 = rootView.findViewById(R.id.tvStep3);
                        ((TextView) rootView.findViewById(R.id.tvModule)).setText(R.string.label_3171);
                        ((ImageView) rootView.findViewById(R.id.ivModule)).setImageDrawable(Utility.Companion.getInstance().getDrawableWrapper(App.getAppContext(), R.drawable.ont_cable));
                        step3.setText(R.string.rg_self_install_step_2);
                        step3.setBackground(Utility.Companion.getInstance().getDrawableWrapper(App.getAppContext(), R.drawable.shape_circle_cyan));
                    }
                }
            } else {
                ((TextView) rootView.findViewById(R.id.tvWifiGateway)).setText(getString(R.string.label_204));
                // Installs always show the ethernet cable row, with the data cable image and text
                // chosen by flow type.
                rootView.findViewById(R.id.llEthernetCableContainer).setVisibility(View.VISIBLE);
                ((ImageView) rootView.findViewById(R.id.ivFiberCable)).setImageDrawable(getDataCableImageDrawable());
                ((TextView) rootView.findViewById(R.id.tvFiberCable)).setText(getCableText());
                // A new-box BGW320 hides the fiber row and uses the module row, whose content
                // depends on the card id. Ethernet installs 1, 2 and 4 show the ont_cable image.
                // Ethernet swaps 5, 6 and 8 hide the module text. All other cards show SFP text,
                // plus a fiber cable image when the SFP sits inside the gateway.
                if (isNewBox() && getRGModel().contains("BGW320")) {
                    rootView.findViewById(R.id.llFiberContainer).setVisibility(View.GONE);
                    if ("320_1_ETHERNET_INSTALL".equalsIgnoreCase(getRGInstallCardId()) || "320_2_ETHERNET_INSTALL".equalsIgnoreCase(getRGInstallCardId()) || "320_4_ETHERNET_INSTALL".equalsIgnoreCase(getRGInstallCardId())) {
                        ((TextView) rootView.findViewById(R.id.tvModule)).setText(R.string.label_3171);
                        ((ImageView) rootView.findViewById(R.id.ivModule)).setImageDrawable(Utility.Companion.getInstance().getDrawableWrapper(App.getAppContext(), R.drawable.ont_cable));
                    } else if ("320_5_ETHERNET_SWAP".equalsIgnoreCase(getRGInstallCardId()) ||
                            "320_6_ETHERNET_SWAP".equalsIgnoreCase(getRGInstallCardId()) || "320_8_ETHERNET_SWAP".equalsIgnoreCase(getRGInstallCardId())) {
                        ((TextView) rootView.findViewById(R.id.tvModule)).setVisibility(View.GONE);
                    } else {
                        ((TextView) rootView.findViewById(R.id.tvModule)).setText(isSfpInstalledInsideGateway() ? R.string.label_6270 : R.string.label_205);
                        if (isSfpInstalledInsideGateway()) {
                            ((ImageView) rootView.findViewById(R.id.ivModule)).setImageDrawable(Utility.Companion.getInstance().getDrawableWrapper(App.getAppContext(), R.drawable.mt_equipment_fibercable_small_white));
                        }
                    }
                } else {
                    // Every other install keeps the fiber row visible.
                    rootView.findViewById(R.id.llFiberContainer).setVisibility(View.VISIBLE);
                }
            }

            // The grey cable row is hidden without VoIP, for swaps, and for any BGW320. The
            // ethernet-install check below and the new-box checks further down can show it again,
            // so these steps must stay in this order.
            if (!isVoipIncluded() || isThisRGSwap() || getRGModel().contains("BGW320"))
                rootView.findViewById(R.id.llGreyCableContainer).setVisibility(View.GONE);

            // Shows the grey row again for ethernet installs 1, 2 and 4, even though they are
            // BGW320.
            if ("320_1_ETHERNET_INSTALL".equalsIgnoreCase(getRGInstallCardId()) ||
                    "320_2_ETHERNET_INSTALL".equalsIgnoreCase(getRGInstallCardId()) ||
                    "320_4_ETHERNET_INSTALL".equalsIgnoreCase(getRGInstallCardId())) {
                rootView.findViewById(R.id.llGreyCableContainer).setVisibility(View.VISIBLE);
            }

            // The SFP module row is hidden for BGW210, for 5268AC, and for BGW620 unless the card
            // is the 620_3 ethernet swap; every other model shows it.
            if ((getRGModel() != null && getRGModel().contains("BGW210"))
                    || getRGModel().contains("5268AC")
                    || ((getRGModel().contains("BGW620") && !"620_3_ETHERNET_SWAP".equalsIgnoreCase(getRGInstallCardId())))) {
                rootView.findViewById(R.id.llSFPModuleContainer).setVisibility(View.GONE);
            } else {
                rootView.findViewById(R.id.llSFPModuleContainer).setVisibility(View.VISIBLE);
            }

            ((ImageView) rootView.findViewById(R.id.ivPowerCable)).setImageDrawable(getPowerCableImageDrawable());

            // The phone cable image is set only when VoIP is included; otherwise the layout's
            // default image stays.
            if (isVoipIncluded()) {
                ((ImageView) rootView.findViewById(R.id.ivPhoneCable)).setImageDrawable(getPhoneCableImageDrawable());
            }

            if (isNewBox()) {
                ((TextView) rootView.findViewById(R.id.tvEthernetCable)).setText(R.string.label_4188);
                // In the new-box layout the close icon is removed. Next becomes invisible but
                // still takes up space, and onResume still sets its text and enabled state.
                ivCardClose.setVisibility(View.GONE);
                btnNext.setVisibility(View.INVISIBLE);
                // This check reads the flow type, not the model. A BGW210 new box without VoIP and
                // without a swap shows the grey row instead of the ethernet row.
                if (getFlowType().contains("BGW210") && !isVoipIncluded() && !isThisRGSwap()) {
                    rootView.findViewById(R.id.llGreyCableContainer).setVisibility(View.VISIBLE);
                    rootView.findViewById(R.id.llEthernetCableContainer).setVisibility(View.GONE);
                }
                // A BGW320 new-box install with VoIP shows the grey row again after the general
                // hide above.
                if (getRGModel().contains("BGW320") && isVoipIncluded() && !isThisRGSwap()) {
                    rootView.findViewById(R.id.llGreyCableContainer).setVisibility(View.VISIBLE);
                }
            }
        }

        // The tag is the guestMode_ or foryou_ prefix, then the card id, then _Expand, for example
        // foryou_320_NEW_BOX_INSTALL_Expand. The order action type is sent only when non-empty,
        // and "Swap" is added for RG swaps.
        Utility.Companion.getInstance().sendAuditTags(App.getAppContext(),
                (AppSingleton.getInstance().isGuestModeOn ? "guestMode_" : "foryou_") + getRGInstallCardId() + "_Expand", "", AppSingleton.getInstance().getShipmentDeliveryInfo() != null &&
                        !StringUtils.isEmpty(AppSingleton.getInstance().getShipmentDeliveryInfo().getUvOrderActionType()) ?
                        AppSingleton.getInstance().getShipmentDeliveryInfo().getUvOrderActionType() : "", Utility.Companion.getInstance().isThisRGSwap() ? "Swap" : "");
        // A second tag, with the same prefix and fields, is sent when the SFP sits inside the
        // gateway.
        if (isSfpInstalledInsideGateway()) {
            Utility.Companion.getInstance().sendAuditTags(App.getAppContext(),
                    (AppSingleton.getInstance().isGuestModeOn ? "guestMode_" : "foryou_") + getRGInstallCardId() + "_InsertedSfpTrialView", "", AppSingleton.getInstance().getShipmentDeliveryInfo() != null &&
                            !StringUtils.isEmpty(AppSingleton.getInstance().getShipmentDeliveryInfo().getUvOrderActionType()) ?
                            AppSingleton.getInstance().getShipmentDeliveryInfo().getUvOrderActionType() : "", Utility.Companion.getInstance().isThisRGSwap() ? "Swap" : "");

        }

        // Marks the shared CSI flow as active while this screen exists; onDetach resets it.
        AppSingleton.getInstance().setCSIFlow(true);

        // For 620 swap cards and the 320_9 ethernet card, the power row is shown with the white
        // supply image. Its badge reads 4 for 320_9 and 3 for 620 swaps, always in purple.
        if (Utility.Companion.getInstance().is620SwapCard(getRGInstallCardId()) || Utility.Companion.getInstance().is320_9_ETHERNET_Card()) {
            rootView.findViewById(R.id.llPowerCableContainer).setVisibility(View.VISIBLE);
            ((ImageView) rootView.findViewById(R.id.ivPowerCable)).setImageDrawable(Utility.Companion.getInstance().getDrawableWrapper(App.getAppContext(), R.drawable.white_power_supply));
            if (Utility.Companion.getInstance().is320_9_ETHERNET_Card()) {
                ((TextView) rootView.findViewById(R.id.tvStep4)).setText(String.valueOf("4"));
            } else {
                ((TextView) rootView.findViewById(R.id.tvStep4)).setText(String.valueOf("3"));
            }
            rootView.findViewById(R.id.tvStep4).setBackground(Utility.Companion.getInstance().getDrawableWrapper(App.getAppContext(), R.drawable.shape_circle_purple));
        }
        // The 320_9 ethernet card rearranges the rows after the model-based setup above. The SFP
        // row is hidden and the fiber row is reused as the ont_cable step 2. The grey row is
        // reused for the optional ethernet cable, the ethernet row is hidden and step 5 turns
        // green.
        if (Utility.Companion.getInstance().is320_9_ETHERNET_Card()) {
            rootView.findViewById(R.id.llSFPModuleContainer).setVisibility(View.GONE);
            rootView.findViewById(R.id.llFiberContainer).setVisibility(View.VISIBLE);
            ((TextView) rootView.findViewById(R.id.tvFiberCable)).setText(R.string.label_3171);
            ((ImageView) rootView.findViewById(R.id.ivFiberCable)).setImageDrawable(Utility.Companion.getInstance().getDrawableWrapper(App.getAppContext(), R.drawable.ont_cable));
            ((TextView) rootView.findViewById(R.id.tvStep2)).setText(String.valueOf("2"));
            rootView.findViewById(R.id.tvStep2).setBackground(Utility.Companion.getInstance().getDrawableWrapper(App.getAppContext(), R.drawable.shape_circle_cyan));
            rootView.findViewById(R.id.llGreyCableContainer).setVisibility(View.VISIBLE);
            ((ImageView) rootView.findViewById(R.id.ivPhoneCable)).setImageDrawable(Utility.Companion.getInstance().getDrawableWrapper(App.getAppContext(), R.drawable.optional_ethernet_cable));
            ((TextView) rootView.findViewById(R.id.tvOptionalCable)).setText(R.string.label_5243);
            rootView.findViewById(R.id.llEthernetCableContainer).setVisibility(View.GONE);
            rootView.findViewById(R.id.tvStep5).setBackground(Utility.Companion.getInstance().getDrawableWrapper(App.getAppContext(), R.drawable.shape_circle_green));
        } else if (getFlowType().contains("NEW_BOX")) {
            LinearLayout llImageList = rootView.findViewById(R.id.llImageList);
            // Numbering starts at 2 and the loop starts at child 1, so the first row keeps the
            // number set in its layout.
            int stepNumber = 2;
            // Each row must be a LinearLayout whose child 0 is a FrameLayout holding an icon and
            // then a number, and whose child 1 is the label; any other structure fails the casts
            // below.
            for (int index = 1; index < llImageList.getChildCount(); index++) {
                LinearLayout childView = (LinearLayout) llImageList.getChildAt(index);
                // Only visible rows take a number. For example, if row 2 of rows 1 to 4 is hidden,
                // rows 1, 3 and 4 become steps 2, 3 and 4.
                if (childView.getVisibility() == View.VISIBLE) {
                    FrameLayout flImageContainer = (FrameLayout) childView.getChildAt(0);
                    TextView tvInstallLabel = (TextView) childView.getChildAt(1);
                    ImageView ivInstallStepTypeIcon = (ImageView) flImageContainer.getChildAt(0);
                    TextView tvInstallStep = (TextView) flImageContainer.getChildAt(1);
                    tvInstallStep.setText(Integer.toString(stepNumber));
                    // The switch is on the assigned position, not on the row index, so the icon,
                    // label, badge text and colour follow wherever a row lands after hiding.
                    switch (stepNumber) {
                        case 2:
                            tvInstallStep.setBackground(Utility.Companion.getInstance().getDrawableWrapper(App.getAppContext(), R.drawable.shape_circle_cyan));
                            // For ethernet swaps 5, 6 and 8, the second position becomes the power
                            // step and shows the step 4 text in purple.
                            if ("320_5_ETHERNET_SWAP".equalsIgnoreCase(getRGInstallCardId()) || "320_6_ETHERNET_SWAP".equalsIgnoreCase(getRGInstallCardId())
                                    || "320_8_ETHERNET_SWAP".equalsIgnoreCase(getRGInstallCardId())) {
                                ivInstallStepTypeIcon.setImageDrawable(Utility.Companion.getInstance().getDrawableWrapper(App.getAppContext(), R.drawable.white_power_supply));
                                tvInstallLabel.setText(R.string.label_207);
                                tvInstallStep.setText(R.string.rg_self_install_step_4);
                                tvInstallStep.setBackground(Utility.Companion.getInstance().getDrawableWrapper(App.getAppContext(), R.drawable.shape_circle_purple));
                            } else if (getRGModel().contains("BGW620")) {
                                if ("620_3_ETHERNET_SWAP".equalsIgnoreCase(getRGInstallCardId())) {
                                    tvInstallStep.setText(R.string.rg_self_install_step_2);
                                    tvInstallStep.setBackground(Utility.Companion.getInstance().getDrawableWrapper(App.getAppContext(), R.drawable.shape_circle_cyan));
                                } else {
                                    tvInstallStep.setText(R.string.rg_self_install_step_3);
                                    tvInstallStep.setBackground(Utility.Companion.getInstance().getDrawableWrapper(App.getAppContext(), R.drawable.shape_circle_purple));
                                }
                            }

                            break;
                        case 3:
                            // At the third position BGW620 gets a purple badge, BGW210 gets the
                            // power icon with an orange badge, and BGW320 depends on the card id.
                            if (getRGModel().contains("BGW620")) {
                                tvInstallStep.setBackground(Utility.Companion.getInstance().getDrawableWrapper(App.getAppContext(), R.drawable.shape_circle_purple));
                            } else if (getRGModel().contains("BGW210")) {
                                tvInstallLabel.setText(R.string.label_3173);
                                ivInstallStepTypeIcon.setImageDrawable(Utility.Companion.getInstance().getDrawableWrapper(App.getAppContext(), R.drawable.vector_network_power));
                                tvInstallStep.setBackground(Utility.Companion.getInstance().getDrawableWrapper(App.getAppContext(), R.drawable.shape_rounded_corner_orange));
                            } else {
                                if ("320_4_ETHERNET_INSTALL".equalsIgnoreCase(getRGInstallCardId()) || "320_1_ETHERNET_INSTALL".equalsIgnoreCase(getRGInstallCardId()) || "320_2_ETHERNET_INSTALL".equalsIgnoreCase(getRGInstallCardId())) {
                                    tvInstallStep.setText(R.string.rg_self_install_step_3);
                                    ivInstallStepTypeIcon.setImageDrawable(Utility.Companion.getInstance().getDrawableWrapper(App.getAppContext(), R.drawable.vector_network_power));
                                    tvInstallLabel.setText(R.string.label_3173);
                                    tvInstallStep.setBackground(Utility.Companion.getInstance().getDrawableWrapper(App.getAppContext(), R.drawable.shape_rounded_corner_orange));
                                } else if ("320_5_ETHERNET_SWAP".equalsIgnoreCase(getRGInstallCardId()) ||
                                        "320_6_ETHERNET_SWAP".equalsIgnoreCase(getRGInstallCardId()) || "320_8_ETHERNET_SWAP".equalsIgnoreCase(getRGInstallCardId())) {
                                    // Ethernet swaps hide this position's icon and label, but the
                                    // row stays visible and the step counter still advances.
                                    flImageContainer.setVisibility(View.GONE);
                                    tvInstallLabel.setVisibility(View.GONE);
                                } else {
                                    // The label is compared as text: the power-supply image is
                                    // used only when the row already shows the label_207 string
                                    // and the card is the 320 new-box install.
                                    if (getString(R.string.label_207).equalsIgnoreCase(tvInstallLabel.getText().toString()) && "320_NEW_BOX_INSTALL".equalsIgnoreCase(getRGInstallCardId())) {
                                        ivInstallStepTypeIcon.setImageDrawable(Utility.Companion.getInstance().getDrawableWrapper(App.getAppContext(), R.drawable.white_power_supply));
                                    }
                                    tvInstallStep.setBackground(Utility.Companion.getInstance().getDrawableWrapper(App.getAppContext(), R.drawable.shape_circle_purple));
                                }
                            }
                            break;
                        case 4:
                            if (getRGModel().contains("BGW320")) {
                                // BGW320 cards that are not ethernet installs and have no VoIP
                                // show the step 5 text in turquoise at the fourth position.
                                if (getRGInstallCardId() != null && !getRGInstallCardId().contains("ETHERNET_INSTALL") && !isVoipIncluded()) {
                                    tvInstallStep.setText(R.string.rg_self_install_step_5);
                                    tvInstallStep.setBackground(Utility.Companion.getInstance().getDrawableWrapper(App.getAppContext(), R.drawable.shape_rounded_corner_turq));
                                } else if ("320_4_ETHERNET_INSTALL".equalsIgnoreCase(getRGInstallCardId()) || "320_1_ETHERNET_INSTALL".equalsIgnoreCase(getRGInstallCardId()) || "320_2_ETHERNET_INSTALL".equalsIgnoreCase(getRGInstallCardId())
                                        || "320_5_ETHERNET_SWAP".equalsIgnoreCase(getRGInstallCardId()) || "320_6_ETHERNET_SWAP".equalsIgnoreCase(getRGInstallCardId())
                                        || "320_8_ETHERNET_SWAP".equalsIgnoreCase(getRGInstallCardId())) {
                                    // Ethernet installs 1, 2 and 4 and ethernet swaps 5, 6 and 8
                                    // show the power step here, with the white supply image and a
                                    // purple badge.
                                    tvInstallLabel.setText(R.string.label_207);
                                    tvInstallStep.setBackground(Utility.Companion.getInstance().getDrawableWrapper(App.getAppContext(), R.drawable.shape_circle_purple));
                                    ivInstallStepTypeIcon.setImageDrawable(Utility.Companion.getInstance().getDrawableWrapper(App.getAppContext(), R.drawable.white_power_supply));
                                } else if ("320_5_ETHERNET_SWAP".equalsIgnoreCase(getRGInstallCardId()) ||
                                        "320_6_ETHERNET_SWAP".equalsIgnoreCase(getRGInstallCardId()) || "320_8_ETHERNET_SWAP".equalsIgnoreCase(getRGInstallCardId())) {
                                    flImageContainer.setVisibility(View.GONE);
                                    tvInstallLabel.setVisibility(View.GONE);
                                } else {
                                    // Remaining BGW320 cards get an orange badge.
                                    tvInstallStep.setBackground(Utility.Companion.getInstance().getDrawableWrapper(App.getAppContext(), R.drawable.shape_rounded_corner_orange));
                                }
                            } else {
                                // Models other than BGW320 show the black power cable as a purple
                                // fourth step.
                                ivInstallStepTypeIcon.setImageDrawable(Utility.Companion.getInstance().getDrawableWrapper(App.getAppContext(), R.drawable.mt_equipment_powercable_small_black));
                                tvInstallLabel.setText(R.string.label_207);
                                tvInstallStep.setBackground(Utility.Companion.getInstance().getDrawableWrapper(App.getAppContext(), R.drawable.shape_circle_purple));
                            }
                            break;
                        case 5:
                            // At the fifth position, BGW210, ethernet installs 1, 2 and 4, and the
                            // 320_9 card take the label_5243 text; every card gets a turquoise
                            // badge.
                            if (getRGModel().contains("BGW210") || ("320_4_ETHERNET_INSTALL".equalsIgnoreCase(getRGInstallCardId()) || "320_1_ETHERNET_INSTALL".equalsIgnoreCase(getRGInstallCardId()))
                                    || Utility.Companion.getInstance().is320_9_ETHERNET_Card() || "320_2_ETHERNET_INSTALL".equalsIgnoreCase(getRGInstallCardId()))
                                tvInstallLabel.setText(R.string.label_5243);
                            tvInstallStep.setBackground(Utility.Companion.getInstance().getDrawableWrapper(App.getAppContext(), R.drawable.shape_rounded_corner_turq));
                            break;
                        default:
                            // Positions past 5 get the shape_rounded_corner_rd badge.
                            tvInstallStep.setBackground(Utility.Companion.getInstance().getDrawableWrapper(App.getAppContext(), R.drawable.shape_rounded_corner_rd));
                            break;
                    }
                    // Advances only after a visible row, which keeps the numbers contiguous.
                    stepNumber++;
                }
            }
        }

        if (AppSingleton.getInstance().getShipmentDeliveryInfo() != null) {
            // Copies the shipment's activation flag into the inherited isiONTActivationRequired
            // field; without shipment info the field keeps its previous value.
            isiONTActivationRequired = AppSingleton.getInstance().getShipmentDeliveryInfo().isiONTActivationRequired();
        }

        // A new-box BGW320 swap whose card id has no ETHERNET and whose SFP sits inside the
        // gateway hides the SFP row, overriding the visibility set earlier.
        if (getRGInstallCardId() != null && !getRGInstallCardId().contains("ETHERNET")
                && isNewBox() && getRGModel().contains("BGW320") && isThisRGSwap() && isSfpInstalledInsideGateway()) {
            rootView.findViewById(R.id.llSFPModuleContainer).setVisibility(View.GONE);
        }

        return rootView;
    }

    /**
     * Picks the gateway icon by model, checked in this order. BGW620 comes first, then BGW210 or
     * 5268AC (with a new-box variant when isNewBox). WBB flows follow, choosing 530, 830 or a
     * generic hub. Then any card id containing ETHERNET, and finally the plain 320 image.
     */
    private Drawable getRgImageDrawable() {
        if (getRGModel().contains("BGW620"))
            return Utility.Companion.getInstance().getDrawableWrapper(App.getAppContext(), R.drawable.mt_620_hub_small);
        else if (getRGModel().contains("BGW210") || getRGModel().contains("5268AC")) {
            return Utility.Companion.getInstance().getDrawableWrapper(App.getAppContext(), isNewBox() ? R.drawable.new_box_210_landing : R.drawable.mt_equipment_210_small_black);
        } else if (isWBBFlow()) {
            return Utility.Companion.getInstance().getDrawableWrapper(App.getAppContext(), getRGModel().contains("BGW530") ? R.drawable._530_hub_small : getRGModel().contains("BGW830") ? R.drawable._830_hub_small : R.drawable.mt_equipment_wbb_hub);
        } else if ((getRGInstallCardId() != null && getRGInstallCardId().contains("ETHERNET")))
            return Utility.Companion.getInstance().getDrawableWrapper(App.getAppContext(), R.drawable.bgw_320_ethernet);
        else return Utility.Companion.getInstance().getDrawableWrapper(App.getAppContext(), R.drawable.bgw_320);
    }

    /**
     * Chooses the data cable image by flow type, testing FTTP before FTTN, so a flow type
     * containing both matches FTTP. Anything else gets the 320 fiber cable image.
     */
    private Drawable getDataCableImageDrawable() {
        if (getFlowType().contains("FTTP"))
            return Utility.Companion.getInstance().getDrawableWrapper(App.getAppContext(), R.drawable.ont_cable);
        else if (getFlowType().contains("FTTN"))
            return Utility.Companion.getInstance().getDrawableWrapper(App.getAppContext(), R.drawable.mt_equipment_datacable_small_green);
        else
            return Utility.Companion.getInstance().getDrawableWrapper(App.getAppContext(), R.drawable.bgw_320_fiber_cable);
    }

    /**
     * Follows the same FTTP, FTTN, else order as getDataCableImageDrawable so the row's image and
     * text stay paired. The fallback text depends on whether the SFP sits inside the gateway.
     */
    private String getCableText() {
        if (getFlowType().contains("FTTP"))
            return getString(R.string.label_3171);
        else if (getFlowType().contains("FTTN"))
            return getString(R.string.label_3173);
        else
            return isSfpInstalledInsideGateway() ? getString(R.string.label_6270) : getString(R.string.label_205);
    }

    /**
     * BGW210 and 5268AC use the black power cable image; every other model uses the network power
     * vector.
     */
    private Drawable getPowerCableImageDrawable() {
        if (getRGModel().contains("BGW210") || getRGModel().contains("5268AC"))
            return Utility.Companion.getInstance().getDrawableWrapper(App.getAppContext(), R.drawable.mt_equipment_powercable_small_black);
        else
            return Utility.Companion.getInstance().getDrawableWrapper(App.getAppContext(), R.drawable.vector_network_power);
    }

    /**
     * Uses the same model split as the power cable, applied to the phone cable image.
     */
    private Drawable getPhoneCableImageDrawable() {
        if (getRGModel().contains("BGW210") || getRGModel().contains("5268AC"))
            return Utility.Companion.getInstance().getDrawableWrapper(App.getAppContext(), R.drawable.mt_equipment_210_phone_cable_small);
        else
            return Utility.Companion.getInstance().getDrawableWrapper(App.getAppContext(), R.drawable.phone_cable);
    }

    /**
     * Only forwards to the superclass; no request code is handled here.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The date is null when shipment info or its service date is missing; compareDates then
        // returns false and getServiceDate returns an empty string.
        String installServiceDate = AppSingleton.getInstance().getShipmentDeliveryInfo() != null
                && AppSingleton.getInstance().getShipmentDeliveryInfo().getServiceDate() != null
                ? AppSingleton.getInstance().getShipmentDeliveryInfo().getServiceDate() : null;
        // Sent through the manager created in onAttach. The enable-next extra is added only for
        // flows that are neither WBB nor swap, so receivers get no extra in those cases.
        Intent intent = new Intent("com.att.shm.rgInstall.wifiname");
        if (!isWBBFlow() && !isThisRGSwap()) intent.putExtra("CTA_ACTION_ENABLEOOBE_NEXT", compareDates(installServiceDate));
        localBroadcastManager.sendBroadcast(intent);
        // Outside WBB, Next is enabled with the begin text on or after the service date. Before
        // that date, or for any swap, it is disabled and shows the formatted date when one is
        // known. WBB flows always enable it with their own label.
        if (!isWBBFlow())
            if (!isThisRGSwap() && compareDates(installServiceDate)) {
                btnNext.setEnabled(true);
                btnNext.setText(R.string.cta_240);
            } else {
                btnNext.setEnabled(false);
                // getServiceDate is called twice with the same input and gives the same
                // month-and-day text both times.
                if (!getServiceDate(installServiceDate).isEmpty())
                    btnNext.setText(String.format(getString(R.string.message_207), getServiceDate(installServiceDate)));

                // The before-due-date tag uses the mapped model name for guests and the card id
                // for signed-in users.
                if (AppSingleton.getInstance().isGuestModeOn)
                    Utility.Companion.getInstance().sendAuditTags(App.getAppContext(),
                            "guestMode_" + Utility.Companion.getInstance().getMappingRGModelForAuditTags(getRGModel()) + "_BeforeDueDate", "", AppSingleton.getInstance().getShipmentDeliveryInfo() != null &&
                                    !StringUtils.isEmpty(AppSingleton.getInstance().getShipmentDeliveryInfo().getUvOrderActionType()) ?
                                    AppSingleton.getInstance().getShipmentDeliveryInfo().getUvOrderActionType() : "", Utility.Companion.getInstance().isThisRGSwap() ? "Swap" : "");
                else
                    Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "foryou_" + getRGInstallCardId() + "_BeforeDueDate", "", AppSingleton.getInstance().getShipmentDeliveryInfo() != null &&
                            !StringUtils.isEmpty(AppSingleton.getInstance().getShipmentDeliveryInfo().getUvOrderActionType()) ?
                            AppSingleton.getInstance().getShipmentDeliveryInfo().getUvOrderActionType() : "", Utility.Companion.getInstance().isThisRGSwap() ? "Swap" : "");
            }
        else {
            btnNext.setEnabled(true);
            btnNext.setText(R.string.cta_60);
        }

        if (isWBBFlow()) {
            // After a try-another-location request, the flag is reset before navigating, so the
            // jump to step 0 happens only once. Non-WBB default flows pass the close icon to
            // setAccessibility with 500L, and new-box flows copy the header text into its content
            // description.
            if (isTryAnotherLocation) {
                isTryAnotherLocation = false;
                navigateTo("FRAGMENT_TAG_RG_SELF_INSTALL_STEP_0", null);
            }
        } else if (!isNewBox())
            Utility.Companion.getInstance().setAccessibility(App.getAppContext(), Collections.singletonList(ivCardClose), null, 500L);
        else tvHeader.setContentDescription(tvHeader.getText());

        // The preview is filled only when the card has an image URL, version, header and message.
        // The version is appended as a query parameter (url + "?version=3"), so a new version
        // makes a new URL that Picasso's URL-keyed cache cannot match with an old image.
        if (selectedCardInfo != null && selectedCardInfo.getImageUrl() != null && StringUtils.isNotEmpty(selectedCardInfo.getVersion())
                && StringUtils.isNotEmpty(selectedCardInfo.getHeader())
                && StringUtils.isNotEmpty(selectedCardInfo.getMessage())) {
            String imageUrl = selectedCardInfo.getImageUrl() + "?version=" + selectedCardInfo.getVersion();
            Picasso.get().load(imageUrl).noFade().transform(Utility.Companion.getInstance().getTransformation(ivExpandedCardImage)).into(ivExpandedCardImage);
            tvExpandedCardHeader.setText(selectedCardInfo.getHeader());
            tvExpandedCardSubHeader.setText(selectedCardInfo.getMessage());
        } else {
            // Only the image is cleared; the header and subheader keep their existing text.
            ivExpandedCardImage.setImageDrawable(null);
        }

        // For signed-in, non-guest sessions the expand animation runs on every resume.
        if (AppSingleton.getInstance().getNetworkService() != null
                && AppSingleton.getInstance().getNetworkService().getAuthResponseInfo() != null
                && !AppSingleton.getInstance().getNetworkService().getAuthResponseInfo().isGuestMode()) {
            animateExpandCollapseWithImageFadeInOut(true, ivCardClose, btnNext, cvExpandedCardContainer, rlContainer, mCardView, ivExpandedCardImage, null);
        }
        // A shipment with no record hides the main container and shows the serial error panel,
        // which is looked up only in the new-box layout. The audit tag is sent with "iONT Swap" or
        // "iONT" depending on the swap state.
        if (AppSingleton.getInstance().getShipmentDeliveryInfo() != null && AppSingleton.getInstance().getShipmentDeliveryInfo().getNoRecord()) {
            rlContainer.setVisibility(View.GONE);
            rlUnknowniONTSrnoError.setVisibility(View.VISIBLE);
            if (AppSingleton.getInstance().isGuestModeOn)
                Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "guestMode_320_NEW_BOX_INSTALL_isPreventCsiTrue", "",
                        AppSingleton.getInstance().getShipmentDeliveryInfo() != null && !StringUtils.isEmpty(AppSingleton.getInstance().getShipmentDeliveryInfo().getUvOrderActionType()) ?
                                AppSingleton.getInstance().getShipmentDeliveryInfo().getUvOrderActionType() : "", Utility.Companion.getInstance().isThisRGSwap() ? "iONT Swap" : "iONT");
            else
                Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "foryou_320_NEW_BOX_INSTALL_isPreventCsiTrue", "",
                        AppSingleton.getInstance().getShipmentDeliveryInfo() != null && !StringUtils.isEmpty(AppSingleton.getInstance().getShipmentDeliveryInfo().getUvOrderActionType()) ?
                                AppSingleton.getInstance().getShipmentDeliveryInfo().getUvOrderActionType() : "", Utility.Companion.getInstance().isThisRGSwap() ? "iONT Swap" : "iONT");

        }
    }

    /**
     * Returns true when the service date is today or earlier. The text must match "E MMMM dd,
     * yyyy" in US English: day name, full month, day and year. A null string returns false. An
     * unparsable string leaves serviceDate at the current time, which counts as the same day and
     * so returns true.
     */
    private boolean compareDates(String installServiceDate) {
        Date currentDate = new Date();
        Date serviceDate = new Date();
        try {
            serviceDate = new SimpleDateFormat("E MMMM dd, yyyy", Locale.US).parse(installServiceDate);
        } catch (ParseException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            return false;
        }
        // DateUtils.isSameDay compares year and day of year in the default calendar, so the time
        // of day plays no part in this test.
        boolean isEqualDate = DateUtils.isSameDay(serviceDate, currentDate);
        return isEqualDate || serviceDate.before(currentDate);
    }

    /**
     * Reformats an "E MMMM dd, yyyy" date into "MMMM dd" (full month name and two-digit day) for
     * the Next button. Null gives "" and an unparsable string is returned unchanged.
     */
    private String getServiceDate(String installServiceDate) {
        Date date = new Date();
        String sDate = installServiceDate;
        try {
            date = new SimpleDateFormat("E MMMM dd, yyyy", Locale.US).parse(installServiceDate);
            SimpleDateFormat curFormatter = new SimpleDateFormat("MMMM dd", Locale.US);
            sDate = curFormatter.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            sDate = "";
        }
        return sDate;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement the listener; any other host fails immediately with a
        // RuntimeException.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
        // Created here so onResume can broadcast. It needs an attached context, so it must stay
        // after super.onAttach.
        localBroadcastManager = LocalBroadcastManager.getInstance(requireContext());
    }

    @Override
    public void onDetach() {
        super.onDetach();

        // The status bar is restored through the host before the listener is cleared, so this call
        // must stay ahead of the null assignment.
        mListener.showStatusBar();

        mListener = null;
        // Clears the shared CSI flag set in onCreateView and the inherited try-another-location
        // flag.
        AppSingleton.getInstance().setCSIFlow(false);
        isTryAnotherLocation = false;
    }

    @Override
    public void onBackStackResume() {
        super.onBackStackResume();

        // The bar has no back or help button and a dark status bar, and carries this landing
        // screen's tag.
        BarSettings barSettings = new BarSettings.Builder()
                .setHasBack(false)
                .setHasHelp(false)
                .setStatusBarDark(true)
                .setTag("FRAGMENT_TAG_RG_SELF_INSTALL_LANDING")
                .build();
        mListener.onFragmentInteraction(barSettings);
    }

    @Override
    public void onClick(View v) {
        // The error-panel close pops fragments back to the step 0 tag, while the card close pops
        // them back to this landing tag.
        if (v.getId() == R.id.iviONTCloseIcon) {
            removeAllFragmentsUntilTaggedFragment("FRAGMENT_TAG_RG_SELF_INSTALL_STEP_0");
        } else if (v.getId() == R.id.ivCardClose) {
            removeAllFragmentsUntilTaggedFragment("FRAGMENT_TAG_RG_SELF_INSTALL_LANDING");
        } else if (v.getId() == R.id.btnNext) {
            // The suffix is _Next for WBB and _LetsBegin otherwise. Guests are tagged by mapped
            // model name, signed-in users by card id.
            String guestModeSuffix = isWBBFlow() ? "_Next" : "_LetsBegin";
            if (AppSingleton.getInstance().isGuestModeOn)
                Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "guestMode_" + Utility.Companion.getInstance().getMappingRGModelForAuditTags(getRGModel()) + guestModeSuffix, "",
                        AppSingleton.getInstance().getShipmentDeliveryInfo() != null && !StringUtils.isEmpty(AppSingleton.getInstance().getShipmentDeliveryInfo().getUvOrderActionType()) ?
                                AppSingleton.getInstance().getShipmentDeliveryInfo().getUvOrderActionType() : "", Utility.Companion.getInstance().isThisRGSwap() ? "Swap" : "");
            else
                Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "foryou_" + getRGInstallCardId() + guestModeSuffix, "", AppSingleton.getInstance().getShipmentDeliveryInfo() != null &&
                                !StringUtils.isEmpty(AppSingleton.getInstance().getShipmentDeliveryInfo().getUvOrderActionType()) ?
                                AppSingleton.getInstance().getShipmentDeliveryInfo().getUvOrderActionType() : "",
                        Utility.Companion.getInstance().isThisRGSwap() ? "Swap" : "");

            // Every Next click moves to step 0 after the audit tag is sent.
            navigateTo("FRAGMENT_TAG_RG_SELF_INSTALL_STEP_0", null);
        } else if (App.activity != null && v.getId() == R.id.ivBack) {
            App.activity.onBackPressed();
        }
    }
}
