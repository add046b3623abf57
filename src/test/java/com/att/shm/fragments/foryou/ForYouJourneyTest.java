package com.att.shm.fragments.foryou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.att.newco.core.pojo.AppointmentSchedulePojo;
import com.att.shm.R;
import com.att.shm.activities.Journey;
import com.att.shm.activities.MainActivity;
import com.att.shm.adapters.AppointmentRecyclerViewAdapter;
import com.att.shm.fragments.appointment.AppointmentConfirmCardFragment;
import com.att.shm.fragments.appointment.AppointmentRescheduleCardFragment;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

/** The For You feed: its cards, their fixes and the restore of the Wi-Fi settings after a gateway swap. */
@RunWith(RobolectricTestRunner.class)
public class ForYouJourneyTest {

    static final String RESTORE = "{\"ssid\": \"OldNet\", \"passphrase\": \"%s\", \"profiles\": [\"Kids\"]}";

    static JSONObject home() throws Exception {
        return new JSONObject(StandInServer.call("GET", "/standin/home", null));
    }

    static String wifiName() throws Exception {
        return home().getJSONObject("networks").getJSONObject("5").getString("ssid");
    }

    /** Swipes to the card at that place in the pager and taps it. */
    static void tapCard(MainActivity main, int position) throws Exception {
        ViewPager2 cards = main.findViewById(R.id.vpForYouCards);
        cards.setCurrentItem(position, false);
        Journey.waitFor(() -> false, 1);
        ((RecyclerView) cards.getChildAt(0)).findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    static RestoreSettingFragment openRestoreCard(String passphrase) throws Exception {
        StandInServer.call("POST", "/standin/reset", null);
        StandInServer.call("POST", "/standin/restore", String.format(RESTORE, passphrase));
        MainActivity main = Journey.signIn();
        tapCard(main, 2);
        assertTrue("the restore card opens", Journey.waitFor(() -> main.getCurrentFragment() instanceof RestoreSettingFragment, 10));
        return (RestoreSettingFragment) main.getCurrentFragment();
    }

    static String shown(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void restoreNowPollsToTheEndAndDoneTakesTheHomeAnew() throws Exception {
        RestoreSettingFragment card = openRestoreCard("oldpass-123");
        MainActivity main = (MainActivity) card.requireActivity();
        View root = card.requireView();
        Journey.screenshot(main, "target/screens/restore-card.png");
        assertEquals("OldNet", shown(((android.view.ViewGroup) root.findViewById(R.id.llListView)).getChildAt(0), R.id.tvItemSubHeader));

        root.findViewById(R.id.pbRestoreNow).performClick();
        View loading = root.findViewById(R.id.customLoadingScreen);
        assertTrue("restored", Journey.waitFor(() -> shown(loading, R.id.tvHeader).equals("Your settings are restored"), 60));
        Journey.screenshot(main, "target/screens/restore-done.png");
        assertEquals("OldNet", wifiName());
        assertTrue(home().getJSONArray("profiles").toString().contains("Kids"));
        assertFalse(home().getBoolean("rg_restore_event"));

        // Done takes the home anew: MainActivity is made again (recreate) on the For You tab, without the card
        Journey.tap(loading.findViewById(R.id.customTryAgainButton));
        assertTrue(Journey.waitFor(() -> main.isDestroyed() && com.att.shm.application.App.activity instanceof MainActivity, 10));
        MainActivity anew = (MainActivity) com.att.shm.application.App.activity;
        assertTrue(Journey.waitFor(() -> anew.getCurrentFragment() instanceof ForYouFragment, 10));
        ViewPager2 cards = anew.findViewById(R.id.vpForYouCards);
        assertTrue("the restore card is gone", Journey.waitFor(() -> cards.getAdapter() != null && cards.getAdapter().getItemCount() == 3, 10));
    }

    @Test
    public void restoreThatFailsAtTheWifiStepShowsWhyAndBackLeaves() throws Exception {
        RestoreSettingFragment card = openRestoreCard("short");
        MainActivity main = (MainActivity) card.requireActivity();
        View root = card.requireView();
        root.findViewById(R.id.pbRestoreNow).performClick();
        View loading = root.findViewById(R.id.customLoadingScreen);
        assertTrue("the Wi-Fi step fails", Journey.waitFor(() -> shown(loading, R.id.tvHeader).equals("Your Wi-Fi settings couldn't be restored"), 60));
        Journey.screenshot(main, "target/screens/restore-failed.png");
        assertEquals("HomeNet", wifiName());
        assertEquals("the event stays, to try again", "OldNet", home().getJSONObject("rg_restore_event").getString("ssid"));

        main.onBackPressed();
        assertTrue("Back leaves the card", Journey.waitFor(() -> main.getCurrentFragment() instanceof ForYouFragment, 10));
    }

    @Test
    public void useDefaultSettingsEndsTheRestoreEvent() throws Exception {
        RestoreSettingFragment card = openRestoreCard("oldpass-123");
        MainActivity main = (MainActivity) card.requireActivity();
        card.requireView().findViewById(R.id.lbDefaultSetting).performClick();
        assertTrue(Journey.waitFor(() -> main.getCurrentFragment() instanceof ForYouFragment, 10));
        assertTrue("the event ends", Journey.waitFor(() -> {
            try {
                return !home().getBoolean("rg_restore_event");
            } catch (Exception e) {
                return false;
            }
        }, 10));
        assertEquals("HomeNet", wifiName());
        assertEquals("the restore card is gone", 3, ((ViewPager2) main.findViewById(R.id.vpForYouCards)).getAdapter().getItemCount());
    }

    static final String FIX_IT = "{\"type\": \"SINGLE_CTA\", \"cardId\": \"WIFI_INTERFERENCE\", \"category\": \"FIXIT\","
            + " \"header\": \"Your Wi-Fi has interference\", \"message\": \"Neighbouring networks share your channel.\","
            + " \"imageUrl\": \"http://127.0.0.1:8089/images/report_card.png\", \"version\": \"1\", \"expandCta\": \"Learn more\","
            + " \"cta\": {\"type\": \"FIXIT\", \"action\": \"API\", \"label\": \"Optimize\", \"maxRetry\": 1,"
            + " \"loadingScreen\": {\"header\": \"Optimizing\", \"message\": \"A moment\", \"icon\": \"PROGRESS_BAR\", \"pollingPeriod\": 5,"
            + " \"pollingUrl\": \"/api/25254/pokerFace/SN0000000001/activityStatus/WIFI_INTERFERENCE\"},"
            + " \"successScreen\": {\"header\": \"Your Wi-Fi is optimized\", \"message\": \"Done.\", \"cta\": \"Done\", \"ctaAction\": \"CLOSE\"},"
            + " \"errorScreen\": {\"header\": \"Not optimized\", \"message\": \"Try later.\", \"cta\": \"Close\", \"ctaAction\": \"CLOSE\"}}}";

    @Test
    public void fixItCardPollsItsFixToTheEndAndDoneLeaves() throws Exception {
        StandInServer.call("POST", "/standin/reset", null);
        StandInServer.call("POST", "/standin/cards", FIX_IT);
        MainActivity main = Journey.signIn();
        tapCard(main, 2);
        assertTrue("the card opens", Journey.waitFor(() -> main.getCurrentFragment() instanceof InfoAndSingleCTACardFragment, 10));
        View root = main.getCurrentFragment().requireView();
        Journey.screenshot(main, "target/screens/fix-it-card.png");
        assertEquals("Your Wi-Fi has interference", shown(root, R.id.tvExpandedCardHeader));

        root.findViewById(R.id.btnExpandedCardCTAButton).performClick();
        View loading = root.findViewById(R.id.customLoadingScreen);
        assertTrue("fixed", Journey.waitFor(() -> shown(loading, R.id.tvHeader).equals("Your Wi-Fi is optimized"), 60));
        assertEquals("COMPLETE", home().getJSONObject("activities").getJSONObject("WIFI_INTERFERENCE").getString("status"));
        assertTrue(home().getJSONArray("fixed").toString().contains("WIFI_INTERFERENCE"));

        loading.findViewById(R.id.customTryAgainButton).performClick();
        assertTrue("Done leaves the card", Journey.waitFor(() -> main.getCurrentFragment() instanceof ForYouFragment, 10));
        assertEquals("the fixed card is gone", 3, ((ViewPager2) main.findViewById(R.id.vpForYouCards)).getAdapter().getItemCount());
    }

    @Test
    public void welcomePopUpLeadsThroughTheTourToTheNotificationsOptIn() throws Exception {
        StandInServer.call("POST", "/standin/reset", null);
        StandInServer.call("POST", "/standin/cards", "{\"type\": \"OTHER\", \"cardId\": \"WELCOME\", \"header\": \"Welcome\","
                + " \"message\": \"Take the tour\", \"expandCta\": \"Take the tour\", \"version\": \"1\","
                + " \"imageUrl\": \"http://127.0.0.1:8089/images/report_card.png\"}");
        MainActivity main = Journey.signIn();
        assertTrue("the welcome pop-up", Journey.waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("FRAGMENT_DIALOG_WELCOME_CARD") != null, 10));
        DialogFragment popUp = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("FRAGMENT_DIALOG_WELCOME_CARD");
        Journey.tap(popUp.requireView().findViewById(R.id.btnPositiveCTA));
        assertTrue("the tour", Journey.waitFor(() -> main.getCurrentFragment() instanceof WelcomeOnBoardingCardFragment, 10));
        View tour = main.getCurrentFragment().requireView();
        ViewPager2 slides = tour.findViewById(R.id.vpWelcomeSlides);
        assertEquals(4, slides.getAdapter().getItemCount());
        slides.setCurrentItem(3, false);
        Journey.waitFor(() -> false, 1);
        Journey.screenshot(main, "target/screens/welcome-tour.png");
        tour.findViewById(R.id.welcomeDoneButton).performClick();
        assertTrue(Journey.waitFor(() -> main.getCurrentFragment() instanceof ForYouFragment, 10));
        android.app.Dialog optIn = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertEquals(main.getString(R.string.header_3342), shown(optIn.findViewById(R.id.tvTitle).getRootView(), R.id.tvTitle));
        assertTrue(home().getJSONArray("audit").toString().contains("foryou_WELCOME_View"));
    }

    @Test
    public void infoCardShowsItsListAndXLeaves() throws Exception {
        StandInServer.call("POST", "/standin/reset", null);
        StandInServer.call("POST", "/standin/cards", "{\"type\": \"INFO\", \"cardId\": \"NETWORK_CHECKUP\", \"category\": \"INFO\","
                + " \"header\": \"Your network checkup\", \"message\": \"All is well\", \"version\": \"1\","
                + " \"imageUrl\": \"http://127.0.0.1:8089/images/report_card.png\", \"dismissCta\": \"Got it\","
                + " \"expandedCard\": {\"header\": \"Your network checkup\", \"subHeader\": \"What we looked at\","
                + " \"list\": {\"header\": \"Checked today\", \"items\": [{\"header\": \"Gateway\", \"message\": \"Online\"},"
                + " {\"header\": \"Extender\", \"message\": \"Online\"}]}}}");
        MainActivity main = Journey.signIn();
        tapCard(main, 2);
        assertTrue("the card opens", Journey.waitFor(() -> main.getCurrentFragment() instanceof InfoAndSingleCTACardFragment, 10));
        View root = main.getCurrentFragment().requireView();
        Journey.waitFor(() -> false, 1);
        Journey.screenshot(main, "target/screens/info-card.png");
        assertEquals("Checked today", shown(root, R.id.tvExpandedListStyleLabel));
        assertEquals("Gateway", shown(root, R.id.tvList1Message));
        assertEquals("Online", shown(root, R.id.tvList1Description));

        Journey.tap(root.findViewById(R.id.ivExpandedListStyleCardClose));
        assertTrue("X leaves the card", Journey.waitFor(() -> main.getCurrentFragment() instanceof ForYouFragment, 10));
    }

    @Test
    public void infoCardListFooterShowsItsTextAndEachLinkOnce() throws Exception {
        StandInServer.call("POST", "/standin/reset", null);
        StandInServer.call("POST", "/standin/cards", "{\"type\": \"INFO\", \"cardId\": \"NETWORK_CHECKUP\", \"category\": \"INFO\","
                + " \"header\": \"Your network checkup\", \"message\": \"All is well\", \"version\": \"1\","
                + " \"expandedCard\": {\"header\": \"Your network checkup\", \"links\": {\"faq1\": {\"text\": \"our FAQ\","
                + " \"type\": \"EXTERNAL_URL\", \"link\": \"http://127.0.0.1:8089/web/faq\"}, \"chat2\": {\"text\": \"the assistant\","
                + " \"type\": \"APPNAV\", \"link\": \"assistant\"}}, \"list\": {\"header\": \"Checked today\","
                + " \"footer\": \"Checked on your gateway.\\nRead %faq1\\nOr ask %chat2\", \"items\": [{\"header\": \"Gateway\", \"message\": \"Online\"}]}}}");
        MainActivity main = Journey.signIn();
        tapCard(main, 2);
        assertTrue("the card opens", Journey.waitFor(() -> main.getCurrentFragment() instanceof InfoAndSingleCTACardFragment, 10));
        TextView footer = main.getCurrentFragment().requireView().findViewById(R.id.tvExpandedListStyleAdditionalMessage);
        assertEquals("Checked on your gateway.\nRead our FAQ\nOr ask the assistant", footer.getText().toString());
        android.text.Spanned text = (android.text.Spanned) footer.getText();
        android.text.style.ClickableSpan[] links = text.getSpans(0, text.length(), android.text.style.ClickableSpan.class);
        java.util.Set<String> linked = new java.util.TreeSet<>();
        for (android.text.style.ClickableSpan link : links) linked.add(text.subSequence(text.getSpanStart(link), text.getSpanEnd(link)).toString());
        assertEquals("[our FAQ, the assistant]", linked.toString());
    }

    @Test
    public void gatewayUpgradeCardOpensItsDetailsPage() throws Exception {
        StandInServer.call("POST", "/standin/reset", null);
        StandInServer.call("POST", "/standin/cards", "{\"type\": \"OTHER\", \"cardId\": \"UPGRADE_WIFI_GATEWAY\", \"header\": \"Upgrade your gateway\","
                + " \"message\": \"Faster Wi-Fi in every room\", \"version\": \"1\", \"expandCta\": \"Learn more\","
                + " \"imageUrl\": \"http://127.0.0.1:8089/images/report_card.png\", \"cta\": {\"label\": \"Upgrade now\"},"
                + " \"config\": {\"extras\": {\"mrcMonthlyCost\": \"$10/mo\"}},"
                + " \"expandedCard\": {\"header\": \"Upgrade your gateway\", \"lists\": [{\"type\": \"ICON\", \"header\": \"What you get\","
                + " \"more\": \"See the details\", \"items\": [{\"header\": \"Wi-Fi 7\", \"message\": \"A faster gateway\", \"icon\": \"WIFI\"}]}]}}");
        MainActivity main = Journey.signIn();
        tapCard(main, 2);
        assertTrue("the card opens", Journey.waitFor(() -> main.getCurrentFragment() instanceof DynamicCustomCardFragment, 10));
        View root = main.getCurrentFragment().requireView();
        Journey.waitFor(() -> false, 1);
        Journey.screenshot(main, "target/screens/gateway-upgrade-card.png");
        assertEquals("Upgrade now", ((com.att.shm.userInterfaceElements.base.ButtonComponent) root.findViewById(R.id.singleButton)).getText().toString());
        assertEquals("See the details", shown(root, R.id.tvMore));

        View more = root.findViewById(R.id.rlMoreLayout);
        assertTrue("the details row", more.isShown() && more.getHeight() > 0);
        more.performClick();
        assertTrue("its details page", Journey.waitFor(() -> main.getCurrentFragment() instanceof com.att.shm.fragments.ExtendedWifiServiceDetailsFragment, 10));
        Journey.waitFor(() -> false, 1);
        Journey.screenshot(main, "target/screens/gateway-upgrade-details.png");
        assertEquals("What's included", shown(main.getCurrentFragment().requireView(), R.id.tvMoreIncluded));
    }

    @Test
    public void outageCardOpensTheOutageSheet() throws Exception {
        StandInServer.call("POST", "/standin/reset", null);
        StandInServer.call("POST", "/standin/cards", "{\"type\": \"INFO\", \"cardId\": \"ENHANCED_OUTAGE\", \"category\": \"ALERT\","
                + " \"header\": \"There's an outage in your area\", \"message\": \"We're working on it.\", \"version\": \"1\","
                + " \"bodyContent\": \"Service should be back by 6 PM.\", \"cta\": {\"label\": \"Got it\"},"
                + " \"imageUrl\": \"http://127.0.0.1:8089/images/report_card.png\", \"expandCta\": \"See details\"}");
        MainActivity main = Journey.signIn();
        tapCard(main, 2);
        assertTrue("the card opens", Journey.waitFor(() -> main.getCurrentFragment() instanceof InfoAndSingleCTACardFragment, 10));
        View root = main.getCurrentFragment().requireView();
        Journey.waitFor(() -> false, 1);
        Journey.screenshot(main, "target/screens/outage-card.png");
        View outage = root.findViewById(R.id.outageContainer);
        assertTrue("the mobile data block", outage.isShown());
        Journey.tap(outage);
        assertTrue("the outage sheet", Journey.waitFor(() -> main.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof com.att.shm.bottomsheets.OutageBottomDialogFragment), 10));
        DialogFragment sheet = (DialogFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof com.att.shm.bottomsheets.OutageBottomDialogFragment).findFirst().get();
        Journey.screenshot(sheet.getDialog().getWindow().getDecorView(), "target/screens/outage-sheet.png");
        assertTrue(shown(sheet.requireView(), R.id.outageDescription).startsWith(main.getString(R.string.message_5263)));
        assertTrue(home().getJSONArray("audit").toString().contains("foryou_ENHANCED_OUTAGE_MobileDataLearnMore"));
    }

