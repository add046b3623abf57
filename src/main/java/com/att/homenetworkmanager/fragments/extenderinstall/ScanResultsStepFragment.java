/*
 * Shows the results of a scan grouped by floor in a RecyclerView. The scan list and timestamp are
 * read from the parent fragment, which is cast to ExtenderSetup. Each Scan becomes a
 * WifiScanResultsReportInfo holding its name and a strength that Utility derives from its RSSI.
 * These are collected per floor in first-seen order, and the resulting map goes to
 * WifiScanResultsContainerAdapter.
 */
package com.att.homenetworkmanager.fragments.extenderinstall;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.att.homenetworkmanager.adapters.WifiScanResultsContainerAdapter;
import com.att.homenetworkmanager.application.App;
import com.att.homenetworkmanager.fragments.BaseFragment;
import com.att.homenetworkmanager.helpers.Utility;
import com.att.newco.core.pojo.Scan;
import com.att.newco.core.pojo.WifiScanResultsReportInfo;
import com.att.shm.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class ScanResultsStepFragment extends BaseFragment implements IExtenderStep {
    private View rootView;
    private RecyclerView wifiScanResultsContainerRecyclerView;

    public ScanResultsStepFragment() {
    }

    public static ScanResultsStepFragment newInstance(Bundle bundle) {
        ScanResultsStepFragment fragment = new ScanResultsStepFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public String getName() {
        return App.getAppContext().getString(R.string.extender_frag_scan_results_title);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.extender_install_scan_results, container, false);

        wifiScanResultsContainerRecyclerView = (RecyclerView) rootView.findViewById(R.id.wifiScanResultsContainerRecyclerView);
        // The list has no layout manager from the layout, so a vertical LinearLayoutManager is set
        // before the adapter is attached.
        wifiScanResultsContainerRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        // Any exception while filling the timestamp is swallowed, for example a missing parent, a
        // parent of another type, or a missing view. The text then keeps whatever the layout set,
        // and the list is still built.
        try {
            TextView timestamp = (TextView) rootView.findViewById(R.id.tvScanResults);
            String template = getString(R.string.extender_frag_scan_results_body_text);

            // The parent's epoch timeStamp is formatted by Utility and put into the body template
            // through String.format.
            timestamp.setText(String.format(template, Utility.getInstance().convertEpochTimeToFormattedDate(((ExtenderSetup)getParentFragment()).timeStamp)));
        } catch (Exception e) {
        }
        showWifiScanResultsView();
        return rootView;
    }

    private void showWifiScanResultsView() {
        // A LinkedHashMap keeps floors in the order they first appear. Scans on floors A, B, A
        // give {A: [scan1, scan3], B: [scan2]}.
        Map<String, ArrayList<WifiScanResultsReportInfo>> floorsList = new LinkedHashMap<>();
        // With no parent fragment, or a parent whose scans is null, the map stays empty and the
        // adapter gets no floors. When a parent is present, it must be an ExtenderSetup, because
        // this cast sits outside any try.
        if (getParentFragment() != null && ((ExtenderSetup)getParentFragment()).scans != null) {
            for (Scan s : ((ExtenderSetup)getParentFragment()).scans) {
                if (floorsList.containsKey(s.getFloor())) {
                    floorsList.get(s.getFloor()).add(new WifiScanResultsReportInfo(s.getName(), Utility.getInstance().computeStrength(s.getRssi())));
                } else {
                    ArrayList<WifiScanResultsReportInfo> floorItem = new ArrayList<>();
                    floorItem.add(new WifiScanResultsReportInfo(s.getName(), Utility.getInstance().computeStrength(s.getRssi())));
                    floorsList.put(s.getFloor(), floorItem);
                }
            }
        }

        // Built after grouping is done; the same adapter receives the map whether it is empty or
        // full.
        WifiScanResultsContainerAdapter adapter = new WifiScanResultsContainerAdapter(floorsList, getActivity());
        wifiScanResultsContainerRecyclerView.setAdapter(adapter);
    }

    @Override
    public boolean onBackStackResume() {
        return false;
    }
}
