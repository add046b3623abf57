package com.att.newco.core.networkLayer;
import com.att.newco.core.pojo.AppRefreshNotificationListWrapperPojo;
import com.att.newco.core.pojo.AuthResponseInfo;
import com.att.newco.core.pojo.Exclusion;
import com.att.newco.core.pojo.IoTSecurityStatus;
import com.att.newco.core.pojo.NewCoBadResponseException;
import com.att.newco.core.pojo.RgSpeedTestData;
import com.att.newco.core.pojo.RgSpeedTestInfo;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import java.io.InputStreamReader;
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

/**
 * Client for the gateway's IoT security, speed test, notification and profile endpoints. Each call
 * builds the URL from BASE_URL and the logged-in gateway's serial number, and sends the same
 * header set.
 */
public class AppNetworkServiceImpl implements AppServiceConstants, IAppNetworkService {
	/**
	 * Set by most calls to the last HTTP status received.
	 */
	private Integer apiCode;
	private AuthResponseInfo authResponseInfo;
	private String BASE_URL;
	private String iVGuid;
	private final String APP_KEY;
	private String ENVIRONMENT;
	private String USER_AGENT;
	private Gson gson;

	/**
	 * Enables the profiles of the logged-in gateway.
	 * In the FAKE and EMPTY environments a random 200 or 400 is returned after a delay.
	 * @return the HTTP status code
	 * @throws NewCoBadResponseException if the server does not answer 200
	 */
	@Override
	public int getAppRefreshEnableProfiles() throws Exception {
		Response response;
		// ENVIRONMENT must be non-null before any call, since every method tests it first. In the
		// FAKE and EMPTY environments no request is made, and every method returns canned or
		// random results after a fixed delay.
		if(ENVIRONMENT.equalsIgnoreCase("FAKE")||ENVIRONMENT.equalsIgnoreCase("EMPTY")) {
			Random rand = new Random();
			Thread.sleep(6000);
			// nextInt(2) gives 0 or 1, so 200 and 400 each come back about half the time.
			int n = rand.nextInt(2);
			return (n%2 == 0) ? 200 : 400; 
		}
		// The API segment is passed as the string "25254" rather than an int. MessageFormat
		// formats numbers with locale grouping, which would put "25,254" into the path.
		String uri = MessageFormat.format("{0}/api/{1}/pokerFace/{2}/pc/enable", BASE_URL, "25254", authResponseInfo.getRgInfoForLoggedInBan().getSerialNum());
		// header() replaces any existing User-Agent, while the other headers are appended with
		// addHeader().
		Request.Builder requestBuilder = new Request.Builder()
									.url(uri)
									.addHeader("appKey", APP_KEY)
									.addHeader("state", authResponseInfo.getState())
									.addHeader("iv-guid", iVGuid)
									.header("User-Agent", USER_AGENT);
		
		Request request;
		// The bearer header is added only when the token is neither null nor "". Without it the
		// request goes out with just the appKey, state and iv-guid headers.
		if(authResponseInfo!=null && !StringUtils.isEmpty(authResponseInfo.getHaloCToken())) {
			request = requestBuilder
				.addHeader("Authorization", "Bearer " + authResponseInfo.getHaloCToken())
				.build();
		}else {
			request = requestBuilder.build();
		}
		
		response = okHttpClientManager().newCall(request).execute();
		if(response.code()==200)
			return response.code();
		// The exception message is the status code when a body is present and "999" when there is
		// none.
		throw new NewCoBadResponseException(String.valueOf((response.body()!=null) ? response.code() : 999));
	}
	
