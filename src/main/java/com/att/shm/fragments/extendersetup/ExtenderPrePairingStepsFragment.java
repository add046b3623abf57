/*
 * Drives the walk-through a user follows before an extender is paired. It starts on an unboxing
 * landing page, may add a serial-number picker and an unplug-old-extender step, then covers
 * placing, cabling and powering the new unit, each with its own header, step badge and video. The
 * step is held as a string through the base class's setCurrentStep/getCurrentStep, and the integer
 * currentStep mirrors its position. handleNextButtonClick and handleBackButtonClick move both
 * together and call updateFeedbackProgressBarValue, which also runs the slide transition in
 * animateScreen. Serial numbers and the card id come from shared data in AppSingleton, read once
 * in onCreateView before the step count is first used. Leaving the power step fades the screen out
 * and navigates to the pairing fragment.
 */
package com.att.shm.fragments.extendersetup;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.Layout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.att.newco.core.pojo.ForYouCardConfigInfo;
import com.att.newco.core.pojo.ForYouCardExpandedListStyleList;
import com.att.newco.core.pojo.ForYouCardExpandedListStyleListItem;
import com.att.newco.core.pojo.ForYouCardInfo;
import com.att.shm.R;
import com.att.shm.adapters.ExtenderSetupSerialNoListAdapter;
import com.att.shm.application.App;
import com.att.shm.bottomsheets.DynamicAlertInfoBottomDialogFragment;
import com.att.shm.helpers.AppSingleton;
import com.att.shm.helpers.BackendDataUtility;
import com.att.shm.helpers.BarSettings;
import com.att.shm.helpers.InterpolatorProvider;
import com.att.shm.helpers.Utility;
import com.att.shm.interfaces.IRefreshScreen;
import com.att.shm.interfaces.OnFragmentInteractionListener;
import com.att.shm.userInterfaceElements.NonScrollListView;
import com.att.shm.userInterfaceElements.base.ButtonComponent;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.apache.commons.lang.StringUtils;

/**
 * One click handler serves every tappable view and dispatches on the view id.
 * refreshUserInterface, from IRefreshScreen, only re-runs setup, so an outside refresh can lift
 * the loading overlay once an online extender is found.
 */
public class ExtenderPrePairingStepsFragment extends ExtenderBaseFragment implements IRefreshScreen, View.OnClickListener {

    /**
     * Progress budget split evenly across the steps: each step is worth this value divided by
     * getMaxStepsForExtenderPairng() in integer division, and updateFeedbackProgressBarValue then
     * multiplies by 100. With 6 steps each is worth 5, so step 3 targets 5 * 3 * 100 = 1500.
     */
    private static final int PROGRESSBAR_MAX_VALUE_PREPAIRING_STEPS = 30;
    /**
     * Set by the serial lookups when more than one extender serial is found. It inserts the serial
     * picker page after the landing page and shifts every later step position by one.
     */
    private boolean doesMultipleExtendersExist = false;
    private TextView bottomDisclaimer;
    private LinearLayout llExtenderEthernet;
    private FrameLayout frameLayout;
    private TextView tvExtenderStepHeader;
    private ImageView extenderImage1;
    private ImageView extenderImage2;
    private ImageView extenderImage3;

    private TextView tvExtender;
    private TextView tvExtenderEthernet;
    private TextView tvExtenderPowerSupply;
    private View rootView;
    private TextView tvExtenderStepTransition;
    private TextView tvStep;
    private View topLayout;
    private RelativeLayout rlLoading;
    private RelativeLayout rlExtenderBoxUnPack;
    private RelativeLayout rlExtenderIncompatibleFWError;
    private ImageView ivFWIncompatibleUICloseIcon;
    private TextView tvTroubleshootingTips;
    private RelativeLayout rlSlide;
    private ButtonComponent btnNext;

    private RelativeLayout rlBackArrow;
    private View rlContainer;
    private CardView mCardView;
    /**
     * Width of rlBackArrow, recorded in the post() callback after the first layout. It is the full
     * width of the rlSlide slot beside Next; 0 means the slot is collapsed, and showBackButton
     * does nothing until this is known.
     */
    private int originalWidth;
    private RelativeLayout rlVideoViewContainer;

    private View cvPlaceHolderCardContainer;
    private ImageView ivCardClose;
    private ImageView ivExpandedCardImage;
    private TextView tvExpandedCardHeader;
    private TextView tvExpandedCardSubHeader;
    /**
     * Card id passed through newInstance under "param1". An empty value means the screen was
     * opened without a card, which changes the preview card handling and the exit target.
     */
    private String cardIndexId;

    /**
     * One-based position of the visible step. Forward moves pre-increment it and back moves
     * pre-decrement it before it is multiplied by the per-step share of the progress bar, so it
     * must stay in step with the string state.
     */
    private int currentStep = 1;
    private OnFragmentInteractionListener mListener;

    private NonScrollListView rvExtenderSrnos;
    private ExtenderSetupSerialNoListAdapter equipmentSrnoListAdapter;
    private ArrayList<String> extenderSrnos;
    /**
     * Becomes true only when a row of the serial list is tapped. The serial page keeps Next
     * disabled until then, both on the way forward and when returning to that page.
     */
    private boolean extenderSrnoSelected = false;

    /**
     * Grows or shrinks the back-arrow slot from 0 to 1 of originalWidth. It is shared across
     * calls, so each use clears its update listeners first.
     */
    private final ValueAnimator fadeAnimation = ValueAnimator.ofFloat(0f, 1f);
    /**
     * Runs from 1 to 0 and is shared by two jobs: the step slide in animateScreen and the final
     * fade-out before pairing. Each user clears the other's update listener before adding its own.
     */
    private final ValueAnimator transitionAnimation = ValueAnimator.ofFloat(1f, 0f);
    /**
     * Flags derived from the incoming card id in onCreateView; at most one of the three is set.
     * They pick the landing layout, header strings, images and videos for every step.
     */
    private boolean isExtenderBox = false;
    private boolean isSwapBox = false;
    /**
     * One entry per serial number, split out of the return-equipment card's list items in the
     * add-extender flow.
     */
    private ArrayList<ForYouCardExpandedListStyleListItem> workingList;
    private boolean isExtenderWBB = false;

    public ExtenderPrePairingStepsFragment() {
        // Required empty public constructor
    }

    /**
     * Stores the card id under "param1", which onCreate reads back. Passing null or an empty id
     * leads onCreateView to drop the preview card container and set returnToNetworkHardware to
     * true.
     */
    public static ExtenderPrePairingStepsFragment newInstance(String cardId) {
        ExtenderPrePairingStepsFragment fragment = new ExtenderPrePairingStepsFragment();
        Bundle args = new Bundle();
        args.putString("param1", cardId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            cardIndexId = getArguments().getString("param1");
        }
        // The model string from the backend is later searched for "BGW530" to pick videos and is
        // appended to every audit tag label.
        setRGModel(BackendDataUtility.Companion.getRGDeviceModel());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_extender_prepairing_steps, container, false);
        tvExtenderStepHeader = rootView.findViewById(R.id.tvExtenderStepHeader);
        tvExtenderStepTransition = rootView.findViewById(R.id.tvExtenderStepTransition);
        tvStep = rootView.findViewById(R.id.tvStep);
        extenderImage1 = rootView.findViewById(R.id.extenderImage1);
        extenderImage2 = rootView.findViewById(R.id.extenderImage2);
        extenderImage3 = rootView.findViewById(R.id.extenderImage3);
        tvExtender = rootView.findViewById(R.id.tvExtenderSmartWiFi);
        tvExtenderEthernet = rootView.findViewById(R.id.tvExtenderEthernet);
        tvExtenderPowerSupply = rootView.findViewById(R.id.tvExtenderPowerSupply);
        bottomDisclaimer = rootView.findViewById(R.id.bottomDisclaimer);
        llExtenderEthernet = rootView.findViewById(R.id.llExtenderEthernet);
        frameLayout = rootView.findViewById(R.id.frameLayout);

        // These fields belong to the base class. They must be bound here before the first
        // updateFeedbackProgressBarValue call below, because animateScreen reads the progress bar,
        // the video view and the snapshot view.
        pbAPIFeedback = rootView.findViewById(R.id.progressBarContinuous);
        rlVideoViewContainer = rootView.findViewById(R.id.rlVideoViewContainer);
        vvInstallStep = rootView.findViewById(R.id.vvInstallStep);
        vVideoPlaceHolder = rootView.findViewById(R.id.vVideoPlaceHolder);
        vvTransition = rootView.findViewById(R.id.vvTransition);
        rlSlide = rootView.findViewById(R.id.rlSlide);

        // The landing page shows no video, so the container is kept invisible rather than gone,
        // leaving it measured for the slide animations.
        rlVideoViewContainer.setVisibility(View.INVISIBLE);
        rlLoading = rootView.findViewById(R.id.pbLoadin);
        rlBackArrow = rootView.findViewById(R.id.rlBackArrow);
        rlBackArrow.setOnClickListener(this);
        rvExtenderSrnos = rootView.findViewById(R.id.rvExtenderSrnos);
        rvExtenderSrnos.setVisibility(View.GONE);
        rlExtenderBoxUnPack = rootView.findViewById(R.id.rlExtenderBoxUnPack);

        ivCardClose = rootView.findViewById(R.id.ivCardClose);
        ivCardClose.setOnClickListener(this);

        ivFWIncompatibleUICloseIcon = rootView.findViewById(R.id.ivFWIncompatibleUICloseIcon);
        ivFWIncompatibleUICloseIcon.setOnClickListener(this);

        btnNext = rootView.findViewById(R.id.btnNext);
        btnNext.setOnClickListener(this);

        topLayout = rootView.findViewById(R.id.topLayout);
        tvTroubleshootingTips = rootView.findViewById(R.id.tvTroubleshootingTips);
        tvTroubleshootingTips.setVisibility(View.GONE);
        tvTroubleshootingTips.setOnClickListener(this);

        rlContainer = rootView.findViewById(R.id.rlContainer);
        cvPlaceHolderCardContainer = rootView.findViewById(R.id.cvPlaceHolderCardContainer);
        ivExpandedCardImage = rootView.findViewById(R.id.ivPreviewCardImage);
        tvExpandedCardHeader = rootView.findViewById(R.id.tvPreviewCardHeader);
        tvExpandedCardSubHeader = rootView.findViewById(R.id.tvPreviewCardSubHeader);

        // The back button reads out as three strings joined with spaces: its label, the button
        // role and the activate hint.
        rootView.findViewById(R.id.back_btn).setContentDescription(getString(R.string.cta_5372) + " " +
                getString(R.string.cd_button) + " " + getString(R.string.cd_link_activate));
        // Must run before the step count is used below. It may raise maxStepsForExtenderPairing
        // for the serial page, and in the add-extender flow it may set the card id that the flag
        // checks further down read.
        checkExtenderSrnos();

        // First progress update at position 1. animateScreen returns early for step 1 moving
        // forward, so the bar fills without a slide.
        int step = PROGRESSBAR_MAX_VALUE_PREPAIRING_STEPS / getMaxStepsForExtenderPairng();
        updateFeedbackProgressBarValue(step * 1);
        mCardView = rootView.findViewById(R.id.cardView);


        rlExtenderIncompatibleFWError = rootView.findViewById(R.id.rlExtenderIncompatibleFWError);
        rlExtenderIncompatibleFWError.setVisibility(View.GONE);

