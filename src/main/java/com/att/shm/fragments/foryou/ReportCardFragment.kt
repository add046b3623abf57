/*
 * Shows one expanded card that compares planned and measured download and upload speeds and lists
 * newly seen devices. The index given to newInstance picks the card from the shared card list in
 * AppSingleton. onCreateView binds the views and calls refreshUI, which fills the texts and picks
 * the device section's state from the shared device-refresh task. onResume plays the entry
 * animation and dismiss plays the matching exit; both choose between the slide and expand styles
 * using isSlideTransition and Utility's custom-slide flag. refreshUserInterface reruns refreshUI
 * so a refresh that finishes later can update the screen, and clicks are routed through mListener.
 */
package com.att.shm.fragments.foryou

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.widget.NestedScrollView
import com.att.newco.core.pojo.ForYouCardInfo
import com.att.shm.R
import com.att.shm.adapters.NewDeviceListAdapter
import com.att.shm.application.App
import com.att.shm.asynctasks.GetAppRefreshDevicesCallAsyncTask
import com.att.shm.bottomsheets.SpeedResultsBottomDialogFragment
import com.att.shm.databinding.ReportCardFragmentBinding
import com.att.shm.helpers.AppSingleton
import com.att.shm.helpers.AsynCallable
import com.att.shm.helpers.BackendDataUtility
import com.att.shm.helpers.ExecutorTask
import com.att.shm.helpers.Utility
import com.att.shm.interfaces.IRefreshScreen
import com.att.shm.interfaces.OnFragmentInteractionListener
import com.att.shm.userInterfaceElements.base.ButtonComponent
import org.apache.commons.lang.StringUtils
import timber.log.Timber

class ReportCardFragment : BaseSwipeDismissCardsFragment(), View.OnClickListener, IRefreshScreen {

    private lateinit var binding: ReportCardFragmentBinding
    private var ivCardClose: ImageView? = null
    private var tvHeaderMessage: TextView? = null
    private var mCardView: CardView? = null
    private var tvDownload: TextView? = null
    private var tvExpandedCardHeader: TextView? = null
    private var tvExpandedCardSubHeader: TextView? = null
    private var svExpandedCardContainer: NestedScrollView? = null
    private var btnSecondaryExpandedCardCTAButtonFloat: ButtonComponent? = null
    /**
     * Set only by refreshUI from the shared list at mIndex; it stays null until then, or if that
     * lookup throws.
     */
    private var selectedCardInfo: ForYouCardInfo? = null

    override var mListener: OnFragmentInteractionListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host must implement OnFragmentInteractionListener, otherwise this cast throws; every
        // navigation below goes through the !! on this field.
        mListener = context as OnFragmentInteractionListener?
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // binding is a lateinit assigned in onCreateView, which runs before onViewCreated, so it
        // is ready here.
        binding.infoClick.setOnClickListener {
            val speedResultsBottomDialogFragment = SpeedResultsBottomDialogFragment.newInstance(R.layout.bottomsheet_speed_result)
            speedResultsBottomDialogFragment.isCancelable = true
            speedResultsBottomDialogFragment.show(requireActivity().supportFragmentManager, "")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The index stored by newInstance is copied into mIndex before super.onCreate runs;
        // without arguments mIndex keeps the base class value.
        if (arguments != null) {
            mIndex = requireArguments().getInt(ARG_PARAM2)
        }
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ReportCardFragmentBinding.inflate(inflater)
        mCardView = binding.cardView
        // The transition name differs per card index: index 2 gives the prefix string followed by
        // 2.
        mCardView?.setTransitionName(getString(R.string.for_you_cards_transition_prefix) + mIndex)
        ivCardClose = binding.ivCloseButton
        ivCardClose?.setOnClickListener(this)
        binding.ivBack.setOnClickListener(this)
        tvDownload = binding.download
        tvExpandedCardHeader = binding.header
        tvExpandedCardSubHeader = binding.tvMessage
        mCardView?.setUseCompatPadding(false)
        svExpandedCardContainer?.setVisibility(View.VISIBLE)
        binding.rlPerformance.setOnClickListener(this)
        // Runs before the view is returned, so the list height is set later in a posted runnable,
        // once rows have been measured.
        refreshUI()
        return binding.root
    }

