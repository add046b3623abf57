/*
 * Hosts the location-picking step of the extender install flow by embedding a
 * ChangeExtenderLocation child fragment and relaying its callbacks. The fragment's single string
 * argument is read in onViewCreated and passed to the child. The child reports a chosen location,
 * which is stored through the inherited setSelectedLocation, or an error code, of which only 500
 * shows a toast. On back-stack resume it asks the host activity to update its bar.
 */
package com.att.shm.fragments.installextender;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.att.shm.R;
import com.att.shm.application.App;
import com.att.shm.fragments.extender.ChangeExtenderLocation;
import com.att.shm.helpers.BarSettings;
import com.att.shm.helpers.Utility;
import com.att.shm.interfaces.OnFragmentInteractionListener;

public class InstallExtenderLocationFragment extends InstallExtenderBaseFragment implements ChangeExtenderLocation.OnLocationNameSelected {



    /**
     * Keeping param1 in the arguments Bundle lets it survive fragment recreation; onViewCreated
     * reads it back.
     */
    public static InstallExtenderLocationFragment newInstance(String param1) {

        InstallExtenderLocationFragment fragment = new InstallExtenderLocationFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // onBackStackResume calls mListener without a null check, so attach fails immediately when
        // the host does not implement the interface.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        // Cleared so the detached fragment keeps no reference to its activity.
        mListener = null;
        super.onDetach();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        String mParam1 = null;
        // Without arguments the child receives a null first parameter.
        if (getArguments() != null) {
             mParam1 = getArguments().getString(ARG_PARAM1);
        }
        Fragment fragment = ChangeExtenderLocation.newInstance(mParam1,"",true);
        // Uses replace rather than add, so after recreation the container still holds one child;
        // the container id must exist in the layout inflated by onCreateView.
        getChildFragmentManager().beginTransaction().replace(R.id.child_fragment_container, fragment).commit();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_install_extender_location, container, false);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onBackStackResume() {

        // The tag marks this screen as step 1 of extender placement.
        BarSettings barSettings = new BarSettings.Builder()
                .setText(getString(R.string.fragment_tools_install_extender_choose_location))
                .setStatusBarDark(false)
                .setTextColor(App.getAppContext().getColor(R.color.colorTextHighEmphasis))
                .setTag("FRAGMENT_TAG_EXTENDER_PLACE_STEP_1").build();
        mListener.onFragmentInteraction(barSettings);
    }



    @Override
    public void onLocationSelected(String locationTo) {
        // Invoked by the child fragment when the user picks a location.
        setSelectedLocation(locationTo);
    }

    @Override
    public void onLocationError(int errorCode) {
        // Only 500 is handled; any other code is ignored.
        if(errorCode == 500) {
            Utility.Companion.getInstance().showToastComponent(null,
                    App.activity.getString(R.string.generic_network_500_error) ,
                    null, null, false);
        }
    }
}
