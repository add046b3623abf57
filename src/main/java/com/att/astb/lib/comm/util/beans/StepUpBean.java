package com.att.astb.lib.comm.util.beans;

public class StepUpBean {
    private String stateUserId;
    private String opType;
    private String stateToken;
    private String trID;

    public String getStateUserId() {
        return stateUserId;
    }

    public void setStateUserId(String stateUserId) {
        this.stateUserId = stateUserId;
    }

    public void setOpType(String opType) {
        this.opType = opType;
    }

    public void setStateToken(String stateToken) {
        this.stateToken = stateToken;
    }

    public void setTrID(String trID) {
        this.trID = trID;
    }

    public String getStateToken() {
        return stateToken;
    }

    public String getTrID() {
        return trID;
    }

    public String getOpType() {
        return opType;
    }
}
