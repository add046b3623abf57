/*
 * Builds the activation screen for a security service whose type is "Basic" or anything else,
 * which the code treats as the advanced case, from a "source:type" string that newInstance splits
 * into two arguments. onAttach requires the host context to implement IAppRefreshFlopCallBack.
 * onViewCreated passes that callback, with the type and source, into an
 * InternetSecurityActivationUtility that runs the term-accept and activation calls. The price text
 * comes from shared AppSingleton state: service rates when they are loaded, otherwise resource
 * strings or domain config iotConfig entries. The slide control stays disabled until both
 * checkboxes are checked, and a finished activation dismisses an enclosing activation bottom
 * sheet.
 */
package com.att.shm.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.att.newco.core.pojo.ServiceRate
import com.att.shm.R
import com.att.shm.activities.BaseActivity
import com.att.shm.application.App
import com.att.shm.asynctasks.GetAppRefreshFlopAsyncTask.IAppRefreshFlopCallBack
import com.att.shm.asynctasks.GetDomainConfigAsyncTask
import com.att.shm.bottomsheets.IOTAdvancedActivationBottomSheetFragment
import com.att.shm.bottomsheets.TermAndConditionsBottomSheet
import com.att.shm.databinding.FragmentInternetSecurityActivationBinding
import com.att.shm.helpers.AppSingleton
import com.att.shm.helpers.BackendDataUtility
import com.att.shm.helpers.ExecutorTask
import com.att.shm.helpers.InternetSecurityActivationUtility
import com.att.shm.helpers.Utility
import com.att.shm.userInterfaceElements.CustomSlideActivate

import org.apache.commons.lang.StringUtils

class InternetSecurityActivation : BaseFragment() {
    lateinit var binding: FragmentInternetSecurityActivationBinding
    /**
     * Assigned in onAttach, so it is null only before the fragment is attached.
     */
    private var mCallBack: IAppRefreshFlopCallBack? = null
    /**
     * Both source and type stay empty until onViewCreated reads them from the arguments.
     */
    private var source: String = ""
    private var type: String = ""

