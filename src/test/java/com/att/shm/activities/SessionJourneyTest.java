package com.att.shm.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.att.astb.lib.ui.LoginActivity;
import com.att.astb.lib.ui.LoginSavedSelectionActivity;
import com.att.astb.lib.ui.SSOActivity;
import com.att.shm.R;
import com.att.shm.application.App;
import com.att.shm.fragments.foryou.ForYouFragment;
import com.att.shm.fragments.network.DeviceStatusFragment;
import com.att.shm.fragments.network.NetworkFragment;
import com.att.shm.fragments.settings.SettingsFragment;
import com.att.shm.helpers.AppSingleton;
import com.att.shm.helpers.AsynCallable;
import com.att.shm.helpers.HaloCAuthUtils;

import java.time.Duration;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import standin.StandInServer;

/** The session once signed in: keep-alive and re-auth, switching BANs, intents into the app, logout. */
@RunWith(RobolectricTestRunner.class)
public class SessionJourneyTest {

    @BeforeClass
    public static void server() throws Exception {
        StandInServer.ensureRunning();
    }

    private static JSONObject standIn() throws Exception {
        return new JSONObject(StandInServer.call("GET", "/standin/home", null));
    }

    private static String appState() {
        return AppSingleton.getInstance().getNetworkService().getAuthResponseInfo().getState();
    }

    /**
     * The test clock passes: the looper runs what fell due, and the app's wall-clock marks of its last ping,
     * re-auth and pause move back by as much (Robolectric moves no wall clock for the app's own classes).
     */
    private static void pass(Duration span) {
        for (String mark : new String[] {"timeWhenLastBackendPingCalled", "timeWhenLastReAuthCalled", "timeBackgroundLock"}) {
            long at = ReflectionHelpers.getStaticField(BaseActivity.class, mark);
            if (at > 0) {
                ReflectionHelpers.setStaticField(BaseActivity.class, mark, at - span.toMillis());
            }
        }
        shadowOf(Looper.getMainLooper()).idleFor(span);
    }

    private static void touch(MainActivity main) {
        main.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
    }

    private static long sessionStart(String state) {
        try {
            JSONObject sessions = standIn().getJSONObject("sessions");
            return sessions.has(state) ? sessions.getLong(state) : -1;
        } catch (Exception e) {
            return -1;
        }
    }

    /** As a fresh process has them: no ping, re-auth or pause marked, no refresh timer. */
    @Before
    public void freshProcess() {
        for (String mark : new String[] {"timeWhenLastBackendPingCalled", "timeWhenLastReAuthCalled", "timeBackgroundLock"}) {
            ReflectionHelpers.setStaticField(BaseActivity.class, mark, 0L);
        }
        ReflectionHelpers.setStaticField(BaseActivity.class, "reAuthRunnableCode", null);
    }

    /** The users that a test kept signed in leave with it, the stand-in's home is made anew and the process's marks are fresh. */
    @After
    public void signOutAll() throws Exception {
        HaloCAuthUtils.getHaloCAuthNContext(App.getAppContext(), "PRD").initiateUserLogout();
        StandInServer.call("POST", "/standin/reset", null);
        freshProcess();
    }

    @Test
    public void keepAliveReAuthRefreshAndInactivityLogout() throws Exception {
        StandInServer.call("POST", "/standin/reset", null);
        LoginActivity login = Journey.toLoginScreen();
        ((CheckBox) login.findViewById(com.att.astb.lib.R.id.save_password)).setChecked(true);
        MainActivity main = Journey.signIn(login);
        String state = appState();

        // a touch 30 s on pings the backend, which renews the session
        long started = sessionStart(state);
        Thread.sleep(5);
        pass(Duration.ofSeconds(31));
        touch(main);
        assertTrue("the ping renews the session", Journey.waitFor(() -> sessionStart(state) > started, 10));

        // the session ends on the backend: the next ping gets 403, the app posts account/auth again and goes on
        StandInServer.call("POST", "/standin/sessions/expire", null);
        pass(Duration.ofSeconds(31));
        touch(main);
        assertTrue("a new session", Journey.waitFor(() -> !state.equals(appState()), 15));
        assertTrue(sessionStart(appState()) > 0);
        assertTrue(!main.isFinishing());

        // 30 minutes on, the sign-in token is refreshed and the backend session with it
        String token = AppSingleton.getInstance().getNetworkService().getAuthResponseInfo().getHaloCToken();
        String renewed = appState();
        pass(Duration.ofMinutes(30));
        assertTrue("a refreshed token", Journey.waitFor(() -> !token.equals(
                AppSingleton.getInstance().getNetworkService().getAuthResponseInfo().getHaloCToken()), 15));
        assertTrue(Journey.waitFor(() -> !renewed.equals(appState()), 10));

        // a few minutes away from the app when the next refresh falls due: it comes on return
        String refreshed = AppSingleton.getInstance().getNetworkService().getAuthResponseInfo().getHaloCToken();
        pass(Duration.ofMinutes(25));
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(main);
        pass(Duration.ofMinutes(6));
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(main);
        assertTrue("refreshed on return", Journey.waitFor(() -> !refreshed.equals(
                AppSingleton.getInstance().getNetworkService().getAuthResponseInfo().getHaloCToken()), 15));

        // 10 minutes away from the app signs the user out
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(main);
        pass(Duration.ofMinutes(11));
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(main);
        Journey.next(HaloCLoginActivity.class);
        assertTrue(main.isFinishing());
    }

