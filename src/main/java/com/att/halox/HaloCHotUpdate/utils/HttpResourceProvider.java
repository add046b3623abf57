/*
 * Fetches remote configuration over HTTP and writes it into the local SQLite tables and
 * preferences that RemoteConfigLoader later reads, with a bundled asset as the fallback.
 * syncErrorInfors and fetchServicesData each read the stored client ID, then queue a Tasker
 * through runTask that builds a JSON request body and sends it through YesHttpEngine. A config
 * response is parsed and handed to processRemoteJson, which inserts error, group, service, mcc/mnc
 * and package rows and forwards endpoint and flag values. A network error, unparseable response or
 * failed import routes to populateJsonFromLocalCopy, which loads backupClientConfig.json only when
 * the RemoteErrors table is empty; the fromBackup flag stops the two methods from calling each
 * other endlessly.
 */
package com.att.halox.HaloCHotUpdate.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.att.halox.HaloCHotUpdate.iPlugin.ConfigHotUpdatePlugin;
import com.att.halox.HaloCHotUpdate.sqlite.RemoteErrorDBHelper;
import com.att.halox.common.utils.XEnvManager;
import com.dalvarel.IProtocol.log.UniversalLogSupporter;
import com.dalvarel.MyConveyor.core.MyConveyor;
import com.dalvarel.MyConveyor.core.TaskRequest;
import com.dalvarel.MyConveyor.core.TaskType;
import com.dalvarel.MyConveyor.core.Tasker;
import com.dalvarel.YesHttp.core.JsonRequest;
import com.dalvarel.YesHttp.core.Request;
import com.dalvarel.YesHttp.core.Response;
import com.dalvarel.YesHttp.core.TextBaseResponseListener;
import com.dalvarel.YesHttp.core.YesHttpEngine;
import com.dalvarel.YesHttp.core.YesHttpError;

