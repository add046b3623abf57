package com.att.shm.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.att.shm.R;
import com.att.shm.activities.Journey;
import com.att.shm.activities.MainActivity;
import com.att.shm.fragments.network.ChangeNameFragment;
import com.att.shm.fragments.notificationcenter.NotificationDetailsFragment;
import com.att.shm.fragments.network.DeviceSettingsFragment;
import com.att.shm.fragments.network.DeviceStatusFragment;
import com.att.shm.fragments.network.DevicesPreviouslyConnectedFragment;

import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.StandInServer;

/** The Devices tab: the device list, device details, pause/block, priority, VPN and the security scan. */
@RunWith(RobolectricTestRunner.class)
public class DevicesJourneyTest {

    @BeforeClass
    public static void server() throws Exception {
        StandInServer.ensureRunning();
    }

    /** Signs in and opens the Devices tab, once its list of connected devices is shown. */
    static MainActivity devicesTab() throws Exception {
        MainActivity main = Journey.signIn();
        main.findViewById(R.id.navigation_profiles).performClick();
        assertTrue("the device list", Journey.waitFor(() -> rows(main, R.id.lvSDevices).size() > 0, 20));
        return main;
    }

    /** The names in the shown list's rows, top to bottom. */
    static List<String> rows(MainActivity main, int listId) {
        List<String> names = new ArrayList<>();
        View list = find(main.getWindow().getDecorView(), v -> v.getId() == listId && v.isShown());
        if (list instanceof ListView && ((ListView) list).getAdapter() != null) {
            ListView lv = (ListView) list;
            for (int i = 0; i < lv.getAdapter().getCount(); i++) {
                View row = lv.getAdapter().getView(i, null, lv);
                names.add(((com.att.shm.userInterfaceElements.CustomOptionsMenuItemComponent) row).getMiddleHeader().getText().toString());
            }
        }
        return names;
    }

    interface Match { boolean test(View v); }

