/*
 * Holds one signed-in user's tokens, identity and sign-in metadata, and converts it to and from a
 * flat JSON object whose keys are the *_LABEL constants. toJson writes every field; fromJson reads
 * them back, and listFromJson applies fromJson to each element of a JSON array. String getters
 * turn unset fields into empty strings, while fromJson leaves absent string keys as null. A new
 * instance stamps the current time, marks itself not used for SSO and carries a fixed version
 * label until fromJson overwrites them.
 */
package com.att.astb.lib.sso.model;

import android.text.TextUtils;
import android.util.Log;

import com.att.astb.lib.sso.DateUtil;
import com.att.astb.lib.util.SystemUtil2;

import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserInfo {

	/**
	 * Each label equals the constant's name, so toString output fed back to valueOf in
	 * setAuthMethodFromString yields the same constant.
	 */
	public enum AuthMethod {

		WIFIHBA("WIFIHBA"),
		NETWORKSIM("NETWORKSIM"),
		NETWORKHEP("NETWORKHEP"),
				SSONATIVEAPP("SSONATIVEAPP"),
		DEVICEEAP("DEVICEEAP"),
		SSOAPPLE("SSOAPPLE");

		private final String label;

		AuthMethod(String label) {
			this.label = label;
		}


		@Override
		public String toString() {
			return label;
		}
	}

	/**
	 * As with AuthMethod, each label equals its name, so toJson and setAuthTypeFromString
	 * round-trip.
	 */
	public enum AuthType {

		DEVICE("DEVICE"),
		USER("USER");

		private final String label;

		AuthType(String label) {
			this.label = label;
		}


		@Override
		public String toString() {
			return label;
		}
	}

	private String accessToken;
	private String refreshToken;
	private String idToken;
	private String userId;
	private String dateTime;
	private String appId;
	private String friendlyAppName;
	private Boolean usedForSso;
	private String version;
	private AuthType authType;                    // auth_type can be of two types i.e DEVICE or USER
	private AuthMethod authMethod;

	/**
	 * Primitive, so it defaults to false and toJson always writes it.
	 */
	private boolean userRemovedFlag;
	private String accountType;
	private String appPackageName;

	/**
	 * These defaults are overwritten by fromJson, with null wherever a key is missing.
	 */
	public UserInfo() {
		initDateTime();
		setUsedForSso(false);
		setVersion("1.0.22");
	}


	/**
	 * Returns null when the key is empty, the object is null or the key is absent; org.json
	 * getString turns a stored boolean into its text, which is how USED_FOR_SSO is read back.
	 */
	private static String getJsonString(JSONObject jsonObject, String key) throws JSONException {
		String value = null;
		if (!TextUtils.isEmpty(key) && jsonObject != null && jsonObject.has(key)) {
			value = jsonObject.getString(key);
		}
		return value;
	}


	protected void initDateTime() {
		final Date today = new Date();
		// dateTime is kept as text in DateUtil's pattern, or null if formatting fails.
		setDateTime(DateUtil.formatDate(today));
	}


	public static UserInfo fromJson(String userInfoJsonString) throws JSONException {

		// Only null or empty text gives null; a parse error or a missing required key throws
		// instead.
		if (!TextUtils.isEmpty(userInfoJsonString)) {
			UserInfo userInfo = new UserInfo();
			JSONObject usrObject = new JSONObject(userInfoJsonString);
			userInfo.setVersion(getJsonString(usrObject, VERSION_LABEL));
			userInfo.setAccessToken(getJsonString(usrObject, ACCESS_TOKEN_LABEL));
			userInfo.setRefreshToken(getJsonString(usrObject, REFRESH_TOKEN_LABEL));
			userInfo.setIdToken(getJsonString(usrObject, ID_TOKEN_LABEL));
			userInfo.setUserId(getJsonString(usrObject, USER_ID_LABEL));
			userInfo.setDateTime(getJsonString(usrObject, DATETIME_LABEL));
			userInfo.setAppId(getJsonString(usrObject, APPID_LABEL));
			userInfo.setFriendlyAppName(getJsonString(usrObject, FNAME_LABEL));
			// A missing key gives null, which parseBoolean turns into false.
			userInfo.setUsedForSso(Boolean.parseBoolean(getJsonString(usrObject, SSO_LABEL)));
			// valueOf throws IllegalArgumentException on an unknown name and NullPointerException
			// on a missing one, and these leave fromJson as non-JSON exceptions.
			userInfo.setAuthMethodFromString(getJsonString(usrObject, AUTH_METHOD_LABEL));
			userInfo.setAuthTypeFromString(getJsonString(usrObject, AUTH_TYPE_LABEL));
			Log.e("KY", "User Infor STats " + usrObject.getBoolean(USER_REMOVED_FLAG_LABEL));
			// getBoolean throws JSONException when the key is absent, so an entry without
			// USER_REMOVED_FLAG fails to load; it also accepts the strings true and false.
			userInfo.setUserRemovedFlag(usrObject.getBoolean(USER_REMOVED_FLAG_LABEL));
			userInfo.setAccountType(getJsonString(usrObject, ACCOUNT_TYPE_LABEL));
			userInfo.setAppPackageName(getJsonString(usrObject, APP_PACKAGE_NAME_LABEL));
			return userInfo;
		} else {
			return null;
		}
	}


	public static ArrayList<UserInfo> listFromJson(String userListJsonString) throws JSONException {
		ArrayList<UserInfo> userInfoList = new ArrayList<>();
		// The argument must be non-null, since isEmpty is called on it; an element that is not an
		// object fails the cast.
		if (!userListJsonString.isEmpty()) {
			JSONArray jsonListOfUser = new JSONArray(userListJsonString);
			for (int i = 0; i < jsonListOfUser.length(); i++) {
				// Each element goes back to text so fromJson can parse it alone; that text is at
				// least an empty object, so fromJson never returns null here.
				String userInfoJsonString = ((JSONObject) jsonListOfUser.get(i)).toString();
				UserInfo userInfo = fromJson(userInfoJsonString);
				if (userInfo != null) {
					userInfoList.add(userInfo);
				}
			}
		}
		return userInfoList;
	}


	public AuthMethod getAuthMethod() {
		return authMethod;
	}


	public AuthType getAuthType() {
		return authType;
	}


	/**
	 * These keys are the stored format that fromJson reads back; renaming one makes already saved
	 * entries lose that field.
	 */
	private static final String VERSION_LABEL = "VERSION";
	private static final String ACCESS_TOKEN_LABEL = "SSO_ACCESS_TOKEN";
	private static final String REFRESH_TOKEN_LABEL = "SSO_REFRESH_TOKEN";
	private static final String ID_TOKEN_LABEL = "SSO_ID_TOKEN";
	private static final String USER_ID_LABEL = "USER_ID";
	private static final String DATETIME_LABEL = "DATETIME";
	private static final String APPID_LABEL = "APP_ID";
	private static final String FNAME_LABEL = "FRIENDLY_APPNAME";
	private static final String SSO_LABEL = "USED_FOR_SSO";
	private static final String AUTH_METHOD_LABEL = "AUTH_METHOD";
	private static final String AUTH_TYPE_LABEL = "AUTH_TYPE";
	private static final String USER_REMOVED_FLAG_LABEL = "USER_REMOVED_FLAG";
	private static final String ACCOUNT_TYPE_LABEL = "ACCOUNT_TYPE";
	private static final String APP_PACKAGE_NAME_LABEL = "APP_PACKAGE_NAME";



	public String toJson() throws JSONException {
		JSONObject jsonObject = new JSONObject();

		// authMethod and authType must be set before calling, since toString is called on each
		// directly.
		jsonObject.put(AUTH_METHOD_LABEL, getAuthMethod().toString());
		jsonObject.put(AUTH_TYPE_LABEL, getAuthType().toString());
		jsonObject.put(ACCESS_TOKEN_LABEL, getAccessToken());
		jsonObject.put(REFRESH_TOKEN_LABEL, getRefreshToken());
		jsonObject.put(ID_TOKEN_LABEL, getIdToken());
		jsonObject.put(USER_ID_LABEL, getUserId());
		jsonObject.put(DATETIME_LABEL, getDateTime());
		jsonObject.put(APPID_LABEL, getAppId());
		jsonObject.put(FNAME_LABEL, getFriendlyAppName());
		// A null usedForSso makes org.json drop the key, which fromJson then reads back as false.
		jsonObject.put(SSO_LABEL, getUsedForSso());
		jsonObject.put(VERSION_LABEL, getVersion());
		jsonObject.put(USER_REMOVED_FLAG_LABEL, isUserRemovedFlag());
		jsonObject.put(ACCOUNT_TYPE_LABEL, getAccountType());
		jsonObject.put(APP_PACKAGE_NAME_LABEL, getAppPackageName());
		return jsonObject.toString();
	}

	@Override
	public String toString() {
		// The AuthToken slot shows the ID token.
		return String.format("User Info : AuthType(%s), AuthMethod(%s), AppVersion(%s), AuthToken(%s), " +
						"UserID(%s), " +
						"DateTime(%s), " +
						"AppID(%s), FriendlyName(%s), IsFineForSSO(%s), UserRemovedFlag(%s), AccountType(%s), AppPackageName(%s)",
				getAuthType(),
				getAuthMethod().toString(),
				getVersion(),
				getIdToken(),
				getUserId(),
				getDateTime(),
				getAppId(),
				getFriendlyAppName(),
				getUsedForSso(),
				isUserRemovedFlag(),
				getAccountType(),
				getAppPackageName());
	}

	public void setAccessToken(String accessToken) {
		this.accessToken = accessToken;
	}

	public void setAccountType(String accountType) {
		this.accountType = accountType;
	}

	public String getAppPackageName() {
		if (appPackageName != null) {
			return appPackageName;
		} else {
			return "";
		}
	}

	public String getAppId() {
		if (appId != null) {
			return appId;
		} else {
			return "";
		}
	}

	public String getDateTime() {
		if (dateTime != null) {
			return dateTime;
		} else {
			return "";
		}
	}

	public void setAppPackageName(String appPackageName) {
		this.appPackageName = appPackageName;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public void setDateTime(String dateTime) {
		this.dateTime = dateTime;
	}

	public void setIdToken(String idToken) {
		this.idToken = idToken;
	}

	public String getIdToken() {
		if (idToken != null) {
			return idToken;
		} else {
			return "";
		}
	}

	/**
	 * Unlike the string getters, this returns null if null was set.
	 */
	public Boolean getUsedForSso() {
		return usedForSso;
	}

	public boolean isUserRemovedFlag() {
		Log.e("KY", "Returing : " + userRemovedFlag);
		return userRemovedFlag;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	/**
	 * Decodes the token's payload and returns its titanSvcLst string, or empty text on any decode
	 * failure or missing key.
	 */
	public static String getTitanSvcList(String token) {

		String titanScope = "";
		try {
			JSONObject jsonTokenBody = SystemUtil2.decodeIdTokenPayload(token);
			titanScope = jsonTokenBody.getString("titanSvcLst");

		} catch (Exception ex) {
			Log.e("KY", ": XID_PassWordAuthentication : id_token decode exception - " + ex.toString());
		}
		return titanScope;

	}

	public String getFriendlyAppName() {
		if (friendlyAppName == null) {
			return "";
		} else {
			return friendlyAppName;
		}
	}

	public void setFriendlyAppName(String friendlyAppNamePram) {
		friendlyAppName = friendlyAppNamePram;
	}

	public void setAuthMethod(AuthMethod authMethod) {
		this.authMethod = authMethod;
	}

	public void setAuthMethodFromString(String authMethod) {
		this.authMethod = AuthMethod.valueOf(authMethod);
	}

	public void setAuthType(AuthType authType) {
		this.authType = authType;
	}

	public void setAuthTypeFromString(String authType) {
		this.authType = AuthType.valueOf(authType);
	}

	public String getAccessToken() {
		if (accessToken != null) {
			return accessToken;
		} else {
			return "";
		}
	}

	public void setUsedForSso(Boolean usedForSso) {
		this.usedForSso = usedForSso;
	}

	public void setUserRemovedFlag(boolean userRemovedFlag) {
		this.userRemovedFlag = userRemovedFlag;
	}

	public String getAccountType() {
		if (accountType != null) {
			return accountType;
		} else {
			return "";
		}
	}

	public String getRefreshToken() {
		if (refreshToken != null) {
			return refreshToken;
		} else {
			return "";
		}
	}

	public String getUserId() {
		if (userId != null) {
			return userId;
		} else {
			return "";
		}
	}

	public String getVersion() {
		if (version != null) {
			return version;
		} else {
			return "";
		}
	}

	public void setRefreshToken(String refreshToken) {
		this.refreshToken = refreshToken;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}


}
