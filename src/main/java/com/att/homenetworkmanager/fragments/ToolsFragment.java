/*
 * Shows the tools menu as a list of entries, each of which opens one feature screen on top of this
 * one. The set of entries comes from the tools key list in the gateway info result held by
 * AppSingleton. If that result is missing or the state API is still running, the base class is
 * asked to fetch it, and postStateExecution either shows the unable-to-load view or calls
 * initializeData again. Each entry's runnable adds a child fragment to containerLeftFrameLayout,
 * hides this screen from accessibility services, tells the host activity through mListener which
 * screen is current, and in most cases sends an audit tag. When the child is popped,
 * onBackStackResume undoes the accessibility change and rebuilds the list.
 */
package com.att.homenetworkmanager.fragments;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.att.homenetworkmanager.AsyncTasks.AuditTagsAsyncTask;
import com.att.homenetworkmanager.UserInterfaceElements.CustomProgressBar;
import com.att.homenetworkmanager.fragments.channelscan.RGChannelScanLandingFragment;
import com.att.homenetworkmanager.fragments.extenderinstall.ExtenderSetup;
import com.att.homenetworkmanager.fragments.healthcheck.NetworkMapFragment;
import com.att.homenetworkmanager.fragments.needextenders.WifiScanIntroFragment;
import com.att.homenetworkmanager.fragments.networknotifications.NotificationsFragment;
import com.att.homenetworkmanager.fragments.speedtest.rgspeedtest.RGSpeedTestLandingFragment;
import com.att.homenetworkmanager.fragments.wifiusage.WiFiUsageLandingFragment;
import com.att.homenetworkmanager.helpers.AppSingleton;
import com.att.homenetworkmanager.helpers.Utility;
import com.att.homenetworkmanager.interfaces.OnFragmentInteractionListener;
import com.att.shm.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The progressBar, ftvRefresh and llUnableToFetch fields and the fetch and state hooks come from
 * UnableToLoadBaseFragment. The click listener is used only for the refresh link on the
 * unable-to-load view.
 */
public class ToolsFragment extends UnableToLoadBaseFragment implements View.OnClickListener {

    /**
     * A new adapter is made on each rebuild. The item click listener reads this field rather than
     * a captured copy, so after repopulateTools the clicks resolve against the new list.
     */
    private ArrayAdapter<ToolsInfo> mAdapter;

    private ListView listView;
    /**
     * The host activity, cast in onAttach and cleared in onDetach. The runnables and
     * onBackStackResume dereference it, so they must only run while the fragment is attached.
     */
    private OnFragmentInteractionListener mListener;
    /**
     * The list behind mAdapter, rebuilt by populateToolsInfo.
     */
    private List<ToolsInfo> toolsInfos;
    /**
     * The last tools key list read from the gateway info. If a later read throws, the previous
     * value is kept.
     */
    private ArrayList<String> toolSubMenu;

    public ToolsFragment() {
        // Required empty public constructor
    }

    /**
     * Takes no arguments, because every input is read from AppSingleton when the data is
     * initialized.
     */
    public static Fragment newInstance() {
        ToolsFragment frag = new ToolsFragment();
        return frag;
    }