        // With a card id, the card view gets a per-card shared-element transition name and the
        // exit returns to the landing fragment instead of network hardware.
        if (!(StringUtils.isEmpty(cardIndexId))) {
            extenderCardId = cardIndexId;
            mCardView.setTransitionName(getString(R.string.for_you_cards_transition_prefix) + cardIndexId);
            returnToNetworkHardware = false;
            if(AppSingleton.getInstance().getForYouCardsAPIPojo() != null && AppSingleton.getInstance().getForYouCardsAPIPojo().getForYouCardInfoArrayList() != null) {
                AppSingleton.getInstance().getForYouCardsAPIPojo().getForYouCardInfoArrayList().forEach(forYouCardInfo -> {
                    // Only a card whose id matches and which has an image URL, version, header and
                    // message fills the preview. Otherwise the preview keeps its layout defaults.
                    if (cardIndexId.equals(forYouCardInfo.getCardId()) && StringUtils.isNotEmpty(forYouCardInfo.getImageUrl()) && StringUtils.isNotEmpty(forYouCardInfo.getVersion()) && StringUtils.isNotEmpty(forYouCardInfo.getHeader()) && StringUtils.isNotEmpty(forYouCardInfo.getHeader()) && StringUtils.isNotEmpty(forYouCardInfo.getMessage())) {
                        // Appending the version as a query string gives each card version its own
                        // URL, so Picasso's URL-keyed cache fetches a new image when the version
                        // changes.
                        String header31Url = forYouCardInfo.getImageUrl() + "?version=" + forYouCardInfo.getVersion();
                        Picasso.get().load(header31Url).
                                noFade().
                                transform(Utility.Companion.getInstance().getTransformation(ivExpandedCardImage)).into(ivExpandedCardImage);
                        tvExpandedCardHeader.setText(forYouCardInfo.getHeader());
                        tvExpandedCardSubHeader.setText(forYouCardInfo.getMessage());
                    }
                });
            }
        } else {
            // Without a card id, the preview container reference is dropped. onResume then passes
            // null for it to the expand animation.
            cvPlaceHolderCardContainer = null;
            returnToNetworkHardware = true;
        }

