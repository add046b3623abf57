package com.att.newco.core.networkLayer;

import com.att.newco.core.pojo.ActivityStatusAPIResponsePojo;
import com.att.newco.core.pojo.AppRefreshProfilesStatusUpdateResponsePojo;
import com.att.newco.core.pojo.AppRefreshStatusInfo;
import com.att.newco.core.pojo.AuthResponseInfo;
import com.att.newco.core.pojo.ExtenderRecommendation;
import com.att.newco.core.pojo.NewCoBadResponseException;
import com.att.newco.core.pojo.PrioritizedPojo;
import com.att.newco.core.pojo.ValidAddress;
import com.google.gson.Gson;
import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Objects;
import java.util.Random;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.apache.commons.lang.StringUtils;
import org.json.JSONObject;

// In the FAKE and EMPTY environments these calls return local dummy data instead of calling the service.
public class AppNetworkServiceImpl
        implements AppServiceConstants, IAppNetworkService {

    private AuthResponseInfo authResponseInfo;
    /**
     * Holds the last status recorded by the ordering, recommendation and activity-status calls.
     * The other calls never set it.
     */
    private Integer apiCode;
    private String ENVIRONMENT;
    private String USER_AGENT;
    private Gson gson;
    private String iVGuid;
    private final String APP_KEY;
    private String BASE_URL;

    @Override
    public AppRefreshProfilesStatusUpdateResponsePojo postAppRefreshProfilePause(String itemId, boolean pause, String minutes) throws Exception {

        AppRefreshProfilesStatusUpdateResponsePojo appRefreshProfilesStatusUpdateResponsePojo = new AppRefreshProfilesStatusUpdateResponsePojo();
        if (ENVIRONMENT.equalsIgnoreCase("FAKE") || ENVIRONMENT.equalsIgnoreCase("EMPTY")) {
            // The sleep stands in for network latency so fake-mode screens show their loading
            // state.
            Thread.sleep(2000);
            if (pause) {
                appRefreshProfilesStatusUpdateResponsePojo.setStatus("Paused");
            } else {
                appRefreshProfilesStatusUpdateResponsePojo.setStatus("Active");
            }

            return appRefreshProfilesStatusUpdateResponsePojo;
        } else {
            // The "25254" segment is passed as a String so MessageFormat inserts it verbatim. A
            // numeric argument would be formatted with locale grouping, for example "25,254".
            // minutes is also a String and goes into the query as given.
            String urlStr = MessageFormat.format("{0}/api/{1}/pokerFace/{2}/pc/profile/{3}/pause?duration={4}", BASE_URL, "25254", authResponseInfo.getRgInfoForLoggedInBan().getSerialNum(), itemId, minutes);

            // The body is the literal text "true" or "false".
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

            // An Authorization header is added only when a non-empty bearer token is present.
            // Otherwise the request goes out with just the appKey, state and iv-guid headers.
            request = authResponseInfo != null && !StringUtils.isEmpty(authResponseInfo.getHaloCToken()) ? request.newBuilder().addHeader("Authorization", "Bearer " + authResponseInfo.getHaloCToken()).build() : request;
            Response response = okHttpClientManager().newCall(request).execute();

            if (response.code() != 200) {
                // The message is the status code as text, or 999 when the response has no body.
                throw new NewCoBadResponseException(String.valueOf(response.body() != null ? response.code() : 999));
            }

            String str = response.body().string();
            JSONObject jsBody = new JSONObject(str);
            // Parsing through JSONObject first means a body that is not a JSON object fails with
            // JSONException rather than reaching Gson.
            return gson.fromJson(jsBody.toString(), AppRefreshProfilesStatusUpdateResponsePojo.class);
        }
    }

    @Override
    public int postAppRefreshDeviceBlock(String mac, boolean block) throws Exception {
        if (ENVIRONMENT.equalsIgnoreCase("FAKE") || ENVIRONMENT.equalsIgnoreCase("EMPTY"))
        {
            Random random = new Random();
            Thread.sleep(4000);
            if (block) {
                // nextInt(2) yields 0 or 1, so a fake block succeeds with 200 about half the time
                // and otherwise returns 507. A fake unblock always returns 200.
                if ((random.nextInt(2) % 2) == 0) {
                    return 200; //Successfully Blocked
                }
                return 507;
            } else {
                return 200; //Successfully Unblocked
            }
        } else {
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
                // With no body there is nothing to parse, so the exception carries the status code
                // and an empty message.
                if(response.body() == null) {
                    throw new NewCoBadResponseException(response.code(), response.body() != null ? response.body().string() : "");
                }

                // A non-JSON error body makes JSONObject throw JSONException here, before any
                // NewCoBadResponseException is built.
                JSONObject object = new JSONObject(Objects.requireNonNull(response.body()).string());
                NewCoBadResponseException newCoBadResponseException = gson.fromJson(object.toString(), NewCoBadResponseException.class);
                // An error body parsed by Gson leaves httpResponseCode at 0 when the JSON has no
                // such field. The real HTTP status is filled in so callers always see a non-zero
                // code.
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
                // A fake pause has the same even odds of 200 or 507, and a fake unpause always
                // returns 200.
                if ((random.nextInt(2) % 2) == 0) {
                    return 200; //Successfully pause
                }
                return 507;
            } else {
                return 200; //Successfully unpause
            }
        } else {
            String urlStr;
            if (mac != null && !mac.contains(":")) {
                // A MAC without ":" goes to the mobility block endpoint. That pattern uses only
                // {0}, {1} and {3}, so the serial number and minutes are passed but do not appear
                // in the URL. A null MAC takes the pokerFace branch below.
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
        // The shared gson field is replaced on every call, and later calls by other methods use
        // this instance.
        gson = new Gson();
        if (ENVIRONMENT.equalsIgnoreCase("FAKE") || ENVIRONMENT.equalsIgnoreCase("EMPTY"))
        {
            // The fake response is chosen by isEnabled from two assets and parsed with the freshly
            // created Gson.
            Thread.sleep(6000);
            String jsonResponseString = isEnabled ? loadJSONFromAsset("static2-priority.json") : loadJSONFromAsset("static2-priority-false.json");

            JSONObject jsBody = new JSONObject(jsonResponseString);
            return gson.fromJson(jsBody.toString(), PrioritizedPojo.class);
        } else {
            String urlStr;
            // A null minutes omits the duration query entirely. Any non-null value, even empty,
            // adds "?duration=".
            if(minutes == null) {
                urlStr = MessageFormat.format("{0}/api/{1}/pokerFace/{2}/devices/{3}/prioritize", BASE_URL, "25254", authResponseInfo.getRgInfoForLoggedInBan().getSerialNum(), mac);
            } else {
                urlStr = MessageFormat.format("{0}/api/{1}/pokerFace/{2}/devices/{3}/prioritize?duration={4}", BASE_URL, "25254", authResponseInfo.getRgInfoForLoggedInBan().getSerialNum(), mac, minutes);
            }

            // The body is "true" or "false" as plain text. The duration, if any, travels only in
            // the query.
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

            if (response.code() != 200) {
                throw new NewCoBadResponseException(String.valueOf(response.body() != null ? response.code() : 999));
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
            // The fake prioritize result is 200 or 400 with equal odds.
            if ((random.nextInt(2) % 2) == 0) {
                return 200; //Successfully Prioritize
            }
            return 400;
        } else {
            String urlStr = MessageFormat.format("{0}/api/{1}/pokerFace/{2}/pc/devices/{3}/prioritize", BASE_URL, "25254", authResponseInfo.getRgInfoForLoggedInBan().getSerialNum(), mac);

            // No body method is set, so the builder sends a GET.
            Request request = new Request.Builder().
                    url(urlStr).
                    addHeader("appKey", APP_KEY).
                    addHeader("state", authResponseInfo.getState()).
                    addHeader("iv-guid", iVGuid).
                    header("User-Agent", USER_AGENT).
                    build();

            request = authResponseInfo != null && !StringUtils.isEmpty(authResponseInfo.getHaloCToken()) ? request.newBuilder().addHeader("Authorization", "Bearer " + authResponseInfo.getHaloCToken()).build() : request;
            Response response = okHttpClientManager().newCall(request).execute();

            // Only the status is checked and the body is never read, so on success this always
            // returns 200.
            if (response.code() != 200) {
                throw new NewCoBadResponseException(String.valueOf(response.body() != null ? response.code() : 999));
            }
            return response.code();
        }
    }

    @Override
    public AppRefreshStatusInfo postAppRefreshForYouFixIt(String homeCardId) throws Exception {
        if (ENVIRONMENT.equalsIgnoreCase("FAKE") || ENVIRONMENT.equalsIgnoreCase("EMPTY"))
        {
            Thread.sleep(6000);
            String jsonResponseString = loadJSONFromAsset("static2-fix-it-combine-ssid.json");

            JSONObject jsBody = new JSONObject(jsonResponseString);
            AppRefreshStatusInfo appRefreshStatusInfo = gson.fromJson(jsBody.toString(), AppRefreshStatusInfo.class);
            // initializeData runs on every parsed status info, fake or real, before it is
            // returned.
            appRefreshStatusInfo.initializeData();

            return appRefreshStatusInfo;
        } else {
            String urlStr = MessageFormat.format("{0}/api/{1}/pokerFace/{2}/forYouCard/{3}", BASE_URL, "25254", authResponseInfo.getRgInfoForLoggedInBan().getSerialNum(), homeCardId);

            // The request is a POST with an empty text body, and the card id is carried only in
            // the path.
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
            // A missing body or non-200 status returns null instead of throwing, so callers must
            // null-check the result.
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
            String urlStr = MessageFormat.format("{0}/api/{1}/pokerFace/{2}/networks/wifi/combined", BASE_URL, "25254", authResponseInfo.getRgInfoForLoggedInBan().getSerialNum());

            // This local Gson shadows the field and is used both to build the request and to parse
            // the response.
            com.google.gson.Gson gson = new com.google.gson.Gson();
            HashMap data = new HashMap();
            data.put("ssid", ssid);
            data.put("passphrase", password);
            // guestNworkEnabled is sent as the string it was given, not as a JSON boolean.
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
            // As in the fix-it call, failure is reported as a null result rather than an
            // exception.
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
            // The fake recommendation count is 0 to 3 inclusive. It is round-tripped through JSON
            // so it parses like a real response.
            data.put("count", new Random().nextInt(4));
            String jsonResponseString = gson.toJson(data);
            return gson.fromJson(jsonResponseString, ExtenderRecommendation.class);
        } else {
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
            // apiCode keeps the failing status before the throw. The message is the error body, or
            // "errorCode=" when there is none.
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
            // The fake order result is 0 or 200 with equal odds. 0 is not an HTTP status, so
            // callers must treat any value other than 200 as failure.
            return new Random().nextBoolean() ? 0 : 200 ;
        } else {
            // orderType 1 selects the wifi-and-extenders order. Every other value, including 0 and
            // negatives, selects extenders only.
            String urlStr = MessageFormat.format(orderType == 1 ? "{0}/api/{1}/ordering/orderWifiAndExtenders" : "{0}/api/{1}/ordering/orderExtenders", BASE_URL, "25254");

            com.google.gson.Gson gson = new com.google.gson.Gson();
            HashMap data = new HashMap();
            data.put("extenderCount", extenderCount);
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
            // Any status is returned without throwing, and apiCode mirrors it so it can be read
            // later.
            Response response = okHttpClientManager().newCall(request).execute();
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

            // Like the extender order, every status is returned as is and recorded in apiCode.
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

            // Any status URL containing "4971" gets the pairing response unchanged, with no
            // progress simulation and no use of retryCount.
            if (activityStatusUrl.contains("4971")) {
                jsonResponseString = loadJSONFromAsset("static2-4971-extender-pairing-response.json");
                JSONObject jsBody = new JSONObject(jsonResponseString);
                return gson.fromJson(jsBody.toString(), ActivityStatusAPIResponsePojo.class);
            } else {
                jsonResponseString = loadJSONFromAsset("static2-restore-settings-polling-response.json");
                JSONObject jsBody = new JSONObject(jsonResponseString);
                ActivityStatusAPIResponsePojo activityStatusAPIResponsePojo = gson.fromJson(jsBody.toString(), ActivityStatusAPIResponsePojo.class);

                // The fake progress is retryCount times 15, so a poller sees it climb with each
                // retry. For example, retryCount 2 gives 30, which marks step 0 COMPLETE and
                // leaves steps 1 and 2 as loaded. retryCount 7 gives 105, which completes all
                // steps and the activity. retryCount 0 changes no step.
                activityStatusAPIResponsePojo.setPercentComplete(retryCount * 15);
                activityStatusAPIResponsePojo.setLastUpdateTs(System.currentTimeMillis());
                activityStatusAPIResponsePojo.setStatus("IN_PROGRESS");

                // These checks must stay in ascending order, because each later threshold
                // overwrites the status set by an earlier one. At 30, for example, step 0 first
                // becomes IN_PROGRESS and then COMPLETE. The loaded steps list needs one entry
                // from 15, two from 45 and three from 75, or get() throws
                // IndexOutOfBoundsException.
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

                // Only 100 or more, reached at retryCount 7, turns the overall status COMPLETE.
                // Below that it stays IN_PROGRESS whatever the steps show.
                if (activityStatusAPIResponsePojo.getPercentComplete() >= 100) {
                    activityStatusAPIResponsePojo.setStatus("COMPLETE");
                }

                return activityStatusAPIResponsePojo;
            }

        } else {
            // The caller's path is appended with no separator, unlike the formatted URLs that put
            // "/api" after BASE_URL. activityStatusUrl therefore has to carry its own leading "/"
            // and any query string.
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
            if (response.code() != 200) {
                // Only non-200 responses update apiCode here, so after a success it still holds
                // the previous failure code, if any.
                apiCode = response.code();
                throw new NewCoBadResponseException(response.code(), response.body() != null ? response.body().string() : "errorCode=");
            }

            JSONObject jsonBody = new JSONObject(response.body().string());
            return gson.fromJson(jsonBody.toString(), ActivityStatusAPIResponsePojo.class);
        }
    }
}
