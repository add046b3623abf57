package com.att.newco.core.networkLayer;
import com.att.newco.core.pojo.AppRefreshStatusInfo;
import com.att.newco.core.pojo.AssistantBotGoogleSpeechAmazonPollyAccessTokensPojo;
import com.att.newco.core.pojo.AssistantBotSearchResponse;
import com.att.newco.core.pojo.AuthPostPreferredBanInfo;
import com.att.newco.core.pojo.AuthResponseInfo;
import com.att.newco.core.pojo.HashedBan;
import com.att.newco.core.pojo.NewCoBadResponseException;
import com.att.newco.core.pojo.ProfilesUpdatePOJO;
import com.att.newco.core.pojo.PushNotificationsRegistrationPojo;
import com.att.newco.core.pojo.WBBInstallStateValues;
import com.att.newco.core.pojo.WbbInstallData;
import com.google.gson.Gson;

import java.io.IOException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.TimeUnit;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.apache.commons.lang.StringUtils;
import org.json.JSONObject;

/**
 * This class is the implementation of the service layer of the APP
 * It consists of all the methods needed to perform all the different type of calls to the backend
 */
public class AppNetworkServiceImpl implements AppServiceConstants, IAppNetworkService{

    private Gson gson;

    /**
     * FAKE and EMPTY switch every method with a fake branch to local fixtures. Any other value
     * means live calls to BASE_URL.
     */
    private String ENVIRONMENT;
    private String BASE_URL;
    private final String APP_KEY;
    private String USER_AGENT;
    private String iVGuid;
    private AuthResponseInfo authResponseInfo;

    /**
     * Holds the HTTP status of the most recent call. Each method overwrites it, and some only on
     * the failure path, so read it right after the call of interest.
     */
    private Integer apiCode;