    @Test
    public void switchAccountBetweenTwoBans() throws Exception {
        StandInServer.call("POST", "/standin/reset", null);
        StandInServer.call("POST", "/standin/bans", "{\"ban\": \"100000002\", \"serial\": \"SN0000000002\", \"addressLine1\": \"2 Oak Ave\"}");
        MainActivity main = Journey.signIn();
        main.findViewById(R.id.navigation_settings).performClick();
        assertTrue(Journey.waitFor(() -> main.getCurrentFragment() instanceof SettingsFragment, 10));
        // the home's calls have come back before the user picks
        assertTrue(Journey.waitFor(() -> finished(AppSingleton.getInstance().appRefreshFlopAsyncTask)
                && finished(AppSingleton.getInstance().appRefreshDevicesCallAsyncTask)
                && finished(AppSingleton.getInstance().notificationsListAsyncTask), 10));
        main.findViewById(R.id.rlSWitchAccounts).performClick();
        assertTrue(Journey.waitFor(() -> ShadowDialog.getLatestDialog() != null, 5));
        RecyclerView accounts = ShadowDialog.getLatestDialog().findViewById(R.id.rvAccountList);
        assertEquals("both BANs", 2, accounts.getAdapter().getItemCount());
        Journey.screenshot(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "target/screens/switch-account.png");
        accounts.getChildAt(1).performClick();
        // the app starts anew on the picked BAN
        ActivityController<?> controller = ReflectionHelpers.getField(shadowOf(main), "controller");
        assertTrue("the app starts anew", Journey.waitFor(() -> controller.get() != main
                && ((MainActivity) controller.get()).getCurrentFragment() instanceof ForYouFragment, 20));
        MainActivity again = (MainActivity) controller.get();
        Journey.waitFor(() -> false, 3);
        Journey.screenshot(again, "target/screens/switched-account.png");
        assertTrue("the stand-in holds the pick as the default BAN", secondBanIsDefault());
        assertEquals("100000002", loggedInBan());

        // a push tap for the first BAN switches back and opens its network tab
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(again, push("restartRouter", "100000001"));
        assertTrue("back on the first BAN's network tab", Journey.waitFor(() -> controller.get() != again
                && ((MainActivity) controller.get()).getCurrentFragment() instanceof NetworkFragment, 20));
        assertEquals("100000001", loggedInBan());
    }

    private static String loggedInBan() {
        return AppSingleton.getInstance().getNetworkService().getAuthResponseInfo().getRgInfoForLoggedInBan().getBan();
    }

