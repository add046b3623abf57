/*
 * Shows the third install step, whose content depends on whether the setup uses ethernet and on
 * the extender model. With ethernet it shows the model's back-ethernet picture, an ethernet header
 * and a step counter. Without ethernet it shows the model's front-lights picture with a
 * model-specific header and description. Next always leads to the fourth setup step.
 */
package com.att.shm.fragments.installextender;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.att.shm.R;
import com.att.shm.application.App;
import com.att.shm.helpers.BarSettings;
import com.att.shm.helpers.Utility;
import com.att.shm.interfaces.OnFragmentInteractionListener;
import com.att.shm.userInterfaceElements.base.ButtonComponent;

public class InstallExtenderStep3Fragment extends InstallExtenderBaseFragment implements View.OnClickListener {

    private ImageView ivSelectedExtender, ivSelectedExtenderEthernet;
    private TextView tvStep3Header, tvStep3Desc;
    private TextView tvStepNumber;

    private ButtonComponent btnNext;


    /**
     * The bundle stays empty; the screen takes its inputs from isEthernetSetup and
     * getSelectedExtender instead.
     */
    public static InstallExtenderStep3Fragment newInstance() {
        InstallExtenderStep3Fragment fragment = new InstallExtenderStep3Fragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement OnFragmentInteractionListener, or attaching fails at
        // once with a RuntimeException.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        mListener = null;
        super.onDetach();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_install_extender_step_3, container, false);
        ivSelectedExtender = view.findViewById(R.id.ivSelectedExtender);
        tvStep3Header = view.findViewById(R.id.tvStep3Header);
        tvStep3Desc = view.findViewById(R.id.tvStep3Desc);
        tvStepNumber = view.findViewById(R.id.tvStepNumber);
        ivSelectedExtenderEthernet = view.findViewById(R.id.ivSelectedExtenderEthernet);

        // Each branch sets the visibility of the picture, the ethernet picture and the description
        // explicitly, so the result does not rest on the layout's defaults.
        if (isEthernetSetup()) {
            // The step number is "3" for a 4920 and "4" for any other model, the same numbers the
            // placement screen uses in ethernet mode; any value other than "AIRTIES_4920", null
            // included, takes the 4921 branch.
            if ("AIRTIES_4920".equalsIgnoreCase(getSelectedExtender())) {
                ivSelectedExtenderEthernet.setImageDrawable(Utility.Companion.getInstance().getDrawableWrapper(App.getAppContext(), R.drawable.extender_4920_back_ethernet));
                tvStepNumber.setText(String.format(getString(R.string.feature_install_extender_ethernet_step_count_1), "3"));
            } else {
                ivSelectedExtenderEthernet.setImageDrawable(Utility.Companion.getInstance().getDrawableWrapper(App.getAppContext(), R.drawable.extender_4921_back_ethernet));
                tvStepNumber.setText(String.format(getString(R.string.feature_install_extender_ethernet_step_count_1), "4"));
            }
            // The ethernet header is shared by both models, and the description is hidden below.
            tvStep3Header.setText(R.string.feature_install_extender_ethernet_step1_header);
            ivSelectedExtenderEthernet.setVisibility(View.VISIBLE);
            ivSelectedExtender.setVisibility(View.GONE);
            tvStep3Desc.setVisibility(View.GONE);
        } else {
            // Without ethernet no step counter is set, so tvStepNumber keeps the text the layout
            // gives it.
            if ("AIRTIES_4920".equalsIgnoreCase(getSelectedExtender())) {
                ivSelectedExtender.setImageDrawable(Utility.Companion.getInstance().getDrawableWrapper(App.getAppContext(), R.drawable.extender_4920_front_lights));
                tvStep3Header.setText(R.string.feature_install_extender_step3_header_4920);
                tvStep3Desc.setText(R.string.feature_install_extender_step3_desc_4920);
            } else {
                ivSelectedExtender.setImageDrawable(Utility.Companion.getInstance().getDrawableWrapper(App.getAppContext(), R.drawable.extender_4921_front_lights));
                tvStep3Header.setText(R.string.feature_install_extender_step3_header_4921);
                tvStep3Desc.setText(R.string.feature_install_extender_step3_desc_4921);
            }
            ivSelectedExtenderEthernet.setVisibility(View.GONE);
            ivSelectedExtender.setVisibility(View.VISIBLE);
            tvStep3Desc.setVisibility(View.VISIBLE);
        }


        btnNext = view.findViewById(R.id.btnNext);
        btnNext.setOnClickListener(this);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onBackStackResume() {
        BarSettings barSettingsExtender = new BarSettings.Builder().setText(getString(R.string.fragment_tools_install_extender))
                .setStatusBarDark(false)
                .setTextColor(App.getAppContext().getColor(R.color.colorTextHighEmphasis))
                .setTag("FRAGMENT_TAG_EXTENDER_SETUP_STEP_3").build();

        // Sends the title and tag to the host listener; mListener must have been set in onAttach.
        mListener.onFragmentInteraction(barSettingsExtender);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btnNext) {
            // No model or ethernet check here: every path goes on to step 4 with no argument.
            navigateTo("FRAGMENT_TAG_EXTENDER_SETUP_STEP_4", null);

        }

    }


}