    @Test
    public void fiberUpgradeCardBooksASlotForTheChangedContact() throws Exception {
        StandInServer.call("POST", "/standin/reset", null);
        StandInServer.call("POST", "/standin/cards", "{\"type\": \"SINGLE_CTA\", \"cardId\": \"UPGRADE_TO_ATT_FIBER_FOR_FREE\","
                + " \"header\": \"Upgrade to fiber for free\", \"message\": \"A technician connects your home.\", \"version\": \"1\","
                + " \"imageUrl\": \"http://127.0.0.1:8089/images/report_card.png\", \"expandCta\": \"Learn more\","
                + " \"cta\": {\"action\": \"APPNAV\", \"label\": \"Schedule your upgrade\", \"placement\": \"bottom\"},"
                + " \"config\": {\"extras\": {\"type\": \"Fiber upgrade\", \"address\": \"1 Main St, Springfield, IL 62701\"}}}");
        MainActivity main = Journey.signIn();
        tapCard(main, 2);
        assertTrue("the card opens", Journey.waitFor(() -> main.getCurrentFragment() instanceof InfoAndSingleCTACardFragment, 10));
        Journey.waitFor(() -> false, 1);
        Journey.tap(main.getCurrentFragment().requireView().findViewById(R.id.btnSecondaryExpandedCardCTAButtonFloat));
        assertTrue("the slots", Journey.waitFor(() -> main.getCurrentFragment() instanceof AppointmentRescheduleCardFragment, 10));
        View page = main.getCurrentFragment().requireView();
        RecyclerView slots = page.findViewById(R.id.rvSchedules);
        assertTrue("the slots open", Journey.waitFor(() -> slots.isShown() && slots.getChildCount() > 0, 10));
        Journey.waitFor(() -> false, 1);
        Journey.screenshot(main, "target/screens/fiber-slots.png");
        Journey.tap(slots.getChildAt(0));
        AppointmentSchedulePojo slot = ((AppointmentRecyclerViewAdapter) slots.getAdapter()).getSelectedItem();
        Journey.tap(page.findViewById(R.id.btnContinue));
        assertTrue(Journey.waitFor(() -> main.getCurrentFragment() instanceof AppointmentConfirmCardFragment, 5));
        Journey.waitFor(() -> false, 1);
        View confirm = main.getCurrentFragment().requireView();
        assertTrue("the account's contact", shown(confirm, R.id.tvContact).endsWith("alex@example.com"));

        Journey.tap(confirm.findViewById(R.id.appointmentEdit));
        assertTrue(Journey.waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("DIALOG_TAG_CONTACT_CHANGE") != null, 5));
        View sheet = ((DialogFragment) main.getSupportFragmentManager().findFragmentByTag("DIALOG_TAG_CONTACT_CHANGE")).requireView();
        ((TextView) sheet.findViewById(R.id.etPhone).findViewById(R.id.etEditText)).setText("312-555-0100");
        // a name emptied after it was valid: its message, and Save off until it is filled again
        TextView last = sheet.findViewById(R.id.etLname).findViewById(R.id.etEditText);
        String name = last.getText().toString();
        last.setText("");
        assertFalse("Save with an empty last name", ((com.att.shm.userInterfaceElements.TreyHeader) sheet.findViewById(R.id.trey)).getLinkButton().isEnabled());
        last.setText(name);
        Journey.tap(((com.att.shm.userInterfaceElements.TreyHeader) sheet.findViewById(R.id.trey)).getLinkButton());
        assertTrue("the changed contact", Journey.waitFor(() -> shown(confirm, R.id.tvContact).contains("312-555-0100"), 5));
        Journey.screenshot(main, "target/screens/fiber-confirm.png");

