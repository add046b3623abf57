/*
 * Shows one "For You" card as an expanded detail view. The card is chosen by the index passed to
 * newInstance. onCreate reads that index, and onCreateView binds the views and calls refreshUI.
 * refreshUI takes the card at that index from the AppSingleton card list and fills in the header,
 * image, call-to-action button, month-based text and the plan and actual speed figures. onResume
 * records an audit tag and then either flattens the card for a slide transition or runs the expand
 * animation. dismiss reverses this by sliding out, going back, or collapsing and restoring the
 * header styles. onClick sends the close icons to dismiss and the call-to-action button to the
 * browser.
 */
package com.att.shm.fragments.foryou

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.MarginLayoutParams
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView

import com.att.shm.R
import com.att.shm.activities.MainActivity
import com.att.shm.application.App
import com.att.shm.bottomsheets.SpeedResultsBottomDialogFragment
import com.att.shm.databinding.CustomDividerLayoutBinding
import com.att.shm.databinding.FiberGuaranteeCardFragmentBinding
import com.att.shm.helpers.AppSingleton
import com.att.shm.helpers.Utility
import com.att.shm.interfaces.OnFragmentInteractionListener
import com.att.shm.userInterfaceElements.base.ButtonComponent
import com.squareup.picasso.Picasso
import com.att.newco.core.pojo.ForYouCardInfo

import kotlin.jvm.JvmStatic

import org.apache.commons.lang.StringUtils

import timber.log.Timber

class FiberGuaranteeCardFragment : BaseSwipeDismissCardsFragment(), View.OnClickListener {

    /**
     * Returned by getCardView and used as the target of the slide and expand animations; it stays
     * null until onCreateView runs.
     */
    private var mCardView: CardView? = null
    private lateinit var binding: FiberGuaranteeCardFragmentBinding
    private var ivCardClose: ImageView? = null
    private var constraintLayout: ConstraintLayout? = null
    private var tvHeaderMessage: TextView? = null
    private var tvAdditional: TextView? = null
    private var tvDownload: TextView? = null
    private var svExpandedCardContainer: NestedScrollView? = null
    private var ivExpandedCardImage: ImageView? = null
    private var tvExpandedCardHeader: TextView? = null
    private var tvExpandedCardSubHeader: TextView? = null
    private var btnSecondaryExpandedCardCTAButtonFloat: ButtonComponent? = null
    private var tvExpandedCardConditionalInfo: TextView? = null
    private var tvExpandedCardAdditionalInfo: TextView? = null
    private var divider: View? = null
    private var dividerExpanded: CustomDividerLayoutBinding? = null
    /**
     * Set by refreshUI from the shared card list. It stays null if that lookup throws, and dismiss
     * and onResume then skip the card-specific steps.
     */
    private var selectedCardInfo: ForYouCardInfo? = null
    /**
     * Must hold the same key as ARG_PARAM2 in the companion object, because onCreate reads the
     * index that newInstance stored under that key.
     */
    private val argParam2 = "param2"
    private val exploreOffers = "ExploreOffers"
    /**
     * The leading space is part of the search text. The bold span in refreshUI ends where this
     * text starts.
     */
    private val RESULTS = " results"
    /**
     * The month name that refreshUI replaces when formatting the template does not put the
     * configured month into the text.
     */
    private val JULY = "July"
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement OnFragmentInteractionListener; otherwise this cast
        // throws ClassCastException as the fragment attaches.
        mListener = context as OnFragmentInteractionListener
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The info control opens the speed-results bottom sheet with an empty tag, and the user
        // can cancel it by touching outside or pressing back.
        binding.infoClick.setOnClickListener {
            val addDeviceBottomSheetFragment = SpeedResultsBottomDialogFragment.newInstance(R.layout.bottomsheet_speed_result)
            addDeviceBottomSheetFragment.isCancelable = true
            addDeviceBottomSheetFragment.show(requireActivity().supportFragmentManager, "")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Reads the card index before the base onCreate runs. Without arguments, mIndex keeps
        // whatever value the base class gave it.
        if (arguments != null) {
            mIndex = requireArguments().getInt(argParam2)
        }
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FiberGuaranteeCardFragmentBinding.inflate(inflater)

        mCardView = binding.cardView
        // The transition name is the prefix string followed by the card index. For example, index
        // 2 gives the prefix plus "2", which keeps each card's shared-element name distinct.
        mCardView?.setTransitionName(this.getString(R.string.for_you_cards_transition_prefix) + mIndex)
        ivCardClose = binding.ivCardClose
        ivCardClose?.setOnClickListener(this)

        constraintLayout = binding.constraintLayout
        tvHeaderMessage = binding.tvHeaderMessage
        tvAdditional = binding.tvAddition
        tvDownload = binding.download
        svExpandedCardContainer = binding.svExpandedCardContainer
        ivExpandedCardImage = binding.ivExpandedCardImage
        tvExpandedCardHeader = binding.tvExpandedCardHeader
        tvExpandedCardSubHeader = binding.tvExpandedCardSubHeader
        btnSecondaryExpandedCardCTAButtonFloat = binding.btnSecondaryExpandedCardCTAButtonFloat
        tvExpandedCardConditionalInfo = binding.tvExpandedCardConditionalInfo
        tvExpandedCardAdditionalInfo = binding.tvExpandedCardAdditionalInfo
        dividerExpanded = binding.dividerExpanded
        divider = binding.divider
        mCardView?.setUseCompatPadding(false)
        // The expanded container is forced visible whatever the layout says, and refreshUI then
        // fills it before the root view is returned.
        svExpandedCardContainer?.visibility = View.VISIBLE
        refreshUI()
        return binding.root
    }

