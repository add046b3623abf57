package com.att.shm.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.att.newco.core.pojo.IoTSecurityStatus;
import com.att.shm.adapters.foryou.CardFragmentAdapter;
import com.att.shm.R;
import com.att.shm.activities.Journey;
import com.att.shm.activities.MainActivity;
import com.att.shm.bottomsheets.IDMonitorBottomCreateFragment;
import com.att.shm.bottomsheets.IDMonitorBottomDialogFragment;
import com.att.shm.fragments.notificationcenter.NotificationCenterFragment;
import com.att.shm.fragments.notificationcenter.NotificationDetailsFragment;
import com.att.shm.fragments.settings.ActivityDashboardFragment;
import com.att.shm.fragments.settings.AppSecurityFragment;
import com.att.shm.fragments.settings.IoTExceptionListFragment;
import com.att.shm.fragments.settings.SettingsFragment;
import com.att.shm.helpers.AppSingleton;
import com.att.shm.userInterfaceElements.TreyHeader;

import java.io.File;
import java.io.FileOutputStream;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.StandInServer;

/** Internet Security: basic and advanced, trusted sites and the dashboard, ID monitoring and its breaches, as a user runs them. */
@RunWith(RobolectricTestRunner.class)
public class SecurityJourneyTest {

    @BeforeClass
    public static void server() throws Exception {
        StandInServer.ensureRunning();
    }

    static JSONObject iot() throws Exception {
        return new JSONObject(StandInServer.call("GET", "/standin/home", null)).getJSONObject("iot");
    }

    /** What a sheet's own window shows. */
    static void screenshot(DialogFragment sheet, String png) throws Exception {
        View root = sheet.getDialog().getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        new File(png).getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    static DialogFragment offerSheet(MainActivity main) throws Exception {
        assertTrue("the offer sheet", Journey.waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("ADVANCE_SECURITY") != null, 5));
        DialogFragment sheet = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("ADVANCE_SECURITY");
        Journey.waitFor(() -> sheet.getView() != null, 2);
        return sheet;
    }

    /** The activation screen in the sheet: both boxes, then a finger slides the handle to the track's end. */
    static void acceptAndSlide(DialogFragment sheet, String png) throws Exception {
        assertTrue(Journey.waitFor(() -> sheet.getChildFragmentManager().findFragmentByTag("InternetSecurityActivation") != null, 3));
        View v = sheet.getChildFragmentManager().findFragmentByTag("InternetSecurityActivation").getView();
        View slider = v.findViewById(R.id.csCustomSlide);
        screenshot(sheet, png);
        assertTrue("the slide waits for both boxes", !slider.isEnabled());
        v.findViewById(R.id.llTermsAcceptContainer).performClick();
        v.findViewById(R.id.llLegalMandate).performClick();
        assertTrue(slider.isEnabled());
        Journey.waitFor(() -> false, 1);
        View handle = v.findViewById(R.id.rlSlider);
        int end = slider.getWidth();
        long t = SystemClock.uptimeMillis();
        handle.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        for (int x = 60; x <= end + 60; x += 50) {
            handle.dispatchTouchEvent(MotionEvent.obtain(t, t + x, MotionEvent.ACTION_MOVE, x, 10, 0));
        }
        handle.dispatchTouchEvent(MotionEvent.obtain(t, t + end + 100, MotionEvent.ACTION_UP, end, 10, 0));
    }

    static void receipt(MainActivity main, String png) throws Exception {
        assertTrue("the receipt", Journey.waitFor(() -> "InternetSecurityActivationSuccessful".equals(main.getCurrentFragment().getTag()), 15));
        Journey.waitFor(() -> false, 2);
        Journey.screenshot(main, png);
    }

