package com.att.newco.core.networkLayer;

import android.os.Bundle;

import com.att.newco.core.pojo.AppRefreshStatusInfo;
import com.att.newco.core.pojo.AppointmentUpdatePojo;
import com.att.newco.core.pojo.AuthResponseInfo;
import com.att.newco.core.pojo.BreachDetailRequestBody;
import com.att.newco.core.pojo.C2FAppointmentDetails;
import com.att.newco.core.pojo.ChatAgentDataPassBody;
import com.att.newco.core.pojo.ChatAuthoResponse;
import com.att.newco.core.pojo.ForYouCardsAPIPojo;
import com.att.newco.core.pojo.NewCoBadResponseException;
import com.att.newco.core.pojo.ProfileFilterPojo;
import com.att.newco.core.pojo.VPNDetail;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import java.lang.reflect.Type;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.apache.commons.lang.StringUtils;
import org.json.JSONObject;

/**
 * Builds and runs the app's HTTP calls with OkHttp and maps replies to Gson models. Every method
 * blocks on execute() or Thread.sleep, so none may run on the Android main thread. Each call that
 * reaches the server records its HTTP status in apiCode.
 */
public class AppNetworkServiceImpl implements AppServiceConstants, IAppNetworkService {

    private final String APP_KEY;

    private String ENVIRONMENT;
    private AuthResponseInfo authResponseInfo;
    private ChatAuthoResponse chatAuthoResponse;

    private String BASE_URL;

    private String iVGuid;
    private String USER_AGENT;
    private Gson gson;

