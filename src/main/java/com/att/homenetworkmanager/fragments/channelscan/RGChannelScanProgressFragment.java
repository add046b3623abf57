/*
 * Shows a blocking progress screen while a channel scan start request runs off the main thread,
 * then adds a success or failure screen on top. onActivityCreated starts one ScanTask, whose
 * background step posts the request through the app-wide network service and turns any exception
 * into -1. When the task finishes, the result is applied only if this fragment is still visible
 * and added. In that case it adds the matching fragment to the left container with a back-stack
 * entry, and tells the host activity which screen and top-left icon are now showing.
 */
package com.att.homenetworkmanager.fragments.channelscan;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.att.homenetworkmanager.fragments.BaseFragment;
import com.att.homenetworkmanager.helpers.AppSingleton;
import com.att.homenetworkmanager.interfaces.OnFragmentInteractionListener;
import com.att.shm.R;

import java.net.HttpURLConnection;

/**
 * A {@link BaseFragment} subclass.
 */
public class RGChannelScanProgressFragment extends BaseFragment {
    /**
     * Set in onAttach and cleared in onDetach. onPostExecute reaches it only after its isAdded
     * check, so a detached fragment never calls through a null listener.
     */
    private OnFragmentInteractionListener mListener;
    private View rootView;
    /**
     * Non-null after the first onActivityCreated, so later calls on the same instance do not post
     * a second scan request.
     */
    private ScanTask scanTask;

    public RGChannelScanProgressFragment() {
        // Required empty public constructor
    }

    public static RGChannelScanProgressFragment newInstance() {
        RGChannelScanProgressFragment fragment = new RGChannelScanProgressFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_rgchannel_test_progress, container, false);
        // Returning true consumes every touch on the root, so taps cannot reach views beneath this
        // screen in the same container while the scan runs.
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
        // start the channel scan
        if(scanTask == null){
            scanTask = new ScanTask();
            // THREAD_POOL_EXECUTOR runs the request in parallel rather than queuing it behind
            // other AsyncTasks on the default serial executor.
            scanTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    @Override
    public boolean onBackStackResume() {//go to previous page
        // Back is handed to the activity's normal back handling, and true reports it as handled
        // here.
        getActivity().onBackPressed();
        return true;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails fast at attach time if the host cannot receive the result callbacks used in
        // onPostExecute.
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
        mListener = null;
    }


    private class ScanTask extends AsyncTask<Void, Void, Integer>{

        @Override
        protected Integer doInBackground(Void... aVoid) {
            int statusCode;
            try {
                // Any exception, such as a network failure, becomes -1. That value is never
                // HTTP_OK, so it takes the failure path.
                statusCode = AppSingleton.getInstance().getNetworkService()
                        .postStartChannelScan();
            }catch (Exception e){
                statusCode = -1;
            }

            return statusCode;
        }

        @Override
        protected void onPostExecute(Integer statusCode) {
            // If the user left or the fragment was hidden before the request returned, the result
            // is dropped and no screen is added.
            if(isVisible() && isAdded()){
                // The result fragment is added over this view rather than replacing it, so this
                // view and its children are hidden from accessibility services to keep them from
                // being read behind the new screen.
                getView().setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
                FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager()
                        .beginTransaction();
                // Only 200 counts as success. For example 204, 500 or the -1 from an exception all
                // show the failure screen.
                if(statusCode != HttpURLConnection.HTTP_OK){ //scan has failed
                    // commitAllowingStateLoss does not throw if the activity state was already
                    // saved, but the transaction may then be lost on restore.
                    fragmentTransaction
                            .add(R.id.containerLeftFrameLayout,
                                    RGChannelScanFailureFragment
                                            .newInstance(),
                                    "FRAGMENT_TAG_CHANNEL_SCAN_RG_FAIL")
                            .addToBackStack("FRAGMENT_TAG_CHANNEL_SCAN_RG_FAIL").commitAllowingStateLoss();
                    // The failure screen gets a close cross, while the success branch below gets a
                    // back arrow. The Uri path carries the same tag used for the transaction.
                    mListener.onFragmentInteraction(
                            new Uri.Builder()
                                    .path("FRAGMENT_TAG_CHANNEL_SCAN_RG_FAIL")
                                    .build(),
                            OnFragmentInteractionListener.TopLeftIcon.showCross,
                            true);
                }else{
                    fragmentTransaction
                            .add(R.id.containerLeftFrameLayout,RGChannelScanSuccessFragment.newInstance(),
                                    "FRAGMENT_TAG_CHANNEL_SCAN_RG_SUCCESS")
                            .addToBackStack("FRAGMENT_TAG_CHANNEL_SCAN_RG_SUCCESS").commitAllowingStateLoss();
                    mListener.onFragmentInteraction(
                            new Uri.Builder()
                                    .path("FRAGMENT_TAG_CHANNEL_SCAN_RG_SUCCESS").build(),
                            OnFragmentInteractionListener.TopLeftIcon.showBackArrow,
                            true);
                }
            }
        }
    }

}
