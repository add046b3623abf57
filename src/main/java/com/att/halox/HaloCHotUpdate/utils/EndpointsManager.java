/*
 * Builds full request URLs for the client's backend calls by appending a path to a domain. The
 * domain comes from the global HaloXCommonCore.xEnv, and any environment a getter does not list
 * falls back to production. Each path is read first from a private SharedPreferences file filled
 * by parsePathsFromConfigJSON. When that entry is absent or empty, a built-in default is used, so
 * URLs built before any config has been parsed use the defaults. The same file also holds the
 * error-logging flag.
 */
package com.att.halox.HaloCHotUpdate.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.att.halox.common.base.HaloXCommonCore;
import com.att.halox.common.beans.XEnv;

import org.json.JSONObject;

public class EndpointsManager {

    /**
     * Defaults used when the matching stored path is empty. Paths are appended to a domain with no
     * separator added, so a path, stored or default, needs its own leading slash.
     */
    private static final String AUTHORIZE_PATH = "/mga/sps/authsvc";
    private static final String TOKEN_PATH = "/mga/sps/oauth/oauth20/token";
    private static final String REVOKE_PATH = "/mga/sps/oauth/oauth20/revoke";
    private static final String SSO_PATH = "/IAMAPI/V1/getAuthorizedUsers";
    private static final String CONFIG_PATH = "/hclm/v1/GetClientConfig";
    private static final String CLIENT_LOGGING_PATH = "/hclm/v1/CommonSaveClientLog";
    private static final String SSAF_PATH = "/ssaf/ssafc/v1/controllerdata";
    private static final String HTUS_STATE_PATH = "/htus/v1/htState";
    private static final String SERVICE_INFO_PATH = "/IAMAPI/V1/UserServiceInfo";
    private static final String JWKS_PUBLIC_KEY_PATH = "/mga/sps/oauth/oauth20/jwks/Consumer_Native_Public_Definition";
    private static final String HCAS_STATE_PATH_DEFAULT="/hcas/v1/hcasState";
    private static final String GET_SIM_INFO_PATH_DEFAULT="/IAMAPI/V1/getSIMInfo";

    /**
     * Preferences file shared by the path getters, parsePathsFromConfigJSON and the error-logging
     * flag.
     */
    private static final String ENDPOINT_PATHS_PREFS = "ENDPOINT_PATHS_PREFS";

    public static final String end_point = "end_point";

    /**
     * Keys read from the config JSON, each stored under a differently named key in the block below
     * (token becomes token_path, client_logging becomes get_client_logging_path).
     * error_logging_flag is the exception: it is a storage key used only by the flag methods.
     */
    private static final String authorize = "authorize";
    private static final String token = "token";
    private static final String revoke = "revoke";
    private static final String error_logging_flag = "error_logging_flag";
    private static final String get_sim_info = "get_sim_info";
    private static final String get_authorized_users = "get_authorized_users";
    private static final String get_client_config = "get_client_config";
    private static final String client_logging = "client_logging";
    private static final String ssaf_controller_data = "ssaf_controller_data";
    private static final String jwks_public_key = "jwks_public_key";
    private static final String hcas_state = "hcas_state";
    private static final String trust_token_state = "trust_token_state";
    private static final String user_service_info = "user_service_info";

    /**
     * Keys under which the parsed paths are kept in ENDPOINT_PATHS_PREFS; the getters below must
     * read the same names that parsePathsFromConfigJSON writes.
     */
    private static final String authorize_path = "authorize_path";
    private static final String token_path = "token_path";
    private static final String revoke_path = "revoke_path";
    private static final String get_authorized_users_path = "get_authorized_users_path";
    private static final String get_client_config_path = "get_client_config_path";
    private static final String get_client_logging_path = "get_client_logging_path";
    private static final String ssaf_controller_data_path = "ssaf_controller_data_path";
    private static final String jwks_public_key_path = "jwks_public_key_path";
    private static final String get_sim_info_path = "get_sim_info_path";
    private static final String hcas_state_path = "hcas_state_path";
    private static final String trust_token_state_path = "trust_token_state_path";
    private static final String user_service_info_path = "user_service_info_path";


