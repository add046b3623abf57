/*
 * Renders one For You card, taken by index from the card list held in AppSingleton, either as a
 * compact preview or as a full expanded screen, and runs the actions its buttons start.
 * newInstance packs the mode, index, transition flag and source value into arguments; onCreate
 * copies them into fields, and onCreateView binds the views and calls refreshUI, which branches on
 * card id, type and CTA placement to fill the preview, the list-style layout or the full layout.
 * onResume sends the view audit tag, repaints when the last paint threw, and plays the expand
 * animation, while dismiss plays the matching collapse. The SPLIT_SSID card adds a Wi-Fi name
 * picker that groups online devices by network id, runs CombineSSIDAsyncTask and resets its
 * spinners in onPostExecuteCombineSSIDTask; outage cards set up a MapView whose onMapReady
 * callback draws a marker, polygon or circle. selectedCardInfo, mIndex, selectedSSID and the three
 * device lists are the state these paths share.
 */
package com.att.shm.fragments.foryou;

import android.animation.ObjectAnimator;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.att.newco.core.pojo.APILoadingScreenInfo;
import com.att.newco.core.pojo.AppRefreshDevicesPojo;
import com.att.newco.core.pojo.AppRefreshNetworkInfo;
import com.att.newco.core.pojo.AppRefreshStatusInfo;
import com.att.newco.core.pojo.ForYouCardCTAInfo;
import com.att.newco.core.pojo.ForYouCardExpandedListStyleLinkItem;
import com.att.newco.core.pojo.ForYouCardExpandedListStyleListItem;
import com.att.newco.core.pojo.ForYouCardInfo;
import com.att.newco.core.pojo.LocationDetails;
import com.att.newco.core.pojo.ServiceRate;
import com.att.shm.R;
import com.att.shm.adapters.CombineSSIDConnectedDeviceAdapter;
import com.att.shm.adapters.foryou.EquipmentSrnoListAdapter;
import com.att.shm.application.App;
import com.att.shm.asynctasks.CombineSSIDAsyncTask;
import com.att.shm.bottomsheets.OutageBottomDialogFragment;
import com.att.shm.bottomsheets.OutageOrAppointmentData;
import com.att.shm.bottomsheets.OutageOrAppointmentMoreInfoBottomDialogFragment;
import com.att.shm.helpers.AppSingleton;
import com.att.shm.helpers.BackendDataUtility;
import com.att.shm.helpers.ExecutorTask;
import com.att.shm.helpers.IOTSecurityStatusListener;
import com.att.shm.helpers.InterpolatorProvider;
import com.att.shm.helpers.JavaFlow;
import com.att.shm.helpers.Utility;
import com.att.shm.interfaces.IPermissionsListener;
import com.att.shm.interfaces.IScrollListener;
import com.att.shm.interfaces.OnActivateSecurityListener;
import com.att.shm.interfaces.OnChatFragmentInteractions;
import com.att.shm.userInterfaceElements.CircleProgressComponent;
import com.att.shm.userInterfaceElements.CustomLoadingSuccessFailureView;
import com.att.shm.userInterfaceElements.ForYouHTMLTagHandler;
import com.att.shm.userInterfaceElements.HeaderComponent;
import com.att.shm.userInterfaceElements.LinkButton;
import com.att.shm.userInterfaceElements.base.ButtonComponent;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolygonOptions;
import com.norlalia.hybridlink.gateway.Gateway;
import com.norlalia.hybridlink.service.HybridLinkState;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang.StringUtils;

import timber.log.Timber;

/**
 * Besides being a card fragment, it is the click handler for its own buttons and the callback
 * target for the loading screen, the Wi-Fi combine task, the IoT security status and the map.
 * Fields such as inPreviewMode, mIndex, rootView, selectedCardInfo, loadingScreen, resolvedIssue
 * and mListener are used here but inherited, not declared in this class.
 */
public class InfoAndSingleCTACardFragment extends BaseSwipeDismissCardsFragment implements View.OnClickListener, CustomLoadingSuccessFailureView.ICallBackLoadingScreen, CombineSSIDAsyncTask.ICallBackCombineSSID,IOTSecurityStatusListener, OnMapReadyCallback {


    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    /**
     * param1 carries the preview flag, param2 the card's position in the shared card list, param3
     * the slide-transition flag and param4 the source value; onCreate reads all four back with the
     * same keys, so a key renamed in only one place loses that value when the fragment is created
     * or recreated.
     */
    private static final String ARG_PARAM2 = "param2";
    private static final String ARG_PARAM3 = "param3";
    private static final String ARG_PARAM4 = "param4";
    private final String TAG = getClass().getSimpleName();
    /**
     * Audit label sent when the loading screen's retry CTA is pressed; for WIFI_INTERFERENCE it is
     * prefixed with FILLER_TAG, giving FILLER_TryAgain.
     */
    private final String TRY_AGAIN_TAG = "TryAgain";
    private final String FILLER_TAG = "FILLER_";
    private final String WIDGET = "Widget";
    /**
     * Audit label used for EWCS_ORDER_ADDITIONAL CTA clicks when the card config carries a modal
     * value; it then replaces the cleaned button label.
     */
    private final String GET_STARTED = "GetStarted";
    /**
     * Host activity seen as a security listener; the four list-item CTA buttons of the list-style
     * card open its IoT activation sheet.
     */
    private OnActivateSecurityListener onActivateSecurityListener;
    /**
     * Replaces the cleaned CTA label in the audit tag for the card id ending in FIBER_FOR_FREE.
     */
    private static final String SCHEDULE_UPGRADE_TAG = "ScheduleAnUpgrade";
    /**
     * Replaces the cleaned CTA label in audit tags for RR74_FIBER_LINE_ISSUE and RR51_5_EXTENDERS
     * clicks.
     */
    private static final String CHECK_AVAIL_TAG = "CheckAvailability";

    /**
     * Cast from the host in onAttach and cleared in onDetach.
     */
    private OnChatFragmentInteractions mChatListener;

    private IPermissionsListener iPermissionsListener;

    /**
     * Outer card; onCreateView and onResume change its compat padding, margins, radius and
     * elevation, and getCardView hands it to callers.
     */
    private CardView mCardView;
    private ConstraintLayout constraintLayout;

    // Info And Single CTA - Preview Mode
    private HeaderComponent hc;
    /**
     * ivCardClose starts as the header's close X; for outage cards refreshUI swaps it for the
     * header's back caret, and dismiss animates whichever one it holds at that time.
     */
    private ImageView ivCardClose, ivPreviewCardImage;
    private TextView tvPreviewCardHeader, tvPreviewCardSubHeader;
    /**
     * tvReasonOutage and tvOutageTime are filled from the card config's reason and reported time,
     * each only when its value is non-null.
     */
    private TextView tvPreviewCardConditionalInfo, tvPreviewCardCTA, tvOutageTime, tvReasonOutage;

    // Info And Single CTA - Expanded Card
    private ButtonComponent btnExpandedCardCTAButton, btnSecondaryExpandedCardCTAButtonFloat, btnSecondaryExpandedCardCTAButton, btnSecondaryExpandedCardButton, btnSSIDOptionsContinue;
    private ImageView ivExpandedCardImage, ivSummaryClose, ivSSIDOptionsClose;
    private ProgressBar pbSSIDSteps;
    private TextView tvExpandedCardHeader, tvExpandedCardSubHeader, tvExpandedCardConditionalInfo, tvExpandedCardBodyContent, tvExpandedCardAdditionalInfo, tvCost, description;

    /**
     * A visible spinner means a combine request for that row is running; onClick treats any of the
     * three as a lock that blocks row changes and closing, and onPostExecuteCombineSSIDTask hides
     * all three together.
     */
    private CircleProgressComponent pbCircularSpinner1, pbCircularSpinner2, pbCircularSpinner3;

    private TextView tvExpandedCardListIconHeader;
    private TextView tvSSIDOptionsHeader, tvSSIDOptionsSubHeader;
    private TextView tvSSIDLabel1, tvSSIDPassword1, tvConnectedDeviceSSID1;
    private TextView tvSSIDLabel2, tvSSIDPassword2, tvConnectedDeviceSSID2;
    private TextView tvSSIDLabel3, tvSSIDPassword3, tvConnectedDeviceSSID3;

    /**
     * Bottom sticky layout shown only for EWCS_ORDER_ADDITIONAL, where it holds the cost text and
     * the secondary button.
     */
    private View forYouCardAdditionalLayout;
    /**
     * divider and dividerExpanded are toggled per card id near the end of the full-card paint;
     * dividerSSIDDeviceList separates the device list inside the Wi-Fi picker.
     */
    private View divider, dividerExpanded, dividerSSIDDeviceList;

    //linear layout ids
    private LinearLayout llReturnEquipment, llListIconContainer, llListIcon;
    /**
     * Serial numbers of equipment to return, shown for RETURN_EXTENDER cards together with their
     * count in tvReturnEquipmentsCount.
     */
    private RecyclerView rvReturnEquipmentSrnos;
    private TextView tvReturnEquipmentsCount;

    private EquipmentSrnoListAdapter equipmentSrnoListAdapter;

    /**
     * Alternate expanded layout used when the expanded card carries a list; the expand and
     * collapse animations then move it in place of the normal content.
     */
    private View viewExpandedListStyle;

    // Combine SSID
    private RelativeLayout ilSSIDOption1, ilSSIDOption2, ilSSIDOption3, rlSSIDDeviceListContainer, rlSSIDDeviceListParentContainer;
    /**
     * Set to null by the close handler so isCombinedListVisible reports false afterwards.
     */
    private RecyclerView rvSSIDDeviceList;

    /**
     * Network chosen in the picker, taken from the backend network list by row position; the
     * continue button and the retry CTA send it again. It stays null until a row is tapped and the
     * network list is long enough for that row.
     */
    private AppRefreshNetworkInfo selectedSSID;

    /**
     * Online Wi-Fi clients grouped by network id: 1, then 5 or 9, then 6, matching picker rows one
     * to three. All three lists are created together in extractDevicesConnectedToEachSSID, so they
     * are either all null or all non-null.
     */
    private ArrayList<AppRefreshDevicesPojo> appDevicesConnectTo1, appDevicesConnectTo5, appDevicesConnectTo6;

    /**
     * Set in onMapReady; the drawing helpers use it only after that callback.
     */
    private GoogleMap mGoogleMap;

    private MapView mMapView;

    /**
     * Looked up only while painting an outage card, so for other cards they may still be null and
     * each use checks first.
     */
    private RelativeLayout rlGoogleMapContainer, rlExpandedViewOutageMap;

    private TextView tvLastUpdatedTime;

    private boolean exceptionWhilePainting = false;

    /**
     * Transparent image over the expanded map; its touch listener keeps the scroll container from
     * taking over drags meant for the map.
     */
    private ImageView mMapViewExpandedOverlay;

    /**
     * An item icon equal to this, in any case, gets the green check drawable; any other non-empty
     * icon gets the orange alert, and an empty icon hides the tick.
     */
    private static final String ICON_CHECKMARK = "CHECK";

    public InfoAndSingleCTACardFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param inPreviewMode Parameter 1.
     * @param index         Parameter 2.
     * @return A new instance of fragment InfoAndSingleCTACardFragment.
     */
    public static InfoAndSingleCTACardFragment newInstance(boolean inPreviewMode, int index, boolean isCustomTransition, String sourceValue) {
        // isCustomTransition is stored under param3 and read back into isSlideTransition;
        // sourceValue is compared in dismiss and passed on as the return target by
        // navigateToAppointment.
        InfoAndSingleCTACardFragment fragment = new InfoAndSingleCTACardFragment();
        Bundle args = new Bundle();
        args.putBoolean(ARG_PARAM1, inPreviewMode);
        args.putInt(ARG_PARAM2, index);
        args.putBoolean(ARG_PARAM3, isCustomTransition);
        args.putString(ARG_PARAM4, sourceValue);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host has to implement both listener interfaces; any other context fails at attach
        // time with a RuntimeException, so the fragment can only run inside such an activity.
        if (context instanceof OnChatFragmentInteractions && context instanceof OnActivateSecurityListener) {
            mChatListener = (OnChatFragmentInteractions) context;
            onActivateSecurityListener = (OnActivateSecurityListener) context;
            iPermissionsListener = (IPermissionsListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Drops these two host references once the fragment is detached.
        mChatListener = null;
        iPermissionsListener = null;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Arguments are copied into fields before super.onCreate runs; with no arguments the
        // fields keep their defaults, and an absent param1 counts as expanded mode.
        if (getArguments() != null) {
            inPreviewMode = getArguments().getBoolean(ARG_PARAM1, false);
            mIndex = getArguments().getInt(ARG_PARAM2);
            isSlideTransition = getArguments().getBoolean(ARG_PARAM3);
            sourceValue = getArguments().getString(ARG_PARAM4);
        }
        super.onCreate(savedInstanceState);
    }

    private LayoutInflater layoutInflater;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // One layout holds the preview, expanded, list-style, Wi-Fi picker and loading views; the
        // code below shows one set and hides the others.
        rootView = inflater.inflate(R.layout.card_for_you_info_and_single_cta, container, false);

        // Kept for refreshUI, which inflates one row per list icon.
        layoutInflater = inflater;

        mCardView = (CardView) rootView.findViewById(R.id.cardView);

        //Header component
        hc = rootView.findViewById(R.id.hcLayout);
        ivCardClose = hc.getLeftCloseX();
        // Preview cards show no close button; expanded cards do.
        ivCardClose.setVisibility(inPreviewMode ? View.GONE : View.VISIBLE);
        // Goes through dismissInfoAndSingleCTAExpandableView so the return-to-assistant check runs
        // before dismiss.
        ivCardClose.setOnClickListener(v -> dismissInfoAndSingleCTAExpandableView());

        constraintLayout = rootView.findViewById(R.id.constraintLayout);

        // Info And Single CTA - Preview Mode
        clPreviewCardContainer = rootView.findViewById(R.id.clPreviewCardContainer);
        ivPreviewCardImage = rootView.findViewById(R.id.ivPreviewCardImage);
        tvPreviewCardHeader = rootView.findViewById(R.id.tvPreviewCardHeader);
        tvPreviewCardSubHeader = rootView.findViewById(R.id.tvPreviewCardSubHeader);
        tvPreviewCardConditionalInfo = rootView.findViewById(R.id.tvPreviewCardConditionalInfo);
        tvPreviewCardCTA = rootView.findViewById(R.id.tvPreviewCardCTA);

        // Info And Single CTA - Expanded Card
        svExpandedCardContainer = rootView.findViewById(R.id.svExpandedCardContainer);
        ivExpandedCardImage = rootView.findViewById(R.id.ivExpandedCardImage);
        tvExpandedCardHeader = rootView.findViewById(R.id.tvExpandedCardHeader);
        tvExpandedCardSubHeader = rootView.findViewById(R.id.tvExpandedCardSubHeader);
        btnExpandedCardCTAButton = rootView.findViewById(R.id.btnExpandedCardCTAButton);
        btnSecondaryExpandedCardButton = rootView.findViewById(R.id.btnSecondaryExpandedCardButton);
        btnSecondaryExpandedCardCTAButton = rootView.findViewById(R.id.btnSecondaryExpandedCardCTAButton);
        btnSecondaryExpandedCardCTAButtonFloat = rootView.findViewById(R.id.btnSecondaryExpandedCardCTAButtonFloat);
        tvExpandedCardConditionalInfo = rootView.findViewById(R.id.tvExpandedCardConditionalInfo);
        tvExpandedCardBodyContent = rootView.findViewById(R.id.tvExpandedCardBodyContent);
        tvExpandedCardAdditionalInfo = rootView.findViewById(R.id.tvExpandedCardAdditionalInfo);
        forYouCardAdditionalLayout = rootView.findViewById(R.id.llBottomStickyLayout);
        dividerExpanded = rootView.findViewById(R.id.dividerExpanded);
        divider = rootView.findViewById(R.id.divider);
        tvCost = rootView.findViewById(R.id.tvCost);
        description = rootView.findViewById(R.id.description);
        llReturnEquipment = rootView.findViewById(R.id.llReturnEquipment);
        tvReturnEquipmentsCount = rootView.findViewById(R.id.tvReturnEquipmentsCount);
        rvReturnEquipmentSrnos = rootView.findViewById(R.id.rvReturnEquipmentSrnos);

        llListIconContainer = rootView.findViewById(R.id.llListIconContainer);
        tvExpandedCardListIconHeader = rootView.findViewById(R.id.tvExpandedCardListIconHeader);
        llListIcon = rootView.findViewById(R.id.llListIcon);

        viewExpandedListStyle = rootView.findViewById(R.id.viewExpandedListStyle);


        // Info And Single CTA - Summary Card
        viewCombineSSIDSummary = rootView.findViewById(R.id.viewCombineSSIDSummary);
        ivSummaryClose = rootView.findViewById(R.id.ivSummaryClose);
        tvSummaryHeader = rootView.findViewById(R.id.tvSummaryHeader);
        tvSummarySubHeader = rootView.findViewById(R.id.tvSummarySubHeader);
        tvNetworkName = rootView.findViewById(R.id.tvNetworkName);
        tvNetworkPassword = rootView.findViewById(R.id.tvNetworkPassword);
        btnSummaryCTA = rootView.findViewById(R.id.btnSummaryCTA);
        sbShareWiFi = rootView.findViewById(R.id.sbShareWiFi);
        // Clicks on these views all land in onClick, which switches on the view id.
        ivSummaryClose.setOnClickListener(this);
        btnSummaryCTA.setOnClickListener(this);

        // Combine SSID : Options Card
        viewCombineSSIDOptions = rootView.findViewById(R.id.viewCombineSSIDOptions);
        ivSSIDOptionsClose = rootView.findViewById(R.id.ivSSIDOptionsClose);
        tvSSIDOptionsHeader = rootView.findViewById(R.id.tvSSIDOptionsHeader);
        tvSSIDOptionsSubHeader = rootView.findViewById(R.id.tvSSIDOptionsSubHeader);
        ilSSIDOption1 = rootView.findViewById(R.id.ilSSIDOption1);
        // The three option rows use the same row layout, so their children share ids and must be
        // looked up inside each row, not from rootView.
        tvSSIDLabel1 = ilSSIDOption1.findViewById(R.id.tvSSIDLabel);
        tvSSIDPassword1 = ilSSIDOption1.findViewById(R.id.tvSSIDPassword);
        tvConnectedDeviceSSID1 = ilSSIDOption1.findViewById(R.id.tvConnectedDeviceSSID);
        ilSSIDOption2 = rootView.findViewById(R.id.ilSSIDOption2);
        tvSSIDLabel2 = ilSSIDOption2.findViewById(R.id.tvSSIDLabel);
        tvSSIDPassword2 = ilSSIDOption2.findViewById(R.id.tvSSIDPassword);
        tvConnectedDeviceSSID2 = ilSSIDOption2.findViewById(R.id.tvConnectedDeviceSSID);
        ilSSIDOption3 = rootView.findViewById(R.id.ilSSIDOption3);
        tvSSIDLabel3 = ilSSIDOption3.findViewById(R.id.tvSSIDLabel);
        tvSSIDPassword3 = ilSSIDOption3.findViewById(R.id.tvSSIDPassword);
        tvConnectedDeviceSSID3 = ilSSIDOption3.findViewById(R.id.tvConnectedDeviceSSID);
        dividerSSIDDeviceList = rootView.findViewById(R.id.dividerSSIDDeviceList);
        rvSSIDDeviceList = rootView.findViewById(R.id.rvSSIDDeviceList);
        rlSSIDDeviceListContainer = rootView.findViewById(R.id.rlSSIDDeviceListContainer);
        rlSSIDDeviceListParentContainer = rootView.findViewById(R.id.rlSSIDDeviceListParentContainer);
        pbSSIDSteps = rootView.findViewById(R.id.pbSSIDSteps);

        pbCircularSpinner1 = ilSSIDOption1.findViewById(R.id.pbCircularSpinner);
        pbCircularSpinner2 = ilSSIDOption2.findViewById(R.id.pbCircularSpinner);
        pbCircularSpinner3 = ilSSIDOption3.findViewById(R.id.pbCircularSpinner);

        btnSSIDOptionsContinue = rootView.findViewById(R.id.btnSSIDOptionsContinue);
        ivSSIDOptionsClose.setOnClickListener(this);
        ilSSIDOption1.setOnClickListener(this);
        ilSSIDOption2.setOnClickListener(this);
        ilSSIDOption3.setOnClickListener(this);
        btnSSIDOptionsContinue.setOnClickListener(this);

        // Common Loading Screen
        customViewLoadingScreen = rootView.findViewById(R.id.customLoadingScreen);

        tvOutageTime = rootView.findViewById(R.id.tvOutageTime);
        tvReasonOutage = rootView.findViewById(R.id.tvReasonOutage);

        // Preview cards use compat padding and show only the preview container; expanded cards
        // drop the padding and show the scroll container. Both start with the loading and summary
        // views hidden.
        if (inPreviewMode) {
            mCardView.setUseCompatPadding(true);
            svExpandedCardContainer.setVisibility(View.GONE);
            clPreviewCardContainer.setVisibility(View.VISIBLE);
            customViewLoadingScreen.setVisibility(View.GONE);
            viewCombineSSIDSummary.setVisibility(View.GONE);

        } else {
            mCardView.setUseCompatPadding(false);
            svExpandedCardContainer.setVisibility(View.VISIBLE);
            clPreviewCardContainer.setVisibility(View.GONE);
            customViewLoadingScreen.setVisibility(View.GONE);
            viewCombineSSIDSummary.setVisibility(View.GONE);
            // Swipe gestures are attached only when the custom slide transition is off; gesture
            // and addGestures come from the base class, and the touch listener hands each event on
            // the scroll container to the detector.
            if (!Utility.Companion.getInstance().isCustomSLideTransition()) {
                addGestures();
                svExpandedCardContainer.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View view, MotionEvent event) {
                        return gesture.onTouchEvent(event);
                    }
                });
            }

        }
        // Must run after every lookup above, since it writes into these views; a failure inside it
        // is caught and painted again on the next onResume.
        refreshUI();
        return rootView;
    }

    @Override
    public void dismiss() {
        // Cards opened with the slide transition leave without a collapse animation: if the source
        // value is this card's own fragment tag the whole stack is cleared back to home, otherwise
        // only this fragment is removed.
        if (isSlideTransition) {
            if (sourceValue.equalsIgnoreCase("FRAGMENT_TAG_FOR_YOU_INFO_AND_SINGLE_CTA")) {
                removeALLFragmentAndGoToHome();
            } else {
                dismissFragment();
            }
        } else {
            // With the app-wide custom slide transition the card slides out instead of collapsing.
            if (Utility.Companion.getInstance().isCustomSLideTransition()) {
                slideTransition(mCardView, false);
            } else {
                // The collapse picks the same layout the expand in onResume used: list style
                // first, then the hidden-image layout, then the default one.
                if (selectedCardInfo != null && selectedCardInfo.getExpandedCard() != null && selectedCardInfo.getExpandedCard().getList() != null) {
                    animateExpandCollapseWithImageFadeInOut(false, ivCardClose, btnExpandedCardCTAButton, svExpandedCardContainer, viewExpandedListStyle, mCardView, ivExpandedCardImage, selectedCardInfo.getExpandCta());
                } else if (selectedCardInfo != null && selectedCardInfo.isHideImageOnExpandedCard()) {
                    animateExpandCollapseWithImageFadeInOut(false, ivCardClose, btnExpandedCardCTAButton, ivExpandedCardImage, tvExpandedCardAdditionalInfo, mCardView, ivExpandedCardImage, selectedCardInfo.getExpandCta());
                    // The hidden-image expand faded and hid the header and subheader, so they are
                    // made visible and opaque again for the collapse.
                    updateVisibility(tvExpandedCardHeader, true);
                    updateVisibility(tvExpandedCardSubHeader, true);
                    updateAlpha(tvExpandedCardHeader, true);
                    updateAlpha(tvExpandedCardSubHeader, true);
                } else {
                    if (selectedCardInfo != null) {
                        // Outage cards, matched the same way as in refreshUI, skip the collapse
                        // animation and simply go back.
                        if (App.activity != null
                                && selectedCardInfo != null
                                && ("AIA_OUTAGE".equalsIgnoreCase(selectedCardInfo.getCardId())||"ENHANCED_OUTAGE".equals(selectedCardInfo.getCardId()))) {
                            App.activity.onBackPressed();
                        } else {
                            animateExpandCollapse(false, ivCardClose, btnSecondaryExpandedCardCTAButtonFloat, tvExpandedCardAdditionalInfo, mCardView, constraintLayout, ivExpandedCardImage, selectedCardInfo.getExpandCta());
                        }
                    }
                }
                // Hides every expanded-only view so the collapsing card ends with the preview's
                // content only.
                updateVisibility(divider, false);
                updateVisibility(dividerExpanded, false);
                updateVisibility(llListIconContainer, false);
                updateVisibility(tvExpandedCardConditionalInfo, false);
                updateVisibility(tvExpandedCardBodyContent, false);
                updateVisibility(tvExpandedCardAdditionalInfo, false);
                updateVisibility(forYouCardAdditionalLayout, false);
                updateVisibility(btnSecondaryExpandedCardCTAButtonFloat, false);
                updateVisibility(btnSecondaryExpandedCardCTAButton, false);
                updateVisibility(btnExpandedCardCTAButton, false);
                updateVisibility(rlExpandedViewOutageMap, false);

                // Restores the preview text styles and sets top margins of 25 dp for the header
                // and 8 dp for the subheader.
                if (tvExpandedCardHeader != null && tvExpandedCardSubHeader != null) {
                    tvExpandedCardHeader.setTextAppearance(R.style.text_heading_lg_font_bold);
                    tvExpandedCardSubHeader.setTextColor(App.activity.getColor(R.color.colorTextMediumEmphasis));
                    tvExpandedCardSubHeader.setTextAppearance(R.style.text_body_sm_font_regular);
                    ViewGroup.MarginLayoutParams layoutParamsHeader = (ViewGroup.MarginLayoutParams) tvExpandedCardHeader.getLayoutParams();
                    ViewGroup.MarginLayoutParams layoutParamsSubHeader = (ViewGroup.MarginLayoutParams) tvExpandedCardSubHeader.getLayoutParams();
                    if (layoutParamsHeader != null && layoutParamsSubHeader != null) {
                        layoutParamsHeader.topMargin = Utility.Companion.getInstance().getPixelFromDp(App.getAppContext(), 25);
                        layoutParamsSubHeader.topMargin = Utility.Companion.getInstance().getPixelFromDp(App.getAppContext(), 8);
                    }
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Each card id sends its view audit tag with its own extra fields: SPEED_UPGRADE the
        // upgrade type, the install card the extender serial and a flow name,
        // EWCS_ORDER_ADDITIONAL the modal value, ENHANCED_OUTAGE the jep code value and type; all
        // others send only the id.
        if (selectedCardInfo != null && selectedCardInfo.getCardId() != null) {
            if ("SPEED_UPGRADE".equalsIgnoreCase(selectedCardInfo.getCardId())) {
                sendForYouAuditTag(selectedCardInfo.getCardId(), "", "", getAuditTagType(selectedCardInfo));

            } else if ("4971_INSTALL_NEW_BOX".equalsIgnoreCase(selectedCardInfo.getCardId())) {
                // The last field joins the gateway model and the flow with an underscore; a model
                // X gives X_AddExtender in the add-extender flow and X_ForYou otherwise.
                sendForYouAuditTag(selectedCardInfo.getCardId(), "", getExtenderSrnos(selectedCardInfo),
                        BackendDataUtility.Companion.getRGDeviceModel() + "_" + (AppSingleton.getInstance().isAddExtenderInstallFlow() ? "AddExtender" : "ForYou"));
            } else if ("EWCS_ORDER_ADDITIONAL".equalsIgnoreCase(selectedCardInfo.getCardId())) {
                if (selectedCardInfo.getConfig() != null && selectedCardInfo.getConfig().getExtras() != null && selectedCardInfo.getConfig().getExtras().getModal() != null) {
                    sendForYouAuditTag(selectedCardInfo.getCardId(), "", "", selectedCardInfo.getConfig().getExtras().getModal());
                } else
                    sendForYouAuditTag(selectedCardInfo.getCardId(), "", "", "");
            }else if ("ENHANCED_OUTAGE".equalsIgnoreCase(selectedCardInfo.getCardId())) {
                sendForYouAuditTag(selectedCardInfo.getCardId(), "", Utility.Companion.getInstance().getJepCodeValue(selectedCardInfo), Utility.Companion.getInstance().getJepCodeType(selectedCardInfo));
            }  else {
                sendForYouAuditTag(selectedCardInfo.getCardId(), "", "", "");
            }
        }


        if (exceptionWhilePainting) {
            exceptionWhilePainting = false;
            refreshUI();
        }

        // App cards animation
        if (isSlideTransition) {
            // Slide-transition cards fill the screen flat: no compat padding, no margins, square
            // corners and no elevation.
            mCardView.setUseCompatPadding(false);
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mCardView.getLayoutParams();
            layoutParams.setMargins(0, 0, 0, 0);
            mCardView.setLayoutParams(layoutParams);
            mCardView.setRadius(0f);
            mCardView.setElevation(0f);

        } else if (!inPreviewMode) {
            // Expanded cards animate open with the layout matching what refreshUI painted; dismiss
            // collapses the same three cases in the same order.
            if (selectedCardInfo != null && selectedCardInfo.getExpandedCard() != null && selectedCardInfo.getExpandedCard().getList() != null) {
                viewExpandedListStyle.setVisibility(View.VISIBLE);
                updateVisibility(viewExpandedListStyle, true);
                animateExpandCollapseWithImageFadeInOut(true, ivCardClose, btnExpandedCardCTAButton, svExpandedCardContainer, viewExpandedListStyle, mCardView, ivExpandedCardImage, null);
            } else if (selectedCardInfo != null && selectedCardInfo.isHideImageOnExpandedCard()) {
                animateExpandCollapseWithImageFadeInOut(true, ivCardClose, btnSecondaryExpandedCardCTAButtonFloat, ivExpandedCardImage, tvExpandedCardAdditionalInfo, mCardView, ivExpandedCardImage, null);
                startFading(tvExpandedCardHeader, 1.0f, 0.0f);
                startFading(tvExpandedCardSubHeader, 1.0f, 0.0f);
                // The no-argument Handler posts to this thread's looper; 200 ms after the fades
                // start, the header and subheader are set to GONE so they stop taking space.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    public void run() {
                        tvExpandedCardHeader.setVisibility(View.GONE);
                        tvExpandedCardSubHeader.setVisibility(View.GONE);
                    }
                }, 200);
            } else if (Utility.Companion.getInstance().isCustomSLideTransition()) {
                slideTransition(mCardView, true);
            } else {
                animateExpandCollapse(true, ivCardClose, btnSecondaryExpandedCardCTAButtonFloat, tvExpandedCardAdditionalInfo, mCardView, constraintLayout, ivExpandedCardImage, null);
            }
        }
    }

    private void refreshUI() {
        try {
            // Reads the card at mIndex from the shared list on every call, so a repaint sees
            // changes made to the list. An absent list, a null mIndex or an index past the end
            // throws here and ends the paint in the catch block.
            selectedCardInfo = AppSingleton.getInstance().getForYouCardsAPIPojo().getForYouCardInfoArrayList().get(mIndex);
            // Appending the card version makes the image URL change whenever the version does, so
            // Picasso does not reuse an image cached under the old URL; a card with version 3
            // loads its URL followed by ?version=3.
            String imagePath = selectedCardInfo.getImageUrl() + "?version=" + selectedCardInfo.getVersion();

            Timber.tag(TAG).d(selectedCardInfo.getLabel());

            // A card with no conditional info hides both conditional-info views instead of leaving
            // their layout text.
            if (selectedCardInfo.getConditionalInfo() != null) {
                tvExpandedCardConditionalInfo.setText(selectedCardInfo.getConditionalInfo());
                tvPreviewCardConditionalInfo.setText(selectedCardInfo.getConditionalInfo());

            } else {
                tvExpandedCardConditionalInfo.setVisibility(View.GONE);
                tvPreviewCardConditionalInfo.setVisibility(View.GONE);
            }

            // Outage cards send a view audit tag and look up their map containers here; AIA_OUTAGE
            // is matched ignoring case, ENHANCED_OUTAGE exactly.
            if ("AIA_OUTAGE".equalsIgnoreCase(selectedCardInfo.getCardId())||"ENHANCED_OUTAGE".equals(selectedCardInfo.getCardId())) {
                Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "foryou_" + selectedCardInfo.getCardId() + "_View", "", "", "");

                rlGoogleMapContainer = rootView.findViewById(R.id.rlGoogleMapContainer);
                rlGoogleMapContainer.setVisibility(View.VISIBLE);
                // The larger map container is used only by the expanded card.
                if (!inPreviewMode) {
                    rlExpandedViewOutageMap = rootView.findViewById(R.id.rlExpandedViewOutageMap);
                    rlExpandedViewOutageMap.setVisibility(View.VISIBLE);
                }
            } else {
                if (rlGoogleMapContainer != null) {
                    rlGoogleMapContainer.setVisibility(View.GONE);
                }
                if (rlExpandedViewOutageMap != null) {
                    rlExpandedViewOutageMap.setVisibility(View.GONE);
                }
            }


            if (inPreviewMode) { // PREVIEW MODE
                tvPreviewCardHeader.setText(selectedCardInfo.getHeader());
                tvPreviewCardSubHeader.setText(selectedCardInfo.getMessage());
                // Without an expand label the CTA view keeps whatever text the layout gives it.
                if (!StringUtils.isEmpty(selectedCardInfo.getExpandCta())) {
                    tvPreviewCardCTA.setText(selectedCardInfo.getExpandCta());
                }
                // Outage previews show the map in place of the image; other previews hide the map
                // and load the image.
                if("AIA_OUTAGE".equalsIgnoreCase(selectedCardInfo.getCardId())||"ENHANCED_OUTAGE".equalsIgnoreCase(selectedCardInfo.getCardId())) {
                    if(rlGoogleMapContainer != null) {
                        rlGoogleMapContainer.setVisibility(View.VISIBLE);
                    }
                    ivPreviewCardImage.setVisibility(View.GONE);

                    initOutageMap();
                } else {
                    if(rlGoogleMapContainer != null) {
                        rlGoogleMapContainer.setVisibility(View.GONE);
                    }
                    ivPreviewCardImage.setVisibility(View.VISIBLE);
                    Picasso.get().load(imagePath).noFade().transform(Utility.Companion.getInstance().getTransformation(ivPreviewCardImage)).into(ivPreviewCardImage);
                }

            } else {
                // These two card ids use the gray filled close icon.
                if ("RR74_FIBER_LINE_ISSUE".equalsIgnoreCase(selectedCardInfo.getCardId()) || "RR51_5_EXTENDERS".equalsIgnoreCase(selectedCardInfo.getCardId())) {
                    ivCardClose.setImageDrawable(Utility.Companion.getInstance().getDrawableWrapper(App.getAppContext(), R.drawable.vector_close_circle_filled_gray));
                }

                if ("AIA_OUTAGE".equalsIgnoreCase(selectedCardInfo.getCardId())||"ENHANCED_OUTAGE".equals(selectedCardInfo.getCardId())) {
                    initOutageMap();
                }

                // List-style expanded card: any card whose expanded section has a list uses the
                // separate list layout and hides the normal header close.
                if (selectedCardInfo.getExpandedCard() != null && selectedCardInfo.getExpandedCard().getList() != null) {
                    tvExpandedCardHeader.setText(selectedCardInfo.getHeader());
                    tvExpandedCardSubHeader.setText(selectedCardInfo.getMessage());
                    Picasso.get().load(imagePath).noFade().transform(Utility.Companion.getInstance().getTransformation(ivExpandedCardImage)).into(ivExpandedCardImage);

                    // The list layout has its own close button, handled in onClick, which is why
                    // the header close is hidden.
                    rootView.findViewById(R.id.ivExpandedListStyleCardClose).setOnClickListener(this);
                    if (ivCardClose != null) ivCardClose.setVisibility(View.GONE);

                    ButtonComponent btnExpandedListStylePrimaryCTA = rootView.findViewById(R.id.btnExpandedListStylePrimaryCTA);
                    // The primary button shows for SINGLE_CTA and OTHER cards that carry a CTA
                    // object.
                    if (("SINGLE_CTA".equalsIgnoreCase(selectedCardInfo.getType()) || "OTHER".equalsIgnoreCase(selectedCardInfo.getType())) && selectedCardInfo.getCta() != null) {
                        btnExpandedListStylePrimaryCTA.setVisibility(View.VISIBLE);
                        btnExpandedListStylePrimaryCTA.setText(selectedCardInfo.getCta().getLabel());
                        btnExpandedListStylePrimaryCTA.setOnClickListener(this);
                    } else {
                        btnExpandedListStylePrimaryCTA.setVisibility(View.GONE);
                    }

                    LinkButton tvExpandedListStyleSecondaryCTA = rootView.findViewById(R.id.tvExpandedListStyleSecondaryCTA);
                    // The secondary link shows for every SINGLE_CTA card and for OTHER cards with
                    // a non-empty dismiss label; for SINGLE_CTA the label may be empty.
                    if ("SINGLE_CTA".equalsIgnoreCase(selectedCardInfo.getType()) || ("OTHER".equalsIgnoreCase(selectedCardInfo.getType()) && !StringUtils.isEmpty(selectedCardInfo.getDismissCta()))) {
                        tvExpandedListStyleSecondaryCTA.setVisibility(View.VISIBLE);
                        tvExpandedListStyleSecondaryCTA.setText(selectedCardInfo.getDismissCta());
                        tvExpandedListStyleSecondaryCTA.setOnClickListener(this);
                    } else {
                        tvExpandedListStyleSecondaryCTA.setVisibility(View.GONE);
                    }



                    ((TextView) rootView.findViewById(R.id.tvExpandedListStyleHeader)).setText(selectedCardInfo.getExpandedCard().getHeader());
                    ((TextView) rootView.findViewById(R.id.tvExpandedListStyleMessage)).setText(selectedCardInfo.getExpandedCard().getSubHeader());

                    // The list label comes from the list header, except for NO_ISSUE_DETECTED,
                    // which uses a fixed string and hides the message line; an empty header hides
                    // the label.
                    if (selectedCardInfo.getExpandedCard().getList() != null && !StringUtils.isEmpty(selectedCardInfo.getExpandedCard().getList().getHeader())) {
                        if ("NO_ISSUE_DETECTED".equalsIgnoreCase(selectedCardInfo.getCardId())) {
                            ((TextView) rootView.findViewById(R.id.tvExpandedListStyleLabel)).setText(getString(R.string.header_3552));
                            rootView.findViewById(R.id.tvExpandedListStyleMessage).setVisibility(View.GONE);
                        } else
                            ((TextView) rootView.findViewById(R.id.tvExpandedListStyleLabel)).setText(selectedCardInfo.getExpandedCard().getList().getHeader());
                    } else rootView.findViewById(R.id.tvExpandedListStyleLabel).setVisibility(View.GONE);

                    TextView tvExpandedListStyleAdditionalMessage = rootView.findViewById(R.id.tvExpandedListStyleAdditionalMessage);
                    // Footer text is shown with %key placeholders turned into tappable link text.
                    // With footer "Visit %store1 today" and a link keyed store1 whose text is "our
                    // store", the key starts at index 7, the builder replaces indices 6 to 13
                    // ("%store1"), and the span runs from 6 to 7 + 9 - 1 = 15, exactly over "our
                    // store".
                    if (selectedCardInfo.getExpandedCard().getList() != null && !StringUtils.isEmpty(selectedCardInfo.getExpandedCard().getList().getFooter())) {
                        String htmlString = selectedCardInfo.getExpandedCard().getList().getFooter();
                        SpannableStringBuilder ssBuilder = new SpannableStringBuilder(htmlString);
                        // The group is greedy. It runs from a '%' to the last digit on the same
                        // line, so a link key must end in a digit and must match a key in
                        // getLinks() exactly. A key with no link entry is skipped and stays in the
                        // text as written.
                        Matcher matcher_site = Pattern.compile("%(.*[0-9])").matcher(htmlString);
                        while (matcher_site.find()) {
                            String phrase_site = matcher_site.group(1);

                            if (selectedCardInfo.getExpandedCard().getLinks() != null && selectedCardInfo.getExpandedCard().getLinks().get(phrase_site) != null) {
                                ForYouCardExpandedListStyleLinkItem item = selectedCardInfo.getExpandedCard().getLinks().get(phrase_site);

                                // Each span keeps its own link item: APPNAV items with link
                                // "assistant" open the assistant screen with the item's flow key,
                                // EXTERNAL_URL items open the browser, and any other type does
                                // nothing on tap.
                                CustomeClickableSpan clickableSpan = new CustomeClickableSpan(item) {
                                    @Override
                                    public void onClick(View tv) {
                                        if ("APPNAV".equalsIgnoreCase(linkItem.getType())) {
                                            if ("assistant".equalsIgnoreCase(linkItem.getLink())) {
                                                mListener.navigateTo(1, "FRAGMENT_TAG_ASSISTANT", linkItem.getFlowKey(), null);
                                            }
                                        } else if ("EXTERNAL_URL".equalsIgnoreCase(linkItem.getType())) {
                                            Utility.Companion.getInstance().openInWebBrowser(linkItem.getLink(), App.getAppContext());
                                        }
                                    }
                                    @Override
                                    public void updateDrawState(TextPaint ds) {
                                        super.updateDrawState(ds);
                                        // Link text is drawn with the span's link styling but
                                        // without an underline.
                                        ds.setUnderlineText(false);
                                    }
                                };
                                // htmlString is rewritten after each replacement so indexOf finds
                                // the next key at its position in the builder's already-changed
                                // text, while the matcher keeps scanning the string it started
                                // with.
                                int start_index_site = htmlString.indexOf(phrase_site);
                                String virtualStore = item.getText();
                                htmlString = htmlString.replace("%" + phrase_site, virtualStore);
                                ssBuilder.replace(start_index_site - 1, start_index_site + phrase_site.length(), virtualStore);
                                ssBuilder.setSpan(clickableSpan, start_index_site > 1 ? start_index_site - 1 : start_index_site, (start_index_site + virtualStore.length()) - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            }
                        }

                        tvExpandedListStyleAdditionalMessage.setText(ssBuilder);
                        // ClickableSpan only receives taps when the TextView has a
                        // LinkMovementMethod; the transparent highlight hides the press color.
                        tvExpandedListStyleAdditionalMessage.setMovementMethod(LinkMovementMethod.getInstance());
                        tvExpandedListStyleAdditionalMessage.setHighlightColor(Color.TRANSPARENT);

                    } else {
                        tvExpandedListStyleAdditionalMessage.setVisibility(View.GONE);
                    }

                    // All four item buttons open the same IoT security sheet with the source
                    // DiagnosticsCard.
                    rootView.findViewById(R.id.btnItemCTA).setOnClickListener(v -> onActivateSecurityListener.showIOTActivateSecuritySheet(true, false, "DiagnosticsCard"));
                    rootView.findViewById(R.id.btnItemCTA2).setOnClickListener(v -> onActivateSecurityListener.showIOTActivateSecuritySheet(true, false, "DiagnosticsCard"));
                    rootView.findViewById(R.id.btnItemCTA3).setOnClickListener(v -> onActivateSecurityListener.showIOTActivateSecuritySheet(true, false, "DiagnosticsCard"));
                    rootView.findViewById(R.id.btnItemCTA4).setOnClickListener(v -> onActivateSecurityListener.showIOTActivateSecuritySheet(true, false, "DiagnosticsCard"));

                    ((TextView) rootView.findViewById(R.id.tvExpandedListStyleFooter)).setText(selectedCardInfo.getExpandedCard().getFooter());


                    // The list has four fixed row slots; item i fills slot i + 1 only if it exists
                    // and is non-null, and items past the fourth are not shown. Slots left
                    // unfilled keep the layout's visibility.
                    if (selectedCardInfo.getExpandedCard().getList().getItems() != null) {

                        // Slot one: the tick follows ICON_CHECKMARK, header and message fill the
                        // two text lines, and the row icon is set from the header. A security item
                        // hides the tick and hands the description, CTA container, progress bar
                        // and tick to updateSecurityActionUI.
                        if (!selectedCardInfo.getExpandedCard().getList().getItems().isEmpty() && selectedCardInfo.getExpandedCard().getList().getItems().get(0) != null) {
                            rootView.findViewById(R.id.rlExpandedListStyleList1).setVisibility(View.VISIBLE);
                            rootView.findViewById(R.id.dividerList1).setVisibility(View.VISIBLE);
                            //hide tick dynamically based on the api response
                            if (!StringUtils.isEmpty(selectedCardInfo.getExpandedCard().getList().getItems().get(0).getIcon())) {
                                ((ImageView) rootView.findViewById(R.id.ivList1Tick)).setImageDrawable(ICON_CHECKMARK.equalsIgnoreCase(selectedCardInfo.getExpandedCard().getList().getItems().get(0).getIcon()) ? Utility.Companion.getInstance().getDrawableWrapper(App.getAppContext(), R.drawable.vector_check_circle_filled_green) : Utility.Companion.getInstance().getDrawableWrapper(App.getAppContext(), R.drawable.vector_alert_circle_filled_orange));
                            } else {
                                rootView.findViewById(R.id.ivList1Tick).setVisibility(View.GONE);
                            }
                            ((TextView) rootView.findViewById(R.id.tvList1Message)).setText(selectedCardInfo.getExpandedCard().getList().getItems().get(0).getHeader());
                            ((TextView) rootView.findViewById(R.id.tvList1Description)).setText(selectedCardInfo.getExpandedCard().getList().getItems().get(0).getMessage());

                            if (Utility.Companion.getInstance().isSecurityItem(selectedCardInfo.getExpandedCard().getList().getItems().get(0))) {
                                rootView.findViewById(R.id.ivList1Tick).setVisibility(View.GONE);
                                if (rootView.findViewById(R.id.llItemCTA) != null) {
                                    Utility.Companion.getInstance().updateSecurityActionUI(rootView.findViewById(R.id.tvList1Description), rootView.findViewById(R.id.llItemCTA), rootView.findViewById(R.id.pbLoading), rootView.findViewById(R.id.ivList1Tick));
                                    Utility.Companion.getInstance().setIOTCardIcon(selectedCardInfo.getExpandedCard().getList().getItems().get(0).getHeader(), rootView.findViewById(R.id.ivList1Icon));
                                }
                            }
                            // The icon is set here for every item, security or not, so the call
                            // inside the security branch only repeats it.
                            Utility.Companion.getInstance().setIOTCardIcon(selectedCardInfo.getExpandedCard().getList().getItems().get(0).getHeader(), rootView.findViewById(R.id.ivList1Icon));

                        }
                        // Slot two mirrors slot one with item index 1 and the views suffixed 2.
                        if (selectedCardInfo.getExpandedCard().getList().getItems().size() > 1 && selectedCardInfo.getExpandedCard().getList().getItems().get(1) != null) {
                            rootView.findViewById(R.id.rlExpandedListStyleList2).setVisibility(View.VISIBLE);
                            rootView.findViewById(R.id.dividerList2).setVisibility(View.VISIBLE);

                            //hide tick dynamically based on the api response
                            if (!StringUtils.isEmpty(selectedCardInfo.getExpandedCard().getList().getItems().get(1).getIcon())) {
                                ((ImageView) rootView.findViewById(R.id.ivList2Tick)).setImageDrawable(ICON_CHECKMARK.equalsIgnoreCase(selectedCardInfo.getExpandedCard().getList().getItems().get(1).getIcon()) ? Utility.Companion.getInstance().getDrawableWrapper(App.getAppContext(), R.drawable.vector_check_circle_filled_green) : Utility.Companion.getInstance().getDrawableWrapper(App.getAppContext(), R.drawable.vector_alert_circle_filled_orange));
                            } else {
                                rootView.findViewById(R.id.ivList2Tick).setVisibility(View.GONE);
                            }
                            ((TextView) rootView.findViewById(R.id.tvList2Message)).setText(selectedCardInfo.getExpandedCard().getList().getItems().get(1).getHeader());
                            ((TextView) rootView.findViewById(R.id.tvList2Description)).setText(selectedCardInfo.getExpandedCard().getList().getItems().get(1).getMessage());

                            if (Utility.Companion.getInstance().isSecurityItem(selectedCardInfo.getExpandedCard().getList().getItems().get(1))) {
                                rootView.findViewById(R.id.ivList2Tick).setVisibility(View.GONE);
                                if (rootView.findViewById(R.id.llItemCTA2) != null) {
                                    Utility.Companion.getInstance().updateSecurityActionUI(rootView.findViewById(R.id.tvList2Description), rootView.findViewById(R.id.llItemCTA2), rootView.findViewById(R.id.pbLoading2), rootView.findViewById(R.id.ivList2Tick));
                                    Utility.Companion.getInstance().setIOTCardIcon(selectedCardInfo.getExpandedCard().getList().getItems().get(1).getHeader(), rootView.findViewById(R.id.ivList2Icon));
                                }
                            }
                            Utility.Companion.getInstance().setIOTCardIcon(selectedCardInfo.getExpandedCard().getList().getItems().get(1).getHeader(), rootView.findViewById(R.id.ivList2Icon));

                        }
                        // Slot three mirrors slot one with item index 2 and the views suffixed 3.
                        if (selectedCardInfo.getExpandedCard().getList().getItems().size() > 2 && selectedCardInfo.getExpandedCard().getList().getItems().get(2) != null) {
                            rootView.findViewById(R.id.rlExpandedListStyleList3).setVisibility(View.VISIBLE);
                            rootView.findViewById(R.id.dividerList3).setVisibility(View.VISIBLE);


                            //hide tick dynamically based on the api response
                            if (!StringUtils.isEmpty(selectedCardInfo.getExpandedCard().getList().getItems().get(2).getIcon())) {
                                ((ImageView) rootView.findViewById(R.id.ivList3Tick)).setImageDrawable(ICON_CHECKMARK.equalsIgnoreCase(selectedCardInfo.getExpandedCard().getList().getItems().get(2).getIcon()) ? Utility.Companion.getInstance().getDrawableWrapper(App.getAppContext(), R.drawable.vector_check_circle_filled_green) : Utility.Companion.getInstance().getDrawableWrapper(App.getAppContext(), R.drawable.vector_alert_circle_filled_orange));
                            } else {
                                rootView.findViewById(R.id.ivList3Tick).setVisibility(View.GONE);
                            }
                            ((TextView) rootView.findViewById(R.id.tvList3Message)).setText(selectedCardInfo.getExpandedCard().getList().getItems().get(2).getHeader());
                            ((TextView) rootView.findViewById(R.id.tvList3Description)).setText(selectedCardInfo.getExpandedCard().getList().getItems().get(2).getMessage());

                            if (Utility.Companion.getInstance().isSecurityItem(selectedCardInfo.getExpandedCard().getList().getItems().get(2))) {
                                rootView.findViewById(R.id.ivList3Tick).setVisibility(View.GONE);
                                if (rootView.findViewById(R.id.llItemCTA3) != null) {
                                    Utility.Companion.getInstance().updateSecurityActionUI(rootView.findViewById(R.id.tvList3Description), rootView.findViewById(R.id.llItemCTA3), rootView.findViewById(R.id.pbLoading3), rootView.findViewById(R.id.ivList3Tick));
                                    Utility.Companion.getInstance().setIOTCardIcon(selectedCardInfo.getExpandedCard().getList().getItems().get(2).getHeader(), rootView.findViewById(R.id.ivList3Icon));
                                }
                            }
                            Utility.Companion.getInstance().setIOTCardIcon(selectedCardInfo.getExpandedCard().getList().getItems().get(2).getHeader(), rootView.findViewById(R.id.ivList3Icon));

                        }
                        // Slot four mirrors slot one with item index 3 and the views suffixed 4.
                        if (selectedCardInfo.getExpandedCard().getList().getItems().size() > 3 && selectedCardInfo.getExpandedCard().getList().getItems().get(3) != null) {
                            rootView.findViewById(R.id.rlExpandedListStyleList4).setVisibility(View.VISIBLE);
                            rootView.findViewById(R.id.dividerList4).setVisibility(View.VISIBLE);

                            //hide tick dynamically based on the api response
                            if (!StringUtils.isEmpty(selectedCardInfo.getExpandedCard().getList().getItems().get(3).getIcon())) {
                                ((ImageView) rootView.findViewById(R.id.ivList4Tick)).setImageDrawable(ICON_CHECKMARK.equalsIgnoreCase(selectedCardInfo.getExpandedCard().getList().getItems().get(3).getIcon()) ? Utility.Companion.getInstance().getDrawableWrapper(App.getAppContext(), R.drawable.vector_check_circle_filled_green) : Utility.Companion.getInstance().getDrawableWrapper(App.getAppContext(), R.drawable.vector_alert_circle_filled_orange));
                            } else {
                                rootView.findViewById(R.id.ivList4Tick).setVisibility(View.GONE);
                            }
                            ((TextView) rootView.findViewById(R.id.tvList4Message)).setText(selectedCardInfo.getExpandedCard().getList().getItems().get(3).getHeader());

                            ((TextView) rootView.findViewById(R.id.tvList4Description)).setText(selectedCardInfo.getExpandedCard().getList().getItems().get(3).getMessage());

                            if (Utility.Companion.getInstance().isSecurityItem(selectedCardInfo.getExpandedCard().getList().getItems().get(3))) {
                                rootView.findViewById(R.id.ivList4Tick).setVisibility(View.GONE);
                                if (rootView.findViewById(R.id.llItemCTA4) != null) {
                                    Utility.Companion.getInstance().updateSecurityActionUI(rootView.findViewById(R.id.tvList4Description), rootView.findViewById(R.id.llItemCTA4), rootView.findViewById(R.id.pbLoading4), rootView.findViewById(R.id.ivList4Tick));
                                    Utility.Companion.getInstance().setIOTCardIcon(selectedCardInfo.getExpandedCard().getList().getItems().get(3).getHeader(), rootView.findViewById(R.id.ivList4Icon));
                                }
                            }
                            Utility.Companion.getInstance().setIOTCardIcon(selectedCardInfo.getExpandedCard().getList().getItems().get(3).getHeader(), rootView.findViewById(R.id.ivList4Icon));

                        }

                    }

                } else { // FULL CARD MODE
                    // Full card without the top image: header, message and image are still set,
                    // the top CTA and expanded divider are hidden, and a SINGLE_CTA card with a
                    // CTA gets the secondary button instead.
                    if (selectedCardInfo.isHideImageOnExpandedCard()) {

                        tvExpandedCardHeader.setText(selectedCardInfo.getHeader());
                        tvExpandedCardSubHeader.setText(selectedCardInfo.getMessage());
                        Picasso.get().load(imagePath).noFade().transform(Utility.Companion.getInstance().getTransformation(ivExpandedCardImage)).into(ivExpandedCardImage);
                        dividerExpanded.setVisibility(View.GONE);
                        btnExpandedCardCTAButton.setVisibility(View.GONE);
                        if ("SINGLE_CTA".equalsIgnoreCase(selectedCardInfo.getType()) && selectedCardInfo.getCta() != null) {
                            btnSecondaryExpandedCardCTAButton.setVisibility(View.VISIBLE);
                            btnSecondaryExpandedCardCTAButton.setText(selectedCardInfo.getCta().getLabel());
                            btnSecondaryExpandedCardCTAButton.setOnClickListener(this);
                        } else {
                            btnSecondaryExpandedCardCTAButton.setVisibility(View.GONE);
                        }
                    } else {
                        // canceledExtender is a one-shot flag: it shows the secondary CTA for this
                        // paint and is reset right after, so the next paint hides the button
                        // unless something sets the flag again.
                        if (AppSingleton.getInstance().canceledExtender) {
                            btnSecondaryExpandedCardCTAButton.setVisibility(View.VISIBLE);
                            btnSecondaryExpandedCardCTAButton.setText(selectedCardInfo.getCta().getLabel());
                            btnSecondaryExpandedCardCTAButton.setOnClickListener(this);
                        } else {
                            btnSecondaryExpandedCardCTAButton.setVisibility(View.GONE);
                        }
                        AppSingleton.getInstance().canceledExtender = false;
                        tvExpandedCardHeader.setText(selectedCardInfo.getHeader());
                        tvExpandedCardSubHeader.setText(selectedCardInfo.getMessage());
                        Picasso.get().load(imagePath).noFade().transform(Utility.Companion.getInstance().getTransformation(ivExpandedCardImage)).into(ivExpandedCardImage);

                        if ("SINGLE_CTA".equalsIgnoreCase(selectedCardInfo.getType()) && selectedCardInfo.getCta() != null) {
                            // CTA placement decides the button: bottom uses the secondary button,
                            // except that SPEED_UPGRADE, the free-upgrade card and SPLIT_SSID use
                            // the floating bottom button with the inline one kept INVISIBLE so it
                            // still holds its space; any other placement uses the top button.
                            if ("bottom".equalsIgnoreCase(selectedCardInfo.getCta().getPlacement())) {
                                if (!"SPEED_UPGRADE".equalsIgnoreCase(selectedCardInfo.getCardId()) && !"UPGRADE_TO_ATT_FIBER_FOR_FREE".equalsIgnoreCase(selectedCardInfo.getCardId()) && !"SPLIT_SSID".equalsIgnoreCase(selectedCardInfo.getCardId())) {
                                    btnSecondaryExpandedCardCTAButton.setVisibility(View.VISIBLE);
                                    btnSecondaryExpandedCardCTAButton.setText(selectedCardInfo.getCta().getLabel());
                                    btnSecondaryExpandedCardCTAButton.setOnClickListener(this);
                                } else {
                                    rootView.findViewById(R.id.llBottomFloatView).setVisibility(View.VISIBLE);
                                    btnSecondaryExpandedCardCTAButton.setVisibility(View.INVISIBLE);
                                    btnSecondaryExpandedCardCTAButtonFloat.setText(selectedCardInfo.getCta().getLabel());
                                    btnSecondaryExpandedCardCTAButtonFloat.setOnClickListener(this);
                                    // When the auto-start flag is set, SPLIT_SSID opens the Wi-Fi
                                    // picker at once without the slide-in animation; the flag
                                    // itself is cleared near the end of this method.
                                    if (AppSingleton.getInstance().shouldAutoStartFeature() && "SPLIT_SSID".equalsIgnoreCase(selectedCardInfo.getCardId())) {
                                        showSSIDSelectionScreen(false);
                                    }
                                }
                                btnExpandedCardCTAButton.setVisibility(View.GONE);
                            } else {
                                btnExpandedCardCTAButton.setVisibility(View.VISIBLE);
                                btnExpandedCardCTAButton.setText(selectedCardInfo.getCta().getLabel());
                                btnExpandedCardCTAButton.setOnClickListener(this);
                                btnSecondaryExpandedCardCTAButton.setVisibility(View.GONE);
                            }
                        } else {
                            btnExpandedCardCTAButton.setVisibility(View.GONE);
                            btnSecondaryExpandedCardCTAButton.setVisibility(View.GONE);
                        }
                    }

                    // Only RETURN_EXTENDER shows the return-equipment block.
                    if("RETURN_EXTENDER".equalsIgnoreCase(selectedCardInfo.getCardId())){
                        llReturnEquipment.setVisibility(View.VISIBLE);
                        updateReturnEquipmentUI(selectedCardInfo);
                    }else {
                        llReturnEquipment.setVisibility(View.GONE);
                    }

                    // An icon list shows one row per item; removeAllViews first keeps a repaint
                    // from adding the rows twice. An empty list header hides the header view.
                    if (selectedCardInfo.getListIcons() != null && selectedCardInfo.getListIcons().getList() != null) {
                        llListIconContainer.setVisibility(View.VISIBLE);
                        dividerExpanded.setVisibility(View.GONE);

                        if (!StringUtils.isEmpty(selectedCardInfo.getListIcons().getList().getHeader())) {
                            tvExpandedCardListIconHeader.setText(selectedCardInfo.getListIcons().getList().getHeader());
                        } else {
                            tvExpandedCardListIconHeader.setVisibility(View.GONE);
                        }

                        if (selectedCardInfo.getListIcons().getList().getItems() != null && selectedCardInfo.getListIcons().getList().getItems().size() > 0) {
                            llListIcon.removeAllViews();
                            for (ForYouCardExpandedListStyleListItem listIcon : selectedCardInfo.getListIcons().getList().getItems()) {
                                View view = layoutInflater.inflate(R.layout.card_for_you_list_icon_row, null, false);
                                ImageView ivIcon = view.findViewById(R.id.ivListIcon);
                                // getCardSmallIcon maps the item's icon name to a drawable
                                // resource.
                                ivIcon.setImageResource(Utility.Companion.getInstance().getCardSmallIcon(listIcon.getIcon()));
                                TextView tvListIcon = view.findViewById(R.id.tvListIcon);
                                tvListIcon.setText(listIcon.getMessage());
                                llListIcon.addView(view);
                            }
                        }
                    } else {
                        llListIconContainer.setVisibility(View.GONE);
                    }

                    if (selectedCardInfo.getBodyContent() != null) {
                        // Body HTML goes through customizeListTags and then Html.fromHtml, which
                        // calls ForYouHTMLTagHandler for tags it does not handle itself; the
                        // result is passed through trim before display.
                        Spanned spanned = Html.fromHtml(customizeListTags(selectedCardInfo.getBodyContent()), 0, null, new ForYouHTMLTagHandler());
                        tvExpandedCardBodyContent.setText(trim(spanned));

                        // Tapped links send an audit tag with the URL and then open through
                        // ACTION_VIEW; when no installed app can handle the URL the tap does
                        // nothing.
                        tvExpandedCardBodyContent.setMovementMethod(new BaseSwipeDismissCardsFragment.HyperLinkHandler() {
                            @Override
                            public void onLinkClick(String urlLink) {
                                Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "foryou_" + selectedCardInfo.getCardId(), "", urlLink, "");

                                Uri uri = Uri.parse(urlLink);
                                Intent browser = new Intent(Intent.ACTION_VIEW, uri);
                                try {
                                    startActivity(browser);
                                } catch (ActivityNotFoundException e) {
                                    // No app on the device handles this link.
                                }
                            }
                        });
                        // With the top image hidden the body gets a 111 dp top margin.
                        if (selectedCardInfo.isHideImageOnExpandedCard()) {
                            LinearLayout.LayoutParams additionalInfoParams = (LinearLayout.LayoutParams) tvExpandedCardBodyContent.getLayoutParams();
                            additionalInfoParams.setMargins(additionalInfoParams.leftMargin, Utility.Companion.getInstance().getPixelFromDp(App.getAppContext(), 111), additionalInfoParams.rightMargin, additionalInfoParams.bottomMargin);
                        }

                        // AIA_OUTAGE, ENHANCED_OUTAGE and INTERNET_BACKUP_ACTIVE share a container
                        // whose CTA leads to the RG_HYBRID_OFFER card or the internet backup
                        // screen, with texts chosen by whether backup is already enabled.
                        String cardId = selectedCardInfo.getCardId();
                        if ("AIA_OUTAGE".equalsIgnoreCase(cardId)||"ENHANCED_OUTAGE".equalsIgnoreCase(cardId)||"INTERNET_BACKUP_ACTIVE".equalsIgnoreCase(cardId)) {
                            View outageContainer = rootView.findViewById(R.id.outageContainer);
                            TextView outageHeader = (TextView) outageContainer.findViewById(R.id.header);
                            ImageView outageImage = (ImageView) outageContainer.findViewById(R.id.ivContainer);
                            TextView outageSubHeader = (TextView) outageContainer.findViewById(R.id.subHeader);
                            TextView outageCta = (TextView) outageContainer.findViewById(R.id.tvCta);
                            // enabled is true when the preference stored under "hybrid" plus the
                            // logged-in gateway's serial number reads hybrid_on or seen, in any
                            // case; with no logged-in gateway info it is false. A serial of 123
                            // reads key hybrid123.
                            boolean enabled = BackendDataUtility.Companion.getLoggedInRGInfo() != null && ("hybrid_on".equalsIgnoreCase(Utility.Companion.getInstance().readPreferences("hybrid" + BackendDataUtility.Companion.getLoggedInRGInfo().getSerialNum(), App.activity)) || "seen".equalsIgnoreCase(Utility.Companion.getInstance().readPreferences("hybrid" + BackendDataUtility.Companion.getLoggedInRGInfo().getSerialNum(), App.activity)));

                            outageContainer.setOnClickListener(this);
                            // AIA_OUTAGE hides the container and sets its own area label; the
                            // other two ids show the container.
                            outageContainer.setVisibility("AIA_OUTAGE".equalsIgnoreCase(cardId) ? View.GONE : View.VISIBLE);
                            if ("AIA_OUTAGE".equalsIgnoreCase(cardId)) {
                                TextView tvOutageArea = rootView.findViewById(R.id.tvOutageArea);
                                tvOutageArea.setText(R.string.label_6748);
                            }

                            // INTERNET_BACKUP_ACTIVE moves the bottom spacing from the
                            // additional-info text to the container, 16 dp below it, and picks
                            // header, message and CTA text by enabled.
                            if ("INTERNET_BACKUP_ACTIVE".equalsIgnoreCase(cardId)) {
                                outageHeader.setText(R.string.header_6709);
                                outageSubHeader.setText(!enabled ? R.string.message_6628 : R.string.message_6708);
                                outageCta.setText(!enabled ? R.string.cta_5171 : R.string.cta_6525);
                                LinearLayout.LayoutParams additionalInfoParams = (LinearLayout.LayoutParams) tvExpandedCardAdditionalInfo.getLayoutParams();
                                additionalInfoParams.bottomMargin = 0;
                                tvExpandedCardAdditionalInfo.setLayoutParams(additionalInfoParams);
                                LinearLayout.LayoutParams additionalInfoOutageContainerParams = (LinearLayout.LayoutParams) outageContainer.getLayoutParams();
                                additionalInfoOutageContainerParams.bottomMargin = Utility.Companion.getInstance().getPixelFromDp(App.getAppContext(), 16);
                                outageContainer.setLayoutParams(additionalInfoOutageContainerParams);

                                // sourceCoordinates is shared by the posted runnable and the
                                // scroll listener. Until the runnable runs after layout both
                                // entries are 0, so the scroll check never fires; afterwards [0]
                                // holds a height and [1] a content position, and their difference
                                // is the furthest the scroll container may go.
                                int[] sourceCoordinates = new int[2];
                                constraintLayout.post(new Runnable() {

                                    @Override

                                    public void run() {

                                        // Measures screen positions once views are laid out. If
                                        // spaceTop60Percent minus 32 dp and the header height
                                        // gives targetY 600, the widget term subtracts 600 / 0.6 -
                                        // 600 = 400, so a widget at y 3000 with height 200 gives
                                        // [1] = 2800; a 2400 px screen with 24 px for 8 dp and a
                                        // 176 px header gives [0] = 2200.
                                        View customObject = rootView.findViewById(R.id.spaceTop60Percent);

                                        customObject.getLocationOnScreen(sourceCoordinates);

                                        sourceCoordinates[1] -= Utility.Companion.getInstance().getPixelFromDp(App.getAppContext(), 32) + hc.getHeight();

                                        int targetY = sourceCoordinates[1];
                                        View widget = rootView.findViewById(R.id.llBottomWidget);
                                        widget.getLocationOnScreen(sourceCoordinates);
                                        // The compound += on an int slot truncates the float
                                        // result back to an int.
                                        sourceCoordinates[1] += widget.getHeight() - (targetY / .6f - targetY);
                                        sourceCoordinates[0] = App.getAppContext().getResources().getDisplayMetrics().heightPixels - Utility.Companion.getInstance().getPixelFromDp(App.getAppContext(), 8) - hc.getHeight();

                                    }

                                });

                                // While scrolling down, once scrollY plus [0] passes [1] the
                                // container is pinned; with the numbers above any scrollY over 600
                                // is set back to 600. Upward scrolls are never changed.
                                hc.setScrollListener(new IScrollListener() {
                                    @Override
                                    public void onScroll(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                                        if (scrollY > oldScrollY) {
                                            if (scrollY + sourceCoordinates[0] > sourceCoordinates[1]) {
                                                svExpandedCardContainer.scrollTo(0, sourceCoordinates[1] - sourceCoordinates[0]);
                                            }
                                        }
                                    }
                                });

                                // Without an RG_HYBRID_OFFER card in the list, the container is
                                // made INVISIBLE with zero height and margin so it keeps no space.
                                if (BackendDataUtility.Companion.forYouCardList() != null && BackendDataUtility.Companion.forYouCardList().stream().filter(card -> "RG_HYBRID_OFFER".equalsIgnoreCase(card.getCardId())).count() == 0) {
                                    outageContainer.setVisibility(View.INVISIBLE);
                                    additionalInfoOutageContainerParams.height = 0;
                                    additionalInfoOutageContainerParams.bottomMargin = 0;
                                    outageContainer.setLayoutParams(additionalInfoOutageContainerParams);
                                }
                            } else if (BackendDataUtility.Companion.forYouCardList() != null && BackendDataUtility.Companion.forYouCardList().stream().filter(card -> "RG_HYBRID_OFFER".equalsIgnoreCase(card.getCardId())).count() == 1) {
                                // For the two outage ids the texts are set only when exactly one
                                // RG_HYBRID_OFFER card is present; the message also depends on
                                // whether the hybrid link state is INACTIVE.
                                outageHeader.setText(R.string.header_6516);
                                outageSubHeader.setText(!enabled ? R.string.message_6515 : App.getHybrid().getState() == HybridLinkState.INACTIVE ? R.string.message_6533 : R.string.message_6524);
                                outageCta.setText(!enabled ? R.string.cta_5171 : R.string.cta_6525);
                            }

                            // Outage cards show the map instead of the card image.
                            if ("AIA_OUTAGE".equalsIgnoreCase(cardId)||"ENHANCED_OUTAGE".equalsIgnoreCase(cardId)) {
                                ivExpandedCardImage.setVisibility(View.GONE);
                            } else {
                                ivExpandedCardImage.setVisibility(View.VISIBLE);
                            }

                            // Finds the first RG_HYBRID_OFFER card, wires the container's CTA and
                            // leaves the loop; the container itself then stops reacting to taps so
                            // only its CTA does. Without such a card nothing in this loop runs.
                            if (BackendDataUtility.Companion.forYouCardList() != null) {
                                for (int i = 0; i < AppSingleton.getInstance().getForYouCardsAPIPojo().getForYouCardInfoArrayList().size(); i++) {
                                    if ("RG_HYBRID_OFFER".equalsIgnoreCase(BackendDataUtility.Companion.forYouCardList().get(i).getCardId())) {
                                        Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "foryou_" + selectedCardInfo.getCardId() + (!enabled ? "_InternetBackupSignup" : "_InternetBackupManage") + "_View", "", "", "");
                                        outageImage.setImageDrawable(Utility.Companion.getInstance().getDrawableWrapper(App.activity, R.drawable.cell_bars));
                                        // Until gateway data arrives the CTA calls navigateTo with
                                        // 0 and the offer card when backup is not enabled, and
                                        // with 4 and the internet backup screen when it is.
                                        outageCta.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "foryou_" + selectedCardInfo.getCardId() + (!enabled ? "_InternetBackupSignup" : ("INTERNET_BACKUP_ACTIVE".equalsIgnoreCase(selectedCardInfo.getCardId()) ? "_Expand_ManageNow" : "_InternetBackupManage")), "", "", "");
                                                if (!enabled)
                                                    mListener.navigateTo(0, "RG_HYBRID_OFFER", null, null);
                                                else
                                                    mListener.navigateTo(4, "FRAGMENT_TAG_INTERNET_BACKUP", null, null);
                                            }
                                        });

                                        try {
                                            // Collects the gateway list and recomputes the texts
                                            // from it; the CTA listener is replaced so it reads
                                            // the message shown at tap time. If starting the
                                            // collection throws, the texts chosen before it stay.
                                            new JavaFlow<List<Gateway>>().collect(App.getHybrid().getGateways(), new JavaFlow.OperatorCallback<List<Gateway>>() {
                                                @Override
                                                public void onResult(List<Gateway> result) {

                                                    // The callback can arrive after the fragment has
                                                    // left its activity, when getString would throw, so
                                                    // nothing is touched unless it is still added.
                                                    if (isAdded()) {
                                                        // An approved gateway list or an enabled flag picks
                                                        // message_6533 when the hybrid state is INACTIVE and
                                                        // message_6524 otherwise; anything else gets
                                                        // message_6515.
                                                        outageSubHeader.setText((Utility.Companion.getInstance().isApproved(result) || enabled) ? App.getHybrid().getState() == HybridLinkState.INACTIVE ? R.string.message_6533 : R.string.message_6524 : R.string.message_6515);
                                                        // INTERNET_BACKUP_ACTIVE keeps message_6708 when the
                                                        // new text contains it.
                                                        if ("INTERNET_BACKUP_ACTIVE".equalsIgnoreCase(selectedCardInfo.getCardId()) && outageSubHeader.getText().toString().contains(getString(R.string.message_6708))) {
                                                            outageSubHeader.setText(R.string.message_6708);
                                                        }
                                                        // The CTA label and its target follow the message
                                                        // text: message_6515 gives cta_5171 and the offer
                                                        // card, any other text gives cta_6525 and the
                                                        // internet backup screen, each with its own audit
                                                        // tag.
                                                        outageCta.setText((outageSubHeader.getText().toString().equalsIgnoreCase(getString(R.string.message_6515))) ? R.string.cta_5171 : R.string.cta_6525);
                                                        outageCta.setOnClickListener(new View.OnClickListener() {
                                                            @Override
                                                            public void onClick(View view) {
                                                                if (outageSubHeader.getText().toString().equalsIgnoreCase(getString(R.string.message_6515))) {
                                                                    Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "foryou_" + selectedCardInfo.getCardId() + "_InternetBackupSignup", "", "", "");
                                                                    mListener.navigateTo(0, "RG_HYBRID_OFFER", null, null);
                                                                } else {
                                                                    Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "foryou_" + selectedCardInfo.getCardId() + (("INTERNET_BACKUP_ACTIVE".equalsIgnoreCase(selectedCardInfo.getCardId()) ? "_Expand_ManageNow" : "_InternetBackupManage")), "", "", "");
                                                                    mListener.navigateTo(4, "FRAGMENT_TAG_INTERNET_BACKUP", null, null);
                                                                }
                                                            }
                                                        });

                                                        // Any of the four blocking hybrid states overrides
                                                        // the message: NO_GATEWAY gets message_6585, the
                                                        // three no-connection states get message_6584, each
                                                        // with its own view audit tag.
                                                        if (App.getHybrid().getState() == HybridLinkState.NO_GATEWAY || App.getHybrid().getState() == HybridLinkState.NO_MOBILE || App.getHybrid().getState() == HybridLinkState.NO_WIFI || App.getHybrid().getState() == HybridLinkState.NO_WIFI_AND_MOBILE) {
                                                            outageSubHeader.setText(App.getHybrid().getState() == HybridLinkState.NO_GATEWAY ? R.string.message_6585 : R.string.message_6584);
                                                            Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "foryou_" + selectedCardInfo.getCardId() + (App.getHybrid().getState() == HybridLinkState.NO_GATEWAY ? "_InternetBackup_FarLocation_view" : "_InternetBackup_cellWifiData_view"), "", "", "");
                                                        }
                                                    }
                                                }
                                            });
                                        } catch (Exception e) {
                                        }

                                        outageContainer.setOnClickListener(null);
                                        break;
                                    }
                                }
                            }

                            // These cards show their content through the outage views, so the body
                            // text and both dividers are hidden.
                            tvExpandedCardBodyContent.setVisibility(View.GONE);

                            divider.setVisibility(View.GONE);
                            dividerExpanded.setVisibility(View.GONE);

                            // The outage reason block shows only for the two outage ids.
                            rootView.findViewById(R.id.outageReason).setVisibility(("AIA_OUTAGE".equalsIgnoreCase(cardId))||"ENHANCED_OUTAGE".equalsIgnoreCase(cardId) ? View.VISIBLE : View.GONE);
                            TextView tvLink = rootView.findViewById(R.id.tvLink);

                            // The appointment-on-hold banner shows when any of its title, text or
                            // link title is set; each part then hides when its own value is empty,
                            // and with none set the whole banner container is hidden.
                            if(selectedCardInfo.getConfig() != null && selectedCardInfo.getConfig().getExtras() != null && (StringUtils.isNotEmpty(selectedCardInfo.getConfig().getExtras().getApptOnHoldText())
                                    || StringUtils.isNotEmpty(selectedCardInfo.getConfig().getExtras().getApptOnHoldTitle())
                                    || StringUtils.isNotEmpty(selectedCardInfo.getConfig().getExtras().getApptOnHoldLinkTitle()))){
                                TextView tvBannerHeader = rootView.findViewById(R.id.tvBannerHeader);
                                TextView tvBannerSubHeader = rootView.findViewById(R.id.tvBannerSubHeader);

                                tvBannerHeader.setText(selectedCardInfo.getConfig().getExtras().getApptOnHoldTitle());
                                tvBannerSubHeader.setText(selectedCardInfo.getConfig().getExtras().getApptOnHoldText());
                                ImageView ivOutageOrAppointmentBanner = rootView.findViewById(R.id.ivOutageOrAppointmentBanner);
                                ivOutageOrAppointmentBanner.setImageResource(R.drawable.vector_calendar_32);

                                tvBannerHeader.setVisibility(StringUtils.isNotEmpty(selectedCardInfo.getConfig().getExtras().getApptOnHoldTitle()) ? View.VISIBLE : View.GONE);
                                tvBannerSubHeader.setVisibility(StringUtils.isNotEmpty(selectedCardInfo.getConfig().getExtras().getApptOnHoldText()) ? View.VISIBLE : View.GONE);
                                tvLink.setVisibility(StringUtils.isNotEmpty(selectedCardInfo.getConfig().getExtras().getApptOnHoldLinkTitle()) ? View.VISIBLE : View.GONE);
                                tvLink.setText(selectedCardInfo.getConfig().getExtras().getApptOnHoldLinkTitle());

                                // Records that the on-hold banner was shown, with the card's jep
                                // code value and type.
                                sendForYouAuditTag("foryou_ENHANCED_OUTAGE_HOLD_View",Utility.Companion.getInstance().getJepCodeValue(selectedCardInfo),Utility.Companion.getInstance().getJepCodeType(selectedCardInfo));

                            }else{
                                rootView.findViewById(R.id.cvContainer).setVisibility(View.GONE);
                            }

                            if(tvLink != null){
                                // The first tap in a session shows an explanation sheet whose
                                // callback opens the appointment; the session flag then sends
                                // later taps straight to navigateToAppointment.
                                tvLink.setOnClickListener(view ->{
                                    sendForYouAuditTag("foryou_ENHANCED_OUTAGE_HOLD_MoreInfo",Utility.Companion.getInstance().getJepCodeValue(selectedCardInfo),Utility.Companion.getInstance().getJepCodeType(selectedCardInfo));
                                    if(AppSingleton.getInstance().isOutageModalShownOnSameSession()){
                                        navigateToAppointment();
                                    }else{
                                        // The sheet is built from five fixed strings for its texts
                                        // and buttons.
                                        OutageOrAppointmentMoreInfoBottomDialogFragment dialogFragment = OutageOrAppointmentMoreInfoBottomDialogFragment.newInstance(new OutageOrAppointmentData(getString(R.string.cta_70),getString(R.string.message_6434),getString(R.string.message_6433),getString(R.string.message_6432),getString(R.string.cta_6431)));
                                        dialogFragment.show(getActivity().getSupportFragmentManager(), "");
                                        dialogFragment.setCallback(() -> navigateToAppointment());
                                        AppSingleton.getInstance().setOutageModalShownOnSameSession(true);
                                    }
                                });
                            }

                            // Reason and reported time replace the layout text only when present.
                            if(selectedCardInfo.getConfig().getExtras().getReasonOutage() != null){
                                tvReasonOutage.setText(selectedCardInfo.getConfig().getExtras().getReasonOutage());
                            }

                            if(selectedCardInfo.getConfig().getExtras().getTimeReported() != null){
                                tvOutageTime.setText(selectedCardInfo.getConfig().getExtras().getTimeReported());
                            }

                            ((TextView) rootView.findViewById(R.id.tvExpandedListStyleHeader)).setText(selectedCardInfo.getExpandedCard().getHeader());
                            // Expanded-card header and subheader replace the top-level header and
                            // message set earlier in this paint.
                            tvExpandedCardHeader.setText(selectedCardInfo.getExpandedCard().getHeader());

                            // Outage cards left-align the header and swap the close X for the back
                            // caret; ivCardClose is reassigned so dismiss and its animations use
                            // the caret.
                            if("AIA_OUTAGE".equalsIgnoreCase(selectedCardInfo.getCardId())||"ENHANCED_OUTAGE".equalsIgnoreCase(selectedCardInfo.getCardId())){

                                LinearLayout.LayoutParams tvExpandedCardHeaderParams = (LinearLayout.LayoutParams) tvExpandedCardHeader.getLayoutParams();
                                // The top margin is 32 passed through getDpFromPixel.
                                tvExpandedCardHeaderParams.topMargin = Utility.Companion.getInstance().getDpFromPixel(App.getAppContext(), 32);
                                tvExpandedCardHeaderParams.gravity = Gravity.START;
                                tvExpandedCardHeader.setLayoutParams(tvExpandedCardHeaderParams);
                                tvExpandedCardHeader.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);

                                hc.getLeftCloseX().setVisibility(View.GONE);
                                ivCardClose = hc.getLeftBackCarrot();
                                ivCardClose.setOnClickListener(v -> dismissInfoAndSingleCTAExpandableView());
                            }

                            tvExpandedCardSubHeader.setText(selectedCardInfo.getExpandedCard().getSubHeader());

                            // Sends the expanded-view audit tag; setLastUpdateTimeForOutageMap
                            // then stamps the current time.
                            Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "foryou_" + selectedCardInfo.getCardId() + "_Expand", "", "", "");

                            setLastUpdateTimeForOutageMap();
                        } else {
                            // Other cards with body content keep the card image.
                            ivExpandedCardImage.setVisibility(View.VISIBLE);
                        }

                    } else {
                        tvExpandedCardBodyContent.setVisibility(View.GONE);
                    }

                    // Additional info uses the same HTML path as the body; LinkMovementMethod
                    // opens its links directly, with no audit tag.
                    if (selectedCardInfo.getAdditionalInfo() != null) {
                        String text = customizeListTags(selectedCardInfo.getAdditionalInfo());
                        Spanned spanned = Html.fromHtml(text, 0, null, new ForYouHTMLTagHandler());
                        tvExpandedCardAdditionalInfo.setText(trim(spanned));
                        tvExpandedCardAdditionalInfo.setMovementMethod(LinkMovementMethod.getInstance());

                        // When the body is hidden on a card without its top image, the additional
                        // info takes the 111 dp top margin instead.
                        if (tvExpandedCardBodyContent.getVisibility() == View.GONE && selectedCardInfo.isHideImageOnExpandedCard()) {
                            LinearLayout.LayoutParams additionalInfoParams = (LinearLayout.LayoutParams) tvExpandedCardAdditionalInfo.getLayoutParams();
                            additionalInfoParams.setMargins(additionalInfoParams.leftMargin, Utility.Companion.getInstance().getPixelFromDp(App.getAppContext(), 111), additionalInfoParams.rightMargin, additionalInfoParams.bottomMargin);
                        }
                    } else {
                        tvExpandedCardAdditionalInfo.setVisibility(View.GONE);
                    }

                    // A CTA of type DISABLED leaves the top button visible but not clickable; any
                    // other type enables it again, which matters when the paint runs more than
                    // once.
                    if (selectedCardInfo.getCta() != null && "DISABLED".equalsIgnoreCase(selectedCardInfo.getCta().getType())) {
                        btnExpandedCardCTAButton.setEnabled(false);
                    } else {
                        btnExpandedCardCTAButton.setEnabled(true);
                    }

                    // EWCS_ORDER_ADDITIONAL: the sticky bottom layout replaces the top button, and
                    // the monthly cost shown there comes from the first source that applies.
                    if ("EWCS_ORDER_ADDITIONAL".equals(selectedCardInfo.getCardId())) {
                        forYouCardAdditionalLayout.setVisibility(View.VISIBLE);
                        btnExpandedCardCTAButton.setVisibility(View.GONE);
                        btnSecondaryExpandedCardButton.setOnClickListener(this);
                        constraintLayout.setPadding(0, 0, 0, Utility.Companion.getInstance().getPixelFromDp(App.getAppContext(), 250));
                        if (selectedCardInfo.getConfig().getExtras().getMrcMonthlyCost() != null) {
                            // A service rate named extenderCoverageService wins: "free" in any
                            // case shows label_4766 with the description, any other rate shows as
                            // given with the description hidden, and an empty rate changes
                            // nothing.
                            if (AppSingleton.getInstance().serviceRates != null && AppSingleton.getInstance().serviceRates.stream().anyMatch(rate -> rate != null && "extenderCoverageService".equalsIgnoreCase(rate.getName()))) {
                                ServiceRate result = AppSingleton.getInstance().serviceRates.stream().filter(rate -> rate != null && "extenderCoverageService".equalsIgnoreCase(rate.getName())).findFirst().get();
                                String charge = result != null ? result.getRate() : null;
                                if (!StringUtils.isEmpty(charge)) {
                                    tvCost.setText(charge.equalsIgnoreCase("free") ? getString(R.string.label_4766) : charge);
                                    description.setVisibility(charge.equalsIgnoreCase("free") ? View.VISIBLE : View.GONE);
                                }
                            } else if (selectedCardInfo.getConfig().getExtras().getMrcMonthlyCost().contains("\n")) {
                                // Otherwise a cost text with a raw newline is rendered from HTML
                                // and split on newlines; only with at least three pieces is
                                // anything shown, piece 0 as the cost and piece 2 as the
                                // description, so pieces A, B, C give cost A and description C.
                                String[] tokens = Html.fromHtml(selectedCardInfo.getConfig().getExtras().getMrcMonthlyCost(), 0).toString().split("\n");
                                if (tokens.length > 2) {
                                    tvCost.setText(tokens[0]);
                                    description.setText(tokens[2]);
                                }
                            } else if (!BackendDataUtility.Companion.isCompleteConnectivity()) {
                                // Otherwise, without complete connectivity, the whole rendered
                                // text becomes the cost and the description is hidden.
                                tvCost.setText(Html.fromHtml(selectedCardInfo.getConfig().getExtras().getMrcMonthlyCost(), 0).toString());
                                description.setVisibility(View.GONE);
                            }
                        }
                        // Shows the upper divider and switches the close icon to the gray filled
                        // one.
                        dividerExpanded.setVisibility(View.GONE);
                        divider.setVisibility(View.VISIBLE);
                        ivCardClose.setImageDrawable(Utility.Companion.getInstance().getDrawableWrapper(App.getAppContext(), R.drawable.vector_close_circle_filled_gray));
                    }

                    // The top button is hidden for every full card at this point; the CTA appears
                    // either as the floating bottom button or, for the Widget type, as the bottom
                    // widget.
                    btnExpandedCardCTAButton.setVisibility(View.GONE);
                    if (selectedCardInfo.getCta().getLabel() != null && !"Widget".equalsIgnoreCase(selectedCardInfo.getCta().getType())) {
                        rootView.findViewById(R.id.llBottomFloatView).setVisibility(View.VISIBLE); // For the bottom floating sticky cta button
                        btnSecondaryExpandedCardCTAButtonFloat.setText(selectedCardInfo.getCta().getLabel());
                        btnSecondaryExpandedCardCTAButtonFloat.setOnClickListener(this);
                        btnSecondaryExpandedCardCTAButtonFloat.setVisibility(View.VISIBLE);
                        // DISABLED keeps the floating button visible but not clickable.
                        if (selectedCardInfo.getCta().getType() != null && "DISABLED".equalsIgnoreCase(selectedCardInfo.getCta().getType())) {
                            btnSecondaryExpandedCardCTAButtonFloat.setEnabled(false);
                        }
                    } else if ("Widget".equalsIgnoreCase(selectedCardInfo.getCta().getType())) {
                        // The widget's image routes through onClick like the CTA buttons, so it
                        // runs the same CTA action.
                        View llBottomWidget = rootView.findViewById(R.id.llBottomWidget);
                        llBottomWidget.findViewById(R.id.ivWidget).setOnClickListener(this);
                        llBottomWidget.setVisibility(View.VISIBLE); // For the bottom floating sticky cta button
                    }

                    // Default dividers and a 100 dp bottom padding, followed by per-card
                    // overrides.
                    divider.setVisibility(View.VISIBLE);
                    dividerExpanded.setVisibility(View.GONE);
                    constraintLayout.setPadding(0, 0, 0, Utility.Companion.getInstance().getPixelFromDp(App.getAppContext(), 100));

                    // SPLIT_SSID and ACCOUNT_SUSPENDED drop both dividers; EWCS_ORDER_ADDITIONAL
                    // hides the floating view because its sticky layout holds the button;
                    // RETURN_EQUIPMENT hides the secondary button; the upgrade cards and
                    // ETHERNET_ISSUE_PA18 drop dividers and other separators.
                    if ("SPLIT_SSID".equalsIgnoreCase(selectedCardInfo.getCardId()) || "ACCOUNT_SUSPENDED".equalsIgnoreCase(selectedCardInfo.getCardId())) {
                        dividerExpanded.setVisibility(View.GONE);
                        divider.setVisibility(View.GONE);
                    } else if ("EWCS_ORDER_ADDITIONAL".equals(selectedCardInfo.getCardId())) {
                        rootView.findViewById(R.id.llBottomFloatView).setVisibility(View.GONE);
                    } else if ("RETURN_EQUIPMENT".equalsIgnoreCase(selectedCardInfo.getCardId())) {
                        btnSecondaryExpandedCardButton.setVisibility(View.GONE);
                    } else if (("SPEED_UPGRADE".equalsIgnoreCase(selectedCardInfo.getCardId()) && "bottom".equalsIgnoreCase(selectedCardInfo.getCta().getPlacement())) || "UPGRADE_TO_ATT_FIBER_FOR_FREE".equalsIgnoreCase(selectedCardInfo.getCardId())) {
                        dividerExpanded.setVisibility(View.GONE);
                        divider.setVisibility(View.GONE);
                        rootView.findViewById(R.id.contentDivider).setVisibility(View.GONE);
                        rootView.findViewById(R.id.bottomView).setVisibility(View.GONE);
                    } else if ("ETHERNET_ISSUE_PA18".equalsIgnoreCase(selectedCardInfo.getCardId())) {
                        dividerExpanded.setVisibility(View.GONE);
                        divider.setVisibility(View.GONE);
                        rootView.findViewById(R.id.contentDivider).setVisibility(View.GONE);
                        btnSecondaryExpandedCardCTAButton.setVisibility(View.GONE);
                    }
                }
            }

            // Every card with a CTA hands the loading view four screens; each one the CTA does not
            // define stays a new empty APILoadingScreenInfo, so initData never receives null.
            if ((selectedCardInfo.getCta() != null)) { // Modify the loading screen object
                loadingScreen = new APILoadingScreenInfo();

                if (selectedCardInfo.getCta().getLoadingScreen() != null)
                    loadingScreen = selectedCardInfo.getCta().getLoadingScreen();

                APILoadingScreenInfo successScreen = new APILoadingScreenInfo();

                if (selectedCardInfo.getCta().getSuccessScreen() != null)
                    successScreen = selectedCardInfo.getCta().getSuccessScreen();

                APILoadingScreenInfo errorScreen = new APILoadingScreenInfo();

                if (selectedCardInfo.getCta().getErrorScreen() != null)
                    errorScreen = selectedCardInfo.getCta().getErrorScreen();

                APILoadingScreenInfo errorScreen1 = new APILoadingScreenInfo();

                if (selectedCardInfo.getCta().getErrorScreen1() != null) {
                    errorScreen1 = selectedCardInfo.getCta().getErrorScreen1();
                }

                customViewLoadingScreen.initData(this, loadingScreen, successScreen, errorScreen, errorScreen1);
            }

            if (!inPreviewMode) {
                // With accessibility on, the expanded header is passed to setAccessibility.
                if (AppSingleton.getInstance().isAccessibilityEnabled(App.getAppContext())) {
                    Utility.Companion.getInstance().setAccessibility(App.getAppContext(), Collections.singletonList(tvExpandedCardHeader), null, 600, false, true);
                }
            }

            // Auto-start runs once: the flag is cleared before acting so a later repaint does not
            // fire again, and only CTAs whose action is API are started.
            if (!inPreviewMode && AppSingleton.getInstance().shouldAutoStartFeature()) {
                AppSingleton.getInstance().setShouldAutoStartFeature(false);   // Need to set the value back to false
                if (selectedCardInfo != null && selectedCardInfo.getCta() != null && !StringUtils.isEmpty(selectedCardInfo.getCta().getAction()))
                    if ("API".equalsIgnoreCase(selectedCardInfo.getCta().getAction())) {
                        processCTAAction(selectedCardInfo.getCardId(), selectedCardInfo.getCta());
                    }
            }

        } catch (Exception e) {
            // Any exception while painting ends the method at that point and leaves the card
            // partly filled. onResume clears this flag and calls refreshUI again, so only a paint
            // that fails again is repainted on the next resume.
            exceptionWhilePainting = true;
        }
    }

    /**
     * Fills the last-updated line with the current time in hh:mma z form, with AM and PM cut to a
     * and p, so 03:45PM EST becomes 03:45p EST inside the message_5553 template.
     */
    private void setLastUpdateTimeForOutageMap() {
        tvLastUpdatedTime = rootView.findViewById(R.id.tvLastUpdatedTime);
        tvLastUpdatedTime.setText(
                String.format(getResources().getString(R.string.message_5553), new SimpleDateFormat("hh:mma z", Locale.getDefault()).format(new Date()).replace("AM", "a").replace("PM", "p"))
        );
    }



    private void updateReturnEquipmentUI(ForYouCardInfo cardInfo) {
        // Only a non-empty serial list fills the list and the count; otherwise both keep what the
        // layout shows. Three serials give a count text of 3.
        if(cardInfo.getConfig() != null
                && cardInfo.getConfig().getExtras() != null
                && cardInfo.getConfig().getExtras().getExtenderSerials() != null
                && cardInfo.getConfig().getExtras().getExtenderSerials().size() > 0){

            displayReturnEquipmentsSRNOs(cardInfo.getConfig().getExtras().getExtenderSerials());
            tvReturnEquipmentsCount.setText(String.valueOf(cardInfo.getConfig().getExtras().getExtenderSerials().size()));
        }

    }
    private void displayReturnEquipmentsSRNOs(ArrayList<String> serialNos){
        // A new adapter and layout manager are attached on each call, replacing any earlier list.
        equipmentSrnoListAdapter = new EquipmentSrnoListAdapter(serialNos, App.getAppContext());
        rvReturnEquipmentSrnos.setLayoutManager(new LinearLayoutManager(getContext()));
        rvReturnEquipmentSrnos.setAdapter(equipmentSrnoListAdapter);
    }

    /**
     * Opens the appointment card from the on-hold banner, after sending its audit tag.
     */
    private void navigateToAppointment(){
        sendForYouAuditTag("foryou_ENHANCED_OUTAGE_HOLD_MoreInfo_ViewAppt",Utility.Companion.getInstance().getJepCodeValue(selectedCardInfo),Utility.Companion.getInstance().getJepCodeType(selectedCardInfo));

        if (BackendDataUtility.Companion.isForYouCardListNotEmpty() && App.activity != null) {
            // pos is the first card whose id is APPOINTMENT, ignoring case, or 0 when none
            // matches.
            int pos = 0;
            for (int i = 0; i < AppSingleton.getInstance().getForYouCardsAPIPojo().getForYouCardInfoArrayList().size(); i++) {
                if (AppSingleton.getInstance().getForYouCardsAPIPojo().getForYouCardInfoArrayList().get(i).getCardId().equalsIgnoreCase("APPOINTMENT")) {
                    pos = i;
                    break;
                }
            }

            // The return target is the source value, or this card's own tag when the source is
            // empty.
            String fragmentToReturn = StringUtils.isNotEmpty(sourceValue)?sourceValue:"FRAGMENT_TAG_FOR_YOU_INFO_AND_SINGLE_CTA";

            // The navigation data is one comma-joined string: with the appointment card at 3 and
            // no source it reads
            // 3,customTransition,slideTransition,FRAGMENT_TAG_FOR_YOU_INFO_AND_SINGLE_CTA.
            mListener.navigateTo(null, "FRAGMENT_TAG_FOR_YOU_APPOINTMENT", String.valueOf(pos)+",customTransition,slideTransition,"+fragmentToReturn, null);
        }
    }


    @Override
    public void onBackStackResume() {
        super.onBackStackResume();
    }

    /**
     * True while the Wi-Fi picker's device list or options view is showing; once the close handler
     * sets both references to null it returns false.
     */
    public boolean isCombinedListVisible() {
        return (rvSSIDDeviceList != null && rvSSIDDeviceList.getVisibility() == View.VISIBLE) || (viewCombineSSIDOptions != null && viewCombineSSIDOptions.getVisibility() == View.VISIBLE);
    }

    private void dismissInfoAndSingleCTAExpandableView() {

        // dismiss runs only when checkIfReturnToAssistant returns false.
        if (!Utility.Companion.getInstance().checkIfReturnToAssistant(mListener, "noop", "FRAGMENT_TAG_FOR_YOU_INFO_AND_SINGLE_CTA")) {
            dismiss();
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.ivExpandedListStyleCardClose) {
            dismissInfoAndSingleCTAExpandableView();
        } else if (id == R.id.ivWidget || id == R.id.btnSecondaryExpandedCardButton|| id == R.id.btnExpandedCardCTAButton || id == R.id.btnSecondaryExpandedCardCTAButton || id == R.id.btnSecondaryExpandedCardCTAButtonFloat) {
            if (selectedCardInfo != null && selectedCardInfo.getCta() != null && selectedCardInfo.getCta().getAction() != null) {
                processCTAAction(selectedCardInfo.getCardId(), selectedCardInfo.getCta());
                if (!StringUtils.isEmpty(selectedCardInfo.getCta().getLabel())) {
                    String label = selectedCardInfo.getCta().getLabel().replaceAll("\\s+", "");
                    label = label.replaceAll("'", "");
                    if ("SPEED_UPGRADE".equalsIgnoreCase(selectedCardInfo.getCardId()) || "RR74_FIBER_LINE_ISSUE".equalsIgnoreCase(selectedCardInfo.getCardId()) || "RR51_5_EXTENDERS".equalsIgnoreCase(selectedCardInfo.getCardId())) {
                        // SPEED_UPGRADE sends the cleaned label plus the upgrade type; the two RR
                        // ids send CHECK_AVAIL_TAG with no type.
                        sendForYouAuditTag(selectedCardInfo.getCardId(), "RR74_FIBER_LINE_ISSUE".equalsIgnoreCase(selectedCardInfo.getCardId()) || "RR51_5_EXTENDERS".equalsIgnoreCase(selectedCardInfo.getCardId()) ? CHECK_AVAIL_TAG : label, "", "RR74_FIBER_LINE_ISSUE".equalsIgnoreCase(selectedCardInfo.getCardId()) || "RR51_5_EXTENDERS".equalsIgnoreCase(selectedCardInfo.getCardId()) ? "" : getAuditTagType(selectedCardInfo));
                    } else if ("UPGRADE_TO_ATT_FIBER_FOR_FREE".equalsIgnoreCase(selectedCardInfo.getCardId())) {
                        sendForYouAuditTag(selectedCardInfo.getCardId(), SCHEDULE_UPGRADE_TAG, "", "");
                    } else if ("EWCS_ORDER_ADDITIONAL".equalsIgnoreCase(selectedCardInfo.getCardId())) {
                        // With a modal value the label is GET_STARTED and the modal is passed
                        // along; without one the cleaned label is used.
                        if (selectedCardInfo.getConfig() != null && selectedCardInfo.getConfig().getExtras() != null && selectedCardInfo.getConfig().getExtras().getModal() != null) {
                            sendForYouAuditTag(selectedCardInfo.getCardId(), GET_STARTED, "", selectedCardInfo.getConfig().getExtras().getModal());
                        } else
                            sendForYouAuditTag(selectedCardInfo.getCardId(), label, "", "");
                    } else {
                        sendForYouAuditTag(selectedCardInfo.getCardId(), label, "", "");
                    }
                }
            }
        } else if (id == R.id.btnExpandedListStylePrimaryCTA) {
            // The list-style primary button runs the same action with the same tag choices, except
            // that EWCS_ORDER_ADDITIONAL has no special case here.
            if (selectedCardInfo != null && selectedCardInfo.getCta() != null && selectedCardInfo.getCta().getAction() != null) {
                processCTAAction(selectedCardInfo.getCardId(), selectedCardInfo.getCta());
                if (!StringUtils.isEmpty(selectedCardInfo.getCta().getLabel())) {
                    String label = selectedCardInfo.getCta().getLabel().replaceAll("\\s+", "");
                    label = label.replaceAll("'", "");

                    if ("SPEED_UPGRADE".equalsIgnoreCase(selectedCardInfo.getCardId())) {
                        sendForYouAuditTag(selectedCardInfo.getCardId(), label, "", getAuditTagType(selectedCardInfo));
                    } else if ("RR74_FIBER_LINE_ISSUE".equalsIgnoreCase(selectedCardInfo.getCardId()) || "RR51_5_EXTENDERS".equalsIgnoreCase(selectedCardInfo.getCardId())) {
                        sendForYouAuditTag(selectedCardInfo.getCardId(), CHECK_AVAIL_TAG, "", "");

                    } else if ("UPGRADE_TO_ATT_FIBER_FOR_FREE".equalsIgnoreCase(selectedCardInfo.getCardId())) {
                        sendForYouAuditTag(selectedCardInfo.getCardId(), SCHEDULE_UPGRADE_TAG, "", "");
                    } else {
                        sendForYouAuditTag(selectedCardInfo.getCardId(), label, "", "");
                    }
                }
            }
        } else if (id == R.id.ivSummaryClose || id == R.id.btnSummaryCTA || id == R.id.ivSSIDOptionsClose || id == R.id.tvExpandedListStyleSecondaryCTA) {
            // Close and dismiss are ignored while any row spinner is showing, or while the picker
            // is showing and its continue button waits on a request. Setting the two references to
            // null lets isCombinedListVisible report false.
            if ((!isCombinedListVisible() || !btnSSIDOptionsContinue.isWaiting()) && pbCircularSpinner1.getVisibility() != View.VISIBLE && pbCircularSpinner2.getVisibility() != View.VISIBLE && pbCircularSpinner3.getVisibility() != View.VISIBLE) {
                rvSSIDDeviceList = null;
                viewCombineSSIDOptions = null;
                dismissCard(false);
            }
        } else if (id == R.id.btnSSIDOptionsContinue) {
            // setWait acts as a lock: repeated taps are ignored until onPostExecuteCombineSSIDTask
            // clears it.
            if (!btnSSIDOptionsContinue.isWaiting()) {
                btnSSIDOptionsContinue.setWait(true);
                invokeCombineSSIDAPI(selectedSSID, true, false);
                Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "foryou_SPLIT_SSID_ChooseWiFiNameContinue", "", "", "");
            }
        } else if (id == R.id.ilSSIDOption1) {
            // Selecting row one picks network 0. If devices sit on the networks of rows two or
            // three the device list is shown; otherwise the row's spinner replaces its count and
            // the combine request is sent at once.
            if (pbCircularSpinner1.getVisibility() != View.VISIBLE && pbCircularSpinner2.getVisibility() != View.VISIBLE && pbCircularSpinner3.getVisibility() != View.VISIBLE) {
                ilSSIDOption1.setSelected(true);
                ilSSIDOption2.setSelected(false);
                ilSSIDOption3.setSelected(false);

                if (BackendDataUtility.Companion.getNetworkList() != null && BackendDataUtility.Companion.getNetworkList().size() > 0)
                    selectedSSID = BackendDataUtility.Companion.getNetworkList().get(0);

                if ((appDevicesConnectTo5 != null && appDevicesConnectTo5.size() > 0) || (appDevicesConnectTo6 != null && appDevicesConnectTo6.size() > 0))
                    showSSIDDevicesList();
                else {
                    pbCircularSpinner1.setVisibility(View.VISIBLE);
                    tvConnectedDeviceSSID1.setVisibility(View.GONE);
                    invokeCombineSSIDAPI(selectedSSID, true, false);
                }
            }

        } else if (id == R.id.ilSSIDOption2) {
            // Row two mirrors row one with network 1 and the devices on networks 1 and 6.
            if (pbCircularSpinner1.getVisibility() != View.VISIBLE && pbCircularSpinner2.getVisibility() != View.VISIBLE && pbCircularSpinner3.getVisibility() != View.VISIBLE) {
                ilSSIDOption1.setSelected(false);
                ilSSIDOption2.setSelected(true);
                ilSSIDOption3.setSelected(false);

                if (BackendDataUtility.Companion.getNetworkList() != null && BackendDataUtility.Companion.getNetworkList().size() > 1)
                    selectedSSID = BackendDataUtility.Companion.getNetworkList().get(1);

                if ((appDevicesConnectTo1 != null && appDevicesConnectTo1.size() > 0) || (appDevicesConnectTo6 != null && appDevicesConnectTo6.size() > 0))
                    showSSIDDevicesList();
                else {
                    pbCircularSpinner2.setVisibility(View.VISIBLE);
                    tvConnectedDeviceSSID2.setVisibility(View.GONE);
                    invokeCombineSSIDAPI(selectedSSID, true, false);
                }
            }

        } else if (id == R.id.ilSSIDOption3) {
            // Row three mirrors row one with network 2 and the devices on networks 1 and 5.
            if (pbCircularSpinner1.getVisibility() != View.VISIBLE && pbCircularSpinner2.getVisibility() != View.VISIBLE && pbCircularSpinner3.getVisibility() != View.VISIBLE) {
                ilSSIDOption1.setSelected(false);
                ilSSIDOption2.setSelected(false);
                ilSSIDOption3.setSelected(true);

                if (BackendDataUtility.Companion.getNetworkList() != null && BackendDataUtility.Companion.getNetworkList().size() > 2)
                    selectedSSID = BackendDataUtility.Companion.getNetworkList().get(2);

                if ((appDevicesConnectTo1 != null && appDevicesConnectTo1.size() > 0) || (appDevicesConnectTo5 != null && appDevicesConnectTo5.size() > 0))
                    showSSIDDevicesList();
                else {
                    pbCircularSpinner3.setVisibility(View.VISIBLE);
                    tvConnectedDeviceSSID3.setVisibility(View.GONE);
                    invokeCombineSSIDAPI(selectedSSID, true, false);
                }
            }

        } else if (id == R.id.sbShareWiFi) {
            // The share button's tag must hold the network to share; with no tag nothing happens.
            AppRefreshNetworkInfo networkInfo = (AppRefreshNetworkInfo) sbShareWiFi.getTag();
            if (networkInfo != null)
                Utility.Companion.getInstance().shareMyWifi(networkInfo, true, false);
        } else if (id == R.id.outageContainer) {
            // A tap on the outage container sends an audit tag and opens the outage bottom sheet
            // for this card id.
            Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "foryou_" + selectedCardInfo.getCardId() + "_MobileDataLearnMore", "", "", "");
            OutageBottomDialogFragment dialogFragment = OutageBottomDialogFragment.newInstance(getString(R.string.message_5263), selectedCardInfo.getCardId());
            dialogFragment.show(getActivity().getSupportFragmentManager(), "");
        }
    }

    /**
     * The config's upgrade type, or an empty string when config, extras or the value is null.
     */
    private String getAuditTagType(ForYouCardInfo card) {
        return (card.getConfig() != null && card.getConfig().getExtras() != null && card.getConfig().getExtras().getUpgradeType() != null) ? card.getConfig().getExtras().getUpgradeType() : "";
    }

    /**
     * Returns the first non-empty key of the extender data map in its iteration order, or an empty
     * string when the map is absent, empty or holds only empty keys.
     */
    private String getExtenderSrnos(ForYouCardInfo card) {
        if (card.getConfig() != null && card.getConfig().getExtras() != null && card.getConfig().getExtras().getExtenderData() != null) {
            if (card.getConfig().getExtras().getExtenderData().size() > 1) {
                for (String key : card.getConfig().getExtras().getExtenderData().keySet()) {
                    if (!StringUtils.isEmpty(key))
                        return key;
                }
            } else if (card.getConfig().getExtras().getExtenderData().size() == 1) {
                for (String key : card.getConfig().getExtras().getExtenderData().keySet()) {
                    if (!StringUtils.isEmpty(key))
                        return key;
                }
            }
        }

        return "";
    }

    @Override
    protected void processCTAAction(String cardID, ForYouCardCTAInfo ctaInfo) {
        // SPLIT_SSID cards with an API action open the Wi-Fi picker with its slide-in animation;
        // every other case uses the base action.
        if ("API".equalsIgnoreCase(ctaInfo.getAction()) && "SPLIT_SSID".equalsIgnoreCase(selectedCardInfo.getCardId())) {
            showSSIDSelectionScreen(true);
        } else
            super.processCTAAction(cardID, ctaInfo);
    }

    /**
     * Rebuilds the three lists from the latest device refresh: only online, non-extender devices
     * whose connection type is 802.11 or WiFi count. An online WiFi device with network id 9 lands
     * in the second list, one with id 2 in none. With no refresh data the lists keep their
     * previous values.
     */
    private void extractDevicesConnectedToEachSSID() {
        if (AppSingleton.getInstance().getAppRefreshDevicesInfo() != null && AppSingleton.getInstance().getAppRefreshDevicesInfo().getDevices() != null) {
            appDevicesConnectTo1 = new ArrayList<>();
            appDevicesConnectTo5 = new ArrayList<>();
            appDevicesConnectTo6 = new ArrayList<>();

            for (AppRefreshDevicesPojo dev : AppSingleton.getInstance().getAppRefreshDevicesInfo().getDevices()) {
                if (dev != null && dev.isOnline() && !dev.isAirTiesExtender() && ("802.11".equalsIgnoreCase(dev.getConnectionType()) || "WiFi".equalsIgnoreCase(dev.getConnectionType()))) {
                    if ("1".equalsIgnoreCase(dev.getNetworkId())) {
                        appDevicesConnectTo1.add(dev);
                    } else if ("5".equalsIgnoreCase(dev.getNetworkId()) || "9".equalsIgnoreCase(dev.getNetworkId())) {
                        appDevicesConnectTo5.add(dev);
                    } else if ("6".equalsIgnoreCase(dev.getNetworkId())) {
                        appDevicesConnectTo6.add(dev);
                    }
                }
            }
        }
    }

    private void animateLayout(View v, TextView accessibilityFocusView) {
        // Slides the view in from the right and passes the focus view to setAccessibility.
        v.startAnimation(AnimationUtils.loadAnimation(App.getAppContext(), R.anim.slide_in_right));
        Utility.Companion.getInstance().setAccessibility(App.getAppContext(), Collections.singletonList(accessibilityFocusView), null, 200);
    }

    /**
     * Replaces the expanded content with the picker: the device lists are rebuilt first, then up
     * to three rows are filled from the first three networks in the backend list, each with SSID,
     * passphrase and a device count. The device list stays hidden until a row is chosen.
     */
    private void showSSIDSelectionScreen(boolean animate) {
        svExpandedCardContainer.setVisibility(View.GONE);

        extractDevicesConnectedToEachSSID();
        viewCombineSSIDOptions.setVisibility(View.VISIBLE);

        tvSSIDOptionsHeader.setText(R.string.header_4674);
        tvSSIDOptionsSubHeader.setText(R.string.message_4675);

        if (BackendDataUtility.Companion.getNetworkList() != null && BackendDataUtility.Companion.getNetworkList().size() > 0) {
            ilSSIDOption1.setVisibility(View.VISIBLE);
            tvSSIDLabel1.setText(BackendDataUtility.Companion.getNetworkList().get(0).getSsid());
            tvSSIDPassword1.setText(BackendDataUtility.Companion.getNetworkList().get(0).getPassphrase());

            int deviceCount = appDevicesConnectTo1 != null && appDevicesConnectTo1.size() > 1 ? appDevicesConnectTo1.size() : 0;
            tvConnectedDeviceSSID1.setText(String.format(App.getAppContext().getString(R.string.message_4227), String.format("%d", deviceCount)));

            if (BackendDataUtility.Companion.getNetworkList() != null && BackendDataUtility.Companion.getNetworkList().size() > 1) {
                ilSSIDOption2.setVisibility(View.VISIBLE);
                tvSSIDLabel2.setText(BackendDataUtility.Companion.getNetworkList().get(1).getSsid());
                tvSSIDPassword2.setText(BackendDataUtility.Companion.getNetworkList().get(1).getPassphrase());

                deviceCount = appDevicesConnectTo5 != null && appDevicesConnectTo5.size() > 1 ? appDevicesConnectTo5.size() : 0;
                tvConnectedDeviceSSID2.setText(String.format(App.getAppContext().getString(R.string.message_4227), String.format("%d", deviceCount)));
            }

            // The third row needs at least three networks; it sits inside the first-row check, so
            // with an empty list no row is filled.
            if (BackendDataUtility.Companion.getNetworkList().size() > 2) {
                ilSSIDOption3.setVisibility(View.VISIBLE);
                tvSSIDLabel3.setText(BackendDataUtility.Companion.getNetworkList().get(2).getSsid());
                tvSSIDPassword3.setText(BackendDataUtility.Companion.getNetworkList().get(2).getPassphrase());

                deviceCount = appDevicesConnectTo6 != null && appDevicesConnectTo6.size() > 1 ? appDevicesConnectTo6.size() : 0;
                tvConnectedDeviceSSID3.setText(String.format(App.getAppContext().getString(R.string.message_4227), String.format("%d", deviceCount)));
            }
        }

        // Hides the device list part of the picker so a previous visit cannot leave it showing.
        dividerSSIDDeviceList.setVisibility(View.GONE);
        rlSSIDDeviceListContainer.setVisibility(View.GONE);

        if (animate)
            animateLayout(viewCombineSSIDOptions, tvSSIDOptionsHeader);

    }

    /**
     * Swaps the option rows for a list of the devices on the networks not chosen: choosing row two
     * lists the devices on networks 1 and 6.
     */
    private void showSSIDDevicesList() {
        viewCombineSSIDOptions.setVisibility(View.VISIBLE);

        tvSSIDOptionsHeader.setText(R.string.header_3521);
        tvSSIDOptionsSubHeader.setText(R.string.message_3522);

        ilSSIDOption1.setVisibility(View.GONE);
        ilSSIDOption2.setVisibility(View.GONE);
        ilSSIDOption3.setVisibility(View.GONE);

        dividerSSIDDeviceList.setVisibility(View.VISIBLE);
        rlSSIDDeviceListContainer.setVisibility(View.VISIBLE);

        CombineSSIDConnectedDeviceAdapter connectedDeviceAdapter = null;

        // The three lists are created together, so after the caller's size check all of them are
        // non-null for addAll.
        if (ilSSIDOption1.isSelected()) {
            ArrayList<AppRefreshDevicesPojo> devices = new ArrayList<>();
            devices.addAll(appDevicesConnectTo5);
            devices.addAll(appDevicesConnectTo6);

            connectedDeviceAdapter = new CombineSSIDConnectedDeviceAdapter(App.getAppContext(), devices);

        } else if (ilSSIDOption2.isSelected()) {
            ArrayList<AppRefreshDevicesPojo> devices = new ArrayList<>();
            devices.addAll(appDevicesConnectTo1);
            devices.addAll(appDevicesConnectTo6);

            connectedDeviceAdapter = new CombineSSIDConnectedDeviceAdapter(App.getAppContext(), devices);

        } else if (ilSSIDOption3.isSelected()) {
            ArrayList<AppRefreshDevicesPojo> devices = new ArrayList<>();
            devices.addAll(appDevicesConnectTo1);
            devices.addAll(appDevicesConnectTo5);

            connectedDeviceAdapter = new CombineSSIDConnectedDeviceAdapter(App.getAppContext(), devices);
        }

        GridLayoutManager mLayoutManager = new GridLayoutManager(App.getAppContext(), 1);
        rvSSIDDeviceList.setVisibility(View.VISIBLE);
        rvSSIDDeviceList.setLayoutManager(mLayoutManager);
        rvSSIDDeviceList.setLayoutManager(new LinearLayoutManager(App.getAppContext()));
        rvSSIDDeviceList.setItemAnimator(new DefaultItemAnimator());
        // With no row selected the adapter stays null and the list shows nothing.
        rvSSIDDeviceList.setAdapter(connectedDeviceAdapter);


        // Shows the step bar as complete.
        pbSSIDSteps.setProgress(100, true);

        // Starts the list one screen width to the right and animates it to 0 over 200 ms, a slide
        // in from the right edge.
        rlSSIDDeviceListParentContainer.setTranslationX(Utility.Companion.getInstance().getPixelFromDpX(App.getAppContext(), Utility.Companion.getInstance().getScreenWidth(App.getAppContext())));
        ObjectAnimator animator = ObjectAnimator.ofFloat(rlSSIDDeviceListParentContainer, "translationX", 0f);
        animator.setDuration(200);
        animator.setInterpolator(InterpolatorProvider.getSupportiveInOutApp());
        animator.start();
    }

    /**
     * Starts CombineSSIDAsyncTask, which reports back through onPostExecuteCombineSSIDTask with
     * the same try-again flag. A null SSID sends nothing, not even the audit tag.
     */
    private void invokeCombineSSIDAPI(AppRefreshNetworkInfo selectedSSID, boolean animate, boolean isTryAgainFlow) {
        if (selectedSSID != null) {
            String args[] = {selectedSSID.getSsid(), selectedSSID.getPassphrase()};

            Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), (!isTryAgainFlow ? "foryou_SPLIT_SSID_Combine" : "foryou_SPLIT_SSID_TryAgain"), "", "", "");

            CombineSSIDAsyncTask asyncTask = new CombineSSIDAsyncTask(InfoAndSingleCTACardFragment.this, isTryAgainFlow);
            // The task receives the SSID first and the passphrase second.
            new ExecutorTask().executeOnExecutor(asyncTask, args);
        }
    }

    private void dismissCard(boolean isRebootFlow) {
        // The card is removed from the list only when it is not a FILLER card, its CTA type is
        // FIXIT, the issue is marked resolved and mIndex is set; removal goes through the adapter
        // when one is registered, else straight from the list, and any error there is ignored.
        if (selectedCardInfo != null && (!"FILLER".equalsIgnoreCase(selectedCardInfo.getCategory())) && selectedCardInfo.getCta() != null && "FIXIT".equalsIgnoreCase(selectedCardInfo.getCta().getType())) {
            if (resolvedIssue) {
                if (mIndex != null) {
                    try {
                        // (int) unboxes mIndex so List.remove(int) removes by position instead of
                        // searching for an equal Integer.
                        if (AppSingleton.getInstance().getCardFragmentAdapter() != null)
                            AppSingleton.getInstance().getCardFragmentAdapter().removeForYouCard(mIndex);
                        else
                            AppSingleton.getInstance().getForYouCardsAPIPojo().getForYouCardInfoArrayList().remove((int) mIndex);

                    } catch (Exception e) {
                        //Ignored
                    }
                }
            }
        }
        // mIndex is cleared either way, so a second call cannot remove another card at the same
        // position.
        mIndex = null;
        // The reboot flow returns to home; otherwise the activity goes back only while it is still
        // alive.
        if (isRebootFlow)
            removeALLFragmentAndGoToHome();
        else if (App.activity != null && !App.activity.isFinishing() && !App.activity.isDestroyed()) {
            App.activity.onBackPressed();
        }
    }

    @Override
    public CardView getCardView() {
        return mCardView;
    }

    @Override
    public void setCardViewContentDescription(int size) {
        // Joins header, subheader, conditional info and CTA text of the preview without
        // separators, adds a scroll hint when more than one card is shown, and always adds a tap
        // hint.
        String cardDetails = tvPreviewCardHeader.getText().toString() + tvPreviewCardSubHeader.getText().toString() + tvPreviewCardConditionalInfo.getText().toString() + tvPreviewCardCTA.getText().toString();
        if (size > 1) { // Multiple cards
            cardDetails = cardDetails + " " + getString(R.string.cd_cards_hint_to_scroll);
        }
        cardDetails = cardDetails + " " + getString(R.string.cd_action_hint_to_click);
        mCardView.setContentDescription(cardDetails);
    }

    @Override
    public void onPostExecuteCombineSSIDTask(AppRefreshStatusInfo apiResponse, boolean isTryAgainFlow) {
        // The base class handles the response before the views are reset; the reset only runs
        // while the fragment is visible, which leaves the views untouched once it is gone.
        processPostAPIResponse(apiResponse, isTryAgainFlow);
        if (isVisible()) {
            btnSSIDOptionsContinue.setWait(false);

            pbCircularSpinner1.setVisibility(View.GONE);
            pbCircularSpinner2.setVisibility(View.GONE);
            pbCircularSpinner3.setVisibility(View.GONE);

            tvConnectedDeviceSSID1.setVisibility(View.VISIBLE);
            tvConnectedDeviceSSID2.setVisibility(View.VISIBLE);
            tvConnectedDeviceSSID3.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onLoadingScreenCTAClick() {
        // CLOSE dismisses the card; any other action is a retry. SPLIT_SSID sends the combine
        // request again for the same network with the try-again flag, while other cards hide the
        // picker and call invokeAPI again; WIFI_INTERFERENCE reports the retry as FILLER_TryAgain.
        if ("CLOSE".equalsIgnoreCase(customViewLoadingScreen.getCta_action())) {
            dismissCard(false);
        } else {
            if ("SPLIT_SSID".equalsIgnoreCase(selectedCardInfo.getCardId())) {
                invokeCombineSSIDAPI(selectedSSID, false, true);
                sendForYouAuditTagForApiResponse(selectedCardInfo.getCardId(), TRY_AGAIN_TAG, null);
            } else if ("WIFI_INTERFERENCE".equalsIgnoreCase(selectedCardInfo.getCardId())) {
                viewCombineSSIDOptions.setVisibility(View.GONE);
                invokeAPI(true);
                sendForYouAuditTagForApiResponse(selectedCardInfo.getCardId(), FILLER_TAG + TRY_AGAIN_TAG, null);
            } else {
                viewCombineSSIDOptions.setVisibility(View.GONE);
                invokeAPI(true);
                sendForYouAuditTagForApiResponse(selectedCardInfo.getCardId(), TRY_AGAIN_TAG, null);
            }
        }
    }

    @Override
    public void onLoadingScreenBackBtnClick() {

        dismissCard(false);
    }

    @Override
    public CustomLoadingSuccessFailureView getCustomLoadingView() {
        return customViewLoadingScreen;
    }

    public void onRebootActivityComplete(boolean rebootSuccess) {
        // The reboot result decides in dismissCard whether a FIXIT card is removed; this path then
        // returns to home.
        resolvedIssue = rebootSuccess;
        dismissCard(true);
    }

    @Override
    public void onIOTSecurityStatusReceived(boolean enabled) {
        // Only a visible, expanded NO_ISSUE_DETECTED card is repainted on a status update.
        if (isVisible() && !inPreviewMode && selectedCardInfo != null && "NO_ISSUE_DETECTED".equalsIgnoreCase(selectedCardInfo.getCardId())) {
            refreshUI();
        }
    }

    private void initOutageMap() {
        // Picks the small map in preview and the large one when expanded.
        if (inPreviewMode)
            mMapView = rootView.findViewById(R.id.fragmentGoogleMap);
        else {
            mMapView = rootView.findViewById(R.id.fragmentGoogleMapExpandedView);
            mMapViewExpandedOverlay = rootView.findViewById(R.id.ivTransparent);
            if (mMapViewExpandedOverlay != null && svExpandedCardContainer != null && svExpandedCardContainer instanceof NestedScrollView) {
                // On down and move the scroll container is told not to intercept, and returning
                // false lets the event reach the map beneath; on up the container may intercept
                // again.
                mMapViewExpandedOverlay.setOnTouchListener((v, event) -> {

                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                        case MotionEvent.ACTION_MOVE:
                            ((NestedScrollView) svExpandedCardContainer).requestDisallowInterceptTouchEvent(true);
                            return false;

                        case MotionEvent.ACTION_UP:
                            ((NestedScrollView) svExpandedCardContainer).requestDisallowInterceptTouchEvent(false);
                            return true;
                    }
                    return true;
                });
            }
        }
        if (mMapView != null) {
            // The MapView lifecycle is driven here: onCreate with no saved state, onResume, then
            // getMapAsync, which calls onMapReady once the map is ready.
            mMapView.onCreate(null);
            mMapView.onResume();
            mMapView.getMapAsync(this);
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mGoogleMap = googleMap;
        mGoogleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);

        // Preview maps are static, with gestures and zoom controls off; expanded maps allow both.
        if (!inPreviewMode) {
            mGoogleMap.getUiSettings().setAllGesturesEnabled(true);
            mGoogleMap.getUiSettings().setZoomControlsEnabled(true);
        } else {
            mGoogleMap.getUiSettings().setAllGesturesEnabled(false);
            mGoogleMap.getUiSettings().setZoomControlsEnabled(false);
        }
        drawOutageAreaMap();
    }

    private void drawOutageAreaMap() {
        // Needs config extras for the center. AIA_OUTAGE gets a centered marker at zoom 11; other
        // outages draw a polygon when location points exist, else a 200 m circle at zoom 15.
        if (selectedCardInfo != null && selectedCardInfo.getConfig() != null && selectedCardInfo.getConfig().getExtras() != null) {
            double longitude = selectedCardInfo.getConfig().getExtras().getLongitude();
            double latitude = selectedCardInfo.getConfig().getExtras().getLatitude();

            LatLng outage = new LatLng(latitude, longitude);
            if ("AIA_OUTAGE".equalsIgnoreCase(selectedCardInfo.getCardId())) {
                // The marker icon is drawn from the activity's resources, so the marker is only
                // added while the activity is alive; the camera moves either way.
                if (App.activity != null && !App.activity.isFinishing() && !App.activity.isDestroyed()) {
                    mGoogleMap.addMarker(new MarkerOptions()
                            .flat(true)
                            .icon(bitmapDescriptorFromVector(App.activity, R.drawable.vector_google_marker))
                            .anchor(0.5f, 0.5f) // Anchors the marker on the center of the image
                            .position(outage));
                }

                float zoom = 11;
                mGoogleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(outage, zoom));
            } else {
                if (selectedCardInfo.getConfig().getExtras().getLocationDetails() != null && selectedCardInfo.getConfig().getExtras().getLocationDetails().size() > 0) {
                    drawOutagePolygon(mGoogleMap, outage, selectedCardInfo.getConfig().getExtras().getLocationDetails());
                } else {
                    drawOutageCircle(mGoogleMap, outage);
                }
            }
        }
    }

    private BitmapDescriptor bitmapDescriptorFromVector(Context context, int vectorResId) {
        // Map markers take a bitmap, so the vector is drawn onto an ARGB_8888 bitmap at its
        // intrinsic size; the bounds must be set first or draw renders nothing.
        Drawable vectorDrawable = ContextCompat.getDrawable(context, vectorResId);
        vectorDrawable.setBounds(0, 0, vectorDrawable.getIntrinsicWidth(), vectorDrawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(vectorDrawable.getIntrinsicWidth(), vectorDrawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        vectorDrawable.draw(canvas);
        return BitmapDescriptorFactory.fromBitmap(bitmap);
    }

    private void drawOutageCircle(GoogleMap googleMap, LatLng outagePosition) {
        // Circle around the outage point with a 200 m radius, a 2 px colorTextRed outline and
        // colorTextOrangeDisabled fill.
        CircleOptions circleOptions = new CircleOptions();
        circleOptions.center(outagePosition);
        circleOptions.radius(200); // In meters
        circleOptions.strokeWidth(2);
        circleOptions.strokeColor(App.getAppContext().getColor(R.color.colorTextRed));
        circleOptions.fillColor(App.getAppContext().getColor(R.color.colorTextOrangeDisabled));

        googleMap.addCircle(circleOptions);

        float zoom = 15;
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(outagePosition, zoom));
    }

    private void drawOutagePolygon(GoogleMap googleMap, LatLng outagePosition, ArrayList<LocationDetails> locationDetails) {
        // The outline follows the location points in list order, skipping null entries; the camera
        // centers on the outage point, not on the polygon, at zoom 11.
        PolygonOptions polygonOptions = new PolygonOptions();

        polygonOptions.fillColor(App.getAppContext().getColor(R.color.colorException_c70032_20PCOpacity));
        polygonOptions.clickable(true);
        polygonOptions.strokeWidth(5);
        polygonOptions.strokeColor(App.getAppContext().getColor(R.color.colorRed));

        for (int i = 0; i < locationDetails.size(); i++) {
            if (locationDetails.get(i) != null) {
                polygonOptions.add(new LatLng(locationDetails.get(i).getLatitude(), locationDetails.get(i).getLongitude()));
            }
        }

        googleMap.addPolygon(polygonOptions);

        float zoom = 11;
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(outagePosition, zoom));
    }

    /**
     * Gives each span its own link item: the class is abstract, so it is only created as an
     * anonymous subclass whose onClick reads linkItem. As an inner class each instance keeps a
     * reference to this fragment.
     */
    abstract class CustomeClickableSpan extends ClickableSpan {

        ForYouCardExpandedListStyleLinkItem linkItem;
        public CustomeClickableSpan(ForYouCardExpandedListStyleLinkItem linkItem) {
            this.linkItem = linkItem;
        }
    }
}
