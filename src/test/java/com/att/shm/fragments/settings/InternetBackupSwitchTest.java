package com.att.shm.fragments.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.Switch;

import com.att.newco.core.pojo.BackupPhoneDevice;
import com.att.shm.R;
import com.att.shm.application.App;
import com.att.shm.asynctasks.InternetBackupTask;
import com.att.shm.asynctasks.NetworkTasksTest;
import com.att.shm.helpers.AppSingleton;
import com.att.shm.services.NotificationService;
import com.norlalia.hybridlink.HybridLink;
import com.norlalia.hybridlink.service.HybridLinkState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

/**
 * Internet Backup from the app's own path: the settings screen's switch adds this phone's line at
 * the backend and enables the HybridLink that App creates, whose service (the app's
 * NotificationService) runs against the native stand-in; after a reboot the boot receiver enables
 * it again only while the switch was left on.
 */
@RunWith(RobolectricTestRunner.class)
public class InternetBackupSwitchTest {

    private static final String CTN = "5550100 Phone";

    /** Whether the gateway's Internet Backup lists this phone's line, as the app's InternetBackupTask reads it. */
    private static boolean lineListed(boolean expected) throws InterruptedException {
        boolean listed = !expected;
        for (int i = 0; i < 50 && listed != expected; i++) {
            Thread.sleep(100);
            BackupPhoneDevice backup = new InternetBackupTask().call(new String[0]);
            listed = backup != null && backup.getCtns().contains(CTN);
        }
        return listed;
    }

    /** Android hands the running service every intent started for it since, in order. */
    private static void deliverStarts(Application app, ServiceController<NotificationService> service) {
        for (Intent next; (next = shadowOf(app).getNextStartedService()) != null; ) {
            service.withIntent(next).startCommand(0, 2);
        }
    }

    /** The boot receiver from the manifest gets BOOT_COMPLETED; true when it started the service. */
    private static boolean bootStartsTheService(Application app) {
        while (shadowOf(app).getNextStartedService() != null) {
            // earlier starts are not the boot's
        }
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedService();
        return started != null && NotificationService.class.getName().equals(started.getComponent().getClassName());
    }

    @Test
    public void switchAddsTheLineAndDrivesHybridLinkAndTheBootReceiverFollowsIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        NetworkTasksTest.signIn();
        AppSingleton.getInstance().getNetworkService().setCTN(CTN);
        HybridLink hybridLink = App.getHybrid();
        assertSame(hybridLink, App.getHybrid());
        assertEquals(HybridLinkState.INACTIVE, hybridLink.getState());

        InternetBackupFragment screen = InternetBackupFragment.newInstance();
        screen.refreshUserInterface(200);
        Switch toggle = new Switch(app);
        toggle.setId(R.id.switchPushNotificationsCategory5);

        screen.onCheckedChanged(toggle, true);
        assertTrue(lineListed(true));
        assertTrue(hybridLink.isServiceEnabled());
        assertEquals(CTN, hybridLink.getHandsetName());
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals(NotificationService.class.getName(), start.getComponent().getClassName());
        ServiceController<NotificationService> service =
                Robolectric.buildService(NotificationService.class, start).create().startCommand(0, 1);
        assertTrue(NetworkTasksTest.await(() -> hybridLink.getState() != HybridLinkState.INACTIVE ? true : null));
        assertTrue(bootStartsTheService(app));

        screen.onCheckedChanged(toggle, false);
        assertFalse(lineListed(false));
        assertFalse(hybridLink.isServiceEnabled());
        deliverStarts(app, service);
        assertTrue(NetworkTasksTest.await(() -> hybridLink.getState() == HybridLinkState.INACTIVE ? true : null));
        assertFalse(bootStartsTheService(app));
    }
}
