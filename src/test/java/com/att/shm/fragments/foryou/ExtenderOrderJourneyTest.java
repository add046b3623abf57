package com.att.shm.fragments.foryou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.att.shm.R;
import com.att.shm.activities.Journey;
import com.att.shm.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

/** The extender return flow, from its For You card, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ExtenderOrderJourneyTest {

    /** Taps the For You card with the card id given, as a finger on the pager does. */
    static void tapCard(MainActivity main, String cardId) throws Exception {
        ViewPager2 pager = main.findViewById(R.id.vpForYouCards);
        int position = -1;
        for (int i = 0; i < pager.getAdapter().getItemCount() && position < 0; i++) {
            if (cardId.equals(((com.att.shm.adapters.foryou.CardFragmentAdapter) pager.getAdapter()).getCardInfoForIndex(i).getCardId())) {
                position = i;
            }
        }
        assertTrue(cardId + " in the feed", position >= 0);
        int at = position;
        pager.setCurrentItem(at, false);
        RecyclerView list = (RecyclerView) pager.getChildAt(0);
        assertTrue("the card shows", Journey.waitFor(() -> list.findViewHolderForAdapterPosition(at) != null, 5));
        list.findViewHolderForAdapterPosition(at).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A finger slides the handle to the track's end. */
    static void slide(View slider) {
        View handle = slider.findViewById(R.id.rlSlider);
        long t = SystemClock.uptimeMillis();
        handle.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        for (int x = 20; x <= slider.getWidth() + 40; x += 20) {
            handle.dispatchTouchEvent(MotionEvent.obtain(t, t + x, MotionEvent.ACTION_MOVE, x, 10, 0));
        }
        handle.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, slider.getWidth(), 10, 0));
    }

    @Test
    public void ewcsOrderWithBothBoxesAndTheSlideThenAnAdditionalOrder() throws Exception {
        StandInServer.call("POST", "/standin/reset", "{}");
        StandInServer.call("POST", "/standin/cards", ("{'type':'OTHER','cardId':'EWCS_ORDER','header':'Wi-Fi in every room',"
                + "'message':'Extended Wi-Fi coverage for your home.','version':'1','cta':{'label':'Get started'},"
                + "'config':{'extras':{'useExternalBuyFlow':false,'displayModel':'Airties 4971','modal':'4971','mrcMonthlyCost':'$10/mo'}},"
                + "'expandedCard':{'header':'Extended Wi-Fi coverage','subHeader':'An extender for each floor.'}}").replace('\'', '"'));
        StandInServer.call("POST", "/standin/cards", ("{'type':'SINGLE_CTA','cardId':'EWCS_ORDER_ADDITIONAL','header':'Another extender',"
                + "'message':'Add an extender to your plan.','version':'1','cta':{'label':'Get started','action':'APPNAV'},"
                + "'config':{'extras':{'displayModel':'Airties 4971','modal':'4971','mrcMonthlyCost':'$10/mo'}},"
                + "'expandedCard':{'header':'Another extender','subHeader':'One more floor covered.'}}").replace('\'', '"'));
        MainActivity main = Journey.signIn();
        tapCard(main, "EWCS_ORDER");
        assertTrue(Journey.waitFor(() -> main.getCurrentFragment() instanceof EWCSOrderFragment, 5));
        Journey.screenshot(main, "target/screens/ewcs-card.png");
        TextView model = main.getCurrentFragment().requireView().findViewById(R.id.ilTile1).findViewById(R.id.tvSubHeader);
        assertTrue("the card's extender model", model.getText().toString().contains("Airties 4971"));
        main.getCurrentFragment().requireView().findViewById(R.id.pbGetStarted).performClick();
        placeOrder(main);
        org.json.JSONObject rg = new org.json.JSONObject(StandInServer.call("GET", "/standin/home", null))
                .getJSONObject("account").getJSONArray("rgInfo").getJSONObject(0);
        org.junit.Assert.assertEquals("the account's extender service is ordered", "pending", rg.getString("mrcStatus"));

        // the thank-you page closes to For You; the additional card's order starts on a page of its own
        ((com.att.shm.userInterfaceElements.HeaderComponent) main.getCurrentFragment().requireView()
                .findViewById(R.id.hcLayout)).getLeftCloseX().performClick();
        assertTrue(Journey.waitFor(() -> main.getCurrentFragment() instanceof ForYouFragment, 5));
        tapCard(main, "EWCS_ORDER_ADDITIONAL");
        assertTrue(Journey.waitFor(() -> main.getCurrentFragment() instanceof InfoAndSingleCTACardFragment, 5));
        Journey.waitFor(() -> false, 1);
        Journey.tap(main.getCurrentFragment().requireView().findViewById(R.id.btnSecondaryExpandedCardButton));
        placeOrder(main);
        org.junit.Assert.assertEquals("both orders reached the service", 2, new org.json.JSONObject(
                StandInServer.call("GET", "/standin/home", null)).getJSONArray("orders").length());
    }

    @Test
    public void ewcsOrderShipsToAnAddressPickedFromTheSuggestions() throws Exception {
        StandInServer.call("POST", "/standin/reset", "{}");
        StandInServer.call("POST", "/standin/cards", ("{'type':'OTHER','cardId':'EWCS_ORDER','header':'Wi-Fi in every room',"
                + "'message':'Extended Wi-Fi coverage for your home.','version':'1','cta':{'label':'Get started'},"
                + "'config':{'extras':{'useExternalBuyFlow':false,'displayModel':'Airties 4971','modal':'4971','mrcMonthlyCost':'$10/mo'}},"
                + "'expandedCard':{'header':'Extended Wi-Fi coverage','subHeader':'An extender for each floor.'}}").replace('\'', '"'));
        MainActivity main = Journey.signIn();
        tapCard(main, "EWCS_ORDER");
        assertTrue(Journey.waitFor(() -> main.getCurrentFragment() instanceof EWCSOrderFragment, 5));
        main.getCurrentFragment().requireView().findViewById(R.id.pbGetStarted).performClick();
        assertTrue(Journey.waitFor(() -> main.getCurrentFragment() instanceof com.att.shm.fragments.EWCSOrderGetStartedFragment, 5));
        Journey.waitFor(() -> false, 1);
        Journey.tap(main.getCurrentFragment().requireView().findViewById(R.id.tvEditAddress));
        shadowOf(Looper.getMainLooper()).idle();
        android.app.Dialog sheet = null;
        for (androidx.fragment.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof com.att.shm.bottomsheets.AddressChangeBottomDialogFragment) sheet = ((androidx.fragment.app.DialogFragment) f).getDialog();
        }
        assertTrue("the address sheet opens", sheet != null);
        View save = sheet.findViewById(R.id.btnLinkRight);
        android.widget.AutoCompleteTextView field = sheet.findViewById(R.id.actvAddressChange).findViewById(R.id.etEditText);
        assertFalse("Save waits for a pick", save.isEnabled());
        // the sheet's window is the one in front, as on a phone
        ((org.robolectric.shadows.ShadowViewRootImpl) org.robolectric.shadow.api.Shadow.extract(
                sheet.getWindow().getDecorView().getViewRootImpl())).callWindowFocusChanged(true);
        Journey.waitFor(() -> false, 2);
        Journey.tap(field);
        field.requestFocus();
        field.append("1");
        Journey.waitFor(() -> field.getAdapter() != null, 10);
        field.append("0");
        assertTrue("suggestions", Journey.waitFor(() -> field.isPopupShowing() && field.getAdapter().getCount() == 2, 10));
        Journey.screenshot(sheet.getWindow().getDecorView(), "target/screens/address-suggestions.png");
        assertFalse("Save waits for a pick", save.isEnabled());
        android.widget.ListView list = org.robolectric.shadows.ShadowListPopupWindow.getLatestListPopupWindow().getListView();
        list.performItemClick(list.getChildAt(0), 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("10 Main St - 62701", field.getText().toString());
        Journey.tap(save);
        placeOrder(main);
        org.json.JSONObject address = new org.json.JSONObject(new org.json.JSONObject(StandInServer.call("GET", "/standin/home", null))
                .getJSONArray("orders").getJSONObject(0).getString("body")).getJSONObject("address");
        assertEquals("10 Main St", address.getString("addressLine1"));
    }

    /** On the order page: both boxes, then the slide, to the thank-you page. */
    private static void placeOrder(MainActivity main) throws Exception {
        assertTrue(Journey.waitFor(() -> main.getCurrentFragment() instanceof com.att.shm.fragments.EWCSOrderGetStartedFragment, 5));
        View order = main.getCurrentFragment().requireView();
        View slider = order.findViewById(R.id.csCustomSlide);
        order.findViewById(R.id.llTermsAcceptContainer).performClick();
        assertFalse("the slide waits for both boxes", slider.isEnabled());
        order.findViewById(R.id.llLegalMandate).performClick();
        assertTrue(slider.isEnabled());
        Journey.waitFor(() -> false, 1);
        Journey.screenshot(main, "target/screens/ewcs-review.png");
        slide(slider);
        assertTrue("the thank-you page", Journey.waitFor(() -> main.getCurrentFragment()
                instanceof com.att.shm.fragments.EWCSThankYouForOrderFragment, 10));
        Journey.waitFor(() -> false, 1);
        Journey.screenshot(main, "target/screens/ewcs-thank-you.png");
        assertEquals("the shipping address's last line", "Springfield, IL 62701", ((TextView) main.getCurrentFragment()
                .requireView().findViewById(R.id.tvCityStateZipCode)).getText().toString());
        assertEquals("the monthly price's amount", "$10", ((TextView) main.getCurrentFragment()
                .requireView().findViewById(R.id.tvPriceText)).getText().toString());
    }

    @Test
    public void returnSelectedExtenderBySlide() throws Exception {
        StandInServer.call("POST", "/standin/reset", "{}");
        String lists = "'lists':[{'type':'ICON','header':'Your extenders','items':[{'header':'Extenders','message':'EX0000000001\\nEX0000000009','icon':'EXTENDER'}]}]";
        StandInServer.call("POST", "/standin/cards", ("{'type':'OTHER','cardId':'RETURN_EQUIPMENT_RMA','header':'Return your equipment',"
                + "'message':'Send back what you no longer use.','version':'1','config':{'extras':{'accountNumber':'100000001'}},"
                + "'expandedCard':{'header':'Return your equipment','subHeader':'Send it back.'," + lists + "}}").replace('\'', '"'));
        StandInServer.call("POST", "/standin/cards", ("{'type':'OTHER','cardId':'RETURN_EQUIPMENT_SELECTION','header':'Choose what to return',"
                + "'message':'Pick the extenders to send back.','version':'1','config':{'extras':{'accountNumber':'100000001'}},"
                + "'expandedCard':{'header':'Choose what to return','subHeader':'Pick the extenders.'," + lists + "}}").replace('\'', '"'));
        MainActivity main = Journey.signIn();
        tapCard(main, "RETURN_EQUIPMENT_SELECTION");
        assertTrue(Journey.waitFor(() -> main.getCurrentFragment() instanceof ReturnEquipmentsCardFragment, 5));
        Journey.waitFor(() -> false, 2);
        Journey.screenshot(main, "target/screens/return-selection.png");
        View edit = main.getCurrentFragment().requireView().findViewById(R.id.ivEditDevices);
        assertTrue("the selection card offers a choice", edit.getVisibility() == View.VISIBLE);
        edit.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        com.att.shm.bottomsheets.SelectReturnEquipmentDialogFragment sheet = null;
        for (androidx.fragment.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof com.att.shm.bottomsheets.SelectReturnEquipmentDialogFragment) sheet = (com.att.shm.bottomsheets.SelectReturnEquipmentDialogFragment) f;
        }
        assertTrue("the selection sheet opens", sheet != null);
        RecyclerView rows = sheet.getDialog().findViewById(R.id.rvAccountList);
        Journey.waitFor(() -> rows.getChildCount() == 2, 3);
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            if ("EX0000000009".equals(((TextView) row.findViewById(R.id.tvAccountNumber)).getText().toString())) {
                row.performClick();
            }
        }
        Journey.tap(sheet.getDialog().findViewById(R.id.btnLinkRight));
        shadowOf(Looper.getMainLooper()).idle();
        View slider = main.getCurrentFragment().requireView().findViewById(R.id.csCustomSlide);
        assertTrue("the slide replaces cancel once a part is chosen", slider.getVisibility() == View.VISIBLE);
        Journey.screenshot(main, "target/screens/return-slide.png");
        slide(slider);
        assertTrue("the receipt shows", Journey.waitFor(() -> main.getSupportFragmentManager()
                .findFragmentByTag("FRAGMENT_TAG_RECEIPT_RETURN_EXTENDER") != null, 10));
        Journey.waitFor(() -> false, 1);
        Journey.screenshot(main, "target/screens/return-receipt.png");
        org.json.JSONArray devices = new org.json.JSONObject(StandInServer.call("GET", "/standin/home", null)).getJSONArray("devices");
        for (int i = 0; i < devices.length(); i++) {
            assertFalse("the chosen extender went back", "EX0000000001".equals(devices.getJSONObject(i).optString("serialNo")));
        }
    }
}