    /*
     * Tech tracker api integration
     * */
    @Override
    public String postTechTracker(String workDispatchId)
            throws Exception {
        // ENVIRONMENT must be set before any call, because equalsIgnoreCase on a null field throws
        // a NullPointerException.
        if (ENVIRONMENT.equalsIgnoreCase("FAKE") || ENVIRONMENT.equalsIgnoreCase("EMPTY")){
            return loadJSONFromAsset("static1-tech-tracker.json");
        }

        // MessageFormat treats apostrophes in the pattern as quote marks, so URL patterns here
        // must not contain them. Arguments are inserted without any URL encoding.
        String url = MessageFormat.format("{0}/eapi/{1}/account/html/techTracker", BASE_URL, "25254");
        // "Content-Type" is sent as a form field, not as a header. FormBody sets the request's own
        // content type.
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

        // Requests are still sent when there is no HaloC token. They just go out without an
        // Authorization header.
        if (authResponseInfo != null && !StringUtils.isEmpty(authResponseInfo.getHaloCToken())) {
            request = request.newBuilder().addHeader("Authorization", "Bearer " + authResponseInfo.getHaloCToken()).build();
        }

        Response response = okHttpClientManager().newCall(request).execute();
        try {
            apiCode = response.code();
            // The body can be read only once. Any failure while reading it returns null instead of
            // throwing.
            return response.body().string();
        } catch (Exception e){
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Holds the status of the most recent call from any method. It is not synchronised and is left
     * unchanged by offline branches.
     */
    private Integer apiCode;

    @Override
    public ForYouCardsAPIPojo getForYouCards()
            throws Exception {
        // Offline environments read bundled sample data
        if (ENVIRONMENT.equalsIgnoreCase("FAKE") || ENVIRONMENT.equalsIgnoreCase("EMPTY") || (ENVIRONMENT.equalsIgnoreCase("DEV") && "nimbus25".equalsIgnoreCase(iVGuid))){
            // The offline pause blocks the calling thread for 2 s.
            Thread.sleep(2000);
            String fileContent;
            // Offline, iVGuid selects which sample file is returned. Any value not listed here
            // falls back to the default file.
            if (iVGuid.equalsIgnoreCase("static2-RG-CSI") || iVGuid.equalsIgnoreCase("nimbus25")) {
                fileContent = loadJSONFromAsset("static2-theFlop-rg-csi.json");
            } else if (iVGuid.equalsIgnoreCase("static3-sfpInstalled")) {
                fileContent = loadJSONFromAsset("static2-theFlop-320-install-OOBE.json");
            } else {
                fileContent = loadJSONFromAsset("static2-theFlop.json");
            }
            return gson.fromJson(fileContent, ForYouCardsAPIPojo.class);
        }

        // This needs authResponseInfo and its RG info to be set. Unlike getAppRefreshStatusCall,
        // nothing here checks them for null.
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

        // apiCode is written only on this failure path. A successful call leaves the value from
        // the previous call in place.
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
            // FAKE and EMPTY read different sample files.
            String fileContent = loadJSONFromAsset(ENVIRONMENT.equalsIgnoreCase("FAKE")?"static2-turn.json":"static2-turn1.json");
            // Passing the reply through JSONObject first makes malformed JSON fail with a
            // JSONException before Gson sees it. Gson then parses the re-serialised text.
            JSONObject jObject = new JSONObject(fileContent);
            AppRefreshStatusInfo respAppRefreshStatusInfo = gson.fromJson(jObject.toString(), AppRefreshStatusInfo.class);
            // initializeData must run on every result before it is returned, both offline and
            // online.
            respAppRefreshStatusInfo.initializeData();
            return respAppRefreshStatusInfo;
        }

        // Preset to 500 so that apiCode reads 500 when no request is sent because the serial
        // number is missing, or when execute() throws.
        apiCode = 500;

        // Without a logged-in serial number no request is made, and the method returns null with
        // apiCode at 500.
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
            // Any non-200 status, or a missing body, returns null instead of throwing.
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

        // Preset to 500 so that apiCode reads 500 if execute() throws before a response arrives.
        apiCode = 500;

        // Create Json from Post Body : Start
        Gson gson = new Gson();
        String jsonTemp = gson.toJson(postReqBundle);
        // Keeps everything after the first colon of the Gson output and drops the last character,
        // so only the value of the first top-level field is sent. For example, {"a":{"b":1}}
        // becomes {"b":1}. This relies on the output having exactly one wrapping object.
        jsonTemp = jsonTemp.substring(jsonTemp.indexOf(":")+1);
        jsonTemp = jsonTemp.substring(0, jsonTemp.length()-1);
        // Create Json from Post Body : End

        RequestBody body = RequestBody.create(jsonTemp, JSON);
        // checkBreachStatus switches the path prefix from /api to /oapi. The body and headers are
        // the same either way.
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

            // Boolean.parseBoolean yields true only for "true" in any letter case. A body of "
            // true", "1" or "yes" gives false, just like a failed call.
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

        // This call has no offline branch, so it always goes to the network.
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
        // apiCode is set before the check, so callers see the failing status even when this
        // throws.
        if (response.code() != 200) {
            throw new NewCoBadResponseException(response.code(), response.body()!=null ? response.body().string() : "errorCode=");
        }
        // A TypeToken is needed because Gson cannot recover the generic list element type from
        // ArrayList.class.
        Type type = new TypeToken<ArrayList<BreachDetailRequestBody>>() {}.getType();
        // The body is read once here. A 200 reply with an empty body gives null from Gson.
        return gson.fromJson(response.body().string(), type);
    }

    @Override
    public int cancelAppointment()
            throws Exception {
        // Offline environments answer without a call
        if (ENVIRONMENT.equalsIgnoreCase("FAKE") || ENVIRONMENT.equalsIgnoreCase("EMPTY")){
            // The offline delay here is 6 s, longer than the 2 s used by the other calls.
            Thread.sleep(6000);
            return 200;
        }

        String url = MessageFormat.format("{0}/api/{1}/account/cancelWorkOrder", BASE_URL, "25254");

        // OkHttp's post() needs a non-null body, so this call sends a single space as text/plain.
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

        apiCode = response.code();
        // Non-200 codes are returned, not thrown, so callers must check the value themselves.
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

        apiCode = response.code();
        // Non-200 codes are returned, not thrown. Callers decide what counts as success.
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

        // An empty or null type posts to updateAppointment. Any other value posts to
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
        // The status code is returned as is. Offline mode always reports 200.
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

        // deviceIMEI is placed into the path as given. location is sent unchanged as the JSON
        // body, so it must already be valid JSON.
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
        // The status code is returned as is. Offline mode always reports 200.
        return response.code();
    }

    @Override
    public String chatAgentDataPass(ChatAgentDataPassBody chatAgentDataPassBody)
            throws Exception {
        // This call uses the live-chat base URL and the chat access token. It sends no appKey,
        // state, iv-guid or HaloC token, and it has no offline branch.
        String url = getLiveChatBaseUrl() + "/engagementAPI/v2/customer/dataPass";

        RequestBody formBody = new FormBody.Builder()
                .add("engagementID", chatAgentDataPassBody.getEngagementID())
                .add("agentID", chatAgentDataPassBody.getAgentID())
                .add("customerName", chatAgentDataPassBody.getCustomerName())
                .add("ban", chatAgentDataPassBody.getBan())
                .add("lookupKey", chatAgentDataPassBody.getLookupKey())
                .add("instructions", chatAgentDataPassBody.getInstructions())
                .build();

        Request request = new Request.Builder()
                .url(url)
                .post(formBody)
                .addHeader("Content_Type", "application/x-www-form-urlencoded")
                .addHeader("Authorization", "Bearer " + chatAuthoResponse.getChatAccessToken())
                .build();

        Response response = okHttpClientManager().newCall(request).execute();

        // A 200 reply records nothing in apiCode. Only the failure path updates it.
        if (response.code() == 200) {
            return response.body().string();
        } else {
            if (response!=null)
            apiCode = response.code();
            // This form of the exception carries only the body text or "errorCode=", not the
            // status code.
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
            // Offline, this returns bundled HTML text rather than JSON, after a 0.5 s pause.
            String fileContent = loadJSONFromAsset("static2-plan-details-tandc-html.txt");
            Thread.sleep(500);
            return fileContent;
        }

        String url = MessageFormat.format("{0}/api/{1}/bdn/documents/planDetails", BASE_URL, "25254");
        Request request = new Request.Builder()
                .url(url)
                .addHeader("appKey", APP_KEY)
                .addHeader("state", authResponseInfo.getState())
                .addHeader("iv-guid", iVGuid)
                .header("User-Agent", USER_AGENT)
                .build();

        Response response = okHttpClientManager().newCall(request).execute();

        apiCode = response.code();
        // On any status other than 200 this throws before the body is read. apiCode is already set
        // to that status.
        if (response.code() != 200) {
            throw new NewCoBadResponseException(response != null ? ((response.body() != null) ? response.body().string() : "errorCode=") : "errorCode=");
        }
        return response.body().string();
    }

    @Override
    public ArrayList<ProfileFilterPojo> getProfileFilterDetails(String url) throws Exception {
        if (ENVIRONMENT.equalsIgnoreCase("FAKE") || ENVIRONMENT.equalsIgnoreCase("EMPTY")) {
            String fileContent = loadJSONFromAsset("static2-profile-filter.json");
            Type type = new TypeToken<ArrayList<ProfileFilterPojo>>() {
            }.getType();
            ArrayList<ProfileFilterPojo> respProfileFilterPojo = gson.fromJson(fileContent, type);
            // Offline, this returns null on about half of the calls, so callers must handle a null
            // list.
            return (new Random().nextBoolean()) ? null : respProfileFilterPojo;
        }
        // The url argument is inserted as the profile path segment, not used as a full URL.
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

        if (ENVIRONMENT.equalsIgnoreCase("FAKE") || ENVIRONMENT.equalsIgnoreCase("EMPTY")) {
            String fileContent = loadJSONFromAsset("static2-vpn-list.json");
            try {
                // An interrupt during the offline pause is swallowed, and the method carries on.
                Thread.sleep(230);
            } catch (Exception e) {}
            Type type = new TypeToken<ArrayList<VPNDetail>>() {
            }.getType();
            ArrayList<VPNDetail> respVPNDetail = gson.fromJson(fileContent, type);
            // Offline, this returns null on about half of the calls, so callers must handle a null
            // list.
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

        // updateOther is written into the query string as "true" or "false".
        String fullUrl = MessageFormat.format("{0}/api/{1}/pokerFace/{2}/bd/profiles/{3}/filters?updateOthers={4}", BASE_URL, "25254", authResponseInfo.getRgInfoForLoggedInBan().getSerialNum(), url, updateOther);
        // This local Gson hides the field of the same name, so only this method uses it.
        Gson gson = new Gson();
        Map<String, Object> initialData = new HashMap<>();
        initialData.put("name", customProfileName);
        initialData.put("blockedCategories", blockedCategories);
        // The "custom" key in the request body takes its value from the clone argument.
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
}
