/*
 * Shows one appointment card from the shared card list held in AppSingleton, either as a compact
 * preview or as an expanded detail view, and lets the user reschedule, cancel, open outage details
 * or close it. onCreateView picks the card by its index argument, inflates one of two layouts,
 * wires views and listeners, and then refreshUI fills the views from the card's config extras.
 * Views that the chosen layout lacks are null-checked. Cancelling runs confirmCancel, then
 * invokeCancel, then an AppointmentCancelAsyncTask whose callbacks drive the embedded loading
 * view; success removes the card from the shared list. mIndex, selectedCardInfo and
 * exceptionWhilePainting carry state between these steps, and onResume repaints if an earlier
 * refreshUI threw.
 */
package com.att.shm.fragments.foryou;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.text.HtmlCompat;
import androidx.core.widget.NestedScrollView;

import com.att.newco.core.networkLayer.AppNetworkServiceImpl;
import com.att.newco.core.pojo.APILoadingScreenInfo;
import com.att.newco.core.pojo.ForYouCardConfigInfo;
import com.att.newco.core.pojo.ForYouCardInfo;
import com.att.shm.R;
import com.att.shm.activities.MainActivity;
import com.att.shm.application.App;
import com.att.shm.asynctasks.AppointmentCancelAsyncTask;
import com.att.shm.bottomsheets.OutageOrAppointmentData;
import com.att.shm.bottomsheets.OutageOrAppointmentMoreInfoBottomDialogFragment;
import com.att.shm.helpers.AppSingleton;
import com.att.shm.helpers.BackendDataUtility;
import com.att.shm.helpers.DialogSingleton;
import com.att.shm.helpers.ExecutorTask;
import com.att.shm.helpers.OnDialogInteractionListener;
import com.att.shm.helpers.Utility;
import com.att.shm.interfaces.OnFragmentInteractionListener;
import com.att.shm.userInterfaceElements.CustomLoadingSuccessFailureView;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;

import org.apache.commons.lang.StringUtils;

public class AppointmentCardFragment extends BaseSwipeDismissCardsFragment implements View.OnClickListener, AppointmentCancelAsyncTask.IAppointmentCancelCallBack, CustomLoadingSuccessFailureView.ICallBackLoadingScreen {
    /**
     * Bundle keys written by newInstance and read back in onCreate; both sides must use the same
     * constants.
     */
    private static final String ARG_IS_PREVIEW_MODE = "isPreviewMode";
    private static final String ARG_INDEX = "index";
    private static final String ARG_SOURCE_VALUE = "sourceValue";
    private static final String ARG_IS_CUSTOM_TRANSITION = "customTransition";

    private CardView mCardView;
    private View clPreviewCardContainer;
    private TextView tvPreviewCardHeader;
    private ImageView ivPreviewCardImage;
    private TextView tvPreviewCardSubHeader;
    private TextView tvPreviewCardCTA;

    private ImageView ivCardClose;
    /**
     * The card shown here; onCreateView sets it from the shared list, and every refreshUI sets it
     * again from the same list at mIndex.
     */
    private ForYouCardInfo selectedCardInfo;

    private NestedScrollView svScrollContents;
    private TextView tvHeaderCollapsed;
    private TextView tvHeaderExpanded;
    private TextView tvSubHeaderExpanded;
    private View svExpandedCardContainer;
    private TextView tvConfirmationNumberLabel;
    private TextView tvConfirmationNumber;
    private TextView tvCalDate;
    private TextView tvCalTime;
    private TextView tvContact;
    private TextView tvType;
    private TextView tvTechnician, tvTechnicianLabel, tvServiceLocation;
    private LinearLayout llRescheduleAppointmentContainer,llCancelAppointmentContainer;
    private TextView tvETA, tvETALabel;
    private TextView tvMoreInfo;
    private CustomLoadingSuccessFailureView customViewLoadingScreen;
    /**
     * Set when refreshUI throws, so that the next onResume clears it and repaints once more.
     */
    private boolean exceptionWhilePainting = false;
    private TextView tvLink;
    private TextView tvDateAndTimeMoreInfoLink;

    /**
     * Badge values from the card extras, compared ignoring case; any other non-empty value selects
     * the red alert icon.
     */
    public static final String DATE_BADGE_TYPE_ALERT = "alert";
    public static final String DATE_BADGE_TYPE_BLUE_INFO = "blueinfo";

