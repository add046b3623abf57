/*
 * Shows one For You card from the shared card list in AppSingleton, picked by index, either as a
 * compact preview tile or as a full expanded card, and handles its buttons, links, price and
 * dismissal. newInstance puts the preview flag and index in the arguments, onCreate reads them
 * back, and onCreateView finds every view and calls refreshUI, which fills the views from the
 * card's id, type and expanded-card data. Expanded data is drawn one of two ways: a fixed list of
 * up to four rows, or any number of inflated lists. Index -99 builds a restore-settings polling
 * card in onResume, and -88 and -80 show the wifi order nested inside the WIFI_COVERAGE card.
 * Clicks, link spans and loading-screen callbacks end in navigation, a browser, processCTAAction
 * or dismissCard, and a failed paint sets exceptionWhilePainting so that onResume paints again.
 */
package com.att.shm.fragments.foryou;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentManager;

import com.att.newco.core.pojo.APILoadingScreenInfo;
import com.att.newco.core.pojo.AppRefreshStatusInfo;
import com.att.newco.core.pojo.ForYouCardCTAInfo;
import com.att.newco.core.pojo.ForYouCardExpandedListStyleLinkItem;
import com.att.newco.core.pojo.ForYouCardExpandedListStyleList;
import com.att.newco.core.pojo.ForYouCardExpandedListStyleListItem;
import com.att.newco.core.pojo.ForYouCardInfo;
import com.att.newco.core.pojo.ServiceRate;
import com.att.shm.R;
import com.att.shm.activities.BaseActivity;
import com.att.shm.application.App;
import com.att.shm.asynctasks.GetAppRefreshActivityStatusAsyncTask;
import com.att.shm.asynctasks.GetDomainConfigAsyncTask;
import com.att.shm.bottomsheets.ExtenderPlacementScanBottomDialogFragment;
import com.att.shm.helpers.AppSingleton;
import com.att.shm.helpers.ExecutorTask;
import com.att.shm.helpers.LocationPermissionHandler;
import com.att.shm.helpers.Utility;
import com.att.shm.interfaces.IPermissionsListener;
import com.att.shm.interfaces.ISwitchAccount;
import com.att.shm.interfaces.OnFragmentInteractionListener;
import com.att.shm.userInterfaceElements.CustomLoadingSuccessFailureView;
import com.att.shm.userInterfaceElements.ForYouHTMLTagHandler;
import com.att.shm.userInterfaceElements.PriceLookUpComponent;
import com.att.shm.userInterfaceElements.base.ButtonComponent;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang.StringUtils;

import timber.log.Timber;

/**
 * Besides the base card fragment behaviour, this class receives view clicks, loading-screen
 * callbacks, app-refresh status callbacks and the domain-config result, and routes each of them to
 * navigation, a browser or dismissal.
 */
