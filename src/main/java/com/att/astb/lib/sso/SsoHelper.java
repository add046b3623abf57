/*
 * Gathers single sign-on users from other installed apps that share this app's signing
 * certificate, filters them, and has a server confirm them. retrieveUserInfo turns matching
 * installed packages into content-provider authorities and queries each one through queryProvider.
 * Each returned row is parsed into a UserInfo, and the combined list is sorted newest first.
 * updateSavedUserInfo drops entries saved by the calling app, duplicate user ids and users marked
 * removed, then hands the rest to makeNativeSsoApiCall, which posts up to five refresh tokens and
 * keeps the users whose token the server returns. saveForSso and saveUserInfo write this app's
 * signed-in user through the shared-preference manager, whose list the provider class in this
 * package returns to other apps.
 */
package com.att.astb.lib.sso;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;
import android.util.ArrayMap;

import com.att.astb.lib.R;
import com.att.astb.lib.comm.util.beans.Token;
import com.att.astb.lib.login.LoginSdkSetup;
import com.att.astb.lib.sso.model.UserInfo;
import com.att.astb.lib.sso.model.UserInfo.AuthMethod;
import com.att.astb.lib.sso.model.UserInfo.AuthType;
import com.att.astb.lib.util.ErrorLogger;
import com.att.astb.lib.util.LogUtil;
import com.att.astb.lib.util.SystemUtil2;
import com.att.astb.lib.util.VariableKeeper;
import com.att.halox.HaloCHotUpdate.utils.EndpointsManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.URL;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

public class SsoHelper {

    
    /**
     * May be null; retrieveUserInfo then returns an empty list, and the participant lookups return
     * null.
     */
    private Context context;
    /**
     * Set only when a context is given. isOwnPackage treats an empty value as never matching.
     */
    private String packageName;
    /**
     * Created lazily by getSharedPrefManager; read it through that method so it is never used
     * while still null.
     */
    private SSOSharedPreferenceManager sharedPrefManager;
    
    public SsoHelper(Context context) {

        this.context = context;

        if (this.context != null)
            this.packageName = context.getPackageName();
    }

    /**
     * Returns every parseable user row from one provider and never returns null. A row for which
     * UserInfo.fromJson gives null is skipped. Any exception, such as an unknown authority or a
     * missing column, ends the loop but keeps the rows already collected, so a failing provider
     * contributes a partial or empty list.
     */
    private ArrayList<UserInfo> queryProvider(String authority){

        Cursor pcursor = null;
        LogUtil.LogMe("checking the provider : " + authority);
        ArrayList<UserInfo> usersForGivenProvider = new ArrayList<>();
        try {
            // An empty authority skips the query and yields an empty list.
            if (!TextUtils.isEmpty(authority)) {

                LogUtil.LogMe("Reading from provider : " + authority);
                // The selection and its arguments are passed along, but the provider class in this
                // package ignores them in query and returns every saved user.
                pcursor = context.getContentResolver().query(Uri.parse("content://" + authority), null, "AUTH_METHOD", new String[]{AuthMethod.SSONATIVEAPP.toString(), "1.0.22"}, null);
                LogUtil.LogMe("inside cursor cursor : " + pcursor);
                // moveToFirst is false for an empty cursor, so an empty provider adds nothing.
                if (pcursor != null && pcursor.moveToFirst()) {

                    LogUtil.LogMe("inside cursor loop");
                    do {
                        String userInfoJsonStr = readCursorValue(pcursor, "CURSOR_ROW_USERINFO", false);
                        LogUtil.LogMe("Read from other app, user info present : " + (userInfoJsonStr != null));
                        UserInfo userInfo = UserInfo.fromJson(userInfoJsonStr);
                        if (userInfo != null) {
                            usersForGivenProvider.add(userInfo);
                        }
                    } while (pcursor.moveToNext());
                }
            }
        } catch (Exception e) {
            LogUtil.LogMe("Trying to query for Token from " + context.getPackageName() + " Got excpetion" + e.getMessage());
        }
        finally {
            // Closing happens in finally, so the cursor is released even when reading or parsing a
            // row throws.
            if (pcursor != null && !pcursor.isClosed()) {
                pcursor.close();
            }
        }
        LogUtil.LogMe("the total users are : " + usersForGivenProvider.size());
        return usersForGivenProvider;
    }