    /** The intent a push's tap starts, as the app's messaging service builds it. */
    private static Intent push(String appNav, String ban) {
        return new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).setAction(Intent.ACTION_MAIN)
                .setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP).putExtra("appNav", appNav).putExtra("ban", ban);
    }

    @Test
    public void pushTapShortcutAndColdStartByPush() throws Exception {
        StandInServer.call("POST", "/standin/reset", null);
        MainActivity main = Journey.signIn();
        // a push tap to restart the router opens the network tab
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(main, push("restartRouter", "100000001"));
        assertTrue(Journey.waitFor(() -> main.getCurrentFragment() instanceof NetworkFragment, 10));

        // the app icon's first shortcut opens the devices
        ShortcutInfo shortcut = main.getSystemService(ShortcutManager.class).getDynamicShortcuts().get(0);
        assertEquals("Manage devices", shortcut.getShortLabel().toString());
        MainActivity fromIcon = Robolectric.buildActivity(MainActivity.class, shortcut.getIntent()).setup().get();
        assertTrue("the devices", Journey.waitFor(() -> fromIcon.getCurrentFragment() instanceof DeviceStatusFragment, 10));

        // the app has ended; a push tap starts it, the saved user signs in and the push's screen opens
        main.finish();
        fromIcon.finish();
        AppSingleton.getInstance().normalizeInstance(true);
        Robolectric.buildActivity(MainActivity.class, push("restartRouter", "100000001")).setup();
        Journey.next(HaloCLoginActivity.class);
        Journey.next(SSOActivity.class);
        RecyclerView users = Journey.next(LoginSavedSelectionActivity.class).findViewById(com.att.astb.lib.R.id.users_list);
        assertTrue(Journey.waitFor(() -> users.getChildCount() == 1, 5));
        users.getChildAt(0).findViewById(com.att.astb.lib.R.id.saveduser_id_holder).performClick();
        LoginActivity login = Journey.next(LoginActivity.class);
        ((TextView) login.findViewById(com.att.astb.lib.R.id.pwd_edit_text)).setText(StandInServer.PASSWORD);
        login.findViewById(com.att.astb.lib.R.id.login_btn).performClick();
        MainActivity cold = Journey.next(MainActivity.class);
        assertTrue("the push's network tab", Journey.waitFor(() -> cold.getCurrentFragment() instanceof NetworkFragment, 15));
        Journey.screenshot(cold, "target/screens/cold-push.png");
    }

    private static boolean secondBanIsDefault() {
        try {
            return standIn().getJSONObject("account").getJSONArray("rgInfo").getJSONObject(1).getBoolean("defaultRG");
        } catch (Exception e) {
            return false;
        }
    }

    private static boolean finished(AsynCallable<?, ?> task) {
        return task == null || task.getStatus() == AsynCallable.Status.FINISHED;
    }

    @Test
    public void pushTapsAndLinksLeadToTheirScreens() throws Exception {
        StandInServer.call("POST", "/standin/reset", null);
        MainActivity main = Journey.signIn();
        // The push comes once the app holds its messages (it marks the center visited only while they count as new)
        assertTrue(Journey.waitFor(() -> AppSingleton.getInstance().getAppRefreshNotificationList() != null, 10));
        Intent center = new Intent(main, MainActivity.class).putExtra("appNav", "messageCenter").putExtra("messageCenterMsgId", "n1");
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(main, center);
        assertTrue("the message's details", Journey.waitFor(() -> main.getCurrentFragment() != null
                && "FRAGMENT_TAG_NOTIFICATION_DETAILS".equals(main.getCurrentFragment().getTag()), 10));
        assertTrue("the message center is marked visited", Journey.waitFor(() -> {
            try { return standIn().getLong("last_message_center_access") > 0; } catch (Exception e) { return false; }
        }, 10));

        String link = new JSONObject(StandInServer.call("POST", "/standin/token-links",
                "{\"appNav\": \"foryou\", \"cardId\": \"REPORT_CARD\"}")).getString("link");
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(main, new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
        assertTrue("the token link's card", Journey.waitFor(() -> main.getCurrentFragment() instanceof ForYouFragment
                && "REPORT_CARD".equals(main.getCurrentFragment().getArguments().getString("param1")), 10));

        // the app's own link opens the For You card it names
        Intent own = new Intent(Intent.ACTION_VIEW, Uri.parse("smarthomemanager://open?id=REPORT_CARD")).addCategory(Intent.CATEGORY_BROWSABLE);
        assertEquals(HaloCLoginActivity.class.getName(), main.getPackageManager().resolveActivity(own, 0).activityInfo.name);
        Object tokenCard = main.getCurrentFragment();
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(main, own);
        assertTrue("the link's card", Journey.waitFor(() -> main.getCurrentFragment() != tokenCard
                && main.getCurrentFragment() instanceof ForYouFragment
                && "REPORT_CARD".equals(main.getCurrentFragment().getArguments().getString("param1")), 10));

        // a token that the service did not issue leads nowhere
        Object before = main.getCurrentFragment();
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(main,
                new Intent(Intent.ACTION_VIEW, Uri.parse(link.replaceAll("readOnlyToken=.*", "readOnlyToken=made-up"))));
        Journey.waitFor(() -> false, 3);
        assertTrue(before == main.getCurrentFragment());
    }

    @Test
    public void coldLinkSignsInThenOpensItsScreen() throws Exception {
        StandInServer.call("POST", "/standin/reset", null);
        String link = new JSONObject(StandInServer.call("POST", "/standin/token-links",
                "{\"appNav\": \"foryou\", \"cardId\": \"REPORT_CARD\"}")).getString("link");
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE);
        Application app = RuntimeEnvironment.getApplication();
        assertEquals("the manifest takes the link", HaloCLoginActivity.class.getName(),
                app.getPackageManager().resolveActivity(view, 0).activityInfo.name);
        view.setClassName(app, HaloCLoginActivity.class.getName());
        GuestModeActivity welcome = Journey.toWelcomeScreen(view);
        welcome.findViewById(R.id.btnSignIn).performClick();
        Journey.next(HaloCLoginActivity.class);
        Journey.next(SSOActivity.class);
        MainActivity main = Journey.signIn(Journey.next(LoginActivity.class));
        assertTrue("the token link's card", Journey.waitFor(() -> main.getCurrentFragment() instanceof ForYouFragment
                && "REPORT_CARD".equals(main.getCurrentFragment().getArguments().getString("param1")), 10));
    }

    /** The answer's status to a backend call with the headers given (name, value, ...). */
    private static int status(String method, String path, String... headers) throws Exception {
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL("http://127.0.0.1:" + StandInServer.PORT + path).openConnection();
        c.setRequestMethod(method);
        for (int i = 0; i < headers.length; i += 2) {
            c.setRequestProperty(headers[i], headers[i + 1]);
        }
        if ("POST".equals(method)) {
            c.setDoOutput(true);
            c.getOutputStream().close();
        }
        return c.getResponseCode();
    }

    @Test
    public void logoutThenSignInAgain() throws Exception {
        MainActivity main = Journey.signIn();
        String token = AppSingleton.getInstance().getNetworkService().getAuthResponseInfo().getHaloCToken();
        String state = appState();
        main.findViewById(R.id.navigation_settings).performClick();
        assertTrue(Journey.waitFor(() -> main.getCurrentFragment() instanceof SettingsFragment, 10));
        Journey.tap(main.findViewById(R.id.settingsLogoutButton));
        Journey.waitFor(() -> false, 1);
        Journey.next(HaloCLoginActivity.class);
        assertTrue(main.isFinishing());

        // the login library's logout revoked the token: the backend refuses it and the session handed out for it
        assertTrue("the old token is refused", Journey.waitFor(() -> {
            try { return status("POST", "/api/25254/account/auth", "Authorization", "Bearer " + token) == 403; } catch (Exception e) { return false; }
        }, 10));
        assertEquals("the old session is refused", 403, status("GET", "/api/25254/ping", "state", state));
        assertEquals("and re-auth by it", 403, status("POST", "/api/25254/account/auth", "state", state, "Authorization", "Bearer " + token));

        // the signed-out user is forgotten on this phone and signs in again with user ID and password
        Journey.next(SSOActivity.class);
        LoginActivity login = Journey.next(LoginActivity.class);
        Journey.screenshot(login, "target/screens/relogin.png");
        ((TextView) login.findViewById(com.att.astb.lib.R.id.uid_edit_text)).setText(StandInServer.USER);
        ((TextView) login.findViewById(com.att.astb.lib.R.id.pwd_edit_text)).setText(StandInServer.PASSWORD);
        login.findViewById(com.att.astb.lib.R.id.login_btn).performClick();
        MainActivity again = Journey.next(MainActivity.class);
        assertTrue("the first tab again", Journey.waitFor(() -> again.getCurrentFragment() instanceof ForYouFragment, 10));
        assertEquals("Alex", ((TextView) again.findViewById(R.id.tvBarExtension1)).getText().toString());
    }

    @Test
    public void deviceAuthWhenTheGatewayIsOffline() throws Exception {
        StandInServer.call("POST", "/standin/reset", null);
        StandInServer.call("POST", "/standin/status", "{\"status\": \"OFFLINE\"}");
        Journey.signIn();
        assertEquals("OFFLINE", AppSingleton.getInstance().getLastAppRefreshStatusCall().getStatus());
        // the SIM step fails (no operator SIM); the app tries three times, 10, 20 and 30 s apart, then stops
        for (int i = 0; i < 7; i++) {
            pass(Duration.ofSeconds(10));
            Journey.waitFor(() -> false, 1);
        }
        assertEquals(3, AppSingleton.getInstance().thirdPartyEapFailed.intValue());
    }
}
