/*
 * Shows the advanced security subscription screen, whose single button either opens a cancellation
 * dialog or starts reactivation. onCreateView reads the advanced-security entry from the last
 * app-refresh status cached in AppSingleton. It combines that entry with
 * BackendDataUtility.isCompleteConnectivityOREnrichedFiberOrFiberBolt() to choose the texts and
 * the button label. onClick reads the cache again, blocks any action while the service is
 * initializing or destroying, and then opens the two-button dialog or navigates to the
 * reactivation receipt. Confirming the dialog records a start time, sends an audit tag and opens
 * the cancellation receipt. onAttach must run first because the host activity supplies the
 * navigation listener.
 */
package com.att.shm.fragments;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.att.newco.core.pojo.AdvancedSecurity;
import com.att.shm.R;
import com.att.shm.application.App;
import com.att.shm.helpers.AppSingleton;
import com.att.shm.helpers.BackendDataUtility;
import com.att.shm.helpers.DialogSingleton;
import com.att.shm.helpers.OnDialogInteractionListener;
import com.att.shm.helpers.Utility;
import com.att.shm.interfaces.ISwitchAccount;
import com.att.shm.interfaces.OnFragmentInteractionListener;
import com.att.shm.userInterfaceElements.base.ButtonComponent;

/**
 * This Fragment is used to present the user their advanced armor subscriptions, and give them the option to cancel the subscription.
 */
public class InternetSecurityFragment extends BaseFragment implements View.OnClickListener {


    /**
     * Set in onAttach from the host activity; used by onClick and the dialog's positive button to
     * navigate.
     */
    private OnFragmentInteractionListener mListener;
    /**
     * Snapshot taken in onCreateView; onClick routes on this snapshot but checks the transitional
     * states against the live cache.
     */
    private AdvancedSecurity advSecurityStatus;
    private ButtonComponent cancelOrReactivateButton;


    public static InternetSecurityFragment newInstance() {
        InternetSecurityFragment fragment = new InternetSecurityFragment();
        return fragment;
    }