    override fun dismiss() {
        if (isSlideTransition) {
            // When opened from that source, every fragment is removed and the app returns home
            // instead of popping only this one.
            if (sourceValue == "FRAGMENT_TAG_FOR_YOU_INFO_AND_SINGLE_CTA") {
                removeALLFragmentAndGoToHome()
            } else {
                dismissFragment()
            }
        } else if (Utility.instance.isCustomSLideTransition()) {
            slideTransition(mCardView!!, false)
        } else {
            // The close icon is hidden before the collapse animation starts.
            binding.ivCloseButton.visibility = View.INVISIBLE
            // If refreshUI did not set selectedCardInfo, no expand CTA is passed.
            animateExpandCollapse(false, ivCardClose, btnSecondaryExpandedCardCTAButtonFloat, null, mCardView, null, null, selectedCardInfo?.expandCta)
        }
    }

    override fun onResume() {
        super.onResume()
        // An audit tag is sent on every resume, but only once a card has been resolved.
        selectedCardInfo?.cardId?.let {
            sendForYouAuditTag(
                    it, "", "", "")
        }
        if (isSlideTransition) {
            // In slide mode the card fills the screen, so compat padding, margins, corner radius
            // and elevation are all cleared.
            mCardView?.setUseCompatPadding(false)
            val params = mCardView?.layoutParams as? ViewGroup.MarginLayoutParams
            params?.setMargins(0, 0, 0, 0)
            mCardView?.layoutParams = params
            mCardView?.radius = 0f
            mCardView?.elevation = 0f

        } else {
            // In expand mode the status bar turns white, with the light-status-bar flag for dark
            // icons, before the entry animation.
            requireActivity().window.statusBarColor =
                    App.getAppContext().getColor(R.color.colorWhite)
            App.activity!!.window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            if (Utility.instance.isCustomSLideTransition()) {
                slideTransition(mCardView!!, true)
            } else {
                animateExpandCollapse(true, ivCardClose, btnSecondaryExpandedCardCTAButtonFloat, null, mCardView, null, null, null)
            }
        }
    }

