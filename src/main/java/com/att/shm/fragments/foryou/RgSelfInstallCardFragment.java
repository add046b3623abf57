/*
 * Shows one card from the shared card list in AppSingleton, picked by the index passed in the
 * arguments, either as a compact preview or as a full card that can be swiped away and has a close
 * button. onCreate reads the mode and index, and onCreateView binds the views and then calls
 * refreshUI. refreshUI chooses the header and sub-header from the shipment delivery info and the
 * card's extras, writes them back onto the card object, sends a view audit tag and loads the
 * image. If painting throws, a flag makes onResume paint once more. The date helpers parse the
 * service date as a day name, a full month name, the day and a four-digit year, in the US locale.
 */
package com.att.shm.fragments.foryou;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.att.newco.core.pojo.ForYouCardInfo;
import com.att.shm.R;
import com.att.shm.application.App;
import com.att.shm.helpers.AppSingleton;
import com.att.shm.helpers.BarSettings;
import com.att.shm.helpers.Utility;
import com.att.shm.interfaces.OnFragmentInteractionListener;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.time.DateUtils;

public class RgSelfInstallCardFragment extends BaseSwipeDismissCardsFragment implements View.OnClickListener {

    /**
     * Argument key for the card's position in the shared card list.
     */
    private static final String ARG_PARAM2 = "param2";
    private OnFragmentInteractionListener mListener;
    private TextView tvPreviewCardHeader;
    private TextView tvPreviewCardSubHeader;
    private TextView tvPreviewCardCTA;
    private ImageView ivPreviewCardImage;
    /**
     * Argument key for the preview flag; a missing value means full mode.
     */
    private static final String ARG_PREVIEW_MODE = "ARG_PREVIEW_MODE";
    private CardView mCardView;
    private ForYouCardInfo selectedCardInfo;
    private ImageView ivCardClose;

    /**
     * Set only by the catch in refreshUI and cleared in onResume just before it repaints.
     */
    private boolean exceptionWhilePainting = false;


    /**
     * Both values go into the arguments Bundle rather than fields, so the framework restores them
     * when it recreates the fragment.
     */
    public static RgSelfInstallCardFragment newInstance(boolean previewMode, int index) {
        RgSelfInstallCardFragment fragment = new RgSelfInstallCardFragment();
        Bundle args = new Bundle();
        args.putBoolean(ARG_PREVIEW_MODE, previewMode);
        args.putInt(ARG_PARAM2, index);
        fragment.setArguments(args);
        return fragment;
    }

    public RgSelfInstallCardFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The arguments are read before super.onCreate, so inPreviewMode and mIndex are already
        // set when the base class's onCreate runs.
        if (getArguments() != null) {
            inPreviewMode = getArguments().getBoolean(ARG_PREVIEW_MODE, false);
            mIndex = getArguments().getInt(ARG_PARAM2);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.card_for_you_rg_self_install, container, false);

        mCardView = rootView.findViewById(R.id.cardView);
        // The transition name is the prefix string followed by the index, so the card at index 2
        // gets the prefix plus "2".
        mCardView.setTransitionName(getString(R.string.for_you_cards_transition_prefix) + mIndex);
        ivPreviewCardImage = rootView.findViewById(R.id.ivPreviewCardImage);
        tvPreviewCardHeader = rootView.findViewById(R.id.tvPreviewCardHeader);
        tvPreviewCardSubHeader = rootView.findViewById(R.id.tvPreviewCardSubHeader);
        ivCardClose = rootView.findViewById(R.id.ivCardClose);
        ivCardClose.setOnClickListener(this);
        tvPreviewCardCTA = rootView.findViewById(R.id.tvPreviewCardCTA);

