package com.att.shm.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.biometric.BiometricManager;
import androidx.biometric.BiometricPrompt;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import androidx.recyclerview.widget.RecyclerView;

import com.att.astb.lib.ui.BiometricRegistrationActivity;
import com.att.astb.lib.ui.ForgotFlowsWebActivity;
import com.att.astb.lib.ui.LoginActivity;
import com.att.astb.lib.ui.LoginSavedSelectionActivity;
import com.att.astb.lib.ui.SSOActivity;
import com.att.shm.R;
import com.att.shm.application.App;
import com.att.shm.fragments.foryou.ForYouFragment;
import com.att.shm.fragments.settings.SettingsFragment;
import com.att.shm.helpers.AppSingleton;
import com.att.shm.helpers.HaloCAuthUtils;
import com.att.shm.userInterfaceElements.base.ButtonComponent;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import org.json.JSONArray;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBiometricManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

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
        GuestModeActivity welcome = Journey.toWelcomeScreen();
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
        assertEquals("Don't have a user ID? Create one now", text(root, com.att.astb.lib.R.id.register_txt));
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
        Journey.screenshot(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "target/screens/login-wrong-password.png");
        assertEquals("That user ID or password doesn't match our records.", ((TextView) ShadowDialog.getLatestDialog()
                .findViewById(com.att.astb.lib.R.id.halo_error_message)).getText().toString());
        android.app.Dialog refusal = ShadowDialog.getLatestDialog();
        Journey.tap(refusal.findViewById(com.att.astb.lib.R.id.halo_error_close));
        assertTrue("the close closes the refusal", !refusal.isShowing());
    }

    @Test
    public void closeOnTheLoginScreenStartsTheSignInAgain() throws Exception {
        LoginActivity login = Journey.toLoginScreen();
        View close = login.findViewById(com.att.astb.lib.R.id.close_btn);
        Journey.tap(close.isShown() ? close : login.findViewById(com.att.astb.lib.R.id.close_btn1));
        Journey.next(SSOActivity.class);
        Journey.next(LoginActivity.class);
        assertTrue("no error dialog", ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
    }

    /** The users that a test kept signed in leave with it, and the stand-in's home is made anew. */
    @After
    public void signOutAll() throws Exception {
        HaloCAuthUtils.getHaloCAuthNContext(App.getAppContext(), "PRD").initiateUserLogout();
        StandInServer.call("POST", "/standin/reset", null);
    }

    /** The phone's biometric prompt reports a recognised finger, or its Cancel button. */
    private static void finger(FragmentActivity activity, boolean recognised) {
        Fragment prompt = activity.getSupportFragmentManager().findFragmentByTag("androidx.biometric.BiometricFragment");
        assertNotNull("the biometric prompt shows", prompt);
        if (recognised) {
            Object result = ReflectionHelpers.callConstructor(BiometricPrompt.AuthenticationResult.class,
                    ClassParameter.from(BiometricPrompt.CryptoObject.class, null),
                    ClassParameter.from(int.class, BiometricPrompt.AUTHENTICATION_RESULT_TYPE_BIOMETRIC));
            ReflectionHelpers.callInstanceMethod(prompt, "onAuthenticationSucceeded",
                    ClassParameter.from(BiometricPrompt.AuthenticationResult.class, result));
        } else {
            ReflectionHelpers.callInstanceMethod(prompt, "onAuthenticationError",
                    ClassParameter.from(int.class, BiometricPrompt.ERROR_NEGATIVE_BUTTON), ClassParameter.from(CharSequence.class, "Cancel"));
        }
    }

    /** Leaves the app and launches it again: the saved user is offered and tapped. */
    private static LoginSavedSelectionActivity relaunchAndPickSavedUser(MainActivity main) throws Exception {
        main.finish();
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(HaloCLoginActivity.class, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();
        Journey.next(SSOActivity.class);
        LoginSavedSelectionActivity saved = Journey.next(LoginSavedSelectionActivity.class);
        RecyclerView users = saved.findViewById(com.att.astb.lib.R.id.users_list);
        assertTrue("the saved user is offered", Journey.waitFor(() -> users.getChildCount() == 1, 5));
        Journey.screenshot(saved, "target/screens/saved-user.png");
        users.getChildAt(0).findViewById(com.att.astb.lib.R.id.saveduser_id_holder).performClick();
        Journey.waitFor(() -> false, 1);
        return saved;
    }

    @Test
    public void savedUserSignsInWithFingerOrPassword() throws Exception {
        StandInServer.call("POST", "/standin/reset", null);
        Application app = RuntimeEnvironment.getApplication();
        ShadowBiometricManager sensor = Shadow.extract(app.getSystemService(android.hardware.biometrics.BiometricManager.class));
        sensor.setCanAuthenticate(true);
        sensor.setAuthenticatorType(BiometricManager.Authenticators.BIOMETRIC_STRONG);

        LoginActivity login = Journey.toLoginScreen();
        ((CheckBox) login.findViewById(com.att.astb.lib.R.id.save_password)).setChecked(true);
        ((TextView) login.findViewById(com.att.astb.lib.R.id.uid_edit_text)).setText(StandInServer.USER);
        ((TextView) login.findViewById(com.att.astb.lib.R.id.pwd_edit_text)).setText(StandInServer.PASSWORD);
        login.findViewById(com.att.astb.lib.R.id.login_btn).performClick();
        BiometricRegistrationActivity offer = Journey.next(BiometricRegistrationActivity.class);
        Journey.screenshot(offer, "target/screens/biometric-offer.png");
        assertEquals("the app's name from the library's build-in settings",
                "Use biometrics to sign in to Smart Home Manager faster next time.",
                text(offer.getWindow().getDecorView(), com.att.astb.lib.R.id.bio_reg_text));
        offer.findViewById(com.att.astb.lib.R.id.enable_touch_id).performClick();
        Journey.waitFor(() -> false, 1);
        finger(offer, true);
        Journey.waitFor(() -> offer.isFinishing(), 5);
        shadowOf(login).receiveResult(shadowOf(login).getNextStartedActivityForResult().intent,
                shadowOf(offer).getResultCode(), shadowOf(offer).getResultIntent());
        MainActivity main = firstTab();

        // launched again (a new process holds no CTN), the saved user is offered and the finger signs in
        AppSingleton.getInstance().getNetworkService().setCTN(null);
        LoginSavedSelectionActivity saved = relaunchAndPickSavedUser(main);
        finger(saved, true);
        main = firstTab();
        assertEquals("the app's calls carry the mobile number from the refreshed ID token",
                "3125550199", String.valueOf(AppSingleton.getInstance().getNetworkService().getCTN()).split(" ")[0]);

        // the prompt's Cancel leads to the password for the saved user
        saved = relaunchAndPickSavedUser(main);
        finger(saved, false);
        LoginActivity relogin = Journey.next(LoginActivity.class);
        assertEquals(StandInServer.USER, text(relogin.getWindow().getDecorView(), com.att.astb.lib.R.id.uid_edit_text));
        ((TextView) relogin.findViewById(com.att.astb.lib.R.id.pwd_edit_text)).setText(StandInServer.PASSWORD);
        relogin.findViewById(com.att.astb.lib.R.id.login_btn).performClick();
        firstTab();
    }

    private static String cookie = "";

    /**
     * The page's own browsing: loads the URL (a form's POST when a form is given) from the stand-in, hands each
     * redirect to the page's client as the WebView does, and stops at a URL outside the stand-in (the app's own).
     */
    private static void browse(WebView page, String url, String form) throws Exception {
        WebViewClient client = shadowOf(page).getWebViewClient();
        client.onPageStarted(page, url, null);
        while (url.startsWith("http://127.0.0.1:" + StandInServer.PORT)) {
            HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
            c.setInstanceFollowRedirects(false);
            c.setRequestProperty("Cookie", cookie);
            if (form != null) {
                c.setDoOutput(true);
                c.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
            }
            assertTrue(url + " answers", c.getResponseCode() < 400);
            cookie = c.getHeaderField("Set-Cookie") != null ? c.getHeaderField("Set-Cookie").split(";")[0] : cookie;
            if (c.getResponseCode() / 100 != 3) {
                client.onPageFinished(page, url);
                return;
            }
            url = c.getHeaderField("Location");
            form = null;
            client.shouldOverrideUrlLoading(page, url);
            client.onPageStarted(page, url, null);
        }
    }

    /** The forgot flow's pages: the user ID or mobile number, then the code sent to the mobile (and a new password). */
    private static void forgotFlow(String kind, String id, String newPassword) throws Exception {
        ForgotFlowsWebActivity flow = Journey.next(ForgotFlowsWebActivity.class);
        WebView page = (WebView) ((ViewGroup) ((ViewGroup) flow.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        String base = "http://127.0.0.1:" + StandInServer.PORT + "/identity-ui/" + kind;
        assertTrue(shadowOf(page).getLastLoadedUrl().startsWith(base + "/lander?"));
        browse(page, shadowOf(page).getLastLoadedUrl(), null);
        browse(page, base + "/send", "id=" + URLEncoder.encode(id, "UTF-8"));
        JSONArray sent = new JSONArray(StandInServer.call("GET", "/standin/login/sent", null));
        String code = sent.getJSONObject(sent.length() - 1).getString("code");
        browse(page, base + "/confirm", "code=" + (code.equals("000000") ? "000001" : "000000"));  // a wrong code: the page again
        browse(page, base + "/confirm", "code=" + code + (newPassword == null ? "" : "&password=" + newPassword));
    }

    @Test
    public void forgotUserIdAndForgotPasswordSignIn() throws Exception {
        StandInServer.call("POST", "/standin/reset", null);
        // forgot user ID: the code goes to the user's mobile, the flow names the user and signs them in
        LoginActivity login = Journey.toLoginScreen();
        login.findViewById(com.att.astb.lib.R.id.forgot_userid_txt).performClick();
        forgotFlow("fid", "3125550199", null);
        MainActivity main = firstTab();

        // signed out, the login screen's "Forgot password?" sets a new password and signs in with it
        main.findViewById(R.id.navigation_settings).performClick();
        assertTrue(Journey.waitFor(() -> main.getCurrentFragment() instanceof SettingsFragment, 10));
        main.findViewById(R.id.settingsLogoutButton).performClick();
        Journey.waitFor(() -> false, 1);
        Journey.next(HaloCLoginActivity.class);
        Journey.next(SSOActivity.class);
        Journey.next(LoginActivity.class).findViewById(com.att.astb.lib.R.id.forgot_password_txt).performClick();
        forgotFlow("fpwd", StandInServer.USER, "New-Pass-22");
        firstTab();
        String grant = "grant_type=password&username=" + StandInServer.USER + "&password=";
        assertTrue("the new password", StandInServer.call("POST", "/mga/sps/oauth/oauth20/token", grant + "New-Pass-22").contains("access_token"));
        assertTrue("not the old", !StandInServer.call("POST", "/mga/sps/oauth/oauth20/token", grant + StandInServer.PASSWORD).contains("access_token"));
    }

    private static MainActivity firstTab() throws Exception {
        MainActivity main = Journey.next(MainActivity.class);
        assertTrue("the first tab", Journey.waitFor(() -> main.getCurrentFragment() instanceof ForYouFragment, 10));
        return main;
    }
}
