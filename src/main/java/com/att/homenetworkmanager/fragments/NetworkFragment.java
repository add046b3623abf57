/*
 * Shows the home network screen: main and guest Wi‑Fi SSIDs, masked passwords with show/hide
 * toggles, and a switch that turns guest access on or off. Data comes from the NetworkInfo cached
 * in AppSingleton. initializeData either draws it directly through refreshUI or asks the base
 * class to fetch it, and the fetch result comes back through preStateExecution and
 * postStateExecution. refreshUI rebuilds the SSID rows on every call, storing each network's id as
 * the SSID view's tag and in guestWifiId1/guestWifiId2, which the switch handler later passes to
 * EnableGuestWifiAsyncTask. Tapping a row, a password area or the advanced button pushes a child
 * fragment through changeFragment, which hides this screen from accessibility until
 * onBackStackResume restores it.
 */
package com.att.homenetworkmanager.fragments;

import android.app.AlertDialog;
import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import com.att.homenetworkmanager.AsyncTasks.AuditTagsAsyncTask;
import com.att.homenetworkmanager.UserInterfaceElements.CustomProgressBar;
import com.att.homenetworkmanager.activities.MainActivity;
import com.att.homenetworkmanager.helpers.AppSingleton;
import com.att.homenetworkmanager.helpers.Utility;
import com.att.homenetworkmanager.interfaces.OnFragmentInteractionListener;
import com.att.newco.core.pojo.NetworkInfo;
import com.att.newco.core.pojo.NewCoBadResponseException;
import com.att.shm.R;

import java.io.IOException;
import java.net.HttpURLConnection;

/**
 * The host activity must implement OnFragmentInteractionListener. Clicks on the fixed views all go
 * through this class's onClick, while the SSID rows inflated in refreshUI get their own anonymous
 * listeners.
 */
public class NetworkFragment extends UnableToLoadBaseFragment implements View.OnClickListener
{
    /**
     * The log tag comes from the runtime class, so a subclass would log under its own simple name.
     */
    private String TAG = getClass()
            .getSimpleName();

    /**
     * Host callback set in onAttach and cleared in onDetach. Every navigation step calls it first
     * with a path string and the top-left icon to show.
     */
    private OnFragmentInteractionListener mListener;

    /**
     * Root of the network details. It is passed to the base class's fetch and unable-to-load
     * helpers, and refreshUI makes it visible again.
     */
    private ScrollView contentView;
    /**
     * Containers for the inflated SSID rows. refreshUI empties and refills both on each call, so
     * rows do not pile up across refreshes.
     */
    private LinearLayout llMainWifiNetworks;
    private LinearLayout llGuestWifiNetworks;

    /**
     * While masked, these password views hold only a placeholder string, never the real
     * passphrase. The real value is written in only when the user reveals it.
     */
    private TextView mainWifiaPasswordValueTextView;
    private TextView showMainPassword;
    private TextView guestWifiaPasswordValueTextView;
    private TextView showGuestPassword;
    private Switch networkAccessSwitch;
    private TextView wifiStateTextView;
    /**
     * Small spinner for the guest access toggle. It is hidden at creation, shown by
     * EnableGuestWifiAsyncTask.onPreExecute and hidden again when a task finishes on a visible
     * fragment.
     */
    private CustomProgressBar customProgressBarNetworkWiFiAccess;
    private RelativeLayout wifimainPasswordRelativeLayout;
    private RelativeLayout wifiguestPasswordRelativeLayout;

    /**
     * Guest network ids, taken from the part after the pipe in each guest entry. An empty string
     * means no id, and the switch handler sends a request only for ids that are not empty.
     */
    private String guestWifiId1 = "";
    private String guestWifiId2 = "";
    /**
     * Real passphrases from the last refresh that had a non-empty value. They are kept out of the
     * text views until the user taps the matching eye.
     */
    private String guestPassword = "";
    private String mainPassword = "";

    /**
     * Factory with no arguments, because the fragment reads all of its data from AppSingleton at
     * runtime.
     */
    public static NetworkFragment newInstance()
    {
        NetworkFragment fragment = new NetworkFragment();
        return fragment;
    }

    /**
     * Sets enabled and focusable on the view, then recurses depth first into every child, so one
     * call switches a whole subtree.
     */
    public static void setEnabledAll(View view, boolean enabled)
    {
        view.setEnabled(enabled);
        view.setFocusable(enabled);
        if (view instanceof ViewGroup)
        {
            ViewGroup group = (ViewGroup) view;
            for (int idx = 0; idx < group.getChildCount(); idx++)
                setEnabledAll(group.getChildAt(idx), enabled);
        }

    }

    /**
     * Runs when this fragment is back on top. It restores the globe icon, redraws from the cache
     * or refetches, and undoes the accessibility hiding that changeFragment applied. It returns
     * true in every case.
     */
    @Override
    public boolean onBackStackResume()
    {
        mListener.onFragmentInteraction(new Uri.Builder().path("NETWORK_FRAGMENT")
                .build(), OnFragmentInteractionListener.TopLeftIcon.showGlobe, true);
        initializeData();
        // getView returns null once the view no longer exists, and this check keeps the
        // accessibility reset from throwing in that case.
        if (getView() != null)
        {
            getView().setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        }

        return (true);
    }

