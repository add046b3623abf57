/*
 * Measures home Wi‑Fi coverage in augmented reality by dropping colored dots on the floor wherever
 * the user walks. Once a horizontal plane is tracked, a dot is placed every three seconds where a
 * hit-test from the AR view meets that floor. Each dot carries the RSSI and SSID that a background
 * task refreshes every two seconds. The RSSI fields, the dot counters and the
 * isContinueDroppingDots flag are shared by the frame listener, the paint loop, the click handlers
 * and all the posted runnables. Setup runs in a fixed order: initARTool, then the child AR
 * fragment's initialized callback sets arSceneView, then frame updates find the floor and start
 * the paint loop. When the user taps Done, the loops stop, and either a weak-signal recommendation
 * screen appears or the screen closes.
 */
package com.att.shm.fragments.arwificoverage;

import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.PixelCopy;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;

import com.att.newco.core.pojo.ForYouCardInfo;
import com.att.shm.R;
import com.att.shm.activities.MainActivity;
import com.att.shm.application.App;
import com.att.shm.asynctasks.GetDomainConfigAsyncTask;
import com.att.shm.asynctasks.ReadRSSIDirectlyAsyncTask;
import com.att.shm.fragments.foryou.BaseSwipeDismissCardsFragment;
import com.att.shm.helpers.AppSingleton;
import com.att.shm.helpers.BaseStatusBar;
import com.att.shm.helpers.DialogSingleton;
import com.att.shm.helpers.ExecutorTask;
import com.att.shm.helpers.OnDialogInteractionListener;
import com.att.shm.helpers.Utility;
import com.att.shm.interfaces.IARFragmentInteractionListener;
import com.att.shm.interfaces.IAugmentedRealityDotsTappedCallback;
import com.att.shm.interfaces.IPermissionsListener;
import com.att.shm.interfaces.OnFragmentInteractionListener;
import com.att.shm.userInterfaceElements.HeaderComponent;
import com.att.shm.userInterfaceElements.base.ButtonComponent;
import com.google.ar.core.Anchor;
import com.google.ar.core.Frame;
import com.google.ar.core.HitResult;
import com.google.ar.core.Plane;
import com.google.ar.core.Pose;
import com.google.ar.core.Session;
import com.google.ar.core.Trackable;
import com.google.ar.core.TrackingState;

import io.github.sceneview.ar.ARSceneView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.Map;
import java.util.Objects;

import timber.log.Timber;

/**
 * Acts as the click listener for the header, tips, snapshot and recommendation controls. It also
 * receives dot taps, which fill the info panel, the domain-config completion callback, and the
 * child AR fragment's initialized and per-frame callbacks.
 */
public class ARWifiCoverageFragment extends BaseSwipeDismissCardsFragment implements View.OnClickListener, IAugmentedRealityDotsTappedCallback, GetDomainConfigAsyncTask.ICallBackOnPostExecute, ArFragmentSHM.OnARInitializedListener, ArFragmentSHM.OnFrameUpdateListener {

    /**
     * Bundle key under which newInstance stores the card index and onCreate reads it back.
     */
    private static final String ARG_PARAM1 = "param1";
    private final String TAG = getClass().getSimpleName();
    /**
     * Tag given to the child AR fragment when initARTool places it into the R.id.ar_fragment
     * container.
     */
    private final String VW = "vw";
    /**
     * Public flag that is set to true only when the close icon is tapped, just before the screen's
     * fragments are removed.
     */
    public boolean canExit = false;
    /**
     * Card index from the arguments. It is used for the card's transition name and to pick this
     * card's config out of the For You card list in onResume.
     */
    private int mIndex;
    /**
     * The paint loop reschedules itself only while this is below ERRORS_ALLOWED_COUNT. initARTool
     * resets it to 0 for each scan.
     */
    private int errorCount = 0;

    private TextView toolTipHeaderTitleTextView;
    private TextView toolTipHeaderDescriptionTextView;
    private TextView signalStrengthFooterTextView;
    private TextView errorTileTextView;
    private View signalStrengthFooterLinearLayout;
    private LinearLayout toolTipHeaderLinearLayout;
    private OnFragmentInteractionListener mListener;
    private IARFragmentInteractionListener iarFragmentInteractionListener;
    private IPermissionsListener iPermissionsListener;
    private RelativeLayout rlRecommendationScreen;
    private FrameLayout flExpandedAugmentedReality;
    private LinearLayout llLayoutLinear;
    private Animation slideInRight;
    private Animation slideOutLeft;
    private ARSceneView arSceneView;
    private ImageView snapshotIconImageView;
    private CardView mCardView;
    private View infoAr;
    private TextView infoText,infoRead, tvMessage1;
    /**
     * Most recently created dot node. findOverlappingObject measures against it, and the delayed
     * hide in updateInfoPanelValues deselects it.
     */
    private AugmentedRealityNode augmentedRealityNode;
    /**
     * Nodes that remain on screen after overlap merging. removeARTool detaches every one of them
     * and empties the list.
     */
    private ArrayList<AugmentedRealityNode> augmentedRealityNodeArrayList;
    private HeaderComponent rlCustomBar;
    private ImageView ivBackButton, ivClose;
    private TextView tvHeader;
    private TextView tvDone ;
    private View animatedObjectLinearLayout;
    private View roundAnimatedDotView;
    private LinearLayout tipsLinearLayout;
    private View rootView;
    private ArFragmentSHM arFragment;
    /**
     * dotsCount counts every successful drop, including drops merged into an existing node.
     * greenDotsCount counts only drops whose strength label was "Strong". Together they give the
     * percentage checked for the recommendation.
     */
    private int dotsCount = 0, greenDotsCount = 0;
    /**
     * Gate checked by every posted runnable and by the frame listener. removeARTool, onDestroyView
     * and networkStateChanged set it to false, which stops the loops at their next tick.
     */
    private boolean isContinueDroppingDots = true;
    /**
     * Becomes true on the first tracked horizontal plane. It suppresses the delayed center tips
     * and keeps the floor-found work from repeating.
     */
    private boolean isFloorFound = false;
    private boolean isPlaneRendererDisabled = false;
    /**
     * The value 0 means no reading has arrived yet. While it is 0, dots are created without signal
     * data and the footer is not updated.
     */
    private int rssiInt = 0;
    private String gatewayName;
    /**
     * Main-looper handler used only for RSSI polling, so that polling can be cancelled on its own.
     * Both handlers are cleared completely in onDestroyView.
     */
    private Handler fetchRssiFetchDirectHandle = new Handler(Looper.getMainLooper());
    /**
     * Main-looper handler for the paint loop, tool tips, error tile, footer and info-panel
     * callbacks.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Every anchor created by the paint loop, including anchors whose node was merged away.
     * initARTool recreates the list and removeARTool clears it.
     */
    private ArrayList<Anchor> placedAnchors = new ArrayList<>();
    private boolean isNotOnNetworkShowing = false;
    private boolean isFooterShown = false;
    /**
     * Default ordering link. onResume replaces it with the domain config's "url" entry when that
     * entry is present.
     */
    private String extenderOrderingUrl = "https://www.provider.example/accessories/specialty-items/smart-wifi-extender.html#sku=sku8150271";

