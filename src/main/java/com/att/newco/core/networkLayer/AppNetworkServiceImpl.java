/*
 * Puts the backend, gateway, sign-in and chat endpoints behind one method per operation. Each
 * method turns its arguments into one OkHttp request and its reply into a model, a raw string or a
 * status code. Most gateway calls build the URL from BASE_URL, the fixed segment "25254" and the
 * logged-in RG serial. They send the appKey, state, iv-guid and User-Agent headers, plus a Bearer
 * header when a haloCToken is known. Sign-in runs postAuthTGuard, then requestSessionGen, then
 * account/auth, which stores the AuthResponseInfo that later calls read.
 */
package com.att.newco.core.networkLayer;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import com.att.newco.R;
import com.att.newco.core.pojo.ActivityStatusAPIResponsePojo;
import com.att.newco.core.pojo.AdvanceSecurityDashboardResponse;
import com.att.newco.core.pojo.AdvancedSecurity;
import com.att.newco.core.pojo.AppRefreshDevicesWrapper;
import com.att.newco.core.pojo.AppRefreshNotificationListWrapperPojo;
import com.att.newco.core.pojo.AppRefreshProfilesPOJO;
import com.att.newco.core.pojo.AppRefreshProfilesStatusUpdateResponsePojo;
import com.att.newco.core.pojo.AppRefreshStatusInfo;
import com.att.newco.core.pojo.AppointmentInquireC2FPojo;
import com.att.newco.core.pojo.AppointmentInquirePojo;
import com.att.newco.core.pojo.AppointmentScheduleC2FInfo;
import com.att.newco.core.pojo.AppointmentScheduleInfo;
import com.att.newco.core.pojo.AppointmentUpdatePojo;
import com.att.newco.core.pojo.AssistantBotGoogleSpeechAmazonPollyAccessTokensPojo;
import com.att.newco.core.pojo.AssistantBotRequestPojo;
import com.att.newco.core.pojo.AssistantBotResponsePojo;
import com.att.newco.core.pojo.AssistantBotSearchResponse;
import com.att.newco.core.pojo.AsyncTaskResult;
import com.att.newco.core.pojo.AuthErrorsBodyInfo;
import com.att.newco.core.pojo.AuthPostPreferredBanInfo;
import com.att.newco.core.pojo.AuthResponseInfo;
import com.att.newco.core.pojo.BackupPhoneDevice;
import com.att.newco.core.pojo.BreachDetailRequestBody;
import com.att.newco.core.pojo.C2FAppointmentDetails;
import com.att.newco.core.pojo.ChatAgentDataPassBody;
import com.att.newco.core.pojo.ChatAgentStatusPojo;
import com.att.newco.core.pojo.ChatAgentSurveyResponsePojo;
import com.att.newco.core.pojo.ChatAuthoResponse;
import com.att.newco.core.pojo.ChatCredentials;
import com.att.newco.core.pojo.CurrentEventsInfo;
import com.att.newco.core.pojo.DeviceScanPlacementResult;
import com.att.newco.core.pojo.DevicesInfo;
import com.att.newco.core.pojo.Exclusion;
import com.att.newco.core.pojo.ExtenderDevices;
import com.att.newco.core.pojo.ExtenderRecommendation;
import com.att.newco.core.pojo.ExtenderSerialReturnList;
import com.att.newco.core.pojo.FaqCollection;
import com.att.newco.core.pojo.ForYouCardConfigExtrasInfo;
import com.att.newco.core.pojo.ForYouCardsAPIPojo;
import com.att.newco.core.pojo.HashedBan;
import com.att.newco.core.pojo.InternetBackupTerms;
import com.att.newco.core.pojo.IoTSecurityStatus;
import com.att.newco.core.pojo.LocationInfo;
import com.att.newco.core.pojo.NetworkSSIDandPasswordPojo;
import com.att.newco.core.pojo.NewCoBadResponseException;
import com.att.newco.core.pojo.NewCoBaseType;
import com.att.newco.core.pojo.PrioritizedPojo;
import com.att.newco.core.pojo.ProfileFilterPojo;
import com.att.newco.core.pojo.ProfilesUpdatePOJO;
import com.att.newco.core.pojo.PushNotificationsRegistrationPojo;
import com.att.newco.core.pojo.RgSpeedTestData;
import com.att.newco.core.pojo.RgSpeedTestInfo;
import com.att.newco.core.pojo.ScanRequest;
import com.att.newco.core.pojo.ScanResult;
import com.att.newco.core.pojo.ScanTool;
import com.att.newco.core.pojo.ScantoolConfigExtenderRssiLookupInfo;
import com.att.newco.core.pojo.ScantoolConfigRssiLookupInfo;
import com.att.newco.core.pojo.ScantoolConfigStepsInfo;
import com.att.newco.core.pojo.ServiceRate;
import com.att.newco.core.pojo.SessionErrorsBodyInfo;
import com.att.newco.core.pojo.SpeedTestDownloadInfo;
import com.att.newco.core.pojo.SpeedTestHistoryPojo;
import com.att.newco.core.pojo.SpeedTestInfo;
import com.att.newco.core.pojo.SpeedTestUploadInfo;
import com.att.newco.core.pojo.SubmitFeedbackPojo;
import com.att.newco.core.pojo.TechSeeAPIKeysPojo;
import com.att.newco.core.pojo.TechSeeAPIResponsePojo;
import com.att.newco.core.pojo.VPNDetail;
import com.att.newco.core.pojo.ValidAddress;
import com.att.newco.core.pojo.WBBInstallStateValues;
import com.att.newco.core.pojo.WbbInstallData;
import com.att.newco.core.pojo.WebsiteFilterPojo;
import com.att.newco.core.pojo.WifiOptimizationPojo;
import com.att.newco.core.pojo.WifiUsageInfo;
import com.att.newco.core.pojo.WifiUsagePanelPojo;
import com.att.newco.core.pojo.WifiUsageSummary;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.JavaNetCookieJar;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.apache.commons.lang.StringUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * This class runs the gateway and account calls over a single OkHttp client. In FAKE and EMPTY
 * environments most calls skip the network and return canned success values.
 * <p>
 * Performs the app's HTTP calls synchronously through OkHttp. In the FAKE and EMPTY environments
 * several calls answer from bundled assets or canned values instead of the network. apiCode holds
 * the status of the most recent call, and some calls set it to 999 when no response is available.
 * <p>
 * Network client for the auth, config, diagnostics and tagging endpoints. Every call uses a
 * blocking execute(), so it must run off the UI thread. Session state (authResponseInfo, apiCode,
 * BASE_URL) is read and written without synchronization, so callers must not overlap calls.
 * <p>
 * Every request here uses OkHttp's blocking execute(), and the FAKE/EMPTY paths call Thread.sleep,
 * so callers must stay off the main thread. apiCode holds the most recent status code recorded by
 * a method.
 * <p>
 * The type App network service.
 * <p>
 * This class is the implementation of the service layer of the APP
 * It consists of all the methods needed to perform all the different type of calls to the backend
 * <p>
 * Builds and runs the app's HTTP calls with OkHttp and maps replies to Gson models. Every method
 * blocks on execute() or Thread.sleep, so none may run on the Android main thread. Each call that
 * reaches the server records its HTTP status in apiCode.
 * <p>
 * Client for the account and profile endpoints. Every call except the auth call short-circuits to
 * bundled JSON assets when ENVIRONMENT is "FAKE" or "EMPTY", matched case-insensitively, so "fake"
 * also takes the asset path.
 * <p>
 * In the FAKE and EMPTY environments these calls return local dummy data instead of calling the service.
 * <p>
 * Client for the gateway's IoT security, speed test, notification and profile endpoints. Each call
 * builds the URL from BASE_URL and the logged-in gateway's serial number, and sends the same
 * header set.
 * <p>
 * Implements the app's network calls with OkHttp. Every real request reads state from
 * authResponseInfo, so that field and ENVIRONMENT must be set before any call. apiCode holds the
 * status of the most recent request. When ENVIRONMENT is FAKE or EMPTY, ignoring case, most
 * methods skip the network, sleep, and return canned or default data.
 * <p>
 * Implements the app's network calls with OkHttp and Gson. When ENVIRONMENT is "FAKE" or "EMPTY"
 * (any case), most calls answer from bundled JSON assets or fixed values instead of the network.
 */
public class AppNetworkServiceImpl implements AppServiceConstants, IAppNetworkService {



    private static final String RG_INFO = "rgInfo";
    private static final String FEATURES = "features";
    private static final String TOOLS = "tools";
    public static final String AIRTIES = "airties";
    private static final String NIMBUS25 = "nimbus25";
    public static final String NOW = "now";

    //-------------------------------------------------------------
    // FRAMEWORK OBJECTS AND PRIVATE MEMBERS
    //-------------------------------------------------------------

    private AuthResponseInfo authResponseInfo;

    /**
     * Chat session state. postChatAuthenticate sets it, and AuthInterceptor swaps in a new one
     * after a 401 from the chat host. Every chat call reads its access token from this object, so
     * postChatAuthenticate has to run before any of them.
     */
    private ChatAuthoResponse chatAuthoResponse;

    /**
     * Created together with the client in getOkClientInstance. getPersistentCookieStore therefore
     * returns null until the first request has built the client, and returns a new store once
     * resetOkHTTPClient and a later call have rebuilt it.
     */
    private PersistentCookieStore persistentCookieStore;

    /**
     * Built on first use by getOkClientInstance and then reused by every method. resetOkHTTPClient
     * sets it back to null, so the next call builds a fresh client with a new cookie store.
     */
    private OkHttpClient client;

    /**
     * Shared Gson for most of the parsing. changePriority replaces it with a new instance, and
     * several methods shadow it with a local Gson of their own.
     */
    private Gson gson;

    /**
     * Prefixes and markers of the t-guard text replies. The methods below test the same text as
     * string literals.
     */
    private final String ATS_TOKEN_DELIMITER = "atsToken=";
    private final String ATS_WEB_TOKEN_DELIMITER = "atsWebToken";
    private final String ERROR_CODE = "errorCode=";
    private final String ERROR_DESCRIPTION = "errorDescription=";
    /**
     * URL markers that requestSessionGen looks for, as literals with the same text, in the final
     * request URL of a 404 SessionGen reply. They let it report error code 201 or 202.
     */
    private final String ERROR_CODE_201_SESSION_GEN = "errorCode=201&";
    private final String ERROR_CODE_202_SESSION_GEN = "errorCode=202&";
    /**
     * The exact body that the auth endpoints return with status 200 when a token is refused.
     * requestSessionGen, postSHMAuth, postAuthGuestMode and postAuthTokenContactEngine compare the
     * whole reply with this same text, ignoring case.
     */
    private final String ERROR_CODE_902_AUTH = "{ \"error\" : \"invalid_token\", \"error_description\" : \"902\" }";
    /**
     * Timber tag taken from the runtime simple class name, so a subclass logs under its own name.
     */
    private String TAG = getClass().getSimpleName();
    /**
     * Empty unless the t-guard constructor sets it. postTGuardTokenToFetchN2WToken puts it in
     * front of the WebTokenGen path.
     */
    private String BASE_TGUARD_URL = "";
    /**
     * Only a path here. The t-guard constructor turns this field and SESSION_GEN_URL into absolute
     * URLs by prefixing baseTguardUrl, while the first constructor leaves them as bare paths.
     */
    private String TGUARD_TOKEN_URL = "/commonLogin/nxsATS/TokenGen";
    private String SESSION_GEN_URL = "/commonLogin/nxsEDAM/controller.do";
    /**
     * These three stay empty with the first constructor. requestSessionGen sends them as the
     * targetURL, errorURL and style form fields.
     */
    private String TGUARD_TARGET_URL = "";
    private String TGUARD_ERROR_URL = "";
    private String TGUARD_APPID = "";
    private String TGUARD_STYLE_FOR_SESSION_GEN = "";
    /**
     * Applied to connect, read and write when the client is built. Speed test, topology, pairing
     * and similar calls derive a one-off client with a 120 second read timeout, and the assistant
     * bot call uses 90 seconds.
     */
    private int connectionTimeOut = 60;//seconds
    /**
     * Set by AuthInterceptor while it re-authenticates after a 403, and cleared when that attempt
     * ends. Other /api/ requests passing through the interceptor poll it every 50 ms, up to 2400
     * times, so they wait about 120 seconds at most before going ahead.
     */
    private boolean reAuthState = false;

    /**
     * Root of almost every URL. After a successful SessionGen, requestSessionGen overwrites it
     * with BASE_URL_NAPI when that value is set, so getBaseURL can return a different host after
     * sign-in.
     */
    private String BASE_URL;
    /**
     * Empty unless the first constructor receives a value. postDecryptNewUserRegistrationToken
     * builds its URL from this field directly instead of from BASE_URL.
     */
    private String BASE_URL_NAPI = "";
    private final String APP_KEY;
    /**
     * Compared case-insensitively with "FAKE" and "EMPTY" to choose the offline branches, and with
     * "PRD", "PRD_BETA", "DEV" and "QA0" to choose the app id and chat URLs. The constructors
     * dereference it, so it must not be null.
     */
    private String ENVIRONMENT;
    private String USER_AGENT;
    /**
     * Sent as the iv-guid header. getForYouCards also compares it with fixed values to choose
     * which bundled file to return offline. setIVGuid changes it for later calls only.
     */
    private String iVGuid;
    /**
     * Used to open bundled assets, to read the URL string resources and to create the
     * PersistentCookieStore.
     */
    private Context context;
    /**
     * HTTP status of the most recent call that records one.
     * <p>
     * Holds the status of the most recent call that records one. Several paths return or throw
     * without updating it.
     * <p>
     * Holds the HTTP status of the most recent call. Each method overwrites it, and some only on
     * the failure path, so read it right after the call of interest.
     * <p>
     * Holds the status of the most recent call from any method. It is not synchronised and is left
     * unchanged by offline branches.
     * <p>
     * Last HTTP status recorded by a call. Not every method sets it on success, so after a
     * successful call it may still hold an earlier call's value.
     * <p>
     * Holds the last status recorded by the ordering, recommendation and activity-status calls. The
     * other calls never set it.
     * <p>
     * Set by most calls to the last HTTP status received.
     */
    private Integer apiCode;

    /**
     * Added as a network interceptor when the client is built, so it sees each request as it goes
     * on the wire, after AuthInterceptor has rewritten it. Only the first constructor assigns it.
     */
    private Interceptor quantumInterceptor;

    /**
     * Returns the current base, which after a successful requestSessionGen may be BASE_URL_NAPI
     * rather than the value given to the constructor.
     */
    @Override
    public String getBaseURL() {
        return BASE_URL;
    }

    /**
     * Drops only the cached client reference. The next call rebuilds the client with a new
     * PersistentCookieStore and resets apiCode to null. Calls already running keep the client they
     * started with.
     */
    @Override
    public void resetOkHTTPClient() {
        client = null;
    }

    /**
     * Default constructor for the service implementation.
     */

    public AppNetworkServiceImpl(String BASE_URL, String BASE_URL_NAPI, String guid, String appKey, String environment, String userAgent, Context context, Interceptor quantumInterceptor) {
        // Stores the configuration only; the OkHttp client and cookie store are built lazily on
        // the first request. This constructor leaves BASE_TGUARD_URL empty and the token and
        // session URLs as bare paths.
        this.BASE_URL = BASE_URL;
        this.BASE_URL_NAPI = BASE_URL_NAPI;
        this.iVGuid = guid;
        this.APP_KEY = appKey;
        this.ENVIRONMENT = environment;
        this.USER_AGENT = userAgent;
        this.context = context;
        this.quantumInterceptor = quantumInterceptor;

        // Chooses between two fixed app ids. PRD and PRD_BETA, in any case, get the first and
        // every other environment gets the second. The id is sent as appID to TokenGen, SessionGen
        // and WebTokenGen.
        if(ENVIRONMENT.equalsIgnoreCase("PRD") || ENVIRONMENT.equalsIgnoreCase("PRD_BETA")){
            TGUARD_APPID = "1KAuEy1ZidsrH0kO1hCHEiUL/u4=";
        }else{
            TGUARD_APPID = "CmmyHcEdisomFRdHOWSEf4BTVaY=";
        }

        // Shared parser; the OkHttp client itself is not created here.
        gson = new Gson();

    }

    /**
     * Overloaded Constructor for t-guard
     *
     * @param baseUrl
     */
    public AppNetworkServiceImpl(String baseUrl, String baseTguardUrl, String tguardStyle, String tguardTarget, String tguardAppErrorUrl, String guid, String appKey, String environment, String userAgent, Context context) {

        // Sets the t-guard endpoints but leaves BASE_URL_NAPI empty, so a successful SessionGen
        // keeps BASE_URL unchanged. quantumInterceptor also stays unset.
        this.BASE_URL = baseUrl;
        this.BASE_TGUARD_URL = baseTguardUrl;
        // Appends the relative paths held by the field initializers to the base. For example, base
        // B gives B + "/commonLogin/nxsATS/TokenGen", and the session URL is built the same way.
        this.TGUARD_TOKEN_URL = baseTguardUrl + TGUARD_TOKEN_URL;
        this.SESSION_GEN_URL = baseTguardUrl + SESSION_GEN_URL;
        this.TGUARD_TARGET_URL = tguardTarget;
        this.TGUARD_ERROR_URL = tguardAppErrorUrl;
        this.TGUARD_STYLE_FOR_SESSION_GEN = tguardStyle;
        this.iVGuid = guid;
        this.APP_KEY = appKey;
        this.ENVIRONMENT = environment;
        this.USER_AGENT = userAgent;
        this.context = context;

        // Same app id choice as in the other constructor.
        if(ENVIRONMENT.equalsIgnoreCase("PRD") || ENVIRONMENT.equalsIgnoreCase("PRD_BETA")){
            TGUARD_APPID = "1KAuEy1ZidsrH0kO1hCHEiUL/u4=";
        }else{
            TGUARD_APPID = "CmmyHcEdisomFRdHOWSEf4BTVaY=";
        }

        gson = new Gson();
    }



    /**
     * Null until some call records a status, and null again after the client is rebuilt. Read it
     * right after the call of interest.
     */
    public Integer getApiCode() {
        return apiCode;
    }

    /**
     * Optional value that AuthInterceptor adds as a ctn header to /api/ requests. Only the text
     * before the first space is kept.
     */
    private String ctn;

    public void setCTN(String ctn) {
        this.ctn = ctn;
    }

    public String getCTN() {
        return ctn;
    }

    /**
     * PRD and PRD_BETA read the LIVE_CHAT_AUTH_URL resource, and DEV and QA0 get an empty string.
     * Any other value, FAKE and EMPTY included, falls back to the resource. Example: "qa1" reaches
     * the final else and returns the resource.
     */
    public String getLiveChatAuthUrl() {
        if(ENVIRONMENT.equalsIgnoreCase("PRD") || ENVIRONMENT.equalsIgnoreCase("PRD_BETA")){
            return context.getString(R.string.LIVE_CHAT_AUTH_URL);
        }else if(ENVIRONMENT.equalsIgnoreCase("DEV") || ENVIRONMENT.equalsIgnoreCase("QA0")){
            return "";
        }else{
            return context.getString(R.string.LIVE_CHAT_AUTH_URL);
        }
    }

    /**
     * Same environment rules as getLiveChatAuthUrl. The chat calls append their engagementAPI
     * paths to this value, so in DEV and QA0 they end up with a bare path instead of a full URL.
     */
    public String getLiveChatBaseUrl() {
        if (ENVIRONMENT.equalsIgnoreCase("PRD") || ENVIRONMENT.equalsIgnoreCase("PRD_BETA")){
            return context.getString(R.string.LIVE_CHAT_BASE_URL);
        }else if(ENVIRONMENT.equalsIgnoreCase("DEV") || ENVIRONMENT.equalsIgnoreCase("QA0")){
            return "";
        }else{
            return context.getString(R.string.LIVE_CHAT_BASE_URL);
        }
    }

    /**
     * Method to save the auth response info object
     *
     * @param authResponseInfo
     */
    @Override
    public void setAuthResponseInfo(AuthResponseInfo authResponseInfo) {
        // Most calls read the state header, the RG serial and the haloCToken from this object, so
        // it must be set before they run, either here or by one of the auth calls. Several auth
        // calls overwrite it themselves.
        this.authResponseInfo = authResponseInfo;
    }

    /**
     * Method to get the auth response info object
     *
     * @return authResponseInfo
     */
    @Override
    public AuthResponseInfo getAuthResponseInfo() {
        return this.authResponseInfo;
    }

    @Override
    public String getIVGuid() {
        return this.iVGuid;
    }

    @Override
    public void setIVGuid(String newGuid) {
        this.iVGuid = newGuid;
    }

    @Override
    public PersistentCookieStore getPersistentCookieStore() {
        return persistentCookieStore;
    }

    /**
     * Single access point for the shared client. Callers that need a longer read timeout derive a
     * one-off copy with newBuilder(), which keeps the same connection pool, cookie jar and
     * interceptors.
     */
    private OkHttpClient okHttpClientManager() {
        OkHttpClient okHttpClient = null;
        okHttpClient = getOkClientInstance();
        return okHttpClient;
    }

    /**
     * Builds the client once, with a cookie jar, AuthInterceptor as an application interceptor,
     * quantumInterceptor as a network interceptor and 60 second timeouts. apiCode is cleared here,
     * so after a rebuild no earlier call's status remains.
     */
    private OkHttpClient getOkClientInstance() {

        if (client == null) {
            apiCode = null;
            persistentCookieStore = new PersistentCookieStore(context);
            // ACCEPT_ALL stores cookies from any host the client talks to. The jar sends them back
            // on later requests whose host and path match, which is how the sign-in steps share
            // session cookies.
            CookieManager cookieManager = new CookieManager(persistentCookieStore, CookiePolicy.ACCEPT_ALL);
            client = new OkHttpClient.Builder()
                    .cookieJar(new JavaNetCookieJar(cookieManager))
                    .connectTimeout(connectionTimeOut, TimeUnit.SECONDS)
                    .addNetworkInterceptor(quantumInterceptor)
                    .retryOnConnectionFailure(true)
                    .readTimeout(connectionTimeOut, TimeUnit.SECONDS)
                    .writeTimeout(connectionTimeOut, TimeUnit.SECONDS)
                    .addInterceptor(new AuthInterceptor())
                    .build();
        }
        return client;
    }


    /**
     * Method to enable the profiles for the logged in RG Sub.
     *
     * @return response code
     * @throws Exception
     */
    @Override
    public Integer enableProfiles() throws Exception {
        //FAKE and EMPTY environments skip the network call
        if (ENVIRONMENT.equalsIgnoreCase("FAKE") || ENVIRONMENT.equalsIgnoreCase("EMPTY")) {
            // Offline waits half a second and reports 200 without touching authResponseInfo.
            Thread.sleep(500);
            return 200;
        }
        // Builds .../api/25254/pokerFace/{serial}/profiles/enable for the logged-in RG, so
        // authResponseInfo and its RG info must be non-null. The state value must be non-null too,
        // because OkHttp rejects null header values.
        String urlTxt = MessageFormat.format("{0}/api/{1}/pokerFace/{2}/profiles/enable", BASE_URL, "25254", authResponseInfo.getRgInfoForLoggedInBan().getSerialNum());

        // Sent as a GET: the builder gets no body and no method.
        Request request_mod = new Request.Builder()
                .url(urlTxt)
                .addHeader("appKey", this.APP_KEY)
                .addHeader("state", authResponseInfo.getState())
                .addHeader("iv-guid", iVGuid)
                .header("User-Agent", USER_AGENT)
                .build();

        // The Bearer header is added only when a haloCToken is known. Without it the request
        // carries only the state header and whatever cookies the jar holds.
        if (authResponseInfo != null && !StringUtils.isEmpty(authResponseInfo.getHaloCToken())) {
            String authorization = "Bearer " + authResponseInfo.getHaloCToken();
            request_mod = request_mod.newBuilder().addHeader("Authorization", authorization).build();
        }

        Call call_mod = okHttpClientManager().newCall(request_mod);
        Response response_mod;
        response_mod = call_mod.execute();
        // Any status other than 200 is thrown as NewCoBadResponseException with the status and the
        // body text, or "errorCode=" when there is no body. apiCode is written only on this
        // failure path.
        if (response_mod == null || response_mod.code() != 200) {
            NewCoBadResponseException exception = new NewCoBadResponseException(response_mod != null && response_mod.body() != null ?response_mod.body().string():"errorCode=");
            exception.setHttpResponseCode(response_mod.code());
            this.apiCode = response_mod.code();
            throw exception;
        }
        // Success can only mean status 200 on this path, so the constant matches the real code.
        return 200;
    }

    /**
     * Method to change the guest network status.
     *
     * @param name
     * @param GuestNetworkID
     * @return response code
     * @throws Exception
     */
    @Override
    public int postEnableGuestWifi(String name, String GuestNetworkID) throws Exception {
        // Offline returns 200 at once, without the delay some other calls add.
        if (ENVIRONMENT.equalsIgnoreCase("FAKE") || ENVIRONMENT.equalsIgnoreCase("EMPTY"))
            return 200;

        // The guest network id is a path segment ending in /Enable, and the network name is sent
        // as the plain-text POST body.
        String urlTxt = MessageFormat.format("{0}/api/{1}/pokerFace/{2}/networks/wifi/{3}/Enable", BASE_URL, "25254", authResponseInfo.getRgInfoForLoggedInBan().getSerialNum(), GuestNetworkID);
        RequestBody body = RequestBody.create(name, TEXT_PLAIN);
        Request request_mod = new Request.Builder()
                .url(urlTxt)
                .addHeader("state", authResponseInfo.getState())
                .addHeader("iv-guid", iVGuid)
                .addHeader("appKey", APP_KEY)
                .header("User-Agent", USER_AGENT)
                .post(body)
                .build();

        if (authResponseInfo != null && !StringUtils.isEmpty(authResponseInfo.getHaloCToken())) {
            String authorization = "Bearer " + authResponseInfo.getHaloCToken();
            request_mod = request_mod.newBuilder().addHeader("Authorization", authorization).build();
        }

        Call call_mod = okHttpClientManager().newCall(request_mod);
        Response response_mod;

        response_mod = call_mod.execute();
        // Non-200 statuses are returned, not thrown, so callers check the code themselves. apiCode
        // holds the same value, and -1 with HTTP_UNKNWN_CODE marks a missing response.
        if (response_mod != null)
            apiCode = response_mod.code();
        else {
            apiCode = HTTP_UNKNWN_CODE;
            return -1;
        }
        return apiCode;
    }

    /**
     * This method has no offline branch, so FAKE and EMPTY also send the request.
     */
    @Override
    public int combineWifi(String ssid, String password, String guestssid) throws Exception {

        String urlTxt = MessageFormat.format("{0}/api/{1}/pokerFace/{2}/networks/wifi/combined", BASE_URL, "25254", authResponseInfo.getRgInfoForLoggedInBan().getSerialNum());
        Gson gson = new Gson();

        // The body has three string keys: ssid, passphrase and guest. HashMap iteration decides
        // their order in the JSON.
        Map<String, Object> dataToStore = new HashMap<>();
        dataToStore.put("ssid", ssid);
        dataToStore.put("passphrase", password);
        dataToStore.put("guest", guestssid);

        String json = gson.toJson(dataToStore);

        RequestBody body = RequestBody.create(json, JSON);
        Request request_mod = new Request.Builder()
                .url(urlTxt)
                .addHeader("state", authResponseInfo.getState())
                .addHeader("iv-guid", iVGuid)
                .addHeader("appKey", APP_KEY)
                .header("User-Agent", USER_AGENT)
                .post(body)
                .build();

        if (authResponseInfo != null && !StringUtils.isEmpty(authResponseInfo.getHaloCToken())) {
            String authorization = "Bearer " + authResponseInfo.getHaloCToken();
            request_mod = request_mod.newBuilder().addHeader("Authorization", authorization).build();
        }

        Call call_mod = okHttpClientManager().newCall(request_mod);
        Response response_mod = call_mod.execute();
        // Both 200 and 500 count as answered here. Any other status is recorded in apiCode and
        // thrown with the body text.
        if (response_mod.code() != 200 && response_mod.code() != 500) {
            NewCoBadResponseException exception = new NewCoBadResponseException(response_mod != null && response_mod.body() != null ?response_mod.body().string():"errorCode=");
            exception.setHttpResponseCode(response_mod.code());
            this.apiCode = response_mod.code();
            throw exception;
        }
        // Reading the body releases the response, but only the status leaves the method. A 500 is
        // therefore returned to the caller rather than thrown.
        HashMap<Integer, String> response = new HashMap<>();
        response.put(response_mod.code(), response_mod.body().string());

        apiCode = response_mod.code();

        return apiCode;
    }

    @Override
    public Map<Integer, String> postChangeDeviceAttribute(String DeviceId, String AttributeChange, String changedValue) throws Exception {


        // Offline answers with a single entry that maps 200 to an empty body.
        if (ENVIRONMENT.equalsIgnoreCase("FAKE") || ENVIRONMENT.equalsIgnoreCase("EMPTY")) {
            HashMap<Integer, String> response = new HashMap<>();
            response.put(200, "");
            return response;
        }

        // Both the device id and the attribute name are path segments; for example, device D and
        // attribute A give .../devices/D/A. The new value is sent as the text body.
        String urlTxt = MessageFormat.format("{0}/api/{1}/pokerFace/{2}/devices/{3}/{4}", BASE_URL, "25254", authResponseInfo.getRgInfoForLoggedInBan().getSerialNum(),
                DeviceId, AttributeChange);


        RequestBody body = RequestBody.create(changedValue, TEXT_PLAIN);
        Request request_mod = new Request.Builder()
                .url(urlTxt)
                .addHeader("state", authResponseInfo.getState())
                .addHeader("iv-guid", iVGuid)
                .addHeader("appKey", APP_KEY)
                .header("User-Agent", USER_AGENT)
                .post(body)
                .build();

        if (authResponseInfo != null && !StringUtils.isEmpty(authResponseInfo.getHaloCToken())) {
            String authorization = "Bearer " + authResponseInfo.getHaloCToken();
            request_mod = request_mod.newBuilder().addHeader("Authorization", authorization).build();
        }


        Call call_mod = okHttpClientManager().newCall(request_mod);
        Response response_mod = call_mod.execute();

        // Non-200 records apiCode and throws with the body. A 200 returns a one-entry map from the
        // status to the body text.
        if (response_mod.code() != 200) {
            NewCoBadResponseException exception = new NewCoBadResponseException(response_mod != null && response_mod.body() != null ?response_mod.body().string():"errorCode=");
            exception.setHttpResponseCode(response_mod.code());
            this.apiCode = response_mod.code();
            throw exception;
        }

        HashMap<Integer, String> response = new HashMap<>();
        response.put(response_mod.code(), response_mod.body().string());

        return response;

    }

    /**
     * Method to reboot the RG device.
     *
     * @return
     * @throws Exception
     */
    @Override
    public int getRebootRg() throws Exception {

        // Offline reports 200 immediately.
        if (ENVIRONMENT.equalsIgnoreCase("FAKE") || ENVIRONMENT.equalsIgnoreCase("EMPTY")) {
            return 200;
        }

        // Sent as a GET to the RG's reboot path; the builder sets no body.
        String newUrl = MessageFormat.format("{0}/api/{1}/pokerFace/{2}/reboot", BASE_URL, "25254",
                authResponseInfo.getRgInfoForLoggedInBan().getSerialNum());
        Request request_mod = new Request.Builder()
                .url(newUrl)
                .addHeader("appKey", this.APP_KEY)
                .addHeader("state", authResponseInfo.getState())
                .addHeader("iv-guid", iVGuid)
                .header("User-Agent", USER_AGENT)
                .build();

        if (authResponseInfo != null && !StringUtils.isEmpty(authResponseInfo.getHaloCToken())) {
            String authorization = "Bearer " + authResponseInfo.getHaloCToken();
            request_mod = request_mod.newBuilder().addHeader("Authorization", authorization).build();
        }

        Call call_mod = okHttpClientManager().newCall(request_mod);
        Response response_mod;
        response_mod = call_mod.execute();
        // The body is never read, so the response is closed here to release its connection.
        // apiCode gets the status, including error codes.
        if (response_mod != null) {
            apiCode = response_mod.code();
            response_mod.close();
        } else {
            //custom defined error code
            return -1;
        }
        return apiCode;
    }

    /**
     * @return
     * @throws Exception
     */
    @Override
    public int postOrderTCAccept() throws Exception {

        // Offline reports 200 immediately.
        if (ENVIRONMENT.equalsIgnoreCase("FAKE") || ENVIRONMENT.equalsIgnoreCase("EMPTY")) {
            return 200;
        }
        // OkHttp needs a body for POST, so an empty plain-text body is sent.
        RequestBody body = RequestBody.create("", TEXT_PLAIN);

        // Account-level path: the URL carries no RG serial.
        String urlTxt = MessageFormat.format("{0}/api/{1}/account/documents/tandc", BASE_URL, "25254");

        Request request_mod = new Request.Builder()
                .url(urlTxt)
                .addHeader("appKey", this.APP_KEY)
                .addHeader("state", authResponseInfo.getState())
                .addHeader("iv-guid", iVGuid)

                .header("User-Agent", USER_AGENT)
                .post(body)
                .build();

        if (authResponseInfo != null && !StringUtils.isEmpty(authResponseInfo.getHaloCToken())) {
            String authorization = "Bearer " + authResponseInfo.getHaloCToken();
            request_mod = request_mod.newBuilder().addHeader("Authorization", authorization).build();
        }

        Call call_mod = okHttpClientManager().newCall(request_mod);
        Response response_mod;
        response_mod = call_mod.execute();
        // Returns the status as received, errors included, and -1 only when there is no response
        // object.
        if (response_mod != null)
            apiCode = response_mod.code();
        else {
            return -1;
        }
        return apiCode;

    }

    /**
     * Rebooting the specified Extender
     *
     * @param DeviceId
     * @return
     * @throws Exception
     */
    @Override
    public int getRebootExtender(String DeviceId) throws Exception {

        // Offline reports 200 immediately.
        if (ENVIRONMENT.equalsIgnoreCase("FAKE") || ENVIRONMENT.equalsIgnoreCase("EMPTY")) {
            return 200;
        }

        RequestBody body = RequestBody.create("", TEXT_PLAIN);

        // Posts an empty body to .../devices/{DeviceId}/reboot under the logged-in RG.
        String urlTxt = MessageFormat.format("{0}/api/{1}/pokerFace/{2}/devices/{3}/reboot", BASE_URL, "25254", authResponseInfo.getRgInfoForLoggedInBan().getSerialNum(),
                DeviceId);
        Request request_mod = new Request.Builder()
                .url(urlTxt)
                .addHeader("appKey", this.APP_KEY)
                .addHeader("state", authResponseInfo.getState())
                .addHeader("iv-guid", iVGuid)

                .header("User-Agent", USER_AGENT)
                .post(body)
                .build();

        if (authResponseInfo != null && !StringUtils.isEmpty(authResponseInfo.getHaloCToken())) {
            String authorization = "Bearer " + authResponseInfo.getHaloCToken();
            request_mod = request_mod.newBuilder().addHeader("Authorization", authorization).build();
        }

        Call call_mod = okHttpClientManager().newCall(request_mod);
        Response response_mod;
        response_mod = call_mod.execute();
        if (response_mod != null)
            apiCode = response_mod.code();
        else {
            return -1;
        }
        return apiCode;

    }

    @Override
    public AsyncTaskResult<AuthErrorsBodyInfo> postChangeSSID(String networkId, String ssidName) throws Exception {

        // The URL is built before the offline check, so FAKE and EMPTY also need authResponseInfo
        // with an RG serial here.
        String urlTxt = MessageFormat.format("{0}/api/{1}/pokerFace/{2}/networks/wifi/{3}/SSID", BASE_URL, "25254", authResponseInfo.getRgInfoForLoggedInBan().getSerialNum(),
                networkId);

        // Offline waits five seconds and parses a fixed success body into AuthErrorsBodyInfo.
        if (ENVIRONMENT.equalsIgnoreCase("FAKE") || ENVIRONMENT.equalsIgnoreCase("EMPTY")) {
            Thread.sleep(5000);
            return new AsyncTaskResult<>(gson.fromJson("{\"code\":\"200\",\"message\":\"fake success response\"}", AuthErrorsBodyInfo.class));

        }
        RequestBody body = RequestBody.create(ssidName, TEXT_PLAIN);
        Request request_mod = new Request.Builder()
                .url(urlTxt)
                .addHeader("appKey", this.APP_KEY)
                .addHeader("state", authResponseInfo.getState())
                .addHeader("iv-guid", iVGuid)
                .header("User-Agent", USER_AGENT)
                .post(body)
                .build();

        if (authResponseInfo != null && !StringUtils.isEmpty(authResponseInfo.getHaloCToken())) {
            String authorization = "Bearer " + authResponseInfo.getHaloCToken();
            request_mod = request_mod.newBuilder().addHeader("Authorization", authorization).build();
        }

        Call call_mod = okHttpClientManager().newCall(request_mod);
        Response response_mod;
        response_mod = call_mod.execute();
        // Every answered request becomes an AuthErrorsBodyInfo: the server body when there is one,
        // otherwise one built from the status. For example, a 204 with no body gives
        // {"code":"204","message":""}. Non-200 statuses are not thrown.
        if (response_mod != null) {
            apiCode = response_mod.code();
            String responseBody = response_mod.body().string();
            if (StringUtils.isEmpty(responseBody)) {
                responseBody = "{\"code\":\"" + response_mod.code() + "\",\"message\":\"" + "\"}";
            }
            return new AsyncTaskResult<>(gson.fromJson(responseBody, AuthErrorsBodyInfo.class));
        } else {
            // Code -1 marks that no response object came back.
            return new AsyncTaskResult<>(gson.fromJson("{\"code\":\"-1\",\"message\":\"No servier resposne\"}", AuthErrorsBodyInfo.class));
        }
    }

    @Override
    public AsyncTaskResult<AuthErrorsBodyInfo> postChangeSSIDandPassword(String networkId, NetworkSSIDandPasswordPojo changeNetworkPojo) throws Exception {
        Gson g = new Gson();
        // As in postChangeSSID, the serial is read before the offline check. The pattern ends with
        // a slash after the network id.
        String url = MessageFormat.format("{0}/api/{1}/pokerFace/{2}/networks/wifi/{3}/", BASE_URL, "25254", authResponseInfo.getRgInfoForLoggedInBan().getSerialNum(), networkId);
        // Offline environments answer with a canned success after a delay
        if (ENVIRONMENT.equalsIgnoreCase("FAKE") || ENVIRONMENT.equalsIgnoreCase("EMPTY")) {
            Thread.sleep(5 * 1000);
            AuthErrorsBodyInfo responseMsg = gson.fromJson("{\"code\":\"200\",\"message\":\"fake success response\"}", AuthErrorsBodyInfo.class);
            return new AsyncTaskResult<>(responseMsg);
        }
        // The pojo is serialized as JSON with the local Gson g.
        RequestBody body = RequestBody.create(g.toJson(changeNetworkPojo), JSON);
        Request request = new Request.Builder().url(url)
                .addHeader("appKey", APP_KEY)
                .addHeader("state", authResponseInfo.getState())
                .addHeader("iv-guid",iVGuid)
                .header("User-Agent", USER_AGENT)
                .post(body)
                .build();

        if (authResponseInfo != null && !StringUtils.isEmpty(authResponseInfo.getHaloCToken())) {
            request = request.newBuilder()
                    .addHeader("Authorization", "Bearer " + authResponseInfo.getHaloCToken())
                    .build();
        }

        Response response = okHttpClientManager().newCall(request).execute();
        if (Objects.nonNull(response)) {
            apiCode = response.code();
        } else {
            return new AsyncTaskResult<>(new Gson().fromJson("{\"code\":\"-1\",\"message\":\"No servier resposne\"}", AuthErrorsBodyInfo.class));
        }
        String responseData = response.body().string();
        // An empty body is turned into a result carrying the HTTP status code
        if (StringUtils.isEmpty(responseData)) {
            responseData = "{\"code\":\"" + response.code() +"\",\"message\":\"\"}";
        }
        AuthErrorsBodyInfo responseMsg = g.fromJson(responseData, AuthErrorsBodyInfo.class);
        return new AsyncTaskResult<>(responseMsg);
    }

