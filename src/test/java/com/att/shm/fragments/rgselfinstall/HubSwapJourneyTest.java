package com.att.shm.fragments.rgselfinstall;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.att.shm.R;
import com.att.shm.activities.Journey;
import com.att.shm.activities.MainActivity;
import com.att.shm.helpers.AppSingleton;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import standin.StandInServer;

/** A fixed-wireless hub swap: from its For You card through its pages, the new hub powered on the account, to its success page. */
@RunWith(RobolectricTestRunner.class)
public class HubSwapJourneyTest {

    private static final String NEW_HUB = "W01AF2HB000002";

    @AfterClass
    public static void leaveNoOrders() throws Exception {
        StandInServer.call("POST", "/standin/reset", null);
    }

    @Test
    public void hubSwapFromItsCardToSuccess() throws Exception {
        ReflectionHelpers.setStaticField(RGSelfInstallBaseFragment.class, "timeOfLastReAuthRequestCallOOBE", 0L);
        AppSingleton.getInstance().setShipmentDeliveryInfo(null);
        StandInServer.ensureRunning();
        StandInServer.call("POST", "/standin/reset", null);
        StandInServer.call("POST", "/standin/orders", "{\"cardId\":\"CGW450_WBB_INSTALL\",\"rgModel\":\"CGW450\",\"flowType\":\"WBB\","
                + "\"serial\":\"" + NEW_HUB + "\",\"serialOnRecord\":true,\"isSwapOrder\":true}");
        MainActivity main = Journey.signIn();
        // the landing opened and closed at once leaves the old hub on the account and the card in the feed
        Journey.tap((View) InstallJourneyTest.installCard(main).getView().getParent());
        Fragment landing = InstallJourneyTest.awaitFragment(main, RGSelfInstallLandingFragment.class);
        assertTrue(Journey.waitFor(landing.getView().findViewById(R.id.btnNext)::isEnabled, 10));
        Journey.tap(landing.getView().findViewById(R.id.ivCardClose));
        assertTrue("the landing closes", Journey.waitFor(() -> !landing.isAdded(), 5));
        assertFalse(StandInServer.call("GET", "/standin/home", null).contains("\"serialNum\": \"" + NEW_HUB + "\""));
        Journey.tap((View) InstallJourneyTest.installCard(main).getView().getParent());
        View begin = InstallJourneyTest.awaitFragment(main, RGSelfInstallLandingFragment.class).getView().findViewById(R.id.btnNext);
        assertTrue(Journey.waitFor(begin::isEnabled, 10));
        Journey.tap(begin);
        RGSelfInstallStep0Fragment steps = (RGSelfInstallStep0Fragment) InstallJourneyTest.awaitFragment(main, RGSelfInstallStep0Fragment.class);
        Class<?>[] pages = {RGSelfInstallWBBPlaceNewAllFiHubFragment.class, RGSelfInstallWBBUnplugPowerFragment.class, RGSelfInstallStep3WBBFragment.class};
        for (Class<?> page : pages) {
            assertTrue(page.getSimpleName(), Journey.waitFor(() -> page.isInstance(steps.getCurrentAdapterFragment()), 5));
            View next = steps.getView().findViewById(R.id.btnNext);
            assertTrue(page.getSimpleName() + ": Next", next.isShown() && next.isEnabled());
            Journey.tap(next);
        }
        assertTrue("the signal check", Journey.waitFor(() -> steps.getCurrentAdapterFragment() instanceof RGSelfInstallSignalCheckWBBFragment, 5));
        // the check re-authorises while the account reports the old hub, until the user powers the new one
        assertFalse("no success before the new hub is up", InstallJourneyTest.fastForward(
                () -> steps.getCurrentAdapterFragment() instanceof GuestModeWbbSuccessFragment, 60));
        Journey.screenshot(main, "target/screens/hub-swap-waiting.png");
        StandInServer.call("POST", "/standin/hub/powered", "{}");
        assertTrue("the swap's success page", InstallJourneyTest.fastForward(
                () -> steps.getCurrentAdapterFragment() instanceof GuestModeWbbSuccessFragment, 120));
        String home = StandInServer.call("GET", "/standin/home", null);
        assertTrue(home, home.contains("\"serialNum\": \"" + NEW_HUB + "\"") && home.contains("\"status\": \"INSTALLED\""));
    }
}
