/*
 * Shows a list of locations for the paired extender and saves the one the user taps. On each
 * resume it looks up the extender by MAC in the singleton's refreshed device list. It hands that
 * device's location id to the adapter as the current selection. A tap records the chosen code and
 * name and runs ChangeDeviceAttributeAsyncTask. When that returns status 200, the callback writes
 * the location into the cached device, broadcasts that the location is saved, and rebinds the list
 * if it is visible. The host activity must implement OnFragmentInteractionListener.
 */
package com.att.shm.fragments.extendersetup;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.ListView;
import android.widget.TextView;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.att.newco.core.pojo.AppRefreshDevicesPojo;
import com.att.newco.core.pojo.DevicesAttributeInfo;
import com.att.shm.R;
import com.att.shm.adapters.ExtenderLocationListAdapter;
import com.att.shm.application.App;
import com.att.shm.asynctasks.ChangeDeviceAttributeAsyncTask;
import com.att.shm.helpers.AppConstants;
import com.att.shm.helpers.AppSingleton;
import com.att.shm.helpers.BarSettings;
import com.att.shm.helpers.ExecutorTask;
import com.att.shm.interfaces.IRefreshScreen;
import com.att.shm.interfaces.OnFragmentInteractionListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ExtenderLocationFragment extends ExtenderBaseFragment implements IRefreshScreen,
    ChangeDeviceAttributeAsyncTask.ICallBackOnPostExecute {

  private OnFragmentInteractionListener mListener;
  private ListView lvLocations;
  private ExtenderLocationListAdapter deviceLocationListAdapter;
  /**
   * Set by the row click listener before the save task starts, and read back in
   * onCallbackPostExecute to update the cached device; they always hold the most recently tapped
   * row.
   */
  private String mSelectedLocationCode;
  private String mSelectedLocationName;

  public static ExtenderLocationFragment newInstance() {
    return new ExtenderLocationFragment();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
    super.onCreateView(inflater, container, savedInstanceState);
    // Inflate the layout for this fragment
    View view = inflater.inflate(R.layout.fragment_extender_location, container, false);
    // The placement landing's own Next and close serve this page; the layout's are the install flow's.
    view.findViewById(R.id.btnNext).setVisibility(View.GONE);
    view.findViewById(R.id.ivCardClose).setVisibility(View.GONE);
    // Only these two card ids replace the title; any other card keeps the layout's own title.
    if ("EXTENDER_PLACEMENT_4981".equalsIgnoreCase(getExtenderCardId())
        || "4981_INSTALL".equalsIgnoreCase(getExtenderCardId())) {
      TextView tvTitle = (TextView) view.findViewById(R.id.tvTitle);
      tvTitle.setText(R.string.header_5820);
    }
    // The list gets no adapter here; it stays empty until onResume calls refreshUserInterface.
    lvLocations = (ListView) view.findViewById(R.id.lvLocations);
    return view;
  }

  @Override
  public void onResume() {
    super.onResume();
    // Rebuilding on every resume picks up location changes saved while the fragment was off
    // screen; refreshUserInterface ignores the status argument.
    refreshUserInterface(AppSingleton.getInstance().getLastStateApiStatus());
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    if (context instanceof OnFragmentInteractionListener) {
      mListener = (OnFragmentInteractionListener) context;
    } else {
      // Failing at attach time means later code can assume a listener exists until onDetach clears
      // it.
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
  public void onBackStackResume() {
    BarSettings barSettings = new BarSettings.Builder()
        .setHasBack(true)
        .setText(getString(R.string.header_281))
        .setStatusBarDark(false)
        .setTextColor(App.getAppContext().getColor(R.color.colorTextHighEmphasis))
        .setTag("FRAGMENT_TAG_DEVICE_LOCATION")
        .build();
    // After onDetach the listener is null and the bar update is skipped.
    if (mListener != null) {
      mListener.onFragmentInteraction(barSettings);
    }
  }

  @Override
  public void refreshUserInterface(Integer stateResponse) {
    // set Location  based on Mac Address of extender Associated
    if (AppSingleton.getInstance().getDeviceLocations() != null
        && AppSingleton.getInstance().getAppRefreshDevicesInfo() != null) {
      // If either the location list or the device info is missing, nothing is bound and the list
      // keeps whatever it showed before.
      List<AppRefreshDevicesPojo> appRefreshDevicesPojoList =
          AppSingleton.getInstance().getAppRefreshDevicesInfo().getDevices();
      // Looping over a copy keeps this scan unaffected if the shared device list is changed during
      // the loop.
      List<AppRefreshDevicesPojo> cloneDevicesPojoList =
          new ArrayList<>(appRefreshDevicesPojoList);

      // Stays empty when no device's MAC matches, so the adapter receives an empty selection code.
      String selectedLocationCode = "";

      for (Iterator<AppRefreshDevicesPojo> itr = cloneDevicesPojoList.iterator();
           itr.hasNext(); ) {
        AppRefreshDevicesPojo pojo = itr.next();
        String macId = pojo.getMacId();

        // MAC comparison ignores case, and the first matching device wins.
        if (getPairedExtenderMacAddress().equalsIgnoreCase(macId)) {
          selectedLocationCode = pojo.getLocationId();
          break;
        }
      }

      bindLocationAdapterToListView(selectedLocationCode);
    }
  }


  private void bindLocationAdapterToListView(String locationCode) {
    // The adapter and click listener are created once. Later calls only swap the selected code and
    // notify the list, so the listener is not registered twice.
    if (null == deviceLocationListAdapter) {

      deviceLocationListAdapter = new ExtenderLocationListAdapter(getContext(), locationCode);
      lvLocations.setAdapter(deviceLocationListAdapter);

      lvLocations.setOnItemClickListener((adapterView, view, i, l) -> {
        // Each adapter item is a map whose first entry maps the location code to an inner map. The
        // inner map's first key is the display name.
        Map.Entry<String, HashMap<String, String>> selectedLocationMap =
            (Map.Entry<String, HashMap<String, String>>)
                ((HashMap) lvLocations.getAdapter().getItem(i)).entrySet().iterator().next();

        mSelectedLocationCode = selectedLocationMap.getKey();

        HashMap<String, String> innerMap =
            selectedLocationMap.getValue();
        mSelectedLocationName = (String) innerMap.keySet().toArray()[0];

        // The selection shown in the list is not changed here; it only moves after the save
        // callback reports success and rebinds.
        updateDeviceLocation(selectedLocationMap.getKey());

      });
    } else {
      deviceLocationListAdapter.changeContent(locationCode);
      deviceLocationListAdapter.notifyDataSetChanged();
    }

    // An adapter with no rows hides the list entirely.
    if (deviceLocationListAdapter.getCount() > 0) {
      lvLocations.setVisibility(View.VISIBLE);
      lvLocations.setAccessibilityDelegate(new View.AccessibilityDelegate() {

        @Override
        public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) {
          super.onInitializeAccessibilityNodeInfo(host, info);
          // Rows expose no select action to accessibility services.
          info.removeAction(AccessibilityNodeInfo.AccessibilityAction.ACTION_SELECT);
        }

        @Override
        public boolean onRequestSendAccessibilityEvent(ViewGroup host,
                                                       View child,
                                                       AccessibilityEvent event) {
          // Returning false stops the row's click and focus events from being sent. A click
          // instead moves accessibility focus to the row, and gaining focus triggers the custom
          // announcement below.
          if (event.getEventType() == AccessibilityEvent.TYPE_VIEW_CLICKED) {
            // Move accessibility focus to the clicked item
            child.performAccessibilityAction(AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS, null);
            return false;
          } else if (event.getEventType() == AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED) {
            // The announcement is the row's location name followed by the cd_selected string.
            String tvAnnouncement = ((TextView) child.findViewById(R.id.tvLocationName))
                .getText() + App.getAppContext().getString(R.string.cd_selected);
            child.announceForAccessibility(tvAnnouncement);
            return false;
          }
          return super.onRequestSendAccessibilityEvent(host, child, event);
        }
      });
    } else {
      lvLocations.setVisibility(View.GONE);
    }
  }

  private void updateDeviceLocation(String deviceLocationCode) {
    ChangeDeviceAttributeAsyncTask changeDeviceAttributeAsyncTask =
        new ChangeDeviceAttributeAsyncTask(this);

    // The task receives the MAC, the attribute name and the new code. If no paired MAC is set, it
    // uses the "MAC" fragment argument.
    new ExecutorTask().executeOnExecutor(changeDeviceAttributeAsyncTask,
        new String[]{(getPairedExtenderMacAddress() == null) ?
            getArguments().getString("MAC") : getPairedExtenderMacAddress(),
        "locationCode",
        deviceLocationCode});
  }


  @Override
  public void onCallbackPostExecute(DevicesAttributeInfo result, String tag) {
    // A null result or any status other than 200 leaves the cache, broadcast and list untouched.
    if (result != null && result.getStatus() == 200) {
      List<AppRefreshDevicesPojo> appRefreshDevicesPojoList =
          AppSingleton.getInstance().getAppRefreshDevicesInfo().getDevices();

      // This scan changes the matching device object in the shared live list directly, so other
      // screens reading the singleton see the new location.
      for (Iterator<AppRefreshDevicesPojo> itr = appRefreshDevicesPojoList.iterator();
           itr.hasNext(); ) {
        AppRefreshDevicesPojo pojo = itr.next();
        String macId = pojo.getMacId();
        if (getPairedExtenderMacAddress().equalsIgnoreCase(macId)) {
          pojo.setLocationId(mSelectedLocationCode);
          pojo.setLocation(mSelectedLocationName);
          break;
        }
      }
      // The placement landing enables its Next button once the location is saved.
      LocalBroadcastManager.getInstance(App.getAppContext()).sendBroadcast(new Intent(AppConstants.INTENT_FILTER_SAVE_LOCATION)
          .putExtra(AppConstants.CTA_ACTION_ENABLEPROFILES, true));

      // When the fragment is not visible, no rebind happens. The next onResume rebuilds from the
      // cached location id updated above.
      if (isVisible()) {
        bindLocationAdapterToListView(mSelectedLocationCode);
      }
    }
  }

}
