package com.norlalia.hybridlink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.InetAddresses;
import android.net.LinkAddress;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiInfo;
import android.os.Looper;
import android.widget.Switch;

import com.att.newco.core.pojo.BackupPhoneDevice;
import com.att.shm.R;
import com.att.shm.application.App;
import com.att.shm.asynctasks.InternetBackupTask;
import com.att.shm.asynctasks.NetworkTasksTest;
import com.att.shm.fragments.settings.InternetBackupFragment;
import com.att.shm.helpers.AppSingleton;
import com.att.shm.services.NotificationService;
import com.norlalia.hybridlink.gateway.Gateway;
import com.norlalia.hybridlink.gateway.auth.AuthorisationListener;
import com.norlalia.hybridlink.service.HybridLinkService;
import com.norlalia.hybridlink.service.HybridLinkState;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.util.ReflectionHelpers;

import java.util.Collections;
import java.util.ConcurrentModificationException;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.flow.FlowKt;
import standin.StandInServer;

/**
 * HybridLink's job as the app runs it, against the native stand-in and the stand-in gateway. Its
 * service is one per process, as on a phone, so the test that needs it fresh runs first.
 */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class HybridLinkTest {

    private static final String CTN = "5550100 Phone";

    /** Runs the main looper until the condition holds or about thirty seconds pass. */
    private static boolean await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 3000 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return condition.getAsBoolean();
    }

    /**
     * Android tells each network request HybridLink made about a Wi-Fi network with internet, once per
     * request: also a request made again later, as a socket asks anew when Wi-Fi is up but it has no
     * network (its first request may date from an earlier test, whose registrations Robolectric forgot).
     * Requests already told are kept in told; true, so that it can run inside a wait.
     */
    public static boolean connectWifi(Application app, Set<Object> told) {
        Network network = ShadowNetwork.newInstance(100);
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID("HomeNet");
        shadowOf(info).setSupplicantState(SupplicantState.COMPLETED);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(capabilities).setTransportInfo(info);
        LinkProperties link = new LinkProperties();
        link.addLinkAddress(new LinkAddress(InetAddresses.parseNumericAddress("192.168.1.20"), 24));
        Map<ConnectivityManager.NetworkCallback, Object> requests;
        try {
            requests = new HashMap<>(ReflectionHelpers.<Map<ConnectivityManager.NetworkCallback, Object>>getStaticField(
                    ShadowConnectivityManager.class, "networkCallbacks"));
        } catch (ConcurrentModificationException e) {
            return true; // a request is being made now: told on the next call
        }
        requests.forEach((callback, request) -> {
            if (told.add(request)) {
                callback.onAvailable(network);
                callback.onLinkPropertiesChanged(network, link);
                callback.onCapabilitiesChanged(network, capabilities);
            }
        });
        return true;
    }

    /** The gateways HybridLink has stored, as the app reads them. */
    private static List<Gateway> storedGateways(HybridLink hybridLink) {
        try {
            return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                    (scope, continuation) -> FlowKt.first(hybridLink.getGateways(), continuation));
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * The app builds HybridLink, names the gateway's approval handler and enables it; Android starts
     * the service that config.json names, which enables HybridLink against the native library.
     * Once Wi-Fi is up, the gateway answers registration, HybridLink asks the app to approve it and
     * stores the approval. Disabling stops the service and HybridLink reports INACTIVE again.
     */
    @Test
    public void enabledHybridLinkRegistersWithTheGatewayAndDisables() throws Exception {
        StandInServer.ensureRunning();
        Application app = RuntimeEnvironment.getApplication();
        HybridLink hybridLink = new HybridLink(app);
        AtomicReference<Gateway> requested = new AtomicReference<>();
        // The listener sits on the one service, which the app's own listener also uses: put back at the end.
        AuthorisationListener appListener = hybridLink.getGatewayAuthListener();
        hybridLink.setGatewayAuthListener(new AuthorisationListener() {
            @Override
            public void onAuthorisationRequired(Gateway gateway) {
                requested.set(gateway);
            }
        });
        assertEquals(HybridLinkState.INACTIVE, hybridLink.getState());
        assertTrue(hybridLink.updateHandsetName("Test phone"));

        hybridLink.enable();
        assertTrue(hybridLink.isServiceEnabled());
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals("com.att.shm.services.NotificationService", start.getComponent().getClassName());
        ServiceController<HybridLinkService> service =
                Robolectric.buildService(HybridLinkService.class, start).create().startCommand(0, 1);
        assertTrue(await(() -> hybridLink.getState() != HybridLinkState.INACTIVE));

        Set<Object> told = Collections.newSetFromMap(new IdentityHashMap<>());
        assertTrue(await(() -> connectWifi(app, told) && requested.get() != null));
        Gateway gateway = requested.get();
        assertEquals("02:00:00:00:00:01", gateway.getMac());
        assertTrue(gateway.isPending());
        gateway.approve();
        assertTrue(await(() -> storedGateways(hybridLink).stream().anyMatch(Gateway::isApproved)));

        hybridLink.disable();
        assertFalse(hybridLink.isServiceEnabled());
        // Android hands the service every intent started for it, in order; the last is the stop.
        for (Intent next; (next = shadowOf(app).getNextStartedService()) != null; ) {
            service.withIntent(next).startCommand(0, 2);
        }
        assertTrue(await(() -> hybridLink.getState() == HybridLinkState.INACTIVE));
        hybridLink.setGatewayAuthListener(appListener);
    }

    /** Whether the gateway's Internet Backup lists this phone's line, as the app's InternetBackupTask reads it. */
    private static boolean lineListed(boolean expected) throws InterruptedException {
        boolean listed = !expected;
        for (int i = 0; i < 50 && listed != expected; i++) {
            Thread.sleep(100);
            BackupPhoneDevice backup = new InternetBackupTask().call(new String[0]);
            listed = backup != null && backup.getCtns().contains(CTN);
        }
        return listed;
    }

    /** The next service that Android was asked to start is the app's NotificationService. */
    private static boolean notificationServiceStarted(Application app) {
        Intent started = shadowOf(app).getNextStartedService();
        return started != null && NotificationService.class.getName().equals(started.getComponent().getClassName());
    }

    /** The boot receiver from the manifest gets BOOT_COMPLETED; true when it started the service. */
    private static boolean bootStartsTheService(Application app) {
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();
        return notificationServiceStarted(app);
    }

    /**
     * From the app's own path: the Internet Backup settings switch adds this phone's line at the
     * backend and enables the HybridLink that App creates, which has Android start the app's
     * NotificationService (run in the test above); after a reboot the boot receiver enables it again
     * only while the switch was left on.
     */
    @Test
    public void internetBackupSwitchAddsTheLineAndDrivesAppsHybridLinkAndTheBootReceiverFollowsIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        NetworkTasksTest.signIn();
        AppSingleton.getInstance().getNetworkService().setCTN(CTN);
        HybridLink hybridLink = App.getHybrid();
        assertSame(hybridLink, App.getHybrid());

        InternetBackupFragment screen = InternetBackupFragment.newInstance();
        screen.refreshUserInterface(200);
        Switch toggle = new Switch(app);
        toggle.setId(R.id.switchPushNotificationsCategory5);

        screen.onCheckedChanged(toggle, true);
        assertTrue(lineListed(true));
        assertTrue(hybridLink.isServiceEnabled());
        assertEquals(CTN, hybridLink.getHandsetName());
        assertTrue(notificationServiceStarted(app));
        assertTrue(bootStartsTheService(app));

        screen.onCheckedChanged(toggle, false);
        assertFalse(lineListed(false));
        assertFalse(hybridLink.isServiceEnabled());
        // HybridLink stops its service by sending it the stop command
        assertTrue(notificationServiceStarted(app));
        assertFalse(bootStartsTheService(app));
    }
}
