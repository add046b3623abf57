package com.peltara.androidcrypt.secureprefs;

import android.content.SharedPreferences;

import com.peltara.androidcrypt.utils.ObfuscationUtils;
import com.peltara.shaded.slf4j.Logger;
import com.peltara.shaded.slf4j.LoggerFactory;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * A caching layer over {@link SharedPreferences} holding encrypted values.
 * If a key ends up being not present a query to {@link SharedPreferences} will be made.
 * Values are stored encrypted in Shared Preferences and kept decrypted in the local cache.
 */
class SecurePreferenceCache {

    // Suffix appended to preference keys to retrieve encrypted values
    private static final String ENCRYPTED_VALUE_SUFFIX = "_encrypted";

    /**
     * Sets and single values are cached apart, so a key read as a set is not served by getString
     * and the reverse.
     */
    private final Map<String, Set<String>> setCache = new HashMap<>();
    /**
     * Holds decrypted values as strings; booleans and hex longs are parsed again on each cache
     * hit.
     */
    private final Map<String, String> valueCache = new HashMap<>();

    private final ObfuscationUtils obfuscationUtils;
    private final SharedPreferences preferences;

    private static final Logger logger = LoggerFactory.getLogger(SecurePreferenceCache.class);

    public SecurePreferenceCache(final SharedPreferences preferences, final ObfuscationUtils obfuscationUtils) {
        this.preferences = preferences;
        this.obfuscationUtils = obfuscationUtils;
    }

    /**
     * Generates and appends a '_encrypted' suffix to the preference key
     */
    private static String toEncryptedKey(String rawKey) {
        // Example: "pin" is stored on disk as "pin_encrypted"; the bare key is only read for plain
        // values written before encryption.
        StringBuilder builder = new StringBuilder(rawKey);
        builder.append(ENCRYPTED_VALUE_SUFFIX);

        return builder.toString();
    }


    /**
     * Longs are kept as hex text, so 255 is stored as "ff"; a missing value reads as 0.
     */
    private static Long toLong(String value) {
        return value == null ? 0L : Long.parseLong(value, 16);
    }

    /**
     * Checks if the value is in the local cache and returns it..
     * Fallbacks to querying into {@link SharedPreferences}.
     *
     * @param key Key to retrieve string data.
     * @return The string that was stored at the key, if the key does not exist then null is returned.
     */
    public final String getString(final String key) {
        // containsKey rather than a null check, so a cached null is returned without touching
        // SharedPreferences.
        if (valueCache.containsKey(key)) {
            return valueCache.get(key);
        }

        // The encrypted form wins when both forms exist.
        String encryptedKey = toEncryptedKey(key);
        if (preferences.contains(encryptedKey)) {
            String encryptedValue = preferences.getString(encryptedKey, null);
            String plainValue = obfuscationUtils.decryptValue(encryptedValue);
            valueCache.put(key, plainValue);
            return plainValue;
        } else if (preferences.contains(key)) {
            String plainValue = preferences.getString(key, null);
            // A plain value found under the bare key is migrated: written back encrypted and the
            // plain entry removed.
            putString(key, plainValue);
            return plainValue;
        } else {
            return null;
        }
    }

    /**
     * Clears the local cache and {@link SharedPreferences}
     */
    public final void clear2() {
        // Clears the whole preferences file, including entries this cache never wrote.
        if (!valueCache.isEmpty()) {
            valueCache.clear();
        }
        if (!setCache.isEmpty()) {
            setCache.clear();
        }
        preferences
                .edit()
                .clear()
                .apply();
    }

    /**
     * Stores the key/value data pair both in the local cache and {@link SharedPreferences}
     */
    public final void putString(String key, String value) {
        String encryptedKey = toEncryptedKey(key);

        // Removing the plain entry and writing the encrypted one in one editor keeps only one form
        // per key in memory.
        SharedPreferences.Editor editor = preferences.edit();

        if (preferences.contains(key)) {
            // cleanup any string value that is already stored under this key
            editor.remove(key);
        }

        // apply updates the in-memory preferences at once and writes to disk asynchronously; write
        // errors are not reported.
        editor
                .putString(encryptedKey, obfuscationUtils.encryptValue(value))
                .apply();
        valueCache.put(key, value);
    }

    /**
     * Stores a set of strings given the key both in the local cache and {@link SharedPreferences}
     */
    public final void putStringSet(String key, Set<String> values) {
        Set<String> encryptedValues = new HashSet<>();

        // A null set throws NullPointerException here, before anything is written.
        for (String value : values) {
            encryptedValues.add(obfuscationUtils.encryptValue(value));
        }

        String encryptedKey = toEncryptedKey(key);

        SharedPreferences.Editor editor = preferences.edit();

        if (preferences.contains(key)) {
            // cleanup any string value that is already stored under this key
            editor.remove(key);
        }

        editor
                .putStringSet(encryptedKey, encryptedValues)
                .apply();
        // The caller's set is cached by reference and is what getStringSet later returns, so
        // changing it after this call changes the cached values.
        setCache.put(key, values);

    }