    /**
     * Appends the users from every participant provider in provider order, then sorts them. The
     * result is an empty list, never null, when the context is null, no participant is installed
     * or no provider answers.
     */
    public ArrayList<UserInfo> retrieveUserInfo() {

        ArrayList<UserInfo> userInfos = new ArrayList<>();

        LogUtil.LogMe("starting retrieveUserInfoFromStore method");
            
        if (context != null) {

            LogUtil.LogMe("Get content providers");
            
            // Null here means no participant package was found, which the checks below handle.
            ArrayList<String> contentProviders = getProviderAuthorities(context);

            LogUtil.LogMe("End of content providers");
            
            if (contentProviders != null && contentProviders.size() > 0) {
                for (int i=0;i<contentProviders.size(); i++) {
                    LogUtil.LogMe("Content Provider : " + contentProviders.get(i));
                }
            } else {
                LogUtil.LogMe("No other Acme Providers");
            }
            
            if (contentProviders != null && contentProviders.size() > 0) {

                //Query each content provider to see if it has the token
                for (String authority : contentProviders) {
                    // Users from different providers are appended without merging, so the same
                    // user id can appear several times; updateSavedUserInfo removes those
                    // duplicates.
                    ArrayList<UserInfo> usersForGivenProvider = queryProvider(authority);
                    LogUtil.LogMe("usersForGivenProvider is : " + usersForGivenProvider);


                    if (usersForGivenProvider != null && usersForGivenProvider.size() > 0)
                        userInfos.addAll(usersForGivenProvider);
                    LogUtil.LogMe("userInfo is : " + userInfos);
                }
            }
        }

        // A list of one or zero users is left unsorted. The comparator parses each user's date
        // string on every comparison.
        if (userInfos.size() > 1) {
            Collections.sort(userInfos, new UserInfoComparator());
        }

        return userInfos;
    }

    /**
     * The below method will make sure that the user info in memory is still the valid one by checking with the server
     * @return userinfo
     */


