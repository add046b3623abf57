/*
 * Shows an expanded order screen for one card from the shared For You card list. onViewCreated
 * picks the card, either by the index argument or, with no arguments, from the order extras of the
 * card whose id is WIFI_COVERAGE. It then fills the headers, info tiles, price and sub-header, and
 * wires the click and scroll listeners. onResume sends a view audit tag, loads the preview image,
 * runs the expand animation and prepares a video that first plays when the user scrolls down past
 * the header. onPause saves the playback position for the next resume, and a "EWCSOrderCancel"
 * fragment result from the parent manager collapses the screen until onDetach clears it.
 */
package com.att.shm.fragments.foryou

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView

import com.att.newco.core.pojo.ForYouCardInfo
import com.att.shm.R
import com.att.shm.application.App
import com.att.shm.bottomsheets.EWCSWhatsIncludedSheetDialogFragment
import com.att.shm.databinding.FragmentEwcsOrderBinding
import com.att.shm.helpers.AppSingleton
import com.att.shm.helpers.BackendDataUtility
import com.att.shm.helpers.EWCSPlanDetailsUtility
import com.att.shm.helpers.Utility
import com.att.shm.interfaces.IScrollListener
import com.att.shm.interfaces.OnFragmentInteractionListener
import com.squareup.picasso.Picasso

import kotlin.jvm.JvmStatic

/**
 * mIndex, mListener, isSlideTransition, slideTransition and
 * animateExpandCollapseWithImageFadeInOut are not declared here, so they come from
 * BaseSwipeDismissCardsFragment or its supertypes.
 */
class EWCSOrderFragment : BaseSwipeDismissCardsFragment() {

    /**
     * Stays null when the index is out of range or no WIFI_COVERAGE card is found, so every read
     * below uses safe calls and falls back to defaults or fixed strings.
     */
    private var selectedCardInfo: ForYouCardInfo? = null
    private var previewImageView: ImageView? = null
    private var previewHeader: TextView? = null
    private var previewSubHeader: TextView? = null
    private var dividerLayout: View? = null
    /**
     * Written in onPause and when Get Started is tapped; read in onResume only once isPlayedOnce
     * is true, to seek before restarting playback.
     */
    private var videoSeekPosition: Int = 0

    /**
     * Becomes true on the first downward scroll past the header, and stays true for the fragment
     * instance; onResume uses it to choose between keeping the video hidden and resuming it.
     */
    private var isPlayedOnce: Boolean = false

    companion object {
        /**
         * Bundle key for the card index in the shared card list.
         */
        private const val ARG_PARAM1 = "ARG_PARAM1"
        /**
         * Video source, parsed and set on the video view in every onResume.
         */
        private const val BOOSTER_COVERAGE =
            "https://media.example/videos/booster_coverage_lightmode_3x.mp4"

        /**
         * Use this factory method to create a new instance
         * of this fragment using the provided parameters.
         *
         * @return A new instance of fragment EWCSOrderFragment.
         */
        @JvmStatic
        fun newInstance(mIndex: Int?): EWCSOrderFragment {
            val fragment = EWCSOrderFragment()
            // With a null index no arguments bundle is attached, and onViewCreated then takes the
            // WIFI_COVERAGE branch instead of indexing the list.
            mIndex?.let {
                val args = Bundle()
                args.putInt(ARG_PARAM1, mIndex)
                fragment.arguments = args
            }
            return fragment
        }
    }

    /**
     * Set in onCreateView; onDetach checks isInitialized because the view may never have been
     * created.
     */
    private lateinit var binding: FragmentEwcsOrderBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered with this fragment as lifecycle owner, so a cancel result is delivered only
        // while the fragment is at least STARTED, by which time the binding exists.
        setFragmentResultListener()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Inflated without the container, so the root is not attached here; the fragment manager
        // adds it.
        binding = FragmentEwcsOrderBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val forYouCardsAPIPojo = AppSingleton.getInstance().forYouCardsAPIPojo
        val forYouCardInfoArrayList = forYouCardsAPIPojo?.forYouCardInfoArrayList

        // Read once here and used by every open and close path below to choose between
        // slideTransition and expandCollapse.
        isSlideTransition = Utility.getInstance().isCustomSLideTransition()