    override fun dismiss() {

            // Takes one of three exit paths. A slide transition either clears the whole stack or
            // removes this fragment, depending on sourceValue. The custom slide setting slides the
            // card out. Otherwise the card collapses in place.
            if (isSlideTransition) {
                if (sourceValue == "FRAGMENT_TAG_FOR_YOU_INFO_AND_SINGLE_CTA") {
                    removeALLFragmentAndGoToHome()
                } else {
                    dismissFragment()
                }
            } else if (Utility.getInstance().isCustomSLideTransition()) {
                slideTransition(mCardView!!, false)
            } else {
                if (selectedCardInfo != null) {
                    // When MainActivity holds a fragment tagged "REPORT_CARD", a back press
                    // handles the exit instead of the collapse animation.
                    if (App.activity != null && (App.activity as MainActivity).supportFragmentManager.findFragmentByTag(
                            "REPORT_CARD"
                        ) != null
                    ) {
                        App.activity.onBackPressed()
                    } else {
                        animateExpandCollapse(
                            false,
                            ivCardClose,
                            btnSecondaryExpandedCardCTAButtonFloat,
                            tvExpandedCardAdditionalInfo,
                            mCardView,
                            constraintLayout,
                            ivExpandedCardImage,
                            selectedCardInfo?.expandCta
                        )
                    }
                }
                // These hides run in the collapse path even when selectedCardInfo is null. They
                // undo the expanded-only views that refreshUI shows.
                updateVisibility(divider, false)
                updateVisibility(dividerExpanded?.viewSeparator, false)
                updateVisibility(tvExpandedCardConditionalInfo, false)
                updateVisibility(tvExpandedCardAdditionalInfo, false)
                updateVisibility(btnSecondaryExpandedCardCTAButtonFloat, false)
                // Restores the collapsed look: a large bold header, a medium-emphasis small
                // subheader, and top margins of 25dp and 8dp converted to pixels.
                if (App.activity != null && tvExpandedCardHeader != null && tvExpandedCardSubHeader != null) {
                    tvExpandedCardHeader!!.setTextAppearance(R.style.text_heading_lg_font_bold)
                    tvExpandedCardSubHeader!!.setTextColor(App.activity.getColor(R.color.colorTextMediumEmphasis))
                    tvExpandedCardSubHeader!!.setTextAppearance(R.style.text_body_sm_font_regular)
                    val headerParam = tvExpandedCardHeader!!.layoutParams as MarginLayoutParams
                    val subHeaderParam =
                        tvExpandedCardSubHeader!!.layoutParams as MarginLayoutParams
                    headerParam.topMargin = Utility.getInstance().getPixelFromDp(
                        App.getAppContext(), 25
                    )
                    subHeaderParam.topMargin = Utility.getInstance().getPixelFromDp(
                        App.getAppContext(), 8
                    )
                }
            }
    }

