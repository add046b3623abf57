package com.att.shm.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.att.newco.core.pojo.PushNotificationsCategoriesPojo;
import com.att.shm.R;
import com.att.shm.activities.Journey;
import com.att.shm.activities.MainActivity;
import com.att.shm.fragments.notificationcenter.NotificationCenterFragment;
import com.att.shm.fragments.notificationcenter.NotificationDetailsFragment;
import com.att.shm.fragments.settings.AppPreferencesFragment;
import com.att.shm.helpers.AppSingleton;
import com.att.shm.services.MessagingService;
import com.att.shm.userInterfaceElements.ToggleComponent;
import com.google.firebase.messaging.RemoteMessage;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import standin.StandInServer;

/** The notification center: its list, the NEW badge, a message's details, bookmark and delete; push messages and preferences. */
@RunWith(RobolectricTestRunner.class)
public class NotificationsJourneyTest {

    @BeforeClass
    public static void server() throws Exception {
        StandInServer.ensureRunning();
    }

    static JSONArray messages() throws Exception {
        return new JSONObject(StandInServer.call("GET", "/standin/home", null)).getJSONArray("notifications");
    }

    static JSONObject message(String id) throws Exception {
        JSONArray all = messages();
        for (int i = 0; i < all.length(); i++) {
            if (all.getJSONObject(i).getString("msgId").equals(id)) {
                return all.getJSONObject(i);
            }
        }
        return null;
    }

