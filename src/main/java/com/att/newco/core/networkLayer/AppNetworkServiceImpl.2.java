package com.att.newco.core.networkLayer;

import android.content.Context;
import com.att.newco.core.pojo.AsyncTaskResult;
import com.att.newco.core.pojo.AuthErrorsBodyInfo;
import com.att.newco.core.pojo.AuthResponseInfo;
import com.att.newco.core.pojo.ChatAgentStatusPojo;
import com.att.newco.core.pojo.ChatAgentSurveyResponsePojo;
import com.att.newco.core.pojo.ChatAuthoResponse;
import com.att.newco.core.pojo.ChatCredentials;
import com.att.newco.core.pojo.NetworkSSIDandPasswordPojo;
import com.att.newco.core.pojo.NewCoBadResponseException;
import com.att.newco.core.pojo.WifiUsageInfo;
import com.att.newco.core.pojo.WifiUsagePanelPojo;
import com.att.newco.core.pojo.WifiUsageSummary;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Objects;

import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.apache.commons.lang.StringUtils;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Performs the app's HTTP calls synchronously through OkHttp. In the FAKE and EMPTY environments
 * several calls answer from bundled assets or canned values instead of the network. apiCode holds
 * the status of the most recent call, and some calls set it to 999 when no response is available.
 */
public class AppNetworkServiceImpl implements AppServiceConstants, IAppNetworkService {

    private String BASE_URL;

    private final String APP_KEY;

    private Context context;

    private String USER_AGENT;

    private String iVGuid;

    private AuthResponseInfo authResponseInfo;

    private Integer apiCode;

    private String ENVIRONMENT;

    private Gson gson;

    private ChatAuthoResponse chatAuthoResponse;