public class DynamicCustomCardFragment extends BaseSwipeDismissCardsFragment implements View.OnClickListener, CustomLoadingSuccessFailureView.ICallBackLoadingScreen,
        GetAppRefreshActivityStatusAsyncTask.IAppRefreshActivityStatusCallBack,
        GetDomainConfigAsyncTask.ICallBackOnPostExecute {
    /**
     * Log tag for Timber, taken from the runtime class's simple name, so a subclass would log
     * under its own name.
     */
    private final String TAG = getClass().getSimpleName();

    /**
     * Set by the catch-all in refreshUI when painting throws. onResume clears it and calls
     * refreshUI again, so a card whose data was not ready is repainted on each resume until a
     * paint succeeds.
     */
    private boolean exceptionWhilePainting = false;

    private View viewExpandedListStyle;
    private LinearLayout viewExpandedListStyleMulti;
    private ConstraintLayout constraintLayout;
    private RelativeLayout rlBottomView, rlBottomFooter;
    private LinearLayout llBottomFloatView;
    private TextView tvPreviewCardHeader, tvExpandedListStyleHeader, tvPreviewCardSubHeader, tvExpandedListStyleMessage, tvExpandedCardHeader, tvExpandedCardSubHeader
            , tvPreviewCardCTA, tvExpandedCardBodyContent, tvExpandedCardAdditionalInfo;

    private TextView tvPreviewCardConditionalInfo;
    private TextView tvExpandedCardConditionalInfo;
    private ButtonComponent btnExpandedCardCTAButton, btnSingleButton, btnBottomPrimaryCTA, btnSecondaryExpandedCardCTAButton;

    private PriceLookUpComponent priceLookupComponent;
    private ImageView ivPreviewCardImage, ivCardClose, ivExpandedCardImage, ivExpandedListStyleCardClose;
    private NestedScrollView nsExpanded;
    /**
     * The card being shown. refreshUI sets it from the shared list, showRestoreSettingPollingForVA
     * replaces it with a built card, and every click, link and loading-screen handler reads it.
     */
    private ForYouCardInfo selectedCardInfo;
    private IPermissionsListener iPermissionsListener;
    private ISwitchAccount iSwitchAccount;
    private CardView mCardView;
    /**
     * Argument key for the preview flag that newInstance writes and onCreate reads.
     */
    private static final String ARG_PARAM1 = "param1";
    /**
     * Argument key for the card index; besides list positions it carries the special values -99,
     * -88 and -80.
     */
    private static final String ARG_PARAM2 = "param2";
    private static final String ICON_CHECKMARK = "CHECK";
    /**
     * Price suffix that the accessibility text replaces with the spoken month string, in both the
     * expanded sub-header and the preview card's content description.
     */
    private static final String CATO_MONTH = "/mo.";
    private static final String RESTORE_POLLING_STEP_PARENTAL_CONTROL = "Restore Parental Controls";
    /**
     * Height cap for the expanded image container. 0 means it has not been measured yet; the first
     * post in refreshUI stores it, and later paints reuse the stored value.
     */
    private int svExpandedCardContainerHeight = 0;
    private View dividerExpanded;
    /**
     * The shared card list. It is read only for indexes -88 and -80, to find the WIFI_COVERAGE
     * card.
     */
    private ArrayList<ForYouCardInfo> totalList;
    /**
     * Number of pixels the multi-list was moved up by the delayed layout pass in refreshUI. While
     * it is positive, the scroll listener stops scrolling that many pixels short of the bottom, so
     * the moved list does not leave an empty gap at the end.
     */
    private int modifiedScroll;
    /**
     * Screen top of the expanded sub-header as first recorded by the delayed layout pass; it stays
     * 0 until that pass records it.
     */
    private int iPosition;
    /**
     * Set once dismissCard has run, so a repeated dismiss cannot remove another card.
     */
    private boolean cardDismissed = false;

    // Starts the extender placement scan once location permission is granted
    private LocationPermissionHandler.ILocationPermissionChangeListener iLocationPermissionChangeListener = (status, feature) -> {
        // Only a grant made for the extender-placement feature starts the scan. Any other status
        // or feature falls through to the location-deny audit tag below.
        if (status == LocationPermissionHandler.PermissionStatus.PERMISSION_GRANTED
                && feature == LocationPermissionHandler.FeatureRequestingPermissionEnum.EXTENDER_PLACEMENT) {
            // The scan opens only when checkConnectedToDesiredWifi returns true for the activity,
            // given the out-of-range header and the not-on-gateway body strings.
            if (Utility.Companion.getInstance().checkConnectedToDesiredWifi(App.activity, getString(R.string.ar_error_out_of_range_header), getString(R.string.not_on_gateway_wifi_dialog_body), null)) {
                Utility.Companion.getInstance().sendAuditTags(App.getAppContext(),
                        "foryou_" + selectedCardInfo.getCardId() + "_CheckItsPlacement", "", "", "ForYou");
                // The scan sheet is given the card id and the first entry of the card's extender
                // serial list. It is shown on the host activity's support fragment manager, so
                // App.activity must be a BaseActivity.
                ExtenderPlacementScanBottomDialogFragment.newInstance(selectedCardInfo.getCardId(), selectedCardInfo.getConfig().getExtras().getExtenderSerials().get(0))
                        .show(((BaseActivity) App.activity).getSupportFragmentManager(), null);
            }
            // Stops the granted case here so that it never also sends the deny tag.
            return;
        }
        // The third argument works out to "Android": the first letter of "android" upper-cased
        // with Locale.ROOT, plus the rest. The feature's name goes in the last slot.
        Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "generic_permissions_deny_location", "",
                "android".substring(0, 1).toUpperCase(Locale.ROOT) + "android".substring(1), feature.toString());
    };

    /**
     * Fragments need a public no-argument constructor so the framework can recreate them. All
     * inputs arrive through the arguments that newInstance sets.
     */
    public DynamicCustomCardFragment() {
        // Required empty public constructor
    }

    /**
     * Builds the card fragment. A non-negative index is a position in the shared card list. -99
     * means the restore-settings polling card, -88 and -80 mean the wifi order inside the
     * WIFI_COVERAGE card, and -80 also changes where the primary CTA navigates.
     */
    public static DynamicCustomCardFragment newInstance(boolean inPreviewMode, int index) {
        DynamicCustomCardFragment fragment = new DynamicCustomCardFragment();
        Bundle args = new Bundle();
        args.putBoolean(ARG_PARAM1, inPreviewMode);
        args.putInt(ARG_PARAM2, index);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The host context must implement all three interfaces, checked in this order. The first
        // one missing throws a RuntimeException whose message holds the context's text, so a wrong
        // host fails at attach time and not at the first click.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }

        if (context instanceof ISwitchAccount) {
            iSwitchAccount = (ISwitchAccount) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement ISwitchAccount");
        }

        if (context instanceof IPermissionsListener) {
            iPermissionsListener = (IPermissionsListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement IPermissionsListener");
        }
    }

    @Override
    public void onDetach() {
        // Drops the three host references on detach. Callbacks that arrive after this find null in
        // these fields.
        super.onDetach();
        this.mListener = null;
        this.iPermissionsListener = null;
        this.iSwitchAccount = null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Reads the arguments before super.onCreate runs, so the base class already sees the
        // preview flag and index. Without arguments both fields keep their old values; with
        // arguments but no index key, getInt gives 0.
        if (getArguments() != null) {
            inPreviewMode = getArguments().getBoolean(ARG_PARAM1, false);
            mIndex = getArguments().getInt(ARG_PARAM2);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater i, ViewGroup c,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
       rootView = i.inflate(inPreviewMode ? R.layout.card_for_you_dynamic_custom_card : R.layout.card_for_you_dynamic_custom_card, c,
                false);

        // Set transition name for shared transitions
        mCardView = rootView.findViewById(R.id.cardView);
        // Each card gets its own transition name, the shared prefix plus the index, e.g. index 3
        // gives the prefix followed by "3", so shared-element transitions can pair a preview with
        // its expanded card.
        mCardView.setTransitionName(getString(R.string.for_you_cards_transition_prefix) + mIndex);

        // Finds the preview tile's views; they are only given content when inPreviewMode is true.
        clPreviewCardContainer = rootView.findViewById(R.id.clPreviewCardContainer);
        ivPreviewCardImage = rootView.findViewById(R.id.ivPreviewCardImage);

        tvPreviewCardHeader = rootView.findViewById(R.id.tvPreviewCardHeader);
        tvPreviewCardSubHeader = rootView.findViewById(R.id.tvPreviewCardSubHeader);
        tvPreviewCardConditionalInfo = rootView.findViewById(R.id.tvPreviewCardConditionalInfo);
        tvPreviewCardCTA = rootView.findViewById(R.id.tvPreviewCardCTA);
        btnSingleButton = rootView.findViewById(R.id.singleButton);

        // Finds the expanded card's views. refreshUI shows or hides each one depending on the card
        // id and on which expanded layout the data uses.
        nsExpanded = rootView.findViewById(R.id.nsExpanded);
        rlBottomView = rootView.findViewById(R.id.rlBottomView);
        rlBottomFooter = rootView.findViewById(R.id.rlBottomFooter);
        // The bottom footer starts hidden. refreshUI shows it only for CGW_RETURN_EQUIPMENT cards
        // that have an expanded footer.
        rlBottomFooter.setVisibility(View.GONE);
        priceLookupComponent = rootView.findViewById(R.id.priceLookupComponent);
        viewExpandedListStyle = rootView.findViewById(R.id.viewExpandedListStyle);
        viewExpandedListStyleMulti = rootView.findViewById(R.id.viewExpandedListStyleMulti);
        tvExpandedListStyleHeader = rootView.findViewById(R.id.tvExpandedListStyleHeader);
        tvExpandedListStyleMessage = rootView.findViewById(R.id.tvExpandedListStyleMessage);
        svExpandedCardContainer = rootView.findViewById(R.id.includeCustomImageContainer);

        ivExpandedCardImage = rootView.findViewById(R.id.ivExpandedCardImage);
        tvExpandedCardHeader = rootView.findViewById(R.id.tvExpandedCardHeader);
        tvExpandedCardSubHeader = rootView.findViewById(R.id.tvExpandedCardSubHeader);
        btnExpandedCardCTAButton = rootView.findViewById(R.id.btnExpandedCardCTAButton);
        btnSecondaryExpandedCardCTAButton = rootView.findViewById(R.id.btnSecondaryExpandedCardCTAButton);
        btnBottomPrimaryCTA = rootView.findViewById(R.id.btnBottomPrimaryCTA);
        tvExpandedCardConditionalInfo = rootView.findViewById(R.id.tvExpandedCardConditionalInfo);
        // Finds btnExpandedCardCTAButton a second time; the result is the same view that was found
        // a few lines above.
        btnExpandedCardCTAButton = rootView.findViewById(R.id.btnExpandedCardCTAButton);
        tvExpandedCardBodyContent = rootView.findViewById(R.id.tvExpandedCardBodyContent);
        tvExpandedCardAdditionalInfo = rootView.findViewById(R.id.tvExpandedCardAdditionalInfo);
        dividerExpanded = rootView.findViewById(R.id.dividerExpanded);

        ivExpandedListStyleCardClose = rootView.findViewById(R.id.ivExpandedListStyleCardClose);

        ivCardClose = rootView.findViewById(R.id.ivCardClose);
        // Loading, success and error overlay. It starts hidden in both modes and is filled by
        // initData once a CTA or the restore polling card exists.
        customViewLoadingScreen = rootView.findViewById(R.id.customLoadingScreen);

        // The image header container starts hidden. refreshUI shows it for EWCS_ORDER list-style
        // cards and for every multi-list card.
        svExpandedCardContainer.setVisibility(View.GONE);

        constraintLayout = rootView.findViewById(R.id.constraintLayout);
        llBottomFloatView = rootView.findViewById(R.id.llBottomFloatView);

        // Preview mode shows only the preview tile. The expanded scroll area, the bottom bar and
        // the loading overlay stay hidden, and no gestures or scroll listeners are attached.
        if (inPreviewMode) {
            // Use compatPadding for right and left padding on pre lollipop devices
            mCardView.setUseCompatPadding(true);

            clPreviewCardContainer.setVisibility(View.VISIBLE);
            customViewLoadingScreen.setVisibility(View.GONE);
            nsExpanded.setVisibility(View.GONE);
            rlBottomView.setVisibility(View.GONE);
        } else {
            // Remove compatPadding for full width cards
            mCardView.setUseCompatPadding(false);
            customViewLoadingScreen.setVisibility(View.GONE);
            // The touch listeners below pass events to gesture. They forward to the same gesture
            // handling as the rest of the expanded card, so a swipe that starts on a list is
            // handled like one that starts elsewhere.
            addGestures();

            viewExpandedListStyle.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return gesture.onTouchEvent(event);
                }
            });

            viewExpandedListStyleMulti.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return gesture.onTouchEvent(event);
                }
            });

            nsExpanded.setOnScrollChangeListener(new View.OnScrollChangeListener(){

                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

                    // The clamp is active only after the delayed layout pass has moved the
                    // multi-list up and set modifiedScroll.
                    if(modifiedScroll > 0){
                        // Caps scrolling at the normal maximum minus modifiedScroll. For example,
                        // with a scroll range of 2000, a view height of 800 and modifiedScroll
                        // 200, any scrollY above 1000 is reset to 1000.
                        if (scrollY > ((NestedScrollView)v).computeVerticalScrollRange() - v.getHeight() + - modifiedScroll) {

                            v.setScrollY(((NestedScrollView)v).computeVerticalScrollRange() - v.getHeight() - modifiedScroll);
                        }
                    }

                }
            });
        }

        // Taken as a whole, this condition is true for every index except -99, so refreshUI runs
        // here for list positions and for -88 and -80. The -99 polling card is set up in onResume
        // instead.
        if(mIndex != -99 || mIndex == -88 || mIndex == -80){
            refreshUI();
        }
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Sends the For You view audit tag each time the card resumes. An EWCS_ORDER card that has
        // a modal in its extras passes the modal as the fourth value; other cards pass an empty
        // string.
        if (selectedCardInfo != null && selectedCardInfo.getCardId() != null) {

            if (selectedCardInfo.getCardId().equalsIgnoreCase("EWCS_ORDER") && selectedCardInfo.getConfig() != null &&
                    selectedCardInfo.getConfig().getExtras() != null && selectedCardInfo.getConfig().getExtras().getModal() != null) {
                sendForYouAuditTag(selectedCardInfo.getCardId(),
                        "", "", selectedCardInfo.getConfig().getExtras().getModal());
            } else {
                sendForYouAuditTag(selectedCardInfo.getCardId(),
                        "", "", "");
            }
        }

        // -99 skips refreshUI and builds the restore-settings polling card, which may start
        // polling at once.
        if (mIndex == -99) {
            showRestoreSettingPollingForVA();

        } else {
            // Repaints once on this resume if the last paint threw; the flag is cleared first, so
            // a paint that fails again sets it for the next resume.
            if (exceptionWhilePainting) {
                exceptionWhilePainting = false;
                refreshUI();
            }
        }

        // -88 and -80 repaint on every resume, so the wifi order card is read again from the
        // shared list each time, even if onCreateView has just painted it.
        if (mIndex == -88 || mIndex == -80){
            refreshUI();
        }


        // Expanded cards replay the expand animation on each resume. Its parameters are the close
        // icon, bottom bar, additional info, card, layout and image.
        if (!inPreviewMode) {
            animateExpandCollapse(true, ivCardClose, rlBottomView, tvExpandedCardAdditionalInfo,
                    mCardView, constraintLayout, ivExpandedCardImage, null);
        }
    }

    @Override
    public boolean canExit() {
        // Returns the exit flag kept by the base class.
        return canExit;
    }

    /**
     * Fills every view from selectedCardInfo. The card is looked up first, then the shared
     * conditional info is set, and then either the preview tile or one of the expanded layouts is
     * filled. After that the loading screens are set up, and the method may move accessibility
     * focus or auto-start the CTA. Any exception stops painting where it happened and sets
     * exceptionWhilePainting, so onResume can try again.
     */
    private void refreshUI() {

        try{
            // -88 and -80 take the wifiOrder card nested in the first WIFI_COVERAGE card. If there
            // is none, selectedCardInfo keeps its previous value, and when that value is null the
            // next lines throw into the catch below.
            if(mIndex == -88 || mIndex == -80){

                totalList = AppSingleton.getInstance().getForYouCardsAPIPojo().getForYouCardInfoArrayList();
                for(int i=0; i< totalList.size(); i++){
                    if("WIFI_COVERAGE".equalsIgnoreCase(totalList.get(i).getCardId())){
                        selectedCardInfo = totalList.get(i).getConfig().getExtras().getWifiOrder();
                        break;
                    }
                }

            } else {

                // Plain indexes read that position from the shared list. An index outside the list
                // throws, which the catch below turns into a repaint on the next resume.
                selectedCardInfo = AppSingleton.getInstance().getForYouCardsAPIPojo().getForYouCardInfoArrayList().get(mIndex);
            }

            // Appends the card version as a query, e.g. version 4 gives the image URL followed by
            // "?version=4", so a new card version gives Picasso a different URL to load.
            String imageUrl = selectedCardInfo.getImageUrl() + "?version=" + selectedCardInfo.getVersion();
            Timber.tag(TAG).d(selectedCardInfo.getLabel());

            // Fill in card details
            if (selectedCardInfo.getConditionalInfo() != null) {
                tvExpandedCardConditionalInfo.setText(selectedCardInfo.getConditionalInfo());
                tvPreviewCardConditionalInfo.setText(selectedCardInfo.getConditionalInfo());
            } else {
                tvPreviewCardConditionalInfo.setVisibility(View.GONE);
                tvExpandedCardConditionalInfo.setVisibility(View.GONE);
            }

            if (inPreviewMode) {

                // Fill in card details

                tvPreviewCardHeader.setText(selectedCardInfo.getHeader());
                tvPreviewCardSubHeader.setText(selectedCardInfo.getMessage());

                // The preview CTA text is replaced only when the card has a non-empty expand
                // label; otherwise the layout's own text stays.
                if (!StringUtils.isEmpty(selectedCardInfo.getExpandCta())) {
                    tvPreviewCardCTA.setText(selectedCardInfo.getExpandCta());
                }

                // Load and fit the image into Custom Imageview
                Picasso.get().load(imageUrl).noFade().transform(Utility.Companion.getInstance().getTransformation(ivPreviewCardImage)).
                        into(ivPreviewCardImage);
            } else {

                // Fill in card details

                if(selectedCardInfo.getCardId().equalsIgnoreCase("RESTORE_SETTINGS")){
                    // RESTORE_SETTINGS lets the expanded scroll view fill its parent in both
                    // directions.
                    nsExpanded.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                }

                // Three expanded layouts: a single list (getList) uses the fixed four-row view,
                // multiple lists (getLists) are inflated below, and a card with neither gets no
                // list content. The single list is checked first, so if both exist only the single
                // list is drawn.
                if (selectedCardInfo.getExpandedCard()!=null && selectedCardInfo.getExpandedCard().getList() != null) {
                    viewExpandedListStyle.setVisibility(View.VISIBLE);
                    // Both close icons collapse the card through onClick and closeView.
                    ivExpandedListStyleCardClose.setOnClickListener(this);
                    ivExpandedListStyleCardClose.setImageResource(R.drawable.vector_close_circle_filled_gray);

                    if(selectedCardInfo.getCardId().equalsIgnoreCase("RESTORE_SETTINGS")){
                        ivExpandedListStyleCardClose.setImageResource(R.drawable.vector_close_2p);
                    }

                    ivCardClose.setOnClickListener(this);
                    ButtonComponent btnPrimary = rootView.findViewById(R.id.btnExpandedListStylePrimaryCTA);
                    // An EWCS_ORDER card of type OTHER with a CTA gets the image header with its
                    // own CTA button. The list-style header, message, primary button, close icon
                    // and body texts are hidden.
                    if (("OTHER".equalsIgnoreCase(selectedCardInfo.getType()) && selectedCardInfo.getCta() != null)
                    && "EWCS_ORDER".equalsIgnoreCase(selectedCardInfo.getCardId())) {
                        svExpandedCardContainer.setVisibility(View.VISIBLE);
                        Picasso.get().load(imageUrl).noFade().transform(Utility.Companion.getInstance().getTransformation(ivExpandedCardImage)).
                                into(ivExpandedCardImage);

                        rootView.findViewById(R.id.dividerList0).setVisibility(View.GONE);
                        btnSecondaryExpandedCardCTAButton.setVisibility(View.GONE);
                        tvExpandedCardHeader.setText(selectedCardInfo.getHeader());
                        tvExpandedCardSubHeader.setText(selectedCardInfo.getMessage());

                        btnExpandedCardCTAButton.setText(selectedCardInfo.getCta().getLabel());
                        btnExpandedCardCTAButton.setOnClickListener(this);

                        tvExpandedListStyleMessage.setVisibility(View.GONE);
                        tvExpandedListStyleHeader.setVisibility(View.GONE);
                        btnPrimary.setVisibility(View.GONE);
                        ivExpandedListStyleCardClose.setVisibility(View.GONE);
                        tvExpandedCardBodyContent.setVisibility(View.GONE);
                        tvExpandedCardAdditionalInfo.setVisibility(View.GONE);

                        // A CTA of type DISABLED leaves the button visible but disabled; any other
                        // type enables it, which resets a button disabled by an earlier paint.
                        if (selectedCardInfo.getCta() != null &&
                                "DISABLED".equalsIgnoreCase(selectedCardInfo.getCta().getType())) {
                            btnExpandedCardCTAButton.setEnabled(false);
                        } else {
                            btnExpandedCardCTAButton.setEnabled(true);
                        }
                    } else if ("SINGLE_CTA".equalsIgnoreCase(selectedCardInfo.getType()) || ("OTHER".equalsIgnoreCase(selectedCardInfo.getType()) && selectedCardInfo.getCta() != null)) {
                        btnPrimary.setVisibility(View.VISIBLE);
                        btnPrimary.setText(selectedCardInfo.getCta().getLabel());
                        btnPrimary.setOnClickListener(this);
                    } else {
                        btnPrimary.setVisibility(View.GONE);
                    }

                    ButtonComponent btnSecondary = rootView.findViewById(R.id.tvExpandedListStyleSecondaryCTA);
                    // The secondary button shows the dismiss label for SINGLE_CTA cards, and for
                    // OTHER cards only when that label is non-empty. Its click calls
                    // dismissCard(false).
                    if ("SINGLE_CTA".equalsIgnoreCase(selectedCardInfo.getType())  || ("OTHER".equalsIgnoreCase(selectedCardInfo.getType()) && !StringUtils.isEmpty(selectedCardInfo.getDismissCta()))) {
                        btnSecondary.setVisibility(View.VISIBLE);
                        btnSecondary.setText(selectedCardInfo.getDismissCta());
                        btnSecondary.setOnClickListener(this);
                    } else {
                        btnSecondary.setVisibility(View.GONE);
                    }

                    tvExpandedListStyleHeader.setText(selectedCardInfo.getExpandedCard().getHeader());
                    tvExpandedListStyleMessage.setText(selectedCardInfo.getExpandedCard().getSubHeader());

                    // The list label shows the list's header, or is hidden when the header is
                    // empty.
                    if (selectedCardInfo.getExpandedCard().getList() != null && !StringUtils.isEmpty(selectedCardInfo.getExpandedCard().getList().getHeader())) {
                        ((TextView) rootView.findViewById(R.id.tvExpandedListStyleLabel)).setText(selectedCardInfo.getExpandedCard().getList().getHeader());
                    } else {
                        rootView.findViewById(R.id.tvExpandedListStyleLabel).setVisibility(View.GONE);
                    }

                    TextView tvExpandedListStyleAdditionalMessage = rootView.findViewById(R.id.tvExpandedListStyleAdditionalMessage);
                    // The list footer can hold %-marked link ids. buildLinks turns those into
                    // clickable spans, and LinkMovementMethod makes them respond to taps. A
                    // transparent highlight avoids a coloured flash when a link is pressed.
                    if (selectedCardInfo.getExpandedCard().getList() != null && !StringUtils.isEmpty(selectedCardInfo.getExpandedCard().getList().getFooter())) {
                        // setting link to text view
                        String additionalMessage = selectedCardInfo.getExpandedCard().getList().getFooter();
                        SpannableStringBuilder spannableMessage = new SpannableStringBuilder();
                        buildLinks(additionalMessage, spannableMessage);

                        tvExpandedListStyleAdditionalMessage.setText(spannableMessage);
                        tvExpandedListStyleAdditionalMessage.setMovementMethod(LinkMovementMethod.getInstance());
                        tvExpandedListStyleAdditionalMessage.setHighlightColor(Color.TRANSPARENT);
                    } else {
                        tvExpandedListStyleAdditionalMessage.setVisibility(View.GONE);
                    }

                    TextView tvExpandedListStyleFooter = rootView.findViewById(R.id.tvExpandedListStyleFooter);
                    tvExpandedListStyleFooter.setText(selectedCardInfo.getExpandedCard().getFooter());

                    // The single-list layout has four fixed row slots. Item n fills slot n only
                    // when the list has more than n entries and that entry is not null, so items
                    // past the fourth are not drawn and a null entry leaves its slot as the layout
                    // defines it.
                    if (selectedCardInfo.getExpandedCard().getList().getItems() != null) {
                        if (!selectedCardInfo.getExpandedCard().getList().getItems().isEmpty() && selectedCardInfo.getExpandedCard().getList().getItems().get(0) != null){
                            rootView.findViewById(R.id.rlExpandedListStyleList1).setVisibility(View.VISIBLE);
                            // EWCS_ORDER and CGW_RETURN_EQUIPMENT rows have no divider. The tick
                            // in the first two slots is hidden for every card.
                            if("EWCS_ORDER".equalsIgnoreCase(selectedCardInfo.getCardId()) || "CGW_RETURN_EQUIPMENT".equalsIgnoreCase(selectedCardInfo.getCardId())){
                                rootView.findViewById(R.id.dividerList1).setVisibility(View.GONE);
                                rootView.findViewById(R.id.ivList1Tick).setVisibility(View.GONE);
                            }else{
                                rootView.findViewById(R.id.dividerList1).setVisibility(View.VISIBLE);
                                rootView.findViewById(R.id.ivList1Tick).setVisibility(View.GONE);
                            }

                            // A non-empty icon name is turned into a drawable by getCardSmallIcon;
                            // an empty name hides the icon.
                            if(!StringUtils.isEmpty(selectedCardInfo.getExpandedCard().getList().getItems().get(0).getIcon())){
                                ((ImageView) rootView.findViewById(R.id.ivList1Icon)).setImageResource(
                                        Utility.Companion.getInstance().getCardSmallIcon(selectedCardInfo.getExpandedCard().getList().getItems().get(0).getIcon()));
                            }else{
                                rootView.findViewById(R.id.ivList1Icon).setVisibility(View.GONE);
                            }
                            // The row title is the item header, hidden when the header is empty.
                            // The description below it is set from the item message either way.
                            if(!StringUtils.isEmpty(selectedCardInfo.getExpandedCard().getList().getItems().get(0).getHeader())){
                                ((TextView) rootView.findViewById(R.id.tvList1Message)).setText(selectedCardInfo.getExpandedCard().getList().getItems().get(0).getHeader());
                            }else{
                                rootView.findViewById(R.id.tvList1Message).setVisibility(View.GONE);
                            }

                            ((TextView) rootView.findViewById(R.id.tvList1Description)).setText(selectedCardInfo.getExpandedCard().getList().getItems().get(0).getMessage());
                        }

                        // The second slot follows the same rules as the first, with its tick
                        // hidden for every card.
                        if (selectedCardInfo.getExpandedCard().getList().getItems().size()>1 && selectedCardInfo.getExpandedCard().getList().getItems().get(1) != null){
                            rootView.findViewById(R.id.rlExpandedListStyleList2).setVisibility(View.VISIBLE);
                            if("EWCS_ORDER".equalsIgnoreCase(selectedCardInfo.getCardId()) || "CGW_RETURN_EQUIPMENT".equalsIgnoreCase(selectedCardInfo.getCardId())){
                                rootView.findViewById(R.id.dividerList2).setVisibility(View.GONE);
                                rootView.findViewById(R.id.ivList2Tick).setVisibility(View.GONE);
                            }else{
                                rootView.findViewById(R.id.dividerList2).setVisibility(View.VISIBLE);
                                rootView.findViewById(R.id.ivList2Tick).setVisibility(View.GONE);
                            }
                            if(!StringUtils.isEmpty(selectedCardInfo.getExpandedCard().getList().getItems().get(1).getIcon())){
                                ((ImageView) rootView.findViewById(R.id.ivList2Icon)).setImageResource(
                                        Utility.Companion.getInstance().getCardSmallIcon(selectedCardInfo.getExpandedCard().getList().getItems().get(1).getIcon()));
                            }else{
                                rootView.findViewById(R.id.ivList2Icon).setVisibility(View.GONE);
                            }
                            if(StringUtils.isEmpty(selectedCardInfo.getExpandedCard().getList().getItems().get(1).getHeader())){
                                rootView.findViewById(R.id.tvList2Message).setVisibility(View.GONE);
                            }else{
                                ((TextView) rootView.findViewById(R.id.tvList2Message)).setText(selectedCardInfo.getExpandedCard().getList().getItems().get(1).getHeader());
                            }

                            ((TextView) rootView.findViewById(R.id.tvList2Description)).setText(selectedCardInfo.getExpandedCard().getList().getItems().get(1).getMessage());
                        }

                        // In the third and fourth slots the tick is shown unless the card is
                        // EWCS_ORDER or CGW_RETURN_EQUIPMENT, which also hide the divider.
                        if (selectedCardInfo.getExpandedCard().getList().getItems().size()>2 && selectedCardInfo.getExpandedCard().getList().getItems().get(2) != null){
                            rootView.findViewById(R.id.rlExpandedListStyleList3).setVisibility(View.VISIBLE);
                            if("EWCS_ORDER".equalsIgnoreCase(selectedCardInfo.getCardId()) || "CGW_RETURN_EQUIPMENT".equalsIgnoreCase(selectedCardInfo.getCardId())){
                                rootView.findViewById(R.id.dividerList3).setVisibility(View.GONE);
                                rootView.findViewById(R.id.ivList3Tick).setVisibility(View.GONE);
                            }else{
                                rootView.findViewById(R.id.dividerList3).setVisibility(View.VISIBLE);
                                rootView.findViewById(R.id.ivList3Tick).setVisibility(View.VISIBLE);
                            }
                            if(!StringUtils.isEmpty(selectedCardInfo.getExpandedCard().getList().getItems().get(2).getIcon())){
                                ((ImageView) rootView.findViewById(R.id.ivList3Icon)).setImageResource(
                                        Utility.Companion.getInstance().getCardSmallIcon(selectedCardInfo.getExpandedCard().getList().getItems().get(2).getIcon()));
                            }else{
                                rootView.findViewById(R.id.ivList3Icon).setVisibility(View.GONE);
                            }
                            if(StringUtils.isEmpty(selectedCardInfo.getExpandedCard().getList().getItems().get(2).getHeader())){
                                rootView.findViewById(R.id.tvList3Message).setVisibility(View.GONE);
                            }else{
                                ((TextView) rootView.findViewById(R.id.tvList3Message)).setText(selectedCardInfo.getExpandedCard().getList().getItems().get(2).getHeader());
                            }

                            ((TextView) rootView.findViewById(R.id.tvList3Description)).setText(selectedCardInfo.getExpandedCard().getList().getItems().get(2).getMessage());
                        }

                        // The fourth and last fixed slot; any further items in the list are
                        // ignored.
                        if (selectedCardInfo.getExpandedCard().getList().getItems().size()>3 && selectedCardInfo.getExpandedCard().getList().getItems().get(3) != null){
                            rootView.findViewById(R.id.rlExpandedListStyleList4).setVisibility(View.VISIBLE);
                            if("EWCS_ORDER".equalsIgnoreCase(selectedCardInfo.getCardId()) || "CGW_RETURN_EQUIPMENT".equalsIgnoreCase(selectedCardInfo.getCardId())){
                                rootView.findViewById(R.id.dividerList4).setVisibility(View.GONE);
                                rootView.findViewById(R.id.ivList4Tick).setVisibility(View.GONE);
                            }else{
                                rootView.findViewById(R.id.dividerList4).setVisibility(View.VISIBLE);
                                rootView.findViewById(R.id.ivList4Tick).setVisibility(View.VISIBLE);
                            }
                            if(!StringUtils.isEmpty(selectedCardInfo.getExpandedCard().getList().getItems().get(3).getIcon())){
                                ((ImageView) rootView.findViewById(R.id.ivList4Icon)).setImageResource(
                                        Utility.Companion.getInstance().getCardSmallIcon(selectedCardInfo.getExpandedCard().getList().getItems().get(3).getIcon()));
                            }else{
                                rootView.findViewById(R.id.ivList4Icon).setVisibility(View.GONE);
                            }
                            if(StringUtils.isEmpty(selectedCardInfo.getExpandedCard().getList().getItems().get(3).getHeader())){
                                rootView.findViewById(R.id.tvList4Message).setVisibility(View.GONE);
                            }else{
                                ((TextView) rootView.findViewById(R.id.tvList4Message)).setText(selectedCardInfo.getExpandedCard().getList().getItems().get(3).getHeader());
                            }

                            ((TextView) rootView.findViewById(R.id.tvList4Description)).setText(selectedCardInfo.getExpandedCard().getList().getItems().get(3).getMessage());
                        }
                    }
                } else if (selectedCardInfo.getExpandedCard()!=null && selectedCardInfo.getExpandedCard().getLists() != null)   {
                    // Multi-list cards show the image header above a column of inflated lists. The
                    // bottom bar depends on the card: CGW_RETURN_EQUIPMENT, a card with a monthly
                    // cost, or EXTENDER_PLACEMENT_492X.
                    viewExpandedListStyleMulti.setVisibility(View.VISIBLE);
                    svExpandedCardContainer.setVisibility(View.VISIBLE);

                    if ("CGW_RETURN_EQUIPMENT".equalsIgnoreCase(selectedCardInfo.getCardId())) {
                        // CGW_RETURN_EQUIPMENT shows the bottom bar but hides its CTA, the
                        // divider, the floating view, the conditional info and the header CTA, so
                        // only the bottom footer set further down remains.
                        rlBottomView.setVisibility(View.VISIBLE);
                        btnBottomPrimaryCTA.setVisibility(View.GONE);
                        dividerExpanded.setVisibility(View.GONE);
                        llBottomFloatView.setVisibility(View.GONE);
                        tvExpandedCardConditionalInfo.setVisibility(View.GONE);
                        btnExpandedCardCTAButton.setVisibility(View.GONE);

                    } else if (selectedCardInfo.getConfig() != null && selectedCardInfo.getConfig().getExtras() != null
                    && selectedCardInfo.getConfig().getExtras().getMrcMonthlyCost()!=null){
                        // A monthly cost in the extras turns on the price bar. EWCS_ORDER first
                        // looks for a service rate named extenderCoverageService; every other
                        // card, and EWCS_ORDER without such a rate, uses the configured cost.
                        rlBottomView.setVisibility(View.VISIBLE);
                        // The anyMatch check just below makes sure the findFirst filter finds a
                        // rate before get() is called on it.
                        if(selectedCardInfo.getCardId().equalsIgnoreCase("EWCS_ORDER")) {

                            if (AppSingleton.getInstance().serviceRates != null
                                    && AppSingleton.getInstance().serviceRates.stream().
                                    anyMatch(serviceRate ->  serviceRate != null && "extenderCoverageService".equalsIgnoreCase(serviceRate.getName()) )) {
                                // Prefer the rate from the service rates when one is present
                                ServiceRate rateFilter = AppSingleton.getInstance().serviceRates.stream().
                                        filter(service -> "extenderCoverageService".equalsIgnoreCase(service.getName())).
                                        findFirst().get();

                                // The rate string is split at its first slash. For example,
                                // "$5/mo" gives the price "$5", the month "/mo" and the spoken
                                // price "$5" followed by the month string. A rate with no slash is
                                // set as the price alone.
                                String watcherPrice = rateFilter != null ? rateFilter.getRate() : null;
                                if(!StringUtils.isEmpty(watcherPrice)) {
                                    if(watcherPrice.contains("/")){

                                        String strPrice = watcherPrice.substring(0, watcherPrice.indexOf("/"));

                                        priceLookupComponent.setPrice(strPrice);
                                        priceLookupComponent.setPriceAccessibility(strPrice + " " + getString(R.string.cd_a_month) );
                                        priceLookupComponent.setMonth("/" + watcherPrice.split("/")[1]);
                                    }else{
                                        priceLookupComponent.setPrice(watcherPrice);
                                    }

                                    // The tax line is set unless the rate reads "free" in any
                                    // letter case. An empty rate sets neither the price nor the
                                    // tax.
                                    if(!watcherPrice.equalsIgnoreCase("free")){
                                        priceLookupComponent.setSubHeader(selectedCardInfo.getConfig().getExtras().getMrcMonthlyTax());
                                    }
                                }

                                // Otherwise fall back to the configured monthly cost
                            } else if(selectedCardInfo.getConfig().getExtras().getMrcMonthlyCost().contains("/")){

                                // Configured-cost fallback for EWCS_ORDER, split like the rate,
                                // e.g. "$10/mo" gives "$10" and "/mo". This path does not set the
                                // tax line.
                                priceLookupComponent.setPrice(selectedCardInfo.getConfig().getExtras().getMrcMonthlyCost().split("/")[0]);
                                priceLookupComponent.setPriceAccessibility(priceLookupComponent.getPrice() + " " +getString(R.string.cd_a_month));
                                priceLookupComponent.setMonth("/" + selectedCardInfo.getConfig().getExtras().getMrcMonthlyCost().split("/")[1]);
                            } else {
                                priceLookupComponent.setPrice(selectedCardInfo.getConfig().getExtras().getMrcMonthlyCost());
                            }
                        } else { // Other cards take the price from the configured monthly cost
                            // Other cards split the configured cost in the same way and always set
                            // the tax line from the extras.
                            if(selectedCardInfo.getConfig().getExtras().getMrcMonthlyCost().contains("/")){

                                priceLookupComponent.setPrice(selectedCardInfo.getConfig().getExtras().getMrcMonthlyCost().split("/")[0]);
                                priceLookupComponent.setPriceAccessibility(priceLookupComponent.getPrice() + " " +getString(R.string.cd_a_month));
                                priceLookupComponent.setMonth("/" + selectedCardInfo.getConfig().getExtras().getMrcMonthlyCost().split("/")[1]);
                            } else {
                                priceLookupComponent.setPrice(selectedCardInfo.getConfig().getExtras().getMrcMonthlyCost());
                            }
                            priceLookupComponent.setSubHeader(selectedCardInfo.getConfig().getExtras().getMrcMonthlyTax());

                        }

                        // The bottom CTA shows the card's CTA label, or empty text when there is
                        // no CTA, and its click goes through onClick.
                        btnBottomPrimaryCTA.setText(selectedCardInfo.getCta() != null ? selectedCardInfo.getCta().getLabel() : "");
                        btnBottomPrimaryCTA.setOnClickListener(this);
                    } else if("EXTENDER_PLACEMENT_492X".equalsIgnoreCase(selectedCardInfo.getCardId())) {
                        // EXTENDER_PLACEMENT_492X makes the bottom bar visible but sets its height
                        // to 0, so it takes no space.
                        rlBottomView.setVisibility(View.VISIBLE);
                        rlBottomView.getLayoutParams().height = 0;
                    }
                    // The image header, header and sub-header are filled for every multi-list
                    // card. The header CTA, secondary CTA, body text and additional info are
                    // hidden, whatever bottom bar was set up above.
                    ivCardClose.setOnClickListener(this);
                    ivCardClose.setImageResource(R.drawable.vector_close_circle_filled_gray);

                    Picasso.get().load(imageUrl).noFade().transform(Utility.Companion.getInstance().getTransformation(ivExpandedCardImage)).
                            into(ivExpandedCardImage);
                    rootView.findViewById(R.id.dividerList0).setVisibility(View.GONE);
                    btnSecondaryExpandedCardCTAButton.setVisibility(View.GONE);
                    btnExpandedCardCTAButton.setVisibility(View.GONE);
                    tvExpandedCardHeader.setText(selectedCardInfo.getHeader());
                    dividerExpanded.setVisibility(View.GONE);

                    tvExpandedCardBodyContent.setVisibility(View.GONE);
                    tvExpandedCardAdditionalInfo.setVisibility(View.GONE);
                    tvExpandedCardSubHeader.setText(selectedCardInfo.getMessage());

                    // A message ending in "/mo." gets spoken text that replaces that suffix. For
                    // example, "$10/mo." is read as "$10" followed by a space and the month
                    // string.
                    if (!StringUtils.isEmpty(selectedCardInfo.getMessage()) && selectedCardInfo.getMessage().endsWith(CATO_MONTH)) {

                        tvExpandedCardSubHeader.setContentDescription(tvExpandedCardSubHeader.getText().subSequence(0, tvExpandedCardSubHeader.getText().toString().lastIndexOf(CATO_MONTH))
                                + " " + getString(R.string.cd_a_month));
                    }

                    // After the loop these hold the bar and divider of the last inflated list,
                    // which CGW_RETURN_EQUIPMENT changes below.
                    View viewBar = null, viewDiv = null;
                    // Child 0 is the layout's dividerList0, looked up above; only the lists
                    // added below are removed.
                    if (viewExpandedListStyleMulti.getChildCount() > 1) {
                        // Clears lists left by an earlier paint; refreshUI can run more than once
                        // per view (from onCreateView and again from onResume), and this stops the
                        // lists from being added twice.
                        viewExpandedListStyleMulti.removeViews(1, viewExpandedListStyleMulti.getChildCount() - 1);
                    }
                    // Each list becomes one inflated card_list_view. Its items are added as rows,
                    // followed by its header, message, footer and "more" link. The footer and its
                    // icon start hidden and are shown only when the list has a footer.
                    for (ForYouCardExpandedListStyleList listItem : selectedCardInfo.getExpandedCard().getLists()) {

                        View view = getLayoutInflater().inflate(R.layout.card_list_view, null);
                        LinearLayout llListItem = view.findViewById(R.id.llListItem);
                        viewBar = view.findViewById(R.id.bar);
                        viewDiv = view.findViewById(R.id.div);

                        LinearLayout llListItemFooter = view.findViewById(R.id.llListItemFooter);
                        llListItemFooter.setVisibility(View.GONE);
                        ImageView ivFooterTextIcon = view.findViewById(R.id.ivFooterTextIcon);
                        ivFooterTextIcon.setVisibility(View.GONE);

                        // Picks the row layout: CGW_RETURN_EQUIPMENT uses its own row with a
                        // header view, EXTENDER_PLACEMENT_492X rows with no header use format 2,
                        // and all other rows use format 1.
                        for (ForYouCardExpandedListStyleListItem item : listItem.getItems()) {
                            View viewListItem;
                            TextView tvListHeader = null;
                            if("CGW_RETURN_EQUIPMENT".equalsIgnoreCase(selectedCardInfo.getCardId())) {
                                viewListItem = getLayoutInflater().inflate(R.layout.cgw_return_equipment_expanded_card_list_item, null);
                                tvListHeader = viewListItem.findViewById(R.id.tvListHeader);
                            }else {
                                if("EXTENDER_PLACEMENT_492X".equalsIgnoreCase(selectedCardInfo.getCardId()) && StringUtils.isEmpty(item.getHeader())) {
                                    viewListItem =  getLayoutInflater().inflate(R.layout.list_item_format2, null);

                                } else {
                                    viewListItem =  getLayoutInflater().inflate(R.layout.list_item_format1, null);
                                }

                            }
                            TextView tvListMedium = viewListItem.findViewById(R.id.tvListMedium);
                            TextView tvListRegular = viewListItem.findViewById(R.id.tvListRegular);

                            // Layouts with a medium text view show the header there, or hide that
                            // view when there is no header. The CGW layout, which has no medium
                            // view, puts the header into its own header view.
                            if(tvListMedium != null && item.getHeader() != null) {
                                tvListMedium.setText(item.getHeader());
                            } else if(tvListMedium != null){
                                tvListMedium.setVisibility(View.GONE);
                            } else if(tvListHeader !=null  && item.getHeader() != null) {
                                tvListHeader.setText(item.getHeader());
                            }

                            String listItemMessage = null;
                            // Both variables start as the item message. The String is used for
                            // placeholder swaps and link building, the CharSequence for what the
                            // row finally shows.
                            CharSequence listItemMessageWithHTML =listItemMessage= item.getMessage();

                            // Replace the UPS store placeholder with the configured address
                            String upsStoreAddress = selectedCardInfo.getConfig().getExtras().getUpsStore();

                            // The check looks for the bare word, but only the full "{{upsStore}}"
                            // token is replaced. For example, "Drop it at {{upsStore}}" gets the
                            // configured address. Without an address the message stays as it is.
                            if (listItemMessage != null && listItemMessage.contains("upsStore") && upsStoreAddress != null) {
                                listItemMessageWithHTML =listItemMessage = listItemMessage.replace("{{upsStore}}", upsStoreAddress);
                            }

                            // Replace the FedEx office placeholder with the configured address
                            String fedExAddress = selectedCardInfo.getConfig().getExtras().getFedexOffice();

                            // The same rule applies to the "{{fedexOffice}}" token and the FedEx
                            // office address in the extras.
                            if (listItemMessage!= null && listItemMessage.contains("fedexOffice") && fedExAddress != null) {
                                listItemMessageWithHTML =listItemMessage= listItemMessage.replace("{{fedexOffice}}", fedExAddress);
                            }

                            // Messages containing "%link1" get spans from buildLinks; all others
                            // are read as HTML. A null message goes to the HTML branch.
                            if (listItemMessageWithHTML != null && listItemMessage.contains("%link1")) {
                                // setting link to text view

                                SpannableStringBuilder spannableMessage = new SpannableStringBuilder();
                                buildLinks(listItemMessage, spannableMessage);

                                // When buildLinks appends nothing, because no link id matched, the
                                // row shows the raw message, including the % marker.
                                if (spannableMessage.length() > 0) {
                                    listItemMessageWithHTML = spannableMessage;
                                }

                                tvListRegular.setText(listItemMessageWithHTML);
                                tvListRegular.setMovementMethod(LinkMovementMethod.getInstance());
                                tvListRegular.setHighlightColor(Color.TRANSPARENT);

                            } else {
                                // Legacy-mode HTML with the For You tag handler. Anchor taps reach
                                // onLinkClick through the HyperLinkHandler movement method.
                                tvListRegular.setText(Html.fromHtml(listItemMessage, Html.FROM_HTML_MODE_LEGACY, null, new ForYouHTMLTagHandler()));
                                tvListRegular.setMovementMethod(new BaseSwipeDismissCardsFragment.HyperLinkHandler() {
                                    @Override
                                    public void onLinkClick(String url) {
                                        // Each anchor tap sends an audit tag holding the card id
                                        // and the URL, then opens the URL with an ACTION_VIEW
                                        // intent. When no app can open it, nothing happens.
                                        Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "foryou_" + selectedCardInfo.getCardId(), "", url, "");

                                        Uri webpage;
                                        webpage = Uri.parse(url);
                                        Intent intent = new Intent(Intent.ACTION_VIEW, webpage);
                                        try {
                                            startActivity(intent);
                                        } catch (ActivityNotFoundException e) {
                                            // No app on the device handles this link.
                                        }
                                    }
                                });
                            }

                            // CGW rows show their header only when the parent list's type is ICON,
                            // and hide it otherwise.
                            if("CGW_RETURN_EQUIPMENT".equalsIgnoreCase(selectedCardInfo.getCardId())) {
                                if(tvListHeader != null && "ICON".equalsIgnoreCase(listItem.getType())) {
                                    tvListHeader.setVisibility(View.VISIBLE);
                                } else {
                                    tvListHeader.setVisibility(View.GONE);
                                }
                            }
                            ((ImageView) viewListItem.findViewById(R.id.ivListImage)).setImageResource(Utility.Companion.getInstance().getCardSmallIcon(item.getIcon()));
                            // The row icon always comes from getCardSmallIcon, even when the
                            // item's icon name is empty, and the row is then added under the
                            // list's item container.
                            llListItem.addView(viewListItem);
                        }


                        // The header view in card_list_view takes the list header.
                        TextView tvListHeader = view.findViewById(R.id.tvListHeader);
                        tvListHeader.setText(listItem.getHeader());

                        // The message and the divider above it appear only for a non-empty
                        // message; otherwise they stay as the layout defines them.
                        if (listItem.getMessage() != null && !listItem.getMessage().isEmpty()) {
                            view.findViewById(R.id.divider).setVisibility(View.VISIBLE);
                            TextView tvListMessage = view.findViewById(R.id.tvListMessage);
                            tvListMessage.setVisibility(View.VISIBLE);
                            tvListMessage.setText(listItem.getMessage());
                        }

                        // A non-empty footer shows the footer row and the divider. Link ids in it
                        // become spans, and if none match, the plain footer text is shown. Only
                        // CGW_RETURN_EQUIPMENT shows the footer icon.
                        if (listItem.getFooter() != null && !listItem.getFooter().isEmpty()) {
                            llListItemFooter.setVisibility(View.VISIBLE);
                            TextView tvFooterText = view.findViewById(R.id.footerText);
                            tvFooterText.setVisibility(View.VISIBLE);
                            CharSequence footerMessage =  listItem.getFooter();

                            SpannableStringBuilder spannableMessage = new SpannableStringBuilder();
                            buildLinks(listItem.getFooter(), spannableMessage);

                            if (spannableMessage.length() > 0) {
                                footerMessage = spannableMessage;
                            }
                            tvFooterText.setText(footerMessage);
                            view.findViewById(R.id.div).setVisibility(View.VISIBLE);
                            if(ivFooterTextIcon != null && "CGW_RETURN_EQUIPMENT".equalsIgnoreCase(selectedCardInfo.getCardId())) {
                                ivFooterTextIcon.setVisibility(View.VISIBLE);
                            }
                        }

                        // A non-empty "more" text shows a tappable row that opens the extended
                        // wifi service details through onClick.
                        if (!StringUtils.isEmpty(listItem.getMore())) {
                            View rlMoreLayout = view.findViewById(R.id.rlMoreLayout);
                            TextView tvListMore = view.findViewById(R.id.tvMore);
                            tvListMore.setText(listItem.getMore());

                            rlMoreLayout.setVisibility(View.VISIBLE);
                            rlMoreLayout.setOnClickListener(this);
                        }

                        // UPGRADE_WIFI_GATEWAY replaces the bottom CTA and price with the single
                        // button, which navigates to the gateway upgrade flow. This runs once for
                        // each list but sets the same views each time.
                        if ("UPGRADE_WIFI_GATEWAY".equalsIgnoreCase(selectedCardInfo.getCardId())) {
                            btnBottomPrimaryCTA.setVisibility(View.GONE);
                            mCardView.findViewById(R.id.priceLayout).setVisibility(View.GONE);
                            btnSingleButton.setText(selectedCardInfo.getCta().getLabel());
                            btnSingleButton.setVisibility(View.VISIBLE);
                            btnSingleButton.setOnClickListener(this);
                        }
                        else if("EXTENDER_PLACEMENT_492X".equalsIgnoreCase(selectedCardInfo.getCardId())){
                            // EXTENDER_PLACEMENT_492X hides each list's side bar.
                            view.findViewById(R.id.bar).setVisibility(View.GONE);
                        }

                        viewExpandedListStyleMulti.addView(view);
                        // Every list posts this pass 400 ms later, once the layout has been
                        // measured. It scrolls back to the top and, if the list column starts more
                        // than 32 dp below the sub-header, moves it up to there. For example, a
                        // column at y 900 with the sub-header line at 700 moves to 700 and sets
                        // modifiedScroll to 200, which the scroll listener then honours.
                        rootView.postDelayed(new Runnable() {
                            @Override
                            public void run() {

                                if(nsExpanded != null && nsExpanded.getScrollY() != 0){

                                    nsExpanded.setScrollY(0);

                                }
                                float multiLineY = viewExpandedListStyleMulti.getY();
                                int  vTop[] = new int[2];
                                tvExpandedCardSubHeader.getLocationOnScreen(vTop);
                                float subHeaderY = vTop[1] + tvExpandedCardSubHeader.getHeight() + Utility.Companion.getInstance().getPixelFromDp(App.activity, 32);

                                // Needs at least two children: the layout's own first child and at
                                // least one inflated list.
                                if(multiLineY > subHeaderY && viewExpandedListStyleMulti.getChildCount() >= 2){

                                    if(iPosition == 0){
                                        iPosition =vTop[1];
                                    } else {
                                        vTop[1] = iPosition;
                                    }

                                    viewExpandedListStyleMulti.setY(subHeaderY);
                                    if(multiLineY > subHeaderY) {

                                        modifiedScroll = (int)(multiLineY - subHeaderY);
                                    }
                                }
                            }
                        }, 400);

                        // When a price is shown and accessibility is on, the last row of the last
                        // list gets a delegate that can send focus to the price after the reader
                        // settles on that row.
                        if (selectedCardInfo.getConfig() != null && selectedCardInfo.getConfig().getExtras() != null
                                && selectedCardInfo.getConfig().getExtras().getMrcMonthlyCost() != null) {

                            List<ForYouCardExpandedListStyleList> lists = selectedCardInfo.getExpandedCard().getLists();
                            ForYouCardExpandedListStyleList lastList = lists.get(lists.size() - 1);

                            // Checks by reference, so only the list object at the end of getLists
                            // matches, even if an earlier list has the same content.
                            if (lastList == listItem && AppSingleton.getInstance().isAccessibilityEnabled(App.getAppContext())) {

                                LinearLayout linearLayout_mt = llListItem;
                                View lastItemInList = linearLayout_mt.getChildAt(linearLayout_mt.getChildCount() - 1);
                                final View finalViewListItem = lastItemInList.findViewById(R.id.tvListRegular);

                                ViewCompat.setAccessibilityDelegate(finalViewListItem, new AccessibilityDelegateCompat() {

                                    // Non-null while a delayed check is waiting, so repeated
                                    // node-info requests schedule only one check at a time.
                                    private Handler handler;

                                    @Override
                                    public void onPopulateAccessibilityEvent(View host, AccessibilityEvent event) {

                                        super.onPopulateAccessibilityEvent(host, event);
                                        // Gaining accessibility focus resets the request counter
                                        // kept in the view's tag to 0.
                                        if (event.getEventType() == AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED) {
                                            host.setTag(0);
                                        }
                                    }

                                    @Override
                                    public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
                                        super.onInitializeAccessibilityNodeInfo(host, info);

                                        // The first node-info request after a reset schedules a
                                        // check 250 ms later.
                                        if(handler == null) {

                                            handler = new Handler();
                                            handler.postDelayed(new Runnable() {
                                                @Override
                                                public void run() {

                                                    // If the row still has focus and more than two
                                                    // node-info requests have been counted, focus and a
                                                    // selection event move to the price component. The
                                                    // tag and the handler are then cleared so the next
                                                    // round starts fresh.
                                                    if (host.isAccessibilityFocused() && host.getTag() != null &&
                                                            ((int) host.getTag()) > 2) {

                                                        priceLookupComponent.setPricePerformAccessibilityAction(AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS);
                                                        priceLookupComponent.setSendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_SELECTED);
                                                    }

                                                    host.setTag(null);
                                                    handler = null;
                                                }
                                            }, 250);
                                        }

                                        // Counts node-info requests in the tag: a null tag becomes
                                        // 0, and a count n becomes n + 1. For example, three
                                        // requests after focus leave the tag at 2; a fourth would
                                        // make it 3 and pass the check.
                                        if (host.getTag() == null) {
                                            host.setTag(0);
                                        } else {
                                            int i = (int) host.getTag();
                                            i++;
                                            host.setTag(i);
                                        }
                                    }
                                });
                            }
                        }
                    }

                    // For CGW_RETURN_EQUIPMENT only the last list loses its bar and shows its
                    // divider, since viewBar and viewDiv hold that list's views.
                    if ("CGW_RETURN_EQUIPMENT".equalsIgnoreCase(selectedCardInfo.getCardId())) {
                        if (viewBar != null) {
                            viewBar.setVisibility(View.GONE);
                        }

                        if (viewDiv != null) {
                            viewDiv.setVisibility(View.VISIBLE);
                        }
                    }
                    // The bottom footer shows the expanded card's footer only for
                    // CGW_RETURN_EQUIPMENT with a non-empty footer; other cards hide it.
                    if ("CGW_RETURN_EQUIPMENT".equalsIgnoreCase(selectedCardInfo.getCardId()) && !StringUtils.isEmpty(selectedCardInfo.getExpandedCard().getFooter())) {

                        rlBottomFooter.setVisibility(View.VISIBLE);
                        TextView tvBottomFooter = rootView.findViewById(R.id.tvBottomFooter);
                        tvBottomFooter.setText(selectedCardInfo.getExpandedCard().getFooter());
                    } else {
                        rlBottomFooter.setVisibility(View.GONE);
                    }
                    // When the header CTA is hidden, the image container is capped after layout at
                    // the sub-header's visible bottom plus 45 dp. For example, a bottom of 600 px
                    // gives a cap of 600 px plus 45 dp in pixels. The first value computed is kept
                    // for later paints.
                    if(btnExpandedCardCTAButton.getVisibility() == View.GONE) {
                        viewExpandedListStyleMulti.post(() -> {
                            if (svExpandedCardContainerHeight == 0) {
                                Rect areaTop = new Rect();
                                tvExpandedCardSubHeader.getGlobalVisibleRect(areaTop);
                                svExpandedCardContainerHeight = (areaTop.bottom +
                                        Utility.Companion.getInstance().getPixelFromDp(App.activity, 45));
                            }

                            ((ConstraintLayout)svExpandedCardContainer.findViewById(R.id.constraintLayout)).setMaxHeight(svExpandedCardContainerHeight);
                        });

                    }
                }
            }

            // Set up the loading screens only if a CTA is available
            if (selectedCardInfo.getCta() != null) {
                // Screens the CTA does not define are replaced by empty APILoadingScreenInfo
                // objects, so initData always gets four non-null screens. The loading screen is
                // kept in the base-class field.
                loadingScreen = new APILoadingScreenInfo();
                if (selectedCardInfo.getCta().getLoadingScreen() != null) {
                    loadingScreen = selectedCardInfo.getCta().getLoadingScreen();
                }

                APILoadingScreenInfo successScreen = new APILoadingScreenInfo();
                if (selectedCardInfo.getCta().getSuccessScreen() != null) {
                    successScreen = selectedCardInfo.getCta().getSuccessScreen();
                }

                APILoadingScreenInfo errorScreen = new APILoadingScreenInfo();
                if (selectedCardInfo.getCta().getErrorScreen() != null) {
                    errorScreen = selectedCardInfo.getCta().getErrorScreen();
                }

                APILoadingScreenInfo errorScreen1 = new APILoadingScreenInfo();
                if (selectedCardInfo.getCta().getErrorScreen1() != null) {
                    errorScreen1 = selectedCardInfo.getCta().getErrorScreen1();
                }

                // Registers this fragment as the overlay's callback, which makes
                // onLoadingScreenCTAClick and onLoadingScreenBackBtnClick reachable.
                customViewLoadingScreen.initData(this, loadingScreen, successScreen, errorScreen, errorScreen1);
            }

            // Move accessibility focus to the card header on card launch
            if (!inPreviewMode && AppSingleton.getInstance().isAccessibilityEnabled(App.getAppContext())) {
                // Half a second after an expanded card opens with accessibility on, focus goes to
                // the list-style header if it is visible, or to the expanded header if not.
                // Exceptions from either attempt are ignored.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (tvExpandedListStyleHeader != null && tvExpandedListStyleHeader.getVisibility() == View.VISIBLE) {
                            try {
                                tvExpandedListStyleHeader.setFocusable(true);
                                tvExpandedListStyleHeader.performAccessibilityAction(AccessibilityNodeInfo.ACTION_FOCUS, null);
                                tvExpandedListStyleHeader.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
                            } catch (Exception e) {
                            }
                        } else {
                            if (tvExpandedCardHeader != null) {
                                try {
                                    tvExpandedCardHeader.setFocusable(true);
                                    tvExpandedCardHeader.performAccessibilityAction(AccessibilityNodeInfo.ACTION_FOCUS, null);
                                    tvExpandedCardHeader.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
                                } catch (Exception e) {
                                }
                            }
                        }
                    }
                }, 500);
            }
            // AutoStart feature on card launch
            if (!inPreviewMode && AppSingleton.getInstance().shouldAutoStartFeature()) {
                // resetting flag to avoid auto start of feature once again on each pager scroll
                AppSingleton.getInstance().setShouldAutoStartFeature(false);

                // Only a CTA with the API action is auto-started; the shared flag is cleared
                // before this check, so a CTA with another action also uses up the auto-start.
                if (selectedCardInfo != null && selectedCardInfo.getCta() != null && "API".equalsIgnoreCase(selectedCardInfo.getCta().getAction())) {

                    processCTAAction(selectedCardInfo.getCardId(), selectedCardInfo.getCta());
                }
            }

        }catch (Exception e){
            // Any failure while painting is only recorded here; the views already filled keep
            // their content until onResume repaints.
            exceptionWhilePainting = true;
        }

    }

    /**
     * Builds a RESTORE_SETTINGS card in code for the -99 index, using the gateway serial number of
     * the logged-in account. If auto-start is set, it shows the loading state and starts the
     * response handling at once. Without a serial number, after two seconds it hands back to the
     * assistant with a failed result.
     */
    private void showRestoreSettingPollingForVA() {

        // Each step of the chain is null-checked, because all four levels are needed to build the
        // status path.
        if (AppSingleton.getInstance().getNetworkService() != null
                && AppSingleton.getInstance().getNetworkService().getAuthResponseInfo() != null
                && AppSingleton.getInstance().getNetworkService().getAuthResponseInfo().getRgInfoForLoggedInBan() != null
                && AppSingleton.getInstance().getNetworkService().getAuthResponseInfo().getRgInfoForLoggedInBan().getSerialNum() != null) {

            // The status path is built by joining strings. For a serial "ABC" it becomes
            // "/api/26273/pokerFace/ABC/activityStatus/RESTORE_SETTINGS".
            String baseUrl = "/api/26273/pokerFace/";
            baseUrl += AppSingleton.getInstance().getNetworkService().getAuthResponseInfo().getRgInfoForLoggedInBan().getSerialNum();
            baseUrl += "/activityStatus/RESTORE_SETTINGS";
            // A progress-bar loading screen with the restore header and message, the number 15 and
            // the status path. The success and error screens are left empty.
            loadingScreen = new APILoadingScreenInfo(getString(R.string.header_3410), getString(R.string.message_3401), "PROGRESS_BAR", 15, baseUrl);

            APILoadingScreenInfo successScreen = new APILoadingScreenInfo();
            APILoadingScreenInfo errorScreen = new APILoadingScreenInfo();
            APILoadingScreenInfo errorScreen1 = new APILoadingScreenInfo();

            ForYouCardCTAInfo cta = new ForYouCardCTAInfo(getString(R.string.cta_3406),
                    loadingScreen, successScreen, errorScreen, errorScreen1);

            // Card and CTA details needed for loading screen processing
            selectedCardInfo = new ForYouCardInfo("OTHER", "RESTORE_SETTINGS", cta);

            customViewLoadingScreen.initData(this, loadingScreen, successScreen, errorScreen, errorScreen1);

            // AutoStart feature on card launch
            if (AppSingleton.getInstance().shouldAutoStartFeature()) {
                // resetting flag to avoid auto start of feature once again on each pager scroll
                AppSingleton.getInstance().setShouldAutoStartFeature(false);

                // Auto-start shows the loading state, then passes an empty AppRefreshStatusInfo to
                // processPostAPIResponse with false.
                showLoadingStateUI();
                processPostAPIResponse(new AppRefreshStatusInfo(), false);
            }
        } else {
            // The two-second wait runs before checkIfReturnToAssistant is told that this fragment
            // tag failed.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    Utility.Companion.getInstance().checkIfReturnToAssistant(mListener, "failed", "FRAGMENT_TAG_FOR_YOU_DYNAMIC_CUSTOM_CARD");
                }
            }, 2000);
        }
    }

    /**
     * Collapses the expanded card: it hides the divider and the multi-list column, then plays the
     * collapse animation with the card's expand label, or null when no card is set.
     */
    private void closeView() {
        updateVisibility(dividerExpanded, false);
        updateVisibility(viewExpandedListStyleMulti, false);
        animateExpandCollapse(false, ivCardClose, rlBottomView, tvExpandedCardAdditionalInfo,
                mCardView, constraintLayout, ivExpandedCardImage, null != selectedCardInfo ? selectedCardInfo.getExpandCta() : null);
    }

    @Override
    public void onBackStackResume() {
        super.onBackStackResume();


    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Each branch matches the id of the clicked view. Both close icons collapse the card and
        // do not dismiss it.
        if (id == R.id.ivCardClose || id == R.id.ivExpandedListStyleCardClose) { // Collapse card on close click
            closeView();

        } else if (id == R.id.btnExpandedCardCTAButton || id == R.id.btnBottomPrimaryCTA) { // Primary CTA click
            // For -80 the primary CTA always opens the upgrade flow with ":-80" added to the card
            // id, e.g. "X:-80" for card "X", and skips the EWCS handling.
            if (mIndex == -80) {
                mListener.navigateTo(0, "FRAGMENT_TAG_UPGRADE_EXTENDER", selectedCardInfo.getCardId() + ":-80", null);
            } else {
                if (selectedCardInfo != null && selectedCardInfo.getCardId() != null && selectedCardInfo.getCardId().equalsIgnoreCase("EWCS_ORDER") && selectedCardInfo.getCta() != null && !StringUtils.isEmpty(selectedCardInfo.getCta().getLabel())) {
                    // The audit dimension is the CTA label with its whitespace and apostrophes
                    // removed, e.g. "Get It Now's" becomes "GetItNows".
                    String dimensionName = selectedCardInfo.getCta().getLabel().replaceAll("\\s+", "").replaceAll("'", "");
                    sendForYouAuditTag(selectedCardInfo.getCardId(),
                            dimensionName, "", "");
                }

                // EWCS_ORDER opens the offer URL from the domain config when it is loaded.
                // Otherwise it fetches the config first, and onDomainConfigPostExecute opens the
                // page.
                if ("EWCS_ORDER".equalsIgnoreCase(selectedCardInfo.getCardId())) {

                    if (AppSingleton.getInstance().getDomainConfigPojo() != null
                            && AppSingleton.getInstance().getDomainConfigPojo().getWbbEwcsOfferURL() != null) {
                        Utility.Companion.getInstance().openInWebBrowser(AppSingleton.getInstance().getDomainConfigPojo().getWbbEwcsOfferURL(), App.getAppContext());
                    } else {
                        fetchDomainConfig();
                    }
                } else {
                    // Every other card opens the upgrade flow with its own card id.
                    mListener.navigateTo(0, "FRAGMENT_TAG_UPGRADE_EXTENDER", selectedCardInfo.getCardId(), null);
                }
            }

        } else if (id == R.id.btnExpandedListStylePrimaryCTA) { // Expanded View Primary CTA button click

            // The list-style primary CTA runs only when the CTA has an action. The audit tag is
            // sent after processCTAAction has been called, and only when the label is non-empty.
            if (selectedCardInfo != null && selectedCardInfo.getCta() != null && selectedCardInfo.getCta().getAction() != null) {

                processCTAAction(selectedCardInfo.getCardId(), selectedCardInfo.getCta());
                if (!StringUtils.isEmpty(selectedCardInfo.getCta().getLabel())) {
                    String dimensionName = selectedCardInfo.getCta().getLabel().replaceAll("\\s+", "").replaceAll("'", "");
                    sendForYouAuditTag(selectedCardInfo.getCardId(),
                            dimensionName, "", "");
                }
            }

        } else if (id == R.id.tvExpandedListStyleSecondaryCTA) { // Expanded View Secondary CTA button click
            // The secondary button dismisses and goes back, without going home.
            dismissCard(false);

        } else if (id == R.id.rlMoreLayout) { // Know more Click
            mListener.navigateTo(null, "FRAGMENT_TAG_EXTENDED_WIFI_SERVICE_DETAILS", selectedCardInfo.getCardId(), null);

        } else if (id == R.id.singleButton) {
            // The single button, shown only for UPGRADE_WIFI_GATEWAY, opens the gateway upgrade
            // flow with a fixed parameter string.
            mListener.navigateTo(0, "FRAGMENT_TAG_UPGRADE_EXTENDER1", "4:UPGRADE_WIFI_GATEWAY;{}", null);
        }
    }

    /**
     * Loads the domain config off the main flow; the task calls onDomainConfigPostExecute on this
     * fragment when it is done.
     */
    private void fetchDomainConfig() {
        GetDomainConfigAsyncTask task = new GetDomainConfigAsyncTask(this);
        new ExecutorTask().executeOnExecutor(task);
    }

    @Override
    public void onDomainConfigPostExecute() {
        // The result is used only if the fragment is still visible. Without an offer URL in the
        // loaded config, a fixed fallback page opens instead.
        if (isVisible()) {
            if (AppSingleton.getInstance().getDomainConfigPojo() != null
                    && AppSingleton.getInstance().getDomainConfigPojo().getWbbEwcsOfferURL() != null) {
                Utility.Companion.getInstance().openInWebBrowser(AppSingleton.getInstance().getDomainConfigPojo().getWbbEwcsOfferURL(), App.getAppContext());
            } else {
                Utility.Companion.getInstance().openInWebBrowser("https://www.provider.example/acctmgmt/wbb", App.getAppContext());
            }
        }
    }

    // Deletes/dismisses the card after action
    private void dismissCard(boolean redirectToHome) {

        // A card is removed from the list only when all of these hold: it is not a FILLER, its CTA
        // type is FIXIT, the issue was resolved or the card is RESTORE_SETTINGS, and the card has
        // not already been dismissed.
        if (selectedCardInfo != null && !"FILLER".equalsIgnoreCase(selectedCardInfo.getCategory())
                && selectedCardInfo.getCta() != null && "FIXIT".equalsIgnoreCase(selectedCardInfo.getCta().getType())
                && (resolvedIssue ||
                "RESTORE_SETTINGS".equalsIgnoreCase(selectedCardInfo.getCardId()) )
                && !cardDismissed) {

            // Prefers the card adapter, which removes the card at this index; without an adapter,
            // the entry is removed from the shared list directly. Any exception during removal is
            // ignored and dismissal goes on.
            try {
                if (AppSingleton.getInstance().getCardFragmentAdapter() != null) {
                    AppSingleton.getInstance().getCardFragmentAdapter().removeForYouCard(mIndex);
                } else {
                    AppSingleton.getInstance().getForYouCardsAPIPojo().getForYouCardInfoArrayList().remove((int) mIndex);
                }
            } catch (Exception ignored) {
            }
        }

        // Setting cardDismissed means a repeated dismiss cannot pass the check above, so it
        // cannot remove another card from the list.
        cardDismissed = true;
        // Index 0 is set after dismissal; later paints and clicks in this fragment use that
        // position.
        mIndex = 0;
        // true clears every fragment and returns home; false acts like the back button on the
        // current activity.
        if (redirectToHome) {
            removeALLFragmentAndGoToHome();
        } else {
            App.activity.onBackPressed();
        }
    }

    @Override
    public CardView getCardView() {
        // Gives the base class and the pager the card view for transitions and content
        // descriptions.
        return mCardView;
    }

    @Override
    public void setCardViewContentDescription(int itemCount) {


        // The preview texts are joined with no separators. For example, a header "Boost", a
        // sub-header "$5/mo." and a CTA "See" become "Boost$5 " followed by the month string and
        // "See", because the suffix is replaced.
        String cardViewContentDescription = (tvPreviewCardHeader.getText().toString() + tvPreviewCardSubHeader.getText().toString()
                + tvPreviewCardConditionalInfo.getText().toString() + tvPreviewCardCTA.getText().toString());

        if (!StringUtils.isEmpty(cardViewContentDescription) && cardViewContentDescription.contains(CATO_MONTH)) {
            cardViewContentDescription = cardViewContentDescription.replace(CATO_MONTH, " " + getString(R.string.cd_a_month));
        }

        // The scroll hint is added only when there is more than one card; the click hint is always
        // added.
        if (itemCount > 1)
            cardViewContentDescription += " " + getString(R.string.cd_cards_hint_to_scroll);
        cardViewContentDescription += " " + getString(R.string.cd_action_hint_to_click);
        mCardView.setContentDescription(cardViewContentDescription);

    }

    /**
     * A click span that carries the link item it was built for, so each span's onClick can read
     * its own type and target.
     */
    abstract class CustomeClickableSpan extends ClickableSpan {
        ForYouCardExpandedListStyleLinkItem linkItem;

        public CustomeClickableSpan(ForYouCardExpandedListStyleLinkItem linkItem) {
            this.linkItem = linkItem;
        }
    }

    /**
     * Replaces %-marked link ids in the message with link text from the expanded card's links and
     * makes that text clickable. Every matched id appends the whole rewritten message to the
     * builder, so callers check the builder's length to see if anything matched.
     */
    private void buildLinks(String additionalMessage, SpannableStringBuilder spannableMessage) {
        // Group 1 runs from after the percent sign to the last digit that follows it. For example,
        // "Tap %link1 here" gives the id "link1".
        String regexPattern = "%" + "(.*[0-9])";
        Matcher matcher = Pattern.compile(regexPattern).matcher(additionalMessage);
        while (matcher.find()) {
            String linkId = matcher.group(1);
            // An id with no entry in the links map is skipped, and nothing is appended for it.
            if (selectedCardInfo.getExpandedCard().getLinks() != null && selectedCardInfo.getExpandedCard().getLinks().get(linkId) != null) {

                ForYouCardExpandedListStyleLinkItem linkItem = selectedCardInfo.getExpandedCard().getLinks().get(linkId);

                CustomeClickableSpan cs = new CustomeClickableSpan(linkItem) {
                    public void onClick(View widget) {

                        // APPNAV links go to the assistant with the link's flow key, or start the
                        // extender scan; EXTERNAL_URL links open in the browser. Other types do
                        // nothing.
                        if ("APPNAV".equalsIgnoreCase(linkItem.getType())) {

                            if ("assistant".equalsIgnoreCase(linkItem.getLink())) {

                                mListener.navigateTo(1, "FRAGMENT_TAG_ASSISTANT",
                                        linkItem.getFlowKey(), null);
                            } else if ("extender_scan".equalsIgnoreCase(linkItem.getLink())) {
                                // If requestLocationPermissions returns false, the listener is
                                // registered for extender placement and the tap ends here. The
                                // scan then starts from iLocationPermissionChangeListener once
                                // permission is granted.
                                if (!iPermissionsListener.requestLocationPermissions()) {
                                    AppSingleton.getInstance().getLocationPermissionHandler().addListener(iLocationPermissionChangeListener, LocationPermissionHandler.FeatureRequestingPermissionEnum.EXTENDER_PLACEMENT);
                                    return;
                                }
                                // With permission already held, the scan opens only when the
                                // device is on the gateway wifi, using the first extender serial,
                                // just as the permission listener does.
                                if (Utility.Companion.getInstance().checkConnectedToDesiredWifi(App.activity, getString(R.string.ar_error_out_of_range_header), getString(R.string.not_on_gateway_wifi_dialog_body), null)) {

                                    Utility.Companion.getInstance().sendAuditTags(App.getAppContext(),
                                            "foryou_" + selectedCardInfo.getCardId() + "_CheckItsPlacement", "", "", "ForYou");

                                    ExtenderPlacementScanBottomDialogFragment fragment = ExtenderPlacementScanBottomDialogFragment.newInstance(selectedCardInfo.getCardId(), selectedCardInfo.getConfig().getExtras().getExtenderSerials().get(0));
                                    FragmentManager supportMan = ((BaseActivity) App.activity).getSupportFragmentManager();
                                    fragment.show(supportMan, null);
                                }
                            }
                        } else if ("EXTERNAL_URL".equalsIgnoreCase(linkItem.getType())) {
                            Utility.Companion.getInstance().openInWebBrowser(linkItem.getLink(), App.getAppContext());
                        }
                    }

                    public void updateDrawState(TextPaint ds) {// override updateDrawState
                        super.updateDrawState(ds);
                        // Keeps the link colour set by the base span but removes the underline.
                        ds.setUnderlineText(false);
                    }
                };

                // Worked example: in "Go %link1 now" the id starts at 4, and replacing "%link1"
                // with "here" gives "Go here now". endId is 8, so the span covers 3 to 7, which is
                // exactly "here".
                int startId = additionalMessage.indexOf(linkId);
                String text = linkItem.getText();

                additionalMessage = additionalMessage.replace("%" + linkId, text);
                int endId = startId + text.length();
                spannableMessage.append(additionalMessage);
                spannableMessage.setSpan(cs, startId > 0 ? startId - 1 : startId, endId - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
    }

    @Override
    public void onLoadingScreenCTAClick() {

        // A resolved RESTORE_SETTINGS card switches the account for the different BAN first. A
        // CLOSE action then also dismisses, so both can run on one tap.
        if ("RESTORE_SETTINGS".equalsIgnoreCase(selectedCardInfo.getCardId()) && resolvedIssue) {
            iSwitchAccount.switchAccountForDifferentBan();
        }

        // Dismissal follows the overlay's current CTA action; any action other than CLOSE leaves
        // the card open.
        if ("CLOSE".equalsIgnoreCase(customViewLoadingScreen.getCta_action())) {
            dismissCard(false);
        }
    }

    @Override
    public void onLoadingScreenBackBtnClick() {
        // The overlay's back button dismisses the card and goes back, whatever state the overlay
        // shows.
        dismissCard(false);
    }

    @Override
    public CustomLoadingSuccessFailureView getCustomLoadingView() {
        // Exposes the overlay that refreshUI or showRestoreSettingPollingForVA set up.
        return customViewLoadingScreen;
    }
}
