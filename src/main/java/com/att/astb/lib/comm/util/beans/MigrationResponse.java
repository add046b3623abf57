package com.att.astb.lib.comm.util.beans;

public class MigrationResponse {
    private String status;

    public void setStatus(String status) {
        this.status = status;
    }
}
