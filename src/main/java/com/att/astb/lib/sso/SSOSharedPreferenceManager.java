/*
 * Keeps the list of saved sign-in users as one JSON array string in encrypted preferences, under a
 * key built from the native-app auth method and a fixed version label. The constructor first moves
 * an older cipher-protected copy out of plain preferences into the encrypted store, then drops an
 * obsolete list key from both stores. saveUserInfo and updateUserAfterLogout each read the whole
 * list through getUserInfoList, change it in memory and write it back whole through saveUserList,
 * so the last writer wins. Failures are logged and swallowed rather than thrown.
 */
package com.att.astb.lib.sso;

import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.security.crypto.EncryptedSharedPreferences;

import com.att.astb.lib.login.LoginSdkSetup;
import com.att.astb.lib.sso.model.UserInfo;
import com.att.astb.lib.util.LogUtil;
import com.att.astb.lib.util.StringCipher;
import com.att.astb.lib.util.SystemUtil2;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class SSOSharedPreferenceManager {


	String prefKey = String.format("SHARED_PREF_%s_%s", UserInfo.AuthMethod.SSONATIVEAPP, "1.0.22");

	@SuppressWarnings("deprecation")
	public SSOSharedPreferenceManager() {
		SharedPreferences sharedPref = LoginSdkSetup.getAppContext().getSharedPreferences("attsdk_default", 0);
		try {
			String prefItem = sharedPref.getString(prefKey, null);
			if (!TextUtils.isEmpty(prefItem)) {
				StringCipher sc = new StringCipher(LoginSdkSetup.getAppContext());
				// The plain entry is removed before decrypting, so this migration runs at most
				// once even if decrypt2 fails.
				sharedPref.edit().remove(prefKey).apply();
				if (!TextUtils.isEmpty(prefItem)) {
					String AESEncryptedString = sc.decrypt2(prefItem);
					EncryptedSharedPreferences preferences = getEncryptedPreferences();
					if (preferences != null) {
						preferences.edit().putString(prefKey, AESEncryptedString).apply();
					}
				}

			}
			// This local shadows the field prefKey, so only the obsolete list key is removed from
			// both stores and the user list key is left alone.
			String prefKey = String.format("SHARED_PREF_%s_%s", "BuildListUsers", "1.0.22");
			sharedPref.edit().remove(prefKey).apply();
			EncryptedSharedPreferences preferences = getEncryptedPreferences();
			if (preferences != null) {
				preferences.edit().remove(prefKey).apply();
			}
		} catch (Exception e) {
			LogUtil.LogMe(e.getMessage());
		}
	}

	@SuppressWarnings("deprecation")
	public void saveUserInfo(UserInfo userInfo) {
		try {
			ArrayList<UserInfo> usrList = getUserInfoList();

			if (usrList == null) {
				usrList = new ArrayList<>();
			}

			boolean userInfoFound = false;
			UserInfo matchedUserInfo = null;

			for (UserInfo tempUserInfo : usrList) {
				// Users match on both user id and account type; if several match, only the last
				// one found is replaced.
				if (tempUserInfo.getUserId().equals(userInfo.getUserId()) &&
						tempUserInfo.getAccountType().equals(userInfo.getAccountType())) {

					userInfoFound = true;
					matchedUserInfo = tempUserInfo;
				}
			}

			if (userInfoFound == true && matchedUserInfo != null) {
				usrList.remove(matchedUserInfo);
			}

			// The saved entry always goes to the end, so an updated user moves to the back of the
			// list.
			usrList.add(userInfo);
			saveUserList(usrList);

		} catch (Exception e) {
			LogUtil.LogMe("SSOSharedPrefenceManager - SSO saveUserInfo error: " + e.getMessage());
		}
	}


	public ArrayList<UserInfo> getUserInfoList() {
		ArrayList<UserInfo> userInfoList = new ArrayList<>();

		try {
			String userInfoListStr = null;
			EncryptedSharedPreferences preferences = getEncryptedPreferences();
			if (preferences != null) {
				userInfoListStr = preferences.getString(prefKey, null);
			}
			// Absent or empty stored text leaves the empty list, so callers never get null.
			if (!TextUtils.isEmpty(userInfoListStr)) {
				userInfoList = UserInfo.listFromJson(userInfoListStr);
			}

			return userInfoList;
		} catch (Exception ex) {
			LogUtil.LogMe(ex.getMessage());
			// A SecurityException deletes the whole attsdk_default preference file, clearing every
			// saved user.
			if (ex instanceof SecurityException) {
				LoginSdkSetup.getAppContext().deleteSharedPreferences("attsdk_default");
			}
			return userInfoList;
		}
	}

	public void updateUserAfterLogout(String userId) {
		ArrayList<UserInfo> userInfoList = getUserInfoList();
		if (userInfoList == null || userInfoList.size() == 0) {
			return;
		}

		UserInfo matchedUserInfo = null;

		for (UserInfo userInfo : userInfoList) {
			String tempUserId = userInfo.getUserId();
			LogUtil.LogMe("SSOSharedPrefenceManager - updateUserAfterLogout userId : " + userId + ", tempUserId : " + tempUserId);

			// Matches on user id only and takes the first hit; the break right after remove stops
			// iteration over the list that was just changed.
			if (tempUserId.equals(userId)) {
				userInfoList.remove(userInfo);
				matchedUserInfo = userInfo;

				break;
			}
		}

		// The user is kept as a removed entry with its tokens and app name blanked, and moved to
		// the end of the list.
		if (matchedUserInfo != null) {
			matchedUserInfo.setUserRemovedFlag(true);
			matchedUserInfo.setAccessToken("");
			matchedUserInfo.setRefreshToken("");
			matchedUserInfo.setIdToken("");
			matchedUserInfo.setFriendlyAppName("");
			userInfoList.add(matchedUserInfo);
			saveUserList(userInfoList);
		}
	}


	private void saveUserList(ArrayList<UserInfo> userList) {
		JSONArray array = new JSONArray();

		try {

			for (UserInfo userInfo : userList) {
				// Reparsing each entry's JSON text stores nested objects rather than quoted
				// strings; any entry that fails to serialize aborts the whole write.
				JSONObject jsonObject = new JSONObject(userInfo.toJson());
				array.put(jsonObject);

				LogUtil.LogMe("SSOSharedPrefenceManager - updatedUserInfo entry added to list");
			}
			EncryptedSharedPreferences preferences = getEncryptedPreferences();
			if (preferences != null) {
				preferences.edit().putString(prefKey, array.toString()).apply();
			}
		} catch (Exception e) {
			LogUtil.LogMe("SSOSharedPrefenceManager - saveUserList error: " + e.getMessage());
		}
	}


	private EncryptedSharedPreferences getEncryptedPreferences() {
		if (LoginSdkSetup.getAppContext() != null) {
			return SystemUtil2.getEncryptedPreferences("attsdk_default");
		}
		return null;
	}
}
