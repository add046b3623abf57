package com.talradex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.att.shm.R;

import java.security.cert.Certificate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class APIGuardTest {

    @Test
    public void placeholderConfigReachesFailureCallbackAndHeadersStayMutable() {
        final List<String> calls = new ArrayList<>();
        APIGuard guard = APIGuard.getSharedInstance();
        guard.initialize(RuntimeEnvironment.getApplication(), new APIGuard.InitializationCallback() {
            @Override
            public void onInitializationSuccess() {
                calls.add("success");
            }

            @Override
            public void onInitializationFailure(String message) {
                calls.add("failure");
            }

            @Override
            public void checkCertificates(List<Certificate> certificates, String host) {
                calls.add("certificates");
            }

            @Override
            public void log(String message) {
                calls.add("log");
            }
        }, R.raw.att_mobile_63_3_default_config_android_enc, "Prod");
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(calls.contains("failure"));
        assertTrue(calls.contains("log"));
        assertFalse(calls.contains("success"));

        Map<String, String> headers = guard.getRequestHeaders(APIGuard.ANY_URL, null);
        headers.put("X-DhPEeLG1-app_version", "2.2601.471");
        assertEquals("2.2601.471", headers.get("X-DhPEeLG1-app_version"));
    }
}
