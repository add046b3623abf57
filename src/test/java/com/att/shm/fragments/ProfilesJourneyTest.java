package com.att.shm.fragments;

import static com.att.shm.fragments.DevicesJourneyTest.devicesTab;
import static com.att.shm.fragments.DevicesJourneyTest.home;
import static com.att.shm.fragments.DevicesJourneyTest.shown;
import static com.att.shm.fragments.DevicesJourneyTest.tap;
import static com.att.shm.fragments.DevicesJourneyTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.att.shm.R;
import com.att.shm.activities.Journey;
import com.att.shm.activities.MainActivity;
import com.att.shm.fragments.network.profiles.ProfilesCreateEditFragment;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

/** Profiles from the Devices tab: create, assign devices, pause, downtime, edit, delete, content and website filters. */
@RunWith(RobolectricTestRunner.class)
public class ProfilesJourneyTest {

    @BeforeClass
    public static void server() throws Exception {
        StandInServer.ensureRunning();
    }

    static JSONArray profiles() throws Exception {
        return new JSONObject(home()).getJSONArray("profiles");
    }

    /** Taps the "add a profile" bubble and waits for the profile form. */
    static void newProfile(MainActivity main) throws Exception {
        RecyclerView bubbles = (RecyclerView) shown(main, v -> v.getId() == R.id.rvDeviceStatusProfiles);
        bubbles.getChildAt(0).performClick();
        assertTrue(Journey.waitFor(() -> main.getCurrentFragment() instanceof ProfilesCreateEditFragment, 10));
        Journey.waitFor(() -> false, 1);
    }

    static void name(MainActivity main, String name) {
        ((EditText) shown(main, v -> v instanceof EditText)).setText(name);
    }

    /** Creates two profiles with devices; an empty name and a name already taken are refused. */
    @Test
    public void createTwoProfiles() throws Exception {
        StandInServer.call("POST", "/standin/reset", null);
        MainActivity main = devicesTab();
        newProfile(main);
        Journey.screenshot(main, "target/screens/profile-create.png");
        tap(main, "Laptop");
        tap(main, main.getString(R.string.cta_77));
        assertTrue("an empty name refused", Journey.waitFor(() -> text(main, main.getString(R.string.header_6092)) != null, 5));
        assertEquals(0, profiles().length());
        name(main, "Kids");
        tap(main, main.getString(R.string.cta_77));
        assertTrue("the first profile", Journey.waitFor(() -> {
            try { return profiles().length() == 1; } catch (Exception e) { return false; }
        }, 15));
        assertEquals("Kids", profiles().getJSONObject(0).getString("name"));
        assertEquals("[\"02:00:00:00:00:11\"]", profiles().getJSONObject(0).getJSONArray("devices").toString());

        Journey.waitFor(() -> false, 3);
        main.onBackPressed();
        Journey.waitFor(() -> false, 3);
        Journey.screenshot(main, "target/screens/profile-after-create.png");
        newProfile(main);
        tap(main, "Tablet");
        name(main, "kids");
        assertTrue("a name already taken refused", Journey.waitFor(() -> text(main, main.getString(R.string.message_5447)) != null, 5));
        tap(main, main.getString(R.string.cta_77));
        Journey.waitFor(() -> false, 2);
        assertEquals(1, profiles().length());
        name(main, "Teens");
        tap(main, main.getString(R.string.cta_77));
        assertTrue("the second profile", Journey.waitFor(() -> {
            try { return profiles().length() == 2; } catch (Exception e) { return false; }
        }, 15));
        assertEquals("Teens", profiles().getJSONObject(1).getString("name"));
    }
}