    @Override
    public String postAppRefreshCheckDirtyWord(String encodedData) throws Exception {
        // Returns the server's raw body text. Offline it waits five seconds and returns "false".
        String url = MessageFormat.format("{0}/api/{1}/pokerFace/isDirty", BASE_URL, "25254");
        String responseMessage = "";

        if (ENVIRONMENT.equalsIgnoreCase("FAKE") || ENVIRONMENT.equalsIgnoreCase("EMPTY")) {
            Thread.sleep(5 * 1000);
            return "false";
        }

        // encodedData is sent unchanged as a plain-text body.
        RequestBody body = RequestBody.create(encodedData, TEXT_PLAIN);
        Request request = new Request.Builder().url(url)
                .addHeader("appKey", APP_KEY)
                .addHeader("state", authResponseInfo.getState())
                .addHeader("iv-guid",iVGuid)
                .header("User-Agent", USER_AGENT)
                .post(body)
                .build();

        if (authResponseInfo != null && !StringUtils.isEmpty(authResponseInfo.getHaloCToken())) {
            request = request.newBuilder()
                    .addHeader("Authorization", "Bearer " + authResponseInfo.getHaloCToken())
                    .build();
        }

        Response response = okHttpClientManager().newCall(request).execute();
        // A missing response gives the initial empty string. Otherwise the body is returned
        // whatever the status, with the status in apiCode.
        if (Objects.nonNull(response)) {
            apiCode = response.code();
        } else {
            return responseMessage;
        }

        responseMessage = response.body().string();
        return responseMessage;
    }

    @Override
    public int deleteRGRestoreEvent() throws Exception{

        // No offline branch and no serial in the path. The BAN of the logged-in RG goes in a ban
        // header instead.
        String url = MessageFormat.format("{0}/api/{1}/notification/rgRestoreEvent/delete",BASE_URL,"25254");
        gson.toJson("");
        RequestBody body = RequestBody.create("",TEXT_PLAIN);
        Request request = new Request.Builder()
                .url(url)
                .post(body)
                .addHeader("ban", authResponseInfo.getRgInfoForLoggedInBan().getBan())
                .addHeader("appKey", APP_KEY)
                .addHeader("state", authResponseInfo.getState())
                .addHeader("iv-guid", iVGuid)
                .header("User-Agent", USER_AGENT)
                .build();

        if (authResponseInfo != null && !StringUtils.isEmpty(authResponseInfo.getHaloCToken())) {
            request = request.newBuilder()
                    .addHeader("Authorization", "Bearer " + authResponseInfo.getHaloCToken())
                    .build();
        }

        // Returns 200 on success, and 0 for any other status or for an IOException. apiCode is
        // updated whenever a response arrives.
        try {
            Response response = okHttpClientManager().newCall(request).execute();
            if (response.code() == 200) {
                apiCode = response.code();
                return response.code();
            } else if (Objects.nonNull(response)) {
                apiCode = response.code();
            }

        } catch (IOException ioe) {
            ioe.printStackTrace();
        }
        return 0;
    }

    @Override
    public AsyncTaskResult<AuthErrorsBodyInfo> postChangePassphrase(String networkId, String keyPassPhrase, boolean alsoEnable) throws Exception {
        // alsoEnable is concatenated into the pattern before formatting, so true gives
        // .../keyPassPhrase?alsoEnable=true. The added text has no quotes or braces, so
        // MessageFormat leaves it unchanged.
        String url = MessageFormat.format("{0}/api/{1}/pokerFace/{2}/networks/wifi/{3}/keyPassPhrase?alsoEnable="+alsoEnable, BASE_URL, "25254", authResponseInfo.getRgInfoForLoggedInBan().getSerialNum(), networkId);

        if (ENVIRONMENT.equalsIgnoreCase("FAKE") || ENVIRONMENT.equalsIgnoreCase("EMPTY")) {
            Thread.sleep(5 * 1000);
            AuthErrorsBodyInfo responseMsg = gson.fromJson("{\"code\":\"200\",\"message\":\"fake success response\"}", AuthErrorsBodyInfo.class);
            return new AsyncTaskResult<>(responseMsg);
        }
        // The passphrase itself is the plain-text body, not part of the URL.
        RequestBody body = RequestBody.create(keyPassPhrase, TEXT_PLAIN);
        Request request = new Request.Builder().url(url)
                .addHeader("appKey", APP_KEY)
                .addHeader("state", authResponseInfo.getState())
                .addHeader("iv-guid",iVGuid)
                .header("User-Agent", USER_AGENT)
                .post(body)
                .build();

        if (authResponseInfo != null && !StringUtils.isEmpty(authResponseInfo.getHaloCToken())) {
            request = request.newBuilder()
                    .addHeader("Authorization", "Bearer " + authResponseInfo.getHaloCToken())
                    .build();
        }

        Response response = okHttpClientManager().newCall(request).execute();
        // Unlike postChangeSSIDandPassword, a missing response here also sets apiCode to
        // HTTP_UNKNWN_CODE before the -1 result.
        if (Objects.nonNull(response)) {
            apiCode = response.code();
        } else {
            apiCode = HTTP_UNKNWN_CODE;
            return new AsyncTaskResult<>(gson.fromJson("{\"code\":\"-1\",\"message\":\"No server response\"}", AuthErrorsBodyInfo.class));
        }

        String responseData = response.body().string();
        // An empty body is replaced with one that carries the status code, as in the other SSID
        // calls.
        if (StringUtils.isEmpty(responseData)) {
            responseData = "{\"code\":\"" + response.code() +"\",\"message\":\"\"}";
        }

        return new AsyncTaskResult<>(gson.fromJson(responseData, AuthErrorsBodyInfo.class));
    }

     /**
      * No offline branch, so FAKE and EMPTY also reach the network.
      */
     @Override
    public String getDevices(String serialNumber) throws Exception {

        // A null serial falls back to the logged-in RG, so a caller can query another gateway by
        // passing its serial.
        if (serialNumber == null) {
            serialNumber = authResponseInfo.getRgInfoForLoggedInBan().getSerialNum();
        }
        
        String url = MessageFormat.format("{0}/api/{1}/pokerFace/{2}/devices", BASE_URL, "25254", serialNumber);
        Request request = new Request.Builder().url(url)
                .addHeader("appKey", APP_KEY)
                .addHeader("state", authResponseInfo.getState())
                .addHeader("iv-guid",iVGuid)
                .header("User-Agent", USER_AGENT)
                .build();

        if (authResponseInfo != null && !StringUtils.isEmpty(authResponseInfo.getHaloCToken())) {
            request = request.newBuilder()
                    .addHeader("Authorization", "Bearer " + authResponseInfo.getHaloCToken())
                    .build();
        }

        Response response = okHttpClientManager().newCall(request).execute();

        // Returns the raw JSON text on 200. Any other status records apiCode and throws with the
        // body.
        if (response.code() == 200) {
            return response.body().string();
        } else if (Objects.nonNull(response)) {
            apiCode = response.code();
        }
        throw new NewCoBadResponseException(Objects.nonNull(response) && response.body() != null ? response.body().string() : "errorCode=");
    }

    /**
     * The token is sent as HTTP Basic credentials with a client-credentials grant. No app headers
     * or state are attached, and there is no offline branch.
     */
    @Override
    public ChatAuthoResponse postChatAuthenticate(String clientId, String clientSecret, String token) throws Exception {
        String url = getLiveChatAuthUrl();

        // The form fields are client_id and grant_type=client_credentials.
        RequestBody requestBody = new FormBody.Builder().add("client_id",clientId).add("grant_type","client_credentials").build();

        Request request = new Request.Builder()
                .url(url)
                .addHeader("Authorization", "Basic "+token)
                .post(requestBody)
                .build();

        Response response = okHttpClientManager().newCall(request).execute();
        if (response.body()!=null){
            // The body passes through JSONObject before Gson, so a body that is not a JSON object
            // throws JSONException.
            JSONObject responseJSON = new JSONObject(response.body().string());
            chatAuthoResponse = gson.fromJson(responseJSON.toString(), ChatAuthoResponse.class);
        }else {
            chatAuthoResponse = new ChatAuthoResponse();
        }
        // The client id and credentials are stored on the result so that AuthInterceptor can
        // request a new token with them after a 401. The status is kept on the result because
        // non-200 replies are not thrown.
        chatAuthoResponse.setHttpResponseCode(response.code());
        chatAuthoResponse.setChatClientId(clientId);
        chatAuthoResponse.setChatCredentials(new ChatCredentials(clientSecret, token));
        return chatAuthoResponse;
    }

    @Override
    public ChatAgentStatusPojo getChatAgentAvailability(String requestParam) throws Exception {
        // requestParam is appended to the path unchanged, so it carries its own query string.
        String live_chat_url = getLiveChatBaseUrl() + "/engagementAPI/v2/customer/agentAvailability";
        ChatAgentStatusPojo chatAgentStatusPojo;
        Request request = new Request.Builder()
                .url(live_chat_url + requestParam)
                .addHeader("Authorization", "Bearer "+ chatAuthoResponse.getChatAccessToken())
                .build();

        Response response = okHttpClientManager().newCall(request).execute();
        // A missing body yields a default status built from false, "failed" and false. In both
        // cases the HTTP status is set on the result.
        if (response.body()!=null){
            JSONObject responseJSON = new JSONObject(response.body().string());
            chatAgentStatusPojo = gson.fromJson(responseJSON.toString(), ChatAgentStatusPojo.class);
        }else {
            chatAgentStatusPojo = new ChatAgentStatusPojo(false, "failed", false );
        }
        chatAgentStatusPojo.setHttpResponseCode(response.code());

        return chatAgentStatusPojo;
    }

    @Override
    public String getChatAgentEngagement(String requestParam) throws Exception {
        // Returns the raw body on 200. Otherwise apiCode is set and the exception carries the
        // status and body.
        String live_chat_url = getLiveChatBaseUrl() + "/engagementAPI/v2/customer/engagement";

        Request request = new Request.Builder()
                .url(live_chat_url + requestParam)
                .addHeader("Authorization", "Bearer "+ chatAuthoResponse.getChatAccessToken())
                .build();

        Response response = okHttpClientManager().newCall(request).execute();
        if (response.code() == 200) {
            return response.body().string();
        } else if (Objects.nonNull(response)) {
            apiCode = response.code();
        }
        throw new NewCoBadResponseException(response.code(), Objects.nonNull(response) && response.body() != null ? response.body().string() : "errorCode=");
    }

    @Override
    public int postChatMessage(String engagementId, String messageText) throws Exception {

        String live_chat_url = getLiveChatBaseUrl() + "/engagementAPI/v2/customer/message";

        // The query is concatenated without encoding, so encoding messageText is left to the
        // caller. The same text is sent both in the URL and as the form-encoded body.
        String query = "engagementID="+engagementId+"&messageText="+messageText+"&output=json";
        RequestBody requestBody = RequestBody.create(query, URL_ENCODED_UTF_8);

        Request request = new Request.Builder()
                .url(live_chat_url + "?" + query)
                .addHeader("Authorization", "Bearer "+ chatAuthoResponse.getChatAccessToken())
                .post(requestBody)
                .build();

        Response response = okHttpClientManager().newCall(request).execute();

        // Returns the status, with apiCode set to the same value. HTTP_UNKNWN_CODE stands for a
        // missing response.
        if (response != null) {
            apiCode = response.code();
            return apiCode;
        } else {
            apiCode = HTTP_UNKNWN_CODE;
            return apiCode;
        }
    }

    @Override
    public int postChatTermination(String engagementId) throws Exception {

        // engagementId is appended directly to the message path, with no separator added, and is
        // also sent as the whole form body.
        String live_chat_url = getLiveChatBaseUrl() + "/engagementAPI/v2/customer/message";

        RequestBody requestBody = RequestBody.create(engagementId, URL_ENCODED_UTF_8);
        Request request = new Request.Builder()
                .url(live_chat_url + engagementId)
                .addHeader("Authorization", "Bearer "+ chatAuthoResponse.getChatAccessToken())
                .post(requestBody)
                .build();

        Response response = okHttpClientManager().newCall(request).execute();

        if (response != null) {
            apiCode = response.code();
        } else {
            apiCode = HTTP_UNKNWN_CODE;
        }
        return apiCode;
    }

    @Override
    public int postChatTranscriptRequest(String engagementId) throws Exception {

        // As in the termination call, engagementId is appended to the path unchanged and repeated
        // as the body.
        String live_chat_url = getLiveChatBaseUrl() + "/engagementAPI/v2/customer/emailTranscript";
        RequestBody requestBody = RequestBody.create(engagementId, URL_ENCODED_UTF_8);
        Request request = new Request.Builder()
                .url(live_chat_url + engagementId)
                .addHeader("Authorization", "Bearer "+ chatAuthoResponse.getChatAccessToken())
                .post(requestBody)
                .build();

        Response response = okHttpClientManager().newCall(request).execute();
        if (response != null) {
            apiCode = response.code();
        } else {
            apiCode = HTTP_UNKNWN_CODE;
        }
        return apiCode;
    }

    @Override
    public int postCustomerIsTyping(String formData) throws Exception {

        // formData is sent as a ready-made URL-encoded body; the URL has no query.
        String live_chat_url = getLiveChatBaseUrl() + "/engagementAPI/v2/customer/customerIsTyping";
        RequestBody requestBody = RequestBody.create(formData, URL_ENCODED_UTF_8);
        Request request = new Request.Builder()
                .url(live_chat_url)
                .addHeader("Authorization", "Bearer "+ chatAuthoResponse.getChatAccessToken())
                .post(requestBody)
        .build();

        Response response = okHttpClientManager().newCall(request).execute();
        if (response != null) {
            apiCode = response.code();
        } else {
            apiCode = HTTP_UNKNWN_CODE;
        }
        return apiCode;
    }

    @Override
    public String getChatAgentMessages(String engagementId) throws Exception {
        String live_chat_url = getLiveChatBaseUrl() + "/engagementAPI/v2/customer/message";
        // Requests JSON output for the given engagement, with the id appended unencoded.
        String query = "?output=JSON&engagementID=";

        Request request = new Request.Builder()
                .url(live_chat_url + query + engagementId)
                .addHeader("Authorization", "Bearer "+ chatAuthoResponse.getChatAccessToken())
                .build();

        Response response = okHttpClientManager().newCall(request).execute();
        if (response.code() == 200) {
            return response.body().string();
        } else if (Objects.nonNull(response)) {
            apiCode = response.code();
        }
        throw new NewCoBadResponseException(response.code(), Objects.nonNull(response) && response.body() != null ? response.body().string() : "errorCode=");
    }

    @Override
    public ChatAgentSurveyResponsePojo getChatSurveyUrl(String engagementId) throws Exception {
        // engagementId is appended to the surveyUrl path unchanged.
        String live_chat_url = getLiveChatBaseUrl() + "/engagementAPI/v2/customer/surveyUrl";

        Request request = new Request.Builder()
                .url(live_chat_url + engagementId)
                .addHeader("Authorization", "Bearer "+ chatAuthoResponse.getChatAccessToken())
                .build();

        Response response = okHttpClientManager().newCall(request).execute();
        // A 200 body is parsed into the survey pojo. Anything else sets apiCode and throws.
        if (response.code() == 200) {
            String responseData = response.body().string();
            return gson.fromJson(responseData, ChatAgentSurveyResponsePojo.class);
        } else if (Objects.nonNull(response)) {
            apiCode = response.code();
        }
        throw new NewCoBadResponseException(response.code(), Objects.nonNull(response) && response.body() != null ? response.body().string() : "errorCode=");

    }

    /**
     * Reads a whole bundled asset as text, or returns null if it cannot be opened or read. The
     * offline branches use it for all their canned files.
     */
    public String loadJSONFromAsset(String filename) {
        String json = null;
        try {
            InputStream is = context.getAssets().open(filename);

            // The buffer is sized with available() and filled with a single read() call.
            int size = is.available();

            byte[] buffer = new byte[size];

            is.read(buffer);

            is.close();

            // The bytes are decoded as UTF-8.
            json = new String(buffer, "UTF-8");


        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;

    }

    @Override
    public WifiUsageSummary getSummaryData() {
        // Offline environments read the summary from bundled assets
        if (ENVIRONMENT.equalsIgnoreCase("FAKE") || ENVIRONMENT.equalsIgnoreCase("EMPTY")) {
            // FAKE reads the static1 summary file and EMPTY the static2 one. A parse failure, or
            // an interrupted two-second wait, returns null.
            String data = loadJSONFromAsset( ENVIRONMENT.equalsIgnoreCase("FAKE") ? "static1-summary-data.json" : "static2-summary-data.json");
            try {
                Thread.sleep(2 * 1000);
                WifiUsageSummary wifiUsageSummary = gson.fromJson(data, WifiUsageSummary.class);
                return wifiUsageSummary;
            } catch (Exception e) {
                return null;
            }
        }
        // The serial is passed, but the pattern has no {2}, so MessageFormat ignores it and the
        // URL is account-level.
        String  url = MessageFormat.format("{0}/api/{1}/account/internetDataUsage", BASE_URL, "25254", authResponseInfo.getRgInfoForLoggedInBan().getSerialNum());
        Request request = new Request.Builder().url(url)
                .addHeader("appKey", APP_KEY)
                .addHeader("state", authResponseInfo.getState())
                .addHeader("iv-guid",iVGuid)
                .header("User-Agent", USER_AGENT)
                .build();

        if (authResponseInfo != null && !StringUtils.isEmpty(authResponseInfo.getHaloCToken())) {
            request = request.newBuilder()
                    .addHeader("Authorization", "Bearer " + authResponseInfo.getHaloCToken())
                    .build();
        }
        // Any exception and any non-200 status return null. apiCode records the status when there
        // was one.
        try {

            Response response = okHttpClientManager().newCall(request).execute();
            if (Objects.nonNull(response)) {
                apiCode = response.code();
            }

            if(Objects.nonNull(response) && response.code() == 200) {
                JSONObject jsonObject = new JSONObject(response.body().string());
                WifiUsageSummary wifiUsageSummary = gson.fromJson(jsonObject.toString(), WifiUsageSummary.class) ;
                return wifiUsageSummary;
            }

        }catch (Exception e ) {
            return null;
        }
        return null;
    }

    @Override
    public WifiUsageInfo getUsageData(Integer days) {
        // Offline sets apiCode to 200 and reads the DATAUSAGE object of the device-types asset. A
        // missing key or a parse failure returns null.
        if (ENVIRONMENT.equalsIgnoreCase("FAKE") || ENVIRONMENT.equalsIgnoreCase("EMPTY")) {
            String data = loadJSONFromAsset("static1-state6-device-types.json");
            apiCode = 200;
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(data);
                Thread.sleep(500);
                if (jsonObject.has("DATAUSAGE")) {
                    jsonObject = jsonObject.getJSONObject("DATAUSAGE");
                    WifiUsageInfo wifiUsageInfo = gson.fromJson(jsonObject.toString(), WifiUsageInfo.class);
                    return wifiUsageInfo;
                } else {
                    return null;
                }
            } catch (Exception e) {
                return null;
            }
        }else {
            // days is formatted with String.format rather than passed to MessageFormat, which
            // would group digits: 1000 gives ?days=1000, not ?days=1,000. A null days prints as
            // "null".
            String  url = MessageFormat.format("{0}/api/{1}/pokerFace/{2}/usage{3}", BASE_URL, "25254",
                    authResponseInfo.getRgInfoForLoggedInBan().getSerialNum(), String.format("%s%d", "?days=", days));
            Request request = new Request.Builder().url(url)
                    .addHeader("appKey", APP_KEY)
                    .addHeader("state", authResponseInfo.getState())
                    .addHeader("iv-guid",iVGuid)
                    .header("User-Agent", USER_AGENT)
                    .build();

            if (authResponseInfo != null && !StringUtils.isEmpty(authResponseInfo.getHaloCToken())) {
                request = request.newBuilder()
                        .addHeader("Authorization", "Bearer " + authResponseInfo.getHaloCToken())
                        .build();
            }
            try {

                Response response = okHttpClientManager().newCall(request).execute();
                if (Objects.nonNull(response)) {
                    apiCode = response.code();
                }

                // Gson maps the whole object first. The devices-now list is then parsed separately
                // from the "now" array when it is present.
                if(Objects.nonNull(response) && response.code() == 200) {
                    JSONObject jsonObject = new JSONObject(response.body().string());
                    WifiUsageInfo wifiUsageInfo = new WifiUsageInfo();
                    wifiUsageInfo = gson.fromJson(jsonObject.toString(), WifiUsageInfo.class) ;
                    // Per-device data for the current period is parsed separately
                    if (jsonObject.has("now")) {
                        JSONArray nowArray = jsonObject.getJSONArray("now");
                        Type listType = new TypeToken<ArrayList<WifiUsagePanelPojo>>(){}.getType();
                        ArrayList<WifiUsagePanelPojo> wifiUsagePanelPojos = gson.fromJson(nowArray.toString(), listType);
                        wifiUsageInfo.setDevicesNowData(wifiUsagePanelPojos);
                    }

                    return wifiUsageInfo;
                }

            }catch (Exception e ) {
                // Any exception, JSON errors included, returns null.
                return null;
            }
        }

        return null;
    }

    @Override
    public AsyncTaskResult<AuthResponseInfo> postAuthByPassTG(String body) {

        AsyncTaskResult result = null;
        AuthErrorsBodyInfo authErrorsBody = new AuthErrorsBodyInfo();
        String url = MessageFormat.format("{0}/api/{1}/account/auth", BASE_URL, "25254");
        String responseData = "";
        // body is sent as the plain-text request body, together with iv-guid, appKey and
        // User-Agent.
        RequestBody tokenBody = RequestBody.create(body, TEXT_PLAIN);
        // Offline parses static1-auth for FAKE or static1-auth2 for EMPTY, but into a local
        // variable, so the stored authResponseInfo stays as it was.
        if (ENVIRONMENT.equalsIgnoreCase("FAKE") || ENVIRONMENT.equalsIgnoreCase("EMPTY")) {
            String data = loadJSONFromAsset(ENVIRONMENT.equalsIgnoreCase("FAKE")? "static1-auth.json" : "static1-auth2.json");
            AuthResponseInfo authResponseInfo = gson.fromJson(data, AuthResponseInfo.class);
            result = new AsyncTaskResult<AuthResponseInfo>(authResponseInfo);
            return result;

        } else {
            Request.Builder requestBuilder = new Request.Builder().url(url)
                    .addHeader("iv-guid",iVGuid)
                    .addHeader("appKey", APP_KEY)
                    .header("User-Agent", USER_AGENT)
                    .post(tokenBody);

            // The state header is sent only when an earlier sign-in left one.
            if (authResponseInfo != null && authResponseInfo.getState() != null) {
                requestBuilder.addHeader("state", authResponseInfo.getState());
            }
            Request request = requestBuilder.build();
            Response response;
            try {
                response = okHttpClientManager().newCall(request).execute();
                responseData = response.body().string();
                // A 200 parses the body twice: one copy goes into the result, the other becomes
                // the stored authResponseInfo. A 403 parses the body as an error, and any other
                // status gives an error with an empty code.
                if (response.code() == 200) {
                    result = new AsyncTaskResult<AuthResponseInfo>(gson.fromJson(responseData,AuthResponseInfo.class));
                    authResponseInfo = gson.fromJson(responseData,AuthResponseInfo.class) ;
                } else if (response.code() == 403) {
                    result = new AsyncTaskResult<>(gson.fromJson(responseData,AuthErrorsBodyInfo.class));
                } else {
                    authErrorsBody.setCode("");
                    result = new AsyncTaskResult<>(authErrorsBody);
                }
                // apiCode is set for every answered request, after the branches.
                apiCode = response.code();
            } catch (Exception e) {
                // Any exception, a Gson parse failure included, is reported as an error with an
                // empty code.
                authErrorsBody.setCode("");
                result = new AsyncTaskResult<>(authErrorsBody);
            }
        }
        return result;
    }


    /**
     * First sign-in step: posts the user id and password to TokenGen and, when a token comes back,
     * hands it straight to requestSessionGen. Failures come back as an AuthErrorsBodyInfo code:
     * the server's error code, the HTTP status as text, or an empty string for I/O errors.
     */
    @Override
    public AsyncTaskResult<AuthResponseInfo> postAuthTGuard(String user, String pass, boolean flagRemember, String tuguardReiniciar) {
        AuthErrorsBodyInfo errorsCodeInfo = new AuthErrorsBodyInfo();
        AsyncTaskResult<AuthResponseInfo> asyncTaskResult = null;
        try {
            // TG_OP, appID and rememberID are added as already-encoded query parameters.
            // rememberID is "on" or "off" depending on flagRemember.
            HttpUrl.Builder tokenGenUrlBuilder = HttpUrl.parse(TGUARD_TOKEN_URL).newBuilder();
            tokenGenUrlBuilder.addEncodedQueryParameter("TG_OP","TokenGen");
            tokenGenUrlBuilder.addEncodedQueryParameter("appID",TGUARD_APPID);

            if(flagRemember){
                tokenGenUrlBuilder.addEncodedQueryParameter("rememberID","on");
            }else {
                tokenGenUrlBuilder.addEncodedQueryParameter("rememberID","off");
            }

            // The credentials go in a form body. The request carries no app headers, so only
            // cookies link it to the later steps.
            FormBody body = new FormBody.Builder()
                    .add("userid",user)
                    .add("password",pass).build();

            HttpUrl urlTokenGen = tokenGenUrlBuilder.build();

            Request.Builder requestBuilder = new Request.Builder()
                    .url(urlTokenGen)
                    .post(body);
            Request request = requestBuilder.build();


            OkHttpClient client = okHttpClientManager();
            Response response = client.newCall(request).execute();

            int code = response.code();
            if(code == 200){
                String result = response.body().string();
                // substring(9) drops the first nine characters, the length of "atsToken=", so the
                // body is expected to start with that prefix; "atsToken=abc" gives "abc". isFtl is
                // false on this path.
                if(result.contains("atsToken=")){
                    // remove init prefix
                    String atsToken = result.substring(9);

                    asyncTaskResult = requestSessionGen(atsToken,tuguardReiniciar, false);

                }else if(result.contains("errorCode=")){
                    try {
                        // The code is taken from between the first '=' and the first '&', so
                        // "errorCode=105&x=1" gives "105". A body with no '&' throws
                        // IndexOutOfBoundsException, which is wrapped in
                        // NewCoBadResponseException.
                        int errorCodeInitindex = result.indexOf("=") + 1;
                        int errorCodeEndIndex = result.indexOf("&");
                        String errorCode = result.substring(errorCodeInitindex, errorCodeEndIndex);
                        errorsCodeInfo.setCode(errorCode);
                        asyncTaskResult = new AsyncTaskResult(errorsCodeInfo);
                    }catch (IndexOutOfBoundsException ex){
                        NewCoBadResponseException errorCodeLegacy = new NewCoBadResponseException(ex.getMessage());
                        asyncTaskResult = new AsyncTaskResult(errorCodeLegacy);
                    }

                }else if(result.contains("errorDescription=")){
                    errorsCodeInfo.setCode("");
                    int errorIndex = result.indexOf("errorDescription=");
                    // The message keeps the marker itself: "a&errorDescription=Bad" gives
                    // "errorDescription=Bad".
                    String errorDescription = result.substring(errorIndex);
                    errorsCodeInfo.setMessage(errorDescription);
                    asyncTaskResult = new AsyncTaskResult(errorsCodeInfo);
                }

            }else {
                // A non-200 reports the HTTP status as the code, for example "500".
                errorsCodeInfo.setCode( code + "");
                asyncTaskResult = new AsyncTaskResult(errorsCodeInfo);
            }

        } catch (IOException e) {
            // Network failures give an empty code; other exception types are not caught here.
            errorsCodeInfo.setCode("");
            asyncTaskResult = new AsyncTaskResult(errorsCodeInfo);
        }

        // A 200 body that holds none of the three markers leaves the result null, and that null is
        // what the method returns.
        return asyncTaskResult;
    }

    /**
     * Returns the diagnostics configuration JSON as raw text. Offline it returns the bundled
     * static1-config-diagnostic file.
     */
    @Override
    public String getDiagnosticsConfig() throws Exception {
        String ban = "25254";

        if(ENVIRONMENT.equalsIgnoreCase("FAKE") || ENVIRONMENT.equalsIgnoreCase("EMPTY")){
            return loadJSONFromAsset("static1-config-diagnostic.json");
        }else {

            String url = MessageFormat.format("{0}/api/{1}/diagnostics/config", BASE_URL, ban);

            Request.Builder builder = new Request.Builder()
                    .url(url)
                    .header("User-Agent", USER_AGENT)
                    .addHeader("appKey", APP_KEY)
                    .addHeader("state", authResponseInfo.getState())
                    .addHeader("iv-guid",iVGuid);

            Request request = builder.build();
            if(authResponseInfo != null && !StringUtils.isEmpty(authResponseInfo.getHaloCToken())){

                Request.Builder builder1 = request.newBuilder().addHeader("Authorization", "Bearer " + authResponseInfo.getHaloCToken());
                request = builder1.build();
            }

            OkHttpClient client = okHttpClientManager();

            Response response = client.newCall(request).execute();
            // apiCode is recorded before the branch, so it is set on success as well as on
            // failure.
            apiCode =  response.code();
            if(response.code() == 200){
                String responseBody = response.body().string();
                return responseBody;
            }else{
                String errorBody = response != null && response.body() != null ? response.body().string() : "errorCode=";
                throw new NewCoBadResponseException(errorBody);
            }
        }
    }

    /**
     * Second sign-in step: exchanges the TokenGen token for a session at SessionGen, then calls
     * account/auth and stores the result as authResponseInfo. Offline it loads the auth asset into
     * authResponseInfo and sets apiCode to 200 without any request.
     */
    @Override
    public AsyncTaskResult<AuthResponseInfo> requestSessionGen(String tokenGenRequest, String tguard_reiniciar, boolean isFtl) {

        if(ENVIRONMENT.equalsIgnoreCase("FAKE") || ENVIRONMENT.equalsIgnoreCase("EMPTY")){
            String content = ENVIRONMENT.equalsIgnoreCase("FAKE") ? loadJSONFromAsset("static1-auth.json") : loadJSONFromAsset("static1-auth2.json");
            authResponseInfo = gson.fromJson(content,AuthResponseInfo.class);
            AsyncTaskResult<AuthResponseInfo> asyncTaskResult = new AsyncTaskResult<>(authResponseInfo);
            this.apiCode = 200;
            return asyncTaskResult;
        }else{
            SessionErrorsBodyInfo sessionErrorsBodyInfo = new SessionErrorsBodyInfo();
            AsyncTaskResult<AuthResponseInfo> asyncTaskResult = null;
            try {
                // The SessionGen form carries the operation name, the app id, the token, and the
                // style, target and error URLs set by the t-guard constructor.
                FormBody body = new FormBody.Builder()
                        .add("TG_OP","SessionGen")
                        .add("appID",TGUARD_APPID)
                        .add("atsToken",tokenGenRequest)
                        .add("style",TGUARD_STYLE_FOR_SESSION_GEN)
                        .add("targetURL",TGUARD_TARGET_URL)
                        .add("errorURL",TGUARD_ERROR_URL).build();

                HttpUrl.Builder SessionGenUlrBuilder = HttpUrl.parse(SESSION_GEN_URL).newBuilder();

                HttpUrl urlTokenGen = SessionGenUlrBuilder.build();

                Request.Builder requestBuilder = new Request.Builder()
                        .url(urlTokenGen)
                        .post(body);
                Request request = requestBuilder.build();

                // dispatch network request
                OkHttpClient client = okHttpClientManager();

                Response response = client.newCall(request).execute();

                String result;
                // Only a 200 from SessionGen leads to the account/auth call. A 404 and other
                // statuses return error bodies without it.
                if(response.code() == 200){
                    result = response.body().string();
                    // Logs the whole SessionGen body at debug level.
                    Timber.tag(TAG).d(result);
                    // A successful SessionGen switches BASE_URL to BASE_URL_NAPI, when that is set,
                    // for this call and for every later call on this instance. The account auth
                    // below and all following requests go to that host.
                    if (!StringUtils.isEmpty(BASE_URL_NAPI)) {
                        BASE_URL = BASE_URL_NAPI;
                    }
                    String apiAccountAuthUrl = MessageFormat.format("{0}/api/{1}/account/auth", BASE_URL, "25254");

                    // isFtl appends ?ftl=true to the auth URL.
                    if(isFtl){
                        apiAccountAuthUrl += "?ftl=true";
                    }

                    //create request body for account auth
                    RequestBody bodyAuth = RequestBody.create("", TEXT_PLAIN);
                    // No state, iv-guid or Bearer header is set, so the session can reach
                    // account/auth only through cookies in the client's jar. AuthInterceptor
                    // passes account/auth URLs through unchanged.
                    Request.Builder requestBuilderAuth = new Request.Builder()
                            .url(apiAccountAuthUrl)
                            .addHeader("appKey", APP_KEY)
                            .header("User-Agent", USER_AGENT)
                            .post(bodyAuth);

                    //execute request
                    Response responseAuth = okHttpClientManager().newCall(requestBuilderAuth.build()).execute();

                    //build response for auth
                    result = responseAuth.body().string();
                    if (responseAuth.code() == 200) {
                        String invalidTokenResponse = "{ \"error\" : \"invalid_token\", \"error_description\" : \"902\" }";
                        // A 200 whose body equals the refused-token text, ignoring case, becomes
                        // an error with an empty code. Any other 200 body becomes
                        // authResponseInfo, and the TokenGen token is stored on it as atsToken.
                        if(invalidTokenResponse.equalsIgnoreCase(result)){
                            sessionErrorsBodyInfo.setCode("");
                            asyncTaskResult = new AsyncTaskResult(sessionErrorsBodyInfo);

                        } else{
                            authResponseInfo = gson.fromJson(result, AuthResponseInfo.class);
                            authResponseInfo.setAtsToken(tokenGenRequest);

                            asyncTaskResult = new AsyncTaskResult<>(authResponseInfo);
                        }
                    } else if(responseAuth.code() == 403){
                        // A 403, and any other status, parse the auth body as
                        // SessionErrorsBodyInfo. For the other statuses a parse failure falls back
                        // to an empty code.
                        asyncTaskResult = new AsyncTaskResult(gson.fromJson(result, SessionErrorsBodyInfo.class));
                    } else {
                        try {
                            asyncTaskResult = new AsyncTaskResult(gson.fromJson(result, SessionErrorsBodyInfo.class) );
                        } catch(Exception e){
                            sessionErrorsBodyInfo.setCode("");
                            asyncTaskResult = new AsyncTaskResult(sessionErrorsBodyInfo);
                        }

                    }
                    // apiCode takes the SessionGen status, which is 200 on this path, not the
                    // status of the account/auth reply.
                    this.apiCode = response.code();
                }else if(response.code() == 404) {
                    // response.request() is the last request OkHttp made after following
                    // redirects. The markers are therefore matched against the URL the SessionGen
                    // reply finally redirected to.
                    if (response.request() != null && response.request().url() != null && response.request().url().toString().contains("errorCode=201&")) {
                        sessionErrorsBodyInfo.setCode("201");
                        asyncTaskResult = new AsyncTaskResult(sessionErrorsBodyInfo);
                    } else if (response.request() != null && response.request().url() != null && response.request().url().toString().contains("errorCode=202&")) {
                        sessionErrorsBodyInfo.setCode("202");
                        asyncTaskResult = new AsyncTaskResult(sessionErrorsBodyInfo);

                    } else {
                        sessionErrorsBodyInfo.setCode("");
                        asyncTaskResult = new AsyncTaskResult(sessionErrorsBodyInfo);

                    }
                }else{
                    sessionErrorsBodyInfo.setCode("");
                    asyncTaskResult = new AsyncTaskResult(sessionErrorsBodyInfo);
                }

            } catch(IllegalStateException | JsonSyntaxException | IOException e){
                // Covers I/O errors, Gson syntax errors and IllegalStateException; each is
                // reported with an empty code.
                sessionErrorsBodyInfo.setCode("");
                asyncTaskResult = new AsyncTaskResult(sessionErrorsBodyInfo);
            }

            return asyncTaskResult;
        }
    }

    /**
     * Refreshes the session through account/auth with the current state and haloCToken, keeping
     * the ats and haloC tokens of the old object. isDsrmAction moves the call to the /oapi/
     * variant, and offline it selects the guest-mode auth asset.
     */
    @Override
    public AsyncTaskResult<AuthResponseInfo> postReAuthKeepAlive(Boolean isDsrmAction) {
        AuthErrorsBodyInfo authErrorsBodyInfo = new AuthErrorsBodyInfo();
        AsyncTaskResult<AuthResponseInfo> asyncTaskResult;
        try {

            if (ENVIRONMENT.equalsIgnoreCase("FAKE") || ENVIRONMENT.equalsIgnoreCase("EMPTY")) {
                // Asset choice offline: isDsrmAction first, then FAKE versus EMPTY. apiCode is set
                // to 200 without any request.
                String json = isDsrmAction ? loadJSONFromAsset("static2-auth-210-rg-guest-mode.json") : ENVIRONMENT.equalsIgnoreCase("FAKE") ? loadJSONFromAsset("static1-auth.json") : loadJSONFromAsset("static1-auth2.json");
                authResponseInfo = gson.fromJson(json, AuthResponseInfo.class);
                asyncTaskResult = new AsyncTaskResult(authResponseInfo);
                this.apiCode = 200;
            }else {

                String apiAccountAuthUrl = MessageFormat.format("{0}/api/{1}/account/auth", BASE_URL, "25254");

                if(isDsrmAction) {
                    // replace swaps every "/api/" in the URL for "/oapi/".
                    apiAccountAuthUrl = apiAccountAuthUrl.replace("/api/", "/oapi/");
                }

                RequestBody body = RequestBody.create("", TEXT_PLAIN);
                Request.Builder requestBuilder = new Request.Builder()
                        .url(apiAccountAuthUrl)
                        .addHeader("appKey", APP_KEY)
                        .addHeader("iv-guid",iVGuid)
                        .addHeader("User-Agent",USER_AGENT)
                        .post(body);
                Request request = requestBuilder.build();
                // The state and Bearer headers are added only when known, so a call made before
                // any sign-in goes without them.
                if(authResponseInfo != null && authResponseInfo.getState() != null){
                    Request.Builder builder1 = request.newBuilder().addHeader("state", authResponseInfo.getState());
                    request = builder1.build();
                }
                if(authResponseInfo != null && !StringUtils.isEmpty(authResponseInfo.getHaloCToken())){
                    Request.Builder builder1 = request.newBuilder().addHeader("Authorization", "Bearer " + authResponseInfo.getHaloCToken());
                    request = builder1.build();
                }
                // dispatch network request
                OkHttpClient client = okHttpClientManager();

                Response response = client.newCall(request).execute();

                String result = response.body().string();
                // The new body replaces the whole object, so the ats and haloC tokens are read
                // first and set back on the new one. authResponseInfo must be non-null on this
                // path.
                if (response.code() == 200) {
                    String atsToken = authResponseInfo.getAtsToken();
                    String haloCToken = authResponseInfo.getHaloCToken();
                    authResponseInfo = gson.fromJson(result, AuthResponseInfo.class);
                    authResponseInfo.setAtsToken(atsToken);
                    authResponseInfo.setHaloCToken(haloCToken);

                    asyncTaskResult = new AsyncTaskResult(authResponseInfo);
                }
                else{
                    authErrorsBodyInfo.setCode("");
                    asyncTaskResult = new AsyncTaskResult(authErrorsBodyInfo);
                }
                // apiCode follows the status of the auth reply.
                this.apiCode = response.code();

            }



        } catch (IllegalStateException | JsonSyntaxException | IOException e ) {
            authErrorsBodyInfo.setCode("");
            asyncTaskResult = new AsyncTaskResult(authErrorsBodyInfo);
        }

        return asyncTaskResult;
    }

