package com.att.shm.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.att.shm.R;
import com.att.shm.activities.EulaActivity;
import com.att.shm.activities.HaloCLoginActivity;
import com.att.shm.activities.Journey;
import com.att.shm.activities.MainActivity;
import com.att.shm.bottomsheets.SwitchAccountsDialogFragment;
import com.att.shm.fragments.foryou.InfoAndSingleCTACardFragment;
import com.att.shm.fragments.settings.ATTPhoneFragment;
import com.att.shm.fragments.settings.AccountSettingsFragment;
import com.att.shm.fragments.settings.AppPreferencesFragment;
import com.att.shm.fragments.settings.InternetPlanFragment;
import com.att.shm.fragments.settings.LegalInfoFragment;
import com.att.shm.fragments.settings.SettingsFragment;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StandInServer;

/** The Settings hub and the screens its rows open: account, Internet plan with its web hand-off, legal, sign out. */
@RunWith(RobolectricTestRunner.class)
public class HelpSettingsJourneyTest {

    @BeforeClass
    public static void server() throws Exception {
        StandInServer.ensureRunning();
    }

    /** The accounts, lines and cards set here are not left to the next run. */
    @After
    public void freshHome() throws Exception {
        StandInServer.call("POST", "/standin/reset", null);
    }

    /** The words a screen shows (visible text views), joined with " | ". */
    static String texts(View v) {
        StringBuilder b = new StringBuilder();
        collect(v, b);
        return b.toString();
    }

