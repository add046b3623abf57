package com.att.newco.core.networkLayer;
import com.att.newco.core.pojo.AdvanceSecurityDashboardResponse;
import com.att.newco.core.pojo.AsyncTaskResult;
import com.att.newco.core.pojo.AuthErrorsBodyInfo;
import com.att.newco.core.pojo.AuthResponseInfo;
import com.att.newco.core.pojo.BackupPhoneDevice;
import com.att.newco.core.pojo.ForYouCardConfigExtrasInfo;
import com.att.newco.core.pojo.NewCoBadResponseException;
import com.att.newco.core.pojo.ServiceRate;
import com.att.newco.core.pojo.VPNDetail;
import com.att.newco.core.pojo.ValidAddress;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import java.lang.reflect.Type;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Map;
import java.util.Random;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.apache.commons.lang.StringUtils;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * Implements the app's network calls with OkHttp. Every real request reads state from
 * authResponseInfo, so that field and ENVIRONMENT must be set before any call. apiCode holds the
 * status of the most recent request. When ENVIRONMENT is FAKE or EMPTY, ignoring case, most
 * methods skip the network, sleep, and return canned or default data.
 */
public class AppNetworkServiceImpl implements AppServiceConstants, IAppNetworkService {
    private Integer apiCode;
    private AuthResponseInfo authResponseInfo;
    private String TAG;
    private String BASE_URL;
    private String iVGuid;
    private final String APP_KEY;
    private String ENVIRONMENT;
    private String USER_AGENT;
    private Gson gson;

    @Override
    public int postAppRefreshNotificationsVisited() throws Exception{
        int code = 200;
        Response response;
        if (ENVIRONMENT.equalsIgnoreCase("FAKE") || ENVIRONMENT.equalsIgnoreCase("EMPTY")) {
            // The fake path waits 2 seconds and returns 200 without sending a request.
            Random randomGenerator = new Random();
            Thread.sleep(2000L);

        } else {

            String url = MessageFormat.format("{0}/api/{1}/account/preferences/lastMessageCenterAccess", BASE_URL, "25254");

            RequestBody body = RequestBody.create("", TEXT_PLAIN);

            // getState() is read while building this request, so authResponseInfo must be non-null
            // on this path. The check below decides only whether the bearer token is attached.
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
                // apiCode is recorded before the status check, so it also holds failing codes when
                // the exception below is thrown.
                response = okHttpClientManager().newCall(request).execute();
                apiCode = response.code();

                if(response.code() != 200){
                    // The exception message is the status code as text, or "999" when there is no
                    // body. For example, a 404 with a body gives "404".
                    throw new NewCoBadResponseException(String.valueOf(response.body() != null ? response.code() : 999));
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

            // The path needs the serial number of the logged-in BAN's RG info, so authResponseInfo
            // must be populated beforehand.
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
                throw new NewCoBadResponseException(String.valueOf(response.body() != null ? response.code() : 999));
            } else {
                code = response.code();
            }

        }
        return code;
    }