    private fun refreshUI() {
        try {
            val forYouCardInfoArrayList: ArrayList<ForYouCardInfo> = AppSingleton.getInstance().forYouCardsAPIPojo.forYouCardInfoArrayList
            // An index past the end of the list throws here; the catch below logs it and the
            // screen stays unfilled.
            selectedCardInfo = forYouCardInfoArrayList[mIndex]
            var imageUrl = selectedCardInfo?.imageUrl
            imageUrl = imageUrl + "?version=" + selectedCardInfo?.version
            Timber.tag(TAG).d(selectedCardInfo?.label)
            // The device list is shown only when the shared refresh task exists, has finished,
            // produced data, and its alerts do not include the gateway communication error.
            if (AppSingleton.getInstance().appRefreshDevicesCallAsyncTask != null && AppSingleton.getInstance().appRefreshDevicesCallAsyncTask.status == AsynCallable.Status.FINISHED && AppSingleton.getInstance().appRefreshDevicesInfo != null && (AppSingleton.getInstance().appRefreshDevicesInfo.alerts == null || !AppSingleton.getInstance().appRefreshDevicesInfo.alerts.contains("GATEWAY_COMMUNICATION_ERROR"))) {
                binding.llSKeletonNewDevices.setVisibility(View.GONE)
                binding.llError.visibility = View.GONE
                // The adapter's count alone decides between the "no new devices" text and the
                // list.
                val mAdapter: NewDeviceListAdapter = NewDeviceListAdapter(mListener!!)
                if (mAdapter.getCount() == 0) {
                    binding.tvNewDevices.visibility = View.GONE
                    binding.tvNoNew.setVisibility(View.VISIBLE)

                } else {
                    binding.tvNewDevices.visibility = View.VISIBLE
                    // The device count is inserted into the header format string as text.
                    binding.tvNewDevices.setText(String.format(getString(R.string.header_6711), mAdapter.getCount().toString()))
                    binding.lvNewDevices.setAdapter(mAdapter)
                    // refreshUI can run many times through refreshUserInterface, so the footer is
                    // added only while the list has none.
                    if (binding.lvNewDevices.footerViewsCount == 0) {
                        val footerView: View = View(context)
                        binding.lvNewDevices.addFooterView(footerView)
                    }
                    // Only lists longer than three devices get See More and are clamped to three
                    // rows. Shorter lists are sized to all their rows (inside the scroll view a
                    // wrap_content list would measure one row).
                    if (mAdapter.getCount() > 3) {
                        binding.lbSeeMore.setVisibility(View.VISIBLE)
                        // The activated state serves as the expanded flag. Expanding sizes the
                        // list to every row and collapsing sizes it back to three rows.
                        binding.lbSeeMore.setOnClickListener {
                            if (!binding.lbSeeMore.isActivated()) {
                                val lpl: ViewGroup.LayoutParams = binding.lvNewDevices.getLayoutParams()
                                // Each row is counted as the default row height plus 0.75dp in
                                // pixels. With 100 px rows, a 2 px gap and 5 devices, the list is
                                // 510 px expanded and 306 px collapsed.
                                lpl.height = mAdapter.getCount() * (mAdapter.defaultView!!.height + Utility.instance.getPixelFromDpY(App.getAppContext(), 0.75))
                                binding.lvNewDevices.requestLayout()
                                binding.lbSeeMore.setText(getString(R.string.cta_6713))
                                binding.lbSeeMore.setActivated(true)
                            } else {
                                binding.lbSeeMore.setText(getString(R.string.cta_6712))
                                binding.lbSeeMore.setActivated(false)
                                val lpl: ViewGroup.LayoutParams = binding.lvNewDevices.getLayoutParams()
                                lpl.height = (mAdapter.defaultView!!.height + Utility.instance.getPixelFromDpY(App.getAppContext(), 0.75)) * 3
                                binding.lvNewDevices.requestLayout()
                            }
                        }
                    }
                    // Posted so it runs after layout, when defaultView has a measured height. The
                    // list starts at min(count, 3) rows, so 2 devices give 2 rows and 7 devices
                    // give 3.
                    binding.lvNewDevices.post {
                        val lpl: ViewGroup.LayoutParams = binding.lvNewDevices.getLayoutParams()
                        lpl.height = (mAdapter.defaultView!!.height + Utility.instance.getPixelFromDpY(App.getAppContext(), 0.75)) * minOf(mAdapter.getCount(), 3)
                        binding.lvNewDevices.requestLayout()
                    }
                }
            } else {
                binding.tvNewDevices.visibility = View.GONE
                // A task that is still running shows the skeleton. No task, no data, or a gateway
                // error shows the error block with a retry.
                if (AppSingleton.getInstance().appRefreshDevicesCallAsyncTask != null && AppSingleton.getInstance().appRefreshDevicesCallAsyncTask.status != AsynCallable.Status.FINISHED) {
                    binding.llSKeletonNewDevices.setVisibility(View.VISIBLE)
                } else {
                    binding.llSKeletonNewDevices.visibility = View.GONE
                    binding.llError.visibility = View.VISIBLE
                    binding.lbTryAgain.setOnClickListener { v: View? ->
                        binding.llError.visibility = View.GONE
                        // The old task is dropped and a new one is started. App.activity must
                        // implement the callback interface, and this cast runs on tap, outside
                        // refreshUI's try block.
                        AppSingleton.getInstance().appRefreshDevicesCallAsyncTask = null
                        AppSingleton.getInstance().appRefreshDevicesCallAsyncTask = GetAppRefreshDevicesCallAsyncTask(App.activity as GetAppRefreshDevicesCallAsyncTask.IAppRefreshDevicesAPICallTaskCallBack, false)
                        ExecutorTask().executeOnExecutor(AppSingleton.getInstance().appRefreshDevicesCallAsyncTask)
                    }
                }
            }
            // StringUtils.isEmpty is true for null and "", so in either case the expanded header
            // falls back to the card's own header.
            val header: String? = if (StringUtils.isEmpty(selectedCardInfo?.expandedCard?.header)) selectedCardInfo?.header else selectedCardInfo?.expandedCard?.header
            tvExpandedCardHeader!!.text = header
            // The subheader follows the same fallback, to the card's message.
            val subHeader: String? = if (StringUtils.isEmpty(selectedCardInfo?.expandedCard?.subHeader)) selectedCardInfo?.message else selectedCardInfo?.expandedCard?.subHeader
            tvExpandedCardSubHeader!!.text = subHeader
            if (AppSingleton.getInstance().isAccessibilityEnabled(App.getAppContext())) {
                Utility.instance.setAccessibility(App.getAppContext(), listOf(tvExpandedCardHeader), null, 500, false, true)
            }
            tvHeaderMessage?.text = selectedCardInfo?.expandedCard?.message

            binding.apply {
                // The speed values are shown as the backend strings; a missing value sets null,
                // which leaves the view empty.
                planDownload.text = selectedCardInfo?.config?.extras?.planDownload
                planUpload.text = selectedCardInfo?.config?.extras?.planUpload
                actualDownload.text = selectedCardInfo?.config?.extras?.actualDownload
                actualUpload.text = selectedCardInfo?.config?.extras?.actualUpload
            }


            // Looks for a guarantee card in the backend card list; a null list skips the whole
            // block, and an empty match does too.
            val fiberFastCards = BackendDataUtility.forYouCardList()?.filter {
                it.cardId == "FIBERFAST_GUARANTEE"

            }
            if (fiberFastCards != null) {
                if (fiberFastCards.isNotEmpty()) {
                    // With a guarantee card present, the actual speeds turn orange and the issue
                    // banner below is shown.
                    binding.actualDownload.setTextColor(resources.getColor(R.color.colorTextOrange))
                    binding.actualUpload.setTextColor(resources.getColor(R.color.colorTextOrange))
                    binding.incProblem.root.visibility = View.VISIBLE

                    binding.incProblem.llIssueMessagingContainer.background =
                            Utility.instance.getBackgroundWrapper(App.activity!!, R.drawable.rounded_corner_foreground_white_8)

                    binding.incProblem.ivIcon.setImageDrawable(
                            Utility.instance.getDrawableWrapper(context, R.drawable.vector_alert_triangle_yellow_24)
                    )

                    binding.incProblem.tvIssueHeader.text = "Your speed test results"
                    binding.incProblem.tvIssueMessage.text = "Based on your recent network performance and the " +
                            "AT&T Guarantee, we invite you to pick a benefit on us."

                    binding.incProblem.tvFixLink.text = getString(R.string.cta_71)

                    // Only the first matching card is used; its realIndex locates both its card
                    // view and its navigation target.
                    val card = fiberFastCards.first()

                    var selectedCard: CardView? = null
                    // selectedCard stays null when no card adapter exists, and is passed to
                    // navigateTo as null.
                    if (AppSingleton.getInstance().cardFragmentAdapter != null) {
                        val cardFragment = AppSingleton.getInstance().cardFragmentAdapter.getCardViewAt(card.realIndex)
                        selectedCard = cardFragment
                    }

                    binding.incProblem.tvFixLink.setOnClickListener {
                        mListener!!.navigateTo(0, "FIBERFAST_GUARANTEE", card.realIndex.toString(), selectedCard)
                    }
                }
            }
        } catch (e: Exception) {
            // Any failure above is only logged, so views set before the throw keep their new
            // values.
            Timber.tag(TAG).e(e, "refreshUI failed")
        }
    }



