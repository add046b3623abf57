/*
 * Reads back the configuration that HttpResourceProvider stores. The three lookup methods each
 * fetch one row by key from an SQLite table, and the static helpers read the stored mcc/mnc text
 * and package list and get or set two values in the CONFIG_PREFS preference file. Each database
 * method opens its own RemoteErrorDBHelper and closes it before returning normally, so no
 * connection is held between calls. Lookups return null when an argument is null or no row
 * matches.
 */
package com.att.halox.HaloCHotUpdate.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import com.att.halox.HaloCHotUpdate.sqlite.RemoteErrorDBHelper;

public class RemoteConfigLoader implements ConfigLoader {


    /**
     * Preference file shared by the hard-lock count and the JWT flag; the two public constants are
     * the keys inside it.
     */
    private final static String CONFIG_PREFS = "CONFIG_PREFS";
    public final static String nearing_hard_lock_count = "nearing_hard_lock_count";
    public final static String enable_jwt_verification = "enable_jwt_verification";

    @Override
    public RemoteJsonErrorConfig LoadValueFromNumber(String errorNumber, Context context) {

        if (errorNumber != null && context != null) {


            RemoteErrorDBHelper dbHelper = new RemoteErrorDBHelper(context);
            SQLiteDatabase db = dbHelper.getReadableDatabase();

            RemoteJsonErrorConfig remoteJsonErrorConfig = null;

            String selection = "error_des" + " = ?";
            String[] selectionArgs = {errorNumber};

            // Exceptions from opening the database or running the query are not caught here and
            // reach the caller; only errors while reading the cursor are logged.
            Cursor cursor = db.query(
                    "RemoteErrors",   // The table to query
                    null,             // The array of columns to return (pass null to get all)
                    selection,              // The columns for the WHERE clause
                    selectionArgs,          // The values for the WHERE clause
                    null,                   // don't group the rows
                    null,                   // don't filter by row groups
                    null               // The sort order
            );

            try {

                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        // If a column read throws partway, the partly filled object created here
                        // is still returned after the catch logs.
                        remoteJsonErrorConfig = new RemoteJsonErrorConfig();
                        remoteJsonErrorConfig.setID(cursor.getInt(cursor.getColumnIndex("_id")));
                        remoteJsonErrorConfig.setError(cursor.getString(cursor.getColumnIndex("error")));
                        remoteJsonErrorConfig.setErrorDescription(cursor.getString(cursor.getColumnIndex("error_des")));
                        remoteJsonErrorConfig.setErrorType(cursor.getInt(cursor.getColumnIndex("error_type")));
                        remoteJsonErrorConfig.setErrorIcon(cursor.getString(cursor.getColumnIndex("error_icon")));
                        remoteJsonErrorConfig.setErrorTitleEnglish(cursor.getString(cursor.getColumnIndex("error_title_english")));
                        remoteJsonErrorConfig.setErrorTitleSpanish(cursor.getString(cursor.getColumnIndex("error_title_spanish")));
                        remoteJsonErrorConfig.setErrorMessageEnglish(cursor.getString(cursor.getColumnIndex("error_msg_english")));
                        remoteJsonErrorConfig.setErrorMessageSpanish(cursor.getString(cursor.getColumnIndex("error_msg_spanish")));
                        remoteJsonErrorConfig.setErrorFooterEnglish(cursor.getString(cursor.getColumnIndex("error_footer_english")));
                        remoteJsonErrorConfig.setErrorFooterSpanish(cursor.getString(cursor.getColumnIndex("error_footer_spanish")));
                        remoteJsonErrorConfig.setErrorActionEnglish(cursor.getString(cursor.getColumnIndex("error_action_english")));
                        remoteJsonErrorConfig.setErrorActionSpanish(cursor.getString(cursor.getColumnIndex("error_action_spanish")));
                        // Only the first row the cursor yields is used; with no sort order given,
                        // which of several matching rows comes first is left to SQLite.
                        break;
                    }
                }
            } catch (Exception e) {
                Log.d("", "RemoteJsonErrorConfig LoadValueFromNumber exception " + e.toString());
            } finally {
                if (cursor != null)
                    cursor.close();

            }

            dbHelper.close();

