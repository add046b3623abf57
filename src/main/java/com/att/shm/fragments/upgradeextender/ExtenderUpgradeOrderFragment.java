/*
 * Shows an order screen for Wi-Fi extenders or a gateway swap, fills it from the shared For You
 * card list, service rates and login data in AppSingleton, and places the order in a background
 * task. The factory string is split into an address and an argument. onCreateView parses the
 * argument into a recommendation and card id, and onViewCreated then draws counts, prices, address
 * and delivery text. Clicks move the user through an optional terms panel, whose HTML comes from
 * GetPlanDetailsAsyncTask, to OrderExtendertAsyncTask or SwapOrderAsyncTask, which report
 * progress, success or failure in customLoadingScreen. Each order-page widget has a twin on the
 * success view that is kept in step, and a successful order also changes the shared card list and
 * the MRC status.
 */
package com.att.shm.fragments.upgradeextender;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.att.newco.core.pojo.APILoadingScreenInfo;
import com.att.newco.core.pojo.ForYouCardInfo;
import com.att.newco.core.pojo.ServiceRate;
import com.att.newco.core.pojo.SnackBarInfo;
import com.att.newco.core.pojo.ValidAddress;
import com.att.shm.R;
import com.att.shm.activities.BaseActivity;
import com.att.shm.application.App;
import com.att.shm.asynctasks.GetNotificationsListAsyncTask;
import com.att.shm.asynctasks.GetPlanDetailsAsyncTask;
import com.att.shm.bottomsheets.AddressChangeBottomDialogFragment;
import com.att.shm.bottomsheets.ExtenderRecommendationBottomDialogFragment;
import com.att.shm.fragments.BaseHeaderAnimateFragment;
import com.att.shm.helpers.AppSingleton;
import com.att.shm.helpers.AsynCallable;
import com.att.shm.helpers.BarSettings;
import com.att.shm.helpers.CustomSnackBarSingleton;
import com.att.shm.helpers.DialogSingleton;
import com.att.shm.helpers.ExecutorTask;
import com.att.shm.helpers.OnDialogInteractionListener;
import com.att.shm.helpers.Utility;
import com.att.shm.interfaces.OnFragmentInteractionListener;
import com.att.shm.userInterfaceElements.CustomContextualMessageComponent;
import com.att.shm.userInterfaceElements.CustomLoadingSuccessFailureView;
import com.att.shm.userInterfaceElements.ForYouHTMLTagHandler;
import com.att.shm.userInterfaceElements.HeaderComponent;
import com.att.shm.userInterfaceElements.PriceLookUpComponent;
import com.att.shm.userInterfaceElements.base.ButtonComponent;
import com.google.gson.Gson;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;

import org.apache.commons.lang.StringUtils;

import timber.log.Timber;

/**
 * The fragment is the single click listener for all its views and also receives callbacks from the
 * loading panel, the extender-count and address bottom sheets, and the plan-details task. The
 * hosting context must implement OnFragmentInteractionListener, or onAttach throws.
 */