    /**
     * Signs in with a haloCToken supplied by the caller instead of a t-guard session. It posts an
     * empty body to account/auth with that token as Bearer and, on success, stores the result with
     * the token attached. There is no offline branch.
     */
    @Override
    public AsyncTaskResult<AuthResponseInfo> postSHMAuth(String haloCToken, String userAgent, boolean firstTimeLogin) {

       AuthErrorsBodyInfo authErrorsBodyInfo = new AuthErrorsBodyInfo();
        AsyncTaskResult<AuthResponseInfo> asyncTaskResult;
        try {


            String apiAccountAuthUrl = MessageFormat.format("{0}/api/{1}/account/auth", BASE_URL, "25254");
            // firstTimeLogin adds ?ftl=true, just as isFtl does in requestSessionGen.
            if(firstTimeLogin){
                apiAccountAuthUrl += "?ftl=true";
            }

            RequestBody body = RequestBody.create("", TEXT_PLAIN);
            Request.Builder requestBuilder = new Request.Builder()
                    .url(apiAccountAuthUrl)
                    .addHeader("appKey", APP_KEY)
                    .addHeader("User-Agent",USER_AGENT)
                    .addHeader("Authorization","Bearer " + haloCToken)
                    .post(body);
            Request request = requestBuilder.build();

            // dispatch network request
            OkHttpClient client = okHttpClientManager();

            Response response = client.newCall(request).execute();

            String result = response.body().string();
            if(response.code()==200){
                // valid response
                String invalidTokenResponse = "{ \"error\" : \"invalid_token\", \"error_description\" : \"902\" }";
                // Same refused-token check as in requestSessionGen. A 403 body is parsed as the
                // error, and other statuses give an empty code.
                if(invalidTokenResponse.equalsIgnoreCase(result)){
                    authErrorsBodyInfo.setCode("");
                    asyncTaskResult = new AsyncTaskResult(authErrorsBodyInfo);

                }else {
                    authResponseInfo = gson.fromJson(result, AuthResponseInfo.class);
                    authResponseInfo.setHaloCToken(haloCToken);
                    asyncTaskResult = new AsyncTaskResult(authResponseInfo);
                }

            }else if(response.code() == 403){
                authErrorsBodyInfo = gson.fromJson(result, AuthErrorsBodyInfo.class);
                asyncTaskResult = new AsyncTaskResult(authErrorsBodyInfo);
            }
            else{
                authErrorsBodyInfo.setCode("");
                asyncTaskResult = new AsyncTaskResult(authErrorsBodyInfo);
            }
            // apiCode follows the auth status for every answered request.
            this.apiCode = response.code();


        } catch (IllegalStateException | JsonSyntaxException | IOException e ) {
            authErrorsBodyInfo.setCode("");
            asyncTaskResult = new AsyncTaskResult(authErrorsBodyInfo);
        }

        return asyncTaskResult;
    }

    /**
     * Fetches the domain configuration JSON from the /napi/ path, which AuthInterceptor passes
     * through untouched. Offline it reads the bundled static1-config-domain file.
     */
    @Override
    public String getDomainConfigFile() throws Exception {

        if(ENVIRONMENT.equalsIgnoreCase("FAKE") || ENVIRONMENT.equalsIgnoreCase("EMPTY")){
            return loadJSONFromAsset("static1-config-domain.json");
        }else {
            String ban = "25254";


            String url = MessageFormat.format("{0}/napi/{1}/config", BASE_URL, ban);
            // Only User-Agent is sent, with no app key, state or token, so this call can run
            // before sign-in.
            Request.Builder builder = new Request.Builder()
                    .url(url)
                    .header("User-Agent", USER_AGENT);

            Request request = builder.build();

            OkHttpClient client = okHttpClientManager();

            Response response = client.newCall(request).execute();
            // apiCode is set before the status check, on success and failure alike.
            apiCode =  response.code();
            if(response.code() == 200){
                String result = response.body().string();
                return result;
            }else{
                String errorBody = response != null && response.body() != null ? response.body().string() : "errorCode=";
                throw new NewCoBadResponseException(errorBody);
            }
        }
    }

    /**
     * Profile configuration from /napi/.../config/profiles, sent with the same header-less request
     * as the domain config. Here apiCode is written only when the status is not 200.
     */
    @Override
    public String getProfileConfig() throws Exception {

        if(ENVIRONMENT.equalsIgnoreCase("FAKE") || ENVIRONMENT.equalsIgnoreCase("EMPTY")){
            return loadJSONFromAsset("static1-config-profile.json");
        }else {
            String ban = "25254";

            String url = MessageFormat.format("{0}/napi/{1}/config/profiles", BASE_URL, ban);

            Request.Builder builder = new Request.Builder()
                    .url(url)
                    .header("User-Agent", USER_AGENT);

            Request request = builder.build();

            OkHttpClient client = okHttpClientManager();

            Response response = client.newCall(request).execute();
            if (response.code() == 200) {
                String result = response.body().string();
                return result;
            } else {
                apiCode = response.code();
                String errorBody = response != null && response.body() != null ? response.body().string() : "errorCode=";
                throw new NewCoBadResponseException(errorBody);
            }
        }
    }

    /**
     * Sends a GET to the ping path and returns its status, or 200 offline. Unlike most calls it
     * omits iv-guid.
     */
    @Override
    public int getPingServer() throws Exception {

        if(ENVIRONMENT.equalsIgnoreCase("FAKE") || ENVIRONMENT.equalsIgnoreCase("EMPTY")){
            return 200;
        }else {
            String ban = "25254";
            String url = MessageFormat.format("{0}/api/{1}/ping", BASE_URL, ban);

            Request.Builder builder = new Request.Builder()
                    .addHeader("appKey", APP_KEY)
                    .addHeader("state", authResponseInfo.getState())
                    .header("User-Agent", USER_AGENT)
                    .url(url);

            Request request = builder.build();
            if(authResponseInfo != null && !StringUtils.isEmpty(authResponseInfo.getHaloCToken())){
                Request.Builder builder1 = request.newBuilder().addHeader("Authorization", "Bearer " + authResponseInfo.getHaloCToken());
                request = builder1.build();
            }

            OkHttpClient client = okHttpClientManager();

            Response response = client.newCall(request).execute();

            if (response != null) {

                // Returns whatever status arrived, errors included, without throwing.
                this.apiCode = response.code();
                return this.apiCode;
            } else {

                this.apiCode = HTTP_UNKNWN_CODE;
                return -1;
            }
        }
    }

    /**
     * Reads the current events for the account. Offline it reports no RG restore event.
     */
    @Override
    public CurrentEventsInfo getCurrentEvents() throws Exception {

        if(ENVIRONMENT.equalsIgnoreCase("FAKE") || ENVIRONMENT.equalsIgnoreCase("EMPTY")){
            CurrentEventsInfo event = new CurrentEventsInfo();
            event.setRgRestoreEvent(false);
            return event;
        }else {
            String ban = "25254";

            String url = MessageFormat.format("{0}/api/{1}/currentEvents", BASE_URL, ban);

            Request.Builder builder = new Request.Builder()
                    .addHeader("appKey", APP_KEY)
                    .addHeader("state", authResponseInfo.getState())
                    .header("User-Agent", USER_AGENT)
                    .url(url);

            Request request = builder.build();
            if(authResponseInfo != null && !StringUtils.isEmpty(authResponseInfo.getHaloCToken())){
                Request.Builder builder1 = request.newBuilder().addHeader("Authorization", "Bearer " + authResponseInfo.getHaloCToken());
                request = builder1.build();
            }

            OkHttpClient client = okHttpClientManager();

            Response response = client.newCall(request).execute();

            // Only a 200 with a non-empty body that Gson can parse yields an object. Every other
            // case, parse failures included, returns null.
            if (response != null && response.code() == 200) {
                //API Successful

                String eventResult = response.body().string();
                if (!StringUtils.isEmpty(eventResult)) {
                    //Response Body not empty
                    try {
                        CurrentEventsInfo eventInfo = gson.fromJson(eventResult, CurrentEventsInfo.class);
                        return eventInfo;
                    } catch(Exception ex) {

                    }
                }
            }
            return null;
        }
    }

    /**
     * Reads the scan tool results of the logged-in RG; there is no offline branch. Failures of any
     * kind return null.
     */
    @Override
    public ScanTool getScanResults() {
        String ban = "25254";
        String url = MessageFormat.format("{0}/api/{1}/diagnostics/{2}/scantool/results", BASE_URL, ban, authResponseInfo.getRgInfoForLoggedInBan().getSerialNum());

        Request.Builder builder = new Request.Builder()
                .url(url)
                .addHeader("appKey", APP_KEY)
                .addHeader("iv-guid",iVGuid)
                .addHeader("state", authResponseInfo.getState())
                .header("User-Agent", USER_AGENT);

        Request request = builder.build();
        if(authResponseInfo != null && !StringUtils.isEmpty(authResponseInfo.getHaloCToken())){
            Request.Builder builder1 = request.newBuilder().addHeader("Authorization", "Bearer " + authResponseInfo.getHaloCToken());
            request = builder1.build();
        }

        ScanTool result = null;
        Response response = null;

        // Exceptions from the call are swallowed. response stays null and the method returns null.
        try {
            response = okHttpClientManager().newCall(request).execute();
            this.apiCode = response.code();
        } catch (Exception e) {
        }

        if (response != null && response.code() == 200) {
            //API Successful

            try {
                String reportGetResult = response.body().string();
                if (!StringUtils.isEmpty(reportGetResult)) {
                    //Response Body not empty
                    result = gson.fromJson(reportGetResult, ScanTool.class);
                }
            } catch (Exception ex) {
                //Exception - ignore
            }
        }

        return result;
    }


    //put tags
    @Override
    public String postAuditTags(String slidInKvClient, String eventKey, String eventvalue, String eventSource, String userAgent, String affectedSlid) {
        // Tags go to a /napi/ path, so AuthInterceptor does not rewrite them. The serial segment
        // is used only when the logged-in RG has one.
        String templateuri = "";
        //When the logged-in BAN has an RG serial number, use it to tag the events. Else use the plain tag path.
        if (authResponseInfo != null && authResponseInfo.getRgInfoForLoggedInBan() != null &&
                !StringUtils.isEmpty(authResponseInfo.getRgInfoForLoggedInBan().getSerialNum())) {
            templateuri = MessageFormat.format("{0}/napi/{1}/tag/{2}/{3}", BASE_URL, "25254",
                    authResponseInfo.getRgInfoForLoggedInBan().getSerialNum(), slidInKvClient);
        } else {
            templateuri = MessageFormat.format("{0}/napi/{1}/tag/{2}", BASE_URL, "25254", slidInKvClient);
        }
        String urlServer = templateuri;

        // The body keys are source, value and type, plus slid only when affectedSlid is not empty.
        Map<String, String> map = new HashMap<>();
        map.put("source", eventSource);
        map.put("value", eventvalue);
        map.put("type", eventKey);
        if (!StringUtils.isEmpty(affectedSlid)) {
            map.put("slid", affectedSlid);
        }

        Gson gson = new Gson();
        String dataJson = gson.toJson(map);

        // The URL and body are built before the offline check, which then returns an empty string.
        if (ENVIRONMENT.equalsIgnoreCase("FAKE") || ENVIRONMENT.equalsIgnoreCase("EMPTY")) {
            return "";
        } else {

            RequestBody body = RequestBody.create(dataJson, JSON);
            Request request;
            // The state header is sent only when one is known, so tagging works before sign-in.
            // The User-Agent comes from the userAgent argument rather than USER_AGENT.
            if (authResponseInfo != null && authResponseInfo.getState() != null) {
                request = new Request.Builder()
                        .url(urlServer)
                        .addHeader("appKey", APP_KEY)
                        .addHeader("state", authResponseInfo.getState())
                        .post(body)
                        .header("User-Agent", userAgent)
                        .build();
            } else {
                request = new Request.Builder()
                        .url(urlServer)
                        .addHeader("appKey", APP_KEY)
                        .post(body)
                        .header("User-Agent", userAgent)
                        .build();
            }


            if(authResponseInfo != null && !StringUtils.isEmpty(authResponseInfo.getHaloCToken())){
                Request.Builder builder = request.newBuilder().addHeader("Authorization", "Bearer " + authResponseInfo.getHaloCToken());
                request = builder.build();
            }

            OkHttpClient client = okHttpClientManager();

            try {
                Response response = client.newCall(request).execute();
                // On 200 the result is the tag id followed by the JSON body: id "s1" with body
                // {"type":"k"} gives s1{"type":"k"}. Other statuses and exceptions return null.
                if (response.code() == 200) {
                    return slidInKvClient + dataJson;
                }
            } catch (Exception ex) {
                Timber.tag(TAG).e(ex.getMessage());
            }
            return null;
        }
    }

