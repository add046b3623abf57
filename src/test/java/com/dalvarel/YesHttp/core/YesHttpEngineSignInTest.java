package com.dalvarel.YesHttp.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.dalvarel.itool.SystemUtil;

import java.io.OutputStream;
import java.io.IOException;
import java.net.URLConnection;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.BeforeClass;
import org.junit.Test;

import standin.StandInServer;

/** The authsvc call as the login library makes it: a JSON body whose answer is a redirect. */
public class YesHttpEngineSignInTest {

    private static final String BASE = "http://127.0.0.1:" + StandInServer.PORT;
    private static final String REDIRECT = "https://com.att.cso.haloc.mkapp";

    @BeforeClass
    public static void server() throws Exception {
        StandInServer.ensureRunning();
    }

    /** Sends the user and password and returns the redirect's parameters. */
    private static Map<String, String> authsvc(final String user, final String password) throws InterruptedException {
        final CountDownLatch done = new CountDownLatch(1);
        final AtomicReference<String> location = new AtomicReference<>();
        String url = BASE + "/mga/sps/authsvc?client_id=c1&state=s1&response_mode=fragment&redirect_uri=" + REDIRECT;
        JsonRequest request = new JsonRequest(url, (in, length, req) -> done.countDown(), error -> done.countDown(), null, (short) 1) {
            @Override
            public String JsonBodyBuilder() {
                return "{\"userID\":\"" + user + "\",\"password\":\"" + password + "\"}";
            }

            @Override
            public ResponseCodeHandler getCodeHandler() {
                return (URLConnection connection, int code) -> {
                    location.set(connection.getHeaderField("Location"));
                    done.countDown();
                };
            }
        };
        YesHttpEngine.getYesHttpEngine().send(request);
        assertTrue(done.await(10, TimeUnit.SECONDS));
        assertNotNull("the redirect is handed to the code handler, not followed", location.get());
        assertTrue(location.get().startsWith(REDIRECT));
        return SystemUtil.urlStringToMap(location.get().replace(REDIRECT + "#", ""));
    }

    @Test
    public void rightPasswordRedirectsWithCodeAndWrongOneIsRefused() throws Exception {
        Map<String, String> ok = authsvc("standin.user@example.com", "Standin-Pass-1");
        assertNotNull(ok.get("code"));
        assertEquals("s1", ok.get("state"));

        Map<String, String> refused = authsvc("standin.user@example.com", "wrong");
        assertEquals(null, refused.get("code"));
        assertTrue(refused.get("error_description").contains("\"201.2\""));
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