        if (arguments != null) {
            // newInstance stores an index only when it got a non-null value, so a bundle coming
            // from newInstance always carries the key.
            mIndex = requireArguments().getInt(ARG_PARAM1)

            // Bounds check: with a list of size 3, index 2 selects the last card and index 3
            // leaves selectedCardInfo null.
            if (forYouCardInfoArrayList != null && forYouCardInfoArrayList.size > mIndex!!) {
                selectedCardInfo = forYouCardInfoArrayList[mIndex!!]
            }
        } else if (AppSingleton.getInstance().shouldNavigateFromWifiCoverageCard()){
            // Case-insensitive id match; the first matching card supplies its wifiOrder extras as
            // the selected card, and the shouldNavigate flag is consulted only when there are no
            // arguments.
            selectedCardInfo = forYouCardInfoArrayList?.firstOrNull { it.cardId.equals("WIFI_COVERAGE", true) }?.config?.extras?.wifiOrder
        }

        // The preview views live inside the included preview container, so they are looked up from
        // its root rather than from the binding.
        previewImageView =
            binding.clPreviewCardContainer.root.findViewById(R.id.ivPreviewCardImage)
        previewHeader = binding.clPreviewCardContainer.root.findViewById(R.id.tvPreviewCardHeader)
        previewSubHeader =
            binding.clPreviewCardContainer.root.findViewById(R.id.tvPreviewCardSubHeader)
        dividerLayout = binding.clPreviewCardContainer.root.findViewById(R.id.ilDividerLayout)

        //Set Card value i.e hero image and text.
        selectedCardInfo.let {
            // let is called without ?., so this block also runs when selectedCardInfo is null: the
            // texts are set to null and the image choice below falls to its default drawable, as
            // it does for any image value other than the two listed.
            previewHeader?.text = it?.header
            previewSubHeader?.text = it?.message

            // set Header image
            when (it?.config?.extras?.wifiOrder?.image) {
                "4991" -> binding.ivExpandedCardImage.background =
                    Utility.getInstance().getBackgroundWrapper(
                        App.getAppContext(), R.drawable.extender_4991_with_waves
                    )

                "4981" -> binding.ivExpandedCardImage.background =
                    Utility.getInstance().getBackgroundWrapper(
                        App.getAppContext(), R.drawable.extender_4981_with_waves
                    )

                else -> binding.ivExpandedCardImage.background =
                    Utility.getInstance().getBackgroundWrapper(
                        App.getAppContext(), R.drawable.extender_4971_with_waves
                    )
            }
        }

        //hcLayout
        binding.hcLayout.title.text =
            if (selectedCardInfo != null && selectedCardInfo?.cardId != null && selectedCardInfo?.cardId.equals(
                    "EWCS_ORDER", true
                )
            ) {
                // Only a card whose id equals EWCS_ORDER (ignoring case) uses its expanded header;
                // a card reached through the WIFI_COVERAGE path with a different id gets the fixed
                // string.
                selectedCardInfo?.expandedCard?.header
            } else {
                context?.getString(R.string.header_6281)
            }

        binding.tvHeader.text =
            if (selectedCardInfo != null && selectedCardInfo?.cardId != null && selectedCardInfo?.cardId.equals(
                    "EWCS_ORDER", true
                )
            ) {
                // Same rule as the navigation title, applied to the body header.
                selectedCardInfo?.expandedCard?.header
            } else {
                context?.getString(R.string.header_6281)
            }

        //Set InfoLayout Tile-1 Value
        binding.ilTile1.imgView.background = Utility.getInstance()
            .getDrawableWrapper(App.getAppContext(), R.drawable.vector_coverage)
        // Tiles 1 and 4 put displayModal into their format strings; tiles 2 and 3 are fixed text.
        binding.ilTile1.tvHeader.text = context?.getString(R.string.header_6282)
        binding.ilTile1.tvSubHeader.text = java.lang.String.format(
            context?.getString(R.string.message_4116), selectedCardInfo?.config?.extras?.displayModal
        )

        //Set InfoLayout Tile-2 Value
        binding.ilTile2.imgView.background = Utility.getInstance()
            .getDrawableWrapper(App.getAppContext(), R.drawable.vector_connectivity)
        binding.ilTile2.tvHeader.text = context?.getString(R.string.header_6283)
        binding.ilTile2.tvSubHeader.text = context?.getString(R.string.message_5551)

        //Set InfoLayout Tile-3 Value
        binding.ilTile3.imgView.background = Utility.getInstance()
            .getDrawableWrapper(App.getAppContext(), R.drawable.vector_selfsetup)
        binding.ilTile3.tvHeader.text = context?.getString(R.string.header_6284)
        binding.ilTile3.tvSubHeader.text = context?.getString(R.string.message_6285)

