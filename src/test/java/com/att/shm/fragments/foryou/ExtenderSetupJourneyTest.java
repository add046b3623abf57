package com.att.shm.fragments.foryou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.att.shm.R;
import com.att.shm.activities.Journey;
import com.att.shm.activities.MainActivity;
import com.att.shm.fragments.extendersetup.ExtenderPlacementStepLanding;
import com.att.shm.fragments.extendersetup.ExtenderPrePairingStepsFragment;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

/** Extender setup: the 4981 booster from its card, a shipped box through the Network tab's "+", the install the assistant opens, and the technician's visit. */
@RunWith(RobolectricTestRunner.class)
public class ExtenderSetupJourneyTest {
    /** The install card of a 4971 shipped to the home and not yet set up. */
    private static final String SHIPPED_4971_CARD = ("{'type':'OTHER','cardId':'4971_INSTALL_NEW_BOX','header':'Set up your extender','version':'1',"
            + "'message':'Your new extender has arrived.','config':{'extras':{'numOfExtenders':'1','extenderData':{'E4971000001':'4971'}}}}").replace('\'', '"');

    static JSONObject extender(String serial) throws Exception {
        JSONArray devices = new JSONObject(StandInServer.call("GET", "/standin/home", null)).getJSONArray("devices");
        for (int i = 0; i < devices.length(); i++) {
            if (serial.equals(devices.getJSONObject(i).optString("serialNo"))) return devices.getJSONObject(i);
        }
        return null;
    }

