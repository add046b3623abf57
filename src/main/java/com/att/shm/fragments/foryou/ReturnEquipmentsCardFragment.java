/*
 * Shows one return-equipment card, either as a compact preview page or as a full expanded screen
 * built from the card data that AppSingleton holds at index mIndex. In expanded mode, refreshUI
 * turns each list of the expanded card into a section of step, equipment or chat rows, with
 * call-to-action buttons and footers, and then moves the sections up under the sub header once
 * layout has settled. A slide control posts the chosen extender serials through
 * ReturnExtenderTask, which opens a receipt screen on success. A cancel-service button runs a
 * confirmation dialog, then CancelExtendertAsyncTask, then an app refresh, with
 * customLoadingScreen reporting progress, success or failure. The selection dialog and this
 * fragment share extenderSelectionList: refreshUserInterface reads the dialog's choice back and
 * repaints, and the choice then replaces the card's own items.
 */
package com.att.shm.fragments.foryou;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.URLSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentTransaction;

import com.att.newco.core.pojo.APILoadingScreenInfo;
import com.att.newco.core.pojo.ExtenderSerialReturnList;
import com.att.newco.core.pojo.ForYouCardCTAInfo;
import com.att.newco.core.pojo.ForYouCardExpandedListStyleList;
import com.att.newco.core.pojo.ForYouCardExpandedListStyleListItem;
import com.att.newco.core.pojo.ForYouCardInfo;
import com.att.newco.core.pojo.ForYouCardsAPIPojo;
import com.att.newco.core.pojo.SnackBarInfo;
import com.att.shm.R;
import com.att.shm.application.App;
import com.att.shm.asynctasks.GetAppRefreshFlopAsyncTask;
import com.att.shm.asynctasks.Native2WebTokenFetchAsyncTask;
import com.att.shm.bottomsheets.SelectReturnEquipmentDialogFragment;
import com.att.shm.fragments.ExtenderReturnReceiptFragment;
import com.att.shm.helpers.AppSingleton;
import com.att.shm.helpers.AsynCallable;
import com.att.shm.helpers.BackendDataUtility;
import com.att.shm.helpers.BarSettings;
import com.att.shm.helpers.CustomSnackBarSingleton;
import com.att.shm.helpers.DialogSingleton;
import com.att.shm.helpers.ExecutorTask;
import com.att.shm.helpers.OnDialogInteractionListener;
import com.att.shm.helpers.Utility;
import com.att.shm.interfaces.IRefreshScreen;
import com.att.shm.interfaces.OnFragmentInteractionListener;
import com.att.shm.userInterfaceElements.CustomContextualMessageComponent;
import com.att.shm.userInterfaceElements.CustomLoadingSuccessFailureView;
import com.att.shm.userInterfaceElements.CustomSlideActivate;
import com.att.shm.userInterfaceElements.ForYouHTMLTagHandler;
import com.att.shm.userInterfaceElements.LinkButton;
import com.att.shm.userInterfaceElements.LockableNestedScrollView;
import com.att.shm.userInterfaceElements.PrimaryButton;
import com.att.shm.userInterfaceElements.SecondaryButton;
import com.att.shm.userInterfaceElements.base.ButtonComponent;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

import timber.log.Timber;

/**
 * Also serves as callback target for three roles: the loading overlay reports its button presses
 * here, the close and cancel buttons send clicks to onClick, and the selection dialog's host
 * triggers refreshUserInterface so the expanded sections are rebuilt from the new selection.
 */
