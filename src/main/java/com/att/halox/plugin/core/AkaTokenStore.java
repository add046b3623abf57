package com.att.halox.plugin.core;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Holds a single token in private SharedPreferences. Each save overwrites the previous imsi, token
 * and timestamp.
 */
class AkaTokenStore {

    private static final String FILE_NAME = "aka_token_FILE_NAME";
    private static final String KEY_AKA_TOKEN = "akaToken";
    private static final String KEY_THE_TIMESTAMP = "theTimeStamp";
    private static final String KEY_DEVICE_IMSI = "deviceIMSI";

    /**
     * Returns the stored token for the given imsi if it is younger than one minute, else clears the store.
     */
    public static AkaToken loadToken(Context context, String imsi) {
        // check parameter validation
        if (imsi == null || "".equals(imsi)) {
            return null;
        }

        // check the token in the local SharedPreferences
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        String deviceImsi = sp.getString(KEY_DEVICE_IMSI, null);
        long theTimeStamp = sp.getLong(KEY_THE_TIMESTAMP, -1);

        // A different imsi, or an age of 60000 ms or more, clears the whole store. For example, a
        // token saved at 1000 and read at 61000 has expired. A missing timestamp reads as -1, so
        // it always counts as expired.
        if (!imsi.equals(deviceImsi) || System.currentTimeMillis() - theTimeStamp >= 60000) {
            // clear the expired old akaToken
            sp.edit().clear().apply();
            return null;
        } else {
            String aka_token = sp.getString(KEY_AKA_TOKEN, null);
            return new AkaToken(deviceImsi, theTimeStamp, aka_token);
        }
    }

    /**
     * Token must not be null. apply() writes asynchronously, so the call returns before the data
     * reaches disk.
     */
    public static void saveToken(Context context, AkaToken Token) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();

        editor.putString(KEY_DEVICE_IMSI, Token.getImsi());
        editor.putString(KEY_AKA_TOKEN, Token.getAkaToken());
        editor.putLong(KEY_THE_TIMESTAMP, Token.getTimeStamp());

        editor.apply();
    }
}
