package com.lanvotro.instrument;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class LanvoTroTest {

    @Test
    public void listenerAddedAfterStartGetsTheSessionId() {
        LanvoTro.initialize("examplehome", "uid", RuntimeEnvironment.getApplication()).start();
        final List<String> ids = new ArrayList<>();
        LanvoTro.addSessionCookieOnChangeListener(new SessionCookieOnChangeListener() {
            @Override
            protected void onChange(String id, String cookie) {
                ids.add(id);
            }
        });

        assertEquals(1, ids.size());
        assertFalse(ids.get(0).isEmpty());
    }


    @Test
    public void interceptorPassesRequestOnUnchanged() throws Exception {
        StandInServer.ensureRunning();
        final List<Request> seen = new ArrayList<>();
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(LanvoTro.getOkHttp3Interceptor())
                .addInterceptor(chain -> {
                    seen.add(chain.request());
                    return chain.proceed(chain.request());
                })
                .build();
        Request request = new Request.Builder()
                .url("http://127.0.0.1:" + StandInServer.PORT + "/lanvotro-probe?x=1")
                .header("X-Probe", "1")
                .post(RequestBody.create("{\"a\":1}", MediaType.get("application/json")))
                .build();

        try (Response response = client.newCall(request).execute()) {
            assertEquals(1, seen.size());
            assertSame(request, seen.get(0));
            assertEquals(404, response.code());
            assertTrue(response.body().string().contains("/lanvotro-probe"));
        }
    }
}
