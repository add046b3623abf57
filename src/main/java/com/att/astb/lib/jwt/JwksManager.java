/*
 * Fetches the sign-in service's JSON Web Key Set and keeps its keys in the SDK's Room database,
 * where ID token checks look them up by key ID. fetchJwks starts the request on a one-off
 * background thread and hands a JwksListener to the OAuth context. On success the listener parses
 * the body, processJwksJson turns each key object into a JsonWebKeySet row, and saveJwkToDb
 * inserts that row or updates the one with the same kid. getKeySetByKid reads a single row back
 * and returns null when the read throws.
 */
package com.att.astb.lib.jwt;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.att.astb.lib.login.LoginSdkSetup;
import com.att.astb.lib.room.JsonWebKeySet;
import com.att.astb.lib.room.JsonWebKeySetDao;
import com.att.astb.lib.room.SdkRoomDatabase;
import com.att.astb.lib.util.LogUtil;
import com.att.halox.HaloCHotUpdate.utils.EndpointsManager;
import com.att.halox.common.core.JwksPublicKeyResponseListener;
import com.dalvarel.YesHttp.core.YesHttpError;

import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class JwksManager {

    static final String JWKS_LOG_PREFIX = JwksManager.class.getCanonicalName() + " - ";

    public static void fetchJwks(Context context) {

        // Each call creates a new single-thread executor. The shutdown below lets the queued task
        // finish and then ends the thread.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        Handler handler = new Handler(Looper.getMainLooper());

        executor.execute(() -> {

            try {
                // Building the URL and starting the request both happen off the caller's thread.
                // Any exception is only logged, so the caller gets no signal of failure.
                String jwksUrl = EndpointsManager.getRequestUrlForJwksPublicKey(context);

                // Without an OAuth context nothing is requested and nothing is logged.
                if (LoginSdkSetup.getOAuthContext() != null) {
                    LoginSdkSetup.getOAuthContext().getJsonWebKeySetProperties(context, jwksUrl, new JwksListener(context));
                }

            } catch (Exception exception) {
                LogUtil.LogMe(JWKS_LOG_PREFIX + exception.getMessage());
            }
        });
        executor.shutdown();
    }

    private static void processJwksJson(JSONObject jwkJsonObject, Context context) {

        // A null or empty object is skipped silently. A missing "keys" array throws into the
        // catch, and so does a non-object entry, which also stops processing of the keys after it.
        if (jwkJsonObject != null && jwkJsonObject.length() != 0) {

            try {
                JSONArray keysArray = jwkJsonObject.getJSONArray("keys");

                for (int i = 0; i < keysArray.length(); i++) {

                    JSONObject keyProperties = keysArray.getJSONObject(i);

                    if (keyProperties != null) {

                        LogUtil.LogMe(JWKS_LOG_PREFIX + "processJwksJson Json: " + keyProperties.toString());

                        JsonWebKeySet jwk = new JsonWebKeySet();

                        // optString returns an empty string for an absent member, so missing
                        // fields are stored as empty strings, not null.
                        jwk.kid = keyProperties.optString("kid");
                        jwk.keyUse = keyProperties.optString("use");
                        jwk.keyAlgorithm = keyProperties.optString("alg");
                        jwk.familyAlgorithm = keyProperties.optString("kty");
                        jwk.modulus = keyProperties.optString("n");
                        jwk.exponent = keyProperties.optString("e");
                        // Only the first certificate of the x5c chain is kept.
                        jwk.keyCert = getFirstX5c(keyProperties.optJSONArray("x5c"));
                        jwk.certThumbprint = keyProperties.optString("x5t");
                        jwk.certS256 = keyProperties.optString("x5t#S256");

                        // Keys are saved one at a time, so keys saved before a later failure stay
                        // stored.
                        saveJwkToDb(context, jwk);
                    }
                }

            } catch (Exception exception) {
                LogUtil.LogMe(JWKS_LOG_PREFIX + "processJwksJson Exception: " + exception.getMessage());
            }
        }//_ end of if jsonObject
    }

    private static String getFirstX5c(JSONArray jsonArray) {

        // A null or empty array gives an empty string; otherwise the first entry is returned as
        // text.
        if (jsonArray != null && jsonArray.length() > 0) {
            return jsonArray.optString(0);
        }
        return "";
    }

    private static void saveJwkToDb(Context context, JsonWebKeySet jwk) {

        LogUtil.LogMe(JWKS_LOG_PREFIX + "saveJsonWebKeySet to Room DB START");

        // The duplicate scan reads every stored row on the calling thread. The write itself is
        // queued on the database executor, so it may not be done when this method returns.
        boolean alreadyExists = false;
        final JsonWebKeySetDao jsonWebKeySetDao = SdkRoomDatabase.getInstance(context).jsonWebKeySetDao();
        List<JsonWebKeySet> keysList = jsonWebKeySetDao.getAll();

        for (JsonWebKeySet key : keysList) {

            // The loop keeps going after a match, and a single match is enough to choose update
            // over insert.
            if (key.kid.equals(jwk.kid)) {
                alreadyExists = true;
            }
        }

        if (alreadyExists) {

            LogUtil.LogMe(JWKS_LOG_PREFIX + "saveJsonWebKeySet: Entry exists. Update!");
            SdkRoomDatabase.executor.execute(() -> jsonWebKeySetDao.update(jwk));

        } else {

            LogUtil.LogMe(JWKS_LOG_PREFIX + "saveJsonWebKeySet: Entry doesn't exist. Insert!");
            SdkRoomDatabase.executor.execute(() -> jsonWebKeySetDao.insert(jwk));
        }

        LogUtil.LogMe(JWKS_LOG_PREFIX + "saveJsonWebKeySet to Room DB END");
    }

    public static JsonWebKeySet getKeySetByKid(Context context, String kid) {

        try {
            // Runs the query on the calling thread. An exception is logged and turns into a null
            // return.
            return SdkRoomDatabase.getInstance(context).jsonWebKeySetDao().findByKid(kid);
        } catch (Exception e) {
            LogUtil.LogMe(JWKS_LOG_PREFIX + "getKeySetByKid error - " + e.getMessage());
        }
        return null;
    }

    /** Stores the keys of the JWKS that the sign-in service answers with. */
    static class JwksListener implements JwksPublicKeyResponseListener {
        private final Context context;

        JwksListener(Context context) {
            this.context = context;
        }

        @Override
        public void onSuccess(String response) {
            // A body that is not JSON is logged and dropped, and the stored keys stay unchanged.
            try {
                processJwksJson(new JSONObject(response), context);
            } catch (Exception e) {
                LogUtil.LogMe(JWKS_LOG_PREFIX + "JWKS response is not JSON: " + e.getMessage());
            }
        }

        @Override
        public void onFailed(YesHttpError error) {
            // Failure is only logged, and a null error logs an empty reason.
            LogUtil.LogMe(JWKS_LOG_PREFIX + "JWKS fetch failed: " + (error == null ? "" : error.getMessage()));
        }
    }
}
