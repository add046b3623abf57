/*
 * Shows a bottom sheet of VPN locations that the user can filter by name, pick from, and save
 * through a background network call. The list comes from setList and is read when the view is
 * built and on every search edit, so setList should be called before the sheet is shown. The
 * adapter reports each pick through onVPNChange, which enables the save button and stores the pick
 * as its tag. The save click reads that tag back and passes it to ChangeVPNLocation. On success,
 * the new location name is copied onto the cached devices, a toast is shown and the target
 * fragment is told through ICallBackVPNSelected; on failure, an error toast is shown.
 */
package com.att.shm.bottomsheets;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.att.newco.core.pojo.AppRefreshDevicesPojo;
import com.att.newco.core.pojo.VPNDetail;
import com.att.shm.R;
import com.att.shm.adapters.VPNChangeListAdapter;
import com.att.shm.application.App;
import com.att.shm.helpers.AppSingleton;
import com.att.shm.helpers.AsynCallable;
import com.att.shm.helpers.ExecutorTask;
import com.att.shm.helpers.Utility;
import com.att.shm.userInterfaceElements.CustomAutoCompleteTextView;
import com.att.shm.userInterfaceElements.TreyHeader;
import com.att.shm.userInterfaceElements.base.ButtonComponent;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

public class VPNSelectionBottomDialogFragment extends BottomSheetDialogFragment implements VPNChangeListAdapter.ICallBackVPNChange {

    /**
     * Taken from the target fragment in onCreateView. It stays null when the target does not
     * implement the interface, and then a successful save tells no one.
     */
    private ICallBackVPNSelected callBackVPNSelected;

    /**
     * The full, unfiltered list from setList. Searches build new lists from it and never change
     * it.
     */
    private ArrayList<VPNDetail> vpnInfos;
    /**
     * Adapter over the full list, put back whenever the search box is emptied.
     */
    private VPNChangeListAdapter vpnSelectionChangeListAdapter;
    private RecyclerView rvVPNType;
    private ButtonComponent tvSave;
    private CustomAutoCompleteTextView searchVpn;
    private TextView tvTitle;

    /**
     * The arguments bundle is left empty, so the list has to be passed separately with setList.
     */
    public static VPNSelectionBottomDialogFragment newInstance() {
        VPNSelectionBottomDialogFragment fragment = new VPNSelectionBottomDialogFragment();
        Bundle args = new Bundle();

        fragment.setArguments(args);
        return fragment;
    }