    override fun onResume() {
        super.onResume()
        // The audit tag is sent only when a card was loaded and has a card id, and it is sent on
        // every resume, not only the first.
        if (selectedCardInfo != null) {
            if (selectedCardInfo!!.cardId != null) {
                sendForYouAuditTag(selectedCardInfo!!.cardId, "", "", "")
            }
        }
        // In the slide transition, the card fills its parent. Margins, corner radius and elevation
        // all become zero so it looks like a full page.
        if (isSlideTransition) {
            mCardView?.setUseCompatPadding(false)
            val params = mCardView?.layoutParams
            var mlp: MarginLayoutParams? = null
            if (params is MarginLayoutParams) {
                mlp = params
            }
            mlp?.setMargins(0, 0, 0, 0)
            mCardView?.layoutParams = mlp
            mCardView?.radius = 0f
            mCardView?.elevation = 0f
        } else {
            // A white status bar with the light-status-bar flag, so the status bar icons draw dark
            // on the white background.
            requireActivity().window.statusBarColor = App.getAppContext().getColor(R.color.colorWhite)
                App.activity.window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR

            // The expand animation gets null for the call-to-action argument, while the collapse
            // path in dismiss passes the card's expandCta.
            if (Utility.getInstance().isCustomSLideTransition()) slideTransition(
                mCardView!!, true
            ) else animateExpandCollapse(
                true,
                ivCardClose,
                btnSecondaryExpandedCardCTAButtonFloat,
                tvExpandedCardAdditionalInfo,
                mCardView,
                constraintLayout,
                ivExpandedCardImage,
                null
            )
        }
    }

    /**
     * Every step runs inside one try block, and any exception is logged and otherwise ignored. A failure part-way,
     * such as mIndex being out of range for the card list, leaves every later view with its layout
     * defaults.
     */
    private fun refreshUI() {
        try {
            // Throws if mIndex is outside the list, which sends control straight to the catch
            // block below.
            selectedCardInfo = AppSingleton.getInstance().forYouCardsAPIPojo.forYouCardInfoArrayList.get(
                mIndex
            )
            // Adds the card's version as a query parameter, so a different version value gives a
            // different image URL. For example, ".../a.png" with version 3 becomes
            // ".../a.png?version=3".
            val imageUrl = selectedCardInfo?.imageUrl + "?version=" + selectedCardInfo?.version
            Timber.tag(
                TAG
            ).d(selectedCardInfo?.label)
            if (selectedCardInfo?.conditionalInfo != null) {
                tvExpandedCardConditionalInfo?.text = selectedCardInfo?.conditionalInfo
            } else {
                // With no conditional info the view is removed from layout, not left empty.
                tvExpandedCardConditionalInfo?.visibility = View.GONE
            }
            // StringUtils.isEmpty is true for null and for "". Either way the collapsed card's
            // header is used instead. The subheader falls back to the card message in the same
            // way.
            tvExpandedCardHeader!!.setText(
                if (StringUtils.isEmpty(selectedCardInfo?.expandedCard?.header)) selectedCardInfo?.header else selectedCardInfo?.expandedCard?.header
            )
            tvExpandedCardSubHeader!!.setText(
                if (StringUtils.isEmpty(selectedCardInfo?.expandedCard?.subHeader)) selectedCardInfo?.message else selectedCardInfo?.expandedCard?.subHeader
            )
            Picasso.get().load(imageUrl).noFade().transform(
                Utility.getInstance().getTransformation(ivExpandedCardImage!!)!!
            ).into(ivExpandedCardImage)
            // The bottom float bar and button are shown only when a call-to-action label exists. A
            // type of exactly "DISABLED" shows the button but turns it off.
            if (selectedCardInfo?.cta?.label != null) {
                binding.llBottomFloatView.visibility = View.VISIBLE
                btnSecondaryExpandedCardCTAButtonFloat?.setText(selectedCardInfo?.cta?.label)
                btnSecondaryExpandedCardCTAButtonFloat?.visibility = View.VISIBLE
                btnSecondaryExpandedCardCTAButtonFloat?.setOnClickListener(this)
                if (selectedCardInfo?.cta?.type != null && "DISABLED" == selectedCardInfo?.cta?.type) {
                    btnSecondaryExpandedCardCTAButtonFloat?.isEnabled = false
                }
            }
            divider?.visibility = View.VISIBLE
            dividerExpanded?.viewSeparator?.visibility = View.GONE
            // Reserves 100dp, converted to pixels, at the bottom of the constraint layout.
            constraintLayout?.setPadding(
                0,
                0,
                0,
                Utility.getInstance().getPixelFromDp(App.getAppContext(), 100)
            )
            dividerExpanded?.viewSeparator?.visibility = View.GONE
            // When accessibility is on, only the expanded header is passed to setAccessibility,
            // along with a null argument and the value 500.
            if (AppSingleton.getInstance().isAccessibilityEnabled(App.getAppContext())) {
                Utility.getInstance().setAccessibility(
                    App.getAppContext(),
                    listOf(
                        tvExpandedCardHeader
                    ),
                    null,
                    500
                )
            }
            if (tvHeaderMessage != null) {
                tvHeaderMessage?.text = selectedCardInfo?.expandedCard?.message
            }
            if (tvAdditional!= null) {
                tvAdditional?.text = selectedCardInfo?.expandedCard?.addition
            }
            // The month step runs only when a month is configured and the template does not
            // already contain it. For example, with month "August", String.format fills any
            // placeholder. If "August" is still missing afterwards, "July" is replaced with
            // "August". A template already containing "August" is left as it is.
            var additionalString = getString(R.string.message_6639)
            if (selectedCardInfo?.config?.extras?.month != null && !additionalString.contains(
                    selectedCardInfo?.config?.extras?.month!!
                )
            ) {
                additionalString =
                    String.format(additionalString, selectedCardInfo?.config?.extras?.month)

                // No placeholder was filled in, so swap the default month for the configured one
                if (!additionalString.contains(selectedCardInfo?.config?.extras?.month!!))
                    additionalString =
                        additionalString.replace(JULY, selectedCardInfo?.config?.extras?.month!!)
            }

            val builder = SpannableString(additionalString)
            val boldSpan = StyleSpan(Typeface.BOLD)

            // Both indexOf checks must be greater than 0. A month at position 0, or a missing
            // month or " results", leaves the text without a bold span.
            if (!StringUtils.isEmpty(selectedCardInfo?.config?.extras?.month) &&
                builder.indexOf(selectedCardInfo?.config?.extras?.month.toString()) > 0 && builder.indexOf(
                    RESULTS
                ) > 0
            )
                // The span runs from the month's start up to " results", end
                // exclusive. With the month at 3 and " results" at 12, characters 3 through 11 are
                // bold.
                builder.setSpan(
                    boldSpan, builder.indexOf(selectedCardInfo?.config?.extras?.month!!),
                    builder.indexOf(RESULTS), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )

            tvExpandedCardAdditionalInfo?.text = builder

            if (tvDownload != null) {
                // The download header is the header_6638 template formatted with the configured
                // month.
                tvDownload?.text = String.format(
                    getString(R.string.header_6638),
                    selectedCardInfo?.config?.extras?.month
                )
            }

            // The four speed views show the config extras strings as given. A null extras object
            // leaves each text set to null.
            binding.planDownload.text= selectedCardInfo?.config?.extras?.planDownload
            binding.planUpload.text = selectedCardInfo?.config?.extras?.planUpload
            binding.actualDownload?.text = selectedCardInfo?.config?.extras?.actualDownload
            binding.actualUpload?.text = selectedCardInfo?.config?.extras?.actualUpload

            } catch (e: Exception) {
                Timber.tag(TAG).e(e)
            }
    }

