/*
 * Handles a successful service-info response from the server in two optional steps, then hands the
 * user list back on the handler's thread. First, unless saved IDs are skipped, each ID in the
 * response's "deletedIDs" array that matches a stored user has that user's stored data removed,
 * and the first matching entry is dropped from the users list. Second, unless refresh tokens are
 * skipped, each user carrying a temporary refresh token gets the JSON object keyed by that token
 * written to its preferences and to its model. The list passed in is changed in place, so the
 * callback receives the same object the caller supplied.
 */
package com.att.astb.lib.services;

import android.content.SharedPreferences;
import android.os.Handler;
import android.text.TextUtils;

import androidx.security.crypto.EncryptedSharedPreferences;

import com.att.astb.lib.comm.util.beans.userLogonInfo;
import com.att.astb.lib.login.LoginSdkSetup;
import com.att.astb.lib.util.LogUtil;
import com.att.astb.lib.util.StringCipher;
import com.att.astb.lib.util.SystemUtil2;
import com.dalvarel.YesHttp.core.TextBaseResponseListener;

import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The flags and the list are fixed at construction. UserServiceInfoHelper gives the same users
 * list to the matching ServiceInfoRequest, so the entries sent and the entries updated here come
 * from one list.
 */
class ServiceInfoListener extends TextBaseResponseListener {

    final boolean skipSavedIds;
    final boolean skipRefreshTokens;
    final List users;
    final Handler handler;
    final UserServiceInfoHelper.ServiceInfoCallback callback;

    ServiceInfoListener(final boolean _skipSavedIdsUpdate,
                        final List _users,
                        final boolean _skipRefreshTokensUpdate,
                        final Handler _handler,
                        final UserServiceInfoHelper.ServiceInfoCallback _callback) {
        skipSavedIds = _skipSavedIdsUpdate;
        users = _users;
        skipRefreshTokens = _skipRefreshTokensUpdate;
        handler = _handler;
        callback = _callback;
    }

    @Override
    public void responseMe(String response) {
        try {

            LogUtil.LogMe("UserServiceInfoHelper success");
            JSONObject obj = new JSONObject(response);

                ///Step1: handling deletedIDs.
                if (!skipSavedIds) {
                    if (obj.has("deletedIDs")) {
                        JSONArray array = obj.getJSONArray("deletedIDs");
                        if (array != null && array.length() > 0) {

                            for (int i = 0; i < array.length(); i++) {
                                String stringifiedId = array.getString(i);
                                // Only IDs that SystemUtil2.findMatchingUserId maps to a non-empty
                                // user ID are acted on. IDs with no match are ignored.
                                String matchingUserId = SystemUtil2.findMatchingUserId(stringifiedId);

                                ///Delete Saved ids & user shared pref
                                if (!TextUtils.isEmpty(matchingUserId)) {
                                    SystemUtil2.removeUserData(matchingUserId);

                                    ///Remove the first matching user from the in-memory list
                                    for (Iterator<userLogonInfo> parallel = users.iterator(); parallel.hasNext(); ) {
                                        userLogonInfo currentObj = parallel.next();

                                        if (!TextUtils.isEmpty(currentObj.getUserid())) {
                                            // The comparison ignores case, so a stored "User1" is
                                            // removed for a matched "user1". The break stops at
                                            // the first match and leaves the loop right after the
                                            // list changes, so the iterator is not advanced over a
                                            // modified list.
                                            if (currentObj.getUserid().equalsIgnoreCase(matchingUserId)) {
                                                users.remove(currentObj);
                                                break;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                ///Step2: handle the serviceInfo and update the models + shared pref
                if (!skipRefreshTokens) {
                    StringCipher cipher = new StringCipher(LoginSdkSetup.getAppContext());
                    for (Iterator<userLogonInfo> parallel = users.iterator(); parallel.hasNext(); ) {
                        userLogonInfo currentObj = parallel.next();

                        if (!TextUtils.isEmpty(currentObj.getTempRefreshTokenHolder())) {
                            // A user whose token has no key in the response gets a null
                            // serviceInfo and is left unchanged.
                            JSONObject serviceInfo = obj.has(currentObj.getTempRefreshTokenHolder()) ? obj.getJSONObject(currentObj.getTempRefreshTokenHolder()) : null;

                            if (serviceInfo != null) {
                                ///Store in the shared pref
                                SharedPreferences setpref = SystemUtil2.getUserPreferences(currentObj.getUserid());
                                // Preferences are written only when the user's store exists and
                                // holds a non-empty "userid". The in-memory model is updated
                                // either way.
                                if (setpref != null && !TextUtils.isEmpty(setpref.getString("userid", null))) {
                                    // An EncryptedSharedPreferences store encrypts on its own, so
                                    // the plain JSON is put. Any other store gets the value run
                                    // through StringCipher.encrypt2 first.
                                    if ((setpref) instanceof EncryptedSharedPreferences) {
                                        setpref.edit().putString("haloCServiceInfo", serviceInfo.toString()).apply();
                                    } else {
                                        setpref.edit().putString("haloCServiceInfo", cipher.encrypt2(serviceInfo.toString())).apply();
                                    }
                                }

                                ///Update current model
                                currentObj.setTempServiceInfoHolder(serviceInfo.toString());
                            }
                        }
                    }
                }
        }catch(Exception e){
            // A parse or storage failure only logs. Changes made before it stay applied, and the
            // callback below still runs.
            LogUtil.LogMe("UserServiceInfoHelper exception: " + e.getMessage());
        }

        // The callback runs on the handler's looper with the raw response text, whether or not the
        // steps above finished.
        handler.post(()-> callback.onResponse(users, response));
    }

}
