/*
 * Shows the speed-test history list, or a no-history panel, below a line giving the expected
 * download and upload speed range from the subscriber's speed tier. onCreateView inflates the
 * layout, fills the expected-range line at once, and starts TaskToGetSpeedTestHistory on the
 * thread-pool executor. The task shows a progress bar, fetches the history from the network
 * service off the main thread, and then either builds the list adapter and footer or shows the
 * empty state. The host must implement OnFragmentInteractionListener, which receives toolbar
 * updates on back-stack resume and when there is no history.
 */
package com.att.homenetworkmanager.fragments.speedtest;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.att.homenetworkmanager.UserInterfaceElements.CustomProgressBar;
import com.att.homenetworkmanager.adapters.SpeedTestHistoryListAdapter;
import com.att.homenetworkmanager.fragments.BaseFragment;
import com.att.homenetworkmanager.helpers.AppSingleton;
import com.att.homenetworkmanager.helpers.Utility;
import com.att.homenetworkmanager.interfaces.OnFragmentInteractionListener;
import com.att.newco.core.pojo.SpeedTestHistoryPojo;
import com.att.newco.core.pojo.SpeedTestInfo;
import com.att.shm.R;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

public class SpeedTestHistoryFragment extends BaseFragment {

    /**
     * Set in onAttach and cleared in onDetach. The task checks it for null because the fetch may
     * finish after the fragment has detached.
     */
    private OnFragmentInteractionListener mListener;
    private ListView lvSpeedHistory;
    private LinearLayout llNoHistory;
    private LinearLayout llHistoryParent;
    /**
     * Shown in onPreExecute and hidden on both result branches, but only while the fragment is
     * still visible.
     */
    private CustomProgressBar customProgressBar;

    /**
     * Use this factory method to create a new instance of
     * this fragment.
     *
     * @return A new instance of fragment SpeedTestHistoryFragment.
     */

    public static SpeedTestHistoryFragment newInstance() {
        SpeedTestHistoryFragment fragment = new SpeedTestHistoryFragment();
        return fragment;
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_speed_test_history, container, false);
        llHistoryParent = (LinearLayout) view.findViewById(R.id.llHistoryParent);
        llNoHistory = (LinearLayout) view.findViewById(R.id.llNoHistory);
        lvSpeedHistory = (ListView) view.findViewById(R.id.lvSpeedHistory);
        customProgressBar = (CustomProgressBar) view.findViewById(R.id.customProgressBar);

        TextView tvExpectedSpeed = (TextView) view.findViewById(R.id.speedTestResultsExpectedSpeedRange);
        // These empty defaults are replaced only if all four values format. Otherwise the text
        // view is hidden, so they are never displayed.
        String expectedDownloadSpeedMin = "";
        String expectedDownloadSpeedMax = "";
        String expectedUploadSpeedMin = "";
        String expectedUploadSpeedMax = "";

        // A missing speed tier hides the range line rather than showing a half-filled template.
        if(AppSingleton.getInstance().getAuthResponseInfo().getSpeedTier() != null){
            // Any exception while reading or rounding the four range values also hides the line,
            // so the history still loads.
            try{
                expectedDownloadSpeedMin = Utility.getInstance().
                        roundingRulesForExpectedSpeed(AppSingleton.getInstance().getAuthResponseInfo().getSpeedTier().getDownloadSpeedRange().getMin());

                expectedDownloadSpeedMax = Utility.getInstance().
                        roundingRulesForExpectedSpeed(AppSingleton.getInstance().getAuthResponseInfo().getSpeedTier().getDownloadSpeedRange().getMax());

                expectedUploadSpeedMin = Utility.getInstance().
                        roundingRulesForExpectedSpeed(AppSingleton.getInstance().getAuthResponseInfo().getSpeedTier().getUploadSpeedRange().getMin());

                expectedUploadSpeedMax = Utility.getInstance().
                        roundingRulesForExpectedSpeed(AppSingleton.getInstance().getAuthResponseInfo().getSpeedTier().getUploadSpeedRange().getMax());

                // The template takes four arguments in order: download min, download max, upload
                // min, upload max.
                String template = getString(R.string.speed_test_result_panel_expected_range);
                String expectedSpeedStr = String.format(template, expectedDownloadSpeedMin, expectedDownloadSpeedMax, expectedUploadSpeedMin, expectedUploadSpeedMax);
                tvExpectedSpeed.setText(expectedSpeedStr);
            } catch (Exception ex){
                tvExpectedSpeed.setVisibility(View.GONE);
            }
        } else{
            tvExpectedSpeed.setVisibility(View.GONE);
        }

        TaskToGetSpeedTestHistory t = new TaskToGetSpeedTestHistory();
        // THREAD_POOL_EXECUTOR lets this fetch run alongside other AsyncTasks instead of queuing
        // behind them on the default serial executor.
        t.executeOnExecutor(TaskToGetSpeedTestHistory.THREAD_POOL_EXECUTOR);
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
    public void onDetach(){
        super.onDetach();
        mListener = null;
    }

