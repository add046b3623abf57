package com.peltara.sdkidprosecurity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.peltara.sdkcoresecurity.SdkCoreException;
import com.peltara.sdkcoresecurity.SdkCoreSecurity;
import com.peltara.sdkcoresecurity.SdkCoreSecurityKeyValuePair;
import com.peltara.sdkcoresecurity.SdkCoreSecurityListener;
import com.peltara.sdkidprosecurity.callbacks.SdkIdProSecurityAccountEnrollListener;
import com.peltara.sdkidprosecurity.callbacks.SdkIdProSecurityAccountUnenrollListener;
import com.peltara.sdkidprosecurity.callbacks.SdkIdProSecurityFetchPersonalProfileListener;
import com.peltara.sdkidprosecurity.callbacks.SdkIdProSecurityModifyUserInfoListener;
import com.peltara.sdkidprosecurity.models.SdkIdProException;
import com.peltara.sdkidprosecurity.models.SdkIdProSecurityPersonalProfile;
import com.peltara.sdkidprosecurity.models.SdkIdProSecurityUserInformation;
import com.peltara.sdkidprosecurity.models.SdkIdProSecurityUserInformationType;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Collections;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicReference;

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

    /** Runs the main looper until a callback has stored a result. */
    private static <T> T await(AtomicReference<T> result) throws InterruptedException {
        for (int i = 0; i < 1000 && result.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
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
}
