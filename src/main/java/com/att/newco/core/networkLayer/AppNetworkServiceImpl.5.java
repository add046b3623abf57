package com.att.newco.core.networkLayer;
import com.att.newco.core.pojo.AssistantBotRequestPojo;
import com.att.newco.core.pojo.AssistantBotResponsePojo;
import com.att.newco.core.pojo.AuthResponseInfo;
import com.att.newco.core.pojo.DeviceScanPlacementResult;
import com.att.newco.core.pojo.FaqCollection;
import com.att.newco.core.pojo.NewCoBadResponseException;
import com.att.newco.core.pojo.ScanRequest;
import com.att.newco.core.pojo.ScantoolConfigExtenderRssiLookupInfo;
import com.att.newco.core.pojo.ScantoolConfigRssiLookupInfo;
import com.att.newco.core.pojo.ScantoolConfigStepsInfo;
import com.att.newco.core.pojo.SpeedTestHistoryPojo;
import com.att.newco.core.pojo.SpeedTestInfo;
import com.att.newco.core.pojo.SpeedTestUploadInfo;
import com.att.newco.core.pojo.SubmitFeedbackPojo;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Random;
import java.util.concurrent.TimeUnit;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.apache.commons.lang.StringUtils;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The type App network service.
 */
public class AppNetworkServiceImpl implements AppServiceConstants, IAppNetworkService {
	/**
	 * Holds the status of the most recent call that records one. Several paths return or throw
	 * without updating it.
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
	 * Gets speed test upload data.
	 *
	 * @param downloadBandwidth the download bandwidth
	 * @return the speed test upload data
	 * @throws Exception the exception
	 */
	@Override
	public SpeedTestUploadInfo getSpeedTestUploadData(String downloadBandwidth) throws Exception {
		SpeedTestUploadInfo speedTestUploadInfo = new SpeedTestUploadInfo();
		// MessageFormat inserts the string arguments as they are, with no URL encoding.
		String url = MessageFormat.format("{0}/api/{1}/speedTest/{2}/uploadSpeed?downloadKbps={3}", BASE_URL, "25254",
				authResponseInfo.getRgInfoForLoggedInBan().getSerialNum(), downloadBandwidth);
		// Any casing of FAKE or EMPTY switches to canned local data, and no request is sent.
		if (!ENVIRONMENT.equalsIgnoreCase("FAKE") && !ENVIRONMENT.equalsIgnoreCase("EMPTY")) {
			// header() replaces any existing User-Agent, while addHeader appends. Authorization is
			// attached below only when a token is present.
			Request request = new Request.Builder().url(url).addHeader("appKey", APP_KEY).addHeader("state", authResponseInfo.getState()).addHeader("iv-guid", iVGuid).header("User-Agent", USER_AGENT).build();
			if (authResponseInfo != null && !StringUtils.isEmpty(authResponseInfo.getHaloCToken())) {
				request = request.newBuilder()
						.addHeader("Authorization", "Bearer " + authResponseInfo.getHaloCToken())
						.build();
			}
			// newBuilder derives a client that shares the manager's connection pool. Only this
			// call gets the 120 s read timeout.
			OkHttpClient singleCall = okHttpClientManager().newBuilder().readTimeout(120, TimeUnit.SECONDS).build();
			Response response = singleCall.newCall(request).execute();
			// 509, 429 and 423 throw with their code and leave apiCode unchanged. Every other
			// non-200 status is recorded in apiCode before throwing.
			if (response.code() == 200) {
				String json = response.body().string();
				if (!StringUtils.isEmpty(json)) {
					try {
						speedTestUploadInfo = gson.fromJson(json, SpeedTestUploadInfo.class);
						speedTestUploadInfo.setStatusCode(200);
					} catch (Exception e) {
						speedTestUploadInfo = null;
					}
				}
				// An empty body returns a fresh object with no status code set. A parse failure
				// returns null.
				return speedTestUploadInfo;
			} else if (response.code() == 509) {
				throw new NewCoBadResponseException(509, "");
			} else if (response.code() == 429) {
				throw new NewCoBadResponseException(429, "");
			} else if (response.code() == 423) {
				throw new NewCoBadResponseException(423, "");
			} else {
				apiCode = response.code();
				throw new NewCoBadResponseException(response != null && response.body() != null ? response.body().toString() : "errorCode=");
			}
		} else {
			try {
				// Offline mode blocks for 14 s before returning the canned result. An interrupt is
				// swallowed and the result is still returned.
				Thread.sleep(14000);
			} catch (Exception e) {
			}
			String json = loadJSONFromAsset("static1-speed-test-upload-results.json");
			final SpeedTestUploadInfo speedTestUploadInfos = gson.fromJson(json, SpeedTestUploadInfo.class);
			speedTestUploadInfos.setStatusCode(200);
			return speedTestUploadInfos;
		}
	}

