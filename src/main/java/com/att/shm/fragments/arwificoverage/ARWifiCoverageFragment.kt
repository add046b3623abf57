/*
 * Runs an augmented-reality Wi-Fi coverage tool inside a card. Once ARCore tracks a non-vertical
 * plane, it anchors a coloured dot every few seconds at a hit-test point, tagged with the latest
 * RSSI reading. Two Handlers drive the work: one re-posts an asynchronous RSSI read every two
 * seconds into rssiInt and gatewayName, and the other re-posts dot painting plus the timed
 * tooltips, error tile and footer. Each named runnable stops when the fragment is not visible or
 * isContinueDroppingDots is false. onInitialized registers onUpdate on the scene, and onUpdate
 * starts the dot loop the first time a floor is tracked. Done cancels the loops, removes the AR
 * child fragment and then shows either a recommendation screen or nothing more.
 */
package com.att.shm.fragments.arwificoverage

import android.app.Dialog
import android.content.ContentValues
import android.content.Context
import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.Point
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.HandlerThread
import android.provider.MediaStore
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.PixelCopy
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.accessibility.AccessibilityNodeInfo
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat

import com.att.shm.R
import com.att.shm.activities.MainActivity
import com.att.shm.application.App
import com.att.shm.asynctasks.GetDomainConfigAsyncTask
import com.att.shm.asynctasks.ReadRSSIDirectlyAsyncTask
import com.att.shm.fragments.foryou.BaseSwipeDismissCardsFragment
import com.att.shm.helpers.AppSingleton
import com.att.shm.helpers.BaseStatusBar
import com.att.shm.helpers.DialogSingleton
import com.att.shm.helpers.ExecutorTask
import com.att.shm.helpers.OnDialogInteractionListener
import com.att.shm.helpers.Utility
import com.att.shm.interfaces.IARFragmentInteractionListener
import com.att.shm.interfaces.IAugmentedRealityDotsTappedCallback
import com.att.shm.interfaces.IPermissionsListener
import com.att.shm.interfaces.OnFragmentInteractionListener
import com.att.shm.userInterfaceElements.HeaderComponent
import com.att.shm.userInterfaceElements.base.ButtonComponent
import com.google.ar.core.Config
import com.google.ar.core.Plane
import com.google.ar.core.Pose
import com.google.ar.core.TrackingState
import com.google.ar.sceneform.AnchorNode
import com.google.ar.sceneform.ArSceneView
import com.google.ar.sceneform.FrameTime
import com.google.ar.sceneform.HitTestResult
import com.google.ar.sceneform.Node
import com.google.ar.sceneform.Scene

import java.io.File
import java.io.FileOutputStream
import java.util.ArrayList
import java.util.Date
import java.util.Objects

import timber.log.Timber

/**
 * Acts as the Sceneform per-frame listener, the tap listener of every dot node, the target of
 * updateInfoPanelValues, the AR initialization listener and the domain-config callback. Child
 * fragments and tasks call back into this instance through these interfaces.
 */
