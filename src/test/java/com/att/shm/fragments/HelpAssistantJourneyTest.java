package com.att.shm.fragments;

import static com.att.shm.fragments.HelpSettingsJourneyTest.installBrowser;
import static com.att.shm.fragments.HelpSettingsJourneyTest.nextBrowserPage;
import static com.att.shm.fragments.HelpSettingsJourneyTest.open;
import static com.att.shm.fragments.HelpSettingsJourneyTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.att.shm.R;
import com.att.shm.activities.Journey;
import com.att.shm.activities.MainActivity;
import com.att.shm.activities.VideoLibraryExoPlayerActivity;
import com.att.shm.fragments.network.DeviceLocationFragment;
import com.att.shm.fragments.settings.AccountSettingsFragment;
import com.att.shm.fragments.settings.SettingsFragment;
import com.att.shm.fragments.videolibrary.VideoCategoryDetailsFragment;
import com.att.shm.fragments.videolibrary.VideoContentFragment;
import com.att.shm.fragments.virtualassistant.VirtualAssistant2Fragment;
import com.att.shm.userInterfaceElements.base.ButtonComponent;

import java.util.function.Predicate;

import org.json.JSONObject;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.StandInServer;

/** Help: the virtual assistant, the live agent chat it hands over to, and the video library tab. */
@RunWith(RobolectricTestRunner.class)
public class HelpAssistantJourneyTest {

    @BeforeClass
    public static void server() throws Exception {
        StandInServer.ensureRunning();
    }

    /** What the runs here sent (feedback, visits, chats, agents offline) is not left to the next run. */
    @After
    public void freshHome() throws Exception {
        StandInServer.call("POST", "/standin/reset", null);
    }