public class ExtenderUpgradeOrderFragment extends BaseHeaderAnimateFragment implements View.OnClickListener,
        CustomLoadingSuccessFailureView.ICallBackLoadingScreen,
        ExtenderRecommendationBottomDialogFragment.ICallBackExtenderNumberSelected,
        AddressChangeBottomDialogFragment.ICallBackAddressSelected, GetPlanDetailsAsyncTask.ICallBackOnPostExecute {
    /**
     * Bundle key for the part of the factory string before the first ';', read back into argument
     * in onCreate.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private static final String FOR_YOU_4971_FROM_AR = "-80";


    /**
     * Holds a digit followed by optional floor-size text, optionally followed by ':' and a card
     * id; onCreateView splits it into recommendation and cardId.
     */
    private String argument;


    /**
     * Set in onAttach and cleared in onDetach, so it is null outside that window and
     * onBackStackResume checks for that.
     */
    private OnFragmentInteractionListener onFragmentInteractionListener;
    private TextView tvHeader, tvReco, tvSqFt, tvAddress1, tvAddress2, tvAddress3,tvUnit;
    private TextView tvAddress1Sucess, tvAddress2Success, tvAddress3Success, tvSuccessUnit,tvProcessing,tvProcessingSuccess,tvEdit;
    private ImageView ivImage,ivBackButton;
    /**
     * Hosts the progress, success and error panels used by both order tasks, and contains the
     * success view vOrderSucess.
     */
    private CustomLoadingSuccessFailureView customLoadingScreen;
    private View divider, vDivider, vDivider2;
    /**
     * Success view inside customLoadingScreen; its visibility is what canExit tests.
     */
    View vOrderSucess;
    private ButtonComponent btnPlace, btnPlaceOrder,btnAgree;
    private ImageView ivImageSuccess,ivClose,ivCloseSwap;
    private TextView tvRecoSucess, tvSqFtSuccess, tvEditAddr;
    private CustomContextualMessageComponent contextualMessageComponent;
    /**
     * tvChargeSuccess shows the charge on the success view and priceLookUpComponent shows it on
     * the order page; onViewCreated fills both from the same rate or card cost.
     */
    PriceLookUpComponent tvChargeSuccess, priceLookUpComponent;
    /**
     * rlTC is the terms panel and rlOrder the order panel; btnPlace shows the terms panel, while
     * cancel and agree switch back to the order panel.
     */
    private RelativeLayout bottomLayout,rlTC,rlOrder,rlBottomview;
    private WebView wvTandC;
    private ImageView ivAccept;
    private TextView tvOrderExtenderPageHeader;
    /**
     * Both start empty rather than null, so the replace, contains and isEmpty calls on them work
     * when the argument has no ':' and no tag id is configured.
     */
    private String cardId = StringUtils.EMPTY, tagId = StringUtils.EMPTY;

    /**
     * recommended is the count currently shown and changes through the count sheet;
     * extendersRecommended is the count taken from the argument's first digit. When the two
     * differ, updateUI shows the warning message.
     */
    private int recommended,extendersRecommended;
    private String recommendation;
    /**
     * Set to true when the address is edited in a flow whose cardId contains '-', and never set
     * back to false for the life of the fragment.
     */
    private boolean isArFlow = false;
    /**
     * materialCode and dueDate are filled only when the matching card is UPGRADE_WIFI_GATEWAY and
     * are sent by SwapOrderAsyncTask; for other cards they stay null.
     */
    private String materialCode;
    private String dueDate,planDetails;
    /**
     * Flipped by the ivAccept toggle and copied to btnAgree's enabled state; the cancel path
     * resets it to false.
     */
    private boolean acceptLegal;

    /**
     * Compared case-insensitively with the MRC status to build the second order argument: 1 when
     * the status equals it, 0 otherwise.
     */
    private static final String NONE = "None";
    /**
     * Shown as the charge when a card or rate means no cost, and matched against the card's
     * monthly cost to pick the "no charge" label.
     */
    private static final String NO_CHARGE = "$0";
    /**
     * Kept in a field so onExtenderNumberSelected can dismiss the same sheet that the edit button
     * opened.
     */
    private ExtenderRecommendationBottomDialogFragment extenderRecommendationChangeBottomDialogFragment;
    /**
     * When set, this address replaces the service address on both views and is sent with either
     * order.
     */
    private ValidAddress newAddress;
    /**
     * Snack bar delay in milliseconds, passed to setDelayTime.
     */
    private static final int SNACK_BAR_LENGTH_LONG = 3000;
    /**
     * Only written to the log in initTAndCWebView; the terms shown come from the plan-details
     * response.
     */
    private static final String TERMS = "https://www.isp.example/legal/terms.internetTermsOfService.html";

    public ExtenderUpgradeOrderFragment() {
        // Required empty public constructor
    }

    /**
     * newAddress lives only in this field and not in the arguments bundle, so a fragment recreated
     * through the empty constructor starts with it null.
     */
    public ExtenderUpgradeOrderFragment(ValidAddress newAddress) {
        this.newAddress = newAddress;
    }

    /**
     * Use this factory method to create a new instance of this fragment using the provided
     * parameters.
     *
     * @param param1 Parameter 1.
     * @return A new instance of fragment ExtenderUpgradeOrderFragment.
     */

    public static ExtenderUpgradeOrderFragment newInstance(String param1) {
        // The text after the first ';' is parsed as ValidAddress JSON, and the text before it
        // becomes the argument. For example, "32500 sq ft:EWCS_ORDER;{...}" yields the argument
        // "32500 sq ft:EWCS_ORDER". With no ';', indexOf gives -1, so the whole string is parsed
        // as JSON and is also used as the argument.
        Gson gson = new Gson();
        ValidAddress address = gson.fromJson(param1.substring(param1.indexOf(";") + 1), ValidAddress.class);
        ExtenderUpgradeOrderFragment fragment = new ExtenderUpgradeOrderFragment(address);
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1.split(";")[0]);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The argument carries the recommendation that onCreateView and onViewCreated parse, so a
        // fragment without arguments is refused at once.
        if (getArguments() == null) {
            throw new RuntimeException(getActivity().toString() + " must pass recommendation");
        }
        argument = getArguments().getString(ARG_PARAM1);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Inflate the layout for this fragment
        View fragmentView = inflater.inflate(R.layout.fragment_extender_order1, container, false);
        // The toolbar title, back arrow and both close icons are taken from the HeaderComponent
        // rather than from the layout by id.
        HeaderComponent header = fragmentView.findViewById(R.id.rlTopBar);
        fragmentView.findViewById(R.id.ivClose1).setOnClickListener(this);
        fragmentView.findViewById(R.id.btnCancel).setOnClickListener(this);
        // Fixes which dividers show on the order page regardless of the layout's defaults.
        fragmentView.findViewById(R.id.vDivider).setVisibility(View.GONE);
        fragmentView.findViewById(R.id.vDivider2).setVisibility(View.VISIBLE);
        fragmentView.findViewById(R.id.LargeDivider).setVisibility(View.VISIBLE);
        contextualMessageComponent = fragmentView.findViewById(R.id.customContexualLayout);
        ivImage = fragmentView.findViewById(R.id.ivImage);
        tvReco = fragmentView.findViewById(R.id.tvExtenderLabel);
        tvSqFt = fragmentView.findViewById(R.id.tvSqFeet);
        tvEdit = fragmentView.findViewById(R.id.customToolBarEditButton);
        btnPlaceOrder = fragmentView.findViewById(R.id.btnPlaceOrder);
        ivBackButton = header.getLeftBackCarrot();
        ivBackButton.setOnClickListener(this);
        tvAddress1 = fragmentView.findViewById(R.id.tvShip1);
        tvAddress2 = fragmentView.findViewById(R.id.tvShip2);
        tvAddress3 = fragmentView.findViewById(R.id.tvShip3);
        tvEditAddr = fragmentView.findViewById(R.id.tvEditAddress);
        tvUnit = fragmentView.findViewById(R.id.tvUnit);
        tvHeader = header.getTitle(R.string.header_1818);
        bottomLayout = fragmentView.findViewById(R.id.bottomLayout);
        // Both close icons start invisible. updateUI case 4 shows ivCloseSwap, which asks for
        // confirmation, and onViewCreated shows ivClose, which leaves at once, when the card id
        // contains "4971".
        ivCloseSwap = header.getIvRightImage(R.drawable.vector_close_2p);
        ivCloseSwap.setVisibility(View.INVISIBLE);
        ivCloseSwap.setOnClickListener(this);
        ivClose = header.getRightCloseX();
        ivClose.setVisibility(View.INVISIBLE);
        ivClose.setOnClickListener(this);
        priceLookUpComponent = fragmentView.findViewById(R.id.priceLookupComponent);
        tvProcessing = fragmentView.findViewById(R.id.tvProcessing);

        customLoadingScreen = fragmentView.findViewById(R.id.customLoadingScreen);
        // The success view repeats the order page's ids, so lookups are scoped to vOrderSucess to
        // reach its own copies rather than the order page's.
        vOrderSucess = customLoadingScreen.findViewById(R.id.incOrderExtenderSuccess);
        ivImageSuccess = vOrderSucess.findViewById(R.id.ivImage);
        tvRecoSucess = vOrderSucess.findViewById(R.id.tvExtenderLabel);
        tvSqFtSuccess = vOrderSucess.findViewById(R.id.tvSqFeet);
        tvAddress1Sucess = vOrderSucess.findViewById(R.id.tvShip1);
        tvAddress2Success = vOrderSucess.findViewById(R.id.tvShip2);
        tvAddress3Success = vOrderSucess.findViewById(R.id.tvShip3);
        tvSuccessUnit = vOrderSucess.findViewById(R.id.tvUnit);
        tvChargeSuccess = vOrderSucess.findViewById(R.id.tvChargesSuccess);
        tvProcessingSuccess = vOrderSucess.findViewById(R.id.tvProcessing);
        rlBottomview = fragmentView.findViewById(R.id.rlBottomview);
        ivAccept = fragmentView.findViewById(R.id.ivAccept);
        btnAgree = fragmentView.findViewById(R.id.btnAgree);
        btnPlace = fragmentView.findViewById(R.id.btnPlace);
        btnAgree.setOnClickListener(this);
        btnPlace.setOnClickListener(this);
        rlTC = fragmentView.findViewById(R.id.rlTC);
        rlOrder = fragmentView.findViewById(R.id.rlOrder);
        wvTandC = fragmentView.findViewById(R.id.wvTandC);
        // Registered here for both edit controls; btnPlaceOrder gets its listener only in updateUI
        // case 4.
        tvEditAddr.setVisibility(View.VISIBLE);
        tvEditAddr.setOnClickListener(this);
        tvEdit.setOnClickListener(this);

        // argument is "<recommendation>" or "<recommendation>:<cardId>"
        if (argument.contains(":")) {

            // Split at the first ':'. For example, "32500 sq ft:EWCS_ORDER" gives recommendation
            // "32500 sq ft" and cardId "EWCS_ORDER"; with no ':', cardId stays empty.
            recommendation = argument.substring(0,argument.indexOf(":"));
            cardId =  argument.substring(argument.indexOf(":") + 1);
        }
        else recommendation =  (argument);

        tvOrderExtenderPageHeader = fragmentView.findViewById(R.id.tvOrderExtenderPageHeader);

        // Used by the audit tags as "foryou_<tagId>_..." in place of the card id when it is not
        // empty.
        tagId = Utility.Companion.getInstance().getForYouCardTagId("UPGRADE_WIFI_GATEWAY");

        return fragmentView;
    }

    /**
     * Draws the chosen extender count on both the order page and the success view and stores it in
     * the recommended field, which this parameter shadows. It is called from onViewCreated with
     * the argument's floor text and from onExtenderNumberSelected with null.
     */
    private void updateUI(int recommended,String updateFloor ) {
        // A null or empty floor text keeps the size label already shown, so picking a new count in
        // the sheet does not clear it.
        if (!StringUtils.isEmpty(updateFloor)) {

            tvSqFt.setText(updateFloor);
            tvSqFt.setContentDescription(updateFloor);

            tvSqFtSuccess.setText(updateFloor);
            tvSqFtSuccess.setContentDescription(updateFloor);

        }
        int position = recommended;
        // Cases 1 to 3 set the image, label and an audit tag per count. Case 4 switches the page
        // into gateway-swap mode. Any other value changes no views but is still stored in
        // recommended below.
        switch (position) {
            case 1:
                ivImage.setImageDrawable(Utility.Companion.getInstance().getDrawableWrapper(App.getAppContext(), R.drawable.mt_extender4971_medium_one));
                tvReco.setText(getString(R.string.option_4129));

                ivImageSuccess.setImageDrawable(Utility.Companion.getInstance().getDrawableWrapper(App.getAppContext(), R.drawable.mt_extender4971_medium_one));
                tvRecoSucess.setText(getString(R.string.option_4129));
                Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "foryou_4971_ORDER_ExtenderEdit1", "", "", "");
                break;
            case 2:
                ivImage.setImageDrawable(Utility.Companion.getInstance().getDrawableWrapper(App.getAppContext(), R.drawable.mt_extender4971_medium_two));
                tvReco.setText(getString(R.string.option_4128));
                ivImageSuccess.setImageDrawable(Utility.Companion.getInstance().getDrawableWrapper(App.getAppContext(), R.drawable.mt_extender4971_medium_two));
                tvRecoSucess.setText(getString(R.string.option_4128));
                Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "foryou_4971_ORDER_ExtenderEdit2", "", "", "");
                break;
            case 3:
                ivImage.setImageDrawable(Utility.Companion.getInstance().getDrawableWrapper(App.getAppContext(), R.drawable.mt_extender4971_medium_three));
                tvReco.setText(getString(R.string.option_4130));
                ivImageSuccess.setImageDrawable(Utility.Companion.getInstance().getDrawableWrapper(App.getAppContext(), R.drawable.mt_extender4971_medium_three));
                tvRecoSucess.setText(getString(R.string.option_4130));
                Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "foryou_4971_ORDER_ExtenderEdit3", "", "", "");
                break;
            case 4:
                // Case 4 shows the gateway image and labels, a gray info message, the swap order
                // button in bottomLayout and the confirming close icon. It also hides rlBottomview
                // and starts the address lookup.
                contextualMessageComponent.contextualMessageComponent(Utility.Companion.getInstance().getDrawableWrapper(App.getAppContext(), R.drawable.vector_information_outlined_gray), getString(R.string.message_4743), null, null, false, false, false, null);
                contextualMessageComponent.setVisibility(View.VISIBLE);

                ivImage.setImageDrawable(Utility.Companion.getInstance().getDrawableWrapper(App.getAppContext(), R.drawable.vector_gateway));
                tvReco.setText(R.string.label_4741);
                tvSqFt.setText(R.string.label_4742);

                bottomLayout.setVisibility(View.VISIBLE);
                rlBottomview.setVisibility(View.GONE);
                // This is the only place btnPlaceOrder gets a click listener, so the swap order
                // can be placed only after count 4 has been drawn.
                btnPlaceOrder.setOnClickListener(this);
                btnPlaceOrder.setText(R.string.cta_4746);

                tvProcessing.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorTextMediumEmphasis));
                ivClose.setVisibility(View.GONE);
                ivCloseSwap.setVisibility(View.VISIBLE);
                ivBackButton.setVisibility(View.VISIBLE);
                // getAddressAsyncTask replaces the service address with the fetched valid address
                // once it returns, and it also stores that address in newAddress for the swap
                // order.
                new ExecutorTask().executeOnExecutor(new getAddressAsyncTask());
                break;
        }
        this.recommended = position;
        // Runs after the switch, so it overrides the visibility set in case 4. For example, with
        // an argument count of 2 and a sheet choice of 3, the orange warning appears; on the first
        // draw the counts are equal, so it is hidden. The content is also replaced here, which is
        // why onViewCreated re-shows the gray info message for UPGRADE_WIFI_GATEWAY.
        contextualMessageComponent.setVisibility(recommended != extendersRecommended ? View.VISIBLE : View.GONE);
        contextualMessageComponent.contextualMessageComponent(Utility.Companion.getInstance().getDrawableWrapper(App.getAppContext(), R.drawable.vector_alert_circle_filled_orange), null, getString(R.string.message_4136), null, false, false, false, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        int recommendationFromApi;
        try {
            // Only the first character is the count. "32500 sq ft" gives 3, and its remainder
            // "2500 sq ft" is the floor text. A non-digit or empty recommendation throws, and the
            // exception is rethrown as a RuntimeException.
            recommendationFromApi = Integer.parseInt(Character.toString(recommendation.charAt(0)));
            extendersRecommended = recommendationFromApi;
        } catch (Exception e) {
            throw new RuntimeException("recommendation not in correct format" + e.toString());
        }

        // extendersRecommended must be set before this call, because updateUI compares against it
        // to decide whether the warning shows.
        updateUI(recommendationFromApi,recommendation.substring(1));

        // A card id containing "4971" uses the in-page header and the direct close icon.
        // Otherwise, an empty floor text hides the in-page header and shows the toolbar title
        // instead.
        if (cardId != null && cardId.contains("4971")){
            tvOrderExtenderPageHeader.setText(R.string.header_1818);
            ivClose.setVisibility(View.VISIBLE);
            tvHeader.setVisibility(View.GONE);
        } else if (StringUtils.isEmpty(recommendation.substring(1))){
            tvOrderExtenderPageHeader.setVisibility(View.GONE);
            tvHeader.setVisibility(View.VISIBLE);
        }

        // Each level of the login data is checked before use; if any is missing, the address lines
        // keep their layout text.
        if(AppSingleton.getInstance().getNetworkService()!=null && AppSingleton.getInstance().getNetworkService().getAuthResponseInfo()!=null && AppSingleton.getInstance().getNetworkService().getAuthResponseInfo().getRgInfoForLoggedInBan()!=null){
            tvAddress1.setText(AppSingleton.getInstance().getNetworkService().getAuthResponseInfo().getFirstName() + " " +
                    AppSingleton.getInstance().getNetworkService().getAuthResponseInfo().getLastName());

            tvAddress1Sucess.setText(tvAddress1.getText());

            if (AppSingleton.getInstance().getNetworkService().getAuthResponseInfo().getRgInfoForLoggedInBan().getServiceAddress()!=null) {
                if (AppSingleton.getInstance().getNetworkService().getAuthResponseInfo().getRgInfoForLoggedInBan().getServiceAddress().getAddressLine1() != null) {
                    tvAddress2.setText(AppSingleton.getInstance().getNetworkService().getAuthResponseInfo().getRgInfoForLoggedInBan().getServiceAddress().getAddressLine1() +
                            (AppSingleton.getInstance().getNetworkService().getAuthResponseInfo().getRgInfoForLoggedInBan().getServiceAddress().getAddressLine2() != null ? "\n" + AppSingleton.getInstance().getNetworkService().getAuthResponseInfo().getRgInfoForLoggedInBan().getServiceAddress().getAddressLine2() : ""));

                    tvAddress2Success.setText(tvAddress2.getText());

                }
                // Without a city, the city/state/zip line is blanked on both views rather than
                // left with layout text.
                if (AppSingleton.getInstance().getNetworkService().getAuthResponseInfo().getRgInfoForLoggedInBan().getServiceAddress().getCity() != null) {
                    tvAddress3.setText(AppSingleton.getInstance().getNetworkService().getAuthResponseInfo().getRgInfoForLoggedInBan().getServiceAddress().getCity() + ", "
                            + AppSingleton.getInstance().getNetworkService().getAuthResponseInfo().getRgInfoForLoggedInBan().getServiceAddress().getState() + " " +
                            AppSingleton.getInstance().getNetworkService().getAuthResponseInfo().getRgInfoForLoggedInBan().getServiceAddress().getZipCode());

                    tvAddress3Success.setText(tvAddress3.getText());

                } else {
                    tvAddress3.setText("");
                    tvAddress3Success.setText("");
                }
            }
        }

        // Finds the first card whose id equals cardId with hyphens removed (ignoring case) and
        // fills price and delivery text according to its kind. Each branch ends in break, so at
        // most one card is used, and none is used when nothing matches.
        if (AppSingleton.getInstance().getForYouCardsAPIPojo().getForYouCardInfoArrayList() != null) {
            for (ForYouCardInfo forYouCardInfo : AppSingleton.getInstance().getForYouCardsAPIPojo().getForYouCardInfoArrayList())
            {
                // EWCS_ORDER applies only when the card is not hidden and has config extras. A
                // service rate named extenderCoverageService takes priority over the card's
                // monthly cost.
                if(!forYouCardInfo.isHideInForYou() && forYouCardInfo.getCardId().equalsIgnoreCase(cardId.replace("-", "")) && "EWCS_ORDER".equalsIgnoreCase(forYouCardInfo.getCardId())
                        && forYouCardInfo.getConfig()!=null && forYouCardInfo.getConfig().getExtras()!=null) {

                    if (AppSingleton.getInstance().serviceRates != null && AppSingleton.getInstance().serviceRates.stream().anyMatch(serviceRate -> serviceRate!=null && "extenderCoverageService".equalsIgnoreCase(serviceRate.getName()))){
                        // anyMatch above guarantees that a non-null match exists, so get() finds
                        // an element here.
                        ServiceRate rate = AppSingleton.getInstance().serviceRates.stream().filter(serviceRate -> serviceRate != null && "extenderCoverageService".equalsIgnoreCase(serviceRate.getName())).findFirst().get();
                        String rateString = null;
                        if (rate != null)
                            rateString = rate.getRate();
                        if (!StringUtils.isEmpty(rateString)) {

                            // "free" shows the free label and no tax sub-header. Otherwise the
                            // price is split on '/': for example, "$10/mo" shows "$10" as the
                            // price and "/mo" as the period, while the success view gets the whole
                            // string.
                            priceLookUpComponent.setPrice(rateString.equalsIgnoreCase("free")?getString(R.string.label_4766):rateString.split("/")[0]);
                            if (rateString.split("/").length>1)
                            priceLookUpComponent.setMonth("/"+rateString.split("/")[1]);
                            tvChargeSuccess.setPriceMonth(rateString);
                            if (!rateString.equalsIgnoreCase("free"))
                            priceLookUpComponent.setSubHeader(forYouCardInfo.getConfig().getExtras().getMrcMonthlyTax());
                        }
                    } else if (!StringUtils.isEmpty(forYouCardInfo.getConfig().getExtras().getMrcMonthlyCost())) {
                         // The card's own monthly cost is split the same way when it contains '/';
                         // otherwise it is rendered as HTML through ForYouHTMLTagHandler.
                         if (forYouCardInfo.getConfig().getExtras().getMrcMonthlyCost().contains("/")) {
                             priceLookUpComponent.setPrice(forYouCardInfo.getConfig().getExtras().getMrcMonthlyCost().split("/")[0]);
                             priceLookUpComponent.setMonth("/"+forYouCardInfo.getConfig().getExtras().getMrcMonthlyCost().split("/")[1]);
                         } else
                             priceLookUpComponent.setPrice(Html.fromHtml(forYouCardInfo.getConfig().getExtras().getMrcMonthlyCost(), Html.FROM_HTML_MODE_LEGACY, null, new ForYouHTMLTagHandler()));
                         tvChargeSuccess.setPriceMonth(forYouCardInfo.getConfig().getExtras().getMrcMonthlyCost());
                         priceLookUpComponent.setSubHeader(forYouCardInfo.getConfig().getExtras().getMrcMonthlyTax());

                    }
                    // Estimated delivery text replaces the layout's processing text on both views
                    // only when the card supplies it.
                    if (!StringUtils.isEmpty(forYouCardInfo.getConfig().getExtras().getEstimatedDelivery())) {
                        tvProcessing.setText(forYouCardInfo.getConfig().getExtras().getEstimatedDelivery());
                        tvProcessingSuccess.setText(forYouCardInfo.getConfig().getExtras().getEstimatedDelivery());
                    }
                    break;
                } else if(!forYouCardInfo.isHideInForYou() && forYouCardInfo.getCardId().equalsIgnoreCase(cardId.replace("-", "")) && "EWCS_ORDER_ADDITIONAL".equalsIgnoreCase(forYouCardInfo.getCardId())
                            && forYouCardInfo.getConfig()!=null && forYouCardInfo.getConfig().getExtras()!=null) {

                        // For EWCS_ORDER_ADDITIONAL the rate is shown whole, not split on '/'.
                        // "free", a monthly cost equal to "$0", or no cost at all each show the
                        // no-charge label, and the success view shows "$0".
                        String rateString = null;
                    if (AppSingleton.getInstance().serviceRates != null && AppSingleton.getInstance().serviceRates.stream().anyMatch(serviceRate -> serviceRate!=null && "extenderCoverageService".equalsIgnoreCase(serviceRate.getName()))){
                        ServiceRate rate = AppSingleton.getInstance().serviceRates.stream().filter(serviceRate -> serviceRate != null && "extenderCoverageService".equalsIgnoreCase(serviceRate.getName())).findFirst().get();

                        if (rate != null)
                            rateString = rate.getRate();
                        if (!StringUtils.isEmpty(rateString)) {

                            priceLookUpComponent.setPrice(rateString.equalsIgnoreCase("free")?getString(R.string.label_4611):rateString);
                            tvChargeSuccess.setPriceMonth(rateString.equalsIgnoreCase("free")?NO_CHARGE:rateString);

                        }
                    } else if (!StringUtils.isEmpty(forYouCardInfo.getConfig().getExtras().getMrcMonthlyCost())) {
                        tvChargeSuccess.setPriceMonth(forYouCardInfo.getConfig().getExtras().getMrcMonthlyCost());
                        priceLookUpComponent.setPrice(NO_CHARGE.equalsIgnoreCase(forYouCardInfo.getConfig().getExtras().getMrcMonthlyCost()) ? getString(R.string.label_4611) : Html.fromHtml(forYouCardInfo.getConfig().getExtras().getMrcMonthlyCost(), Html.FROM_HTML_MODE_LEGACY, null, new ForYouHTMLTagHandler()));

                    } else {
                        priceLookUpComponent.setPrice(getString(R.string.label_4611));
                        tvChargeSuccess.setPrice(NO_CHARGE);
                    }

                    if (!StringUtils.isEmpty(forYouCardInfo.getConfig().getExtras().getEstimatedDelivery())) {
                        tvProcessing.setText(forYouCardInfo.getConfig().getExtras().getEstimatedDelivery());
                        tvProcessingSuccess.setText(forYouCardInfo.getConfig().getExtras().getEstimatedDelivery());
                    }
                    // The sub-header is always the fixed message for this card kind, whatever
                    // price branch ran.
                    priceLookUpComponent.setSubHeader(getString(R.string.message_4612));
                    break;
                } else if(forYouCardInfo.getCardId().equalsIgnoreCase(cardId.replace("-", "")) && "UPGRADE_WIFI_GATEWAY".equalsIgnoreCase(forYouCardInfo.getCardId())) {
                    Date date = null;
                    String dueDateApi = null;
                    if (forYouCardInfo.getConfig().getExtras().getMaterialCode()!=null){
                        materialCode = forYouCardInfo.getConfig().getExtras().getMaterialCode();
                    }
                    if (forYouCardInfo.getConfig().getExtras().getDueDate()!=null){
                        dueDateApi = forYouCardInfo.getConfig().getExtras().getDueDate();
                        // Everything after the first space is parsed as "MMM dd, yyyy" in US
                        // English and written back as "yyyy-MM-dd". With no space, indexOf gives
                        // -1 and the whole string is parsed. A parse failure leaves dueDate as it
                        // was.
                        String dueDateText =  dueDateApi.substring(dueDateApi.indexOf(" ") + 1);
                        SimpleDateFormat date_format = new SimpleDateFormat("MMM dd, yyyy", Locale.US);
                        try {
                             date =date_format.parse(dueDateText);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        if (date != null) {
                            SimpleDateFormat desiredDate = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                            dueDate = desiredDate.format(date);
                        }

                    }

                    // Re-shows the gray info message that the end of updateUI replaced with the
                    // count warning.
                    contextualMessageComponent.setVisibility(View.VISIBLE);
                    contextualMessageComponent.contextualMessageComponent(Utility.Companion.getInstance().getDrawableWrapper(App.getAppContext(), R.drawable.vector_information_outlined_gray), getString(R.string.message_4743), null, null, false, false, false, null);
                    // The tag is "foryou_" plus tagId, or the card id when tagId is empty, plus
                    // "_Upgrade".
                    Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "foryou_" + (StringUtils.isEmpty(tagId) ? forYouCardInfo.getCardId() : tagId) + "_Upgrade", "", "", "");
                    break;

                }
            }

        }

        // Moves accessibility focus to the in-page header after a 200 ms delay.
        Utility.Companion.getInstance().setAccessibility(App.getAppContext(), Collections.singletonList(tvOrderExtenderPageHeader), null, 200L, false, true);
        // Runs last, so an address passed through newInstance overrides the service address
        // written above.
        if (newAddress!=null)
            updateAddress(newAddress);
    }

    /**
     * Loads the plan-details HTML into the terms WebView. It is called from
     * onPlanDetailsPostExecute after btnPlace starts GetPlanDetailsAsyncTask, and the accept
     * toggle's listener depends on how that load ends.
     */
    private void initTAndCWebView(String response) {
        Timber.tag(TAG).d(TERMS);
        // JavaScript and file access are off, so the terms render as static HTML.
        wvTandC.getSettings().setJavaScriptEnabled(false);
        wvTandC.getSettings().setAllowFileAccess(false);
        wvTandC.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        wvTandC.setWebViewClient(new WebViewClient() {
            // tel: links open the dialer, mailto: links the mail app, anything else an external viewer
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                if (request.getUrl().toString().startsWith("tel:")) {
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(request.getUrl().toString()));
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException ignored) {
                    }
                    // Returning true keeps every link out of the WebView itself, even when no app
                    // can handle the intent and the exception is ignored.
                    return true;
                } else if (request.getUrl().toString().startsWith("mailto:")) {
                    Intent intent = new Intent(Intent.ACTION_SENDTO);
                    intent.setData(Uri.parse(request.getUrl().toString()));
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException ignored) {
                    }
                    return true;
                } else {
                    Uri uri = Uri.parse(request.getUrl().toString());
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException ignored) {
                    }
                    return true;
                }
            }

            // the accept toggle only becomes clickable once the terms have loaded
            @Override
            public void onPageFinished(WebView view, String url) {
                ivAccept.setOnClickListener(ExtenderUpgradeOrderFragment.this);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // On a load error the toggle loses its listener and Agree is disabled, so the
                // order cannot be accepted from this panel.
                super.onReceivedError(view, request, error);
                ivAccept.setOnClickListener(null);
                btnAgree.setEnabled(false);
            }
        });

        // A null response loads nothing, so the toggle never gets its listener. '%' must be
        // escaped before '#': "50% #1" becomes "50%25 #1" and then "50%25 %231". In the other
        // order, the "%23" would be escaped again to "%2523".
        if (response != null) {
            // The plan-details response is loaded as an HTML string, not from a URL.
            // Non-base64 data is read as percent-encoded, so '%' and '#' are escaped first.
            wvTandC.loadData(response.replace("%", "%25").replace("#", "%23"), "text/html", "UTF-8");
        }

    }

    @Override
    public void onBackStackResume() {

        // Re-sends the bar settings with this fragment's tag whenever it returns to the top of the
        // back stack.
        BarSettings barSettings = new BarSettings.Builder()
                .setHasBack(false).setStatusBarDark(false)
                .setTag("FRAGMENT_TAG_UPGRADE_EXTENDER1")
                .build();
        if (onFragmentInteractionListener != null) {
            onFragmentInteractionListener.onFragmentInteraction(barSettings);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The listener is taken from the hosting context and is required.
        if (context instanceof OnFragmentInteractionListener) {
            onFragmentInteractionListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    /**
     * Asks before leaving the swap order. Nothing happens when App.activity is null.
     */
    private void confirmCancel() {

        if (App.activity != null) {
            DialogSingleton.getInstance().showTwoButtonDialog(requireActivity(), getString(R.string.header_4747), getString(R.string.message_5272), getString(R.string.cta_4748), getString(R.string.cta_54), false, new OnDialogInteractionListener() {

                // The positive callback only dismisses, so the user stays on the order.
                @Override
                public void onPositiveButtonClicked(Dialog alertDialog) {
                    alertDialog.dismiss();
                }

                // The negative callback dismisses and removes the fragments up to and including
                // this one, then opens the For You screen with "UPGRADE_WIFI_GATEWAY".
                @Override
                public void onNegativeButtonClicked(Dialog alertDialog) {
                    alertDialog.dismiss();
                    removeALLFragmentsIncludingFragmentTaggedAndNavigateTo("FRAGMENT_TAG_UPGRADE_EXTENDER1",
                            0, "FOR_YOU_FRAGMENT", "UPGRADE_WIFI_GATEWAY");
                }
            });
        }
    }

    @Override
    public void onDetach() {
        // showStatusBar runs before the listener is nulled, because the call needs it.
        onFragmentInteractionListener.showStatusBar();
        onFragmentInteractionListener = null;
        super.onDetach();
    }

    @Override
    public void onClick(View view) {
        // The header icons are matched by their own ids, and layout views by their R.id values.
        int id = view.getId();
        if (id == ivCloseSwap.getId()) {
            confirmCancel();
        } else if (id == ivClose.getId()) {
            // Leaves without asking, passing "EWCS_ORDER_ADDITIONAL" when the argument had no
            // floor text and "EWCS_ORDER" otherwise.
            removeALLFragmentsIncludingFragmentTaggedAndNavigateTo("FRAGMENT_TAG_UPGRADE_EXTENDER1",
                    0, "FOR_YOU_FRAGMENT", StringUtils.isEmpty(recommendation.substring(1))?"EWCS_ORDER_ADDITIONAL": "EWCS_ORDER");
        } else if (id == ivBackButton.getId()) {
            App.activity.onBackPressed();
        } else if (id == R.id.customToolBarEditButton) {

            Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "foryou_4971_ORDER_HeresWhatWeRecommendExtenderEdit", "", "", "");

            // The sheet receives both the shown count and the argument's count and answers through
            // onExtenderNumberSelected. The request codes 47 here and 53 for the address sheet
            // tell the two target callbacks apart.
            extenderRecommendationChangeBottomDialogFragment = ExtenderRecommendationBottomDialogFragment.newInstance(recommended, extendersRecommended);
            extenderRecommendationChangeBottomDialogFragment.setTargetFragment(this, 47);
            extenderRecommendationChangeBottomDialogFragment.show(((BaseActivity) App.activity).getSupportFragmentManager(), "DIALOG_TAG_EXTENDER_CHANGE_NUMBER");
        } else if (id == R.id.btnPlace) {
            // For EWCS_ORDER_ADDITIONAL the terms panel is skipped. performClick calls Agree's
            // listener directly, whatever its enabled state, so the order starts at once.
            if ("EWCS_ORDER_ADDITIONAL".equalsIgnoreCase(cardId.replace("-", ""))){
                btnAgree.performClick();
            } else {
                rlTC.setVisibility(View.VISIBLE);
                rlOrder.setVisibility(View.GONE);
                // Other cards show the terms panel and fetch the plan details, whose result loads
                // the WebView through onPlanDetailsPostExecute.
                new ExecutorTask().executeOnExecutor(new GetPlanDetailsAsyncTask(this));
            }
            // Logs the place-order event whichever branch ran.
            sendOrderLogs("foryou_4971_ORDER_ADDITIONAL_PlaceOrder", "_PlaceOrder");
        } else if (id == R.id.ivClose1 || id == R.id.btnCancel) {

            // Closing the terms returns to the order panel and resets acceptance, so the toggle
            // must be accepted again on the next attempt.
            rlOrder.setVisibility(View.VISIBLE);
            rlTC.setVisibility(View.GONE);
            acceptLegal = false;
            ivAccept.setImageDrawable(Utility.Companion.getInstance().getDrawableWrapper(App.getAppContext(), R.drawable.mt_toggle_unselected_medium_grey));
            btnAgree.setEnabled(acceptLegal);
            if (cardId != null && cardId.contains("-")){
                Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "arEWCS_TOSDecline", "", "", "");
            } else
                Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "foryou_4971_ORDER_TOSDecline", "", "", "");
        } else if (id == R.id.btnAgree) {
            rlOrder.setVisibility(View.VISIBLE);
            rlTC.setVisibility(View.GONE);
            // The order is sent with the shown count and a flag of 1 when the MRC status equals
            // "None" (ignoring case), else 0. After a successful order the status becomes
            // "pending", so a repeat order sends 0.
            new ExecutorTask().executeOnExecutor(new OrderExtendertAsyncTask(), recommended, ((NONE).equalsIgnoreCase(AppSingleton.getInstance().getNetworkService().getAuthResponseInfo().getRgInfoForLoggedInBan().getMrcStatus()) ? 1 : 0));
            if (cardId != null && cardId.contains("-")){
                Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "arEWCS_TOSAccept", "", "", "");
            } else
                Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "foryou_4971_ORDER_TOSAccept", "", "", "");
        } else if (id == R.id.btnPlaceOrder) {
            sendOrderLogs("foryou_4971_ORDER_ADDITIONAL_PlaceOrder", "_PlaceOrder");
            // The swap task gets the same two arguments, which it needs only to pass its length
            // check; it sends the address, due date, material code and first account's details
            // instead.
            new ExecutorTask().executeOnExecutor(new SwapOrderAsyncTask(), recommended, ((NONE).equalsIgnoreCase(AppSingleton.getInstance().getNetworkService().getAuthResponseInfo().getRgInfoForLoggedInBan().getMrcStatus()) ? 1 : 0));
        } else if (id == R.id.ivAccept) {
            // Each tap flips acceptance, swaps the toggle image and enables or disables Agree to
            // match.
            acceptLegal =!acceptLegal;

            ivAccept.setImageDrawable(Utility.Companion.getInstance().getDrawableWrapper(App.getAppContext(), acceptLegal ?R.drawable.vector_check_circle_filled_blue: R.drawable.mt_toggle_unselected_medium_grey));
            btnAgree.setEnabled(acceptLegal);
        } else if (id == R.id.tvEditAddress) {
            // A cardId containing '-' selects the "arEWCS_" tag and flow flag; other ids log
            // through sendOrderLogs.
            if (cardId != null && cardId.contains("-")){
                Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "arEWCS_HeresWhatWeRecommendAddressEdit", "", "", "");
                isArFlow = true;
            }else  {
                sendOrderLogs("foryou_4971_ORDER_ADDITIONAL_OrderDetailsEdit", "_HeresWhatWeRecommendAddressEdit");
            }
            AddressChangeBottomDialogFragment dialogFragment = AddressChangeBottomDialogFragment.newInstance((this), isArFlow);
            dialogFragment.setTargetFragment(this, 53);
            dialogFragment.show(((BaseActivity) App.activity).getSupportFragmentManager(), "DIALOG_TAG_DEVICE_PRIORITY_DURATION");
        }

    }

    /**
     * Sends one audit tag for the first card whose id equals cardId with hyphens removed.
     * EWCS_ORDER_ADDITIONAL sends s unchanged, UPGRADE_WIFI_GATEWAY sends "foryou_" plus tagId or
     * the card id plus postFix, and EWCS_ORDER sends "foryou_" plus the card id plus postFix. For
     * example, "_PlaceOrder" gives "foryou_EWCS_ORDER_PlaceOrder". When no card matches, nothing
     * is sent.
     */
    private void sendOrderLogs(String s, String postFix) {
        String orderLog ="";
        if (AppSingleton.getInstance().getForYouCardsAPIPojo().getForYouCardInfoArrayList() != null) {
            for (ForYouCardInfo forYouCardInfo : AppSingleton.getInstance().getForYouCardsAPIPojo().getForYouCardInfoArrayList()) {
                if(forYouCardInfo.getCardId().equalsIgnoreCase(cardId.replace("-", "")) && "EWCS_ORDER_ADDITIONAL".equalsIgnoreCase(forYouCardInfo.getCardId())) {
                    orderLog = s;
                    Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), orderLog, "", "", "");

                    break;
                } else if(forYouCardInfo.getCardId().equalsIgnoreCase(cardId.replace("-", "")) && "UPGRADE_WIFI_GATEWAY".equalsIgnoreCase(forYouCardInfo.getCardId())) {
                    orderLog = "foryou_" + (StringUtils.isEmpty(tagId) ? forYouCardInfo.getCardId() : tagId) + postFix;
                    Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), orderLog, "", "", "");

                    break;
                } else if(forYouCardInfo.getCardId().equalsIgnoreCase(cardId.replace("-", "")) && "EWCS_ORDER".equalsIgnoreCase(forYouCardInfo.getCardId())) {
                    orderLog = "foryou_" + forYouCardInfo.getCardId() + postFix;
                    Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), orderLog, "", "", "");
                    break;
                }
            }
        }
    }

    /**
     * The actions "CLOSE" and "ACTION_CONTACT_SUPPORT" are the ones registered with
     * customLoadingScreen in both tasks' onPreExecute.
     */
    @Override
    public void onLoadingScreenCTAClick() {

        switch (customLoadingScreen.getCta_action()) {
            case "CLOSE":
                if(Utility.Companion.getInstance().isFeatureSupportedOnThisBan("notificationCenter")) {
                    CustomSnackBarSingleton.getInstance().showSnackBar(new SnackBarInfo.Builder().setMessage(getString(R.string.message_4613))
                            .setDelayTime(SNACK_BAR_LENGTH_LONG).setView(requireActivity().findViewById(R.id.rlRootView)).build());
                    // A new notifications task is started only when the previous one has finished
                    // or failed, so a running fetch is not duplicated; the new task is stored back
                    // in AppSingleton.
                    if (AppSingleton.getInstance().notificationsListAsyncTask!=null && (AppSingleton.getInstance().notificationsListAsyncTask.isFinished() || AppSingleton.getInstance().notificationsListAsyncTask.isApiError())){
                        if (App.activity!=null) {
                            AppSingleton.getInstance().notificationsListAsyncTask = new GetNotificationsListAsyncTask((GetNotificationsListAsyncTask.ICallBackOnPostExecute) App.activity);
                            new ExecutorTask().executeOnExecutor(AppSingleton.getInstance().notificationsListAsyncTask);
                        }
                    }
                }
                // Passes no card id, unlike the close and back paths.
                removeALLFragmentsIncludingFragmentTaggedAndNavigateTo("FRAGMENT_TAG_UPGRADE_EXTENDER1", 0, "FOR_YOU_FRAGMENT", null);
                break;
            case "ACTION_CONTACT_SUPPORT":
                Utility.Companion.getInstance().callTechnicalSupport(App.getAppContext());
                break;
        }
    }

    @Override
    public void onLoadingScreenBackBtnClick() {
        // Going back from the loading panel always returns to For You with "EWCS_ORDER", whatever
        // card opened the order.
        removeALLFragmentsIncludingFragmentTaggedAndNavigateTo("FRAGMENT_TAG_UPGRADE_EXTENDER1",
                0, "FOR_YOU_FRAGMENT", "EWCS_ORDER");
    }

    @Override
    public CustomLoadingSuccessFailureView getCustomLoadingView() {
        return null;
    }

    @Override
    public void onExtenderNumberSelected(Integer extenderChangeNumber) {
        // A null floor text keeps the size label, and updateUI shows the warning when the chosen
        // count differs from the argument's count.
        updateUI(extenderChangeNumber,null);
        extenderRecommendationChangeBottomDialogFragment.dismiss();
    }

    @Override
    public void onExtenderNumberCanceled() {

    }

    /**
     * Exit is allowed only while the success view is showing; a null view counts as not showing.
     */
    public boolean canExit() {
        if (vOrderSucess!=null && vOrderSucess.getVisibility() == View.VISIBLE)
            return true;
        else return false;
    }

    /**
     * Writes the street and city/state/zip lines to both views and stores the address for the
     * orders. The name line is left unchanged. A null address changes nothing.
     */
    private void updateAddress(ValidAddress response) {
        if (response != null) {
            tvAddress2.setText(response.getStreetLine());
            String address = response.getCity() + ", "
                    + response.getState() + " " +
                    response.getZipcode();
            tvAddress3.setText(address);

            tvAddress2Success.setText(response.getStreetLine());
            tvAddress3Success.setText(address);

            // The unit line is shown only on the order page; the success view's unit stays hidden
            // in both branches.
            if (!StringUtils.isEmpty(response.getSecondary())) {
                tvUnit.setVisibility(View.VISIBLE);
                tvSuccessUnit.setVisibility(View.GONE);
                tvUnit.setText(response.getSecondary());
            } else{
                tvUnit.setVisibility(View.GONE);
                tvSuccessUnit.setVisibility(View.GONE);
            }
            newAddress= response;
        }
    }
    @Override
    public void onAddressSelected(ValidAddress addressResponse) {
        if (addressResponse != null) {
            updateAddress(addressResponse);
        }
    }

    @Override
    public void onPlanDetailsPostExecute(String response) {
        // The response may be null, in which case the terms WebView stays empty.
        initTAndCWebView(response);
    }

    /**
     * Started only from updateUI case 4. It fetches a validated address on the executor, and any
     * exception there results in null.
     */
    public class getAddressAsyncTask extends AsynCallable<Integer, ValidAddress> {
        @Override
        protected ValidAddress doInBackground(Integer... integers) {

            try {
                return AppSingleton.getInstance().getNetworkService().getValidAddress();
            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(ValidAddress response) {
            super.onPostExecute(response);
            if (response != null) {
                // A null result leaves the service address and newAddress unchanged. A found
                // address hides the name line and is stored for SwapOrderAsyncTask.
                newAddress = response;
                if (newAddress != null) {
                    tvAddress1.setVisibility(View.GONE);
                    tvAddress2.setText(newAddress.getStreetLine() + newAddress.getSecondary());
                    tvAddress3.setText(newAddress.getCity() + ", " + newAddress.getState() + " " + newAddress.getZipcode());
                }
            }
        }
    }

    /**
     * Places the gateway swap. Progress, success and failure are shown in customLoadingScreen, and
     * a 200 result hides the upgrade card in the shared list.
     */
    public class SwapOrderAsyncTask extends AsynCallable<Integer, Integer> {

        @Override
        protected void onPreExecute() {
            // Registers the loading, success and error texts, where success offers "CLOSE" and
            // error offers "ACTION_CONTACT_SUPPORT". It then shows the progress panel and hides
            // the swap button area.
            customLoadingScreen.initData(ExtenderUpgradeOrderFragment.this,
                    new APILoadingScreenInfo(getString(R.string.header_4137), getString(R.string.message_4138),
                            null, null),
                    new APILoadingScreenInfo(getString(R.string.header_4139), getString(R.string.message_4140),
                            getString(R.string.cta_62), "CLOSE"),
                    new APILoadingScreenInfo(getString(R.string.header_4191), getString(R.string.message_4192),
                            getString(R.string.cta_218), "ACTION_CONTACT_SUPPORT"));
            customLoadingScreen.showLoadingProgressUI(true);
            customLoadingScreen.setVisibility(View.VISIBLE);
            bottomLayout.setVisibility(View.GONE);
        }

        @Override
        protected Integer doInBackground(Integer... integers) {
            // Fewer than two arguments, or any exception, returns null, which onPostExecute treats
            // as failure.
            if (integers != null && integers.length >= 2) {
                try {
                    // Uses the first account in the login data for the account number and serial
                    // number, together with the stored address, due date and material code.
                    return AppSingleton.getInstance().getNetworkService().postSwapOrder(newAddress,dueDate,materialCode, AppSingleton.getInstance().getNetworkService().getAuthResponseInfo().getRgInfo().get(0).getBan(),
                            AppSingleton.getInstance().getNetworkService().getAuthResponseInfo().getRgInfo().get(0).getSerialNum());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return null;
        }
        @Override
        protected void onPostExecute(Integer integer) {
            super.onPostExecute(integer);
            // Runs before the visibility check, so the first visible UPGRADE_WIFI_GATEWAY card is
            // hidden even if the user has already left the screen.
            if (integer != null && integer == 200
                    && AppSingleton.getInstance().getForYouCardsAPIPojo()!=null && AppSingleton.getInstance().getForYouCardsAPIPojo().getForYouCardInfoArrayList()!=null) {
                for (int i = 0; i < AppSingleton.getInstance().getForYouCardsAPIPojo().getForYouCardInfoArrayList().size();i++) {
                    if ("UPGRADE_WIFI_GATEWAY".equalsIgnoreCase(AppSingleton.getInstance().getForYouCardsAPIPojo().getForYouCardInfoArrayList().get(i).getCardId()) && !AppSingleton.getInstance().getForYouCardsAPIPojo().getForYouCardInfoArrayList().get(i).isHideInForYou()){
                        AppSingleton.getInstance().getForYouCardsAPIPojo().getForYouCardInfoArrayList().get(i).setHideInForYou(true);
                        break;
                    }
                }
            }


            // The UI is updated only while the fragment is visible; otherwise the result changes
            // only the shared card list.
            if (isVisible()) {
                if (integer != null && integer == 200) {
                    sendOrderLogs("foryou_4971_ORDER_ADDITIONAL_OrderSuccess", "_OrderSuccess");

                    ivImageSuccess.setImageDrawable(Utility.Companion.getInstance().getDrawableWrapper(App.getAppContext(), R.drawable.vector_gateway));
                    // Hides the ship-time row, shows the order-success row and the success view,
                    // and fills it with the gateway labels, a "$0" charge and the new address
                    // without the name line.
                    vOrderSucess.findViewById(R.id.llOrderShipTime).setVisibility(View.GONE);
                    vOrderSucess.findViewById(R.id.llSucessOrder).setVisibility(View.VISIBLE);
                    vOrderSucess.setVisibility(View.VISIBLE);
                    customLoadingScreen.showLoadingSuccessUI(true);
                    bottomLayout.setVisibility(View.GONE);

                    tvRecoSucess.setText(R.string.label_4741);
                    tvSqFtSuccess.setText(R.string.label_4742);
                    tvChargeSuccess.setPrice(NO_CHARGE);
                    tvAddress1Sucess.setVisibility(View.GONE);
                    tvAddress2Success.setText(newAddress.getStreetLine() + newAddress.getSecondary());
                    tvAddress3Success.setText(newAddress.getCity() + ", " + newAddress.getState() + " " + newAddress.getZipcode());

                } else {
                    customLoadingScreen.showLoadingErrorUI(true);
                }
            }
        }
    }



    /**
     * Places the extender order after accepting the terms. On success it hides the order card,
     * marks the MRC status pending and shows the success panel.
     */
    public class OrderExtendertAsyncTask extends AsynCallable<Integer, Integer> {

        @Override
        protected void onPreExecute() {
            customLoadingScreen.initData(ExtenderUpgradeOrderFragment.this,
                    new APILoadingScreenInfo(getString(R.string.header_4137), getString(R.string.message_4138),
                            null, null),
                    new APILoadingScreenInfo(getString(R.string.header_4139), getString(R.string.message_4140),
                            getString(R.string.cta_62), "CLOSE"),
                    new APILoadingScreenInfo(getString(R.string.header_4191), getString(R.string.message_4192),
                            getString(R.string.cta_218), "ACTION_CONTACT_SUPPORT"));
            customLoadingScreen.showLoadingProgressUI(true);
            customLoadingScreen.setVisibility(View.VISIBLE);
            // Hyphenated card ids also send the AR place-order tag here, in addition to the one
            // sendOrderLogs may send on click.
            if (cardId != null && cardId.contains("-")){
                Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "arEWCS_PlaceOrder", "", "", "");
            }
        }

        @Override
        protected Integer doInBackground(Integer... integers) {
            // Fewer than two arguments returns null. The terms acceptance is posted first, and if
            // it throws, the order itself is not sent.
            if (integers != null && integers.length >= 2) {
                try {
                    AppSingleton.getInstance().getNetworkService().postOrderTCAccept();
                    return AppSingleton.getInstance().getNetworkService().postExtenderOrder(integers[0], integers[1], newAddress);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Integer integer) {
            super.onPostExecute(integer);
            // A 200 result hides the first visible EWCS_ORDER or EWCS_ORDER_ADDITIONAL card in the
            // shared list, whether or not the fragment is still visible.
            if (integer != null &&  integer == 200) {
                if (AppSingleton.getInstance().getForYouCardsAPIPojo()!=null && AppSingleton.getInstance().getForYouCardsAPIPojo().getForYouCardInfoArrayList()!=null) {
                    for (int i = 0; i < AppSingleton.getInstance().getForYouCardsAPIPojo().getForYouCardInfoArrayList().size();i++) {
                        if (("EWCS_ORDER".equalsIgnoreCase(AppSingleton.getInstance().getForYouCardsAPIPojo().getForYouCardInfoArrayList().get(i).getCardId()) || "EWCS_ORDER_ADDITIONAL".equalsIgnoreCase(AppSingleton.getInstance().getForYouCardsAPIPojo().getForYouCardInfoArrayList().get(i).getCardId()))
                                && !AppSingleton.getInstance().getForYouCardsAPIPojo().getForYouCardInfoArrayList().get(i).isHideInForYou()){
                            AppSingleton.getInstance().getForYouCardsAPIPojo().getForYouCardInfoArrayList().get(i).setHideInForYou(true);
                            break;
                        }
                    }
                }
                try {
                    // Setting the status to "pending" makes later orders send 0 as the second
                    // argument. Any exception while updating the login data is swallowed, so the
                    // success UI still shows.
                    AppSingleton.getInstance().getNetworkService().getAuthResponseInfo().getRgInfoForLoggedInBan().setMrcStatus("pending");
                    AppSingleton.getInstance().getNetworkService().getAuthResponseInfo().getRgInfoForLoggedInBan().getBanSupplementalInfo().setNoCoverageIssue();
                }catch (Exception exception){

                }
            }


            if (isVisible()) {
                if (integer != null &&  integer == 200) {

                    vOrderSucess.findViewById(R.id.llOrderShipTime).setVisibility(View.GONE);
                    vOrderSucess.findViewById(R.id.llSucessOrder).setVisibility(View.VISIBLE);

                    vOrderSucess.setVisibility(View.VISIBLE);
                    customLoadingScreen.showLoadingSuccessUI(true);


                    // Shows the dividers and close button on the loading panel that the success
                    // layout needs.
                    customLoadingScreen.findViewById(R.id.divider).setVisibility(View.VISIBLE);
                    customLoadingScreen.findViewById(R.id.divider1).setVisibility(View.VISIBLE);
                    customLoadingScreen.findViewById(R.id.customViewCloseButton).setVisibility(View.VISIBLE);

                    // Hyphenated card ids log the AR success or failure tag; others go through
                    // sendOrderLogs, which sends nothing when no card matches.
                    if (cardId != null && cardId.contains("-")){
                        Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "arEWCS_OrderSuccess", "", "", "");
                    } else
                        sendOrderLogs("foryou_4971_ORDER_ADDITIONAL_OrderSuccess", "_OrderSuccess");

                } else {
                    customLoadingScreen.showLoadingErrorUI(true);
                    if (cardId != null && cardId.contains("-")){
                        Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "arEWCS_OrderFail", "", "", "");
                    } else
                        sendOrderLogs("foryou_4971_ORDER_ADDITIONAL_OrderFail", "_OrderFail");

                }
            }
        }
    }

}