class ARWifiCoverageFragment : BaseSwipeDismissCardsFragment(),
    View.OnClickListener,
    Scene.OnUpdateListener,
    IAugmentedRealityDotsTappedCallback,
    Node.OnTapListener,
    ArFragmentSHM.OnARInitializedListener,
    GetDomainConfigAsyncTask.ICallBackOnPostExecute {

    /**
     * Used as the Timber tag for every log line of this class.
     */
    private val TAG = javaClass.simpleName
    private val HIT = "hit"
    /**
     * Tag under which the AR child fragment is placed in the activity's fragment manager by
     * initARTool.
     */
    private val VW = "vw"

    /**
     * Card position read from the arguments in onCreate. It builds the transition name and selects
     * this card's config entry in onResume.
     */
    private var mIndex = 0
    private lateinit var slideInRight: Animation
    private lateinit var slideOutLeft: Animation

    private lateinit var flExpandedAugmentedReality: FrameLayout

    private lateinit var rlRecommendationScreen: RelativeLayout
    private lateinit var ivBackButton: ImageView
    /**
     * Set to true only by the close icon in onClick, just before all fragments are removed.
     */
    var canExit = false
    private lateinit var tvHeader: TextView
    private var tvRecommendation1: TextView? = null
    private var tvRecommendation2: TextView? = null
    private var tvRecommendation3: TextView? = null
    private lateinit var ivClose: ImageView
    private lateinit var infoAr: View
    private lateinit var infoText: TextView
    private lateinit var infoRead: TextView
    private lateinit var signalStrengthFooterLinearLayout: View
    private lateinit var toolTipHeaderLinearLayout: LinearLayout
    private lateinit var tipsLinearLayout: LinearLayout
    private lateinit var toolTipHeaderTitleTextView: TextView
    private lateinit var toolTipHeaderDescriptionTextView: TextView
    private lateinit var signalStrengthFooterTextView: TextView
    private lateinit var errorTileTextView: TextView
    private lateinit var snapshotIconImageView: ImageView
    private lateinit var tvDone: TextView
    private lateinit var rootView: View
    private lateinit var mCardView: CardView
    private lateinit var rlCustomBar: HeaderComponent
    private lateinit var animatedObjectLinearLayout: View
    private lateinit var roundAnimatedDotView: View
    private lateinit var llLayoutLinear: LinearLayout
    private lateinit var tvMessage1: TextView
    /**
     * The most recently created dot. paintObjectsOnScreen assigns it before findOverlappingObject,
     * which measures every stored node against it.
     */
    private var augmentedRealityNode: AugmentedRealityNode? = null
    /**
     * Nodes that were actually parented into the scene. Merged drops are never added. initARTool
     * replaces the list, so a second session starts empty.
     */
    private lateinit var augmentedRealityNodeArrayList: ArrayList<AugmentedRealityNode>
    private lateinit var arFragment: ArFragmentSHM
    /**
     * Stays null until onInitialized. That same callback registers onUpdate, so the !! in onUpdate
     * only runs after this is set.
     */
    private var arSceneView: ArSceneView? = null
    /**
     * paintDotsRunnable reschedules itself only while this is below ERRORS_ALLOWED_COUNT. It is
     * reset to 0 in initARTool.
     */
    private var errorCount = 0
    /**
     * Counts every successful drop, including drops merged into an existing dot. It drives the
     * audit tags at 1, 12 and 24 and the denominator of the recommendation ratio.
     */
    private var dotsCount = 0
    /**
     * Counts drops whose computed strength is "Strong". Drops made while rssiInt is 0 still raise
     * dotsCount but never this counter.
     */
    private var greenDotsCount = 0

    private var mListener: OnFragmentInteractionListener? = null
    private var iarFragmentInteractionListener: IARFragmentInteractionListener? = null
    private var iPermissionsListener: IPermissionsListener? = null

    override fun getCardView(): CardView = mCardView

    /**
     * Cleared by networkStateChanged. onUpdate and every named runnable check it, so clearing it
     * stops drops, RSSI reads and tooltip changes together.
     */
    private var isContinueDroppingDots = true
    /**
     * Latches on the first tracked non-vertical plane. This ensures onUpdate posts
     * paintDotsRunnable only once. initARTool does not reset it.
     */
    private var isFloorFound = false

    // Contants
    companion object {
        /**
         * Stores the index in the arguments Bundle so it survives fragment recreation. onCreate
         * reads it back into mIndex.
         */
        @JvmStatic
        fun newInstance(index: Int): ARWifiCoverageFragment {
            val fragment = ARWifiCoverageFragment()
            val args = Bundle()
            args.putInt(ARG_PARAM1, index)
            fragment.arguments = args
            return fragment
        }

        private const val ARG_PARAM1 = "param1"

        /**
         * Two dots merge when their centres are closer than 2 × 0.09 = 0.18 scene units. For
         * example, a new dot 0.10 from an existing one updates that dot instead of adding another.
         */
        private const val DOTS_RADIUS = 0.09f

        // Interval between two dot drops
        private const val PAINT_FREQUENCY = 3000L

        // Network RSSI reading frequency
        private const val FETCH_FREQUENCY = 2000L

        /**
         * Delay after initARTool before the screen-centre tips appear. onUpdate cancels it once a
         * floor is tracked, so the tips only show while no floor has been found.
         */
        private const val SCREEN_CENTER_TIPS_TIME_FIRST = 10000L

        /**
         * Delay for the second tips runnable, which is named
         * showScreenCenterToolTipsAfter25Seconds but posted with 35 000 ms. onUpdate cancels it
         * the same way as the first.
         */
        private const val SCREEN_CENTER_TIPS_TIME_SECOND = 35000L

        /**
         * Drop counts at which audit tags are sent. The 12th and 24th drops also show the
         * turn-around error tile for 10 s.
         */
        private const val DOTS_COUNT_1 = 1

        private const val DOTS_COUNT_12 = 12

        private const val DOTS_COUNT_24 = 24

        // Errors allowed count
        private const val ERRORS_ALLOWED_COUNT = 3

    }

    /**
     * Last RSSI from the asynchronous read. A value of 0 means no reading yet: dots then carry no
     * strength and the footer is not updated.
     */
    private var rssiInt = 0
    /**
     * SSID from the same read, stored on each dot and shown as "connected to" in the info panel.
     */
    private var gatewayName: String? = null
    /**
     * A no-argument Handler binds to the looper of the constructing thread. It only carries the
     * RSSI polling runnable, so Done can cancel that loop separately.
     */
    private var fetchRssiFetchDirectHandle = Handler()
    /**
     * Carries dot painting, tooltips, footer, error tile and dialog runnables, all of which touch
     * views.
     */
    private var handler = Handler()

    // UI
    private var isNotOnNetworkShowing = false
    /**
     * Keeps showFooterLayout from being re-posted on every drop once the footer and snapshot icon
     * are visible.
     */
    private var isFooterShown = false
    /**
     * The currently highlighted dot. onTap deselects it before selecting the tapped one, so at
     * most one dot is highlighted through taps.
     */
    private var selectedNode: AugmentedRealityNode? = null
    /**
     * Default ordering link. onResume replaces it with the domain config entry keyed "url" when
     * one exists.
     */
    private var extenderOrderingUrl: String? = "https://shop.carrier.example/accessories/specialty-items/smart-wifi-extender.html#sku=sku8150271"

    // Recommendations
    private var MIN_RECOMMENDATION_DOTS_COUNT = 10
    /**
     * Recommendation limit as a whole percentage of strong dots. The recommendation is latched
     * when the share of strong dots is at or below this. onResume overrides this and the dot
     * minimum only with positive card config values.
     */
    private var MIN_RECOMMENDATION_THRESHOLD = 75
    /**
     * Latched true in paintObjectsOnScreen once the ratio condition holds, and reset in
     * initARTool. Done reads it to choose the recommendation screen.
     */
    private var shouldShowRecommendation = false
    /**
     * Reads the card index before super.onCreate, so mIndex is set before any later lifecycle step
     * uses it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        arguments?.let {
            mIndex = it.getInt(ARG_PARAM1)
        }
        super.onCreate(savedInstanceState)
    }

    /**
     * Inflates the card layout, binds the header component's back, close and done views, and
     * routes every clickable view to onClick.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootView = inflater.inflate(R.layout.fragment_ar_wifi_coverage, container, false)

        mCardView = rootView.findViewById(R.id.cardView) as CardView
        flExpandedAugmentedReality = rootView.findViewById<FrameLayout>(R.id.flExpandedAugmentedReality)
        rlRecommendationScreen = rootView.findViewById<RelativeLayout>(R.id.rlRecommendationScreen)
        llLayoutLinear = rootView.findViewById<LinearLayout>(R.id.llLayoutLinear)
        tvMessage1 = rootView.findViewById<TextView>(R.id.tvMessage1)

        rlCustomBar = rootView.findViewById(R.id.customBar) as HeaderComponent

        // Appending mIndex gives each card its own shared-element transition name.
        mCardView.transitionName = getString(R.string.for_you_cards_transition_prefix) + mIndex

        ivBackButton = rlCustomBar.leftBackCarrot
        tvHeader = rlCustomBar.title
        tvHeader.text = resources.getString(R.string.header_3136)
        ivClose = rlCustomBar.rightCloseX
        // The header's right action text acts as the Done button.
        tvDone = rlCustomBar.getRightActionText(R.string.cta_62)

        infoAr = rootView.findViewById(R.id.nonARInfoCardContainerRelativeLayout)
        infoText = rootView.findViewById(R.id.card_SignalStrengthTextView)
        infoRead = rootView.findViewById<TextView>(R.id.card_ConnectedToTextView)

        tvDone.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorTextBlue))

        val btnExtenderOder = rootView.findViewById<ButtonComponent>(R.id.btnExtenderOrderCTA)

        ivBackButton.setOnClickListener(this)
        ivClose.setOnClickListener(this)
        tvDone.setOnClickListener(this)
        btnExtenderOder.setOnClickListener(this)

        signalStrengthFooterLinearLayout = rootView.findViewById(R.id.signalStrengthFooterLinearLayout)
        toolTipHeaderLinearLayout = rootView.findViewById(R.id.toolTipHeaderLinearLayout)
        tipsLinearLayout = rootView.findViewById(R.id.tipsLinearLayout)
        rootView.findViewById<View>(R.id.arTipsGotItButton).setOnClickListener(this)
        toolTipHeaderTitleTextView = rootView.findViewById(R.id.toolTipHeaderTitleTextView)
        toolTipHeaderDescriptionTextView = rootView.findViewById(R.id.toolTipHeaderDescriptionTextView)
        signalStrengthFooterTextView = rootView.findViewById(R.id.signalStrengthFooterTextView)
        errorTileTextView = rootView.findViewById(R.id.errorTileTextView)
        snapshotIconImageView = rootView.findViewById(R.id.snapshotIconImageView)
        snapshotIconImageView.setOnClickListener(this)
        animatedObjectLinearLayout = rootView.findViewById(R.id.animatedObjectLinearLayout)
        roundAnimatedDotView = rootView.findViewById(R.id.roundAnimatedDotView)

        // Loaded once here and reused by animateLayout on every panel switch.
        slideInRight = AnimationUtils.loadAnimation(App.getAppContext(), R.anim.slide_in_right)
        slideOutLeft = AnimationUtils.loadAnimation(App.getAppContext(), R.anim.slide_out_left)

        // When the host window draws under the status bar (FLAG_LAYOUT_NO_LIMITS), the header
        // would sit beneath a display cutout. On API 28+ its top margin is therefore pushed down
        // by the cutout's safe top inset.
        if ( (App.activity != null && (App.activity is MainActivity)) && (App.activity.getWindow().getAttributes().flags and WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS) == WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS) {
            val statusBarOverlay: BaseStatusBar? = App.activity.findViewById(R.id.statusBarOverlay)
            if (statusBarOverlay?.cutOut != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                (rlCustomBar.layoutParams as RelativeLayout.LayoutParams).topMargin = statusBarOverlay.cutOut.safeInsetTop
            }
        }

        return rootView
    }



    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Timber.d("onViewCreated called.")

        // Shows the AR container without animation before initARTool starts the session.
        animateLayout(flExpandedAugmentedReality, animate = false, shouldSlideRight = false)
        initARTool()
    }

    /**
     * Function to Initialize AR related fragment
     * Make Done Visible and Back invisible on open
     */

    private fun initARTool() {
        // Only the AR container and Done are visible in AR mode. Back and close appear only on the
        // recommendation screen.
        flExpandedAugmentedReality.visibility = View.VISIBLE
        rlRecommendationScreen.visibility = View.GONE
        ivBackButton.visibility = View.GONE
        ivClose.visibility = View.GONE
        tvDone.visibility = View.VISIBLE
        // Counters and the recommendation latch restart for each session, so returning from
        // recommendations measures coverage from scratch.
        errorCount = 0
        dotsCount = 0
        greenDotsCount = 0
        shouldShowRecommendation = false
        // A fresh ArFragmentSHM is created on every call. doneButtonCLick removes the previous
        // one. commitAllowingStateLoss lets the replace go through even after the activity has
        // saved its state.
        arFragment = ArFragmentSHM()
        requireActivity().supportFragmentManager.beginTransaction()
            .replace(
                R.id.ar_fragment,
                arFragment,
                VW
            )
            .commitAllowingStateLoss()
        // On AR Screen Loading
        arFragment.setOnARInitializedListener(this)
        // A new list drops every node of the previous session, so overlap checks never compare
        // against old dots.
        augmentedRealityNodeArrayList = ArrayList()

        // Start to read rssi every 2 seconds
        fetchRssiFetchDirectHandle.post(rssiFetchDirectRunnableCode)

        // show the tap trivia to the user
        handler.postDelayed(showScreenCenterToolTipsAfter10Seconds, SCREEN_CENTER_TIPS_TIME_FIRST)
        // The dot loop is not started here. onUpdate posts paintDotsRunnable once a floor is
        // tracked, and goBackToARTool posts it directly.
        handler.postDelayed(showScreenCenterToolTipsAfter25Seconds, SCREEN_CENTER_TIPS_TIME_SECOND)
        Utility.getInstance().setAccessibility(App.getAppContext(), listOf(ivBackButton), null, 200L)
    }


    /**
     * Function to remove AR related listeners
     *
     * Called when the fragment is detached
     */
    private fun removeARTool() {

        // Unregisters the per-frame listener so the scene stops calling onUpdate. It also turns
        // keep-screen-on off, mirroring onAttach.
        if (arSceneView != null) {
            arSceneView?.scene?.removeOnUpdateListener(this)
        }
        iarFragmentInteractionListener?.toggleKeepScreenOnOff(false)
    }

    /**
     * Function to show Screen to share with user based on extender count in ban
     *
     * It is shown on Done when the dots showed a weak signal
     */

    private fun showRecommendationScreen() {
        // Entered only from doneButtonCLick when the recommendation is latched. It hides the
        // header and Done and shows only the close icon.
        Utility.getInstance().sendAuditTags(App.getAppContext(), "arNewWeakSignalRecommendationsView", "", "", "")
        ivBackButton.visibility = View.GONE
        ivClose.visibility = View.VISIBLE
        tvDone.visibility = View.GONE
        tvHeader.visibility = View.GONE

        // For install extender feature we will display the Message 1
        if (Utility.getInstance().isFeatureSupportedOnThisBan("installExtenders")
            && !"pending".equals(AppSingleton.getInstance().networkService.authResponseInfo.rgInfoForLoggedInBan.mrcStatus, ignoreCase = true)
            && !"active".equals(AppSingleton.getInstance().networkService.authResponseInfo.rgInfoForLoggedInBan.mrcStatus, ignoreCase = true)) {

            // The extender message row becomes visible and clickable only when the
            // extender-install feature is supported and the status is neither "pending" nor
            // "active" in any letter case.
            llLayoutLinear.visibility = View.VISIBLE
            tvMessage1.setText(R.string.message_3326)
            llLayoutLinear.setOnClickListener(this)

        }


        // Show the message when no extender is online
        if (Utility.getInstance().onlineExtendersCount == 0) {
            // This sets the same text when no extender is online but does not change the row's
            // visibility.
            tvMessage1.setText(R.string.message_3326)
        }



        animateLayout(rlRecommendationScreen, true, true)
    }

    /**
     * Handles a close request: finishes the AR tool or returns to it from the recommendations
     */
    fun handleClose() {
        // The AR container being visible means the user is still in the AR tool, so closing
        // behaves like Done. Otherwise the recommendation screen is showing and closing returns to
        // a new AR session.
        if (flExpandedAugmentedReality.visibility == View.VISIBLE) {
            doneButtonCLick()
        } else {
            goBackToARTool()
        }
    }

    // region ---------------------------------Resume, Attach and Detach Methods----------------------------------------------------------

    override fun onResume() {
        super.onResume()

        // Card config values override the recommendation limits only when positive. A 0 or
        // negative value keeps the defaults of 10 dots and 75 percent.
        if (AppSingleton.getInstance().forYouCardsAPIPojo != null &&  AppSingleton.getInstance().forYouCardsAPIPojo.forYouCardInfoArrayList != null &&
            AppSingleton.getInstance().forYouCardsAPIPojo.forYouCardInfoArrayList.get(mIndex) != null) {
            val forYouCardInfo = AppSingleton.getInstance().forYouCardsAPIPojo.forYouCardInfoArrayList.get(mIndex)
            if (forYouCardInfo.config != null && forYouCardInfo.config.extras != null) {
                if (forYouCardInfo.config.extras.mIN_RECOMMENDATION_DOTS_COUNT > 0) {
                    MIN_RECOMMENDATION_DOTS_COUNT = forYouCardInfo.config.extras.mIN_RECOMMENDATION_DOTS_COUNT
                }

                if (forYouCardInfo.config.extras.mIN_RECOMMENDATION_THRESHOLD > 0) {
                    MIN_RECOMMENDATION_THRESHOLD = forYouCardInfo.config.extras.mIN_RECOMMENDATION_THRESHOLD
                }
            }
        }

        // From domainconfig
        if (AppSingleton.getInstance().domainConfigPojo != null && AppSingleton.getInstance().domainConfigPojo.extenderOrdering != null) {
            // Takes the value of the first entry whose key is exactly "url" and ignores any
            // others.
            for ((key, value) in AppSingleton.getInstance().domainConfigPojo.extenderOrdering) {
                if (key == "url") {
                    extenderOrderingUrl = value
                    break
                }
            }
        }
    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement the listener interfaces used by this fragment
        if (context is OnFragmentInteractionListener) {
            mListener = context
            iarFragmentInteractionListener = context as IARFragmentInteractionListener
            iPermissionsListener = context as IPermissionsListener
            // Keeps the screen on for as long as the fragment is attached. removeARTool turns it
            // off again in onDetach.
            iarFragmentInteractionListener?.toggleKeepScreenOnOff(true)
        } else {
            throw RuntimeException(context.toString() + " must implement OnFragmentInteractionListener")
        }
    }

    override fun onDetach() {
        // Unregisters AR listeners before the host references are nulled, because removeARTool
        // still uses iarFragmentInteractionListener.
        removeARTool()
        mListener = null
        iarFragmentInteractionListener = null
        iPermissionsListener = null
        super.onDetach()
    }

    // endregion

    // region ---------------------------------Animation Of Layouts----------------------------------------------------------

    /**
     * Generic Function to animate Layouts
     *
     * @param viewToShow
     * @param animate
     * @param shouldSlideRight  true - slide in from the right ; false - slide out to the left
     */

    private fun animateLayout(viewToShow: View, animate: Boolean, shouldSlideRight: Boolean) {
        // Hiding both panels first guarantees that exactly one of the AR container and the
        // recommendation screen is visible after the call.
        flExpandedAugmentedReality.visibility = View.GONE
        rlRecommendationScreen.visibility = View.GONE

        viewToShow.visibility = View.VISIBLE


        // With animate false the view simply appears, as on first display. Otherwise slideInRight
        // or slideOutLeft plays on the shown view.
        if (animate) {
            if (shouldSlideRight) {
                viewToShow.startAnimation(slideInRight)
            } else {
                viewToShow.startAnimation(slideOutLeft)
            }
        }
    }

    private fun doneButtonCLick() {
        // All recurring work is cancelled before the AR fragment is removed. Without this,
        // paintDotsRunnable would keep reading a scene view that is being torn down.
        handler.removeCallbacks(paintDotsRunnable)
        fetchRssiFetchDirectHandle.removeCallbacks(rssiFetchDirectRunnableCode)
        handler.removeCallbacks(showScreenCenterToolTipsAfter10Seconds)
        handler.removeCallbacks(showScreenCenterToolTipsAfter25Seconds)
        animatedObjectLinearLayout.clearAnimation()
        // Removes the AR child fragment with commit(), unlike the commitAllowingStateLoss used
        // when it was added.
        requireActivity().supportFragmentManager.beginTransaction().remove(arFragment).commit()
        // The recommendation appears only if the strong-dot ratio was latched and the app is not
        // in the extender-install flow. Otherwise every fragment up to the standalone AR tag is
        // removed.
        if (shouldShowRecommendation && !AppSingleton.getInstance().isExtenderInstallFlow) {
            showRecommendationScreen()
        } else {
            removeALLFragmentsIncludingFragmentTagged("FRAGMENT_TAG_WIFI_COVERAGE_AR_STANDALONE")
        }
    }

    private fun goBackToARTool() {
        animateLayout(flExpandedAugmentedReality, true, false)
        // initARTool creates a new AR fragment and resets the counters. The dot loop is posted
        // directly because isFloorFound is still true from the first session, so onUpdate will not
        // post it again.
        initARTool()
        // Start dropping dots again
        handler.post(paintDotsRunnable)
    }
    // endregion

    // region ---------------------------------Actions-------------------------------------------------------


    override fun onClick(v: View) {

        // Dispatches by view id. The header views are compared with their own ids, and the layout
        // buttons with resource ids.
        val iDofView = v.id
        if (iDofView == ivBackButton.id) {
            // Go back to AR Tool from recommendation
            goBackToARTool()

        } else if (iDofView == ivClose.id) {
            // Close leaves the whole AR flow, removing every fragment up to the standalone AR tag.
            canExit = true
            removeALLFragmentsIncludingFragmentTagged("FRAGMENT_TAG_WIFI_COVERAGE_AR_STANDALONE")

        } else if (iDofView == tvDone.id) {
            // Show recommendations on Done
            doneButtonCLick()
        } else if (iDofView == llLayoutLinear.id) {
            // For a gateway model containing "CGW450", this opens the offer URL from domain
            // config. If that URL is missing, it fetches the config and opens the URL in
            // onDomainConfigPostExecute. Other models navigate to the extender card.
            Utility.getInstance().sendAuditTags(App.getAppContext(), "arNewWeakSignRecommendationsLearnMoreAboutExtenders", "", "", "")

            // For 450
            if (Utility.getInstance().getRGDeviceModel().contains("CGW450")) {
                if (AppSingleton.getInstance().getDomainConfigPojo() != null &&  AppSingleton.getInstance().getDomainConfigPojo().getWbbEwcsOfferURL() != null) {
                    Utility.getInstance().openInWebBrowser(AppSingleton.getInstance().getDomainConfigPojo().getWbbEwcsOfferURL(), App.getAppContext())
                } else {
                    fetchDomainConfig()
                }

                return
            }


            AppSingleton.getInstance().isNavigateFromWifiCoverageCard = true
            // mListener is non-null between onAttach and onDetach, which bracket every click.
            mListener!!.navigateTo(null, "FRAGMENT_TAG_EWCS_CARD", null, null)

        } else if (iDofView == R.id.btnExtenderOrderCTA) {

            Utility.getInstance().sendAuditTags(App.getAppContext(), "arWeakSignRecommendationsOrderExtender", "", "", "")


            // Returns to a new AR session and shows the header with its top tooltip.
            goBackToARTool()
            tvHeader.visibility = View.VISIBLE

            showTopToolTipMessage(true)

        } else if (iDofView == R.id.snapshotIconImageView) {


            Utility.getInstance().sendAuditTags(App.getAppContext(), "arSnapshot", "", "", "")

            // On API 29+ the screenshot is written through MediaStore, so no permission is
            // requested. On older versions it is taken only if requestStoragePermissions returns
            // true.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q || iPermissionsListener!!.requestStoragePermissions()) {
                takeScreenshot()
            }


        } else if (iDofView == R.id.arTipsGotItButton) {

            Utility.getInstance().sendAuditTags(App.getAppContext(), "arToolTips", "", "", "")
            // INVISIBLE rather than GONE keeps the tips' space in the layout.
            tipsLinearLayout.visibility = View.INVISIBLE

        }
    }


    /**
     * Function to get Order EWCS url from domain config
     */

    private fun fetchDomainConfig() {
        // The result arrives in onDomainConfigPostExecute, which reads the refreshed config from
        // AppSingleton.
        val getDomainConfigAsyncTask = GetDomainConfigAsyncTask(this)
        val executorTask = ExecutorTask()
        executorTask.executeOnExecutor(getDomainConfigAsyncTask)
    }

    override fun onDomainConfigPostExecute() {
        // A result arriving after the fragment is hidden opens nothing.
        if (!isVisible) {
            return
        }

        // Prefers the freshly loaded offer URL and falls back to a fixed page when the config
        // still lacks one.
        if (AppSingleton.getInstance().getDomainConfigPojo() != null &&  AppSingleton.getInstance().getDomainConfigPojo().getWbbEwcsOfferURL() != null) {
            Utility.getInstance().openInWebBrowser(AppSingleton.getInstance().getDomainConfigPojo().getWbbEwcsOfferURL(), App.getAppContext())
            return
        }

        // Fallback on failure of domain config
        Utility.getInstance().openInWebBrowser("https://www.carrier.example/acctmgmt/wbb", App.getAppContext())

    }
    // endregion

    // region ---------------------------------START Code For RSSI Fetch Direct-------------------------------------------------------

    /**
     * Reads the RSSI directly from OS level
     */
    private val rssiFetchDirectRunnableCode = object : Runnable {
        // Re-posts itself every FETCH_FREQUENCY (2000 ms) while visible and dropping. Once either
        // check fails the chain ends, and only initARTool posts it again.
        override fun run() {
            if (!isVisible) {
                return
            }
            if (isContinueDroppingDots) {
                Timber.d("rssiFetchDirectRunnableCode() Run called. ")
                // get the RSSI from OS to draw the strength on bottom banner
                startTaskToReadRSSIDirectly()
                fetchRssiFetchDirectHandle.postDelayed(this, FETCH_FREQUENCY)
            }
        }
    }

    /**
     * The read is asynchronous, so paintObjectsOnScreen always uses the last completed reading,
     * not the current one. A null result keeps the previous rssiInt and gatewayName. The log line
     * prints the previous value.
     */
    private fun startTaskToReadRSSIDirectly() {
        Timber.tag(TAG).d("startTaskToReadRSSIDirectly - RSSI: %s", rssiInt)
        val executorTask = ExecutorTask()
        executorTask.executeOnExecutor(ReadRSSIDirectlyAsyncTask((requireContext())) { wifiInfo ->
            if (wifiInfo != null) {
                rssiInt = wifiInfo.rssi
                gatewayName = wifiInfo.ssid
            }
        })
    }
    // endregion

    // region ----------------------Screenshot Helpers-------------------

    /**
     * Save the provided bitmap to disk
     */
    @Throws(Exception::class)
    private fun saveBitmapToDisk(bitmap: Bitmap) {
        val date = Date()
        DateFormat.format("yyyy-MM-dd_hh:mm:ss", date)
        // The file name is the Date's default toString with "_screenshot.png" appended.
        val photoName = date.toString() + "_screenshot.png"

        // On API 29+ the image is inserted through MediaStore under Pictures/SHM. requireNonNull
        // throws if the insert or stream fails, and the exception reaches the catch in
        // takeScreenshot.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val relativePath = (Environment.DIRECTORY_PICTURES
                    + File.separator
                    + "SHM")
            val resolver = App.activity.contentResolver
            val contentValues = ContentValues()
            contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, photoName)
            contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/png")
            contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, relativePath)
            val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)
            val out = resolver.openOutputStream(Objects.requireNonNull(uri))
            // For PNG the quality argument 100 is ignored, since the format is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
            Objects.requireNonNull(out).close()
        } else {
            // Below API 29 the file goes into the public Pictures/SHM directory, which is created
            // if missing.
            val directory = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES).toString() + File.separator + "SHM"
            val shmFolder = File(directory)
            if (!shmFolder.exists()) {
                shmFolder.mkdirs()
            }
            val photo = File(directory, photoName)
            if (!photo.parentFile.exists()) {
                photo.parentFile.mkdirs()
            }
            val out = FileOutputStream(photo)
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
            Objects.requireNonNull(out).close()
        }
    }


    /**
     * take a screenshot
     */
    fun takeScreenshot() {
        // The icon is disabled so repeated taps cannot start overlapping copies. Every path below
        // re-enables it.
        snapshotIconImageView.isEnabled = false
        val arSceneView = arFragment.arSceneView

        // The bitmap matches the scene view's current size, which PixelCopy fills from the view's
        // surface.
        val bitmap = Bitmap.createBitmap(
            arSceneView.getWidth(), arSceneView.getHeight(),
            Bitmap.Config.ARGB_8888)
        // The copy callback runs on this dedicated thread, so the disk write does not block the
        // main thread. quitSafely ends the thread on every path.
        val handlerThread = HandlerThread("PixelCopier")
        handlerThread.start()
        PixelCopy.request(
            arSceneView, bitmap,
            { copyResult ->
                if (copyResult == PixelCopy.SUCCESS) {
                    try {
                        saveBitmapToDisk(bitmap)
                        snapshotIconImageView.isEnabled = true
                        if (isVisible) {
                            // The dialog is posted to the main handler because this callback runs
                            // on the PixelCopier thread.
                            handler.post(this::showSnapshotConfirmationDialog)
                        }
                    } catch (e: Exception) {
                        // A save failure shows the exception text in a toast and re-enables the
                        // icon on the main thread.
                        Utility.getInstance().showToastComponent(null, e.toString(), null, null, false)
                        handler.post { snapshotIconImageView.isEnabled = true }
                        handlerThread.quitSafely()
                        return@request
                    }
                } else {
                    snapshotIconImageView.isEnabled = true
                    Utility.getInstance().showToastComponent(null, "Failed to copyPixels: $copyResult", null, null, false)
                }
                handlerThread.quitSafely()
            },
            Handler(handlerThread.getLooper())
        )
    }

    /**
     * Function to show confirmation screenshot dialog
     */
    private fun showSnapshotConfirmationDialog() {
        // The icon is also re-enabled when the dialog is dismissed by any means.
        if (App.activity == null) return
        val dialog = DialogSingleton.getInstance().showOneButtonDialog(requireActivity(),
            getString(R.string.ar_snapshot_confirmation_header),
            getString(R.string.ar_snapshot_confirmation_description),
            getString(R.string.generic_ok_caps),
            true,
            object : OnDialogInteractionListener {
                override fun onPositiveButtonClicked(alertDialog: Dialog) {
                    alertDialog.dismiss()
                }
            })
        dialog?.setOnDismissListener { dialog: DialogInterface? -> snapshotIconImageView.isEnabled = true }
    }
    // endregion ----------------------Screenshot Helpers

    // region ---------------------------DOTS CODE------------------------------------------------------------
    /***************************************** signal strength code ********************************************/

    private val showScreenCenterToolTipsAfter10Seconds: Runnable = object : Runnable {
        // Both tips runnables do the same thing. They only matter when no floor has been found in
        // time, because onUpdate cancels them once one is.
        override fun run() {
            if (!isVisible) {
                return
            }
            if (isContinueDroppingDots) {
                tipsLinearLayout.visibility = View.VISIBLE
            }
        }
    }
    private val showScreenCenterToolTipsAfter25Seconds: Runnable = object : Runnable {
        override fun run() {
            if (!isVisible) {
                return
            }
            if (isContinueDroppingDots) {
                tipsLinearLayout.visibility = View.VISIBLE
            }
        }
    }
    /**
     * Posted on every tracked-plane frame in onUpdate, so the tips stay hidden once the floor is
     * found.
     */
    private val hideScreenCenterToolTips: Runnable = object : Runnable {
        override fun run() {
            if (!isVisible) {
                return
            }
            if (isContinueDroppingDots) {
                tipsLinearLayout.visibility = View.INVISIBLE
            }
        }
    }
    /**
     * Posted after the first successful drop. It reveals the strength footer and the snapshot icon
     * together.
     */
    private val showFooterLayout: Runnable = object : Runnable {
        override fun run() {
            if (!isVisible) {
                return
            }
            if (isContinueDroppingDots) {
                signalStrengthFooterLinearLayout.visibility = View.VISIBLE
                snapshotIconImageView.visibility = View.VISIBLE
                isFooterShown = true
            }
        }
    }
    /**
     * Paired with hideErrorPanelRunnable, which paintObjectsOnScreen posts 10 s later.
     */
    private val showErrorPanelRunnable: Runnable = object : Runnable {
        override fun run() {
            if (!isVisible) {
                return
            }
            if (isContinueDroppingDots) {
                errorTileTextView.visibility = View.VISIBLE
            }
        }
    }
    private val hideErrorPanelRunnable: Runnable = object : Runnable {
        override fun run() {
            if (!isVisible) {
                return
            }
            if (isContinueDroppingDots) {
                errorTileTextView.visibility = View.INVISIBLE
            }
        }
    }
    // endregion

    // region ---------------------------Paint Dot-----------------------------------------------------------

    /**
     * paintDotsRunnable - to paint network strength dots on screen
     */
    private val paintDotsRunnable: Runnable = object : Runnable {
        // Paints one drop and re-posts itself every 3000 ms while visible, dropping and below the
        // error limit. If any check fails, the chain stops.
        override fun run() {
            if (!isVisible) {
                return
            }
            if (isContinueDroppingDots) {
                Timber.tag(TAG).d("paintDotsRunnable() Run called. ")
                if (errorCount < ERRORS_ALLOWED_COUNT) {
                    Timber.tag(TAG).d("paintDotsRunnable() Run called. errorCount < ERRORS_ALLOWED_COUNT  ")
                    paintObjectsOnScreen()
                    handler.postDelayed(this, 3000L)
                }
            }
        }
    }


    /**
     * Function to paint signal strength dots on screen
     *
     */
    @Synchronized
    private fun paintObjectsOnScreen() {
        // Each drop is reported to the host activity through onUserInteraction. A
        // NullPointerException from a missing activity is logged and the drop continues.
        try {
            App.activity.onUserInteraction()
        } catch (x: NullPointerException) {
            Timber.tag(TAG).e(x.message)
        }

        val frame = arFragment.arSceneView.arFrame
        val pt: Point = getScreenCenter()
        // With no AR frame yet, nothing is painted or counted, and the next tick tries again.
        if (frame == null) return

        // Create anchors only if the frame is not null.
        val hits = frame.hitTest(pt.x.toFloat(), pt.y.toFloat())


        // Only the nearest hit on a plane and inside its polygon is used. Hits on other trackables
        // are skipped, and the break below limits each tick to one drop.
        for (hit in hits) {

            // Check if any plane was hit, and if it was hit inside the plane polygon
            val trackable = hit.trackable
            // Creates an anchor if a plane was hit.
            if (trackable is Plane && (trackable as Plane).isPoseInPolygon(hit.hitPose)) {

                val mHitResult = hit
                val pose = mHitResult.hitPose

                try {
                    // Adding an Anchor tells ARCore that it should track this position in space
                    val arCoreAnchor = arFragment.arSceneView.session.createAnchor(pose)

                    // Create the Anchor.
                    val anchorNode = AnchorNode(arCoreAnchor)
                    // The anchor node is attached to the scene whether or not the new dot later
                    // merges into an existing one.
                    anchorNode.setParent(arFragment.arSceneView.scene)


                    // Gather data to be send to Augmented Reality Renderable Data Object
                    val d = AugmentedRealityDataObject()

                    // With rssiInt 0, the data object keeps its defaults and is not counted as
                    // strong, but dotsCount below still increases.
                    if (rssiInt != 0) {
                        d.signalStrengthInDBM = rssiInt
                        d.connectedToGateway = gatewayName
                        val str = Utility.getInstance().computeStrength(rssiInt.toString())
                        d.signalStrengthString = str

                        if ("Strong".equals(str, ignoreCase = true)) greenDotsCount++
                    }
                    val mAugmentedRealityDataObject = d


                    // Built before the overlap check because findOverlappingObject reads this
                    // field's position.
                    augmentedRealityNode =
                        AugmentedRealityNode(App.activity, mAugmentedRealityDataObject, pose, this)

                    augmentedRealityNode?.setSelected(false)
                    augmentedRealityNode?.setOnTapListener(this)

                    animateDropDownScreen()
                    // Checked before the new node is added to the list. Otherwise it would match
                    // itself at distance 0.
                    val overlappingNode = findOverlappingObject()
                    // For example, with the defaults 10 and 75: 7 strong of 10 gives 7*100/10 = 70
                    // ≤ 75, so the recommendation is latched. 8 of 10 gives 80, so it is not.
                    // Integer division truncates: 2 of 3 is 66. Once set, the flag is not cleared
                    // until initARTool.
                    dotsCount++
                    // Percentage of strong dots compared against the threshold
                    if (dotsCount >= MIN_RECOMMENDATION_DOTS_COUNT
                        && (greenDotsCount * 100 / dotsCount <= MIN_RECOMMENDATION_THRESHOLD)) {
                        shouldShowRecommendation = true
                    }

                    // No node is in the radius of this new node
                    if (overlappingNode == null) {
                        // A new dot is parented and stored. On overlap, the existing dot takes the
                        // newer data and the new node is neither parented nor stored.
                        augmentedRealityNode?.setParent(anchorNode)
                        augmentedRealityNodeArrayList.add(augmentedRealityNode!!)
                    } else {
                        // Update the overlapping node's signal strength here
                        overlappingNode.setAugmentedRealityDataObject(augmentedRealityNode!!.augmentedRealityDataObject)
                    }


                    // Merged drops count here too, so these tags follow drops, not distinct dots.
                    if (dotsCount == DOTS_COUNT_1) {
                        Utility.getInstance().sendAuditTags(App.getAppContext(), "arFindFloorSucess", "", "", "")
                    }

                    if (dotsCount == DOTS_COUNT_12 || dotsCount == DOTS_COUNT_24) {

                        if (dotsCount == DOTS_COUNT_12) {
                            Utility.getInstance().sendAuditTags(App.getAppContext(), "arUsage12", "", "", "")
                        } else {
                            Utility.getInstance().sendAuditTags(App.getAppContext(), "arUsage24", "", "", "")
                        }

                        // On the 12th and 24th drops the turn-around message is shown, then hidden
                        // 10 s later.
                        errorTileTextView.text = getString(R.string.ar_error_turn_around)
                        handler.post(showErrorPanelRunnable)
                        handler.postDelayed(hideErrorPanelRunnable, 10 * 1000L)
                    }


                    if (!isFooterShown) {
                        handler.post(showFooterLayout)
                    }
                } catch (e: Exception) {
                    Timber.tag(TAG).e("Something very very bad happened inside paintObjectsOnScreen.")
                }
                // Stops after the first qualifying plane hit, so at most one dot is placed per
                // tick.
                break
            }
        }

    }

    /****************************************** overlapping the new dot onto an existing dot code **********************************************/
    /**
     * Function to See if a node near this position exists
     *
     * @return AugmentedRealityNode (Returns the existing node which is already near this coordinates or null if no node exists)
     */
    private fun findOverlappingObject(): AugmentedRealityNode? {
        // Linear scan that returns the first stored node within 0.18, not the nearest. With dots
        // at 0.10 and 0.05 from the new one, whichever was stored first wins.
        Timber.tag(TAG).d(" ---------------- Distance Loop ---------------- ")
        var count = 0
        for (n in augmentedRealityNodeArrayList) {
            val distance = findDistanceBetweenNodes(n.position, augmentedRealityNode!!.position)
            Timber.tag(TAG).d("Distance with node $count is: $distance")
            if (distance < 2 * DOTS_RADIUS) {
                return n
            }
            count++
        }
        return null
    }

    /**
     * Distance between two Nodes' coordinates
     * @return float
     */
    private fun findDistanceBetweenNodes(v1: Pose, v2: Pose): Float {
        // Euclidean distance between the two pose translations in all three axes, so height
        // differences count too.
        val deltaX = v1.tx() - v2.tx()
        val deltaY = v1.ty() - v2.ty()
        val deltaZ = v1.tz() - v2.tz()
        return Math.sqrt((deltaX * deltaX + deltaY * deltaY + deltaZ * deltaZ).toDouble()).toString().toFloat()
    }

    /**
     * Function gives the point of the AR view used for the hit test:
     * horizontally centred, at the bottom edge
     *
     * @return Point
     */
    private fun getScreenCenter(): Point {
        // Returns the horizontal centre at the bottom edge of the AR container. A 1080×1920
        // container gives (540, 1920). Before layout, both sizes are 0.
        val vw = rootView.findViewById<View>(R.id.ar_fragment)
        return Point(vw.width / 2, vw.height)
    }
    // endregion

    // region ---------------------------Animate Down----------------------------------------------------

    /**
     * Animate dot dropping down from top to AR Scene
     */
    private fun animateDropDownScreen() {
        // Colours the falling dot and announces the strength for accessibility. If the computed
        // strength matches none of the three labels, the background from the previous drop stays.
        if ("Strong".equals(Utility.getInstance().computeStrength(rssiInt.toString()), ignoreCase = true)) {
            roundAnimatedDotView.background = ContextCompat.getDrawable(App.getAppContext(),
                R.drawable.ar_shape_rounded_corner_green)
            roundAnimatedDotView.announceForAccessibility(String.format(getString(R.string.ar_signal_strength_strong), ""))
        } else if ("Fair".equals(Utility.getInstance().computeStrength(rssiInt.toString()), ignoreCase = true)) {
            roundAnimatedDotView.background = ContextCompat.getDrawable(App.getAppContext(),
                R.drawable.ar_shape_rounded_corner_yellow)
            roundAnimatedDotView.announceForAccessibility(String.format(getString(R.string.ar_signal_strength_fair), ""))
        } else if ("Weak".equals(Utility.getInstance().computeStrength(rssiInt.toString()), ignoreCase = true)) {
            roundAnimatedDotView.background = ContextCompat.getDrawable(App.getAppContext(),
                R.drawable.ar_shape_rounded_corner_red)
            roundAnimatedDotView.announceForAccessibility(String.format(getString(R.string.ar_signal_strength_weak), ""))
        }
        val slideDownAnimation = AnimationUtils.loadAnimation(App.getAppContext(), R.anim.ar_slide_down_dot_set)
        // The falling dot is visible only while the animation runs and becomes invisible when it
        // ends.
        animatedObjectLinearLayout.startAnimation(slideDownAnimation)
        slideDownAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
                animatedObjectLinearLayout.visibility = View.VISIBLE
            }

            override fun onAnimationEnd(animation: Animation) {
                animatedObjectLinearLayout.visibility = View.INVISIBLE
            }

            override fun onAnimationRepeat(animation: Animation) {}
        })
    }

    // endregion

    // region ---------------------------Tap Actions----------------------------------------------------

    /**
     * Function to do required actions when node is tapped
     * At the moment - for highlighting the tapped node
     *
     * @param hitTestResult
     * @param motionEvent
     */
    override fun onTap(hitTestResult: HitTestResult?, motionEvent: MotionEvent?) {


        // The previous highlight is cleared first. Tapping a spot without a node yields null, so
        // nothing stays selected and the info panel is not updated.
        selectedNode?.setSelected(false)

        selectedNode = hitTestResult?.node as AugmentedRealityNode?

        selectedNode?.setSelected(true)

        // The info panel shows the data of the tapped node.
        selectedNode?.augmentedRealityDataObject?.let { updateInfoPanelValues(it) }
    }


    /**
     *
     * This function is to update the value of rssi and connectedto in the info panel
     * while the dots are falling down.
     * And hide the info panel again after 3s
     * @param augmentedRealityDataObject
     */
    override fun updateInfoPanelValues(augmentedRealityDataObject: AugmentedRealityDataObject) {
        // UI changes are posted to the main handler, so this method can be called from any thread.
        handler.post {
            infoText.text = augmentedRealityDataObject.signalStrengthInDBM
                .toString() + " " + getString(R.string.generic_wifi_strength_unit)
            infoRead.text = String.format(getString(R.string.ar_dot_connectedTo), augmentedRealityDataObject.connectedToGateway)
            infoAr.visibility = View.VISIBLE
            // With accessibility enabled, both texts are combined into the panel's description and
            // focus is moved to it.
            if (AppSingleton.getInstance().isAccessibilityEnabled(App.getAppContext())) {
                infoAr.contentDescription = infoText.text.toString() + ", " + infoRead.text
                infoAr.performAccessibilityAction(AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS, null)
            }
        }

        // After 3 s this deselects the most recently dropped node and hides the panel. Each call
        // schedules its own hide.
        handler.postDelayed({
            augmentedRealityNode!!.setSelected(false)
            // hide the info card
            infoAr.visibility = View.INVISIBLE
        }, 3000L)
    }
    // endregion

    // region ---------------------------OnUpdate for Plane Discovery----------------------------------------------------

    /**
     * Called on every scene frame update.
     *
     * Once a tracked non-vertical plane (the floor) is found, dots start being dropped,
     * the tooltips are updated and the bottom signal strength message is shown.
     * @param frameTime
     */
    override fun onUpdate(frameTime: FrameTime?) {
        // Runs once per scene frame. The visibility and dropping checks stop all work once the
        // tool is hidden or the network dialog has cleared isContinueDroppingDots.
        if (!isVisible) {
            return
        }
        if (!isContinueDroppingDots) {
            return
        }

        // Nothing to update until the views are bound
        if (toolTipHeaderLinearLayout == null) {
            return
        }

        // arSceneView is non-null here because onInitialized sets it before registering this
        // listener.
        val frame = arSceneView!!.arFrame ?: return
        // Only planes whose state changed in this frame are returned, so a frame with no plane
        // updates does nothing.
        val planes = frame.getUpdatedTrackables(Plane::class.java)

        for (plane in planes) {
            if (!Plane.Type.VERTICAL.equals(plane.type) && plane.trackingState == TrackingState.TRACKING) {
                Timber.tag(TAG).d("TrackingState.TRACKING")
                if (!isFloorFound) {
                    Timber.tag(TAG).d(
                        "AR Scene Plane getPlaneFindingMode is: %s",
                        Config(arFragment.arSceneView.session)
                            .planeFindingMode
                    )
                    Timber.tag(TAG).d(
                        "AR Scene Plane getLightEstimationMode is: %s",
                        Config(arFragment.arSceneView.session)
                            .lightEstimationMode
                    )
                    // First floor only: starts the dot loop and cancels the pending screen-centre
                    // tips.
                    handler.post(paintDotsRunnable)
                    handler.removeCallbacks(showScreenCenterToolTipsAfter10Seconds)
                    handler.removeCallbacks(showScreenCenterToolTipsAfter25Seconds)


                    // Sends the drop count at the moment the floor is first found.
                    Utility.getInstance().sendAuditTags(App.getAppContext(), "arUsageFinalDotsCount", "", dotsCount.toString(), "")


                }

                isFloorFound = true

                // Until the first dot is placed, each tracked-plane frame sets the "start walking"
                // header text and schedules hiding it 5 s later.
                if (dotsCount == 0) {
                    handler.post {
                        if (!isVisible) {
                            return@post
                        }
                        toolTipHeaderTitleTextView.setText(R.string.ar_header_title_StartWalking)
                        toolTipHeaderDescriptionTextView.setText(R.string.ar_header_description_StartWalking)
                    }
                    handler.postDelayed({ showTopToolTipMessage(false) }, 5000L)
                }
                handler.post(hideScreenCenterToolTips)


                // showBottomSignalStrengthMessage
                if (rssiInt != 0) {
                    showBottomSignalStrengthMessage(
                        true,
                        Utility.getInstance().computeStrength(rssiInt.toString()),
                        " " + rssiInt + " " + getString(R.string.generic_wifi_strength_unit)
                    )
                }
            } else if (plane.trackingState == TrackingState.PAUSED) {
                Timber.tag(TAG).d("TrackingState.PAUSED")
            } else if (plane.trackingState == TrackingState.STOPPED) {
                Timber.tag(TAG).d("TrackingState.STOPPED")
            }
        }
    }

    // endregion

    // region ---------------------------Helpers For UI elements----------------------------------------------------

    override fun onInitialized() {
        // Called when the AR child fragment's scene view is ready. This is the only place onUpdate
        // gets registered, and removeARTool undoes it.
        arSceneView = arFragment.arSceneView
        arSceneView?.scene?.addOnUpdateListener(this)
    }

    /**
     * Show bottomBar signal strength message
     * @param visible
     * @param strength
     * @param strengthInDb
     */
    private fun showBottomSignalStrengthMessage(visible: Boolean, strength: String, strengthInDb: String) {
        // Strong maps to green, Fair to orange and Weak to red. Any other label leaves the text
        // and colour from the previous call but still makes the footer visible.
        if (visible) {
            signalStrengthFooterLinearLayout.visibility = View.VISIBLE
            if ("Strong".equals(strength, ignoreCase = true)) {
                signalStrengthFooterTextView.text = String.format(getString(R.string.ar_signal_strength_strong), strengthInDb)
                signalStrengthFooterLinearLayout.setBackgroundColor(Utility.getInstance().getColorWrapper(App.getAppContext(), R.color.colorAlwaysGreen400))
            } else if ("Fair".equals(strength, ignoreCase = true)) {
                signalStrengthFooterTextView.text = String.format(getString(R.string.ar_signal_strength_fair), strengthInDb)
                signalStrengthFooterLinearLayout.setBackgroundColor(Utility.getInstance().getColorWrapper(App.getAppContext(), R.color.colorAlwaysOrange600))
            } else if ("Weak".equals(strength, ignoreCase = true)) {
                signalStrengthFooterTextView.text = String.format(getString(R.string.ar_signal_strength_weak), strengthInDb)
                signalStrengthFooterLinearLayout.setBackgroundColor(Utility.getInstance().getColorWrapper(App.getAppContext(), R.color.colorAlwaysRed600))
            }

        } else {
            signalStrengthFooterLinearLayout.visibility = View.INVISIBLE
        }
    }

    /**
     * Show the top header tooltip
     * @param visible boolean to show hide top bar message
     */
    private fun showTopToolTipMessage(visible: Boolean) {
        if (visible) {
            toolTipHeaderLinearLayout.visibility = View.VISIBLE
        } else {
            toolTipHeaderLinearLayout.visibility = View.INVISIBLE
        }
    }
    //endregion

    //region --------------------------------Network Change Listener-----------------------------
    /**
     * When network state changed
     */
    fun networkStateChanged() {
        // Returns when the activity is gone or the out-of-range dialog is already showing. Outside
        // the "FAKE" environment, it also returns while still on the desired Wi-Fi.
        Timber.tag(TAG).d("networkStateChanged() called.")
        if (App.activity == null || isNotOnNetworkShowing) {
            return
        }
        if (!AppSingleton.getInstance().getCredential().getEnvironment().equals("FAKE", ignoreCase = true) && Utility.getInstance().checkConnectedToDesiredWifiBasic(App.activity)) {
            return
        }
        isNotOnNetworkShowing = true
        // Clearing this stops onUpdate and every named runnable from doing further work.
        isContinueDroppingDots = false

        Timber.tag(TAG).d("networkStateChanged(), show dialog")
        // One button dialog to inform user about the failure
        val dialog = DialogSingleton.getInstance().showOneButtonDialog(requireActivity(),
            getString(R.string.ar_error_out_of_range_header),
            getString(R.string.ar_error_out_of_range_body),
            getString(R.string.generic_ok_caps),
            false,
            object : OnDialogInteractionListener {
                override fun onPositiveButtonClicked(alertDialog: Dialog) {
                    // OK resets the dialog flag and leaves the AR flow by removing every fragment
                    // up to the standalone AR tag.
                    isNotOnNetworkShowing = false
                    alertDialog.dismiss()
                    removeALLFragmentsIncludingFragmentTagged("FRAGMENT_TAG_WIFI_COVERAGE_AR_STANDALONE")
                }
            })
        // If the dialog was returned without being shown, showing it is posted to the main
        // handler.
        if (dialog != null && !dialog.isShowing) {
            Timber.tag(TAG).d("networkStateChanged() isShowing, show dialog from handler.")
            handler.post { dialog.show() }
        }
    }
    //endregion

    // region -------------------------------------------------Unused Calbacks---------------------------------


    override fun setCardViewContentDescription(size: Int) {

    }

    /**
     * Required overrides that do nothing in this fragment.
     */
    override fun onBackStackResume() {

    }
    //endregion UnUsed Calbacks
}