public class ReturnEquipmentsCardFragment extends BaseSwipeDismissCardsFragment
        implements CustomLoadingSuccessFailureView.ICallBackLoadingScreen,View.OnClickListener, IRefreshScreen {

    // Constants
    public static final String FIRMWARE = "4.25.4";
    public static final String RETURN_EQUIPMENT = "returnEquipment";
    /**
     * Bundle keys written by newInstance and read back in onCreate: the first holds the preview
     * flag, the second the card index.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String LINK_CTA = "LINK_CTA";
    private static final String SECONDARY_CTA = "SECONDARY_CTA";
    public static final String CALL_CARE = "CALL_CARE";

    /**
     * Log tag for the Timber call in refreshUI; it is the runtime simple name of the class.
     */
    private final String TAG = getClass().getSimpleName();
    // Views
    private CardView mCardView;
    private RelativeLayout rlBottomView, rlBottomFooter;
    /**
     * Preview container is shown only in preview mode; the expanded image container starts GONE
     * and is shown by refreshUI once the card has expanded lists.
     */
    private View clPreviewCardContainer, svExpandedCardContainer;
    private ImageView ivPreviewCardImage, ivExpandedCardImage, ivCardClose;
    private TextView tvPreviewCardHeader, tvPreviewCardSubHeader, tvPreviewCardConditionalInfo, tvPreviewCardCTA, tvExpandedListStyleHeader,
            tvExpandedCardHeader, tvExpandedCardSubHeader, tvExpandedCardAdditionalInfo;
    /**
     * The expanded scroll view; its scrolling is switched off while the slide control is being
     * dragged (see onInteract).
     */
    private LockableNestedScrollView nsExpanded;
    private LinearLayout viewExpandedListStyleMulti;
    private ButtonComponent btnCancelExtenderSvc;
    private CustomSlideActivate csSlide;
    /**
     * Full-screen progress/success/failure overlay used only by the cancel-service flow; hidden
     * until the user confirms cancellation.
     */
    private CustomLoadingSuccessFailureView customLoadingScreen;
    // Variables
    private boolean resolvedIssue= false;
    // Set once dismissCard has run, so a repeated dismiss cannot remove another card.
    private boolean cardDismissed = false;
    /**
     * Set when refreshUI throws part way; onResume then clears the partly built sections and
     * paints again.
     */
    private boolean exceptionWhilePainting = false;
    /**
     * Last Y of the sections container seen by the layout runnable in refreshUI. The runnable
     * keeps polling while the container is still at this Y, and CTA clicks reset it to 0 so the
     * next check measures afresh.
     */
    private float listPosition;
    /**
     * modifiedScroll is how many pixels the sections were pulled up; the scroll listener trims
     * that many pixels off the bottom of the scroll range so the user cannot scroll into the gap
     * it leaves.
     */
    private int svExpandedCardContainerHeight = 0, modifiedScroll;
    private ConstraintLayout constraintLayout;
    /**
     * Kept so refreshUserInterface can read the selection the user made in the dialog after it
     * closes.
     */
    private SelectReturnEquipmentDialogFragment selectReturnEquipmentDialogFragment;
    /**
     * Null until the user makes a selection in the dialog. Once set, it replaces the items of
     * ICON-type lists, decides which serials the slide submits, and is what
     * ExtenderReturnReceiptFragment receives.
     */
    private ArrayList<ForYouCardExpandedListStyleListItem> extenderSelectionList = null;
    /**
     * completeCancel is cleared when a cancel request starts and set once the follow-up refresh
     * finishes. isWBB is set on each refreshUI and chooses between the web-offer path and the
     * in-app cancel path in cancelExtenderService.
     */
    private boolean completeCancel = false, isWBB = false;

    /**
     * Stores both values in the arguments Bundle rather than in fields, so they are available
     * again in onCreate when the system recreates the fragment.
     */
    public static ReturnEquipmentsCardFragment newInstance(boolean inPreviewMode, int mIndex) {
        ReturnEquipmentsCardFragment fragment = new ReturnEquipmentsCardFragment();
        Bundle args = new Bundle();
        args.putBoolean(ARG_PARAM1, inPreviewMode);
        args.putInt(ARG_PARAM2, mIndex);
        fragment.setArguments(args);
        return fragment;
    }

    // Fragment LifeCycle Functions
    @Override
    public void onAttach(Context context) {
        // The host activity must implement OnFragmentInteractionListener; any other host makes
        // attach fail with a RuntimeException.
        super.onAttach(context);
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so callbacks after detach find no host; onResume checks for null before using
        // it.
        mListener = null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // With no arguments, inPreviewMode and mIndex keep their inherited values; with arguments,
        // a missing preview flag defaults to false.
        if (getArguments() != null) {
            inPreviewMode = getArguments().getBoolean(ARG_PARAM1, false);
            mIndex = getArguments().getInt(ARG_PARAM2);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.card_for_you_return_equipments, container, false);
        mCardView = rootView.findViewById(R.id.cardView);
        // Transition name is the shared prefix plus the index, for example prefix + "3" for the
        // fourth card. onResume and closeView animate only while this name is non-empty, and
        // refreshUI clears it for cards hidden in For You, which makes closing dismiss the
        // fragment instead.
        mCardView.setTransitionName(getString(R.string.for_you_cards_transition_prefix) + mIndex);
        rlBottomView = rootView.findViewById(R.id.rlBottomView);

        clPreviewCardContainer = rootView.findViewById(R.id.clPreviewCardContainer);
        ivPreviewCardImage = rootView.findViewById(R.id.ivPreviewCardImage);
        tvPreviewCardHeader = rootView.findViewById(R.id.tvPreviewCardHeader);
        tvPreviewCardSubHeader = rootView.findViewById(R.id.tvPreviewCardSubHeader);
        tvPreviewCardConditionalInfo = rootView.findViewById(R.id.tvPreviewCardConditionalInfo);
        tvPreviewCardCTA = rootView.findViewById(R.id.tvPreviewCardCTA);
        nsExpanded = rootView.findViewById(R.id.nsExpanded);
        rlBottomFooter = rootView.findViewById(R.id.rlBottomFooter);
        // Footer stays hidden until refreshUI finds footer text in the expanded card.
        rlBottomFooter.setVisibility(View.GONE);

        viewExpandedListStyleMulti = rootView.findViewById(R.id.viewExpandedListStyleMulti);
        tvExpandedListStyleHeader = rootView.findViewById(R.id.tvExpandedListStyleHeader);

        svExpandedCardContainer = rootView.findViewById(R.id.includeCustomImageContainer);
        ivExpandedCardImage = rootView.findViewById(R.id.ivExpandedCardImage);
        tvExpandedCardHeader = rootView.findViewById(R.id.tvExpandedCardHeader);
        tvExpandedCardSubHeader = rootView.findViewById(R.id.tvExpandedCardSubHeader);
        tvExpandedCardAdditionalInfo = rootView.findViewById(R.id.tvExpandedCardAdditionalInfo);
        csSlide = rootView.findViewById(R.id.csCustomSlide);
        btnCancelExtenderSvc = rootView.findViewById(R.id.btnCancelExtenderSvc);
        btnCancelExtenderSvc.setOnClickListener(this);
        customLoadingScreen = rootView.findViewById(R.id.customLoadingScreen);
        customLoadingScreen.setVisibility(View.GONE);

        ivCardClose = rootView.findViewById(R.id.ivCardClose);

        svExpandedCardContainer.setVisibility(View.GONE);
        constraintLayout = rootView.findViewById(R.id.constraintLayout);
        // An mIndex outside the card list (it shrank after a card removal) leaves selectedCardInfo
        // null, and refreshUI then flags the paint as failed.
        if (mIndex != null && mIndex >= 0 && mIndex < AppSingleton.getInstance().getForYouCardsAPIPojo().getForYouCardInfoArrayList().size()) {
            selectedCardInfo = AppSingleton.getInstance().getForYouCardsAPIPojo().getForYouCardInfoArrayList().get(mIndex);
        }

        // Preview mode shows only the compact container; the expanded scroll area is hidden and no
        // gestures are attached.
        if (inPreviewMode) {
            mCardView.setUseCompatPadding(true);
            clPreviewCardContainer.setVisibility(View.VISIBLE);
            nsExpanded.setVisibility(View.GONE);
            // The empty branch leaves the bottom view as the layout defines it for the
            // RETURN_EQUIPMENT_INSTRUCTIONS card; every other preview card hides it.
            if (selectedCardInfo != null && selectedCardInfo.getCardId() != null && "RETURN_EQUIPMENT_INSTRUCTIONS".equalsIgnoreCase(selectedCardInfo.getCardId())) {
            } else {
                rlBottomView.setVisibility(View.GONE);
            }
        } else {
            rlBottomView.setVisibility(View.VISIBLE);
            mCardView.setUseCompatPadding(false);
            // addGestures prepares the inherited gesture detector; touches on the sections
            // container are handed to it so swipe handling also works over the list.
            addGestures();
            viewExpandedListStyleMulti.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return gesture.onTouchEvent(event);
                }
            });

            nsExpanded.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    // Only active after the layout runnable has moved the sections up. Example:
                    // scroll range 2000, view height 1200 and modifiedScroll 104 give a maximum
                    // scrollY of 696, and any larger value is pushed back to 696.
                    if (modifiedScroll > 0) {
                        NestedScrollView nsExpanded = (NestedScrollView) v;
                        if (scrollY > (nsExpanded.computeVerticalScrollRange() - v.getHeight()) - modifiedScroll) {
                            v.setScrollY((nsExpanded.computeVerticalScrollRange() - v.getHeight()) - modifiedScroll);
                        }
                    }
                }
            });
        }
        // Paints once here; if painting throws, the failure is only recorded and onResume tries
        // again.
        refreshUI();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Sends an audit tag with the card id on every resume, not just the first.
        if (this.selectedCardInfo != null && this.selectedCardInfo.getCardId() != null)
            sendForYouAuditTag(selectedCardInfo.getCardId(), "", "", "");
        if (exceptionWhilePainting) {
            exceptionWhilePainting = false;
            // Sections added before the failure are removed first; otherwise the repaint would
            // append a second copy of each section.
            viewExpandedListStyleMulti.removeAllViews();
            refreshUI();
        }
        if (!inPreviewMode) {
            if (!StringUtils.isEmpty(mCardView.getTransitionName())) {
                // Runs the expand animation whenever the fragment resumes with a non-empty
                // transition name.
                animateExpandCollapse(true, ivCardClose, rlBottomView, tvExpandedCardAdditionalInfo, mCardView, constraintLayout, ivExpandedCardImage, null);
            }
            if (mListener != null) {
                mListener.hideStatusBar();
                // Expanded mode hides the status bar and asks the host for a bar with no back
                // button or title, tagged RETURN_EQUIPMENT_RMA.
                mListener.onFragmentInteraction(new BarSettings
                        .Builder()
                        .setHasBack(false)
                        .setText(null)
                        .setStatusBarDark(false)
                        .setTag("RETURN_EQUIPMENT_RMA")
                        .build());
            }
        }
    }

    /**
     * Paints the card from selectedCardInfo: texts and image in preview mode, or the full set of
     * sections, slide, buttons and footer in expanded mode. Any exception, including a null
     * selectedCardInfo or missing config extras, stops painting where it occurred and sets
     * exceptionWhilePainting instead of propagating. Callers that repaint must clear
     * viewExpandedListStyleMulti first, because every call appends new section views.
     */
    private void refreshUI() {
        try {
            // The version is appended as a query parameter, for example "card.png?version=3", so a
            // new card version yields a new URL and Picasso does not reuse the image cached for
            // the old one.
            String imageUrl = selectedCardInfo.getImageUrl() + "?version=" + selectedCardInfo.getVersion();

            Timber.tag(TAG).d(selectedCardInfo.getLabel());

            // Recomputed on each paint, so the cancel dialog uses whatever the backend data says
            // at that moment.
            isWBB = BackendDataUtility.isAIAUser();
            if (inPreviewMode) {

                tvPreviewCardHeader.setText(selectedCardInfo.getHeader());
                tvPreviewCardSubHeader.setText(selectedCardInfo.getMessage());
                // With an empty expand CTA, the label defined in the layout is kept.
                if (!StringUtils.isEmpty(selectedCardInfo.getExpandCta())) {
                    tvPreviewCardCTA.setText(selectedCardInfo.getExpandCta());
                }
                Picasso.get().load(imageUrl).noFade().transform(Utility.Companion.getInstance().getTransformation(ivPreviewCardImage)).into(ivPreviewCardImage);
            } else {
                // A card that is hidden in For You has no preview to animate back to, so its
                // transition name is cleared and closeView dismisses the fragment directly.
                if (selectedCardInfo.isHideInForYou()) {
                    mCardView.setTransitionName("");
                }
                // Without expanded lists none of the expanded views below are set up, and the
                // layout defaults from onCreateView remain.
                if (selectedCardInfo.getExpandedCard() != null && selectedCardInfo.getExpandedCard().getLists() != null) {

                    svExpandedCardContainer.setVisibility(View.VISIBLE);
                    rlBottomView.setVisibility(View.VISIBLE);

                    ivCardClose.setOnClickListener(this);
                    ivCardClose.setImageResource(R.drawable.vector_custom_close_24);
                    // Moves the close icon from the end side to the start side and gives it a left
                    // margin equal to its existing right margin.
                    RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) ivCardClose.getLayoutParams();
                    lp.removeRule(RelativeLayout.ALIGN_PARENT_END);
                    lp.addRule(RelativeLayout.ALIGN_PARENT_START);
                    lp.leftMargin = lp.rightMargin;
                    ivCardClose.setLayoutParams(lp);
                    // An image load failure is swallowed here so the rest of the card still
                    // paints.
                    try {
                        Picasso.get().load(imageUrl).noFade().transform(Utility.Companion.getInstance().getTransformation(ivExpandedCardImage)).into(ivExpandedCardImage);
                    } catch (Exception ex) {
                    }
                    tvExpandedCardHeader.setText(selectedCardInfo.getExpandedCard().getHeader());
                    tvExpandedCardAdditionalInfo.setVisibility(View.GONE);
                    tvExpandedCardSubHeader.setText(selectedCardInfo.getExpandedCard().getSubHeader());

                    ((FrameLayout) csSlide.getParent()).setVisibility("RETURN_EQUIPMENT_SELECTION".equalsIgnoreCase(selectedCardInfo.getCardId()) ? View.VISIBLE : View.GONE);

                    // For the selection card the cancel button shows first and the slide is
                    // INVISIBLE, which keeps its space. Once a selection exists, the slide
                    // replaces the button unless showCancelServiceCTA finds that every serial was
                    // selected; in that case the cancel button stays.
                    if ("RETURN_EQUIPMENT_SELECTION".equalsIgnoreCase(selectedCardInfo.getCardId())) {
                        btnCancelExtenderSvc.setVisibility(View.VISIBLE);
                        csSlide.setVisibility(View.INVISIBLE);

                        if (this.extenderSelectionList != null) {
                            if (!showCancelServiceCTA()) {
                                btnCancelExtenderSvc.setVisibility(View.INVISIBLE);
                                csSlide.setVisibility(View.VISIBLE);
                            }
                        }
                    }

                    csSlide.setSlidePurpose(getString(R.string.cta_6380));
                    csSlide.setSlideActivateMessage(R.string.cta_6572);
                    csSlide.setCallback(new CustomSlideActivate.CustomSlideEvents() {
                        @Override
                        public void onActivating() {

                            // The audit tag is sent before the serials are gathered, so it is sent
                            // even when the list turns out empty.
                            Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "foryou_RETURN_EQUIPMENT_RMA_return_submitted", "", "", "");

                            ExtenderSerialReturnList list = new ExtenderSerialReturnList();
                            ArrayList<String> imeiList = new ArrayList<>();

                            // Without a selection, every serial in the first list is submitted.
                            // Each line of an item's message counts as one serial and blank lines
                            // are dropped, so "S1\n\nS2" yields S1 and S2. Only list index 0 is
                            // read.
                            if (extenderSelectionList == null) {
                                ArrayList<ForYouCardExpandedListStyleListItem> items = selectedCardInfo.getExpandedCard().getLists().get(0).getItems();

                                for (ForYouCardExpandedListStyleListItem item : items) {
                                    String[] elements = item.getMessage().split("\n");
                                    for (int i = 0; i < elements.length; i++) {
                                        if (!StringUtils.isEmpty(elements[i])) {
                                            imeiList.add(elements[i]);
                                        }
                                    }
                                }
                            } else {
                                // With a selection, the selected text of each chosen item is split
                                // the same way instead.
                                for (ForYouCardExpandedListStyleListItem item : extenderSelectionList) {
                                    String[] elements = item.getSelected().split("\n");
                                    for (int i = 0; i < elements.length; i++) {
                                        if (!StringUtils.isEmpty(elements[i])) {
                                            imeiList.add(elements[i]);
                                        }

                                    }
                                }
                            }
                            list.setExtenderSerials(imeiList);
                            // The network post runs off the main thread; the outcome is handled in
                            // ReturnExtenderTask.onPostExecute.
                            new ExecutorTask().executeOnExecutor(new ReturnExtenderTask(), list);
                        }

                        @Override
                        public void onInteract(int from) {
                            // Vertical scrolling is blocked while from is 0 and allowed again for
                            // any other value, so the drag is not taken over by the scroll view.
                            nsExpanded.setScrollingEnabled(from != 0);
                        }

                        @Override
                        public void reset() {
                        }
                    });

                    // Builds one section view per list, in list order, and appends it to
                    // viewExpandedListStyleMulti.
                    for (ForYouCardExpandedListStyleList foryouList : selectedCardInfo.getExpandedCard().getLists()) {

                        View view = getLayoutInflater().inflate(R.layout.card_list_view_return_equipment, null);

                        LinearLayout layoutItem = (LinearLayout) view.findViewById(R.id.llListItem);
                        TextView tvHeader = (TextView) view.findViewById(R.id.tvListHeader);
                        TextView tvMsg = (TextView) view.findViewById(R.id.tvListMessage);
                        LinearLayout llCtas = (LinearLayout) view.findViewById(R.id.llButtons);
                        ImageView editDevicesIcon = view.findViewById(R.id.ivEditDevices);
                        CustomContextualMessageComponent customLayout = view.findViewById(R.id.customContexualLayout);

                        LinearLayout llListItemFooter = (LinearLayout) view.findViewById(R.id.llListItemFooter);

                        // Headers of DETAIL_CTAS and None lists get a white background with 24dp
                        // top and 12dp bottom padding; other types keep the layout styling.
                        if (!StringUtils.isEmpty(foryouList.getHeader()) && ("DETAIL_CTAS".equalsIgnoreCase(foryouList.getType()) || "None".equalsIgnoreCase(foryouList.getType()))) {
                            tvHeader.setBackgroundColor(this.getResources().getColor(R.color.colorWhite));
                            tvHeader.setPadding(tvHeader.getPaddingLeft(),
                                    Utility.Companion.getInstance().getPixelFromDp(App.getAppContext(), 24), tvHeader.getPaddingRight(), Utility.Companion.getInstance().getPixelFromDp(App.getAppContext(), 12));


                        }
                        if (foryouList.getItems() != null) {
                            // Only ICON lists take the user's selection; lists of every other type
                            // always show the card's own items.
                            ArrayList<ForYouCardExpandedListStyleListItem> items = this.extenderSelectionList != null && "ICON".equalsIgnoreCase(foryouList.getType()) ? this.extenderSelectionList : foryouList.getItems();

                            for (ForYouCardExpandedListStyleListItem item : items) {
                                View inflatedLayout = null;
                                // The row layout follows the list type: equipment rows for ICON, a
                                // chat row for LIVE_AGENT, and step rows for any other type.
                                if ("ICON".equalsIgnoreCase(foryouList.getType())) {
                                    inflatedLayout = getLayoutInflater().inflate(R.layout.cgw_return_equipment_expanded_card_equipment, null);
                                } else if ("LIVE_AGENT".equalsIgnoreCase(foryouList.getType())) {
                                    inflatedLayout = getLayoutInflater().inflate(R.layout.cgw_return_equipment_expanded_card_chat, null);

                                    // On every card except RETURN_EQUIPMENT_INSTRUCTIONS, the
                                    // section of a LIVE_AGENT list gets an 80dp bottom margin.
                                    if (!"RETURN_EQUIPMENT_INSTRUCTIONS".equalsIgnoreCase(selectedCardInfo.getCardId())) {
                                        LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) layoutItem.getLayoutParams();
                                        params1.bottomMargin = Utility.Companion.getInstance().getPixelFromDp(getContext(), 80);
                                        layoutItem.setLayoutParams(params1);
                                    }
                                } else {
                                    inflatedLayout = getLayoutInflater().inflate(R.layout.cgw_return_equipment_expanded_card_return_steps, null);
                                }
                                TextView tvItemHeader = inflatedLayout.findViewById(R.id.tvListHeader);
                                if (tvItemHeader != null && item.getHeader() != null) {
                                    tvItemHeader.setText(item.getHeader());
                                }

                                TextView tvListRegular = inflatedLayout.findViewById(R.id.tvListRegular);

                                // Seeds the item's selected text from its message on first paint.
                                // This writes into the shared item objects, and the later
                                // getSelected reads in showCancelServiceCTA and onActivating rely
                                // on it being set.
                                if (item.selected == null){
                                    item.selected = item.getMessage();
                                }

                                // Items with no text add no row at all, so such a section can end
                                // up with no rows.
                                if (StringUtils.isEmpty(item.selected)) {
                                    continue;
                                }

                                String txtSelected = item.selected;

                                // The contains checks look for the bare names while the
                                // replacements need the braced form. Example: "Account
                                // {{AccountNumber}}" with account 123 becomes "Account
                                // <b>123</b>". Missing config extras throw here and end the whole
                                // paint.
                                String accountNumber = selectedCardInfo.getConfig().getExtras().getAccountNumber();

                                if (txtSelected != null && txtSelected.contains("AccountNumber") && accountNumber != null) {
                                    txtSelected = txtSelected.replace("{{AccountNumber}}", "<b>" + accountNumber + "</b>");
                                }

                                String upsStore = selectedCardInfo.getConfig().getExtras().getUpsStore();

                                if (txtSelected != null && txtSelected.contains("upsStore") && upsStore != null) {
                                    txtSelected = txtSelected.replace("{{upsStore}}", upsStore);
                                }

                                String fedexOffice = selectedCardInfo.getConfig().getExtras().getFedexOffice();

                                if (txtSelected != null && txtSelected.contains("fedexOffice") && fedexOffice != null) {
                                    txtSelected = txtSelected.replace("{{fedexOffice}}", fedexOffice);
                                }
                                // HTML rendering treats newlines as spaces, so they become <br> to
                                // keep the line breaks.
                                if (txtSelected != null && txtSelected.contains("\n")) {
                                    txtSelected = txtSelected.replace("\n", "<br>");
                                }

                                // Rendered with the app's own tag handler, then every link span is
                                // swapped for one drawn without an underline.
                                tvListRegular.setText(stripUnderlines(Html.fromHtml(txtSelected, Html.FROM_HTML_MODE_LEGACY, null, new ForYouHTMLTagHandler())));
                                tvListRegular.setMovementMethod(new HyperLinkHandler() {
                                    @Override
                                    public void onLinkClick(String link) {
                                        Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "foryou_" + selectedCardInfo.getCardId(), "", link, "");
                                        final Uri uri = Uri.parse(link);
                                        Intent browserIntent = new Intent(Intent.ACTION_VIEW, uri);
                                        try {
                                            startActivity(browserIntent);
                                        } catch (ActivityNotFoundException e) {
                                            // No app on the device handles this link.
                                        }
                                    }
                                });
                                // The per-row header is shown only in equipment rows; step and
                                // chat rows hide it.
                                if (tvItemHeader != null && "ICON".equalsIgnoreCase(foryouList.getType())) {
                                    tvItemHeader.setVisibility(View.VISIBLE);
                                } else if (tvItemHeader != null) {
                                    tvItemHeader.setVisibility(View.GONE);
                                }

                                ImageView iv = inflatedLayout.findViewById(R.id.ivListImage);
                                iv.setImageResource(Utility.Companion.getInstance().getCardSmallIcon(item.getIcon()));
                                // Chat rows use the second image view, overwrite the text with the
                                // plain message (no placeholders or HTML), and open the assistant
                                // chat screen when the icon is tapped.
                                if ("LIVE_AGENT".equalsIgnoreCase(foryouList.getType())) {
                                    inflatedLayout.findViewById(R.id.tvListHeader).setVisibility(View.VISIBLE);
                                    inflatedLayout.findViewById(R.id.tvListRegular).setVisibility(View.VISIBLE);
                                    inflatedLayout.findViewById(R.id.ivListImage1).setVisibility(View.VISIBLE);
                                    inflatedLayout.findViewById(R.id.ivListImage).setVisibility(View.GONE);
                                    iv = inflatedLayout.findViewById(R.id.ivListImage1);
                                    iv.setImageResource(Utility.Companion.getInstance().getCardSmallIcon(item.getIcon()));

                                    TextView listRegular = inflatedLayout.findViewById(R.id.tvListRegular);
                                    listRegular.setText(item.getMessage());
                                    iv.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            mListener.navigateTo(1, "FRAGMENT_TAG_ASSISTANT", "genesysStartChat", null);
                                        }
                                    });
                                }
                                layoutItem.addView(inflatedLayout);

                                // For equipment rows, the first row gives the whole section a 12dp
                                // top margin, and every later row gets its own 16dp top margin.
                                // The section also gets 16dp side margins. With three rows, the
                                // section sits 12dp down and rows two and three are each 16dp
                                // below the row before.
                                if ("ICON".equalsIgnoreCase(foryouList.getType())) {
                                    ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) layoutItem.getLayoutParams();
                                    if (layoutItem.getChildCount() >= 2) {
                                        ViewGroup.MarginLayoutParams childParams = (ViewGroup.MarginLayoutParams) inflatedLayout.getLayoutParams();
                                        childParams.topMargin = Utility.Companion.getInstance().getPixelFromDp(App.getAppContext(), 16);
                                        inflatedLayout.setLayoutParams(childParams);
                                    } else if (layoutItem.getChildCount() == 1) {
                                        params.topMargin = Utility.Companion.getInstance().getPixelFromDp(App.getAppContext(), 12);
                                    }
                                    params.leftMargin = Utility.Companion.getInstance().getPixelFromDp(App.getAppContext(), 16);
                                    params.rightMargin = Utility.Companion.getInstance().getPixelFromDp(App.getAppContext(), 16);
                                    layoutItem.setLayoutParams(params);
                                }
                            }
                        }

                        // Header-dependent parts, namely header text, edit icon and cancel-service
                        // message, are set up only when the list has a non-empty header; otherwise
                        // the header view is hidden.
                        if (foryouList.getHeader() != null && (foryouList.getHeader() == null || !StringUtils.isEmpty(foryouList.getHeader()))) {
                            tvHeader.setText(foryouList.getHeader());

                            // The edit icon shows only on the selection card, and only when there
                            // is something to choose: more than one item, or a first item whose
                            // message spans several lines. Example: a single item "S1\nS2" shows
                            // it, a single item "S1" does not.
                            editDevicesIcon.setVisibility("RETURN_EQUIPMENT_SELECTION".equalsIgnoreCase(selectedCardInfo.getCardId()) &&
                                    (foryouList.getItems().size() > 1 || (foryouList.getItems().get(0) != null && foryouList.getItems().get(0).getMessage() != null
                                            && foryouList.getItems().get(0).getMessage().contains("\n"))
                                    ) ? View.VISIBLE : View.GONE);

                            editDevicesIcon.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The dialog opens on the current selection if one exists,
                                    // otherwise on the list's own items. It cannot be cancelled by
                                    // tapping outside, and its result is read back in
                                    // refreshUserInterface.
                                    selectReturnEquipmentDialogFragment = SelectReturnEquipmentDialogFragment.newInstance((extenderSelectionList == null) ?
                                            foryouList.getItems() : extenderSelectionList);
                                    selectReturnEquipmentDialogFragment.setCancelable(false);
                                    selectReturnEquipmentDialogFragment.show(requireActivity().getSupportFragmentManager(), "");
                                }
                            });

                            // The information message shows on the selection card when the card's
                            // extras enable cancel service; the check below hides it again
                            // whenever the slide is visible.
                            customLayout.setVisibility(selectedCardInfo.getConfig().getExtras().isShowCancelService() && "RETURN_EQUIPMENT_SELECTION".equalsIgnoreCase(selectedCardInfo.getCardId())
                                    ? View.VISIBLE : View.GONE);

                            customLayout.contextualMessageComponent(Utility.Companion.getInstance().getDrawableWrapper(App.getAppContext(), R.drawable.vector_information_filled_cobalt),
                                    getString(R.string.header_4672), getString(R.string.message_6826),
                                    null, false, false, false, new CustomContextualMessageComponent.ICustomContextualLinkListener() {
                                        @Override
                                        public void onCustomLinkClicked(boolean isLinkClicked) {

                                        }
                                    });

                            if (csSlide != null && csSlide.getVisibility() == View.VISIBLE) {
                                customLayout.setVisibility(View.GONE);
                            }

                        } else {
                            tvHeader.setVisibility(View.GONE);
                        }
                        if (!StringUtils.isEmpty(foryouList.getMessage())) {
                            tvMsg.setVisibility(View.VISIBLE);

                            tvMsg.setText(foryouList.getMessage());
                        }

                        if (foryouList.getCtas() != null && foryouList.getCtas().size() > 0) {
                            llCtas.setVisibility(View.VISIBLE);
                            for (ForYouCardCTAInfo cta : foryouList.getCtas()) {
                                ButtonComponent btnCta = null;
                                // Unrecognized CTA types create no button and are skipped.
                                if ("TRANSPORT".equalsIgnoreCase(cta.getType())) {
                                    btnCta = new PrimaryButton(App.activity);
                                    btnCta.setText(cta.getLabel());
                                } else if ("SECONDARY_CTA".equalsIgnoreCase(cta.getType())) {
                                    btnCta = new SecondaryButton(App.activity);
                                    btnCta.setText(cta.getLabel());
                                } else if ("LINK_CTA".equalsIgnoreCase(cta.getType())) {
                                    btnCta = new LinkButton(App.activity);
                                    btnCta.setText(cta.getLabel());
                                }
                                if (btnCta != null) {
                                    btnCta.setTag(cta);
                                    btnCta.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // Returns to the top and resets listPosition so the
                                            // layout runnable measures the section position
                                            // afresh.
                                            nsExpanded.setScrollY(0);
                                            listPosition = 0;

                                            // A CTA whose label matches a string resource starts
                                            // the cancel-service dialog with page id
                                            // "unusedModal"; every other CTA goes to the shared
                                            // CTA handling with the card id.
                                            if (((ForYouCardCTAInfo) v.getTag()).getLabel().equalsIgnoreCase(getString(R.string.cta_6746))) {
                                                cancelExtenderService("unusedModal");
                                            } else {
                                                processCTAAction(selectedCardInfo.getCardId(), (ForYouCardCTAInfo) v.getTag());
                                            }
                                        }
                                    });
                                }
                                if (btnCta == null) {
                                    continue;
                                }
                                llCtas.addView(btnCta);

                                // The cast works because buttons are added to a LinearLayout; each
                                // button gets a 16dp bottom margin.
                                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) btnCta.getLayoutParams();
                                params.bottomMargin = Utility.Companion.getInstance().getPixelFromDp(App.getAppContext(), 16);
                                btnCta.setLayoutParams(params);
                            }
                        }

                        // The section footer is shown only when the list has non-empty footer
                        // text.
                        if (foryouList.getFooter() != null && !foryouList.getFooter().isEmpty()) {
                            llListItemFooter.setVisibility(View.VISIBLE);
                            TextView tvFooter = (TextView) view.findViewById(R.id.footerText);
                            tvFooter.setVisibility(View.VISIBLE);
                            tvFooter.setText(foryouList.getFooter());
                        } else {
                            llListItemFooter.setVisibility(View.GONE);
                            view.findViewById(R.id.footerText).setVisibility(View.GONE);
                        }
                        viewExpandedListStyleMulti.addView(view);

                        // Waits until the expand animation has settled, then pulls the list up below the sub header
                        rootView.post(new Runnable() {
                            // Keeps rescheduling itself every 100 ms while an animation is still
                            // running or while the sections have not moved from listPosition. Once
                            // adjustedPosition is recorded and the sections are within 100px of
                            // it, it stops. One runnable is posted per section.
                            public void run() {
                                if ((rootView.getAnimation() != null && (rootView.getAnimation() == null
                                        || !rootView
                                        .getAnimation().hasEnded()))
                                        || listPosition == viewExpandedListStyleMulti.getY()) {
                                    if (adjustedPosition == null || Math.abs(adjustedPosition
                                            - viewExpandedListStyleMulti.getY()) > 100) {
                                        rootView.postDelayed(this, 100);
                                    }

                                } else {
                                    listPosition = viewExpandedListStyleMulti.getY();

                                    int[] rtLocation = new int[2];
                                    tvExpandedCardSubHeader.getLocationOnScreen(rtLocation);

                                    // Target Y is the sub header's bottom on screen plus 32dp.
                                    // Example: sub header top 600, height 100 and 32dp = 96px give
                                    // a target of 796; sections at 900 with at least two sections
                                    // are moved to 796, so modifiedScroll becomes 104.
                                    if (listPosition > rtLocation[1] + tvExpandedCardSubHeader.getHeight() + Utility.Companion.getInstance().getPixelFromDp(App.activity, 32)
                                            && viewExpandedListStyleMulti.getChildCount() >= 2) {

                                        viewExpandedListStyleMulti.setY(rtLocation[1] + tvExpandedCardSubHeader.getHeight() + Utility.Companion.getInstance().getPixelFromDp(App.activity, 32));
                                        if (listPosition > rtLocation[1] + tvExpandedCardSubHeader.getHeight() + Utility.Companion.getInstance().getPixelFromDp(App.activity, 32)) {
                                            modifiedScroll = (int) ((listPosition) - (rtLocation[1] + tvExpandedCardSubHeader.getHeight() + Utility.Companion.getInstance().getPixelFromDp(App.activity, 32)));
                                            // The bottom footer and the slide container are raised
                                            // by the same amount so they stay lined up with the
                                            // moved sections.
                                            if (rlBottomFooter.getVisibility() == View.VISIBLE) {
                                                rlBottomFooter.setY(rlBottomFooter.getY() - (modifiedScroll));
                                                rlBottomFooter.getParent().requestLayout();
                                            }
                                            if (((FrameLayout) csSlide.getParent()).getVisibility() != View.GONE) {
                                                View slide = (View) csSlide.getParent();
                                                slide.setY(((FrameLayout) csSlide.getParent()).getY() - (modifiedScroll));
                                                csSlide.getParent().getParent().requestLayout();
                                            }
                                        }
                                        listPosition = viewExpandedListStyleMulti.getY();
                                    }

                                    // Records the first settled position; later runs stop polling
                                    // once the sections are within 100px of it.
                                    if (adjustedPosition == null) {
                                        adjustedPosition = listPosition;
                                    }
                                }

                            }
                        });
                    }

                    String footerTxt = selectedCardInfo.getExpandedCard().getFooter();

                    // The bottom footer is shown only for non-empty footer text, although its text
                    // is set either way.
                    rlBottomFooter.setVisibility(StringUtils.isEmpty(footerTxt) ? View.GONE : View.VISIBLE);
                    ((TextView) rootView.findViewById(R.id.tvBottomFooter)).setText(footerTxt);
                }
            }
            // After 500 ms, accessibility focus goes to the list-style header when it is visible,
            // otherwise to the expanded card header. Errors in this step are ignored.
            if (!inPreviewMode && AppSingleton.getInstance().isAccessibilityEnabled(App.getAppContext())) {
                new Handler().postDelayed(

                        new Runnable() {
                            public void run() {
                                try {
                                    if (tvExpandedListStyleHeader != null && tvExpandedListStyleHeader.getVisibility() == View.VISIBLE) {
                                        tvExpandedListStyleHeader.setFocusable(true);
                                        tvExpandedListStyleHeader.performAccessibilityAction(AccessibilityNodeInfo.ACTION_FOCUS, null);
                                        tvExpandedListStyleHeader.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
                                    } else {
                                        if (tvExpandedCardHeader != null) {
                                            tvExpandedCardHeader.setFocusable(true);
                                            tvExpandedCardHeader.performAccessibilityAction(AccessibilityNodeInfo.ACTION_FOCUS, null);
                                            tvExpandedCardHeader.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
                                        }
                                    }
                                } catch (Exception ex) {
                                }
                            }
                        },
                        500);
            }

            // Opening the expanded card uses up the pending auto-start request.
            if (!inPreviewMode && AppSingleton.getInstance().shouldAutoStartFeature()) {
                AppSingleton.getInstance().setShouldAutoStartFeature(false);
            }
        } catch (Exception ex) {
            // The exception is dropped; only the flag records it, so onResume repaints on the next
            // resume.
            exceptionWhilePainting = true;
        }
    }

    /**
     * Returns true only when the user has selected every serial on the card. It counts the
     * non-blank lines in the first list's messages and in the selection's selected texts. Example:
     * messages "A\nB" and "C" give 3, and a selection "A\nB\nC" also gives 3, so the result is
     * true. An empty selection, a partial one or any exception returns false.
     */
    private boolean showCancelServiceCTA(){
        int extenderSelectionCount = 0, serialCount = 0;
        try{
            if(selectedCardInfo != null && extenderSelectionList != null){
                for (ForYouCardExpandedListStyleListItem item : selectedCardInfo.getExpandedCard().getLists().get(0).getItems()) {
                    String[] elements = item.getMessage().split("\n");
                    for (int i = 0; i < elements.length; i++) {
                        if (!StringUtils.isEmpty(elements[i])) {
                            serialCount ++;
                        }
                    }
                }

                for (ForYouCardExpandedListStyleListItem item : extenderSelectionList) {
                    String[] elements = item.getSelected().split("\n");
                    for (int i = 0; i < elements.length; i++) {
                        if (!StringUtils.isEmpty(elements[i])) {
                            extenderSelectionCount ++;
                        }
                    }
                }
            }
        }catch (Exception ignored){

        }

        return (extenderSelectionCount > 0 && extenderSelectionCount == serialCount);
    }

    /**
     * Copies the text into a SpannableString and replaces each URLSpan with a URLSpanNoUnderline
     * over the same range and URL, which keeps links clickable but draws them without underline.
     */
    private Spannable stripUnderlines(CharSequence text) {
        Spannable s = new SpannableString(text);
        URLSpan[] spans = s.getSpans(0, s.length(), URLSpan.class);
        for (URLSpan span : spans) {
            int start = s.getSpanStart(span);
            int end = s.getSpanEnd(span);
            s.removeSpan(span);
            span = new URLSpanNoUnderline(span.getURL());
            s.setSpan(span, start, end, 0);
        }
        return s;
    }

    @Override
    public void refreshUserInterface(@Nullable Integer flowType) {
        if(selectReturnEquipmentDialogFragment != null){
            try{
                extenderSelectionList = selectReturnEquipmentDialogFragment.getData();
            }catch (Exception ignored){
            }
        }

        viewExpandedListStyleMulti.removeAllViews();
        viewExpandedListStyleMulti.requestLayout();
        refreshUI();
    }

    @Override
    public CustomLoadingSuccessFailureView getCustomLoadingView() {
        // Returns null, so this fragment hands no loading view to callers of the interface.
        return null;
    }

    @Override
    public void onLoadingScreenBackBtnClick() {
    }

    @Override
    public void onLoadingScreenCTAClick() {
        // The action string comes from whichever loading-screen state was shown last, as set in
        // initData.
        String action = customLoadingScreen.getCta_action();
        switch (action) {
            // Shown on the failure state of a retry; starts a call to technical support.
            case "ACTION_CONTACT_SUPPORT":
                Utility.Companion.getInstance().callTechnicalSupport(App.getAppContext());
                break;
            // Retrying re-arms the overlay with a contact-support failure state instead of another
            // retry, so a second failure offers a support call. The same cancel request is sent
            // again with the current extender count and the MRC flag.
            case "ACTION_RETRY":
                customLoadingScreen.initData(
                        this,
                        new APILoadingScreenInfo(
                                getString(R.string.header_4288),
                                null, null, null),
                        new APILoadingScreenInfo(
                                getString(R.string.header_6829),
                                getString(R.string.message_6828),
                                getString(R.string.cta_62),
                                "APPNAV"),
                        new APILoadingScreenInfo(
                                getString(R.string.header_4297),
                                getString(R.string.message_3512),
                                getString(R.string.cta_3513),
                                "ACTION_CONTACT_SUPPORT"));
                customLoadingScreen.showLoadingProgressUI(true);
                customLoadingScreen.setVisibility(View.VISIBLE);
                int extenders = AppSingleton.getInstance().getNetworkService()
                        .getAuthResponseInfo().getRgInfoForLoggedInBan().getMrcExtenders();
                new ExecutorTask().executeOnExecutor(
                        new CancelExtendertAsyncTask(),
                        extenders,
                        "None".equalsIgnoreCase(AppSingleton.getInstance().
                                getNetworkService().getAuthResponseInfo().getRgInfoForLoggedInBan().getMrcStatus()) ? 1 : 0);
                break;
            // On success, moves to the RETURN_EXTENDER info card when that card is in the list,
            // passing its index as a string and setting the canceledExtender flag. Otherwise it
            // just removes the return-equipment fragments.
            case "APPNAV":
                if(AppSingleton.getInstance().getForYouCardsAPIPojo() != null && AppSingleton.getInstance().getForYouCardsAPIPojo().getForYouCardInfoArrayList() != null) {
                    for (int i = 0; i < AppSingleton.getInstance().getForYouCardsAPIPojo().getForYouCardInfoArrayList().size(); i++) {
                        ForYouCardInfo forYouCardInfo = AppSingleton.getInstance().getForYouCardsAPIPojo().getForYouCardInfoArrayList().get(i);
                        if ("RETURN_EXTENDER".equalsIgnoreCase(forYouCardInfo.getCardId())) {
                            AppSingleton.getInstance().canceledExtender = true;
                            removeALLFragmentsIncludingFragmentTaggedAndNavigateTo(
                                    "FRAGMENT_TAG_FOR_YOU_RETURN_EQUIPMENTS_CARD",
                                    0,
                                    "FRAGMENT_TAG_FOR_YOU_INFO_AND_SINGLE_CTA",
                                    String.valueOf(i));
                            return;
                        }
                    }
                }
                removeALLFragmentsIncludingFragmentTagged("FRAGMENT_TAG_FOR_YOU_RETURN_EQUIPMENTS_CARD");
                break;
        }
    }

    /**
     * Hides the sections, then animates back to the preview when a transition name exists; cards
     * without one are dismissed directly.
     */
    private void closeView() {
        updateVisibility(viewExpandedListStyleMulti, false);
        if (!StringUtils.isEmpty(mCardView.getTransitionName())) {
            animateExpandCollapse(false, ivCardClose, rlBottomView, tvExpandedCardAdditionalInfo, mCardView, constraintLayout,
                    ivExpandedCardImage, null != selectedCardInfo ? selectedCardInfo.getExpandCta() : null);
        } else {
            dismissFragment();
        }
    }

    @Override
    public void onBackStackResume() {
        super.onBackStackResume();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ivCardClose) {
            closeView();
        } else if (id == R.id.btnExpandedListStylePrimaryCTA) {
            if (selectedCardInfo != null && selectedCardInfo.getCta() != null && selectedCardInfo.getCta().getAction() != null && !StringUtils.isEmpty(selectedCardInfo.getCta().getLabel())) {
                // Whitespace and apostrophes are removed for the audit label, for example "Don't
                // Fix" becomes "DontFix".
                String strLabel = selectedCardInfo.getCta().getLabel().replaceAll("\\s+", "").replaceAll("'", "");
                sendForYouAuditTag(selectedCardInfo.getCardId(), strLabel, "", "");
            }
        } else if (id == R.id.tvExpandedListStyleSecondaryCTA) {
            dismissCard(false);
        } else if (id == R.id.btnCancelExtenderSvc) {
            cancelExtenderService("returnReviewModal");
        }
    }

    /**
     * Shows a two-button confirmation; the wording depends on isWBB. pageId names the screen the
     * request came from in the audit tag.
     */
    private void cancelExtenderService(String pageId) {

        DialogSingleton.getInstance().showTwoButtonDialog(requireActivity(),
                getString(isWBB ? R.string.header_4747 : R.string.header_3844),
                getString(isWBB ? R.string.message_5958 : R.string.message_4286), getString(isWBB ? R.string.cta_3586 : R.string.cta_4283),
                getString(isWBB ? R.string.cta_5544 : R.string.cta_3363), false, new OnDialogInteractionListener() {
                    @Override
                    public void onPositiveButtonClicked(Dialog alertDialog) {
                        // For this user type, confirming opens a web offer through a token-fetch
                        // task when a redirect URL is configured. No cancel request is sent and
                        // the loading overlay is not shown.
                        if (isWBB) {
                            if (AppSingleton.getInstance().getDomainConfigPojo() != null) {
                                String redirectUrl = AppSingleton.getInstance().getDomainConfigPojo().getWbbEwcsOfferURL();
                                if (!StringUtils.isEmpty(redirectUrl)) {
                                    Native2WebTokenFetchAsyncTask task = new Native2WebTokenFetchAsyncTask(ReturnEquipmentsCardFragment.this);
                                    new ExecutorTask().executeOnExecutor(task, redirectUrl);
                                }
                            }
                            Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "foryou_RETURN_EQUIPMENT_RMA_cancel_extender", "", pageId, "WBB");
                            alertDialog.dismiss();
                            return;
                        }

                        // Hides the activity toolbar and arms the overlay with three states:
                        // progress, success with APPNAV, and failure with ACTION_RETRY. It then
                        // starts the cancel request.
                        getActivity().findViewById(R.id.activity_toolbar).setVisibility(View.GONE);
                        customLoadingScreen.initData(
                                ReturnEquipmentsCardFragment.this,
                                new APILoadingScreenInfo(
                                        getString(R.string.header_4288),
                                        null, null, null),
                                new APILoadingScreenInfo(
                                        getString(R.string.header_6829),
                                        getString(R.string.message_6828),
                                        getString(R.string.cta_62),
                                        "APPNAV"),
                                new APILoadingScreenInfo(
                                        getString(R.string.header_225),
                                        getString(R.string.message_220),
                                        getString(R.string.cta_53),
                                        "ACTION_RETRY"));
                        customLoadingScreen.showLoadingProgressUI(false);
                        customLoadingScreen.setVisibility(View.VISIBLE);
                        int extenders = AppSingleton.getInstance().getNetworkService()
                                .getAuthResponseInfo().getRgInfoForLoggedInBan().getMrcExtenders();
                        // Passes the extender count and 1 when the MRC status is "None", otherwise
                        // 0. Both values must be present for the task to run.
                        new ExecutorTask().executeOnExecutor(
                                new CancelExtendertAsyncTask(),
                                extenders,
                                "None".equalsIgnoreCase(AppSingleton.getInstance().
                                        getNetworkService().getAuthResponseInfo().getRgInfoForLoggedInBan().getMrcStatus()) ? 1 : 0);
                        Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "foryou_RETURN_EQUIPMENT_RMA_cancel_extender", "", pageId, "");
                        alertDialog.dismiss();
                    }

                    @Override
                    public void onNegativeButtonClicked(Dialog alertDialog) {
                        super.onNegativeButtonClicked(alertDialog);
                        alertDialog.dismiss();
                    }
                });
    }

    /**
     * Marks the first RMA card hidden in For You and asks the adapter, if present, to remove a
     * card. Optional.get throws when no card has id RETURN_EQUIPMENT_RMA.
     */
    private void hideReturnExtenderRMACard() {
        ForYouCardInfo modifiedCard = BackendDataUtility.forYouCardList().stream()
                .filter(forYouCardInfo -> "RETURN_EQUIPMENT_RMA".equalsIgnoreCase(forYouCardInfo.getCardId()))
                .findFirst().get();

        modifiedCard.setHideInForYou(true);

        if (AppSingleton.getInstance().getCardFragmentAdapter() != null) {
            AppSingleton.getInstance().getCardFragmentAdapter().removeForYouCard(-1);
        }
    }

    /**
     * Removes the card from the list only for non-filler cards whose CTA type is FIXIT, and only
     * if the issue is resolved or the card is RESTORE_SETTINGS. cardDismissed blocks a second
     * removal. Then it either returns home or goes back.
     */
    private void dismissCard(boolean navigate) {
        if (selectedCardInfo != null
                && !"FILLER".equalsIgnoreCase(selectedCardInfo.getCategory())
                && selectedCardInfo.getCta() != null
                && "FIXIT".equalsIgnoreCase(selectedCardInfo.getCta().getType())) {
            if ((resolvedIssue || "RESTORE_SETTINGS".equalsIgnoreCase(selectedCardInfo.getCardId()))
                    && !cardDismissed)
                try {
                    if (AppSingleton.getInstance().getCardFragmentAdapter() != null)
                        AppSingleton.getInstance().getCardFragmentAdapter().removeForYouCard(mIndex);
                    else {
                        ArrayList<ForYouCardInfo> forYouCards = AppSingleton.getInstance().getForYouCardsAPIPojo().getForYouCardInfoArrayList();
                        // The int cast makes this call ArrayList.remove(int index); passing the
                        // Integer directly would call remove(Object) and look for an equal element
                        // instead.
                        forYouCards.remove((int) mIndex);
                    }
                } catch (Exception ex) {
                }
        }
        cardDismissed = true;
        // Resets the index to 0 once the card is gone, after the removal above has used the old
        // index.
        mIndex = 0;
        if (navigate) {
            removeALLFragmentAndGoToHome();
        } else {
            App.activity.onBackPressed();
        }
    }

    @Override
    public CardView getCardView() {
        return mCardView;
    }

    /**
     * Joins the preview texts with no separators, then adds a scroll hint only when there is more
     * than one card, and always adds a click hint.
     */
    @Override
    public void setCardViewContentDescription(int size) {
        String cd = tvPreviewCardHeader.getText().toString()
                + tvPreviewCardSubHeader.getText().toString()
                + tvPreviewCardConditionalInfo.getText().toString()
                + tvPreviewCardCTA.getText().toString();

        if (size > 1)
            cd = cd + " " + getString(R.string.cd_cards_hint_to_scroll);

        cd = cd + " " + getString(R.string.cd_action_hint_to_click);
        mCardView.setContentDescription(cd);
    }

    /**
     * Link span that draws with link colour from the parent span but with underlining turned off.
     */
    private class URLSpanNoUnderline extends URLSpan {
        public URLSpanNoUnderline(String url) {
            super(url);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setUnderlineText(false);
        }
    }

    // Extender
    public class CancelExtendertAsyncTask extends AsynCallable<Integer, Integer>
            implements GetAppRefreshFlopAsyncTask.IAppRefreshFlopCallBack {
        @Override
        protected void onPreExecute() {
            completeCancel = false;
        }

        @Override
        protected Integer doInBackground(Integer... integers) {
            // Fewer than two arguments returns null, which onPostExecute shows as a failure; the
            // arguments are not passed on to cancelExtenders.
            if (integers == null || integers.length < 2) {
                return null;
            }
            try {
                return AppSingleton.getInstance()
                        .getNetworkService().cancelExtenders();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Integer result) {
            super.onPostExecute(result);
            // Results that arrive while the fragment is not visible are dropped, which leaves the
            // overlay in its progress state.
            if (isVisible()) {
                if (result != null && result == 200) {
                    // Any refresh task that is still running is cancelled and replaced, so only
                    // this task's result reaches the callback below.
                    if (AppSingleton.getInstance().appRefreshFlopAsyncTask != null && AppSingleton.getInstance().appRefreshFlopAsyncTask.getStatus() != Status.FINISHED) {
                        AppSingleton.getInstance().appRefreshFlopAsyncTask.cancel(true);
                    }
                    AppSingleton.getInstance().appRefreshFlopAsyncTask = null;
                    AppSingleton.getInstance().appRefreshFlopAsyncTask = new GetAppRefreshFlopAsyncTask(this);
                    new ExecutorTask().executeOnExecutor(AppSingleton.getInstance().appRefreshFlopAsyncTask);
                    try {
                        // Clears the MRC status so a later cancel sends 0 as its second argument.
                        AppSingleton.getInstance().getNetworkService().getAuthResponseInfo().getRgInfoForLoggedInBan().setMrcStatus(null);
                    } catch (Exception ex) {
                    }
                } else {
                    customLoadingScreen.showLoadingErrorUI(true);
                }
            }
        }

        @Override
        public void onAppRefreshFlopAPIPreExecute() {
        }

        @Override
        public void onAppRefreshFlopAPIPostExecute(ForYouCardsAPIPojo forYouCardsAPIPojo) {
            // Runs after the refresh finishes. The success state's CTA then leads to the APPNAV
            // navigation.
            hideReturnExtenderRMACard();
            completeCancel = true;
            customLoadingScreen.showLoadingSuccessUI(true);
        }
    }

    /**
     * Posts the chosen extender serials and, on HTTP 200, hides the RMA card and opens the return
     * receipt; any other result resets the slide and shows a warning.
     */
    public class ReturnExtenderTask extends AsynCallable<ExtenderSerialReturnList, Integer> {

        @Override
        protected Integer doInBackground(ExtenderSerialReturnList... tablesRequest) {
            // Accepts exactly one request object; null or more than one returns null, and an empty
            // array throws on index 0 and also returns null.
            if (tablesRequest == null || tablesRequest.length > 1) {
                return null;
            }
            try {
                return AppSingleton.getInstance()
                        .getNetworkService().postReturnExtenders(tablesRequest[0]);
            } catch (Exception ex) {
                ex.printStackTrace();
                return null;
            }
        }

        @Override
        protected void onPostExecute(Integer result) {
            super.onPostExecute(result);
            if (isVisible()) {
                if (result != null && result == 200) {
                    // Optional.get throws when no RMA card is in the list.
                    ForYouCardInfo modifiedCard = BackendDataUtility.forYouCardList().stream()
                            .filter(forYouCardInfo -> "RETURN_EQUIPMENT_RMA".equalsIgnoreCase(forYouCardInfo.getCardId()))
                            .findFirst().get();
                    modifiedCard.setHideInForYou(true);
                    if (AppSingleton.getInstance().getCardFragmentAdapter() != null) {
                        AppSingleton.getInstance().getCardFragmentAdapter().removeForYouCard(-1);
                    }

                    // The receipt gets the same items that were submitted: the selection if there
                    // is one, otherwise the first list's items.
                    ExtenderReturnReceiptFragment extenderReturnReceiptFragment = ExtenderReturnReceiptFragment.newInstance(extenderSelectionList == null ?
                            selectedCardInfo.getExpandedCard().getLists().get(0).getItems() : extenderSelectionList);
                    FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
                    ft.add(R.id.fragmentContainerMain, extenderReturnReceiptFragment, "FRAGMENT_TAG_RECEIPT_RETURN_EXTENDER");
                    ft.addToBackStack("FRAGMENT_TAG_RECEIPT_RETURN_EXTENDER");
                    // Added over fragmentContainerMain and put on the back stack;
                    // commitAllowingStateLoss lets the commit go through even after the activity
                    // has saved its state.
                    ft.commitAllowingStateLoss();
                } else {
                    // the slide's tag counts failed attempts
                    csSlide.reset();
                    // The first two failures (tag null, then 1) show the yellow warning; from the
                    // third failure on (tag 2 or more) the red alert and its other texts are
                    // shown.
                    CustomSnackBarSingleton.getInstance().showSnackBar(new SnackBarInfo.Builder()
                            .setIconResId(csSlide.getTag()!= null && (int) csSlide.getTag() >= 2 ? R.drawable.vector_alert_circle_filled_red : R.drawable.vector_alert_triangle_yellow_24)
                            .setDeviceName(getString(csSlide.getTag()!= null && (int) csSlide.getTag() >= 2 ? R.string.header_6788 : R.string.header_2092))
                            .setMessage(getString(csSlide.getTag()!= null && (int) csSlide.getTag() >= 2 ? R.string.message_6787 : R.string.header_6016))
                            .setAnimation(null).setView(App.activity.findViewById(R.id.rlRootView))
                            .setDelayTime(0).build());
                    // Counts failed attempts on the slide's tag, 1, 2, 3 and so on; a success does
                    // not reset it.
                    csSlide.setTag(csSlide.getTag()!= null ? (int) csSlide.getTag() + 1 : 1);
                }
            }
        }
    }

    /**
     * Dotted numeric version string, compared part by part as numbers.
     */
    public static class Version implements Comparable<Version> {

        private String version;

        public Version(String version) {
            if (version == null)
                throw new IllegalArgumentException("Version cannot be null");
            // Only digits separated by single dots are accepted: "4.25.4" passes, while "4.", ".4"
            // and "4.a" are rejected.
            if (!version.matches("[0-9]+(\\.[0-9]+)*"))
                throw new IllegalArgumentException("Invalid version format");
            this.version = version;
        }

        @Override
        public int compareTo(Version that) {
            if (that == null)
                return 1;
            String[] thisParts = this.version.split("\\.");
            String[] thatParts = that.version.split("\\.");
            int length = Math.max(thisParts.length, thatParts.length);
            for (int i = 0; i < length; i++) {
                // A part larger than Integer.MAX_VALUE passes the format check but makes parseInt
                // throw NumberFormatException here.
                int thisPart = i < thisParts.length ?
                        Integer.parseInt(thisParts[i]) : 0;
                int thatPart = i < thatParts.length ?
                        Integer.parseInt(thatParts[i]) : 0;
                if (thisPart < thatPart)
                    return -1;
                if (thisPart > thatPart)
                    return 1;
            }
            return 0;
        }
    }
}