    @Test
    public void basicFromForYouOfferCard() throws Exception {
        StandInServer.call("POST", "/standin/reset", null);
        MainActivity main = Journey.signIn();
        ViewPager2 cards = main.findViewById(R.id.vpForYouCards);
        CardFragmentAdapter feed = (CardFragmentAdapter) cards.getAdapter();
        int offer = 0;
        while (offer < feed.getItemCount() && !"RG_SECURITY_OFFER".equals(feed.getCardInfoForIndex(offer).getCardId())) {
            offer++;
        }
        assertTrue("the security offer", offer < feed.getItemCount());
        cards.setCurrentItem(offer, false);
        Journey.waitFor(() -> false, 1);
        Journey.screenshot(main, "target/screens/security-offer-card.png");
        RecyclerView pages = (RecyclerView) cards.getChildAt(0);
        pages.findViewHolderForAdapterPosition(offer).itemView.performClick();

        DialogFragment sheet = offerSheet(main);
        screenshot(sheet, "target/screens/security-offer-sheet.png");
        sheet.getView().findViewById(R.id.iotBasicEnableNow).performClick();
        acceptAndSlide(sheet, "target/screens/security-activation.png");
        receipt(main, "target/screens/security-receipt.png");
        assertTrue("on at once", iot().getBoolean("enabled"));

        // the status poll runs until the install has ended
        assertTrue("installed", Journey.waitFor(() -> status().isInstalled(), 150));
        main.findViewById(R.id.navigation_settings).performClick();
        assertTrue(Journey.waitFor(() -> main.getCurrentFragment() instanceof SettingsFragment, 5));
        assertEquals(main.getString(R.string.label_5651), ((TextView) main.findViewById(R.id.tvInternetSecurityMessage)).getText().toString());
    }

    /** The app's own view of the security status. */
    /** From the Settings tab: My account, then its security row, to the plan's screen. */
    static void securityFromMyAccount(MainActivity main) throws Exception {
        main.findViewById(R.id.incMyAccount).performClick();
        assertTrue(Journey.waitFor(() -> main.findViewById(R.id.rlSecurity) != null, 5));
        Journey.tap(main.findViewById(R.id.rlSecurity));
        assertTrue(Journey.waitFor(() -> main.getCurrentFragment() instanceof InternetSecurityFragment, 5));
    }

    static IoTSecurityStatus status() {
        return AppSingleton.getInstance().getLastAppRefreshStatusCall().getIotSecurityStatus();
    }

    static void tapDialogButton(int id) throws Exception {
        Journey.waitFor(() -> false, 1);
        Journey.tap(ShadowDialog.getLatestDialog().findViewById(id));
    }

    /** The receipt's close, back to the settings. */
    static void closeReceipt(MainActivity main) throws Exception {
        Journey.tap(main.getCurrentFragment().getView().findViewById(R.id.ivHeaderLeftClose));
        assertTrue(Journey.waitFor(() -> main.getCurrentFragment() instanceof SettingsFragment, 5));
        Journey.waitFor(() -> false, 1);
    }

