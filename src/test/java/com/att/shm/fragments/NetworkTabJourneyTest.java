package com.att.shm.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.att.shm.R;
import com.att.shm.activities.Journey;
import com.att.shm.activities.MainActivity;
import com.att.shm.activities.RebootDialogActivity;
import com.att.shm.bottomsheets.HardwareDetailBottomDialogFragment;
import com.att.shm.bottomsheets.WifiOptimizationBottomSheet;
import com.att.shm.dialogs.InformationalDialogFragment;
import com.att.shm.fragments.speedtest.DeviceSpeedTestFactorsTipsFragment;
import com.att.shm.fragments.speedtest.DeviceSpeedTestJavaWebScriptProxy;
import com.att.shm.fragments.speedtest.RgSpeedTestDetailsFragment;
import com.att.shm.fragments.speedtest.SpeedTestHistoryFragment;
import com.att.shm.fragments.speedtest.SpeedTestLandingFragment;
import com.att.shm.fragments.speedtest.SpeedTestResultsFragment;
import com.att.shm.bottomsheets.EditNetworkNameBottomDialogFragment;
import com.att.shm.bottomsheets.EditNetworkPasswordBottomDialogFragment;
import com.att.shm.bottomsheets.SSIDQRBottomDialogFragment;
import com.att.shm.fragments.network.ChangeNameFragment;
import com.att.shm.fragments.network.DeviceStatusFragment;
import com.att.shm.fragments.network.NetworkFragment;
import com.att.shm.userInterfaceElements.TreyHeader;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import standin.StandInServer;

/** The Network tab: overview, My WiFi, hardware details, restart, speed test and Wi-Fi optimization, from the start. */
@RunWith(RobolectricTestRunner.class)
public class NetworkTabJourneyTest {

    @BeforeClass
    public static void server() throws Exception {
        StandInServer.ensureRunning();
    }

    static JSONObject home() throws Exception {
        return new JSONObject(StandInServer.call("GET", "/standin/home", null));
    }

    static MainActivity networkTab() throws Exception {
        MainActivity main = Journey.signIn();
        main.findViewById(R.id.navigation_network).performClick();
        assertTrue("the network tab", Journey.waitFor(() -> main.getCurrentFragment() instanceof NetworkFragment
                && ((ListView) main.findViewById(R.id.lvSDevicesHardware)).getCount() > 0, 15));
        return main;
    }