	/**
	 * Starts a security scan on the given device.
	 * @param deviceGuid the device to scan
	 * @return the HTTP status code
	 * @throws NewCoBadResponseException if the server does not answer 200
	 */
	@SuppressWarnings("deprecation")
	@Override
	public int runDeviceSecurityScan(String deviceGuid) throws Exception {
		Response response;
		if(ENVIRONMENT.equalsIgnoreCase("FAKE")||ENVIRONMENT.equalsIgnoreCase("EMPTY")) {
			Random rand = new Random();
			Thread.sleep(2000);
			int n = rand.nextInt(2);
			return (n%2 == 0) ? 200 : 400; 
		}
		String uri = MessageFormat.format("{0}/api/{1}/bdn/{2}/devices/{3}/scan", BASE_URL, "25254", authResponseInfo.getRgInfoForLoggedInBan().getSerialNum(), deviceGuid);
		// OkHttp needs a body for POST, so an empty text body is sent.
		RequestBody requestBody = RequestBody.create("", TEXT_PLAIN);
		Request.Builder requestBuilder = new Request.Builder()
									.url(uri)
									.addHeader("appKey", APP_KEY)
									.addHeader("state", authResponseInfo.getState())
									.addHeader("iv-guid", iVGuid)
									.header("User-Agent", USER_AGENT)
									.post(requestBody);
		
		Request request;
		if(authResponseInfo!=null && !StringUtils.isEmpty(authResponseInfo.getHaloCToken())) {
			request = requestBuilder
				.addHeader("Authorization", "Bearer " + authResponseInfo.getHaloCToken())
				.build();
		}else {
			request = requestBuilder.build();
		}
		
		response = okHttpClientManager().newCall(request).execute();
		if(response.code()==200)
			return response.code();
		// This variant also passes the numeric status code to the exception, not just the message
		// string.
		throw new NewCoBadResponseException(response.code(),String.valueOf((response.body()!=null) ? response.code() : 999));
	}

	/**
	 * Gets the speed test data of the gateway.
	 * In the FAKE and EMPTY environments the data is read from a bundled asset.
	 * @throws Exception 
	 */
	@Override
	public RgSpeedTestInfo getRgSpeedTest() throws Exception {
		RgSpeedTestInfo rgSpeedTestInfo = new RgSpeedTestInfo();
		Response response;
		if(ENVIRONMENT.equalsIgnoreCase("FAKE")||ENVIRONMENT.equalsIgnoreCase("EMPTY")) {
			// An interrupt during the stub delay is swallowed and the asset is still returned.
			try { Thread.sleep(2000); } catch(Exception e) {}
			String rgSpeedTestDataStr = loadJSONFromAsset("static2-rg-speedtest-data.json");
			JSONObject rgSpeedTestDataObj = new JSONObject(rgSpeedTestDataStr);
		    // The JSON is read as a map from string keys to RgSpeedTestData.
		    Type rgSpeedTestDataMap = new TypeToken<Map<String, RgSpeedTestData>>(){}.getType();
		    rgSpeedTestInfo.setRgSpeedTestData(gson.fromJson(rgSpeedTestDataObj.toString(), rgSpeedTestDataMap));
		    return rgSpeedTestInfo;
		}
		String uri = MessageFormat.format("{0}/api/{1}/pokerFace/{2}/rgSpeedTest", BASE_URL, "25254", authResponseInfo.getRgInfoForLoggedInBan().getSerialNum());
		Request.Builder requestBuilder = new Request.Builder()
									.url(uri)
									.addHeader("appKey", APP_KEY)
									.addHeader("state", authResponseInfo.getState())
									.addHeader("iv-guid", iVGuid)
									.header("User-Agent", USER_AGENT);
		
		Request request;
		if(authResponseInfo!=null && !StringUtils.isEmpty(authResponseInfo.getHaloCToken())) {
			request = requestBuilder
				.addHeader("Authorization", "Bearer " + authResponseInfo.getHaloCToken())
				.build();
		}else {
			request = requestBuilder.build();
		}
		
		response = okHttpClientManager().newCall(request).execute();
		// apiCode keeps the status of the last call that records it, whatever the outcome, so
		// callers can check it after a null or empty result.
		apiCode = response.code();
		// On a non-200 or bodiless reply the returned object is not null but has no speed test
		// data set.
		if((response.body() != null) && (response.code() == 200)) {
			// string() consumes the body, so it can be read only once per response.
			String JSON_ASSET = response.body().string();
			JSONObject rgSpeedTestDataObj = new JSONObject(JSON_ASSET);
		    Type rgSpeedTestDataMap = new TypeToken<Map<String, RgSpeedTestData>>(){}.getType();
		    rgSpeedTestInfo.setRgSpeedTestData(gson.fromJson(rgSpeedTestDataObj.toString(), rgSpeedTestDataMap));
		}
		
		return rgSpeedTestInfo;
	}

