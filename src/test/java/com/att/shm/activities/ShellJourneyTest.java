package com.att.shm.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.IntentSender;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.att.shm.R;
import com.att.shm.fragments.SSIDNetworkInformationFragment;
import com.att.shm.fragments.notificationcenter.NotificationCenterFragment;
import com.att.shm.fragments.videolibrary.VideoContentFragment;
import com.att.shm.fragments.virtualassistant.VirtualAssistant2Fragment;
import com.att.shm.fragments.foryou.ForYouFragment;
import com.att.shm.fragments.network.DeviceStatusFragment;
import com.att.shm.fragments.network.NetworkFragment;
import com.att.shm.fragments.settings.AppPreferencesFragment;
import com.att.shm.fragments.settings.SettingsFragment;
import com.att.shm.fragments.shortcuts.HomeShortcutsFragment;
import com.att.shm.fragments.speedtest.SpeedTestHistoryFragment;
import com.att.shm.fragments.speedtest.SpeedTestLandingFragment;
import com.att.shm.helpers.Utility;
import com.att.shm.userInterfaceElements.TreyHeader;

import java.util.stream.Collectors;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import standin.StandInServer;

import static org.robolectric.Shadows.shadowOf;

/** The shell around the screens: the bottom navigation's tabs and the toolbar's buttons. */
@RunWith(RobolectricTestRunner.class)
public class ShellJourneyTest {

    static void tap(MainActivity main, int id) throws Exception {
        View view = main.findViewById(id);
        assertTrue(main.getResources().getResourceEntryName(id) + " shown", view != null && view.isShown());
        view.performClick();
        Journey.waitFor(() -> false, 1);
    }

    static void opens(MainActivity main, int id, Class<?> screen) throws Exception {
        tap(main, id);
        assertTrue(screen.getSimpleName() + " opens", Journey.waitFor(() -> screen.isInstance(main.getCurrentFragment()), 10));
    }

    @Test
    public void tabsAndToolbarOpenTheirScreens() throws Exception {
        StandInServer.call("POST", "/standin/reset", null);
        MainActivity main = Journey.signIn();

        opens(main, R.id.navigation_network, NetworkFragment.class);
        opens(main, R.id.navigation_profiles, DeviceStatusFragment.class);
        opens(main, R.id.navigation_video_content, VideoContentFragment.class);
        opens(main, R.id.navigation_settings, SettingsFragment.class);
        opens(main, R.id.navigation_for_you, ForYouFragment.class);

        opens(main, R.id.ivNotificationCenter, NotificationCenterFragment.class);
        main.onBackPressed();
        assertTrue(Journey.waitFor(() -> main.getCurrentFragment() instanceof ForYouFragment, 5));
        opens(main, R.id.rlNetworkHeaderContainer, SSIDNetworkInformationFragment.class);
        main.onBackPressed();
        assertTrue(Journey.waitFor(() -> main.getCurrentFragment() instanceof ForYouFragment, 5));

        Journey.screenshot(main, "target/screens/for-you.png");
    }