    /**
     * Retrieve a boolean value for the specified key.
     *
     * @param key Key used to retrieve the value
     * @return Returns a boolean value. If the key is not present then false by default.
     */
    public final Boolean getBoolean(String key) {
        // Unlike getLong and getString, an absent key yields false, not null.
        if (valueCache.containsKey(key)) {
            return toBoolean(valueCache.get(key));
        }

        String encryptedKey = toEncryptedKey(key);
        if (preferences.contains(encryptedKey)) {
            String encryptedValue = preferences.getString(encryptedKey, "false");
            String plainValue = obfuscationUtils.decryptValue(encryptedValue);
            boolean val = toBoolean(plainValue);
            // Cached as the decrypted text, so a later cache hit gives the same result as this
            // parse.
            valueCache.put(key, String.valueOf(plainValue));
            return val;
        } else if (preferences.contains(key)) {
            boolean val = preferences.getBoolean(key, false);
            // A plain boolean is migrated as "true" or "false" text, matching what toBoolean
            // parses.
            putString(key, String.valueOf(val));
            return val;
        } else {
            return false;
        }
    }

    private static boolean toBoolean(String value) {
        if (value == null) {
            return false;
        } else {
            return Boolean.parseBoolean(value);
        }
    }

    /**
     * Retrieve a long value for the specified key.
     *
     * @param key Key used to retrieve the value
     * @return Returns a long value. If the key is not present then null.
     */
    public final Long getLong(String key) {
        if (valueCache.containsKey(key)) {
            return toLong(valueCache.get(key));
        }

        String encryptedKey = toEncryptedKey(key);
        if (preferences.contains(encryptedKey)) {
            // The default is never used, because contains was checked first; it only keeps the hex
            // format.
            String encryptedValue = preferences.getString(encryptedKey, Long.toHexString(0L));
            String plainValue = obfuscationUtils.decryptValue(encryptedValue);
            Long val = toLong(plainValue);

            valueCache.put(key, plainValue);
            return val;
        } else if (preferences.contains(key)) {
            Long val = preferences.getLong(key, 0L);
            // A plain long is migrated as hex text so that toLong reads it back, e.g. 4096 becomes
            // "1000".
            putString(key, Long.toHexString(val));
            return val;
        } else {
            return null;
        }
    }

    /**
     * Retrieves a set of strings for the given key.
     *
     * @param key Name of preference to retrieve.
     * @return Returns the values for the preference, or null if the preference does not exist.
     */
    public final Set<String> getStringSet(String key) {
        if (setCache.containsKey(key)) {
            return setCache.get(key);
        }

        String encryptedKey = toEncryptedKey(key);
        if (preferences.contains(encryptedKey)) {
            Set<String> plainValues = new HashSet<>();

            // A missing or null set decrypts to an empty set, which is cached and returned rather
            // than null.
            Set<String> encryptedValues = preferences.getStringSet(encryptedKey, null);
            if (encryptedValues != null) {
                for (String encryptedValue : encryptedValues) {
                    String plainValue = obfuscationUtils.decryptValue(encryptedValue);
                    plainValues.add(plainValue);
                }
            }

            setCache.put(key, plainValues);
            return plainValues;
        } else if (preferences.contains(key)) {
            // This set comes straight from SharedPreferences and is also cached by putStringSet.
            Set<String> values = preferences.getStringSet(key, null);
            putStringSet(key, values);
            return values;
        } else {
            return null;
        }
    }

    /**
     * Checks if a given key value pair exists either in the local cache or within {@link SharedPreferences}.
     *
     * @param key The name of the preference to check.
     */
    public final boolean contains(String key) {
        // True for both the encrypted and the plain form, and for cached values that are not yet
        // read back.
        return valueCache.containsKey(key) ||
                setCache.containsKey(key) ||
                preferences.contains(toEncryptedKey(key)) ||
                preferences.contains(key);
    }

    /**
     * Removes an entry with the given key from the local cache and {@link SharedPreferences} if it exists.
     *
     * @param key The name of the preference to remove.
     */
    public final void remove2(String key) {
        // A key present only in SharedPreferences and not yet read also reaches the log branch;
        // removal from preferences still happens.
        if (valueCache.containsKey(key)) {
            valueCache.remove(key);
        } else if (setCache.containsKey(key)) {
            setCache.remove(key);
        } else {
            logger.error("Attempt to remove key {} which is not present in cache", key);
        }

        // Both forms are removed, so a plain value left from before encryption cannot come back on
        // the next read.
        preferences.edit()
                .remove(toEncryptedKey(key))
                .remove(key)
                .apply();

    }
}
