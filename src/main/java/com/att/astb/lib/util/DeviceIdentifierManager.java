/*
 * Keeps one device identifier per install and reports device details to a server.
 * checkAndStoreDeviceIdentifier looks first in encrypted preferences, then asks each content
 * provider authority from HaloProviderScanner in turn, and finally falls back to the Android ID.
 * Whatever it finds is written back under the same preference key that getStoredDeviceIdentifier
 * reads. sendUpdateDeviceInfo packs device metadata, the client ID, access token and optional
 * token arrays into an UpdateDeviceInfoBean and hands it to HaloCHttpProvider at an
 * environment-chosen URL. The preference and provider steps do nothing when LoginSdkSetup has no
 * app context.
 */
package com.att.astb.lib.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import androidx.security.crypto.EncryptedSharedPreferences;

import com.att.astb.lib.comm.util.beans.UpdateDeviceInfoBean;
import com.att.astb.lib.comm.util.handler.DeviceInfoCallback2;
import com.att.astb.lib.constants.IntentConstants;
import com.att.astb.lib.login.LoginSdkSetup;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;

public abstract class DeviceIdentifierManager {

    /**
     * The result is only logged in the callback, and nothing is returned to the caller. mapTokens
     * must not be null. Values under MSP_TOKEN and EAPAKA_TOKEN must be JSONArray or null, since
     * they are cast. An absent key leaves that array unset on the bean.
     */
    public static void sendUpdateDeviceInfo(String clientId, String accessToken, Map mapTokens){

        LogUtil.LogMe("DI_CHECK UpdateDeviceInfo API call start");
        // The URL is chosen on every call from VariableKeeper.environment, so a change of
        // environment takes effect on the next request.
        String callUrl = getUpdateDeviceInfoUrl();

        UpdateDeviceInfoBean updateDeviceInfoBean = new UpdateDeviceInfoBean(clientId, null, null, accessToken,
                DeviceMetadata.getManufacturer(), DeviceMetadata.getModel(), DeviceMetadata.getDeviceType(),
                DeviceMetadata.getDeviceIdentifier(), DeviceMetadata.getOsName(), DeviceMetadata.getOsVersion(),
                DeviceMetadata.getDeviceIdOrEmpty(), IntentConstants.mkUUId,
                DeviceMetadata.getLibraryVersion(),
                DeviceMetadata.getSdkVersion(),
                SystemUtil2.getCCLanguage());

        LogUtil.LogMe("DI_CHECK UpdateDeviceInfo Device Identifier: "+ DeviceMetadata.getDeviceIdentifier());

        // This uses containsKey rather than a null check, so a key mapped to null still calls the
        // setter with null, and the log reports none.
        if(mapTokens.containsKey("MSP_TOKEN")){
            LogUtil.LogMe("DI_CHECK UpdateDeviceInfo mspTokens: "+ (mapTokens.get("MSP_TOKEN") != null ? "present" : "none"));
            updateDeviceInfoBean.setMspTokenArray((JSONArray) mapTokens.get("MSP_TOKEN"));
        }

        if(mapTokens.containsKey("EAPAKA_TOKEN")){
            LogUtil.LogMe("DI_CHECK UpdateDeviceInfo eapTokens: "+ (mapTokens.get("EAPAKA_TOKEN") != null ? "present" : "none"));
            updateDeviceInfoBean.setEapTokenArray((JSONArray) mapTokens.get("EAPAKA_TOKEN"));
        }

        HaloCHttpProvider.updateDeviceInfo(callUrl, updateDeviceInfoBean, new DeviceInfoCallback2() {
            @Override
            public void onSuccess(String response) {
                LogUtil.LogMe("DI_CHECKUpdate Device Info Success - "+ response);
            }

            @Override
            public void onFailed(Object reason) {
                LogUtil.LogMe("DI_CHECKUpdate Device Info Failure");
            }
        });
    }

