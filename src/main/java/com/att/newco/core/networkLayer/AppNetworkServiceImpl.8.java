package com.att.newco.core.networkLayer;
import com.att.newco.core.pojo.AppRefreshDevicesWrapper;
import com.att.newco.core.pojo.AppRefreshProfilesPOJO;
import com.att.newco.core.pojo.AppointmentInquireC2FPojo;
import com.att.newco.core.pojo.AppointmentInquirePojo;
import com.att.newco.core.pojo.AppointmentScheduleC2FInfo;
import com.att.newco.core.pojo.AppointmentScheduleInfo;
import com.att.newco.core.pojo.AuthErrorsBodyInfo;
import com.att.newco.core.pojo.AuthResponseInfo;
import com.att.newco.core.pojo.LocationInfo;
import com.att.newco.core.pojo.NewCoBadResponseException;
import com.att.newco.core.pojo.WebsiteFilterPojo;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import java.lang.reflect.Type;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.apache.commons.lang.StringUtils;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Client for the account and profile endpoints. Every call except the auth call short-circuits to
 * bundled JSON assets when ENVIRONMENT is "FAKE" or "EMPTY", matched case-insensitively, so "fake"
 * also takes the asset path.
 */
public class AppNetworkServiceImpl implements AppServiceConstants, IAppNetworkService {


	private final String APP_KEY;
    private String iVGuid;
    private String USER_AGENT;
    private String BASE_URL;
    private String ENVIRONMENT;
    private AuthResponseInfo authResponseInfo;
    private Gson gson;
    /**
     * Last HTTP status recorded by a call. Not every method sets it on success, so after a
     * successful call it may still hold an earlier call's value.
     */
    private Integer apiCode;

