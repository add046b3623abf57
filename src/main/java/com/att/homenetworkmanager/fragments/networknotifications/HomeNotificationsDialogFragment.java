/*
 * Runs a one-step enable request described by an RRInfo and shows its progress in a dialog. The
 * RRInfo comes from the arguments under "RR_INFO", and the dialog reports back to its target
 * fragment when that fragment implements IRefreshScreen. onActivityCreated starts the request at
 * once: enableRR runs an EnableRRAsyncTask and flips to the loading step. On HTTP 200 the flipper
 * slides to the success step and the caller is refreshed; any other outcome slides to the failure
 * step. The positive button runs the request again, and the other two buttons dismiss the dialog.
 */
package com.att.homenetworkmanager.fragments.networknotifications;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.att.homenetworkmanager.AsyncTasks.EnableAsyncTask;
import com.att.homenetworkmanager.interfaces.IRefreshScreen;
import com.att.newco.core.pojo.RRInfo;
import com.att.shm.R;

import java.net.HttpURLConnection;

/**
 * The dialog is its own click listener, so all three buttons share onClick, which switches on the
 * view id.
 */
public class HomeNotificationsDialogFragment extends DialogFragment implements View.OnClickListener {

    View homeNotificationsDialogFragmentRootView;

    /**
     * Step 1 is the loading view, step 2 is shown on HTTP 200 with the success title, and step 3
     * is shown on any other outcome.
     */
    ViewFlipper enableNetworkNotificationsViewFlipper;
    LinearLayout enableNetworkNotificationsViewFlipperStep1;
    LinearLayout enableNetworkNotificationsViewFlipperStep2;
    LinearLayout enableNetworkNotificationsViewFlipperStep3;

    TextView enablingWifiFrequencyLoadingTitleTextView;
    TextView enablingWifiFrequencyLoadingTextTextView;
    TextView enabledWifiFrequencyTextView;

    Button enableNetworkNegativeButton;
    Button enableNetworkPositiveButton;
    Button enabledWifiFrequencyButton;

    /**
     * Both animations are loaded in onCreateView and used only when flipping to a result step.
     */
    private Animation slide_out_left;
    private Animation slide_in_right;

    /**
     * Stays null when there is no target fragment or the target does not implement IRefreshScreen,
     * and the success path checks for that.
     */
    private IRefreshScreen iRefreshScreen;

    /**
     * onPreExecute and onPostExecute read their texts from this object, so it must be in the
     * arguments before the dialog is shown.
     */
    private RRInfo rrInfo;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        homeNotificationsDialogFragmentRootView = inflater.inflate(R.layout.fragment_home_notifications_dialog, container, false);

        enableNetworkNotificationsViewFlipper = (ViewFlipper) homeNotificationsDialogFragmentRootView.findViewById(R.id.enableNetworkNotificationsViewFlipper);
        enableNetworkNotificationsViewFlipperStep1 = (LinearLayout) homeNotificationsDialogFragmentRootView.findViewById(R.id.enableNetworkNotificationsViewFlipperStep1);
        enableNetworkNotificationsViewFlipperStep2 = (LinearLayout) homeNotificationsDialogFragmentRootView.findViewById(R.id.enableNetworkNotificationsViewFlipperStep2);
        enableNetworkNotificationsViewFlipperStep3 = (LinearLayout) homeNotificationsDialogFragmentRootView.findViewById(R.id.enableNetworkNotificationsViewFlipperStep3);

        enablingWifiFrequencyLoadingTitleTextView = (TextView) homeNotificationsDialogFragmentRootView.findViewById(R.id.enablingWifiFrequencyLoadingTitleTextView);
        enablingWifiFrequencyLoadingTextTextView = (TextView) homeNotificationsDialogFragmentRootView.findViewById(R.id.enablingWifiFrequencyLoadingTextTextView);
        enabledWifiFrequencyTextView = (TextView) homeNotificationsDialogFragmentRootView.findViewById(R.id.enabledWifiFrequencyTextView);

        enableNetworkNegativeButton = (Button) homeNotificationsDialogFragmentRootView.findViewById(R.id.enableNetworkNegativeButton);
        enableNetworkNegativeButton.setOnClickListener(this);

