/*
 * Lets the user choose a room location for the extender that was just paired, from the location
 * list held in AppSingleton. refreshUserInterface finds the extender's current location id by
 * matching its MAC against the cached device list, and binds a list adapter with that id. Tapping
 * a row stores the chosen code and name, enables Next, and sends an asynchronous attribute change.
 * When the change reports status 200, onCallbackPostExecute writes the new location into the
 * cached device entry and rebinds the list if the fragment is still visible. Next does not wait
 * for that callback; it goes on to the setup-complete screen.
 */
package com.att.shm.fragments.extenderinstall;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.att.newco.core.pojo.AppRefreshDevicesPojo;
import com.att.newco.core.pojo.DevicesAttributeInfo;
import com.att.shm.R;
import com.att.shm.adapters.DeviceLocationListAdapter;
import com.att.shm.application.App;
import com.att.shm.asynctasks.ChangeDeviceAttributeAsyncTask;
import com.att.shm.helpers.AppSingleton;
import com.att.shm.helpers.BarSettings;
import com.att.shm.helpers.ExecutorTask;
import com.att.shm.helpers.Utility;
import com.att.shm.interfaces.IRefreshScreen;
import com.att.shm.interfaces.OnChatFragmentInteractions;
import com.att.shm.interfaces.OnFragmentInteractionListener;
import com.att.shm.userInterfaceElements.base.ButtonComponent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ExtenderLocationFragment extends ExtenderInstallBaseFragment implements View.OnClickListener, IRefreshScreen, ChangeDeviceAttributeAsyncTask.ICallBackOnPostExecute {

    //views
    private ListView lvLocations;
    private ButtonComponent btnNext;
    private ImageView ivCardClose;

    /**
     * Set on each row tap and read later in onCallbackPostExecute, so they always hold the most
     * recent selection, not the one a given response belongs to.
     */
    private String mSelectedLocationCode;
    private String mSelectedLocationName;

    private OnFragmentInteractionListener mListener;
    private OnChatFragmentInteractions mChatListener;

    public ExtenderLocationFragment() {
    }

    public static ExtenderLocationFragment newInstance() {
        ExtenderLocationFragment fragment = new ExtenderLocationFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View view = inflater.inflate(R.layout.fragment_extender_location, container, false);

        btnNext = view.findViewById(R.id.btnNext);
        btnNext.setOnClickListener(this);
        // Next stays disabled until a row is tapped; nothing here disables it again.
        btnNext.setEnabled(false);

        ivCardClose = view.findViewById(R.id.ivCardClose);
        ivCardClose.setOnClickListener(this);

        lvLocations = view.findViewById(R.id.lvLocations);

        // The list is bound from the cached status here and again in onViewCreated, and each call
        // builds a fresh adapter.
        refreshUserInterface(AppSingleton.getInstance().getLastStateApiStatus());

        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof com.att.shm.interfaces.OnFragmentInteractionListener) {
            mListener = (com.att.shm.interfaces.OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }

        // The host must also implement the chat interactions interface, or attaching throws.
        if (context instanceof OnChatFragmentInteractions) {
            mChatListener = (OnChatFragmentInteractions) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        mListener = null;
        super.onDetach();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        refreshUserInterface(AppSingleton.getInstance().getLastStateApiStatus());
    }

    @Override
    public void onBackStackResume() {
        BarSettings barSettings = new BarSettings.Builder()
                .setHasBack(true)
                .setText(getString(R.string.header_281))
                .setStatusBarDark(false)
                .setTextColor(App.getAppContext().getColor(R.color.colorTextHighEmphasis))
                .setTag("FRAGMENT_TAG_DEVICE_LOCATION").build();
        // Unlike the step fragments, this null-checks mListener, since onDetach clears it.
        if (mListener != null)
            mListener.onFragmentInteraction(barSettings);
    }

    @Override
    public void refreshUserInterface(Integer response) {
        // If either cached collection is missing, the method returns and the list keeps its
        // earlier state.
        if (AppSingleton.getInstance().getDeviceLocations() == null ||
                AppSingleton.getInstance().getAppRefreshDevicesInfo() == null)
            return;

        String extenderMacId = getPairedExtenderMacAddress();

        String locationId = "";
        // Iterates over a new list built from the cached devices, so the loop walks a fixed
        // snapshot.
        List<AppRefreshDevicesPojo> appRefreshDevicesPojoList = new ArrayList<>(AppSingleton.getInstance().getAppRefreshDevicesInfo().getDevices());
        for (AppRefreshDevicesPojo device : appRefreshDevicesPojoList) {

            String macId = device.getMacId();
            // The MAC match ignores case, and the first match wins; if none matches, the adapter
            // receives the empty starting value.
            if (extenderMacId.equalsIgnoreCase(macId)) {
                locationId = device.getLocationId();
                break;
            }
        }

        bindLocationAdapterToListView(getPairedExtenderMacAddress(), locationId);
    }

    private void bindLocationAdapterToListView(String mac, String locationCode) {
        // The adapter gets the extender MAC, the current location code and the shared location
        // collection; what it counts as rows is up to the adapter.
        DeviceLocationListAdapter deviceLocationListAdapter = new DeviceLocationListAdapter(getContext(),
                mac, locationCode, AppSingleton.getInstance().getDeviceLocations());

        // With no rows the list is hidden, and Next can never be enabled because no row can be
        // tapped.
        if (deviceLocationListAdapter.getCount() > 0) {
            lvLocations.setVisibility(View.VISIBLE);
            lvLocations.setAdapter(deviceLocationListAdapter);
            lvLocations.setOnItemClickListener((parent, view, position, id) -> {
                // Each adapter item is used as an entry whose key is the location code and whose
                // value is the display name.
                Map.Entry<String, String> selectedItem = (Map.Entry<String, String>) lvLocations.getAdapter().getItem(position);
                mSelectedLocationCode = selectedItem.getKey();
                mSelectedLocationName = selectedItem.getValue();

                // The chosen fields are stored before the update is sent because the callback
                // reads them to patch the cached device.
                updateDeviceLocation(selectedItem.getKey());
                btnNext.setEnabled(true);
                // Redraws the rows so the adapter can reflect the new selection.
                deviceLocationListAdapter.notifyDataSetChanged();
            });
            deviceLocationListAdapter.notifyDataSetChanged();
        } else {
            lvLocations.setVisibility(View.GONE);
        }
    }

    private void updateDeviceLocation(String locationCode) {
        // This fragment is passed as the callback, so the result arrives in onCallbackPostExecute.
        ChangeDeviceAttributeAsyncTask changeDeviceAttributeAsyncTask = new ChangeDeviceAttributeAsyncTask(this);
        ExecutorTask executorTask = new ExecutorTask();
        // Sends the extender MAC, the attribute name "locationCode" and the chosen code to the
        // task through the executor helper.
        executorTask.executeOnExecutor(changeDeviceAttributeAsyncTask, getPairedExtenderMacAddress(), "locationCode", locationCode);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ivCardClose) {
            handleInstallFlowExit(false, returnToNetworkHardware());

        } else if (id == R.id.btnNext) {
            // Moves on even if the location update is still pending or fails; the audit tag is
            // "foryou_<card id>_ChooseLocation_Done".
            navigateTo("FRAGMENT_TAG_EXTENDER_SETUP_COMPLETE", null);
            Utility.Companion.getInstance().sendAuditTags(App.getAppContext(),
                    "foryou_" + getExtenderCardId() + "_ChooseLocation_Done","","","");

        }
    }

    @Override
    public void onCallbackPostExecute(DevicesAttributeInfo aData, String devicesAttributes) {
        // A null result or any status other than 200 is ignored, so the cache and list stay as
        // they were and Next stays enabled.
        if (aData != null && aData.getStatus() == 200) {
            // Changes the device objects in the list returned by the singleton, so later readers
            // of the cached device info see the new location.
            List<AppRefreshDevicesPojo> appRefreshDevicesPojoList = AppSingleton.getInstance().getAppRefreshDevicesInfo().getDevices();
            for (AppRefreshDevicesPojo device : appRefreshDevicesPojoList) {
                String mac = getPairedExtenderMacAddress();
                String macId = device.getMacId();
                if (mac.equalsIgnoreCase(macId)) {
                    device.setLocationId(mSelectedLocationCode);
                    device.setLocation(mSelectedLocationName);
                    break;
                }
            }

            // The list is only rebound while the fragment is visible; the new code is passed so
            // the adapter receives the just-saved location.
            if (isVisible()) {
                bindLocationAdapterToListView(getPairedExtenderMacAddress(), mSelectedLocationCode);
            }
        }
    }
}
