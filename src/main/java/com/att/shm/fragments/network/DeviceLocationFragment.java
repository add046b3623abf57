package com.att.shm.fragments.network;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.att.newco.core.pojo.AppRefreshDevicesPojo;
import com.att.newco.core.pojo.DevicesAttributeInfo;
import com.att.shm.R;
import com.att.shm.activities.MainActivity;
import com.att.shm.adapters.DeviceLocationListAdapter;
import com.att.shm.application.App;
import com.att.shm.asynctasks.ChangeDeviceAttributeAsyncTask;
import com.att.shm.fragments.BaseHeaderAnimateFragment;
import com.att.shm.helpers.AppSingleton;
import com.att.shm.helpers.BarSettings;
import com.att.shm.helpers.ExecutorTask;
import com.att.shm.helpers.Utility;
import com.att.shm.interfaces.IRefreshScreen;
import com.att.shm.interfaces.OnChatFragmentInteractions;
import com.att.shm.interfaces.OnFragmentInteractionListener;

import java.util.ArrayList;
import java.util.Map;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link DeviceLocationFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class DeviceLocationFragment extends BaseHeaderAnimateFragment implements IRefreshScreen, ChangeDeviceAttributeAsyncTask.ICallBackOnPostExecute {

    // the fragment initialization parameters, e.g. ARG_ITEM_NUMBER
    private static final String ARG_PARAM1 = "param1";

    private OnFragmentInteractionListener       mListener;
    private OnChatFragmentInteractions          mChatListener;

    /**
     * MAC from the factory argument. While null, refreshUserInterface leaves the list untouched.
     */
    private String                              mMac;
    private String                              mSelectedLocationCode;
    private String                              mSelectedLocationName;

    //UI
    private ListView                    lvLocations;

    /**
     * Only ever set to true, never reset. It picks the audit tag for location clicks.
     */
    private boolean                     isRG                                = false;

    public DeviceLocationFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment DeviceLocationFragment.
     */
    public static DeviceLocationFragment newInstance(String macAddress) {

        DeviceLocationFragment fragment = new DeviceLocationFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, macAddress);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            mMac = getArguments().getString(ARG_PARAM1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_device_location, container, false);

        //UI References
        lvLocations = view.findViewById(R.id.lvLocations);

        //Call refresh user interface with last-state response code
        refreshUserInterface(AppSingleton.getInstance().getLastStateApiStatus());

        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }

        // Both listener interfaces are required. The host must implement
        // OnChatFragmentInteractions too, or attach fails.
        if (context instanceof OnChatFragmentInteractions) {
            mChatListener = (OnChatFragmentInteractions) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        // Only mListener is cleared; mChatListener keeps its reference.
        mListener = null;

        //Hide Toolbar while detaching
        if (App.activity != null && App.activity instanceof MainActivity) {
            ((MainActivity) App.activity).hideToolbar();
        }

        super.onDetach();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // refreshUserInterface also ran in onCreateView, so the adapter is built twice each time
        // the view is created.
        refreshUserInterface(AppSingleton.getInstance().getLastStateApiStatus());
    }

    @Override
    public void onBackStackResume() {
        BarSettings settings = new BarSettings.Builder().setHasBack(true).setText(getString(R.string.header_281))
                .setStatusBarDark(false).setTextColor(App.getAppContext().getColor(R.color.colorTextHighEmphasis))
                .setTag("FRAGMENT_TAG_DEVICE_LOCATION").build();
        if(mListener != null)
            mListener.onFragmentInteraction(settings);
    }

    /**
     * method is implemented to fill the device location fragment with the device locations.
     *
     * @param  stateResponse int response to determine the state of application.
     */
    @Override
    public void refreshUserInterface(Integer stateResponse) {

        // Needs the MAC, the location list and the device info. If any is missing, the list keeps
        // its previous state.
        if(mMac != null && AppSingleton.getInstance().getDeviceLocations() != null && AppSingleton.getInstance().getAppRefreshDevicesInfo() != null) {
            // Stays empty when no device matches the MAC. The adapter then receives "" as the
            // current location.
            String  networkLocationId   = "";

            //Get Devices Info Array from Result Array
            ArrayList<AppRefreshDevicesPojo> appRefreshDevicesPojos = new ArrayList<>(AppSingleton.getInstance().getAppRefreshDevicesInfo().getDevices());

            for (AppRefreshDevicesPojo device : appRefreshDevicesPojos) {
                //Get Network Mac Address and Complete Details
                String macId = device.getMacId();
                if (mMac.equalsIgnoreCase(macId)) {      //If Match Found

                    //Check if the current device is Residential Gateway (RG)
                    if (device.isRG()) {
                        isRG = true;
                    }
                    networkLocationId = device.getLocationId();
                    break;
                }
            }

            //Bind the Location Adapter to the List View
            bindLocationAdapterToListView(mMac, networkLocationId);
        }
    }

    /**
     * fill network location listview data.
     * @param  macId mac address of the device.
     * @param  networkLocationId location id as string.
     */
    private void bindLocationAdapterToListView(String macId, final String networkLocationId) {
        // The adapter is rebuilt from the cached location list each time, with the given location
        // id as current.
        DeviceLocationListAdapter deviceLocationListAdapter = new DeviceLocationListAdapter(getContext(), macId, networkLocationId, AppSingleton.getInstance().getDeviceLocations());

        // An empty adapter hides the list rather than binding it.
        if(deviceLocationListAdapter.getCount() > 0) {
            lvLocations.setVisibility(View.VISIBLE);
            lvLocations.setAdapter(deviceLocationListAdapter);
            lvLocations.setOnItemClickListener((parent, view, position, id) -> {
                // Each item is a Map.Entry with the location code as key and the display name as
                // value.
                Map.Entry<String, String> location = (Map.Entry<String, String>) lvLocations.getAdapter().getItem(position);
                // Saved before the request so the success callback can write them into the cached
                // device.
                mSelectedLocationCode = location.getKey();
                mSelectedLocationName = location.getValue();
                updateDeviceLocation(location.getKey());

                //networkHardwareWiFiGatewaySelectLocation and networkHardwareWiFiExtenderSelectLocation
                if (isRG) {
                    Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "networkHardwareWiFiGatewaySelectLocation", "", "", "");
                } else {
                    Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "networkHardwareWiFiExtenderSelectLocation", "", "", "");
                }
            });
            deviceLocationListAdapter.notifyDataSetChanged();
        }
        else {
            lvLocations.setVisibility(View.GONE);
        }
    }

    /**
     * calls update device async task to update network location.
     * @param  deviceLocationCode location id string.
     */
    private void updateDeviceLocation(final String deviceLocationCode) {
        ChangeDeviceAttributeAsyncTask attributeAsyncTask = new ChangeDeviceAttributeAsyncTask(this);
        // Attribute key "locationCode". The result arrives in onCallbackPostExecute.
        new ExecutorTask().executeOnExecutor(attributeAsyncTask, new String[]{mMac, "locationCode", deviceLocationCode});
    }

    /**
     * @param  response DevicesAttributeInfo is the result of updating network location.
     * @param  deviceAttribute name of the updated device attribute.
     */
    @Override
    public void onCallbackPostExecute(DevicesAttributeInfo response, String deviceAttribute) {
        //Check if Change Device Attribute was a Success
        if(response != null && response.getStatus() == 200) {

            //Update Local Data
            //Get Devices Info Array from Result Array
            ArrayList<AppRefreshDevicesPojo> appRefreshDevicesPojos = new ArrayList<>(AppSingleton.getInstance().getAppRefreshDevicesInfo().getDevices());

            // The cached device with a matching MAC (ignoring case) is updated in place. The first
            // match wins.
            for (AppRefreshDevicesPojo device : appRefreshDevicesPojos) {
                //Get Network Mac Address and Complete Details
                String macId = device.getMacId();
                if (mMac.equalsIgnoreCase(macId)) {
                    device.setLocationId(mSelectedLocationCode);
                    device.setLocation(mSelectedLocationName);
                    break;
                }
            }

            // When visible, the list is rebound with the new code as current. Otherwise the
            // activity is asked to refresh, if it implements IRefreshScreen.
            if (this.isVisible()) {
                bindLocationAdapterToListView(mMac, mSelectedLocationCode);
            }
            else {
                //Refresh the current activity screen
                if (App.activity instanceof IRefreshScreen) {
                    ((IRefreshScreen) App.activity).refreshUserInterface(response.getStatus());
                }
            }

            // assistant
            if ("updateLocation".equalsIgnoreCase(AppSingleton.getInstance().getAssistantSilentInputManualAppNav())) {
                // When the assistant navigation marker is "updateLocation", the result is only
                // stored as "good". Otherwise checkIfReturnToAssistant is given "good".
                AppSingleton.getInstance().setAssistantFlowResult("good");
            } else {
                if (App.activity instanceof OnFragmentInteractionListener) {
                    Utility.Companion.getInstance().checkIfReturnToAssistant(((OnFragmentInteractionListener)App.activity), "good", "FRAGMENT_TAG_DEVICE_LOCATION");
                }
            }
        }
        else {
            //Display Alert Dialog
            if(this.isVisible()) {
                // The alert is shown only while visible, but the assistant result below is
                // reported either way.
                Utility.Companion.getInstance().showSingleCTAAlertDialog(App.activity, getString(R.string.header_278), getString(R.string.message_232), getString(R.string.cta_203), true);
            }

            // assistant
            if ("updateLocation".equalsIgnoreCase(AppSingleton.getInstance().getAssistantSilentInputManualAppNav())) {
                // Mirrors the success path, with "failed" as the result.
                AppSingleton.getInstance().setAssistantFlowResult("failed");
            } else {
                if (App.activity instanceof OnFragmentInteractionListener) {
                    Utility.Companion.getInstance().checkIfReturnToAssistant(((OnFragmentInteractionListener)App.activity), "failed", "FRAGMENT_TAG_DEVICE_LOCATION");
                }
            }
        }
    }
}