    /**
     * Created in onViewCreated; the safe calls in the click and slide handlers do nothing while it
     * is still null.
     */
    private var internetSecurityUtility: InternetSecurityActivationUtility? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Any host that lacks the callback fails fast with a RuntimeException at attach time, not
        // later when an activation runs.
        if (context is IAppRefreshFlopCallBack) {
            mCallBack = context
        } else {
            throw RuntimeException("$context must implement IAppRefreshFlopCallBack")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentInternetSecurityActivationBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // getString returns null for a missing key, and toString on that null gives the text
        // "null", so source and type are never null here.
        source = requireArguments().getString(ARG_PARAM1).toString()
        type = requireArguments().getString(ARG_PARAM2).toString()
        internetSecurityUtility = InternetSecurityActivationUtility(type, source, mCallBack)
        binding.hcLayout.getLeftBackCarrot().setOnClickListener { v: View? ->
            parentFragmentManager.popBackStack()
        }

        // Loaded service rates take priority for the price. The checks at 104 and 112 fill the
        // price only when the rates are null, so the two blocks never both write it.
        if(AppSingleton.getInstance().serviceRates != null){
            if(type.equals("Basic", ignoreCase = true)){
                // The anyMatch check guards the later findFirst().get(), which would throw
                // NoSuchElementException if no "basicSecurity" entry existed.
                val basicSecurityServiceRate = AppSingleton.getInstance().serviceRates.stream().anyMatch { `object` ->
                    "basicSecurity".equals(`object`.name,
                        ignoreCase = true
                    )
                }
                // The matched entry's rate may itself be null. A null rate or "Free" in any letter
                // case shows the header_6372 string, while any other value such as "9.99" is shown
                // as is.
                val priceText = if(basicSecurityServiceRate) AppSingleton.getInstance().serviceRates.stream()
                    .filter { `object`: ServiceRate -> "basicSecurity".equals(`object`.name, ignoreCase = true) }
                    .findFirst().get().rate else null
                // A missing or "Free" rate shows the localized label instead
                binding.tvPriceText.text = if(priceText == null) App.getAppContext()
                    .getString(R.string.header_6372) else if(priceText
                        .equals("Free", ignoreCase = true))
                    App.getAppContext()
                        .getString(R.string.header_6372) else priceText
            }else{
                // In the advanced case a missing "advancedSecurity" entry leaves the price text as
                // the layout set it, unlike the basic case, which falls back to a string.
                val advancedSecurityServiceRate = AppSingleton.getInstance().serviceRates.stream().anyMatch { `object` ->
                    "advancedSecurity".equals(`object`.name,
                        ignoreCase = true
                    )
                }
                if(advancedSecurityServiceRate){
                    val priceText = AppSingleton.getInstance().serviceRates.stream()
                        .filter { `object`: ServiceRate -> "advancedSecurity".equals(`object`.name, ignoreCase = true) }
                        .findFirst().get().rate
                    binding.tvPriceText.text = if(priceText == null) App.getAppContext()
                        .getString(R.string.message_6335) else if(priceText
                            .equals("Free", ignoreCase = true))
                        App.getAppContext()
                            .getString(R.string.message_6335) else priceText
                }
            }
        }

        // The header and description text depend only on the type and are set whether or not rates
        // are loaded.
        if (type.equals("Basic", ignoreCase = true)) {
            binding.tvActivationTypeHeader.text =
                App.getAppContext().getString(R.string.label_5901)
            binding.tvDescriptionLink.text =
                App.getAppContext().getString(R.string.message_5913)
            if(AppSingleton.getInstance().serviceRates == null) binding.tvPriceText.text =
                App.getAppContext()
                    .getString(R.string.header_6372)
        } else {
            binding.tvActivationTypeHeader.text =
                App.getAppContext().getString(R.string.label_5900)
            binding.tvDescriptionLink.text =
                App.getAppContext().getString(R.string.message_5912)
            if(AppSingleton.getInstance().serviceRates == null){
                // Without rates, accounts that pass this connectivity check get the message_6335
                // string. All others read the price from the iotConfig map, and the price is left
                // untouched when the domain config or its iotConfig is missing.
                if (BackendDataUtility.isCompleteConnectivityOREnrichedFiberOrFiberBolt()) {
                    binding.tvPriceText.text = App.getAppContext()
                        .getString(R.string.message_6335)
                } else {
                    if (AppSingleton.getInstance().domainConfigPojo != null && AppSingleton.getInstance().domainConfigPojo.iotConfig != null) {
                        // Small business accounts read the SMB key and all others the MRC key.
                        // Each link of the chain is null-checked first, and a missing map key
                        // yields a null text.
                        if (AppSingleton.getInstance().networkService != null
                            && AppSingleton.getInstance().networkService.authResponseInfo != null
                            && AppSingleton.getInstance().networkService
                                .authResponseInfo.rgInfoForLoggedInBan != null
                            && AppSingleton.getInstance().networkService
                                .authResponseInfo.rgInfoForLoggedInBan.isSmallBusinessAccount
                        ) binding.tvPriceText.text = AppSingleton.getInstance()
                            .domainConfigPojo.iotConfig[SMB]
                        else binding.tvPriceText.text = AppSingleton.getInstance()
                            .domainConfigPojo.iotConfig[MRC]
                    }
                }
            }
        }

        val linkToOpen = App.getAppContext().getString(R.string.attBroadBandInfo)
        val policyDetails =
            App.getAppContext().getString(R.string.message_6346) + linkToOpen

        Utility.getInstance().setClickableSpannedString(
            binding.tvDetails, policyDetails,
            linkToOpen
        ) {
            Utility.getInstance().openInWebBrowser(
                "https://" + linkToOpen,
                App.getAppContext()
            )
        }

        // The slide starts disabled. Each checkbox toggle below recomputes its state as the AND of
        // both boxes.
        binding.csCustomSlide.isEnabled = false
        binding.cbTCAccept.setButtonDrawable(
            App.getAppContext().getDrawable(
                R.drawable.selector_check_box_multi
            )
        )
        binding.cbLegalAccept.setButtonDrawable(
            App.getAppContext().getDrawable(
                R.drawable.selector_check_box_multi
            )
        )
        // Tapping the whole container flips the box. The term accept call runs only when the box
        // becomes checked and a non-empty serial number exists; unchecking calls nothing.
        binding.llTermsAcceptContainer.setOnClickListener { v: View? ->
            binding.cbTCAccept.isChecked =
                !binding.cbTCAccept.isChecked
            binding.csCustomSlide.isEnabled =
                binding.cbTCAccept.isChecked && binding.cbLegalAccept.isChecked
            val networkService = AppSingleton.getInstance().networkService
            if (binding.cbTCAccept.isChecked && networkService != null &&
                networkService.authResponseInfo != null &&
                networkService.authResponseInfo.rgInfoForLoggedInBan != null &&
                StringUtils.isNotEmpty(
                    networkService.authResponseInfo
                        .rgInfoForLoggedInBan.serialNum
                )
            ) {
                internetSecurityUtility?.executeTermAccept(
                    networkService.authResponseInfo
                        .rgInfoForLoggedInBan.serialNum
                )
            }
        }
        // The legal box only affects whether the slide is enabled.
        binding.llLegalMandate.setOnClickListener { v: View? ->
            binding.cbLegalAccept.isChecked =
                !binding.cbLegalAccept.isChecked
            binding.csCustomSlide.isEnabled =
                binding.cbTCAccept.isChecked && binding.cbLegalAccept.isChecked
        }
        // If either terms URL key is missing, this tap only starts an async domain config fetch
        // and shows no sheet, so the sheet appears on a later tap once the config is stored.
        binding.tvDescriptionLink.setOnClickListener { v: View? ->
            if (AppSingleton.getInstance().domainConfigPojo == null || AppSingleton.getInstance()
                    .domainConfigPojo.iotConfig == null || !AppSingleton.getInstance()
                    .domainConfigPojo.iotConfig.containsKey("tcUrl") || !AppSingleton.getInstance()
                    .domainConfigPojo.iotConfig.containsKey("advanceSecurityTcUrl")
            ) {
                ExecutorTask()
                    .executeOnExecutor(GetDomainConfigAsyncTask(null))
            } else {
                val dialogFragment: TermAndConditionsBottomSheet?
                if (type.equals("Basic", ignoreCase = true)) {
                    Utility.getInstance().sendAuditTags(
                        App.getAppContext(), "activearmorSecurityTC_View", "",
                        "OrderCard", "Basic"
                    )
                    // The basic type shows the "tcUrl" page and every other type the
                    // "advanceSecurityTcUrl" page, each preceded by an audit tag naming the type.
                    dialogFragment = TermAndConditionsBottomSheet
                        .newInstance(
                            AppSingleton.getInstance()
                                .domainConfigPojo.iotConfig["tcUrl"]
                        )

                } else {
                    Utility.getInstance().sendAuditTags(
                        App.getAppContext(), "activearmorSecurityTC_View", "",
                        "OrderCard", "Advanced"
                    )
                    dialogFragment = TermAndConditionsBottomSheet
                        .newInstance(
                            AppSingleton.getInstance()
                                .domainConfigPojo.iotConfig["advanceSecurityTcUrl"]
                        )
                }
                if (dialogFragment != null) {
                    // The cast throws ClassCastException if App.activity is not a BaseActivity.
                    dialogFragment.show(
                        (App.activity as BaseActivity).supportFragmentManager,
                        "EXTERNAL_URL_WEBVIEW"
                    )
                }
            }
        }

        binding.csCustomSlide.setCallback(object : CustomSlideActivate.CustomSlideEvents {
            // Reset and interaction events need no handling here; only onActivating acts.
            override fun reset() {}

            override fun onInteract(action: Int) {}

            override fun onActivating() {
                if (type.equals("Basic", ignoreCase = true) ||
                    type.equals(
                        "Combo",
                        ignoreCase = true
                    ) || type.equals("COMPLETE", ignoreCase = true)
                ) {
                    // The preference write happens before activation starts and covers "Combo" and
                    // "COMPLETE" as well as "Basic".
                    Utility.getInstance()
                        .writePreferences("basic_security_failure_modal_shown", "value",
                            App.getAppContext()
                        )
                }
                // Only "Basic" runs the basic activation. "Combo", "COMPLETE" and every other type
                // run the advanced one.
                if (type.equals("Basic", ignoreCase = true)) {
                    internetSecurityUtility?.executeBasicSecurity {
                        dismissParentDialog()
                    }
                } else {
                    internetSecurityUtility?.executeAdvanceSecurity {
                        dismissParentDialog()
                    }
                }
            }
        })
    }