    @Override
    public String postScanResults(ScanResult result) {
        // No offline branch. The serial is read first, so authResponseInfo must hold RG info.
        String serialNum = authResponseInfo.getRgInfoForLoggedInBan().getSerialNum();
        String urlServer = MessageFormat.format("{0}/api/{1}/diagnostics/{2}/scantool/results", BASE_URL, "25254", serialNum);

        String jsonBody = null;
        try {
            // A JSONException while serializing the result returns null before any request is
            // made.
            jsonBody = result.toJson();
        } catch (JSONException e) {
            return null;
        }

        RequestBody body = RequestBody.create(jsonBody, JSON);
        Request request = new Request.Builder()
                .url(urlServer)
                .post(body)
                .addHeader("appKey", APP_KEY)
                .addHeader("state", authResponseInfo.getState())
                .addHeader("iv-guid",iVGuid)
                .header("User-Agent", USER_AGENT)
                .build();

        if(authResponseInfo != null && !StringUtils.isEmpty(authResponseInfo.getHaloCToken())){
            Request.Builder builder = request.newBuilder().addHeader("Authorization", "Bearer " + authResponseInfo.getHaloCToken());
            request = builder.build();
        }

        Response response = null;
        try {
            response = okHttpClientManager().newCall(request).execute();
            // Returns the body whatever the status, with the status in apiCode. Exceptions return
            // null.
            this.apiCode = response.code();
            return response.body().string();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Exchanges a registration token for its decrypted form and returns the raw body. Offline it
     * returns the token unchanged.
     */
    @Override
    public String postDecryptNewUserRegistrationToken(String token) throws Exception {
        //Creates url and request
        if(ENVIRONMENT.equalsIgnoreCase("FAKE") || ENVIRONMENT.equalsIgnoreCase("EMPTY")){
            return token;
        }else {

            // Built from BASE_URL_NAPI, not BASE_URL, so with the t-guard constructor the base
            // part is empty.
            String registartionTokenURL = MessageFormat.format("{0}/napi/{1}/lsReg",
                    BASE_URL_NAPI, "25254");
            // Uri.decode turns percent escapes back into characters before posting; "a%2Bb"
            // becomes "a+b".
            RequestBody body = RequestBody.create(Uri.decode(token), TEXT_PLAIN);
            Request request = new Request.Builder()
                    .url(registartionTokenURL)
                    .post(body)
                    .header("User-Agent", USER_AGENT)
                    .build();
            Response response = okHttpClientManager().newCall(request).execute();
            // Non-200 records apiCode and throws with the body.
            if (response.code() != 200) {

                apiCode = response.code();
                throw new NewCoBadResponseException((response != null && response.body() != null) ? response.body().string() : "errorCode=");
            }
            String responseStr = response.body().string();
            return responseStr;
        }


    }

    /**
     * Trades the haloCToken for a web token at WebTokenGen and returns the atsWebToken field of
     * the JSON reply. It returns null when there is no token or anything fails.
     */
    @Override
    public String postTGuardTokenToFetchN2WToken() {
        if(StringUtils.isEmpty(authResponseInfo.getHaloCToken())){
            return null;
        }
        // The pattern is BASE_TGUARD_URL plus the path. The app id and haloCToken are substituted
        // into the query unencoded, and BASE_TGUARD_URL is empty unless the t-guard constructor
        // was used.
        String tGuardTokenURL = MessageFormat.format(BASE_TGUARD_URL + "/commonLogin/nxsATS/WebTokenGen?TG_OP=WebTokenGen&appID={0}&respType=json&atsToken={1}",
                TGUARD_APPID, authResponseInfo.getHaloCToken());
        RequestBody body = RequestBody.create("", TEXT_PLAIN);
        Request request = new Request.Builder()
                .url(tGuardTokenURL)
                .post(body)
                .header("User-Agent", USER_AGENT)
                .build();
        try {
            Response response  = okHttpClientManager().newCall(request).execute();
            // The status is not checked: any body that parses and holds atsWebToken is used. A
            // missing field throws JSONException, which is logged and turned into null.
            if(response != null){
                JSONObject jsonObject = new JSONObject(response.body().string());
                return jsonObject.getString("atsWebToken");
            }
        } catch (Exception e) {
            Timber.tag(TAG).e(e.getMessage());
        }
        return null;
    }

    /**
     * Asks the gateway to auto-connect an extender, posting its MAC as text, and returns the
     * status.
     */
    @Override
    public int postExtenderAutoConnect(String macAddress) throws Exception {
        Integer autoConnectResult = null;
        if (ENVIRONMENT.equalsIgnoreCase("FAKE") || ENVIRONMENT.equalsIgnoreCase("EMPTY")) {
            Random random = new Random();
            Thread.sleep(2000);
            // nextInt(2) is 0 or 1; adding 1 gives 1 or 2, and only 2 is even. The fake result is
            // therefore 200 or -1 with equal odds.
            autoConnectResult = (((random.nextInt(2) + 1) % 2) == 0) ? 200 : -1;
        } else {
            String extenderAutoConnectURL = MessageFormat.format("{0}/api/{1}/pokerFace/{2}/devices/extender",
                    BASE_URL, "25254", authResponseInfo.getRgInfoForLoggedInBan().getSerialNum());
            RequestBody body = RequestBody.create(macAddress, TEXT_PLAIN);
            Request request = new Request.Builder().url(extenderAutoConnectURL)
                    .addHeader("state", authResponseInfo.getState())
                    .addHeader("iv-guid", iVGuid)
                    .addHeader("appKey", APP_KEY)
                    .header("User-Agent", USER_AGENT)
                    .post(body).build();
            if (authResponseInfo != null && !StringUtils.isEmpty(authResponseInfo.getHaloCToken())) {
                request = request.newBuilder().addHeader("Authorization", "Bearer " + authResponseInfo.getHaloCToken()).build();
            }
            Response response = okHttpClientManager().newCall(request).execute();
            // Returns the status, errors included, without throwing.
            if (response != null) {
                apiCode = response.code();
                autoConnectResult = apiCode;
            } else {
                autoConnectResult = -1;
            }
        }
        return autoConnectResult;
    }

    /**
     * Triggers a remote WPS button press on the logged-in RG by posting an empty body. Offline it
     * returns 400 every time, after five seconds.
     */
    @Override
    public int changeWPS(String macAddress) throws Exception {
        Integer changeWPSResult = null;
        if (ENVIRONMENT.equalsIgnoreCase("FAKE") || ENVIRONMENT.equalsIgnoreCase("EMPTY")) {
           try {
               Thread.sleep(5000);
           }catch (Exception e){

           }
            changeWPSResult = 400;
        } else {
            String changeWPSURL = MessageFormat.format("{0}/api/{1}/pokerFace/{2}/wps/RemoteButtonPress",
                    BASE_URL, "25254", authResponseInfo.getRgInfoForLoggedInBan().getSerialNum());
            RequestBody body = RequestBody.create("",TEXT_PLAIN);
            Request request = new Request.Builder().url(changeWPSURL)
                    .addHeader("state", authResponseInfo.getState())
                    .addHeader("iv-guid", iVGuid)
                    .addHeader("appKey", APP_KEY)
                    .header("User-Agent", USER_AGENT)
                    .post(body).build();
            if (authResponseInfo != null && !StringUtils.isEmpty(authResponseInfo.getHaloCToken())) {
                request = request.newBuilder().addHeader("Authorization", "Bearer "+authResponseInfo.getHaloCToken()).build();
            }
            Response response = okHttpClientManager().newCall(request).execute();
            // Logs the response line, including status and URL, at info level.
            Timber.tag(TAG).i(response.toString());
            if (response != null) {
                apiCode = response.code();
                changeWPSResult = apiCode;
            } else {
                changeWPSResult = -1;
            }
        }
        return changeWPSResult;
    }

    /**
     * Fetches topology text straight from an extender at the given IP over plain HTTP, bypassing
     * the backend. Offline it returns one of three fixed station lines or an empty string, chosen
     * at random.
     */
    @Override
    public String getTopologyTxtFileFromExtender(String ip) throws Exception {
        String topologyTxt = null;
        if (ENVIRONMENT.equalsIgnoreCase("FAKE") || ENVIRONMENT.equalsIgnoreCase("EMPTY")) {
            try {
                Thread.sleep(5000);
            }catch (Exception e){

            }
             //Return random text;
            Random random = new Random();
            // nextInt(4) + 1 ranges from 1 to 4, so each case, the empty string included, has a
            // one in four chance.
            switch (random.nextInt(4) + 1){
                case 1:
                    topologyTxt = "type=sta,mac=02:00:00:00:00:00,band=5,rssi=-69";
                    break;
                case 2:
                    topologyTxt = "type=sta,mac=02:00:00:00:00:00,band=5,rssi=-70";
                    break;
                case 3:
                    topologyTxt = "type=sta,mac=02:00:00:00:00:00,band=5,rssi=-78";
                    break;
                case 4:
                    topologyTxt = "";
                    break;
            }
            return topologyTxt;
        } else {
            String extenderStatusURL = MessageFormat.format("http://{0}/topology.txt", ip);
            Request request = new Request.Builder()
                    .url(extenderStatusURL)
                    .addHeader("iv-guid", iVGuid)
                    .header("User-Agent", USER_AGENT)
                    .build();
            // A one-off client with a 120 second read timeout, derived from the shared one so it
            // keeps the cookie jar and interceptors. The URL has no /api/, so AuthInterceptor
            // passes it through.
            Response response = okHttpClientManager().newBuilder().readTimeout(120L, TimeUnit.SECONDS).build()
                    .newCall(request).execute();
            // Non-200 records apiCode and throws. A 200 returns the text unparsed.
            if (response.code() != 200) {
                apiCode = response.code();
                throw new NewCoBadResponseException((response != null && response.body() != null) ? response.body().string() : "errorCode=");
            }
            else
            {
               return response.body().string();
            }
        }
    }

    @Override
    public String getTopologyTxtFromRG() throws Exception {
        String topologyTxt = null;
        if (ENVIRONMENT.equalsIgnoreCase("FAKE") || ENVIRONMENT.equalsIgnoreCase("EMPTY")) {
            try {
                Thread.sleep(5000);
            }catch (Exception e){

            }
            // Offline returns one fixed JSON entry keyed by a MAC, with frequencyBand 5 and rssi
            // -69.
            topologyTxt  = "{\"02:00:00:00:00:00\":{\"attributes\":{\"frequencyBand\":{\"value\":\"5\",\"defaultValue\":\"5\",\"type\":null,\"access\":null},\"rssi\":{\"value\":\"-69\",\"defaultValue\":\"-69\",\"type\":null,\"access\":null}}}}";
            return topologyTxt;
        } else {
            // The gateway's LAN address comes from the RG_LAN_URL setting. Only the iv-guid and
            // User-Agent headers are sent, with no app key or bearer token.
            String extenderStatusURL = context.getString(R.string.RG_LAN_URL) + "/ATT/topology";
            Request request = new Request.Builder()
                    .url(extenderStatusURL)
                    .addHeader("iv-guid", iVGuid)
                    .header("User-Agent", USER_AGENT)
                    .build();
            // Same 120 second one-off client and non-200 handling as the extender topology call.
            Response response = okHttpClientManager().newBuilder().readTimeout(120L, TimeUnit.SECONDS).build()
                    .newCall(request).execute();
            if (response.code() != 200) {
                apiCode = response.code();
                throw new NewCoBadResponseException((response != null && response.body() != null) ? response.body().string() : "errorCode=");
            }
            else
            {
                return response.body().string();
            }
        }
    }

    /**
     * Reads the key document under account/documents. isRgInstallStatus selects the /oapi/ path,
     * which AuthInterceptor does not rewrite, instead of /api/. There is no offline branch.
     */
    @Override
    public TechSeeAPIKeysPojo getTechSeeKeys(boolean isRgInstallStatus) throws Exception {
        String registartionTokenURL = null;
        if(isRgInstallStatus) {
            registartionTokenURL = MessageFormat.format("{0}/oapi/{1}/account/documents/techsee",
                                                        BASE_URL, "25254");
        } else {
            registartionTokenURL = MessageFormat.format("{0}/api/{1}/account/documents/techsee",
                                                        BASE_URL, "25254");
        }
        Request request = new Request.Builder()
                .url(registartionTokenURL)
                .addHeader("appKey", APP_KEY)
                .addHeader("state", authResponseInfo.getState())
                .addHeader("iv-guid", iVGuid)
                .header("User-Agent", USER_AGENT)
                .build();
        if (authResponseInfo != null && !StringUtils.isEmpty(authResponseInfo.getHaloCToken())) {
            request = request.newBuilder().addHeader("Authorization", "Bearer "+authResponseInfo.getHaloCToken()).build();
        }
        Response response = okHttpClientManager().newCall(request).execute();
        // apiCode is set before the check and again on failure, to the same value.
        apiCode = response.code();
        if (response.body() != null && response.code() == 200) {
            String responseStr = response.body().string();
            // The body passes through JSONObject before Gson, so a body that is not an object
            // throws JSONException.
            JSONObject jsonObject = new JSONObject(responseStr);
            TechSeeAPIKeysPojo techSeeAPIKeysPojo = gson.fromJson(jsonObject.toString(), TechSeeAPIKeysPojo.class);
            return techSeeAPIKeysPojo;
        } else {
            apiCode = response.code();
            throw new NewCoBadResponseException((response != null && response.body() != null) ? response.body().string() : "errorCode=");
        }
    }

    /**
     * Adds the keys to params, which changes the caller's object, and posts it as JSON to the URL
     * from the TECHSEE_URL setting with a 120 second read timeout. A 200 body is parsed into the
     * response pojo.
     */
    @Override
    public TechSeeAPIResponsePojo getTechSeeURLForRGInstall(JSONObject params, TechSeeAPIKeysPojo pKeys) throws Exception {
        // The pKeys fields are read directly. put replaces any apiKey or apiSecret already in
        // params.
        params.put("apiKey", pKeys.apiKey);
        params.put("apiSecret", pKeys.apiSecret);
        RequestBody body = RequestBody.create(params.toString(), JSON);
        // An external endpoint (the TECHSEE_URL setting), but the app headers and bearer token are
        // still attached.
        String registartionTokenURL = context.getString(R.string.TECHSEE_URL);
        Request request = new Request.Builder()
                .url(registartionTokenURL)
                .post(body)
                .addHeader("appKey", APP_KEY)
                .addHeader("state", authResponseInfo.getState())
                .addHeader("iv-guid", iVGuid)
                .header("User-Agent", USER_AGENT)
                .build();
        if (authResponseInfo != null && !StringUtils.isEmpty(authResponseInfo.getHaloCToken())) {
            request = request.newBuilder().addHeader("Authorization", "Bearer "+authResponseInfo.getHaloCToken()).build();
        }
        Response response = okHttpClientManager().newBuilder().readTimeout(120L, TimeUnit.SECONDS).build()
                .newCall(request).execute();
        String responseStr;

        // Non-200 sets apiCode and throws with the body.
        if (response != null) {
            if(response.code() == 200) {
                responseStr = response.body().string();
                JSONObject jsonObject = new JSONObject(responseStr);
                TechSeeAPIResponsePojo techSeeAPIResponsePojo = gson.fromJson(jsonObject.toString(), TechSeeAPIResponsePojo.class);
                return techSeeAPIResponsePojo;
            }
            else
            {
                apiCode = response.code();
                throw new NewCoBadResponseException((response != null && response.body() != null) ? response.body().string() : "errorCode=");
            }
        } else {
            apiCode = response.code();
            throw new NewCoBadResponseException((response != null && response.body() != null) ? response.body().string() : "errorCode=");
        }
    }

    /**
     * Removes the advance security add-on from the logged-in RG's account. Offline it waits two
     * seconds and parses the bundled install-uninstall file.
     */
    @Override
    public IoTSecurityStatus cancelAdvanceSecurity() throws Exception {
        Response response = null;
        if(ENVIRONMENT.equalsIgnoreCase("FAKE") || ENVIRONMENT.equalsIgnoreCase("EMPTY")){


            Random random = new Random();
            String fakeResponse = "";
            Thread.sleep(2000);
            fakeResponse = loadJSONFromAsset("static2-iot-install-uninstall.json");

            return gson.fromJson(fakeResponse, IoTSecurityStatus.class);
        }else{
            String jsonString =
                    gson.toJson("");

            RequestBody body = RequestBody.create("",TEXT_PLAIN);

            // The path is under /bdn/ with the serial, and no Bearer header is added on this call.
            String serviceOuageURL =
                    MessageFormat.format("{0}/api/{1}/bdn/{2}/account/advanceSecurity/remove",
                            BASE_URL, "25254",  authResponseInfo.getRgInfoForLoggedInBan().getSerialNum());
            Request request = new Request.Builder()
                    .url(serviceOuageURL).post(body)
                    .addHeader("appKey", APP_KEY)
                    .addHeader("state", authResponseInfo.getState())
                    .addHeader("iv-guid", iVGuid)
                    .header("User-Agent", USER_AGENT)
                    .build();

            response = okHttpClientManager().newCall(request).execute();
            // A 200 with a body is parsed. Anything else sets apiCode and throws with the status
            // and the body.
            if(response.body() != null && response.code() == 200){
                String responseStr = response.body().string();
                JSONObject jsonObject = new JSONObject(responseStr);
                IoTSecurityStatus ioTSecurityStatus = gson.fromJson(jsonObject.toString(), IoTSecurityStatus.class);
                return ioTSecurityStatus;
            }else{
                apiCode = response.code();
                throw new NewCoBadResponseException(response.code(),(response != null && response.body() != null) ? response.body().string() : "errorCode=");
            }

        }
    }

    /**
     * Turns IoT security on or off on the RG. The same bundled install-uninstall file answers
     * offline.
     */
    @Override
    public IoTSecurityStatus reOrDeActivateAdvanceSecurity(Boolean status) throws Exception {
        Response response = null;
        if(ENVIRONMENT.equalsIgnoreCase("FAKE") || ENVIRONMENT.equalsIgnoreCase("EMPTY")){


            Random random = new Random();
            String fakeResponse = "";
            Thread.sleep(2000);
            fakeResponse = loadJSONFromAsset("static2-iot-install-uninstall.json");

            return gson.fromJson(fakeResponse, IoTSecurityStatus.class);
        }else{
            String jsonString =
                    gson.toJson("");

            RequestBody body = RequestBody.create("",TEXT_PLAIN);

            // status is a Boolean, so MessageFormat prints it as "true" or "false". No Bearer
            // header is added.
            String serviceOuageURL =
                    MessageFormat.format("{0}/api/{1}/pokerFace/{2}/iotSecurity/enabled/{3}",
                            BASE_URL, "25254",
                            authResponseInfo.getRgInfoForLoggedInBan().getSerialNum(), status);
            Request request = new Request.Builder()
                    .url(serviceOuageURL).post(body)
                    .addHeader("appKey", APP_KEY)
                    .addHeader("state", authResponseInfo.getState())
                    .addHeader("iv-guid", iVGuid)
                    .header("User-Agent", USER_AGENT)
                    .build();

            response = okHttpClientManager().newCall(request).execute();


            if(response.body() != null && response.code() == 200){
                String responseStr = response.body().string();
                // A non-empty 200 body is parsed; an empty one is answered locally instead.
                if(!responseStr.isEmpty()) {
                    JSONObject jsonObject = new JSONObject(responseStr);
                    IoTSecurityStatus ioTSecurityStatus = gson.fromJson(jsonObject.toString(), IoTSecurityStatus.class);
                    return ioTSecurityStatus;
                }else{
                    // Empty body: build the expected status locally
                    IoTSecurityStatus ioTSecurityStatus = new IoTSecurityStatus();
                    // The local status mirrors the request: enabled is the requested value,
                    // subscribed and installed are true, and the advanced status is "initializing"
                    // when enabling and "destroying" when disabling.
                    ioTSecurityStatus.setEnabled(status);
                    ioTSecurityStatus.setSubscribed(true);
                    ioTSecurityStatus.setInstalled(true);
                    AdvancedSecurity advancedSecurity = new AdvancedSecurity();
                    advancedSecurity.setSubscribed();
                    if(status) {
                        advancedSecurity.setStatus("initializing");
                    }
                    else
                    {
                        advancedSecurity.setStatus("destroying");
                    }
                    ioTSecurityStatus.setAdvancedSecurity(advancedSecurity);
                    return ioTSecurityStatus;
                }
            }else{
                apiCode = response.code();
                throw new NewCoBadResponseException(response.code(),(response != null && response.body() != null) ? response.body().string() : "errorCode=");
            }

        }
    }

    /**
     * Reads the RG speed test result. Statuses 509, 429 and 423 are thrown with that code and an
     * empty message and leave apiCode unchanged. Other failures set apiCode and carry the body.
     */
    @Override
    public SpeedTestInfo getRGSpeedTestData() throws Exception {
        SpeedTestInfo speedTestInfo = new SpeedTestInfo();
        // Built before the offline check, so the serial must be available even in FAKE and EMPTY.
        String requestURL = MessageFormat.format("{0}/api/{1}/speedTest/{2}/speed", BASE_URL, "25254", authResponseInfo.getRgInfoForLoggedInBan().getSerialNum());
        if (ENVIRONMENT.equalsIgnoreCase("FAKE") || ENVIRONMENT.equalsIgnoreCase("EMPTY")) {
            try {
                Thread.sleep(2000);
            } catch (Exception e) {

            }
            String fakeResponse = loadJSONFromAsset("static1-speed-test-results-shm20.json");

            // Offline waits two seconds, parses the shm20 speed test file and marks it 200.
            speedTestInfo = gson.fromJson(fakeResponse, SpeedTestInfo.class);
            speedTestInfo.setStatusCode(200);
            return speedTestInfo;
        } else {
            Request request = new Request.Builder()
                    .url(requestURL)
                    .addHeader("appKey", APP_KEY)
                    .addHeader("state", authResponseInfo.getState())
                    .addHeader("iv-guid", iVGuid)
                    .header("User-Agent", USER_AGENT)
                    .build();
            if (authResponseInfo != null && !StringUtils.isEmpty(authResponseInfo.getHaloCToken())) {
                request = request.newBuilder().addHeader("Authorization", "Bearer "+authResponseInfo.getHaloCToken()).build();
            }
            Response response = okHttpClientManager().newBuilder().readTimeout(120L, TimeUnit.SECONDS).build()
                    .newCall(request).execute();
            if (response.code() == 200) {
                String responseJson = response.body().string();
                // An empty 200 body returns the blank SpeedTestInfo created above, with no status
                // set. A parse failure returns null.
                if (!StringUtils.isEmpty(responseJson)) {
                    try {
                        speedTestInfo = gson.fromJson(responseJson, SpeedTestInfo.class);
                        speedTestInfo.setStatusCode(200);
                    } catch (Exception e) {
                        speedTestInfo = null;
                    }
                }
                return speedTestInfo;
            } else if (response.code() == 509){
                throw new NewCoBadResponseException(509, "");
            } else if (response.code() == 429) {
                throw new NewCoBadResponseException(429, "");
            } else if (response.code() == 423) {
                throw new NewCoBadResponseException(423, "");
            } else {
                apiCode = response.code();
                throw new NewCoBadResponseException((response != null && response.body() != null) ? response.body().string() : "errorCode=");
            }
        }
    }

    /**
     * Download-speed counterpart of getRGSpeedTestData, with the same status handling. Offline it
     * waits 14 seconds before returning the bundled result marked 200.
     */
    @Override
    public SpeedTestDownloadInfo getSpeedTestDownloadData() throws Exception {
        SpeedTestDownloadInfo speedTestDownloadInfo = new SpeedTestDownloadInfo();
        String requestURL = MessageFormat.format("{0}/api/{1}/speedTest/{2}/downloadSpeed", BASE_URL, "25254", authResponseInfo.getRgInfoForLoggedInBan().getSerialNum());
        if (ENVIRONMENT.equalsIgnoreCase("FAKE") || ENVIRONMENT.equalsIgnoreCase("EMPTY")) {
            try {
                Thread.sleep(14000);
            } catch (Exception e) {

            }
            String fakeResponse = loadJSONFromAsset("static1-speed-test-download-results.json");

            speedTestDownloadInfo = gson.fromJson(fakeResponse, SpeedTestDownloadInfo.class);
            speedTestDownloadInfo.setStatusCode(200);
            return speedTestDownloadInfo;

        } else {
            Request request = new Request.Builder()
                    .url(requestURL)
                    .addHeader("appKey", APP_KEY)
                    .addHeader("state", authResponseInfo.getState())
                    .addHeader("iv-guid", iVGuid)
                    .header("User-Agent", USER_AGENT)
                    .build();
            if (authResponseInfo != null && !StringUtils.isEmpty(authResponseInfo.getHaloCToken())) {
                request = request.newBuilder().addHeader("Authorization", "Bearer "+authResponseInfo.getHaloCToken()).build();
            }
            // One-off client with a 120 second read timeout for the long-running test.
            Response response = okHttpClientManager().newBuilder().readTimeout(120L, TimeUnit.SECONDS).build()
                    .newCall(request).execute();

            if (response.code() == 200) {
                String responseJson = response.body().string();
                if (!StringUtils.isEmpty(responseJson)) {
                    try {
                        speedTestDownloadInfo = gson.fromJson(responseJson, SpeedTestDownloadInfo.class);
                        speedTestDownloadInfo.setStatusCode(200);
                    } catch (Exception e) {
                        speedTestDownloadInfo = null;
                    }
                }
                return speedTestDownloadInfo;
            } else if (response.code() == 509) {
                throw new NewCoBadResponseException(509, "");
            } else if (response.code() == 429){
                throw new NewCoBadResponseException(429, "");
            } else if (response.code() == 423){
                throw new NewCoBadResponseException(423, "");
            }else {
                apiCode = response.code();
                throw new NewCoBadResponseException((response != null && response.body() != null) ? response.body().string() : "errorCode=");
            }
        }
    }

	/**
	 * Gets speed test upload data.
	 *
	 * @param downloadBandwidth the download bandwidth
	 * @return the speed test upload data
	 * @throws Exception the exception
	 */
	@Override
	public SpeedTestUploadInfo getSpeedTestUploadData(String downloadBandwidth) throws Exception {
		// Returned as is, without a status code, when a 200 body is empty.
		SpeedTestUploadInfo speedTestUploadInfo = new SpeedTestUploadInfo();
		// downloadBandwidth is a String, so it goes into downloadKbps verbatim, with no digit
		// grouping.
		String url = MessageFormat.format("{0}/api/{1}/speedTest/{2}/uploadSpeed?downloadKbps={3}", BASE_URL, "25254",
				authResponseInfo.getRgInfoForLoggedInBan().getSerialNum(), downloadBandwidth);
		// The branches are in the opposite order to the download call: the network path comes
		// first and the offline file, returned after 14 seconds, last.
		if (!ENVIRONMENT.equalsIgnoreCase("FAKE") && !ENVIRONMENT.equalsIgnoreCase("EMPTY")) {
			Request request = new Request.Builder().url(url).addHeader("appKey", APP_KEY).addHeader("state", authResponseInfo.getState()).addHeader("iv-guid", iVGuid).header("User-Agent", USER_AGENT).build();
			if (authResponseInfo != null && !StringUtils.isEmpty(authResponseInfo.getHaloCToken())) {
				request = request.newBuilder()
						.addHeader("Authorization", "Bearer " + authResponseInfo.getHaloCToken())
						.build();
			}
			OkHttpClient singleCall = okHttpClientManager().newBuilder().readTimeout(120, TimeUnit.SECONDS).build();
			Response response = singleCall.newCall(request).execute();
			if (response.code() == 200) {
				String json = response.body().string();
				if (!StringUtils.isEmpty(json)) {
					try {
						speedTestUploadInfo = gson.fromJson(json, SpeedTestUploadInfo.class);
						speedTestUploadInfo.setStatusCode(200);
					} catch (Exception e) {
						speedTestUploadInfo = null;
					}
				}
				return speedTestUploadInfo;
			} else if (response.code() == 509) {
				throw new NewCoBadResponseException(509, "");
			} else if (response.code() == 429) {
				throw new NewCoBadResponseException(429, "");
			} else if (response.code() == 423) {
				throw new NewCoBadResponseException(423, "");
			} else {
				apiCode = response.code();
				throw new NewCoBadResponseException(response != null && response.body() != null ? response.body().string() : "errorCode=");
			}
		} else {
			try {
				Thread.sleep(14000);
			} catch (Exception e) {
			}
			String json = loadJSONFromAsset("static1-speed-test-upload-results.json");
			final SpeedTestUploadInfo speedTestUploadInfos = gson.fromJson(json, SpeedTestUploadInfo.class);
			speedTestUploadInfos.setStatusCode(200);
			return speedTestUploadInfos;
		}
	}

	@Override
	public DeviceScanPlacementResult getScanResult(ScanRequest scanRequests, String scanSpotResult) throws Exception {
		// Stays null on a non-200, an empty body, a parse failure or an I/O error.
		DeviceScanPlacementResult results = null;
		// The scan requests are posted as JSON to the RG's extender placement path.
		String url = MessageFormat.format("{0}/api/{1}/pokerFace/{2}/extender/placement", BASE_URL, "25254",
				authResponseInfo.getRgInfoForLoggedInBan().getSerialNum());
		String str = gson.toJson(scanRequests);
		str.replace("\n", "\\n");
		if (!ENVIRONMENT.equalsIgnoreCase("FAKE") && !ENVIRONMENT.equalsIgnoreCase("EMPTY")) {
			RequestBody body = RequestBody.create(str, JSON);
			Request request = new Request.Builder().url(url).post(body).addHeader("appKey", APP_KEY).addHeader("state", authResponseInfo.getState()).addHeader("iv-guid", iVGuid).header("User-Agent", USER_AGENT).build();
			final OkHttpClient okHttpClient = this.okHttpClientManager();
			if (authResponseInfo != null && !StringUtils.isEmpty(authResponseInfo.getHaloCToken())) {
				request = request.newBuilder()
						.addHeader("Authorization", "Bearer " + authResponseInfo.getHaloCToken())
						.build();
			}
			Response response = null;
			try {
				response = okHttpClient.newCall(request).execute();
				apiCode = response.code();
				if (response.code() == 200) {
					String json = response.body().string();
					if (!StringUtils.isEmpty(json)) {
						try {
							// Each two-character backslash-n sequence in the body becomes a real
							// newline before Gson parses it. Parse failures are swallowed and
							// leave null.
							results = gson.fromJson(json.replace("\\n", "\n"), DeviceScanPlacementResult.class);

						} catch (Exception e) {
						}
					}
				} else {
					results = null;
				}
			} catch (IOException e) {
				// I/O errors are printed and null is returned, with apiCode untouched on that
				// path.
				e.printStackTrace();
			}
		} else {
			// Offline mode: pick a random canned placement result
			String strScanSetting = "";
			Random random = new Random();
			// nextInt(4) picks one of four outcomes with equal odds: ERROR, TOO_FAR, TOO_CLOSE or
			// GOOD.
			int r = random.nextInt(4);
			switch(r)
			{
				case 0:
					strScanSetting = "{\"result\":\"ERROR\",\"header\":\"We're having trouble scanning. Make sure you’re on your Wi-Fi network.\"}";
					break;
				case 1:
					// A scanSpotResult containing "4971" selects the extender wording; anything
					// else selects the hub wording.
					if (scanSpotResult.contains("4971")) {
						strScanSetting = "{\"result\":\"TOO_FAR\",\"message\":\"Move about 5 feet closer to the extender and run another scan\",\"header\":\"Too far from the extender\"}";
					} else {
						strScanSetting = "{\"result\":\"TOO_FAR\",\"message\":\"Move about 5 feet closer to the All-Fi Hub and run another scan\",\"header\":\"Too far from the All-Fi Hub\"}";
					}
					break;
				case 2:
					if (scanSpotResult.contains("4971")) {
						strScanSetting = "{\"result\":\"TOO_CLOSE\",\"header\":\"Too close to the extender\",\"message\":\"Move about 5 feet further away from the extender and run another scan\"}";
					} else {
						strScanSetting = "{\"result\":\"TOO_CLOSE\",\"header\":\"Too close to the All-Fi Hub\",\"message\":\"Move about 5 feet further from the All-Fi Hub and run another scan.\"}";
					}
					break;
				case 3:
					if (scanSpotResult.contains("4971")) {
						strScanSetting = "{\"result\":\"GOOD\",\"header\":\"This is a great spot for your extender\"}";
					} else {
						strScanSetting = "{\"result\":\"GOOD\",\"header\":\"This is a great spot for your All-Fi Booster\"}";
					}
					break;
			}

			results = gson.fromJson(strScanSetting,
					DeviceScanPlacementResult.class);
		}
		return results;
	}

	/**
	 * Post device speed result speed test result.
	 *
	 * @param speedTestInfo the speed test result
	 * @return the speed test result
	 * @throws Exception the exception
	 */
	@Override
	public SpeedTestInfo postDeviceSpeedResult(SpeedTestInfo speedTestInfo) throws Exception {

		// Returned unchanged, with no status, when a 200 body is empty.
		SpeedTestInfo speedTestInfoResponse = new SpeedTestInfo();
		String url = MessageFormat.format("{0}/api/{1}/speedTest/{2}/history", BASE_URL, "25254",
				authResponseInfo.getRgInfoForLoggedInBan().getSerialNum());
		// The posted body is the caller's SpeedTestInfo serialized with Gson.
		String str = gson.toJson(speedTestInfo);

		if (!ENVIRONMENT.equalsIgnoreCase("FAKE") && !ENVIRONMENT.equalsIgnoreCase("EMPTY")) {

			RequestBody body = RequestBody.create(str, JSON);
			Request request = new Request.Builder().url(url).post(body).addHeader("appKey", APP_KEY).addHeader("state", authResponseInfo.getState()).addHeader("iv-guid", iVGuid).header("User-Agent", USER_AGENT).build();
			final OkHttpClient okHttpClient = this.okHttpClientManager();
			if (authResponseInfo != null && !StringUtils.isEmpty(authResponseInfo.getHaloCToken())) {
				request = request.newBuilder()
						.addHeader("Authorization", "Bearer " + authResponseInfo.getHaloCToken())
						.build();
			}
			try {

				Response response = okHttpClient.newCall(request).execute();
				apiCode = response.code();
				// A non-200, a parse failure and an I/O error all return null. apiCode holds the
				// status whenever a response arrived.
				if (response.code() == 200) {
					String json = response.body().string();
					if (!StringUtils.isEmpty(json)) {
						try {
							speedTestInfoResponse = gson.fromJson(json, SpeedTestInfo.class);
							speedTestInfoResponse.setStatusCode(200);
						} catch (Exception e) {
							speedTestInfoResponse = null;
						}
					}
				} else {
					speedTestInfoResponse = null;
				}
			} catch (IOException e) {
				e.printStackTrace();
				speedTestInfoResponse = null;
			}
		} else {
			// Offline waits five seconds and returns a fixed sample entry marked 200.
			Thread.sleep(5 * 1000);
			try {
				String json ="{\"deviceName\":\"SAMSUNG-SM-N950U\",\"uploadSpeed\":\"374000\",\"downloadSpeed\":\"369000\",\"dateTimeStamp\":\"1599169134709\"}";
				SpeedTestInfo speedTestInfoResultJson = gson.fromJson(json, SpeedTestInfo.class);
				speedTestInfoResultJson.setStatusCode(200);
				return speedTestInfoResultJson;
			} catch (Exception e) {
				speedTestInfoResponse = null;
			}
			return speedTestInfoResponse;
		}
		return speedTestInfoResponse;
	}

	/**
	 * Gets the speed test history; offline mode reads one of the static1-speed-test-history asset files.
	 *
	 * @param maxCount1 whether only the latest entry is requested
	 * @return the speed test history
	 * @throws Exception the exception
	 */
	@Override
	public SpeedTestHistoryPojo getSpeedTestHistory(boolean maxCount1) throws Exception {

		SpeedTestHistoryPojo speedTestHistoryPojo = new SpeedTestHistoryPojo();
		String url = MessageFormat.format("{0}/api/{1}/speedTest/{2}/history", BASE_URL, "25254",
				authResponseInfo.getRgInfoForLoggedInBan().getSerialNum());
		// maxCount1 limits the history to a single entry through the query string.
		if (maxCount1) {
			url = url + "?maxCount=1";
		}
		if (!ENVIRONMENT.equalsIgnoreCase("FAKE") && !ENVIRONMENT.equalsIgnoreCase("EMPTY")) {
			Request request = new Request.Builder().url(url).addHeader("appKey", APP_KEY).addHeader("state", authResponseInfo.getState()).addHeader("iv-guid", iVGuid).header("User-Agent", USER_AGENT).build();
			if (authResponseInfo != null && !StringUtils.isEmpty(authResponseInfo.getHaloCToken())) {
				request = request.newBuilder()
						.addHeader("Authorization", "Bearer " + authResponseInfo.getHaloCToken())
						.build();
			}
			OkHttpClient singleCall = okHttpClientManager();
			Response response = singleCall.newCall(request).execute();
			if (response.code() == 200) {

				// A 200 body must be a JSON array; it is parsed into SpeedTestInfo items and
				// wrapped in the pojo.
				JSONArray jsonArray = new JSONArray(response.body().string());
				Type listType = new TypeToken<ArrayList<SpeedTestInfo>>() {
				}.getType();
				ArrayList<SpeedTestInfo> speedTestInfoArrayList = gson.fromJson(jsonArray.toString(), listType);
				speedTestHistoryPojo.setSpeedTestInfoArrayList(speedTestInfoArrayList);
				return speedTestHistoryPojo;
			} else {
				// apiCode is written only when a full-history request fails, so a failing
				// maxCount=1 request leaves the earlier value in place.
				if (!maxCount1) {
					apiCode = response.code();
				}
				throw new NewCoBadResponseException(response != null && response.body() != null ? response.body().string() : "errorCode=");
			}
		} else {
			try {
				Thread.sleep(500);
			} catch (Exception e) {
			}
			String json = "";
			Random random = new Random();
			// After the increment i runs from 1 to 4, and 4 falls to default, so each of the four
			// files has equal odds. maxCount1 replaces that choice with the single-entry file.
			int i = random.nextInt(4);
			i = i+1;
			String staticJsonFileName = "";
			switch (i) {
				case 1:
					staticJsonFileName = "static1-speed-test-history-50MB-plus.json";
					break;
				case 2:
					staticJsonFileName = "static1-speed-test-history-25MB-plus.json";
					break;
				case 3:
					staticJsonFileName = "static1-speed-test-history-between-25-10MB.json";
					break;
				default:
					staticJsonFileName = "static1-speed-test-history-less-than-10MB.json";
					break;

			}
			if (maxCount1) {
				json = loadJSONFromAsset("static1-speed-test-history-maxcount-1.json");
			} else {
				json = loadJSONFromAsset(staticJsonFileName);
			}
			JSONArray jsonArray = new JSONArray(json);
			Type listType = new TypeToken<ArrayList<SpeedTestInfo>>() {
			}.getType();
			ArrayList<SpeedTestInfo> speedTestInfoArrayList = gson.fromJson(jsonArray.toString(), listType);
			speedTestHistoryPojo.setSpeedTestInfoArrayList(speedTestInfoArrayList);
			return speedTestHistoryPojo;
		}
	}




	@Override
	public int checkHomeWiFi() throws Exception {
		String strHomeWFi = BASE_URL.replace("https", "http");
		String getHomeWFi = MessageFormat.format("{0}:8080/docs/index.html#!/speed45test45controller/getSpeedTestAsResourceUsingGET", strHomeWFi);
		Request request = new Request.Builder().url(getHomeWFi).addHeader("appKey", APP_KEY).addHeader("state", authResponseInfo.getState()).addHeader("iv-guid", iVGuid).header("User-Agent", USER_AGENT).build();
		if (authResponseInfo != null && !StringUtils.isEmpty(authResponseInfo.getHaloCToken())) {
			request = request.newBuilder()
					.addHeader("Authorization", "Bearer " + authResponseInfo.getHaloCToken())
					.build();
		}
		try {
			final OkHttpClient okHttpClient = this.okHttpClientManager();
			Response response = okHttpClient.newCall(request).execute();
			// Returns and records whatever status arrives. Any exception, a refused connection
			// included, returns 404 without touching apiCode.
			return apiCode = response.code();
		} catch (Exception e) {
			return 404;
		}
	}

	/*GET SCAN TOOL CONFIG*/
	@Override
	public ArrayList<java.lang.Object> getScanToolConfig() throws Exception {
		// Requests the scan tool config from /napi/ with no headers at all, so it works without
		// sign-in.
		String trackersCollectionURL = MessageFormat.format("{0}/napi/{1}/config/scantool", BASE_URL, "25254");
		Request request = new Request.Builder().url(trackersCollectionURL).build();

		Response response = okHttpClientManager().newCall(request).execute();
		if (response.code() == 200) {
			JSONObject jsonObject = new JSONObject(response.body().string());
			// getJSONObject throws JSONException when suggestConfig or rssiConfig is absent.
			JSONObject suggestConfig = jsonObject.getJSONObject("suggestConfig");
			JSONObject rssiConfig = jsonObject.getJSONObject("rssiConfig");

			ScantoolConfigStepsInfo stepsInfo = gson.fromJson(suggestConfig.toString(), ScantoolConfigStepsInfo.class);
			ScantoolConfigRssiLookupInfo rssiInfo = gson.fromJson(rssiConfig.toString(), ScantoolConfigRssiLookupInfo.class);
			// The extender lookup is parsed from the whole object, not from a sub-object.
			ScantoolConfigExtenderRssiLookupInfo extenderRssiInfo = gson.fromJson(jsonObject.toString(),
					ScantoolConfigExtenderRssiLookupInfo.class);
			final ArrayList<java.lang.Object> list = new ArrayList<java.lang.Object>();
			// Callers read the list by position: index 0 holds the steps, 1 the RSSI lookup and 2
			// the extender RSSI lookup.
			list.add(stepsInfo);
			list.add(rssiInfo);
			list.add(extenderRssiInfo);
			return list;

		} else {

			apiCode = response.code();
			throw new NewCoBadResponseException(response != null && response.body() != null ? response.body().string() : "errorCode=");
		}
	}

	/*GET FAQ COLLECTION*/
	@Override
	public FaqCollection getFaqsCollections(String faqCollectionURL) throws Exception {

		FaqCollection faqCollection = new FaqCollection();

		// The caller passes the full FAQ URL. Offline the bundled static1-faqs file is parsed
		// instead.
		if (!ENVIRONMENT.equalsIgnoreCase("FAKE") && !ENVIRONMENT.equalsIgnoreCase("EMPTY")) {

			Request request = new Request.Builder().url(faqCollectionURL).addHeader("appKey", APP_KEY).addHeader("state", authResponseInfo.getState()).addHeader("iv-guid", iVGuid).header("User-Agent", USER_AGENT).build();
			final OkHttpClient okHttpClient = this.okHttpClientManager();
			if (authResponseInfo != null && !StringUtils.isEmpty(authResponseInfo.getHaloCToken())) {
				request = request.newBuilder()
						.addHeader("Authorization", "Bearer " + authResponseInfo.getHaloCToken())
						.build();
			}

			Response response = okHttpClient.newCall(request).execute();
			// Non-200 sets apiCode and throws with the body.
			if (response.code() == 200) {
				JSONObject jsonObject = new JSONObject(response.body().string());
				faqCollection = gson.fromJson(jsonObject.toString(), FaqCollection.class);
				return faqCollection;
			} else {
				apiCode = response.code();
				throw new NewCoBadResponseException(response != null && response.body() != null ? response.body().string() : "errorCode=");
			}
		} else {
			String json = loadJSONFromAsset("static1-faqs.json");
			final JSONObject jsonObject = new JSONObject(json);
			FaqCollection faqCollections = gson.fromJson(jsonObject.toString(), FaqCollection.class);
			return faqCollections;
		}
	}

	/*POST SUBMIT FEEDBACK*/
	@Override
	public int postSubmitFeedback(SubmitFeedbackPojo submitFeedbackPojo) throws Exception {

		// Returned as 0 for any non-200 status or I/O error.
		int statusCode = 0;

		// The serial is passed, but the pattern has no {2}, so the URL is the account-level
		// feedback path. There is no offline branch.
		String url = MessageFormat.format("{0}/api/{1}/diagnostics/feedback", BASE_URL, "25254",
				authResponseInfo.getRgInfoForLoggedInBan().getSerialNum());
		String str = gson.toJson(submitFeedbackPojo);
		RequestBody body = RequestBody.create(str, JSON);
		Request request = new Request.Builder().url(url).post(body).addHeader("appKey", APP_KEY).addHeader("state", authResponseInfo.getState()).addHeader("iv-guid", iVGuid).header("User-Agent", USER_AGENT).build();
		if (authResponseInfo != null && !StringUtils.isEmpty(authResponseInfo.getHaloCToken())) {
			request = request.newBuilder()
					.addHeader("Authorization", "Bearer " + authResponseInfo.getHaloCToken())
					.build();
		}
		try {
			final OkHttpClient okHttpClient = this.okHttpClientManager();
			Response response = okHttpClient.newCall(request).execute();
			// Returns 200 on success. Other statuses are recorded in apiCode but reported as 0.
			if (response.code() == 200) {
				apiCode = response.code();
				return apiCode;
			} else {
				if (response != null) {
					apiCode = response.code();
				}
				statusCode = 0;
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return statusCode;
	}

	/*TALK TO ME*/
	@Override
	public AssistantBotResponsePojo postQuestionToAssistantBot(AssistantBotRequestPojo assistantBotRequestPojo, String question, boolean isARCompatible, boolean isOAPI) throws Exception {
		AssistantBotResponsePojo assistantBotResponsePojo = new AssistantBotResponsePojo();
		if (!ENVIRONMENT.equalsIgnoreCase("FAKE") && !ENVIRONMENT.equalsIgnoreCase("EMPTY")) {
			String url = null;
			// isOAPI switches to the /oapi/ path, which has no serial and is not rewritten by
			// AuthInterceptor. question and isARCompatible go into the query unencoded.
			if (!isOAPI) {
				url = MessageFormat.format("{0}/api/{1}/bot/{2}/talkToMe?n={3}&isARCompatible={4}", BASE_URL, "25254", authResponseInfo.getRgInfoForLoggedInBan().getSerialNum(), question, isARCompatible);
			} else {
				url = MessageFormat.format("{0}/oapi/{1}/bot/talkToMe?n={2}&isARCompatible={3}", BASE_URL, "25254", question, isARCompatible);
			}
			String str = gson.toJson(assistantBotRequestPojo);
			// Flatten the serialized variable params into a top-level "extraParams" entry
			if (str.contains("nameValuePairs")) {
				// Example: {"a":1,"variableParams":{"nameValuePairs":{"k":"v"}}} becomes
				// {"a":1,"variableParams":{"extraParams":{"k":"v"}}}. Removing the variableParams
				// opener then gives {"a":1,"extraParams":{"k":"v"}}}, and the substring trims the
				// extra closing brace. This shape holds only while variableParams is the last
				// field.
				str = str.replace("nameValuePairs", "extraParams");
				str = str.replace("\"variableParams\":{", "");
				str = str.substring(0, str.length() - 1);
			}
			RequestBody body = RequestBody.create(str, JSON);
			Request request = new Request.Builder().url(url).post(body).addHeader("appKey", APP_KEY).addHeader("state", authResponseInfo.getState()).addHeader("iv-guid", iVGuid).header("User-Agent", USER_AGENT).build();
			if (authResponseInfo != null && !StringUtils.isEmpty(authResponseInfo.getHaloCToken())) {
				request = request.newBuilder()
						.addHeader("Authorization", "Bearer " + authResponseInfo.getHaloCToken())
						.build();
			}
			// A one-off client with a 90 second read timeout.
			OkHttpClient singleCall = okHttpClientManager().newBuilder().readTimeout(90, TimeUnit.SECONDS).build();
			try {
				Response response = singleCall.newCall(request).execute();
				apiCode = response.code();
				if (response.code() == 200) {
					try {
						// The body is streamed into Gson through a reader that is closed
						// afterwards. A parse failure returns null.
						InputStreamReader inputStreamReader = new InputStreamReader(response.body().byteStream());
						try {
							assistantBotResponsePojo = gson.fromJson(inputStreamReader, AssistantBotResponsePojo.class);
						} finally {
							inputStreamReader.close();
						}
						return assistantBotResponsePojo;
					} catch (Exception e) {
						assistantBotResponsePojo = null;
					}
				} else {
					assistantBotResponsePojo = null;
				}
			} catch (IOException e) {
				e.printStackTrace();
				assistantBotResponsePojo = null;
			}
		} else {
			Thread.sleep(2000);
			// Offline waits two seconds, then picks the dates file for one fixed test phrase and
			// the general file otherwise.
			String json = loadJSONFromAsset("test rr 94 G-102GA empty".equals(assistantBotRequestPojo.getParamValue()) ? "static2-talkToMe-dates.json" : "static2-talkToMe.json");
			final JSONObject jsonObject = new JSONObject(json);
			// Two more fixed phrases, matched ignoring case, return the video-launch file and the
			// feedback-form file.
			if (("improve internet speed").equalsIgnoreCase(assistantBotRequestPojo.getParamValue())) {
				final JSONObject jsonObjectSchedulerScreen = new JSONObject(loadJSONFromAsset("static2-talkToMe-videoLaunch.json"));
				return gson.fromJson(jsonObjectSchedulerScreen.toString(), AssistantBotResponsePojo.class);
			} else if (("test genesys feedback").equalsIgnoreCase(assistantBotRequestPojo.getParamValue())) {
				final JSONObject jsonObjectSchedulerScreen = new JSONObject(loadJSONFromAsset("static-form-feedback.json"));
				return gson.fromJson(jsonObjectSchedulerScreen.toString(), AssistantBotResponsePojo.class);
			} else {
				// Otherwise the param value selects an entry of the canned talkToMe response
				if ("test rr 94 G-102GA empty".equals(assistantBotRequestPojo.getParamValue()) || StringUtils.isEmpty(assistantBotRequestPojo.getParamValue()) || "clientIdentifier".equalsIgnoreCase(assistantBotRequestPojo.getParamType())) {
					return gson.fromJson(jsonObject.toString(), AssistantBotResponsePojo.class);
				} else {
					// Otherwise paramValue is used as a key into the canned file. getJSONObject
					// throws JSONException when no entry has that name.
					JSONObject paramEntry = jsonObject.getJSONObject(assistantBotRequestPojo.getParamValue());
					return gson.fromJson(paramEntry.toString(), AssistantBotResponsePojo.class);
				}
			}
		}
		return assistantBotResponsePojo;
	}

    @Override
    public AssistantBotSearchResponse postSearchKeywordToAssistantBot(String searchKeyword) throws Exception {
        AssistantBotSearchResponse response = new AssistantBotSearchResponse();
        String MY_URL = "";
        // Offline parses the bundled help search file.
        if (ENVIRONMENT.equalsIgnoreCase("FAKE") || ENVIRONMENT.equalsIgnoreCase("EMPTY")) {
            String responseString = loadJSONFromAsset("static1-help-search.json");
            JSONObject jsonObject = new JSONObject(responseString);
            response = gson.fromJson(jsonObject.toString(), AssistantBotSearchResponse.class);
        } else {
            // The path uses the segment "YOUR_APP_ID" with the RG serial, and the keyword is sent
            // as the text body.
            MY_URL = MessageFormat.format("{0}/api/{1}/bot/{2}/help/search", BASE_URL, "YOUR_APP_ID",authResponseInfo.getRgInfoForLoggedInBan().getSerialNum());
            final RequestBody requestBody = RequestBody.create(searchKeyword, TEXT_PLAIN);
            Request request = new Request.Builder().url(MY_URL).post(requestBody)
                    .addHeader("appKey", APP_KEY)
                    .addHeader("state", authResponseInfo.getState())
                    .addHeader("iv-guid", iVGuid)
                    .header("User-Agent", USER_AGENT)
                    .build();
            if (authResponseInfo != null && !StringUtils.isEmpty(authResponseInfo.getHaloCToken())){
                request = request
                        .newBuilder()
                        .addHeader("Authorization", "Bearer " + authResponseInfo.getHaloCToken())
                        .build();
            }
            Response postRepsonse;
            try {
                postRepsonse = okHttpClientManager().newCall(request).execute();
                apiCode = postRepsonse.code();
                // A non-200, an unparsable body or an I/O error returns null. An empty 200 body
                // returns the blank response object.
                if (postRepsonse.code() == 200) {
                    String searchResponseString = postRepsonse.body().string();
                    if (!StringUtils.isEmpty(searchResponseString)) {
                        try {
                            response = gson.fromJson(searchResponseString, AssistantBotSearchResponse.class);
                        } catch (Exception e) {
                            return null;
                        }
                    }
                } else {
                    return null;
                }
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
        }
        return response;
    }



    @Override
    public int postShortcutsData(ArrayList<String> shortcutList) throws Exception {
        int statusCode = 500;
        // Offline returns 200 after two seconds without setting apiCode.
        if (ENVIRONMENT.equalsIgnoreCase("FAKE") || ENVIRONMENT.equalsIgnoreCase("EMPTY")) {
            Thread.sleep(2000);
            return 200;
        } else {
            String MY_URL = MessageFormat.format("{0}/api/{1}/pokerFace/{2}/dashboard", BASE_URL, "YOUR_APP_ID", authResponseInfo.getRgInfoForLoggedInBan().getSerialNum());
            // The shortcut list is sent as a JSON array of strings, such as ["a","b"].
            String ShortcutsInfo = new Gson().toJson(shortcutList);
            okhttp3.RequestBody body = okhttp3.RequestBody.create(ShortcutsInfo, JSON);
            okhttp3.Request request = new okhttp3.Request.Builder()
                    .url(MY_URL)
                    .addHeader("appKey", APP_KEY)
                    .addHeader("state", authResponseInfo.getState())
                    .addHeader("iv-guid", iVGuid)
                    .header("User-Agent", USER_AGENT)
                    .post(body)
                    .build();
            if (authResponseInfo != null && !StringUtils.isEmpty(authResponseInfo.getHaloCToken())) {
                request = request
                        .newBuilder()
                        .addHeader("Authorization", "Bearer " + authResponseInfo.getHaloCToken())
                        .build();
            }
            Response response;
            response = okHttpClientManager().newCall(request).execute();
            statusCode = response.code();

        }
        // Only the network path reaches this line, so apiCode gets the real status.
        apiCode = statusCode;
        return statusCode;
    }

    @Override
    public int pushNotificationsRegistrationRequest(PushNotificationsRegistrationPojo registrationPojo) throws Exception {
        // No offline branch, so FAKE and EMPTY also send the registration.
        int result = -1;
        String MY_URL = MessageFormat.format("{0}/api/{1}/notification/preferences", BASE_URL,"YOUR_APP_ID");

            RequestBody formBody = RequestBody.create(gson.toJson(registrationPojo), JSON);
            Request request = new Request.Builder()
                    .url(MY_URL)
                    .addHeader("state",authResponseInfo.getState())
                    .addHeader("iv-guid", iVGuid)
                    .addHeader("appKey", APP_KEY)
                    .header("User-Agent", USER_AGENT)
                    .post(formBody)
                    .build();
            if (authResponseInfo != null && !StringUtils.isEmpty(authResponseInfo.getHaloCToken())){
                request = request
                        .newBuilder()
                        .addHeader("Authorization", "Bearer " + authResponseInfo.getHaloCToken())
                        .build();
            }

            Response response = okHttpClientManager().newCall(request).execute();
            // Returns the status without throwing. -1 and HTTP_UNKNWN_CODE mark a missing
            // response.
            if (response != null) {
                result = response.code();
                apiCode = result;
            } else {
                result = -1;
                apiCode = HTTP_UNKNWN_CODE;
            }

        return result;
    }

    @Override
    public AssistantBotGoogleSpeechAmazonPollyAccessTokensPojo getGoogleASRaccessToken() throws Exception {
        // Fetches the speech access tokens; there is no offline branch.
        String MY_URL = MessageFormat.format("{0}/api/{1}/bot/asr/accessToken", BASE_URL,"YOUR_APP_ID");
        Request request = new Request.Builder()
                .url(MY_URL)
                .addHeader("appKey", APP_KEY)
                .addHeader("state", authResponseInfo.getState())
                .addHeader("iv-guid", iVGuid)
                .header("User-Agent", USER_AGENT)
                .build();
        if (authResponseInfo != null && !StringUtils.isEmpty(authResponseInfo.getHaloCToken())){
            request = request
                    .newBuilder()
                    .addHeader("Authorization", "Bearer " + authResponseInfo.getHaloCToken())
                    .build();	}
        Response response = okHttpClientManager().newCall(request).execute();

        // Non-200 sets apiCode and throws. An empty or unparsable 200 body returns null.
        if (response.code() != 200) {
            apiCode = response.code();
            throw new NewCoBadResponseException( response != null && response.body() != null ?response.body().string() : "errorCode=" );
        }

        String responseString = response.body().string();
        if (!StringUtils.isEmpty(responseString)) {
            try {
                return gson.fromJson(responseString, AssistantBotGoogleSpeechAmazonPollyAccessTokensPojo.class);
            } catch (Exception e) {

            }
        }
        return null;

    }

    @Override
    public JSONObject getOrders() throws Exception{
        String responseString = "";
        JSONObject responseOrdersObject;
        if (ENVIRONMENT.equalsIgnoreCase("FAKE") || ENVIRONMENT.equalsIgnoreCase("EMPTY")) {
            // rand is 1 to 4, and each value names one order file with equal odds.
            int rand = new Random().nextInt(4) + 1;
            switch (rand) {
                case 1:
                    responseString = loadJSONFromAsset("static1-get-orders-voip.json");
                    break;
                case 2:
                    responseString = loadJSONFromAsset("static1-get-orders-voip-no-serial.json");
                    break;
                case 3:
                    responseString = loadJSONFromAsset("static1-get-orders-no-voip.json");
                    break;
                case 4:
                    responseString = loadJSONFromAsset("static1-get-orders-no-voip-no-serial.json");
                    break;
                default:
                    responseString = loadJSONFromAsset("static1-get-orders-voip.json");
                    break;
            }
            responseOrdersObject = new JSONObject(responseString);
        } else {
            // Built by plain concatenation instead of MessageFormat, with the segment
            // "YOUR_APP_ID".
            String MY_URL = BASE_URL + "/api/YOUR_APP_ID/account/orders";
            Request request = new Request.Builder().url(MY_URL)
                    .addHeader("appKey", APP_KEY)
                    .addHeader("state", authResponseInfo.getState())
                    .addHeader("iv-guid", iVGuid)
                    .header("User-Agent", USER_AGENT)
                    .build();
            if (authResponseInfo != null && !StringUtils.isEmpty(authResponseInfo.getHaloCToken())){
                request = request
                        .newBuilder()
                        .addHeader("Authorization", "Bearer " + authResponseInfo.getHaloCToken())
                        .build();	}
            Response postRepsonse = okHttpClientManager().newCall(request).execute();
            // Returns the body as a JSONObject. Non-200 sets apiCode and throws with the status.
            if(postRepsonse.code() == 200) {
                responseOrdersObject = new JSONObject(postRepsonse.body().string());
            } else {
                apiCode = postRepsonse.code();
                throw new NewCoBadResponseException( postRepsonse.code(), (postRepsonse.body() != null) ? postRepsonse.body().string() : "errorCode=" );
            }
        }
        return responseOrdersObject;
    }

    /**
     * This method is used to update preferred BAN for that account
     */
    @Override
    public int postPreferredBANForAccount(AuthPostPreferredBanInfo authPostPreferredBanInfo) throws Exception {

        AssistantBotSearchResponse response = new AssistantBotSearchResponse();
        String MY_URL = "";
        String postBody = "";
        Response postRepsonse;
        // Offline returns 200 at once.
        if (ENVIRONMENT.equalsIgnoreCase("FAKE") || ENVIRONMENT.equalsIgnoreCase("EMPTY")) {
            return 200;
        } else {
            MY_URL = MessageFormat.format("{0}/api/{1}/account/preferences", BASE_URL, "YOUR_APP_ID" );
            // The preferences are posted as JSON.
            postBody = gson.toJson(authPostPreferredBanInfo);
            final RequestBody requestBody = RequestBody.create(postBody, JSON);
            Request request = new Request.Builder().url(MY_URL).post(requestBody)
                    .addHeader("appKey", APP_KEY)
                    .addHeader("state", authResponseInfo.getState())
                    .addHeader("iv-guid", iVGuid)
                    .header("User-Agent", USER_AGENT)
                    .build();
            if (authResponseInfo != null && !StringUtils.isEmpty(authResponseInfo.getHaloCToken())){
                request = request
                        .newBuilder()
                        .addHeader("Authorization", "Bearer " + authResponseInfo.getHaloCToken())
                        .build();	}
            postRepsonse = okHttpClientManager().newCall(request).execute();
            if (postRepsonse != null) {
                apiCode = postRepsonse.code();
            }else{
                return -1;
            }
        }
        // Returns the status, errors included, without throwing.
        return postRepsonse.code();
    }

    @Override
    public int getDeleteProfile(ProfilesUpdatePOJO profilesUpdatePOJO) throws Exception {
        int apiResult= -1;
        // Offline returns 200 after 1.5 seconds.
        if (ENVIRONMENT.equalsIgnoreCase("FAKE") || ENVIRONMENT.equalsIgnoreCase("EMPTY")) {
            Thread.sleep(1500);
            return 200;
        }
        String serialName = authResponseInfo.getRgInfoForLoggedInBan().getSerialNum();
        // The profile id from the pojo is the path segment before /delete, and the request is a
        // GET.
        String MY_URL = MessageFormat.format("{0}/api/{1}/pokerFace/{2}/profile/{3}/delete",BASE_URL,"YOUR_APP_ID",serialName,profilesUpdatePOJO.getId());

        Request request = new Request.Builder().url(MY_URL)
                .addHeader("appKey", APP_KEY)
                .addHeader("state", authResponseInfo.getState())
                .addHeader("iv-guid", iVGuid)
                .header("User-Agent", USER_AGENT)
                .build();
        if (authResponseInfo != null && !StringUtils.isEmpty(authResponseInfo.getHaloCToken())){
            request = request
                    .newBuilder()
                    .addHeader("Authorization", "Bearer " + authResponseInfo.getHaloCToken())
                    .build();
        }

        // deleting a profile may take long, so a longer read timeout is used
        Response postRepsonse = okHttpClientManager().newBuilder()
                .readTimeout(120L, TimeUnit.SECONDS)
                .build()
                .newCall(request).execute();
        // -1 remains when there is no response. Otherwise the status is returned and recorded.
        if(postRepsonse != null) {
            apiResult = postRepsonse.code();
            apiCode = apiResult;
        }

        return apiResult;
    }

    @Override
    public String postRGActivate(Map<String, String> contentValues, boolean isOapi) throws Exception {
        String responseString=null;
        int statusCode = 500;
        Response response;

        // isOapi keeps the /oapi/ prefix and false switches it to /api/. The URL is built before
        // the offline check.
        String apiPrefix = "/oapi/";
        if (!isOapi)
        {
        	 apiPrefix = "/api/";
        }
        String myUrl = MessageFormat.format("{0}{1}{2}/pokerFace/activate", BASE_URL, apiPrefix, "YOUR_APP_ID");
        if (ENVIRONMENT.equalsIgnoreCase("FAKE") || ENVIRONMENT.equalsIgnoreCase("EMPTY")) {
            Thread.sleep(500);
            //pick a random number between 0 and 10, the activation succeeds if it is even
            int rand = new Random().nextInt(11) % 2;
            // nextInt(11) gives 0 to 10, six of which are even, so the fake activation succeeds
            // with odds of 6 in 11. Failure is the bare string "500".
            if (rand == 0) {
                return "{\"code\":\"200\"," +
                        "\"message\":\"RG Activation Successful\"," +
                        "\"rgSerial\":\"17616636245648\"," +
                        "\"ontSerial\":\"NOKAC12345678\"}";
            } else
                return "500";
        }
        // The map is posted as one JSON object.
        String jsonBodyToPost = new Gson().toJson(contentValues);
        okhttp3.RequestBody body = okhttp3.RequestBody.create(jsonBodyToPost, JSON);
        Request request = new Request.Builder()
                .url(myUrl)
                .addHeader("state", authResponseInfo.getState())
                .addHeader("iv-guid", iVGuid)
                .addHeader("appKey", APP_KEY)
                .header("User-Agent", USER_AGENT)
                .post(body)
                .build();
        if (authResponseInfo != null && !StringUtils.isEmpty(authResponseInfo.getHaloCToken())){
            request = request
                    .newBuilder()
                    .addHeader("Authorization", "Bearer " + authResponseInfo.getHaloCToken())
                    .build();
        }
        //call api and get response
        response = okHttpClientManager().newCall(request).execute();
        // The status goes only to apiCode. The caller receives the raw body, or null when there is
        // none.
        statusCode = response.code();
        apiCode = statusCode;
        if (response.body()!= null) {
            responseString = response.body().string();
        }
        //return the response
        return responseString;

    }

    @Override
    public String postRGAuthCheck(String serialNum, boolean isOapi) throws Exception {
        String responseString=null;
        int statusCode = 500;
        Response response;
        // Same /oapi/ or /api/ choice as in postRGActivate.
        String apiPrefix = "/oapi/";
        if (!isOapi)
        {
       	 	apiPrefix = "/api/";
        }
        String myUrl = MessageFormat.format("{0}{1}{2}/pokerFace/authCheck", BASE_URL, apiPrefix, "YOUR_APP_ID");

        if (ENVIRONMENT.equalsIgnoreCase("FAKE") || ENVIRONMENT.equalsIgnoreCase("EMPTY")) {
            Thread.sleep(100);
            //pick a random number between 0 and 99, the check passes if it is divisible by 3
            int rand = new Random().nextInt(100) % 3;
            // Of 0 to 99, the 34 multiples of 3 pass, so the fake check returns "true" with odds
            // of 34 in 100.
            if(rand == 0){
                return "true";
            }else
                return "false";
        }

        // The serial is the plain-text body.
        final RequestBody requestBody = RequestBody.create(serialNum, TEXT_PLAIN);
        Request request = new Request.Builder().url(myUrl)
                .post(requestBody)
                .addHeader("state", authResponseInfo.getState())
                .addHeader("iv-guid", iVGuid)
                .addHeader("appKey", APP_KEY)
                .header("User-Agent", USER_AGENT)
                .build();
        if (authResponseInfo != null && !StringUtils.isEmpty(authResponseInfo.getHaloCToken())){
            request = request
                    .newBuilder()
                    .addHeader("Authorization", "Bearer " + authResponseInfo.getHaloCToken())
                    .build();
        }
        //call api and get response
        response = okHttpClientManager().newCall(request).execute();
        // The status goes to apiCode, and the raw body, or null, is returned.
        statusCode = response.code();
        apiCode = statusCode;
        if (response.body()!= null) {
            responseString = response.body().string();
        }
        //return the response
        return responseString;
    }


    /**
     * Begins or continues the WBB gateway installation
     */
    @Override
    public WbbInstallData getWbbInstallData( final String ban,
                                                     Map<String, WBBInstallStateValues> publicKeys,
                                                     boolean isBeginInstall,
                                                     String states, boolean usingShm) throws Exception {
        String responseString = "";
        int statusCode = 500;
        Response response;
        JSONObject responseObj = null;
        String myUrl = null;

        // Offline: a begin-install request gets the begin file. Otherwise ACTIVATED or TESTING,
        // ignoring case, pick their own file, and any other state picks one of three success files
        // at random.
        if (ENVIRONMENT.equalsIgnoreCase("FAKE") || ENVIRONMENT.equalsIgnoreCase("EMPTY")) {
            Thread.sleep(1000);
            if (isBeginInstall) {
                responseString = loadJSONFromAsset("static2-wbb-begin-install.json");
            } else {
                if( "ACTIVATED".equalsIgnoreCase(states) ) {
                    responseString = loadJSONFromAsset("static2-wbb-install-activated.json");
                }else if( "TESTING".equalsIgnoreCase(states) ){
                    responseString = loadJSONFromAsset("static2-wbb-install-testing.json");
                }else {
                    int rand = new Random().nextInt(3) + 1;
                    switch (rand) {
                        case 1:
                            responseString = loadJSONFromAsset("static2-wbb-continue-install-success-red.json");
                            break;
                        case 2:
                            responseString = loadJSONFromAsset("static2-wbb-continue-install-success-green.json");
                            break;
                        case 3:
                            responseString = loadJSONFromAsset("static2-wbb-continue-install-success-yellow.json");
                            break;
                    }
                }
            }
            responseObj = new JSONObject(responseString);

            WbbInstallData wbbInstallDataObj = gson.fromJson(responseObj.toString(), WbbInstallData.class);
            return wbbInstallDataObj;
        }
        String apiPrefix = "";
        // usingShm chooses /oapi/, which AuthInterceptor does not rewrite, over /api/.
        if (usingShm) {
        	apiPrefix = "/oapi/";
        } else {
        	apiPrefix = "/api/";
        }
        
        // isBeginInstall selects beginInstall; otherwise continueInstall is used.
        myUrl = ( isBeginInstall ) ? MessageFormat.format("{0}{1}{2}/wbb/gateway/installation/beginInstall", BASE_URL, apiPrefix, "YOUR_APP_ID")
                : MessageFormat.format("{0}{1}{2}/wbb/gateway/installation/continueInstall", BASE_URL, apiPrefix, "YOUR_APP_ID");

        // publicKeys is posted as a JSON object keyed by the map keys.
        String jsonBodyToPost = gson.toJson(publicKeys);
        okhttp3.RequestBody body = okhttp3.RequestBody.create(jsonBodyToPost, JSON);

        // Besides the usual headers, the BAN goes in a BAN header and clientApp is fixed to SHM.
        Request request = new Request.Builder()
                .url(myUrl)
                .addHeader("state", authResponseInfo.getState())
                .addHeader("iv-guid", iVGuid)
                .addHeader("appKey", APP_KEY)
                .addHeader("BAN", ban)
                .addHeader("clientApp", "SHM")
                .header("User-Agent", USER_AGENT)
                .post(body)
                .build();

        if (authResponseInfo != null && !StringUtils.isEmpty(authResponseInfo.getHaloCToken())){
            request = request
                    .newBuilder()
                    .addHeader("Authorization", "Bearer " + authResponseInfo.getHaloCToken())
                    .build();
        }
        //call api and get response
        response = okHttpClientManager().newCall(request).execute();

        statusCode = response.code();
        apiCode = statusCode;
        // Only a 200 is parsed. Other statuses return null, with the status in apiCode.
        if (statusCode == 200) {
        	responseString = response.body().string();
            return gson.fromJson(responseString, WbbInstallData.class);
        }
        return null;

    }

    @Override
    public String postRGQualityOfService(String payload, boolean usingShm) throws Exception {
        String responseString = null;
        int statusCode = 500;
        Response response;
        String myUrl = null;

        if (ENVIRONMENT.equalsIgnoreCase("FAKE") || ENVIRONMENT.equalsIgnoreCase("EMPTY")) {
            Thread.sleep(500);
            // Locale.ROOT keeps the upper-casing independent of the device locale, so a payload
            // containing should_fail in any case fails the fake check.
            if (payload.toUpperCase(Locale.ROOT).contains("SHOULD_FAIL")) {
                return "false";
            } else {
                //pick a random number between 0 and 99, the check passes if it is divisible by 3
                int rand = new Random().nextInt(100) % 3;
                // Same odds of 34 in 100 as in postRGAuthCheck.
                if (rand == 0) {
                    return "true";
                } else
                    return "false";
            }
        }
        String apiPrefix = "";
        if (usingShm) {
        	apiPrefix = "/oapi/";
        } else {
        	apiPrefix = "/api/";
        }
        myUrl = MessageFormat.format("{0}{1}{2}/pokerFace/qos", BASE_URL, apiPrefix, "YOUR_APP_ID");

        String jsonBodyToPost = new Gson().toJson(payload);
        // The payload string is posted raw as the text body.
        final RequestBody requestBody = RequestBody.create(payload, TEXT_PLAIN);

        Request request = new Request.Builder()
                .url(myUrl)
                .addHeader("state", authResponseInfo.getState())
                .addHeader("iv-guid", iVGuid)
                .addHeader("appKey", APP_KEY)
                .header("User-Agent", USER_AGENT)
                .post(requestBody)
                .build();
        if (authResponseInfo != null && !StringUtils.isEmpty(authResponseInfo.getHaloCToken())){
            request = request
                    .newBuilder()
                    .addHeader("Authorization", "Bearer " + authResponseInfo.getHaloCToken())
                    .build();
        }

        //call api and get response
        response = okHttpClientManager().newCall(request).execute();
        // The status goes to apiCode, and the raw body, or null, is returned.
        statusCode = response.code();
        apiCode = statusCode;
        if (response.body()!= null) {
            responseString = response.body().string();
        }
        return responseString;

    }

    @Override
    public HashedBan getHashedBan() throws Exception{
        HashedBan HashedObj;
        // Offline picks one of two fixed account ids at random.
        if (ENVIRONMENT.equalsIgnoreCase("FAKE") || ENVIRONMENT.equalsIgnoreCase("EMPTY")) {
            HashedObj = new HashedBan();
            HashedObj.accountId = (new Random().nextBoolean()
                    ? "G234DS98C2CA5EE2DE257721556A20EFE274B62457AFDE1FF925A6834258345829"
                    : "G2rwrf2442424f234lijoih20824f2uh4fuoh23482");
        } else {
            String MY_URL = MessageFormat.format("{0}/api/{1}/account/accountIdIdentity/accountId", BASE_URL, "YOUR_APP_ID");
            Request request = new Request.Builder().url(MY_URL)
                    .addHeader("appKey", APP_KEY)
                    .addHeader("state", authResponseInfo.getState())
                    .addHeader("iv-guid", iVGuid)
                    .header("User-Agent", USER_AGENT)
                    .build();

            if (authResponseInfo != null && !StringUtils.isEmpty(authResponseInfo.getHaloCToken())){
                request = request
                        .newBuilder()
                        .addHeader("Authorization", "Bearer " + authResponseInfo.getHaloCToken())
                        .build();	}
            Response postRepsonse = okHttpClientManager().newCall(request).execute();
            // The body is parsed whatever the status. apiCode carries the status for the caller.
            apiCode = postRepsonse.code();
            String responseString = postRepsonse.body().string();
            JSONObject responseObj = new JSONObject(responseString);
            HashedObj = gson.fromJson(responseObj.toString(), HashedBan.class);
        }
        return HashedObj;
    }

    @Override
    public AppRefreshStatusInfo getDefaultSSIDandPassword(String parseSerial, boolean isOapi) throws Exception {
        String responseString = "";
        String MY_URL;
        AppRefreshStatusInfo AppRefreshStatusInfo = null;
        if (ENVIRONMENT.equalsIgnoreCase("FAKE") || ENVIRONMENT.equalsIgnoreCase("EMPTY")) {
            Thread.sleep(2000);
            if (ENVIRONMENT.equalsIgnoreCase("FAKE")) {
                responseString = loadJSONFromAsset("static2-turn.json");
            } else {
                responseString = loadJSONFromAsset("static2-turn1.json");
            }
            JSONObject appRefreshStatusObject = new JSONObject(responseString);
            AppRefreshStatusInfo = gson.fromJson(appRefreshStatusObject.toString(), AppRefreshStatusInfo.class);
            AppRefreshStatusInfo.initializeData();
            return AppRefreshStatusInfo;
        } else {
            // apiCode starts at 500, so that skipping the request when no logged-in serial is
            // known still leaves a failure code.
            apiCode = 500; //setting default response code
            // The guard checks the logged-in serial, but the URL uses parseSerial from the caller.
            if(authResponseInfo != null && authResponseInfo.getRgInfoForLoggedInBan()!=null && !StringUtils.isEmpty(authResponseInfo.getRgInfoForLoggedInBan().getSerialNum())){
                MY_URL = MessageFormat.format("{0}/api/{1}/pokerFace/{2}/turn", BASE_URL, "YOUR_APP_ID", parseSerial );
                // isOapi switches the path to /oapi/.
                if (isOapi)
                	MY_URL = MY_URL.replace("/api/", "/oapi/");
                
                Request request = new Request.Builder().url(MY_URL)
                        .addHeader("appKey", APP_KEY)
                        .addHeader("state", authResponseInfo.getState())
                        .addHeader("iv-guid", iVGuid)
                        .header("User-Agent", USER_AGENT)
                        .build();
                if (authResponseInfo != null && !StringUtils.isEmpty(authResponseInfo.getHaloCToken())){
                    request = request
                            .newBuilder()
                            .addHeader("Authorization", "Bearer " + authResponseInfo.getHaloCToken())
                            .build();
                }
                Response postRepsonse = okHttpClientManager().newCall(request).execute();
                apiCode = postRepsonse.code();
                // Only a 200 with a body is parsed, and initializeData runs on the result before
                // it is returned. Other cases fall through to null.
                if( postRepsonse.body() != null ){
                    if (postRepsonse.code() == 200) {

                        responseString = postRepsonse.body().string();

                            JSONObject appRefreshStatusObject = new JSONObject(responseString);
                            AppRefreshStatusInfo = gson.fromJson(appRefreshStatusObject.toString(), AppRefreshStatusInfo.class);
                            AppRefreshStatusInfo.initializeData();
                            return AppRefreshStatusInfo;

                    }
                }
            }
            return null;
        }
    }

    /*
     * Tech tracker api integration
     * */
    @Override
    public String postTechTracker(String workDispatchId)
            throws Exception {
        // Offline returns the bundled tech tracker text.
        if (ENVIRONMENT.equalsIgnoreCase("FAKE") || ENVIRONMENT.equalsIgnoreCase("EMPTY")){
            return loadJSONFromAsset("static1-tech-tracker.json");
        }

        // Uses an /eapi/ path, which AuthInterceptor does not rewrite.
        String url = MessageFormat.format("{0}/eapi/{1}/account/html/techTracker", BASE_URL, "25254");
        // State, serial, dispatch id, default BAN and app key are sent as form fields, together
        // with a field literally named Content-Type; none of them is a header. FormBody rejects
        // null values, so all of them must be non-null.
        RequestBody formBody = new FormBody.Builder()
                .add("Content-Type","text/html")
                .add("state", authResponseInfo.getState())
                .add("serialNo", authResponseInfo.getRgInfoForLoggedInBan().getSerialNum())
                .add("workDispatchId", workDispatchId)
                .add("ban", authResponseInfo.getDefaultBan())
                .add("appKey", APP_KEY)
                .build();

        Request request = new Request.Builder()
                .url(url)
                .post(formBody)
                .build();

        if (authResponseInfo != null && !StringUtils.isEmpty(authResponseInfo.getHaloCToken())) {
            request = request.newBuilder().addHeader("Authorization", "Bearer " + authResponseInfo.getHaloCToken()).build();
        }

        // The body is returned whatever the status, and apiCode carries the status.
        Response response = okHttpClientManager().newCall(request).execute();
        try {
            apiCode = response.code();
            return response.body().string();
        } catch (Exception e){
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public ForYouCardsAPIPojo getForYouCards()
            throws Exception {
        // Offline environments read bundled sample data
        if (ENVIRONMENT.equalsIgnoreCase("FAKE") || ENVIRONMENT.equalsIgnoreCase("EMPTY") || (ENVIRONMENT.equalsIgnoreCase("DEV") && "nimbus25".equalsIgnoreCase(iVGuid))){
            Thread.sleep(2000);
            String fileContent;
            // The offline file follows iVGuid: the RG-CSI guid and nimbus25 share one file,
            // static3-sfpInstalled gets the install file, and any other guid gets the general
            // file. In DEV the guid nimbus25 also takes this path.
            if (iVGuid.equalsIgnoreCase("static2-RG-CSI") || iVGuid.equalsIgnoreCase("nimbus25")) {
                fileContent = loadJSONFromAsset("static2-theFlop-rg-csi.json");
            } else if (iVGuid.equalsIgnoreCase("static3-sfpInstalled")) {
                fileContent = loadJSONFromAsset("static2-theFlop-320-install-OOBE.json");
            } else {
                fileContent = loadJSONFromAsset("static2-theFlop.json");
            }
            return gson.fromJson(fileContent, ForYouCardsAPIPojo.class);
        }

        String url = MessageFormat.format("{0}/api/{1}/pokerFace/{2}/theFlop", BASE_URL, "25254", authResponseInfo.getRgInfoForLoggedInBan().getSerialNum());

        Request request = new Request.Builder()
                .url(url)
                .addHeader("appKey", APP_KEY)
                .addHeader("state", authResponseInfo.getState())
                .addHeader("iv-guid", iVGuid)
                .header("User-Agent", USER_AGENT)
                .build();

        if (authResponseInfo != null && !StringUtils.isEmpty(authResponseInfo.getHaloCToken())) {
            request = request.newBuilder().addHeader("Authorization", "Bearer " + authResponseInfo.getHaloCToken()).build();
        }

        Response response = okHttpClientManager().newCall(request).execute();

        // A non-200 or a missing body sets apiCode and throws with the status.
        if (response.code() != 200 || response.body() == null) {
            apiCode = response.code();
            throw new NewCoBadResponseException(response.code(), response.body()!=null?response.body().string():"errorCode=");
        }
        String responseString = response.body().string();
        return gson.fromJson(responseString, ForYouCardsAPIPojo.class);
    }

    @Override
    public AppRefreshStatusInfo getAppRefreshStatusCall()
            throws Exception {
        // Offline environments read bundled sample data
        if (ENVIRONMENT.equalsIgnoreCase("FAKE") || ENVIRONMENT.equalsIgnoreCase("EMPTY")){
            Thread.sleep(2000);
            // FAKE reads static2-turn and EMPTY reads static2-turn1, and initializeData runs on
            // the parsed result.
            String fileContent = loadJSONFromAsset(ENVIRONMENT.equalsIgnoreCase("FAKE")?"static2-turn.json":"static2-turn1.json");
            JSONObject jObject = new JSONObject(fileContent);
            AppRefreshStatusInfo respAppRefreshStatusInfo = gson.fromJson(jObject.toString(), AppRefreshStatusInfo.class);
            respAppRefreshStatusInfo.initializeData();
            return respAppRefreshStatusInfo;
        }

        // Default failure code, kept when the request is skipped for lack of a serial.
        apiCode = 500;

        if (authResponseInfo!=null && authResponseInfo.getRgInfoForLoggedInBan()!=null && !StringUtils.isEmpty(authResponseInfo.getRgInfoForLoggedInBan().getSerialNum())) {

            String url = MessageFormat.format("{0}/api/{1}/pokerFace/{2}/turn", BASE_URL, "25254", authResponseInfo.getRgInfoForLoggedInBan().getSerialNum());

            Request request = new Request.Builder()
                    .url(url)
                    .addHeader("appKey", APP_KEY)
                    .addHeader("state", authResponseInfo.getState())
                    .addHeader("iv-guid", iVGuid)
                    .header("User-Agent", USER_AGENT)
                    .build();

            if (authResponseInfo != null && !StringUtils.isEmpty(authResponseInfo.getHaloCToken())) {
                request = request.newBuilder().addHeader("Authorization", "Bearer " + authResponseInfo.getHaloCToken()).build();
            }

            Response response = okHttpClientManager().newCall(request).execute();

            apiCode = response.code();
            // Only a 200 with a body is parsed. Other answers return null, with the status in
            // apiCode.
            if (response.body() != null && response.code() == 200) {
                String responseString = response.body().string();

                JSONObject jObject = new JSONObject(responseString);
                AppRefreshStatusInfo respAppRefreshStatusInfo = gson.fromJson(jObject.toString(), AppRefreshStatusInfo.class);
                respAppRefreshStatusInfo.initializeData();
                return respAppRefreshStatusInfo;
            } else {
                return null;
            }
        } else {
            return null;
        }
    }

    @Override
    public Boolean getIOntStatus(Bundle postReqBundle, boolean checkBreachStatus)
            throws Exception {
        // Offline environments answer without a call
        if (ENVIRONMENT.equalsIgnoreCase("FAKE") || ENVIRONMENT.equalsIgnoreCase("EMPTY")){
            Thread.sleep(2000);
            return true;
        }

        // The default 500 stays only if serialization or the request throws before apiCode is
        // overwritten.
        apiCode = 500;

        // Create Json from Post Body : Start
        Gson gson = new Gson();
        // Gson serializes the Bundle object itself, and the two substring calls keep the value of
        // its first field. Example: {"x":{"a":"b"}} loses everything up to the first ':' to become
        // {"a":"b"}}, then its last character to become {"a":"b"}.
        String jsonTemp = gson.toJson(postReqBundle);
        jsonTemp = jsonTemp.substring(jsonTemp.indexOf(":")+1);
        jsonTemp = jsonTemp.substring(0, jsonTemp.length()-1);
        // Create Json from Post Body : End

        RequestBody body = RequestBody.create(jsonTemp, JSON);
        // checkBreachStatus uses the /oapi/ path, which AuthInterceptor does not rewrite.
        String url = MessageFormat.format(checkBreachStatus?"{0}/oapi/{1}/pokerFace/checkStatus":"{0}/api/{1}/pokerFace/checkStatus", BASE_URL, "25254");

        Request request = new Request.Builder()
                .url(url)
                .addHeader("appKey", APP_KEY)
                .addHeader("state", authResponseInfo.getState())
                .addHeader("iv-guid", iVGuid)
                .header("User-Agent", USER_AGENT)
                .post(body)
                .build();

        if (authResponseInfo != null && !StringUtils.isEmpty(authResponseInfo.getHaloCToken())) {
            request = request.newBuilder().addHeader("Authorization", "Bearer " + authResponseInfo.getHaloCToken()).build();
        }

        Response response = okHttpClientManager().newCall(request).execute();

        apiCode = response.code();
        if (response.body() != null && response.code() == 200) {
            String responseString = response.body().string();

            // parseBoolean is true only for "true", ignoring case. Any other body, and any
            // non-200, gives false.
            return Boolean.parseBoolean(responseString);
        } else {
            return false;
        }
    }


    /*
     * Breach Detail Call
     *
     */
    @Override
    public ArrayList<BreachDetailRequestBody> postBreachDetail(ArrayList<BreachDetailRequestBody> breachDetailRequestBody) throws Exception{

        // No offline branch; the list is posted as a JSON array.
        String url = MessageFormat.format("{0}/api/{1}/bdn/identityManagementEvents", BASE_URL, "25254");
        RequestBody body = RequestBody.create(gson.toJson(breachDetailRequestBody), JSON);

        Request request = new Request.Builder()
                .url(url)
                .addHeader("appKey", APP_KEY)
                .addHeader("state", authResponseInfo.getState())
                .addHeader("iv-guid", iVGuid)
                .header("User-Agent", USER_AGENT)
                .post(body)
                .build();

        if (authResponseInfo != null && !StringUtils.isEmpty(authResponseInfo.getHaloCToken())) {
            request = request.newBuilder().addHeader("Authorization", "Bearer " + authResponseInfo.getHaloCToken()).build();
        }

        Response response = okHttpClientManager().newCall(request).execute();

        apiCode = response.code();
        // Non-200 throws with the status and body. A 200 body is parsed as a JSON array of the
        // same type.
        if (response.code() != 200) {
            throw new NewCoBadResponseException(response.code(), response.body()!=null ? response.body().string() : "errorCode=");
        }
        Type type = new TypeToken<ArrayList<BreachDetailRequestBody>>() {}.getType();
        return gson.fromJson(response.body().string(), type);
    }

    @Override
    public int cancelAppointment()
            throws Exception {
        // Offline environments answer without a call
        if (ENVIRONMENT.equalsIgnoreCase("FAKE") || ENVIRONMENT.equalsIgnoreCase("EMPTY")){
            Thread.sleep(6000);
            return 200;
        }

        String url = MessageFormat.format("{0}/api/{1}/account/cancelWorkOrder", BASE_URL, "25254");

        // The body is a single space rather than an empty string.
        RequestBody body = RequestBody.create(" ", TEXT_PLAIN);

        Request request = new Request.Builder()
                .url(url)
                .addHeader("appKey", APP_KEY)
                .addHeader("state", authResponseInfo.getState())
                .addHeader("iv-guid", iVGuid)
                .header("User-Agent", USER_AGENT)
                .post(body)
                .build();

        if (authResponseInfo != null && !StringUtils.isEmpty(authResponseInfo.getHaloCToken())) {
            request = request.newBuilder().addHeader("Authorization", "Bearer " + authResponseInfo.getHaloCToken()).build();
        }

        Response response = okHttpClientManager().newCall(request).execute();

        // Returns the status without throwing.
        apiCode = response.code();
        return response.code();
    }

    @Override
    public int updateC2FAppointment(C2FAppointmentDetails c2FAppointmentDetails) throws Exception{
        // Offline environments answer without a call
        if (ENVIRONMENT.equalsIgnoreCase("FAKE") || ENVIRONMENT.equalsIgnoreCase("EMPTY")){
            Thread.sleep(2000);
            return 200;
        }

        String url = MessageFormat.format("{0}/api/{1}/account/reserveFiberServiceAppointment", BASE_URL, "25254");
        RequestBody body = RequestBody.create(gson.toJson(c2FAppointmentDetails), JSON);

        Request request = new Request.Builder()
                .url(url)
                .post(body)
                .addHeader("appKey", APP_KEY)
                .addHeader("state", authResponseInfo.getState())
                .addHeader("iv-guid", iVGuid)
                .header("User-Agent", USER_AGENT)
                .build();

        if (authResponseInfo != null && !StringUtils.isEmpty(authResponseInfo.getHaloCToken())) {
            request = request.newBuilder().addHeader("Authorization", "Bearer " + authResponseInfo.getHaloCToken()).build();
        }

        Response response = okHttpClientManager().newCall(request).execute();

        // Returns the status without throwing; offline returns 200 after two seconds.
        apiCode = response.code();
        return response.code();
    }

    @Override
    public int updateAppointment(AppointmentUpdatePojo appointmentUpdatePojo)
            throws Exception {
        // Offline environments answer without a call
        if (ENVIRONMENT.equalsIgnoreCase("FAKE") || ENVIRONMENT.equalsIgnoreCase("EMPTY")){
            Thread.sleep(2000);
            return 200;
        }

        // An empty type selects updateAppointment, and any other type selects
        // updateAppointmentSlot.
        String url = MessageFormat.format(StringUtils.isEmpty(appointmentUpdatePojo.getType())?"{0}/api/{1}/account/updateAppointment":"{0}/api/{1}/account/updateAppointmentSlot", BASE_URL, "25254");
        RequestBody body = RequestBody.create(gson.toJson(appointmentUpdatePojo), JSON);

        Request request = new Request.Builder()
                .url(url)
                .post(body)
                .addHeader("appKey", APP_KEY)
                .addHeader("state", authResponseInfo.getState())
                .addHeader("iv-guid", iVGuid)
                .header("User-Agent", USER_AGENT)
                .build();

        if (authResponseInfo != null && !StringUtils.isEmpty(authResponseInfo.getHaloCToken())) {
            request = request.newBuilder().addHeader("Authorization", "Bearer " + authResponseInfo.getHaloCToken()).build();
        }

        Response response = okHttpClientManager().newCall(request).execute();

        apiCode = response.code();
        return response.code();
    }

    @Override
    public int updateVoipLocation(String deviceIMEI, String location)
            throws Exception {
        // Offline environments answer without a call
        if (ENVIRONMENT.equalsIgnoreCase("FAKE") || ENVIRONMENT.equalsIgnoreCase("EMPTY")){
            Thread.sleep(2000);
            return 200;
        }

        // The device IMEI is a path segment. location is posted unchanged with the JSON media
        // type, so it must already be JSON text.
        String url = MessageFormat.format("{0}/api/{1}/pokerFace/{2}/devices/{3}/location", BASE_URL, "25254", authResponseInfo.getRgInfoForLoggedInBan().getSerialNum(), deviceIMEI);
        Request request = new Request.Builder()
                .url(url)
                .addHeader("appKey", APP_KEY)
                .addHeader("state", authResponseInfo.getState())
                .addHeader("iv-guid", iVGuid)
                .header("User-Agent", USER_AGENT)
                .post(RequestBody.create(location, JSON))
                .build();

        if (authResponseInfo != null && !StringUtils.isEmpty(authResponseInfo.getHaloCToken())) {
            request = request.newBuilder().addHeader("Authorization", "Bearer " + authResponseInfo.getHaloCToken()).build();
        }

        Response response = okHttpClientManager().newCall(request).execute();

        apiCode = response.code();
        return response.code();
    }

    @Override
    public String chatAgentDataPass(ChatAgentDataPassBody chatAgentDataPassBody)
            throws Exception {
        // Sends chat data for an engagement as a form. The chat access token must already be held
        // in chatAuthoResponse.
        String url = getLiveChatBaseUrl() + "/engagementAPI/v2/customer/dataPass";

        // FormBody rejects null names and values, so every field read from the body object must be
        // non-null.
        RequestBody formBody = new FormBody.Builder()
                .add("engagementID", chatAgentDataPassBody.getEngagementID())
                .add("agentID", chatAgentDataPassBody.getAgentID())
                .add("customerName", chatAgentDataPassBody.getCustomerName())
                .add("ban", chatAgentDataPassBody.getBan())
                .add("lookupKey", chatAgentDataPassBody.getLookupKey())
                .add("instructions", chatAgentDataPassBody.getInstructions())
                .build();

        // A header literally named Content_Type is added; the form body still sets the real
        // Content-Type.
        Request request = new Request.Builder()
                .url(url)
                .post(formBody)
                .addHeader("Content_Type", "application/x-www-form-urlencoded")
                .addHeader("Authorization", "Bearer " + chatAuthoResponse.getChatAccessToken())
                .build();

        Response response = okHttpClientManager().newCall(request).execute();

        // Returns the raw body on 200. Other statuses set apiCode and throw with the body.
        if (response.code() == 200) {
            return response.body().string();
        } else {
            if (response!=null)
            apiCode = response.code();
            throw new NewCoBadResponseException(response != null ? ((response.body() != null) ? response.body().string() : "errorCode=") : "errorCode=");
        }
    }


    /*
     * Get PlanDetails Call
     */
    @Override
    public String getPlanDetails() throws Exception {
        // Offline environments read bundled sample data
        if (ENVIRONMENT.equalsIgnoreCase("FAKE") || ENVIRONMENT.equalsIgnoreCase("EMPTY")) {
            // Offline returns the bundled plan details text after half a second.
            String fileContent = loadJSONFromAsset("static2-plan-details-tandc-html.txt");
            Thread.sleep(500);
            return fileContent;
        }

        String url = MessageFormat.format("{0}/api/{1}/bdn/documents/planDetails", BASE_URL, "25254");
        // No Bearer header is added on this call.
        Request request = new Request.Builder()
                .url(url)
                .addHeader("appKey", APP_KEY)
                .addHeader("state", authResponseInfo.getState())
                .addHeader("iv-guid", iVGuid)
                .header("User-Agent", USER_AGENT)
                .build();

        Response response = okHttpClientManager().newCall(request).execute();

        apiCode = response.code();
        // apiCode is set first. Non-200 throws with the body, and 200 returns the body as text.
        if (response.code() != 200) {
            throw new NewCoBadResponseException(response != null ? ((response.body() != null) ? response.body().string() : "errorCode=") : "errorCode=");
        }
        return response.body().string();
    }

    @Override
    public ArrayList<ProfileFilterPojo> getProfileFilterDetails(String url) throws Exception {
        // Offline returns the bundled filter list or null with equal odds.
        if (ENVIRONMENT.equalsIgnoreCase("FAKE") || ENVIRONMENT.equalsIgnoreCase("EMPTY")) {
            String fileContent = loadJSONFromAsset("static2-profile-filter.json");
            Type type = new TypeToken<ArrayList<ProfileFilterPojo>>() {
            }.getType();
            ArrayList<ProfileFilterPojo> respProfileFilterPojo = gson.fromJson(fileContent, type);
            return (new Random().nextBoolean()) ? null : respProfileFilterPojo;
        }
        // The url argument is used as the profile segment of the path.
        String fullUrl = MessageFormat.format("{0}/api/{1}/pokerFace/{2}/bd/profiles/{3}/filters", BASE_URL, "25254", authResponseInfo.getRgInfoForLoggedInBan().getSerialNum(), url);

        Request request = new Request.Builder()
                .url(fullUrl)
                .addHeader("appKey", APP_KEY)
                .addHeader("state", authResponseInfo.getState())
                .addHeader("iv-guid", iVGuid)
                .header("User-Agent", USER_AGENT)
                .build();

        if (authResponseInfo != null && !StringUtils.isEmpty(authResponseInfo.getHaloCToken())) {
            request = request.newBuilder().addHeader("Authorization", "Bearer " + authResponseInfo.getHaloCToken()).build();
        }

        Response response = okHttpClientManager().newCall(request).execute();

        // Non-200 throws with the status and body. A 200 body is parsed as a JSON array of
        // filters.
        apiCode = response.code();
        if (response.code() != 200) {
            throw new NewCoBadResponseException(response.code(), response.body() != null ? response.body().string() : "errorCode=");
        }
        Type type = new TypeToken<ArrayList<ProfileFilterPojo>>() {
        }.getType();
        return gson.fromJson(response.body().string(), type);
    }

    @Override
    public ArrayList<VPNDetail> getVPNList() throws Exception {

        // Offline returns the bundled VPN list or null with equal odds, after a short wait.
        if (ENVIRONMENT.equalsIgnoreCase("FAKE") || ENVIRONMENT.equalsIgnoreCase("EMPTY")) {
            String fileContent = loadJSONFromAsset("static2-vpn-list.json");
            try {
                Thread.sleep(230);
            } catch (Exception e) {}
            Type type = new TypeToken<ArrayList<VPNDetail>>() {
            }.getType();
            ArrayList<VPNDetail> respVPNDetail = gson.fromJson(fileContent, type);
            return (new Random().nextBoolean()) ? respVPNDetail : null;
        }

        String url = MessageFormat.format("{0}/api/{1}/pokerFace/{2}/bd/vpn/locations", BASE_URL, "25254", authResponseInfo.getRgInfoForLoggedInBan().getSerialNum());

        Request request = new Request.Builder()
                .url(url)
                .addHeader("appKey", APP_KEY)
                .addHeader("state", authResponseInfo.getState())
                .addHeader("iv-guid", iVGuid)
                .header("User-Agent", USER_AGENT)
                .build();

        if (authResponseInfo != null && !StringUtils.isEmpty(authResponseInfo.getHaloCToken())) {
            request = request.newBuilder().addHeader("Authorization", "Bearer " + authResponseInfo.getHaloCToken()).build();
        }

        Response response = okHttpClientManager().newCall(request).execute();

        // Same status handling as the filter list.
        apiCode = response.code();
        if (response.code() != 200) {
            throw new NewCoBadResponseException(response.code(), response.body() != null ? response.body().string() : "errorCode=");
        }
        Type type = new TypeToken<ArrayList<VPNDetail>>() {
        }.getType();
        return gson.fromJson(response.body().string(), type);
    }

    @Override
    public ArrayList<ProfileFilterPojo> saveProfileFilter(String url, String customProfileName, ArrayList<String> blockedCategories, boolean updateOther, boolean clone) throws Exception {

        // No offline branch. url is the profile segment, and updateOther becomes the updateOthers
        // query value, printed by MessageFormat as true or false.
        String fullUrl = MessageFormat.format("{0}/api/{1}/pokerFace/{2}/bd/profiles/{3}/filters?updateOthers={4}", BASE_URL, "25254", authResponseInfo.getRgInfoForLoggedInBan().getSerialNum(), url, updateOther);
        Gson gson = new Gson();
        Map<String, Object> initialData = new HashMap<>();
        // The body fields are name, blockedCategories as a JSON array, and custom set from clone.
        initialData.put("name", customProfileName);
        initialData.put("blockedCategories", blockedCategories);
        initialData.put("custom", clone);
        String profileObjJson = gson.toJson(initialData);
        RequestBody body = RequestBody.create(profileObjJson, JSON);

        Request request = new Request.Builder()
                .url(fullUrl)
                .addHeader("appKey", APP_KEY)
                .addHeader("state", authResponseInfo.getState())
                .addHeader("iv-guid", iVGuid)
                .header("User-Agent", USER_AGENT)
                .post(body)
                .build();

        if (authResponseInfo != null && !StringUtils.isEmpty(authResponseInfo.getHaloCToken())) {
            request = request.newBuilder().addHeader("Authorization", "Bearer " + authResponseInfo.getHaloCToken()).build();
        }

        Response response = okHttpClientManager().newCall(request).execute();

        apiCode = response.code();
        if (response.code() != 200) {
            throw new NewCoBadResponseException(response.code(), response.body() != null ? response.body().string() : "errorCode=");
        }
        Type type = new TypeToken<ArrayList<ProfileFilterPojo>>() {
        }.getType();
        return gson.fromJson(response.body().string(), type);
    }

    @Override
    public ArrayList<WebsiteFilterPojo> addWebsiteDetails(String urlWebsite, String strProfileId, boolean isAllow)
            throws Exception {
        if (!(ENVIRONMENT.equalsIgnoreCase("FAKE") || ENVIRONMENT.equalsIgnoreCase("EMPTY"))) {
            // Posts the website and its allowed flag to the profile's website restrictions.
            String apiUrl = MessageFormat.format("{0}/api/{1}/pokerFace/{2}/bd/profiles/{3}/websiteRestrictions", BASE_URL, "25254", authResponseInfo.getRgInfoForLoggedInBan()
                    .getSerialNum(), strProfileId);
            Gson gson = new Gson();
            Map<String, Object> keysMap = new HashMap<>();
            keysMap.put("website", urlWebsite);
            keysMap.put("allowed", isAllow);
            RequestBody requestBody = RequestBody.create(gson.toJson(keysMap), JSON);
            Request request = new Request.Builder()
                    .url(apiUrl)
                    .addHeader("appKey", APP_KEY)
                    .addHeader("state", authResponseInfo.getState())
                    .addHeader("iv-guid", iVGuid)
                    .header("User-Agent", USER_AGENT)
                    .post(requestBody)
                    .build();
            if (authResponseInfo != null && !StringUtils.isEmpty(authResponseInfo.getHaloCToken())) {
                request = request.newBuilder().addHeader("Authorization",
                        "Bearer " + authResponseInfo.getHaloCToken()).build();
            }
            Response response = okHttpClientManager().newCall(request).execute();
            apiCode = response.code();
            // Returns the updated list on 200; other statuses throw with the status and body.
            // Offline the bundled save-website list is returned.
            if (response.code() == 200) {
                Type type = new TypeToken<ArrayList<WebsiteFilterPojo>>() {
                }.getType();
                return gson.fromJson(response.body().string(), type);
            } else {
                throw new NewCoBadResponseException(response.code(), response.body() != null ? response.body().string() : "errorCode=");
            }
        } else {
            String json = loadJSONFromAsset("static2-save-website.json");
            Type type = new TypeToken<ArrayList<WebsiteFilterPojo>>() {
            }.getType();
            return gson.fromJson(json, type);
        }

    }

    @Override
    public ArrayList<WebsiteFilterPojo> deleteWebsite(String urlWebsite, String strProfileId, boolean isAllow)
            throws Exception {
        // No offline branch; the same body as in addWebsiteDetails is posted to the delete path.
        String apiUrl = MessageFormat.format("{0}/api/{1}/pokerFace/{2}/bd/profiles/{3}/websiteRestrictions/delete", BASE_URL, "25254", authResponseInfo.getRgInfoForLoggedInBan()
                .getSerialNum(), strProfileId);
        Gson gson = new Gson();
        Map<String, Object> keysMap = new HashMap<>();
        keysMap.put("website", urlWebsite);
        keysMap.put("allowed", isAllow);
        RequestBody requestBody = RequestBody.create(gson.toJson(keysMap), JSON);
        Request request = new Request.Builder()
                .url(apiUrl)
                .addHeader("appKey", APP_KEY)
                .addHeader("state", authResponseInfo.getState())
                .addHeader("iv-guid", iVGuid)
                .header("User-Agent", USER_AGENT)
                .post(requestBody)
                .build();
        if (authResponseInfo != null && !StringUtils.isEmpty(authResponseInfo.getHaloCToken())) {
            request = request.newBuilder().addHeader("Authorization",
                    "Bearer " + authResponseInfo.getHaloCToken()).build();
        }
        Response response = okHttpClientManager().newCall(request).execute();
        apiCode = response.code();
        if (response.code() == 200) {
            Type type = new TypeToken<ArrayList<WebsiteFilterPojo>>() {
            }.getType();
            return gson.fromJson(response.body().string(), type);
        } else {
            throw new NewCoBadResponseException(response.code(), response.body() != null ? response.body().string() : "errorCode=");
        }
    }

    @Override
    public AuthResponseInfo postAuthTokenContactEngine(String strReadOnlyToken) {
        // A local variable with the field's name, so this method never changes the stored
        // authResponseInfo. It returns null on any failure.
        AuthResponseInfo authResponseInfo = null;
        AuthErrorsBodyInfo authErrorsBodyInfo = new AuthErrorsBodyInfo();
        String apiUrl = MessageFormat.format("{0}/oapi/{1}/account/auth", BASE_URL, "25254");
        final RequestBody requestBody = RequestBody.create("", TEXT_PLAIN);

        // The read-only token is sent as a Cookie header on an /oapi/ auth call.
        Request request = new Request.Builder()
                .url(apiUrl)
                .addHeader("appKey", APP_KEY)
                .addHeader("Cookie", "readOnlyToken=" + strReadOnlyToken)
                .header("User-Agent", USER_AGENT).post(requestBody)
                .build();
        // A brand-new client is used, so this call has no cookie jar, no AuthInterceptor and
        // OkHttp's default timeouts.
        OkHttpClient client = new OkHttpClient().newBuilder().build();
        try {
            Response response = client.newCall(request).execute();
            String res = response.body().string();
            if (response.code() == 200) {
                if ("{ \"error\" : \"invalid_token\", \"error_description\" : \"902\" }".equalsIgnoreCase(res)) {
                    authErrorsBodyInfo.setCode("");
                } else {
                    authResponseInfo = gson.fromJson(res, AuthResponseInfo.class);
                }
            } else {
                authErrorsBodyInfo.setCode("");
            }
            apiCode = response.code();
            // A body containing "403.547" forces apiCode to 403 whatever the real status was.
            if (res.contains("403.547")) {
                apiCode = 403;
            }
        } catch (Exception e) {
            authErrorsBodyInfo.setCode("");
        }
        return authResponseInfo;
    }

    /**
     * This method will send the request to get the available appointment dates
     * by sending the "AppointmentInquireC2FPojo" parameters
     * <p>
     * In the FAKE and EMPTY environments the slots are read from a bundled static asset instead
     * </p>
     *
     * @param appointmentInquireC2FPojo pass the {@link AppointmentInquireC2FPojo} parameters
     * @return the AppointmentScheduleC2FInfo object which will have all the slots information,
     * or null if the call did not succeed
     */
    @Override
    public AppointmentScheduleC2FInfo getAppointmentSlotsC2F(AppointmentInquireC2FPojo appointmentInquireC2FPojo) throws Exception {

        // Network path first. Offline, after two seconds, the bundled C2F slots file is parsed.
        if (!(ENVIRONMENT.equalsIgnoreCase("FAKE") || ENVIRONMENT.equalsIgnoreCase("EMPTY"))) {

            String apiUrl = MessageFormat.format("{0}/api/{1}/account/getAvailableServiceAppointmentsDates",
                    BASE_URL, "25254");
            RequestBody requestBody = RequestBody.create(gson.toJson(appointmentInquireC2FPojo), JSON);
            Request request = new Request.Builder()
                    .url(apiUrl)
                    .addHeader("appKey", APP_KEY)
                    .addHeader("state", authResponseInfo.getState())
                    .addHeader("iv-guid", iVGuid)
                    .header("User-Agent", USER_AGENT)
                    .post(requestBody)
                    .build();

            if (authResponseInfo != null && !StringUtils.isEmpty(authResponseInfo.getHaloCToken())) {
                request = request.newBuilder().addHeader("Authorization",
                        "Bearer " + authResponseInfo.getHaloCToken()).build();
            }


             Response response = okHttpClientManager().newCall(request).execute();
            apiCode = response.code();

            // apiCode holds the status, and only a 200 with a body is parsed.
            if (response.body() != null && response.code() == 200) {
                    return gson.fromJson(response.body().string(), AppointmentScheduleC2FInfo.class);

            } else {
                return null;
            }

        } else {
            Thread.sleep(2000);
            String json = loadJSONFromAsset("static2-appointment-slots-c2f.json");
            JSONObject jsonObject = new JSONObject(json);
            AppointmentScheduleC2FInfo appointmentScheduleC2FInfo = gson.fromJson(jsonObject.toString(), AppointmentScheduleC2FInfo.class);
            return appointmentScheduleC2FInfo;
        }

    }

    @Override
    public AppointmentScheduleInfo getAppointmentSlots(AppointmentInquirePojo appointmentInquirePojo) throws Exception {

        if (!(ENVIRONMENT.equalsIgnoreCase("FAKE") || ENVIRONMENT.equalsIgnoreCase("EMPTY"))) {

            String apiUrl = "";

            // A non-empty type selects inquireAvailableAppointmentSlots; otherwise
            // inquireAvailableAppointments is used.
            if (!StringUtils.isEmpty(appointmentInquirePojo.getType())) {
                apiUrl = MessageFormat.format("{0}/api/{1}/account/inquireAvailableAppointmentSlots",
                        BASE_URL, "25254");
            } else {
                apiUrl = MessageFormat.format("{0}/api/{1}/account/inquireAvailableAppointments",
                        BASE_URL, "25254");
            }

            RequestBody requestBody = RequestBody.create(gson.toJson(appointmentInquirePojo), JSON);
            Request request = new Request.Builder()
                    .url(apiUrl)
                    .addHeader("appKey", APP_KEY)
                    .addHeader("state", authResponseInfo.getState())
                    .addHeader("iv-guid", iVGuid)
                    .header("User-Agent", USER_AGENT)
                    .post(requestBody)
                    .build();

            if (authResponseInfo != null && !StringUtils.isEmpty(authResponseInfo.getHaloCToken())) {
                request = request.newBuilder().addHeader("Authorization",
                        "Bearer " + authResponseInfo.getHaloCToken()).build();
            }


            Response response = okHttpClientManager().newCall(request).execute();
            apiCode = response.code();

            if (response.body() != null && response.code() == 200) {

                    return gson.fromJson(response.body().string(), AppointmentScheduleInfo.class);

            } else {
                return null;
            }

        } else {
            Thread.sleep(2000);
            String json = loadJSONFromAsset("static2-appointment-slots.json");
            JSONObject jsonObject = new JSONObject(json);
            AppointmentScheduleInfo appointmentScheduleInfo = gson.fromJson(jsonObject.toString(), AppointmentScheduleInfo.class);
            return appointmentScheduleInfo;
        }

    }

    @Override
    public LocationInfo getLocations() throws Exception {

        // Returned without a status code when the request does not return 200.
        LocationInfo locationInfo = new LocationInfo();
        if (!(ENVIRONMENT.equalsIgnoreCase("FAKE") || ENVIRONMENT.equalsIgnoreCase("EMPTY"))) {

            // The serial is passed, but the pattern has no {2}, so the path is account-level.
            String apiUrl = MessageFormat.format("{0}/api/{1}/pokerFace/locations", BASE_URL, "25254",
                    authResponseInfo.getRgInfoForLoggedInBan().getSerialNum());
            Request request = new Request.Builder()
                    .url(apiUrl)
                    .addHeader("appKey", APP_KEY)
                    .addHeader("state", authResponseInfo.getState())
                    .addHeader("iv-guid", iVGuid)
                    .header("User-Agent", USER_AGENT)
                    .build();
            if (authResponseInfo != null && !StringUtils.isEmpty(authResponseInfo.getHaloCToken())) {
                request = request.newBuilder().addHeader("Authorization",
                        "Bearer " + authResponseInfo.getHaloCToken()).build();
            }


            Response response = okHttpClientManager().newCall(request).execute();
            apiCode = response.code();

            if (response.body() != null && response.code() == 200) {
                String resp = response.body().string();

                JSONArray jArray = new JSONArray(resp);
                locationInfo.setStatusCode(200);
                // Flattens an array of objects into one ordered map. LinkedHashMap keeps
                // first-insertion order, and a repeated key keeps its first position but takes the
                // later value: [{"a":"x"},{"b":"y","a":"z"}] gives {a=z, b=y}.
                LinkedHashMap<String, String> map = new LinkedHashMap<>();
                for (int i = 0; i < jArray.length(); i++) {
                    JSONObject jObject = jArray.optJSONObject(i);
                    Iterator<String> keys = jObject.keys();

                    while (keys.hasNext()) {
                        String key = keys.next();
                        map.put(key, jObject.getString(key));
                    }
                }
                locationInfo.setLocations(map);
            }
        } else {
            Thread.sleep(2000);

            String json = loadJSONFromAsset("static2-locations.json");

            JSONArray jArray = new JSONArray(json);
            // The offline path applies the same flattening to the bundled locations file after two
            // seconds.
            locationInfo.setStatusCode(200);
            LinkedHashMap<String, String> map = new LinkedHashMap<>();
            for (int i = 0; i < jArray.length(); i++) {
                JSONObject jObject = jArray.optJSONObject(i);
                Iterator<String> keys = jObject.keys();

                while (keys.hasNext()) {
                    String key = keys.next();
                    map.put(key, jObject.getString(key));
                }
            }
            locationInfo.setLocations(map);
        }
        return locationInfo;
    }

    @Override
    public AppRefreshDevicesWrapper getAppRefreshDevices() throws Exception {

        if (!(ENVIRONMENT.equalsIgnoreCase("FAKE") || ENVIRONMENT.equalsIgnoreCase("EMPTY"))) {

            String apiUrl = MessageFormat.format("{0}/api/{1}/pokerFace/{2}/river",
                    BASE_URL, "25254", authResponseInfo.getRgInfoForLoggedInBan().getSerialNum());
            Request request = new Request.Builder()
                    .url(apiUrl)
                    .addHeader("appKey", APP_KEY)
                    .addHeader("state", authResponseInfo.getState())
                    .addHeader("iv-guid", iVGuid)
                    .header("User-Agent", USER_AGENT)
                    .build();
            if (authResponseInfo != null && !StringUtils.isEmpty(authResponseInfo.getHaloCToken())) {
                request = request.newBuilder().addHeader("Authorization",
                        "Bearer " + authResponseInfo.getHaloCToken()).build();
            }

            Response response = okHttpClientManager().newCall(request).execute();
            // Non-200 sets apiCode and throws. A 200 is parsed and marked with devicesApiStatus
            // 200.
            if (response.code() == 200) {
                JSONObject jsonObject = new JSONObject(response.body().string());
                AppRefreshDevicesWrapper appRefreshDevicesWrapper = gson.fromJson(jsonObject.toString(), AppRefreshDevicesWrapper.class);
                appRefreshDevicesWrapper.setDevicesApiStatus(200);
                return appRefreshDevicesWrapper;
            } else {
                apiCode = response.code();
                throw new NewCoBadResponseException(response.code(),
                        response.body() != null ?
                                response.body().string() : "errorCode=");
            }

        } else {
            Thread.sleep(10000);
            // Offline waits ten seconds; FAKE reads the device file and EMPTY the empty one.
            String json = loadJSONFromAsset(ENVIRONMENT.equalsIgnoreCase("FAKE") ? "static2-river.json" : "static2-river-empty.json");
            JSONObject jsonObject = new JSONObject(json);
            AppRefreshDevicesWrapper appRefreshDevicesWrapper = gson.fromJson(jsonObject.toString(), AppRefreshDevicesWrapper.class);
            appRefreshDevicesWrapper.setDevicesApiStatus(200);
            return appRefreshDevicesWrapper;
        }

    }

    @Override
    public ArrayList<AppRefreshProfilesPOJO> getAllProfiles() throws Exception {
        if (!(ENVIRONMENT.equalsIgnoreCase("FAKE") || ENVIRONMENT.equalsIgnoreCase("EMPTY"))) {
            String apiUrl = MessageFormat.format("{0}/api/{1}/pokerFace/{2}/pc/profiles",
                    BASE_URL, "25254", authResponseInfo.getRgInfoForLoggedInBan().getSerialNum());
            Request request = new Request.Builder()
                    .url(apiUrl)
                    .addHeader("appKey", APP_KEY)
                    .addHeader("state", authResponseInfo.getState())
                    .addHeader("iv-guid", iVGuid)
                    .header("User-Agent", USER_AGENT)
                    .build();
            if (authResponseInfo != null && !StringUtils.isEmpty(authResponseInfo.getHaloCToken())) {
                request = request.newBuilder().addHeader("Authorization",
                        "Bearer " + authResponseInfo.getHaloCToken()).build();
            }
            Response response = okHttpClientManager().newCall(request).execute();
            // Non-200 sets apiCode and throws; a 200 body is parsed as a JSON array of profiles.
            // Offline the bundled list is returned after six seconds.
            if (response.code() == 200) {
                Type type = new TypeToken<ArrayList<AppRefreshProfilesPOJO>>() {
                }.getType();
                return gson.fromJson(response.body().string(), type);
            } else {
                apiCode = response.code();
                throw new NewCoBadResponseException(response.code(),
                        response.body() != null ? response.body().string() : "errorCode=");
            }

        } else {
            Thread.sleep(6000);
            String json = loadJSONFromAsset("static2-all-profiles.json");
            Type type = new TypeToken<ArrayList<AppRefreshProfilesPOJO>>() {
            }.getType();
            return gson.fromJson(json, type);
        }
    }

    @Override
    public AppRefreshProfilesPOJO postAppRefreshCreateProfile(AppRefreshProfilesPOJO appRefreshProfilesPOJO) throws Exception {
        if (!(ENVIRONMENT.equalsIgnoreCase("FAKE") || ENVIRONMENT.equalsIgnoreCase("EMPTY"))) {

            // Creates a profile from the serialized pojo, and the server's 200 body becomes the
            // returned profile.
            String apiUrl = MessageFormat.format("{0}/api/{1}/pokerFace/{2}/pc/profile",
                    BASE_URL, "25254", authResponseInfo.getRgInfoForLoggedInBan().getSerialNum());
            Gson gson = new Gson();
            RequestBody requestBody = RequestBody.create(gson.toJson(appRefreshProfilesPOJO), JSON);
            Request request = new Request.Builder()
                    .url(apiUrl)
                    .addHeader("state", authResponseInfo.getState())
                    .addHeader("iv-guid", iVGuid)
                    .addHeader("appKey", APP_KEY)
                    .header("User-Agent", USER_AGENT)
                    .post(requestBody)
                    .build();
            if (authResponseInfo != null && !StringUtils.isEmpty(authResponseInfo.getHaloCToken())) {
                request = request.newBuilder().addHeader("Authorization",
                        "Bearer " + authResponseInfo.getHaloCToken()).build();
            }
            Response responseResponse = okHttpClientManager().newCall(request).execute();
            if (responseResponse.code() == 200) {
                JSONObject jsonObject = new JSONObject(responseResponse.body().string());
                return gson.fromJson(jsonObject.toString(), AppRefreshProfilesPOJO.class);
            } else {
                apiCode = responseResponse.code();
                throw new NewCoBadResponseException(responseResponse.code(),
                        responseResponse.body() != null ? responseResponse.body().string() : "errorCode=");
            }
        } else {
            Thread.sleep(2000);
            // Offline fills in the caller's pojo with a random id from 0 to 999 and status Active,
            // and returns that same object.
            appRefreshProfilesPOJO.setId(String.valueOf(new Random().nextInt(1000)));
            appRefreshProfilesPOJO.setStatus("Active");
            return appRefreshProfilesPOJO;
        }
    }

    @Override
    public AppRefreshProfilesPOJO postAppRefreshEditProfile(AppRefreshProfilesPOJO appRefreshProfilesPOJO) throws Exception {
        if (!(ENVIRONMENT.equalsIgnoreCase("FAKE") || ENVIRONMENT.equalsIgnoreCase("EMPTY"))) {
            // The pojo's id is the path segment of the profile to edit.
            String apiUrl = MessageFormat.format("{0}/api/{1}/pokerFace/{2}/pc/profile/{3}",
                    BASE_URL, "25254", authResponseInfo.getRgInfoForLoggedInBan().getSerialNum(), appRefreshProfilesPOJO.getId());
            Gson gson = new Gson();
            RequestBody requestBody = RequestBody.create(gson.toJson(appRefreshProfilesPOJO), JSON);
            Request request = new Request.Builder()
                    .url(apiUrl)
                    .addHeader("state", authResponseInfo.getState())
                    .addHeader("iv-guid", iVGuid)
                    .addHeader("appKey", APP_KEY)
                    .header("User-Agent", USER_AGENT)
                    .post(requestBody)
                    .build();
            if (authResponseInfo != null && !StringUtils.isEmpty(authResponseInfo.getHaloCToken())) {
                request = request.newBuilder().addHeader("Authorization",
                        "Bearer " + authResponseInfo.getHaloCToken()).build();
            }

            Response responseResponse = okHttpClientManager().newCall(request).execute();
            if (responseResponse.code() == 200) {
                JSONObject jsonObject = new JSONObject(responseResponse.body().string());
                return gson.fromJson(jsonObject.toString(), AppRefreshProfilesPOJO.class);
            } else {
                apiCode = responseResponse.code();
                throw new NewCoBadResponseException(responseResponse.code(),
                        responseResponse.body() != null ? responseResponse.body().string() : "errorCode=");
            }

        } else {
            Thread.sleep(2000);
            // Offline returns the pojo unchanged, or null, with equal odds.
            return new Random().nextBoolean() ? appRefreshProfilesPOJO : null;

        }
    }

    @Override
    public int getAppRefreshProfileDelete(String strProfileID) throws Exception {
        if (!(ENVIRONMENT.equalsIgnoreCase("FAKE") || ENVIRONMENT.equalsIgnoreCase("EMPTY"))) {
            // Sent as a GET to the profile's delete path.
            String apiUrl = MessageFormat.format("{0}/api/{1}/pokerFace/{2}/pc/profile/{3}/delete",
                    BASE_URL, "25254", authResponseInfo.getRgInfoForLoggedInBan().getSerialNum(),
                    strProfileID);
            Request request = new Request.Builder()
                    .url(apiUrl)
                    .addHeader("appKey", APP_KEY)
                    .addHeader("state", authResponseInfo.getState())
                    .addHeader("iv-guid", iVGuid)
                    .header("User-Agent", USER_AGENT)
                    .build();
            if (authResponseInfo != null && !StringUtils.isEmpty(authResponseInfo.getHaloCToken())) {
                request = request.newBuilder().addHeader("Authorization",
                        "Bearer " + authResponseInfo.getHaloCToken()).build();
            }
            Response newResponse = okHttpClientManager().newCall(request).execute();
            if (newResponse.code() == 200) {
                return newResponse.code();
            } else {
                // The exception message is the status as text, or HTTP_UNKNWN_CODE when there is
                // no body. apiCode is not written by this call.
                throw new NewCoBadResponseException(String.valueOf((newResponse.body() != null ?
                        newResponse.code() : HTTP_UNKNWN_CODE)));
            }
        } else {
            Thread.sleep(2000);
            return 200;
        }

    }

    @Override
    public AppRefreshProfilesStatusUpdateResponsePojo postAppRefreshProfilePause(String itemId, boolean pause, String minutes) throws Exception {

        AppRefreshProfilesStatusUpdateResponsePojo appRefreshProfilesStatusUpdateResponsePojo = new AppRefreshProfilesStatusUpdateResponsePojo();
        if (ENVIRONMENT.equalsIgnoreCase("FAKE") || ENVIRONMENT.equalsIgnoreCase("EMPTY")) {
            Thread.sleep(2000);
            // Offline echoes the requested state: Paused when pausing, Active when resuming.
            if (pause) {
                appRefreshProfilesStatusUpdateResponsePojo.setStatus("Paused");
            } else {
                appRefreshProfilesStatusUpdateResponsePojo.setStatus("Active");
            }

            return appRefreshProfilesStatusUpdateResponsePojo;
        } else {
            // minutes becomes the duration query, and the body is "true" or "false".
            String urlStr = MessageFormat.format("{0}/api/{1}/pokerFace/{2}/pc/profile/{3}/pause?duration={4}", BASE_URL, "25254", authResponseInfo.getRgInfoForLoggedInBan().getSerialNum(), itemId, minutes);

            RequestBody requestBody = RequestBody.create(
                    String.valueOf(pause), TEXT_PLAIN);

            Request request = new Request.Builder().
                    url(urlStr).
                    addHeader("appKey", APP_KEY).
                    addHeader("state", authResponseInfo.getState()).
                    addHeader("iv-guid", iVGuid).
                    header("User-Agent", USER_AGENT).
                    post(requestBody).
                    build();

            request = authResponseInfo != null && !StringUtils.isEmpty(authResponseInfo.getHaloCToken()) ? request.newBuilder().addHeader("Authorization", "Bearer " + authResponseInfo.getHaloCToken()).build() : request;
            Response response = okHttpClientManager().newCall(request).execute();

            // Non-200 throws with the status, or HTTP_UNKNWN_CODE when there is no body, as the
            // message. apiCode is not written.
            if (response.code() != 200) {
                throw new NewCoBadResponseException(String.valueOf(response.body() != null ? response.code() : HTTP_UNKNWN_CODE));
            }

            String str = response.body().string();
            JSONObject jsBody = new JSONObject(str);
            return gson.fromJson(jsBody.toString(), AppRefreshProfilesStatusUpdateResponsePojo.class);
        }
    }

    @Override
    public int postAppRefreshDeviceBlock(String mac, boolean block) throws Exception {
        if (ENVIRONMENT.equalsIgnoreCase("FAKE") || ENVIRONMENT.equalsIgnoreCase("EMPTY"))
        {
            Random random = new Random();
            Thread.sleep(4000);
            // Offline, blocking succeeds or returns 507 with equal odds, and unblocking returns
            // 200.
            if (block) {
                if ((random.nextInt(2) % 2) == 0) {
                    return 200; //Successfully Blocked
                }
                return 507;
            } else {
                return 200; //Successfully Unblocked
            }
        } else {
            // The MAC is the device path segment, and the body is "true" to block or "false" to
            // unblock.
            String urlStr = MessageFormat.format("{0}/api/{1}/pokerFace/{2}/pc/devices/{3}/block", BASE_URL, "25254", authResponseInfo.getRgInfoForLoggedInBan().getSerialNum(), mac);

            RequestBody requestBody = RequestBody.create(
                    String.valueOf(block), TEXT_PLAIN);

            Request request = new Request.Builder().
                    url(urlStr).
                    addHeader("appKey", APP_KEY).
                    addHeader("state", authResponseInfo.getState()).
                    addHeader("iv-guid", iVGuid).
                    header("User-Agent", USER_AGENT).
                    post(requestBody).
                    build();

            request = authResponseInfo != null && !StringUtils.isEmpty(authResponseInfo.getHaloCToken()) ? request.newBuilder().addHeader("Authorization", "Bearer " + authResponseInfo.getHaloCToken()).build() : request;
            Response response = okHttpClientManager().newCall(request).execute();

            if (response.code() == 200) {
                return response.code();
            } else {
                // With no body, the exception carries the status and an empty message.
                if(response.body() == null) {
                    throw new NewCoBadResponseException(response.code(), response.body() != null ? response.body().string() : "");
                }

                // Otherwise the JSON error body is deserialized straight into the exception type.
                // If it has no httpResponseCode, leaving 0, the HTTP status is filled in. A body
                // that is not a JSON object throws JSONException instead.
                JSONObject object = new JSONObject(Objects.requireNonNull(response.body()).string());
                NewCoBadResponseException newCoBadResponseException = gson.fromJson(object.toString(), NewCoBadResponseException.class);
                if(newCoBadResponseException.getHttpResponseCode() == 0) {
                    newCoBadResponseException.setHttpResponseCode(response.code());
                }

                throw newCoBadResponseException;
            }
        }
    }

    @Override
    public int postAppRefreshDevicePause(String mac, boolean pause, String minutes) throws Exception {
        if (ENVIRONMENT.equalsIgnoreCase("FAKE") || ENVIRONMENT.equalsIgnoreCase("EMPTY")) {
            Random random = new Random();
            Thread.sleep(4000);
            if (pause) {
                if ((random.nextInt(2) % 2) == 0) {
                    return 200; //Successfully pause
                }
                return 507;
            } else {
                return 200; //Successfully unpause
            }
        } else {
            String urlStr;
            // An identifier without ':' is treated as a mobility device, and a MAC-style value
            // with colons uses the gateway path. "abc" gives .../mobility/abc/block, while a colon
            // MAC gives .../pc/devices/{mac}/pause?duration={minutes}.
            if (mac != null && !mac.contains(":")) {
                // The pattern skips {2}, so the serial and minutes do not appear on this path.
                urlStr = MessageFormat.format("{0}/api/{1}/mobility/{3}/block", BASE_URL, "25254", authResponseInfo.getRgInfoForLoggedInBan().getSerialNum(), mac);
            }else {
                urlStr = MessageFormat.format("{0}/api/{1}/pokerFace/{2}/pc/devices/{3}/pause?duration={4}", BASE_URL, "25254", authResponseInfo.getRgInfoForLoggedInBan().getSerialNum(), mac, minutes);
            }

            RequestBody requestBody = RequestBody.create(
                    String.valueOf(pause), TEXT_PLAIN);

            Request request = new Request.Builder().
                    url(urlStr).
                    addHeader("appKey", APP_KEY).
                    addHeader("state", authResponseInfo.getState()).
                    addHeader("iv-guid", iVGuid).
                    header("User-Agent", USER_AGENT).
                    post(requestBody).
                    build();

            request = authResponseInfo != null && !StringUtils.isEmpty(authResponseInfo.getHaloCToken()) ? request.newBuilder().addHeader("Authorization", "Bearer " + authResponseInfo.getHaloCToken()).build() : request;
            Response response = okHttpClientManager().newCall(request).execute();

            if (response.code() == 200) {
                return response.code();
            } else {
                // Errors are handled as in postAppRefreshDeviceBlock.
                if(response.body() == null) {
                    throw new NewCoBadResponseException(response.code(), response.body() != null ? response.body().string() : "");
                }

                JSONObject object = new JSONObject(Objects.requireNonNull(response.body()).string());
                NewCoBadResponseException newCoBadResponseException = gson.fromJson(object.toString(), NewCoBadResponseException.class);
                if(newCoBadResponseException.getHttpResponseCode() == 0) {
                    newCoBadResponseException.setHttpResponseCode(response.code());
                }

                throw newCoBadResponseException;
            }
        }
    }

    @Override
    public PrioritizedPojo changePriority(String mac, boolean isEnabled, String minutes) throws Exception {
        // Replaces the shared Gson with a fresh instance, which later calls then use.
        gson = new Gson();
        if (ENVIRONMENT.equalsIgnoreCase("FAKE") || ENVIRONMENT.equalsIgnoreCase("EMPTY"))
        {
            Thread.sleep(6000);
            // Offline picks the enabled or disabled priority file after six seconds.
            String jsonResponseString = isEnabled ? loadJSONFromAsset("static2-priority.json") : loadJSONFromAsset("static2-priority-false.json");

            JSONObject jsBody = new JSONObject(jsonResponseString);
            return gson.fromJson(jsBody.toString(), PrioritizedPojo.class);
        } else {
            String urlStr;
            // Without minutes the prioritization has no duration query.
            if(minutes == null) {
                urlStr = MessageFormat.format("{0}/api/{1}/pokerFace/{2}/devices/{3}/prioritize", BASE_URL, "25254", authResponseInfo.getRgInfoForLoggedInBan().getSerialNum(), mac);
            } else {
                urlStr = MessageFormat.format("{0}/api/{1}/pokerFace/{2}/devices/{3}/prioritize?duration={4}", BASE_URL, "25254", authResponseInfo.getRgInfoForLoggedInBan().getSerialNum(), mac, minutes);
            }

            RequestBody requestBody = RequestBody.create(String.valueOf(isEnabled), TEXT_PLAIN);

            Request request = new Request.Builder().
                    url(urlStr).
                    addHeader("appKey", APP_KEY).
                    addHeader("state", authResponseInfo.getState()).
                    addHeader("iv-guid", iVGuid).
                    header("User-Agent", USER_AGENT).
                    post(requestBody).
                    build();

            request = authResponseInfo != null && !StringUtils.isEmpty(authResponseInfo.getHaloCToken()) ? request.newBuilder().addHeader("Authorization", "Bearer " + authResponseInfo.getHaloCToken()).build() : request;
            Response response = okHttpClientManager().newCall(request).execute();

            // Non-200 throws with the status as the message; apiCode is not written.
            if (response.code() != 200) {
                throw new NewCoBadResponseException(String.valueOf(response.body() != null ? response.code() : HTTP_UNKNWN_CODE));
            }

            String str = response.body().string();
            return gson.fromJson(str, PrioritizedPojo.class);
        }
    }

    @Override
    public int getAppRefreshDevicePrioritize(String mac) throws Exception {
        if (ENVIRONMENT.equalsIgnoreCase("FAKE") || ENVIRONMENT.equalsIgnoreCase("EMPTY"))
        {
            Random random = new Random();
            Thread.sleep(2000);
            // Offline returns 200 or 400 with equal odds.
            if ((random.nextInt(2) % 2) == 0) {
                return 200; //Successfully Prioritize
            }
            return 400;
        } else {
            // Sent as a GET with no body.
            String urlStr = MessageFormat.format("{0}/api/{1}/pokerFace/{2}/pc/devices/{3}/prioritize", BASE_URL, "25254", authResponseInfo.getRgInfoForLoggedInBan().getSerialNum(), mac);

            Request request = new Request.Builder().
                    url(urlStr).
                    addHeader("appKey", APP_KEY).
                    addHeader("state", authResponseInfo.getState()).
                    addHeader("iv-guid", iVGuid).
                    header("User-Agent", USER_AGENT).
                    build();

            request = authResponseInfo != null && !StringUtils.isEmpty(authResponseInfo.getHaloCToken()) ? request.newBuilder().addHeader("Authorization", "Bearer " + authResponseInfo.getHaloCToken()).build() : request;
            Response response = okHttpClientManager().newCall(request).execute();

            if (response.code() != 200) {
                throw new NewCoBadResponseException(String.valueOf(response.body() != null ? response.code() : HTTP_UNKNWN_CODE));
            }
            return response.code();
        }
    }

    @Override
    public AppRefreshStatusInfo postAppRefreshForYouFixIt(String homeCardId) throws Exception {
        if (ENVIRONMENT.equalsIgnoreCase("FAKE") || ENVIRONMENT.equalsIgnoreCase("EMPTY"))
        {
            Thread.sleep(6000);
            // Offline parses the bundled combine-SSID fix file after six seconds.
            String jsonResponseString = loadJSONFromAsset("static2-fix-it-combine-ssid.json");

            JSONObject jsBody = new JSONObject(jsonResponseString);
            AppRefreshStatusInfo appRefreshStatusInfo = gson.fromJson(jsBody.toString(), AppRefreshStatusInfo.class);
            appRefreshStatusInfo.initializeData();

            return appRefreshStatusInfo;
        } else {
            // Posts an empty body to the card's path under the logged-in RG.
            String urlStr = MessageFormat.format("{0}/api/{1}/pokerFace/{2}/forYouCard/{3}", BASE_URL, "25254", authResponseInfo.getRgInfoForLoggedInBan().getSerialNum(), homeCardId);

            RequestBody requestBody = RequestBody.create("", TEXT_PLAIN);

            Request request = new Request.Builder().
                    url(urlStr).
                    addHeader("appKey", APP_KEY).
                    addHeader("state", authResponseInfo.getState()).
                    addHeader("iv-guid", iVGuid).
                    header("User-Agent", USER_AGENT).
                    post(requestBody).
                    build();

            request = authResponseInfo != null && !StringUtils.isEmpty(authResponseInfo.getHaloCToken()) ? request.newBuilder().addHeader("Authorization", "Bearer " + authResponseInfo.getHaloCToken()).build() : request;
            Response response = okHttpClientManager().newCall(request).execute();

            AppRefreshStatusInfo appRefreshStatusInfo = null;
            // Only a 200 with a body is parsed. Other answers return null without throwing or
            // setting apiCode.
            if (response.body() != null && response.code() == 200) {
                String str = response.body().string();
                JSONObject rawResponseJson = new JSONObject(str);

                appRefreshStatusInfo = gson.fromJson(rawResponseJson.toString(), AppRefreshStatusInfo.class);
                appRefreshStatusInfo.initializeData();
            }
            return appRefreshStatusInfo;
        }
    }

    @Override
    public AppRefreshStatusInfo postAppRefreshCombineSSID(String ssid, String password, String guestNworkEnabled) throws Exception {
        if (ENVIRONMENT.equalsIgnoreCase("FAKE") || ENVIRONMENT.equalsIgnoreCase("EMPTY")) {
            Thread.sleep(6000);
            String jsonResponseString = loadJSONFromAsset("static2-fix-it-combine-ssid.json");

            JSONObject jsBody = new JSONObject(jsonResponseString);
            AppRefreshStatusInfo appRefreshStatusInfo = gson.fromJson(jsBody.toString(), AppRefreshStatusInfo.class);
            appRefreshStatusInfo.initializeData();

            return appRefreshStatusInfo;
        } else {
            // Same path and body as combineWifi, but the reply is parsed into AppRefreshStatusInfo
            // instead of returning only the status.
            String urlStr = MessageFormat.format("{0}/api/{1}/pokerFace/{2}/networks/wifi/combined", BASE_URL, "25254", authResponseInfo.getRgInfoForLoggedInBan().getSerialNum());

            com.google.gson.Gson gson = new com.google.gson.Gson();
            HashMap data = new HashMap();
            data.put("ssid", ssid);
            data.put("passphrase", password);
            data.put("guest", guestNworkEnabled);
            String postData = gson.toJson(data);

            RequestBody requestBody = RequestBody.create(postData, JSON);

            Request request = new Request.Builder().
                    url(urlStr).addHeader("state", authResponseInfo.getState()).
                    addHeader("iv-guid", iVGuid).
                    addHeader("appKey", APP_KEY).
                    header("User-Agent", USER_AGENT).
                    post(requestBody).
                    build();

            request = authResponseInfo != null && !StringUtils.isEmpty(authResponseInfo.getHaloCToken()) ? request.newBuilder().addHeader("Authorization", "Bearer " + authResponseInfo.getHaloCToken()).build() : request;
            Response response = okHttpClientManager().newCall(request).execute();

            AppRefreshStatusInfo appRefreshStatusInfo = null;
            if (response.body() != null && response.code() == 200) {
                String str = response.body().string();
                JSONObject rawResponseJson = new JSONObject(str);

                appRefreshStatusInfo = gson.fromJson(rawResponseJson.toString(), AppRefreshStatusInfo.class);
                appRefreshStatusInfo.initializeData();
            }
            return appRefreshStatusInfo;
        }
    }

    @Override
    public ExtenderRecommendation getExtenderOrderRecommendation(String homeType, String homeSize) throws Exception {
        if (ENVIRONMENT.equalsIgnoreCase("FAKE") || ENVIRONMENT.equalsIgnoreCase("EMPTY")) {
            Thread.sleep(700);
            Gson gson = new Gson();
            HashMap data = new HashMap();
            // Offline builds a recommendation from a random count of 0 to 3.
            data.put("count", new Random().nextInt(4));
            String jsonResponseString = gson.toJson(data);
            return gson.fromJson(jsonResponseString, ExtenderRecommendation.class);
        } else {
            // No Bearer header is added here; the home type and size are posted as JSON.
            String urlStr = MessageFormat.format("{0}/api/{1}/diagnostics/extender/recommendation", BASE_URL, "25254");

            com.google.gson.Gson gson = new com.google.gson.Gson();
            HashMap data = new HashMap();
            data.put("homeType", homeType);
            data.put("homeSize", homeSize);

            String postData = gson.toJson(data);

            RequestBody requestBody = RequestBody.create(
                    postData, JSON);

            Request request = new Request.Builder().
                    url(urlStr).
                    addHeader("appKey", APP_KEY).
                    addHeader("state", authResponseInfo.getState()).
                    addHeader("iv-guid", iVGuid).
                    header("User-Agent", USER_AGENT).
                    post(requestBody).
                    build();
            Response response = okHttpClientManager().newCall(request).execute();
            // A missing body or a non-200 sets apiCode and throws.
            if (response.body() == null || response.code() != 200) {
                apiCode = response.code();
                throw new NewCoBadResponseException(response.code(), response.body() != null ? response.body().string() : "errorCode=");
            }
            String str = response.body().string();
            JSONObject jsonBody = new JSONObject(str);

            return gson.fromJson(jsonBody.toString(), ExtenderRecommendation.class);
        }
    }

    @Override
    public int postExtenderOrder(int extenderCount, int orderType, ValidAddress address) throws Exception {
        if (ENVIRONMENT.equalsIgnoreCase("FAKE") || ENVIRONMENT.equalsIgnoreCase("EMPTY")) {
            Thread.sleep(700);
            // Offline returns 0 or 200 with equal odds.
            return new Random().nextBoolean() ? 0 : 200 ;
        } else {
            // orderType 1 orders Wi-Fi and extenders together; any other value orders extenders
            // only.
            String urlStr = MessageFormat.format(orderType == 1 ? "{0}/api/{1}/ordering/orderWifiAndExtenders" : "{0}/api/{1}/ordering/orderExtenders", BASE_URL, "25254");

            com.google.gson.Gson gson = new com.google.gson.Gson();
            HashMap data = new HashMap();
            data.put("extenderCount", extenderCount);
            // address is serialized by Gson as a nested object.
            data.put("address", address);
            String postData = gson.toJson(data);
            RequestBody requestBody = RequestBody.create(
                    postData, JSON);
            Request request = new Request.Builder().
                    url(urlStr).
                    addHeader("appKey", APP_KEY).
                    addHeader("state", authResponseInfo.getState()).
                    addHeader("iv-guid", iVGuid).
                    header("User-Agent", USER_AGENT).
                    post(requestBody).
                    build();
            Response response = okHttpClientManager().newCall(request).execute();
            // Returns the status without throwing; no Bearer header is sent.
            apiCode = response.code();
            return apiCode;
        }
    }

    @Override
    public int postSwapOrder(ValidAddress address, String dueDate, String materialCode, String ban, String rgSerialNum) throws Exception {
        if (ENVIRONMENT.equalsIgnoreCase("FAKE") || ENVIRONMENT.equalsIgnoreCase("EMPTY")) {
            Thread.sleep(700);
            return new Random().nextBoolean() ? 0 : 200 ;
        } else {
            // Posts the swap details, with the address nested, and no Bearer header. The status is
            // returned without throwing.
            String urlStr = MessageFormat.format("{0}/api/{1}/ordering/swapOrder", BASE_URL, "25254");

            com.google.gson.Gson gson = new com.google.gson.Gson();
            HashMap data = new HashMap();
            data.put("address", address);
            data.put("dueDate", dueDate);
            data.put("materialCode", materialCode);
            data.put("ban", ban);
            data.put("rgSerialNumber", rgSerialNum);
            String postData = gson.toJson(data);

            RequestBody requestBody = RequestBody.create(
                    postData, JSON);

            Request request = new Request.Builder().
                    url(urlStr).
                    addHeader("appKey", APP_KEY).
                    addHeader("state", authResponseInfo.getState()).
                    addHeader("iv-guid", iVGuid).
                    header("User-Agent", USER_AGENT).
                    post(requestBody).
                    build();

            Response response = okHttpClientManager().newCall(request).execute();
            apiCode = response.code();
            return apiCode;
        }
    }

    @Override
    public ActivityStatusAPIResponsePojo getAppRefreshActivityStatus(String activityStatusUrl, int retryCount, boolean isConfigPollingDummyProcess) throws Exception {
        if (ENVIRONMENT.equalsIgnoreCase("FAKE") || ENVIRONMENT.equalsIgnoreCase("EMPTY")) {
            Thread.sleep(1000);
            String jsonResponseString = "";

            // Offline, a URL containing "4971" returns the pairing response file unchanged.
            if (activityStatusUrl.contains("4971")) {
                jsonResponseString = loadJSONFromAsset("static2-4971-extender-pairing-response.json");
                JSONObject jsBody = new JSONObject(jsonResponseString);
                return gson.fromJson(jsBody.toString(), ActivityStatusAPIResponsePojo.class);
            } else {
                jsonResponseString = loadJSONFromAsset("static2-restore-settings-polling-response.json");
                JSONObject jsBody = new JSONObject(jsonResponseString);
                ActivityStatusAPIResponsePojo activityStatusAPIResponsePojo = gson.fromJson(jsBody.toString(), ActivityStatusAPIResponsePojo.class);

                // Otherwise the progress is faked from retryCount: the percent is retryCount × 15,
                // and each 15 points advance one stage. retryCount 3 gives 45, with step 0
                // COMPLETE and step 1 IN_PROGRESS. retryCount 7 gives 105, with all three steps
                // COMPLETE and the overall status COMPLETE. The bundled file must hold at least
                // three steps.
                activityStatusAPIResponsePojo.setPercentComplete(retryCount * 15);
                activityStatusAPIResponsePojo.setLastUpdateTs(System.currentTimeMillis());
                activityStatusAPIResponsePojo.setStatus("IN_PROGRESS");

                if (activityStatusAPIResponsePojo.getPercentComplete() >= 15) {
                    activityStatusAPIResponsePojo.getSteps().get(0).setStatus("IN_PROGRESS");
                    activityStatusAPIResponsePojo.setStatus("IN_PROGRESS");
                }

                if (activityStatusAPIResponsePojo.getPercentComplete() >= 30) {
                    activityStatusAPIResponsePojo.getSteps().get(0).setStatus("COMPLETE");
                    activityStatusAPIResponsePojo.setStatus("IN_PROGRESS");
                }

                if (activityStatusAPIResponsePojo.getPercentComplete() >= 45) {
                    activityStatusAPIResponsePojo.getSteps().get(1).setStatus("IN_PROGRESS");
                    activityStatusAPIResponsePojo.setStatus("IN_PROGRESS");
                }

                if (activityStatusAPIResponsePojo.getPercentComplete() >= 60) {
                    activityStatusAPIResponsePojo.getSteps().get(1).setStatus("COMPLETE");
                    activityStatusAPIResponsePojo.setStatus("IN_PROGRESS");
                }

                if (activityStatusAPIResponsePojo.getPercentComplete() >= 75) {
                    activityStatusAPIResponsePojo.getSteps().get(2).setStatus("IN_PROGRESS");
                    activityStatusAPIResponsePojo.setStatus("IN_PROGRESS");
                }

                if (activityStatusAPIResponsePojo.getPercentComplete() >= 90) {
                    activityStatusAPIResponsePojo.getSteps().get(2).setStatus("COMPLETE");
                    activityStatusAPIResponsePojo.setStatus("IN_PROGRESS");
                }

                if (activityStatusAPIResponsePojo.getPercentComplete() >= 100) {
                    activityStatusAPIResponsePojo.setStatus("COMPLETE");
                }

                return activityStatusAPIResponsePojo;
            }

        } else {
            // activityStatusUrl is a path appended to BASE_URL unchanged.
            String urlStr = BASE_URL + activityStatusUrl;
            Request request = new Request.Builder().
                    url(urlStr).
                    addHeader("appKey", APP_KEY).
                    addHeader("state", authResponseInfo.getState()).
                    addHeader("iv-guid", iVGuid).
                    header("User-Agent", USER_AGENT).
                    build();

            request = authResponseInfo != null && !StringUtils.isEmpty(authResponseInfo.getHaloCToken()) ? request.newBuilder().addHeader("Authorization", "Bearer " + authResponseInfo.getHaloCToken()).build() : request;
            Response response = okHttpClientManager().newCall(request).execute();
            // Non-200 sets apiCode and throws; a 200 body is parsed.
            if (response.code() != 200) {
                apiCode = response.code();
                throw new NewCoBadResponseException(response.code(), response.body() != null ? response.body().string() : "errorCode=");
            }

            JSONObject jsonBody = new JSONObject(response.body().string());
            return gson.fromJson(jsonBody.toString(), ActivityStatusAPIResponsePojo.class);
        }
    }

	/**
	 * Enables the profiles of the logged-in gateway.
	 * In the FAKE and EMPTY environments a random 200 or 400 is returned after a delay.
	 * @return the HTTP status code
	 * @throws NewCoBadResponseException if the server does not answer 200
	 */
	@Override
	public int getAppRefreshEnableProfiles() throws Exception {
		Response response;
		if(ENVIRONMENT.equalsIgnoreCase("FAKE")||ENVIRONMENT.equalsIgnoreCase("EMPTY")) {
			Random rand = new Random();
			Thread.sleep(6000);
			int n = rand.nextInt(2);
			return (n%2 == 0) ? 200 : 400; 
		}
		// Sent as a GET to the RG's pc/enable path.
		String uri = MessageFormat.format("{0}/api/{1}/pokerFace/{2}/pc/enable", BASE_URL, "25254", authResponseInfo.getRgInfoForLoggedInBan().getSerialNum());
		Request.Builder requestBuilder = new Request.Builder()
									.url(uri)
									.addHeader("appKey", APP_KEY)
									.addHeader("state", authResponseInfo.getState())
									.addHeader("iv-guid", iVGuid)
									.header("User-Agent", USER_AGENT);
		
		Request request;
		if(authResponseInfo!=null && !StringUtils.isEmpty(authResponseInfo.getHaloCToken())) {
			request = requestBuilder
				.addHeader("Authorization", "Bearer " + authResponseInfo.getHaloCToken())
				.build();
		}else {
			request = requestBuilder.build();
		}
		
		response = okHttpClientManager().newCall(request).execute();
		// Non-200 throws with the status as text and does not write apiCode.
		if(response.code()==200)
			return response.code();
		throw new NewCoBadResponseException(String.valueOf((response.body()!=null) ? response.code() : HTTP_UNKNWN_CODE));
	}
	
	/**
	 * Starts a security scan on the given device.
	 * @param deviceGuid the device to scan
	 * @return the HTTP status code
	 * @throws NewCoBadResponseException if the server does not answer 200
	 */
	@SuppressWarnings("deprecation")
	@Override
	public int runDeviceSecurityScan(String deviceGuid) throws Exception {
		Response response;
		if(ENVIRONMENT.equalsIgnoreCase("FAKE")||ENVIRONMENT.equalsIgnoreCase("EMPTY")) {
			Random rand = new Random();
			Thread.sleep(2000);
			int n = rand.nextInt(2);
			return (n%2 == 0) ? 200 : 400; 
		}
		// Posts an empty body to the device's scan path under /bdn/.
		String uri = MessageFormat.format("{0}/api/{1}/bdn/{2}/devices/{3}/scan", BASE_URL, "25254", authResponseInfo.getRgInfoForLoggedInBan().getSerialNum(), deviceGuid);
		RequestBody requestBody = RequestBody.create("", TEXT_PLAIN);
		Request.Builder requestBuilder = new Request.Builder()
									.url(uri)
									.addHeader("appKey", APP_KEY)
									.addHeader("state", authResponseInfo.getState())
									.addHeader("iv-guid", iVGuid)
									.header("User-Agent", USER_AGENT)
									.post(requestBody);
		
		Request request;
		if(authResponseInfo!=null && !StringUtils.isEmpty(authResponseInfo.getHaloCToken())) {
			request = requestBuilder
				.addHeader("Authorization", "Bearer " + authResponseInfo.getHaloCToken())
				.build();
		}else {
			request = requestBuilder.build();
		}
		
		response = okHttpClientManager().newCall(request).execute();
		if(response.code()==200)
			return response.code();
		// Here the exception carries the status both as its code and, as text, in its message.
		throw new NewCoBadResponseException(response.code(),String.valueOf((response.body()!=null) ? response.code() : HTTP_UNKNWN_CODE));
	}

	/**
	 * Gets the speed test data of the gateway.
	 * In the FAKE and EMPTY environments the data is read from a bundled asset.
	 * @throws Exception 
	 */
	@Override
	public RgSpeedTestInfo getRgSpeedTest() throws Exception {
		RgSpeedTestInfo rgSpeedTestInfo = new RgSpeedTestInfo();
		Response response;
		if(ENVIRONMENT.equalsIgnoreCase("FAKE")||ENVIRONMENT.equalsIgnoreCase("EMPTY")) {
			try { Thread.sleep(2000); } catch(Exception e) {}
			String rgSpeedTestDataStr = loadJSONFromAsset("static2-rg-speedtest-data.json");
			JSONObject rgSpeedTestDataObj = new JSONObject(rgSpeedTestDataStr);
		    // The asset is read as a map from each key to an RgSpeedTestData.
		    Type rgSpeedTestDataMap = new TypeToken<Map<String, RgSpeedTestData>>(){}.getType();
		    rgSpeedTestInfo.setRgSpeedTestData(gson.fromJson(rgSpeedTestDataObj.toString(), rgSpeedTestDataMap));
		    return rgSpeedTestInfo;
		}
		String uri = MessageFormat.format("{0}/api/{1}/pokerFace/{2}/rgSpeedTest", BASE_URL, "25254", authResponseInfo.getRgInfoForLoggedInBan().getSerialNum());
		Request.Builder requestBuilder = new Request.Builder()
									.url(uri)
									.addHeader("appKey", APP_KEY)
									.addHeader("state", authResponseInfo.getState())
									.addHeader("iv-guid", iVGuid)
									.header("User-Agent", USER_AGENT);
		
		Request request;
		if(authResponseInfo!=null && !StringUtils.isEmpty(authResponseInfo.getHaloCToken())) {
			request = requestBuilder
				.addHeader("Authorization", "Bearer " + authResponseInfo.getHaloCToken())
				.build();
		}else {
			request = requestBuilder.build();
		}
		
		response = okHttpClientManager().newCall(request).execute();
		apiCode = response.code();
		// A non-200 returns the RgSpeedTestInfo with no data set, not null or an exception.
		if((response.body() != null) && (response.code() == 200)) {
			String JSON_ASSET = response.body().string();
			JSONObject rgSpeedTestDataObj = new JSONObject(JSON_ASSET);
		    Type rgSpeedTestDataMap = new TypeToken<Map<String, RgSpeedTestData>>(){}.getType();
		    rgSpeedTestInfo.setRgSpeedTestData(gson.fromJson(rgSpeedTestDataObj.toString(), rgSpeedTestDataMap));
		}
		
		return rgSpeedTestInfo;
	}

	/**
	 * Gets the IoT terms and conditions document.
	 * @return the document, or an empty string if the request did not succeed
	 * @throws Exception 
	 */
	@Override
	public String getIotSecurityTAndC() throws Exception {
		Response response;
		if(ENVIRONMENT.equalsIgnoreCase("FAKE")||ENVIRONMENT.equalsIgnoreCase("EMPTY")) {
			// Offline returns the bundled terms text after half a second.
			String tsAndCsStr = loadJSONFromAsset("static2-iot-tandc-html.txt");
			Thread.sleep(500);
			return tsAndCsStr;
		}
		String uri = MessageFormat.format("{0}/api/{1}/bdn/documents/tandc", BASE_URL, "25254");
		Request.Builder requestBuilder = new Request.Builder()
									.url(uri)
									.addHeader("appKey", APP_KEY)
									.addHeader("state", authResponseInfo.getState())
									.addHeader("iv-guid", iVGuid)
									.header("User-Agent", USER_AGENT);
		
		Request request;
		if(authResponseInfo!=null && !StringUtils.isEmpty(authResponseInfo.getHaloCToken())) {
			request = requestBuilder
				.addHeader("Authorization", "Bearer " + authResponseInfo.getHaloCToken())
				.build();
		}else {
			request = requestBuilder.build();
		}
		
		response = okHttpClientManager().newCall(request).execute();
		apiCode = response.code();
		// A non-200 returns an empty string, with the status in apiCode.
		if((response.body() != null) && (response.code() == 200)) {
			return response.body().string();
		}
		return "";
	}
	/**
	 * Gets the list of IoT exclusions of the gateway.
	 * @return the exclusions, or null if the request did not succeed
	 * @throws Exception 
	 */
	@Override
	public ArrayList<Exclusion> getIotSecurityExclusions() throws Exception {
		Response response;
		if(ENVIRONMENT.equalsIgnoreCase("FAKE")||ENVIRONMENT.equalsIgnoreCase("EMPTY")) {
			// Offline returns the bundled exclusion list after half a second.
			String exclusionsStr = loadJSONFromAsset("static2-exclusions.json");
			Thread.sleep(500);
		    Type exclusionsList = new TypeToken<ArrayList<Exclusion>>(){}.getType();
			return gson.fromJson(exclusionsStr, exclusionsList);
		}
		String uri = MessageFormat.format("{0}/api/{1}/bdn/{2}/exclusions", BASE_URL, "25254", authResponseInfo.getRgInfoForLoggedInBan().getSerialNum());
		Request.Builder requestBuilder = new Request.Builder()
									.url(uri)
									.addHeader("appKey", APP_KEY)
									.addHeader("state", authResponseInfo.getState())
									.addHeader("iv-guid", iVGuid)
									.header("User-Agent", USER_AGENT);
		
		Request request;
		if(authResponseInfo!=null && !StringUtils.isEmpty(authResponseInfo.getHaloCToken())) {
			request = requestBuilder
				.addHeader("Authorization", "Bearer " + authResponseInfo.getHaloCToken())
				.build();
		}else {
			request = requestBuilder.build();
		}
		
		response = okHttpClientManager().newCall(request).execute();
		apiCode = response.code();
		// A non-200 returns null, with the status in apiCode.
		if((response.body() != null) && (response.code() == 200)) {
		    Type exclusionsType = new TypeToken<ArrayList<Exclusion>>(){}.getType();
            ArrayList<Exclusion> exclusionsList = gson.fromJson(response.body().string(), exclusionsType);
			return exclusionsList;
		}
		return null; 
	}
	/**
	 * Runs the pairing pre-check for extenders.
	 * @return the response body, or an empty string if the request did not succeed
	 * @throws Exception 
	 */
	@Override
	public String getExtenderAutoConnectState() throws Exception {
		Response response;
		if(ENVIRONMENT.equalsIgnoreCase("FAKE")||ENVIRONMENT.equalsIgnoreCase("EMPTY")) {
			Thread.sleep(3000);
			Random rand = new Random();
			// nextInt(11) gives 0 to 10. The six even values return "true", so the odds are 6 in
			// 11.
			int n = rand.nextInt(11);
			return (n%2 == 0) ? "true" : "false"; 
		}
		String uri = MessageFormat.format("{0}/api/{1}/pokerFace/devices/pairPreCheck", BASE_URL, "25254");
		Request.Builder requestBuilder = new Request.Builder()
									.url(uri)
									.addHeader("appKey", APP_KEY)
									.addHeader("state", authResponseInfo.getState())
									.addHeader("iv-guid", iVGuid)
									.header("User-Agent", USER_AGENT);
		
		Request request;
		if(authResponseInfo!=null && !StringUtils.isEmpty(authResponseInfo.getHaloCToken())) {
			request = requestBuilder
				.addHeader("Authorization", "Bearer " + authResponseInfo.getHaloCToken())
				.build();
		}else {
			request = requestBuilder.build();
		}
		
		response = okHttpClientManager().newCall(request).execute();
		apiCode = response.code();
		// Returns the raw body on 200 and an empty string otherwise.
		if((response.body() != null) && (response.code() == 200)) {
			return response.body().string();
		}
		return "";
	}

	/**
	 * Deletes the given exclusion.
	 * @param exclusionGuId 
	 * @return the HTTP status code
	 * @throws Exception 
	 */
	@Override
	public int blockExclusion(String exclusionGuId) throws Exception {
		Response response;
		if(ENVIRONMENT.equalsIgnoreCase("FAKE")||ENVIRONMENT.equalsIgnoreCase("EMPTY")) {
			Random rand = new Random();
			Thread.sleep(1000);
			int n = rand.nextInt(2);
			return (n%2 == 0) ? 200 : 400; 
		}
		RequestBody requestBody = RequestBody.create("", TEXT_PLAIN);
		// Posts an empty body to the exclusion's delete path and returns its status without
		// throwing.
		String uri = MessageFormat.format("{0}/api/{1}/bdn/{2}/exclusions/{3}/delete", BASE_URL, "25254", authResponseInfo.getRgInfoForLoggedInBan().getSerialNum(), exclusionGuId);
		Request.Builder requestBuilder = new Request.Builder()
									.url(uri)
									.addHeader("appKey", APP_KEY)
									.addHeader("state", authResponseInfo.getState())
									.addHeader("iv-guid", iVGuid)
									.header("User-Agent", USER_AGENT)
									.post(requestBody);
		
		Request request;
		if(authResponseInfo!=null && !StringUtils.isEmpty(authResponseInfo.getHaloCToken())) {
			request = requestBuilder
				.addHeader("Authorization", "Bearer " + authResponseInfo.getHaloCToken())
				.build();
		}else {
			request = requestBuilder.build();
		}
		
		response = okHttpClientManager().newCall(request).execute();
		apiCode = response.code();
		return apiCode; 
	}
	
	/**
	 * Enables or disables IoT security on the gateway.
	 * @param enable 
	 * @return the HTTP status code
	 * @throws Exception 
	 */
	@Override
	public int postAppRefreshIotEnable(boolean enable) throws Exception {
		Response response;
		if(ENVIRONMENT.equalsIgnoreCase("FAKE")||ENVIRONMENT.equalsIgnoreCase("EMPTY")) {
			Random rand = new Random();
			Thread.sleep(2000);
			int n = rand.nextInt(2);
			return (n%2 == 0) ? 200 : 400; 
		}
		// enable is printed into the path as true or false.
		String uri = MessageFormat.format("{0}/api/{1}/bdn/{2}/enabled/{3}", BASE_URL, "25254", authResponseInfo.getRgInfoForLoggedInBan().getSerialNum(), enable);
		RequestBody requestBody = RequestBody.create("", TEXT_PLAIN);
		Request.Builder requestBuilder = new Request.Builder()
									.url(uri)
									.addHeader("appKey", APP_KEY)
									.addHeader("state", authResponseInfo.getState())
									.addHeader("iv-guid", iVGuid)
									.header("User-Agent", USER_AGENT)
									.post(requestBody);
		
		Request request;
		if(authResponseInfo!=null && !StringUtils.isEmpty(authResponseInfo.getHaloCToken())) {
			request = requestBuilder
				.addHeader("Authorization", "Bearer " + authResponseInfo.getHaloCToken())
				.build();
		}else {
			request = requestBuilder.build();
		}
		
		response = okHttpClientManager().newCall(request).execute();
		// Non-200 throws with the status as text; apiCode is not written.
		if(response.code()==200)
			return response.code();
		throw new NewCoBadResponseException(String.valueOf((response.body()!=null) ? response.code() : HTTP_UNKNWN_CODE));
	}

	/**
	 * Activates the IoT security account.
	 * @return the HTTP status code
	 * @throws Exception 
	 */
	@Override
	public int postAppRefreshIotActivate() throws Exception {
		Response response;
		if(ENVIRONMENT.equalsIgnoreCase("FAKE")||ENVIRONMENT.equalsIgnoreCase("EMPTY")) {
			Random rand = new Random();
			Thread.sleep(2000);
			int n = rand.nextInt(2);
			return (n%2 == 0) ? 200 : 400; 
		}
		String uri = MessageFormat.format("{0}/api/{1}/bdn/{2}/account/activate", BASE_URL, "25254", authResponseInfo.getRgInfoForLoggedInBan().getSerialNum());
		RequestBody requestBody = RequestBody.create("", TEXT_PLAIN);
		Request.Builder requestBuilder = new Request.Builder()
									.url(uri)
									.addHeader("appKey", APP_KEY)
									.addHeader("state", authResponseInfo.getState())
									.addHeader("iv-guid", iVGuid)
									.header("User-Agent", USER_AGENT)
									.post(requestBody);
		
		Request request;
		if(authResponseInfo!=null && !StringUtils.isEmpty(authResponseInfo.getHaloCToken())) {
			request = requestBuilder
				.addHeader("Authorization", "Bearer " + authResponseInfo.getHaloCToken())
				.build();
		}else {
			request = requestBuilder.build();
		}
		response = okHttpClientManager().newCall(request).execute();
		// apiCode is set before the check, and a non-200 throws with the status as text.
		apiCode = response.code();
		if(response.code()==200)
			return response.code();
		throw new NewCoBadResponseException(String.valueOf((response.body()!=null) ? response.code() : HTTP_UNKNWN_CODE));
	}

	/**
	 * Gets the IoT security status of the gateway.
	 * @return the status, or null if the request did not succeed
	 * @throws Exception 
	 */
	@Override
	public IoTSecurityStatus getIoTStatus() throws Exception {
		Response response;
		if(ENVIRONMENT.equalsIgnoreCase("FAKE")||ENVIRONMENT.equalsIgnoreCase("EMPTY")) {
			Random rand = new Random();
			Thread.sleep(1000);
			String ioTSecurityJSON;
			// Offline odds: n from 0 to 299 is a multiple of 10 for 30 values, so good comes up
			// 10% of the time. Otherwise a second draw from 0 to 499 is a multiple of 10 for 50
			// values, giving bad in 9% of all calls and down in the remaining 81%.
			int n = rand.nextInt(300);
			if(n%10 == 0) {
				ioTSecurityJSON = loadJSONFromAsset("static2-iot-install-good.json");
			}else if(rand.nextInt(500)%10 == 0) {
				ioTSecurityJSON = loadJSONFromAsset("static2-iot-install-bad.json");
			}else {
				ioTSecurityJSON = loadJSONFromAsset("static2-iot-install-down.json");
			}
			return gson.fromJson(ioTSecurityJSON, IoTSecurityStatus.class);
		}

		String uri = MessageFormat.format("{0}/api/{1}/bdn/{2}", BASE_URL, "25254", authResponseInfo.getRgInfoForLoggedInBan().getSerialNum());
		Request.Builder requestBuilder = new Request.Builder()
									.url(uri)
									.addHeader("appKey", APP_KEY)
									.addHeader("state", authResponseInfo.getState())
									.addHeader("iv-guid", iVGuid)
									.header("User-Agent", USER_AGENT);
		
		Request request;
		if(authResponseInfo!=null && !StringUtils.isEmpty(authResponseInfo.getHaloCToken())) {
			request = requestBuilder
				.addHeader("Authorization", "Bearer " + authResponseInfo.getHaloCToken())
				.build();
		}else {
			request = requestBuilder.build();
		}
		
		response = okHttpClientManager().newCall(request).execute();
		apiCode = response.code();
		// A non-200 returns null, with the status in apiCode.
		if(response.code() == 200) {
			String JSON_ASSET = response.body().string();
			JSONObject rgSpeedTestDataObj = new JSONObject(JSON_ASSET);
			return gson.fromJson(rgSpeedTestDataObj.toString(), IoTSecurityStatus.class);
		}
		return null;
	}

	/**
	 * Accepts the IoT terms and conditions.
	 * @return the HTTP status code
	 * @throws Exception 
	 */
	@Override
	public int postAppRefreshIotAcceptTAndC() throws Exception {
		Response response;
		if(ENVIRONMENT.equalsIgnoreCase("FAKE")||ENVIRONMENT.equalsIgnoreCase("EMPTY")) {
			Random rand = new Random();
			Thread.sleep(2000);
			int n = rand.nextInt(2);
			return (n%2 == 0) ? 200 : 400; 
		}
		// Same URL as getIotSecurityTAndC, posted with an empty body to accept the terms.
		String uri = MessageFormat.format("{0}/api/{1}/bdn/documents/tandc", BASE_URL, "25254");
		RequestBody requestBody = RequestBody.create("", TEXT_PLAIN);
		Request.Builder requestBuilder = new Request.Builder()
									.url(uri)
									.addHeader("appKey", APP_KEY)
									.addHeader("state", authResponseInfo.getState())
									.addHeader("iv-guid", iVGuid)
									.header("User-Agent", USER_AGENT)
									.post(requestBody);
		
		Request request;
		if(authResponseInfo!=null && !StringUtils.isEmpty(authResponseInfo.getHaloCToken())) {
			request = requestBuilder
				.addHeader("Authorization", "Bearer " + authResponseInfo.getHaloCToken())
				.build();
		}else {
			request = requestBuilder.build();
		}
		response = okHttpClientManager().newCall(request).execute();
		apiCode = response.code();
		if(response.code()==200)
			return response.code();
		throw new NewCoBadResponseException(String.valueOf((response.body()!=null) ? response.code() : HTTP_UNKNWN_CODE));
	}

	/**
	 * Gets the list of notifications of the gateway.
	 * @throws Exception 
	 */
	@Override
	public AppRefreshNotificationListWrapperPojo getGetAppRefreshNotificationsList() throws Exception {
		Response response;
		if(ENVIRONMENT.equalsIgnoreCase("FAKE")||ENVIRONMENT.equalsIgnoreCase("EMPTY")) {
			Thread.sleep(6000);
			String ioTSecurityJSON;
			ioTSecurityJSON = loadJSONFromAsset("static2-notifications-list.json");
			return gson.fromJson(ioTSecurityJSON, AppRefreshNotificationListWrapperPojo.class);
		}
		String uri = MessageFormat.format("{0}/api/{1}/bdn/{2}/notifications", BASE_URL, "25254", authResponseInfo.getRgInfoForLoggedInBan().getSerialNum());
		Request.Builder requestBuilder = new Request.Builder()
									.url(uri)
									.addHeader("appKey", APP_KEY)
									.addHeader("state", authResponseInfo.getState())
									.addHeader("iv-guid", iVGuid)
									.header("User-Agent", USER_AGENT);
		
		Request request;
		if(authResponseInfo!=null && !StringUtils.isEmpty(authResponseInfo.getHaloCToken())) {
			request = requestBuilder
				.addHeader("Authorization", "Bearer " + authResponseInfo.getHaloCToken())
				.build();
		}else {
			request = requestBuilder.build();
		}
		
		response = okHttpClientManager().newCall(request).execute();
		apiCode = response.code();
		if(response.code()==200) {
			// A 200 body is streamed into Gson through a reader. Other statuses throw with the
			// status and body.
			InputStreamReader streamReader = new InputStreamReader(response.body().byteStream());
			return gson.fromJson(streamReader, AppRefreshNotificationListWrapperPojo.class); 
		}
		throw new NewCoBadResponseException(response.code(),(response.body()!= null)?response.body().string():"errorCode=");
	}

	/**
	 * Marks a single notification as read.
	 * @param notificationGuId
	 * @throws Exception 
	 */
	@Override
	public int postAppRefreshNotificationIndividualRead(String notificationGuId) throws Exception {
		Response response;
		if(ENVIRONMENT.equalsIgnoreCase("FAKE")||ENVIRONMENT.equalsIgnoreCase("EMPTY")) {
			new Random();
			Thread.sleep(2000);
			return 200;
		}
		// Posts an empty body to the notification's read path.
		String uri = MessageFormat.format("{0}/api/{1}/bdn/{2}/notifications/{3}/read", BASE_URL, "25254", authResponseInfo.getRgInfoForLoggedInBan().getSerialNum(), notificationGuId);
		RequestBody requestBody = RequestBody.create("", TEXT_PLAIN);
		Request.Builder requestBuilder = new Request.Builder()
									.url(uri)
									.addHeader("appKey", APP_KEY)
									.addHeader("state", authResponseInfo.getState())
									.addHeader("iv-guid", iVGuid)
									.header("User-Agent", USER_AGENT)
									.post(requestBody);
		
		Request request;
		if(authResponseInfo!=null && !StringUtils.isEmpty(authResponseInfo.getHaloCToken())) {
			request = requestBuilder
				.addHeader("Authorization", "Bearer " + authResponseInfo.getHaloCToken())
				.build();
		}else {
			request = requestBuilder.build();
		}
		
		response = okHttpClientManager().newCall(request).execute();
		apiCode = response.code();
		if(response.code()==200) {
			return response.code();
		}
		throw new NewCoBadResponseException(String.valueOf((response.body()!=null) ? response.code() : HTTP_UNKNWN_CODE));
	}

	/**
	 * Marks a single notification as bookmarked or unbookmarked.
	 * 
	 * @param notificationGuId
	 * @param isBookmarked true to bookmark, false to unbookmark
	 * @throws Exception 
	 */
	@Override
	public int postAppRefreshNotificationBookmark(String notificationGuId, boolean isBookmarked) throws Exception {
		Response response;
		if(ENVIRONMENT.equalsIgnoreCase("FAKE")||ENVIRONMENT.equalsIgnoreCase("EMPTY")) {
			new Random();
			Thread.sleep(2000);
			return 200;
		}
		// isBookmarked picks the bookmark or unbookmark path.
		String uri = MessageFormat.format(isBookmarked? "{0}/api/{1}/bdn/{2}/notifications/{3}/bookmark" : "{0}/api/{1}/bdn/{2}/notifications/{3}/unbookmark", BASE_URL, "25254", authResponseInfo.getRgInfoForLoggedInBan().getSerialNum(), notificationGuId);
		RequestBody requestBody = RequestBody.create("", TEXT_PLAIN);
		Request.Builder requestBuilder = new Request.Builder()
									.url(uri)
									.addHeader("appKey", APP_KEY)
									.addHeader("state", authResponseInfo.getState())
									.addHeader("iv-guid", iVGuid)
									.header("User-Agent", USER_AGENT)
									.post(requestBody);
		
		Request request;
		if(authResponseInfo!=null && !StringUtils.isEmpty(authResponseInfo.getHaloCToken())) {
			request = requestBuilder
				.addHeader("Authorization", "Bearer " + authResponseInfo.getHaloCToken())
				.build();
		}else {
			request = requestBuilder.build();
		}
		
		response = okHttpClientManager().newCall(request).execute();
		apiCode = response.code();
		if(response.code()==200) {
			return response.code();
		}
		throw new NewCoBadResponseException(String.valueOf((response.body()!=null) ? response.code() : HTTP_UNKNWN_CODE));
	}

    @Override
    public int postAppRefreshNotificationsVisited() throws Exception{
        int code = 200;
        Response response;
        // Offline returns the initial 200 after two seconds.
        if (ENVIRONMENT.equalsIgnoreCase("FAKE") || ENVIRONMENT.equalsIgnoreCase("EMPTY")) {
            Random randomGenerator = new Random();
            Thread.sleep(2000L);

        } else {

            String url = MessageFormat.format("{0}/api/{1}/account/preferences/lastMessageCenterAccess", BASE_URL, "25254");

            RequestBody body = RequestBody.create("", TEXT_PLAIN);

            Request request = new Request.Builder()
                    .url(url)
                    .addHeader("appKey", APP_KEY)
                    .addHeader("state", authResponseInfo.getState())
                    .addHeader("iv-guid", iVGuid)
                    .header("User-Agent", USER_AGENT)
                    .post(body)
                    .build();


                if (!(authResponseInfo == null || StringUtils.isEmpty(authResponseInfo.getHaloCToken())))
                    request = request.newBuilder()
                            .addHeader("Authorization", "Bearer " + authResponseInfo.getHaloCToken())
                            .build();
                response = okHttpClientManager().newCall(request).execute();
                apiCode = response.code();

                // Non-200 throws with the status as text, with apiCode already set.
                if(response.code() != 200){
                    throw new NewCoBadResponseException(String.valueOf(response.body() != null ? response.code() : HTTP_UNKNWN_CODE));
                } else {
                    code = response.code();
                }
        }
        return code;
    }

    @Override
    public int postAppRefreshNotificationAddExclusion(String deviceId) throws Exception{
        int code = 200;
        if (ENVIRONMENT.equalsIgnoreCase("FAKE") || ENVIRONMENT.equalsIgnoreCase("EMPTY")) {
            Random randomGenerator = new Random();
            Thread.sleep(2000L);

        } else {

            // The device id becomes a new exclusion under the RG's /bdn/ path.
            String url = MessageFormat.format("{0}/api/{1}/bdn/{2}/exclusions/{3}", BASE_URL, "25254", authResponseInfo.getRgInfoForLoggedInBan().getSerialNum(), deviceId);

            RequestBody body = RequestBody.create("", TEXT_PLAIN);

            Request request = new Request.Builder()
                    .url(url)
                    .addHeader("appKey", APP_KEY)
                    .addHeader("state", authResponseInfo.getState())
                    .addHeader("iv-guid", iVGuid)
                    .header("User-Agent", USER_AGENT)
                    .post(body)
                    .build();


            if (!(authResponseInfo == null || StringUtils.isEmpty(authResponseInfo.getHaloCToken())))
                request = request.newBuilder()
                        .addHeader("Authorization", "Bearer " + authResponseInfo.getHaloCToken())
                        .build();

            Response response = okHttpClientManager().newCall(request).execute();
            apiCode = response.code();
            if(response.code() != 200){
                throw new NewCoBadResponseException(String.valueOf(response.body() != null ? response.code() : HTTP_UNKNWN_CODE));
            } else {
                code = response.code();
            }

        }
        return code;
    }

    @Override
    public AsyncTaskResult<AuthResponseInfo> postAuthGuestMode(String payload) {
        AuthErrorsBodyInfo authErrorsBodyInfo = new AuthErrorsBodyInfo();
        // Guest sign-in: posts the payload as text to the /oapi/ auth path with only appKey and
        // User-Agent.
        String url = MessageFormat.format("{0}/oapi/{1}/account/auth", BASE_URL,  "25254");
        RequestBody body = RequestBody.create(payload, TEXT_PLAIN);
        if (ENVIRONMENT.equalsIgnoreCase("FAKE") || ENVIRONMENT.equalsIgnoreCase("EMPTY")) {
            String responseBodyString = loadJSONFromAsset("static2-auth-csi-guest-mode.json");
            // Offline stores the guest-mode asset as authResponseInfo and flags it as guest mode.
            authResponseInfo = gson.fromJson(responseBodyString, AuthResponseInfo.class);
            authResponseInfo.setGuestMode(true);
            return new AsyncTaskResult<>(authResponseInfo);
        } else {
            Request request = new Request.Builder()
                    .url(url)
                    .addHeader("appKey", APP_KEY)
                    .header("User-Agent", USER_AGENT)
                    .post(body)
                    .build();
            try {
                Response response = okHttpClientManager().newCall(request).execute();
                String responseBodyString = response.body().string();
                AsyncTaskResult<AuthResponseInfo> result;
                if (response.code() == 200) {
                    // Same refused-token check as the other auth calls. Success stores the result
                    // as authResponseInfo, flagged as guest mode.
                    if("{ \"error\" : \"invalid_token\", \"error_description\" : \"902\" }".equalsIgnoreCase(responseBodyString)){
                        authErrorsBodyInfo.setCode("");
                        result = new AsyncTaskResult<>(authErrorsBodyInfo);
                    } else {
                        authResponseInfo = gson.fromJson(responseBodyString, AuthResponseInfo.class);
                        authResponseInfo.setGuestMode(true);
                        result = new AsyncTaskResult<>(authResponseInfo);
                    }
                } else if(response.code() == 403) {
                    AuthErrorsBodyInfo forbiddenErrorsBodyInfo = gson.fromJson(responseBodyString, AuthErrorsBodyInfo.class);
                    result = new AsyncTaskResult<>(forbiddenErrorsBodyInfo);
                } else {
                    authErrorsBodyInfo.setCode("");
                    result = new AsyncTaskResult<>(authErrorsBodyInfo);
                }
                apiCode = response.code();
                return result;
            } catch (Exception e) {
                // Any exception, parse failures included, gives an error with an empty code.
                authErrorsBodyInfo.setCode("");
                return new AsyncTaskResult<>(authErrorsBodyInfo);
            }
        }
    }


    @Override
    public ForYouCardConfigExtrasInfo getGuestModeCustomerOrders(String s) throws Exception {
        ForYouCardConfigExtrasInfo forYouCardConfigExtrasInfo;
        if (ENVIRONMENT.equalsIgnoreCase("FAKE") || ENVIRONMENT.equalsIgnoreCase("EMPTY")) {
            Thread.sleep(2000L);
            String response = loadJSONFromAsset("static2-customer-order-bgw-830.json");
            forYouCardConfigExtrasInfo = gson.fromJson(response, ForYouCardConfigExtrasInfo.class);
            return forYouCardConfigExtrasInfo;
        } else {

            // Reads customer orders from /oapi/ with no Bearer header.
            String url = MessageFormat.format("{0}/oapi/{1}/account/customerOrders", BASE_URL, "25254");

            Request request = new Request.Builder()
                    .url(url)
                    .addHeader("appKey", APP_KEY)
                    .addHeader("state", authResponseInfo.getState())
                    .addHeader("iv-guid", iVGuid)
                    .header("User-Agent", USER_AGENT)
                    .build();

            Response response = okHttpClientManager().newCall(request).execute();
            // Non-200 sets apiCode and throws; a 200 is parsed.
            if (response.code() != 200) {
                apiCode = response.code();
                throw new NewCoBadResponseException(response.code(), response.body() != null ? response.body().string() : "errorCode=");
            }
            return gson.fromJson(response.body().string(), ForYouCardConfigExtrasInfo.class);
        }
    }

    @Override
    public ValidAddress getValidAddress() throws Exception{
        ValidAddress validAddress;
        if (ENVIRONMENT.equalsIgnoreCase("FAKE") || ENVIRONMENT.equalsIgnoreCase("EMPTY")) {
            // Offline returns an empty ValidAddress.
            Thread.sleep(2000L);
            validAddress = new ValidAddress();
            return validAddress;
        } else {

            String url = MessageFormat.format("{0}/api/{1}/account/address", BASE_URL, "25254");

            Request request = new Request.Builder()
                    .url(url)
                    .addHeader("appKey", APP_KEY)
                    .addHeader("state", authResponseInfo.getState())
                    .addHeader("iv-guid", iVGuid)
                    .header("User-Agent", USER_AGENT)
                    .build();


            if (!(authResponseInfo == null || StringUtils.isEmpty(authResponseInfo.getHaloCToken())))
                request = request.newBuilder()
                        .addHeader("Authorization", "Bearer " + authResponseInfo.getHaloCToken())
                        .build();

            Response response = okHttpClientManager().newCall(request).execute();
            apiCode = response.code();
            // Non-200 throws with the status both as the code and as the message text.
            if (response.code() != 200) {
                throw new NewCoBadResponseException(response.code(), String.valueOf(response.body() != null ? response.code() : HTTP_UNKNWN_CODE));
            }
            validAddress = gson.fromJson(response.body().string(), ValidAddress.class);
        }
        return validAddress;
    }

    @Override
    public int cancelExtenders() throws  Exception{
        if (ENVIRONMENT.equalsIgnoreCase("FAKE") || ENVIRONMENT.equalsIgnoreCase("EMPTY")) {
            Random randomGenerator = new Random();
            Thread.sleep(2000L);
            // Offline returns 200 or 400 with equal odds.
            if (randomGenerator.nextInt(2) % 2 == 0)
                return 200;
            else
                return 400;

        } else {

            String url = MessageFormat.format("{0}/api/{1}/ordering/removeWifiAndExtenders", BASE_URL, "25254");

            RequestBody body = RequestBody.create("", TEXT_PLAIN);

            Request request = new Request.Builder()
                    .url(url)
                    .addHeader("appKey", APP_KEY)
                    .addHeader("state", authResponseInfo.getState())
                    .addHeader("iv-guid", iVGuid)
                    .header("User-Agent", USER_AGENT)
                    .post(body)
                    .build();


            if (!(authResponseInfo == null || StringUtils.isEmpty(authResponseInfo.getHaloCToken())))
                request = request.newBuilder()
                        .addHeader("Authorization", "Bearer " + authResponseInfo.getHaloCToken())
                        .build();
            Response response = okHttpClientManager().newCall(request).execute();
            apiCode = response.code();
            // Non-200 throws; a 200 returns the status.
            if (response.code() != 200) {
                throw new NewCoBadResponseException(response.code(), String.valueOf(response.body() != null ? response.code() : HTTP_UNKNWN_CODE));
            }
            return response.code();
        }
    }

    @Override
    public  void acceptAdvancedTerms(String bdnId) throws  Exception{
        // No offline branch; posts an empty body to the advance security terms path for bdnId.
        String url = MessageFormat.format("{0}/api/{1}/bdn/{2}/documents/advanceSecurityTandC", BASE_URL, "25254", bdnId);

        RequestBody body = RequestBody.create("", TEXT_PLAIN);

        Request request = new Request.Builder()
                .url(url)
                .addHeader("appKey", APP_KEY)
                .addHeader("state", authResponseInfo.getState())
                .addHeader("iv-guid", iVGuid)
                .header("User-Agent", USER_AGENT)
                .post(body)
                .build();


        if (!(authResponseInfo == null || StringUtils.isEmpty(authResponseInfo.getHaloCToken())))
            request = request.newBuilder()
                    .addHeader("Authorization", "Bearer " + authResponseInfo.getHaloCToken())
                    .build();

        Response response = okHttpClientManager().newCall(request).execute();
        apiCode = response.code();
        // Returns normally only on 200.
        if(response.code() != 200){
            throw new NewCoBadResponseException(response.code(), String.valueOf(response.body() != null ? response.code() : HTTP_UNKNWN_CODE));
        }
    }

    @Override
    public Boolean activateAdvanced(String bdnId, boolean isIotDiscoverySelected) throws Exception {
        boolean isSuccess = false;
        if (ENVIRONMENT.equalsIgnoreCase("FAKE") || ENVIRONMENT.equalsIgnoreCase("EMPTY")) {
            Random randomGenerator = new Random();
            Thread.sleep(2000L);
            // Offline returns true or false with equal odds.
            isSuccess = randomGenerator.nextBoolean();
            return isSuccess;
        } else {

            String url;
            // Selecting IoT discovery uses the combined IoT and advance security activation path.
            if(isIotDiscoverySelected)
                url = MessageFormat.format("{0}/api/{1}/bdn/{2}/account/iotAndAdvanceSecurity/activate", BASE_URL, "25254", bdnId);
            else
                url = MessageFormat.format("{0}/api/{1}/bdn/{2}/account/advanceSecurity/activate", BASE_URL, "25254", bdnId);

            RequestBody body = RequestBody.create("", TEXT_PLAIN);

            Request request = new Request.Builder()
                    .url(url)
                    .addHeader("appKey", APP_KEY)
                    .addHeader("state", authResponseInfo.getState())
                    .addHeader("iv-guid", iVGuid)
                    .header("User-Agent", USER_AGENT)
                    .post(body)
                    .build();


            if (!(authResponseInfo == null || StringUtils.isEmpty(authResponseInfo.getHaloCToken())))
                request = request.newBuilder()
                        .addHeader("Authorization", "Bearer " + authResponseInfo.getHaloCToken())
                        .build();

            Response response = okHttpClientManager().newCall(request).execute();
            apiCode = response.code();
            // Non-200 throws with the body; reaching the end of the method means success.
            if (response.code() != 200) {
                throw new NewCoBadResponseException(response.code(), response.body() != null ? response.body().string() : "errorCode=");
            }
            isSuccess = true;

        }
        return isSuccess;
    }

    @Override
    public String getLookOutApiKey() throws Exception {
        // Offline returns this empty string after a short wait.
        String lookoutApi = "";
        if (ENVIRONMENT.equalsIgnoreCase("FAKE") || ENVIRONMENT.equalsIgnoreCase("EMPTY")) {
            Random randomGenerator = new Random();
            Thread.sleep(200L);

        } else {

            String url = MessageFormat.format("{0}/api/{1}/bdn/config", BASE_URL, "25254");

            Request request = new Request.Builder()
                    .url(url)
                    .addHeader("appKey", APP_KEY)
                    .addHeader("state", authResponseInfo.getState())
                    .addHeader("iv-guid", iVGuid)
                    .header("User-Agent", USER_AGENT)
                    .build();


            if (!(authResponseInfo == null || StringUtils.isEmpty(authResponseInfo.getHaloCToken())))
                request = request.newBuilder()
                        .addHeader("Authorization", "Bearer " + authResponseInfo.getHaloCToken())
                        .build();

            Response response = okHttpClientManager().newCall(request).execute();
            apiCode = response.code();
            Map output = null;
            Type type = new TypeToken<Map<String, String>>() {
            }.getType();
            // The body is parsed as a string map whatever the status, and one named key is
            // returned. A missing key gives null.
            output = gson.fromJson(response.body().string(), type);
            lookoutApi = (String) output.get("lookoutApiKey");

        }
        return lookoutApi;
    }

    @Override
    public JSONObject enableDisableDeviceVpn(String accessCode, String action) throws Exception {
        JSONObject responseJson = null;

        // Offline waits a second and returns null.
        boolean shouldMock = ENVIRONMENT.equalsIgnoreCase("FAKE") || ENVIRONMENT.equalsIgnoreCase("EMPTY");
        if (shouldMock) {
            Thread.sleep(1000L);
        } else {

            // accessCode and action are both path segments, and no Bearer header is added.
            String url = MessageFormat.format("{0}/api/{1}/pokerFace/{2}/bd/vpn/devices/{3}/{4}", BASE_URL, "25254", authResponseInfo.getRgInfoForLoggedInBan().getSerialNum(),
                                              accessCode, action);

            RequestBody body = RequestBody.create("", TEXT_PLAIN);

            Request request = new Request.Builder()
                    .url(url)
                    .addHeader("appKey", APP_KEY)
                    .addHeader("state", authResponseInfo.getState())
                    .addHeader("iv-guid", iVGuid)
                    .header("User-Agent", USER_AGENT)
                    .post(body)
                    .build();


            Response response = okHttpClientManager().newCall(request).execute();
            apiCode = response.code();
            // Only a non-empty 200 body becomes a JSONObject; otherwise the result is null.
            if (response.code() == 200 && response.body() != null) {
                String responseString = response.body().string();
                if (!StringUtils.isEmpty(responseString)) {
                    responseJson = new JSONObject(responseString);
                }
            }
        }
        return responseJson;
    }

    @Override
    public VPNDetail changeVPN(VPNDetail vpnDetail) throws Exception {
        // Offline returns the argument unchanged.
        if (ENVIRONMENT.equalsIgnoreCase("FAKE") || ENVIRONMENT.equalsIgnoreCase("EMPTY")) {
            Random randomGenerator = new Random();
            Thread.sleep(200L);

        } else {

            String url = MessageFormat.format("{0}/api/{1}/pokerFace/{2}/bd/vpn/location", BASE_URL, "25254", authResponseInfo.getRgInfoForLoggedInBan().getSerialNum());

            // The VPN detail is posted as JSON with no Bearer header. A non-200 replaces the
            // return value with null.
            RequestBody body = RequestBody.create(gson.toJson(vpnDetail), JSON);

            Request request = new Request.Builder()
                    .url(url)
                    .addHeader("appKey", APP_KEY)
                    .addHeader("state", authResponseInfo.getState())
                    .addHeader("iv-guid", iVGuid)
                    .header("User-Agent", USER_AGENT)
                    .post(body)
                    .build();


            Response response = okHttpClientManager().newCall(request).execute();
            apiCode = response.code();
            if (response.code() != 200) {
                vpnDetail = null;
            }
        }
        return vpnDetail;
    }


    @Override
    public AdvanceSecurityDashboardResponse getSecurityDashboard(String bdnId) throws Exception {
        AdvanceSecurityDashboardResponse advanceSecurityDashboardResponse;
        if (ENVIRONMENT.equalsIgnoreCase("FAKE") || ENVIRONMENT.equalsIgnoreCase("EMPTY")) {
            // Offline sets apiCode to 200 and parses the bundled threats file.
            apiCode = 200;
            String response = loadJSONFromAsset("static2-security-threats.json");
            Type refunds = new TypeToken<AdvanceSecurityDashboardResponse>() {
            }.getType();
            advanceSecurityDashboardResponse = gson.fromJson(response, refunds);
            return advanceSecurityDashboardResponse;
        } else {
            String url = MessageFormat.format("{0}/api/{1}/bdn/{2}/advanceSecurity/dashboard", BASE_URL, "25254", bdnId);

            Request request = new Request.Builder()
                    .url(url)
                    .addHeader("appKey", APP_KEY)
                    .addHeader("state", authResponseInfo.getState())
                    .addHeader("iv-guid", iVGuid)
                    .header("User-Agent", USER_AGENT)
                    .build();

            if (!(authResponseInfo == null || StringUtils.isEmpty(authResponseInfo.getHaloCToken())))
                request = request.newBuilder()
                        .addHeader("Authorization", "Bearer " + authResponseInfo.getHaloCToken())
                        .build();

            Response response = okHttpClientManager().newCall(request).execute();
            apiCode = response.code();
            // Non-200 throws with the status and body.
            if (response.code() != 200) {
                throw new NewCoBadResponseException(response.code(), response.body() != null ? response.body().string() : "errorCode=");
            }
            Type refunds = new TypeToken<AdvanceSecurityDashboardResponse>() {
            }.getType();
            advanceSecurityDashboardResponse = gson.fromJson(response.body().string(), refunds);
        }
        return advanceSecurityDashboardResponse;
    }


    @Override
    public ArrayList<ServiceRate> getServiceRates() throws Exception {
        // No offline branch.
        String url = MessageFormat.format("{0}/api/{1}/account/serviceRates", BASE_URL, "25254");

        Request request = new Request.Builder()
                .url(url)
                .addHeader("appKey", APP_KEY)
                .addHeader("state", authResponseInfo.getState())
                .addHeader("iv-guid", iVGuid)
                .header("User-Agent", USER_AGENT)
                .build();

        if (!(authResponseInfo == null || StringUtils.isEmpty(authResponseInfo.getHaloCToken())))
            request = request.newBuilder()
                    .addHeader("Authorization", "Bearer " + authResponseInfo.getHaloCToken())
                    .build();

        Response response = okHttpClientManager().newCall(request).execute();
        apiCode = response.code();
        // A 200 body is parsed and the response closed. Other statuses return null.
        if (response.code() == 200) {
            Type serviceRatesType = new TypeToken<ArrayList<ServiceRate>>() {
            }.getType();
            ArrayList<ServiceRate> serviceRates = gson.fromJson(response.body().string(), serviceRatesType);
            response.close();
            return serviceRates;
        }
        return null;
    }

    @Override
    public BackupPhoneDevice getBackupDevices(String wEmail) throws Exception {
        BackupPhoneDevice backupPhoneDevice;
        // Offline sets apiCode to 200 and parses the bundled backup devices file.
        if (ENVIRONMENT.equalsIgnoreCase("FAKE") || ENVIRONMENT.equalsIgnoreCase("EMPTY")) {
            apiCode = 200;
            String fakeRawResponse = loadJSONFromAsset("static2-backup-devices.json");
            return gson.fromJson(fakeRawResponse, BackupPhoneDevice.class);
        }
        String url = MessageFormat.format("{0}/api/{1}/account/hat/settings", BASE_URL, "25254");

        Request request = new Request.Builder()
                .url(url)
                .addHeader("appKey", APP_KEY)
                .addHeader("state", authResponseInfo.getState())
                .addHeader("iv-guid", iVGuid)
                .header("User-Agent", USER_AGENT)
                .build();

        if (!(authResponseInfo == null || StringUtils.isEmpty(authResponseInfo.getHaloCToken())))
            request = request.newBuilder()
                    .addHeader("Authorization", "Bearer " + authResponseInfo.getHaloCToken())
                    .build();

        Response response = okHttpClientManager().newCall(request).execute();
        apiCode = response.code();
        // A 200 body is parsed and the response closed. Any other status returns null.
        if (response.code() == 200) {
            Type deviceType = new TypeToken<BackupPhoneDevice>() {
            }.getType();
            backupPhoneDevice = gson.fromJson(response.body().string(), deviceType);
            response.close();
            return backupPhoneDevice;
        } else if (ENVIRONMENT.equalsIgnoreCase("FAKE") || ENVIRONMENT.equalsIgnoreCase("EMPTY")) {
            apiCode = 200;
            String webApiRawResponse = loadJSONFromAsset("static2-backup-devices.json");
            Type BackupPhoneDevice = new TypeToken<BackupPhoneDevice>() {
            }.getType();
            return gson.fromJson(webApiRawResponse, BackupPhoneDevice);
        } else {
            return null;
        }
    }

    @Override
    public int toggleHatService(String serviceToToggle, String bdnNumber) throws Exception {
        // The service name is appended after the trailing slash, so bdn B and service S give
        // .../internetBackup/B/S. There is no offline branch.
        String url = MessageFormat.format("{0}/api/{1}/account/internetBackup/{2}/", BASE_URL, "25254", bdnNumber)+serviceToToggle;

        RequestBody body = RequestBody.create("", TEXT_PLAIN);

        Request request = new Request.Builder()
                .url(url)
                .addHeader("appKey", APP_KEY)
                .addHeader("state", authResponseInfo.getState())
                .addHeader("iv-guid", iVGuid)
                .header("User-Agent", USER_AGENT)
                .post(body)
                .build();

        if (!(authResponseInfo == null || StringUtils.isEmpty(authResponseInfo.getHaloCToken())))
            request = request.newBuilder()
                    .addHeader("Authorization", "Bearer " + authResponseInfo.getHaloCToken())
                    .build();

        Response response = okHttpClientManager().newCall(request).execute();
        // Logs the URL and status at debug level; the status is returned without throwing.
        Timber.tag(TAG).d(url+"   ->   "+response.code());
        apiCode = response.code();
        return response.code();
    }



    @Override
    public ExtenderDevices getExtenderPairingStatus(String extenderSerial) throws Exception {
        if(ENVIRONMENT.equalsIgnoreCase("FAKE")||ENVIRONMENT.equalsIgnoreCase("EMPTY")){
            String payloadResponseString;
            try{
                Thread.sleep(2000);
            }catch (Exception e){
            }
            // Offline parses the bundled extenders file in the same way as a live reply.
            payloadResponseString=loadJSONFromAsset("static1-get-extenders.json");
            JSONObject payload = new JSONObject(payloadResponseString);
            ExtenderDevices theDevices=new ExtenderDevices();


            // The same JSON is parsed twice: once into DevicesInfo, and again as a three-level map
            // of NewCoBaseType values that becomes its device list.
            DevicesInfo theDeviceInfo=gson.fromJson(payload.toString(),DevicesInfo.class);

            Type typeToken = new TypeToken<Map<String, Map<String, Map<String, NewCoBaseType>>>>(){}.getType();

            theDeviceInfo.setDeviceList(gson.fromJson(payload.toString(),typeToken));

            theDevices.setDevicesInfo(theDeviceInfo);

            return theDevices;
        }else{


            String salesOrg="25254";

            String authUrl = MessageFormat.format("{0}/api/{1}/pokerFace/{2}/extender/pairing?extenderSerial={3}", BASE_URL,salesOrg,authResponseInfo.getRgInfoForLoggedInBan().getSerialNum(),extenderSerial);

            Request.Builder rb = new Request.Builder()
                    .url(authUrl)
                    .addHeader("appKey", APP_KEY)
                    .addHeader("state", authResponseInfo.getState())
                    .addHeader("iv-guid", iVGuid)
                    .header("User-Agent",USER_AGENT);

            Request  request = rb.build();

            if (authResponseInfo != null && (StringUtils.isEmpty(authResponseInfo.getHaloCToken()) == false)) {
                Request newRequest = request
                        .newBuilder()
                        .addHeader("Authorization", "Bearer " + authResponseInfo.getHaloCToken())
                        .build();
                request=newRequest;
            }
            OkHttpClient client = okHttpClientManager();
            // A one-off client with a 120 second read timeout.
            OkHttpClient newClient = client.newBuilder().readTimeout(120, TimeUnit.SECONDS).build();

            Response response = newClient.newCall(request).execute();

            // Non-200 sets apiCode and throws with the status and body.
            if(response.code()!=200){
                apiCode=response.code();
                throw new NewCoBadResponseException(response.code(),response.body()!=null ? response.body().string() : "errorCode=" );
            }else{

                ExtenderDevices theDevices=new ExtenderDevices();

                JSONObject payload = new JSONObject(response.body().string());
                DevicesInfo theDeviceInfo=gson.fromJson(payload.toString(),DevicesInfo.class);

                Type typeToken = new TypeToken<Map<String, Map<String, Map<String, NewCoBaseType>>>>(){}.getType();

                theDeviceInfo.setDeviceList(gson.fromJson(payload.toString(),typeToken));

                theDevices.setDevicesInfo(theDeviceInfo);

                return theDevices;
            }

        }

    }

    @Override
    public String getExtenderRebootStatus(String deviceId) throws Exception {
        if(ENVIRONMENT.equalsIgnoreCase("FAKE")||ENVIRONMENT.equalsIgnoreCase("EMPTY")){

              // Offline reports the extender as online.
              return "{\"online\":true}";

        }else{
            // Without a logged-in serial, or on any non-200 reply, the result is the JSON text
            // with online false.
            if(authResponseInfo!=null && authResponseInfo.getRgInfoForLoggedInBan()!=null && StringUtils.isEmpty(authResponseInfo.getRgInfoForLoggedInBan().getSerialNum()) == false){
            String salesOrg="25254";

            String authUrl = MessageFormat.format("{0}/api/{1}/pokerFace/{2}/devices/{3}/status", BASE_URL,salesOrg,authResponseInfo.getRgInfoForLoggedInBan().getSerialNum(),deviceId);

            Request.Builder rb = new Request.Builder()
                    .url(authUrl)
                    .addHeader("appKey", APP_KEY)
                    .addHeader("state", authResponseInfo.getState())
                    .addHeader("iv-guid", iVGuid)
                    .header("User-Agent",USER_AGENT);




            Request  request = rb.build();

            if (authResponseInfo != null && (StringUtils.isEmpty(authResponseInfo.getHaloCToken()) == false)) {
                Request newRequest = request
                        .newBuilder()
                        .addHeader("Authorization", "Bearer " + authResponseInfo.getHaloCToken())
                        .build();
                request=newRequest;
            }
            OkHttpClient client = okHttpClientManager();

            Response response = client.newCall(request).execute();
                // apiCode is set for every answered request.
                apiCode=response.code();
            if(response.body()!=null && response.code()==200){
                return response.body().string();
            }

        }
            return "{\"online\":false}";
        }

    }

    @Override
    public String postDeleteMessage(String msgID) throws Exception {
        String salesOrg="25254";

      // The URL is built before the offline check, so the serial must exist even offline.
      String deleteMsgUrl = MessageFormat.format("{0}/api/{1}/bdn/{2}/notifications/{3}/delete", BASE_URL,salesOrg,authResponseInfo.getRgInfoForLoggedInBan().getSerialNum(),msgID);

    if(ENVIRONMENT.equalsIgnoreCase("FAKE")||ENVIRONMENT.equalsIgnoreCase("EMPTY")) {
        Thread.sleep(2000);
        Random random = new Random();
        // Offline returns "200" or the message id with equal odds.
        if(random.nextBoolean()){
            return "200";
        }else{
            return msgID;
        }

    }else{

        // The message id is both a path segment and the plain-text body.
        RequestBody deleteRequestBody = RequestBody.create(msgID, TEXT_PLAIN);

        Request.Builder rb = new Request.Builder()
                .url(deleteMsgUrl)
                .addHeader("appKey", APP_KEY)
                .addHeader("state", authResponseInfo.getState())
                .addHeader("iv-guid", iVGuid)
                .header("User-Agent",USER_AGENT)
                .post(deleteRequestBody);

        Request  request = rb.build();

        if (authResponseInfo != null && (StringUtils.isEmpty(authResponseInfo.getHaloCToken()) == false)) {
            Request newRequest = request
                    .newBuilder()
                    .addHeader("Authorization", "Bearer " + authResponseInfo.getHaloCToken())
                    .build();
            request=newRequest;
        }

        OkHttpClient client = okHttpClientManager();
        Response response = client.newCall(request).execute();
        // Success returns "200", and failure returns msgID, so the caller learns which message was
        // not deleted. apiCode is assigned inside the condition.
        if (response != null && 200==(apiCode=response.code())) {
            return Integer.toString(200);
        }else {
            return msgID;
        }

    }


    }

  @Override
  public Integer postIntenetBackupAccept() throws Exception {
     // Offline returns 200 after a short wait.
     if(ENVIRONMENT.equalsIgnoreCase("FAKE")||ENVIRONMENT.equalsIgnoreCase("EMPTY")) {
        Thread.sleep(100);
       return 200;
      }


    String salesOrg="25254";

    String authUrl = MessageFormat.format("{0}/api/{1}/account/acceptInternetBackupAgreement", BASE_URL,salesOrg);

    Gson thisGson=new Gson();
    String acceptRequestString=thisGson.toJson("");

    // Posts an empty body; the status is returned without throwing and recorded in apiCode.
    RequestBody requestBody = RequestBody.create("", TEXT_PLAIN);


    Request.Builder rb = new Request.Builder()
            .url(authUrl)
            .addHeader("state", authResponseInfo.getState())
            .addHeader("iv-guid", iVGuid)
            .addHeader("appKey", APP_KEY)
            .header("User-Agent",USER_AGENT)
            .post(requestBody);



    Request  request = rb.build();

    if (authResponseInfo != null && (StringUtils.isEmpty(authResponseInfo.getHaloCToken()) == false)) {
      Request newRequest = request
              .newBuilder()
              .addHeader("Authorization", "Bearer " + authResponseInfo.getHaloCToken())
              .build();
      request=newRequest;
    }

    OkHttpClient client = okHttpClientManager();
    Response response = client.newCall(request).execute();
           apiCode= response.code();
   return response.code();

  }


  @Override
  public String getIntenetBackupTerms() {
      // There is no offline check here: a missing serial, a non-200 reply or an I/O error falls
      // back to the bundled terms file, so the offline modes still get text.
      if(authResponseInfo!=null && authResponseInfo.getRgInfoForLoggedInBan()!=null && StringUtils.isEmpty(authResponseInfo.getRgInfoForLoggedInBan().getSerialNum()) == false) {
          String salesOrg = "25254";

          String authUrl = MessageFormat.format("{0}/api/{1}/account/internetBackupAgreement", BASE_URL, salesOrg);

          Request.Builder rb = new Request.Builder()
                  .url(authUrl)
                  .addHeader("appKey", APP_KEY)
                  .addHeader("state", authResponseInfo.getState())
                  .addHeader("iv-guid", iVGuid)
                  .header("User-Agent", USER_AGENT);


          Request request = rb.build();

          if (authResponseInfo != null && (StringUtils.isEmpty(authResponseInfo.getHaloCToken()) == false)) {
              Request newRequest = request
                      .newBuilder()
                      .addHeader("Authorization", "Bearer " + authResponseInfo.getHaloCToken())
                      .build();
              request = newRequest;
          }

          OkHttpClient client = okHttpClientManager();
          Response response = null;
          try {
              response = client.newCall(request).execute();
          } catch (IOException e) {
              String payloadResponseString = loadJSONFromAsset("static2-internetbackup-terms.json");
              InternetBackupTerms terms=gson.fromJson(payloadResponseString,InternetBackupTerms.class);
              return terms.getContent();

          }
          apiCode = response.code();

          // A 200 body is streamed into Gson and its content is returned.
          if (response.body() != null && response.code() == 200) {
              InputStreamReader isr=new InputStreamReader(response.body().byteStream());
              InternetBackupTerms terms = gson.fromJson(isr, InternetBackupTerms.class);
              return terms.getContent();

          }
      }

    String payloadResponseString = loadJSONFromAsset("static2-internetbackup-terms.json");
    InternetBackupTerms terms=gson.fromJson(payloadResponseString,InternetBackupTerms.class);
    return terms.getContent();

  }

  @Override
  public int postReturnExtenders(ExtenderSerialReturnList extenderSerialReturnList) throws Exception{
      // Offline returns 200 after a second.
      if(ENVIRONMENT.equalsIgnoreCase("FAKE")||ENVIRONMENT.equalsIgnoreCase("EMPTY")){
          Random random = new Random();
          Thread.sleep(1000);
          return 200;
      }else{
          String salesOrg="25254";

          String authUrl = MessageFormat.format("{0}/api/{1}/ordering/removeExtender", BASE_URL,salesOrg);

          // The return list is posted as JSON with no Bearer header. The status is returned
          // without throwing.
          String returnExtendersJson=gson.toJson(extenderSerialReturnList);
          RequestBody requestBody = RequestBody.create(returnExtendersJson, JSON);


          Request.Builder rb = new Request.Builder()
                  .url(authUrl)
                  .addHeader("appKey", APP_KEY)
                  .addHeader("state", authResponseInfo.getState())
                  .addHeader("iv-guid", iVGuid)
                  .header("User-Agent",USER_AGENT)
                  .post(requestBody);



          Request  request = rb.build();



          OkHttpClient client = okHttpClientManager();
          Response response = client.newCall(request).execute();

          apiCode=response.code();
          return response.code();

      }
  }

    @Override
    public WifiOptimizationPojo getWifiOptimizationStatus() throws Exception {
        // Offline parses the bundled optimization status file.
        if(ENVIRONMENT.equalsIgnoreCase("FAKE")||ENVIRONMENT.equalsIgnoreCase("EMPTY")){
            String payloadResponseString = loadJSONFromAsset("static2-getwifiOptimizationStatus.json");
            JSONObject payload = new JSONObject(payloadResponseString);
            WifiOptimizationPojo wifiOpObj = gson.fromJson(payload.toString(), WifiOptimizationPojo.class);
            return wifiOpObj;
        }else{
            String salesOrg = "25254";

            String authUrl = MessageFormat.format("{0}/api/{1}/pokerFace/{2}/wifiOptimization/status", BASE_URL,salesOrg,authResponseInfo.getRgInfoForLoggedInBan().getSerialNum());

            Request.Builder rb = new Request.Builder()
                    .url(authUrl)
                    .addHeader("appKey", APP_KEY)
                    .addHeader("state", authResponseInfo.getState())
                    .addHeader("iv-guid", iVGuid)
                    .header("User-Agent", USER_AGENT);

            Request request = rb.build();

            if (authResponseInfo != null && (StringUtils.isEmpty(authResponseInfo.getHaloCToken()) == false)) {
                Request newRequest = request
                        .newBuilder()
                        .addHeader("Authorization", "Bearer " + authResponseInfo.getHaloCToken())
                        .build();
                request = newRequest;
            }
            OkHttpClient client = okHttpClientManager();
            Response response = null;
            try {
                response = client.newCall(request).execute();
            } catch (Exception e) {
                throw e;
            }
            // A non-200 or a missing body sets apiCode and throws with the body.
            if (response.body() != null && response.code() == 200) {
                JSONObject payload = new JSONObject(response.body().string());
               WifiOptimizationPojo wifiOpObj = gson.fromJson(payload.toString(), WifiOptimizationPojo.class);
                return wifiOpObj;
            } else {
                apiCode = response.code();
                throw new NewCoBadResponseException(response.code(), response.body() != null ? response.body().string() : "errorCode=");
            }
        }
    }

    @Override
    public int postWifiOptimizationData(WifiOptimizationPojo wifiOptimizationPojo) throws Exception{
        // Offline returns 200 immediately.
        if(ENVIRONMENT.equalsIgnoreCase("FAKE")||ENVIRONMENT.equalsIgnoreCase("EMPTY")){
            return 200;
        }else{
            String salesOrg = "25254";

            String strUrl = MessageFormat.format("{0}/api/{1}/pokerFace/{2}/wifiOptimization/status", BASE_URL, salesOrg, authResponseInfo.getRgInfoForLoggedInBan().getSerialNum());
            Gson tempGson = new Gson();
            // The pojo is posted to the same status path the getter reads. The status is returned
            // without throwing.
            String apiBody = tempGson.toJson(wifiOptimizationPojo);
            RequestBody requestBody = RequestBody.create(apiBody, JSON);

            Request.Builder builder = new Request.Builder()
                    .url(strUrl)
                    .addHeader("appKey", APP_KEY)
                    .addHeader("state", authResponseInfo.getState())
                    .addHeader("iv-guid", iVGuid)
                    .header("User-Agent", USER_AGENT)
                    .post(requestBody);

            Request request = builder.build();

            if (authResponseInfo != null && StringUtils.isEmpty(authResponseInfo.getHaloCToken()) == false) {
                Request newRequest = request.newBuilder()
                        .addHeader("Authorization", "Bearer " + authResponseInfo.getHaloCToken())
                        .build();
                request = newRequest;
            }

            OkHttpClient client = okHttpClientManager();

                Response response = client.newCall(request).execute();
                apiCode = response.code();
                return response.code();


        }
    }
  /**
   * Application interceptor on the shared client. Chat calls are renewed once on a 401. /api/
   * calls other than account/auth wait out any running re-auth, get the current state header and
   * are retried once after re-auth on a 403. Every other URL passes straight through.
   */
  class AuthInterceptor implements Interceptor {


    @Override
    public Response intercept(Chain chain) throws IOException {
      Request request = chain.request();
      long t1 = System.nanoTime();

      // Logs the URL, the connection and the header names, not the header values.
      Timber.tag(TAG).i("Sending request %s on %s %s", request.url().toString(), chain.connection(), request.headers().names());

      Response response;

      String strUrl = request.url().toString();

        // Requests to the chat host are sent first; only a 401 triggers token renewal.
        if (strUrl.contains("touchcommerce.com")) {         // chat interceptor here
          response = chain.proceed(request);
          if (response.code() == 401) {
          Timber .tag(TAG).i(request.url().toString()+"Chat Access Token Expired");
              try {
                ChatAuthoResponse tempChatAuthoResponse;

                // Renews with the client id and Basic token saved by postChatAuthenticate. The
                // renewal goes through the shared client, so it passes through this interceptor
                // again.
                FormBody.Builder formBody = new FormBody.Builder()
                        .add("client_id", chatAuthoResponse.getChatClientId())
                        .add("grant_type", "client_credentials");

                Request.Builder auth_builder = new Request.Builder()
                        .url(getLiveChatAuthUrl())
                        .addHeader("Authorization", "Basic " + chatAuthoResponse.getChatCredentials().getToken())
                        .post(formBody.build());



                Request auth_request = auth_builder.build();


                Response authResponse = okHttpClientManager().newCall(auth_request).execute();

                if (authResponse.body() != null ) {
                    JSONObject payload = new JSONObject(authResponse.body().string());
                    tempChatAuthoResponse = gson.fromJson(payload.toString(), ChatAuthoResponse.class);
                }else{
                    tempChatAuthoResponse=new ChatAuthoResponse();
                }
                // The new token object keeps the saved id and credentials so that the next renewal
                // can reuse them.
                tempChatAuthoResponse.setHttpResponseCode(authResponse.code());
                tempChatAuthoResponse.setChatClientId(chatAuthoResponse.getChatClientId());
                tempChatAuthoResponse.setChatCredentials(chatAuthoResponse.getChatCredentials());
                chatAuthoResponse = tempChatAuthoResponse;


                   // The 401 is closed before the retry so its connection is released.
                   response.close();

                Request.Builder rb = request.newBuilder()
                        .removeHeader("Authorization");

                // The old Authorization header is removed first, so the retry carries only the new
                // Bearer token.
                rb.addHeader("Authorization", "Bearer " + chatAuthoResponse.getChatAccessToken());
                Request newRequest = rb.build();
                response = chain.proceed(newRequest);
              }catch (Exception e){
                  // If renewal fails, the exception is printed and the 401 response is returned.
                  e.printStackTrace();
              }

          }

        }else{
          // "/oapi/", "/napi/" and "/eapi/" do not contain "/api/", so those paths skip the state
          // handling below, as account/auth does.
          if(!strUrl.contains("account/auth") && request.url().toString().contains("/api/")){
            int count=0;

            // wait while another request is re-authenticating
            while(reAuthState==true && count < 2400){

              try {
        Timber .tag(TAG).i(request.url().toString()+"  WAITING FOR AUTH");
           count++;
                // 2400 polls of 50 ms cap the wait at about 120 seconds. After that the request
                // goes ahead even if re-auth is still running.
                Thread.sleep(50);
              } catch (InterruptedException e) {
                e.printStackTrace();
              }
            }

            // The state header is replaced with the current one, so a request built before a
            // re-auth still carries the new state. authResponseInfo must be non-null here.
            Request.Builder rb = request.newBuilder()
                    .removeHeader("state");
            rb.addHeader("state", authResponseInfo.getState());
            // Only the first space-separated word of the ctn is sent; "abc def" gives "abc".
            if(StringUtils.isEmpty(getCTN())==false)
                    rb.addHeader("ctn", getCTN().split(" ")[0]);


            Request newRequest = rb.build();

          Timber .tag(TAG).i("RE Running  "+newRequest.url()+" with header  "+authResponseInfo.getState()+" and ctn "+newRequest.headers().get("ctn"));

            response = chain.proceed(newRequest);

            // A 403 starts re-auth, and other /api/ requests now wait in the loop above.
            if(response.code()==403){
              Timber .tag(TAG).d(request.url().toString()+"    BAD AUTH");
              reAuthState = true;
              String strUrll = null;

                // Offline reloads the auth asset as authResponseInfo, and the 403 is returned as
                // is, with no retry.
                if(ENVIRONMENT.equalsIgnoreCase("FAKE")||ENVIRONMENT.equalsIgnoreCase("EMPTY")){

                    strUrll =  loadJSONFromAsset(ENVIRONMENT.equalsIgnoreCase("FAKE")?"static1-auth.json":"static1-auth2.json");
                    authResponseInfo = gson.fromJson(strUrll, AuthResponseInfo.class);


                }else{
                    // Re-auth posts an empty body to account/auth with the current state and, when
                    // one is known, the Bearer token.
                    strUrll =  MessageFormat.format("{0}/api/{1}/account/auth", BASE_URL,"25254");
                    // The 403 is read into memory, which closes it, so this chain may proceed with
                    // the auth call; it is still what returns if the re-auth fails.
                    response = response.newBuilder().body(ResponseBody.create(response.body().bytes(), response.body().contentType())).build();
                    try {

                        RequestBody requestBody = RequestBody.create("", TEXT_PLAIN);
                        Request.Builder rebuilder  = new Request.Builder()
                                .url(strUrll)
                                .addHeader("appKey", APP_KEY)
                                .addHeader("state",authResponseInfo.getState())
                                .addHeader("iv-guid", iVGuid)
                                .header("User-Agent", USER_AGENT)
                                .post(requestBody);


                        Request reAuthRequest = rebuilder.build();

                        if (authResponseInfo != null && (StringUtils.isEmpty(authResponseInfo.getHaloCToken()) == false)) {
                            reAuthRequest = reAuthRequest
                                    .newBuilder()
                                    .addHeader("Authorization", "Bearer " + authResponseInfo.getHaloCToken())
                                    .build();
                        }


                        Timber.tag(TAG).i("RE RUNNING AUTH");

                        // Proceeding on this chain sends the auth request onward without passing
                        // through this interceptor again.
                        Response reAuthResponse = chain.proceed(reAuthRequest);
                        String reAuthResponseBody=reAuthResponse.body().string();
                        // On 200, the body replaces authResponseInfo while the ats and haloC
                        // tokens are carried over. The intercepted request is then retried once
                        // with the new state header.
                        if(reAuthResponse.code()==200){
                            Timber.tag(TAG).i("AUTH RETURNED GOOD");
                            try{
                                String oldAtsToken=authResponseInfo.getAtsToken();
                                String oldHaloCToken=authResponseInfo.getHaloCToken();
                                authResponseInfo = gson.fromJson(reAuthResponseBody, AuthResponseInfo.class);
                                authResponseInfo.setAtsToken(oldAtsToken);
                                authResponseInfo.setHaloCToken(oldHaloCToken);
                                Timber.tag(TAG).i("RE Running  "+newRequest.url().toString()+" with new header  "+authResponseInfo.getState());
                                // rb still holds the intercepted request's other headers, ctn
                                // included; only state is swapped again.
                                Request.Builder retryBuilder = rb.removeHeader("state");
                                retryBuilder.addHeader("state", authResponseInfo.getState());
                                Request retryRequest = retryBuilder.build();

                                response=chain.proceed(retryRequest);

                            }catch(Exception e){
                                // A failure while parsing or retrying leaves the copied 403 as the
                                // result.
                                reAuthState = false;
                            }

                        }else{
                            reAuthState = false;

                        }
                    } catch (IOException e) {
                        reAuthState = false;

                    }
                }
               // Cleared on every 403 path, so waiting requests resume whether or not re-auth
               // worked.
               reAuthState = false;

            }

          }else{

            response = chain.proceed(request);

          }
        }

      // The elapsed time is logged in milliseconds: nanoseconds divided by 1e6.
      long t2 = System.nanoTime();
      Timber.tag(TAG).i("Received response for %s in %s %s", response.request().url().toString(), (t2 - t1) / 1e6d, response.headers());

      return response;
    }
  }
}