        // Full mode drops the compat padding, squares the corners, shows the close button and adds
        // the swipe gestures. Preview mode keeps the padding and hides the close button.
        if (!inPreviewMode) {
            mCardView.setUseCompatPadding(false);
            mCardView.setRadius(0f);
            ivCardClose.setVisibility(View.VISIBLE);
            addGestures();
        } else {
            mCardView.setUseCompatPadding(true);
            ivCardClose.setVisibility(View.GONE);
        }
        // Runs only after every view above is bound, because refreshUI writes to all of them.
        refreshUI();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set when refreshUI threw, for example when the card list or index was not ready yet.
        // It is cleared before the repaint, so only a paint that fails again repaints next time.
        if (exceptionWhilePainting) {
            exceptionWhilePainting = false;
            refreshUI();
        }
    }


    /**
     * Any exception in here, such as a missing card list, an index out of range or a null config,
     * is caught and only sets exceptionWhilePainting. Views written before the failure keep their
     * new text.
     */
    private void refreshUI() {
        try {
            // Label sent with the audit tag. Every branch below assigns it again, so this default
            // is never the value that gets sent.
            String flowType = "FTTP";
            selectedCardInfo = AppSingleton.getInstance().getForYouCardsAPIPojo().
                    getForYouCardInfoArrayList().get(mIndex);
            // serviceDate is null when the card has no extras, and a null date counts as due in
            // the check below.
            String serviceDate = selectedCardInfo.getConfig().getExtras() != null
                    ? selectedCardInfo.getConfig().getExtras().getServiceDate() : null;
            // The header is set first and does not depend on the sub-header branches. getHeader
            // also stores it on the card.
            tvPreviewCardHeader.setText(getHeader());

            // The setup sub-header applies when the router is a WBB model, the order is a swap,
            // there is no service date, or the date is today or earlier. A date later than today
            // takes the else branch and shows that date instead.
            if (isWBBFlow() || isThisRGSwap() || serviceDate == null || compareDates(serviceDate)) {
                if (selectedCardInfo.getConfig().getExtras() != null) {
                    String rgModel = selectedCardInfo.getConfig().getExtras().getRGModel();
                    // A 620 swap card or a 320_9 ethernet card skips the model rules and gets
                    // message_4882 with an empty flow label.
                    if (!Utility.Companion.getInstance().is620SwapCard(selectedCardInfo.getCardId()) && !Utility.Companion.getInstance().is320_9_ETHERNET_Card()) {
                        if (!isWBBFlow()) {
                            // rgModel here comes from the card's extras, while isWBBFlow checks
                            // the shipment's model. A model containing BGW210 or 5268AC gets an
                            // FTTP or FTTN label, and an empty or other model falls to the iONT
                            // branch.
                            if (!StringUtils.isEmpty(rgModel) && (rgModel.contains("BGW210") || rgModel.contains("5268AC"))) {
                                // getFlowType returns "" when there is no shipment info, so a
                                // missing flow type is labelled FTTN.
                                if (getFlowType().contains("FTTP")) {
                                    flowType = "FTTP";
                                    if (isThisRGSwap()) {
                                        flowType = "FTTP Swap";
                                    }
                                } else {
                                    flowType = "FTTN";
                                    if (isThisRGSwap()) {
                                        flowType = "FTTN Swap";
                                    }
                                }
                                // A TV combo install takes priority over the model-specific
                                // sub-header.
                                if (isRGAndTVComboInstall()) {
                                    selectedCardInfo.setMessage(getString(R.string.message_3425));
                                    tvPreviewCardSubHeader.setText(getString(R.string.message_3425));
                                } else if (rgModel.contains("BGW210")) {
                                    // The extras' flow type decides the number: "25" when it
                                    // contains NEW_BOX, otherwise "30". A null flow type gives
                                    // false from StringUtils.contains, so it gets "30".
                                    String subHeader = String.format(getString(R.string.message_206), !StringUtils.contains(selectedCardInfo.getConfig().getExtras().getFlowType(), "NEW_BOX") ? "30" : "25");
                                    selectedCardInfo.setMessage(subHeader);
                                    tvPreviewCardSubHeader.setText(subHeader);
                                } else {
                                    // 5268AC models always use "35".
                                    String subHeader = String.format(getString(R.string.message_206), "35");
                                    selectedCardInfo.setMessage(subHeader);
                                    tvPreviewCardSubHeader.setText(subHeader);
                                }
                            } else {
                                flowType = "iONT";
                                if (isThisRGSwap()) {
                                    flowType = "iONT Swap";
                                }
                                // These three shipment flow types match the ones that getHeader
                                // maps to header_5938, and they get message_5216 with "25".
                                if (getFlowType().equalsIgnoreCase("BGW320_WITH_FIBER_JACK_LOCATION_NEW_BOX_1") || getFlowType().equalsIgnoreCase("BGW320_WITH_FIBER_JACK_LOCATION_NEW_BOX_4") ||
                                        getFlowType().equalsIgnoreCase("BGW320_WITH_FIBER_JACK_LOCATION_NEW_BOX_2")) {
                                    String subHeader = String.format(getString(R.string.message_5216), "25");
                                    selectedCardInfo.setMessage(subHeader);
                                    tvPreviewCardSubHeader.setText(subHeader);
                                } else {
                                    // Other iONT flows get "20" when the extras' flow type
                                    // contains NEW_BOX and "25" otherwise, which is the reverse of
                                    // the BGW210 rule above.
                                    String subHeader = String.format(getString(R.string.message_206),
                                            StringUtils.contains(selectedCardInfo.getConfig().getExtras().getFlowType(), "NEW_BOX") ? "20" : "25");
                                    selectedCardInfo.setMessage(subHeader);
                                    tvPreviewCardSubHeader.setText(subHeader);
                                }
                            }
                        } else {
                            // WBB models get the same generic message as the 620 and 320_9 cards.
                            selectedCardInfo.setMessage(getString(R.string.message_4882));
                            tvPreviewCardSubHeader.setText(getString(R.string.message_4882));
                            flowType = "";
                        }
                    } else {
                        selectedCardInfo.setMessage(getString(R.string.message_4882));
                        tvPreviewCardSubHeader.setText(getString(R.string.message_4882));
                        flowType = "";
                    }
                } else {
                    // Without extras the sub-header text and the card message are left as they
                    // were. Only the label is cleared.
                    flowType = "";
                }

            } else {
                // The future date is shortened to month and day by getServiceDate. If it cannot be
                // parsed, the raw string is shown.
                String messageStr = String.format(getString(R.string.message_207), getServiceDate(serviceDate));
                selectedCardInfo.setMessage(messageStr);
                tvPreviewCardSubHeader.setText(messageStr);
                flowType = "";
            }

            String uvOrderActionType = "";
            // Checks config for null here, although the branches above have already dereferenced
            // it.
            if (selectedCardInfo.getConfig() != null && selectedCardInfo.getConfig().getExtras() != null &&
                    !StringUtils.isEmpty(selectedCardInfo.getConfig().getExtras().getUvOrderActionType())) {
                uvOrderActionType = selectedCardInfo.getConfig().getExtras().getUvOrderActionType();
            }
            // The event name is "foryou_" + card id + "_View", so card id X gives "foryou_X_View".
            // Every pass that reaches this line sends one tag, including the retry from onResume.
            Utility.Companion.getInstance().
                    sendAuditTags(App.getAppContext(), "foryou_" + selectedCardInfo.getCardId() + "_View", "",
                            uvOrderActionType, flowType);
            // An empty CTA leaves the text from the layout in place.
            if (!StringUtils.isEmpty(selectedCardInfo.getExpandCta())) {
                tvPreviewCardCTA.setText(selectedCardInfo.getExpandCta());
            }
            // The version is added as a query parameter, so version 3 gives imageUrl +
            // "?version=3", and a new version gives a different URL to load.
            String imageUrl = selectedCardInfo.getImageUrl() + "?version=" + selectedCardInfo.getVersion();
            Transformation transformation = Utility.Companion.getInstance().getTransformation(ivPreviewCardImage);
            // With no transformation the image is not loaded, and the view keeps its layout image.
            if (transformation != null) {
                Picasso.get()
                        .load(imageUrl)
                        .noFade()
                        .transform(transformation)
                        .into(ivPreviewCardImage);
            }

            // Accessibility for the close button is set only in full mode, where that button is
            // visible.
            if (!inPreviewMode && AppSingleton.getInstance().isAccessibilityEnabled(App.getAppContext())) {
                Utility.Companion.getInstance().setAccessibility(App.getAppContext(), Collections.singletonList(ivCardClose), null, 500);
            }
        } catch (Exception e) {
            exceptionWhilePainting = true;
        }
    }

    /**
     * The checks run in order and the first match wins: the 320_9 ethernet or 620 swap card, then
     * two groups of shipment flow types, then swap, WBB and TV combo, and otherwise header_213.
     * Each branch stores the same string on the card that it returns.
     */
    private String getHeader() {
        if (Utility.Companion.getInstance().is320_9_ETHERNET_Card()) {
            selectedCardInfo.setHeader(getString(R.string.header_6080));
            return getString(R.string.header_6080);
        } else if (Utility.Companion.getInstance().is620SwapCard(selectedCardInfo.getCardId())) {
            selectedCardInfo.setHeader(getString(R.string.header_6080));
            return getString(R.string.header_6080);
        } else if (getFlowType().equalsIgnoreCase("BGW320_WITH_FIBER_JACK_LOCATION_NEW_BOX_1") ||
                getFlowType().equalsIgnoreCase("BGW320_WITH_FIBER_JACK_LOCATION_NEW_BOX_4") ||
                getFlowType().equalsIgnoreCase("BGW320_WITH_FIBER_JACK_LOCATION_NEW_BOX_2")) {
            selectedCardInfo.setHeader(getString(R.string.header_5938));
            return getString(R.string.header_5938);
        } else if (getFlowType().equalsIgnoreCase("BGW320_WITH_FIBER_JACK_LOCATION_NEW_BOX_5") ||
                getFlowType().equalsIgnoreCase("BGW320_WITH_FIBER_JACK_LOCATION_NEW_BOX_6") ||
                getFlowType().equalsIgnoreCase("BGW320_WITH_FIBER_JACK_LOCATION_NEW_BOX_8")) {
            selectedCardInfo.setHeader(getString(R.string.header_274));
            return getString(R.string.header_274);
        } else {
            if (isThisRGSwap()) {
                selectedCardInfo.setHeader(getString(R.string.header_3657));
                return getString(R.string.header_3657);
            } else if (isWBBFlow()) {
                selectedCardInfo.setHeader(getString(R.string.header_5701));
                return getString(R.string.header_5701);
            } else {
                if (isRGAndTVComboInstall()) {
                    selectedCardInfo.setHeader(getString(R.string.header_3429));
                    return getString(R.string.header_3429);
                } else {
                    selectedCardInfo.setHeader(getString(R.string.header_213));
                    return getString(R.string.header_213);
                }
            }
        }

    }

    /**
     * Reads the RG model from the shipment delivery info, not from the card. It returns false when
     * the info or the model is null.
     */
    private boolean isWBBFlow() {
        if (AppSingleton.getInstance().getShipmentDeliveryInfo() != null &&
                AppSingleton.getInstance().getShipmentDeliveryInfo().getRGModel() != null) {
            return AppSingleton.getInstance().getShipmentDeliveryInfo().getRGModel().contains("CGW450") ||
                    AppSingleton.getInstance().getShipmentDeliveryInfo().getRGModel().contains("BGW530") ||
                    AppSingleton.getInstance().getShipmentDeliveryInfo().getRGModel().contains("BGW830");
        } else {
            return false;
        }
    }

    /**
     * Returns false when there is no shipment delivery info.
     */
    private boolean isThisRGSwap() {
        return AppSingleton.getInstance().getShipmentDeliveryInfo() != null &&
                AppSingleton.getInstance().getShipmentDeliveryInfo().isSwapOrder();
    }

    /**
     * Returns "" instead of null, so callers can call contains and equalsIgnoreCase on it
     * directly.
     */
    private String getFlowType() {
        if (AppSingleton.getInstance().getShipmentDeliveryInfo() != null) {
            if (AppSingleton.getInstance().getShipmentDeliveryInfo().getFlowType() != null) {
                return AppSingleton.getInstance().getShipmentDeliveryInfo().getFlowType();
            } else {
                return "";
            }
        } else {
            return "";
        }
    }

    /**
     * Returns true when the service date is today or earlier. Same day is checked first because
     * before() alone would be false for a date earlier today's time.
     */
    private boolean compareDates(String serviceDate) {

        Date currentDate = new Date();

        // If parsing fails this "now" value is kept. It is the same day as currentDate, so an
        // unparseable date counts as due.
        Date serviceInstallDate = new Date();
        try {
            serviceInstallDate = new SimpleDateFormat("E MMMM dd, yyyy", Locale.US).parse(serviceDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        if (DateUtils.isSameDay(serviceInstallDate, currentDate)) {
            return true;
        } else {
            return serviceInstallDate.before(currentDate);
        }
    }

    /**
     * Reformats the date as full month name and two-digit day. On a parse failure it returns the
     * input unchanged.
     */
    private String getServiceDate(String serviceDate) {

        Date currentDate = new Date();
        try {
            Date serviceInstallDate = new SimpleDateFormat("E MMMM dd, yyyy", Locale.US).parse(serviceDate);
            return new SimpleDateFormat("MMMM dd", Locale.US).format(serviceInstallDate);
        } catch (ParseException e) {
            e.printStackTrace();
            return serviceDate;
        }

    }

    /**
     * True only when the shipment has a non-empty TV serial list.
     */
    private boolean isRGAndTVComboInstall() {
        return AppSingleton.getInstance().getShipmentDeliveryInfo() != null &&
                AppSingleton.getInstance().getShipmentDeliveryInfo().getTVSerialList() != null
                && AppSingleton.getInstance().getShipmentDeliveryInfo().getTVSerialList().size() > 0;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement the listener. Otherwise attaching fails with a
        // RuntimeException.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Drops the reference to the host so it is not kept after detach.
        mListener = null;
    }

    @Override
    public void onBackStackResume() {
        // Asks the host for a bar with no back button, with help, with no extension title, with
        // networks shown and a dark status bar, tagged FOR_YOU_FRAGMENT.
        BarSettings bar = new BarSettings.Builder().
                setHasBack(false).
                setHasHelp(true).
                setHasBarExtensionTitle(false).
                setShowNetworks(true).
                setStatusBarDark(true).
                setTag("FOR_YOU_FRAGMENT").
                build();
        mListener.onFragmentInteraction(bar);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivCardClose:
                // Closing the card goes through the activity's normal back handling.
                App.activity.onBackPressed();
                break;
        }
    }


    /**
     * Null until onCreateView has run.
     */
    @Override
    public CardView getCardView() {
        return mCardView;
    }

    @Override
    public void setCardViewContentDescription(int cardsListCount) {
        // Joins header, sub-header and CTA with ". ". The scroll hint is added only when there is
        // more than one card, and the click hint is always added.
        String cdHeader = tvPreviewCardHeader.getText() + ". "
                + tvPreviewCardSubHeader.getText() + ". "
                + tvPreviewCardCTA.getText();
        if (cardsListCount > 1) {
            cdHeader += " " + getString(R.string.cd_cards_hint_to_scroll);
        }
        cdHeader += " " + getString(R.string.cd_action_hint_to_click);
        mCardView.setContentDescription(cdHeader);
    }
}
