/*
 * Shows the get-started screen for ordering an extender and places the order when the user
 * completes the slide control. onViewCreated picks one card from the singleton's for-you card list
 * based on the fragment argument and a Wi-Fi coverage navigation flag. It then fills in the price,
 * the customer name and the service address, and enables the slide only while both consent
 * checkboxes are checked. Activating the slide starts OrderExtenderAsyncTask with the chosen card,
 * the current address and the listener; its callback toggles back navigation and pops two
 * back-stack entries. The right header action sets a flag so that onDetach posts an
 * "EWCSOrderCancel" result to the parent fragment manager.
 */
package com.att.shm.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import com.att.newco.core.pojo.ServiceRate
import com.att.newco.core.pojo.ValidAddress
import com.att.newco.core.pojo.ForYouCardInfo
import com.att.shm.R
import com.att.shm.activities.BaseActivity
import com.att.shm.application.App
import com.att.shm.bottomsheets.AddressChangeBottomDialogFragment
import com.att.shm.databinding.FragmentEwcsOrderGetStartedBinding
import com.att.shm.helpers.AppSingleton
import com.att.shm.helpers.BackendDataUtility
import com.att.shm.helpers.EWCSPlanDetailsUtility
import com.att.shm.helpers.ExecutorTask
import com.att.shm.helpers.Utility
import com.att.shm.interfaces.OnFragmentInteractionListener
import com.att.shm.userInterfaceElements.CustomSlideActivate

class EWCSOrderGetStartedFragment : BaseFragment() {

    /**
     * Set in onAttach and cleared in onDetach; it is handed to the order task at the moment the
     * slide activates.
     */
    private var mListener: OnFragmentInteractionListener? = null
    /**
     * True only when the argument string equals "EWCS_ORDER"; it chooses which card is looked up
     * and is also passed to the order task.
     */
    var isEWCSOrder: Boolean = false
    /**
     * Written only by the right header action and read in onDetach.
     */
    private var shouldCollapseCard = false
    /**
     * Starts empty, is filled from the auth response in onViewCreated and is replaced by a
     * bottom-sheet pick; the order task receives whatever object this holds when the slide
     * activates.
     */
    private var newAddress = ValidAddress()
    /**
     * Stays null when no card matches; then the fallback price text is null and the audit tag
     * becomes "foryou__PlaceOrder".
     */
    private var selectedCardInfo: ForYouCardInfo? = null

    lateinit var binding: FragmentEwcsOrderGetStartedBinding
    /**
     * Public, and written only from the order task's disableBackNavigation callback.
     */
    var shouldDisabledBackNavigation = false

