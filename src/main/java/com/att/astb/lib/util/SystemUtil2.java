/*
 * Static helpers for the login library. Each user's token record lives in its own encrypted
 * preference file, named by the MD5 of the lower-cased user id. The known ids are listed under
 * "attsdk_userIDset" in the shared "attsdk_default" file. Older plain files, whose values are
 * StringCipher-encrypted, are still read. saveTokenToStorage writes a record and trims the id list
 * to five when adding; getUserPreferences, getUserLogonInfo and getUsersForClient read records
 * back; logoutUserWithSecurity, logoutAllUsers and removeUserData revoke and delete them. Results
 * reach the host app through deliverResponse, which calls the responder held in VariableKeeper and
 * then posts an event that closes the base activity.
 */
package com.att.astb.lib.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Base64;
import android.webkit.CookieManager;
import android.widget.ImageView;

import androidx.security.crypto.EncryptedSharedPreferences;
import androidx.security.crypto.MasterKey;

import com.att.astb.lib.comm.util.beans.AuthenticationType;
import com.att.astb.lib.comm.util.beans.ResponseItemBean;
import com.att.astb.lib.comm.util.beans.SDKDeliveryBean;
import com.att.astb.lib.comm.util.beans.Token;
import com.att.astb.lib.comm.util.beans.userLogonInfo;
import com.att.astb.lib.comm.util.handler.SDKTokenResponser;
import com.att.astb.lib.comm.util.handler.ShapeSecurity;
import com.att.astb.lib.constants.AuthenticationMethod;
import com.att.astb.lib.constants.Constants;
import com.att.astb.lib.constants.SDKLIB_LANGUAGE;
import com.att.astb.lib.exceptions.SDKError;
import com.att.astb.lib.login.LoginSdkSetup;
import com.att.astb.lib.login.SessionRefreshHandler;
import com.att.astb.lib.ssaf.SSAFMetricsProvider;
import com.att.astb.lib.sso.SSOSharedPreferenceManager;
import com.att.astb.lib.sso.SsoHelper;
import com.att.astb.lib.sso.model.UserInfo;
import com.att.astb.lib.ui.BaseActivity;
import com.att.astb.lib.ui.FinishBaseActivityEvent;
import com.att.halox.HaloCHotUpdate.utils.EndpointsManager;
import com.att.halox.HaloCHotUpdate.utils.RemoteConfigLoader;
import com.att.halox.common.beans.BaseRequest;
import com.att.halox.common.beans.LogoutRequestBean;
import com.att.halox.common.conf.CCLanguage;
import com.att.halox.common.utils.MyError;
import com.hadoopz.OpenCarrierDetector.CarrierIDDetecter;
import com.hadoopz.OpenCarrierDetector.MobileCarrierID;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * System utility class
 */

public abstract class SystemUtil2 {

    /**
     * Parses the fixed "yyyy-MM-dd HH:mm:ss" pattern in the default locale. On a parse error it
     * logs and returns null, so callers must handle a null date.
     */
    private static Date parseDateTime(String dateStr){
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        Date parsedDate = null;
        try {
            parsedDate = format.parse(dateStr);
        } catch (ParseException e) {
            LogUtil.LogMe("SystemUtil" +e.getMessage());
        }
        return parsedDate;
    }
    /**
     * Keeps the first occurrence of each user id, ignoring case, and preserves input order. For
     * example "Ann", "ann", "Bob" gives "Ann", "Bob". A null or empty input gives a new empty
     * list, never null.
     */
    public static ArrayList removeDuplicateAccounts(ArrayList<UserInfo> mergedUserList) {
        boolean found = false;
        ArrayList<UserInfo> outPutUserList = new ArrayList<UserInfo>();
        if(mergedUserList != null && !mergedUserList.isEmpty()){
            for(UserInfo mergedlist:mergedUserList){
                // The flag must be reset for each candidate, or one duplicate would suppress every
                // later entry.
                found = false;
                for(UserInfo userInfolist:outPutUserList){
                      // Throws if any user id is null, because equalsIgnoreCase is called on the
                      // candidate's id.
                      if(mergedlist.getUserId().equalsIgnoreCase(userInfolist.getUserId())){
                          found = true;
                          break;
                      }
                }
                if(!found){
                    outPutUserList.add(mergedlist);
                }
            }
        }


        return outPutUserList;
    }

    /**
     * Validate if a string is a valid user id.
     * Length within the configured limits
     * and also have certain type of chars
     * and should not contains any of the strings: =~()"
     */
    public static boolean isValidUserId(String userid) {
        // Checks run cheapest first: emptiness, then the length bounds from Constants, then the
        // allowed character class, then the forbidden-character pattern. The first failure returns
        // false.
        if (TextUtils.isEmpty(userid)) return false;
        if (userid.length() < Constants.UID_MIN_CHARS.intValue() || userid.length() > Constants.UID_MAX_CHARS.intValue()){
            return false;
        }
        // The class allows letters, digits, '-', '.', '_', '+', '@', '?' and space, so "a.b@c"
        // passes and "a=b" fails here.
        if (!userid.matches("[a-zA-Z0-9-._+@? ]*")) {
            return false;
        }

        Pattern pattern = Pattern.compile("^[^=~()\\n\\r\"]*$");
        Matcher matcher = pattern.matcher(userid);
        boolean matchFound = matcher.matches();
        System.out.println("userid regex validation :" + matchFound);
        return matchFound;
    }

    public static CCLanguage getCCLanguage() {
        // Only the SP library language maps to the SP contact-centre language; every other value,
        // including the EN fallback, maps to EN.
        if (getSdkLibLanguage().equals(SDKLIB_LANGUAGE.SP))
            return  CCLanguage.SP;
        else
            return  CCLanguage.EN;
    }

    /**
     * get Push token  from shared preferences
     */
    public static String getPushTokenFromLocal() {
        // Reads the plain "attsdk_default" file, which is the same file getEncryptedPreferences
        // opens under that name, but without encryption. The push token therefore sits there in
        // plain form. Returns null when no context is set, the key is absent, or reading throws.
        String push2Return = null;
        try {
            if (LoginSdkSetup.getAppContext() != null) {
                SharedPreferences pushTokenPref = LoginSdkSetup.getAppContext().getSharedPreferences("attsdk_default", Context.MODE_PRIVATE);
                push2Return = pushTokenPref.getString("push_token_in_local", null);
            }
        } catch (Exception e) {
            return null;
        }
        return push2Return;
    }

    /**
     * get sdk lib language
     */
    public static SDKLIB_LANGUAGE getSdkLibLanguage() {
        // Order of precedence: a stored "sdkliblanguage" value (case-insensitive "SP" selects
        // Spanish, anything else English), then the device language ("es" selects Spanish). EN is
        // used when no context is set or anything throws.
        SDKLIB_LANGUAGE language2Return = SDKLIB_LANGUAGE.EN;
        try{
            if (LoginSdkSetup.getAppContext() != null) {
                SharedPreferences sdkliblanguagePref = LoginSdkSetup.getAppContext().getSharedPreferences("attsdk_default", Context.MODE_PRIVATE);
                String currentLanguage = sdkliblanguagePref.getString("sdkliblanguage", null);
                if (!TextUtils.isEmpty(currentLanguage))  {
                    if (currentLanguage.equalsIgnoreCase(SDKLIB_LANGUAGE.SP.name()))
                        language2Return = SDKLIB_LANGUAGE.SP;
                } else {
                    String deviceLanguage = getDeviceLanguage();
                    if (!TextUtils.isEmpty(deviceLanguage) && deviceLanguage.equalsIgnoreCase("es")) {
                        language2Return = SDKLIB_LANGUAGE.SP;
                    } else {
                        language2Return = SDKLIB_LANGUAGE.EN;
                    }
                }
            }
        }catch (Exception e) {
            language2Return = SDKLIB_LANGUAGE.EN;
        }
        return language2Return;
    }

    public static String getOriginationPoint(){
        // A non-empty value set elsewhere in VariableKeeper wins; otherwise the fixed "halocsdk"
        // label is used.
        if(!TextUtils.isEmpty(VariableKeeper.originationPoint)){
            return VariableKeeper.originationPoint;
        } else {
            return "halocsdk";
        }
    }