    /**
     * ARCore poses are in meters, so two dots whose centers lie closer than 2 × 0.09 = 0.18 m
     * count as overlapping and are merged.
     */
    private static final float DOTS_RADIUS = .09f;
    /**
     * Dot-count milestones: 1 sends the floor-found audit tag, and 12 and 24 each send their own
     * tag and show the turn-around tile for 10 s.
     */
    private static final int DOTS_COUNT_1 = 1;
    private static final int DOTS_COUNT_12 = 12;
    private static final int DOTS_COUNT_24 = 24;
    /**
     * Delays, measured from initARTool, after which the center tips are shown if no floor has been
     * found yet: 10 000 ms and 35 000 ms.
     */
    private static final long SCREEN_CENTER_TIPS_TIME_FIRST = 10000;
    private static final long SCREEN_CENTER_TIPS_TIME_SECOND = 35000;
    /**
     * The paint loop drops at most one dot every 3000 ms, while RSSI is polled every 2000 ms.
     */
    private static final long PAINT_FREQUENCY = 3000;
    private static final long FETCH_FREQUENCY = 2000;
    /**
     * Upper bound on errorCount; the paint loop stops rescheduling once errorCount reaches it.
     */
    private static final int ERRORS_ALLOWED_COUNT = 3;
    /**
     * Both defaults are overridden in onResume by positive card-config values. Example: with 10
     * dots of which 7 are strong, 70% ≤ 75, so the recommendation is shown.
     */
    private int MIN_RECOMMENDATION_DOTS_COUNT = 10;
    private int MIN_RECOMMENDATION_THRESHOLD = 75;
    /**
     * Set by the paint loop and read by the Done handling to choose between the recommendation
     * screen and closing.
     */
    private boolean shouldShowRecommendation = false;

    /**
     * The Android fragment framework needs a public no-argument constructor to re-create the
     * fragment, so arguments must go through newInstance.
     */
    public ARWifiCoverageFragment() {
        // Required empty public constructor
    }


    /**
     * Puts the card index into the arguments bundle so the value survives when the fragment is
     * re-created.
     */
    public static ARWifiCoverageFragment newInstance(int param1) {

        ARWifiCoverageFragment fragment = new ARWifiCoverageFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Without arguments, mIndex keeps its default of 0.
        if (getArguments() != null) {
            mIndex = getArguments().getInt(ARG_PARAM1);
        }

        super.onCreate(savedInstanceState);

    }

    /**
     * Inflates the layout, caches the views, takes the back, close and Done views from the header
     * component, wires the click listeners, and loads the slide animations used by animateLayout.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_ar_wifi_coverage, container, false);
        mCardView = rootView.findViewById(R.id.cardView);
        flExpandedAugmentedReality = (FrameLayout) rootView.findViewById(R.id.flExpandedAugmentedReality);
        rlRecommendationScreen =  (RelativeLayout) rootView.findViewById(R.id.rlRecommendationScreen);
        llLayoutLinear =  rootView.findViewById(R.id.llLayoutLinear);
        tvMessage1 = (TextView) rootView.findViewById(R.id.tvMessage1);
        rlCustomBar =(HeaderComponent) rootView.findViewById(R.id.customBar);


        // Adding the card index makes each card instance's transition name distinct.
        mCardView.setTransitionName(getString(R.string.for_you_cards_transition_prefix) + mIndex);
        ivBackButton =  rlCustomBar.getLeftBackCarrot();
        tvHeader =  rlCustomBar.getTitle();
        tvHeader.setText(getResources().getString(R.string.header_3136));
        ivClose =  rlCustomBar.getRightCloseX();
        // The header's right-side action text becomes the Done control, and it is colored blue
        // just below.
        tvDone =  rlCustomBar.getRightActionText(R.string.cta_62);
        infoAr = rootView.findViewById(R.id.nonARInfoCardContainerRelativeLayout);
        infoText = (TextView) rootView.findViewById(R.id.card_SignalStrengthTextView);
        infoRead = (TextView) rootView.findViewById(R.id.card_ConnectedToTextView);


        tvDone.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorTextBlue));

        ButtonComponent btnExtenderOrderCTA= (ButtonComponent) rootView.findViewById(R.id.btnExtenderOrderCTA);

        ivBackButton.setOnClickListener(this);
        ivClose.setOnClickListener(this);
        tvDone.setOnClickListener(this);

        btnExtenderOrderCTA.setOnClickListener(this);
        signalStrengthFooterLinearLayout = rootView.findViewById(R.id.signalStrengthFooterLinearLayout);

        toolTipHeaderLinearLayout = rootView.findViewById(R.id.toolTipHeaderLinearLayout);
        tipsLinearLayout= rootView.findViewById(R.id.tipsLinearLayout);
        View tipsButton = rootView.findViewById(R.id.arTipsGotItButton);
        tipsButton.setOnClickListener(this);
        toolTipHeaderTitleTextView = rootView.findViewById(R.id.toolTipHeaderTitleTextView);
        toolTipHeaderDescriptionTextView = rootView.findViewById(R.id.toolTipHeaderDescriptionTextView);
        signalStrengthFooterTextView = rootView.findViewById(R.id.signalStrengthFooterTextView);
        errorTileTextView = rootView.findViewById(R.id.errorTileTextView);
        snapshotIconImageView = rootView.findViewById(R.id.snapshotIconImageView);
        snapshotIconImageView.setOnClickListener(this);
        animatedObjectLinearLayout = rootView.findViewById(R.id.animatedObjectLinearLayout);
        roundAnimatedDotView = rootView.findViewById(R.id.roundAnimatedDotView);

        slideInRight = AnimationUtils.loadAnimation(App.getAppContext(), R.anim.slide_in_right);
        slideOutLeft= AnimationUtils.loadAnimation(App.getAppContext(), R.anim.slide_out_left);
        // When the main activity draws under the system bars, the header is pushed down by the
        // display cutout's safe top inset. The Build.VERSION_CODES.P check guards getSafeInsetTop,
        // which needs API 28.
        if (App.activity!=null && App.activity instanceof MainActivity && (App.activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS) != 0) {
            BaseStatusBar baseStatusBar = App.activity.findViewById(R.id.statusBarOverlay);
            if (baseStatusBar != null && baseStatusBar.getCutOut() != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rlCustomBar.getLayoutParams();
                layoutParams.topMargin = baseStatusBar.getCutOut().getSafeInsetTop();
            }
        }
        return rootView;
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // With animate set to false, this only shows the AR container and hides the recommendation
        // screen.
        animateLayout(flExpandedAugmentedReality,false , false);
        initARTool();
    }

    /**
     * Starts or restarts a scan. It resets the counters and flags, swaps in a new child AR
     * fragment, registers for its callbacks, creates fresh node and anchor lists, and schedules
     * RSSI polling and the two delayed center tips. It runs on first display and again from
     * goBackToARTool.
     */
    private void initARTool() {
        flExpandedAugmentedReality.setVisibility(View.VISIBLE);
        rlRecommendationScreen.setVisibility(View.GONE);
        ivBackButton.setVisibility(View.GONE);
        ivClose.setVisibility(View.GONE);
        tvDone.setVisibility(View.VISIBLE);
        errorCount = 0;
        dotsCount = 0;
        greenDotsCount = 0;
        isFloorFound = false;
        isPlaneRendererDisabled = false;
        shouldShowRecommendation = false;

        arFragment = new ArFragmentSHM();
        FragmentTransaction fragmentTransaction = requireActivity().getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.ar_fragment, arFragment, VW);
        // The transaction is committed asynchronously. Setting the listeners directly on the new
        // instance right after the commit still registers them before its callbacks can fire.
        fragmentTransaction.commitAllowingStateLoss();