    /*************************************************************************************************
     * Authentication (Staging)
     ************************************************************************************************/
    private static final String OIDC_DOMAIN_DEV = "";
    private static final String OIDC_DOMAIN_IT = "";
    private static final String OIDC_DOMAIN_ST = "";
    private static final String OIDC_DOMAIN_PREPROD = "";

    /*************************************************************************************************
     * Authentication (Production)
     ************************************************************************************************/
    private static final String OIDC_DOMAIN_PROD = "https://oidc.idp.clogin.carrier.example";


    private static final String OIDC_DOMAIN_CT = "";




    /*************************************************************************************************
     * CHCLM (Staging)
     ************************************************************************************************/
    private static final String CHCLM_DOMAIN_DEV = "";
    private static final String CHCLM_DOMAIN_IT = "";
    private static final String CHCLM_DOMAIN_ST = "";
    private static final String CHCLM_DOMAIN_PREPROD = "";

    /*************************************************************************************************
     * CHCLM (Production)
     ************************************************************************************************/
    private static final String CHCLM_DOMAIN_PROD = "https://chclm.carrier.example";
    private static final String CHCLM_DOMAIN_CT = "";




    /*************************************************************************************************
     * CHCAS (Staging)
     ************************************************************************************************/
    private static final String CHCAS_DOMAIN_DEV = "";
    private static final String CHCAS_DOMAIN_IT = "";
    private static final String CHCAS_DOMAIN_PREPROD = "";

    /*************************************************************************************************
     * CHCAS (Production)
     ************************************************************************************************/
    private static final String CHCAS_DOMAIN_PROD = "https://chcas.carrier.example";
    private static final String CHCAS_DOMAIN_CT = "";


    /*************************************************************************************************
     * QR (Staging)
     ************************************************************************************************/
    private static final String QR_DOMAIN_PREPROD = "";
    private static final String QR_DOMAIN_CT = "";

    /*************************************************************************************************
     * QR (Production)
     ************************************************************************************************/
    private static final String QR_DOMAIN_PROD = "https://portal-auth.carrier.example";




    /*************************************************************************************************
     * SMS (Staging)
     ************************************************************************************************/
    private static final String SMS_DOMAIN_PREPROD = "";
    private static final String SMS_DOMAIN_CT = "";

    /*************************************************************************************************
     * SMS (Production)
     ************************************************************************************************/
    private static final String SMS_DOMAIN_PROD = "https://auth.carrier.example";

    /*************************************************************************************************
     * Snap (Staging)
     ************************************************************************************************/
    private static final String SNAP_DOMAIN_CT = "";

    /*************************************************************************************************
     * Snap (Production)
     ************************************************************************************************/
    private static final String SNAP_DOMAIN_PROD = "https://snap.mobile.carrier.example";

    /*************************************************************************************************
     * SSAF (Staging)
     ************************************************************************************************/
    private static final String SSAF_DOMAIN_IT = "";
    private static final String SSAF_DOMAIN_PREPROD = "";

    /*************************************************************************************************
     * SSAF (Production)
     ************************************************************************************************/
    private static final String SSAF_DOMAIN_PROD = "https://www.carrier.example";
    private static final String SSAF_DOMAIN_CT = "";

    /*************************************************************************************************
     * CHTUS (Staging)
     ************************************************************************************************/
    private static final String CHTUS_DOMAIN_DEV = "";
    private static final String CHTUS_DOMAIN_IT = "";
    private static final String CHTUS_DOMAIN_ST = "";
    private static final String CHTUS_DOMAIN_PREPROD = "";

    /*************************************************************************************************
     * CHTUS (Production)
     ************************************************************************************************/
    private static final String CHTUS_DOMAIN_PROD = "https://chtus.carrier.example";
    private static final String CHTUS_DOMAIN_CT = "";

