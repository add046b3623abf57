/*
 * Shows a bottom sheet listing the profile setting options handed to newInstance, and passes the
 * user's choice back to the fragment set as its target. The options travel through the argument
 * bundle as a serializable list. onCreateView reads them and attaches the list adapter only when
 * the target fragment implements the callback interface; otherwise the list stays empty. The sheet
 * closes itself whenever it is paused or recreated from saved state.
 */
package com.att.shm.bottomsheets;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.att.newco.core.pojo.ProfileSettingOption;
import com.att.shm.R;
import com.att.shm.adapters.ProfileSettingOptionsChangeListAdapter;
import com.att.shm.application.App;
import com.att.shm.helpers.Utility;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.ArrayList;
import java.util.Collections;

public class ProfileSettingsBottomDialogFragment extends BottomSheetDialogFragment {
    private RecyclerView rvProfileOptions;

    /**
     * Bundle key shared by newInstance and onCreateView; both must use it for the options list to
     * be found.
     */
    private static final String ARG_PARAM1 = "param1";

    /**
     * The list goes into the arguments rather than a field so the framework keeps it with the
     * fragment, and its items must be serializable because putSerializable is used.
     */
    public static ProfileSettingsBottomDialogFragment newInstance(ArrayList<ProfileSettingOption> profileSettingOptions) {
        ProfileSettingsBottomDialogFragment fragment = new ProfileSettingsBottomDialogFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_PARAM1, profileSettingOptions);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // a sheet recreated from saved state is closed right away
        if (savedInstanceState != null) {
            dismissAllowingStateLoss();
        }
        setStyle(BottomSheetDialogFragment.STYLE_NORMAL, R.style.BottomSheetPauseDurationRoundDialogTheme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.bottomsheet_profile_setting_options, container, false);
        rvProfileOptions = view.findViewById(R.id.rvProfileOptions);
        ArrayList<ProfileSettingOption> profileOptions = (ArrayList<ProfileSettingOption>) getArguments().getSerializable(ARG_PARAM1);
        // The caller must set a target fragment before showing the sheet; if it is missing or does
        // not implement the interface, no adapter is attached and the sheet shows an empty list.
        if (getTargetFragment() instanceof ICallBackProfileSettingsOptionSelected) {
            ICallBackProfileSettingsOptionSelected iCallBackProfileSettingsOptionSelected = (ICallBackProfileSettingsOptionSelected) getTargetFragment();
            ProfileSettingOptionsChangeListAdapter adapter = new ProfileSettingOptionsChangeListAdapter(App.getAppContext(), profileOptions, iCallBackProfileSettingsOptionSelected);
            GridLayoutManager gridLayoutManager = new GridLayoutManager(App.getAppContext(), 1);
            rvProfileOptions.setLayoutManager(gridLayoutManager);
            // This manager replaces the grid one set just above, so rows lay out in a single
            // vertical column.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(App.getAppContext());
            rvProfileOptions.setLayoutManager(linearLayoutManager);
            rvProfileOptions.setItemAnimator(new DefaultItemAnimator());
            rvProfileOptions.setAdapter(adapter);
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Passes the list's first child view, wrapped as a one-item list, to the shared
        // accessibility helper, with no second argument and a 500 ms value.
        Utility.Companion.getInstance().setAccessibility(
                App.getAppContext(),
                Collections.singletonList(rvProfileOptions.getChildAt(0)),
                null,
                500L);
    }

    /**
     * Implemented by the target fragment and handed to the adapter, which reports the chosen
     * option through it.
     */
    public interface ICallBackProfileSettingsOptionSelected {
        void onOptionSelected(ProfileSettingOption profileSettingChange);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Dismissing on pause means the sheet does not stay open once the app goes to the
        // background or another screen covers it.
        this.dismissAllowingStateLoss();
    }
}
