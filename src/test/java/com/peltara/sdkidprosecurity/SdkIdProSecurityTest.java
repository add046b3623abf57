package com.peltara.sdkidprosecurity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.att.newco.core.networkLayer.AppNetworkServiceImpl;
import com.att.newco.core.pojo.AdvancedSecurity;
import com.att.newco.core.pojo.AuthResponseInfo;
import com.att.shm.R;
import com.att.shm.activities.MainActivity;
import com.att.shm.application.App;
import com.att.shm.asynctasks.GetLookOutKey;
import com.att.shm.helpers.AppSingleton;
import com.att.shm.helpers.ExecutorTask;
import com.att.shm.helpers.IdMonitor;
import com.peltara.sdkcoresecurity.SdkCoreException;
import com.peltara.sdkcoresecurity.SdkCoreSecurity;
import com.peltara.sdkcoresecurity.SdkCoreSecurityKeyValuePair;
import com.peltara.sdkcoresecurity.SdkCoreSecurityListener;
import com.peltara.sdkidprosecurity.callbacks.SdkIdProSecurityAccountEnrollListener;
import com.peltara.sdkidprosecurity.callbacks.SdkIdProSecurityAccountUnenrollListener;
import com.peltara.sdkidprosecurity.callbacks.SdkIdProSecurityFetchBreachDetailListener;
import com.peltara.sdkidprosecurity.callbacks.SdkIdProSecurityFetchBreachesListener;
import com.peltara.sdkidprosecurity.callbacks.SdkIdProSecurityFetchPersonalProfileListener;
import com.peltara.sdkidprosecurity.callbacks.SdkIdProSecurityModifyUserInfoListener;
import com.peltara.sdkidprosecurity.models.SdkIdProException;
import com.peltara.sdkidprosecurity.models.SdkIdProSecurityAlertStatus;
import com.peltara.sdkidprosecurity.models.SdkIdProSecurityBreachDetail;
import com.peltara.sdkidprosecurity.models.SdkIdProSecurityPersonalProfile;
import com.peltara.sdkidprosecurity.models.SdkIdProSecurityUserInformation;
import com.peltara.sdkidprosecurity.models.SdkIdProSecurityUserInformationType;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import standin.StandInServer;

