package com.att.shm.fragments;

import static com.att.shm.fragments.DevicesJourneyTest.Match;
import static com.att.shm.fragments.DevicesJourneyTest.devicesTab;
import static com.att.shm.fragments.DevicesJourneyTest.home;
import static com.att.shm.fragments.DevicesJourneyTest.shown;
import static com.att.shm.fragments.DevicesJourneyTest.tap;
import static com.att.shm.fragments.DevicesJourneyTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.att.shm.R;
import com.att.shm.activities.Journey;
import com.att.shm.activities.MainActivity;
import com.att.shm.fragments.network.profiles.ProfilesCreateEditFragment;
import com.att.shm.fragments.network.profiles.ProfilesManagementFragment;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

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

    /** Taps the "add a profile" bubble (shown, with a size, also in a home with no profile yet) and waits for the profile form. */
    static void newProfile(MainActivity main) throws Exception {
        RecyclerView bubbles = (RecyclerView) shown(main, v -> v.getId() == R.id.rvDeviceStatusProfiles);
        Journey.tap(bubbles.getChildAt(0));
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
        tap(main, "TV");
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

        // the first profile: pause for one of the sheet's durations and resume
        Journey.waitFor(() -> false, 3);
        main.onBackPressed();
        Journey.waitFor(() -> false, 3);
        tap(main, "Kids");
        assertTrue(Journey.waitFor(() -> main.getCurrentFragment() instanceof ProfilesManagementFragment, 10));
        Journey.waitFor(() -> false, 2);
        Journey.screenshot(main, "target/screens/profile-manage.png");
        tap(main, main.getString(R.string.cta_5449));
        tap(main, "30 minutes");
        assertTrue("paused", waitProfile(0, "\"status\": \"Paused\""));
        tap(main, main.getString(R.string.cta_1971));
        assertTrue("resumed", waitProfile(0, "\"status\": \"Active\""));

        // a downtime schedule on Mondays
        tap(main, "Add downtime");
        Journey.screenshot(main, "target/screens/profile-downtime.png");
        Journey.tap(shown(main, v -> v.getId() == R.id.btnScheduleMon));
        for (int id : new int[] {R.id.tvStartTime, R.id.tvEndTime}) {
            Journey.tap(shown(main, v -> v.getId() == id));
            Journey.waitFor(() -> false, 1);
            ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            Journey.waitFor(() -> false, 1);
        }
        tap(main, "Save");
        assertTrue("the downtime", waitProfile(0, "Monday"));

        // delete this profile from its edit screen, then rename the other one
        editProfile(main);
        tap(main, "Delete profile");
        tap(main, main.getString(R.string.cta_880));
        assertTrue("deleted", Journey.waitFor(() -> {
            try { return profiles().length() == 1; } catch (Exception e) { return false; }
        }, 15));
        assertEquals("Teens", profiles().getJSONObject(0).getString("name"));
        tap(main, "Teens");
        editProfile(main);
        Journey.waitFor(() -> false, 1);
        name(main, "Teens room");
        tap(main, main.getString(R.string.cta_77));
        assertTrue("renamed", waitProfile(0, "\"name\": \"Teens room\""));
    }

    /** Adds a device to a profile from the device's details, picking the second of two profiles in the sheet. */
    @Test
    public void addDeviceToProfileFromDetails() throws Exception {
        StandInServer.call("POST", "/standin/reset", null);
        MainActivity main = devicesTab();
        String[][] made = {{"Laptop", "Kids"}, {"Phone", "Teens"}};
        for (int i = 0; i < made.length; i++) {
            newProfile(main);
            tap(main, made[i][0]);
            name(main, made[i][1]);
            tap(main, main.getString(R.string.cta_77));
            assertTrue(waitProfile(i, made[i][1]));
            Journey.waitFor(() -> false, 3);
            main.onBackPressed();
            Journey.waitFor(() -> false, 3);
        }
        DevicesJourneyTest.openDevice(main, "TV");
        tap(main, "Add to a profile");
        assertTrue("the profiles sheet", Journey.waitFor(() -> text(main, "Kids") != null, 10));
        RecyclerView rows = (RecyclerView) shown(main, v -> v.getId() == R.id.lvChoices);
        Journey.screenshot(rows.getRootView(), "target/screens/device-add-to-profile.png");
        View first = rows.getChildAt(0);
        View second = rows.getChildAt(1);
        assertTrue("both rows shown, each its own height", rows.getChildCount() == 2 && first.getHeight() < rows.getHeight() / 2
                && second.getTop() >= first.getBottom() && second.getBottom() <= rows.getHeight() && second.isShown());
        int[] at = new int[2];
        second.getLocationInWindow(at);
        NetworkPart2JourneyTest.tap(rows.getRootView(), at[0] + second.getWidth() / 2f, at[1] + second.getHeight() / 2f);
        assertTrue("the TV in Teens", waitProfile(1, "02:00:00:00:00:12"));
        assertTrue("not in Kids", !profiles().getJSONObject(0).toString().contains("02:00:00:00:00:12"));
    }

    /** The profile screen's edit icon, once the screen shows it. */
    static void editProfile(MainActivity main) throws Exception {
        Match edit = v -> main.getString(R.string.cta_3973).contentEquals(v.getContentDescription() == null ? "" : v.getContentDescription());
        boolean ok = Journey.waitFor(() -> main.getCurrentFragment() instanceof ProfilesManagementFragment
                && shown(main, edit) != null, 15);
        Journey.screenshot(main, "target/screens/profile-edit.png");
        assertTrue("the edit icon on " + main.getCurrentFragment(), ok);
        shown(main, edit).performClick();
        assertTrue(Journey.waitFor(() -> main.getCurrentFragment() instanceof ProfilesCreateEditFragment, 10));
    }

    static boolean waitProfile(int index, String part) throws Exception {
        return Journey.waitFor(() -> {
            try { return profiles().getJSONObject(index).toString(1).contains(part); } catch (Exception e) { return false; }
        }, 15);
    }

    /** A profile's content filter (Kid tab, saved) and website filters (one blocked, one allowed, one removed). */
    @Test
    public void contentAndWebsiteFilters() throws Exception {
        StandInServer.call("POST", "/standin/reset", null);
        DevicesJourneyTest.advancedSecurityOn();
        MainActivity main = devicesTab();
        newProfile(main);
        tap(main, "Phone");
        name(main, "Sam");
        tap(main, main.getString(R.string.cta_77));
        assertTrue(waitProfile(0, "Sam"));
        Journey.waitFor(() -> false, 3);
        main.onBackPressed();
        Journey.waitFor(() -> false, 3);
        tap(main, "Sam");
        assertTrue(Journey.waitFor(() -> main.getCurrentFragment() instanceof ProfilesManagementFragment, 10));

        tap(main, "Content filters");
        assertTrue(Journey.waitFor(() -> text(main, "Kid") != null, 10));
        Journey.screenshot(main, "target/screens/profile-content-filter.png");
        tap(main, "Kid");
        tap(main, main.getString(R.string.cta_77));
        assertTrue("the Kid filter", waitProfile(0, "\"filterName\": \"Kid\""));
        Journey.waitFor(() -> main.getCurrentFragment() instanceof ProfilesManagementFragment, 10);

        tap(main, "Website filters");
        addWebsite(main, "games.example", false);
        addWebsite(main, "school.example", true);
        assertTrue("blocked and allowed", waitProfile(0, "\"website\": \"school.example\""));
        String sites = profiles().getJSONObject(0).getJSONArray("websiteRestrictions").toString();
        assertTrue(sites, sites.contains("{\"website\":\"games.example\",\"allowed\":false}")
                && sites.contains("{\"website\":\"school.example\",\"allowed\":true}"));
        Journey.screenshot(main, "target/screens/profile-websites.png");
        shown(main, v -> "Remove".contentEquals(v.getContentDescription() == null ? "" : v.getContentDescription())).performClick();
        assertTrue("one removed", Journey.waitFor(() -> {
            try { return profiles().getJSONObject(0).getJSONArray("websiteRestrictions").length() == 1; } catch (Exception e) { return false; }
        }, 15));
    }

    static void addWebsite(MainActivity main, String site, boolean allow) throws Exception {
        tap(main, "Add website");
        ((EditText) shown(main, v -> v instanceof EditText)).setText(site);
        if (allow) {
            tap(main, "Allow");
        }
        tap(main, main.getString(R.string.cta_77));
        Journey.waitFor(() -> false, 3);
    }
}