    public ArrayList<UserInfo> updateSavedUserInfo(String appId) {
        // appId must be non-null because it is compared with equals. The map is keyed by user id,
        // and the list arrives sorted newest first, so the first entry seen for a user id is kept
        // and later ones are ignored.
        Map<String, UserInfo> finalUserInfos = new ArrayMap<>();
        ArrayList<UserInfo> userInfos = retrieveUserInfo();
        if (null != userInfos && userInfos.size() > 0) {
            LogUtil.LogMe("updateSavedUserInfoForNativeSSSO : list size : " + userInfos.size());
            for (UserInfo userInfo : userInfos) {
                LogUtil.LogMe("updateSavedUserInfoForNativeSSSO : appID  : " + appId + ", userInfo.getClientID() : " + userInfo.getAppId());
                // Entries whose app id equals the caller's are skipped; only users saved by other
                // apps become candidates.
                if (!appId.equals(userInfo.getAppId())) {
                    LogUtil.LogMe("updateSavedUserInfoForNativeSSSO :userInfo.getUserid() : " + userInfo.getUserId());
                    LogUtil.LogMe("updateSavedUserInfoForNativeSSSO :userInfo.isUserRemovedFlag() : " + userInfo.isUserRemovedFlag());
                    // Example: with appId c and sorted entries (app a, user u1), (app b, user u1),
                    // (app b, user u2 flagged removed), the map ends up holding only u1 from app
                    // a.
                    if (!userInfo.isUserRemovedFlag() && !finalUserInfos.containsKey(userInfo.getUserId())) {
                        finalUserInfos.put(userInfo.getUserId(), userInfo);
                    }
                }
            }

            // This app's own saved list can veto candidates. A user it marks removed is dropped
            // from the map, unless VariableKeeper.isUserRemoved is set, in which case these flags
            // are not applied.
            ArrayList<UserInfo> alreadyLoggedInUserInfos = getSharedPrefManager().getUserInfoList();
            if (null != alreadyLoggedInUserInfos && alreadyLoggedInUserInfos.size() > 0) {
                LogUtil.LogMe("updateSavedUserInfoForNativeSSSO :already logged in users from the SSO list: " + alreadyLoggedInUserInfos.size());
                for (UserInfo userInfo : alreadyLoggedInUserInfos) {
                    LogUtil.LogMe("updateSavedUserInfoForNativeSSSO :already logged in users from the SSO list: " + userInfo.getUserId() + ", isUserRemovedFlag: " + userInfo.isUserRemovedFlag());

                    if (!VariableKeeper.isUserRemoved && userInfo.isUserRemovedFlag()) {
                        LogUtil.LogMe("updateSavedUserInfoForNativeSSSO : Remove logged out user - " + userInfo.getUserId());
                        finalUserInfos.remove(userInfo.getUserId());
                    }
                }
            }

            //Check and exit if the internet is not present
            if (!SystemUtil2.isNetworkAvailable2()) {
                LogUtil.LogMe("SSOHelper - " + context.getResources().getString(R.string.haloc_error_title_msg_nointernet));
                // Null means no server call was made. This differs from makeNativeSsoApiCall,
                // which can return an empty list after a failed call.
                return null;
            }

            //Check and exit if the final userlist is empty
            if (finalUserInfos.isEmpty()) {
                LogUtil.LogMe("SSOHelper - Not going to make API call as no valid user is found");
                return null;
            }

            // Reached only with a network and at least one candidate. The result can be null,
            // empty or the users the server confirmed.
            return makeNativeSsoApiCall(appId, finalUserInfos);
        } else {
            LogUtil.LogMe("SSOHelper - Not going to make API call as no user is found in participant apps");
            return null;
        }
    }
    /**
     * A null cursor or an empty column name gives null. A missing column gives index -1, and
     * getString on it throws; queryProvider's catch absorbs that. If decryption fails, it is
     * logged and the raw value is returned.
     */
    private String readCursorValue(Cursor cursor, String columnName, boolean decrypt) {

        String columnValue = null;

        if (cursor != null && !TextUtils.isEmpty(columnName)) {

            int columnIndex = cursor.getColumnIndex(columnName);
            columnValue = cursor.getString(columnIndex);

            if (!TextUtils.isEmpty(columnValue) && decrypt) {
                try {
                    columnValue = decrypt(columnValue);
                } catch (GeneralSecurityException e) {
                    LogUtil.LogMe("Error while reading cursor : " + e.getMessage());
                }
            }
        }

        return columnValue;
    }

    /**
     * Returns its input unchanged; the only caller shown passes decrypt as false.
     */
    private String decrypt(String encoded_text) throws GeneralSecurityException {
        return encoded_text;
    }

    /**
     * This method takes UserInfo as an input parameter and saves it to the SharedPreference
     * @param userInfo : UserInfo that needs to be saved
     */
    public void saveUserInfo(UserInfo userInfo) {
        // Nothing is saved when either the user or the context is null.
        if (null != userInfo && null != context) {
            getSharedPrefManager().saveUserInfo(userInfo);
        }
    }