	/**
	 * Gets the IoT terms and conditions document.
	 * @return the document, or an empty string if the request did not succeed
	 * @throws Exception 
	 */
	@Override
	public String getIotSecurityTAndC() throws Exception {
		Response response;
		if(ENVIRONMENT.equalsIgnoreCase("FAKE")||ENVIRONMENT.equalsIgnoreCase("EMPTY")) {
			String tsAndCsStr = loadJSONFromAsset("static2-iot-tandc-html.txt");
			Thread.sleep(500);
			return tsAndCsStr;
		}
		String uri = MessageFormat.format("{0}/api/{1}/bdn/documents/tandc", BASE_URL, "25254");
		Request.Builder requestBuilder = new Request.Builder()
									.url(uri)
									.addHeader("appKey", APP_KEY)
									.addHeader("state", authResponseInfo.getState())
									.addHeader("iv-guid", iVGuid)
									.header("User-Agent", USER_AGENT);
		
		Request request;
		if(authResponseInfo!=null && !StringUtils.isEmpty(authResponseInfo.getHaloCToken())) {
			request = requestBuilder
				.addHeader("Authorization", "Bearer " + authResponseInfo.getHaloCToken())
				.build();
		}else {
			request = requestBuilder.build();
		}
		
		response = okHttpClientManager().newCall(request).execute();
		apiCode = response.code();
		if((response.body() != null) && (response.code() == 200)) {
			return response.body().string();
		}
		// An empty string means the document could not be fetched.
		return "";
	}
	/**
	 * Gets the list of IoT exclusions of the gateway.
	 * @return the exclusions, or null if the request did not succeed
	 * @throws Exception 
	 */
	@Override
	public ArrayList<Exclusion> getIotSecurityExclusions() throws Exception {
		Response response;
		if(ENVIRONMENT.equalsIgnoreCase("FAKE")||ENVIRONMENT.equalsIgnoreCase("EMPTY")) {
			String exclusionsStr = loadJSONFromAsset("static2-exclusions.json");
			Thread.sleep(500);
		    Type exclusionsList = new TypeToken<ArrayList<Exclusion>>(){}.getType();
			// The stub parses the bundled exclusions with the same list type as the live path.
			return gson.fromJson(exclusionsStr, exclusionsList);
		}
		String uri = MessageFormat.format("{0}/api/{1}/bdn/{2}/exclusions", BASE_URL, "25254", authResponseInfo.getRgInfoForLoggedInBan().getSerialNum());
		Request.Builder requestBuilder = new Request.Builder()
									.url(uri)
									.addHeader("appKey", APP_KEY)
									.addHeader("state", authResponseInfo.getState())
									.addHeader("iv-guid", iVGuid)
									.header("User-Agent", USER_AGENT);
		
		Request request;
		if(authResponseInfo!=null && !StringUtils.isEmpty(authResponseInfo.getHaloCToken())) {
			request = requestBuilder
				.addHeader("Authorization", "Bearer " + authResponseInfo.getHaloCToken())
				.build();
		}else {
			request = requestBuilder.build();
		}
		
		response = okHttpClientManager().newCall(request).execute();
		apiCode = response.code();
		if((response.body() != null) && (response.code() == 200)) {
		    Type exclusionsType = new TypeToken<ArrayList<Exclusion>>(){}.getType();
            ArrayList<Exclusion> exclusionsList = gson.fromJson(response.body().string(), exclusionsType);
			return exclusionsList;
		}
		// null, not an empty list, means the request failed. An empty list means the gateway
		// reported no exclusions.
		return null; 
	}
	/**
	 * Runs the pairing pre-check for extenders.
	 * @return the response body, or an empty string if the request did not succeed
	 * @throws Exception 
	 */
	@Override
	public String getExtenderAutoConnectState() throws Exception {
		Response response;
		if(ENVIRONMENT.equalsIgnoreCase("FAKE")||ENVIRONMENT.equalsIgnoreCase("EMPTY")) {
			Thread.sleep(3000);
			Random rand = new Random();
			// nextInt(11) gives 0..10, and six of those eleven values are even, so "true" comes
			// back about 6 times in 11.
			int n = rand.nextInt(11);
			return (n%2 == 0) ? "true" : "false"; 
		}
		String uri = MessageFormat.format("{0}/api/{1}/pokerFace/devices/pairPreCheck", BASE_URL, "25254");
		Request.Builder requestBuilder = new Request.Builder()
									.url(uri)
									.addHeader("appKey", APP_KEY)
									.addHeader("state", authResponseInfo.getState())
									.addHeader("iv-guid", iVGuid)
									.header("User-Agent", USER_AGENT);
		
		Request request;
		if(authResponseInfo!=null && !StringUtils.isEmpty(authResponseInfo.getHaloCToken())) {
			request = requestBuilder
				.addHeader("Authorization", "Bearer " + authResponseInfo.getHaloCToken())
				.build();
		}else {
			request = requestBuilder.build();
		}
		
		response = okHttpClientManager().newCall(request).execute();
		apiCode = response.code();
		if((response.body() != null) && (response.code() == 200)) {
			return response.body().string();
		}
		// An empty string means the pre-check did not succeed. Otherwise the raw body is returned
		// as is.
		return "";
	}

