package com.att.newco.core.networkLayer;
import com.att.newco.core.pojo.AsyncTaskResult;
import com.att.newco.core.pojo.AuthErrorsBodyInfo;
import com.att.newco.core.pojo.AuthResponseInfo;
import com.att.newco.core.pojo.CurrentEventsInfo;
import com.att.newco.core.pojo.NewCoBadResponseException;
import com.att.newco.core.pojo.ScanResult;
import com.att.newco.core.pojo.ScanTool;
import com.att.newco.core.pojo.SessionErrorsBodyInfo;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.apache.commons.lang.StringUtils;
import org.json.JSONException;

import timber.log.Timber;

/**
 * Network client for the auth, config, diagnostics and tagging endpoints. Every call uses a
 * blocking execute(), so it must run off the UI thread. Session state (authResponseInfo, apiCode,
 * BASE_URL) is read and written without synchronization, so callers must not overlap calls.
 */
public class AppNetworkServiceImpl implements AppServiceConstants, IAppNetworkService {

    private String TAG;
    private String TGUARD_TOKEN_URL;
    private String SESSION_GEN_URL;
    private String TGUARD_TARGET_URL;
    private String TGUARD_ERROR_URL;
    private String TGUARD_APPID;
    private String TGUARD_STYLE_FOR_SESSION_GEN;

    private String BASE_URL;
    private String BASE_URL_NAPI;
    private String iVGuid;
    private final String APP_KEY;

    /**
     * Holds the current session, set by the auth methods and read by the other calls for the state
     * and Bearer headers.
     */
    private AuthResponseInfo authResponseInfo;
    /**
     * HTTP status of the most recent call that records one.
     */
    private Integer apiCode;
    private String ENVIRONMENT;

    private String USER_AGENT;
    private Gson gson;


