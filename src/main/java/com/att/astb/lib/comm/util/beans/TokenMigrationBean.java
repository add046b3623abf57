/*
 * Serializable holder for one request to move a user from an old client ID to a new one. The
 * constructor fills the user, account type and both client IDs, while status, errorCode and
 * errorDesc stay null until their setters are called. toString reports the user, the account type
 * and those three outcome fields, and leaves out both client IDs.
 */
package com.att.astb.lib.comm.util.beans;

import java.io.Serializable;

/**
 * This class holds all the properties to send the ClientId change request
 */
public class TokenMigrationBean implements Serializable {
    /**
     * All seven fields share one declaration, and only four of them are set by the constructor.
     */
    private String accountType,errorCode,errorDesc,status,newClientId,oldClientId,userId;

    /**
     * The old client ID comes before the new one. Swapping them at a call site still compiles but
     * reverses the change.
     */
    public TokenMigrationBean( String oldClientId, String newClientId, String userId, String accountType ) {
        super();
        this.oldClientId = oldClientId;
        this.newClientId = newClientId;
        this.userId = userId;
        this.accountType = accountType;
    }

	public String getAccountType() {
		return accountType;
	}

	public String getErrorCode() {
		return errorCode;
	}

	public String getErrorDesc() {
		return errorDesc;
	}

	public String getNewClientId() {
		return newClientId;
	}

	public String getOldClientId() {
		return oldClientId;
	}

	public String getStatus() {
		return status;
	}

	public String getUserId() {
		return userId;
	}

	public void setAccountType(String accountType) {
		this.accountType = accountType;
	}

	public void setErrorCode(String errorCode) {
		this.errorCode = errorCode;
	}

	public void setErrorDesc(String errorDesc) {
		this.errorDesc = errorDesc;
	}

	public void setNewClientId(String newClientId) {
		this.newClientId = newClientId;
	}

	public void setOldClientId(String oldClientId) {
		this.oldClientId = oldClientId;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	@Override
	public String toString() {
		// Any null field prints as the text null.
		return "[" +
				"userID='" + this.getUserId() + '\'' +
				", accountType='" + this.getAccountType() + '\'' +
				", status='" + this.getStatus() + '\'' +
				", errorCode='" + this.getErrorCode() + '\'' +
				", errorDesc='" + this.getErrorDesc() +
				']' ;
	}
}
