/*
 * Shows the home network's devices in a single-column list that the user can filter (all,
 * connected, not connected) and sort (by name, by type, by connection) through two custom
 * spinners. Device data comes from the AppSingleton cache when present; otherwise a fetch is
 * started through the base class, whose pre/post hooks toggle the progress bar and then show
 * either the list or an unable-to-load panel. Both data paths end by selecting the filter spinner.
 * Its listener builds filteredDeviceList from originalDeviceList and installs a new container
 * adapter, and when a sort other than position 0 is remembered it then selects the sort spinner,
 * whose listener regroups filteredDeviceList. Filter and sort positions are saved back to
 * AppSingleton so they carry over to the next load. Tapping a device pushes a settings fragment
 * onto the back stack, and onBackStackResume restores this screen when the user returns.
 */
package com.att.homenetworkmanager.fragments;

import android.content.Context;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.att.homenetworkmanager.AsyncTasks.AuditTagsAsyncTask;
import com.att.homenetworkmanager.UserInterfaceElements.CustomProgressBar;
import com.att.homenetworkmanager.UserInterfaceElements.CustomSpinner;
import com.att.homenetworkmanager.UserInterfaceElements.CustomSpinnerAdapter;
import com.att.homenetworkmanager.adapters.DevicesListAdapter;
import com.att.homenetworkmanager.adapters.DevicesListContainerAdapter;
import com.att.homenetworkmanager.adapters.DevicesListContainerItemDecoration;
import com.att.homenetworkmanager.helpers.AppSingleton;
import com.att.homenetworkmanager.helpers.Utility;
import com.att.homenetworkmanager.interfaces.OnFragmentInteractionListener;
import com.att.newco.core.pojo.NewCoBaseType;
import com.att.shm.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * This class shows the view for Devices screen.
 * Activities that contain this fragment must implement the
 * {@link OnFragmentInteractionListener} interface
 * to handle interaction events.
 * Use the {@link DevicesFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class DevicesFragment extends UnableToLoadBaseFragment implements CustomSpinner.OnSpinnerEventsListener, DevicesListAdapter.OnListItemInteraction, View.OnClickListener {

    /**
     * Set in onCreateView; every view lookup in onActivityCreated goes through it, so inflation
     * must come first.
     */
    private View rootView;
    private OnFragmentInteractionListener mListener;
    private RecyclerView rvDeviceListContainer;
    private DevicesListContainerAdapter devicesListContainerAdapter;
    private CustomSpinner spSort, spFilter;
    /**
     * Both maps are keyed by device, and each value holds named sections (only "attributes" is
     * read here) that map attribute names to values. originalDeviceList is the unfiltered source,
     * and filteredDeviceList is what the current filter kept, which the sort listener then
     * regroups.
     */
    private Map<String, Map<String, Map<String, NewCoBaseType>>> filteredDeviceList, originalDeviceList;
    /**
     * Spinner positions; initializeData and postStateExecution overwrite these starting values
     * from AppSingleton before they are used.
     */
    private int sortSelection = 0, filterSelection = 1;
    private CustomSpinnerAdapter devicefilterSpinnerAdapter, deviceSortSpinnerAdapter;
    private LinearLayout llNoConnectedDevices, llNoNotConnectedDevices, llNoDevices, llDimBackground;
    private TextView showAllConnectedDevicesTextView, showAllNotConnectedDevicesTextView;
    /**
     * Both flags start true and are cleared only in onSpinnerClosed, so they are false just after
     * the user has opened and closed that dropdown. The item listeners read them to decide whether
     * to move accessibility focus back to the spinner, then set them true again.
     */
    private boolean spFilterProgrammaticallySelected = true;
    private boolean spSortProgrammaticallySelected = true;
    /**
     * The panel handed to the fetch and unable-to-load helpers; it is hidden from accessibility
     * while a fetch runs.
     */
    private LinearLayout contentView;

    public DevicesFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment.
     *
     * @return A new instance of fragment DevicesFragment.
     */
    public static DevicesFragment newInstance() {
        DevicesFragment fragment = new DevicesFragment();
        return fragment;
    }

    @Override
    public boolean onBackStackResume() {
        // When the back stack returns with the device-type-change failure screen still in the left
        // container, it is replaced by the fragment tagged "DEVICES_FRAGMENT" so the list shows
        // again.
        if (getActivity().getSupportFragmentManager().findFragmentById(R.id.containerLeftFrameLayout) instanceof DeviceTypeChangeRequestFailureFragment) {
            Fragment currentFragment = getActivity().getSupportFragmentManager().findFragmentByTag("DEVICES_FRAGMENT");
            getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.containerLeftFrameLayout, currentFragment, "DEVICES_FRAGMENT").commit();
        }
        // Tells the hosting activity the devices screen is current, with the globe as the top-left
        // icon.
        mListener.onFragmentInteraction(new Uri.Builder().path("DEVICES_FRAGMENT").build(), OnFragmentInteractionListener.TopLeftIcon.showGlobe, true);
        // The view can be null here; only when it exists is it made readable by accessibility
        // again (undoing onListItemSelected) and the data reloaded.
        if (getView() != null){
            getView().setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
            initializeData();
        }
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_devices, container, false);
        return rootView;
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (savedInstanceState != null) {
            Log.d(TAG, " restored Hello" + savedInstanceState.getString("Hello"));
        }

        contentView = (LinearLayout) rootView.findViewById(R.id.contentView);
        rvDeviceListContainer = (RecyclerView) rootView.findViewById(R.id.rvDeviceListContainer);
        spFilter = (CustomSpinner) rootView.findViewById(R.id.spFilter);
        spSort = (CustomSpinner) rootView.findViewById(R.id.spSort);
        llNoConnectedDevices = (LinearLayout) rootView.findViewById(R.id.llNoConnectedDevices);
        llNoNotConnectedDevices = (LinearLayout) rootView.findViewById(R.id.llNoNotConnectedDevices);
        llNoDevices = (LinearLayout) rootView.findViewById(R.id.llNoDevices);
        llDimBackground = (LinearLayout) rootView.findViewById(R.id.llDimBackground);

        // A grid with a span count of 1 lays the containers out as one column.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 1);
        rvDeviceListContainer.setLayoutManager(layoutManager);
        rvDeviceListContainer.setItemAnimator(new DefaultItemAnimator());
        // The 100 dp offset is converted to pixels for the current screen density before it
        // reaches the decoration.
        int topOffset = Utility.getInstance().getPixelFromDp(getContext(), 100);

        DevicesListContainerItemDecoration itemDecoration =
                new DevicesListContainerItemDecoration(1, 15, topOffset, true);
        rvDeviceListContainer.addItemDecoration(itemDecoration);
        showAllConnectedDevicesTextView = (TextView) rootView.findViewById(R.id.showAllConnectedDevicesTextView);
        showAllConnectedDevicesTextView.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
        showAllConnectedDevicesTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both "show all" links reset the filter to position 0, all devices, so
                // filterItemSelctedListener rebuilds the list with every device.
                spFilter.setSelection(0);
            }
        });
        showAllNotConnectedDevicesTextView = (TextView) rootView.findViewById(R.id.showAllNotConnectedDevicesTextView);
        showAllNotConnectedDevicesTextView.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
        showAllNotConnectedDevicesTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                spFilter.setSelection(0);
            }
        });
        // The progress bar, refresh text and unable-to-fetch layout are base-fragment fields,
        // assigned here so its fetch helpers can use them.
        progressBar = (CustomProgressBar) rootView.findViewById(R.id.progressBar);

        //fields specific to ftv add them above
        ftvRefresh = (TextView) rootView.findViewById(R.id.ftvRefresh);
        llUnableToFetch = (LinearLayout)rootView.findViewById(R.id.llUnableToFetch);
        // This fragment's own onClick handles the refresh tap.
        ftvRefresh.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The whole view is hidden from accessibility while the spinners and data are set up. If
        // accessibility is enabled it is made readable again 600 ms later; otherwise no restore is
        // scheduled here.
        getView().setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
        // Spinners get their adapters and listeners before initializeData, because initializeData
        // ends by selecting the filter spinner and that selection is what builds the list.
        initializeSpinners();
        initializeData();
        if (AppSingleton.getInstance().isAccessibilityEnabled(getContext())){
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // This runs after a delay, so the view may already be gone; the null check and
                    // the catch keep a late run from throwing.
                    try{
                        if (getView() != null) {
                            getView().setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
                        }
                    } catch (Exception e){

                    }
                }
            }, 600);
        }
    }
    @Override
    void initializeData() {
        // Cached device info is used only when it exists and no state fetch is running. Otherwise
        // a fetch is started on contentView, and postStateExecution fills the list when it
        // finishes.
        if (AppSingleton.getInstance().getDevicesInfo() != null && !isStateApiRunning()) {
            progressBar.setVisibility(View.VISIBLE);
            // The remembered positions are read first, so the filter listener, which re-applies
            // sortSelection, uses the saved sort.
            sortSelection = AppSingleton.getInstance().getDefault_sort_selection();
            filterSelection = AppSingleton.getInstance().getDefault_filter_selection();
            try {
                // originalDeviceList becomes a separate top-level copy of the cached map; if
                // reading the cache throws, the activity is sent to the home screen instead.
                originalDeviceList = new HashMap<>(AppSingleton.getInstance().getDevicesInfo().getDeviceList());
            } catch (Exception e) {
                mListener.onFragmentInteraction(new Uri.Builder().path("HOME_FRAGMENT").build(), OnFragmentInteractionListener.TopLeftIcon.showGlobe, true);
            }
            // Selecting the saved filter position hands control to filterItemSelctedListener,
            // which builds and shows the list. This line still runs if the copy above failed, and
            // the listener then builds nothing when originalDeviceList is null.
            spFilter.setSelection(filterSelection);
        }else {
            runTaskToFetchData( contentView, true);
        }
    }


    @Override
    void preStateExecution() {
        // Acts only while visible: the progress bar is shown and announced, and contentView is
        // hidden from accessibility so only the progress bar is read during the fetch.
        if (isVisible()){
            progressBar.setVisibility(View.VISIBLE);
            progressBar.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED);
            Log.e(TAG, "Hiding accesibility for everything except progress");
            contentView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
        }

    }

    @Override
    void postStateExecution(Integer statusCode) {

        // Again only while visible: the progress bar is removed, its accessibility focus is
        // cleared and contentView is made readable before the result is handled.
        if (isVisible()){
            progressBar.setVisibility(View.GONE);
            progressBar.clearFocus();
            progressBar.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUS_CLEARED);
            contentView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
            // Status 200 and status 429 both count as usable, provided device info was cached. Any
            // other status, or missing data, puts the unable-to-fetch message in place of
            // contentView.
            if ((statusCode == 200 || statusCode == 429) && AppSingleton.getInstance().getDevicesInfo() != null) {

                contentView.setVisibility(View.VISIBLE);
                sortSelection = AppSingleton.getInstance().getDefault_sort_selection();
                filterSelection = AppSingleton.getInstance().getDefault_filter_selection();
                // Unlike initializeData, this assigns the cached map itself rather than a copy, so
                // originalDeviceList and the AppSingleton data are the same object from here on.
                originalDeviceList = AppSingleton.getInstance().getDevicesInfo().getDeviceList();
                // Same hand-off as in initializeData: the filter listener rebuilds the list.
                spFilter.setSelection(filterSelection);
            }else {
                showUnableToLoadOnCurrentFragment(contentView ,R.string.feature_device_unable_to_fetch);
            }
        }
    }
    @Override
    public void onPause() {
        super.onPause();
        // While paused, selections reach no listener; onResume reattaches both through
        // initializeSpinners with fresh adapters.
        spSort.setOnItemSelectedListener(null);
        spFilter.setOnItemSelectedListener(null);
    }

    /**
     * To Set options on Filter and Sort Spinners
     */
    private void initializeSpinners() {
        // Both adapters are rebuilt from their string-array resources on each resume, and their
        // highlight is set again by the listeners on the next selection.
        deviceSortSpinnerAdapter = new CustomSpinnerAdapter(getContext(), R.layout.devices_spinner_item, R.array.devices_sort_list);
        spSort.setAdapter(deviceSortSpinnerAdapter);
        spSort.setOnItemSelectedListener(sortItemSelctedListener);
        //intialize filter spinner
        devicefilterSpinnerAdapter = new CustomSpinnerAdapter(getContext(), R.layout.devices_spinner_item, R.array.devices_filter_list);
        spFilter.setAdapter(devicefilterSpinnerAdapter);
        spFilter.setOnItemSelectedListener(filterItemSelctedListener);
        // The fragment also hears when either dropdown opens or closes, to dim the background and
        // to mark the next selection as user-made.
        spFilter.setSpinnerEventsListener(this);
        spSort.setSpinnerEventsListener(this);
    }


    //To Perform all actions on Filter Item select
    AdapterView.OnItemSelectedListener filterItemSelctedListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
            progressBar.setVisibility(View.VISIBLE);
            llNoDevices.setVisibility(View.GONE);
            llNoConnectedDevices.setVisibility(View.GONE);
            llNoNotConnectedDevices.setVisibility(View.GONE);
            rvDeviceListContainer.setVisibility(View.GONE);
            devicefilterSpinnerAdapter.setHighlighted(position);
            if (position == 0 && originalDeviceList != null) {//For Selecting All spinner select
                Utility.getInstance().sendAuditTags(getContext(), AuditTagsAsyncTask.TAG_NAME_DEVICE_FILTER, "", "", AuditTagsAsyncTask.TAG_TYPE_ALL);
                filteredDeviceList = null;
                // A fresh copy each time, so filteredDeviceList never shares its top-level map
                // with originalDeviceList.
                filteredDeviceList = new HashMap<>(originalDeviceList);
                if (filteredDeviceList.size() == 0) {
                    llNoDevices.setVisibility(View.VISIBLE);
                } else {
                    rvDeviceListContainer.setVisibility(View.VISIBLE);
                    // The list is first built in one name group. When a different sort is
                    // remembered, selecting it on spSort makes sortItemSelctedListener rebuild the
                    // adapter. For example, filter 1 with sortSelection 2 shows the connected
                    // devices in one name group, then regroups them by connection.
                    devicesListContainerAdapter = new DevicesListContainerAdapter(sortListByName(filteredDeviceList), getContext(), DevicesFragment.this);
                    rvDeviceListContainer.setAdapter(devicesListContainerAdapter);
                    if (sortSelection != 0) {
                        spSort.setSelection(sortSelection);
                    }
                }
                // Saved so initializeData and postStateExecution apply the same filter next time.
                AppSingleton.getInstance().setDefault_filter_selection(position);
            } else if (position == 1 && originalDeviceList != null) { //For connected device selection
                Utility.getInstance().sendAuditTags(getContext(), AuditTagsAsyncTask.TAG_NAME_DEVICE_FILTER, "", "", AuditTagsAsyncTask.TAG_TYPE_CONNECTED);
                filteredDeviceList = null;
                // Devices whose status is missing, or is neither "0" nor "1", pass both this
                // filter and the not-connected one.
                filteredDeviceList = filterListByConnectedDevice();
                if (filteredDeviceList.size() == 0) {
                    llNoConnectedDevices.setVisibility(View.VISIBLE);

                } else {
                    rvDeviceListContainer.setVisibility(View.VISIBLE);
                    devicesListContainerAdapter = new DevicesListContainerAdapter(sortListByName(filteredDeviceList), getContext(), DevicesFragment.this);
                    rvDeviceListContainer.setAdapter(devicesListContainerAdapter);
                    if (sortSelection != 0) {
                        spSort.setSelection(sortSelection);
                    }
                }
                AppSingleton.getInstance().setDefault_filter_selection(position);
            } else if (position == 2 && originalDeviceList != null) {     //For not connected device selection
                Utility.getInstance().sendAuditTags(getContext(), AuditTagsAsyncTask.TAG_NAME_DEVICE_FILTER, "", "", AuditTagsAsyncTask.TAG_TYPE_NOT_CONNECTED);
                filteredDeviceList = null;
                filteredDeviceList = filterListByNotConnectedDevice();
                if (filteredDeviceList.size() == 0) {
                    llNoNotConnectedDevices.setVisibility(View.VISIBLE);
                } else {
                    rvDeviceListContainer.setVisibility(View.VISIBLE);
                    devicesListContainerAdapter = new DevicesListContainerAdapter(sortListByName(filteredDeviceList), getContext(), DevicesFragment.this);
                    rvDeviceListContainer.setAdapter(devicesListContainerAdapter);
                    if (sortSelection != 0) {
                        spSort.setSelection(sortSelection);
                    }
                }
                AppSingleton.getInstance().setDefault_filter_selection(position);
            }
            // Set after the branches, so the description follows the position even when no branch
            // ran.
            spFilter.setContentDescription(String.format(getString(R.string.description_devices_filtered_by), devicefilterSpinnerAdapter.getSelectedItemValue(position)));
            progressBar.setVisibility(View.GONE);
            // Focus returns to the spinner after 300 ms, but only for a user choice (flag cleared
            // by onSpinnerClosed) and only with accessibility enabled.
            if (AppSingleton.getInstance().isAccessibilityEnabled(getContext()) && !spFilterProgrammaticallySelected) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            spFilter.setFocusable(true);
                            spFilter.performAccessibilityAction(AccessibilityNodeInfo.ACTION_FOCUS, null);
                        } catch (Exception e) {

                        }
                    }
                }, 300);
            }
            // Reset so that the next programmatic setSelection does not move focus.
            spFilterProgrammaticallySelected = true;
        }

        @Override
        public void onNothingSelected(AdapterView<?> adapterView) {
        }
    };

    //For performing stuffs on Sort Selection
    AdapterView.OnItemSelectedListener sortItemSelctedListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
            deviceSortSpinnerAdapter.setHighlighted(position);
            if (position == 0 && filteredDeviceList != null) {//for sort by name
                Utility.getInstance().sendAuditTags(getContext(), AuditTagsAsyncTask.TAG_NAME_DEVICE_SORT, "", "", AuditTagsAsyncTask.TAG_TYPE_NAME);
                devicesListContainerAdapter = new DevicesListContainerAdapter(sortListByName(filteredDeviceList), getContext(), DevicesFragment.this);
                rvDeviceListContainer.setAdapter(devicesListContainerAdapter);
                AppSingleton.getInstance().setDefault_sort_selection(position);
                sortSelection = position;
            } else if (position == 1 && filteredDeviceList != null) {//for sort by type
                Utility.getInstance().sendAuditTags(getContext(), AuditTagsAsyncTask.TAG_NAME_DEVICE_SORT, "", "", AuditTagsAsyncTask.TAG_TYPE_TYPE);
                devicesListContainerAdapter = new DevicesListContainerAdapter(Utility.getInstance().sortListByType(filteredDeviceList), getContext(), DevicesFragment.this);
                rvDeviceListContainer.setAdapter(devicesListContainerAdapter);
                AppSingleton.getInstance().setDefault_sort_selection(position);
                sortSelection = position;
            } else if (position == 2 && filteredDeviceList != null) {    //for sort by connectivity type
                Utility.getInstance().sendAuditTags(getContext(), AuditTagsAsyncTask.TAG_NAME_DEVICE_SORT, "", "", AuditTagsAsyncTask.TAG_TYPE_CONNECTION);
                devicesListContainerAdapter = new DevicesListContainerAdapter(sortListByConnection(filteredDeviceList), getContext(), DevicesFragment.this);
                rvDeviceListContainer.setAdapter(devicesListContainerAdapter);
                AppSingleton.getInstance().setDefault_sort_selection(position);
                sortSelection = position;
            }
            // Set after the branches, so the description follows the position even when no branch
            // ran.
            spSort.setContentDescription(String.format(getString(R.string.description_devices_sorted_by), deviceSortSpinnerAdapter.getSelectedItemValue(position)));
            // Same rule as the filter: focus moves back only after a user choice with
            // accessibility enabled.
            if (AppSingleton.getInstance().isAccessibilityEnabled(getContext()) && !spSortProgrammaticallySelected) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            spSort.setFocusable(true);
                            spSort.performAccessibilityAction(AccessibilityNodeInfo.ACTION_FOCUS, null);
                        } catch (Exception e) {
                        }
                    }
                }, 300);
            }
            spSortProgrammaticallySelected = true;
        }

        @Override
        public void onNothingSelected(AdapterView<?> adapterView) {
        }
    };

    @Override
    public void onSpinnerOpened(Spinner spinner) {
        try {
            // The background is dimmed while either dropdown is open; onSpinnerClosed hides it
            // again.
            llDimBackground.setVisibility(View.VISIBLE);
        } catch (Exception e) {

        }
    }

    @Override
    public void onSpinnerClosed(Spinner spinner) {
        try {
            // Closing a dropdown marks the next selection on that spinner as user-made; any
            // spinner other than spSort is treated as the filter.
            if (spinner.getId() == R.id.spSort) {
                spSortProgrammaticallySelected = false;
            } else {
                spFilterProgrammaticallySelected = false;
            }
            llDimBackground.setVisibility(View.GONE);
        } catch (Exception e) {
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement the listener; attaching to any other context throws at
        // once.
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
        // After detach, mListener is null, so code that calls it from here on would throw.
        mListener = null;
    }

    /*
    * to collect all devices into a single list for the sort by name view
    * */
    private Map<String, ArrayList<Map<String, NewCoBaseType>>> sortListByName(Map<String, Map<String, Map<String, NewCoBaseType>>> deviceList) {
        // Puts each device's "attributes" map into one list under the single key
        // "allDevicesByName". No ordering is applied here, so the list follows the input map's
        // iteration order; three devices give one key holding a list of three attribute maps.
        Map<String, ArrayList<Map<String, NewCoBaseType>>> sortList = new HashMap<>();
        ArrayList<Map<String, NewCoBaseType>> arrayList = new ArrayList<>();
        for (Map.Entry<String, Map<String, Map<String, NewCoBaseType>>> entry : deviceList.entrySet()) {
            Map<String, NewCoBaseType> value = entry.getValue().get("attributes");
            arrayList.add(value);

        }
        sortList.put("allDevicesByName", arrayList);
        return sortList;
    }

    /*
        * To sort the devices by connectivity type
        * */
    private Map<String, ArrayList<Map<String, NewCoBaseType>>> sortListByConnection(Map<String, Map<String, Map<String, NewCoBaseType>>> deviceList) {
        // A LinkedHashMap keeps groups in the order their first device is met. For example,
        // devices with status 1/"802.11", then 0, then 1/"Ethernet" give the keys "802.11", "Not
        // Connected", "ethernet", in that order.
        Map<String, ArrayList<Map<String, NewCoBaseType>>> sortList = new LinkedHashMap<>();
        for (Map.Entry<String, Map<String, Map<String, NewCoBaseType>>> entry : deviceList.entrySet()) {
            Map<String, NewCoBaseType> value = entry.getValue().get("attributes");
           String status = Utility.getInstance().getDeviceAttributeValue(value, "status");
            if (status!=null && status.equalsIgnoreCase("1")) { //1 means connected
                String interfaceType = Utility.getInstance().getDeviceAttributeValue(value, "interfaceType");
                // Any interface type other than "802.11", including a missing one, is grouped as
                // "ethernet"; for Wi-Fi, the reported string itself becomes the key.
                if (!"802.11".equalsIgnoreCase(interfaceType)) {//every non-wifi interface type is grouped as "ethernet"
                    interfaceType = "ethernet";
                }
                if (sortList.containsKey(interfaceType)) {

                    ArrayList<Map<String, NewCoBaseType>> temp = sortList.get(interfaceType);
                    temp.add(value);
                    sortList.put(interfaceType, temp);
                } else {

                    ArrayList<Map<String, NewCoBaseType>> temp = new ArrayList<>();
                    temp.add(value);
                    sortList.put(interfaceType, temp);
                }

            } else {
                // Any status other than "1", including a missing one, puts the device in the "Not
                // Connected" group.
                if (sortList.containsKey("Not Connected")) {
                    ArrayList<Map<String, NewCoBaseType>> temp = sortList.get("Not Connected");
                    temp.add(value);
                    sortList.put("Not Connected", temp);
                } else {
                    ArrayList<Map<String, NewCoBaseType>> sampleArrayList = new ArrayList<>();
                    sampleArrayList.add(value);
                    sortList.put("Not Connected", sampleArrayList);
                }
            }

        }


        return sortList;
    }

    /*
    * To filter list by not connected devices
     */
    private Map<String, Map<String, Map<String, NewCoBaseType>>> filterListByNotConnectedDevice() {
        // Works on a top-level copy, so removing entries through the iterator leaves
        // originalDeviceList intact. Only status "1" is dropped, so devices with a missing status
        // count as not connected.
        Map<String, Map<String, Map<String, NewCoBaseType>>> allDevicesByName = new HashMap<>(originalDeviceList);
        for (Iterator<Map.Entry<String, Map<String, Map<String, NewCoBaseType>>>> it = allDevicesByName.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry<String, Map<String, Map<String, NewCoBaseType>>> entry = it.next();
            Map<String, NewCoBaseType> value = entry.getValue().get("attributes");
            String status = Utility.getInstance().getDeviceAttributeValue(value, "status");
            if (status!=null && status.equalsIgnoreCase("1")) {//1 means connected
                it.remove();
            }

        }
        return allDevicesByName;
    }

    /*
    * TO filter list by connected devices
     */
    private Map<String, Map<String, Map<String, NewCoBaseType>>> filterListByConnectedDevice() {
        // Same copy-and-remove pass, but only status "0" is dropped, so devices with no status
        // stay in the connected view too.
        Map<String, Map<String, Map<String, NewCoBaseType>>> allDevicesByName = new HashMap<>(originalDeviceList);
        for (Iterator<Map.Entry<String, Map<String, Map<String, NewCoBaseType>>>> it = allDevicesByName.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry<String, Map<String, Map<String, NewCoBaseType>>> entry = it.next();
            Map<String, NewCoBaseType> value = entry.getValue().get("attributes");
            String status = Utility.getInstance().getDeviceAttributeValue(value, "status");

            if (status!=null && status.equalsIgnoreCase("0")) {//0 means not connected
                it.remove();
            }

        }
        return allDevicesByName;
    }

    /*
      * Copy of the device list without the connected devices
       */
    private Map<String, Map<String, Map<String, NewCoBaseType>>> filterListByAllDevice() {
        Map<String, Map<String, Map<String, NewCoBaseType>>> allDevicesByName = new HashMap<>(originalDeviceList);
        for (Iterator<Map.Entry<String, Map<String, Map<String, NewCoBaseType>>>> it = allDevicesByName.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry<String, Map<String, Map<String, NewCoBaseType>>> entry = it.next();
            Map<String, NewCoBaseType> value = entry.getValue().get("attributes");
            String status = Utility.getInstance().getDeviceAttributeValue(value, "status");
            if (status!=null && status.equalsIgnoreCase("1")) {
                it.remove();
            }

        }
        return allDevicesByName;
    }

    @Override
    public void onListItemSelected(String path, HashMap<String, NewCoBaseType>selectedDevice) {
        // Opens settings for the tapped device with its attribute map. Using add rather than
        // replace keeps this fragment in the container underneath, and the back-stack entry lets
        // Back return here.
        DeviceSettingsFragment deviceSettingsFragment = DeviceSettingsFragment.newInstance(getString(R.string.fragment_device_settings_header), selectedDevice);
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        fragmentTransaction.add(R.id.containerLeftFrameLayout, deviceSettingsFragment, "DEVICE_SETTINGS_FRAGMENT");
        fragmentTransaction.addToBackStack("DEVICE_SETTINGS_FRAGMENT");
        fragmentTransaction.commit();
        // The list behind is hidden from accessibility while settings are on top;
        // onBackStackResume makes it readable again.
        getView().setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
        // The path from the adapter goes to the activity, along with a back-arrow icon.
        mListener.onFragmentInteraction(new Uri.Builder().path(path).build(), OnFragmentInteractionListener.TopLeftIcon.showBackArrow, true);

    }

    @Override
    public void onClick(View v) {
        // Only the refresh text is given this listener; a tap starts a new fetch, and its result
        // comes back through postStateExecution.
        runTaskToFetchData(contentView, true);
    }
}
