/*
 * Draws the home network as a map: a Router node near the screen centre with one NetworkDevice
 * child per connected device, painted by a HouseView. findDevicesTask rebuilds the router's
 * children from the device cache in AppSingleton, grouping devices by type. The refresh button
 * fetches fresh state through GetStateCallAsyncTask, and its post-execute callback either redraws
 * the map or goes back on failure. Tapping a device adds a detail fragment on top. While rrFrag is
 * set, clicks are ignored and the header controls are hidden; onBackStackResume clears it and
 * restores the map.
 */
package com.att.homenetworkmanager.fragments.healthcheck;

import android.content.Context;
import android.graphics.Point;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import com.att.homenetworkmanager.AsyncTasks.AuditTagsAsyncTask;
import com.att.homenetworkmanager.AsyncTasks.GetStateCallAsyncTask;
import com.att.homenetworkmanager.UserInterfaceElements.CustomProgressBar;
import com.att.homenetworkmanager.activities.MainActivity;
import com.att.homenetworkmanager.fragments.BaseFragment;
import com.att.homenetworkmanager.fragments.healthcheck.view.HouseView;
import com.att.homenetworkmanager.fragments.healthcheck.view.NetworkDevice;
import com.att.homenetworkmanager.fragments.healthcheck.view.Router;
import com.att.homenetworkmanager.helpers.AppSingleton;
import com.att.homenetworkmanager.helpers.Utility;
import com.att.homenetworkmanager.interfaces.OnFragmentInteractionListener;
import com.att.newco.core.pojo.NewCoBaseType;
import com.att.shm.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

public class NetworkMapFragment extends BaseFragment implements View.OnClickListener, GetStateCallAsyncTask.IStateAPICallTaskCallBack {
    /**
     * Set in onAttach and cleared in onDetach; each call on it updates the activity's top bar with
     * a screen path and icon.
     */
    private OnFragmentInteractionListener mListener;
    private View refresh;
    private View rlContainerView;
    private View networkMapView;
    /**
     * Screen size in pixels, read in onActivityCreated. It is only used when the router is first
     * created, so later size changes do not move the router.
     */
    private int width;
    private int height;
    private HouseView houseView;
    /**
     * Created on the first findDevicesTask call and kept; later calls clear its children and
     * refill them instead of making a new router.
     */
    private Router router;
    private RadioButton standardView;
    /**
     * Non-null only while a device detail fragment is shown over the map. It gates onClick, and
     * onActivityCreated uses it to keep the controls hidden.
     */
    private BaseFragment rrFrag;
    private CustomProgressBar progressBar;
    private View infoIcon;
    private View toggleButtons;

    public static NetworkMapFragment newInstance(Bundle extras) {
        NetworkMapFragment fragment = new NetworkMapFragment();
        fragment.setArguments(extras);
        return fragment;
    }

