package com.att.halox.common.beans;

import org.json.JSONArray;

public class PushDataBean extends BaseRequest {
    private String idToken;
    private boolean eAPSuccess;
    private String eapIdToken;
    private JSONArray refreshTokenList;
    private String accessToken;
    private String lang;
    private String userId;
    private String userType;
    private String trId;
    private String authReqId;
    private String context;
    private boolean savedIdATSuccess;
    private String pushExp;
    private String verificationUriComplete;
    private String denyUri;
    private String alert;
    private String sound;
    private String title;
    private String flowType;
    private String clientId;
    private String clientRedirectUri;
    private String access_token;

    public String getIdToken() {
        return idToken;
    }

    public boolean isEAPSuccess() {
        return eAPSuccess;
    }

    public String getEapIdToken() {
        return eapIdToken;
    }

    public JSONArray getRefreshTokenList() {
        return refreshTokenList;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getLang() {
        return lang;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserType() {
        return userType;
    }

    public String getTrId() {
        return trId;
    }

    public String getAuthReqId() {
        return authReqId;
    }

    public String getContext() {
        return context;
    }

    public void setSavedIdATSuccess(boolean savedIdATSuccess) {
        this.savedIdATSuccess = savedIdATSuccess;
    }

    public String getPushExp() {
        return pushExp;
    }

    public void setIdToken(String idToken) {
        this.idToken = idToken;
    }

    public String getVerificationUriComplete() {
        return verificationUriComplete;
    }

    public String getDenyUri() {
        return denyUri;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public void setAlert(String alert) {
        this.alert = alert;
    }

    public void setSound(String sound) {
        this.sound = sound;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVerificationUriComplete(String verificationUriComplete) {
        this.verificationUriComplete = verificationUriComplete;
    }

    public void setDenyUri(String denyUri) {
        this.denyUri = denyUri;
    }

    public void setAuthReqId(String authReqId) {
        this.authReqId = authReqId;
    }

    public void setFlowType(String flowType) {
        this.flowType = flowType;
    }

    public void setContext(String context) {
        this.context = context;
    }

    public void setPushExp(String pushExp) {
        this.pushExp = pushExp;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public void setClientRedirectUri(String clientRedirectUri) {
        this.clientRedirectUri = clientRedirectUri;
    }

    public void setTrId(String trId) {
        this.trId = trId;
    }

    public String getFlowType() {
        return flowType;
    }

    public String getClientId() {
        return clientId;
    }

    public String getClientRedirectUri() {
        return clientRedirectUri;
    }

    public void setEAPSuccess(boolean eAPSuccess) {
        this.eAPSuccess = eAPSuccess;
    }

    public void setEapIdToken(String eapIdToken) {
        this.eapIdToken = eapIdToken;
    }

    public void setRefreshTokenList(JSONArray refreshTokenList) {
        this.refreshTokenList = refreshTokenList;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getAccess_token() {
        return access_token;
    }
}