    /** Taps the For You card at that place in the pager, as a swipe to it and a tap would. */
    static void tapCard(MainActivity main, int position) throws Exception {
        ViewPager2 cards = main.findViewById(R.id.vpForYouCards);
        cards.setCurrentItem(position, false);
        Journey.waitFor(() -> false, 1);
        ((RecyclerView) cards.getChildAt(0)).findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    static void back(MainActivity main, Class<?> screen) throws Exception {
        main.onBackPressed();
        assertTrue("back on " + screen.getSimpleName(), Journey.waitFor(() -> screen.isInstance(main.getCurrentFragment()), 5));
    }

    @Test
    public void shortcutsDashboardOpensEachWidgetAndSavesTheChoice() throws Exception {
        StandInServer.call("POST", "/standin/reset", null);
        MainActivity main = Journey.signIn();

        tapCard(main, 1);
        assertTrue(Journey.waitFor(() -> main.getCurrentFragment() instanceof HomeShortcutsFragment, 10));
        Journey.waitFor(() -> false, 2);
        Journey.screenshot(main, "target/screens/shortcuts.png");
        opens(main, R.id.incShortcutsWidget1, DeviceStatusFragment.class);
        back(main, HomeShortcutsFragment.class);
        opens(main, R.id.incShortcutsWidget2, SpeedTestLandingFragment.class);
        back(main, HomeShortcutsFragment.class);

        tap(main, R.id.tvEditShortcuts);
        DialogFragment sheet = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("EXTERNAL_URL_WEBVIEW");
        RecyclerView rows = sheet.getDialog().findViewById(R.id.rvShortcutsList);
        View save = ((TreyHeader) sheet.getDialog().findViewById(R.id.trey)).getLinkButton();
        rows.scrollToPosition(8);
        Journey.waitFor(() -> false, 1);
        Journey.tap(rows.findViewHolderForAdapterPosition(8).itemView.findViewById(R.id.cbShortCutItem));
        save.performClick();
        Journey.waitFor(() -> false, 2);
        assertTrue("five are refused", StandInServer.call("GET", "/standin/home", null).contains("\"shortcuts\": []"));
        rows.scrollToPosition(0);
        Journey.waitFor(() -> false, 1);
        Journey.tap(rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cbShortCutItem));
        save.performClick();
        assertTrue("four are saved", Journey.waitFor(() -> !sheet.isAdded(), 10));
        assertTrue(StandInServer.call("GET", "/standin/home", null).contains(
                "\"shortcuts\": [\"Speed test\", \"Wi-Fi signal strength\", \"Manage Wi-Fi\", \"App preferences\"]"));
        assertTrue("the save's audit tag, under its name", StandInServer.call("GET", "/standin/home", null).contains("\"tag\": \"shortcutSave\""));
        assertEquals("App preferences", ((TextView) main.findViewById(R.id.incShortcutsWidget4).findViewById(R.id.tvShortcutWidgetHeader)).getText().toString());
        opens(main, R.id.incShortcutsWidget4, AppPreferencesFragment.class);

        ShortcutManager icons = main.getSystemService(ShortcutManager.class);
        assertEquals("the app icon's shortcuts", "Speed test, Wi-Fi signal strength, Manage Wi-Fi, App preferences",
                icons.getDynamicShortcuts().stream().map(i -> i.getShortLabel().toString()).collect(Collectors.joining(", ")));
        back(main, HomeShortcutsFragment.class);
        opens(main, R.id.llCloseIconContainer, ForYouFragment.class);
        Intent speedTest = icons.getDynamicShortcuts().get(0).getIntent();
        ReflectionHelpers.callInstanceMethod(main, "onNewIntent", ClassParameter.from(Intent.class, speedTest));
        assertTrue("the app icon's speed test shortcut", Journey.waitFor(() -> main.getCurrentFragment() instanceof SpeedTestLandingFragment, 10));
    }

    @Test
    public void shortcutWidgetsPageShowsOverTheDashboardAndBackReturnsToIt() throws Exception {
        StandInServer.call("POST", "/standin/reset", null);
        MainActivity main = Journey.signIn();
        tapCard(main, 1);
        assertTrue(Journey.waitFor(() -> main.getCurrentFragment() instanceof HomeShortcutsFragment, 10));
        ViewGroup dashboard = (ViewGroup) main.getCurrentFragment().requireView();
        Journey.waitFor(() -> false, 2);
        Rect widget = new Rect();
        main.findViewById(R.id.incShortcutsWidget2).getGlobalVisibleRect(widget);

        opens(main, R.id.incShortcutsWidget2, SpeedTestLandingFragment.class);
        View page = main.getCurrentFragment().requireView();
        Rect seen = new Rect();
        assertTrue("the page is in view where the widget was", page.isShown() && page.getGlobalVisibleRect(seen) && seen.contains(widget));
        assertTrue("over the dashboard, opaque", dashboard.getChildAt(dashboard.getChildCount() - 1) == page
                && page.getBackground().getOpacity() == PixelFormat.OPAQUE);
        Journey.screenshot(main, "target/screens/shortcut-speed-test.png");
        Journey.tap(page.findViewById(R.id.tvViewHistory));
        assertTrue("its history", Journey.waitFor(() -> main.getCurrentFragment() instanceof SpeedTestHistoryFragment
                && main.getCurrentFragment().requireView().isShown(), 10));
        back(main, SpeedTestLandingFragment.class);
        back(main, HomeShortcutsFragment.class);
        assertTrue("the dashboard again", main.findViewById(R.id.incShortcutsWidget2).isShown() && !page.isShown());
    }