    /**
     * Copies the token's fields into a new UserInfo tagged with this app's package name and stores
     * it through saveUserInfo. A null token saves nothing.
     */
    public void saveForSso(AuthType pAuthType,Token token) {

        if (null != token) {
            UserInfo userInfo = new UserInfo();
            LogUtil.LogMe("saveForSSO : pAuthType : "+pAuthType);
            LogUtil.LogMe("saveForSSO : getAccountType : "+token.getAccountType());
            // Refresh and id tokens are logged only as *** or null, never as their values.
            LogUtil.LogMe("saveForSSO : getRefresh_token : "+(token.getRefresh_token() != null ? "***" : null));
            LogUtil.LogMe("saveForSSO : getUserId : "+token.getUserId());
            LogUtil.LogMe("saveForSSO : getClientID : "+token.getClientID());
            LogUtil.LogMe("saveForSSO : getAuthNMethod : "+token.getAuthNMethod());
            LogUtil.LogMe("saveForSSO : getAuthNType : "+token.getAuthNType());
            LogUtil.LogMe("saveForSSO : getId_token : "+(token.getId_token() != null ? "***" : null));
                
            userInfo.setAuthMethod(AuthMethod.SSONATIVEAPP); //last sign in method will always be native SSO
            userInfo.setAuthType(pAuthType);
            userInfo.setAccountType(token.getAccountType());
            userInfo.setRefreshToken(token.getRefresh_token());
            userInfo.setAccessToken(token.getTokenValue());
            userInfo.setAppId(token.getClientID());
            userInfo.setIdToken(token.getId_token());
            LogUtil.LogMe("SSOHelper - SSOHelper : " + token.getUserId() + "  Flag : ");
            // Clearing the removed flag lets other apps' updateSavedUserInfo treat this user as a
            // candidate again once it reads this store through the provider.
            userInfo.setUserRemovedFlag(false);
            userInfo.setUserId(token.getUserId());
            userInfo.setIdToken(token.getId_token());
            userInfo.setAppPackageName(context.getPackageName());
            saveUserInfo(userInfo);
        }
    }

    /**
     * This method returns the content provider authorities of the other participant apps.
     *
     * @param context - Application context
     * @return - Authority Strings of content providers.
     */
    private ArrayList<String> getProviderAuthorities(Context context) {

        // Stays null when the context is null or no participant is installed; retrieveUserInfo
        // checks for that null.
        ArrayList<String> authorities = null;
        
        if (context != null) {
            // Not null here, because the context was checked just above.
            ArrayList<String> participantPackages = getInstalledParticipantPackages(context);

            LogUtil.LogMe("Retrieved list of installed packages");
            
            //Create Content Providers
            int participants = participantPackages.size();
            
            if(participants > 0) {
                authorities = new ArrayList<>();
                for (int i = 0; i < participants; i++) {
                    // Example: package p.q becomes authority p.q.TGuardContentProvider. A
                    // participant's provider must be registered under that name to be found.
                    String authority = String.format("%s%s", participantPackages.get(i), ".TGuardContentProvider");
                    authorities.add(authority);
                }
            }
        }
        
        return authorities;
    }

    /**
     * This method returns a list of installed participant applications on the device signed with this app's
     * certificate, excluding this app
     *
     * @param context - The context of an application that needs a package manager reference.
     * @return List<String> - package names
     */
    private ArrayList<String> getInstalledParticipantPackages(Context context) {

        // Null only for a null context; otherwise a list that may be empty.
        ArrayList<String> applications = null;
        
        if (context != null) {
            applications =  new ArrayList<>();
            List<ApplicationInfo> apps = context.getPackageManager().getInstalledApplications(PackageManager.GET_META_DATA);
            if (apps != null) {
                for (int i=0; i<apps.size(); i++) {
                    ApplicationInfo applicationInfo = apps.get(i);
                    // A package qualifies only if it has this fixed name prefix, is not this app
                    // (compared ignoring case) and has a signing certificate that matches this
                    // app's. Other apps under the same prefix are therefore excluded.
                    if (applicationInfo.packageName.startsWith("com.att.")) {
                        if (!isOwnPackage(applicationInfo.packageName)
                                && context.getPackageManager().checkSignatures(context.getPackageName(), applicationInfo.packageName) == PackageManager.SIGNATURE_MATCH) {
                            applications.add(applicationInfo.packageName);
                        }
                    }
                }
            }
        }

        return applications;
    }