    /**
     * Stores every parameter in the fragment arguments rather than in fields, so the framework
     * restores them when it recreates the fragment and onCreate can read them again.
     */
    public static AppointmentCardFragment newInstance(boolean inPreviewMode, int index, boolean isCustomTransition,
                                                      String sourceValue) {
        AppointmentCardFragment fragment = new AppointmentCardFragment();
        Bundle args = new Bundle();
        args.putBoolean(ARG_IS_PREVIEW_MODE, inPreviewMode);
        args.putInt(ARG_INDEX, index);
        args.putBoolean(ARG_IS_CUSTOM_TRANSITION, isCustomTransition);
        args.putString(ARG_SOURCE_VALUE, sourceValue);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity is the navigation target for reschedule, outage and chat; a host
        // without the listener fails here, at attach time, rather than later on a click.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Drops the reference to the host so a detached fragment does not hold on to the activity.
        mListener = null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Fills the inherited mode, index, transition and source fields before the base onCreate
        // runs; mIndex defaults to 0 when the key is absent.
        if (getArguments() != null) {
            inPreviewMode = getArguments().getBoolean(ARG_IS_PREVIEW_MODE, false);
            mIndex = getArguments().getInt(ARG_INDEX);
            isSlideTransition = getArguments().getBoolean(ARG_IS_CUSTOM_TRANSITION);
            sourceValue = getArguments().getString(ARG_SOURCE_VALUE);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Takes the card only when the list exists, is non-empty and mIndex is in range; otherwise
        // selectedCardInfo stays null, and refreshUI's own lookup then throws and is caught.
        if (AppSingleton.getInstance().getForYouCardsAPIPojo() != null &&
                AppSingleton.getInstance().getForYouCardsAPIPojo().getForYouCardInfoArrayList() != null &&
                AppSingleton.getInstance().getForYouCardsAPIPojo().getForYouCardInfoArrayList().size() > 0 &&
                mIndex != null && mIndex >= 0 &&
                mIndex < AppSingleton.getInstance().getForYouCardsAPIPojo().getForYouCardInfoArrayList().size()) {
            selectedCardInfo = AppSingleton.getInstance().getForYouCardsAPIPojo().
                    getForYouCardInfoArrayList().get(mIndex);
        }

        // A card whose id is anything other than "APPOINTMENT" (for example "BDR_APPOINTMENT")
        // gets the bdr layout; an "APPOINTMENT" card, or no card at all, gets the standard layout.
        // The id comparison ignores case.
        rootView = inflater.inflate((selectedCardInfo != null && !selectedCardInfo.getCardId()
                .equalsIgnoreCase("APPOINTMENT"))? R.layout.card_for_you_appointment_bdr
                : R.layout.card_for_you_appointment, container, false);
        initViews(rootView);
        initListeners();

        if (inPreviewMode) {
            loadPreviewMode();
        } else {
            loadExpandedMode();
        }
        // Paints the content after the mode is chosen, so both the preview and the expanded views
        // are filled whichever one is visible.
        refreshUI();
        return rootView;
    }

    private void initViews(View v) {
        mCardView =  v.findViewById(R.id.cardView);
        // Gives each card's CardView a distinct transition name (prefix plus index), so a
        // shared-element transition can match this card between screens.
        mCardView.setTransitionName(getString(R.string.for_you_cards_transition_prefix) + mIndex);
        clPreviewCardContainer = v.findViewById(R.id.clPreviewCardContainer);
        tvPreviewCardHeader = v.findViewById(R.id.tvPreviewCardHeader);
        ivPreviewCardImage = v.findViewById(R.id.ivPreviewCardImage);
        tvPreviewCardSubHeader = v.findViewById(R.id.tvPreviewCardSubHeader);
        tvPreviewCardCTA = v.findViewById(R.id.tvPreviewCardCTA);

        ivCardClose = v.findViewById(R.id.appointmentCardClose);
        svExpandedCardContainer = v.findViewById(R.id.svExpandedCardContainer);

        svScrollContents = v.findViewById(R.id.svScrollContents);
        tvHeaderCollapsed = v.findViewById(R.id.tvHeaderCollapsed);
        tvHeaderExpanded = v.findViewById(R.id.tvHeaderExpanded);
        tvSubHeaderExpanded = v.findViewById(R.id.tvSubHeaderExpanded);
        tvConfirmationNumberLabel = v.findViewById(R.id.tvOrderNumberLabel);
        tvConfirmationNumber = v.findViewById(R.id.tvOrderNumber);
        tvCalDate = v.findViewById(R.id.tvCalDate);
        tvCalTime = v.findViewById(R.id.tvCalTime);
        tvContact = v.findViewById(R.id.tvContact);
        tvType = v.findViewById(R.id.tvType);
        tvTechnician = v.findViewById(R.id.tvTechnician);
        tvTechnicianLabel = v.findViewById(R.id.tvTechnicianLabel);
        tvServiceLocation = v.findViewById(R.id.tvServiceLocation);
        llRescheduleAppointmentContainer = v.findViewById(R.id.llRescheduleAppointmentContainer);
        llCancelAppointmentContainer = v.findViewById(R.id.llCancelAppointmentContainer);
        tvETALabel = v.findViewById(R.id.tvETALabel);
        tvETA = v.findViewById(R.id.tvETA);
        tvMoreInfo = v.findViewById(R.id.tvMoreInfo);

        // The back arrow is hidden; the close icon is the way out of this screen.
        v.findViewById(R.id.appointmentBack).setVisibility(View.INVISIBLE);
        customViewLoadingScreen = v.findViewById(R.id.customLoadingScreen);
        // Kept hidden until a cancel request starts; invokeCancel shows it.
        customViewLoadingScreen.setVisibility(View.GONE);
        tvLink = v.findViewById(R.id.tvLink);
        tvDateAndTimeMoreInfoLink=v.findViewById(R.id.tvDateAndTimeMoreInfoLink);
    }

    private void initListeners() {
        // Not every layout has these views, and findViewById returns null for an id that is absent
        // from the inflated layout, so these are attached only when present.
        if(llRescheduleAppointmentContainer != null)
            llRescheduleAppointmentContainer.setOnClickListener(this);
        if(llCancelAppointmentContainer!=null)
            llCancelAppointmentContainer.setOnClickListener(this);
        ivCardClose.setOnClickListener(this);

        if(tvLink != null)
            tvLink.setOnClickListener(this);
        if(tvDateAndTimeMoreInfoLink!=null)
            tvDateAndTimeMoreInfoLink.setOnClickListener(this);

        // The fragment is passed as the scroll listener; the handler itself comes from the base
        // class.
        svScrollContents.setOnScrollChangeListener(this);
    }

    private void loadPreviewMode() {
        // Preview cards use compat padding so that the card's shadow has room; expanded mode turns
        // it off.
        mCardView.setUseCompatPadding(true);
        svExpandedCardContainer.setVisibility(View.GONE);
        clPreviewCardContainer.setVisibility(View.VISIBLE);
    }

    private void loadExpandedMode() {
        mCardView.setUseCompatPadding(false);
        svExpandedCardContainer.setVisibility(View.VISIBLE);
        clPreviewCardContainer.setVisibility(View.GONE);
        // Sets up the inherited gesture detector; touches on the expanded content are then
        // forwarded to it, so swipe handling from the base class works over the scroll area.
        addGestures();
        svExpandedCardContainer.setOnTouchListener((v, event) -> gesture.onTouchEvent(event));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sends the audit tag each time the card comes to the foreground, with the card id and the
        // values Utility derives from the card.
        if (selectedCardInfo != null && selectedCardInfo.getCardId() != null) {
            sendForYouAuditTag(selectedCardInfo.getCardId(), "",
                    Utility.Companion.getInstance().getJepCodeValue(selectedCardInfo),
                    Utility.Companion.getInstance().getJepCodeType(selectedCardInfo));
        }

        // A repaint that failed earlier, for example because the shared list was not ready, is
        // retried once here; if it fails again the flag is set again for the next resume.
        if (exceptionWhilePainting) {
            exceptionWhilePainting = false;
            refreshUI();
        }
        // Expanded cards opened without the slide transition play the expand animation; the
        // preview and slide cases skip it.
        if (!inPreviewMode && !isSlideTransition) {
                animateExpandCollapseWithImageFadeInOut(true, ivCardClose, null,
                        clPreviewCardContainer, svExpandedCardContainer,mCardView, ivPreviewCardImage, null);
        }
    }

    private void refreshUI() {
        // Any exception in this method, including an out-of-range or null mIndex (null fails when
        // unboxed for get), is swallowed by the catch below and only raises
        // exceptionWhilePainting.
        try {
            selectedCardInfo = AppSingleton.getInstance().getForYouCardsAPIPojo().
                    getForYouCardInfoArrayList().get(mIndex);
            if (selectedCardInfo != null) {

                tvPreviewCardHeader.setText(selectedCardInfo.getHeader());

                // The expanded header prefers the expanded card's header and falls back to the
                // card header. A missing sub-header hides its view instead of leaving old text in
                // place.
                if (selectedCardInfo.getExpandedCard() != null) {
                    if (selectedCardInfo.getExpandedCard().getHeader() != null) {
                        tvHeaderExpanded.setText(selectedCardInfo.getExpandedCard().getHeader());
                    }
                    if (tvSubHeaderExpanded != null) {
                        if (selectedCardInfo.getExpandedCard().getSubHeader() != null) {
                            tvSubHeaderExpanded.setText(selectedCardInfo.getExpandedCard().getSubHeader());
                        } else {
                            tvSubHeaderExpanded.setVisibility(View.GONE);
                        }
                    }
                } else {
                    tvHeaderExpanded.setText(selectedCardInfo.getHeader());
                }

                // Without config extras none of the appointment details are painted, and the else
                // branch near the end hides the separator and the more-info text instead.
                if(selectedCardInfo.getConfig()!= null && selectedCardInfo.getConfig().getExtras()!=null) {
                    if (selectedCardInfo.getConfig().getExtras().getServiceDate() != null) {
                        tvCalDate.setText(selectedCardInfo.getConfig().getExtras().getServiceDate());
                        tvCalDate.setVisibility(View.VISIBLE);
                    } else {
                        tvCalDate.setVisibility(View.GONE);
                    }
                    if (selectedCardInfo.getConfig().getExtras().getServiceWindow() != null) {
                        tvCalTime.setText(selectedCardInfo.getConfig().getExtras().getServiceWindow());
                        tvCalTime.setVisibility(View.VISIBLE);
                    } else {
                        tvCalTime.setVisibility(View.GONE);
                    }

                    // These views exist in only some layouts, so they are looked up here and
                    // null-checked before use.
                    TextView tvBannerHeader = rootView.findViewById(R.id.tvBannerHeader);
                    TextView tvBannerSubHeader = rootView.findViewById(R.id.tvBannerSubHeader);
                    ImageView ivDateAlert=rootView.findViewById(R.id.ivDateAlert);
                    ImageView ivOutageOrAppointmentBanner= rootView.findViewById(R.id.ivOutageOrAppointmentBanner);
                    RelativeLayout rlOutageOrAppointmentBannerContainer=rootView.findViewById(R.id.rlOutageOrAppointmentBannerContainer);

                    if (tvBannerHeader != null && tvBannerSubHeader != null) {
                        if (StringUtils.isNotEmpty(selectedCardInfo.getConfig().getExtras().getOutageModalTitle())) {
                            tvBannerHeader.setText(selectedCardInfo.getConfig().getExtras().getOutageModalTitle());
                            tvBannerHeader.setVisibility(View.VISIBLE);
                        } else {
                            tvBannerHeader.setVisibility(View.GONE);
                        }
                        if (StringUtils.isNotEmpty(selectedCardInfo.getConfig().getExtras().getOutageModalBody())) {
                            // The body is rendered as HTML in legacy mode, so markup in the modal
                            // body shows as styled text.
                            tvBannerSubHeader.setText(HtmlCompat.fromHtml(
                                    selectedCardInfo.getConfig().getExtras().getOutageModalBody(),
                                    HtmlCompat.FROM_HTML_MODE_LEGACY));
                            tvBannerSubHeader.setVisibility(View.VISIBLE);
                        } else {
                            tvBannerSubHeader.setVisibility(View.GONE);
                        }
                        // The banner is hidden only when both its title and body are empty. For
                        // example, a title with an empty body leaves the header visible and so
                        // keeps the container visible.
                        if(tvBannerHeader.getVisibility()==View.GONE && tvBannerSubHeader.getVisibility()==View.GONE)
                            rlOutageOrAppointmentBannerContainer.setVisibility(View.GONE);
                        else{
                            rlOutageOrAppointmentBannerContainer.setVisibility(View.VISIBLE);
                        }
                    }
                    if (tvLink != null) {
                        if (StringUtils.isNotEmpty(selectedCardInfo.getConfig().getExtras().getOutageModalLinkText())) {
                            tvLink.setText(selectedCardInfo.getConfig().getExtras().getOutageModalLinkText());
                            tvLink.setVisibility(View.VISIBLE);
                        } else {
                            tvLink.setVisibility(View.GONE);
                        }
                    }
                    if(ivDateAlert!=null && ivOutageOrAppointmentBanner!=null) {
                        // Maps the icon name, ignoring case: "alert" gives the yellow triangle,
                        // "blueinfo" gives the cobalt info icon, and any other non-empty value
                        // gives the red circle. An empty name leaves the current image unchanged.
                        if (StringUtils.isNotEmpty(selectedCardInfo.getConfig().getExtras().getOutageModalIconName())) {
                            String _outageModalIconName=selectedCardInfo.getConfig().getExtras().getOutageModalIconName();
                            if (_outageModalIconName.equalsIgnoreCase(DATE_BADGE_TYPE_ALERT))
                                ivOutageOrAppointmentBanner.setImageResource(R.drawable.vector_alert_triangle_yellow_24);
                            else if (_outageModalIconName.equalsIgnoreCase(DATE_BADGE_TYPE_BLUE_INFO))
                                ivOutageOrAppointmentBanner.setImageResource(R.drawable.vector_information_filled_cobalt);
                            else
                                ivOutageOrAppointmentBanner.setImageResource(R.drawable.vector_alert_circle_filled_red);
                        }

                        // Same mapping as the banner icon, but an empty value hides the badge. The
                        // red fallback also reveals the date-and-time more-info link that onClick
                        // handles.
                        if (StringUtils.isNotEmpty(selectedCardInfo.getConfig().getExtras().getDateTimeBadge())) {
                            String  _dateTimeBadgeType=selectedCardInfo.getConfig().getExtras().getDateTimeBadge();
                            if (_dateTimeBadgeType.equalsIgnoreCase(DATE_BADGE_TYPE_ALERT))
                                ivDateAlert.setImageResource(R.drawable.vector_alert_triangle_yellow_24);
                            else if (_dateTimeBadgeType.equalsIgnoreCase(DATE_BADGE_TYPE_BLUE_INFO))
                                ivDateAlert.setImageResource(R.drawable.vector_information_filled_cobalt);
                            else{
                                ivDateAlert.setImageResource(R.drawable.vector_alert_circle_filled_red);
                                rootView.findViewById(R.id.tvDateAndTimeMoreInfoLink).setVisibility(View.VISIBLE);
                            }
                            ivDateAlert.setVisibility(View.VISIBLE);
                        } else {
                            ivDateAlert.setVisibility(View.GONE);
                        }
                    }
                    // Repair appointments show the case id as their confirmation number; all other
                    // types show the order number. When the chosen value is empty, both the label
                    // and the number are hidden.
                    if(StringUtils.isNotEmpty(selectedCardInfo.getConfig().getExtras().getType())&& "Repair".equalsIgnoreCase(selectedCardInfo.getConfig().getExtras().getType())){
                        if (!StringUtils.isEmpty(selectedCardInfo.getConfig().getExtras().getCaseId())) {
                            tvConfirmationNumberLabel.setText(R.string.label_5489);
                            tvConfirmationNumber.setText(selectedCardInfo.getConfig().getExtras().getCaseId());
                        } else {
                            tvConfirmationNumberLabel.setVisibility(View.GONE);
                            tvConfirmationNumber.setVisibility(View.GONE);
                        }
                        // The more-info format gets the age from the extras, or 18 when the age is
                        // empty; repair and non-repair cards use different format strings.
                        tvMoreInfo.setText(String.format(getString(R.string.message_4664), StringUtils.isEmpty(selectedCardInfo.getConfig().getExtras().getAge()) ? 18 : selectedCardInfo.getConfig().getExtras().getAge()));
                    }else {
                        if (!StringUtils.isEmpty(selectedCardInfo.getConfig().getExtras().getOrderNumber())) {
                            tvConfirmationNumberLabel.setText(R.string.label_5489);
                            tvConfirmationNumber.setText(selectedCardInfo.getConfig().getExtras().getOrderNumber());
                        } else {
                            tvConfirmationNumberLabel.setVisibility(View.GONE);
                            tvConfirmationNumber.setVisibility(View.GONE);
                        }
                        tvMoreInfo.setText(String.format(getString(R.string.message_4645), StringUtils.isEmpty(selectedCardInfo.getConfig().getExtras().getAge()) ? 18 : selectedCardInfo.getConfig().getExtras().getAge()));
                    }
                    // There is no else branch here: when the ETA is empty, these views keep
                    // whatever visibility they had before.
                    if (!StringUtils.isEmpty(selectedCardInfo.getConfig().getExtras().eta)){
                        tvETALabel.setVisibility(View.VISIBLE);
                        tvETA.setVisibility(View.VISIBLE);
                        tvETA.setText(selectedCardInfo.getConfig().getExtras().eta);
                    }

                    tvType.setText(selectedCardInfo.getConfig().getExtras().getType());
                    // The technician row is always hidden at this point; only the BDR_APPOINTMENT
                    // block further down shows it again.
                    tvTechnicianLabel.setVisibility(View.GONE);
                    tvTechnician.setVisibility(View.GONE);
                    if (selectedCardInfo.getConfig().getExtras().getAddress() != null) {
                        tvServiceLocation.setText(Utility.Companion.getInstance().getAlignedAddress(selectedCardInfo.getConfig().getExtras().getAddress()));
                    }
                    // Reschedule is shown only when the appointment can be rescheduled, or is
                    // flagged for the virtual assistant, and its type is install or repair. Repair
                    // also gets the cancel button and divider. Any other case hides the whole
                    // button row and the more-text line. Example: a repair card with canReschedule
                    // false and the assistant flag false hides the buttons.
                    LinearLayout llRescheduleAndCancelAppointmentButtonContainer = rootView.findViewById(R.id.llRescheduleAndCancelAppointmentButtonContainer);
                    if(llRescheduleAndCancelAppointmentButtonContainer != null){
                        View ilButtonDivider = rootView.findViewById(R.id.ilButtonDivider);
                        llRescheduleAndCancelAppointmentButtonContainer.setVisibility(View.VISIBLE);
                        llRescheduleAppointmentContainer.setVisibility(View.VISIBLE);
                        // Install appointments can only be rescheduled, repair appointments can also be cancelled
                        if(( selectedCardInfo.getConfig().getExtras().getCanReschedule() || selectedCardInfo.getConfig().getExtras().getVaInReScheduleAppointment() )&&"install".equalsIgnoreCase(selectedCardInfo.getConfig().getExtras().getType()) ){
                            ilButtonDivider.setVisibility(View.GONE);
                            llCancelAppointmentContainer.setVisibility(View.GONE);
                        }
                        else if(( selectedCardInfo.getConfig().getExtras().getCanReschedule() || selectedCardInfo.getConfig().getExtras().getVaInReScheduleAppointment() )&&"Repair".equalsIgnoreCase(selectedCardInfo.getConfig().getExtras().getType()) ){
                            ilButtonDivider.setVisibility(View.VISIBLE);
                            llCancelAppointmentContainer.setVisibility(View.VISIBLE);
                        }else {
                            TextView textMoreText=rootView.findViewById(R.id.tvMoreText);
                            if(textMoreText != null)
                                rootView.findViewById(R.id.tvMoreText).setVisibility(View.GONE);
                            llRescheduleAndCancelAppointmentButtonContainer.setVisibility(View.GONE);
                        }
                        // The details container is made visible only in layouts that have the
                        // button row.
                        rootView.findViewById(R.id.cvContainer).setVisibility(View.VISIBLE);
                    }


                }
                else{
                    // With no config extras, the separator is removed, and the more-info text is
                    // made invisible so it still keeps its space in the layout.
                    View vTopSep = rootView.findViewById(R.id.vTopSep);
                    if (vTopSep != null)
                        vTopSep.setVisibility(View.GONE);
                    tvMoreInfo.setVisibility(View.INVISIBLE);
                }
                // By Java precedence this reads as (id non-null and "BDR_APPOINTMENT") or
                // "APPOINTMENT". Either id gets the fixed collapsed header string, and any other
                // id uses the card's own header.
                if(selectedCardInfo.getCardId()!=null&&"BDR_APPOINTMENT".equalsIgnoreCase(selectedCardInfo.getCardId()) || "APPOINTMENT".equalsIgnoreCase(selectedCardInfo.getCardId())){
                    tvHeaderCollapsed.setText(R.string.header_1809 );
                }else{
                    tvHeaderCollapsed.setText(selectedCardInfo.getHeader());
                }
                tvPreviewCardSubHeader.setText(selectedCardInfo.getMessage());
                tvPreviewCardCTA.setText(selectedCardInfo.getExpandCta());

                // Contact lines are built only when the logged-in account info is available. The
                // phone number prefers the card's phone and falls back to the account's phone.
                // Example: first name "A", empty last name, phone "555", empty email gives
                // "A\n555".
                if (AppSingleton.getInstance().getNetworkService() != null &&
                        AppSingleton.getInstance().getNetworkService().getAuthResponseInfo() != null &&
                        AppSingleton.getInstance().getNetworkService().getAuthResponseInfo().getRgInfoForLoggedInBan() != null) {
                    String firstName = AppSingleton.getInstance().getNetworkService().getAuthResponseInfo().getFirstName();
                    String lastName = AppSingleton.getInstance().getNetworkService().getAuthResponseInfo().getLastName();
                    String phoneNumber= StringUtils.isEmpty(selectedCardInfo.getConfig().getExtras().phoneNumber) ?AppSingleton.getInstance().getNetworkService().getAuthResponseInfo().getRgInfoForLoggedInBan().getPhoneNumber():selectedCardInfo.getConfig().getExtras().phoneNumber;
                    String email = selectedCardInfo.getConfig().getExtras().getEmail();

                    tvContact.setText(new StringBuilder().append(firstName).append(StringUtils.isEmpty(lastName) ? "" : " " + lastName).append(StringUtils.isEmpty(phoneNumber) ? "" : "\n" + phoneNumber).append(StringUtils.isEmpty(email) ? "" : "\n" + email).toString());
                }


                // Appends the card version as a query parameter, so each version of the card
                // produces a distinct URL for Picasso to load.
                String imgURL = selectedCardInfo.getImageUrl() + "?version=" + selectedCardInfo.getVersion();
                Transformation transformation = Utility.Companion.getInstance().getTransformation(ivPreviewCardImage);
                // The image is loaded only when Utility supplies a transformation for this view;
                // otherwise the view keeps what it had.
                if (transformation != null) {
                    Picasso.get().load(imgURL).noFade().transform(transformation).into(ivPreviewCardImage);
                }
                // BDR appointments override the generic fields: the confirmation slot shows the
                // status, the technician view becomes a link to the card's learn-more URL, and the
                // more-info text uses a fixed message.
                if(selectedCardInfo.getCardId().equalsIgnoreCase("BDR_APPOINTMENT")){
                    tvConfirmationNumberLabel.setVisibility(View.VISIBLE);
                    tvConfirmationNumber.setVisibility(View.VISIBLE);
                    tvConfirmationNumber.setText(selectedCardInfo.getConfig().getExtras().getStatus());
                    tvCalDate.setText(selectedCardInfo.getConfig().getExtras().getServiceDate());
                    tvTechnician.setVisibility(View.VISIBLE);
                    tvMoreInfo.setText(getString(R.string.message_5949));
                    tvTechnician.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            Utility.Companion.getInstance().openInWebBrowser(selectedCardInfo.getConfig().getExtras().getLearnMoreUrl(), App.getAppContext());
                        }
                    });

                }
                // Configures the loading view for a first attempt, whose fallback CTA carries the
                // "ACTION_RETRY" action.
                loadErrorScheduleFragment(false);
            }
        } catch (Exception e) {
            exceptionWhilePainting = true;
        }
    }

    /**
     * Builds the three screen infos passed to the loading view. isRetry only changes the fallback:
     * false gives a retry CTA, true gives a "LIVE_CHAT" CTA, so that after one retry the user is
     * offered chat instead of another retry. onLoadingScreenCTAClick acts on these action strings.
     */
    private void loadErrorScheduleFragment(Boolean isRetry) {
        APILoadingScreenInfo errorInfo = new APILoadingScreenInfo(getString(R.string.header_3587), getString(R.string.message_1981), "", "");
        APILoadingScreenInfo fallbackInfo;
        if(isRetry)
            fallbackInfo = new APILoadingScreenInfo(getString(R.string.header_3511), getString(R.string.message_3512), getString(R.string.cta_3513), "LIVE_CHAT");
        else
            fallbackInfo = new APILoadingScreenInfo(getString(R.string.header_3588), getString(R.string.message_3331), getString(R.string.cta_53), "ACTION_RETRY");
        APILoadingScreenInfo gotoStoreInfo = new APILoadingScreenInfo(getString(R.string.header_3589), getString(R.string.message_3590), getString(R.string.cta_62), "");
        customViewLoadingScreen.initData(this, errorInfo, gotoStoreInfo, fallbackInfo);
    }

    @Override
    public void onBackStackResume() {
        super.onBackStackResume();
    }

    @Override
    protected View getExpandedHeaderView() {
        return tvHeaderExpanded;
    }

    @Override
    protected View getCollapsedHeaderView() {
        return tvHeaderCollapsed;
    }

    @Override
    public void setCardViewContentDescription(int cardSummeryIndex) {
    }


    @Override
    public CardView getCardView() {
        return mCardView;
    }
    @Override
    public void onClick(View view) {

        // Reschedule and cancel first check for diversion to the assistant chat; when
        // shouldNavigateToLiveChat returns true the click is consumed there.
        int id = view.getId();
        if (id == R.id.appointmentCardClose) {
                dismissCard();
        } else if (id == R.id.llRescheduleAppointmentContainer) {
                if(shouldNavigateToLiveChat())
                    return;
                redirectToAppointmentRescheduleFragment();
        } else if (id == R.id.llCancelAppointmentContainer) {
                if(shouldNavigateToLiveChat())
                    return;
                sendForYouAuditTag("foryou_APPOINTMENT_CancelAppointment", Utility.Companion.getInstance().getJepCodeValue(selectedCardInfo),
                        Utility.Companion.getInstance().getJepCodeType(selectedCardInfo));
                confirmCancel();
        } else if (id == R.id.tvLink) {
                navigateToOutage();
        } else if (id == R.id.tvDateAndTimeMoreInfoLink) {
                // Opens a bottom sheet built from fixed string resources; it is shown only while
                // the fragment has an activity.
                OutageOrAppointmentMoreInfoBottomDialogFragment outageOrAppointmentMoreInfoBottomDialogFragment =OutageOrAppointmentMoreInfoBottomDialogFragment.
                        newInstance(new OutageOrAppointmentData(getString(R.string.cta_70),
                                getString(R.string.message_6434),getString(R.string.message_6433),
                                getString(R.string.message_6432),""));

                if(getActivity()!=null)
                    outageOrAppointmentMoreInfoBottomDialogFragment.show(getActivity().getSupportFragmentManager(),"");
        }
    }

    private void navigateToOutage(){

        // Searches the shared list for the first "ENHANCED_OUTAGE" card and navigates to it. If
        // there is none, index stays 0, so the first card in the list is opened.
        if(BackendDataUtility.isForYouCardListNotEmpty()){
            if(App.activity != null){
                int index=0;
                for(int i=0;AppSingleton.getInstance().getForYouCardsAPIPojo().getForYouCardInfoArrayList().size()>i;i++){
                    if(AppSingleton.getInstance().getForYouCardsAPIPojo().getForYouCardInfoArrayList().get(i).getCardId().equalsIgnoreCase("ENHANCED_OUTAGE")){
                        index=i;
                        break;
                    }
                }
                // The navigation argument is a comma-joined string of index, transition flags and
                // source. Example: an outage at position 2 with no source gives
                // "2,customTransition,slideTransition,FRAGMENT_TAG_FOR_YOU_APPOINTMENT".
                String sourceValue="FRAGMENT_TAG_FOR_YOU_APPOINTMENT";
                if(StringUtils.isNotEmpty(this.sourceValue))
                    sourceValue=this.sourceValue;
                mListener.navigateTo(null, "FRAGMENT_TAG_FOR_YOU_INFO_AND_SINGLE_CTA", index + ",customTransition,slideTransition,"+sourceValue, null);
            }
        }
    }
    /**
     * Returns true only when the card extras set the assistant-reschedule flag and the current
     * activity is a MainActivity. A suspended account is sent to technical support; any other
     * account pops this fragment and opens the assistant chat, with the toolbar and assistant
     * transitions turned off. In every other case it returns false and the caller goes on
     * normally.
     */
    private boolean shouldNavigateToLiveChat() {
        ForYouCardConfigInfo config = selectedCardInfo.getConfig();
        Boolean enableTransition = false;
        if(config != null && selectedCardInfo.getConfig().getExtras() != null &&
                selectedCardInfo.getConfig().getExtras().getVaInReScheduleAppointment()) {
            if (App.activity != null && App.activity instanceof MainActivity) {
                AppNetworkServiceImpl networkService = AppSingleton.getInstance().getNetworkService();
                if (networkService != null && AppSingleton.getInstance().getNetworkService().getAuthResponseInfo() != null && AppSingleton.getInstance().getNetworkService().getAuthResponseInfo().isItSuspendedAccount()) {
                    Utility.Companion.getInstance().callTechnicalSupport(App.getAppContext());
                    return true;
                } else {
                    ((MainActivity) App.activity).enableToolBarAndBottomBarAnimation(enableTransition);
                    ((MainActivity) App.activity).popCurrentFragment();
                    ((MainActivity) App.activity).enableVATransition(enableTransition);
                    ((MainActivity) App.activity).navigateTo(1, "FRAGMENT_TAG_ASSISTANT", "genesysStartChat", null);
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Shows a confirmation dialog. Both buttons dismiss the dialog and send their own audit tag,
     * but only the positive button goes on to invokeCancel.
     */
    private void confirmCancel() {
        if (App.activity != null) {
            DialogSingleton.getInstance().showTwoButtonDialog(requireActivity(), getString(R.string.cta_22),
                    getString(R.string.message_3585), getString(R.string.cta_3586),
                    getString(R.string.cta_59), false, new OnDialogInteractionListener() {
                        @Override
                        public void onPositiveButtonClicked(Dialog alertDialog) {
                            alertDialog.dismiss();
                            sendForYouAuditTag("foryou_APPOINTMENT_CancelAppointment_YesCancel", Utility.Companion.getInstance().getJepCodeValue(selectedCardInfo),
                                    Utility.Companion.getInstance().getJepCodeType(selectedCardInfo));
                            invokeCancel();
                        }

                        @Override
                        public void onNegativeButtonClicked(Dialog alertDialog) {
                            alertDialog.dismiss();
                            sendForYouAuditTag("foryou_APPOINTMENT_CancelAppointment_No", Utility.Companion.getInstance().getJepCodeValue(selectedCardInfo),
                                    Utility.Companion.getInstance().getJepCodeType(selectedCardInfo));
                        }
                    });
        }
    }

    /**
     * Hides both card containers so that only the loading view shows while the request runs; the
     * result arrives in onPostExecuteAppointmentCancelTask or onErrorResponse.
     */
    private void invokeCancel() {
        svExpandedCardContainer.setVisibility(View.GONE);
        clPreviewCardContainer.setVisibility(View.GONE);
        customViewLoadingScreen.setVisibility(View.VISIBLE);
        customViewLoadingScreen.showLoadingProgressUI(true);
        cancelAppointment();
    }

    private void cancelAppointment() {
        ExecutorTask networkAsyncTask = new ExecutorTask();
        // The fragment is passed as the task's callback, so the result comes back through the
        // IAppointmentCancelCallBack methods below.
        networkAsyncTask.executeOnExecutor(new AppointmentCancelAsyncTask(this));
    }

    private void redirectToAppointmentRescheduleFragment() {
        sendForYouAuditTag("foryou_APPOINTMENT_Reschedule", Utility.Companion.getInstance().getJepCodeValue(selectedCardInfo),
                Utility.Companion.getInstance().getJepCodeType(selectedCardInfo));
        // Passes mIndex as a string so the reschedule screen can look up the same card in the
        // shared list.
        mListener.navigateTo(0, "FRAGMENT_TAG_FOR_YOU_APPOINTMENT_RESCHEDULE", String.valueOf(mIndex), null);
    }

    @Override
    public void onPostExecuteAppointmentCancelTask() {
        // Shows success first, then removes the card; afterwards mIndex is null, so a later
        // refreshUI on this fragment throws and is caught.
        customViewLoadingScreen.showLoadingSuccessUI(true);
        removeCardFromForYouDeck();
    }

    @Override
    public void onErrorResponse(Integer errorCode) {
        // Visibility is set again here before the error UI is shown.
        customViewLoadingScreen.setVisibility(View.VISIBLE);
        customViewLoadingScreen.showLoadingErrorUI(true);
    }

    @Override
    public void onLoadingScreenCTAClick() {
        // Dispatches on the action of the CTA that the loading view shows: "CLOSE" dismisses the
        // card. "ACTION_RETRY" switches the fallback to its chat variant and resends the cancel
        // request. "LIVE_CHAT" opens the assistant chat. Any other action also dismisses the card.
        if ("CLOSE".equalsIgnoreCase(customViewLoadingScreen.getCta_action())) {
            dismissCard();

        } else if ("ACTION_RETRY".equalsIgnoreCase(customViewLoadingScreen.getCta_action())) {
            loadErrorScheduleFragment(true);
            invokeCancel();

        } else if ("LIVE_CHAT".equalsIgnoreCase(customViewLoadingScreen.getCta_action())) {
            mListener.navigateTo(1, "FRAGMENT_TAG_ASSISTANT", "genesysStartChat", null);
        }
    else{
        dismissCard();
    }
    }

    @Override
    public void onLoadingScreenBackBtnClick() {
        dismissCard();
    }

    @Override
    public CustomLoadingSuccessFailureView getCustomLoadingView() {
        return customViewLoadingScreen;
    }
    /**
     * Filler cards and cards without a CTA stay in the list. Removal goes through the adapter when
     * one exists, and otherwise is made on the list itself. intValue() makes the call
     * List.remove(int), which removes by position, instead of remove(Object), which would look for
     * an equal Integer. mIndex is cleared in every case.
     */
    private void removeCardFromForYouDeck() {
        if (selectedCardInfo!= null && !"FILLER".equalsIgnoreCase(selectedCardInfo.getCategory()) &&
                selectedCardInfo.getCta() != null) {
            if(mIndex != null){
                if (AppSingleton.getInstance().getCardFragmentAdapter() != null) {
                    AppSingleton.getInstance().getCardFragmentAdapter().removeForYouCard(mIndex);
                } else {
                    AppSingleton.getInstance().getForYouCardsAPIPojo().getForYouCardInfoArrayList().remove(mIndex.intValue());
                }
            }
        }
        mIndex=null;
    }

    /**
     * Cards opened without the slide transition collapse with the animation. Slide-opened cards
     * either clear back to home, when they came from the appointment source, or simply dismiss
     * this fragment.
     */
    private void dismissCard(){
        if(!isSlideTransition){
            animateExpandCollapseWithImageFadeInOut(false, ivCardClose, null,
                    clPreviewCardContainer, svExpandedCardContainer,mCardView, ivPreviewCardImage, null);
        }
        else{
            if("FRAGMENT_TAG_FOR_YOU_APPOINTMENT".equalsIgnoreCase(sourceValue))
                removeALLFragmentAndGoToHome();
            else
                dismissFragment();
        }
    }
}