    @Test
    public void advancedAsComboFromSettingsThenCancelAndBuyAgain() throws Exception {
        StandInServer.call("POST", "/standin/reset", null);
        MainActivity main = Journey.signIn();
        main.findViewById(R.id.navigation_settings).performClick();
        assertTrue(Journey.waitFor(() -> main.getCurrentFragment() instanceof SettingsFragment, 5));
        Journey.screenshot(main, "target/screens/settings.png");
        Journey.tap(main.findViewById(R.id.rlSecurityCardContainer));
        DialogFragment sheet = offerSheet(main);
        sheet.getView().findViewById(R.id.iotAdvancedEnableNowCombo).performClick();
        acceptAndSlide(sheet, "target/screens/security-activation-combo.png");
        receipt(main, "target/screens/security-receipt-combo.png");
        JSONObject iot = iot();
        assertTrue("the combo turns basic on", iot.getBoolean("enabled"));
        assertTrue(iot.getJSONObject("advanceSecurity").getBoolean("subscribed"));
        assertTrue("advanced security comes up", Journey.waitFor(() -> "up".equals(status().getAdvancedSecurity().getStatus()), 150));

        // cancel from My account's security row
        closeReceipt(main);
        securityFromMyAccount(main);
        Journey.screenshot(main, "target/screens/security-plan.png");
        Journey.tap(main.findViewById(R.id.cancel));
        tapDialogButton(R.id.btnDialogPositive);
        assertTrue("cancelled", Journey.waitFor(() -> "destroyed".equals(status().getAdvancedSecurity().getStatus()), 150));
        Journey.screenshot(main, "target/screens/security-cancel-receipt.png");
        iot = iot();
        assertFalse(iot.getJSONObject("advanceSecurity").getBoolean("subscribed"));
        assertFalse("a new order needs the terms again", iot.getBoolean("advancedTandcAccepted"));
        assertTrue("basic stays on", iot.getBoolean("enabled"));

        // buy again, now after basic, from the security settings
        Journey.tap(main.getCurrentFragment().getView().findViewById(R.id.ivHeaderLeftClose));
        for (int i = 0; i < 3 && !(main.getCurrentFragment() instanceof SettingsFragment); i++) {
            main.onBackPressed();
            Journey.waitFor(() -> false, 1);
        }
        Journey.tap(main.findViewById(R.id.rlSecurityCardContainer));
        assertTrue(Journey.waitFor(() -> main.getCurrentFragment() instanceof AppSecurityFragment, 5));
        Journey.screenshot(main, "target/screens/security-settings.png");
        Journey.tap(main.findViewById(R.id.llAdvancedSecurity));
        sheet = offerSheet(main);
        screenshot(sheet, "target/screens/security-offer-advanced.png");
        sheet.getView().findViewById(R.id.iotAdvancedEnableNow).performClick();
        acceptAndSlide(sheet, "target/screens/security-activation-advanced.png");
        receipt(main, "target/screens/security-receipt-advanced.png");
        assertTrue("advanced security again", Journey.waitFor(() -> "up".equals(status().getAdvancedSecurity().getStatus()), 150));
    }

    /** Basic security's cancel, left by Back before the service answers it with a failure (the sign-in was revoked meanwhile): the app goes on. */
    @Test
    public void basicCancelLeftBeforeItFails() throws Exception {
        StandInServer.call("POST", "/standin/reset", null);
        StandInServer.call("POST", "/standin/security", "{}");
        MainActivity main = Journey.signIn();
        main.findViewById(R.id.navigation_settings).performClick();
        assertTrue(Journey.waitFor(() -> main.getCurrentFragment() instanceof SettingsFragment, 5));
        securityFromMyAccount(main);
        Journey.tap(main.findViewById(R.id.cancel));
        StandInServer.call("POST", "/mga/sps/oauth/oauth20/revoke", "token=" + AppSingleton.getInstance().getNetworkService().getAuthResponseInfo().getHaloCToken());
        tapDialogButton(R.id.btnDialogPositive);
        main.getSupportFragmentManager().executePendingTransactions();
        InternetSecurityRecieptFragment receipt = (InternetSecurityRecieptFragment) main.getCurrentFragment();
        main.onBackPressed();
        main.getSupportFragmentManager().executePendingTransactions();
        assertFalse("left", receipt.isAdded());
        Journey.waitFor(() -> false, 3);
    }