    /**
     * Each call builds an AES256-GCM master key in the Android keystore, reusing the existing key,
     * and opens the named file with key names encrypted by AES256-SIV and values by AES256-GCM.
     * Any failure is logged and null is returned, so every caller checks for null before use.
     */
    public static EncryptedSharedPreferences getEncryptedPreferences(String sharedPrefFileName) {
        EncryptedSharedPreferences attEncSharedPrefs = null;
        try {
            MasterKey masterKey = new MasterKey.Builder(LoginSdkSetup.getAppContext())
                    .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
                    .build();

            attEncSharedPrefs = (EncryptedSharedPreferences) EncryptedSharedPreferences.create(LoginSdkSetup.getAppContext(),
                    sharedPrefFileName,
                    masterKey,
                    EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                    EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
            );
        } catch (Exception e) {
            LogUtil.LogMe(e.getMessage());
        }
        return attEncSharedPrefs;
    }

    /**
     * Extracts the first word/token from the provided string.
     *
     * @param desc The input string from which the first word is to be extracted
     * @return The first word, or null if the string does not contain any words
     */
    public static String getFirstWord(String desc) {
        // desc must not be null. split with limit 2 cuts at the first space only, so "FB12 blocked
        // now" gives "FB12". A blank string trims to "" and split returns one empty element, so
        // the result is "" rather than null.
        String truncatedString = desc.trim();
        String[] words = truncatedString.split(" ", 2);
        return words.length != 0 ? words[0]
                : null;
    }

    /**
     * Retrieves a list of UserInfo objects for users who have selected "Keep Me Signed In".
     * Ensures the list contains no more than 5 users.
     */
    public static ArrayList getKeepSignedInUsers() {
        // Walks the stored id set in the set's own iteration order. It keeps a user only when the
        // record loads, "KeepMeSignedIn" is true and the stored client id equals the current
        // client id. Collection stops adding at five users. Without a context or a stored set, the
        // list is empty.
        userLogonInfo userInfo = null;
        ArrayList<userLogonInfo> keepSignedInUserList = new ArrayList<userLogonInfo>();
        if(LoginSdkSetup.getAppContext() != null){
            Set userIDSet = getUserIdSet();
            if (userIDSet != null) {
                LogUtil.LogMe("User sets : "+userIDSet.toString());

                for (Object userId : userIDSet) {
                    userInfo = getUserLogonInfo(userId.toString());
                    if(userInfo != null) {
                        if (keepSignedInUserList.size() < 5 && userInfo.isKeepMeSignedIn()) {
                            if (userInfo.getClientID() != null && userInfo.getClientID().equals(VariableKeeper.currentClientID)) {
                                keepSignedInUserList.add(userInfo);
                            }
                        }
                    }
                }
            }
        }
        return keepSignedInUserList;
    }

    /**
     * The file name is the MD5 of the id exactly as given, so callers must pass the lower-cased
     * form used when saving. The encrypted file is preferred if it holds a "userid". Otherwise the
     * legacy plain file of the same name is used, again only if it holds "userid".
     */
    public static SharedPreferences getUserPreferences(String userId){
        SharedPreferences sharedPrefs2Return = null;
        try {
            if(LoginSdkSetup.getAppContext() != null) {
                String md5UserId = Md5.toMD5(userId);
                EncryptedSharedPreferences encSharedPrefs = getEncryptedPreferences(md5UserId);
                if (encSharedPrefs != null && !TextUtils.isEmpty(encSharedPrefs.getString("userid", null))) {
                    sharedPrefs2Return = encSharedPrefs;
                } else {
                    //handle old use case.
                    sharedPrefs2Return = LoginSdkSetup.getAppContext().getSharedPreferences(md5UserId, Context.MODE_PRIVATE);
                    // A legacy file with no "userid" entry is treated as absent.
                    // getSharedPreferences creates an empty file on first access, so without this
                    // check every unknown id would look stored.
                    if (sharedPrefs2Return != null && TextUtils.isEmpty(sharedPrefs2Return.getString("userid", null)))
                        sharedPrefs2Return = null;
                }
            }
        } catch (Exception e) {
            LogUtil.LogMe(e.getMessage());
            // A SecurityException here typically means the stored data can no longer be decrypted,
            // so the user's data and set entry are dropped rather than retried.
            if (e instanceof SecurityException)
                removeUserData(userId);
        }
        return sharedPrefs2Return;
    }

    /**
     * Attempts to find a matching userId from a list of stored user IDs based on the provided input.
     * Handles various formats such as plain or domain-qualified email addresses and performs case-insensitive matching.
     *
     * @param userId The user ID provided by the user at the LID screen. This will be used to find a matching stored user ID.
     * @return The matching user ID from the stored list, or an empty String if no match is found.
     */
    public static String findMatchingUserId(String userId) {
        // Any exception yields "" or whatever match was found before it. No stored ids, or an
        // empty input, also gives "".
        String userIdFound = "";
        try {
            if(TextUtils.isEmpty(userId))
                return "";

            String userIdSet = "";
            Set<String> userSetObj = getUserIdSet();
            if (userSetObj != null && userSetObj.size() > 0) {
                // Lower-casing the set's toString gives one string for fast substring tests. These
                // are substring tests, not whole-id tests, so "bob" counts as present when
                // "bob.smith" is stored; the exact loops below settle the real match.
                userIdSet = userSetObj.toString().toLowerCase();
            }

            userId = userId.trim().toLowerCase();
            if(TextUtils.isEmpty(userIdSet))
                return "";
            else if(!userIdSet.contains(userId)){
                // The input is not a substring of any stored id. A match is then only possible
                // when the input carries a known domain, by matching its part before the last "@"
                // against a stored bare id.
                if(!isKnownAttDomain(userId)){
                    return "";
                } else {
                    int indexOfAt = userId.lastIndexOf("@");
                    String userIdWithoutDomain = userId.substring(0,indexOfAt);
                    if(!TextUtils.isEmpty(userIdWithoutDomain) && userIdSet.contains(userIdWithoutDomain)) {
                        for (String is : userSetObj) {
                            if (!TextUtils.isEmpty(is) && is.equalsIgnoreCase(userIdWithoutDomain)) {
                                userIdFound = is;
                                break;
                            }
                        }
                    }
                }
            }

            // An exact case-insensitive match always overrides the domain-stripped match from the
            // branch above, and returns the stored spelling.
            for (String is : userSetObj) {
                if (!TextUtils.isEmpty(is) && is.equalsIgnoreCase(userId)) {
                    userIdFound = is;
                    break;
                }
            }
            // Reverse lookup for a bare name. For input "bob" and a stored id of "Bob@" followed
            // by a known domain, the stored name part "bob" equals the input, so that stored id is
            // returned with its original casing.
            if(TextUtils.isEmpty(userIdFound) && !isKnownAttDomain(userId)){
                for (String is : userSetObj) {
                    if (!TextUtils.isEmpty(is)){
                        String lowerIs = is.toLowerCase();
                        if (isKnownAttDomain(lowerIs)) {
                            int indexOfAt = lowerIs.lastIndexOf("@");
                            String userIdWithoutDomain = lowerIs.substring(0,indexOfAt);
                            if(!TextUtils.isEmpty(userIdWithoutDomain) && userIdWithoutDomain.equalsIgnoreCase(userId)) {
                                // a "@slid.dum" match is returned at once, otherwise the last match is kept
                                if(lowerIs.contains("@slid.dum"))
                                    return is;
                                userIdFound = is;
                            }
                        }
                    }
                }
            }
        }catch (Exception e){}
        return userIdFound;
    }