    /**
     * The CT and production domains give way to the system property "halox.domain" when it is set
     * (http://127.0.0.1:8089, the stand-in server on this machine, in the build's runs), as do the login
     * screen's production forgot-flow and authorize hosts.
     */
    public static String staged(String domain) {
        return System.getProperty("halox.domain", domain);
    }

    /**
     * Example: with no stored get_client_config_path, getConfigPath returns "" and the URL is
     * getChclmDomain() followed by /hclm/v1/GetClientConfig. A stored "/v2/cfg" gives
     * getChclmDomain() plus "/v2/cfg" instead.
     */
    public static String getRequestUrlForConfig(Context mContext) {
        String path = getConfigPath(mContext);
        if (TextUtils.isEmpty(path))
            path = CONFIG_PATH;

        return EndpointsManager.getChclmDomain() + path;
    }

    /**
     * Client-logging URL, also on CHCLM; the flag read by isErrorLoggingEnabled is not consulted
     * here.
     */
    public static String getRequestUrlForErrorLogging(Context mContext) {
        String path = getClientLoggingPath(mContext);
        if (TextUtils.isEmpty(path))
            path = CLIENT_LOGGING_PATH;

        return EndpointsManager.getChclmDomain() + path;
    }

    /**
     * Uses the CHTUS domain, not CHCLM, together with the trust-token-state path.
     */
    public static String getRequestUrlForTrustTokenStatePath(Context mContext) {
        String path = getTrustTokenStatePath(mContext);
        if (TextUtils.isEmpty(path))
            path = HTUS_STATE_PATH;

        return EndpointsManager.getChtusDomain() + path;
    }

    /**
     * Service info sits on CHCLM, like the config, logging, SSO and SIM-info URLs.
     */
    public static String getRequestUrlForServiceInfo(Context mContext) {
        String path = getUserServiceInfoPath(mContext);
        if (TextUtils.isEmpty(path)) {
            path = SERVICE_INFO_PATH;
        }
        return EndpointsManager.getChclmDomain() + path;
    }

    /**
     * The authorize, token, logout and JWKS URLs all share getOidcDomain().
     */
    public static String getRequestUrlForAuthorize(Context mContext) {
        String path = getAuthorizePath(mContext);
        if (TextUtils.isEmpty(path))
            path = AUTHORIZE_PATH;

        return EndpointsManager.getOidcDomain() + path;
    }

    public static String getRequestUrlForToken(Context mContext) {
        String path = getTokenPath(mContext);
        if (TextUtils.isEmpty(path))
            path = TOKEN_PATH;

        return EndpointsManager.getOidcDomain() + path;
    }

    /**
     * Logout is built from the stored revoke path.
     */
    public static String getRequestUrlForLogout(Context mContext) {
        String path = getRevokePath(mContext);
        if (TextUtils.isEmpty(path))
            path = REVOKE_PATH;

        return EndpointsManager.getOidcDomain() + path;
    }

    /**
     * Returns a domain only: no stored or default path is appended and the Context is unused.
     * Every environment except CT gets the production snap domain.
     */
    public static String getRequestUrlForSnap(Context mContext) {
        if (HaloXCommonCore.xEnv.equals(XEnv.CT))
            return staged(SNAP_DOMAIN_CT);
        return staged(SNAP_DOMAIN_PROD);

    }

    /**
     * SSO is built from the stored get_authorized_users path on CHCLM.
     */
    public static String getRequestUrlForSSO(Context mContext) {
        String path = getAuthorizedUsersPath(mContext);
        if (TextUtils.isEmpty(path))
            path = SSO_PATH;
        return EndpointsManager.getChclmDomain() + path;
    }

    /**
     * SSAF domain, where DEV and ST fall through to production.
     */
    public static String getRequestUrlForSSAFControllerData(Context mContext) {
        String path = getSSAFControllerDataPath(mContext);
        if (TextUtils.isEmpty(path))
            path = SSAF_PATH;
        return EndpointsManager.getSsafDomain() + path;
    }

