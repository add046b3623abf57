/*
 * Holds the parameters of an authorization request, along with device, SDK, carrier and user-agent
 * values, and turns the request parameters into a query URL. Fields are filled through the long
 * constructor, plain setters, or build* methods that return this so calls can be chained.
 * BuildUrlByHost reads the OAuth-style fields and extraGetData, encodes them into a query string,
 * and attaches it to a caller-supplied host. The device, token, SDK, carrier, requestUrl and
 * userAgent fields never reach that URL. extraPostData is only collected and exposed through its
 * getter.
 */
package com.att.halox.common.beans;

import com.att.halox.common.conf.CCLanguage;
import com.att.halox.common.conf.ResponseType;
import com.att.halox.common.conf.ScopeItem;
import com.att.halox.common.utils.LogUtils;
import com.dalvarel.itool.SystemUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

@SuppressWarnings(value = "all")
public class BaseRequest {

	/**
	 * Starts as an empty string rather than null. BuildUrlByHost neither reads nor updates it.
	 */
	private  String requestUrl = "";
	private String PolicyId;
	private  ResponseType[] response_types ;
	private  String client_id ;
	private  String redirect_uri ;
	private ScopeItem[]  scopes ;
	private  String state ;
	/**
	 * Defaults to "fragment", so a response_mode parameter is added unless this is cleared or
	 * replaced with a value SystemUtil.isTxtEmpty rejects.
	 */
	private  String response_mode = "fragment" ;
	private String nonce ;
	private  String code_challenge ;
	private  String code_challenge_method ;
	
	private  String eapToken ;
	private  String mspToken ;
	private  String deviceMake ;
	private  String deviceModel ;
	private  String deviceType ;
	private  String deviceIdentifier ;
	private  String deviceOS ;
	private  String deviceOSVersion ;
	private  String pushToken ;
	private String mkUUID ;
	private  String mkVersion ;
	private  String mkSDKVersion ;
	private CCLanguage mkLanguage ;
	private  String mcc;
	private String mnc;
	
	/**
	 * Both maps are final and created once per instance. They are only ever added to through
	 * putAll and are never replaced.
	 */
	private final Map<String,String> extraPostData = new HashMap<>();
	private  final Map<String,String> extraGetData = new HashMap<>();
	
	private String userAgent ;
	
    public BaseRequest(){
    	
    }
    
	/**
	 * Leaves PolicyId, requestUrl and userAgent at their defaults. The response_mode argument
	 * always replaces the "fragment" default, even when it is null.
	 */
	public BaseRequest(ResponseType[] response_types, String client_id, String redirect_uri, ScopeItem[] scopes,
                       String state, String response_mode, String nonce, String eapToken, String mspToken,
                       String deviceMake, String deviceModel, String deviceType, String deviceIdentifier, String deviceOS,
                       String deviceOSVersion, String pushToken, String mkUUID, String mkVersion, String mkSDKVersion,
                       CCLanguage mkLanguage, String code_challenge, String code_challenge_method, String mcc, String mnc) {
		super();
		this.response_types = response_types;
		this.client_id = client_id;
		this.redirect_uri = redirect_uri;
		this.scopes = scopes;
		this.state = state;
		this.nonce = nonce;
		this.response_mode = response_mode;
		this.code_challenge = code_challenge;
		this.code_challenge_method = code_challenge_method;
		
		this.eapToken = eapToken;
		this.mspToken = mspToken;
		this.deviceMake = deviceMake;
		this.deviceModel = deviceModel;
		this.deviceType = deviceType;
		this.deviceIdentifier = deviceIdentifier;
		this.deviceOS = deviceOS;
		this.deviceOSVersion = deviceOSVersion;
		this.pushToken = pushToken;
		this.mkUUID = mkUUID;
		this.mkVersion = mkVersion;
		this.mkSDKVersion = mkSDKVersion;
		this.mkLanguage = mkLanguage;
		this.mcc = mcc ;
		this.mnc = mnc ;
	}


