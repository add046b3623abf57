package com.att.astb.lib.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.widget.TextView;

import com.att.astb.lib.R;
import com.att.astb.lib.comm.util.beans.SDKDeliveryBean;
import com.att.astb.lib.constants.AuthenticationMethod;
import com.att.astb.lib.constants.HaloCSDKInvokerID;
import com.att.astb.lib.constants.SDKLIB_LANGUAGE;
import com.att.astb.lib.sso.TGuardContentProvider;
import com.att.astb.lib.ui.DeviceAuthActivity;
import com.att.astb.lib.ui.HaloErrorDialog;
import com.att.astb.lib.ui.LoginActivity;
import com.att.astb.lib.ui.SSOActivity;
import com.att.astb.lib.util.ConsumerSdkConfig;
import com.att.halox.common.beans.XEnv;
import com.att.shm.application.App;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTelephonyManager;

import standin.StandInServer;

/** The app's sign-in: initialize, ask for the user's token, sign in on the login screen. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AuthnContextLoginTest {

    @BeforeClass
    public static void server() throws Exception {
        StandInServer.ensureRunning();
    }

    private static AuthnContext initialized(Application app, AuthenticationMethod... methods) {
        AuthnContext context = AuthnContext.getAuthnContext(app);
        context.setUpLanguage(SDKLIB_LANGUAGE.EN);
        ConsumerSdkConfig config = new ConsumerSdkConfig();
        config.buildServerEnvironment(app, XEnv.CT)
                .buildClientId("stand-in-client")
                .buildInvokerId(HaloCSDKInvokerID.MULTIPLE_ID_CLIENT)
                .buildHaloCLanguage(app, SDKLIB_LANGUAGE.EN)
                .buildAutMethod(new LinkedHashSet<>(Arrays.asList(methods)), app);
        context.initialize(config);
        return context;
    }

    /** Signs in on the login screen that acquireUserAuthnContext opened; returns what the app is handed. */
    private static SDKDeliveryBean signIn(String user, String password) throws InterruptedException {
        return signIn(user, password, () -> false);
    }

    private static SDKDeliveryBean signIn(String user, String password, java.util.function.BooleanSupplier alsoDone)
            throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        AtomicReference<SDKDeliveryBean> delivered = new AtomicReference<>();
        // the guard's headers with the app's own, as HaloCLoginActivity hands them in
        initialized(app, AuthenticationMethod.ID_PWD).acquireUserAuthnContext(delivered::set, false, App::getShapeHeaders);
        shadowOf(Looper.getMainLooper()).idle();

        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull("the login screen opens", started);
        assertEquals(LoginActivity.class.getName(), started.getComponent().getClassName());
        ActivityController<LoginActivity> screen = Robolectric.buildActivity(LoginActivity.class, started).setup();
        LoginActivity activity = screen.get();
        ((TextView) activity.findViewById(R.id.uid_edit_text)).setText(user);
        ((TextView) activity.findViewById(R.id.pwd_edit_text)).setText(password);
        activity.findViewById(R.id.login_btn).performClick();

        for (int i = 0; i < 200 && delivered.get() == null && !alsoDone.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        return delivered.get();
    }

    @Test
    public void standInUserSignsInAndTheAppGetsAToken() throws Exception {
        SDKDeliveryBean bean = signIn("standin.user@example.com", "Standin-Pass-1");
        assertNotNull("the app is answered", bean);
        assertFalse(bean.isOnerror());
        assertNotNull(bean.getTokenValue());
        assertEquals("standin.user@example.com", bean.getUserID());
        try (InputStream in = new URL("http://127.0.0.1:" + StandInServer.PORT + "/standin/login/guard-headers").openStream()) {
            JSONObject seen = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            assertEquals("the app's headers reached the sign-in", "2.2601.471", seen.optString("X-DhPEeLG1-app_version"));
        }
    }

    @Test
    public void wrongPasswordIsRefusedWithTheServersMessageAndNoToken() throws Exception {
        SDKDeliveryBean bean = signIn("standin.user@example.com", "not-the-password",
                () -> ShadowDialog.getLatestDialog() instanceof HaloErrorDialog);
        assertTrue("the refusal is shown", ShadowDialog.getLatestDialog() instanceof HaloErrorDialog);
        TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.halo_error_message);
        assertEquals("That user ID or password doesn't match our records.", message.getText().toString());
        assertTrue("no token reaches the app", bean == null || bean.getTokenValue() == null);
    }

    @Test
    public void sessionRefreshWithoutASavedUserAnswers201_9() throws Exception {
        AtomicReference<SDKDeliveryBean> delivered = new AtomicReference<>();
        initialized(RuntimeEnvironment.getApplication(), AuthenticationMethod.ID_PWD).fetchSessionRefreshToken(delivered::set);
        for (int i = 0; i < 100 && delivered.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertNotNull(delivered.get());
        assertTrue(delivered.get().isOnerror());
        assertEquals("201.9", delivered.get().getError_code());
    }

    /**
     * SIM sign-in first: on a phone with the operator's SIM but neither carrier privileges nor the operator's
     * SIM utility, the EAP-AKA token can't be had, device auth fails and the user-and-password screen opens.
     */
    @Test
    public void failedSimSignInFallsBackToTheLoginScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ShadowTelephonyManager telephony = shadowOf(app.getSystemService(TelephonyManager.class));
        telephony.setSimState(TelephonyManager.SIM_STATE_READY);
        telephony.setSimOperator("310410");
        initialized(app, AuthenticationMethod.EAP_AUTH, AuthenticationMethod.ID_PWD)
                .acquireUserAuthnContext(bean -> { }, false, App::getShapeHeaders);
        shadowOf(Looper.getMainLooper()).idle();

        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull("device auth starts", started);
        assertEquals(DeviceAuthActivity.class.getName(), started.getComponent().getClassName());
        Robolectric.buildActivity(DeviceAuthActivity.class, started).setup();
        for (int i = 0; i < 100 && (started = shadowOf(app).getNextStartedActivity()) == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertNotNull("another screen opens", started);
        assertEquals(LoginActivity.class.getName(), started.getComponent().getClassName());
    }

    /**
     * Single sign-on first: another app on the phone under the same package prefix but not signed like this one
     * is not asked for its users; none is found and the user-and-password screen opens.
     */
    @Test
    public void singleSignOnAsksNoAppSignedOtherwise() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo other = new PackageInfo();
        other.packageName = "com.att.otherapp";
        other.applicationInfo = new ApplicationInfo();
        other.applicationInfo.packageName = other.packageName;
        shadowOf(app.getPackageManager()).installPackage(other);
        AtomicBoolean asked = new AtomicBoolean();
        ShadowContentResolver.registerProviderInternal("com.att.otherapp.TGuardContentProvider", new TGuardContentProvider() {
            @Override
            public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
                asked.set(true);
                return null;
            }
        });
        initialized(app, AuthenticationMethod.NATIVE_SSO, AuthenticationMethod.ID_PWD)
                .acquireUserAuthnContext(bean -> { }, false, App::getShapeHeaders);
        shadowOf(Looper.getMainLooper()).idle();

        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull("single sign-on starts", started);
        assertEquals(SSOActivity.class.getName(), started.getComponent().getClassName());
        Robolectric.buildActivity(SSOActivity.class, started).setup();
        for (int i = 0; i < 100 && (started = shadowOf(app).getNextStartedActivity()) == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertNotNull("another screen opens", started);
        assertEquals(LoginActivity.class.getName(), started.getComponent().getClassName());
        assertFalse("the other app is not asked for its users", asked.get());
    }
}