/**
 * The security SDK's job as the app runs it: the device enrols under the app's key, the account
 * is enrolled, personal data is added, read back and removed on the ID Pro service (the stand-in
 * server), and the account is unenrolled.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SdkIdProSecurityTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        StandInServer.ensureRunning();
        app = RuntimeEnvironment.getApplication();
    }

    /** Runs the main looper until the condition holds (or ten seconds have passed). */
    private static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /** Runs the main looper until a callback has stored a result. */
    private static <T> T await(AtomicReference<T> result) throws InterruptedException {
        idleUntil(() -> result.get() != null);
        return result.get();
    }

    private static SdkCoreSecurityListener coreListener(AtomicReference<Object> result) {
        return new SdkCoreSecurityListener() {
            @Override
            public void onInitializationSuccess(String deviceGuid) {
                result.set(deviceGuid);
            }

            @Override
            public void onInitializationFailure(SdkCoreException exception) {
                result.set(exception);
            }
        };
    }

    private static SdkIdProSecurityModifyUserInfoListener modifyListener(AtomicReference<Object> result) {
        return new SdkIdProSecurityModifyUserInfoListener() {
            @Override
            public void onUserInfoModified(SdkIdProSecurityUserInformationType type, SdkIdProSecurityPersonalProfile profile) {
                result.set(new Object[] {type, profile});
            }

            @Override
            public void onUserInfoModifyFailure(SdkIdProException e) {
                result.set(e);
            }
        };
    }

    private static SdkIdProSecurityFetchPersonalProfileListener profileListener(AtomicReference<Object> result) {
        return new SdkIdProSecurityFetchPersonalProfileListener() {
            @Override
            public void onFetchPersonalProfileSuccess(SdkIdProSecurityPersonalProfile profile) {
                result.set(profile);
            }

            @Override
            public void onFetchPersonalProfileFailure(SdkIdProException e) {
                result.set(e);
            }
        };
    }

    @Test
    public void enrolledAccountKeepsItsPersonalDataOnTheService() throws Exception {
        AtomicReference<Object> core = new AtomicReference<>();
        SdkCoreSecurity.initialize(app, "app-key", coreListener(core));
        assertTrue(String.valueOf(await(core)), core.get() instanceof String);

        AtomicReference<Object> idPro = new AtomicReference<>();
        SdkIdProSecurity.initialize(new SdkIdProSecurityListener() {
            @Override
            public void onInitializationSuccess() {
                idPro.set(Boolean.TRUE);
            }

            @Override
            public void onInitializationFailure(SdkIdProException exception) {
                idPro.set(exception);
            }
        });
        assertEquals(Boolean.TRUE, await(idPro));

        AtomicReference<Object> enrolled = new AtomicReference<>();
        SdkIdProSecurity.enrollAccount(Collections.singletonList(SdkCoreSecurityKeyValuePair.builder()
                .setKey("accountid").setValue(UUID.randomUUID().toString()).build()),
                new SdkIdProSecurityAccountEnrollListener() {
                    @Override
                    public void onAccountEnrolled() {
                        enrolled.set(Boolean.TRUE);
                    }

                    @Override
                    public void onAccountEnrollFailure(SdkIdProSecurityAccountException e) {
                        enrolled.set(e);
                    }
                });
        assertEquals(Boolean.TRUE, await(enrolled));
        assertTrue(SdkIdProSecurity.isEnrolled());

        AtomicReference<Object> added = new AtomicReference<>();
        SdkIdProSecurity.addEmailAddress("me@example.com", "home", modifyListener(added));
        Object[] change = (Object[]) await(added);
        assertEquals(SdkIdProSecurityUserInformationType.EMAIL, change[0]);

        AtomicReference<Object> fetched = new AtomicReference<>();
        SdkIdProSecurity.fetchPersonalProfile(profileListener(fetched));
        SdkIdProSecurityPersonalProfile profile = (SdkIdProSecurityPersonalProfile) await(fetched);
        assertEquals(1, profile.getEmailAddresses().size());
        SdkIdProSecurityUserInformation email = profile.getEmailAddresses().get(0);
        assertEquals("home", email.getLabel());
        assertTrue(email.getMaskedValue().endsWith(".com"));
        assertFalse(email.getMaskedValue().contains("me@"));

        // the same address twice is refused by the service and reported as a duplicate
        AtomicReference<Object> again = new AtomicReference<>();
        SdkIdProSecurity.addEmailAddress("me@example.com", null, modifyListener(again));
        assertEquals(SdkIdProException.ErrorType.DUPLICATE_ENTRY, ((SdkIdProException) await(again)).getErrorType());

        AtomicReference<Object> removed = new AtomicReference<>();
        SdkIdProSecurity.removeUserInformation(email.getUserInformationGUID(), modifyListener(removed));
        change = (Object[]) await(removed);
        assertEquals(SdkIdProSecurityUserInformationType.EMAIL, change[0]);
        assertTrue(((SdkIdProSecurityPersonalProfile) change[1]).getEmailAddresses().isEmpty());

        AtomicReference<Object> unenrolled = new AtomicReference<>();
        SdkIdProSecurity.unenrollAccount(new SdkIdProSecurityAccountUnenrollListener() {
            @Override
            public void onAccountUnenrolled() {
                unenrolled.set(Boolean.TRUE);
            }

            @Override
            public void onAccountUnenrollFailure(SdkIdProSecurityAccountException e) {
                unenrolled.set(e);
            }
        });
        assertEquals(Boolean.TRUE, await(unenrolled));
        assertFalse(SdkIdProSecurity.isEnrolled());

        // without an enrolled account the service keeps nothing for this device
        AtomicReference<Object> refused = new AtomicReference<>();
        SdkIdProSecurity.fetchPersonalProfile(profileListener(refused));
        assertEquals(SdkIdProException.ErrorType.ACCOUNT_NOT_AUTHENTICATED,
                ((SdkIdProException) await(refused)).getErrorType());
    }

    @Test
    public void initializationWithoutKeyFails() throws Exception {
        AtomicReference<Object> core = new AtomicReference<>();
        SdkCoreSecurity.initialize(app, "", coreListener(core));
        assertTrue(await(core) instanceof SdkCoreException);
    }

    private static SdkIdProSecurityFetchBreachesListener breachesListener(AtomicReference<Object> result) {
        return new SdkIdProSecurityFetchBreachesListener() {
            @Override
            public void onFetchBreachesSuccess(List<String> guids) {
                result.set(guids);
            }

            @Override
            public void onFetchBreachesFailure(SdkIdProException e) {
                result.set(e);
            }
        };
    }

    /** Makes a breach that leaked this e-mail address known to the security service's feed. */
    private static void publishBreach(String site, String email) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + StandInServer.PORT
                + "/peltara/feed/breaches").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(("{\"site\": \"" + site + "\", \"title\": \"Forum leak\", \"breachDate\": \"2026-01-02\", "
                    + "\"records\": [{\"type\": \"EMAIL\", \"value\": \"" + email + "\"}]}").getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, c.getResponseCode());
    }

    /**
     * The app's ID monitoring as MainActivity runs it: the security plan's key from the backend
     * starts the SDK, the account (hashed BAN) is enrolled, and on each start the unviewed
     * breaches found for the monitored data are read in detail, sent to the backend and archived.
     */
    @Test
    @Config(application = App.class)
    public void breachOfMonitoredDataIsSentToTheBackendAndArchived() throws Exception {
        String base = app.getString(R.string.PROD_HALOC);
        AppNetworkServiceImpl service = new AppNetworkServiceImpl(base, base, "user1", app.getString(R.string.APP_KEY),
                "PRD", "Android Phone/test", app, chain -> chain.proceed(chain.request()));
        assertTrue(service.postSHMAuth(StandInServer.accessToken(), "", false).getResult() instanceof AuthResponseInfo);
        AppSingleton.getInstance().setNetworkService(service);
        App.activity = Robolectric.buildActivity(MainActivity.class).get();

        // the enrolment's end clears the advanced security "loading" flag, after which the
        // breaches are fetched
        AppSingleton.getInstance().setLastAppRefreshStatusCall(service.getAppRefreshStatusCall());
        AdvancedSecurity advanced = AppSingleton.getInstance().getLastAppRefreshStatusCall()
                .getIotSecurityStatus().getAdvancedSecurity();
        new ExecutorTask().executeOnExecutor(new GetLookOutKey());
        idleUntil(() -> !advanced.loading);
        assertFalse(advanced.loading);
        assertTrue(SdkIdProSecurity.isEnrolled());

        String email = UUID.randomUUID() + "@example.com";
        AtomicReference<Object> added = new AtomicReference<>();
        IdMonitor.Companion.getInstance().sendAddUserInfoRequest(SdkIdProSecurityUserInformationType.EMAIL, email,
                "work", null, modifyListener(added));
        Object change = await(added);
        assertTrue(String.valueOf(change), change instanceof Object[]);
        publishBreach("forum.example", email);

        AtomicReference<Object> unviewed = new AtomicReference<>();
        SdkIdProSecurity.fetchUnviewedBreaches(breachesListener(unviewed));
        @SuppressWarnings("unchecked") List<String> guids = (List<String>) await(unviewed);
        assertFalse(guids.isEmpty());
        // the account's breaches come in the feed's order: the one just published is the last
        String guid = guids.get(guids.size() - 1);

        // the next start finds the account enrolled and handles the breach
        new ExecutorTask().executeOnExecutor(new GetLookOutKey());
        AtomicReference<Object> archived = new AtomicReference<>();
        for (int i = 0; i < 100 && archived.get() == null; i++) {
            AtomicReference<Object> detail = new AtomicReference<>();
            SdkIdProSecurity.fetchBreachDetail(guid, new SdkIdProSecurityFetchBreachDetailListener() {
                @Override
                public void onFetchBreachDetailSuccess(SdkIdProSecurityBreachDetail breach) {
                    detail.set(breach);
                }

                @Override
                public void onFetchBreachDetailFailure(SdkIdProException e) {
                    detail.set(e);
                }
            });
            SdkIdProSecurityBreachDetail breach = (SdkIdProSecurityBreachDetail) await(detail);
            assertEquals("forum.example", breach.getSite());
            assertEquals("work", breach.getBreachedProfileData().getEmailAddresses().get(0).getLabel());
            if (breach.getStatus() == SdkIdProSecurityAlertStatus.READ) {
                archived.set(breach);
            }
        }
        assertTrue("the breach was not archived", archived.get() != null);
        AtomicReference<Object> after = new AtomicReference<>();
        SdkIdProSecurity.fetchUnviewedBreaches(breachesListener(after));
        assertTrue(((List<?>) await(after)).isEmpty());
    }
}