    /**
     * This method checks if the passed in package name "packageName" matches with the package name of
     * this app, ignoring case.
     *
     * @param packageName - Package Name that needs to be validated.
     * @return boolean - True if both package names are non-empty and equal
     */
    private boolean isOwnPackage(String packageName) {

        // False when either name is empty, so a helper built without a context treats no package
        // as its own. Example: MY.App matches my.app.
        return !TextUtils.isEmpty(packageName) && !TextUtils.isEmpty(this.packageName) && this.packageName.equalsIgnoreCase(packageName);

    }






    /**
     * Orders users by their parsed date strings, with compareTo called on the second user's date.
     * This reverses the natural order, so a user with a later time sorts before one with an
     * earlier time. Being an inner class, it needs an enclosing SsoHelper instance.
     */
    public class UserInfoComparator implements Comparator<UserInfo> {

        /**
         * This method will perform comparing by Date
         *
         * @param userInfo1 userInfo1
         * @param userInfo2 userInfo2
         * @return int
         */
        public int compareByDate(UserInfo userInfo1, UserInfo userInfo2) {

            Date lhsDate = DateUtil.parseDate(userInfo1.getDateTime());
            Date rhsDate = DateUtil.parseDate(userInfo2.getDateTime());
            return (rhsDate).compareTo(lhsDate); //latest sorted first
        }

        @Override
        public int compare(UserInfo userInfo1, UserInfo userInfo2) {

            return compareByDate(userInfo1, userInfo2);
        }
    }

    /**
     * Creates one manager per helper on first use, so all later calls on this helper share it. No
     * locking guards the null check.
     */
    public SSOSharedPreferenceManager getSharedPrefManager() {
        if(sharedPrefManager == null)
            sharedPrefManager = new SSOSharedPreferenceManager();
        return sharedPrefManager;
    }

