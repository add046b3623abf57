/*
 * Screen shown when extender pairing fails. It reads the shared pairingFailures count but does not
 * change it. Below maxAllowedFailure it offers a retry that removes the flow fragments tagged for
 * this screen. At or above it, it changes the message and sends the user to Ethernet setup
 * instead.
 */
package com.att.shm.fragments.installextender;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.widget.TextView;

import com.att.shm.R;
import com.att.shm.application.App;
import com.att.shm.helpers.BarSettings;
import com.att.shm.interfaces.OnFragmentInteractionListener;
import com.att.shm.userInterfaceElements.base.ButtonComponent;

public class InstallExtenderPairingIssueFragment extends InstallExtenderBaseFragment implements View.OnClickListener {

    /*
     *   View components
     */
    private TextView tvPairingIssueDesc;
    private ButtonComponent btnTryAgain;

    public static InstallExtenderPairingIssueFragment newInstance() {
        InstallExtenderPairingIssueFragment fragment = new InstallExtenderPairingIssueFragment();
        // An empty argument bundle is attached; this screen reads no arguments.
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        mListener = null;
        super.onDetach();
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_install_extender_pairing_issue, container,
                false);
        tvPairingIssueDesc = (TextView) view.findViewById(R.id.tvPairingIssueDesc);
        btnTryAgain = (ButtonComponent) view.findViewById(R.id.btnTryAgain);
        btnTryAgain.setOnClickListener(this);

        // Example: with maxAllowedFailure at 2, a count of 0 or 1 shows the first-try text and a
        // Try Again label, while 2 or more shows the other text and label.
        if (pairingFailures < maxAllowedFailure) {
            tvPairingIssueDesc.setText(R.string.feature_install_extender_issue_try_1);
            btnTryAgain.setText(R.string.feature_install_extender_btn_try_again);
        } else {
            tvPairingIssueDesc.setText(R.string.feature_install_extender_issue_try_3);
            btnTryAgain.setText(R.string.feature_install_extender_btn_lets_do_it);
        }

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Focuses the description for accessibility. Any exception, such as getView returning
        // null, is caught and ignored.
        try {
            getView().findViewById(R.id.tvPairingIssueDesc).sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
        } catch (Exception e) {
        }
    }

    @Override
    public void onBackStackResume() {
        BarSettings barSettings = new BarSettings.Builder()
                .setText(getString(R.string.fragment_tools_install_extender_failure))
                .setStatusBarDark(false)
                .setTextColor(App.getAppContext().getColor(R.color.colorTextHighEmphasis))
                .setTag("FRAGMENT_TAG_EXTENDER_PAIRING_ISSUE")
                .build();
        mListener.onFragmentInteraction(barSettings);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnTryAgain) {
            // Uses the same test as onCreateView, so the action matches the label shown as long as
            // pairingFailures has not changed since the view was built.
            if (pairingFailures < maxAllowedFailure) {
                removeALLFragmentsIncludingFragmentTagged("FRAGMENT_TAG_EXTENDER_PAIRING_ISSUE");
            } else {//move to ethernet setup screen
                // navigateTo sets the shared Ethernet flag for this tag before showing the step.
                navigateTo("FRAGMENT_TAG_ETHERNET_EXTENDER_SETUP_STEP_1", null);
            }
        }
    }
}