    /**
     * Runs when this screen is shown again after a child tool screen is popped off the back stack.
     */
    @Override
    public boolean onBackStackResume() {

        // A child screen records a failed state API call in the singleton. It is shown here once,
        // and the flag is then cleared so the error view does not come back on later resumes.
        if (AppSingleton.getInstance().isStateApiFailedInChildFragment()) {
            showUnableToLoadOnCurrentFragment(listView, R.string.feature_tools_unable_to_fetch);
            AppSingleton.getInstance().setStateApiFailedInChildFragment(false);
        }

        // Undoes the NO_HIDE_DESCENDANTS setting that each tool runnable applied before adding its
        // child fragment.
        if (getView() != null) {
            getView().setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        }

        // Tells the host that the tools screen is current again, so it can show the globe icon in
        // the top left.
        mListener.onFragmentInteraction(new Uri.Builder().path("TOOLS_FRAGMENT").build(), OnFragmentInteractionListener.TopLeftIcon.showGlobe, true);

        // Rebuilds the entries so that values read at build time, such as the notification badge
        // count, reflect the current singleton state.
        repopulateTools();

        return false;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host activity does not implement
        // OnFragmentInteractionListener.
        mListener = (OnFragmentInteractionListener) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Only binds views here; the data is loaded later in onActivityCreated.
        View view = inflater.inflate(R.layout.fragment_tools_layout, container, false);
        listView = (ListView) view.findViewById(R.id.list);

        // These base-class view fields must be set before showUnableToLoadOnCurrentFragment or
        // initializeData can touch them.
        progressBar = (CustomProgressBar) view.findViewById(R.id.progressBar);
        ftvRefresh = (TextView) view.findViewById(R.id.ftvRefresh);
        llUnableToFetch = (LinearLayout) view.findViewById(R.id.llUnableToFetch);
        ftvRefresh.setOnClickListener(this);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Called here so that getContext and the views bound in onCreateView are both available.
        initializeData();
    }

