/*
 * Drives the home screen: it checks whether the home network is online, then shows either an
 * online view with the Wi-Fi network names, their passwords and a connected-device count, or an
 * offline view with a help link. The status check runs on a background task. A 200 result starts a
 * device fetch through runTaskToFetchData, and postStateExecution turns that fetch's response code
 * into the count display. Any other result shows the offline view and schedules up to six
 * rechecks. Network data, device data, the last status code and notification items are read from
 * the shared AppSingleton, so a recreated screen can reuse them without waiting. onCreateView must
 * run before onActivityCreated, which binds the views that every other method uses.
 */
package com.att.homenetworkmanager.fragments;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.att.homenetworkmanager.AsyncTasks.AuditTagsAsyncTask;
import com.att.homenetworkmanager.AsyncTasks.GetDomainConfigAsyncTask;
import com.att.homenetworkmanager.AsyncTasks.GetScanToolConfigAsyncTask;
import com.att.homenetworkmanager.UserInterfaceElements.CustomProgressBar;
import com.att.homenetworkmanager.activities.MainActivity;
import com.att.homenetworkmanager.fragments.networknotifications.HomeNotificationsDialogFragment;
import com.att.homenetworkmanager.fragments.networknotifications.NotificationsFragment;
import com.att.homenetworkmanager.helpers.AppSingleton;
import com.att.homenetworkmanager.helpers.Utility;
import com.att.homenetworkmanager.interfaces.OnFragmentInteractionListener;
import com.att.newco.core.pojo.NetworkInfo;
import com.att.newco.core.pojo.NewCoBadResponseException;
import com.att.newco.core.pojo.NewCoBaseType;
import com.att.newco.core.pojo.RRInfo;
import com.att.shm.R;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

