package com.att.newco.core.networkLayer;
import android.net.Uri;
import com.att.newco.core.pojo.AdvancedSecurity;
import com.att.newco.core.pojo.AuthResponseInfo;
import com.att.newco.core.pojo.IoTSecurityStatus;
import com.att.newco.core.pojo.NewCoBadResponseException;
import com.att.newco.core.pojo.SpeedTestDownloadInfo;
import com.att.newco.core.pojo.SpeedTestInfo;
import com.att.newco.core.pojo.TechSeeAPIKeysPojo;
import com.att.newco.core.pojo.TechSeeAPIResponsePojo;
import com.google.gson.Gson;
import java.text.MessageFormat;
import java.util.Random;
import java.util.concurrent.TimeUnit;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.apache.commons.lang.StringUtils;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * Every request here uses OkHttp's blocking execute(), and the FAKE/EMPTY paths call Thread.sleep,
 * so callers must stay off the main thread. apiCode holds the most recent status code recorded by
 * a method.
 */
public class AppNetworkServiceImpl implements  AppServiceConstants,IAppNetworkService{

    private String TAG;
    private String BASE_URL_NAPI;
    private String iVGuid;
    private Integer apiCode;
    private String BASE_URL;

    private final String APP_KEY;

    private String ENVIRONMENT;
    private String USER_AGENT;
    private String BASE_TGUARD_URL;
    private String TGUARD_APPID;
    private Gson gson;
    private AuthResponseInfo authResponseInfo;

    @Override
    public String postDecryptNewUserRegistrationToken(String token) throws Exception {
        //Creates url and request
        if(ENVIRONMENT.equalsIgnoreCase("FAKE") || ENVIRONMENT.equalsIgnoreCase("EMPTY")){
            // In FAKE or EMPTY environments the token comes back unchanged and no request is sent.
            return token;
        }else {

            String registartionTokenURL = MessageFormat.format("{0}/napi/{1}/lsReg",
                    BASE_URL_NAPI, "25254");
            // The token is percent-decoded before being sent as plain text, so "%3D" goes out as
            // "=".
            RequestBody body = RequestBody.create(Uri.decode(token), TEXT_PLAIN);
            Request request = new Request.Builder()
                    .url(registartionTokenURL)
                    .post(body)
                    .header("User-Agent", USER_AGENT)
                    .build();
            Response response = okHttpClientManager().newCall(request).execute();
            // Only 200 returns a body. Any other status is recorded in apiCode and thrown.
            if (response.code() != 200) {

                apiCode = response.code();
                throw new NewCoBadResponseException((response != null && response.body() != null) ? response.body().toString() : "errorCode=");
            }
            // string() reads the body once and closes it, so the body can't be read again
            // afterwards.
            String responseStr = response.body().string();
            return responseStr;
        }


    }

    @Override
    public String postTGuardTokenToFetchN2WToken() {
        // Without a session token there is nothing to exchange, so null is returned and no request
        // is made.
        if(StringUtils.isEmpty(authResponseInfo.getHaloCToken())){
            return null;
        }
        // The base URL is concatenated into the MessageFormat pattern, so it must not contain
        // quotes or braces. appID and the token fill {0} and {1} as-is, with no URL encoding.
        String tGuardTokenURL = MessageFormat.format(BASE_TGUARD_URL + "/commonLogin/nxsATS/WebTokenGen?TG_OP=WebTokenGen&appID={0}&respType=json&atsToken={1}",
                TGUARD_APPID, authResponseInfo.getHaloCToken());
        // The POST has an empty body, and all inputs travel in the query string.
        RequestBody body = RequestBody.create("", TEXT_PLAIN);
        Request request = new Request.Builder()
                .url(tGuardTokenURL)
                .post(body)
                .header("User-Agent", USER_AGENT)
                .build();
        // Any failure, including I/O, malformed JSON or a missing "atsWebToken" field, is logged
        // and becomes a null result. Nothing is thrown to the caller.
        try {
            Response response  = okHttpClientManager().newCall(request).execute();
            if(response != null){
                JSONObject jsonObject = new JSONObject(response.body().string());
                return jsonObject.getString("atsWebToken");
            }
        } catch (Exception e) {
            Timber.tag(TAG).e(e.getMessage());
        }
        return null;
    }

