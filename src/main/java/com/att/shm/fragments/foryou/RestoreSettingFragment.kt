/*
 * Shows one expanded restore-settings card, taken from the shared card list at the index passed in
 * the fragment's arguments. onViewCreated fills the header and builds one row view per
 * RestoreSettingData item from RestoreSettingInfo. It sets both button labels and gives the card
 * CTA's loading, success and error screens to the custom loading view. The restore button starts
 * the API call through the base class, and the default-setting button runs a background task and
 * then dismisses the card. onResume fills the collapsed preview, sets up polling when the index is
 * -99, and always expands the card. dismissCard decides whether the card is removed from the
 * shared list before the activity goes back.
 */
package com.att.shm.fragments.foryou

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.att.newco.core.pojo.APILoadingScreenInfo
import com.att.newco.core.pojo.AppRefreshStatusInfo
import com.att.newco.core.pojo.ForYouCardCTAInfo
import com.att.newco.core.pojo.ForYouCardInfo
import com.att.shm.R
import com.att.shm.application.App
import com.att.shm.asynctasks.GetDomainConfigAsyncTask
import com.att.shm.asynctasks.RgRestoreUseDefaultSettingAsyncTask
import com.att.shm.databinding.RestoreSettingFragmentBinding
import com.att.shm.helpers.AppSingleton
import com.att.shm.helpers.ExecutorTask
import com.att.shm.helpers.Utility
import com.att.shm.interfaces.IPermissionsListener
import com.att.shm.interfaces.ISwitchAccount
import com.att.shm.interfaces.OnFragmentInteractionListener
import com.att.shm.userInterfaceElements.CustomLoadingSuccessFailureView
import com.squareup.picasso.Picasso
import org.apache.commons.lang.StringUtils

