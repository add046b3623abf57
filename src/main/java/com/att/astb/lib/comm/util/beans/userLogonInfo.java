/*
 * Serializable record of one user's sign-in session: user and client IDs, a timestamp string,
 * three sign-in flags, a Token, an ID token string and two temporary holder strings. Every field
 * has its own getter and setter. toString builds a summary from the IDs and from the Token's
 * value, authentication type and method. When no Token is set it falls back to a fixed text.
 */
package com.att.astb.lib.comm.util.beans;

import java.io.Serializable;

public class userLogonInfo implements Serializable {
    private String userid;
    private String clientID;
    private String accessId;
    /**
     * Stored as a String, so no format or unit is enforced here.
     */
    private String timeStamp;
    private boolean fromIDCollision;
    private boolean keepMeSignedIn;
    /**
     * The field is named isGuest, but its accessors are isGuest() and setGuest(boolean), so bean
     * tooling sees the property as guest.
     */
    private boolean isGuest;
    /**
     * Read and written through getRealUser and setRealUser rather than an rUser accessor, and
     * printed by toString as rUserID.
     */
    private String rUser;
    private Token token;
    private String ctnId;
    private String id_token;
    private String tempServiceInfoHolder;
    private String tempRefreshTokenHolder;


    public String getAccessId() {
        return accessId;
    }

    public String getClientID() {
        return clientID;
    }

    public String getCtnId() {
        return ctnId;
    }

    public String getId_token() {
        return id_token;
    }

    public String getRealUser() {
        return rUser;
    }

    public String getTempRefreshTokenHolder() {
        return tempRefreshTokenHolder;
    }

    public String getTempServiceInfoHolder() {
        return tempServiceInfoHolder;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public Token getToken() {
        return token;
    }

    public String getUserid() {
        return userid;
    }

    public boolean isFromIDCollision() {
        return fromIDCollision;
    }

    public boolean isGuest() {
        return isGuest;
    }

    public boolean isKeepMeSignedIn() {
        return keepMeSignedIn;
    }

    public void setAccessId(String accessId) {
        this.accessId = accessId;
    }

    public void setClientID(String clientID) {
        this.clientID = clientID;
    }

    public void setCtnId(String ctnId) {
        this.ctnId = ctnId;
    }

    public void setFromIDCollision(boolean fromIDCollision) {
        this.fromIDCollision = fromIDCollision;
    }

    public void setGuest(boolean guest) {
        isGuest = guest;
    }

    public void setId_token(String id_token) {
        this.id_token = id_token;
    }

    public void setKeepMeSignedIn(boolean keepMeSignedIn) {
        this.keepMeSignedIn = keepMeSignedIn;
    }

    public void setRealUser(String rUser) {
        this.rUser = rUser;
    }

    public void setTempRefreshTokenHolder(String tempRefreshTokenHolder) {
        this.tempRefreshTokenHolder = tempRefreshTokenHolder;
    }

    public void setTempServiceInfoHolder(String tempServiceInfoHolder) {
        this.tempServiceInfoHolder = tempServiceInfoHolder;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }

    public void setToken(Token token) {
        this.token = token;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    @Override
    public String toString() {
        // The whole summary depends on the token check. With a null Token nothing is dereferenced,
        // and the user and client IDs are not shown either.
        if(this.token !=null){
            return "[" +
                    "accessToken=" + this.token.getTokenValue() +
                    ", userID='" + this.getUserid() + '\'' +
                    ", clientID='" + this.getClientID() + '\'' +
                    ", accessID='" + this.getAccessId() + '\'' +
                    ", ctnID='" + this.getCtnId() + '\'' +
                    ", rUserID='" + this.getRealUser() + '\'' +
                    ", authNType='" + this.token.getAuthNType() + '\'' +
                    ", authNMethod='" + this.token.getAuthNMethod() + '\'' +
                    ", keepMeSignedIn=" + keepMeSignedIn +
                    ']';
        }else{
            // Returned whenever token is null, whatever the other fields hold.
            return "token= null";
        }
    }
}
