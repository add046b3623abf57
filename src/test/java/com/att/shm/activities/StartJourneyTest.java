package com.att.shm.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.att.shm.R;
import com.att.shm.fragments.foryou.ForYouFragment;
import com.att.shm.helpers.AppSingleton;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

/** The start: the launcher activity, the EULA, the sign-in and MainActivity's first tab. */
@RunWith(RobolectricTestRunner.class)
public class StartJourneyTest {

    @BeforeClass
    public static void server() throws Exception {
        StandInServer.ensureRunning();
    }

    @Test
    public void launcherToFirstTab() throws Exception {
        MainActivity main = Journey.signIn();
        Journey.screenshot(main, "target/start/first-tab.png");

        assertTrue("the first tab", main.getCurrentFragment() instanceof ForYouFragment);
        assertEquals("the stand-in account's first name", "Alex",
                ((TextView) main.findViewById(R.id.tvBarExtension1)).getText().toString());
        assertEquals("the network header, once the gateway's networks arrived", main.getString(R.string.cta_2013),
                ((TextView) main.findViewById(R.id.tvNetworkNameHeader)).getText().toString());
        assertFalse(AppSingleton.getInstance().getLastAppRefreshStatusCall().getNetworks().isEmpty());
        ViewPager2 cards = main.findViewById(R.id.vpForYouCards);
        assertEquals("the stand-in's report card, shortcuts and security offer", 3, cards.getAdapter().getItemCount());
    }
}
