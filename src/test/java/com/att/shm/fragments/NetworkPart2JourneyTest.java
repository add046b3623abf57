package com.att.shm.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.att.shm.R;
import com.att.shm.activities.Journey;
import com.att.shm.activities.MainActivity;
import com.att.shm.bottomsheets.DataUsageDateRangeSheetDialogFragment;
import com.att.shm.fragments.network.NetworkFragment;
import com.att.shm.fragments.settings.AccountSettingsFragment;
import com.github.mikephil.charting.charts.LineChart;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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

    @Test
    public void dataUsageTileScreenDateRangeAndAccountSummary() throws Exception {
        StandInServer.call("POST", "/standin/reset", "{}");
        MainActivity main = Journey.signIn();
        tab(main, R.id.navigation_network);
        assertTrue(Journey.waitFor(() -> main.getCurrentFragment() instanceof NetworkFragment, 10));
        LineChart tileChart = main.findViewById(R.id.duTile).findViewById(R.id.lineChart);
        assertTrue("the tile's chart of the last 24 hours", Journey.waitFor(() -> tileChart.getData() != null, 15));
        Journey.screenshot(main, "target/screens/network.png");

        tileChart.performClick();
        assertTrue(Journey.waitFor(() -> main.getCurrentFragment() instanceof DataUsageFragment, 10));
        Fragment usage = main.getCurrentFragment();
        RecyclerView rows = usage.getView().findViewById(R.id.rvContainer);
        assertTrue("a row per device", Journey.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 3, 10));
        assertTrue(Journey.waitFor(() -> rows.getChildCount() > 0, 5));
        assertEquals("the device that used most, first", "TV", text(rows.getChildAt(0), R.id.tvDeviceName));
        String total24h = text(usage.getView(), R.id.tvHeader);
        Journey.screenshot(main, "target/screens/data-usage.png");

        usage.getView().findViewById(R.id.tvSubHeader).performClick();
        Journey.waitFor(() -> false, 1);
        DataUsageDateRangeSheetDialogFragment sheet = (DataUsageDateRangeSheetDialogFragment)
                usage.getChildFragmentManager().findFragmentByTag("DIALOG_TAG_EWCS_Whats_Included");
        View sheetView = sheet.getView();
        sheetView.findViewById(R.id.ilDateRangeTile1).performClick();
        sheetView.findViewById(R.id.ilDateRangeTile7).performClick();
        sheetView.findViewById(R.id.btnLinkRight).performClick();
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
