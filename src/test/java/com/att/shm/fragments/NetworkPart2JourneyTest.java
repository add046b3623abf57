package com.att.shm.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.att.shm.R;
import com.att.shm.application.App;
import com.att.shm.activities.Journey;
import com.att.shm.activities.MainActivity;
import com.att.shm.bottomsheets.DataUsageDateRangeSheetDialogFragment;
import com.att.newco.core.pojo.ForYouCardInfo;
import com.att.shm.fragments.network.DeviceStatusFragment;
import com.att.shm.helpers.AppSingleton;
import com.att.shm.fragments.network.NetworkFragment;
import com.att.shm.fragments.network.VoipFragment;
import com.att.shm.fragments.settings.ATTPhoneFragment;
import com.att.shm.fragments.settings.AccountSettingsFragment;
import com.att.shm.fragments.settings.InternetBackupFragment;
import com.att.shm.services.NotificationService;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.YAxis;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.norlalia.hybridlink.HybridLinkTest;
import com.norlalia.hybridlink.Service;
import com.norlalia.hybridlink.gateway.Gateway;
import com.norlalia.hybridlink.service.HybridLinkState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.util.ReflectionHelpers;

import java.text.SimpleDateFormat;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.TimeZone;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.flow.FlowKt;
import standin.StandInServer;

/** The Network tab's second part: data usage, Wi-Fi usage per device, home phone, coverage, signal test, Internet Backup. */
@RunWith(RobolectricTestRunner.class)
public class NetworkPart2JourneyTest {

