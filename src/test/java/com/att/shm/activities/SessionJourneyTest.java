package com.att.shm.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.att.astb.lib.ui.LoginActivity;
import com.att.shm.R;
import com.att.shm.application.App;
import com.att.shm.fragments.foryou.ForYouFragment;
import com.att.shm.fragments.network.NetworkFragment;
import com.att.shm.fragments.settings.SettingsFragment;
import com.att.shm.helpers.AppSingleton;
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

    private static void trace(int seconds) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        for (int i = 0; i < seconds * 5; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) {
                System.out.println("TRACE started " + next.getComponent() + " " + next.getExtras() + " " + next.getData());
                try {
                    Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(android.app.Activity.class), next).setup();
                } catch (Throwable t) {
                    System.out.println("TRACE fails " + t);
                }
            }
            Thread.sleep(50);
        }
        System.out.println("TRACE dialog " + ShadowDialog.getLatestDialog());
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

    /** As a fresh process has them: no ping, re-auth or pause marked, no refresh timer (it belongs to the first MainActivity). */
    @Before
    public void freshProcess() {
        for (String mark : new String[] {"timeWhenLastBackendPingCalled", "timeWhenLastReAuthCalled", "timeBackgroundLock"}) {
            ReflectionHelpers.setStaticField(BaseActivity.class, mark, 0L);
        }
        ReflectionHelpers.setStaticField(BaseActivity.class, "reAuthRunnableCode", null);
    }

    /** The users that a test kept signed in leave with it, and the process's marks are as fresh. */
    @After
    public void signOutAll() {
        HaloCAuthUtils.getHaloCAuthNContext(App.getAppContext(), "PRD").initiateUserLogout();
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
        main.findViewById(R.id.rlSWitchAccounts).performClick();
        Journey.waitFor(() -> ShadowDialog.getLatestDialog() != null, 5);
        RecyclerView accounts = ShadowDialog.getLatestDialog().findViewById(R.id.rvAccountList);
        Journey.screenshot(main, "target/screens/switch-account.png");
        assertEquals(2, accounts.getAdapter().getItemCount());
        accounts.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        accounts.layout(0, 0, 320, accounts.getMeasuredHeight());
        System.out.println("TRACE rows " + accounts.getChildCount());
        accounts.getChildAt(1).performClick();
        trace(10);
        System.out.println("TRACE ban " + AppSingleton.getInstance().getNetworkService().getAuthResponseInfo().getRgInfoForLoggedInBan().getBan());
        System.out.println("TRACE home " + standIn().getJSONObject("account").getJSONArray("rgInfo"));
        System.out.println("TRACE activity " + App.activity + " " + (App.activity == main));
        Intent push = new Intent(main, MainActivity.class).putExtra("appNav", "home").putExtra("ban", "100000001");
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent((MainActivity) App.activity, push);
        trace(10);
        System.out.println("TRACE ban " + AppSingleton.getInstance().getNetworkService().getAuthResponseInfo().getRgInfoForLoggedInBan().getBan());
    }

    @Test
    public void pushTapsAndLinksLeadToTheirScreens() throws Exception {
        StandInServer.call("POST", "/standin/reset", null);
        MainActivity main = Journey.signIn();
        Intent center = new Intent(main, MainActivity.class).putExtra("appNav", "messageCenter").putExtra("messageCenterMsgId", "n1");
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(main, center);
        Journey.waitFor(() -> false, 5);
        System.out.println("TRACE fragment " + main.getCurrentFragment());
        System.out.println("TRACE center " + standIn().get("last_message_center_access"));

        String link = new JSONObject(StandInServer.call("POST", "/standin/token-links",
                "{\"appNav\": \"foryou\", \"cardId\": \"REPORT_CARD\"}")).getString("link");
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(main, new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
        Journey.waitFor(() -> false, 5);
        System.out.println("TRACE fragment " + main.getCurrentFragment() + " " + main.getCurrentFragment().getArguments());
        Intent shortcut = new Intent(main, MainActivity.class).putExtra("shortcutAppNav", "Profiles");
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(main, shortcut);
        Journey.waitFor(() -> false, 5);
        System.out.println("TRACE fragment " + main.getCurrentFragment());
    }

    @Test
    public void logoutThenSignInAgain() throws Exception {
        MainActivity main = Journey.signIn();
        main.findViewById(R.id.navigation_settings).performClick();
        assertTrue(Journey.waitFor(() -> main.getCurrentFragment() instanceof SettingsFragment, 10));
        main.findViewById(R.id.settingsLogoutButton).performClick();
        Journey.waitFor(() -> false, 1);
        Journey.next(HaloCLoginActivity.class);
        Journey.next(com.att.astb.lib.ui.SSOActivity.class);
        com.att.astb.lib.ui.LoginSavedSelectionActivity saved = Journey.next(com.att.astb.lib.ui.LoginSavedSelectionActivity.class);
        Journey.waitFor(() -> false, 3);
        Journey.screenshot(saved, "target/screens/saved-users.png");
        RecyclerView users = saved.findViewById(com.att.astb.lib.R.id.users_list);
        System.out.println("TRACE users " + users.getAdapter().getItemCount() + " " + users.getChildCount());
        users.getChildAt(0).findViewById(com.att.astb.lib.R.id.saveduser_id_holder).performClick();
        LoginActivity login = Journey.next(LoginActivity.class);
        Journey.screenshot(login, "target/screens/relogin.png");
        assertEquals(StandInServer.USER, ((android.widget.TextView) login.findViewById(com.att.astb.lib.R.id.uid_edit_text)).getText().toString());
        MainActivity again = Journey.signIn(login);
        assertEquals("Alex", ((android.widget.TextView) again.findViewById(R.id.tvBarExtension1)).getText().toString());
    }

    @Test
    public void deviceAuthWhenTheGatewayIsOffline() throws Exception {
        StandInServer.call("POST", "/standin/reset", null);
        StandInServer.call("POST", "/standin/status", "{\"status\": \"OFFLINE\"}");
        MainActivity main = Journey.signIn();
        Journey.screenshot(main, "target/screens/offline.png");
        for (int i = 0; i < 7; i++) {
            pass(Duration.ofSeconds(10));
            Journey.waitFor(() -> false, 1);
        }
        System.out.println("TRACE eap " + AppSingleton.getInstance().thirdPartyEapFailed);
        System.out.println("TRACE audit " + standIn().getJSONArray("audit").toString().replaceAll("\\{", "\n{").lines().filter(l -> l.contains("ctn")).count());
    }
}
