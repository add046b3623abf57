package com.att.halox.common.rsa;

import android.content.Context;

/** Encrypts and decrypts short texts with a key that never leaves the device. */
public interface HaloXRSA {
    String encrypt(String value, Context context);

    String decrypt(String value, Context context);
}
