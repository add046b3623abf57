package com.att.shm.activities;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentContainerView;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import com.att.newco.core.pojo.AdvanceSecurityDashboardResponse;
import com.att.shm.R;
import com.att.shm.application.App;
import com.att.shm.asynctasks.GetAppRefreshDevicesCallAsyncTask;
import com.att.shm.asynctasks.GetAppRefreshFlopAsyncTask;
import com.att.shm.asynctasks.GetDomainConfigAsyncTask;
import com.att.shm.asynctasks.GetLightFlop;
import com.att.shm.asynctasks.GetNotificationsListAsyncTask;
import com.att.shm.asynctasks.PostIotActivateSecurityAsyncTask;
import com.att.shm.asynctasks.TokenAuthAsyncTask;
import com.att.shm.bottomsheets.EditNetworkNameBottomDialogFragment;
import com.att.shm.bottomsheets.EditNetworkPasswordBottomDialogFragment;
import com.att.shm.fragments.AdvanceReceiptFragment;
import com.att.shm.fragments.DataUsageFragment;
import com.att.shm.fragments.EWCSOrderGetStartedFragment;
import com.att.shm.fragments.EWCSThankYouForOrderFragment;
import com.att.shm.fragments.EditNetworkNameFragment;
import com.att.shm.fragments.EditNetworkPasswordFragment;
import com.att.shm.fragments.ExtendedWifiServiceDetailsFragment;
import com.att.shm.fragments.HardwareDetailsFragment;
import com.att.shm.fragments.HybridActivationFragment;
import com.att.shm.fragments.InternetBackupReceiptFragment;
import com.att.shm.fragments.InternetSecurityFragment;
import com.att.shm.fragments.InternetSecurityRecieptFragment;
import com.att.shm.fragments.InternetSecuritySuccessful;
import com.att.shm.fragments.ReactivateReceiptFragment;
import com.att.shm.fragments.SSIDNetworkInformationFragment;
import com.att.shm.fragments.WiFiTestFragment;
import com.att.shm.fragments.appointment.AppointmentRescheduleCardFragment;
import com.att.shm.fragments.extenderinstall.ExtenderInstallLandingFragment;
import com.att.shm.fragments.extendersetup.ExtenderPlacementStepLanding;
import com.att.shm.fragments.extendersetup.ExtenderPrePairingStepsFragment;
import com.att.shm.fragments.foryou.AppointmentCardFragment;
import com.att.shm.fragments.foryou.DynamicCustomCardFragment;
import com.att.shm.fragments.foryou.EWCSOrderFragment;
import com.att.shm.fragments.foryou.FiberGuaranteeCardFragment;
import com.att.shm.fragments.foryou.ForYouFragment;
import com.att.shm.fragments.foryou.InfoAndSingleCTACardFragment;
import com.att.shm.fragments.foryou.IotActivationCardFragment;
import com.att.shm.fragments.foryou.RestoreSettingFragment;
import com.att.shm.fragments.foryou.TechTrackerFragment;
import com.att.shm.fragments.foryou.WelcomeOnBoardingCardFragment;
import com.att.shm.fragments.foryou.WifiCoverageCardFragment;
import com.att.shm.fragments.guestmode.GuestModeQrScanNewFragment;
import com.att.shm.fragments.installextender.InstallExtenderLandingFragment;
import com.att.shm.fragments.installextender.InstallExtenderPlacementStep3Fragment;
import com.att.shm.fragments.network.ChangeNameFragment;
import com.att.shm.fragments.network.DeviceLocationFragment;
import com.att.shm.fragments.network.DeviceSettingsFragment;
import com.att.shm.fragments.network.DeviceStatusFragment;
import com.att.shm.fragments.network.DevicesPreviouslyConnectedFragment;
import com.att.shm.fragments.network.GenericDeviceDetailSpecsFragment;
import com.att.shm.fragments.network.GenericDeviceFragment;
import com.att.shm.fragments.network.NetworkFragment;
import com.att.shm.fragments.network.NetworkHardwareDetailsFragment;
import com.att.shm.fragments.network.NetworkHardwareDevicesFragment;
import com.att.shm.fragments.network.VoipFragment;
import com.att.shm.fragments.network.profiles.ProfilesCreateEditFragment;
import com.att.shm.fragments.network.profiles.ProfilesFilterFragment;
import com.att.shm.fragments.network.profiles.ProfilesManagementFragment;
import com.att.shm.fragments.network.profiles.WebsiteFilterFragment;
import com.att.shm.fragments.notificationcenter.NotificationCenterFragment;
import com.att.shm.fragments.notificationcenter.NotificationDetailsFragment;
import com.att.shm.fragments.rgselfinstall.GuestModeWbbSuccessFragment;
import com.att.shm.fragments.rgselfinstall.RGSelfInstallLandingFragment;
import com.att.shm.fragments.rgselfinstall.RGSelfInstallStep0Fragment;
import com.att.shm.fragments.rgselfinstall.RGSelfInstallVoipCheckFragment;
import com.att.shm.fragments.settings.ATTPhoneFragment;
import com.att.shm.fragments.settings.AccountSettingsFragment;
import com.att.shm.fragments.settings.ActivityDashboardFragment;
import com.att.shm.fragments.settings.AppPreferencesFragment;
import com.att.shm.fragments.settings.AppSecurityFragment;
import com.att.shm.fragments.settings.InternetBackupFragment;
import com.att.shm.fragments.settings.InternetPlanFragment;
import com.att.shm.fragments.settings.IoTExceptionListFragment;
import com.att.shm.fragments.settings.LegalInfoFragment;
import com.att.shm.fragments.settings.SettingsFragment;
import com.att.shm.fragments.shortcuts.HomeShortcutsFragment;
import com.att.shm.fragments.speedtest.DeviceSpeedTestDetailsFragment;
import com.att.shm.fragments.speedtest.DeviceSpeedTestFactorsTipsFragment;
import com.att.shm.fragments.speedtest.RgSpeedTestDetailsFragment;
import com.att.shm.fragments.speedtest.SpeedTestHistoryFragment;
import com.att.shm.fragments.speedtest.SpeedTestLandingFragment;
import com.att.shm.fragments.speedtest.SpeedTestProgressFragment;
import com.att.shm.fragments.speedtest.SpeedTestResultsFragment;
import com.att.shm.fragments.speedtest.WBBSpeedTipsFragment;
import com.att.shm.fragments.upgradeextender.ExtenderCancelOrderFragment;
import com.att.shm.fragments.upgradeextender.ExtenderUpgradeOrderFragment;
import com.att.shm.fragments.upgradeextender.ExtenderUpgradeRecommendationFragment;
import com.att.shm.fragments.videolibrary.VideoCategoryDetailsFragment;
import com.att.shm.fragments.videolibrary.VideoContentFragment;
import com.att.shm.fragments.wifiusage.WiFiUsageLandingFragment;
import com.att.shm.helpers.AppSingleton;
import com.att.shm.helpers.BarSettings;
import com.att.shm.helpers.Utility;
import com.att.shm.interfaces.IARFragmentInteractionListener;
import com.att.shm.interfaces.IPermissionsListener;
import com.att.shm.interfaces.IRRValidation;
import com.att.shm.interfaces.IRefreshScreen;
import com.att.shm.interfaces.ISwitchAccount;
import com.att.shm.interfaces.OnActivateSecurityListener;
import com.att.shm.interfaces.OnChatFragmentInteractions;
import com.att.shm.interfaces.OnDeviceSecurityScanListener;
import com.att.shm.interfaces.OnFragmentInteractionListener;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.navigation.NavigationBarView;
import com.google.gson.Gson;
import com.peltara.sdkcoresecurity.SdkCoreSecurityListener;
import org.apache.commons.lang.StringUtils;

/**
 * Host screen for the app's sections. navigateTo turns a string tag into a fragment, a bottom
 * sheet, a dialog or an activity, and sets up the toolbar, status bar and bottom navigation to
 * match.
 */
