/*
 * Lets the user pick a new type for one network device from a single-choice list whose first
 * selected row comes from the current type label. A pick in DeviceTypeAdapter reaches
 * onDeviceTypeSelectionCallback, which shows a progress bar and sends the type held in
 * AppSingleton's temporary placeholder through ChangeDeviceAttributeAsyncTask. On a 200 result
 * onCallbackPostExecute updates the shared device list, finds that device's attributes by MAC
 * address and replaces this screen with DeviceSettingsFragment. Any other result replaces it with
 * DeviceTypeChangeRequestFailureFragment. The host must implement OnFragmentInteractionListener,
 * and the result path casts it to MainActivity.
 */
package com.att.homenetworkmanager.fragments;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.att.homenetworkmanager.AsyncTasks.AuditTagsAsyncTask;
import com.att.homenetworkmanager.AsyncTasks.ChangeDeviceAttributeAsyncTask;
import com.att.homenetworkmanager.UserInterfaceElements.CustomProgressBar;
import com.att.homenetworkmanager.activities.MainActivity;
import com.att.homenetworkmanager.adapters.DeviceTypeAdapter;
import com.att.homenetworkmanager.helpers.AppSingleton;
import com.att.homenetworkmanager.helpers.Utility;
import com.att.homenetworkmanager.interfaces.IDeviceTypeAdapterCallback;
import com.att.homenetworkmanager.interfaces.OnFragmentInteractionListener;
import com.att.newco.core.pojo.NewCoBaseType;
import com.att.shm.R;

import java.util.HashMap;
import java.util.Map;

/**
 * Receives both the adapter's selection callback and the request result, so one instance drives
 * the whole change.
 */
public class DeviceChangeTypeFragment  extends BaseFragment implements ChangeDeviceAttributeAsyncTask.ICallBackOnPostExecute, IDeviceTypeAdapterCallback {

    private static final String ARG_PARAM1 = "param1";
    /**
     * "param1" holds the device MAC address, which is sent with the request and matched against
     * each device's macAddress attribute; "deviceType" holds the current type label.
     */
    private static final String ARG_PARAM2 = "deviceType";
    private String mParam1;
    private ListView deviceTypeListView;
    private DeviceTypeAdapter deviceTypeAdapter;

    private CustomProgressBar progressBar;
    private OnFragmentInteractionListener mListener;
    private String deviceType;

    public DeviceChangeTypeFragment() {
        // Required empty public constructor
    }

