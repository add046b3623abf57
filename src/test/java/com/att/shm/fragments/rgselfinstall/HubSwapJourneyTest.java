package com.att.shm.fragments.rgselfinstall;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager2.widget.ViewPager2;

import com.att.shm.R;
import com.att.shm.activities.Journey;
import com.att.shm.activities.MainActivity;
import com.att.shm.fragments.foryou.RgSelfInstallCardFragment;
import com.att.shm.helpers.AppSingleton;

import java.time.Duration;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import standin.StandInServer;

/** A fixed-wireless hub swap: from its For You card through its pages, the new hub on the account, to its success page. */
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
        ViewPager2 cards = main.findViewById(R.id.vpForYouCards);
        assertTrue(Journey.waitFor(() -> cards.getAdapter() != null && cards.getAdapter().getItemCount() > 1, 10));
        for (int i = 0; i < cards.getAdapter().getItemCount() && find(main.getSupportFragmentManager(), RgSelfInstallCardFragment.class) == null; i++) {
            cards.setCurrentItem(i);
            Journey.waitFor(() -> false, 1);
        }
        Fragment card = find(main.getSupportFragmentManager(), RgSelfInstallCardFragment.class);
        assertTrue("the swap's card", card != null);
        Journey.tap((View) card.getView().getParent());
        assertTrue("the landing", Journey.waitFor(() -> find(main.getSupportFragmentManager(), RGSelfInstallLandingFragment.class) != null, 10));
        View begin = find(main.getSupportFragmentManager(), RGSelfInstallLandingFragment.class).getView().findViewById(R.id.btnNext);
        assertTrue(Journey.waitFor(begin::isEnabled, 10));
        Journey.tap(begin);
        assertTrue(Journey.waitFor(() -> find(main.getSupportFragmentManager(), RGSelfInstallStep0Fragment.class) != null, 10));
        RGSelfInstallStep0Fragment steps = (RGSelfInstallStep0Fragment) find(main.getSupportFragmentManager(), RGSelfInstallStep0Fragment.class);
        Class<?>[] pages = {RGSelfInstallWBBPlaceNewAllFiHubFragment.class, RGSelfInstallWBBUnplugPowerFragment.class, RGSelfInstallStep3WBBFragment.class};
        for (Class<?> page : pages) {
            assertTrue(page.getSimpleName(), Journey.waitFor(() -> page.isInstance(steps.getCurrentAdapterFragment()), 5));
            View next = steps.getView().findViewById(R.id.btnNext);
            assertTrue(page.getSimpleName() + ": Next", next.isShown() && next.isEnabled());
            Journey.tap(next);
        }
        assertTrue("the signal check", Journey.waitFor(() -> steps.getCurrentAdapterFragment() instanceof RGSelfInstallSignalCheckWBBFragment, 5));
        // the check re-authorises until the account reports the new hub, then waits for it online
        for (int i = 0; i < 120 && !(steps.getCurrentAdapterFragment() instanceof GuestModeWbbSuccessFragment); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Thread.sleep(30);
        }
        assertTrue("the swap's success page", steps.getCurrentAdapterFragment() instanceof GuestModeWbbSuccessFragment);
        String home = StandInServer.call("GET", "/standin/home", null);
        assertTrue(home, home.contains("\"serialNum\": \"" + NEW_HUB + "\"") && home.contains("\"status\": \"INSTALLED\""));
    }

    private static Fragment find(FragmentManager manager, Class<?> type) {
        for (Fragment f : manager.getFragments()) {
            if (type.isInstance(f) && f.isAdded()) {
                return f;
            }
            Fragment inner = f.isAdded() ? find(f.getChildFragmentManager(), type) : null;
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }
}