/**
 * Home screen fragment showing the network status, the network names and the connected device count.
 * Activities that contain this fragment must implement the
 * {@link OnFragmentInteractionListener} interface
 * to handle interaction events.
 * Use the {@link HomeFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
@SuppressWarnings("FieldCanBeLocal")
public class HomeFragment extends UnableToLoadBaseFragment implements View.OnClickListener {
    private final String PARAM = "param1";

    private TextView tvDeviceCount;
    private TextView tvConnectionStatusTextView;
    private TextView tvShowMainPassword;
    private TextView tvNetworkSpeedTier;
    private boolean isDropDownOpen;
    private Bitmap blurImage;
    private TextView ftvDropDownCircle;
    private LinearLayout llshowMainPassword;
    private RelativeLayout rlDropDownCircle;
    private View homeFragmentView = null;
    /**
     * Number of devices counted as connected by filterListByConnectedDevice; it is both the end
     * value of the count animation and the divisor of its tick interval.
     */
    int totalCount;
    private CountDownTimer countDownTimer;
    /**
     * True from onActivityCreated until onDestroy; late results from the status task or the state
     * fetch are dropped while it is false. It is volatile so that a write is visible to any thread
     * that reads it.
     */
    private volatile boolean running;
    private RelativeLayout rlConnectedDevices;
    private RelativeLayout llServiceIssue;
    private TextView ftvRedirect;
    private TextView ftvRefresh;
    private TextView ftvRefresh2;
    private TextView tvLastOnline;
    private TextView tvSolutionCenter;
    private TextView tvIssueHeader;
    private TextView tvIssueDec;

    private View llDeviceCount;
    private LinearLayout llUnableToFetch;
    private View llGettingDevicesInfo;

    private CustomProgressBar customProgressBarGettingDevices;
    private CustomProgressBar customProgressBarRefreshingDevices;
    private CustomProgressBar customProgressBar;
    /**
     * Holds the main network panel as child 0 and, when the guest network is enabled, the guest
     * panel as child 1; populateNetworkRows rebuilds it from scratch each time.
     */
    private ViewFlipper llConnectedNetworks;
    private LinearLayout llConnectingToNetwork;
    /**
     * Cleared while the connection status or the device fetch is pending, and set again when
     * postStateExecution gets a usable result.
     */
    private boolean isDropDownEnabled = true;
    /**
     * Set when the last device fetch failed, so that the next refresh shows the full loading
     * layout instead of the lighter refreshing overlay.
     */
    private boolean unableTofetchDevices = false;
    /**
     * Page dots under the flipper: the current page is drawn dark blue, the other one light grey.
     */
    private ImageView circle1, circle2;
    private View onlineLayout;
    private int hiddenViewHeight = 0;
    /**
     * X position of the last ACTION_DOWN on the network flipper, compared with the ACTION_UP
     * position to detect a swipe.
     */
    private float oldX;
    private View logo;
    private View pagerGroup;
    /**
     * Value currently shown during the count animation; it is reset to 0 before each run.
     */
    int count = 0;
    private CheckConnectionStatusAsyncTask checkConnectionStatusAsyncTask;
    /**
     * Number of status rechecks scheduled so far by showOfflineNetworkLayout; it is never reset,
     * so one fragment instance schedules at most six.
     */
    private int numberOfPollingTry = 0;
    /**
     * Created lazily on the first recheck; onDestroyView clears its pending callbacks.
     */
    private Handler pollingHandler;
    private View networkProgress;
    private View networkDetails;
    private View networkUnable;
    private View networkHeader;
    private View networkView;

    private LinearLayout llOnlineText;
    /**
     * Help addresses that the issue layouts store as tvSolutionCenter's tag and that onClick
     * opens; the service address is also the fallback when no tag has been set.
     */
    private String SERVICE_SOLUTION_CENTER = "https://solutions.example?referrerId=68&goTab=INTERNET";
    private String ROUTER_SOLUTION_CENTER = "https://www.provider.example/softwareupgrade";
    private String SERVICE_OUTAGE_CENTER = "https://solutions.example?referrerId=68&goTab=INTERNET&sourceApplicationID=HNM";

    /**
     * Host activity, set in onAttach and cleared in onDetach.
     */
    private OnFragmentInteractionListener mListener;
    private ArrayList<RelativeLayout> networkInviteLayouts;
    public HomeFragment() {
        // Required empty public constructor
    }

    /**
     * Returns a new fragment with no arguments set.
     */
    public static HomeFragment newInstance(String param1, String param2) {
        HomeFragment fragment = new HomeFragment();
        return fragment;
    }

    /**
     * Receives the response code of the device state fetch. Both 200 and 429 count as success, but
     * only while the fragment is running and visible and the shared device info exists. In that
     * case the connected count is computed, the counter animates up, the drop down is re-enabled
     * and any notification popup is shown. Every other case, such as a 500 or a result arriving
     * after onDestroy, shows the unable-to-fetch layout and records the failure for the next
     * refresh.
     */
    @Override
    void postStateExecution(Integer responseCode) {
        // 429 is handled like 200 here, so a rate-limited fetch still shows whatever device info
        // the singleton already holds.
        if ((responseCode == 200 || responseCode == 429) && running && isVisible() && (AppSingleton.getInstance().getDevicesInfo() != null)) {
            totalCount = filterListByConnectedDevice(AppSingleton.getInstance().getDevicesInfo().getDeviceList());
            animateDeviceCount(totalCount, true);
            isDropDownEnabled = true;
            showNetworkNotificationsDialog(AppSingleton.getInstance().getRrInfoArrayList());
        } else {
            showDeviceNotFetchedLayout();
            unableTofetchDevices = true;
        }
    }

    /**
     * The host must implement OnFragmentInteractionListener; any other context throws a
     * RuntimeException at attach time.
     */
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

    /**
     * Runs when this fragment is shown again from the back stack. It restores the home title and
     * the globe icon through the listener, and it makes the view visible to accessibility services
     * again after the split network flow hid it with
     * IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS.
     */
    @Override
    public boolean onBackStackResume() {
        mListener.onFragmentInteraction(new Uri.Builder().path("HOME_FRAGMENT").build(), OnFragmentInteractionListener.TopLeftIcon.showGlobe, true);
        if(getView() != null) {
            getView().setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        }
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Binds every view field from homeFragmentView, which onCreateView must already have set,
     * wires the click and swipe handlers, and chooses the first state to show. The other methods
     * rely on the fields bound here, so none of them may run before it.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        tvConnectionStatusTextView = (TextView) homeFragmentView.findViewById(R.id.tvConnectionStatusTextView);
        tvDeviceCount = (TextView) homeFragmentView.findViewById(R.id.tvDeviceCount);
        // Shows the current value of count, which is 0 on a fresh fragment.
        tvDeviceCount.setText("" + count);
        // Marks the fragment as live so that async results are applied; onDestroy clears it.
        running = true;

        rlConnectedDevices = (RelativeLayout) homeFragmentView.findViewById(R.id.rlConnectedDevices);
        llServiceIssue = (RelativeLayout) homeFragmentView.findViewById(R.id.llServiceIssue);

        llGettingDevicesInfo = homeFragmentView.findViewById(R.id.llGettingDevicesInfo);
        llDeviceCount = homeFragmentView.findViewById(R.id.llDeviceCount);
        llUnableToFetch = (LinearLayout) homeFragmentView.findViewById(R.id.llUnableToFetch);

        customProgressBarGettingDevices = (CustomProgressBar) homeFragmentView.findViewById(R.id.customProgressBarGettingDevices);
        customProgressBarRefreshingDevices = (CustomProgressBar) homeFragmentView.findViewById(R.id.customProgressBarRefreshingDevices);
        ftvRefresh = (TextView) homeFragmentView.findViewById(R.id.ftvRefresh);
        ftvRefresh2 = (TextView) homeFragmentView.findViewById(R.id.ftvRefresh2);

        /*Texts in device count box*/
        tvLastOnline = (TextView) homeFragmentView.findViewById(R.id.tvLastOnline);
        ftvRedirect = (TextView) homeFragmentView.findViewById(R.id.ftvRedirect);

        /* Text in problem redirect UI */
        tvIssueDec = (TextView) homeFragmentView.findViewById(R.id.tvIssueDec);
        tvIssueHeader = (TextView) homeFragmentView.findViewById(R.id.tvIssueHeader);
        tvSolutionCenter = (TextView) homeFragmentView.findViewById(R.id.tvSolutionCenter);

        llConnectedNetworks = (ViewFlipper) homeFragmentView.findViewById(R.id.networkFlipper);
        llConnectingToNetwork = (LinearLayout) homeFragmentView.findViewById(R.id.llConnectingToNetwork);
        customProgressBar = (CustomProgressBar) homeFragmentView.findViewById(R.id.customProgressBar);
        rlDropDownCircle = (RelativeLayout) homeFragmentView.findViewById(R.id.rlDropDownCircle);
        llshowMainPassword = (LinearLayout) homeFragmentView.findViewById(R.id.llshowMainPassword);
        tvShowMainPassword = (TextView) homeFragmentView.findViewById(R.id.showMainPassword);
        ftvDropDownCircle = (TextView) homeFragmentView.findViewById(R.id.ftvDropDownCircle);
        tvNetworkSpeedTier = (TextView) homeFragmentView.findViewById(R.id.tvNetworkSpeedTier);
        onlineLayout = (View) homeFragmentView.findViewById(R.id.onlineLayout);

        networkView = (View) homeFragmentView.findViewById(R.id.rlNetwork);
        logo = (View) homeFragmentView.findViewById(R.id.logo);
        networkProgress =  homeFragmentView.findViewById(R.id.ssidProgress);
        networkDetails =  homeFragmentView.findViewById(R.id.networkDetails);
        networkUnable =  homeFragmentView.findViewById(R.id.unableNetwork);
        pagerGroup =  homeFragmentView.findViewById(R.id.pagerGroup);
        circle1 = (ImageView) homeFragmentView.findViewById(R.id.page1);
        circle2 = (ImageView) homeFragmentView.findViewById(R.id.page2);
        networkHeader = (View) homeFragmentView.findViewById(R.id.networkHeader);

        llOnlineText = (LinearLayout) homeFragmentView.findViewById(R.id.onlineText);

        llshowMainPassword.setVisibility(View.INVISIBLE);

        // The speed tier line is filled from the package name of the stored auth response. With no
        // auth info or an empty name the line is made INVISIBLE, so it keeps its space in the
        // layout.
        if(AppSingleton.getInstance().getAuthResponseInfo()!=null && !StringUtils.isEmpty(AppSingleton.getInstance().getAuthResponseInfo().getPackageName()))
        {
            tvNetworkSpeedTier.setText(String.format(getContext().getString(R.string.home_network_title_package), AppSingleton.getInstance().getAuthResponseInfo().getPackageName()));
        }
        else
        {
            tvNetworkSpeedTier.setVisibility(View.INVISIBLE);
        }

        // All of these views route to this fragment's onClick, which switches on the view id.
        ftvRefresh.setOnClickListener(this);
        ftvRefresh2.setOnClickListener(this);
        ftvRedirect.setOnClickListener(this);
        tvSolutionCenter.setOnClickListener(this);
        networkHeader.setOnClickListener(this);
        tvDeviceCount.setOnClickListener(this);
        homeFragmentView.findViewById(R.id.tvConnectedStatus).setOnClickListener(this);

        // Loads the domain and scan tool configurations into the shared singleton. Each task
        // starts only while its value is still null, and its result is not awaited here.
        if (AppSingleton.getInstance().getDomainConfigPojo() == null) {
            new GetDomainConfigAsyncTask(null).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }

        if (AppSingleton.getInstance().getScantoolConfigStepsInfo() == null) {
            new GetScanToolConfigAsyncTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }

        // Created here so the branch below can start it; showOfflineNetworkLayout builds a fresh
        // task for each recheck.
        checkConnectionStatusAsyncTask = new CheckConnectionStatusAsyncTask(this);
        // Cached data is reused only when both device info and network info exist and no state
        // fetch is running. Otherwise a cached status code (anything but -1) is replayed: a stored
        // 200, for example, goes straight to the connected layout and a new device fetch. With no
        // cached code, the connecting layout is shown and a fresh status check starts.
        if ((AppSingleton.getInstance().getDevicesInfo() == null || AppSingleton.getInstance().getNetworkInfo() == null) || isStateApiRunning()) {
            if(AppSingleton.getInstance().getLastNetworkStateStatus() != -1)
            {
                postNetworkStatusCall(AppSingleton.getInstance().getLastNetworkStateStatus());
            }
            else {
                showConnectingToNetworkLayout();
                checkConnectionStatusAsyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        } else {
            // Everything is cached, so the connected layout is shown and the count is set directly
            // to its total without animation. animateDeviceCount replaces the loading layout that
            // showConnectedNetworkLayout puts up.
            showConnectedNetworkLayout();
            totalCount = filterListByConnectedDevice(AppSingleton.getInstance().getDevicesInfo().getDeviceList());
            animateDeviceCount(totalCount, false);
        }
        // Hides the host's chat icon until a chat has been started.
        if (!AppSingleton.getInstance().isChatInitiated()) {
            ((MainActivity) getActivity()).setChatIconVisibility(View.GONE);
        }

        // Swipes on the flipper switch between the main panel and the guest panel; a swipe must
        // cover more than a quarter of the screen width.
        llConnectedNetworks.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    // remember where the swipe starts
                    case MotionEvent.ACTION_DOWN: {
                        oldX = event.getX();
                        return true;
                    }
                    case MotionEvent.ACTION_UP: {
                        float newX = event.getX();

                        // Left swipe. Example with a 1080 px wide screen: the threshold is 270 px,
                        // and a swipe from x 800 to x 500 passes because 800 - 270 = 530 > 500.
                        // Page 2 is then shown, but only if there are two children and child 0 is
                        // displayed; a shorter move does nothing.
                        if ((oldX - Utility.getInstance().getScreenWidth(getContext()) / 4 > newX) && (llConnectedNetworks.getChildCount() > 1) && (llConnectedNetworks.getDisplayedChild() == 0)) {
                            llConnectedNetworks.setInAnimation(getActivity(), R.anim.in_from_rigth);
                            llConnectedNetworks.setOutAnimation(getActivity(), R.anim.out_to_left);
                            showPage2();
                        } else if ((oldX + Utility.getInstance().getScreenWidth(getContext()) / 4 < newX) && (llConnectedNetworks.getChildCount() > 1) && (llConnectedNetworks.getDisplayedChild() == 1)) {
                            llConnectedNetworks.setInAnimation(getActivity(), R.anim.in_from_left);
                            llConnectedNetworks.setOutAnimation(getActivity(), R.anim.out_to_rigth);
                            showPage1();
                        }
                    }
                    // Both down and up are consumed; other actions, such as ACTION_MOVE, reach no
                    // case and return false.
                    return true;
                }
                return false;
            }
        });

        // Tapping the page dots toggles between the two panels. With accessibility on, it
        // announces the new page description that showPage1 or showPage2 has just set.
        pagerGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(llConnectedNetworks.getDisplayedChild() == 0) {
                    showPage2();
                } else {
                    showPage1();
                }
                if(AppSingleton.getInstance().isAccessibilityEnabled(getContext()))
                {
                    v.announceForAccessibility(pagerGroup.getContentDescription());
                }
            }
        });
    }

    /**
     * Shows child 0, marks the first dot as current and sets the flipper height back to the height
     * of the main panel, undoing any change made by showPage2.
     */
    private void showPage1() {
        llConnectedNetworks.showPrevious();
        circle2.setImageDrawable(getResources().getDrawable(R.drawable.shape_circle_light_grey));
        circle1.setImageDrawable(getResources().getDrawable(R.drawable.shape_rounded_corner_dark_blue));
        // The description joins the page state and the tap hint with a comma for screen readers.
        pagerGroup.setContentDescription(getString(R.string.fragment_home_paginator_1_on) + "," + getString(R.string.fragment_home_paginator_click));
        llConnectedNetworks.getLayoutParams().height = llConnectedNetworks.getChildAt(0).getHeight();
    }

    /**
     * Shows child 1 and resizes the flipper from the network counts in the shared NetworkInfo,
     * which must therefore be set. Example with a main panel 600 px high: two main networks and
     * one guest set the height to 600 * 2 / 3 = 400. One main and two guests add 600 * 1 / 3 = 200
     * to the current height. Equal counts leave the height as it is.
     */
    private void showPage2() {
        llConnectedNetworks.showNext();
        circle1.setImageDrawable(getResources().getDrawable(R.drawable.shape_circle_light_grey));
        circle2.setImageDrawable(getResources().getDrawable(R.drawable.shape_rounded_corner_dark_blue));

        if(AppSingleton.getInstance().getNetworkInfo().getMainNetworkCount() > AppSingleton.getInstance().getNetworkInfo().getGuestNetworkCount()) {
            llConnectedNetworks.getLayoutParams().height = llConnectedNetworks.getChildAt(0).getHeight() * 2 / 3;
        } else if (AppSingleton.getInstance().getNetworkInfo().getGuestNetworkCount() > AppSingleton.getInstance().getNetworkInfo().getMainNetworkCount()) {
            llConnectedNetworks.getLayoutParams().height += llConnectedNetworks.getChildAt(0).getHeight() * 1 / 3;
        }
        pagerGroup.setContentDescription(getString(R.string.fragment_home_paginator_2_on) + "," + getString(R.string.fragment_home_paginator_click));
    }

    /**
     * Shown while the first status check runs: it hides the online block, puts a dots glyph on a
     * connecting-styled circle and blanks the device area. The drop down stays disabled until a
     * status result arrives.
     */
    private void showConnectingToNetworkLayout() {
        llConnectingToNetwork.setVisibility(View.VISIBLE);
        onlineLayout.setVisibility(View.GONE);
        rlDropDownCircle.setBackground(getResources().getDrawable(R.drawable.shape_circle_drop_down_connecting));
        ftvDropDownCircle.setText(getString(R.string.hnm_more_solid_dots_unicode));
        ftvDropDownCircle.setTextColor(getResources().getColor(R.color.colorWhite));
        ftvDropDownCircle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
        // Disable drop down until the connection status is completed
        isDropDownEnabled = false;
        showBlankDeviceInfolayout();
    }

    /**
     * Switches the header to the online state with a check glyph and the online colour, then shows
     * the device loading layout; animateDeviceCount shows the count itself later.
     */
    private void showConnectedNetworkLayout() {
        llConnectingToNetwork.setVisibility(View.GONE);
        onlineLayout.setVisibility(View.VISIBLE);
        rlDropDownCircle.setBackground(getResources().getDrawable(R.drawable.shape_circle_drop_down_connected));
        ftvDropDownCircle.setText(getString(R.string.hnm_check_circle_unicode));
        ftvDropDownCircle.setTextColor(getResources().getColor(R.color.state_online));
        ftvDropDownCircle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 32);
        tvConnectionStatusTextView.setText(getString(R.string.home_network_online));
        // Waits 20 ms so that the status text has been laid out and getLineCount is meaningful.
        // Text on one line sits beside its prefix, and wrapped text stacks vertically. Any
        // exception here is ignored and leaves the orientation unchanged.
        tvConnectionStatusTextView.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    llOnlineText.setOrientation(tvConnectionStatusTextView.getLineCount() <= 1 ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
                } catch (Exception e) {
                }
            }
        }, 20);
        tvConnectionStatusTextView.setTextColor(getResources().getColor(R.color.state_online));
        ((TextView)homeFragmentView.findViewById(R.id.tvConnectionStatusTextViewBeg)).setTextColor(getResources().getColor(R.color.state_online));

        showGettingDeviceInfolayout();
    }

    /**
     * Shows the offline header and an issue panel chosen by the status code. 501 gives the outage
     * panel, and any other code, including 0 from a failed request, gives the service issue panel.
     * It then schedules another status check, whose result comes back through
     * postNetworkStatusCall and may lead here again.
     */
    private void showOfflineNetworkLayout(int statusCode) {
        llConnectingToNetwork.setVisibility(View.GONE);
        llConnectedNetworks.setVisibility(View.GONE);
        customProgressBar.setVisibility(View.GONE);
        rlDropDownCircle.setBackground(getResources().getDrawable(R.drawable.shape_circle_drop_down_offline));
        ftvDropDownCircle.setText(getString(R.string.hnm_alert_unicode));
        ftvDropDownCircle.setTextColor(getResources().getColor(R.color.colorWhite));
        ftvDropDownCircle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
        tvConnectionStatusTextView.setText(getString(R.string.home_network_offline));
        tvConnectionStatusTextView.setTextColor(getResources().getColor(R.color.colorBlack));
        // Same 20 ms deferred orientation check as in the connected layout.
        tvConnectionStatusTextView.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    llOnlineText.setOrientation(tvConnectionStatusTextView.getLineCount() <= 1 ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
                } catch (Exception e) {
                }
            }
        }, 20);
        ((TextView)homeFragmentView.findViewById(R.id.tvConnectionStatusTextViewBeg)).setTextColor(getResources().getColor(R.color.colorBlack));

        onlineLayout.setVisibility(View.VISIBLE);

        if(statusCode == 501) {
            showServiceOutageDetectedlayout();
        } else {
            showServiceIssueDetectedlayout();
        }
        // Poll the connection status again, a limited number of times
        if (numberOfPollingTry < 6) {
            // Delays: the first recheck waits 10 s (the counter becomes 1), and rechecks 2 to 6
            // wait 60 s each. Once the counter reaches 6 no more are scheduled, so a status that
            // stays offline is polled six more times at most.
            numberOfPollingTry++;
            long time = 10000;
            if(numberOfPollingTry >= 2)
            {
                time = 60000;
            }
            // One handler is reused so that onDestroyView can cancel every pending recheck at
            // once.
            if (pollingHandler == null) {
                pollingHandler = new Handler();
            }
            pollingHandler.postDelayed(
                    new Runnable() {
                        public void run() {
                            // A new task is built for each recheck because an AsyncTask instance
                            // can be executed only once.
                            checkConnectionStatusAsyncTask = null;
                            checkConnectionStatusAsyncTask = new CheckConnectionStatusAsyncTask(HomeFragment.this);
                            checkConnectionStatusAsyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                        }
                    }, time);
        }
    }

    /**
     * Loading state for the online view: the device and network spinners are visible, while the
     * count box, issue panel, logo, network details and refresh link are hidden.
     */
    private void showGettingDeviceInfolayout() {
        llUnableToFetch.setVisibility(View.GONE);
        ftvRefresh.setVisibility(View.GONE);
        customProgressBarGettingDevices.setVisibility(View.VISIBLE);
        networkView.setVisibility(View.VISIBLE);
        llConnectedNetworks.setVisibility(View.VISIBLE);
        logo.setVisibility(View.GONE);
        llGettingDevicesInfo.setVisibility(View.VISIBLE);
        rlConnectedDevices.setVisibility(View.GONE);
        llServiceIssue.setVisibility(View.GONE);
        networkProgress.setVisibility(View.VISIBLE);
        networkDetails.setVisibility(View.GONE);
        networkUnable.setVisibility(View.GONE);
    }

    /**
     * Hides the device area entirely while the connection state is still unknown.
     */
    private void showBlankDeviceInfolayout() {
        customProgressBarGettingDevices.setVisibility(View.GONE);
        rlConnectedDevices.setVisibility(View.GONE);
        llServiceIssue.setVisibility(View.GONE);
    }

    /**
     * Offline panel for a general service problem. It tags tvSolutionCenter with the service help
     * address that onClick opens, and it hides the network view so that only the issue panel
     * shows.
     */
    private void showServiceIssueDetectedlayout() {
        customProgressBarGettingDevices.setVisibility(View.GONE);
        rlConnectedDevices.setVisibility(View.GONE);
        llServiceIssue.setVisibility(View.VISIBLE);
        tvIssueHeader.setText(R.string.home_network_service_issue);
        tvIssueDec.setText(R.string.home_network_service_issue_desc);
        tvSolutionCenter.setText(R.string.find_your_solution);
        tvSolutionCenter.setTag(SERVICE_SOLUTION_CENTER);

        //Hide other views
        networkView.setVisibility(View.GONE);
        llGettingDevicesInfo.setVisibility(View.GONE);
    }

    /**
     * Same as the service issue panel, but with the outage texts and the outage address as the
     * tag. The get_more_info label also selects the outage audit tag in onClick.
     */
    private void showServiceOutageDetectedlayout() {
        customProgressBarGettingDevices.setVisibility(View.GONE);
        rlConnectedDevices.setVisibility(View.GONE);
        llServiceIssue.setVisibility(View.VISIBLE);
        tvIssueHeader.setText(R.string.home_network_outage_issue);
        tvIssueDec.setText(R.string.home_network_outage_issue_desc);
        tvSolutionCenter.setText(R.string.get_more_info);
        tvSolutionCenter.setTag(SERVICE_OUTAGE_CENTER);

        //Hide other views
        networkView.setVisibility(View.GONE);
        llGettingDevicesInfo.setVisibility(View.GONE);
    }


    private void showRouterIssueDetectedlayout() {
        customProgressBarGettingDevices.setVisibility(View.GONE);
        rlConnectedDevices.setVisibility(View.GONE);
        llServiceIssue.setVisibility(View.VISIBLE);
        tvIssueHeader.setText(R.string.home_network_router_issue);
        tvIssueDec.setText(R.string.home_network_router_issue_desc);
        tvSolutionCenter.setText(R.string.home_network_router_issue_solution);
        tvSolutionCenter.setTag(ROUTER_SOLUTION_CENTER);
    }

    /**
     * Final state after a successful fetch: the count box and network details are visible, every
     * spinner is hidden and the refresh link is shown again.
     */
    private void showDeviceCountLayout() {
        llDeviceCount.setVisibility(View.VISIBLE);
        llUnableToFetch.setVisibility(View.GONE);
        customProgressBarGettingDevices.setVisibility(View.GONE);
        customProgressBarRefreshingDevices.setVisibility(View.GONE);
        ftvRefresh.setVisibility(View.VISIBLE);
        llServiceIssue.setVisibility(View.GONE);
        networkProgress.setVisibility(View.GONE);
        networkDetails.setVisibility(View.VISIBLE);
        networkUnable.setVisibility(View.GONE);
    }

    /**
     * Failure state: hides the count and the network details, shows the unable-to-fetch panels for
     * devices and networks, and keeps the refresh link available.
     */
    private void showDeviceNotFetchedLayout() {
        llDeviceCount.setVisibility(View.GONE);
        llUnableToFetch.setVisibility(View.VISIBLE);
        customProgressBarGettingDevices.setVisibility(View.GONE);
        customProgressBarRefreshingDevices.setVisibility(View.GONE);
        ftvRefresh.setVisibility(View.VISIBLE);
        llServiceIssue.setVisibility(View.GONE);
        networkProgress.setVisibility(View.GONE);
        networkDetails.setVisibility(View.GONE);
        networkUnable.setVisibility(View.VISIBLE);
    }

    /**
     * Light refresh state, used when the last fetch succeeded: spinners show over the device box,
     * and the refresh link turns INVISIBLE so it keeps its space.
     */
    private void showRefreshingDevices() {
        llDeviceCount.setVisibility(View.GONE);
        llUnableToFetch.setVisibility(View.GONE);
        customProgressBarGettingDevices.setVisibility(View.VISIBLE);
        customProgressBarRefreshingDevices.setVisibility(View.VISIBLE);
        ftvRefresh.setVisibility(View.INVISIBLE);
        llServiceIssue.setVisibility(View.GONE);
    }

    /**
     * Rebuilds the flipper from the shared NetworkInfo. It adds a main panel for one or two main
     * networks, then, if the guest network is enabled, a guest panel for one or two guest
     * networks. With a main count other than 1 or 2 no main panel is added, and the page dots show
     * only when a guest panel exists. Passwords start masked, and each panel's eye control toggles
     * its own password. The method ends by measuring the flipper.
     */
    private void populateNetworkRows(){
        llConnectedNetworks.removeAllViews();
        networkInviteLayouts = new ArrayList<>();
        LayoutInflater inflater = getActivity().getLayoutInflater();
        final NetworkInfo wififNetworks = AppSingleton.getInstance().getNetworkInfo();

        if (wififNetworks.getMainNetworkCount() == 1) {
            pagerGroup.setVisibility(View.GONE);

            View networkInfoMainPanel = inflater.inflate(R.layout.network_details, null, false);
            final String mainssidName;
            // A network entry's name is the part of its string before the first '|'; for example
            // 'abc|def' gives 'abc'. When slot 0 is null, the name comes from slot 1 instead.
            if(wififNetworks.mainNetworksArrayList.get(0)!=null) {
                mainssidName = wififNetworks.mainNetworksArrayList.get(0).toString().split("\\|")[0];
            } else {
                mainssidName = wififNetworks.mainNetworksArrayList.get(1).toString().split("\\|")[0];
            }
            // Remember the last shown network name
            try {
                // The name is saved in preferences under the network service's IVGuid plus
                // 'last_ssid_value'. Any failure here is ignored and does not stop the panel from
                // being built.
                String IVGuid = AppSingleton.getInstance().getNetworkService().getIVGuid();
                IVGuid += "last_ssid_value";
                Utility.getInstance().writePreferences(IVGuid, mainssidName, getContext());
            } catch (Exception e) {

            }
            ((TextView) networkInfoMainPanel.findViewById(R.id.SSIDKeyTextView)).setText(mainssidName);
            ((TextView) networkInfoMainPanel.findViewById(R.id.SSIDValueTextView)).setText("********");

            // Toggle rule: if the shown text equals the passphrase, it is masked again with eight
            // asterisks and a hide audit tag is sent. Otherwise the passphrase is shown and a show
            // audit tag is sent. The content description follows the state for screen readers.
            networkInfoMainPanel.findViewById(R.id.showMainPassword).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //logic to show the password
                    if (((TextView) networkInfoMainPanel.findViewById(R.id.SSIDValueTextView)).getText().toString().equals(wififNetworks.getKeyPassPhrase())) {
                        ((TextView) networkInfoMainPanel.findViewById(R.id.SSIDValueTextView)).setText("********");
                        ((TextView) networkInfoMainPanel.findViewById(R.id.showMainPassword)).setText(R.string.hnm_eye_hide_unicode);
                        networkInfoMainPanel.findViewById(R.id.showMainPassword).setContentDescription(getString(R.string.fragment_home_hidden_cato));
                        Utility.getInstance().sendAuditTags(getContext(), AuditTagsAsyncTask.TAG_NAME_SHOW_HIDE_PASSWORD, AuditTagsAsyncTask.TAG_SOURCE_HOME_TILE_MAIN_NETWORK, AuditTagsAsyncTask.TAG_VALUE_HIDE, "");
                    } else {
                        ((TextView) networkInfoMainPanel.findViewById(R.id.SSIDValueTextView)).setText(wififNetworks.getKeyPassPhrase());
                        ((TextView) networkInfoMainPanel.findViewById(R.id.showMainPassword)).setText(R.string.hnm_eye_show_unicode);
                        networkInfoMainPanel.findViewById(R.id.showMainPassword).setContentDescription(getString(R.string.fragment_home_shown_cato));
                        Utility.getInstance().sendAuditTags(getContext(), AuditTagsAsyncTask.TAG_NAME_SHOW_HIDE_PASSWORD, AuditTagsAsyncTask.TAG_SOURCE_HOME_TILE_MAIN_NETWORK, AuditTagsAsyncTask.TAG_VALUE_SHOW, "");
                    }
                }
            });
            // The main panel is added first, so it is child 0.
            llConnectedNetworks.addView(networkInfoMainPanel);
        } else if (wififNetworks.getMainNetworkCount() == 2) {
            pagerGroup.setVisibility(View.GONE);

            View networkInfo24MainPanel = inflater.inflate(R.layout.network_details_2, null, false);
            String mainssidName2;
            mainssidName2 = wififNetworks.mainNetworksArrayList.get(0).toString().split("\\|")[0];
            // Remember the last shown network name
            try {
                String IVGuid = AppSingleton.getInstance().getNetworkService().getIVGuid();
                IVGuid += "last_ssid_value";
                Utility.getInstance().writePreferences(IVGuid, mainssidName2, getContext());
            } catch (Exception e) {

            }
            ((TextView) networkInfo24MainPanel.findViewById(R.id.SSIDKeyTextView)).setText(mainssidName2);
            ((TextView) networkInfo24MainPanel.findViewById(R.id.tvSSIDName2)).setText(wififNetworks.mainNetworksArrayList.get(1).toString().split("\\|")[0]);
            ((TextView) networkInfo24MainPanel.findViewById(R.id.SSIDValueTextView)).setText("********");

            // Same toggle rule as the single main panel.
            networkInfo24MainPanel.findViewById(R.id.showMainPassword).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //logic to show the password
                    if (((TextView) networkInfo24MainPanel.findViewById(R.id.SSIDValueTextView)).getText().toString().equals(wififNetworks.getKeyPassPhrase())) {
                        ((TextView) networkInfo24MainPanel.findViewById(R.id.SSIDValueTextView)).setText("********");
                        ((TextView) networkInfo24MainPanel.findViewById(R.id.showMainPassword)).setText(R.string.hnm_eye_hide_unicode);
                        networkInfo24MainPanel.findViewById(R.id.showMainPassword).setContentDescription(getString(R.string.fragment_home_hidden_cato));
                        Utility.getInstance().sendAuditTags(getContext(), AuditTagsAsyncTask.TAG_NAME_SHOW_HIDE_PASSWORD, AuditTagsAsyncTask.TAG_SOURCE_HOME_TILE_MAIN_NETWORK, AuditTagsAsyncTask.TAG_VALUE_HIDE, "");
                    } else {
                        ((TextView) networkInfo24MainPanel.findViewById(R.id.SSIDValueTextView)).setText(wififNetworks.getKeyPassPhrase());
                        ((TextView) networkInfo24MainPanel.findViewById(R.id.showMainPassword)).setText(R.string.hnm_eye_show_unicode);
                        networkInfo24MainPanel.findViewById(R.id.showMainPassword).setContentDescription(getString(R.string.fragment_home_shown_cato));
                        Utility.getInstance().sendAuditTags(getContext(), AuditTagsAsyncTask.TAG_NAME_SHOW_HIDE_PASSWORD, AuditTagsAsyncTask.TAG_SOURCE_HOME_TILE_MAIN_NETWORK, AuditTagsAsyncTask.TAG_VALUE_SHOW, "");
                    }
                }
            });
            llConnectedNetworks.addView(networkInfo24MainPanel);
        }

        // The guest panel is added after the main panel, so it is child 1, and it starts GONE
        // until the flipper switches to it.
        if (wififNetworks.isGuestEnabled()) {
            if (wififNetworks.getGuestNetworkCount() == 1) {
                pagerGroup.setVisibility(View.VISIBLE);

                View networkInfoGuestPanel = inflater.inflate(R.layout.guest_details, null, false);
                // The name is set only when slot 0 is non-null; otherwise the layout's own text
                // stays.
                if(wififNetworks.guestNetworksArrayList.get(0)!=null) {
                    ((TextView) networkInfoGuestPanel.findViewById(R.id.SSIDKeyTextView)).setText(wififNetworks.guestNetworksArrayList.get(0).toString().split("\\|")[0]);
                }
                ((TextView) networkInfoGuestPanel.findViewById(R.id.SSIDValueTextView)).setText("********");

                // Guest toggle: compares against the guest passphrase and tags the audit event
                // with the guest tile source.
                networkInfoGuestPanel.findViewById(R.id.showMainPassword).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //logic to show the password
                        if (((TextView) networkInfoGuestPanel.findViewById(R.id.SSIDValueTextView)).getText().toString().equals(wififNetworks.getGuestKeyPassPhrase())) {
                            ((TextView) networkInfoGuestPanel.findViewById(R.id.SSIDValueTextView)).setText("********");
                            ((TextView) networkInfoGuestPanel.findViewById(R.id.showMainPassword)).setText(R.string.hnm_eye_hide_unicode);
                            networkInfoGuestPanel.findViewById(R.id.showMainPassword).setContentDescription(getString(R.string.fragment_home_hidden_cato));
                            Utility.getInstance().sendAuditTags(getContext(), AuditTagsAsyncTask.TAG_NAME_SHOW_HIDE_PASSWORD, AuditTagsAsyncTask.TAG_SOURCE_HOME_TILE_GUEST_NETWORK, AuditTagsAsyncTask.TAG_VALUE_HIDE, "");
                        } else {
                            ((TextView) networkInfoGuestPanel.findViewById(R.id.SSIDValueTextView)).setText(wififNetworks.getGuestKeyPassPhrase());
                            ((TextView) networkInfoGuestPanel.findViewById(R.id.showMainPassword)).setText(R.string.hnm_eye_show_unicode);
                            networkInfoGuestPanel.findViewById(R.id.showMainPassword).setContentDescription(getString(R.string.fragment_home_shown_cato));
                            Utility.getInstance().sendAuditTags(getContext(), AuditTagsAsyncTask.TAG_NAME_SHOW_HIDE_PASSWORD, AuditTagsAsyncTask.TAG_SOURCE_HOME_TILE_GUEST_NETWORK, AuditTagsAsyncTask.TAG_VALUE_SHOW, "");
                        }
                    }
                });
                llConnectedNetworks.addView(networkInfoGuestPanel);
                networkInfoGuestPanel.setVisibility(View.GONE);

            } else if (wififNetworks.getGuestNetworkCount() == 2) {
                pagerGroup.setVisibility(View.VISIBLE);

                // Two guest networks: the names from slots 0 and 1 share one panel and the guest
                // passphrase.
                View networkInfo24GuestPanel = inflater.inflate(R.layout.guest_details_2, null, false);
                ((TextView) networkInfo24GuestPanel.findViewById(R.id.SSIDKeyTextView)).setText(wififNetworks.guestNetworksArrayList.get(0).toString().split("\\|")[0]);
                ((TextView) networkInfo24GuestPanel.findViewById(R.id.SSIDValueTextView)).setText("********");
                ((TextView) networkInfo24GuestPanel.findViewById(R.id.tvSSIDName2)).setText(wififNetworks.guestNetworksArrayList.get(1).toString().split("\\|")[0]);

                // Same toggle rule as the single guest panel.
                networkInfo24GuestPanel.findViewById(R.id.showMainPassword).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //logic to show the password
                        if (((TextView) networkInfo24GuestPanel.findViewById(R.id.SSIDValueTextView)).getText().toString().equals(wififNetworks.getGuestKeyPassPhrase())) {
                            ((TextView) networkInfo24GuestPanel.findViewById(R.id.SSIDValueTextView)).setText("********");
                            ((TextView) networkInfo24GuestPanel.findViewById(R.id.showMainPassword)).setText(R.string.hnm_eye_hide_unicode);
                            networkInfo24GuestPanel.findViewById(R.id.showMainPassword).setContentDescription(getString(R.string.fragment_home_hidden_cato));
                            Utility.getInstance().sendAuditTags(getContext(), AuditTagsAsyncTask.TAG_NAME_SHOW_HIDE_PASSWORD, AuditTagsAsyncTask.TAG_SOURCE_HOME_TILE_GUEST_NETWORK, AuditTagsAsyncTask.TAG_VALUE_HIDE, "");
                        } else {
                            ((TextView) networkInfo24GuestPanel.findViewById(R.id.SSIDValueTextView)).setText(wififNetworks.getGuestKeyPassPhrase());
                            ((TextView) networkInfo24GuestPanel.findViewById(R.id.showMainPassword)).setText(R.string.hnm_eye_show_unicode);
                            networkInfo24GuestPanel.findViewById(R.id.showMainPassword).setContentDescription(getString(R.string.fragment_home_shown_cato));
                            Utility.getInstance().sendAuditTags(getContext(), AuditTagsAsyncTask.TAG_NAME_SHOW_HIDE_PASSWORD, AuditTagsAsyncTask.TAG_SOURCE_HOME_TILE_GUEST_NETWORK, AuditTagsAsyncTask.TAG_VALUE_SHOW, "");
                        }
                    }
                });
                llConnectedNetworks.addView(networkInfo24GuestPanel);
                networkInfo24GuestPanel.setVisibility(View.GONE);
            }
        }
        llConnectedNetworks.measure(llConnectedNetworks.getWidth(), llConnectedNetworks.getHeight());
    }

    /**
     * Only inflates and keeps the root view; all view lookups happen in onActivityCreated, which
     * runs after this.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        homeFragmentView =  inflater.inflate(R.layout.fragment_home, container, false);
        return homeFragmentView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Drops the host reference taken in onAttach.
        mListener = null;
    }

    /**
     * Cancels every pending status recheck so that none starts after the view is gone. A task that
     * is already running is not cancelled; its result is filtered later by running and isVisible.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (pollingHandler != null) {
            pollingHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears running so that late results from the status task or the state fetch are ignored.
        running = false;
    }

    /**
     * Shows the count layout, rebuilds the network panels and the last-fetched line, then either
     * animates the counter from 0 up to the totalCount field over about one second or sets it
     * directly. Callers set totalCount just before calling.
     */
    private void animateDeviceCount(int to, boolean countAnimation) {
        showDeviceCountLayout();

        populateNetworkRows();
        count = 0;
        tvDeviceCount.setText("" + count);
        // The fetch time comes from the singleton and is lowercased after the label.
        tvLastOnline.setText(getString(R.string.home_connected_device_time) + " " + AppSingleton.getInstance().getLastDeviceFetchedTime().toLowerCase());

        if(countAnimation){
            // Count up to the total over one second
            try {
                // The tick interval is 1000 / totalCount ms; 8 devices, for example, give 125 ms
                // per step. onTick increments count but writes only while count <= totalCount, and
                // onFinish always writes the exact total. With totalCount 0 the division throws
                // ArithmeticException, the catch skips the animation, and the label keeps the 0
                // set above.
                long time = 1000;
                long millisperCount = time / totalCount;
                countDownTimer = new CountDownTimer(time, millisperCount) {
                    @Override
                    public void onTick(long l) {
                        count++;
                        if (count <= totalCount) {
                            tvDeviceCount.setText("" + count);
                        }
                    }

                    @Override
                    public void onFinish() {
                        tvDeviceCount.setText("" + totalCount);
                    }
                }.start();
            } catch (Exception e) {
            }
        }
        else
        {
            // No animation; this path is used when the data was already cached.
            tvDeviceCount.setText("" + totalCount);
        }
    }

    /**
     * Dispatches every click wired in onActivityCreated by view id.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.ftvRedirect:
            case R.id.tvSolutionCenter:
                // The audit tag is chosen by comparing the label, ignoring case, with the service
                // issue and outage strings; any other label sends no tag.
                if(tvSolutionCenter.getText().toString().equalsIgnoreCase(getString(R.string.find_your_solution))) {
                    Utility.getInstance().sendAuditTags(getContext(), AuditTagsAsyncTask.TAG_NAME_NETWORK_OFFLINE_HELP, "", "", "");
                }
                else if(tvSolutionCenter.getText().toString().equalsIgnoreCase(getString(R.string.get_more_info)))
                {
                    Utility.getInstance().sendAuditTags(getContext(), AuditTagsAsyncTask.TAG_NAME_NETWORK_OUTAGE_GET_MORE_INFO, "", "", "");
                }

                Uri webpage;
                // Both links open the address stored in tvSolutionCenter's tag by whichever issue
                // layout was shown last, or the service solution address when none was shown.
                webpage = Uri.parse(tvSolutionCenter.getTag() != null ? tvSolutionCenter.getTag().toString() : SERVICE_SOLUTION_CENTER);

                Intent intent = new Intent(Intent.ACTION_VIEW, webpage);
                // Opens the address in whichever app handles ACTION_VIEW for it.
                startActivity(intent);
                break;
            // Refresh: after a failure the full loading layout returns, otherwise only the refresh
            // overlay shows. Either way a new state fetch starts and a refresh audit tag is sent.
            case R.id.ftvRefresh:
            case R.id.ftvRefresh2:
                if(unableTofetchDevices) {
                    unableTofetchDevices = false;
                    showGettingDeviceInfolayout();
                } else {
                    showRefreshingDevices();
                }
                runTaskToFetchData(null, false);
                Utility.getInstance().sendAuditTags(getContext(), AuditTagsAsyncTask.TAG_NAME_REFRESH_DEVICES, "", "", "");
                break;
            // Sends a navigation audit tag and asks the host to open the network screen.
            case R.id.networkHeader:
                Utility.getInstance().sendAuditTags(getContext(), AuditTagsAsyncTask.TAG_NAME_NAVIGATION, AuditTagsAsyncTask.TAG_SOURCE_HOME_TILE_TO_NETWORK, "", "");
                mListener.navigateTo(4, "NETWORK_FRAGMENT", "");
                break;
            case R.id.showMainPassword:
                if (isDropDownEnabled) {
                }
                break;
            // Count or status tap: selects the devices tab, replaces the left container with a new
            // DevicesFragment on the back stack, and updates the host's title and icon.
            case R.id.tvDeviceCount:
            case R.id.tvConnectedStatus:
                ((MainActivity) getActivity()).selectDevicesBottomNavigation();
                DevicesFragment fragment = DevicesFragment.newInstance();
                android.support.v4.app.FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                fragmentTransaction.replace(R.id.containerLeftFrameLayout, fragment, "DEVICES_FRAGMENT");
                fragmentTransaction.addToBackStack("DEVICES_FRAGMENT");
                fragmentTransaction.commit();
                ((MainActivity) getActivity()).onFragmentInteraction(new Uri.Builder().path("DEVICES_FRAGMENT").build(), OnFragmentInteractionListener.TopLeftIcon.showGlobe, true);
                break;
            default:
                break;
        }
    }

    /**
     * Fetches the connection status code off the main thread and hands it to
     * postNetworkStatusCall. It holds the fragment through a WeakReference and drops the result if
     * that fragment is gone or no longer running.
     */
    private class CheckConnectionStatusAsyncTask extends AsyncTask<Void, Void, Integer> {
        private WeakReference<HomeFragment> weakReference;

        public CheckConnectionStatusAsyncTask(HomeFragment homeFragment) {
            this.weakReference = new WeakReference<HomeFragment>(homeFragment);
        }

        @Override
        protected Integer doInBackground(Void... params) {
            Log.d(TAG,"CheckConnectionStatusAsyncTask doInBackground");
            int response = 0;
            try {
                response = AppSingleton.getInstance().getNetworkService().getConnectionStatus();
            } catch (NewCoBadResponseException e) {
                response = e.getHttpResponseCode();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            Log.d(TAG,"CheckConnectionStatusAsyncTask doInBackground response"+response);

            return response;
        }

        @Override
        protected void onProgressUpdate(Void... values) {
        }

        @Override
        protected void onPostExecute(Integer responseCode) {
            HomeFragment homeFragment = weakReference.get();
            if (homeFragment == null || !running) {
                return;
            }

            // The code is stored before the visibility check, so even a hidden fragment leaves a
            // code that onActivityCreated can replay later; the layout changes only while the
            // fragment is visible.
            AppSingleton.getInstance().setLastNetworkStateStatus(responseCode);
            if (isVisible()) {
                postNetworkStatusCall(responseCode);
            }
        }
    }

    /**
     * Routes a status code. 200 shows the online view and starts a device fetch, with the drop
     * down disabled until postStateExecution runs. Anything else shows the offline view, which
     * picks its panel by code and schedules a recheck.
     */
    private void postNetworkStatusCall(int response) {
        if (response == 200) {
            showConnectedNetworkLayout();
            // Disable the drop down until the devices are fetched.
            isDropDownEnabled = false;
            runTaskToFetchData(null, false);
        } else {
            showOfflineNetworkLayout(response);
        }
    }

    /**
     * Counts the devices not marked with status '0'. The outer map is copied into a new HashMap so
     * that removing entries leaves the shared device list alone. Each device's 'attributes' map is
     * read, and an entry whose status is '0' is dropped; a missing status keeps the device.
     * Example: 5 devices, 2 with status '0' and one with none, give 3.
     */
    private int filterListByConnectedDevice(Map<String, Map<String, Map<String, NewCoBaseType>>> deviceList) {
        Map<String, Map<String, Map<String, NewCoBaseType>>> connectedDevices = new HashMap<>(deviceList);
        Iterator<Map.Entry<String, Map<String, Map<String, NewCoBaseType>>>> iterator = connectedDevices.entrySet().iterator();
        while (iterator.hasNext()) {
            Map<String, NewCoBaseType> attributes = iterator.next().getValue().get("attributes");
            String status = Utility.getInstance().getDeviceAttributeValue(attributes, "status");
            // Devices with status "0" are not counted as connected
            if (status != null && status.equalsIgnoreCase("0")) {
                iterator.remove();
            }
        }
        return connectedDevices.size();
    }

    /**
     * Updates the notification badge and shows at most one popup for new items. The badge counts
     * items that are not ignored. The popup depends on how many items are new: more than one gives
     * a summary dialog, exactly one gives a dialog chosen by that item's id, and none gives no
     * popup. A null list does nothing and leaves the badge untouched.
     */
    private void showNetworkNotificationsDialog(ArrayList<RRInfo> rrInfoArrayList) {
        if (rrInfoArrayList == null) {
            return;
        }

        Log.d(TAG, "inside showNetworkNotificationsDialog");

        LayoutInflater layoutInflater = getActivity().getLayoutInflater();
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
        int countNewNotificationPanels = 0;
        int countNewNewNotificationPanels = 0;

        // Ignored and new are counted separately. Example: A ignored, B new, C new give a badge of
        // 2 and a new count of 2, so the summary dialog shows.
        for (RRInfo rrInfo : rrInfoArrayList) {
            if (!rrInfo.isIgnored()) {
                countNewNotificationPanels++;
            }
            if (rrInfo.isNew()) {
                countNewNewNotificationPanels++;
            }
        }

        AppSingleton.getInstance().setNotificationBadgeCount(countNewNotificationPanels);
        Log.d(TAG, "countNewNotificationPanels: " + String.valueOf(countNewNotificationPanels));

        // Update the Badge count whenever a new notification panel is received.

        ((MainActivity) getActivity()).refreshNotificationBadgeOverToolsMenu();

        if (countNewNewNotificationPanels > 1) {
            View alertDialogViewNewMultipleNotifications = layoutInflater.inflate(R.layout.dialog_multi_network_disabled_home_page, null);

            TextView descriptionText = ((TextView) alertDialogViewNewMultipleNotifications.findViewById(R.id.networkNotificationDialogDescription));
            // The body shows the size of the whole list, not only the new items.
            String descriptionString = String.format(getResources().getString(R.string.network_notification_multi_device_dialog_body), rrInfoArrayList.size());
            descriptionText.setText(descriptionString);
            final AlertDialog alertDialogNewMultipleNotifications = alertDialogBuilder.create();
            ((Button) alertDialogViewNewMultipleNotifications.findViewById(R.id.networkNotificationDialogPositiveButton)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Handle navigate from Yes button of multi advisories popup.
                    alertDialogNewMultipleNotifications.dismiss();
                    // Yes button: adds the notifications screen on top of this one in the left
                    // container and selects the tools tab; the host title update runs in either
                    // case.
                    HelpFragment fragment= HelpFragment.newInstance();
                    NotificationsFragment notificationsFragment = NotificationsFragment.newInstance();
                    if (notificationsFragment != null && fragment != null) {
                        FragmentManager fragmentManager = getFragmentManager();
                        FragmentTransaction mFragTransaction = fragmentManager.beginTransaction();
                        mFragTransaction.add(R.id.containerLeftFrameLayout, notificationsFragment, "FRAGMENT_NETWORK_NOTIFICATIONS").addToBackStack("FRAGMENT_NETWORK_NOTIFICATIONS").commit();
                        ((MainActivity) getActivity()).selectToolsOnBottomNavigation();
                    }
                    mListener.onFragmentInteraction(new Uri.Builder().path("FRAGMENT_NETWORK_NOTIFICATIONS").build(), OnFragmentInteractionListener.TopLeftIcon.showBackArrow, true);
                }
            });
            ((Button) alertDialogViewNewMultipleNotifications.findViewById(R.id.networkNotificationDialogNegativeButton)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Handle Close button of multiple notifications popup.
                    alertDialogNewMultipleNotifications.dismiss();
                }
            });

            // The dialogs here are non-cancelable, so only their buttons close them.
            alertDialogNewMultipleNotifications.setView(alertDialogViewNewMultipleNotifications, 0, 0, 0, 0);
            alertDialogNewMultipleNotifications.setCancelable(false);
            alertDialogNewMultipleNotifications.setCanceledOnTouchOutside(false);
            alertDialogNewMultipleNotifications.show();
        } else if (countNewNewNotificationPanels == 1) {

            // Single new item: this view and this dialog serve the two disable ids, while the
            // other ids build their own dialog in the switch below.
            View alertDialogViewNewSingleNotifications = layoutInflater.inflate(R.layout.dialog_single_network_disabled_home_page, null);
            TextView titleTextView = (TextView) alertDialogViewNewSingleNotifications.findViewById(R.id.networkIssuesDisabledFontTextView);
            TextView descriptionText = ((TextView) alertDialogViewNewSingleNotifications.findViewById(R.id.networkNotificationDialogDescription));

            for (RRInfo rrInfo : rrInfoArrayList) {
                if (rrInfo.isNew()) {
                    descriptionText.setText(rrInfo.getPopupDescription());
                    break;
                }
            }

            final AlertDialog alertDialogNewSingleNotifiaction = alertDialogBuilder.create();

            ((Button) alertDialogViewNewSingleNotifications.findViewById(R.id.networkNotificationDialogNegativeButton)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Close the single notification dialog.
                    alertDialogNewSingleNotifiaction.dismiss();

                    // Close button: finds the first new item again and sends the matching close
                    // audit tag for SHM_24_DISABLE or SHM_5_DISABLE; other ids send none.
                    String rrId = null;
                    for (RRInfo rrInfo : rrInfoArrayList) {
                        if (rrInfo.isNew()) {
                            rrId = rrInfo.getRrId();
                            break;
                        }
                    }

                    if("SHM_24_DISABLE".equals(rrId))
                    {
                        Utility.getInstance().sendAuditTags(getContext(), AuditTagsAsyncTask.TAG_NAME_RR_24_POP_UP_CLOSE,"","","");
                    }
                    else if("SHM_5_DISABLE".equals(rrId))
                    {
                        Utility.getInstance().sendAuditTags(getContext(), AuditTagsAsyncTask.TAG_NAME_RR_50_POP_UP_CLOSE,"","","");
                    }
                }
            });

            ((Button) alertDialogViewNewSingleNotifications.findViewById(R.id.networkNotificationDialogPositiveButton)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alertDialogNewSingleNotifiaction.dismiss();
                    // try to enable network
                    int index = 0;
                    String rrId = null;
                    for (RRInfo rrInfo : rrInfoArrayList) {
                        if (rrInfo.isNew()) {
                            rrId = rrInfo.getRrId();
                            break;
                        }
                        ++index;
                    }

                    if("SHM_24_DISABLE".equals(rrId))
                    {
                        Utility.getInstance().sendAuditTags(getContext(), AuditTagsAsyncTask.TAG_NAME_RR_24_POP_UP_ENABLE,"","","");
                    }
                    else if("SHM_5_DISABLE".equals(rrId))
                    {
                        Utility.getInstance().sendAuditTags(getContext(), AuditTagsAsyncTask.TAG_NAME_RR_50_POP_UP_ENABLE,"","","");
                    }

                    FragmentManager fm = getFragmentManager();
                    HomeNotificationsDialogFragment homeNotificationsDialogFragment = new HomeNotificationsDialogFragment();
                    homeNotificationsDialogFragment.setCancelable(false);
                    Bundle args = new Bundle();

                    args.putSerializable("RR_INFO", (Serializable) rrInfoArrayList.get(index));
                    homeNotificationsDialogFragment.setArguments(args);
                    homeNotificationsDialogFragment.show(fm, "FRAGMENT_TAG_ENABLE_NETWORK_NOTIFICATION");


                }
            });

            // Takes the id and popup text of the first new item to choose the dialog.
            String rrId = "";
            String popUpDescription = "";
            for (RRInfo rrInfo : rrInfoArrayList) {
                if (rrInfo.isNew()) {
                    rrId = rrInfo.getRrId();
                    popUpDescription = rrInfo.getPopupDescription();
                    break;
                }
            }

            // Ids without a case here show no popup.
            switch (rrId) {
                // Legacy device notice: reuses the multiple-item layout with a single 'got it'
                // button that sends an audit tag and closes the dialog.
                case "LSBBT_LEGACY_DEVICE":
                    View alertDialogViewLegacy = layoutInflater.inflate(R.layout.dialog_multi_network_disabled_home_page, null);
                    TextView descriptionTextLegacy = ((TextView) alertDialogViewLegacy.findViewById(R.id.networkNotificationDialogDescription));
                    descriptionTextLegacy.setText(popUpDescription);
                    final AlertDialog alertDialogLegacy = alertDialogBuilder.create();
                    Button legacyOKButton = (Button) alertDialogViewLegacy.findViewById(R.id.networkNotificationDialogPositiveButton);
                    Button legacyNoThanksButton = (Button)alertDialogViewLegacy.findViewById(R.id.networkNotificationDialogNegativeButton);
                    legacyNoThanksButton.setVisibility(View.GONE);
                    legacyOKButton.setText(getResources().getString(R.string.generic_gotit));
                    legacyOKButton.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            Utility.getInstance().sendAuditTags(getContext(), AuditTagsAsyncTask.TAG_NAME_RR_LEGACY_POP_UP_GOT_IT,"","","");
                            alertDialogLegacy.dismiss();
                        }
                    });

                    alertDialogLegacy.setView(alertDialogViewLegacy, 0, 0, 0, 0);
                    alertDialogLegacy.setCancelable(false);
                    alertDialogLegacy.setCanceledOnTouchOutside(false);
                    alertDialogLegacy.show();

                    break;
                case "SHM_SPLIT_MAIN_SSID":
                case "SHM_SPLIT_GUEST_SSID":
                    // Split network name notice for the main or the guest network. The id is kept
                    // in a final local so that the button handler can pass it to
                    // CombineSSIDFragment.
                    final String splitSSIDTag;
                    if ("SHM_SPLIT_MAIN_SSID".equals(rrId))
                    {
                        splitSSIDTag = "SHM_SPLIT_MAIN_SSID";
                    }
                    else
                    {
                        splitSSIDTag = "SHM_SPLIT_GUEST_SSID";
                    }

                    View alertDialogViewDual = layoutInflater.inflate(R.layout.dialog_multi_network_name_home_page, null);
                    TextView descriptionTextDual = ((TextView) alertDialogViewDual.findViewById(R.id.networkNotificationDialogDescription));

                    // The popup text is split at the first '|'. For example, 'abc|def' puts 'abc'
                    // in the first description and 'def' in the second; without a '|' the whole
                    // text goes first and the second line is hidden.
                    if (popUpDescription.contains("|")) {
                        descriptionTextDual.setText(popUpDescription.substring(0, popUpDescription.indexOf("|")));
                    } else {
                        descriptionTextDual.setText(popUpDescription);
                    }

                    descriptionTextDual = ((TextView) alertDialogViewDual.findViewById(R.id.networkNotificationDialogDescription2));
                    if (popUpDescription.contains("|")) {
                        descriptionTextDual.setText(popUpDescription.substring(popUpDescription.indexOf("|") + 1));
                    } else {
                        descriptionTextDual.setVisibility(View.GONE);
                    }

                    final AlertDialog alertDialogDual = alertDialogBuilder.create();

                    ((Button) alertDialogViewDual.findViewById(R.id.networkNotificationDialogPositiveButton)).setOnClickListener(new View.OnClickListener() {
                      // Continue button: hides this screen from accessibility services until
                      // onBackStackResume restores it, adds the combine screen on top in the left
                      // container, and selects the tools tab.
                      public void onClick(View v) {
                          Utility.getInstance().sendAuditTags(getContext(), AuditTagsAsyncTask.TAG_NAME_RR_DUAL_SSID_POP_CHOOSE_ONE,"","","");
                          alertDialogDual.dismiss();
                          CombineSSIDFragment combineSSIDFragment= CombineSSIDFragment.newInstance(splitSSIDTag);
                          if (combineSSIDFragment != null) {
                              // Hide this screen and its children from TalkBack
                              getView().setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
                              FragmentTransaction mFragTransaction = getFragmentManager().beginTransaction();
                              mFragTransaction.add(R.id.containerLeftFrameLayout, combineSSIDFragment, "FRAGMENT_TAG_COMBINE_SSID").addToBackStack("FRAGMENT_TAG_COMBINE_SSID").commit();
                              ((MainActivity) getActivity()).selectToolsOnBottomNavigation();
                              ((MainActivity)getActivity()).setAccessibilityDelay(2000);
                              mListener.onFragmentInteraction(new Uri.Builder().path("FRAGMENT_TAG_COMBINE_SSID").build(), OnFragmentInteractionListener.TopLeftIcon.showCross, true);
                          }
                      }
                    });

                    ((Button) alertDialogViewDual.findViewById(R.id.networkNotificationDialogNegativeButton)).setOnClickListener(new View.OnClickListener() {
                       public void onClick(View v) {
                           Utility.getInstance().sendAuditTags(getContext(), AuditTagsAsyncTask.TAG_NAME_RR_DUAL_SSID_POP_CLOSE,"","","");
                           alertDialogDual.dismiss();
                       }
                    });

                    alertDialogDual.setView(alertDialogViewDual, 0, 0, 0, 0);
                    alertDialogDual.setCancelable(false);
                    alertDialogDual.setCanceledOnTouchOutside(false);
                    alertDialogDual.show();

                    // Move accessibility focus to the dialog header shortly after it is shown.
                    if(AppSingleton.getInstance().isAccessibilityEnabled(getContext()))
                    {
                        // With accessibility on, an 800 ms timer with 400 ms ticks acts only on
                        // its first tick. That tick makes the dialog header focusable, swaps its
                        // description for activity_label_blank_for_cato and moves accessibility
                        // focus to it. When the timer finishes, the header description is
                        // restored.
                        new CountDownTimer(800, 400) {

                            TextView dialog = ((TextView) alertDialogViewDual.findViewById(R.id.tvHeaderStep1));
                            private int increments = 0;
                            public void onTick(long millisUntilFinished) {
                                ++increments;
                                if((increments == 1) && dialog != null)
                                {
                                    dialog.setFocusable(true);
                                    dialog.setFocusableInTouchMode(true);
                                    dialog.setContentDescription(getString(R.string.activity_label_blank_for_cato));
                                    dialog.performAccessibilityAction(AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS, null);
                                }
                            }
                            public void onFinish() {
                                // Update back the accessibility text.
                                dialog.setContentDescription(getString(R.string.network_notification_single_device_dialog_header));
                            }
                        }.start();
                    }
                    break;
                // The two disable ids share the single-item view and dialog built above; only the
                // title text differs.
                case "SHM_24_DISABLE":
                    titleTextView.setText(getResources().getString(R.string.hnm_network_issues_24_disabled_unicode));
                    final AlertDialog alertDialogSH24Disable = alertDialogNewSingleNotifiaction;
                    // The prepared single-item dialog gets its view only now, once the id is
                    // known.
                    alertDialogSH24Disable.setView(alertDialogViewNewSingleNotifications, 0, 0, 0, 0);

                    alertDialogSH24Disable.setCancelable(false);
                    alertDialogSH24Disable.setCanceledOnTouchOutside(false);

                    alertDialogSH24Disable.show();
                    break;

                case "SHM_5_DISABLE":
                    titleTextView.setText(getResources().getString(R.string.hnm_network_issues_50_disabled_unicode));
                    final AlertDialog alertDialogSH5Disable = alertDialogNewSingleNotifiaction;
                    alertDialogSH5Disable.setView(alertDialogViewNewSingleNotifications, 0, 0, 0, 0);

                    alertDialogSH5Disable.setCancelable(false);
                    alertDialogSH5Disable.setCanceledOnTouchOutside(false);

                    alertDialogSH5Disable.show();

                    break;
            }
        }
    }

    @Override
    void initializeData() {

    }

    @Override
    public void onStateAPIPreExecute() {

    }

    @Override
    void preStateExecution() {

    }

}
