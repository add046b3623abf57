/*
 * Lists past speed tests on two tabs, one for gateway (RG) tests and one for device tests. Each
 * view creation starts a GetSpeedTestHistoryAsyncTask with this fragment as callback. The
 * pre-execute callback shows a spinner, and post-execute hides it and binds the result if the
 * fragment is visible. Tapping a tab header flips isRGHistorySelected, restyles the headers and
 * rebinds from the result cached in AppSingleton, fetching again only when that cache is null.
 * Binding filters the list by isRgSpeedTest, toggles the empty-state texts and then moves
 * accessibility focus to the selected header, and onDetach cancels an unfinished task.
 */
package com.att.shm.fragments.speedtest;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.ListView;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.att.newco.core.pojo.SpeedTestHistoryPojo;
import com.att.newco.core.pojo.SpeedTestInfo;
import com.att.shm.R;
import com.att.shm.adapters.SpeedTestHistoryListAdapter;
import com.att.shm.application.App;
import com.att.shm.asynctasks.GetSpeedTestHistoryAsyncTask;
import com.att.shm.fragments.BaseFragment;
import com.att.shm.helpers.AppSingleton;
import com.att.shm.helpers.AsynCallable;
import com.att.shm.helpers.ExecutorTask;
import com.att.shm.helpers.Utility;

import java.util.ArrayList;

public class SpeedTestHistoryFragment extends BaseFragment implements View.OnClickListener, GetSpeedTestHistoryAsyncTask.ISpeedTestHistoryCallBack {

    private TextView tvDeviceSpeedHeader;
    private TextView tvRgSpeedHeader;
    private View vDeviceSpeedBlueSeparator;
    private View vRgSpeedBlueSeparator;
    private ListView lvSpeedTestHistory;
    private LottieAnimationView lavHistoryProgressSpinner;
    /**
     * Starts true, so gateway tests are the first list shown; onClick changes it, and both the
     * filter and the accessibility read-out depend on it.
     */
    private boolean isRGHistorySelected = true;
    /**
     * The one task this fragment tracks; getLatestSpeedTestHistoryData replaces it and onDetach
     * cancels it if unfinished.
     */
    private GetSpeedTestHistoryAsyncTask historyAsyncTask;
    private TextView tvSpeedTestEmptyStateHeader;
    private TextView tvSpeedTestEmptyStateMessage;