    @Override
    public AsyncTaskResult<AuthResponseInfo> postAuthGuestMode(String payload) {
        AuthErrorsBodyInfo authErrorsBodyInfo = new AuthErrorsBodyInfo();
        String url = MessageFormat.format("{0}/oapi/{1}/account/auth", BASE_URL,  "25254");
        RequestBody body = RequestBody.create(payload, TEXT_PLAIN);
        if (ENVIRONMENT.equalsIgnoreCase("FAKE") || ENVIRONMENT.equalsIgnoreCase("EMPTY")) {
            String responseBodyString = loadJSONFromAsset("static2-auth-csi-guest-mode.json");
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
                    // Only a 200 whose body equals this exact text, ignoring case, is treated as
                    // an auth error. Any change in spacing or field order makes the body fall
                    // through to parsing as AuthResponseInfo.
                    if("{ \"error\" : \"invalid_token\", \"error_description\" : \"902\" }".equalsIgnoreCase(responseBodyString)){
                        authErrorsBodyInfo.setCode("");
                        result = new AsyncTaskResult<>(authErrorsBodyInfo);
                    } else {
                        // This overwrites the shared authResponseInfo, so later requests send the
                        // state and token from the guest session.
                        authResponseInfo = gson.fromJson(responseBodyString, AuthResponseInfo.class);
                        authResponseInfo.setGuestMode(true);
                        result = new AsyncTaskResult<>(authResponseInfo);
                    }
                } else if(response.code() == 403) {
                    AuthErrorsBodyInfo authErrorsBodyInfo1 = gson.fromJson(responseBodyString, AuthErrorsBodyInfo.class);
                    result = new AsyncTaskResult<>(authErrorsBodyInfo1);
                } else {
                    authErrorsBodyInfo.setCode("");
                    result = new AsyncTaskResult<>(authErrorsBodyInfo);
                }
                // apiCode is set only after the body has been read and parsed, so on the exception
                // path it keeps the status of the previous call.
                apiCode = response.code();
                return result;
            } catch (Exception e) {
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

            String url = MessageFormat.format("{0}/oapi/{1}/account/customerOrders", BASE_URL, "25254");

            // Unlike most calls here, this request is built without an Authorization header.
            Request request = new Request.Builder()
                    .url(url)
                    .addHeader("appKey", APP_KEY)
                    .addHeader("state", authResponseInfo.getState())
                    .addHeader("iv-guid", iVGuid)
                    .header("User-Agent", USER_AGENT)
                    .build();

            Response response = okHttpClientManager().newCall(request).execute();
            // apiCode is updated only when the status is not 200. On success it keeps the value
            // from the previous call.
            if (response.code() != 200) {
                apiCode = response.code();
                // The exception carries the status code and the body text, or "errorCode=" when
                // there is no body.
                throw new NewCoBadResponseException(response.code(), response.body() != null ? response.body().string() : "errorCode=");
            }
            // string() consumes the body, so it is read exactly once on each path.
            return gson.fromJson(response.body().string(), ForYouCardConfigExtrasInfo.class);
        }
    }

    @Override
    public ValidAddress getValidAddress() throws Exception{
        ValidAddress validAddress;
        if (ENVIRONMENT.equalsIgnoreCase("FAKE") || ENVIRONMENT.equalsIgnoreCase("EMPTY")) {
            Thread.sleep(2000L);
            // The fake path returns an empty ValidAddress rather than asset data.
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
            if (response.code() != 200) {
                throw new NewCoBadResponseException(response.code(), String.valueOf(response.body() != null ? response.code() : 999));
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
            // nextInt(2) yields 0 or 1, so the fake path returns 200 or 400 with equal odds.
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
            if (response.code() != 200) {
                // The exception gets the numeric code plus the code as text, or "999" when there
                // is no body.
                throw new NewCoBadResponseException(response.code(), String.valueOf(response.body() != null ? response.code() : 999));
            }
            return response.code();
        }
    }

    @Override
    public  void acceptAdvancedTerms(String bdnId) throws  Exception{
        // There is no FAKE or EMPTY branch here, so this always sends a request.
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
        if(response.code() != 200){
            throw new NewCoBadResponseException(response.code(), String.valueOf(response.body() != null ? response.code() : 999));
        }
    }

    @Override
    public Boolean activateAdvanced(String bdnId, boolean isIotDiscoverySelected) throws Exception {
        boolean isSuccess = false;
        if (ENVIRONMENT.equalsIgnoreCase("FAKE") || ENVIRONMENT.equalsIgnoreCase("EMPTY")) {
            Random randomGenerator = new Random();
            Thread.sleep(2000L);
            // The fake path returns true or false at random. The real path returns true or throws,
            // and never returns false.
            isSuccess = randomGenerator.nextBoolean();
            return isSuccess;
        } else {

            String url;
            // The flag selects the endpoint that activates IoT discovery together with advanced
            // security.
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
            if (response.code() != 200) {
                throw new NewCoBadResponseException(response.code(), response.body() != null ? response.body().string() : "errorCode=");
            }
            isSuccess = true;

        }
        return isSuccess;
    }

    @Override
    public String getLookOutApiKey() throws Exception {
        // Starts empty so that the fake path returns an empty key.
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
            // Whatever the status, the body is parsed as a map of strings, and the status is
            // recorded only in apiCode. The fake path returns the empty string set above.
            Map output = null;
            Type type = new TypeToken<Map<String, String>>() {
            }.getType();
            output = gson.fromJson(response.body().string(), type);
            lookoutApi = (String) output.get("lookoutApiKey");

        }
        return lookoutApi;
    }

    @Override
    public JSONObject enableDisableDeviceVpn(String accessCode, String action) throws Exception {
        JSONObject responseJson = null;

        // The result is null in fake mode, on any non-200 status, or when the body is empty. No
        // exception is thrown for an error status.
        boolean shouldMock = ENVIRONMENT.equalsIgnoreCase("FAKE") || ENVIRONMENT.equalsIgnoreCase("EMPTY");
        if (shouldMock) {
            Thread.sleep(1000L);
        } else {

            String url = MessageFormat.format("{0}/api/{1}/pokerFace/{2}/bd/vpn/devices/{3}/{4}", BASE_URL, "25254", authResponseInfo.getRgInfoForLoggedInBan().getSerialNum(),
                                              accessCode, action);

            RequestBody body = RequestBody.create("", TEXT_PLAIN);

            // No Authorization header is added to this request, whatever the token.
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
        // The fake path returns the argument unchanged.
        if (ENVIRONMENT.equalsIgnoreCase("FAKE") || ENVIRONMENT.equalsIgnoreCase("EMPTY")) {
            Random randomGenerator = new Random();
            Thread.sleep(200L);

        } else {

            String url = MessageFormat.format("{0}/api/{1}/pokerFace/{2}/bd/vpn/location", BASE_URL, "25254", authResponseInfo.getRgInfoForLoggedInBan().getSerialNum());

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
            // A non-200 status yields null instead of an exception. On 200 the caller's own object
            // is returned, and the response body is never read.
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
            // The fake path sets apiCode itself, because no request runs to set it.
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
            // The exception message is the response body text, or "errorCode=" when there is no
            // body.
            if (response.code() != 200) {
                throw new NewCoBadResponseException(response.code(), response.body() != null ? response.body().string() : "errorCode=");
            }
            Type refunds = new TypeToken<AdvanceSecurityDashboardResponse>() {
            }.getType();
            advanceSecurityDashboardResponse = gson.fromJson(response.body().string(), refunds);
        }
        return advanceSecurityDashboardResponse;
    }


    /**
     * There is no FAKE or EMPTY branch here, so this always sends a request.
     */
    @Override
    public ArrayList<ServiceRate> getServiceRates() throws Exception {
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
        // Only a 200 is parsed. Any other status returns null rather than throwing.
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
        // serviceToToggle is appended after formatting, so MessageFormat never processes it. For
        // example, bdnNumber "B1" and serviceToToggle "enable" give a path ending in
        // "/internetBackup/B1/enable".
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
        Timber.tag(TAG).d(url+"   ->   "+response.code());
        apiCode = response.code();
        // Every status is returned as is, without throwing, so callers must check the code
        // themselves.
        return response.code();
    }

}