    static String rowTexts(ListView list) {
        StringBuilder all = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts(list.getChildAt(i), all);
        }
        return all.toString();
    }

    static void texts(View v, StringBuilder out) {
        if (v instanceof TextView) {
            out.append(((TextView) v).getText()).append('|');
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                texts(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    @SuppressWarnings("unchecked")
    static <T extends Fragment> T shown(MainActivity main, Class<T> type) throws Exception {
        Journey.waitFor(() -> main.getSupportFragmentManager().getFragments().stream().anyMatch(type::isInstance), 10);
        return (T) main.getSupportFragmentManager().getFragments().stream().filter(type::isInstance).findFirst().orElse(null);
    }

    @Test
    public void overviewShowsTheHardwareAndPullReadsTheServerAgain() throws Exception {
        StandInServer.call("POST", "/standin/reset", "{}");
        MainActivity main = networkTab();
        Journey.screenshot(main, "target/screens/network.png");
        ListView hardware = main.findViewById(R.id.lvSDevicesHardware);
        assertEquals("the gateway and the extender", 2, hardware.getCount());
        String online = main.getString(R.string.message_290) + "|";
        String rows = rowTexts(hardware);
        assertTrue(rows, rows.contains(online + "Gateway|BGW320-500|"));
        assertTrue(rows, rows.contains(online + "Living room extender|4971|"));
        assertEquals(View.VISIBLE, main.findViewById(R.id.rlRestart).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.duTile).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.wifiOptimizationTile).getVisibility());

        StandInServer.call("POST", "/standin/extender", "{\"online\": false}");
        SwipeRefreshLayout pull = main.findViewById(R.id.pdRefreshLayout);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(pull, "mListener")).onRefresh();
        assertTrue("the pull reads the extender's new state", Journey.waitFor(() ->
                rowTexts(main.findViewById(R.id.lvSDevicesHardware)).contains(main.getString(R.string.message_291) + "|Living room extender|"), 10));
        assertFalse(pull.isRefreshing());

        // The data usage tile opens the data usage screen.
        main.findViewById(R.id.duTile).findViewById(R.id.lineChart).performClick();
        assertTrue(Journey.waitFor(() -> main.getCurrentFragment() instanceof DataUsageFragment, 10));
    }

    @Test
    public void myWifiRenamesChangesPasswordsTogglesGuestAndShares() throws Exception {
        StandInServer.call("POST", "/standin/reset", "{}");
        MainActivity main = networkTab();
        Journey.tap(main.findViewById(R.id.rlNetworkHeaderContainer));
        assertTrue(Journey.waitFor(() -> main.findViewById(R.id.vpMainWifiContainer) != null
                && main.findViewById(R.id.tvSSIDValue) != null, 10));
        Journey.waitFor(() -> false, 2);
        Journey.screenshot(main, "target/screens/my-wifi.png");
        assertEquals("HomeNet", ((TextView) main.findViewById(R.id.vpMainWifiContainer).findViewById(R.id.tvSSIDValue)).getText().toString());

        // Rename the main network: an empty and a too long name are refused by the field, a good one is saved.
        main.findViewById(R.id.vpMainWifiContainer).findViewById(R.id.tvEditSSID).performClick();
        EditNetworkNameBottomDialogFragment name = shown(main, EditNetworkNameBottomDialogFragment.class);
        assertNotNull("the rename sheet", name);
        EditText field = name.getView().findViewById(R.id.etEditText);
        View save = ((TreyHeader) name.getView().findViewById(R.id.rlToolNavigation)).getLinkButton();
        field.setText("");
        assertFalse("an empty name can't be saved", save.isEnabled());
        field.setText("N".repeat(33));
        assertFalse("a 33-character name can't be saved", save.isEnabled());
        field.setText("Morgan Home");
        assertTrue(save.isEnabled());
        Journey.tap(save);
        assertTrue("the gateway holds the new name", Journey.waitFor(() -> "Morgan Home".equals(network("1", "ssid")), 10));

        // Its password: a short one is refused by the sheet, a good one is saved.
        myWifi(main);
        main.findViewById(R.id.vpMainWifiContainer).findViewById(R.id.tvEditPassword).performClick();
        EditNetworkPasswordBottomDialogFragment password = shown(main, EditNetworkPasswordBottomDialogFragment.class);
        EditText key = password.getView().findViewById(R.id.etFieldEditNetworkPassword).findViewById(R.id.etEditText);
        View savePassword = ((TreyHeader) password.getView().findViewById(R.id.trey)).getLinkButton();
        key.setText("short");
        assertFalse("a 5-character password can't be saved", savePassword.isEnabled());
        key.setText("Morgan-Pass-42");
        assertTrue(savePassword.isEnabled());
        Journey.tap(savePassword);
        assertTrue("the gateway holds the new password", Journey.waitFor(() -> "Morgan-Pass-42".equals(network("1", "passphrase")), 10));

        // The guest network: on, then shared by QR.
        myWifi(main);
        assertEquals("HomeNet-Guest", ((TextView) main.findViewById(R.id.panelGuestInfo).findViewById(R.id.tvSSIDValue)).getText().toString());
        Journey.tap(main.findViewById(R.id.switchGuestAvailability).findViewById(R.id.swCompat));
        assertTrue("the guest network is on", Journey.waitFor(() -> "true".equals(network("3", "enabled")), 10));
        Journey.waitFor(() -> main.findViewById(R.id.panelGuestInfo).findViewById(R.id.llShareWifi).hasOnClickListeners(), 5);
        main.findViewById(R.id.panelGuestInfo).findViewById(R.id.llShareWifi).performClick();
        SSIDQRBottomDialogFragment qr = shown(main, SSIDQRBottomDialogFragment.class);
        assertNotNull("the QR sheet", qr);
        assertNotNull("the QR code", ((ImageView) qr.getView().findViewById(R.id.qr_image)).getDrawable());
    }

    @Test
    public void createsTheGuestNetworkFromMyWifisRow() throws Exception {
        StandInServer.call("POST", "/standin/reset", "{}");
        StandInServer.call("POST", "/standin/networks", "{\"3\": {\"passphrase\": \"\"}}");
        MainActivity main = networkTab();
        myWifi(main);
        Journey.screenshot(main, "target/screens/my-wifi-create-guest.png");
        Journey.tap(main.findViewById(R.id.llCreateGuestNetwork));
        assertTrue(Journey.waitFor(() -> main.getCurrentFragment() instanceof EditNetworkNameFragment, 10));
        submit(main, R.id.customEditTextWithValidation, "Visitors");
        assertTrue(Journey.waitFor(() -> main.getCurrentFragment() instanceof EditNetworkPasswordFragment, 10));
        submit(main, R.id.etFieldEditNetworkPassword, "Visitor-Pass-1");
        assertTrue("the gateway holds the guest network, on", Journey.waitFor(() -> "Visitors".equals(network("3", "ssid"))
                && "Visitor-Pass-1".equals(network("3", "passphrase")) && "true".equals(network("3", "enabled")), 15));
    }

    @Test
    public void theGuestNameIsCheckedAgainWhenItsFirstAnswerCameWhileAway() throws Exception {
        StandInServer.call("POST", "/standin/reset", "{}");
        StandInServer.call("POST", "/standin/networks", "{\"3\": {\"passphrase\": \"\"}}");
        MainActivity main = networkTab();
        myWifi(main);
        Journey.tap(main.findViewById(R.id.llCreateGuestNetwork));
        assertTrue(Journey.waitFor(() -> main.getCurrentFragment() instanceof EditNetworkNameFragment, 10));
        Fragment name = main.getCurrentFragment();
        submit(main, R.id.customEditTextWithValidation, "Visitors");
        // the message center opens over the screen before the check answers, then the user comes back
        Journey.awayAndBack(main);
        assertTrue(Journey.waitFor(name::isVisible, 5));
        submit(main, R.id.customEditTextWithValidation, "Visitors");
        assertTrue(Journey.waitFor(() -> main.getCurrentFragment() instanceof EditNetworkPasswordFragment, 10));
    }

    /** Types in the field given of the current screen and takes the keyboard's Done. */
    static void submit(MainActivity main, int field, String text) {
        EditText edit = main.getCurrentFragment().getView().findViewById(field).findViewById(R.id.etEditText);
        edit.setText(text);
        edit.onEditorAction(EditorInfo.IME_ACTION_DONE);
    }

    static String network(String id, String field) {
        try {
            return home().getJSONObject("networks").getJSONObject(id).get(field).toString();
        } catch (Exception e) {
            return null;
        }
    }

    static void myWifi(MainActivity main) throws Exception {
        Journey.waitFor(() -> false, 2);
        if (!(main.getCurrentFragment() instanceof SSIDNetworkInformationFragment)) {
            Journey.tap(main.findViewById(R.id.rlNetworkHeaderContainer));
            Journey.waitFor(() -> main.getCurrentFragment() instanceof SSIDNetworkInformationFragment, 10);
        }
        Journey.waitFor(() -> false, 1);
    }

    /** Taps the view that shows the text given (or the nearest parent of it that takes taps). */
    static boolean tapText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString()) && root.isShown()) {
            View v = root;
            while (v != null && !v.hasOnClickListeners()) {
                v = v.getParent() instanceof View ? (View) v.getParent() : null;
            }
            return v != null && v.performClick();
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (tapText(((ViewGroup) root).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    static JSONObject device(String mac) {
        try {
            JSONArray all = home().getJSONArray("devices");
            for (int i = 0; i < all.length(); i++) {
                if (all.getJSONObject(i).getString("macId").equals(mac)) {
                    return all.getJSONObject(i);
                }
            }
        } catch (Exception e) {
            // not there
        }
        return null;
    }

    /** Back to the Network tab, and a pull there. */
    static void pullOnNetworkTab(MainActivity main) throws Exception {
        for (int i = 0; i < 4 && !(main.getCurrentFragment() instanceof NetworkFragment); i++) {
            main.onBackPressed();
            Journey.waitFor(() -> main.getCurrentFragment() instanceof NetworkFragment, 3);
        }
        String before = rowTexts(main.findViewById(R.id.lvSDevicesHardware));
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(main.findViewById(R.id.pdRefreshLayout), "mListener")).onRefresh();
        Journey.waitFor(() -> !((SwipeRefreshLayout) main.findViewById(R.id.pdRefreshLayout)).isRefreshing()
                && !before.equals(rowTexts(main.findViewById(R.id.lvSDevicesHardware))), 10);
    }

    static HardwareDetailsFragment openHardware(MainActivity main, String name) throws Exception {
        main.findViewById(R.id.navigation_network).performClick();
        Journey.waitFor(() -> main.getCurrentFragment() instanceof NetworkFragment, 10);
        assertTrue("the row of " + name, tapText(main.findViewById(R.id.lvSDevicesHardware), name));
        assertTrue(Journey.waitFor(() -> main.getCurrentFragment() instanceof HardwareDetailsFragment
                && name.equals(((TextView) main.findViewById(R.id.tvHardwareName)).getText().toString()), 10));
        return (HardwareDetailsFragment) main.getCurrentFragment();
    }

    @Test
    public void gatewayAndExtenderDetails() throws Exception {
        StandInServer.call("POST", "/standin/reset", "{}");
        StandInServer.call("POST", "/standin/gateway", "{\"model\": \"BGW530-900\"}");
        MainActivity main = networkTab();
        HardwareDetailsFragment gateway = openHardware(main, "Gateway");
        Journey.screenshot(main, "target/screens/hardware-details.png");
        assertFalse("the gateway's MAC row is hidden", main.findViewById(R.id.tvMacAddress).isShown());
        assertEquals("the phone and the TV are online on the gateway", String.format(main.getString(R.string.message_294), 2),
                ((TextView) main.findViewById(R.id.tvDevicesOnlineCount)).getText().toString());

        // Night dimming, on a BGW530.
        assertEquals(View.VISIBLE, main.findViewById(R.id.ilTile2).getVisibility());
        main.findViewById(R.id.ilTile2).performClick();
        assertTrue("night dimming is on", Journey.waitFor(() -> device(RG).optBoolean("ledMatrixAutoDim") || "true".equals(device(RG).optString("ledMatrixAutoDim")), 10));

        // Its location.
        main.findViewById(R.id.rlChooseLocation).performClick();
        assertTrue(Journey.waitFor(() -> gateway.getChildFragmentManager().findFragmentByTag("FRAGMENT_TAG_Voip_Location") != null, 5));
        View sheet = gateway.getChildFragmentManager().findFragmentByTag("FRAGMENT_TAG_Voip_Location").getView();
        assertTrue(tapText(sheet, "Kitchen"));
        ((TreyHeader) sheet.findViewById(R.id.thLayout)).getLinkButton().performClick();
        assertTrue("the gateway is in the kitchen", Journey.waitFor(() -> "Kitchen".equals(device(RG).optString("location")), 10));
        assertTrue(Journey.waitFor(() -> "Kitchen".equals(((TextView) main.findViewById(R.id.tvLocationName)).getText().toString()), 5));

        // Its name.
        main.findViewById(R.id.ivRightImage).performClick();
        assertTrue(Journey.waitFor(() -> main.getCurrentFragment() instanceof ChangeNameFragment, 10));
        ((EditText) main.findViewById(R.id.customEditTextWithValidation).findViewById(R.id.etEditText)).setText("Hall gateway");
        assertTrue(tapText(main.getCurrentFragment().getView(), main.getString(R.string.cta_77)));
        assertTrue("the gateway's new name", Journey.waitFor(() -> "Hall gateway".equals(device(RG).optString("name")), 10));

        // The LED display, on a CGW450.
        StandInServer.call("POST", "/standin/gateway", "{\"model\": \"CGW450-700\"}");
        pullOnNetworkTab(main);
        openHardware(main, "Hall gateway");
        assertEquals(View.VISIBLE, main.findViewById(R.id.llAllFiHubDisplay).getVisibility());
        main.findViewById(R.id.ilAllFiHubDisplayTile1).performClick();
        assertTrue("the LED display is suspended", Journey.waitFor(() -> "true".equals(device(RG).optString("ledMatrixSuspend")), 10));

        // An offline extender is hidden from the list.
        StandInServer.call("POST", "/standin/extender", "{\"online\": false}");
        pullOnNetworkTab(main);
        openHardware(main, "Living room extender");
        assertEquals(View.VISIBLE, main.findViewById(R.id.llForgetDeviceContainer).getVisibility());
        Journey.tap(main.findViewById(R.id.llForgetDeviceContainer));
        assertTrue("the extender is hidden", Journey.waitFor(() -> "true".equals(device(EXTENDER).optString("hide")), 10));
    }

    @Test
    public void offlineExtendersShowMeHowSheetReadsClosesAndOpensTheAssistant() throws Exception {
        StandInServer.call("POST", "/standin/reset", "{}");
        StandInServer.call("POST", "/standin/extender", "{\"online\": false}");
        MainActivity main = networkTab();
        openHardware(main, "Living room extender");
        HardwareDetailBottomDialogFragment sheet = showMeHow(main);
        Dialog d = sheet.getDialog();
        Journey.screenshot(d.getWindow().getDecorView(), "target/screens/show-me-how.png");
        assertEquals(main.getString(R.string.info_dialog_extender_title), ((TextView) d.findViewById(R.id.tvHeader)).getText().toString());
        ListView steps = d.findViewById(R.id.lvSteps);
        assertEquals(3, steps.getChildCount());
        assertEquals("the 4971's steps", main.getString(R.string.message_4978), ((TextView) steps.getChildAt(0).findViewById(R.id.tvDescription)).getText().toString());
        for (int i = 0; i < 3; i++) {
            TextView number = steps.getChildAt(i).findViewById(R.id.tvNumber);
            assertEquals("step " + (i + 1) + " is numbered", String.valueOf(i + 1), number.getText().toString());
            assertTrue("its number comes first", number.getRight() <= steps.getChildAt(i).findViewById(R.id.tvDescription).getLeft());
        }
        StringBuilder help = new StringBuilder();
        texts(d.findViewById(R.id.llWeCanHelpLayout), help);
        assertEquals("the help row reads", main.getString(R.string.info_dialog_we_can_help) + "|", help.toString());
        Journey.tap(((TreyHeader) d.findViewById(R.id.thLayout)).getLeftCloseX());
        assertTrue("Close closes", Journey.waitFor(() -> !d.isShowing(), 5));

        Dialog again = showMeHow(main).getDialog();
        Journey.tap(again.findViewById(R.id.llWeCanHelpLayout));
        assertTrue("We can help opens the assistant", Journey.waitFor(() -> !again.isShowing()
                && main.getSupportFragmentManager().findFragmentByTag("FRAGMENT_TAG_HELP_VA") != null
                && main.findViewById(R.id.fragmentContainerAssistant).isShown(), 10));
        // its answer on the offline extender, so that none of its posts is still running when the next test starts
        assertTrue(Journey.waitFor(() -> HelpAssistantJourneyTest.says(
                main.getSupportFragmentManager().findFragmentByTag("FRAGMENT_TAG_HELP_VA"), "Restart extender"), 10));
    }

    static HardwareDetailBottomDialogFragment showMeHow(MainActivity main) throws Exception {
        Journey.tap(main.findViewById(R.id.cmContainer).findViewById(R.id.tvLink));
        java.util.function.Predicate<Fragment> open = f -> f instanceof HardwareDetailBottomDialogFragment
                && ((DialogFragment) f).getDialog() != null && ((DialogFragment) f).getDialog().isShowing();
        FragmentManager fm = main.getCurrentFragment().getChildFragmentManager();
        assertTrue("the sheet", Journey.waitFor(() -> fm.getFragments().stream().anyMatch(open), 5));
        Journey.waitFor(() -> false, 1);
        return (HardwareDetailBottomDialogFragment) fm.getFragments().stream().filter(open).findFirst().get();
    }

    @Test
    public void restartTheNetworkAndAnExtender() throws Exception {
        StandInServer.call("POST", "/standin/reset", "{}");
        MainActivity main = networkTab();
        main.findViewById(R.id.rlRestart).performClick();
        confirm(main.getSupportFragmentManager());
        RebootDialogActivity reboot = Journey.next(RebootDialogActivity.class);
        assertTrue("the gateway goes offline", Journey.waitFor(() -> !device(RG).optBoolean("online"), 10));
        Journey.screenshot(reboot, "target/screens/restart.png");
        Thread.sleep(5000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(121));
        assertTrue("the gateway is back", Journey.waitFor(() -> reboot.isFinishing()
                || main.getString(R.string.header_291).equals(((TextView) reboot.findViewById(R.id.tvHeader)).getText().toString()), 15));
        assertTrue(device(RG).optBoolean("online"));

        openHardware(main, "Living room extender");
        main.findViewById(R.id.ilTile1).performClick();
        confirm(main.getCurrentFragment().getChildFragmentManager());
        RebootDialogActivity extender = Journey.next(RebootDialogActivity.class);
        assertTrue("the extender goes offline", Journey.waitFor(() -> !device(EXTENDER).optBoolean("online"), 10));
        Thread.sleep(5000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertTrue("the extender is back", Journey.waitFor(() -> extender.isFinishing()
                || main.getString(R.string.header_291).equals(((TextView) extender.findViewById(R.id.tvHeader)).getText().toString()), 40));
        assertTrue(device(EXTENDER).optBoolean("online"));
    }

    @Test
    public void speedTestFromStartToResultHistoryAndDetails() throws Exception {
        StandInServer.call("POST", "/standin/reset", "{}");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        // The phone is on the home Wi-Fi.
        WifiInfo wifi = ShadowWifiInfo.newInstance();
        shadowOf(wifi).setSSID("HomeNet");
        shadowOf((WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifi);
        MainActivity main = networkTab();
        assertTrue(tapText(main.findViewById(R.id.vpAppShortcutsContainer), main.getString(R.string.header_3794)));
        assertTrue(Journey.waitFor(() -> main.getCurrentFragment() instanceof SpeedTestLandingFragment, 10));
        Journey.screenshot(main, "target/screens/speed-test-landing.png");
        Journey.tap(main.findViewById(R.id.ivSpeedTestRunButton));

        // The gateway's test runs against the stand-in, then the device's test page loads; the page's script (which
        // Robolectric's WebView doesn't run) reports through the app's script bridge what the stand-in's page sends.
        assertTrue("the device test page", Journey.waitFor(() -> main.findViewById(R.id.webViewDeviceSpeedTest) != null
                && main.getString(R.string.PROD_SPEED_TEST_URL).equals(shadowOf((WebView) main.findViewById(R.id.webViewDeviceSpeedTest)).getLastLoadedUrl()), 30));
        WebView page = main.findViewById(R.id.webViewDeviceSpeedTest);
        Journey.screenshot(main, "target/screens/speed-test-progress.png");
        shadowOf(page).getWebViewClient().onPageFinished(page, main.getString(R.string.PROD_SPEED_TEST_URL));
        DeviceSpeedTestJavaWebScriptProxy script = (DeviceSpeedTestJavaWebScriptProxy) shadowOf(page).getJavascriptInterface("androidScriptProxy");
        script.showMessage("{\"final\":true,\"latency\":\"14\"}");
        script.showMessage("{\"final\":true,\"download\":true,\"speed\":\"85000.0\"}");
        script.showMessage("{\"final\":true,\"upload\":true,\"speed\":\"42000.0\"}");
        assertTrue("the result", Journey.waitFor(() -> main.getCurrentFragment() instanceof SpeedTestResultsFragment, 30));
        Journey.waitFor(() -> false, 2);
        Journey.screenshot(main, "target/screens/speed-test-result.png");
        JSONObject last = home().getJSONArray("speed_history").getJSONObject(1);
        assertEquals(292500.0, last.getDouble("downloadSpeed"), 0.1);
        assertEquals("8 ms and 1 for each of the 5 devices online", "13", last.getString("latency"));
        assertEquals("292", ((TextView) main.findViewById(R.id.incSpeedToHome).findViewById(R.id.tvDownloadVal)).getText().toString());
        assertEquals("85", ((TextView) main.findViewById(R.id.incSpeedToDevice).findViewById(R.id.tvDownloadVal)).getText().toString());
        assertTrue("the device's test is kept with its latency", Journey.waitFor(() -> {
            try {
                JSONObject t = home().getJSONArray("speed_history").getJSONObject(0);
                return t.getDouble("downloadSpeed") == 85000.0 && "14".equals(t.optString("latency"));
            } catch (Exception e) {
                return false;
            }
        }, 10));

        // The device's details.
        Journey.tap(main.findViewById(R.id.incSpeedToDevice).findViewById(R.id.btnSpeedTestLearnMore));
        assertTrue(Journey.waitFor(() -> main.getCurrentFragment() instanceof DeviceSpeedTestFactorsTipsFragment, 10));
        Journey.screenshot(main, "target/screens/speed-test-device.png");
        main.onBackPressed();
        Journey.waitFor(() -> main.getCurrentFragment() instanceof SpeedTestResultsFragment, 5);

        // The gateway's details: the plan's range in Mbps.
        main.findViewById(R.id.incSpeedToHome).findViewById(R.id.btnSpeedTestLearnMore).performClick();
        assertTrue(Journey.waitFor(() -> main.getCurrentFragment() instanceof RgSpeedTestDetailsFragment, 10));
        Journey.waitFor(() -> false, 1);
        Journey.screenshot(main, "target/screens/speed-test-gateway.png");
        StringBuilder bar = new StringBuilder();
        texts(main.findViewById(R.id.pb_download), bar);
        assertFalse(bar.toString(), bar.toString().contains("null"));
        assertTrue(bar.toString(), bar.toString().contains("300"));

        // The history holds the test.
        for (int i = 0; i < 6 && !(main.getCurrentFragment() instanceof SpeedTestLandingFragment); i++) {
            if (main.getCurrentFragment() instanceof NetworkFragment) {
                tapText(main.findViewById(R.id.vpAppShortcutsContainer), main.getString(R.string.header_3794));
            } else if (main.getCurrentFragment() instanceof SpeedTestResultsFragment) {
                main.findViewById(R.id.ivCardClose).performClick();
            } else {
                main.onBackPressed();
            }
            Journey.waitFor(() -> false, 2);
        }
        Journey.tap(main.findViewById(R.id.tvViewHistory));
        assertTrue(Journey.waitFor(() -> main.getCurrentFragment() instanceof SpeedTestHistoryFragment
                && ((ListView) main.findViewById(R.id.lvSpeedTestHistory)).getCount() == 1, 10));
        Journey.screenshot(main, "target/screens/speed-test-history.png");
    }

    @Test
    public void wifiOptimizationSwitchesPausesResumesAndReorders() throws Exception {
        StandInServer.call("POST", "/standin/reset", "{}");
        MainActivity main = networkTab();
        assertEquals("paused", main.getString(R.string.label_2102),
                ((TextView) main.findViewById(R.id.tvWifiOptimizationMode)).getText().toString());
        main.findViewById(R.id.rlTileContainer).performClick();
        WifiOptimizationBottomSheet sheet = shown(main, WifiOptimizationBottomSheet.class);
        assertNotNull(sheet);
        Dialog d = sheet.getDialog();
        d.findViewById(R.id.btnResumeWifiOptimization).performClick();
        assertTrue("resumed", Journey.waitFor(() -> wifiOptimization().optBoolean("wifiOptimizationModeActive"), 10));
        d.findViewById(R.id.sbSwitchWifiModeButton).performClick();
        assertTrue("switched to manual", Journey.waitFor(() -> "customer".equals(wifiOptimization().optString("wifiOptimizationModeSetby")), 10));
        Journey.screenshot(main, "target/screens/wifi-optimization.png");

        // A drag of the first group onto the second, then Save.
        RecyclerView groups = d.findViewById(R.id.rvAppGroupList);
        Journey.waitFor(() -> groups.getChildCount() == 3, 5);
        sheet.getSimpleCallback().onMove(groups, groups.findViewHolderForAdapterPosition(0), groups.findViewHolderForAdapterPosition(1));
        ((TreyHeader) d.findViewById(R.id.trey)).getLinkButton().performClick();
        assertTrue("the new order", Journey.waitFor(() -> "[\"game_group\",\"stream_group\",\"work_group\"]".equals(
                wifiOptimization().optJSONArray("customerProfileOrderByGroup").toString()), 10));
        Journey.waitFor(() -> main.getString(R.string.label_6771).contentEquals(((TextView) main.findViewById(R.id.tvWifiOptimizationMode)).getText()), 5);
        assertEquals(main.getString(R.string.label_6771), ((TextView) main.findViewById(R.id.tvWifiOptimizationMode)).getText().toString());

        main.findViewById(R.id.rlTileContainer).performClick();
        WifiOptimizationBottomSheet again = shown(main, WifiOptimizationBottomSheet.class);
        again.getDialog().findViewById(R.id.tvPauseWifiOptimization).performClick();
        assertTrue("paused", Journey.waitFor(() -> !wifiOptimization().optBoolean("wifiOptimizationModeActive", true), 10));
    }

    /** Resumed and switched to manual: a finger drags the first group a row down, then swipes over the last group, which moves none. */
    @Test
    public void wifiOptimizationGroupsMoveOnlyByTheirOwnDrag() throws Exception {
        StandInServer.call("POST", "/standin/reset", "{}");
        MainActivity main = networkTab();
        main.findViewById(R.id.rlTileContainer).performClick();
        WifiOptimizationBottomSheet sheet = shown(main, WifiOptimizationBottomSheet.class);
        Dialog d = sheet.getDialog();
        d.findViewById(R.id.btnResumeWifiOptimization).performClick();
        assertTrue("resumed", Journey.waitFor(() -> wifiOptimization().optBoolean("wifiOptimizationModeActive")
                && d.findViewById(R.id.tvPauseWifiOptimization).isShown(), 10));
        d.findViewById(R.id.sbSwitchWifiModeButton).performClick();
        assertTrue("switched to manual", Journey.waitFor(() -> "customer".equals(wifiOptimization().optString("wifiOptimizationModeSetby")), 10));
        RecyclerView groups = d.findViewById(R.id.rvAppGroupList);
        assertTrue("the groups shown", Journey.waitFor(() -> groups.isShown() && groups.getChildCount() == 3, 10));
        drag(groups, 0, 1, true);
        drag(groups, 2, -1, false);
        ((TreyHeader) d.findViewById(R.id.trey)).getLinkButton().performClick();
        assertTrue("the order dragged to", Journey.waitFor(() -> "[\"game_group\",\"stream_group\",\"work_group\"]".equals(
                wifiOptimization().optJSONArray("customerProfileOrderByGroup").toString()), 10));
    }

    /** Pause taken right after Save, before the sheet closes: the saved order stays, shown and sent. */
    @Test
    public void wifiOptimizationPauseRightAfterSaveKeepsTheSavedOrder() throws Exception {
        StandInServer.call("POST", "/standin/reset", "{}");
        MainActivity main = networkTab();
        main.findViewById(R.id.rlTileContainer).performClick();
        WifiOptimizationBottomSheet sheet = shown(main, WifiOptimizationBottomSheet.class);
        Dialog d = sheet.getDialog();
        d.findViewById(R.id.btnResumeWifiOptimization).performClick();
        assertTrue("resumed", Journey.waitFor(() -> d.findViewById(R.id.tvPauseWifiOptimization).isShown(), 10));
        d.findViewById(R.id.sbSwitchWifiModeButton).performClick();
        RecyclerView groups = d.findViewById(R.id.rvAppGroupList);
        assertTrue("switched to manual", Journey.waitFor(() -> groups.isShown() && groups.getChildCount() == 3, 10));
        sheet.getSimpleCallback().onMove(groups, groups.findViewHolderForAdapterPosition(0), groups.findViewHolderForAdapterPosition(1));
        ((TreyHeader) d.findViewById(R.id.trey)).getLinkButton().performClick();
        d.findViewById(R.id.tvPauseWifiOptimization).performClick();
        assertTrue("paused", Journey.waitFor(() -> !wifiOptimization().optBoolean("wifiOptimizationModeActive", true)
                && d.findViewById(R.id.btnResumeWifiOptimization).isShown(), 10));
        Journey.waitFor(() -> false, 2);
        assertEquals("the groups shown", 3, groups.getAdapter().getItemCount());
        d.findViewById(R.id.btnResumeWifiOptimization).performClick();
        assertTrue("resumed", Journey.waitFor(() -> wifiOptimization().optBoolean("wifiOptimizationModeActive"), 10));
        assertEquals("[\"game_group\",\"stream_group\",\"work_group\"]", wifiOptimization().optJSONArray("customerProfileOrderByGroup").toString());
    }

    /** Opened while the service's optimization status is unknown (its read failed): pause changes nothing and the sheet stays. */
    @Test
    public void wifiOptimizationSheetWithoutItsStatusLeavesPauseUndone() throws Exception {
        StandInServer.call("POST", "/standin/reset", "{}");
        MainActivity main = networkTab();
        com.att.shm.helpers.AppSingleton.getInstance().setWifiOptimizationPojo(null);
        main.findViewById(R.id.rlTileContainer).performClick();
        WifiOptimizationBottomSheet sheet = shown(main, WifiOptimizationBottomSheet.class);
        sheet.getDialog().findViewById(R.id.tvPauseWifiOptimization).performClick();
        Journey.waitFor(() -> false, 1);
        assertTrue(sheet.getDialog().isShowing());
    }

    /** A finger on the row at the position given (held for a drag, or not) moves by the rows given and lifts. */
    static void drag(RecyclerView list, int position, int rows, boolean hold) {
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        float step = list.getChildAt(1).getTop() - list.getChildAt(0).getTop();
        long t = android.os.SystemClock.uptimeMillis();
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(hold ? 1000 : 20));
        for (int i = 1; i <= 13; i++) {
            list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, android.os.SystemClock.uptimeMillis(),
                    android.view.MotionEvent.ACTION_MOVE, x, y + rows * step * i / 10f, 0));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, android.os.SystemClock.uptimeMillis(),
                android.view.MotionEvent.ACTION_UP, x, y + rows * step * 1.3f, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void outageLinksOfTheNetworkAndDevicesTabsOpenTheOutageInfoThatClosesByItsPanel() throws Exception {
        StandInServer.call("POST", "/standin/reset", "{}");
        StandInServer.call("POST", "/standin/cards", "{\"type\": \"INFO\", \"cardId\": \"ENHANCED_OUTAGE\", \"category\": \"ALERT\","
                + " \"header\": \"There's an outage in your area\", \"message\": \"We're working on it.\", \"version\": \"1\"}");
        StandInServer.call("POST", "/standin/status", "{\"status\": \"OFFLINE\"}");
        MainActivity main = Journey.signIn();
        main.findViewById(R.id.navigation_network).performClick();
        assertTrue(Journey.waitFor(() -> main.getCurrentFragment() instanceof NetworkFragment && outageLink(main) != null, 15));
        outageInfoOpensAndCloses(main);
        main.findViewById(R.id.navigation_profiles).performClick();
        assertTrue(Journey.waitFor(() -> main.getCurrentFragment() instanceof DeviceStatusFragment && outageLink(main) != null, 15));
        outageInfoOpensAndCloses(main);
    }

    static View outageLink(MainActivity main) {
        View link = main.getCurrentFragment().getView() == null ? null : main.getCurrentFragment().getView().findViewById(R.id.tvLink);
        return link != null && link.isShown() && link.hasOnClickListeners() ? link : null;
    }

    /** Taps the page's outage link; the info reads its title and closes by its panel. */
    static void outageInfoOpensAndCloses(MainActivity main) throws Exception {
        Journey.tap(outageLink(main));
        InformationalDialogFragment info = shown(main, InformationalDialogFragment.class);
        assertTrue("the outage info", Journey.waitFor(() -> info.getDialog() != null && info.getDialog().isShowing(), 5));
        Dialog dialog = info.getDialog();
        Journey.screenshot(dialog.getWindow().getDecorView(), "target/screens/outage-info.png");
        assertEquals(main.getString(R.string.install_outage_header), ((TextView) dialog.findViewById(R.id.tvGenericDialogTitle)).getText().toString());
        Journey.tap(dialog.findViewById(R.id.llDialogClosePanel));
        assertTrue("closed", Journey.waitFor(() -> !dialog.isShowing(), 5));
    }

    /** Takes "Restart" in the restart dialog. */
    static void confirm(FragmentManager fragments) throws Exception {
        assertTrue("the restart dialog", Journey.waitFor(() -> fragments.findFragmentByTag("DIALOG_TAG_REBOOT") != null
                && ((DialogFragment) fragments.findFragmentByTag("DIALOG_TAG_REBOOT")).getDialog() != null
                && ((DialogFragment) fragments.findFragmentByTag("DIALOG_TAG_REBOOT")).getDialog().findViewById(R.id.btnDialogPositive) != null, 5));
        ((DialogFragment) fragments.findFragmentByTag("DIALOG_TAG_REBOOT")).getDialog().findViewById(R.id.btnDialogPositive).performClick();
    }

    static JSONObject wifiOptimization() {
        try {
            return home().getJSONObject("wifi_optimization");
        } catch (Exception e) {
            return new JSONObject();
        }
    }

    static final String RG = "02:00:00:00:00:01";
    static final String EXTENDER = "02:00:00:00:00:02";
}