	/**
	 * Deletes the given exclusion.
	 * @param exclusionGuId 
	 * @return the HTTP status code
	 * @throws Exception 
	 */
	@Override
	public int blockExclusion(String exclusionGuId) throws Exception {
		Response response;
		if(ENVIRONMENT.equalsIgnoreCase("FAKE")||ENVIRONMENT.equalsIgnoreCase("EMPTY")) {
			Random rand = new Random();
			Thread.sleep(1000);
			int n = rand.nextInt(2);
			return (n%2 == 0) ? 200 : 400; 
		}
		RequestBody requestBody = RequestBody.create("", TEXT_PLAIN);
		String uri = MessageFormat.format("{0}/api/{1}/bdn/{2}/exclusions/{3}/delete", BASE_URL, "25254", authResponseInfo.getRgInfoForLoggedInBan().getSerialNum(), exclusionGuId);
		Request.Builder requestBuilder = new Request.Builder()
									.url(uri)
									.addHeader("appKey", APP_KEY)
									.addHeader("state", authResponseInfo.getState())
									.addHeader("iv-guid", iVGuid)
									.header("User-Agent", USER_AGENT)
									.post(requestBody);
		
		Request request;
		if(authResponseInfo!=null && !StringUtils.isEmpty(authResponseInfo.getHaloCToken())) {
			request = requestBuilder
				.addHeader("Authorization", "Bearer " + authResponseInfo.getHaloCToken())
				.build();
		}else {
			request = requestBuilder.build();
		}
		
		response = okHttpClientManager().newCall(request).execute();
		apiCode = response.code();
		// Unlike the other POSTs, any status is returned to the caller and no exception is thrown
		// for non-200.
		return apiCode; 
	}
	
	/**
	 * Enables or disables IoT security on the gateway.
	 * @param enable 
	 * @return the HTTP status code
	 * @throws Exception 
	 */
	@Override
	public int postAppRefreshIotEnable(boolean enable) throws Exception {
		Response response;
		if(ENVIRONMENT.equalsIgnoreCase("FAKE")||ENVIRONMENT.equalsIgnoreCase("EMPTY")) {
			Random rand = new Random();
			Thread.sleep(2000);
			int n = rand.nextInt(2);
			return (n%2 == 0) ? 200 : 400; 
		}
		// MessageFormat writes the boolean as "true" or "false" in the path.
		String uri = MessageFormat.format("{0}/api/{1}/bdn/{2}/enabled/{3}", BASE_URL, "25254", authResponseInfo.getRgInfoForLoggedInBan().getSerialNum(), enable);
		RequestBody requestBody = RequestBody.create("", TEXT_PLAIN);
		Request.Builder requestBuilder = new Request.Builder()
									.url(uri)
									.addHeader("appKey", APP_KEY)
									.addHeader("state", authResponseInfo.getState())
									.addHeader("iv-guid", iVGuid)
									.header("User-Agent", USER_AGENT)
									.post(requestBody);
		
		Request request;
		if(authResponseInfo!=null && !StringUtils.isEmpty(authResponseInfo.getHaloCToken())) {
			request = requestBuilder
				.addHeader("Authorization", "Bearer " + authResponseInfo.getHaloCToken())
				.build();
		}else {
			request = requestBuilder.build();
		}
		
		response = okHttpClientManager().newCall(request).execute();
		if(response.code()==200)
			return response.code();
		// This method does not record apiCode, so after it runs apiCode still holds an earlier
		// call's status.
		throw new NewCoBadResponseException(String.valueOf((response.body()!=null) ? response.code() : 999));
	}

