/*
 * Finds how strongly this phone receives Wi-Fi at the spot the user chose for an extender, then
 * sends the parent ExtenderSetup to a strength page. Fetching the step title starts the scan.
 * Every live extender with a usable IP gets a topology request, and each text reply is searched
 * for this phone's MAC and rssi. If no extender is found, or every extender reply misses, a cloud
 * request returns per-device rssi instead. The shared rsiFound flag stops further work once a
 * value is found. Failures open a dialog that can rerun the whole scan.
 */
package com.att.homenetworkmanager.fragments.extenderinstall;

import android.app.AlertDialog;
import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.att.homenetworkmanager.AsyncTasks.GetTopologyExtender;
import com.att.homenetworkmanager.AsyncTasks.GetTopologyRGAsyncTask;
import com.att.homenetworkmanager.application.App;
import com.att.homenetworkmanager.fragments.BaseFragment;
import com.att.homenetworkmanager.helpers.AppSingleton;
import com.att.homenetworkmanager.helpers.Utility;
import com.att.homenetworkmanager.interfaces.OnFragmentInteractionListener;
import com.att.newco.core.pojo.NewCoBaseType;
import com.att.newco.core.pojo.RssiDevicesInfo;
import com.att.shm.R;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang.StringUtils;

public class WifiSignalRescanningFragment extends BaseFragment implements IExtenderStep {

    private OnFragmentInteractionListener mListener;
    private View rootView;
    /**
     * Set by whichever reply first yields an rssi and never reset afterwards, so any later
     * extender callbacks skip the cloud fallback.
     */
    private volatile boolean rsiFound = false;
    /**
     * Rebuilt by each scan round and read from every extender callback to count the tasks still
     * unfinished.
     */
    private ArrayList<GetTopologyTextFileFromExtender> asynchTaskArrayList;
    private GetTopologyTextFileFromRG getTopologyTextFileFromRGTask;
    private String rssiValue;
    private Map<String, String> mapOfIpAddress;
    /**
     * Cached on the first extender reply so the pattern reuses it; the cloud path reloads it on
     * every response.
     */
    private String macAddress;
    private boolean countUpFinised = false;

    public static WifiSignalRescanningFragment newInstance() {

        return new WifiSignalRescanningFragment();
    }

    @Override
    public String getName() {
        // Asking for the step title also launches a scan round, so each call starts a new set of
        // requests.
        runTaskToExtractTopology();
        return App.getAppContext().getString(R.string.extender_frag_rescanning_title);
    }