    public static userLogonInfo getUserLogonInfo(String userid) {

        // Returns null when there is no context, the id is empty, no stored record exists, or
        // reading throws. Otherwise every field comes from the user's file.
        userLogonInfo userInfo = null;
        try {
            if (LoginSdkSetup.getAppContext() != null) {
                if (!TextUtils.isEmpty(userid)) {
                    String accessToken = null, appID = null, refreshToken = null, prevAuthnMethodStr = null, idTokenStr = null,
                            prevAuthnTypeStr = null, serviceInfo = null, accountType = null;
                    boolean keepMeSignedIn = false;

                    SharedPreferences sharedPrefs = getUserPreferences(userid);
                    if (sharedPrefs != null) {
                        // Encrypted files hold plain values. Legacy files hold
                        // StringCipher-encrypted values for the tokens, service info, account type
                        // and app id, while the authentication fields, id token and the boolean
                        // are stored as-is in both formats.
                        if (sharedPrefs instanceof EncryptedSharedPreferences) {
                            userInfo = new userLogonInfo();
                            accessToken = sharedPrefs.getString("haloCAccessToken", null);
                            refreshToken = sharedPrefs.getString("haloCRefreshToken", null);
                            serviceInfo = sharedPrefs.getString("haloCServiceInfo", null);
                            // When no account type was stored, the "SLID.DUM" default is used. In
                            // the legacy branch that default is passed through decrypt2 as well.
                            accountType = sharedPrefs.getString("accountType", "SLID.DUM");
                            appID = sharedPrefs.getString("appID", null);
                            prevAuthnMethodStr = sharedPrefs.getString("prevAuthnMethod", null);//AuthenticationMethod
                            idTokenStr = sharedPrefs.getString("id_token", null);
                            prevAuthnTypeStr = sharedPrefs.getString("prevAuthnType", null);//AuthenticationType
                            keepMeSignedIn = sharedPrefs.getBoolean("KeepMeSignedIn", false);
                        } else {
                            StringCipher stringCipher = new StringCipher(LoginSdkSetup.getAppContext());
                            userInfo = new userLogonInfo();
                            accessToken = stringCipher.decrypt2(sharedPrefs.getString("haloCAccessToken", null));
                            refreshToken = stringCipher.decrypt2(sharedPrefs.getString("haloCRefreshToken", null));
                            serviceInfo = stringCipher.decrypt2(sharedPrefs.getString("haloCServiceInfo", null));
                            accountType = stringCipher.decrypt2(sharedPrefs.getString("accountType", "SLID.DUM"));
                            appID = stringCipher.decrypt2(sharedPrefs.getString("appID", null));
                            prevAuthnMethodStr = sharedPrefs.getString("prevAuthnMethod", null);//AuthenticationMethod
                            idTokenStr = sharedPrefs.getString("id_token", null);
                            prevAuthnTypeStr = sharedPrefs.getString("prevAuthnType", null);//AuthenticationType
                            keepMeSignedIn = sharedPrefs.getBoolean("KeepMeSignedIn", false);
                        }
                    }
                    if (userInfo != null) {
                        // The token is keyed by the id the caller passed, not by the "userid"
                        // value inside the file.
                        Token token = new Token(accessToken, userid);
                        token.setKms(keepMeSignedIn);
                        token.setRefresh_token(refreshToken);
                        token.setServiceInfo(serviceInfo);
                        token.setAccountType(accountType);

                        // Empty strings leave the token's own defaults for type and method.
                        // Unknown non-empty text maps to USER and ID_PWD through the converters.
                        if (!TextUtils.isEmpty(prevAuthnTypeStr))
                            token.setAuthNType(SystemUtil2.toAuthenticationType(prevAuthnTypeStr));
                        if (!TextUtils.isEmpty(prevAuthnMethodStr))
                            token.setAuthNMethod(SystemUtil2.toAuthenticationMethod(prevAuthnMethodStr));

                        userInfo.setToken(token);
                        userInfo.setUserid(userid);
                        userInfo.setKeepMeSignedIn(keepMeSignedIn);
                        userInfo.setClientID(appID);
                        userInfo.setTempServiceInfoHolder(serviceInfo);
                        userInfo.setId_token(idTokenStr);
                        // A missing or malformed id token decodes to an empty JSON object, so the
                        // three fields below become "" instead of throwing.
                        JSONObject jsonId_tokenPayload = SystemUtil2.decodeIdTokenPayload(idTokenStr);
                        userInfo.setCtnId(SystemUtil2.getCtnId(jsonId_tokenPayload));
                        userInfo.setAccessId(SystemUtil2.getUserIdFromJson(jsonId_tokenPayload));
                        userInfo.setRealUser(SystemUtil2.getRealUser(jsonId_tokenPayload));
                    }
                }
            }
        } catch (Exception e) {
            LogUtil.LogMe(e.getMessage());
            if (e instanceof SecurityException)
                removeUserData(userid);
        }
        return userInfo;
    }

    /**
     * check the sdk lib language is spanish or not
     */
    public static boolean isSpanishLanguage() {
        // Delegates the whole decision to getSdkLibLanguage, so it follows the same stored-value,
        // device-language and EN fallback order.
        if (getSdkLibLanguage() == SDKLIB_LANGUAGE.SP) {
            return true;
        }
        return false;
    }

    public static userLogonInfo findUserInfoById(String userId){
        // Only keep-signed-in users of the current client are searched, at most five, so a stored
        // user outside that list gives null.
        ArrayList<userLogonInfo> usersWithKmsList = getKeepSignedInUsers();
        userLogonInfo userLogonInfo = null;
        for (com.att.astb.lib.comm.util.beans.userLogonInfo userInfo:usersWithKmsList ) {
            // Throws if userId is null and the list is non-empty, since the comparison is made on
            // the list entry with userId as argument.
            if(userInfo.getUserid().equalsIgnoreCase(userId)){
                userLogonInfo = userInfo;
                break;
            }
        }
        return userLogonInfo;
    }

    /** Checks if the given MCC-MNC combination belongs to the supported carrier. */
    public static boolean isAttCarrier(String mccMnc) {

        // Only six-character MCC-MNC codes are considered; a five-character code or an empty
        // string returns false.
        if (TextUtils.isEmpty(mccMnc) || mccMnc.length() != 6) {
            return false;
        }

        String attMccMnc = RemoteConfigLoader.loadMccMcnForATTList(LoginSdkSetup.getAppContext());
        // When the remotely loaded list has at least six characters it is the only authority. The
        // test is a substring test, so "123456" matches if it appears anywhere in the list text,
        // and the local detector is skipped.
        if(!TextUtils.isEmpty(attMccMnc) && attMccMnc.length() >= 6){
            return  attMccMnc.contains(mccMnc);
        }

        // Fallback when no usable remote list was loaded: the bundled detector maps the code to a
        // carrier id, which is compared with US_ATT.
        CarrierIDDetecter cidDetecter = new CarrierIDDetecter();
        MobileCarrierID currentCarrier = cidDetecter.DetectMyCarrierID(mccMnc);

        return MobileCarrierID.US_ATT.equals(currentCarrier);
    }

    public static Boolean isExpired(String expires) {
        boolean expired = Boolean.FALSE;
        try {
            // expires must be epoch milliseconds as decimal text. A null or non-numeric value
            // throws, the exception is swallowed, and the result stays false, so unreadable expiry
            // counts as not expired.
            Long epochTimestampMillis = Long.valueOf(expires);

            // Current epoch timestamp in milliseconds
            long currentTimestampMillis = System.currentTimeMillis();
            LogUtil.LogMe("SystemUtil"+" Expiry epoch timestamp in millis: "+epochTimestampMillis);
            LogUtil.LogMe("SystemUtil"+" Current epoch timestamp in millis: "+currentTimestampMillis);

            // Compare the epoch timestamps
            if (epochTimestampMillis < currentTimestampMillis) {
                expired = Boolean.TRUE;
            }
        } catch (Exception e) {}
        return expired;
    }

    /** Checks if the password is non-empty and its length is within the minimum and maximum limits. */
    public static boolean isValidPasswordLength(String password){
        // Both bounds are inclusive: a length equal to PWD_MIN_CHARS or PWD_MAX_CHARS passes.
        if(TextUtils.isEmpty(password)|| password.length() < Constants.PWD_MIN_CHARS.intValue() || password.length() > Constants.PWD_MAX_CHARS.intValue()){
            return false;
        } else {
            return true;
        }
    }

    public static boolean removeUserData(String userId){
        // Clears three stores in order: the per-user file, the id's entry in the shared set, and
        // the SSO record. Returns true only when all of them ran without throwing.
        boolean isSuccess = false;
        try{
            if(LoginSdkSetup.getAppContext() != null){
                String md5UserId = Md5.toMD5(userId);
                // The encrypted and legacy stores use the same MD5 file name, so this one delete
                // removes whichever format the user has.
                LoginSdkSetup.getAppContext().deleteSharedPreferences(md5UserId);

                EncryptedSharedPreferences encSharedPrefs = getEncryptedPreferences("attsdk_default");
                if(encSharedPrefs != null) {
                    Set userIDSet = getUserIdSet();
                    if(userIDSet != null && userIDSet.size() > 0){
                        // The id must match the stored spelling exactly, since Set.remove is
                        // case-sensitive.
                        userIDSet.remove(userId);
                        encSharedPrefs.edit().remove("attsdk_userIDset").apply();
                        encSharedPrefs.edit().putStringSet("attsdk_userIDset",userIDSet).apply();
                    }
                }
                // The SSO record is updated even when the shared set was missing or empty.
                SSOSharedPreferenceManager ssoSharedPreferenceManager = new SSOSharedPreferenceManager();
                ssoSharedPreferenceManager.updateUserAfterLogout(userId);

                isSuccess = true;
                LogUtil.LogMe( userId + " has been removed successfully.");
            }
        }
        catch(Exception e){
            LogUtil.LogMe(e.getMessage());
            isSuccess = false;
        }
        return isSuccess;
    }