    @Test
    public void trustASiteFromItsMessageThenRemoveItAndTheDashboard() throws Exception {
        StandInServer.call("POST", "/standin/reset", null);
        StandInServer.call("POST", "/standin/security", "{\"advanced\": true}");
        StandInServer.call("POST", "/standin/threats", "[{\"mac\": \"02:00:00:00:00:11\", \"type\": \"Phishing\", \"url\": \"login-bank.example\"},"
                + " {\"mac\": \"02:00:00:00:00:10\", \"type\": \"Malware\", \"url\": \"files.example\"}]");
        MainActivity main = Journey.signIn();
        RecyclerView list = NotificationsJourneyTest.openCenter(main);
        NotificationsJourneyTest.row(list, "Phishing blocked").performClick();
        assertTrue(Journey.waitFor(() -> main.getCurrentFragment() instanceof NotificationDetailsFragment, 5));
        Journey.waitFor(() -> false, 2);
        Journey.screenshot(main, "target/screens/notification-threat.png");
        View trust = find(main, R.id.btnCTA);
        assertEquals(View.VISIBLE, trust.getVisibility());
        trust.performClick();
        tapDialogButton(R.id.btnDialogPositive);
        assertTrue("trusted", Journey.waitFor(() -> find(main, R.id.llConditionalCTA).getVisibility() == View.VISIBLE, 10));
        JSONArray trusted = new JSONObject(StandInServer.call("GET", "/standin/home", null)).getJSONArray("exclusions");
        assertEquals(1, trusted.length());
        assertEquals("Laptop", trusted.getJSONObject(0).getString("deviceName"));
        assertEquals("login-bank.example", trusted.getJSONObject(0).getString("url"));

        // the exception list, from the message's link
        TextView link = find(main, R.id.btnViewExceptionList).findViewById(R.id.tvText);
        assertTrue("the link's whole label shows", link.getWidth() >= link.getPaint().measureText(link.getText().toString()));
        Journey.tap(find(main, R.id.btnViewExceptionList));
        assertTrue(Journey.waitFor(() -> main.getCurrentFragment() instanceof IoTExceptionListFragment, 5));
        ExpandableListView exceptions = (ExpandableListView) find(main, R.id.elvExceptionList);
        assertTrue(Journey.waitFor(() -> exceptions.getExpandableListAdapter() != null && exceptions.getChildCount() == 1, 10));
        assertEquals(View.GONE, find(main, R.id.rlNoLoad).getVisibility());
        exceptions.performItemClick(exceptions.getChildAt(0), 0, 0);
        Journey.waitFor(() -> false, 1);
        Journey.screenshot(main, "target/screens/security-exceptions.png");
        Journey.tap(exceptions.getChildAt(1).findViewById(R.id.btnBlock));
        assertTrue("removed", Journey.waitFor(() -> find(main, R.id.rlNoLoad).getVisibility() == View.VISIBLE, 10));
        assertEquals(0, new JSONObject(StandInServer.call("GET", "/standin/home", null)).getJSONArray("exclusions").length());

        // the security settings and their activity dashboard
        for (int i = 0; i < 4 && !(main.getCurrentFragment() instanceof NotificationCenterFragment); i++) {
            main.onBackPressed();
            Journey.waitFor(() -> false, 1);
        }
        main.onBackPressed();
        Journey.waitFor(() -> false, 1);
        main.findViewById(R.id.navigation_settings).performClick();
        assertTrue("settings, not " + main.getCurrentFragment(), Journey.waitFor(() -> main.getCurrentFragment() instanceof SettingsFragment
                && main.findViewById(R.id.rlSecurityCardContainer) != null, 5));
        Journey.tap(main.findViewById(R.id.rlSecurityCardContainer));
        assertTrue(Journey.waitFor(() -> main.getCurrentFragment() instanceof AppSecurityFragment, 5));
        View activity = find(main, R.id.llActivity);
        assertTrue("the dashboard's numbers", Journey.waitFor(activity::hasOnClickListeners, 10));
        Journey.screenshot(main, "target/screens/security-settings.png");
        assertEquals("shown: " + find(main, R.id.ctaActivity), main.getString(R.string.header_3563), ((TextView) find(main, R.id.ctaActivity)).getText().toString());
        Journey.tap(activity);
        assertTrue(Journey.waitFor(() -> main.getCurrentFragment() instanceof ActivityDashboardFragment, 5));
        Journey.waitFor(() -> false, 2);
        Journey.screenshot(main, "target/screens/security-dashboard.png");
        assertFalse("one legend: the toolbar's shows only once the chart is scrolled away",
                find(main, R.id.fblThreatsToolBarContainer).isShown());
        StringBuilder shown = new StringBuilder();
        collectTexts(main.getCurrentFragment().getView(), shown);
        assertTrue(shown.toString(), shown.toString().contains("Phishing (1)"));
        assertTrue(shown.toString(), shown.toString().contains("Malware (1)"));
    }