    /**
     * It starts from the default URL, so any environment other than prod and CT keeps the default,
     * while CT yields an empty string. A null VariableKeeper.environment makes the string switch
     * throw a NullPointerException, which the catch logs, and the default is kept.
     */
    private static String getUpdateDeviceInfoUrl(){
        String callUrl = "https://oidc.idp.login.example/cAMAPI/ldapmkdevice/v1/updateDeviceInfo";
        try {
            switch (VariableKeeper.environment){
                case "prod":
                    callUrl = "https://oidc.idp.login.example/cAMAPI/ldapmkdevice/v1/updateDeviceInfo";
                    break;
                case "CT":
                    callUrl = "";
                    break;
            }
        }catch (Exception e){
            LogUtil.LogMe("DI_CHECK"+e.getMessage());
        }
        LogUtil.LogMe("DI_CHECKgetUpdateDeviceInfoUrl()  : "+ callUrl);
        return callUrl ;
    }

    /**
     * Resolution order is preference, then content providers, then Android ID, and the first
     * source that yields a non-empty value ends the search. A value found in a provider or taken
     * from the Android ID is saved, so the next call stops at the first step. Nothing is returned;
     * read the outcome with getStoredDeviceIdentifier.
     */
    public static void checkAndStoreDeviceIdentifier(){

        LogUtil.LogMe("DI_CHECKcheck if device identifier available in SharedPref");

        //Check and retrieve device identifier from SharePref
        String strDeviceIdentifier = getStoredDeviceIdentifier() ;

        //if empty, check and retrieve device identifier from ContentProvider
        if (strDeviceIdentifier != null && !strDeviceIdentifier.isEmpty() ) {

            LogUtil.LogMe("DI_CHECKDevice identifier is available in SharedPref - "+ strDeviceIdentifier);

        } else {

            LogUtil.LogMe("DI_CHECKDevice identifier is NOT available in SharedPref. Check and retrieve device identifier from Content Provider");

            //Check and retrieve device identifier from the content providers
            strDeviceIdentifier = retrieveDeviceIdentifierFromProviders();
            LogUtil.LogMe("DI_CHECKdevice identifier from content provider is: " + strDeviceIdentifier);

            //If not empty : Save the device identifier in SharedPref
            if (strDeviceIdentifier != null && !strDeviceIdentifier.isEmpty()) {

                saveDeviceIdentifier(strDeviceIdentifier);
                LogUtil.LogMe("DI_CHECKdevice identifier from content provider is saved to SharedPref");

            } else { //If empty generate device identifier, default use Android ID

                // Without an app context the preferences cannot be written anyway, so the Android
                // ID is neither read nor saved and the identifier stays unset.
                if (LoginSdkSetup.getAppContext() != null) {
                    saveDeviceIdentifier(DeviceMetadata.getAndroidId());
                    LogUtil.LogMe("DI_CHECKcontent provider is not returning device identifier, Generated new one and saved in SharedPref - "+ DeviceMetadata.getAndroidId());
                }

            }

        }

    }

    /**
     * Asks each authority in list order and stops at the first non-empty answer. It returns an
     * empty string when there is no app context or no authorities. When every provider comes up
     * empty, it returns the last provider's result, which may be null, so callers test for both
     * null and empty.
     */
    public static String retrieveDeviceIdentifierFromProviders() {

        LogUtil.LogMe("DI_CHECKstarting retrieveDeviceIdentifierFromContentProvider method");
        Context appContext = LoginSdkSetup.getAppContext();

        String cursorString = "" ;

        if (appContext != null) {

            LogUtil.LogMe("DI_CHECKGet content providers");
            ArrayList<String> arrProvider = HaloProviderScanner.getProviderAuthorities();

            if (arrProvider != null && arrProvider.size()>0) {

                int intProviderCount = arrProvider.size() ;

                for (int i=0; i<intProviderCount; i++){

                    String providerAuthority = arrProvider.get(i) ;

                    cursorString = readProviderIdentifier(providerAuthority);
                    if(cursorString != null && !cursorString.isEmpty()) {
                        LogUtil.LogMe("DI_CHECKdeviceIdentifier - "+ cursorString + " , is found for provider : " + providerAuthority);
                        break;
                    }else{
                        LogUtil.LogMe("DI_CHECKdeviceIdentifier is not found for provider : " + providerAuthority);
                    }

                }

            }else{
                LogUtil.LogMe("DI_CHECKNo other Acme Providers");
            }
        }

        return cursorString;
    }