    @Override
    public boolean onBackStackResume() {
        // Runs when the detail fragment is popped. It restores the title and accessibility, shows
        // the controls again, and redraws in the mode the radio button shows.
        mListener.onFragmentInteraction(new Uri.Builder().path("EXTENDER_FRAG_NETWORK_MAP").build(),
                OnFragmentInteractionListener.TopLeftIcon.showBackArrow, true);
        if (getView() != null) {
            getView().setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        }
        rrFrag = null;
        disableBackground(false);

        houseView.emptyDetail();
        houseView.setAdvancedView(!standardView.isChecked());
        houseView.invalidate();
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Only redraws the current map; it does not fetch new data.
     */
    public void refresh() {

        houseView.invalidate();
    }

    public static enum Connection {
        FIVEG, TWOG, LAN

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        networkMapView = inflater.inflate(R.layout.network_map, container, false);
        rlContainerView = networkMapView.findViewById(R.id.rlContainerView);
        houseView = (HouseView) networkMapView.findViewById(R.id.houseView);
        networkMapView.findViewById(R.id.buttonAdvanced).setOnClickListener(this);
        networkMapView.findViewById(R.id.buttonStandard).setOnClickListener(this);
        refresh = networkMapView.findViewById(R.id.ftvRefreshMap);
        refresh.setOnClickListener(this);
        standardView = (RadioButton) networkMapView.findViewById(R.id.buttonStandard);
        standardView.setOnClickListener(this);
        infoIcon = networkMapView.findViewById(R.id.infoIcon);

        infoIcon.setOnClickListener(this);

        toggleButtons = networkMapView.findViewById(R.id.segmentedView);

        progressBar = (CustomProgressBar) networkMapView.findViewById(R.id.progressBar);

        // Consuming every touch that reaches the root keeps taps from falling through to views
        // beneath this layout.
        networkMapView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return true;
            }
        });
        houseView.setHandleDeviceDetail(new HouseView.OnDeviceDetailClick() {
            @Override
            public void onDeviceDetailClick(BaseFragment fragment) {
                if (fragment != null) {
                    rrFrag = fragment;
                    disableBackground(true);
                    // Hides the whole map from accessibility services so screen readers focus on
                    // the detail fragment.
                    getView().setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
                    android.support.v4.app.FragmentManager fragmentManager = getFragmentManager();
                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    // Add rather than replace keeps this fragment and its view under the detail.
                    // The back-stack entry lets the back button remove the detail.
                    transaction.add(R.id.containerLeftFrameLayout, fragment, "EXTENDER_FRAG_NETWORK_MAP_DETAIL");
                    transaction.addToBackStack("EXTENDER_FRAG_NETWORK_MAP_DETAIL");
                    transaction.commit();
                }
            }
        });
        mListener.onFragmentInteraction(new Uri.Builder().path("EXTENDER_FRAG_NETWORK_MAP").build(),
                OnFragmentInteractionListener.TopLeftIcon.showBackArrow, true);
        return networkMapView;
    }



    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Read here because the activity is needed. findDevicesTask below uses width and height to
        // place a new router.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        height = displayMetrics.heightPixels;
        width = displayMetrics.widthPixels;

        // If a detail was open when the view was rebuilt, the map is redrawn in the checked mode
        // and the controls stay hidden. Otherwise it starts in standard mode.
        if (rrFrag != null) {
            findDevicesTask(!standardView.isChecked());
            disableBackground(true);
        } else {
            findDevicesTask(false);
        }
    }


    @Override
    public void onStop() {
        super.onStop();

    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        if (activity instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) activity;
        } else {
            throw new RuntimeException(activity.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        Log.d(TAG, "detach");
        ((MainActivity) getActivity()).triggerFeedback();
        super.onDetach();
        mListener = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d(TAG, "onResume");
    }

    @Override
    public void onClick(View view) {
        //while a device detail is shown no clicks are allowed
        if (rrFrag != null) {
            return;
        }
        int id = view.getId();
        if (id == R.id.infoIcon) {
            // Positions are set in the house view before the info screen covers the map.
            houseView.setPositions();
            getView().setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
            ((MainActivity) getActivity()).showWiFiHealthInfoFragment();
            mListener.onFragmentInteraction(new Uri.Builder().path("WIFI_HEALTH_INFO").build(),
                    OnFragmentInteractionListener.TopLeftIcon.showCross, false);
            Utility.getInstance().sendAuditTags(getContext(), AuditTagsAsyncTask.TAG_NAME_HEALTH_CHECK, "", AuditTagsAsyncTask.TAG_VALUE_HEALTH_CHECK_INFO, "");
        } else if (id == R.id.ftvRefreshMap) {
            // Fetches fresh state; the map is redrawn later in onStateAPIPostExecute, not here.
            runTaskToFetchData();
            Utility.getInstance().sendAuditTags(getContext(), AuditTagsAsyncTask.TAG_NAME_HEALTH_CHECK, "", AuditTagsAsyncTask.TAG_VALUE_HEALTH_CHECK_REFRESH, "");
        } else if (id == R.id.buttonStandard) {
            // The mode is set on the house view here and on the router and each device inside
            // findDevicesTask.
            houseView.setAdvancedView(false);
            findDevicesTask(false);
            houseView.invalidate();
            Utility.getInstance().sendAuditTags(getContext(), AuditTagsAsyncTask.TAG_NAME_HEALTH_CHECK, "", AuditTagsAsyncTask.TAG_VALUE_HEALTH_CHECK_STANDARD, "");
        } else if (id == R.id.buttonAdvanced) {
            houseView.setAdvancedView(true);
            findDevicesTask(true);
            houseView.invalidate();
            Utility.getInstance().sendAuditTags(getContext(), AuditTagsAsyncTask.TAG_NAME_HEALTH_CHECK, "", AuditTagsAsyncTask.TAG_VALUE_HEALTH_CHECK_ADVANCED, "");
        }
    }

    private void runTaskToFetchData() {
        GetStateCallAsyncTask getStateCallAsyncTask = new GetStateCallAsyncTask(this, true);
        // Using the thread pool executor means the fetch does not wait behind other AsyncTasks
        // queued on the default serial executor.
        getStateCallAsyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    private void showUnableToLoad() {
        // Records the failure in the shared singleton before leaving this screen with a back
        // press.
        AppSingleton.getInstance().setStateApiFailedInChildFragment(true);
        getActivity().onBackPressed();
    }

    @SuppressWarnings("unchecked")
    private void findDevicesTask(boolean advancedMode) {

        if(router != null){
            router.clearChildren();
        }else{
            // The router is centred horizontally and vertically within the space left after the
            // action bar, the bottom bar and 50 more pixels. For example, a 1080 x 1920 screen
            // with a 168 px action bar and 150 px bottom bar gives (1920 - 168 - 150 - 50) / 2 =
            // 776, so the point is (540, 776).
            router = new Router(getContext(), new Point(width / 2, (height - ((MainActivity) getActivity()).getSupportActionBar().getHeight() - ((MainActivity) getActivity()).getBottomBarHeight() - 50) / 2));
        }

        ArrayList<NetworkDevice> waitingDevicesForRouter = new ArrayList<NetworkDevice>();
        HashMap<String, HashMap<String, NewCoBaseType>> deviceList;

        // Any exception while reading the cache, such as getDevicesInfo returning null, returns
        // before addNetwork. By then an existing router's children have already been cleared.
        try {
            // Copying the outer map means the filtering below works on a copy of the outer map
            // rather than the cached map itself.
            deviceList = new HashMap<>(AppSingleton.getInstance().getDevicesInfo().getDeviceList());
        } catch (Exception e) {
            return;
        }

        // Extenders and devices that are not connected are dropped first. The rest are grouped
        // into lists keyed by device type.
        Map<String, ArrayList<Map<String, NewCoBaseType>>> typeSortedDevices = Utility.getInstance().sortListByType(Utility.getInstance().removeExtenderAndNotConnected(deviceList));
        String[] keys = typeSortedDevices.keySet().toArray(new String[typeSortedDevices.size()]);

        // device types are ordered by the position of their first letter in this sequence
        Arrays.sort(keys, new Comparator<String>() {
            @Override
            public int compare(String s1, String s2) {
                // Every letter A to Z appears in this sequence; indexOf takes the first position,
                // so the repeated S ranks at its earlier place. A key starting with a non-letter
                // gets -1 and sorts before all others. For example, "Mobile" versus "Tablet" gives
                // 0 - 3 = -3, so Mobile comes first. An empty key would throw from substring.
                String order = "MDETPGCSWOABFHIJKLNQRSUVXYZ";
                return order.indexOf(s1.substring(0, 1).toUpperCase()) - order.indexOf(s2.substring(0, 1).toUpperCase());
            }
        });

        // Marks the router as expanded before its children are added.
        router.expanded = true;
        router.setAdvanced(advancedMode);

        for (int i = 0; i < keys.length; i++) {

            ArrayList<Map<String, NewCoBaseType>> devices = typeSortedDevices.get(keys[i]);
            // Within one type, devices are ordered by name, ignoring case. A missing name counts
            // as "", so unnamed devices come first.
            Collections.sort(devices, new Comparator<Map<String, NewCoBaseType>>() {
                @Override
                public int compare(Map<String, NewCoBaseType> first, Map<String, NewCoBaseType> second) {
                    String firstValue = Utility.getInstance().getDeviceAttributeValue(first, "name");
                    String secondValue = Utility.getInstance().getDeviceAttributeValue(second, "name");
                    return (firstValue == null ? "" : firstValue.toLowerCase()).compareTo(secondValue == null ? "" : secondValue.toLowerCase());
                }
            });

            for (int j = 0; j < devices.size(); j++) {

                Map<String, NewCoBaseType> currentDevice = devices.get(j);

                if (router != null) {
                    if (waitingDevicesForRouter != null) {
                        for (NetworkDevice n : waitingDevicesForRouter) {

                            router.addChildDevice(n);
                        }
                    }
                    waitingDevicesForRouter = null;

                    // Each device is created with the same mode as the router. Devices are added
                    // in type order, then name order, which is the order they are passed to the
                    // router.
                    NetworkDevice dev = new NetworkDevice(getContext(), currentDevice);
                    dev.setAdvanced(advancedMode);
                    router.addChildDevice(dev);
                } else {

                    NetworkDevice dev = new NetworkDevice(getContext(), currentDevice);
                    waitingDevicesForRouter.add(dev);
                }

            }

        }
        if (waitingDevicesForRouter != null && router!=null) {
            for (NetworkDevice n : waitingDevicesForRouter) {
                router.addChildDevice(n);
            }
        }

        // Hands the filled router to the house view. The callers of this method invalidate the
        // view afterwards to draw it.
        houseView.addNetwork(router);
    }




    /**
     * Returns the raw value of one attribute from a device's attribute map, or null when the
     * attribute is absent.
     */
    private String getDeviceAttributeValue(Map<String, NewCoBaseType> currentDevice, String attribute){
        NewCoBaseType baseType = currentDevice.get(attribute);
        if(baseType != null){
            return baseType.getValue();
        }else {
            return null;
        }
    }

    @Override
    public void onStateAPIPreExecute() {
        // Disables the container and shows the spinner while the fetch runs. onStateAPIPostExecute
        // undoes both unless the fragment is no longer visible.
        rlContainerView.setEnabled(false);

        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onStateAPIPostExecute(Integer responseCode) {
        // If the user has left the screen during the fetch, the result is dropped without touching
        // views or navigating back.
        if (!isVisible()) {
            return;
        }

        rlContainerView.setEnabled(true);

        progressBar.setVisibility(View.GONE);

        // A 429 response is handled like 200: the map is rebuilt from whatever device data is
        // cached. Any other code, or a 200 with no cached data, goes to showUnableToLoad.
        if (responseCode == 200 || responseCode == 429) {
            if (AppSingleton.getInstance().getDevicesInfo() != null) {
                findDevicesTask(!standardView.isChecked());
                houseView.invalidate();
            } else {
                showUnableToLoad();
            }
        } else {
            showUnableToLoad();
        }
    }
    /**
     * Passing true hides the info icon, the mode toggle and the refresh button while a detail is
     * open; false shows them again.
     */
    public void disableBackground(boolean state){
        infoIcon.setVisibility(state?View.GONE:View.VISIBLE);
        toggleButtons.setVisibility(state?View.GONE:View.VISIBLE);
        refresh.setVisibility(state?View.GONE:View.VISIBLE);
    }
}
