package com.att.halox.common.beans;

public class HaloEuserInfor {
    private String mUserId;
    private String mServer;
    private String mFirstName;
    private String mLastName;

    public void setmUserId(String mUserId) {
        this.mUserId = mUserId;
    }

    public void setmServer(String mServer) {
        this.mServer = mServer;
    }

    public void setmFirstName(String mFirstName) {
        this.mFirstName = mFirstName;
    }

    public void setmLastName(String mLastName) {
        this.mLastName = mLastName;
    }
}