        //Set InfoLayout Tile-4 Value
        binding.ilTile4.tvSubHeader.text = java.lang.String.format(
            context?.getString(R.string.message_5828), selectedCardInfo?.config?.extras?.displayModal
        )

        // Variable to hold the processed list of service rates
        var serviceRates = mutableListOf<String>()
        // The rate stored in serviceRates named extenderCoverageService (any case) wins over the
        // card's mrcMonthlyCost; either way a value with "/" is split, so "$10/mo" gives ["$10",
        // "mo"], and only the first part is used in the priced sub-header.
        var rateValue: String? = null
        // Check if there are available service rates and any of them contains the specified service name
        val serviceExists = AppSingleton.getInstance().serviceRates != null &&
                AppSingleton.getInstance().serviceRates.stream()
                    .anyMatch { c -> "extenderCoverageService".equals(c.name, true) }

        // If the specified service exists
        if (serviceExists) {
            // Retrieve the rate value for the specified service
            rateValue = AppSingleton.getInstance().serviceRates.stream()
                .filter { c -> "extenderCoverageService".equals(c.name, true) }
                .findFirst().get().rate

            // Set the rate value
            binding.tvPriceValueText.text = rateValue

            // Check if the rate value is not null and contains a forward slash
            if (!rateValue.isNullOrEmpty() && rateValue.contains("/")) {
                // Split the rate value string into parts and add them to the serviceRates list
                serviceRates = rateValue.split("/").toMutableList()
            } else if (rateValue != null) {
                // Add the single rate value to the serviceRates list
                serviceRates.add(rateValue)
            }

        } else {
            // Otherwise fall back to the card's monthly cost
            binding.tvPriceValueText.text = selectedCardInfo?.config?.extras?.mrcMonthlyCost

            // Check if the default service rate value contains a forward slash
            if (selectedCardInfo?.config?.extras?.mrcMonthlyCost?.contains("/") == true) {
                // Split the default service rate value into parts and add them to the serviceRates list
                serviceRates =
                    selectedCardInfo?.config?.extras?.mrcMonthlyCost.toString().split("/")
                        .toMutableList()
            } else {
                // Add the single default service rate value to the serviceRates list
                serviceRates.add(binding.tvPriceValueText.text.toString())
            }
            // Kept so the free and priced checks below see the fallback rate too.
            rateValue = selectedCardInfo?.config?.extras?.mrcMonthlyCost
        }

        //calculate bottom valued area
        //Free
        if ((rateValue != null && rateValue.contains(
                "free", true
            )) && selectedCardInfo != null && selectedCardInfo?.cardId != null && selectedCardInfo?.cardId.equals(
                "EWCS_ORDER", true
            )
        ) {
            // Free branch: the rate contains "free" anywhere, ignoring case, and the card id is
            // EWCS_ORDER.
            binding.tvSubHeader.text = selectedCardInfo?.expandedCard?.subHeader
        }//Priced
        else if ((rateValue == null || !rateValue.equals("free", true)) && !BackendDataUtility.isCompleteConnectivityOREnrichedFiberOrFiberBolt()) {
            // Priced branch: the rate is null or not exactly "free", and the plan check is false.
            // For example, "Free for 12 months" on a card with another id fails the first branch
            // and lands here, formatted with the whole string because it has no "/". Without a
            // first part, an empty string is used.
            binding.tvSubHeader.text =
                java.lang.String.format(context?.getString(R.string.message_4113), serviceRates.firstOrNull().orEmpty())
        }
        //complete connectivity
        else {
            // Reached when the rate is exactly "free" on a card that is not EWCS_ORDER, or when
            // the plan check is true.
            binding.tvSubHeader.text = context?.getString(R.string.message_6370)
        }
        // Only an exact "free" or the plan check swaps the containers; a rate that merely contains
        // "free" keeps the price container visible. Nothing here sets them back, so the layout
        // defaults apply otherwise.
        if ((rateValue != null && rateValue.equals("free", true)) || BackendDataUtility.isCompleteConnectivityOREnrichedFiberOrFiberBolt()) {
            binding.llPriceTextContainer.visibility = View.GONE
            binding.llFreeTextContainer.visibility = View.VISIBLE
        }

        //set Link
        val ss = SpannableString(context?.getString(R.string.cta_5516))
        // The underline spans the whole CTA text.
        ss.setSpan(UnderlineSpan(), 0, ss.length, 0)
        binding.tvLink.text = ss
        binding.tvLink.setOnClickListener {
            // Plan details are shown through the child fragment manager, so they belong to this
            // fragment.
            EWCSPlanDetailsUtility().loadPlanDetails(childFragmentManager)
        }

