/*
 * Hosts the main screen: a toolbar, a bottom navigation bar, a left content container whose
 * screens are stacked on the fragment back stack, and two overlay containers, one for a chat agent
 * and one for an assistant bot. Tab taps go through selectFragment, and other screens call
 * navigateTo with a tag. Both commit a transaction whose back-stack name equals the fragment tag,
 * which getCurrentFragment depends on, then call onFragmentInteraction to set the toolbar icon,
 * the bottom-bar visibility and the title. onBackPressed closes an open overlay before it touches
 * the back stack. Data-watcher callbacks reach the menu through a Handler, and triggerFeedback
 * runs a multi-step satisfaction dialog gated on a stored login counter.
 */
package com.att.homenetworkmanager.activities;

import android.accessibilityservice.AccessibilityServiceInfo;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.design.internal.BottomNavigationMenuView;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.att.homenetworkmanager.AsyncTasks.AuditTagsAsyncTask;
import com.att.homenetworkmanager.UserInterfaceElements.CustomBottomNavigationView;
import com.att.homenetworkmanager.fragments.AssistantBotFragment;
import com.att.homenetworkmanager.fragments.BaseFragment;
import com.att.homenetworkmanager.fragments.ChatAgentFragment;
import com.att.homenetworkmanager.fragments.CombineSSIDFragment;
import com.att.homenetworkmanager.fragments.DeviceSettingsFragment;
import com.att.homenetworkmanager.fragments.DevicesFragment;
import com.att.homenetworkmanager.fragments.HelpFragment;
import com.att.homenetworkmanager.fragments.HomeFragment;
import com.att.homenetworkmanager.fragments.InviteGuestFragment;
import com.att.homenetworkmanager.fragments.MoreFragment;
import com.att.homenetworkmanager.fragments.NetworkAdvancedFragment;
import com.att.homenetworkmanager.fragments.NetworkFragment;
import com.att.homenetworkmanager.fragments.ToolsFragment;
import com.att.homenetworkmanager.fragments.WiFiCheckerFragment;
import com.att.homenetworkmanager.fragments.channelscan.RGChannelScanLandingFragment;
import com.att.homenetworkmanager.fragments.channelscan.RGChannelScanSuccessFragment;
import com.att.homenetworkmanager.fragments.extenderinstall.ExtenderSetup;
import com.att.homenetworkmanager.fragments.feedback.FeedbackStep1Fragment;
import com.att.homenetworkmanager.fragments.feedback.FeedbackStep5Fragment;
import com.att.homenetworkmanager.fragments.feedback.SubmitFeedbackBaseFragment;
import com.att.homenetworkmanager.fragments.healthcheck.NetworkMapFragment;
import com.att.homenetworkmanager.fragments.healthcheck.WiFiInfoFragment;
import com.att.homenetworkmanager.fragments.needextenders.WifiCheckZeroExtenderFragment;
import com.att.homenetworkmanager.fragments.needextenders.WifiScanIntroFragment;
import com.att.homenetworkmanager.fragments.needextenders.WifiScanProductInfoFragment;
import com.att.homenetworkmanager.fragments.networknotifications.NotificationsFragment;
import com.att.homenetworkmanager.fragments.speedtest.devicespeedtest.DeviceSpeedTestProgressFragment;
import com.att.homenetworkmanager.fragments.speedtest.devicespeedtest.DeviceSpeedTestResultsFragment;
import com.att.homenetworkmanager.fragments.speedtest.rgspeedtest.RGSpeedTestLandingFragment;
import com.att.homenetworkmanager.fragments.speedtest.rgspeedtest.RGSpeedTestResultsFragment;
import com.att.homenetworkmanager.fragments.wifiusage.WiFiUsageLandingFragment;
import com.att.homenetworkmanager.helpers.AppSingleton;
import com.att.homenetworkmanager.helpers.BottomNavigationViewHelper;
import com.att.homenetworkmanager.helpers.DataWatcher;
import com.att.homenetworkmanager.helpers.Utility;
import com.att.homenetworkmanager.interfaces.IInternalBackHandler;
import com.att.homenetworkmanager.interfaces.OnChatFragmentInteractions;
import com.att.homenetworkmanager.interfaces.OnFragmentInteractionListener;
import com.att.homenetworkmanager.receiver.WiFiReceiver;
import com.att.newco.core.pojo.NewCoBaseType;
import com.att.shm.R;
import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.core.CrashlyticsCore;

import io.fabric.sdk.android.Fabric;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

