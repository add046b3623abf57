/*
 * Offers pause durations in a bottom sheet, for either a profile or a device depending on the
 * dialog type passed to newInstance. The options come from the profile configuration held by
 * AppSingleton. They are flattened into PauseDurationInfo rows for the list adapter, which reports
 * a pick to the target fragment through ICallBackPauseDurationSelected. The Cancel text dismisses
 * the sheet and then notifies the same target. A sheet recreated from saved state dismisses itself
 * instead of restoring.
 */
package com.att.shm.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.att.newco.core.pojo.PauseDurationInfo;
import com.att.shm.R;
import com.att.shm.adapters.PauseDurationChangeListAdapter;
import com.att.shm.application.App;
import com.att.shm.helpers.AppSingleton;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

public class PauseDurationChangeBottomDialogFragment extends BottomSheetDialogFragment {

    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    private TextView tvCancel;

    /**
     * Rebuilt on each call to getPauseDurationInfos, so it holds the rows from the last view
     * creation.
     */
    private ArrayList<PauseDurationInfo> pauseDurationInfos;
    /**
     * Stays -1 until the arguments are read; any value other than 47 or 48 yields an empty list.
     */
    private int dialogType = -1;

    public PauseDurationChangeBottomDialogFragment() {
    }

    public static PauseDurationChangeBottomDialogFragment newInstance(int dialogType) {
        PauseDurationChangeBottomDialogFragment fragment = new PauseDurationChangeBottomDialogFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, dialogType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if(savedInstanceState != null){
            dismissAllowingStateLoss(); // ...avoid restoring
        }

        setStyle(STYLE_NORMAL, R.style.BottomSheetPauseDurationRoundDialogTheme);
        if (getArguments() != null) {
            dialogType = getArguments().getInt(ARG_PARAM1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.bottomsheet_pause_duration_change, container, false);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.rvPauseDuration);
        tvCancel = view.findViewById(R.id.tvCancel);

        // Only a target fragment that implements the callback gets an adapter and a working
        // Cancel; otherwise the list is empty and Cancel does nothing.
        if(this.getTargetFragment() instanceof  ICallBackPauseDurationSelected){
            final ICallBackPauseDurationSelected callBackPauseDurationSelected = (ICallBackPauseDurationSelected) getTargetFragment();
            PauseDurationChangeListAdapter pauseDurationInfoListAdapter = new PauseDurationChangeListAdapter(App.getAppContext(), getPauseDurationInfos(),callBackPauseDurationSelected);

            tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismisses first, then notifies; the instanceof test above already ruled out
                    // null, so this check always passes.
                    dismissAllowingStateLoss();
                    if (callBackPauseDurationSelected != null){
                        callBackPauseDurationSelected.onPauseDurationCanceled();
                    }
                }
            });
            recyclerView.setLayoutManager(new GridLayoutManager(App.getAppContext(), 1));
            recyclerView.setLayoutManager(new LinearLayoutManager(App.getAppContext()));
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setAdapter(pauseDurationInfoListAdapter);
        }
        return view;
    }

    private ArrayList<PauseDurationInfo> getPauseDurationInfos() {
        // Each call starts a new list rather than appending to the previous one.
        pauseDurationInfos = new ArrayList<PauseDurationInfo>();

        // 47: profile pause durations, 48: device pause durations
        if(dialogType == 47){
            // A missing singleton, configuration or option list leaves the result empty instead of
            // throwing.
            if(AppSingleton.getInstance() != null && AppSingleton.getInstance().getProfileConfigPojo() != null && AppSingleton.getInstance().getProfileConfigPojo().getPauseProfileDurationOptions() != null ) {

                // Each map gives one row per entry, with key and value as the two constructor
                // arguments; for example, two maps holding one and two entries give three rows in
                // list order, with the entries inside each map in HashMap iteration order.
                for (HashMap<String, String> options : AppSingleton.getInstance().getProfileConfigPojo().getPauseProfileDurationOptions()) {
                    Set<String> keys = options.keySet();
                    for (String key : keys) {
                        PauseDurationInfo pauseDurationInfo = new PauseDurationInfo(key, options.get(key));
                        pauseDurationInfos.add(pauseDurationInfo);
                    }
                }
            }
        }else if(dialogType == 48){
            if(AppSingleton.getInstance() != null && AppSingleton.getInstance().getProfileConfigPojo() != null && AppSingleton.getInstance().getProfileConfigPojo().getPauseDeviceDurationOptions() != null ) {
                // Same flattening as the profile branch, applied to the device options.
                for (HashMap<String, String> options : AppSingleton.getInstance().getProfileConfigPojo().getPauseDeviceDurationOptions()) {
                    Set<String> keys = options.keySet();
                    for (String key : keys) {
                        PauseDurationInfo pauseDurationInfo = new PauseDurationInfo(key, options.get(key));
                        pauseDurationInfos.add(pauseDurationInfo);
                    }
                }
            }
        }

        return pauseDurationInfos;
    }

    /**
     * Implemented by the target fragment; onPauseDurationCanceled is called from the Cancel text
     * here.
     */
    public interface ICallBackPauseDurationSelected{
        void onPauseDurationSelected(String pauseDuration);
        void onPauseDurationCanceled();
    }
}