    @Override
    public AssistantBotSearchResponse postSearchKeywordToAssistantBot(String searchKeyword) throws Exception {
        AssistantBotSearchResponse response = new AssistantBotSearchResponse();
        String MY_URL = "";
        // In FAKE or EMPTY mode (case-insensitive), a bundled JSON fixture is returned and no
        // request is made.
        if (ENVIRONMENT.equalsIgnoreCase("FAKE") || ENVIRONMENT.equalsIgnoreCase("EMPTY")) {
            String responseString1 = loadJSONFromAsset("static1-help-search.json");
            JSONObject jsonObject = new JSONObject(responseString1);
            response = gson.fromJson(jsonObject.toString(), AssistantBotSearchResponse.class);
        } else {
            MY_URL = MessageFormat.format("{0}/api/{1}/bot/{2}/help/search", BASE_URL, "YOUR_APP_ID",authResponseInfo.getRgInfoForLoggedInBan().getSerialNum());
            final RequestBody requestBody = RequestBody.create(searchKeyword, TEXT_PLAIN);
            Request request = new Request.Builder().url(MY_URL).post(requestBody)
                    .addHeader("appKey", APP_KEY)
                    .addHeader("state", authResponseInfo.getState())
                    .addHeader("iv-guid", iVGuid)
                    .header("User-Agent", USER_AGENT)
                    .build();
            // Requests are immutable, so the bearer token is added by rebuilding. It is sent only
            // when a non-empty token is present.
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
                // Any non-200 status, an unparsable body or an I/O failure returns null. A 200
                // with an empty body returns the empty response created above.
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
        if (ENVIRONMENT.equalsIgnoreCase("FAKE") || ENVIRONMENT.equalsIgnoreCase("EMPTY")) {
            // Fake mode waits two seconds, returns 200 and leaves apiCode untouched.
            Thread.sleep(2000);
            return 200;
        } else {
            // The path embeds the serial number of the gateway tied to the logged-in BAN.
            String MY_URL = MessageFormat.format("{0}/api/{1}/pokerFace/{2}/dashboard", BASE_URL, "YOUR_APP_ID", authResponseInfo.getRgInfoForLoggedInBan().getSerialNum());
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
        apiCode = statusCode;
        return statusCode;
    }

    @Override
    public int pushNotificationsRegistrationRequest(PushNotificationsRegistrationPojo registrationPojo) throws Exception {
        // -1 stands for "no response". apiCode is then set to 999 to tell it apart from any HTTP
        // status.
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

            // Unlike most methods here, there is no fake-mode branch, so this always goes to the
            // network.
            Response response = okHttpClientManager().newCall(request).execute();
            if (response != null) {
                result = response.code();
                apiCode = result;
            } else {
                result = -1;
                apiCode = 999;
            }

        return result;
    }

    @Override
    public AssistantBotGoogleSpeechAmazonPollyAccessTokensPojo getGoogleASRaccessToken() throws Exception {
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

        // On a non-200 response apiCode is set and an exception is thrown. On 200, apiCode is left
        // unchanged.
        if (response.code() != 200) {
            apiCode = response.code();
            throw new NewCoBadResponseException( response != null && response.body() != null ?response.body().toString() : "errorCode=" );
        }

        String responseString = response.body().string();
        if (!StringUtils.isEmpty(responseString)) {
            // An empty body or a body Gson cannot parse gives null rather than an exception.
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
            // nextInt(4) + 1 yields 1 to 4, one per fixture variant. The default branch runs only
            // if that range changes.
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
            // This builds the same path shape as the MessageFormat URLs, using plain
            // concatenation.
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
            // apiCode is updated only on failure, so after a 200 it still holds the previous
            // call's status.
            if(postRepsonse.code() == 200) {
                // A 200 body that is not a JSON object throws a JSONException to the caller.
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
        if (ENVIRONMENT.equalsIgnoreCase("FAKE") || ENVIRONMENT.equalsIgnoreCase("EMPTY")) {
            // Fake mode reports success without any delay and without touching apiCode.
            return 200;
        } else {
            // The preferred BAN is posted as JSON to the account preferences endpoint.
            MY_URL = MessageFormat.format("{0}/api/{1}/account/preferences", BASE_URL, "YOUR_APP_ID" );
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
        // Returns the HTTP status as is, so callers decide which codes count as success.
        return postRepsonse.code();
    }

    @Override
    public int getDeleteProfile(ProfilesUpdatePOJO profilesUpdatePOJO) throws Exception {
        int apiResult= -1;
        if (ENVIRONMENT.equalsIgnoreCase("FAKE") || ENVIRONMENT.equalsIgnoreCase("EMPTY")) {
            // Fake mode waits 1.5 seconds and reports success without touching apiCode.
            Thread.sleep(1500);
            return 200;
        }
        String serialName = authResponseInfo.getRgInfoForLoggedInBan().getSerialNum();
        // The profile id is placed directly into the path, so each delete targets one profile.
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
        if(postRepsonse != null) {
            apiResult = postRepsonse.code();
            apiCode = apiResult;
        }

        // This stays -1 only when no response object is available. Otherwise it is the HTTP
        // status, including error statuses.
        return apiResult;
    }

    @Override
    public String postRGActivate(Map<String, String> contentValues, boolean isOapi) throws Exception {
        String responseString=null;
        int statusCode = 500;
        Response response;

        // isOapi picks the path prefix. For example, true gives BASE_URL +
        // "/oapi/YOUR_APP_ID/pokerFace/activate".
        String oapi = "/oapi/";
        if (!isOapi)
        {
        	 oapi = "/api/";
        }
        // The MessageFormat arguments are all Strings, so they are inserted as-is with no number
        // formatting.
        String myUrl = MessageFormat.format("{0}{1}{2}/pokerFace/activate", BASE_URL, oapi, "YOUR_APP_ID");
        if (ENVIRONMENT.equalsIgnoreCase("FAKE") || ENVIRONMENT.equalsIgnoreCase("EMPTY")) {
            Thread.sleep(500);
            //pick a random number between 0 and 10, the activation succeeds if it is even
            int rand = new Random().nextInt(11) % 2;
            if (rand == 0) {
                // The fake success is a JSON object string, but the fake failure is the bare
                // string "500", so callers must handle both shapes.
                return "{\"code\":\"200\"," +
                        "\"message\":\"RG Activation Successful\"," +
                        "\"rgSerial\":\"17616636245648\"," +
                        "\"ontSerial\":\"NOKAC12345678\"}";
            } else
                return "500";
        }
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
        // The body is returned whatever the status, so callers must check apiCode to tell success
        // from an error body.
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
        String oapi = "/oapi/";
        if (!isOapi)
        {
       	 	oapi = "/api/";
        }
        String myUrl = MessageFormat.format("{0}{1}{2}/pokerFace/authCheck", BASE_URL, oapi, "YOUR_APP_ID");

        if (ENVIRONMENT.equalsIgnoreCase("FAKE") || ENVIRONMENT.equalsIgnoreCase("EMPTY")) {
            Thread.sleep(100);
            //pick a random number between 0 and 99, the check passes if it is divisible by 3
            int rand = new Random().nextInt(100) % 3;
            if(rand == 0){
                return "true";
            }else
                return "false";
        }

        // The serial is sent as the raw text body, not wrapped in JSON.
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
        // As in activation, an error status still returns its body text, and apiCode carries the
        // status.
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
        String responseString2 = "";
        int statusCode = 500;
        Response response;
        JSONObject responseObj = null;
        String myUrl = null;

        if (ENVIRONMENT.equalsIgnoreCase("FAKE") || ENVIRONMENT.equalsIgnoreCase("EMPTY")) {
            Thread.sleep(1000);
            // beginInstall always uses one fixture. For continueInstall, the states value picks a
            // fixture, compared case-insensitively.
            if (isBeginInstall) {
                responseString2 = loadJSONFromAsset("static2-wbb-begin-install.json");
            } else {
                if( "ACTIVATED".equalsIgnoreCase(states) ) {
                    responseString2 = loadJSONFromAsset("static2-wbb-install-activated.json");
                }else if( "TESTING".equalsIgnoreCase(states) ){
                    responseString2 = loadJSONFromAsset("static2-wbb-install-testing.json");
                }else {
                    // For any other state, nextInt(3) + 1 yields 1 to 3, choosing one of three
                    // continue-install fixtures at random.
                    int rand = new Random().nextInt(3) + 1;
                    switch (rand) {
                        case 1:
                            responseString2 = loadJSONFromAsset("static2-wbb-continue-install-success-red.json");
                            break;
                        case 2:
                            responseString2 = loadJSONFromAsset("static2-wbb-continue-install-success-green.json");
                            break;
                        case 3:
                            responseString2 = loadJSONFromAsset("static2-wbb-continue-install-success-yellow.json");
                            break;
                    }
                }
            }
            responseObj = new JSONObject(responseString2);

            WbbInstallData wbbInstallDataObj = gson.fromJson(responseObj.toString(), WbbInstallData.class);
            return wbbInstallDataObj;
        }
        String oapi = "";
        // usingShm selects the "/oapi/" prefix, and isBeginInstall selects beginInstall or
        // continueInstall.
        if (usingShm) {
        	oapi = "/oapi/";
        } else {
        	oapi = "/api/";
        }
        
        myUrl = ( isBeginInstall ) ? MessageFormat.format("{0}{1}{2}/wbb/gateway/installation/beginInstall", BASE_URL, oapi, "YOUR_APP_ID")
                : MessageFormat.format("{0}{1}{2}/wbb/gateway/installation/continueInstall", BASE_URL, oapi, "YOUR_APP_ID");

        // The map of install state values is sent as the JSON body.
        String jsonBodyToPost = gson.toJson(publicKeys);
        okhttp3.RequestBody body = okhttp3.RequestBody.create(jsonBodyToPost, JSON);

        // The BAN and a fixed clientApp value of SHM go in headers, whatever usingShm is.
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
        // Only a 200 is parsed into install data. Any other status returns null, with the status
        // left in apiCode.
        if (statusCode == 200) {
        	responseString2 = response.body().string();
            return gson.fromJson(responseString2, WbbInstallData.class);
        }
        return null;

    }

    @Override
    public String postRGQualityOfService(String payload, boolean usingShm) throws Exception {
        String responseString2 = null;
        int statusCode = 500;
        Response response;
        String myUrl = null;

        if (ENVIRONMENT.equalsIgnoreCase("FAKE") || ENVIRONMENT.equalsIgnoreCase("EMPTY")) {
            Thread.sleep(500);
            // Any payload containing SHOULD_FAIL, in any letter case, always fails in fake mode.
            // Locale.ROOT keeps the upper-casing independent of the device language.
            if (payload.toUpperCase(Locale.ROOT).contains("SHOULD_FAIL")) {
                return "false";
            } else {
                //pick a random number between 0 and 99, the check passes if it is divisible by 3
                int rand = new Random().nextInt(100) % 3;
                if (rand == 0) {
                    return "true";
                } else
                    return "false";
            }
        }
        String oapi = "";
        if (usingShm) {
        	oapi = "/oapi/";
        } else {
        	oapi = "/api/";
        }
        myUrl = MessageFormat.format("{0}{1}{2}/pokerFace/qos", BASE_URL, oapi, "YOUR_APP_ID");

        String jsonBodyToPost = new Gson().toJson(payload);
        // The payload is posted as plain text, exactly as passed in.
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
        statusCode = response.code();
        apiCode = statusCode;
        if (response.body()!= null) {
            responseString2 = response.body().string();
        }
        // This returns the body text for any status, or null when there is no body.
        return responseString2;

    }

    @Override
    public HashedBan getHashedBan() throws Exception{
        HashedBan HashedObj;
        if (ENVIRONMENT.equalsIgnoreCase("FAKE") || ENVIRONMENT.equalsIgnoreCase("EMPTY")) {
            HashedObj = new HashedBan();
            // Fake mode picks one of two fixed account ids at random.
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
            // The body is parsed whatever the status, so a non-JSON error body surfaces as a
            // JSONException from the next lines.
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
            // This is the only method where FAKE and EMPTY load different fixtures.
            if (ENVIRONMENT.equalsIgnoreCase("FAKE")) {
                responseString = loadJSONFromAsset("static2-turn.json");
            } else {
                responseString = loadJSONFromAsset("static2-turn1.json");
            }
            JSONObject appRefreshStatusObject = new JSONObject(responseString);
            AppRefreshStatusInfo = gson.fromJson(appRefreshStatusObject.toString(), AppRefreshStatusInfo.class);
            // Every instance returned, fake or real, goes through initializeData before the caller
            // sees it.
            AppRefreshStatusInfo.initializeData();
            return AppRefreshStatusInfo;
        } else {
            // This is kept as the result code when the guard below skips the network call.
            apiCode = 500; //setting default response code
            // The guard checks the logged-in BAN's serial, but the URL uses the parseSerial
            // argument. If the guard fails, no call is made, apiCode stays 500 and null is
            // returned.
            if(authResponseInfo != null && authResponseInfo.getRgInfoForLoggedInBan()!=null && !StringUtils.isEmpty(authResponseInfo.getRgInfoForLoggedInBan().getSerialNum())){
                MY_URL = MessageFormat.format("{0}/api/{1}/pokerFace/{2}/turn", BASE_URL, "YOUR_APP_ID", parseSerial );
                // String.replace changes every "/api/" in the URL, including any that appear
                // inside BASE_URL or parseSerial, not only the path prefix.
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
                // null is returned when there is no body or the status is not 200. apiCode still
                // holds the real status.
                if( postRepsonse.body() != null ){
                    if (postRepsonse.code() == 200) {

                        responseString = postRepsonse.body().string();

                            // Parsing into JSONObject first makes invalid JSON fail here, before
                            // Gson is used.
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
}
