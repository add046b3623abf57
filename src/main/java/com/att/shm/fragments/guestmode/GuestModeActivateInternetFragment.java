/*
 * Shows a guest-mode screen asking the user to activate internet, with a button to continue to
 * registration and a close button. Attaching sets the shared guest-mode flag in AppSingleton. View
 * creation routes both buttons to this fragment's onClick and sends a view audit tag. Continue
 * sends a second audit tag and then opens the new-user registration URL from the current network
 * service's auth response in a web browser. Close hands off to the base class's
 * handleInstallFlowExit.
 */
package com.att.shm.fragments.guestmode;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.att.shm.R;
import com.att.shm.application.App;
import com.att.shm.fragments.rgselfinstall.RGSelfInstallBaseFragment;
import com.att.shm.helpers.AppSingleton;
import com.att.shm.helpers.Utility;

public class GuestModeActivateInternetFragment extends RGSelfInstallBaseFragment implements View.OnClickListener {

    public interface ICallBackPostGuestModeActivate {
        void fallBackToSemiAuthenticateFlow();

    }

    public static GuestModeActivateInternetFragment newInstance() {
        return new GuestModeActivateInternetFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The flag is set on attach, before any view exists, so code that reads the singleton sees
        // guest mode from the moment this screen is added.
        AppSingleton.getInstance().isGuestModeOn = true;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view =  inflater.inflate(R.layout.fragment_guest_mode_activate_internet, container, false);
        // setting up close button
        View closeFragment = view.findViewById(R.id.customToolbarCloseButton);
        closeFragment.setOnClickListener(this);

        // setting up continue to registration button
        view.findViewById(R.id.btnContinueToReg).setOnClickListener(this);

        //send audit
        Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "guestModeActivateYourInternetView", "", "", "");
        return view;
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    private void openRegistration() {
        // Each level is null-checked. If there is no network service, no auth response or no
        // registration URL, the tap does nothing and shows no message.
        if (AppSingleton.getInstance().getNetworkService() != null && AppSingleton.getInstance().getNetworkService().getAuthResponseInfo() != null) {
            if (AppSingleton.getInstance().getNetworkService().getAuthResponseInfo().getNewUserRegURL() != null) {
                String strNewUserRegistrationLink = AppSingleton.getInstance().getNetworkService().getAuthResponseInfo().getNewUserRegURL();
                Utility.Companion.getInstance().openInWebBrowser(strNewUserRegistrationLink, requireContext());
            }
        }


    }
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btnContinueToReg) {
            // The audit tag is sent before the link is opened, so it is recorded even when no URL
            // is available.
            Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "guestModeActivateYourInternetNext", "", "", "");
            openRegistration();
        } else if (id == R.id.customToolbarCloseButton) {
            handleInstallFlowExit(false);
        }
    }

    @Override
    public void onBackStackResume() {

    }
}
