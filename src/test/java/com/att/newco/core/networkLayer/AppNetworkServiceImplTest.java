package com.att.newco.core.networkLayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import com.att.newco.R;
import com.att.newco.core.pojo.AppRefreshDevicesPojo;
import com.att.newco.core.pojo.AppRefreshNotificationListPojo;
import com.att.newco.core.pojo.AppRefreshProfilesPOJO;
import com.att.newco.core.pojo.AssistantBotRequestPojo;
import com.att.newco.core.pojo.AssistantBotResponsePojo;
import com.att.newco.core.pojo.AsyncTaskResult;
import com.att.newco.core.pojo.AuthErrorsBodyInfo;
import com.att.newco.core.pojo.AuthResponseInfo;
import com.att.newco.core.pojo.SpeedTestInfo;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.UUID;

import standin.StandInServer;

/**
 * The network layer against the backend stand-in (stubs/server/backend.py), at the address the
 * app's own server setting (R.string.PROD_HALOC) gives.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppNetworkServiceImplTest {

    private static final String PHONE = "02:00:00:00:00:10";
    private static final String LAPTOP = "02:00:00:00:00:11";

    private Context context;
    private AppNetworkServiceImpl service;
    private String token;

    @Before
    public void signIn() throws Exception {
        token = StandInServer.accessToken();
        context = RuntimeEnvironment.getApplication();
        service = newService();
        AsyncTaskResult<AuthResponseInfo> result = service.postSHMAuth(token, "", false);
        assertTrue(result.getResult() instanceof AuthResponseInfo);
    }

    private AppNetworkServiceImpl newService() {
        String base = context.getString(R.string.PROD_HALOC);
        return new AppNetworkServiceImpl(base, base, "user1", context.getString(R.string.APP_KEY), "PRD",
                "Android Phone/test", context, chain -> chain.proceed(chain.request()));
    }

    private AppRefreshDevicesPojo device(String mac) throws Exception {
        for (AppRefreshDevicesPojo d : service.getAppRefreshDevices().getDevices()) {
            if (mac.equalsIgnoreCase(d.getMacId())) {
                return d;
            }
        }
        throw new AssertionError("no device " + mac);
    }

    @Test
    public void pausedAndPrioritizedDevicesReadBack() throws Exception {
        assertEquals(200, service.postAppRefreshDevicePause(LAPTOP, true, "30"));
        assertEquals("Paused", device(LAPTOP).getStatus());
        assertEquals(200, service.postAppRefreshDevicePause(LAPTOP, false, "0"));
        assertEquals("Active", device(LAPTOP).getStatus());

        assertTrue(service.changePriority(PHONE, true, "60").getPrioritized().contains(PHONE));
        assertTrue(device(PHONE).isPriority());
        assertFalse(service.changePriority(PHONE, false, null).getPrioritized().contains(PHONE));
    }

    @Test
    public void createdProfileIsListedAndPaused() throws Exception {
        AppRefreshProfilesPOJO profile = new AppRefreshProfilesPOJO();
        profile.setName("Kids " + UUID.randomUUID().toString().substring(0, 6));
        profile.setDevices(new ArrayList<>(Collections.singletonList(PHONE)));
        AppRefreshProfilesPOJO created = service.postAppRefreshCreateProfile(profile);

        boolean listed = false;
        for (AppRefreshProfilesPOJO p : service.getAllProfiles()) {
            listed |= created.getId().equals(p.getId()) && profile.getName().equals(p.getName());
        }
        assertTrue(listed);
        assertEquals("Paused", service.postAppRefreshProfilePause(created.getId(), true, "30").getStatus());
    }

    @Test
    public void deviceSpeedTestIsKeptInTheHistory() throws Exception {
        SpeedTestInfo test = new Gson().fromJson("{\"deviceName\":\"Phone\",\"macAddress\":\"" + PHONE
                + "\",\"downloadSpeed\":123.0,\"uploadSpeed\":45.0}", SpeedTestInfo.class);
        service.postDeviceSpeedResult(test);
        SpeedTestInfo latest = service.getSpeedTestHistory(true).getSpeedTestInfoArrayList().get(0);
        assertEquals(Integer.valueOf(123), latest.getDownloadSpeed());
        assertTrue(service.getRgSpeedTest().getRgSpeedTestData().containsKey(PHONE.replace(":", "")));
    }

    @Test
    public void readAndBookmarkedNotificationReadsBack() throws Exception {
        AppRefreshNotificationListPojo note = service.getGetAppRefreshNotificationsList().getMessageList().get(0);
        assertEquals(200, service.postAppRefreshNotificationIndividualRead(note.getMsgId()));
        assertEquals(200, service.postAppRefreshNotificationBookmark(note.getMsgId(), true));

        AppRefreshNotificationListPojo again = service.getGetAppRefreshNotificationsList().getMessageList().get(0);
        assertEquals("READ", again.getSummary().getStatus());
        assertTrue(again.isBookmarked());
    }

    @Test
    public void assistantKeepsTheConversation() throws Exception {
        AssistantBotResponsePojo first = service.postQuestionToAssistantBot(
                new AssistantBotRequestPojo(null, "userinput", "hello"), "hello", false, false);
        AssistantBotResponsePojo second = service.postQuestionToAssistantBot(
                new AssistantBotRequestPojo(first.getChatId(), "userinput", "print the transcript"), "print", false, false);
        assertEquals(first.getChatId(), second.getChatId());
        assertTrue(second.getTranscript().contains("hello"));
    }

    @Test
    public void securityKeyAndHashedAccountAreServed() throws Exception {
        assertFalse(service.getLookOutApiKey().isEmpty());
        assertEquals(64, service.getHashedBan().accountId.length());
    }

    // --- the rules the layer rests on

    @Test
    public void expiredSessionIsRenewedByAuthPostAndTheCallRetried() throws Exception {
        AuthResponseInfo stale = new Gson().fromJson(
                "{\"state\":\"expired\",\"rgInfo\":[{\"serialNum\":\"SN0000000001\",\"defaultRG\":true}]}",
                AuthResponseInfo.class);
        stale.setHaloCToken(token);
        service.setAuthResponseInfo(stale);

        assertFalse(service.getAppRefreshDevices().getDevices().isEmpty());
        assertNotEquals("expired", service.getAuthResponseInfo().getState());
        assertEquals(token, service.getAuthResponseInfo().getHaloCToken());
    }

    @Test
    public void errorBodiesAreParsedIntoAuthErrorsBodyInfo() throws Exception {
        AsyncTaskResult<AuthErrorsBodyInfo> shortPass = service.postChangePassphrase("1", "short", false);
        assertEquals("400.2", shortPass.getResult().getCode());

        Object noToken = ((AsyncTaskResult<?>) newService().postSHMAuth("never-issued", "", false)).getResult();
        assertTrue(noToken instanceof AuthErrorsBodyInfo);
        assertEquals("403.400", ((AuthErrorsBodyInfo) noToken).getCode());
    }

    @Test
    public void expiredChatTokenIsRenewedOnce() throws Exception {
        // the chat credentials that the service holds (diagnostics/config hands them to the app)
        service.postChatAuthenticate("client", "shm-app", "c2htLWFwcA==");
        newService().postChatAuthenticate("client", "shm-app", "c2htLWFwcA==");

        assertEquals(200, service.getChatAgentAvailability("?output=json").getHttpResponseCode());
    }
}
