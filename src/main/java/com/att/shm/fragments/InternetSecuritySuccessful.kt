/*
 * Shows a confirmation screen after internet security has been activated or ordered. onCreate
 * reads the two arguments set by newInstance: a "source:type" string and a return-to-assistant
 * flag. From these it picks an audit tier, sends a receipt audit tag and removes the security
 * offer card when the source is OrderCard, and starts an activation check task unless the source
 * is MessageCenter. onViewCreated then fills the header, date, price and notification tiles from
 * singleton data, hiding parts for the Basic type and for some connectivity plans. When the flag
 * was set, destroying the view maximizes the help assistant again.
 */
package com.att.shm.fragments

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.app.NotificationManagerCompat

import com.att.shm.R
import com.att.shm.activities.FullScreenVideoExoPlayerActivity
import com.att.shm.application.App
import com.att.shm.asynctasks.PostIotActivateSecurityAsyncTask
import com.att.shm.databinding.FragmentInternetSecuritySuccessfulBinding
import com.att.shm.helpers.AppSingleton
import com.att.shm.helpers.BackendDataUtility
import com.att.shm.helpers.DateUtils
import com.att.shm.helpers.ExecutorTask
import com.att.shm.helpers.Utility
import com.att.shm.interfaces.OnChatFragmentInteractions
import com.att.shm.interfaces.OnFragmentInteractionListener

import java.util.Date

class InternetSecuritySuccessful : BaseFragment() {
    /**
     * Set from the first and last parts of ARG_PARAM1; both stay null when the string splits into
     * fewer than two parts.
     */
    private var sourceForOrderReceipt: String? = null
    private var securityType: String? = null
    /**
     * Becomes Basic, Advanced or Combo once parsed. It stays empty when parsing is skipped, so the
     * receipt audit tag then carries an empty value.
     */
    private var typeForAuditTag: String = ""

    /**
     * Set from ARG_PARAM2 in onCreate and read in onDestroyView.
     */
    private var bShouldReturnToVa: Boolean = false

    private var mContext: Context? = null
    private var mListener: OnFragmentInteractionListener? = null
    private var mVAlist: OnChatFragmentInteractions? = null

    lateinit var binding: FragmentInternetSecuritySuccessfulBinding

