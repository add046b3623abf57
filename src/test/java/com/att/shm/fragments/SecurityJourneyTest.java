package com.att.shm.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.att.newco.core.pojo.IoTSecurityStatus;
import com.att.shm.R;
import com.att.shm.activities.Journey;
import com.att.shm.activities.MainActivity;
import com.att.shm.fragments.settings.AppSecurityFragment;
import com.att.shm.fragments.settings.SettingsFragment;
import com.att.shm.helpers.AppSingleton;

import java.io.File;
import java.io.FileOutputStream;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.StandInServer;

/** Internet Security: basic and advanced, security settings, trusted devices and the dashboard, as a user runs them. */
@RunWith(RobolectricTestRunner.class)
public class SecurityJourneyTest {

    @BeforeClass
    public static void server() throws Exception {
        StandInServer.ensureRunning();
    }

    static JSONObject iot() throws Exception {
        return new JSONObject(StandInServer.call("GET", "/standin/home", null)).getJSONObject("iot");
    }

    static void dump(View v, String indent) {
        if (v.getVisibility() != View.VISIBLE) return;
        String id = v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) : "";
        System.out.println("DUMP " + indent + v.getClass().getSimpleName() + " " + id + " " + v.getLeft() + "," + v.getTop() + " " + v.getWidth() + "x" + v.getHeight()
                + (v instanceof TextView ? " '" + ((TextView) v).getText() + "'" : ""));
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) dump(((android.view.ViewGroup) v).getChildAt(i), indent + " ");
        }
    }

    /** What a sheet's own window shows. */
    static void screenshot(DialogFragment sheet, String png) throws Exception {
        View root = sheet.getDialog().getWindow().getDecorView();
        System.out.println("DUMP ==== " + png);
        dump(root, "");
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
        System.out.println("DUMP ==== " + png);
        dump(main.getWindow().getDecorView(), "");
        Journey.screenshot(main, png);
    }

    @Test
    public void basicFromForYouOfferCard() throws Exception {
        StandInServer.call("POST", "/standin/reset", null);
        MainActivity main = Journey.signIn();
        ViewPager2 cards = main.findViewById(R.id.vpForYouCards);
        assertEquals("the report card and the security offer", 2, cards.getAdapter().getItemCount());
        cards.setCurrentItem(1, false);
        Journey.waitFor(() -> false, 1);
        Journey.screenshot(main, "target/screens/security-offer-card.png");
        RecyclerView pages = (RecyclerView) cards.getChildAt(0);
        pages.findViewHolderForAdapterPosition(1).itemView.performClick();

        DialogFragment sheet = offerSheet(main);
        screenshot(sheet, "target/screens/security-offer-sheet.png");
        sheet.getView().findViewById(R.id.iotBasicEnableNow).performClick();
        acceptAndSlide(sheet, "target/screens/security-activation.png");
        receipt(main, "target/screens/security-receipt.png");
        assertTrue("on at once", iot().getBoolean("enabled"));
        assertFalse("installing", iot().getBoolean("installed"));

        // the status poll runs until the install has ended
        assertTrue("installed", Journey.waitFor(() -> status().isInstalled(), 150));
        main.findViewById(R.id.navigation_settings).performClick();
        assertTrue(Journey.waitFor(() -> main.getCurrentFragment() instanceof SettingsFragment, 5));
        assertEquals(main.getString(R.string.label_5651), ((TextView) main.findViewById(R.id.tvInternetSecurityMessage)).getText().toString());
    }

    /** The app's own view of the security status. */
    static IoTSecurityStatus status() {
        return AppSingleton.getInstance().getLastAppRefreshStatusCall().getIotSecurityStatus();
    }

    static void tapDialogButton(int id) throws Exception {
        Journey.waitFor(() -> false, 1);
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
    }

    /** The receipt's close, back to the settings. */
    static void closeReceipt(MainActivity main) throws Exception {
        main.getCurrentFragment().getView().findViewById(R.id.ivHeaderLeftClose).performClick();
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
        main.findViewById(R.id.rlSecurityCardContainer).performClick();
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
        main.findViewById(R.id.incMyAccount).performClick();
        assertTrue(Journey.waitFor(() -> main.findViewById(R.id.rlSecurity) != null, 5));
        main.findViewById(R.id.rlSecurity).performClick();
        assertTrue(Journey.waitFor(() -> main.getCurrentFragment() instanceof InternetSecurityFragment, 5));
        Journey.screenshot(main, "target/screens/security-plan.png");
        main.findViewById(R.id.cancel).performClick();
        tapDialogButton(R.id.btnDialogPositive);
        assertTrue("cancelled", Journey.waitFor(() -> "destroyed".equals(status().getAdvancedSecurity().getStatus()), 150));
        Journey.screenshot(main, "target/screens/security-cancel-receipt.png");
        iot = iot();
        assertFalse(iot.getJSONObject("advanceSecurity").getBoolean("subscribed"));
        assertFalse("a new order needs the terms again", iot.getBoolean("advancedTandcAccepted"));
        assertTrue("basic stays on", iot.getBoolean("enabled"));

        // buy again, now after basic, from the security settings
        main.getCurrentFragment().getView().findViewById(R.id.ivHeaderLeftClose).performClick();
        for (int i = 0; i < 3 && !(main.getCurrentFragment() instanceof SettingsFragment); i++) {
            main.onBackPressed();
            Journey.waitFor(() -> false, 1);
        }
        main.findViewById(R.id.rlSecurityCardContainer).performClick();
        assertTrue(Journey.waitFor(() -> main.getCurrentFragment() instanceof AppSecurityFragment, 5));
        Journey.screenshot(main, "target/screens/security-settings.png");
        main.findViewById(R.id.llAdvancedSecurity).performClick();
        sheet = offerSheet(main);
        screenshot(sheet, "target/screens/security-offer-advanced.png");
        sheet.getView().findViewById(R.id.iotAdvancedEnableNow).performClick();
        acceptAndSlide(sheet, "target/screens/security-activation-advanced.png");
        receipt(main, "target/screens/security-receipt-advanced.png");
        assertTrue("advanced security again", Journey.waitFor(() -> "up".equals(status().getAdvancedSecurity().getStatus()), 150));
    }
}
