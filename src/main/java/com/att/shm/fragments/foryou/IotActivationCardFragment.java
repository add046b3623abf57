/*
 * Shows a For You card that offers device security, either as a compact preview or as a
 * full-screen expanded card, and runs the accept-terms and activation flow. onCreate reads the
 * arguments written by newInstance. onCreateView finds the views and wires the listeners, then
 * refreshUI fills them from the card at mIndex in AppSingleton's For You card list. In expanded
 * mode the terms HTML is fetched when the card lacks it and shown in a WebView, and agreeing
 * starts CustomPostIotAcceptTAndCAsyncTask. That task either launches ActivateTask or shows a
 * screen asking for notifications, and ActivateTask's reply or a one-second timer calls
 * startInstallPoll, which marks the card activated and dismisses it. Shared flags such as
 * cardActivated, apiReturn, pushModalAction and exceptionWhilePainting link these callbacks across
 * lifecycle events.
 */
package com.att.shm.fragments.foryou;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.app.NotificationManagerCompat;

import com.att.newco.core.pojo.APILoadingScreenInfo;
import com.att.newco.core.pojo.ForYouCardInfo;
import com.att.newco.core.pojo.IoTSecurityStatus;
import com.att.newco.core.pojo.SnackBarInfo;
import com.att.shm.R;
import com.att.shm.activities.EulaActivity;
import com.att.shm.application.App;
import com.att.shm.asynctasks.GetAppRefreshDevicesCallAsyncTask;
import com.att.shm.asynctasks.GetAppRefreshFlopAsyncTask;
import com.att.shm.asynctasks.GetIotSecurityTandCAsyncTask;
import com.att.shm.asynctasks.PostIotAcceptTAndCAsyncTask;
import com.att.shm.asynctasks.PostIotActivateSecurityAsyncTask;
import com.att.shm.helpers.AppSingleton;
import com.att.shm.helpers.AsynCallable;
import com.att.shm.helpers.CustomSnackBarSingleton;
import com.att.shm.helpers.ExecutorTask;
import com.att.shm.helpers.Utility;
import com.att.shm.interfaces.OnFragmentInteractionListener;
import com.att.shm.userInterfaceElements.CustomLoadingSuccessFailureView;
import com.att.shm.userInterfaceElements.ForYouHTMLTagHandler;
import com.att.shm.userInterfaceElements.base.ButtonComponent;
import com.squareup.picasso.Picasso;

import java.util.Collections;

import org.apache.commons.lang.StringUtils;

import timber.log.Timber;

/**
 * Fragment to display IOT Activation Card
 */
