/*
 * Shows the first placement screen of the extender install flow, choosing its picture and step
 * counter by extender model and by whether the setup uses ethernet. The extender MAC passed to
 * newInstance travels through the arguments bundle into onCreate. It is handed unchanged to the
 * next screen when Next is tapped. Model checks compare getSelectedExtender() with "AIRTIES_4920"
 * ignoring case, so any other value, including null, takes the 4921 path.
 */
package com.att.shm.fragments.installextender;

import android.app.Dialog;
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
import com.att.shm.helpers.DialogSingleton;
import com.att.shm.helpers.OnDialogInteractionListener;
import com.att.shm.helpers.Utility;
import com.att.shm.interfaces.OnFragmentInteractionListener;
import com.att.shm.userInterfaceElements.base.ButtonComponent;

import timber.log.Timber;

public class InstallExtenderPlacementStep1Fragment extends InstallExtenderBaseFragment implements View.OnClickListener {

    private ImageView ivSelectedExtender;
    private TextView tvStepNumber, tvPlacementHelp;
    private ButtonComponent btnNext;

    private String extenderMac;


    /**
     * Stores the MAC under the "param1" key, which onCreate reads back; the arguments bundle
     * survives fragment re-creation, unlike a constructor argument.
     */
    public static InstallExtenderPlacementStep1Fragment newInstance(String extenderMac) {
        InstallExtenderPlacementStep1Fragment fragment = new InstallExtenderPlacementStep1Fragment();
        Bundle args = new Bundle();
        args.putString("param1", extenderMac);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement OnFragmentInteractionListener; otherwise attaching
        // fails at once with a RuntimeException instead of failing later on the first bar update.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        // Cleared so the fragment keeps no reference to the activity after it is detached.
        mListener = null;
        super.onDetach();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments extenderMac stays null, and null is what Next forwards.
        if (getArguments() != null) {
            extenderMac = getArguments().getString("param1");
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Timber.tag(TAG).d("onCreateView");
        View view = inflater.inflate(R.layout.fragment_install_extender_place_step_1, container, false);
        ivSelectedExtender = view.findViewById(R.id.ivSelectedExtender);
        tvStepNumber = view.findViewById(R.id.tvStepNumber);
        // The picture is chosen by model only; ethernet setup changes the step text below, not the
        // image.
        if ("AIRTIES_4920".equalsIgnoreCase(getSelectedExtender()))
            ivSelectedExtender.setImageDrawable(Utility.Companion.getInstance().getDrawableWrapper(App.getAppContext(), R.drawable.extender_4920_place1));
        else
            ivSelectedExtender.setImageDrawable(Utility.Companion.getInstance().getDrawableWrapper(App.getAppContext(), R.drawable.extender_4921_place1));


        // The number put into the step text depends on both inputs: ethernet with a 4920 gives
        // "3", ethernet with another model "4", no ethernet with a 4920 "5", and otherwise "6";
        // the ethernet and non-ethernet cases also format different string resources.
        if (isEthernetSetup()) {
            // show steps with ethernet setup
            if ("AIRTIES_4920".equalsIgnoreCase(getSelectedExtender()))
                tvStepNumber.setText(String.format(getString(R.string.feature_install_extender_ethernet_step_count_3), "3"));
            else
                tvStepNumber.setText(String.format(getString(R.string.feature_install_extender_ethernet_step_count_3), "4"));
        } else {
            // show steps without ethernet setup
            if ("AIRTIES_4920".equalsIgnoreCase(getSelectedExtender()))
                tvStepNumber.setText(String.format(getString(R.string.feature_install_extender_ethernet_step_count_5), "5"));
            else
                tvStepNumber.setText(String.format(getString(R.string.feature_install_extender_ethernet_step_count_5), "6"));
        }


        tvPlacementHelp = view.findViewById(R.id.tvPlacementHelp);
        // The help link and Next both report to onClick on this fragment, which tells them apart
        // by view id.
        tvPlacementHelp.setOnClickListener(this);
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
        // Builds the title bar for this screen; the tag identifies the screen to the listener that
        // applies the settings.
        BarSettings barSettingsExtender = new BarSettings.Builder().setText(getString(R.string.fragment_tools_install_extender_place))
                .setStatusBarDark(false)
                .setTextColor(App.getAppContext().getColor(R.color.colorTextHighEmphasis))
                .setTag("FRAGMENT_TAG_EXTENDER_PLACE_STEP_1").build();

        mListener.onFragmentInteraction(barSettingsExtender);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btnNext) {
            // A 4920 goes straight to the location screen, while other models see a second
            // placement step first; both receive the same MAC.
            if ("AIRTIES_4920".equalsIgnoreCase(getSelectedExtender())) {
                navigateTo("FRAGMENT_TAG_EXTENDER_LOCATION", extenderMac);
            } else {
                navigateTo("FRAGMENT_TAG_EXTENDER_PLACE_STEP_2", extenderMac);
            }

        } else if (id == R.id.tvPlacementHelp) {
            showPlacementHelp();
        }
    }

    private void showPlacementHelp() {
        // The dialog is only shown while App.activity is set, otherwise the tap does nothing; its
        // body is the 4920 or 4921 placement description.
        if (App.activity != null) {
            DialogSingleton.getInstance().showOneButtonDialog(
                    requireActivity(),
                    getString(R.string.dialog_install_extender_placement_header),
                    getString("AIRTIES_4920".equalsIgnoreCase(getSelectedExtender()) ?
                            R.string.dialog_install_extender_placement_desc_4920 : R.string.dialog_install_extender_placement_desc_4921),
                    getString(R.string.generic_gotit),
                    false,
                    new OnDialogInteractionListener() {
                        @Override
                        public void onPositiveButtonClicked(Dialog alertDialog) {
                            // The single button only closes the dialog.
                            alertDialog.dismiss();
                        }
                    });

        }
    }


}