    @Override
    public AsyncTaskResult<AuthErrorsBodyInfo> postChangeSSIDandPassword(String networkId, NetworkSSIDandPasswordPojo changeNetworkPojo) throws Exception {
        Gson g = new Gson();
        // The URL is built before the offline check, so even offline calls need a logged-in BAN
        // with an RG serial. With BASE_URL "B", serial "S" and network "N", it reads
        // "B/api/25254/pokerFace/S/networks/wifi/N/".
        String url = MessageFormat.format("{0}/api/{1}/pokerFace/{2}/networks/wifi/{3}/", BASE_URL, "25254", authResponseInfo.getRgInfoForLoggedInBan().getSerialNum(), networkId);
        // Offline environments answer with a canned success after a delay
        if (ENVIRONMENT.equalsIgnoreCase("FAKE") || ENVIRONMENT.equalsIgnoreCase("EMPTY")) {
            // Both this sleep and execute() block the calling thread.
            Thread.sleep(5 * 1000);
            AuthErrorsBodyInfo responseMsg = gson.fromJson("{\"code\":\"200\",\"message\":\"fake success response\"}", AuthErrorsBodyInfo.class);
            return new AsyncTaskResult<>(responseMsg);
        }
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
            // apiCode records every status, and the body below is parsed whatever the status is.
            apiCode = response.code();
        } else {
            return new AsyncTaskResult<>(new Gson().fromJson("{\"code\":\"-1\",\"message\":\"No servier resposne\"}", AuthErrorsBodyInfo.class));
        }
        // string() consumes the body, so it can be read only once.
        String responseData = response.body().string();
        // An empty body is turned into a result carrying the HTTP status code
        if (StringUtils.isEmpty(responseData)) {
            // For example, a 204 with no body becomes {"code":"204","message":""}, so callers
            // always get a code to check.
            responseData = "{\"code\":\"" + response.code() +"\",\"message\":\"\"}";
        }
        // A body that is not JSON makes Gson throw, and the exception reaches the caller.
        AuthErrorsBodyInfo responseMsg = g.fromJson(responseData, AuthErrorsBodyInfo.class);
        return new AsyncTaskResult<>(responseMsg);
    }

    @Override
    public String postAppRefreshCheckDirtyWord(String encodedData) throws Exception {
        String url = MessageFormat.format("{0}/api/{1}/pokerFace/isDirty", BASE_URL, "25254");
        String responseMessage = "";

        if (ENVIRONMENT.equalsIgnoreCase("FAKE") || ENVIRONMENT.equalsIgnoreCase("EMPTY")) {
            Thread.sleep(5 * 1000);
            // Offline mode always reports the text as not dirty.
            return "false";
        }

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
        if (Objects.nonNull(response)) {
            apiCode = response.code();
        } else {
            return responseMessage;
        }

        // The raw body is returned whatever the status. The result is an empty string only when no
        // response came back.
        responseMessage = response.body().string();
        return responseMessage;
    }

    @Override
    public int deleteRGRestoreEvent() throws Exception{

        // Returns 200 on success, and 0 for any other status or an I/O failure. apiCode still
        // records the actual status whenever one came back.
        String url = MessageFormat.format("{0}/api/{1}/notification/rgRestoreEvent/delete",BASE_URL,"25254");
        gson.toJson("");
        // OkHttp requires a body for a POST, so an empty text body is sent.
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
        // alsoEnable is joined into the pattern text itself, so true yields
        // "...keyPassPhrase?alsoEnable=true". Only {0} to {3} are substituted.
        String url = MessageFormat.format("{0}/api/{1}/pokerFace/{2}/networks/wifi/{3}/keyPassPhrase?alsoEnable="+alsoEnable, BASE_URL, "25254", authResponseInfo.getRgInfoForLoggedInBan().getSerialNum(), networkId);

        if (ENVIRONMENT.equalsIgnoreCase("FAKE") || ENVIRONMENT.equalsIgnoreCase("EMPTY")) {
            Thread.sleep(5 * 1000);
            AuthErrorsBodyInfo responseMsg = gson.fromJson("{\"code\":\"200\",\"message\":\"fake success response\"}", AuthErrorsBodyInfo.class);
            return new AsyncTaskResult<>(responseMsg);
        }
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
        if (Objects.nonNull(response)) {
            apiCode = response.code();
        } else {
            // 999 marks that no response arrived.
            apiCode = 999;
            return new AsyncTaskResult<>(gson.fromJson("{\"code\":\"-1\",\"message\":\"No server response\"}", AuthErrorsBodyInfo.class));
        }

        String responseData = response.body().string();
        if (StringUtils.isEmpty(responseData)) {
            responseData = "{\"code\":\"" + response.code() +"\",\"message\":\"\"}";
        }

        return new AsyncTaskResult<>(gson.fromJson(responseData, AuthErrorsBodyInfo.class));
    }

     @Override
    public String getDevices(String serialNumber) throws Exception {

        // A null serial falls back to the RG serial of the logged-in BAN.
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

        // Only a 200 returns the body. Every other status ends in NewCoBadResponseException, with
        // apiCode holding that status.
        if (response.code() == 200) {
            return response.body().string();
        } else if (Objects.nonNull(response)) {
            apiCode = response.code();
        }
        throw new NewCoBadResponseException(Objects.nonNull(response) && response.body() != null ? response.body().toString() : "errorCode=");
    }

    @Override
    public ChatAuthoResponse postChatAuthenticate(String clientId, String clientSecret, String token) throws Exception {
        String url = getLiveChatAuthUrl();

        // This is a client-credentials grant. clientSecret is not sent here, but it is kept with
        // the result.
        RequestBody requestBody = new FormBody.Builder().add("client_id",clientId).add("grant_type","client_credentials").build();

        Request request = new Request.Builder()
                .url(url)
                .addHeader("Authorization", "Basic "+token)
                .post(requestBody)
                .build();

        Response response = okHttpClientManager().newCall(request).execute();
        if (response.body()!=null){
            // The body goes through JSONObject first, so a non-JSON body throws JSONException
            // before Gson runs.
            JSONObject responseJSON = new JSONObject(response.body().string());
            // The parsed response is kept in a field. Every later chat call reads its access
            // token, so this call has to complete first, or those calls fail on a null field.
            chatAuthoResponse = gson.fromJson(responseJSON.toString(), ChatAuthoResponse.class);
        }else {
            chatAuthoResponse = new ChatAuthoResponse();
        }
        // The status is recorded whether or not the call succeeded, and the credentials are stored
        // alongside it for later use.
        chatAuthoResponse.setHttpResponseCode(response.code());
        chatAuthoResponse.setChatClientId(clientId);
        chatAuthoResponse.setChatCredentials(new ChatCredentials(clientSecret, token));
        return chatAuthoResponse;
    }

    @Override
    public ChatAgentStatusPojo getChatAgentAvailability(String requestParam) throws Exception {
        String live_chat_url = getLiveChatBaseUrl() + "/engagementAPI/v2/customer/agentAvailability";
        ChatAgentStatusPojo chatAgentStatusPojo;
        Request request = new Request.Builder()
                .url(live_chat_url + requestParam)
                .addHeader("Authorization", "Bearer "+ chatAuthoResponse.getChatAccessToken())
                .build();

        Response response = okHttpClientManager().newCall(request).execute();
        if (response.body()!=null){
            JSONObject responseJSON = new JSONObject(response.body().string());
            chatAgentStatusPojo = gson.fromJson(responseJSON.toString(), ChatAgentStatusPojo.class);
        }else {
            // A missing body yields a fixed fallback object. The status code is still set below.
            chatAgentStatusPojo = new ChatAgentStatusPojo(false, "failed", false );
        }
        chatAgentStatusPojo.setHttpResponseCode(response.code());

        return chatAgentStatusPojo;
    }

    @Override
    public String getChatAgentEngagement(String requestParam) throws Exception {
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
        throw new NewCoBadResponseException(response.code(), Objects.nonNull(response) && response.body() != null ? response.body().toString() : "errorCode=");
    }

    @Override
    public int postChatMessage(String engagementId, String messageText) throws Exception {

        String live_chat_url = getLiveChatBaseUrl() + "/engagementAPI/v2/customer/message";

        // Values are inserted exactly as given. The same string is sent both as the URL query and
        // as the form body.
        String query = "engagementID="+engagementId+"&messageText="+messageText+"&output=json";
        RequestBody requestBody = RequestBody.create(query, URL_ENCODED_UTF_8);

        Request request = new Request.Builder()
                .url(live_chat_url + "?" + query)
                .addHeader("Authorization", "Bearer "+ chatAuthoResponse.getChatAccessToken())
                .post(requestBody)
                .build();

        Response response = okHttpClientManager().newCall(request).execute();

        if (response != null) {
            apiCode = response.code();
            // Returns the HTTP status itself, or 999 when there is no response.
            return apiCode;
        } else {
            apiCode = 999;
            return apiCode;
        }
    }

    @Override
    public int postChatTermination(String engagementId) throws Exception {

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
            apiCode = 999;
        }
        return apiCode;
    }

    @Override
    public int postChatTranscriptRequest(String engagementId) throws Exception {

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
            apiCode = 999;
        }
        return apiCode;
    }

    @Override
    public int postCustomerIsTyping(String formData) throws Exception {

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
            apiCode = 999;
        }
        return apiCode;
    }

    @Override
    public String getChatAgentMessages(String engagementId) throws Exception {
        String live_chat_url = getLiveChatBaseUrl() + "/engagementAPI/v2/customer/message";
        // The query already ends in "engagementID=", so engagementId here is only the bare value.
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
        throw new NewCoBadResponseException(response.code(), Objects.nonNull(response) && response.body() != null ? response.body().toString() : "errorCode=");
    }

    @Override
    public ChatAgentSurveyResponsePojo getChatSurveyUrl(String engagementId) throws Exception {
        String live_chat_url = getLiveChatBaseUrl() + "/engagementAPI/v2/customer/surveyUrl";

        Request request = new Request.Builder()
                .url(live_chat_url + engagementId)
                .addHeader("Authorization", "Bearer "+ chatAuthoResponse.getChatAccessToken())
                .build();

        Response response = okHttpClientManager().newCall(request).execute();
        if (response.code() == 200) {
            String responseData = response.body().string();
            return gson.fromJson(responseData, ChatAgentSurveyResponsePojo.class);
        } else if (Objects.nonNull(response)) {
            apiCode = response.code();
        }
        // Unlike the other chat calls, the exception message here carries the body text.
        throw new NewCoBadResponseException(response.code(), Objects.nonNull(response) && response.body() != null ? response.body().string() : "errorCode=");

    }

    /**
     * Reads the whole asset in a single read, sized by available(). Returns null if the asset
     * cannot be opened or read.
     */
    public String loadJSONFromAsset(String filename) {
        String json = null;
        try {
            InputStream is = context.getAssets().open(filename);

            int size = is.available();

            byte[] buffer = new byte[size];

            is.read(buffer);

            is.close();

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
            // FAKE and EMPTY load different summary files. If the asset is missing, data is null
            // and Gson then returns null.
            String data = loadJSONFromAsset( ENVIRONMENT.equalsIgnoreCase("FAKE") ? "static1-summary-data.json" : "static2-summary-data.json");
            try {
                // Any failure here, whether an interruption or bad JSON, yields null.
                Thread.sleep(2 * 1000);
                WifiUsageSummary wifiUsageSummary = gson.fromJson(data, WifiUsageSummary.class);
                return wifiUsageSummary;
            } catch (Exception e) {
                return null;
            }
        }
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
        try {

            Response response = okHttpClientManager().newCall(request).execute();
            if (Objects.nonNull(response)) {
                apiCode = response.code();
            }

            // Non-200 statuses return null, and apiCode lets callers see the HTTP status. An
            // exception raised before a response arrives leaves apiCode as it was.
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
        if (ENVIRONMENT.equalsIgnoreCase("FAKE") || ENVIRONMENT.equalsIgnoreCase("EMPTY")) {
            // Both offline environments read the same asset and report 200. Only its "DATAUSAGE"
            // object is used, and null is returned when that object is absent.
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
                return null;
            }
        }

        return null;
    }

    @Override
    public AsyncTaskResult<AuthResponseInfo> postAuthByPassTG(String body) {

        AsyncTaskResult ob = null;
        AuthErrorsBodyInfo authErrorsBody = new AuthErrorsBodyInfo();
        String url = MessageFormat.format("{0}/api/{1}/account/auth", BASE_URL, "25254");
        String responseData = "";
        RequestBody tokenBody = RequestBody.create(body, TEXT_PLAIN);
        if (ENVIRONMENT.equalsIgnoreCase("FAKE") || ENVIRONMENT.equalsIgnoreCase("EMPTY")) {
            String data = loadJSONFromAsset(ENVIRONMENT.equalsIgnoreCase("FAKE")? "static1-auth.json" : "static1-auth2.json");
            // This local variable shadows the field, so the canned offline login leaves the stored
            // login state unchanged.
            AuthResponseInfo authResponseInfo = gson.fromJson(data, AuthResponseInfo.class);
            ob = new AsyncTaskResult<AuthResponseInfo>(authResponseInfo);
            return ob;

        } else {
            Request.Builder requestBuilder = new Request.Builder().url(url)
                    .addHeader("iv-guid",iVGuid)
                    .addHeader("appKey", APP_KEY)
                    .header("User-Agent", USER_AGENT)
                    .post(tokenBody);

            // The first login has no stored state, so this header is added only once an earlier
            // login has supplied one.
            if (authResponseInfo != null && authResponseInfo.getState() != null) {
                requestBuilder.addHeader("state", authResponseInfo.getState());
            }
            Request request = requestBuilder.build();
            Response response;
            try {
                response = okHttpClientManager().newCall(request).execute();
                responseData = response.body().string();
                if (response.code() == 200) {
                    ob = new AsyncTaskResult<AuthResponseInfo>(gson.fromJson(responseData,AuthResponseInfo.class));
                    // The stored login result supplies the serial number, state and token to every
                    // other call. It is parsed a second time, so the returned object and the field
                    // are separate instances.
                    authResponseInfo = gson.fromJson(responseData,AuthResponseInfo.class) ;
                } else if (response.code() == 403) {
                    ob = new AsyncTaskResult<>(gson.fromJson(responseData,AuthErrorsBodyInfo.class));
                } else {
                    authErrorsBody.setCode("");
                    ob = new AsyncTaskResult<>(authErrorsBody);
                }
                // apiCode is set only when a response arrived; an exception leaves it as it was.
                apiCode = response.code();
            } catch (Exception e) {
                authErrorsBody.setCode("");
                ob = new AsyncTaskResult<>(authErrorsBody);
            }
        }
        return ob;
    }

}