    public void setList (ArrayList<VPNDetail> vpnList) {
        this.vpnInfos = vpnList;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A re-created instance closes itself at once, because the list given through setList is
        // not part of the saved state.
        if (savedInstanceState != null) {
            dismissAllowingStateLoss();
        }
        setStyle(BottomSheetDialogFragment.STYLE_NORMAL, R.style.BottomSheetPauseDurationRoundDialogTheme);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The header title is handed to the shared accessibility helper only when accessibility is
        // on.
        if (AppSingleton.getInstance().isAccessibilityEnabled(App.getAppContext())) {
            Utility.Companion.getInstance().setAccessibility(App.getAppContext(), Collections.singletonList(tvTitle), null, 450);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.bottomsheet_vpn_change, container, false);
        rvVPNType = view.findViewById(R.id.rvVPn);
        searchVpn = view.findViewById(R.id.autoComplete);
        TreyHeader treyVPN = view.findViewById(R.id.trey);
        // The title view is kept in a field so that onViewCreated can pass it to the accessibility
        // helper.
        tvTitle = treyVPN.getTitle(R.string.header_5600);
        treyVPN.getLeftActionText().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
            }
        });
        // The save button starts with no tag. onVPNChange later sets the tag to the picked VPN,
        // and the click handler below reads it back as the value to save.
        tvSave = treyVPN.getLinkButton();
        tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ExecutorTask executorTask = new ExecutorTask();
                executorTask.executeOnExecutor(new ChangeVPNLocation(), (VPNDetail) v.getTag());
            }
        });

        searchVpn.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The match ignores case because both sides are lowered with Locale.ROOT, so
                // typing "dal" keeps an entry named "Dallas". Each edit builds a fresh adapter
                // over the matches.
                if (s.length() > 0) {
                    ArrayList<VPNDetail> selectedVpnList = new ArrayList<>();
                    for (VPNDetail vpnDetail : vpnInfos) {
                        if (vpnDetail.getName().toLowerCase(Locale.ROOT).contains(s.toString().toLowerCase(Locale.ROOT))) {
                            selectedVpnList.add(vpnDetail);
                        }
                    }
                    VPNChangeListAdapter vpn = new VPNChangeListAdapter(App.getAppContext(), selectedVpnList, VPNSelectionBottomDialogFragment.this);
                    rvVPNType.setAdapter(vpn);
                } else {
                    // Clearing the text puts back the adapter over the full list instead of
                    // filtering again.
                    rvVPNType.setAdapter(vpnSelectionChangeListAdapter);
                }
            }
        });

        // The list is set up only when the target fragment implements the callback; otherwise the
        // recycler gets no layout manager, divider or adapter.
        if (getTargetFragment() instanceof ICallBackVPNSelected) {
            callBackVPNSelected = (ICallBackVPNSelected) getTargetFragment();
            vpnSelectionChangeListAdapter = new VPNChangeListAdapter(App.getAppContext(), vpnInfos, this);
            GridLayoutManager layoutmanager = new GridLayoutManager(App.getAppContext(), 1);
            rvVPNType.setLayoutManager(layoutmanager);
            // This linear manager replaces the one-column grid set on the line above, so the list
            // is laid out by the linear manager.
            rvVPNType.setLayoutManager(new LinearLayoutManager(App.getAppContext()));
            rvVPNType.setItemAnimator(new DefaultItemAnimator());
            RecyclerView.ItemDecoration dividerItemDecoration = new DividerItemDecoration(
                    App.getAppContext(),
                    LinearLayoutManager.VERTICAL);
            ((DividerItemDecoration) dividerItemDecoration).setDrawable(ContextCompat.getDrawable(App.getAppContext(), R.drawable.shape_line_divider_gray));
            rvVPNType.addItemDecoration(dividerItemDecoration);
            rvVPNType.setAdapter(vpnSelectionChangeListAdapter);
        }
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                searchVpn.setFocusableInTouchMode(true);
                searchVpn.setFocusable(true);
            }
        },300);
        return view;
    }

    /**
     * Called by the adapter on every selection change. A null selection disables Save and clears
     * its tag.
     */
    @Override
    public void onVPNChange(VPNDetail selectedVPN) {
        if (tvSave != null) {
            tvSave.setEnabled(selectedVPN != null);
            tvSave.setTag(selectedVPN);
        }
    }

    /**
     * Runs in three steps. onPreExecute locks the list and puts Save into its waiting state,
     * doInBackground asks the network service to change the VPN, and onPostExecute updates the
     * device cache and the UI.
     */
    private class ChangeVPNLocation extends AsynCallable<VPNDetail, VPNDetail> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            rvVPNType.setEnabled(false);
            tvSave.setWait(true);
        }

        @Override
        protected VPNDetail doInBackground(VPNDetail... vpnDetails) {
            VPNDetail vpnDetail = null;
            try {
                if (vpnDetails != null) {
                    // Only the first element is sent. Any exception leaves the result null, and
                    // onPostExecute treats null as a failure.
                    vpnDetail = AppSingleton.getInstance().getNetworkService().changeVPN(vpnDetails[0]);
                }
            } catch (Exception e) {
                //response error
            }
            return vpnDetail;
        }

        @Override
        protected void onPostExecute(VPNDetail vo) {
            if (vo != null) {
                // The cache is updated whether or not the sheet is still showing, so each cached
                // device gets the new location name.
                if (AppSingleton.getInstance().getAppRefreshDevicesInfo() != null && AppSingleton.getInstance().getAppRefreshDevicesInfo().getDevices() != null) {
                    for (AppRefreshDevicesPojo pojo : AppSingleton.getInstance().getAppRefreshDevicesInfo().getDevices()) {
                        pojo.setVpnLocation(vo.getName());
                    }
                }
            }
            // If the sheet is no longer visible, the UI reset, both toasts and the callback are
            // all skipped.
            if (isVisible()) {
                rvVPNType.setEnabled(true);
                tvSave.setWait(false);
                if (vo != null) {
                    //show toast
                    Utility.Companion.getInstance().showToastComponent(Utility.Companion.getInstance().getDrawableWrapper(App.getAppContext(), R.drawable.vector_check_circle_filled_green), getString(R.string.header_5790), getString(R.string.message_5788), null, false);
                    if (callBackVPNSelected != null) {
                        callBackVPNSelected.onVPNSelected(vo);
                    }
                } else {
                    //show toast
                    Utility.Companion.getInstance().showToastComponent(Utility.Companion.getInstance().getDrawableWrapper(App.getAppContext(), R.drawable.vector_alert_circle_filled_red), getString(R.string.header_225), getString(R.string.message_5645), null, false);
                }
            }
        }
    }

    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        // The inflated view's parent is the bottom sheet container. Its layout params are
        // CoordinatorLayout params, and the code below resizes them.
        View view = View.inflate(getActivity(), R.layout.bottomsheet_vpn_change, null);
        dialog.setContentView(view);
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) ((View) view.getParent()).getLayoutParams();

        View parent = (View) view.getParent();
        parent.setFitsSystemWindows(true);
        BottomSheetBehavior bottomSheetBehavior = BottomSheetBehavior.from(parent);

        view.measure(0, 0);

        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager()
                .getDefaultDisplay()
                .getMetrics(metrics);

        // Peek height and sheet height are both 92% of the screen height; for example, 2000 px
        // gives 1840 px.
        int height = (int) (metrics.heightPixels * 0.92f);
        bottomSheetBehavior.setPeekHeight(height);
        params.height = height;
        parent.setLayoutParams(params);
    }

    @Override
    public int getTheme() {
        return R.style.Theme_NoNavigationBar;
    }

    public interface ICallBackVPNSelected {
        void onVPNSelected(VPNDetail selectedVPN);// callback interface method.
    }
}