import java.io.InputStream;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HttpResourceProvider {

    /**
     * Preference file and key under which the current client ID is stored; both fetch methods send
     * whatever value is there, or null when it is absent.
     */
    public static final String current_clientID = "current_clientID";
    public static final String ParameterConfig = "ParameterConfig";

    /**
     * JSON field names read from each error, group and service entry and from the top-level config
     * object; the SQLite column names they map to are written separately in processRemoteJson.
     */
    private static final String serviceKey = "Service";
    private static final String serviceNameKey = "Service_friendly_name";
    private static final String groupKey = "Group";
    private static final String groupNameKey = "Group_friendly_name";
    private static final String errorKey = "Error";
    private static final String errorMessageEnglishKey = "Error_message_english";
    private static final String errorMessageSpanishKey = "Error_message_spanish";
    private static final String errorDescriptionKey = "Error_description";
    private static final String errorTitleEnglishKey = "Error_title_english";
    private static final String errorTitleSpanishKey = "Error_title_spanish";
    private static final String errorIconKey = "Error_icon";
    private static final String errorTypeKey = "Error_type";
    private static final String errorActionEnglishKey = "Error_action_english";
    private static final String errorActionSpanishKey = "Error_action_spanish";
    private static final String errorFooterEnglishKey = "Error_footer_english";
    private static final String errorFooterSpanishKey = "Error_footer_spanish";
    private static final String androidObjectKey = "ErrorMessageConfigV2";
    private static final String mccMncObjectKey = "mcc_mnc";
    private static final String mccMncArrayKey = "supported";
    private static final String servicesObjectKey = "HaloConsumer_TitanServicesConfig";
    private static final String groupsObjectKey = "HaloConsumer_GroupsConfig";
    private static final String HSIMPackagesArrayKey = "preload_app_package_names";
    private static final String errorLoggingObjectKey = "error_logging";
    private static final String nearingHardLockCountKey = "nearing_HardLock_Count";
    private static final String enableJwtVerificationKey = "enable_JWT_verification";

    /**
     * Protocol argument passed to every JsonRequest built in this class.
     */
    private static final short HTTP_HTTPS_PROTOCOL = 2;
    /**
     * Set from outside; while it is null, every yeslog call below is silently dropped.
     */
    public static UniversalLogSupporter logSupporter;
    /**
     * Adapter handed to each JsonRequest and used for this class's own logging; each level
     * forwards to the same level on logSupporter under the tag HttpResourceProvider.
     */
    private static Request.YesLog yeslog = new Request.YesLog() {
        @Override
        public void w(String msg) {
            if (logSupporter != null) {
                logSupporter.w("HttpResourceProvider", msg);
            }
        }

        @Override
        public void e(String msg) {
            if (logSupporter != null) {
                logSupporter.e("HttpResourceProvider", msg);
            }
        }

        @Override
        public void d(String msg) {
            if (logSupporter != null) {
                logSupporter.d("HttpResourceProvider", msg);
            }
        }

        @Override
        public void i(String msg) {
            if (logSupporter != null) {
                logSupporter.i("HttpResourceProvider", msg);
            }
        }

        @Override
        public void v(String msg) {
            if (logSupporter != null) {
                logSupporter.v("HttpResourceProvider", msg);
            }
        }
    };

    /**
     * Stores the given time under ConfigHotUpdatePlugin_SP_LAST_UPDATE in the same preference file
     * that holds the access time.
     */
    private static void updateLastUpdateTimeStamp(Context mContext, long now) {
        mContext.getSharedPreferences("ConfigHotUpdatePlugin_SP_NAME", Context.MODE_PRIVATE).edit()
                .putLong("ConfigHotUpdatePlugin_SP_LAST_UPDATE", now)
                .apply();
    }

    /**
     * Returns -1 when no update time has been stored yet.
     */
    private long getLastUpdateTimeStamp(Context mContext) {
        return mContext.getSharedPreferences("ConfigHotUpdatePlugin_SP_NAME", Context.MODE_PRIVATE)
                .getLong("ConfigHotUpdatePlugin_SP_LAST_UPDATE", -1);
    }

    /**
     * Records the current wall-clock time; syncErrorInfors calls it only after the response text
     * parsed as JSON, whether or not processRemoteJson then accepted the content.
     */
    private static void updateLastAcessTimeStamp(Context mContext) {
        mContext.getSharedPreferences("ConfigHotUpdatePlugin_SP_NAME", Context.MODE_PRIVATE).edit()
                .putLong("ConfigHotUpdatePlugin_SP_LAST_ACCESS", System.currentTimeMillis())
                .apply();
    }

    /**
     * Requests the services list for the stored client ID and the given refresh token and passes
     * the raw response text to the listener; on a network error the listener gets onFailure.
     * Nothing is sent and no callback fires when mContext is null.
     */
    public static void fetchServicesData(final Context mContext, final String refreshToken, final ServiceInfoListener serviceInfoListener) {
        if (mContext != null) {
            XEnvManager.getCurrentXEnv(mContext);
            // Read on the calling thread before the task is queued, so the request uses the client
            // ID stored at call time.
            final String clientID = mContext.getSharedPreferences(ParameterConfig, Context.MODE_PRIVATE).getString(current_clientID, null);
            runTask(new Tasker() {
                @Override
                public void onTask() {
                    // The URL is resolved inside the task, when it runs, rather than at call time.
                    final String url_services = EndpointsManager.getRequestUrlForServiceInfo(mContext);
                    yeslog.d("the clientID in HaloC.ConfigHotUpdate.Plugin:" + clientID);
                    JsonRequest jsonRequest = new JsonRequest(url_services, new TextBaseResponseListener() {

                        @Override
                        public void responseMe(String responseText) {
                            yeslog.d("the responseMe:" + responseText);
                            // The response text is passed through untouched; any parsing is left
                            // to the listener.
                            serviceInfoListener.onResponse(responseText);
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(final YesHttpError error) {
                            yeslog.e("the request ErrorListener.onErrorResponse in HaloC.ConfigHotUpdate.Plugin::" + error.getMessage());
                            // Error details are only logged; the listener receives no information
                            // about the cause.
                            serviceInfoListener.onFailure();
                        }
                    }, yeslog, HTTP_HTTPS_PROTOCOL) {

                        // Cached body, filled only on a JsonBodyBuilder call that finds it empty,
                        // then reused so repeated calls return the same text.
                        JSONObject obj_tmp = new JSONObject();

                        @Override
                        public String JsonBodyBuilder() {
                            // Example: clientID "abc" and token "t" give
                            // {"clientID":"abc","opType":"services","refreshTokenList":["abc:t"]};
                            // with a null clientID, org.json drops that key, the list entry
                            // becomes "null:t", and opType still keeps the object non-empty.
                            if (obj_tmp.length() == 0) {
                                try {
                                    obj_tmp.put("clientID", clientID);
                                    obj_tmp.put("opType", "services");
                                    JSONArray jsonArray = new JSONArray();
                                    jsonArray.put(clientID + ":" + refreshToken);
                                    obj_tmp.put("refreshTokenList", jsonArray);
                                } catch (JSONException e) {
                                    yeslog.e("the ErrorListener.onErrorResponse in HaloC.ConfigHotUpdate.Plugin:" + e.getMessage());
                                }
                            }
                            return obj_tmp.toString();
                        }

                        @Override
                        public void getHeaders(Map<String, String> headers) {
                            headers.put("Content-Type", "application/json");
                        }
                    };
                    YesHttpEngine.getYesHttpEngine().send(jsonRequest);
                }
            });

        }
    }

    /**
     * Downloads the full config for the stored client ID and loads it into the local database; a
     * network error, or a response that is not JSON, falls back to the bundled copy. Does nothing
     * when mContext is null.
     */
    public static void syncErrorInfors(final Context mContext, final ConfigHotUpdatePlugin.TheProjectId projectId) {
        if (mContext != null) {

            XEnvManager.getCurrentXEnv(mContext);
            final String clientID = mContext.getSharedPreferences(ParameterConfig, Context.MODE_PRIVATE).getString(current_clientID, null);
            runTask(new Tasker() {
                @Override
                public void onTask() {
                    final String url_config = EndpointsManager.getRequestUrlForConfig(mContext);
                    yeslog.d("the url_config in HaloC.ConfigHotUpdate.Plugin:" + url_config);
                    yeslog.d("the clientID in HaloC.ConfigHotUpdate.Plugin:" + clientID);
                    JsonRequest jsonRequest = new JsonRequest(url_config, new TextBaseResponseListener() {

                        @Override
                        public void responseMe(String responseText) {
                            yeslog.d("the responseMe:" + responseText);
                            JSONObject jsonObject = null;
                            // processRemoteJson catches its own errors, so this catch only sees a
                            // response that fails to parse as JSON or a failure while saving the
                            // access time.
                            try {
                                jsonObject = new JSONObject(responseText);
                                processRemoteJson(jsonObject, mContext, false);
                                updateLastAcessTimeStamp(mContext);
                            } catch (Exception e) {
                                yeslog.e("Exception " + e.getMessage());
                                populateJsonFromLocalCopy(mContext);
                            }

                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(final YesHttpError error) {
                            yeslog.e("the request ErrorListener.onErrorResponse in HaloC.ConfigHotUpdate.Plugin::" + error.getMessage());
                            //Load data from local backup
                            populateJsonFromLocalCopy(mContext);

                        }
                    }, yeslog, HTTP_HTTPS_PROTOCOL) {

                        // Body is {"clientID":...}; if the stored clientID is null, org.json
                        // removes the key, the object stays empty, and "{}" is rebuilt on each
                        // call.
                        JSONObject obj_tmp = new JSONObject();

                        @Override
                        public String JsonBodyBuilder() {
                            if (obj_tmp.length() == 0) {
                                try {
                                    obj_tmp.put("clientID", clientID);
                                } catch (JSONException e) {
                                    yeslog.e("the ErrorListener.onErrorResponse in HaloC.ConfigHotUpdate.Plugin:" + e.getMessage());
                                }
                            }
                            return obj_tmp.toString();
                        }
                    };
                    YesHttpEngine.getYesHttpEngine().send(jsonRequest);
                }
            });
        }
    }

    /**
     * Writes one config object into the RemoteErrors, GroupNames, ServiceNames, MccMncListForATT
     * and HSIMPackagesList tables, then passes endpoints and three flags on to EndpointsManager
     * and RemoteConfigLoader. The three arrays read with getJSONArray are required: a missing one
     * throws, skipping everything after it and, unless fromBackup, triggering the asset fallback;
     * mcc_mnc and preload_app_package_names are optional. A null or empty object or a null context
     * also leads to that fallback.
     */
    private static void processRemoteJson(JSONObject jsonObject, Context mContext, boolean fromBackup) {
        if (jsonObject != null && jsonObject.length() != 0 && mContext != null) {
            RemoteErrorDBHelper dbHelper = null;
            try {
                // Read before the database is opened, so a config without this array fails before
                // any write.
                JSONArray jsonArray_forErrors = jsonObject.getJSONArray(androidObjectKey);
                dbHelper = new RemoteErrorDBHelper(mContext);
                SQLiteDatabase db = dbHelper.getWritableDatabase();
                // Called directly with equal old and new versions before the inserts, so whatever
                // it does to the tables happens before the new rows arrive.
                dbHelper.onUpgrade(db, 7, 7);
                for (int i = 0; i < jsonArray_forErrors.length(); i++) {
                    final JSONObject jsonObject_item = jsonArray_forErrors.getJSONObject(i);

                    ContentValues contentValues = new ContentValues();
                    // Each missing field is stored as an empty string rather than left out, so
                    // every listed column of the row gets a value.
                    contentValues.put("error", jsonObject_item.optString(errorKey, ""));
                    contentValues.put("error_des", jsonObject_item.optString(errorDescriptionKey, ""));
                    contentValues.put("error_type", jsonObject_item.optString(errorTypeKey, ""));
                    contentValues.put("error_icon", jsonObject_item.optString(errorIconKey, ""));
                    contentValues.put("error_title_english", jsonObject_item.optString(errorTitleEnglishKey, ""));
                    contentValues.put("error_title_spanish", jsonObject_item.optString(errorTitleSpanishKey, ""));
                    contentValues.put("error_msg_english", jsonObject_item.optString(errorMessageEnglishKey, ""));
                    contentValues.put("error_msg_spanish", jsonObject_item.optString(errorMessageSpanishKey, ""));
                    contentValues.put("error_footer_english", jsonObject_item.optString(errorFooterEnglishKey, ""));
                    contentValues.put("error_footer_spanish", jsonObject_item.optString(errorFooterSpanishKey, ""));
                    contentValues.put("error_action_english", jsonObject_item.optString(errorActionEnglishKey, ""));
                    contentValues.put("error_action_spanish", jsonObject_item.optString(errorActionSpanishKey, ""));
                    db.insert("RemoteErrors", null, contentValues);
                }

                final JSONArray jsonArray_Groups = jsonObject.getJSONArray(groupsObjectKey);
                for (int i = 0; i < jsonArray_Groups.length(); i++) {
                    JSONObject jsonObject_group = jsonArray_Groups.getJSONObject(i);
                    // Keys are matched exactly; any other key in the entry is ignored, and an
                    // entry missing one of the two keys leaves that column unset in its row.
                    Iterator<String> iterator = jsonObject_group.keys();
                    ContentValues contentValues = new ContentValues();
                    while (iterator.hasNext()) {
                        final Object key = iterator.next();
                        final String value = jsonObject_group.getString(key.toString());
                        if (groupKey.equals(key)) {// {"Group":"AMOBWS","Group_friendly_name":"BW Mobility"},
                            contentValues.put("group_new_name", value);
                        } else if (groupNameKey.equals(key)) {
                            contentValues.put("Group_new_friendly_name", value);
                        }
                    }
                    db.insert("GroupNames", null, contentValues);
                }

                JSONArray jsonArray_Services = jsonObject.getJSONArray(servicesObjectKey);
                // Same key filtering as the groups loop, here for Service and
                // Service_friendly_name into ServiceNames.
                for (int i = 0; i < jsonArray_Services.length(); i++) {
                    JSONObject jsonObject_service = jsonArray_Services.getJSONObject(i);
                    Iterator<String> iterator = jsonObject_service.keys();
                    ContentValues contentValues = new ContentValues();
                    while (iterator.hasNext()) {
                        final Object key = iterator.next();
                        final String value = jsonObject_service.getString(key.toString());
                        if (serviceKey.equals(key)) {// {"Service": "firewall","Service_friendly_name": "fireWall"}
                            contentValues.put("Service", value);
                        } else if (serviceNameKey.equals(key)) {
                            contentValues.put("Service_friendly_name", value);
                        }
                    }
                    db.insert("ServiceNames", null, contentValues);

                }

                final JSONObject jsonObject_mcc = jsonObject.optJSONObject(mccMncObjectKey);
                if (jsonObject_mcc != null) {
                    final JSONArray jsonArray = jsonObject_mcc.optJSONArray(mccMncArrayKey);
                    if (jsonArray != null) {
                        // Stored as the array's JSON text, such as ["x","y"], and only when the
                        // array has at least one element; loadMccMcnForATTList returns this text
                        // unchanged.
                        if (jsonArray.length() > 0) {
                            final String mccMncList = jsonArray.toString();
                            final ContentValues contentValues = new ContentValues();
                            contentValues.put("MccMncList", mccMncList);
                            db.insert("MccMncListForATT", null, contentValues);
                        }
                    }
                }

                final JSONArray jsonArray_HSIMPackages = jsonObject.optJSONArray(HSIMPackagesArrayKey);
                if (jsonArray_HSIMPackages != null && jsonArray_HSIMPackages.length() > 0) {
                    // Joins entries with commas and no trailing comma: ["a","b","c"] becomes
                    // "a,b,c", which loadHSIMPackagesList splits back into an array.
                    String tmpList = "";
                    for (int i = 0; i < jsonArray_HSIMPackages.length(); i++) {
                        tmpList += jsonArray_HSIMPackages.getString(i);
                        if ((i + 1) != jsonArray_HSIMPackages.length()) {
                            tmpList += ",";
                        }
                    }
                    ContentValues cv_HSIMPackages = new ContentValues();
                    cv_HSIMPackages.put("HSIMPackages", tmpList);
                    db.insert("HSIMPackagesList", null, cv_HSIMPackages);
                }
                //-----------------------------------------------------------------------------------
                // Process end_point section
                //-----------------------------------------------------------------------------------
                EndpointsManager.parsePathsFromConfigJSON(jsonObject.optJSONObject("end_point"), mContext);

                //-----------------------------------------------------------------------------------
                // Process error logging flag
                //-----------------------------------------------------------------------------------
                boolean errorLoggingFlag = jsonObject.optBoolean(errorLoggingObjectKey);
                // The flag came from optBoolean, so an absent or non-boolean error_logging value
                // is stored as false.
                EndpointsManager.setErrorLoggingFlag(mContext, errorLoggingFlag);

                // Process Nearing Hard Lock Count

                int nearingHardLockCount = jsonObject.optInt(nearingHardLockCountKey, 3);
                // An absent key falls back to 3, the same default getNearingHardLockCount returns
                // when nothing is stored.
                RemoteConfigLoader.setNearingHardLockCount(nearingHardLockCount, mContext);

                // Process Enable JWT Verification
                boolean enableJwtVerification = jsonObject.optBoolean(enableJwtVerificationKey);
                // An absent or non-boolean key stores false.
                RemoteConfigLoader.setEnableJwtVerification(mContext, enableJwtVerification);

                // Closed here on the success path; the catch below closes it on failure.
                dbHelper.close();
            } catch (Exception e) {
                yeslog.e("Exception " + e.getMessage());
                if (dbHelper != null) {
                    dbHelper.close();
                }
                // A failure while importing the backup itself does not call the fallback again,
                // which would otherwise loop between this method and populateJsonFromLocalCopy.
                if (fromBackup != true) {
                    populateJsonFromLocalCopy(mContext);
                }
            }
        } else {
            if (fromBackup != true) {
                populateJsonFromLocalCopy(mContext);
            }
        }
    }

    /**
     * Loads the bundled backupClientConfig.json asset only when the RemoteErrors table has no
     * rows, so data from an earlier successful sync is kept instead of the asset.
     */
    private static void populateJsonFromLocalCopy(Context mContext) {
        //Load data from local backup
        long numOfRows = 0;
        RemoteErrorDBHelper dbHelper = null;
        try {
            dbHelper = new RemoteErrorDBHelper(mContext);
            SQLiteDatabase db = dbHelper.getReadableDatabase();
            // If opening or counting fails, numOfRows stays 0 and the asset path below is taken.
            numOfRows = DatabaseUtils.queryNumEntries(db, "RemoteErrors");
        } catch (Exception e) {
            yeslog.e("populateJsonFromLocalCopy");
            e.printStackTrace();
        } finally {
            if (dbHelper != null) {
                dbHelper.close();
            }
        }
        if (numOfRows < 1) //TABLE IS EMPTY
        {
            String json = "";
            try {
                InputStream is = mContext.getAssets().open("backupClientConfig.json");
                // The buffer is sized from available() and filled by one read call; an open, read
                // or decode error leaves json empty and nothing is imported.
                int size = is.available();

                // Read the entire asset into a local byte buffer.
                byte[] buffer = new byte[size];
                is.read(buffer);
                is.close();

                // Convert the buffer into a string.
                json = new String(buffer, "UTF-8");
            } catch (Exception e) {
            }

            if (!TextUtils.isEmpty(json)) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    // fromBackup is true, so a failure inside this import does not call back into
                    // this method.
                    processRemoteJson(jsonObject, mContext, true);
                } catch (Exception e) {

                }
            }
        }
    }

    /**
     * Wraps the Tasker in a TaskRequest typed TASK_TEXT_HTML and hands it to the shared MyConveyor
     * instance; the Tasker's onTask, which builds and sends the request, runs when MyConveyor
     * executes it.
     */
    private static void runTask(final Tasker tasker) {
        MyConveyor myConveyor = MyConveyor.getInstance();
        myConveyor.execute(new TaskRequest() {
            @Override
            public TaskType getTaskType() {
                return TaskType.TASK_TEXT_HTML;
            }

            @Override
            public Tasker getTask() {
                return tasker;
            }
        });
    }
}
