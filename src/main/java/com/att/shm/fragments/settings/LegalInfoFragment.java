/*
 * Legal information screen with rows for the license agreement, the privacy policy, an optional
 * CCPA link and an optional IoT terms row. Which rows show, and the IoT row's label, are decided
 * once in onCreateView from AppSingleton's domain config and last refresh status. onClick later
 * reads that label back to choose the terms key it sends to IotTermsActivity. The host activity
 * must implement OnFragmentInteractionListener.
 */
package com.att.shm.fragments.settings;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.att.newco.core.pojo.AdvancedSecurity;
import com.att.newco.core.pojo.IoTSecurityStatus;
import com.att.shm.R;
import com.att.shm.activities.EulaActivity;
import com.att.shm.activities.IotTermsActivity;
import com.att.shm.application.App;
import com.att.shm.fragments.BaseHeaderAnimateFragment;
import com.att.shm.helpers.AppSingleton;
import com.att.shm.helpers.BarSettings;
import com.att.shm.helpers.Utility;
import com.att.shm.interfaces.OnFragmentInteractionListener;

public class LegalInfoFragment extends BaseHeaderAnimateFragment implements View.OnClickListener {

    private OnFragmentInteractionListener mListener;
    private RelativeLayout rlCCPAContainer;
    private RelativeLayout rlIotAgree;
    private TextView tvioTAgreement;
    private AdvancedSecurity advSecurityStatus;
    private IoTSecurityStatus ioTSecurityStatus;

    public static LegalInfoFragment newInstance() {
        return new LegalInfoFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_legal_info, container, false);
        (view.findViewById(R.id.rlEula)).setOnClickListener(this);
        (view.findViewById(R.id.rlPrivacyPolicy)).setOnClickListener(this);
        rlCCPAContainer = (RelativeLayout) view.findViewById(R.id.rlCCPAContainer);
        rlIotAgree = (RelativeLayout) view.findViewById(R.id.rlioTAgreement);
        (view.findViewById(R.id.tvCcpa)).setContentDescription(getString(R.string.cta_2020) + ", " + getString(R.string.message_6139));
        tvioTAgreement = view.findViewById(R.id.tvioTAgreement);

        // The CCPA row gets a click listener only when a URL exists; otherwise it is hidden, so
        // the CCPA branch in onClick runs only after this check passed. The URL is read again at
        // click time.
        if (AppSingleton.getInstance().getDomainConfigPojo() != null && AppSingleton.getInstance().getDomainConfigPojo().getCcpaUrl() != null) {
            rlCCPAContainer.setOnClickListener(this);
        } else {
            rlCCPAContainer.setVisibility(View.GONE);
        }

        // The IoT terms row shows only when the last refresh status reports IoT security as both
        // installed and enabled; in every other case it is hidden and not clickable.
        if(AppSingleton.getInstance().getLastAppRefreshStatusCall() != null && AppSingleton.getInstance().getLastAppRefreshStatusCall().getIotSecurityStatus() != null && AppSingleton.getInstance().getLastAppRefreshStatusCall().getIotSecurityStatus().isInstalled() &&
                                                                  AppSingleton.getInstance().getLastAppRefreshStatusCall().getIotSecurityStatus().isEnabled() ) {
            rlIotAgree.setVisibility(View.VISIBLE);
            rlIotAgree.setOnClickListener(this);
            updateATTInternetSecuritySection();
        }else{
            rlIotAgree.setVisibility(View.GONE);
        }





        return view;
    }
    /**
     * The label becomes cta_5768 when the advanced security status is "up" in any letter case, and
     * cta_3758 otherwise. It is called only after the caller confirmed the IoT status exists, so
     * the null branch below does not run from here.
     */
    private void updateATTInternetSecuritySection() {


        advSecurityStatus = (AppSingleton.getInstance().getLastAppRefreshStatusCall() != null && AppSingleton.getInstance().getLastAppRefreshStatusCall().getIotSecurityStatus() != null) ?
                AppSingleton.getInstance().getLastAppRefreshStatusCall().getIotSecurityStatus().getAdvancedSecurity() : null;
        ioTSecurityStatus = (AppSingleton.getInstance().getLastAppRefreshStatusCall() != null && AppSingleton.getInstance().getLastAppRefreshStatusCall().getIotSecurityStatus() != null)?
                AppSingleton.getInstance().getLastAppRefreshStatusCall().getIotSecurityStatus() : null;

        if(ioTSecurityStatus != null){

            if(advSecurityStatus != null && "up".equalsIgnoreCase(advSecurityStatus.getStatus())){
                tvioTAgreement.setText(getString(R.string.cta_5768));
            }else{
                tvioTAgreement.setText(getString(R.string.cta_3758));
            }
        }

    }


    /* We use this in our activities to check if the context implements the interface, and we can act as a listener. */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rlEula) {
            // Both the license screen and the IoT terms activity are started from the application
            // context, and each click sends its own audit tag after the launch.
            startActivity(new Intent(App.getAppContext(), EulaActivity.class));
            Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "navigationEndUserLicenseAgreement", "", "", "");
        } else if (v.getId() == R.id.rlPrivacyPolicy) {
            // The privacy address is fixed in code, unlike the CCPA address, which comes from the
            // domain config.
            Utility.Companion.getInstance().openInWebBrowser("https://portal.example/r/privacy.html", App.getAppContext());
            Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "navigationPrivacyPolicy", "", "", "");
        } else if (v.getId() == R.id.rlCCPAContainer) {
            Utility.Companion.getInstance().openInWebBrowser(AppSingleton.getInstance().getDomainConfigPojo().getCcpaUrl(), App.getAppContext());
            Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "navigationDoNotSellMyPersonalInformation", "", "", "");
        } else if (v.getId() == R.id.rlioTAgreement) {
            Intent iotTerms = new Intent(App.getAppContext(), IotTermsActivity.class);
            // The key is chosen by comparing the shown label with cta_5768: a status of "UP" shows
            // cta_5768 and sends "advanceSecurityTcUrl"; any other label sends "tcUrl". Either way
            // the extra is a fixed key name, not a URL.
            if(tvioTAgreement.getText().toString().equalsIgnoreCase(getString(R.string.cta_5768))){
                iotTerms.putExtra("tcUrl", "advanceSecurityTcUrl");
            }else{
                iotTerms.putExtra("tcUrl","tcUrl");
            }

            startActivity(iotTerms);
            Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "activearmorSecurityTC_View", "", "LegalPage", "");
        }

    }

    @Override
    public void onBackStackResume() {
        if (mListener != null) {
            // Sets the APP_INFO tag with a back button, no help and no title text; nothing is sent
            // once detached.
            BarSettings barSettings = new BarSettings.Builder().setTag("APP_INFO").setHasBack(true).setHasHelp(false).setTextColor(App.getAppContext().getColor(R.color.colorTextHighEmphasis)).setStatusBarDark(false).build();
            mListener.onFragmentInteraction(barSettings);
        }
    }
}
