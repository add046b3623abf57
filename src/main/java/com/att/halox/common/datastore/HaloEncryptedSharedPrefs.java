package com.att.halox.common.datastore;

public interface HaloEncryptedSharedPrefs {
}