public class IotActivationCardFragment extends BaseSwipeDismissCardsFragment implements View.OnClickListener,
        CompoundButton.OnCheckedChangeListener, GetIotSecurityTandCAsyncTask.IGetIotSecurityTandC,
        PostIotAcceptTAndCAsyncTask.IIotAcceptTAndCCallBack,
        CustomLoadingSuccessFailureView.ICallBackLoadingScreen,
        GetAppRefreshDevicesCallAsyncTask.IAppRefreshDevicesAPICallTaskCallBack {

    /**
     * Argument keys: ARG_PARAM1 holds preview mode, ARG_PARAM2 the card index and ARG_PARAM3 the
     * redirect-to-terms flag. newInstance writes them and onCreate reads them, so both must use
     * the same key for each value.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String ARG_PARAM3 = "param3";
    /**
     * Built from the runtime class's simple name and used as the Timber log tag for the card label
     * and the terms HTML.
     */
    private final String TAG = this.getClass().getSimpleName();
    private static final String PRIVACY_POLICY = "https://privacy.example/full_privacy_policy.html";
    private static final String TERMS = "https://legal.example/terms_of_service.html";

    private View clPreviewCardContainer;    //The preview card container cardView
    private View rlExpandedCardContainer;    //The expanded card container cardView
    private View svExpandedCardContainer;    //The expanded card information container
    private RelativeLayout rlPrivacyPolicy;
    private RelativeLayout rlEula;
    private CustomLoadingSuccessFailureView customViewLoadingScreen;
    private ImageView ivAccept;
    private ImageView ivCardClose;
    private ImageView ivCardClose1;
    private ButtonComponent btnExpandedCardCTAButton;
    private ButtonComponent btnCancel;
    private ButtonComponent btnAgree;
    private ImageView ivPreviewCardImage;
    private TextView tvPreviewCardHeader;
    private TextView tvPreviewCardSubHeader;
    private TextView tvPreviewCardCTA;
    private ImageView ivExpandedCardImage;
    private TextView tvExpandedCardHeader;
    private TextView tvExpandedCardSubHeader;
    private TextView tvExpandedCardBodyContent;
    private TextView tvExpandedCardAdditionalInfo;
    private WebView wvTandC;
    /**
     * Stays null until the user presses Agree; onResume and isActivating test it to tell whether
     * acceptance has started.
     */
    private CustomPostIotAcceptTAndCAsyncTask acceptTAndCAsyncTask;
    /**
     * Taken from the host activity in onAttach, which throws if the activity does not implement
     * the interface.
     */
    private GetAppRefreshFlopAsyncTask.IAppRefreshFlopCallBack mCallBack;
    /**
     * Handed to PostIotActivateSecurityAsyncTask in startInstallPoll, so the install checker
     * reports to the host activity and not to this fragment.
     */
    private PostIotActivateSecurityAsyncTask.IIotActivateSecurityCallBack mIotCallback;
    private CardView mCardView;
    private ForYouCardInfo selectedCardInfo;
    /**
     * Set when refreshUI throws. onResume clears it and repaints, so each resume retries a failed
     * paint once.
     */
    private boolean exceptionWhilePainting = false;
    /**
     * True only after the terms WebView finishes loading. It is cleared on a load error or an
     * empty terms response, and onCheckedChanged requires it before enabling Agree.
     */
    private boolean tAndCPageLoaded = false;
    /**
     * Set once activation is treated as started, by startInstallPoll or the devices refresh
     * callback. It blocks a second startInstallPoll and tells dismissCard to hide the card and
     * mark the security status.
     */
    private boolean cardActivated = false;
    /**
     * Set by setDialogAction and consumed on the next onResume, where it reruns ActivateTask if
     * acceptance had begun.
     */
    private boolean pushModalAction = false;
    /**
     * Toggled by each tap on ivAccept; btnAgree is enabled to match it.
     */
    private boolean acceptLegal = false;
    private boolean redirectToTerms = false;
    /**
     * Result code of the activate call. It is 0 until a reply arrives and 500 if the call throws.
     * The one-second timer in ActivateTask starts polling only while it is still 0.
     */
    private int apiReturn = 0;

    public IotActivationCardFragment() {
        // Required empty public constructor
    }

    /**
     * @param inPreviewMode whether the card is shown in preview mode.
     * @param index         index of the card in the For You cards list.
     * @return New instance of IotActivationCardFragment.
     */
    public static IotActivationCardFragment newInstance(boolean inPreviewMode, int index) {
        // The redirect flag is not stored, so onCreate falls back to false for it.
        IotActivationCardFragment fragment = new IotActivationCardFragment();
        Bundle args = new Bundle();
        args.putBoolean(ARG_PARAM1, inPreviewMode);
        args.putInt(ARG_PARAM2, index);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * @param inPreviewMode   whether the card is shown in preview mode.
     * @param index           index of the card in the For You cards list.
     * @param redirectToTerms whether to open the terms screen directly.
     * @return New instance of IotActivationCardFragment.
     */
    public static IotActivationCardFragment newInstance(boolean inPreviewMode, int index, boolean redirectToTerms) {
        // Used when the card should open straight on the terms container; onCreateView simulates a
        // CTA tap when the flag is true.
        IotActivationCardFragment fragment = new IotActivationCardFragment();
        Bundle args = new Bundle();
        args.putBoolean(ARG_PARAM1, inPreviewMode);
        args.putInt(ARG_PARAM2, index);
        args.putBoolean(ARG_PARAM3, redirectToTerms);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement all three callback interfaces, otherwise attaching
        // fails at once with a RuntimeException instead of failing later on a null callback.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }

        if (context instanceof GetAppRefreshFlopAsyncTask.IAppRefreshFlopCallBack) {
            mCallBack = (GetAppRefreshFlopAsyncTask.IAppRefreshFlopCallBack) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement IAppRefreshFlopCallBack");
        }

        if (context instanceof PostIotActivateSecurityAsyncTask.IIotActivateSecurityCallBack) {
            mIotCallback = (PostIotActivateSecurityAsyncTask.IIotActivateSecurityCallBack) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement IAppRefreshFlopCallBack");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Only mListener is cleared here; mCallBack and mIotCallback keep their references after
        // detach.
        mListener = null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Fills the inherited inPreviewMode and mIndex and the redirect flag. A missing index
        // reads as 0 and missing flags read as false.
        if (getArguments() != null) {
            inPreviewMode = getArguments().getBoolean(ARG_PARAM1, false);
            mIndex = getArguments().getInt(ARG_PARAM2);
            redirectToTerms = getArguments().getBoolean(ARG_PARAM3, false);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        rootView =
                inflater.inflate(R.layout.card_for_you_iot_activation, container, false);

        mCardView = rootView.findViewById(R.id.cardView);
        // Each card gets a distinct transition name from the prefix plus its index, for example
        // the prefix followed by 2 for the third card, so preview and expanded views of the same
        // card share a name.
        mCardView.setTransitionName(getString(R.string.for_you_cards_transition_prefix) + mIndex);

        clPreviewCardContainer = rootView.findViewById(R.id.clPreviewCardContainer);
        ivPreviewCardImage = rootView.findViewById(R.id.ivPreviewCardImage);
        tvPreviewCardHeader = rootView.findViewById(R.id.tvPreviewCardHeader);
        tvPreviewCardSubHeader = rootView.findViewById(R.id.tvPreviewCardSubHeader);
        tvPreviewCardCTA = rootView.findViewById(R.id.tvPreviewCardCTA);

        rlExpandedCardContainer = rootView.findViewById(R.id.rlExpandedCardContainer);
        svExpandedCardContainer = rootView.findViewById(R.id.svExpandedCardContainer);
        ivExpandedCardImage = rootView.findViewById(R.id.ivExpandedCardImage);
        tvExpandedCardHeader = rootView.findViewById(R.id.tvExpandedCardHeader);
        tvExpandedCardSubHeader = rootView.findViewById(R.id.tvExpandedCardSubHeader);
        btnExpandedCardCTAButton = rootView.findViewById(R.id.btnExpandedCardCTAButton);
        tvExpandedCardBodyContent = rootView.findViewById(R.id.tvExpandedCardBodyContent);
        tvExpandedCardAdditionalInfo = rootView.findViewById(R.id.tvExpandedCardAdditionalInfo);
        wvTandC = rootView.findViewById(R.id.wvTandC);
        rlPrivacyPolicy = rootView.findViewById(R.id.rlPrivacyPolicy);
        rlEula = rootView.findViewById(R.id.rlEula);
        ivAccept = rootView.findViewById(R.id.ivAccept);
        ivCardClose = rootView.findViewById(R.id.ivCardClose);
        ivCardClose1 = rootView.findViewById(R.id.ivCardClose1);
        btnCancel = rootView.findViewById(R.id.btnCancel);
        btnAgree = rootView.findViewById(R.id.btnAgree);
        customViewLoadingScreen = rootView.findViewById(R.id.customViewLoadingScreen);

        // ivAccept is deliberately not wired here; it only receives a click listener once the
        // terms page has loaded.
        rlPrivacyPolicy.setOnClickListener(this);
        rlEula.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
        ivCardClose.setOnClickListener(this);
        ivCardClose1.setOnClickListener(this);
        btnAgree.setOnClickListener(this);

        rootView.findViewById(R.id.rlTerms).setOnClickListener(this);

        // Preview mode shows only the compact container with compat padding and sends the view
        // audit tag. Expanded mode flattens the card (no radius or elevation), shows the details
        // scroll view, and keeps the terms container hidden until the CTA is pressed.
        if (inPreviewMode) {
            mCardView.setUseCompatPadding(true);
            rlExpandedCardContainer.setVisibility(View.GONE);
            clPreviewCardContainer.setVisibility(View.VISIBLE);
            svExpandedCardContainer.setVisibility(View.GONE);
            Utility.Companion.getInstance().sendAuditTags(App.getAppContext(),
                    "foryou_RG_SECURITY_OFFER_View", "", "", "");
        } else {
            mCardView.setUseCompatPadding(false);
            mCardView.setRadius(0);
            mCardView.setElevation(0);
            rlExpandedCardContainer.setVisibility(View.GONE);
            svExpandedCardContainer.setVisibility(View.VISIBLE);
            clPreviewCardContainer.setVisibility(View.GONE);

            // Must run before the touch listeners below, which forward every touch on both
            // containers to the gesture detector so the expanded card can be swiped away.
            addGestures();

            rlExpandedCardContainer.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent event) {
                    return gesture.onTouchEvent(event);
                }
            });

            svExpandedCardContainer.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent event) {
                    return gesture.onTouchEvent(event);
                }
            });
        }

        // Runs after all views are found, because refreshUI writes into them directly.
        refreshUI();

        // Simulates a CTA tap so the terms container appears at once. This only switches screens
        // if refreshUI attached the click listener, which it does only for OTHER cards with an
        // expand CTA.
        if (redirectToTerms) {
            btnExpandedCardCTAButton.performClick();
        }

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Retries a paint that threw in refreshUI, for example when the card list was not yet
        // loaded at view creation.
        if (exceptionWhilePainting) {
            exceptionWhilePainting = false;
            refreshUI();
        }

        // Reruns the activate call once after setDialogAction, but only if Agree was pressed
        // earlier and created the accept task.
        if (pushModalAction) {
            pushModalAction = false;
            if (null != acceptTAndCAsyncTask)
                new ExecutorTask().executeOnExecutor(new ActivateTask());
        }

        // In expanded mode the expand animation runs on each resume, not just the first.
        if (!inPreviewMode) {
            animateExpandCollapse(true, ivCardClose, btnExpandedCardCTAButton, tvExpandedCardAdditionalInfo, mCardView, rlExpandedCardContainer, ivExpandedCardImage, null);
        }
    }

    /**
     * The whole paint sits in one try block. Any exception, such as an index past the end of the
     * list or a null list, leaves the views partly filled and sets exceptionWhilePainting for
     * onResume to retry.
     */
    private void refreshUI() {
        try {
            selectedCardInfo = AppSingleton.getInstance().getForYouCardsAPIPojo().getForYouCardInfoArrayList().get(mIndex);
            Timber.tag(TAG).d(selectedCardInfo.getLabel());

            // Header and message fall back to string resources when empty. The preview CTA below
            // has no fallback and keeps its layout text.
            if (!StringUtils.isEmpty(selectedCardInfo.getHeader())) {
                tvPreviewCardHeader.setText(selectedCardInfo.getHeader());
            } else {
                tvPreviewCardHeader.setText(R.string.header_3674);
            }

            if (!StringUtils.isEmpty(selectedCardInfo.getMessage())) {
                tvPreviewCardSubHeader.setText(selectedCardInfo.getMessage());
            } else {
                tvPreviewCardSubHeader.setText(R.string.message_3675);
            }

            if (!StringUtils.isEmpty(selectedCardInfo.getExpandCta()))
                tvPreviewCardCTA.setText(selectedCardInfo.getExpandCta());

            // Load the image
            final String cardImage = selectedCardInfo.getImageUrl() + "?version=" + selectedCardInfo.getVersion();
            // The card version is added as a query parameter, for example "?version=3", so a new
            // version gives a new URL and Picasso does not reuse a cached older image.
            Picasso.get().load(cardImage).noFade().transform(Utility.Companion.getInstance().getTransformation(ivPreviewCardImage)).into(ivPreviewCardImage);

            // Everything below fills only the expanded layout; preview mode stops after the image.
            if (!inPreviewMode) {
                // Load the T&C webview
                if (StringUtils.isEmpty(selectedCardInfo.getIotTAndCHtml())) {
                    // The terms are fetched asynchronously; onGetIotSecurityTandCPostExecute
                    // stores the result on the card so a later paint can load it directly.
                    GetIotSecurityTandCAsyncTask getIotSecurityTandCAsyncTask = new GetIotSecurityTandCAsyncTask(this);
                    new ExecutorTask().executeOnExecutor(getIotSecurityTandCAsyncTask);
                } else {
                    initTAndCWebView(selectedCardInfo.getIotTAndCHtml());
                }

                // Set loader screen details
                customViewLoadingScreen.initData(this,
                        new APILoadingScreenInfo(getString(R.string.header_3685), getString(R.string.message_3686), "", ""),
                        new APILoadingScreenInfo(getString(R.string.header_3687), getString(R.string.message_3688), getString(R.string.cta_64), "CLOSE"),
                        new APILoadingScreenInfo(getString(R.string.header_225), getString(R.string.message_3845), getString(R.string.cta_64), "CLOSE"));

                Utility.Companion.getInstance().setAccessibility(requireContext(), Collections.singletonList(ivCardClose), null, 500);

                tvExpandedCardHeader.setText(selectedCardInfo.getHeader());

                tvExpandedCardSubHeader.setText(selectedCardInfo.getMessage());

                Picasso.get().load(cardImage).noFade().transform(Utility.Companion.getInstance().getTransformation(ivExpandedCardImage)).into(ivExpandedCardImage);

                // This is the only place the CTA gets its click listener. It is shown just for
                // OTHER cards with a non-null expand CTA; otherwise it is hidden.
                if ("OTHER".equalsIgnoreCase(selectedCardInfo.getType()) && null != selectedCardInfo.getExpandCta()) {
                    btnExpandedCardCTAButton.setText(R.string.cta_3676);
                    btnExpandedCardCTAButton.setOnClickListener(this);
                } else {
                    btnExpandedCardCTAButton.setVisibility(View.GONE);
                }

                if (null != selectedCardInfo.getBodyContent()) {
                    // The body HTML is first rewritten by customizeListTags, then parsed with the
                    // custom tag handler, and trailing whitespace is trimmed before display.
                    Spanned bodyTextSpanned = Html.fromHtml(customizeListTags(selectedCardInfo.getBodyContent()), Html.FROM_HTML_MODE_LEGACY, null, new ForYouHTMLTagHandler());
                    tvExpandedCardBodyContent.setText(trim(bodyTextSpanned));

                    // Make the links clickable
                    tvExpandedCardBodyContent.setMovementMethod(new HyperLinkHandler() {
                        @Override
                        public void onLinkClick(String url) {
                            // Each body link tap is audited with the card id and the URL, then
                            // opened in an external app.
                            Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "foryou_" + selectedCardInfo.getCardId(),
                                    "", url, "");
                            Uri uri = Uri.parse(url);
                            Intent webIntent = new Intent(Intent.ACTION_VIEW, uri);
                            startExternalActivity(webIntent);
                        }
                    });

                    // When the card hides its image, the body gets a 111 dp top margin, converted
                    // to pixels, in place of the image area.
                    if (selectedCardInfo.isHideImageOnExpandedCard()) {
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tvExpandedCardBodyContent.getLayoutParams();
                        layoutParams.setMargins(layoutParams.leftMargin, Utility.Companion.getInstance().getPixelFromDp(App.getAppContext(), 111), layoutParams.rightMargin, layoutParams.bottomMargin);
                    }
                } else {
                    tvExpandedCardBodyContent.setText(R.string.header_3677);
                }

                if (null != selectedCardInfo.getAdditionalInfo()) {
                    Spanned additionalInfoSpanned = Html.fromHtml(customizeListTags(selectedCardInfo.getAdditionalInfo()), Html.FROM_HTML_MODE_LEGACY, null, new ForYouHTMLTagHandler());
                    tvExpandedCardAdditionalInfo.setText(trim(additionalInfoSpanned));

                    // Make the links clickable
                    tvExpandedCardAdditionalInfo.setMovementMethod(LinkMovementMethod.getInstance());

                    // Additional info takes that 111 dp top margin only when the body view is gone
                    // and the image is hidden.
                    if (tvExpandedCardBodyContent.getVisibility() == View.GONE && selectedCardInfo.isHideImageOnExpandedCard()) {
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tvExpandedCardAdditionalInfo.getLayoutParams();
                        layoutParams.setMargins(layoutParams.leftMargin, Utility.Companion.getInstance().getPixelFromDp(App.getAppContext(), 111), layoutParams.rightMargin, layoutParams.bottomMargin);
                    }
                } else {
                    tvExpandedCardAdditionalInfo.setText(R.string.message_3678);
                }

                // The CTA is disabled only when the card's CTA type is DISABLED; a null CTA leaves
                // it enabled.
                if (null != selectedCardInfo.getCta() && "DISABLED".equalsIgnoreCase(selectedCardInfo.getCta().getType())) {
                    btnExpandedCardCTAButton.setEnabled(false);
                } else {
                    btnExpandedCardCTAButton.setEnabled(true);
                }
            }
        } catch (Exception ex) {
            // Repainting is deferred to onResume rather than crashing the card.
            exceptionWhilePainting = true;
        }
    }

    @Override
    public void onBackStackResume() {
        super.onBackStackResume();
    }

    @Override
    public CardView getCardView() {
        return mCardView;
    }

    @Override
    public void setCardViewContentDescription(int numOfCards) {
        // Header, subheader and CTA text are joined with no separators. The scroll hint is added
        // only for more than one card, so numOfCards 1 gives just the text plus the click hint.
        String description = tvPreviewCardHeader.getText().toString() + tvPreviewCardSubHeader.getText().toString() + tvPreviewCardCTA.getText().toString();
        if (numOfCards > 1)
            description = description + " " + getString(R.string.cd_cards_hint_to_scroll);
        description = description + " " + getString(R.string.cd_action_hint_to_click);
        mCardView.setContentDescription(description);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Both close icons collapse the card, passing the expand CTA only when card info exists,
        // and log a decline audit tag.
        if (id == R.id.ivCardClose || id == R.id.ivCardClose1) {
            animateExpandCollapse(false, ivCardClose, btnExpandedCardCTAButton, tvExpandedCardAdditionalInfo, mCardView, rlExpandedCardContainer, ivExpandedCardImage, null != selectedCardInfo ? selectedCardInfo.getExpandCta() : null);
            Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "foryou_RG_SECURITY_OFFER_Decline", "", "", "IoT Security");
        } else if (id == R.id.btnExpandedCardCTAButton) {
            // Swaps the details view for the terms container; no network call happens until Agree.
            svExpandedCardContainer.setVisibility(View.GONE);
            rlExpandedCardContainer.setVisibility(View.VISIBLE);
            Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "foryou_RG_SECURITY_OFFER_EnableSecurity", "", "", "");
        } else if (id == R.id.btnCancel) {
            // Returns to the details view; when the card was opened straight on the terms,
            // cancelling closes the whole card.
            svExpandedCardContainer.setVisibility(View.VISIBLE);
            rlExpandedCardContainer.setVisibility(View.GONE);
            // Opened directly on the terms screen: cancelling closes the card
            if (redirectToTerms) {
                dismissCard();
            }
        } else if (id == R.id.btnAgree) {
            // Agree, Cancel, close and accept are disabled before the task starts, so the user
            // cannot submit twice or leave mid-request.
            btnAgree.setEnabled(false);
            btnCancel.setEnabled(false);
            ivCardClose1.setEnabled(false);
            ivAccept.setEnabled(false);
            // The field is set before execution so isActivating and onResume can see the running
            // task.
            acceptTAndCAsyncTask = new CustomPostIotAcceptTAndCAsyncTask(this);
            new ExecutorTask().executeOnExecutor(acceptTAndCAsyncTask);
            Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "foryou_RG_SECURITY_OFFER_Accept", "", "", "IoT Security");
        } else if (id == R.id.rlTerms) {
            Utility.Companion.getInstance().openInWebBrowser(TERMS, App.getAppContext());
        } else if (id == R.id.rlPrivacyPolicy) {
            Utility.Companion.getInstance().openInWebBrowser(PRIVACY_POLICY, App.getAppContext());
        } else if (id == R.id.rlEula) {
            startActivity(new Intent(App.getAppContext(), EulaActivity.class));
        } else if (id == R.id.ivAccept) {
            // Each tap flips acceptance, swaps the icon between filled and empty, and sets Agree's
            // enabled state to match.
            acceptLegal = !acceptLegal;
            ivAccept.setImageDrawable(Utility.Companion.getInstance().getDrawableWrapper(App.getAppContext(), acceptLegal ? R.drawable.vector_check_circle_filled_blue :
                    R.drawable.mt_toggle_unselected_medium_grey));
            btnAgree.setEnabled(acceptLegal);
        }
    }

    /**
     * Switches between the expanded card and the loading screen
     *
     * @param showLoading true to show the loading screen
     */
    private void resetLayout(boolean showLoading) {
        // Only one of the terms container and the loading screen is visible at a time.
        if (showLoading) {
            rlExpandedCardContainer.setVisibility(View.GONE);
            customViewLoadingScreen.setVisibility(View.VISIBLE);
        } else {
            rlExpandedCardContainer.setVisibility(View.VISIBLE);
            customViewLoadingScreen.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // Agree is enabled only when the box is checked and the terms page has finished loading.
        btnAgree.setEnabled(b && tAndCPageLoaded);
    }

    private void initTAndCWebView(String tAndC) {
        Timber.tag(TAG).d(tAndC);
        // The terms are static HTML loaded from a string, so script and file access are turned
        // off.
        wvTandC.getSettings().setJavaScriptEnabled(false);
        wvTandC.getSettings().setAllowFileAccess(false);
        wvTandC.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        wvTandC.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                String url = request.getUrl().toString();
                if (url.startsWith("tel:")) {
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                    startExternalActivity(intent);
                    return true;
                } else if (url.startsWith("mailto:")) {
                    Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
                    emailIntent.setData(Uri.parse(url));
                    startExternalActivity(emailIntent);
                    return true;
                }
                Uri uri = Uri.parse(url);
                Intent webIntent = new Intent(Intent.ACTION_VIEW, uri);
                startExternalActivity(webIntent);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // The accept icon becomes clickable only from this point, so acceptance cannot
                // happen before the terms are shown.
                tAndCPageLoaded = true;
                ivAccept.setOnClickListener(IotActivationCardFragment.this);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // A load error revokes the accept listener and disables Agree again, even if the
                // page had loaded before.
                tAndCPageLoaded = false;
                ivAccept.setOnClickListener(null);
                btnAgree.setEnabled(false);
            }
        });
        // The HTML is loaded from memory with no base URL and a null MIME type, which WebView
        // treats as text/html, decoded as UTF-8.
        wvTandC.loadDataWithBaseURL(null, tAndC, null, "UTF-8", null);
    }

    private void startExternalActivity(Intent intent) {
        try {
            // A link that no installed app can handle is silently ignored instead of crashing.
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // No app on the device handles this link.
        }
    }

    private void dismissCard() {
        // Only after activation, and only if a refresh status exists, is the card hidden. A status
        // object is created if missing, a preference is written, and the service status is set to
        // initializing. The back press then runs in every case.
        if (cardActivated && null != AppSingleton.getInstance().getLastAppRefreshStatusCall()) {
            selectedCardInfo.setHideInForYou(true);
            if (null == AppSingleton.getInstance().getLastAppRefreshStatusCall().getIotSecurityStatus()) {
                AppSingleton.getInstance().getLastAppRefreshStatusCall().setIoTStatus(new IoTSecurityStatus());
            }
            Utility.Companion.getInstance().writePreferences("shm.iot.install.fail", "value", App.getAppContext());
            AppSingleton.getInstance().getLastAppRefreshStatusCall().getIotSecurityStatus().setBdServiceStatus("initializing");
        }
        App.activity.onBackPressed();
    }

    @Override
    public void onGetIotSecurityTandCPostExecute(String response) {
        // A non-empty response is cached on the card and loaded. An empty one leaves the terms
        // unloaded, so Agree stays disabled.
        if (!StringUtils.isEmpty(response)) {
            selectedCardInfo.setIotTAndCHtml(response);
            initTAndCWebView(response);
        } else {
            tAndCPageLoaded = false;
        }
    }

    public boolean isActivating() {
        // True while the accept task is between its pre- and post-execute steps, or while the
        // loading screen is visible with CLOSE as its secondary action.
        return (null != acceptTAndCAsyncTask && !acceptTAndCAsyncTask.done) ||
                (customViewLoadingScreen.getVisibility() == View.VISIBLE &&
                        "CLOSE".equalsIgnoreCase(customViewLoadingScreen.getCta_action2()));
    }

    public void setDialogAction() {
        // Only records the request; the activate call reruns on the next onResume.
        pushModalAction = true;
    }

    @Override
    public void onLoadingScreenCTAClick() {
        // An API action means the notifications prompt: the terms layout is restored and the
        // opt-in dialog is shown. Any other action closes the card.
        if ("API".equalsIgnoreCase(customViewLoadingScreen.getCta_action())) {
            resetLayout(false);
            mListener.showPushNotificationsOptInDialog();
        } else {
            dismissCard();
        }
    }

    @Override
    public void onLoadingScreenBackBtnClick() {
        // A CLOSE secondary action resets the loading screen data, hides it and retries
        // activation. Any other action closes the card.
        if ("CLOSE".equalsIgnoreCase(customViewLoadingScreen.getCta_action2())) {
            customViewLoadingScreen.initData(this,
                    new APILoadingScreenInfo(getString(R.string.header_3685), getString(R.string.message_3686), "", ""),
                    new APILoadingScreenInfo(getString(R.string.header_3687), getString(R.string.message_3688), getString(R.string.cta_64), "CLOSE"),
                    new APILoadingScreenInfo(getString(R.string.header_225), getString(R.string.message_3845), getString(R.string.cta_64), "CLOSE"));
            customViewLoadingScreen.setVisibility(View.GONE);
            new ExecutorTask().executeOnExecutor(new ActivateTask());
        } else {
            dismissCard();
        }
    }

    @Override
    public CustomLoadingSuccessFailureView getCustomLoadingView() {
        return customViewLoadingScreen;
    }

    @Override
    public void onAppRefreshDevicesAPIPreExecute() {
    }

    @Override
    public void onAppRefreshDevicesAPIPostExecute(Integer result) {
        // The loading screen is updated only while visible, but the card is marked activated
        // either way.
        if (this.isVisible()) {
            customViewLoadingScreen.showLoadingSuccessUI(true);
            resetLayout(true);
        }
        cardActivated = true;
    }

    /**
     * Shows the activation snackbar, starts the security install checker and closes the card.
     */
    private void startInstallPoll() {
        // Anchors the snackbar to the activity's root view, so it stays visible after this
        // fragment is removed.
        CustomSnackBarSingleton.getInstance().showSnackBar(new SnackBarInfo.Builder().setMessage(
                getString(R.string.header_3685) + "\n" + getString(R.string.message_4085))
                .setView(requireActivity().findViewById(R.id.rlRootView)).build());
        // The checker is kept in AppSingleton so it outlives this fragment, which is dismissed
        // just after.
        AppSingleton.getInstance().installSecurityChecker = new PostIotActivateSecurityAsyncTask(mIotCallback);
        new ExecutorTask().executeOnExecutor(AppSingleton.getInstance().installSecurityChecker);
        // Must be set before dismissCard, which uses it to hide the card and mark the security
        // status as initializing.
        cardActivated = true;
        dismissCard();
    }

    @Override
    public void onPostExecuteIotAcceptTAndCTask(Integer result) {
    }

    private class CustomPostIotAcceptTAndCAsyncTask extends PostIotAcceptTAndCAsyncTask {

        /**
         * Starts true so isActivating reports false before the task runs. It is false only between
         * onPreExecute and onPostExecute.
         */
        public boolean done = true;

        public CustomPostIotAcceptTAndCAsyncTask(IIotAcceptTAndCCallBack callBack) {
            super(callBack);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            done = false;

            // With notifications on, activation starts at once. Otherwise an error screen offers
            // an API action for the opt-in dialog and a CLOSE action.
            if (NotificationManagerCompat.from(App.getAppContext()).areNotificationsEnabled()) {
                // Notifs already allowed. Call Activate API
                new ExecutorTask().executeOnExecutor(new ActivateTask());
            } else {
                // Display error screen with CTA to allow notifications
                customViewLoadingScreen.initData(IotActivationCardFragment.this,
                        new APILoadingScreenInfo(getString(R.string.header_3685), getString(R.string.message_3686), "", ""),
                        new APILoadingScreenInfo(getString(R.string.header_3687), getString(R.string.message_3688), getString(R.string.cta_64), "CLOSE"),
                        new APILoadingScreenInfo(getString(R.string.header_3682), getString(R.string.message_3683), getString(R.string.cta_3684), "API",
                                getString(R.string.cta_3363), "CLOSE"));
                // The error UI is set before the view is made visible, so the loading state is
                // never shown first.
                customViewLoadingScreen.showLoadingErrorUI(true);
                customViewLoadingScreen.setVisibility(View.VISIBLE);
            }
        }

        @Override
        protected void onPostExecute(Integer result) {
            // Cleared before the base callback runs, so isActivating is already false inside it.
            done = true;
            super.onPostExecute(result);
        }
    }

    private class ActivateTask extends AsynCallable<Void, Integer> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // Set loader screen details
            customViewLoadingScreen.initData(IotActivationCardFragment.this,
                    new APILoadingScreenInfo(getString(R.string.header_3685), getString(R.string.message_3686), "", ""),
                    new APILoadingScreenInfo(getString(R.string.header_3687), getString(R.string.message_3688), getString(R.string.cta_64), "CLOSE"),
                    new APILoadingScreenInfo(getString(R.string.header_225), getString(R.string.message_3845), getString(R.string.cta_64), "CLOSE"));

            // The no-argument Handler posts to the calling thread's looper. After 1000 ms, if the
            // fragment is still added, not activated and apiReturn is still 0, polling starts
            // without waiting for the reply. Example: a 200 reply at 300 ms starts polling in
            // onPostExecute and the timer then skips; a reply at 1500 ms finds cardActivated
            // already true and does nothing. apiReturn is never reset to 0, so after an earlier
            // reply a retry's timer does not fire.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                public void run() {
                    if (IotActivationCardFragment.this.isAdded() && !cardActivated && apiReturn == 0) {
                        startInstallPoll();
                    }
                }
            }, 1000);
        }

        @Override
        protected Integer doInBackground(Void... params) {
            try {
                // The activate call runs off the main thread. Any exception is mapped to 500, so
                // the result is never null from here.
                apiReturn = AppSingleton.getInstance().getNetworkService().postAppRefreshIotActivate();
                return apiReturn;
            } catch (Exception ex) {
                apiReturn = 500;
                return apiReturn;
            }
        }

        @Override
        protected void onPostExecute(Integer result) {
            super.onPostExecute(result);
            // Only while visible: a 200 reply starts polling, and any other code shows the error
            // screen, unless the timer has already activated the card.
            if (IotActivationCardFragment.this.isVisible()) {
                if (!cardActivated && null != result && result == 200) {
                    startInstallPoll();
                    return;
                }

                if (!cardActivated) {
                    customViewLoadingScreen.setVisibility(View.VISIBLE);
                    customViewLoadingScreen.showLoadingErrorUI(true);
                }
            }
        }
    }
}