    /** The audit tags of that name that reached the stand-in. */
    static String audit(String tag) {
        try {
            org.json.JSONArray all = new org.json.JSONObject(StandInServer.call("GET", "/standin/home", null)).getJSONArray("audit");
            StringBuilder found = new StringBuilder();
            for (int i = 0; i < all.length(); i++) {
                if (tag.equals(all.getJSONObject(i).optString("tag"))) {
                    found.append(all.getJSONObject(i));
                }
            }
            return found.toString();
        } catch (Exception e) {
            return "";
        }
    }

    @Test
    public void helpShowsWithoutTheNotificationCenterAndOpensTheAssistant() throws Exception {
        StandInServer.call("POST", "/standin/reset", null);
        StandInServer.call("POST", "/standin/gateway", "{\"features\": [\"guest\", \"deviceProfiles\", \"installExtenders\"]}");
        MainActivity main = Journey.signIn();
        assertTrue("no bell", !main.findViewById(R.id.ivNotificationCenter).isShown());
        tap(main, R.id.tvHelpMenu);
        assertTrue("the assistant", Journey.waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("FRAGMENT_TAG_HELP_VA") instanceof VirtualAssistant2Fragment
                && main.findViewById(R.id.fragmentContainerAssistant).isShown(), 10));
        Journey.screenshot(main, "target/screens/help.png");
        assertTrue(!audit("navigationHelp").isEmpty());
    }

    @Test
    public void shareSheetRecordsTheChosenApp() throws Exception {
        StandInServer.call("POST", "/standin/reset", null);
        Application app = RuntimeEnvironment.getApplication();
        ComponentName messages = new ComponentName("org.example.messages", "org.example.messages.Compose");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(messages);
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataType("text/plain");
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(messages, filter);
        MainActivity main = Journey.signIn();
        opens(main, R.id.rlNetworkHeaderContainer, SSIDNetworkInformationFragment.class);
        RecyclerView wifi = (RecyclerView) ((ViewPager2) main.findViewById(R.id.vpMainWifiContainer)).getChildAt(0);
        assertTrue(Journey.waitFor(() -> wifi.findViewHolderForAdapterPosition(0) != null, 10));
        wifi.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.llShareWifi).performClick();
        Journey.waitFor(() -> false, 1);
        DialogFragment sheet = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("DIALOG_TAG_SSID_QR_CODE");
        sheet.getDialog().findViewById(R.id.tvSocialShare).performClick();
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The system's chooser reports the app the user picked through the sender the app handed it.
        IntentSender sender = chooser.getParcelableExtra("android.intent.extra.CHOOSER_RESULT_INTENT_SENDER");
        sender = sender != null ? sender : chooser.getParcelableExtra(Intent.EXTRA_CHOSEN_COMPONENT_INTENT_SENDER);
        sender.sendIntent(app, 0, new Intent().putExtra(Intent.EXTRA_CHOSEN_COMPONENT, messages), null, null);
        assertTrue("the chosen app's tag", Journey.waitFor(() -> audit("myWiFiShareWiFi_MainShare").contains("org.example.messages"), 10));
    }

    /** The services the app asked Android to start since the last look (its backup service is NotificationService). */
    static String startedServices(Application app) {
        StringBuilder started = new StringBuilder();
        for (Intent i; (i = shadowOf(app).getNextStartedService()) != null; ) {
            started.append(i.getComponent().getClassName()).append(' ');
        }
        return started.toString();
    }

    @Test
    public void bootAndAppUpdateRestartInternetBackupOnlyWhereItWasOn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // what the Internet Backup switch keeps when the user turns backup on for the home's gateway
        Utility.Companion.getInstance().writePreferences("hybrid_last", "SN0000000001", app);
        Utility.Companion.getInstance().writePreferences("hybridSN0000000001", "hybrid_on", app);
        startedServices(app);
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        Journey.waitFor(() -> false, 1);
        assertTrue("after a boot", startedServices(app).contains("com.att.shm.services.NotificationService"));
        app.sendBroadcast(new Intent(Intent.ACTION_MY_PACKAGE_REPLACED));
        Journey.waitFor(() -> false, 1);
        assertTrue("after an app update", startedServices(app).contains("com.att.shm.services.NotificationService"));

        Utility.Companion.getInstance().writePreferences("hybridSN0000000001", "seen", app);
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        app.sendBroadcast(new Intent(Intent.ACTION_MY_PACKAGE_REPLACED));
        Journey.waitFor(() -> false, 1);
        assertEquals("backup that was not on stays off", "", startedServices(app));
        com.att.shm.application.App.getHybrid().disable();
    }
}