        //Cancel cta Listener
        binding.hcLayout.leftCloseX.setOnClickListener {
            // Closing hides the navigation title and the bottom price bar before the collapse
            // animation starts.
            showHideNavigationHeader(false)
            binding.rlBottomPriceView.visibility = View.GONE
            if (isSlideTransition) {
                slideTransition(binding.cv, false)
            } else {
                expandCollapse(false)
            }
        }

        //WhatsIncluded click Listener
        binding.ilTile5.llWhatsIncludedContainer.setOnClickListener {
            // The tag name is built from the card id, so with no selected card it becomes
            // "null_WhatsIncluded".
            sendAuditTag("${selectedCardInfo?.cardId}_WhatsIncluded")
            val config = selectedCardInfo?.config?.extras
            // displayModal is passed, or an empty string when it is missing, together with a flag
            // that is true only when the modal value contains "4971".
            val ewcsWhatsIncludedSheetDialogFragment = EWCSWhatsIncludedSheetDialogFragment.newInstance(
                config?.displayModal ?: "",
                config?.modal?.contains("4971") == true
            )
            ewcsWhatsIncludedSheetDialogFragment.show(
                childFragmentManager, "DIALOG_TAG_EWCS_Whats_Included"
            )
        }

        //Still Have Question click Listener
        binding.ilTile5.llStillHaveQuestionContainer.setOnClickListener {
            sendAuditTag("${selectedCardInfo?.cardId}_StillHaveQuestions")
            Utility.getInstance().callExtenderOrderSupport(App.getAppContext())
        }

        //Get Started click Listener
        binding.pbGetStarted.setOnClickListener {
            sendAuditTag("${selectedCardInfo?.cardId}_GetStarted")
            // Saved before leaving so the next onResume can seek back to it, in addition to the
            // save in onPause.
            videoSeekPosition = binding.ilVideoVw.videoView.currentPosition
            val extras = selectedCardInfo?.config?.extras
            //in-app order flow
            if (selectedCardInfo != null && extras != null && extras.useExternalBuyFlow == false) {
                mListener.navigateTo(0, "EWCSOrderGetStartedFragment", "EWCS_ORDER", null)
                // Returning here keeps the in-app path from also opening the browser.
                return@setOnClickListener
            }
            //buy
            Utility.getInstance().openInWebBrowser(
                selectedCardInfo?.config?.extras?.externalBuyFlowUrl, App.getAppContext()
            )
        }

        //set initial values
        showHideNavigationHeader(false)

