/*
 * Shows one "For You" Wi-Fi coverage card, either as a compact preview or as an expanded view,
 * chosen by the preview flag and card index that newInstance stores as arguments. onCreateView
 * finds the views and picks the layout, then refreshUI fills texts and the image from the card at
 * mIndex in AppSingleton's card list and sends audit tags; a failed refresh sets a flag so
 * onResume paints again. The expanded CTA first asks for location permission, then routes either
 * to the AR coverage fragment or to the Wi-Fi test, depending on whether both the device and the
 * card's gateway features support AR. When permission is not yet granted, a listener registered
 * with the location permission handler resumes the same route later. Both routes check that the
 * phone is on the home Wi-Fi unless the credential environment is "FAKE".
 */
package com.att.shm.fragments.foryou;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.att.newco.core.pojo.ForYouCardInfo;
import com.att.shm.R;
import com.att.shm.activities.BaseActivity;
import com.att.shm.application.App;
import com.att.shm.fragments.arwificoverage.ARWifiCoverageFragment;
import com.att.shm.helpers.AppSingleton;
import com.att.shm.helpers.DialogSingleton;
import com.att.shm.helpers.LocationPermissionHandler;
import com.att.shm.helpers.OnDialogInteractionListener;
import com.att.shm.helpers.Utility;
import com.att.shm.interfaces.IPermissionsListener;
import com.att.shm.interfaces.OnFragmentInteractionListener;
import com.att.shm.userInterfaceElements.base.ButtonComponent;
import com.squareup.picasso.Picasso;

import java.util.Collections;
import java.util.Locale;

import org.apache.commons.lang.StringUtils;

import timber.log.Timber;

/**
 * Implements View.OnClickListener so one onClick serves the close button, the expanded CTA and the
 * boost link.
 */
public class WifiCoverageCardFragment extends BaseSwipeDismissCardsFragment implements View.OnClickListener {