    public static String getRequestUrlForJwksPublicKey(Context mContext) {
        String path = getJwksPublicKeyPath(mContext);
        if (TextUtils.isEmpty(path))
            path = JWKS_PUBLIC_KEY_PATH;
        return EndpointsManager.getOidcDomain() + path;
    }

    /**
     * CHCAS domain via getHcasDomain, which has no ST branch.
     */
    public static String getRequestUrlForHcasState(Context mContext) {
        String path = getHcasStatePath(mContext);
        if (TextUtils.isEmpty(path))
            path = HCAS_STATE_PATH_DEFAULT;

        return EndpointsManager.getHcasDomain() + path;
    }

    /**
     * SIM-info URL, also on CHCLM.
     */
    public static String getRequestUrlForSimInfo(Context mContext) {
        String path = getSimInfoPath(mContext);
        if (TextUtils.isEmpty(path))
            path = GET_SIM_INFO_PATH_DEFAULT;

        return EndpointsManager.getChclmDomain() + path;
    }

    /**
     * Covers CT, IT and PREPROD; DEV, ST and any other value get the production domain through
     * staged.
     */
    public static String getSsafDomain() {
        if (HaloXCommonCore.xEnv.equals(XEnv.CT))
            return staged(SSAF_DOMAIN_CT);
        else if (HaloXCommonCore.xEnv.equals(XEnv.IT))
            return SSAF_DOMAIN_IT;
        else if (HaloXCommonCore.xEnv.equals(XEnv.PREPROD))
            return SSAF_DOMAIN_PREPROD;
        return staged(SSAF_DOMAIN_PROD);
    }

    /**
     * Covers five named environments; anything else falls to production. Exactly one branch can
     * match, so their order does not affect the result.
     */
    public static String getChtusDomain() {
        if (HaloXCommonCore.xEnv.equals(XEnv.DEV))
            return CHTUS_DOMAIN_DEV;
        else if (HaloXCommonCore.xEnv.equals(XEnv.IT))
            return CHTUS_DOMAIN_IT;
        else if (HaloXCommonCore.xEnv.equals(XEnv.ST))
            return CHTUS_DOMAIN_ST;
        else if (HaloXCommonCore.xEnv.equals(XEnv.CT))
            return staged(CHTUS_DOMAIN_CT);
        else if (HaloXCommonCore.xEnv.equals(XEnv.PREPROD))
            return CHTUS_DOMAIN_PREPROD;

        return staged(CHTUS_DOMAIN_PROD);
    }

    /**
     * Same branch set as getChtusDomain; five of the URL builders above depend on it.
     */
    public static String getChclmDomain() {
        if (HaloXCommonCore.xEnv.equals(XEnv.DEV))
            return CHCLM_DOMAIN_DEV;
        else if (HaloXCommonCore.xEnv.equals(XEnv.IT))
            return CHCLM_DOMAIN_IT;
        else if (HaloXCommonCore.xEnv.equals(XEnv.ST))
            return CHCLM_DOMAIN_ST;
        else if (HaloXCommonCore.xEnv.equals(XEnv.CT))
            return staged(CHCLM_DOMAIN_CT);
        else if (HaloXCommonCore.xEnv.equals(XEnv.PREPROD))
            return CHCLM_DOMAIN_PREPROD;

        return staged(CHCLM_DOMAIN_PROD);
    }

    /**
     * No ST branch, so ST gets the production CHCAS domain.
     */
    public static String getHcasDomain() {
        if (HaloXCommonCore.xEnv.equals(XEnv.DEV))
            return CHCAS_DOMAIN_DEV;
        else if (HaloXCommonCore.xEnv.equals(XEnv.IT))
            return CHCAS_DOMAIN_IT;
        else if (HaloXCommonCore.xEnv.equals(XEnv.CT))
            return staged(CHCAS_DOMAIN_CT);
        else if (HaloXCommonCore.xEnv.equals(XEnv.PREPROD))
            return CHCAS_DOMAIN_PREPROD;

        return staged(CHCAS_DOMAIN_PROD);
    }

