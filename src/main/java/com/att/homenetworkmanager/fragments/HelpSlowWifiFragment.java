/*
 * Shows a help screen for slow Wi-Fi: two tool entries that appear only when the gateway's tools
 * list names them, a reboot button, and a troubleshooting link. initializeData runs from
 * onActivityCreated and on back-stack resume. It uses the network info cached in AppSingleton when
 * present and no state call is running; otherwise it asks the base class to fetch.
 * preStateExecution and postStateExecution surround that fetch with a spinner and accessibility
 * changes. refreshUI, reached from onResume and after a good fetch, sets the tool rows, starts a
 * FAQ download stored in AppSingleton, and builds the troubleshooting link. Clicks navigate
 * through the host listener and send audit tags.
 */
package com.att.homenetworkmanager.fragments;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.att.homenetworkmanager.AsyncTasks.AuditTagsAsyncTask;
import com.att.homenetworkmanager.UserInterfaceElements.ClickableMovementMethod;
import com.att.homenetworkmanager.UserInterfaceElements.CustomProgressBar;
import com.att.homenetworkmanager.activities.RebootDialogActivity;
import com.att.homenetworkmanager.helpers.AppSingleton;
import com.att.homenetworkmanager.helpers.Utility;
import com.att.homenetworkmanager.interfaces.OnFragmentInteractionListener;
import com.att.newco.core.pojo.FaqCollection;
import com.att.newco.core.pojo.HelpConfigURLPojo;
import com.att.shm.R;

import java.net.HttpURLConnection;
import java.util.ArrayList;

public class HelpSlowWifiFragment extends UnableToLoadBaseFragment implements View.OnClickListener {
    private ScrollView contentView;
    private RelativeLayout rlAboutSpeedTest;
    private RelativeLayout rlAboutWifiTest;
    private View divider;
    private Button btnReboot;
    private TextView tvTroubleShootSlowWifi;

    /**
     * Tsnr section of the domain config, read in setUrls.
     */
    private HelpConfigURLPojo helpUrls;
    /**
     * Default troubleshooting link, replaced in setUrls when the config gives a slow-browse URL.
     */
    private String SLOW_BROWSE = "https://fix.example?referrerId=68&go=slowbrowse&returnURL=https://portal.example/#/network";

    private OnFragmentInteractionListener mListener;

    public HelpSlowWifiFragment() {
        // Required empty public constructor
    }

    public static HelpSlowWifiFragment newInstance() {
        HelpSlowWifiFragment fragment = new HelpSlowWifiFragment();
        return fragment;
    }

    @Override
    public boolean onBackStackResume() {
        // Restores accessibility reading that disableBackstackCatoReadOut turned off before
        // navigating away. It then reports this screen to the host and reloads the data.
        enableBackstackCatoReadOut();
        mListener.onFragmentInteraction(new Uri.Builder().path("FRAGMENT_TAG_HELP_SLOW_WIFI").build(), OnFragmentInteractionListener.TopLeftIcon.showCross, false);
        initializeData();
        return true;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initializeData();
    }

    /**
     * Hides this view and all of its children from accessibility while another screen is stacked
     * on top of it.
     */
    private void disableBackstackCatoReadOut() {
        if (getView() != null) {
            getView().setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
        }
    }

    /**
     * Let cato read the screen
     */
    private void enableBackstackCatoReadOut() {
        if (getView() != null) {
            getView().setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_help_slow_wifi, container, false);
        contentView = (ScrollView) view.findViewById(R.id.contentView);
        rlAboutSpeedTest = (RelativeLayout) view.findViewById(R.id.rlAboutSpeedTest);
        rlAboutSpeedTest.setOnClickListener(this);
        rlAboutWifiTest = (RelativeLayout) view.findViewById(R.id.rlAboutWifiTest);
        rlAboutWifiTest.setOnClickListener(this);
        divider = view.findViewById(R.id.divider);
        btnReboot = (Button) view.findViewById(R.id.btnReboot);
        btnReboot.setOnClickListener(this);
        // progressBar, ftvRefresh and llUnableToFetch are not declared in this class; they come
        // from the superclass, which uses them for its loading and retry views.
        progressBar = (CustomProgressBar) view.findViewById(R.id.progressBar);
        ftvRefresh = (TextView) view.findViewById(R.id.ftvRefresh);
        llUnableToFetch = (LinearLayout) view.findViewById(R.id.llUnableToFetch);
        ftvRefresh.setOnClickListener(this);
        tvTroubleShootSlowWifi = (TextView) view.findViewById(R.id.tvTroubleShootSlowWifi);

        // Consume touches on the root view so views behind it are not clickable
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        return view;
    }

