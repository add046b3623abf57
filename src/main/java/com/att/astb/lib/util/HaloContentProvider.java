package com.att.astb.lib.util;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import com.att.astb.lib.login.LoginSdkSetup;

public class HaloContentProvider extends ContentProvider {
    private SharedPreferences mSharedPrefs;
    private static final String TAG = "DI_CHECK";


        private Cursor getCursor(String deviceIdentifierKey) {
        String[] columns = {"CURSOR_ROW_DEVICEIDENTIFIER"};
        MatrixCursor cursor = new MatrixCursor(columns);
        try {
            MatrixCursor.RowBuilder builder = cursor.newRow();
            builder.add(deviceIdentifierKey);
        } catch (Exception e) { LogUtil.LogMe(TAG + e.getMessage());}
        return cursor;
    }


    private void initializeContext(){
        if(LoginSdkSetup.getAppContext() == null){
            Context ctx = getContext();
            LoginSdkSetup.setAppContext(ctx.getApplicationContext());
        }
    }


    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection,
                        String[] selectionArgs, String sortOrder) {
        Cursor cursor = null;

        LogUtil.LogMe(TAG + " starting the content provider query method");

        if ((selectionArgs != null) && (selectionArgs.length > 0)) {
            try {
                /**
                 * the query method is called from the remote halo app requesting for device identifier.
                 * the first parameter passed as selection argument represents 'deviceIdentifierKey'
                 * that is used as major factor to get device identifier value from shared preference.
                 * */
                initializeContext(); // context is null if this ContentProvider onCreate method is called before SDKSetup

                String deviceIdentifierKey = selectionArgs[0];
                SharedPreferences mSharedPrefs = LoginSdkSetup.getAppContext()
                        .getSharedPreferences("attsdk_default", Context.MODE_PRIVATE);

                String deviceIdentifierValueFromRemote = mSharedPrefs.getString(deviceIdentifierKey, null);

                // does not check for 100% correctness of value retrieved from remote app
                if (deviceIdentifierValueFromRemote != null) {
                    LogUtil.LogMe(TAG + " Device Identifier retrieved from remote app SP : " +
                            deviceIdentifierValueFromRemote);
                    cursor = getCursor(deviceIdentifierValueFromRemote);
                }
                 } catch (Exception e) {}
        }

        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
