package com.att.halox.common.beans;

/** The shared secret (Base32) and time step of a time-based one-time password. */
public class TotpBean {
    private String secret;
    private long timeStepSeconds = 30;
    private int digits = 6;

    public String getSecret() {
        return secret;
    }

    public void setSecret(String secret) {
        this.secret = secret;
    }

    public long getTimeStepSeconds() {
        return timeStepSeconds;
    }

    public int getDigits() {
        return digits;
    }
}