    /**
     * Writes into the plain "attsdk_default" file and trims the token first. A null token or
     * missing context leaves the old value in place.
     */
    public static void savePushTokenLocally(String token) {
        //Save the latest token into local
        if (LoginSdkSetup.getAppContext() != null && token != null) {
            LogUtil.LogMe("let`s save the google push token:" + token);
            SharedPreferences pushTokenPref = LoginSdkSetup.getAppContext().getSharedPreferences("attsdk_default", Context.MODE_PRIVATE);
            pushTokenPref.edit().putString("push_token_in_local", token.trim()).apply();
        }
    }

    public static void saveLastLoginUserId(String userid) {
        if (LoginSdkSetup.getAppContext() != null){
            // Stored lower-cased and trimmed so it matches the id form used for per-user file
            // names. A null id throws.
            userid = userid.trim().toLowerCase();
            EncryptedSharedPreferences encSharedPrefs = getEncryptedPreferences("attsdk_default");
            if(encSharedPrefs != null){
                encSharedPrefs.edit().putString("thelastloginuserid", userid).apply();
            }
        }
    }

    /**
     * Takes the second dot-separated JWT segment, the payload, and decodes it as URL-safe Base64
     * and UTF-8 JSON. Null input, fewer than two segments, bad Base64 or bad JSON all return an
     * empty JSONObject.
     */
    public static JSONObject decodeIdTokenPayload(String idToken) {
        String decodedString = null;
        JSONObject response = new JSONObject();
        try {
            String[] splitToken = idToken.split("\\.");
            String base64EncodedString = splitToken[1];
            byte[] base64DecodedByteArray = Base64.decode(base64EncodedString, Base64.URL_SAFE);
            decodedString = new String(base64DecodedByteArray, StandardCharsets.UTF_8);
            response = new JSONObject(decodedString);
        }
        catch (Exception e){}
        return response;
    }

    public static ArrayList getUsersForClient(String clientId) {
        // Scans every stored id, not only the first five, but keeps at most five matching users,
        // chosen in set iteration order.
        ArrayList<userLogonInfo> clientUserList = new ArrayList<userLogonInfo>();
        if (LoginSdkSetup.getAppContext() != null) {
            Set userIDSet = getUserIdSet();
                //Load the user list for the given clientid
                if (userIDSet != null) {
                    // One cipher instance serves every legacy record in the loop.
                    StringCipher stringCipher = new StringCipher(LoginSdkSetup.getAppContext());
                    for (Object userId : userIDSet) {
                        String userIdStr = userId.toString();
                        try {
                            userLogonInfo userInfo = new userLogonInfo();
                            String serviceInfo = "", refreshToken ="", appID = "", id_token = "";
                            long timeStamp = 0;
                            boolean isIDCollision = false;

                            SharedPreferences sharedPrefs = getUserPreferences(userIdStr);
                            if(sharedPrefs != null) {
                                // As in getUserLogonInfo, only legacy files hold
                                // StringCipher-encrypted values, and the id token, collision flag
                                // and timestamp are read as-is in both formats.
                                if(sharedPrefs instanceof EncryptedSharedPreferences){
                                    id_token = sharedPrefs.getString("id_token", null);
                                    serviceInfo = sharedPrefs.getString("haloCServiceInfo", null);
                                    refreshToken = sharedPrefs.getString("haloCRefreshToken", null);
                                    appID = sharedPrefs.getString("appID", null);
                                    isIDCollision = sharedPrefs.getBoolean("IdCollision", false);
                                    timeStamp = sharedPrefs.getLong("timeStamp", 0);
                                } else {
                                    id_token = sharedPrefs.getString("id_token", null);
                                    serviceInfo = stringCipher.decrypt2(sharedPrefs.getString("haloCServiceInfo", null));
                                    refreshToken = stringCipher.decrypt2(sharedPrefs.getString("haloCRefreshToken", null));
                                    appID = stringCipher.decrypt2(sharedPrefs.getString("appID", null));
                                    isIDCollision = sharedPrefs.getBoolean("IdCollision", false);
                                    timeStamp = sharedPrefs.getLong("timeStamp", 0);
                                }
                            }

                            // A record without a stored app id never matches. The comparison
                            // ignores case.
                            if(!TextUtils.isEmpty(appID) && appID.equalsIgnoreCase(clientId)){
                                userInfo.setUserid(userIdStr);
                                userInfo.setTempServiceInfoHolder(serviceInfo);
                                userInfo.setTempRefreshTokenHolder(refreshToken);
                                userInfo.setTimeStamp(Long.toString(timeStamp));
                                userInfo.setFromIDCollision(isIDCollision);
                                userInfo.setClientID(appID);
                                userInfo.setId_token(id_token);
                                JSONObject jsonId_tokenPayload = SystemUtil2.decodeIdTokenPayload(id_token);
                                userInfo.setCtnId(SystemUtil2.getCtnId(jsonId_tokenPayload));
                                userInfo.setAccessId(SystemUtil2.getUserIdFromJson(jsonId_tokenPayload));
                                userInfo.setRealUser(SystemUtil2.getRealUser(jsonId_tokenPayload));
                                // Once five users are collected, later matches are dropped even if
                                // they are newer.
                                if(clientUserList.size() < 5){
                                    clientUserList.add(userInfo);
                                    // Re-sorting after each add keeps the list ascending by
                                    // timestamp text, so the oldest saved user comes first.
                                    // Timestamps are compared as strings, not as numbers.
                                    Collections.sort(clientUserList, new Comparator() {
                                        @Override
                                        public int compare(Object o1, Object o2) {
                                            return ((userLogonInfo) o1).getTimeStamp().compareTo(((userLogonInfo) o2).getTimeStamp());
                                        }
                                    });
                                }
                            }
                        } catch (Exception e) {
                            LogUtil.LogMe(e.getMessage());
                            // A SecurityException for one user removes that user's data and the
                            // loop continues with the next id.
                            if (e instanceof SecurityException)
                                removeUserData(userIdStr);
                        }
                    }
                }
        }
        return clientUserList;
    }

    public static String getUserIdFromToken(JSONObject jsonIdTokenPayload) {
        // A real user id wins unless it is the placeholder "mob_user". In that case, or when it is
        // missing, the ctn_id claim is used, and "" when both are empty.
        String userId = jsonIdTokenPayload.optString("userid", "");

        String ctnId = getCtnId(jsonIdTokenPayload);
        if (!TextUtils.isEmpty(userId)
                && !userId.equalsIgnoreCase("mob_user")) {
            return userId;
        }
        if (!TextUtils.isEmpty(ctnId)){
            return ctnId;
        }
        return "";
    }

    public static AuthenticationMethod toAuthenticationMethod(String value) {
        // Matching ignores case. Empty or unrecognised text, including any other enum name, falls
        // back to ID_PWD.
        if(!TextUtils.isEmpty(value)){
            if(value.equalsIgnoreCase("USERID_PASSWORD"))
                return AuthenticationMethod.ID_PWD;
            else if(value.equalsIgnoreCase("EAP_AUTH"))
                return AuthenticationMethod.EAP_AUTH;
            else if(value.equalsIgnoreCase("NATIVE_SSO"))
                return AuthenticationMethod.NATIVE_SSO;
            else if(value.equalsIgnoreCase("SNAP"))
                return AuthenticationMethod.SNAP;
        }
        return AuthenticationMethod.ID_PWD;
    }

    public static void cancelSignIn() {
        // The bean is marked both as a cancel status and as a back navigation, so the host app can
        // tell this from an error.
        SDKDeliveryBean deliveryBean = new SDKDeliveryBean(true, "status:cancel");
        deliveryBean.setDidGoBack(true);
        // Delivery also closes the base activity through finishBaseActivity.
        deliverResponse(deliveryBean);
    }

    public static boolean isKnownAttDomain (String email){
        // Uses substring tests on the lower-cased text, so a known suffix anywhere in the string
        // counts, not only after the last "@". A null email throws.
        email = email.trim().toLowerCase();
        return email.contains("@slid.dum") || email.contains("@dtv") || email.contains("@dtv.dum") || email.contains("@myaccount.legacy.example") || email.contains("@staff.corp.example");
    }

    public static String generateRandomString10() {
        // 62-character pool of letters and digits, sampled with SecureRandom, so each of the 10
        // characters is drawn independently and uniformly.
        String pool = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ1234567890";
        Random rn = new SecureRandom();
        StringBuilder sb = new StringBuilder();

        for (int i = 0; i < 10; i++) {
            int randIndex = rn.nextInt(pool.length());
            sb.append(pool.charAt(randIndex));
        }
        return sb.toString();
    }

