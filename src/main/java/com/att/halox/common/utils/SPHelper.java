/*
 * Stores user PINs through a HaloDataStore opened for the given file name, writing them encrypted.
 * A missing key reads as "", and clearing writes "" rather than removing the key.
 */
package com.att.halox.common.utils;

import android.content.Context;

import com.att.halox.common.datastore.HaloDataStore;

public class SPHelper {
    private final HaloDataStore haloDataStore;

    public SPHelper(Context context, String fileName) {
        haloDataStore = HaloDataStore.getInstance(context, fileName);
    }

    public void saveFNUserPin(String key, String pin) {
        haloDataStore.saveAndEncryptStringData(key, pin);
    }

    public String getFNUserPin(String key) {
        return haloDataStore.getStringData(key, "");
    }

    public void clearFNUserPin(String key) {
        haloDataStore.saveAndEncryptStringData(key, "");
    }

    /**
     * Compares only the text before the first comma. Stored "1234,x" matches "1234"; for an empty
     * store, split gives [""], so only "" matches.
     */
    public boolean doesPINMatchForUserKey(String userKey, String pin) {
        return pin.equals(getFNUserPin(userKey).split(",")[0]);
    }
}