            return remoteJsonErrorConfig;
        } else {
            return null;
        }

    }

    @Override
    public RemoteJsonServiceConfig LoadServiceFriendlyNameFromService(String ServiceName, Context context) {

        if (ServiceName != null && context != null) {

            RemoteErrorDBHelper dbHelper = new RemoteErrorDBHelper(context);
            SQLiteDatabase db = dbHelper.getReadableDatabase();

            RemoteJsonServiceConfig remoteJsonServiceConfig = null;

            String selection = "Service" + " = ?";
            String[] selectionArgs = {ServiceName};

            Cursor cursor = db.query(
                    "ServiceNames",   // The table to query
                    null,             // The array of columns to return (pass null to get all)
                    selection,              // The columns for the WHERE clause
                    selectionArgs,          // The values for the WHERE clause
                    null,                   // don't group the rows
                    null,                   // don't filter by row groups
                    null               // The sort order
            );

            try {
                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        remoteJsonServiceConfig = new RemoteJsonServiceConfig();
                        remoteJsonServiceConfig.setID(cursor.getInt(cursor.getColumnIndex("_id")));
                        remoteJsonServiceConfig.setService(cursor.getString(cursor.getColumnIndex("Service")));
                        remoteJsonServiceConfig.setServiceFriendlyName(cursor.getString(cursor.getColumnIndex("Service_friendly_name")));

                        break;
                    }
                }
            } catch (Exception e) {
                Log.d("", "RemoteJsonServiceConfig LoadServiceFriendlyNameFromService exception " + e.toString());
            } finally {
                if (cursor != null)
                    cursor.close();
            }

            dbHelper.close();

            return remoteJsonServiceConfig;
        } else {
            return null;
        }
    }


    @Override
    public RemoteJsonGroupConfig LoadGroupFriendlyNameFromGroup(String GroupName, Context context) {

        if (GroupName != null && context != null) {

            RemoteErrorDBHelper dbHelper = new RemoteErrorDBHelper(context);
            SQLiteDatabase db = dbHelper.getReadableDatabase();

            RemoteJsonGroupConfig remoteJsonGroupConfig = null;

            String selection = "group_new_name" + " = ?";
            String[] selectionArgs = {GroupName};

            Cursor cursor = db.query(
                    "GroupNames",   // The table to query
                    null,             // The array of columns to return (pass null to get all)
                    selection,              // The columns for the WHERE clause
                    selectionArgs,          // The values for the WHERE clause
                    null,                   // don't group the rows
                    null,                   // don't filter by row groups
                    null               // The sort order
            );

            try {

                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        remoteJsonGroupConfig = new RemoteJsonGroupConfig();
                        remoteJsonGroupConfig.setID(cursor.getInt(cursor.getColumnIndex("_id")));
                        remoteJsonGroupConfig.setGroup(cursor.getString(cursor.getColumnIndex("group_new_name")));
                        remoteJsonGroupConfig.setGroupFriendlyName(cursor.getString(cursor.getColumnIndex("Group_new_friendly_name")));
                        break;
                    }
                }
            } catch (Exception e) {
                Log.d("", "RemoteJsonGroupConfig LoadGroupFriendlyNameFromGroup exception " + e.toString());
            } finally {
                if (cursor != null)
                    cursor.close();
            }

            dbHelper.close();

            return remoteJsonGroupConfig;
        } else {
            return null;
        }
    }

    /**
     * Returns the MccMncList text of the first MccMncListForATT row, which is the JSON array text
     * written during import, or an empty string when the context is null, the table is empty or
     * any step throws.
     */
    public static String loadMccMcnForATTList(Context context) {

        if (context != null) {

            String mccMncList = "";

            try {
                RemoteErrorDBHelper dbHelper = new RemoteErrorDBHelper(context);
                SQLiteDatabase db = dbHelper.getReadableDatabase();

                Cursor cursor = db.query(
                        "MccMncListForATT",   // The table to query
                        null,             // The array of columns to return (pass null to get all)
                        null,              // The columns for the WHERE clause
                        null,          // The values for the WHERE clause
                        null,                   // don't group the rows
                        null,                   // don't filter by row groups
                        null               // The sort order
                );

                if (cursor.moveToFirst()) {
                    mccMncList = cursor.getString(cursor.getColumnIndex("MccMncList"));
                }
                cursor.close();
                dbHelper.close();
            } catch (Exception e) {
                Log.d("", "MccMnc table query exception " + e.toString());
            }
            return mccMncList;
        } else {
            return "";
        }

    }

    /**
     * Reads the comma-joined package string and splits it, so "a,b,c" becomes {"a","b","c"};
     * returns null rather than an empty array when the context is null, no row is stored, the
     * value is empty or a step throws.
     */
    public static String[] loadHSIMPackagesList(Context context) {
        String hsimPackages = "";

        try {
            if (context != null) {
                RemoteErrorDBHelper dbHelper = new RemoteErrorDBHelper(context);
                SQLiteDatabase db = dbHelper.getReadableDatabase();

                Cursor cursor = db.query(
                        "HSIMPackagesList",   // The table to query
                        null,             // The array of columns to return (pass null to get all)
                        null,              // The columns for the WHERE clause
                        null,          // The values for the WHERE clause
                        null,                   // don't group the rows
                        null,                   // don't filter by row groups
                        null               // The sort order
                );

                if (cursor.moveToFirst()) {
                    hsimPackages = cursor.getString(cursor.getColumnIndex("HSIMPackages"));
                }
                cursor.close();
                dbHelper.close();
            }

            if (!TextUtils.isEmpty(hsimPackages)) {
                return hsimPackages.split(",");
            }
        } catch (Exception e) {
            Log.d("", "HSIM packages table query exception " + e.toString());
        }
        return null;
    }

    /**
     * apply() updates the in-memory preferences at once and writes to disk asynchronously, so a
     * following getNearingHardLockCount already sees the new value.
     */
    public static void setNearingHardLockCount(int value, Context context) {
        SharedPreferences preferences = context.getSharedPreferences(CONFIG_PREFS, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(nearing_hard_lock_count, value);
        editor.apply();
    }

    /**
     * Defaults to 3 when nothing has been stored, the same fallback processRemoteJson uses for a
     * missing key.
     */
    public static int getNearingHardLockCount(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(CONFIG_PREFS, Context.MODE_PRIVATE);
        return preferences.getInt(nearing_hard_lock_count, 3);
    }

    public static void setEnableJwtVerification(Context context, boolean enable) {
        SharedPreferences preferences = context.getSharedPreferences(CONFIG_PREFS, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(enable_jwt_verification, enable);
        editor.apply();
    }

    /**
     * Defaults to false until setEnableJwtVerification has stored a value.
     */
    public static boolean isJwtVerificationEnabled(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(CONFIG_PREFS, Context.MODE_PRIVATE);
        return preferences.getBoolean(enable_jwt_verification, false);
    }
}
