/*
 * Serves as a base for fragments that fetch data through one shared state request and show a
 * progress bar or an "unable to load" panel. The request task and its running flag live on the app
 * singleton, so every such fragment shares one task. On resume, the fragment listens to the state
 * data watcher and re-points the task's callbacks at itself; on pause it stops listening.
 * Availability changes go through a handler to the subclass's initializeData, and the task's pre
 * and post callbacks go to the subclass hooks.
 */
package com.att.homenetworkmanager.fragments;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.att.homenetworkmanager.AsyncTasks.GetStateCallAsyncTask;
import com.att.homenetworkmanager.UserInterfaceElements.CustomProgressBar;
import com.att.homenetworkmanager.helpers.AppSingleton;
import com.att.homenetworkmanager.helpers.DataWatcher;
import com.att.shm.R;

public abstract class UnableToLoadBaseFragment extends BaseFragment implements GetStateCallAsyncTask.IStateAPICallTaskCallBack, DataWatcher.IDataAvailabilityChangeListener {
    /**
     * Subclasses must bind progressBar and llUnableToFetch before loading or showing an error,
     * because both paths use them.
     */
    CustomProgressBar progressBar;
    TextView ftvRefresh;
    LinearLayout llUnableToFetch;

    /**
     * Reads the app-wide flag that runTaskToFetchData sets and onStateAPIPostExecute clears, so it
     * reflects the shared task rather than this fragment.
     */
    public boolean isStateApiRunning() {
        return AppSingleton.getInstance().stateApiRunning;
    }

    private static final int MESSAGE_ENABLE_FRAGMENT_OPTIONS = 0;
    private static final int MESSAGE_DISABLE_FRAGMENT_OPTIONS = 1;


    // re-initializes the fragment's data when the state data availability changes
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MESSAGE_ENABLE_FRAGMENT_OPTIONS:
                    // Cancels the shared task only if it was created but never started, then
                    // rebuilds the fragment's data.
                    if (AppSingleton.getInstance().task.getStatus() == AsyncTask.Status.PENDING)
                        cancelTask();
                    initializeData();
                    break;

                case MESSAGE_DISABLE_FRAGMENT_OPTIONS:
                    initializeData();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // Registering only while resumed means availability changes reach visible fragments only.
        AppSingleton.getInstance().getmStateAPIDataWatcher().addListener(this);
        // Points the shared task's callbacks at this instance, so a task started by another
        // fragment still reports here.
        if (AppSingleton.getInstance().task != null)
            AppSingleton.getInstance().task.updateReference(this);
        Log.d("skg", "unable to fetch on resume called");
    }

    @Override
    public void onPause() {
        super.onPause();
        AppSingleton.getInstance().getmStateAPIDataWatcher().removeListener(this);
    }

    public void dataStateChangeAndInit(DataWatcher.DataStatus dataStatus) {
        // The value -1 remains only for statuses other than these two; the handler's default case
        // ignores it.
        int messageCode = -1;
        switch (dataStatus) {
            case DATA_AVAILABLE:
                messageCode = MESSAGE_ENABLE_FRAGMENT_OPTIONS;
                break;
            case DATA_UNAVAILABLE:
                messageCode = MESSAGE_DISABLE_FRAGMENT_OPTIONS;
                break;
        }

        mHandler.sendEmptyMessage(messageCode);
    }

    public void runTaskToFetchData(View v, boolean showLoading) {
        if (showLoading) {
            if (v != null)
                v.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
            llUnableToFetch.setVisibility(View.GONE);
        }

        // Starts a task only if none exists or the last one finished. For example, a second
        // refresh while the first is RUNNING only logs the status, so two requests never overlap.
        if (AppSingleton.getInstance().task == null|| AppSingleton.getInstance().task.getStatus() == AsyncTask.Status.FINISHED) { // check state task
            AppSingleton.getInstance().task = new GetStateCallAsyncTask(this, true);
            AppSingleton.getInstance().task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            AppSingleton.getInstance().stateApiRunning = true;
            Log.d("skg", "task created from null");
        } else if (AppSingleton.getInstance().task.getStatus() == AsyncTask.Status.PENDING
                || AppSingleton.getInstance().task.getStatus() == AsyncTask.Status.RUNNING) {
            Log.d("skg", "task is status -> " + AppSingleton.getInstance().task.getStatus());
        }
    }

    public void cancelTask() {
        // Finished tasks are skipped; any other task is cancelled with interruption.
        if (AppSingleton.getInstance().task != null && AppSingleton.getInstance().task.getStatus() != AsyncTask.Status.FINISHED) // check state task
            AppSingleton.getInstance().task.cancel(true);
    }


    public void showUnableToLoadOnCurrentFragment(View v, int textId) {
        v.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        // The title is looked up inside the error panel, and textId is used as a string resource
        // id.
        TextView textView = (TextView) llUnableToFetch.findViewById(R.id.tvUnableToLoadTitle);
        textView.setText(textId);
        llUnableToFetch.setVisibility(View.VISIBLE);
    }

    private void showUnableToLoadOnParentFragment(){
        // Records the failure on the singleton before navigating back.
        AppSingleton.getInstance().setStateApiFailedInChildFragment(true);
        getActivity().onBackPressed();
    }


    @Override
    public void onDataAvailabilityChanged(DataWatcher.DataStatus dataStatus) {
        dataStateChangeAndInit(dataStatus);
        Log.d("skg", "unabletoload onDataAvailabilityChanged status ->" + dataStatus);
    }

    @Override
    public void onStateAPIPreExecute() {
        preStateExecution();
    }

    @Override
    public void onStateAPIPostExecute(Integer result) {
        // The flag is cleared before the hook runs, so postStateExecution already sees
        // isStateApiRunning() as false.
        AppSingleton.getInstance().stateApiRunning = false;
        postStateExecution(result);
    }

    /**
     * Runs before the request starts, through onStateAPIPreExecute.
     */
    abstract void preStateExecution();


    /**
     * Receives the task's integer result once the request ends.
     */
    abstract void postStateExecution(Integer result);

    /**
     * Called by the handler on each data availability change.
     */
    abstract void initializeData();

}