    /**
     * param1 is the MAC address and param2 the current type label; both travel in the arguments
     * Bundle.
     */
    public static DeviceChangeTypeFragment newInstance(String param1, String param2) {
        DeviceChangeTypeFragment fragment = new DeviceChangeTypeFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Shows the globe icon again when this screen returns from the back stack.
     */
    @Override
    public boolean onBackStackResume() {
        // Restore globe icon
        mListener.onFragmentInteraction(new Uri.Builder().path("DEVICE_TYPE_FRAGMENT").build(), OnFragmentInteractionListener.TopLeftIcon.showGlobe, true);
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            deviceType = getArguments().getString(ARG_PARAM2);
        }

        // Created in onCreate because onCreateView sets its selected row; this fragment is passed
        // in as the selection callback.
        deviceTypeAdapter = new DeviceTypeAdapter(getContext(), this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_device_change_type, container, false);

        progressBar = (CustomProgressBar) view.findViewById(R.id.customProgressBar);
        deviceTypeListView = (ListView) view.findViewById(R.id.deviceTypeListView);
        deviceTypeListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        // Maps the type label to its list row, from MOBILE at 0 to OTHER at 9, so "TV" selects row
        // 3. Labels must match exactly, and any unknown label falls back to row 9. A null
        // deviceType makes the string switch throw NullPointerException.
        switch (deviceType)
        {
            case "MOBILE":
                deviceTypeAdapter.selectedRow = 0;
                break;
            case "DESKTOP":
                deviceTypeAdapter.selectedRow = 1;
                break;
            case "ENTERTAINMENT":
                deviceTypeAdapter.selectedRow = 2;
                break;
            case "TV":
                deviceTypeAdapter.selectedRow = 3;
                break;
            case "PRINTER":
                deviceTypeAdapter.selectedRow = 4;
                break;
            case "GAME CONSOLE":
                deviceTypeAdapter.selectedRow = 5;
                break;
            case "CAMERA":
                deviceTypeAdapter.selectedRow = 6;
                break;
            case "SMART DEVICE":
                deviceTypeAdapter.selectedRow = 7;
                break;
            case "WI-FI EXTENDER":
                deviceTypeAdapter.selectedRow = 8;
                break;
            case "OTHER":
                deviceTypeAdapter.selectedRow = 9;
                break;
            default:
                deviceTypeAdapter.selectedRow = 9;
                break;
        }
        // The adapter is attached after selectedRow is set, so the first draw already marks the
        // current type.
        deviceTypeListView.setAdapter(deviceTypeAdapter);

        // Swallows every touch on the root view so it does not reach views behind this screen.
        view.setOnTouchListener(new View.OnTouchListener() {

            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared on detach; onBackStackResume and the result callback both use it without a null
        // check.
        mListener = null;
    }

    @Override
    public void onCallbackPostExecute(Integer response) {
        // Stays empty when the matched device has no name attribute, and is then used as the
        // settings title and header.
        String deviceName = "";
        // The bar is hidden on every result, visible or not, so the spinner does not stay up after
        // the request returns.
        progressBar.setVisibility(View.GONE);
        Log.d(TAG, "response " + response);
        // When the screen is not visible nothing else happens, including the local type update.
        if (isVisible()) {
            FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
            if(response == 200) {
                // Writes the new type into the shared device list, keyed by MAC address, using the
                // same placeholder value that was sent.
                AppSingleton.getInstance().setDevicesInfo(
                        AppSingleton
                        .getInstance()
                        .getDevicesInfo()
                        .updateDeviceListData(AppSingleton.getInstance().getDevicesInfo().getDeviceList(),
                                mParam1, "type", AppSingleton.getInstance().getTempDeviceTypePlaceHolder()));
                HashMap<String, NewCoBaseType> deviceAttributeMapForDeviceId = null;

                // Copy the attributes of the device with the changed type.
                Map<String, Map<String, Object>> deviceList = new HashMap<>(AppSingleton.getInstance().getDevicesInfo().getDeviceList());
                // Only the outer map is copied; the inner device maps are shared. The first device
                // whose macAddress matches mParam1 ignoring case wins, so "AA:BB" matches "aa:bb".
                for (final Map.Entry<String, Map<String, Object>> device : deviceList.entrySet()) {
                    final Map<String, NewCoBaseType> attributes = (Map<String, NewCoBaseType>) device.getValue().get("attributes");
                    final String currentMacAddress = Utility.getInstance().getDeviceAttributeValue(attributes, "macAddress");
                    if(currentMacAddress != null && currentMacAddress.equalsIgnoreCase(mParam1)){
                        deviceAttributeMapForDeviceId = new HashMap<>();
                        // The attributes go into a new HashMap, so DeviceSettingsFragment gets its
                        // own map object rather than the one in the shared list.
                        for (Map.Entry<String, NewCoBaseType> attribute : attributes.entrySet()) {
                            deviceAttributeMapForDeviceId.put(attribute.getKey(), attribute.getValue());
                        }
                        break;
                    }
                }
                // The map is still null here when no device with this MAC is in the list. There
                // are then no settings to show, so the screen goes back, as after a rename.
                if (deviceAttributeMapForDeviceId == null) {
                    getActivity().onBackPressed();
                    return;
                }
                if(deviceAttributeMapForDeviceId.get("name") != null) {
                    deviceName = ((NewCoBaseType) deviceAttributeMapForDeviceId.get("name")).getValue();
                }
                // Replaces this screen with the device's settings and records that step on the
                // back stack.
                ft.replace(R.id.containerLeftFrameLayout, DeviceSettingsFragment.newInstance(deviceName, deviceAttributeMapForDeviceId), "DEVICE_SETTINGS_FRAGMENT");
                ft.addToBackStack("DEVICE_SETTINGS_FRAGMENT");
                ft.commit();
                // Hides this view and its children from accessibility services once the new
                // fragment takes its place.
                getView().setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
                ((MainActivity) getActivity()).selectDevicesBottomNavigation();
                // The header shows the device name with a back arrow.
                mListener.onFragmentInteraction(new Uri.Builder().path(deviceName).build(), OnFragmentInteractionListener.TopLeftIcon.showBackArrow, true);
            } else {
                // Any result other than 200, including -1, shows the failure screen; this
                // transaction is not added to the back stack.
                ft.replace(R.id.containerLeftFrameLayout, DeviceTypeChangeRequestFailureFragment.newInstance(), "DEVICE_TYPE_CHANGE_FAILURE_FRAGMENT");
                ft.commit();
                getView().setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
                ((MainActivity) getActivity()).selectDevicesBottomNavigation();
                // The header shows the change-type title with a cross icon.
                mListener.onFragmentInteraction(new Uri.Builder().path(getResources().getString(R.string.fragment_device_change_type_header)).build(), OnFragmentInteractionListener.TopLeftIcon.showCross, true);
            }
        }
    }

    /**
     * Reads the new type from AppSingleton's temporary placeholder when it is called. The same
     * value is read again when a 200 result is stored.
     */
    @Override
    public void onDeviceTypeSelectionCallback() {
        progressBar.setVisibility(View.VISIBLE);
        Utility.getInstance().sendAuditTags(getContext(), AuditTagsAsyncTask.TAG_NAME_EDIT_DEVICE_TYPE, "", "", "");
        new ChangeDeviceAttributeAsyncTask(this).execute(mParam1, "type", AppSingleton.getInstance().getTempDeviceTypePlaceHolder());
    }
}
