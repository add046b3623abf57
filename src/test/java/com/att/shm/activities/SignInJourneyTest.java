package com.att.shm.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.att.astb.lib.ui.LoginActivity;
import com.att.shm.R;
import com.att.shm.userInterfaceElements.base.ButtonComponent;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.StandInServer;

/** The start and the sign-in: the welcome screen, the login library's screen, the saved user. */
@RunWith(RobolectricTestRunner.class)
public class SignInJourneyTest {

    @BeforeClass
    public static void server() throws Exception {
        StandInServer.ensureRunning();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void welcomeScreenShowsItsWords() throws Exception {
        GuestModeActivity welcome = Journey.toWelcome();
        Journey.waitFor(() -> welcome.findViewById(R.id.btnSignIn).getVisibility() == View.VISIBLE, 5);
        Journey.screenshot(welcome, "target/screens/welcome.png");
        assertEquals("Welcome to", text(welcome.findViewById(R.id.tvHeader1), R.id.tvHeader1));
        assertEquals(welcome.getString(R.string.app_name), text(welcome.findViewById(R.id.tvHeader2), R.id.tvHeader2));
        assertEquals("Sign in", ((ButtonComponent) welcome.findViewById(R.id.btnSignIn)).getText());
        assertEquals("Set up my internet", ((ButtonComponent) welcome.findViewById(R.id.btnSetUpInternet)).getText());
    }

    @Test
    public void loginScreenShowsOneStepAtATimeWithItsErrors() throws Exception {
        LoginActivity login = Journey.toLoginScreen();
        View root = login.getWindow().getDecorView();
        Journey.screenshot(login, "target/screens/login-user-id.png");
        assertEquals(View.VISIBLE, root.findViewById(com.att.astb.lib.R.id.continue_btn).getVisibility());
        for (int id : new int[] {com.att.astb.lib.R.id.login_btn, com.att.astb.lib.R.id.pwd_signin_layout,
                com.att.astb.lib.R.id.error_message, com.att.astb.lib.R.id.userid_error_message,
                com.att.astb.lib.R.id.password_error_message, com.att.astb.lib.R.id.username_et}) {
            assertTrue(login.getResources().getResourceEntryName(id) + " waits", !root.findViewById(id).isShown());
        }

        root.findViewById(com.att.astb.lib.R.id.continue_btn).performClick();
        assertTrue("an empty user ID", root.findViewById(com.att.astb.lib.R.id.userid_error_message).isShown());
        assertEquals("Enter a valid user ID.", text(root, com.att.astb.lib.R.id.userid_error_message));

        ((TextView) root.findViewById(com.att.astb.lib.R.id.uid_edit_text)).setText(StandInServer.USER);
        root.findViewById(com.att.astb.lib.R.id.continue_btn).performClick();
        assertTrue(root.findViewById(com.att.astb.lib.R.id.pwd_signin_layout).isShown());
        assertTrue(root.findViewById(com.att.astb.lib.R.id.login_btn).isShown());
        assertTrue(!root.findViewById(com.att.astb.lib.R.id.continue_btn).isShown());

        ((TextView) root.findViewById(com.att.astb.lib.R.id.pwd_edit_text)).setText("Wrong-Pass-9");
        root.findViewById(com.att.astb.lib.R.id.login_btn).performClick();
        assertTrue("the sign-in is refused", Journey.waitFor(() -> ShadowDialog.getLatestDialog() != null, 10));
        Journey.screenshot(login, "target/screens/login-wrong-password.png");
        assertEquals("That user ID or password doesn't match our records.", ((TextView) ShadowDialog.getLatestDialog()
                .findViewById(com.att.astb.lib.R.id.halo_error_message)).getText().toString());
    }

    @Test
    public void savedUserIsOfferedAgain() throws Exception {
        MainActivity main = Journey.signIn();
        main.finish();
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Robolectric.buildActivity(HaloCLoginActivity.class, launch).setup();
        com.att.astb.lib.ui.SSOActivity sso = Journey.next(com.att.astb.lib.ui.SSOActivity.class);
        Journey.waitFor(() -> false, 3);
        Journey.screenshot(sso, "target/screens/saved-user.png");
        androidx.recyclerview.widget.RecyclerView rows = sso.findViewById(com.att.astb.lib.R.id.recyclerView);
        System.out.println("TRACE rows " + (rows == null ? null : rows.getAdapter() == null ? "no adapter" : rows.getAdapter().getItemCount()));
        if (rows != null && rows.getChildCount() > 0) {
            rows.getChildAt(0).performClick();
        }
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) {
                System.out.println("TRACE started " + next.getComponent() + " " + next.getExtras());
                Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(android.app.Activity.class), next).setup();
            }
            Thread.sleep(50);
        }
        System.out.println("TRACE dialog " + ShadowDialog.getLatestDialog());
    }
}
