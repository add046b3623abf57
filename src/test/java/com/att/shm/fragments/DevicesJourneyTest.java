package com.att.shm.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.att.shm.R;
import com.att.shm.activities.Journey;
import com.att.shm.activities.MainActivity;
import com.att.shm.fragments.network.DeviceSettingsFragment;
import com.att.shm.fragments.network.DeviceStatusFragment;
import com.att.shm.fragments.network.DevicesPreviouslyConnectedFragment;

import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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

    /** Taps the shown view whose text is the one given (or the row holding it). */
    static void tap(MainActivity main, String text) {
        View view = find(main.getWindow().getDecorView(), v -> v instanceof TextView && v.isShown()
                && text.contentEquals(((TextView) v).getText()));
        assertTrue("shown: " + text, view != null);
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    @Test
    public void deviceListSortedWithPreviouslyConnectedAndDetails() throws Exception {
        StandInServer.call("POST", "/standin/reset", null);
        MainActivity main = devicesTab();
        Journey.screenshot(main, "target/screens/devices.png");
        assertEquals("online devices, most data first", List.of("TV", "Laptop", "Phone", "Tablet"), rows(main, R.id.lvSDevices));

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
    }
}
