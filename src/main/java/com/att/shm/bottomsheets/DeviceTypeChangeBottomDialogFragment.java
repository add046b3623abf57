/*
 * Shows a bottom sheet listing device types in a RecyclerView, given the currently selected type
 * and a selection callback through the argument bundle. newInstance stores the type as a string
 * and the callback as a Serializable, and onCreate reads both back. onCreateView hands them to
 * DeviceTypeChangeListAdapter, which receives the callback. The list is populated only when a
 * callback is present, and onViewCreated sets the header title.
 */
package com.att.shm.bottomsheets;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.att.shm.R;
import com.att.shm.adapters.DeviceTypeChangeListAdapter;
import com.att.shm.application.App;
import com.att.shm.helpers.AppSingleton;
import com.att.shm.helpers.Utility;
import com.att.shm.userInterfaceElements.TreyHeader;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.io.Serializable;
import java.util.Collections;
import java.util.Objects;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link DeviceTypeChangeBottomDialogFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class DeviceTypeChangeBottomDialogFragment extends BottomSheetDialogFragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String currentSelectedDeviceType;
    private ICallBackDeviceTypeSelected iCallBackDeviceTypeSelected;
    private TextView tvTitle;

    public DeviceTypeChangeBottomDialogFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 The current selected device type.
     * @return A new instance of fragment DeviceTypeChangeBottomDialogFragment.
     */
    public static DeviceTypeChangeBottomDialogFragment newInstance(String param1, ICallBackDeviceTypeSelected iCallBackDeviceTypeSelected) {
        DeviceTypeChangeBottomDialogFragment fragment = new DeviceTypeChangeBottomDialogFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        // The callback travels in the argument bundle, which is why ICallBackDeviceTypeSelected
        // extends Serializable.
        args.putSerializable(ARG_PARAM2, iCallBackDeviceTypeSelected);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Even though the arguments survive recreation, a sheet rebuilt from saved state is
        // dismissed.
        if (savedInstanceState != null) {
            dismissAllowingStateLoss();
        }
        setStyle(DialogFragment.STYLE_NORMAL, R.style.BottomSheetRoundDialogTheme);
        if (getArguments() != null) {
            // Either value is null when its key was not put, and a null type is passed to the
            // adapter as it is.
            currentSelectedDeviceType = getArguments().getString(ARG_PARAM1);
            iCallBackDeviceTypeSelected = (ICallBackDeviceTypeSelected) getArguments().getSerializable(ARG_PARAM2);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Both branches set the same title text. When the app reports accessibility enabled, the
        // title view is also passed to setAccessibility with a 450L argument.
        if (AppSingleton.getInstance().isAccessibilityEnabled(App.getAppContext())) {
            tvTitle.setText(getString(R.string.label_3558));
            Utility.Companion.getInstance().setAccessibility(App.getAppContext(), Collections.singletonList(tvTitle), null, 450L);
        }else{
            tvTitle.setText(getString(R.string.label_3558));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.bottomsheet_device_type_change, container, false);


        RecyclerView rvDeviceType = view.findViewById(R.id.rvDeviceType);
        TreyHeader treyHeader = view.findViewById(R.id.trey);
        // tvTitle must be assigned here because onViewCreated, which runs after onCreateView
        // returns, dereferences it.
        tvTitle = treyHeader.getTitle();

        //Initiating the adapter instance with necessary input for populating the list view
        if (Objects.nonNull(iCallBackDeviceTypeSelected)) {
            DeviceTypeChangeListAdapter deviceTypeChangeListAdapter = new DeviceTypeChangeListAdapter(App.getAppContext(), currentSelectedDeviceType, iCallBackDeviceTypeSelected);
            rvDeviceType.setLayoutManager(new GridLayoutManager(App.getAppContext(), 1));
            rvDeviceType.setLayoutManager(new LinearLayoutManager(App.getAppContext()));
            rvDeviceType.setItemAnimator(new DefaultItemAnimator());
            rvDeviceType.setAdapter(deviceTypeChangeListAdapter);
        }
        return view;
    }

    /**
     * This is callback interface for the corresponding host activity or fragment.
     */
    public interface ICallBackDeviceTypeSelected extends Serializable {
        void onDeviceTypeSelected(String deviceType);
    }

}