    override fun onBackStackResume() {}
    /**
     * Dismisses the enclosing sheet only when the parent fragment is that bottom sheet type.
     * Skipping it once state is saved avoids the IllegalStateException that a fragment transaction
     * commit throws after onSaveInstanceState.
     */
    private fun dismissParentDialog() {
        val bottomSheetFragment: Fragment?
        var fragment: IOTAdvancedActivationBottomSheetFragment? = null
        bottomSheetFragment = parentFragment
        if (bottomSheetFragment is IOTAdvancedActivationBottomSheetFragment) {
            fragment = bottomSheetFragment
        }
        if (!isStateSaved && fragment != null) {
            fragment.dismiss()
        }
    }

    companion object {
        const val ARG_PARAM1 = "ARG_PARAM1"
        const val ARG_PARAM2 = "ARG_PARAM2"

        /**
         * Keys into the iotConfig map for the regular and small business monthly price used at
         * 118.
         */
        const val MRC = "advanceSecurityMrc"
        const val SMB = "advanceSecurityMrcSmb"

        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         * @return A new instance of fragment InternetSecurityActivation.
         */
        @JvmStatic
        fun newInstance(sourceAndType: String): InternetSecurityActivation {
            // The source is the first segment and the type is the last. "home:Basic" gives source
            // "home" and type "Basic", "a:b:c" drops "b", and a string without a colon sets both
            // to the whole string.
            val activation = InternetSecurityActivation()
            val stringList = sourceAndType.split(":")
            val bundle = Bundle()
            bundle.putString(ARG_PARAM1, stringList.first())
            bundle.putString(ARG_PARAM2, stringList.last())
            activation.arguments = bundle
            return activation
        }
    }
}
