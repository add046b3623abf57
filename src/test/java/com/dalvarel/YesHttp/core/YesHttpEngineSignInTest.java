package com.dalvarel.YesHttp.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.BeforeClass;
import org.junit.Test;

import standin.StandInServer;

/** The login library's HTTP engine: an error status reaches the error listener with its body. */
public class YesHttpEngineSignInTest {

    private static final String BASE = "http://127.0.0.1:" + StandInServer.PORT;

    @BeforeClass
    public static void server() throws Exception {
        StandInServer.ensureRunning();
    }

    @Test
    public void errorStatusGoesToTheErrorListenerWithItsBody() throws Exception {
        final CountDownLatch done = new CountDownLatch(1);
        final AtomicReference<YesHttpError> failure = new AtomicReference<>();
        StringRequest request = new StringRequest(HttpMethod.POST, BASE + "/mga/sps/oauth/oauth20/token",
                (in, length, req) -> done.countDown(), error -> {
                    failure.set(error);
                    done.countDown();
                }, null, (short) 1) {
            @Override
            public void getParams(Map<String, String> params) {
                params.put("grant_type", "authorization_code");
                params.put("code", "never-issued");
            }
        };
        YesHttpEngine.getYesHttpEngine().send(request);
        assertTrue(done.await(10, TimeUnit.SECONDS));
        assertNotNull(failure.get());
        assertEquals(400, failure.get().getHttpCode());
        assertTrue(failure.get().getMessage().contains("invalid_grant"));
    }
}