    static View find(View v, java.util.function.Predicate<View> test) {
        if (v.getVisibility() == View.VISIBLE && test.test(v)) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), test);
            if (found != null) return found;
        }
        return null;
    }

    static Fragment current(MainActivity main) {
        return main.getCurrentFragment();
    }

    /** The extender setup's pairing page shows its paired header, or its Next once paired. */
    static java.util.function.BooleanSupplier paired(MainActivity main, View pairing) {
        return () -> main.getString(R.string.header_4911).contentEquals(((TextView) pairing.findViewById(R.id.tvHeader)).getText())
                || pairing.findViewById(R.id.btnNext).getVisibility() == View.VISIBLE;
    }

    @Test
    public void boosterCardWithTwoSerialsPairsTheChosenOneOverTheCableToPlacement() throws Exception {
        StandInServer.call("POST", "/standin/reset", "{}");
        StandInServer.call("POST", "/standin/cards", ("{'type':'OTHER','cardId':'4981_INSTALL','header':'Set up your boosters','version':'1',"
                + "'message':'Your Wi-Fi boosters have arrived.','imageUrl':'http://127.0.0.1:8089/images/report_card.png',"
                + "'config':{'extras':{'numOfExtenders':'2','extenderData':{'B4981000001':'4981','B4981000002':'4981'}}}}").replace('\'', '"'));
        MainActivity main = Journey.signIn();
        ExtenderOrderJourneyTest.tapCard(main, "4981_INSTALL");
        assertTrue(Journey.waitFor(() -> current(main) instanceof ExtenderPrePairingStepsFragment, 5));
        Journey.waitFor(() -> false, 1);
        View steps = current(main).requireView();
        Journey.screenshot(main, "target/screens/booster-landing.png");
        View next = steps.findViewById(R.id.btnNext);
        next.performClick();
        Journey.waitFor(() -> false, 1);
        ListView serials = steps.findViewById(R.id.rvExtenderSrnos);
        assertEquals(2, serials.getChildCount());
        assertFalse("Next waits for a serial", next.isEnabled());
        Journey.screenshot(main, "target/screens/booster-serials.png");
        serials.performItemClick(serials.getChildAt(1), 1, 1);
        assertTrue(next.isEnabled());
        TextView header = steps.findViewById(R.id.tvExtenderStepHeader);
        String[] shots = {"beside", "cable-booster", "cable-gateway", "power"};
        for (String shot : shots) {
            next.performClick();
            Journey.waitFor(() -> false, 1);
            Journey.screenshot(main, "target/screens/booster-" + shot + ".png");
        }
        assertEquals(main.getString(R.string.cta_5798), ((com.att.shm.userInterfaceElements.base.ButtonComponent) next).getText().toString());
        StandInServer.call("POST", "/standin/extender/cabled", "{\"serial\": \"B4981000002\"}");
        next.performClick();
        assertTrue("pairing", Journey.waitFor(() -> current(main) instanceof com.att.shm.fragments.extendersetup.ExtenderPairingFragment, 5));
        View pairing = current(main).requireView();
        Journey.waitFor(() -> false, 2);
        Journey.screenshot(main, "target/screens/booster-pairing.png");
        assertTrue("paired", Journey.waitFor(paired(main, pairing), 150));
        Journey.waitFor(() -> false, 3);
        Journey.screenshot(main, "target/screens/booster-paired.png");
        assertTrue("the chosen booster is online in the home", extender("B4981000002").getBoolean("online"));
        assertEquals("a booster, as its card ships it", "4981", extender("B4981000002").getString("model"));
        assertEquals(null, extender("B4981000001"));
        pairing.findViewById(R.id.btnNext).performClick();
        assertTrue("placement", Journey.waitFor(() -> current(main) instanceof ExtenderPlacementStepLanding, 5));
        Journey.screenshot(main, "target/screens/booster-placement.png");
    }

    @Test
    public void plusListsTheShippedBoxBesideTheHomesExtenderAndPairsItOnceCabled() throws Exception {
        StandInServer.call("POST", "/standin/reset", "{}");
        StandInServer.call("POST", "/standin/cards", SHIPPED_4971_CARD);
        MainActivity main = Journey.signIn();
        main.findViewById(R.id.navigation_network).performClick();
        assertTrue(Journey.waitFor(() -> main.findViewById(R.id.ivAdd) != null && main.findViewById(R.id.ivAdd).getVisibility() == View.VISIBLE, 15));
        Journey.tap(main.findViewById(R.id.ivAdd));
        assertTrue("the 4971 setup", Journey.waitFor(() -> current(main) instanceof ExtenderPrePairingStepsFragment, 5));
        Journey.waitFor(() -> false, 1);
        View steps = current(main).requireView();
        View next = steps.findViewById(R.id.btnNext);
        next.performClick();
        Journey.waitFor(() -> false, 1);
        ListView serials = steps.findViewById(R.id.rvExtenderSrnos);
        Journey.screenshot(main, "target/screens/plus-serials.png");
        assertEquals(2, serials.getChildCount());
        assertEquals("the shipped box beside the home's extender", "E4971000001", serials.getAdapter().getItem(1));
        serials.performItemClick(serials.getChildAt(1), 1, 1);
        for (int i = 0; i < 5 && !(current(main) instanceof com.att.shm.fragments.extendersetup.ExtenderPairingFragment); i++) {
            next.performClick();
            Journey.waitFor(() -> false, 1);
        }
        assertTrue("pairing", Journey.waitFor(() -> current(main) instanceof com.att.shm.fragments.extendersetup.ExtenderPairingFragment, 5));
        View pairing = current(main).requireView();
        assertFalse("not paired before the box joins", Journey.waitFor(paired(main, pairing), 40));
        StandInServer.call("POST", "/standin/extender/cabled", "{\"serial\": \"E4971000001\"}");
        assertTrue("paired", Journey.waitFor(paired(main, pairing), 150));
        assertEquals("4971", extender("E4971000001").getString("model"));
    }

    @Test
    public void assistantOpensTheExtenderInstallAndItsPairingRunsToItsEnd() throws Exception {
        StandInServer.call("POST", "/standin/reset", "{}");
        StandInServer.call("POST", "/standin/cards", SHIPPED_4971_CARD);
        MainActivity main = Journey.signIn();
        main.findViewById(R.id.tvHelpMenu).performClick();
        assertTrue(Journey.waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("FRAGMENT_TAG_HELP_VA") != null, 10));
        View va = main.getSupportFragmentManager().findFragmentByTag("FRAGMENT_TAG_HELP_VA").requireView();
        Journey.waitFor(() -> false, 3);
        ((TextView) va.findViewById(R.id.etChatBox)).setText("set up my new extender");
        va.findViewById(R.id.tvSendMessage).performClick();
        assertTrue("the assistant opens the install", Journey.waitFor(() -> current(main) instanceof com.att.shm.fragments.extenderinstall.ExtenderInstallLandingFragment, 15));
        Journey.waitFor(() -> false, 1);
        Journey.screenshot(main, "target/screens/install-landing.png");
        current(main).requireView().findViewById(R.id.landingNext).performClick();
        assertTrue(Journey.waitFor(() -> current(main) instanceof com.att.shm.fragments.extenderinstall.ExtenderInstallStep0Fragment, 5));
        Journey.waitFor(() -> false, 1);
        Journey.screenshot(main, "target/screens/install-step1.png");
        androidx.viewpager2.widget.ViewPager2 pages = current(main).requireView().findViewById(R.id.vpRGInstall);
        pages.setCurrentItem(1);
        Journey.waitFor(() -> false, 1);
        Journey.screenshot(main, "target/screens/install-step2.png");
        current(main).requireView().findViewById(R.id.step2Next).performClick();
        assertTrue("pairing", Journey.waitFor(() -> current(main) instanceof com.att.shm.fragments.extenderinstall.ExtenderPairingFragment, 5));
        View pairing = current(main).requireView();
        StandInServer.call("POST", "/standin/extender/cabled", "{\"serial\": \"E4971000001\"}");
        Journey.waitFor(() -> false, 2);
        Journey.screenshot(main, "target/screens/install-pairing.png");
        assertTrue("paired", Journey.waitFor(() -> main.getString(R.string.header_4150).contentEquals(((TextView) pairing.findViewById(R.id.tvHeader)).getText()), 150));
        Journey.screenshot(main, "target/screens/install-paired.png");
        assertEquals("COMPLETE", new JSONObject(StandInServer.call("GET", "/standin/home", null)).getJSONObject("activities").getJSONObject("4971_PAIRING").getString("status"));
        assertTrue("the cabled extender is online in the home", extender("E4971000001").getBoolean("online"));
    }

    @Test
    public void techTrackerForTodaysVisitThenACalendarDateAndASecondReschedule() throws Exception {
        StandInServer.call("POST", "/standin/reset", "{}");
        java.time.LocalDate today = java.time.LocalDate.now();
        StandInServer.call("POST", "/standin/appointment", ("{'type':'Repair','caseId':'CASE-8','workOrderId':'WO-8','requestedDate':'" + today
                + "','requestedStartTime':'13:00:00','requestedEndTime':'15:00:00'}").replace('\'', '"'));
        MainActivity main = Journey.signIn();
        ExtenderOrderJourneyTest.tapCard(main, "TECH_TRACKER");
        assertTrue(Journey.waitFor(() -> current(main) instanceof InfoAndSingleCTACardFragment, 5));
        Journey.waitFor(() -> false, 1);
        Journey.screenshot(main, "target/screens/tech-tracker-card.png");
        current(main).requireView().findViewById(R.id.btnExpandedCardCTAButton).performClick();
        assertTrue("the tracker", Journey.waitFor(() -> current(main) instanceof TechTrackerFragment, 5));
        android.webkit.WebView page = current(main).requireView().findViewById(R.id.wvTechTracker);
        assertTrue(Journey.waitFor(() -> org.robolectric.Shadows.shadowOf(page).getLastLoadData() != null, 10));
        Journey.screenshot(main, "target/screens/tech-tracker.png");
        assertTrue(org.robolectric.Shadows.shadowOf(page).getLastLoadData().data.contains("on the way for your visit on " + today + ", 13:00 - 15:00 (work order WO-8)"));
        current(main).requireView().findViewById(R.id.customToolbarCloseButton).performClick();
        Journey.waitFor(() -> false, 2);
        for (int i = 0; i < 3 && !(current(main) instanceof ForYouFragment); i++) {
            main.onBackPressed();
            Journey.waitFor(() -> false, 1);
        }

        // a date chosen in the calendar gives that day's slots
        java.time.LocalDate day = today.plusDays(3);
        reschedule(main);
        View resched = current(main).requireView();
        resched.findViewById(R.id.tvAppointmentTypeName).performClick();
        Journey.waitFor(() -> false, 1);
        View calendar = org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.vpCalendarContainer);
        Journey.screenshot(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), "target/screens/appointment-calendar.png");
        if (day.getMonthValue() != today.getMonthValue()) {
            org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.ibNextDateNavIcon).performClick();
            Journey.waitFor(() -> false, 1);
        }
        View date = find(calendar, v -> v instanceof TextView && v.isEnabled() && v.getAlpha() == 1f
                && String.valueOf(day.getDayOfMonth()).contentEquals(((TextView) v).getText()));
        date.setPressed(true);
        date.performClick();
        androidx.recyclerview.widget.RecyclerView slots = resched.findViewById(R.id.rvSchedules);
        assertTrue(Journey.waitFor(() -> slots.getVisibility() == View.VISIBLE && slots.getChildCount() > 0, 10));
        Journey.screenshot(main, "target/screens/appointment-date-slots.png");
        assertEquals("the chosen day's three slots", 3, slots.getAdapter().getItemCount());
        book(main, slots, 0);
        String first = new JSONObject(StandInServer.call("GET", "/standin/home", null)).getString("appointment");
        assertTrue(first, first.contains(day.toString()) && first.contains("08:00:00"));

        // and once more, at the earliest: a slot that has not begun
        reschedule(main);
        androidx.recyclerview.widget.RecyclerView again = current(main).requireView().findViewById(R.id.rvSchedules);
        assertTrue(Journey.waitFor(() -> again.getVisibility() == View.VISIBLE && again.getChildCount() > 0, 10));
        book(main, again, 0);
        JSONObject second = new JSONObject(new JSONObject(StandInServer.call("GET", "/standin/home", null)).getString("appointment"));
        assertFalse(second.toString(), second.getString("requestedDate").equals(day.toString()));
        assertTrue(second.toString(), java.time.LocalDateTime.of(java.time.LocalDate.parse(second.getString("requestedDate")),
                java.time.LocalTime.parse(second.getString("requestedStartTime"))).isAfter(java.time.LocalDateTime.now()));
    }

    /** The first of next month, shown dimmed at the end of this month's page, books that day, in its own year. */
    @Test
    public void nextMonthsFirstDayOnThisMonthsPageBooksThatDay() throws Exception {
        StandInServer.call("POST", "/standin/reset", "{}");
        java.time.LocalDate day = java.time.LocalDate.now().plusMonths(1).withDayOfMonth(1);
        StandInServer.call("POST", "/standin/appointment", ("{'type':'Repair','caseId':'CASE-8','workOrderId':'WO-8','requestedDate':'" + day.plusDays(3)
                + "','requestedStartTime':'13:00:00','requestedEndTime':'15:00:00'}").replace('\'', '"'));
        MainActivity main = Journey.signIn();
        reschedule(main);
        View resched = current(main).requireView();
        resched.findViewById(R.id.tvAppointmentTypeName).performClick();
        Journey.waitFor(() -> false, 1);
        View calendar = org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.vpCalendarContainer);
        find(calendar, v -> v instanceof TextView && v.isEnabled() && v.getAlpha() == 0.2f && "1".contentEquals(((TextView) v).getText())).performClick();
        androidx.recyclerview.widget.RecyclerView slots = resched.findViewById(R.id.rvSchedules);
        assertTrue(Journey.waitFor(() -> slots.getVisibility() == View.VISIBLE && slots.getChildCount() > 0, 10));
        book(main, slots, 0);
        String booked = new JSONObject(StandInServer.call("GET", "/standin/home", null)).getString("appointment");
        assertTrue(booked, booked.contains(day.toString()));
    }

    static void reschedule(MainActivity main) throws Exception {
        ExtenderOrderJourneyTest.tapCard(main, "APPOINTMENT");
        assertTrue(Journey.waitFor(() -> current(main) instanceof AppointmentCardFragment, 5));
        Journey.waitFor(() -> false, 1);
        current(main).requireView().findViewById(R.id.llRescheduleAppointmentContainer).performClick();
        assertTrue(Journey.waitFor(() -> current(main) instanceof com.att.shm.fragments.appointment.AppointmentRescheduleCardFragment, 5));
    }

    static void book(MainActivity main, androidx.recyclerview.widget.RecyclerView slots, int slot) throws Exception {
        View resched = current(main).requireView();
        slots.scrollToPosition(slot);
        assertTrue(Journey.waitFor(() -> slots.findViewHolderForAdapterPosition(slot) != null, 5));
        Journey.tap(slots.findViewHolderForAdapterPosition(slot).itemView);
        resched.findViewById(R.id.btnContinue).performClick();
        assertTrue(Journey.waitFor(() -> current(main) instanceof com.att.shm.fragments.appointment.AppointmentConfirmCardFragment, 5));
        Journey.waitFor(() -> false, 1);
        View confirm = current(main).requireView();
        Journey.tap(confirm.findViewById(R.id.appointmentReschedule));
        assertTrue("rescheduled", Journey.waitFor(() -> confirm.findViewById(R.id.customTryAgainButton).getVisibility() == View.VISIBLE, 10));
        Journey.waitFor(() -> false, 1);
        Journey.screenshot(main, "target/screens/appointment-rebooked.png");
        confirm.findViewById(R.id.customTryAgainButton).performClick();
        Journey.waitFor(() -> false, 2);
    }
}