	/**
	 * Activates the IoT security account.
	 * @return the HTTP status code
	 * @throws Exception 
	 */
	@Override
	public int postAppRefreshIotActivate() throws Exception {
		Response response;
		if(ENVIRONMENT.equalsIgnoreCase("FAKE")||ENVIRONMENT.equalsIgnoreCase("EMPTY")) {
			Random rand = new Random();
			Thread.sleep(2000);
			int n = rand.nextInt(2);
			return (n%2 == 0) ? 200 : 400; 
		}
		String uri = MessageFormat.format("{0}/api/{1}/bdn/{2}/account/activate", BASE_URL, "25254", authResponseInfo.getRgInfoForLoggedInBan().getSerialNum());
		RequestBody requestBody = RequestBody.create("", TEXT_PLAIN);
		Request.Builder requestBuilder = new Request.Builder()
									.url(uri)
									.addHeader("appKey", APP_KEY)
									.addHeader("state", authResponseInfo.getState())
									.addHeader("iv-guid", iVGuid)
									.header("User-Agent", USER_AGENT)
									.post(requestBody);
		
		Request request;
		if(authResponseInfo!=null && !StringUtils.isEmpty(authResponseInfo.getHaloCToken())) {
			request = requestBuilder
				.addHeader("Authorization", "Bearer " + authResponseInfo.getHaloCToken())
				.build();
		}else {
			request = requestBuilder.build();
		}
		response = okHttpClientManager().newCall(request).execute();
		apiCode = response.code();
		if(response.code()==200)
			return response.code();
		throw new NewCoBadResponseException(String.valueOf((response.body()!=null) ? response.code() : 999));
	}

	/**
	 * Gets the IoT security status of the gateway.
	 * @return the status, or null if the request did not succeed
	 * @throws Exception 
	 */
	@Override
	public IoTSecurityStatus getIoTStatus() throws Exception {
		Response response;
		if(ENVIRONMENT.equalsIgnoreCase("FAKE")||ENVIRONMENT.equalsIgnoreCase("EMPTY")) {
			Random rand = new Random();
			Thread.sleep(1000);
			String ioTSecurityJSON;
			// n runs 0..299, and the 30 multiples of 10 pick "good", so about 1 in 10. Otherwise a
			// second draw over 0..499 picks "bad" 1 time in 10, so about 9% overall. "down" takes
			// the remaining 81%.
			int n = rand.nextInt(300);
			if(n%10 == 0) {
				ioTSecurityJSON = loadJSONFromAsset("static2-iot-install-good.json");
			}else if(rand.nextInt(500)%10 == 0) {
				ioTSecurityJSON = loadJSONFromAsset("static2-iot-install-bad.json");
			}else {
				ioTSecurityJSON = loadJSONFromAsset("static2-iot-install-down.json");
			}
			return gson.fromJson(ioTSecurityJSON, IoTSecurityStatus.class);
		}

		String uri = MessageFormat.format("{0}/api/{1}/bdn/{2}", BASE_URL, "25254", authResponseInfo.getRgInfoForLoggedInBan().getSerialNum());
		Request.Builder requestBuilder = new Request.Builder()
									.url(uri)
									.addHeader("appKey", APP_KEY)
									.addHeader("state", authResponseInfo.getState())
									.addHeader("iv-guid", iVGuid)
									.header("User-Agent", USER_AGENT);
		
		Request request;
		if(authResponseInfo!=null && !StringUtils.isEmpty(authResponseInfo.getHaloCToken())) {
			request = requestBuilder
				.addHeader("Authorization", "Bearer " + authResponseInfo.getHaloCToken())
				.build();
		}else {
			request = requestBuilder.build();
		}
		
		response = okHttpClientManager().newCall(request).execute();
		apiCode = response.code();
		// Here only the status is checked before reading the body.
		if(response.code() == 200) {
			String JSON_ASSET = response.body().string();
			// Parsing through JSONObject first rejects text that is not a JSON object before Gson
			// maps it.
			JSONObject rgSpeedTestDataObj = new JSONObject(JSON_ASSET);
			return gson.fromJson(rgSpeedTestDataObj.toString(), IoTSecurityStatus.class);
		}
		// null means a non-200 reply.
		return null;
	}

