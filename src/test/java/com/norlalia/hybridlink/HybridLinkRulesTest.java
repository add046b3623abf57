package com.norlalia.hybridlink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.norlalia.hybridlink.config.Config;
import com.norlalia.hybridlink.gateway.Gateway;
import com.norlalia.hybridlink.gateway.RegistrationResponse;
import com.norlalia.hybridlink.gateway.ServerInfo;
import com.norlalia.hybridlink.helpers.AppPrefix;
import com.norlalia.hybridlink.helpers.BroadcastInterval;
import com.norlalia.hybridlink.helpers.BroadcastIntervalUtils;
import com.norlalia.hybridlink.helpers.MessageFrequencyResult;
import com.norlalia.hybridlink.processors.RegistrationProcessor;
import com.norlalia.hybridlink.util.moshi.MoshiHelper;
import com.norlalia.jni.ExtensionsKt;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The rules that HybridLink's registration with the home gateway rests on. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(application = Application.class)
public class HybridLinkRulesTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        AppContextProvider.INSTANCE.setContext$shm(app);
    }

    /** A debuggable build registers with the gateway that config.json names, not the fixed one;
     * the app prefix must pass its rules or the config is refused. */
    @Test
    public void configPointsTheGatewayAtThisMachineAndChecksThePrefix() {
        MoshiHelper moshi = new MoshiHelper();
        Config config = Config.Companion.fromContext$shm(app, moshi);
        assertEquals("127.0.0.1", config.getDebugConfig().getDefaultGatewayAddress());
        assertEquals(8765, config.getDebugConfig().getDefaultGatewayPort());
        assertEquals("com.att.shm.services.NotificationService", config.getServiceName());
        assertTrue(AppContextProvider.INSTANCE.isDebuggable());

        assertTrue(AppPrefix.INSTANCE.isValid(config.getAppPrefix()));
        assertFalse(AppPrefix.INSTANCE.isValid("TOO LONG"));
        assertFalse(AppPrefix.INSTANCE.isValid("PREFIX7"));
    }

    /** The gateway's answer arrives zero-padded; anything that is not an answer is dropped. */
    @Test
    public void registrationAnswersAreReadThroughTheirPadding() {
        List<RegistrationResponse> answers = new ArrayList<>();
        RegistrationProcessor processor = new RegistrationProcessor(new MoshiHelper(), answer -> {
            answers.add(answer);
            return kotlin.Unit.INSTANCE;
        });
        String answer = "{\"version\":1,\"name\":\"Home\",\"mac\":\"02:00:00:00:00:01\",\"manufacturer\":\"\","
                + "\"sequence\":7,\"service_status\":\"inactive\",\"smartphone_status\":\"standby\","
                + "\"server\":{\"ip\":\"127.0.0.1\",\"port\":8766},\"throughput\":null,\"ping\":\"Y\"}";
        byte[] padded = Arrays.copyOf(answer.getBytes(StandardCharsets.UTF_8), answer.length() + 16);
        processor.onDataReceived(padded);
        processor.onDataReceived("H\u0001".getBytes(StandardCharsets.UTF_8));
        assertEquals(1, answers.size());
        RegistrationResponse response = answers.get(0);
        assertEquals(7, response.getSequence());
        assertEquals("unknown", response.getManufacturer());
        assertEquals(new ServerInfo("127.0.0.1", 8766), response.getServer());
        assertTrue(response.isPingRequested());
        assertFalse(response.isLocationRequired());
    }

    /** A known gateway takes new details and SSIDs, and files its server as provisioning or traffic. */
    @Test
    public void knownGatewaysUpdateOnlyOnRealChanges() {
        Gateway gateway = new Gateway("02:00:00:00:00:01", "Home", "Maker", "Model",
                Gateway.AuthorisationStatus.APPROVED, "HomeNet", 0, null, null, null);
        RegistrationResponse same = new RegistrationResponse(1, "Home", gateway.getMac(), "Maker", "Model", 1,
                "inactive", "standby", "", null, null, "N", null, null, null);
        assertFalse(Gateway.Companion.updateDetailsIfRequired(gateway, same, "<unknown ssid>"));
        assertFalse(Gateway.Companion.updateDetailsIfRequired(gateway, same, " "));
        assertTrue(Gateway.Companion.updateDetailsIfRequired(gateway, same, "OtherNet"));
        assertEquals("OtherNet", gateway.getSsid());

        RegistrationResponse provisioning = new RegistrationResponse(1, "Home", gateway.getMac(), "Maker", "Model", 2,
                "inactive", "standby", "", new ServerInfo("10.0.0.1", 8443), null, "N", null, null, null);
        assertTrue(Gateway.Companion.updateDetailsIfRequired(gateway, provisioning, null));
        assertEquals("10.0.0.1:8443", gateway.getProvisioningServerInfo());
        assertNull(gateway.getTrafficServerInfo());
        RegistrationResponse traffic = new RegistrationResponse(1, "Home", gateway.getMac(), "Maker", "Model", 3,
                "inactive", "standby", "", new ServerInfo("10.0.0.2", 5000), null, "N", null, null, null);
        assertTrue(Gateway.Companion.updateDetailsIfRequired(gateway, traffic, null));
        assertEquals("10.0.0.2:5000", gateway.getTrafficServerInfo());
    }

    /** Addresses cross into the native library as one packed IPv4 integer, or not at all. */
    @Test
    public void addressesArePackedForTheNativeLibrary() {
        assertEquals(Integer.valueOf(0x7F000001), ExtensionsKt.ipAddressStringToIntOrNull("127.0.0.1"));
        assertEquals(Integer.valueOf(0xC0A80114), ExtensionsKt.ipAddressStringToIntOrNull("192.168.1.20"));
        assertNull(ExtensionsKt.ipAddressStringToIntOrNull("10.0.0"));
        assertNull(ExtensionsKt.ipAddressStringToIntOrNull("gateway.local"));
    }

    /** How often the phone calls the gateway: monitoring, then startup, then the gateway's state. */
    @Test
    public void registrationFrequencyFollowsTheGatewayState() {
        assertEquals(BroadcastInterval.MONITORING_ACTIVE_MILLIS, frequency(GatewayManager.State.STOPPED, null, 0, true, true));
        assertEquals(BroadcastInterval.FAILOVER_STARTING_MILLIS, frequency(GatewayManager.State.STOPPED, null, 0, true, false));
        assertEquals(BroadcastInterval.NO_RESPONSE_INITIAL_RETRY_MILLIS, frequency(GatewayManager.State.NO_GATE, null, 120_000, false, false));
        assertEquals(BroadcastInterval.NO_RESPONSE_RETRY_MILLIS, frequency(GatewayManager.State.NO_GATE, null, 120_001, false, false));
        assertEquals(BroadcastInterval.NO_RESPONSE_AUTH_MILLIS,
                frequency(GatewayManager.State.NO_GATE, Gateway.AuthorisationStatus.APPROVED, 500_000, false, false));
        assertEquals(BroadcastInterval.PENDING_AUTH_MILLIS, frequency(GatewayManager.State.PENDING, null, 0, false, false));
        assertTrue(BroadcastIntervalUtils.INSTANCE.calculateMessageFrequency(GatewayManager.State.DENIED, null, 0,
                false, false, false, false) instanceof MessageFrequencyResult.Stop);
    }

    private static long frequency(GatewayManager.State state, Gateway.AuthorisationStatus auth, long sinceResponse,
                                  boolean startup, boolean monitoring) {
        return ((MessageFrequencyResult.NewFrequency) BroadcastIntervalUtils.INSTANCE.calculateMessageFrequency(
                state, auth, sinceResponse, startup, monitoring, false, false)).getFrequencyMillis();
    }
}