    /**
     * Covers the same five environments as getChclmDomain in a different order, which changes
     * nothing since only one can match.
     */
    public static String getOidcDomain() {
        if (HaloXCommonCore.xEnv.equals(XEnv.CT))
            return staged(OIDC_DOMAIN_CT);
        else if (HaloXCommonCore.xEnv.equals(XEnv.ST))
            return OIDC_DOMAIN_ST;
        else if (HaloXCommonCore.xEnv.equals(XEnv.IT))
            return OIDC_DOMAIN_IT;
        else if (HaloXCommonCore.xEnv.equals(XEnv.DEV))
            return OIDC_DOMAIN_DEV;
        else if (HaloXCommonCore.xEnv.equals(XEnv.PREPROD))
            return OIDC_DOMAIN_PREPROD;

        return staged(OIDC_DOMAIN_PROD);
    }

    /**
     * Only CT and PREPROD have their own entries; DEV, IT, ST and any other value use production.
     */
    public static String getSMSDomain() {
        if (HaloXCommonCore.xEnv.equals(XEnv.CT))
            return staged(SMS_DOMAIN_CT);
        else if (HaloXCommonCore.xEnv.equals(XEnv.PREPROD))
            return SMS_DOMAIN_PREPROD;

        return staged(SMS_DOMAIN_PROD);
    }

    /**
     * Same environment split as getSMSDomain.
     */
    public static String getQRDomain() {
        if (HaloXCommonCore.xEnv.equals(XEnv.CT))
            return staged(QR_DOMAIN_CT);
        else if (HaloXCommonCore.xEnv.equals(XEnv.PREPROD))
            return QR_DOMAIN_PREPROD;

        return staged(QR_DOMAIN_PROD);
    }

    /**
     * Overwrites all twelve stored paths on every call. optString yields "" for a missing key, so
     * a key absent from the new config clears an earlier override and that URL reverts to its
     * default. A null config changes nothing.
     */
    public static void parsePathsFromConfigJSON(JSONObject config, Context context) {
        if (config != null) {
            try {
                String tokenPath = config.optString(token);
                String authorizePath = config.optString(authorize);
                String revokePath = config.optString(revoke);
                String getAuthorizedUsersPath = config.optString(get_authorized_users);
                String getConfigPath = config.optString(get_client_config);
                String getLoggingPath = config.optString(client_logging);
                String getSSAFControllerDataPath = config.optString(ssaf_controller_data);
                String getTrustTokenStatePath = config.optString(trust_token_state);
                String getJwksPublicKeyPath = config.optString(jwks_public_key);
                String getHcasStatePath = config.optString(hcas_state);
                String getSimInfoPath = config.optString(get_sim_info);
                String getServiceInfoPath = config.optString(user_service_info);
                // Mode 0 is MODE_PRIVATE, the same file the getters open.
                SharedPreferences sp = context.getSharedPreferences(ENDPOINT_PATHS_PREFS,
                        0);

                SharedPreferences.Editor spEditor = sp.edit();
                // Empty strings are stored rather than skipped, which is what resets a removed
                // override.
                spEditor.putString(token_path, tokenPath);
                spEditor.putString(authorize_path, authorizePath);
                spEditor.putString(revoke_path, revokePath);
                spEditor.putString(get_authorized_users_path, getAuthorizedUsersPath);
                spEditor.putString(get_client_config_path, getConfigPath);
                spEditor.putString(get_client_logging_path, getLoggingPath);
                spEditor.putString(ssaf_controller_data_path, getSSAFControllerDataPath);
                spEditor.putString(trust_token_state_path, getTrustTokenStatePath);
                spEditor.putString(jwks_public_key_path, getJwksPublicKeyPath);
                spEditor.putString(hcas_state_path, getHcasStatePath);
                spEditor.putString(get_sim_info_path, getSimInfoPath);
                spEditor.putString(user_service_info_path, getServiceInfoPath);

                // apply updates the in-memory preferences at once and writes to disk in the
                // background, so getters called right after already see the new paths.
                spEditor.apply();
            } catch (Exception e) {
            }

        }
    }