    override fun onBackStackResume() {
        super.onBackStackResume()
    }
    override fun onClick(v: View) {
        when (v.id) {
            // Both close icons dismiss only when checkIfReturnToAssistant returns false. When it
            // returns true, that call has already handled the exit.
            R.id.ivCardClose, R.id.ivExpandedListStyleCardClose -> if (!Utility.getInstance().checkIfReturnToAssistant(
                    mListener!!, "noop", "FRAGMENT_TAG_FOR_YOU_INFO_AND_SINGLE_CTA"
                )
            ) dismiss()
            // These summary and secondary controls all exit through a back press on the app
            // activity, whatever value is passed to dismissCard.
            R.id.ivSummaryClose, R.id.btnSummaryCTA, R.id.ivSSIDOptionsClose, R.id.tvExpandedListStyleSecondaryCTA -> dismissCard(
                false
            )
            else -> if (btnSecondaryExpandedCardCTAButtonFloat != null && v.id == btnSecondaryExpandedCardCTAButtonFloat?.id) {
                Utility.getInstance().sendAuditTags(
                    App.getAppContext(),
                    "foryou_" + selectedCardInfo?.cardId + "_" + exploreOffers,
                    "",
                    "",
                    ""
                )
                // Passes null as the destination when no card or no call-to-action was loaded.
                Utility.getInstance().openInWebBrowser(
                    if ((selectedCardInfo != null) && (selectedCardInfo?.cta != null)) selectedCardInfo?.cta?.destination else null,
                    App.getAppContext()
                )
            }
        }
    }

    private fun dismissCard(reboot: Boolean) {
        App.activity.onBackPressed()
    }

    /**
     * Valid only after onCreateView has set mCardView; before that the non-null assertion throws.
     */
    override fun getCardView(): CardView {
        return mCardView!!
    }

    override fun setCardViewContentDescription(size: Int) {
        // With more than one card, the description starts with a space and the scroll hint. The
        // click hint always follows after a space. For example, size 3 gives " <scroll hint>
        // <click hint>", and size 1 gives " <click hint>".
        var contentDescriptionResult =
            if (size > 1) " " + getString(R.string.cd_cards_hint_to_scroll) else ""
        contentDescriptionResult =
            contentDescriptionResult + " " + getString(R.string.cd_action_hint_to_click)
        mCardView!!.contentDescription = contentDescriptionResult
    }

