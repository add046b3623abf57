package com.att.shm.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.att.newco.core.networkLayer.AppNetworkServiceImpl;
import com.att.newco.core.pojo.AsyncTaskResult;
import com.att.newco.core.pojo.AuthResponseInfo;
import com.att.newco.core.pojo.ForYouCardsAPIPojo;
import com.att.newco.core.pojo.TechSeeAPIResponsePojo;
import com.att.shm.R;
import com.att.shm.fragments.foryou.ForYouFragment;
import com.att.shm.fragments.foryou.ReportCardFragment;
import com.att.shm.fragments.foryou.ReturnEquipmentsCardFragment;
import com.att.shm.fragments.rgselfinstall.RGC2FUnplugOldEquipmentFragment;
import com.att.shm.fragments.rgselfinstall.RGTechSeeFragment;
import com.att.shm.helpers.AppSingleton;
import com.att.shm.helpers.Credential;
import com.google.gson.Gson;
import com.lanvotro.instrument.LanvoTro;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.time.Duration;

import standin.StandInServer;

/** MainActivity, signed in against the stand-in server, as the screens it hosts drive it. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private AppNetworkServiceImpl service;
    private MainActivity activity;

    @Before
    public void signIn() throws Exception {
        StandInServer.ensureRunning();
        Context app = RuntimeEnvironment.getApplication();
        Credential credential = new Credential("PRD", "", "", false);
        AppSingleton.getInstance().setCredential(credential);
        service = new AppNetworkServiceImpl(credential.getBaseAPIURL(), credential.getBaseAPIURLForNAPI(), "user1",
                app.getString(R.string.APP_KEY), "PRD", "Android Phone/test", app, LanvoTro.getOkHttp3Interceptor());
        AppSingleton.getInstance().setNetworkService(service);
        AsyncTaskResult<AuthResponseInfo> auth = service.postSHMAuth(StandInServer.accessToken(), "", false);
        service.setAuthResponseInfo(auth.getResult());
        // Animations off, as in a phone's developer settings: the progress animations loop forever.
        ReflectionHelpers.callStaticMethod(ValueAnimator.class, "setDurationScale", ClassParameter.from(float.class, 0f));
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (int i = 0; i < 40 && !(activity.getCurrentFragment() instanceof ForYouFragment); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            Thread.sleep(50);
        }
        assertTrue("the first tab", activity.getCurrentFragment() instanceof ForYouFragment);
    }

    private Fragment open(String tag, String payload) {
        activity.navigateTo(0, tag, payload, null);
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /**
     * The tags that the For You card list and the return CTA send: each opens its card, which shows
     * the card at the index that the payload names.
     */
    @Test
    public void forYouCardTagsOpenTheirCards() {
        AppSingleton.getInstance().setForYouCardsAPIPojo(new Gson().fromJson("{'forYouCards':["
                + "{'type':'OTHER','cardId':'REPORT_CARD','header':'Your monthly report','realIndex':0,"
                + "'config':{'extras':{'planDownload':'1000','actualDownload':'940'}}},"
                + "{'type':'OTHER','cardId':'RETURN_EQUIPMENT_SELECTION','header':'Return equipment','realIndex':1},"
                + "{'type':'OTHER','cardId':'C2F_INSTALL','header':'Install your gateway','realIndex':2}]}",
                ForYouCardsAPIPojo.class));

        Fragment report = open("REPORT_CARD", "0");
        assertTrue(report instanceof ReportCardFragment);
        assertEquals("Your monthly report", ((TextView) report.requireView().findViewById(R.id.header)).getText().toString());
        assertEquals("1000", ((TextView) report.requireView().findViewById(R.id.planDownload)).getText().toString());

        assertTrue(open("FRAGMENT_TAG_FOR_YOU_RETURN_EQUIPMENTS_CARD", "1") instanceof ReturnEquipmentsCardFragment);
        assertTrue(open("RETURN_EQUIPMENT_SELECTION", "1") instanceof ReturnEquipmentsCardFragment);
        assertTrue(open("FRAGMENT_TAG_C2F_UNPLUG_OLD_EQUIPMENT", "2") instanceof RGC2FUnplugOldEquipmentFragment);
    }

    /** The TechSee install card opens the install page whose address the TechSee service gave. */
    @Test
    public void techSeeInstallTagOpensThePageTheServerGave() throws Exception {
        TechSeeAPIResponsePojo techSee = service.getTechSeeURLForRGInstall(new JSONObject(), service.getTechSeeKeys(true));
        AppSingleton.getInstance().setTechSeeAPIResponse(techSee);

        Fragment install = open("FRAGMENT_TAG_RG_INSTALL_TECH_SEE_FLOW", "RG_INSTALL_TECHSEE");
        assertTrue(install instanceof RGTechSeeFragment);
        WebView page = install.requireView().findViewById(R.id.wvTechSee);
        assertEquals(techSee.getURL(), shadowOf(page).getLastLoadedUrl());
    }

    /**
     * Agent messages that arrive while the live chat is minimized count up in the chat bubble;
     * reopening the chat clears the count.
     */
    @Test
    public void minimizedChatCountsNewMessages() {
        TextView bubble = activity.findViewById(R.id.tvResumeChatBubbleText);
        activity.showResumeChatNewMessageReceived();
        activity.showResumeChatNewMessageReceived();
        assertEquals("2", bubble.getText().toString());

        activity.maximizeLiveChat();
        assertEquals("", bubble.getText().toString());
        assertEquals(View.INVISIBLE, bubble.getVisibility());
    }
}
