/*
 * Shows the VoIP check step of the self-install flow and routes the next tap. In guest mode the
 * next button starts HaloCLoginActivity with a guest-mode extra and finishes the host activity.
 * Otherwise an RG swap sends a FinishSetup audit tag and refreshes app data, and a non-swap
 * navigates to the WBB success screen. The help link opens an informational dialog, and the close
 * icon exits the install flow. mListener, set in onAttach, is used when the action bar is
 * restored.
 */
package com.att.shm.fragments.rgselfinstall;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.att.shm.R;
import com.att.shm.activities.HaloCLoginActivity;
import com.att.shm.application.App;
import com.att.shm.dialogs.InformationalDialogFragment;
import com.att.shm.helpers.AppSingleton;
import com.att.shm.helpers.BarSettings;
import com.att.shm.helpers.Utility;
import com.att.shm.interfaces.OnFragmentInteractionListener;
import com.att.shm.userInterfaceElements.base.ButtonComponent;

import org.apache.commons.lang.StringUtils;

/**
 * Handles clicks for the help link, the close icon and the next button itself.
 */
public class RGSelfInstallVoipCheckFragment extends RGSelfInstallBaseFragment implements View.OnClickListener {
    private ButtonComponent btnNext;
    private ImageView ivCardClose;
    private OnFragmentInteractionListener mListener;
    private TextView tvVoipCheckHelpLink;

    public RGSelfInstallVoipCheckFragment() {
	}

	/**
	 * Takes no parameters and attaches no argument Bundle.
	 */
	public static RGSelfInstallVoipCheckFragment newInstance() {
        RGSelfInstallVoipCheckFragment fragment = new RGSelfInstallVoipCheckFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_rg_self_install_voip_check, container, false);
        tvVoipCheckHelpLink = rootView.findViewById(R.id.tvVoipCheckHelpLink);
        tvVoipCheckHelpLink.setOnClickListener(this);
        ivCardClose = rootView.findViewById(R.id.ivCardClose);
        ivCardClose.setOnClickListener(this);
        btnNext = rootView.findViewById(R.id.btnNext);
        btnNext.setOnClickListener(this);
        // In an RG swap the button label switches to cta_217; otherwise the layout's own text
        // stays.
        if(isThisRGSwap()){
            btnNext.setText(getString(R.string.cta_217));
        }

        return rootView;
    }


    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement the listener, otherwise attaching throws a
        // RuntimeException.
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
        // Cleared on detach, so onBackStackResume must only run while the fragment is attached.
        mListener = null;
    }

    @Override
    public void onBackStackResume() {
        super.onBackStackResume();
        // Bar with no back or help, a dark status bar and this screen's tag, passed to the host
        // activity.
        BarSettings barSettings = new BarSettings.Builder().setHasBack(false)
                .setHasHelp(false).setStatusBarDark(true).setTag("FRAGMENT_TAG_RG_SELF_INSTALL_VOIP_CHECK_FRAGMENT").build();
        mListener.onFragmentInteraction(barSettings);
    }



    @Override
    public void onClick(View v) {
        // The close icon exits the install flow; the return skips the remaining checks.
        if(v.getId() == R.id.ivCardClose){
            handleInstallFlowExit(true);
            return;
        }

        if (v.getId() == R.id.btnNext) {
            if(AppSingleton.getInstance().isGuestModeOn){
                // The extra marks the login as coming from guest mode. Finishing the host activity
                // means Back does not return to this flow.
                Intent intent = new Intent(requireActivity(), HaloCLoginActivity.class);
                intent.putExtra("haloc_from_guest_mode", true);
                startActivity(intent);
                requireActivity().finish();
            }else {
                // In an RG swap, a FinishSetup audit tag is sent before refreshAppData. Its third
                // value is the order action type when shipment info has a non-empty one, else "".
                if (isThisRGSwap()) {
                    if(AppSingleton.getInstance().isGuestModeOn){
                        Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "guestMode_" + Utility.Companion.getInstance().getMappingRGModelForAuditTags(getRGModel()) + "_FinishSetup", "",
                                (AppSingleton.getInstance().getShipmentDeliveryInfo() != null && !StringUtils.isEmpty(AppSingleton.getInstance().getShipmentDeliveryInfo().getUvOrderActionType())) ? AppSingleton.getInstance().getShipmentDeliveryInfo().getUvOrderActionType() : "", getAuditTagType());
                    }else{
                        Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "foryou_" + getRGInstallCardId() + "_FinishSetup", "",
                                (AppSingleton.getInstance().getShipmentDeliveryInfo() != null && !StringUtils.isEmpty(AppSingleton.getInstance().getShipmentDeliveryInfo().getUvOrderActionType())) ? AppSingleton.getInstance().getShipmentDeliveryInfo().getUvOrderActionType() : "", getAuditTagType());
                    }

                    refreshAppData();
                } else {
                    // Outside a swap, no audit tag is sent here and the flow moves to the WBB
                    // success screen.
                    navigateTo("FRAGMENT_TAG_RG_SELF_INSTALL_WBB_SUCCESS", null);
                }
            }
        } else if (v.getId() == R.id.tvVoipCheckHelpLink) {
            // The dialog is built from its layout resource with a null second argument and shown
            // through the activity's fragment manager with an empty tag.
            InformationalDialogFragment infoFragment = InformationalDialogFragment.newInstance(R.layout.dialog_rg_phone_service_check_info, null);
            infoFragment.setShowsDialog(true);
            infoFragment.show(requireActivity().getSupportFragmentManager(), "");
        }
    }
}