    /**
     * Used to update the UI visibility
     */
    private void refreshUI() {
        // Forces the content visible, since a failed fetch earlier may have switched to the
        // unable-to-load view.
        contentView.setVisibility(View.VISIBLE);
        if (AppSingleton.getInstance().getRgInfoResult() != null && AppSingleton.getInstance().getRgInfoResult().getTools() != null) {

            String faqsUrl = AppSingleton.getInstance().getDomainConfigPojo().getFaqUrl();
            // Starts a new FAQ download every time refreshUI runs, which includes each onResume.
            new TaskToGetFaqs().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, faqsUrl);

            ArrayList<String> tools = AppSingleton.getInstance().getRgInfoResult().getTools();

            if (tools.contains("speedTest")) {
                rlAboutSpeedTest.setVisibility(View.VISIBLE);
            } else {
                rlAboutSpeedTest.setVisibility(View.GONE);
            }

            if (tools.contains("wifiChecker")) {
                rlAboutWifiTest.setVisibility(View.VISIBLE);
            } else {
                rlAboutWifiTest.setVisibility(View.GONE);
            }

            // The divider is hidden only when neither tool is listed. For example, tools
            // ["speedTest"] shows the speed test row, hides the Wi-Fi row and keeps the divider.
            if (!tools.contains("speedTest") && !tools.contains("wifiChecker")) {
                divider.setVisibility(View.GONE);
            } else {
                divider.setVisibility(View.VISIBLE);
            }

        } else {
            rlAboutSpeedTest.setVisibility(View.GONE);
            rlAboutWifiTest.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
        }

