/*
 * Shows an order confirmation screen. It parses the single string argument built by newInstance
 * into an address and an order type, then fills in the address tile, the account email, a monthly
 * price and the current timestamp. The order type decides which card supplies the fallback price
 * and which back-stack tag the close button clears up to. The price comes from the shared service
 * rates when an extenderCoverageService entry exists, and otherwise from the matching card's
 * extras.
 */
package com.att.shm.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.att.newco.core.pojo.ForYouCardInfo
import com.att.newco.core.pojo.ServiceRate
import com.att.shm.R
import com.att.shm.activities.MainActivity
import com.att.shm.application.App
import com.att.shm.databinding.FragmentEwcsThankyouOrderBinding
import com.att.shm.helpers.AppSingleton
import com.att.shm.helpers.BackendDataUtility
import com.att.shm.helpers.DateUtils
import com.att.shm.helpers.Utility

@Suppress("UNREACHABLE_CODE")
class EWCSThankYouForOrderFragment : BaseFragment() {
    /**
     * Assigned in onCreateView and read throughout onViewCreated, which runs after it.
     */
    private lateinit var binding: FragmentEwcsThankyouOrderBinding
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentEwcsThankyouOrderBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        var isNotupdateYourAdress = false
        requireArguments().let {
            requireArguments().containsKey(ARG_PARAM1)
            // A missing argument becomes the text "null", which splits into one element and skips
            // the whole block. An argument like "line1:line2:cityLine|EWCS_ORDER" splits into the
            // address part and the order type.
            val streetAddress = requireArguments().getString(ARG_PARAM1).toString().split("|").toTypedArray()
            if (streetAddress.size > 1) {
                val addressInfo = streetAddress[0].split(":").toTypedArray()
                if (addressInfo.isNotEmpty()) {
                    binding.ilTile3.tvStreetLine1.text = addressInfo[0]
                }
                // Each missing ':' segment hides its row instead of leaving stale text. Two
                // segments show both street lines and hide the city line.
                if (addressInfo.size > 1) {
                    binding.ilTile3.tvStreetLine2.text = addressInfo[1]
                } else {
                    binding.ilTile3.tvStreetLine2.visibility = View.GONE
                }
                if (addressInfo.size > 2) {
                    binding.ilTile3.tvCityStateZipCode.text = addressInfo[2]
                } else {
                    binding.ilTile3.tvCityStateZipCode.visibility = View.GONE
                }
                // Only an exact "EWCS_ORDER" second segment sets the flag. Any other value is
                // treated as the additional order.
                isNotupdateYourAdress = streetAddress[1] == "EWCS_ORDER"
            }
        }
        val accountInfo = BackendDataUtility.getAuthResponseInfo()
        binding.ilTile1.tvEmail.text = accountInfo?.email

        if (BackendDataUtility.isCompleteConnectivityOREnrichedFiberOrFiberBolt()) {
            binding.ilTile3.llSubContainer4.visibility = View.GONE
        } else {
            binding.ilTile3.llSubContainer4.visibility = View.VISIBLE
        }
        var extenderCoverageCardInfo: ForYouCardInfo? = null
        if (isNotupdateYourAdress) {
            // firstOrNull leaves the card null when no card has this id, so the fallback price
            // below is also null.
            extenderCoverageCardInfo = BackendDataUtility.forYouCardList()?.filter { forYouCardInfo -> forYouCardInfo.cardId == "EWCS_ORDER" }?.firstOrNull()
        } else {
            extenderCoverageCardInfo = BackendDataUtility.forYouCardList()?.filter { forYouCardInfo -> forYouCardInfo.cardId == "EWCS_ORDER_ADDITIONAL" }?.firstOrNull()
        }
        val serviceRates = AppSingleton.getInstance().serviceRates
        var mrcValue: String?
        if (serviceRates != null && serviceRates.stream().anyMatch { "extenderCoverageService".equals(it.name, ignoreCase = true) }) {
            // get() cannot fail here because anyMatch just found the same entry.
            val productServiceRate: ServiceRate = serviceRates.stream().filter { "extenderCoverageService".equals(it.name, ignoreCase = true) } .findFirst().get()
            mrcValue = productServiceRate.rate
            // Removes the R.string.mo text case-insensitively. If that text were "/mo", then
            // "$10/MO" would become "$10". A null rate leaves the price view with null text.
            val mrc = mrcValue?.replace(App.getAppContext().resources.getString(R.string.mo), "", true)
            binding.ilTile3.tvPriceText.text = mrc
        } else {
            mrcValue = extenderCoverageCardInfo?.config?.extras?.mrcMonthlyCost
            val mrc = mrcValue?.replace(App.getAppContext().resources.getString(R.string.mo), "", true)
            binding.ilTile3.tvPriceText.text = mrc
        }
        val formattedDate = DateUtils.getFormattedDate("MMM dd, yyyy 'at' h:mma", java.util.Date())
        // Lowercases the meridiem from the pattern, so "3:07PM" is shown as "3:07pm".
        binding.ilTile3.tvDateValue.text = formattedDate.replace("AM", "am", false).replace("PM", "pm", false)
        binding.ilTile4.stillHaveQuestion.setOnClickListener {
            Utility.getInstance()
                .callExtenderOrderSupport(App.getAppContext())
        }

        binding.hcLayout.leftCloseX.setOnClickListener {
            (App.activity as? MainActivity)?.showStatusBar()
            // With the custom slide transition, only this fragment is popped; otherwise fragments
            // up to the order's first page (the EWCS_ORDER card, or the get-started page that the
            // additional card opens) are cleared and navigation goes to FOR_YOU_FRAGMENT.
            if (Utility.getInstance().isCustomSLideTransition()) {
                parentFragmentManager.popBackStack()
            } else {
                // The flag picks the tag to clear: the card fragment for the original order, or
                // the get-started page for the additional one.
                removeALLFragmentsIncludingFragmentTaggedAndNavigateTo(if (isNotupdateYourAdress) "FRAGMENT_TAG_EWCS_CARD" else "EWCSOrderGetStartedFragment", 0, "FOR_YOU_FRAGMENT", "EWCS_ORDER")
            }
        }
    }

    /**
     * Nothing is refreshed when this fragment returns to the top of the back stack.
     */
    override fun onBackStackResume() {
    }

    companion object {
        const val ARG_PARAM1 = "ARG_PARAM1"

        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param param1 Parameter 1.
         * @return A new instance of fragment EWCSThankYouForOrderFragment.
         */
        @JvmStatic
        fun newInstance(param1: String) =
            EWCSThankYouForOrderFragment().apply {
                // The caller must build param1 as ':'-separated address lines, then '|', then the
                // order type, to match the parsing in onViewCreated.
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                }
            }
    }
}
