/*
 * First screen of the extender flow, where the user taps one of two extender images. The choice is
 * stored in the shared static selection, and the Next button opens setup step 0. Next starts
 * enabled only when device info is available; picking an image also enables it. Returning from the
 * back stack restores the toolbar and the highlighted choice. A 200 refresh runs the
 * online-extender scan if it has not run yet.
 */
package com.att.shm.fragments.installextender;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.att.shm.R;
import com.att.shm.application.App;
import com.att.shm.helpers.BarSettings;
import com.att.shm.interfaces.IRefreshScreen;
import com.att.shm.interfaces.OnFragmentInteractionListener;
import com.att.shm.userInterfaceElements.base.ButtonComponent;

public class InstallExtenderLandingFragment extends InstallExtenderBaseFragment
        implements View.OnClickListener, IRefreshScreen {

    /*
     *   View components
     */
    private ImageView ivExtender4920;
    private ImageView ivExtender4921;
    private ButtonComponent btnNext;

    /**
     * This field hides the base field of the same name; super.onAttach sets the base one and this
     * class sets its own, and this screen uses its own.
     */
    protected OnFragmentInteractionListener mListener;

    public static InstallExtenderLandingFragment newInstance() {
        InstallExtenderLandingFragment fragment = new InstallExtenderLandingFragment();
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
        View view = inflater.inflate(R.layout.fragment_install_extender_landing, container, false);

        ivExtender4920 = (ImageView) view.findViewById(R.id.ivExtender4920);
        ivExtender4921 = (ImageView) view.findViewById(R.id.ivExtender4921);
        ivExtender4920.setOnClickListener(this);
        ivExtender4921.setOnClickListener(this);

        btnNext = (ButtonComponent) view.findViewById(R.id.btnNext);
        btnNext.setOnClickListener(this);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Next is enabled only when device info exists; without it the button stays off until an
        // image is tapped or a 200 refresh arrives.
        btnNext.setEnabled(findOnlineExtenders());
    }


    @Override
    public void onBackStackResume() {
        BarSettings barSettings = new BarSettings.Builder()
                .setText(getString(R.string.fragment_tools_install_extender))
                .setStatusBarDark(false)
                .setTextColor(App.getAppContext().getColor(R.color.colorTextHighEmphasis))
                .setTag("EXTENDER_SETUP_FRAGMENT")
                .build();
        mListener.onFragmentInteraction(barSettings);
        // Restores the highlight from the shared selection. The comparison ignores case, and
        // writing the constant back stores it in its exact form.
        if ("AIRTIES_4920".equalsIgnoreCase(getSelectedExtender())) {
            ivExtender4920.setSelected(true);
            ivExtender4921.setSelected(false);
            btnNext.setEnabled(true);
            this.setSelectedExtender("AIRTIES_4920");
        } else if ("AIRTIES_4921".equalsIgnoreCase(getSelectedExtender())) {
            ivExtender4920.setSelected(false);
            ivExtender4921.setSelected(true);
            btnNext.setEnabled(true);
            this.setSelectedExtender("AIRTIES_4921");
        }
    }

    /**
     * Selecting one image clears the other, so exactly one stays highlighted.
     */
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ivExtender4920) {
            ivExtender4920.setSelected(true);
            ivExtender4921.setSelected(false);
            btnNext.setEnabled(true);
            this.setSelectedExtender("AIRTIES_4920");
        } else if (id == R.id.ivExtender4921) {
            ivExtender4920.setSelected(false);
            ivExtender4921.setSelected(true);
            this.setSelectedExtender("AIRTIES_4921");
            btnNext.setEnabled(true);
        } else if (id == R.id.btnNext) {
            // Step 0 takes no extra parameter, so null is passed.
            navigateTo("FRAGMENT_TAG_EXTENDER_SETUP_STEP_0", null);
        }
    }


    @Override
    public void refreshUserInterface(Integer stateResponse) {
        // Only status 200 is handled; other codes leave the screen unchanged. A null stateResponse
        // throws when the switch unboxes it.
        switch (stateResponse) {
            case 200:
                // The scan runs only if none has succeeded yet, so a later 200 does not rebuild
                // lists that are already filled.
                if (onLineExtendersMacAddresses == null) {
                    btnNext.setEnabled(findOnlineExtenders());
                }
                break;
        }
    }
}