    /**
     * Throws for a host that lacks the interface, so mListener is non-null for as long as the
     * fragment is attached.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnFragmentInteractionListener) {
            mListener = context
        } else {
            throw RuntimeException("$context must implement OnFragmentInteractionListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        // The parent receives the cancel result, with an empty bundle, only if the right action
        // was tapped before detaching.
        if (shouldCollapseCard) {
            parentFragmentManager.setFragmentResult("EWCSOrderCancel", Bundle())
        }
        mListener = null
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentEwcsOrderGetStartedBinding.inflate(inflater)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This runs before the card lookup below, because isEWCSOrder decides which card is
        // chosen.
        arguments?.let {
            isEWCSOrder = it.getString(ARG_PARAM1) == "EWCS_ORDER"
        }

        binding.hcLayout.leftBackCarrot.setOnClickListener {
            // The flag is read before the back press and written back after it, so it keeps its
            // value whatever the back navigation does to it.
            val shouldNavigate = AppSingleton.getInstance().shouldNavigateFromWifiCoverageCard();
            App.activity?.onBackPressed()
            AppSingleton.getInstance().setNavigateFromWifiCoverageCard(shouldNavigate)
        }
        val forYouCardsList = AppSingleton.getInstance().forYouCardsAPIPojo.forYouCardInfoArrayList
        // Three cases: EWCS mode with the coverage flag set takes wifiOrder from the first card
        // whose id matches "WIFI_COVERAGE" ignoring case; EWCS mode without the flag takes the
        // first card whose id exactly equals "EWCS_ORDER"; any other mode takes
        // "EWCS_ORDER_ADDITIONAL". Each case yields null when nothing matches.
        val cardInfoList =
            if (isEWCSOrder) {
                if (AppSingleton.getInstance().shouldNavigateFromWifiCoverageCard()) {
                    val wifiCoverageCard = forYouCardsList.firstOrNull { it.cardId.equals("WIFI_COVERAGE", ignoreCase = true) }
                    wifiCoverageCard?.config?.extras?.wifiOrder
                } else {
                    forYouCardsList.filter { it.cardId == "EWCS_ORDER" }.firstOrNull()
                }
            } else {
                forYouCardsList.filter { it.cardId == "EWCS_ORDER_ADDITIONAL" }.firstOrNull()
            }

        selectedCardInfo = cardInfoList

        binding.ilEWCSOrderGetStartedTile3.cbTCAccept.buttonDrawable =
            App.getAppContext()
                .getDrawable(R.drawable.selector_check_box_multi)
        binding.ilEWCSOrderGetStartedTile3.cbLegalAccept.buttonDrawable =
            App.getAppContext()
                .getDrawable(R.drawable.selector_check_box_multi)
        // The slide starts disabled and is enabled only by the two checkbox handlers below.
        binding.csCustomSlide.isEnabled = false

        // Price comes from the extender coverage service rate when present, otherwise from the card config
        run {
            // The anyMatch check guarantees that the findFirst below finds an element, so get()
            // does not throw.
            if (AppSingleton.getInstance().serviceRates != null
                && AppSingleton.getInstance().serviceRates.stream()
                    .anyMatch { c: ServiceRate ->
                        "extenderCoverageService".equals(c.name, ignoreCase = true)
                    }
            ) {
                val extenderCoverageService =
                    AppSingleton.getInstance().serviceRates.stream()
                        .filter { c: ServiceRate ->
                            "extenderCoverageService".equals(c.name, ignoreCase = true)
                        }
                        .findFirst().get()

                val rate = extenderCoverageService.rate

                // A null rate or "Free" in any letter case shows the header_6373 string; any other
                // rate text is shown exactly as given.
                if (rate != null && !rate.equals("Free", ignoreCase = true)) {
                    binding.ilEWCSOrderGetStartedTile1.tvPriceText.text = rate
                } else {
                    binding.ilEWCSOrderGetStartedTile1.tvPriceText.setText(context?.getString(R.string.header_6373))
                }

            } else {
                binding.ilEWCSOrderGetStartedTile1.tvPriceText
                    .text = selectedCardInfo?.config?.extras?.mrcMonthlyCost

                // In the card-config branch, this connectivity check overwrites the card's monthly
                // cost with the same header_6373 string.
                if (BackendDataUtility.isCompleteConnectivityOREnrichedFiberOrFiberBolt()) {
                    binding.ilEWCSOrderGetStartedTile1.tvPriceText.setText(context?.getString(R.string.header_6373))
                }
            }
        }

        // Each handler flips its own box, then recomputes the slide state from both boxes; with
        // terms checked and legal unchecked, the slide stays disabled.
        binding.ilEWCSOrderGetStartedTile3.llTermsAcceptContainer.setOnClickListener {
            binding.ilEWCSOrderGetStartedTile3.cbTCAccept.isChecked =
                !binding.ilEWCSOrderGetStartedTile3.cbTCAccept.isChecked
            binding.csCustomSlide.isEnabled =
                this.binding.ilEWCSOrderGetStartedTile3.cbTCAccept.isChecked
                        && this.binding.ilEWCSOrderGetStartedTile3.cbLegalAccept.isChecked
        }

        binding.ilEWCSOrderGetStartedTile3.llLegalMandate.setOnClickListener {
            binding.ilEWCSOrderGetStartedTile3.cbLegalAccept.isChecked =
                !binding.ilEWCSOrderGetStartedTile3.cbLegalAccept.isChecked
            binding.csCustomSlide.isEnabled =
                this.binding.ilEWCSOrderGetStartedTile3.cbTCAccept.isChecked
                        && this.binding.ilEWCSOrderGetStartedTile3.cbLegalAccept.isChecked
        }

        val brandBand = App.getAppContext().getString(R.string.attBroadBandInfo)
        val modalMessage = App.getAppContext().getString(R.string.message_6346) + brandBand

        Utility.getInstance().setClickableSpannedString(
            binding.ilEWCSOrderGetStartedTile3.tvLinkSubHeader,
            modalMessage,
            brandBand
        ) {
            Utility.getInstance().openInWebBrowser("https://$brandBand", App.getAppContext())
        }

        binding.hcLayout.rightActionText.text = App.getAppContext().getString(R.string.cta_22)
        binding.hcLayout.rightActionText.setOnClickListener {
            // The flag is set before the back press, so onDetach will post the cancel result.
            shouldCollapseCard = true
            App.activity?.onBackPressed()
        }

        binding.ilEWCSOrderGetStartedTile2.tvEditAddress.setOnClickListener {
            // When the sheet returns null, newAddress and the address labels keep their previous
            // values.
            val dialogFragment =
                AddressChangeBottomDialogFragment.newInstance({ address: ValidAddress? ->
                    if (address != null) {
                        newAddress = address
                        binding.ilEWCSOrderGetStartedTile2.tvAddressStreetLine1.text =
                            newAddress?.streetLine
                        binding.ilEWCSOrderGetStartedTile2.tvAddressStreetLine2.text =
                            newAddress?.secondary
                        binding.ilEWCSOrderGetStartedTile2.tvAddressStateCityZipCode.text =
                            "${newAddress?.city}, ${newAddress?.state} ${newAddress?.zipcode}"
                    }
                }, false)

            dialogFragment.show(
                (App.activity as BaseActivity)
                    .supportFragmentManager,
                "DIALOG_TAG_DEVICE_PRIORITY_DURATION"
            )

            Utility.getInstance().sendAuditTags(
                App.getAppContext(),
                "foryou_4971_ORDER_ADDITIONAL_OrderDetailsEditEWCS_ORDER_HeresWhatWeRecommendAddressEdit",
                "",
                "",
                ""
            )
        }

        // When authResponseInfo is null, the labels stay as inflated and newAddress stays empty;
        // otherwise they are seeded from the first rgInfo entry's service address.
        AppSingleton.getInstance().networkService.authResponseInfo?.let {
            val extenderAddress = it.rgInfo.firstOrNull()?.serviceAddress

            binding.ilEWCSOrderGetStartedTile2.tvName.text = "${it.firstName} ${it.lastName}"
            binding.ilEWCSOrderGetStartedTile2.tvAddressStreetLine1.text =
                extenderAddress?.addressLine1
            binding.ilEWCSOrderGetStartedTile2.tvAddressStreetLine2.text =
                extenderAddress?.addressLine2
            binding.ilEWCSOrderGetStartedTile2.tvAddressStateCityZipCode.text =
                "${extenderAddress?.city}, ${extenderAddress?.state} ${extenderAddress?.zipCode}"

            newAddress.streetLine = extenderAddress?.addressLine1
            newAddress.secondary = extenderAddress?.addressLine2
            newAddress.state = extenderAddress?.state
            newAddress.city = extenderAddress?.city
            newAddress.setZip(extenderAddress?.zipCode)
        }

        binding.ilEWCSOrderGetStartedTile3.tvLink.setOnClickListener {
            EWCSPlanDetailsUtility().loadPlanDetails(childFragmentManager)
        }

        binding.csCustomSlide.setCallback(object : CustomSlideActivate.CustomSlideEvents {
            override fun onActivating() {
                Utility.getInstance().sendAuditTags(
                    App.getAppContext(),
                    "foryou_${selectedCardInfo?.cardId ?: ""}_PlaceOrder",
                    "",
                    "",
                    selectedCardInfo?.config?.extras?.modal ?: "")
                // The final argument is 1 when the logged-in BAN's mrcStatus equals "None"
                // ignoring case, and 0 otherwise.
                ExecutorTask().executeOnExecutor(
                    OrderExtenderAsyncTask(
                        selectedCardInfo,
                        newAddress,
                        isEWCSOrder,
                        mListener,
                        object : IOrderExtenderAsyncTask {
                            override fun disableBackNavigation(isDisabled: Boolean) {
                                // While the order runs, the header and the right action are
                                // disabled; when re-enabled, the slide is reset so the user can
                                // try again.
                                binding.hcLayout.isEnabled = !isDisabled
                                binding.hcLayout.isClickable = !isDisabled
                                binding.hcLayout.rightActionText.isEnabled = !isDisabled
                                binding.hcLayout.rightActionText.isClickable = !isDisabled
                                shouldDisabledBackNavigation = isDisabled
                                if (!isDisabled) binding.csCustomSlide.reset()
                            }

                            override fun popTwoScreensBack() {
                                // The pops are skipped once state is saved, because a back-stack
                                // pop after onSaveInstanceState throws an IllegalStateException.
                                if (!parentFragmentManager.isStateSaved) {
                                    parentFragmentManager.popBackStack()
                                    parentFragmentManager.popBackStack()
                                }
                            }
                        }
                    ),
                    1,
                    if ("None".equals(AppSingleton.getInstance().networkService.authResponseInfo.rgInfoForLoggedInBan.mrcStatus, true))
                        1
                    else
                        0
                )
            }

            override fun onInteract(action: Int) {
                // On touch-down the scroll container consumes every touch, so dragging the slide
                // does not scroll the page; reset() removes this listener.
                if (action == MotionEvent.ACTION_DOWN) {
                    binding.svContainer.setOnTouchListener { _, _ -> true }
                }
            }

            override fun reset() {
                binding.svContainer.setOnTouchListener(null)
            }
        })
    }

    /**
     * Hides the status bar again when this fragment comes back from the back stack.
     */
    override fun onBackStackResume() {
        mListener?.hideStatusBar()
    }

    companion object {

        const val ARG_PARAM1 = "ARG_PARAM1"

        @JvmStatic
        fun newInstance(extraParam: String) =
            EWCSOrderGetStartedFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, extraParam)
                }
            }
    }
}