    /**
     * Loads data once the host activity exists, after onCreateView has already assigned every view
     * that refreshUI touches.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        initializeData();
    }

    /**
     * Throws a RuntimeException at once when the host does not implement the listener, so later
     * mListener calls can rely on it while the fragment is attached.
     */
    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
        if (context instanceof OnFragmentInteractionListener)
        {
            mListener = (OnFragmentInteractionListener) context;
        }
        else
        {
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    /**
     * Asks the host for feedback before detaching, then drops the listener. The cast means the
     * host has to be a MainActivity; any other host would throw ClassCastException here.
     */
    @Override
    public void onDetach()
    {
        ((MainActivity) getActivity()).triggerFeedback();
        super.onDetach();
        mListener = null;
    }

    /**
     * Inflates the layout, keeps every view used later and points their clicks at this fragment's
     * onClick.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_network, container, false);
        contentView = view.findViewById(R.id.contentView);
        llMainWifiNetworks = view.findViewById(R.id.llMainWifiNetworks);
        llGuestWifiNetworks = view.findViewById(R.id.llGuestWifiNetworks);

        mainWifiaPasswordValueTextView = view.findViewById(R.id.mainWifiaPasswordValueTextView);
        // Masking starts at inflation, so no password text is readable before refreshUI runs.
        mainWifiaPasswordValueTextView.setTransformationMethod(new PasswordTransformationMethod());
        showMainPassword = view.findViewById(R.id.showMainPassword);
        showMainPassword.setOnClickListener(this);

        guestWifiaPasswordValueTextView = view.findViewById(R.id.guestWifiaPasswordValueTextView);
        guestWifiaPasswordValueTextView.setTransformationMethod(new PasswordTransformationMethod());
        showGuestPassword = view.findViewById(R.id.showGuestPassword);
        showGuestPassword.setOnClickListener(this);

        networkAccessSwitch = view.findViewById(R.id.networkAccessSwitch);
        networkAccessSwitch.setOnClickListener(this);
        wifiStateTextView = view.findViewById(R.id.wifiStateTextView);

        view.findViewById(R.id.advancedNetworkButton).setOnClickListener(this);

        wifimainPasswordRelativeLayout = view.findViewById(R.id.wifimainPasswordRelativeLayout);
        wifiguestPasswordRelativeLayout = view.findViewById(R.id.wifiguestPasswordRelativeLayout);
        wifiguestPasswordRelativeLayout.setOnClickListener(this);
        wifimainPasswordRelativeLayout.setOnClickListener(this);

        customProgressBarNetworkWiFiAccess = view.findViewById(R.id.customProgressBarNetworkWiFiAccess);
        customProgressBarNetworkWiFiAccess.setVisibility(View.GONE);


        // These three fields are declared in the base class and assigned here. preStateExecution
        // and postStateExecution use progressBar, and tapping ftvRefresh reruns the fetch through
        // onClick.
        progressBar = view.findViewById(R.id.progressBar);
        ftvRefresh = view.findViewById(R.id.ftvRefresh);
        llUnableToFetch = view.findViewById(R.id.llUnableToFetch);
        ftvRefresh.setOnClickListener(this);

        return view;
    }

    /**
     * Draws straight from the cached NetworkInfo when it exists and no state request is running.
     * Otherwise it starts a fetch through the base class, and the result arrives in
     * postStateExecution.
     */
    @Override
    void initializeData()
    {
        if (AppSingleton.getInstance()
                .getNetworkInfo() != null && !isStateApiRunning())
        {
            refreshUI();
        }
        else
        {
            runTaskToFetchData(contentView, true);
        }
    }

    /**
     * Runs before the state fetch. While visible, it shows the spinner, moves accessibility focus
     * to it and hides the content subtree from screen readers, so only progress is announced.
     */
    @Override
    void preStateExecution()
    {
        if (isVisible())
        {
            progressBar.setVisibility(View.VISIBLE);
            progressBar.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED);
            Log.e(TAG, "Hiding accesibility for everything except progress");

            getView().findViewById(R.id.contentView).setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
        }
    }

