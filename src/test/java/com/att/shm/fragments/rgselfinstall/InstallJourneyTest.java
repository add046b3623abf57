package com.att.shm.fragments.rgselfinstall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager2.widget.ViewPager2;

import com.att.shm.R;
import com.att.shm.activities.GuestModeActivity;
import com.att.shm.activities.Journey;
import com.att.shm.activities.MainActivity;
import com.att.shm.fragments.foryou.RgSelfInstallCardFragment;
import com.att.shm.fragments.guestmode.GuestModeQrScanNewFragment;
import com.att.shm.fragments.guestmode.GuestModeQrScanStep;
import com.att.shm.fragments.guestmode.GuestModeSerialEntryFragment;
import com.att.shm.helpers.AppSingleton;
import com.att.shm.userInterfaceElements.CustomEditTextWithValidation;
import com.att.shm.userInterfaceElements.base.ButtonComponent;
import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.Frame;
import com.google.android.gms.vision.barcode.Barcode;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import standin.StandInServer;

/** The install jobs: a new gateway, a fixed-wireless hub, guest (pre-account) set-up and the assisted install. */
@RunWith(RobolectricTestRunner.class)
public class InstallJourneyTest {

    private static final String SERIAL = "M01GW2NB000001";

    @BeforeClass
    public static void server() throws Exception {
        StandInServer.ensureRunning();
    }

    /** Each test starts the app anew, as a new process holds no install under way, order details or assisted-install page. */
    @Before
    public void freshStart() {
        ReflectionHelpers.setStaticField(RGSelfInstallBaseFragment.class, "timeOfLastReAuthRequestCallOOBE", 0L);
        AppSingleton.getInstance().setShipmentDeliveryInfo(null);
        AppSingleton.getInstance().setTechSeeAPIResponse(null);
        AppSingleton.getInstance().setCardFragmentAdapter(null);
    }

    /** The next test class finds the stand-in's home as it starts: no install orders left. */
    @AfterClass
    public static void leaveNoOrders() throws Exception {
        StandInServer.call("POST", "/standin/reset", null);
    }

    @Test
    public void guestSetsUpTheOrderedGatewayFromTheWelcomeScreen() throws Exception {
        StandInServer.call("POST", "/standin/reset", null);
        StandInServer.call("POST", "/standin/orders", "{\"serial\":\"" + SERIAL + "\"}");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        GuestModeActivity welcome = Journey.toWelcomeScreen();
        View setUp = welcome.findViewById(R.id.btnSetUpInternet);
        assertTrue("Set up internet", Journey.waitFor(() -> setUp.getVisibility() == View.VISIBLE, 5));
        Journey.screenshot(welcome, "target/screens/install-welcome.png");
        setUp.performClick();

        GuestModeQrScanNewFragment sheet = (GuestModeQrScanNewFragment) awaitFragment(welcome, GuestModeQrScanNewFragment.class);
        GuestModeQrScanStep scanner = (GuestModeQrScanStep) child(sheet, GuestModeQrScanStep.class);
        Journey.tap(scanner.getView().findViewById(R.id.tvManualSerialEntry));
        GuestModeSerialEntryFragment entry = (GuestModeSerialEntryFragment) child(sheet, GuestModeSerialEntryFragment.class);
        CustomEditTextWithValidation field = entry.getView().findViewById(R.id.customEditTextWithValidation);
        View next = entry.getView().findViewById(R.id.btnNext);
        field.setEditText("");
        Journey.waitFor(() -> false, 1);
        assertFalse("an empty serial can't be sent", next.isEnabled());
        field.setEditText("12345");
        next.performClick();
        assertDialog(welcome, welcome.getString(R.string.header_6143));
        field.setEditText("Z99ZZ9ZZ999999");
        next.performClick();
        assertDialog(welcome, welcome.getString(R.string.header_4273));
        Journey.tap(entry.getView().findViewById(R.id.btnCancel));
        Journey.waitFor(() -> false, 1);

        scan(scanner, "https://homenet.example/launch?sn=" + SERIAL);
        View start = sheet.getView().findViewById(R.id.btnNext);
        assertTrue("the order's gateway is recognised", Journey.waitFor(
                () -> sheet.getView().findViewById(R.id.rlStarted).getVisibility() == View.VISIBLE, 10));
        Journey.tap(start);

        RGSelfInstallStep0Fragment steps = (RGSelfInstallStep0Fragment) awaitFragment(welcome, RGSelfInstallStep0Fragment.class);
        installThroughActivation(welcome, steps);
        GuestModeWbbSuccessFragment success = (GuestModeWbbSuccessFragment) steps.getCurrentAdapterFragment();
        Journey.screenshot(welcome, "target/screens/install-guest-success.png");
        Journey.tap(success.getView().findViewById(R.id.btnNext));
        assertNotNull("sign-in is encouraged", awaitFragment(welcome, GuestModeEncourageSignIn.class));
        Journey.screenshot(welcome, "target/screens/install-guest-sign-in.png");
        assertTrue(StandInServer.call("GET", "/standin/home", null).contains("\"serial\": \"" + SERIAL + "\""));
    }

