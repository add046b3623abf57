/*
 * Shows the install step where the user picks wireless or Ethernet placement for the extender.
 * Either button sends its audit tag and stores the choice in the parent's wiredPlacement field and
 * the "wired_placement" preference. It then clicks the parent's continue button to move on. Asking
 * for the step title also resumes the UPnP service controller and refreshes its listener.
 */
package com.att.homenetworkmanager.fragments.extenderinstall;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.att.homenetworkmanager.AsyncTasks.AuditTagsAsyncTask;
import com.att.homenetworkmanager.application.App;
import com.att.homenetworkmanager.fragments.BaseFragment;
import com.att.homenetworkmanager.helpers.AppSingleton;
import com.att.homenetworkmanager.helpers.Utility;
import com.att.shm.R;

public class WiredOrWirelessFragment extends BaseFragment implements IExtenderStep {

    private View rootView;
    private Button wired, wireless;

    public static WiredOrWirelessFragment newInstance(Bundle bundle) {
        WiredOrWirelessFragment wiredOrWirelessFragment = new WiredOrWirelessFragment();
        wiredOrWirelessFragment.setArguments(bundle);

        return wiredOrWirelessFragment;
    }

    @Override
    public boolean onBackStackResume() {
        // Returning false tells the caller this step does nothing special when it comes back from
        // the back stack.
        return false;

    }

    @Override
    public String getName() {
        // Any exception from resuming or refreshing the UPnP controller is swallowed, so the title
        // is always returned.
        try {
            if (AppSingleton.getInstance().upnpServiceController != null) {
                AppSingleton.getInstance().upnpServiceController.resume(getActivity());
            }

            if ((AppSingleton.getInstance().upnpServiceController != null) &&
                    (AppSingleton.getInstance().upnpServiceController.getServiceListener() != null)) {
                AppSingleton.getInstance().upnpServiceController.getServiceListener().refresh();
            }
        } catch (Exception e) {
        }
        return App.getAppContext().getString(R.string.extender_frag_choice_title);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Each time the view is created, the stored failed-attempt count is reset to "0" before
        // the view is returned.
        rootView = inflater.inflate(R.layout.extender_install_wired_or_wireless, container, false);


        Button wireless = (Button) rootView.findViewById(R.id.wirelessButton);
        wireless.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Log.d(TAG,"sending tag to backend for WIFI button click on wifi or ethernet page");
                // The choice is saved both in the parent's field and in preferences before
                // continuing, so later steps can read it either way.
                Utility.getInstance().sendAuditTags(getContext(), AuditTagsAsyncTask.TAG_NAME_INSTALL_PLACEMENT_WIFI, "", "", "");
                ((ExtenderSetup) (getParentFragment())).wiredPlacement = false;
                Utility.getInstance().writePreferences("wired_placement", "no", getContext());
                ((ExtenderSetup) (getParentFragment())).continueButton.callOnClick();


            }
        });
        Button ethernet = (Button) rootView.findViewById(R.id.ethernetButton);
        ethernet.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Log.d(TAG,"sending tag to backend for Ethernet button click on wifi or ethernet page");
                // This mirrors the wireless handler but stores true and "yes", then advances
                // through the same continue button.
                Utility.getInstance().sendAuditTags(getContext(), AuditTagsAsyncTask.TAG_NAME_INSTALL_PLACEMENT_ETHERNET, "", "", "");

                ((ExtenderSetup) (getParentFragment())).wiredPlacement = true;
                Utility.getInstance().writePreferences("wired_placement", "yes", getContext());
                ((ExtenderSetup) (getParentFragment())).continueButton.callOnClick();


            }
        });


        //clear previous failed attempts
        Utility.getInstance().writePreferences("no_of_failed_attempts","0",getContext());

        return rootView;
    }


}