    public InternetSecurityFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_security_advanced, container, false);

        // Null when either the cached status call or its IoT security status is missing.
        advSecurityStatus = AppSingleton.getInstance().getLastAppRefreshStatusCall() != null && AppSingleton.getInstance().getLastAppRefreshStatusCall().getIotSecurityStatus() != null ? AppSingleton.getInstance().getLastAppRefreshStatusCall().getIotSecurityStatus().getAdvancedSecurity() : null;

        // The alternate header and feature texts apply only when the connectivity check is false
        // and advanced security is absent or not "up"; otherwise the fourth feature line is
        // hidden. Example: check false, status "down" gives the alternate texts with line four
        // still shown.
        if (!BackendDataUtility.isCompleteConnectivityOREnrichedFiberOrFiberBolt() && ( advSecurityStatus == null || (advSecurityStatus != null && !"up".equalsIgnoreCase(advSecurityStatus.getStatus())))){
            ((TextView) view.findViewById(R.id.tvHeader)).setText(R.string.header_4195);
            ((TextView) view.findViewById(R.id.tvMessage)).setText(R.string.message_5861);
            ((TextView) view.findViewById(R.id.tvFeaturesMessage1)).setText(R.string.message_5853);
            ((TextView) view.findViewById(R.id.tvFeaturesMessage2)).setText(R.string.message_5854);
            ((TextView) view.findViewById(R.id.tvFeaturesMessage3)).setText(R.string.message_5855);
        }else{view.findViewById(R.id.tvFeaturesMessage4).setVisibility(View.GONE);}

        cancelOrReactivateButton = view.findViewById(R.id.cancel);
        cancelOrReactivateButton.setOnClickListener(this);
        // Label rules: cta_6397 when the check is true and a status exists that is not "up";
        // otherwise cta_6376 when the check is true and cta_4283 when it is false. Example: check
        // true, status null gives cta_6376.
        cancelOrReactivateButton.setText(BackendDataUtility.isCompleteConnectivityOREnrichedFiberOrFiberBolt() && advSecurityStatus != null && !"up".equalsIgnoreCase(advSecurityStatus.getStatus()) ? getString(R.string.cta_6397) : getString(BackendDataUtility.isCompleteConnectivityOREnrichedFiberOrFiberBolt() ? R.string.cta_6376 : R.string.cta_4283));
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement both interfaces, but only the navigation listener is kept.
        if (context instanceof OnFragmentInteractionListener && context instanceof ISwitchAccount) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }

    }


    @Override
    public void onBackStackResume() {
        getActivity().onBackPressed();
    }

    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.cancel) {

            // While the status is "initializing" or "destroying", a toast appears instead of any
            // action: header_5596 for destroying, header_5523 for initializing.
            if (AppSingleton.getInstance().getLastAppRefreshStatusCall() != null && AppSingleton.getInstance().getLastAppRefreshStatusCall().getIotSecurityStatus() != null &&  AppSingleton.getInstance().getLastAppRefreshStatusCall().getIotSecurityStatus().getAdvancedSecurity() != null && (("initializing").equalsIgnoreCase(AppSingleton.getInstance().getLastAppRefreshStatusCall().getIotSecurityStatus().getAdvancedSecurity().getStatus()) || ("destroying").equalsIgnoreCase(AppSingleton.getInstance().getLastAppRefreshStatusCall().getIotSecurityStatus().getAdvancedSecurity().getStatus()))){
                Utility.Companion.getInstance().showToastComponent(null,  getString("destroying".equalsIgnoreCase(AppSingleton.getInstance().getLastAppRefreshStatusCall().getIotSecurityStatus().getAdvancedSecurity() .getStatus()) ? R.string.header_5596 : R.string.header_5523), getString(R.string.message_5524), null, false);
                return;
            }

            // "up" always opens the advanced dialog, whatever the connectivity check; a false
            // check opens the basic dialog; the remaining case goes straight to the reactivation
            // receipt.
            if (advSecurityStatus != null  && "up".equalsIgnoreCase(advSecurityStatus.getStatus())) {
                showCanceDialog(true);
            } else if (!BackendDataUtility.isCompleteConnectivityOREnrichedFiberOrFiberBolt()) {
                showCanceDialog(false);
            } else {
                mListener.navigateTo(4, "FRAGMENT_TAG_INTERNET_SECURITY_REACTIVATE_RECIEPT", "Advanced", null);
            }

        }

    }


    /**
     * Does nothing when App.activity is null. The advanced wording is used only when isAdvSecurity
     * is true and the check is false. Example: status "up" with the check true gives header_4858,
     * message_6381 and positive label cta_6382.
     */
    private void showCanceDialog(final boolean isAdvSecurity) {
        if (App.activity != null) {
            Boolean isCompleteConnectivity = BackendDataUtility.isCompleteConnectivityOREnrichedFiberOrFiberBolt()  ;
            final Boolean isAdvancedCancel = isAdvSecurity && !isCompleteConnectivity;

            DialogSingleton.getInstance().showTwoButtonDialog(requireActivity(), getString(isAdvancedCancel ? R.string.header_4747 : R.string.header_4858),getString(isAdvancedCancel ? R.string.message_5543: isCompleteConnectivity ? R.string.message_6381 : R.string.message_5856), getString(isCompleteConnectivity ? R.string.cta_6382 : R.string.cta_3586),
                    getString(R.string.cta_5544), false, new OnDialogInteractionListener() {
                        @Override
                        public void onPositiveButtonClicked(Dialog alertDialog) {
                            // Stores the current time in AppSingleton as the start of the
                            // install-or-cancel operation before the receipt runs its request.
                            AppSingleton.getInstance().setSecurityInstallOrCancelStartTime(System.currentTimeMillis());
                            Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "cancelActiveArmorSecuritySubscription", "", "", isAdvSecurity ? "Advanced" : "Basic");
                            alertDialog.dismiss();
                            // The receipt reads this "Basic" or "Advanced" argument as its
                            // security type.
                            mListener.navigateTo(4, "FRAGMENT_TAG_INTERNET_SECURITY_RECIEPT", !isAdvSecurity ? "Basic" : "Advanced" , null);
                        }

                        @Override
                        public void onNegativeButtonClicked(Dialog alertDialog) {
                            alertDialog.dismiss();
                        }
                    });

        }
    }
}