        // Classifies the incoming card id case-insensitively. 4971_INSTALL_NEW_BOX and
        // BSSE_4971_INSTALL count as a box install, 4971_SWAP_NEW_BOX as a swap box and
        // 4981_INSTALL as WBB; other ids set no flag.
        if ("4971_INSTALL_NEW_BOX".equalsIgnoreCase(getExtenderCardId()) || "BSSE_4971_INSTALL".equalsIgnoreCase(getExtenderCardId()))
            isExtenderBox = true;
        else if (getExtenderCardId().equalsIgnoreCase("4971_SWAP_NEW_BOX")) {
            isSwapBox = true;
        } else if (getExtenderCardId().equalsIgnoreCase("4981_INSTALL")) {
            isExtenderWBB = true;
        }
        // A swap reported by the base class wins over the flags. The id is forced to
        // 4971_SWAP_NEW_BOX, and the landing page shows the ethernet row but drops the third image
        // and the power label.
        if(isThisExtenderSwap()){
            setExtenderCardId("4971_SWAP_NEW_BOX");
            tvExtenderStepHeader.setText(getString(R.string.header_4860));
            llExtenderEthernet.setVisibility(View.VISIBLE);
            extenderImage3.setVisibility(View.GONE);
            btnNext.setText(getString(R.string.cta_5217));
            tvExtenderPowerSupply.setVisibility(View.GONE);
        } else if (isExtenderBox || isExtenderWBB || ("4991_INSTALL".equalsIgnoreCase(getExtenderCardId()))) {
            if(isThis4971BoxInstallForAIA()){
                setExtenderCardId("BSSE_4971_INSTALL");
            }  else if(isThis4991InstallFor620()) {
                setExtenderCardId("4991_INSTALL");
            } else {
                setExtenderCardId(isExtenderWBB ? "4981_INSTALL" : "4971_INSTALL_NEW_BOX");
            }
            if (AppSingleton.getInstance().isAccessibilityEnabled(App.getAppContext())) {
                frameLayout.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
            }
            tvExtenderStepHeader.setText(getString(R.string.header_5301));
            tvStep.setVisibility(View.GONE);
            llExtenderEthernet.setVisibility(View.VISIBLE);
            btnNext.setText(getString(R.string.cta_5217));
            tvExtenderEthernet.setText(getString(R.string.label_4861));
            tvExtenderPowerSupply.setText(R.string.label_207);
            if (isExtenderWBB) {
                tvExtender.setText(R.string.label_5783);
            }
            extenderImage3.setImageDrawable(ContextCompat.getDrawable(requireContext(),
                    isExtenderWBB ? R.drawable.vector_power_dark_bg : R.drawable.icon_4971_power3));
            extenderImage2.setImageDrawable(ContextCompat.getDrawable(requireContext(),
                    isExtenderWBB ? R.drawable.icon_4981_ethernet2 : R.drawable.icon_4971_ethernet2));
            extenderImage1.setImageDrawable(ContextCompat.getDrawable(requireContext(),
                    isExtenderWBB ? R.drawable.all_fi : (getExtenderCardId().contains("4991") ? R.drawable.icon_4991_1 : R.drawable.icon_4971_1)));
        } else if (isSwapBox) {
            tvExtenderStepHeader.setText(getString(R.string.header_5301));
            extenderImage2.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.icon_4971_ethernet2));
            extenderImage1.setImageDrawable(ContextCompat.getDrawable(requireContext(), (getExtenderCardId().contains("4991") ? R.drawable.icon_4991_1 : R.drawable.icon_4971_1)));
            extenderImage3.setVisibility(View.GONE);
            tvExtenderPowerSupply.setVisibility(View.GONE);
            btnNext.setText(getString(R.string.cta_5217));
            setExtenderCardId("4971_SWAP_NEW_BOX");
        } else {
            if(isThis4971BoxInstallForAIA()){
                setExtenderCardId("BSSE_4971_INSTALL");
            } else if(isThis4991InstallFor620()) {
                setExtenderCardId("4991_INSTALL");
            } else {
                setExtenderCardId("4971_INSTALL_NEW_BOX");
            }
            tvExtenderStepHeader.setText(getString(R.string.header_4860));
            llExtenderEthernet.setVisibility(View.VISIBLE);
            btnNext.setText(getString(R.string.cta_5217));

        }


        // Marks the install flow active in the shared singleton; onDetach clears it.
        AppSingleton.getInstance().setExtenderInstallFlow(true);

        // Audit event names are "foryou_" plus the card id plus a suffix, labelled with the model
        // and the flow. For card 4981_INSTALL on model M in the add-extender flow this sends
        // "foryou_4981_INSTALL_Expand" with label "M_AddExtender".
        Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "foryou_" + getExtenderCardId() + "_Expand", "", extenderSrno, getRGModel()+"_"+ (AppSingleton.getInstance().isAddExtenderInstallFlow() ? "AddExtender" : "ForYou") );

        setCurrentStep("EXTENDER_PREPAIRING_LANDING_STEP");

        // Posting waits until rlSlide and its siblings are laid out, so widths and heights read
        // inside are measured values rather than 0.
        rlSlide.post(new Runnable() {
            @Override
            public void run() {
                originalWidth = rlBackArrow.getWidth();
                // Starts a first video behind the invisible container, so a measured size is
                // available for the placeholder once playback is prepared.
                vvInstallStep.setVideoURI(Uri.parse("https://videos.example/videos/4971_INSTALL/remove_existing_extender.mp4"));
                vvInstallStep.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        // Size the placeholder to the video's aspect ratio at the view's measured height
                        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) vVideoPlaceHolder.getLayoutParams();
                        // Scales the placeholder to the video's aspect ratio at the view's height.
                        // A 1280x720 video in a 540 px tall view gives 540 / 720 * 1280 = 960 px
                        // wide; the size is also kept in imageWidth and imageHeight.
                        lp.width = (int) ((double) vvInstallStep.getMeasuredHeight() / mp.getVideoHeight() * mp.getVideoWidth());
                        imageWidth = lp.width;
                        lp.height = vvInstallStep.getMeasuredHeight();
                        imageHeight = lp.height;
                        vVideoPlaceHolder.setLayoutParams(lp);
                    }
                });
                vvInstallStep.start();
                // After a first failed pairing attempt the flow re-enters at the
                // ethernet-into-extender step and opens the back-arrow slot. Example: multiple
                // serials and no unplug step give 2 + 1 + 0 = 3, which the go-to method increments
                // to 4.
                if (isRevisitFromPairingFailed1stAttempt) {
                    // Position of the place-beside-RG step, the one before the ethernet-into-extender step.
                    currentStep = 2 + (doesMultipleExtendersExist ? 1 : 0) + (getInstalledExtendersCount() < 1 && doOldExtendersExist() ? 1 : 0);
                    goToPlugEthernetCableIntoExtenderStep();
                    applyAnimationForButtonWidthChange(true);
                } else {
                    // On a normal start the back-arrow slot is collapsed to 0 width, aligned with
                    // Next, since the landing page has nowhere to go back to.
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams( 0,rlSlide.getHeight());
                    params.addRule(RelativeLayout.ALIGN_TOP, R.id.btnNext);
                    params.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.btnNext);
                    rlSlide.setLayoutParams(params);
                    // A later failed pairing state resumes at the power step. Example: one serial
                    // and an unplug step give 4 + 0 + 1 = 5, which goToPlugExtenderIntoPowerStep
                    // raises to 6.
                    if (isRevisitFromPairingFailedState) {
                        // Position of the ethernet-into-RG step in the forward sequence: landing, optional serial
                        // page, optional unplug step, place, ethernet into extender, ethernet into RG.
                        currentStep = 4 + (doesMultipleExtendersExist ? 1 : 0) + (getInstalledExtendersCount() < 1 && doOldExtendersExist() ? 1 : 0);
                        goToPlugExtenderIntoPowerStep();
                    }
                }
            }
        });

        return rootView;
    }


    /**
     * While findOnlineExtenders returns false, the loading overlay covers the screen and Next has
     * no listener, so the flow cannot advance. The listener is restored once it returns true.
     */
    private void setup() {

        if (findOnlineExtenders()) {
            rlLoading.setVisibility(View.GONE);
            btnNext.setOnClickListener(this);
        } else {
            rlLoading.setVisibility(View.VISIBLE);
            btnNext.setOnClickListener(null);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        setup();
        // Runs on every resume with the card views. The preview container argument is null when
        // the screen was opened without a card id.
        animateExpandCollapseWithImageFadeInOut(true, topLayout, btnNext, cvPlaceHolderCardContainer, rlContainer, mCardView, null, null);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Playback is stopped whenever the fragment leaves the foreground.
        stopPlayer();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement OnFragmentInteractionListener, or attaching fails with
        // a RuntimeException naming that activity.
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
        // Undoes the install-flow flag set in onCreateView. The listener is used to show the
        // status bar before its reference is cleared.
        AppSingleton.getInstance().setExtenderInstallFlow(false);

        mListener.showStatusBar();
        mListener = null;
    }

    @Override
    public void onBackStackResume() {
        super.onBackStackResume();

        // Restores a dark status bar with no back or help buttons, tagged as the extender setup
        // landing screen.
        BarSettings settings = new BarSettings.Builder()
                .setHasBack(false)
                .setHasHelp(false)
                .setStatusBarDark(true)
                .setTag("FRAGMENT_TAG_EXTENDER_SETUP_LANDING")
                .build();
        mListener.onFragmentInteraction(settings);
    }

    @Override
    public void onClick(View view) {
        // Closing from the landing page pops back to the tagged landing fragment. From any later
        // step, the exit goes through handleInstallFlowExit with the current retry state.
        if (view.getId() == R.id.ivCardClose) {
            if (getCurrentStep().equalsIgnoreCase("EXTENDER_PREPAIRING_LANDING_STEP")) {
                removeAllFragmentsUntilTaggedFragment("FRAGMENT_TAG_EXTENDER_SETUP_LANDING", returnToNetworkHardware);
            } else {
                handleInstallFlowExit(false, returnToNetworkHardware(), retryAttempted);
            }
        } else if (view.getId() == R.id.ivFWIncompatibleUICloseIcon) {
            removeAllFragmentsUntilTaggedFragment("FRAGMENT_TAG_EXTENDER_SETUP_LANDING", returnToNetworkHardware);
        } else if (view.getId() == R.id.rlBackArrow) {
            handleBackButtonClick(false);
        } else if (view.getId() == R.id.btnNext) {
            handleNextButtonClick();
        } else if (view.getId() == R.id.tvTroubleshootingTips) {
            // The tips audit event gets a power-step suffix for 4981_INSTALL and a plain suffix
            // for other cards, then the tips sheet opens with the WBB or standard message.
            if ("4981_INSTALL".equalsIgnoreCase(getExtenderCardId())) {
                Utility.Companion.getInstance().sendAuditTags(App.getAppContext(),"foryou_"+getExtenderCardId()+ "_PlugInPower_TroubleshootingTips", "", extenderSrno, getRGModel()+"_"+(AppSingleton.getInstance().isAddExtenderInstallFlow() ? "AddExtender" : "ForYou"));
            } else {
                Utility.Companion.getInstance().sendAuditTags(App.getAppContext(),"foryou_"+getExtenderCardId()+ "_TroubleshootingTips", "", extenderSrno, getRGModel()+"_"+(AppSingleton.getInstance().isAddExtenderInstallFlow() ? "AddExtender" : "ForYou"));
            }
            // Two newlines are appended to the message before it is shown in the bottom sheet.
            DynamicAlertInfoBottomDialogFragment.newInstance(getString(R.string.cta_5168), getString(isExtenderWBB ? R.string.message_5799 : R.string.message_5169) + "\n\n").show(getActivity().getSupportFragmentManager(), "");

        }
    }

    /**
     * Reopens the back-arrow slot at full width without animation. It does nothing until the
     * post() callback has recorded originalWidth.
     */
    private void showBackButton() {
        if (rlSlide != null && originalWidth > 0) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(originalWidth, rlSlide.getHeight());
            params.addRule(RelativeLayout.ALIGN_TOP, R.id.btnNext);
            params.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.btnNext);
            rlSlide.setLayoutParams(params);
        }
    }

    /**
     * Forward half of the step machine, dispatching on the current step string. Landing goes to
     * the serial page, the unplug step or the place step. Serial goes to unplug or place, then
     * unplug, place, ethernet-into-extender, ethernet-into-RG and power follow in order, and power
     * fades out to pairing. The firmware error state instead calls technical support.
     */
    private void handleNextButtonClick() {
        int step;
        // Every forward move hides the tips link, which only the power step shows again, and
        // reopens the back-arrow slot.
        tvTroubleshootingTips.setVisibility(View.GONE);
        showBackButton();
        String url;
        if (getCurrentStep().equalsIgnoreCase("EXTENDER_PREPAIRING_LANDING_STEP")) {
            if ("4981_INSTALL".equalsIgnoreCase(getExtenderCardId())) {
                Utility.Companion.getInstance().sendAuditTags(App.getAppContext(),"foryou_"+getExtenderCardId()+ "_GetConnected", "", extenderSrno, getRGModel()+"_"+(AppSingleton.getInstance().isAddExtenderInstallFlow() ? "AddExtender" : "ForYou"));
            } else {
                Utility.Companion.getInstance().sendAuditTags(App.getAppContext(),"foryou_"+getExtenderCardId()+ "_Next", "", extenderSrno, getRGModel()+"_"+(AppSingleton.getInstance().isAddExtenderInstallFlow() ? "AddExtender" : "ForYou"));
            }
            // Several serials put the picker page right after the landing page. The video
            // container stays invisible there, since that page shows a list instead of a video.
            if (doesMultipleExtendersExist) {
                setCurrentStep("EXTENDER_PREPAIRING_SERIAL_NO_PAGE");
                rvExtenderSrnos.setVisibility(View.VISIBLE);
                step = PROGRESSBAR_MAX_VALUE_PREPAIRING_STEPS / getMaxStepsForExtenderPairng();
                // Pre-increment moves currentStep before the multiply. From position 1 with 6
                // steps of 5, the bar target becomes 5 * 2 * 100 = 1000.
                updateFeedbackProgressBarValue(step * ++currentStep);
                rlVideoViewContainer.setVisibility(View.INVISIBLE);
                // Next stays disabled until a serial row has been tapped, including when the user
                // comes back to this page.
                if (extenderSrnoSelected) {
                    btnNext.setEnabled(true);
                } else {
                    btnNext.setEnabled(false);
                }
                if (isExtenderBox || isExtenderWBB) {
                    // The header format gets the unicode_a string padded with spaces, to mark
                    // where the numbered badge tvStep is placed over the text.
                    tvExtenderStepHeader.setText(String.format(getString(isExtenderWBB ? R.string.header_5793 : R.string.header_5302), "  " + getString(R.string.unicode_a) + " "));
                    tvStep.setText(getString(R.string.rg_self_install_step_1));
                    tvStep.setBackground(Utility.Companion.getInstance().getDrawableWrapper(App.getAppContext(), R.drawable.shape_rounded_corner_blue));

                    // Finds the line and x position of the badge marker in the laid-out header,
                    // then moves left 3 dp if the marker starts the line or 5 dp otherwise. The y
                    // goes to tvStep directly, while the x is stored in its tag, which
                    // animateScreen adds to every translation.
                    Layout layout = tvExtenderStepHeader.getLayout();
                    int desiredStepStartInd = tvExtenderStepHeader.getText().toString().indexOf(getString(R.string.unicode_a));
                    int desiredLine = layout.getLineForOffset(desiredStepStartInd);
                    int desiredX = (int) layout.getPrimaryHorizontal(desiredStepStartInd);
                    desiredX = desiredX - Utility.Companion.getInstance().getPixelFromDp(App.getAppContext(), desiredX == 0 ? 3 : 5);
                    int desiredY = layout.getLineTop(desiredLine);
                    tvStep.setY(desiredY);
                    tvStep.setTag(desiredX);
                    tvStep.setVisibility(View.VISIBLE);

                    if (AppSingleton.getInstance().isAccessibilityEnabled(App.getAppContext())) {
                        frameLayout.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
                    }
                    // The spoken description drops the format placeholder from the raw header
                    // string and appends ",labeled 1" instead of the visual badge.
                    tvExtenderStepHeader.setContentDescription(getString(isExtenderWBB ? R.string.header_5793 : R.string.header_5302).replace("%1$s", "") + "," + "labeled 1");
                } else {
                    tvExtenderStepHeader.setText(getString(R.string.header_4862));
                    tvExtenderStepHeader.setContentDescription(getString(R.string.header_4862));
                }
                btnNext.setText(getString(R.string.cta_60));
            } else if (getInstalledExtendersCount() < 1 && doOldExtendersExist()) {
                if (isExtenderFirmwareInCompatible(extenderSrno)) {
                    showFirmwareIncompatibleErrorUI();
                } else {
                    setCurrentStep("EXTENDER_PREPAIRING_UNPLUG_EXISTING_EXTENDERS_STEP");
                    step = PROGRESSBAR_MAX_VALUE_PREPAIRING_STEPS / getMaxStepsForExtenderPairng();
                    updateFeedbackProgressBarValue(step * ++currentStep);
                    tvExtenderStepHeader.setText(getString(R.string.header_4143));
                    tvStep.setVisibility(View.GONE);
                    btnNext.setText(getString(R.string.cta_60));
                    tvExtenderStepHeader.setContentDescription(getString(R.string.header_4143));
                    rlVideoViewContainer.setVisibility(View.VISIBLE);
                    if ("BSSE_4971_INSTALL".equalsIgnoreCase(getExtenderCardId())) {
                        startPlayer("https://videos.example/videos/BSSE_4971_INSTALL/unplugging_existing_4981_extender.mp4");
                    } else {
                        url = isExtenderWBB ? "https://videos.example/videos/WBB_BOOSTER_4981/wbb_unplug_old_booster.mp4" : "https://videos.example/videos/4971_INSTALL/remove_existing_extender.mp4";
                        startPlayer(url);
                    }
                }
            } else {
                if (isExtenderFirmwareInCompatible(extenderSrno)) {
                    showFirmwareIncompatibleErrorUI();
                } else {
                    // Without a serial page or unplug step, landing goes straight to placing the
                    // extender. The video is chosen by card id, and for BSSE_4971_INSTALL also by
                    // whether the model contains "BGW530".
                    setCurrentStep("EXTENDER_PREPAIRING_PLACE_EXTENDER_BESIDES_RG_STEP");
                    step = PROGRESSBAR_MAX_VALUE_PREPAIRING_STEPS / getMaxStepsForExtenderPairng();
                    updateFeedbackProgressBarValue(step * ++currentStep);
                    tvExtenderStepHeader.setText(getString(isExtenderWBB ? R.string.header_5795 : R.string.header_4628));
                    btnNext.setText(getString(R.string.cta_60));
                    tvStep.setVisibility(View.GONE);
                    tvExtenderStepHeader.setContentDescription(getString(isExtenderWBB ? R.string.header_5795 : R.string.header_4628));
                    rlVideoViewContainer.setVisibility(View.VISIBLE);
                    if ("BSSE_4971_INSTALL".equalsIgnoreCase(getExtenderCardId())) {
                        if (getRGModel().contains("BGW530")) {
                            startPlayer("https://videos.example/videos/BSSE_4971_INSTALL/BGW530/placing_new_4971_extender_into_bgw530.mp4");
                        } else {
                            startPlayer("https://videos.example/videos/BSSE_4971_INSTALL/placing_new_4971_extender.mp4");
                        }
                    } else if ("4991_INSTALL".equalsIgnoreCase(getExtenderCardId())) {
                        startPlayer("https://videos.example/videos/4991_INSTALL/placing_new_4991_extender.mp4");
                    } else {
                        url = isExtenderWBB ? "https://videos.example/videos/WBB_BOOSTER_4981/wbb_set_booster_by_gateway.mp4" : "https://videos.example/videos/4971_INSTALL/place_extender_beside_gateway.mp4";
                        startPlayer(url);
                    }
                    // Animates the back-arrow slot open from 0, since the landing page had it
                    // collapsed.
                    applyAnimationForButtonWidthChange(true);
                }
            }

        } else if (getCurrentStep().equalsIgnoreCase("EXTENDER_PREPAIRING_SERIAL_NO_PAGE")) {
            // The firmware check here uses the serial picked on this page. The rest mirrors the
            // landing branch, except that the back-arrow slot is not animated again.
            if (isExtenderFirmwareInCompatible(extenderSrno)) {
                showFirmwareIncompatibleErrorUI();
            } else {
                if (getInstalledExtendersCount() < 1 && doOldExtendersExist()) {
                    setCurrentStep("EXTENDER_PREPAIRING_UNPLUG_EXISTING_EXTENDERS_STEP");

                    step = PROGRESSBAR_MAX_VALUE_PREPAIRING_STEPS / getMaxStepsForExtenderPairng();
                    updateFeedbackProgressBarValue(step * ++currentStep);

                    tvExtenderStepHeader.setText(getString(R.string.header_4143));
                    tvStep.setVisibility(View.GONE);
                    tvExtenderStepHeader.setContentDescription(getString(R.string.header_4143));
                    rlVideoViewContainer.setVisibility(View.VISIBLE);
                    if (AppSingleton.getInstance().isAccessibilityEnabled(App.getAppContext())) {
                        frameLayout.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
                    }
                    if ("BSSE_4971_INSTALL".equalsIgnoreCase(getExtenderCardId())) {
                        startPlayer("https://videos.example/videos/BSSE_4971_INSTALL/unplugging_existing_4981_extender.mp4");
                    } else {
                        url = isExtenderWBB ? "https://videos.example/videos/WBB_BOOSTER_4981/wbb_unplug_old_booster.mp4" : "https://videos.example/videos/4971_INSTALL/remove_existing_extender.mp4";
                        startPlayer(url);
                    }
                } else {
                    setCurrentStep("EXTENDER_PREPAIRING_PLACE_EXTENDER_BESIDES_RG_STEP");

                    step = PROGRESSBAR_MAX_VALUE_PREPAIRING_STEPS / getMaxStepsForExtenderPairng();
                    updateFeedbackProgressBarValue(step * ++currentStep);

                    tvExtenderStepHeader.setText(getString(isExtenderWBB ? R.string.header_5795 : R.string.header_4628));
                    btnNext.setText(getString(R.string.cta_60));
                    tvStep.setVisibility(View.GONE);
                    tvExtenderStepHeader.setContentDescription(getString(isExtenderWBB ? R.string.header_5795 : R.string.header_4628));
                    rlVideoViewContainer.setVisibility(View.VISIBLE);
                    if (AppSingleton.getInstance().isAccessibilityEnabled(App.getAppContext())) {
                        frameLayout.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
                    }
                    if ("BSSE_4971_INSTALL".equalsIgnoreCase(getExtenderCardId())) {
                        if (getRGModel().contains("BGW530")) {
                            startPlayer("https://videos.example/videos/BSSE_4971_INSTALL/BGW530/placing_new_4971_extender_into_bgw530.mp4");
                        } else {
                            startPlayer("https://videos.example/videos/BSSE_4971_INSTALL/placing_new_4971_extender.mp4");
                        }
                    } else if ("4991_INSTALL".equalsIgnoreCase(getExtenderCardId())) {
                        startPlayer("https://videos.example/videos/4991_INSTALL/placing_new_4991_extender.mp4");
                    } else {
                        url = isExtenderWBB ? "https://videos.example/videos/WBB_BOOSTER_4981/wbb_set_booster_by_gateway.mp4" : "https://videos.example/videos/4971_INSTALL/place_extender_beside_gateway.mp4";
                        startPlayer(url);
                    }
                }
            }
        } else if (getCurrentStep().equalsIgnoreCase("EXTENDER_FIRMWARE_NOT_COMPATIBLE")) {
            // In the firmware error state, Next has been relabelled by
            // showFirmwareIncompatibleErrorUI and starts a technical support call.
            Utility.Companion.getInstance().callTechnicalSupport(App.getAppContext());
        } else if (getCurrentStep().equalsIgnoreCase("EXTENDER_PREPAIRING_UNPLUG_EXISTING_EXTENDERS_STEP")) {

            // Unplug always leads to placing the extender, with the same card-id and model video
            // choice as the landing branch.
            setCurrentStep("EXTENDER_PREPAIRING_PLACE_EXTENDER_BESIDES_RG_STEP");

            step = PROGRESSBAR_MAX_VALUE_PREPAIRING_STEPS / getMaxStepsForExtenderPairng();
            updateFeedbackProgressBarValue(step * ++currentStep);

            tvExtenderStepHeader.setText(getString(isExtenderWBB ? R.string.header_5795 : R.string.header_4628));
            tvStep.setVisibility(View.GONE);
            btnNext.setText(getString(R.string.cta_60));
            tvExtenderStepHeader.setContentDescription(getString(isExtenderWBB ? R.string.header_5795 : R.string.header_4628));
            rlVideoViewContainer.setVisibility(View.VISIBLE);
            if (AppSingleton.getInstance().isAccessibilityEnabled(App.getAppContext())) {
                frameLayout.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
            }
            if ("BSSE_4971_INSTALL".equalsIgnoreCase(getExtenderCardId())) {
                if (getRGModel().contains("BGW530")) {
                    startPlayer("https://videos.example/videos/BSSE_4971_INSTALL/BGW530/placing_new_4971_extender_into_bgw530.mp4");
                } else {
                    startPlayer("https://videos.example/videos/BSSE_4971_INSTALL/placing_new_4971_extender.mp4");
                }
            } else if ("4991_INSTALL".equalsIgnoreCase(getExtenderCardId())) {
                startPlayer("https://videos.example/videos/4991_INSTALL/placing_new_4991_extender.mp4");
            } else {
                url = isExtenderWBB ? "https://videos.example/videos/WBB_BOOSTER_4981/wbb_set_booster_by_gateway.mp4" : "https://videos.example/videos/4971_INSTALL/place_extender_beside_gateway.mp4";
                startPlayer(url);
            }

        } else if (getCurrentStep().equalsIgnoreCase("EXTENDER_PREPAIRING_PLACE_EXTENDER_BESIDES_RG_STEP")) {

            goToPlugEthernetCableIntoExtenderStep();
        } else if (getCurrentStep().equalsIgnoreCase("EXTENDER_PREPAIRING_PLUG_ETHERNET_CABLE_INTO_EXTENDER_STEP")) {

            // The pairing clock starts when the user moves on from plugging the cable into the
            // extender to plugging it into the RG.
            startTimeOfExtenderPairing = System.currentTimeMillis();

            setCurrentStep("EXTENDER_PREPAIRING_PLUG_ETHERNET_CABLE_INTO_RG_STEP");

            step = PROGRESSBAR_MAX_VALUE_PREPAIRING_STEPS / getMaxStepsForExtenderPairng();
            updateFeedbackProgressBarValue(step * ++currentStep);

            tvExtenderStepHeader.setText(getString(R.string.header_4864));
            tvStep.setVisibility(View.GONE);
            tvExtenderStepHeader.setContentDescription(getString(R.string.header_4864));
            rlVideoViewContainer.setVisibility(View.VISIBLE);
            if (AppSingleton.getInstance().isAccessibilityEnabled(App.getAppContext())) {
                frameLayout.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
            }
            if ("BSSE_4971_INSTALL".equalsIgnoreCase(getExtenderCardId())) {
                if (getRGModel().contains("BGW530")) {
                    startPlayer("https://videos.example/videos/BSSE_4971_INSTALL/BGW530/plug_ethernet_cable_into_bgw530.mp4");
                } else {
                    startPlayer("https://videos.example/videos/BSSE_4971_INSTALL/plug_ethernet_cable_into_AllFi_Hub.mp4");
                }
            } else if ("4991_INSTALL".equalsIgnoreCase(getExtenderCardId())) {
                startPlayer("https://videos.example/videos/4991_INSTALL/plug_ethernet_cable_into_620_rg.mp4");
            } else {
                url = isExtenderWBB ? "https://videos.example/videos/WBB_BOOSTER_4981/wbb_plug_ethernet_to_gateway.mp4" : "https://videos.example/videos/4971_INSTALL/connect_extender_to_wifi_gateway.mp4";
                startPlayer(url);
            }
        } else if (getCurrentStep().equalsIgnoreCase("EXTENDER_PREPAIRING_PLUG_ETHERNET_CABLE_INTO_RG_STEP")) {

            // The power step setup is shared with the revisit path in onCreateView.
            goToPlugExtenderIntoPowerStep();
        } else if (getCurrentStep().equalsIgnoreCase("EXTENDER_PREPAIRING_PLUG_EXTENDER_INTO_POWER_STEP")) {
            if ("4981_INSTALL".equalsIgnoreCase(getExtenderCardId())) {
                Utility.Companion.getInstance().sendAuditTags(App.getAppContext(),"foryou_" +getExtenderCardId()+ "_PlugInPower_ActivateBooster", "", extenderSrno, getRGModel()+"_"+(AppSingleton.getInstance().isAddExtenderInstallFlow() ? "AddExtender" : "ForYou"));
            } else {
                Utility.Companion.getInstance().sendAuditTags(App.getAppContext(),"foryou_"+getExtenderCardId()+ "_Pair_Extender", "", extenderSrno, getRGModel()+"_"+(AppSingleton.getInstance().isAddExtenderInstallFlow() ? "AddExtender" : "ForYou"));
            }

            // Final fade: the shared animator runs 1 to 0 over 200 ms linearly, driving the whole
            // root view's alpha. The listener from animateScreen is removed first so no slide runs
            // during the fade.
            transitionAnimation.setDuration(200);
            transitionAnimation.setInterpolator(InterpolatorProvider.getLinear());
            transitionAnimation.removeAllUpdateListeners();
            transitionAnimation.addUpdateListener(valueAnimator -> {
                rootView.setAlpha((Float) valueAnimator.getAnimatedValue());
                // Navigation fires only on the frame where the value reaches exactly 0, which the
                // animator delivers at its end value.
                if ((Float) valueAnimator.getAnimatedValue() == 0f) {
                    setCurrentStep("EXTENDER_PAIRING_STEP");
                    navigateTo("FRAGMENT_TAG_EXTENDER_PAIRING", null);
                }
            });
            transitionAnimation.start();
        }
    }

    /**
     * Switches to the firmware error screen: it hides the progress bar, close icon, header, unpack
     * box and back-arrow slot, relabels Next and sets the state that makes Next call support.
     */
    private void showFirmwareIncompatibleErrorUI() {
        Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "foryou_" + getExtenderCardId() + "_NotCompatible", "", extenderSrno, getRGModel()+"_"+(AppSingleton.getInstance().isAddExtenderInstallFlow() ? "AddExtender" : "ForYou"));
        pbAPIFeedback.setVisibility(View.GONE);
        ivCardClose.setVisibility(View.GONE);
        tvExtenderStepHeader.setVisibility(View.GONE);
        btnNext.setText(getString(R.string.cta_218));
        hideBackButton();
        setCurrentStep("EXTENDER_FIRMWARE_NOT_COMPATIBLE");
        rlExtenderBoxUnPack.setVisibility(View.GONE);
        rlExtenderIncompatibleFWError.setVisibility(View.VISIBLE);
    }

    /**
     * True only when a cached card with id 4971_SWAP_NEW_BOX, RETURN_EQUIPMENT_RMA or
     * 4971_INSTALL_NEW_BOX lists the serial among its incompatible extenders. A missing or empty
     * card list, config or incompatible list gives false for that card.
     */
    private boolean isExtenderFirmwareInCompatible(String extenderSRNO) {
        if (AppSingleton.getInstance().getForYouCardsAPIPojo() == null || AppSingleton.getInstance().getForYouCardsAPIPojo().getForYouCardInfoArrayList() == null || AppSingleton.getInstance().getForYouCardsAPIPojo().getForYouCardInfoArrayList().size() <= 0)
            return false;

        for (int i = 0; i < AppSingleton.getInstance().getForYouCardsAPIPojo().getForYouCardInfoArrayList().size(); i++) {
            if ("4971_SWAP_NEW_BOX".equalsIgnoreCase(AppSingleton.getInstance().getForYouCardsAPIPojo().getForYouCardInfoArrayList().get(i).getCardId()) ||
                    "RETURN_EQUIPMENT_RMA".equalsIgnoreCase(AppSingleton.getInstance().getForYouCardsAPIPojo().getForYouCardInfoArrayList().get(i).getCardId()) ||
                    "4971_INSTALL_NEW_BOX".equalsIgnoreCase(AppSingleton.getInstance().getForYouCardsAPIPojo().getForYouCardInfoArrayList().get(i).getCardId())) {

                ForYouCardConfigInfo configInfo = AppSingleton.getInstance().getForYouCardsAPIPojo().getForYouCardInfoArrayList().get(i).getConfig();
                if (configInfo != null && configInfo.getExtras() != null && configInfo.getExtras().getIncompatibleExtenders() != null && configInfo.getExtras().getIncompatibleExtenders().size() > 0) {
                    if (configInfo.getExtras().getIncompatibleExtenders().contains(extenderSRNO)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Collapses the back-arrow slot to 0 width without animation, keeping it aligned with Next.
     */
    private void hideBackButton() {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(0, rlSlide.getHeight());
        params.addRule(RelativeLayout.ALIGN_TOP, R.id.btnNext);
        params.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.btnNext);
        rlSlide.setLayoutParams(params);
    }

    /**
     * Power step setup, reached from Next on the ethernet-into-RG step and from the revisit path.
     * It relabels Next, shows the tips link, opens the back slot to originalWidth, hides the
     * unpack box and serial list, and places badge 3 for the model-specific cases.
     */
    private void goToPlugExtenderIntoPowerStep() {
        btnNext.setText(getString(isExtenderWBB ? R.string.cta_5798 : R.string.cta_5167));
        setCurrentStep("EXTENDER_PREPAIRING_PLUG_EXTENDER_INTO_POWER_STEP");
        tvTroubleshootingTips.setVisibility(View.VISIBLE);
        int step = PROGRESSBAR_MAX_VALUE_PREPAIRING_STEPS / getMaxStepsForExtenderPairng();
        updateFeedbackProgressBarValue(step * ++currentStep);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(originalWidth, rlSlide.getHeight());
        params.addRule(RelativeLayout.ALIGN_TOP, R.id.btnNext);
        params.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.btnNext);
        rlSlide.setLayoutParams(params);

        rlExtenderBoxUnPack.setVisibility(View.GONE);
        rvExtenderSrnos.setVisibility(View.GONE);
        // Box, swap, WBB and 4991 cards get the badged header and a disclaimer. Other cards get a
        // plain header and always the modified disclaimer text.
        if (isExtenderBox || isSwapBox || isExtenderWBB || "4991_INSTALL".equalsIgnoreCase(getExtenderCardId())) {
            tvExtenderStepHeader.setText(String.format(getString(isExtenderWBB ? R.string.header_5797 : R.string.header_5304), "  " + getString(R.string.unicode_a) + " "));
            tvStep.setText(getString(R.string.rg_self_install_step_3));
            tvStep.setBackground(Utility.Companion.getInstance().getDrawableWrapper(App.getAppContext(), R.drawable.shape_rounded_corner_always_purple));

            Layout layout = tvExtenderStepHeader.getLayout();
            int desiredStepStartInd = tvExtenderStepHeader.getText().toString().indexOf(getString(R.string.unicode_a));
            int desiredLine = layout.getLineForOffset(desiredStepStartInd);
            int desiredX = (int) layout.getPrimaryHorizontal(desiredStepStartInd);
            desiredX = desiredX - Utility.Companion.getInstance().getPixelFromDp(App.getAppContext(), desiredX == 0 ? 3 : 5);
            int desiredY = layout.getLineTop(desiredLine);
            tvStep.setY(desiredY);
            tvStep.setTag(desiredX);
            tvStep.setVisibility(View.VISIBLE);
            bottomDisclaimer.setVisibility(View.VISIBLE);
            // The disclaimer text is rewritten only for non-AIA users on a BAN that supports
            // "easyMesh"; otherwise it keeps its layout text.
            if (!BackendDataUtility.isAIAUser() && Utility.Companion.getInstance().isFeatureSupportedOnThisBan("easyMesh")) {
                bottomDisclaimer.setText(getString(R.string.message_5240).replace("0", "5"));
            }
            if ("4981_INSTALL".equalsIgnoreCase(getExtenderCardId())) {
                Utility.Companion.getInstance().sendAuditTags(App.getAppContext(),"foryou_"+getExtenderCardId()+ "_PlugInPower_View", "", extenderSrno, getRGModel()+"_"+ (AppSingleton.getInstance().isAddExtenderInstallFlow() ? "AddExtender" : "ForYou"));
            }
            if (AppSingleton.getInstance().isAccessibilityEnabled(App.getAppContext())) {
                frameLayout.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
            }
            // Read out as the header without its placeholder followed by ",labeled 3".
            tvExtenderStepHeader.setContentDescription(getString(isExtenderWBB ? R.string.header_5797 : R.string.header_5304).replace("%1$s", "") + "," + "labeled 3");
        } else {
            tvExtenderStepHeader.setContentDescription(getString(R.string.header_4887));
            tvExtenderStepHeader.setText(getString(R.string.header_4887));
            bottomDisclaimer.setText(getString(R.string.message_5240).replace("0", "5"));
            bottomDisclaimer.setVisibility(View.VISIBLE);
        }
        rlVideoViewContainer.setVisibility(View.VISIBLE);
        if ("BSSE_4971_INSTALL".equalsIgnoreCase(getExtenderCardId())) {
            if (getRGModel().contains("BGW530")) {
                startPlayer("https://videos.example/videos/BSSE_4971_INSTALL/BGW530/power_up_4971_extender_on_bgw530.mp4");
            } else {
                startPlayer("https://videos.example/videos/BSSE_4971_INSTALL/power_up_4971_extender.mp4");
            }
        } else if ("4991_INSTALL".equalsIgnoreCase(getExtenderCardId())) {
            startPlayer("https://videos.example/videos/4991_INSTALL/power_up_4991_extender.mp4");
        } else {
            String url = isExtenderWBB ? "https://videos.example/videos/WBB_BOOSTER_4981/wbb_plug_power_to_booster.mp4" : "https://videos.example/videos/4971_INSTALL/plug_new_extender_to_get_white_led.mp4";
            startPlayer(url);
        }
    }

    /**
     * Ethernet-into-extender step, reached from the place step, from back on the ethernet-into-RG
     * step and from the first-failure revisit. It makes the back arrow visible and, for the
     * model-specific cases, places badge 2 in the header.
     */
    private void goToPlugEthernetCableIntoExtenderStep() {
        rlBackArrow.setVisibility(View.VISIBLE);
        setCurrentStep("EXTENDER_PREPAIRING_PLUG_ETHERNET_CABLE_INTO_EXTENDER_STEP");

        int step = PROGRESSBAR_MAX_VALUE_PREPAIRING_STEPS / getMaxStepsForExtenderPairng();
        updateFeedbackProgressBarValue(step * ++currentStep);

        if (isExtenderBox || isSwapBox || isExtenderWBB || "4991_INSTALL".equalsIgnoreCase(getExtenderCardId())) {
            tvExtenderStepHeader.setText(String.format(getString(isExtenderWBB ? R.string.header_5796 : R.string.header_5303), "  " + getString(R.string.unicode_a) + " "));
            tvStep.setText(getString(R.string.rg_self_install_step_2));
            tvStep.setBackground(Utility.Companion.getInstance().getDrawableWrapper(App.getAppContext(), R.drawable.shape_rounded_corner_orange));

            Layout layout = tvExtenderStepHeader.getLayout();
            int desiredStepStartInd = tvExtenderStepHeader.getText().toString().indexOf(getString(R.string.unicode_a));
            int desiredLine = layout.getLineForOffset(desiredStepStartInd);
            int desiredX = (int) layout.getPrimaryHorizontal(desiredStepStartInd);
            desiredX = desiredX - Utility.Companion.getInstance().getPixelFromDp(App.getAppContext(), desiredX == 0 ? 3 : 5);
            int desiredY = layout.getLineTop(desiredLine);
            tvStep.setY(desiredY);
            tvStep.setTag(desiredX);
            tvStep.setVisibility(View.VISIBLE);
            if (AppSingleton.getInstance().isAccessibilityEnabled(App.getAppContext())) {
                frameLayout.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
            }
            tvExtenderStepHeader.setContentDescription(getString((isExtenderWBB ? R.string.header_5796 : R.string.header_5303)).replace("%1$s", "") + "," + "labeled 2");
        } else {
            tvExtenderStepHeader.setText(getString(R.string.header_4863));
            tvExtenderStepHeader.setContentDescription(getString(R.string.header_4863));
        }
        rlVideoViewContainer.setVisibility(View.VISIBLE);
        if ("BSSE_4971_INSTALL".equalsIgnoreCase(getExtenderCardId())) {
            if (getRGModel().contains("BGW530")) {
                startPlayer("https://videos.example/videos/BSSE_4971_INSTALL/BGW530/plug_ethernet_cable_into_4971_extender_on_bgw530.mp4");
            } else {
                startPlayer("https://videos.example/videos/BSSE_4971_INSTALL/plug_ethernet_cable_into_4971_extender.mp4");
            }
        } else if ("4991_INSTALL".equalsIgnoreCase(getExtenderCardId())) {
            startPlayer("https://videos.example/videos/4991_INSTALL/plug_ethernet_cable_into_4991_extender.mp4");
        } else {
            String url = isExtenderWBB ? "https://videos.example/videos/WBB_BOOSTER_4981/wbb_plug_ethernet_to_booster.mp4" : "https://videos.example/videos/4971_INSTALL/plug_ethernet_cable_into_extender.mp4";
            startPlayer(url);
        }
    }

    /**
     * Animates the rlSlide width between 0 and originalWidth over 400 ms: forward opens it,
     * backward closes it. With originalWidth 120 and an eased value of 0.5, the slot is 60 px wide
     * at that frame.
     */
    private void applyAnimationForButtonWidthChange(boolean forward) {
        fadeAnimation.setDuration(400);
        fadeAnimation.setInterpolator(InterpolatorProvider.easeOutQuart02());
        fadeAnimation.removeAllUpdateListeners();
        fadeAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                try {
                    float multiplyingFactor = forward ? (float) valueAnimator.getAnimatedValue() : 1 - (float) valueAnimator.getAnimatedValue();

                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) (originalWidth * multiplyingFactor), rlSlide.getHeight());
                    params.addRule(RelativeLayout.ALIGN_TOP, R.id.btnNext);
                    params.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.btnNext);
                    rlSlide.setLayoutParams(params);
                } catch (Exception e) {
                    // silent catch!
                }
            }
        });
        fadeAnimation.start();
    }

    /**
     * Animation that eases a ProgressBar from start to end by setting integer progress on each
     * frame.
     */
    private class ProgressBarAnimation extends Animation {
        private ProgressBar pBar;
        private float start;
        private float end;

        public ProgressBarAnimation(ProgressBar progressBar,
                                    float start, float end) {
            super();
            this.pBar = progressBar;
            this.start = start;
            this.end = end;
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            super.applyTransformation(interpolatedTime, t);
            // Linear blend of start and end. From 600 to 1200 at interpolated time 0.5 this gives
            // 900.
            float nextValue = start + ((end - start) * interpolatedTime);
            pBar.setProgress((int) nextValue);
        }
    }

    /**
     * Takes a target in step units times the per-step share, scales it by 100, starts the step
     * slide, and then animates the bar to the target over 200 ms.
     */
    private void updateFeedbackProgressBarValue(int progress) {
        pbAPIFeedback.setVisibility(View.VISIBLE);

        progress = progress * 100;
        // animateScreen must run before the bar animation starts, because it compares the new
        // target with the bar's current progress to choose the slide direction.
        animateScreen(progress);
        ProgressBarAnimation animation = new ProgressBarAnimation(pbAPIFeedback, pbAPIFeedback.getProgress(), progress);
        animation.setDuration(200);
        animation.setInterpolator(InterpolatorProvider.easeOutQuart01());
        pbAPIFeedback.startAnimation(animation);
    }


    @Override
    public void refreshUserInterface(Integer stateResponse) {
        setup();
    }

    public void animateScreen(int progress) {
        boolean forward = progress > pbAPIFeedback.getProgress();
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        int videoWidth = vvInstallStep.getWidth();
        // Translation covers the side margin plus the video width. A 1080 px screen with a 720 px
        // video gives a margin of 180 and a translation of 900 px.
        int margin = (screenWidth - videoWidth) / 2;
        int translateValue = (margin + videoWidth);

        // Step 1 moving forward is the first fill from onCreateView, so no slide is run.
        if (currentStep == 1 && forward) {
            return;
        }

        // When a video is showing, PixelCopy grabs its current frame into vvTransition, so the old
        // frame can slide out while the video view switches source.
        if (rlVideoViewContainer.getVisibility() == View.VISIBLE) {
            Utility.Companion.getInstance().usePixelCopy(vvInstallStep, new Function1<Bitmap, Unit>() {
                @Override
                public Unit invoke(Bitmap bitmap) {
                    try {
                        vvTransition.setImageBitmap(bitmap);
                    } catch (Exception e) {
                        //catch silently
                    }
                    return null;
                }
            });

            vvTransition.setVisibility(View.VISIBLE);
        } else {
            vvTransition.setVisibility(View.GONE);
        }

        // Callers change the header text only after this method runs, so the transition copy holds
        // the outgoing header.
        tvExtenderStepTransition.setText(tvExtenderStepHeader.getText());
        tvExtenderStepTransition.setVisibility(View.VISIBLE);

        transitionAnimation.setDuration(400);
        transitionAnimation.setInterpolator(InterpolatorProvider.easeOutQuart02());
        transitionAnimation.removeAllUpdateListeners();

        transitionAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                try {
                    // On the landing and serial pages the video container slides from 0 out to the
                    // full translation, then is made invisible at the end.
                    if ("EXTENDER_PREPAIRING_LANDING_STEP".equalsIgnoreCase(getCurrentStep()) || "EXTENDER_PREPAIRING_SERIAL_NO_PAGE".equalsIgnoreCase(getCurrentStep())) {
                        if (vvTransition.getVisibility() == View.VISIBLE) {
                            vvTransition.setVisibility(View.GONE);
                        }
                        rlVideoViewContainer.setTranslationX(((1 - (float) valueAnimator.getAnimatedValue()) * (translateValue)));
                    } else {
                        // With a snapshot, the live video and placeholder move from the full
                        // offset to 0 while the snapshot moves the other way off screen. Moving
                        // forward, new content enters from the right and old content leaves to the
                        // left.
                        if (vvTransition.getVisibility() == View.VISIBLE) {
                            vvInstallStep.setTranslationX(((float) valueAnimator.getAnimatedValue() * (forward ? 1 : -1) * translateValue));
                            vVideoPlaceHolder.setTranslationX(((float) valueAnimator.getAnimatedValue() * (forward ? 1 : -1) * translateValue));
                            vvTransition.setTranslationX(((1 - (float) valueAnimator.getAnimatedValue()) * (forward ? -1 : 1) * translateValue));
                        } else {
                            rlVideoViewContainer.setTranslationX(((float) valueAnimator.getAnimatedValue() * (forward ? 1 : -1) * translateValue));
                        }
                    }

                    // The serial list slides with the step on its own page, enters from its own
                    // width on the landing page, and moves from minus its width to 0 on other
                    // pages.
                    if ("EXTENDER_PREPAIRING_SERIAL_NO_PAGE".equalsIgnoreCase(getCurrentStep())) {
                        rvExtenderSrnos.setTranslationX(((float) valueAnimator.getAnimatedValue() * (forward ? 1 : -1) * rvExtenderSrnos.getMeasuredWidth()));
                    } else if ("EXTENDER_PREPAIRING_LANDING_STEP".equalsIgnoreCase(getCurrentStep())) {
                        rvExtenderSrnos.setTranslationX((1 - (float) valueAnimator.getAnimatedValue()) * rvExtenderSrnos.getMeasuredWidth());
                    } else {
                        rvExtenderSrnos.setTranslationX((((float) valueAnimator.getAnimatedValue() - 1) * rvExtenderSrnos.getMeasuredWidth()));
                    }

                    // Moving forward, the unpack box moves from 0 to minus its width. Moving back,
                    // it moves from minus its width back to 0.
                    rlExtenderBoxUnPack.setTranslationX((((float) valueAnimator.getAnimatedValue() - (forward ? 1 : 0)) * (forward ? 1 : -1) * rlExtenderBoxUnPack.getMeasuredWidth()));
                    tvExtenderStepTransition.setTranslationX(((1 - (float) valueAnimator.getAnimatedValue()) * (forward ? -1 : 1) * tvExtenderStepHeader.getMeasuredWidth()));
                    tvExtenderStepHeader.setTranslationX((float) valueAnimator.getAnimatedValue() * (forward ? 1 : -1) * tvExtenderStepHeader.getMeasuredWidth());
                    // The badge keeps its computed x from the tag as the base and moves with the
                    // header.
                    if (tvStep.getTag() != null)
                        tvStep.setTranslationX((int) tvStep.getTag() + ((float) valueAnimator.getAnimatedValue() * (forward ? 1 : -1) * tvExtenderStepHeader.getMeasuredWidth()));

                    if (tvTroubleshootingTips.getVisibility() == View.VISIBLE)
                        tvTroubleshootingTips.setTranslationX(((float) valueAnimator.getAnimatedValue() * (forward ? 1 : -1) * tvExtenderStepHeader.getMeasuredWidth()));
                    // At the final frame the snapshot and header copy are hidden, and the unpack
                    // box and serial list are shown only on their own pages.
                    if ((float) valueAnimator.getAnimatedValue() == 0f) {
                        vvTransition.setVisibility(View.GONE);
                        vvTransition.destroyDrawingCache();
                        tvExtenderStepTransition.setVisibility(View.GONE);
                        rlExtenderBoxUnPack.setVisibility("EXTENDER_PREPAIRING_LANDING_STEP".equalsIgnoreCase(getCurrentStep()) ? View.VISIBLE : View.GONE);
                        rvExtenderSrnos.setVisibility("EXTENDER_PREPAIRING_SERIAL_NO_PAGE".equalsIgnoreCase(getCurrentStep()) ? View.VISIBLE : View.GONE);
                        if ("EXTENDER_PREPAIRING_LANDING_STEP".equalsIgnoreCase(getCurrentStep()) || "EXTENDER_PREPAIRING_SERIAL_NO_PAGE".equalsIgnoreCase(getCurrentStep())) {
                            rlVideoViewContainer.setVisibility(View.INVISIBLE);
                        }
                    }
                } catch (Exception e) {
                    //catch silently
                }
            }
        });
        transitionAnimation.start();
    }


    /**
     * Backward half of the step machine, the reverse of handleNextButtonClick: power to
     * ethernet-into-RG, then to ethernet-into-extender, then to place. Place goes to unplug,
     * serial or landing by the same conditions as forward, unplug to serial or landing, serial to
     * landing, and anything else goes to the activity's back handling.
     */
    private void handleBackButtonClick(boolean async) {
        // Each back move resets Next's label and hides the tips link and disclaimer, which only
        // the power step shows.
        btnNext.setText(getString(R.string.cta_60));
        tvTroubleshootingTips.setVisibility(View.GONE);
        bottomDisclaimer.setVisibility(View.GONE);
        String url;
        if (getCurrentStep().equalsIgnoreCase("EXTENDER_PREPAIRING_PLUG_EXTENDER_INTO_POWER_STEP")) {
            setCurrentStep("EXTENDER_PREPAIRING_PLUG_ETHERNET_CABLE_INTO_RG_STEP");
            int step = PROGRESSBAR_MAX_VALUE_PREPAIRING_STEPS / getMaxStepsForExtenderPairng();
            // Pre-decrement moves currentStep back before the multiply. From position 5 with 6
            // steps of 5, the bar target becomes 5 * 4 * 100 = 2000 and the slide runs backward.
            updateFeedbackProgressBarValue(step * --currentStep);

            tvExtenderStepHeader.setText(getString(R.string.header_4864));
            tvStep.setVisibility(View.GONE);
            tvExtenderStepHeader.setContentDescription(getString(R.string.header_4864));
            rlVideoViewContainer.setVisibility(View.VISIBLE);
            if ("BSSE_4971_INSTALL".equalsIgnoreCase(getExtenderCardId())) {
                if (getRGModel().contains("BGW530")) {
                    startPlayer("https://videos.example/videos/BSSE_4971_INSTALL/BGW530/plug_ethernet_cable_into_bgw530.mp4");
                } else {
                    startPlayer("https://videos.example/videos/BSSE_4971_INSTALL/plug_ethernet_cable_into_AllFi_Hub.mp4");
                }
            } else if ("4991_INSTALL".equalsIgnoreCase(getExtenderCardId())) {
                startPlayer("https://videos.example/videos/4991_INSTALL/plug_ethernet_cable_into_620_rg.mp4");
            } else {
                url = isExtenderWBB ? "https://videos.example/videos/WBB_BOOSTER_4981/wbb_plug_ethernet_to_gateway.mp4" : "https://videos.example/videos/4971_INSTALL/connect_extender_to_wifi_gateway.mp4";
                startPlayer(url);
            }
        } else if (getCurrentStep().equalsIgnoreCase("EXTENDER_PREPAIRING_PLUG_ETHERNET_CABLE_INTO_RG_STEP")) {
            setCurrentStep("EXTENDER_PREPAIRING_PLUG_ETHERNET_CABLE_INTO_EXTENDER_STEP");
            int step = PROGRESSBAR_MAX_VALUE_PREPAIRING_STEPS / getMaxStepsForExtenderPairng();
            updateFeedbackProgressBarValue(step * --currentStep);

            if (isExtenderBox || isSwapBox || isExtenderWBB || "4991_INSTALL".equalsIgnoreCase(getExtenderCardId())) {
                tvExtenderStepHeader.setText(String.format(getString(isExtenderWBB ? R.string.header_5796 : R.string.header_5303), "  " + getString(R.string.unicode_a) + " "));
                tvStep.setText(getString(R.string.rg_self_install_step_2));
                tvStep.setBackground(Utility.Companion.getInstance().getDrawableWrapper(App.getAppContext(), R.drawable.shape_rounded_corner_orange));

                Layout layout = tvExtenderStepHeader.getLayout();
                int desiredStepStartInd = tvExtenderStepHeader.getText().toString().indexOf(getString(R.string.unicode_a));
                int desiredLine = layout.getLineForOffset(desiredStepStartInd);
                int desiredX = (int) layout.getPrimaryHorizontal(desiredStepStartInd);
                desiredX = desiredX - Utility.Companion.getInstance().getPixelFromDp(App.getAppContext(), desiredX == 0 ? 3 : 5);
                int desiredY = layout.getLineTop(desiredLine);
                tvStep.setY(desiredY);
                tvStep.setTag(desiredX);
                tvStep.setVisibility(View.VISIBLE);
                tvExtenderStepHeader.setContentDescription(getString((isExtenderWBB ? R.string.header_5796 : R.string.header_5303)).replace("%1$s", "") + "," + "labeled 2");
            } else {
                tvExtenderStepHeader.setContentDescription(getString(R.string.header_4863));
                tvExtenderStepHeader.setText(getString(R.string.header_4863));
            }
            rlVideoViewContainer.setVisibility(View.VISIBLE);
            if ("BSSE_4971_INSTALL".equalsIgnoreCase(getExtenderCardId())) {
                if (getRGModel().contains("BGW530")) {
                    startPlayer("https://videos.example/videos/BSSE_4971_INSTALL/BGW530/plug_ethernet_cable_into_4971_extender_on_bgw530.mp4");
                } else {
                    startPlayer("https://videos.example/videos/BSSE_4971_INSTALL/plug_ethernet_cable_into_4971_extender.mp4");
                }
            } else if ("4991_INSTALL".equalsIgnoreCase(getExtenderCardId())) {
                startPlayer("https://videos.example/videos/4991_INSTALL/plug_ethernet_cable_into_4991_extender.mp4");
            } else {
                url = isExtenderWBB ? "https://videos.example/videos/WBB_BOOSTER_4981/wbb_plug_ethernet_to_booster.mp4" : "https://videos.example/videos/4971_INSTALL/plug_ethernet_cable_into_extender.mp4";
                startPlayer(url);
            }
        } else if (getCurrentStep().equalsIgnoreCase("EXTENDER_PREPAIRING_PLUG_ETHERNET_CABLE_INTO_EXTENDER_STEP")) {
            setCurrentStep("EXTENDER_PREPAIRING_PLACE_EXTENDER_BESIDES_RG_STEP");
            int step = PROGRESSBAR_MAX_VALUE_PREPAIRING_STEPS / getMaxStepsForExtenderPairng();
            updateFeedbackProgressBarValue(step * --currentStep);

            tvExtenderStepHeader.setText(getString(isExtenderWBB ? R.string.header_5795 : R.string.header_4628));
            btnNext.setText(getString(R.string.cta_60));
            tvStep.setVisibility(View.GONE);
            tvExtenderStepHeader.setContentDescription(getString(isExtenderWBB ? R.string.header_5795 : R.string.header_4628));
            rlVideoViewContainer.setVisibility(View.VISIBLE);
            if ("BSSE_4971_INSTALL".equalsIgnoreCase(getExtenderCardId())) {
                if (getRGModel().contains("BGW530")) {
                    startPlayer("https://videos.example/videos/BSSE_4971_INSTALL/BGW530/placing_new_4971_extender_into_bgw530.mp4");
                } else {
                    startPlayer("https://videos.example/videos/BSSE_4971_INSTALL/placing_new_4971_extender.mp4");
                }
            } else if ("4991_INSTALL".equalsIgnoreCase(getExtenderCardId())) {
                startPlayer("https://videos.example/videos/4991_INSTALL/placing_new_4991_extender.mp4");
            } else {
                url = isExtenderWBB ? "https://videos.example/videos/WBB_BOOSTER_4981/wbb_set_booster_by_gateway.mp4" : "https://videos.example/videos/4971_INSTALL/place_extender_beside_gateway.mp4";
                startPlayer(url);
            }
        } else if (getCurrentStep().equalsIgnoreCase("EXTENDER_PREPAIRING_PLACE_EXTENDER_BESIDES_RG_STEP")) {
            // Leaving the place step backward picks the previous page by the same tests used
            // forward: the unplug step, the serial page or the landing page.
            if (getInstalledExtendersCount() < 1 && doOldExtendersExist()) {
                setCurrentStep("EXTENDER_PREPAIRING_UNPLUG_EXISTING_EXTENDERS_STEP");

                int step = PROGRESSBAR_MAX_VALUE_PREPAIRING_STEPS / getMaxStepsForExtenderPairng();
                updateFeedbackProgressBarValue(step * --currentStep);

                tvExtenderStepHeader.setText(getString(R.string.header_4143));
                tvStep.setVisibility(View.GONE);
                btnNext.setText(getString(R.string.cta_60));
                tvExtenderStepHeader.setContentDescription(getString(R.string.header_4143));
                rlVideoViewContainer.setVisibility(View.VISIBLE);
                if ("BSSE_4971_INSTALL".equalsIgnoreCase(getExtenderCardId())) {
                    startPlayer("https://videos.example/videos/BSSE_4971_INSTALL/unplugging_existing_4981_extender.mp4");
                } else {
                    url = isExtenderWBB ? "https://videos.example/videos/WBB_BOOSTER_4981/wbb_unplug_old_booster.mp4" : "https://videos.example/videos/4971_INSTALL/remove_existing_extender.mp4";
                    startPlayer(url);
                }
            } else {
                if (doesMultipleExtendersExist) {
                    setCurrentStep("EXTENDER_PREPAIRING_SERIAL_NO_PAGE");
                    rvExtenderSrnos.setVisibility(View.VISIBLE);
                    int step = PROGRESSBAR_MAX_VALUE_PREPAIRING_STEPS / getMaxStepsForExtenderPairng();
                    updateFeedbackProgressBarValue(step * --currentStep);
                    if (isExtenderBox || isExtenderWBB) {
                        tvExtenderStepHeader.setText(String.format(getString(isExtenderWBB ? R.string.header_5793 : R.string.header_5302), "  " + getString(R.string.unicode_a) + " "));
                        tvStep.setText(getString(R.string.rg_self_install_step_1));
                        tvStep.setBackground(Utility.Companion.getInstance().getDrawableWrapper(App.getAppContext(), R.drawable.shape_rounded_corner_blue));

                        Layout layout = tvExtenderStepHeader.getLayout();
                        int desiredStepStartInd = tvExtenderStepHeader.getText().toString().indexOf(getString(R.string.unicode_a));
                        int desiredLine = layout.getLineForOffset(desiredStepStartInd);
                        int desiredX = (int) layout.getPrimaryHorizontal(desiredStepStartInd);
                        desiredX = desiredX - Utility.Companion.getInstance().getPixelFromDp(App.getAppContext(), desiredX == 0 ? 3 : 5);
                        int desiredY = layout.getLineTop(desiredLine);
                        tvStep.setY(desiredY);
                        tvStep.setTag(desiredX);
                        tvStep.setVisibility(View.VISIBLE);
                        tvExtenderStepHeader.setContentDescription(getString(isExtenderWBB ? R.string.header_5793 : R.string.header_5302).replace("%1$s", "") + "," + "labeled 1");
                    } else {
                        tvExtenderStepHeader.setText(getString(R.string.header_4862));
                        tvExtenderStepHeader.setContentDescription(getString(R.string.header_4862));
                    }
                    btnNext.setText(getString(R.string.cta_60));
                    // The serial page passes no video URL. animateScreen hides the video container
                    // when its slide ends.
                    startPlayer(null);
                    // Returning to the serial page keeps Next disabled unless a serial was picked
                    // earlier.
                    if (extenderSrnoSelected) {
                        btnNext.setEnabled(true);
                    } else {
                        btnNext.setEnabled(false);
                    }
                } else {
                    setCurrentStep("EXTENDER_PREPAIRING_LANDING_STEP");
                    rlExtenderBoxUnPack.setVisibility(View.VISIBLE);
                    int step = PROGRESSBAR_MAX_VALUE_PREPAIRING_STEPS / getMaxStepsForExtenderPairng();
                    updateFeedbackProgressBarValue(step * --currentStep);
                    if (isExtenderBox || isExtenderWBB) {
                        tvExtenderStepHeader.setText(getString(R.string.header_5301));
                        tvExtenderEthernet.setText(getString(R.string.label_4861));
                        tvExtenderPowerSupply.setText(getString(R.string.label_207));
                        btnNext.setText(getString(R.string.cta_5217));
                        if (isExtenderWBB) {
                            tvExtender.setText(R.string.label_5783);
                        }
                        extenderImage3.setImageDrawable(ContextCompat.getDrawable(requireContext(), isExtenderWBB ? R.drawable.vector_power_dark_bg : R.drawable.icon_4971_power3));
                        extenderImage2.setImageDrawable(ContextCompat.getDrawable(requireContext(), isExtenderWBB ? R.drawable.icon_4981_ethernet2 : R.drawable.icon_4971_ethernet2));
                        extenderImage1.setImageDrawable(ContextCompat.getDrawable(requireContext(), isExtenderWBB ? R.drawable.all_fi : R.drawable.icon_4971_1));
                    } else if (isSwapBox) {
                        tvExtenderStepHeader.setText(getString(R.string.header_5301));
                        extenderImage2.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.icon_4971_ethernet2));
                        extenderImage1.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.icon_4971_1));
                        extenderImage3.setVisibility(View.GONE);
                        tvExtenderPowerSupply.setVisibility(View.GONE);
                        btnNext.setText(getString(R.string.cta_5217));
                    } else {
                        tvExtenderStepHeader.setText(getString(R.string.header_4860));
                        btnNext.setText(getString(R.string.cta_5217));
                    }

                    tvStep.setVisibility(View.GONE);

                    // Back to landing from the place step collapses the back slot at once rather
                    // than animating it.
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(0, rlSlide.getHeight());
                    params.addRule(RelativeLayout.ALIGN_TOP, R.id.btnNext);
                    params.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.btnNext);
                    rlSlide.setLayoutParams(params);

                    startPlayer(null);
                }
            }

        } else if (getCurrentStep().equalsIgnoreCase("EXTENDER_PREPAIRING_UNPLUG_EXISTING_EXTENDERS_STEP")) {
            // Backing out of the unplug step lands on the serial page when there are several
            // serials, otherwise on the landing page with its per-card images restored.
            if (doesMultipleExtendersExist) {
                setCurrentStep("EXTENDER_PREPAIRING_SERIAL_NO_PAGE");
                rvExtenderSrnos.setVisibility(View.VISIBLE);
                int step = PROGRESSBAR_MAX_VALUE_PREPAIRING_STEPS / getMaxStepsForExtenderPairng();
                updateFeedbackProgressBarValue(step * --currentStep);
                if (isExtenderBox || isExtenderWBB) {
                    tvExtenderStepHeader.setText(String.format(getString(isExtenderWBB ? R.string.header_5793 : R.string.header_5302), "  " + getString(R.string.unicode_a) + " "));
                    tvStep.setText(getString(R.string.rg_self_install_step_1));
                    tvStep.setBackground(Utility.Companion.getInstance().getDrawableWrapper(App.getAppContext(), R.drawable.shape_rounded_corner_blue));

                    Layout layout = tvExtenderStepHeader.getLayout();
                    int desiredStepStartInd = tvExtenderStepHeader.getText().toString().indexOf(getString(R.string.unicode_a));
                    int desiredLine = layout.getLineForOffset(desiredStepStartInd);
                    int desiredX = (int) layout.getPrimaryHorizontal(desiredStepStartInd);
                    desiredX = desiredX - Utility.Companion.getInstance().getPixelFromDp(App.getAppContext(), desiredX == 0 ? 3 : 5);
                    int desiredY = layout.getLineTop(desiredLine);
                    tvStep.setY(desiredY);
                    tvStep.setTag(desiredX);
                    tvStep.setVisibility(View.VISIBLE);
                    tvExtenderStepHeader.setContentDescription(getString(isExtenderWBB ? R.string.header_5793 : R.string.header_5302).replace("%1$s", "") + "," + "labeled 1");
                } else {
                    tvExtenderStepHeader.setText(getString(R.string.header_4862));
                    tvExtenderStepHeader.setContentDescription(getString(R.string.header_4862));
                }
                btnNext.setText(getString(R.string.cta_60));
                startPlayer(null);
            } else {

                setCurrentStep("EXTENDER_PREPAIRING_LANDING_STEP");
                rlExtenderBoxUnPack.setVisibility(View.VISIBLE);
                int step = PROGRESSBAR_MAX_VALUE_PREPAIRING_STEPS / getMaxStepsForExtenderPairng();
                updateFeedbackProgressBarValue(step * --currentStep);

                if (isExtenderBox || isExtenderWBB) {
                    tvExtenderStepHeader.setText(getString(R.string.header_5301));
                    tvExtenderEthernet.setText(getString(R.string.label_4861));
                    tvExtenderPowerSupply.setText(getString(R.string.label_207));
                    btnNext.setText(getString(R.string.cta_5217));
                    if (isExtenderWBB) {
                        tvExtender.setText(R.string.label_5783);
                    }
                    extenderImage3.setImageDrawable(ContextCompat.getDrawable(requireContext(), isExtenderWBB ? R.drawable.vector_power_dark_bg : R.drawable.icon_4971_power3));
                    extenderImage2.setImageDrawable(ContextCompat.getDrawable(requireContext(), isExtenderWBB ? R.drawable.icon_4981_ethernet2 : R.drawable.icon_4971_ethernet2));
                    extenderImage1.setImageDrawable(ContextCompat.getDrawable(requireContext(), isExtenderWBB ? R.drawable.all_fi : R.drawable.icon_4971_1));
                } else if (isSwapBox) {
                    tvExtenderStepHeader.setText(getString(R.string.header_5301));
                    extenderImage2.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.icon_4971_ethernet2));
                    extenderImage1.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.icon_4971_1));
                    extenderImage3.setVisibility(View.GONE);
                    tvExtenderPowerSupply.setVisibility(View.GONE);
                    btnNext.setText(getString(R.string.cta_5217));
                } else {
                    tvExtenderStepHeader.setText(getString(R.string.header_4860));
                    btnNext.setText(getString(R.string.cta_5217));
                }


                tvStep.setVisibility(View.GONE);


                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams( 0, rlSlide.getHeight());
                params.addRule(RelativeLayout.ALIGN_TOP, R.id.btnNext);
                params.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.btnNext);
                rlSlide.setLayoutParams(params);
                startPlayer(null);
            }

        } else if (getCurrentStep().equalsIgnoreCase("EXTENDER_PREPAIRING_SERIAL_NO_PAGE")) {

            // Serial page back to landing restores the landing texts and images for the card type,
            // then animates the back slot closed.
            setCurrentStep("EXTENDER_PREPAIRING_LANDING_STEP");
            rlExtenderBoxUnPack.setVisibility(View.VISIBLE);
            int step = PROGRESSBAR_MAX_VALUE_PREPAIRING_STEPS / getMaxStepsForExtenderPairng();
            updateFeedbackProgressBarValue(step * --currentStep);

            if (isExtenderBox || isExtenderWBB) {
                tvExtenderStepHeader.setText(getString(R.string.header_5301));
                tvExtenderEthernet.setText(getString(R.string.label_4861));
                tvExtenderPowerSupply.setText(getString(R.string.label_207));
                btnNext.setText(getString(R.string.cta_5217));
                if (isExtenderWBB) {
                    tvExtender.setText(R.string.label_5783);
                }
                extenderImage3.setImageDrawable(ContextCompat.getDrawable(requireContext(), isExtenderWBB ? R.drawable.vector_power_dark_bg : R.drawable.icon_4971_power3));
                extenderImage2.setImageDrawable(ContextCompat.getDrawable(requireContext(), isExtenderWBB ? R.drawable.icon_4981_ethernet2 : R.drawable.icon_4971_ethernet2));
                extenderImage1.setImageDrawable(ContextCompat.getDrawable(requireContext(), isExtenderWBB ? R.drawable.all_fi : R.drawable.icon_4971_1));
            } else if (isSwapBox) {
                tvExtenderStepHeader.setText(getString(R.string.header_5301));
                extenderImage2.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.icon_4971_ethernet2));
                extenderImage1.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.icon_4971_1));
                extenderImage3.setVisibility(View.GONE);
                tvExtenderPowerSupply.setVisibility(View.GONE);
                btnNext.setText(getString(R.string.cta_5217));
            } else {
                tvExtenderStepHeader.setText(getString(R.string.header_4860));
                btnNext.setText(getString(R.string.cta_5217));
            }
            tvStep.setVisibility(View.GONE);

            applyAnimationForButtonWidthChange(false);
            startPlayer(null);
            // The serial page may have disabled Next, and the landing page needs no selection, so
            // it is enabled again.
            btnNext.setEnabled(true);
        } else {
            // Landing and firmware error states have no earlier step here, so back goes to the
            // activity.
            App.activity.onBackPressed();
        }
    }

    /**
     * In the add-extender flow, serials come from the return-equipment card or hardware data.
     * Otherwise they come from the first matching For You card; with no cached cards, nothing is
     * set.
     */
    private void checkExtenderSrnos() {

        if (AppSingleton.getInstance().isAddExtenderInstallFlow()) {
            getExtenderSrnosForAddExtenderFlow();
            return;
        }

        if (AppSingleton.getInstance().getForYouCardsAPIPojo() == null || AppSingleton.getInstance().getForYouCardsAPIPojo().getForYouCardInfoArrayList() == null) {
            return;
        }
        ArrayList<ForYouCardInfo> cardInfos = AppSingleton.getInstance().getForYouCardsAPIPojo().getForYouCardInfoArrayList();

        for (int i = 0; i < cardInfos.size(); i++) {
            // The first card in list order wins: one whose id equals the passed card id, or, with
            // no card id, one of the install or swap ids. A BSSE_4971_INSTALL card matches in
            // either case.
            if (!StringUtils.isEmpty(cardIndexId) && (cardIndexId.equalsIgnoreCase(cardInfos.get(i).getCardId())) || ((StringUtils.isEmpty(cardIndexId) && ("4971_INSTALL_NEW_BOX".equalsIgnoreCase(cardInfos.get(i).getCardId()) || "4971_SWAP_NEW_BOX".equalsIgnoreCase(cardInfos.get(i).getCardId()) || "4981_INSTALL".equalsIgnoreCase(cardInfos.get(i).getCardId()) || "4971_INSTALL_NEW_BOX".equalsIgnoreCase(cardInfos.get(i).getCardId()))) || "BSSE_4971_INSTALL".equalsIgnoreCase(cardInfos.get(i).getCardId()))) {
                getExtenderSrnos(cardInfos.get(i));
                break;
            }
        }
    }

    /**
     * Reads serials from the keys of the card's extender data. More than one key builds the picker
     * list from the non-empty keys, and exactly one key becomes the serial directly. A missing map
     * or an empty one leaves everything unchanged.
     */
    private void getExtenderSrnos(ForYouCardInfo forYouCardInfo) {
        if (forYouCardInfo.getConfig() != null && forYouCardInfo.getConfig().getExtras() != null && forYouCardInfo.getConfig().getExtras().getExtenderData() != null) {
            if (forYouCardInfo.getConfig().getExtras().getExtenderData().size() > 1) {
                doesMultipleExtendersExist = true;
                // The serial page is one more step, so the inherited step counter is raised before
                // the first progress update uses it.
                maxStepsForExtenderPairing += 1;

                ArrayList<String> srnos = new ArrayList<>();
                for (String key : forYouCardInfo.getConfig().getExtras().getExtenderData().keySet()) {
                    if (!StringUtils.isEmpty(key))
                        srnos.add(key);
                }

                displayExtenderSrnos(srnos);

            } else if (forYouCardInfo.getConfig().getExtras().getExtenderData().size() == 1) {
                doesMultipleExtendersExist = false;

                // The non-empty key becomes the serial; an empty key leaves extenderSrno as it
                // was.
                for (String key : forYouCardInfo.getConfig().getExtras().getExtenderData().keySet()) {
                    if (!StringUtils.isEmpty(key))
                        extenderSrno = key;
                }
            }
        }
    }
    /**
     * Looks for a RETURN_EQUIPMENT_RMA card and reads serials from its first expanded list, with
     * the item icon standing for the model. If the card is missing, or anything in the parsing
     * throws, the hardware serial list is used instead.
     */
    private void getExtenderSrnosForAddExtenderFlow() {
        ArrayList<String> srnos = new ArrayList<>();
        if(BackendDataUtility.forYouCardList().stream().anyMatch(forYouCardInfo ->  "RETURN_EQUIPMENT_RMA".equalsIgnoreCase(forYouCardInfo.getCardId()))) {
            ForYouCardInfo forYouCardInfo = BackendDataUtility.forYouCardList().stream().filter(forYouCardInfo1 -> "RETURN_EQUIPMENT_RMA".equalsIgnoreCase(forYouCardInfo1.getCardId())).findFirst().get();
            try {
                workingList = new ArrayList<>();
                // Each line of an item's message is a separate serial number
                for(ForYouCardExpandedListStyleListItem item : ((ForYouCardExpandedListStyleList) forYouCardInfo.getExpandedCard().getLists().get(0)).getItems()){
                    // Takes one line per pass and leaves the rest in the source item, so the
                    // card's own message is consumed. "A\nB" yields items "A" and "B", then the
                    // message becomes "" and the loop stops. Scanning also stops at the first
                    // blank line, and an empty message still yields one item.
                    do {
                        ForYouCardExpandedListStyleListItem newItem = new ForYouCardExpandedListStyleListItem();
                        newItem.setMessage(item.getMessage().split("\n", -1)[0]);
                        newItem.setIcon(item.getIcon());
                        newItem.setHeader(item.getHeader());
                        workingList.add(newItem);

                        if (item.getMessage().indexOf('\n') >= 0)
                            item.setMessage(item.getMessage().substring(item.getMessage().indexOf('\n') + 1));
                        else item.setMessage("");

                    } while (!StringUtils.isEmpty(item.getMessage().split("\n", -1)[0]));

                }

                // A single serial skips the picker and sets the card id from that item's icon.
                if (workingList.size() == 1) {
                    doesMultipleExtendersExist = false;
                    extenderSrno = workingList.get(0).getMessage();
                    setCardIdFromSelectionModel(workingList.get(0).getIcon());

                } else {
                    srnos.clear();
                    for (ForYouCardExpandedListStyleListItem fItem : workingList) {
                        srnos.add(fItem.getMessage());
                    }

                    // With several serials, the list is shown before the flag and step count are
                    // raised. If showing it throws, the catch below falls back to the hardware
                    // serials with the flag unchanged.
                    displayExtenderSrnos(srnos);
                    doesMultipleExtendersExist = true;
                    maxStepsForExtenderPairing += 1;
                }
            } catch (Exception e) {
                getSerialsFromFlop();
            }
        } else{
            getSerialsFromFlop();
        }
    }

    /**
     * Same split as getExtenderSrnos, but over the hardware extender serials in the shared refresh
     * task: more than one opens the picker and adds a step, exactly one sets the serial, and none
     * changes nothing.
     */
    private void getSerialsFromFlop() {
        ArrayList<String> srnos = new ArrayList<>();
        if (AppSingleton.getInstance().appRefreshFlopAsyncTask.getmWifiHardware() != null && AppSingleton.getInstance().appRefreshFlopAsyncTask.getmWifiHardware().getExtenderSerials() != null) {
            if (AppSingleton.getInstance().appRefreshFlopAsyncTask.getmWifiHardware().getExtenderSerials().size() > 1) {
                doesMultipleExtendersExist = true;
                maxStepsForExtenderPairing += 1;

                for (String key : AppSingleton.getInstance().appRefreshFlopAsyncTask.getmWifiHardware().getExtenderSerials()) {
                    if (!StringUtils.isEmpty(key))
                        srnos.add(key);
                }

                displayExtenderSrnos(srnos);

            } else if (AppSingleton.getInstance().appRefreshFlopAsyncTask.getmWifiHardware().getExtenderSerials().size() == 1) {
                doesMultipleExtendersExist = false;

                for (String key : AppSingleton.getInstance().appRefreshFlopAsyncTask.getmWifiHardware().getExtenderSerials()) {
                    if (!StringUtils.isEmpty(key))
                        extenderSrno = key;
                }
            }
        }
    }

    /**
     * Maps a model id, with or without a leading underscore, to a card id. 4971 gives
     * BSSE_4971_INSTALL for AIA users and 4971_INSTALL_NEW_BOX otherwise. Any other value leaves
     * the card id unchanged.
     */
    private void setCardIdFromSelectionModel(String modelId){
        switch (modelId){
            case "4971":
            case "_4971":
                setExtenderCardId(BackendDataUtility.isAIAUser() ? "BSSE_4971_INSTALL" : "4971_INSTALL_NEW_BOX");
                break;
            case "4981":
            case "_4981":
                setExtenderCardId("4981_INSTALL");
                break;
            case "4991":
            case "_4991":
                setExtenderCardId("4991_INSTALL");
                break;
        }
    }
    /**
     * Binds the serial list to the picker and wires row taps. The caller must pass at least one
     * serial, since the first becomes the default selection.
     */
    private void displayExtenderSrnos(ArrayList<String> srnos) {
        extenderSrnos = srnos;
        equipmentSrnoListAdapter = new ExtenderSetupSerialNoListAdapter(srnos, App.getAppContext());
        rvExtenderSrnos.setAdapter(equipmentSrnoListAdapter);
        // The first serial is the default, so firmware checks have a value even before the user
        // taps a row.
        extenderSrno = srnos.get(0);

        // A tap enables Next, records the tapped serial, gives that row the selected background
        // and gives every other visible child the bordered background.
        rvExtenderSrnos.setOnItemClickListener((adapterView, view, pos, id) -> {
            btnNext.setEnabled(true);
            for (int i = 0; i < extenderSrnos.size(); i++) {

                if (i == pos) {
                    extenderSrno = equipmentSrnoListAdapter.getItem(i);
                    rvExtenderSrnos.getChildAt(i).setBackgroundResource(R.drawable.selector_listview_item_background);
                    extenderSrnoSelected = true;
                } else {
                    rvExtenderSrnos.getChildAt(i).setBackgroundResource(R.drawable.shape_rectangle_with_border_dcdff3);

                }
            }

            // Appends "selected" to the tapped row's spoken description, then asks the adapter to
            // redraw.
            rvExtenderSrnos.getChildAt(pos).setContentDescription(rvExtenderSrnos.getChildAt(pos).getContentDescription() + "selected");
            equipmentSrnoListAdapter.notifyDataSetChanged();
        });
    }

}