    @Override
    void initializeData() {
        if (isAdded() && AppSingleton.getInstance().getRgInfoResult() != null
                && AppSingleton.getInstance().getRgInfoResult().getTools() != null && !isStateApiRunning()) {
            // Swaps the loading and error views out for the list.
            listView.setVisibility(View.VISIBLE);
            llUnableToFetch.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
            toolsInfos = populateToolsInfo();
            mAdapter = new ToolsItemsAdapter(getContext(), R.layout.tools_item_layout, R.id.text_tools_option, toolsInfos);
            listView.setAdapter(mAdapter);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                    String title = mAdapter.getItem(position).title;
                    // The extender install entry is recognised by its title string, so the title
                    // set in getExtenderSetupOptions must match this resource. When the phone is
                    // not on the desired Wi-Fi, the dialog is shown and the entry's runnable is
                    // not run.
                    if (getString(R.string.nav_install_extenders).equals(title)
                            && !Utility.getInstance().checkConnectedToDesiredWifi(getActivity())) {
                        showNotOnHomeWIFIAlertDialog();
                    } else {
                        mAdapter.getItem(position).runnable.run();
                    }
                }
            });

        } else {
            // The second argument is passed through to the base class as it stands.
            runTaskToFetchData(listView, true);
        }
    }

    /**
     * Explains that extender install needs the gateway's Wi-Fi, and offers either to close the
     * dialog or to open the system Wi-Fi settings.
     */
    private void showNotOnHomeWIFIAlertDialog() {
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View dialogLayout = inflater.inflate(R.layout.dialog_not_connected_to_gateway_wifi, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        TextView message = (TextView) dialogLayout.findViewById(R.id.tvBody);
        // The empty-string concatenation turns the network name into text before it goes into the
        // format string; a null name becomes the text "null".
        message.setText(String.format(getString(R.string.not_on_gateway_wifi_install_extenders_dialog_body), "" + Utility.getInstance().getRGMainNetworkName()));
        // The dialog is created before the buttons are wired, because both click listeners need
        // this final reference in order to dismiss it.
        final AlertDialog alertDialog = builder.create();

        Button btnNo = (Button) dialogLayout.findViewById(R.id.btnNotConnectedNo);
        btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        Button btnSettings = (Button) dialogLayout.findViewById(R.id.btnNotConnectedSettings);
        btnSettings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                // Opens the system Wi-Fi settings screen through its action string, so the user
                // can join the right network and try again.
                Intent intent = new Intent("android.settings.WIFI_SETTINGS");
                ToolsFragment.this.startActivity(intent);
            }
        });
        // Zero spacing makes the custom layout fill the dialog frame.
        alertDialog.setView(dialogLayout, 0, 0, 0, 0);
        // The dialog cannot be cancelled by back or by an outside touch, so it closes only through
        // one of its two buttons.
        alertDialog.setCancelable(false);
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
    }

    @Override
    void preStateExecution() {

    }

    @Override
    void postStateExecution(Integer statusCode) {
        Log.d("skg", "tools onStateAPIPostExecute");
        // Returns without touching the views when this fragment is not visible, for example while
        // a child screen covers it. In that case the list is rebuilt on return by repopulateTools.
        if (!isVisible())
            return;
        // By Java precedence this reads (not 200 and not 429) or no result. For example, 429 with
        // a result present leads to initializeData, 500 shows the error view, and 200 with a null
        // result also shows the error view.
        if (statusCode != 200 && statusCode != 429 || AppSingleton.getInstance().getRgInfoResult() == null) {
            //Load on Screen that the feature is not available
            showUnableToLoadOnCurrentFragment(listView, R.string.feature_tools_unable_to_fetch);
        } else {
            initializeData();
        }
    }

    /**
     * The order of the entries is fixed by the order of these checks, not by the order of the keys
     * in the server list. Unknown keys are ignored, and an empty or null list yields an empty menu
     * without showing the error view. For example, ["speedTest", "networkNotification"] gives
     * notifications first, then speed test.
     */
    private List<ToolsInfo> populateToolsInfo() {
        List<ToolsInfo> optionsList = new ArrayList<>();
        try {
            // If getRgInfoResult or getTools throws, the catch keeps the previous toolSubMenu, so
            // the menu is built from the last list that was read.
            toolSubMenu = AppSingleton.getInstance().getRgInfoResult().getTools();
        } catch (Exception e) {

        }

        if (toolSubMenu != null) {
            if (toolSubMenu.contains("networkNotification")) {
                optionsList.add(getNetworkNotifications());
            }

            if (toolSubMenu.contains("inviteGuest")) {
                optionsList.add(getInviteGuestOptions());
            }

            if (toolSubMenu.contains("speedTest")) {
                optionsList.add(getSpeedTestOptions());
            }
            if (toolSubMenu.contains("networkMap")) {
                optionsList.add(getNetworkMapOptions());
            }
            if (toolSubMenu.contains("wifiUsage")) {
                optionsList.add(getWiFiUsageOptions());
            }
            if (toolSubMenu.contains("wifiChecker")) {
                optionsList.add(checkWifiOptions());
            }
            if (toolSubMenu.contains("channelScan")) {
                optionsList.add(getChannelScanOptions());
            }

            if (toolSubMenu.contains("needExtenders")) {
                optionsList.add(getDoINeedExtenders());
            }

            if (toolSubMenu.contains("installExtenders")) {
                optionsList.add(getExtenderSetupOptions());
            }
        }
        return optionsList;
    }

    /**
     * Every builder below follows this shape. The title is shown as the row text, catoDescription
     * becomes its accessibility description, and fontIconText is a glyph for the icon font. The
     * runnable opens the tool screen. This entry tells the host to show a back arrow and passes
     * false as the flag.
     */
    private ToolsInfo getDoINeedExtenders() {
        ToolsInfo toolsInfo = new ToolsInfo();
        toolsInfo.title = getString(R.string.nav_tools_wifi_coverage);
        toolsInfo.catoDescription = getString(R.string.description_more_menu_item_need_extenders);
        toolsInfo.fontIconText = getString(R.string.font_icon_do_i_need_extender_unicode);
        toolsInfo.runnable = new Runnable() {
            public void run() {
                Fragment frag = new WifiScanIntroFragment();
                if (frag != null) {
                    // The child is added on top rather than replacing this fragment, so this list
                    // stays in the view hierarchy. Its accessibility is hidden here so that screen
                    // readers skip it until onBackStackResume restores it.
                    getView().setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
                    FragmentTransaction ft2 = getFragmentManager().beginTransaction();
                    // The same tag names the fragment and the back stack entry, and is also used
                    // as the Uri path sent to the host.
                    ft2.add(R.id.containerLeftFrameLayout, frag, "FRAGMENT_TAG_DO_I_NEED_EXTENDER_INTRO");
                    ft2.addToBackStack("FRAGMENT_TAG_DO_I_NEED_EXTENDER_INTRO");
                    // commit is asynchronous, so the host callback below may run before the child
                    // fragment is attached.
                    ft2.commit();
                }
                mListener.onFragmentInteraction(new Uri.Builder().path("FRAGMENT_TAG_DO_I_NEED_EXTENDER_INTRO").build(), OnFragmentInteractionListener.TopLeftIcon.showBackArrow, false);
                Utility.getInstance().sendAuditTags(getContext(), AuditTagsAsyncTask.TAG_NAME_NAVIGATION, AuditTagsAsyncTask.TAG_SOURCE_DO_I_NEED_EXTENDERS, "", "");
            }
        };

        return toolsInfo;
    }

    /**
     * Opens the Wi-Fi checker with no top-left icon and the flag false, unlike most entries, which
     * show a back arrow and pass true.
     */
    private ToolsInfo checkWifiOptions() {
        ToolsInfo toolsInfo = new ToolsInfo();
        toolsInfo.title = getString(R.string.nav_tools_wifi_checker);
        toolsInfo.catoDescription = getString(R.string.description_more_menu_item_wifi_test);
        toolsInfo.fontIconText = getString(R.string.font_hnm_wifi_scan_tools);
        toolsInfo.runnable = new Runnable() {

            public void run() {
                Fragment frag = WiFiCheckerFragment.newInstance();
                if (frag != null) {
                    getView().setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
                    FragmentTransaction ft = getFragmentManager().beginTransaction();
                    ft.add(R.id.containerLeftFrameLayout, frag, "WIFI_CHECKER_FRAGMENT");
                    ft.addToBackStack("WIFI_CHECKER_FRAGMENT");
                    ft.commit();
                }
                mListener.onFragmentInteraction(new Uri.Builder().path("WIFI_CHECKER_FRAGMENT").build(), OnFragmentInteractionListener.TopLeftIcon.showNothing, false);
                Utility.getInstance().sendAuditTags(getContext(), AuditTagsAsyncTask.TAG_NAME_NAVIGATION, AuditTagsAsyncTask.TAG_SOURCE_WIFI_TEST, "", "");
            }
        };

        return toolsInfo;
    }

    /**
     * Opens the channel scan landing screen, with a back arrow and the flag true.
     */
    private ToolsInfo getChannelScanOptions() {
        ToolsInfo toolsInfo = new ToolsInfo();
        toolsInfo.title = getString(R.string.nav_tools_channel_scan);
        toolsInfo.catoDescription = getString(R.string.description_more_menu_item_channel_scan);
        toolsInfo.fontIconText = getString(R.string.font_icon_channel_scan_unicode);
        toolsInfo.runnable = new Runnable() {
            public void run() {
                Fragment frag = RGChannelScanLandingFragment.newInstance();
                if (frag != null) {
                    getView().setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
                    FragmentTransaction ft = getFragmentManager().beginTransaction();
                    ft.add(R.id.containerLeftFrameLayout, frag, "FRAGMENT_TAG_CHANNEL_SCAN_RG_LANDING");
                    ft.addToBackStack("FRAGMENT_TAG_CHANNEL_SCAN_RG_LANDING");
                    ft.commit();
                }
                mListener.onFragmentInteraction(new Uri.Builder().path("FRAGMENT_TAG_CHANNEL_SCAN_RG_LANDING").build(), OnFragmentInteractionListener.TopLeftIcon.showBackArrow, true);
                Utility.getInstance().sendAuditTags(getContext(), AuditTagsAsyncTask.TAG_NAME_NAVIGATION, AuditTagsAsyncTask.TAG_SOURCE_CHANNEL_SCAN, "", "");
            }
        };
        return toolsInfo;
    }

    /**
     * The badge is shown only when the singleton count is above zero. For example, a count of 3
     * gives badgeCount "3", while 0 leaves badgeCount null and the badge hidden. Unlike the other
     * entries, this runnable sends no audit tag.
     */
    private ToolsInfo getNetworkNotifications() {
        ToolsInfo toolsInfo = new ToolsInfo();
        toolsInfo.title = getString(R.string.nav_tools_notifications);
        toolsInfo.catoDescription = getString(R.string.description_more_menu_item_network_notifications);
        toolsInfo.fontIconText = getString(R.string.hnm_network_issues_unicode);
        if (AppSingleton.getInstance().getNotificationBadgeCount() > 0) {
            toolsInfo.badgeCount = String.valueOf(AppSingleton.getInstance().getNotificationBadgeCount());
            toolsInfo.showNotificationsBadge = true;
        } else
            toolsInfo.showNotificationsBadge = false;
        toolsInfo.runnable = new Runnable() {
            public void run() {
                Fragment frag = NotificationsFragment.newInstance();
                if (frag != null) {
                    getView().setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
                    FragmentTransaction ft = getFragmentManager().beginTransaction();
                    ft.add(R.id.containerLeftFrameLayout, frag, "FRAGMENT_NETWORK_NOTIFICATIONS");
                    ft.addToBackStack("FRAGMENT_NETWORK_NOTIFICATIONS");
                    ft.commit();
                }
                mListener.onFragmentInteraction(new Uri.Builder().path("FRAGMENT_NETWORK_NOTIFICATIONS").build(), OnFragmentInteractionListener.TopLeftIcon.showBackArrow, true);
            }
        };
        return toolsInfo;
    }

    /**
     * Opens the Wi-Fi usage landing screen, with a back arrow and the flag true.
     */
    private ToolsInfo getWiFiUsageOptions() {
        ToolsInfo toolsInfo = new ToolsInfo();
        toolsInfo.title = getString(R.string.nav_tools_wifi_usage);
        toolsInfo.catoDescription = getString(R.string.description_more_menu_item_wifi_usage);
        toolsInfo.fontIconText = getString(R.string.font_icon_wifi_usage_unicode);
        toolsInfo.runnable = new Runnable() {
            public void run() {
                Fragment frag = WiFiUsageLandingFragment.newInstance();
                if (frag != null) {
                    getView().setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
                    FragmentTransaction ft = getFragmentManager().beginTransaction();
                    ft.add(R.id.containerLeftFrameLayout, frag, "WIFI_USAGE");
                    ft.addToBackStack("WIFI_USAGE");
                    ft.commit();
                }
                mListener.onFragmentInteraction(new Uri.Builder().path("WIFI_USAGE").build(), OnFragmentInteractionListener.TopLeftIcon.showBackArrow, true);
                Utility.getInstance().sendAuditTags(getContext(), AuditTagsAsyncTask.TAG_NAME_NAVIGATION, AuditTagsAsyncTask.TAG_SOURCE_WIFI_USAGE, "", "");
            }
        };
        return toolsInfo;
    }

    /**
     * Opens the guest invite screen. Here the audit tag is sent inside the fragment block, before
     * the transaction.
     */
    private ToolsInfo getInviteGuestOptions() {
        ToolsInfo toolsInfo = new ToolsInfo();
        toolsInfo.title = getString(R.string.nav_invite_guest);
        toolsInfo.catoDescription = getString(R.string.description_more_menu_item_invite_guest);
        toolsInfo.fontIconText = getString(R.string.font_guest_invite_solid_unicode);
        toolsInfo.runnable = new Runnable() {
            public void run() {
                Fragment frag = InviteGuestFragment.newInstance();
                if (frag != null) {
                    Utility.getInstance().sendAuditTags(getContext(), AuditTagsAsyncTask.TAG_NAME_NAVIGATION, AuditTagsAsyncTask.TAG_SOURCE_INVITE, "", "");
                    getView().setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
                    FragmentTransaction ft = getFragmentManager().beginTransaction();
                    ft.add(R.id.containerLeftFrameLayout, frag, "INVITE_FRAGMENT");
                    ft.addToBackStack("INVITE_FRAGMENT");
                    ft.commit();
                }
                mListener.onFragmentInteraction(new Uri.Builder().path("INVITE_FRAGMENT").build(), OnFragmentInteractionListener.TopLeftIcon.showBackArrow, true);
            }
        };
        return toolsInfo;
    }

    /**
     * The Wi-Fi check in the item click listener guards this runnable, which opens extender setup
     * with no top-left icon and the flag false.
     */
    private ToolsInfo getExtenderSetupOptions() {
        ToolsInfo toolsInfo = new ToolsInfo();
        toolsInfo.title = getString(R.string.nav_install_extenders);
        toolsInfo.catoDescription = getString(R.string.description_more_menu_item_install_extenders);
        toolsInfo.fontIconText = getString(R.string.font_icon_install_extender_unicode);
        toolsInfo.runnable = new Runnable() {
            public void run() {
                Fragment frag = ExtenderSetup.newInstance(null);
                if (frag != null) {
                    getView().setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
                    FragmentTransaction ft = getFragmentManager().beginTransaction();
                    ft.add(R.id.containerLeftFrameLayout, frag, "EXTENDER_SETUP_FRAGMENT");
                    ft.addToBackStack("EXTENDER_SETUP_FRAGMENT");
                    ft.commit();
                }
                mListener.onFragmentInteraction(new Uri.Builder().path("EXTENDER_SETUP_FRAGMENT").build(), OnFragmentInteractionListener.TopLeftIcon.showNothing, false);
                Utility.getInstance().sendAuditTags(getContext(), AuditTagsAsyncTask.TAG_NAME_NAVIGATION, AuditTagsAsyncTask.TAG_SOURCE_INSTALL_EXTENDERS, "", "");
            }
        };

        return toolsInfo;
    }

    /**
     * Opens the network map. Its description and icon reuse the health check resources, and so
     * does its audit tag source.
     */
    private ToolsInfo getNetworkMapOptions() {
        ToolsInfo toolsInfo = new ToolsInfo();
        toolsInfo.title = getString(R.string.fragment_network_map_name);
        toolsInfo.catoDescription = getString(R.string.description_more_menu_item_health_check);
        toolsInfo.fontIconText = getString(R.string.font_icon_wifi_health_check_unicode);
        toolsInfo.runnable = new Runnable() {
            public void run() {
                Fragment extenderFrag = NetworkMapFragment.newInstance(null);
                if (extenderFrag != null) {
                    getView().setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
                    FragmentTransaction ft = getFragmentManager().beginTransaction();
                    ft.add(R.id.containerLeftFrameLayout, extenderFrag, "EXTENDER_FRAG_NETWORK_MAP");
                    ft.addToBackStack("EXTENDER_FRAG_NETWORK_MAP");
                    ft.commit();
                }
                mListener.onFragmentInteraction(new Uri.Builder().path("EXTENDER_FRAG_NETWORK_MAP").build(), OnFragmentInteractionListener.TopLeftIcon.showBackArrow, true);
                Utility.getInstance().sendAuditTags(getContext(), AuditTagsAsyncTask.TAG_NAME_NAVIGATION, AuditTagsAsyncTask.TAG_SOURCE_HEALTH_CHECK, "", "");
            }
        };

        return toolsInfo;
    }

    /**
     * Opens the speed test landing screen, with a back arrow and the flag true.
     */
    private ToolsInfo getSpeedTestOptions() {
        ToolsInfo toolsInfo = new ToolsInfo();
        toolsInfo.title = getString(R.string.nav_speed_test);
        toolsInfo.catoDescription = getString(R.string.description_more_menu_item_speed_test);
        toolsInfo.fontIconText = getString(R.string.font_icon_speed_test_solid_unicode);
        toolsInfo.runnable = new Runnable() {
            public void run() {
                Fragment extenderFrag = RGSpeedTestLandingFragment.newInstance();
                if (extenderFrag != null) {
                    getView().setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
                    FragmentTransaction ft = getFragmentManager().beginTransaction();
                    ft.add(R.id.containerLeftFrameLayout, extenderFrag, "FRAGMENT_TAG_SPEED_TEST_RG_LANDING");
                    ft.addToBackStack("FRAGMENT_TAG_SPEED_TEST_RG_LANDING");
                    ft.commit();
                }
                mListener.onFragmentInteraction(new Uri.Builder().path("FRAGMENT_TAG_SPEED_TEST_RG_LANDING").build(), OnFragmentInteractionListener.TopLeftIcon.showBackArrow, true);
                Utility.getInstance().sendAuditTags(getContext(), AuditTagsAsyncTask.TAG_NAME_NAVIGATION, AuditTagsAsyncTask.TAG_SOURCE_SPEED_TEST, "", "");
            }
        };

        return toolsInfo;
    }

    /**
     * Uses ArrayAdapter's text binding for the title and fills in the remaining row views itself.
     */
    private class ToolsItemsAdapter extends ArrayAdapter<ToolsInfo> {

        public ToolsItemsAdapter(@NonNull Context context, @LayoutRes int resource, @IdRes int textViewResourceId, @NonNull List<ToolsInfo> objects) {
            super(context, resource, textViewResourceId, objects);
        }

        @NonNull
        @Override
        public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
            // The base adapter sets text_tools_option to the item's toString, which is its title,
            // and reuses convertView when one is given.
            View view = super.getView(position, convertView, parent);
            TextView textView = (TextView) view.findViewById(R.id.icontext_tools_option);
            textView.setText(getItem(position).fontIconText);

            TextView text = (TextView) view.findViewById(R.id.text_tools_option);
            // Rows are recycled, so every row's description and icon are set again here rather
            // than left from an earlier item.
            text.setContentDescription(getItem(position).catoDescription);

            LinearLayout llNetworkNotificationsCount = (LinearLayout) view.findViewById(R.id.llNetworkNotificationsCount);
            // The badge visibility is set in both branches, because a recycled notifications row
            // would otherwise show its old badge on another entry.
            if (getItem(position).showNotificationsBadge) {
                llNetworkNotificationsCount.setVisibility(View.VISIBLE);
                TextView tvNetworkNotificationsCount = (TextView) view.findViewById(R.id.tvNetworkNotificationsCount);
                tvNetworkNotificationsCount.setText(getItem(position).badgeCount);
            } else {
                llNetworkNotificationsCount.setVisibility(View.GONE);
            }
            return view;
        }
    }

    /**
     * One menu entry. Its fields are package-private and are set directly by the builder methods.
     */
    public static class ToolsInfo {
        String catoDescription;
        String title;
        String fontIconText;
        String badgeCount;
        Runnable runnable;
        boolean showNotificationsBadge = false;

        @Override
        public String toString() {
            // ArrayAdapter displays this value, and the item click listener compares the same
            // title string.
            return title;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ftvRefresh:
                runTaskToFetchData(listView, true);
                break;
        }
    }

    /**
     * Rebuilds the list in place, with the same data conditions as initializeData, so that badge
     * counts and the set of tools stay current. It does nothing when the data is missing or a
     * fetch is running, and the current list stays on screen. It does not set a click listener;
     * one set earlier keeps working because it reads mAdapter when a row is clicked.
     */
    public void repopulateTools() {
        if (AppSingleton.getInstance().getRgInfoResult() != null
                && AppSingleton.getInstance().getRgInfoResult().getTools() != null && !isStateApiRunning()) {
            toolsInfos = populateToolsInfo();
            mAdapter = new ToolsItemsAdapter(getContext(), R.layout.tools_item_layout, R.id.text_tools_option, toolsInfos);
            mAdapter.notifyDataSetChanged();
            listView.setAdapter(mAdapter);
            listView.refreshDrawableState();
        }
    }
}
