/*
 * Shows a bottom sheet listing duration options read from app-wide configuration and reports the
 * user's pick or cancel through a callback. newInstance packs a dialog type and a serializable
 * callback into the arguments, and onCreate reads them back. onCreateView builds the list from the
 * options that match the dialog type, turning each entry of each option map into one
 * PausePriorityDurationInfo. onViewCreated then sets the title and cancel texts, waiting 450 ms
 * when accessibility is on so the title can take focus. The sheet dismisses itself when it is
 * recreated from saved state and whenever it pauses.
 */
package com.att.shm.bottomsheets;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.att.newco.core.pojo.PausePriorityDurationInfo;
import com.att.shm.R;
import com.att.shm.adapters.PausePriorityDurationChangeListAdapter;
import com.att.shm.application.App;
import com.att.shm.helpers.AppSingleton;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

public class PausePriorityDurationChangeBottomDialogFragment extends BottomSheetDialogFragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Stays -1 when no arguments are set, which matches no case in getPausePriorityDurationInfos
     * and so gives an empty list.
     */
    private int dialogType =-1;
    private ICallBackDurationSelected iCallBackDurationSelected;
    private ArrayList<PausePriorityDurationInfo> pausePriorityDurationInfos;
    private TextView tvCancel;

    private TextView tvTitle;

    public static PausePriorityDurationChangeBottomDialogFragment newInstance(int dialogType,
                                                                              ICallBackDurationSelected iCallBackDurationSelected) {
        PausePriorityDurationChangeBottomDialogFragment fragment = new PausePriorityDurationChangeBottomDialogFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, dialogType);
        // The callback goes into the arguments Bundle as a Serializable, which is why
        // ICallBackDurationSelected extends Serializable.
        args.putSerializable(ARG_PARAM2,iCallBackDurationSelected);
        fragment.setArguments(args);
        return fragment;
    }

    public PausePriorityDurationChangeBottomDialogFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A non-null savedInstanceState means the fragment is being recreated, and a recreated
        // sheet is dismissed at once rather than shown again.
        if (savedInstanceState != null) {
            dismissAllowingStateLoss();
        }
        setStyle(STYLE_NORMAL, R.style.BottomSheetPauseDurationRoundDialogTheme);
        if (getArguments() != null) {
            dialogType = getArguments().getInt(ARG_PARAM1);
            // The cast matches the type newInstance stored under ARG_PARAM2.
            iCallBackDurationSelected = (ICallBackDurationSelected)getArguments().getSerializable(ARG_PARAM2);
        }

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // With accessibility on, the texts are set 450 ms later so that the focus event on the
        // title comes after the sheet has appeared.
        if (AppSingleton.getInstance().isAccessibilityEnabled(App.getAppContext())) {
            Handler handler = new Handler();
            handler.postDelayed(() -> {
                if(tvTitle != null) {
                    try {
                        tvTitle.setText(getTitle());
                        tvTitle.setFocusable(true);
                        // Sends a focus event so an accessibility service moves to the title.
                        tvTitle.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
                        tvCancel.setText(getString(R.string.cta_54));
                    }catch (Exception ex) {
                    }
                }
            }, 450);
        } else {
            tvTitle.setText(getTitle());
            tvCancel.setText(getString(R.string.cta_54));
        }
    }

    /**
     * Dialog type 53 gives header_3739, and 47, 48 or any other value gives header_3738.
     */
    private String getTitle() {
        if(dialogType == 53) {
            return getString(R.string.header_3739);
        }
        return getString(R.string.header_3738);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.bottomsheet_pause_duration_change,
                container, false);
        RecyclerView recyclerView = view.findViewById(R.id.rvPauseDuration);
        tvCancel = view.findViewById(R.id.pauseDurationCancel);
        tvTitle = view.findViewById(R.id.tvTitle);
        PausePriorityDurationChangeListAdapter pausePriorityDurationChangeListAdapter = null;
        // The adapter, layout manager and cancel listener are attached only when a callback was
        // passed in, so without one the list has no adapter.
        if (iCallBackDurationSelected != null) {
            pausePriorityDurationChangeListAdapter = new PausePriorityDurationChangeListAdapter(App.getAppContext(), getPausePriorityDurationInfos(), iCallBackDurationSelected,dialogType);

            tvCancel.setOnClickListener(v -> {
                // The sheet is dismissed before the listener hears of the cancel.
                dismissAllowingStateLoss();
                if(iCallBackDurationSelected != null) {
                    iCallBackDurationSelected.onDurationCanceled();
                }
            });
            recyclerView.setLayoutManager(new GridLayoutManager(App.getAppContext(), 1));
            recyclerView.setLayoutManager(new LinearLayoutManager(App.getAppContext()));
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setAdapter(pausePriorityDurationChangeListAdapter);
        }
        return view;
    }

    private ArrayList<PausePriorityDurationInfo> getPausePriorityDurationInfos() {
        // A fresh list replaces any earlier one on each call, and prepareDurationInfo appends to
        // this field, so the list must exist before any case runs.
        this.pausePriorityDurationInfos = new ArrayList<>();
        // There is no default branch, so any other type, or configuration that is missing, returns
        // the empty list.
        switch (dialogType) {
            case 47:
                if(AppSingleton.getInstance() != null && AppSingleton.getInstance().getProfileConfigPojo() != null && AppSingleton.getInstance().getProfileConfigPojo().getPauseProfileDurationOptions() != null) {
                    ArrayList<HashMap<String, String>> pauseProfileDurationOptions = AppSingleton.getInstance().getProfileConfigPojo()
                            .getPauseProfileDurationOptions();
                    prepareDurationInfo(pauseProfileDurationOptions);
                }
                break;
            case 48:
                if(AppSingleton.getInstance() != null && AppSingleton.getInstance().getProfileConfigPojo() != null && AppSingleton.getInstance().getProfileConfigPojo().getPauseDeviceDurationOptions() != null) {
                    ArrayList<HashMap<String, String>> pauseDeviceDurationOptions = AppSingleton.getInstance().getProfileConfigPojo().getPauseDeviceDurationOptions();
                    prepareDurationInfo(pauseDeviceDurationOptions);
                }
                break;
            case 53:
                if(AppSingleton.getInstance() != null && AppSingleton.getInstance().getDomainConfigPojo() != null && AppSingleton.getInstance().getDomainConfigPojo().getPrioritizeDeviceVariableDurationOptions() != null) {
                    ArrayList<HashMap<String, String>> prioritizeDeviceDurationOptions = AppSingleton.getInstance().getDomainConfigPojo()
                            .getPrioritizeDeviceVariableDurationOptions();
                    prepareDurationInfo(prioritizeDeviceDurationOptions);
                }
                break;
        }
        return pausePriorityDurationInfos;
    }

    /**
     * Every entry of every map becomes one item. For example, a list holding a map with one entry
     * and a map with two entries gives three items, and entries from the same map come out in
     * HashMap iteration order.
     */
    private void prepareDurationInfo(ArrayList<HashMap<String, String>> pauseProfileDurationOptions) {
        for(HashMap<String, String> map : pauseProfileDurationOptions){
            Set<String> timeUnitSet = map.keySet();
            for(String key : timeUnitSet)
                pausePriorityDurationInfos.add(new PausePriorityDurationInfo(key,map.get(key)));
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Dismisses on every pause, so the sheet does not survive the app going to the background.
        dismissAllowingStateLoss();
    }

    /**
     * Implementations must be Serializable because they are stored in the fragment arguments.
     */
    public interface ICallBackDurationSelected extends Serializable {
        public void onDurationSelected(int level, String levelUnit);
        public void onDurationCanceled();
    }
}