    /** The bell, then the list as the stand-in holds it. */
    static RecyclerView openCenter(MainActivity main) throws Exception {
        main.findViewById(R.id.ivNotificationCenter).performClick();
        assertTrue(Journey.waitFor(() -> main.getCurrentFragment() instanceof NotificationCenterFragment, 5));
        RecyclerView list = main.findViewById(R.id.rvNotificationList);
        assertTrue("the messages", Journey.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0
                && list.getChildCount() > 0, 10));
        return list;
    }

    /** The list's row that shows the header given. */
    static View row(RecyclerView list, String header) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView h = list.getChildAt(i).findViewById(R.id.tvNotificationHeader);
            if (h != null && header.contentEquals(h.getText())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void listOpenBookmarkAndDelete() throws Exception {
        StandInServer.call("POST", "/standin/reset", null);
        MainActivity main = Journey.signIn();
        RecyclerView list = openCenter(main);
        Journey.screenshot(main, "target/screens/notification-center.png");
        View row = row(list, "New device joined");
        assertEquals("NEW", View.VISIBLE, row.findViewById(R.id.ivNotificationNew).getVisibility());

        row.performClick();
        assertTrue(Journey.waitFor(() -> main.getCurrentFragment() instanceof NotificationDetailsFragment, 5));
        Journey.waitFor(() -> false, 2);
        Journey.screenshot(main, "target/screens/notification-details.png");
        assertEquals("New device joined", ((TextView) main.findViewById(R.id.tvNotificationHeader)).getText().toString());
        assertEquals("read", "READ", message("n1").getJSONObject("summary").getString("status"));

        main.findViewById(R.id.ivBookmark).performClick();
        assertTrue("bookmarked", Journey.waitFor(() -> { try { return message("n1").getBoolean("bookmarked"); } catch (Exception e) { return false; } }, 10));

        main.findViewById(R.id.tvDelete).performClick();
        assertTrue(Journey.waitFor(() -> main.getCurrentFragment() instanceof NotificationCenterFragment, 5));
        assertTrue("deleted once the undo bar is gone", Journey.waitFor(() -> { try { return message("n1") == null; } catch (Exception e) { return false; } }, 30));
    }

    static JSONObject push() throws Exception {
        return new JSONObject(StandInServer.call("GET", "/standin/home", null)).optJSONObject("push");
    }

    static RemoteMessage pushFor(String ban) {
        Bundle data = new Bundle();
        data.putString("ban", ban);
        data.putString("appNav", "messageCenter");
        data.putString("messageCenterMsgId", "n1");
        data.putString("title", "New device joined");
        data.putString("body", "TV joined your network.");
        return new RemoteMessage(data);
    }

    @Test
    public void pushPreferencesTokenAndMessages() throws Exception {
        StandInServer.call("POST", "/standin/reset", null);
        MainActivity main = Journey.signIn();
        main.findViewById(R.id.navigation_settings).performClick();
        Journey.waitFor(() -> false, 1);
        main.findViewById(R.id.incAppPreferences).performClick();
        assertTrue(Journey.waitFor(() -> main.getCurrentFragment() instanceof AppPreferencesFragment, 5));
        ToggleComponent pushes = main.findViewById(R.id.switchEnablePushNotifications);
        Journey.screenshot(main, "target/screens/app-preferences.png");
        if (!pushes.isChecked()) {
            Journey.tap(pushes.findViewById(R.id.swCompat));
        }
        ToggleComponent networkIssues = main.findViewById(R.id.switchPushNotificationsCategory1);
        if (!networkIssues.isChecked()) {
            Journey.tap(networkIssues.findViewById(R.id.swCompat));
        }
        assertTrue("push on, with its categories", Journey.waitFor(() -> {
            try { return push() != null && push().getBoolean("enable") && push().getJSONArray("categoryIds").length() > 0; } catch (Exception e) { return false; }
        }, 10));
        // back on it from another tab: its toggles keep their own states and post nothing
        main.findViewById(R.id.navigation_for_you).performClick();
        Journey.waitFor(() -> false, 2);
        main.onBackPressed();
        assertTrue(Journey.waitFor(() -> main.getCurrentFragment() instanceof AppPreferencesFragment, 5));
        Journey.waitFor(() -> false, 2);
        assertTrue("push stays on: " + push(), push().getBoolean("enable") && push().getJSONArray("categoryIds").length() > 0);

        // the FCM token comes later; registering it keeps the categories
        MessagingService fcm = Robolectric.setupService(MessagingService.class);
        fcm.onNewToken("fcm-token-1");
        assertTrue("the token", Journey.waitFor(() -> { try { return "fcm-token-1".equals(push().optString("deviceToken")); } catch (Exception e) { return false; } }, 10));
        assertTrue("push stays on, with its categories", push().getBoolean("enable") && push().getJSONArray("categoryIds").length() > 0);

        NotificationManager notifications = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
        fcm.onMessageReceived(pushFor("999999999"));
        assertEquals("another account's message is ignored", 0, shadowOf(notifications).getAllNotifications().size());
        fcm.onMessageReceived(pushFor("100000001"));
        assertEquals(1, shadowOf(notifications).getAllNotifications().size());
        Notification shown = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("TV joined your network.", shadowOf(shown).getContentText().toString());

        // a tap on it opens its message
        Intent opened = shadowOf(shown.contentIntent).getSavedIntent();
        ReflectionHelpers.callInstanceMethod(main, "onNewIntent", ReflectionHelpers.ClassParameter.from(Intent.class, opened));
        assertTrue(Journey.waitFor(() -> main.getCurrentFragment() instanceof NotificationDetailsFragment, 10));
        Journey.waitFor(() -> false, 2);
        assertEquals("New device joined", ((TextView) main.getCurrentFragment().getView().findViewById(R.id.tvNotificationHeader)).getText().toString());
    }

    /** A domain config with three push categories, security the third: App Preferences opens with no fourth switch. */
    @Test
    public void appPreferencesWithThreePushCategories() throws Exception {
        MainActivity main = Journey.signIn();
        java.util.List<PushNotificationsCategoriesPojo> categories = AppSingleton.getInstance().getDomainConfigPojo().getPushNotificationCategories();
        PushNotificationsCategoriesPojo newDevices = categories.remove(3);
        try {
            main.findViewById(R.id.navigation_settings).performClick();
            Journey.waitFor(() -> false, 1);
            main.findViewById(R.id.incAppPreferences).performClick();
            assertTrue(Journey.waitFor(() -> main.getCurrentFragment() instanceof AppPreferencesFragment, 5));
            assertEquals(View.GONE, main.findViewById(R.id.llCategory4).getVisibility());
        } finally {
            categories.add(newDevices);
        }
    }
}