    /**
     * Each path getter returns "" when nothing is stored, which the URL builders take as the
     * signal to use their default.
     */
    public static String getTokenPath(Context context) {
        SharedPreferences sp = context.getSharedPreferences(ENDPOINT_PATHS_PREFS, Context.MODE_PRIVATE);
        return sp.getString(token_path, "");
    }

    public static String getAuthorizePath(Context context) {
        SharedPreferences sp = context.getSharedPreferences(ENDPOINT_PATHS_PREFS, Context.MODE_PRIVATE);
        return sp.getString(authorize_path, "");
    }

    public static String getRevokePath(Context context) {
        SharedPreferences sp = context.getSharedPreferences(ENDPOINT_PATHS_PREFS, Context.MODE_PRIVATE);
        return sp.getString(revoke_path, "");
    }

    public static String getAuthorizedUsersPath(Context context) {
        SharedPreferences sp = context.getSharedPreferences(ENDPOINT_PATHS_PREFS, Context.MODE_PRIVATE);
        return sp.getString(get_authorized_users_path, "");
    }

    public static String getConfigPath(Context context) {
        SharedPreferences sp = context.getSharedPreferences(ENDPOINT_PATHS_PREFS, Context.MODE_PRIVATE);
        return sp.getString(get_client_config_path, "");
    }

    public static String getClientLoggingPath(Context context) {
        SharedPreferences sp = context.getSharedPreferences(ENDPOINT_PATHS_PREFS, Context.MODE_PRIVATE);
        return sp.getString(get_client_logging_path, "");
    }

    public static String getSSAFControllerDataPath(Context context) {
        SharedPreferences sp = context.getSharedPreferences(ENDPOINT_PATHS_PREFS, Context.MODE_PRIVATE);
        return sp.getString(ssaf_controller_data_path, "");
    }

    public static String getTrustTokenStatePath(Context context) {
        SharedPreferences sp = context.getSharedPreferences(ENDPOINT_PATHS_PREFS, Context.MODE_PRIVATE);
        return sp.getString(trust_token_state_path, "");
    }

    public static String getJwksPublicKeyPath(Context context) {
        SharedPreferences sp = context.getSharedPreferences(ENDPOINT_PATHS_PREFS, Context.MODE_PRIVATE);
        return sp.getString(jwks_public_key_path, "");
    }

    public static String getHcasStatePath(Context context) {
        SharedPreferences sp = context.getSharedPreferences(ENDPOINT_PATHS_PREFS, Context.MODE_PRIVATE);
        return sp.getString(hcas_state_path, "");
    }

    public static String getSimInfoPath(Context context) {
        SharedPreferences sp = context.getSharedPreferences(ENDPOINT_PATHS_PREFS, Context.MODE_PRIVATE);
        return sp.getString(get_sim_info_path, "");
    }

    public static String getUserServiceInfoPath(Context context) {
        return context.getSharedPreferences(ENDPOINT_PATHS_PREFS, Context.MODE_PRIVATE).getString(user_service_info_path, "");
    }

    /**
     * Stored in the same file as the paths but under a key parsePathsFromConfigJSON never writes,
     * so parsing a config leaves the flag unchanged.
     */
    public static void setErrorLoggingFlag(Context context, boolean flag) {
        SharedPreferences sp = context.getSharedPreferences(ENDPOINT_PATHS_PREFS,
                0);

        SharedPreferences.Editor spEditor = sp.edit();
        spEditor.putBoolean(error_logging_flag, flag);
        spEditor.apply();
    }

    /**
     * false until setErrorLoggingFlag stores otherwise.
     */
    public static boolean isErrorLoggingEnabled(Context context) {
        SharedPreferences sp = context.getSharedPreferences(ENDPOINT_PATHS_PREFS, Context.MODE_PRIVATE);
        return sp.getBoolean(error_logging_flag, false);
    }
}