        enableNetworkPositiveButton = (Button) homeNotificationsDialogFragmentRootView.findViewById(R.id.enableNetworkPositiveButton);
        enableNetworkPositiveButton.setOnClickListener(this);

        enabledWifiFrequencyButton = (Button) homeNotificationsDialogFragmentRootView.findViewById(R.id.enabledWifiFrequencyButton);
        enabledWifiFrequencyButton.setOnClickListener(this);

        slide_out_left = AnimationUtils.loadAnimation(getContext(), R.anim.slide_out_left);
        slide_in_right = AnimationUtils.loadAnimation(getContext(), R.anim.slide_in_right);

        // Get rrInfo serializable from arguments
        rrInfo = (RRInfo) getArguments().getSerializable("RR_INFO");

        // A target that does not implement the interface throws ClassCastException, which is
        // caught so the field stays null; a null target casts without error.
        try {
            // Get the fragment that is the caller
            iRefreshScreen = (IRefreshScreen) getTargetFragment();
        } catch (Exception e) {
            // The caller fragment does not implement IRefreshScreen.
        }

        return homeNotificationsDialogFragmentRootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This runs after onCreateView, so the views and rrInfo are ready when the request starts
        // without any user action.
        enableRR();
    }

    /**
     * The passed view must be a child of the flipper, because the flipper selects it by its index
     * among its children.
     */
    private void updateUserInterface(View view, Boolean showAnimation) {
        view.setVisibility(View.VISIBLE);
        // Any running animation is stopped before the in and out animations are swapped.
        enableNetworkNotificationsViewFlipper.clearAnimation();
        if (showAnimation) {
            enableNetworkNotificationsViewFlipper.setInAnimation(slide_in_right);
            enableNetworkNotificationsViewFlipper.setOutAnimation(slide_out_left);
        } else {
            // Clearing both animations makes the jump to the loading step immediate, both on the
            // first run and on a retry.
            enableNetworkNotificationsViewFlipper.setOutAnimation(null);
            enableNetworkNotificationsViewFlipper.setInAnimation(null);
        }
        enableNetworkNotificationsViewFlipper.setDisplayedChild(enableNetworkNotificationsViewFlipper.indexOfChild(view));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.enableNetworkNegativeButton:
                dismiss();
                break;
            case R.id.enableNetworkPositiveButton:
                // enableRR builds a new task each time, since an AsyncTask instance can be
                // executed only once.
                enableRR();
                break;
            case R.id.enabledWifiFrequencyButton:
                dismiss();
                break;
        }
    }

    private void enableRR() {
        // execute runs onPreExecute at once on the UI thread, so the loading texts are filled
        // before step 1 is displayed.
        new EnableRRAsyncTask(this).execute(rrInfo);
        updateUserInterface(enableNetworkNotificationsViewFlipperStep1, false);
    }

    private class EnableRRAsyncTask extends EnableAsyncTask {

        private String TAG = this.getClass().getSimpleName();

        public EnableRRAsyncTask(Fragment object) {
            super(object);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // This runs on the UI thread before the background work, so setting views here is
            // allowed.
            enablingWifiFrequencyLoadingTitleTextView.setText(rrInfo.getOneClickFixLoadingTitle());
            enablingWifiFrequencyLoadingTextTextView.setText(rrInfo.getOneClickFixLoadingText());
        }

        @Override
        protected void onPostExecute(Integer httpResponse) {
            super.onPostExecute(httpResponse);
            // The null check comes first because comparing the Integer with HTTP_OK unboxes it.
            // For example, 200 goes to step 2, while 500 or null goes to step 3.
            if (httpResponse != null && httpResponse == HttpURLConnection.HTTP_OK) {
                updateUserInterface(enableNetworkNotificationsViewFlipperStep2, true);
                // The success title is set on step 2 right after the flip starts.
                enabledWifiFrequencyTextView.setText(rrInfo.getOneClickFixSuccessTitle());
                if (iRefreshScreen != null) {
                    // The caller refreshes only on success, and only when it implements
                    // IRefreshScreen.
                    iRefreshScreen.refreshUserInterface();
                }
            } else {
                updateUserInterface(enableNetworkNotificationsViewFlipperStep3, true);
            }
        }
    }
}
