/*
 * Answers remote-configuration queries from Android SharedPreferences through a single lazily
 * created instance that keeps the Context from the first getInstance call. Error titles and
 * messages are looked up by error number joined with the value of HaloXCommonCore.mLanguage, so
 * each language has its own stored entry. Raw error JSON and the full stored response come from
 * two separate preference files. The carrier, API-level and app-version queries throw
 * UnsupportedOperationException.
 */
package com.att.halox.common.utils;

import android.content.Context;

import com.att.halox.common.base.HaloXCommonCore;
import com.att.halox.common.pluginBoss.RemoteConfigurations.HaloXRemoteConfig;
import com.hadoopz.OpenCarrierDetector.MobileCarrierID;
import com.dalvarel.itool.SystemUtil;

public class HaloXRemoteConfigImpl implements HaloXRemoteConfig {
    private final Context mContext;

    private HaloXRemoteConfigImpl(Context context) {
        mContext = context;
    }

    private static HaloXRemoteConfig haloXRemoteConfig;
    /**
     * Creation is lazy; once the instance exists, later calls ignore their context argument and
     * return the same object.
     */
    public static HaloXRemoteConfig getInstance(Context context) {
        if (haloXRemoteConfig == null) {
            haloXRemoteConfig = new HaloXRemoteConfigImpl(context);
        }
        return haloXRemoteConfig;
    }

    //get the working MCC and MNC of the specified carrier
    @Override
    public String[] getCarriersMCC_MNCArrays(MobileCarrierID carrierID) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    //HaloX supported carriers
    @Override
    public MobileCarrierID[] getSupportedCarriers() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public String getErrorTitleByErrorNumber(String errorNumber) {

        if (SystemUtil.isTxtEmpty(errorNumber)) return null;
        // The key joins the error number, "_title_" and the language value, so "1001" with a
        // language value of "en" reads "1001_title_en"; a missing entry returns null.
        return mContext.getSharedPreferences(ERRORCODES_SP_FILE_NAME, Context.MODE_PRIVATE).getString(errorNumber + "_title_" + HaloXCommonCore.mLanguage.getValue(), null);
    }

    @Override
    public String getErrorMsgByErrorNumber(String errorNumber) {
        if (SystemUtil.isTxtEmpty(errorNumber)) return null;
        // The message key has no "_title_" part, so "1001" with "en" reads "1001_en", which keeps
        // titles and messages apart in the same file.
        return mContext.getSharedPreferences(ERRORCODES_SP_FILE_NAME, Context.MODE_PRIVATE).getString(errorNumber + "_" + HaloXCommonCore.mLanguage.getValue(), null);
    }

    //HaloX api current working level
    @Override
    public int getMinimumApiLevel() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    //HaloX api current minimum needed app version
    @Override
    public String getMinimumAppVersion() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public String getErrorContentJsonString(String errorNumber) {
        // There is no empty check here, and a missing key returns "" rather than null, unlike the
        // title and message lookups.
        return mContext.getSharedPreferences(ERRORCODES_SP_FILE_NAME, Context.MODE_PRIVATE).getString(errorNumber, "");
    }

    @Override
    public String getFullResponse() {
        // This reads a different preference file from the error lookups and returns null when no
        // full response has been stored.
        return mContext.getSharedPreferences(SP_FULL_FILENAME, Context.MODE_PRIVATE).getString(SP_FULL_RESPONSE,null);
    }

    /**
     * private static field
     */
    private static final String ERRORCODES_SP_FILE_NAME = "HaloXRemoteConfigErrors";
    /**
     * The same file name and key must be used by whatever writes the full response, or
     * getFullResponse always returns null.
     */
    private static final String SP_FULL_FILENAME = "ConfigHotUpdatePlugin_SP_NAME";
    private static final String SP_FULL_RESPONSE = "ConfigHotUpdatePlugin_SP_FULL_RESPONSE";

}