    /**
     * This method will make a API call to get valid users from the list
     * @return userinfo
     */
    private ArrayList<UserInfo> makeNativeSsoApiCall(String appID, Map<String, UserInfo> finalUserInfos){
        // finalList holds the users whose tokens were sent, validUserList those the server
        // confirmed, and dataToBeSaved the list returned. A 200 reply with no authorized user
        // returns null. A non-200 status, a reply that is not a JSON object, or any exception
        // returns an empty list.
        ArrayList<UserInfo> finalList = new ArrayList<>();
        ArrayList<UserInfo> validUserList = new ArrayList<>();
        ArrayList<UserInfo> dataToBeSaved = new ArrayList<>();
        OutputStreamWriter streamWriter = null;
        BufferedReader reader = null;
        HttpsURLConnection httpsURLConnection = null;
        //let's see if we can create native SSSO url
        String nativeSSoUrl = EndpointsManager.getRequestUrlForSSO(LoginSdkSetup.getAppContext());
        LogUtil.LogMe("SSOHelper - makeNativeSssoApiCall : nativeSssoUrl : "+nativeSSoUrl);
        try {
            // A null or malformed URL throws here and lands in the catch, which reports the
            // failure and returns an empty list.
            URL url = new URL(nativeSSoUrl);
            httpsURLConnection = (HttpsURLConnection) url.openConnection();
            httpsURLConnection.setRequestMethod("POST");
            httpsURLConnection.setDoInput(true);
            httpsURLConnection.setDoOutput(true);

            httpsURLConnection.setRequestProperty("Content-Type", "application/json");
            //send at most 5 refresh tokens
            JSONObject jsonObject = new JSONObject();
            JSONArray jsonArray = new JSONArray();
            // Users with a null or empty refresh token are skipped. After five tokens are queued,
            // later users are neither sent nor added to finalList, and which five are sent depends
            // on the map's iteration order. Example: seven users with tokens send five, and
            // finalList holds those same five.
            for (UserInfo info : finalUserInfos.values()) {
                LogUtil.LogMe("SSOHelper - makeNativeSssoApiCall : info.getUserid : "+info.getUserId()+", info.getRefreshToken : "+(info.getRefreshToken() != null ? "***" : null));
                if (info.getRefreshToken() != null && !info.getRefreshToken().equals("")) {
                    if (jsonArray.length() < 5) {
                        // Each array entry has the form appId:refreshToken, for example a:t1.
                        jsonArray.put(info.getAppId() + ":" + info.getRefreshToken());
                        finalList.add(info);
                    }
                }
            }
            jsonObject.put("clientID", appID);
            jsonObject.put("refreshTokenList", jsonArray);
            LogUtil.LogMe("SSOHelper - Request Body : clientID " + appID + ", refresh tokens : " + jsonArray.length());
            streamWriter = new OutputStreamWriter(httpsURLConnection.getOutputStream());
            LogUtil.LogMe("SSOHelper - Request Body :before write request on stream");
            streamWriter.write(jsonObject.toString());
            LogUtil.LogMe("SSOHelper - Request Body :after write request on stream");
            // The writer is closed before the status is read so that the request body is complete.
            // The close in finally then only repeats it.
            streamWriter.close();
            int responseCode = httpsURLConnection.getResponseCode();
            Map<String, List<String>> headerFields = httpsURLConnection.getHeaderFields();
            LogUtil.LogMe("SSOHelper - Response code : "+responseCode);
            if(responseCode == 200) { //all good here
                reader = new BufferedReader(new InputStreamReader(httpsURLConnection.getInputStream()));
                StringBuffer stringBuffer = new StringBuffer();
                String line;
                while ((line = reader.readLine()) != null) {
                    stringBuffer.append(line);
                }
                reader.close();
                JSONTokener jsonTokener = new JSONTokener(stringBuffer.toString());
                Object nextValue = jsonTokener.nextValue();
                if (nextValue instanceof JSONObject) {
                    JSONObject jsonResponse = (JSONObject) nextValue;
                    // Each element of refreshTokenAuthorizedUser is expected to be a JSON object.
                    // The cast below throws otherwise, and the catch turns that into an empty
                    // result.
                    JSONArray refreshTokenAuthorizedUser = jsonResponse.optJSONArray("refreshTokenAuthorizedUser");
                    boolean reAuthRequired = jsonResponse.optBoolean("REAUTH_REQUIRED");
                    LogUtil.LogMe("SSOHelper - refreshTokenAuthorizedUser : "+(refreshTokenAuthorizedUser != null ? refreshTokenAuthorizedUser.length() : null));
                    LogUtil.LogMe("SSOHelper - reAuthRequired : "+reAuthRequired);
                    int length = (refreshTokenAuthorizedUser != null) ? refreshTokenAuthorizedUser.length() : 0;

                    if (length == 0) {
                        LogUtil.LogMe("SSOHelper - No Valid user for the NativeSSSO is returned");
                        return null;
                    } else {
                        // The re-auth flag is stored only when at least one authorized entry came
                        // back, so a null or empty reply keeps the previous value.
                        saveReAuthRequired(reAuthRequired);

                        if (length > 0) {
                            for (int i = 0; i < length; i++) {
                                JSONObject jsonObjectRT = (JSONObject) refreshTokenAuthorizedUser.get(i);
                                LogUtil.LogMe("SSOHelper - jsonObjectRT entries : " + jsonObjectRT.length());

                                // A sent user is accepted when its refresh token is a key in an
                                // authorized element. Each element is checked against the whole
                                // finalList, so a user is added once for every element that
                                // contains its token. Example: sent tokens t1 and t2 with reply
                                // [{t2: ...}] accept only the t2 user.
                                for (int j=0; j<finalList.size();j++){
                                    UserInfo userInfo = finalList.get(j);
                                    String key = userInfo.getRefreshToken();
                                    LogUtil.LogMe("SSOHelper - getUserIDFromJSON : key : "+(key != null ? "***" : null));
                                    boolean hasKey = jsonObjectRT.has(key);
                                    LogUtil.LogMe("SSOHelper - getUserIDFromJSON : hasKey : "+hasKey);
                                    if(hasKey)
                                        validUserList.add(userInfo);
                                }
                            }
                        }

                        //collect the validated users to return
                        if (validUserList.size() > 0) {
                            // The confirmed users are copied in the same order into the list that
                            // is returned.
                            for (UserInfo info : validUserList) {
                                LogUtil.LogMe("SSOHelper - saving data  : " + info.getUserId());
                                LogUtil.LogMe("SSOHelper - saving data  : " + info.getAppId());
                                dataToBeSaved.add(info);
                            }
                        }
                    }
                }
            }  else {
                // For a non-200 status, a header named iam_on (matched ignoring case) stores its
                // first value in VariableKeeper.iam_on before the failure is reported through
                // ErrorLogger with that value.
                LogUtil.LogMe("SSOHelper - Response error code is : " + responseCode);
                if (null != headerFields && !headerFields.isEmpty()) {
                    Set<String> headerFieldsSet = headerFields.keySet();
                    if (!headerFieldsSet.isEmpty()) {
                        for (String headerFieldKey : headerFieldsSet) {
                            if ("iam_on".equalsIgnoreCase(headerFieldKey)) {
                                List<String> headerFieldValue = headerFields.get(headerFieldKey);
                                if (null != headerFieldValue) {
                                    if (headerFieldValue.get(0) != null)
                                        VariableKeeper.iam_on = headerFieldValue.get(0);
                                }
                            }
                        }
                    }
                }

                new ErrorLogger().sendErrorLog("", VariableKeeper.iam_on, "NATIVE_SSO_FAILURE", "", "500", "getAuthorizedUsers call status code: " + Integer.toString(responseCode),"SDK_FAILURE","");
            }
            httpsURLConnection.connect();
            LogUtil.LogMe("SSOHelper - http connection  : connect");
        } catch (Exception e) {
            LogUtil.LogMe("SSOHelper - Exception: " + e.toString());
            new ErrorLogger().sendErrorLog("", "", "NATIVE_SSO_FAILURE", "", "500", "getAuthorizedUsers call failed.","SDK_FAILURE","");
        } finally {
            if(streamWriter != null)
                try {
                    streamWriter.close();
                } catch (IOException e) {
                    //ignore
                }
            if(reader != null)
                try {
                    reader.close();
                } catch (IOException e) {
                    //ignore
                }
            if(httpsURLConnection != null)
                httpsURLConnection.disconnect();
    
        }

        return dataToBeSaved;
    }


    /**
     * Saves whether the server asked for re-authentication
     */
    private void saveReAuthRequired(boolean reauthRequired){
        // Writes to the attsdk_default preferences under the same key that isReAuthRequired reads;
        // apply saves asynchronously.
        SharedPreferences sharedPrefs = context.getSharedPreferences(
                "attsdk_default", Context.MODE_PRIVATE);

        sharedPrefs.edit().putBoolean("SSOReAuthRequired",reauthRequired).apply();

    }

    /**
     * Uses the static app context, so LoginSdkSetup must already hold one. Returns false until a
     * server reply has stored a value.
     */
    public static boolean isReAuthRequired(){
        SharedPreferences sharedPrefs = LoginSdkSetup.getAppContext().getSharedPreferences(
                "attsdk_default", Context.MODE_PRIVATE);

        return sharedPrefs.getBoolean("SSOReAuthRequired",false);

    }
}
