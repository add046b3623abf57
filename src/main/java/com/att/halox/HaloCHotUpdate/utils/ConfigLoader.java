package com.att.halox.HaloCHotUpdate.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;
import com.att.halox.HaloCHotUpdate.sqlite.RemoteErrorDBHelper;

/** Reads the remote config that GetClientConfig stored: error texts, service and group names, operator lists. */
public interface ConfigLoader {

    RemoteJsonErrorConfig LoadValueFromNumber(String errorNumber, Context context);

    RemoteJsonServiceConfig LoadServiceFriendlyNameFromService(String ServiceName, Context context);

    RemoteJsonGroupConfig LoadGroupFriendlyNameFromGroup(String GroupName, Context context);
}