	/**
	 * Accepts the IoT terms and conditions.
	 * @return the HTTP status code
	 * @throws Exception 
	 */
	@Override
	public int postAppRefreshIotAcceptTAndC() throws Exception {
		Response response;
		if(ENVIRONMENT.equalsIgnoreCase("FAKE")||ENVIRONMENT.equalsIgnoreCase("EMPTY")) {
			Random rand = new Random();
			Thread.sleep(2000);
			int n = rand.nextInt(2);
			return (n%2 == 0) ? 200 : 400; 
		}
		String uri = MessageFormat.format("{0}/api/{1}/bdn/documents/tandc", BASE_URL, "25254");
		RequestBody requestBody = RequestBody.create("", TEXT_PLAIN);
		Request.Builder requestBuilder = new Request.Builder()
									.url(uri)
									.addHeader("appKey", APP_KEY)
									.addHeader("state", authResponseInfo.getState())
									.addHeader("iv-guid", iVGuid)
									.header("User-Agent", USER_AGENT)
									.post(requestBody);
		
		Request request;
		if(authResponseInfo!=null && !StringUtils.isEmpty(authResponseInfo.getHaloCToken())) {
			request = requestBuilder
				.addHeader("Authorization", "Bearer " + authResponseInfo.getHaloCToken())
				.build();
		}else {
			request = requestBuilder.build();
		}
		response = okHttpClientManager().newCall(request).execute();
		apiCode = response.code();
		if(response.code()==200)
			return response.code();
		throw new NewCoBadResponseException(String.valueOf((response.body()!=null) ? response.code() : 999));
	}

	/**
	 * Gets the list of notifications of the gateway.
	 * @throws Exception 
	 */
	@Override
	public AppRefreshNotificationListWrapperPojo getGetAppRefreshNotificationsList() throws Exception {
		Response response;
		if(ENVIRONMENT.equalsIgnoreCase("FAKE")||ENVIRONMENT.equalsIgnoreCase("EMPTY")) {
			// The notifications stub waits 6 seconds, the same as the enable-profiles stub.
			Thread.sleep(6000);
			String ioTSecurityJSON;
			ioTSecurityJSON = loadJSONFromAsset("static2-notifications-list.json");
			return gson.fromJson(ioTSecurityJSON, AppRefreshNotificationListWrapperPojo.class);
		}
		String uri = MessageFormat.format("{0}/api/{1}/bdn/{2}/notifications", BASE_URL, "25254", authResponseInfo.getRgInfoForLoggedInBan().getSerialNum());
		Request.Builder requestBuilder = new Request.Builder()
									.url(uri)
									.addHeader("appKey", APP_KEY)
									.addHeader("state", authResponseInfo.getState())
									.addHeader("iv-guid", iVGuid)
									.header("User-Agent", USER_AGENT);
		
		Request request;
		if(authResponseInfo!=null && !StringUtils.isEmpty(authResponseInfo.getHaloCToken())) {
			request = requestBuilder
				.addHeader("Authorization", "Bearer " + authResponseInfo.getHaloCToken())
				.build();
		}else {
			request = requestBuilder.build();
		}
		
		response = okHttpClientManager().newCall(request).execute();
		apiCode = response.code();
		if(response.code()==200) {
			// The 200 body is parsed straight from the byte stream without first reading it into a
			// string.
			InputStreamReader streamReader = new InputStreamReader(response.body().byteStream());
			return gson.fromJson(streamReader, AppRefreshNotificationListWrapperPojo.class); 
		}
		// The message is the response body text when there is one, otherwise "errorCode=". The
		// status code travels separately.
		throw new NewCoBadResponseException(response.code(),(response.body()!= null)?response.body().string():"errorCode=");
	}