    static View find(View v, Predicate<View> test) {
        if (v.getVisibility() == View.VISIBLE && test.test(v)) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), test);
                if (found != null) return found;
            }
        }
        return null;
    }

    static View withText(View root, String text) {
        return find(root, v -> (v instanceof TextView && text.contentEquals(((TextView) v).getText()))
                || (v instanceof ButtonComponent && text.contentEquals(((ButtonComponent) v).getText())));
    }

    static JSONObject home() throws Exception {
        return new JSONObject(StandInServer.call("GET", "/standin/home", null));
    }

    static int questions() throws Exception {
        JSONObject chats = home().getJSONObject("bot").optJSONObject("chats");
        int n = 0;
        for (java.util.Iterator<String> k = chats.keys(); k.hasNext(); ) n += chats.getJSONArray(k.next()).length();
        return n;
    }

    static VirtualAssistant2Fragment assistant(MainActivity main) throws Exception {
        assertTrue("the assistant opens", Journey.waitFor(() ->
                main.getSupportFragmentManager().findFragmentByTag("FRAGMENT_TAG_HELP_VA") != null, 10));
        return (VirtualAssistant2Fragment) main.getSupportFragmentManager().findFragmentByTag("FRAGMENT_TAG_HELP_VA");
    }

    /** The assistant, opened by the Troubleshoot button of the hardware named on the Network tab. */
    static VirtualAssistant2Fragment troubleshoot(MainActivity main, String hardware) throws Exception {
        NetworkTabJourneyTest.openHardware(main, hardware);
        Journey.tap(main.findViewById(R.id.sbTroubleShootDevice));
        return assistant(main);
    }

    static void ask(VirtualAssistant2Fragment va, String question) {
        ((TextView) va.getView().findViewById(R.id.etChatBox)).setText(question);
        va.getView().findViewById(R.id.tvSendMessage).performClick();
    }

    static boolean says(Fragment f, String words) {
        return texts(f.getView()).contains(words);
    }

    static DialogFragment sheet(MainActivity main) throws Exception {
        assertTrue("a sheet opens", Journey.waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("VA_FORM") != null, 10));
        return (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("VA_FORM");
    }

    @Test
    public void assistantAnswersWhatWasAskedWithChoicesDatesAndAMoveInTheApp() throws Exception {
        StandInServer.call("POST", "/standin/reset", null);
        installBrowser();
        MainActivity main = Journey.signIn();
        main.findViewById(R.id.tvHelpMenu).performClick();
        VirtualAssistant2Fragment va = assistant(main);
        assertTrue(texts(va.getView()), Journey.waitFor(() -> says(va, "Hi Alex, what can I help you with?"), 10));
        boolean chips = Journey.waitFor(() -> withText(va.getView(), "My plan") != null
                && withText(va.getView(), "Leave feedback") != null && withText(va.getView(), "Chat with an agent") != null, 5);
        Journey.screenshot(main, "target/screens/assistant.png");
        assertTrue("the greeting's choices", chips);

        withText(va.getView(), "My plan").performClick();
        assertTrue(texts(va.getView()), Journey.waitFor(() -> says(va, "Your plan is Internet 300 with speeds up to 300 Mbps."), 10));
        TextView link = (TextView) find(va.getView(), v -> v instanceof TextView && ((TextView) v).getText().toString().contains("See faster plans"));
        Spanned linked = (Spanned) link.getText();
        linked.getSpans(0, linked.length(), ClickableSpan.class)[0].onClick(link);
        String page = nextBrowserPage();
        assertTrue("the link hands over with the sign-in token: " + page, page.startsWith("http://127.0.0.1:8089/oauthredir.html?access_token="));

        int asked = questions();
        ask(va, "   ");
        Journey.waitFor(() -> false, 1);
        assertEquals("an empty message is not sent", asked, questions());
        ask(va, "my cat is orange");
        assertTrue(Journey.waitFor(() -> says(va, "I found nothing about \"my cat is orange\""), 10));

        ask(va, "can a technician visit?");
        DialogFragment dates = sheet(main);
        assertTrue(Journey.waitFor(() -> dates.getView() != null && find(dates.getView(), v -> v instanceof RecyclerView
                && ((RecyclerView) v).getChildCount() == 3) != null, 5));
        Journey.screenshot(main, "target/screens/assistant-dates.png");
        String day = java.time.LocalDate.now().plusDays(1).toString();
        Journey.tap(((RecyclerView) find(dates.getView(), v -> v instanceof RecyclerView)).getChildAt(0));
        assertTrue(Journey.waitFor(() -> says(va, "A technician will visit on " + day + " between 08:00 and 10:00."), 10));
        assertEquals(day + "T08:00:00-10:00:00", home().getJSONObject("bot").getJSONArray("visits").getString(0));

        ask(va, "how much data have I used");
        assertTrue("the answer moves the app to the account's usage",
                Journey.waitFor(() -> main.getCurrentFragment() instanceof AccountSettingsFragment, 10));
    }

    @Test
    public void gatewayTroubleshootingAnswersWithTheGatewaysState() throws Exception {
        StandInServer.call("POST", "/standin/reset", null);
        MainActivity main = Journey.signIn();
        VirtualAssistant2Fragment va = troubleshoot(main, "Gateway");
        assertTrue(texts(va.getView()), Journey.waitFor(() ->
                says(va, "Your gateway Gateway (BGW320-500) is online, with 3 devices connected."), 10));
        assertNotNull("the restart it offers", withText(va.getView(), "Restart gateway"));
    }

    @Test
    public void extenderTroubleshootingLeadsToItsRoomPage() throws Exception {
        StandInServer.call("POST", "/standin/reset", null);
        MainActivity main = Journey.signIn();
        VirtualAssistant2Fragment va = troubleshoot(main, "Living room extender");
        assertTrue(Journey.waitFor(() -> withText(va.getView(), "Set its room") != null, 10));
        Journey.tap(withText(va.getView(), "Set its room"));
        assertTrue("its room page", Journey.waitFor(() -> main.getCurrentFragment() instanceof DeviceLocationFragment, 10));
        ListView rooms = main.findViewById(R.id.lvLocations);
        rooms.performItemClick(rooms.getChildAt(2), 2, 2);
        assertTrue("the room the stand-in holds", DevicesJourneyTest.holds("02:00:00:00:00:02", "\"location\":\"Kitchen\""));
    }

    @Test
    public void feedbackFromSettingsIsAFormWithTheCodesPatternCheck() throws Exception {
        StandInServer.call("POST", "/standin/reset", null);
        MainActivity main = Journey.signIn();
        open(main, R.id.navigation_settings, SettingsFragment.class);
        main.findViewById(R.id.incAppFeedback).performClick();
        VirtualAssistant2Fragment va = assistant(main);
        DialogFragment form = sheet(main);
        Journey.waitFor(() -> form.getView() != null && texts(form.getView()).contains("Leave feedback"), 10);
        Journey.screenshot(main, "target/screens/assistant-feedback.png");
        ViewGroup fields = form.getView().findViewById(R.id.llFormFields);
        TextView rating = fields.getChildAt(0).findViewById(R.id.etEditText);
        TextView comments = fields.getChildAt(1).findViewById(R.id.etEditText);
        ButtonComponent submit = (ButtonComponent) withText(form.getView(), "Submit");
        assertNotNull(texts(form.getView()), submit);

        Journey.tap(rating);
        rating.setText("9");
        Journey.tap(comments);
        comments.setText("Works well for me");
        assertFalse("a rating outside 1-5 does not pass the pattern", submit.isEnabled());
        rating.setText("4");
        assertTrue(submit.isEnabled());
        Journey.tap(submit);
        assertTrue(Journey.waitFor(() -> says(va, "Thanks, Alex. Your rating of 4 and comments were sent."), 10));
        JSONObject sent = home().getJSONArray("feedback").getJSONObject(0);
        assertEquals("4", sent.getString("rating"));
        assertEquals("Works well for me", sent.getString("comments"));
    }

    @Test
    public void liveChatFromTheAssistantToTheSurvey() throws Exception {
        StandInServer.call("POST", "/standin/reset", null);
        installBrowser();
        MainActivity main = Journey.signIn();
        main.findViewById(R.id.tvHelpMenu).performClick();
        VirtualAssistant2Fragment va = assistant(main);
        Journey.waitFor(() -> says(va, "Hi Alex"), 10);
        ask(va, "I want to talk to an agent");
        assertTrue("the chat opens", Journey.waitFor(() ->
                main.getSupportFragmentManager().findFragmentByTag("CHAT_AGENT_FRAGMENT") != null, 15));
        Fragment chat = main.getSupportFragmentManager().findFragmentByTag("CHAT_AGENT_FRAGMENT");
        Journey.waitFor(() -> chat.getView() != null && chat.getView().findViewById(R.id.llEnterName).getVisibility() == View.VISIBLE, 10);
        Journey.screenshot(main, "target/screens/chat-name.png");
        TextView name = chat.getView().findViewById(R.id.etName).findViewById(R.id.etEditText);
        name.setText("Jordan");
        chat.getView().findViewById(R.id.btnBeginChat).performClick();
        assertTrue(texts(chat.getView()), Journey.waitFor(() -> says(chat, "Hi Jordan, this is Sam. How can I help you today?"), 15));

        TextView box = chat.getView().findViewById(R.id.etChatBox);
        box.setText("my internet is slow");
        Journey.tap(chat.getView().findViewById(R.id.btnSendMessage));
        assertTrue(Journey.waitFor(() -> says(chat, "Thanks, Jordan. I can help with your plan and speed."), 15));
        box.setText("and my data usage");
        Journey.tap(chat.getView().findViewById(R.id.btnSendMessage));
        assertTrue(Journey.waitFor(() -> says(chat, "Thanks, Jordan. I can help with your data usage."), 15));
        Journey.screenshot(main, "target/screens/chat.png");
        assertFalse("no error bubble while polling", says(chat, main.getString(R.string.feature_chat_agent_message_error)));

        Journey.tap(chat.getView().findViewById(R.id.mMinimiveChat));
        assertEquals(View.GONE, main.findViewById(R.id.fragmentContainerLiveChat).getVisibility());
        Journey.waitFor(() -> false, 1);
        Journey.tap(main.findViewById(R.id.ivChatAvailability));
        assertEquals("resumed", View.VISIBLE, main.findViewById(R.id.fragmentContainerLiveChat).getVisibility());
        assertTrue("the same conversation", says(chat, "my internet is slow"));

        Journey.tap(chat.getView().findViewById(R.id.mCloseChat));
        Dialog end = ShadowDialog.getLatestDialog();
        assertTrue("the end-chat question", Journey.waitFor(end::isShowing, 5));
        Journey.tap(end.findViewById(R.id.btnDialogPositive));
        String survey = nextBrowserPage();
        assertTrue(survey, survey.startsWith("http://127.0.0.1:8089/web/survey/"));
        JSONObject engagement = home().getJSONObject("chat").getJSONObject("engagements").getJSONObject(survey.replaceAll(".*/web/survey/([0-9a-f]+).*", "$1"));
        assertTrue("the engagement is closed", engagement.getBoolean("closed"));
        assertEquals(5, engagement.getJSONArray("messages").length());
    }

    @Test
    public void chatTranscriptGoesToAnAddressWithAPlus() throws Exception {
        StandInServer.call("POST", "/standin/reset", null);
        MainActivity main = Journey.signIn();
        main.findViewById(R.id.tvHelpMenu).performClick();
        VirtualAssistant2Fragment va = assistant(main);
        Journey.waitFor(() -> says(va, "Hi Alex"), 10);
        ask(va, "I want to talk to an agent");
        assertTrue(Journey.waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("CHAT_AGENT_FRAGMENT") != null, 15));
        Fragment chat = main.getSupportFragmentManager().findFragmentByTag("CHAT_AGENT_FRAGMENT");
        Journey.waitFor(() -> chat.getView() != null && chat.getView().findViewById(R.id.llEnterName).getVisibility() == View.VISIBLE, 10);
        ((TextView) chat.getView().findViewById(R.id.etName).findViewById(R.id.etEditText)).setText("Jordan");
        chat.getView().findViewById(R.id.btnBeginChat).performClick();
        assertTrue(Journey.waitFor(() -> says(chat, "Hi Jordan, this is Sam. How can I help you today?"), 15));

        Journey.tap(chat.getView().findViewById(R.id.mEmailChat));
        Dialog mail = ShadowDialog.getLatestDialog();
        assertTrue(Journey.waitFor(mail::isShowing, 5));
        ((TextView) mail.findViewById(R.id.etEmail).findViewById(R.id.etEditText)).setText("jordan+chat@example.com");
        Journey.tap(mail.findViewById(R.id.btnDialogPositive));
        assertTrue("the transcript is asked for", Journey.waitFor(() ->
                mail.findViewById(R.id.llTranscriptSuccess).getVisibility() == View.VISIBLE, 10));
        JSONObject engagements = home().getJSONObject("chat").getJSONObject("engagements");
        assertEquals("jordan+chat@example.com",
                engagements.getJSONObject(engagements.keys().next()).getString("transcript_to"));
    }

    @Test
    public void refusedChatPollsAreSpacedNotRepeatedAtOnce() throws Exception {
        StandInServer.call("POST", "/standin/reset", null);
        MainActivity main = Journey.signIn();
        main.findViewById(R.id.tvHelpMenu).performClick();
        VirtualAssistant2Fragment va = assistant(main);
        Journey.waitFor(() -> says(va, "Hi Alex"), 10);
        ask(va, "I want to talk to an agent");
        assertTrue(Journey.waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("CHAT_AGENT_FRAGMENT") != null, 15));
        Fragment chat = main.getSupportFragmentManager().findFragmentByTag("CHAT_AGENT_FRAGMENT");
        Journey.waitFor(() -> chat.getView() != null && chat.getView().findViewById(R.id.llEnterName).getVisibility() == View.VISIBLE, 10);
        ((TextView) chat.getView().findViewById(R.id.etName).findViewById(R.id.etEditText)).setText("Jordan");
        chat.getView().findViewById(R.id.btnBeginChat).performClick();
        assertTrue(Journey.waitFor(() -> says(chat, "Hi Jordan, this is Sam. How can I help you today?"), 15));

        // The chat service loses the engagement, so it refuses each poll from now on.
        StandInServer.call("POST", "/standin/reset", null);
        String error = main.getString(R.string.feature_chat_agent_message_error);
        assertTrue("a refused poll shows the error", Journey.waitFor(() -> says(chat, error), 10));
        Journey.waitFor(() -> false, 2);
        assertEquals("no new poll within 2 s of a refused one", 1, texts(chat.getView()).split(java.util.regex.Pattern.quote(error), -1).length - 1);
    }

    @Test
    public void agentsOfflineTheAssistantDialsSupportInstead() throws Exception {
        StandInServer.call("POST", "/standin/reset", null);
        StandInServer.call("POST", "/standin/chat", "{\"status\":\"offline\"}");
        MainActivity main = Journey.signIn();
        main.findViewById(R.id.tvHelpMenu).performClick();
        VirtualAssistant2Fragment va = assistant(main);
        Journey.waitFor(() -> says(va, "Hi Alex"), 10);
        ask(va, "let me talk to a person");
        Intent[] dial = new Intent[1];
        assertTrue("the support line is offered", Journey.waitFor(() -> {
            Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (i != null && Intent.ACTION_DIAL.equals(i.getAction())) dial[0] = i;
            return dial[0] != null;
        }, 15));
        assertNull("no chat opens", main.getSupportFragmentManager().findFragmentByTag("CHAT_AGENT_FRAGMENT"));
        assertEquals("the support line the config names", "tel:8005550100", dial[0].getData().toString());
    }

    @Test
    public void videoLibraryCategoriesItemsAndAClip() throws Exception {
        StandInServer.call("POST", "/standin/reset", null);
        MainActivity main = Journey.signIn();
        VideoContentFragment library = open(main, R.id.navigation_video_content, VideoContentFragment.class);
        Journey.screenshot(main, "target/screens/video-library.png");
        String cards = texts(library.getView());
        assertTrue(cards, cards.contains("Getting started") && cards.contains("Personalization") && cards.contains("Improving your Wi-Fi"));

        int[] categories = {R.id.incGettingStarted, R.id.incPersonalization, R.id.incImprovingYourWifi};
        String[] firstItems = {"Restart your gateway", "Rename a device", "Place your extender"};
        VideoCategoryDetailsFragment details = null;
        for (int i = 0; i < categories.length; i++) {
            if (i > 0) {
                main.onBackPressed();
                assertTrue(Journey.waitFor(() -> main.getCurrentFragment() instanceof VideoContentFragment, 10));
            }
            details = open(main, categories[i], VideoCategoryDetailsFragment.class);
            VideoCategoryDetailsFragment shown = details;
            String item = firstItems[i];
            assertTrue(item, Journey.waitFor(() -> says(shown, item), 10));
        }
        Journey.screenshot(main, "target/screens/video-category.png");
        RecyclerView items = details.getView().findViewById(R.id.rvVideoCategoryItemList);
        items.getChildAt(0).findViewById(R.id.rlPreviewVideoContainer).performClick();
        VideoLibraryExoPlayerActivity player = Journey.next(VideoLibraryExoPlayerActivity.class);
        assertTrue("the clip is fetched", Journey.waitFor(() -> {
            try {
                return home().getJSONObject("bot").optJSONArray("clips_served") != null
                        && home().getJSONObject("bot").getJSONArray("clips_served").toString().contains("SHM_Place_your_extender");
            } catch (Exception e) {
                return false;
            }
        }, 10));
        Journey.waitFor(() -> false, 2);
        Journey.screenshot(player, "target/screens/video-player.png");
        assertEquals("the player shows no error", View.GONE, player.findViewById(R.id.llErrorUIContainer).getVisibility());
    }
}