    @Override
    public boolean onBackStackResume() {
        // Puts the host back on the checker screen with the cross icon and reports the back-stack
        // resume as handled.
        mListener.onFragmentInteraction
                (new Uri.Builder().path("WIFI_CHECKER_FRAGMENT").build(), OnFragmentInteractionListener.TopLeftIcon.showCross, false);
        return true;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_room_wifi_rescan, container, false);
        // Consumes every touch so taps do not pass through this screen to views beneath it.
        rootView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement the listener; navigation calls later go through
        // mListener without a null check.
        if (context instanceof OnFragmentInteractionListener) {
            this.mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }

    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
        // Cancels extender and cloud queries still running so their results are not handled after detach.
        stopAllTask();
        // The cloud task is cancelled separately because stopAllTask only covers extender tasks.
        if (getTopologyTextFileFromRGTask != null) {
            getTopologyTextFileFromRGTask.cancel(true);
        }

    }

    /**
     * Falls back to the cloud rest call to get the topology data.
     */

    private void fetchTopologyFromCloud() {
        Log.d(TAG, "fetchTopologyFromCloud()");
        // The reference is kept so onDetach can cancel the request; a later fallback overwrites it
        // with the newer task.
        GetTopologyTextFileFromRG getTopologyTextFileFromRG = new GetTopologyTextFileFromRG();
        getTopologyTextFileFromRGTask = getTopologyTextFileFromRG;
        getTopologyTextFileFromRG.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }


    /**
     * Cancels all running extender topology requests.
     */
    private void stopAllTask() {

        if (asynchTaskArrayList != null) {
            for (GetTopologyTextFileFromExtender mGetTopologyTextFileFromExtender : asynchTaskArrayList) {
                // Only RUNNING tasks are cancelled; tasks still pending in the serial queue are
                // left as they are.
                if (mGetTopologyTextFileFromExtender != null && mGetTopologyTextFileFromExtender.getStatus() == AsyncTask.Status.RUNNING) {
                    mGetTopologyTextFileFromExtender.cancel(true);
                }

            }

        }

    }

    /**
     * Collects the IP addresses of all reachable AirTies extenders, keyed by device name.
     */

    private Map<String, String> extractAllExtendersIP() {
        Map<String, String> mapOfIPAddresses = new HashMap<>();
        // With no device info the map stays empty, and the caller then uses the cloud instead of
        // extenders.
        if (AppSingleton.getInstance().getDevicesInfo() != null) {
            for (Map.Entry<String, Map<String, Map<String, NewCoBaseType>>> kv : AppSingleton.getInstance().getDevicesInfo().getDeviceList().entrySet()) {
                Map<String, NewCoBaseType> attributes = kv.getValue().get("attributes");
                String isAirTiesExtender = Utility.getInstance().getDeviceAttributeValue(attributes, "isAirTiesExtender");
                String status = Utility.getInstance().getDeviceAttributeValue(attributes, "status");
                String deviceName = Utility.getInstance().getDeviceAttributeValue(attributes, "name");
                // A device qualifies only when its status attribute is "1" and its extender flag
                // attribute is "true", both matched case-insensitively.
                if (status != null && "1".equalsIgnoreCase(status) &&
                        "true".equalsIgnoreCase(isAirTiesExtender)) {
                    String ipAddress = Utility.getInstance().getDeviceAttributeValue(attributes, "ipAddress");
                    // Addresses of five characters or fewer are skipped. A device with the same
                    // name as an earlier one replaces that entry.
                    if (!StringUtils.isEmpty(ipAddress) && ipAddress.length() > 5) {
                        mapOfIPAddresses.put(deviceName, ipAddress);
                    }
                }
            }

        }


        return mapOfIPAddresses;
    }


    /**
     * method is responsible for getting topology from extender
     */

    private void runTaskToExtractTopology() {
        Log.d(TAG, "runTaskToExtractTopology");
        mapOfIpAddress = extractAllExtendersIP();
        // An empty map means no extender can be queried, so the cloud call is the only source.
        if (mapOfIpAddress != null && mapOfIpAddress.size() > 0) {
            asynchTaskArrayList = new ArrayList<>(mapOfIpAddress.size());
            Iterator<Map.Entry<String, String>> it = mapOfIpAddress.entrySet().iterator();

            while (it.hasNext()) {
                GetTopologyTextFileFromExtender mGetTopologyTextFileFromExtender = new GetTopologyTextFileFromExtender();
                asynchTaskArrayList.add(mGetTopologyTextFileFromExtender);
                // The serial executor runs these requests one at a time, in the map's iteration
                // order, each getting one IP as its only parameter.
                mGetTopologyTextFileFromExtender.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, String.valueOf(it.next().getValue()));
            }


        } else {
            fetchTopologyFromCloud();
        }

    }


    /**
     * Shows the wifi strength page matching the given signal strength.
     */

    private void showRoomWifiSignalStrength(String wifiSignalStrength) {
        // The toolbar is reset before the strength check, so any value other than Strong, Fair or
        // Weak resets the toolbar without changing the page.
        mListener.onFragmentInteraction
                (new Uri.Builder().path("WIFI_CHECKER_FRAGMENT").build(), OnFragmentInteractionListener.TopLeftIcon.showCross, false);
        // Matched case-insensitively: Strong goes to page 23, Fair to 24 and Weak to 25.
        if ("Strong".equalsIgnoreCase(wifiSignalStrength)) {
            ((ExtenderSetup) (getParentFragment())).sendToWifiSignalStrengthPage(23);
        } else if ("Fair".equalsIgnoreCase(wifiSignalStrength)) {
            ((ExtenderSetup) (getParentFragment())).sendToWifiSignalStrengthPage(24);
        } else if ("Weak".equalsIgnoreCase(wifiSignalStrength)) {
            ((ExtenderSetup) (getParentFragment())).sendToWifiSignalStrengthPage(25);
        }


    }

    private void parseTopology(String rawStringBuilder, String ipAddress) {
        String rssi = "";
        Pattern pattern = null;
        Matcher matcher = null;

        // The first reply loads the device MAC. If it equals the fixed value below, the error
        // dialog opens and this reply is not searched.
        if (macAddress == null) {
            macAddress = Utility.getInstance().getMacAddress();
            if (!"02:00:00:00:00:00".equalsIgnoreCase(macAddress)) {
                // With MAC aa:bb:cc:dd:ee:ff, the line
                // "type=sta,id=3,mac=aa:bb:cc:dd:ee:ff,x=1,band=5,y=2,rssi=-61" matches, giving
                // group 1 "5" and group 2 "-61". The MAC is lowercased first, so the reply must
                // use lowercase too.
                rssi = MessageFormat.format("type=sta,.*?mac={0},.*?band=([52]).*?rssi=(-[0-9]+)", macAddress.toLowerCase());
                pattern = Pattern.compile(rssi);
            } else {
                showErrorModal();
                return;
            }
        } else {
            rssi = MessageFormat.format("type=sta,.*?mac={0},.*?band=([52]).*?rssi=(-[0-9]+)", macAddress.toLowerCase());
            pattern = Pattern.compile(rssi);
        }
        matcher = pattern.matcher(rawStringBuilder);
        if (matcher.find()) {
            rssiValue = matcher.group(2);
            rsiFound = true;
        }
        // Once a value is found, the remaining running extender requests are cancelled so they
        // cannot navigate a second time.
        if (rsiFound) {
            stopAllTask();
            String wifiSignalStrength = Utility.getInstance().computeStrengthOfExtender(rssiValue);
            showRoomWifiSignalStrength(wifiSignalStrength);
        }
    }

    private void showErrorModal() {
        Log.d(TAG, "showErrorModal()");
        AlertDialog alertDialog;
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_wifi_checker_error_modal, null);
        // with custom view instead of message
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());
        // The dialog is created before the listeners are attached because both buttons dismiss
        // this same instance.
        alertDialog = dialogBuilder.create();

        /**
         * On Negative Button click, dismissing the dialog and going to the done page
         */
        Button negativeButton = (Button) view.findViewById(R.id.wifi_checker_negative_button);
        negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                ((ExtenderSetup) (getParentFragment())).sendToDonePage();
            }
        });

        Button positiveButton = (Button) view.findViewById(R.id.wifi_checker_positive_button);
        // Retry runs a full new round, starting again with extender discovery.
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                runTaskToExtractTopology();
            }
        });
        alertDialog.setView(view, 0, 0, 0, 0);
        // Back and outside taps cannot close the dialog, so the user must pick either the done
        // page or a retry.
        alertDialog.setCancelable(false);
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
    }

    /**
     * Reads this device's rssi from the cloud response and shows the matching strength page.
     */

    private void parseRgReturnedResponse(RssiDevicesInfo rssiDevicesInfo) {
        // The response is only acted on while the parent still shows step 22, so a late reply
        // cannot navigate away from another step.
        if (((ExtenderSetup) (getParentFragment())).isCurrentFrag(22)) {
            macAddress = Utility.getInstance().getMacAddress();
            if (macAddress == null) {
                macAddress = Utility.getInstance().getMacAddress();
            }
            Log.d(TAG, "macAddress " + macAddress);
            // The cloud list is keyed by MAC, so it needs an entry for this phone's exact MAC
            // string; a missing entry or an empty list opens the error dialog.
            if (rssiDevicesInfo != null && rssiDevicesInfo.getRssiDeviceList().size() > 0 && rssiDevicesInfo.getRssiDeviceList().get(macAddress) != null) {
                Map<String, NewCoBaseType> attributes = rssiDevicesInfo.getRssiDeviceList().get(macAddress).get("attributes");
                rssiValue = Utility.getInstance().getDeviceAttributeValue(attributes, "rssi");
                Log.d(TAG, "rssiValue " + rssiValue);
                Log.d(TAG, "countUpFinised " + countUpFinised);
                // The flag is set before the null check, so a device entry without an rssi
                // attribute ends the flow without navigating.
                rsiFound = true;

                if (rssiValue != null) {
                    Log.d(TAG, "showRoomWifiSignalStrength ");
                    // Cloud values use computeStrength, while extender replies go through
                    // computeStrengthOfExtender.
                    showRoomWifiSignalStrength(Utility.getInstance().computeStrength(rssiValue));
                }
            } else {
                showErrorModal();
            }


        }
    }


    private class GetTopologyTextFileFromExtender extends GetTopologyExtender {
        @Override
        protected void onPostExecute(String result) {
            Log.d(TAG, "Inside onPostExecute");
            // Cancelled tasks skip both parsing and the fallback, so stopAllTask really ends the
            // extender path.
            if (!isCancelled()) {
                if (!StringUtils.isEmpty(result)) {
                    // An empty reply is not parsed but still counts toward the fallback check
                    // below.
                    parseTopology(result, ipAddress);
                }

                if (!rsiFound) {
                    int count = 0;
                    // This task's own status is not yet FINISHED while its onPostExecute runs. A
                    // count of 1 therefore means every other extender task has finished without a
                    // match, for example 3 tasks with 2 already finished.
                    for (GetTopologyTextFileFromExtender getTopologyTextFileFromExtender : asynchTaskArrayList) {
                        if (!(getTopologyTextFileFromExtender.getStatus() == Status.FINISHED)) count++;
                    }
                    if (count == 1) {
                        fetchTopologyFromCloud();
                    }
                }
            }


        }


    }

    /**
     * Fetches the topology through the cloud rest call.
     */

    private class GetTopologyTextFileFromRG extends GetTopologyRGAsyncTask {
        @Override
        protected void onPostExecute(RssiDevicesInfo rssiDevicesInfo) {
            // A null or cancelled cloud result is treated as a failure and offers the retry or
            // done choice.
            if (isCancelled() || rssiDevicesInfo == null) {
                showErrorModal();
            } else {
                Log.d(TAG, "Inside onPostExecute::parseRgReturnedResponse ");
                parseRgReturnedResponse(rssiDevicesInfo);

            }

        }


    }
}