    private static void tab(MainActivity main, int item) {
        ((BottomNavigationView) main.findViewById(R.id.navigation)).setSelectedItemId(item);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String home() {
        try {
            return StandInServer.call("GET", "/standin/home", null);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Swipes the For You cards to the one given and taps it. */
    private static void openCard(MainActivity main, String cardId) throws InterruptedException {
        int position = -1;
        int shown = 0;
        for (ForYouCardInfo card : AppSingleton.getInstance().getForYouCardsAPIPojo().getForYouCardInfoArrayList()) {
            if (!card.isHideInForYou()) {
                if (cardId.equals(card.getCardId())) {
                    position = shown;
                }
                shown++;
            }
        }
        assertTrue("the feed holds " + cardId, position >= 0);
        ViewPager2 cards = main.findViewById(R.id.vpForYouCards);
        cards.setCurrentItem(position, false);
        Journey.waitFor(() -> false, 1);
        ((RecyclerView) cards.getChildAt(0)).findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** A finger's tap at (x, y) of the view. */
    static void tap(View view, float x, float y) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    private static Fragment shown(MainActivity main, String tag) throws InterruptedException {
        Journey.waitFor(() -> main.getSupportFragmentManager().findFragmentByTag(tag) != null, 10);
        Fragment fragment = main.getSupportFragmentManager().findFragmentByTag(tag);
        assertNotNull(tag, fragment);
        return fragment;
    }

    /** The bars that show some usage. */
    private static int bars(View root, int chart) {
        BarChart barChart = root.findViewById(chart);
        int used = 0;
        for (int i = 0; barChart.getData() != null && i < barChart.getData().getDataSetByIndex(0).getEntryCount(); i++) {
            used += barChart.getData().getDataSetByIndex(0).getEntryForIndex(i).getY() > 0 ? 1 : 0;
        }
        return used;
    }

    @Test
    public void wifiUsagePerDeviceHistoryHourlyAndInfo() throws Exception {
        StandInServer.call("POST", "/standin/reset", "{}");
        MainActivity main = Journey.signIn();
        tab(main, R.id.navigation_profiles);
        assertTrue(Journey.waitFor(() -> main.getCurrentFragment() instanceof DeviceStatusFragment, 10));
        TextView link = main.findViewById(R.id.tvName);
        assertTrue("the Devices tab's usage link", Journey.waitFor(() -> link.getVisibility() == View.VISIBLE, 10));
        link.performClick();
        View landing = shown(main, "WIFI_USAGE").getView();
        assertTrue("a bar per device online in the last 24 hours", Journey.waitFor(() -> bars(landing, R.id.chartDevices) == 3, 15));
        assertEquals("a bar per hour", 24, bars(landing, R.id.chartHousehold));
        Journey.screenshot(main, "target/screens/wifi-usage.png");
        landing.findViewById(R.id.buttonHouseHold7).performClick();
        Journey.waitFor(() -> false, 1);
        assertEquals("a bar per day", 7, bars(landing, R.id.chartHousehold));

        View devices = landing.findViewById(R.id.chartDevices);
        tap(devices, devices.getWidth() / 10f, devices.getHeight() / 2f);
        View history = shown(main, "WIFI_USAGE_HISTORY").getView();
        assertTrue(Journey.waitFor(() -> bars(history, R.id.chartHistory) == 24, 5));
        assertTrue("the first bar's device", text(history, R.id.tvDeviceNameHeader).endsWith("Phone"));
        history.findViewById(R.id.buttonHistory7).performClick();
        assertTrue("the device's 7 days", Journey.waitFor(() -> bars(history, R.id.chartHistory) == 7, 5));
        Journey.screenshot(main, "target/screens/wifi-usage-history.png");
        main.onBackPressed();
        Journey.waitFor(() -> false, 1);

        View household = landing.findViewById(R.id.chartHousehold);
        tap(household, household.getWidth() - 2f, household.getHeight() / 2f);
        View hourly = shown(main, "WIFI_USAGE_HOURLY").getView();
        assertTrue("the day's usage per device online", Journey.waitFor(() -> bars(hourly, R.id.chartHourly) == 3, 5));
        Journey.screenshot(main, "target/screens/wifi-usage-hourly.png");
        String day = text(hourly, R.id.tvSelectedIndex);
        assertEquals("the latest day: nothing newer", View.INVISIBLE, hourly.findViewById(R.id.btnNext).getVisibility());
        Journey.tap(hourly.findViewById(R.id.btnPrevious));
        assertTrue("the day before", Journey.waitFor(() -> !day.equals(text(hourly, R.id.tvSelectedIndex)), 5));
        assertEquals("and the game console, offline for 30 hours, not the phone offline for 5 days", 4, bars(hourly, R.id.chartHourly));
        main.onBackPressed();
        Journey.waitFor(() -> false, 1);

        landing.findViewById(R.id.infoUsageHistory).performClick();
        View info = shown(main, "WIFI_USAGE_INFO").getView();
        Journey.waitFor(() -> false, 1);
        assertEquals(main.getString(R.string.description_more_menu_item_wifi_usage), text(info, R.id.tvWifiUsageInfo));
        Journey.screenshot(main, "target/screens/wifi-usage-info.png");
    }

    @Test
    public void householdBarsOfTheDayOpenTheirOwnHours() throws Exception {
        householdBarsOpenTheirOwnHours(15);
    }

    @Test
    public void householdBarsOfAMorningDayOpenTheirOwnHours() throws Exception {
        householdBarsOpenTheirOwnHours(9);
    }

    private static void householdBarsOpenTheirOwnHours(int firstHour) throws Exception {
        // A time zone where the day's first bar (this hour, yesterday, plus one) is the hour given: the bars run through am and pm
        TimeZone zone = TimeZone.getDefault();
        int first = (int) ((System.currentTimeMillis() / 3600000 + 1) % 24), offset = (firstHour - first + 24) % 24;
        TimeZone.setDefault(TimeZone.getTimeZone(ZoneOffset.ofHours(offset > 12 ? offset - 24 : offset)));
        try {
            StandInServer.call("POST", "/standin/reset", "{}");
            MainActivity main = Journey.signIn();
            tab(main, R.id.navigation_profiles);
            assertTrue(Journey.waitFor(() -> main.getCurrentFragment() instanceof DeviceStatusFragment, 10));
            TextView link = main.findViewById(R.id.tvName);
            assertTrue(Journey.waitFor(() -> link.getVisibility() == View.VISIBLE, 10));
            link.performClick();
            View landing = shown(main, "WIFI_USAGE").getView();
            assertTrue("a bar per hour", Journey.waitFor(() -> bars(landing, R.id.chartHousehold) == 24, 15));
            Journey.screenshot(main, "target/screens/wifi-usage-day.png");
            List<Long> hours = new ArrayList<>();
            AppSingleton.getInstance().getWifiUsageInfo().getHourlyPerDeviceData().forEach(m -> hours.add(Long.parseLong(m.keySet().iterator().next())));
            Collections.sort(hours);

            BarChart household = landing.findViewById(R.id.chartHousehold);
            Set<String> halves = new HashSet<>();
            int low = (int) Math.ceil(household.getLowestVisibleX()), high = (int) Math.floor(household.getHighestVisibleX());
            for (int bar : new int[]{low, (low + high) / 2, high}) {
                tap(household, (float) household.getTransformer(YAxis.AxisDependency.LEFT).getPixelForValues(bar, 0).x, household.getHeight() / 2f);
                View hourly = shown(main, "WIFI_USAGE_HOURLY").getView();
                Journey.waitFor(() -> text(hourly, R.id.tvSelectedIndex).length() > 0, 5);
                String hour = new SimpleDateFormat("h a", Locale.US).format(new Date(hours.get(bar))).toLowerCase(Locale.US);
                assertEquals("the bar's own hour", hour, text(hourly, R.id.tvSelectedIndex).toLowerCase(Locale.US));
                halves.add(hour.substring(hour.length() - 2));
                main.onBackPressed();
                Journey.waitFor(() -> false, 1);
            }
            assertEquals("an am bar and a pm bar", 2, halves.size());
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void homePhoneLinesRenameLocationAndDownLine() throws Exception {
        StandInServer.call("POST", "/standin/reset", "{}");
        StandInServer.call("POST", "/standin/voip", "{\"lines\": [{\"ctn\": \"3125550101\", \"name\": \"Kitchen phone\","
                + " \"location\": \"Kitchen\"}, {\"ctn\": \"3125550102\", \"name\": \"Fax\", \"lineStatus\": \"DOWN\"}]}");
        MainActivity main = Journey.signIn();
        tab(main, R.id.navigation_settings);
        assertTrue(Journey.waitFor(() -> main.findViewById(R.id.incATTPhone) != null
                && main.findViewById(R.id.incATTPhone).getVisibility() == View.VISIBLE, 10));
        main.findViewById(R.id.incATTPhone).performClick();
        assertTrue(Journey.waitFor(() -> main.getCurrentFragment() instanceof ATTPhoneFragment, 10));
        View phones = main.getCurrentFragment().getView();
        assertEquals(View.VISIBLE, phones.findViewById(R.id.ilAttPhone2).getVisibility());
        assertTrue(text(phones.findViewById(R.id.ilAttPhone2), R.id.tvPhone).replaceAll("\\D", "").endsWith("3125550102"));
        Journey.screenshot(main, "target/screens/home-phone.png");

        phones.findViewById(R.id.ilAttPhone1).performClick();
        assertTrue(Journey.waitFor(() -> main.getCurrentFragment() instanceof VoipFragment, 10));
        VoipFragment line = (VoipFragment) main.getCurrentFragment();
        assertEquals("Kitchen phone", text(line.getView(), R.id.tvPhoneName));
        assertEquals("Kitchen", text(line.getView(), R.id.tvLocationName));
        assertEquals("a line that is up shows no message", View.GONE, line.getView().findViewById(R.id.cmContainer).getVisibility());

        line.binding.hcLayout.getIvRightImage(R.drawable.vector_pencil_24).performClick();
        Journey.waitFor(() -> false, 1);
        View rename = line.getChildFragmentManager().findFragmentByTag("FRAGMENT_TAG_Voip_Change_Name").getView();
        TextView name = rename.findViewById(R.id.etEditText);
        View save = rename.findViewById(R.id.btnLinkRight);
        assertTrue("the title bar above the field", rename.findViewById(R.id.thLayout).getBottom() <= rename.findViewById(R.id.cetWithValidation).getTop());
        name.setText("");
        assertFalse("an empty name is refused", save.isEnabled());
        name.setText("Den phone");
        assertTrue(save.isEnabled());
        Journey.tap(save);
        assertTrue(Journey.waitFor(() -> "Den phone".equals(text(line.getView(), R.id.tvPhoneName)), 10));
        assertTrue(home().contains("\"name\": \"Den phone\""));

        line.getView().findViewById(R.id.rlChooseLocation).performClick();
        Journey.waitFor(() -> false, 1);
        View where = line.getChildFragmentManager().findFragmentByTag("FRAGMENT_TAG_Voip_Location").getView();
        ListView places = where.findViewById(R.id.lvLocations);
        assertTrue("the home's locations", places.getAdapter().getCount() > 1);
        int other = "Kitchen".equals(places.getAdapter().getItem(0)) ? 1 : 0;
        String place = (String) places.getAdapter().getItem(other);
        places.getAdapter().getView(other, null, places).performClick();
        Journey.tap(where.findViewById(R.id.btnLinkRight));
        assertTrue(Journey.waitFor(() -> place.equals(text(line.getView(), R.id.tvLocationName)), 10));
        assertTrue(home().contains("\"location\": \"" + place + "\""));
        Journey.screenshot(main, "target/screens/home-phone-line.png");

        main.onBackPressed();
        assertTrue(Journey.waitFor(() -> main.getCurrentFragment() instanceof ATTPhoneFragment, 10));
        main.getCurrentFragment().getView().findViewById(R.id.ilAttPhone2).performClick();
        assertTrue(Journey.waitFor(() -> main.getCurrentFragment() instanceof VoipFragment, 10));
        View down = main.getCurrentFragment().getView();
        Journey.waitFor(() -> false, 1);
        assertEquals("a line that is down shows its message", View.VISIBLE, down.findViewById(R.id.cmContainer).getVisibility());
        Journey.screenshot(main, "target/screens/home-phone-down.png");
    }

    /** The phone's own Wi-Fi connection: the network's name and the signal it reads. */
    private static void phoneWifi(String ssid, int rssi) {
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID(ssid);
        shadowOf(info).setRssi(rssi);
        shadowOf((WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
    }

    @Test
    public void coverageCardToSignalTestRatingsAndNotOnNetwork() throws Exception {
        StandInServer.call("POST", "/standin/reset", "{}");
        StandInServer.call("POST", "/standin/signal", "{\"mac\": \"02:00:00:00:00:11\", \"rssi\": -82}");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        phoneWifi("HomeNet", -50);
        MainActivity main = Journey.signIn();
        assertTrue("the home's networks, to tell whether the phone is on them", Journey.waitFor(() ->
                com.att.shm.helpers.Utility.Companion.getInstance().checkConnectedToDesiredWifiBasic(main), 10));
        openCard(main, "WIFI_COVERAGE");
        View card = shown(main, "FRAGMENT_TAG_FOR_YOU_WIFI_COVERAGE").getView();
        Journey.waitFor(() -> false, 1);
        Journey.screenshot(main, "target/screens/coverage-card.png");
        card.findViewById(R.id.btnExpandedOverviewCTA).performClick();

        View test = shown(main, "FRAGMENT_TAG_WIFI_TEST").getView();
        assertTrue("a strong signal", Journey.waitFor(() -> main.getString(R.string.header_3333).equals(text(test, R.id.tvSignalStrengthMessage)), 10));
        Journey.screenshot(main, "target/screens/signal-test.png");
        phoneWifi("HomeNet", -85);
        test.findViewById(R.id.btnRunTestAgain).performClick();
        assertTrue("a weak signal", Journey.waitFor(() -> main.getString(R.string.header_3325).equals(text(test, R.id.tvSignalStrengthMessage)), 10));

        phoneWifi("CoffeeShop", -40);
        test.findViewById(R.id.btnRunTestAgain).performClick();
        Journey.waitFor(() -> false, 1);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue("not on your network", dialog != null && dialog.isShowing()
                && dialog.getWindow().getDecorView().findViewById(android.R.id.content) != null
                && containsText(dialog.getWindow().getDecorView(), main.getString(R.string.header_3339)));
    }

    private static boolean containsText(View view, String wanted) {
        if (view instanceof TextView && wanted.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (containsText(((ViewGroup) view).getChildAt(i), wanted)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The system's permission dialog answers the app's last request: allowed or denied. */
    private static void answerPermissions(MainActivity main, boolean allow) {
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        assertNotNull("the app asks for permissions", asked);
        int[] results = new int[asked.requestedPermissions.length];
        java.util.Arrays.fill(results, allow ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        if (allow) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        }
        // As the system does when it hands the answer back: the activity's request is over.
        ReflectionHelpers.setField(Activity.class, main, "mHasCurrentPermissionsRequest", false);
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, results);
    }

    @Test
    public void internetBackupOfferAgreementEnableReceiptAndManage() throws Exception {
        StandInServer.call("POST", "/standin/reset", "{}");
        StandInServer.call("POST", "/standin/backup", "{\"offered\": true}");
        MainActivity main = Journey.signIn();
        openCard(main, "RG_HYBRID_OFFER");
        assertTrue(Journey.waitFor(() -> main.getCurrentFragment() instanceof HybridActivationFragment, 10));
        View offer = main.getCurrentFragment().getView();
        Journey.screenshot(main, "target/screens/backup-offer.png");

        offer.findViewById(R.id.iotAdvancedDetail).performClick();
        assertTrue("the agreement", Journey.waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("IB_TERMS_SHEET") != null, 10));
        ((DialogFragment) main.getSupportFragmentManager().findFragmentByTag("IB_TERMS_SHEET")).dismiss();
        Journey.waitFor(() -> false, 1);

        offer.findViewById(R.id.iotAdvancedEnableNow).performClick();
        answerPermissions(main, false);
        Journey.waitFor(() -> false, 1);
        assertTrue("nothing is enabled without the permissions", home().contains("\"active\": false"));
        offer.findViewById(R.id.iotAdvancedEnableNow).performClick();
        answerPermissions(main, true);
        assertTrue("the receipt", Journey.waitFor(() -> main.getCurrentFragment() instanceof InternetBackupReceiptFragment, 15));
        assertTrue(home().contains("\"ctns\": [\"3125550199"));
        Journey.screenshot(main, "target/screens/backup-receipt.png");
        main.getCurrentFragment().getView().findViewById(R.id.rlManage).performClick();
        assertTrue(Journey.waitFor(() -> main.getCurrentFragment() instanceof InternetBackupFragment, 10));
        View manage = main.getCurrentFragment().getView();
        ListView phones = manage.findViewById(R.id.lvSDevices);
        assertTrue("the backup phones", Journey.waitFor(() -> phones.getAdapter() != null && phones.getAdapter().getCount() == 1, 10));
        Journey.screenshot(main, "target/screens/backup-manage.png");
        CompoundButton backup = manage.findViewById(R.id.switchPushNotificationsCategory5).findViewById(R.id.swCompat);
        assertTrue(backup.isChecked());
        backup.performClick();
        assertTrue("switched off", Journey.waitFor(() -> home().contains("\"ctns\": []"), 10));
        backup.performClick();
        assertTrue("on again", Journey.waitFor(() -> home().contains("\"ctns\": [\"3125550199"), 10));
    }

    /**
     * HybridLink's service is one per process, made with the first test's context, while Robolectric forgets
     * each test's network registrations: the phone forgets the gateways met in earlier tests, its Wi-Fi watcher
     * starts anew, and its mobile data is on.
     */
    private static void hybridLinkProcess(Context context) throws InterruptedException {
        forgetGateways();
        Service service = Service.Companion.getInstance(context);
        ReflectionHelpers.callInstanceMethod(ReflectionHelpers.<kotlin.Lazy<Object>>getField(service, "wifiState$delegate").getValue(), "stop");
        Context process = ReflectionHelpers.getField(service, "applicationContext");
        shadowOf(process.getSystemService(TelephonyManager.class)).setDataState(TelephonyManager.DATA_CONNECTED);
    }

    private static void forgetGateways() throws InterruptedException {
        stored().forEach(Gateway::remove);
        assertTrue(Journey.waitFor(() -> stored().isEmpty(), 10));
    }

    private static List<Gateway> stored() {
        try {
            return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                    (scope, continuation) -> FlowKt.first(App.getHybrid().getGateways(), continuation));
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void internetBackupHybridLinkRegistersAndTheAppApprovesTheHomesGateway() throws Exception {
        StandInServer.call("POST", "/standin/reset", "{}");
        StandInServer.call("POST", "/standin/backup", "{\"offered\": true}");
        MainActivity main = Journey.signIn();
        hybridLinkProcess(main);
        openCard(main, "RG_HYBRID_OFFER");
        assertTrue(Journey.waitFor(() -> main.getCurrentFragment() instanceof HybridActivationFragment, 10));
        main.getCurrentFragment().getView().findViewById(R.id.iotAdvancedEnableNow).performClick();
        answerPermissions(main, true);
        assertTrue(Journey.waitFor(() -> main.getCurrentFragment() instanceof InternetBackupReceiptFragment, 15));
        // Android starts the service HybridLink asked for, and the phone's Wi-Fi comes up.
        Intent start;
        do {
            start = shadowOf(main.getApplication()).getNextStartedService();
        } while (start != null && !NotificationService.class.getName().equals(start.getComponent().getClassName()));
        assertNotNull("HybridLink starts its service", start);
        ServiceController<NotificationService> service = Robolectric.buildService(NotificationService.class, start).create().startCommand(0, 1);
        try {
            Set<Object> told = Collections.newSetFromMap(new IdentityHashMap<>());
            // The gateway hears the phone as available only once the app approved the gateway named after the home's serial.
            assertTrue("the home's gateway, approved by the app", Journey.waitFor(() -> HybridLinkTest.connectWifi(main.getApplication(), told)
                    && gatewayState().contains("\"status\": \"available\""), 100));
            assertTrue("the registration names the app's version", gatewayState().contains("\"app_version\": \"SHM" + com.att.shm.BuildConfig.VERSION_NAME + "\""));
        } finally {
            App.getHybrid().disable();
            for (Intent next; (next = shadowOf(main.getApplication()).getNextStartedService()) != null; ) {
                service.withIntent(next).startCommand(0, 2);
            }
            assertTrue(Journey.waitFor(() -> App.getHybrid().getState() == HybridLinkState.INACTIVE, 10));
            forgetGateways();
        }
    }

    private static String gatewayState() {
        try {
            return StandInServer.call("GET", "/hybridlink/gateway", null);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void dataUsageTileScreenDateRangeAndAccountSummary() throws Exception {
        StandInServer.call("POST", "/standin/reset", "{}");
        MainActivity main = Journey.signIn();
        tab(main, R.id.navigation_network);
        assertTrue(Journey.waitFor(() -> main.getCurrentFragment() instanceof NetworkFragment, 10));
        LineChart tileChart = main.findViewById(R.id.duTile).findViewById(R.id.lineChart);
        assertTrue("the tile's chart of the last 24 hours", Journey.waitFor(() -> tileChart.getData() != null, 15));
        Journey.screenshot(main, "target/screens/network.png");

        Journey.tap(tileChart);
        assertTrue(Journey.waitFor(() -> main.getCurrentFragment() instanceof DataUsageFragment, 10));
        Fragment usage = main.getCurrentFragment();
        RecyclerView rows = usage.getView().findViewById(R.id.rvContainer);
        assertTrue("a row per device", Journey.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 5, 10));
        assertTrue("every device's row is laid out", Journey.waitFor(() -> rows.getChildCount() == 5, 5));
        assertFalse("a row shows its device's name", text(rows.getChildAt(0), R.id.tvDeviceName).contains(":"));
        String total24h = text(usage.getView(), R.id.tvHeader);
        Journey.screenshot(main, "target/screens/data-usage.png");

        usage.getView().findViewById(R.id.tvSubHeader).performClick();
        Journey.waitFor(() -> false, 1);
        DataUsageDateRangeSheetDialogFragment sheet = (DataUsageDateRangeSheetDialogFragment)
                usage.getChildFragmentManager().findFragmentByTag("DIALOG_TAG_EWCS_Whats_Included");
        View sheetView = sheet.getView();
        sheetView.findViewById(R.id.ilDateRangeTile1).performClick();
        sheetView.findViewById(R.id.ilDateRangeTile7).performClick();
        Journey.tap(sheetView.findViewById(R.id.btnLinkRight));
        assertTrue("the sheet closes once the 7 days arrived", Journey.waitFor(() -> !sheet.isAdded(), 15));
        Journey.waitFor(() -> false, 1);
        assertNotEquals(main.getString(R.string.cta_6467), text(usage.getView(), R.id.tvSubHeader));
        assertNotEquals("the week's total, not the last 24 hours'", total24h, text(usage.getView(), R.id.tvHeader));
        Journey.screenshot(main, "target/screens/data-usage-week.png");

        tab(main, R.id.navigation_settings);
        Journey.waitFor(() -> false, 2);
        main.findViewById(R.id.incMyAccount).performClick();
        assertTrue(Journey.waitFor(() -> main.getCurrentFragment() instanceof AccountSettingsFragment, 10));
        Journey.waitFor(() -> false, 2);
        Journey.screenshot(main, "target/screens/account-settings.png");
        assertTrue(text(main.getCurrentFragment().getView(), R.id.tvInternetTotalDataUsed).matches("\\d+\\.\\d"));
    }
}
