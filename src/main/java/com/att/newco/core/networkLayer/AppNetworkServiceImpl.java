package com.att.newco.core.networkLayer;

import android.content.Context;
import com.att.newco.core.pojo.AsyncTaskResult;
import com.att.newco.core.pojo.AuthErrorsBodyInfo;
import com.att.newco.core.pojo.AuthResponseInfo;
import com.att.newco.core.pojo.ChatAuthoResponse;
import com.att.newco.core.pojo.NewCoBadResponseException;
import com.google.gson.Gson;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import okhttp3.Call;
import okhttp3.Interceptor;
import okhttp3.JavaNetCookieJar;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.apache.commons.lang.StringUtils;

/**
 * This class runs the gateway and account calls over a single OkHttp client. In FAKE and EMPTY
 * environments most calls skip the network and return canned success values.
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

    private ChatAuthoResponse chatAuthoResponse;

    private PersistentCookieStore persistentCookieStore;

    private OkHttpClient client;

    private Gson gson;

    private final String ATS_TOKEN_DELIMITER = "atsToken=";
    private final String ATS_WEB_TOKEN_DELIMITER = "atsWebToken";
    private final String ERROR_CODE = "errorCode=";
    private final String ERROR_DESCRIPTION = "errorDescription=";
    private final String ERROR_CODE_201_SESSION_GEN = "errorCode=201&";
    private final String ERROR_CODE_202_SESSION_GEN = "errorCode=202&";
    private final String ERROR_CODE_902_AUTH = "{ \"error\" : \"invalid_token\", \"error_description\" : \"902\" }";
    private String TAG = getClass().getSimpleName();
    private String BASE_TGUARD_URL = "";
    private String TGUARD_TOKEN_URL = "/commonLogin/nxsATS/TokenGen";
    private String SESSION_GEN_URL = "/commonLogin/nxsEDAM/controller.do";
    private String TGUARD_TARGET_URL = "";
    private String TGUARD_ERROR_URL = "";
    private String TGUARD_APPID = "";
    private String TGUARD_STYLE_FOR_SESSION_GEN = "";
    /**
     * This is in seconds and applies to the connect, read and write timeouts alike.
     */
    private int connectionTimeOut = 60;//seconds
    private boolean reAuthState = false;

    private String BASE_URL;
    private String BASE_URL_NAPI = "";
    private final String APP_KEY;
    private String ENVIRONMENT;
    private String USER_AGENT;
    private String iVGuid;
    private Context context;
    private Integer apiCode;

    private Interceptor quantumInterceptor;

    @Override
    public String getBaseURL() {
        return BASE_URL;
    }

    @Override
    public void resetOkHTTPClient() {
        // The next request rebuilds the client with a fresh PersistentCookieStore. Until then,
        // getPersistentCookieStore still returns the previous store.
        client = null;
    }

    /**
     * Default constructor for the service implementation.
     */

    public AppNetworkServiceImpl(String BASE_URL, String BASE_URL_NAPI, String guid, String appKey, String environment, String userAgent, Context context, Interceptor quantumInterceptor) {
        this.BASE_URL = BASE_URL;
        this.BASE_URL_NAPI = BASE_URL_NAPI;
        this.iVGuid = guid;
        this.APP_KEY = appKey;
        this.ENVIRONMENT = environment;
        this.USER_AGENT = userAgent;
        this.context = context;
        this.quantumInterceptor = quantumInterceptor;

        // ENVIRONMENT is compared case-insensitively and must not be null. Only PRD and PRD_BETA
        // get the first app id; every other value gets the second.
        if(ENVIRONMENT.equalsIgnoreCase("PRD") || ENVIRONMENT.equalsIgnoreCase("PRD_BETA")){
            TGUARD_APPID = "1KAuEy1ZidsrH0kO1hCHEiUL/u4=";
        }else{
            TGUARD_APPID = "CmmyHcEdisomFRdHOWSEf4BTVaY=";
        }

        gson = new Gson();

    }

    /**
     * Overloaded Constructor for t-guard
     *
     * @param baseUrl
     */
    public AppNetworkServiceImpl(String baseUrl, String baseTguardUrl, String tguardStyle, String tguardTarget, String tguardAppErrorUrl, String guid, String appKey, String environment, String userAgent, Context context) {

        this.BASE_URL = baseUrl;
        this.BASE_TGUARD_URL = baseTguardUrl;
        // The token and session paths are appended to baseTguardUrl. For example, base "X" gives
        // "X/commonLogin/nxsATS/TokenGen". BASE_URL_NAPI stays empty with this constructor.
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

        // ENVIRONMENT is compared case-insensitively and must not be null. Only PRD and PRD_BETA
        // get the first app id; every other value gets the second.
        if(ENVIRONMENT.equalsIgnoreCase("PRD") || ENVIRONMENT.equalsIgnoreCase("PRD_BETA")){
            TGUARD_APPID = "1KAuEy1ZidsrH0kO1hCHEiUL/u4=";
        }else{
            TGUARD_APPID = "CmmyHcEdisomFRdHOWSEf4BTVaY=";
        }

        gson = new Gson();
    }



    public Integer getApiCode() {
        return apiCode;
    }

    private String ctn;

    public void setCTN(String ctn) {
        this.ctn = ctn;
    }

    public String getCTN() {
        return ctn;
    }

    /**
     * DEV and QA0 return an empty string. Every other environment, including unknown ones, gets
     * the same address as PRD.
     */
    public String getLiveChatAuthUrl() {
        if(ENVIRONMENT.equalsIgnoreCase("PRD") || ENVIRONMENT.equalsIgnoreCase("PRD_BETA")){
            return "https://auth-att.touchcommerce.com/oauth-server/oauth/token";
        }else if(ENVIRONMENT.equalsIgnoreCase("DEV") || ENVIRONMENT.equalsIgnoreCase("QA0")){
            return "";
        }else{
            return "https://auth-att.touchcommerce.com/oauth-server/oauth/token";
        }
    }

    /**
     * DEV and QA0 return an empty string. Every other environment, including unknown ones, gets
     * the same address as PRD.
     */
    public String getLiveChatBaseUrl() {
        if (ENVIRONMENT.equalsIgnoreCase("PRD") || ENVIRONMENT.equalsIgnoreCase("PRD_BETA")){
            return "https://api-att.touchcommerce.com";
        }else if(ENVIRONMENT.equalsIgnoreCase("DEV") || ENVIRONMENT.equalsIgnoreCase("QA0")){
            return "";
        }else{
            return "https://api-att.touchcommerce.com";
        }
    }

    /**
     * Method to save the auth response info object
     *
     * @param authResponseInfo
     */
    @Override
    public void setAuthResponseInfo(AuthResponseInfo authResponseInfo) {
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

    private OkHttpClient okHttpClientManager() {
        OkHttpClient okHttpClient = null;
        okHttpClient = getOkClientInstance();
        return okHttpClient;
    }

    /**
     * The client is built lazily and then shared by every call. Rebuilding it also replaces the
     * cookie store and clears apiCode. The cookie store therefore lives only as long as this
     * client.
     */
    private OkHttpClient getOkClientInstance() {

        if (client == null) {
            // Codes from the previous client are not carried over to the rebuilt one.
            apiCode = null;
            persistentCookieStore = new PersistentCookieStore(context);
            CookieManager cookieManager = new CookieManager(persistentCookieStore, CookiePolicy.ACCEPT_ALL);
            // quantumInterceptor is a network interceptor, so it runs on each network hop,
            // including redirects and retries. AuthInterceptor is an application interceptor and
            // runs once per call. All three timeouts use connectionTimeOut.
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
            // A 500 ms pause imitates network latency before the fixed 200.
            Thread.sleep(500);
            return 200;
        }
        // The second path segment is fixed at "25254". The third is the serial number of the
        // logged-in BAN's RG. authResponseInfo must already be set, because it is read here before
        // any null check.
        String urlTxt = MessageFormat.format("{0}/api/{1}/pokerFace/{2}/profiles/enable", BASE_URL, "25254", authResponseInfo.getRgInfoForLoggedInBan().getSerialNum());

        Request request_mod = new Request.Builder()
                .url(urlTxt)
                .addHeader("appKey", this.APP_KEY)
                .addHeader("state", authResponseInfo.getState())
                .addHeader("iv-guid", iVGuid)
                .header("User-Agent", USER_AGENT)
                .build();

        // Authorization is added only when a non-empty haloCToken exists; otherwise the request
        // goes out without it. Request is immutable, so newBuilder() makes a copy with the extra
        // header.
        if (authResponseInfo != null && !StringUtils.isEmpty(authResponseInfo.getHaloCToken())) {
            String asc = "Bearer " + authResponseInfo.getHaloCToken();
            request_mod = request_mod.newBuilder().addHeader("Authorization", asc).build();
        }

        Call call_mod = okHttpClientManager().newCall(request_mod);
        Response response_mod;
        response_mod = call_mod.execute();
        // Any code other than 200 is thrown as NewCoBadResponseException, with the HTTP code
        // stored both in the exception and in apiCode.
        if (response_mod == null || response_mod.code() != 200) {
            NewCoBadResponseException exception = new NewCoBadResponseException(response_mod != null && response_mod.body() != null ?response_mod.body().toString():"errorCode=");
            exception.setHttpResponseCode(response_mod.code());
            this.apiCode = response_mod.code();
            throw exception;
        }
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
        if (ENVIRONMENT.equalsIgnoreCase("FAKE") || ENVIRONMENT.equalsIgnoreCase("EMPTY"))
            return 200;

        String urlTxt = MessageFormat.format("{0}/api/{1}/pokerFace/{2}/networks/wifi/{3}/Enable", BASE_URL, "25254", authResponseInfo.getRgInfoForLoggedInBan().getSerialNum(), GuestNetworkID);
        // The network name is sent as the raw text/plain body, not as JSON.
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
            String asc = "Bearer " + authResponseInfo.getHaloCToken();
            request_mod = request_mod.newBuilder().addHeader("Authorization", asc).build();
        }

        Call call_mod = okHttpClientManager().newCall(request_mod);
        Response response_mod;

        response_mod = call_mod.execute();
        // The HTTP code is returned as-is with no exception, even for errors. A null response is
        // recorded as apiCode 999 and returns -1.
        if (response_mod != null)
            apiCode = response_mod.code();
        else {
            apiCode = 999;
            return -1;
        }
        return apiCode;
    }

    @Override
    public int combineWifi(String ssid, String password, String guestssid) throws Exception {

        // This method has no FAKE/EMPTY shortcut and always makes a network call.
        String urlTxt = MessageFormat.format("{0}/api/{1}/pokerFace/{2}/networks/wifi/combined", BASE_URL, "25254", authResponseInfo.getRgInfoForLoggedInBan().getSerialNum());
        Gson gson = new Gson();

        Map<String, Object> dataToStore = new HashMap<>();
        dataToStore.put("ssid", ssid);
        dataToStore.put("passphrase", password);
        dataToStore.put("guest", guestssid);

        // The serialized body holds the keys ssid, passphrase and guest. Their order in the JSON
        // follows HashMap iteration order, not the order they were put.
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
            String asc = "Bearer " + authResponseInfo.getHaloCToken();
            request_mod = request_mod.newBuilder().addHeader("Authorization", asc).build();
        }

        Call call_mod = okHttpClientManager().newCall(request_mod);
        Response response_mod = call_mod.execute();
        // A 500 is not thrown. Like a 200, it is returned through apiCode, and callers must check
        // the value. Any other non-200 code throws with that HTTP code attached.
        if (response_mod.code() != 200 && response_mod.code() != 500) {
            NewCoBadResponseException exception = new NewCoBadResponseException(response_mod != null && response_mod.body() != null ?response_mod.body().toString():"errorCode=");
            exception.setHttpResponseCode(response_mod.code());
            this.apiCode = response_mod.code();
            throw exception;
        }
        HashMap<Integer, String> response = new HashMap<>();
        // Reading the body to a string consumes and closes it, so the body cannot be read again.
        response.put(response_mod.code(), response_mod.body().string());

        apiCode = response_mod.code();

        return apiCode;
    }

    @Override
    public Map<Integer, String> postChangeDeviceAttribute(String DeviceId, String AttributeChange, String changedValue) throws Exception {


        // FAKE/EMPTY return a single entry: code 200 with an empty body.
        if (ENVIRONMENT.equalsIgnoreCase("FAKE") || ENVIRONMENT.equalsIgnoreCase("EMPTY")) {
            HashMap<Integer, String> response = new HashMap<>();
            response.put(200, "");
            return response;
        }

        String urlTxt = MessageFormat.format("{0}/api/{1}/pokerFace/{2}/devices/{3}/{4}", BASE_URL, "25254", authResponseInfo.getRgInfoForLoggedInBan().getSerialNum(),
                DeviceId, AttributeChange);


        // The new attribute value is sent as the raw text/plain body. The attribute name becomes
        // the last path segment.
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
            String asc = "Bearer " + authResponseInfo.getHaloCToken();
            request_mod = request_mod.newBuilder().addHeader("Authorization", asc).build();
        }


        Call call_mod = okHttpClientManager().newCall(request_mod);
        Response response_mod = call_mod.execute();

        if (response_mod.code() != 200) {
            NewCoBadResponseException exception = new NewCoBadResponseException(response_mod != null && response_mod.body() != null ?response_mod.body().toString():"errorCode=");
            exception.setHttpResponseCode(response_mod.code());
            this.apiCode = response_mod.code();
            throw exception;
        }

        // On success, the map holds exactly one entry: 200 mapped to the body text.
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

        if (ENVIRONMENT.equalsIgnoreCase("FAKE") || ENVIRONMENT.equalsIgnoreCase("EMPTY")) {
            return 200;
        }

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
            String asc = "Bearer " + authResponseInfo.getHaloCToken();
            request_mod = request_mod.newBuilder().addHeader("Authorization", asc).build();
        }

        Call call_mod = okHttpClientManager().newCall(request_mod);
        Response response_mod;
        response_mod = call_mod.execute();
        // A null response returns -1 and leaves apiCode at whatever an earlier call stored.
        if (response_mod != null)
            apiCode = response_mod.code();
        else {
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

        if (ENVIRONMENT.equalsIgnoreCase("FAKE") || ENVIRONMENT.equalsIgnoreCase("EMPTY")) {
            return 200;
        }
        // OkHttp requires a non-null body for POST, so an empty text/plain body is sent.
        RequestBody body = RequestBody.create("", TEXT_PLAIN);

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
            String asc = "Bearer " + authResponseInfo.getHaloCToken();
            request_mod = request_mod.newBuilder().addHeader("Authorization", asc).build();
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

    /**
     * Rebooting the specified Extender
     *
     * @param DeviceId
     * @return
     * @throws Exception
     */
    @Override
    public int getRebootExtender(String DeviceId) throws Exception {

        if (ENVIRONMENT.equalsIgnoreCase("FAKE") || ENVIRONMENT.equalsIgnoreCase("EMPTY")) {
            return 200;
        }

        // OkHttp requires a non-null body for POST, so an empty text/plain body is sent.
        RequestBody body = RequestBody.create("", TEXT_PLAIN);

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
            String asc = "Bearer " + authResponseInfo.getHaloCToken();
            request_mod = request_mod.newBuilder().addHeader("Authorization", asc).build();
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

        // The URL is built before the FAKE/EMPTY check, so authResponseInfo and its logged-in RG
        // info must be set even in those environments, or this line throws.
        String urlTxt = MessageFormat.format("{0}/api/{1}/pokerFace/{2}/networks/wifi/{3}/SSID", BASE_URL, "25254", authResponseInfo.getRgInfoForLoggedInBan().getSerialNum(),
                networkId);

        if (ENVIRONMENT.equalsIgnoreCase("FAKE") || ENVIRONMENT.equalsIgnoreCase("EMPTY")) {
            // This blocks the calling thread for 5 s to imitate a slow call. The canned body
            // parses to code "200".
            Thread.sleep(5000);
            return new AsyncTaskResult<>((AuthErrorsBodyInfo) gson.fromJson("{\"code\":\"200\",\"message\":\"fake success response\"}", AuthErrorsBodyInfo.class));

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
            String asc = "Bearer " + authResponseInfo.getHaloCToken();
            request_mod = request_mod.newBuilder().addHeader("Authorization", asc).build();
        }

        Call call_mod = okHttpClientManager().newCall(request_mod);
        Response response_mod;
        response_mod = call_mod.execute();
        if (response_mod != null) {
            apiCode = response_mod.code();
            String str1 = response_mod.body().string();
            if (StringUtils.isEmpty(str1)) {
                // An empty body is replaced with a minimal JSON object carrying the HTTP code. For
                // example, a 204 becomes {"code":"204","message":""}, so the parse below always
                // gets an object.
                str1 = "{\"code\":\"" + response_mod.code() + "\",\"message\":\"" + "\"}";
            }
            return new AsyncTaskResult<>((AuthErrorsBodyInfo) gson.fromJson(str1, AuthErrorsBodyInfo.class));
        } else {
            // A null response is reported as code "-1" instead of being thrown.
            return new AsyncTaskResult<>((AuthErrorsBodyInfo) gson.fromJson("{\"code\":\"-1\",\"message\":\"No servier resposne\"}", AuthErrorsBodyInfo.class));
        }
    }


}