    override fun onBackStackResume() {
        super.onBackStackResume()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.ivCloseButton, R.id.ivBack -> {
                // The fragment dismisses itself only when checkIfReturnToAssistant returns false.
                if (!Utility.instance.checkIfReturnToAssistant(mListener!!, "noop", "FRAGMENT_TAG_FOR_YOU_INFO_AND_SINGLE_CTA")) {
                    dismiss()
                }
            }

            R.id.rlPerformance -> {
                // Opens the speed test history and then records the "internetViewHistory" audit
                // tag.
                mListener!!.navigateTo(1,
                        "FRAGMENT_TAG_SPEED_TEST_HISTORY", null, null)

                Utility.instance.sendAuditTags(App.getAppContext(), "internetViewHistory", "", "", "")
            }
        }
    }

    override fun getCardView(): CardView {
        // Throws if called before onCreateView has assigned the card view.
        return mCardView!!
    }

    override fun setCardViewContentDescription(tabLayoutCount: Int) {
        var cardText = ""
        // The scroll hint is added only with more than one tab. A count of 1 gives a space and the
        // click hint; a count of 2 gives a space, the scroll hint, a space, then the click hint.
        if (tabLayoutCount > 1) {
            cardText = " " + getString(R.string.cd_cards_hint_to_scroll)
        }
        var cardViewDescription = "$cardText ${getString(R.string.cd_action_hint_to_click)}"
        mCardView!!.contentDescription = cardViewDescription
    }

    override fun refreshUserInterface(stateResponse: Int?) {
        // stateResponse is ignored; every call rebuilds the whole screen from the shared data.
        refreshUI()
    }

    companion object {

        private const val ARG_PARAM2 = "param2"
        @JvmStatic
        fun newInstance(index: Int): ReportCardFragment {
            val fragment: ReportCardFragment = ReportCardFragment()
            val args = Bundle()
            args.putInt(ARG_PARAM2, index)
            fragment.setArguments(args)
            return fragment
        }
    }
}