public class MainActivity extends BaseActivity implements OnFragmentInteractionListener,
        NavigationBarView.OnItemSelectedListener, View.OnClickListener, ISwitchAccount, IRefreshScreen,
        OnChatFragmentInteractions, GetAppRefreshDevicesCallAsyncTask.IAppRefreshDevicesAPICallTaskCallBack, IRRValidation, IPermissionsListener,
        GetAppRefreshFlopAsyncTask.IAppRefreshFlopCallBack, IARFragmentInteractionListener, GetDomainConfigAsyncTask.ICallBackOnPostExecute, GetNotificationsListAsyncTask.ICallBackOnPostExecute,
        OnDeviceSecurityScanListener, OnActivateSecurityListener, PostIotActivateSecurityAsyncTask.IIotActivateSecurityCallBack, TokenAuthAsyncTask.ITokenAuthTaskCallback,
        SdkCoreSecurityListener, GetLightFlop.ILightFlopCallBack {

    /**
     * Request code for the reboot dialog started in navigateTo; the activity result for that
     * dialog comes back under this code.
     */
    private static final int REQUEST_REBOOT_DIALOG = 45;

    private FragmentContainerView fragmentContainerShortcut;
    private FragmentContainerView fragmentContainerMain;
    private LinearLayout llContainerBottomNavigation;
    /**
     * Only handle to the open bottom sheet. Those sheets are shown without a tag, so
     * findFragmentByTag cannot locate them.
     */
    private BottomSheetDialogFragment bottomSheetDialogFragment;
    private BottomNavigationView nBottomNavigationView;
    /**
     * Bar settings built by the latest navigateTo call. Cases that do not build new settings keep
     * the previous value, and that stale value still decides at the end whether the slide
     * animation runs.
     */
    public BarSettings barSettings;
    /**
     * One of "forYou", "network", "profiles", "settings" or "videoContent". It is set only when
     * navigating to one of the five root tabs.
     */
    private String currentActiveSection;
    private Toolbar toolbar;
    private ImageView ivNotificationCenter;
    /**
     * Tag of the root tab reached from the shortcuts screen. It is passed to HomeShortcutsFragment
     * the next time shortcuts open and is then cleared, so it is used once.
     */
    private String appShortcutExtraValue;
    private Boolean animateToolBarAndBottomBar;
    private AdvanceSecurityDashboardResponse advanceSecurityDashboardResponse;
    private boolean isOnBackRequestFromVA;


    /**
     * Central router. extra is the tag of the destination and also the fragment tag and back stack
     * name. minimizeVA carries a destination-specific payload: an index, a JSON string, a comma
     * list or a flag word. extra must not be null, because a switch on a null String throws
     * NullPointerException. The switch matches tags exactly, while the toolbar checks above it
     * ignore case.
     */
    @Override
    public void navigateTo(Integer animationStyle, String extra, String minimizeVA, View sharedView) {
        Fragment fragment = null;
        boolean isAssistant = false;

        try {
            // Audit failures are swallowed so they never block navigation. A null payload is sent
            // as an empty suffix.
            Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "navigate_to", "destination_" + extra, "", "extra_param_" + (minimizeVA != null ? minimizeVA : ""));
        } catch (Exception ignore) {
            // Ignore
        }

        // An existing fragment with this tag is reused by every case that builds only when null,
        // and those cases ignore the new payload. Cases that assign unconditionally always create
        // a fresh instance, and the transaction then replaces or adds that instance under the same
        // tag.
        fragment = getSupportFragmentManager().findFragmentByTag(extra);
        // The five root tabs style the toolbar themselves and decide whether the shortcuts icon
        // shows.
        if ("FOR_YOU_FRAGMENT".equalsIgnoreCase(extra) || "NETWORK_FRAGMENT".equalsIgnoreCase(extra) ||
                "FRAGMENT_TAG_DEVICE_STATUS".equalsIgnoreCase(extra) || "SETTINGS_FRAGMENT".equalsIgnoreCase(extra) ||
                "VIDEO_CONTENT_FRAGMENT".equalsIgnoreCase(extra)) {

            // For You is the only root tab with the blue toolbar and the white message-center
            // icon. The other tabs use the white toolbar and the black icon.
            if ("FOR_YOU_FRAGMENT".equalsIgnoreCase(extra)) {
                currentActiveSection = "forYou";
                ivNotificationCenter.setImageResource(R.drawable.vector_message_center_white);
                toolbar.setBackground(App.getAppContext().getDrawable(R.drawable.shape_rectangle_flat_cobalt_blue));
                Utility.Companion.getInstance().setStatusBarGradient(this, toolbar);

            } else if ("NETWORK_FRAGMENT".equalsIgnoreCase(extra)) {
                currentActiveSection = "network";
                ivNotificationCenter.setImageResource(R.drawable.vector_message_center_black);
                toolbar.setBackground(App.getAppContext().getDrawable(R.drawable.shape_rectangle_top_toolbar_white_color));

                showStatusBar();
            } else if ("FRAGMENT_TAG_DEVICE_STATUS".equalsIgnoreCase(extra)) {
                currentActiveSection = "profiles";
                ivNotificationCenter.setImageResource(R.drawable.vector_message_center_black);
                toolbar.setBackground(App.getAppContext().getDrawable(R.drawable.shape_rectangle_top_toolbar_white_color));
                showStatusBar();
            } else if ("SETTINGS_FRAGMENT".equalsIgnoreCase(extra)) {
                currentActiveSection = "settings";
                ivNotificationCenter.setImageResource(R.drawable.vector_message_center_black);
                toolbar.setBackground(App.getAppContext().getDrawable(R.drawable.shape_rectangle_top_toolbar_white_color));
                showStatusBar();
            } else if ("VIDEO_CONTENT_FRAGMENT".equalsIgnoreCase(extra)) {
                currentActiveSection = "videoContent";
                ivNotificationCenter.setImageResource(R.drawable.vector_message_center_black);
                toolbar.setBackground(App.getAppContext().getDrawable(R.drawable.shape_rectangle_top_toolbar_white_color));
                showStatusBar();
            }

            // The shortcuts icon is hidden only when the stored preference equals "value",
            // ignoring case. Any other stored value, or none at all, leaves it visible.
            if ("value".equalsIgnoreCase(Utility.Companion.getInstance().readPreferences("hide_shortcuts_preview_card", App.getAppContext()))) {
                setShortcutsIconVisibility(View.GONE);
            } else {
                setShortcutsIconVisibility(View.VISIBLE);
            }
        } else if ("FRAGMENT_TAG_NOTIFICATION_DETAILS".equalsIgnoreCase(extra) || "InternetSecurityActivationSuccessful".equalsIgnoreCase(extra)) {
            // These screens keep the current toolbar and shortcuts icon
        } else {
            // Non-root screens hide the shortcuts icon. animationStyle 0 selects the blue toolbar;
            // null or any other value selects the white one.
            toolbar.setBackground(animationStyle != null && animationStyle == 0 ? App.getAppContext().getDrawable(R.drawable.shape_rectangle_flat_cobalt_blue) : App.getAppContext().getDrawable(R.drawable.shape_rectangle_top_toolbar_white_color));
            setShortcutsIconVisibility(View.GONE);
        }
        // The bottom navigation container is disabled while the destination is being set up and is
        // enabled again after the transaction is committed.
        llContainerBottomNavigation.setEnabled(false);
        switch (extra) {
            case "SETTINGS_FRAGMENT":
                if (fragment == null) {
                    fragment = SettingsFragment.newInstance();
                }
                barSettings = new BarSettings.Builder().setHasBack(false).setHasHelp(true).setShowNetworks(true).setStatusBarDark(true)
                        .setTag("SETTINGS_FRAGMENT").setIndex(4).build();
                // When the navigation starts from the shortcuts screen, the bar is not applied
                // here; the bottom-navigation selection further down handles it. The same guard
                // appears in every case below.
                if (!AppSingleton.getInstance().shouldNavigateFromShortcut()) {
                    onFragmentInteraction(barSettings);
                }
                break;
            case "APP_PREFERENCES":
                if (fragment == null) {
                    fragment = AppPreferencesFragment.newInstance();
                }
                barSettings = new BarSettings.Builder().setHasBack(true).setShouldAnimate(true).setTag("APP_PREFERENCES")
                        .setTextAlpha(0f)
                        .setTextColor(App.getAppContext().getColor(R.color.colorTextHighEmphasis))
                        .setStatusBarDark(false).build();
                // Tool bar for app preferences - Fragment
                toolbar.setBackground(App.getAppContext().getDrawable(R.drawable.shape_rectangle_top_toolbar_white_color));
                if (!AppSingleton.getInstance().shouldNavigateFromShortcut()) {
                    onFragmentInteraction(barSettings);
                }
                break;
            case "APP_INFO":
                if (fragment == null) {
                    fragment = LegalInfoFragment.newInstance();
                }
                barSettings = new BarSettings.Builder().setHasBack(true).setTag("APP_INFO")
                        .setTextColor(App.getAppContext().getColor(R.color.colorTextHighEmphasis))
                        .setTextAlpha(0f).setShouldAnimate(true).setStatusBarDark(false).build();

                if (!AppSingleton.getInstance().shouldNavigateFromShortcut()) {
                    onFragmentInteraction(barSettings);
                }
                break;
            case "NETWORK_FRAGMENT":
                if (fragment == null) {
                    fragment = NetworkFragment.newInstance();
                }
                barSettings = new BarSettings.Builder().setHasBack(false).setHasHelp(true).setShowNetworks(true).setStatusBarDark
                        (true).setTag("NETWORK_FRAGMENT").setIndex(1).build();
                if (!AppSingleton.getInstance().shouldNavigateFromShortcut()) {
                    onFragmentInteraction(barSettings);
                }
                break;
            // Always a new instance, because the payload identifies the device to show.
            case "NETWORK_FRAGMENT_DEVICE":
                fragment = GenericDeviceFragment.newInstance(minimizeVA);
                barSettings = new BarSettings.Builder().setHasBack(false).setStatusBarDark(false)

                        .setTextAlpha(0f)
                        .setTextColor(App.getAppContext()
                                .getColor(R.color.colorTextHighEmphasis))
                        .setShouldAnimate(true).setTag("NETWORK_FRAGMENT_DEVICE").build();
                if (!AppSingleton.getInstance().shouldNavigateFromShortcut()) {
                    onFragmentInteraction(barSettings);
                }
                break;
            case "NETWORK_FRAGMENT_DEVICE_NAME_SAVE":
                fragment = ChangeNameFragment.newInstance(minimizeVA);
                // The bar tag here is NETWORK_FRAGMENT_DEVICE, not this case's tag, so this screen
                // gets the device screen's bar.
                barSettings = new BarSettings.Builder().setHasBack(false).setText(null).setStatusBarDark(false).setTextAlpha(0f)
                        .setTextColor(App.getAppContext().getColor(R.color.colorTextHighEmphasis))
                        .setShouldAnimate(true).setTag("NETWORK_FRAGMENT_DEVICE").build();
                if (!AppSingleton.getInstance().shouldNavigateFromShortcut()) {
                    onFragmentInteraction(barSettings);
                }
                break;
            // Always rebuilt so that the payload reaches the new instance.
            case "FOR_YOU_FRAGMENT":
                fragment = ForYouFragment.newInstance(minimizeVA);
                barSettings = new BarSettings.Builder().setHasBack(false).setHasHelp(true).setHasBarExtensionTitle(true).setShowNetworks(true)
                        .setStatusBarDark(true)
                        .setTag("FOR_YOU_FRAGMENT").setIndex(0).build();
                if (!AppSingleton.getInstance().shouldNavigateFromShortcut()) {
                    onFragmentInteraction(barSettings);
                }
                break;
            case "FRAGMENT_TAG_ISP_DETAILS":
                if (fragment == null) {
                    fragment = SpeedTestLandingFragment.newInstance();
                }

                barSettings = new BarSettings.Builder().setHasBack(true).setStatusBarDark(false).setTextAlpha(0f).setShouldAnimate(true)
                        .setTextColor(App.getAppContext().getColor(R.color.colorTextHighEmphasis))
                        .setTag("FRAGMENT_TAG_ISP_DETAILS").build();
                if (!AppSingleton.getInstance().shouldNavigateFromShortcut()) {
                    onFragmentInteraction(barSettings);
                }
                break;
            case "DATA_USAGE_FRAGMENT":
                if (fragment == null) {
                    fragment = DataUsageFragment.newInstance();
                }
                barSettings = new BarSettings.Builder().setHasBack(true).setStatusBarDark(false)
                        .setTextColor(getColor(R.color.colorTextHighEmphasis)).setShouldAnimate(true).setTag("DATA_USAGE_FRAGMENT").build();
                if (!AppSingleton.getInstance().shouldNavigateFromShortcut()) {
                    onFragmentInteraction(barSettings);
                }
                break;
            case "FRAGMENT_TAG_SPEED_TEST_PROGRESS":
                if (fragment == null) {
                    fragment = SpeedTestProgressFragment.newInstance(minimizeVA);
                }
                barSettings = new BarSettings.Builder().setHasBack(false).setHasHelp(false).setStatusBarDark(true)
                        .setTag("FRAGMENT_TAG_SPEED_TEST_PROGRESS").build();
                if (!AppSingleton.getInstance().shouldNavigateFromShortcut()) {
                    onFragmentInteraction(barSettings);
                }
                break;
            case "FRAGMENT_TAG_DEVICE_SPEED_TEST_DETAILS":
                if (fragment == null) {
                    fragment = DeviceSpeedTestDetailsFragment.newInstance(minimizeVA);
                }
                barSettings = new BarSettings.Builder().setText(null).setHasBack(true).setStatusBarDark(false)
                        .setTextColor(App.getAppContext().getColor(R.color.colorTextHighEmphasis))
                        .setTag("FRAGMENT_TAG_DEVICE_SPEED_TEST_DETAILS").build();
                if (!AppSingleton.getInstance().shouldNavigateFromShortcut()) {
                    onFragmentInteraction(barSettings);
                }
                break;
            case "FRAGMENT_TAG_SPEED_TEST_HISTORY":
                if (fragment == null) {
                    fragment = SpeedTestHistoryFragment.newInstance();
                }
                barSettings = new BarSettings.Builder().setText(getString(R.string.header_252))
                        .setHasBack(true).setStatusBarDark(false)
                        .setTextColor(App.getAppContext().getColor(R.color.colorTextHighEmphasis))
                        .setTag("FRAGMENT_TAG_SPEED_TEST_HISTORY")
                        .build();
                if (!AppSingleton.getInstance().shouldNavigateFromShortcut()) {
                    onFragmentInteraction(barSettings);
                }
                break;
            case "FRAGMENT_TAG_SPEED_TEST_RESULTS":
                if (fragment == null) {
                    fragment = SpeedTestResultsFragment.newInstance();
                }
                barSettings = new BarSettings.Builder().setHasBack(false).setStatusBarDark(true)
                        .setToolBarColor(App.getAppContext().getColor(R.color.colorBlue))
                        .setTag("FRAGMENT_TAG_SPEED_TEST_RESULTS").build();
                if (!AppSingleton.getInstance().shouldNavigateFromShortcut()) {
                    onFragmentInteraction(barSettings);
                }
                break;
            case "FRAGMENT_TAG_RG_SPEED_TEST_DETAILS":
                fragment = RgSpeedTestDetailsFragment.newInstance(minimizeVA);
                barSettings = new BarSettings.Builder().setText(null).setHasBack(true).setStatusBarDark(false)
                        .setTextColor(App.getAppContext().getColor(R.color.colorTextHighEmphasis)).setTag("FRAGMENT_TAG_RG_SPEED_TEST_DETAILS").build();
                if (!AppSingleton.getInstance().shouldNavigateFromShortcut()) {
                    onFragmentInteraction(barSettings);
                }
                break;
            case "FRAGMENT_TAG_DEVICE_SPEED_TEST_FACTORS_TIPS":
                if (fragment == null) {
                    fragment = DeviceSpeedTestFactorsTipsFragment.newInstance(minimizeVA);
                }
                barSettings = new BarSettings.Builder().setHasBack(false).setHasHelp(false).setStatusBarDark(true).setShouldAnimate(true)
                        .setTag("FRAGMENT_TAG_DEVICE_SPEED_TEST_FACTORS_TIPS").build();
                if (!AppSingleton.getInstance().shouldNavigateFromShortcut()) {
                    onFragmentInteraction(barSettings);
                }
                break;
            case "FRAGMENT_TAG_CG_SPEED_TEST_DETAILS":
                if (fragment == null) {
                    fragment = WBBSpeedTipsFragment.newInstance();
                }
                barSettings = new BarSettings.Builder().setText(null).setStatusBarDark(false).setTag("FRAGMENT_TAG_CG_SPEED_TEST_DETAILS").build();
                if (!AppSingleton.getInstance().shouldNavigateFromShortcut()) {
                    onFragmentInteraction(barSettings);
                }
                break;
            case "FRAGMENT_TAG_INTERNET_BACKUP":
                fragment = InternetBackupFragment.newInstance();
                barSettings = new BarSettings.Builder().setHasBack(true).setStatusBarDark(false).setTextAlpha(0f)
                        .setTextColor(App.getAppContext().getColor(R.color.colorTextHighEmphasis)).setTag("FRAGMENT_TAG_INTERNET_BACKUP").build();
                if (!AppSingleton.getInstance().shouldNavigateFromShortcut()) {
                    onFragmentInteraction(barSettings);
                }
                break;
            case "FRAGMENT_TAG_SSID_NETWORK_INFORMATION":
                // No bar settings are built here. The earlier barSettings value stays in effect
                // and decides the animation below.
                animateToolBarAndBottomBar = false;
                if (fragment == null) {
                    fragment = SSIDNetworkInformationFragment.newInstance();
                }
                break;
            case "FRAGMENT_TAG_DEVICE_STATUS":
                if (fragment == null) {
                    fragment = DeviceStatusFragment.newInstance(minimizeVA);
                } else {
                    // The pager index is updated only for the payloads "0" and "1". Any other
                    // value, an empty string or null leaves the reused fragment's arguments as
                    // they were.
                    if (!StringUtils.isEmpty(minimizeVA) && minimizeVA.matches("^[0-1]$")) {
                        if (fragment.getArguments() == null) {
                            Bundle arg = new Bundle();
                            arg.putInt("pager", Integer.parseInt(minimizeVA));
                            fragment.setArguments(arg);
                        } else {
                            // Existing arguments are cleared first, so only "pager" remains. Any
                            // other keys from the fragment's creation are dropped.
                            fragment.getArguments().clear();
                            fragment.getArguments().putInt("pager", Integer.parseInt(minimizeVA));
                        }
                    }
                }
                barSettings = new BarSettings.Builder().setHasBack(false).setHasHelp(true).setShowNetworks(true).setStatusBarDark(true)
                        .setTag("FRAGMENT_TAG_DEVICE_STATUS").setIndex(2).build();
                if (!AppSingleton.getInstance().shouldNavigateFromShortcut()) {
                    onFragmentInteraction(barSettings);
                }
                break;
            case "FRAGMENT_TAG_WIFI_DETAILS":
                fragment = NetworkHardwareDetailsFragment.newInstance(minimizeVA);
                barSettings = new BarSettings.Builder().setHasBack(true).setHasHelp(false).setTextAlpha(0f).setText(null).setStatusBarDark(false)
                        .setTextColor(getColor(R.color.colorTextHighEmphasis))
                        .setShouldAnimate(true).setTag("FRAGMENT_TAG_WIFI_DETAILS").build();
                if (!AppSingleton.getInstance().shouldNavigateFromShortcut()) {
                    onFragmentInteraction(barSettings);
                }
                break;

            case "FRAGMENT_TAG_NETWORK_HARDWARE_DEVICES":
                fragment = NetworkHardwareDevicesFragment.newInstance(minimizeVA);
                barSettings = new BarSettings.Builder().setHasBack(true).setText(getString(R.string.header_249)).setStatusBarDark(false)
                        .setTextAlpha(0f)
                        .setTextColor(App.getAppContext().getColor(R.color.colorTextHighEmphasis))
                        .setShouldAnimate(true).setTag("FRAGMENT_TAG_NETWORK_HARDWARE_DEVICES").build();
                if (!AppSingleton.getInstance().shouldNavigateFromShortcut()) {
                    onFragmentInteraction(barSettings);
                }
                break;
            case "FRAGMENT_TAG_HARDWARE_DETAILS":
                if (fragment == null) {
                    fragment = HardwareDetailsFragment.newInstance(minimizeVA);
                }
                // These settings are never passed to onFragmentInteraction. They only turn on the
                // slide animation at the end.
                barSettings = new BarSettings.Builder().setShouldAnimate(true).setTag("FRAGMENT_TAG_HARDWARE_DETAILS").build();
                break;
            case "FRAGMENT_TAG_ATT_PHONE":
                fragment = ATTPhoneFragment.newInstance();
                barSettings = new BarSettings.Builder().setHasBack(true).setStatusBarDark(false).setTextAlpha(0f).setTextColor(App.getAppContext().getColor(R.color.colorTextHighEmphasis))
                        .setShouldAnimate(true).setTag("FRAGMENT_TAG_ATT_PHONE").build();
                if (!AppSingleton.getInstance().shouldNavigateFromShortcut()) {
                    onFragmentInteraction(barSettings);
                }
                break;
            case "FRAGMENT_TAG_EXTENDED_WIFI_SERVICE_DETAILS":
                if (fragment == null) {
                    fragment = ExtendedWifiServiceDetailsFragment.newInstance(minimizeVA);
                }
                barSettings = new BarSettings.Builder().setHasBack(false).setStatusBarDark(false).setTag("FRAGMENT_TAG_EXTENDED_WIFI_SERVICE_DETAILS").build();
                if (!AppSingleton.getInstance().shouldNavigateFromShortcut()) {
                    onFragmentInteraction(barSettings);
                }
                break;
            case "FRAGMENT_TAG_FOR_YOU_IOT_ACTIVATION":
                if (fragment == null) {
                    // minimizeVA must be a decimal integer here. Null or non-numeric text makes
                    // parseInt throw NumberFormatException.
                    fragment = IotActivationCardFragment.newInstance(false, Integer.parseInt(minimizeVA));
                }
                Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "foryou_RG_SECURITY_OFFER_Expand", "", "", "");
                animateToolBarAndBottomBar = false;
                break;
            case "RG_HYBRID_OFFER":
                fragment = HybridActivationFragment.newInstance(true, minimizeVA);
                barSettings = new BarSettings.Builder().setHasBack(false).setStatusBarDark(false).setTag("RG_HYBRID_OFFER").build();
                if (!AppSingleton.getInstance().shouldNavigateFromShortcut()) {
                    onFragmentInteraction(barSettings);
                }
                break;
            case "FRAGMENT_TAG_RG_SELF_INSTALL_WBB_SUCCESS":
                if (fragment == null) {
                    fragment = GuestModeWbbSuccessFragment.newInstance();
                }
                barSettings = new BarSettings.Builder().setHasBack(false).setHasHelp(false).setStatusBarDark(true).setTag("FRAGMENT_TAG_RG_SELF_INSTALL_WBB_SUCCESS").build();
                if (!AppSingleton.getInstance().shouldNavigateFromShortcut()) {
                    onFragmentInteraction(barSettings);
                }
                break;

            case "FRAGMENT_TAG_INTERNET_SECURITY":
                if (fragment == null) {
                    fragment = InternetSecurityFragment.newInstance();
                }
                barSettings = new BarSettings.Builder().setText("").setHasBack(true).setShouldAnimate(true)
                        .setTag("FRAGMENT_TAG_INTERNET_SECURITY").setTextAlpha(1f).setTextColor(App.getAppContext().getColor(R.color.colorTextHighEmphasis))
                        .setStatusBarDark(false).build();
                if (!AppSingleton.getInstance().shouldNavigateFromShortcut()) {
                    onFragmentInteraction(barSettings);
                }
                break;
            case "FRAGMENT_TAG_EXCLUSIONS":
                if (fragment == null) {
                    fragment = IoTExceptionListFragment.newInstance();
                }
                barSettings = new BarSettings.Builder().setText(getString(R.string.header_3903))
                        .setTextAlpha(0f)
                        .setTag("FRAGMENT_TAG_EXCLUSIONS").setHasBack(true).setHasHelp(false).setTextColor(App.getAppContext().getColor(R.color.colorTextHighEmphasis))
                        .setShouldAnimate(true).setStatusBarDark(false).build();
                if (!AppSingleton.getInstance().shouldNavigateFromShortcut()) {
                    onFragmentInteraction(barSettings);
                }
                break;
            case "FRAGMENT_TAG_DEVICE_DETAIL_SPECS":
                fragment = GenericDeviceDetailSpecsFragment.newInstance(minimizeVA);
                barSettings = new BarSettings.Builder().setHasBack(true).setText(getString(R.string.header_253)).setStatusBarDark(false).setTextAlpha(0f).setTextColor(App.getAppContext().getColor(R.color.colorTextHighEmphasis))
                        .setShouldAnimate(true).setTag("FRAGMENT_TAG_DEVICE_DETAIL_SPECS").build();
                if (!AppSingleton.getInstance().shouldNavigateFromShortcut()) {
                    onFragmentInteraction(barSettings);
                }
                break;
            case "FRAGMENT_TAG_DEVICE_LOCATION":
                fragment = DeviceLocationFragment.newInstance(minimizeVA);
                barSettings = new BarSettings.Builder().setHasBack(true).setText(getString(R.string.header_281)).setStatusBarDark(false).setTextAlpha(0f)
                        .setTextColor(App.getAppContext().getColor(R.color.colorTextHighEmphasis))
                        .setShouldAnimate(true).setTag("FRAGMENT_TAG_DEVICE_LOCATION").build();
                if (!AppSingleton.getInstance().shouldNavigateFromShortcut()) {
                    onFragmentInteraction(barSettings);
                }
                break;
            case "FRAGMENT_TAG_DEVICE_SETTINGS":
                fragment = DeviceSettingsFragment.newInstance(minimizeVA);
                barSettings = new BarSettings.Builder().setHasBack(false).setText(null).setTextAlpha(0f).setShouldAnimate(true).setStatusBarDark(false)
                        .setTextColor(getColor(R.color.colorTextHighEmphasis)).setTag("FRAGMENT_TAG_DEVICE_SETTINGS").build();
                if (!AppSingleton.getInstance().shouldNavigateFromShortcut()) {
                    onFragmentInteraction(barSettings);
                }
                break;
            case "FRAGMENT_TAG_PROFILES_MANAGEMENT":
                // Always rebuilt with an empty second argument. The bar settings only enable the
                // slide animation; the toolbar is not changed here.
                fragment = ProfilesManagementFragment.newInstance(minimizeVA, "");
                barSettings = new BarSettings.Builder().setShouldAnimate(true).setTag("FRAGMENT_TAG_PROFILES_MANAGEMENT").build();
                break;
            case "FRAGMENT_TAG_EDIT_SSID":
                if (fragment == null) {
                    fragment = EditNetworkNameFragment.newInstance(minimizeVA);
                }
                barSettings = new BarSettings.Builder().setHasBack(false).setHasHelp(false)
                        .setStatusBarDark(false).setTag("FRAGMENT_TAG_EDIT_SSID").build();
                if (!AppSingleton.getInstance().shouldNavigateFromShortcut()) {
                    onFragmentInteraction(barSettings);
                }
                break;
            case "FRAGMENT_TAG_EDIT_PASSWORD":
                if (fragment == null) {
                    fragment = EditNetworkPasswordFragment.newInstance(minimizeVA);
                }
                barSettings = new BarSettings.Builder().setHasBack(false).setHasHelp(false)
                        .setStatusBarDark(false).setTag("FRAGMENT_TAG_EDIT_PASSWORD").build();
                if (!AppSingleton.getInstance().shouldNavigateFromShortcut()) {
                    onFragmentInteraction(barSettings);
                }
                break;
            case "FRAGMENT_TAG_EDIT_SSID_BOTTOM_SHEET":
                // Only one bottom sheet is shown at a time
                if (bottomSheetDialogFragment != null && bottomSheetDialogFragment.isVisible()) {
                    bottomSheetDialogFragment.dismissAllowingStateLoss();
                }
                // Shown with a null tag, so this field is the only way to dismiss it later.
                bottomSheetDialogFragment = EditNetworkNameBottomDialogFragment.newInstance(minimizeVA);
                bottomSheetDialogFragment.show(getSupportFragmentManager(), null);
                break;
            case "FRAGMENT_TAG_EDIT_PASSWORD_BOTTOM_SHEET":
                // Only one bottom sheet is shown at a time
                if (bottomSheetDialogFragment != null && bottomSheetDialogFragment.isVisible()) {
                    bottomSheetDialogFragment.dismissAllowingStateLoss();
                }
                bottomSheetDialogFragment = EditNetworkPasswordBottomDialogFragment.newInstance(minimizeVA);
                bottomSheetDialogFragment.show(getSupportFragmentManager(), null);
                break;
            case "FRAGMENT_TAG_WIFI_TEST":
                if (fragment == null) {
                    fragment = WiFiTestFragment.newInstance();
                }

                barSettings = new BarSettings.Builder().setHasBack(false).setHasHelp(false)
                        .setStatusBarDark(true).setTag("FRAGMENT_TAG_WIFI_TEST").build();

                if (!AppSingleton.getInstance().shouldNavigateFromShortcut()) {
                    onFragmentInteraction(barSettings);
                }

                // The payload "customTransition", in any letter case, routes this screen through
                // the overlay path that adds it onto cardView instead of replacing the main
                // container.
                if (StringUtils.isNotEmpty(minimizeVA)) {
                    isAssistant = minimizeVA.equalsIgnoreCase("customTransition");
                }
                break;
            case "FRAGMENT_TAG_GUEST_MODE_QR_SCAN":
                // The QR scanner opens as a dialog under its own tag. The method returns before
                // any fragment transaction, so nothing is pushed onto the back stack.
                GuestModeQrScanNewFragment.newInstance(minimizeVA)
                        .show(getSupportFragmentManager(), "FRAGMENT_TAG_GUEST_MODE_QR_SCAN");
                return;
            case "FRAGMENT_TAG_WEBSITE_FILTER":
                fragment = WebsiteFilterFragment.newInstance(minimizeVA);
                barSettings = new BarSettings.Builder().setHasBack(false).setTextAlpha(0f).setShouldAnimate(true)
                        .setStatusBarDark(false).setTextColor(App.getAppContext().getColor(R.color.colorTextHighEmphasis)).setTag("FRAGMENT_TAG_WEBSITE_FILTER").build();
                if (!AppSingleton.getInstance().shouldNavigateFromShortcut()) {
                    onFragmentInteraction(barSettings);
                }
                break;
            case "FRAGMENT_TAG_PROFILES_CREATE_EDIT":
                fragment = ProfilesCreateEditFragment.newInstance(minimizeVA);
                barSettings = new BarSettings.Builder().setShouldAnimate(true).setTag("FRAGMENT_TAG_PROFILES_CREATE_EDIT").build();
                break;
            case "FRAGMENT_TAG_PROFILES_FILTER":
                fragment = ProfilesFilterFragment.newInstance(minimizeVA);
                // setShouldAnimate is called twice with the same value; the second call has no
                // further effect.
                barSettings = new BarSettings.Builder().setHasBack(false).setShouldAnimate(true).setShouldAnimate(true).
                        setStatusBarDark(false).setTextAlpha(0f).
                        setTag("FRAGMENT_TAG_PROFILES_FILTER").build();
                if (!AppSingleton.getInstance().shouldNavigateFromShortcut()) {
                    onFragmentInteraction(barSettings);
                }
                break;
            case "FRAGMENT_TAG_VOIP":
                if (fragment == null) {
                    fragment = VoipFragment.newInstance(minimizeVA);
                }
                barSettings = new BarSettings.Builder().setShouldAnimate(true).setTag("FRAGMENT_TAG_VOIP").build();
                break;
            case "FRAGMENT_TAG_DEVICES_PREVIOUSLY_CONNECTED":
                if (fragment == null) {
                    fragment = DevicesPreviouslyConnectedFragment.newInstance();
                }
                barSettings = new BarSettings.Builder().setHasBack(true).setText(getString(R.string.header_1743)).setShouldAnimate(true)
                        .setTextAlpha(0f).setStatusBarDark(false).setTextColor(getColor(R.color.colorTextHighEmphasis)).
                        setTag("FRAGMENT_TAG_DEVICES_PREVIOUSLY_CONNECTED").build();
                if (!AppSingleton.getInstance().shouldNavigateFromShortcut()) {
                    onFragmentInteraction(barSettings);
                }
                break;
            case "ACCOUNT_SETTINGS":
                if (fragment == null) {
                    fragment = AccountSettingsFragment.newInstance();
                }
                barSettings = new BarSettings.Builder().setHasBack(true).setShouldAnimate(true).setTag("ACCOUNT_SETTINGS")
                        .setTextAlpha(0f).setStatusBarDark(false).build();
                if (!AppSingleton.getInstance().shouldNavigateFromShortcut()) {
                    onFragmentInteraction(barSettings);
                }
                break;
            case "APP_SECURITY":
                if (fragment == null) {
                    fragment = AppSecurityFragment.newInstance();
                }
                barSettings = new BarSettings.Builder().setText(getString(R.string.header_4195)).setHasBack(true).setTag("APP_SECURITY")
                        .setTextAlpha(0f).setTextColor(App.getAppContext().getColor(R.color.colorTextHighEmphasis)).setShouldAnimate(true).setStatusBarDark(false).build();
                if (!AppSingleton.getInstance().shouldNavigateFromShortcut()) {
                    onFragmentInteraction(barSettings);
                }
                break;
            case "FRAGMENT_TAG_FOR_YOU_IOT_ACTIVATION_FROM_BOTTOM_SHEET":
                if (fragment == null) {
                    fragment = IotActivationCardFragment.newInstance(false, Integer.parseInt(minimizeVA), true);
                }
                Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "foryou_RG_SECURITY_OFFER_Expand", "", "", "");
                // The bar uses the plain IoT activation tag, not the bottom-sheet variant's tag.
                barSettings = new BarSettings.Builder().setHasBack(false).setTag("FRAGMENT_TAG_FOR_YOU_IOT_ACTIVATION").build();
                if (!AppSingleton.getInstance().shouldNavigateFromShortcut()) {
                    onFragmentInteraction(barSettings);
                }
                break;
            case "FRAGMENT_TAG_ASSISTANT":
                // The assistant opens only once the network service has auth info. Otherwise this
                // tag does nothing beyond the transaction below, which runs only if a fragment
                // with this tag already exists.
                if (AppSingleton.getInstance().getNetworkService() != null && AppSingleton.getInstance().getNetworkService().getAuthResponseInfo() != null) {
                    maximizeHelpVA(minimizeVA);
                }
                break;
            case "EXTENDER_SETUP_FRAGMENT":
                if (fragment == null) {
                    fragment = InstallExtenderLandingFragment.newInstance();
                }
                barSettings = new BarSettings.Builder().setText(getString(R.string.fragment_tools_install_extender))
                        .setStatusBarDark(false).setTextColor(getColor(R.color.colorTextHighEmphasis))
                        .setTag("EXTENDER_SETUP_FRAGMENT").build();
                if (!AppSingleton.getInstance().shouldNavigateFromShortcut()) {
                    onFragmentInteraction(barSettings);
                }
                // Minimize the VA if it's in full mode when navigating to the Extender Setup screen
                if (!AppSingleton.getInstance().isAssistantMinimized()) {
                    minimizeHelpVA();
                }
                break;
            case "FRAGMENT_TAG_EXTENDER_SETUP_LANDING":
                if (fragment == null) {
                    fragment = ExtenderPrePairingStepsFragment.newInstance(minimizeVA);
                }
                animateToolBarAndBottomBar = false;
                break;
            case "FRAGMENT_TAG_EXTENDER_PLACE_LANDING":
                fragment = ExtenderPlacementStepLanding.newInstance(minimizeVA);
                barSettings = new BarSettings.Builder().setStatusBarDark(false).setTextColor(getColor(R.color.colorTextHighEmphasis))
                        .setTag("FRAGMENT_TAG_EXTENDER_PLACE_LANDING").build();
                if (!AppSingleton.getInstance().shouldNavigateFromShortcut()) {
                    onFragmentInteraction(barSettings);
                }
                break;
            case "FRAGMENT_TAG_ACTIVITY_DASHBOARD":
                // With no payload, the cached dashboard response is serialized instead. If that
                // field is null, Gson produces the text "null".
                if (StringUtils.isEmpty(minimizeVA)) {
                    minimizeVA = new Gson().toJson(advanceSecurityDashboardResponse);
                }
                fragment = ActivityDashboardFragment.newInstance(minimizeVA);
                barSettings = new BarSettings.Builder().setHasBack(true).setStatusBarDark(false).setTextAlpha(0f).setShouldAnimate(true).
                        setTag("FRAGMENT_TAG_ACTIVITY_DASHBOARD").build();
                if (!AppSingleton.getInstance().shouldNavigateFromShortcut()) {
                    onFragmentInteraction(barSettings);
                }
                break;
            case "FRAGMENT_TAG_EXTENDER_INSTALL_LANDING":
                if (fragment == null) {
                    // Integer.valueOf throws NumberFormatException on null or non-numeric text.
                    // The same precondition applies to every valueOf and parseInt call on
                    // minimizeVA below.
                    fragment = ExtenderInstallLandingFragment.newInstance(Integer.valueOf(minimizeVA));
                }
                break;
            case "FRAGMENT_TAG_EXTENDER_PLACE_STEP_3":
                if (fragment == null) {
                    fragment = InstallExtenderPlacementStep3Fragment.newInstance();
                }
                barSettings = new BarSettings.Builder().setText(getString(R.string.fragment_tools_install_extender_place))
                        .setStatusBarDark(false).setTextColor(getColor(R.color.colorTextHighEmphasis))
                        .setTag("FRAGMENT_TAG_EXTENDER_PLACE_STEP_3").build();
                if (!AppSingleton.getInstance().shouldNavigateFromShortcut()) {
                    onFragmentInteraction(barSettings);
                }
                break;
            case "FRAGMENT_TAG_NOTIFICATION_CENTER":
                // Opening the center marks it visited and clears the request flag that came from
                // the assistant.
                markMessageCenterVisited(); // Mark message center visited
                isOnBackRequestFromVA = false;
                if (fragment == null) {
                    fragment = NotificationCenterFragment.newInstance();
                }
                break;
            case "FRAGMENT_TAG_NOTIFICATION_DETAILS":
                // When the message's security content is disabled, the router goes to the
                // notification center instead and stops here. The redirect uses a different tag,
                // so the method calls itself only once.
                if (isSecurityMsgDisabled(minimizeVA)) {
                    navigateTo(1, "FRAGMENT_TAG_NOTIFICATION_CENTER", "", null);
                    return;
                }

                fragment = NotificationDetailsFragment.newInstance(minimizeVA);
                barSettings = new BarSettings.Builder().setHasBack(false).setTag("FRAGMENT_TAG_NOTIFICATION_DETAILS").build();
                if (!AppSingleton.getInstance().shouldNavigateFromShortcut()) {
                    onFragmentInteraction(barSettings);
                }
                break;
            case "FRAGMENT_TAG_CANCEL_4971":
                if (fragment == null) {
                    fragment = ExtenderCancelOrderFragment.newInstance(minimizeVA);
                }
                barSettings = new BarSettings.Builder().setHasBack(true).setStatusBarDark(false)
                        .setTextColor(App.getAppContext().getColor(R.color.colorTextHighEmphasis))
                        .setTag("FRAGMENT_TAG_CANCEL_4971").build();
                if (!AppSingleton.getInstance().shouldNavigateFromShortcut()) {
                    onFragmentInteraction(barSettings);
                }
                break;
            case "FRAGMENT_TAG_UPGRADE_EXTENDER1":
                if (fragment == null) {
                    fragment = ExtenderUpgradeOrderFragment.newInstance(minimizeVA);
                }
                barSettings = new BarSettings.Builder().setText(null).setHasBack(false)
                        .setStatusBarDark(false).setTextColor(App.getAppContext().getColor(R.color.colorTextHighEmphasis))
                        .setTag("FRAGMENT_TAG_UPGRADE_EXTENDER1").build();
                if (!AppSingleton.getInstance().shouldNavigateFromShortcut()) {
                    onFragmentInteraction(barSettings);
                }
                break;
            case "FRAGMENT_TAG_UPGRADE_EXTENDER":
                fragment = ExtenderUpgradeRecommendationFragment.newInstance(minimizeVA);
                barSettings = new BarSettings.Builder().setText(null).setHasBack(false)
                        .setStatusBarDark(false).setTextColor(App.getAppContext().getColor(R.color.colorTextHighEmphasis))
                        .setTag("FRAGMENT_TAG_UPGRADE_EXTENDER").build();
                if (!AppSingleton.getInstance().shouldNavigateFromShortcut()) {
                    onFragmentInteraction(barSettings);
                }
                break;
            case "FRAGMENT_TAG_SHORTCUTS":
                animateToolBarAndBottomBar = false;
                if (fragment == null) {
                    // appShortcutExtraValue is read before it is cleared below. The root tab left
                    // from the last shortcut trip therefore reaches this instance once.
                    fragment = HomeShortcutsFragment.newInstance(Integer.valueOf(minimizeVA), appShortcutExtraValue);
                }
                appShortcutExtraValue = null;
                break;
            case "FRAGMENT_TAG_INTERNET_PLAN":
                fragment = InternetPlanFragment.newInstance();

                barSettings = new BarSettings.Builder().setHasBack(true).setStatusBarDark(false).setTextAlpha(0f)
                        .setTextColor(App.getAppContext().getColor(R.color.colorTextHighEmphasis)).setShouldAnimate(true)
                        .setTag("FRAGMENT_TAG_INTERNET_PLAN").build();
                if (!AppSingleton.getInstance().shouldNavigateFromShortcut()) {
                    onFragmentInteraction(barSettings);
                }
                break;
            case "WIFI_USAGE":
                if (fragment == null) {
                    fragment = WiFiUsageLandingFragment.newInstance();
                }
                barSettings = new BarSettings.Builder().setHasBack(true).setStatusBarDark(false).setTextAlpha(0f).setTextColor(getColor(R.color.colorTextHighEmphasis))
                        .setShouldAnimate(true).setTag("WIFI_USAGE").build();
                if (!AppSingleton.getInstance().shouldNavigateFromShortcut()) {
                    onFragmentInteraction(barSettings);
                }
                break;
            case "FRAGMENT_TAG_RG_SELF_INSTALL_VOIP_CHECK_FRAGMENT":
                if (fragment == null) {
                    fragment = RGSelfInstallVoipCheckFragment.newInstance();
                }
                barSettings = new BarSettings.Builder().setHasBack(false).setHasHelp(false).setStatusBarDark(true).setTag("FRAGMENT_TAG_RG_SELF_INSTALL_VOIP_CHECK_FRAGMENT").build();
                if (!AppSingleton.getInstance().shouldNavigateFromShortcut()) {
                    onFragmentInteraction(barSettings);
                }
                break;
            case "FRAGMENT_TAG_RG_SELF_INSTALL_LANDING":
                if (fragment == null) {
                    fragment = RGSelfInstallLandingFragment.newInstance(Integer.valueOf(minimizeVA));
                }
                animateToolBarAndBottomBar = false;
                break;
            case "FRAGMENT_TAG_RG_SELF_INSTALL_STEP_0":
                if (fragment == null) {
                    fragment = RGSelfInstallStep0Fragment.newInstance(Integer.valueOf(minimizeVA));
                }
                animateToolBarAndBottomBar = false;
                break;
            case "BACKUP_RECEIPT":
                // shouldReturnToAssistant is read before it is reset, so the receipt still
                // receives true. Clearing it afterwards makes the return apply once, and the
                // assistant is minimized under the receipt. The same order is used for the advance
                // receipt and the security success screen.
                fragment = InternetBackupReceiptFragment.newInstance(AppSingleton.getInstance().shouldReturnToAssistant(), minimizeVA);
                if (AppSingleton.getInstance().shouldReturnToAssistant()) {
                    AppSingleton.getInstance().setShouldReturnToAssistant(false);
                    minimizeHelpVA();
                }
                barSettings = new BarSettings.Builder().setHasBack(false).setHasHelp(false).setTag("BACKUP_RECEIPT").build();
                if (!AppSingleton.getInstance().shouldNavigateFromShortcut()) {
                    onFragmentInteraction(barSettings);
                }
                break;
            case "FRAGMENT_TAG_INTERNET_SECURITY_RECIEPT":
                if (fragment == null) {
                    fragment = InternetSecurityRecieptFragment.newInstance(minimizeVA);
                }
                barSettings = new BarSettings.Builder()
                        .setText(getString(R.string.header_203))
                        .setShouldAnimate(true)
                        .setHasBack(true)
                        .setTag("FRAGMENT_TAG_INTERNET_SECURITY_RECIEPT")
                        .setTextColor(App.getAppContext().getColor(R.color.colorTextHighEmphasis))
                        .setTextAlpha(0f)
                        .setStatusBarDark(false).build();
                if (!AppSingleton.getInstance().shouldNavigateFromShortcut()) {
                    onFragmentInteraction(barSettings);
                }
                break;
            case "FRAGMENT_TAG_INTERNET_SECURITY_REACTIVATE_RECIEPT":
                if (fragment == null) {
                    fragment = ReactivateReceiptFragment.newInstance(false, minimizeVA);
                }
                barSettings = new BarSettings.Builder().setShouldAnimate(true)
                        .setTag("FRAGMENT_TAG_INTERNET_SECURITY_REACTIVATE_RECIEPT")
                        .build();
                if (!AppSingleton.getInstance().shouldNavigateFromShortcut()) {
                    onFragmentInteraction(barSettings);
                }
                break;

            case "ADVANCE_RECEIPT":
                fragment = AdvanceReceiptFragment.newInstance(AppSingleton.getInstance().shouldReturnToAssistant(), minimizeVA);
                if (AppSingleton.getInstance().shouldReturnToAssistant()) {
                    AppSingleton.getInstance().setShouldReturnToAssistant(false);
                    minimizeHelpVA();
                }
                barSettings = new BarSettings.Builder().setHasBack(false).setHasHelp(false).setStatusBarDark(true).setTag("ADVANCE_RECEIPT").build();
                if (!AppSingleton.getInstance().shouldNavigateFromShortcut()) {
                    onFragmentInteraction(barSettings);
                }
                break;
            case "InternetSecurityActivationSuccessful":
                fragment = InternetSecuritySuccessful.newInstance(AppSingleton.getInstance().shouldReturnToAssistant(), minimizeVA);
                if (AppSingleton.getInstance().shouldReturnToAssistant()) {
                    AppSingleton.getInstance().setShouldReturnToAssistant(false);
                    minimizeHelpVA();
                }
                barSettings = new BarSettings.Builder().setHasBack(false).setHasHelp(false).setHasBarExtensionTitle(false)
                        .setShowNetworks(false).setStatusBarDark(false).setTag("InternetSecurityActivationSuccessful").build();
                if (!AppSingleton.getInstance().shouldNavigateFromShortcut()) {
                    onFragmentInteraction(barSettings);
                }
                break;
            case "FRAGMENT_TAG_TECH_TRACKER":
                if (fragment == null) {
                    fragment = TechTrackerFragment.newInstance(Integer.valueOf(minimizeVA));
                }
                barSettings = new BarSettings.Builder().setHasBack(false).setTag("FRAGMENT_TAG_TECH_TRACKER").build();
                if (!AppSingleton.getInstance().shouldNavigateFromShortcut()) {
                    onFragmentInteraction(barSettings);
                }
                break;
            case "FRAGMENT_TAG_FOR_YOU_DYNAMIC_CUSTOM_CARD":
                fragment = DynamicCustomCardFragment.newInstance(false, Integer.valueOf(minimizeVA));
                animateToolBarAndBottomBar = false;
                break;
            case "FRAGMENT_TAG_FOR_YOU_INFO_AND_SINGLE_CTA":
                // The payload is either a bare index, as in "2", or at least four comma-separated
                // parts: index, animate flag, guided flag and CTA label. For example,
                // "2,customTransition,slideTransition,Book" gives index 2, animate true, guided
                // true and label "Book". Two or three parts leave the index at -1 and every flag
                // false. A label that itself contains a comma keeps only the text before that
                // comma. Null minimizeVA throws on split.
                int slideShowIndex = -1;
                String ctaLabel = "";
                Boolean isGuided = false;
                boolean isAnimate = false;
                String[] args = minimizeVA.split(",");
                if (args.length > 3) {
                    slideShowIndex = Integer.parseInt(args[0]);
                    isAnimate = args[1].equalsIgnoreCase("customTransition");
                    isGuided = args[2].equalsIgnoreCase("slideTransition");
                    ctaLabel = args[3];
                } else if (args.length == 1) {
                    slideShowIndex = Integer.parseInt(minimizeVA);
                }
                // Bar settings are replaced only when the animate flag is set. Otherwise the
                // previous barSettings stays and may still animate.
                if (isAnimate) {
                    barSettings = new BarSettings.Builder().setShouldAnimate(true)
                            .setTag("FRAGMENT_TAG_FOR_YOU_INFO_AND_SINGLE_CTA")
                            .build();
                }

                // A reused card is refreshed through updateValues, so the new index and label take
                // effect without a new instance.
                if (fragment == null) {
                    fragment = InfoAndSingleCTACardFragment.newInstance(false, slideShowIndex, isGuided, ctaLabel);
                } else if (fragment instanceof InfoAndSingleCTACardFragment) {
                    ((InfoAndSingleCTACardFragment) fragment).updateValues(false, slideShowIndex, isGuided, ctaLabel);
                }
                animateToolBarAndBottomBar = false;
                break;
            case "FRAGMENT_TAG_FOR_YOU_WIFI_COVERAGE":
                if (fragment == null) {
                    fragment = WifiCoverageCardFragment.newInstance(false, Integer.valueOf(minimizeVA));
                }
                animateToolBarAndBottomBar = false;
                break;
            case "FIBERFAST_GUARANTEE":
                fragment = FiberGuaranteeCardFragment.newInstance(Integer.valueOf(minimizeVA));
                barSettings = new BarSettings.Builder().setHasBack(true).setStatusBarDark(false).setTextAlpha(0f)
                        .setTextColor(App.getAppContext().getColor(R.color.colorTextHighEmphasis))
                        .setTag("FIBERFAST_GUARANTEE").build();
                if (!AppSingleton.getInstance().shouldNavigateFromShortcut()) {
                    onFragmentInteraction(barSettings);
                }
                break;
            case "FRAGMENT_TAG_FOR_YOU_APPOINTMENT":
                int appointmentSlideShowIndex = -1;
                String appointmentCTALabel = "";
                Boolean isAppointmentGuided = false;
                boolean isAppointmentAnimate = false;
                // Same payload format as the info card: a bare index, or index, animate flag,
                // guided flag and label.
                String[] appointmentArgs = minimizeVA.split(",");
                if (appointmentArgs.length > 3) {
                    appointmentSlideShowIndex = Integer.parseInt(appointmentArgs[0]);
                    isAppointmentAnimate = appointmentArgs[1].equalsIgnoreCase("customTransition");
                    isAppointmentGuided = appointmentArgs[2].equalsIgnoreCase("slideTransition");
                    appointmentCTALabel = appointmentArgs[3];
                } else if (appointmentArgs.length == 1) {
                    appointmentSlideShowIndex = Integer.parseInt(minimizeVA);
                }

                if (isAppointmentAnimate) {
                    barSettings = new BarSettings.Builder().setShouldAnimate(true)
                            .setTag("FRAGMENT_TAG_FOR_YOU_APPOINTMENT")
                            .build();
                }
                // A fragment found under this tag is cast to AppointmentCardFragment without a
                // type check. Any other type stored under this tag throws ClassCastException.
                if (fragment == null) {
                    fragment = AppointmentCardFragment.newInstance(false, appointmentSlideShowIndex, isAppointmentGuided, appointmentCTALabel);
                } else {
                    ((AppointmentCardFragment) fragment).updateValues(false, appointmentSlideShowIndex, isAppointmentGuided, appointmentCTALabel);
                }
                animateToolBarAndBottomBar = false;
                break;
            case "FRAGMENT_TAG_FOR_YOU_APPOINTMENT_RESCHEDULE":
                if (fragment == null) {
                    fragment = AppointmentRescheduleCardFragment.newInstance(Integer.valueOf(minimizeVA));
                }
                barSettings = new BarSettings.Builder().setHasBack(false).setTag("FRAGMENT_TAG_FOR_YOU_APPOINTMENT_RESCHEDULE").build();
                if (!AppSingleton.getInstance().shouldNavigateFromShortcut()) {
                    onFragmentInteraction(barSettings);
                }
                break;
            case "FRAGMENT_TAG_EWCS_CARD":
                if (fragment == null) {
                    // A null payload passes a null index. An empty string still throws
                    // NumberFormatException.
                    fragment = EWCSOrderFragment.newInstance(minimizeVA != null ? Integer.valueOf(minimizeVA) : null);
                }
                animateToolBarAndBottomBar = false;
                break;
            case "FRAGMENT_TAG_FOR_YOU_WELCOME_ON_BOARDING":
                if (fragment == null) {
                    fragment = WelcomeOnBoardingCardFragment.newInstance(false, Integer.valueOf(minimizeVA));
                }
                animateToolBarAndBottomBar = false;
                break;
            case "FRAGMENT_TAG_FOR_YOU_RESTORE_SETTING_CARD":
                fragment = RestoreSettingFragment.newInstance(Integer.valueOf(minimizeVA));
                animateToolBarAndBottomBar = false;
                break;
            case "EWCSOrderGetStartedFragment":
                if (fragment == null) {
                    fragment = EWCSOrderGetStartedFragment.newInstance(minimizeVA);
                }
                barSettings = new BarSettings.Builder().setShouldAnimate(true).setTag("EWCSOrderGetStartedFragment").build();
                break;
            case "EWCSThankYouForOrderFragment":
                if (fragment == null) {
                    fragment = EWCSThankYouForOrderFragment.newInstance(minimizeVA);
                }
                barSettings = new BarSettings.Builder().setShouldAnimate(true).setTag("EWCSThankYouForOrderFragment").build();
                break;
            case "VIDEO_CONTENT_FRAGMENT":
                if (fragment == null) {
                    fragment = VideoContentFragment.newInstance();
                }
                barSettings = new BarSettings.Builder().setHasBack(false).setHasHelp(true).setShowNetworks(true).setStatusBarDark(true)
                        .setTag("VIDEO_CONTENT_FRAGMENT").setIndex(3).build();
                if (!AppSingleton.getInstance().shouldNavigateFromShortcut()) {
                    onFragmentInteraction(barSettings);
                }
                break;
            case "VIDEO_CATEGORY_FRAGMENT":
                if (fragment == null) {
                    fragment = VideoCategoryDetailsFragment.newInstance(minimizeVA);
                }
                barSettings = new BarSettings.Builder().setHasBack(true).setTag("VIDEO_CATEGORY_FRAGMENT")
                        .setTextColor(App.getAppContext().getColor(R.color.colorTextHighEmphasis)).setShouldAnimate(true)
                        .setTextAlpha(0f).setStatusBarDark(false)
                        .build();
                if (!AppSingleton.getInstance().shouldNavigateFromShortcut()) {
                    onFragmentInteraction(barSettings);
                }
                break;
            case "restart_hardware":
                // Rebooting runs in a separate activity. A non-empty payload is forwarded as the
                // dialog extra.
                Intent rebootIntent = new Intent(this, RebootDialogActivity.class);
                if (!StringUtils.isEmpty(minimizeVA)) {
                    rebootIntent.putExtra("DIALOG_TAG_REBOOT", minimizeVA);
                }
                startActivityForResult(rebootIntent, REQUEST_REBOOT_DIALOG);
                break;
            default:
                break;
        }


        // Only destinations that produced a fragment reach the transaction. Bottom sheets, the
        // assistant, the reboot dialog and unknown tags skip it unless a fragment with the same
        // tag was already found.
        if (fragment != null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            FragmentContainerView containerView = findViewById(R.id.fragmentContainerMain);
            //handle the transition
            if (sharedView != null && !StringUtils.isEmpty(ViewCompat.getTransitionName(sharedView))) {
                transaction.addSharedElement(sharedView, ViewCompat.getTransitionName(sharedView));// Share the view under its transition name
                containerView.setBackgroundColor(Color.TRANSPARENT);

            } else {
                if (barSettings != null && barSettings.getShouldAnimate()) {
                    // Argument order is enter, exit, pop-enter, pop-exit. Going back slides the
                    // screens the opposite way.
                    transaction.setCustomAnimations(R.anim.enter_from_right,
                            R.anim.exit_to_left, R.anim.enter_from_left,
                            R.anim.exit_to_right);
                    containerView.setBackgroundColor(ContextCompat.getColor(this, R.color.colorBackground));// Opaque background while the slide animation runs

                } else {
                    // Without a slide animation, the container has no background of its own.
                    containerView.setBackgroundColor(Color.TRANSPARENT);
                }
            }
            // The shortcuts screen lives in its own container and is added only once. A second
            // request just shows that container again, but the transaction is still named and
            // committed below.
            if (extra.equalsIgnoreCase("FRAGMENT_TAG_SHORTCUTS")) {
                if (getSupportFragmentManager().findFragmentByTag("FRAGMENT_TAG_SHORTCUTS") == null) {
                    transaction.add(R.id.fragmentContainerShortCut, fragment, extra);
                }

                // Hide the toolbar and Home entry point on shortcuts entry
                toolbar.setVisibility(View.GONE);
                fragmentContainerShortcut.setVisibility(View.VISIBLE);
                llContainerBottomNavigation.setVisibility(View.GONE);
                fragmentContainerMain.setVisibility(View.GONE);
            } else {
                // Screens opened from the wifi coverage card, from the assistant or from shortcuts
                // are added on top in cardView. The screen underneath stays in place instead of
                // being replaced.
                if (AppSingleton.getInstance().shouldNavigateFromWifiCoverageCard() || isAssistant || AppSingleton.getInstance().shouldNavigateFromShortcut()) {
                    if (getSupportFragmentManager().findFragmentByTag(extra) == null) {
                        // The five root tabs are not added here. The shortcuts entry is popped,
                        // the matching bottom-navigation item is selected, and the method returns.
                        // The transaction built so far is then never committed.
                        if (AppSingleton.getInstance().shouldNavigateFromShortcut()) {
                            switch (extra) {
                                case "NETWORK_FRAGMENT":
                                    // Popping inclusively by name removes the shortcuts
                                    // transaction and every entry above it. This works only
                                    // because each transaction is named with its own tag.
                                    getSupportFragmentManager().popBackStackImmediate("FRAGMENT_TAG_SHORTCUTS", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                                    appShortcutExtraValue = "NETWORK_FRAGMENT";
                                    // The shortcut flag is cleared before selectFragment, so the
                                    // tab switch takes the normal path instead of coming back
                                    // here.
                                    AppSingleton.getInstance().setNavigateFromShortcut(false);
                                    // Menu indices are 0 For You, 1 Network, 2 device status, 3
                                    // video content and 4 Settings. They match the setIndex values
                                    // in the bar settings and must follow the menu order.
                                    selectFragment(nBottomNavigationView.getMenu().getItem(1), true);

                                    fragmentContainerShortcut.setVisibility(View.GONE);
                                    fragmentContainerMain.setVisibility(View.VISIBLE);
                                    return;
                                case "VIDEO_CONTENT_FRAGMENT":
                                    getSupportFragmentManager().popBackStackImmediate("FRAGMENT_TAG_SHORTCUTS", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                                    appShortcutExtraValue = "VIDEO_CONTENT_FRAGMENT";
                                    AppSingleton.getInstance().setNavigateFromShortcut(false);
                                    selectFragment(nBottomNavigationView.getMenu().getItem(3), true);

                                    fragmentContainerShortcut.setVisibility(View.GONE);
                                    fragmentContainerMain.setVisibility(View.VISIBLE);
                                    return;
                                case "FOR_YOU_FRAGMENT":
                                    getSupportFragmentManager().popBackStackImmediate("FRAGMENT_TAG_SHORTCUTS", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                                    appShortcutExtraValue = "FOR_YOU_FRAGMENT";
                                    AppSingleton.getInstance().setNavigateFromShortcut(false);
                                    selectFragment(nBottomNavigationView.getMenu().getItem(0), true);

                                    fragmentContainerShortcut.setVisibility(View.GONE);
                                    fragmentContainerMain.setVisibility(View.VISIBLE);
                                    return;
                                case "FRAGMENT_TAG_DEVICE_STATUS":
                                    getSupportFragmentManager().popBackStackImmediate("FRAGMENT_TAG_SHORTCUTS", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                                    appShortcutExtraValue = "FRAGMENT_TAG_DEVICE_STATUS";
                                    AppSingleton.getInstance().setNavigateFromShortcut(false);
                                    selectFragment(nBottomNavigationView.getMenu().getItem(2), true);

                                    fragmentContainerShortcut.setVisibility(View.GONE);
                                    fragmentContainerMain.setVisibility(View.VISIBLE);
                                    return;
                                case "SETTINGS_FRAGMENT":
                                    getSupportFragmentManager().popBackStackImmediate("FRAGMENT_TAG_SHORTCUTS", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                                    appShortcutExtraValue = "SETTINGS_FRAGMENT";
                                    AppSingleton.getInstance().setNavigateFromShortcut(false);
                                    selectFragment(nBottomNavigationView.getMenu().getItem(4), true);
                                    fragmentContainerShortcut.setVisibility(View.GONE);
                                    fragmentContainerMain.setVisibility(View.VISIBLE);
                                    return;
                            }
                            // Only new screens opened from shortcuts get the slide animation on
                            // this path.
                            transaction.setCustomAnimations(R.anim.enter_from_right,
                                    R.anim.exit_to_left, R.anim.enter_from_left,
                                    R.anim.exit_to_right);
                        }
                        transaction.add(R.id.cardView, fragment, extra);
                    } else if (AppSingleton.getInstance().shouldNavigateFromShortcut()) {
                        getSupportFragmentManager().popBackStackImmediate("FRAGMENT_TAG_SHORTCUTS", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                        appShortcutExtraValue = extra;
                        fragmentContainerShortcut.setVisibility(View.GONE);
                        fragmentContainerMain.setVisibility(View.VISIBLE);
                        AppSingleton.getInstance().setNavigateFromShortcut(false);
                        switch (extra) {
                            case "NETWORK_FRAGMENT":
                                selectFragment(nBottomNavigationView.getMenu().getItem(1), true);
                                break;
                            case "FOR_YOU_FRAGMENT":
                                selectFragment(nBottomNavigationView.getMenu().getItem(0), true);
                                break;
                            case "FRAGMENT_TAG_DEVICE_STATUS":
                                selectFragment(nBottomNavigationView.getMenu().getItem(2), true);
                                break;
                            case "SETTINGS_FRAGMENT":
                                selectFragment(nBottomNavigationView.getMenu().getItem(4), true);
                                break;
                            case "VIDEO_CONTENT_FRAGMENT":
                                selectFragment(nBottomNavigationView.getMenu().getItem(3), true);
                                break;
                            default:
                                // The recursive call runs with the shortcut flag off and a null
                                // animation style, so it takes the normal replace path and the
                                // white toolbar.
                                navigateTo(null, extra, minimizeVA, null);
                        }
                    }
                } else {
                    // From the control center, the screen is added over the current one only if it
                    // is absent. When it is already present, nothing is added, but the named entry
                    // is still pushed.
                    if (AppSingleton.getInstance().shouldNavigateFromControlCenter()) {
                        if (getSupportFragmentManager().findFragmentByTag(extra) == null) {
                            transaction.add(R.id.fragmentContainerMain, fragment, extra);
                        }
                    } else {
                        // The normal path replaces the main container's current fragment.
                        transaction.replace(R.id.fragmentContainerMain, fragment, extra);
                    }
                }
            }
            // Each entry is named with its tag so that popBackStackImmediate can pop it by name,
            // as it does with the shortcuts entry.
            transaction.addToBackStack(extra);
            // The commit is allowed even after the activity's state is saved. In that case the
            // change is not restored if the activity is recreated.
            transaction.commitAllowingStateLoss();
        }
        llContainerBottomNavigation.setEnabled(true);

    }

}