    @Override
    public int postExtenderAutoConnect(String macAddress) throws Exception {
        Integer autoConnectResult = null;
        if (ENVIRONMENT.equalsIgnoreCase("FAKE") || ENVIRONMENT.equalsIgnoreCase("EMPTY")) {
            Random random = new Random();
            Thread.sleep(2000);
            // nextInt(2) gives 0 or 1, so after +1 and %2 the result is 1 or 0. Returning 200
            // needs nextInt to give 1, so 200 and -1 each come up about half the time.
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
            // Request is immutable, so adding the bearer header means rebuilding it. The header is
            // only added when a non-empty token exists.
            if (authResponseInfo != null && !StringUtils.isEmpty(authResponseInfo.getHaloCToken())) {
                request = request.newBuilder().addHeader("Authorization", "Bearer " + authResponseInfo.getHaloCToken()).build();
            }
            Response response = okHttpClientManager().newCall(request).execute();
            // The raw HTTP status is returned, not a success flag. The caller decides what counts
            // as connected, and -1 stands for no response.
            if (response != null) {
                apiCode = response.code();
                autoConnectResult = apiCode;
            } else {
                autoConnectResult = -1;
            }
        }
        return autoConnectResult;
    }

    @Override
    public int changeWPS(String macAddress) throws Exception {
        Integer changeWPSResult = null;
        if (ENVIRONMENT.equalsIgnoreCase("FAKE") || ENVIRONMENT.equalsIgnoreCase("EMPTY")) {
           try {
               Thread.sleep(5000);
           }catch (Exception e){

           }
            // The fake path always reports 400 after a 5 s delay, and an interrupted sleep is
            // ignored.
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
            // nextInt(4)+1 yields 1 to 4 with equal chance. Case 4 gives an empty string, which
            // stands for no stations reported.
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
            // The extender is reached over plain HTTP at the given ip, which may carry a port such
            // as "host:8080".
            String extenderStatusURL = MessageFormat.format("http://{0}/topology.txt", ip);
            Request request = new Request.Builder()
                    .url(extenderStatusURL)
                    .addHeader("iv-guid", iVGuid)
                    .header("User-Agent", USER_AGENT)
                    .build();
            // newBuilder() makes a client used only for this call, with a 120 s read timeout, and
            // leaves the shared client's settings unchanged.
            Response response = okHttpClientManager().newBuilder().readTimeout(120L, TimeUnit.SECONDS).build()
                    .newCall(request).execute();
            if (response.code() != 200) {
                apiCode = response.code();
                throw new NewCoBadResponseException((response != null && response.body() != null) ? response.body().toString() : "errorCode=");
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
            // The fake reply is keyed by MAC address and holds frequencyBand and rssi attributes
            // in value/defaultValue form.
            topologyTxt  = "{\"02:00:00:00:00:00\":{\"attributes\":{\"frequencyBand\":{\"value\":\"5\",\"defaultValue\":\"5\",\"type\":null,\"access\":null},\"rssi\":{\"value\":\"-69\",\"defaultValue\":\"-69\",\"type\":null,\"access\":null}}}}";
            return topologyTxt;
        } else {
            // This is a fixed LAN address. Only the iv-guid and User-Agent headers are sent, with
            // no app key or bearer token.
            String extenderStatusURL = "http://192.168.1.254/ATT/topology";
            Request request = new Request.Builder()
                    .url(extenderStatusURL)
                    .addHeader("iv-guid", iVGuid)
                    .header("User-Agent", USER_AGENT)
                    .build();
            Response response = okHttpClientManager().newBuilder().readTimeout(120L, TimeUnit.SECONDS).build()
                    .newCall(request).execute();
            if (response.code() != 200) {
                apiCode = response.code();
                throw new NewCoBadResponseException((response != null && response.body() != null) ? response.body().toString() : "errorCode=");
            }
            else
            {
                return response.body().string();
            }
        }
    }

    @Override
    public TechSeeAPIKeysPojo getTechSeeKeys(boolean isRgInstallStatus) throws Exception {
        String registartionTokenURL = null;
        // true selects the /oapi/ path and false the /api/ path. The rest of the URL is the same.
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
        // apiCode is updated on every call here, including a successful one.
        apiCode = response.code();
        // Success needs both a 200 status and a non-null body.
        if (response.body() != null && response.code() == 200) {
            String responseStr = response.body().string();
            JSONObject jsonObject = new JSONObject(responseStr);
            TechSeeAPIKeysPojo techSeeAPIKeysPojo = gson.fromJson(jsonObject.toString(), TechSeeAPIKeysPojo.class);
            return techSeeAPIKeysPojo;
        } else {
            apiCode = response.code();
            throw new NewCoBadResponseException((response != null && response.body() != null) ? response.body().toString() : "errorCode=");
        }
    }

    @Override
    public TechSeeAPIResponsePojo getTechSeeURLForRGInstall(JSONObject params, TechSeeAPIKeysPojo pKeys) throws Exception {
        // The caller's params object is changed in place, and existing apiKey or apiSecret entries
        // are replaced.
        params.put("apiKey", pKeys.apiKey);
        params.put("apiSecret", pKeys.apiSecret);
        RequestBody body = RequestBody.create(params.toString(), JSON);
        // This is a fixed external endpoint, but the app headers and bearer token are still
        // attached.
        String registartionTokenURL = "https://att-csi-service.techsee.me/public/vjourney";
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
        // A 120 s read timeout applies to this call only.
        Response response = okHttpClientManager().newBuilder().readTimeout(120L, TimeUnit.SECONDS).build()
                .newCall(request).execute();
        String responseStr;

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
                throw new NewCoBadResponseException((response != null && response.body() != null) ? response.body().toString() : "errorCode=");
            }
        } else {
            apiCode = response.code();
            throw new NewCoBadResponseException((response != null && response.body() != null) ? response.body().toString() : "errorCode=");
        }
    }

    @Override
    public IoTSecurityStatus cancelAdvanceSecurity() throws Exception {
        Response response = null;
        if(ENVIRONMENT.equalsIgnoreCase("FAKE") || ENVIRONMENT.equalsIgnoreCase("EMPTY")){


            Random random = new Random();
            String fakeResponse = "";
            // After a 2 s delay, the fake path returns the bundled asset parsed as
            // IoTSecurityStatus.
            Thread.sleep(2000);
            fakeResponse = loadJSONFromAsset("static2-iot-install-uninstall.json");

            return gson.fromJson(fakeResponse, IoTSecurityStatus.class);
        }else{
            String jsonString =
                    gson.toJson("");

            // The POST has an empty body, and the gateway is identified by the serial number in
            // the path.
            RequestBody body = RequestBody.create("",TEXT_PLAIN);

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
            if(response.body() != null && response.code() == 200){
                String responseStr = response.body().string();
                JSONObject jsonObject = new JSONObject(responseStr);
                IoTSecurityStatus ioTSecurityStatus = gson.fromJson(jsonObject.toString(), IoTSecurityStatus.class);
                return ioTSecurityStatus;
            }else{
                apiCode = response.code();
                // Unlike the other methods, this exception carries the status code and the body
                // text.
                throw new NewCoBadResponseException(response.code(),(response != null && response.body() != null) ? response.body().string() : "errorCode=");
            }

        }
    }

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
                // A 200 with an empty body is valid here. A non-empty body must be a JSON object.
                if(!responseStr.isEmpty()) {
                    JSONObject jsonObject = new JSONObject(responseStr);
                    IoTSecurityStatus ioTSecurityStatus = gson.fromJson(jsonObject.toString(), IoTSecurityStatus.class);
                    return ioTSecurityStatus;
                }else{
                    // Empty body: build the expected status locally
                    IoTSecurityStatus ioTSecurityStatus = new IoTSecurityStatus();
                    ioTSecurityStatus.setEnabled(status);
                    ioTSecurityStatus.setSubscribed(true);
                    ioTSecurityStatus.setInstalled(true);
                    AdvancedSecurity advancedSecurity = new AdvancedSecurity();
                    advancedSecurity.setSubscribed();
                    // When enabling, the local status reads "initializing", and when disabling it
                    // reads "destroying". subscribed and installed are always set to true.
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
                // The thrown exception carries the status code and the body text.
                throw new NewCoBadResponseException(response.code(),(response != null && response.body() != null) ? response.body().string() : "errorCode=");
            }

        }
    }

    @Override
    public SpeedTestInfo getRGSpeedTestData() throws Exception {
        SpeedTestInfo speedTestInfo = new SpeedTestInfo();
        // The URL is built before the environment check, so getRgInfoForLoggedInBan() is called
        // even in FAKE/EMPTY mode and must return a value there too.
        String requestURL = MessageFormat.format("{0}/api/{1}/speedTest/{2}/speed", BASE_URL, "25254", authResponseInfo.getRgInfoForLoggedInBan().getSerialNum());
        if (ENVIRONMENT.equalsIgnoreCase("FAKE") || ENVIRONMENT.equalsIgnoreCase("EMPTY")) {
            try {
                Thread.sleep(2000);
            } catch (Exception e) {

            }
            String fakeResponse = loadJSONFromAsset("static1-speed-test-results-shm20.json");

            speedTestInfo = gson.fromJson(fakeResponse, SpeedTestInfo.class);
            // The status is forced to 200 so that callers treat fake data as a success.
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
            // A 120 s read timeout applies to this call only.
            Response response = okHttpClientManager().newBuilder().readTimeout(120L, TimeUnit.SECONDS).build()
                    .newCall(request).execute();
            if (response.code() == 200) {
                String responseJson = response.body().string();
                // A 200 with an empty body returns the fresh object with no status code set. A
                // body that fails to parse returns null. Callers must handle both, besides a
                // parsed result with status 200.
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
                throw new NewCoBadResponseException((response != null && response.body() != null) ? response.body().toString() : "errorCode=");
            }
        }
    }

    @Override
    public SpeedTestDownloadInfo getSpeedTestDownloadData() throws Exception {
        SpeedTestDownloadInfo speedTestDownloadInfo = new SpeedTestDownloadInfo();
        // The URL is built before the environment check, so the logged-in gateway info is needed
        // even in FAKE/EMPTY mode.
        String requestURL = MessageFormat.format("{0}/api/{1}/speedTest/{2}/downloadSpeed", BASE_URL, "25254", authResponseInfo.getRgInfoForLoggedInBan().getSerialNum());
        if (ENVIRONMENT.equalsIgnoreCase("FAKE") || ENVIRONMENT.equalsIgnoreCase("EMPTY")) {
            try {
                // This fake path waits 14 s before returning the bundled download results.
                Thread.sleep(14000);
            } catch (Exception e) {

            }
            String fakeResponse = loadJSONFromAsset("static1-speed-test-download-results.json");

            speedTestDownloadInfo = gson.fromJson(fakeResponse, SpeedTestDownloadInfo.class);
            // The status is forced to 200 so the fake result reads as a success.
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
            // A 120 s read timeout applies to this call only.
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
                throw new NewCoBadResponseException((response != null && response.body() != null) ? response.body().toString() : "errorCode=");
            }
        }
    }

}