    private static void collect(View v, StringBuilder b) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) b.append(((TextView) v).getText()).append(" | ");
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), b);
    }

    /** A web browser on the phone, so links open in it as they would on a phone. */
    static void installBrowser() {
        Application app = RuntimeEnvironment.getApplication();
        ComponentName browser = new ComponentName("org.example.browser", "org.example.browser.Browser");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(browser);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("http");
        filter.addDataScheme("https");
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(browser, filter);
    }

    /** The next page the app opened in the browser (waits for the app's background token step). */
    static String nextBrowserPage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent[] found = new Intent[1];
        Journey.waitFor(() -> {
            Intent i = shadowOf(app).getNextStartedActivity();
            if (i != null && Intent.ACTION_VIEW.equals(i.getAction())) found[0] = i;
            return found[0] != null;
        }, 10);
        assertNotNull("a page opens in the browser", found[0]);
        return found[0].getDataString();
    }

    static <T> T open(MainActivity main, int row, Class<T> screen) throws Exception {
        main.findViewById(row).performClick();
        assertTrue(screen.getSimpleName(), Journey.waitFor(() -> screen.isInstance(main.getCurrentFragment()), 10));
        return screen.cast(main.getCurrentFragment());
    }

    @Test
    public void settingsHubRowsLegalAndSignOut() throws Exception {
        installBrowser();
        MainActivity main = Journey.signIn();
        SettingsFragment settings = open(main, R.id.navigation_settings, SettingsFragment.class);
        Journey.screenshot(main, "target/screens/settings.png");
        String hub = texts(settings.getView());
        assertTrue(hub, hub.contains("Internet 300") && hub.contains("100000001") && hub.contains("1 Main St"));
        assertEquals(main.getString(R.string.help_sign_out),
                ((com.att.shm.userInterfaceElements.SecondaryButton) main.findViewById(R.id.settingsLogoutButton)).getText().toString());
        assertEquals("one account: no switch row", View.GONE, main.findViewById(R.id.rlSWitchAccounts).getVisibility());

        open(main, R.id.incAppPreferences, AppPreferencesFragment.class);
        main.onBackPressed();
        assertTrue(Journey.waitFor(() -> main.getCurrentFragment() instanceof SettingsFragment, 10));

        LegalInfoFragment legal = open(main, R.id.incAppInfo, LegalInfoFragment.class);
        Journey.screenshot(main, "target/screens/legal.png");
        String rows = texts(legal.getView());
        assertTrue(rows, rows.contains(main.getString(R.string.help_legal_eula)) && rows.contains(main.getString(R.string.help_legal_privacy)));
        main.findViewById(R.id.rlEula).performClick();
        assertEquals(EulaActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        main.findViewById(R.id.rlCCPAContainer).performClick();
        assertEquals("the privacy choices page the domain config names", "http://127.0.0.1:8089/web/ccpa", nextBrowserPage());
        main.onBackPressed();
        assertTrue(Journey.waitFor(() -> main.getCurrentFragment() instanceof SettingsFragment, 10));

        main.findViewById(R.id.settingsLogoutButton).performClick();
        Journey.waitFor(main::isFinishing, 5);
        Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(HaloCLoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("true", login.getStringExtra("logout"));
    }

    @Test
    public void accountPlanRowOpensInternetPlanAndItsOfferHandsOverSignedIn() throws Exception {
        StandInServer.call("POST", "/standin/reset", null);
        StandInServer.call("POST", "/standin/speed-upgrade", "{\"url\":\"http://127.0.0.1:8089/web/upgrade\"}");
        installBrowser();
        MainActivity main = Journey.signIn();
        open(main, R.id.navigation_settings, SettingsFragment.class);
        AccountSettingsFragment account = open(main, R.id.incMyAccount, AccountSettingsFragment.class);
        Journey.screenshot(main, "target/screens/account-settings.png");
        assertEquals("no extender plan: no Wi-Fi row", View.GONE, main.findViewById(R.id.rlWifi).getVisibility());
        assertEquals("no backup line: no backup row", View.GONE, main.findViewById(R.id.rlInternetBackup).getVisibility());
        assertEquals("Internet 300", ((TextView) account.getView().findViewById(R.id.tvISPPackage)).getText().toString());
        Journey.tap(account.getView().findViewById(R.id.tvMovingLink));
        assertEquals("the movers page", "http://127.0.0.1:8089/web/movers", nextBrowserPage());

        Journey.tap(account.getView().findViewById(R.id.rlISPPackageContainer));
        assertTrue(Journey.waitFor(() -> main.getCurrentFragment() instanceof InternetPlanFragment, 10));
        InternetPlanFragment plan = (InternetPlanFragment) main.getCurrentFragment();
        Journey.screenshot(main, "target/screens/internet-plan.png");
        assertEquals("Internet 300", ((TextView) plan.getView().findViewById(R.id.tvISPPackage)).getText().toString());
        assertEquals("the offer the account holds", View.VISIBLE, plan.getView().findViewById(R.id.llSpeedUpgradeContainer).getVisibility());
        assertEquals("no return card", View.GONE, plan.getView().findViewById(R.id.incReturnExtender).getVisibility());

        plan.getView().findViewById(R.id.tvLearnMoreLink).performClick();
        String page = nextBrowserPage();
        assertTrue(page, page.startsWith("http://127.0.0.1:8089/oauthredir.html?access_token="));
        HttpURLConnection web = (HttpURLConnection) new URL(page).openConnection();
        web.setInstanceFollowRedirects(false);
        assertEquals("the sign-in token is taken", 302, web.getResponseCode());
        assertEquals("http://127.0.0.1:8089/web/upgrade", web.getHeaderField("Location"));
        String forged = page.replaceFirst("access_token=[^&]+", "access_token=forged");
        HttpURLConnection refused = (HttpURLConnection) new URL(forged).openConnection();
        refused.setInstanceFollowRedirects(false);
        assertEquals("a token the login service never issued is refused", 401, refused.getResponseCode());
        assertTrue(URLDecoder.decode(page, StandardCharsets.UTF_8.name()).endsWith("redirect_url=http://127.0.0.1:8089/web/upgrade"));
    }

    @Test
    public void settingsRowsForSecurityHomePhoneAndASecondAccount() throws Exception {
        StandInServer.call("POST", "/standin/reset", null);
        StandInServer.call("POST", "/standin/voip", "{\"lines\":[\"3125550100\"]}");
        StandInServer.call("POST", "/standin/bans", "{\"ban\":\"100000002\",\"serial\":\"SN0000000002\"}");
        MainActivity main = Journey.signIn();
        open(main, R.id.navigation_settings, SettingsFragment.class);
        assertEquals(View.VISIBLE, main.findViewById(R.id.incATTPhone).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.rlSWitchAccounts).getVisibility());

        ATTPhoneFragment phone = open(main, R.id.incATTPhone, ATTPhoneFragment.class);
        assertTrue(texts(phone.getView()), texts(phone.getView()).contains("312.555.0100"));
        main.onBackPressed();
        assertTrue(Journey.waitFor(() -> main.getCurrentFragment() instanceof SettingsFragment, 10));

        Journey.tap(main.findViewById(R.id.rlSecurityCardContainer));
        assertTrue("the security offer opens", Journey.waitFor(() ->
                main.getSupportFragmentManager().findFragmentByTag("ADVANCE_SECURITY") != null, 10));
        ((DialogFragment) main.getSupportFragmentManager().findFragmentByTag("ADVANCE_SECURITY")).dismiss();
        Journey.waitFor(() -> false, 1);

        main.findViewById(R.id.rlSWitchAccounts).performClick();
        assertTrue("the accounts open", Journey.waitFor(() -> main.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof SwitchAccountsDialogFragment && ((DialogFragment) f).getDialog() != null), 10));
        Dialog accounts = main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof SwitchAccountsDialogFragment).map(f -> ((DialogFragment) f).getDialog()).findFirst().get();
        RecyclerView list = accounts.findViewById(R.id.rvAccountList);
        Journey.waitFor(() -> list.getChildCount() == 2, 5);
        assertTrue(texts(list), texts(list).contains("100000002"));
        list.getChildAt(1).performClick();
        // The choice is posted in the background; what the app does once it is taken (it rebuilds
        // MainActivity for the other account) is the sign-in group's, so the looper is not run on.
        boolean chosen = false;
        for (int i = 0; i < 40 && !chosen; i++) {
            Thread.sleep(250);
            chosen = new JSONObject(StandInServer.call("GET", "/standin/home", null)).getJSONObject("account")
                    .getJSONArray("rgInfo").getJSONObject(1).getBoolean("defaultRG");
        }
        assertTrue("the stand-in holds the chosen account as the default", chosen);
    }

    @Test
    public void forYouCardWithAnAuthenticatedLinkHandsOverSignedIn() throws Exception {
        StandInServer.call("POST", "/standin/reset", null);
        StandInServer.call("POST", "/standin/cards", "{\"id\":\"upgrade\",\"type\":\"SINGLE_CTA\",\"cardId\":\"SPEED_UPGRADE\","
                + "\"header\":\"Faster speeds are here\",\"message\":\"See the plans for your address.\",\"version\":\"1\","
                + "\"imageUrl\":\"http://127.0.0.1:8089/images/report_card.png\",\"cta\":{\"action\":\"AUTHENTICATED_URL\","
                + "\"label\":\"See plans\",\"destination\":\"http://127.0.0.1:8089/web/plans\"}}");
        installBrowser();
        MainActivity main = Journey.signIn();
        ViewPager2 cards = main.findViewById(R.id.vpForYouCards);
        RecyclerView pages = (RecyclerView) cards.getChildAt(0);
        View card = null;
        for (int i = 0; i < cards.getAdapter().getItemCount() && card == null; i++) {
            int page = i;
            cards.setCurrentItem(page, false);
            Journey.waitFor(() -> pages.findViewHolderForAdapterPosition(page) != null, 5);
            View shown = pages.findViewHolderForAdapterPosition(page).itemView;
            card = texts(shown).contains("Faster speeds are here") ? shown : null;
        }
        assertNotNull("the published card is in the feed", card);
        card.performClick();
        assertTrue("the card opens", Journey.waitFor(() -> main.getCurrentFragment() instanceof InfoAndSingleCTACardFragment, 10));
        Journey.screenshot(main, "target/screens/card-authenticated-link.png");
        main.getCurrentFragment().getView().findViewById(R.id.btnExpandedCardCTAButton).performClick();
        String page = nextBrowserPage();
        assertTrue(page, page.startsWith("http://127.0.0.1:8089/oauthredir.html?access_token="));
        assertTrue(URLDecoder.decode(page, StandardCharsets.UTF_8.name()).endsWith("redirect_url=http://127.0.0.1:8089/web/plans"));
    }
}