        if (arFragment != null ) {
            arFragment.setOnARInitializedListener(this);
            arFragment.setOnFrameUpdateListener(this);
        }

        augmentedRealityNodeArrayList = new ArrayList<>();
        placedAnchors = new ArrayList<>();
        // Posted rather than run directly, so the first RSSI read starts on the next main-loop
        // turn and then repeats on its own.
        fetchRssiFetchDirectHandle.post(rssiFetchDirectRunnableCode);
        handler.postDelayed(showScreenCenterToolTipsAfter10Seconds, SCREEN_CENTER_TIPS_TIME_FIRST);
        handler.postDelayed(showScreenCenterToolTipsAfter25Seconds, SCREEN_CENTER_TIPS_TIME_SECOND);
        // Focus on Back button for Accessibility
        Utility.Companion.getInstance().setAccessibility(App.getAppContext(),Collections.singletonList(ivBackButton),null,200);

    }

    /**
     * Reads RSSI and re-posts itself every 2000 ms. Once the fragment is not visible or dropping
     * has stopped, it returns without re-posting, and only initARTool starts it again.
     */
    private final Runnable rssiFetchDirectRunnableCode = new Runnable() {
        @Override
        public void run() {
            if (isVisible() && isContinueDroppingDots) {
                startTaskToReadRSSIDirectly();
                fetchRssiFetchDirectHandle.postDelayed(this, FETCH_FREQUENCY);
            }
        }
    };

    /**
     * Shows the center tips only when no floor has been found by the time it runs. The first
     * tracked floor removes both pending tip callbacks.
     */
    private final Runnable showScreenCenterToolTipsAfter10Seconds = () -> {
        if (isVisible() && isContinueDroppingDots && !isFloorFound) {
            tipsLinearLayout.setVisibility(View.VISIBLE);
        }
    };

    private final Runnable showScreenCenterToolTipsAfter25Seconds = () -> {
        // If we're still tracking ground after 25 seconds of showing top tool tips...
        if (isVisible() && isContinueDroppingDots && !isFloorFound) {
            tipsLinearLayout.setVisibility(View.VISIBLE);
        }
    };

    /**
     * The frame listener posts this on every frame that has a tracked floor plane, so the center
     * tips disappear as soon as the floor is found.
     */
    private final Runnable hideScreenCenterToolTips = () -> {
        // Auto dismiss center tool tips.
        if (isVisible() && isContinueDroppingDots) {
            tipsLinearLayout.setVisibility(View.INVISIBLE);
        }
    };

    /**
     * Reveals the signal footer and the snapshot icon. Setting isFooterShown stops the paint loop
     * from posting this again.
     */
    private final Runnable showFooterLayout = () -> {
        if (isVisible() && isContinueDroppingDots) {
            signalStrengthFooterLinearLayout.setVisibility(View.VISIBLE);
            snapshotIconImageView.setVisibility(View.VISIBLE);
            isFooterShown = true;
        }
    };

    /**
     * Shows the error tile. The paint loop sets the tile's text to the turn-around message before
     * posting this.
     */
    private final Runnable showErrorPanelRunnable = () -> {
        if (isVisible() && isContinueDroppingDots) {
            errorTileTextView.setVisibility(View.VISIBLE);
        }
    };

    private final Runnable hideErrorPanelRunnable = () -> {
        if (isVisible() && isContinueDroppingDots) {
            errorTileTextView.setVisibility(View.INVISIBLE);
        }
    };
    /**
     * Paint loop: drops at most one dot per run and reschedules every 3000 ms. It stops when the
     * fragment is hidden, when dropping is switched off, or when errorCount reaches the limit. It
     * is started by the first floor detection and by goBackToARTool.
     */
    private final Runnable paintDotsRunnable = new Runnable() {
        @Override
        public void run() {
            if (isVisible() && isContinueDroppingDots && errorCount < ERRORS_ALLOWED_COUNT) {
                paintObjectsOnScreen();
                handler.postDelayed(this, PAINT_FREQUENCY);
            }
        }
    };

    /**
     * arSceneView stays null until this callback runs, so onFrameUpdate and paintObjectsOnScreen
     * do nothing before it.
     */
    @Override
    public void onInitialized() {
        Timber.d("AR Initialized");
        arSceneView = arFragment.getArSceneView();
    }


    /**
     * Called for each AR frame. It looks only at planes that ARCore updated in this frame and acts
     * on the first one that is horizontal and currently tracked. The first such plane ever seen
     * hides the plane renderer, starts the paint loop and cancels the delayed tips. After that,
     * every qualifying frame refreshes the tips and the footer.
     */
    @Override
    public void onFrameUpdate(Frame frame) {

        if (isVisible() && isContinueDroppingDots && toolTipHeaderLinearLayout != null && arSceneView != null && frame != null) {
            try {
                  // getUpdatedTrackables returns only the planes that changed in this frame, so
                  // floor handling runs only on frames where a horizontal plane was updated.
                  Collection<Plane> updatedTrackablesIterator = frame.getUpdatedTrackables(Plane.class);
                  // Check all of our detected planes to see if they are currently being tracked.
                  for (Plane plane : updatedTrackablesIterator) {

                    // Disregard all Vertical planes, or any which are not currently being tracked.
                    if (Plane.Type.VERTICAL.equals(plane.getType()) || plane.getTrackingState() != TrackingState.TRACKING) {
                        continue;
                    }

                    // First tracked floor plane: stop showing the plane renderer.
                    if (!isFloorFound) {
                        // The audit tag sent just below records dotsCount at the moment the floor
                        // is found; it is normally 0 because the paint loop has only just been
                        // posted.
                        Timber.tag(TAG).d("FLOOR FOUND!");

                        // Disable plane renderer now using the method
                        disablePlaneRenderer();

                        // Start dropping dots now
                        handler.post(paintDotsRunnable);
                        handler.removeCallbacks(showScreenCenterToolTipsAfter10Seconds);
                        handler.removeCallbacks(showScreenCenterToolTipsAfter25Seconds);

                        Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "arUsageFinalDotsCount", "", String.valueOf(dotsCount), "");
                        isFloorFound = true;
                    }

                    // Show Tool Tips dynamically if first dot has not been dropped. (walk in random directions)
                    if (dotsCount == 0) {

                        // While no dot has been dropped, every qualifying frame re-posts these
                        // texts and a fresh 5000 ms hide, so the header hides 5 s after the latest
                        // such frame.
                        handler.post(() -> {
                            if (isVisible()) {
                                toolTipHeaderTitleTextView.setText(R.string.ar_header_title_StartWalking);
                                toolTipHeaderDescriptionTextView.setText(R.string.ar_header_description_StartWalking);
                            }
                        });

                        // Dismiss these tool tips after 5 seconds.
                        handler.postDelayed(() -> showTopToolTipMessage(false), 5000);
                    }

                    // Floor found. Now auto dismiss center tool tips.
                    handler.post(hideScreenCenterToolTips);

                    // computeStrength turns the RSSI, passed as a string, into a label;
                    // showBottomSignalStrengthMessage recognizes only "Strong", "Fair" and "Weak".
                    if (rssiInt != 0) {
                        // Update bottom footer with latest WiFi strength.
                        showBottomSignalStrengthMessage(true, Utility.Companion.getInstance().computeStrength(String.valueOf(rssiInt)), " " + rssiInt + " " + getString(R.string.generic_wifi_strength_unit));
                    }
                    // Leaves after the first qualifying plane, so the remaining updated planes in
                    // this frame are ignored.
                    return;
                }
            } catch (Exception e) {
                // Any exception is logged here, so one bad frame does not stop later frame updates
                // from being handled.
                Timber.tag(TAG).e("Error in onFrameUpdate: %s", e.getMessage());
            }
        }
    }
    
    /**
     * Disable plane renderer with proper error handling and alternative approaches
     */
    private void disablePlaneRenderer() {
        // isPlaneRendererDisabled is set only when one of the two approaches succeeds, so a failed
        // attempt is retried on the next call.
        if (!isPlaneRendererDisabled) {
            try {
                // Try method 1: Get plane renderer from ARSceneView
                if (arSceneView != null) {
                    arSceneView.getPlaneRenderer().setVisible(false);
                    isPlaneRendererDisabled = true;
                    Timber.tag(TAG).d("Plane renderer disabled");
                }
            } catch (Exception e) {
                Timber.tag(TAG).e("Error disabling plane renderer: %s", e.getMessage());
                
                // Method 2: Alternative - try using the fragment to disable
                try {
                    if (arFragment != null) {
                        arFragment.setPlaneRendererEnabled(false);
                        isPlaneRendererDisabled = true;
                    }
                } catch (Exception ex) {
                    Timber.tag(TAG).e("Alternative also failed: %s", ex.getMessage());
                }
            }
        }
    }

    /**
     * This method uses a hit-test approach. A hit-test is a virtual ray cast from
     * the user's camera lens into the physical world, represented by the camera feed
     * displayed on screen.
     */
    private synchronized void paintObjectsOnScreen() {

        try {
            // Reports user activity to the activity on every tick. App.activity can be null, and
            // the resulting NullPointerException is caught so the tick still goes on.
            App.activity.onUserInteraction();
        } catch (NullPointerException e) {
            Timber.tag(TAG).e(e.getMessage());
        }

        // Nothing can be hit-tested until the child fragment exists and the initialized callback
        // has set arSceneView.
        if (arFragment == null || arSceneView == null) {
            return;
        }

        // ARCore Session
        Session session = arSceneView.getSession();
        if (session == null) {
            // exit immediately if ARCore session is not initialized yet.
            return;
        }

        try {
            // Get the current ARCore frame, as the scene view's render loop last updated it.
            Frame frame = arFragment.getArFrame();
            if (frame == null) {
                return;
            }

            // Get the center of the screen
            Point screenCenter = getScreenCenter();

            // Get all the hit test results.
            Collection<HitResult> hitTestResults = frame.hitTest(screenCenter.x, screenCenter.y);

            for (HitResult hit : hitTestResults) {
                Trackable trackable = hit.getTrackable();
                // Check the Trackable's type and position.
                if (trackable instanceof Plane &&
                        ((Plane) trackable).isPoseInPolygon(hit.getHitPose()) &&
                        ((Plane) trackable).getType() != Plane.Type.VERTICAL) {

                    // Compute the hitPose
                    Pose hitPose = hit.getHitPose();

                    try {
                        // Adding an Anchor tells ARCore that it should track this position
                        Anchor anchor = session.createAnchor(hitPose);
                        // The anchor is recorded before the node is built, so it stays in the list
                        // even if node creation fails.
                        placedAnchors.add(anchor);

                        AugmentedRealityDataObject augmentedRealityDataObject = new AugmentedRealityDataObject();
                        // A dot dropped before any RSSI reading gets an empty data object. It
                        // still raises dotsCount but never greenDotsCount, which lowers the green
                        // percentage.
                        if (rssiInt != 0 ) {
                            // Set RSSI in augmentedRealityDataObject
                            augmentedRealityDataObject.setSignalStrengthInDBM(rssiInt);
                            augmentedRealityDataObject.setConnectedToGateway(gatewayName);
                            String strength = Utility.Companion.getInstance().computeStrength(String.valueOf(rssiInt));
                            augmentedRealityDataObject.setSignalStrengthString(strength);
                            if ("Strong".equalsIgnoreCase(strength)) {
                                greenDotsCount++;
                            }
                        }

                        try {
                            // Passing this as the last argument routes taps on the dot back to
                            // updateInfoPanelValues.
                            augmentedRealityNode = new AugmentedRealityNode(arSceneView, App.activity, augmentedRealityDataObject, hitPose, anchor, this);
                            augmentedRealityNode.setSelected(false);
                            // Also perform some UI animation.
                            animateDropDownScreen();

                            // Reuse existing node if one exists at this coordinate
                            AugmentedRealityNode overLappingARNode = findOverlappingObject();

                            dotsCount++;
                            // Integer division truncates the percentage. Example: 12 dots with 9
                            // strong gives 900 / 12 = 75, which is ≤ 75, so the flag is set. Once
                            // set, the flag stays true for this scan even if the ratio later
                            // rises.
                            if (dotsCount >= MIN_RECOMMENDATION_DOTS_COUNT && dotsCount > 0) {
                                int greenPercent = (greenDotsCount * 100)/ dotsCount;
                                if (greenPercent <= MIN_RECOMMENDATION_THRESHOLD) {
                                    // This is the only place the flag is set to true. initARTool
                                    // clears it for each new scan.
                                    shouldShowRecommendation = true;
                                } }

                            // When the new dot overlaps an existing one, the existing node takes
                            // the new signal data and the new node is detached. This keeps one
                            // node per 0.18 m spot while dotsCount still grows.
                            if (overLappingARNode == null) {
                                augmentedRealityNodeArrayList.add(augmentedRealityNode);
                            } else {
                                overLappingARNode.setAugmentedRealityDataObject(augmentedRealityNode.getAugmentedRealityDataObject());
                                augmentedRealityNode.detach();
                            }

                            if (dotsCount == DOTS_COUNT_1) {
                                Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "arFindFloorSucess", "", "", "");
                            }

                            // At exactly 12 and 24 dots the turn-around message is shown, and it
                            // is hidden 10 000 ms later.
                            if (dotsCount == DOTS_COUNT_12 || dotsCount == DOTS_COUNT_24) {
                                // Show turn-around message for 10 seconds only.
                                if (dotsCount == DOTS_COUNT_12) {
                                    Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "arUsage12", "", "", "");
                                } else {
                                    Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "arUsage24", "", "", "");
                                }
                                errorTileTextView.setText(getString(R.string.ar_error_turn_around));
                                handler.post(showErrorPanelRunnable);
                                handler.postDelayed(hideErrorPanelRunnable, 10000);
                            }

                            // Show footer once.
                            if (!isFooterShown) {
                                handler.post(showFooterLayout);
                            }
                            // Only one dot is placed per tick. If building the node throws
                            // instead, the exception is caught inside the loop and the next hit
                            // result is tried.
                            break;

                        } catch (Exception e) {
                            Timber.tag(TAG).e("Error creating dot: %s", e.getMessage());
                        }
                        
                    } catch (Exception e) {
                        Timber.tag(TAG).e("Error creating dot: %s", e.getMessage());
                    }
                }
            }
             
        } catch (Exception e) {
            Timber.tag(TAG).e("Error in paintObjectsOnScreen: %s", e.getMessage());
        }

    }


    // Check if any of the placed nodes are too close to where we're attempting to place the new node
    private AugmentedRealityNode findOverlappingObject() {

        if (augmentedRealityNode == null) {
            return null;
        }

        for (AugmentedRealityNode arNode : augmentedRealityNodeArrayList) {
            Pose anchorP = arNode.getPosition();
            float distance = findDistanceBetweenNodes(anchorP, augmentedRealityNode.getPosition());
            if (distance < (DOTS_RADIUS * 2)) {
                return arNode;
            }
        }

        return null;
    }
    
    // Extract the Distance as a float.
    private float findDistanceBetweenNodes(Pose anchorPose0, Pose anchorPose1) {
        float dx = anchorPose0.tx() - anchorPose1.tx();
        float dy = anchorPose0.ty() - anchorPose1.ty();
        float dz = anchorPose0.tz() - anchorPose1.tz();

        return (float) Math.sqrt(dx * dx + dy * dy + dz * dz);

    }

    /**
     * Gives the hit-test origin in the pixel coordinates of the child AR container, looked up by
     * its id on each call.
     */
    private Point getScreenCenter() {

        View vw = rootView.findViewById(R.id.ar_fragment);

        return new Point(vw.getWidth() / 2, vw.getHeight());

    }

    /**
     * Colors the falling-dot animation green, yellow or red from the current RSSI label and
     * announces the strength for accessibility. For any other label the previous background stays.
     * The animation view is visible only while the slide-down runs.
     */
    private void animateDropDownScreen() {
        String strength = Utility.Companion.getInstance().computeStrength(String.valueOf(rssiInt));
        if ("Strong".equalsIgnoreCase(strength)) {
            roundAnimatedDotView.setBackground(ContextCompat.getDrawable(App.getAppContext(), R.drawable.ar_shape_rounded_corner_green));
            roundAnimatedDotView.announceForAccessibility(String.format(getString(R.string.ar_signal_strength_strong), ""));

        } else if ("Fair".equalsIgnoreCase(strength)) {
            roundAnimatedDotView.setBackground(ContextCompat.getDrawable(App.getAppContext(), R.drawable.ar_shape_rounded_corner_yellow));
            roundAnimatedDotView.announceForAccessibility(String.format(getString(R.string.ar_signal_strength_fair), ""));

        } else if ("Weak".equalsIgnoreCase(strength)) {
            roundAnimatedDotView.setBackground(ContextCompat.getDrawable(App.getAppContext(), R.drawable.ar_shape_rounded_corner_red));
            roundAnimatedDotView.announceForAccessibility(String.format(getString(R.string.ar_signal_strength_weak), ""));

        }

        Animation slideDown = AnimationUtils.loadAnimation(App.getAppContext(), R.anim.ar_slide_down_dot_set);
        animatedObjectLinearLayout.startAnimation(slideDown);
        slideDown.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                animatedObjectLinearLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                animatedObjectLinearLayout.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

    }

    /**
     * Stops the dot loops through the flag, detaches every kept node, empties the node and anchor
     * lists, and lets the screen turn off again. A failure on one node is logged and the rest are
     * still detached.
     */
    private void removeARTool() {
        // stop the AR dots dropping loop.
        isContinueDroppingDots = false;
        
        if (augmentedRealityNodeArrayList != null) {
            for (AugmentedRealityNode arNode : augmentedRealityNodeArrayList) {
                try {
                    arNode.detach();
                } catch (Exception e) {
                    Timber.tag(TAG).w("Error detaching node: %s", e.getMessage());
                }
            }
            augmentedRealityNodeArrayList.clear();
        }

        // Clear the anchors list
        if (placedAnchors != null) {
            placedAnchors.clear();
        }
        // Do not hold the screen on
        if (iarFragmentInteractionListener != null) {
            iarFragmentInteractionListener.toggleKeepScreenOnOff(false);
        }
    }

    /**
     * Switches the header to a close-only state, reveals the extender row only when the feature is
     * supported and the account's status is not "active", and slides the recommendation panel in
     * from the right.
     */
    private void showRecommendationScreen() {
        Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "arNewWeakSignalRecommendationsView", "", "", "");
        ivBackButton.setVisibility(View.GONE);
        ivClose.setVisibility(View.VISIBLE);
        tvDone.setVisibility(View.GONE);
        tvHeader.setVisibility(View.GONE);
        if (Utility.Companion.getInstance().isFeatureSupportedOnThisBan("installExtenders") && !"active".equalsIgnoreCase(AppSingleton.getInstance().getNetworkService().getAuthResponseInfo().getRgInfoForLoggedInBan().getMrcStatus())) {
            llLayoutLinear.setVisibility(View.VISIBLE);
            tvMessage1.setText(R.string.message_3326);
            llLayoutLinear.setOnClickListener(this);
        }
        // With no online extenders the message is set to the same text regardless of the row check
        // above.
        if (Utility.Companion.getInstance().getOnlineExtendersCount() == 0) {
            tvMessage1.setText(R.string.message_3326);
        }

        animateLayout(rlRecommendationScreen,true , true);
    }

    /**
     * Public close entry: while the AR container is visible it behaves like Done; otherwise, on
     * the recommendation screen, it returns to a new scan.
     */
    public void handleClose() {

        // check which screen is visible and then take appropriate action
        if (flExpandedAugmentedReality.getVisibility() == View.VISIBLE) {
            doneButtonCLick();
        } else {
            goBackToARTool();
        }
    }

    @Override
    public void onResume() {
        // Check for config for MIN_RECOMMENDATION_THRESHOLD and MIN_RECOMMENDATION_DOTS_COUNT
        super.onResume();
        // The thresholds come from this card's config extras. A value of 0 or below keeps the
        // current default.
        if (AppSingleton.getInstance().getForYouCardsAPIPojo() != null && AppSingleton.getInstance().getForYouCardsAPIPojo().getForYouCardInfoArrayList() != null && AppSingleton.getInstance().getForYouCardsAPIPojo().getForYouCardInfoArrayList().get(mIndex) != null) {

            ForYouCardInfo forYouCardInfo = AppSingleton.getInstance().getForYouCardsAPIPojo().getForYouCardInfoArrayList().get(mIndex);
            if (forYouCardInfo.getConfig() != null && forYouCardInfo.getConfig().getExtras() != null) {
                if (forYouCardInfo.getConfig().getExtras().getMIN_RECOMMENDATION_DOTS_COUNT() > 0) {
                    MIN_RECOMMENDATION_DOTS_COUNT = forYouCardInfo.getConfig().getExtras().getMIN_RECOMMENDATION_DOTS_COUNT();
                }

                if (forYouCardInfo.getConfig().getExtras().getMIN_RECOMMENDATION_THRESHOLD() > 0) {
                    MIN_RECOMMENDATION_THRESHOLD = forYouCardInfo.getConfig().getExtras().getMIN_RECOMMENDATION_THRESHOLD();
                }
            }
        }

        if (AppSingleton.getInstance().getDomainConfigPojo() != null && AppSingleton.getInstance().getDomainConfigPojo().getExtenderOrdering() != null) {
            Map<String, String> extenderOrdering = AppSingleton.getInstance().getDomainConfigPojo().getExtenderOrdering();
            for (Map.Entry<String, String> stringStringEntry : extenderOrdering.entrySet()) {
                // Only the "url" key is used. If no such entry exists, the previous link is kept.
                if (stringStringEntry.getKey().equals("url")) {
                    extenderOrderingUrl = stringStringEntry.getValue();
                    break;
                }
            }
        }

    }

    /**
     * The host must implement OnFragmentInteractionListener, or a RuntimeException is thrown. The
     * casts to the other two interfaces throw ClassCastException if the host lacks them.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
            iarFragmentInteractionListener = (IARFragmentInteractionListener) context;
            iPermissionsListener = (IPermissionsListener) context;
            // Keep screen on while this screen is shown
            iarFragmentInteractionListener.toggleKeepScreenOnOff(true);
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }

    }

    @Override
    public void onDetach() {
        // Dropping the host references means any click arriving after detach would fail on these
        // null fields.
        mListener = null;
        iarFragmentInteractionListener = null;
        iPermissionsListener = null;

        super.onDetach();
    }


    @Override
    public void onDestroyView() {
        // All pending callbacks on both handlers are removed before teardown, so no queued
        // runnable touches views that are being released.
        handler.removeCallbacksAndMessages(null);
        fetchRssiFetchDirectHandle.removeCallbacksAndMessages(null);
        isContinueDroppingDots = false;
        removeARTool();
        arSceneView = null;
        super.onDestroyView();
    }

    /**
     * Gives the base card fragment the card view used for swipe-dismiss and transitions.
     */
    @Override
    public CardView getCardView() {
        return mCardView;
    }

    @Override
    public void setCardViewContentDescription(int index) {
        // No content description for this card
    }

    /**
     * Hides both panels and then shows only v. When animate is true, v slides in from the right or
     * slides out to the left depending on isleftToRight.
     */
    private void animateLayout(View v, boolean animate , boolean isleftToRight) {
        flExpandedAugmentedReality.setVisibility(View.GONE);
        rlRecommendationScreen.setVisibility(View.GONE);
        v.setVisibility(View.VISIBLE);
        if (animate) {
            if (isleftToRight) {
                v.startAnimation(slideInRight);
            }else {
                v.startAnimation(slideOutLeft);
            }
        }
    }

    /**
     * Cancels the paint, RSSI and tip callbacks and removes the child AR fragment. It then shows
     * the recommendation screen when the weak-signal flag is set outside the extender install
     * flow, and otherwise removes the screen's fragments.
     */
    private void doneButtonCLick() {

        // Stop pending dot, RSSI and tool tip callbacks
        handler.removeCallbacks(paintDotsRunnable);
        fetchRssiFetchDirectHandle.removeCallbacks(rssiFetchDirectRunnableCode);
        handler.removeCallbacks(showScreenCenterToolTipsAfter10Seconds);
        handler.removeCallbacks(showScreenCenterToolTipsAfter25Seconds);
        animatedObjectLinearLayout.clearAnimation();

        if (arFragment != null) {
            // Uses commit(), unlike the commitAllowingStateLoss used when the fragment is added.
            requireActivity().getSupportFragmentManager().beginTransaction().remove(arFragment).commit();
        }

        if (shouldShowRecommendation && !AppSingleton.getInstance().isExtenderInstallFlow()) {
            showRecommendationScreen();
        } else {
            removeALLFragmentsIncludingFragmentTagged("FRAGMENT_TAG_WIFI_COVERAGE_AR_STANDALONE");
        }

    }

    /**
     * Restarts the scan with fresh counters and a new child AR fragment, and posts the paint loop
     * at once instead of waiting for the next floor detection.
     */
    private void goBackToARTool() {
        animateLayout(flExpandedAugmentedReality , true  , false);
        // reset values
        initARTool();
        // Start dropping dots now
        handler.post(paintDotsRunnable);
    }

    /**
     * Dispatches on the tapped view's id: the header controls first, then the recommendation, tips
     * and snapshot controls.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == ivBackButton.getId()) {

            goBackToARTool();
        } else if (v.getId() == ivClose.getId()) {
            canExit = true;
            removeALLFragmentsIncludingFragmentTagged("FRAGMENT_TAG_WIFI_COVERAGE_AR_STANDALONE");
        } else if (v.getId() == tvDone.getId()) {
            doneButtonCLick();
        }  else if (v.getId() == R.id.llLayoutLinear) {
            Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "arNewWeakSignRecommendationsLearnMoreAboutExtenders", "", "", "");
            // For gateway models matching this string, the offer link is opened in a browser, and
            // the domain config is fetched first if the link is missing. All other models go to
            // the EWCS card.
            if (Utility.Companion.getInstance().getRGDeviceModel().contains("CGW450")) {
                if (AppSingleton.getInstance().getDomainConfigPojo() != null && AppSingleton.getInstance().getDomainConfigPojo().getWbbEwcsOfferURL() != null) {
                    Utility.Companion.getInstance().openInWebBrowser(AppSingleton.getInstance().getDomainConfigPojo().getWbbEwcsOfferURL(), App.getAppContext());
                } else {
                    fetchDomainConfig();
                }
            } else {
                // Navigate to EWCS flow
                AppSingleton.getInstance().setNavigateFromWifiCoverageCard(true);
                mListener.navigateTo(null, "FRAGMENT_TAG_EWCS_CARD", null, null);
            }
        } else if (v.getId() == R.id.btnExtenderOrderCTA) {
            Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "arWeakSignRecommendationsOrderExtender", "", "", "");
            goBackToARTool();
            // Show  the tool tip
            tvHeader.setVisibility(View.VISIBLE);
            showTopToolTipMessage(true);

        } else if (v.getId() == R.id.snapshotIconImageView) {
            Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "arSnapshot", "", "", "");
            // Screenshots are taken only when the listener reports the storage permission as
            // already granted; otherwise this tap does nothing further.
            if (iPermissionsListener.requestStoragePermissions()) {
                takeScreenshot();
            }
        } else if (v.getId() == R.id.arTipsGotItButton) {
            Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "arToolTips", "", "", "");
            tipsLinearLayout.setVisibility(View.INVISIBLE);
        }
    }


    /**
     * Runs the domain-config task in the background; its result arrives at
     * onDomainConfigPostExecute.
     */
    private void fetchDomainConfig() {
        GetDomainConfigAsyncTask getDomainConfigAsyncTask = new GetDomainConfigAsyncTask(this);
        ExecutorTask executorTask = new ExecutorTask();
        executorTask.executeOnExecutor(getDomainConfigAsyncTask);
    }

    @Override
    public void onDomainConfigPostExecute() {

        if (isVisible()) {
            if (AppSingleton.getInstance().getDomainConfigPojo()!=null && AppSingleton.getInstance().getDomainConfigPojo().getWbbEwcsOfferURL()!=null) {
                Utility.Companion.getInstance().openInWebBrowser(AppSingleton.getInstance().getDomainConfigPojo().getWbbEwcsOfferURL(),App.getAppContext());
            }else {
                String eWCSDefaultURL = "https://www.provider.example/acctmgmt/wbb";
                Utility.Companion.getInstance().openInWebBrowser(eWCSDefaultURL,App.getAppContext());
            }
        }
    }

    /**
     * Starts one background RSSI read. Its callback overwrites rssiInt and gatewayName, and a null
     * result leaves the previous reading in place.
     */
    private void startTaskToReadRSSIDirectly() {
        ReadRSSIDirectlyAsyncTask readRSSIDirectlyAsyncTask = new ReadRSSIDirectlyAsyncTask(requireContext() ,wifiUtils -> {
            if (wifiUtils!=null ) {
                rssiInt = wifiUtils.getRssi();
                gatewayName = wifiUtils.getSSID();
            }
        });
        ExecutorTask executorTask = new ExecutorTask();
        executorTask.executeOnExecutor(readRSSIDirectlyAsyncTask);
    }

    /* API Level 29 and above => scoped storage is used */
    
    private void saveBitmapToDisk(Bitmap bitmap ) throws Exception {

        Date now = new Date();

        String filename = DateFormat.format("yyyy-MM-dd_hh:mm:ss", now) + "_screenshot.png";

        // From Android 10 the image goes through MediaStore with a relative path. Older versions
        // write a file directly into the public Pictures directory.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {

            OutputStream outputStream = null;
            String filepath = Environment.DIRECTORY_PICTURES + File.separator + "SHM";
            ContentResolver resolver = App.activity.getContentResolver();

            ContentValues contentValues = new ContentValues();
            contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, filename);
            contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/png");
            contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, filepath);

            Uri imageUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);

            // requireNonNull throws if the MediaStore insert returned no Uri, and the caller
            // catches and reports that exception.
            outputStream = resolver.openOutputStream(Objects.requireNonNull(imageUri));
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
            Objects.requireNonNull(outputStream).close();

        } else {

            OutputStream outputStream = null;
            String dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + File.separator + "SHM";
            File file = new File(dir);

            if (!file.exists()) {
                //noinspection ResultOfMethodCallIgnored
                file.mkdirs();
            }
            file = new File(dir, filename);

            if (!file.getParentFile().exists()) {
                //noinspection ResultOfMethodCallIgnored
                file.getParentFile().mkdirs();
            }

            outputStream = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
            Objects.requireNonNull(outputStream).close();
        }
    }

    /**
     * The capture uses PixelCopy, which delivers its result on a dedicated HandlerThread, so the
     * PNG is written off the main thread. Every outcome posts back to the main thread to re-enable
     * the icon and show either a dialog or a toast. The thread is quit after the callback.
     */
    public void takeScreenshot() {
        // Disabled until this capture is handled, so taps meanwhile start no second capture.
        snapshotIconImageView.setEnabled(false);
        // The bitmap matches the scene view's current size, and arSceneView must not be null when
        // this runs.
        final Bitmap bitmap = Bitmap.createBitmap(arSceneView.getWidth(), arSceneView.getHeight(), Bitmap.Config.ARGB_8888);

        final Handler handler = new Handler(Looper.getMainLooper());
        HandlerThread handlerThread = new HandlerThread("PixelCopier");
        handlerThread.start();

        PixelCopy.request(arSceneView, bitmap, copyResult -> {
            if (copyResult == PixelCopy.SUCCESS) {
                try {
                    // Save the bitmap to disk
                    saveBitmapToDisk(bitmap);

                    handler.post(() -> {
                        try {
                            snapshotIconImageView.setEnabled(true);
                            if (isVisible()) {
                                showSnapshotConfirmationDialog();
                            }
                        } catch (Exception e) {
                            Log.e("Screenshot", "Error updating UI: " + e.getMessage());
                        }
                    });

                } catch (Exception e) {
                    Log.d("Jordan", "********crash**************");

                    handler.post(() -> {
                        snapshotIconImageView.setEnabled(true);
                        Utility.Companion.getInstance().showToastComponent(null, e.toString(), null, null,false);
                    });
                }
            } else {
                handler.post(() -> {
                    snapshotIconImageView.setEnabled(true);
                    Utility.Companion.getInstance().showToastComponent(null, "Failed to capture screenshot", null, null,false);
                });
            }
            // quitSafely lets the messages already queued on this thread finish first, and the
            // thread ends once the result is handled.
            handlerThread.quitSafely();
        }, new Handler(handlerThread.getLooper()));
    }

    /**
     * Shows a one-button confirmation. The dismiss listener re-enables the snapshot icon a second
     * time, after the capture callback has already re-enabled it.
     */
    private void showSnapshotConfirmationDialog() {
        if (App.activity != null) {
            AlertDialog betterSafeAlertDialog = DialogSingleton.getInstance().showOneButtonDialog(requireActivity(), getString(R.string.ar_snapshot_confirmation_header), getString(R.string.ar_snapshot_confirmation_description), getString(R.string.generic_ok_caps), false, new  OnDialogInteractionListener() {
                @Override
                public void onPositiveButtonClicked(Dialog alertDialog) {
                    alertDialog.dismiss();
                }
            });

            if (betterSafeAlertDialog != null) {
                betterSafeAlertDialog.setOnDismissListener(dialog -> {
                    // Enable Save Screen Shot icon
                    snapshotIconImageView.setEnabled(true);
                });
            }

        }
    }

    @Override
    public void updateInfoPanelValues(AugmentedRealityDataObject augmentedRealityDataObject) {
        handler.post(() -> {
            // Update the info panel with signal strength and connected to values
            infoText.setText(augmentedRealityDataObject.getSignalStrengthInDBM() + " " + getString(R.string.generic_wifi_strength_unit));
            String connectedToText = String.format(getString(R.string.ar_dot_connectedTo),augmentedRealityDataObject.getConnectedToGateway());
            infoRead.setText(connectedToText);

            infoAr.setVisibility(View.VISIBLE);
            if (AppSingleton.getInstance().isAccessibilityEnabled(App.getAppContext())) {
                infoAr.setContentDescription(infoText.getText()+", "+infoRead.getText());
                infoAr.performAccessibilityAction(AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS, null);
            }
        });

        handler.postDelayed(() -> {
            // Deselect the current node and hide the info panel after a few seconds.
            if (augmentedRealityNode != null) {
                augmentedRealityNode.setSelected(false);
            }
            infoAr.setVisibility(View.INVISIBLE);
        }, 3000);
    }

    /**
     * The base class requires this method; the AR screen has nothing to refresh when it comes back
     * from the back stack.
     */
    @Override
    public void onBackStackResume() {
        // No action needed in AR fragment
    }

    /**
     * Public entry for network changes. When the environment name equals "FAKE" (ignoring case) or
     * the device is not on the expected Wi‑Fi, dropping stops and an out-of-range dialog appears.
     * Its OK button closes the screen.
     */
    public void networkStateChanged() {
        if (App.activity != null) {
            if (!isNotOnNetworkShowing && (AppSingleton.getInstance().getCredential().getEnvironment().equalsIgnoreCase("FAKE") || !Utility.Companion.getInstance().checkConnectedToDesiredWifiBasic(App.activity))) {
                // This flag keeps repeated network events from stacking dialogs until the user
                // taps OK.
                isNotOnNetworkShowing = true;
                isContinueDroppingDots = false;
                final AlertDialog betterSafeAlertDialog = DialogSingleton.getInstance().showOneButtonDialog(requireActivity(), getString(R.string.ar_error_out_of_range_header), getString(R.string.ar_error_out_of_range_body), getString(R.string.generic_ok_caps), false, new OnDialogInteractionListener() {
                    @Override
                    public void onPositiveButtonClicked(Dialog alertDialog) {
                        isNotOnNetworkShowing = false;
                        alertDialog.dismiss();
                        removeALLFragmentsIncludingFragmentTagged("FRAGMENT_TAG_WIFI_COVERAGE_AR_STANDALONE");
                    }
                });
                // Showing is posted to the main handler, and only when the returned dialog is not
                // already showing.
                if (betterSafeAlertDialog != null && !betterSafeAlertDialog.isShowing()) {
                    handler.post(betterSafeAlertDialog::show);
                }
            }
        }
    }

    /**
     * INVISIBLE rather than GONE keeps the header's space in the layout, so the surrounding views
     * do not shift.
     */
    private void showTopToolTipMessage(boolean shouldDisplay) {
        toolTipHeaderLinearLayout.setVisibility(shouldDisplay ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Sets the footer text and background color for the three known labels. An unknown label makes
     * the footer visible but keeps its previous text and color.
     */
    private void showBottomSignalStrengthMessage(boolean shouldDisplay, String signalStrength, String signalStrengthDBM) {
        if (shouldDisplay) {
            signalStrengthFooterLinearLayout.setVisibility(View.VISIBLE);
            if ("Strong".equalsIgnoreCase(signalStrength)) {
                signalStrengthFooterTextView.setText(String.format(getString(R.string.ar_signal_strength_strong), signalStrengthDBM));
                signalStrengthFooterLinearLayout.setBackgroundColor(Utility.Companion.getInstance().getColorWrapper(App.getAppContext(), R.color.colorAlwaysGreen400));
            } else if ("Fair".equalsIgnoreCase(signalStrength)) {
                signalStrengthFooterTextView.setText(String.format(getString(R.string.ar_signal_strength_fair), signalStrengthDBM));
                signalStrengthFooterLinearLayout.setBackgroundColor(Utility.Companion.getInstance().getColorWrapper(App.getAppContext(), R.color.colorAlwaysOrange600));
            } else if ("Weak".equalsIgnoreCase(signalStrength)) {
                signalStrengthFooterTextView.setText(String.format(getString(R.string.ar_signal_strength_weak), signalStrengthDBM));
                signalStrengthFooterLinearLayout.setBackgroundColor(Utility.Companion.getInstance().getColorWrapper(App.getAppContext(), R.color.colorAlwaysRed600));
            }
        } else {
            signalStrengthFooterLinearLayout.setVisibility(View.INVISIBLE);
        }
    }


}
