package com.att.shm.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.att.astb.lib.ui.BiometricRegistrationActivity;
import com.att.astb.lib.ui.LoginActivity;
import com.att.astb.lib.ui.SSOActivity;
import com.att.shm.R;
import com.att.shm.fragments.foryou.ForYouFragment;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import standin.StandInServer;

/** Runs the app as a user does: from the launcher, through the EULA and the sign-in, to MainActivity's first tab. */
public final class Journey {

    private Journey() {}

    /** Waits for the next activity that the app starts, then creates it as the system would. */
    public static <T extends Activity> T next(Class<T> expected) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = null;
        for (int i = 0; i < 300 && intent == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            intent = shadowOf(app).getNextStartedActivity();
            if (intent == null) {
                Thread.sleep(50);
            }
        }
        assertNotNull(expected.getSimpleName() + " starts", intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /** Lets the main looper and the app's background calls run until the condition holds (at most the seconds given). */
    public static boolean waitFor(BooleanSupplier condition, int seconds) throws InterruptedException {
        for (int i = 0; i < seconds * 4; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(50);
        }
        return condition.getAsBoolean();
    }

    /** The message center opens over the current screen for a few seconds, then Back returns to the screen. */
    public static void awayAndBack(MainActivity main) throws InterruptedException {
        main.navigateTo(1, "FRAGMENT_TAG_NOTIFICATION_CENTER", "", null);
        main.getSupportFragmentManager().executePendingTransactions();
        waitFor(() -> false, 3);
        main.onBackPressed();
    }

    /** The launcher's activity, the EULA, the welcome screen's "Sign in", the login library's screen with the stand-in's user. */
    public static LoginActivity toLoginScreen() throws Exception {
        GuestModeActivity welcome = toWelcomeScreen();
        welcome.findViewById(R.id.btnSignIn).performClick();

        next(HaloCLoginActivity.class);
        next(SSOActivity.class);
        return next(LoginActivity.class);
    }

    /** The launcher's activity, the EULA accepted, the welcome screen (sign in or set up internet). */
    public static GuestModeActivity toWelcomeScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        return toWelcomeScreen(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    /** The same, with the launcher's activity started by the intent given (the launcher's, a link's). */
    public static GuestModeActivity toWelcomeScreen(Intent launch) throws Exception {
        StandInServer.ensureRunning();
        // A new process holds no snack bar: one an earlier test left shown (its timeout went with that test's
        // looper) would keep the next snack bar waiting behind it.
        ReflectionHelpers.setStaticField(com.att.shm.helpers.CustomSnackBarSingleton.class, "instance", null);
        ReflectionHelpers.setStaticField(Class.forName("com.google.android.material.snackbar.SnackbarManager"), "snackbarManager", null);
        // Animations off, as in a phone's developer settings: the progress animations loop forever.
        ReflectionHelpers.callStaticMethod(ValueAnimator.class, "setDurationScale", ClassParameter.from(float.class, 0f));
        Robolectric.buildActivity(HaloCLoginActivity.class, launch).setup();

        EulaActivity eula = next(EulaActivity.class);
        WebView page = eula.findViewById(R.id.eulaScroll);
        shadowOf(page).getWebViewClient().onPageFinished(page, shadowOf(page).getLastLoadedUrl());
        eula.findViewById(R.id.buttonAccept).performClick();

        next(HaloCLoginActivity.class);
        return next(GuestModeActivity.class);
    }

    /** Signs in with the stand-in's user, skips the biometrics offer and waits for MainActivity's first tab. */
    public static MainActivity signIn() throws Exception {
        return signIn(toLoginScreen());
    }

    /** Signs in on the login library's screen given, skips the biometrics offer and waits for MainActivity's first tab. */
    public static MainActivity signIn(LoginActivity login) throws Exception {
        ((TextView) login.findViewById(com.att.astb.lib.R.id.uid_edit_text)).setText(StandInServer.USER);
        ((TextView) login.findViewById(com.att.astb.lib.R.id.pwd_edit_text)).setText(StandInServer.PASSWORD);
        login.findViewById(com.att.astb.lib.R.id.login_btn).performClick();

        BiometricRegistrationActivity biometrics = next(BiometricRegistrationActivity.class);
        biometrics.findViewById(com.att.astb.lib.R.id.skip).performClick();
        shadowOf(login).receiveResult(shadowOf(login).getNextStartedActivityForResult().intent,
                shadowOf(biometrics).getResultCode(), shadowOf(biometrics).getResultIntent());

        MainActivity main = next(MainActivity.class);
        assertTrue("the first tab", waitFor(() -> main.getCurrentFragment() instanceof ForYouFragment, 30));
        return main;
    }

    /** Taps a control as a user does: it is shown and has a size in its window. */
    public static void tap(View control) {
        assertTrue("shown: " + control, control.isShown());
        assertTrue("has a size: " + control, control.getWidth() > 0 && control.getHeight() > 0);
        control.performClick();
    }

    /** What the activity shows, in the PNG file given (e.g. target/screens/NAME.png), to be looked at. */
    public static void screenshot(Activity activity, String png) throws Exception {
        screenshot(activity.getWindow().getDecorView(), png);
    }

    /** What a window shows (an activity's or a dialog's decor view), in the PNG file given. */
    public static void screenshot(View root, String png) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File(png);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
