/*
 * Shows one of three error cards for the router self-install flow, then either retries activation
 * or sends the user to customer support. The error kind arrives as a string argument, and
 * refreshUI picks the header, message and button text from it and from rgActivation2ndAttempt. A
 * retry tap marks the second attempt and runs RGActivateTask. On success that task starts
 * RGQualityCheckTask with the serial from the activation response, and a passing check navigates
 * to the success screen. Any failure clears the task fields and redraws the card, and the two task
 * fields serve as guards so only one of each task is started at a time.
 */
package com.att.shm.fragments.rgselfinstall;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.att.shm.R;
import com.att.shm.application.App;
import com.att.shm.helpers.AppSingleton;
import com.att.shm.helpers.AsynCallable;
import com.att.shm.helpers.BarSettings;
import com.att.shm.helpers.ExecutorTask;
import com.att.shm.helpers.Utility;
import com.att.shm.interfaces.OnFragmentInteractionListener;
import com.att.shm.userInterfaceElements.CustomProgressBar;
import com.att.shm.userInterfaceElements.base.ButtonComponent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.json.JSONObject;

import timber.log.Timber;

public class RGSelfInstallErrorFragment
        extends RGSelfInstallBaseFragment
        implements View.OnClickListener {
    /**
     * Bundle key for the error kind. newInstance writes it and onCreate reads it back.
     */
    private static final String ARG_ERROR_FRAGMENT = "ARG_ERROR_FRAGMENT";
    private String TAG = getClass().getSimpleName();

    /**
     * Error kind, compared ignoring case against RG_ACTIVATION_ERROR_PARAM,
     * QR_CODE_SCAN_ERROR_PARAM, RG_AUTH_CHECK_ERROR_PARAM and RG_QUALITY_CHECK_ERROR_PARAM. It
     * stays empty when there are no arguments, which gives the generic card and the retry path.
     */
    private String errorFragment = "";
    /**
     * Set once the user taps retry. For an activation error it switches the card to the generic
     * text and turns the next button tap into a support call instead of another retry.
     */
    private boolean rgActivation2ndAttempt = false;

    private OnFragmentInteractionListener mListener;

    private CustomProgressBar customProgressBar;
    private TextView tvErrorHeader;
    private TextView tvErrorMessage;
    private ButtonComponent tvCustomerSupport;

    private ImageView ivCardClose;

    /**
     * Non-null while an activation is running or after it has succeeded. activateRG starts a new
     * task only when this is null, and the failure paths reset it.
     */
    private RGActivateTask rgActivateTask;
    /**
     * Same guard for the quality check. It is cleared only when the check fails.
     */
    private RGQualityCheckTask rgQualityCheckTask;

    public RGSelfInstallErrorFragment() {
        // Required empty public constructor
    }

    /**
     * Stores the error kind in the fragment arguments so it survives re-creation of the fragment
     * by the framework.
     */
    public static RGSelfInstallErrorFragment newInstance(String errorFragment) {
        RGSelfInstallErrorFragment fragment = new RGSelfInstallErrorFragment();

        Bundle args = new Bundle();
        args.putString(ARG_ERROR_FRAGMENT, errorFragment);

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, errorFragment keeps its empty default.
        if (getArguments() != null) {
            errorFragment = getArguments().getString(ARG_ERROR_FRAGMENT);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_rg_self_install_error, container, false);

        customProgressBar = view.findViewById(R.id.customProgressBar);
        // Hidden until a retry starts. Both tasks hide it again when their result arrives, and so
        // does activateRG when it cannot start.
        customProgressBar.setVisibility(View.GONE);

        tvErrorHeader = view.findViewById(R.id.tvErrorHeader);
        tvErrorMessage = view.findViewById(R.id.tvErrorMessage);
        tvCustomerSupport = view.findViewById(R.id.tvCustomerSupport);
        tvCustomerSupport.setOnClickListener(this);

        ivCardClose = view.findViewById(R.id.ivCardClose);
        ivCardClose.setOnClickListener(this);

        // Must run after the three text views are found, because refreshUI writes to all of them.
        refreshUI();

        return view;
    }

    /**
     * Picks one of three text sets: a first-attempt activation error offers retry (cta_53), while
     * the QR-scan error and every other case offer support (cta_218). Example: errorFragment
     * "rg_activation_error_param" with rgActivation2ndAttempt true fails the first two tests and
     * shows header_232 with message_234.
     */
    private void refreshUI() {
        if("RG_ACTIVATION_ERROR_PARAM".equalsIgnoreCase(errorFragment) && !rgActivation2ndAttempt){
            tvErrorHeader.setText(getString(R.string.header_225));
            tvErrorMessage.setText(getString(R.string.message_220));
            tvCustomerSupport.setText(getString(R.string.cta_53));
        } else if("QR_CODE_SCAN_ERROR_PARAM".equalsIgnoreCase(errorFragment)){
            tvErrorHeader.setText(getString(R.string.header_225));
            tvErrorMessage.setText(getString(R.string.message_233));
            tvCustomerSupport.setText(getString(R.string.cta_218));
        } else{
            tvErrorHeader.setText(getString(R.string.header_232));
            tvErrorMessage.setText(getString(R.string.message_234));
            tvCustomerSupport.setText(getString(R.string.cta_218));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement the listener, otherwise attaching fails at once with a
        // RuntimeException. onBackStackResume relies on mListener being set.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public void onBackStackResume() {
        super.onBackStackResume();
        // Tells the host to hide back and help and to use a dark status bar while this card is on
        // top.
        BarSettings settings = new BarSettings.Builder().setHasBack(false).setHasHelp(false).setStatusBarDark(true)
                .setTag("FRAGMENT_TAG_RG_SELF_INSTALL_ERROR").build();
        mListener.onFragmentInteraction(settings);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tvCustomerSupport:
                // Support path covers activation errors after a retry, plus the QR, auth-check and
                // quality-check errors. Every other value, including a first activation error and
                // an empty or unknown kind, falls to the retry branch.
                if (("RG_ACTIVATION_ERROR_PARAM".equalsIgnoreCase(errorFragment) && rgActivation2ndAttempt)
                        || "QR_CODE_SCAN_ERROR_PARAM".equalsIgnoreCase(errorFragment)
                        || "RG_AUTH_CHECK_ERROR_PARAM".equalsIgnoreCase(errorFragment)
                        || "RG_QUALITY_CHECK_ERROR_PARAM".equalsIgnoreCase(errorFragment)) {

                    // Guest mode names the tag by mapped router model, normal mode by install card
                    // id. The third argument is the order action type or empty, and the fourth is
                    // the tag type plus the API name from getErrorAPI.
                    if (AppSingleton.getInstance().isGuestModeOn) {
                        Utility.Companion.getInstance().sendAuditTags(App.getAppContext(),
                                "guestMode_" + Utility.Companion.getInstance().getMappingRGModelForAuditTags(getRGModel()) + "_Install_Fail_ContactSupport",
                                "",
                                AppSingleton.getInstance().getShipmentDeliveryInfo() != null &&
                                        !StringUtils.isEmpty(AppSingleton.getInstance().getShipmentDeliveryInfo().getUvOrderActionType()) ?
                                        AppSingleton.getInstance().getShipmentDeliveryInfo().getUvOrderActionType() :
                                        "", getAuditTagType() + " " + getErrorAPI());
                    } else {
                        Utility.Companion.getInstance().sendAuditTags(App.getAppContext(),
                                "foryou_" + getRGInstallCardId() + "_Install_Fail_ContactSupport",
                                "",
                                AppSingleton.getInstance().getShipmentDeliveryInfo() != null &&
                                        !StringUtils.isEmpty(AppSingleton.getInstance().getShipmentDeliveryInfo().getUvOrderActionType()) ?
                                        AppSingleton.getInstance().getShipmentDeliveryInfo().getUvOrderActionType() :
                                        "", getAuditTagType() + " " + getErrorAPI());
                    }
                    // Opens the dialer only after the audit tag has been sent.
                    callCustomerSupport();
                } else {
                    if (AppSingleton.getInstance().isGuestModeOn) {
                        Utility.Companion.getInstance().sendAuditTags(App.getAppContext(),
                                "guestMode_" + Utility.Companion.getInstance().getMappingRGModelForAuditTags(getRGModel()) + "_Install_Fail_TryAgain",
                                "",
                                AppSingleton.getInstance().getShipmentDeliveryInfo() != null &&
                                        !StringUtils.isEmpty(AppSingleton.getInstance().getShipmentDeliveryInfo().getUvOrderActionType()) ?
                                        AppSingleton.getInstance().getShipmentDeliveryInfo().getUvOrderActionType() :
                                        "", getAuditTagType() + " Activate");
                    } else {
                        Utility.Companion.getInstance().sendAuditTags(App.getAppContext(),
                                "foryou_" + getRGInstallCardId() + "_Install_Fail_TryAgain",
                                "",
                                AppSingleton.getInstance().getShipmentDeliveryInfo() != null &&
                                        !StringUtils.isEmpty(AppSingleton.getInstance().getShipmentDeliveryInfo().getUvOrderActionType()) ?
                                        AppSingleton.getInstance().getShipmentDeliveryInfo().getUvOrderActionType() :
                                        "", getAuditTagType() + " Activate");
                    }

                    // Set before activateRG, so a failed retry redraws the card with the support
                    // text instead of the retry text again.
                    rgActivation2ndAttempt = true;

                    customProgressBar.setVisibility(View.VISIBLE);
                    activateRG();
                }
                break;
            case R.id.ivCardClose:
                // The button text tells which card is shown. The support text cta_218 sends the
                // user back to an earlier tagged screen in the flow, and any other text exits the
                // whole install flow.
                if (getString(R.string.cta_218).equals(tvCustomerSupport.getText().toString())) {
                    if (AppSingleton.getInstance().isGuestModeOn) {
                        // Guest deep-link installs return to step 0 for a new box, or to the
                        // landing screen otherwise. Other guest installs return to the QR info
                        // screen.
                        if (AppSingleton.getInstance().isGuestModeDeepLinkInstall) {
                            removeAllFragmentsUntilTaggedFragment(isNewBox() ? "FRAGMENT_TAG_RG_SELF_INSTALL_STEP_0" : "FRAGMENT_TAG_RG_SELF_INSTALL_LANDING");
                        } else {
                            removeAllFragmentsUntilTaggedFragment("FRAGMENT_TAG_GUEST_MODE_QR_INFO");
                        }
                    } else {
                        removeAllFragmentsUntilTaggedFragment("FRAGMENT_TAG_RG_SELF_INSTALL_LANDING");
                    }
                } else {
                    handleInstallFlowExit(false);
                }
                break;
        }
    }

    /**
     * Maps the error kind to the API name used in audit tags. Anything that is not activation or
     * auth-check, including QR-scan and quality-check errors, reports "QOS".
     */
    private String getErrorAPI() {
        if("RG_ACTIVATION_ERROR_PARAM".equalsIgnoreCase(errorFragment)) {
            return "Activate";
        } else if("RG_AUTH_CHECK_ERROR_PARAM".equalsIgnoreCase(errorFragment)) {
            return "AuthCheck";
        } else {
            return "QOS";
        }
    }

    private void activateRG() {

        // Without shipment info there is nothing to activate, so the spinner is hidden and the
        // card is redrawn right away.
        if (AppSingleton.getInstance().getShipmentDeliveryInfo() != null) {
            String rgModel = AppSingleton.getInstance().getShipmentDeliveryInfo().getRGModel();
            // Static field, so the value belongs to the class rather than to this instance.
            String rgOntSerialNo = RGSelfInstallErrorFragment.rgOntSerialNo;
            Map<String, String> params = new HashMap<>();

            params.put("rgModel", rgModel);
            // The ONT serial wins when present. Otherwise the first router serial from the
            // shipment is sent, or an empty one when the list is null or empty. Example: an empty
            // ONT serial and the list [A, B] send rgSerial A.
            if (!StringUtils.isEmpty(rgOntSerialNo)) {
                params.put("ontSerial", rgOntSerialNo);
            } else {
                ArrayList<String> rgSerialList = AppSingleton.getInstance().getShipmentDeliveryInfo().getRGSerialList();
                if (rgSerialList != null && rgSerialList.size() > 0) {
                    params.put("rgSerial", rgSerialList.get(0));
                } else {
                    params.put("rgSerial", "");
                    Timber.tag(TAG).e("RGSelfInstallActivationFragment:onCreate::RG Serial List is EMPTY: ");
                }
            }

            // Only one activation runs at a time. A failed one is cleared so a later tap can
            // retry.
            if (rgActivateTask == null) {
                rgActivateTask = new RGActivateTask();
                new ExecutorTask().executeOnExecutor(rgActivateTask, params);
            }
        } else {
            customProgressBar.setVisibility(View.GONE);
            refreshUI();
        }
    }

    private void callCustomerSupport() {
        Intent callIntent = new Intent(Intent.ACTION_DIAL);
        // ACTION_DIAL only fills in the dialer from the support URI; the user still places the
        // call.
        callIntent.setData(Uri.parse(getString(R.string.support_cta_218)));
        startActivity(callIntent);
    }

    /**
     * Runs the activation request in the background and hands back its raw response string, or
     * null when the request throws.
     */
    private class RGActivateTask extends AsynCallable<Map<String, String>, String> {

        @SuppressWarnings("unchecked")
        @Override
        protected String doInBackground(Map<String, String>... params) {
            try {
                Map<String, String> map = params[0];
                return AppSingleton.getInstance().getNetworkService().postRGActivate(map, AppSingleton.getInstance().isGuestModeOn);
            } catch (Exception e) {
                return null;
            }
        }

        @Override
        protected void onPostExecute(String errorMessage) {
            // Results that arrive while the fragment is hidden or detached are not applied, so no
            // view is touched then.
            if ((isVisible()) && (isAdded())) {
                String rgSerial = "";
                // Success means the response contains "200" anywhere. The JSON is then parsed for
                // rgSerial; if parsing fails, rgSerial stays empty and the check still starts with
                // it.
                if (null != errorMessage && errorMessage.contains("200")) {
                    try {
                        JSONObject jsonObject = new JSONObject(errorMessage);
                        rgSerial = jsonObject.getString("rgSerial");
                    } catch (Exception e) {
                        Timber.tag(TAG).d("Error occurred while reading JSON response: ErrorMessage " + e.getMessage());
                    }
                    // Only one check runs at a time, like the activation task, so a repeated
                    // success result cannot start a second check.
                    if (rgQualityCheckTask == null) {
                        rgQualityCheckTask = new RGQualityCheckTask();
                        new ExecutorTask().executeOnExecutor(rgQualityCheckTask, rgSerial);
                    }
                } else {
                    // On failure the third audit value falls back to rgSerial, which is still
                    // empty in this branch.
                    if (AppSingleton.getInstance().isGuestModeOn) {
                        Utility.Companion.getInstance().sendAuditTags(App.getAppContext(),
                                "guestMode_" + Utility.Companion.getInstance().getMappingRGModelForAuditTags(getRGModel()) + "_Install_Fail2",
                                "",
                                AppSingleton.getInstance().getShipmentDeliveryInfo() != null &&
                                        !StringUtils.isEmpty(AppSingleton.getInstance().getShipmentDeliveryInfo().getUvOrderActionType()) ?
                                        AppSingleton.getInstance().getShipmentDeliveryInfo().getUvOrderActionType() :
                                        rgSerial, getAuditTagType() + " Activate");
                    } else {
                        Utility.Companion.getInstance().sendAuditTags(App.getAppContext(),
                                "foryou_" + getRGInstallCardId() + "_Install_Fail2",
                                "",
                                AppSingleton.getInstance().getShipmentDeliveryInfo() != null &&
                                        !StringUtils.isEmpty(AppSingleton.getInstance().getShipmentDeliveryInfo().getUvOrderActionType()) ?
                                        AppSingleton.getInstance().getShipmentDeliveryInfo().getUvOrderActionType() :
                                        rgSerial, getAuditTagType() + " Activate");
                    }

                    // Clearing the guard lets the next retry tap start a new activation.
                    rgActivateTask = null;
                    customProgressBar.setVisibility(View.GONE);
                    refreshUI();
                    Timber.tag(TAG).e("RGSelfInstallErrorFragment:RGActivateTask::Error Message: " + errorMessage);
                }
            }
            super.onPostExecute(errorMessage);
        }

    }

    /**
     * Runs the quality-of-service check for the given router serial. A response of "true" in any
     * case is success; anything else, including null from an exception, is failure.
     */
    private class RGQualityCheckTask extends AsynCallable<String, String> {

        @SuppressWarnings("unchecked")
        @Override
        protected String doInBackground(String... params) {
            try {
                String rgSerial = params[0];
                return AppSingleton.getInstance().getNetworkService().postRGQualityOfService(rgSerial, AppSingleton.getInstance().isGuestModeOn);
            } catch (Exception e) {
                return null;
            }
        }

        @Override
        protected void onPostExecute(String errorMessage) {
            if ((isVisible()) && (isAdded())) {
                customProgressBar.setVisibility(View.GONE);
                if ("true".equalsIgnoreCase(errorMessage)) {
                    navigateTo("FRAGMENT_TAG_RG_SELF_INSTALL_SUCCESS_FRAGMENT", null);
                } else {
                    // Both guards are cleared, so the next retry reruns activation and then the
                    // check from the start.
                    rgActivateTask = null;
                    rgQualityCheckTask = null;
                    refreshUI();
                    Timber.tag(TAG).e("RGSelfInstallErrorFragment:RGQualityCheckTask::Error Message: " + errorMessage);
                }
            }
            super.onPostExecute(errorMessage);
        }

    }
}