    /** A view of the screen in front. */
    static View find(MainActivity main, int id) {
        return main.getCurrentFragment().getView().findViewById(id);
    }

    static void collectTexts(View v, StringBuilder out) {
        if (v instanceof TextView) {
            out.append(((TextView) v).getText()).append('|');
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                collectTexts(((android.view.ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /** The sheet of the given type in front. */
    static <T extends DialogFragment> T sheet(MainActivity main, Class<T> type) throws Exception {
        assertTrue(type.getSimpleName(), Journey.waitFor(() -> main.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> type.isInstance(f) && ((DialogFragment) f).getDialog() != null && ((DialogFragment) f).getDialog().isShowing()), 5));
        return main.getSupportFragmentManager().getFragments().stream().filter(type::isInstance).map(type::cast)
                .reduce((a, b) -> b).get();
    }

    /** Types into the field of a CustomEditTextWithValidation. */
    static void type(Dialog dialog, int field, String text) {
        ((EditText) dialog.findViewById(field).findViewById(R.id.etEditText)).setText(text);
    }

    @Test
    public void idMonitoringAddsRefusesAndRemovesDataAndItsBreachesBecomeMessages() throws Exception {
        StandInServer.call("POST", "/standin/reset", null);
        StandInServer.call("POST", "/standin/security", "{\"advanced\": true}");
        // the address monitored in an earlier session, and a breach that leaked it
        StandInServer.call("POST", "/standin/monitored", "[{\"type\": \"EMAIL\", \"value\": \"alex@example.com\", \"label\": \"Home\"}]");
        StandInServer.call("POST", "/peltara/feed/breaches", "{\"site\": \"shop.example\", \"title\": \"Shop\", \"breachDate\": \"2026-11-02\","
                + " \"records\": [{\"type\": \"EMAIL\", \"value\": \"alex@example.com\"}]}");
        MainActivity main = Journey.signIn();

        // the app enrols, finds the breach and hands it to the backend, which shows it as a message
        assertTrue("the breach as a message", Journey.waitFor(() -> AppSingleton.getInstance().getAppRefreshNotificationList() != null
                && AppSingleton.getInstance().getAppRefreshNotificationList().getMessageList().stream()
                        .anyMatch(m -> "Breach at shop.example".equals(m.getSummary().getMessageItem().getBody())), 200));
        RecyclerView list = NotificationsJourneyTest.openCenter(main);
        assertNotNull(NotificationsJourneyTest.row(list, "Your data was found in a breach"));
        main.onBackPressed();
        Journey.waitFor(() -> false, 1);

        main.findViewById(R.id.navigation_settings).performClick();
        assertTrue(Journey.waitFor(() -> main.findViewById(R.id.rlSecurityCardContainer) != null, 5));
        Journey.tap(main.findViewById(R.id.rlSecurityCardContainer));
        assertTrue(Journey.waitFor(() -> main.getCurrentFragment() instanceof AppSecurityFragment, 5));
        View add = find(main, R.id.btnAddId);
        ListView monitored = (ListView) find(main, R.id.lvMonitored);
        assertTrue("the monitored data", Journey.waitFor(() -> add.isEnabled() && monitored.getAdapter() != null, 20));
        assertEquals(1, monitored.getAdapter().getCount());
        Journey.screenshot(main, "target/screens/id-monitoring.png");

        // an address: empty and mistyped confirmations are refused
        Journey.tap(add);
        IDMonitorBottomDialogFragment categories = sheet(main, IDMonitorBottomDialogFragment.class);
        screenshot(categories, "target/screens/id-monitoring-categories.png");
        categories.getDialog().findViewById(R.id.incEmail).performClick();
        IDMonitorBottomCreateFragment create = sheet(main, IDMonitorBottomCreateFragment.class);
        Dialog form = create.getDialog();
        View save = ((TreyHeader) form.findViewById(R.id.trey)).getLinkButton();
        type(form, R.id.customEditText, "alex.work@example.com");
        type(form, R.id.customEditTextDetail, "a");
        type(form, R.id.customEditTextDetail, "");
        assertFalse("empty", save.isEnabled());
        type(form, R.id.customEditTextDetail, "alex.work@exampel.com");
        assertFalse("mistyped", save.isEnabled());
        type(form, R.id.customEditTextDetail, "alex.work@example.com");
        assertTrue(save.isEnabled());
        screenshot(create, "target/screens/id-monitoring-add.png");
        Journey.tap(save);
        assertTrue("two addresses", Journey.waitFor(() -> ((TextView) categories.getDialog().findViewById(R.id.incEmail).findViewById(R.id.tvNumber))
                .getText().toString().equals(String.format(main.getString(R.string.header_5406), "2")), 10));

        // a phone number: Save on the empty form does nothing
        categories.getDialog().findViewById(R.id.incPhone).performClick();
        create = sheet(main, IDMonitorBottomCreateFragment.class);
        form = create.getDialog();
        save = ((TreyHeader) form.findViewById(R.id.trey)).getLinkButton();
        NetworkPart2JourneyTest.tap(save, 1, 1);
        Journey.waitFor(() -> false, 1);
        assertTrue("the empty form stays", form.isShowing() && create.isAdded());
        type(form, R.id.customEditText, "+1 5551234567");
        type(form, R.id.customEditTextDetail, "+1 5551234567");
        NetworkPart2JourneyTest.tap(save, 1, 1);
        assertTrue("a phone", Journey.waitFor(() -> ((TextView) categories.getDialog().findViewById(R.id.incPhone).findViewById(R.id.tvNumber))
                .getText().toString().equals(String.format(main.getString(R.string.header_5406), "1")), 10));

        // the same address again is refused
        categories.getDialog().findViewById(R.id.incEmail).performClick();
        create = sheet(main, IDMonitorBottomCreateFragment.class);
        form = create.getDialog();
        type(form, R.id.customEditText, "alex@example.com");
        type(form, R.id.customEditTextDetail, "alex@example.com");
        ((TreyHeader) form.findViewById(R.id.trey)).getLinkButton().performClick();
        assertTrue("refused, the sheets close", Journey.waitFor(() -> !categories.isAdded(), 10));

        // removing one
        main.onBackPressed();
        Journey.waitFor(() -> false, 1);
        Journey.tap(main.findViewById(R.id.rlSecurityCardContainer));
        assertTrue(Journey.waitFor(() -> main.getCurrentFragment() instanceof AppSecurityFragment, 5));
        ListView again = (ListView) find(main, R.id.lvMonitored);
        assertTrue(Journey.waitFor(() -> again.getAdapter() != null && again.getAdapter().getCount() == 3 && again.getChildCount() == 3, 20));
        assertEquals("a labelled item in a row an unlabelled one had keeps its value line", View.VISIBLE, again.getAdapter().getView(0, again.getChildAt(1), again).findViewById(R.id.tvDeviceStatusDeviceNameSub).getVisibility());
        Journey.tap(again.getChildAt(0).findViewById(R.id.ivDeviceStatusStatus));
        assertTrue("removed", Journey.waitFor(() -> again.getAdapter().getCount() == 2, 10));
    }
}