	/**
	 * Builds the authorization URL from the host plus every non-empty field. PolicyId, response
	 * types and scopes are appended as stored; the other values are URL-encoded. A null host, or one not starting with
	 * "http", throws IllegalArgumentException.
	 */
	public String BuildUrlByHost(String host){
		
		if(host == null || (!host.startsWith("http"))){
			throw new IllegalArgumentException("invalid host url ....");
		}

		//response_type
		StringBuilder responseType = new StringBuilder();
		// Joins the values with "+" and then drops the trailing separator. For example, two types
		// with values a and b give "a+b". A null or empty array leaves the builder empty, so no
		// response_type parameter is added.
		if(response_types != null){
			for(ResponseType r:response_types){
				responseType.append(r.getValue()).append("+");
			}
			if(responseType.length() > 0){
				responseType.deleteCharAt(responseType.length() - 1);
			}
		}

		//scope 属性
		StringBuilder scopeSB = new StringBuilder();
		// Same join as for response types. These values are appended unencoded, so the "+" stays
		// literal, and form-style decoding reads it as a space between items.
		if(scopes != null){
			for(ScopeItem item : scopes){
				scopeSB.append(item.getValue()).append("+");
			}
			if(scopeSB.length() > 0){
				scopeSB.deleteCharAt(scopeSB.length() - 1);
			}
		}

		StringBuilder sb = new StringBuilder();

		
		//policyId
		if(!SystemUtil.isTxtEmpty(PolicyId)){
			// This is the only parameter written without a leading "&", so the query begins with
			// PolicyId whenever one is set.
			sb.append("PolicyId=").append(PolicyId) ;
		}
		
		if(responseType.length() > 0){
			sb.append("&response_type=").append(responseType.toString());
		}
		
		if(!SystemUtil.isTxtEmpty(client_id)){
			sb.append("&client_id=").append(encodeValue(client_id));
		}
		if(!SystemUtil.isTxtEmpty(redirect_uri)){
			sb.append("&redirect_uri=").append(encodeValue(redirect_uri));
		}
		
		if(scopeSB.length() > 0){
			sb.append("&scope=").append(scopeSB.toString());
		}
		
		if(!SystemUtil.isTxtEmpty(state)){
			sb.append("&state=").append(encodeValue(state));
		}
		
		if(!SystemUtil.isTxtEmpty(response_mode)){
			sb.append("&response_mode=").append(encodeValue(response_mode));
		}
		
		if(!SystemUtil.isTxtEmpty(nonce)){
			sb.append("&nonce=").append(encodeValue(nonce));
		}
		
		//for pkce
		if(!SystemUtil.isTxtEmpty(code_challenge)){
			sb.append("&code_challenge=").append(encodeValue(code_challenge));
		}
		
		if(!SystemUtil.isTxtEmpty(code_challenge_method)){
			sb.append("&code_challenge_method=").append(encodeValue(code_challenge_method));
		}
		
		//for extra get data 
		for(String key : extraGetData.keySet()){
			if(SystemUtil.isTxtEmpty(key)){
				continue ;
			}

			String value = extraGetData.get(key);
			if(!SystemUtil.isTxtEmpty(value)){
				sb.append("&").append(encodeValue(key)).append("=").append(encodeValue(value));
			}
		}


		final String targetEndpoint ;
		if(host.contains("?")){
			targetEndpoint = host + "&" + sb;
		}else{
			targetEndpoint = host + "?" + sb;
		}

		// Logs the full assembled URL, including every parameter value, under this class's simple
		// name.
		LogUtils.d(getClass().getSimpleName(), "the targetEndpoint is:" + targetEndpoint);
		
		return targetEndpoint;
	}

