package com.att.newco.core.networkLayer;
import com.att.newco.core.pojo.AuthResponseInfo;
import com.att.newco.core.pojo.ChatAuthoResponse;
import com.att.newco.core.pojo.DevicesInfo;
import com.att.newco.core.pojo.ExtenderDevices;
import com.att.newco.core.pojo.ExtenderSerialReturnList;
import com.att.newco.core.pojo.InternetBackupTerms;
import com.att.newco.core.pojo.NewCoBadResponseException;
import com.att.newco.core.pojo.NewCoBaseType;
import com.att.newco.core.pojo.WifiOptimizationPojo;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.text.MessageFormat;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.apache.commons.lang.StringUtils;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * Implements the app's network calls with OkHttp and Gson. When ENVIRONMENT is "FAKE" or "EMPTY"
 * (any case), most calls answer from bundled JSON assets or fixed values instead of the network.
 */
public class AppNetworkServiceImpl implements AppServiceConstants, IAppNetworkService {


    private Gson gson;

    private Integer apiCode;

    private ChatAuthoResponse chatAuthoResponse;

    private String TAG;

    private boolean reAuthState=false;

    private final String APP_KEY;
    private AuthResponseInfo authResponseInfo;

    private String iVGuid;


    private String BASE_URL ;

    private String ENVIRONMENT;
    private String USER_AGENT;



