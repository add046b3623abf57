package com.att.halox.HaloCHotUpdate.sqlite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The local copy of the remote config that GetClientConfig sends: error texts, group and service
 * names, the operator's MCC+MNC list and the HSIM package list. An upgrade drops and recreates
 * the tables, which is how a fresh config replaces the old one.
 */
public class RemoteErrorDBHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "HaloCRemoteConfig.db";
    private static final int DATABASE_VERSION = 7;
    private static final String[] TABLES = {"RemoteErrors", "GroupNames", "ServiceNames", "MccMncListForATT", "HSIMPackagesList"};

    public RemoteErrorDBHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE RemoteErrors (_id INTEGER PRIMARY KEY AUTOINCREMENT, error TEXT, error_des TEXT, "
                + "error_type TEXT, error_icon TEXT, error_title_english TEXT, error_title_spanish TEXT, "
                + "error_msg_english TEXT, error_msg_spanish TEXT, error_footer_english TEXT, error_footer_spanish TEXT, "
                + "error_action_english TEXT, error_action_spanish TEXT)");
        db.execSQL("CREATE TABLE GroupNames (_id INTEGER PRIMARY KEY AUTOINCREMENT, group_new_name TEXT, Group_new_friendly_name TEXT)");
        db.execSQL("CREATE TABLE ServiceNames (_id INTEGER PRIMARY KEY AUTOINCREMENT, Service TEXT, Service_friendly_name TEXT)");
        db.execSQL("CREATE TABLE MccMncListForATT (_id INTEGER PRIMARY KEY AUTOINCREMENT, MccMncList TEXT)");
        db.execSQL("CREATE TABLE HSIMPackagesList (_id INTEGER PRIMARY KEY AUTOINCREMENT, HSIMPackages TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        for (String table : TABLES) {
            db.execSQL("DROP TABLE IF EXISTS " + table);
        }
        onCreate(db);
    }
}