	/**
	 * Marks a single notification as read.
	 * @param notificationGuId
	 * @throws Exception 
	 */
	@Override
	public int postAppRefreshNotificationIndividualRead(String notificationGuId) throws Exception {
		Response response;
		if(ENVIRONMENT.equalsIgnoreCase("FAKE")||ENVIRONMENT.equalsIgnoreCase("EMPTY")) {
			// The read and bookmark stubs always report 200, unlike the random stubs above.
			new Random();
			Thread.sleep(2000);
			return 200;
		}
		String uri = MessageFormat.format("{0}/api/{1}/bdn/{2}/notifications/{3}/read", BASE_URL, "25254", authResponseInfo.getRgInfoForLoggedInBan().getSerialNum(), notificationGuId);
		RequestBody requestBody = RequestBody.create("", TEXT_PLAIN);
		Request.Builder requestBuilder = new Request.Builder()
									.url(uri)
									.addHeader("appKey", APP_KEY)
									.addHeader("state", authResponseInfo.getState())
									.addHeader("iv-guid", iVGuid)
									.header("User-Agent", USER_AGENT)
									.post(requestBody);
		
		Request request;
		if(authResponseInfo!=null && !StringUtils.isEmpty(authResponseInfo.getHaloCToken())) {
			request = requestBuilder
				.addHeader("Authorization", "Bearer " + authResponseInfo.getHaloCToken())
				.build();
		}else {
			request = requestBuilder.build();
		}
		
		response = okHttpClientManager().newCall(request).execute();
		apiCode = response.code();
		if(response.code()==200) {
			return response.code();
		}
		throw new NewCoBadResponseException(String.valueOf((response.body()!=null) ? response.code() : 999));
	}

	/**
	 * Marks a single notification as bookmarked or unbookmarked.
	 * 
	 * @param notificationGuId
	 * @param isBookmarked true to bookmark, false to unbookmark
	 * @throws Exception 
	 */
	@Override
	public int postAppRefreshNotificationBookmark(String notificationGuId, boolean isBookmarked) throws Exception {
		Response response;
		if(ENVIRONMENT.equalsIgnoreCase("FAKE")||ENVIRONMENT.equalsIgnoreCase("EMPTY")) {
			new Random();
			Thread.sleep(2000);
			return 200;
		}
		// The flag only picks the path. Both forms take the same placeholders in the same order.
		String uri = MessageFormat.format(isBookmarked? "{0}/api/{1}/bdn/{2}/notifications/{3}/bookmark" : "{0}/api/{1}/bdn/{2}/notifications/{3}/unbookmark", BASE_URL, "25254", authResponseInfo.getRgInfoForLoggedInBan().getSerialNum(), notificationGuId);
		RequestBody requestBody = RequestBody.create("", TEXT_PLAIN);
		Request.Builder requestBuilder = new Request.Builder()
									.url(uri)
									.addHeader("appKey", APP_KEY)
									.addHeader("state", authResponseInfo.getState())
									.addHeader("iv-guid", iVGuid)
									.header("User-Agent", USER_AGENT)
									.post(requestBody);
		
		Request request;
		if(authResponseInfo!=null && !StringUtils.isEmpty(authResponseInfo.getHaloCToken())) {
			request = requestBuilder
				.addHeader("Authorization", "Bearer " + authResponseInfo.getHaloCToken())
				.build();
		}else {
			request = requestBuilder.build();
		}
		
		response = okHttpClientManager().newCall(request).execute();
		apiCode = response.code();
		if(response.code()==200) {
			return response.code();
		}
		throw new NewCoBadResponseException(String.valueOf((response.body()!=null) ? response.code() : 999));
	}
}