    @Override
    public ExtenderDevices getExtenderPairingStatus(String extenderSerial) throws Exception {
        // Fake path: waits 2 s to mimic latency, then parses the bundled asset without touching
        // the network.
        if(ENVIRONMENT.equalsIgnoreCase("FAKE")||ENVIRONMENT.equalsIgnoreCase("EMPTY")){
            String payloadResponseString;
            try{
                Thread.sleep(2000);
            }catch (Exception e){
            }
            payloadResponseString=loadJSONFromAsset("static1-get-extenders.json");
            JSONObject payload = new JSONObject(payloadResponseString);
            ExtenderDevices theDevices=new ExtenderDevices();


            // The same JSON is parsed twice: once as DevicesInfo, and once as a three-level map of
            // NewCoBaseType that becomes the device list.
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

            // The Bearer header is added only when a HaloC token is present; otherwise the request
            // goes without Authorization.
            if (authResponseInfo != null && (StringUtils.isEmpty(authResponseInfo.getHaloCToken()) == false)) {
                Request newRequest = request
                        .newBuilder()
                        .addHeader("Authorization", "Bearer " + authResponseInfo.getHaloCToken())
                        .build();
                request=newRequest;
            }
            OkHttpClient client = okHttpClientManager();
            // The read timeout is raised to 120 s for this call only; the base client is left
            // unchanged.
            OkHttpClient newClient = client.newBuilder().readTimeout(120, TimeUnit.SECONDS).build();

            Response response = newClient.newCall(request).execute();

            // Any status other than 200 throws, carrying the body text, or "errorCode=" when there
            // is no body. apiCode is set only on this path.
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

              // Fake devices always report online.
              return "{\"online\":true}";

        }else{
            // Without a serial number from getRgInfoForLoggedInBan() no request is sent. That case
            // and any non-200 reply both yield the offline JSON below.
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

      // The URL is built before the environment check, so authResponseInfo and its RG info must be
      // non-null even in FAKE/EMPTY.
      String deleteMsgUrl = MessageFormat.format("{0}/api/{1}/bdn/{2}/notifications/{3}/delete", BASE_URL,salesOrg,authResponseInfo.getRgInfoForLoggedInBan().getSerialNum(),msgID);

    if(ENVIRONMENT.equalsIgnoreCase("FAKE")||ENVIRONMENT.equalsIgnoreCase("EMPTY")) {
        Thread.sleep(2000);
        Random rn = new Random();
        // Returns "200" on success and echoes msgID back otherwise. The fake path picks one at
        // random so both outcomes get exercised.
        if(rn.nextBoolean()){
            return "200";
        }else{
            return msgID;
        }

    }else{

        // The message id is also sent as the plain-text body.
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
        // apiCode is assigned inside the condition, so it records every status received.
        if (response != null && 200==(apiCode=response.code())) {
            return Integer.toString(200);
        }else {
            return msgID;
        }

    }


    }

  @Override
  public Integer postIntenetBackupAccept() throws Exception {
     if(ENVIRONMENT.equalsIgnoreCase("FAKE")||ENVIRONMENT.equalsIgnoreCase("EMPTY")) {
        Thread.sleep(100);
       return 200;
      }


    String salesOrg="25254";

    String authUrl = MessageFormat.format("{0}/api/{1}/account/acceptInternetBackupAgreement", BASE_URL,salesOrg);

    Gson thisGson=new Gson();
    String acceptRequestString=thisGson.toJson("");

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
      // Falls back to the bundled terms asset when there is no serial number, when the call throws
      // IOException, or when the reply is not a 200 with a body.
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

          if (response.body() != null && response.code() == 200) {
              // Gson reads straight from the byte stream instead of buffering the body into a
              // String first.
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
      if(ENVIRONMENT.equalsIgnoreCase("FAKE")||ENVIRONMENT.equalsIgnoreCase("EMPTY")){
          Random rn = new Random();
          // Fake return: 1 s delay, then always 200.
          Thread.sleep(1000);
          return 200;
      }else{
          String salesOrg="25254";

          String authUrl = MessageFormat.format("{0}/api/{1}/ordering/removeExtender", BASE_URL,salesOrg);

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
          // Returns the raw status; no exception on failure.
          return response.code();

      }
  }

    @Override
    public WifiOptimizationPojo getWifiOptimizationStatus() throws Exception {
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
            }
            // A 200 with a body is parsed; anything else throws NewCoBadResponseException after
            // recording apiCode.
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
        if(ENVIRONMENT.equalsIgnoreCase("FAKE")||ENVIRONMENT.equalsIgnoreCase("EMPTY")){
            return 200;
        }else{
            String salesOrg = "25254";

            // Posts to the same wifiOptimization/status path that getWifiOptimizationStatus reads.
            String strUrl = MessageFormat.format("{0}/api/{1}/pokerFace/{2}/wifiOptimization/status", BASE_URL, salesOrg, authResponseInfo.getRgInfoForLoggedInBan().getSerialNum());
            Gson tempGson = new Gson();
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
                // Returns the raw status without checking it.
                return response.code();


        }
    }
  /**
   * Interceptor for every call made through okHttpClientManager(). Chat-host calls get one token
   * refresh and retry on 401. "/api/" calls other than account/auth wait out any running re-auth,
   * get the current state and ctn headers, and on 403 re-authenticate once and retry.
   */
  class AuthInterceptor implements Interceptor {


    @Override
    public Response intercept(Chain chain) throws IOException {
      Request request = chain.request();
      long t1 = System.nanoTime();

      Timber.tag(TAG).i("Sending request %s on %s %s", request.url().toString(), chain.connection(), request.headers().names());

      Response response;

      String strUrl = request.url().toString();

        // Chat requests skip the state/ctn handling and the re-auth wait entirely.
        if (strUrl.contains("touchcommerce.com")) {         // chat interceptor here
          response = chain.proceed(request);
          if (response.code() == 401) {
          Timber .tag(TAG).i(request.url().toString()+"Chat Access Token Expired");
              try {
                ChatAuthoResponse tempChatAuthoResponse;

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
                tempChatAuthoResponse.setHttpResponseCode(authResponse.code());
                // Client id and credentials are carried over so a later 401 can refresh again with
                // the same values.
                tempChatAuthoResponse.setChatClientId(chatAuthoResponse.getChatClientId());
                tempChatAuthoResponse.setChatCredentials(chatAuthoResponse.getChatCredentials());
                chatAuthoResponse = tempChatAuthoResponse;


                   // The 401 response is closed before chain.proceed is called again, so its
                   // connection is released.
                   response.close();

                Request.Builder rb = request.newBuilder()
                        .removeHeader("Authorization");

                rb.addHeader("Authorization", "Bearer " + chatAuthoResponse.getChatAccessToken());
                Request newRequest = rb.build();
                response = chain.proceed(newRequest);
              }catch (Exception e){
                  e.printStackTrace();
              }

          }

        }else{
          if(!strUrl.contains("account/auth") && request.url().toString().contains("/api/")){
            // 2400 polls of 50 ms cap the wait at about 120 seconds. After that the request
            // proceeds with whatever state is current.
            int count=0;

            // wait while another request is re-authenticating
            while(reAuthState==true && count < 2400){

              try {
        Timber .tag(TAG).i(request.url().toString()+"  WAITING FOR AUTH");
           count++;
                Thread.sleep(50);
              } catch (InterruptedException e) {
                e.printStackTrace();
              }
            }

            // The state header is replaced even though callers set it, so a request queued during
            // a re-auth is sent with the refreshed state.
            Request.Builder rb = request.newBuilder()
                    .removeHeader("state");
            rb.addHeader("state", authResponseInfo.getState());
            // Only the first space-separated token is sent; "A B" becomes "A".
            if(StringUtils.isEmpty(getCTN())==false)
                    rb.addHeader("ctn", getCTN().split(" ")[0]);


            Request newRequest = rb.build();

          Timber .tag(TAG).i("RE Running  "+newRequest.url()+" with header  "+authResponseInfo.getState()+" and ctn "+newRequest.headers().get("ctn"));

            response = chain.proceed(newRequest);

            // Setting reAuthState makes every other "/api/" request block in the loop above until
            // this re-auth finishes.
            if(response.code()==403){
              Timber .tag(TAG).d(request.url().toString()+"    BAD AUTH");
              reAuthState = true;
              String strUrll = null;

                if(ENVIRONMENT.equalsIgnoreCase("FAKE")||ENVIRONMENT.equalsIgnoreCase("EMPTY")){

                    // In FAKE/EMPTY the auth info is reloaded from an asset, static1-auth.json for
                    // FAKE and static1-auth2.json for EMPTY. The original request is not retried,
                    // so the 403 response is returned.
                    strUrll =  loadJSONFromAsset(ENVIRONMENT.equalsIgnoreCase("FAKE")?"static1-auth.json":"static1-auth2.json");
                    authResponseInfo = gson.fromJson(strUrll, AuthResponseInfo.class);


                }else{
                    strUrll =  MessageFormat.format("{0}/api/{1}/account/auth", BASE_URL,"25254");
                    try {

                        RequestBody requestBody = RequestBody.create("", TEXT_PLAIN);
                        Request.Builder rebuilder  = new Request.Builder()
                                .url(strUrll)
                                .addHeader("appKey", APP_KEY)
                                .addHeader("state",authResponseInfo.getState())
                                .addHeader("iv-guid", iVGuid)
                                .header("User-Agent", USER_AGENT)
                                .post(requestBody);


                        Request nnewRequest = rebuilder.build();

                        if (authResponseInfo != null && (StringUtils.isEmpty(authResponseInfo.getHaloCToken()) == false)) {
                            Request tnewRequest = nnewRequest
                                    .newBuilder()
                                    .addHeader("Authorization", "Bearer " + authResponseInfo.getHaloCToken())
                                    .build();
                            nnewRequest=tnewRequest;
                        }


                        Timber.tag(TAG).i("RE RUNNING AUTH");

                        // This URL contains "account/auth", so this interceptor would pass it
                        // through unchanged even if it ran on it again.
                        Response responsenextcall = chain.proceed(nnewRequest);
                        String repsonseResponseBody=responsenextcall.body().string();
                        if(responsenextcall.code()==200){
                            Timber.tag(TAG).i("AUTH RETURNED GOOD");
                            try{
                                // The auth response replaces the whole object, so the ATS and
                                // HaloC tokens from before are copied onto the new one.
                                String oldAtsToken=authResponseInfo.getAtsToken();
                                String oldHaloCToken=authResponseInfo.getHaloCToken();
                                authResponseInfo = gson.fromJson(repsonseResponseBody, AuthResponseInfo.class);
                                authResponseInfo.setAtsToken(oldAtsToken);
                                authResponseInfo.setHaloCToken(oldHaloCToken);
                                Timber.tag(TAG).i("RE Running  "+newRequest.url().toString()+" with new header  "+authResponseInfo.getState());
                                // rb still carries the ctn header from the first attempt; only
                                // state is swapped.
                                Request.Builder ab = rb.removeHeader("state");
                                ab.addHeader("state", authResponseInfo.getState());
                                Request fReq = ab.build();

                                response=chain.proceed(fReq);

                            }catch(Exception e){
                                reAuthState = false;
                            }

                        }else{
                            reAuthState = false;

                        }
                    } catch (IOException e) {
                        reAuthState = false;

                    }
                }
               // Cleared on every path, including failures, so waiting requests are not held for
               // the full 120 seconds.
               reAuthState = false;

            }

          }else{

            // account/auth and non-"/api/" requests pass through unchanged.
            response = chain.proceed(request);

          }
        }

      long t2 = System.nanoTime();
      // (t2 - t1) / 1e6 converts nanoseconds to milliseconds; 250,000,000 ns logs as 250.0.
      Timber.tag(TAG).i("Received response for %s in %s %s", response.request().url().toString(), (t2 - t1) / 1e6d, response.headers());

      return response;
    }
  }

}