    public static String generateRandomString32() {
        // Same pool and sampling as generateRandomString10, with 32 characters. buildSdkError uses
        // it as a fallback transaction id.
        String pool = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ1234567890";
        Random rn = new SecureRandom();
        StringBuilder sb = new StringBuilder();

        for (int i = 0; i < 32; i++) {
            int randIndex = rn.nextInt(pool.length());
            sb.append(pool.charAt(randIndex));
        }
        return sb.toString();
    }

    public static Set getUserIdSet() {
        // Returns null when no context is set, the encrypted file cannot be opened, or no set has
        // been stored yet. Callers such as saveTokenToStorage rely on null meaning "no users yet".
        Set userIDSet = null;
        try {
            if (LoginSdkSetup.getAppContext() != null){
                EncryptedSharedPreferences encSharedPrefs = getEncryptedPreferences("attsdk_default");
                if(encSharedPrefs != null)
                    userIDSet = encSharedPrefs.getStringSet("attsdk_userIDset", null);
            }
        } catch (Exception e){
            LogUtil.LogMe(e.getMessage());
            // An unreadable shared file is deleted as a whole. That also removes the plain keys
            // kept there: push token, library language and last login id.
            if (e instanceof SecurityException)
                LoginSdkSetup.getAppContext().deleteSharedPreferences("attsdk_default");
        }
        return userIDSet;
    }

    public static String getRealUser(JSONObject jsonIdTokenPayload) {
        // Returns the "r_user" claim, or "" when it is missing or empty.
        String real_user = jsonIdTokenPayload.optString("r_user", "");
        if(!TextUtils.isEmpty(real_user)){
            return real_user;
        }
        return "";
    }

    public static String urlEncode(String stringToEncode, String encoding) {
        // A null encoding name or an unsupported charset makes this return null. A null string to
        // encode throws, because only UnsupportedEncodingException is caught.
        try {
            stringToEncode = URLEncoder.encode(stringToEncode, encoding);
        } catch (UnsupportedEncodingException e) {
            LogUtil.LogMe("SystemUtil"+e.getMessage());
            return null;
        }
        return stringToEncode;
    }

    public static void sendErrorResponse(String errorCode, String errorMsg) {
        String code = errorCode;
        String msg = errorMsg;
        // With no code given, the caller's message is also replaced, and the 500 message and
        // description are used.
        if(TextUtils.isEmpty(errorCode)) {
            code = "500";
            msg = ErrorInfoHelper.getErrorMessage(code);
        }
        String error_des = ErrorInfoHelper.getErrorText(code);
        // The code text must be numeric: "201.9" becomes 201.9, while a non-numeric code throws
        // NumberFormatException before anything is delivered.
        SDKError sdkError = new SDKError(Double.parseDouble(code), msg, error_des);
        SDKDeliveryBean deliveryBean =  new SDKDeliveryBean(true,  null, sdkError);
        deliverResponse(deliveryBean);
        LogUtil.LogMe("SystemUtil" + "error_description: " + error_des + " error_message: " + msg + " error_code: " + code);
    }

    public static void setAttCookies(){
        // Sets four cookies on the same domain in the WebView cookie store: a fixed access-domain
        // marker and three metric values built by SSAFMetricsProvider. Each carries the same
        // domain and root path attributes.
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setCookie(".corp.example", "accessDomain=native;domain=.corp.example;path=/");
        cookieManager.setCookie(".corp.example", SSAFMetricsProvider.getInstance().addAdobe_mc()+";domain=.corp.example;path=/");
        cookieManager.setCookie(".corp.example", SSAFMetricsProvider.getInstance().addVisitorCookie()+";domain=.corp.example;path=/");
        cookieManager.setCookie(".corp.example", SSAFMetricsProvider.getInstance().addAzureSSAFStackCookie()+";domain=.corp.example;path=/");
    }

    /**
     * Extracts the ctn_id value from a JSON object.
     * @param jsonIdPayload The JSON object containing the ctn_id.
     * @return The ctn_id value from the JSON object. Returns an empty string if not found.
     */
    public static String getCtnId(JSONObject jsonIdPayload) {
        // Returns "" when the claim is missing, including for the empty object produced by a
        // failed decode.
        String ctnId = jsonIdPayload.optString("ctn_id", "");
        return ctnId;
    }

    public static void finishBaseActivity() {
        // Posts on the default EventBus; only a subscriber to FinishBaseActivityEvent, such as the
        // base activity, reacts to it.
        EventBus.getDefault().post(new FinishBaseActivityEvent());
    }

    public static String urlDecode(String stringToDecode, String encoding) {
        // Same contract as urlEncode: an unsupported or null charset name gives null, and a null
        // input throws.
        try {
            stringToDecode = URLDecoder.decode(stringToDecode, encoding);
        } catch (UnsupportedEncodingException e) {
            LogUtil.LogMe("SystemUtil"+e.getMessage());
            return null;
        }
        return stringToDecode;
    }

    public static JSONObject decodeJwtHeader(String token) {
        // Same as decodeIdTokenPayload but for the first segment, the JWT header. Failures return
        // an empty object.
        String decodedString = null;
        JSONObject response = new JSONObject();
        try {
            String[] splitToken = token.split("\\.");
            String base64EncodedString = splitToken[0];
            byte[] base64DecodedByteArray = Base64.decode(base64EncodedString, Base64.URL_SAFE);
            decodedString = new String(base64DecodedByteArray, StandardCharsets.UTF_8);
            response = new JSONObject(decodedString);
        } catch (Exception ex) {}
        return response;
    }

    public static Date getExpiryDate(long expires) {
        DateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        // expires is a number of seconds from now. The current time is first cut to whole seconds,
        // so 1,000,500 ms with expires 60 gives 1,060 s, that is 1,060,000 ms.
        long expirySeconds = (System.currentTimeMillis() / 1000) + expires;
        Date expires_at = new Date(expirySeconds * 1000);
        // Formatting and re-parsing in the same pattern and zone yields a Date without
        // milliseconds, or null if parsing fails.
        String strExp_at =  simpleDateFormat.format(expires_at);
        return parseDateTime(strExp_at);
    }

    public static JSONObject parseJson(String str){
        // Null or malformed input returns an empty JSONObject, never null.
        JSONObject json2Return = new JSONObject();
        try{
            json2Return = new JSONObject(str);
        }catch (Exception e){}
        return json2Return;
    }
    /**
     * Retrieves the Shape headers from a ShapeSecurity object.
     * @param shapeSecurity The ShapeSecurity object to retrieve the headers from.
     * @return A Map containing the Shape headers or null if an error occurs.
     */
    public static Map getShapeHeaders (ShapeSecurity shapeSecurity) {
        // Returns null for a null ShapeSecurity, or when getHeaders throws or returns null. The
        // two version headers are added to the returned map itself.
        Map shapeHeaders = null;
        try {
            if (shapeSecurity != null) {
                shapeHeaders = shapeSecurity.getHeaders();
                shapeHeaders.put("X-DhPEeLG1-os_version",DeviceMetadata.getOsVersion());
                shapeHeaders.put("X-DhPEeLG1-sdk_version",DeviceMetadata.getSdkVersion());
            }
        } catch (Exception e) {
            LogUtil.LogMe("SystemUtil" +" - Failed generating Shape Headers");
        }
        return shapeHeaders;
    }

    /**
     * Dismisses the provided dialog only if the activity instance is valid and the dialog is not null.
     * @param mBaseActivityInstance  The activity instance used for context validation.
     * @param dialog {@link Dialog} The dialog to be dismissed.
     */
    public static void dismissDialog(Activity mBaseActivityInstance, Dialog dialog) {
        try{
            // Dismissing a dialog whose activity is already destroyed can throw, so the call is
            // skipped then. Any other failure is ignored.
            if(mBaseActivityInstance != null && !mBaseActivityInstance.isDestroyed()){
                if(dialog != null) dialog.dismiss();
            }
        } catch (Exception ignored){}
    }

    public static AuthenticationType toAuthenticationType(String value) {
        // Matching ignores case; empty or unknown text defaults to USER.
        if(!TextUtils.isEmpty(value)) {
            if(value.equalsIgnoreCase("USER"))
                return AuthenticationType.USER;
            else if(value.equalsIgnoreCase("DEVICE"))
                return AuthenticationType.DEVICE;
        }
        return AuthenticationType.USER;
    }