        Journey.tap(confirm.findViewById(R.id.appointmentReschedule));
        assertTrue("booked", Journey.waitFor(() -> {
            try {
                return !home().isNull("appointment");
            } catch (Exception e) {
                return false;
            }
        }, 10));
        JSONObject booked = new JSONObject(home().getString("appointment"));
        assertEquals(slot.getDate() + "T" + slot.getStartTime() + "Z", booked.getString("startDateTime"));
        assertEquals(slot.getDate() + "T" + slot.getEndTime() + "Z", booked.getString("endDateTime"));
        assertEquals("312-555-0100", booked.getString("primaryContactTelephoneNumber"));
    }

    @Test
    public void combineWifiNamesCardSendsTheChosenName() throws Exception {
        StandInServer.call("POST", "/standin/reset", null);
        StandInServer.call("POST", "/standin/networks", "{\"5\": {\"ssid\": \"HomeNet-5G\", \"passphrase\": \"secret-pass-5\"}}");
        MainActivity main = Journey.signIn();
        tapCard(main, 2);
        assertTrue("the card opens", Journey.waitFor(() -> main.getCurrentFragment() instanceof InfoAndSingleCTACardFragment, 10));
        View root = main.getCurrentFragment().requireView();
        assertEquals("Your Wi-Fi has two names", shown(root, R.id.tvExpandedCardHeader));
        root.findViewById(R.id.btnSecondaryExpandedCardCTAButtonFloat).performClick();
        Journey.waitFor(() -> false, 1);
        Journey.screenshot(main, "target/screens/combine-options.png");
        View option = root.findViewById(R.id.ilSSIDOption2);
        assertEquals("HomeNet-5G", shown(option, R.id.tvSSIDLabel));
        Journey.tap(option);
        assertTrue("combined", Journey.waitFor(() -> root.findViewById(R.id.viewCombineSSIDSummary).getVisibility() == View.VISIBLE, 20));
        Journey.screenshot(main, "target/screens/combine-done.png");
        assertEquals("HomeNet-5G", shown(root, R.id.tvNetworkName));
        assertEquals("HomeNet-5G", home().getJSONObject("networks").getJSONObject("1").getString("ssid"));
        assertEquals("secret-pass-5", home().getJSONObject("networks").getJSONObject("1").getString("passphrase"));
        Journey.tap(root.findViewById(R.id.btnSummaryCTA));
        assertTrue("Done leaves the card", Journey.waitFor(() -> main.getCurrentFragment() instanceof ForYouFragment, 10));
    }
}