    @Override
    public boolean onBackStackResume() {
        // On return the toolbar gets the history path, a back arrow, and true. The empty-history
        // branch in the task sends a cross icon and false instead.
        mListener.onFragmentInteraction(new Uri.Builder().path("FRAGMENT_TAG_SPEED_TEST_RG_HISTORY").build(),
                OnFragmentInteractionListener.TopLeftIcon.showBackArrow,
                true);
        return true;
    }


    /**
     * As a non-static inner class, the task reaches the fragment's views and methods directly. Its
     * results are applied only while isVisible() holds.
     */
    private class TaskToGetSpeedTestHistory extends AsyncTask<Void, Void, SpeedTestHistoryPojo> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            customProgressBar.setVisibility(View.VISIBLE);
        }

        @Override
        protected SpeedTestHistoryPojo doInBackground(Void... voids) {

            // Stays null if the fetch throws. The exception is printed, and onPostExecute treats
            // null the same as an empty history.
            SpeedTestHistoryPojo speedTestHistoryPojo = null;
            try{
                speedTestHistoryPojo = AppSingleton.getInstance().getNetworkService().getSpeedTestHistory();
            }catch (Exception ex){
                ex.printStackTrace();
            }
            return speedTestHistoryPojo;
        }

        @Override
        protected void onPostExecute(SpeedTestHistoryPojo speedTestHistoryPojo) {
            Log.d(TAG, "Inside onPostExecute");
            // When the fragment is no longer visible, all UI work is skipped, including hiding the
            // progress bar.
            if(isVisible()) {
                // History counts as present only when the pojo and its list are both non-null and
                // the list has at least one entry.
                if (speedTestHistoryPojo != null && speedTestHistoryPojo.getSpeedTestInfoArrayList() != null && speedTestHistoryPojo.getSpeedTestInfoArrayList().size() > 0) {
                    llHistoryParent.setVisibility(View.VISIBLE);
                    llNoHistory.setVisibility(View.GONE);
                    Map<String, SpeedTestInfo> map = new HashMap<>();
                        // Removal goes through the iterator because removing from the list during
                        // a for-each loop would throw ConcurrentModificationException.
                        final Iterator<SpeedTestInfo> iter = speedTestHistoryPojo.getSpeedTestInfoArrayList().iterator();
                        while (iter.hasNext()) {
                            final SpeedTestInfo obj = iter.next();
                            // An entry with a non-empty RG speed-test id that is not itself an RG
                            // test is moved out of the list into the map under that id. Example:
                            // [A (RG test), B (not RG, id "r1"), C (not RG, null id)] leaves the
                            // list [A, C] and the map {"r1": B}. If two entries share an id, both
                            // leave the list and the later one wins in the map.
                            if (!StringUtils.isEmpty(obj.getRgSpeedTestId()) && !obj.isRgSpeedTest()) {
                                map.put(obj.getRgSpeedTestId(), obj);
                                iter.remove();
                            }
                        }

                    // The adapter receives the trimmed list together with the map of entries that
                    // were moved out of it.
                    SpeedTestHistoryListAdapter adapter = new SpeedTestHistoryListAdapter(speedTestHistoryPojo.getSpeedTestInfoArrayList(), map, getContext());

                    //footer
                    ViewGroup footer = (ViewGroup) LayoutInflater.from(getActivity())
                                        .inflate(R.layout.speed_test_history_list_footer, lvSpeedHistory, false);
                    // The footer is inflated against the list view for its layout params but not
                    // attached. addFooterView attaches it before setAdapter runs.
                    TextView textView = (TextView) footer.findViewById(R.id.understandingSpeedsTextView);
                    textView.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            // Opens the link from the string resources in whatever app handles
                            // ACTION_VIEW for it.
                            intent.setData(Uri.parse(getString(R.string.speed_test_understanding_link)));
                            startActivity(intent);
                        }
                    });
                    lvSpeedHistory.addFooterView(footer);
                    //end

                    lvSpeedHistory.setAdapter(adapter);
                    customProgressBar.setVisibility(View.GONE);
                } else {
                    customProgressBar.setVisibility(View.GONE);
                    // The listener is null if the fragment detached before the fetch ended, and
                    // the toolbar update is then skipped.
                    if(mListener!= null)
                        mListener.onFragmentInteraction(new Uri.Builder().path("FRAGMENT_TAG_SPEED_TEST_RG_HISTORY").build(),
                                OnFragmentInteractionListener.TopLeftIcon.showCross,
                                false);
                    llHistoryParent.setVisibility(View.GONE);
                    llNoHistory.setVisibility(View.VISIBLE);
                }
            }
        }
    }

}