class RestoreSettingFragment : BaseSwipeDismissCardsFragment(), CustomLoadingSuccessFailureView.ICallBackLoadingScreen,
    GetDomainConfigAsyncTask.ICallBackOnPostExecute {

    /**
     * Set in onCreateView, so every method that reads it, including the overrides below, works
     * only after the view has been inflated.
     */
    private lateinit var binding: RestoreSettingFragmentBinding

    /**
     * The preview views are looked up again on each onResume, and only when the selected card has
     * an id.
     */
    private var previewImageView: ImageView? = null
    private var previewHeader: TextView? = null
    private var previewSubHeader: TextView? = null
    /**
     * These host callbacks are set in onAttach and cleared in onDetach, so they are null while the
     * fragment is detached.
     */
    private var iPermissionsListener: IPermissionsListener? = null
    private var iSwitchAccount: ISwitchAccount? = null

    /**
     * Both getters give the base class views from this fragment's binding, so they fail if called
     * before onCreateView.
     */
    override fun getCardView(): CardView {
        return binding.cv
    }

    override fun getCustomLoadingView(): CustomLoadingSuccessFailureView {
        return binding.customLoadingScreen
    }

    /**
     * Builds the spoken description from the header, the subheader and both button labels, then
     * adds the hints. size is the number of cards. With size 1 the result is "Header Sub Restore
     * Default" followed by the click hint. With size 2 the scroll hint comes before the click
     * hint.
     */
    override fun setCardViewContentDescription(size: Int) {

        var str = ""

        // The texts are joined with a space, so the spoken description keeps them apart.
        str += binding.tvHeader.text.toString()
        str += " " + binding.tvSubHeader.text.toString()
        str += " " + binding.pbRestoreNow.text.toString()
        str += " " + binding.lbDefaultSetting.text.toString()

        // A count of zero or one leaves the scroll hint out, so only the click hint follows the
        // labels.
        if (size > 1) {
            str += " "
            str += getString(R.string.cd_cards_hint_to_scroll)
        }

        str += " "
        str += getString(R.string.cd_action_hint_to_click)

        binding.cv.contentDescription = str

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The layout is inflated without a parent, and its root becomes the fragment's view.
        binding = RestoreSettingFragmentBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        arguments?.let {
            // The stored index is also read by onResume and dismissCard. A Bundle returns 0 for a
            // missing int key.
            mIndex = requireArguments().getInt(ARG_PARAM1)

            mIndex?.let {
                // A negative index, such as -99, skips the card setup entirely. In that case the
                // header, the rows and the button labels are not set here, and onResume handles
                // -99 instead.
                if (it > -1) {
                    val forYouCardsAPIPojo = AppSingleton.getInstance().forYouCardsAPIPojo
                    // The bounds check stops an index equal to or past the list size, for example
                    // index 3 in a list of 3, from loading a card.
                    if (forYouCardsAPIPojo.forYouCardInfoArrayList.size > it) {
                        val forInfo = forYouCardsAPIPojo.forYouCardInfoArrayList[it]
                        // Click handlers, onResume, dismissCard and the loading-screen callbacks
                        // all read this card later.
                        selectedCardInfo = forInfo

                        binding.tvHeader.text = forInfo.expandedCard?.header
                        binding.tvSubHeader.text = forInfo.expandedCard?.subHeader

                        // Rows are built only when the expanded card has at least one list.
                        // Otherwise the container keeps whatever the layout gives it.
                        if (forInfo.expandedCard != null && forInfo.expandedCard.lists != null && forInfo.expandedCard.lists.size > 0) {
                            val restoreSettingInfo = RestoreSettingInfo(forInfo.expandedCard)
                            val dataList: ArrayList<RestoreSettingData> = restoreSettingInfo.dataList
                            if (dataList.isNotEmpty()) {
                                // Clearing first means the container holds only the rows built in
                                // this pass.
                                binding.llListView.removeAllViews()
                                val stringAdapter = LayoutInflater.from(context)
                                var view: View
                                for (m in dataList.indices) {
                                    // RestoreSettingInfo sets the type. It is 0 when the list has
                                    // no header, 1 when both the list and the entry have headers,
                                    // and 2 otherwise. Any other value adds no row.
                                    when (dataList[m].type) {
                                        0 -> {
                                            view = stringAdapter.inflate(R.layout.list_restore_setting_wifi_data, binding.llListView, false)
                                            // Each row fills the container's width and wraps its
                                            // height, whatever the row layout itself declares.
                                            view.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                                            val tvItemHeader = view.findViewById<TextView>(R.id.tvItemHeader)
                                            tvItemHeader.text = dataList[m].itemHeader
                                            val tvItemSubHeader = view.findViewById<TextView>(R.id.tvItemSubHeader)
                                            tvItemSubHeader.text = dataList[m].itemSubHeader
                                            binding.llListView.addView(view)
                                        }
                                        1 -> {
                                            view = stringAdapter.inflate(R.layout.list_restore_setting_profiles_data, binding.llListView, false)
                                            view.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                                            val tvHeader = view.findViewById<TextView>(R.id.tvHeader)
                                            tvHeader.text = dataList[m].header
                                            // RestoreSettingInfo passes the list header only on
                                            // the first row of a list, so later rows of the same
                                            // list hide this text view.
                                            tvHeader.visibility = if (StringUtils.isNotEmpty(dataList[m].header)) View.VISIBLE else View.GONE

                                            // profile data display
                                            val tvHeaderFirstLetter = view.findViewById<TextView>(R.id.tvProfileFirstLetter)
                                            // The first character of the entry header is shown, so
                                            // "Kids" gives "K". An empty header gives empty text.
                                            tvHeaderFirstLetter.text = dataList[m].itemHeader?.take(1)

                                            val tvItemHeader = view.findViewById<TextView>(R.id.tvItemHeader)
                                            tvItemHeader.text = dataList[m].itemHeader
                                            val tvItemSubHeader = view.findViewById<TextView>(R.id.tvItemSubHeader)
                                            tvItemSubHeader.text = dataList[m].itemSubHeader
                                            binding.llListView.addView(view)
                                        }
                                        2 -> {
                                            view = stringAdapter.inflate(R.layout.list_restore_setting_blocked_devices_data, binding.llListView, false)
                                            view.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                                            val tvHeaderTextView = view.findViewById<TextView>(R.id.tvHeader)
                                            tvHeaderTextView.text = dataList[m].header
                                            val tvSubHeaderTextView = view.findViewById<TextView>(R.id.tvSubHeader)
                                            // Type-2 rows show the list's own header and message
                                            // rather than any entry fields.
                                            tvSubHeaderTextView.text = dataList[m].message
                                            binding.llListView.addView(view)
                                        }
                                    }
                                }
                            }
                        }

                        // The restore button shows the CTA label. When that label is null or
                        // empty, it falls back to expandCta.
                        if (StringUtils.isNotEmpty(forInfo.cta?.label))
                            binding.pbRestoreNow.setText(forInfo.cta.label)
                        else
                            binding.pbRestoreNow.setText(forInfo.expandCta)
                        binding.lbDefaultSetting.setText(forInfo.dismissCta)
                        // Without a CTA the loading view is not initialised here.
                        if (forInfo.cta != null) {
                            // Each missing screen falls back to an empty APILoadingScreenInfo, so
                            // initData receives a non-null object for all four screens.
                            loadingScreen = APILoadingScreenInfo()
                            if (forInfo.cta.loadingScreen != null)
                                loadingScreen = forInfo.cta.loadingScreen

                            var successScreen = APILoadingScreenInfo()
                            if (forInfo.cta.successScreen != null)
                                successScreen = forInfo.cta.successScreen

                            var errorScreen = APILoadingScreenInfo()
                            if (forInfo.cta.errorScreen != null)
                                errorScreen = forInfo.cta.errorScreen

                            var errorScreen1 = APILoadingScreenInfo()
                            if (forInfo.cta.errorScreen1 != null)
                                errorScreen1 = forInfo.cta.errorScreen1
                            binding.customLoadingScreen.initData(this, loadingScreen, successScreen, errorScreen, errorScreen1)
                        }
                    }
                }
            }
        }

        // The close X only collapses the card. It does not dismiss it.
        binding.hcLayout.leftCloseX.setOnClickListener { expandCollapse(false) }
        binding.pbRestoreNow.setOnClickListener {
            // Both buttons act only when the base class's canExit() returns true.
            if (canExit()) {
                val card = selectedCardInfo
                super.invokeAPI(false)
                val ctaText = card?.cta?.label
                var actionValue: String? = null
                // The audit tag is sent only for a non-empty label. actionValue is the label with
                // all whitespace and single quotes removed, so "Restore Now's" becomes
                // "RestoreNows".
                if (!StringUtils.isEmpty(ctaText)) {
                    ctaText?.let { ctaText1 ->
                        // to remove spaces from cta label
                        val actionValueTmp = ctaText1.replace("\\s+".toRegex(), "")
                        // to remove single quote from cta label
                        actionValue = actionValueTmp.replace("'".toRegex(), "")
                    }
                    super.sendForYouAuditTag(selectedCardInfo!!.cardId, actionValue, "", "")
                }
            }
        }
        binding.lbDefaultSetting.setOnClickListener {
            if (canExit()) {
                // The default-setting task runs in the background with no argument. The card is
                // dismissed straight away, without waiting for the task to finish.
                ExecutorTask().executeOnExecutor(RgRestoreUseDefaultSettingAsyncTask(), null as Void?)
                dismissCard()
            }
        }

    }

    override fun onResume() {
        super.onResume()

        // The preview and the view audit tag need both a selected card and its id. When the index
        // was negative, nothing is set up here.
        if (selectedCardInfo != null) {
            if (selectedCardInfo!!.cardId != null) {
                super.sendForYouAuditTag(selectedCardInfo!!.cardId, "", "", "")

                // These base-class fields are reassigned from the binding on every resume.
                clPreviewCardContainer = binding.clPreviewCardContainer.root
                customViewLoadingScreen = binding.customLoadingScreen
                previewImageView = binding.clPreviewCardContainer.root.findViewById(R.id.ivPreviewCardImage)
                previewHeader = binding.clPreviewCardContainer.root.findViewById(R.id.tvPreviewCardHeader)
                previewSubHeader = binding.clPreviewCardContainer.root.findViewById(R.id.tvPreviewCardSubHeader)
                previewHeader?.text = selectedCardInfo?.header
                previewSubHeader?.text = selectedCardInfo?.message

                // The card version is added as a query parameter, so imageUrl "img.png" with
                // version 3 gives "img.png?version=3".
                val url = selectedCardInfo?.imageUrl + "?version=" + selectedCardInfo?.version

                if (previewImageView != null)
                    // The image is loaded with Picasso, using the shared transformation and no
                    // fade.
                    Utility.getInstance().getTransformation(previewImageView!!).let {
                        Picasso.get().load(url).noFade().transform(it!!).into(previewImageView)
                    }
            }
        }

        // Index -99 runs the polling setup after the preview step. The card is then expanded in
        // every case.
        if (mIndex == -99) {
            showRestoreSettingPollingForVA()
        }
        expandCollapse(true)
    }

    /**
     * The host must implement all three interfaces. The checks run in order, so the exception
     * names the first one that is missing.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnFragmentInteractionListener) {
            mListener = context
        } else {
            throw RuntimeException("$context must implement OnFragmentInteractionListener")
        }
        if (context is ISwitchAccount) {
            iSwitchAccount = context
        } else {
            throw RuntimeException("$context must implement ISwitchAccount")
        }
        if (context is IPermissionsListener)
            this.iPermissionsListener = context
        else
            throw RuntimeException("$context must implement IPermissionsListener")
    }

    /**
     * The host references are cleared so the fragment keeps none of them after detaching.
     */
    override fun onDetach() {
        super.onDetach()
        mListener = null
        iPermissionsListener = null
        iSwitchAccount = null
    }

    /**
     * true expands the card and false collapses it. The scroll view is passed only when
     * collapsing; expanding passes null in that slot.
     */
    private fun expandCollapse(boolean: Boolean) {
        animateExpandCollapseWithImageFadeInOut(
            boolean,
            binding.hcLayout.leftCloseX,
            null,
            binding.clPreviewCardContainer.root,
            if (boolean) null else binding.nScrollView,
            binding.cv,
            null,
            null
        )
    }

    /**
     * Needs the serial number from the logged-in auth response to build the activity-status URL.
     * It then replaces selectedCardInfo with a built card whose id is RESTORE_SETTINGS, so
     * dismissCard and onLoadingScreenCTAClick treat it as the restore card. The loading view gets
     * the polling screen plus three empty screens.
     */
    private fun showRestoreSettingPollingForVA() {
        if (AppSingleton.getInstance().networkService != null
            && AppSingleton.getInstance().networkService.authResponseInfo != null
            && AppSingleton.getInstance().networkService.authResponseInfo.rgInfoForLoggedInBan != null
            && AppSingleton.getInstance().networkService.authResponseInfo.rgInfoForLoggedInBan.serialNum != null
        ) {
            val url = "/api/26273/pokerFace/" + AppSingleton.getInstance().networkService.authResponseInfo.rgInfoForLoggedInBan.serialNum + "/activityStatus/RESTORE_SETTINGS"
            loadingScreen = APILoadingScreenInfo(getString(R.string.header_3410), getString(R.string.message_3401), "PROGRESS_BAR", 15, url)
            val successScreen = APILoadingScreenInfo()
            val errorScreen = APILoadingScreenInfo()
            val errorScreen1 = APILoadingScreenInfo()
            val forYouCardCTAInfo = ForYouCardCTAInfo(getString(R.string.cta_3406), loadingScreen, successScreen, errorScreen, errorScreen1)
            selectedCardInfo = ForYouCardInfo("OTHER", "RESTORE_SETTINGS", forYouCardCTAInfo)
            binding.customLoadingScreen.initData(this, loadingScreen, successScreen, errorScreen, errorScreen1)
            // The auto-start flag is cleared before starting, so the loading state and the
            // response processing start only once each time the flag is set.
            if (AppSingleton.getInstance().shouldAutoStartFeature()) {
                AppSingleton.getInstance().setShouldAutoStartFeature(false)
                showLoadingStateUI()
                processPostAPIResponse(AppRefreshStatusInfo(), false)
            }
        } else {
            // If any part of the auth chain is missing, checkIfReturnToAssistant is called with
            // "failed" after 2000 ms.
            Handler().postDelayed({ Utility.getInstance().checkIfReturnToAssistant(mListener, "failed", "FRAGMENT_TAG_FOR_YOU_DYNAMIC_CUSTOM_CARD") }, 2000)
        }
    }

    /**
     * A card that is a filler, has no CTA, or has a CTA that is not FIXIT just goes back. A FIXIT
     * card that is unresolved and not RESTORE_SETTINGS also goes back without being removed. Any
     * other FIXIT card is removed at mIndex first, for example an unresolved RESTORE_SETTINGS
     * card. Removal goes through the adapter when one exists, and otherwise straight from the
     * shared list.
     */
    private fun dismissCard() {
        if (selectedCardInfo != null) {
            if (!"FILLER".equals(selectedCardInfo?.category, true))
                if (selectedCardInfo?.cta != null) {
                    if ("FIXIT".equals(selectedCardInfo!!.cta.type, true)) {
                        if (!resolvedIssue) {
                            if (!"RESTORE_SETTINGS".equals(selectedCardInfo?.cardId, true)) {
                                App.activity.onBackPressed()
                                return
                            }
                        }

                        if (mIndex != null) {
                            if (AppSingleton.getInstance().cardFragmentAdapter != null) {
                                AppSingleton.getInstance().cardFragmentAdapter.removeForYouCard(mIndex!!)
                            } else
                                AppSingleton.getInstance().forYouCardsAPIPojo.forYouCardInfoArrayList.removeAt(mIndex!!)
                        }
                        // Clearing the index keeps a later call from removing a card at the same
                        // position again.
                        mIndex = null
                    }
                }
        }
        App.activity.onBackPressed()
    }

    companion object {

        /**
         * Bundle key for the card index read in onViewCreated.
         */
        private const val ARG_PARAM1 = "param1"

        @JvmStatic
        fun newInstance(mIndex: Int) = RestoreSettingFragment().apply {
            arguments = Bundle().apply {
                putInt(ARG_PARAM1, mIndex)
            }
        }
    }

    /**
     * Acts only while the fragment is visible. It opens the configured offer URL when the domain
     * config has one, and otherwise a fixed fallback address.
     */
    override fun onDomainConfigPostExecute() {
        if (isVisible) {
            if (AppSingleton.getInstance().domainConfigPojo != null && AppSingleton.getInstance().domainConfigPojo.wbbEwcsOfferURL != null) {
                Utility.getInstance().openInWebBrowser(AppSingleton.getInstance().domainConfigPojo.wbbEwcsOfferURL, App.getAppContext())
            } else Utility.getInstance().openInWebBrowser("https://www.carrier.example/acctmgmt/wbb", App.getAppContext())
        }
    }

    // ICallBackLoadingScreen
    override fun onLoadingScreenCTAClick() {
        // Both checks run on one click, so a resolved restore card can switch accounts and also be
        // dismissed when the loading-screen action is "CLOSE".
        if ("RESTORE_SETTINGS".equals(selectedCardInfo?.cardId, true) && resolvedIssue)
            iSwitchAccount?.switchAccountForDifferentBan()
        if ("CLOSE".equals(binding.customLoadingScreen.cta_action, true))
            dismissCard()
    }

    /**
     * Going back from the loading screen dismisses the card through the same removal rules.
     */
    override fun onLoadingScreenBackBtnClick() {
        dismissCard()
    }
}