    /**
     * Divides the value by the display density and rounds the result.
     * @param context        to get the resouce value
     * @param dpValue        the value to convert
     * @return the converted value
     */
    public static int dpToPx(Context context, float dpValue) {
        // Adding 0.5 before the int cast rounds half up for positive values: density 2.0 and 25
        // gives 12.5 + 0.5 = 13.
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue / density + 0.5f);
    }

    /**
     * get the current device language
     */
    public static String getDeviceLanguage() {
        // Reads the app context's configured locale and returns its language code, for example
        // "es". Falls back to "en" when no context is set.
        if (LoginSdkSetup.getAppContext() != null) {
            Locale locale = LoginSdkSetup.getAppContext().getResources().getConfiguration().locale;
            String selectedLanguage = locale.getLanguage();
            LogUtil.LogMe("Selected Language from device : " + selectedLanguage);
            return selectedLanguage;
        }
        return "en";
    }

    /**
     * get response param value
     *
     * @param targetStr the response url string
     * @param start     the start delimiter string
     * @return the response value item string map
     */
    public static List parseResponseParams(String targetStr, String start) {
        // Returns an empty list for null or empty input, and when nothing follows the delimiter.
        if ("".equals(targetStr) || targetStr == null) {
            return Collections.emptyList();
        }
        // Takes the text after the first occurrence of start and assumes start is one character
        // long. If start is absent, indexOf gives -1 and the whole string is used. For
        // "cb#a=1&b=2" with "#" this yields "a=1&b=2".
        String tokenStr = targetStr.substring(targetStr.indexOf(start) + 1);
        if ("".equals(tokenStr) || tokenStr == null) {
            return Collections.emptyList();
        }
        List list = new ArrayList();
        // Pairs without "=" are skipped. Each value keeps everything after its first "=", so
        // "t=a=b" gives key "t" and value "a=b".
        if (tokenStr.contains("&")) {
            String[] params = tokenStr.split("&");
            if (params == null) {
                list.add(new ResponseItemBean("error", "no token come back from server"));
                return list;
            }
            for (String param : params) {
                if (!"".equals(param) && param != null) {
                    param = param.trim();
                    int index = param.indexOf("=");
                    if (index != -1) {
                        String key = param.substring(0, index);
                        String value = param.substring(index + 1);
                        LogUtil.LogMe("the key is:" + key);
                        list.add(new ResponseItemBean(key, value));
                    }
                }
            }
        } else if (tokenStr.contains("=")) {
            int index = tokenStr.indexOf("=");
            if (index != -1) {
                String key = tokenStr.substring(0, index);
                String value = tokenStr.substring(index + 1);
                LogUtil.LogMe("the key is:" + key);
                list.add(new ResponseItemBean(key, value));
            }
        } else {
            list.add(new ResponseItemBean("error", "no token come back from server"));
        }
        return list;
    }

    public static String getAuthServiceUrl(){
        // Only an exact, case-sensitive "prod" environment yields a URL. The other listed
        // environments and any unknown value give "". A null environment makes the switch throw,
        // which is caught, and "" is returned.
        String authServiceUrl = "";
        try{
            switch (VariableKeeper.environment){
                case "prod":
                    authServiceUrl = "https://oidc.idp.login.corp.example/mga/sps/authsvc?";
                    break;
                case "PREPROD":
                case "CT":
                case "IT":
                case "DEV":
                    break;
            }
        } catch (Exception e){
            LogUtil.LogMe("SystemUtil" + e.getMessage());
        }
        return authServiceUrl;
    }
    /**
     * get sdk lib language
     */
    public static SDKLIB_LANGUAGE getSdkLibLanguageFromSystem() {
        // Differs from getSdkLibLanguage in two ways: the stored value must be exactly "SP", and
        // the fallback uses the system-wide first locale tag, which must equal "es-US" ignoring
        // case. A plain "es" tag gives EN.
        SDKLIB_LANGUAGE language2Return = SDKLIB_LANGUAGE.EN;
        try{
            if (LoginSdkSetup.getAppContext() != null) {
                SharedPreferences sdkliblanguagePref = LoginSdkSetup.getAppContext().getSharedPreferences("attsdk_default", Context.MODE_PRIVATE);
                String currentLanguage = sdkliblanguagePref.getString("sdkliblanguage", null);
                if (!TextUtils.isEmpty(currentLanguage))  {
                    if(SDKLIB_LANGUAGE.SP.name().equals(currentLanguage))
                        language2Return = SDKLIB_LANGUAGE.SP;
                } else {
                    String deviceLanguage = Resources.getSystem().getConfiguration().getLocales().get(0).toLanguageTag();
                    if (deviceLanguage.equalsIgnoreCase("es-US")) {
                        language2Return = SDKLIB_LANGUAGE.SP;
                    } else {
                        language2Return = SDKLIB_LANGUAGE.EN;
                    }
                }
            }
        }catch (Exception e) {
            language2Return = SDKLIB_LANGUAGE.EN;
        }
        return language2Return;
    }

    public static void signInWithStoredToken(BaseActivity mBaseActivityInstance, Dialog dialog, userLogonInfo userInfo, String flowType) {
        // Without a caller-supplied user, the current user id is looked up among the current
        // client's keep-signed-in users.
        if (userInfo == null) {
            userInfo = SystemUtil2.findUserInfoById(VariableKeeper.userID);
        }

        // The refresh path needs a stored token, keep-me-signed-in, and a record saved by the
        // current client. Otherwise the dialog is closed and a 201.9 user-not-found error is
        // delivered and logged.
        if(userInfo != null && userInfo.getToken() != null && userInfo.isKeepMeSignedIn() && userInfo.getClientID() != null && userInfo.getClientID().equals(VariableKeeper.currentClientID)){
            SessionRefreshHandler sessionRefreshHandler = new SessionRefreshHandler(LoginSdkSetup.getAppContext(), flowType, "Sign In", "/virtual/nativeoverview", "/halocsdk/virtual/login", "Common Login Pg");
            sessionRefreshHandler.refreshSessionWithUi(userInfo.getUserid(), VariableKeeper.currentClientID, userInfo.getToken().getRefresh_token(), false, dialog, mBaseActivityInstance, null, null);
        }else{
            dismissDialog(mBaseActivityInstance, dialog);
            sendErrorResponse("201.9", ErrorInfoHelper.getErrorMessage("201.9"));
            new ErrorLogger().sendErrorLog("", "", "USER_NOT_FOUND_ERROR", (userInfo != null)? userInfo.getUserid(): "", "201.9", ErrorInfoHelper.getErrorText("201.9"), "SDK_FAILURE", "");
        }
    }

    /** checks for the internet connectivity. */
    public static boolean isNetworkAvailable2() {
        // Starts as true, so a missing context or a failure while querying connectivity reports
        // the network as available.
        boolean connected = true;
        try {
            if (LoginSdkSetup.getAppContext() != null) {
                ConnectivityManager connectivity = (ConnectivityManager) LoginSdkSetup.getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo activeNetworkInfo = connectivity.getActiveNetworkInfo();
                connected = (activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting());
            }
        } catch (Exception ignore) {}
        return  connected;
    }

    public static void addTrIdToRequest(BaseRequest baseRequest) {
        Map httpPostParams = new HashMap();
        httpPostParams.put("trID", VariableKeeper.trId);
        // The transaction id is attached and then cleared, so each id is sent with one request
        // only.
        baseRequest.buildExtraHttpPostDataParameters(httpPostParams);
        VariableKeeper.trId = "";
    }

    public static void saveTokenAndRespond(Token token) {
        LogUtil.LogMe("Token " + token.toString());

        if (LoginSdkSetup.getAppContext() != null) {
            // Throws if the token has no user id, since the id is trimmed and lower-cased before
            // any check.
            String userid = token.getUserId();
            userid = userid.trim().toLowerCase();
            token.setUserId(userid);

            saveLastLoginUserId(userid);

            // The token is saved only with a non-empty id and an access token, but the response is
            // delivered either way, carrying the token's own error code and message.
            if (!TextUtils.isEmpty(token.getUserId()) && token.getTokenValue()!=null) {
                saveTokenToStorage(token, false);
            }
            SDKDeliveryBean deliveryBean =  new SDKDeliveryBean(false,  token, null);
            deliveryBean.setError_code(token.getError_code());
            deliveryBean.setError_msg(token.getError_msg());
            deliverResponse(deliveryBean);
        }
    }

    public static void saveTokenToStorage(Token token, boolean fromIdcollision) {
        // Nothing is stored without a user id or without a context.
        if (token == null || TextUtils.isEmpty(token.getUserId()))
            return;

        if (LoginSdkSetup.getAppContext() != null) {
            String userid = token.getUserId();
            userid = userid.trim().toLowerCase(); //make sure the user id is always in lowercase
            String userFileName = Md5.toMD5(userid); //md5 for the userid

            // A legacy plain file for this user is deleted before writing, so the user ends up
            // with only the encrypted format under the same file name.
            SharedPreferences sharedPrefs = getUserPreferences(userid);
            if(sharedPrefs != null){
                if(!(sharedPrefs instanceof EncryptedSharedPreferences))
                    LoginSdkSetup.getAppContext().deleteSharedPreferences(userFileName);
            }

            EncryptedSharedPreferences encSharedPrefs = getEncryptedPreferences(userFileName);
            if (encSharedPrefs != null) {
                SharedPreferences.Editor editor = encSharedPrefs.edit();
                editor.putString("userid", userid);
                editor.putBoolean("KeepMeSignedIn", token.isKms());
                editor.putString("haloCAccessToken", token.getTokenValue());
                editor.putString("haloCRefreshToken", token.getRefresh_token());
                editor.putString("accountType", token.getAccountType());
                editor.putString("haloCServiceInfo", token.getServiceInfo());
                // String concatenation stores null values as the text "null". A null id token
                // therefore decodes to an empty payload when read back.
                editor.putString("prevAuthnType", ""+token.getAuthNType());
                editor.putString("prevAuthnMethod", ""+token.getAuthNMethod());
                editor.putString("id_token", ""+token.getId_token());
                // The collision flag is written only when true, so a value of true saved earlier
                // stays until the file is removed.
                if (fromIdcollision)
                    editor.putBoolean("IdCollision", fromIdcollision);
                if (token.userGroups != null) //add the userGroupsInfo into local storage
                    editor.putString("userGroups", token.userGroups);

                // The timestamp is refreshed on every save. Eviction below and the client-list
                // sort both rely on it.
                editor.putLong("timeStamp", System.currentTimeMillis());
                editor.putString("appID", token.getClientID());
                editor.remove("atsToken");//make sure there is no old field exist.
                editor.apply();
            }

            EncryptedSharedPreferences userIDSPrefs = getEncryptedPreferences("attsdk_default");
            if(userIDSPrefs != null) {
                Set userIDSet = getUserIdSet();
                // No stored set means this is the first user, so a new set holding only this id is
                // written.
                if (userIDSet == null) {
                    //this is the first user in the system.
                    Set<String> firstUserIDSet = new HashSet<>();
                    firstUserIDSet.add(userid);
                    userIDSPrefs.edit().putStringSet("attsdk_userIDset", firstUserIDSet).apply();
                } else {
                    //check the user is already in the userlist or not.
                    if (!userIDSet.contains(userid)) {
                        //when the set holds more than 4 users, remove the oldest one before adding the new user id
                        if (userIDSet.size() > 4) {
                            Iterator iterator = userIDSet.iterator();
                            long oldestTS = System.currentTimeMillis();
                            String lastElement = "";
                            String oldestKey = "";
                            // Picks the id whose record has the smallest non-zero timestamp. With
                            // timestamps 100, 200, 0, 300 and 400, the id at 100 is evicted.
                            while (iterator.hasNext()) {
                                oldestKey = iterator.next().toString();
                                long expTimeStamp = 0;

                                sharedPrefs = getUserPreferences(oldestKey);
                                if(sharedPrefs != null)
                                    expTimeStamp = sharedPrefs.getLong("timeStamp", 0);
                                if(expTimeStamp != 0 && expTimeStamp < oldestTS) {
                                    oldestTS = expTimeStamp;
                                    lastElement = oldestKey;
                                }
                            }
                            // When no record has a timestamp, the last id seen by the iterator is
                            // evicted instead.
                            if(!TextUtils.isEmpty(lastElement)) {
                                userIDSet.remove(lastElement);
                            } else{
                                userIDSet.remove(oldestKey);
                            }
                            userIDSet.add(userid);
                        } else {
                            //just add the new user into the user id set.
                            userIDSet.add(userid);
                        }
                        // The same set is written back for both the eviction and the plain-add
                        // cases.
                        userIDSPrefs.edit().putStringSet("attsdk_userIDset", userIDSet).apply();
                        LogUtil.LogMe("add new user :" + userid + " into user id set successfully....");
                    } else {
                        LogUtil.LogMe(" user :" + userid + " is already there in the sharedpreferences file....");
                    }
                }
                LogUtil.LogMe("total users :" + userIDSet);
            }
        }
    }

    public static void saveTokenToSso(Token token, UserInfo.AuthType LOCAL_AUTHETICATED_TYPE) {

        // A missing token or context makes this return without saving.
        if (token == null || LoginSdkSetup.getAppContext() == null)
            return;
        new SsoHelper(LoginSdkSetup.getAppContext()).saveForSso(LOCAL_AUTHETICATED_TYPE, token);
    }

    public static String getUserIdFromJson(JSONObject jsonIdTokenPayload) {
        // Returns "" when the claim is missing; unlike getUserIdFromToken, there is no ctn_id
        // fallback.
        String userId = jsonIdTokenPayload.optString("userid", "");
        return userId;
    }

    public static void deliverResponse(SDKDeliveryBean deliveryBean) {
        try{
            SDKTokenResponser sdkTokenResponser = VariableKeeper.sdkTokenResponser;
            // With no responder registered or a null bean, nothing is delivered and the activity
            // is not closed. Exceptions from the responder are swallowed.
            if (sdkTokenResponser != null && deliveryBean != null) {
                sdkTokenResponser.OnResponse(deliveryBean);
                // Closing the base activity after delivery ends the SDK screen once the host has
                // the result.
                finishBaseActivity();
            }
        }catch (Exception e){
        }
    }

    public static SDKError buildSdkError(MyError myError) {
        // Defaults are code "500" with an empty description; each branch below replaces only what
        // it can read.
        String code = "500", message = "", errorDesc="";
        try {
            if(myError.getErrorMsg() != null){
                // The error message must be JSON. Otherwise the catch below keeps code 500.
                JSONObject errorJsonObj = new JSONObject(myError.getErrorMsg());
                // The transaction id is taken before the required "error_description" is read. If
                // that field is missing, the trid is still kept even though the 500 path is taken.
                VariableKeeper.trId = errorJsonObj.optString("trid", "");
                String errDesc = errorJsonObj.getString("error_description");
                errDesc = getFirstWord(errDesc);
                errorDesc = errorJsonObj.optString("error", "");

                // A JSON message text containing "ERROR-->" maps to code 600, ahead of any "FB"
                // code.
                if (!TextUtils.isEmpty(myError.getErrorMsg()) && myError.getErrorMsg().contains("ERROR-->")) {
                    message = ErrorInfoHelper.getErrorMessage("600");
                    LogUtil.LogMe("SystemUtil" + "error_description: " + ErrorInfoHelper.getErrorText("600") + " error_message: " + message + " error_code: " + "600");
                    code = "600";
                } else if (!TextUtils.isEmpty(errDesc) && errDesc.contains("FB")) {
                    message = ErrorInfoHelper.getErrorMessage(errDesc);
                    code = errDesc;
                } else {
                    message = ErrorInfoHelper.getErrorMessage("500");
                }
            } else {
                message = ErrorInfoHelper.getErrorMessage("500");
            }
        } catch (Exception jse) {
            message = ErrorInfoHelper.getErrorMessage("500");
        }

        // Every error leaves a transaction id behind: a random 32-character one when the server
        // sent none.
        if(TextUtils.isEmpty(VariableKeeper.trId)) {
            VariableKeeper.trId = SystemUtil2.generateRandomString32();
        }
        return new SDKError(code, message, errorDesc);
    }

    public static void logoutUser(String userId) {
        // Logs out without extra security headers.
        logoutUserWithSecurity(userId, null); // Default to no Shape Security
    }

  public static void logoutAllUsers(ShapeSecurity shapeSecurity) {
    // Without a context or an openable shared file, nothing is logged out.
    if (LoginSdkSetup.getAppContext() != null) {
      EncryptedSharedPreferences encSharedPrefs =
          getEncryptedPreferences("attsdk_default");
      if (encSharedPrefs != null) {
        Set userIDSet = getUserIdSet();
        // The stored id list is removed before the loop. The per-user calls then find no stored
        // set to rewrite, while the loop walks the copy read just before.
        encSharedPrefs.edit().remove("attsdk_userIDset").apply();

        if (userIDSet != null && userIDSet.size() > 0) {
          for (Object userId : userIDSet) {
            logoutUserWithSecurity((String) userId, shapeSecurity);
          }
        }
      }
    }
  }

    public static void logoutUserWithSecurity(String userId, ShapeSecurity shapeSecurity){
        try{
            // Needs both the app context and the OAuth context; without either, nothing is revoked
            // or removed.
            if(LoginSdkSetup.getAppContext() != null && LoginSdkSetup.getOAuthContext() != null){
                if(!TextUtils.isEmpty(userId)) {
                    String clientId = VariableKeeper.currentClientID;
                    boolean isKeepMeSignedIn = false;
                    String accessToken = "";
                    String refreshToken = "";

                    EncryptedSharedPreferences encSharedPrefs = getEncryptedPreferences("attsdk_default");
                    if (encSharedPrefs != null) {
                        Set userIDSet = getUserIdSet();
                        // The id leaves the shared set before its tokens are read, so it is
                        // dropped from the list even when no logout request follows.
                        if (userIDSet != null && userIDSet.contains(userId)) {
                            userIDSet.remove(userId);
                            encSharedPrefs.edit().putStringSet("attsdk_userIDset", userIDSet).apply();
                        }
                    }
                    SharedPreferences sharedPrefs = getUserPreferences(userId);
                    if(sharedPrefs != null){
                        // As elsewhere, legacy files hold StringCipher-encrypted tokens while the
                        // keep-me-signed-in flag is stored plain in both formats.
                        if(sharedPrefs instanceof EncryptedSharedPreferences){
                            accessToken = sharedPrefs.getString("haloCAccessToken", null);
                            isKeepMeSignedIn = sharedPrefs.getBoolean("KeepMeSignedIn", false);
                            refreshToken = sharedPrefs.getString("haloCRefreshToken", null);
                        } else {
                            StringCipher stringCipher = new StringCipher(LoginSdkSetup.getAppContext());
                            accessToken = stringCipher.decrypt2(sharedPrefs.getString("haloCAccessToken", null));
                            isKeepMeSignedIn = sharedPrefs.getBoolean("KeepMeSignedIn", false);
                            refreshToken = stringCipher.decrypt2(sharedPrefs.getString("haloCRefreshToken", null));
                        }
                    }

                    // Revocation requires an access token. Without one, the user's file is left in
                    // place and only the set entry is gone.
                    if (!TextUtils.isEmpty(accessToken)) {
                        LogoutRequestBean bean = new LogoutRequestBean(accessToken, clientId, "access_token", "");
                        bean.setRequestUrl(EndpointsManager.getRequestUrlForLogout(LoginSdkSetup.getAppContext()));

                        // The access token is revoked first. The refresh token is revoked only for
                        // keep-me-signed-in users, since only they keep one for reuse.
                        LoginSdkSetup.getOAuthContext().LogOut4HaloC(LoginSdkSetup.getAppContext(), bean, getShapeHeaders(shapeSecurity));

                        if (isKeepMeSignedIn && !TextUtils.isEmpty(refreshToken)) {
                            bean = new LogoutRequestBean(refreshToken, clientId, "refresh_token", "");
                            bean.setRequestUrl(EndpointsManager.getRequestUrlForLogout(LoginSdkSetup.getAppContext()));
                            LoginSdkSetup.getOAuthContext().LogOut4HaloC(LoginSdkSetup.getAppContext(), bean, getShapeHeaders(shapeSecurity));
                        }
                        LogUtil.LogMe("logout success...");
                        //clear the local token from cache
                        LogUtil.LogMe("logout : Update SSO SP");
                        // Local data and the SSO record are cleared after the revocation requests
                        // are issued.
                        removeUserData(userId);
                    } else {
                        LogUtil.LogMe("no token ,do not need to logout!");
                    }
                }
            }
        } catch (Exception e){
            LogUtil.LogMe(e.getMessage());
            if (e instanceof SecurityException)
                removeUserData(userId);
        }
    }
    public static void trackIpwEvent(String errorType, JSONObject errLevel, String errField, int indexRow, int indexCol) {
        // Events are sent only when a metrics visitor id exists. An empty error type is reported
        // as "500".
        if(!"".equals(SSAFMetricsProvider.getInstance().getAdobe_MCID())){
            String tapId = SSAFMetricsProvider.getInstance().getAuthsvcEndPoint();
            if(TextUtils.isEmpty(errorType))
                errorType = "500";
            // Error 205.6 is reported against the redirect-confirmation modal page instead of the
            // default endpoint.
            if(errorType.equalsIgnoreCase("205.6"))
                tapId = "/halocsdk/virtual/login/redirectconfirmation/modal";
            SSAFMetricsProvider.getInstance().eventTracking("IPW", "User_IPW", "formResponse",
                    "Common_Login_Submit", tapId, "Sign In", "Body",
                    VariableKeeper.savePassword, errorType, 0, 0, "", errField, "Native", "", indexRow, indexCol);
        }
    }

    public static String getSimOperator(Context context) {
        String carrierId = "";
        try{
            // The operator code, MCC plus MNC, is read only when the SIM is ready. An absent or
            // locked SIM, or a null context, gives "".
            TelephonyManager telephonyManager = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
            if (telephonyManager.getSimState() == TelephonyManager.SIM_STATE_READY) {
                carrierId = telephonyManager.getSimOperator();
            }
        } catch (Exception ex){
            LogUtil.LogMe(ex.getMessage());
        }
        return carrierId;
    }

    /**
     * Checks if the current SIM card belongs to the supported carrier or not
     */
    public static boolean isAttSim(){
        boolean isATT = false;
        // With no context the SIM is treated as not supported; otherwise the SIM operator code
        // goes through isAttCarrier.
        if(LoginSdkSetup.getAppContext() != null)
           isATT = isAttCarrier(getSimOperator(LoginSdkSetup.getAppContext()));
        return isATT;
    }

    /**
     * When the log_activity_idx is passed by client
     */
    public static void loadLogoFromAssets(ImageView imageView, String logo_activity_idx, Activity baseActivityInstance) {
        LogUtil.LogMe("SystemUtil"+"Image name from client: "+logo_activity_idx);
        // The logo name is an asset path. A null name leaves the image view untouched, as does a
        // missing activity.
        if(baseActivityInstance != null){
            final AssetManager assetManager = baseActivityInstance.getAssets();
            //If the client has opted for setting up the logo
            if(logo_activity_idx != null){
                LogUtil.LogMe("SystemUtil"+"Setting Image passed by client.");
                // try-with-resources closes the asset stream even when decoding fails. A missing
                // asset is logged, and an undecodable one sets a null bitmap.
                try (InputStream logoStream = assetManager.open(logo_activity_idx)){
                    LogUtil.LogMe("SystemUtil"+"Reading image from assets folder.");
                    Bitmap bitmap= BitmapFactory.decodeStream(logoStream);
                    LogUtil.LogMe("SystemUtil"+"Converting image to bitmap.");
                    imageView.setImageBitmap(bitmap);
                }catch (IOException e){
                    LogUtil.LogMe("SystemUtil"+e.getMessage());
                }
            }
        } else {
            LogUtil.LogMe("SystemUtil"+"Activity null when Setting the logo from client.");
        }
    }

    public static Resources createLocalizedResources(Context context, Locale locale){
        try {
            // The configuration is copied so that setting the locale does not change the source
            // context's own configuration.
            Configuration configuration = new Configuration(context.getResources().getConfiguration());
            configuration.setLocale(locale);
            Context localizedContext = context.createConfigurationContext(configuration);
            // localizedResources is the Resources object of the given context with the requested locale
            Resources localizedResources = localizedContext.getResources();
            // Returns null only if building the localized context throws.
            return localizedResources;
        }catch (Exception e){
            LogUtil.LogMe("SystemUtil"+e.getMessage());
        }
        return null;
    }

    /**
     * The user id with the middle of its name hidden, for a screen that shows it masked: the first
     * and last characters before the "@" stay, e.g. "john.doe@example.com" gives "j******e@example.com".
     */
    public static String maskEmail(String userId) {
        // Null and empty input are returned unchanged.
        if (TextUtils.isEmpty(userId)) {
            return userId;
        }
        // Splits at the first "@". Without one, the whole text is masked as a name and no domain
        // is appended.
        int at = userId.indexOf('@');
        String name = at >= 0 ? userId.substring(0, at) : userId;
        String domain = at >= 0 ? userId.substring(at) : "";
        // Names of one or two characters have no middle to hide and are returned as they are:
        // "ab@x" stays "ab@x".
        if (name.length() <= 2) {
            return name + domain;
        }
        StringBuilder masked = new StringBuilder().append(name.charAt(0));
        for (int i = 1; i < name.length() - 1; i++) {
            masked.append('*');
        }
        return masked.append(name.charAt(name.length() - 1)).append(domain).toString();
    }
}