	/**
	 * Encodes with java.net.URLEncoder in UTF-8, which every Java platform supports. The catch
	 * therefore only keeps the checked exception satisfied, and it would return the value
	 * unencoded.
	 */
	private static String encodeValue(String value){
		try {
			return URLEncoder.encode(value, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			return value;
		}
	}
	
	
	/**
	 * Merges the given entries into extraPostData. A later call with the same key overwrites the
	 * earlier value, and a null or empty map leaves the data unchanged. BuildUrlByHost never reads
	 * this map.
	 */
	public void  buildExtraHttpPostDataParameters(Map<String,String> postData){
		if(postData == null || postData.isEmpty()){
			return ;
		}
		
		extraPostData.putAll(postData);
 	}

	/**
	 * Merges into the map that BuildUrlByHost appends to the query. Duplicate keys keep the last
	 * value given, and null or empty input is ignored.
	 */
	public void buildExtraUrlGetParameters(Map<String,String> getData){
		if(getData == null || getData.isEmpty()){
			return ;
		}
		extraGetData.putAll(getData);
	}
	

	
	public String getPolicyId() {
		return PolicyId;
	}

	public ResponseType[] getResponse_types() {
		return response_types;
	}

	public String getClient_id() {
		return client_id;
	}

	public String getRedirect_uri() {
		return redirect_uri;
	}

	public ScopeItem[] getScopes() {
		return scopes;
	}

	public String getState() {
		return state;
	}

	public String getResponse_mode() {
		return response_mode;
	}

	public String getNonce() {
		return nonce;
	}

	public String getCode_challenge() {
		return code_challenge;
	}

	public String getCode_challenge_method() {
		return code_challenge_method;
	}

	public String getEapToken() {
		return eapToken;
	}

	public String getMspToken() {
		return mspToken;
	}

	public String getDeviceMake() {
		return deviceMake;
	}

	public String getDeviceModel() {
		return deviceModel;
	}

	public String getDeviceType() {
		return deviceType;
	}

	public String getDeviceIdentifier() {
		return deviceIdentifier;
	}

	public String getDeviceOS() {
		return deviceOS;
	}

	public String getDeviceOSVersion() {
		return deviceOSVersion;
	}

	public String getPushToken() {
		return pushToken;
	}

	public String getMkUUID() {
		return mkUUID;
	}

	public String getMkVersion() {
		return mkVersion;
	}

	public String getMkSDKVersion() {
		return mkSDKVersion;
	}

	public CCLanguage getMkLanguage() {
		return mkLanguage;
	}

	public String getMcc() {
		return mcc;
	}

	
	public String getMnc() {
		return mnc;
	}
	
	
	/**
	 * Returns the internal map itself, not a copy, so changes a caller makes show up in this
	 * request.
	 */
	public Map<String, String> getExtraPostData() {
		return extraPostData;
	}

	/**
	 * Also returns the live map. Entries a caller adds here are included by the next
	 * BuildUrlByHost call.
	 */
	public Map<String, String> getExtraGetData() {
		return extraGetData;
	}

	public void setPolicyId(String policyId) {
		PolicyId = policyId;
	}
	
	/**
	 * Each build* method performs the same assignment as its setter but returns this. This allows
	 * chains such as new BaseRequest().buildClient_id(id).buildState(s).
	 */
	public BaseRequest buildPolicyId(String policyId){
		this.PolicyId = policyId ;
		return this ;
	}

	public void setResponse_types(ResponseType[] response_types) {
		this.response_types = response_types;
	}

	public BaseRequest buildResponseType(ResponseType[] response_types){
		this.response_types = response_types;
		return this ;
	}
	
	public void setClient_id(String client_id) {
		this.client_id = client_id;
	}

	public BaseRequest buildClient_id(String client_id){
		this.client_id = client_id;
		return this ;
	}
	
	public void setRedirect_uri(String redirect_uri) {
		this.redirect_uri = redirect_uri;
	}


	public BaseRequest buildRedirect_uri(String redirect_uri){
		this.redirect_uri = redirect_uri;
		return this ;
	}
	
	public void setScopes(ScopeItem[] scopes) {
		this.scopes = scopes;
	}

	public BaseRequest buildScopes(ScopeItem[] scopes){
		this.scopes = scopes;
		return this ;
	}
	
	public void setState(String state) {
		this.state = state;
	}

	public BaseRequest buildState(String state){
		this.state = state;
		return this ;
	}
	
	public void setResponse_mode(String response_mode) {
		this.response_mode = response_mode;
	}

	/**
	 * Passing null here removes the default "fragment" value, so BuildUrlByHost then omits
	 * response_mode.
	 */
	public BaseRequest buildResponse_mode(String response_mode){
		this.response_mode = response_mode;
		return this ;
	}
	
	public void setNonce(String nonce) {
		this.nonce = nonce;
	}

	
	public BaseRequest buildNonce(String nonce){
		this.nonce = nonce;
		return this ;
	}
	
	public void setCode_challenge(String code_challenge) {
		this.code_challenge = code_challenge;
	}

	
	public BaseRequest buildCode_challenge(String code_challenge){
		this.code_challenge = code_challenge;
		return this ;
	}
	
	public void setCode_challenge_method(String code_challenge_method) {
		this.code_challenge_method = code_challenge_method;
	}

	
	public BaseRequest buildCode_challenge_method(String code_challenge_method){
		this.code_challenge_method = code_challenge_method;
		return this ;
	}
	
	public void setEapToken(String eapToken) {
		this.eapToken = eapToken;
	}

	public BaseRequest buildEapToken(String eapToken){
		this.eapToken = eapToken;
		return this ;
	}
	
	public void setMspToken(String mspToken) {
		this.mspToken = mspToken;
	}

	public BaseRequest buildMspToken(String mspToken){
		this.mspToken = mspToken;
		return this ;
	}
	
	public void setDeviceMake(String deviceMake) {
		this.deviceMake = deviceMake;
	}

	public BaseRequest buildDeviceMake(String deviceMake){
		this.deviceMake = deviceMake;
		return this ;
	}
	
	public void setDeviceModel(String deviceModel) {
		this.deviceModel = deviceModel;
	}

	public BaseRequest buildDeviceModel(String deviceModel){
		this.deviceModel = deviceModel;
		return this ;
	}
	
	public void setDeviceType(String deviceType) {
		this.deviceType = deviceType;
	}

	public BaseRequest buildDeviceType(String deviceType){
		this.deviceType = deviceType;
		return this ;
	}
	
	public void setDeviceIdentifier(String deviceIdentifier) {
		this.deviceIdentifier = deviceIdentifier;
	}

	public BaseRequest buildDeviceIdentifier(String deviceIdentifier){
		this.deviceIdentifier = deviceIdentifier;
		return this ;
	}
	
	public void setDeviceOS(String deviceOS) {
		this.deviceOS = deviceOS;
	}

	public BaseRequest buildDeviceOS(String deviceOS){
		this.deviceOS = deviceOS;
		return this ;
	}
	
	public void setDeviceOSVersion(String deviceOSVersion) {
		this.deviceOSVersion = deviceOSVersion;
	}

	public BaseRequest buildDeviceOSVersion(String deviceOSVersion){
		this.deviceOSVersion = deviceOSVersion;
		return this ;
	}
	
	public void setPushToken(String pushToken) {
		this.pushToken = pushToken;
	}


	public BaseRequest buildPushToken(String pushToken){
		this.pushToken = pushToken;
		return this ;
	}
	
	public void setMkUUID(String mkUUID) {
		this.mkUUID = mkUUID;
	}

	public BaseRequest buildMkUUID(String mkUUID){
		this.mkUUID = mkUUID;
		return this ;
	}

	public void setMkVersion(String mkVersion) {
		this.mkVersion = mkVersion;
	}

	public BaseRequest buildMkVersion(String mkVersion){
		this.mkVersion = mkVersion;
		return this ;
	}
	
	public void setMkSDKVersion(String mkSDKVersion) {
		this.mkSDKVersion = mkSDKVersion;
	}

	public BaseRequest buildMkSDKVersion(String mkSDKVersion){
		this.mkSDKVersion = mkSDKVersion;
		return this ;
	}

	public void setMkLanguage(CCLanguage mkLanguage) {
		this.mkLanguage = mkLanguage;
	}

	public BaseRequest buildMkLanguage(CCLanguage mkLanguage){
		this.mkLanguage = mkLanguage;
		return this ;
	}

	public void setMcc(String mcc) {
		this.mcc = mcc;
	}
	
	
	public BaseRequest buildMcc(String mcc){
		this.mcc = mcc;
		return this ;
	}

	public void setMnc(String mnc) {
		this.mnc = mnc;
	}

	public BaseRequest buildMnc(String mnc){
		this.mnc = mnc;
		return this ;
	}
	
	/**
	 * Stored separately from the URL that BuildUrlByHost returns, which never assigns it.
	 */
	public String getRequestUrl() {
		return requestUrl;
	}

	public void setRequestUrl(String requestUrl) {
		this.requestUrl = requestUrl;
	}

	public void setUserAgent(String userAgent) {
		this.userAgent = userAgent;
	}

	public String getUserAgent() {
		return userAgent;
	}

	/**
	 * Lists every field, token and device values included, and formats the two arrays with
	 * Arrays.toString. A null array prints as "null".
	 */
	@Override
	public String toString() {
		return "BaseRequest{" +
				"requestUrl=" + requestUrl +
				", PolicyId=" + PolicyId +
				", response_types=" + Arrays.toString(response_types) +
				", client_id=" + client_id +
				", redirect_uri=" + redirect_uri +
				", scopes=" + Arrays.toString(scopes) +
				", state=" + state +
				", response_mode=" + response_mode +
				", nonce=" + nonce +
				", code_challenge=" + code_challenge +
				", code_challenge_method=" + code_challenge_method +
				", eapToken=" + eapToken +
				", mspToken=" + mspToken +
				", deviceMake=" + deviceMake +
				", deviceModel=" + deviceModel +
				", deviceType=" + deviceType +
				", deviceIdentifier=" + deviceIdentifier +
				", deviceOS=" + deviceOS +
				", deviceOSVersion=" + deviceOSVersion +
				", pushToken=" + pushToken +
				", mkUUID=" + mkUUID +
				", mkVersion=" + mkVersion +
				", mkSDKVersion=" + mkSDKVersion +
				", mkLanguage=" + mkLanguage +
				", mcc=" + mcc +
				", mnc=" + mnc +
				", extraPostData=" + extraPostData +
				", extraGetData=" + extraGetData +
				'}';
	}
}