    /**
     * Runs after the state fetch with its status code. A 200 or 429 with cached info draws the
     * data, so a rate-limited reply still shows what is cached; for example, 429 with info present
     * calls refreshUI, but 500 does not. Any other code, or missing info, shows the
     * unable-to-fetch view. In both cases it undoes what preStateExecution did.
     */
    @Override
    void postStateExecution(Integer result)
    {
        if (isVisible())
        {
            if ((result == 200 || result == 429) && AppSingleton.getInstance().getNetworkInfo() != null)
            {
                Log.d(TAG, "NetworkInfoAsyncTask onPostExecute");
                refreshUI();
            }
            else
            {
                showUnableToLoadOnCurrentFragment(contentView, R.string.feature_network_unable_to_fetch);
            }

            progressBar.setVisibility(View.GONE);
            progressBar.clearFocus();
            progressBar.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUS_CLEARED);
            getView().findViewById(R.id.contentView).setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        }
    }

    /**
     * Refreshes the UI in the fragment to put the new/updated information on the screen.
     */
    private void refreshUI()
    {
        // reset the contentView and refresh the data to be shown on UI
        contentView.setVisibility(View.VISIBLE);
        // Rows are rebuilt from nothing each time; without these calls every refresh would append
        // duplicate rows.
        llMainWifiNetworks.removeAllViews();
        llGuestWifiNetworks.removeAllViews();

        // initializeData and postStateExecution both check that this info is non-null before they
        // call this method.
        NetworkInfo networkInfo = AppSingleton.getInstance()
                .getNetworkInfo();

        // A null or empty passphrase shows the not-set text with no masking and hides the eye.
        // Otherwise the field goes back to the masked placeholder with the hide glyph, even if the
        // user had revealed it before this refresh.
        if (networkInfo.getKeyPassPhrase() != null && !networkInfo.getKeyPassPhrase()
                .equals(""))
        {
            mainPassword = networkInfo.getKeyPassPhrase();
            mainWifiaPasswordValueTextView.setTransformationMethod(new PasswordTransformationMethod());
            mainWifiaPasswordValueTextView.setText(getResources() .getString(R.string.network_password_asterix));
            showMainPassword.setVisibility(View.VISIBLE);
            mainWifiaPasswordValueTextView.setContentDescription(getResources().getString(R.string.description_password_hidden));

            showMainPassword.setText(getResources()
                    .getString(R.string.hnm_eye_hide_unicode));
        }
        else
        {
            mainWifiaPasswordValueTextView.setText(getString(R.string.home_network_password_not_set));
            mainWifiaPasswordValueTextView.setTransformationMethod(null);
            mainWifiaPasswordValueTextView.setContentDescription(getResources().getString(R.string.home_network_password_not_set));

            showMainPassword.setVisibility(View.INVISIBLE);
        }
        // The guest password follows the same masked and not-set rules as the main one.
        if (networkInfo.getGuestKeyPassPhrase() != null && !networkInfo.getGuestKeyPassPhrase()
                .equals(""))
        {
            guestPassword = networkInfo.getGuestKeyPassPhrase();
            guestWifiaPasswordValueTextView.setTransformationMethod(new PasswordTransformationMethod());
            guestWifiaPasswordValueTextView.setText(getResources() .getString(R.string.network_password_asterix));
            showGuestPassword.setVisibility(View.VISIBLE);
            guestWifiaPasswordValueTextView.setContentDescription(getResources().getString(R.string.description_password_hidden));

            showGuestPassword.setText(getResources()
                    .getString(R.string.hnm_eye_hide_unicode));
        }
        else
        {
            guestWifiaPasswordValueTextView.setText(getString(R.string.home_network_password_not_set));
            guestWifiaPasswordValueTextView.setTransformationMethod(null);
            guestWifiaPasswordValueTextView.setContentDescription(getResources().getString(R.string.home_network_password_not_set));
            showGuestPassword.setVisibility(View.INVISIBLE);
        }


        LayoutInflater li = getActivity().getLayoutInflater();

        // A main count of 1 gives one row under the main SSID label, and a count of 2 gives
        // separate 2.4 and 5 rows. Any other count adds no main row.
        if (networkInfo.getMainNetworkCount() == 1)
        {
            final View networkInfoMainPanel = li.inflate(R.layout.common_network_info, null, false);

            TextView SSIDKeyTextView = (TextView) networkInfoMainPanel.findViewById(R.id.SSIDKeyTextView);
            SSIDKeyTextView.setText(getResources().getString(R.string.network_main_ssid_label));

            // With one main network the entry can be in slot 0 or slot 1; when slot 0 is null, the
            // code reads slot 1 instead.
            if (networkInfo.mainNetworksArrayList.get(0) != null)
            {
                TextView SSIDValueTextView = (TextView) networkInfoMainPanel.findViewById(R.id.SSIDValueTextView);
                // Each entry's text has the form name|id: the part before the first pipe is
                // displayed and the part after becomes the view's tag. For example, "Home|7" shows
                // Home and tags 7. The pipe is escaped because split takes a regular expression,
                // and text with no pipe makes index 1 throw ArrayIndexOutOfBoundsException.
                SSIDValueTextView.setText(networkInfo.mainNetworksArrayList.get(0)
                        .toString()
                        .split("\\|")[0]);
                (networkInfoMainPanel.findViewById(R.id.SSIDValueTextView)).setTag(networkInfo.mainNetworksArrayList.get(0)
                        .toString()
                        .split("\\|")[1]);
            }
            else
            {
                TextView SSIDValueTextView = (TextView) networkInfoMainPanel.findViewById(R.id.SSIDValueTextView);
                SSIDValueTextView.setText(networkInfo.mainNetworksArrayList.get(1)
                        .toString()
                        .split("\\|")[0]);
                (networkInfoMainPanel.findViewById(R.id.SSIDValueTextView)).setTag(networkInfo.mainNetworksArrayList.get(1)
                        .toString()
                        .split("\\|")[1]);
            }

            // A tap switches the toolbar to a back arrow and opens the SSID editor with the row's
            // tag as the id and its shown name. The last argument is false for main rows and true
            // for guest rows.
            networkInfoMainPanel.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    mListener.onFragmentInteraction(new Uri.Builder().path("CHANGE_SSID_FRAGMENT")
                            .build(), OnFragmentInteractionListener.TopLeftIcon.showBackArrow, true);
                    NetworkChangeSSIDFragment fragment = NetworkChangeSSIDFragment.newInstance((networkInfoMainPanel.findViewById(R.id.SSIDValueTextView))
                            .getTag()
                            .toString(), (
                            (TextView) networkInfoMainPanel.findViewById(R.id.SSIDValueTextView)).getText()
                            .toString(), false);
                    if (null != fragment)
                        changeFragment(fragment, "CHANGE_SSID_FRAGMENT");
                }
            });

            llMainWifiNetworks.addView(networkInfoMainPanel);
        }
        else if (networkInfo.getMainNetworkCount() == 2)
        {
            // 2.4
            View networkInfo24MainPanel = li.inflate(R.layout.common_network_info, null, false);
            // With two main networks, slot 0 goes under the 2.4 label and slot 1 under the 5
            // label, so both slots have to be non-null here.
            TextView SSIDKeyTextView = (TextView) networkInfo24MainPanel.findViewById(R.id.SSIDKeyTextView);
            SSIDKeyTextView.setText(getResources().getString(R.string.network_GH24_label));
            TextView SSIDValueTextView = (TextView) networkInfo24MainPanel.findViewById(R.id.SSIDValueTextView);
            SSIDValueTextView.setText(networkInfo.mainNetworksArrayList.get(0)
                    .toString()
                    .split("\\|")[0]);
            (networkInfo24MainPanel.findViewById(R.id.SSIDValueTextView)).setTag(networkInfo.mainNetworksArrayList.get(0)
                    .toString()
                    .split("\\|")[1]);
            networkInfo24MainPanel.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    mListener.onFragmentInteraction(new Uri.Builder().path("CHANGE_SSID_FRAGMENT")
                            .build(), OnFragmentInteractionListener.TopLeftIcon.showBackArrow, true);
                    NetworkChangeSSIDFragment fragment = NetworkChangeSSIDFragment.newInstance((networkInfo24MainPanel.findViewById(R.id.SSIDValueTextView))
                            .getTag()
                            .toString(), (
                            (TextView) networkInfo24MainPanel.findViewById(R.id.SSIDValueTextView)).getText()
                            .toString(), false);
                    if (null != fragment)
                        changeFragment(fragment, "CHANGE_SSID_FRAGMENT");
                }
            });

            //5
            View networkInfo50MainPanel = li.inflate(R.layout.common_network_info, null, false);
            TextView SSID50KeyTextView = (TextView) networkInfo50MainPanel.findViewById(R.id.SSIDKeyTextView);
            SSID50KeyTextView.setText(getResources().getString(R.string.network_GH50_label));
            TextView SSIDValue50TextView = (TextView) networkInfo50MainPanel.findViewById(R.id.SSIDValueTextView);
            SSIDValue50TextView.setText(networkInfo.mainNetworksArrayList.get(1)
                    .toString()
                    .split("\\|")[0]);
            (networkInfo50MainPanel.findViewById(R.id.SSIDValueTextView)).setTag(networkInfo.mainNetworksArrayList.get(1)
                    .toString()
                    .split("\\|")[1]);
            networkInfo50MainPanel.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    mListener.onFragmentInteraction(new Uri.Builder().path("CHANGE_SSID_FRAGMENT")
                            .build(), OnFragmentInteractionListener.TopLeftIcon.showBackArrow, true);
                    NetworkChangeSSIDFragment fragment = NetworkChangeSSIDFragment.newInstance((networkInfo50MainPanel.findViewById(R.id.SSIDValueTextView))
                            .getTag()
                            .toString(), (
                            (TextView) networkInfo50MainPanel.findViewById(R.id.SSIDValueTextView)).getText()
                            .toString(), false);
                    if (null != fragment)
                        changeFragment(fragment, "CHANGE_SSID_FRAGMENT");
                }
            });

            // The order of the addView calls sets the order on screen, with the 2.4 row above the
            // 5 row.
            llMainWifiNetworks.addView(networkInfo24MainPanel);
            llMainWifiNetworks.addView(networkInfo50MainPanel);
        }

        // Guest rows follow the main logic, but their entries are split as strings directly and
        // their ids also go into guestWifiId1 and guestWifiId2 for the access switch. The guest
        // container, looked up in the activity's view tree, is shown for counts 1 and 2.
        if (networkInfo.getGuestNetworkCount() == 1)
        {
            final View networkInfoGuestPanel = li.inflate(R.layout.common_network_info, null, false);

            TextView SSIDKeyTextView = (TextView) networkInfoGuestPanel.findViewById(R.id.SSIDKeyTextView);
            SSIDKeyTextView.setText(getResources().getString(R.string.network_guest_ssid_label));
            getActivity().findViewById(R.id.llGuestContainer).setVisibility(View.VISIBLE);
            // Clearing the second id means a toggle sends a single request, and it also shapes the
            // refresh condition in EnableGuestWifiAsyncTask.onPostExecute.
            guestWifiId2 = "";

            if (networkInfo.guestNetworksArrayList.get(0) != null)
            {
                TextView SSIDValueTextView = (TextView) networkInfoGuestPanel.findViewById(R.id.SSIDValueTextView);
                SSIDValueTextView.setText(networkInfo.guestNetworksArrayList.get(0)
                        .split("\\|")[0]);
                (networkInfoGuestPanel.findViewById(R.id.SSIDValueTextView)).setTag(networkInfo.guestNetworksArrayList.get(0)
                        .split("\\|")[1]);
                // Stored so the access switch can target this network. For example, "Guest|9" sets
                // guestWifiId1 to 9.
                guestWifiId1 = networkInfo.guestNetworksArrayList.get(0)
                        .split("\\|")[1];
            }
            else
            {
                TextView SSIDValueTextView = (TextView) networkInfoGuestPanel.findViewById(R.id.SSIDValueTextView);
                SSIDValueTextView.setText(networkInfo.guestNetworksArrayList.get(1)
                        .split("\\|")[0]);
                (networkInfoGuestPanel.findViewById(R.id.SSIDValueTextView)).setTag(networkInfo.guestNetworksArrayList.get(1)
                        .split("\\|")[1]);
                guestWifiId1 = networkInfo.guestNetworksArrayList.get(1)
                        .split("\\|")[1];
            }

            networkInfoGuestPanel.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    mListener.onFragmentInteraction(new Uri.Builder().path("CHANGE_SSID_FRAGMENT")
                            .build(), OnFragmentInteractionListener.TopLeftIcon.showBackArrow, true);
                    NetworkChangeSSIDFragment fragment = NetworkChangeSSIDFragment.newInstance((networkInfoGuestPanel.findViewById(R.id.SSIDValueTextView))
                            .getTag()
                            .toString(), (
                            (TextView) networkInfoGuestPanel.findViewById(R.id.SSIDValueTextView)).getText()
                            .toString(), true);
                    if (null != fragment)
                        changeFragment(fragment, "CHANGE_SSID_FRAGMENT");
                }
            });

            llGuestWifiNetworks.addView(networkInfoGuestPanel);
        }
        else if (networkInfo.getGuestNetworkCount() == 2)
        {
            // 2.4
            View networkInfo24GuestPanel = li.inflate(R.layout.common_network_info, null, false);
            getActivity().findViewById(R.id.llGuestContainer).setVisibility(View.VISIBLE);
            TextView SSIDKeyTextView = (TextView) networkInfo24GuestPanel.findViewById(R.id.SSIDKeyTextView);
            SSIDKeyTextView.setText(getResources().getString(R.string.network_GH24_label));
            TextView SSIDValueTextView = (TextView) networkInfo24GuestPanel.findViewById(R.id.SSIDValueTextView);
            SSIDValueTextView.setText(networkInfo.guestNetworksArrayList.get(0)
                    .split("\\|")[0]);
            (networkInfo24GuestPanel.findViewById(R.id.SSIDValueTextView)).setTag(networkInfo.guestNetworksArrayList.get(0)
                    .split("\\|")[1]);

            // 5
            View networkInfo50GuestPanel = li.inflate(R.layout.common_network_info, null, false);
            TextView SSID50KeyTextView = (TextView) networkInfo50GuestPanel.findViewById(R.id.SSIDKeyTextView);
            SSID50KeyTextView.setText(getResources().getString(R.string.network_GH50_label));
            TextView SSIDValue50TextView = (TextView) networkInfo50GuestPanel.findViewById(R.id.SSIDValueTextView);
            SSIDValue50TextView.setText(networkInfo.guestNetworksArrayList.get(1)
                    .split("\\|")[0]);
            // Both guest ids are recorded, so one toggle of the switch sends two requests, one for
            // each band.
            guestWifiId1 = networkInfo.guestNetworksArrayList.get(0)
                    .split("\\|")[1];
            (networkInfo50GuestPanel.findViewById(R.id.SSIDValueTextView)).setTag(networkInfo.guestNetworksArrayList.get(1)
                    .split("\\|")[1]);
            guestWifiId2 = networkInfo.guestNetworksArrayList.get(1)
                    .split("\\|")[1];

            networkInfo24GuestPanel.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    mListener.onFragmentInteraction(new Uri.Builder().path("CHANGE_SSID_FRAGMENT")
                            .build(), OnFragmentInteractionListener.TopLeftIcon.showBackArrow, true);
                    NetworkChangeSSIDFragment fragment = NetworkChangeSSIDFragment.newInstance((networkInfo24GuestPanel.findViewById(R.id.SSIDValueTextView))
                            .getTag()
                            .toString(), (
                            (TextView) networkInfo24GuestPanel.findViewById(R.id.SSIDValueTextView)).getText()
                            .toString(), true);
                    if (null != fragment)
                        changeFragment(fragment, "CHANGE_SSID_FRAGMENT");
                }
            });

            networkInfo50GuestPanel.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    mListener.onFragmentInteraction(new Uri.Builder().path("CHANGE_SSID_FRAGMENT")
                            .build(), OnFragmentInteractionListener.TopLeftIcon.showBackArrow, true);
                    NetworkChangeSSIDFragment fragment = NetworkChangeSSIDFragment.newInstance((networkInfo50GuestPanel.findViewById(R.id.SSIDValueTextView))
                            .getTag()
                            .toString(), (
                            (TextView) networkInfo50GuestPanel.findViewById(R.id.SSIDValueTextView)).getText()
                            .toString(), true);
                    if (null != fragment)
                        changeFragment(fragment, "CHANGE_SSID_FRAGMENT");
                }
            });

            llGuestWifiNetworks.addView(networkInfo24GuestPanel);
            llGuestWifiNetworks.addView(networkInfo50GuestPanel);
        }
        else
        {
            // Counts other than 1 or 2 hide the whole guest section.
            getActivity().findViewById(R.id.llGuestContainer).setVisibility(View.GONE);
        }

        // The switch and its label are set from the cached guest flag, which replaces any state
        // that onClick set earlier. The click listener is removed for this step and put back
        // afterwards.
        networkAccessSwitch.setOnClickListener(null);

        if (networkInfo.isGuestEnabled())
        {
            networkAccessSwitch.setChecked(true);
            wifiStateTextView.setText(getResources().getText(R.string.generic_enabled_sentence));
        }
        else
        {
            networkAccessSwitch.setChecked(false);
            wifiStateTextView.setText(getResources().getText(R.string.generic_disabled_sentence));
        }

        networkAccessSwitch.setOnClickListener(this);


        Log.d(TAG, "NetworkInfoAsyncTask onPostExecute complete");
    }

    /**
     * One click handler for the fixed views. Navigation cases tell the host which path and icon to
     * show before pushing the child fragment.
     */
    @Override
    public void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.advancedNetworkButton:
                mListener.onFragmentInteraction(new Uri.Builder().path("ADVANCED_NETWORK_FRAGMENT")
                        .build(), OnFragmentInteractionListener.TopLeftIcon.showBackArrow, true);
                NetworkAdvancedFragment advFrag = NetworkAdvancedFragment.newInstance("");
                if (null != advFrag)
                {
                    changeFragment(advFrag, "ADVANCED_NETWORK_FRAGMENT");
                }
                break;

            // Retries the state fetch after the base class has shown its unable-to-fetch view.
            case R.id.ftvRefresh:
                runTaskToFetchData(contentView, true);
                break;

            // Both password rows open the same editor. Its boolean picks the network: false for
            // main, true for guest.
            case R.id.wifimainPasswordRelativeLayout:
                mListener.onFragmentInteraction(new Uri.Builder().path("CHANGE_PASSWORD_FRAGMENT")
                        .build(), OnFragmentInteractionListener.TopLeftIcon.showBackArrow, true);
                NetworkChangePasswordFragment fragment = NetworkChangePasswordFragment.newInstance(false, "");
                if (null != fragment)
                    changeFragment(fragment, "CHANGE_PASSWORD_FRAGMENT");
                break;
            case R.id.wifiguestPasswordRelativeLayout:
                mListener.onFragmentInteraction(new Uri.Builder().path("CHANGE_PASSWORD_FRAGMENT")
                        .build(), OnFragmentInteractionListener.TopLeftIcon.showBackArrow, true);
                NetworkChangePasswordFragment changepasswordFragment = NetworkChangePasswordFragment.newInstance(true, "");
                if (null != changepasswordFragment)
                    changeFragment(changepasswordFragment, "CHANGE_PASSWORD_FRAGMENT");
                break;
            // A null transformation method means the password is currently revealed, so this tap
            // masks it; otherwise the tap reveals it. Masking puts the placeholder text back, so
            // the real value does not stay in the view. Each direction sends an audit tag
            // recording hide or show.
            case R.id.showMainPassword:
                if (mainWifiaPasswordValueTextView.getTransformationMethod() == null)
                {
                    mainWifiaPasswordValueTextView.setTransformationMethod(new PasswordTransformationMethod());
                    mainWifiaPasswordValueTextView.setText(getResources()
                            .getString(R.string.network_password_asterix));
                    mainWifiaPasswordValueTextView.setContentDescription(getResources().getString(R.string.description_password_hidden));

                    showMainPassword.setText(getResources()
                            .getString(R.string.hnm_eye_hide_unicode));
                    showMainPassword.setContentDescription(getString(R.string.content_Description_show_password));

                    Utility.getInstance().sendAuditTags(getContext(), AuditTagsAsyncTask
                            .TAG_NAME_SHOW_HIDE_PASSWORD, AuditTagsAsyncTask
                            .TAG_SOURCE_MAIN_NETWORK, AuditTagsAsyncTask
                            .TAG_VALUE_HIDE, "");
                }
                else
                {
                    // Revealing puts the real passphrase in both the text and the content
                    // description, so screen readers read it aloud. The eye glyph and its
                    // description switch to the hide action.
                    mainWifiaPasswordValueTextView.setTransformationMethod(null);
                    mainWifiaPasswordValueTextView.setText(mainPassword);
                    mainWifiaPasswordValueTextView.setContentDescription(mainPassword);

                    showMainPassword.setText(getResources()
                            .getString(R.string.hnm_eye_show_unicode));
                    showMainPassword.setContentDescription(getString(R.string.content_Description_hide_password));

                    Utility.getInstance().sendAuditTags(getContext(), AuditTagsAsyncTask
                            .TAG_NAME_SHOW_HIDE_PASSWORD, AuditTagsAsyncTask
                            .TAG_SOURCE_MAIN_NETWORK, AuditTagsAsyncTask
                            .TAG_VALUE_SHOW, "");
                }
                break;
            // The guest toggle works like the main one, except that a reveal also requests focus
            // on the password field.
            case R.id.showGuestPassword:
                if (guestWifiaPasswordValueTextView.getTransformationMethod() == null)
                {
                    guestWifiaPasswordValueTextView.setTransformationMethod(new PasswordTransformationMethod());

                    guestWifiaPasswordValueTextView.setText(getResources()
                            .getString(R.string.network_password_asterix));
                    guestWifiaPasswordValueTextView.setContentDescription(getResources().getString(R.string.description_password_hidden));

                    showGuestPassword.setText(getResources()
                            .getString(R.string.hnm_eye_hide_unicode));
                    showGuestPassword.setContentDescription(getString(R.string.content_Description_show_password));

                    Utility.getInstance().sendAuditTags(getContext(), AuditTagsAsyncTask
                            .TAG_NAME_SHOW_HIDE_PASSWORD, AuditTagsAsyncTask
                            .TAG_SOURCE_GUEST_NETWORK, AuditTagsAsyncTask
                            .TAG_VALUE_HIDE, "");
                }
                else
                {
                    guestWifiaPasswordValueTextView.setTransformationMethod(null);

                    guestWifiaPasswordValueTextView.setText(guestPassword);

                    guestWifiaPasswordValueTextView.requestFocus();
                    guestWifiaPasswordValueTextView.setContentDescription(guestPassword);

                    showGuestPassword.setText(getResources()
                            .getString(R.string.hnm_eye_show_unicode));
                    showGuestPassword.setContentDescription(getString(R.string.content_Description_hide_password));

                    Utility.getInstance().sendAuditTags(getContext(), AuditTagsAsyncTask
                            .TAG_NAME_SHOW_HIDE_PASSWORD, AuditTagsAsyncTask
                            .TAG_SOURCE_GUEST_NETWORK, AuditTagsAsyncTask
                            .TAG_VALUE_SHOW, "");
                }

                break;
            // A Switch flips its checked state before click listeners run, so isChecked here is
            // the new state the user picked.
            case R.id.networkAccessSwitch:
                if (networkAccessSwitch.isChecked())
                {
                    Utility.getInstance().sendAuditTags(getContext(), AuditTagsAsyncTask
                            .TAG_NAME_NETWORK_ACCESS_TOGGLE, AuditTagsAsyncTask
                            .TAG_SOURCE_GUEST_NETWORK, AuditTagsAsyncTask
                            .TAG_VALUE_ENABLE, "");

                    // Enabling takes effect at once: the label changes before any reply arrives,
                    // and one request with flag "1" goes out for each guest id that is not empty.
                    // Two guest bands therefore start two tasks, and refreshUI may later reset the
                    // label from cached data.
                    wifiStateTextView.setText(getResources().getText(R.string.generic_enabled_sentence));
                    if (!guestWifiId1.equalsIgnoreCase(""))
                    {
                        EnableGuestWifiAsyncTask guestWifiAsyncTask = new EnableGuestWifiAsyncTask();
                        guestWifiAsyncTask.execute(new String[]{"1", guestWifiId1});
                    }
                    if (!guestWifiId2.equalsIgnoreCase(""))
                    {
                        EnableGuestWifiAsyncTask guestWifiAsyncTask = new EnableGuestWifiAsyncTask();
                        guestWifiAsyncTask.execute(new String[]{"1", guestWifiId2});
                    }
                }
                else
                {
                    // Open up a dialog asking the user if he is sure he wants to disable his guest wifi
                    Utility.getInstance().sendAuditTags(getContext(), AuditTagsAsyncTask
                            .TAG_NAME_NETWORK_ACCESS_TOGGLE, AuditTagsAsyncTask
                            .TAG_SOURCE_GUEST_NETWORK, AuditTagsAsyncTask
                            .TAG_VALUE_DISABLE, "");
                    // Disabling needs confirmation. A non-cancelable dialog leaves the switch
                    // unchecked until one of its two buttons is pressed.
                    LayoutInflater li = getActivity().getLayoutInflater();
                    final View alertDialogView = li.inflate(R.layout.dialog_warning, null);
                    final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();

                    // button that keeps guest access enabled
                    Button btnOK = alertDialogView.findViewById(R.id.btnDialogNegative);

                    btnOK.setOnClickListener(new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View view)
                        {
                            alertDialog.dismiss();

                            networkAccessSwitch.setChecked(true);
                            networkAccessSwitch.setFocusable(true);
                            networkAccessSwitch.performAccessibilityAction(AccessibilityNodeInfo.ACTION_FOCUS, null);
                        }
                    });

                    // The btnDialogPositive button confirms the change. It sets the label to
                    // disabled, sends a request with flag "0" for each guest id that is not empty,
                    // and then returns focus to the switch.
                    Button btnNegativeCancel = (Button) alertDialogView.findViewById(R.id.btnDialogPositive);
                    btnNegativeCancel.setOnClickListener(new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View view)
                        {
                            alertDialog.dismiss();
                            wifiStateTextView.setText(getResources().getText(R.string.generic_disabled_sentence));
                            if (!guestWifiId1.equalsIgnoreCase(""))
                            {
                                EnableGuestWifiAsyncTask guestWifiAsyncTask = new EnableGuestWifiAsyncTask();
                                guestWifiAsyncTask.execute(new String[]{"0", guestWifiId1});
                            }
                            if (!guestWifiId2.equalsIgnoreCase(""))
                            {
                                EnableGuestWifiAsyncTask guestWifiAsyncTask = new EnableGuestWifiAsyncTask();
                                guestWifiAsyncTask.execute(new String[]{"0", guestWifiId2});
                            }
                            networkAccessSwitch.setFocusable(true);
                            networkAccessSwitch.performAccessibilityAction(AccessibilityNodeInfo.ACTION_FOCUS, null);
                        }
                    });

                    // The custom layout is attached with zero spacing on all four sides. Because
                    // the dialog is not cancelable and ignores touches outside it, Back and
                    // outside taps do not close it, so one of the two buttons decides.
                    alertDialog.setView(alertDialogView, 0, 0, 0, 0);
                    alertDialog.setCancelable(false);
                    alertDialog.setCanceledOnTouchOutside(false);
                    alertDialog.show();

                    // For screen-reader users, a 600 ms timer with 300 ms ticks gives the dialog
                    // title a blank description and accessibility focus on the first tick. At
                    // finish the title gets the header text as its description.
                    if (AppSingleton.getInstance().isAccessibilityEnabled(getContext())) {
                        new CountDownTimer(600, 300) {
                            TextView dialog = alertDialogView.findViewById(R.id.tvTitle);
                            private int tickCount = 0;
                            public void onTick(long millisUntilFinished) {
                                tickCount++;
                                // Only the first tick acts; later ticks just advance the counter.
                                if (tickCount == 1) {
                                    if (dialog != null) {
                                        dialog.setFocusable(true);
                                        dialog.setFocusableInTouchMode(true);
                                        dialog.setContentDescription(getString(R.string.activity_label_blank_for_cato));
                                        dialog.performAccessibilityAction(AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS, null);
                                    }
                                }
                            }
                            public void onFinish() {
                                dialog.setContentDescription(getString(R.string.network_guest_access_dialog_header));

                            }
                        }.start();
                    }
                }
                break;
        }
    }

    /**
     * Sends one request to turn a guest network on or off. execute takes two strings: the flag,
     * then the guest network id, in the order onClick packs them. onClick starts one task for each
     * id.
     */
    public class EnableGuestWifiAsyncTask extends AsyncTask<String, Integer, Integer>
    {
        /**
         * isEnabled records the requested state and is copied to the cached NetworkInfo on a 200
         * reply. count is checked in onPostExecute's refresh condition and set back to 0 after a
         * refresh.
         */
        boolean isEnabled = false;
        int count = 0;

        @Override
        protected void onPreExecute()
        {
            super.onPreExecute();
            customProgressBarNetworkWiFiAccess.setVisibility(View.VISIBLE);
        }

        @Override
        protected Integer doInBackground(String... params)
        {
            try
            {
                Integer result = AppSingleton.getInstance()
                        .getNetworkService()
                        .postEnableGuestWifi(params[0], params[1]);
                if (params[0].equalsIgnoreCase("1"))
                {
                    isEnabled = true;
                }
                else
                {
                    isEnabled = false;
                }

                return result;
            }
            catch (IOException e)
            {
                e.printStackTrace();
                return null;
            }
            catch (NewCoBadResponseException e)
            {
                e.printStackTrace();
                return null;
            }
            catch (Exception e)
            {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        protected void onProgressUpdate(Integer... values)
        {
            super.onProgressUpdate(values);
        }

        /**
         * Runs on the UI thread and does nothing, spinner included, when the fragment is not
         * visible.
         */
        @Override
        protected void onPostExecute(Integer result)
        {
            if (isVisible()) {
                super.onPostExecute(result);
                customProgressBarNetworkWiFiAccess.setVisibility(View.GONE);

                if (result != null)
                {
                    // Only a 200 reply updates the cached guest flag. Other codes leave the cache
                    // as it was, so the next refreshUI puts the switch back to the cached state.
                    if (result == HttpURLConnection.HTTP_OK)
                    {
                        AppSingleton.getInstance()
                                .getNetworkInfo()
                                .setGuestEnabled(isEnabled);
                    }

                    // When a second guest id is recorded, every finishing task refreshes, so two
                    // tasks refresh twice. Otherwise a refresh needs count to equal 1.
                    if (!guestWifiId2.equalsIgnoreCase("") || count == 1)
                    {
                        refreshUI();
                        count = 0;
                    }
                }
                else
                {
                    // A failed request, shown by null, refreshes here, which resets the switch and
                    // its label from the unchanged cache.
                    refreshUI();
                }
            }
        }
    }

    /**
     * Adds the child fragment to containerLeftFrameLayout on top of this one instead of replacing
     * it, so this view stays underneath; that is why its accessibility tree is hidden first. The
     * tag names both the fragment and its back-stack entry, so Back removes the child, and
     * onBackStackResume makes this view accessible again.
     */
    private void changeFragment(Fragment fragment, String tag)
    {
        getView().setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();

        FragmentTransaction fragTran = fragmentManager.beginTransaction();

        fragTran.add(R.id.containerLeftFrameLayout, fragment, tag);
        fragTran.addToBackStack(tag);

        fragTran.commit();

    }
}