	@Override
	public DeviceScanPlacementResult getScanResult(ScanRequest scanRequests, String scanSpotResult) throws Exception {
		// Stays null on a non-200 status, an empty body, a parse failure or an IOException.
		// Callers get null rather than an exception.
		DeviceScanPlacementResult results = null;
		String url = MessageFormat.format("{0}/api/{1}/pokerFace/{2}/extender/placement", BASE_URL, "25254",
				authResponseInfo.getRgInfoForLoggedInBan().getSerialNum());
		String str = gson.toJson(scanRequests);
		str.replace("\n", "\\n");
		if (!ENVIRONMENT.equalsIgnoreCase("FAKE") && !ENVIRONMENT.equalsIgnoreCase("EMPTY")) {
			RequestBody body = RequestBody.create(str, JSON);
			Request request = new Request.Builder().url(url).post(body).addHeader("appKey", APP_KEY).addHeader("state", authResponseInfo.getState()).addHeader("iv-guid", iVGuid).header("User-Agent", USER_AGENT).build();
			final OkHttpClient okHttpClient = this.okHttpClientManager();
			if (authResponseInfo != null && !StringUtils.isEmpty(authResponseInfo.getHaloCToken())) {
				request = request.newBuilder()
						.addHeader("Authorization", "Bearer " + authResponseInfo.getHaloCToken())
						.build();
			}
			Response response = null;
			try {
				response = okHttpClient.newCall(request).execute();
				apiCode = response.code();
				if (response.code() == 200) {
					String json = response.body().string();
					if (!StringUtils.isEmpty(json)) {
						try {
							// Two-character \n sequences in the body become real newline
							// characters before parsing. A parse failure is swallowed and leaves
							// results null.
							results = gson.fromJson(json.replace("\\n", "\n"), DeviceScanPlacementResult.class);

						} catch (Exception e) {
						}
					}
				} else {
					results = null;
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		} else {
			// Offline mode: pick a random canned placement result
			String strScanSetting = "";
			Random random = new Random();
			// nextInt(4) yields 0 to 3, and each value has a case, so strScanSetting is never left
			// empty.
			int r = random.nextInt(4);
			switch(r)
			{
				case 0:
					strScanSetting = "{\"result\":\"ERROR\",\"header\":\"We're having trouble scanning. Make sure you’re on your Wi-Fi network.\"}";
					break;
				case 1:
					// In offline mode scanSpotResult must be non-null for cases 1 to 3, which call
					// contains on it.
					if (scanSpotResult.contains("4971")) {
						strScanSetting = "{\"result\":\"TOO_FAR\",\"message\":\"Move about 5 feet closer to the extender and run another scan\",\"header\":\"Too far from the extender\"}";
					} else {
						strScanSetting = "{\"result\":\"TOO_FAR\",\"message\":\"Move about 5 feet closer to the All-Fi Hub and run another scan\",\"header\":\"Too far from the All-Fi Hub\"}";
					}
					break;
				case 2:
					if (scanSpotResult.contains("4971")) {
						strScanSetting = "{\"result\":\"TOO_CLOSE\",\"header\":\"Too close to the extender\",\"message\":\"Move about 5 feet further away from the extender and run another scan\"}";
					} else {
						strScanSetting = "{\"result\":\"TOO_CLOSE\",\"header\":\"Too close to the All-Fi Hub\",\"message\":\"Move about 5 feet further from the All-Fi Hub and run another scan.\"}";
					}
					break;
				case 3:
					if (scanSpotResult.contains("4971")) {
						strScanSetting = "{\"result\":\"GOOD\",\"header\":\"This is a great spot for your extender\"}";
					} else {
						strScanSetting = "{\"result\":\"GOOD\",\"header\":\"This is a great spot for your All-Fi Booster\"}";
					}
					break;
			}

			results = gson.fromJson(strScanSetting,
					DeviceScanPlacementResult.class);
		}
		return results;
	}

	/**
	 * Post device speed result speed test result.
	 *
	 * @param speedTestInfo the speed test result
	 * @return the speed test result
	 * @throws Exception the exception
	 */
	@Override
	public SpeedTestInfo postDeviceSpeedResult(SpeedTestInfo speedTestInfo) throws Exception {

		// Returns the parsed result with status 200 on success. An empty 200 body returns this
		// fresh object without a status code; any other status, a parse failure or an IOException
		// returns null.
		SpeedTestInfo speedTestInfoResponse = new SpeedTestInfo();
		String url = MessageFormat.format("{0}/api/{1}/speedTest/{2}/history", BASE_URL, "25254",
				authResponseInfo.getRgInfoForLoggedInBan().getSerialNum());
		String str = gson.toJson(speedTestInfo);

		if (!ENVIRONMENT.equalsIgnoreCase("FAKE") && !ENVIRONMENT.equalsIgnoreCase("EMPTY")) {

			RequestBody body = RequestBody.create(str, JSON);
			Request request = new Request.Builder().url(url).post(body).addHeader("appKey", APP_KEY).addHeader("state", authResponseInfo.getState()).addHeader("iv-guid", iVGuid).header("User-Agent", USER_AGENT).build();
			final OkHttpClient okHttpClient = this.okHttpClientManager();
			if (authResponseInfo != null && !StringUtils.isEmpty(authResponseInfo.getHaloCToken())) {
				request = request.newBuilder()
						.addHeader("Authorization", "Bearer " + authResponseInfo.getHaloCToken())
						.build();
			}
			try {

				Response response = okHttpClient.newCall(request).execute();
				apiCode = response.code();
				if (response.code() == 200) {
					String json = response.body().string();
					if (!StringUtils.isEmpty(json)) {
						try {
							speedTestInfoResponse = gson.fromJson(json, SpeedTestInfo.class);
							speedTestInfoResponse.setStatusCode(200);
						} catch (Exception e) {
							speedTestInfoResponse = null;
						}
					}
				} else {
					speedTestInfoResponse = null;
				}
			} catch (IOException e) {
				e.printStackTrace();
				speedTestInfoResponse = null;
			}
		} else {
			// Unlike the upload path, an interrupt here propagates as InterruptedException.
			Thread.sleep(5 * 1000);
			try {
				String json ="{\"deviceName\":\"SAMSUNG-SM-N950U\",\"uploadSpeed\":\"374000\",\"downloadSpeed\":\"369000\",\"dateTimeStamp\":\"1599169134709\"}";
				SpeedTestInfo speedTestInfoResultJson = gson.fromJson(json, SpeedTestInfo.class);
				speedTestInfoResultJson.setStatusCode(200);
				return speedTestInfoResultJson;
			} catch (Exception e) {
				speedTestInfoResponse = null;
			}
			return speedTestInfoResponse;
		}
		return speedTestInfoResponse;
	}

	/**
	 * Gets the speed test history; offline mode reads one of the static1-speed-test-history asset files.
	 *
	 * @param maxCount1 whether only the latest entry is requested
	 * @return the speed test history
	 * @throws Exception the exception
	 */
	@Override
	public SpeedTestHistoryPojo getSpeedTestHistory(boolean maxCount1) throws Exception {

		SpeedTestHistoryPojo speedTestHistoryPojo = new SpeedTestHistoryPojo();
		String url = MessageFormat.format("{0}/api/{1}/speedTest/{2}/history", BASE_URL, "25254",
				authResponseInfo.getRgInfoForLoggedInBan().getSerialNum());
		if (maxCount1) {
			url = url + "?maxCount=1";
		}
		if (!ENVIRONMENT.equalsIgnoreCase("FAKE") && !ENVIRONMENT.equalsIgnoreCase("EMPTY")) {
			Request request = new Request.Builder().url(url).addHeader("appKey", APP_KEY).addHeader("state", authResponseInfo.getState()).addHeader("iv-guid", iVGuid).header("User-Agent", USER_AGENT).build();
			if (authResponseInfo != null && !StringUtils.isEmpty(authResponseInfo.getHaloCToken())) {
				request = request.newBuilder()
						.addHeader("Authorization", "Bearer " + authResponseInfo.getHaloCToken())
						.build();
			}
			OkHttpClient singleCall = okHttpClientManager();
			Response response = singleCall.newCall(request).execute();
			if (response.code() == 200) {

				// The 200 body must be a JSON array. A JSON object or an empty body makes
				// JSONArray throw.
				JSONArray jsonArray = new JSONArray(response.body().string());
				Type listType = new TypeToken<ArrayList<SpeedTestInfo>>() {
				}.getType();
				ArrayList<SpeedTestInfo> speedTestInfoArrayList = gson.fromJson(jsonArray.toString(), listType);
				speedTestHistoryPojo.setSpeedTestInfoArrayList(speedTestInfoArrayList);
				return speedTestHistoryPojo;
			} else {
				// A failed latest-only request leaves apiCode at its previous value.
				if (!maxCount1) {
					apiCode = response.code();
				}
				throw new NewCoBadResponseException(response != null && response.body() != null ? response.body().toString() : "errorCode=");
			}
		} else {
			try {
				Thread.sleep(500);
			} catch (Exception e) {
			}
			String json = "";
			Random random = new Random();
			int i = random.nextInt(4);
			// Shifts the range to 1..4, so the default case handles 4.
			i = i+1;
			String staticJsonFileName = "";
			switch (i) {
				case 1:
					staticJsonFileName = "static1-speed-test-history-50MB-plus.json";
					break;
				case 2:
					staticJsonFileName = "static1-speed-test-history-25MB-plus.json";
					break;
				case 3:
					staticJsonFileName = "static1-speed-test-history-between-25-10MB.json";
					break;
				default:
					staticJsonFileName = "static1-speed-test-history-less-than-10MB.json";
					break;

			}
			// When only the latest entry is requested, the random pick above is ignored.
			if (maxCount1) {
				json = loadJSONFromAsset("static1-speed-test-history-maxcount-1.json");
			} else {
				json = loadJSONFromAsset(staticJsonFileName);
			}
			JSONArray jsonArray = new JSONArray(json);
			Type listType = new TypeToken<ArrayList<SpeedTestInfo>>() {
			}.getType();
			ArrayList<SpeedTestInfo> speedTestInfoArrayList = gson.fromJson(jsonArray.toString(), listType);
			speedTestHistoryPojo.setSpeedTestInfoArrayList(speedTestInfoArrayList);
			return speedTestHistoryPojo;
		}
	}




	@Override
	public int checkHomeWiFi() throws Exception {
		String strHomeWFi = BASE_URL.replace("https", "http");
		// Probes port 8080 over plain http on the same host.
		String getHomeWFi = MessageFormat.format("{0}:8080/docs/index.html#!/speed45test45controller/getSpeedTestAsResourceUsingGET", strHomeWFi);
		Request request = new Request.Builder().url(getHomeWFi).addHeader("appKey", APP_KEY).addHeader("state", authResponseInfo.getState()).addHeader("iv-guid", iVGuid).header("User-Agent", USER_AGENT).build();
		if (authResponseInfo != null && !StringUtils.isEmpty(authResponseInfo.getHaloCToken())) {
			request = request.newBuilder()
					.addHeader("Authorization", "Bearer " + authResponseInfo.getHaloCToken())
					.build();
		}
		try {
			final OkHttpClient okHttpClient = this.okHttpClientManager();
			Response response = okHttpClient.newCall(request).execute();
			// Stores and returns the status of any response received. A failure of the call
			// returns 404 without touching apiCode.
			return apiCode = response.code();
		} catch (Exception e) {
			return 404;
		}
	}

	/*GET SCAN TOOL CONFIG*/
	@Override
	public ArrayList<java.lang.Object> getScanToolConfig() throws Exception {
		String trackersCollectionURL = MessageFormat.format("{0}/napi/{1}/config/scantool", BASE_URL, "25254");
		// This request is sent without the app key, state, iv-guid or Authorization headers used
		// by the other calls.
		Request request = new Request.Builder().url(trackersCollectionURL).build();

		Response response = okHttpClientManager().newCall(request).execute();
		if (response.code() == 200) {
			JSONObject jsonObject = new JSONObject(response.body().string());
			// Both keys must exist in the root object. A missing key throws JSONException.
			JSONObject suggestConfig = jsonObject.getJSONObject("suggestConfig");
			JSONObject rssiConfig = jsonObject.getJSONObject("rssiConfig");

			ScantoolConfigStepsInfo stepsInfo = gson.fromJson(suggestConfig.toString(), ScantoolConfigStepsInfo.class);
			ScantoolConfigRssiLookupInfo rssiInfo = gson.fromJson(rssiConfig.toString(), ScantoolConfigRssiLookupInfo.class);
			// The extender lookup is parsed from the whole root object, not from a sub-object.
			ScantoolConfigExtenderRssiLookupInfo extenderRssiInfo = gson.fromJson(jsonObject.toString(),
					ScantoolConfigExtenderRssiLookupInfo.class);
			// Entries are added in a fixed order, steps then RSSI lookup then extender lookup, so
			// they can be read back by index.
			final ArrayList<java.lang.Object> list = new ArrayList<java.lang.Object>();
			list.add(stepsInfo);
			list.add(rssiInfo);
			list.add(extenderRssiInfo);
			return list;

		} else {

			apiCode = response.code();
			throw new NewCoBadResponseException(response != null && response.body() != null ? response.body().toString() : "errorCode=");
		}
	}

	/*GET FAQ COLLECTION*/
	@Override
	public FaqCollection getFaqsCollections(String faqCollectionURL) throws Exception {

		FaqCollection faqCollection = new FaqCollection();

		if (!ENVIRONMENT.equalsIgnoreCase("FAKE") && !ENVIRONMENT.equalsIgnoreCase("EMPTY")) {

			// faqCollectionURL is used as a complete URL. BASE_URL is not prepended.
			Request request = new Request.Builder().url(faqCollectionURL).addHeader("appKey", APP_KEY).addHeader("state", authResponseInfo.getState()).addHeader("iv-guid", iVGuid).header("User-Agent", USER_AGENT).build();
			final OkHttpClient okHttpClient = this.okHttpClientManager();
			if (authResponseInfo != null && !StringUtils.isEmpty(authResponseInfo.getHaloCToken())) {
				request = request.newBuilder()
						.addHeader("Authorization", "Bearer " + authResponseInfo.getHaloCToken())
						.build();
			}

			Response response = okHttpClient.newCall(request).execute();
			if (response.code() == 200) {
				JSONObject jsonObject = new JSONObject(response.body().string());
				faqCollection = gson.fromJson(jsonObject.toString(), FaqCollection.class);
				return faqCollection;
			} else {
				apiCode = response.code();
				throw new NewCoBadResponseException(response != null && response.body() != null ? response.body().toString() : "errorCode=");
			}
		} else {
			String json = loadJSONFromAsset("static1-faqs.json");
			final JSONObject jsonObject = new JSONObject(json);
			FaqCollection faqCollections = gson.fromJson(jsonObject.toString(), FaqCollection.class);
			return faqCollections;
		}
	}

	/*POST SUBMIT FEEDBACK*/
	@Override
	public int postSubmitFeedback(SubmitFeedbackPojo submitFeedbackPojo) throws Exception {

		// Returns 200 on success. Any other status or an IOException returns 0, and apiCode holds
		// the last status received.
		int statusCode = 0;

		String url = MessageFormat.format("{0}/api/{1}/diagnostics/feedback", BASE_URL, "25254",
				authResponseInfo.getRgInfoForLoggedInBan().getSerialNum());
		String str = gson.toJson(submitFeedbackPojo);
		RequestBody body = RequestBody.create(str, JSON);
		Request request = new Request.Builder().url(url).post(body).addHeader("appKey", APP_KEY).addHeader("state", authResponseInfo.getState()).addHeader("iv-guid", iVGuid).header("User-Agent", USER_AGENT).build();
		if (authResponseInfo != null && !StringUtils.isEmpty(authResponseInfo.getHaloCToken())) {
			request = request.newBuilder()
					.addHeader("Authorization", "Bearer " + authResponseInfo.getHaloCToken())
					.build();
		}
		try {
			final OkHttpClient okHttpClient = this.okHttpClientManager();
			Response response = okHttpClient.newCall(request).execute();
			if (response.code() == 200) {
				apiCode = response.code();
				return apiCode;
			} else {
				if (response != null) {
					apiCode = response.code();
				}
				statusCode = 0;
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return statusCode;
	}

	/*TALK TO ME*/
	@Override
	public AssistantBotResponsePojo postQuestionToAssistantBot(AssistantBotRequestPojo assistantBotRequestPojo, String question, boolean isARCompatible, boolean isOAPI) throws Exception {
		AssistantBotResponsePojo assistantBotResponsePojo = new AssistantBotResponsePojo();
		if (!ENVIRONMENT.equalsIgnoreCase("FAKE") && !ENVIRONMENT.equalsIgnoreCase("EMPTY")) {
			String url = null;
			if (!isOAPI) {
				// The question and the boolean are placed into the query as their plain text
				// forms.
				url = MessageFormat.format("{0}/api/{1}/bot/{2}/talkToMe?n={3}&isARCompatible={4}", BASE_URL, "25254", authResponseInfo.getRgInfoForLoggedInBan().getSerialNum(), question, isARCompatible);
			} else {
				url = MessageFormat.format("{0}/oapi/{1}/bot/talkToMe?n={2}&isARCompatible={3}", BASE_URL, "25254", question, isARCompatible);
			}
			String str = gson.toJson(assistantBotRequestPojo);
			// Flatten the serialized variable params into a top-level "extraParams" entry
			if (str.contains("nameValuePairs")) {
				// Every occurrence of nameValuePairs is renamed, including any that appear inside
				// string values.
				str = str.replace("nameValuePairs", "extraParams");
				str = str.replace("\"variableParams\":{", "");
				// Dropping the last character removes the outer closing brace. This balances the
				// braces only when variableParams is the last serialized field. Example:
				// {"a":1,"variableParams":{"nameValuePairs":{"k":"v"}}} becomes
				// {"a":1,"extraParams":{"k":"v"}}.
				str = str.substring(0, str.length() - 1);
			}
			RequestBody body = RequestBody.create(str, JSON);
			Request request = new Request.Builder().url(url).post(body).addHeader("appKey", APP_KEY).addHeader("state", authResponseInfo.getState()).addHeader("iv-guid", iVGuid).header("User-Agent", USER_AGENT).build();
			if (authResponseInfo != null && !StringUtils.isEmpty(authResponseInfo.getHaloCToken())) {
				request = request.newBuilder()
						.addHeader("Authorization", "Bearer " + authResponseInfo.getHaloCToken())
						.build();
			}
			// Only this call gets a 90 s read timeout. The shared client is left unchanged.
			OkHttpClient singleCall = okHttpClientManager().newBuilder().readTimeout(90, TimeUnit.SECONDS).build();
			try {
				Response response = singleCall.newCall(request).execute();
				apiCode = response.code();
				if (response.code() == 200) {
					try {
						// The body is streamed straight into Gson instead of being read into a
						// String first.
						InputStreamReader inputStreamReader = new InputStreamReader(response.body().byteStream());
						assistantBotResponsePojo = gson.fromJson(inputStreamReader, AssistantBotResponsePojo.class);
						return assistantBotResponsePojo;
					} catch (Exception e) {
						assistantBotResponsePojo = null;
					}
				} else {
					assistantBotResponsePojo = null;
				}
			} catch (IOException e) {
				e.printStackTrace();
				assistantBotResponsePojo = null;
			}
		} else {
			Thread.sleep(2000);
			// This literal param value selects the dates asset, and the branch below then returns
			// that whole asset unchanged.
			String json = loadJSONFromAsset("test rr 94 G-102GA empty".equals(assistantBotRequestPojo.getParamValue()) ? "static2-talkToMe-dates.json" : "static2-talkToMe.json");
			final JSONObject jsonObject = new JSONObject(json);
			if (("improve internet speed").equalsIgnoreCase(assistantBotRequestPojo.getParamValue())) {
				final JSONObject jsonObjectSchedulerScreen = new JSONObject(loadJSONFromAsset("static2-talkToMe-videoLaunch.json"));
				AssistantBotResponsePojo assistantBotResponsePojo1 = gson.fromJson(jsonObjectSchedulerScreen.toString(), AssistantBotResponsePojo.class);
				return assistantBotResponsePojo1;
			} else if (("test genesys feedback").equalsIgnoreCase(assistantBotRequestPojo.getParamValue())) {
				final JSONObject jsonObjectSchedulerScreen = new JSONObject(loadJSONFromAsset("static-form-feedback.json"));
				AssistantBotResponsePojo assistantBotResponsePojo1 = gson.fromJson(jsonObjectSchedulerScreen.toString(), AssistantBotResponsePojo.class);
				return assistantBotResponsePojo1;
			} else {
				// Otherwise the param value selects an entry of the canned talkToMe response
				if ("test rr 94 G-102GA empty".equals(assistantBotRequestPojo.getParamValue()) || StringUtils.isEmpty(assistantBotRequestPojo.getParamValue()) || "clientIdentifier".equalsIgnoreCase(assistantBotRequestPojo.getParamType())) {
					return gson.fromJson(jsonObject.toString(), AssistantBotResponsePojo.class);
				} else {
					// The param value must be a top-level key of the canned asset. Otherwise
					// getJSONObject throws JSONException.
					JSONObject jsonObject1 = jsonObject.getJSONObject(assistantBotRequestPojo.getParamValue());
					AssistantBotResponsePojo assistantBotResponsePojo1 = gson.fromJson(jsonObject1.toString(), AssistantBotResponsePojo.class);
					return assistantBotResponsePojo1;
				}
			}
		}
		return assistantBotResponsePojo;
	}
}