        setUrls();
    }

    private void setUrls() {

        if (AppSingleton.getInstance().getDomainConfigPojo() != null) {
            helpUrls = AppSingleton.getInstance().getDomainConfigPojo().getTsnr();
            // The config value wins whenever it exists, so SLOW_BROWSE keeps the last URL read
            // from the config.
            if (helpUrls != null && helpUrls.getSlowBrowse() != null) {
                SLOW_BROWSE = helpUrls.getSlowBrowse();
            }
        }

        String finalTroubleShootString = " <a href=\"" + SLOW_BROWSE + "\">" + "Troubleshoot & Resolve" + "</a>";
        // The resource is a format string whose placeholder receives the anchor. The shared
        // ClickableMovementMethod is then bound to this activity so the link can be handled.
        String beforeHtml = String.format(getString(R.string.fragment_help_slow_wifi_troubleshoot_body), finalTroubleShootString);
        tvTroubleShootSlowWifi.setText(Html.fromHtml(beforeHtml));
        tvTroubleShootSlowWifi.setMovementMethod(ClickableMovementMethod.getInstance());
        ClickableMovementMethod.getInstance().setActivity(getActivity());
        tvTroubleShootSlowWifi.setClickable(false);
        tvTroubleShootSlowWifi.setLongClickable(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshUI();
    }

    @Override
    void initializeData() {
        // Cached network info is used only when no state call is in progress. Otherwise the base
        // class fetches with contentView as the view to swap, and the second argument true is
        // passed through.
        if (AppSingleton.getInstance().getNetworkInfo() != null && !isStateApiRunning()) {
            refreshUI();
        } else {
            runTaskToFetchData(contentView, true);
        }

    }

    @Override
    void preStateExecution() {
        // If this fragment is visible
        if (isVisible()) {
            progressBar.setVisibility(View.VISIBLE);
            progressBar.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED);
            Log.e(TAG, "Hiding accesibility for everything except progress");
            getView().findViewById(R.id.contentView).setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
        }
    }

    @Override
    void postStateExecution(Integer responseCode) {
        if (isVisible()) {
            // A 429 response counts as usable as long as network info is cached. For example, 429
            // with info present refreshes the UI, while 200 with no info shows the unable-to-load
            // message.
            if ((responseCode == HttpURLConnection.HTTP_OK || responseCode == 429) && AppSingleton.getInstance().getNetworkInfo() != null) {
                refreshUI();
            } else {
                showUnableToLoadOnCurrentFragment(contentView, R.string.feature_network_unable_to_fetch);
            }
            // The spinner is hidden and the content made readable again on both the success and
            // the failure branch.
            progressBar.setVisibility(View.GONE);
            progressBar.clearFocus();
            progressBar.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUS_CLEARED);
            getView().findViewById(R.id.contentView).setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        }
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
        mListener = null;
    }

    /**
     * Covers this view for accessibility and reports the new tag to the host. It then adds the
     * fragment above this one in containerLeftFrameLayout and records it on the back stack under
     * the same tag, so that back returns here.
     */
    private void changeFragment(Fragment nextFragment, String fragmentTag) {
        getView().setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
        mListener.onFragmentInteraction(new Uri.Builder().path(fragmentTag).build(), OnFragmentInteractionListener.TopLeftIcon.showCross, false);
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.containerLeftFrameLayout, nextFragment, fragmentTag);
        transaction.addToBackStack(fragmentTag);
        transaction.commit();
    }

    @Override
    public void onClick(View v) {
        Intent intent = null;
        switch (v.getId()) {
            case R.id.btnReboot:
                intent = new Intent(getActivity(), RebootDialogActivity.class);
                // The reboot prompt runs as a separate activity started for a result with request
                // code 40. The audit tag is sent right after it is launched.
                startActivityForResult(intent, 40);
                Utility.getInstance().sendAuditTags(getContext(), AuditTagsAsyncTask.TAG_NAME_SLOW_WIFI_REBOOT, "", "", "");
                break;
            case R.id.ftvRefresh:
                // Retries the base class fetch after the unable-to-load view was shown.
                runTaskToFetchData(contentView, true);
                break;
            case R.id.rlAboutSpeedTest:
                // This screen is hidden from accessibility before the host navigates, and
                // onBackStackResume undoes that when the user comes back.
                disableBackstackCatoReadOut();
                mListener.navigateTo(3, "FRAGMENT_TAG_SPEED_TEST_RG_LANDING", "");
                Utility.getInstance().sendAuditTags(getContext(), AuditTagsAsyncTask.TAG_NAME_SLOW_WIFI_SPEED_TEST, "", "", "");
                break;
            case R.id.rlAboutWifiTest:
                disableBackstackCatoReadOut();
                mListener.navigateTo(3, "WIFI_CHECKER_FRAGMENT", "");
                Utility.getInstance().sendAuditTags(getContext(), AuditTagsAsyncTask.TAG_NAME_SLOW_WIFI_WIFI_TEST, "", "", "");
                break;
        }
    }

    private class TaskToGetFaqs extends AsyncTask<String, Void, FaqCollection> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected FaqCollection doInBackground(String... params) {
            String faqsUrl = params[0];
            try {
                // Any failure is printed and yields null.
                return AppSingleton.getInstance().getNetworkService().getFaqsCollections(faqsUrl);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }


        @Override
        protected void onPostExecute(FaqCollection faqCollection) {
            Log.d(TAG, "Inside onPostExecute");
            // A null result leaves any FAQs already stored in AppSingleton unchanged.
            if (faqCollection != null)
                AppSingleton.getInstance().setFaqs(faqCollection);
        }
    }


}