    /**
     * The host must implement both interfaces, or attaching throws. After a successful attach,
     * mListener and mVAlist are therefore non-null.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
        if (context is OnFragmentInteractionListener) {
            mListener = context
        } else {
            throw RuntimeException("$mContext must implement OnFragmentInteractionListener")
        }
        if (context is OnChatFragmentInteractions) {
            mVAlist = context
        } else {
            throw RuntimeException("$mContext must implement OnChatFragmentInteractions")
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Only when opened with shouldReturnToAssistant does leaving this screen bring the help
        // assistant back.
        if (bShouldReturnToVa) {
            mVAlist?.maximizeHelpVA(null)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (requireArguments().getBoolean(ARG_PARAM2)) {
            bShouldReturnToVa = true
        }
        // Example: "OrderCard:advanced" gives source OrderCard, type advanced and audit tag
        // Advanced. Any type other than Basic or Advanced (case ignored) maps to Combo. With
        // "a:b:c" only the first and last parts are used.
        val array = requireArguments().getString(ARG_PARAM1)?.split(":")
        if (array != null && array.size > 1) {
            sourceForOrderReceipt = array.first()
            securityType = array.last()
            typeForAuditTag = when {
                securityType.equals("Basic", true) -> {
                    "Basic"
                }
                securityType.equals("Advanced", true) -> {
                    "Advanced"
                }
                else -> {
                    "Combo"
                }
            }
        }
        // Only receipts from the order card send the audit tag and drop the first
        // RG_SECURITY_OFFER card from the shared For You list.
        if ("OrderCard".equals(sourceForOrderReceipt, true)) {
            Utility.getInstance().sendAuditTags(
                App.getAppContext(),
                "activearmorSecurityOffer_Receipt",
                "",
                "",
                typeForAuditTag
            )
            if (AppSingleton.getInstance().forYouCardsAPIPojo != null &&
                AppSingleton.getInstance().forYouCardsAPIPojo.forYouCardInfoArrayList != null &&
                AppSingleton.getInstance().forYouCardsAPIPojo.forYouCardInfoArrayList.size > 0
            ) {
                // iCtr tracks the position of the current card, so the match can be removed by
                // index. The loop breaks right after the removal, so the iterator never advances
                // over the changed list.
                var iCtr = 0
                val iterator = AppSingleton.getInstance().forYouCardsAPIPojo.forYouCardInfoArrayList.iterator()
                while (iterator.hasNext()) {
                    val forYouCardInfo = iterator.next()
                    if ("RG_SECURITY_OFFER".equals(forYouCardInfo.cardId, true)) {
                        // When the singleton holds an adapter, removal is handed to it by index;
                        // otherwise the entry is removed from the list directly.
                        if (AppSingleton.getInstance().cardFragmentAdapter != null) {
                            AppSingleton.getInstance().cardFragmentAdapter.removeForYouCard(iCtr)
                        } else {
                            AppSingleton.getInstance().forYouCardsAPIPojo.forYouCardInfoArrayList.removeAt(iCtr)
                        }
                        break
                    }
                    iCtr++
                }
            }
        }
        // Runs only if the host implements the callback and the source is not MessageCenter. The
        // task is kept in the singleton and executed with true as its argument.
        if (mContext is PostIotActivateSecurityAsyncTask.IIotActivateSecurityCallBack &&
            !"MessageCenter".equals(sourceForOrderReceipt, true)) {
            AppSingleton.getInstance().installSecurityChecker = PostIotActivateSecurityAsyncTask(
                mContext as PostIotActivateSecurityAsyncTask.IIotActivateSecurityCallBack
            )
            ExecutorTask().executeOnExecutor(
                AppSingleton.getInstance().installSecurityChecker,
                true
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        binding = FragmentInternetSecuritySuccessfulBinding.inflate(inflater)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.hcLayout.leftCloseX.setOnClickListener {
            App.activity.onBackPressed()
        }

        when {
            // On complete connectivity, enriched fiber or fiber bolt plans, the email row is
            // hidden. Otherwise the account email from the auth response is shown, which is null
            // when there is no auth info.
            BackendDataUtility.isCompleteConnectivityOREnrichedFiberOrFiberBolt() -> {
                binding.ilTile1.tvHeader.text = App.getAppContext().getString(R.string.header_6534)
                binding.ilTile1.llEmailDetailsContainer.visibility = View.GONE
            }
            else -> {
                binding.ilTile1.tvHeader.text = App.getAppContext().getString(R.string.header_5909)
                binding.ilTile1.tvEmail.text = AppSingleton.getInstance().networkService.authResponseInfo?.email
            }
        }

        // Initial state only; for non-Basic types the code below can override it based on the
        // source.
        binding.ilTile2.llSubContainer4.visibility = when {
            !BackendDataUtility.isCompleteConnectivityOREnrichedFiberOrFiberBolt() -> View.VISIBLE
            else -> View.GONE
        }

        binding.ilTile2.tvHeader.text = App.getAppContext().getString(R.string.header_6330)

        binding.ilTile4.stillHaveQuestion.visibility = View.GONE
        // Uses the current time. The AM/PM marker is lowercased, so the shown value ends in am or
        // pm.
        binding.ilTile2.tvDateValue.text = DateUtils.getFormattedDate("MMM dd, yyyy 'at' h:mma", Date())
            .replace("AM", "am")
            .replace("PM", "pm")

        binding.ilTile4.ivImage1.background = Utility.getInstance().getDrawableWrapper(
            App.getAppContext(), R.drawable.vector_bell)

        binding.ilTile4.tvHeader1.text = App.getAppContext().getString(R.string.header_4085)

        binding.ilTile4.tvMessage1.text = App.getAppContext().getString(R.string.message_6173)

        // Basic hides the price row, both dividers and the video item. Every other type sets the
        // price and shows the video item.
        if ("Basic".equals(securityType, true)) {
            binding.ilTile2.ilDivider.root.visibility = View.GONE
            binding.ilTile2.llSubContainer4.visibility = View.GONE
            binding.ilTile4.ilDivider.root.visibility = View.GONE
            binding.ilTile4.llGetNotifiedContainer.visibility = View.GONE
        } else {
            when {
                // The price comes first from a service rate named advancedSecurity (case ignored).
                // Failing that, it comes from the domain config's iotConfig: the small-business
                // key when the logged-in account is small business, and the regular key otherwise
                // or when there is no logged-in info. If the config or iotConfig is null, the
                // price is left unset.
                AppSingleton.getInstance().serviceRates != null &&
                        AppSingleton.getInstance().serviceRates.any { c -> "advancedSecurity".equals(c.name, true) } -> {
                    val price = AppSingleton.getInstance().serviceRates.first { c -> "advancedSecurity".equals(c.name, true) }.rate
                    binding.ilTile2.tvPriceText.setPriceMonth(price)
                }
                else -> {
                    val config = BackendDataUtility.getDomainConfig()
                    if (config != null && config.iotConfig != null) {
                        val loggedInRGInfo = BackendDataUtility.getLoggedInRGInfo()
                        if (loggedInRGInfo != null) {
                            if (loggedInRGInfo.isSmallBusinessAccount) {
                                binding.ilTile2.tvPriceText.setPriceMonth(config.iotConfig["advanceSecurityMrcSmb"])
                            } else {
                                binding.ilTile2.tvPriceText.setPriceMonth(config.iotConfig["advanceSecurityMrc"])
                            }
                        } else binding.ilTile2.tvPriceText.setPriceMonth(config.iotConfig["advanceSecurityMrc"])
                    }
                }
            }

            // On the other plans, the price row and its divider show unless the receipt came from
            // MessageCenter.
            if (!BackendDataUtility.isCompleteConnectivityOREnrichedFiberOrFiberBolt()) {
                binding.ilTile2.llSubContainer4.visibility = when {
                    !"MessageCenter".equals(sourceForOrderReceipt, true) -> View.VISIBLE
                    else -> View.GONE
                }
                binding.ilTile2.ilDivider.root.visibility = when {
                    !"MessageCenter".equals(sourceForOrderReceipt, true) -> View.VISIBLE
                    else -> View.GONE
                }
            }
            binding.ilTile4.ivImage2.background = Utility.getInstance().getDrawableWrapper(
                App.getAppContext(), R.drawable.vector_play_icon_black)
            binding.ilTile4.tvHeader2.text = App.getAppContext().getString(R.string.header_5858)

            binding.ilTile4.tvMessage2.text = App.getAppContext().getString(R.string.message_5859)
        }

        val mutedAppSet = Utility.getInstance().readPreferencesArray(
            "push_notifications_ban_list",
            App.getAppContext())

        // Hidden only when a non-empty ban list exists and notifications are enabled. Example: an
        // empty list shows it, and a non-empty list with notifications off also shows it.
        binding.ilTile4.llTrackOrderContainer.visibility = if (!(mutedAppSet != null &&
            !mutedAppSet.isEmpty() &&
            NotificationManagerCompat.from(App.getAppContext()).areNotificationsEnabled())) {
            View.VISIBLE
        } else View.GONE

        // This screen is popped first, then the host is asked to open app preferences.
        binding.ilTile4.llTrackOrderContainer.setOnClickListener {
            App.activity.onBackPressed()
            mListener?.navigateTo(4, "APP_PREFERENCES", "", null)
        }

        // Records the play audit tag before opening the full-screen player.
        binding.ilTile4.llGetNotifiedContainer.setOnClickListener {
            Utility.getInstance().sendAuditTags(App.getAppContext(), "activearmorVideo_Play", "", "", "quickstart")
            startPlayer(Utility.getInstance().getAdvancedSecurityInfoVideoUrl())
        }

        // The whole tile is hidden when none of its three items is visible. Because
        // stillHaveQuestion was hidden above, this depends only on the other two.
        binding.ilTile4.root.visibility = when {
            binding?.ilTile4?.stillHaveQuestion?.visibility == View.VISIBLE ||
                    binding?.ilTile4?.llTrackOrderContainer?.visibility == View.VISIBLE ||
                    binding?.ilTile4?.llGetNotifiedContainer?.visibility == View.VISIBLE -> View.VISIBLE
            else -> View.GONE
        }

    }

    /**
     * The URL is passed as the "videoURL" extra exactly as given, including null.
     */
    fun startPlayer(videoUriStr: String?) {
        val intent = Intent(activity, FullScreenVideoExoPlayerActivity::class.java)
        intent.putExtra("videoURL", videoUriStr)
        startActivity(intent)
    }

    override fun onBackStackResume() {

    }

    companion object {
        /**
         * Stores the two arguments that onCreate reads. type should be "source:type" for the split
         * there to work.
         */
        @JvmStatic
        fun newInstance(shouldReturnToAssistant: Boolean, type: String) =
            InternetSecuritySuccessful().apply {
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, type)
                    putBoolean(ARG_PARAM2, shouldReturnToAssistant)
                }
            }
        const val ARG_PARAM1 = "ARG_PARAM1"
        const val ARG_PARAM2 = "ARG_PARAM2"
    }
}