    @Test
    public void anUnregisteredGuestIsSentToRegistration() throws Exception {
        StandInServer.call("POST", "/standin/reset", null);
        StandInServer.call("POST", "/standin/orders", "{\"cardId\":\"CGW450_WBB_INSTALL\",\"rgModel\":\"CGW450\",\"flowType\":\"WBB\","
                + "\"serial\":\"W01AF2HB000001\",\"registered\":false}");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // the phone's browser
        android.content.ComponentName browser = new android.content.ComponentName("com.example.browser", "com.example.browser.Main");
        android.content.IntentFilter web = new android.content.IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("http");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(browser);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(browser, web);
        GuestModeActivity welcome = Journey.toWelcomeScreen();
        View setUp = welcome.findViewById(R.id.btnSetUpInternet);
        assertTrue(Journey.waitFor(() -> setUp.getVisibility() == View.VISIBLE, 5));
        setUp.performClick();
        GuestModeQrScanNewFragment sheet = (GuestModeQrScanNewFragment) awaitFragment(welcome, GuestModeQrScanNewFragment.class);
        ((GuestModeQrScanStep) child(sheet, GuestModeQrScanStep.class)).getView().findViewById(R.id.tvManualSerialEntry).performClick();
        GuestModeSerialEntryFragment entry = (GuestModeSerialEntryFragment) child(sheet, GuestModeSerialEntryFragment.class);
        ((CustomEditTextWithValidation) entry.getView().findViewById(R.id.customEditTextWithValidation)).setEditText("W01AF2HB000001");
        entry.getView().findViewById(R.id.btnNext).performClick();
        assertTrue("registration is offered", Journey.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(welcome.getString(R.string.header_5784)), 15));
        Journey.screenshot(welcome, "target/screens/install-guest-register.png");
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), welcome.getString(R.string.cta_5929));
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("the registration page opens", opened);
        if (Intent.ACTION_CHOOSER.equals(opened.getAction())) {
            opened = opened.getParcelableExtra(Intent.EXTRA_INTENT);
        }
        assertEquals(opened.toString(), "http://127.0.0.1:8089/web/newUser?order=ORD-1", opened.getDataString());
    }

    @Test
    public void gatewaySelfInstallFromItsCard() throws Exception {
        StandInServer.call("POST", "/standin/reset", null);
        StandInServer.call("POST", "/standin/orders", "{\"serial\":\"" + SERIAL + "\"}");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        MainActivity main = Journey.signIn();
        RgSelfInstallCardFragment card = installCard(main);
        Journey.screenshot(main, "target/screens/install-card.png");
        ((View) card.getView().getParent()).performClick();

        RGSelfInstallStep0Fragment steps = (RGSelfInstallStep0Fragment) awaitFragment(main, RGSelfInstallStep0Fragment.class);
        Journey.waitFor(() -> false, 1);
        Journey.screenshot(main, "target/screens/install-landing.png");
        tapNextUntil(main, steps, RGSelfInstallQRCodeScanFragment.class);
        RGSelfInstallQRCodeScanFragment qr = (RGSelfInstallQRCodeScanFragment) steps.getCurrentAdapterFragment();
        scan(qr, "hello");
        Journey.waitFor(() -> false, 1);
        assertTrue("an unknown code is ignored", steps.getCurrentAdapterFragment() == qr);
        scan(qr, "https://gateway.example/launch?sn=" + SERIAL);
        assertTrue("the launch link advances", Journey.waitFor(() -> steps.getCurrentAdapterFragment() != qr, 5));
        installThroughActivation(main, steps);
        Journey.screenshot(main, "target/screens/install-success.png");

        GuestModeWbbSuccessFragment success = (GuestModeWbbSuccessFragment) steps.getCurrentAdapterFragment();
        Journey.tap(success.getView().findViewById(R.id.btnCustomizeWifi));
        Fragment sheet = awaitFragment(main, com.att.shm.bottomsheets.GuestCustomWifiPasswordDialogFragment.class);
        View form = sheet.getView();
        CustomEditTextWithValidation field = form.findViewById(R.id.customEditTextWithValidation);
        TextView title = form.findViewById(R.id.tvTitle);
        field.setEditText("  ");
        Journey.tap(form.findViewById(R.id.nextButton));
        Journey.waitFor(() -> false, 1);
        assertEquals("a blank name is refused", main.getString(R.string.header_229), title.getText().toString());
        field.setEditText("NewHomeNet");
        Journey.tap(form.findViewById(R.id.nextButton));
        assertTrue("the password step", Journey.waitFor(() -> main.getString(R.string.header_230).equals(title.getText().toString()), 10));
        field.setEditText("short");
        Journey.tap(form.findViewById(R.id.saveButton));
        assertTrue("a short password is refused", ((TextView) form.findViewById(R.id.tvErrorCondition1)).getText().toString()
                .contains(main.getString(R.string.message_259)));
        field.setEditText("NewPass-2024");
        Journey.tap(form.findViewById(R.id.saveButton));
        assertTrue("the new Wi-Fi is shown", Journey.waitFor(() -> !sheet.isAdded(), 15));
        Journey.screenshot(main, "target/screens/install-customized.png");
        String home = StandInServer.call("GET", "/standin/home", null);
        assertTrue(home, home.contains("\"ssid\": \"NewHomeNet\"") && home.contains("\"passphrase\": \"NewPass-2024\""));
        assertTrue("the new gateway is the home's", home.contains("\"serial\": \"" + SERIAL + "\""));
        assertTrue("Finish setup", success.getView().findViewById(R.id.btnNext).isShown());
    }

    @Test
    public void olderGatewayInstallOnAFiberLineFromItsCard() throws Exception {
        StandInServer.call("POST", "/standin/reset", null);
        StandInServer.call("POST", "/standin/orders", "{\"cardId\":\"210_INSTALL\",\"rgModel\":\"BGW210-700\",\"flowType\":\"FTTP\","
                + "\"serial\":\"" + SERIAL + "\",\"serialOnRecord\":true}");
        MainActivity main = Journey.signIn();
        ((View) installCard(main).getView().getParent()).performClick();
        View begin = awaitFragment(main, RGSelfInstallLandingFragment.class).getView().findViewById(R.id.btnNext);
        assertTrue(Journey.waitFor(begin::isEnabled, 10));
        assertTrue("the landing's Close", ((View) begin.getParent()).findViewById(R.id.ivCardClose).getHeight() > 0);
        Journey.tap(begin);
        RGSelfInstallStep0Fragment steps = (RGSelfInstallStep0Fragment) awaitFragment(main, RGSelfInstallStep0Fragment.class);
        ViewPager2 pager = steps.getView().findViewById(R.id.vpRGInstall);
        Class<?>[] pages = {RGSelfInstallStep1Fragment.class, RGSelfInstallStep2Fragment.class, RGSelfInstallStep3Fragment.class,
                RGSelfInstallStep4Fragment.class, RGSelfInstallStep6Fragment.class};
        for (Class<?> type : pages) {
            assertTrue(type.getSimpleName(), Journey.waitFor(() -> type.isInstance(steps.getCurrentAdapterFragment()), 5));
            View page = steps.getCurrentAdapterFragment().getView();
            Journey.screenshot(main, "target/screens/install-210-" + type.getSimpleName() + ".png");
            assertWordsAndControlsInView(page);
            assertTrue("close", page.findViewById(R.id.ivCardClose).isShown());
            if (type == RGSelfInstallStep1Fragment.class) {
                Journey.tap(page.findViewById(R.id.tvFiberJackHelpLink));
                assertTrue("the fiber jack sheet", Journey.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 5));
                Dialog sheet = ShadowDialog.getLatestDialog();
                Journey.screenshot(sheet.getWindow().getDecorView(), "target/screens/install-210-fiber-jack.png");
                Journey.tap(sheet.findViewById(R.id.llDialogClosePanel));
                assertTrue("the sheet closes", Journey.waitFor(() -> !sheet.isShowing(), 5));
            }
            if (type != RGSelfInstallStep6Fragment.class) {
                // the pages before the last have no Next: they are swiped
                pager.beginFakeDrag();
                pager.fakeDragBy(-pager.getWidth() * 0.6f);
                pager.endFakeDrag();
            }
        }
        Journey.tap(steps.getCurrentAdapterFragment().getView().findViewById(R.id.btnNext));
        assertTrue("activation ends on the success page", fastForward(() -> main.getCurrentFragment() instanceof RGSelfInstallSuccessFragment, 300));
        Journey.screenshot(main, "target/screens/install-210-success.png");
        String home = StandInServer.call("GET", "/standin/home", null);
        assertTrue(home, home.contains("\"status\": \"INSTALLED\"") && home.contains("\"serial\": \"" + SERIAL + "\""));
    }

    @Test
    public void olderGatewayNewBoxOnAFiberLineFromItsCard() throws Exception {
        StandInServer.call("POST", "/standin/reset", null);
        StandInServer.call("POST", "/standin/orders", "{\"cardId\":\"210_NEW_BOX_INSTALL\",\"rgModel\":\"BGW210-700\","
                + "\"flowType\":\"BGW210_FTTP_NEW_BOX\",\"serial\":\"" + SERIAL + "\",\"serialOnRecord\":true}");
        MainActivity main = Journey.signIn();
        ((View) installCard(main).getView().getParent()).performClick();
        RGSelfInstallStep0Fragment steps = (RGSelfInstallStep0Fragment) awaitFragment(main, RGSelfInstallStep0Fragment.class);
        // the wait for the service box's light comes before the power page, which keeps its Next
        installThroughActivation(main, steps);
        Journey.screenshot(main, "target/screens/install-210-new-box-success.png");
        String home = StandInServer.call("GET", "/standin/home", null);
        assertTrue(home, home.contains("\"status\": \"INSTALLED\"") && home.contains("\"serial\": \"" + SERIAL + "\""));
    }

    @Test
    public void aSerialNotOnTheOrderEndsInTheRetryScreen() throws Exception {
        StandInServer.call("POST", "/standin/reset", null);
        StandInServer.call("POST", "/standin/orders", "{\"serial\":\"" + SERIAL + "\"}");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        MainActivity main = Journey.signIn();
        RgSelfInstallCardFragment card = installCard(main);
        ((View) card.getView().getParent()).performClick();
        RGSelfInstallStep0Fragment steps = (RGSelfInstallStep0Fragment) awaitFragment(main, RGSelfInstallStep0Fragment.class);
        tapNextUntil(main, steps, RGSelfInstallQRCodeScanFragment.class);
        Fragment qr = steps.getCurrentAdapterFragment();
        scan(qr, "https://gateway.example/launch?sn=M01GW2NB000999");
        assertTrue(Journey.waitFor(() -> steps.getCurrentAdapterFragment() != qr, 5));
        tapNextUntil(main, steps, RGSelfInstallActivationFragmentOOBE.class);
        View page = steps.getCurrentAdapterFragment().getView();
        TextView header = page.findViewById(R.id.tvHeader);
        boolean retry = fastForward(() -> main.getString(R.string.header_5835).equals(header.getText().toString()), 900);
        Journey.screenshot(main, "target/screens/install-retry.png");
        assertTrue("the retry screen: " + header.getText() + " on " + steps.getCurrentAdapterFragment(), retry);
        Journey.screenshot(main, "target/screens/install-retry.png");
        assertEquals(main.getString(R.string.cta_5836), ((ButtonComponent) page.findViewById(R.id.btnNext)).getText().toString());
    }

    @Test
    public void fixedWirelessInstallThroughItsSignalCheck() throws Exception {
        StandInServer.call("POST", "/standin/reset", null);
        StandInServer.call("POST", "/standin/orders", "{\"cardId\":\"CGW450_WBB_INSTALL\",\"rgModel\":\"CGW450\",\"flowType\":\"WBB\","
                + "\"serial\":\"W01AF2HB000001\",\"bearing\":135,\"signals\":[\"RED\",\"YELLOW\",\"GREEN\"]}");
        MainActivity main = Journey.signIn();
        RgSelfInstallCardFragment card = installCard(main);
        ((View) card.getView().getParent()).performClick();
        RGSelfInstallLandingFragment landing = (RGSelfInstallLandingFragment) awaitFragment(main, RGSelfInstallLandingFragment.class);
        Journey.screenshot(main, "target/screens/install-wbb-landing.png");
        View begin = landing.getView().findViewById(R.id.btnNext);
        assertTrue(Journey.waitFor(begin::isEnabled, 10));
        begin.performClick();
        RGSelfInstallStep0Fragment steps = (RGSelfInstallStep0Fragment) awaitFragment(main, RGSelfInstallStep0Fragment.class);
        tapNextUntil(main, steps, RGSelfInstallPlacementSteps2.class);
        View tips = steps.getCurrentAdapterFragment().getView();
        assertTrue("the compass bearing to the tower", Journey.waitFor(() -> String.join(" ", texts(tips)).contains("southeast"), 10));
        tapNextUntil(main, steps, RGSelfInstallSignalCheckWBBFragment.class);
        // RED: check a new spot, back through the placement steps
        View check = steps.getCurrentAdapterFragment().getView();
        assertTrue("a red result", fastForward(() -> main.getString(R.string.header_6503).equals(
                ((TextView) check.findViewById(R.id.tvHeader)).getText().toString()), 120));
        Journey.screenshot(main, "target/screens/install-wbb-red.png");
        Journey.tap(check.findViewById(R.id.btnNext));
        RGSelfInstallStep0Fragment again = (RGSelfInstallStep0Fragment) awaitFragment(main, RGSelfInstallStep0Fragment.class);
        tapNextUntil(main, again, RGSelfInstallSignalCheckWBBFragment.class);
        View check2 = again.getCurrentAdapterFragment().getView();
        assertTrue("a yellow result", fastForward(() -> main.getString(R.string.header_6507).equals(
                ((TextView) check2.findViewById(R.id.tvHeader)).getText().toString()), 120));
        Journey.screenshot(main, "target/screens/install-wbb-yellow.png");
        assertEquals("a yellow signal carries 40% of the plan's 300 Mbps", "120",
                ((TextView) check2.findViewById(R.id.tvDownloadSpeed)).getText().toString());
        Journey.tap(check2.findViewById(R.id.btnContinueAnyway));
        assertTrue("success", fastForward(() -> again.getCurrentAdapterFragment() instanceof GuestModeWbbSuccessFragment, 120));
        Journey.waitFor(() -> false, 2);
        Journey.screenshot(main, "target/screens/install-wbb-success.png");
        assertTrue(StandInServer.call("GET", "/standin/home", null).contains("\"serial\": \"W01AF2HB000001\""));
        View success = again.getCurrentAdapterFragment().getView();
        assertEquals("the home's Wi-Fi, read with the session's serial", "HomeNet", ((TextView) success.findViewById(R.id.WifiName)).getText().toString());
    }

    @Test
    public void aGreenSignalGoesStraightToSuccess() throws Exception {
        StandInServer.call("POST", "/standin/reset", null);
        StandInServer.call("POST", "/standin/orders", "{\"cardId\":\"CGW450_WBB_INSTALL\",\"rgModel\":\"CGW450\",\"flowType\":\"WBB\","
                + "\"serial\":\"W01AF2HB000001\",\"signals\":[\"GREEN\"]}");
        MainActivity main = Journey.signIn();
        RgSelfInstallCardFragment card = installCard(main);
        ((View) card.getView().getParent()).performClick();
        RGSelfInstallLandingFragment landing = (RGSelfInstallLandingFragment) awaitFragment(main, RGSelfInstallLandingFragment.class);
        landing.getView().findViewById(R.id.btnNext).performClick();
        RGSelfInstallStep0Fragment steps = (RGSelfInstallStep0Fragment) awaitFragment(main, RGSelfInstallStep0Fragment.class);
        tapNextUntil(main, steps, RGSelfInstallSignalCheckWBBFragment.class);
        View check = steps.getCurrentAdapterFragment().getView();
        assertTrue("a green result", fastForward(() -> main.getString(R.string.header_5546).equals(
                ((TextView) check.findViewById(R.id.tvHeader)).getText().toString()), 120));
        assertTrue("success", fastForward(() -> steps.getCurrentAdapterFragment() instanceof GuestModeWbbSuccessFragment, 120));
    }

    @Test
    public void assistedInstallFromGuestModeLoadsTheServicePage() throws Exception {
        StandInServer.call("POST", "/standin/reset", null);
        StandInServer.call("POST", "/standin/orders", "{\"cardId\":\"320_NEW_BOX_INSTALL_TECHSEE\",\"serial\":\"" + SERIAL + "\"}");
        GuestModeActivity welcome = Journey.toWelcomeScreen();
        View setUp = welcome.findViewById(R.id.btnSetUpInternet);
        assertTrue(Journey.waitFor(() -> setUp.getVisibility() == View.VISIBLE, 5));
        setUp.performClick();
        GuestModeQrScanNewFragment sheet = (GuestModeQrScanNewFragment) awaitFragment(welcome, GuestModeQrScanNewFragment.class);
        ((GuestModeQrScanStep) child(sheet, GuestModeQrScanStep.class)).getView().findViewById(R.id.tvManualSerialEntry).performClick();
        GuestModeSerialEntryFragment entry = (GuestModeSerialEntryFragment) child(sheet, GuestModeSerialEntryFragment.class);
        ((CustomEditTextWithValidation) entry.getView().findViewById(R.id.customEditTextWithValidation)).setEditText(SERIAL);
        entry.getView().findViewById(R.id.btnNext).performClick();
        assertTrue("the service's journey is kept", Journey.waitFor(() -> {
            try {
                return StandInServer.call("GET", "/standin/home", null).contains("\"alias\": \"iont-shm\"");
            } catch (Exception e) {
                return false;
            }
        }, 15));
        assertTrue(Journey.waitFor(() -> sheet.getView().findViewById(R.id.rlStarted).getVisibility() == View.VISIBLE, 10));
        Journey.waitFor(() -> false, 2);
        Journey.tap(sheet.getView().findViewById(R.id.btnNext));
        RGTechSeeFragment techSee = (RGTechSeeFragment) awaitFragment(welcome, RGTechSeeFragment.class);
        android.webkit.WebView page = techSee.getView().findViewById(R.id.wvTechSee);
        assertTrue("the page the service returned", shadowOf(page).getLastLoadedUrl().contains("/web/assist/"));
        Journey.screenshot(welcome, "target/screens/install-techsee.png");
        assertTrue("it goes back by itself", fastForward(() -> !techSee.isAdded(), 10));
    }

    @Test
    public void assistedInstallCardSignedIn() throws Exception {
        StandInServer.call("POST", "/standin/reset", null);
        StandInServer.call("POST", "/standin/orders", "{\"cardId\":\"320_NEW_BOX_INSTALL_TECHSEE\",\"serial\":\"" + SERIAL + "\"}");
        MainActivity main = Journey.signIn();
        RgSelfInstallCardFragment card = installCard(main);
        ((View) card.getView().getParent()).performClick();
        // No assisted-install page was handed out in this session: the card opens the self-install steps.
        awaitFragment(main, RGSelfInstallStep0Fragment.class);
        Journey.screenshot(main, "target/screens/install-techsee-card.png");
    }

    @Test
    public void theNetworkNameIsCheckedAgainWhenItsFirstAnswerCameWhileAway() throws Exception {
        StandInServer.call("POST", "/standin/reset", null);
        StandInServer.call("POST", "/standin/orders", "{\"serial\":\"" + SERIAL + "\"}");
        MainActivity main = Journey.signIn();
        ((View) installCard(main).getView().getParent()).performClick();
        awaitFragment(main, RGSelfInstallStep0Fragment.class);
        RGSelfInstallCreateNetworkNameFragment name = RGSelfInstallCreateNetworkNameFragment.newInstance();
        main.getSupportFragmentManager().beginTransaction().replace(R.id.fragmentContainerMain, name, "FRAGMENT_TAG_RG_SELF_INSTALL_CREATE_NETWORK_NAME")
                .addToBackStack("FRAGMENT_TAG_RG_SELF_INSTALL_CREATE_NETWORK_NAME").commit();
        Journey.waitFor(() -> false, 1);
        ((CustomEditTextWithValidation) name.requireView().findViewById(R.id.customEditTextWithValidation)).setEditText("HomeNet");
        ((TextView) name.requireView().findViewById(R.id.etEditText)).onEditorAction(EditorInfo.IME_ACTION_NEXT);
        // the message center opens over the screen before the check answers, then the user comes back
        Journey.awayAndBack(main);
        assertTrue(Journey.waitFor(name::isVisible, 5));
        ((TextView) name.requireView().findViewById(R.id.etEditText)).onEditorAction(EditorInfo.IME_ACTION_NEXT);
        assertNotNull("the password screen", awaitFragment(main, RGSelfInstallCreateNetworkPasswordFragment.class));
    }

    @Test
    public void theNetworkPasswordIsCheckedAgainWhenItsFirstAnswerCameWhileAway() throws Exception {
        StandInServer.call("POST", "/standin/reset", null);
        StandInServer.call("POST", "/standin/orders", "{\"serial\":\"" + SERIAL + "\"}");
        MainActivity main = Journey.signIn();
        ((View) installCard(main).getView().getParent()).performClick();
        awaitFragment(main, RGSelfInstallStep0Fragment.class);
        RGSelfInstallCreateNetworkPasswordFragment password = RGSelfInstallCreateNetworkPasswordFragment.newInstance("HomeNet");
        main.getSupportFragmentManager().beginTransaction().replace(R.id.fragmentContainerMain, password, "FRAGMENT_TAG_RG_SELF_INSTALL_CREATE_NETWORK_PASSWORD")
                .addToBackStack("FRAGMENT_TAG_RG_SELF_INSTALL_CREATE_NETWORK_PASSWORD").commit();
        Journey.waitFor(() -> false, 1);
        ((TextView) password.requireView().findViewById(R.id.etNewPassword)).setText("Fresh-Pass-1");
        ((TextView) password.requireView().findViewById(R.id.etNewPassword)).onEditorAction(EditorInfo.IME_ACTION_DONE);
        // the message center opens over the screen before the check answers, then the user comes back
        Journey.awayAndBack(main);
        assertTrue(Journey.waitFor(password::isVisible, 5));
        ((TextView) password.requireView().findViewById(R.id.etNewPassword)).setText("Fresh-Pass-1");
        ((TextView) password.requireView().findViewById(R.id.etNewPassword)).onEditorAction(EditorInfo.IME_ACTION_DONE);
        Journey.waitFor(() -> false, 5);
        assertTrue("the gateway holds the new password", StandInServer.call("GET", "/standin/home", null).contains("Fresh-Pass-1"));
    }

    /** Swipes the For You cards to the install card. */
    static RgSelfInstallCardFragment installCard(MainActivity main) throws Exception {
        ViewPager2 cards = main.findViewById(R.id.vpForYouCards);
        assertTrue(Journey.waitFor(() -> cards.getAdapter() != null && cards.getAdapter().getItemCount() > 1, 10));
        for (int i = 0; i < cards.getAdapter().getItemCount() && find(main.getSupportFragmentManager(), RgSelfInstallCardFragment.class) == null; i++) {
            cards.setCurrentItem(i);
            Journey.waitFor(() -> false, 1);
        }
        return (RgSelfInstallCardFragment) awaitFragment(main, RgSelfInstallCardFragment.class);
    }

    /** Taps Next through the steps to the activation, then lets it run to the success page. */
    private static void installThroughActivation(Activity activity, RGSelfInstallStep0Fragment steps) throws Exception {
        tapNextUntil(activity, steps, RGSelfInstallActivationFragmentOOBE.class);
        Journey.screenshot(activity, "target/screens/install-activation.png");
        assertTrue("activation ends on the success page", fastForward(
                () -> steps.getCurrentAdapterFragment() instanceof GuestModeWbbSuccessFragment, 900));
    }

    private static void tapNextUntil(Activity activity, RGSelfInstallStep0Fragment steps, Class<?> page) throws Exception {
        for (int i = 0; i < 12 && !page.isInstance(steps.getCurrentAdapterFragment()); i++) {
            Fragment current = steps.getCurrentAdapterFragment();
            View next = steps.getView().findViewById(R.id.btnNext);
            assertTrue(current.getClass().getSimpleName() + ": Next", Journey.waitFor(next::isEnabled, 30));
            Journey.screenshot(activity, "target/screens/install-" + current.getClass().getSimpleName() + ".png");
            Journey.tap(next);
            Journey.waitFor(() -> steps.getCurrentAdapterFragment() != current, 3);
        }
        assertTrue(page.getSimpleName() + " reached", page.isInstance(steps.getCurrentAdapterFragment()));
    }

    /** Lets the clock run a second at a time (polls and their delays) until the condition holds. */
    static boolean fastForward(BooleanSupplier condition, int seconds) throws InterruptedException {
        for (int i = 0; i < seconds && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Thread.sleep(30);
        }
        return condition.getAsBoolean();
    }

    /** What the camera's barcode detector hands the scanner's callback when it reads this code. */
    @SuppressWarnings("unchecked")
    public static void scan(Fragment scanner, String code) throws Exception {
        Detector<Barcode> detector = ReflectionHelpers.getField(scanner, "barcodeDetector");
        assertNotNull("the camera's detector runs", detector);
        Detector.Processor<Barcode> processor = null;
        for (Field f : Detector.class.getDeclaredFields()) {
            if (f.getType() == Detector.Processor.class) {
                f.setAccessible(true);
                processor = (Detector.Processor<Barcode>) f.get(detector);
            }
        }
        Barcode barcode = new Barcode();
        barcode.rawValue = code;
        SparseArray<Barcode> items = new SparseArray<>();
        items.put(0, barcode);
        processor.receiveDetections(new Detector.Detections<>(items, new Frame.Metadata(), true));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Each shown word or picture on a page has a size, and each shown word has its text. */
    private static void assertWordsAndControlsInView(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView || view instanceof android.widget.ImageView) {
            assertTrue("has a size: " + view, view.getWidth() > 0 && view.getHeight() > 0);
        }
        if (view instanceof TextView) {
            assertFalse("has its word: " + view, ((TextView) view).getText().toString().trim().isEmpty());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                assertWordsAndControlsInView(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    private static void assertDialog(Activity activity, String header) throws Exception {
        assertTrue(header, Journey.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing() && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(header), 10));
        Dialog dialog = ShadowDialog.getLatestDialog();
        Journey.screenshot(activity, "target/screens/install-dialog.png");
        click(dialog.getWindow().getDecorView(), activity.getString(R.string.cta_53));
        assertFalse("the dialog closes", dialog.isShowing());
    }

    private static void click(View root, String text) {
        if (root instanceof ButtonComponent && text.equals(((ButtonComponent) root).getText().toString())) {
            root.performClick();
        } else if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            root.performClick();
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                click(((ViewGroup) root).getChildAt(i), text);
            }
        }
    }

    private static List<String> texts(View view) {
        List<String> all = new ArrayList<>();
        if (view instanceof TextView) {
            all.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                all.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return all;
    }

    static Fragment awaitFragment(FragmentActivity activity, Class<?> type) throws Exception {
        Fragment[] found = new Fragment[1];
        Journey.waitFor(() -> (found[0] = find(activity.getSupportFragmentManager(), type)) != null, 15);
        assertNotNull(type.getSimpleName() + " shows", found[0]);
        return found[0];
    }

    private static Fragment child(Fragment parent, Class<?> type) throws Exception {
        Fragment[] found = new Fragment[1];
        Journey.waitFor(() -> (found[0] = find(parent.getChildFragmentManager(), type)) != null, 5);
        assertNotNull(type.getSimpleName() + " shows", found[0]);
        return found[0];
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