    private ImageView wifiCoverageCloseButton;
    private ButtonComponent btnExpandedOverviewCTA;
    /**
     * Per-instance simple class name, used only as the Timber tag in refreshUI.
     */
    private final String TAG = getClass().getSimpleName();
    private TextView tvExpandedOverviewMessage, tvExpandedHeader, tvAdditionalMessage, tvPreviewCardHeader, tvPreviewCardSubHeader, tvPreviewCardCTA, tvBoostLink;
    /**
     * Set when refreshUI throws; onResume clears it and tries the refresh again.
     */
    private boolean exceptionWhilePainting = false;
    private IPermissionsListener iPermissionsListener;
    /**
     * Read once when the fragment object is built; closeView and redirectToARFragment use this
     * snapshot, while onCreateView and onResume ask Utility for the setting again each time.
     */
    private Boolean isSlidTransition = Utility.Companion.getInstance().isCustomSLideTransition();
    private BaseActivity activity;
    private CardView mCardView;
    private View svExpandedCardContainer;
    private View clPreviewCardContainer;
    private ImageView ivPreviewCardImage;
    /**
     * Filled by refreshUI; checkIfRGSupportsAR reads it, so it reports no AR support until a
     * refresh has loaded the card.
     */
    private ForYouCardInfo selectedCardInfo;
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * param1 becomes inPreviewMode and param2 becomes mIndex in onCreate; for example,
     * newInstance(true, 2) shows the card at list position 2 as a preview.
     */
    public static WifiCoverageCardFragment newInstance(boolean param1, int param2) {
        WifiCoverageCardFragment fragment = new WifiCoverageCardFragment();
        Bundle args = new Bundle();
        args.putBoolean(ARG_PARAM1, param1);
        args.putInt(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    // Empty public constructor
    public WifiCoverageCardFragment() {
    }

    /**
     * The host context must implement OnFragmentInteractionListener; it is also cast to
     * IPermissionsListener, and getActivity() to BaseActivity, so the host has to be all three.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
            iPermissionsListener = (IPermissionsListener) context;
            activity = (BaseActivity) getActivity();
        } else {
            throw new RuntimeException(context + " must implement OnFragmentInteractionListener");
        }
    }

    /**
     * Drops the two listener references taken in onAttach; the activity reference is kept.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
        iPermissionsListener = null;

    }

    /**
     * Arguments are read before super.onCreate; with no arguments the inherited inPreviewMode and
     * mIndex keep their existing values.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (getArguments() != null) {
            inPreviewMode = getArguments().getBoolean(ARG_PARAM1, false);
            mIndex = getArguments().getInt(ARG_PARAM2);
        }
        super.onCreate(savedInstanceState);
    }

    /**
     * The transition name is the prefix string plus mIndex, so each card gets its own
     * shared-element name: index 3 gives the prefix followed by "3". refreshUI runs last because
     * it writes into every view found above.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.card_for_you_wifi_coverage, container, false);
        mCardView = (CardView) rootView.findViewById(R.id.cardView);
        mCardView.setTransitionName(getString(R.string.for_you_cards_transition_prefix) + mIndex);
        clPreviewCardContainer = rootView.findViewById(R.id.clPreviewCardContainer);
        ivPreviewCardImage = rootView.findViewById(R.id.ivPreviewCardImage);
        tvPreviewCardHeader = rootView.findViewById(R.id.tvPreviewCardHeader);
        tvPreviewCardSubHeader = rootView.findViewById(R.id.tvPreviewCardSubHeader);
        tvPreviewCardCTA = rootView.findViewById(R.id.tvPreviewCardCTA);
        svExpandedCardContainer = rootView.findViewById(R.id.svExpandedCardContainer);
        wifiCoverageCloseButton = rootView.findViewById(R.id.wifiCoverageCloseButton);
        btnExpandedOverviewCTA = rootView.findViewById(R.id.btnExpandedOverviewCTA);
        tvExpandedOverviewMessage = rootView.findViewById(R.id.tvExpandedOverviewMessage);
        tvAdditionalMessage = rootView.findViewById(R.id.tvAdditionalMessage);
        tvExpandedHeader = rootView.findViewById(R.id.tvExpandedOverviewHeader);
        tvBoostLink = rootView.findViewById(R.id.tvBoost);
        tvBoostLink.setOnClickListener(this);
        wifiCoverageCloseButton.setOnClickListener(this);
        btnExpandedOverviewCTA.setOnClickListener(this);
        // Preview mode uses compat padding and shows only the preview container; expanded mode
        // shows only the scroll container.
        if (inPreviewMode) {
            mCardView.setUseCompatPadding(true);
            svExpandedCardContainer.setVisibility(View.GONE);
            clPreviewCardContainer.setVisibility(View.VISIBLE);
        } else {
            mCardView.setUseCompatPadding(false);
            clPreviewCardContainer.setVisibility(View.GONE);
            svExpandedCardContainer.setVisibility(View.VISIBLE);
            // The touch listener forwards to the inherited gesture detector, which addGestures
            // sets up, so addGestures must run before any touch arrives; with the custom slide
            // transition no gestures are installed.
            if (!Utility.Companion.getInstance().isCustomSLideTransition()) {
                addGestures();
                svExpandedCardContainer.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        return gesture.onTouchEvent(event);
                    }
                });
            }
        }
        refreshUI();

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // After a failed refresh, the next resume clears exceptionWhilePainting and repaints the
        // card.
        if (exceptionWhilePainting) {
            exceptionWhilePainting = false;
            refreshUI();
        }
        // Each resume of an expanded card runs its opening animation, slide or expand-with-fade
        // according to the current setting.
        if (!inPreviewMode) {
            if (Utility.Companion.getInstance().isCustomSLideTransition()) {
                slideTransition(mCardView, true);
            } else {
                animateExpandCollapseWithImageFadeInOut(true, wifiCoverageCloseButton, btnExpandedOverviewCTA, clPreviewCardContainer, svExpandedCardContainer, mCardView, ivPreviewCardImage, null);
            }
        }
    }

    /**
     * Any exception, such as a null card list or an mIndex past its end (index 5 in a list of 2),
     * is caught and only sets exceptionWhilePainting; texts already set before the failure stay on
     * screen.
     */
    private void refreshUI() {
        try {
            selectedCardInfo = AppSingleton.getInstance().getForYouCardsAPIPojo().getForYouCardInfoArrayList().get(mIndex);
            Timber.tag(TAG).d(selectedCardInfo.getLabel());
            // The PA41 header and audit tags are used only when the network service and its auth
            // info exist and report a Wi-Fi coverage issue; only this branch sets the expanded
            // header text.
            if (AppSingleton.getInstance().getNetworkService() != null && AppSingleton.getInstance().getNetworkService().getAuthResponseInfo() != null
                    && AppSingleton.getInstance().getNetworkService().getAuthResponseInfo().isUserHavingWifiCoverageIssue()) {
                tvPreviewCardHeader.setText(R.string.header_3463);
                tvExpandedHeader.setText(R.string.header_3463);
                if (inPreviewMode) {
                    Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "foryou_WIFI_COVERAGE_View_PA41", "", "", "");
                } else {
                    Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "foryou_WIFI_COVERAGE_Expand_PA41", "", "", "");
                }
            } else {
                tvPreviewCardHeader.setText(R.string.header_3128);
                if (inPreviewMode) {
                    Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "foryou_WIFI_COVERAGE_View", "", "", "");
                } else {
                    Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "foryou_WIFI_COVERAGE_Expand", "", "", "");
                }
            }
            // The boost link is collapsed to zero height unless the extras' ewcs value equals
            // "true" ignoring case: "TRUE" keeps it, while "yes", an empty value or a missing
            // config or extras hides it.
            if(selectedCardInfo.getConfig()==null || selectedCardInfo.getConfig().getExtras()==null || StringUtils.isEmpty(selectedCardInfo.getConfig().getExtras().getEwcs()) || !"true".equalsIgnoreCase(selectedCardInfo.getConfig().getExtras().getEwcs()))
            {
               tvBoostLink.getLayoutParams().height =0;
            }
            tvPreviewCardSubHeader.setText(R.string.message_3129);
            // When expandCta is empty or null, the CTA keeps the text from the layout.
            if (!StringUtils.isEmpty(selectedCardInfo.getExpandCta())) {
                tvPreviewCardCTA.setText(selectedCardInfo.getExpandCta());
            }
            // The version query makes each card version a distinct URL, for example an image URL
            // followed by "?version=4", so Picasso loads the new image instead of a cached one for
            // the old URL.
            String imageUrl = selectedCardInfo.getImageUrl() + "?version=" + selectedCardInfo.getVersion();
            Picasso.get()
                    .load(imageUrl)
                    .noFade()
                    .transform(Utility.Companion.getInstance().getTransformation(ivPreviewCardImage))
                    .into(ivPreviewCardImage);
            // The same device-and-gateway AR test decides the route in onClick and
            // redirectToWifiTestOrAR, so the message shown matches the action the CTA takes.
            if (Utility.Companion.getInstance().checkIfDeviceSupportsAR() && checkIfRGSupportsAR()) {
                tvExpandedOverviewMessage.setText(R.string.message_3130);
                tvAdditionalMessage.setVisibility(View.VISIBLE);
            } else {
                tvExpandedOverviewMessage.setText(R.string.message_3318);
                tvAdditionalMessage.setVisibility(View.GONE);
            }
            // Only the expanded view, and only when accessibility is on, passes the close button
            // to setAccessibility.
            if (!inPreviewMode && AppSingleton.getInstance().isAccessibilityEnabled(App.getAppContext())) {
                Utility.Companion.getInstance().setAccessibility(App.getAppContext(), Collections.singletonList(wifiCoverageCloseButton), null, 500L);
            }
        } catch (Exception e) {
            this.exceptionWhilePainting = true;
        }
    }

    @Override
    public void onBackStackResume(){
        super.onBackStackResume();
    }

    @Override
    public CardView getCardView() {
        return mCardView;
    }

    /**
     * The three preview texts are joined with no separator; with size 3 the scroll hint and then
     * the click hint are appended, and with size 1 only the click hint.
     */
    @Override
    public void setCardViewContentDescription(int size) {
        String cd = tvPreviewCardHeader.getText().toString()
                + tvPreviewCardSubHeader.getText().toString()
                + tvPreviewCardCTA.getText().toString();
        if(size > 1){
            cd = cd + " " + getString(R.string.cd_cards_hint_to_scroll);
        }
        cd = cd + " " + getString(R.string.cd_action_hint_to_click);
        mCardView.setContentDescription(cd);
    }

    /**
     * In the "FAKE" environment the home-network check is skipped. Otherwise a phone not on the
     * desired Wi-Fi gets the dialog and no navigation.
     */
    public void redirectToARFragment() {
        if (!AppSingleton.getInstance().getCredential().getEnvironment().equalsIgnoreCase("FAKE") && !Utility.Companion.getInstance().checkConnectedToDesiredWifiBasic(App.activity)) {
            showNotOnHomeNetworkDialog();

        } else {
            Fragment frag = null;

            // An AR fragment already registered under this tag is reused; otherwise a new one is
            // built for the same card index.
            frag = activity.getSupportFragmentManager().findFragmentByTag("FRAGMENT_TAG_WIFI_COVERAGE_AR_STANDALONE");

            if (frag == null) {
                frag = ARWifiCoverageFragment.newInstance(mIndex);
            }
            if (frag != null) {
                FragmentManager fragmentManager = activity.getSupportFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                // With the slide-transition snapshot the AR fragment replaces the content of the
                // card view itself; otherwise it replaces the main fragment container. The
                // back-stack entry lets back return to this card.
                fragmentTransaction.replace(isSlidTransition ? R.id.cardView : R.id.fragmentContainerMain, frag, "FRAGMENT_TAG_WIFI_COVERAGE_AR_STANDALONE");
                fragmentTransaction.addToBackStack("FRAGMENT_TAG_WIFI_COVERAGE_AR_STANDALONE");
                // commitAllowingStateLoss lets the transaction run even after the activity has
                // saved its state, accepting that it may be missing if that state is restored.
                fragmentTransaction.commitAllowingStateLoss();
            }
        }
    }

    /**
     * Uses the same home-network guard as redirectToARFragment, then asks the host to navigate to
     * the Wi-Fi test with a custom transition.
     */
    private void redirectToWifiTest() {
        // start wifi test
        if (!AppSingleton.getInstance().getCredential().getEnvironment().equalsIgnoreCase("FAKE") && !Utility.Companion.getInstance().checkConnectedToDesiredWifiBasic(App.activity)) {
            showNotOnHomeNetworkDialog();
        } else {
            mListener.navigateTo(0, "FRAGMENT_TAG_WIFI_TEST", "customTransition", null);
        }
    }

    /**
     * The dialog is shown only while App.activity is set, but it is attached to this fragment's
     * own activity through requireActivity.
     */
    private void showNotOnHomeNetworkDialog() {
        if (App.activity != null) {
            DialogSingleton.getInstance().showOneButtonDialog(requireActivity(), getString(R.string.not_on_gateway_wifi_dialog_header),
                    getString(R.string.not_on_gateway_wifi_dialog_body),
                    getString(R.string.generic_gotit), false, new OnDialogInteractionListener() {

                        @Override
                        public void onPositiveButtonClicked(Dialog alertDialog) {
                            alertDialog.dismiss();
                        }
                    });
        }
    }

    /**
     * True only when every link from selectedCardInfo to its rgFeatures is non-null and rgFeatures
     * contains "arViewer"; any null along the chain gives false.
     */
    private boolean checkIfRGSupportsAR() {
        if (selectedCardInfo != null && selectedCardInfo.getConfig() != null && selectedCardInfo.getConfig().getExtras() != null
                && selectedCardInfo.getConfig().getExtras().getRgFeatures() != null
                && selectedCardInfo.getConfig().getExtras().getRgFeatures().contains("arViewer")) {
            return true;
        }
        return false;
    }

    /**
     * Receives the outcome of a location request that onClick deferred. Only a native grant for
     * AUGMENTED_REALITY or WIFI_TEST continues navigation. The custom outcomes only send audit
     * tags.
     */
    private final LocationPermissionHandler.ILocationPermissionChangeListener iLocationPermissionChangeListener = (status, permissionFeature) -> {
        if (status == LocationPermissionHandler.PermissionStatus.PERMISSION_GRANTED) {
            if (permissionFeature == LocationPermissionHandler.FeatureRequestingPermissionEnum.AUGMENTED_REALITY) {
                Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "arLocationPermissionAcceptNative", "", "", "");
                redirectToWifiTestOrAR();
            } else if (permissionFeature == LocationPermissionHandler.FeatureRequestingPermissionEnum.WIFI_TEST) {
                redirectToWifiTest();
            }
        } else if (status == LocationPermissionHandler.PermissionStatus.PERMISSION_DENIED) {
            Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "arLocationPermissionDenyNative", "", "", "");
            // The platform argument is built by upper-casing the first letter of "android" and
            // appending the rest, which gives "Android"; the feature enum's toString names the
            // requester.
            Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "generic_permissions_deny_location", "",
                    "android".substring(0, 1).toUpperCase(Locale.ROOT) + "android".substring(1), permissionFeature.toString());
        } else if (status == LocationPermissionHandler.PermissionStatus.PERMISSION_DENIED_CUSTOM) {
            Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "arLocationPermissionDenyCustom", "", "", "");
        } else if (status == LocationPermissionHandler.PermissionStatus.PERMISSION_GRANTED_CUSTOM) {
            Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "arLocationPermissionAcceptCustom", "", "", "");
        }
    };

    /**
     * On the AR route, navigation happens only when requestCameraPermissions returns true; when it
     * returns false, this method does nothing more. Without AR support the Wi-Fi test is used and
     * no camera permission is requested.
     */
    private void redirectToWifiTestOrAR() {
        if (Utility.Companion.getInstance().checkIfDeviceSupportsAR() && checkIfRGSupportsAR()) {
            if (iPermissionsListener.requestCameraPermissions(IPermissionsListener.FeatureRequestingPermissionEnum.AUGMENTED_REALITY)) {
                // start AR
                redirectToARFragment();
            }
        } else {
            redirectToWifiTest();
        }
    }

    /**
     * Reverses the opening animation with the same two styles used in onResume, chosen by the
     * slide-transition snapshot.
     */
    private void closeView() {
        if (isSlidTransition) {
            slideTransition(mCardView, false);
        } else {
            animateExpandCollapseWithImageFadeInOut(false, wifiCoverageCloseButton, btnExpandedOverviewCTA, clPreviewCardContainer, svExpandedCardContainer, mCardView, ivPreviewCardImage, null);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.wifiCoverageCloseButton) {
            closeView();
        } else if (v.getId() == R.id.btnExpandedOverviewCTA) {
            // The audit tag takes the PA41 variant under the same coverage-issue test that
            // refreshUI uses for the header.
            if (AppSingleton.getInstance().getNetworkService() != null && AppSingleton.getInstance().getNetworkService().getAuthResponseInfo() != null
                    && AppSingleton.getInstance().getNetworkService().getAuthResponseInfo().isUserHavingWifiCoverageIssue()) {
                Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "foryou_WIFI_COVERAGE_OkLetsBegin_PA41", "", "", "");
            } else {
                Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "foryou_WIFI_COVERAGE_OkLetsBegin", "", "", "");
            }
            // A true result means location access is already available, so the route starts now.
            // Otherwise the handler later calls iLocationPermissionChangeListener with the feature
            // chosen below, and that feature decides whether the AR route or the Wi-Fi test
            // resumes.
            if (iPermissionsListener.requestLocationPermissions()) {
                // Location permission available, start AR/wifi test
                redirectToWifiTestOrAR();
            } else {
                // Wait for the permission result through the listener
                LocationPermissionHandler.FeatureRequestingPermissionEnum requestingPermissionEnum;
                // The feature choice repeats the AR test in redirectToWifiTestOrAR, so a later
                // grant resumes the same route that an immediate grant would take.
                if (Utility.Companion.getInstance().checkIfDeviceSupportsAR() && checkIfRGSupportsAR()) {
                    requestingPermissionEnum = LocationPermissionHandler.FeatureRequestingPermissionEnum.AUGMENTED_REALITY;
                } else {
                    requestingPermissionEnum = LocationPermissionHandler.FeatureRequestingPermissionEnum.WIFI_TEST;
                }
                AppSingleton.getInstance().getLocationPermissionHandler().addListener(iLocationPermissionChangeListener, requestingPermissionEnum);
            }
        } else if (v.getId() == R.id.tvBoost) {
            Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "foryou_WIFI_COVERAGE_BoostYourCoverageNow_PA41", "", "", "");
            // The flag in AppSingleton is set before navigating, so whatever reads it after
            // navigation sees that the request came from this card.
            AppSingleton.getInstance().setNavigateFromWifiCoverageCard(true);
            mListener.navigateTo(0, "FRAGMENT_TAG_EWCS_CARD", null, null);
        }
    }
}
