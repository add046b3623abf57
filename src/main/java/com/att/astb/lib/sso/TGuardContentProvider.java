/*
 * Shares this app's saved single sign-on users with other apps and lets them write a user into its
 * store. query returns every saved user as one JSON string per row in column CURSOR_ROW_USERINFO,
 * the format SsoHelper.queryProvider reads. update builds a UserInfo from ContentValues and saves
 * it. Both go through a lazily created SSOSharedPreferenceManager. Before reading, query fills in
 * the SDK's static app and OAuth contexts if they are unset.
 */
package com.att.astb.lib.sso;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import com.att.astb.lib.login.LoginSdkSetup;
import com.att.astb.lib.sso.model.UserInfo;
import com.att.astb.lib.util.LogUtil;

import java.util.ArrayList;

import org.json.JSONException;

public class TGuardContentProvider extends ContentProvider {

    private static final String TAG = "====TGuardContentProvider - ";

    private SSOSharedPreferenceManager ssoSharedPrefenceManager;

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        LogUtil.LogMe(TAG + "starting the content provider query method");
        initializeContext();
        // The uri, projection, selection and sort order are ignored. A null list gives a null
        // cursor, which the reading side treats as no users.
        ArrayList<UserInfo> userInfoList = getSSOSharedPrefenceManager().getUserInfoList();
        if (userInfoList != null) {
            LogUtil.LogMe(TAG + "UserInfo list is received from the shared preference and size is : " + userInfoList.size());
            return getCursor(userInfoList);
        }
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
        LogUtil.LogMe(TAG + "Starting the update method");
        // Returns 0 for null values and 1 once a user is saved; no existing row is matched or
        // counted.
        if (values == null) {
            LogUtil.LogMe(TAG + "Content values are null");
            return 0;
        }
        UserInfo userInfo = new UserInfo();
        String userId = getValueByKey(values, "USER_ID");
        userInfo.setUserId(userId);
        String appId = getValueByKey(values, "APP_ID");
        userInfo.setAppId(appId);
        String refreshToken = getValueByKey(values, "SSO_REFRESH_TOKEN");
        userInfo.setRefreshToken(refreshToken);
        String accessToken = getValueByKey(values, "SSO_ACCESS_TOKEN");
        userInfo.setAccessToken(accessToken);
        String idToken = getValueByKey(values, "SSO_ID_TOKEN");
        userInfo.setIdToken(idToken);
        String accountType = getValueByKey(values, "ACCOUNT_TYPE");
        userInfo.setAccountType(accountType);
        if (values.containsKey("USER_REMOVED_FLAG")) {
            // The flag must be stored as a Boolean, or this cast throws.
            boolean userRemovedFlag = (boolean) values.get("USER_REMOVED_FLAG");
            userInfo.setUserRemovedFlag(userRemovedFlag);
        }
        String authMethod = getValueByKey(values, "AUTH_METHOD");
        // AUTH_METHOD and AUTH_TYPE must be present and name enum constants. A missing or unknown
        // value makes valueOf throw before anything is saved.
        userInfo.setAuthMethod(UserInfo.AuthMethod.valueOf(authMethod));
        String authType = getValueByKey(values, "AUTH_TYPE");
        userInfo.setAuthType(UserInfo.AuthType.valueOf(authType));
        getSSOSharedPrefenceManager().saveUserInfo(userInfo);
        LogUtil.LogMe(TAG + "Finishing the update method");
        return 1;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    private Cursor getCursor(ArrayList<UserInfo> userInfoList) {
        final String[] columns = new String[]{"CURSOR_ROW_USERINFO"};
        MatrixCursor matcur = new MatrixCursor(columns);
        // A user whose toJson fails is logged and left out of the cursor.
        for (UserInfo student : userInfoList) {
            try {
                matcur.newRow().add(student.toJson());
            } catch (JSONException e) {
                LogUtil.LogMe(TAG + e.getMessage());
            }
        }
        return matcur;
    }

    private String getValueByKey(ContentValues values, String key) {
        if (values.containsKey(key)) {
            // A value stored under this key that is not a String makes this cast throw.
            return (String) values.get(key);
        }
        return null;
    }

    /**
     * Sets only the pieces that are missing, so contexts the app has already set stay as they are.
     */
    private void initializeContext() {
        if (LoginSdkSetup.getAppContext() == null)
            LoginSdkSetup.setAppContext(getContext().getApplicationContext());
        if (LoginSdkSetup.getOAuthContext() == null)
            LoginSdkSetup.initOAuthForRemoteInvocation();
    }


    public SSOSharedPreferenceManager getSSOSharedPrefenceManager() {
        if (ssoSharedPrefenceManager == null)
            ssoSharedPrefenceManager = new SSOSharedPreferenceManager();
        return ssoSharedPrefenceManager;
    }
}