        //Set Scroll Listener on Header Layout
        binding.hcLayout.setScrollListener(object : IScrollListener {
            // Scrolling above the header's bottom hides the title. Scrolling down past it shows
            // the title and, the first time only, shows and starts the video. With bottom 400,
            // moving from y 420 to 450 triggers it. Being exactly at 400, or scrolling up below
            // it, changes nothing.
            override fun onScroll(
                vw: View?, xPos: Int, yPos: Int, oldxPos: Int, oldyPos: Int
            ) {
                // scroll value has not passed the header layout
                if (yPos < binding.hcLayout.bottom) {
                    showHideNavigationHeader(false)
                } else if (yPos > binding.hcLayout.bottom && yPos > oldyPos) { //scroll down only
                    showHideNavigationHeader(true)
                    if (isPlayedOnce.not()) {
                        binding.ilVideoVw.videoView.visibility = View.VISIBLE
                        binding.ilVideoVw.videoView.start()
                        isPlayedOnce = true
                    }
                }
            }
        })

    }

    override fun onResume() {
        super.onResume()

        //Set data to Card View i.e hero preview card
        selectedCardInfo?.let {
            // Sent on every resume, so returning to this screen records another view.
            sendForYouAuditTag(
                it.cardId,
                "",
                "",
                it.config?.extras?.modal ?: ""
            )
            //Set Image
            val imageUrl = it.imageUrl + "?version=" + it.version
            if (previewImageView != null) {
                Picasso.get().load(imageUrl).noFade().transform(
                    Utility.getInstance().getTransformation(previewImageView!!)!!
                ).into(previewImageView)
            }
        }

        //Expand ewcs order screen
        if (isSlideTransition) {
            // In slide mode the preview container is hidden before the card slides in; the other
            // mode passes it to the expand animation instead.
            binding.clPreviewCardContainer.root.visibility = View.GONE
            slideTransition(binding.cv, true)
        } else {
            expandCollapse(true)
        }

        //Video
        val uri2: Uri = Uri.parse(BOOSTER_COVERAGE)
        // The URI is set again on every resume, and playback is set to play once when the media is
        // prepared.
        binding.ilVideoVw.videoView.setVideoURI(uri2)
        binding.ilVideoVw.videoView.requestFocus()
        binding.ilVideoVw.videoView.setOnPreparedListener { mediaPlayer ->
            mediaPlayer.isLooping = false
        }
        // Until the first qualifying scroll the video stays hidden and does not start; after that
        // each resume seeks to the saved position and plays.
        if (isPlayedOnce.not()) {
            binding.ilVideoVw.videoView.visibility = View.GONE
        } else {
            binding.ilVideoVw.videoView.visibility = View.VISIBLE
            binding.ilVideoVw.videoView.seekTo(videoSeekPosition)
            binding.ilVideoVw.videoView.start()
        }
    }

    override fun onPause() {
        super.onPause()
        // Paused first so the saved position matches where playback stopped.
        binding.ilVideoVw.videoView.pause()
        videoSeekPosition = binding.ilVideoVw.videoView.currentPosition
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host must implement the listener; otherwise attaching fails at once with a
        // RuntimeException.
        if (context is OnFragmentInteractionListener) {
            mListener = context as OnFragmentInteractionListener
        } else {
            throw RuntimeException("$context must implement OnFragmentInteractionListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        mListener = null
        if (this::binding.isInitialized) {
            // The scroll listener is cleared only when onCreateView ran, since reading an unset
            // lateinit binding throws.
            binding.hcLayout.setScrollListener(null)
        }
        // Removes both the listener and any stored "EWCSOrderCancel" result, so a pending result
        // is not handed to a later listener on that key.
        clearFragmentResultListener()
    }

    /**
     * No-op override; this screen sets no content description based on size.
     */
    override fun setCardViewContentDescription(size: Int) {
        // Not Required
    }

    override fun getCardView(): CardView {
        // Used by the base class; it reads the binding, so it is valid only after onCreateView.
        return binding.cv
    }

    /**
     * flag flag that represent the visibility of navigation header
     */
    private fun showHideNavigationHeader(flag: Boolean) {
        // Only the header title is toggled; the rest of the header layout stays visible.
        binding.hcLayout.title.visibility = if (flag) View.VISIBLE else View.GONE
    }

    /**
     * This method can be used to animate the views while expanding and collapsing the fragment
     */
    private fun expandCollapse(isExpanded: Boolean) {
        // The scroll view is passed only when collapsing, and the unused slots are null.
        animateExpandCollapseWithImageFadeInOut(
            isExpanded,
            binding.hcLayout.leftCloseX,
            null,
            binding.clPreviewCardContainer.root,
            if (isExpanded) null else binding.nScrollView,
            binding.cv,
            null,
            null
        )
    }

    /**
     * Sends an audit tag for the given action
     */
    private fun sendAuditTag(tagName: String) {
        // The action tag is sent with a "foryou_" prefix, and the bare name is sent as the second
        // label, along with the modal or an empty string.
        Utility.getInstance().sendAuditTags(
            App.getAppContext(),
            "foryou_$tagName",
            "",
            tagName,
            selectedCardInfo?.config?.extras?.modal ?: ""
        )
    }

    /**
     * Method to set the cancel fragment result listener
     */
    private fun setFragmentResultListener() {
        // Any exception, such as parentFragmentManager throwing when no manager is attached, is
        // swallowed and leaves no cancel listener.
        try {
            parentFragmentManager.setFragmentResultListener(
                "EWCSOrderCancel", this
            ) { _, _ ->
                if (isSlideTransition) {
                    // In slide mode the cancel result slides the card out without hiding the
                    // navigation title, unlike the animated branch.
                    slideTransition(binding.cv, false)
                } else {
                    showHideNavigationHeader(false)
                    expandCollapse(false)
                }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Method to clear fragment result listener
     */
    private fun clearFragmentResultListener() {
        try {
            // Both calls sit in one try block, so if clearing the listener throws, the stored
            // result is not cleared.
            parentFragmentManager.clearFragmentResultListener("EWCSOrderCancel")
            parentFragmentManager.clearFragmentResult("EWCSOrderCancel")
        } catch (exception: Exception) {
        }
    }

}