/**
 * Registers itself for its own view clicks, fragment callbacks, tab selection, network-state data
 * and chat events, so fragments drive the toolbar and overlays by calling back into this activity.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener, OnFragmentInteractionListener,
        BottomNavigationView.OnNavigationItemSelectedListener, DataWatcher.IDataAvailabilityChangeListener,
        OnChatFragmentInteractions {
    /**
     * Log tag taken from the runtime class, so a subclass would log under its own simple name.
     */
    private String TAG = getClass().getSimpleName();

    /**
     * Chat overlay container; maximizeChat shows it, and minimizeChat and removeChatFragment hide
     * it.
     */
    private FrameLayout containerChatFrameLayout;
    /**
     * Assistant overlay container, toggled by maximizeAssistant and minimizeAssistant.
     */
    private FrameLayout containerAssistantFrameLayout;

    /**
     * Chat fragment created by showChatFragment when no chat is initiated yet, then reused and
     * refreshed while a chat stays initiated.
     */
    private ChatAgentFragment chatAgentFragment;
    /**
     * Kept across openings: showAssistantFragment creates it on the first call and only refreshes
     * it with the new flow key afterwards.
     */
    private Fragment assistantBotFragment = null;
    /**
     * Message codes handled by mHandler; each code maps to exactly one bottom-bar change, in
     * enable/disable or show/remove pairs.
     */
    private static final int MESSAGE_ENABLE_DEVICES_OPTIONS = 0;
    private static final int MESSAGE_DISABLE_DEVICE_OPTIONS = 1;
    private static final int MESSAGE_SHOW_TOOLS_NOTIFICATION_OPTIONS = 2;
    private static final int MESSAGE_REMOVE_TOOLS_NOTIFICATION_OPTIONS = 3;
    private static final int MESSAGE_ENABLE_ASSITANT_OPTIONS = 4;
    private static final int MESSAGE_DISABLE_ASSISTANT_OPTIONS = 5;

    /**
     * Frame around the chat icon; setChatIconVisibility toggles this frame, so the icon and its
     * badge text appear and disappear together.
     */
    private FrameLayout flChatIcon;
    private ImageView ivChatAvailability;
    private TextView tvResumeChatBubbleText;
    /**
     * Base accessibility description of the chat icon, kept so the new-message suffix can be
     * appended and later removed without piling up.
     */
    private String resumeChatButtonContentDescription;
    /**
     * Strip above the bottom bar: INVISIBLE while an overlay is maximized, VISIBLE when it is
     * minimized or removed.
     */
    private View viewStripAboveNavigation;
    /**
     * Held in a field so the dialog's own button listeners can dismiss it.
     */
    private AlertDialog feedbackDialog;
    /**
     * Store URI prefix; triggerFeedback appends the package name to it to open the app's store
     * listing.
     */
    private final static String GOOGLE_STORE = "market://details?id=";

    /**
     * Wi-Fi state receiver registered in onCreate; the same instance is kept so onDestroy can
     * unregister it.
     */
    private WiFiReceiver receiver;

    /**
     * Custom toolbar parts; onFragmentInteraction shows the globe icon, the close cross, the up
     * arrow or none of them, never two at once.
     */
    private View mHomeIcon;
    private ImageView mCloseIcon;
    private Toolbar toolbar;
    private ActionBar actionBar;
    private TextView mTitleView;

    //bottom navigation menu
    private MenuItem mSelectedItem;
    /**
     * Bottom bar. The mSelectedItem field above holds the tab treated as current; it is null until
     * navigateHome runs in onCreate, and updateActionBarHeader and minimizeAssistant read it
     * without a check. updateSelectionOnTabs maps menu positions as Home 0, Devices 1, Help 2,
     * Tools 3, More 4.
     */
    private CustomBottomNavigationView nBottomNavigationView;

    /**
     * Wait in milliseconds before the toolbar title takes accessibility focus: 2000 for the first
     * title, 2100 when navigateTo opens feedback step 1, and 300 once any posted focus runnable
     * has run.
     */
    private long accessibilityDelay = 2000;

    /**
     * Lets a screen change the wait before the next title focus; the posted runnable in
     * updateActionBarHeader drops it back to 300 after running.
     */
    public void setAccessibilityDelay(long accessibilityDelay) {
        this.accessibilityDelay = accessibilityDelay;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // The toolbar becomes the support action bar with logo and home icon turned off; the up
        // arrow is switched on and off per screen by onFragmentInteraction.
        toolbar = (Toolbar) findViewById(R.id.activity_toolbar);
        setSupportActionBar(toolbar);
        actionBar = getSupportActionBar();
        actionBar.setDisplayUseLogoEnabled(false);
        actionBar.setDisplayShowHomeEnabled(false);
        mTitleView = (TextView) toolbar.findViewById(R.id.activity_toolbar_title);
        mCloseIcon = (ImageView) toolbar.findViewById(R.id.closeIcon);
        mCloseIcon.setOnClickListener(this);
        mHomeIcon = toolbar.findViewById(R.id.activity_toolbar_icon);

        //set up bottom navigation view
        containerChatFrameLayout = (FrameLayout) findViewById(R.id.containerChatFrameLayout);
        containerAssistantFrameLayout = (FrameLayout) findViewById(R.id.containerAssistantFrameLayout);
        flChatIcon = (FrameLayout) findViewById(R.id.flChatIcon);
        ivChatAvailability = (ImageView) findViewById(R.id.ivChatAvailability);
        tvResumeChatBubbleText = (TextView) findViewById(R.id.tvResumeChatBubbleText);
        viewStripAboveNavigation = findViewById(R.id.viewStripAboveNavigation);
        nBottomNavigationView =  (CustomBottomNavigationView) findViewById(R.id.navigation);

        // When the auth response enables the assistant, the menu variant with an assistant item is
        // inflated, and a custom tab layout is inflated into the third item view of the inner menu
        // view. Any exception during this view rework is swallowed, leaving the inflated menu as
        // it is.
        if(AppSingleton.getInstance().getAuthResponseInfo().isShowAssistant()){
            nBottomNavigationView.inflateMenu(R.menu.activity_main_drawer_with_assistant);
            try {
                BottomNavigationMenuView bottomMenuView = (BottomNavigationMenuView) nBottomNavigationView.getChildAt(0);
                View oldAssistantView = bottomMenuView.getChildAt(2);
                View assistantView = getLayoutInflater().inflate(R.layout.botton_navigation_assistant_tab, (ViewGroup)oldAssistantView,true);
                bottomMenuView.addView(assistantView,  2);
                bottomMenuView.removeViewAt(2);
            } catch (Exception e) {

            }
        } else {
            nBottomNavigationView.inflateMenu(R.menu.activity_main_drawer);
        }

        BottomNavigationViewHelper.disableShiftMode(nBottomNavigationView);

        // Listeners are attached before navigateHome so the first tab selection and all later taps
        // and clicks reach this activity.
        nBottomNavigationView.setOnNavigationItemSelectedListener(this);
        ivChatAvailability.setOnClickListener(this);
        mHomeIcon.setOnClickListener(this);
        mHomeIcon.setContentDescription(getString(R.string.att_globe_description_main_activity));
        // Must follow the toolbar and bar setup: it sets mSelectedItem first, then selectFragment
        // commits HomeFragment as the first back-stack entry and sets the title, which reads
        // mSelectedItem.
        navigateHome();
        //set up a listener for Wifi connectivity
        receiver = new WiFiReceiver(){

            @Override
            public void onReceive(Context context, Intent intent) {
                super.onReceive(context, intent);

                if(intent.getAction().equals(android.net.wifi.WifiManager.NETWORK_STATE_CHANGED_ACTION)){

                    // The top back-stack fragment decides; overlays have no back-stack entry, so
                    // they never receive this refresh.
                    BaseFragment currentFragment = getCurrentFragment();
                    if(currentFragment instanceof ToolsFragment){

                        ((ToolsFragment) currentFragment).repopulateTools();

                    } else if(currentFragment instanceof ExtenderSetup){

                        ((ExtenderSetup) currentFragment).checkWifi();
                    }
                }
            }
        };

        //set up the filter to only listen to "Wi-Fi Network State Changes"
        IntentFilter filter = new IntentFilter();
        // The filter holds only this action, so the action check in onReceive passes for network
        // state changes alone.
        filter.addAction(android.net.wifi.WifiManager.NETWORK_STATE_CHANGED_ACTION);
        registerReceiver(receiver, filter);

        // Crash reporting is started with its core explicitly enabled before the accessibility
        // audit below.
        final CrashlyticsCore core = new CrashlyticsCore.Builder()
                .disabled(false)
                .build();
        Fabric.with(this, new Crashlytics.Builder().core(core).build());

        // Font-scale and accessibility-service audit tags are sent only when the stored
        // credential's environment equals "PRD", compared without regard to case.
        if("PRD".equalsIgnoreCase(AppSingleton.getInstance().getCredential().getEnvironment())) {
            isLargerTextEnabled();
            isAccessibilityEnabled(getApplicationContext());
        }

    }


    /**
     * Pushes the watcher's current status first so the Devices and Tools tabs match it at once,
     * then registers for later changes; onPause removes this listener again.
     */
    @Override
    public void onResume() {
        super.onResume();
        DataWatcher networkStateDataWatcher = AppSingleton.getInstance().getmNetworkStateDataWatcher();
        updateDevicesStatus(networkStateDataWatcher.getCurrentStatus());
        networkStateDataWatcher.addListener(this);

        // The state API watcher is followed only when the assistant is shown, while onPause
        // removes that listener unconditionally.
        if(AppSingleton.getInstance().getAuthResponseInfo().isShowAssistant()){
            DataWatcher stateAPIDataWatcher = AppSingleton.getInstance().getmStateAPIDataWatcher();
            updateAssistantStatus(stateAPIDataWatcher.getCurrentStatus());
            stateAPIDataWatcher.addListener(stateApiDataListner);
        }

    }

    /**
     * Handles the three views this activity registers itself on: the globe icon returns to Home,
     * the close cross closes the current flow, and the chat icon opens chat.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_toolbar_icon:
                navigateHome();
                break;
            // Close behaviour depends on the top back-stack fragment: extender setup handles it
            // itself, the two extender-recommendation screens clear the allow-back-stack-resume
            // flag and go back, feedback pops its whole flow, device settings rebuilds itself, and
            // any other screen simply goes back.
            case R.id.closeIcon:
                BaseFragment currentFragment = getCurrentFragment();
                if (currentFragment instanceof ExtenderSetup) {
                    ((ExtenderSetup) currentFragment).handleClose();
                } else if(currentFragment instanceof WifiCheckZeroExtenderFragment || currentFragment instanceof WifiScanProductInfoFragment ) {
                    AppSingleton.getInstance().setAllowBackStackResume(false);
                    onBackPressed();
                } else if (currentFragment instanceof SubmitFeedbackBaseFragment) {
                    popAllFeedBack(currentFragment);
                } else if (currentFragment instanceof DeviceSettingsFragment) {
                    // Finds the device whose macAddress attribute matches the stored MAC, ignoring
                    // case, by iterating a shallow copy of the device list, and copies that
                    // device's attributes into mSelectedDeviceMap; the loop stops at the first
                    // match.
                    String macId = AppSingleton.getInstance().getDeviceMacAddress();
                    HashMap mSelectedDeviceMap = null;
                    String mDeviceName = "";
                    HashMap devItr = new HashMap(AppSingleton.getInstance().getDevicesInfo().getDeviceList());
                    Iterator it = devItr.entrySet().iterator();
                    while (it.hasNext()) {
                        Map.Entry pair = (Map.Entry) it.next();
                        Map<String, Object> deviceAttributes = (Map<String, Object>) ((Map<String, Object>) pair.getValue()).get("attributes");
                        String mac = Utility.getInstance().getDeviceAttributeValue(deviceAttributes, "macAddress");
                        if (mac != null && mac.equalsIgnoreCase(macId)) {
                            Iterator deviceDetailsEntryIterator = deviceAttributes.entrySet().iterator();
                            mSelectedDeviceMap = new HashMap();
                            while (deviceDetailsEntryIterator.hasNext()) {
                                Map.Entry deviceDetailsPair = (Map.Entry) deviceDetailsEntryIterator.next();
                                mSelectedDeviceMap.put(deviceDetailsPair.getKey(), deviceDetailsPair.getValue());
                            }
                            break;
                        }
                    }
                    // A device no longer in the list has nothing to reopen, so close goes back.
                    if (mSelectedDeviceMap == null) {
                        onBackPressed();
                        break;
                    }
                    // The display name comes from the name attribute's value; a device without one
                    // keeps the empty default name.
                    if (mSelectedDeviceMap.get("name") != null) {
                        mDeviceName = ((NewCoBaseType) mSelectedDeviceMap.get("name")).getValue();
                    }
                    // A fresh DeviceSettingsFragment replaces the container and is pushed under
                    // the same string as its tag, so getCurrentFragment can find it; the Devices
                    // tab is then highlighted.
                    DeviceSettingsFragment deviceSettingsFragment = DeviceSettingsFragment.newInstance(mDeviceName, mSelectedDeviceMap);
                    FragmentManager fragmentManager = getSupportFragmentManager();
                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    fragmentTransaction.replace(R.id.containerLeftFrameLayout, deviceSettingsFragment, "DEVICE_SETTINGS_FRAGMENT");
                    fragmentTransaction.addToBackStack("DEVICE_SETTINGS_FRAGMENT");
                    fragmentTransaction.commit();
                    selectDevicesBottomNavigation();
                    // The uri path carries the device name rather than a tag, so
                    // onFragmentInteraction falls to its default case and uses it as the title;
                    // for a device named Laptop the title becomes Laptop, with the back arrow
                    // shown.
                    Uri uri = new Uri.Builder().path(mDeviceName).build();
                    onFragmentInteraction(uri, TopLeftIcon.showBackArrow, true);
                }else {
                    onBackPressed();
                }
                break;
            case R.id.ivChatAvailability:
                showChatFragment();
                break;
        }
    }

    /**
     * Unregisters the receiver from onCreate before the base teardown and drops the reference, so
     * it doesn't outlive the activity.
     */
    @Override
    protected void onDestroy() {
        unregisterReceiver(receiver);
        receiver = null;
        super.onDestroy();
    }

    /**
     * Mirrors the registrations in onResume so the watchers don't call into a paused activity.
     */
    @Override
    protected void onPause() {
        super.onPause();
        AppSingleton.getInstance().getmNetworkStateDataWatcher().removeListener(this);
        AppSingleton.getInstance().getmStateAPIDataWatcher().removeListener(stateApiDataListner);
    }

    /**
     * Pops one back-stack entry per page the feedback flow has advanced, synchronously, then tells
     * the newly exposed fragment it is back on top. Example: a page index of 3 runs
     * popBackStackImmediate three times. The argument must be a SubmitFeedbackBaseFragment, since
     * the page index is read through that cast.
     */
    public void popAllFeedBack(BaseFragment currentFragment) {
        if (currentFragment != null) {
            for (int index = 0; index < ((SubmitFeedbackBaseFragment) currentFragment).getCurrentPageIndex(); index++) {
                getSupportFragmentManager().popBackStackImmediate();
            }
            currentFragment = getCurrentFragment();
            currentFragment.onBackStackResume();
        }
    }
    /**
     * Sends a large-font audit tag when the system font scale is above 1.0; a scale of 1.15 sends
     * it, exactly 1.0 does not.
     */
    private void isLargerTextEnabled(){
        Float value = getResources().getConfiguration().fontScale;
        // Only a font scale larger than 1.0 counts.
        if(value > 1.0){
            Utility.getInstance().sendAuditTags(getApplicationContext(),AuditTagsAsyncTask.TAG_NAME_CATO_LARGE_FONTS, "","","");
        }
    }
    /**
     * Scans every enabled accessibility service of any feedback type and, for each id containing
     * one of the checked substrings, logs the id and sends the matching audit tag. The three tests
     * are independent, so an id containing both switch substrings sends the switch tag twice.
     */
    private void isAccessibilityEnabled(Context context) {

        AccessibilityManager accessibilityManager = null;
        accessibilityManager = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
        if (accessibilityManager != null){
            for (AccessibilityServiceInfo info : accessibilityManager.getEnabledAccessibilityServiceList(AccessibilityServiceInfo.FEEDBACK_ALL_MASK)) {
                if (info.getId().contains("TalkBack")) {
                    Log.i("ACCESSIBILITY_SERVICE", info.getId());
                    Utility.getInstance().sendAuditTags(getApplicationContext(),AuditTagsAsyncTask.TAG_NAME_CATO_TALKBACK, "","","");
                }
                if (info.getId().contains("SwitchControl")) {
                    Log.i("ACCESSIBILITY_SERVICE", info.getId());
                    Utility.getInstance().sendAuditTags(getApplicationContext(),AuditTagsAsyncTask.TAG_NAME_CATO_SWITCH_ENABLED, "","","");
                }
                if (info.getId().contains("SwitchAccess")) {
                    Log.i("ACCESSIBILITY_SERVICE", info.getId());
                    Utility.getInstance().sendAuditTags(getApplicationContext(),AuditTagsAsyncTask.TAG_NAME_CATO_SWITCH_ENABLED, "","","");
                }
            }
        }
    }
    /**
     * Shows the bar and switches to the first tab only when it isn't already selected, so repeated
     * globe taps don't push more Home entries. mSelectedItem is assigned before selectFragment
     * because the title update inside it reads that field.
     */
    public void navigateHome(){
        nBottomNavigationView.setVisibility(View.VISIBLE);
        if(mSelectedItem != nBottomNavigationView.getMenu().getItem(0)) {
            mSelectedItem = nBottomNavigationView.getMenu().getItem(0);
            selectFragment(mSelectedItem);
            updateBottomNavigationBarState(mSelectedItem.getItemId());
        }
    }

    /**
     * Same pattern as navigateHome, for menu position 2.
     */
    public void navigateToHelp(){
        nBottomNavigationView.setVisibility(View.VISIBLE);
        if(mSelectedItem != nBottomNavigationView.getMenu().getItem(2)) {
            mSelectedItem = nBottomNavigationView.getMenu().getItem(2);
            selectFragment(mSelectedItem);
            updateBottomNavigationBarState(mSelectedItem.getItemId());
        }
    }

    /**
     * Opens a screen by tag on top of the current one and highlights the given tab. mSelectedItem
     * and the highlight change only when the tab differs and the tag isn't the assistant, so
     * opening the assistant keeps the previous tab selected. Each case picks the toolbar icon and
     * whether the bottom bar shows; a tag with no case leaves fragment null, so only the tab
     * change happens.
     */
    @Override
    public void navigateTo(int bottomNavTabIndex, String fragmentTag,String assistantFlowResult) {
        nBottomNavigationView.setVisibility(View.VISIBLE);
        Fragment fragment = null;
        TopLeftIcon topIconInfo = TopLeftIcon.showBackArrow;
        boolean fShowBottomBar = true;
        if(mSelectedItem != nBottomNavigationView.getMenu().getItem(bottomNavTabIndex) && !"ASSISTANT_FRAGMENT".equalsIgnoreCase(fragmentTag)) {
            mSelectedItem = nBottomNavigationView.getMenu().getItem(bottomNavTabIndex);
            updateBottomNavigationBarState(mSelectedItem.getItemId());
        }
        switch (fragmentTag) {
            case "ADVANCED_NETWORK_FRAGMENT":
                fragment = NetworkAdvancedFragment.newInstance(AuditTagsAsyncTask.TAG_NAME_REBOOT_ROUTER);
                topIconInfo = TopLeftIcon.showBackArrow;
                fShowBottomBar = true;
                break;
            case "NETWORK_FRAGMENT":
                fragment = NetworkFragment.newInstance();
                topIconInfo = TopLeftIcon.showGlobe;
                fShowBottomBar = true;
                break;
            case "DEVICES_FRAGMENT":
                fragment = DevicesFragment.newInstance();
                topIconInfo = TopLeftIcon.showGlobe;
                fShowBottomBar = true;
                break;
            case "FRAGMENT_TAG_SPEED_TEST_RG_LANDING":
                topIconInfo  = TopLeftIcon.showBackArrow;
                fragment = RGSpeedTestLandingFragment.newInstance();
                fShowBottomBar = true;
                break;
            case "INVITE_FRAGMENT":
                topIconInfo = TopLeftIcon.showBackArrow;
                fragment = InviteGuestFragment.newInstance();
                fShowBottomBar = true;
                break;
            case "WIFI_USAGE":
                topIconInfo = TopLeftIcon.showBackArrow;
                fragment = WiFiUsageLandingFragment.newInstance();
                fShowBottomBar = true;
                break;
            case "EXTENDER_FRAG_NETWORK_MAP":
                topIconInfo = TopLeftIcon.showBackArrow;
                fragment = NetworkMapFragment.newInstance(null);
                fShowBottomBar = true;
                break;
            case "FRAGMENT_NETWORK_NOTIFICATIONS":
                topIconInfo = TopLeftIcon.showBackArrow;
                fragment = NotificationsFragment.newInstance();
                fShowBottomBar = true;
                break;
            case "FRAGMENT_TAG_COMBINE_SSID":
                topIconInfo = TopLeftIcon.showCross;
                fragment = CombineSSIDFragment.newInstance("SHM_SPLIT_MAIN_SSID");
                fShowBottomBar = true;
                break;
            case "FRAGMENT_TAG_CHANNEL_SCAN_RG_LANDING":
                topIconInfo = TopLeftIcon.showBackArrow;
                fragment = RGChannelScanLandingFragment.newInstance();
                fShowBottomBar = true;
                break;
            case "FRAGMENT_TAG_DO_I_NEED_EXTENDER_INTRO":
                topIconInfo = TopLeftIcon.showBackArrow;
                fragment = new WifiScanIntroFragment();
                fShowBottomBar = false;
                break;
            case "WIFI_CHECKER_FRAGMENT":
                topIconInfo = TopLeftIcon.showNothing;
                fragment = WiFiCheckerFragment.newInstance();
                fShowBottomBar = false;
                break;
            case "FRAGMENT_TAG_FEEDBACK_STEP1":
                topIconInfo = TopLeftIcon.showCross;
                fragment = new FeedbackStep1Fragment();
                // Feedback step 1 waits 2100 ms before its title takes focus; the posted runnable
                // lowers the delay to 300 after it runs.
                accessibilityDelay = 2100;
                fShowBottomBar = false;
                break;
            // The assistant opens as an overlay, not as a back-stack entry, so fragment stays null
            // and no transaction follows.
            case "ASSISTANT_FRAGMENT":
                showAssistantFragment(assistantFlowResult);
                break;
        }
        // The toolbar is set before the commit, and commit runs asynchronously, so step-aware
        // titles in onFragmentInteraction still see the previous top fragment; a first
        // WIFI_CHECKER_FRAGMENT open therefore gets the getting-started header. The fragment is
        // added over the current one, not replacing it, and tag and back-stack name are the same
        // string as getCurrentFragment requires.
        if (fragment != null) {
            Uri uri = new Uri.Builder().path(fragmentTag).build();
            onFragmentInteraction(uri, topIconInfo, fShowBottomBar);

            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.add(R.id.containerLeftFrameLayout, fragment, fragmentTag);
            fragmentTransaction.addToBackStack(fragmentTag);
            fragmentTransaction.commit();
        }
    }

    /**
     * The select methods only move mSelectedItem and the highlight to a tab without loading its
     * fragment, for screens reached some other way.
     */
    public void selectMoreOnBottomNavigation(){
        mSelectedItem = nBottomNavigationView.getMenu().getItem(4);
        updateBottomNavigationBarState(mSelectedItem.getItemId());
    }

    public void selectToolsOnBottomNavigation(){
        mSelectedItem = nBottomNavigationView.getMenu().getItem(3);
        updateBottomNavigationBarState(mSelectedItem.getItemId());
    }

    public void selectHelpOnBottomNavigation(){
        mSelectedItem = nBottomNavigationView.getMenu().getItem(2);
        updateBottomNavigationBarState(mSelectedItem.getItemId());
    }

    public void selectDevicesBottomNavigation(){
        mSelectedItem = nBottomNavigationView.getMenu().getItem(1);
        updateBottomNavigationBarState(mSelectedItem.getItemId());
    }

    /**
     * Sets the chat icon and its base description, then clears any new-message badge so the
     * description starts without the suffix.
     */
    public void setChatIconAndDescription(Drawable drawable, String resumeChatButtonStringResourceID) {
        ivChatAvailability.setImageDrawable(drawable);
        ivChatAvailability.setContentDescription(resumeChatButtonStringResourceID);
        //save the initial non-dynamic description
        resumeChatButtonContentDescription = resumeChatButtonStringResourceID;
        hideResumeChatNewMessageReceived();
    }

    public void setChatIconEnable(boolean fEnable) {
        ivChatAvailability.setEnabled(fEnable);
    }
    /**
     * Toggles the whole icon frame; updateActionBarHeader hides it again on every title change
     * while no chat has been initiated.
     */
    public void setChatIconVisibility(int visibility) {
        flChatIcon.setVisibility(visibility);
    }

    /**
     * Clears the badge text and restores the base description; INVISIBLE keeps the badge's layout
     * space reserved.
     */
    @Override
    public void hideResumeChatNewMessageReceived() {
        tvResumeChatBubbleText.setText("");
        tvResumeChatBubbleText.setVisibility(View.INVISIBLE);
        ivChatAvailability.setContentDescription(resumeChatButtonContentDescription);
    }

    /**
     * Shows the unread badge. A positive count replaces the text; zero or less keeps the previous
     * text, which is empty after hideResumeChatNewMessageReceived. Example: with count 3 the
     * description becomes the base text, a space, then 3 followed by the new-message string.
     */
    @Override
    public void showResumeChatNewMessageReceived(int number) {
        if(number > 0){
            tvResumeChatBubbleText.setText(Integer.toString(number));
        }
        tvResumeChatBubbleText.setVisibility(View.VISIBLE);
        String notificationNewMessage = tvResumeChatBubbleText.getText().toString()+getString(R.string.description_help_chat_new_message);
        ivChatAvailability.setContentDescription(resumeChatButtonContentDescription + " " +notificationNewMessage);
    }

    /**
     * Closes the assistant overlay first so only one overlay is open, and marks the underlying
     * screen's root view as not important for accessibility. An initiated chat is only reopened
     * and refreshed; otherwise an audit tag is sent, a new ChatAgentFragment replaces the chat
     * container without a back-stack entry, and the overlay is maximized. Back presses then reach
     * the chat through onBackPressed's first check rather than the back stack.
     */
    public void showChatFragment() {
        minimizeAssistant();
        if(getCurrentFragment() != null && getCurrentFragment().getView() != null) {
            getCurrentFragment().getView().setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        }
        if (AppSingleton.getInstance().isChatInitiated()) {
            maximizeChat();
            if (chatAgentFragment != null) {
                chatAgentFragment.refreshUI();
            }
        } else {
            Utility.getInstance().sendAuditTags(getApplicationContext(), AuditTagsAsyncTask.TAG_NAME_CHAT, "", "", "");
            containerChatFrameLayout.setVisibility(View.VISIBLE);
            AppSingleton.getInstance().setChatMinimized(false);
            chatAgentFragment = ChatAgentFragment.newInstance();
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.containerChatFrameLayout, chatAgentFragment, "CHAT_AGENT_FRAGMENT");
            fragmentTransaction.commit();
            maximizeChat();
        }
    }

    /**
     * Opens the assistant overlay with the given flow result key. The first call creates the
     * fragment; later calls pass the key to refreshUI on the kept instance before it is placed in
     * the container again. No back-stack entry is added, so getCurrentFragment still reports the
     * screen underneath.
     */
    private void showAssistantFragment(String key){
        if(getCurrentFragment() != null && getCurrentFragment().getView() != null) {
            getCurrentFragment().getView().setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        }
        containerAssistantFrameLayout.setVisibility(View.VISIBLE);
        if (assistantBotFragment == null) {
            assistantBotFragment = AssistantBotFragment.newInstance();
        }else{
            ((AssistantBotFragment) assistantBotFragment).refreshUI(key);
        }
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.containerAssistantFrameLayout, assistantBotFragment, "CHAT_AGENT_FRAGMENT");
        fragmentTransaction.commit();
        maximizeAssistant();
    }

    /**
     * Marks the assistant minimized, which onBackPressed checks, hides its container and restores
     * strip, bar and toolbar. The highlight is redrawn from mSelectedItem, which an assistant tap
     * never changes, so the last content tab is highlighted again.
     */
    private void minimizeAssistant(){
        AppSingleton.getInstance().setAssistantMinimized(true);
        viewStripAboveNavigation.setVisibility(View.VISIBLE);
        containerAssistantFrameLayout.setVisibility(View.GONE);
        nBottomNavigationView.setVisibility(View.VISIBLE);
        toolbar.setVisibility(View.VISIBLE);
        updateBottomNavigationBarState(mSelectedItem.getItemId());
    }

    /**
     * Inverse of minimizeAssistant: the overlay takes the whole screen by hiding the toolbar and
     * the bottom bar.
     */
    private void maximizeAssistant(){
        AppSingleton.getInstance().setAssistantMinimized(false);
        viewStripAboveNavigation.setVisibility(View.INVISIBLE);
        containerAssistantFrameLayout.setVisibility(View.VISIBLE);
        nBottomNavigationView.setVisibility(View.GONE);
        toolbar.setVisibility(View.GONE);
    }

    /**
     * Pushes the Wi-Fi health info screen over the current one with matching tag and back-stack
     * name; the title isn't set here, and onFragmentInteraction maps WIFI_HEALTH_INFO to its
     * header.
     */
    public void showWiFiHealthInfoFragment() {
        WiFiInfoFragment wiFiInfoFragment = WiFiInfoFragment.newInstance();
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransactionToMinimize = fragmentManager.beginTransaction();
        fragmentTransactionToMinimize.add(R.id.containerLeftFrameLayout, wiFiInfoFragment, "WIFI_HEALTH_INFO");
        fragmentTransactionToMinimize.addToBackStack("WIFI_HEALTH_INFO");
        fragmentTransactionToMinimize.commit();
    }

    /**
     * Closes the chat overlay without leaving a resume point: badge cleared, chat marked
     * minimized, strip, bar and toolbar restored, and the underlying screen made important for
     * accessibility again. The Help screen re-reads the chat state and keeps the chat icon shown;
     * while extender setup is on top the bottom bar is hidden again.
     */
    @Override
    public void removeChatFragment() {
        hideResumeChatNewMessageReceived();
        viewStripAboveNavigation.setVisibility(View.VISIBLE);
        containerChatFrameLayout.setVisibility(View.GONE);
        AppSingleton.getInstance().setChatMinimized(true);
        nBottomNavigationView.setVisibility(View.VISIBLE);
        toolbar.setVisibility(View.VISIBLE);
        if (getCurrentFragment() != null && getCurrentFragment().getView() != null) {
            getCurrentFragment().getView().setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        }
        if (getCurrentFragment() instanceof HelpFragment) {
            ((HelpFragment) getCurrentFragment()).refreshChatState();
            setChatIconVisibility(View.VISIBLE);
        }
        if (getCurrentFragment() instanceof ExtenderSetup) {
            nBottomNavigationView.setVisibility(View.GONE);
        }
    }

    /**
     * Hides the chat overlay but keeps the chat going: the fragment shows its resume strip and the
     * chat icon becomes the resume icon with its description. chatAgentFragment is dereferenced
     * without a check, so this must run only after showChatFragment has created one. The extender
     * setup check comes last so it overrides the bar shown above.
     */
    @Override
    public void minimizeChat() {
        AppSingleton.getInstance().setChatMinimized(true);
        viewStripAboveNavigation.setVisibility(View.VISIBLE);
        containerChatFrameLayout.setVisibility(View.GONE);
        chatAgentFragment.showResumeChatStrip();
        toolbar.setVisibility(View.VISIBLE);
        nBottomNavigationView.setVisibility(View.VISIBLE);
        setChatIconVisibility(View.VISIBLE);
        setChatIconAndDescription(getResources().getDrawable(R.drawable.chat_resume), getString(R.string.description_help_chat_resume));
        if (getCurrentFragment() != null && getCurrentFragment().getView() != null) {
            getCurrentFragment().getView().setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        }
        if (getCurrentFragment() instanceof ExtenderSetup) {
            nBottomNavigationView.setVisibility(View.GONE);
        }

    }

    /**
     * Puts the chat overlay over the screen, hides the toolbar, the bar and the chat icon, and
     * clears the badge since the messages are now in view.
     */
    @Override
    public void maximizeChat() {
        AppSingleton.getInstance().setChatMinimized(false);
        viewStripAboveNavigation.setVisibility(View.INVISIBLE);
        containerChatFrameLayout.setVisibility(View.VISIBLE);
        hideResumeChatNewMessageReceived();
        nBottomNavigationView.setVisibility(View.GONE);
        toolbar.setVisibility(View.GONE);
        setChatIconVisibility(View.GONE);
    }

    /**
     * Checks exactly the item whose id equals actionId and unchecks the rest; an id not in the
     * menu leaves every item unchecked.
     */
    private void updateBottomNavigationBarState(int actionId){
        Menu menu = nBottomNavigationView.getMenu();

        for (int i = 0, size = menu.size(); i < size; i++) {
            MenuItem item = menu.getItem(i);
            item.setChecked(item.getItemId() == actionId);
        }
    }

    /**
     * Returns the fragment tagged with the top back-stack entry's name, or null when the stack is
     * empty. This works only because every transaction here uses one string as both tag and
     * back-stack name; a fragment not extending BaseFragment would fail the cast. Overlay
     * fragments have no entry, so they are never returned.
     */
    private BaseFragment getCurrentFragment(){
        FragmentManager fragmentManager = getSupportFragmentManager();

        int count = fragmentManager.getBackStackEntryCount();
        if( count > 0 ){
            String currentBackStackName = fragmentManager.getBackStackEntryAt(fragmentManager.getBackStackEntryCount()-1).getName();
            BaseFragment currentFragment = (BaseFragment)fragmentManager.findFragmentByTag(currentBackStackName);
            return currentFragment;
        }
        return null;
    }

    /**
     * The up arrow turns itself off before going back; onFragmentInteraction turns it on again
     * when the next screen asks for the back arrow.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            if (actionBar != null) {
                actionBar.setDisplayHomeAsUpEnabled(false);
                actionBar.setHomeButtonEnabled(false);
            }
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Central toolbar update: TopLeftIcon chooses the up arrow, the cross, the globe or none;
     * showBottomBar sets the bar; and the uri path, filled by callers with a fragment tag, selects
     * the title. A path with no case becomes the title itself, as device settings does with a
     * device name, and LOGOUT leaves the title unchanged.
     */
    @Override
    public void onFragmentInteraction(Uri uri, TopLeftIcon topLeftIcon, boolean showBottomBar) {
        //title the actionbar according to the fragment path passed in uri
        if(actionBar != null) {
            if (TopLeftIcon.showBackArrow == topLeftIcon) {
                actionBar.setDisplayHomeAsUpEnabled(true);
                actionBar.setHomeActionContentDescription(R.string.action_bar_home_description);
                mHomeIcon.setVisibility(View.GONE);
                mCloseIcon.setVisibility(View.GONE);
            } else if (TopLeftIcon.showCross == topLeftIcon) {
                actionBar.setDisplayHomeAsUpEnabled(false);
                mHomeIcon.setVisibility(View.GONE);
                mCloseIcon.setVisibility(View.VISIBLE);
            } else if (TopLeftIcon.showGlobe == topLeftIcon) {
                actionBar.setDisplayHomeAsUpEnabled(false);
                mHomeIcon.setVisibility(View.VISIBLE);
                mCloseIcon.setVisibility(View.GONE);
            } else if (TopLeftIcon.showNothing == topLeftIcon) {
                actionBar.setDisplayHomeAsUpEnabled(false);
                mHomeIcon.setVisibility(View.GONE);
                mCloseIcon.setVisibility(View.GONE);
            }
        }
        if(showBottomBar)
        {
            nBottomNavigationView.setVisibility(View.VISIBLE);
        }
        else{
            nBottomNavigationView.setVisibility(View.GONE);
        }
        String path = uri.getPath();
        switch (path) {
            case "DEVICE_SETTINGS_FRAGMENT":
                updateActionBarHeader(getResources().getString(R.string.fragment_device_settings_header));
                break;
            case "DEVICE_NAME_FRAGMENT":
                updateActionBarHeader(getResources().getString(R.string.fragment_device_change_name_header));
                break;
            case "DEVICE_TYPE_FRAGMENT":
                updateActionBarHeader(getResources().getString(R.string.fragment_device_change_type_header));
                break;
            case "ADVANCED_NETWORK_FRAGMENT":
                updateActionBarHeader(getResources().getString(R.string.fragment_network_advanced_header));
                break;
            case "CHANGE_SSID_FRAGMENT":
                updateActionBarHeader(getResources().getString(R.string.fragment_network_change_ssid));
                break;
            case "CHANGE_PASSWORD_FRAGMENT":
                updateActionBarHeader(getResources().getString(R.string.fragment_network_change_password));
                break;
            case "NETWORK_FRAGMENT":
                updateActionBarHeader(getResources().getString(R.string.fragment_network_header));
                break;
            case "FRAGMENT_TAG_FEEDBACK_STEP1":
                updateActionBarHeader(getResources().getString(R.string.fragment_submit_feedback_header));
                break;
            case "INVITE_FRAGMENT":
                updateActionBarHeader(getResources().getString(R.string.fragment_invite_guest_header));
                break;
            case "LOGOUT":
                break;
            // Multi-step flows take the title from the top fragment's current step when that
            // fragment is already on top; otherwise, as on a first open through navigateTo, a
            // fixed header is used.
            case "WIFI_CHECKER_FRAGMENT": {
                BaseFragment currentFragment = getCurrentFragment();
                if (currentFragment instanceof WiFiCheckerFragment) {
                    String currentStep = ((WiFiCheckerFragment) currentFragment).getCurrentStep();
                    updateActionBarHeader(currentStep);
                } else {
                    updateActionBarHeader(getResources().getString(R.string.fragment_wifi_checker_getting_started_header));
                }
                break;
            }
            case "FRAGMENT_TAG_COMBINE_SSID":{
                BaseFragment currentFragment = getCurrentFragment();
                if (currentFragment instanceof CombineSSIDFragment) {
                    String currentStep = ((CombineSSIDFragment) currentFragment).getCurrentStep();
                    updateActionBarHeader(currentStep);
                } else {
                    updateActionBarHeader(getResources().getString(R.string.fragment_combine_title));
                }
                break;
            }
            case "FRAGMENT_TAG_SPEED_TEST_RG_LANDING":
                updateActionBarHeader(getResources().getString(R.string.fragment_speed_test_landing_action_header));
                break;
            // The RG progress step reuses the landing header, and device learn-more reuses the
            // device progress header.
            case "FRAGMENT_TAG_SPEED_TEST_RG_PROGRESS":
                updateActionBarHeader(getResources().getString(R.string.fragment_speed_test_landing_action_header));
                break;
            case "FRAGMENT_TAG_SPEED_TEST_RG_HISTORY":
                updateActionBarHeader(getResources().getString(R.string.fragment_speed_test_history_action_header));
                break;
            case "FRAGMENT_TAG_SPEED_TEST_RG_RESULTS":
                updateActionBarHeader(getResources().getString(R.string.fragment_speed_test_results_action_header));
                break;
            case "FRAGMENT_TAG_SPEED_TEST_RG_INFO":
                updateActionBarHeader(getResources().getString(R.string.fragment_speed_test_results_info_action_header));
                break;
            case "FRAGMENT_TAG_SPEED_TEST_DEVICE_LEARN_MORE":
                updateActionBarHeader(getResources().getString(R.string.fragment_device_speed_test_progress_header));
                break;
            case "FRAGMENT_TAG_DEVICE_SPEED_TEST_PROGRESS":
                updateActionBarHeader(getResources().getString(R.string.fragment_device_speed_test_progress_header));
                break;
            case "FRAGMENT_TAG_SPEED_TEST_RG_LEARN_MORE":
                updateActionBarHeader(getResources().getString(R.string.fragment_rg_learn_more_header));
                break;
            case "FRAGMENT_TAG_DEVICE_SPEED_NOT_AVAILABLE":
                updateActionBarHeader(getResources().getString(R.string.fragment_device_speed_test_not_available_header));
                break;
            case "FAQS":
                updateActionBarHeader(getResources().getString(R.string.fragment_faqs_header));
                break;
            case "TERMS_POLICIES_FRAGMENT":
                updateActionBarHeader(getResources().getString(R.string.fragment_terms_policies_header));
                break;
            case "APP_SETTINGS_FRAGMENT":
                updateActionBarHeader(getResources().getString(R.string.fragment_app_settings_header));
                break;
            case "MORE_FRAGMENT":
                updateActionBarHeader(getResources().getString(R.string.fragment_more_header));
                break;
            case "HOME_FRAGMENT":
                updateActionBarHeader(getResources().getString(R.string.fragment_home_header));
                break;
            case "DEVICES_FRAGMENT":
                updateActionBarHeader(getResources().getString(R.string.fragment_devices_header));
                break;
            case "TOOLS_FRAGMENT":
                updateActionBarHeader(getResources().getString(R.string.fragment_tools_header));
                break;
            case "HELP_FRAGMENT":
                updateActionBarHeader(getResources().getString(R.string.fragment_help_header));
                break;
            // Extender setup on its first load gets an empty title; once it is on top, later calls
            // use its current step.
            case "EXTENDER_SETUP_FRAGMENT": {
                BaseFragment currentFragment = getCurrentFragment();
                if (currentFragment instanceof ExtenderSetup) {
                    Log.d(TAG, "Extender setup already loaded");
                    String currentStep = ((ExtenderSetup) currentFragment).getCurrentStep();
                    updateActionBarHeader(currentStep);
                } else {
                    Log.d(TAG, "Extender setup loading for first time");
                    updateActionBarHeader("");
                }
                break;
            }
            case "WIFI_USAGE":
                updateActionBarHeader(getResources().getString(R.string.fragment_tools_wifi_usage));
                break;
            case "WIFI_USAGE_HOURLY":
                updateActionBarHeader(getResources().getString(R.string.fragment_tools_wifi_usage_hourly));
                break;
            case "WIFI_USAGE_DAILY":
                updateActionBarHeader(getResources().getString(R.string.fragment_tools_wifi_usage_daily));
                break;

            case "FRAGMENT_NETWORK_NOTIFICATIONS":
                updateActionBarHeader(getResources().getString(R.string.fragment_help_network_notifications_header));
                break; 
           
           case "FRAGMENT_TAG_NETWORK_NOTIFICATION_HELP_OLDER_DEVICES":
                updateActionBarHeader(getResources().getString(R.string.fragment_network_notification_help_older_devices_header));
                break;
           case "FRAGMENT_TAG_NETWORK_NOTIFICATION_HELP_COMBINE":
                updateActionBarHeader(getResources().getString(R.string.fragment_help_combine_confirm));
                break;
            case "FRAGMENT_TAG_NETWORK_NOTIFICATION_HELP_DISABLED_BANDS":
                updateActionBarHeader(getResources().getString(R.string.fragment_network_notification_help_disabled_bands_header));
                break;
            case "EXTENDER_FRAG_NETWORK_MAP":
                updateActionBarHeader(getResources().getString(R.string.fragment_network_map_name));
                break;
            case "FRAGMENT_TAG_DEVICE_SPEED_TEST_INFO":
                updateActionBarHeader(getResources().getString(R.string.fragment_device_speed_test_info_header));
                break;
            case "WIFI_HEALTH_INFO":
                updateActionBarHeader(getString(R.string.wifi_health_check_info));
                break;
            case "FRAGMENT_TAG_DO_I_NEED_EXTENDER_INTRO":
                updateActionBarHeader(getResources().getString(R.string.wifi_coverage_intro_header));
                break;
            case "FRAGMENT_TAG_DO_I_NEED_EXTENDER_GETTING_STARTED":
                updateActionBarHeader(getResources().getString(R.string.wifi_coverage_getting_started_header));
                break;
            case "FRAGMENT_TAG_DO_I_NEED_EXTENDER_HOME_DIMENSION":
                updateActionBarHeader(getResources().getString(R.string.wifi_coverage_home_dimensions_header));
                break;
            case "FRAGMENT_TAG_DO_I_NEED_EXTENDER_RECOMMENDATION":
                updateActionBarHeader(getResources().getString(R.string.wifi_coverage_recommendation_header));
                break;
            case "FRAGMENT_TAG_DO_I_NEED_EXTENDER_ZERO_RECOMMENDATION":
                updateActionBarHeader(getResources().getString(R.string.wifi_coverage_recommendation_header));
                break;
            case "WIFI_USAGE_INFO":
                updateActionBarHeader(getString(R.string.fragment_tools_wifi_usage_info));
                break;
            // The three channel-scan steps share one header; only the failure step has its own.
            case "FRAGMENT_TAG_CHANNEL_SCAN_RG_LANDING":
            case "FRAGMENT_TAG_CHANNEL_SCAN_RG_SUCCESS":
            case "FRAGMENT_TAG_CHANNEL_SCAN_RG_PROGRESS":
                updateActionBarHeader(getString(R.string.fragment_channel_scan));
                break;
            case "FRAGMENT_TAG_CHANNEL_SCAN_RG_FAIL":
                updateActionBarHeader(getString(R.string.channel_scan_fail_header));
                break;
            case "FRAGMENT_TAG_HELP_SEARCH":
                updateActionBarHeader(getString(R.string.fragment_help_search_header));
                break;
            case "FRAGMENT_TAG_HELP_SLOW_WIFI":
                updateActionBarHeader(getString(R.string.fragment_help_slow_wifi_header));
                break;

            // Any other path, such as a device name, is shown as the title as is.
            default:
                updateActionBarHeader(uri.getPath());
                break;
        }
    }

    @Override
    public void showHideToolBarCloseIcon(boolean show) {
        mCloseIcon.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * Back is resolved in a fixed order: an open chat overlay is minimized, or removed if no chat
     * was initiated; then an open assistant overlay is minimized; only after that is the back
     * stack touched. Each overlay step returns early, so one press closes at most one thing.
     */
    @Override
    public void onBackPressed() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        int count = fragmentManager.getBackStackEntryCount();

        if(!AppSingleton.getInstance().isChatMinimized()){
            if(AppSingleton.getInstance().isChatInitiated()){
                minimizeChat();
            }else{
                removeChatFragment();
            }

            return;
        }

        if(!AppSingleton.getInstance().isAssistantMinimized()){
            minimizeAssistant();
            return;
        }

        // With more than one entry the top screen may handle back itself. Since && binds tighter
        // than ||, the return-to-assistant flag is cleared when any one holds: no assistant flow
        // result and a combine-SSID screen that can't step back, a Wi-Fi checker that can't step
        // back, or the speed-test landing screen.
        if( count > 1 ){

            BaseFragment currentFragment = getCurrentFragment();

            boolean shouldTriggerFeedbackDialog = false;

            if (StringUtils.isEmpty(AppSingleton.getInstance().getAssistantFlowResult())
                    && currentFragment instanceof CombineSSIDFragment
                    && !((CombineSSIDFragment) currentFragment).canGoBack()
                    || currentFragment instanceof WiFiCheckerFragment
                    && !((WiFiCheckerFragment) currentFragment).canGoBack()
                    || currentFragment instanceof RGSpeedTestLandingFragment) {
                AppSingleton.getInstance().setShouldReturnToAssistant(false);
            }

            // Screens with internal steps use back to move to their previous step for as long as
            // they can.
            if (currentFragment instanceof IInternalBackHandler) {
                IInternalBackHandler internalHandler = (IInternalBackHandler) currentFragment;
                if (internalHandler.canGoBack()) {
                    internalHandler.goBack();
                    return;
                }
            }

            // Device speed-test screens unwind back to and including the RG progress entry in one
            // pop, and FeedbackStep5Fragment ignores back. Any other screen takes the default pop,
            // after which the new top's tab is selected and that fragment is told it resumed;
            // leaving channel-scan success this way then offers the feedback dialog.
            if (currentFragment instanceof DeviceSpeedTestProgressFragment || currentFragment instanceof DeviceSpeedTestResultsFragment) {
                shouldTriggerFeedbackDialog = false;
                fragmentManager.popBackStack("FRAGMENT_TAG_SPEED_TEST_RG_PROGRESS", FragmentManager.POP_BACK_STACK_INCLUSIVE);
            } else if (currentFragment instanceof FeedbackStep5Fragment) {
                shouldTriggerFeedbackDialog = false;
            } else {
                shouldTriggerFeedbackDialog = currentFragment instanceof RGChannelScanSuccessFragment;
                super.onBackPressed();
                currentFragment = getCurrentFragment();
                if (currentFragment != null) {
                    updateSelectionOnTabs();
                    currentFragment.onBackStackResume();
                }
                if (shouldTriggerFeedbackDialog) {
                    triggerFeedback();
                }
            }
        }
        else {
            // With one entry or none, the last entry is popped and then the default back handling
            // runs.
            fragmentManager.popBackStack();
            super.onBackPressed();
        }

    }

    @Override
    public void onUserInteraction() {
        super.onUserInteraction();
    }
    /**
     * Sets the title and shrinks long text: 41 characters or more get 15 dip, 40 or fewer 16 sp.
     * It also redraws the highlight from mSelectedItem and hides the chat icon while no chat is
     * initiated. With accessibility on, focus moves to the title after accessibilityDelay, with
     * the toolbar-heading string appended to its description.
     */
    private void updateActionBarHeader( CharSequence title) {
        if( null != mTitleView ) {
            mTitleView.setText(title);
            if (title.length() > 40) {
                mTitleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
            } else {
                mTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

            }
        }

        updateBottomNavigationBarState(mSelectedItem.getItemId());
        if (!AppSingleton.getInstance().isChatInitiated()) {
            setChatIconVisibility(View.GONE);
        }

        // The runnable reads the title when it runs, so if a newer title is set within the delay,
        // focus lands on the newest text; exceptions from the focus call are ignored, and later
        // titles wait only 300 ms.
        if( AppSingleton.getInstance().isAccessibilityEnabled(getApplicationContext()) ) {
            new android.os.Handler().postDelayed(
                    new Runnable() {
                        public void run() {
                            if (mTitleView != null) {
                                try {
                                    mTitleView.setContentDescription(mTitleView.getText().toString() + " , "+getString(R.string.activity_bar_heading));
                                    mTitleView.setFocusable(true);
                                    mTitleView.performAccessibilityAction(AccessibilityNodeInfo.ACTION_FOCUS, null);
                                } catch (Exception e) {
                                    //nothing to do
                                }
                                accessibilityDelay = 300;
                            }
                        }
                    },
                    accessibilityDelay);
        }
    }

    /**
     * After a back pop, sets mSelectedItem from the fragment now in the left container; other
     * fragment types keep the current value. Only the field changes here; updateActionBarHeader or
     * minimizeAssistant redraws the highlight from it.
     */
    private void updateSelectionOnTabs(){
        FragmentManager currentFragManager = getSupportFragmentManager();
        Fragment currentFragment = currentFragManager.findFragmentById(R.id.containerLeftFrameLayout);
        if (currentFragment instanceof HomeFragment) {
            mSelectedItem = nBottomNavigationView.getMenu().getItem(0);
        } else if (currentFragment instanceof DevicesFragment) {
            mSelectedItem = nBottomNavigationView.getMenu().getItem(1);
        } else if (currentFragment instanceof ToolsFragment) {
            mSelectedItem = nBottomNavigationView.getMenu().getItem(3);
        }else if (currentFragment instanceof HelpFragment) {
            mSelectedItem = nBottomNavigationView.getMenu().getItem(2);
        }else if (currentFragment instanceof MoreFragment) {
            mSelectedItem = nBottomNavigationView.getMenu().getItem(4);
        }
    }

    /**
     * Initialised with the activity like any field initializer, whatever its position in the
     * class, and never reassigned, so onResume and onPause add and remove the same instance.
     */
    private StateApiDataWatcherListener stateApiDataListner = new StateApiDataWatcherListener();

    /**
     * Loads the tapped tab and checks it explicitly; returning true tells the bar to show the item
     * as selected.
     */
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        selectFragment(item);
        updateBottomNavigationBarState(item.getItemId());
        return true;
    }

    /**
     * Maps a tab to a fresh fragment and its tag, sending a navigation audit tag for each of Home,
     * Devices, Tools, Help and More. The assistant item opens its overlay with the stored flow
     * result and leaves fragment null. An unknown id falls back to Home without an audit tag.
     */
    private void selectFragment(MenuItem item) {
        Fragment fragment = null;
        String tag = null;
        switch (item.getItemId()) {
            case R.id.nav_assistant:
                tag = "ASSISTANT_FRAGMENT";
                showAssistantFragment(AppSingleton.getInstance().getAssistantFlowResult());
                break;
            case R.id.nav_home:
                Utility.getInstance().sendAuditTags(getApplicationContext(), AuditTagsAsyncTask.TAG_NAME_NAVIGATION, AuditTagsAsyncTask.TAG_SOURCE_HOME,"","");
                fragment = HomeFragment.newInstance(getResources().getString(R.string.fragment_home_header),"");
                tag = "HOME_FRAGMENT";
                break;
            case R.id.nav_devices:
                Utility.getInstance().sendAuditTags(getApplicationContext(), AuditTagsAsyncTask.TAG_NAME_NAVIGATION, AuditTagsAsyncTask.TAG_SOURCE_DEVICES,"","");
                fragment = DevicesFragment.newInstance();
                tag = "DEVICES_FRAGMENT";
                break;
            case R.id.nav_tools:
                fragment = ToolsFragment.newInstance();
                tag = "TOOLS_FRAGMENT";
                Utility.getInstance().sendAuditTags(getApplicationContext(), AuditTagsAsyncTask.TAG_NAME_NAVIGATION, AuditTagsAsyncTask.TAG_SOURCE_TOOLS,"","");
                break;
            case R.id.nav_help:
                Utility.getInstance().sendAuditTags(getApplicationContext(), AuditTagsAsyncTask.TAG_NAME_NAVIGATION, AuditTagsAsyncTask.TAG_SOURCE_SUPPORT,"","");
                fragment = HelpFragment.newInstance();
                tag = "HELP_FRAGMENT";
                break;
            case R.id.nav_more:
                Utility.getInstance().sendAuditTags(getApplicationContext(), AuditTagsAsyncTask.TAG_NAME_NAVIGATION, AuditTagsAsyncTask.TAG_SOURCE_MORE,"","");
                fragment = MoreFragment.newInstance();
                tag = "MORE_FRAGMENT";
                break;
            default:
                fragment = HomeFragment.newInstance(getResources().getString(R.string.fragment_home_header),"");
                tag = "HOME_FRAGMENT";
                break;
        }

        // The assistant isn't a content tab, so mSelectedItem keeps the last real tab for
        // minimizeAssistant to restore.
        if(item.getItemId() != R.id.nav_assistant){
            mSelectedItem = item;
        }

        // Leaving one of five result-style screens for a different fragment first offers the
        // feedback dialog; from RG speed-test results, moving to device speed-test progress or to
        // results again doesn't.
        if (fragment != null) {
            FragmentManager currentFragManager = getSupportFragmentManager();
            Fragment currentFragment = currentFragManager.findFragmentById(R.id.containerLeftFrameLayout);
            if (currentFragment != null) {
                //check if any active feedback conditions
                if (currentFragment instanceof NetworkMapFragment) {
                    if (!(fragment instanceof NetworkMapFragment)) {
                        triggerFeedback();
                    }
                } else if (currentFragment instanceof RGChannelScanSuccessFragment) {
                    if (!(fragment instanceof RGChannelScanSuccessFragment)) {
                        triggerFeedback();
                    }
                } else if (currentFragment instanceof WiFiUsageLandingFragment) {
                    if (!(fragment instanceof WiFiUsageLandingFragment)) {
                        triggerFeedback();
                    }
                } else if (currentFragment instanceof NetworkFragment) {
                    if (!(fragment instanceof NetworkFragment)) {
                        triggerFeedback();
                    }
                } else if (currentFragment instanceof RGSpeedTestResultsFragment) {
                    if (!(fragment instanceof DeviceSpeedTestProgressFragment) && !(fragment instanceof RGSpeedTestResultsFragment)) {
                        triggerFeedback();
                    }
                }
            }
            // Tabs replace the container content but still push an entry, so back returns to the
            // previous tab; the toolbar shows the globe and the bottom bar for every tab.
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.containerLeftFrameLayout, fragment, tag);
            fragmentTransaction.addToBackStack(tag);
            fragmentTransaction.commit();
            Uri uri = new Uri.Builder().path(tag).build();
            onFragmentInteraction(uri, TopLeftIcon.showGlobe, true);
        }
    }

    /**
     * Network-state watcher callback, routed through updateDevicesStatus and the handler.
     */
    @Override
    public void onDataAvailabilityChanged(DataWatcher.DataStatus status) {
        updateDevicesStatus(status);
    }

    /**
     * Created during activity construction on the main thread, so every menu change queued by the
     * update methods runs on that thread, whatever thread a watcher calls back on. Each message
     * code maps to one menu change; codes without a case are ignored.
     */
    private Handler mHandler= new Handler(){

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what){
                case MESSAGE_ENABLE_DEVICES_OPTIONS:
                    nBottomNavigationView.getMenu().findItem(R.id.nav_devices).setEnabled(true);
                    nBottomNavigationView.getMenu().findItem(R.id.nav_tools).setEnabled(true);
                    break;
                case MESSAGE_DISABLE_DEVICE_OPTIONS:
                    nBottomNavigationView.getMenu().findItem(R.id.nav_devices).setEnabled(false);
                    nBottomNavigationView.getMenu().findItem(R.id.nav_tools).setEnabled(false);
                    break;
                case MESSAGE_SHOW_TOOLS_NOTIFICATION_OPTIONS:
                    nBottomNavigationView.getMenu().findItem(R.id.nav_tools).setIcon(R.drawable.ic_menu_tools_with_notification_drawable_selector);
                    break;
                case MESSAGE_REMOVE_TOOLS_NOTIFICATION_OPTIONS:
                    nBottomNavigationView.getMenu().findItem(R.id.nav_tools).setIcon(R.drawable.ic_menu_tools_drawable_selector);
                    break;
                case MESSAGE_ENABLE_ASSITANT_OPTIONS:
                    nBottomNavigationView.getMenu().findItem(R.id.nav_assistant).setEnabled(true);
                    break;
                case MESSAGE_DISABLE_ASSISTANT_OPTIONS:
                    nBottomNavigationView.getMenu().findItem(R.id.nav_assistant).setEnabled(false);
                    break;
            }
        }
    };

    /**
     * Separate listener object for the state API watcher, so it can be added and removed
     * independently of the network-state listener; it rechecks the assistant flag on each
     * callback, so nothing is queued when the assistant is off.
     */
    private class StateApiDataWatcherListener implements DataWatcher.IDataAvailabilityChangeListener{

        @Override
        public void onDataAvailabilityChanged(DataWatcher.DataStatus status) {
            if(AppSingleton.getInstance().getAuthResponseInfo().isShowAssistant()) {
                updateAssistantStatus(status);
            }
        }
    }

    /**
     * DATA_AVAILABLE enables the Devices and Tools tabs and DATA_UNAVAILABLE disables both; any
     * other status changes nothing.
     */
    private void updateDevicesStatus(DataWatcher.DataStatus status) {
        switch (status){
            case DATA_AVAILABLE:
                mHandler.sendEmptyMessage(MESSAGE_ENABLE_DEVICES_OPTIONS);
                break;
            case DATA_UNAVAILABLE:
                mHandler.sendEmptyMessage(MESSAGE_DISABLE_DEVICE_OPTIONS);
                break;
        }
    }

    /**
     * Same mapping for the assistant tab: available enables it, unavailable disables it, and other
     * statuses are ignored.
     */
    private void updateAssistantStatus(DataWatcher.DataStatus status) {
        switch (status){
            case DATA_AVAILABLE:
                mHandler.sendEmptyMessage(MESSAGE_ENABLE_ASSITANT_OPTIONS);
                break;
            case DATA_UNAVAILABLE:
                mHandler.sendEmptyMessage(MESSAGE_DISABLE_ASSISTANT_OPTIONS);
                break;
        }
    }

    /**
     * Swaps the Tools icon for its badge variant when the stored notification count is above zero,
     * for example 1, and back to the plain icon at zero or below.
     */
    public void refreshNotificationBadgeOverToolsMenu(){
        if(AppSingleton.getInstance().getNotificationBadgeCount()>0){
            mHandler.sendEmptyMessage(MESSAGE_SHOW_TOOLS_NOTIFICATION_OPTIONS);
        } else {
            mHandler.sendEmptyMessage(MESSAGE_REMOVE_TOOLS_NOTIFICATION_OPTIONS);
        }
    }

    /**
     * Returns the bar's laid-out height, which is 0 before the first layout pass.
     */
    public int getBottomBarHeight(){
        return nBottomNavigationView.getHeight();
    }

    /**
     * A returned result code of 42 opens the feedback dialog; the request code is only logged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d(TAG, "req " + requestCode + "   result, " + resultCode);
        if (resultCode == 42) {
            triggerFeedback();
        }
    }
    /**
     * Shows the satisfaction dialog and returns true when the stored login_number is 2 or more,
     * else returns false with no dialog. One dialog moves through three states told apart only by
     * its title text: the opening question, the rate-us prompt after yes, and the survey offer
     * after no. Every path writes login_number back to -1 or 0, both below 2, so the next call
     * returns false unless the stored value is raised again.
     */
    public boolean triggerFeedback() {
        int loginNumber = Utility.getInstance().readLogins("login_number", this);
        if(loginNumber>=2) {
            final LayoutInflater inflater = getLayoutInflater();
            final View inflatedLayout = inflater.inflate(R.layout.dialog_generic_two_actions, null);
            feedbackDialog = new AlertDialog.Builder(this).create();
            final View positiveAction = inflatedLayout.findViewById(R.id.btnDialogPositive);
            // Shown only in the survey-offer state, where it decides whether -1 or 0 is written.
            final CheckBox cbAsk = (CheckBox)inflatedLayout.findViewById(R.id.cbAsk);

            final View negativeAction = inflatedLayout.findViewById(R.id.btnDialogNegative);
            ((Button)negativeAction).setText(getString(R.string.generic_no_caps));
            //set the appropriate text for the confirmation blurb and button
            final TextView dialogTitle = (TextView) inflatedLayout.findViewById(R.id.tvTitle);
            final TextView dialogContent = (TextView) inflatedLayout.findViewById(R.id.tvContent);
            dialogContent.setText(getString(R.string.survey_appSatisfied));
            dialogTitle.setText(getString(R.string.survey_thanksSHM));

            ((Button)positiveAction).setText(getString(R.string.generic_yes_caps));
            // Yes: on the opening question it writes -1 and moves to the rate-us prompt; on that
            // prompt it opens the store listing and dismisses; on the survey offer it writes -1 if
            // the box is ticked or 0 if not, opens feedback step 1 under tab position 4 and
            // dismisses.
            positiveAction.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    //send accessibility event for talkback user that the dialog is open
                    dialogTitle.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
                    //first dialog asked if happypath
                    if (getString(R.string.survey_thanksSHM).equals(dialogTitle.getText().toString())) {
                        dialogTitle.setText(getString(R.string.survey_exclaimGreat));
                        dialogContent.setText(getString(R.string.survey_rateUs));
                        ((Button)negativeAction).setText(getString(R.string.survey_noRateForYou));

                        Utility.getInstance().writeLogins("login_number", -1, MainActivity.this);
                        Utility.getInstance().sendAuditTags(getApplicationContext(), AuditTagsAsyncTask.TAG_NAME_FEEDBACK_MODAL_SATISFIED, "", AuditTagsAsyncTask.TAG_VALUE_GENERIC_YES, "");
                    } else if (dialogTitle.getText().toString().equals(getString(R.string.survey_exclaimGreat))) {
                        //yes for rating android
                        Utility.getInstance().sendAuditTags(getApplicationContext(), AuditTagsAsyncTask.TAG_NAME_FEEDBACK_MODAL_RATE, "", AuditTagsAsyncTask.TAG_VALUE_GENERIC_YES, "");
                        Intent androidStore = new Intent(Intent.ACTION_VIEW);
                        androidStore.setData(Uri.parse(GOOGLE_STORE + getPackageName()));
                        startActivity(androidStore);
                        feedbackDialog.dismiss();
                    }else if (dialogTitle.getText().toString().equals(getString(R.string.survey_sorrySucka))) {
                        Utility.getInstance().sendAuditTags(getApplicationContext(), AuditTagsAsyncTask.TAG_NAME_FEEDBACK_MODAL_UNSATISFIED, "", AuditTagsAsyncTask.TAG_VALUE_GENERIC_YES, "");
                        Utility.getInstance().writeLogins("login_number",(cbAsk.isChecked()? -1: 0), MainActivity.this);
                        navigateTo(4, "FRAGMENT_TAG_FEEDBACK_STEP1", "");
                        feedbackDialog.dismiss();
                    }
                }
            });

            // No: writes -1 first, then on the opening question switches to the survey offer and
            // reveals the checkbox; on the rate-us prompt it dismisses; on the survey offer it
            // rewrites -1 if ticked or 0 if not, overriding the first write, and dismisses.
            negativeAction.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    //send accessibility event for talkback user that the dialog is open
                    dialogTitle.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
                    //reset login number
                    Utility.getInstance().writeLogins("login_number", -1, MainActivity.this);
                    //first dialog asked if happypath
                    if (dialogTitle.getText().toString().equals(getString(R.string.survey_thanksSHM))) {
                        dialogTitle.setText(getString(R.string.survey_sorrySucka));
                        dialogContent.setText(getString(R.string.survey_surveyMule));
                        ((Button)negativeAction).setText(getString(R.string.generic_no_caps));
                        //now ask if they want to take the survey
                        cbAsk.setVisibility(View.VISIBLE);
                        Utility.getInstance().sendAuditTags(getApplicationContext(), AuditTagsAsyncTask.TAG_NAME_FEEDBACK_MODAL_SATISFIED, "", AuditTagsAsyncTask.TAG_VALUE_GENERIC_NO, "");
                    } else if (dialogTitle.getText().toString().equals(getString(R.string.survey_exclaimGreat))) {
                        //no for rating android send cato
                        Utility.getInstance().sendAuditTags(getApplicationContext(), AuditTagsAsyncTask.TAG_NAME_FEEDBACK_MODAL_RATE, "", AuditTagsAsyncTask.TAG_VALUE_GENERIC_NO, "");
                        feedbackDialog.dismiss();
                    }else if (dialogTitle.getText().toString().equals(getString(R.string.survey_sorrySucka))) {
                        //No on the survey question; the checkbox decides whether to ask again
                        Utility.getInstance().sendAuditTags(getApplicationContext(), AuditTagsAsyncTask.TAG_NAME_FEEDBACK_MODAL_UNSATISFIED, "", AuditTagsAsyncTask.TAG_VALUE_GENERIC_NO, "");
                        Utility.getInstance().writeLogins("login_number",(cbAsk.isChecked()? -1: 0), MainActivity.this);
                        if (cbAsk.isChecked()) {
                            Utility.getInstance().sendAuditTags(getApplicationContext(), AuditTagsAsyncTask.TAG_NAME_FEEDBACK_MODAL_UNSATISFIED, "", AuditTagsAsyncTask.TAG_VALUE_NO_DONT_ASK_AGAIN, "");
                        }
                        feedbackDialog.dismiss();
                    }
                }
            });
            // Zero padding lets the custom layout fill the dialog; back and outside taps are
            // disabled, so the dialog closes only through the dismiss calls in its buttons.
            feedbackDialog.setView(inflatedLayout, 0, 0, 0, 0);
            feedbackDialog.setCancelable(false);
            feedbackDialog.setCanceledOnTouchOutside(false);
            feedbackDialog.show();
            return true;
        } else {
            return false;
        }
    }
}