    @Override
    public AsyncTaskResult<AuthResponseInfo> postAuthTGuard(String user, String pass, boolean flagRemember, String tuguardReiniciar) {
        AuthErrorsBodyInfo errorsCodeInfo = new AuthErrorsBodyInfo();
        AsyncTaskResult<AuthResponseInfo> asyncTaskResult = null;
        try {
            HttpUrl.Builder tokenGenUrlBuilder = HttpUrl.parse(TGUARD_TOKEN_URL).newBuilder();
            // addEncodedQueryParameter uses values as given, so TGUARD_APPID must already be
            // URL-safe.
            tokenGenUrlBuilder.addEncodedQueryParameter("TG_OP","TokenGen");
            tokenGenUrlBuilder.addEncodedQueryParameter("appID",TGUARD_APPID);

            // rememberID is always sent, as either "on" or "off".
            if(flagRemember){
                tokenGenUrlBuilder.addEncodedQueryParameter("rememberID","on");
            }else {
                tokenGenUrlBuilder.addEncodedQueryParameter("rememberID","off");
            }

            FormBody body = new FormBody.Builder()
                    .add("userid",user)
                    .add("password",pass).build();

            HttpUrl urlTokenGen = tokenGenUrlBuilder.build();

            Request.Builder requestBuilder = new Request.Builder()
                    .url(urlTokenGen)
                    .post(body);
            Request request = requestBuilder.build();


            OkHttpClient client1 = okHttpClientManager();
            Response response = client1.newCall(request).execute();

            int code = response.code();
            if(code == 200){
                String result = response.body().string();
                if(result.contains("atsToken=")){
                    // remove init prefix
                    String atsToken = result.substring(9);

                    asyncTaskResult = requestSessionGen(atsToken,tuguardReiniciar, false);

                }else if(result.contains("errorCode=")){
                    try {
                        // Takes the text between the first "=" and the first "&", so
                        // "errorCode=101&x=y" yields "101". errorCode must therefore be the first
                        // key. With no "&", indexOf returns -1 and substring throws, which is
                        // caught below.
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
                    String mgs = result.substring(errorIndex);
                    errorsCodeInfo.setMessage(mgs);
                    asyncTaskResult = new AsyncTaskResult(errorsCodeInfo);
                }

            }else {
                // Non-200 statuses are reported as their decimal text, so 401 becomes "401".
                errorsCodeInfo.setCode( code + "");
                asyncTaskResult = new AsyncTaskResult(errorsCodeInfo);
            }

        } catch (IOException e) {
            errorsCodeInfo.setCode("");
            asyncTaskResult = new AsyncTaskResult(errorsCodeInfo);
        }

        // Returns null when a 200 body contains none of the three markers.
        return asyncTaskResult;
    }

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
            // The Bearer header is added only when a halo token exists. Without one, the request
            // carries no Authorization header.
            if(authResponseInfo != null && !StringUtils.isEmpty(authResponseInfo.getHaloCToken())){

                Request.Builder builder1 = request.newBuilder().addHeader("Authorization", "Bearer " + authResponseInfo.getHaloCToken());
                request = builder1.build();
            }

            OkHttpClient client = okHttpClientManager();

            Response response = client.newCall(request).execute();
            // apiCode is set before the status check so callers can read it after the exception
            // below.
            apiCode =  response.code();
            if(response.code() == 200){
                String responseBody = response.body().string();
                return responseBody;
            }else{
                // Every non-200 status becomes a NewCoBadResponseException. "errorCode=" is the
                // message when there is no body.
                String errorBody = response != null && response.body() != null ? response.body().toString() : "errorCode=";
                throw new NewCoBadResponseException(errorBody);
            }
        }
    }

    @Override
    public AsyncTaskResult<AuthResponseInfo> requestSessionGen(String tokenGenRequest, String tguard_reiniciar, boolean isFtl) {

        if(ENVIRONMENT.equalsIgnoreCase("FAKE") || ENVIRONMENT.equalsIgnoreCase("EMPTY")){
            // FAKE loads one asset and EMPTY another. Neither touches the network, and apiCode is
            // forced to 200.
            String content = ENVIRONMENT.equalsIgnoreCase("FAKE") ? loadJSONFromAsset("static1-auth.json") : loadJSONFromAsset("static1-auth2.json");
            authResponseInfo = gson.fromJson(content,AuthResponseInfo.class);
            AsyncTaskResult<AuthResponseInfo> asyncTaskResult = new AsyncTaskResult<>(authResponseInfo);
            this.apiCode = 200;
            return asyncTaskResult;
        }else{
            SessionErrorsBodyInfo sessionErrorsBodyInfo = new SessionErrorsBodyInfo();
            AsyncTaskResult<AuthResponseInfo> asyncTaskResult = null;
            try {
                // SessionGen sends its parameters as a form body, while TokenGen above puts them
                // in the query string.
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
                if(response.code() == 200){
                    // The SessionGen body is only logged. result is overwritten by the account
                    // auth body below.
                    result = response.body().string();
                    Timber.tag(TAG).d(result);
                    // A successful SessionGen switches BASE_URL to BASE_URL_NAPI for this call and
                    // for every later call on this instance. The account auth below and all
                    // following requests go to that host.
                    BASE_URL = BASE_URL_NAPI;
                    String apiAccountAuthUrl = MessageFormat.format("{0}/api/{1}/account/auth", BASE_URL, "25254");

                    if(isFtl){
                        apiAccountAuthUrl += "?ftl=true";
                    }

                    //create request body for account auth
                    RequestBody bodyAuth = RequestBody.create("", TEXT_PLAIN);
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
                        // The server can report an invalid token with status 200. Only this exact
                        // body is treated as an error, compared case-insensitively. Any difference
                        // in spacing makes it parse as a normal AuthResponseInfo.
                        if(invalidTokenResponse.equalsIgnoreCase(result)){
                            sessionErrorsBodyInfo.setCode("");
                            asyncTaskResult = new AsyncTaskResult(sessionErrorsBodyInfo);

                        } else{
                            authResponseInfo = gson.fromJson(result, AuthResponseInfo.class);
                            // Keeps the token passed in on the stored session so
                            // postReAuthKeepAlive can carry it forward.
                            authResponseInfo.setAtsToken(tokenGenRequest);

                            asyncTaskResult = new AsyncTaskResult<>(authResponseInfo);
                        }
                    } else if(responseAuth.code() == 403){
                        asyncTaskResult = new AsyncTaskResult(gson.fromJson(result, SessionErrorsBodyInfo.class));
                    } else {
                        try {
                            // Any other status still tries to read a SessionErrorsBodyInfo from
                            // the body. It falls back to an empty code when parsing throws.
                            asyncTaskResult = new AsyncTaskResult(gson.fromJson(result, SessionErrorsBodyInfo.class) );
                        } catch(Exception e){
                            sessionErrorsBodyInfo.setCode("");
                            asyncTaskResult = new AsyncTaskResult(sessionErrorsBodyInfo);
                        }

                    }
                    // This records the SessionGen status, which is always 200 on this branch. The
                    // account auth status is not stored in apiCode.
                    this.apiCode = response.code();
                }else if(response.code() == 404) {
                    // OkHttp follows redirects, so response.request() is the last request in the
                    // chain. A 404 here is decoded from the error code in that final URL. The
                    // trailing "&" keeps "errorCode=201&" from matching a longer code such as
                    // "errorCode=2010&".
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
                sessionErrorsBodyInfo.setCode("");
                asyncTaskResult = new AsyncTaskResult(sessionErrorsBodyInfo);
            }

            return asyncTaskResult;
        }
    }

    @Override
    public AsyncTaskResult<AuthResponseInfo> postReAuthKeepAlive(Boolean isDsrmAction) {
        AuthErrorsBodyInfo authErrorsBodyInfo = new AuthErrorsBodyInfo();
        AsyncTaskResult<AuthResponseInfo> asyncTaskResult;
        try {

            if (ENVIRONMENT.equalsIgnoreCase("FAKE") || ENVIRONMENT.equalsIgnoreCase("EMPTY")) {
                // In fake mode DSRM takes priority over the environment and always loads the
                // guest-mode asset.
                String json = isDsrmAction ? loadJSONFromAsset("static2-auth-210-rg-guest-mode.json") : ENVIRONMENT.equalsIgnoreCase("FAKE") ? loadJSONFromAsset("static1-auth.json") : loadJSONFromAsset("static1-auth2.json");
                authResponseInfo = gson.fromJson(json, AuthResponseInfo.class);
                asyncTaskResult = new AsyncTaskResult(authResponseInfo);
                this.apiCode = 200;
            }else {

                String apiAccountAuthUrl = MessageFormat.format("{0}/api/{1}/account/auth", BASE_URL, "25254");

                if(isDsrmAction) {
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
                // state is sent only when present, so a first keep-alive can go out without it.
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
                if (response.code() == 200) {
                    // The fresh auth JSON replaces authResponseInfo as a whole. Both tokens are
                    // copied out first and restored after parsing; without this the next call
                    // would lose its Bearer header. authResponseInfo must already hold a prior
                    // auth here, because it is dereferenced without a check.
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
                this.apiCode = response.code();

            }



        } catch (IllegalStateException | JsonSyntaxException | IOException e ) {
            authErrorsBodyInfo.setCode("");
            asyncTaskResult = new AsyncTaskResult(authErrorsBodyInfo);
        }

        return asyncTaskResult;
    }

    @Override
    public AsyncTaskResult<AuthResponseInfo> postSHMAuth(String halo, String s, boolean ftl) {

       AuthErrorsBodyInfo authErrorsBodyInfo = new AuthErrorsBodyInfo();
        AsyncTaskResult<AuthResponseInfo> asyncTaskResult;
        try {


            String apiAccountAuthUrl = MessageFormat.format("{0}/api/{1}/account/auth", BASE_URL, "25254");
            if(ftl){
                apiAccountAuthUrl += "?ftl=true";
            }

            RequestBody body = RequestBody.create("", TEXT_PLAIN);
            Request.Builder requestBuilder = new Request.Builder()
                    .url(apiAccountAuthUrl)
                    .addHeader("appKey", APP_KEY)
                    .addHeader("User-Agent",USER_AGENT)
                    .addHeader("Authorization","Bearer " + halo)
                    .post(body);
            Request request = requestBuilder.build();

            // dispatch network request
            OkHttpClient client = okHttpClientManager();

            Response response = client.newCall(request).execute();

            String result = response.body().string();
            if(response.code()==200){
                // valid response
                String invalidTokenResponse = "{ \"error\" : \"invalid_token\", \"error_description\" : \"902\" }";
                if(invalidTokenResponse.equalsIgnoreCase(result)){
                    authErrorsBodyInfo.setCode("");
                    asyncTaskResult = new AsyncTaskResult(authErrorsBodyInfo);

                }else {
                    authResponseInfo = gson.fromJson(result, AuthResponseInfo.class);
                    // Stores the caller's halo token so later calls send it as the Bearer header.
                    authResponseInfo.setHaloCToken(halo);
                    asyncTaskResult = new AsyncTaskResult(authResponseInfo);
                }

            }else if(response.code() == 403){
                // On 403 the server's error body replaces the local object. A malformed body
                // throws JsonSyntaxException, which the catch below handles.
                authErrorsBodyInfo = gson.fromJson(result, AuthErrorsBodyInfo.class);
                asyncTaskResult = new AsyncTaskResult(authErrorsBodyInfo);
            }
            else{
                authErrorsBodyInfo.setCode("");
                asyncTaskResult = new AsyncTaskResult(authErrorsBodyInfo);
            }
            this.apiCode = response.code();


        } catch (IllegalStateException | JsonSyntaxException | IOException e ) {
            authErrorsBodyInfo.setCode("");
            asyncTaskResult = new AsyncTaskResult(authErrorsBodyInfo);
        }

        return asyncTaskResult;
    }

    @Override
    public String getDomainConfigFile() throws Exception {

        if(ENVIRONMENT.equalsIgnoreCase("FAKE") || ENVIRONMENT.equalsIgnoreCase("EMPTY")){
            return loadJSONFromAsset("static1-config-domain.json");
        }else {
            String ban = "25254";


            String url = MessageFormat.format("{0}/napi/{1}/config", BASE_URL, ban);
            Request.Builder builder = new Request.Builder()
                    .url(url)
                    .header("User-Agent", USER_AGENT);

            Request request = builder.build();

            OkHttpClient client = okHttpClientManager();

            Response response = client.newCall(request).execute();
            // Domain config is fetched with only a User-Agent header. No appKey, state or Bearer
            // header is sent.
            apiCode =  response.code();
            if(response.code() == 200){
                String result = response.body().string();
                return result;
            }else{
                String errorBody = response != null && response.body() != null ? response.body().toString() : "errorCode=";
                throw new NewCoBadResponseException(errorBody);
            }
        }
    }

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
                // apiCode is updated only on failure, so after a success it still holds the status
                // of an earlier call.
                apiCode = response.code();
                String errorBody = response != null && response.body() != null ? response.body().toString() : "errorCode=";
                throw new NewCoBadResponseException(errorBody);
            }
        }
    }

    @Override
    public int getPingServer() throws Exception {

        if(ENVIRONMENT.equalsIgnoreCase("FAKE") || ENVIRONMENT.equalsIgnoreCase("EMPTY")){
            // FAKE and EMPTY report 200 without a request and without updating apiCode.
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

                // Any status is returned as is, not only 200, so callers must compare it
                // themselves.
                this.apiCode = response.code();
                return this.apiCode;
            } else {

                this.apiCode = 999;
                return -1;
            }
        }
    }

    @Override
    public CurrentEventsInfo getCurrentEvents() throws Exception {

        if(ENVIRONMENT.equalsIgnoreCase("FAKE") || ENVIRONMENT.equalsIgnoreCase("EMPTY")){
            // Fake mode reports no RG restore event.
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

            // Returns null for a non-200 status, an empty body or an unparseable body. Only an
            // IOException from the call propagates.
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

    @Override
    public ScanTool getScanResults() {
        String ban = "25254";
        // The URL needs the logged-in BAN's RG serial. authResponseInfo and its RG info must be
        // non-null, because this runs outside any try.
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

        // Network errors are swallowed. apiCode then keeps its previous value and the method
        // returns null.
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

        // HashMap gives no key order, so the field order in the JSON is unspecified. "slid" is
        // sent only when non-empty.
        Map<String, String> map = new HashMap<>();
        map.put("source", eventSource);
        map.put("value", eventvalue);
        map.put("type", eventKey);
        if (!StringUtils.isEmpty(affectedSlid)) {
            map.put("slid", affectedSlid);
        }

        Gson gson = new Gson();
        String dataJson = gson.toJson(map);

        // FAKE and EMPTY return "", while real failures return null, so callers can tell them
        // apart.
        if (ENVIRONMENT.equalsIgnoreCase("FAKE") || ENVIRONMENT.equalsIgnoreCase("EMPTY")) {
            return "";
        } else {

            RequestBody body = RequestBody.create(dataJson, JSON);
            Request request;
            if (authResponseInfo != null && authResponseInfo.getState() != null) {
                // This request sends the userAgent parameter, not the USER_AGENT field.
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
                if (response.code() == 200) {
                    // The result is the slid followed directly by the JSON, so slid abc and body
                    // {"type":"k"} give abc{"type":"k"}.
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
        // Requires a logged-in BAN with RG info. A null here throws before the JSON is built.
        String serialNum = authResponseInfo.getRgInfoForLoggedInBan().getSerialNum();
        String urlServer = MessageFormat.format("{0}/api/{1}/diagnostics/{2}/scantool/results", BASE_URL, "25254", serialNum);

        String jsonBody = null;
        try {
            // A JSONException aborts before any request is built and returns null.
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
            this.apiCode = response.code();
            // The body is returned for every status, not only 200. null means the call itself
            // failed.
            return response.body().string();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }


}
