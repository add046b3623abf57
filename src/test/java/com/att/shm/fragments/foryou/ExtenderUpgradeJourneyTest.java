package com.att.shm.fragments.foryou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.att.shm.R;
import com.att.shm.activities.Journey;
import com.att.shm.activities.MainActivity;
import com.att.shm.fragments.upgradeextender.ExtenderCancelOrderFragment;
import com.att.shm.fragments.upgradeextender.ExtenderUpgradeOrderFragment;
import com.att.shm.fragments.upgradeextender.ExtenderUpgradeRecommendationFragment;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.StandInServer;

/** The extender upgrade (recommendation, order, cancel) and the appointment flows, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ExtenderUpgradeJourneyTest {

    static JSONObject rg() throws Exception {
        return new JSONObject(StandInServer.call("GET", "/standin/home", null)).getJSONObject("account").getJSONArray("rgInfo").getJSONObject(0);
    }

    static final String UPGRADE_CARD = ("{'type':'OTHER','cardId':'EXTENDER_PLACEMENT_492X','header':'Upgrade your extenders',"
            + "'message':'Newer extenders cover more of your home.','version':'1','cta':{'label':'Get started'},"
            + "'config':{'extras':{'mrcMonthlyCost':'$10/mo'}},'expandedCard':{'header':'Upgrade your extenders','subHeader':'Newer extenders.',"
            + "'lists':[{'type':'ICON','header':'What you get','items':[{'header':'Whole-home Wi-Fi','message':'Extenders for each floor','icon':'EXTENDER'}]}]}}").replace('\'', '"');

    @Test
    public void upgradeRecommendationOrderThenCancelFromMyAccount() throws Exception {
        StandInServer.call("POST", "/standin/reset", "{}");
        StandInServer.call("POST", "/standin/cards", UPGRADE_CARD);
        MainActivity main = Journey.signIn();
        ExtenderOrderJourneyTest.tapCard(main, "EXTENDER_PLACEMENT_492X");
        Journey.waitFor(() -> false, 1);
        Journey.screenshot(main, "target/screens/upgrade-card.png");
        main.getCurrentFragment().requireView().findViewById(R.id.btnBottomPrimaryCTA).performClick();
        // the screen first offers one extender; back, the answers ask for a count
        assertTrue("the order page", Journey.waitFor(() -> main.getCurrentFragment() instanceof ExtenderUpgradeOrderFragment, 20));
        assertEquals(main.getString(R.string.option_4129), text(main, R.id.tvExtenderLabel));
        main.onBackPressed();
        assertTrue(Journey.waitFor(() -> main.getCurrentFragment() instanceof ExtenderUpgradeRecommendationFragment, 5));
        View rec = main.getCurrentFragment().requireView();
        Journey.tap(rec.findViewById(R.id.btnMultiFloor));
        assertFalse("Next waits for the size", rec.findViewById(R.id.btnNext).isEnabled());
        Journey.tap(rec.findViewById(R.id.rlLarge));
        Journey.screenshot(main, "target/screens/upgrade-recommendation.png");
        Journey.tap(rec.findViewById(R.id.btnNext));
        assertTrue("the order page", Journey.waitFor(() -> main.getCurrentFragment() instanceof ExtenderUpgradeOrderFragment, 20));
        Journey.waitFor(() -> false, 1);
        // a large home of several floors with one extender: two more
        assertEquals(main.getString(R.string.option_4128), text(main, R.id.tvExtenderLabel));
        assertEquals(main.getString(R.string.label_4126), text(main, R.id.tvSqFeet));
        Journey.screenshot(main, "target/screens/upgrade-order.png");
        View order = main.getCurrentFragment().requireView();
        order.findViewById(R.id.btnPlace).performClick();
        assertTrue("the terms first", order.findViewById(R.id.rlTC).getVisibility() == View.VISIBLE);
        Journey.waitFor(() -> false, 2);
        Journey.screenshot(main, "target/screens/upgrade-terms.png");
        assertFalse(order.findViewById(R.id.btnAgree).isEnabled());
        // the terms the stand-in holds load; Robolectric's WebView only records them, so the page's end is told
        android.webkit.WebView terms = order.findViewById(R.id.wvTandC);
        assertTrue(Journey.waitFor(() -> org.robolectric.Shadows.shadowOf(terms).getLastLoadData() != null, 5));
        assertTrue(org.robolectric.Shadows.shadowOf(terms).getLastLoadData().data.contains("Plan details"));
        org.robolectric.Shadows.shadowOf(terms).getWebViewClient().onPageFinished(terms, null);
        order.findViewById(R.id.ivAccept).performClick();
        assertTrue(order.findViewById(R.id.btnAgree).isEnabled());
        order.findViewById(R.id.btnAgree).performClick();
        assertTrue("ordered", Journey.waitFor(() -> main.getString(R.string.header_4139).equals(text(main, R.id.tvHeader)), 10));
        Journey.screenshot(main, "target/screens/upgrade-success.png");
        assertEquals("pending", rg().getString("mrcStatus"));
        assertEquals(2, rg().getInt("numOfMrcExtenders"));

        // cancel from Settings › My account
        order.findViewById(R.id.customTryAgainButton).performClick();
        Journey.waitFor(() -> false, 2);
        main.findViewById(R.id.navigation_settings).performClick();
        Journey.waitFor(() -> false, 2);
        main.findViewById(R.id.incMyAccount).performClick();
        Journey.waitFor(() -> false, 2);
        main.getCurrentFragment().requireView().findViewById(R.id.rlWifi).performClick();
        assertTrue(Journey.waitFor(() -> main.getCurrentFragment() instanceof ExtenderCancelOrderFragment, 5));
        Journey.waitFor(() -> false, 1);
        Journey.screenshot(main, "target/screens/upgrade-cancel.png");
        main.getCurrentFragment().requireView().findViewById(R.id.extenderOrderCancel).performClick();
        Journey.waitFor(() -> false, 1);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnDialogPositive).performClick();
        assertTrue("cancelled", Journey.waitFor(() -> main.getString(R.string.header_6829).equals(text(main, R.id.tvHeader)), 10));
        Journey.screenshot(main, "target/screens/upgrade-cancelled.png");
        assertEquals("NONE", rg().getString("mrcStatus"));
        assertTrue("the home's extender to choose for return", Journey.waitFor(() -> com.att.shm.helpers.AppSingleton.getInstance()
                .getForYouCardsAPIPojo().getForYouCardInfoArrayList().stream().anyMatch(c -> "RETURN_EQUIPMENT_SELECTION".equals(c.getCardId())
                        && c.getExpandedCard().getLists().get(0).getItems().get(0).getMessage().contains("EX0000000001")), 10));
    }

    @Test
    public void theChosenSizeStaysWithItsBoxAfterTheChatIsMinimized() throws Exception {
        StandInServer.call("POST", "/standin/reset", "{}");
        StandInServer.call("POST", "/standin/cards", UPGRADE_CARD);
        MainActivity main = Journey.signIn();
        // a chat with an agent, begun from the assistant and minimized
        main.findViewById(R.id.tvHelpMenu).performClick();
        assertTrue(Journey.waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("FRAGMENT_TAG_HELP_VA") != null, 10));
        View va = main.getSupportFragmentManager().findFragmentByTag("FRAGMENT_TAG_HELP_VA").requireView();
        Journey.waitFor(() -> false, 3);
        ((TextView) va.findViewById(R.id.etChatBox)).setText("I want to talk to an agent");
        va.findViewById(R.id.tvSendMessage).performClick();
        assertTrue(Journey.waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("CHAT_AGENT_FRAGMENT") != null, 15));
        View chat = main.getSupportFragmentManager().findFragmentByTag("CHAT_AGENT_FRAGMENT").requireView();
        Journey.waitFor(() -> chat.findViewById(R.id.llEnterName).getVisibility() == View.VISIBLE, 10);
        ((TextView) chat.findViewById(R.id.etName).findViewById(R.id.etEditText)).setText("Jordan");
        chat.findViewById(R.id.btnBeginChat).performClick();
        assertTrue(Journey.waitFor(() -> chat.findViewById(R.id.mMinimiveChat).isShown(), 15));
        Journey.tap(chat.findViewById(R.id.mMinimiveChat));
        // a medium home of several floors, then the chat opened and minimized again
        recommendationAfterTheFirstOffer(main);
        View rec = main.getCurrentFragment().requireView();
        Journey.tap(rec.findViewById(R.id.btnMultiFloor));
        Journey.tap(rec.findViewById(R.id.rlMedium));
        Journey.tap(main.findViewById(R.id.ivChatAvailability));
        Journey.tap(chat.findViewById(R.id.mMinimiveChat));
        Journey.waitFor(() -> false, 1);
        CheckBox medium = rec.findViewById(R.id.cbSelectorMed);
        assertEquals("the row shows as chosen only with its box", rec.findViewById(R.id.rlMedium).isSelected(), medium.isChecked());
        Journey.tap(rec.findViewById(R.id.btnNext));
        assertTrue(Journey.waitFor(() -> main.getCurrentFragment() instanceof ExtenderUpgradeOrderFragment, 20));
        Journey.waitFor(() -> false, 1);
        assertEquals("the medium home's size", main.getString(R.string.label_4124), text(main, R.id.tvSqFeet));
    }

    /** The phone turned on the recommendation screen: MainActivity is made again from its saved state and opens the first tab. */
    @Test
    public void recommendationScreenWhenTheActivityIsMadeAgain() throws Exception {
        StandInServer.call("POST", "/standin/reset", "{}");
        StandInServer.call("POST", "/standin/cards", UPGRADE_CARD);
        MainActivity main = Journey.signIn();
        recommendationAfterTheFirstOffer(main);
        Bundle saved = new Bundle();
        main.onSaveInstanceState(saved);
        MainActivity again = Robolectric.buildActivity(MainActivity.class, main.getIntent()).setup(saved).get();
        assertTrue(Journey.waitFor(() -> again.getCurrentFragment() instanceof ForYouFragment, 5));
    }

    @Test
    public void retryAfterTheFirstLoadFailedOffersOneExtenderAsBefore() throws Exception {
        StandInServer.call("POST", "/standin/reset", "{}");
        StandInServer.call("POST", "/standin/cards", UPGRADE_CARD);
        MainActivity main = Journey.signIn();
        // the home's address can't be had at first
        String address = rg().getJSONObject("serviceAddress").toString();
        StandInServer.call("POST", "/standin/gateway", "{\"serviceAddress\":{}}");
        ExtenderOrderJourneyTest.tapCard(main, "EXTENDER_PLACEMENT_492X");
        Journey.waitFor(() -> false, 1);
        main.getCurrentFragment().requireView().findViewById(R.id.btnBottomPrimaryCTA).performClick();
        assertTrue("the error", Journey.waitFor(() -> main.getCurrentFragment() instanceof ExtenderUpgradeRecommendationFragment
                && main.getCurrentFragment().requireView().findViewById(R.id.customTryAgainButton).isShown(), 20));
        StandInServer.call("POST", "/standin/gateway", "{\"serviceAddress\":" + address + "}");
        main.getCurrentFragment().requireView().findViewById(R.id.customTryAgainButton).performClick();
        assertTrue(Journey.waitFor(() -> main.getCurrentFragment() instanceof ExtenderUpgradeOrderFragment, 20));
        assertEquals(main.getString(R.string.option_4129), text(main, R.id.tvExtenderLabel));
    }

    @Test
    public void gatewaySwapCardOrdersTheNewGateway() throws Exception {
        StandInServer.call("POST", "/standin/reset", "{}");
        StandInServer.call("POST", "/standin/cards", ("{'type':'OTHER','cardId':'UPGRADE_WIFI_GATEWAY','header':'Upgrade your gateway',"
                + "'message':'A newer gateway at no charge.','version':'1','cta':{'label':'Upgrade now'},"
                + "'config':{'extras':{'materialCode':'GW-5268','dueDate':'Arrives Dec 24, 2026'}},'expandedCard':{'header':'Upgrade your gateway','subHeader':'Faster Wi-Fi.',"
                + "'lists':[{'type':'ICON','header':'What you get','items':[{'header':'A new gateway','message':'Sent to your home','icon':'GATEWAY'}]}]}}").replace('\'', '"'));
        MainActivity main = Journey.signIn();
        ExtenderOrderJourneyTest.tapCard(main, "UPGRADE_WIFI_GATEWAY");
        Journey.waitFor(() -> false, 1);
        Journey.screenshot(main, "target/screens/swap-card.png");
        main.getCurrentFragment().requireView().findViewById(R.id.singleButton).performClick();
        assertTrue("the swap page", Journey.waitFor(() -> main.getCurrentFragment() instanceof ExtenderUpgradeOrderFragment, 20));
        String city = rg().getJSONObject("serviceAddress").getString("city");
        assertTrue("the service address", Journey.waitFor(() -> text(main, R.id.tvShip3).startsWith(city + ","), 10));
        assertEquals(main.getString(R.string.label_4741), text(main, R.id.tvExtenderLabel));
        Journey.screenshot(main, "target/screens/swap-order.png");
        main.getCurrentFragment().requireView().findViewById(R.id.btnPlaceOrder).performClick();
        assertTrue("ordered", Journey.waitFor(() -> main.getString(R.string.header_4139).equals(text(main, R.id.tvHeader)), 10));
        Journey.screenshot(main, "target/screens/swap-success.png");
        JSONObject order = new JSONObject(StandInServer.call("GET", "/standin/home", null)).getJSONArray("orders").getJSONObject(0);
        assertEquals("swapOrder", order.getString("kind"));
        JSONObject body = new JSONObject(order.getString("body"));
        assertEquals("2026-12-24", body.getString("dueDate"));
        assertEquals("GW-5268", body.getString("materialCode"));
        assertEquals(rg().getString("serialNum"), body.getString("rgSerialNumber"));
    }

    @Test
    public void appointmentSlotsRescheduleThenCancelDeclinedOnce() throws Exception {
        StandInServer.call("POST", "/standin/reset", "{}");
        StandInServer.call("POST", "/standin/appointment", ("{'type':'Repair','caseId':'CASE-7','workOrderId':'WO-7',"
                + "'requestedDate':'2026-12-21','requestedStartTime':'08:00:00','requestedEndTime':'10:00:00'}").replace('\'', '"'));
        MainActivity main = Journey.signIn();
        ExtenderOrderJourneyTest.tapCard(main, "APPOINTMENT");
        assertTrue(Journey.waitFor(() -> main.getCurrentFragment() instanceof AppointmentCardFragment, 5));
        Journey.waitFor(() -> false, 2);
        View card = main.getCurrentFragment().requireView();
        Journey.screenshot(main, "target/screens/appointment-card.png");
        assertEquals("2026-12-21", ((TextView) card.findViewById(R.id.tvCalDate)).getText().toString());
        card.findViewById(R.id.llRescheduleAppointmentContainer).performClick();
        assertTrue(Journey.waitFor(() -> main.getCurrentFragment() instanceof com.att.shm.fragments.appointment.AppointmentRescheduleCardFragment, 5));
        View resched = main.getCurrentFragment().requireView();
        androidx.recyclerview.widget.RecyclerView slots = resched.findViewById(R.id.rvSchedules);
        Journey.waitFor(() -> slots.getChildCount() > 0, 10);
        Journey.waitFor(() -> false, 1);
        Journey.screenshot(main, "target/screens/appointment-slots.png");
        assertFalse(resched.findViewById(R.id.btnContinue).isEnabled());
        Journey.tap(slots.getChildAt(0));
        assertTrue("a slot chosen", resched.findViewById(R.id.btnContinue).isEnabled());
        resched.findViewById(R.id.btnContinue).performClick();
        assertTrue(Journey.waitFor(() -> main.getCurrentFragment() instanceof com.att.shm.fragments.appointment.AppointmentConfirmCardFragment, 5));
        Journey.waitFor(() -> false, 1);
        View confirm = main.getCurrentFragment().requireView();
        Journey.screenshot(main, "target/screens/appointment-confirm.png");
        assertTrue("the contact's email", text(main, R.id.tvContact).endsWith("alex@example.com"));
        Journey.tap(confirm.findViewById(R.id.appointmentReschedule));
        assertTrue("rescheduled", Journey.waitFor(() -> {
            try {
                return new JSONObject(StandInServer.call("GET", "/standin/home", null)).optString("appointment").contains("requestedStartTime") && !new JSONObject(StandInServer.call("GET", "/standin/home", null)).optString("appointment").contains("2026-12-21");
            } catch (Exception e) { return false; } }, 10));
        Journey.waitFor(() -> false, 2);
        Journey.screenshot(main, "target/screens/appointment-rescheduled.png");
        confirm.findViewById(R.id.customTryAgainButton).performClick();
        Journey.waitFor(() -> false, 2);
        // the card again: the visit's new day, then its cancel, declined once
        ExtenderOrderJourneyTest.tapCard(main, "APPOINTMENT");
        assertTrue(Journey.waitFor(() -> main.getCurrentFragment() instanceof AppointmentCardFragment, 5));
        Journey.waitFor(() -> false, 1);
        View again = main.getCurrentFragment().requireView();
        assertFalse(((TextView) again.findViewById(R.id.tvCalDate)).getText().toString().contains("21"));
        again.findViewById(R.id.llCancelAppointmentContainer).performClick();
        Journey.waitFor(() -> false, 1);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnDialogNegative).performClick();
        Journey.waitFor(() -> false, 1);
        assertTrue("declined: the visit stays", new JSONObject(StandInServer.call("GET", "/standin/home", null)).has("appointment")
                && !new JSONObject(StandInServer.call("GET", "/standin/home", null)).isNull("appointment"));
        again.findViewById(R.id.llCancelAppointmentContainer).performClick();
        Journey.waitFor(() -> false, 1);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnDialogPositive).performClick();
        Journey.waitFor(() -> false, 4);
        Journey.screenshot(main, "target/screens/appointment-cancelled.png");
        assertTrue("cancelled", new JSONObject(StandInServer.call("GET", "/standin/home", null)).isNull("appointment"));
    }

    /** The upgrade card's first step offers one extender; back from that offer, the screen asks for the home. */
    static void recommendationAfterTheFirstOffer(MainActivity main) throws Exception {
        ExtenderOrderJourneyTest.tapCard(main, "EXTENDER_PLACEMENT_492X");
        Journey.waitFor(() -> false, 1);
        main.getCurrentFragment().requireView().findViewById(R.id.btnBottomPrimaryCTA).performClick();
        assertTrue(Journey.waitFor(() -> main.getCurrentFragment() instanceof ExtenderUpgradeOrderFragment, 20));
        main.onBackPressed();
        assertTrue(Journey.waitFor(() -> main.getCurrentFragment() instanceof ExtenderUpgradeRecommendationFragment, 5));
    }

    static String text(MainActivity main, int id) {
        return ((TextView) main.getCurrentFragment().requireView().findViewById(id)).getText().toString();
    }
}