    public static SpeedTestHistoryFragment newInstance() {
        return new SpeedTestHistoryFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View rootView = inflater.inflate(R.layout.fragment_speed_test_history, container, false);
        lavHistoryProgressSpinner = rootView.findViewById(R.id.lavHistoryProgressSpinner);
        tvRgSpeedHeader = rootView.findViewById(R.id.tvRgSpeedHeader);
        vRgSpeedBlueSeparator = rootView.findViewById(R.id.vRgSpeedBlueSeparator);
        View rlRgSpeedHeaderContainer = rootView.findViewById(R.id.rlRgSpeedHeaderContainer);
        // Both header containers share onClick, which tells them apart by view id.
        rlRgSpeedHeaderContainer.setOnClickListener(this);
        tvDeviceSpeedHeader = rootView.findViewById(R.id.tvDeviceSpeedHeader);
        vDeviceSpeedBlueSeparator = rootView.findViewById(R.id.vDeviceSpeedBlueSeparator);
        View rlDeviceSpeedHeaderContainer = rootView.findViewById(R.id.rlDeviceSpeedHeaderContainer);
        rlDeviceSpeedHeaderContainer.setOnClickListener(this);
        lvSpeedTestHistory = rootView.findViewById(R.id.lvSpeedTestHistory);

        tvSpeedTestEmptyStateHeader = rootView.findViewById(R.id.tvSpeedTestEmptyStateHeader);
        // Empty-state texts start hidden and are shown only by updateSpeedTestHistoryAdapter when
        // there is nothing to list.
        tvSpeedTestEmptyStateHeader.setVisibility(View.GONE);
        tvSpeedTestEmptyStateMessage = rootView.findViewById(R.id.tvSpeedTestEmptyStateMessage);
        tvSpeedTestEmptyStateMessage.setVisibility(View.GONE);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A fetch starts on every view creation whatever is cached; refreshUI is not called here,
        // so header styling comes from the layout until a header is tapped.
        getLatestSpeedTestHistoryData();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * The parameter shadows the field, so the delayed action uses the value from call time 1000 ms
     * later, even if a tab is tapped meanwhile.
     */
    private void readOutForAccessibility(final boolean isRGHistorySelected) {
        if(AppSingleton.getInstance().isAccessibilityEnabled(App.getAppContext())) {
            android.os.Handler handler = new android.os.Handler();
            handler.postDelayed(new Runnable() {
                public void run() {
                    // Skips the update if either header is unbound; any exception while setting
                    // descriptions or focus is ignored.
                    if (tvRgSpeedHeader != null && tvDeviceSpeedHeader !=null) {
                        try {
                            tvRgSpeedHeader.setContentDescription(isRGHistorySelected ? getString(R.string.cd_speed_test_internet_speed_selected) : getString(R.string.cd_speed_test_internet_speed_not_selected));
                            tvDeviceSpeedHeader.setContentDescription(isRGHistorySelected ? getString(R.string.cd_speed_test_device_speed_not_selected) : getString(R.string.cd_speed_test_device_speed_selected));
                            if(isRGHistorySelected) {
                                tvRgSpeedHeader.setFocusable(true);
                                // Moves screen-reader focus to whichever header is selected so it
                                // is announced first.
                                tvRgSpeedHeader.performAccessibilityAction(AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS,null);
                            }else{
                                tvDeviceSpeedHeader.setFocusable(true);
                                tvDeviceSpeedHeader.performAccessibilityAction(AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS,null);
                            }
                        } catch (Exception e) {
                            //ignore any errors here to prevent FC
                        }
                    }
                }
            }, 1000);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        // Cancels any unfinished history task before the fragment detaches.
        cancelHistoryAsyncTask();
        super.onDetach();
    }

    @Override
    public void onBackStackResume() {
    }

    private void cancelHistoryAsyncTask() {
        // Only an unfinished task is cancelled and cleared; a finished one stays referenced.
        if (null != historyAsyncTask && historyAsyncTask.getStatus() != AsynCallable.Status.FINISHED) {
            historyAsyncTask.cancel(true);
            historyAsyncTask = null;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlRgSpeedHeaderContainer:
                isRGHistorySelected = true;
                refreshUI();
                break;
            case R.id.rlDeviceSpeedHeaderContainer:
                isRGHistorySelected = false;
                refreshUI();
                break;
            default:
                break;
        }

    }


    /**
     * The selected header gets the high-emphasis colour and its blue separator; the other gets
     * medium emphasis and no separator, and the descriptions state which one is selected.
     */
    private void refreshUI() {
        if (isRGHistorySelected) {
            tvRgSpeedHeader.setTextColor(Utility.Companion.getInstance().getColorWrapper(App.getAppContext(), R.color.colorTextHighEmphasis));
            tvDeviceSpeedHeader.setTextColor(Utility.Companion.getInstance().getColorWrapper(App.getAppContext(), R.color.colorTextMediumEmphasis));
            vRgSpeedBlueSeparator.setVisibility(View.VISIBLE);
            vDeviceSpeedBlueSeparator.setVisibility(View.GONE);
            tvRgSpeedHeader.setContentDescription(getString(R.string.cd_speed_test_internet_speed_selected));
            tvDeviceSpeedHeader.setContentDescription(getString(R.string.cd_speed_test_device_speed_not_selected));
        } else {
            tvDeviceSpeedHeader.setTextColor(Utility.Companion.getInstance().getColorWrapper(App.getAppContext(), R.color.colorTextHighEmphasis));
            tvRgSpeedHeader.setTextColor(Utility.Companion.getInstance().getColorWrapper(App.getAppContext(), R.color.colorTextMediumEmphasis));
            vDeviceSpeedBlueSeparator.setVisibility(View.VISIBLE);
            vRgSpeedBlueSeparator.setVisibility(View.GONE);
            tvDeviceSpeedHeader.setContentDescription(getString(R.string.cd_speed_test_device_speed_selected));
            tvRgSpeedHeader.setContentDescription(getString(R.string.cd_speed_test_internet_speed_not_selected));
        }

        // Restyling always ends in a rebind, because the list shown depends on
        // isRGHistorySelected.
        checkAndGetLatestSpeedTest();
    }

    @Override
    public void onCallbackSpeedTestHistoryPreExecute() {
        // The spinner shows only for a network fetch; the cached path in
        // checkAndGetLatestSpeedTest never touches it.
        lavHistoryProgressSpinner.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCallbackSpeedTestHistoryPostExecute(final SpeedTestHistoryPojo speedTestHistoryPojo) {
        // When the fragment is not visible the result is dropped and the spinner is left as it
        // was.
        if (isVisible()) {
            lavHistoryProgressSpinner.setVisibility(View.GONE);
            updateSpeedTestHistoryAdapter(speedTestHistoryPojo);
        }
    }

    private void getLatestSpeedTestHistoryData() {
        // Cancels a still-running fetch so that only one task is tracked before the new one
        // replaces it.
        if (null != historyAsyncTask && historyAsyncTask.getStatus() != AsynCallable.Status.FINISHED) {
            historyAsyncTask.cancel(true);
        }
        historyAsyncTask = null;
        historyAsyncTask = new GetSpeedTestHistoryAsyncTask(this, false);
        // The fragment was passed as callback, so the pre- and post-execute methods above receive
        // the progress and the result.
        new ExecutorTask().executeOnExecutor(historyAsyncTask);
    }

    /**
     * The method checks if the latest results are available in AppSingleton
     * If they are available, update the speed history list with the same
     * Else, invoke a asynctask to get the latest speed test history from backend
     */
    private void checkAndGetLatestSpeedTest() {
        // When a cached result exists it is bound at once, with no spinner and no network fetch.
        if (AppSingleton.getInstance().getLatestSpeedTest() == null) {
            getLatestSpeedTestHistoryData();
        } else {
            updateSpeedTestHistoryAdapter(AppSingleton.getInstance().getLatestSpeedTest());
        }
    }

    private void updateSpeedTestHistoryAdapter(final SpeedTestHistoryPojo speedTestHistoryPojo) {
        // A null result or an empty list goes to the else branch, which binds an empty adapter and
        // shows the empty state.
        if (speedTestHistoryPojo != null && speedTestHistoryPojo.getSpeedTestInfoArrayList().size() > 0) {
            //Filter history data based on RG or device selection
            ArrayList<SpeedTestInfo> historyToBind = filterHistoryDataByRGorDevice(speedTestHistoryPojo.getSpeedTestInfoArrayList());
            // The full list may be non-empty while the filtered one is empty, e.g. only device
            // tests while the gateway tab is selected; the empty state then shows and an empty
            // adapter is still set.
            if (historyToBind != null && historyToBind.size() > 0) {
                tvSpeedTestEmptyStateHeader.setVisibility(View.GONE);
                tvSpeedTestEmptyStateMessage.setVisibility(View.GONE);
            } else {
                tvSpeedTestEmptyStateHeader.setVisibility(View.VISIBLE);
                tvSpeedTestEmptyStateMessage.setVisibility(View.VISIBLE);
            }
            // A new adapter is built on every bind instead of updating the old one.
            SpeedTestHistoryListAdapter adapter = new SpeedTestHistoryListAdapter(getContext(), historyToBind);
            lvSpeedTestHistory.setAdapter(adapter);
        } else {
            tvSpeedTestEmptyStateHeader.setVisibility(View.VISIBLE);
            tvSpeedTestEmptyStateMessage.setVisibility(View.VISIBLE);
            lvSpeedTestHistory.setAdapter(new SpeedTestHistoryListAdapter(getContext(), new ArrayList<SpeedTestInfo>()));
        }
        // Runs after every bind, including empty ones, so the selected header is announced again.
        readOutForAccessibility(isRGHistorySelected);
    }

    /**
     * Keeps the entries whose isRgSpeedTest matches the selected tab, in their original order, and
     * skips nulls; e.g. [RG, device, null, RG] with the gateway tab yields the two RG entries.
     */
    private ArrayList<SpeedTestInfo> filterHistoryDataByRGorDevice(final ArrayList<SpeedTestInfo> arrayListAllDevices) {
        ArrayList<SpeedTestInfo> arrayListToReturn = new ArrayList<>();
        for (final SpeedTestInfo speedTestInfo : arrayListAllDevices) {
            if (isRGHistorySelected) {
                if (speedTestInfo != null && speedTestInfo.isRgSpeedTest()) {
                    arrayListToReturn.add(speedTestInfo);

                }
            } else {
                if (speedTestInfo != null && !speedTestInfo.isRgSpeedTest()) {
                    arrayListToReturn.add(speedTestInfo);
                }
            }
        }
        return arrayListToReturn;
    }
}
