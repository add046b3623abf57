/*
 * Shows device types as a list in a rounded bottom sheet and marks the type passed to newInstance
 * as current. The choice goes to the target fragment through ICallBackDeviceTypeSelected, which is
 * handed to the list adapter; the sheet does not handle clicks itself. A sheet recreated from
 * saved state dismisses itself instead of restoring.
 */
package com.att.shm.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.att.shm.R;
import com.att.shm.adapters.DeviceTypeChangeListAdapter;
import com.att.shm.application.App;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class DeviceTypeChangeBottomDialogFragment extends BottomSheetDialogFragment {

    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";

    /**
     * Read from the arguments in onCreate; null if the fragment was created without newInstance.
     */
    private String currentSelectedDeviceType;

    public DeviceTypeChangeBottomDialogFragment() {
    }

    /**
     * Use this rather than the empty constructor, which leaves the current type null.
     */
    public static DeviceTypeChangeBottomDialogFragment newInstance(String currentSelectedDeviceType) {
        DeviceTypeChangeBottomDialogFragment fragment = new DeviceTypeChangeBottomDialogFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, currentSelectedDeviceType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if(savedInstanceState != null){
            dismissAllowingStateLoss(); // ...avoid restoring
        }

        setStyle(STYLE_NORMAL, R.style.BottomSheetRoundDialogTheme);
        if (getArguments() != null) {
            currentSelectedDeviceType = getArguments().getString(ARG_PARAM1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.bottomsheet_device_type_change, container, false);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.rvDeviceType);

        // Without a target fragment that implements the callback interface, no adapter is set and
        // the sheet shows an empty list, so setTargetFragment must be called before showing it.
        if(this.getTargetFragment() instanceof  ICallBackDeviceTypeSelected){
            final ICallBackDeviceTypeSelected callBackDeviceTypeSelected = (ICallBackDeviceTypeSelected) getTargetFragment();
            DeviceTypeChangeListAdapter deviceTypeChangeListAdapter = new DeviceTypeChangeListAdapter(App.getAppContext(), currentSelectedDeviceType,callBackDeviceTypeSelected);
            recyclerView.setLayoutManager(new GridLayoutManager(App.getAppContext(), 1));
            recyclerView.setLayoutManager(new LinearLayoutManager(App.getAppContext()));
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setAdapter(deviceTypeChangeListAdapter);
        }
        return view;
    }

    /**
     * Implemented by the target fragment; receives the selected type string.
     */
    public interface ICallBackDeviceTypeSelected{
        void onDeviceTypeSelected(String deviceType);
    }
}
