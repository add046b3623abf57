package com.att.shm.fragments.foryou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.att.shm.R;
import com.att.shm.activities.Journey;
import com.att.shm.activities.MainActivity;
import com.att.shm.fragments.installextender.InstallExtenderLandingFragment;
import com.att.shm.fragments.installextender.InstallExtenderLocationFragment;
import com.att.shm.fragments.installextender.InstallExtenderPairingIssueFragment;
import com.att.shm.fragments.installextender.InstallExtenderPlacementStep1Fragment;
import com.att.shm.fragments.installextender.InstallExtenderPlacementStep3Fragment;
import com.att.shm.fragments.installextender.InstallExtenderQRScanFragment;
import com.att.shm.fragments.installextender.InstallExtenderStep1Fragment;
import com.att.shm.fragments.installextender.InstallExtenderStep4Fragment;
import com.att.shm.fragments.rgselfinstall.InstallJourneyTest;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.StandInServer;

/** Adding an extender (QR code, WPS, Ethernet) and its placement scan, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ExtenderInstallJourneyTest {

    static JSONObject device(String mac) throws Exception {
        JSONArray devices = new JSONObject(StandInServer.call("GET", "/standin/home", null)).getJSONArray("devices");
        for (int i = 0; i < devices.length(); i++) {
            if (mac.equalsIgnoreCase(devices.getJSONObject(i).optString("macId"))) return devices.getJSONObject(i);
        }
        return null;
    }

    static boolean at(MainActivity main, Class<?> screen, int seconds) throws Exception {
        boolean there = Journey.waitFor(() -> screen.isInstance(main.getCurrentFragment()), seconds);
        Journey.waitFor(() -> false, 1);
        return there;
    }

    static void tap(MainActivity main, int id) {
        main.getCurrentFragment().requireView().findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void addExtenderByQrCodeThenByWpsRetriesThenEthernetSteps() throws Exception {
        StandInServer.call("POST", "/standin/reset", "{}");
        StandInServer.call("POST", "/standin/gateway", "{\"model\": \"BGW210-700\"}");
        StandInServer.call("POST", "/standin/extender", "{\"online\": false}"); // no 4971 online: the older extenders' install
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        MainActivity main = Journey.signIn();
        main.findViewById(R.id.navigation_network).performClick();
        assertTrue(Journey.waitFor(() -> main.findViewById(R.id.ivAdd) != null && main.findViewById(R.id.ivAdd).getVisibility() == View.VISIBLE, 15));
        Journey.tap(main.findViewById(R.id.ivAdd));
        assertTrue("the extender install landing", at(main, InstallExtenderLandingFragment.class, 5));
        Journey.screenshot(main, "target/screens/add-extender-landing.png");
        tap(main, R.id.ivExtender4921);
        assertTrue("the picked model is marked", main.findViewById(R.id.ivExtender4921).isSelected() && !main.findViewById(R.id.ivExtender4920).isSelected());
        tap(main, R.id.btnNext);
        Journey.waitFor(() -> false, 1);
        Journey.screenshot(main, "target/screens/add-extender-step0.png");
        tap(main, R.id.btnNext);
        assertTrue("the QR step", at(main, InstallExtenderQRScanFragment.class, 5));
        Journey.screenshot(main, "target/screens/add-extender-qr.png");
        Fragment qr = main.getCurrentFragment();
        InstallJourneyTest.scan(qr, "AirTies Air 4921 Wi-Fi extender");
        Journey.waitFor(() -> false, 2);
        assertTrue("the box's label is not its code", main.getCurrentFragment() == qr);
        InstallJourneyTest.scan(qr, "02:00:00:00:00:31");
        assertTrue("the code posted, the steps go on", at(main, InstallExtenderStep1Fragment.class, 10));
        assertTrue("the extender joined, online", device("02:00:00:00:00:31").getBoolean("online") && device("02:00:00:00:00:31").getBoolean("isAirTiesExtender"));
        tap(main, R.id.btnNext);
        Journey.waitFor(() -> false, 1);
        tap(main, R.id.btnNext);
        Journey.waitFor(() -> false, 1);
        Journey.screenshot(main, "target/screens/add-extender-step3.png");
        tap(main, R.id.btnNext);
        assertTrue(at(main, InstallExtenderStep4Fragment.class, 5));
        assertTrue("paired", Journey.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.btnDialogPositive) != null, 15));
        Journey.screenshot(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "target/screens/add-extender-paired.png");
        ShadowDialog.getLatestDialog().findViewById(R.id.btnDialogPositive).performClick();
        assertTrue(at(main, InstallExtenderPlacementStep1Fragment.class, 5));
        Journey.screenshot(main, "target/screens/add-extender-place1.png");
        tap(main, R.id.btnNext);
        Journey.waitFor(() -> false, 1);
        tap(main, R.id.btnNext);
        assertTrue(at(main, InstallExtenderLocationFragment.class, 5));
        Journey.waitFor(() -> false, 1);
        View location = main.getCurrentFragment().requireView();
        Journey.screenshot(main, "target/screens/add-extender-location.png");
        RadioGroup rooms = location.findViewById(R.id.rgLocations);
        View next = location.findViewById(R.id.locationNext);
        assertFalse("Next waits for a room", next.isEnabled());
        for (int i = 0; i < rooms.getChildCount(); i++) {
            if ("Office".equals(((TextView) rooms.getChildAt(i)).getText().toString())) rooms.getChildAt(i).performClick();
        }
        assertTrue("a room picked", next.isEnabled());
        next.performClick();
        assertTrue("placed", at(main, InstallExtenderPlacementStep3Fragment.class, 10));
        Journey.screenshot(main, "target/screens/add-extender-done.png");
        assertEquals("4", device("02:00:00:00:00:31").getString("locationId"));

        // another one: no code this time, the gateway's WPS twice with no answer, the cable's steps, then an extender answers
        tap(main, R.id.btnAnother);
        assertTrue("a new round from the landing", at(main, InstallExtenderLandingFragment.class, 5));
        tap(main, R.id.ivExtender4921);
        tap(main, R.id.btnNext);
        Journey.waitFor(() -> false, 1);
        tap(main, R.id.btnNext);
        assertTrue(at(main, InstallExtenderQRScanFragment.class, 5));
        TextView skip = main.getCurrentFragment().requireView().findViewById(R.id.tvSkipAutoConnect);
        ((Spanned) skip.getText()).getSpans(0, skip.length(), ClickableSpan.class)[0].onClick(skip);
        assertTrue(at(main, InstallExtenderStep1Fragment.class, 5));
        tap(main, R.id.btnNext);
        Journey.waitFor(() -> false, 1);
        tap(main, R.id.btnNext);
        Journey.waitFor(() -> false, 1);
        tap(main, R.id.btnNext);
        assertTrue(at(main, InstallExtenderStep4Fragment.class, 5));
        Journey.screenshot(main, "target/screens/add-extender-wps.png");
        for (int attempt = 1; attempt <= 2; attempt++) {
            tap(main, R.id.btnNext);
            assertTrue("no extender answered the WPS press", at(main, InstallExtenderPairingIssueFragment.class, 150));
            Journey.screenshot(main, "target/screens/add-extender-issue" + attempt + ".png");
            tap(main, R.id.btnTryAgain);
            Journey.waitFor(() -> false, 1);
        }
        assertTrue("the cable's steps", main.getCurrentFragment() instanceof com.att.shm.fragments.installextender.InstallExtenderStep3Fragment);
        Journey.screenshot(main, "target/screens/add-extender-ethernet.png");
        tap(main, R.id.btnNext);
        assertTrue(at(main, InstallExtenderStep4Fragment.class, 5));
        StandInServer.call("POST", "/standin/extender/wps", "{\"mac\": \"02:00:00:00:00:32\"}");
        tap(main, R.id.btnNext);
        assertTrue("paired by WPS", Journey.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.btnDialogPositive) != null, 150));
        assertTrue("the extender joined, online", device("02:00:00:00:00:32").getBoolean("online"));
        ShadowDialog.getLatestDialog().findViewById(R.id.btnDialogPositive).performClick();
        assertTrue(at(main, InstallExtenderPlacementStep1Fragment.class, 5));
        tap(main, R.id.btnNext);
        Journey.waitFor(() -> false, 1);
        tap(main, R.id.btnNext);
        assertTrue(at(main, InstallExtenderLocationFragment.class, 5));
        Journey.waitFor(() -> false, 1);
        RadioGroup rooms2 = main.getCurrentFragment().requireView().findViewById(R.id.rgLocations);
        for (int i = 0; i < rooms2.getChildCount(); i++) {
            if ("Bedroom".equals(((TextView) rooms2.getChildAt(i)).getText().toString())) rooms2.getChildAt(i).performClick();
        }
        main.getCurrentFragment().requireView().findViewById(R.id.locationNext).performClick();
        assertTrue("placed", at(main, InstallExtenderPlacementStep3Fragment.class, 10));
        assertEquals("the second extender's own room", "2", device("02:00:00:00:00:32").getString("locationId"));
        assertEquals("4", device("02:00:00:00:00:31").getString("locationId"));
    }

    /** The phone's Wi-Fi: the network's name and the address the gateway gave it. */
    static void phoneWifi(String ssid, String ip) throws Exception {
        android.net.wifi.WifiInfo info = org.robolectric.shadows.ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID(ssid);
        shadowOf(info).setInetAddress(java.net.InetAddress.getByName(ip));
        shadowOf((android.net.wifi.WifiManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.WIFI_SERVICE)).setConnectionInfo(info);
    }

    static androidx.fragment.app.DialogFragment sheet(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof com.att.shm.bottomsheets.ExtenderPlacementScanBottomDialogFragment && f.isVisible()) return (androidx.fragment.app.DialogFragment) f;
        }
        return null;
    }

    @Test
    public void placementScanWeakThenGoodSpotThenLocationAndOffTheHomeWifi() throws Exception {
        StandInServer.call("POST", "/standin/reset", "{}");
        StandInServer.call("POST", "/standin/cards", ("{'type':'SINGLE_CTA','cardId':'EXTENDER_PLACEMENT_4971','header':'Place your extender',"
                + "'message':'Find the best spot for your extender.','version':'1','cta':{'label':'Get started','action':'APPNAV'},"
                + "'config':{'extras':{'extenderSerials':['EX0000000001']}},'expandedCard':{'header':'Place your extender','subHeader':'Find its spot.'}}").replace('\'', '"'));
        // the phone stands where the extender is to go, far from the gateway at first
        StandInServer.call("POST", "/standin/signal", "{\"mac\": \"02:00:00:00:00:10\", \"rssi\": -84}");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf((android.location.LocationManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.LOCATION_SERVICE))
                .setProviderEnabled(android.location.LocationManager.GPS_PROVIDER, true);
        phoneWifi("HomeNet", "192.168.1.70");
        MainActivity main = Journey.signIn();
        ExtenderOrderJourneyTest.tapCard(main, "EXTENDER_PLACEMENT_4971");
        assertTrue("the card opens", at(main, InfoAndSingleCTACardFragment.class, 10));
        Journey.screenshot(main, "target/screens/placement-card.png");
        main.getCurrentFragment().requireView().findViewById(R.id.btnExpandedCardCTAButton).performClick();
        assertTrue("the placement steps", at(main, com.att.shm.fragments.extendersetup.ExtenderPlacementStepLanding.class, 5));
        View steps = main.getCurrentFragment().requireView();
        for (int page = 0; page < 3; page++) {
            Journey.screenshot(main, "target/screens/placement-step" + page + ".png");
            steps.findViewById(R.id.btnNextExtender).performClick();
            Journey.waitFor(() -> false, 1);
        }
        Journey.screenshot(main, "target/screens/placement-scan-page.png");
        // off the home Wi-Fi, no scan: the out-of-range dialog
        phoneWifi("CoffeeShop", "10.0.0.7");
        steps.findViewById(R.id.btnNextExtender).performClick();
        assertTrue("out of range", Journey.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 5));
        assertEquals(main.getString(R.string.ar_error_out_of_range_header), ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvTitle)).getText().toString());
        assertTrue(sheet(main) == null && steps.findViewById(R.id.btnNextExtender).isEnabled());
        Journey.screenshot(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "target/screens/placement-out-of-range.png");
        ShadowDialog.getLatestDialog().findViewById(R.id.btnDialogPositive).performClick();
        phoneWifi("HomeNet", "192.168.1.70");
        steps.findViewById(R.id.btnNextExtender).performClick();
        assertTrue("the scan runs", Journey.waitFor(() -> sheet(main) != null, 5));
        View scan = sheet(main).requireView();
        TextView title = scan.findViewById(R.id.tvTitle);
        assertTrue("a weak spot", Journey.waitFor(() -> "Too far from the extender".equals(title.getText().toString()), 20));
        Journey.screenshot(sheet(main).getDialog().getWindow().getDecorView(), "target/screens/placement-weak.png");
        // closer to the gateway, then the scan again
        StandInServer.call("POST", "/standin/signal", "{\"mac\": \"02:00:00:00:00:10\", \"rssi\": -62}");
        scan.findViewById(R.id.extenderScanContinue).performClick();
        assertTrue("a good spot", Journey.waitFor(() -> title.getText().toString().startsWith("This is a great spot"), 20));
        scan.findViewById(R.id.extenderScanContinue).performClick();
        assertTrue("on to plugging it in", Journey.waitFor(() -> sheet(main) == null
                && ((androidx.viewpager2.widget.ViewPager2) steps.findViewById(R.id.viewpager)).getCurrentItem() == 4, 5));
        for (int page = 4; page < 6; page++) {
            Journey.screenshot(main, "target/screens/placement-step" + page + ".png");
            steps.findViewById(R.id.btnNextExtender).performClick();
            Journey.waitFor(() -> false, 1);
        }
        Journey.screenshot(main, "target/screens/placement-location.png");
        assertFalse("Next waits for the location", steps.findViewById(R.id.btnNextExtender).isEnabled());
        android.widget.ListView rooms = steps.findViewById(R.id.lvLocations);
        rooms.performItemClick(rooms.getChildAt(3), 3, 3);
        assertTrue("the location is kept", Journey.waitFor(() -> steps.findViewById(R.id.btnNextExtender).isEnabled(), 10));
        assertEquals("4", device("02:00:00:00:00:02").getString("locationId"));
        steps.findViewById(R.id.btnNextExtender).performClick();
        assertTrue("setup complete", at(main, com.att.shm.fragments.extendersetup.ExtenderSetupCompleteFragment.class, 10));
        Journey.screenshot(main, "target/screens/placement-complete.png");
    }

    /** Back while the scan runs again, then the device list fails (the sign-in was revoked meanwhile): the sheet is gone, the app goes on. */
    @Test
    public void placementScanClosedByBackBeforeAFailedDeviceRefresh() throws Exception {
        StandInServer.call("POST", "/standin/reset", "{}");
        StandInServer.call("POST", "/standin/cards", ("{'type':'SINGLE_CTA','cardId':'EXTENDER_PLACEMENT_4971','header':'Place your extender',"
                + "'message':'Find the best spot for your extender.','version':'1','cta':{'label':'Get started','action':'APPNAV'},"
                + "'config':{'extras':{'extenderSerials':['EX0000000001']}},'expandedCard':{'header':'Place your extender','subHeader':'Find its spot.'}}").replace('\'', '"'));
        StandInServer.call("POST", "/standin/signal", "{\"mac\": \"02:00:00:00:00:10\", \"rssi\": -84}");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf((android.location.LocationManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.LOCATION_SERVICE))
                .setProviderEnabled(android.location.LocationManager.GPS_PROVIDER, true);
        phoneWifi("HomeNet", "192.168.1.70");
        MainActivity main = Journey.signIn();
        ExtenderOrderJourneyTest.tapCard(main, "EXTENDER_PLACEMENT_4971");
        assertTrue("the card opens", at(main, InfoAndSingleCTACardFragment.class, 10));
        main.getCurrentFragment().requireView().findViewById(R.id.btnExpandedCardCTAButton).performClick();
        assertTrue("the placement steps", at(main, com.att.shm.fragments.extendersetup.ExtenderPlacementStepLanding.class, 5));
        for (int page = 0; page < 4; page++) {
            main.getCurrentFragment().requireView().findViewById(R.id.btnNextExtender).performClick();
            Journey.waitFor(() -> false, 1);
        }
        androidx.fragment.app.DialogFragment scan = sheet(main);
        assertNotNull("the scan runs", scan);
        TextView title = scan.requireView().findViewById(R.id.tvTitle);
        assertTrue("a weak spot", Journey.waitFor(() -> "Too far from the extender".equals(title.getText().toString()), 20));
        StandInServer.call("POST", "/mga/sps/oauth/oauth20/revoke", "token="
                + com.att.shm.helpers.AppSingleton.getInstance().getNetworkService().getAuthResponseInfo().getHaloCToken());
        scan.requireView().findViewById(R.id.extenderScanContinue).performClick();
        scan.getDialog().onBackPressed();
        Journey.waitFor(() -> false, 3);
        assertFalse("the sheet is closed", scan.isAdded());
    }
}