    /**
     * Writes under the key that getStoredDeviceIdentifier reads, in the encrypted preferences file
     * attsdk_default. apply() updates the in-memory copy at once and writes to disk in the
     * background, so a read right after this sees the new value. Failures to open or write the
     * preferences are logged and dropped.
     */
    public static void saveDeviceIdentifier(String strDeviceIdentifier) {
        if (LoginSdkSetup.getAppContext() != null) {
            try {
                EncryptedSharedPreferences sharedPrefs = SystemUtil2.getEncryptedPreferences("attsdk_default");
                if (sharedPrefs != null) {
                    sharedPrefs.edit().putString("haloCDeviceIdentifier", strDeviceIdentifier).apply();
                }
            } catch (Exception e) {
                LogUtil.LogMe(e.getMessage());
            }
        }
    }

    /**
     * Returns an empty string, never null, when there is no app context, no preferences object, no
     * stored value, or an exception.
     */
    public static String getStoredDeviceIdentifier() {
        String storedIdentifier = "";
        if (LoginSdkSetup.getAppContext() != null) {
            try {
                EncryptedSharedPreferences sharedPrefs = SystemUtil2.getEncryptedPreferences("attsdk_default");
                if(sharedPrefs != null){
                    storedIdentifier = sharedPrefs.getString("haloCDeviceIdentifier", "");
                }
            } catch (Exception e) {
                LogUtil.LogMe(e.getMessage());
            }
        }
        return  storedIdentifier ;
    }

    private static String readProviderIdentifier(String strAuthority) {
        LogUtil.LogMe("DI_CHECKchecking the provider : " + strAuthority);
        String deviceIdentifier = null ;

        if (!TextUtils.isEmpty(strAuthority)) {
            final String CURSOR_ROW_DEVICEIDENTIFIER = "CURSOR_ROW_DEVICEIDENTIFIER";
            Cursor cursor = null;
            try {
                LogUtil.LogMe("DI_CHECKReading from provider : " + strAuthority);
                Uri uri = Uri.parse("content://" + strAuthority);

                String columnDeviceIdentifier = "haloCDeviceIdentifier";
                String[] columnNames = new String[]{columnDeviceIdentifier };

                cursor = LoginSdkSetup.getAppContext().getContentResolver().query(uri, null, null, columnNames, null);
                LogUtil.LogMe("DI_CHECKcursor from query: "+cursor);
                if (cursor != null) {
                    if (cursor.moveToFirst()) {

                        deviceIdentifier = getCursorString(cursor, CURSOR_ROW_DEVICEIDENTIFIER);
                    }
                    cursor.close();
                }
            } catch (Exception e) {
                if (cursor != null) {
                    cursor.close();
                }
                String callingPackageName = LoginSdkSetup.getAppContext().getPackageName();
                LogUtil.LogMe("DI_CHECKTrying to query for string from "+callingPackageName+" Got excpetion" + e.getMessage());
            }
        }

        LogUtil.LogMe("DI_CHECKDevice Identifier from cursor : "+deviceIdentifier);
        return deviceIdentifier ;
    }

    /**
     * Returns null for a null cursor or an empty key. If the column is missing, getColumnIndex
     * returns -1, and any exception getString then throws reaches the catch in
     * readProviderIdentifier.
     */
    private static String getCursorString(Cursor cursor, String key) {
        String str = null;
        if (cursor != null && !TextUtils.isEmpty(key)) {
            str = cursor.getString(cursor.getColumnIndex(key));
        }
        return str;
    }
}