    static View find(View root, Match match) {
        if (match.test(root)) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), match);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The shown view that matches, in the dialogs on top first, then in the activity. */
    static View shown(MainActivity main, Match match) {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (dialogs.get(i).isShowing()) {
                View found = find(dialogs.get(i).getWindow().getDecorView(), v -> v.isShown() && match.test(v));
                if (found != null) {
                    return found;
                }
            }
        }
        return find(main.getWindow().getDecorView(), v -> v.isShown() && match.test(v));
    }

    static View text(MainActivity main, String text) {
        return shown(main, v -> v instanceof TextView && text.contentEquals(((TextView) v).getText()));
    }

    /** Taps the shown view whose text is the one given (or the row holding it). */
    static void tap(MainActivity main, String text) throws Exception {
        if (!Journey.waitFor(() -> text(main, text) != null, 10)) {
            Journey.screenshot(main, "target/screens/missing.png");
        }
        assertTrue("shown: " + text, text(main, text) != null);
        View view = text(main, text);
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        assertTrue("enabled: " + text, view.isEnabled());
        view.performClick();
        Journey.waitFor(() -> false, 1);
    }

    /** Opens the details of the device named, from the Devices tab's list. */
    static void openDevice(MainActivity main, String name) throws Exception {
        tap(main, name);
        assertTrue(Journey.waitFor(() -> main.getCurrentFragment() instanceof DeviceSettingsFragment
                && text(main, main.getString(R.string.header_6271)) != null, 10));
    }

    static String home() throws Exception {
        return StandInServer.call("GET", "/standin/home", null);
    }

    /** The stand-in's device with the MAC given, as its JSON text. */
    static String device(String mac) throws Exception {
        org.json.JSONArray devices = new org.json.JSONObject(home()).getJSONArray("devices");
        for (int i = 0; i < devices.length(); i++) {
            if (devices.getJSONObject(i).getString("macId").equals(mac)) {
                return devices.getJSONObject(i).toString();
            }
        }
        return "";
    }

    @Test
    public void deviceListSortedWithPreviouslyConnectedAndDetails() throws Exception {
        StandInServer.call("POST", "/standin/reset", null);
        MainActivity main = devicesTab();
        Journey.screenshot(main, "target/screens/devices.png");
        assertEquals("online devices, most data first", List.of("TV", "Laptop", "Phone"), rows(main, R.id.lvSDevices));
        ListView list = (ListView) find(main.getWindow().getDecorView(), v -> v.getId() == R.id.lvSDevices && v.isShown());
        for (int i = 0; i < 3; i++) {
            assertEquals("the New badge only on the TV, which joined yesterday", i == 0,
                    list.getAdapter().getView(i, null, list).findViewById(R.id.cmpBadge).getVisibility() == View.VISIBLE);
        }

        tap(main, "Previously connected devices");
        assertTrue(Journey.waitFor(() -> main.getCurrentFragment() instanceof DevicesPreviouslyConnectedFragment, 5));
        Journey.waitFor(() -> false, 1);
        Journey.screenshot(main, "target/screens/devices-previously.png");
        assertEquals("offline devices, last seen first", List.of("Game console", "Old phone"),
                rows(main, R.id.nslvDevicesPreviouslyConnected));
        main.onBackPressed();
        assertTrue(Journey.waitFor(() -> main.getCurrentFragment() instanceof DeviceStatusFragment, 5));

        tap(main, "Laptop");
        assertTrue(Journey.waitFor(() -> main.getCurrentFragment() instanceof DeviceSettingsFragment, 5));
        Journey.waitFor(() -> false, 2);
        Journey.screenshot(main, "target/screens/device-details.png");
        assertTrue("Wi-Fi on its band", text(main, String.format(main.getString(R.string.message_6632), "5")) != null);
    }

    /** Renames two devices (an empty name and a word the check refuses are refused) and changes one's type. */
    @Test
    public void renameAndChangeType() throws Exception {
        StandInServer.call("POST", "/standin/reset", null);
        MainActivity main = devicesTab();
        String laptop = "02:00:00:00:00:11";
        rename(main, "Laptop", null);
        ((EditText) shown(main, v -> v instanceof EditText)).setText("");
        assertTrue("an empty name can't be saved", !text(main, main.getString(R.string.cta_77)).isEnabled());
        rename(main, null, "darn laptop");
        assertTrue("the word refused", Journey.waitFor(() -> text(main, main.getString(R.string.message_284)) != null, 10));
        Journey.screenshot(main, "target/screens/device-rename.png");
        assertTrue(device(laptop).contains("\"name\":\"Laptop\""));
        rename(main, null, "Work laptop");
        assertTrue("the new name kept", Journey.waitFor(() -> {
            try { return device(laptop).contains("\"name\":\"Work laptop\""); } catch (Exception e) { return false; }
        }, 10));

        main.onBackPressed();
        Journey.waitFor(() -> main.getCurrentFragment() instanceof DeviceStatusFragment, 5);
        rename(main, "Phone", "Alex phone");
        tap(main, main.getString(R.string.device_type_mobile));
        tap(main, main.getString(R.string.device_type_tablet));
        Journey.screenshot(main, "target/screens/device-type.png");
        tap(main, main.getString(R.string.cta_77));
        assertTrue("name and type kept", Journey.waitFor(() -> {
            try {
                String phone = device("02:00:00:00:00:10");
                return phone.contains("\"name\":\"Alex phone\"") && phone.contains("\"type\":\"TABLET\"");
            } catch (Exception e) { return false; }
        }, 10));
    }

    /** From the list (when name is given) to the device's rename screen, then types the name and, unless null, saves. */
    static void rename(MainActivity main, String device, String name) throws Exception {
        if (device != null) {
            if (!(main.getCurrentFragment() instanceof DeviceSettingsFragment)) {
                openDevice(main, device);
            }
            shown(main, v -> main.getString(R.string.cta_3973).contentEquals(v.getContentDescription() == null ? "" : v.getContentDescription())).performClick();
            assertTrue(Journey.waitFor(() -> main.getCurrentFragment() instanceof ChangeNameFragment, 5));
            Journey.waitFor(() -> false, 1);
            Journey.screenshot(main, "target/screens/device-rename-" + device + ".png");
        }
        if (name == null) {
            return;
        }
        ((EditText) shown(main, v -> v instanceof EditText)).setText(name);
        if (device == null || !name.startsWith("Alex")) {
            tap(main, main.getString(R.string.cta_77));
        }
    }

    /** Waits until the stand-in's device holds all the parts given (JSON text). */
    static boolean holds(String mac, String... parts) throws Exception {
        return Journey.waitFor(() -> {
            try {
                String d = device(mac);
                for (String part : parts) {
                    if (!d.contains(part)) {
                        return false;
                    }
                }
                return true;
            } catch (Exception e) {
                return false;
            }
        }, 15);
    }

    /** Pauses a device for one of the sheet's durations, resumes it, blocks and unblocks it. */
    @Test
    public void pauseResumeBlockUnblock() throws Exception {
        StandInServer.call("POST", "/standin/reset", null);
        MainActivity main = devicesTab();
        String laptop = "02:00:00:00:00:11";
        openDevice(main, "Laptop");
        Journey.screenshot(main, "target/screens/device-details.png");
        tap(main, main.getString(R.string.header_6271));
        for (String option : new String[] {"30 minutes", "1 hour", "4 hours"}) {
            assertTrue("the sheet offers " + option, text(main, option) != null);
        }
        Journey.screenshot(main, "target/screens/device-pause-sheet.png");
        tap(main, "1 hour");
        assertTrue("paused for 60 minutes", holds(laptop, "\"status\":\"Paused\"", "\"pauseDuration\":\"60\""));

        tap(main, main.getString(R.string.header_6229));
        assertTrue("resumed", holds(laptop, "\"status\":\"Active\""));

        tap(main, "Block from network");
        assertTrue("blocked", holds(laptop, "\"status\":\"Blocked\""));
        Journey.waitFor(() -> false, 2);
        Journey.screenshot(main, "target/screens/device-blocked.png");
        tap(main, "Unblock");
        assertTrue("unblocked", holds(laptop, "\"status\":\"Active\""));
    }

    /** The phone itself (the device at the phone's Wi-Fi address) can't be paused: the app says so, and its button closes that. */
    @Test
    public void pausingThePhoneItselfIsExplainedAndClosed() throws Exception {
        StandInServer.call("POST", "/standin/reset", null);
        android.net.wifi.WifiInfo wifi = org.robolectric.shadows.ShadowWifiInfo.newInstance();
        org.robolectric.Shadows.shadowOf(wifi).setInetAddress(java.net.InetAddress.getByName("192.168.1.70"));
        org.robolectric.Shadows.shadowOf((android.net.wifi.WifiManager) org.robolectric.RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.WIFI_SERVICE)).setConnectionInfo(wifi);
        MainActivity main = devicesTab();
        openDevice(main, "Phone");
        tap(main, main.getString(R.string.header_6271));
        Dialog notice = ShadowDialog.getLatestDialog();
        assertTrue("the notice", notice.isShowing() && text(main, main.getString(R.string.dl_devices_pause_block_self_action_dialog_body)) != null);
        Journey.tap(notice.findViewById(R.id.btnDialogPositive));
        assertTrue("its button closes it", !notice.isShowing());
        tap(main, main.getString(R.string.header_6271));
        assertTrue("the device's page answers again", ShadowDialog.getLatestDialog() != notice && ShadowDialog.getLatestDialog().isShowing());
        assertTrue("not paused", holds("02:00:00:00:00:10", "\"status\":\"Active\""));
    }

    /** Prioritizes devices up to the limit; one more is refused with the app's own dialog. */
    @Test
    public void prioritizeUpToTheLimit() throws Exception {
        StandInServer.call("POST", "/standin/reset", null);
        MainActivity main = devicesTab();
        String[] macs = {"02:00:00:00:00:12", "02:00:00:00:00:11", "02:00:00:00:00:10"};
        String[] names = {"TV", "Laptop", "Phone"};
        for (int i = 0; i < names.length; i++) {
            openDevice(main, names[i]);
            tap(main, main.getString(R.string.header_6273));
            if (i == 2) {
                tap(main, main.getString(R.string.cta_63));
            }
            assertTrue(names[i] + " prioritized", holds(macs[i], "\"isPriority\":true"));
            assertTrue(Journey.waitFor(() -> text(main, main.getString(R.string.header_6274)) != null, 10));
            main.onBackPressed();
            assertTrue(Journey.waitFor(() -> main.getCurrentFragment() instanceof DeviceStatusFragment, 5));
        }
        tap(main, "Previously connected devices");
        openDevice(main, "Game console");
        tap(main, main.getString(R.string.header_6273));
        assertTrue("the limit's dialog", Journey.waitFor(() -> text(main, main.getString(R.string.header_3075)) != null, 5));
        Journey.screenshot(main, "target/screens/device-priority-limit.png");
        assertTrue("the fourth is not prioritized", device("02:00:00:00:00:14").contains("\"isPriority\":false"));
    }

    static void advancedSecurityOn() throws Exception {
        StandInServer.call("POST", "/standin/security", "{\"advanced\":true}");
    }

    /** Turns a device's VPN on at another location and off again. */
    @Test
    public void deviceVpn() throws Exception {
        StandInServer.call("POST", "/standin/reset", null);
        advancedSecurityOn();
        MainActivity main = devicesTab();
        String phone = "02:00:00:00:00:10";
        openDevice(main, "Phone");
        android.widget.CompoundButton toggle = (android.widget.CompoundButton) shown(main, v -> v.getId() == R.id.swCompat);
        toggle.performClick();
        assertTrue("VPN on", holds(phone, "\"vpn_location\":\"United States\"", "\"vpn_profile_id\":\"vpn-"));
        assertTrue("the first use's dialog", Journey.waitFor(() -> text(main, main.getString(R.string.header_4672)) != null, 10));
        tap(main, main.getString(R.string.cta_64));

        tap(main, "United States");
        tap(main, "Canada");
        Journey.tap(shown(main, v -> v.getId() == R.id.btnLinkRight));
        assertTrue("the location", holds(phone, "\"vpn_location\":\"Canada\""));
        Journey.screenshot(main, "target/screens/device-vpn.png");

        toggle.performClick();
        assertTrue("VPN off", holds(phone, "\"vpn_profile_id\":null"));
    }

    static boolean overlap(View a, View b) {
        int[] at = new int[2];
        int[] bt = new int[2];
        a.getLocationInWindow(at);
        b.getLocationInWindow(bt);
        return android.graphics.Rect.intersects(new android.graphics.Rect(at[0], at[1], at[0] + a.getWidth(), at[1] + a.getHeight()),
                new android.graphics.Rect(bt[0], bt[1], bt[0] + b.getWidth(), bt[1] + b.getHeight()));
    }

    /** Scans a device from its details, to the scan's result: the threat the gateway blocked for it meanwhile. */
    @Test
    public void deviceSecurityScan() throws Exception {
        StandInServer.call("POST", "/standin/reset", null);
        advancedSecurityOn();
        MainActivity main = devicesTab();
        openDevice(main, "Laptop");
        ((androidx.viewpager2.widget.ViewPager2) shown(main, v -> v.getId() == R.id.vpAppShortcutsContainer)).setCurrentItem(1);
        tap(main, main.getString(R.string.cta_3929));
        assertTrue("scanning", holds("02:00:00:00:00:11", "\"securityStatus\":\"Scanning Device\""));
        StandInServer.call("POST", "/standin/threats", "[{\"mac\": \"02:00:00:00:00:11\", \"type\": \"Malware\", \"url\": \"bad.example\"}]");
        Thread.sleep(3500);
        assertTrue("the result", Journey.waitFor(() -> text(main, main.getString(R.string.cta_4103)) != null, 90));
        Journey.screenshot(main, "target/screens/device-scan-done.png");
        View action = text(main, main.getString(R.string.cta_4103));
        View bar = (View) action.getParent();
        for (int first : new int[] {R.id.tv_device_name, R.id.tv_message, R.id.tv_action}) {
            for (int second : new int[] {R.id.tv_device_name, R.id.tv_message, R.id.tv_action}) {
                assertTrue("the result's texts lie apart", first == second || !overlap(bar.findViewById(first), bar.findViewById(second)));
            }
        }
        tap(main, main.getString(R.string.cta_4103));
        Journey.waitFor(() -> false, 3);
        Journey.screenshot(main, "target/screens/device-scan-result.png");
        assertTrue("the scan's message", main.getCurrentFragment() instanceof NotificationDetailsFragment);
        assertTrue("it names the threat", text(main, "bad.example") != null);
        assertTrue(device("02:00:00:00:00:11").contains("\"securityStatus\":\"Threats found\""));
    }
}