    @Override
    public ArrayList<WebsiteFilterPojo> addWebsiteDetails(String urlWebsite, String strProfileId, boolean isAllow)
            throws Exception {
        // Any environment other than FAKE or EMPTY goes to the network. The asset branch below
        // returns the same type, so callers cannot tell which path ran.
        if (!(ENVIRONMENT.equalsIgnoreCase("FAKE") || ENVIRONMENT.equalsIgnoreCase("EMPTY"))) {
            String apiUrl = MessageFormat.format("{0}/api/{1}/pokerFace/{2}/bd/profiles/{3}/websiteRestrictions", BASE_URL, "25254", authResponseInfo.getRgInfoForLoggedInBan()
                    .getSerialNum(), strProfileId);
            // This local Gson shadows the field; the asset branch below uses the field instead.
            Gson gson = new Gson();
            // Serialised as a two-key body, e.g. {"website":"a.com","allowed":true}.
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
            // The bearer token is attached only when it is non-empty; otherwise the request goes
            // out with appKey, state and iv-guid alone.
            if (authResponseInfo != null && !StringUtils.isEmpty(authResponseInfo.getHaloCToken())) {
                request = request.newBuilder().addHeader("Authorization",
                        "Bearer " + authResponseInfo.getHaloCToken()).build();
            }
            Response response = okHttpClientManager().newCall(request).execute();
            // Recorded before the status check, so both success and failure codes land in apiCode.
            apiCode = response.code();
            if (response.code() == 200) {
                Type type = new TypeToken<ArrayList<WebsiteFilterPojo>>() {
                }.getType();
                return gson.fromJson(response.body().string(), type);
            } else {
                // The body can be read only once; on a null body the exception carries the literal
                // "errorCode=".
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
        // Same payload shape as addWebsiteDetails, posted to the "/delete" sub-path. This method
        // has no FAKE/EMPTY branch and always calls the network.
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
        // This local shadows the field, so the field is left unchanged; only the return value
        // carries the result.
        AuthResponseInfo authResponseInfo = null;
        AuthErrorsBodyInfo authErrorsBodyInfo = new AuthErrorsBodyInfo();
        String apiUrl = MessageFormat.format("{0}/oapi/{1}/account/auth", BASE_URL, "25254");
        final RequestBody requestBody = RequestBody.create("", TEXT_PLAIN);

        Request request = new Request.Builder()
                .url(apiUrl)
                .addHeader("appKey", APP_KEY)
                .addHeader("Cookie", "readOnlyToken=" + strReadOnlyToken)
                .header("User-Agent", USER_AGENT).post(requestBody)
                .build();
        // Uses its own fresh client rather than okHttpClientManager(), so settings applied by that
        // manager do not reach this call.
        OkHttpClient client = new OkHttpClient().newBuilder().build();
        try {
            Response response = client.newCall(request).execute();
            // Read once and reused below, because an OkHttp body cannot be consumed twice.
            String res = response.body().string();
            if (response.code() == 200) {
                // A 200 can still carry this token error. The match is exact apart from letter
                // case, so a body that differs only in spacing falls through to the Gson parse.
                if ("{ \"error\" : \"invalid_token\", \"error_description\" : \"902\" }".equalsIgnoreCase(res)) {
                    authErrorsBodyInfo.setCode("");
                } else {
                    authResponseInfo = gson.fromJson(res, AuthResponseInfo.class);
                }
            } else {
                authErrorsBodyInfo.setCode("");
            }
            // Set after the body checks, so an exception thrown earlier leaves apiCode untouched.
            apiCode = response.code();
            // A body containing "403.547" forces apiCode to 403 even when the HTTP status was 200.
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

            // A non-200 response yields null rather than an exception, unlike the profile and
            // device calls.
            if (response.body() != null && response.code() == 200) {
                    return gson.fromJson(response.body().string(), AppointmentScheduleC2FInfo.class);

            } else {
                return null;
            }

        } else {
            // Blocks the calling thread for 2000 ms before reading the asset.
            Thread.sleep(2000);
            String json = loadJSONFromAsset("static2-appointment-slots-c2f.json");
            // Round-tripping through JSONObject throws JSONException if the asset is not a JSON
            // object, before Gson sees it.
            JSONObject jsonObject = new JSONObject(json);
            AppointmentScheduleC2FInfo appointmentScheduleC2FInfo = gson.fromJson(jsonObject.toString(), AppointmentScheduleC2FInfo.class);
            return appointmentScheduleC2FInfo;
        }

    }

    @Override
    public AppointmentScheduleInfo getAppointmentSlots(AppointmentInquirePojo appointmentInquirePojo) throws Exception {

        if (!(ENVIRONMENT.equalsIgnoreCase("FAKE") || ENVIRONMENT.equalsIgnoreCase("EMPTY"))) {

            String apiUrl = "";

            // StringUtils.isEmpty treats both null and "" as empty. A non-empty type selects the
            // slot-level endpoint, and an empty one selects the appointment-level endpoint.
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

        // Created up front so that a non-200 response returns this object with no locations set
        // and the status code left at LocationInfo's default. The method does not throw in that
        // case.
        LocationInfo locationInfo = new LocationInfo();
        if (!(ENVIRONMENT.equalsIgnoreCase("FAKE") || ENVIRONMENT.equalsIgnoreCase("EMPTY"))) {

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

                // The response must be a JSON array of objects. All pairs from every object are
                // merged into one ordered map.
                JSONArray jArray = new JSONArray(resp);
                locationInfo.setStatusCode(200);
                LinkedHashMap<String, String> map = new LinkedHashMap<>();
                for (int i = 0; i < jArray.length(); i++) {
                    JSONObject jObject = jArray.optJSONObject(i);
                    Iterator<String> keys = jObject.keys();

                    while (keys.hasNext()) {
                        String key = keys.next();
                        // A key repeated in a later object overwrites the earlier value but keeps
                        // its first position. For example, [{"a":"X"},{"b":"Y","a":"Z"}] gives
                        // {a=Z, b=Y}.
                        map.put(key, jObject.getString(key));
                    }
                }
                locationInfo.setLocations(map);
            }
        } else {
            // The asset path repeats the merge above after a 2000 ms blocking pause.
            Thread.sleep(2000);

            String json = loadJSONFromAsset("static2-locations.json");

            JSONArray jArray = new JSONArray(json);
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
            // On success the status is stamped on the wrapper instead of on apiCode, which is only
            // written on failure.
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
            // Blocks for 10000 ms. FAKE loads the populated asset, and EMPTY loads the empty
            // variant, which lets the same screen be exercised with no devices.
            Thread.sleep(10000);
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
            if (response.code() == 200) {
                Type type = new TypeToken<ArrayList<AppRefreshProfilesPOJO>>() {
                }.getType();
                return gson.fromJson(response.body().string(), type);
            } else {
                // apiCode changes only on failure here.
                apiCode = response.code();
                throw new NewCoBadResponseException(response.code(),
                        response.body() != null ? response.body().string() : "errorCode=");
            }

        } else {
            // Blocks for 6000 ms before reading the asset.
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

            String apiUrl = MessageFormat.format("{0}/api/{1}/pokerFace/{2}/pc/profile",
                    BASE_URL, "25254", authResponseInfo.getRgInfoForLoggedInBan().getSerialNum());
            // The local Gson serialises the request and also parses the response in the network
            // branch.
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
            // The fake id is a random value from 0 to 999, so repeated calls can produce the same
            // id. The passed-in object is mutated and returned.
            appRefreshProfilesPOJO.setId(String.valueOf(new Random().nextInt(1000)));
            appRefreshProfilesPOJO.setStatus("Active");
            return appRefreshProfilesPOJO;
        }
    }

    @Override
    public AppRefreshProfilesPOJO postAppRefreshEditProfile(AppRefreshProfilesPOJO appRefreshProfilesPOJO) throws Exception {
        if (!(ENVIRONMENT.equalsIgnoreCase("FAKE") || ENVIRONMENT.equalsIgnoreCase("EMPTY"))) {
            // The profile id from the body is also placed in the path. A null id is formatted by
            // MessageFormat as the text "null".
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
            // Returns the input or null at random, about half the time each, so both outcomes of
            // an edit can be exercised.
            return new Random().nextBoolean() ? appRefreshProfilesPOJO : null;

        }
    }

    @Override
    public int getAppRefreshProfileDelete(String strProfileID) throws Exception {
        if (!(ENVIRONMENT.equalsIgnoreCase("FAKE") || ENVIRONMENT.equalsIgnoreCase("EMPTY"))) {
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
                // Always 200 on this path; any other status throws instead.
                return newResponse.code();
            } else {
                // The exception carries the status as text, or "999" when the response has no
                // body. apiCode is not updated by this method.
                throw new NewCoBadResponseException(String.valueOf((newResponse.body() != null ?
                        newResponse.code() : 999)));
            }
        } else {
            Thread.sleep(2000);
            // The fake path reports success after a 2000 ms blocking pause without contacting
            // anything.
            return 200;
        }

    }

}
