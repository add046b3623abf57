/*
 * Holds an IMSI, a token string and the millisecond timestamp the caller supplies. The fields are
 * set only in the constructor and read through getters, and toString labels them with names that
 * differ from the getters.
 */
package com.att.halox.plugin.core;

/**
 * Bean for AkaToken;
 */
class AkaToken {

    private String imsi;
    private long timeStamp;
    private String akaToken;

    public AkaToken(String imsi, long timeStamp, String akaToken) {
        this.imsi = imsi;
        this.timeStamp = timeStamp;
        this.akaToken = akaToken;
    }

    public String getAkaToken() {
        return akaToken;
    }


    public String getImsi() {
        return imsi;
    }

    public long getTimeStamp() {
        return timeStamp;
    }


    @Override
    public String toString() {
        return "AkaTokenBean{" +
                "imsi=" + imsi +
                ", theTimeStamp=" + timeStamp +
                ", aka_token=" + akaToken +
                '}';
    }
}