    /**
     * Builds a title-less, undimmed, transparent dialog that holds a tooltip layout with no
     * counter and a hidden next control. It is pinned to the top centre and closes through its
     * close icon, an outside touch or cancel.
     */
    private fun showToolTip(yPosition: View) {
        val inflater = App.activity.layoutInflater
        val layout = inflater.inflate(R.layout.coaching_tooltips_dialog_profiles, null)
        val ivToolTipIcon = layout.findViewById<ImageView>(R.id.ivToolTipIcon)
        ivToolTipIcon.setImageDrawable(
            Utility.getInstance()
                .getDrawableWrapper(App.getAppContext(), R.drawable.vector_info_circle_blue24)
        )
        val tvHeader = layout.findViewById<TextView>(R.id.tvHeader)
        tvHeader.text = getString(R.string.header_6647)
        val tvMessage = layout.findViewById<TextView>(R.id.tvMessage)
        tvMessage.text = getString(R.string.message_6646)
        val tvCounter = layout.findViewById<TextView>(R.id.tvToolTipsCounter)
        tvCounter.text = ""
        val tvNext = layout.findViewById<View>(R.id.tvNext)
        tvNext.visibility = View.INVISIBLE
        val ivCloseIcon: ImageView = layout.findViewById(R.id.ivCloseIcon)
        val alertDialog = AlertDialog.Builder(activity).create()
        ivCloseIcon.setOnClickListener { alertDialog.dismiss() }
        alertDialog.setView(layout, 0, 0, 0, 0)
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        alertDialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        alertDialog.window?.setDimAmount(0f)
        alertDialog.setCanceledOnTouchOutside(true)
        alertDialog.setOnCancelListener { dialog: DialogInterface? -> alertDialog.dismiss() }
        alertDialog.window!!.attributes.gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
        // The vertical position is set only once the dialog is shown, since layout.height is
        // measured by then. For example, a parent top at 800px, a layout height of 200 and 48dp
        // converting to 144px give y = 456.
        alertDialog.setOnShowListener { dialog: DialogInterface? ->
            val params = alertDialog.window!!.attributes
            val location = IntArray(2)
            (yPosition.parent as View).getLocationOnScreen(location)
            params.y = location[1] - layout.height - Utility.getInstance()
                .getPixelFromDp(App.getAppContext(), 48)
            alertDialog.window!!.attributes = params
            // After 250ms the tooltip body appears, and its beak moves from centred to a left
            // margin equal to the anchor view's left edge. Any exception here is ignored.
            Handler().postDelayed({
                try {
                    layout.findViewById<View>(R.id.rlToolTip).visibility = View.VISIBLE
                    val ivBeakDown = layout.findViewById<View>(R.id.ivBeakDownForProfiles)
                    ((ivBeakDown.layoutParams) as RelativeLayout.LayoutParams).removeRule(RelativeLayout.CENTER_IN_PARENT)
                    (ivBeakDown.layoutParams as RelativeLayout.LayoutParams).leftMargin = yPosition.left
                    ivBeakDown.requestLayout()
                } catch (ignored: Exception) {
                }
            }, 250)
        }
        // The body starts invisible so it appears only after the delayed positioning above.
        layout.findViewById<View>(R.id.rlToolTip).visibility = View.INVISIBLE
        alertDialog.show()
        changeToolTipWidth(alertDialog)
    }

    private fun changeToolTipWidth(alertDialog: AlertDialog) {
        val layoutParams = WindowManager.LayoutParams()
        layoutParams.copyFrom(alertDialog.window!!.attributes)
        val displaymetrics = DisplayMetrics()
        App.activity.windowManager.defaultDisplay.getMetrics(displaymetrics)
        val dpFromPixel = Utility.getInstance().getDpFromPixel(App.activity, 24)
        // The width is the screen width minus ten times the value from getDpFromPixel for 24. For
        // example, if that call returns 9 on a 1080px-wide screen, the width is 1080 - 90 = 990.
        layoutParams.width = displaymetrics.widthPixels - dpFromPixel * 10
        alertDialog.window!!.attributes = layoutParams
    }

    companion object {
        @JvmStatic
        fun newInstance(index: Int): FiberGuaranteeCardFragment {
            val fragment = FiberGuaranteeCardFragment()
            val args = Bundle()
            args.putInt(ARG_PARAM2, index)
            fragment.arguments = args
            return fragment
        }

        private const val ARG_PARAM2 = "param2"
    }
}
