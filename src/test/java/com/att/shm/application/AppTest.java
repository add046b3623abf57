package com.att.shm.application;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.att.shm.helpers.AnimationUtility;
import com.google.firebase.FirebaseApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app's process setup, as Android runs it from the manifest. */
@RunWith(RobolectricTestRunner.class)
public class AppTest {

    /**
     * App.onCreate runs whole: Firebase is initialized from the project settings, the static
     * context is set, and LanvoTro's session id reaches the listener that App registers.
     */
    @Test
    public void appSetsUpTheProcess() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof App);
        assertFalse(FirebaseApp.getApps(RuntimeEnvironment.getApplication()).isEmpty());
        assertSame(RuntimeEnvironment.getApplication(), App.getAppContext());
        assertFalse(AnimationUtility.INSTANCE.getLanvoTroSessionId().isEmpty());
    }
}
