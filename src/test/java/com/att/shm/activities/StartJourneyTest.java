package com.att.shm.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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

import androidx.viewpager2.widget.ViewPager2;

import com.att.astb.lib.ui.BiometricRegistrationActivity;
import com.att.astb.lib.ui.LoginActivity;
import com.att.astb.lib.ui.SSOActivity;
import com.att.shm.R;
import com.att.shm.fragments.foryou.ForYouFragment;
import com.att.shm.helpers.AppSingleton;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import standin.StandInServer;

/** The start: the launcher activity, the EULA, the sign-in and MainActivity's first tab. */
@RunWith(RobolectricTestRunner.class)
public class StartJourneyTest {

    @BeforeClass
    public static void server() throws Exception {
        StandInServer.ensureRunning();
    }

    /** Waits for the next activity that the app starts, then creates it as the system would. */
    private static <T extends Activity> T next(Class<T> expected) throws InterruptedException {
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

    @Test
    public void launcherToFirstTab() throws Exception {
        // Animations off, as in a phone's developer settings: the progress animations loop forever.
        ReflectionHelpers.callStaticMethod(ValueAnimator.class, "setDurationScale", ClassParameter.from(float.class, 0f));
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Robolectric.buildActivity(HaloCLoginActivity.class, launch).setup();

        EulaActivity eula = next(EulaActivity.class);
        WebView page = eula.findViewById(R.id.eulaScroll);
        shadowOf(page).getWebViewClient().onPageFinished(page, shadowOf(page).getLastLoadedUrl());
        eula.findViewById(R.id.buttonAccept).performClick();

        next(HaloCLoginActivity.class);
        GuestModeActivity welcome = next(GuestModeActivity.class);
        welcome.findViewById(R.id.btnSignIn).performClick();

        next(HaloCLoginActivity.class);
        next(SSOActivity.class);
        LoginActivity login = next(LoginActivity.class);
        ((TextView) login.findViewById(com.att.astb.lib.R.id.uid_edit_text)).setText("standin.user@example.com");
        ((TextView) login.findViewById(com.att.astb.lib.R.id.pwd_edit_text)).setText("Standin-Pass-1");
        login.findViewById(com.att.astb.lib.R.id.login_btn).performClick();

        BiometricRegistrationActivity biometrics = next(BiometricRegistrationActivity.class);
        biometrics.findViewById(com.att.astb.lib.R.id.skip).performClick();
        shadowOf(login).receiveResult(shadowOf(login).getNextStartedActivityForResult().intent,
                shadowOf(biometrics).getResultCode(), shadowOf(biometrics).getResultIntent());

        MainActivity main = next(MainActivity.class);
        for (int i = 0; i < 40 && !(main.getCurrentFragment() instanceof ForYouFragment); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            Thread.sleep(50);
        }
        screenshot(main);

        assertTrue("the first tab", main.getCurrentFragment() instanceof ForYouFragment);
        assertEquals("the stand-in account's first name", "Alex",
                ((TextView) main.findViewById(R.id.tvBarExtension1)).getText().toString());
        assertEquals("the network header, once the gateway's networks arrived", main.getString(R.string.cta_2013),
                ((TextView) main.findViewById(R.id.tvNetworkNameHeader)).getText().toString());
        assertFalse(AppSingleton.getInstance().getLastAppRefreshStatusCall().getNetworks().isEmpty());
        ViewPager2 cards = main.findViewById(R.id.vpForYouCards);
        assertEquals("the stand-in's report card", 1, cards.getAdapter().getItemCount());
    }

    /** What the app shows, in target/start/first-tab.png (the README's start command). */
    private static void screenshot(Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/start");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, "first-tab.png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
